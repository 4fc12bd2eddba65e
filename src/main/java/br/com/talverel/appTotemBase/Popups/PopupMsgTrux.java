/*
 * Shows one full-screen modal message popup at a time, kept entirely in static fields: a dimmed
 * band at the bottom of the screen holds a framed box with an icon, a wrapped message, an optional
 * detail text and up to three buttons chosen by the message type. Each show* wrapper calls
 * showPopUp. It first closes any open popup, then stores the listener, type and message ID, sizes
 * every area from the screen metrics and the wrapped line count, and wires up the buttons or a
 * timeout. Button clicks and the back key go through the Aciona* methods, which play a sound,
 * close the popup and then call the listener. fechaPorComandoTrux closes the popup from outside
 * only when the given ID matches the one being shown. All methods share the same static fields and
 * handler without synchronization.
 */
package br.com.talverel.appTotemBase.Popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.libBotaoSlice.BtnBmp;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libLog.Lg;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

/**
 * Has no instance state; every member is static, so only one popup is tracked at any moment.
 */
public class PopupMsgTrux
{
	/**
	 * The main message wraps at 14 characters per line. The resulting line count also sets the box
	 * height, and the multi-line view shows at most 6 lines.
	 */
	static final int CTE_MAX_LINHAS_MSG = 6;
	static final int CTE_MAX_CHARS_POR_LINHA = 14;
	/**
	 * Detail text wraps at 24 characters and its multi-line view shows at most 2 lines.
	 */
	static final int CTE_MAX_LINHAS_DETALHE = 2;
	static final int CTE_MAX_CHARS_POR_LINHA_DETALHE = 24;

	/**
	 * Two buttons, NÃO on the left and SIM on the right, with the question-mark icon; the back key
	 * counts as NÃO.
	 */
	public static void showSimNao(Context context, int mMsgId, DisplayMetrics dm, String msg, String detalhe, OnPopupMsgTruxListener ptrxListener)
	{
		showPopUp(context, mMsgId, dm,
				EnumTipoMsgTrux.CTE_Tipo_SIMNAOx, msg, detalhe,
				ptrxListener);
	}
	
	/**
	 * Three buttons, NÃO, MSG and SIM; MSG is reported through onMensagem, and the back key counts
	 * as NÃO.
	 */
	public static void showSimNaoMsgLivre(Context context, int mMsgId, DisplayMetrics dm, String msg, String detalhe, OnPopupMsgTruxListener ptrxListener)
	{
		showPopUp(context, mMsgId, dm,
				EnumTipoMsgTrux.CTE_Tipo_MSG_SIMNAO_MSG_LIVRE, msg, detalhe,
				ptrxListener);
	}
	
	/**
	 * Same two buttons as showSimNao, with the doctor icon instead of the question mark.
	 */
	public static void showSimNao_Para_SOSx(Context context, int mMsgId, DisplayMetrics dm, String msg, String detalhe, OnPopupMsgTruxListener ptrxListener)
	{
		showPopUp( context, mMsgId, dm,
				EnumTipoMsgTrux.CTE_Tipo_MSG_SIMNAO_PARA_SOS, msg, detalhe,
				ptrxListener);
	}
	
	/**
	 * Single centered OK button; the back key also acts as OK.
	 */
	public static void showOk(Context context, int mMsgId, DisplayMetrics dm, String msg, String detalhe, OnPopupMsgTruxListener ptrxListener)
	{
		showPopUp( context, mMsgId, dm,
				EnumTipoMsgTrux.CTE_Tipo_OK, msg, detalhe,
				ptrxListener);
	}
	
	/**
	 * No buttons and no touch handling; closes itself after CTE_TIMEOUT_TEMPORARIA_MS and then
	 * calls onTimeout.
	 */
	public static void showTemporaria(Context context, int mMsgId, DisplayMetrics dm, String msg, String detalhe, OnPopupMsgTruxListener ptrxListener)
	{
		showPopUp( context, mMsgId, dm,
				EnumTipoMsgTrux.CTE_Tipo_Temporaria, msg, detalhe,
				ptrxListener);
	}
	
	/**
	 * Single OK button on a yellow background; plays the police alarm sound instead of the key
	 * beep.
	 */
	public static void showAlerta(Context context, int mMsgId, DisplayMetrics dm, String msg, String detalhe, OnPopupMsgTruxListener ptrxListener)
	{
		showPopUp( context, mMsgId, dm,
				EnumTipoMsgTrux.CTE_Tipo_ALERTA, msg, detalhe,
				ptrxListener);
	}

    /**
     * Created when the class is initialized, so it is bound to the looper of the thread that first
     * uses this class; it carries only the temporary-popup timeout.
     */
    private static Handler   mHandler = new Handler();
	/**
	 * The window currently shown. FechaSeAberto and fechaPorComandoTrux set it to null, but a
	 * timeout dismissal leaves it set.
	 */
	private static PopupWindow PopupWLocal;
	/**
	 * Read by the back-key handler to decide between NÃO, OK or nothing.
	 */
	private static EnumTipoMsgTrux mTipoMsg;
	private static OnPopupMsgTruxListener listenerExterno;
	/**
	 * Set to -1 after any dismissal, so fechaPorComandoTrux then matches no ID.
	 */
	private static int mMsgIdAtual;
	/**
	 * Only changes logging in the dismiss listener; both paths still call onDismiss.
	 */
	private static boolean mFechandoPorComandoTrux;

