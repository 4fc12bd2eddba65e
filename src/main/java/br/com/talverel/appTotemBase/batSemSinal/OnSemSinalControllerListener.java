/*
 * Three callbacks: hide the message, show it over a background Drawable, or refresh with a text.
 */
package br.com.talverel.appTotemBase.batSemSinal;

import android.graphics.drawable.Drawable;

public interface OnSemSinalControllerListener
{
	void onMsgGone();
	void onMsgVisible(Drawable drawFundo);
	void onNeedRefresh(String strMsg);
}
