/*
 * Builds and shows a full-screen advanced-settings popup whose rows edit a PreferencesBean
 * supplied by the caller. The constructor inflates the popup and fills the header. It then adds
 * cells to the container, choosing them by build flavor and by the self-rally flag. Each checkbox,
 * choice and timer row writes its new value straight into configBeanTemp, and summary rows then
 * refresh their text. Rows that depend on the screen-lock type are registered with
 * ConfigVisibleUtils, and Lista_Atualiza_Visibility_FromModoTrabalho recomputes their visibility
 * at the end of construction and after each lock-type change. Nothing appears until show() is
 * called.
 */
package br.com.talverel.PopupConfig;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.EnumGrupoModoTrabalho;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.config.TRegItemCfg;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumCenarioPadrao;
import br.com.talverel.cteIniFile.EnumTipoBloqueioTela;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packFormatacoes.EnumHMSC;
import br.com.talverel.packFormatacoes.FormatacoesUtils;

import java.util.ArrayList;
import java.util.List;

public class Popup_Config_Uso_Avancado {

	  /**
	   * Context used to inflate the layout, build every cell and open the dialogs.
	   */
	  private final Context mContext;
	  private LayoutInflater inflater;
	  /**
	   * Created in the constructor at the full size reported by ScreenMetricsUtil and displayed by
	   * show(). Every close path goes through its dismiss().
	   */
	  private PopupWindow      popupWindow;
	  private View 			   popUpLayout;
	  private ConfigUtilNovo	  Config;

	  /**
	   * Settings being edited. Cells read their initial state from it and write each change back
	   * at once; closing the popup restores nothing.
	   */
	  private PreferencesBean			 configBeanTemp;

	  /**
	   * Receives onDismis when the popup closes and OnComando from the self-rally erase row.
	   */
	  private final OnPopupConfigGenericoListener listenerExterno;
	  /**
	   * Row currently painted with the last-changed colour; null until LinearLayoutAlterado is
	   * first called.
	   */
	  public  LinearLayout 	   LinearLayoutUltimoClicado;	  
	  
	  /**
	   * Passed unchanged to each Popup_Config_Editor_Utils opened for the two timer rows.
	   */
	  private final DlgEdtCustom etdCustomConfig;

	  //------------------------
	  private View_Celula_CheckBox  Celula_bTemWdt;

	  /**
	   * Built in every flavor. Its main layout, with the name "Celula_TipoBloqueioTela", is the
	   * key under which the three lock-dependent rows are registered in CfgVis.
	   */
	  private View_Celula_Item_Escolha  Celula_TipoBloqueioTela = null;
	  
	  /**
	   * Only built outside the Trux-only flavor, so in that flavor this cell and its summary
	   * TextView stay null. RefreshSummaryCalibracaoClock checks for that null.
	   */
	  private View_Celula_Titulo_Summary  Celula_CalibracaoRelogio = null;
	  private TextView                    mTextSummaryCalibracaoRelogio;

	  private View_Celula_CheckBox  Celula_DigitaLargadaCent = null;
	  private View_Celula_CheckBox  Celula_bTemSomBloqueioTelaAtivado = null;

	  /**
	   * Both timer rows are built in every flavor, so their summary TextViews are always assigned
	   * before the public Refresh methods run.
	   */
	  private View_Celula_Titulo_Summary  Celula_TmrOutSegundosBloquear = null;
	  private TextView                    mTextSummaryTmrOutSegundosBloquear;

	  private View_Celula_Titulo_Summary  Celula_TmrOutSegundosHideSetaMovel = null;
	  private TextView                    mTextSummaryTmrOutSegundosHideSetaMovel;

	  /**
	   * Built over mListGONE_HodomGPS and the bean. It performs the visibility passes for the
	   * registered rows.
	   */
	  private  ConfigVisibleUtils		  CfgVis;
	  
