/*
 * Records microphone audio into one fixed temp file and plays byte arrays back through four
 * rotating temp files. A start discards any previous recorder, caps the take at 10 s, and stores
 * the reference index and start time in RegRecordStatus. A stop releases the recorder, measures
 * the elapsed time and classifies the take. For an OK take it reads the file into bytes, then
 * plays a finish or error cue. Reaching the cap runs the same stop through a Handler and passes
 * the result to onGravouEDeuTempoMaximo.
 */
package br.com.talverel.OrgRecAudio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import br.com.talverel.libSom.EnumOrigemSom;
import br.com.talverel.libSom.EnumSomPriority;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.libSom.TRegSom;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packUtilsTotem.FileToArrayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class TRecordAudioController {

    //=====================
    private static final String CTE_AUDIO_TEMP_FILE_SOH_NOME_EXTENSAO = "tempOrg.3gp";

    /**
     * Passed to MediaRecorder.setMaxDuration; when reached, the info listener triggers the
     * automatic stop.
     */
    private static final int iMaxDurationMili = 10000;
    /**
     * Takes shorter than this are marked too short and their bytes are not read; for example, a
     * 700 ms take gets TEMPO_CURTO.
     */
    private static final int iMinimoDurationMili = 1000;

    private OnRecordAudioListener listenerExterno;

    private static final String _3GP_EXT = ".3gp";

    /**
     * The stop path plays the alarm for short or failed takes and the finish beep once bytes have
     * been read.
     */
    public static final Sounds Som_Audio_ERRO = Sounds.ALARMEWELWEL;
    public static final Sounds Som_Audio_REMOVER = Sounds.BEEP_MEME;
    public static final Sounds Som_Audio_FIM_GRAVAR = Sounds.BEEP_PIRI;

    private boolean bGravando;

    public boolean isbGravando() { return bGravando; }

    /**
     * Notifies the listener on every call, even when the value is unchanged; every stop calls this
     * with false.
     */
    public void setbGravando(boolean bGravando) {
        this.bGravando = bGravando;

        if (listenerExterno != null)
            listenerExterno.onRecorderChange(bGravando);
    }

    /**
     * Each recording overwrites this single path, so a take's bytes must be read before the next
     * start.
     */
    private String mStrPathFileName_ArqAudioTemp = "";

    private MediaRecorder recorder = null;
    /**
     * Cycles through 0..3 to name playback files.
     */
    private int iCntRotativo = 0;

    /**
     * Index and start time of the take in progress; reset to idle after every stop and every
     * failed start.
     */
    private final TRegRecordStatusOrg RegRecordStatus;

    public TRecordAudioController(
            OnRecordAudioListener param_listenerExterno
    )
    {
        listenerExterno = param_listenerExterno;

        if (listenerExterno != null)
            listenerExterno.onDebugStr("Audio Controller criado");

        mStrPathFileName_ArqAudioTemp= ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA +
                "/" + CTE_AUDIO_TEMP_FILE_SOH_NOME_EXTENSAO;

        RegRecordStatus = new TRegRecordStatusOrg();
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * that has one; the max-duration message is handled there.
     */
    public synchronized void startRecording(final int iIndex) {
        if (listenerExterno != null) listenerExterno.onDebugStr("Start - GRAVANDO");

        // Grava som.... timer 10s.... controle de PLAY.
        // Quando alcanca o tempo limite....
        startRecordingLocal(
                iIndex,
                iMaxDurationMili,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);

                        if (listenerExterno != null) listenerExterno.onDebugStr("Time Limite");

                        // Without a listener the timeout does nothing, and the take stays open
                        // until a stop method is called.
                        if (listenerExterno != null)
                        {
                            listenerExterno.onGravouEDeuTempoMaximo(
                                    StopGravacaoLeArquivoParaByteArray()
                            );
                        }
                    }
                }
        );
    }


    private void startRecordingLocal(
            int iIndex,
            int iTempoLimiteMili,
            final Handler handlerExterno
    )
    {
        // Releasing first means a new start discards any unfinished take without reading it.
        releaseMediaRecorder_sePrecisar();
        recorder = new MediaRecorder();
        recorder.setOutputFile(mStrPathFileName_ArqAudioTemp);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // AAC at 128 kbit/s and 44.1 kHz.
        recorder.setAudioEncodingBitRate(128000);
        recorder.setAudioSamplingRate(44100);

        // A limit of zero or less records with no cap and no callback; startRecording always
        // passes 10000.
        if (iTempoLimiteMili > 0)
        {
            recorder.setMaxDuration(iTempoLimiteMili);

            // responde a tempo limite alcancado.
            if (handlerExterno != null)
            {
                recorder.setOnInfoListener(
                        new MediaRecorder.OnInfoListener() {
                            @Override
                            public void onInfo(MediaRecorder mr, int what, int extra) {
                                // Only the max-duration event triggers the stop. The handler
                                // ignores the message's what and obj fields.
                                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                                    // limite tempo atingido.
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = "LIMIT TIME";
                                    handlerExterno.sendMessage(msg);
                                }
                            }
                        }
                );
            }
        }

        try {
            recorder.prepare();
            recorder.start();

            // bGravando and the status are set only after a successful start. The start time is
            // taken after prepare and start, so setup time doesn't count toward the duration.
            setbGravando(true);

            RegRecordStatus.setiRefIndexEmGravacao(iIndex);
            RegRecordStatus.setCalHoraInicialGravacao(Calendar.getInstance());
        }
        catch (Throwable erric_201905051609)
        {
            // On failure the recorder is released, the status goes idle and bGravando keeps its
            // previous value.
            releaseMediaRecorder_sePrecisar();
            RegRecordStatus.Reset_Poe_Idle_Status();
        }
    }
    // ======================
    private void releaseMediaRecorder_sePrecisar(){
        // If reset throws, the field keeps its old recorder, because the null assignment is
        // skipped.
        try {
            if (recorder != null) {
                recorder.reset();       // nao sei se serve para algo....
                recorder.release();     // libera memoria
                recorder = null;
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }
    // ======================
    private void releaseRecording_Sem_Stop(){
        try {
            if (recorder != null) {
                recorder.release();     // libera memoria
                recorder = null;
            }
        }
        catch (Throwable erric_20190510_1051)
        {
            erric_20190510_1051.printStackTrace();
        }
    }
    // ================

    //-------------------------
    public TRegSomGravado StopGravacaoAtual_LeArq_ParaByteArray()
    {
        // Public alias of StopGravacaoLeArquivoParaByteArray, used by TAudioOrganizador.
        return StopGravacaoLeArquivoParaByteArray();
    }
    //-------------------------
    public TRegSomGravado StopGravacaoLeArquivoParaByteArray() {

        // stopRecordingLocal always returns a non-null record with its status set.
        TRegSomGravado regSomRet = stopRecordingLocal();

        // gravou arquivo, tempo tudo certo...
        if (regSomRet.getOpAudioErro_Pos_Gravacao().equals(EnumErroAudioGravado.CTE_ERRO_AUDIO_NONE_OK)) {

            try {
                regSomRet.setVetSom(
                        getByteArrayFromFileWav(
                                getmStrPathFileName_ArqAudioTemp()
                        )
                );

                Som.playSound(Som_Audio_FIM_GRAVAR);

            } catch (Throwable erric_20190506_1026) {

                Som.playSound(Som_Audio_ERRO);

                // reusa variável.
                regSomRet.setOpAudioErro_Pos_Gravacao(
                        EnumErroAudioGravado.CTE_ERRO_AUDIO_BYTE_ARRAY
                );
            }

        }

        // abortou por tempo curto.
        else if (regSomRet.getOpAudioErro_Pos_Gravacao().equals(
                EnumErroAudioGravado.CTE_ERRO_AUDIO_RECORDER_GRAVACAO_TEMPO_CURTO)
        )
        {
            Som.playSound(Som_Audio_ERRO);

        }

        // erro não identificado....
        else
        {
            // RECORDER_NULL and RECORDER_EXCECAO are both rewritten to INDEFINIDO here, so callers
            // see one generic status for either.
            regSomRet.setOpAudioErro_Pos_Gravacao(
                    EnumErroAudioGravado.CTE_ERRO_AUDIO_INDEFINIDO
            );
            Som.playSound(Som_Audio_ERRO);
        }

        return regSomRet;
    }

    //=========================
    public synchronized byte[] getByteArrayFromFileWav(String strPathFileName_sm) throws Throwable
    {
        // Reads the whole file into memory; any exception goes to the caller.
        return FileToArrayUtil.fileToByteArray(new File(strPathFileName_sm));
    }

    // ---------------------------
    private synchronized TRegSomGravado stopRecordingLocal() {

        TRegSomGravado regSomRet = new TRegSomGravado();
        long lDurationMili = 0;

        try {
            if (recorder != null) {
                // The recorder is released before the clock is read, so release time counts toward
                // the duration.
                releaseMediaRecorder_sePrecisar();

                // With no stored start time the duration stays 0 and the take counts as too short.
                // Example: a start at 12.000 s and a stop at 12.700 s gives 700 ms, below the 1000
                // ms minimum.
                if (RegRecordStatus.getCalHoraInicialGravacao() != null)
                    lDurationMili = Calendar.getInstance().getTimeInMillis() - RegRecordStatus.getCalHoraInicialGravacao().getTimeInMillis();

                if (lDurationMili < iMinimoDurationMili) {
                    regSomRet.setDuration((int) lDurationMili);
                    regSomRet.setIndex(RegRecordStatus.getiRefIndexEmGravacao());
                    regSomRet.setOpAudioErro_Pos_Gravacao(
                            EnumErroAudioGravado.CTE_ERRO_AUDIO_RECORDER_GRAVACAO_TEMPO_CURTO
                    );

                    regSomRet.setStrPathComFileName(getmStrPathFileName_ArqAudioTemp());

                } else {
                    regSomRet.setDuration((int) lDurationMili);
                    regSomRet.setIndex(RegRecordStatus.getiRefIndexEmGravacao());
                    regSomRet.setOpAudioErro_Pos_Gravacao(
                            EnumErroAudioGravado.CTE_ERRO_AUDIO_NONE_OK
                    );
                    regSomRet.setStrPathComFileName(getmStrPathFileName_ArqAudioTemp());
                }
            } else {
                // No recorder means nothing was started or the take was already stopped; index and
                // duration keep their defaults.
                regSomRet.setOpAudioErro_Pos_Gravacao(
                        EnumErroAudioGravado.CTE_ERRO_AUDIO_RECORDER_NULL
                );
            }

        } catch (Throwable erric_201905061024) {
            erric_201905061024.printStackTrace();
            regSomRet.setOpAudioErro_Pos_Gravacao(
                    EnumErroAudioGravado.CTE_ERRO_AUDIO_RECORDER_EXCECAO
            );
        }

        // Runs on every path, so the next start begins idle and the listener always receives
        // false.
        RegRecordStatus.Reset_Poe_Idle_Status();
        setbGravando(false);

        return regSomRet;
    }

    // -----------
    public String getmStrPathFileName_ArqAudioTemp() {
        return mStrPathFileName_ArqAudioTemp;
    }

    //---------------------
    public String getFileNameTemporarioRotativo() {

        // Increments and then wraps, giving 1, 2, 3, 0, 1 and so on. A playback file is therefore
        // rewritten four calls later.
        iCntRotativo++;

        if (iCntRotativo > 3) {
            iCntRotativo = 0;
        }

        return getFileNameByIndex(iCntRotativo);
    }

    public String getFileNameByIndex(int iRef) {

        return ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA +
                "/" + "VozRecTmp_" + iRef + _3GP_EXT;
    }

    //=================================
    public synchronized TRegSom PlaySomVetBytes(byte[] vetBytes)
    {
        TRegSom OutSom = null;
        String strFileToPlay = getFileNameTemporarioRotativo();

        try {
            // If the write fails, null is returned and nothing is played.
            FileToArrayUtil.byteArrayToFile(new File(strFileToPlay), vetBytes);
        }
        catch(Exception erric_20190105_1606) {
            return null; // falhou
        }

        //-----------------
        startPlayingLocal("main", strFileToPlay, null);

        OutSom = new TRegSom();
        OutSom.setOpSound(Sounds.SOM_INVALIDOx);
        OutSom.setOpOrigemSom(EnumOrigemSom.CTE_SOM_ORIGEM_VOZ_GRAVADA);
        OutSom.setStrFileNameString(strFileToPlay);

        return OutSom;
    }
    //-------
    private synchronized void startPlayingLocal(final String strTempIndex, final String strFileToPlay, Handler errorCallback) {
        try {

            ArrayList<TRegSom> listaRegSom = new ArrayList<TRegSom>();
            TRegSom regSomConfig = new TRegSom();
            regSomConfig.setOpOrigemSom(EnumOrigemSom.CTE_SOM_ORIGEM_VOZ_GRAVADA);
            regSomConfig.setOpSound(Sounds.SOM_INVALIDOx);
            regSomConfig.setStrFileNameString(strFileToPlay);
            listaRegSom.add(regSomConfig);

            // Queues a one-item list at priority 3 under the label "voz gravada".
            Som.playSoundSequenceFromListaRegSom(
                    "voz gravada",
                    EnumSomPriority.CTE_SOM_PRIORIDADE_3,
                    listaRegSom
            );

        } catch (Exception erric_20190105_1604) {
        }
    }
}
