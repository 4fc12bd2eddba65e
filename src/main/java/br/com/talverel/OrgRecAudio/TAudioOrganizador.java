/*
 * Wraps one TRecordAudioController and relays its callbacks to a single outer listener, prefixing
 * debug text with "Audio Baixo=". Recording, stopping and playback calls pass straight to the
 * inner controller. The outer listener may be null, and every relay checks it before calling. If
 * building the inner controller throws, the error is swallowed and mAudioBaixoNivel stays null,
 * which the later calls are not all guarded against.
 */
package br.com.talverel.OrgRecAudio;

import br.com.talverel.libSom.TRegSom;

public class TAudioOrganizador {
    private TRecordAudioController mAudioBaixoNivel;
    private OnAudioOrganizadorListener listenerExterno;

    public boolean isbGravando() {
        // Null here means construction of the inner controller failed, so no take can be running.
        if (mAudioBaixoNivel == null) return false;

        return mAudioBaixoNivel.isbGravando();
    }

    public TAudioOrganizador(OnAudioOrganizadorListener param_Listener) {

        listenerExterno = param_Listener;

        if (listenerExterno != null)
            listenerExterno.onDebugStr("Audio Alto Nivel Controller criado");

        // The anonymous inner listener re-checks listenerExterno on each event rather than once,
        // so a null outer listener silently drops every event.
        try {

            //=====================
            //------- INIT do LOCAL _ Audio _ Baixo Nivel
            // listener interno pega e re-encaminha....
            mAudioBaixoNivel = new TRecordAudioController(
                    new OnRecordAudioListener() {

                        @Override
                        public void onDebugStr(String DebugMsg) {
                            if (listenerExterno != null)
                                listenerExterno.onDebugStr("Audio Baixo=" + DebugMsg);
                        }

                        @Override
                        public void onGravouEDeuTempoMaximo(TRegSomGravado regSomRet) {
                            if (listenerExterno != null)
                                listenerExterno.onGravouEDeuTempoMaximo(regSomRet);
                        }

                        @Override
                        public void onRecorderChange(boolean bGravando) {
                            if (listenerExterno != null) {
                                listenerExterno.onRecorderChange(bGravando);
                            }
                        }
                    }
            );

        } catch (Throwable e) { }
    }

    public synchronized void startRecordingIndex(int iIndex) {
        if (listenerExterno != null) listenerExterno.onDebugStr("Start ALTO - GRAVANDO");

        // Grava som.... timer 10s.... controle de PLAY.
        try {
            // A failed start inside the inner controller never sets bGravando to true, so the
            // listener gets no onRecorderChange(true); exceptions here are dropped silently.
            mAudioBaixoNivel.startRecording(iIndex);
        } catch (Throwable e) { }
    }

    public TRegSomGravado StopGravacaoAtual_LeArq_ParaByteArray() {

        TRegSomGravado regRet = null;
        try {
            // The record's status description goes to the debug listener. Any throw, including
            // from a null record or controller, makes this method return null.
            regRet = mAudioBaixoNivel.StopGravacaoAtual_LeArq_ParaByteArray();
            if (listenerExterno != null)
            {
                String strTypeErric = regRet.getOpAudioErro_Pos_Gravacao().getStrItemDescricao();
                listenerExterno.onDebugStr("Audio Baixo=" + strTypeErric);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return regRet;
    }

    public TRegSom PlaySomVetBytes(byte[] vetBytes)
    {
        TRegSom OutSom = null;
        // Locks this wrapper, separately from the inner controller's own lock; null bytes return
        // null without touching the controller.
        synchronized (this) {
            if (vetBytes != null) {
                OutSom = this.mAudioBaixoNivel.PlaySomVetBytes(vetBytes);
            }
        }
        return OutSom;

    }
}
