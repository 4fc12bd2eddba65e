package br.com.talverel.OrgRecAudio;

/**
 * Events that TAudioOrganizador forwards from its TRecordAudioController.
 */
public interface OnAudioOrganizadorListener
{
    void onDebugStr(String DebugMsg);

    void onGravouEDeuTempoMaximo(TRegSomGravado regSomRet);

    void onRecorderChange(boolean bGravando);
}
