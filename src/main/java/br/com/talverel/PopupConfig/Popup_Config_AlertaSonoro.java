/*
 * Builds a full-screen PopupWindow of sound and alert settings in which each row is a cell bound
 * to one getter/setter pair of the PreferencesBean passed in. The constructor inflates the frame,
 * then creates every row in display order and adds it to the container. Most rows are also
 * registered with ConfigVisibleUtils under a working-mode group and, for dependent rows, a master
 * row plus a key string. Choice listeners write the bean, highlight the changed row and rerun
 * Lista_Atualiza_Visibility_FromModoTrabalho, while numeric rows open Popup_Config_Editor_Utils
 * dialogs and refresh their summary text. show() must follow construction, and every dismissal
 * reaches the caller through onDismis.
 */
package br.com.talverel.PopupConfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import br.com.talverel.cteIniFile.EnumAvisoAntecipado;
import br.com.talverel.cteIniFile.EnumAvisoCompact;
import br.com.talverel.cteIniFile.EnumAvisoPMM;
import br.com.talverel.cteIniFile.EnumContaRegQualTrc;
import br.com.talverel.cteIniFile.EnumFimTrcContagem;
import br.com.talverel.cteIniFile.EnumRegFimTrcTipoAviso;
import br.com.talverel.cteIniFile.EnumRegressivoLargada;
import br.com.talverel.cteIniFile.EnumSomPulaRef;
import br.com.talverel.cteIniFile.EnumTipoAlertaAdianAtras;
import br.com.talverel.cteIniFile.EnumVozKmRegrQuaisRefs;
import br.com.talverel.cteIniFile.EnumVozKmRegrTipo;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packFormatacoes.FormatacoesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no separate copy of the settings: every edit goes straight into the bean held in
 * configBeanTemp, so the caller finds the changes in the bean it passed in, and the dismiss
 * callback itself carries no values.
 */
public class Popup_Config_AlertaSonoro {
	
	/**
	 * Editor handed through unchanged to each Popup_Config_Editor_Utils dialog opened by
	 * DialogBateria and DialogLimiteAdianAtras; nothing else in this class uses it.
	 */
	private final DlgEdtCustom etdCustomConfig;
	private final Context mContext;
	/**
	 * Called only from the PopupWindow dismiss listener; it may be null, in which case closing the
	 * popup notifies nobody.
	 */
	private final OnPopupConfigGenericoListener listenerExterno;
	/**
	 * Created once in the constructor and focusable; show() and both close paths (title tap and
	 * back key) act on this same instance.
	 */
	private PopupWindow popupWindow;
	private LayoutInflater inflater;
	private View popUpLayout;
	/**
	 * The bean every row reads its starting value from and every listener writes to. It must not
	 * be null, since the constructor calls its getters while building rows.
	 */
	private PreferencesBean configBeanTemp = null;
	/**
	 * Supplies row and title formatting and the two background colours that LinearLayoutAlterado
	 * uses: the default one, restored on the previously changed row, and the highlight painted on
	 * the latest one.
	 */
	private ConfigUtilNovo 				 Config = null;
	/**
	 * Owns the visibility lists. Rows are registered with Lista_HodomGPS_Add, giving a
	 * working-mode group and an optional master row plus key. They are shown or hidden later by
	 * the calls made from Lista_Atualiza_Visibility_FromModoTrabalho.
	 */
	private ConfigVisibleUtils 			CfgVis;

	/**
	 * Row last painted by LinearLayoutAlterado; null until the first change. That method resets
	 * this row to the default colour, paints the new row and stores it here, so at most one row
	 * carries the highlight. Example: change row A, then row B, and A returns to the default
	 * colour while B keeps the highlight. Checkbox and three-check rows do not call it, so ticking
	 * a box leaves the highlight where it was.
	 */
	public LinearLayout LinearLayoutUltimoClicado;
	//--------------------------------------------------
	// Celulas
	//--------------------------------------------------
	private View_Celula_Item_Escolha
								Celula_RegressivoLargada = null;
	/**
	 * Choice row without CfgVis registration; its value is read from getOpSomPulaRef and written
	 * from its listener.
	 */
	private View_Celula_Item_Escolha	
								Celula_SomPulaRef = null;
	private View_Celula_Item_Escolha	
								Celula_RegFimTrcTipoAvisoComparado = null;
	private View_Celula_Item_Escolha
								Celula_RegFimTrcContagem = null;
	private View_Celula_Item_Escolha
								Celula_ContaRegQualTrc = null;
	/**
	 * Choice rows for the early-warning, PMM and voice-countdown options. Celula_AvisoAntecipado,
	 * Celula_AvisoCompactAntecipado, Celula_AvisoPMM and Celula_AvisoCompactNoPMM are built only
	 * when FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() is false, as is
	 * Celula_RegressivoLargada. Otherwise they stay null, so any new use of them must sit behind
	 * the same check.
	 */
	private View_Celula_Item_Escolha	
								Celula_AvisoAntecipado = null,
								Celula_AvisoCompactAntecipado = null,
								Celula_AvisoPMM = null,
								Celula_AvisoCompactNoPMM = null,
								Celula_VozKmRegrTipo = null,
								Celula_VozKmRegrQuaisRefs = null;
	/**
	 * Title-and-summary rows. Right after construction, each one's summary TextView is fetched
	 * into the matching mTextSummary field. Tapping one opens a numeric editor dialog instead of a
	 * list of choices.
	 */
	private View_Celula_Titulo_Summary 
								Celula_LimitesAdianAtrasBipe = null,
						 		Celula_BatNivelPercMedio = null,
						 		Celula_BatNivelPercMinimo = null;
	private View_Celula_Item_Escolha
								Celula_TipoAlertaAdianAtras = null;
	/**
	 * Neither checkbox row is registered with CfgVis. In this class, Celula_FalarMetros is shown
	 * or hidden only by Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO, together with
	 * the distance rows.
	 */
	private View_Celula_CheckBox 
								Celula_FalarMetros = null,
								Celula_TemAlarmeBateria = null;
	/**
	 * Sixteen three-checkbox rows. Eight distance rows (VozKm) are shown when the voice countdown
	 * is by distance, and eight time rows (VozTempo) are shown for any other countdown type. Each
	 * row's left, centre and right box writes its own boolean in the bean.
	 */
	private View_Celula_Tres_Checks
								Celula_VozKm010 = null,
								Celula_VozKm020 = null,
								Celula_VozKm030 = null,
								Celula_VozKm050 = null,
								Celula_VozKm100 = null,
								Celula_VozKm200 = null,
								Celula_VozKm300 = null,
								Celula_VozKm500 = null,
								Celula_VozTempo010 = null,
								Celula_VozTempo020 = null,
								Celula_VozTempo030 = null,
								Celula_VozTempo050 = null,
								Celula_VozTempo100 = null,
								Celula_VozTempo200 = null,
								Celula_VozTempo300 = null,
								Celula_VozTempo500 = null;
	
	/**
	 * Handed to the ConfigVisibleUtils constructor together with the bean; this class does not
	 * read or change it after that.
	 */
	private	List<TRegItemCfg>  
							    mListGONE_HodomGPS = new ArrayList<TRegItemCfg>();
	
	/**
	 * Summary labels of the three numeric rows, kept so the Refresh methods can rewrite them
	 * whenever a dialog commits a value. mTextSummaryLimitesAdianAtrasBipe is assigned only when
	 * the flavor check lets the beep-limit row be built.
	 */
	private TextView			mTextSummaryLimitesAdianAtrasBipe,
								mTextSummaryBatNivelPercMedio,
								mTextSummaryBatNivelPercMinimo;
	