	  /**
	   * The self-rally cells exist only when the flavor is not Trux-only and bUsa_SelfRally is
	   * true. The two debug cells exist only outside the Trux-only flavor.
	   */
	  private View_Celula_CheckBox  Celula_SelfRallyRastreamento = null;
	  private View_Celula_CheckBox  Celula_SelfRallyRasterVerbose = null;
	  private View_Celula_CheckBox  Celula_DebugSilencioso = null;
	  private View_Celula_CheckBox  Celula_DebugFabricaAlarmes = null;
	  
	  //------------------------

	  public Popup_Config_Uso_Avancado(final Context Context_EntradaPai,
			  final String strNomePopup, Bitmap imagemCentro, boolean bUsa_SelfRally,
			  DlgEdtCustom ETD_EntradaCustomConfig,
			  PreferencesBean EntradaRegPreferencesBeanTEMP,
			  OnPopupConfigGenericoListener listenerFORA)
	  {
	    // ------------------------
		this.mContext = Context_EntradaPai;

		// Usable screen size. It sizes the popup to fill the screen and is captured by the row
		// listeners for the editor dialogs.
		DisplayMetrics dm = ScreenMetricsUtil.getDisplayMetricsVidroUtil(mContext);
	    this.configBeanTemp = EntradaRegPreferencesBeanTEMP;
	    etdCustomConfig     = ETD_EntradaCustomConfig;
		  
	    this.inflater  	 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Becomes the window's content view and the root for every findViewById below.
	    this.popUpLayout = inflate(R.layout.popup_config_generico, R.id.popup_window_root);

	    this.listenerExterno = listenerFORA;
	    // Supplies the header formatting and the default and last-changed background colours, and
	    // is handed to each cell.
	    Config = new ConfigUtilNovo(this.mContext);

	    // - - - - - - - - - - - - - - - - 
		CfgVis = new ConfigVisibleUtils(mListGONE_HodomGPS, this.configBeanTemp);
	    
	    // - - - - - - - - - - - - - - - - 
	    
	    this.popupWindow     = new PopupWindow(popUpLayout, dm.widthPixels, dm.heightPixels, true);
	 
	    // Fires on every close, whether from the header row, the back key or the self-rally erase
	    // row. It forwards the close only when an external listener was given.
	    this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

			@Override
			public void onDismiss() {
				if(listenerExterno != null)
					listenerExterno.onDismis();
			}
	    	
	    });
	    
	    
	    ImageView imgEsq = (ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Esq);
	    ImageView imgCentro = (ImageView)popUpLayout.findViewById(R.id.popup_window_Imagem_Centro);
	    TextView lblTitulo = (TextView) popUpLayout.findViewById(R.id.popup_window_Titulo);
	    // The left arrow always comes from a drawable. The centre image is replaced only when a
	    // bitmap is passed; otherwise the layout's own content stays.
	    imgEsq.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_cfg_left_arrow_back_popup_branco));
	    lblTitulo.setText(strNomePopup);
	    if (imagemCentro != null) {
		    imgCentro.setImageBitmap(imagemCentro);
	    }
	    
	    // The whole title row acts as the cancel button. A tap plays the ordinary key sound and
	    // closes the popup, but edits already written to configBeanTemp are not undone.
	    LinearLayout LinearLayoutCancel = (LinearLayout) popUpLayout.findViewById(R.id.popup_window_linear_parte_texto);
	    LinearLayoutCancel.setOnClickListener(new View.OnClickListener()
	    {
	    	 public void onClick(View v)
	    	 {
	    		 Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
	    		 popupWindow.dismiss();
	    	 }
	    });
	    
	    Config.FormatImagemTituloPopup(imgEsq, imgCentro, lblTitulo);
	    Config.FormatTituloPopupLinearLayout(LinearLayoutCancel);
	    
	    // ----------------------------------------
	    //--- Inicio do conteudo ---------------------------------------------------------------------
	    LinearLayout linearContainer = (LinearLayout)popUpLayout.findViewById(R.id.popup_window_container);
	    // Cleared so the container holds only the cells added below, in the order they are added.
	    linearContainer.removeAllViews();

	    // *************************************************************************
	    // Totem Trux : Usa Hora Oficial OU Definida, MAS sem CALIBRACAO do relogio 
	    if( ! FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
	    {
		    // The summary is a placeholder. RefreshSummaryCalibracaoClock replaces it once
		    // mTextSummaryCalibracaoRelogio is assigned further down.
		    this.Celula_CalibracaoRelogio = new  View_Celula_Titulo_Summary(
					 			mContext, Config,
				 				EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
				 				"FATOR de CALIBRAÇÃO do Relógio", "x-sera-setado-abaixo-x",
				 				null);
	
			Celula_CalibracaoRelogio.setListener(new OnCelulaClickComumListener() {
	
				@Override
				public void onClick(int idx) {
					// Highlights the row before opening the calibration dialog, so the highlight
					// moves even if the dialog is then cancelled.
					LinearLayoutAlterado(Celula_CalibracaoRelogio.getLinearMain());
					DialogCalibRelogio(mContext, dm);
				}
			});
			
			this.mTextSummaryCalibracaoRelogio = Celula_CalibracaoRelogio.getSummaryText();
			RefreshSummaryCalibracaoClock();
		
			linearContainer.addView(Celula_CalibracaoRelogio);
	    }
			
	    // *************************************************************************
	    if( ! FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
	    {   
			// The checkbox starts from the bean's current value and writes each toggle back; it
			// has no summary to refresh.
			Celula_DigitaLargadaCent = new View_Celula_CheckBox(mContext, Config,
				EnumConfigNivel.opCfgNivel_0,  EnumTipoProximoItem.opProx_Nivel_0,
				"Hr Largada com Centésimos", "", "", 
				configBeanTemp.isbDigitaLargadaCent(),
				new OnCelulaCheckListener() 
				{
					public void onClickCheck(final boolean novoValorBoolean)
					{	  	configBeanTemp.setbDigitaLargadaCent(novoValorBoolean);   	}
				});	
			linearContainer.addView(this.Celula_DigitaLargadaCent);
			
			linearContainer.addView(new View_Celula_CheckBox(mContext, Config 
					, EnumConfigNivel.opCfgNivel_0,  EnumTipoProximoItem.opProx_Nivel_0
					, "Captura Relógio Oficial centésimos", "", "" 
					, configBeanTemp.isbHoraOficialCapturaCentesimo()
					, new OnCelulaCheckListener() 
						{public void onClickCheck(final boolean novoValorBoolean){ configBeanTemp.setbHoraOficialCapturaCentesimo(novoValorBoolean); }}
					));
	    }

	    // This per-second TNav log row is hidden in the RCC NanoBox flavor rather than in the
	    // Trux-only one.
	    if( ! FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() )
	    {
	    	linearContainer.addView(new View_Celula_CheckBox(this.mContext,Config
	    			,EnumConfigNivel.opCfgNivel_0    ,EnumTipoProximoItem.opProx_Grupo_Cabec
	    			,"Grava log TNav a cada seg"
	    			,"","" 
	    			, configBeanTemp.isbLogTNavx()
	    			,new OnCelulaCheckListener(){ public void onClickCheck(final boolean novoValorBoolean){ 	configBeanTemp.setbLogTNav(novoValorBoolean);    	  }}));
	    }

	    	// - - - - - - - - - - - - - - - - 
	    	// ----- A partir daqui bloqueio 
	    	linearContainer.addView(new View_Celula_Titulo_Grupo(mContext, Config,  "BLOQUEIO DE TELA"));	

	    	// The list starts at the stored lock type's index, and a pick is mapped back with
	    	// fromIdx, so list positions must match the enum indices.
	    	Celula_TipoBloqueioTela  = new  View_Celula_Item_Escolha(this.mContext, Config
			   ,EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0
	           ,"Bloqueio de Tela", "Bloqueio de Tela", configBeanTemp.getOpTipoBloqueioTela().getIdx()
			   ,EnumTipoBloqueioTela.getItems(),EnumTipoBloqueioTela.getItems()
	           ,null
			   ,new OnCelulaItemEscolhaListener(){public void onSingleChoice(final int idxEscolhido){
				      configBeanTemp.setOpTipoBloqueioTela(EnumTipoBloqueioTela.fromIdx(idxEscolhido));
				      
				      // The bean is updated before the visibility pass, which reads
				      // getOpTipoBloqueioTela() to decide whether the dependent rows may show.
				      LinearLayoutAlterado(Celula_TipoBloqueioTela.getLinearMain());
				      
				      //- - - - Esconde ou mostra as celulas dependentes do bloqueio
				      Lista_Atualiza_Visibility_FromModoTrabalho();
				   }
			   }
		   );
		   linearContainer.addView(Celula_TipoBloqueioTela);

	    	// - - - - - - - - - - - - - - - - 
	  	   Celula_bTemSomBloqueioTelaAtivado = new View_Celula_CheckBox(mContext, Config
				,EnumConfigNivel.opCfgNivel_1,  EnumTipoProximoItem.opProx_Nivel_1
				, "Som no bloqueio de tela", "Emite bipe se click recusado", ""
				, configBeanTemp.isbTemSomBloqueioTelaAtivado() 
				, new OnCelulaCheckListener() 
				{public void onClickCheck(final boolean novoValorBoolean){ configBeanTemp.setbTemSomBloqueioTelaAtivado(novoValorBoolean); 	} }
			);
			
			// Registered under the lock-type cell for all work modes, so the dependent pass shows
			// or hides it together with the two lock timer rows.
			CfgVis.Lista_HodomGPS_Add(Celula_bTemSomBloqueioTelaAtivado.getLinearMain(), "Celula_bTemSomBloqueioTelaAtivado",
				EnumGrupoModoTrabalho.EnumTodos,
				Celula_TipoBloqueioTela.getLinearMain(), "Celula_TipoBloqueioTela");
			linearContainer.addView(Celula_bTemSomBloqueioTelaAtivado);
	    	
	    	// - - - - - - - - - - - - - - - - 
			Celula_TmrOutSegundosBloquear = new View_Celula_Titulo_Summary
					(mContext, Config,
					EnumConfigNivel.opCfgNivel_1, EnumTipoProximoItem.opProx_Nivel_1,
					"Tempo para bloqueio", "xxx",
					null);
	
		    Celula_TmrOutSegundosBloquear.setListener(new OnCelulaClickComumListener() {
	
				@Override
				public void onClick(int idx) {
					LinearLayoutAlterado(Celula_TmrOutSegundosBloquear.getLinearMain());
					DialogTmrOutSegundosBloquear(mContext, dm);
				}
			});
		    
			// Second lock-dependent row, registered the same way as the sound checkbox.
			CfgVis.Lista_HodomGPS_Add(this.Celula_TmrOutSegundosBloquear.getLinearMain(), "Celula_TmrOutSegundosBloquear",
				EnumGrupoModoTrabalho.EnumTodos,
				Celula_TipoBloqueioTela.getLinearMain(), "Celula_TipoBloqueioTela");
		    
			this.mTextSummaryTmrOutSegundosBloquear = Celula_TmrOutSegundosBloquear.getSummaryText();
			// Replaces the "xxx" placeholder with the stored seconds before the row is added.
			RefreshSummaryTmrOutSegundosBloquear();
			
			linearContainer.addView(Celula_TmrOutSegundosBloquear);

	    	// - - - - - - - - - - - - - - - - 
			Celula_TmrOutSegundosHideSetaMovel = new View_Celula_Titulo_Summary
					(mContext, Config, EnumConfigNivel.opCfgNivel_1,  EnumTipoProximoItem.opProx_Grupo_Cabec,
					"Desbloqueio", "xxx", null);
		    Celula_TmrOutSegundosHideSetaMovel.setListener(new OnCelulaClickComumListener() {
	
				@Override
				public void onClick(int idx) {
					LinearLayoutAlterado(Celula_TmrOutSegundosHideSetaMovel.getLinearMain());
					DialogTmrOutSegundosHideSetaMovel(mContext, dm);
				}
			});
		    
			// Third row tied to the lock-type cell; it is the last row before the self-rally group
			// header.
			CfgVis.Lista_HodomGPS_Add(Celula_TmrOutSegundosHideSetaMovel.getLinearMain(), "Celula_TmrOutSegundosHideSetaMovel",
				EnumGrupoModoTrabalho.EnumTodos,
				Celula_TipoBloqueioTela.getLinearMain(), "Celula_TipoBloqueioTela");
		    
			this.mTextSummaryTmrOutSegundosHideSetaMovel = Celula_TmrOutSegundosHideSetaMovel.getSummaryText();
			RefreshSummaryTmrOutSegundosHideSetaMovel();
			
			linearContainer.addView(Celula_TmrOutSegundosHideSetaMovel);
			
			
			// - - - - - - - - - - - - - - - - 
			// -- SELF RALLY ---------------------------------------
		    if( (! FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
		    		&&
		    	(bUsa_SelfRally))
		    {
		    // The self-rally group needs both a flavor other than Trux-only and the caller's
		    // bUsa_SelfRally flag.
		    linearContainer.addView(new View_Celula_Titulo_Grupo(mContext, Config,  "SELF RALLY"));
			
		    Celula_SelfRallyRastreamento = new View_Celula_CheckBox(mContext, Config,
		    		EnumConfigNivel.opCfgNivel_0,  EnumTipoProximoItem.opProx_Nivel_0, 
					"Rastreamento on-line (opcional)",              "",  "",
					configBeanTemp.isbSelfRallyRastreamentoxx(),
					new OnCelulaCheckListener() 
					{public void onClickCheck(boolean novoValorCheckBoolean){configBeanTemp.setbSelfRallyRastreamentoxx(novoValorCheckBoolean);}}
				 );
			linearContainer.addView(this.Celula_SelfRallyRastreamento);

			Celula_SelfRallyRasterVerbose = new View_Celula_CheckBox(mContext, Config,
		    		EnumConfigNivel.opCfgNivel_0,  EnumTipoProximoItem.opProx_Nivel_0, 
					"Rastreamento Msg Teste",              "",  "",
					configBeanTemp.isbUser_Raster_Verbosex(),
					new OnCelulaCheckListener() 
					{public void onClickCheck(boolean novoValorCheckBoolean){configBeanTemp.setbUser_Raster_Verbosex(novoValorCheckBoolean);}}
				 );
			linearContainer.addView(this.Celula_SelfRallyRasterVerbose);

			//--- Chama comando para Apagar ID do instalador SelfRally
			View_Celula_Titulo_Summary celSelfRallyEraseInstallerID = new View_Celula_Titulo_Summary
					(mContext, Config,
					EnumConfigNivel.opCfgNivel_1,  EnumTipoProximoItem.opProx_Grupo_Cabec,
					"Apagar Token Self Rally", "x-setado-abaixo-x",
					null);
			// Unlike the other rows, this one edits nothing and does not move the highlight.
			celSelfRallyEraseInstallerID.setListener(new OnCelulaClickComumListener() {
	
				@Override
				public void onClick(int idx) {
					
					// Fecha o popup inteiro
					popupWindow.dismiss();
					// The popup is closed before the command goes to the external listener, which
					// receives the erase command together with the scenario at index 0.
					listenerExterno.OnComando(EnumComandoConfigListener.CTE_CMD_APAGAR_SENHA_SELF_RALLY, EnumCenarioPadrao.fromIdx(0));
				}
			});
			
			// This row has no refresh method, so its fixed summary text is set once here.
			celSelfRallyEraseInstallerID.getSummaryText().setText("Apaga Token de Instalação (senha)");
			linearContainer.addView(celSelfRallyEraseInstallerID);
	    }	//if(bUsa_SelfRally)
		    
			// - - - - - - - - - - - - - - - - 
		    if( ! FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
		    {
			    // -- DEBUG DE FABRICA  ---------------------------------------
		    	linearContainer.addView(new View_Celula_Titulo_Grupo(mContext, Config,  "DEBUG DE FABRICA"));		
			    
    			// - - - - - - - - - - - - - - - - 
		    	Celula_DebugSilencioso = new View_Celula_CheckBox(mContext	, Config
		    			,EnumConfigNivel.opCfgNivel_0    ,EnumTipoProximoItem.opProx_Nivel_0
		    			,"Habilita Auto Teste"
		    			,"Usar sob orientação do suporte técnico"
		    			,"Usar sob orientação do suporte técnico" 
		    			, configBeanTemp.isDebugSilencioso()
		    			,new OnCelulaCheckListener()
		    				{ public void onClickCheck(final boolean novoValorBoolean)
		    				  { configBeanTemp.setDebugSilencioso(novoValorBoolean); } });
		    	
		    	// The auto-test checkbox passes the same text as both of its two string arguments
		    	// after the title.
		    	linearContainer.addView(Celula_DebugSilencioso);
	
				// - - - - - - - - - - - - - - - - 
			    // -- DEBUG DE FABRICA Grava log Alarmes  ---------------------------------------
		    	Celula_DebugFabricaAlarmes = new View_Celula_CheckBox(mContext, Config,
	    			EnumConfigNivel.opCfgNivel_0,  EnumTipoProximoItem.opProx_Grupo_Cabec, 
					"Grava log de alarmes "      ,
					"Grava falha na energia, bluetooth status e etc"      ,  "",
					configBeanTemp.isbDebugAlarmes(),
					new OnCelulaCheckListener() 
					{public void onClickCheck(boolean novoValorCheckBoolean){configBeanTemp.setbDebugAlarmes(novoValorCheckBoolean);}}
				 );
			
			linearContainer.addView(this.Celula_DebugFabricaAlarmes);
		    } //if( ! bSoftNavTotem_SomenteTrux )

		    // Runs once after every lock-dependent row is registered, so the rows open with the
		    // visibility that matches the stored lock type and work mode.
		    this.Lista_Atualiza_Visibility_FromModoTrabalho();
			// - - - - - - - - - - - - - - - - 

	  }

	  /**
	   * Must be called after construction to display the popup. Each call installs a new back-key
	   * listener on the content view and places the window at the top-left corner.
	   */
	  public void show() {
	    popupWindow.setFocusable(true);
	    popupWindow.getContentView().setFocusableInTouchMode(true);
	    popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener()
	    {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Only the first ACTION_DOWN of an unrepeated back press plays the cancel sound,
				// closes the popup and is consumed. Repeats, the matching ACTION_UP and any other
				// key return false and pass through.
				if( (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) )
					if(event.getAction() == KeyEvent.ACTION_DOWN)
					{
						Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
						popupWindow.dismiss();
						return true;
					}
				return false;
			}
	    });
	    
	    popupWindow.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0);
	  }

	  /**
	   * Inflates the given layout with no parent view; the result becomes the popup's content.
	   */
	  private View inflate(int layout, int id_tipo) {
	    return inflater.inflate(layout, null);
	  }

	  /**
	   * Moves the last-changed highlight: the previous row, if any, goes back to the default
	   * colour, then the given row takes the highlight. Passing the same row twice leaves it
	   * highlighted, because the reset is overwritten on the next line. The summary rows and the
	   * lock-type choice call this; the checkboxes do not.
	   */
	  public void LinearLayoutAlterado(LinearLayout LinearLayoutAtual){
		  if(LinearLayoutUltimoClicado != null)
			  LinearLayoutUltimoClicado.setBackgroundColor(Config.getCorFundo_Default());
		  LinearLayoutAtual.setBackgroundColor(Config.getCorFundo_UltimoAlterado());
		  LinearLayoutUltimoClicado = LinearLayoutAtual;
	  }

	  
	  /**
	   * Opens the numeric editor seeded with the current lock timeout. Its callback stores the
	   * returned seconds and refreshes the summary, so the bean and the text change together.
	   */
	  private void DialogTmrOutSegundosBloquear(final Context context, final DisplayMetrics dm)
	  {
		  int iValorAtual = configBeanTemp.getiTmrOutSegundosBloquear();
		  
		  new Popup_Config_Editor_Utils(this.mContext, dm, etdCustomConfig,
				"Bloquei após(seg)", iValorAtual, "99", 
				new OnCelulaClickComumListener() {

					@Override
					public void onClick(int novoValorSegundos) {
						configBeanTemp.setiTmrOutSegundosBloquear(novoValorSegundos);
						RefreshSummaryTmrOutSegundosBloquear();
					}
				});
	  }

	  /**
	   * Same flow as the lock timeout editor, but it reads and writes the unlock duration and
	   * refreshes its own summary.
	   */
	  private void DialogTmrOutSegundosHideSetaMovel(final Context context, final DisplayMetrics dm)
	  {
		  int iValorAtual = configBeanTemp.getiTmrOutSegundosHideSetaMovel();
		  
		  new Popup_Config_Editor_Utils(this.mContext, dm, etdCustomConfig,
				"Desbloqueio mantido por(seg)", iValorAtual, "99", 
				new OnCelulaClickComumListener() {

					@Override
					public void onClick(int novoValorSegundos) {
						configBeanTemp.setiTmrOutSegundosHideSetaMovel(novoValorSegundos);
						RefreshSummaryTmrOutSegundosHideSetaMovel();
					}
				});
	  }

	  //--------------------------------------------------	  
	  private void DialogCalibRelogio(Context context, DisplayMetrics dm)
	  {
		  // A new Dialog is built on each tap of the calibration row and shown at the end of this
		  // method.
		  final Dialog dialog = new Dialog(context);	
		  dialog.setContentView(R.layout.dialog_digita_calib_clock);
		  dialog.setTitle("Calibração Relogio");
		  final EditText edtText_CalClock 	= (EditText) 	dialog.findViewById(R.id.digita_calib_clock_editCalClock);
		  final Button   btnOk    			= (Button)		dialog.findViewById(R.id.digita_calib_clock_btnOk);
		  final Button   btnCancel  		= (Button)		dialog.findViewById(R.id.digita_calib_clock_btnCancel);
		
		  btnOk.setOnClickListener(new View.OnClickListener(){
		
		   		@Override
		   		public void onClick(View v){
		   			try{
		   				// The dialog closes before parsing, so it is gone even when the input is
		   				// rejected.
		   				dialog.dismiss();
		   				// Empty, non-numeric or out-of-int-range text throws
		   				// NumberFormatException, and the stored value stays. For example, " 250 "
		   				// is trimmed and stored as 250, and "-120" as -120.
		   				int iDigCalMilSegPorHora = Integer.parseInt(edtText_CalClock.getText().toString().trim());
		   				configBeanTemp.setiCalMiliSegPorHora(iDigCalMilSegPorHora);
		   				RefreshSummaryCalibracaoClock();
		   			} catch (NumberFormatException e) {
		   				// Valor digitado invalido: mantem a calibracao atual
		   			}
		
		   		}
		   	});

	   	btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show(); 
	  }

	  // --- ----------------------
	  private void RefreshSummaryCalibracaoClock()
	  {
			// Null in the Trux-only flavor, where the calibration row is never built, so the
			// method does nothing there.
			if(this.mTextSummaryCalibracaoRelogio != null)
			{
				String strSummary = "";
				int iValorAtual = configBeanTemp.getiCalMiliSegPorHora();
				
				// The sign picks the wording: 0 disables calibration, a positive value advances
				// the clock and a negative value delays it.
				if(iValorAtual == 0)
				{
					strSummary = "Calibração desabilitada";
				}
				else if(iValorAtual > 0)
				{
					strSummary = "Adianta ";
				}
				else if(iValorAtual < 0)
				{
					strSummary = "Atrasa ";
				}
				else 
				{
					strSummary = "x-x";
				}
				
				// A zero value shows only the disabled text, with no numbers appended.
				if(iValorAtual != 0)
				{
					// Integer division by 10 runs before Math.round and truncates toward zero. For
					// example, -255 becomes -25 and the text ends as "Atrasa (" + strHMSC(-25) + "
					// seg por hora)  (-255 ms por hora)".
					strSummary +=
							"("
							+ FormatacoesUtils.strHMSC(Math.round(iValorAtual/10), EnumHMSC.opHMSC_SINAL_VARIAVEL)
							+" seg por hora)"
							+"  ("+ iValorAtual +" ms por hora)";
				}
				
				//****************************
				mTextSummaryCalibracaoRelogio.setText(strSummary);
			}	  
	  }

	  /**
	   * Rebuilds the unlock summary from the bean; for example, 15 gives "Ocultar [Seta+Cadeado]
	   * após 15 seg de inatividade.".
	   */
	  public void RefreshSummaryTmrOutSegundosHideSetaMovel()
	  {
		 String strSummary = "Ocultar [Seta+Cadeado] após " + configBeanTemp.getiTmrOutSegundosHideSetaMovel() + " seg de inatividade."; 
		 this.mTextSummaryTmrOutSegundosHideSetaMovel.setText(strSummary);
	  }
	  
	  /**
	   * Rebuilds the lock summary from the bean; for example, 30 gives "Bloquear tela após 30 seg
	   * de inatividade.".
	   */
	  public void RefreshSummaryTmrOutSegundosBloquear()
	  {
		 String strSummary = "Bloquear tela após " + configBeanTemp.getiTmrOutSegundosBloquear() + " seg de inatividade."; 
		 this.mTextSummaryTmrOutSegundosBloquear.setText(strSummary);
	  }

	  
	  //****************************************
	  private List<TRegItemCfg>  mListGONE_HodomGPS = new ArrayList<TRegItemCfg>();
	
	  /**
	   * Called at the end of construction and after each lock-type pick. The dependent pass runs
	   * between the ConfigVisibleUtils calls, after the pass that makes every row visible and
	   * before the work-mode and screen-type passes. mListGONE_HodomGPS is initialised with the
	   * other instance fields before the constructor body, so it already exists when CfgVis is
	   * built.
	   */
	  public void Lista_Atualiza_Visibility_FromModoTrabalho()
	  {
		//---- Esconde (GONE) ou mostra (VISIBLE) determinadas celulas tipo HodomGPS (vide variaveis da Classe)
		CfgVis.Lista_HodomGPS_Tudo_Visivel();
		Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO();
		CfgVis.Lista_HodomGPS_Gone_Por_ModoTRabalho();
		CfgVis.Lista_Atualiza_Visibility_MenusTipoTela();
	  }	
	  	  
	  /**
	   * Lock-dependent rows may show unless the lock type is CTE_BLOQUEIO_OFF_DESABILITADO. The
	   * flag goes to every row registered under the lock-type cell's layout and name, which is why
	   * that cell must already exist. The method is meant to be reached only through
	   * Lista_Atualiza_Visibility_FromModoTrabalho.
	   */
	  private void Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO()
	  {	
		  boolean bPodeDependente;
		  
		  bPodeDependente = ! configBeanTemp.getOpTipoBloqueioTela().equals(EnumTipoBloqueioTela.CTE_BLOQUEIO_OFF_DESABILITADO);
		  CfgVis.Lista_Atualiza_Dependentes(Celula_TipoBloqueioTela.getLinearMain(), "Celula_TipoBloqueioTela", bPodeDependente);
	  }
	
}
