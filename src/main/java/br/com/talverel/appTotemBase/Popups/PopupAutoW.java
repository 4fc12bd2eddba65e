/*
 * Builds and runs a full-screen popup that lists the recorded automatic W records, newest first,
 * beside panels that compare the current W with the controller's automatic W. The constructor
 * inflates the layout, fills the list adapter and wires the touch listeners once. showPopUp must
 * then be called: it stores the listener, rebuilds every layout rect through CalculaRects, styles
 * each view and shows the window. Touch handlers and the BotaoExterno_* key methods share
 * iIndSelected and listaBotoes, so both reach the same handlers. Choices are reported through
 * OnPopupAutoWListener, and keeping or accepting a W also dismisses the popup.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.content.Context;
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
import android.widget.ListView;
import android.widget.PopupWindow;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.calculos.EnumTipoAfericao;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.constante.CteNavTotem;
import br.com.talverel.hodom.AutoW.EnumTipoPernaAutoW;
import br.com.talverel.hodom.AutoW.TAutoWController;
import br.com.talverel.hodom.AutoW.TRegAutoW;
import br.com.talverel.hodom.AutoW.TelaELista.ListaWAdapter;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.packBean.TRegBotFundo;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Views and their computed Rects are held as fields, so showPopUp can be called again on the same
 * instance and re-lays everything out from the metrics it is given.
 */
public class PopupAutoW {


	
	/**
	 * Created once in the constructor at full-screen size; isShowing guards it against null, while
	 * the other methods use it directly.
	 */
	private PopupWindow PopupWindowGlobal;

	// Cfg externa (resultado dos botoes)
	private OnPopupAutoWListener listenerExterno;

	private Context 		 		mContext;		
	/**
	 * Position in listaBotoes of the button highlighted for key navigation. It starts at 0 and
	 * showPopUp does not reset it, so a popup shown again keeps the last selection.
	 */
	private int						iIndSelected;
	/**
	 * Supplies the history list, the automatic W text and its validity, and the value passed on
	 * acceptance.
	 */
	private final TAutoWController mAutoWController;
	/**
	 * Measurement type passed to the controller when formatting and validating the automatic W.
	 */
	private final EnumTipoAfericao mOpTipoAfer;
	
	
	/**
	 * Replaced on each showPopUp call; the value given at construction sizes the window itself.
	 */
	private DisplayMetrics mDisplayMetrics;
	
	private View popUpLayout;
	private ListView mListView;
	private View mFundoTela;
	
	
	private AutoSizeTextView mText_Titulo;

	/**
	 * Views of the current-W panel; the matching Rect_WAtual_* fields hold their positions.
	 */
	private View  mView_WAtual_Fundo;
	private AutoSizeTextView   mText_WAtual_Editor;
	private AutoSizeTextView   mText_WAtual_AvisoMarcara;
	private AutoSizeTextView   mText_WAtual_ErroMporKm;
	private AutoSizeTextView   mText_WAtual_Precisao;
	private AutoSizeTextView   btn_WAtual_Manter;
	private AutoSizeTextView   btn_WAtual_BotaoEspecial;
	private AutoSizeTextView   btn_WAtual_BotaoWFino;
	private AutoSizeTextView   mText_WAtual_AvisoEspecial;

	private View  mView_WAutomatico_Fundo;
	private AutoSizeTextView   mText_WAutomatico_Editor;
	private AutoSizeTextView   mText_WAutomatico_AvisoMarcara;
	private AutoSizeTextView   mText_WAutomatico_ErroMporKm;
	private AutoSizeTextView   mText_WAutomatico_Precisao;
	private AutoSizeTextView   btn_WAutomatico_Manter;
	private AutoSizeTextView   btn_WAutomatico_BotaoEspecial;
	private AutoSizeTextView   mText_WAutomatico_AvisoEspecial;

	private View  mView_WBase_Fundo;
	private AutoSizeTextView   mText_WBase_Editor;
	private AutoSizeTextView   mText_WBase_AvisoMarcara;
	private AutoSizeTextView   mText_WBase_ErroMporKm;
	private AutoSizeTextView   mText_WBase_Precisao;
	private AutoSizeTextView   btn_WBase_BotaoUsarEste;
	private AutoSizeTextView   btn_WBase_BotaoEspecial;
	private AutoSizeTextView   mText_WBase_AvisoEspecial;

	private View  mView_WStatus_Fundo;
	private AutoSizeTextView   mText_WStatus_Editor;
	private AutoSizeTextView   mText_WStatus_AvisoMarcara;
	private AutoSizeTextView   btn_WAuto_Reset;


	/**
	 * CalculaRects rebuilds these rects on every showPopUp. Any rect it does not assign stays at
	 * (0,0,0,0), and whether its view shows then depends on what RectUtil.Vazio_Dummy reports for
	 * it.
	 */
	private Rect RectTitulo;

	private Rect RectListView;

	private Rect Rect_WAtual_Fundo;
	private Rect Rect_WAtual_Editor;
	private Rect Rect_WAtual_AvisoMarcara;
	private Rect Rect_WAtual_ErroMporKm;
	private Rect Rect_WAtual_Precisao;
	private Rect Rect_WAtual_BotaoUsarEste;
	private Rect Rect_WAtual_BotaoEspecial;
	private Rect Rect_WAtual_AvisoEspecial;
	private Rect Rect_WAtual_BotaoWFino;

	private Rect Rect_WAutomatico_Fundo;
	private Rect Rect_WAutomatico_Editor;
	private Rect Rect_WAutomatico_AvisoMarcara;
	private Rect Rect_WAutomatico_ErroMporKm;
	private Rect Rect_WAutomatico_Precisao;
	private Rect Rect_WAutomatico_BotaoUsarEste;
	private Rect Rect_WAutomatico_BotaoEspecial;
	private Rect Rect_WAutomatico_AvisoEspecial;

