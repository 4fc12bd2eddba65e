package br.com.talverel.libBlueProtocol;

/**
 * Called on the receive thread as soon as a beep packet (payload starting 0xB8 or 0xB9) begins.
 */
public interface OnBlueFastListener
{
	void onBlue_Rx_PacoteBeep();
}
