package br.com.talverel.libSom;

import android.media.MediaPlayer;

/**
 * One sound of a SoundWrap sequence: the sound, the player prepared for it (null until
 * TRunnableMediaPlayer stores it) and the three volumes taken when the sequence started.
 */
public class TRegPlayer
{
	public TRegSom RegSom;
	public volatile MediaPlayer mediaPlayer;

	public float fVolume_VozFixa_0_1Fx;
	public float fVolume_VozGravada_0_1F;
	public float ffVolume_BeepAlarme_0_1F;
}
