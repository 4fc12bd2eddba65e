package br.com.talverel.libSom;

/**
 * Result of preparing one MediaPlayer of a sequence (TRunnableMediaPlayer), called on its worker
 * thread with the sound's index in the sequence.
 */
public interface OnRunnablePlayerListener
{
	void onPrepared(int idx);

	void onFalha(int idx);
}
