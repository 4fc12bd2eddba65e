package br.com.talverel.OrgRecAudio;

/**
 * Events of TRecordAudioController: debug text, the automatic stop at the time limit (with the
 * recording read back) and each start/stop of the recorder.
 */
public interface OnRecordAudioListener
{
    void onDebugStr(String DebugMsg);

    void onGravouEDeuTempoMaximo(TRegSomGravado regSomRet);

    void onRecorderChange(boolean bGravando);
}
