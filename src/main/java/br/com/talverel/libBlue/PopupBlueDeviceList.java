/*
 * Wraps PopupListaDeviceBlue and forwards each of its OnListaDeviceBlueListener callbacks to an
 * OnPopupBlueDeviceListListener, passing the arguments through unchanged.
 */
package br.com.talverel.libBlue;

import android.content.Context;

import br.com.talverel.libBlueListaDevice.OnListaDeviceBlueListener;
import br.com.talverel.libBlueListaDevice.PopupListaDeviceBlue;

/**
 * The paired-device picker (PopupListaDeviceBlue) under the name and listener the config popups
 * use.
 */
public class PopupBlueDeviceList extends PopupListaDeviceBlue
{
	/**
	 * The anonymous adapter captures listener, so listener must be non-null by the time either
	 * callback fires. Otherwise the forwarding call throws NullPointerException.
	 */
	public void AbrirListaDeviceParaConectar(Context cContext, final OnPopupBlueDeviceListListener listener)
	{
		showPopUp(cContext, new OnListaDeviceBlueListener()
		{
			@Override
			public void onOk(String strNome, String strAdress)
			{
				listener.onOkSelectedDevice(strNome, strAdress);
			}

			@Override
			public void onBotaoSair()
			{
				listener.onBotaoSair();
			}
		});
	}
}