	//===============================================================================================
	// METODOS
	//===============================================================================================
	public Popup_Config_AlertaSonoro(
			Context 						mContext, 
			String 				            Titulo,
			Bitmap							imgCentro,			/// Imagem
			DlgEdtCustom 				   etdCustomConfig,		/// Dialog
			PreferencesBean 				  configBeanTemp,		/// Configuração
			OnPopupConfigGenericoListener 	  Listener			/// Listener contra mudancas...
	       )
	{
		// The constructor does all the building, and its order matters. Config and CfgVis must
		// exist before any row is made, and a master row must be created before the rows that name
		// it in Lista_HodomGPS_Add. The visibility pass has to come last, because it dereferences
		// rows that are assigned further down.
		this.mContext          = mContext;
		// These metrics size the window to the whole display. The numeric rows' listeners also
		// capture them and pass them on to size the editor dialogs they open.
		DisplayMetrics  metrics = ScreenMetricsUtil.getDisplayMetricsVidroUtil(mContext);
		
		// Only stored here; the dialogs opened later receive it.
		this.etdCustomConfig  = etdCustomConfig;
		
		// Kept in a field because inflate() reads it, so it must be set before the next line runs.
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The generic popup layout provides the title bar, the two images and an empty container
		// that this constructor fills with rows.
		popUpLayout = inflate(R.layout.popup_config_generico, R.id.popup_window_root );

		//-----------------------------------------------
		// Recebe dados
		//-----------------------------------------------
		this.listenerExterno = Listener;
		// Inside the constructor, the parameter of the same name shadows this field. The anonymous
		// listeners below therefore capture the parameter, which refers to the same bean as the
		// field.
		this.configBeanTemp  = configBeanTemp;

		//-----------------------------------------------
		// retorna as configurações visuais
		//-----------------------------------------------
		Config = new ConfigUtilNovo(mContext);
		// Rows are registered into CfgVis as they are built below. Their visibility is first set
		// by the Lista_Atualiza_Visibility_FromModoTrabalho call at the end of the constructor.
		CfgVis = new ConfigVisibleUtils(mListGONE_HodomGPS, this.configBeanTemp);
		
        //-----------------------------------------------
        // renderiza o popup
        //-----------------------------------------------
        popupWindow = new PopupWindow(this.popUpLayout , metrics.widthPixels, metrics.heightPixels, true);

        //-------------------------------------------------------------
        //-- LISTENER ao fechar o Popup
        //-------------------------------------------------------------
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			// Runs on every dismissal, whether from the title tap, the back key or any other
			// dismiss() call, so the caller gets one hook for all close paths.
			@Override
			public void onDismiss() {
				// The null check lets callers pass no listener at all.
				if (listenerExterno != null)
					listenerExterno.onDismis();
			}
		});
        
        //-----------------------------------------------
        //Captura os campos para mexer
        //-----------------------------------------------
		ImageView			CfgImgEsq 	= (ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Esq),
							CfgImgCentro= (ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Centro);
		TextView  			CfgTitulo 	= (TextView)  popUpLayout.findViewById(R.id.popup_window_Titulo);
		
        //-----------------------------------------------
        // Ajusta os itens específicos 
        //------------------------------------------------------
        // IMAGENS
        //------------------------------------------------------
        //------------------------- Imagem Cabec
		Bitmap Bmp_img_cfg_left_arrow_back_popup_branco = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_cfg_left_arrow_back_popup_branco);
		// The left image is always the white back arrow. The centre image is replaced only when
		// imgCentro is not null; otherwise the layout's own image stays.
		CfgImgEsq.setImageBitmap(Bmp_img_cfg_left_arrow_back_popup_branco);
		
        //------------------------- Titulo
        CfgTitulo.setText(Titulo);
        
        //------------------------- Imagem Centro
        if (imgCentro != null)
        	CfgImgCentro.setImageBitmap(imgCentro);
          
        //----------------------------------------------------------------------
        // EVENTO apenas para o TEXTO do Titulo
        //----------------------------------------------------------------------
		LinearLayout Cfg_LayoutPart_Texto = (LinearLayout) 		popUpLayout.findViewById(R.id.popup_window_linear_parte_texto);
		// The whole title text area works as the close button. A tap plays the normal key sound
		// and dismisses the popup, which fires the dismiss listener registered above.
		Cfg_LayoutPart_Texto.setOnClickListener( new View.OnClickListener() 
		{			
				@Override
				public void onClick(View v) {
					Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
					popupWindow.dismiss();
				}
		});
		
		//-------------------------------------------------
		// Formatacao dos elementos de popup
		//-------------------------------------------------
		Config.FormatImagemTituloPopup(CfgImgEsq, CfgImgCentro, CfgTitulo);
		//-------------------------------------------------
		// Formatação de fundo dos elementos de POPUP
		//-------------------------------------------------
		Config.FormatTituloPopupLinearLayout(Cfg_LayoutPart_Texto);
		
        //-----------------------------------------------
        //-- Lista de OPCOES do Popup
        //-----------------------------------------------
		LinearLayout conteiner = (LinearLayout) popUpLayout.findViewById(R.id.popup_window_container);
        // Cleared so the container holds only the rows added below, whatever the layout file put
        // in it.
        conteiner.removeAllViews();
        
        
        //-----------------------
        // (0) Alarme Regressivo Largada
        //-----------------------
        if (!FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
        {
		        // Built only outside the NanoBox flavor. Like every choice row, it starts at the
		        // index of the bean's current enum value. Its listener maps the picked index back
		        // with fromIdx before writing it.
		        Celula_RegressivoLargada =  new View_Celula_Item_Escolha(
		        		mContext, 
		        		Config,
		        		EnumConfigNivel.opCfgNivel_0,				// Nível CONFIG
		        		EnumTipoProximoItem.opProx_Grupo_Cabec, 	// Proximo item
		        		"Regressivo para Largada",
		        		"Regressivo para Largada",
		        		configBeanTemp.getOpRegressivoLargada().getIdx(),
		        		EnumRegressivoLargada.getItems(),
		                EnumRegressivoLargada.getItemsSummary(),
		                null,
		                new OnCelulaItemEscolhaListener() {
			                public void onSingleChoice(int whichButton) {
			                		
			                		configBeanTemp.setOpRegressivoLargada(EnumRegressivoLargada.fromIdx(whichButton));
			                		// Highlights this row as the last one changed. It then reruns
			                		// the visibility pass so rows that depend on the new value
			                		// update at once.
			                		LinearLayoutAlterado(Celula_RegressivoLargada.getLinearMain());
			                		
									//--- precisa atualizar a lista de controladores novamente....
			                		Lista_Atualiza_Visibility_FromModoTrabalho();
			                }
			            });
		        		
					// Not registered with CfgVis, so the working-mode passes do not manage this
					// row.
					conteiner.addView(Celula_RegressivoLargada);
        }
		
        
        //----------------------------------------------
		// ATIVA ALARME BATERIA
		//----------------------------------------------
		View_Celula_Titulo_Grupo Celula_Grupo_0_Bateria			  = new View_Celula_Titulo_Grupo(mContext, Config, "ALARME BATERIA");
		// Group title rows are plain headers; this one is added in every flavor and is not
		// registered for visibility.
		conteiner.addView(Celula_Grupo_0_Bateria);
		
		// Level-0 checkbox with empty summary strings. Its listener only writes the bean, since no
		// other row's visibility depends on this flag.
		Celula_TemAlarmeBateria = new View_Celula_CheckBox(mContext,
				Config,
				EnumConfigNivel.opCfgNivel_0, 					// Nível CONFIG
        		EnumTipoProximoItem.opProx_Nivel_0, 			// Proximo item
                "Alarme sonoro e visual",
				"",
				"",
				configBeanTemp.isbTemAlarmeBateriaDroid(),
				new OnCelulaCheckListener() {
					public void onClickCheck(boolean bCheck) {
						configBeanTemp.setbTemAlarmeBateriaDroid(bCheck);
					}
		});
		conteiner.addView(Celula_TemAlarmeBateria);
        
		// The summary starts as a placeholder. RefreshSummaryBatNivelPercMedio replaces it a few
		// lines down, before the row is added to the container.
		Celula_BatNivelPercMedio  = new View_Celula_Titulo_Summary(mContext, Config, 
				EnumConfigNivel.opCfgNivel_1,		// Nível CONFIG
				EnumTipoProximoItem.opProx_Nivel_0, // Proximo item
				
				// Parametros especificos
				"Alarme Bateria Nível Médio", // Titulo da celula
				"xxx", 								// Texto embaixo, summary
				null);								// Icone

		// The Req_ID argument is ignored. The listener highlights the row and opens the battery
		// editor for the medium level (true).
		Celula_BatNivelPercMedio.setListener(new OnCelulaClickComumListener(){
			public void onClick(int Req_ID) {
				LinearLayoutAlterado(Celula_BatNivelPercMedio.getLinearMain());
				DialogBateria(true, mContext, metrics);
			}
		});
		// Must be fetched before the Refresh call below, which writes into this field and would
		// fail on a null label.
		mTextSummaryBatNivelPercMedio = Celula_BatNivelPercMedio.getSummaryText();
		RefreshSummaryBatNivelPercMedio();
		conteiner.addView(Celula_BatNivelPercMedio);
		
		
		// Same pattern as the medium-level row, but it ends the battery group with
		// opProx_Grupo_Cabec.
		Celula_BatNivelPercMinimo  = new View_Celula_Titulo_Summary(mContext, Config, 
				EnumConfigNivel.opCfgNivel_1,						 // Nível CONFIG
				EnumTipoProximoItem.opProx_Grupo_Cabec, // Proximo item  
				
				// Parametros especificos
				"Alarme Bateria Nível Mínimo", // Titulo da celula
				"xxx", 								// Texto embaixo, summary
				null);								// Icone

		Celula_BatNivelPercMinimo.setListener(new OnCelulaClickComumListener(){
			public void onClick(int Req_ID) {
				LinearLayoutAlterado(Celula_BatNivelPercMinimo.getLinearMain());
				// false makes DialogBateria edit the minimum level instead of the medium one.
				DialogBateria(false,mContext, metrics);
			}
		});
		mTextSummaryBatNivelPercMinimo = Celula_BatNivelPercMinimo.getSummaryText();
		RefreshSummaryBatNivelPercMinimo();
		conteiner.addView(Celula_BatNivelPercMinimo);
        

		//--------------------------------------------------------------------------
		// Comparado PMM - Grupo
		//--------------------------------------------------------------------------
		if (true)
		{
			// Header of the comparado group, registered under EnumExclusivo_Comparado_ComOuSemRB,
			// the same group as the three rows below it.
			View_Celula_Titulo_Grupo Celula_Grupo_1_Roadbook = new View_Celula_Titulo_Grupo(mContext, Config, "ALERTA ANTECIPADO PMM");
			conteiner.addView(Celula_Grupo_1_Roadbook);
			//-----------------
			//- Visible
			//-----------------
			CfgVis.Lista_HodomGPS_Add(
					Celula_Grupo_1_Roadbook.getLinearMain(), 
					"Celula_Grupo_COMP_PMM", 
					EnumGrupoModoTrabalho.EnumExclusivoComparado_ComOuSemRB, 
					null, 
					"null");
		}

		//------------------ REGRESSIVO FIM DE TRECHO -----------------------------------------------------
		Celula_RegFimTrcTipoAvisoComparado =  new View_Celula_Item_Escolha(
				mContext, 
				Config,
				EnumConfigNivel.opCfgNivel_0,				// Nível CONFIG
				EnumTipoProximoItem.opProx_Nivel_0, 	    // Proximo item
       			"(COMP) Regressivo para Fim de Trecho",
				"Regressivo Fim de Trecho",
				configBeanTemp.getOpRegFimTrcTipoAvisoComparado().getIdx(),
       			EnumRegFimTrcTipoAviso.getItems(),
       			EnumRegFimTrcTipoAviso.getItemsSummary(),
                null,
                new OnCelulaItemEscolhaListener() {
	                public void onSingleChoice(int whichButton) {
	                		configBeanTemp.setOpRegFimTrcTipoAviso(EnumRegFimTrcTipoAviso.fromIdx(whichButton));
	                		LinearLayoutAlterado(Celula_RegFimTrcTipoAvisoComparado.getLinearMain());
	                		//--- precisa atualizar a lista de controladores novamente....
	                		Lista_Atualiza_Visibility_FromModoTrabalho();
	                }
	            });
		// Registered as a master with no parent of its own, so it passes null and the string
		// "null". The two rows below name this row's linear and the key
		// "Celula_RegFimTrcTipoAvisoComparado" as their master.
		CfgVis.Lista_HodomGPS_Add(
				Celula_RegFimTrcTipoAvisoComparado.getLinearMain(),
				"Celula_RegFimTrcTipoAviso",
				EnumGrupoModoTrabalho.EnumExclusivoComparado_ComOuSemRB,
				null,"null");
		// The container order is the on-screen order, so rows are added right after they are
		// built.
		conteiner.addView(Celula_RegFimTrcTipoAvisoComparado);
		
		//--------------------------------
		// CONTAGEM para FIM DE TRECHO
		//--------------------------------
		Celula_RegFimTrcContagem =  new View_Celula_Item_Escolha(
				mContext, 
				Config,
				EnumConfigNivel.opCfgNivel_1,									// Nível CONFIG
				EnumTipoProximoItem.opProx_Nivel_1, 	// Proximo item
       			"(COMP) Contagem Regressiva Fim Trc",
				"Contagem Regressiva",
				configBeanTemp.getOpRegFimTrcContagem().getIdx(),
       			EnumFimTrcContagem.getItems(),
				EnumFimTrcContagem.getItemsSummary(),
                null,
                new OnCelulaItemEscolhaListener() {
	                // Like every choice listener, it writes the bean before calling the visibility
	                // pass, so the pass sees the new value.
	                public void onSingleChoice(int whichButton) {
	                		configBeanTemp.setOpRegFimTrcContagem(EnumFimTrcContagem.fromIdx(whichButton));
	                		LinearLayoutAlterado(Celula_RegFimTrcContagem.getLinearMain());
	                		//--- precisa atualizar a lista de controladores novamente....
	                		Lista_Atualiza_Visibility_FromModoTrabalho();
	                }
	            });
		// Dependent row. It names Celula_RegFimTrcTipoAvisoComparado's linear and the key
		// "Celula_RegFimTrcTipoAvisoComparado" as its master. The dependents pass later sends the
		// same linear and key with whether getOpRegFimTrcTipoAvisoComparado() differs from
		// opRegFimTrc_NaoAvisar. The key text must match in both places; for example, a master at
		// opRegFimTrc_NaoAvisar sends false, and any other value sends true.
		CfgVis.Lista_HodomGPS_Add(
				Celula_RegFimTrcContagem.getLinearMain(), 
				"Celula_RegFimTrcContagem", 
				EnumGrupoModoTrabalho.EnumExclusivoComparado_ComOuSemRB, 
				Celula_RegFimTrcTipoAvisoComparado.getLinearMain(), 
				"Celula_RegFimTrcTipoAvisoComparado");
		conteiner.addView(Celula_RegFimTrcContagem);
	
		//--------------------------------
		// QUAIS TRECHOS para REGRESSIVO
		//--------------------------------
		Celula_ContaRegQualTrc = new View_Celula_Item_Escolha(
				mContext, 
				Config,
				EnumConfigNivel.opCfgNivel_1,					// Nível CONFIG
				EnumTipoProximoItem.opProx_Grupo_Cabec, 	// Proximo item
       			"(COMP) Regressivo em Quais Trcs",
				"Quais Trcs",
				configBeanTemp.getOpContaRegQualTrc().getIdx(),
       			EnumContaRegQualTrc.getItems(),
       			EnumContaRegQualTrc.getItemsSummary(),
                null,
                new OnCelulaItemEscolhaListener() {
	                public void onSingleChoice(int whichButton) {
	                		configBeanTemp.setOpContaRegQualTrc(EnumContaRegQualTrc.fromIdx(whichButton));
	                		LinearLayoutAlterado(Celula_ContaRegQualTrc.getLinearMain());
								//--- precisa atualizar a lista de controladores novamente....
                    			Lista_Atualiza_Visibility_FromModoTrabalho();
	                }
	            });
		// Second dependent of the same master. It must be built after that master, because the
		// master's linear is read here.
		CfgVis.Lista_HodomGPS_Add(
				Celula_ContaRegQualTrc.getLinearMain(), 
				"Celula_ContaRegQualTrc", 
				EnumGrupoModoTrabalho.EnumExclusivoComparado_ComOuSemRB, 
				Celula_RegFimTrcTipoAvisoComparado.getLinearMain(), 
				"Celula_RegFimTrcTipoAvisoComparado");
		// Last row of the comparado group, which is why it was built with opProx_Grupo_Cabec.
		conteiner.addView(Celula_ContaRegQualTrc);
		
		
		//---------------------------- GRUPO DOIS ------------------------------------------------------
		//--------------------------------------------------------------------------
		// Alerta ANTECIPADO - Grupo
		//--------------------------------------------------------------------------
		if (!FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
		{
			// Built only outside the NanoBox flavor, like every row of the early-warning, PMM and
			// beep groups below. All of these are registered under EnumExclusivo_EXCETO_Hodometro.
			View_Celula_Titulo_Grupo Celula_Grupo_1_Roadbook = new View_Celula_Titulo_Grupo(mContext, Config, "ALERTA ANTECIPADO PMM");
			conteiner.addView(Celula_Grupo_1_Roadbook);
			//-----------------
			//- Visible
			//-----------------
			CfgVis.Lista_HodomGPS_Add(
					Celula_Grupo_1_Roadbook.getLinearMain(), 
					"Celula_Grupo_Antecipado", 
					EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Hodometro, 
					null, 
					"null");
		}
		
		//------------------ AVISO ANTECIPADO -----------------------------------------------------
		if (!FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
		{
			// Master of the early-warning group; its current value decides the flag that the
			// dependents pass sends for Celula_AvisoCompactAntecipado.
			Celula_AvisoAntecipado = new View_Celula_Item_Escolha(
					mContext, 
					Config,
					EnumConfigNivel.opCfgNivel_0,				// Nível CONFIG
					EnumTipoProximoItem.opProx_Nivel_1, 	// Proximo item
	       			"Aviso ANTECIPADO Mudança de Média",
					"Aviso ANTECIPADO Mudança de Média",
					configBeanTemp.getOpAvisoAntecipado().getIdx(),
	       			EnumAvisoAntecipado.getItems(),
       				EnumAvisoAntecipado.getItemsSummary(),
	                null,
	                new OnCelulaItemEscolhaListener() {
		                public void onSingleChoice(int whichButton) {
		                	configBeanTemp.setOpAvisoAntecipado(EnumAvisoAntecipado.fromIdx(whichButton));
		                	LinearLayoutAlterado(Celula_AvisoAntecipado.getLinearMain());
							//--- precisa atualizar a lista de controladores novamente....
		                	Lista_Atualiza_Visibility_FromModoTrabalho();
		                }
		            });
			// Registered with no master of its own; the key its dependent uses is
			// "Celula_AvisoAntecipado".
			CfgVis.Lista_HodomGPS_Add(
					Celula_AvisoAntecipado.getLinearMain(), 
					"Celula_AvisoAntecipado", 
					EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Hodometro, 
					null, 
					"null");
			conteiner.addView(Celula_AvisoAntecipado);
		}
		
		//---------------------------------------------------------
		// Tipo de aviso antecipado
		//---------------------------------------------------------
		if (!FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
		{
			// Uses the same EnumAvisoCompact choices as the PMM type row, but reads and writes the
			// early-warning field of the bean.
			Celula_AvisoCompactAntecipado = new View_Celula_Item_Escolha(
					mContext, 
					Config,
					EnumConfigNivel.opCfgNivel_1,			// Nível CONFIG
					EnumTipoProximoItem.opProx_Grupo_Cabec, // Proximo item
	       			"Tipo Aviso Antecipado",
					"Tipo Aviso Antecipado",
					configBeanTemp.getOpAvisoCompactAntecipado().getIdx(),
	       			EnumAvisoCompact.getItems(),
					EnumAvisoCompact.getItemsSummary(),
					null,
					new OnCelulaItemEscolhaListener() {
		                public void onSingleChoice(int whichButton) {
		                		configBeanTemp.setOpAvisoCompactAntecipado(EnumAvisoCompact.fromIdx(whichButton));
		                		LinearLayoutAlterado(Celula_AvisoCompactAntecipado.getLinearMain());
								//--- precisa atualizar a lista de controladores novamente....
		                		Lista_Atualiza_Visibility_FromModoTrabalho();
		                }
		            });
			// Dependent keyed "Celula_AvisoAntecipado". In the dependents pass, its flag is
			// getOpAvisoAntecipado() != EnumAvisoAntecipado.Aviso_NaoAvisar.
			CfgVis.Lista_HodomGPS_Add(
					Celula_AvisoCompactAntecipado.getLinearMain(), 
					"Celula_AvisoCompactAntecipado", 
					EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Hodometro, 
					Celula_AvisoAntecipado.getLinearMain(), 
					"Celula_AvisoAntecipado");
			conteiner.addView(Celula_AvisoCompactAntecipado);
		}
		
		//---------------------------------------------------------
		// Aviso PMM
		//---------------------------------------------------------
		if (!FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
		{
			//-------------
			// Cabecalho
			//-------------
			View_Celula_Titulo_Grupo Celula_Grupo_2_PMM = new View_Celula_Titulo_Grupo(mContext, Config, "ALERTA NO PMM");
			//-----------------
			//- Visible
			//-----------------
			CfgVis.Lista_HodomGPS_Add(
					Celula_Grupo_2_PMM.getLinearMain(), 
					"Celula_Grupo_PMM", 
					EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Hodometro, 
					null, 
					"null");
				
			// The header is registered and then added; the PMM rows that follow repeat the
			// master-then-dependent pattern of the early-warning group.
			conteiner.addView(Celula_Grupo_2_PMM);
	
			//----------------------------- Aviso PMM
			Celula_AvisoPMM = new View_Celula_Item_Escolha(
					mContext, 
					Config,
					EnumConfigNivel.opCfgNivel_0,				// Nível CONFIG
					EnumTipoProximoItem.opProx_Nivel_1, 	    // Proximo item
	       			"Aviso na Mudança de Média",
					"Aviso na Mudança de Média",
					configBeanTemp.getOpAvisoPMM().getIdx(),
	       			EnumAvisoPMM.getItems(),
					EnumAvisoPMM.getItemsSummary(),
					null,
					new OnCelulaItemEscolhaListener() {
		                // Choosing a value here can change whether Celula_AvisoCompactNoPMM is
		                // flagged, so the visibility pass is rerun.
		                public void onSingleChoice(int whichButton) {
		                		configBeanTemp.setOpAvisoPMM(EnumAvisoPMM.fromIdx(whichButton));
		                		LinearLayoutAlterado(Celula_AvisoPMM.getLinearMain());
								//--- precisa atualizar a lista de controladores novamente....
		                		Lista_Atualiza_Visibility_FromModoTrabalho();
		                }
		            });
			// Master of Celula_AvisoCompactNoPMM, registered under the key "Celula_AvisoPMM".
			CfgVis.Lista_HodomGPS_Add(
					Celula_AvisoPMM.getLinearMain(), 
					"Celula_AvisoPMM", 
					EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Hodometro, 
					null, 
					"null");
			conteiner.addView(Celula_AvisoPMM);
			
			//---------------------------------------------------------
			// Tipo de aviso no PMM
			//---------------------------------------------------------
			Celula_AvisoCompactNoPMM = new View_Celula_Item_Escolha(
					mContext, 
					Config,
					EnumConfigNivel.opCfgNivel_1,			// Nível CONFIG
					EnumTipoProximoItem.opProx_Grupo_Cabec,		// Proximo item
	       			"Tipo aviso no PMM",
					"Tipo aviso no PMM",
					configBeanTemp.getOpAvisoCompactNoPMM().getIdx(),
	       			EnumAvisoCompact.getItems(),
					EnumAvisoCompact.getItemsSummary(),
					null,
					new OnCelulaItemEscolhaListener() {
		                public void onSingleChoice(int whichButton) {
		                		configBeanTemp.setOpAvisoCompactNoPMM(EnumAvisoCompact.fromIdx(whichButton));
		                		LinearLayoutAlterado(Celula_AvisoCompactNoPMM.getLinearMain());
								//--- precisa atualizar a lista de controladores novamente....
		                		Lista_Atualiza_Visibility_FromModoTrabalho();
		                }
		            });
			// Dependent of Celula_AvisoPMM. The dependents pass sends getOpAvisoPMM() !=
			// EnumAvisoPMM.Aviso_NaoAvisar for it.
			CfgVis.Lista_HodomGPS_Add(
					Celula_AvisoCompactNoPMM.getLinearMain(), 
					"Celula_AvisoCompactNoPMM", 
					EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Hodometro, 
					Celula_AvisoPMM.getLinearMain(), 
					"Celula_AvisoPMM");
			conteiner.addView(Celula_AvisoCompactNoPMM);
		}
		//---------------------- TNAV -----------------------------------------------------
		if (!FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
		{
			// Header of the early/late beep group; it is registered but, unlike most rows, added
			// only after registration.
			View_Celula_Titulo_Grupo Celula_Grupo_2_TNav = new View_Celula_Titulo_Grupo(mContext, Config, "BIPE ADIANTADO/ATRASADO");
			//----------------- 
			//- Visible
			//-----------------
			CfgVis.Lista_HodomGPS_Add(
					Celula_Grupo_2_TNav.getLinearMain(), 
					"Celula_Grupo_TNav", 
					EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Hodometro, 
					null, 
					"null");
			
			conteiner.addView(Celula_Grupo_2_TNav);
			
			//---------------------
	        //Item: Alerta Adiantado/Atrasado
			//---------------------
			Celula_TipoAlertaAdianAtras = new View_Celula_Item_Escolha(
					mContext, 
					Config,
					EnumConfigNivel.opCfgNivel_0,				// Nível CONFIG
					EnumTipoProximoItem.opProx_Nivel_1, 	    // Proximo item
	       			"Alerta Adiantado/Atrasado",
					"Alerta Adiantado/Atrasado",
					configBeanTemp.getOpTipoAlertaAdianAtras().getIdx(),
	       			EnumTipoAlertaAdianAtras.getItems(),
		            EnumTipoAlertaAdianAtras.getItemsSummary(),
	                null,
	                new OnCelulaItemEscolhaListener() {
		                // Writes the beep alert type and reruns the visibility pass, which
		                // recomputes the flag for the limits row below.
		                public void onSingleChoice(int whichButton) {
		                		configBeanTemp.setOpTipoAlertaAdianAtras(EnumTipoAlertaAdianAtras.fromIdx(whichButton));
		                		LinearLayoutAlterado(Celula_TipoAlertaAdianAtras.getLinearMain());
								//--- precisa atualizar a lista de controladores novamente....
		                		Lista_Atualiza_Visibility_FromModoTrabalho();
		                }
		            });
			// Master of Celula_LimitesAdianAtrasBipe, registered with no parent.
			CfgVis.Lista_HodomGPS_Add(
					Celula_TipoAlertaAdianAtras.getLinearMain(), 
					"Celula_TipoAlertaAdianAtras", 
					EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Hodometro, 
					null, 
					"null");
			conteiner.addView(Celula_TipoAlertaAdianAtras);
			
			
			// Numeric summary row; the summary placeholder is replaced by
			// RefreshSummaryLimitesAdianAtrasBipe before the row is added.
			Celula_LimitesAdianAtrasBipe  = new View_Celula_Titulo_Summary(mContext, Config, 
					EnumConfigNivel.opCfgNivel_1,						 // Nível CONFIG
					EnumTipoProximoItem.opProx_Grupo_Cabec, // Proximo item
				
				// Parametros especificos
				"Limites Bipe Adian/Atras", // Titulo da celula
				"xxx", 								// Texto embaixo, summary
				null);								// Icone
			
			// Tapping opens the first of four chained dialogs, always starting at opIniAdian. Each
			// confirmed value stores one limit and opens the next dialog.
			Celula_LimitesAdianAtrasBipe.setListener(new OnCelulaClickComumListener(){
				public void onClick(int Req_ID) {
					LinearLayoutAlterado(Celula_LimitesAdianAtrasBipe.getLinearMain());
					DialogLimiteAdianAtras(EnumTipoLimiteAdianAtras.opIniAdian, mContext, metrics);
				}
			});
			// Dependent of Celula_TipoAlertaAdianAtras. Its flag in the dependents pass is
			// getOpTipoAlertaAdianAtras() != opBeep_NaoAvisar.
			CfgVis.Lista_HodomGPS_Add(
					Celula_LimitesAdianAtrasBipe.getLinearMain(), 
					"Celula_LimitesAdianAtrasBipe", 
					EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Hodometro, 
					Celula_TipoAlertaAdianAtras.getLinearMain(), 
					"Celula_TipoAlertaAdianAtras");
			
			mTextSummaryLimitesAdianAtrasBipe = Celula_LimitesAdianAtrasBipe.getSummaryText();
			// Runs here, while mTextSummaryLimitesAdianAtrasBipe is known to be set. Outside this
			// flavor block the label stays null.
			RefreshSummaryLimitesAdianAtrasBipe();
			conteiner.addView(Celula_LimitesAdianAtrasBipe);
		}
		
		//---------------------- GRUPO 3 -----------------------------------------------------
		//--------------------------------------------------------------------------
		// Proxima refência - Grupo
		//--------------------------------------------------------------------------
		if (true)
		{
			// Header of the next-reference section, registered under EnumExclusivo_TemRoadBook,
			// the same group as the voice rows below.
			View_Celula_Titulo_Grupo Celula_Grupo_3_ProximaReferencia = new View_Celula_Titulo_Grupo(mContext, Config, "CANTADA PROX REFERENCIA");
			//-----------------
			//- Visible
			//-----------------
			CfgVis.Lista_HodomGPS_Add(
					Celula_Grupo_3_ProximaReferencia.getLinearMain(), 
					"View_Celula_Titulo_Grupo", 
					EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook, 
					null, 
					"null");
			
			conteiner.addView(Celula_Grupo_3_ProximaReferencia);
		}
		
		//---------------------
        //Item: TROCA POR REFERENCIA
		//---------------------
		Celula_SomPulaRef =  new View_Celula_Item_Escolha(
				mContext, 
				Config,
				EnumConfigNivel.opCfgNivel_0,							// Nível CONFIG
				EnumTipoProximoItem.opProx_Nivel_0, 		    // Proximo item
       			"Bipe na mudança de Ref",
				"Bipe na mudança de Ref",
				configBeanTemp.getOpSomPulaRef().getIdx(),
       			EnumSomPulaRef.getItems(),
	            EnumSomPulaRef.getItemsSummary(),
                null,
                new OnCelulaItemEscolhaListener() {
	                // Writes the bean through setOpSomPulaRefx, highlights the row and reruns the
	                // visibility pass.
	                public void onSingleChoice(int whichButton) {
	                		configBeanTemp.setOpSomPulaRefx(EnumSomPulaRef.fromIdx(whichButton));
	                		LinearLayoutAlterado(Celula_SomPulaRef.getLinearMain());
							//--- precisa atualizar a lista de controladores novamente....
	                		Lista_Atualiza_Visibility_FromModoTrabalho();
	                }
	            });
		conteiner.addView(Celula_SomPulaRef);
		
		//---------------------------------
		// ALERTA DE VOZ - REFERENCIAS
		//---------------------------------
		Celula_VozKmRegrTipo =  new View_Celula_Item_Escolha(
				mContext, 
				Config,
				EnumConfigNivel.opCfgNivel_0,				// Nível CONFIG
				EnumTipoProximoItem.opProx_Nivel_0, 		// Proximo item
       			"Voz Regressivo Próxima Ref",
				"Voz Regressivo Próxima Ref",
				configBeanTemp.getOpVozKmRegrTipo().getIdx(),
       			EnumVozKmRegrTipo.getItems(),
	            EnumVozKmRegrTipo.getItemsSummary(),
                null,
                new OnCelulaItemEscolhaListener() {
	                // This choice decides which voice rows are on screen. The rerun dependents
	                // pass shows the distance rows and Celula_FalarMetros for
	                // CTE_KM_REGRE_POR_DISTANCIA, and the time rows for any other value.
	                public void onSingleChoice(int whichButton) {
	                		configBeanTemp.setOpVozKmRegrTipo(EnumVozKmRegrTipo.fromIdx(whichButton));
	                		LinearLayoutAlterado(Celula_VozKmRegrTipo.getLinearMain());
							//--- precisa atualizar a lista de controladores novamente....
	                		Lista_Atualiza_Visibility_FromModoTrabalho();
	                }
	            });
		// Registered with no master; the distance and time rows are switched by
		// Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO rather than through a CfgVis
		// key.
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozKmRegrTipo.getLinearMain(),"Celula_VozKmRegrTipo",EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,"null");
		conteiner.addView(Celula_VozKmRegrTipo);
		
		//---------------------------------
		// QUAIS REFERENCIAS PARA VOZ/BIPE DISTANCIA
		//---------------------------------
		Celula_VozKmRegrQuaisRefs =  new View_Celula_Item_Escolha(
				mContext, 
				Config,
				EnumConfigNivel.opCfgNivel_0,				// Nível CONFIG
				EnumTipoProximoItem.opProx_Nivel_0, 		// Proximo item
      			"Alerta Voz em quais referências",
				"Alerta Voz em quais referências",
				configBeanTemp.getOpVozKmRegrQuaisRefs().getIdx(),
      			EnumVozKmRegrQuaisRefs.getItems(),
	            EnumVozKmRegrQuaisRefs.getItemsSummary(),
               null,
               new OnCelulaItemEscolhaListener() {
	                // Only the bean value and the highlight change here; no rule in
	                // Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO reads this option.
	                public void onSingleChoice(int whichButton) {
	                		configBeanTemp.setOpVozKmRegrQuaisRefs(EnumVozKmRegrQuaisRefs.fromIdx(whichButton));
	                		LinearLayoutAlterado(Celula_VozKmRegrQuaisRefs.getLinearMain());
							//--- precisa atualizar a lista de controladores novamente....
	                		Lista_Atualiza_Visibility_FromModoTrabalho();
	                }
            });
		// Registered under the roadbook group, so the working-mode pass treats it like the voice
		// countdown row above.
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozKmRegrQuaisRefs.getLinearMain(),
				"Celula_VozKmRegrQuaisRefs",
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,null,"null");
		conteiner.addView(Celula_VozKmRegrQuaisRefs);

		//------------------------------------------
		// Tambem falar metros..
		//------------------------------------------
		Celula_FalarMetros = new View_Celula_CheckBox(mContext,
				Config,
				EnumConfigNivel.opCfgNivel_0, 						// Nível CONFIG
				EnumTipoProximoItem.opProx_Nivel_0, 				// Proximo item
				"Falar metros após a distância",
				"",
				"",
				configBeanTemp.isbFalarMetros(),
				new OnCelulaCheckListener() {
	                // Only writes the bean; this flag does not feed any visibility rule.
	                public void onClickCheck(boolean bNovoCheck) {
	                		configBeanTemp.setbFalarMetros(bNovoCheck);
	                }
	            });
		// Added in every flavor, but the constructor's closing visibility pass shows it only when
		// the countdown type is by distance.
		conteiner.addView(Celula_FalarMetros);

		//------------------------------------------
		// Voz a 10m: Distancia Afer Marcacao
		//------------------------------------------
		Celula_VozKm010 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		// Proximo item
				 "10m",
				 "Dist", configBeanTemp.isbVoz_Km_010_Dist(), 
				 "Afer", configBeanTemp.isbVoz_Km_010_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Km_010_Msg(),
				 new OnCelulaTresCheckListener() {
					// The left box stores Dist, the centre box Afer and the right box Msg for the
					// 10m distance. Each box writes its own flag as soon as it changes, with no
					// highlight and no visibility pass.
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Km_010_Dist(marcado);
					}
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Km_010_Afer(marcado);
					}
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Km_010_Msg(marcado);
					}
                });
		// Registered for the working-mode passes. The dependents pass also shows or hides it by
		// countdown type, and it runs before the working-mode pass in
		// Lista_Atualiza_Visibility_FromModoTrabalho.
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozKm010.getLinearMain(), 
				"Celula_VozKm010", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,
				"null");
		// The remaining distance rows repeat this build, register and add sequence, changing only
		// the label and the bean accessors.
		conteiner.addView(Celula_VozKm010);
		
		//------------------------------------------
		// Voz a 20m: Distancia Afer Marcacao
		//------------------------------------------
		Celula_VozKm020 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		// Proximo item
				 "20m",
				 "Dist", configBeanTemp.isbVoz_Km_020_Dist(), 
				 "Afer", configBeanTemp.isbVoz_Km_020_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Km_020_Msg(), 
				 new OnCelulaTresCheckListener() {
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Km_020_Dist(marcado);
					}
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Km_020_Afer(marcado);
					}
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Km_020_Msg(marcado);
					}
		         });
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozKm020.getLinearMain(), 
				"Celula_VozKm020", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,
				"null");
		conteiner.addView(Celula_VozKm020);
		
		//------------------------------------------
		// Voz a 30m: Distancia Afer Marcacao
		//------------------------------------------
		Celula_VozKm030 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		// Proximo item
				 "30m",
				 "Dist", configBeanTemp.isbVoz_Km_030_Dist(), 
				 "Afer", configBeanTemp.isbVoz_Km_030_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Km_030_Msg(), 
				 new OnCelulaTresCheckListener() {
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Km_030_Dist(marcado);
					}
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Km_030_Afer(marcado);
					}
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Km_030_Msg(marcado);
					}
		         });
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozKm030.getLinearMain(), 
				"Celula_VozKm030", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,
				"null");
		conteiner.addView(Celula_VozKm030);
		
		//------------------------------------------
		// Voz a 50m: Distancia Afer Marcacao
		//------------------------------------------
		Celula_VozKm050 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		// Proximo item
				 "50m",
				 "Dist", configBeanTemp.isbVoz_Km_050_Dist(), 
				 "Afer", configBeanTemp.isbVoz_Km_050_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Km_050_Msg(), 
				 new OnCelulaTresCheckListener() {
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Km_050_Dist(marcado);
					}
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Km_050_Afer(marcado);
					}
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Km_050_Msg(marcado);
					}
		         });
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozKm050.getLinearMain(), 
				"Celula_VozKm050", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,
				"null");
		conteiner.addView(Celula_VozKm050);
		
		//------------------------------------------
		// Voz a 100m: Distancia Afer Marcacao
		//------------------------------------------
		Celula_VozKm100 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		// Proximo item
				 "100m",
				 "Dist", configBeanTemp.isbVoz_Km_100_Dist(), 
				 "Afer", configBeanTemp.isbVoz_Km_100_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Km_100_Msg(), 
				 new OnCelulaTresCheckListener() {
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Km_100_Dist(marcado);
					}
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Km_100_Afer(marcado);
					}
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Km_100_Msg(marcado);
					}
		         });
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozKm100.getLinearMain(), 
				"Celula_VozKm100", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,
				"null");
		conteiner.addView(Celula_VozKm100);
		
		//------------------------------------------
		// Voz a 200m: Distancia Afer Marcacao
		//------------------------------------------
		Celula_VozKm200 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		// Proximo item
				 "200m",
				 "Dist", configBeanTemp.isbVoz_Km_200_Dist(), 
				 "Afer", configBeanTemp.isbVoz_Km_200_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Km_200_Msg(), 
				 new OnCelulaTresCheckListener() {
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Km_200_Dist(marcado);
					}
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Km_200_Afer(marcado);
					}
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Km_200_Msg(marcado);
					}
		         });
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozKm200.getLinearMain(), 
				"Celula_VozKm200", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,
				"null");
		conteiner.addView(Celula_VozKm200);
		
		//------------------------------------------
		// Voz a 300m: Distancia Afer Marcacao
		//------------------------------------------
		Celula_VozKm300 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		// Proximo item
				 "300m",
				 "Dist", configBeanTemp.isbVoz_Km_300_Dist(), 
				 "Afer", configBeanTemp.isbVoz_Km_300_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Km_300_Msg(), 
				 new OnCelulaTresCheckListener() {
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Km_300_Dist(marcado);
					}
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Km_300_Afer(marcado);
					}
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Km_300_Msg(marcado);
					}
		         });
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozKm300.getLinearMain(), 
				"Celula_VozKm300", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,
				"null");
		conteiner.addView(Celula_VozKm300);
		
		//------------------------------------------
		// Voz a 500m: Distancia Afer Marcacao
		//------------------------------------------
		Celula_VozKm500 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		// Proximo item
				 "500m",
				 "Dist", configBeanTemp.isbVoz_Km_500_Dist(), 
				 "Afer", configBeanTemp.isbVoz_Km_500_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Km_500_Msg(), 
				 new OnCelulaTresCheckListener() {
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Km_500_Dist(marcado);
					}
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Km_500_Afer(marcado);
					}
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Km_500_Msg(marcado);
					}
		         });
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozKm500.getLinearMain(), 
				"Celula_VozKm500", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,"null");
		// Last distance row; its accessors are the _500_ group of the bean.
		conteiner.addView(Celula_VozKm500);
		
		
		//------------------------------------------
		// Voz 2 segundos: Tempo Afer Marcacao
		//------------------------------------------
		Celula_VozTempo010 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		// Proximo item
				 "2 seg",
				 "Tempo", configBeanTemp.isbVoz_Tempo_010_Tempo(), 
				 "Afer", configBeanTemp.isbVoz_Tempo_010_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Tempo_010_Msg(),
				 new OnCelulaTresCheckListener() {
					// Time rows use the same three-box layout, with Tempo on the left instead of
					// Dist.
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_010_Tempo(marcado);
					}
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_010_Afer(marcado);
					}
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_010_Msg(marcado);
					}
		});
		// Like the distance rows, each time row is registered under EnumExclusivo_TemRoadBook with
		// no master.
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozTempo010.getLinearMain(), 
				"Celula_VozTempo010", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,"null");
		// The first of eight time rows that the dependents pass shows together when the countdown
		// type is not by distance.
		conteiner.addView(Celula_VozTempo010);
		
		//------------------------------------------
		// Voz 3 segundos: Tempo Afer Marcacao
		//------------------------------------------
		Celula_VozTempo020 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		// Proximo item
				 "3 seg",
				 "Tempo", configBeanTemp.isbVoz_Tempo_020_Tempo(), 
				 "Afer", configBeanTemp.isbVoz_Tempo_020_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Tempo_020_Msg(), 
				 new OnCelulaTresCheckListener() {
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_020_Tempo(marcado);
					}
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_020_Afer(marcado);
					}
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_020_Msg(marcado);
					}
				});
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozTempo020.getLinearMain(), 
				"Celula_VozTempo020", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,"null");
		conteiner.addView(Celula_VozTempo020);
		
		//------------------------------------------
		// Voz 4 segundos: Tempo Afer Marcacao
		//------------------------------------------
		Celula_VozTempo030 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		// Proximo item
				 "4 seg",
				 "Tempo", configBeanTemp.isbVoz_Tempo_030_Tempo(), 
				 "Afer", configBeanTemp.isbVoz_Tempo_030_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Tempo_030_Msg(), 
				 new OnCelulaTresCheckListener() {
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_030_Tempo(marcado);
					}
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_030_Afer(marcado);
					}
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_030_Msg(marcado);
					}
				});
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozTempo030.getLinearMain(), 
				"Celula_VozTempo030", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,"null");
		conteiner.addView(Celula_VozTempo030);
		
		//------------------------------------------
		// Voz 5 segundos: Tempo Afer Marcacao
		//------------------------------------------
		Celula_VozTempo050 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		// Proximo item
				 "5 seg",
				 "Tempo", configBeanTemp.isbVoz_Tempo_050_Tempo(), 
				 "Afer", configBeanTemp.isbVoz_Tempo_050_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Tempo_050_Msg(), 
				 new OnCelulaTresCheckListener() {
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_050_Tempo(marcado);
					}
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_050_Afer(marcado);
					}
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_050_Msg(marcado);
					}
				});
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozTempo050.getLinearMain(), 
				"Celula_VozTempo050", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,"null");
		conteiner.addView(Celula_VozTempo050);
		
		//------------------------------------------
		// Voz 8 segundos: Tempo Afer Marcacao
		//------------------------------------------
		Celula_VozTempo100 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		// Proximo item
				 "8 seg",
				 "Tempo", configBeanTemp.isbVoz_Tempo_100_Tempo(), 
				 "Afer", configBeanTemp.isbVoz_Tempo_100_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Tempo_100_Msg(), 
				 new OnCelulaTresCheckListener() {
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_100_Tempo(marcado);
					}
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_100_Afer(marcado);
					}
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_100_Msg(marcado);
					}
				});
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozTempo100.getLinearMain(), 
				"Celula_VozTempo100", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,"null");
		conteiner.addView(Celula_VozTempo100);
		
		//------------------------------------------
		// Voz 10 segundos: Tempo Afer Marcacao
		//------------------------------------------
		Celula_VozTempo200 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		// Proximo item
				 "10 seg",
				 "Tempo", configBeanTemp.isbVoz_Tempo_200_Tempo(), 
				 "Afer", configBeanTemp.isbVoz_Tempo_200_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Tempo_200_Msg(), 
				 new OnCelulaTresCheckListener() {
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_200_Tempo(marcado);
					}
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_200_Afer(marcado);
					}
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_200_Msg(marcado);
					}
				});
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozTempo200.getLinearMain(), 
				"Celula_VozTempo200", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,"null");
		conteiner.addView(Celula_VozTempo200);
		
		//------------------------------------------
		// Voz 15 segundos: Tempo Afer Marcacao
		//------------------------------------------
		Celula_VozTempo300 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					// Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		    // Proximo item
				 "15 seg",
				 "Tempo", configBeanTemp.isbVoz_Tempo_300_Tempo(), 
				 "Afer", configBeanTemp.isbVoz_Tempo_300_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Tempo_300_Msg(), 
				 new OnCelulaTresCheckListener() {
					// From this row on, the listener methods carry @Override, but they behave the
					// same as in the rows above.
					@Override
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_300_Tempo(marcado);
					}

					@Override
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_300_Afer(marcado);
					}

					@Override
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_300_Msg(marcado);
					}
				});
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozTempo300.getLinearMain(), 
				"Celula_VozTempo300", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,"null");
		conteiner.addView(Celula_VozTempo300);
		
		//------------------------------------------
		// Voz 20 segundos: Tempo Afer Marcacao
		//------------------------------------------
		Celula_VozTempo500 = new View_Celula_Tres_Checks(mContext,
				 Config,
				 EnumConfigNivel.opCfgNivel_1, 					 // Nível CONFIG
				 EnumTipoProximoItem.opProx_Nivel_1, 		 // Proximo item
				 "20 seg",
				 "Tempo", configBeanTemp.isbVoz_Tempo_20seg_Tempo(), 
				 "Afer", configBeanTemp.isbVoz_Tempo_20seg_Afer(), 
				 "Marcação", configBeanTemp.isbVoz_Tempo_20seg_Msg(), 
				 new OnCelulaTresCheckListener() {
					// This row's three boxes read and write the bean's _20seg_ accessors.
					@Override
					public void onClickCheckEsq(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_20seg_Tempo(marcado);
					}

					@Override
					public void onClickCheckCentro(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_20seg_Afer(marcado);
					}

					@Override
					public void onClickCheckDir(boolean marcado) {
						configBeanTemp.setbVoz_Tempo_20seg_Msg(marcado);
					}
				});
		CfgVis.Lista_HodomGPS_Add(
				Celula_VozTempo500.getLinearMain(), 
				"Celula_VozTempo500", 
				EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
				null,"null");
		// Last row. The visibility pass that follows dereferences every row built unconditionally
		// above, so it must stay after all of them.
		conteiner.addView(Celula_VozTempo500);
		
		
		//-----------------------------------
		//-- ATUALIZA os PAREMTROS DE INICIO
		//-----------------------------------
		Lista_Atualiza_Visibility_FromModoTrabalho();
	}
	/**
	 * Call only after construction. It shows the window and wires the back key to close it.
	 */
	public void show() 
	{
      // A focusable window, plus a content view that is focusable in touch mode, is needed for key
      // events to reach the OnKeyListener set below.
      popupWindow.setFocusable(true);
      //---------------------------------------------------
      // Fecha o popup ao apertar o botão para voltar
      //---------------------------------------------------
      popupWindow.getContentView().setFocusableInTouchMode(true);
      popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) 
			{
				// Reacts only to the first ACTION_DOWN of the back key (repeat count 0). A held
				// key therefore closes the window once, and the matching ACTION_UP passes through
				// to the return false below.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) 
				{
					// Plays the cancel sound, which differs from the normal key sound played by
					// the title tap.
					Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
		            //Close the window when back button is pressed
					popupWindow.dismiss();
					// Returning true consumes the back press so no other handler acts on it.
					return true;
		        }
				
				// Any other key is left to the default handling.
				return false;
			}
		});
      // Placed at the origin with NO_GRAVITY; the window already spans the full display size set
      // in the constructor.
      popupWindow.showAtLocation(this.popUpLayout, Gravity.NO_GRAVITY, 0, 0);
	}
	
	//-------------------------------------------------
	// Infla o layout do popup (sem raiz)
	//-------------------------------------------------
	private View inflate (final int layout, final int layoutRoot)
	{
		// Inflated with no parent, so the view stays detached until the PopupWindow takes it as
		// its content.
		return inflater.inflate(layout, null);
	}
	//=========================================================
	// Quando uma das teclas do popup é pressionada.. ****
	//=========================================================
    //---- MUDANCA NA COR DE FUNDO QUANDO CELULA É PRESSIONADA
	public void LinearLayoutAlterado(LinearLayout novoLinear)
	{
		//--- PINTA O ANTERIOR DA COR PARA NORMAL
		if (LinearLayoutUltimoClicado != null)
			LinearLayoutUltimoClicado.setBackgroundColor(Config.getCorFundo_Default());
		
		//--- PINTA O NOVO CLICADO
		novoLinear.setBackgroundColor(Config.getCorFundo_UltimoAlterado());
		
		//--- atualiza o anterior para este novo
		LinearLayoutUltimoClicado = novoLinear;
	}
	
	
	//=========================================================
	// Bateria..
	//=========================================================
	public void RefreshSummaryBatNivelPercMedio()
	{
		// 0 means the alarm is off and shows "desabilitado"; any other value is shown as a
		// percentage threshold. Example: a stored 25 reads "Alarme para Bat menor que 25%".
		// DialogBateria calls this after each commit.
		if (configBeanTemp.getiBatNivelPercMedio() == 0)
			mTextSummaryBatNivelPercMedio.setText( "desabilitado" );
		else
			mTextSummaryBatNivelPercMedio.setText( "Alarme para Bat menor que "+ configBeanTemp.getiBatNivelPercMedio() + "%");
	}
	/**
	 * Same rule as the medium level, applied to getiBatNivelPercMinimo and its own label.
	 */
	public void RefreshSummaryBatNivelPercMinimo()
	{
		// Called from the constructor and after each minimum-level commit; it needs
		// mTextSummaryBatNivelPercMinimo to be assigned.
		if (configBeanTemp.getiBatNivelPercMinimo() == 0)
			mTextSummaryBatNivelPercMinimo.setText( "desabilitado" );
		else
			mTextSummaryBatNivelPercMinimo.setText( "Alarme para Bat menor que "+ configBeanTemp.getiBatNivelPercMinimo() + "%");
	}
	
	//=========================================================
	// Nivel de LIMITES para BIPE ADIANTADO/ATRASADO
	//=========================================================
	public void RefreshSummaryLimitesAdianAtrasBipe()
	{
		// Rebuilds a two-line summary from the four beep limits stored in the bean, each formatted
		// by FormatacoesUtils.IntVelToStr1Casa. It is called after every step of the limit dialog
		// chain, so the text follows each committed value.
		mTextSummaryLimitesAdianAtrasBipe.setText( 
				"Bipe Adiantado de "
				+ FormatacoesUtils.IntVelToStr1Casa(configBeanTemp.getRegLimitesBipe().iIniAdianDecimo)
				+ " a " + FormatacoesUtils.IntVelToStr1Casa(configBeanTemp.getRegLimitesBipe().iFimAdianDecimo)
				+ " seg" + "\n" + 
				"Bipe Atrasado de "
				+ FormatacoesUtils.IntVelToStr1Casa(configBeanTemp.getRegLimitesBipe().iIniAtrasDecimo)
				+ " a " + FormatacoesUtils.IntVelToStr1Casa(configBeanTemp.getRegLimitesBipe().iFimAtrasDecimo)
				+ " seg" );
	}
	//=========================================================
	// Dialog com o nivel percentual de alarme para bat
	//=========================================================
	private void DialogBateria(boolean bNivelMedio, final Context context, DisplayMetrics metrics)
	{
		// Starts from the medium level's title and current value, and switches both to the minimum
		// level when bNivelMedio is false. The commit callback uses the same flag to choose the
		// setter and the summary refresh. Example: false gives the title "Nível Minimo Percentual
		// (zero desabilita)" and the initial value from getiBatNivelPercMinimo().
		String	tmpTitulo;
		int Valor_Inicial;
		
		//------------------------------
		// Valor inicial, limites...
		//------------------------------
		tmpTitulo = "Nível Médio Percentual (zero desabilita)";	Valor_Inicial = configBeanTemp.getiBatNivelPercMedio();
		// The minimum-level branch overwrites both values set on the line above, so only one
		// branch ever decides them.
		if (!bNivelMedio)	
		{ tmpTitulo = "Nível Minimo Percentual (zero desabilita)"; Valor_Inicial = configBeanTemp.getiBatNivelPercMinimo();  }

		// The created Popup_Config_Editor_Utils is not stored. Its result reaches this class only
		// through the callback passed here, with "99" passed as given.
		new Popup_Config_Editor_Utils(mContext, metrics, etdCustomConfig, tmpTitulo, Valor_Inicial, "99",
			// Listener quando detectar que mudou
			new OnCelulaClickComumListener() {
					// The value arrives as an int and is stored as it is. The summary refresh then
					// shows 0 as "desabilitado" and anything else as a percentage.
					@Override
					public void onClick(int NovoValor)
					{
						// Atualiza dados
						if (bNivelMedio)
						{
							// Writes the bean first, so the refresh on the next line reads the new
							// value.
							configBeanTemp.setiBatNivelPercMedio(NovoValor);
							RefreshSummaryBatNivelPercMedio();
						}
						else
						{
							// Same order for the minimum level: store, then refresh its label.
							configBeanTemp.setiBatNivelPercMinimo(NovoValor);
							RefreshSummaryBatNivelPercMinimo();
						}
					}
			});
	}
	//=========================================================
	// Dialog com minimo e maximo de limites para ADIANTADO/ATRASADO
	//=========================================================
	private void DialogLimiteAdianAtras(final EnumTipoLimiteAdianAtras parTipo, final Context context, final DisplayMetrics metrics)
	{
		// These are placeholders, kept only if parTipo matches no case. Each of the four cases
		// overwrites both values.
		String	tmpTitulo = "x-x";
		int Valor_Inicial = 0;
		
		//------------------------------
		// Valor inicial, limites...
		//------------------------------ 
		switch (parTipo)
		{
			// Each case reads the current value of one field of getRegLimitesBipe() and gives the
			// dialog a matching title. The commit callback below writes back to the same field.
			case opIniAdian:
				Valor_Inicial = configBeanTemp.getRegLimitesBipe().iIniAdianDecimo;			tmpTitulo = "Ini Adiantado (seg)";		break;

			case opFimAdian: 
				Valor_Inicial = configBeanTemp.getRegLimitesBipe().iFimAdianDecimo;			tmpTitulo = "Fim Adiantado (seg)";		break;
			
			case opIniAtras:
				Valor_Inicial = configBeanTemp.getRegLimitesBipe().iIniAtrasDecimo;			tmpTitulo = "Inicio Atrasado (seg)";	break;

			case opFimAtras: 
				Valor_Inicial = configBeanTemp.getRegLimitesBipe().iFimAtrasDecimo;			tmpTitulo = "Fim Atrasado (seg)";		break;
		
		}
		
		// Each commit stores one limit, refreshes the summary and opens the next dialog, giving
		// the chain opIniAdian, opFimAdian, opIniAtras, opFimAtras. Example: starting from the row
		// tap, four confirmations edit all four limits in that order. If a dialog's callback never
		// fires, the chain stops there and the limits already stored remain.
		new Popup_Config_Editor_Utils(mContext, metrics, etdCustomConfig, tmpTitulo, Valor_Inicial, "99.9",
			// Listener quando detectar que mudou
			new OnCelulaClickComumListener() {
					@Override
					public void onClick(int NovoValor)
					{
						// Atualiza dados e abre o proximo limite
						switch (parTipo)
						{
							// The field is changed directly on the object returned by
							// getRegLimitesBipe(), with no setter call on the bean.
							case opIniAdian:
								configBeanTemp.getRegLimitesBipe().iIniAdianDecimo = NovoValor; RefreshSummaryLimitesAdianAtrasBipe();
								// Passes on the context and metrics received by the first call, so
								// every dialog in the chain gets the same values.
								DialogLimiteAdianAtras(EnumTipoLimiteAdianAtras.opFimAdian, context, metrics);
								break;
	
							case opFimAdian: 
								// Second step: store the end of the early range, then ask for the
								// start of the late range.
								configBeanTemp.getRegLimitesBipe().iFimAdianDecimo = NovoValor; RefreshSummaryLimitesAdianAtrasBipe();
	 							DialogLimiteAdianAtras(EnumTipoLimiteAdianAtras.opIniAtras, context, metrics);
								break;
							
							case opIniAtras:
								// Third step: store the start of the late range, then ask for its
								// end.
								configBeanTemp.getRegLimitesBipe().iIniAtrasDecimo = NovoValor; RefreshSummaryLimitesAdianAtrasBipe();
								DialogLimiteAdianAtras(EnumTipoLimiteAdianAtras.opFimAtras, context, metrics);
								break;
	
							case opFimAtras: 
								configBeanTemp.getRegLimitesBipe().iFimAtrasDecimo = NovoValor; RefreshSummaryLimitesAdianAtrasBipe();
								// Last step: it stores the value and refreshes the summary, but
								// opens no further dialog.
								break;
						
						}
					}
			});
	}
	
	//===========================================================================
	// >>> LIST de controle da visibilidade X modo de TRABALHO - CRITICO !!!!
	//===========================================================================
	//------------------------------------------------------------------------
	// Atualiza quando o tipo de tela mudar...
	//------------------------------------------------------------------------
	public void Lista_Atualiza_Visibility_FromModoTrabalho()
	{
		// Visibility is rebuilt from the bean on every call in four fixed steps. First all
		// registered rows are marked visible, then this popup's own master and countdown rules are
		// applied. After that, rows are hidden by working mode, and finally the screen-type menu
		// rules run. Every choice listener calls this after writing the bean, and the constructor
		// calls it once all rows exist.
		CfgVis.Lista_HodomGPS_Tudo_Visivel();
		// Sits between the reset and the working-mode pass, so the local rules are applied before
		// the mode hides its rows.
		Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO();
		// Runs after the local rules, so rows that the mode group hides are handled after the
		// countdown and master choices.
		CfgVis.Lista_HodomGPS_Gone_Por_ModoTRabalho();
		
		//------------------------------------------------------------------------------------------------
		// Atualiza quando o tipo de tela mudar...
		//------------------------------------------------------------------------------------------------
		CfgVis.Lista_Atualiza_Visibility_MenusTipoTela();
	}
	
	//--------------------------------------------------------------------------
	// Atualiza todos os componentes de acordo com a CHAVE...
	//--------------------------------------------------------------------------
	private void Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO()
	{
		// All sixteen voice rows and Celula_FalarMetros are first set to GONE. The branch below
		// then makes one set visible, so switching the countdown type does not leave rows of the
		// other kind showing in this step.
		Celula_FalarMetros.setVisibility(View.GONE);
		Celula_VozKm010.setVisibility(View.GONE);
		Celula_VozKm020.setVisibility(View.GONE);
		Celula_VozKm030.setVisibility(View.GONE);
		Celula_VozKm050.setVisibility(View.GONE);
		Celula_VozKm100.setVisibility(View.GONE);
		Celula_VozKm200.setVisibility(View.GONE);
		Celula_VozKm300.setVisibility(View.GONE);
		Celula_VozKm500.setVisibility(View.GONE);
		
		Celula_VozTempo010.setVisibility(View.GONE);
		Celula_VozTempo020.setVisibility(View.GONE);
		Celula_VozTempo030.setVisibility(View.GONE);
		Celula_VozTempo050.setVisibility(View.GONE);
		Celula_VozTempo100.setVisibility(View.GONE);
		Celula_VozTempo200.setVisibility(View.GONE);
		Celula_VozTempo300.setVisibility(View.GONE);
		Celula_VozTempo500.setVisibility(View.GONE);
			
		//---------------------------
		// Regressivo por distancia ou por tempo
		//---------------------------
		if (configBeanTemp.getOpVozKmRegrTipo().equals(EnumVozKmRegrTipo.CTE_KM_REGRE_POR_DISTANCIA))
		{
			// Distance countdown: the metres checkbox and the eight distance rows are shown again.
			// Example: after choosing CTE_KM_REGRE_POR_DISTANCIA, nine rows are visible and the
			// eight time rows stay GONE; any other value shows only the eight time rows.
			Celula_FalarMetros.setVisibility(View.VISIBLE);
			Celula_VozKm010.setVisibility(View.VISIBLE);
			Celula_VozKm020.setVisibility(View.VISIBLE);
			Celula_VozKm030.setVisibility(View.VISIBLE);
			Celula_VozKm050.setVisibility(View.VISIBLE);
			Celula_VozKm100.setVisibility(View.VISIBLE);
			Celula_VozKm200.setVisibility(View.VISIBLE);
			Celula_VozKm300.setVisibility(View.VISIBLE);
			Celula_VozKm500.setVisibility(View.VISIBLE);
		}
		else
		{
			// Any countdown type other than by distance lands here, including every value added to
			// EnumVozKmRegrTipo later.
			Celula_VozTempo010.setVisibility(View.VISIBLE);
			Celula_VozTempo020.setVisibility(View.VISIBLE);
			Celula_VozTempo030.setVisibility(View.VISIBLE);
			Celula_VozTempo050.setVisibility(View.VISIBLE);
			Celula_VozTempo100.setVisibility(View.VISIBLE);
			Celula_VozTempo200.setVisibility(View.VISIBLE);
			Celula_VozTempo300.setVisibility(View.VISIBLE);
			Celula_VozTempo500.setVisibility(View.VISIBLE);
		}
		
		
		// This flavor check must match the one that built these rows. In the NanoBox flavor,
		// Celula_AvisoPMM and Celula_AvisoAntecipado stay null, and getLinearMain() on them would
		// throw.
		if (!FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
		{
			//---------------------------
			// Linear PMM
			//---------------------------
			CfgVis.Lista_Atualiza_Dependentes(Celula_AvisoPMM.getLinearMain(), "Celula_AvisoPMM", (configBeanTemp.getOpAvisoPMM() != EnumAvisoPMM.Aviso_NaoAvisar));
			// Same rule for the early-warning master; its dependent is
			// Celula_AvisoCompactAntecipado.
			CfgVis.Lista_Atualiza_Dependentes(Celula_AvisoAntecipado.getLinearMain(), "Celula_AvisoAntecipado", (configBeanTemp.getOpAvisoAntecipado() != EnumAvisoAntecipado.Aviso_NaoAvisar));
		}
		//---------------------------
		// Linear COMPARADO PMM
		//---------------------------
		CfgVis.Lista_Atualiza_Dependentes(Celula_RegFimTrcTipoAvisoComparado.getLinearMain(), "Celula_RegFimTrcTipoAvisoComparado", (configBeanTemp.getOpRegFimTrcTipoAvisoComparado() != EnumRegFimTrcTipoAviso.opRegFimTrc_NaoAvisar));
		//-------------------------------
		// Tipo de respostas TNav
		//-------------------------------
		if (!FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
		{
			// Same guard as the beep group's construction. The flag covers
			// Celula_LimitesAdianAtrasBipe, the only row registered under this key.
			CfgVis.Lista_Atualiza_Dependentes(Celula_TipoAlertaAdianAtras.getLinearMain(), "Celula_TipoAlertaAdianAtras", (configBeanTemp.getOpTipoAlertaAdianAtras() != EnumTipoAlertaAdianAtras.opBeep_NaoAvisar));
		}
	}
}
