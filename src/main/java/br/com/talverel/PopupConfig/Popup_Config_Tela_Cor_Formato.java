package br.com.talverel.PopupConfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.EnumGrupoModoTrabalho;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.config.TRegItemCfg;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.colorpicker.builder.EnumPaletaDialogoCor;
import br.com.talverel.cteIniFile.EnumComboRegrTipoBarra;
import br.com.talverel.cteIniFile.EnumComboRegrTipoCorBarra;
import br.com.talverel.cteIniFile.EnumComboRegrTipoMarcacao;
import br.com.talverel.cteIniFile.EnumCorFundoNavegador;
import br.com.talverel.cteIniFile.EnumCronoResetavelComoZerar;
import br.com.talverel.cteIniFile.EnumCronoResetavelFormatacao;
import br.com.talverel.cteIniFile.EnumFaixaDistPiscarInicio;
import br.com.talverel.cteIniFile.EnumMarcacaoPiscanteOrigemCorFundo;
import br.com.talverel.cteIniFile.EnumTNavCorVariavel;
import br.com.talverel.cteIniFile.EnumTelaOrientacao;
import br.com.talverel.cteIniFile.EnumTempoFormat;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.libfonts.EnumFont;
import br.com.talverel.libfonts.libFont;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packFormatacoes.FormatacoesUtils;
import br.com.talverel.packUtilsTotem.PxDpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Cell references are kept as fields so listeners, summary refreshes and the visibility pass can
 * reach them after the constructor ends. Fields for cells built only in the non-NanoBox flavour
 * stay null in that flavour, so code touching them has to run only when they were built.
 */
public class Popup_Config_Tela_Cor_Formato	
{
	
	private final Context mContext;
	/**
	 * Passed unchanged to every Popup_Config_Editor_Utils this class opens and used for nothing
	 * else here.
	 */
	private final DlgEdtCustom etdCustomConfig;
	/**
	 * Created once in the constructor; the OnDismissListener attached there runs whether the popup
	 * closes from the title strip or from the back key handler in show().
	 */
	private PopupWindow popupWindow;
	/**
	 * Assigned before inflate() is first called, because inflate() reads this field.
	 */
	private LayoutInflater inflater;
    /**
     * Root of the inflated layout; it is the popup's content view and also the anchor passed to
     * showAtLocation.
     */
    private View popUpLayout;

    /**
     * May be null; the dismiss listener checks it before calling onDismis.
     */
    private final OnPopupConfigGenericoListener listenerExterno;
    
    /**
     * Held by reference, not copied: every cell reads its start value from this bean and writes
     * the user's pick back into it immediately, so whoever shares the same reference sees changes
     * before the popup closes.
     */
    private PreferencesBean configBeanTemp;
    
    /**
     * Handed to ConfigVisibleUtils in the constructor; this class never reads or changes the list
     * itself, it only registers rows through CfgVis.
     */
    private List<TRegItemCfg> mListGONE_HodomGPS = new ArrayList<TRegItemCfg>();
    
	/**
	 * Supplies the popup's title formatting and the default and last-changed background colours
	 * used by LinearLayoutAlterado.
	 */
	private ConfigUtilNovo      Config;
	/**
	 * Tracks the registered colour rows and applies visibility by work mode and by dependency on
	 * the two dummy anchors.
	 */
	private ConfigVisibleUtils  CfgVis;
    
	/**
	 * Null until the first highlighted change; LinearLayoutAlterado resets its background before
	 * moving the highlight to a new row.
	 */
	public LinearLayout LinearLayoutUltimoClicado;
	
	/////////////////////////////////////////////////////////////////////////////////////

	private View_Celula_Item_Escolha Celula_TelaOrientacao;

	private View_Celula_CheckBox      Celula_TemLegenda;
	private View_Celula_Item_Escolha  Celula_CorFundoNavegador;

	// Limites de cor Adiantado/TNav Atrasado
	private View_Celula_Titulo_Summary Celula_LimitesAdianAtrasCorTNav = null;  // para dar new dinamico
	/**
	 * Summary text of the TNav colour-limit cell, captured so
	 * RefreshSummaryLimitesAdianAtrasTNavCor can rewrite it; it stays null in the NanoBox flavour,
	 * where that cell is not built.
	 */
	private TextView mTextSummaryLimitesAdianAtrasCorTNav;

	/**
	 * Colour cells for the advanced, zero and late states, in light and dark variants; they are
	 * built only outside the NanoBox flavour and are never registered with CfgVis.
	 */
	private View_Celula_Seletor_Cor Celula_CorAdiantado_CorClara;
	private View_Celula_Seletor_Cor Celula_CorZerado_CorClara;
	private View_Celula_Seletor_Cor Celula_CorAtrasado_CorClara;

	private View_Celula_Seletor_Cor Celula_CorAdiantado_CorEscura;
	private View_Celula_Seletor_Cor Celula_CorZerado_CorEscura;
	private View_Celula_Seletor_Cor Celula_CorAtrasado_CorEscura;

	
	private View_Celula_Item_Escolha Celula_TNavCorVariavel;
	
	
	/**
	 * Light-variant field colours; each one that is built is registered with CfgVis under
	 * mLinearCorClara_DUMMY, so the background choice shows or hides them together.
	 */
	private View_Celula_Seletor_Cor Celula_CorClaraKmPrincipal;
	private View_Celula_Seletor_Cor Celula_CorClaraKmIdeal;
	private View_Celula_Seletor_Cor Celula_CorClaraKmVeiculo;
	private View_Celula_Seletor_Cor Celula_CorClaraVelInst;
	private View_Celula_Seletor_Cor Celula_CorClaraKmRegressivo;
	private View_Celula_Seletor_Cor Celula_CorClaraVelTrcAtual;
	private View_Celula_Seletor_Cor Celula_CorClaraVelTrcProx;
	private View_Celula_Seletor_Cor Celula_CorClaraCronometro;
	private View_Celula_Seletor_Cor Celula_CorClaraRelogio;

	/**
	 * Dark-variant field colours, registered under mLinearCorEscura_DUMMY and toggled together by
	 * the background choice.
	 */
	private View_Celula_Seletor_Cor Celula_CorEscuraKmPrincipal;
	private View_Celula_Seletor_Cor Celula_CorEscuraKmIdeal;
	private View_Celula_Seletor_Cor Celula_CorEscuraKmVeiculo;
	private View_Celula_Seletor_Cor Celula_CorEscuraVelInst;
	private View_Celula_Seletor_Cor Celula_CorEscuraKmRegressivo;
	private View_Celula_Seletor_Cor Celula_CorEscuraVelTrcAtual;
	private View_Celula_Seletor_Cor Celula_CorEscuraVelTrcProx;
	private View_Celula_Seletor_Cor Celula_CorEscuraCronometro;
	private View_Celula_Seletor_Cor Celula_CorEscuraRelogio;
	
	/**
	 * Font pickers that preview a sample number in the chosen typeface; the ideal and vehicle ones
	 * exist only outside the NanoBox flavour.
	 */
	private View_Celula_Dig_Gde_Com_Escolha Celula_FontKmPrincipal;
	private View_Celula_Dig_Gde_Com_Escolha Celula_FontKmIdeal;
	private View_Celula_Dig_Gde_Com_Escolha Celula_FontKmVeiculo;

	/**
	 * Built only outside the NanoBox flavour; otherwise null.
	 */
	private View_Celula_Item_Escolha Celula_HoraIdealFormat;

	// no banner
	private View_Celula_Item_Escolha Celula_ComboRegrTipoMarcacao;

	/**
	 * Its choice decides whether the rows for when to show the bar, the bar colour mode and the
	 * fixed bar colour are visible.
	 */
	private View_Celula_Item_Escolha Celula_ComboRegrTipoBarra;
	
	/**
	 * Summary cell whose text is filled by RefreshSummaryiKmValueInicialProgBarKmRegressivo;
	 * always built, and hidden when the bar type is CTE_COMBO_BARRA_NAO_MOSTRARO.
	 */
	private View_Celula_Titulo_Summary Celula_KmValueInicialProgBarKmRegressivo = null;  // para dar new dinamico
	private TextView mTextSummaryKmValueInicialProgBarKmRegressivo;
	
	/**
	 * Shown only when the selected marking type reports isbPodePiscar().
	 */
	private View_Celula_CheckBox      Celula_PiscaMarcacaoFixa;
		
	/**
	 * Null in the NanoBox flavour, which is why the dependency pass guards it with the same
	 * flavour check.
	 */
	private View_Celula_Item_Escolha Celula_ComboRegrTipoCorBarra;

	// Barra Regressiva
	private View_Celula_Seletor_Cor Celula_CorComboBarraCorFixa;
	
	// Marcacao Piscante
	private View_Celula_Item_Escolha Celula_FaixaDistPiscarInicio;

	/**
	 * Built only outside the NanoBox flavour; its stored value decides whether
	 * Celula_CorMarcacaoPiscanteCorFixa is visible.
	 */
	private View_Celula_Item_Escolha Celula_MarcacaoPiscanteOrigemCorFundo;

	/**
	 * Always built; visible only when the blinking mark's background origin equals
	 * CTE_COMBO_BARRA_COR_FIXA.
	 */
	private View_Celula_Seletor_Cor Celula_CorMarcacaoPiscanteCorFixa;
	
	// Barra Grafica TNav
	private View_Celula_Titulo_Summary Celula_LimitesAdianAtrasBarraTNav = null;
    /**
     * Summary text rewritten by RefreshSummaryLimitesAdianAtrasBarraTNav; null in the NanoBox
     * flavour.
     */
    private TextView mTextSummaryLimitesAdianAtrasBarraTNav;

	/**
	 * Summary cell for the bar tolerance; null together with its text view in the NanoBox flavour.
	 */
	private View_Celula_Titulo_Summary Celula_ToleranciaBarraTNav = null;
	private TextView mTextSummaryToleranciaBarraTNav;
	