	private Rect Rect_WBase_Fundo;
	private Rect Rect_WBase_Editor;
	private Rect Rect_WBase_AvisoMarcara;
	private Rect Rect_WBase_ErroMporKm;
	private Rect Rect_WBase_Precisao;
	private Rect Rect_WBase_BotaoUsarEste;
	private Rect Rect_WBase_BotaoEspecial;
	private Rect Rect_WBase_AvisoEspecial;
	private Rect Rect_WBase_BotaoWFino;

	private Rect Rect_WStatus_Fundo;
	private Rect Rect_WStatus_Editor;
	private Rect Rect_WStatus_AvisoMarcara;
	private Rect Rect_WAuto_Reset;
	private Rect Rect_WStatus_BotaoUsarEste;
	private Rect Rect_WStatus_AvisoEspecial;
	
	private Rect Rect_WStatus_ErroMporKm;
	private Rect Rect_WStatus_Precisao;
	private AutoSizeTextView btn_WStatus_BotaoWFino;	

	/**
	 * Positions of the three action buttons inside listaBotoes. showPopUp sets them to 0, 1 and 2
	 * to match the order in which it adds the buttons, so the two must change together.
	 */
	private int iInd_Botao_W_ATUAL_MANTER;
	private int iInd_Botao_W_AUTO_ACEITAR;
	private int iInd_Botao_W_AUTO_RESET;

	/**
	 * Action buttons that key navigation can reach, each paired with its normal background so the
	 * highlight can be undone; cleared and refilled on each showPopUp.
	 */
	private List<TRegBotFundo>  listaBotoes = new ArrayList<TRegBotFundo>();
	/**
	 * Background given to whichever listed button sits at iIndSelected.
	 */
	private Drawable mDrawableFundoSelected;

	

