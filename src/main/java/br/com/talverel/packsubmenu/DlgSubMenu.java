/*
 * Shows a popup menu of up to twelve buttons, lettered A to L, arranges them in a grid chosen by
 * the menu type, and reports the user's choice to an OnDlgSubMenuListener. ShowFunction stores the
 * button records and configuration, starts an optional countdown thread, computes every rectangle
 * in ResizeTela_RectBase, paints the selection highlight and shows the PopupWindow that the
 * constructor built once. A tap on a button's image or text ends in TrataMenuClick_ComSom. So do
 * the external ENTER key and, on direct-trigger types, the INC and DEC keys, while ESCAPE and the
 * timeout only close the menu. The countdown thread and the UI thread share miCntTimeOutSegundos
 * under this object's lock and talk only through mHandlerUpdateVidro messages; mMotivoDismiss
 * records why the popup closed, so the dismiss listener can tell an unexplained close from a
 * click, a timeout or a forced close.
 */
package br.com.talverel.packsubmenu;

import static br.com.talverel.libSom.EnumTipoTeclado.opBeepCurto;
import static br.com.talverel.libSom.EnumTipoTeclado.opTecCancelar;
import static br.com.talverel.packBean.EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_BLACKBOX;
import static br.com.talverel.packBean.EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO;
import static br.com.talverel.packBean.EnumTipoBotao.CTE_BOTAO_NAO_EXISTE;
import static br.com.talverel.packBean.EnumTipoBotao.CTE_BOTAO_SOMENTE_TEXTO;
import static br.com.talverel.packBean.EnumTipoBotao.CTE_BOTAO_TEXTO_COM_IMAGEM;
import static br.com.talverel.packsubmenu.EnumSubMenuCancelOrigem.CTE_ESC_FROM_DROID_BACK_BUTTON;
import static br.com.talverel.packsubmenu.EnumSubMenuMotivoDismiss.CTE_MOTIVO_DISMISS_BACK_DO_DROID;
import static br.com.talverel.packsubmenu.EnumSubMenuMotivoDismiss.CTE_MOTIVO_DISMISS_BOTAO_INDEFINIDO;
import static br.com.talverel.packsubmenu.EnumSubMenuMotivoDismiss.CTE_MOTIVO_DISMISS_FORCADO_EXTERNO;
import static br.com.talverel.packsubmenu.EnumSubMenuMotivoDismiss.CTE_MOTIVO_DISMISS_TECLA_QUALQUER;
import static br.com.talverel.packsubmenu.EnumSubMenuMotivoDismiss.CTE_MOTIVO_DISMISS_TIMEOUT;
import static br.com.talverel.packsubmenu.EnumTipoSubMenu.CTE_SUB_MENU_INDEFINIDO;
import static br.com.talverel.packUtilsTotem.PxDpUtil.convertDpToPixel;
import static br.com.talverel.pakLayout.LayoutUtil.NovoFrameLayout;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libBotaoSlice.TRegBotao;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libTimer.OnTimerSimplesListener;
import br.com.talverel.libTimer.TimerThreadSimples;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packBean.EnumTipoBotao;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.pakLayout.RectUtil;

/**
 * One instance is reused for every show: the constructor inflates the views and wires the clicks
 * once, and each ShowFunction refills the fields and view contents, so state from an earlier show
 * lasts until it is overwritten.
 */
public class DlgSubMenu {	
	
	/**
	 * Value parked in the countdown counter when no timeout is running or once it has fired. Being
	 * far below zero, the tick check against the limit cannot pass again soon; for example, with a
	 * 10 second limit the counter would have to climb from -20000 all the way back to 10.
	 */
	private static final int CTE_TIMEOUT_INVALIDO = -20 * 1000;

	/**
	 * Message what codes sent by the timer thread to mHandlerUpdateVidro: 1 closes the menu as
	 * timed out, and 2 redraws the title with the remaining seconds carried in arg1.
	 */
	private static final int opMainUI_Fechar_Por_Timeout = 1;
	private static final int opMainUI_MostrarRegressivo  = 2;

	/**
	 * Caller's id for the menu, set by each ShowFunction and read through getiMenuID; it stays -1
	 * until the first show.
	 */
	private				 int iMenuID = -1;										// meu ID de menu

	/**
	 * Why the popup last closed. MostraTelaNoVidro resets it to BOTAO_INDEFINIDO right before each
	 * show, and every close path in this class sets another value before dismissing, so onDismiss
	 * treats a reason that is still undefined as a close from outside these paths and reports it
	 * as a back-button cancel.
	 */
	private		  EnumSubMenuMotivoDismiss mMotivoDismiss = CTE_MOTIVO_DISMISS_BOTAO_INDEFINIDO;
	
	/**
	 * Inflated content of the popup and the PopupWindow that holds it; both are created once in
	 * the constructor and reused by every show.
	 */
	private	View popUpView                  = null;
	private PopupWindow PopupWindowGlobal   = null;
	/**
	 * Whole display area in pixels, rebuilt from the DisplayMetrics on each layout pass. It
	 * becomes the popup size when clicks outside the menu are not allowed.
	 */
	private Rect RectVidro					= null;

	/**
	 * Default button background, used when a record has no drawable of its own, and the highlight
	 * background for the selected index; with a null highlight the selected button looks like the
	 * others.
	 */
	private	Drawable mDrawableFundoBotaoComum;
	private	Drawable mDrawableSelected;

	/**
	 * Current layout type. It drives the grid in ResizeTela_RectBase, the wrap count in
	 * IncDecIndice and whether the external keys move the selection or fire fixed buttons.
	 */
	private EnumTipoSubMenu	  mTipoMenu       = CTE_SUB_MENU_INDEFINIDO;
	/**
	 * Button records for positions A to L, which are indexes 0 to 11 in clicks and in the
	 * selection. Any of them may be null, and K and L are null when the ten-button ShowFunction is
	 * used.
	 */
	private TRegBotao		  mRegBotao_A;
	private TRegBotao		  mRegBotao_B;
	private TRegBotao		  mRegBotao_C;
	private TRegBotao		  mRegBotao_D;
	private TRegBotao		  mRegBotao_E;
	private TRegBotao		  mRegBotao_F;
	private TRegBotao		  mRegBotao_G;
	private TRegBotao		  mRegBotao_H;
	private TRegBotao		  mRegBotao_I;
	private TRegBotao		  mRegBotao_J;
	private TRegBotao		  mRegBotao_K;
	private TRegBotao		  mRegBotao_L;
	
	/**
	 * Kind of each button as decided by BotaoExiste on each show. It controls what SetaValores
	 * fills in, whether Resize_Visible_Botao shows or hides the views, and whether
	 * SetaFundoDrawable touches them.
	 */
	private EnumTipoBotao	  bBot_A_Existe;
	private EnumTipoBotao	  bBot_B_Existe;
	private EnumTipoBotao	  bBot_C_Existe;
	private EnumTipoBotao	  bBot_D_Existe;
	private EnumTipoBotao	  bBot_E_Existe;
	private EnumTipoBotao	  bBot_F_Existe;
	private EnumTipoBotao	  bBot_G_Existe;
	private EnumTipoBotao	  bBot_H_Existe;
	private EnumTipoBotao	  bBot_I_Existe;
	private EnumTipoBotao	  bBot_J_Existe;
	private EnumTipoBotao	  bBot_K_Existe;
	private EnumTipoBotao	  bBot_L_Existe;
	
	private Context mContext = null;
	
	/**
	 * Ticks counted since the last reset. It is shared between the timer thread and the UI thread,
	 * and every write is made while holding this object's lock.
	 */
	private int					    miCntTimeOutSegundos;
	/**
	 * Countdown worker. It is replaced on each show that has a timeout, and it is stopped on
	 * close, on dismiss and on a show without a timeout.
	 */
	private TimerThreadSimples 	    mTimerSimples;
	
	/**
	 * Configuration of the current show: title, colours, timeout, vertical share, forced rect,
	 * outside-click rule and button margin weight.
	 */
	private TRegCfgSubMenu  mRegCfgSubMenu;
	/**
	 * Index 0 to 11 of the highlighted button; INC and DEC move it and ENTER fires it.
	 */
	private int										iIndSelected;
	/**
	 * Receiver of onClick and onCancel. It may be null, in which case clicks still play sounds and
	 * close the menu but nothing is reported.
	 */
	private	OnDlgSubMenuListener	         	    listenerExterno;
	
	/**
	 * Rounded background behind the whole menu, laid out on RectFundo.
	 */
	private View							mView_FundoView_Soh_Menu;
	
	/**
	 * Title strip background and title text, visible only when the configuration has a title.
	 */
	private View							mView_FundoTitulo;
	private AutoSizeTextView								mText_Titulo;	
	
	/**
	 * Image and text view of each button. Both views of a button share its index and record in
	 * their click handlers.
	 */
	private ImageView						btn_Image_A;
	private AutoSizeTextView								btn_Texto_A;
	
	private ImageView						btn_Image_B;
	private AutoSizeTextView								btn_Texto_B;
	
	private ImageView						btn_Image_C;
	private AutoSizeTextView								btn_Texto_C;
	
	private ImageView						btn_Image_D;
	private AutoSizeTextView								btn_Texto_D;
	
	private ImageView						btn_Image_E;
	private AutoSizeTextView								btn_Texto_E;
	
	private ImageView						btn_Image_F;
	private AutoSizeTextView								btn_Texto_F;
	
	private ImageView						btn_Image_G;
	private AutoSizeTextView								btn_Texto_G;
	
	private ImageView						btn_Image_H;
	private AutoSizeTextView								btn_Texto_H;
	
	private ImageView						btn_Image_I;
	private AutoSizeTextView								btn_Texto_I;
	
	private ImageView						btn_Image_J;
	private AutoSizeTextView								btn_Texto_J;
	
	private ImageView						btn_Image_K;
	private AutoSizeTextView								btn_Texto_K;
	
	private ImageView						btn_Image_L;
	private AutoSizeTextView								btn_Texto_L;
	
	/**
	 * Cell of each button in popup coordinates. Every layout pass replaces them with fresh zero
	 * rects, so a button the type does not place keeps an empty cell; RefreshSelected reads them
	 * later.
	 */
	private Rect Rect_A = new Rect();
	private Rect Rect_B = new Rect();
	private Rect Rect_C = new Rect();
	private Rect Rect_D = new Rect();
	private Rect Rect_E = new Rect();
	private Rect Rect_F = new Rect();
	private Rect Rect_G = new Rect();
	private Rect Rect_H = new Rect();
	private Rect Rect_I = new Rect();
	private Rect Rect_J = new Rect();
	private Rect Rect_K = new Rect();
	private Rect Rect_L = new Rect();

	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates this object. The timer thread only posts messages here, and all popup and view
	 * changes happen in handleMessage; any Throwable from that work is swallowed.
	 */
	private final Handler mHandlerUpdateVidro = new Handler() {
		@Override
		public void handleMessage(Message aMsg) {
			try{	
				switch ( aMsg.what ) {
				// A UI pode ser  atualizada a toda com a main UI.
				case opMainUI_Fechar_Por_Timeout:
					// The reason is set before FechaMenuDeFato, so onDismiss sees a defined reason
					// and skips its back-button cancel; a timeout therefore produces no listener
					// call in this class.
					Som.PlayEvento(opTecCancelar);
					mMotivoDismiss = CTE_MOTIVO_DISMISS_TIMEOUT;
					FechaMenuDeFato();
					break;
					
				case opMainUI_MostrarRegressivo:
					// arg1 holds the seconds left, which the timer thread computed as the limit
					// minus the ticks counted.
					RefreshTituloMenu( aMsg.arg1 );
					break;
				}
			} catch (Throwable ignored) { }
		}
	};
	