	// ancoras ficticias dos grupos de cor clara / cor escura (dependentes da cor do fundo)
	private LinearLayout mLinearCorClara_DUMMY = null;
	/**
	 * Neither anchor is ever added to the layout; ConfigVisibleUtils gets one of them as the
	 * parent of each colour row, and Lista_Atualiza_Dependentes then switches every row registered
	 * under that anchor in one call.
	 */
	private LinearLayout mLinearCorEscura_DUMMY = null;
		
	/////////////////////////////////////////////////////////////////////////////////////
	
    public Popup_Config_Tela_Cor_Formato(final Context          context
    		                             , String               sTituloTela
    		                             , Bitmap               dicasBM
    		                             , DlgEdtCustom         EtdCustomConfig
    		                             , PreferencesBean      ParamConfigBeanTemp
    		                             , OnPopupConfigGenericoListener lExterno
    		                             )
    {
    	mContext = context;
    	etdCustomConfig = EtdCustomConfig;
    	
        // The inflater has to be assigned on this line before inflate() runs on the next, since
        // inflate() uses the field.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popUpLayout = inflate(R.layout.popup_config_generico, R.id.popup_window_root);

        listenerExterno = lExterno;
        
        configBeanTemp = ParamConfigBeanTemp;
        
        // Both anchors must exist before the first Lista_HodomGPS_Add call below, which passes
        // them as the parent of each colour row.
        mLinearCorClara_DUMMY = new LinearLayout( context );
        mLinearCorEscura_DUMMY = new LinearLayout( context );
        
    	Config = new ConfigUtilNovo( mContext );
    	// CfgVis is created here, before any cell is registered, and receives the same list object
    	// and bean this class holds.
    	CfgVis = new ConfigVisibleUtils( mListGONE_HodomGPS, configBeanTemp );
    	
    	
        // These metrics size the popup to the whole display and are passed on to colour cells,
        // font cells and the numeric editors.
        final DisplayMetrics mDisplayMetrics = ScreenMetricsUtil.getDisplayMetricsVidroUtil(context);
        
        // Width and height come straight from the display metrics, so the popup covers the screen;
        // the last argument makes it focusable so it can receive the back key.
        popupWindow = new PopupWindow( popUpLayout
				, mDisplayMetrics.widthPixels
                , mDisplayMetrics.heightPixels
                , true			 // focusable
                );
        
        popupWindow.setOnDismissListener( new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// The external listener is optional; without the null check a popup created with
				// no listener would fail on every dismissal.
				if( listenerExterno != null )
					listenerExterno.onDismis();
				}
        	}
        	);

        
		// 23 mm is converted to pixels and 30% of its x value caps the colour swatch size; if 23
		// mm came out as 140 px, iMaxPixel would be (int)(0.3 × 140) = 42.
		final Point mPointMM = PxDpUtil.convertMMToPx(23.0F, mContext);
		final int iMaxPixel = (int) ( 0.3F * mPointMM.x );
		
        // These three views come from the generic popup layout and are styled together by Config
        // after their images and text are set.
        ImageView ivEsq     = (ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Esq);
        ImageView ivCentro  = (ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Centro);
        TextView  textoTit  = (TextView)  popUpLayout.findViewById(R.id.popup_window_Titulo);
        
        // The back-arrow bitmap is decoded on each construction and placed on the left image.
        Bitmap Popup_Config_Left_Arrow_Back_Popup_Branco = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_cfg_left_arrow_back_popup_branco);
    	ivEsq.setImageBitmap( Popup_Config_Left_Arrow_Back_Popup_Branco );
        
    	textoTit.setText( sTituloTela );
    	
    	// The centre image is optional; with a null bitmap it keeps whatever the layout gives it.
    	if( dicasBM != null )
    		ivCentro.setImageBitmap( dicasBM );
        
    	// The whole title text strip acts as a close button.
    	LinearLayout linearTittle = (LinearLayout) popUpLayout.findViewById(R.id.popup_window_linear_parte_texto); // linear p/texto titulo
    	linearTittle.setOnClickListener(new View.OnClickListener() {  
    		@Override
    		public void onClick(View v) {
    			// The keystroke sound plays before dismissal; dismissing then triggers the
    			// listener set above, which notifies the external listener.
    			Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
    			
    			popupWindow.dismiss();
    		}
    	});
    	
    	// Formatting runs after the images and title text are set, so it styles the final content.
    	Config.FormatImagemTituloPopup(ivEsq, ivCentro, textoTit);
    	Config.FormatTituloPopupLinearLayout( linearTittle );
     
        
        // All option cells are appended to this container; it is emptied first so only the cells
        // built below appear, in the order they are added.
        LinearLayout linearLayoutPrincipal = (LinearLayout) popUpLayout.findViewById(R.id.popup_window_container);
        
		/////////////////////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////////////////////
        linearLayoutPrincipal.removeAllViews();
        
		// Single alias of the display metrics, passed to every colour and font cell.
		DisplayMetrics dsTela2 = mDisplayMetrics;
		
		// The stored enum's getIdx() picks the preselected entry, and the listener maps the chosen
		// index back with fromIdx, so list order and enum indices must match.
		Celula_TelaOrientacao = new View_Celula_Item_Escolha(mContext, Config
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Orientação da Tela"
				, "Orientação da Tela"
				, configBeanTemp.getOpTelaOrientacao().getIdx()
				, EnumTelaOrientacao.getItems()
				, EnumTelaOrientacao.getItems()
				, null     // tratar depois

				, new OnCelulaItemEscolhaListener() {
					public void onSingleChoice(int which) {
						// Order in this listener is store, highlight, then recompute visibility,
						// so the visibility pass reads the new value.
						configBeanTemp.setOpTelaOrientacao( EnumTelaOrientacao.fromIdx( which ) );
						LinearLayoutAlterado( Celula_TelaOrientacao.getLinearMain() );
						Lista_Atualiza_Visibility_FromModoTrabalho();
						}
					}
				);
		linearLayoutPrincipal.addView( Celula_TelaOrientacao );
        
		// Reads the stored flag through isbMostraLegendax and writes through setbMostraLegenda; a
		// checkbox change neither highlights the row nor reruns the visibility pass.
		Celula_TemLegenda = new View_Celula_CheckBox(mContext, Config
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Legenda dos campos"
				, ""
				, ""
				, configBeanTemp.isbMostraLegendax()
				, new OnCelulaCheckListener() {
					public void onClickCheck(boolean b) {
						configBeanTemp.setbMostraLegenda( b );
						}
					}
				);
		linearLayoutPrincipal.addView( Celula_TemLegenda );
		
		/////////////////////////////////////////////////////////////////////////////////////
		// NAVEGADOR
		Celula_CorFundoNavegador = new View_Celula_Item_Escolha(mContext, Config
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Grupo_Cabec
				, "Cor do Fundo - Dados Numéricos"
				, "Cor do Fundo - Dados Numéricos"
				, configBeanTemp.getOpCorFundoNavegador().getIdx()
				, EnumCorFundoNavegador.getItems()
				, EnumCorFundoNavegador.getItems()
				, null     // tratar depois
				, new OnCelulaItemEscolhaListener() {
					public void onSingleChoice(int which) {
						// The background choice is what the dependency pass reads to show the
						// light-colour group on CTE_COR_FUNDO_NAVEG_PRETO and the dark-colour
						// group on CTE_COR_FUNDO_NAVEG_BRANCO, hence the visibility rerun after
						// storing it.
						configBeanTemp.setOpCorFundoNavegador( EnumCorFundoNavegador.fromIdx( which ) );
						LinearLayoutAlterado( Celula_CorFundoNavegador.getLinearMain() );
						Lista_Atualiza_Visibility_FromModoTrabalho();
						}
					}
				);
		linearLayoutPrincipal.addView( Celula_CorFundoNavegador );
		
		// This block, like the other non-NanoBox blocks below, leaves its fields null when the
		// flavour check is true.
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{
			linearLayoutPrincipal.addView( new View_Celula_Titulo_Grupo( mContext, Config
					, "COR ADIANTADO / ATRASADO"
					) );
			
			// A final local so the anonymous click listener below can capture the metrics.
			final DisplayMetrics mDisplayMetrics_dsTela2 = dsTela2; 
			// The "xxx" summary is a placeholder; RefreshSummaryLimitesAdianAtrasTNavCor
			// overwrites it a few lines below, before the cell is shown.
			Celula_LimitesAdianAtrasCorTNav = new View_Celula_Titulo_Summary(mContext, Config
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Limites Cor TNav Adian/Atras"
					, "xxx"                  // o conteudo sera setado abaixo
					, null
					);
		    // Popup Edit Numero Decimal
			Celula_LimitesAdianAtrasCorTNav.setListener( new OnCelulaClickComumListener() {
		        @Override
		        public void onClick(int valor) {
		            
		            LinearLayoutAlterado( Celula_LimitesAdianAtrasCorTNav.getLinearMain() );

		            // Opens the first step, opIniAdian; DialogLimiteAdianAtrasCorTNav chains to
		            // opIniAtras from inside that step's listener.
		            DialogLimiteAdianAtrasCorTNav( EnumTipoLimiteAdianAtras.opIniAdian, mContext, mDisplayMetrics_dsTela2 );
		            
		        	}
		    	}
		    	);
		
			// o sumario "Celula_" e valido por toda a classe 
			mTextSummaryLimitesAdianAtrasCorTNav = Celula_LimitesAdianAtrasCorTNav.getSummaryText();
			// Must run after mTextSummaryLimitesAdianAtrasCorTNav is assigned on the line above,
			// since the refresh writes into that field.
			RefreshSummaryLimitesAdianAtrasTNavCor();
			
			linearLayoutPrincipal.addView( Celula_LimitesAdianAtrasCorTNav );
			
			
			// Colour cells built with the leading true are not registered with CfgVis, so the
			// visibility pass of this class never hides them.
			Celula_CorAdiantado_CorClara = new View_Celula_Seletor_Cor( true, mContext, Config, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Cor Adiantado (clara)"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorAdiantado_CorClara() 
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
					
					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							// The picked colour value is stored as is; no highlight or visibility
							// rerun follows a colour change.
							configBeanTemp.setiCorAdiantado_CorClara( valor );
							} 
						}
					);
			
			linearLayoutPrincipal.addView( Celula_CorAdiantado_CorClara );
			
			
			Celula_CorZerado_CorClara = new View_Celula_Seletor_Cor( true, mContext, Config, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Cor Zerado (clara)"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorZerado_CorClara() 
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
					
					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorZerado_CorClara( valor );
							} 
						}
					);
			
			linearLayoutPrincipal.addView( Celula_CorZerado_CorClara );
			
			
			Celula_CorAtrasado_CorClara = new View_Celula_Seletor_Cor( true, mContext, Config, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Cor Atrasado (clara)"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorAtrasado_CorClara() 
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
					
					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorAtrasado_CorClara( valor );
							} 
						}
					);
			
			linearLayoutPrincipal.addView( Celula_CorAtrasado_CorClara );
			
	
			Celula_CorAdiantado_CorEscura = new View_Celula_Seletor_Cor( true, mContext, Config, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Cor Adiantado (escuro)"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorAdiantado_CorEscura() 
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
					
					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorAdiantado_CorEscura( valor );
							} 
						}
					);
			
			linearLayoutPrincipal.addView( Celula_CorAdiantado_CorEscura );
			
			
			Celula_CorZerado_CorEscura = new View_Celula_Seletor_Cor( true, mContext, Config, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Cor Zerado (escuro)"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorZerado_CorEscura() 
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
					
					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorZerado_CorEscura( valor );
							} 
						}
					);
			
			linearLayoutPrincipal.addView( Celula_CorZerado_CorEscura );
			
			
			// This last cell of the group passes opProx_Grupo_Cabec, while its siblings pass
			// opProx_Nivel_0; the next row added is the "COR DOS CAMPOS" title.
			Celula_CorAtrasado_CorEscura = new View_Celula_Seletor_Cor( true, mContext, Config, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Grupo_Cabec
					, "Cor Atrasado (escuro)"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorAtrasado_CorEscura() 
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
					
					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorAtrasado_CorEscura( valor );
							} 
						}
					);
			
			linearLayoutPrincipal.addView( Celula_CorAtrasado_CorEscura );
		}
		
		/////////////////////////////////////////////////////////////////////////////////////
		// BANNER
		
		linearLayoutPrincipal.addView( new View_Celula_Titulo_Grupo( mContext, Config
				, "COR DOS CAMPOS"
				) );
		
		
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{
			Celula_TNavCorVariavel = new View_Celula_Item_Escolha(mContext, Config
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Cor variável com TNav"
					, "Cor variável com TNav" 
					, configBeanTemp.getOpTNavCorVariavel_RCC_SEM_USO().getIdx()
					, EnumTNavCorVariavel.getItems()
					, EnumTNavCorVariavel.getItems()
					, null     // tratar depois
					, new OnCelulaItemEscolhaListener() {
						public void onSingleChoice(int which) {
			
							configBeanTemp.setOpTNavCorVariavel( EnumTNavCorVariavel.fromIdx( which ) );
							
							LinearLayoutAlterado( Celula_TNavCorVariavel.getLinearMain() );
							
			                Lista_Atualiza_Visibility_FromModoTrabalho();
							}
						}
					);
			
			linearLayoutPrincipal.addView( Celula_TNavCorVariavel );
		}
	            
		// Each light-colour row follows the same three steps: build the cell, register its row
		// with CfgVis under mLinearCorClara_DUMMY with group EnumExclusivo_EXCETO_Comparado, then
		// add it to the container.
		Celula_CorClaraKmPrincipal = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Hodom Principal (claro)"
				, ""
				, iMaxPixel
				, configBeanTemp.getiCorKmGPS_CorClara()
				, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
				
				, new OnCelulaClickComumListener() {
					public void onClick(int valor) {
						configBeanTemp.setiCorKmGPS_CorClara( valor );
						} 
					}
				);
		
		// Registration passes the row's main LinearLayout plus a name string, the work-mode group
		// and the anchor with its name; the same pattern repeats for every registered colour cell
		// below.
		CfgVis.Lista_HodomGPS_Add( Celula_CorClaraKmPrincipal.getLinearMain(), "Celula_CorClaraKmPrincipal"
				, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
				, mLinearCorClara_DUMMY, "mLinearCorClara_DUMMY" );
		
		linearLayoutPrincipal.addView( Celula_CorClaraKmPrincipal );
		
		
		// Ideal and vehicle odometer colours, and the section averages, are built and registered
		// only outside the NanoBox flavour, so in that flavour the light group holds fewer rows.
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{
			Celula_CorClaraKmIdeal = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Hodômetro Ideal (claro)"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorKmIdeal_CorClara()
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
					
					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorKmIdeal_CorClara( valor );
							} 
						}
					);
			
			CfgVis.Lista_HodomGPS_Add( Celula_CorClaraKmIdeal.getLinearMain(), "Celula_CorClaraKmIdeal"
					, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
					, mLinearCorClara_DUMMY, "mLinearCorClara_DUMMY" );
			
			linearLayoutPrincipal.addView( Celula_CorClaraKmIdeal );
		}
		
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{		
			Celula_CorClaraKmVeiculo = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Hodômetro Veículo (claro)"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorKmVeiculo_CorClara()
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
					
					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorKmVeiculo_CorClara( valor );
							} 
						}
					);
			
			CfgVis.Lista_HodomGPS_Add( Celula_CorClaraKmVeiculo.getLinearMain(), "Celula_CorClaraKmVeiculo"
					, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
					, mLinearCorClara_DUMMY, "mLinearCorClara_DUMMY" );
	
			linearLayoutPrincipal.addView( Celula_CorClaraKmVeiculo );
		}
		
		Celula_CorClaraVelInst = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Velocidade Instantânea (claro)"
				, ""
				, iMaxPixel
				, configBeanTemp.getiCorVelInst_CorClara()
				, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
				
				, new OnCelulaClickComumListener() {
					public void onClick(int valor) {
						configBeanTemp.setiCorVelInst_CorClara( valor );
						} 
					}
				);
		
		CfgVis.Lista_HodomGPS_Add( Celula_CorClaraVelInst.getLinearMain(), "Celula_CorClaraVelInst"
				, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
				, mLinearCorClara_DUMMY, "mLinearCorClara_DUMMY" );

		linearLayoutPrincipal.addView( Celula_CorClaraVelInst );
		
		
		Celula_CorClaraKmRegressivo = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Hodom Regressivo Prox Ref (claro)"
				, ""
				, iMaxPixel
				, configBeanTemp.getiCorKmRegressivo_ProxRef_CorClara()
				, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
				
				, new OnCelulaClickComumListener() {
					public void onClick(int valor) {
						configBeanTemp.setiCorKmRegressivo_ProxRef_CorClara( valor );
						} 
					}
				);
		
		CfgVis.Lista_HodomGPS_Add( Celula_CorClaraKmRegressivo.getLinearMain(), "Celula_CorClaraKmRegressivo"
				, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
				, mLinearCorClara_DUMMY, "mLinearCorClara_DUMMY" );
		
		linearLayoutPrincipal.addView( Celula_CorClaraKmRegressivo );
		
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{		
			Celula_CorClaraVelTrcAtual = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Média Trc Atual (claro)"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorVelTrcAtual_CorClara()
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
					
					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorVelTrcAtual_CorClara( valor );
							} 
						}
					);
			
			CfgVis.Lista_HodomGPS_Add( Celula_CorClaraVelTrcAtual.getLinearMain(), "Celula_CorClaraVelTrcAtual"
					, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
					, mLinearCorClara_DUMMY, "mLinearCorClara_DUMMY" );
			
			linearLayoutPrincipal.addView( Celula_CorClaraVelTrcAtual );
		}
		
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{		
			Celula_CorClaraVelTrcProx = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Média Proximo Trc (claro)"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorVelTrcProx_CorClara()
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
					
					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorVelTrcProx_CorClara( valor );
							} 
						}
					);
			
			CfgVis.Lista_HodomGPS_Add( Celula_CorClaraVelTrcProx.getLinearMain(), "Celula_CorClaraVelTrcProx"
					, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
					, mLinearCorClara_DUMMY, "mLinearCorClara_DUMMY" );
			
			linearLayoutPrincipal.addView( Celula_CorClaraVelTrcProx );
		}
		
		Celula_CorClaraCronometro = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Cronometro (claro)"
				, ""
				, iMaxPixel
				, configBeanTemp.getiCorCrono_CorClara()
				, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
				
				, new OnCelulaClickComumListener() {
					public void onClick(int valor) {
						configBeanTemp.setiCorCrono_CorClara( valor );
						} 
					}
				);
		
		CfgVis.Lista_HodomGPS_Add( Celula_CorClaraCronometro.getLinearMain(), "Celula_CorClaraCronometro"
				, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
				, mLinearCorClara_DUMMY, "mLinearCorClara_DUMMY" );
		
		linearLayoutPrincipal.addView( Celula_CorClaraCronometro );
		
		
		// Closes the light-colour run with opProx_Grupo_Cabec before the dark-colour cells start.
		Celula_CorClaraRelogio = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Grupo_Cabec       // grupo ultimo item
				, "Relogio (claro)"
				, ""
				, iMaxPixel
				, configBeanTemp.getiCorRelogio_CorClarax()
				, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS
				
				, new OnCelulaClickComumListener() {
					public void onClick(int valor) {
						configBeanTemp.setiCorRelogio_CorClarax( valor );
						} 
					}
				);
		
		CfgVis.Lista_HodomGPS_Add( Celula_CorClaraRelogio.getLinearMain(), "Celula_CorClaraRelogio"
				, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
				, mLinearCorClara_DUMMY, "mLinearCorClara_DUMMY" );
		
		linearLayoutPrincipal.addView( Celula_CorClaraRelogio );
		
		
		//////////////
		// GPS ESCURA
		////////////////////////////////////////////////////
		
		Celula_CorEscuraKmPrincipal = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Hodom Principal (escuro)" 
				, ""
				, iMaxPixel
				, configBeanTemp.getiCorKmGPS_CorEscura()
				, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_ESCURAS
				
				, new OnCelulaClickComumListener() {
					public void onClick(int valor) {
						configBeanTemp.setiCorKmGPS_CorEscura( valor );
						} 
					}
				);
		
		CfgVis.Lista_HodomGPS_Add( Celula_CorEscuraKmPrincipal.getLinearMain(), "Celula_CorEscuraKmPrincipal"
				, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
				, mLinearCorEscura_DUMMY, "mLinearCorEscura_DUMMY" );
		
		linearLayoutPrincipal.addView( Celula_CorEscuraKmPrincipal );
		
		
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{				
			Celula_CorEscuraKmIdeal = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Hodômetro Ideal (escuro)" 
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorKmIdeal_CorEscura()
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_ESCURAS
					
					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorKmIdeal_CorEscura( valor );
							} 
						}
					);
			
			CfgVis.Lista_HodomGPS_Add( Celula_CorEscuraKmIdeal.getLinearMain(), "Celula_CorEscuraKmIdeal"
					, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
					, mLinearCorEscura_DUMMY, "mLinearCorEscura_DUMMY" );
			
			linearLayoutPrincipal.addView( Celula_CorEscuraKmIdeal );
		}
		
		
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{				
			Celula_CorEscuraKmVeiculo = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Hodômetro Veículo (escuro)" 
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorKmVeiculo_CorEscura()
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_ESCURAS
					
					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorKmVeiculo_CorEscura( valor );
							} 
						}
					);
			
			CfgVis.Lista_HodomGPS_Add( Celula_CorEscuraKmVeiculo.getLinearMain(), "Celula_CorEscuraKmVeiculo"
					, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
					, mLinearCorEscura_DUMMY, "mLinearCorEscura_DUMMY" );
			
			linearLayoutPrincipal.addView( Celula_CorEscuraKmVeiculo );
		}
		
		
		Celula_CorEscuraVelInst = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Velocidade Instantânea (escuro)" 
				, ""
				, iMaxPixel
				, configBeanTemp.getiCorVelInst_CorEscura()
				, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_ESCURAS
				
				, new OnCelulaClickComumListener() {
					public void onClick(int valor) {
						configBeanTemp.setiCorVelInst_CorEscura( valor );
						} 
					}
				);
		
		CfgVis.Lista_HodomGPS_Add( Celula_CorEscuraVelInst.getLinearMain(), "Celula_CorEscuraVelInst"
				, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
				, mLinearCorEscura_DUMMY, "mLinearCorEscura_DUMMY" );
		
		linearLayoutPrincipal.addView( Celula_CorEscuraVelInst );
		
		
		Celula_CorEscuraKmRegressivo = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Hodom Regressivo Prox Ref (escuro)"
				, ""
				, iMaxPixel
				, configBeanTemp.getiCorKmRegressivo_ProxRef_CorEscura()
				, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_ESCURAS
				
				, new OnCelulaClickComumListener() {
					public void onClick(int valor) {
						configBeanTemp.setiCorKmRegressivo_ProxRef_CorEscura( valor );
						} 
					}
				);
		
		CfgVis.Lista_HodomGPS_Add( Celula_CorEscuraKmRegressivo.getLinearMain(), "Celula_CorEscuraKmRegressivo"
				, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
				, mLinearCorEscura_DUMMY, "mLinearCorEscura_DUMMY" );
		
		linearLayoutPrincipal.addView( Celula_CorEscuraKmRegressivo );
		
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{				
			Celula_CorEscuraVelTrcAtual = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Média Trc Atual (escuro)"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorVelTrcAtual_CorEscura()
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_ESCURAS
					
					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorVelTrcAtual_CorEscura( valor );
							} 
						}
					);
			
			CfgVis.Lista_HodomGPS_Add( Celula_CorEscuraVelTrcAtual.getLinearMain(), "Celula_CorEscuraVelTrcAtual"
					, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
					, mLinearCorEscura_DUMMY, "mLinearCorEscura_DUMMY" );
			
			linearLayoutPrincipal.addView( Celula_CorEscuraVelTrcAtual );
		}
		
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{				
			Celula_CorEscuraVelTrcProx = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Média Proximo Trc (escuro)"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorVelTrcProx_CorEscura()
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_ESCURAS
					
					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorVelTrcProx_CorEscura( valor );
							} 
						}
					);
			
			CfgVis.Lista_HodomGPS_Add( Celula_CorEscuraVelTrcProx.getLinearMain(), "Celula_CorEscuraVelTrcProx"
					, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
					, mLinearCorEscura_DUMMY, "mLinearCorEscura_DUMMY" );
			
			linearLayoutPrincipal.addView( Celula_CorEscuraVelTrcProx );
		}
		
		
		Celula_CorEscuraCronometro = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Cronometro (escuro)"
				, ""
				, iMaxPixel
				, configBeanTemp.getiCorCrono_CorEscura()
				, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_ESCURAS
				
				, new OnCelulaClickComumListener() {
					public void onClick(int valor) {
						configBeanTemp.setiCorCrono_CorEscura( valor );
						} 
					}
				);
		
		CfgVis.Lista_HodomGPS_Add( Celula_CorEscuraCronometro.getLinearMain(), "Celula_CorEscuraCronometro"
				, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
				, mLinearCorEscura_DUMMY, "mLinearCorEscura_DUMMY" );
		
		linearLayoutPrincipal.addView( Celula_CorEscuraCronometro );
		
		
		// Last dark-colour row; like the light clock cell it passes opProx_Grupo_Cabec.
		Celula_CorEscuraRelogio = new View_Celula_Seletor_Cor( mContext, Config, dsTela2
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Grupo_Cabec
				, "Relogio (escuro)"
				, ""
				, iMaxPixel
				, configBeanTemp.getiCorRelogio_CorEscurax()
				, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_ESCURAS
				
				, new OnCelulaClickComumListener() {
					public void onClick(int valor) {
						configBeanTemp.setiCorRelogio_CorEscurax( valor );
						} 
					}
				);
		
		CfgVis.Lista_HodomGPS_Add( Celula_CorEscuraRelogio.getLinearMain(), "Celula_CorEscuraRelogio"
				, EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado
				, mLinearCorEscura_DUMMY, "mLinearCorEscura_DUMMY" );
		
		linearLayoutPrincipal.addView( Celula_CorEscuraRelogio );

			
		
		/////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////

		linearLayoutPrincipal.addView( new View_Celula_Titulo_Grupo( mContext, Config
				, "FONT - TIPO DE NÚMERO"
				) );

	
		// Celula_FontKmPrincipal, Celula_FontKmIdeal	
			
		Celula_FontKmPrincipal = new View_Celula_Dig_Gde_Com_Escolha( mContext, Config
				, dsTela2
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Font Hodom Principal"
				, "Font Hodom Principal"
				, configBeanTemp.getOpFontKmGPS().getIdx()
				, EnumFont.getItems()
				, null
				, mPointMM.x
				, 0.4F        // hmin-hmax de acordo com a font
				, "9.999"
				
				, new OnCelulaItemEscolhaListener() {
					// Stores the font, re-applies the typeface to the preview text so the sample
					// changes at once, then highlights the row and reruns visibility.
					public void onSingleChoice(int which) {
						configBeanTemp.setOpFontKmGPS( EnumFont.fromInt( which ) );
					
						Celula_FontKmPrincipal.getmText_Valor().setTypeface( libFont.getFontFromOpConfig( "CFG_Hodom", configBeanTemp.getOpFontKmGPS() ) );
						
						LinearLayoutAlterado( Celula_FontKmPrincipal.getLinearMain() );
						
		                Lista_Atualiza_Visibility_FromModoTrabalho();
						}
					}
				
				);
		
		// The preview number is set after construction and its typeface taken from the stored
		// font, so the row opens showing the current choice.
		Celula_FontKmPrincipal.getmText_Valor().setText("1.234" );
		Celula_FontKmPrincipal.getmText_Valor().setTypeface( libFont.getFontFromOpConfig( "CFG_Hodom", configBeanTemp.getOpFontKmGPS() ) );
		
		linearLayoutPrincipal.addView( Celula_FontKmPrincipal );		

		
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{				
			Celula_FontKmIdeal = new View_Celula_Dig_Gde_Com_Escolha( mContext, Config
					, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Font Hodom Ideal"
					, "Font Hodom Ideal"
					, configBeanTemp.getOpFontKmIdeal().getIdx()
					, EnumFont.getItems()
					, null
					, mPointMM.x
					, 0.4F        // hmin-hmax de acordo com a font
					, "9.999"
					
					, new OnCelulaItemEscolhaListener() {
						public void onSingleChoice(int which) {
							
							// Same flow as the main odometer font: store, refresh the preview
							// typeface, highlight, rerun visibility.
							configBeanTemp.setOpFontKmIdeal( EnumFont.fromInt( which ) );
							
							Celula_FontKmIdeal.getmText_Valor().setTypeface( libFont.getFontFromOpConfig( "CFG_Ideal", configBeanTemp.getOpFontKmIdeal() ) );
			                
							LinearLayoutAlterado( Celula_FontKmIdeal.getLinearMain() );
							
			                Lista_Atualiza_Visibility_FromModoTrabalho();
							}
						}
					
					);
			
			Celula_FontKmIdeal.getmText_Valor().setText("1.234" );
			Celula_FontKmIdeal.getmText_Valor().setTypeface( libFont.getFontFromOpConfig( "CFG_Ideal", configBeanTemp.getOpFontKmIdeal() ) );
			
			linearLayoutPrincipal.addView( Celula_FontKmIdeal );
		}
		
		
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{				
			Celula_FontKmVeiculo = new View_Celula_Dig_Gde_Com_Escolha( mContext, Config
					, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Font Hodom Veiculo"
					, "Font Hodom Veiculo"
					, configBeanTemp.getOpFontKmVeiculo().getIdx()
					, EnumFont.getItems()
					, null
					, mPointMM.x
					, 0.4F        // hmin-hmax de acordo com a font
					, "9.999"
					
					, new OnCelulaItemEscolhaListener() {
						public void onSingleChoice(int which) {
							
							// Stores the vehicle odometer font and refreshes its own preview.
							configBeanTemp.setOpFontKmVeiculo( EnumFont.fromInt( which ) );
							
							Celula_FontKmVeiculo.getmText_Valor().setTypeface( libFont.getFontFromOpConfig( "CFG_Ideal", configBeanTemp.getOpFontKmVeiculo() ) );
			                
							LinearLayoutAlterado( Celula_FontKmVeiculo.getLinearMain() );
							
			                Lista_Atualiza_Visibility_FromModoTrabalho();
							}
						}
					
					);
			
			Celula_FontKmVeiculo.getmText_Valor().setText("1.234" );
			Celula_FontKmVeiculo.getmText_Valor().setTypeface( libFont.getFontFromOpConfig( "CFG_Ideal", configBeanTemp.getOpFontKmVeiculo() ) );
			
			linearLayoutPrincipal.addView( Celula_FontKmVeiculo );
		}
		
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{				
			Celula_HoraIdealFormat = new View_Celula_Item_Escolha(mContext, Config
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Grupo_Cabec
					, "Formato Hora Ideal (Trechos)"
					, "Formato Hora Ideal (Trechos)" 
					, configBeanTemp.getOpHoraIdealFormat().getIdx()
					, EnumTempoFormat.getItems()
					, EnumTempoFormat.getItems()
					, null     // tratar depois
					, new OnCelulaItemEscolhaListener() {
						public void onSingleChoice(int which) {
			
							// Converts the index with EnumTempoFormat.fromInt, while the start
							// index comes from getIdx().
							configBeanTemp.setOpHoraIdealFormat( EnumTempoFormat.fromInt( which ) );
							
							LinearLayoutAlterado( Celula_HoraIdealFormat.getLinearMain() );
							
			                Lista_Atualiza_Visibility_FromModoTrabalho();
							}
						}
					);
			
			linearLayoutPrincipal.addView( Celula_HoraIdealFormat );
		}
		
			
		// NanoBox-only section; its cells are locals, not fields, so nothing outside the
		// constructor can reach them, and their listeners only store the value.
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == true )
		{				
			linearLayoutPrincipal.addView( new View_Celula_Titulo_Grupo( mContext, Config
					, "CRONOMETRO COM RESET"
					) );
		
			// Cronometro como Zerar
			View_Celula_Item_Escolha Celula_CronoResetavelComoZerar = new View_Celula_Item_Escolha(mContext, Config
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Cronometro como Zerar"
					, "Cronometro como Zerar"
					, configBeanTemp.getOpCronoResetavelComoZerar().getIdx()
					, EnumCronoResetavelComoZerar.getItems()
					, EnumCronoResetavelComoZerar.getItems()
					, null     // tratar depois
					, new OnCelulaItemEscolhaListener() {
						public void onSingleChoice(int which) {
							// Stores the reset mode without highlighting or rerunning visibility.
							configBeanTemp.setOpCronoResetavelComoZerar( EnumCronoResetavelComoZerar.fromIdx( which ) );
							}
						}
					);
		
			linearLayoutPrincipal.addView( Celula_CronoResetavelComoZerar );
			
			
			// Cronometro unidade
			View_Celula_Item_Escolha Celula_CronoResetavelFormatacao = new View_Celula_Item_Escolha(mContext, Config
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Cronometro unidade"
					, "Cronometro unidade"
					, configBeanTemp.getOpCronoResetavelFormatacao().getIdx()
					, EnumCronoResetavelFormatacao.getItems()
					, EnumCronoResetavelFormatacao.getItems()
					, null     // tratar depois
					, new OnCelulaItemEscolhaListener() {
						public void onSingleChoice(int which) {
							configBeanTemp.setOpCronoResetavelFormatacao( EnumCronoResetavelFormatacao.fromIdx( which ) );
							}
						}
					);
			
			linearLayoutPrincipal.addView( Celula_CronoResetavelFormatacao );
			
			// Cor Fundo - Standby
			View_Celula_Seletor_Cor Celula_CorStandby_Fundo = new View_Celula_Seletor_Cor( true		// fixo
					, mContext
					, Config
					, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Cor Fundo - Standby ( aguardando start )"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorCrono_Standby_Fundo()
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorCrono_Standby_Fundo( valor );
							} 
						}
					);
	        
			linearLayoutPrincipal.addView( Celula_CorStandby_Fundo );
			
			
			// Cor Numero - Standby
			View_Celula_Seletor_Cor Celula_CorStandby_Texto = new View_Celula_Seletor_Cor( true		// fixo
					, mContext
					, Config
					, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Cor Número - Standby ( aguardando start )"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorCrono_Standby_Texto()
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_ESCURAS

					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorCrono_Standby_Texto( valor );
							} 
						}
					);
	        
			linearLayoutPrincipal.addView( Celula_CorStandby_Texto );
			
			
			// Cor Fundo - Cronometro rodando
			View_Celula_Seletor_Cor Celula_CorRunning_Fundo = new View_Celula_Seletor_Cor( true		// fixo
					, mContext
					, Config
					, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Cor Fundo - Cronometro rodando"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorCrono_Running_Fundo()
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorCrono_Running_Fundo( valor );
							} 
						}
					);
	        
			linearLayoutPrincipal.addView( Celula_CorRunning_Fundo );
			
			
			// Cor Numero - Cronometro rodando
			View_Celula_Seletor_Cor Celula_CorRunning_Texto = new View_Celula_Seletor_Cor( true		// fixo
					, mContext
					, Config
					, dsTela2
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Cor Número - Cronometro rodando"
					, ""
					, iMaxPixel
					, configBeanTemp.getiCorCrono_Running_Texto()
					, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_ESCURAS

					, new OnCelulaClickComumListener() {
						public void onClick(int valor) {
							configBeanTemp.setiCorCrono_Running_Texto( valor );
							} 
						}
					);
	        
			linearLayoutPrincipal.addView( Celula_CorRunning_Texto );
		}

		
		
		
		linearLayoutPrincipal.addView( new View_Celula_Titulo_Grupo( mContext, Config, "COMBO KM REGR + MARCAÇÃO" ) );

		
		Celula_ComboRegrTipoMarcacao = new View_Celula_Item_Escolha(mContext, Config
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Tipo Marcação"
				, "Tipo Marcação" 
				, configBeanTemp.getOpComboRegrTipoMarcacao().getIdx()
				, EnumComboRegrTipoMarcacao.getItems()
				, EnumComboRegrTipoMarcacao.getItems()
				, null     // tratar depois
				, new OnCelulaItemEscolhaListener() {
					public void onSingleChoice(int which) {
		
						// The marking type decides, through isbPodePiscar(), whether the
						// fixed-mark blink checkbox is shown, so visibility is rerun right after
						// storing it.
						configBeanTemp.setOpComboRegrTipoMarcacao( EnumComboRegrTipoMarcacao.fromIdx( which ) );
						
						LinearLayoutAlterado( Celula_ComboRegrTipoMarcacao.getLinearMain() );
						
		                Lista_Atualiza_Visibility_FromModoTrabalho();
						}
					}
				);

		linearLayoutPrincipal.addView( Celula_ComboRegrTipoMarcacao );

		////////////////////////////////////////////////////////////////////////

		
			
		Celula_ComboRegrTipoBarra = new View_Celula_Item_Escolha(mContext, Config
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Tipo Barra Hodom Regressivo"
				, "Tipo Barra Hodom Regressivo" 
				, configBeanTemp.getOpComboRegrTipoBarra().getIdx()
				, EnumComboRegrTipoBarra.getItems()
				, EnumComboRegrTipoBarra.getItems()
				, null     // tratar depois
				, new OnCelulaItemEscolhaListener() {
					public void onSingleChoice(int which) {
		
						// With CTE_COMBO_BARRA_NAO_MOSTRARO the dependency pass hides the rows for
						// when to show the bar, the bar colour mode and the fixed bar colour; any
						// other value brings the first two back.
						configBeanTemp.setOpComboRegrTipoBarra( EnumComboRegrTipoBarra.fromIdx( which ) );
						
						LinearLayoutAlterado( Celula_ComboRegrTipoBarra.getLinearMain() );
						
		                Lista_Atualiza_Visibility_FromModoTrabalho();
						}
					}
				);

        linearLayoutPrincipal.addView( Celula_ComboRegrTipoBarra );
        
        
        // The "x_depois_x" summary is a placeholder replaced by
        // RefreshSummaryiKmValueInicialProgBarKmRegressivo before display.
        Celula_KmValueInicialProgBarKmRegressivo = new View_Celula_Titulo_Summary(mContext, Config
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Quando mostrar Barra Hodom Regressivo"
				, "x_depois_x"                  // o conteudo sera setado abaixo
				, null
				);
	    // Popup Edit Numero Decimal
		Celula_KmValueInicialProgBarKmRegressivo.setListener( new OnCelulaClickComumListener() {
	        @Override
	        public void onClick(int valor) {
	            
	            LinearLayoutAlterado( Celula_KmValueInicialProgBarKmRegressivo.getLinearMain() );

	            // Opens the metres editor; its listener stores the value and refreshes this cell's
	            // summary.
	            DialogKmValueInicialProgBarKmRegressivo( mContext, mDisplayMetrics );
	        	}
	    	}
	    	);
		
		// o sumario "Celula_" e valido por toda a classe 
		mTextSummaryKmValueInicialProgBarKmRegressivo = Celula_KmValueInicialProgBarKmRegressivo.getSummaryText();
		// Needs the summary text view captured on the line above.
		RefreshSummaryiKmValueInicialProgBarKmRegressivo();
		
		linearLayoutPrincipal.addView( Celula_KmValueInicialProgBarKmRegressivo );
		        
	
		////////////////////////////////////////////////////////////////////////

		
		Celula_PiscaMarcacaoFixa = new View_Celula_CheckBox(mContext, Config
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Pisca Marcação Fixa"
				, ""
				, ""
				, configBeanTemp.isbPiscaMarcacaoFixa()
				, new OnCelulaCheckListener() {
					public void onClickCheck(boolean b) {
						// Only stores the flag; this checkbox's own visibility depends on the
						// marking type, not on itself.
						configBeanTemp.setbPiscaMarcacaoFixa( b );
						}
					}
				);
		linearLayoutPrincipal.addView( Celula_PiscaMarcacaoFixa );

		
		// Always built but visible only when the bar is shown and the colour mode read by the
		// dependency pass equals CTE_COMBO_BARRA_COR_FIXA.
		Celula_CorComboBarraCorFixa = new View_Celula_Seletor_Cor( true		// fixo
				, mContext
				, Config
				, dsTela2
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Cor Barra Regressiva"
				, ""
				, iMaxPixel
				, configBeanTemp.getiCorComboBarraCorFixa()
				, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

				, new OnCelulaClickComumListener() {
					public void onClick(int valor) {
						configBeanTemp.setiCorComboBarraCorFixa( valor );
						} 
					}
				);
        linearLayoutPrincipal.addView( Celula_CorComboBarraCorFixa );
		
        
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{						
			Celula_ComboRegrTipoCorBarra = new View_Celula_Item_Escolha(mContext, Config
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Grupo_Cabec
					, "Cor da Barra Regressiva"
					, "Cor da Barra Regressiva" 
					, configBeanTemp.getOpComboRegrTipoCorBarra_RCC_SEM_USO().getIdx()
					, EnumComboRegrTipoCorBarra.getItems()
					, EnumComboRegrTipoCorBarra.getItems()
					, null     // tratar depois
					, new OnCelulaItemEscolhaListener() {
						public void onSingleChoice(int which) {
		
							configBeanTemp.setOpComboRegrTipoCorBarra( EnumComboRegrTipoCorBarra.fromIdx( which ) );
							
							LinearLayoutAlterado( Celula_ComboRegrTipoCorBarra.getLinearMain() );
							
			                Lista_Atualiza_Visibility_FromModoTrabalho();
							}
						}
					);
	
	        linearLayoutPrincipal.addView( Celula_ComboRegrTipoCorBarra );
		}
	        
		////////////////////////
		linearLayoutPrincipal.addView( new View_Celula_Titulo_Grupo( mContext, Config, "MARCAÇÃO PISCANTE (estilo EVO)" ) );

		
		Celula_FaixaDistPiscarInicio = new View_Celula_Item_Escolha(mContext, Config
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Nivel_0
				, "Dist. para começar a piscar"
				, "Dist. para começar a piscar" 
				, configBeanTemp.getOpFaixaDistPiscarInicio().getIdx()
				, EnumFaixaDistPiscarInicio.getItems()
				, EnumFaixaDistPiscarInicio.getItems()
				, null     // tratar depois
				, new OnCelulaItemEscolhaListener() {
					public void onSingleChoice(int which) {
						// Stores the distance band, highlights the row and reruns visibility.
						configBeanTemp.setOpFaixaDistPiscarInicio( EnumFaixaDistPiscarInicio.fromIdx( which ) );
						
						LinearLayoutAlterado( Celula_FaixaDistPiscarInicio.getLinearMain() );
						
		                Lista_Atualiza_Visibility_FromModoTrabalho();
						}
					}
				);
        linearLayoutPrincipal.addView( Celula_FaixaDistPiscarInicio );
        
        
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{		        
			Celula_MarcacaoPiscanteOrigemCorFundo = new View_Celula_Item_Escolha(mContext, Config
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Origem da cor do fundo"
					, "Origem da cor do fundo" 
					, configBeanTemp.getOpMarcacaoPiscanteOrigemCorFundo_RCC_SEM_USO().getIdx()
					, EnumMarcacaoPiscanteOrigemCorFundo.getItems()
					, EnumMarcacaoPiscanteOrigemCorFundo.getItems()
					, null     // tratar depois
					, new OnCelulaItemEscolhaListener() {
						public void onSingleChoice(int which) {
							
							// Its value is read back by the dependency pass to decide whether the
							// fixed blink colour row is shown.
							configBeanTemp.setOpMarcacaoPiscanteOrigemCorFundo( EnumMarcacaoPiscanteOrigemCorFundo.fromIdx( which ) );
							
							LinearLayoutAlterado( Celula_MarcacaoPiscanteOrigemCorFundo.getLinearMain() );
							
			                Lista_Atualiza_Visibility_FromModoTrabalho();
							}
						}
					);
			linearLayoutPrincipal.addView( Celula_MarcacaoPiscanteOrigemCorFundo );
		}
		
		// Colour used by the blinking mark's background; registered nowhere, so only the
		// dependency pass toggles it.
		Celula_CorMarcacaoPiscanteCorFixa = new View_Celula_Seletor_Cor( true		// fixo
				, mContext
				, Config
				, dsTela2
				, EnumConfigNivel.opCfgNivel_0
				, EnumTipoProximoItem.opProx_Grupo_Cabec
				, "Cor Fundo marcação Piscante"
				, ""
				, iMaxPixel
				, configBeanTemp.getiCorMarcacaoPiscanteCorFixa()
				, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

				, new OnCelulaClickComumListener() {
					public void onClick(int valor) {
						configBeanTemp.setiCorMarcacaoPiscanteCorFixa( valor );
						} 
					}
				);
        linearLayoutPrincipal.addView( Celula_CorMarcacaoPiscanteCorFixa );
		

		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{				
			linearLayoutPrincipal.addView( new View_Celula_Titulo_Grupo( mContext, Config, "BARRA GRAFICA TNAV" ) );


			Celula_LimitesAdianAtrasBarraTNav = new View_Celula_Titulo_Summary(mContext, Config
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Nivel_0
					, "Limites Barra TNav Adian/Atras"
					, "xxx"                  // o conteudo sera setado abaixo
					, null
					);
		
		    // Popup Edit Numero Decimal
			Celula_LimitesAdianAtrasBarraTNav.setListener( new OnCelulaClickComumListener() {
		        @Override
		        public void onClick(int valor) {
		            
		            LinearLayoutAlterado( Celula_LimitesAdianAtrasBarraTNav.getLinearMain() );
		            
		            // Starts the four-step chain at opIniAdian; each later step opens only from
		            // inside the previous step's listener.
		            DialogLimiteAdianAtrasBarraTNav( EnumTipoLimiteAdianAtras.opIniAdian, mContext, mDisplayMetrics );
		            
		        	}
		    	}
		    	);
			
			// o sumario "Celula_" e valido por toda a classe 
			mTextSummaryLimitesAdianAtrasBarraTNav = Celula_LimitesAdianAtrasBarraTNav.getSummaryText();
			// Must run after mTextSummaryLimitesAdianAtrasBarraTNav is assigned on the line above.
			RefreshSummaryLimitesAdianAtrasBarraTNav();
			
			linearLayoutPrincipal.addView( Celula_LimitesAdianAtrasBarraTNav );
			
	
			// The placeholder summary is replaced by RefreshSummaryToleranciaBarraTNav before the
			// row is shown.
			Celula_ToleranciaBarraTNav = new View_Celula_Titulo_Summary(mContext, Config
					, EnumConfigNivel.opCfgNivel_0
					, EnumTipoProximoItem.opProx_Grupo_Cabec
					, "Tolerância Barra TNav (seg)"
					, "x-sera-setado-abaixo-x"                  // o conteudo sera setado abaixo
					, null
					);
	    	
			// Popup Edit Numero Decimal
			Celula_ToleranciaBarraTNav.setListener( new OnCelulaClickComumListener() {
	        @Override
	        public void onClick(int valor) {
	            
	        	LinearLayoutAlterado( Celula_ToleranciaBarraTNav.getLinearMain() );
	                
		        // A single editor, not a chain; its listener stores the tolerance and refreshes
		        // this row's summary.
		        DialogToleranciaBarraTNav( mContext, mDisplayMetrics );
		            
	        	}
	    	}
	    	);
			
			// o sumario "Celula_" e valido por toda a classe 
			mTextSummaryToleranciaBarraTNav = Celula_ToleranciaBarraTNav.getSummaryText();
			RefreshSummaryToleranciaBarraTNav();
			
			// This is the last cell added; the constructor's final visibility pass then
			// dereferences cell fields directly, so every field it reads has to be assigned by
			// this point.
			linearLayoutPrincipal.addView( Celula_ToleranciaBarraTNav );
		}		
		
		/////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////
        
		Lista_Atualiza_Visibility_FromModoTrabalho();
        
    }
    
    /**
     * Wires the back key and shows the popup at the top-left of the window that owns popUpLayout;
     * it must be called after construction, and each call attaches a new key listener to the
     * content view.
     */
    public void show() 
    {
        // Focus on the window and on the content view in touch mode lets key events reach the
        // listener set below.
        popupWindow.setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first ACTION_DOWN of a back press acts, so a held key with repeats does
                // not dismiss again and the ACTION_UP falls through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                	
        			Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
        			
                    popupWindow.dismiss();
                        // Returning true consumes the back press so it does not also reach the
                        // activity underneath.
                        return true;
                    }
                return false;
                }
        	}
        	);
        
        // With NO_GRAVITY and offset 0,0 the full-display popup starts at the window origin.
        popupWindow.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0);
    	}

    /////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////
    private View inflate(final int layoutResId, final int rootViewId) 
    {
        // With a null parent the inflated tree is detached; the PopupWindow size given in the
        // constructor governs its dimensions.
        return inflater.inflate(layoutResId, null );
    	}

    
    /**
     * Restores the previous row to the default background, paints the new one with the
     * last-changed colour and remembers it, so at most one row is highlighted; clicking the same
     * row twice just repaints it.
     */
    public void LinearLayoutAlterado( LinearLayout linearNovo )
    {
    	if( LinearLayoutUltimoClicado != null )
        	LinearLayoutUltimoClicado.setBackgroundColor( Config.getCorFundo_Default() );
        
        linearNovo.setBackgroundColor( Config.getCorFundo_UltimoAlterado() );
        
        LinearLayoutUltimoClicado = linearNovo;
        }

    public void RefreshSummaryToleranciaBarraTNav()
    {
    	String s;
    	// The tolerance is stored as an int and formatted with IntVelToStr1Casa; this method
    	// dereferences the summary view, so it works only when the non-NanoBox flavour built that
    	// row.
    	s = "Considera zerado abaixo de " + FormatacoesUtils.IntVelToStr1Casa( configBeanTemp.getiToleranciaBarraDecimo() ) + " seg";
    	
    	mTextSummaryToleranciaBarraTNav.setText( s );
    	}
    
    private void DialogToleranciaBarraTNav( final Context     context
			                              , DisplayMetrics    mDisplayMetrics
			                              )
    {
    	// Read once when the dialog opens and passed as the editor's starting value.
    	final int iAtualDecimo = configBeanTemp.getiToleranciaBarraDecimo();
    	
    	// The "99.9" mask bounds what the editor accepts; confirming runs the listener, which
    	// stores the int and refreshes the summary.
    	new Popup_Config_Editor_Utils( mContext           // Activity
                                     , mDisplayMetrics
                                     , etdCustomConfig    // pois ele dah baseado no dlg do EtdCustom
                                     , "Tolerância Barra TNav (seg)"
                                     , iAtualDecimo
                                     , "99.9"
                                     
                                     ,   new OnCelulaClickComumListener() {
	                                          public void onClick(int valor) {
                                          	
	                                        	  configBeanTemp.setiToleranciaBarraDecimo( valor );
                                          	
	                                        	  RefreshSummaryToleranciaBarraTNav();
                                          	
                                          	}
                                      }
                                     );
    	}

   
    /**
     * Builds a two-line summary from the four bar limits: the advanced range on the first line and
     * the late range on the second, each formatted with IntVelToStr1Casa.
     */
    public void RefreshSummaryLimitesAdianAtrasBarraTNav()
    {
    	int iIni, iFim;
    	String s;
    	
    	iIni = configBeanTemp.getRegLimitesBarraTNav().iIniAdianDecimo;
    	iFim = configBeanTemp.getRegLimitesBarraTNav().iFimAdianDecimo;
    	
    	s = "Indica Adiantado de " + FormatacoesUtils.IntVelToStr1Casa( iIni ) + " a " + FormatacoesUtils.IntVelToStr1Casa( iFim ) + " seg";
    	// Despite its name, sAtras first holds the advanced line plus a newline and only then has
    	// the late line appended.
    	String sAtras = s + "\n"; 

    	
    	iIni = configBeanTemp.getRegLimitesBarraTNav().iIniAtrasDecimo;
    	iFim = configBeanTemp.getRegLimitesBarraTNav().iFimAtrasDecimo;
    	
    	s = "Indica Atrasado de " + FormatacoesUtils.IntVelToStr1Casa( iIni ) + " a " + FormatacoesUtils.IntVelToStr1Casa( iFim ) + " seg";
    	sAtras += s; 

    	mTextSummaryLimitesAdianAtrasBarraTNav.setText( sAtras );
    	}
    
    /**
     * Opens one editor for the bar limit chosen by parTipo; confirming stores the value, refreshes
     * the summary and, for every step but the last, opens the next step.
     */
    private void DialogLimiteAdianAtrasBarraTNav( EnumTipoLimiteAdianAtras parTipo
    		                                    , final Context              context
    		                                    , DisplayMetrics             mDisplayMetrics
    		                                    )
    {
    	int     iAtualDecimo, iMetros;
    	String  sLegenda;
    	
    	// Each case picks the stored limit and the editor label; the value is in tenths per the
    	// field names, despite the variable name iMetros.
    	switch( parTipo )
    	{
    	case opIniAdian:
    		
    		iMetros = configBeanTemp.getRegLimitesBarraTNav().iIniAdianDecimo;
    		sLegenda = "Ini Adiantado (seg)";
    		break;
    		
    	case opFimAdian:
    		
    		iMetros = configBeanTemp.getRegLimitesBarraTNav().iFimAdianDecimo;
    		sLegenda = "Fim Adiantado (seg)";
    		break;
    		
    	case opIniAtras:
    		
    		iMetros = configBeanTemp.getRegLimitesBarraTNav().iIniAtrasDecimo;
    		sLegenda = "Inicio Atrasado (seg)";
    		break;
    		
    	case opFimAtras:
    		
    		iMetros = configBeanTemp.getRegLimitesBarraTNav().iFimAtrasDecimo;
    		sLegenda = "Fim Atrasado (seg)";
    		break;
    		
    	// Any other type opens the editor with 0 and the "x-x" label.
    	default:
    		iMetros = 0;
    		sLegenda = "x-x";
    		break;
    	}
    	
    	iAtualDecimo = iMetros;
    	
    	// No reference to the editor is kept; the listener below is the only link back to this
    	// class.
    	new Popup_Config_Editor_Utils( mContext           // Activity
                                     , mDisplayMetrics
                                     , etdCustomConfig    // pois ele dah baseado no dlg do EtdCustom
                                     , sLegenda
                                     , iAtualDecimo
                                     , "99.9"
                                     
                                     , new OnCelulaClickComumListener() {
                                          // Step order is opIniAdian, opFimAdian, opIniAtras,
                                          // opFimAtras; each case writes its field directly into
                                          // the bean's limit record before refreshing, so the
                                          // summary reflects every confirmed step even if the
                                          // chain stops early.
                                          public void onClick(int valor) {
                                        	  
                                        	  // grava o valor e abre o proximo limite da sequencia
                                        	  switch( parTipo )
                                        	  {
                                        	  case opIniAdian:
                                        		  
                                        		  configBeanTemp.getRegLimitesBarraTNav().iIniAdianDecimo = valor;
                                        		  
                                        		  RefreshSummaryLimitesAdianAtrasBarraTNav();
                                        		  DialogLimiteAdianAtrasBarraTNav(EnumTipoLimiteAdianAtras.opFimAdian, context, mDisplayMetrics);
                                        		  break;
                                        		  
                                        	  case opFimAdian:
                                        		  
                                        		  configBeanTemp.getRegLimitesBarraTNav().iFimAdianDecimo = valor;
                                        		  
                                        		  RefreshSummaryLimitesAdianAtrasBarraTNav();
                                        		  DialogLimiteAdianAtrasBarraTNav(EnumTipoLimiteAdianAtras.opIniAtras, context, mDisplayMetrics);
                                        		  break;
                                        		  
                                        	  case opIniAtras:
                                        		  
                                        		  configBeanTemp.getRegLimitesBarraTNav().iIniAtrasDecimo = valor;
                                        		  
                                        		  RefreshSummaryLimitesAdianAtrasBarraTNav();
                                        		  DialogLimiteAdianAtrasBarraTNav(EnumTipoLimiteAdianAtras.opFimAtras, context, mDisplayMetrics);
                                        		  break;
                                        		  
                                        	  case opFimAtras:
                                        		  
                                        		  configBeanTemp.getRegLimitesBarraTNav().iFimAtrasDecimo = valor;
                                        		  
                                        		  RefreshSummaryLimitesAdianAtrasBarraTNav();
                                        		  // Last step: it stores and refreshes but opens no
                                        		  // further dialog, which ends the chain.
                                        		  break;
                                        		  
                                        	  default:
                                        		  // nao faz nada, nao deve ser chamado
                                        		  break;
                                        	  	}
                                        	  
                                        	}
                                      }
                                     );
    	}
    
    /**
     * Builds a three-line summary from two colour limits: advanced below the advanced start, zero
     * between the two limits, late above the late start.
     */
    public void RefreshSummaryLimitesAdianAtrasTNavCor()
    {
    	int iIni, iFim;
    	String s;
    	
    	iIni = configBeanTemp.getRegLimitesCorTNav().iIniAdianDecimo;
    	s = "Cor Adiantado abaixo de -" + FormatacoesUtils.IntVelToStr1Casa( iIni ) + " seg";
    	
    	String sTotal = s + "\n";
    	
    	iIni = configBeanTemp.getRegLimitesCorTNav().iIniAdianDecimo;
    	iFim = configBeanTemp.getRegLimitesCorTNav().iIniAtrasDecimo;
    	
    	// The zero band prints each limit minus one; with iIniAdianDecimo = 10 and iIniAtrasDecimo
    	// = 20 the formatter receives 10, then 9 and 19, then 20 for the three lines.
    	s = "Cor TNav zerado de -" + FormatacoesUtils.IntVelToStr1Casa( iIni-1 ) + " a +" 
    	      + FormatacoesUtils.IntVelToStr1Casa( iFim-1 ) 
    		  + " seg";
    	
    	sTotal += s + "\n";
    	
    	iIni = configBeanTemp.getRegLimitesCorTNav().iIniAtrasDecimo;
    	
    	s = "Cor Atrasado acima de +" + FormatacoesUtils.IntVelToStr1Casa( iIni ) + " seg";
    	
    	sTotal += s;
    	
    	mTextSummaryLimitesAdianAtrasCorTNav.setText( sTotal );
    	}
    
    /**
     * Colour limits have only two steps; it opens an editor for opIniAdian or opIniAtras, and the
     * listener chains from the first to the second.
     */
    private void DialogLimiteAdianAtrasCorTNav( EnumTipoLimiteAdianAtras parTipo
    		                                    , final Context              context
    		                                    , DisplayMetrics             mDisplayMetrics
    		                                    )
    {
    	int     iAtualDecimo, iMetros;
    	String  sLegenda;
    	
    	// Defaults are set before the switch so each case, including those that only show an
    	// error, leaves both locals assigned.
    	iMetros = 0;
    	sLegenda = "x-x";

    	switch( parTipo )
    	{
    	case opIniAdian:
    		
    		iMetros = configBeanTemp.getRegLimitesCorTNav().iIniAdianDecimo;
    		sLegenda = "Cor TNav Ini Adian (seg)";
    		break;
    		
    	case opFimAdian:

    		// The colour limits have no end values, so the end cases only report an error through
    		// Dlgs.ShowErro.
    		Dlgs.ShowErro("Opcao não existe");
    		break;
    		
    	case opIniAtras:
    		
    		iMetros = configBeanTemp.getRegLimitesCorTNav().iIniAtrasDecimo;
    		sLegenda = "Cor TNav Ini Atras (seg)";
    		break;
    		
    	case opFimAtras:
    		
    		Dlgs.ShowErro("Opcao não existe");
    		break;
    		
    	default:
    		// nao faz nada, nao deve ser chamado
    		break;
    	}
    	
    	// The starting value handed to the editor; 0 when the case loaded nothing.
    	iAtualDecimo = iMetros;

    	new Popup_Config_Editor_Utils( mContext           // Activity
                                     , mDisplayMetrics
                                     , etdCustomConfig    // pois ele dah baseado no dlg do EtdCustom
                                     , sLegenda
                                     , iAtualDecimo
                                     , "99.9"
                                     
                                     , new OnCelulaClickComumListener() {
                                          public void onClick(int valor) {
                                        	  
                                        	  switch( parTipo )
                                        	  {
                                        	  // Confirming the advanced start stores it, refreshes
                                        	  // the summary and opens the late-start step.
                                        	  case opIniAdian:
                                        		  
                                        		  configBeanTemp.getRegLimitesCorTNav().iIniAdianDecimo = valor;
                                        		  
                                        		  RefreshSummaryLimitesAdianAtrasTNavCor();
                                        		  
                                        		  DialogLimiteAdianAtrasCorTNav(EnumTipoLimiteAdianAtras.opIniAtras, context, mDisplayMetrics);
                                        		  break;
                                        		  
                                        	  case opIniAtras:
                                        		  
                                        		  configBeanTemp.getRegLimitesCorTNav().iIniAtrasDecimo = valor;
                                        		  
                                        		  RefreshSummaryLimitesAdianAtrasTNavCor();
                                        		  
                                        		  // The late start is the final step; no further
                                        		  // editor is opened.
                                        		  break;
                                        		  
                                        	  default:
                                        		  // nao faz nada, nao deve ser chamado
                                        		  break;
                                        	  	}
                                        	  
                                        	}
                                      }
                                     );
    	}
    
    
	/**
	 * Recomputes visibility of every registered and dependent row from the current bean; option
	 * listeners call it after storing a value and the constructor calls it once at the end.
	 */
	public void Lista_Atualiza_Visibility_FromModoTrabalho()
	{
		// Starting from all registered rows visible means a row hidden by an earlier pass comes
		// back unless a later step hides it again.
		CfgVis.Lista_HodomGPS_Tudo_Visivel();
		
		Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO();   // chamado primeiro, para dar os Lista_Atualiza pra quem ta em depends

		// Mode-based hiding runs after the dependency step, so a row the work mode excludes ends
		// hidden even if its dependency would show it.
		CfgVis.Lista_HodomGPS_Gone_Por_ModoTRabalho();

	    // Final step, delegated to CfgVis; the empty method of the same name in this class is not
	    // the one called here.
	    CfgVis.Lista_Atualiza_Visibility_MenusTipoTela();
		}
	
	/**
	 * Reads the bean and sets visibility of the rows that depend on other choices; it assumes the
	 * surrounding steps of Lista_Atualiza_Visibility_FromModoTrabalho run around it, hence the
	 * warning in its name.
	 */
	private void Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO()
	{
		boolean bEhNaoMostrar, bMostrarBarraRegr, bEhCorFixa, bPodePiscar;

		// The bar counts as shown for any type other than CTE_COMBO_BARRA_NAO_MOSTRARO.
		bEhNaoMostrar     = ( configBeanTemp.getOpComboRegrTipoBarra().equals( EnumComboRegrTipoBarra.CTE_COMBO_BARRA_NAO_MOSTRARO ) );
		bMostrarBarraRegr = ! bEhNaoMostrar;
		// Compared with equals, so a null stored value would fail here rather than count as not
		// fixed.
		bEhCorFixa        = ( configBeanTemp.getOpComboRegrTipoCorBarra_RCC_SEM_USO().equals( EnumComboRegrTipoCorBarra  .CTE_COMBO_BARRA_COR_FIXA ) );
		// The marking enum itself reports whether it can blink, so adding a blinking type needs no
		// change here.
		bPodePiscar       = configBeanTemp.getOpComboRegrTipoMarcacao().isbPodePiscar(); 
		
		// Guarded because this cell is null in the NanoBox flavour; the other cells set below are
		// built in both flavours.
		if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() == false )
		{		
			Celula_ComboRegrTipoCorBarra.setVisibility( TelaAux.Visivel( bMostrarBarraRegr ) );
		}
		
		// TelaAux.Visivel turns each flag into the visibility value passed to setVisibility.
		Celula_KmValueInicialProgBarKmRegressivo.setVisibility( TelaAux.Visivel( bMostrarBarraRegr ) );
		// Example: bar type not CTE_COMBO_BARRA_NAO_MOSTRARO and colour mode
		// CTE_COMBO_BARRA_COR_FIXA gives true and shows the fixed colour; either condition failing
		// hides it.
		Celula_CorComboBarraCorFixa             .setVisibility( TelaAux.Visivel( ! bEhNaoMostrar && bEhCorFixa ) );
		Celula_PiscaMarcacaoFixa                .setVisibility( TelaAux.Visivel( bPodePiscar ) );

		boolean bCorFixaOrigemFundo;
		
		bCorFixaOrigemFundo     = ( configBeanTemp.getOpMarcacaoPiscanteOrigemCorFundo_RCC_SEM_USO().equals( EnumMarcacaoPiscanteOrigemCorFundo  .CTE_COMBO_BARRA_COR_FIXA ) );
		
		
		// Shown only for the fixed-colour origin; any other origin hides the row.
		Celula_CorMarcacaoPiscanteCorFixa      .setVisibility( TelaAux.Visivel( bCorFixaOrigemFundo ) );
		

	    final boolean bMostraCorClara, bMostraCorEscura;
	    
	    // A black background shows the light-colour group and a white one the dark group; a value
	    // that is neither hides both.
	    bMostraCorClara  = configBeanTemp.getOpCorFundoNavegador() == EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_PRETO;
	    bMostraCorEscura = configBeanTemp.getOpCorFundoNavegador() == EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO;

	    // Each call switches every row registered under that anchor, covering the light and dark
	    // field colours without naming them one by one.
	    CfgVis.Lista_Atualiza_Dependentes( mLinearCorClara_DUMMY, "mLinearCorClara_DUMMY", bMostraCorClara );
	    CfgVis.Lista_Atualiza_Dependentes( mLinearCorEscura_DUMMY, "mLinearCorEscura_DUMMY", bMostraCorEscura );
		}
	
    /**
     * Builds the single-line summary from the stored distance; with 300 it reads "Mostrar 300
     * metros antes da referência".
     */
    public void RefreshSummaryiKmValueInicialProgBarKmRegressivo()
    {
    	String s;
    	
        s = "Mostrar " + configBeanTemp.getiKmValueInicialProgBarKmRegressivo() + " metros antes da referência";
    	
        mTextSummaryKmValueInicialProgBarKmRegressivo.setText( s );
    	}
	
    /**
     * Opens one editor for the distance in metres; confirming stores it and refreshes the summary.
     */
    private void DialogKmValueInicialProgBarKmRegressivo( final Context     context
			                                            , DisplayMetrics    mDisplayMetrics
			                                            )
    {
    	// Read once when the dialog opens and passed as the editor's starting value.
    	final int iAtualMetros = configBeanTemp.getiKmValueInicialProgBarKmRegressivo();
    	
        // The "999" mask limits the entry to three digits, so the stored distance cannot exceed
        // 999 metres through this editor.
        new Popup_Config_Editor_Utils( mContext           // Activity
                                     , mDisplayMetrics 
                                     , etdCustomConfig    // pois ele dah baseado no dlg do EtdCustom
		                             , "Barra de Km Regressivo (metros)"
		                             , iAtualMetros
		                             , "999"
		                             
		                             ,new OnCelulaClickComumListener() {
		                                  public void onClick(int valor) {
		                                	  
		                                  	// Stores the confirmed value first so the refresh
		                                  	// right after reads the new distance.
		                                  	configBeanTemp.setiKmValueInicialProgBarKmRegressivo( valor );
		                                  	
		                                  	RefreshSummaryiKmValueInicialProgBarKmRegressivo();
		                                  	
		                                	}
		                              }
	                                 );
    	}
    
    public void Lista_Atualiza_Visibility_MenusTipoTela()
    {
    	}
    
	}
