/*
 * Builds and shows a popup with two controls: a large image button that reports a manual start and
 * a CANCELAR text button. Each call inflates a new layout and creates a local PopupWindow sized to
 * ScreenMetricsUtil's usable area, then wires both clicks. It lays out a 10 mm bottom band for
 * cancel and, above it, a start button trimmed towards a fixed width-to-height ratio. The listener
 * is kept in a static field, so the most recent call's listener serves any popup still open. Any
 * exception during setup is printed and the popup is not shown.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

public class PopupLargadaManual 
{
	/**
	 * Static and replaced on every call; both click handlers null-check it.
	 */
	private static OnPopupLargadaManualListener listenerExterno=null;

	public static void showPopUp(	Context contextpar, 
									DisplayMetrics dmpar,
									OnPopupLargadaManualListener PopupLargadaManualListenerexterno)
	{		
		listenerExterno = PopupLargadaManualListenerexterno;

		try
		{
	    	LayoutInflater layoutInflater = (LayoutInflater) contextpar.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	       	View popUpLayout=layoutInflater.inflate(R.layout.popup_largada_manual,
	        										(ViewGroup) ((Activity) contextpar).findViewById(R.id.idLrgMan_popup_root));
	        
	        final PopupWindow PopupWLocal;
	        
	        Point point_Vidro = ScreenMetricsUtil.getVidroUtil(contextpar);
	        
	        // The window size comes from getVidroUtil, while the button rectangles below come from
	        // dmpar. The 1.0f factors leave the size unchanged.
	        PopupWLocal = new PopupWindow(popUpLayout,
	        							  (int) (point_Vidro.x*1.0f),
	        							  (int) (point_Vidro.y*1.0f),
        								  true);

	        ImageView Btn_DisparaLargada = (ImageView) popUpLayout.findViewById(R.id.idLrgMan_btn_largmanual_disparalargada);
	        Btn_DisparaLargada.setOnClickListener(new View.OnClickListener() 
			  {
				 @Override 
				 public void onClick(View v) 
				 {
					// The start event fires while the window is still showing. Cancel does the
					// reverse: it dismisses first and then calls onBotaoSair.
					if ( listenerExterno != null )
						listenerExterno.onBotaoLargadaManual();
					
					PopupWLocal.dismiss();
				 }
			  });

	        AutoSizeTextView btn_sairsemsalvar = (AutoSizeTextView) popUpLayout.findViewById(R.id.idLrgMan_btn_largmanual_sair_cancelar);
	        
	       	btn_sairsemsalvar.setOnClickListener(new View.OnClickListener() 
			  {
				 @Override 
				 public void onClick(View v) 
				 {
					PopupWLocal.dismiss();
			    	if ( listenerExterno != null )
			    		listenerExterno.onBotaoSair();
				 }
			  });
	       	
	       	// Auxiliares de configuracao
	       	Rect TelaDummyRect = new Rect( 0, 
 								   	   	   0, 
            						   	   dmpar.widthPixels, 
            						   	   dmpar.heightPixels);
	        
	       	// Gap between the cancel band and the start button.
	       	int iMargemPadraoEBorda = (int) PxDpUtil.convertDpToPixel(8, contextpar); 
        
           	// Only the y part of the 10 mm conversion is used, as the height of the cancel band.
           	Point Vidro = PxDpUtil.convertMMToPx(10.0f, contextpar);

	       	// Largada Manual criando botoes
	       	Rect AUX_Rect_CimaProxNumero = new Rect(TelaDummyRect);

	       	// Faixa de baixo: botao cancelar
		    AUX_Rect_CimaProxNumero.top      = AUX_Rect_CimaProxNumero.bottom - Vidro.y;
		    // Narrows the band by an amount equal to 5% of the screen width; for a 1080-px-wide
		    // screen that amount is 54 px.
		    RectUtil.TiraDirEsq(AUX_Rect_CimaProxNumero, (int) (TelaDummyRect.width()*0.05f));
		    
		    // Restante acima: botao de largada
	       	Rect AUX_Rect_BaixoLargadaManual = new Rect(TelaDummyRect);
		    // The start area spans from the screen top down to 8 dp above the cancel band.
		    AUX_Rect_BaixoLargadaManual.bottom = AUX_Rect_CimaProxNumero.top - iMargemPadraoEBorda; 
		    RectUtil.TiraDirEsq(AUX_Rect_BaixoLargadaManual, (int) (TelaDummyRect.width()*0.05f));
		    
		    // Ajusta topo e base para manter a proporcao do botao de largada
		    int iQuadradoLargada = AUX_Rect_BaixoLargadaManual.width()*247/500;
		    
		    // The target height is width*247/500 in integer maths; for example, a width of 972
		    // gives 480. Only a taller area is trimmed, and the excess is split between top and
		    // bottom, so a height of 1500 gives an excess of 1020 and 510 per side. An odd excess
		    // loses one pixel to integer division. An area already shorter than the target keeps
		    // its height.
		    if ( iQuadradoLargada < AUX_Rect_BaixoLargadaManual.height())
		    {
		    	int iSobra = AUX_Rect_BaixoLargadaManual.height() - iQuadradoLargada;
		    	RectUtil.TiraCimaBaixo(AUX_Rect_BaixoLargadaManual, iSobra/2);
		    }
		    
	        FrameLayout.LayoutParams ll_A = LayoutUtil.NovoFrameLayout(AUX_Rect_CimaProxNumero);
	        btn_sairsemsalvar.setLayoutParams(ll_A);
	        BtnUtil.AjustaTextoBotao(btn_sairsemsalvar,"CANCELAR", AUX_Rect_CimaProxNumero, Color.BLACK);
	        
	        FrameLayout.LayoutParams ll_B = LayoutUtil.NovoFrameLayout(AUX_Rect_BaixoLargadaManual);
	        Btn_DisparaLargada.setLayoutParams(ll_B);

	    	// Centred on screen, unlike the top-left placement used for the photo viewer.
	    	PopupWLocal.showAtLocation(popUpLayout, Gravity.CENTER, 0, 0);
		} 
		catch (Exception e) 
		{
			// The error is only printed; the caller gets no signal that nothing was shown.
			e.printStackTrace();
			return;
		}    
	}
}