	/**
	 * CtxParam must be an Activity, because the layout root is looked up through it. The history
	 * list is copied here only once, so records the controller adds later reach the list only
	 * through a new instance.
	 */
	public PopupAutoW(Context CtxParam, DisplayMetrics DisplayParam, TRegBordaCfg MainBorda, EnumTipoAfericao OpTipoAfer, TAutoWController AutoWController) {		    
		    mContext = CtxParam;
		    mDisplayMetrics = DisplayParam;

		    mOpTipoAfer    = OpTipoAfer;
		    mAutoWController = AutoWController;
			
			// We need to get the instance of the LayoutInflater
			LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// When the activity has a view with this id, two-argument inflate attaches the layout
			// to it and returns that root. When findViewById gives null, the inflated layout
			// itself is returned.
			popUpLayout = inflater.inflate(R.layout.popup_auto_w, (ViewGroup) ((Activity) mContext).findViewById(R.id.idPopAutoW_popup_root));

			// Passa o que eu ganhei para a janela mae
			PopupWindowGlobal = new PopupWindow(popUpLayout,mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels, true); // true faz aceitar dar BACK

			// Listeners
			PopupWindowGlobal.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					// Fires on every dismissal, including the one ForcaHide_SemSom performs after
					// a choice, so onDismiss arrives after onManter_WAtual or onNovo_MagicW.
					if(listenerExterno!=null)
						listenerExterno.onDismiss();
				}
			});

			
			// Full-screen backdrop behind all panels, sized to the whole screen rect in showPopUp.
			mFundoTela = popUpLayout.findViewById(R.id.idPopAutoW_viewFundo);

			// Copy handed to the adapter, reversed and capped in length; the controller's own list
			// is only read.
			ArrayList<TRegAutoW> LocalList = new ArrayList<TRegAutoW>();
			
			// Reads the controller list from its end, e.g. with 3 records the loop takes indices
			// 2, 1, 0.
			for(int idx = 0; idx < mAutoWController.getListAutoW().size(); idx++) {
			
				//Como o disponivel eh idx 0, eu inverter, ou seja, pego sempre o que comeca do idx Final (o mais recente)
				LocalList.add((TRegAutoW) mAutoWController.getListAutoW().get(mAutoWController.getListAutoW().size()-1-idx));
				
				// Checked after the add, so copying stops at idx 51, with 52 records in, and then
				// a marker record is appended. With 80 records the adapter gets the 52 newest plus
				// the marker; with exactly 52 it gets all 52 plus the marker; with 51 or fewer
				// there is no marker.
				if(idx>50){
			
					TRegAutoW RegW = new TRegAutoW();
					
					// The marker is a new TRegAutoW whose only setting here is the leg type
					// CTE_AFER_LIMITE_DADOS_TELAx.
					RegW.getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().getRegAferCalc().setOpTipoPerna(EnumTipoPernaAutoW.CTE_AFER_LIMITE_DADOS_TELAx);
					
					LocalList.add(RegW);
					break;
				}
					
			}
			
	 		// MainBorda is passed through for the adapter's row styling.
	 		ListaWAdapter adapter = new ListaWAdapter(mContext,LocalList,MainBorda);

			mListView = (ListView)popUpLayout.findViewById(R.id.idPopAutoW_ListView);

			mListView.setAdapter(adapter);
			

			mText_Titulo = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoW_title);


			// Each panel's views are looked up once here; showPopUp only restyles and re-lays
			// them.
			mView_WAtual_Fundo  			= (View)  popUpLayout.findViewById(R.id.idPopAutoW_WAtual_Fundo);
			mText_WAtual_Editor  			= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAtual_Editor);
			mText_WAtual_AvisoMarcara 		= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAtual_AvisoMarcara);
			mText_WAtual_ErroMporKm    		= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAtual_ErroMporKm);
			mText_WAtual_Precisao 			= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAtual_Precisao);
			btn_WAtual_Manter  				= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAtual_BotaoUsarEste);
			btn_WAtual_BotaoEspecial    	= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAtual_BotaoEspecial);
			btn_WAtual_BotaoWFino           = (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAtual_WFino);
			mText_WAtual_AvisoEspecial 		= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAtual_AvisoEspecial);

			// Touch path for keeping the current W; BotaoExterno_AUX reaches the same handler when
			// index iInd_Botao_W_ATUAL_MANTER is selected.
			btn_WAtual_Manter  .setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					Trata_Click_W_Atual_Manter();							
				}
			});	

			btn_WAtual_BotaoEspecial  .setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					
				}
			});	

			btn_WAtual_BotaoWFino  .setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					
				}
			});	


			mView_WAutomatico_Fundo  			= (View)  popUpLayout.findViewById(R.id.idPopAutoW_WAutomatico_Fundo);
			mText_WAutomatico_Editor  			= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAutomatico_Editor);
			mText_WAutomatico_AvisoMarcara 		= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAutomatico_AvisoMarcara);
			mText_WAutomatico_ErroMporKm    	= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAutomatico_ErroMporKm);
			mText_WAutomatico_Precisao 			= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAutomatico_Precisao);
			btn_WAutomatico_Manter  			= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAutomatico_BotaoUsarEste);
			btn_WAutomatico_BotaoEspecial    	= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAutomatico_BotaoEspecial);
			mText_WAutomatico_AvisoEspecial 	= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WAutomatico_AvisoEspecial);

			// Touch path for accepting the automatic W. Android passes touches only to visible
			// views, so no visibility check is needed here, unlike the key path in
			// BotaoExterno_AUX.
			btn_WAutomatico_Manter  .setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					Trata_Click_W_Auto_Aceitar();							
				}
			});	

			btn_WAutomatico_BotaoEspecial  .setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					
				}
			});							


			mView_WBase_Fundo  			= (View)  popUpLayout.findViewById(R.id.idPopAutoW_WBase_Fundo);
			mText_WBase_Editor  		= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WBase_Editor);
			mText_WBase_AvisoMarcara 	= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WBase_AvisoMarcara);
			mText_WBase_ErroMporKm    	= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WBase_ErroMporKm);
			mText_WBase_Precisao 		= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WBase_Precisao);
			btn_WBase_BotaoUsarEste  	= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WBase_BotaoUsarEste);
			btn_WBase_BotaoEspecial    	= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WBase_BotaoEspecial);
			mText_WBase_AvisoEspecial 	= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WBase_AvisoEspecial);

			btn_WBase_BotaoUsarEste  .setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					
				}
			});	

			btn_WBase_BotaoEspecial  .setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					
				}
			});	


			mView_WStatus_Fundo  			= (View)  popUpLayout.findViewById(R.id.idPopAutoW_WStatus_Fundo);
			mText_WStatus_Editor  			= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WStatus_Editor);
			mText_WStatus_AvisoMarcara 		= (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WStatus_AvisoMarcara);
			// Looked up by the WStatus BotaoEspecial id but stored and used as the reset button.
			btn_WAuto_Reset 	            = (AutoSizeTextView)   popUpLayout.findViewById(R.id.idPopAutoW_WStatus_BotaoEspecial);
			
			// Reset reports to the listener and leaves the popup open.
			btn_WAuto_Reset   .setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {					
					Trata_Click_W_Auto_Reset();
				}
			});	
			
	}

	/**
	 * Lays out and styles one AutoSizeTextView inside RectDest. It returns at once when RectUtil.Vazio_Dummy
	 * reports the rect, leaving the view's params and text unchanged. The legend is shown only
	 * when StrLegenda is not empty.
	 */
	public void FormataVtf(final AutoSizeTextView VtfDest, Rect RectDest, String StrLegenda, String StrTexto, int iCorFonte, TRegBordaCfg MainBorda){
		
		// For such a rect the view keeps whatever params, text and colours it had before, and
		// showPopUp hides it later through the same test.
		if(RectUtil.Vazio_Dummy(RectDest)) return;
		
		VtfDest.setbTemLegenda(!StringUtilTotem.StringVazia(StrLegenda));
		
		VtfDest .setLegendaColor(Color.WHITE);
		VtfDest .setLegendaText(StrLegenda);
		
		VtfDest.setLegendaFolgaAndSize(8, 30);

		VtfDest.setTextColor(iCorFonte);
		
		VtfDest.setTextScaleX(1.2F);

		VtfDest.setLayoutParams(LayoutUtil.NovoFrameLayout(RectDest));
	
		// The font size is fitted to the whole rect using StrTexto as the sample. Passing a mask
		// such as CTE_STR_MASC_EDITOR_PRECISAO_W_OU_FATOR sizes the field for that mask and not
		// for the text set later.
		float fTamFonte = VtfDest.calcRefitTextSize("",StrTexto, RectDest.width() , RectDest.height(), 0.2F, 0.1F, 1000);
		
		VtfDest.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamFonte);
		
		// Auto-sizing is turned on only when no sample text was given; with a sample, the size
		// just computed is kept.
		VtfDest.setAutoSize(StringUtilTotem.StringVazia(StrTexto));	
					
		// The sample only drives sizing, so callers must set the real text after this call.
		VtfDest.setText("");

		if(MainBorda!=null)
			VtfDest.setBackgroundDrawable(DrawUtils.RectRoundCorner(MainBorda));
		else
			VtfDest.setBackgroundColor(0xFFFF00FF);
		
	}
	
	
	/**
	 * Suppresses the deprecation warnings from Resources.getDrawable, Resources.getColor and
	 * View.setBackgroundDrawable used below.
	 */
	@SuppressWarnings("deprecation")
	public void showPopUp(DisplayMetrics DisplayParam, TRegBordaCfg MainBorda, OnPopupAutoWListener Listener) {		    
				
		mDisplayMetrics = DisplayParam;
		// Set before anything is shown, because the button handlers call the listener directly.
		listenerExterno = Listener;
	
		
		// Loaded anew on each call; one drawable instance, drawBtnAmareloBase2, becomes the
		// background of several buttons.
		Drawable drawBtnZapVerde    = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_verde);
		Drawable drawBtnAmareloBase = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_branco);
		Drawable drawBtnAmareloBase2 = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_amarelo);

		
		// Whole screen in pixels, the area every other rect is cut from.
		Rect RectTemp = new Rect(0, 0, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);

		Rect RectMote = new Rect(RectTemp);
		
		// Must run before any view below is laid out, because it replaces every Rect field that
		// the following calls read.
		CalculaRects(RectTemp);

		FrameLayout.LayoutParams lp;
		
		lp = LayoutUtil.NovoFrameLayout(RectMote);	
		mFundoTela.setLayoutParams(lp);	
		// Cor de fundo
		mFundoTela.setBackgroundColor(mContext.getResources().getColor(R.color.azul_bem_escuro)); 
		
		// Titulo
		FormataVtf(mText_Titulo, RectTitulo, "", "", Color.BLACK, null);

		// Replaces the fallback background that FormataVtf gave the title for its null border
		// config.
		mText_Titulo.setBackgroundColor(mContext.getResources().getColor(R.color.laranja_medio));
		
		String TextoTitulo;
				
		// The count is the controller's full list size, which can exceed the rows shown after the
		// 52-record cap.
		TextoTitulo = "W MAGICO - CORREÇÕES" + " (" + mAutoWController.getListAutoW().size() + ")";
		
		mText_Titulo.setText(TextoTitulo);
		
		
		lp = LayoutUtil.NovoFrameLayout(RectListView);	
		mListView.setLayoutParams(lp);	
		
		// Cor de fundo
		mListView.setBackgroundColor(mContext.getResources().getColor(R.color.preto)); 
		
		
		// Fundo da W atual 
		lp = LayoutUtil.NovoFrameLayout(Rect_WAtual_Fundo);	
		mView_WAtual_Fundo.setLayoutParams(lp);	
		
		// Copy so that the yellow fill reaches only the current-W editor; the panel background
		// just below is drawn from MainBorda itself.
		TRegBordaCfg MainBordaLocal = new TRegBordaCfg(MainBorda);
		
		MainBordaLocal.setiCor_FundoShape(0xFFFFFF00);
		// Cor de fundo
		mView_WAtual_Fundo.setBackgroundDrawable(DrawUtils.RectRoundCorner(MainBorda)); 
		
		// Editor da W atual 
		FormataVtf(mText_WAtual_Editor, Rect_WAtual_Editor, "W ATUAL", "", Color.BLACK, MainBordaLocal);	
		// Must come after FormataVtf, which always sets the legend colour to white.
		mText_WAtual_Editor.setLegendaColor(Color.BLACK);
		
		// Aviso Marcara
		FormataVtf(mText_WAtual_AvisoMarcara, Rect_WAtual_AvisoMarcara, "", "", Color.WHITE, MainBorda);
		
		// Aviso Erro Por Km
		FormataVtf(mText_WAtual_ErroMporKm, Rect_WAtual_ErroMporKm, "AO ACEITAR MARCARA", "", Color.WHITE, MainBorda);

		// Aviso Grau de Precisao
		FormataVtf(mText_WAtual_Precisao, Rect_WAtual_Precisao, "PRECISAO DO W", CteNavTotem.CTE_STR_MASC_EDITOR_PRECISAO_W_OU_FATOR, Color.WHITE, MainBorda);
		
		// Aviso Especial
		FormataVtf(mText_WAtual_AvisoEspecial, Rect_WAtual_AvisoEspecial, "", "", Color.WHITE, MainBorda);

		
		// Botao AtualMantido 
		btn_WAtual_Manter.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_WAtual_BotaoUsarEste));	
		// The MANTER button gets its background later from RefreshFundosDosBotoes, and only if it
		// is visible.
		BtnUtil.AjustaTextoBotao(btn_WAtual_Manter, "MANTER", Rect_WAtual_BotaoUsarEste, Color.BLACK);
		
		// Botao Especial
		btn_WAtual_BotaoEspecial.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_WAtual_BotaoEspecial));	
		btn_WAtual_BotaoEspecial.setBackgroundDrawable(drawBtnAmareloBase2);
		BtnUtil.AjustaTextoBotao(btn_WAtual_BotaoEspecial, "DIGITAR", Rect_WAtual_BotaoEspecial, Color.BLACK);

		// Botao W FINO
		btn_WAtual_BotaoWFino.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_WAtual_BotaoWFino));	
		btn_WAtual_BotaoWFino.setBackgroundDrawable(drawBtnAmareloBase2);
		BtnUtil.AjustaTextoBotao(btn_WAtual_BotaoWFino, "W FINO (%W)", Rect_WAtual_BotaoWFino, Color.BLACK);

