package br.com.talverel.roadBook.RecAudio;

/**
 * Debug notices of AudioController (created, time limit reached, saved, extracted).
 */
public interface OnAudioControllerListener
{
	void onToastDebug(String strMsg);
}
