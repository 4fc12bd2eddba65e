/*
 * Receives general and TNav debug text from the AutoW controller.
 */
package br.com.talverel.hodom.AutoW;

public interface OnAutoWControllerListener
{
	void onDebugMsg(String strMsg);
	void onDebugTNav(String strMsg);
}
