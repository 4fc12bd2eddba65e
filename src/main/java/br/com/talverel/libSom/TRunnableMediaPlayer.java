/*
 * Builds one MediaPlayer for a TRegPlayer on whatever thread runs it and stores it in that
 * record's mediaPlayer field. It then reports to the listener with the index given at
 * construction: onPrepared when the player is ready to start, or onFalha if any step throws. The
 * CTE_SOM_ORIGEM_SOUNDS_CTE origin loads a resource id, and any other origin loads a file path.
 */
package br.com.talverel.libSom;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class TRunnableMediaPlayer implements Runnable {
    private final OnRunnablePlayerListener listenerExterno;
    private final String mStrNome ;
    private final TRegPlayer mRegPlayer;
    private final int mIdx;
    private final Context mContext;


    public TRunnableMediaPlayer(Context mContext,int idx,TRegPlayer RegPlayer,String strNome, OnRunnablePlayerListener listener) {
        this.listenerExterno = listener;
        this.mStrNome=strNome;
        this.mRegPlayer=RegPlayer;
        this.mIdx=idx;
        this.mContext=mContext;
    }

    @Override
    public void run() {
        try {
            if (mRegPlayer.RegSom.getOpOrigemSom().equals(EnumOrigemSom.CTE_SOM_ORIGEM_SOUNDS_CTE)) {

                // MediaPlayer.create returns a player that is already prepared, so no prepare call
                // follows; if it returns null, the next call throws and onFalha is sent.
                mRegPlayer.mediaPlayer = MediaPlayer.create(mContext, mRegPlayer.RegSom.getiSoundID());
                mRegPlayer.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Beep alarms get the alarm volume and other fixed voices get the fixed-voice
                // volume, the same gain on both channels.
                float fVolumeLocal = mRegPlayer.RegSom.getOpSound().isBeepAlarme()? mRegPlayer.ffVolume_BeepAlarme_0_1F : mRegPlayer.fVolume_VozFixa_0_1Fx;
                mRegPlayer.mediaPlayer.setVolume(fVolumeLocal,fVolumeLocal);

            } else
                {
                    mRegPlayer.mediaPlayer=new MediaPlayer();
                    mRegPlayer.mediaPlayer.setDataSource(mRegPlayer.RegSom.getStrFileNameString());
                    mRegPlayer.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Prepares synchronously, so this worker thread blocks until the file is
                    // ready.
                    mRegPlayer.mediaPlayer.prepare();
                    mRegPlayer.mediaPlayer.setVolume(mRegPlayer.fVolume_VozGravada_0_1F,mRegPlayer.fVolume_VozGravada_0_1F);
            } ;

            if (listenerExterno != null) {
                listenerExterno.onPrepared(mIdx);
            }
        } catch (Exception e) {
            if (listenerExterno != null) {
                listenerExterno.onFalha(mIdx);
            }
        }
    }


}
