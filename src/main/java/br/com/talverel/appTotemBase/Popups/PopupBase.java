/*
 * Shows a full-screen popup with a title strip and, below it, a row of three buttons: one with
 * text only, one with an image only, and one with text and an image. The constructor inflates the
 * layout and creates the PopupWindow sized to the display. It also wires every button click to
 * advance the selection and redraw. showPopUp computes the rectangles in CalculaRects, formats the
 * views, and registers the buttons in a PopupUtils list in order A, B, C. It then calls Init and
 * the refreshes before showing the window. Selection state lives in PopupUtils, which is null
 * until showPopUp runs, so clicks and the external button methods depend on that call coming
 * first.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.packBean.EnumTipoBotao;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

public class PopupBase
{
	 /**
	  * Must be an Activity, because the constructor casts it to find the root view used for
	  * inflation.
	  */
	 private Context mContext;
	 private View popUpLayout;
	 /**
	  * Created once in the constructor with the width and height of the metrics given there; the
	  * metrics passed later to showPopUp do not resize it.
	  */
	 private PopupWindow PopupWindowGlobal;
	 private PopupUtils mPopupUtils;

	 /**
	  * Set by showPopUp; while it is null, dismissing the window notifies no one.
	  */
	 private OnPopupEstatisticaListener listenerExterno;

	 private DisplayMetrics mDisplayMetrics;

	 // Ui - Ref Externa

	 private View       mFundoTela;
	 private AutoSizeTextView        mText_Titulo;

	 private AutoSizeTextView        btn_SohTexto;

	 private AutoSizeTextView        btn_TextoEImagem_Texto;
	 private ImageView  btn_TextoEImagem_Imagem;

	 private ImageView  btn_SohImagem;

	 // Sistema

	 private Rect RectTitulo;
	 /**
	  * Rebuilt by CalculaRects on every showPopUp; a button whose rect is left empty is hidden.
	  */
	 private Rect Rect_A;
     private Rect Rect_B;
     private Rect Rect_C;

     // Regras internas

     private int iInd_Botao_A;
     private int iInd_Botao_B;
     private int iInd_Botao_C;

 	// Construtores

     public PopupBase(Context context, DisplayMetrics displayMetrics)
	 {
		 mContext = context;
		 mDisplayMetrics = displayMetrics;

		 LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     // With a non-null root, inflate attaches the layout to that root and returns the root;
	     // with a null root it returns the inflated layout itself.
	     popUpLayout = layoutInflater.inflate(R.layout.popup_base, (ViewGroup) (((Activity)mContext).findViewById(R.id.idPopBase_popup_root)) );

	     // Cria e evento popup

	     PopupWindowGlobal = new PopupWindow(popUpLayout, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels, true);
	     PopupWindowGlobal.setOnDismissListener(new PopupWindow.OnDismissListener()
	     {
			@SuppressWarnings("synthetic-access")
			public void onDismiss()
			{
				// The window can be dismissed before showPopUp has stored a listener, hence the
				// null check.
				if (listenerExterno != null)
					listenerExterno.onDismiss();
			}
	     });

	     // Views

	     mFundoTela = popUpLayout.findViewById(R.id.idPopBase_viewFundo);

	     mText_Titulo = (AutoSizeTextView)popUpLayout.findViewById(R.id.idPopBase_title);

         btn_SohTexto = (AutoSizeTextView)popUpLayout.findViewById(R.id.idPopBase_Botao_Soh_Texto);

         btn_TextoEImagem_Texto  = (AutoSizeTextView)      popUpLayout.findViewById(R.id.idPopBase_Botao_Texto_ComImagem_Texto);
         btn_TextoEImagem_Imagem = (ImageView)popUpLayout.findViewById(R.id.idPopBase_Botao_Texto_ComImagem_Imagem);

         btn_SohImagem = (ImageView)popUpLayout.findViewById(R.id.idPopBase_Botao_Soh_Imagem);

         // Listener Botoes

         btn_SohTexto.setOnClickListener(new View.OnClickListener()
	 	 {
			 // Every button runs the same step, advancing the selection by one and redrawing the
			 // backgrounds; the clicked view v is not consulted.
			 public void onClick(View v)
         	 {
			 	IncDecIndice_SemRefresh(true);
                RefreshFundosDosBotoes();
         	 }
	 	 });

	 	btn_TextoEImagem_Texto.setOnClickListener(new View.OnClickListener()
		 {
			 public void onClick(View v)
         	 {
			 	IncDecIndice_SemRefresh(true);
                RefreshFundosDosBotoes();
         	 }
		 });

	 	btn_SohImagem.setOnClickListener(new View.OnClickListener()
		 {
			 public void onClick(View v)
         	 {
			 	IncDecIndice_SemRefresh(true);
                RefreshFundosDosBotoes();
         	 }
		 });
	 }

	 // Formata vids do popup

	 public void FormataVtf(AutoSizeTextView vtf, Rect rFix, String strLegenda, String strTexto, int iCorTexto, TRegBordaCfg BordaCfg)
	 {
		 // rFix vazio ?
		 if (RectUtil.Vazio_Dummy(rFix))
			 return;

		 // The legend is shown only when strLegenda is non-empty; its colour, gap and size are
		 // fixed.
		 vtf.setbTemLegenda(StringUtilTotem.StringVazia(strLegenda) ? false : true);

		 vtf.setLegendaColor(Color.WHITE);
    	 vtf.setLegendaText(strLegenda);
    	 vtf.setLegendaFolgaAndSize(8, 30);

    	 vtf.setTextColor(iCorTexto);
    	 vtf.setTextScaleX(1.2f);

    	 vtf.setLayoutParams(LayoutUtil.NovoFrameLayout(rFix));

    	 // Cria o Texto

    	 vtf.setTextSize(TypedValue.COMPLEX_UNIT_PX,
    			         vtf.calcRefitTextSize("", strTexto, rFix.width(), rFix.height(), 0.20f, 0.10f, 1000));

    	 // Se texto vazio, usa auto size

         vtf.setAutoSize(StringUtilTotem.StringVazia(strTexto));
         vtf.setText("");

         // View com fundo via Cfg ?

         if (BordaCfg != null) // Sim
        	 vtf.setBackgroundDrawable(DrawUtils.RectRoundCorner(BordaCfg));
         else
        	 vtf.setBackgroundColor(Color.MAGENTA);
	 }

	 // Show

	 public void showPopUp(DisplayMetrics displayMetrics, TRegBordaCfg BordaCfg, OnPopupEstatisticaListener listener)
     {
		 // Replaces the metrics from the constructor; from here they only feed the screen rect
		 // below.
		 mDisplayMetrics = displayMetrics;

		 listenerExterno = listener;

    	 // Background vindo de recursos

		 Drawable dwExterno_Verde   = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_verde);
		 Drawable dwExterno_Branco  = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_branco);
		 Drawable dwExterno_Amarelo = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_amarelo);

		 // Calculos Rects

		 Rect mRectTela = new Rect(0, 0, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
		 Rect mRectFundo = new Rect(mRectTela);

         // Must run before any layout params are built, since it creates RectTitulo, Rect_A,
         // Rect_B and Rect_C anew.
         CalculaRects(mRectTela);

		 // Posiciona os fundos nos retangulos

		 FrameLayout.LayoutParams paramsFundo   = LayoutUtil.NovoFrameLayout(mRectFundo);

		 // 1 - Fundo

		 mFundoTela.setLayoutParams(paramsFundo);
		 mFundoTela.setBackgroundColor(mContext.getResources().getColor(R.color.azul_bem_escuro));

		 // 2 - Titulo

		 FormataVtf(mText_Titulo, RectTitulo, "", "", Color.BLACK, null);
		 mText_Titulo.setBackgroundColor(mContext.getResources().getColor(R.color.laranja_medio));

		 mText_Titulo.setText("TITULO");

		 // 3 - Botao A

		 btn_SohTexto.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_A));

		 // Somente Texto

		 btn_SohTexto.setBackgroundDrawable(dwExterno_Amarelo);

         BtnUtil.AjustaTextoBotao(btn_SohTexto,
                                  "TEXTO A",
                                  Rect_A,
                                  Color.BLACK);

         // 4  - Botao B

         // Apenas Imagem

         btn_SohImagem.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                                                               R.drawable.img_arrow_right));

		 btn_SohImagem.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_B));

		 BtnUtil.AjustaImageViewBotaoSlice(mContext,
				                           btn_SohImagem,
                                           Rect_B,
                                           true);

         // 5 - Botao C - Parte com Texto e Imagem

         btn_TextoEImagem_Texto.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_C));
		 btn_TextoEImagem_Imagem.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                                                                             R.drawable.img_tec_voltar_on));
		 btn_TextoEImagem_Texto.setText("TEXTO C");

         // Formata botao com texto e imagem

		 BtnUtil.AjustaBotaoImageTexto(mContext,
                                       btn_TextoEImagem_Texto,
                                       btn_TextoEImagem_Imagem,
                                       dwExterno_Verde,
                                       "TEXTOZ",
         		                       Rect_C,
                                       Color.BLACK);

         // Esconder partes nao usadas

         btn_SohTexto.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(Rect_A) == false));
         btn_SohImagem.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(Rect_B) == false));

         btn_TextoEImagem_Texto.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(Rect_C) == false));
         btn_TextoEImagem_Imagem.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(Rect_C) == false));

		 // Inicia o mPopupUtils

		 mPopupUtils = new PopupUtils(mContext, dwExterno_Branco, 0);

	     mPopupUtils.getListaBotoes().clear();

	     // The text-only entry has no image view, and entry B below has no text view; the tipo
	     // tells PopupUtils which view to use.
	     TRegBotaoCfg iRegBotaoCfg_A = new TRegBotaoCfg(btn_SohTexto,                      null,                         // Views
                                                         dwExterno_Verde,  EnumTipoBotao.CTE_BOTAO_SOMENTE_TEXTO,   // Fundo, tipo
                                                         Color.RED,                     "A TEXTO",                  // Cor, Legenda
                                                         Rect_A);                   // Posicao

	     mPopupUtils.getListaBotoes().add(iRegBotaoCfg_A);

         TRegBotaoCfg iRegBotaoCfg_B = new TRegBotaoCfg(null,                    btn_SohImagem,                            // Views
                                                         dwExterno_Verde,  EnumTipoBotao.CTE_BOTAO_SOMENTE_IMAGEM,    // Fundo, tipo
                                                         Color.RED,                       "",                        // Cor, Legenda
                                                         Rect_B);                 // Posicao

         mPopupUtils.getListaBotoes().add(iRegBotaoCfg_B);

	     TRegBotaoCfg iRegBotaoCfg_C = new TRegBotaoCfg(btn_TextoEImagem_Texto,                  btn_TextoEImagem_Imagem,                          // Views
                                                         dwExterno_Amarelo,     EnumTipoBotao.CTE_BOTAO_TEXTO_COM_IMAGEM,       // Fundo, tipo
                                                         Color.BLACK,                   "C TEXTO",                        // Cor, Legenda
                                                         Rect_C);                 // Posicao

		 mPopupUtils.getListaBotoes().add(iRegBotaoCfg_C);

         // Atribui indices aos botoes

	     iInd_Botao_A = 0;
	     iInd_Botao_B = 1;
	     iInd_Botao_C = 2;

         // ----------------------------------
         // BOTOES estao setados no mPopupUtils
         // ----------------------------------

    	 // Init Geral do mPopupUtils

	     mPopupUtils.Init();

	     // Atualiza fundos dos botoes e help

	     RefreshFundosDosBotoes();
	     RefreshHelp();

	     // Menu do Popup

	     RefreshModo();

	  	 // Ajusta e mostra o popup

	     PopupWindowGlobal.setBackgroundDrawable(new BitmapDrawable());
         // A focus change applies the next time the window is shown, so it is set before
         // showAtLocation.
         PopupWindowGlobal.setFocusable(false);

         // Offset 0,0 with no gravity puts the full-screen window at the top-left of the display.
         PopupWindowGlobal.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0);
	 }

	 // ---------------------------------------------
	 // CALCULA RECT's
	 // ---------------------------------------------

     @SuppressWarnings("unused")
	private void CalculaRects(Rect mRectTela)
	 {
		 // Separacao do menu

		 int iUMm = PxDpUtil.convertMMToPx(10, mContext).x;

		 Rect mRectFundoMenu = new Rect();
         Rect mRectBotoes = new Rect();
		 Rect RectHelp1 = new Rect();
		 Rect RectHelp2 = new Rect();
		 Rect Rect_Menu_ICONES_ID = new Rect();
		 Rect Rect_Menu_ICONES_GPS = new Rect();
		 Rect Rect_Menu_ICONES_GSM = new Rect();
		 Rect Rect_Menu_ICONES_Wifi = new Rect();

		 RectTitulo = new Rect(0,0,0,0);

         Rect_A = new Rect(0,0,0,0);
		 Rect_B= new Rect(0,0,0,0);
		 Rect_C = new Rect(0,0,0,0);


		 // Area do menu

		 int iXFolgaMenu = 0;

		 iXFolgaMenu = (int)PxDpUtil.convertDpToPixel(6, mContext);


		 // --------------------------------------------------------
		 // Botoes de modo
		 // --------------------------------------------------------

		 mRectFundoMenu.set(mRectTela);

		 RectTitulo.set(mRectTela);
		 // Example: if 10 mm is 160 px, the title spans 0 to 112 px (160 × 0.7), and the menu area
		 // begins at 112.
		 RectTitulo.bottom = RectTitulo.top + (int)(iUMm * 0.7d);

		 mRectFundoMenu.top = RectTitulo.bottom;

		 // The 6 dp gap is applied to the menu area before the button strip is cut from it.
		 RectUtil.TiraCima(mRectFundoMenu, iXFolgaMenu);

		 mRectBotoes.set(mRectFundoMenu);
		 // The strip is two units tall; with the 160 px example it is 320 px high, starting at the
		 // top of the menu area after TiraCima.
		 mRectBotoes.bottom = mRectBotoes.top + (2 * iUMm);

		 // Splits the strip among Rect_A, Rect_B and Rect_C, with 0.0f as the spacing argument.
		 RectUtil.DistribuiHorizontalTres(Rect_A, Rect_B, Rect_C, mRectBotoes, 0.0f, true);
	}

	 // Botoes devem ser inicializados ANTES !

	 public void RefreshFundosDosBotoes()
	 {
		 mPopupUtils.RefreshFundosDosBotoes();
	 }

	 // Incremento / Decremento de botoes sem refresh

	 public void IncDecIndice_SemRefresh(boolean bIsIncrementa)
	 {
		 // Delegates to PopupUtils; a call before showPopUp meets a null mPopupUtils.
		 mPopupUtils.IncDecIndice_SemRefresh(bIsIncrementa);
	 }

	 // - Externos - //

	 public void RefreshHelp()
 	 {
 	 }

	 /**
	  * Lets an outside control act like a button click, adding a help refresh after the background
	  * redraw.
	  */
	 public void BotaoExterno_Incrementa()
	 {
		 IncDecIndice_SemRefresh(true);
		 RefreshFundosDosBotoes();

		 RefreshHelp();
	 }

	 /**
	  * Same as the increment, but moves the selection back by one.
	  */
	 public void BotaoExterno_Decrementa()
	 {
		 IncDecIndice_SemRefresh(false);
		 RefreshFundosDosBotoes();
		 RefreshHelp();
	 }

	 public void BotaoExterno_AUX()
	 {
		 RefreshHelp();
	 }

	 public void BotaoExterno_AUX_2()
	 {
		 ForcaHide_SemSom();
	 }

	 /**
	  * Dismissing the window fires the OnDismissListener from the constructor, which forwards the
	  * event to listenerExterno.
	  */
	 public void ForcaHide_SemSom()
	 {
        PopupWindowGlobal.dismiss();
	 }

	 public boolean isShowing()
	 {
		 // Returns false when the window is missing or when the isShowing call throws.
		 try
		 {
			 if (PopupWindowGlobal != null)
				 return PopupWindowGlobal.isShowing();
		 }
		 catch (Exception e)
		 {
		 }

		 return false;
	 }

 	 public void RefreshModo()
 	 {
 	 }

}