//-------------------------------------------------------------------------------		
		
		// Fundo da autoW 		
		lp = LayoutUtil.NovoFrameLayout(Rect_WAutomatico_Fundo);	
		mView_WAutomatico_Fundo.setLayoutParams(lp);	
		
		// Green fill reaches only the automatic-W editor, in the same way as the yellow copy for
		// the current W.
		TRegBordaCfg MainBordaLocalAutoW = new TRegBordaCfg(MainBorda);		
		MainBordaLocalAutoW.setiCor_FundoShape(Color.GREEN);
		// Cor de fundo
		mView_WAutomatico_Fundo.setBackgroundDrawable(DrawUtils.RectRoundCorner(MainBorda));	
		

		// Editor da autoW 
		FormataVtf(mText_WAutomatico_Editor, Rect_WAutomatico_Editor, "W MAGICO", "", Color.BLACK, MainBordaLocalAutoW);
		mText_WAutomatico_Editor.setLegendaColor(Color.BLACK);

		// Aviso Marcara
		FormataVtf(mText_WAutomatico_AvisoMarcara, Rect_WAutomatico_AvisoMarcara, "", "", Color.WHITE, MainBorda);

		// Aviso Erro por Km
		FormataVtf(mText_WAutomatico_ErroMporKm, Rect_WAutomatico_ErroMporKm, "AO ACEITAR MARCARA", "", Color.WHITE, MainBorda);

		// Aviso  Grau de Precisao
		FormataVtf(mText_WAutomatico_Precisao, Rect_WAutomatico_Precisao, "PRECISAO DO W", CteNavTotem.CTE_STR_MASC_EDITOR_PRECISAO_W_OU_FATOR, Color.WHITE, MainBorda);

		// Aviso Especial
		FormataVtf(mText_WAutomatico_AvisoEspecial, Rect_WAutomatico_AvisoEspecial, "", "", Color.WHITE, MainBorda);


		// Botao Usar Auto		
		btn_WAutomatico_Manter.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_WAutomatico_BotaoUsarEste));	
		BtnUtil.AjustaTextoBotao(btn_WAutomatico_Manter, "USAR AUTO", Rect_WAutomatico_BotaoUsarEste, Color.BLACK);

		// Botao Especial
		btn_WAutomatico_BotaoEspecial.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_WAutomatico_BotaoEspecial));	
		btn_WAutomatico_BotaoEspecial.setBackgroundDrawable(drawBtnAmareloBase2);
		BtnUtil.AjustaTextoBotao(btn_WAutomatico_BotaoEspecial, "DIGITAR", Rect_WAutomatico_BotaoEspecial, Color.BLACK);

		
		// Only the editor text here comes from the controller, formatted for the measurement type;
		// the precision, warning and error texts below are fixed strings.
		mText_WAutomatico_Editor        . setText(mAutoWController.strAfer_Magico(mOpTipoAfer));
		mText_WAutomatico_Precisao 	    . setText("x1.25%");		
		mText_WAutomatico_AvisoMarcara  . setText("x"+"marcará menos");
		mText_WAutomatico_ErroMporKm    . setText("x-1.2m/km");