	private static final int CTE_TIMEOUT_TEMPORARIA_MS = 4000;

	/**
	 * Any failure while building the popup is printed and swallowed, leaving the listener, type
	 * and ID fields already set even though no window may appear.
	 */
	public static void showPopUp(Context context, int mMsgId, DisplayMetrics dm, EnumTipoMsgTrux tipoMsg, String msg, String detalhe, OnPopupMsgTruxListener ptrxListener)
	{
		// Closing first also cancels a pending timeout from an earlier temporary popup, so that
		// timeout cannot dismiss this one.
		FechaSeAberto();
		listenerExterno = ptrxListener;
		mTipoMsg = tipoMsg;
		mMsgIdAtual = mMsgId;
		// Reset so that a normal dismissal of this popup is not logged as a close by command.
		mFechandoPorComandoTrux = false;
		
		try 
	    {
			// -------- TELA FUNDO --------------
			FechaSeAberto();

			// instantiate the popup_msg_trux layout file
		    LayoutInflater layoutInflater = (LayoutInflater) context
		            .getSystemService(context.LAYOUT_INFLATER_SERVICE);
		    
		    View popupView = layoutInflater.inflate(R.layout.popup_msg_trux, null);   
		    // The window is the size of the whole screen and is focusable so that key events reach
		    // popupView; the band and the box are placed inside it by margins.
		    PopupWLocal = new PopupWindow(popupView, dm.widthPixels, dm.heightPixels, true);
		    PopupWLocal.setOutsideTouchable(false);		     
		    PopupWLocal.setFocusable(true);
		    PopupWLocal.setOnDismissListener(new PopupWindow.OnDismissListener(){
				@Override
		        public void onDismiss() 
				{
					ParaAlarmeSeNecessario();
					
					// The listener hears every dismissal, whatever closed the popup: a button, the
					// back key, a timeout, a new popup or a command.
					if( listenerExterno != null )
					{
						if( mFechandoPorComandoTrux )
						{
							// Chamado por comando do proprio TRUX
							Lg.LoggerCONTROL(true, 1, 2, "yyyTRUX_DLG", "FECHANDO SOB COMANDO DO TRUX");
							listenerExterno.onDismiss();
						}
						else
						{
							listenerExterno.onDismiss();
						}	
					}
					
					// Cleared after notifying, so the next popup starts without the command flag.
					mFechandoPorComandoTrux = false;
					mMsgIdAtual = -1;
				}
		    }); 
		    popupView.setFocusableInTouchMode(true);
		    popupView.requestFocus();
			popupView.setOnKeyListener(new View.OnKeyListener()
			{
	            @Override
	            public boolean onKey(View v, int keyCode, KeyEvent event) 
	            {
	            	// Down events are consumed without action, so each key acts only once, when it
	            	// is released.
	            	if( event.getAction() != KeyEvent.ACTION_UP)
	            	{
	            		return true;
	            	}
	                if( keyCode == KeyEvent.KEYCODE_BACK )
	                {
	                	if( mTipoMsg == EnumTipoMsgTrux.CTE_Tipo_SIMNAOx
	                		|| mTipoMsg == EnumTipoMsgTrux.CTE_Tipo_MSG_SIMNAO_PARA_SOS
	                		|| mTipoMsg == EnumTipoMsgTrux.CTE_Tipo_MSG_SIMNAO_MSG_LIVRE )
	                	{
	                		AcionaNao();
	                	}
	    				else
	    				{	// OK e ALERTA aceitam apenas OK; Temporaria ignora
	    					if( mTipoMsg == EnumTipoMsgTrux.CTE_Tipo_OK
	    						|| mTipoMsg == EnumTipoMsgTrux.CTE_Tipo_ALERTA )
	    					{
	    						AcionaOk();	
	    					}
	    				}
	                }
	                // Every key is consumed, so on a temporary popup the back key does nothing and
	                // cannot close it.
	                return true;
	            }
	        });
			
		    // --------- MONTAR A INTERFACE ------------
		    View viewFundo = popupView.findViewById(R.id.idPopMsgTrux_viewFundo);
			FrameLayout frameMoldura = (FrameLayout) popupView.findViewById(R.id.idPopMsgTrux_frameMoldura);
			FrameLayout frameCaixa   = (FrameLayout) popupView.findViewById(R.id.idPopMsgTrux_frameCaixa);
			ImageView   ivTipo = (ImageView) popupView.findViewById(R.id.idPopMsgTrux_imgTipo);
			AutoSizeTextView etMensagem    = (AutoSizeTextView)   popupView.findViewById(R.id.idPopMsgTrux_txtMensagem );
			AutoSizeTextView etDetalhe     = (AutoSizeTextView)   popupView.findViewById(R.id.idPopMsgTrux_txtDetalhe);
			
			FrameLayout btn1 = (FrameLayout) popupView.findViewById(R.id.idPopMsgTrux_btn1);
			ImageView btn1_img = (ImageView) popupView.findViewById(R.id.idPopMsgTrux_btn1_img);
			AutoSizeTextView btn1_txt = (AutoSizeTextView) popupView.findViewById(R.id.idPopMsgTrux_btn1_txt);
			
			FrameLayout btn2 = (FrameLayout) popupView.findViewById(R.id.idPopMsgTrux_btn2);
			ImageView btn2_img = (ImageView) popupView.findViewById(R.id.idPopMsgTrux_btn2_img);
			AutoSizeTextView btn2_txt = (AutoSizeTextView) popupView.findViewById(R.id.idPopMsgTrux_btn2_txt);

			FrameLayout btn3 = (FrameLayout) popupView.findViewById(R.id.idPopMsgTrux_btn3);
			ImageView btn3_img = (ImageView) popupView.findViewById(R.id.idPopMsgTrux_btn3_img);
			AutoSizeTextView btn3_txt = (AutoSizeTextView) popupView.findViewById(R.id.idPopMsgTrux_btn3_txt);
			// The third button stays hidden unless the three-button type turns it on below.
			btn3.setVisibility(View.GONE);

			TextView etMensagemMulti = (TextView)popupView.findViewById(R.id.idPopMsgTrux_txtMensagemMulti);
			TextView etDetalheMulti  = (TextView)popupView.findViewById(R.id.idPopMsgTrux_txtDetalheMulti);

			String sMensagem;
			if (msg == null) sMensagem = "";
			else sMensagem = msg;

			// An empty or null message counts as one line. Example: "CONFIRMA O PEDIDO AGORA"
			// wraps into "CONFIRMA O" and "PEDIDO AGORA", which is 2 lines.
			int linhasMsg = ContaLinhas(QuebraEmLinhas(sMensagem, CTE_MAX_CHARS_POR_LINHA));

			// ------- calculando posicoes e tamanhos dos objetos da tela ----------
			Rect rectScreen = new Rect(0,0,dm.widthPixels, dm.heightPixels);
			int hMargemLateralTotal = PxDpUtil.convertMMToPx(2, context).x; // 2mm
			Rect rectScreenBase = new Rect(rectScreen);
			RectUtil.TiraDirEsq(rectScreenBase, hMargemLateralTotal);

			// Caixa final de mensagens
			// proporcao da altura de acordo com a quantidade de linhas
			float fatorAltura = 0.32F + (linhasMsg - 1) * 0.075F;
			// Each extra line adds 7.5% of the screen height. 1 line gives 0.32 and 3 lines give
			// 0.47; 7 lines would give 0.77, which is capped at 0.75.
			if (fatorAltura > 0.75F) fatorAltura = 0.75F;

			int hFinal = (int) (rectScreen.height() * fatorAltura);

			// margem entre a base ate a caixa do texto
			int margemTextoBorda = PxDpUtil.convertMMToPx(2, context).x;

			Rect rectFinal = new Rect(rectScreenBase);
			// The box is anchored to the bottom, 2 mm above the screen edge, and grows upward.
			rectFinal.top = rectScreen.bottom - margemTextoBorda - hFinal;
			rectFinal.bottom = rectScreen.bottom - (margemTextoBorda);

			// Altura minima
			int alturaMinFinal = PxDpUtil.convertMMToPx(48, context).x;
			// If the proportional height is below 48 mm, the top moves up so the box is still 48
			// mm tall.
			if (rectFinal.height() < alturaMinFinal) {
				rectFinal.top = rectFinal.bottom - alturaMinFinal;
			}

			// REGUA DO FUNDO COMECA ANTES
			int rectFundoAntesdeBase = (int) (rectFinal.height() * 0.2F);
			// The dark band starts 20% of the box height above the box. Example: a box 400 px tall
			// with its top at 1400 gives a band from 1320 down to the screen bottom.
			Rect rectFundo = new Rect(
					rectScreen.left,
					rectFinal.top - rectFundoAntesdeBase,
					rectScreen.right,
					rectScreen.bottom
			);
			// Clamps the band to the screen when a tall box would push its start above the top.
			if (rectFundo.top < rectScreen.top)
			{
				rectFundo.top = rectScreen.top;
			}

			FrameLayout.LayoutParams frlParamsFundo =
					new FrameLayout.LayoutParams(rectFundo.width(), rectFundo.height());
			frlParamsFundo.leftMargin = rectFundo.left;
			frlParamsFundo.topMargin  = rectFundo.top;
			viewFundo.setLayoutParams(frlParamsFundo);
			// Black at alpha 190 of 255 dims whatever lies behind the band.
			viewFundo.setBackgroundColor(Color.argb(190,0,0,0));

			final int hRegua = PxDpUtil.convertMMToPx(3,context).x;  // 3mm
			final int vRegua = PxDpUtil.convertMMToPx(0.5F,context).x;  // 0.5mm

			frameMoldura.setLayoutParams(LayoutUtil.NovoFrameLayout(rectFinal));
			frameMoldura.setBackgroundDrawable(
				DrawUtils.RectRoundCorner(
					Color.rgb(70,70,70),
					Color.rgb(180,180,180),
					vRegua,
					hRegua
				)
			);

			// Built from the frame's size at origin 0,0 rather than its screen position, then
			// inset 1.2 mm on every side.
			Rect rectCaixa = new Rect(0, 0, rectFinal.width(), rectFinal.height());
			RectUtil.TiraTodosLados(rectCaixa, PxDpUtil.convertMMToPx(1.2F,context).x );
			final int hLegenda = PxDpUtil.convertMMToPx(2.5F,context).x;
			frameCaixa.setLayoutParams(LayoutUtil.NovoFrameLayout(rectCaixa));
			frameCaixa.setBackgroundDrawable(
					DrawUtils.RectRoundCorner(
							Color.rgb(235,235,235),
							Color.rgb(210,210,210),
							vRegua,
							hLegenda));

			Rect rectInner = new Rect(0, 0, rectCaixa.width(), rectCaixa.height());
			// The content area is inset a further 1.5 mm; the icon, message, detail and button
			// rows below are all cut from it.
			RectUtil.TiraTodosLados(rectInner, PxDpUtil.convertMMToPx(1.5F,context).x );

			// Verifica se ha DETALHE
			boolean isDetalheVisivel = (detalhe != null && detalhe.trim().length() > 0);

			float altFatorMsg = 0, altFatorDetalhe = 0, altFatorTipo = 0;
			// Multi-line messages get smaller shares for the message and detail rows so the text
			// area between them stays large; the detail share is 0 when there is no detail.
			if ( linhasMsg >= 2) {
				altFatorMsg     = 0.10F;
				altFatorDetalhe = (isDetalheVisivel)?0.10F:0;
				altFatorTipo    = 0.18F;
			}
			else { // so uma linha
				altFatorMsg     = 0.24F;
				altFatorDetalhe = (isDetalheVisivel)?0.14F:0;
				altFatorTipo    = 0.20F;
			}

			// CALC BASES
			int hTexto    = (int) (rectInner.height() * altFatorMsg);
			int hDetalhes = (int) (rectInner.height() * altFatorDetalhe);
			int bTipo     = (int) (rectInner.height() * altFatorTipo);
			final int MIN_TAMANHO_IMG_TIPO_MSG = PxDpUtil.convertMMToPx(9.5F,context).x;
			final int MAX_TAMANHO_IMG_TIPO_MSG = PxDpUtil.convertMMToPx(13.0F,context).x;

			if( bTipo > MAX_TAMANHO_IMG_TIPO_MSG ) bTipo = MAX_TAMANHO_IMG_TIPO_MSG;
			// Button height is kept between 9.5 mm and 13 mm. Example: if 9.5 mm is 60 px and 13
			// mm is 82 px, a bTipo of 40 gives 60 px and a bTipo of 100 gives 82 px.
			int bBotoes = ((bTipo < MIN_TAMANHO_IMG_TIPO_MSG ) ? MIN_TAMANHO_IMG_TIPO_MSG : bTipo);
			int MargemEntreTextoDetalhe  = (int) (PxDpUtil.convertMMToPx(0.8F,context).x);   // 0.8mm

			Rect rectTipo = new Rect(rectInner);
			// The icon row takes the top hTexto pixels, so the icon size follows the message
			// share.
			rectTipo.bottom = rectTipo.top + hTexto;
			RectUtil.Enquadra(rectTipo);

			// The icon is 85% of the row height and centered horizontally. Example: hTexto 72
			// gives dimicone 61, a rect 60 px wide (from integer halving) and 61 px tall.
			int dimicone = (int)(hTexto * 0.85F);
			int margemSuperior = 0;

			Rect rectICTipo = new Rect(
			                          rectInner.centerX()-dimicone/2 , rectTipo.top + margemSuperior,
					                  rectInner.centerX()+dimicone/2 , rectTipo.top + margemSuperior + dimicone);

			ivTipo.setLayoutParams(LayoutUtil.NovoFrameLayout(rectICTipo));
			ivTipo.setBackgroundColor(0x00000000); // preto 100% transparente
			ivTipo.setScaleType(ImageView.ScaleType.FIT_CENTER);

			// colocar botoes na base inferior
			Rect rectBotoes = new Rect(rectInner);
			// The buttons fill a strip along the bottom edge of the content area.
			rectBotoes.top= rectInner.bottom - bBotoes;
			rectBotoes.bottom= rectInner.bottom;

			// Detalhe (se tiver)
			Rect rectDetalhes = new Rect(rectInner);
			// The detail band sits 0.8 mm above the buttons; with no detail its height is 0.
			rectDetalhes.bottom = rectBotoes.top -MargemEntreTextoDetalhe;
			rectDetalhes.top    = rectDetalhes.bottom - hDetalhes;

			Rect rectTextoDetalhe = new Rect(rectInner);
			// The message area is whatever space is left between the icon row and the detail band,
			// or the buttons when there is no detail.
			rectTextoDetalhe.top = rectTipo.bottom + MargemEntreTextoDetalhe;
	        if (isDetalheVisivel)
			{
				rectTextoDetalhe.bottom = rectDetalhes.top - MargemEntreTextoDetalhe;
			}
	        else
	        { // Aproveitar o espaco da caixa de detalhes
	        	rectTextoDetalhe.bottom = rectBotoes.top -MargemEntreTextoDetalhe;
	        }

	        // When the rows overlap, the message area collapses to zero height, which makes
	        // MontaTexto hide the multi-line message view.
	        if( rectTextoDetalhe.bottom < rectTextoDetalhe.top )
				rectTextoDetalhe.bottom = rectTextoDetalhe.top;

			// mensagem
			MontaTexto(
					etMensagem,
					etMensagemMulti,
					"PopMsgTruxMensagem",
					rectTextoDetalhe,
					sMensagem, CTE_MAX_CHARS_POR_LINHA,
					CTE_MAX_LINHAS_MSG,
					0.040F,
					0.030F
					);

			// detalhes
			if( isDetalheVisivel )
			{
				MontaTexto(
						etDetalhe,
						etDetalheMulti,
						"PopMsgTruxDetalhe",
						rectDetalhes,
						detalhe, CTE_MAX_CHARS_POR_LINHA_DETALHE,
						CTE_MAX_LINHAS_DETALHE,
						0.150F,
						0.100F
						);
			}
			else
			{	// sumir com a caixaDetalhe
				// Only the multi-line detail view is hidden here; etDetalhe is not changed.
				etDetalheMulti.setVisibility(View.GONE);
			}

		    // ---------- CONFIGURAR AS IMAGENS ----------------
			Context ctx = context;
			BtnBmp bmpb = new BtnBmp(ctx.getResources());
			switch (mTipoMsg)
			{
				case CTE_Tipo_MSG_SIMNAO_MSG_LIVRE:
				{
					ivTipo.setImageResource(R.drawable.img_trc_interrogacao_100_100_4px_trux);

					Rect finalRect1 = new Rect(rectBotoes);
					Rect finalRect2 = new Rect(rectBotoes);
					Rect finalRect3 = new Rect(rectBotoes);

					int gap = PxDpUtil.convertMMToPx(1.5F, context).x;
					int larguraDisponivel = rectBotoes.width() - (gap * 2);
					// Two gaps are removed before the width is split in three. Example: width 300
					// and gap 10 give 280 / 3 = 93, so the rects span 0–93, 103–196 and 206–300.
					int larguraBtn1 = larguraDisponivel / 3;

					finalRect1.right = finalRect1.left + larguraBtn1;
					finalRect2.left = finalRect1.right + gap;
					finalRect2.right = finalRect2.left + larguraBtn1;
					finalRect3.left = finalRect2.right + gap;
					// The last button reaches the right edge, so it absorbs the rounding
					// remainder.
					finalRect3.right = rectBotoes.right;

					// Left to right: NÃO on btn2, MSG on btn3, SIM on btn1.
					ConfiguraBotao(ctx, btn2, btn2_img, btn2_txt,
							bmpb.getDrawBmpBtn3D_Vermelho(),
							finalRect1, "NÃO", R.drawable.img_down_falha_trux);

					ConfiguraBotao(ctx, btn3, btn3_img, btn3_txt,
							bmpb.getDrawBmpBtn3D_Amarelo(),
							finalRect2, "MSG", R.drawable.img_trux_chat);

					ConfiguraBotao(ctx, btn1, btn1_img, btn1_txt,
							bmpb.getDrawBmpBtn3D_Verde(),
							finalRect3, "SIM",  R.drawable.img_down_ok_trux);

					btn3.setVisibility(View.VISIBLE);

					btn2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AcionaNao();
						}
					});

					btn3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AcionaMensagem();
						}
					});

					btn1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AcionaSim();
						}
					});

					TocaBeep();
                	break;
				}

				// ------------------------------
				case CTE_Tipo_SIMNAOx:
				case CTE_Tipo_MSG_SIMNAO_PARA_SOS:
				{
					if( mTipoMsg.equals(EnumTipoMsgTrux.CTE_Tipo_MSG_SIMNAO_PARA_SOS) )
					{
						ivTipo.setImageResource(R.drawable.ic_trux_doctor);
					}
					else
					{
						ivTipo.setImageResource(R.drawable.img_trc_interrogacao_100_100_4px_trux);
					}

					Rect finalRect1 = new Rect(rectBotoes);
					Rect finalRect2 = new Rect(rectBotoes);
					int gap = PxDpUtil.convertMMToPx(2F, context).x;
					// The strip is split at its center with a 2 mm gap. Example: width 600 with a
					// 20 px gap gives 0–290 for NÃO and 310–600 for SIM.
					finalRect1.right = rectBotoes.centerX() - gap / 2;
					finalRect2.left = rectBotoes.centerX() + gap / 2;

					ConfiguraBotao(ctx, btn2, btn2_img, btn2_txt,
							bmpb.getDrawBmpBtn3D_Vermelho(),
							finalRect1, "NÃO", R.drawable.img_down_falha_trux);

					ConfiguraBotao(ctx, btn1, btn1_img, btn1_txt,
							bmpb.getDrawBmpBtn3D_Verde(),
							finalRect2, "SIM",  R.drawable.img_down_ok_trux);

					btn2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AcionaNao();
						}
					});
					btn1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AcionaSim();
						}
					});

					TocaBeep();
					break;
				}

				case CTE_Tipo_OK:
				{
					ivTipo.setImageResource(R.drawable.ic_menu_100_preto_infos_trux);
					// ConfiguraBotao1 narrows the single button to 58% of the strip width and
					// centers it.
					ConfiguraBotao1(ctx,
						bmpb.getDrawBmpBtn3D_Azul(),
						btn1, btn1_img, btn1_txt,
						rectBotoes, "OK",  R.drawable.img_down_ok_trux);
					btn2.setVisibility(View.GONE);
					btn1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AcionaOk();
						}
					});
					TocaBeep();
					break;
				}
				case CTE_Tipo_Temporaria:
				{
					 ivTipo.setImageResource(R.drawable.ic_menu_100_preto_relogio_1px);

					// With both buttons gone, only the timeout below can close the popup, apart
					// from a new popup or fechaPorComandoTrux.
					btn1.setVisibility(View.GONE);
					btn2.setVisibility(View.GONE);
					// sem aceitar toques

					TocaBeep();
					
					mHandler.postDelayed( new Runnable() {
		                @Override
		                public void run() {
		                	// FechaSeAberto cancels this runnable and sets the window to null, so
		                	// the runnable only fires for the popup that posted it. It dismisses
		                	// without clearing PopupWLocal, then reports onTimeout.
		                	if( PopupWLocal == null ) return;
		                    if( PopupWLocal.isShowing() )
		                    {
		                    	PopupWLocal.dismiss();
		                        if (listenerExterno != null) listenerExterno.onTimeout();
		                    }
		                }
		            }, CTE_TIMEOUT_TEMPORARIA_MS );
					break;
				}
				case CTE_Tipo_ALERTA:
				{
					 ivTipo.setImageResource(R.drawable.img_alerta_exclamacao_vm_am_150px);
					 ConfiguraBotao1(ctx,
						bmpb.getDrawBmpBtn3D_Amarelo(),
						btn1, btn1_img, btn1_txt,
						rectBotoes, "OK",  R.drawable.img_down_ok_trux);
					 btn2.setVisibility(View.GONE);
					 btn1.setOnClickListener(new View.OnClickListener() {
						 @Override
						 public void onClick(View v) {
							 AcionaOk();
						 }
					 });
	                 // The alert starts the alarm sound instead of calling TocaBeep.
	                 IniciaAlarme();
					break;
				}
			}

			// The window is screen-sized, so centering it with zero offsets covers the whole
			// display.
			PopupWLocal.showAtLocation(popupView, Gravity.CENTER, 0, 0); // full-screen, centro
		} 
		catch (Throwable e) 
		{
		     e.printStackTrace();
		}
	}
	
	private static void ConfiguraBotao1(
			Context context,
			Drawable bmpFundoBotao,
			FrameLayout frlBotao,
			ImageView iv,
			AutoSizeTextView txt,
			Rect rectBtn,
			String txtBtn,
			int IdResImagem)
	{
		// Botao unico limitado a uma fracao da largura, centralizado
		Rect finalRect = new Rect(rectBtn);
		float limiteMaxBotao = 0.58F;
		// Since finalRect starts equal to rectBtn, any positive width is narrowed. Example: width
		// 500 gives a maximum of 290, so the button spans 105–395 around center 250.
		int larguramMaxBotaoUnico = (int)( rectBtn.width()* limiteMaxBotao );
		if( finalRect.width() > larguramMaxBotaoUnico )
		{
			int sobra = larguramMaxBotaoUnico/2;
			finalRect.left  = rectBtn.centerX() - sobra;
			finalRect.right = rectBtn.centerX() + sobra;
		}

		ConfiguraBotao(context, frlBotao, iv, txt,
				bmpFundoBotao,
				finalRect, txtBtn,  IdResImagem);
	}

	/**
	 * Returns true only if a popup is showing and its ID equals mMsgId; otherwise, or on any
	 * exception, nothing is closed and it returns false.
	 */
	public static boolean fechaPorComandoTrux(int mMsgId)
	{
		
		try
		{
			if( PopupWLocal == null ) return false;  // nao tem nenhuma mensagem aberta
			if( !(PopupWLocal.isShowing()) ) return false; // nao esta visivel
			if( mMsgIdAtual != mMsgId ) return false;  // ID diferente da mensagem atual
			
			// Fechar a mensagem atual de ID correspondente, sob comando do trux
			mFechandoPorComandoTrux = true;
			PopupWLocal.dismiss();
			// Set to null so that isShowingAndNotNull returns false and a later FechaSeAberto has
			// nothing to dismiss.
			PopupWLocal = null;
			mMsgIdAtual = -1;
			return true;
		}
		catch( Throwable t )
		{
			return false;
		}
	}
	
	/**
	 * Makes the button, its icon and its label visible, sets the icon, and leaves the sizing and
	 * background to BtnUtil with opaque black text.
	 */
	private static void ConfiguraBotao
	(
			Context pContext,
			FrameLayout frlBtn,
			ImageView ivBtn, 
			AutoSizeTextView txtBtn,
			Drawable bmpBotao,
			Rect rectBtn,
			String TextoBotao,
			final int idImagemBotao
	)
	{
		frlBtn.setVisibility(View.VISIBLE);
		ivBtn.setVisibility(View.VISIBLE);
		txtBtn.setVisibility(View.VISIBLE);
		ivBtn.setImageResource(idImagemBotao); 
		
		BtnUtil.AjustaBotaoImageTextoHorizontal(pContext, frlBtn, txtBtn, ivBtn, bmpBotao, TextoBotao, rectBtn, 0xFF000000);
	}
	
	/**
	 * The window is closed and its field set to null before the callback runs, so a new popup
	 * opened from onOk is not closed by this method.
	 */
	private static void AcionaOk()
	{
		TocaBeep();
		FechaSeAberto();
		if( listenerExterno != null ) listenerExterno.onOk();
	}
	
	private static void AcionaMensagem()
	{
		TocaBeep();
		FechaSeAberto();
		if( listenerExterno != null ) listenerExterno.onMensagem();
	}
	
	/**
	 * True only when a window exists and is showing; any exception gives false.
	 */
	public static boolean isShowingAndNotNull()
	{
		try
		{
			if( PopupWLocal == null ) return false;
			if( !PopupWLocal.isShowing() ) return false;
			return true;
		}
		catch( Exception e )
		{
			return false;
		}
	}
	
	private static void AcionaSim()
	{
		TocaBeep();
		FechaSeAberto();
		if( listenerExterno != null ) listenerExterno.onSim();
	}
	
	/**
	 * Plays the failure sound instead of the common key beep, then closes and reports onNao.
	 */
	private static void AcionaNao()
	{
		TocaFalha();
		FechaSeAberto();
		if( listenerExterno != null ) listenerExterno.onNao();
	}
		
	/**
	 * Removes every callback and message on the shared handler, not just the timeout. If dismiss
	 * throws, the error is ignored and PopupWLocal keeps the old window.
	 */
	private static void FechaSeAberto()
	{
		try
		{
			mHandler.removeCallbacksAndMessages(null); // cancela qqer timeout
			if( PopupWLocal != null )
			{
				if( PopupWLocal.isShowing() ) PopupWLocal.dismiss();
			}
			PopupWLocal = null;
		}
		catch( Throwable t )
		{}
		return;		
	}

	/**
	 * Sound errors are ignored so that a sound failure never stops a popup from opening or
	 * closing.
	 */
	private static void TocaBeep()
	{
		try
		{
			Som.PlayEvento( EnumTipoTeclado.opTeclaComum );
		}
		catch( Throwable t )
		{}
	}

	private static void TocaFalha()
	{
		try
		{
			Som.PlayEvento( EnumTipoTeclado.opFalhaOperacao );
		}
		catch( Throwable t )
		{}
	}

	private static void IniciaAlarme()
	{
		try
		{
			Som.playSound(Sounds.ALARME_POLICIA);
		}
		catch( Throwable t )
		{
		}
	}

	private static void ParaAlarmeSeNecessario()
	{
	}

	/**
	 * Greedy word wrap: words are added to the current line while they fit in tamQuebra
	 * characters, counting the joining space, and the line is flushed when the next word does not
	 * fit.
	 */
	private static String QuebraEmLinhas(String texto, int tamQuebra)
	{
		if (texto == null) return "";
		// Text within the limit is returned unchanged, even if it contains newlines.
		if (texto.length() <= tamQuebra) return texto;

		StringBuilder textoFinal = new StringBuilder();
		StringBuilder linhaAtual = new StringBuilder();

		// Splits only on single spaces; newlines already in the text stay inside words and count
		// toward their length.
		String[] palavras = texto.split(" ");

		for (String palavra : palavras)
		{
			// Palavras quebradas (um por vez)
			while (palavra.length() > tamQuebra)
			{
				if (linhaAtual.length() > 0)
				{
					textoFinal.append(linhaAtual).append("\n");
					linhaAtual.setLength(0);
				}
				textoFinal.append(palavra.substring(0, tamQuebra)).append("\n");
				palavra = palavra.substring(tamQuebra);
			}

			// Colocar na atual
			if (linhaAtual.length() == 0)
			{
				linhaAtual.append(palavra);
			}
			else
			{
				// The +1 accounts for the joining space. Example: "CONFIRMA O" (10) plus "PEDIDO"
				// (6) needs 17, which is over 14, so a new line starts.
				if (linhaAtual.length() + 1 + palavra.length() <= tamQuebra)
				{
					linhaAtual.append(" ").append(palavra);
				}
				else
				{
					textoFinal.append(linhaAtual).append("\n");
					linhaAtual.setLength(0);
					linhaAtual.append(palavra);
				}
			}
		}

		if (linhaAtual.length() > 0)
		{
			textoFinal.append(linhaAtual);
		}
		return textoFinal.toString();
	}

	/**
	 * The count is one more than the number of newlines; null or empty counts as 1 line.
	 */
	private static int ContaLinhas(String texto) {
		if (texto == null || texto.length() == 0) return 1;
		int linhas = 1;
		for (int i = 0; i < texto.length(); i++) {
			if (texto.charAt(i) == '\n') {
				linhas++;
			}
		}
		return linhas;
	}

	/**
	 * Ties keep the earlier line; the result is the sample line used to fit the font size.
	 */
	private static String MaiorLinha(String texto)
	{
		if (texto == null || texto.length() == 0) return "";
		String[] linhas = texto.split("\n");
		String maior = "";
		for (String linha : linhas) {
			if (linha.length() > maior.length()) {
				maior = linha;
			}
		}
		return maior;
	}

	/**
	 * The auto-size view only computes a font size, and its typeface is copied; the text itself is
	 * set on tvTarget, which is then shrunk until its measured height fits the box.
	 */
	private static void MontaTexto(
			AutoSizeTextView atvRef,
			TextView tvTarget,
			String tag,
			Rect rectNestaCaixa,
			String texto,
			int maxCharsPorLinha,
			int maxLinhas,
			float sizeMinPct,
			float sizeMaxPct)
	{

		AutoSizeTextView atv = atvRef;

		if (texto == null) texto = "";
		// A null box leaves both views unchanged; a box with zero or negative size hides tvTarget.
		if (rectNestaCaixa == null) return;

		if (rectNestaCaixa.width() <= 0 || rectNestaCaixa.height() <= 0)
		{
			tvTarget.setVisibility(View.GONE);
			return;
		}
		tvTarget.setVisibility(View.VISIBLE);

		String textoQuebrado = QuebraEmLinhas(texto, maxCharsPorLinha);
		int linhas = ContaLinhas(textoQuebrado);
		// The clamped count only sets the height slot for each line; the full wrapped text is
		// still set on tvTarget.
		if (linhas > maxLinhas) linhas = maxLinhas;
		if (linhas < 1) linhas = 1;

		String maiorLinha = MaiorLinha(textoQuebrado);

		// calcula tamanho no atv
		atv.setLayoutParams(LayoutUtil.NovoFrameLayout(rectNestaCaixa));
		atv.setTextScaleX(1.0F);
		// Fits the longest line into the full width and one line's share of the height. Example: a
		// box 200 px tall with 3 lines gives a 66 px slot per line.
		float tamanhoAtv = atv.calcRefitTextSize(tag,
				maiorLinha,
				rectNestaCaixa.width(),
				rectNestaCaixa.height() / linhas,
				sizeMinPct,
				sizeMaxPct,
				1000);

		// Mesmo tamanho no multiline
		tvTarget.setLayoutParams(LayoutUtil.NovoFrameLayout(rectNestaCaixa));
		tvTarget.setTypeface(atv.getTypeface());
		tvTarget.setTextScaleX(1.0F);
		tvTarget.setSingleLine(false);
		// Lines beyond maxLinhas are not shown, so wrapped text longer than the limit is not
		// displayed in full.
		tvTarget.setMaxLines(maxLinhas);
		tvTarget.setLineSpacing(0.0F, 1.05F);
		tvTarget.setIncludeFontPadding(false);
		tvTarget.setPadding(0, 0, 0, 0);

		// Começa no tamanho calculado no atv
		tvTarget.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanhoAtv);
		tvTarget.setText(textoQuebrado);

		// Exact width with unlimited height lets the view report the full height the wrapped text
		// needs at the current size.
		int wSpec = View.MeasureSpec.makeMeasureSpec(rectNestaCaixa.width(), View.MeasureSpec.EXACTLY);
		int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		tvTarget.measure(wSpec, hSpec);

		// Reduzir incremental se estiver estourando altura (nunca deixa cortar)
		float tamAtual = tamanhoAtv;
		int guard = 0;
		// Shrinks by 1 px per step, down to 8 px and for at most 200 steps. Example: a start of 40
		// px that first fits at 34 px takes 6 steps; at 8 px the text may still be taller than the
		// box.
		while (tvTarget.getMeasuredHeight() > rectNestaCaixa.height() && tamAtual > 8f && guard < 200)
		{
			tamAtual -= 1f;
			if (tamAtual < 8f)
			{
				tamAtual = 8f;
			}
			tvTarget.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamAtual);
			tvTarget.measure(wSpec, hSpec);
			guard++;
		}

		String msgLOG = "MontaTexto " + tag + " linhas=" + linhas + " rectH=" + rectNestaCaixa.height() + " sizeIni=" + tamanhoAtv + " sizeFim=" + tamAtual + " medidoH=" + tvTarget.getMeasuredHeight() + " ajustes=" + guard;

		// Logs the starting and final sizes, the measured height and the number of steps so sizing
		// can be checked in the log.
		Lg.LoggerCONTROL(true, 1, 2, "yyyTRUX_DLG", msgLOG );

	}

}