	// ##################################################################000
	private void RefreshTituloMenu( int iSegundosNoVisor ){
		// With a timeout the remaining seconds are appended in parentheses; for example, title
		// Menu and 7 give "Menu ( 7 )". Without one, the plain title is shown. This needs
		// mRegCfgSubMenu and the title view, so it only makes sense after a ShowFunction.
		String strTituloFinal;
		String strTituloMenu = mRegCfgSubMenu.getStrTituloMenu();

		if ( mRegCfgSubMenu.isTemTimeOutFechamento() ){
			strTituloFinal = strTituloMenu + " ( " + iSegundosNoVisor +" )";
		} else {
			strTituloFinal = strTituloMenu;
		}	
		
		mText_Titulo.setText( strTituloFinal );
	}
	// ##################################################################000
	private void sendMsg_What_Tipo_ParaMainUI( int iMainUI_Tipo , int ArgExtra ){
		// arg1 carries the extra value (the seconds left, or -1 for the close code) and arg2 is
		// always -1. sendToTarget queues the message on the handler's thread.
		Message msg2Main = mHandlerUpdateVidro.obtainMessage(iMainUI_Tipo , ArgExtra ,-1);
		msg2Main.sendToTarget();
	}

	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	private void FechaMenuDeFato() {
		// Common close path. dismiss fires the OnDismissListener, which also stops the timer. The
		// counter is then parked under the lock, so a tick already under way cannot reach the
		// limit, and the timer is stopped here as well. Callers set mMotivoDismiss first so that
		// the dismiss is not taken for a back-button cancel.
		PopupWindowGlobal.dismiss();
		synchronized ( this ) { miCntTimeOutSegundos = CTE_TIMEOUT_INVALIDO; }
		if ( mTimerSimples != null )
			mTimerSimples.stopDestroy();
	}
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	
	public int getiMenuID(){
		return iMenuID;
	}
		
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	private void ForcaHide_SemSom_NAO_CHAMAR_DIRETO(){
		// Forced close. The reason is set first, so onDismiss skips onCancel, and no sound plays
		// here; BotaoExterno_ESCAPE plays the cancel sound before calling this.
		mMotivoDismiss = CTE_MOTIVO_DISMISS_FORCADO_EXTERNO;
		FechaMenuDeFato();
		return;	
	}
	
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	private void SetaValores( AutoSizeTextView Texto , ImageView Image  , EnumTipoBotao eBotaoEx , 
															 TRegBotao mRegBotao ){
		// Copies the record's text, and for the image kind also its bitmap, into the views. A
		// missing button leaves its views as an earlier show left them, and Resize_Visible_Botao
		// hides them later.
		switch (eBotaoEx) {
		case CTE_BOTAO_NAO_EXISTE:
			break;
			
		case CTE_BOTAO_SOMENTE_TEXTO:
			Texto.setText(mRegBotao.getStrTextoBotao());
			break;

		case CTE_BOTAO_TEXTO_COM_IMAGEM:
			Texto.setText(mRegBotao.getStrTextoBotao());
			Image.setImageBitmap(mRegBotao.getBmpImageBotao());
			break;

		default:
			break;
		} 		
	}
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	private void SetaFundoDrawable( int indice , ImageView Image  , AutoSizeTextView Texto , Rect mRect ,  
									EnumTipoBotao eBotaoEx , TRegBotao mRegBotao ){
		// Picks the background for an existing button. It uses the highlight when indice equals
		// iIndSelected and a highlight drawable exists, else the record's own drawable, else the
		// common one. Both text kinds go through BtnUtil.AjustaBotaoImageTexto with the button's
		// current cell, so the Rect fields must already hold the layout from ResizeTela_RectBase.
		switch (eBotaoEx) {
		case CTE_BOTAO_NAO_EXISTE:
			break;

		case CTE_BOTAO_TEXTO_COM_IMAGEM:
		case CTE_BOTAO_SOMENTE_TEXTO:
			
			Drawable DrawFundo;
			if ( indice == iIndSelected
			&&	 mDrawableSelected != null){
				DrawFundo = mDrawableSelected; 
			} else if (mRegBotao.getDrawFundo() == null) {
				 DrawFundo = mDrawableFundoBotaoComum;
			} else {
				DrawFundo = mRegBotao.getDrawFundo();
			}
			BtnUtil.AjustaBotaoImageTexto(mContext , Texto , Image , DrawFundo , mRegBotao.getStrTextoBotao(), mRect, mRegCfgSubMenu.getiCor_Letra() );
		break;

		default:
			break;
		} 		
	}
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	
	private EnumTipoBotao BotaoExiste( TRegBotao mRegBotao ){
		// A button exists only if it has text. A null record, null text or text flagged by
		// StringUtilTotem.StringVazia all give NAO_EXISTE. When text is present, the bitmap
		// decides the kind; for example, text with no bitmap gives SOMENTE_TEXTO.
		if ( mRegBotao == null) return CTE_BOTAO_NAO_EXISTE; 
		if ( mRegBotao.getStrTextoBotao() == null) return CTE_BOTAO_NAO_EXISTE;
		if (StringUtilTotem.StringVazia(mRegBotao.getStrTextoBotao() ))  return CTE_BOTAO_NAO_EXISTE;
		// o texto tem que estar preenchido sempre.
		// sem imagem, o botao eh somente texto
		if (mRegBotao.getBmpImageBotao() == null) return CTE_BOTAO_SOMENTE_TEXTO;
		
		return CTE_BOTAO_TEXTO_COM_IMAGEM;
	}		
	// ==============================================================
	// criador. buscaremos os elementos de Id Externos
	public DlgSubMenu( Context mContext ) {

		// The context is kept for the dp and mm conversions, colour lookups and BtnUtil calls made
		// during layout.
		this.mContext = mContext;
		
        LayoutInflater eInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent; its parts get their sizes later from the
        // NovoFrameLayout params set in ResizeTela_RectBase.
        popUpView = eInflater.inflate(R.layout.dialog_submenu_custom, null);

		PopupWindowGlobal = new PopupWindow( mContext );
		PopupWindowGlobal.setContentView(popUpView);
		PopupWindowGlobal.setBackgroundDrawable(new BitmapDrawable());
		PopupWindowGlobal.setFocusable( false );

		// Runs on every dismiss, whatever started it. It stops the timer. Then, only when a
		// listener exists and the reason is still BOTAO_INDEFINIDO, it plays the cancel sound,
		// records BACK_DO_DROID and calls onCancel with the back-button origin. Changing the
		// reason stops a further dismiss from reporting again until the next show resets it.
		PopupWindowGlobal.setOnDismissListener(
				new OnDismissListener() {
					@Override
					public void onDismiss() {
						// o timer podera ainda continuar rodando apos o dismiss... entao tem que ser desligado.
						if ( mTimerSimples != null )
							mTimerSimples.stopDestroy();
						
						// fechado sem motivo definido (botao back do droid): avisa o cancelamento
						if ( listenerExterno != null ){
							if (mMotivoDismiss.equals(CTE_MOTIVO_DISMISS_BOTAO_INDEFINIDO)){
								Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
								mMotivoDismiss = CTE_MOTIVO_DISMISS_BACK_DO_DROID;
								listenerExterno.onCancel( CTE_ESC_FROM_DROID_BACK_BUTTON );
							}
						}
					}
				});

		// Views are looked up once here and reused by every show.
		mView_FundoView_Soh_Menu    = popUpView.findViewById(R.id.sub_View_Fundo);
		mView_FundoTitulo        	= popUpView.findViewById(R.id.sub_View_Fundo_Titulo);
		mText_Titulo      	        = (AutoSizeTextView) popUpView.findViewById(R.id.sub_text_titulo);

		btn_Texto_A = (AutoSizeTextView) popUpView.findViewById(R.id.sub_btn_Texto_A);
		btn_Texto_B = (AutoSizeTextView) popUpView.findViewById(R.id.sub_btn_Texto_B);
		btn_Texto_C = (AutoSizeTextView) popUpView.findViewById(R.id.sub_btn_Texto_C);
		btn_Texto_D = (AutoSizeTextView) popUpView.findViewById(R.id.sub_btn_Texto_D);
		btn_Texto_E = (AutoSizeTextView) popUpView.findViewById(R.id.sub_btn_Texto_E);
		btn_Texto_F = (AutoSizeTextView) popUpView.findViewById(R.id.sub_btn_Texto_F);
		btn_Texto_G = (AutoSizeTextView) popUpView.findViewById(R.id.sub_btn_Texto_G);
		btn_Texto_H = (AutoSizeTextView) popUpView.findViewById(R.id.sub_btn_Texto_H);
		btn_Texto_I = (AutoSizeTextView) popUpView.findViewById(R.id.sub_btn_Texto_I);
		btn_Texto_J = (AutoSizeTextView) popUpView.findViewById(R.id.sub_btn_Texto_J);
		btn_Texto_K = (AutoSizeTextView) popUpView.findViewById(R.id.sub_btn_Texto_K);
		btn_Texto_L = (AutoSizeTextView) popUpView.findViewById(R.id.sub_btn_Texto_L);
		
		btn_Image_A = (ImageView) popUpView.findViewById(R.id.sub_btn_Image_A);
		btn_Image_B = (ImageView) popUpView.findViewById(R.id.sub_btn_Image_B);
		btn_Image_C = (ImageView) popUpView.findViewById(R.id.sub_btn_Image_C);
		btn_Image_D = (ImageView) popUpView.findViewById(R.id.sub_btn_Image_D);
		btn_Image_E = (ImageView) popUpView.findViewById(R.id.sub_btn_Image_E);
		btn_Image_F = (ImageView) popUpView.findViewById(R.id.sub_btn_Image_F);
		btn_Image_G = (ImageView) popUpView.findViewById(R.id.sub_btn_Image_G);
		btn_Image_H = (ImageView) popUpView.findViewById(R.id.sub_btn_Image_H);
		btn_Image_I = (ImageView) popUpView.findViewById(R.id.sub_btn_Image_I);
		btn_Image_J = (ImageView) popUpView.findViewById(R.id.sub_btn_Image_J);
		btn_Image_K = (ImageView) popUpView.findViewById(R.id.sub_btn_Image_K);
		btn_Image_L = (ImageView) popUpView.findViewById(R.id.sub_btn_Image_L);
		
		// The image and text of the same button report the same index and record, with VIDRO as
		// the origin and no extra object. The record field is read when the tap happens, so it is
		// always the one from the latest show.
		btn_Image_A.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "bot A" , 0 , mRegBotao_A , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Image_B.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "bot B" , 1 , mRegBotao_B , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Image_C.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "bot C" , 2 , mRegBotao_C , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Image_D.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "bot D" , 3 , mRegBotao_D , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Image_E.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "bot E" , 4 , mRegBotao_E , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Image_F.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "bot F" , 5 , mRegBotao_F , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Image_G.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "bot G" , 6 , mRegBotao_G , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Image_H.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "bot H" , 7 , mRegBotao_H , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Image_I.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "bot I" , 8 , mRegBotao_I , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Image_J.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "bot J" , 9 , mRegBotao_J , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Image_K.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "bot K" , 10, mRegBotao_K , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Image_L.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "bot L" , 11, mRegBotao_L , CTE_ORIGEM_CLICK_VIDRO , null );}});
		
		btn_Texto_A.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "text A" , 0, mRegBotao_A , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Texto_B.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "text B" , 1, mRegBotao_B , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Texto_C.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "text C" , 2, mRegBotao_C , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Texto_D.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "text D" , 3, mRegBotao_D , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Texto_E.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "text E" , 4, mRegBotao_E , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Texto_F.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "text F" , 5, mRegBotao_F , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Texto_G.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "text G" , 6, mRegBotao_G , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Texto_H.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "text H" , 7, mRegBotao_H , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Texto_I.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "text I" , 8, mRegBotao_I , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Texto_J.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "text J" , 9, mRegBotao_J , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Texto_K.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "text K" , 10,mRegBotao_K , CTE_ORIGEM_CLICK_VIDRO , null );}});
		btn_Texto_L.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			TrataMenuClick_ComSom( "text L" , 11,mRegBotao_L , CTE_ORIGEM_CLICK_VIDRO , null );}});
		
	}
	// ##################################################################000
	
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	public boolean ShowFunction( DisplayMetrics mMetrics , 
								Context mContext , 
								TRegCfgSubMenu mRegCfgSubMenu0 ,
								int iMenuID0 ,
								Drawable mDrawableFundoBotaoComum0 , 
								EnumTipoSubMenu mTipoMenu0 , // dimensionamento
								Drawable mDrawableSelected0 , int iIndSelected0 , 
								TRegBotao mRegBotao_A0, TRegBotao mRegBotao_B0, TRegBotao mRegBotao_C0, TRegBotao mRegBotao_D0, TRegBotao mRegBotao_E0, 
								TRegBotao mRegBotao_F0, TRegBotao mRegBotao_G0, TRegBotao mRegBotao_H0, TRegBotao mRegBotao_I0, TRegBotao mRegBotao_J0,											
								OnDlgSubMenuListener listenerExterno0 ){
		
		// Ten-button form: it forwards null for K and L, which BotaoExiste then marks as missing.
		return ShowFunction( mMetrics , mContext , mRegCfgSubMenu0,   iMenuID0 , 
				 mDrawableFundoBotaoComum0, mTipoMenu0,   mDrawableSelected0,  iIndSelected0, 
				 mRegBotao_A0,  mRegBotao_B0,  mRegBotao_C0,  mRegBotao_D0, mRegBotao_E0,
				 mRegBotao_F0,  mRegBotao_G0,  mRegBotao_H0,  mRegBotao_I0,  mRegBotao_J0,
				 null , null ,
				 listenerExterno0 );
	}
	
	/**
	 * Loads a new menu into the reused popup and shows it. It returns true once the popup is shown
	 * and false when any Exception escapes from setup, layout or show. The order matters: records
	 * before BotaoExiste, kinds before SetaValores and layout, layout before RefreshSelected
	 * (which reads the Rect fields), and the show last.
	 */
	public boolean ShowFunction( DisplayMetrics mMetrics , 
								Context mContext , 
								TRegCfgSubMenu mRegCfgSubMenu0 ,
								int iMenuID0 ,
								Drawable mDrawableFundoBotaoComum0 , 
								EnumTipoSubMenu mTipoMenu0 ,
								Drawable mDrawableSelected0 , int iIndSelected0 , 
								TRegBotao mRegBotao_A0, TRegBotao mRegBotao_B0, TRegBotao mRegBotao_C0, TRegBotao mRegBotao_D0, TRegBotao mRegBotao_E0, 
								TRegBotao mRegBotao_F0, TRegBotao mRegBotao_G0, TRegBotao mRegBotao_H0, TRegBotao mRegBotao_I0, TRegBotao mRegBotao_J0,
								TRegBotao mRegBotao_K0, TRegBotao mRegBotao_L0,
								OnDlgSubMenuListener listenerExterno0 ){
		
		try{
			
			Rect RectBase;
	
			this.iMenuID          = iMenuID0;
			this.listenerExterno  = listenerExterno0;
			this.mTipoMenu        = mTipoMenu0;
			this.mRegCfgSubMenu   = mRegCfgSubMenu0;
						
			// With a timeout, the counter goes back to zero and any earlier timer is stopped
			// before the new one starts, so the previous countdown thread does not keep ticking
			// into this show.
			if ( mRegCfgSubMenu.isTemTimeOutFechamento() ){
				ResetContadorTimeOut_SePrecisar();
	
				if ( mTimerSimples != null )
					mTimerSimples.stopDestroy();
				mTimerSimples = new TimerThreadSimples(  "timeout sub menu" , 1000 , true , new OnTimerSimplesListener() {
					
					@Override
					public void onTimer() {
						// Each tick, under the dialog's lock, adds one to the counter and posts
						// the seconds left. Once the count reaches the configured limit, it parks
						// the counter and posts the close. For example, with a limit of 3 the
						// ticks post 2, 1 and 0, and the third tick also posts the close, so the
						// title shows ( 0 ) just before the popup goes.
						if ( mRegCfgSubMenu.isTemTimeOutFechamento() ){
							synchronized ( DlgSubMenu.this ) {
							miCntTimeOutSegundos++;
							sendMsg_What_Tipo_ParaMainUI( opMainUI_MostrarRegressivo , 
									mRegCfgSubMenu.getiTimeOut_Segundos_Fechar() - miCntTimeOutSegundos  );
							 if (miCntTimeOutSegundos >= mRegCfgSubMenu.getiTimeOut_Segundos_Fechar()){
								 miCntTimeOutSegundos = CTE_TIMEOUT_INVALIDO;
								 sendMsg_What_Tipo_ParaMainUI( opMainUI_Fechar_Por_Timeout , -1  );
							 }
							}
						}						
					}
					
					@Override
					public void onFinalizado() {
						// not used
					}
				});		
				// The timer runs on its own thread, so onTimer never touches views itself and only
				// sends messages to the handler.
				new Thread(mTimerSimples).start();
	
			} else {
				// Without a timeout, the counter is parked and any timer left from an earlier show
				// is stopped.
				synchronized ( this ) { miCntTimeOutSegundos = CTE_TIMEOUT_INVALIDO; }
				if ( mTimerSimples != null )
					mTimerSimples.stopDestroy();			
			}
			
			this.mDrawableFundoBotaoComum    = mDrawableFundoBotaoComum0;
			this.mDrawableSelected           = mDrawableSelected0;
			
			// Records go into the fields before BotaoExiste and the layout pass, which read the
			// fields rather than the parameters.
			this.mRegBotao_A 				 = mRegBotao_A0;
			this.mRegBotao_B 				 = mRegBotao_B0;
			this.mRegBotao_C 				 = mRegBotao_C0;
			this.mRegBotao_D 				 = mRegBotao_D0;		
			this.mRegBotao_E 				 = mRegBotao_E0;
			this.mRegBotao_F 				 = mRegBotao_F0;		
			this.mRegBotao_G 				 = mRegBotao_G0;
			this.mRegBotao_H 				 = mRegBotao_H0;		
			this.mRegBotao_I 				 = mRegBotao_I0;
			this.mRegBotao_J 				 = mRegBotao_J0;
			this.mRegBotao_K 				 = mRegBotao_K0;
			this.mRegBotao_L 				 = mRegBotao_L0;
			
			// ---------------------------------------
			// primeiro setando parametros auxiliares
			bBot_A_Existe = BotaoExiste( mRegBotao_A);
			bBot_B_Existe = BotaoExiste( mRegBotao_B);
			bBot_C_Existe = BotaoExiste( mRegBotao_C);
			bBot_D_Existe = BotaoExiste( mRegBotao_D);		
			bBot_E_Existe = BotaoExiste( mRegBotao_E);
			bBot_F_Existe = BotaoExiste( mRegBotao_F);
			bBot_G_Existe = BotaoExiste( mRegBotao_G);
			bBot_H_Existe = BotaoExiste( mRegBotao_H);		
			bBot_I_Existe = BotaoExiste( mRegBotao_I);		
			bBot_J_Existe = BotaoExiste( mRegBotao_J);
			bBot_K_Existe = BotaoExiste( mRegBotao_K);
			bBot_L_Existe = BotaoExiste( mRegBotao_L);
				
			// depois as imagens, textos.
			SetaValores( btn_Texto_A , btn_Image_A , bBot_A_Existe , mRegBotao_A );
			SetaValores( btn_Texto_B , btn_Image_B , bBot_B_Existe , mRegBotao_B );
			SetaValores( btn_Texto_C , btn_Image_C , bBot_C_Existe , mRegBotao_C );
			SetaValores( btn_Texto_D , btn_Image_D , bBot_D_Existe , mRegBotao_D );		
			SetaValores( btn_Texto_E , btn_Image_E , bBot_E_Existe , mRegBotao_E );
			SetaValores( btn_Texto_F , btn_Image_F , bBot_F_Existe , mRegBotao_F );	
			SetaValores( btn_Texto_G , btn_Image_G , bBot_G_Existe , mRegBotao_G );
			SetaValores( btn_Texto_H , btn_Image_H , bBot_H_Existe , mRegBotao_H );
			SetaValores( btn_Texto_I , btn_Image_I , bBot_I_Existe , mRegBotao_I );				
			SetaValores( btn_Texto_J , btn_Image_J , bBot_J_Existe , mRegBotao_J );
			SetaValores( btn_Texto_K , btn_Image_K , bBot_K_Existe , mRegBotao_K );	
			SetaValores( btn_Texto_L , btn_Image_L , bBot_L_Existe , mRegBotao_L );
			

			// The layout pass computes every cell, sets visibility, font sizes and the title, and
			// returns the screen area that the popup uses when clicks outside are allowed.
			RectBase =  ResizeTela_RectBase( mMetrics ); 
			
			// CFG final
			this.iIndSelected	 = iIndSelected0;
			
			// define selected
			if ( ! mTipoMenu.isbAcionamentoDireto()){
				// Direct-trigger types have no moving selection, so no highlight is painted for
				// them. The others highlight iIndSelected, which is set just before this call.
				RefreshSelected();
			}

			// SHOW final
		    MostraTelaNoVidro( RectBase );
	
	    	return true;
		} catch ( Exception e ) {
		    return false;
		}		
	}
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	
	private Rect ResizeTela_RectBase( DisplayMetrics mMetrics ) {
		// nivel 0, telas para calcular	
		
		float fTamanho_ALT_Titulo;
		int      dpRaioCanto;
		int      dpFolga;
		int		 iCorFundoSombra;

		Rect 	 RectBase;
		Rect 	 RectConteudo;
		Rect     RectFundo;
		int      iDPIProporc;
		int      rW;
		int      rH;
		boolean  bHorizontal;
		Rect RectFT;
		Rect RectTit;
		
		// Everything is in screen pixels. RectVidro is the whole display, RectBase the area the
		// menu claims, RectFundo its background, RectConteudo the part under the title, and RectFT
		// and RectTit the title strip. The corner radius is 8 dp and the gap dpFolga is 4 dp, both
		// converted to pixels.
		RectVidro    = new Rect(0                , 0                 , mMetrics.widthPixels , mMetrics.heightPixels );
		dpRaioCanto  = (int) convertDpToPixel( 8  , mContext );
		dpFolga      = (int) convertDpToPixel( 4  , mContext );
		
		iCorFundoSombra = mRegCfgSubMenu.getiCor_FundoShape();
		int  iCorFundoBorda  = mRegCfgSubMenu.getiCor_BordaShape();
		
		RectBase       = new Rect( RectVidro );
		
		// das bases, porcentagem e das fixas.
		if ( RectUtil.Vazio_Dummy(mRegCfgSubMenu.getRect_Forcado())){
			// Without a forced rect, the menu takes the bottom share of the screen given by
			// fPorcVertical; for example, height 800 and 0.4 give iAdd 320 and top 480. A share
			// above 1 would put top above the screen, so top is clamped at 0. A forced rect from
			// the configuration is used as given.
			int iAdd = (int)( mMetrics.heightPixels * mRegCfgSubMenu.getfPorcVertical());		   
			RectBase.set(RectVidro);
			RectBase.top = RectBase.bottom - iAdd;
			if ( RectBase.top < 0 ) RectBase.top = 0;		
		} else {
			RectBase.set( mRegCfgSubMenu.getRect_Forcado() );
		}
		
		RectFundo       = new Rect( RectBase );
		fTamanho_ALT_Titulo  = 5.5f;				// pedaço de cima (titulo)
		// The title height is a fixed 5.5 mm, converted to pixels through the vertical component
		// of the result, so it keeps the same physical size on every screen density.
		iDPIProporc = PxDpUtil.convertMMToPx(fTamanho_ALT_Titulo , mContext).y; // fontes vao usar totalmente este area

		// com titulo, fundo e base sobem a altura do titulo
		if ( mRegCfgSubMenu.isbTemTitulo()){
			// With a title, both the background and the claimed area grow upward by the title
			// height, each clamped at the top of the screen; for example, a base top of 480 and a
			// 35 px title give 445.
			RectFundo.top = RectFundo.top - iDPIProporc;
			if ( RectFundo.top < 0 ){
				RectFundo.top = 0;		
			}
			RectBase.top = RectBase.top - iDPIProporc;
			if ( RectBase.top < 0 ){
				RectBase.top = 0;		
			}			
		}
		
		if ( mRegCfgSubMenu.isbPermiteClickForaDoMenu()){
			// When clicks outside are allowed, the popup is only as large as RectBase and is
			// placed at its top, so the background rect goes through RectUtil.TopLeftZero to match
			// the popup's own frame. Otherwise the popup spans the display and screen coordinates
			// are kept.
			RectUtil.TopLeftZero( RectFundo );
		} 
				
		RectConteudo = new Rect( RectFundo );

		RectTit    = new Rect(0,0,0,0);
		RectFT     = new Rect(0,0,0,0);
		 
		if ( mRegCfgSubMenu.isbTemTitulo()){
			// Content starts below the title strip. RectFT is the strip itself, and RectTit is the
			// strip trimmed by dpFolga through TiraCimaBaixo for the title text. Without a title
			// both stay empty and the content is the whole background.
			RectConteudo.top = RectFundo.top + iDPIProporc;
			
			RectFT.set( RectFundo );
			RectFT.bottom = RectConteudo.top;
			
			RectTit.set( RectFT ); 
			RectUtil.TiraCimaBaixo( RectTit , dpFolga );
		}
		
		rW = RectConteudo.width();
		rH = RectConteudo.height();

		// verdadeiro quando o conteudo eh mais alto que largo
		bHorizontal = rH > rW;

		// The grid is columns (Hor) by rows (Ver), and the switch always replaces the 4 by 2 start
		// values. Most auto types use two columns when the content is taller than wide and two
		// rows otherwise; for example, DOZE gives 2 by 6 when tall and 6 by 2 when wide.
		// QUATRO_QUALQUER gives 2 by 2 when tall and one row of 4 when wide. Fixed types ignore
		// the shape, and unlisted types get 1 by 1, so the divisions below never divide by zero.
		int iTotalBotoesHor = 4;
		int iTotalBotoesVer = 2;

		switch ( mTipoMenu ) {
		case CTE_SUB_MENU_HUMA_LINHA_DUAS_COLUNAS:			
			iTotalBotoesHor = 2;
			iTotalBotoesVer = 1;
			break;
			
		case CTE_SUB_MENU_DOZE_POSICOES:
			if ( bHorizontal ){
				iTotalBotoesHor = 2;
				iTotalBotoesVer = 6;
			} else {
				iTotalBotoesHor = 6;
				iTotalBotoesVer = 2;
			}
			break;
			
			case CTE_SUB_MENU_DEZ_POSICOES_AUTO:
				if (bHorizontal ){
					iTotalBotoesHor = 2;
					iTotalBotoesVer = 5;
				} else {
					iTotalBotoesHor = 5;
					iTotalBotoesVer = 2;
				}
				break;
			
		case CTE_SUB_MENU_OITO_POSICOESx:
			if ( bHorizontal ){
				iTotalBotoesHor = 2;
				iTotalBotoesVer = 4;
			} else {
				iTotalBotoesHor = 4;
				iTotalBotoesVer = 2;
			}
			break;
			
		case CTE_SUB_MENU_OITO_POSICOES_HORIZONTAL:
			iTotalBotoesHor = 8;
			iTotalBotoesVer = 1;
			break;
			
		case CTE_SUB_MENU_SEIS_POSICOES:
			if ( bHorizontal ){
				iTotalBotoesHor = 2;
				iTotalBotoesVer = 3;
			} else {
				iTotalBotoesHor = 3;
				iTotalBotoesVer = 2;
			}
			break;
			
		case CTE_SUB_MENU_SEIS_POSICOES_HORIZONTAL:
			iTotalBotoesHor = 6;
			iTotalBotoesVer = 1;
			break;
			
		case CTE_SUB_MENU_QUATRO_POSICOES_QUALQUER:
			if ( bHorizontal ){
				iTotalBotoesHor = 2;
				iTotalBotoesVer = 2;
			} else {
				iTotalBotoesHor = 4;
				iTotalBotoesVer = 1;
			}
			break;
			
		case CTE_SUB_MENU_QUATRO_POSICOES_HORIZONTAL_ACIONAMENTO_DIRETO:
		case CTE_SUB_MENU_QUATRO_POSICOES_HORIZONTALx:
			iTotalBotoesHor = 4;
			iTotalBotoesVer = 1;
			break;
		
		case CTE_SUB_MENU_TRES_POSICOES_VERTICALx:
		case CTE_SUB_MENU_TRES_POSICOES_VERTICAL_ACIONAMENTO_DIRETO:
			iTotalBotoesHor = 1;
			iTotalBotoesVer = 3;
			break;
			
		default:
			iTotalBotoesHor = 1;
			iTotalBotoesVer = 1;
			break;
		}
		
		// iBotHor is the content height less one dpFolga on each side and gives the row height;
		// iBotVer is the width and gives the column width. For example, with content 1000 by 400
		// px, dpFolga 4 and a grid of 4 columns by 2 rows, the column width is (1000-8)/4 = 248
		// and the row height is (400-8)/2 = 196, with integer division dropping remainders.
		int iBotHor  	     = RectConteudo.height() - 2 * dpFolga;
		int iBotHor_selected = iBotHor / iTotalBotoesVer;
				
		int iBotVer     	 = RectConteudo.width()  - 2 * dpFolga;
		int iBotVer_selected = iBotVer / iTotalBotoesHor;

		// nivel 0, fim do calculo das telas para o fundo.
		// percorre todos os botoes para setar RECT e RECTText.

		btn_Texto_A.setVisibility( View.GONE );
		btn_Texto_B.setVisibility( View.GONE );
		btn_Texto_C.setVisibility( View.GONE );
		btn_Texto_D.setVisibility( View.GONE );		
		btn_Texto_E.setVisibility( View.GONE );
		btn_Texto_F.setVisibility( View.GONE );
		btn_Texto_G.setVisibility( View.GONE );
		btn_Texto_H.setVisibility( View.GONE );		
		btn_Texto_I.setVisibility( View.GONE );		
		btn_Texto_J.setVisibility( View.GONE );
		btn_Texto_K.setVisibility( View.GONE );
		btn_Texto_L.setVisibility( View.GONE );
		
		// Each cell restarts as an empty rect, so a button the current type does not place keeps
		// zero size instead of a cell from an earlier show.
		Rect_A = new Rect( 0, 0, 0, 0 );
		Rect_B = new Rect( 0, 0, 0, 0 );
		Rect_C = new Rect( 0, 0, 0, 0 );
		Rect_D = new Rect( 0, 0, 0, 0 );
		Rect_E = new Rect( 0, 0, 0, 0 );
		Rect_F = new Rect( 0, 0, 0, 0 );
		Rect_G = new Rect( 0, 0, 0, 0 );
		Rect_H = new Rect( 0, 0, 0, 0 );
		Rect_I = new Rect( 0, 0, 0, 0 );
		Rect_J = new Rect( 0, 0, 0, 0 );
		Rect_K = new Rect( 0, 0, 0, 0 );
		Rect_L = new Rect( 0, 0, 0, 0 );
		
		// Cell A is the top-left cell, inset by dpFolga from the content edge. Every other cell is
		// copied from a neighbour and moved by one column (iBotVer_selected) or one row
		// (iBotHor_selected), so all cells share A's size.
		Rect_A.left  = RectConteudo.left + dpFolga ; 
		Rect_A.right = Rect_A.left       + iBotVer_selected;
		
		Rect_A.top    = RectConteudo.top + dpFolga;
		Rect_A.bottom = Rect_A.top       + iBotHor_selected;
	
		switch (mTipoMenu) {
		case CTE_SUB_MENU_HUMA_LINHA_DUAS_COLUNAS:
			// A and B sit side by side in one row.
			Rect_B.set(Rect_A);
			RectUtil.RectDesloca_Direita( Rect_B , iBotVer_selected );
		    break;
		    
		case CTE_SUB_MENU_DOZE_POSICOES:
			switch(iTotalBotoesVer){
		    // Two rows: the top row is A B C D E K and the bottom row is J I H G F L. The letters
		    // run along the top and back along the bottom, with K and L in the sixth column.
		    case 2: // sempre deitado
				Rect_B.set(Rect_A);
				RectUtil.RectDesloca_Direita( Rect_B , iBotVer_selected );
				
				Rect_C.set(Rect_B);
				RectUtil.RectDesloca_Direita( Rect_C , iBotVer_selected );
				
				Rect_D.set(Rect_C);
				RectUtil.RectDesloca_Direita( Rect_D , iBotVer_selected );
				
				Rect_E.set(Rect_D);
				RectUtil.RectDesloca_Direita( Rect_E , iBotVer_selected );
		
				Rect_F.set(Rect_E);
				RectUtil.RectDesloca_Baixo( Rect_F , iBotHor_selected );

				Rect_G.set(Rect_D);
				RectUtil.RectDesloca_Baixo( Rect_G , iBotHor_selected );
		
				Rect_H.set(Rect_C);
				RectUtil.RectDesloca_Baixo( Rect_H , iBotHor_selected );
				
				Rect_I.set(Rect_B);
				RectUtil.RectDesloca_Baixo( Rect_I , iBotHor_selected );

				Rect_J.set(Rect_A);
				RectUtil.RectDesloca_Baixo( Rect_J , iBotHor_selected );
				
				Rect_K.set(Rect_E);
				RectUtil.RectDesloca_Direita( Rect_K , iBotVer_selected );
		
				Rect_L.set(Rect_F);
				RectUtil.RectDesloca_Direita( Rect_L , iBotVer_selected );
				
				break;

				// de pe
			case 6:
				// Two columns of six rows: the left column reads A J I H G K from top to bottom
				// and the right column reads B C D E F L.
				Rect_B.set(Rect_A);
				RectUtil.RectDesloca_Direita( Rect_B , iBotVer_selected );
				
				Rect_C.set(Rect_B);
				RectUtil.RectDesloca_Baixo( Rect_C , iBotHor_selected );
				
				Rect_D.set(Rect_C);
				RectUtil.RectDesloca_Baixo( Rect_D , iBotHor_selected );
				
				Rect_E.set(Rect_D);
				RectUtil.RectDesloca_Baixo( Rect_E , iBotHor_selected );
		
				Rect_F.set(Rect_E);
				RectUtil.RectDesloca_Baixo( Rect_F , iBotHor_selected );

				Rect_J.set(Rect_A);
				RectUtil.RectDesloca_Baixo( Rect_J , iBotHor_selected );
		
				Rect_I.set(Rect_J);
				RectUtil.RectDesloca_Baixo( Rect_I , iBotHor_selected );
				
				Rect_H.set(Rect_I);
				RectUtil.RectDesloca_Baixo( Rect_H , iBotHor_selected );
				
				Rect_G.set(Rect_H);
				RectUtil.RectDesloca_Baixo( Rect_G , iBotHor_selected );
				
				Rect_K.set(Rect_G);
				RectUtil.RectDesloca_Baixo( Rect_K , iBotHor_selected );
				
				Rect_L.set(Rect_F);
				RectUtil.RectDesloca_Baixo( Rect_L , iBotHor_selected );
				break;

			default:
				break;
			}	
		    break;
		    
		case CTE_SUB_MENU_DEZ_POSICOES_AUTO:
			switch(iTotalBotoesVer){
		    case 2: // sempre deitado		
				// Top row A B C D E, bottom row J I H G F, so the letters turn back along the
				// second row.
				Rect_B.set(Rect_A);
				RectUtil.RectDesloca_Direita( Rect_B , iBotVer_selected );
				
				Rect_C.set(Rect_B);
				RectUtil.RectDesloca_Direita( Rect_C , iBotVer_selected );
				
				Rect_D.set(Rect_C);
				RectUtil.RectDesloca_Direita( Rect_D , iBotVer_selected );
				
				Rect_E.set(Rect_D);
				RectUtil.RectDesloca_Direita( Rect_E , iBotVer_selected );

				Rect_F.set(Rect_E);
				RectUtil.RectDesloca_Baixo( Rect_F , iBotHor_selected );

				Rect_G.set(Rect_D);
				RectUtil.RectDesloca_Baixo( Rect_G , iBotHor_selected );
		
				Rect_H.set(Rect_C);
				RectUtil.RectDesloca_Baixo( Rect_H , iBotHor_selected );
				
				Rect_I.set(Rect_B);
				RectUtil.RectDesloca_Baixo( Rect_I , iBotHor_selected );

				Rect_J.set(Rect_A);
				RectUtil.RectDesloca_Baixo( Rect_J , iBotHor_selected );
				
				break;

				// de pe
			case 5:
				// Left column A J I H G from top to bottom, right column B C D E F.
				Rect_B.set(Rect_A);
				RectUtil.RectDesloca_Direita( Rect_B , iBotVer_selected );
				
				Rect_C.set(Rect_B);
				RectUtil.RectDesloca_Baixo( Rect_C , iBotHor_selected );
				
				Rect_D.set(Rect_C);
				RectUtil.RectDesloca_Baixo( Rect_D , iBotHor_selected );
				
				Rect_E.set(Rect_D);
				RectUtil.RectDesloca_Baixo( Rect_E , iBotHor_selected );
				
				Rect_F.set(Rect_E);
				RectUtil.RectDesloca_Baixo( Rect_F , iBotHor_selected );
				
				Rect_J.set(Rect_A);
				RectUtil.RectDesloca_Baixo( Rect_J , iBotHor_selected );
				
				Rect_I.set(Rect_J);
				RectUtil.RectDesloca_Baixo( Rect_I , iBotHor_selected );
				
				Rect_H.set(Rect_I);
				RectUtil.RectDesloca_Baixo( Rect_H , iBotHor_selected );
		
				Rect_G.set(Rect_H);
				RectUtil.RectDesloca_Baixo( Rect_G , iBotHor_selected );
				
				break;

			default:
				break;
			}	
		    break;
		       
		case CTE_SUB_MENU_OITO_POSICOESx:
			switch(iTotalBotoesVer){
		    case 2: // sempre deitado
				// Top row A B C D, bottom row H G F E.
				Rect_B.set(Rect_A);
				RectUtil.RectDesloca_Direita( Rect_B , iBotVer_selected );
				
				Rect_C.set(Rect_B);
				RectUtil.RectDesloca_Direita( Rect_C , iBotVer_selected );
				
				Rect_D.set(Rect_C);
				RectUtil.RectDesloca_Direita( Rect_D , iBotVer_selected );
				
				Rect_E.set(Rect_D);
				RectUtil.RectDesloca_Baixo( Rect_E , iBotHor_selected );
		
				Rect_F.set(Rect_C);
				RectUtil.RectDesloca_Baixo( Rect_F , iBotHor_selected );

				Rect_G.set(Rect_B);
				RectUtil.RectDesloca_Baixo( Rect_G , iBotHor_selected );
		
				Rect_H.set(Rect_A);
				RectUtil.RectDesloca_Baixo( Rect_H , iBotHor_selected );
				
				break;

				// de pe
			case 4:
				// Left column A H G F from top to bottom, right column B C D E.
				Rect_B.set(Rect_A);
				RectUtil.RectDesloca_Direita( Rect_B , iBotVer_selected );
				
				Rect_C.set(Rect_B);
				RectUtil.RectDesloca_Baixo( Rect_C , iBotHor_selected );
				
				Rect_D.set(Rect_C);
				RectUtil.RectDesloca_Baixo( Rect_D , iBotHor_selected );
				
				Rect_E.set(Rect_D);
				RectUtil.RectDesloca_Baixo( Rect_E , iBotHor_selected );
		
				Rect_H.set(Rect_A);
				RectUtil.RectDesloca_Baixo( Rect_H , iBotHor_selected );
		
				Rect_G.set(Rect_H);
				RectUtil.RectDesloca_Baixo( Rect_G , iBotHor_selected );
					
				Rect_F.set(Rect_G);
				RectUtil.RectDesloca_Baixo( Rect_F , iBotHor_selected );		
				
				break;

			default:
				break;
			}	
		    break;
		    
		    case CTE_SUB_MENU_OITO_POSICOES_HORIZONTAL:
				// One row, A to H from left to right.
				Rect_B.set(Rect_A);
				RectUtil.RectDesloca_Direita( Rect_B , iBotVer_selected );
				
				Rect_C.set(Rect_B);
				RectUtil.RectDesloca_Direita( Rect_C , iBotVer_selected );
				
				Rect_D.set(Rect_C);
				RectUtil.RectDesloca_Direita( Rect_D , iBotVer_selected );
				
				Rect_E.set(Rect_D);
				RectUtil.RectDesloca_Direita( Rect_E , iBotVer_selected );
		
				Rect_F.set(Rect_E);
				RectUtil.RectDesloca_Direita( Rect_F , iBotVer_selected );
	
				Rect_G.set(Rect_F);
				RectUtil.RectDesloca_Direita( Rect_G , iBotVer_selected );

				Rect_H.set(Rect_G);
				RectUtil.RectDesloca_Direita( Rect_H , iBotVer_selected );
			    break;
					    
		  case CTE_SUB_MENU_SEIS_POSICOES:
			  
				switch(iTotalBotoesVer){
			    case 2: // sempre deitado
					// Top row A B C, bottom row F E D.
					Rect_B.set(Rect_A);
					RectUtil.RectDesloca_Direita( Rect_B , iBotVer_selected );
					
					Rect_C.set(Rect_B);
					RectUtil.RectDesloca_Direita( Rect_C , iBotVer_selected );
					
					Rect_D.set(Rect_C);
					RectUtil.RectDesloca_Baixo( Rect_D , iBotHor_selected );
					
					Rect_E.set(Rect_B);
					RectUtil.RectDesloca_Baixo( Rect_E , iBotHor_selected );
			
					Rect_F.set(Rect_A);
					RectUtil.RectDesloca_Baixo( Rect_F , iBotHor_selected );
					
					break;

				case 3:
					// Three rows of two: A B, then F C, then E D. E is D moved one column left, so
					// the letters go round the grid clockwise.
					Rect_B.set(Rect_A);
					RectUtil.RectDesloca_Direita( Rect_B , iBotVer_selected );
					
					Rect_C.set(Rect_B);
					RectUtil.RectDesloca_Baixo( Rect_C , iBotHor_selected );
					
					Rect_D.set(Rect_C);
					RectUtil.RectDesloca_Baixo( Rect_D , iBotHor_selected );
					
					Rect_E.set(Rect_D);
					RectUtil.RectDesloca_Esquerda( Rect_E , iBotVer_selected );
			
					Rect_F.set(Rect_A);
					RectUtil.RectDesloca_Baixo( Rect_F , iBotHor_selected );
					
					break;

				default:
					break;
				}	
		 
		    break;
		    
		   case CTE_SUB_MENU_SEIS_POSICOES_HORIZONTAL:
				// One row, A to F from left to right.
				Rect_B.set(Rect_A);
				RectUtil.RectDesloca_Direita( Rect_B , iBotVer_selected );
				
				Rect_C.set(Rect_B);
				RectUtil.RectDesloca_Direita( Rect_C , iBotVer_selected );
				
				Rect_D.set(Rect_C);
				RectUtil.RectDesloca_Direita( Rect_D , iBotVer_selected );
				
				Rect_E.set(Rect_D);
				RectUtil.RectDesloca_Direita( Rect_E , iBotVer_selected );
		
				Rect_F.set(Rect_E);
				RectUtil.RectDesloca_Direita( Rect_F , iBotVer_selected );

			    break;
			    
		   case CTE_SUB_MENU_QUATRO_POSICOES_QUALQUER:
				switch(iTotalBotoesVer){
			    case 2:
					// Two by two: A B on top and D C below.
					Rect_B.set(Rect_A);
					RectUtil.RectDesloca_Direita( Rect_B , iBotVer_selected );
					
					Rect_C.set(Rect_B);
					RectUtil.RectDesloca_Baixo( Rect_C , iBotHor_selected );
					
					Rect_D.set(Rect_A);
					RectUtil.RectDesloca_Baixo( Rect_D , iBotHor_selected );
										
					break;

				case 1:
					// One row: A B C D.
					Rect_B.set(Rect_A);
					RectUtil.RectDesloca_Direita( Rect_B , iBotVer_selected );
					
					Rect_C.set(Rect_B);
					RectUtil.RectDesloca_Direita( Rect_C , iBotVer_selected );
					
					Rect_D.set(Rect_C);
					RectUtil.RectDesloca_Direita( Rect_D , iBotVer_selected );
					
					break;

				default:
					break;
				}	
		    break;

		   case CTE_SUB_MENU_QUATRO_POSICOES_HORIZONTAL_ACIONAMENTO_DIRETO:
		   case CTE_SUB_MENU_QUATRO_POSICOES_HORIZONTALx:
               // 1  2  3  4
				Rect_B.set(Rect_A);
				RectUtil.RectDesloca_Direita( Rect_B , iBotVer_selected );
				
				Rect_C.set(Rect_B);
				RectUtil.RectDesloca_Direita( Rect_C , iBotVer_selected );
				
				Rect_D.set(Rect_C);
				RectUtil.RectDesloca_Direita( Rect_D , iBotVer_selected );			
			    break;
		   
		   case CTE_SUB_MENU_TRES_POSICOES_VERTICAL_ACIONAMENTO_DIRETO:
		   case CTE_SUB_MENU_TRES_POSICOES_VERTICALx:
				// 1
				// 2
				// 3
				Rect_B.set(Rect_A);
				RectUtil.RectDesloca_Baixo( Rect_B , iBotHor_selected );
				
				Rect_C.set(Rect_B);
				RectUtil.RectDesloca_Baixo( Rect_C , iBotHor_selected );
			    break;
			    
		   case CTE_SUB_MENU_INDEFINIDO:
		       // nunca ira chegar aqui
			    break;
		       
		}

		///- - - - - - -
		//  calcula o afastamento de cada botao para os vizinhos.
		int iTamReduzEm = (int)(mRegCfgSubMenu.getfPesoFolgaLateralBotao() * Math.min(Rect_A.width(), Rect_A.height())); 
		// The gap between neighbours is A's shorter side times fPesoFolgaLateralBotao, truncated;
		// for example, a 248 by 196 cell and a weight of 0.05 give 9 px, which TiraTodosLados
		// takes from every cell. A stands for all cells because they share its size.
		RectUtil.TiraTodosLados(Rect_A,   iTamReduzEm);		
		RectUtil.TiraTodosLados(Rect_B,   iTamReduzEm);		
		RectUtil.TiraTodosLados(Rect_C,   iTamReduzEm);		
		RectUtil.TiraTodosLados(Rect_D,   iTamReduzEm);		
		RectUtil.TiraTodosLados(Rect_E,   iTamReduzEm);		
		RectUtil.TiraTodosLados(Rect_F,   iTamReduzEm);		
		RectUtil.TiraTodosLados(Rect_G,   iTamReduzEm);		
		RectUtil.TiraTodosLados(Rect_H,   iTamReduzEm);		
		RectUtil.TiraTodosLados(Rect_I,   iTamReduzEm);		
		RectUtil.TiraTodosLados(Rect_J,   iTamReduzEm);		
		RectUtil.TiraTodosLados(Rect_K,   iTamReduzEm);		
		RectUtil.TiraTodosLados(Rect_L,   iTamReduzEm);		

		RectUtil.Enquadra( Rect_A );
		RectUtil.Enquadra( Rect_B );
		RectUtil.Enquadra( Rect_C );
		RectUtil.Enquadra( Rect_D );
		RectUtil.Enquadra( Rect_E );
		RectUtil.Enquadra( Rect_F );
		RectUtil.Enquadra( Rect_G );
		RectUtil.Enquadra( Rect_H );
		RectUtil.Enquadra( Rect_I );
		RectUtil.Enquadra( Rect_J );
		RectUtil.Enquadra( Rect_K );
		RectUtil.Enquadra( Rect_L );
		
		// First every button is hidden: with NAO_EXISTE, Resize_Visible_Botao sets both views
		// GONE, so only buttons that a case below lays out can become visible again.
		Rect RectZero = new Rect(0,0,0,0);

		Resize_Visible_Botao( btn_Texto_A , btn_Image_A , mRegBotao_A , RectZero , CTE_BOTAO_NAO_EXISTE );
		Resize_Visible_Botao( btn_Texto_B , btn_Image_B , mRegBotao_B , RectZero , CTE_BOTAO_NAO_EXISTE );
		Resize_Visible_Botao( btn_Texto_C , btn_Image_C , mRegBotao_C , RectZero , CTE_BOTAO_NAO_EXISTE );
		Resize_Visible_Botao( btn_Texto_D , btn_Image_D , mRegBotao_D , RectZero , CTE_BOTAO_NAO_EXISTE );		
		Resize_Visible_Botao( btn_Texto_E , btn_Image_E , mRegBotao_E , RectZero , CTE_BOTAO_NAO_EXISTE );
		Resize_Visible_Botao( btn_Texto_F , btn_Image_F , mRegBotao_F , RectZero , CTE_BOTAO_NAO_EXISTE );		
		Resize_Visible_Botao( btn_Texto_G , btn_Image_G , mRegBotao_G , RectZero , CTE_BOTAO_NAO_EXISTE );
		Resize_Visible_Botao( btn_Texto_H , btn_Image_H , mRegBotao_H , RectZero , CTE_BOTAO_NAO_EXISTE );		
		Resize_Visible_Botao( btn_Texto_I , btn_Image_I , mRegBotao_I , RectZero , CTE_BOTAO_NAO_EXISTE );
		Resize_Visible_Botao( btn_Texto_J , btn_Image_J , mRegBotao_J , RectZero , CTE_BOTAO_NAO_EXISTE );		
		Resize_Visible_Botao( btn_Texto_K , btn_Image_K , mRegBotao_K , RectZero , CTE_BOTAO_NAO_EXISTE );
		Resize_Visible_Botao( btn_Texto_L , btn_Image_L , mRegBotao_L , RectZero , CTE_BOTAO_NAO_EXISTE );		
		
		// fTamanhoCalculadoEm ends as the smallest font size returned by the buttons the type lays
		// out. Missing buttons return 999999 and so never win the minimum; for example, sizes 30
		// and 24 plus one missing button give 24 for all. If every button measured is missing, the
		// size stays 999999.
		float fTamanhoCalculadoEm = 0;				
		// =======================================================================================================================================
		switch(mTipoMenu ) {
		// Each case measures its buttons in letter order through nested Math.min calls, and each
		// call also sets that button's visibility and background.
		case CTE_SUB_MENU_HUMA_LINHA_DUAS_COLUNAS:				
			fTamanhoCalculadoEm = Math.min(
					Resize_Visible_Botao( btn_Texto_A , btn_Image_A , mRegBotao_A , Rect_A , bBot_A_Existe ),
					Resize_Visible_Botao( btn_Texto_B , btn_Image_B , mRegBotao_B , Rect_B , bBot_B_Existe )
				);
			break;
		case CTE_SUB_MENU_DOZE_POSICOES:				
			fTamanhoCalculadoEm=Math.min(
					Math.min(
					Math.min( 
					Math.min(
					Math.min( 
					Math.min(
					Math.min( 
				    Math.min(
					Math.min( 
					Math.min(
					Math.min(
					Resize_Visible_Botao( btn_Texto_A , btn_Image_A , mRegBotao_A , Rect_A , bBot_A_Existe ),
					Resize_Visible_Botao( btn_Texto_B , btn_Image_B , mRegBotao_B , Rect_B , bBot_B_Existe )),
					Resize_Visible_Botao( btn_Texto_C , btn_Image_C , mRegBotao_C , Rect_C , bBot_C_Existe )) ,															
					Resize_Visible_Botao( btn_Texto_D , btn_Image_D , mRegBotao_D , Rect_D , bBot_D_Existe )) , 
					Resize_Visible_Botao( btn_Texto_E , btn_Image_E , mRegBotao_E , Rect_E , bBot_E_Existe )) ,
					Resize_Visible_Botao( btn_Texto_F , btn_Image_F , mRegBotao_F , Rect_F , bBot_F_Existe )) ,															
					Resize_Visible_Botao( btn_Texto_G , btn_Image_G , mRegBotao_G , Rect_G , bBot_G_Existe )) , 
					Resize_Visible_Botao( btn_Texto_H , btn_Image_H , mRegBotao_H , Rect_H , bBot_H_Existe )) ,
					Resize_Visible_Botao( btn_Texto_I , btn_Image_I , mRegBotao_I , Rect_I , bBot_I_Existe )), 
					Resize_Visible_Botao( btn_Texto_J , btn_Image_J , mRegBotao_J , Rect_J , bBot_J_Existe )) , 
					Resize_Visible_Botao( btn_Texto_K , btn_Image_K , mRegBotao_K , Rect_K , bBot_K_Existe )) , 
					Resize_Visible_Botao( btn_Texto_L , btn_Image_L , mRegBotao_L , Rect_L , bBot_L_Existe ));
			break;
		case CTE_SUB_MENU_DEZ_POSICOES_AUTO:				
			fTamanhoCalculadoEm=Math.min(
					Math.min(
					Math.min( 
					Math.min(
					Math.min(
					Math.min( 
					Math.min(
					Math.min(
					Math.min(
					Resize_Visible_Botao( btn_Texto_A , btn_Image_A , mRegBotao_A , Rect_A , bBot_A_Existe ),
					Resize_Visible_Botao( btn_Texto_B , btn_Image_B , mRegBotao_B , Rect_B , bBot_B_Existe )), 
					Resize_Visible_Botao( btn_Texto_C , btn_Image_C , mRegBotao_C , Rect_C , bBot_C_Existe )), 
					Resize_Visible_Botao( btn_Texto_D , btn_Image_D , mRegBotao_D , Rect_D , bBot_D_Existe )), 
					Resize_Visible_Botao( btn_Texto_E , btn_Image_E , mRegBotao_E , Rect_E , bBot_E_Existe )) , 
					Resize_Visible_Botao( btn_Texto_F , btn_Image_F , mRegBotao_F , Rect_F , bBot_F_Existe )) , 
					Resize_Visible_Botao( btn_Texto_G , btn_Image_G , mRegBotao_G , Rect_G , bBot_G_Existe )) , 
					Resize_Visible_Botao( btn_Texto_H , btn_Image_H , mRegBotao_H , Rect_H , bBot_H_Existe )) , 
					Resize_Visible_Botao( btn_Texto_I , btn_Image_I , mRegBotao_I , Rect_I , bBot_I_Existe )), 
					Resize_Visible_Botao( btn_Texto_J , btn_Image_J , mRegBotao_J , Rect_J , bBot_J_Existe ));
			break;
	
			case CTE_SUB_MENU_OITO_POSICOES_HORIZONTAL:
			case CTE_SUB_MENU_OITO_POSICOESx:
			fTamanhoCalculadoEm = Math.min(
					Math.min( Math.min( Math.min( Math.min( Math.min( Math.min( 
													Resize_Visible_Botao( btn_Texto_A , btn_Image_A , mRegBotao_A , Rect_A , bBot_A_Existe ),
													Resize_Visible_Botao( btn_Texto_B , btn_Image_B , mRegBotao_B , Rect_B , bBot_B_Existe )),
													Resize_Visible_Botao( btn_Texto_C , btn_Image_C , mRegBotao_C , Rect_C , bBot_C_Existe )) , 
													Resize_Visible_Botao( btn_Texto_D , btn_Image_D , mRegBotao_D , Rect_D , bBot_D_Existe )) , 
													Resize_Visible_Botao( btn_Texto_E , btn_Image_E , mRegBotao_E , Rect_E , bBot_E_Existe )) , 
													Resize_Visible_Botao( btn_Texto_F , btn_Image_F , mRegBotao_F , Rect_F , bBot_F_Existe )) ,
													Resize_Visible_Botao( btn_Texto_G , btn_Image_G , mRegBotao_G , Rect_G , bBot_G_Existe )),														
													Resize_Visible_Botao( btn_Texto_H , btn_Image_H , mRegBotao_H , Rect_H , bBot_H_Existe ));
			break;

		case CTE_SUB_MENU_SEIS_POSICOES:
		case CTE_SUB_MENU_SEIS_POSICOES_HORIZONTAL:
			fTamanhoCalculadoEm = Math.min(
													Math.min( Math.min( Math.min( Math.min( 
															Resize_Visible_Botao( btn_Texto_A , btn_Image_A , mRegBotao_A , Rect_A  , bBot_A_Existe ),
															Resize_Visible_Botao( btn_Texto_B , btn_Image_B , mRegBotao_B , Rect_B  , bBot_B_Existe )) , 													
															Resize_Visible_Botao( btn_Texto_C , btn_Image_C , mRegBotao_C , Rect_C  , bBot_C_Existe )) ,
															Resize_Visible_Botao( btn_Texto_D , btn_Image_D , mRegBotao_D , Rect_D  , bBot_D_Existe )) ,
															Resize_Visible_Botao( btn_Texto_E , btn_Image_E , mRegBotao_E , Rect_E  , bBot_E_Existe )),
															Resize_Visible_Botao( btn_Texto_F , btn_Image_F , mRegBotao_F , Rect_F , bBot_F_Existe ));
			break;

		case CTE_SUB_MENU_QUATRO_POSICOES_HORIZONTAL_ACIONAMENTO_DIRETO:
		case CTE_SUB_MENU_QUATRO_POSICOES_HORIZONTALx:
		case CTE_SUB_MENU_QUATRO_POSICOES_QUALQUER:
			fTamanhoCalculadoEm = Math.min(
						Math.min( Math.min(
									Resize_Visible_Botao( btn_Texto_A , btn_Image_A , mRegBotao_A , Rect_A , bBot_A_Existe ),
									Resize_Visible_Botao( btn_Texto_B , btn_Image_B , mRegBotao_B , Rect_B , bBot_B_Existe )) ,
									Resize_Visible_Botao( btn_Texto_C , btn_Image_C , mRegBotao_C , Rect_C , bBot_C_Existe )) ,
									Resize_Visible_Botao( btn_Texto_D , btn_Image_D , mRegBotao_D , Rect_D , bBot_D_Existe ));
			break;

		case CTE_SUB_MENU_TRES_POSICOES_VERTICAL_ACIONAMENTO_DIRETO:
		case CTE_SUB_MENU_TRES_POSICOES_VERTICALx:
			fTamanhoCalculadoEm = Math.min(
							Math.min( Math.min( Math.min( Math.min(
									  Resize_Visible_Botao( btn_Texto_A , btn_Image_A , mRegBotao_A , Rect_A , bBot_A_Existe  ),
									  Resize_Visible_Botao( btn_Texto_B , btn_Image_B , mRegBotao_B , Rect_B , bBot_B_Existe  )),
									  Resize_Visible_Botao( btn_Texto_C , btn_Image_C , mRegBotao_C , Rect_C , bBot_C_Existe  )),
									  Resize_Visible_Botao( btn_Texto_D , btn_Image_D , mRegBotao_D , Rect_D , bBot_D_Existe  )),
									  Resize_Visible_Botao( btn_Texto_E , btn_Image_E , mRegBotao_E , Rect_E , bBot_E_Existe  )),
									  Resize_Visible_Botao( btn_Texto_F , btn_Image_F , mRegBotao_F , Rect_F , bBot_F_Existe  ));
			break;

		default:
			// Types without a case get font size 0.
			fTamanhoCalculadoEm = 0.0f;
		    break;
		}
		// =======================================================================================================================================
		
		// todos os botoes com o mesmo tamanho de letra (o menor calculado)
		btn_Texto_A.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamanhoCalculadoEm);
		// All twelve text views get the same pixel size, hidden ones included, so the visible
		// labels match each other.
		btn_Texto_B.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamanhoCalculadoEm);
		btn_Texto_C.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamanhoCalculadoEm);
		btn_Texto_D.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamanhoCalculadoEm);
		btn_Texto_E.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamanhoCalculadoEm);
		btn_Texto_F.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamanhoCalculadoEm);
		btn_Texto_G.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamanhoCalculadoEm);
		btn_Texto_H.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamanhoCalculadoEm);
		btn_Texto_I.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamanhoCalculadoEm);
		btn_Texto_J.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamanhoCalculadoEm);
		btn_Texto_K.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamanhoCalculadoEm);
		btn_Texto_L.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamanhoCalculadoEm);
				
		
		// Visualização do menu SEPARADA depois dos dimensionamentos
		
		if ( mRegCfgSubMenu.isbTemTitulo() ){
			mView_FundoTitulo.setLayoutParams(NovoFrameLayout( RectFT ));
			mView_FundoTitulo.setBackgroundDrawable( DrawUtils.RectRoundCorner( 0xFF000000 ,  iCorFundoBorda , dpFolga , dpRaioCanto ));
	
			mText_Titulo.setLayoutParams(NovoFrameLayout( RectTit ));
	
			// The title size is fitted to RectTit from two fixed sample strings instead of the
			// real title, so it does not depend on the title text or on the countdown digits.
			fTamanho_ALT_Titulo = mText_Titulo.calcRefitTextSize( "velprox" , "999999999999999999" , RectTit.width() , RectTit.height() , 0.5f, 0.2f, 1000 );
			mText_Titulo.setTextSize( TypedValue.COMPLEX_UNIT_PX , fTamanho_ALT_Titulo  );
	
			mText_Titulo.setTextColor(mContext.getResources().getColor(R.color.cinza_claro));
			mText_Titulo.setBackgroundColor(0);
			mText_Titulo.setText( mRegCfgSubMenu.getStrTituloMenu() );
	
			// This replaces the plain title just set with the full countdown; for example, a 10
			// second limit shows "( 10 )" until the first tick. Without a timeout it writes the
			// plain title again.
			RefreshTituloMenu( mRegCfgSubMenu.getiTimeOut_Segundos_Fechar() );		
		}
		
		// The menu background is laid out and shown on every show, while the title views follow
		// the title flag.
		mView_FundoView_Soh_Menu.setLayoutParams(NovoFrameLayout( RectFundo ));
		mView_FundoView_Soh_Menu.setBackgroundDrawable( DrawUtils.RectRoundCorner( iCorFundoSombra ,  iCorFundoBorda , dpFolga , dpRaioCanto ));
		mView_FundoView_Soh_Menu.setVisibility( View.VISIBLE );	// sempre
		
		mView_FundoTitulo.setVisibility( TelaAux.Visivel( mRegCfgSubMenu.isbTemTitulo()));
		mText_Titulo.setVisibility( TelaAux.Visivel( mRegCfgSubMenu.isbTemTitulo() ));

		// RectBase is in screen coordinates and includes the title strip when there is one.
		return RectBase;
    }

	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>	
	private float Resize_Visible_Botao(AutoSizeTextView Texto , ImageView Image , TRegBotao mRegBotao , 
    		                           Rect RectBotao  , EnumTipoBotao eBotaoEx ) {
		// Shows or hides one button's views according to its kind and returns the font size its
		// label needs in its cell; the caller keeps the smallest.
		float fRetorno;

		switch (eBotaoEx) {
		// A missing button has both views hidden and returns a size larger than any real one.
		case  CTE_BOTAO_NAO_EXISTE:
			Texto.setVisibility( View.GONE );
			Image.setVisibility( View.GONE );
			return 999999.0f;   // se for zero, o tamanho nao sera o ideal. retornar o controle para o call

		// Text only: the text view alone is shown, placed on the cell by NovoFrameLayout.
		// BtnUtil.AjustaTextoBotao gives the size, and the background is the record's drawable or,
		// if that is null, the common one.
		case  CTE_BOTAO_SOMENTE_TEXTO:
				Texto.setVisibility( View.VISIBLE );
				Image.setVisibility( View.GONE );
				Texto.setLayoutParams( NovoFrameLayout( RectBotao));
				fRetorno = BtnUtil.AjustaTextoBotao( Texto , mRegBotao.getStrTextoBotao() , RectBotao , mRegCfgSubMenu.getiCor_Letra() );
			
				if (mRegBotao.getDrawFundo() == null ){
					Texto.setBackgroundDrawable( mDrawableFundoBotaoComum );
				} else {
					Texto.setBackgroundDrawable( mRegBotao.getDrawFundo() );
				}
				break;
				
		case  CTE_BOTAO_TEXTO_COM_IMAGEM:
				// Text with image: both views are shown, and BtnUtil.AjustaBotaoImageTexto
				// receives the views, the chosen background, the text and the cell, then returns
				// the size; no layout params are set here.
				Texto.setVisibility( View.VISIBLE );
				Image.setVisibility( View.VISIBLE );

				Drawable mDraw = mRegBotao.getDrawFundo(); 
				if ( mDraw == null ){
					mDraw = mDrawableFundoBotaoComum;
				}

				fRetorno = BtnUtil.AjustaBotaoImageTexto( mContext , Texto , Image , 
												mDraw , 
												mRegBotao.getStrTextoBotao() , RectBotao , 
												mRegCfgSubMenu.getiCor_Letra() );
			break;

		default:
			fRetorno = 999999.0f;   // se for zero, o tamanho nao sera o ideal. retornar o controle para o call
			break;
		}

		return fRetorno;
	}	

	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	// fim da primera gerada, os demais são auxiliares.
	// =====================================================================
	private void RefreshSelected() {
		// Repaints the backgrounds of all twelve buttons from iIndSelected, and SetaFundoDrawable
		// skips missing buttons. Any Exception silently ends the pass, leaving the later buttons
		// as they were.
		try{
			SetaFundoDrawable( 0  ,  btn_Image_A  , btn_Texto_A  , Rect_A , bBot_A_Existe , mRegBotao_A );
			SetaFundoDrawable( 1  ,  btn_Image_B  , btn_Texto_B  , Rect_B , bBot_B_Existe , mRegBotao_B );
			SetaFundoDrawable( 2  ,  btn_Image_C  , btn_Texto_C  , Rect_C , bBot_C_Existe , mRegBotao_C );
			SetaFundoDrawable( 3  ,  btn_Image_D  , btn_Texto_D  , Rect_D , bBot_D_Existe , mRegBotao_D );		
			SetaFundoDrawable( 4  ,  btn_Image_E  , btn_Texto_E  , Rect_E , bBot_E_Existe , mRegBotao_E );
			SetaFundoDrawable( 5  ,  btn_Image_F  , btn_Texto_F  , Rect_F , bBot_F_Existe , mRegBotao_F );
			SetaFundoDrawable( 6  ,  btn_Image_G  , btn_Texto_G  , Rect_G , bBot_G_Existe , mRegBotao_G );
			SetaFundoDrawable( 7  ,  btn_Image_H  , btn_Texto_H  , Rect_H , bBot_H_Existe , mRegBotao_H );		
			SetaFundoDrawable( 8  ,  btn_Image_I  , btn_Texto_I  , Rect_I , bBot_I_Existe , mRegBotao_I );		
			SetaFundoDrawable( 9  ,  btn_Image_J  , btn_Texto_J  , Rect_J , bBot_J_Existe , mRegBotao_J );		
			SetaFundoDrawable( 10 ,  btn_Image_K  , btn_Texto_K  , Rect_K , bBot_K_Existe , mRegBotao_K );		
			SetaFundoDrawable( 11 ,  btn_Image_L  , btn_Texto_L  , Rect_L , bBot_L_Existe , mRegBotao_L );		
						
			
		}catch ( Exception e ) { }
	}
	// =====================================================================
	
	// =====================================================================
	private void IncDecIndice(boolean bIncremento) {
		// Moves the selection one step and wraps around the type's button count, then repaints;
		// for example, with 8 buttons index 7 goes to 0 and index 0 goes back to 7. If the index
		// lands on a missing button, no button shows the highlight.
		int iTemp = iIndSelected;
		if ( bIncremento ){
			iTemp++;
			iIndSelected = iTemp;
			if ( iTemp >= mTipoMenu.getiQtdeBotoes()){
				iIndSelected = 0;
			}
		} else {	
			iTemp--;
			iIndSelected = iTemp;
			if ( iTemp < 0 ){
				iIndSelected = mTipoMenu.getiQtdeBotoes()-1;
			}
		}
		
		// atualiza o selected pelo indice
		RefreshSelected();		
	}
	
	// ===============================================================================================================================
	private void TrataClickExternoDoIndSelected( Object objExtraDoEnter ) {
		// Fires the button at iIndSelected as a BLACKBOX click and passes the extra object on to
		// the listener. Indexes outside 0 to 11 do nothing, and any Exception is swallowed.
		try{
			switch( iIndSelected ) {
				case 0: TrataMenuClick_ComSom( "click externo A" , 0   , mRegBotao_A , CTE_ORIGEM_CLICK_BLACKBOX , objExtraDoEnter );
					break;
	
				case 1: TrataMenuClick_ComSom( "click externo B" , 1   , mRegBotao_B , CTE_ORIGEM_CLICK_BLACKBOX , objExtraDoEnter );
					break;
	
				case 2: TrataMenuClick_ComSom( "click externo C" , 2   , mRegBotao_C , CTE_ORIGEM_CLICK_BLACKBOX , objExtraDoEnter );
					break;
	
				case 3: TrataMenuClick_ComSom( "click externo D" , 3   , mRegBotao_D,  CTE_ORIGEM_CLICK_BLACKBOX , objExtraDoEnter );
					break;
	
				case 4: TrataMenuClick_ComSom( "click externo E" , 4   , mRegBotao_E , CTE_ORIGEM_CLICK_BLACKBOX , objExtraDoEnter );
					break;
	
				case 5: TrataMenuClick_ComSom( "click externo F" , 5   , mRegBotao_F , CTE_ORIGEM_CLICK_BLACKBOX , objExtraDoEnter );
					break;
					
				case 6: TrataMenuClick_ComSom( "click externo G" , 6   , mRegBotao_G , CTE_ORIGEM_CLICK_BLACKBOX , objExtraDoEnter );
					break;
		
				case 7: TrataMenuClick_ComSom( "click externo H" , 7   , mRegBotao_H , CTE_ORIGEM_CLICK_BLACKBOX , objExtraDoEnter );
					break;
					
				case 8: TrataMenuClick_ComSom( "click externo I" , 8   , mRegBotao_I , CTE_ORIGEM_CLICK_BLACKBOX , objExtraDoEnter );
					break;
		
				case 9: TrataMenuClick_ComSom( "click externo J" , 9   , mRegBotao_J ,  CTE_ORIGEM_CLICK_BLACKBOX , objExtraDoEnter );
					break;
			
				case 10: TrataMenuClick_ComSom( "click externo K" , 10   , mRegBotao_K ,  CTE_ORIGEM_CLICK_BLACKBOX , objExtraDoEnter );
					break;
	
				case 11: TrataMenuClick_ComSom( "click externo L" , 11   , mRegBotao_L ,  CTE_ORIGEM_CLICK_BLACKBOX , objExtraDoEnter );
					break;

				default:
					break;
			}
		} catch( Exception e ) {			
		}
	}
	// ===============================================================================================================================
	
	private synchronized void ResetContadorTimeOut_SePrecisar() {
		// Restarts the countdown from zero under the same lock the timer thread uses. INC and DEC
		// call it, so moving the selection gives the full time again.
		miCntTimeOutSegundos = 0;  						
	}
	// #################  externo   ##############################
	
	public void BotaoExterno_INC() {
		// Direct-trigger types fire button A (index 0) at once; the other types beep, move the
		// selection forward and restart the countdown.
		if ( mTipoMenu.isbAcionamentoDireto() ){
			// se for o tipo do menu que executa | enter ao teclar | , engatar a Key em botoes
			iIndSelected = 0;
			TrataClickExternoDoIndSelected(null);
		} else {
			Som.PlayEvento(opBeepCurto);
			IncDecIndice( true );
			ResetContadorTimeOut_SePrecisar();
		}
		return;
	}

	// #################  externo   ##############################
	
	public void BotaoExterno_DEC() {
		// Direct-trigger types fire button C (index 2); the other types beep, move the selection
		// back and restart the countdown.
		if ( mTipoMenu.isbAcionamentoDireto() ){
			// se for o tipo do menu que executa | enter ao teclar | 
			iIndSelected = 2;
			TrataClickExternoDoIndSelected(null);
			return;
		} else {
			Som.PlayEvento(opBeepCurto);
			IncDecIndice( false );
			ResetContadorTimeOut_SePrecisar();
		}
		return;
	}
	
	// #################  externo   ##############################
	
	public void BotaoExterno_ESCAPE() {
		// Plays the cancel sound, then forces a close. Because the forced reason is set before the
		// dismiss, the listener gets neither onCancel nor onClick from this path.
		Som.PlayEvento(opTecCancelar);
		ForcaHide_SemSom_NAO_CHAMAR_DIRETO();
	}

	// #################  externo   ##############################
	// o objeto extra eh repassado ao listener junto com o click
	
	public void BotaoExterno_ENTER_SELECTED(Object objExtraDoEnter) {
		// Direct-trigger types fire button B (index 1); the other types fire whatever is
		// highlighted. The extra object reaches the listener's onClick, and unlike INC and DEC
		// this does not restart the countdown.
		if ( mTipoMenu.isbAcionamentoDireto() ){
			// se for o tipo do menu que executa | enter ao teclar | 
			iIndSelected = 1;
			TrataClickExternoDoIndSelected(objExtraDoEnter);
		} else {
			TrataClickExternoDoIndSelected(objExtraDoEnter);
		}
	}
	
	// #################  Interno   ##############################	
	private void MostraTelaNoVidro(Rect lRectBase) {
		// The reason is reset right before showing, so a close that does not go through this
		// class's close paths reaches onDismiss as undefined.
		mMotivoDismiss = CTE_MOTIVO_DISMISS_BOTAO_INDEFINIDO;
		// The vertical offset from ScreenMetricsUtil is added to the y position given to
		// showAtLocation in both branches.
		int iOffs = ScreenMetricsUtil.getOffsetTopoVidroUtil( mContext );
		
		if ( mRegCfgSubMenu.isbPermiteClickForaDoMenu() ){
			// With clicks outside allowed, the popup covers only RectBase and sits at x 0 and the
			// base's top, leaving the rest of the display uncovered. Otherwise it covers the full
			// display from the offset down, and the menu is drawn inside it in screen coordinates.
			PopupWindowGlobal.setWidth( lRectBase.width());
			PopupWindowGlobal.setHeight( lRectBase.height() ); 
			PopupWindowGlobal.showAtLocation(popUpView, Gravity.NO_GRAVITY , 0 , lRectBase.top + iOffs );
		} else {
			PopupWindowGlobal.setWidth( RectVidro.width());
			PopupWindowGlobal.setHeight( RectVidro.height() ); 
			PopupWindowGlobal.showAtLocation(popUpView, Gravity.NO_GRAVITY , 0 , iOffs );
		}
		
	}
		
	// ##################################################################000
	// ##################################################################000
		
	public boolean isShowing(){
		// Returns false before the popup exists or if the call throws.
		boolean bRet = false;
		
		try{
			if ( PopupWindowGlobal != null )
					bRet = PopupWindowGlobal.isShowing();
		} catch ( Exception e ){		
		}
			  			
	   return bRet;		
	}
		
	private void TrataMenuClick_ComSom(String strDetail, int iInd  , 
										TRegBotao RegBotao  , EnumOrigemBotaoClick eOrigemClick ,
										Object objExterno ){
		
		// A tap on a button with no record does nothing: no sound, no close and no callback.
		if ( RegBotao == null ) return;
		// The reason is set before any close, so onDismiss does not add a back-button cancel. It
		// stays set even when the button leaves the menu open, so until the next show a later
		// unexplained dismiss is not reported either.
		mMotivoDismiss = CTE_MOTIVO_DISMISS_TECLA_QUALQUER;
 
		// Cancel-style buttons play the cancel sound and report onCancel with the button-cancel
		// origin, then still close if flagged and still reach onClick; other buttons play the
		// short beep.
		if ( RegBotao.isbTipoCancelamento()){
			Som.PlayEvento(opTecCancelar);
			if ( listenerExterno != null )
				listenerExterno.onCancel( EnumSubMenuCancelOrigem.CTE_ESC_FROM_BOTAO_ESTILO_CALCELA );
		} else {
			Som.PlayEvento(opBeepCurto);			
		}
		
		if ( RegBotao.isbFechaMenu()){
			FechaMenuDeFato();
		}
			
		// onClick comes last, after any close, with the index 0 to 11, the record's id, the origin
		// (VIDRO for taps, BLACKBOX for keys) and the extra object.
		if ( listenerExterno != null )
			listenerExterno.onClick( iInd ,	RegBotao.getiID() ,	eOrigemClick, objExterno );			
	}
	
}