//-------------------------------------------------------------------------------		
		int iCorW_Base              = mContext.getResources().getColor(R.color.azul_claro_medio);
		
		lp = LayoutUtil.NovoFrameLayout(Rect_WBase_Fundo);	
		mView_WBase_Fundo.setLayoutParams(lp);	
		
		// Light-blue fill for the base-W editor only.
		TRegBordaCfg MainBordaLocalBase = new TRegBordaCfg(MainBorda);		
		MainBordaLocalBase.setiCor_FundoShape(iCorW_Base);
	
		// Cor de fundo
		mView_WBase_Fundo.setBackgroundDrawable(DrawUtils.RectRoundCorner(MainBorda));	

		FormataVtf(mText_WBase_Editor, Rect_WBase_Editor, "W BASE", "", Color.BLACK, MainBordaLocalBase); // Base para usar nas tabelas
		mText_WBase_Editor.setLegendaColor(Color.BLACK);
				
		// Aviso Marcara
		FormataVtf(mText_WBase_AvisoMarcara, Rect_WBase_AvisoMarcara, "", "", Color.WHITE, MainBorda);
		
		// Aviso Erro por Km
		FormataVtf(mText_WBase_ErroMporKm, Rect_WBase_ErroMporKm, "AO ACEITAR MARCARA", "", Color.WHITE, MainBorda);
		
		// Aviso Grau de Precisao
		FormataVtf(mText_WBase_Precisao, Rect_WBase_Precisao, "PRECISAO DO W", CteNavTotem.CTE_STR_MASC_EDITOR_PRECISAO_W_OU_FATOR, Color.WHITE, MainBorda);
		
		// Aviso Especial
		FormataVtf(mText_WBase_AvisoEspecial, Rect_WBase_AvisoEspecial, "", "", Color.WHITE, MainBorda);
		
		
		// Botao Especial
		btn_WBase_BotaoEspecial.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_WBase_BotaoEspecial));	
		btn_WBase_BotaoEspecial.setBackgroundDrawable(drawBtnAmareloBase2);
		BtnUtil.AjustaTextoBotao(btn_WBase_BotaoEspecial, "DIGITAR", Rect_WBase_BotaoEspecial, Color.BLACK);
		
		mText_WBase_Editor.setText("10034");


//------------------------------------------------------------------------------- 

		int iCorW_Status              = mContext.getResources().getColor(R.color.rosa_dialog2);
		
		lp = LayoutUtil.NovoFrameLayout(Rect_WStatus_Fundo);
		mView_WStatus_Fundo.setLayoutParams(lp);	
		
		// Status colour used for the status editor fill and, below, as the reset label's text
		// colour.
		TRegBordaCfg MainBordaLocalStatusW = new TRegBordaCfg(MainBorda);		
		MainBordaLocalStatusW.setiCor_FundoShape(iCorW_Status);
		
		// Cor de fundo
		mView_WStatus_Fundo.setBackgroundDrawable(DrawUtils.RectRoundCorner(MainBorda));	
		
		// Editor de texto (label)
		FormataVtf(mText_WStatus_Editor, Rect_WStatus_Editor, "STATUS AUTO","", Color.BLACK,  MainBordaLocalStatusW);
		
		mText_WStatus_Editor.setLegendaColor(Color.BLACK);

		// Aviso Marcara
		FormataVtf(mText_WStatus_AvisoMarcara, Rect_WStatus_AvisoMarcara, "", "", Color.WHITE, MainBorda);
		
		// botao reset
		btn_WAuto_Reset.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_WAuto_Reset));	
		btn_WAuto_Reset.setBackgroundDrawable(drawBtnAmareloBase2);
		BtnUtil.AjustaTextoBotao(btn_WAuto_Reset, "RESET", Rect_WAuto_Reset, iCorW_Status);

	

		mText_WStatus_Editor       .setText  ("DENTRO DA FAIXA");

	

