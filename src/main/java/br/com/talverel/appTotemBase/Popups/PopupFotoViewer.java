/*
 * Shows a full-screen popup with one photo read from the current row of a database cursor, plus up
 * to three buttons placed around it. The constructor inflates the layout once, creates the
 * PopupWindow, caches the child views and wires their clicks. Each showPopUp then reads the row,
 * computes the rectangles in CalculaRects, sizes and fills every view and shows the window.
 * Tapping the photo or the SAIR button dismisses it, and every dismissal is passed to the listener
 * from the latest showPopUp. The index buttons and the BotaoExterno_* entry points delegate to a
 * PopupUtils that only showPopUp creates, so they need a prior show.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import br.com.talverel.CronoDb.RBEDBManager;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

public class PopupFotoViewer
{
	/**
	 * Replaced on every showPopUp and null-checked in onDismiss, so a dismiss before any show does
	 * nothing here.
	 */
	private OnFotoViewerListener 	listenerExterno=null;
	private View 					popUpLayout=null;

	private ImageView				imgFoto=null;

	private 	int 				iInd_Botao_A=0,
									iInd_Botao_B=0,
									iInd_Botao_C=0;

	// Variaveis auxiliares
	private PopupUtils			mPopupUtils=null;
	/**
	 * Must be an Activity, because the constructor casts it to find the inflate root.
	 */
	private Context				mContext=null;
	private DisplayMetrics		mDisplayMetrics=null;

	private View 					mFundoTela = null;
	private AutoSizeTextView		btn_SohTexto=null;
	private AutoSizeTextView 		btn_TextoEImagem_Texto=null;
	private ImageView 			btn_TextoEImagem_Imagem=null;
	private ImageView 			btn_SohImagem=null;

	/**
	 * Rebuilt by CalculaRects on each show. A rectangle that RectUtil.Vazio_Dummy reports as empty
	 * hides its button in showPopUp.
	 */
	private Rect					Rect_A = null;
	private Rect					Rect_B = null;
	private Rect					Rect_C = null;
	private Rect					Rect_Foto = null;

	/**
	 * Created once in the constructor and reused by every show; its size is never changed
	 * afterwards.
	 */
	private PopupWindow 			PopupWindowGlobal=null;

	/**
	 * Taken from the row's _id column through getInt, so the id passes through int before widening
	 * to long.
	 */
	private long 					mlIDBanco=0;

	/**
	 * The database manager argument is not kept; the photo is read later through a static
	 * RBEDBManager call.
	 */
	public PopupFotoViewer(	Context contextpar,
							RBEDBManager RBEBDBManagerPar, 
							DisplayMetrics dmpar)
	{
		mContext = contextpar;
		mDisplayMetrics = dmpar;

    	LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    	popUpLayout=layoutInflater.inflate(R.layout.popup_foto_viewer,
														   (ViewGroup) ((Activity) mContext).findViewById(R.id.idPopFoto_popup_root));

		// Sized from the metrics given here. A different dmpar passed to showPopUp resizes the
		// inner views but not the window.
		PopupWindowGlobal = new PopupWindow(popUpLayout, 
											mDisplayMetrics.widthPixels,
											mDisplayMetrics.heightPixels,
											true);

		// Runs for every way the window closes: photo tap, SAIR and ForcaHide_SemSom all end in
		// dismiss.
		PopupWindowGlobal.setOnDismissListener(new PopupWindow.OnDismissListener() 
												{
													@Override
													public void onDismiss() 
													{
														if ( listenerExterno != null)
															listenerExterno.onDismiss();
													}
												});

		// Salvar referencias as telas
		mFundoTela = popUpLayout.findViewById(R.id.idPopFoto_viewFundo);

		btn_SohTexto = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopFoto_Botao_Soh_Texto);
		
		btn_TextoEImagem_Texto = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopFoto_Botao_Texto_ComImagem_Texto);
		btn_TextoEImagem_Imagem = (ImageView) popUpLayout.findViewById(R.id.idPopFoto_Botao_Texto_ComImagem_Imagem);

		btn_SohImagem = (ImageView) popUpLayout.findViewById(R.id.idPopFoto_Botao_Soh_Imagem);

	    imgFoto = (ImageView) popUpLayout.findViewById(R.id.idPopFoto_Foto);

		// ************************************************************************
		// ************************************************************************
		// ************************************************************************
		
		// Foto: toque fecha o popup
		imgFoto.setOnClickListener(new View.OnClickListener() 
									{
										// Plays the key sound before closing; ForcaHide_SemSom is
										// the path that closes without a sound.
										public void onClick(View click_view) 
										{ 
											Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
											PopupWindowGlobal.dismiss();
										}
									});

		// Botao A=SAIR
				btn_SohTexto.setOnClickListener(new View.OnClickListener() 
												{
													public void onClick(View click_view) 
													{ 
														Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
														PopupWindowGlobal.dismiss(); 
													}
												});

		// Incrementa o indice
		btn_TextoEImagem_Texto.setOnClickListener(new View.OnClickListener() 
													{
														// Steps the index without repainting, then repaints.
														// This is the same two-step pair the external
														// buttons use. Both this button and btn_SohImagem
														// step forward.
														public void onClick(View click_view) 
														{ 
															IncDecIndice_SemRefresh(true);
															RefreshFundosDosBotoes();
														}
													});

		// Incrementa o indice
				btn_SohImagem.setOnClickListener(new View.OnClickListener() 
													{
														public void onClick(View click_view) 
														{ 
															IncDecIndice_SemRefresh(true);
															RefreshFundosDosBotoes();
														}
													});
	}

	/**
	 * Returns at once for an empty rectangle, so the view of a hidden slot is left as it was. The
	 * text size is fitted to line within the rectangle's width and height. The view's text is then
	 * set to empty, and auto-size is enabled only when line is empty. Without a border config, the
	 * background is a solid colour.
	 */
	public void FormataVtf(	AutoSizeTextView VtfPar, 
							Rect rect, 
							String sLegenda, 
							String line, 
							int TextColor, 
							TRegBordaCfg RegBordaCfgPar)
	{
		if ( RectUtil.Vazio_Dummy(rect))
			return;

		// Configura
		VtfPar.setbTemLegenda(!StringUtilTotem.StringVazia(sLegenda));
		VtfPar.setLegendaColor(Color.WHITE);
		VtfPar.setLegendaText(sLegenda);
		VtfPar.setLegendaFolgaAndSize(8, 30);

		VtfPar.setTextColor(TextColor);
		VtfPar.setTextScaleX(1.2f);
		VtfPar.setLayoutParams(LayoutUtil.NovoFrameLayout(rect));
		
		// The fitted size comes back in pixels, which is why it is applied with COMPLEX_UNIT_PX.
		float fTamTexto = VtfPar.calcRefitTextSize("", 
		                                                      		line, 
			                                                  		rect.width(), 
			                                                  		rect.height(), 
											                  		0.2f, 
											                  		0.1f,
											                  		1000);

		VtfPar.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamTexto);
		VtfPar.setAutoSize(StringUtilTotem.StringVazia(line));
		VtfPar.setText(""); 

		if ( RegBordaCfgPar != null )
			VtfPar.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegBordaCfgPar));
		else
			VtfPar.setBackgroundColor(0xFFFF00FF);
	}

	/**
	 * The cursor must already sit on a row; the _id and the photo are read from that row and the
	 * cursor is not moved.
	 */
	public  void showPopUp(	DisplayMetrics dmpar, 
							TRegBordaCfg RegBordaCfgFundoTela, 
							Cursor cursor,
							OnFotoViewerListener onFotoViewerListener)
	{
		mDisplayMetrics = dmpar;
		listenerExterno = onFotoViewerListener;

		mlIDBanco = cursor.getInt(cursor.getColumnIndex("_id"));
		
		// *******************************************************************
		// *******************************************************************
		// *******************************************************************
	    Drawable myDrawable_Botao_Verde = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_verde);  
	    // A new PopupUtils is built on every show, so any index state held in it does not carry
	    // over from one show to the next.
	    mPopupUtils = new PopupUtils(mContext, mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_branco), 0);
	    Drawable myDrawable_Botao_Amarelo = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_amarelo);

		// The background copy is taken before CalculaRects runs, so the background covers the full
		// display whatever that call does to Tela_RectDummy.
		Rect Tela_RectDummy = new Rect(0, 0, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
		Rect Fundo_RectDummy = new Rect(Tela_RectDummy); 

		CalculaRects( Tela_RectDummy);

		// Configura os componentes de acordo com o BD
		do
		{

			// foto
			imgFoto.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Foto));
			
			// Starts as null, so a failed read leaves nothing set on the ImageView from this show.
			Bitmap bitmapinDb=null;

			// Throwable is caught, so decode errors are swallowed too. If the read fails, the
			// ImageView is hidden, as when the row has no photo.
			try {
				bitmapinDb = RBEDBManager.getBitmap_FOTO(cursor, -1, -1);

				if ( bitmapinDb == null)
					imgFoto.setVisibility(View.GONE);
				else
				{
					imgFoto.setImageBitmap(bitmapinDb);
					imgFoto.setVisibility(View.VISIBLE);
				}
			} catch (Throwable e) {
				imgFoto.setVisibility(View.GONE);
			}

		} while (false);

		// Each do/while(false) block runs its body exactly once; it only groups one step and
		// scopes its locals.
		do
		{
	    	FrameLayout.LayoutParams ll = LayoutUtil.NovoFrameLayout(Fundo_RectDummy);
			mFundoTela.setLayoutParams(ll); 
			mFundoTela.setBackgroundColor(mContext.getResources().getColor(R.color.azul_bem_escuro));
		} while (false);
		
		// Botao A, = SAIR
		do
		{
			// Button A shows the fixed label SAIR, fitted to Rect_A in black.
			btn_SohTexto.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_A));
			btn_SohTexto.setBackgroundDrawable(myDrawable_Botao_Amarelo);
			BtnUtil.AjustaTextoBotao(btn_SohTexto, "SAIR", Rect_A, Color.BLACK);

		} while (false);

		// Botao B, = Incremento, para (+)
		do
		{			
			// The icon is decoded from resources again on every show.
			btn_SohImagem.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_tec_voltar_on));
			btn_SohImagem.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_B));

			BtnUtil.AjustaImageViewBotaoSlice( mContext, 
											 btn_SohImagem, 
											 Rect_B, 
											 true);

		} while (false);

		// Botao C
		do
		{
			btn_TextoEImagem_Texto.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_C));
			
			btn_TextoEImagem_Imagem.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_tec_voltar_on));

			btn_TextoEImagem_Texto.setText("TEXTO C");

			BtnUtil.AjustaBotaoImageTexto(	mContext, 
											btn_TextoEImagem_Texto, 
											btn_TextoEImagem_Imagem, 
											myDrawable_Botao_Verde, 
											"TEXTOZ", 
											Rect_C,
											Color.BLACK); 
		} while (false);

		// Visibilidade
		btn_SohTexto        .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_A)));
		// Visibility follows the rectangle: an empty rectangle means the view is not visible. The
		// text and image of button C share Rect_C, so they appear and disappear together.
		btn_SohImagem  .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_B)));
		btn_TextoEImagem_Texto 	   .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_C)));
		btn_TextoEImagem_Imagem   .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_C)));

		// Fundo vazio para desabilitar o default
		PopupWindowGlobal.setBackgroundDrawable(new BitmapDrawable());
		// Called before showAtLocation, so this show is non-focusable even though the constructor
		// passed true.
		PopupWindowGlobal.setFocusable(false);	
		// Gravity 0 with a 0,0 offset anchors the window at the top-left corner.
		PopupWindowGlobal.showAtLocation(popUpLayout, 0, 0, 0);
	}
	
	/**
	 * Resets the four rectangles to zero on each call, then splits the screen vertically with a
	 * 0.90 weight for the upper photo rectangle and the rest for Rect_A. Rect_B and Rect_C keep
	 * their zero size.
	 */
	private void CalculaRects(Rect FundoTela_RectDummy)
	{		
		Point Vidro = PxDpUtil.convertMMToPx(10.0f, mContext);

		Rect Auxiliar_Rect_Tela = new Rect(); 
		Rect Auxiliar_Rect_1Linha = new Rect(); 
		Rect AUXRect_CimaA  = new Rect();
		Rect AUXRect_CimaB = new Rect();
		Rect AUXRect_BAIXO_A = new Rect();
		Rect AUXRect_BAIXO_B = new Rect();
		Rect Auxiliar_Rect_Foto = new Rect();
		Rect Auxiliar_Rect_Botoes = new Rect();

		Rect_A = new Rect(0, 0, 0, 0);
		Rect_B = new Rect(0, 0, 0, 0);
		Rect_C = new Rect(0, 0, 0, 0);
		Rect_Foto = new Rect(0, 0, 0, 0);

		int iTopo = (int) PxDpUtil.convertDpToPixel(6.0f, mContext);

		RectUtil.DistribuiVerticalPesoCima( Rect_Foto, 
											0.90f,
											Rect_A,
											FundoTela_RectDummy,
											true); 
		return;
	}

	/**
	 * mPopupUtils exists only after showPopUp, so this and IncDecIndice_SemRefresh need a prior
	 * show.
	 */
	public  void RefreshFundosDosBotoes() 
	{
		mPopupUtils.RefreshFundosDosBotoes();
	}

	public void IncDecIndice_SemRefresh(boolean bIncrementa) 
	{
		mPopupUtils.IncDecIndice_SemRefresh(bIncrementa);
	}

	/**
	 * Steps forward, repaints and refreshes the help; RefreshHelp has an empty body.
	 */
	public  void BotaoExterno_Incrementa()
	{
		// Botao B
		IncDecIndice_SemRefresh(true);
		RefreshFundosDosBotoes();
		RefreshHelp();
	}

	/**
	 * Same sequence as the increment, but steps the index backwards.
	 */
	public  void BotaoExterno_Decrementa()
	{
		// Botao C
		IncDecIndice_SemRefresh(false);
		RefreshFundosDosBotoes();
		RefreshHelp();
	}

	public  void BotaoExterno_AUX()
	{	
		RefreshHelp();
	}
	
	// SAIR SEM SOM
	public  void BotaoExterno_AUX_2()
	{
		ForcaHide_SemSom();
	}

	/**
	 * Closes without a sound but still triggers the dismiss listener.
	 */
	public  void ForcaHide_SemSom()
	{
		PopupWindowGlobal.dismiss();
	}
	
	/**
	 * Returns false when the window is null or when the query throws.
	 */
	public  boolean isShowing()
	{
		boolean bRetorno = false;
		try
		{
			if ( PopupWindowGlobal != null ) 
					bRetorno = PopupWindowGlobal.isShowing();
		} catch (Exception e){}

		return bRetorno;
	}

	public  void RefreshModo()
	{}

	public  void RefreshHelp()
	{}
}
