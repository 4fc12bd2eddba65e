/*
 * Shows a full-screen PopupWindow in which the user picks one of four Cureca values (0 to 3) or
 * presses a Continua or Cancel button, and reports the outcome through
 * OnPopupSelecionaCurecaListener. The constructor inflates the layout once and wires every click
 * handler. showPopUp must run before any click: it creates the RegEditor record from the cursor's
 * "_id" column, recomputes every rectangle through CalculaRects and shows the window. Each outcome
 * calls one listener callback and then dismisses the window, and the dismiss listener then calls
 * onDismiss. The BotaoExterno_* methods let external keys drive the popup through a PopupUtils
 * selection index.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import br.com.talverel.CronoDb.LibOrgDBManager;
import br.com.talverel.CronoDb.RBEDBManager;
import br.com.talverel.CronoDb.TRegEditaTulipaResult;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.TelaUtil.TelaUIRam;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

public class PopupSelecionaCureca
{
	/**
	 * Replaced on every showPopUp; the value passed to the constructor only sets the PopupWindow's
	 * fixed size.
	 */
	private DisplayMetrics mDisplayMetrics;
	private final Context mContext;
	private PopupUtils mPopupUtils;
	private final RBEDBManager	mDbManagerRBE;
	/**
	 * Kept from the constructor; this file never reads it.
	 */
	private LibOrgDBManager	mDbManagerLibOrg;

	// Legenda
	private ImageView img_cureca_zero;
	/**
	 * The four Rect_Cureca_* fields below are rebuilt by CalculaRects on every showPopUp, so they
	 * are valid only after the first show.
	 */
	private ImageView img_cureca_hum;
	private ImageView img_cureca_dois;
	private ImageView img_cureca_tres;
	private Rect Rect_Cureca_Zero;
	private Rect Rect_Cureca_Hum;
	private Rect Rect_Cureca_Dois;
	private Rect Rect_Cureca_Tres;

	// Botoes
	private AutoSizeTextView btn_Continua;
	/**
	 * Stays at (0,0,0,0) unless sequence mode is on, because CalculaRects only sizes it in that
	 * branch.
	 */
	private Rect Rect_Bot_Continua;
	private AutoSizeTextView btn_Cancela;
	private Rect Rect_Bot_Cancelar;

	private View mFundoTela;

	/**
	 * A new record is created on each show; a choice writes iCurecaQtde into it and hands the same
	 * object to the listener.
	 */
	private TRegEditaTulipaResult RegEditor;
	/**
	 * Chooses the bottom-strip layout in CalculaRects: Cancel and Continua side by side, or Cancel
	 * alone.
	 */
	private boolean mbModoVariasTelasEmSequencia;
	private DlgEdtCustom edtCustomMain = null;
	private PopupEditarHMS mRamPopupHMS;

	private final TelaUIRam mUiVw;

	private View popUpLayout = null;
	private PopupWindow PopupWindowGlobal = null;
	
    /**
     * Replaced on each show; only onDismiss checks it for null, the other callbacks call it
     * directly.
     */
    private OnPopupSelecionaCurecaListener listenerExterno;

	// ###########################################################################
	public PopupSelecionaCureca(Context ctx, LibOrgDBManager dbManagerLibOrg, RBEDBManager dbManagerRBE,
								DisplayMetrics metrics, TelaUIRam vw)
	{
		// The class extends only Object, so this calls Object's constructor.
		super(); // Chama o construtor da classe pai
		mContext = ctx;
		mDisplayMetrics = metrics;
		mDbManagerRBE = dbManagerRBE;
		mDbManagerLibOrg = dbManagerLibOrg;
		mUiVw=vw;

		// ###############
		// Carrega o layout

		LayoutInflater layoutInflaterMain = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// ctx must be an Activity, because it is cast to look up the root view that is passed to
		// inflate.
		popUpLayout = layoutInflaterMain.inflate(R.layout.popup_org_seleciona_cureca,
				(ViewGroup) ((Activity) mContext).findViewById(R.id.idPopSelectCureca_popup_root));
		// ###############

		PopupWindowGlobal = new PopupWindow(popUpLayout, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels, true);

		// Runs on every dismiss, including the dismissals in the Finaliza* methods, so the
		// listener always gets its result callback first and onDismiss second.
		PopupWindowGlobal.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			public void onDismiss()
			{
				if (listenerExterno != null)
				{
					listenerExterno.onDismiss();
				}

			}
		});

		// -------------------------------
		// atribuicao aos elementos visuais
		// -------------------------------

		mFundoTela = (View) popUpLayout.findViewById(R.id.idPopSelectCureca_viewFundo);

		// The four image views act as the four choices; the value each one writes is set by its
		// click handler, not by the view's name.
		img_cureca_zero	 = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_cureca_zero);
		img_cureca_hum	 = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_cureca_hum);
		img_cureca_dois	 = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_cureca_dois);
		img_cureca_tres	 = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_cureca_tres);


		btn_Continua = (AutoSizeTextView) popUpLayout
				.findViewById(R.id.idPopSelectCureca_Continua);
		btn_Cancela = (AutoSizeTextView) popUpLayout
				.findViewById(R.id.idPopSelectCureca_Botao_Cancelar);

		// Plays the common key sound and then ends the popup through the Continua path.
		btn_Continua.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
				FinalizaEFechaJanelaComContinua();
			}
		});
		// The choice handlers play an alarm sound rather than a key sound, then store their value
		// and close.
		img_cureca_zero.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Som.playSound(Sounds.ALARME_C_2MR);
				// RegEditor exists only after showPopUp, so the value is written into the record
				// created for the current show.
				RegEditor.iCurecaQtde=0;
				FinalizaComOk_ClickNaCureca();
			}
		});

		img_cureca_hum.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Som.playSound(Sounds.ALARME_C_2MR);
				RegEditor.iCurecaQtde=1;
				FinalizaComOk_ClickNaCureca();
			}
		});
		img_cureca_dois.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Som.playSound(Sounds.ALARME_C_2MR);
				RegEditor.iCurecaQtde=2;
				FinalizaComOk_ClickNaCureca();
			}
		});
		img_cureca_tres.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Som.playSound(Sounds.ALARME_C_2MR);
				RegEditor.iCurecaQtde=3;
				FinalizaComOk_ClickNaCureca();
			}
		});


		// Plays the cancel key sound, then ends through the same cancel path that the external
		// keys use.
		btn_Cancela.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
				FinalizaEFechaJanelaComCancelar();
			}
		});
	}

	// #############################################################################################
	public void showPopUp(DisplayMetrics metrics, TRegBordaCfg configObj, boolean modoVariasTelasEmSequencia, Cursor mCursor, OnPopupSelecionaCurecaListener listener)
	{
		// These metrics drive only the layout rectangles; the window keeps the size it was given
		// at construction.
		mDisplayMetrics = metrics;
		listenerExterno=listener;
		mbModoVariasTelasEmSequencia=modoVariasTelasEmSequencia;

		RegEditor = new TRegEditaTulipaResult();
		// Reads the "_id" column from the cursor's current row, so the cursor must already be
		// positioned on a valid row.
		RegEditor.lIDBanco = mCursor.getInt(mCursor.getColumnIndex("_id"));

		// The five drawables are loaded again on each show; Draw_Hum_ComUma is used only as
		// PopupUtils' selected-button background.
		Drawable Draw_Zero_SemCura	 = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_verde);
		Drawable Draw_Hum_ComUma	 = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_branco);
		Drawable Draw_Dois_Comduas2	 = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_vermelho);
		Drawable Draw_Tres_TresCuras = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_azul);
		Drawable Draw_Quatro		 = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_amarelo);

		//*****************************************************
		// calcula os retangulos
		//*****************************************************

		Rect rectFrameFundoGERAL		= new Rect(0, 0, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
		// A separate copy of the full-screen rectangle sizes the background view, while
		// CalculaRects works from the original.
		Rect rectFrameDaVeiculoMainGERAL= new Rect(rectFrameFundoGERAL);

		// Must run before the layout parameters below are set, because they read the Rect_* fields
		// that this call replaces.
		CalculaRects(rectFrameFundoGERAL);
		FrameLayout.LayoutParams paramsFundoGERAL	= LayoutUtil.NovoFrameLayout(rectFrameDaVeiculoMainGERAL);
		mFundoTela.setLayoutParams(paramsFundoGERAL);

		//*****************************************************
		// botao CONTINUA
		//*****************************************************

		btn_Continua.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Bot_Continua));
		btn_Continua.setBackgroundDrawable(Draw_Zero_SemCura);
		BtnUtil.AjustaTextoBotao(btn_Continua, "CONTINUA", Rect_Bot_Continua,
				Color.BLACK);

		btn_Cancela.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Bot_Cancelar));
		btn_Cancela.setBackgroundDrawable(Draw_Dois_Comduas2);
		BtnUtil.AjustaTextoBotao(btn_Cancela, "ESC", Rect_Bot_Cancelar,
				Color.BLACK);
		
		// ######################################################################
		img_cureca_zero.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Cureca_Zero));
		img_cureca_hum.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Cureca_Hum));
		img_cureca_dois.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Cureca_Dois));
		img_cureca_tres.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Cureca_Tres));

		img_cureca_zero.setBackgroundDrawable(Draw_Tres_TresCuras);
		img_cureca_hum.setBackgroundDrawable(Draw_Quatro);
		img_cureca_dois.setBackgroundDrawable(Draw_Quatro);
		img_cureca_tres.setBackgroundDrawable(Draw_Quatro);

		// Uses the first choice's height for all four paddings; for example, a height of 200 px
		// gives 40 px on every side.
		int iDisplacementQuadButton=(int)(Rect_Cureca_Zero.height()*0.2f); // 20% da altura do botao

		img_cureca_zero.setPadding(iDisplacementQuadButton,iDisplacementQuadButton,iDisplacementQuadButton,iDisplacementQuadButton);
		img_cureca_hum .setPadding(iDisplacementQuadButton,iDisplacementQuadButton,iDisplacementQuadButton,iDisplacementQuadButton);
		img_cureca_dois.setPadding(iDisplacementQuadButton,iDisplacementQuadButton,iDisplacementQuadButton,iDisplacementQuadButton);
		img_cureca_tres.setPadding(iDisplacementQuadButton,iDisplacementQuadButton,iDisplacementQuadButton,iDisplacementQuadButton);
		
		// ######################################################################
		// mostra escondendo

		btn_Continua.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Bot_Continua)));
		btn_Cancela.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Bot_Cancelar)));

		
		img_cureca_zero.setVisibility(View.VISIBLE);
		img_cureca_hum.setVisibility(View.VISIBLE);
		img_cureca_dois.setVisibility(View.VISIBLE);
		img_cureca_tres.setVisibility(View.VISIBLE);

		// A fresh PopupUtils is created on every show, with index 0 and an empty button list, and
		// the external-key methods act on it.
		mPopupUtils=new PopupUtils(mContext, Draw_Hum_ComUma, 0);

		// **************************************************

		PopupWindowGlobal.setBackgroundDrawable(new BitmapDrawable());
		// The window was created focusable; clearing the flag before showAtLocation makes it show
		// without taking focus.
		PopupWindowGlobal.setFocusable(false);
		// Exibe o PopUp

		PopupWindowGlobal.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0);
	}

	// ##########################################################################
	private void FinalizaComOk_ClickNaCureca()
	{
		// The listener receives the record before dismiss() triggers onDismiss.
		listenerExterno.onOkSelecionaCureca(RegEditor);
		PopupWindowGlobal.dismiss();
	}

	// ##########################################################################
	private void FinalizaEFechaJanelaComContinua()
	{
		listenerExterno.onFinalizouComContinua();
		PopupWindowGlobal.dismiss();
	}

	// ##########################################################################
	private void FinalizaEFechaJanelaComCancelar()
	{
		listenerExterno.onFinalizouComCancela();
		PopupWindowGlobal.dismiss();
	}

	// ##########################################################################
	private void CalculaRects(Rect ref_rectFrameFundoGERAL)
	{
		// Every output rectangle is recreated at zero on each call, so values from an earlier show
		// never carry over.
		final Rect rectFrameBotoesPosicaoReferencia = new Rect(0, 0, 0, 0);
		final Rect rectFrameTotalBotoesParaCalculo = new Rect(0, 0, 0, 0);
		Rect_Bot_Continua = new Rect(0, 0, 0, 0);
		Rect_Bot_Cancelar = new Rect(0, 0, 0, 0);
		Rect_Cureca_Zero = new Rect(0, 0, 0, 0);	
		Rect_Cureca_Hum = new Rect(0, 0, 0, 0);	
		Rect_Cureca_Dois = new Rect(0, 0, 0, 0);	
		Rect_Cureca_Tres = new Rect(0, 0, 0, 0);	


		// A 10 mm span in pixels is the base unit; for example, 63 px gives a gap of (int)12.6 =
		// 12 px and a strip height of (int)75.6 = 75 px.
		final int iLarguraPx = PxDpUtil.convertMMToPx(10.0f, mContext).x;
		final int iDisplacementButton = (int) (iLarguraPx * 0.20f);
		final float fScaleZoomTecla = 1.20f;

		// QUADRO BOTOES SIMNAO
		rectFrameBotoesPosicaoReferencia.set(ref_rectFrameFundoGERAL);
		// The button strip is the bottom band of the screen, 1.2 base units tall.
		rectFrameBotoesPosicaoReferencia.top = rectFrameBotoesPosicaoReferencia.bottom
				- (int) (iLarguraPx * fScaleZoomTecla);// Altura Botoes

		// In sequence mode the strip is split with weight 0.45, Cancel first and Continua second,
		// and then a gap is trimmed from Cancel's right side.
		if (mbModoVariasTelasEmSequencia)
		{
			RectUtil.DistribuiHorizontalPesoEsq(Rect_Bot_Cancelar, 0.45f,
					Rect_Bot_Continua, rectFrameBotoesPosicaoReferencia, 0f,
					true);
			RectUtil.TiraDir(Rect_Bot_Cancelar, iDisplacementButton);
		} else
		{
			// Otherwise Cancel takes the whole strip and Continua keeps its zero rectangle.
			Rect_Bot_Cancelar.set(rectFrameBotoesPosicaoReferencia);
		}

		// The choices use the area above the strip, inset on all sides by the gap, and split into
		// four stacked rectangles.
		rectFrameTotalBotoesParaCalculo.set(ref_rectFrameFundoGERAL);
		rectFrameTotalBotoesParaCalculo.bottom = rectFrameBotoesPosicaoReferencia.top;
		RectUtil.TiraTodosLados(rectFrameTotalBotoesParaCalculo,
				iDisplacementButton);

		//Determina os retangulos dos 4 botoes
		
		RectUtil.DistribuiVerticalQuatro(Rect_Cureca_Zero, Rect_Cureca_Hum , Rect_Cureca_Dois, Rect_Cureca_Tres, rectFrameTotalBotoesParaCalculo);
		
		// Trimming each bottom edge by the gap leaves space between the stacked choices.
		RectUtil.TiraBaixo(Rect_Cureca_Zero, iDisplacementButton);
		RectUtil.TiraBaixo(Rect_Cureca_Hum, iDisplacementButton);
		RectUtil.TiraBaixo(Rect_Cureca_Dois, iDisplacementButton);
		RectUtil.TiraBaixo(Rect_Cureca_Tres, iDisplacementButton);
	}
	
    /**
     * Calling this before the first showPopUp would meet a null mPopupUtils; it moves the index
     * and then repaints.
     */
    public void BotaoExterno_Incrementa()
    {
        mPopupUtils.IncDecIndice_SemRefresh(true);
        mPopupUtils.RefreshFundosDosBotoes();
    }

    public void BotaoExterno_Decrementa()
    {
        mPopupUtils.IncDecIndice_SemRefresh(false);
        mPopupUtils.RefreshFundosDosBotoes();
    }

    /**
     * Index 0 cancels, index 1 continues, and any other index does nothing; each show starts the
     * index at 0.
     */
    public void BotaoExterno_AUX()
    {
        if (mPopupUtils.getiIndSelected()==0)
        {
            FinalizaEFechaJanelaComCancelar();
        }
        else {
            if (mPopupUtils.getiIndSelected()==1) {
                FinalizaEFechaJanelaComContinua();
            }
        }
    }

    /**
     * Both AUX_2 and ESCAPE take the same silent cancel path.
     */
    public void BotaoExterno_AUX_2()
    {
        ForcaHide_SemSom();
    }

    public void BotaoExterno_ESCAPE()
    {
        ForcaHide_SemSom();
    }

    /**
     * Goes through the same cancel callback and dismissal as the ESC button, just without playing
     * a sound.
     */
    public void ForcaHide_SemSom() { //cancelamento branco
        FinalizaEFechaJanelaComCancelar();
    }

    public boolean isShowing()
    {
    	// Returns false when the window is missing or the query throws.
    	try {
	        if (PopupWindowGlobal != null)
	            return PopupWindowGlobal.isShowing();
    	}catch (Exception ex) {}
        
        return false;
    }
}