//------------------------------------------------------------------------------- 
		
		
		mListView                 .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(RectListView)));		
		// Each view shows only when RectUtil.Vazio_Dummy does not report its rect; rects that
		// CalculaRects leaves untouched stay at (0,0,0,0).
		mView_WAtual_Fundo        .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAtual_Fundo)));		
		mText_WAtual_Editor       .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAtual_Editor)));	
		mText_WAtual_AvisoMarcara .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAtual_AvisoMarcara)));		
		mText_WAtual_ErroMporKm   .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAtual_ErroMporKm)));	
		mText_WAtual_Precisao     .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAtual_Precisao)));	
		
		btn_WAtual_Manter    	  .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAtual_BotaoUsarEste)));		
		btn_WAtual_BotaoEspecial  .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAtual_BotaoEspecial)));		
		btn_WAtual_BotaoWFino     .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAtual_BotaoWFino)));		

		mView_WAutomatico_Fundo        .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAutomatico_Fundo)));		
		mText_WAutomatico_Editor       .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAutomatico_Editor)));		
		mText_WAutomatico_AvisoMarcara .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAutomatico_AvisoMarcara)));		
		mText_WAutomatico_ErroMporKm   .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAutomatico_ErroMporKm)));		
		mText_WAutomatico_Precisao    .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAutomatico_Precisao)));		

		btn_WAutomatico_BotaoEspecial  .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAutomatico_BotaoEspecial)));		

		// This button's visibility follows the controller, not its rect. It must be decided before
		// RefreshFundosDosBotoes and key navigation read visibilities.
		SetaVisibilidadeBotao_WAuto_Manter();
		
		mView_WBase_Fundo        .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WBase_Fundo)));		
		mText_WBase_Editor       .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WBase_Editor)));		
		mText_WBase_AvisoMarcara .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WBase_AvisoMarcara)));		
		mText_WBase_ErroMporKm   .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WBase_ErroMporKm)));		
		mText_WBase_Precisao   .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WBase_Precisao)));					
		btn_WBase_BotaoUsarEste  .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WBase_BotaoUsarEste)));
		btn_WBase_BotaoEspecial  .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WBase_BotaoEspecial)));		

		
		mView_WStatus_Fundo        .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WStatus_Fundo)));		
		mText_WStatus_Editor       .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WStatus_Editor)));	
		
		mText_WStatus_AvisoMarcara .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WStatus_AvisoMarcara)));		

		// CalculaRects never assigns the reset rect, so whether key navigation can land on index 2
		// rests on how Vazio_Dummy treats (0,0,0,0).
		btn_WAuto_Reset    .setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_WAuto_Reset)));		
			
	
	
		// Current W text comes from the configuration formatter; it is set whether or not the
		// editor ended up visible.
		mText_WAtual_Editor.setText(FormataNavTotem.strW_Ou_Fator_As_Config());

		// Highlight background for the selected button, taken from the btn_slice_base_100_branco
		// drawable.
		mDrawableFundoSelected = drawBtnAmareloBase;		

		listaBotoes.clear();
		
		TRegBotFundo RegB;
		
		// Add order fixes the indices 0, 1, 2 assigned below. Each entry keeps the background that
		// RefreshFundosDosBotoes restores when the button is not selected.
		RegB = new TRegBotFundo(btn_WAtual_Manter, drawBtnAmareloBase2);	listaBotoes.add(RegB);		
		RegB = new TRegBotFundo(btn_WAutomatico_Manter, drawBtnZapVerde);   listaBotoes.add(RegB);		
		RegB = new TRegBotFundo(btn_WAuto_Reset, drawBtnAmareloBase2);		listaBotoes.add(RegB);		



		
		
		iInd_Botao_W_ATUAL_MANTER       =  0;
		iInd_Botao_W_AUTO_ACEITAR       =  1;
		iInd_Botao_W_AUTO_RESET         =  2;

		
		
		// Runs after the list is rebuilt and visibility is settled, so only the visible buttons
		// get restyled.
		RefreshFundosDosBotoes();
			
		RefreshHelp();

		RefreshModo();

		// Gives the window a non-null background. The setFocusable(false) that follows overrides
		// the focusable flag from the constructor, so the popup no longer takes key focus; the
		// BotaoExterno_* methods are the entry points for key-driven control.
		PopupWindowGlobal.setBackgroundDrawable(new BitmapDrawable());
		PopupWindowGlobal.setFocusable(false);
		
		// Mostra
		PopupWindowGlobal.showAtLocation(popUpLayout, Gravity.CENTER, 0, 0);

		
	}

	
	private void SetaVisibilidadeBotao_WAuto_Manter(){
		// Hidden when the controller reports no valid automatic W for this measurement type. That
		// also takes the button out of key navigation and stops BotaoExterno_AUX from accepting.
		btn_WAutomatico_Manter.setVisibility(TelaAux.Visivel(mAutoWController.isAfer_MagicoValido(mOpTipoAfer)));
	}
	
	// Manter a AtualW
	private void Trata_Click_W_Atual_Manter() {
		// Listener first, then dismiss, so the dismiss listener's onDismiss arrives after this
		// callback.
		listenerExterno.onManter_WAtual();
		ForcaHide_SemSom();	
	}
	

	
	// Aceita AutoW
	private void Trata_Click_W_Auto_Aceitar() {
		// Hands on the controller's current automatic W value at the moment of the click.
		listenerExterno.onNovo_MagicW(mAutoWController.getdAfer_Magico());
		ForcaHide_SemSom();	
	}

	// Reseta AutoFiltro
	private void Trata_Click_W_Auto_Reset() {
		// There is no dismiss here, so the popup stays open after a reset.
		listenerExterno.onReset_MagicW();
	}

	
	private void CalculaRects(Rect tScreenRect) {
		
		// Base unit: 10 mm converted to pixels, horizontal component. If that comes to 100 px, the
		// title is 70 px tall and the W strip 250 px tall.
		final int CteBordaVertHorizOrg = PxDpUtil.convertMMToPx(10.0F, mContext).x;	
		
		Rect Rect_W_Atual;
		Rect Rect_W_Recomentado;

		Rect Rect_Editor_Config;
		Rect Rect_Btn_WEstavel;
		
		Rect Rect_AutoW_Col0;
		Rect Rect_AutoW_Col1;
		Rect Rect_AutoW_Col2;
		Rect Rect_AutoW_Col3;
		Rect Rect_AutoW_Col4;

		Rect Rect_Linha_Editor;
		Rect Rect_Linha_Botao;
		
		
		Rect_Linha_Botao            =  new Rect();
		Rect_AutoW_Col2      		=  new Rect();
		Rect_Linha_Editor           =  new Rect();
		Rect_AutoW_Col3      		=  new Rect();
		Rect_AutoW_Col1      		=  new Rect();
		Rect_AutoW_Col4      		=  new Rect();
		Rect_AutoW_Col0      		=  new Rect();

		RectTitulo = new Rect(0, 0, 0, 0);
		RectListView          = new Rect(0, 0, 0, 0);

		Rect_W_Atual                       = new Rect(0, 0, 0, 0);
		Rect_WAtual_Fundo           	   = new Rect(0, 0, 0, 0);
		Rect_WAtual_Editor           	   = new Rect(0, 0, 0, 0);
		Rect_WAtual_AvisoMarcara           = new Rect(0, 0, 0, 0);
		Rect_WAtual_ErroMporKm             = new Rect(0, 0, 0, 0);
		Rect_WAtual_Precisao               = new Rect(0, 0, 0, 0);
		Rect_WAtual_BotaoUsarEste          = new Rect(0, 0, 0, 0);
		Rect_WAtual_BotaoEspecial          = new Rect(0, 0, 0, 0);
		Rect_WAtual_BotaoWFino             = new Rect(0, 0, 0, 0);
		Rect_WAtual_AvisoEspecial          = new Rect(0, 0, 0, 0);

		Rect_W_Recomentado                      = new Rect(0, 0, 0, 0);
		Rect_WAutomatico_Fundo           	    = new Rect(0, 0, 0, 0);
		Rect_WAutomatico_Editor           	    = new Rect(0, 0, 0, 0);
		Rect_WAutomatico_AvisoMarcara           = new Rect(0, 0, 0, 0);
		Rect_WAutomatico_ErroMporKm             = new Rect(0, 0, 0, 0);
		Rect_WAutomatico_Precisao               = new Rect(0, 0, 0, 0);
		Rect_WAutomatico_BotaoUsarEste          = new Rect(0, 0, 0, 0);
		Rect_WAutomatico_BotaoEspecial          = new Rect(0, 0, 0, 0);
		Rect_WAutomatico_AvisoEspecial          = new Rect(0, 0, 0, 0);

		Rect_Editor_Config                  = new Rect(0, 0, 0, 0);
		Rect_WBase_Fundo           	    = new Rect(0, 0, 0, 0);
		Rect_WBase_Editor           	    = new Rect(0, 0, 0, 0);
		Rect_WBase_AvisoMarcara             = new Rect(0, 0, 0, 0);
		Rect_WBase_ErroMporKm               = new Rect(0, 0, 0, 0);
		Rect_WBase_Precisao                 = new Rect(0, 0, 0, 0);
		Rect_WBase_BotaoUsarEste            = new Rect(0, 0, 0, 0);
		Rect_WBase_BotaoEspecial            = new Rect(0, 0, 0, 0);
		Rect_WBase_BotaoWFino               = new Rect(0, 0, 0, 0);
		Rect_WBase_AvisoEspecial            = new Rect(0, 0, 0, 0);

		Rect_Btn_WEstavel                       = new Rect(0, 0, 0, 0);
		Rect_WStatus_Fundo           	        = new Rect(0, 0, 0, 0);
		Rect_WStatus_Editor           	        = new Rect(0, 0, 0, 0);
		Rect_WStatus_AvisoMarcara               = new Rect(0, 0, 0, 0);
		Rect_WStatus_ErroMporKm               = new Rect(0, 0, 0, 0);
		Rect_WStatus_Precisao               = new Rect(0, 0, 0, 0);
		Rect_WStatus_BotaoUsarEste              = new Rect(0, 0, 0, 0);
		Rect_WAuto_Reset           	            = new Rect(0, 0, 0, 0);
		Rect_WStatus_AvisoEspecial              = new Rect(0, 0, 0, 0);
		

//--------------------------------------------------------------------------------------------------------------------------------------------------		

		final float   Cte_Perc_W_Atual          =   0.5F;

		// Share of each panel's inner height given to the editor row; the remainder holds the
		// button row.
		final float   Cte_Perc_Altura_Linha1    =   0.6F;

//--------------------------------------------------------------------------------------------------------------------------------------------------
		
		int iEspacamento = (int) PxDpUtil.convertDpToPixel(6.0F, mContext);	

//--------------------------------------------------------------------------------------------------------------------------------------------------	
		
		RectTitulo.set(tScreenRect);
						
		// Title height is 0.7 of the base unit, measured from the top of the screen.
		RectTitulo.bottom = RectTitulo.top + (int) (0.7 * CteBordaVertHorizOrg);		

		Rect Rect_Base = new Rect(tScreenRect);
				
	    Rect_Base.top     = RectTitulo.bottom;

		// Leaves an iEspacamento (6 dp) gap between the title and the content.
		RectUtil.TiraCima(Rect_Base, iEspacamento);
		
		
		// Faixa de cima: W atual a esquerda, W magico a direita
		Rect Rect_Faixa_W = new Rect(Rect_Base);		
		// Top strip holding the current-W panel on the left and the automatic-W panel on the
		// right, 2.5 base units tall.
		Rect_Faixa_W.bottom = Rect_Faixa_W.top + (int) (2.5 * CteBordaVertHorizOrg);
		
		// Splits the strip into Col0 on the left and Col4 on the right, with weight 0.5 on the
		// left.
		RectUtil.DistribuiHorizontalPesoEsq(Rect_AutoW_Col0, Cte_Perc_W_Atual, Rect_AutoW_Col4, Rect_Faixa_W, 0, true);
			
		// The list takes everything below the strip down to the bottom of the screen, after one
		// more gap.
		RectListView.set(Rect_Base);
		RectListView.top = Rect_Faixa_W.bottom;
		RectUtil.TiraCima(RectListView, iEspacamento);


		Rect_W_Atual                  .set(Rect_AutoW_Col0);
		// Trimming the left panel's right edge opens the gap between the two panels; both panels
		// also lose a gap at the bottom.
		RectUtil.TiraDir(Rect_W_Atual, iEspacamento);
		RectUtil.TiraBaixo(Rect_W_Atual, iEspacamento);

		Rect_W_Recomentado            .set(Rect_AutoW_Col4);
		RectUtil.TiraBaixo(Rect_W_Recomentado, iEspacamento);

		Rect_Editor_Config            .set(Rect_AutoW_Col1);
		RectUtil.TiraDir(Rect_W_Recomentado, iEspacamento);

		Rect_Btn_WEstavel             .set(Rect_AutoW_Col3);


		Rect_WAtual_Fundo                .set(Rect_W_Atual);

		// Inner area is inset by the gap on all sides, so the panel background shows as a frame
		// around the editor and button.
		Rect Rect_Interno_WAtual = new Rect(Rect_WAtual_Fundo);
		RectUtil.TiraTodosLados(Rect_Interno_WAtual, iEspacamento);

		// With an inner height of 200 px the editor row gets about 120 px and the button row the
		// rest, before the editor loses its bottom gap.
		RectUtil.DistribuiVerticalPesoCima(Rect_Linha_Editor, Cte_Perc_Altura_Linha1, Rect_Linha_Botao, Rect_Interno_WAtual, true);
		RectUtil.TiraBaixo(Rect_Linha_Editor, iEspacamento);

		// set copies the values, so Rect_Linha_Editor and Rect_Linha_Botao can be reused for the
		// second panel without moving these.
		Rect_WAtual_Editor.set(Rect_Linha_Editor);
		Rect_WAtual_BotaoUsarEste.set(Rect_Linha_Botao);

		Rect_WAutomatico_Fundo                .set(Rect_W_Recomentado);

		Rect Rect_Interno_WAuto = new Rect(Rect_WAutomatico_Fundo);
		RectUtil.TiraTodosLados(Rect_Interno_WAuto, iEspacamento);

		// Same split for the automatic-W panel, overwriting the shared row rects.
		RectUtil.DistribuiVerticalPesoCima(Rect_Linha_Editor, Cte_Perc_Altura_Linha1, Rect_Linha_Botao, Rect_Interno_WAuto, true);
		RectUtil.TiraBaixo(Rect_Linha_Editor, iEspacamento);

		Rect_WAutomatico_Editor.set(Rect_Linha_Editor);
		Rect_WAutomatico_BotaoUsarEste.set(Rect_Linha_Botao);

	}
	

	/**
	 * Restyles only the visible buttons, and hidden ones keep their last background. An exception
	 * ends the pass silently, leaving the buttons after it unchanged.
	 */
	public void RefreshFundosDosBotoes() {

				
		try {
			for(int idx = 0; idx < listaBotoes.size(); idx++) {
				if(listaBotoes.get(idx).getVwView().getVisibility() == View.VISIBLE)
					SetaFundoDrawable(idx, listaBotoes.get(idx), iIndSelected);
		}
		} catch (Exception e) {}

	}
	
	
	
	
	


	/**
	 * Moves the highlight forward to the next visible button, wrapping at the end, then repaints.
	 */
	public void BotaoExterno_Incrementa() {
		IncDecIndice_SemRefresh(true);

		RefreshFundosDosBotoes();
		
		RefreshHelp();
	}


	/**
	 * Moves the highlight backward to the previous visible button, wrapping from 0 to the last
	 * index, then repaints.
	 */
	public void BotaoExterno_Decrementa() {
		
		
		IncDecIndice_SemRefresh(false);

		RefreshFundosDosBotoes();
		
		RefreshHelp();
	}

	/**
	 * Runs the highlighted button's action as a tap would. Accepting also requires the button to
	 * be visible, since that reflects whether the controller has a valid automatic W; when it is
	 * hidden, nothing runs beyond RefreshHelp.
	 */
	public void BotaoExterno_AUX() {
		
		if(iIndSelected == iInd_Botao_W_ATUAL_MANTER){
				Trata_Click_W_Atual_Manter();
				RefreshModo();
				}
						
		else if(iIndSelected == iInd_Botao_W_AUTO_ACEITAR && btn_WAutomatico_Manter.getVisibility() == View.VISIBLE) { 
			Trata_Click_W_Auto_Aceitar();
			RefreshModo();
		}		

		else if(iIndSelected == iInd_Botao_W_AUTO_RESET) { 
			Trata_Click_W_Auto_Reset();
			RefreshModo();
		}
		
		RefreshHelp();	
		
	}


	/**
	 * Closes without a choice; the listener still receives onDismiss.
	 */
	public void BotaoExterno_AUX_2() {
		ForcaHide_SemSom();
	}

	
	/**
	 * Dismissing triggers the OnDismissListener set in the constructor.
	 */
	public void ForcaHide_SemSom() {		
		PopupWindowGlobal.dismiss();	
	}

	
	private void IncDecIndice_SemRefresh(boolean bInc){
		boolean bOK;

		// Takes at most size-1 steps, so the walk never wraps back onto the start. With 3 buttons,
		// selection 0 and button 1 hidden, an increment goes 0, then 1 (hidden), then 2 (visible,
		// stop); a decrement from 0 wraps straight to 2.
		for(int idx = 0; idx < listaBotoes.size()-1 ; idx++) {
			if(bInc) {
				iIndSelected++;

				if(iIndSelected >= listaBotoes.size())
					iIndSelected = 0;			
			}
			else {
				iIndSelected--;

				if(iIndSelected < 0)
					iIndSelected = listaBotoes.size()-1;						
			}

			bOK = listaBotoes.get(iIndSelected).getVwView().getVisibility() == View.VISIBLE;

			if(bOK)
				break;
		}		
	}


	/**
	 * The button at the field iIndSelected gets the shared highlight drawable; any other gets back
	 * its own original background.
	 */
	private void SetaFundoDrawable(int Index, TRegBotFundo RegFundoOrg, int iIndSelect) throws Exception {

		if(Index == iIndSelected)
			RegFundoOrg.getVwView().setBackgroundDrawable(mDrawableFundoSelected);
		else			
			RegFundoOrg.getVwView().setBackgroundDrawable(RegFundoOrg.getDrawFundoOriginal());
	}



	
  	/**
  	 * Returns false when the window is absent or the query throws.
  	 */
  	public boolean isShowing() {
		try
		{

			if(PopupWindowGlobal != null){				
				return PopupWindowGlobal.isShowing();
			}

		}
		catch(Exception e)
		{
		}

	return false;

	}
	
	
		
	public void RefreshHelp() {
			
	}

	public void RefreshModo() {
		
	}
	

}
