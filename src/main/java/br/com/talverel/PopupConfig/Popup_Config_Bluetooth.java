/*
 * Builds a full-screen configuration popup that edits a temporary PreferencesBean supplied by the
 * caller. It covers Bluetooth targets for two pilot devices, a box and, in production builds, a
 * printer, plus the Trux serial code and learned remote-control keys. The constructor inflates the
 * layout and appends rows in a fixed order. Each enable checkbox writes its bean flag, reruns the
 * visibility pass and refreshes its summary row; it then either opens the device picker or asks
 * the outer listener to restart Bluetooth devices. Device choices and restarts are returned to the
 * caller as commands through the listener. Key learning goes through DialogAprendeTeclaControle,
 * which receives key events from the listener installed by show(); so show() must be called after
 * construction for both key capture and the BACK key to work.
 */
package br.com.talverel.PopupConfig;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.DialogAprendeTeclaControle;
import br.com.talverel.appTotemBase.config.EnumGrupoModoTrabalho;
import br.com.talverel.appTotemBase.config.EnumTeclaControleRoadBook;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.config.TControleRemotoHidTeclaCfg;
import br.com.talverel.appTotemBase.config.TRegItemCfg;
import br.com.talverel.appTotemBase.constante.CteNavTotem;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.appTotemBase.util.TruxDecoderNS;
import br.com.talverel.libBlue.OnPopupBlueDeviceListListener;
import br.com.talverel.libBlue.PopupBlueDeviceList;
import br.com.talverel.libBlueOutros.TRegBlueID;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libLog.Lg;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.libdialogs.OnOkDialogListener;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;

import java.util.ArrayList;
import java.util.List;

//***********************************************************************************************************************************************************************************************
//***********************************************************************************************************************************************************************************************
//***********************************************************************************************************************************************************************************************
public class Popup_Config_Bluetooth
	{
	/**
	 * Formatting helper for rows and the title bar; it also supplies the default and "last
	 * changed" background colours used by LinearLayoutAlterado.
	 */
	private ConfigUtilNovo Config ;
	private final Context mContext ;
	/**
	 * Row currently highlighted as the last one clicked. When another row is clicked, this one is
	 * set back to the default colour.
	 */
	public LinearLayout LinearLayoutUltimoClicado ;
	/**
	 * Receives the same list and bean as this class. Summary rows registered with
	 * Lista_HodomGPS_Add are shown or hidden by its passes in
	 * Lista_Atualiza_Visibility_FromModoTrabalho.
	 */
	private ConfigVisibleUtils CfgVis ; // Todos os Voids DevicesOnOff_ ..... ficam dentro desta classe
	/**
	 * Editor passed unchanged to Popup_Config_Editor_Utils when the Trux serial code is typed.
	 */
	private final DlgEdtCustom etdCustomConfig ;

	/**
	 * List shared with ConfigVisibleUtils and filled through the Lista_HodomGPS_Add calls in the
	 * constructor.
	 */
	private List<TRegItemCfg> mListGONE_HodomGPS = new ArrayList<TRegItemCfg>();
	
	/**
	 * Checkbox for target A. It is always created, so the visibility pass dereferences it without
	 * a null check.
	 */
	private View_Celula_CheckBox Celula_DroidPiloto_A_Enable   = null ;
	/**
	 * Created only when the build is not Trux-only, and null otherwise. Every use of it is guarded
	 * by the same flavor test.
	 */
	private View_Celula_CheckBox Celula_DroidPiloto_B_Enable   = null ;
	
	/**
	 * Also null in Trux-only builds, with the same flavor guard at each use.
	 */
	private View_Celula_CheckBox Celula_SensorBlueEnable       = null ;
	/**
	 * Created only when FlavorUtils.isSoftProducao() is true.
	 */
	private View_Celula_CheckBox Celula_ImpressoraBlueEnable   = null ;

	/**
	 * HID enable checkboxes. Each one writes the bConfigurado flag of its key record and decides
	 * whether the matching value row is visible.
	 */
	private View_Celula_CheckBox Celula_TruxHID_Enable_Mais    = null ;
	private View_Celula_CheckBox Celula_TruxHID_Enable_Menos   = null ;
	private View_Celula_CheckBox Celula_TruxHID_Enable_Aux     = null ;
	private View_Celula_CheckBox Celula_TruxHID_Enable_Aux2    = null ;
	/**
	 * This class never assigns it, so the null checks in RefreshSummaryHidTecla and in the
	 * dependents pass skip the AUX3 branch.
	 */
	private View_Celula_CheckBox Celula_TruxHID_Enable_Aux3    = null ; // AINDA NAO IMPLEMENTADO NO LAYOUT
	
	/**
	 * Header that opens the Android keyboard settings flow when tapped.
	 */
	private View_Celula_Titulo_Grupo Celula_Grupo_Teclado_Virtual  = null ;
	/**
	 * Header for the key-learning section. Its click listener is left empty.
	 */
	private View_Celula_Titulo_Grupo Celula_Grupo_Teclado_Bluetooth= null ;

	/**
	 * Its checked state, not the bean flag, decides whether Celula_TruxNS_Value is shown.
	 */
	private View_Celula_CheckBox Celula_TruxBlueEnable         = null ;
	/**
	 * Summary rows showing the chosen device name, "Desabilitado", or a prompt to pick a device;
	 * see the RefreshSummary methods.
	 */
	private View_Celula_Titulo_Summary Celula_BlueDeviceDroidPiloto_A   = null ;
	private View_Celula_Titulo_Summary Celula_BlueDeviceDroidPiloto_B   = null ;
	
	private View_Celula_Titulo_Summary Celula_BlueDeviceSensorBlue      = null ;
	/**
	 * Shows the decoded Trux serial number stored in the bean.
	 */
	private View_Celula_Digita_Grande Celula_TruxNS_Value               = null ;

	/**
	 * Value rows for learned keys. Clicking one opens the learning dialog, and
	 * RefreshSummaryHidTecla fills its value and summary text.
	 */
	private View_Celula_Digita_Grande Celula_TruxHID_Menos              = null ;
	private View_Celula_Digita_Grande Celula_TruxHID_Mais               = null ;
	private View_Celula_Digita_Grande Celula_TruxHID_Aux2               = null ;
	private View_Celula_Digita_Grande Celula_TruxHID_Aux                = null ;
	private View_Celula_Digita_Grande Celula_TruxHID_Aux3               = null ;
	/**
	 * Printer summary row, present only in production builds.
	 */
	private View_Celula_Titulo_Summary Celula_Blue_Nome_I_Impressora      = null ;


	/**
	 * Receives onDismis on close and the OnComando commands. The dismiss path checks it for null;
	 * the checkbox and picker paths call it directly.
	 */
	private final OnPopupConfigGenericoListener listenerExterno ;

	private LayoutInflater inflater ;
	private PopupWindow popupWindow ;
	/**
	 * The bean being edited. Every change in this popup goes into this object, and nothing here
	 * writes it to storage.
	 */
	private PreferencesBean configBeanTemp;
	/**
	 * Root view of the popup, used both as the window content and as the anchor for
	 * showAtLocation.
	 */
	private View popUpLayout ;
	
	/**
	 * Builds every row in display order, wires its listeners and runs one visibility pass at the
	 * end; the popup is shown later by show().
	 */
	public Popup_Config_Bluetooth(	Context context 				, 
									String textoTitulo 				,
									Bitmap parCelulaTitulo_Imagem 	, 
									DlgEdtCustom parameEtdCustomConfig, 
									
									PreferencesBean configBeanTempPar, 
									OnPopupConfigGenericoListener listener )
		{
		mContext = context ; 
		etdCustomConfig = parameEtdCustomConfig ;
		
		// The inflater must exist before inflate() on the next line uses it.
		inflater = (LayoutInflater) context.getSystemService ( Context.LAYOUT_INFLATER_SERVICE ) ;

		// Inflated without a parent, so the layout is not attached to any view group until the
		// PopupWindow takes it.
		popUpLayout = inflate ( R.layout.popup_config_generico, R.id.popup_window_root ) ;
		
		this.listenerExterno = listener;
		this.configBeanTemp = configBeanTempPar;
		
		Config = new ConfigUtilNovo(context); // Pega da classe todas as funcoes de LAyout da Activity de Configuracoes

		// Must be created before any Lista_HodomGPS_Add call below, because registration goes
		// through this object.
		CfgVis = new ConfigVisibleUtils(mListGONE_HodomGPS, configBeanTemp);
		
		DisplayMetrics displaymetrics = ScreenMetricsUtil.getDisplayMetricsVidroUtil(context);

		// The window covers the full width and height reported for the display. The final true
		// makes it focusable, so it can receive the key events handled in show().
		popupWindow = new PopupWindow ( popUpLayout, displaymetrics.widthPixels, displaymetrics.heightPixels, true ) ;
		
		// Any dismissal, whether from the title tap, the BACK key or elsewhere, reaches the caller
		// through onDismis when a listener was given.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
			{
            @Override
            public void onDismiss()
				{
                if ( listenerExterno!=null )
                	listenerExterno.onDismis() ;
				}
			});	

		// Converts 23 mm into pixels and keeps only the horizontal value. This is the width of the
		// square icon area passed to the large value rows.
		int minX_largura_icone_quadrado = PxDpUtil.convertMMToPx( 23f , context ).x ;
		
		ImageView popup_Imagem_Esq = (ImageView) popUpLayout.findViewById ( R.id.popup_window_Imagem_Esq );
		ImageView popup_Imagem_Centro = (ImageView) popUpLayout.findViewById ( R.id.popup_window_Imagem_Centro );
		
		TextView txtTitulo = (TextView ) popUpLayout.findViewById ( R.id.popup_window_Titulo );
														 
		popup_Imagem_Esq.setImageBitmap( BitmapFactory.decodeResource ( context.getResources(), R.drawable.img_cfg_left_arrow_back_popup_branco ) );

		txtTitulo.setText ( textoTitulo ) ;

		// Without a bitmap, the centre image keeps whatever the layout defines.
		if ( parCelulaTitulo_Imagem != null )
			popup_Imagem_Centro.setImageBitmap ( parCelulaTitulo_Imagem ) ;
		
		
		// The whole title text area acts as a close button: it plays the common key sound and
		// dismisses, which also fires the dismiss listener.
		LinearLayout ll_testo_here = (LinearLayout) popUpLayout.findViewById ( R.id.popup_window_linear_parte_texto );
		
		ll_testo_here.setOnClickListener ( new View.OnClickListener()
			{
			@Override
			public void onClick ( View viewOnClick )
				{
				Som.PlayEvento ( EnumTipoTeclado.opTeclaComum ) ;
				popupWindow.dismiss() ;
				}
			}
			);	
		
		Config.FormatImagemTituloPopup  ( popup_Imagem_Esq, popup_Imagem_Centro, txtTitulo );
		Config.FormatTituloPopupLinearLayout( ll_testo_here ) ;
		
		
		LinearLayout ll_container_da_popup_aqui = (LinearLayout) popUpLayout.findViewById ( R.id.popup_window_container );
		// Clears any children the layout already has in its container, so only the rows added
		// below appear.
		ll_container_da_popup_aqui.removeAllViews() ;
		
		ll_container_da_popup_aqui.addView ( new View_Celula_Titulo_Grupo ( context, Config, "ENVIAR PARA DROID PILOTO A" ) ) ;
		// Checkbox flow for target A: store the flag, rerun visibility, refresh the summary. If
		// the box was just checked and no name or address is stored, the device picker opens. In
		// every other case, including unchecking or checking with a device already stored, the
		// listener is asked to restart Bluetooth devices.
		ll_container_da_popup_aqui.addView ( Celula_DroidPiloto_A_Enable = new View_Celula_CheckBox ( context, // 0
				Config, EnumConfigNivel.opCfgNivel_0,
				EnumTipoProximoItem.opProx_Nivel_1, 				"Envia dados para Droid Piloto A", "",
				"", configBeanTemp.isbBlue_A_On(), new OnCelulaCheckListener() { @Override public void onClickCheck( boolean bChecked )
					{
					configBeanTemp.setbBlue_A_On( bChecked );
					Lista_Atualiza_Visibility_FromModoTrabalho() ;
					RefreshSummaryBluePiloto_A_Blue_A();
					if ( isBlue_A_NAO_Selecionado()==true && bChecked==true )
						DialogPopupBlueDeviceList( EnumComandoConfigListener.CTE_CMD_ESCOLHEU_BLUE_A_PILOTO_A_NO_MAIN ) ;
					else
						listenerExterno.OnComando( EnumComandoConfigListener.CTE_CMD_RESTARTA_BLUE_DEVICES, null ) ;
					} }
					) ) ;

		// "xxx" is only a placeholder; RefreshSummaryBluePiloto_A_Blue_A replaces it before the
		// row is added.
		Celula_BlueDeviceDroidPiloto_A = new View_Celula_Titulo_Summary(context, Config, EnumConfigNivel.opCfgNivel_1,
				EnumTipoProximoItem.opProx_Grupo_Cabec, "Droid Piloto destino:", "xxx", null);

		// Clicking the summary highlights the row and always opens the picker, even when a device
		// is already chosen, so the choice can be changed.
		Celula_BlueDeviceDroidPiloto_A.setListener(new OnCelulaClickComumListener() { @Override public void onClick( int keyCode )
			{
			LinearLayoutAlterado( Celula_BlueDeviceDroidPiloto_A.getLinearMain() );
			DialogPopupBlueDeviceList( EnumComandoConfigListener.CTE_CMD_ESCOLHEU_BLUE_A_PILOTO_A_NO_MAIN ) ;
			} } 
			);
		// Ties the summary row to the A enable row under the EXCETO_Comparado grouping, so
		// ConfigVisibleUtils can hide it together with that row.
		CfgVis.Lista_HodomGPS_Add ( Celula_BlueDeviceDroidPiloto_A.getLinearMain(), "Celula_BlueDeviceDroidPiloto_A", EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado, Celula_DroidPiloto_A_Enable.getLinearMain(), "Celula_DroidPiloto_A_Enable" );
		// Must run after the field is assigned, because the refresh dereferences
		// Celula_BlueDeviceDroidPiloto_A without a null check.
		RefreshSummaryBluePiloto_A_Blue_A(); // RE-FORCE - Need set the right value
		ll_container_da_popup_aqui.addView ( Celula_BlueDeviceDroidPiloto_A ) ;
		
		// Trux-only builds skip target B entirely. Its fields stay null, and RefreshExterno and
		// the dependents pass repeat this test before touching them.
		if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() == false )
			{
			ll_container_da_popup_aqui.addView ( new View_Celula_Titulo_Grupo ( context, Config, "ENVIAR PARA DROID PILOTO B" ) ) ;
			// Same flow as target A, but on the C flag and device fields of the bean and with the
			// C command.
			ll_container_da_popup_aqui.addView ( Celula_DroidPiloto_B_Enable = new View_Celula_CheckBox ( context, // 0
						Config, EnumConfigNivel.opCfgNivel_0,
						EnumTipoProximoItem.opProx_Nivel_1, 				"Envia dados para Droid Piloto B", "",
						"", configBeanTemp.isbBlue_C_On(), new OnCelulaCheckListener() { @Override public void onClickCheck( boolean bChecked )
							{
							configBeanTemp.setbBlue_C_On( bChecked );
							Lista_Atualiza_Visibility_FromModoTrabalho() ;
							RefreshSummaryBluePiloto_B_Blue_C();
							if ( isBlue_C_NAO_Selecionado()==true && bChecked==true )
								DialogPopupBlueDeviceList( EnumComandoConfigListener.CTE_CMD_ESCOLHEU_BLUE_C_PILOTO_B_NO_MAIN ) ;
							else
								listenerExterno.OnComando( EnumComandoConfigListener.CTE_CMD_RESTARTA_BLUE_DEVICES, null ) ;
							} }
							) ) ;
	
			// Placeholder text replaced by RefreshSummaryBluePiloto_B_Blue_C before the row is
			// added.
			Celula_BlueDeviceDroidPiloto_B = new View_Celula_Titulo_Summary(context, Config, EnumConfigNivel.opCfgNivel_1,
					EnumTipoProximoItem.opProx_Grupo_Cabec, "Droid Piloto destino:", "xxx", null);
			
			Celula_BlueDeviceDroidPiloto_B.setListener(new OnCelulaClickComumListener() { @Override public void onClick( int keyCode )
				{
				LinearLayoutAlterado( Celula_BlueDeviceDroidPiloto_B.getLinearMain() );
				DialogPopupBlueDeviceList( EnumComandoConfigListener.CTE_CMD_ESCOLHEU_BLUE_C_PILOTO_B_NO_MAIN ) ;
				} } 
				);
			// Registered with the same grouping as target A, against the B enable row.
			CfgVis.Lista_HodomGPS_Add ( Celula_BlueDeviceDroidPiloto_B.getLinearMain(), "Celula_BlueDeviceDroidPiloto_B", EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado, Celula_DroidPiloto_B_Enable.getLinearMain(), "Celula_DroidPiloto_B_Enable" );
			RefreshSummaryBluePiloto_B_Blue_C(); // RE-FORCE - Need set the right value
			ll_container_da_popup_aqui.addView ( Celula_BlueDeviceDroidPiloto_B ) ;
			}
		
		// The box section uses the same flavor test as target B, so it is absent in Trux-only
		// builds.
		if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() == false )
			{
			ll_container_da_popup_aqui.addView ( new View_Celula_Titulo_Grupo ( context, Config, "EQTO BOX ( BLUETOOTH )" ) ) ;
			// Box checkbox. It uses the B flag and device fields of the bean, and opens the picker
			// with the SENSOR_BLUE command when checked with no device stored.
			ll_container_da_popup_aqui.addView ( Celula_SensorBlueEnable = new View_Celula_CheckBox ( context, // 0
						Config, EnumConfigNivel.opCfgNivel_0,
						EnumTipoProximoItem.opProx_Nivel_1, 				"Conectar com BOX", "",
						"", configBeanTemp.isbBlue_B_Box_On(), new OnCelulaCheckListener() { @Override public void onClickCheck( boolean bChecked )
							{
							configBeanTemp.setbBlue_B_Box_On( bChecked );
							Lista_Atualiza_Visibility_FromModoTrabalho() ;
							RefreshSummaryBlue_B();
							if ( isBlue_B_NAO_Selecionado()==true && bChecked==true )
								DialogPopupBlueDeviceList( EnumComandoConfigListener.CTE_CMD_ESCOLHEU_BLUE_B_SENSOR_BLUE ) ;
							else
								listenerExterno.OnComando( EnumComandoConfigListener.CTE_CMD_RESTARTA_BLUE_DEVICES, null ) ;
							} }
							) ) ;
	
			// "xxx" is replaced by RefreshSummaryBlue_B a few lines below.
			Celula_BlueDeviceSensorBlue = new View_Celula_Titulo_Summary(context, Config, EnumConfigNivel.opCfgNivel_1,
					EnumTipoProximoItem.opProx_Grupo_Cabec, "Nome do Box Bluetooth:", "xxx", null);
			
			Celula_BlueDeviceSensorBlue.setListener(new OnCelulaClickComumListener() { @Override public void onClick( int keyCode )
				{
				LinearLayoutAlterado( Celula_BlueDeviceSensorBlue.getLinearMain() );
				DialogPopupBlueDeviceList( EnumComandoConfigListener.CTE_CMD_ESCOLHEU_BLUE_B_SENSOR_BLUE ) ;
				} } 
				);
			// Ties the box summary row to the box enable row for ConfigVisibleUtils.
			CfgVis.Lista_HodomGPS_Add ( Celula_BlueDeviceSensorBlue.getLinearMain(), "Celula_BlueDeviceSensorBlue", EnumGrupoModoTrabalho.EnumExclusivo_EXCETO_Comparado, Celula_SensorBlueEnable.getLinearMain(), "Celula_SensorBlueEnable" );
			RefreshSummaryBlue_B(); // RE-FORCE - Need set the right name
			ll_container_da_popup_aqui.addView ( Celula_BlueDeviceSensorBlue ) ;
			}	
		
		//*************************************************************************************************
		//*************************************************************************************************
		//*************************************************************************************************
		//*************************************************************************************************

		final DisplayMetrics dm_pivot = displaymetrics ;

		// Trux section. Unlike the device sections, it has no picker and sends no restart command.
		ll_container_da_popup_aqui.addView ( new View_Celula_Titulo_Grupo ( context, Config, "TRUX (NAV GPS / CHAT SAT )" ) ) ;
		// Checking stores the Trux flag and reruns visibility. That pass shows or hides the
		// serial-number row from this checkbox's state.
		ll_container_da_popup_aqui.addView ( Celula_TruxBlueEnable = new View_Celula_CheckBox ( context, // 0
				Config, EnumConfigNivel.opCfgNivel_0,
				EnumTipoProximoItem.opProx_Nivel_1,
				"Conectar com TRUX", "", "", configBeanTemp.isbBlue_Trux_Box_On(), new OnCelulaCheckListener() { @Override public void onClickCheck( boolean bChecked )
				{
				configBeanTemp.setbBlue_Trux_Box_On( bChecked );
				Lista_Atualiza_Visibility_FromModoTrabalho() ;
				isBlue_B_NAO_Selecionado() ;
				} }
				) ) ;

		// NUMERO DE SERIE DO TRUX ( digitado como CODIGO SENHA no dialogo )
		Celula_TruxNS_Value = new View_Celula_Digita_Grande(context, Config, displaymetrics, EnumConfigNivel.opCfgNivel_0, 
				EnumTipoProximoItem.opProx_Nivel_0, 
				"Numero de serie do TRUX", 
				"Codigo Senha do NS Trux", 
				minX_largura_icone_quadrado, 0.4f, 
				CteNavTotem.CTE_STR_MASC_EDITOR_W_INTEGER,
				new OnCelulaClickComumListener() { @Override public void onClick( int keyCode ) { DialogTruxNS(mContext, dm_pivot); } } ) ;
		// Shows the stored number in decimal; a bean value of 0 is displayed as "0".
		Celula_TruxNS_Value.getmText_Valor().setText( "" + configBeanTemp.getiTruxNs() ) ;
		ll_container_da_popup_aqui.addView ( Celula_TruxNS_Value ) ;
		
		//*************************************************************************************************
		//*************************************************************************************************
		//* TECLADO VIRTUAL ( CLIQUE PRA ABRIR AS CONFIGS DO ANDROID DIRETO )
		//*************************************************************************************************
		
		Celula_Grupo_Teclado_Virtual = new View_Celula_Titulo_Grupo ( context, Config, "TECLADO VIRTUAL" ) ; 
		// Tapping the group header starts the same notice-then-settings flow as the row below it.
		Celula_Grupo_Teclado_Virtual.setOnClickListener ( new View.OnClickListener() { @Override public void onClick(View v){ AbrirConfigTecladoFisico( mContext ); } } ) ;
		
		ll_container_da_popup_aqui.addView ( Celula_Grupo_Teclado_Virtual ) ;

		// The row's own click listener is empty. Its title, summary and body each get a separate
		// listener below that opens the keyboard settings flow.
		View_Celula_EditText_Comum Celula_CelulaEditText_Default = new View_Celula_EditText_Comum ( context, Config, 
				displaymetrics, EnumConfigNivel.opCfgNivel_0, 
				EnumTipoProximoItem.opProx_Nivel_0, 
				"Configurar ANDROID", "Para ABRIR Teclado VIRTUAL",
				minX_largura_icone_quadrado, 
				0.4f, 
				CteNavTotem.CTE_STR_MASC_EDITOR_W_INTEGER,  
				new OnCelulaClickComumListener() { @Override public void onClick( int keyCode )
						{
						} 
					} ) ;
		
		// Colours the row's edit field with a colour taken from a different library's resources.
		Celula_CelulaEditText_Default.getmEdit_Valor().setBackgroundColor ( context.getResources().getColor( br.com.talverel.libgps.R.color.azul_escuro ) ) ;
		
		// The listener is attached to three separate views so that a tap anywhere on the row
		// triggers the flow.
		Celula_CelulaEditText_Default.getTextTitulo().setOnClickListener ( new View.OnClickListener()
			{ @Override public void onClick(View v){ AbrirConfigTecladoFisico( mContext ); } } ) ;

		Celula_CelulaEditText_Default.getmTextSummary().setOnClickListener ( new View.OnClickListener()
			{ @Override public void onClick(View v){ AbrirConfigTecladoFisico( mContext ); } } ) ;

		Celula_CelulaEditText_Default.setOnClickListener ( new View.OnClickListener()
			{ @Override public void onClick(View v){ AbrirConfigTecladoFisico( mContext ); } } ) ;
		
		
		
		ll_container_da_popup_aqui.addView ( Celula_CelulaEditText_Default ) ;


		//*************************************************************************************************
		//*************************************************************************************************
		//* HID - APRENDIZAGEM DOS BOTOES DO CONTROLE REMOTO ( MAIS / MENOS / AUX / AUX2 )
		//*************************************************************************************************
		
		Celula_Grupo_Teclado_Bluetooth = new View_Celula_Titulo_Grupo ( context, Config, "APRENDIZAGEM DE BOTOES" ) ; 
		// Tapping this header does nothing.
		Celula_Grupo_Teclado_Bluetooth.setOnClickListener ( new View.OnClickListener(){ @Override  public void onClick(View v)  {	} } ) ;
		ll_container_da_popup_aqui.addView ( Celula_Grupo_Teclado_Bluetooth ) ;
		

		// The key record is held as a final local so the checkbox listener can change bConfigurado
		// in place. The change therefore lives in the temporary bean, not in the view.
		final TControleRemotoHidTeclaCfg regConfigTecHid_Mais  = getRegHidCfg ( EnumTeclaControleRoadBook.MAIS  ) ;
		ll_container_da_popup_aqui.addView ( Celula_TruxHID_Enable_Mais = new View_Celula_CheckBox(context, // 0
				Config, EnumConfigNivel.opCfgNivel_0, 
				EnumTipoProximoItem.opProx_Nivel_1, 
				"HID Botao Mais Habilitado", "", "",
					regConfigTecHid_Mais.bConfigurado, 
					new OnCelulaCheckListener() 
						{ 
						@Override public void onClickCheck( boolean bConfigurado )
							{
							// Only the enabled flag changes here. The learned keyCode and scanCode
							// stay, so re-checking shows the old key again.
							regConfigTecHid_Mais.bConfigurado = bConfigurado;
							Lista_Atualiza_Visibility_FromModoTrabalho() ;
							} 
						}
					) ) ;

		// Clicking opens the capture dialog for MAIS. The log line right after it records whether
		// capture became active.
		Celula_TruxHID_Mais = new View_Celula_Digita_Grande(context, Config, displaymetrics, EnumConfigNivel.opCfgNivel_0, 
					EnumTipoProximoItem.opProx_Nivel_0, 
					"HID Botao Mais", 
					"", 
					minX_largura_icone_quadrado, 0.4f, 
					"A999999999AAA" ,
					new OnCelulaClickComumListener() 
						{ 
						@Override public void onClick( int keyCode )
							{ 
							AbrirDialogAprendeTecla( EnumTeclaControleRoadBook.MAIS );
							Lg.LoggerCONTROL ( true, Log.DEBUG, 2, "HID_TECLA_DBG", "Depois abrir DialogAprendeTeclaControle estaCapturando=" + DialogAprendeTeclaControle.estaCapturando() );
							} 
						} 	) ;
		// Fills the value and summary text from the record. It must run after Celula_TruxHID_Mais
		// is assigned, because the refresh skips a null cell.
		RefreshSummaryHidTecla ( EnumTeclaControleRoadBook.MAIS ) ;
		
		ll_container_da_popup_aqui.addView ( Celula_TruxHID_Mais ) ;


		// MENOS repeats the MAIS pattern with its own bean record.
		final TControleRemotoHidTeclaCfg regConfigTecHid_Menos = getRegHidCfg( EnumTeclaControleRoadBook.MENOS );
		ll_container_da_popup_aqui.addView(Celula_TruxHID_Enable_Menos = new View_Celula_CheckBox(context, // 0
				Config, EnumConfigNivel.opCfgNivel_0, 
				EnumTipoProximoItem.opProx_Nivel_1,
				"HID Botao Menos Habilitado", "", "",
				regConfigTecHid_Menos.bConfigurado,
				new OnCelulaCheckListener() {
                    @Override
                    public void onClickCheck(boolean bConfigurado) {
                        regConfigTecHid_Menos.bConfigurado = bConfigurado;
                        Lista_Atualiza_Visibility_FromModoTrabalho();
                    }
                }
			));

		// Value row for MENOS. A click starts capture for MENOS only.
		Celula_TruxHID_Menos = new View_Celula_Digita_Grande(context, Config, displaymetrics, EnumConfigNivel.opCfgNivel_0,
				EnumTipoProximoItem.opProx_Nivel_0,
				"HID Botao Menos",
				"",
				minX_largura_icone_quadrado, 0.4f,
				"A999999999AAA",
				new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int keyCode) {
                        AbrirDialogAprendeTecla(EnumTeclaControleRoadBook.MENOS);
                        Lg.LoggerCONTROL(true, Log.DEBUG, 2, "HID_TECLA_DBG",
                                "Depois abrir DialogAprendeTeclaControle estaCapturando="
                                        + DialogAprendeTeclaControle.estaCapturando());
                    }
                }
		);
		// Runs after the cell exists, for the same reason as for MAIS.
		RefreshSummaryHidTecla(EnumTeclaControleRoadBook.MENOS);
		ll_container_da_popup_aqui.addView( Celula_TruxHID_Menos );

		// AUX repeats the same checkbox and value-row pair.
		final TControleRemotoHidTeclaCfg regConfigTecHid_Aux  = getRegHidCfg ( EnumTeclaControleRoadBook.AUX  ) ;
		ll_container_da_popup_aqui.addView ( Celula_TruxHID_Enable_Aux = new View_Celula_CheckBox(context, // 0
				Config, EnumConfigNivel.opCfgNivel_0, 
				EnumTipoProximoItem.opProx_Nivel_1, 
				"HID Botao Aux Habilitado", "", "",
					regConfigTecHid_Aux.bConfigurado, 
					new OnCelulaCheckListener() 
						{ 
						@Override public void onClickCheck( boolean bConfigurado )
							{
							regConfigTecHid_Aux.bConfigurado = bConfigurado;
							Lista_Atualiza_Visibility_FromModoTrabalho() ;
							}
						}
					) ) ;

		// Value row for AUX. A click starts capture for AUX.
		Celula_TruxHID_Aux = new View_Celula_Digita_Grande(context, Config, displaymetrics, EnumConfigNivel.opCfgNivel_0, 
				EnumTipoProximoItem.opProx_Nivel_0, 
				"HID Botao Aux", 
				"", 
				minX_largura_icone_quadrado, 0.4f, 
				"A999999999AAA",
				new OnCelulaClickComumListener() { @Override public void onClick( int keyCode ) { 
						
						AbrirDialogAprendeTecla( EnumTeclaControleRoadBook.AUX );
						Lg.LoggerCONTROL ( true, Log.DEBUG, 2, "HID_TECLA_DBG", "Depois abrir DialogAprendeTeclaControle estaCapturando=" + DialogAprendeTeclaControle.estaCapturando() );
					} } ) ;
		// Fills the AUX texts now that the cell exists.
		RefreshSummaryHidTecla ( EnumTeclaControleRoadBook.AUX ) ;			
		ll_container_da_popup_aqui.addView ( Celula_TruxHID_Aux ) ;

		// AUX2 is the last key pair; no AUX3 row is built here.
		final TControleRemotoHidTeclaCfg regConfigTecHid_Aux2  = getRegHidCfg ( EnumTeclaControleRoadBook.AUX2  ) ;
		ll_container_da_popup_aqui.addView ( Celula_TruxHID_Enable_Aux2 = new View_Celula_CheckBox(context, // 0
				Config, EnumConfigNivel.opCfgNivel_0, 
				EnumTipoProximoItem.opProx_Nivel_1, 
				"HID Botao Aux2 Habilitado", "", "", 
				regConfigTecHid_Aux2.bConfigurado, 
					new OnCelulaCheckListener() 
						{ 
						@Override public void onClickCheck( boolean bConfigurado )
							{
							regConfigTecHid_Aux2.bConfigurado = bConfigurado;
							Lista_Atualiza_Visibility_FromModoTrabalho() ;
							} 
						}
					) ) ;

		// Value row for AUX2. A click starts capture for AUX2.
		Celula_TruxHID_Aux2 = new View_Celula_Digita_Grande(context, Config, displaymetrics, EnumConfigNivel.opCfgNivel_0, 
				EnumTipoProximoItem.opProx_Nivel_0, 
				"HID Botao Aux2", 
				"", 
				minX_largura_icone_quadrado, 0.4f, 
				"A999999999AAA" ,
				new OnCelulaClickComumListener() { @Override public void onClick( int keyCode ) { 
						AbrirDialogAprendeTecla( EnumTeclaControleRoadBook.AUX2 );
						Lg.LoggerCONTROL ( true, Log.DEBUG, 2, "HID_TECLA_DBG", "Depois abrir DialogAprendeTeclaControle estaCapturando=" + DialogAprendeTeclaControle.estaCapturando() );
					} } ) ;
		// Fills the AUX2 texts now that the cell exists.
		RefreshSummaryHidTecla ( EnumTeclaControleRoadBook.AUX2 ) ;			
				
		ll_container_da_popup_aqui.addView ( Celula_TruxHID_Aux2 ) ;

		// The printer section exists only in production builds. RefreshExterno repeats this test
		// before refreshing it.
		if ( FlavorUtils.isSoftProducao() == true )
			{
			ll_container_da_popup_aqui.addView ( new View_Celula_Titulo_Grupo(context, Config, "BLUE C - IMPRESSORA") ) ;

			ll_container_da_popup_aqui.addView ( Celula_ImpressoraBlueEnable = new View_Celula_CheckBox ( context, // 0
					Config, EnumConfigNivel.opCfgNivel_0, 
					EnumTipoProximoItem.opProx_Nivel_1,
					"BLUE I Impressora", "", "", configBeanTemp.isbBlue_I_On(),
							new OnCelulaCheckListener() 
								{ 
								@Override 
								public void onClickCheck( boolean bChecked )
									{
									configBeanTemp.setbBlue_I_On( bChecked );
									Lista_Atualiza_Visibility_FromModoTrabalho() ;
									RefreshSummaryBlue_I_Impressora();
									if ( isBlue_I_NAO_Selecionado()==true && bChecked==true )
										DialogPopupBlueDeviceList( EnumComandoConfigListener.CTE_CMD_FINALIZA_SELETOR_IMPRESSORA_BLUETOOTH_I ) ;
									else
										listenerExterno.OnComando( EnumComandoConfigListener.CTE_CMD_RESTARTA_BLUE_DEVICES, null ) ;
									} 
								}
							) ) ;
			
			// Placeholder replaced by RefreshSummaryBlue_I_Impressora before the row is added.
			Celula_Blue_Nome_I_Impressora = new View_Celula_Titulo_Summary(context, Config, EnumConfigNivel.opCfgNivel_1,
					EnumTipoProximoItem.opProx_Grupo_Cabec, "BlueTooth Impressora I:", "xxx", null ) ;
						
			// Clicking highlights the row and reopens the printer picker. Unlike the other summary
			// rows, this one is not registered with ConfigVisibleUtils.
			Celula_Blue_Nome_I_Impressora.setListener(new OnCelulaClickComumListener() { @Override  public void onClick( int keyCode ){
						LinearLayoutAlterado( Celula_Blue_Nome_I_Impressora.getLinearMain() );
						DialogPopupBlueDeviceList( EnumComandoConfigListener.CTE_CMD_FINALIZA_SELETOR_IMPRESSORA_BLUETOOTH_I ) ;
					} } );
			RefreshSummaryBlue_I_Impressora(); // RE-FORCE - Need set the right value
			ll_container_da_popup_aqui.addView ( Celula_Blue_Nome_I_Impressora ) ;
			}
		
		// Final visibility pass, run after every row exists. The dependents pass dereferences the
		// A enable row, and for non-Trux builds the B and box rows too.
		Lista_Atualiza_Visibility_FromModoTrabalho() ;
		}

	//*************************************************************************************************************************************************************************
	//*************************************************************************************************************************************************************************
	//*************************************************************************************************************************************************************************
	public void DialogPopupBlueDeviceList ( final EnumComandoConfigListener parComandExterno )
		{
		final PopupBlueDeviceList lista = new PopupBlueDeviceList();

		lista.AbrirListaDeviceParaConectar ( mContext, new OnPopupBlueDeviceListListener() 
			{
			@Override public void onOkSelectedDevice( String parItem, String parEndereco )
				{
				TRegBlueID deviceBlue = new TRegBlueID() ;
				deviceBlue.setStrDeviceName(parItem);

				int flagx = -1 ;
				// The address is stored through a setter that also takes a tag string and a flag
				// of -1, passed exactly as written.
				deviceBlue.setStrDeviceAdress( "onOkSelectedDevice", flagx, parEndereco ); 
				listenerExterno.OnComando( parComandExterno, deviceBlue );
				}
			
			@Override public void onBotaoSair() { }
			});
		}

	//*************************************************************************************************************************************************************************
	// ACESSO RAPIDO A CONFIGURACOES DO ANDROID 
	//*************************************************************************************************************************************************************************
	private static void AbrirConfigTecladoFisico( final Context parContext )
		{
		Dlgs.ShowAviso( 
				parContext, 
				"IMPORTANTE : alguns modelos de ANDROID reconhecem alguns modelos de controle remoto como TECLADO e neste caso NAO mostram o TECLADO VIRTUAL interno da tela do Tablet/Celular." + 
				"\n" +
				"Entao na proxima tela que vai aparecer CONFIGURE a opcao para SEMPRE ABRIR o TECLADO VIRTUAL mesmo que exista teclado fisico conecactado" +
				"\n" +
				"Depois clique no retangulo azul a direita pra CONFIRMAR que o teclado virtual aparece",
				new OnOkDialogListener(){@Override public void onOk(){ AbrirConfigTecladoFisico_REAL( parContext ); }}
				 ) ;
		}
	//*************************************************************************************************************************************************************************
	// Tenta abrir teclado fisico, senao metodos de entrada, senao as configuracoes gerais
	//*************************************************************************************************************************************************************************
	private static void AbrirConfigTecladoFisico_REAL( Context context ) 
		{
		try
			{ 
			Intent intent = new Intent(android.provider.Settings.ACTION_HARD_KEYBOARD_SETTINGS); 
			intent.addFlags ( Intent.FLAG_ACTIVITY_NEW_TASK ); context.startActivity( intent ); 
			return;
			}
		catch ( Throwable ex ){}

		try
			{ 
			Intent intent = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS); 
			intent.addFlags ( Intent.FLAG_ACTIVITY_NEW_TASK ); context.startActivity( intent ); 
			return;
			}
		catch ( Throwable ex ){}

		try
			{ 
			Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS); 
			intent.addFlags ( Intent.FLAG_ACTIVITY_NEW_TASK ); context.startActivity( intent ); 
			return;
			}
		catch ( Throwable ex ){}
		}

	//*************************************************************************************************************************************************************************
	// NUMERO DE SERIE DO TRUX 
	//*************************************************************************************************************************************************************************
	private void DialogTruxNS( Context context, DisplayMetrics displaymetrics )
		{
		new Popup_Config_Editor_Utils ( mContext, displaymetrics, etdCustomConfig, 
				"CODIGO SENHA ( 6 DIGITOS )",
				0,
				"999999",
				new OnCelulaClickComumListener() { @Override public void onClick( int parUsuarioDigitouEsteValor )
						{
						int valor = TruxDecoderNS.unparseCodeToTruxNS( parUsuarioDigitouEsteValor );
						if ( valor == -1 )
							{
							Dlgs.ShowErro("Por gentileza digite neste campo o CODIGO SENHA de 6 digitos que foi entregue junto com o TRUX.\nCaso nao encontre a etiqueta com o codigo procurar a equipe tecnica do TRUX !") ;
							valor = 0 ;
							} 
						configBeanTemp.setiTruxNs( valor );
						Celula_TruxNS_Value.getmText_Valor().setText( "" + configBeanTemp.getiTruxNs() ) ;
						} } 
				) ;
		}


	//*************************************************************************************************************************************************************************
	//*************************************************************************************************************************************************************************
	//*************************************************************************************************************************************************************************
	public void RefreshExterno()
		{
		RefreshSummaryBluePiloto_A_Blue_A();
		if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() == false )
			{
			RefreshSummaryBluePiloto_B_Blue_C();
			RefreshSummaryBlue_B();
			}
		if ( FlavorUtils.isSoftProducao() == true )
			RefreshSummaryBlue_I_Impressora();
		listenerExterno.OnComando( EnumComandoConfigListener.CTE_CMD_RESTARTA_BLUE_DEVICES, null );
		}
	
	//*************************************************************************************************************************************************************************
	public void RefreshSummaryBluePiloto_B_Blue_C()
		{
		Celula_BlueDeviceDroidPiloto_B.getSummaryText().setText( 
				(configBeanTemp.isbBlue_C_On() == true )
					? ( isBlue_C_NAO_Selecionado() == true )
						? "Clique Aqui\nPara selecionar" 
						: configBeanTemp.getStrBlue_C_DeviceName()
					: "Desabilitado" ) ;
		}

	//*************************************************************************************************************************************************************************
	private void SalvaTeclaHidCfg( EnumTeclaControleRoadBook quem, int keyCode, int ScanCode, String nomeSeQueThread_Funcao ) 
		{
		try
			{
			// IMPORTANTE : NUNCA TEM QUE 'SALVAR' AQUI - APENAS COLOCAR NO OBJETINHO DO BEAN DE AGUARDANDO SALVAR NO DISCO
			TControleRemotoHidTeclaCfg regHidCfg = getRegHidCfg( quem ) ;
			if ( regHidCfg == null ) 
				return ;
			
			regHidCfg.iKeyCode  = keyCode;
			regHidCfg.iScanCode = ScanCode;
			regHidCfg.strNome   = HidNomeBonitoFromKeyScan( keyCode, ScanCode ); 
			regHidCfg.bConfigurado = true;
			
			Lg.LoggerCONTROL( true, Log.DEBUG, 2, "HID_TECLA_DBG", "SalvaTeclaHidCfg func=" + quem + " nomeBonito=" + regHidCfg.strNome + " keyCode=" + keyCode + " scanCode=" + ScanCode ) ;
			}
		catch ( Throwable ex )
			{
			ex.printStackTrace() ; 
			}
	}

	//*************************************************************************************************************************************
	// Registro HID do bean temporario para cada botao ( default: MAIS )
	//*************************************************************************************************************************************
	private TControleRemotoHidTeclaCfg getRegHidCfg(EnumTeclaControleRoadBook func) {
		if (func == null)
			return null;
		try {
			switch (func) {
				case MAIS:
					return configBeanTemp.getRegHidCfg_BotMais();
				case MENOS:
					return configBeanTemp.getRegHidCfg_BotMenos();
				case AUX:
					return configBeanTemp.getRegHidCfg_BotAux();
				case AUX2:
					return configBeanTemp.getRegHidCfg_BotAux2();
				case AUX3:
					return configBeanTemp.getRegHidCfg_BotAux3();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return configBeanTemp.getRegHidCfg_BotMais();
	}
	//*************************************************************************************************************************************	
	// UTIL
	//*************************************************************************************************************************************
	private String GetTextoBonitoHidTecla(EnumTeclaControleRoadBook func) {
		try {
			TControleRemotoHidTeclaCfg reg = getRegHidCfg(func);
			if (reg == null)
				return "---";
			if (!reg.bConfigurado)
				return "CLIQUE";
			return HidNomeBonitoFromKeyScan(reg.iKeyCode, reg.iScanCode);
		} catch (Throwable e) {
			return "ERRO";
		}
	}

	//*************************************************************************************************************************************
	// UTIL
	//*************************************************************************************************************************************
	private String GetTextoDebugHidTecla(EnumTeclaControleRoadBook func) {
		try {
			TControleRemotoHidTeclaCfg reg = getRegHidCfg(func);
			if (reg == null)
				return "HID " + func.name() + " NÃO CONFIG";
			if (!reg.bConfigurado)
				return "Clique para aprender a tecla HID " + func.name();
			return HidDescricaoFromKeyScan(func, reg.iKeyCode, reg.iScanCode);
		} catch (Throwable e) {
			return "HID " + func.name() + " ERRO";
		}
	}

	//*************************************************************************************************************************************
	// Atualiza valor e summary da celula HID do botao
	//*************************************************************************************************************************************
	private void RefreshSummaryHidTecla(EnumTeclaControleRoadBook func) {
		if (func == null) return;

		try {
			String txtValor = GetTextoBonitoHidTecla(func);
			String txtDebug = GetTextoDebugHidTecla(func);

			switch (func) {
				case MAIS:
					if (Celula_TruxHID_Mais != null) {
						if (Celula_TruxHID_Mais.getmText_Valor() != null)
							Celula_TruxHID_Mais.getmText_Valor().setText(txtValor);
						if (Celula_TruxHID_Mais.getmTextSummary() != null)
							Celula_TruxHID_Mais.getmTextSummary().setText(txtDebug);
					}
					break;
				case MENOS:
					if (Celula_TruxHID_Menos != null) {
						if (Celula_TruxHID_Menos.getmText_Valor() != null)
							Celula_TruxHID_Menos.getmText_Valor().setText(txtValor);
						if (Celula_TruxHID_Menos.getmTextSummary() != null)
							Celula_TruxHID_Menos.getmTextSummary().setText(txtDebug);
					}
					break;
				case AUX:
					if (Celula_TruxHID_Aux != null) {
						if (Celula_TruxHID_Aux.getmText_Valor() != null)
							Celula_TruxHID_Aux.getmText_Valor().setText(txtValor);
						if (Celula_TruxHID_Aux.getmTextSummary() != null)
							Celula_TruxHID_Aux.getmTextSummary().setText(txtDebug);
					}
					break;
				case AUX2:
					if (Celula_TruxHID_Aux2 != null) {
						if (Celula_TruxHID_Aux2.getmText_Valor() != null)
							Celula_TruxHID_Aux2.getmText_Valor().setText(txtValor);
						if (Celula_TruxHID_Aux2.getmTextSummary() != null)
							Celula_TruxHID_Aux2.getmTextSummary().setText(txtDebug);
					}
					break;
				case AUX3:
					if (Celula_TruxHID_Aux3 != null) {
						if (Celula_TruxHID_Aux3.getmText_Valor() != null)
							Celula_TruxHID_Aux3.getmText_Valor().setText(txtValor);
						if (Celula_TruxHID_Aux3.getmTextSummary() != null)
							Celula_TruxHID_Aux3.getmTextSummary().setText(txtDebug);
					}
					break;
			}
			Lg.LoggerCONTROL(true, Log.DEBUG, 2, "HID_TECLA_DBG",
					"RefreshSummaryHidTecla func=" + func + " bonito=" + txtValor +
							" debug=" + txtDebug);

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	//*************************************************************************************************************************************
	// UTIL
	//*************************************************************************************************************************************
	private String GetTextoResumoHidTecla(EnumTeclaControleRoadBook func) {
		try {
			TControleRemotoHidTeclaCfg reg = getRegHidCfg(func);
			if (reg == null)
				return "NÃO CONFIG";
			if (!reg.bConfigurado)
				return "CLIQUE";

			String nome = reg.strNome;
			if (nome == null || nome.trim().length() == 0)
				nome = "KEY=" + reg.iKeyCode;

			return nome + " K=" + reg.iKeyCode + " S=" + reg.iScanCode;
		} catch (Throwable e) {
			return "ERRO";
		}
	}

	//*************************************************************************************************************************************	
	// Nome curto da tecla a partir do keyCode
	//*************************************************************************************************************************************	
	private 			static String HidNomeBonitoFromKeyScan(int keyCode, int scanCode) 
		{
		try
			{
			switch (keyCode) 
				{
				case KeyEvent.KEYCODE_SPACE:
					return "SPACE";
				case KeyEvent.KEYCODE_TAB:
					return "TAB";
				case KeyEvent.KEYCODE_ENTER:
					return "ENTER";
				case KeyEvent.KEYCODE_BACK:
					return "BACK";
				case KeyEvent.KEYCODE_ESCAPE:
					return "ESCAPE";
				case KeyEvent.KEYCODE_DPAD_UP:
					return "DPAD_UP";
				case KeyEvent.KEYCODE_DPAD_DOWN:
					return "DPAD_DOWN";
				case KeyEvent.KEYCODE_DPAD_LEFT:
					return "DPAD_LEFT";
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					return "DPAD_RIGHT";
				case KeyEvent.KEYCODE_DPAD_CENTER:
					return "DPAD_CENTER";
				case KeyEvent.KEYCODE_VOLUME_UP:
					return "VOLUME_UP";
				case KeyEvent.KEYCODE_VOLUME_DOWN:
					return "VOLUME_DOWN";
				case KeyEvent.KEYCODE_MEDIA_NEXT:
					return "TRACK_NEXT";
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
					return "TRACK_PREVIOUS";
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
					return "PLAY_PAUSE";
				case KeyEvent.KEYCODE_MEDIA_PLAY:
					return "MEDIA_PLAY";
				case KeyEvent.KEYCODE_MEDIA_PAUSE:
					return "MEDIA_PAUSE";
				case KeyEvent.KEYCODE_MEDIA_STOP:
					return "MEDIA_STOP";
				case KeyEvent.KEYCODE_VOLUME_MUTE:
					return "VOLUME_MUTE";
			}

			String nome = KeyEvent.keyCodeToString(keyCode);

			if (nome == null || nome.length() == 0)
				return "KEY_" + keyCode;

			if (nome.startsWith("KEYCODE_"))
				nome = nome.substring("KEYCODE_".length());

			return nome;

		} catch (Throwable e) {
			return "KEY_ERRO";
		}
	}

	//*************************************************************************************************************************************	
	// Descricao completa: botao, nome da tecla, keyCode e scanCode
	//*************************************************************************************************************************************	
	private static String HidDescricaoFromKeyScan(EnumTeclaControleRoadBook func, int keyCode, int scanCode)
		{
		try
			{
			String nome = HidNomeBonitoFromKeyScan(keyCode, scanCode);
			return "HID " + func.name() + " = " + nome + " / keyCode=" + keyCode + " / scanCode=" + scanCode;
			}
		catch (Throwable e)
			{
			return "HID ERRO";
			}
		}

	//*************************************************************************************************************************************	
	// Abre o dialogo que captura a proxima tecla HID para o botao
	//*************************************************************************************************************************************	
	private void AbrirDialogAprendeTecla(EnumTeclaControleRoadBook func)
		{
		try
			{
			DialogAprendeTeclaControle.abrir((MainActivity) mContext, func, new DialogAprendeTeclaControle.OnTeclaAprendidaListener()
				{
				@Override public void onTeclaAprendida(EnumTeclaControleRoadBook funcAprendida, int keyCode, int scanCode, String nome)
					{
					try
						{
						SalvaTeclaHidCfg(funcAprendida, keyCode, scanCode, nome);
						RefreshSummaryHidTecla(funcAprendida);
						}
					catch (Throwable ex)
						{
						ex.printStackTrace();
						}
					}

				@Override public void onCancelado() { }
				});
			}
		catch (Throwable ex)
			{
			ex.printStackTrace();
			}
		}

	//*************************************************************************************************************************************	
	//*************************************************************************************************************************************	
	//*************************************************************************************************************************************	
	public void RefreshSummaryBlue_B()
		{
		Celula_BlueDeviceSensorBlue.getSummaryText().setText( 
				(configBeanTemp.isbBlue_B_Box_On() == true )
					? ( isBlue_B_NAO_Selecionado() == true )
						? "Clique Aqui\nPara selecionar" 
						: configBeanTemp.getStrBlue_B_DeviceName()
					: "Desabilitado" ) ;
		}	
	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	public void RefreshSummaryBluePiloto_A_Blue_A()
		{
		Celula_BlueDeviceDroidPiloto_A.getSummaryText().setText( 
				(configBeanTemp.isbBlue_A_On() == true )
					? ( isBlue_A_NAO_Selecionado() == true )
						? "Clique Aqui\nPara selecionar" 
						: configBeanTemp.getStrBlue_A_DeviceName()
					: "Desabilitado" ) ;
		}	
	
	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	public void RefreshSummaryBlue_I_Impressora()
		{
		Celula_Blue_Nome_I_Impressora.getSummaryText().setText( 
				(configBeanTemp.isbBlue_I_On() == true )
					? ( isBlue_I_NAO_Selecionado() == true )
						? "Clique Aqui\nPara selecionar" 
						: configBeanTemp.getStrBlue_I_DeviceName()
					: "Desabilitado" ) ;
		}	
	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	private boolean isBlue_A_NAO_Selecionado()
		{
		return ( StringUtilTotem.StringVazia( configBeanTemp.getStrBlue_A_DeviceName()    ) || 
				 StringUtilTotem.StringVazia( configBeanTemp.getStrBlue_A_DeviceAdress()   ) ) ;
		}
	
	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	private boolean isBlue_B_NAO_Selecionado()
		{
		return ( StringUtilTotem.StringVazia( configBeanTemp.getStrBlue_B_DeviceName()    ) || 
				 StringUtilTotem.StringVazia( configBeanTemp.getStrBlue_B_DeviceAdress()   ) ) ;
		}

	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	private boolean isBlue_C_NAO_Selecionado()
		{
		return ( StringUtilTotem.StringVazia( configBeanTemp.getStrBlue_C_DeviceName()    ) || 
				 StringUtilTotem.StringVazia( configBeanTemp.getStrBlue_C_DeviceAdress()   ) ) ;
		}	

	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	private boolean isBlue_I_NAO_Selecionado()
		{
		return ( StringUtilTotem.StringVazia( configBeanTemp.getStrBlue_I_DeviceName()    ) || 
				 StringUtilTotem.StringVazia( configBeanTemp.getStrBlue_I_DeviceAdress()   ) ) ;
		}	
		
	//**************************************************************************************************************************************************************************
	//**************************************************************************************************************************************************************************
	//**************************************************************************************************************************************************************************
	//**************************************************************************************************************************************************************************
	public void show() 
		{
		popupWindow.setFocusable ( true );
		popupWindow.getContentView().setFocusableInTouchMode ( true );
		popupWindow.getContentView().setOnKeyListener( new View.OnKeyListener() 
			{
			@Override public boolean onKey ( View v, int keyCode, KeyEvent event )
				{
				try
					{
					// Logs every event with its name, codes, repeat count and action. The null
					// checks let a missing event log as -1 or "NULL" instead of throwing.
					Lg.LoggerCONTROL(
							true,
							Log.DEBUG,
							2,
							"HID_TECLA_DBG",
							"Popup_Config_Bluetooth.onKey capturando=" + DialogAprendeTeclaControle.estaCapturando() +
									" / tecla=" + HidKeyNameBonito( event ) +
									" / keyCode=" + keyCode +
									" / scan=" + ( event != null ? event.getScanCode() : -1 ) +
									" / repeat=" + ( event != null ? event.getRepeatCount() : -1 ) +
									" / action=" + ( event != null ? HidActionName( event.getAction() ) : "NULL" ) ) ;

					// Enquanto o dialogo de aprendizagem estiver aberto, a tecla vai para ele
					if ( DialogAprendeTeclaControle.estaCapturando() == true )
						{
						Lg.LoggerCONTROL( true, Log.DEBUG, 2, "HID_TECLA_DBG", "Popup_Config_Bluetooth.onKey VAI CAPTURAR HID NO DIALOG" ) ;
						return DialogAprendeTeclaControle.trataKeyEventCaptura( event ) ;
						}

					if ( keyCode == KeyEvent.KEYCODE_BACK &&
						 event != null &&
						 event.getRepeatCount() == 0 &&
						 event.getAction() == KeyEvent.ACTION_DOWN )
						{
						Som.PlayEvento( EnumTipoTeclado.opTecCancelar ) ;
						popupWindow.dismiss() ;
						return true ;
						}
					}
				catch ( Throwable ex )
					{
					// A failure inside the handler is only logged; the event then falls through to
					// return false.
					Lg.LoggerCONTROL(
							true,
							Log.INFO,
							2,
							"HID_TECLA_DBG",
							"Popup_Config_Bluetooth.onKey ERRO " + ex.toString() ) ;
					}

				return false ;
				}
			} );
		
		popupWindow.showAtLocation ( popUpLayout, Gravity.NO_GRAVITY, 0, 0);
		// Focus is requested after showing so that the content view, which carries the key
		// listener, receives key events.
		popupWindow.getContentView().requestFocus() ;
		}

	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	private View inflate ( int layout, int idx_raiz ) 
		{
		ViewGroup viewRoot = null ;	
		return inflater.inflate ( layout, viewRoot ) ;
		}

	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	//*************************************************************************************************************************************
	public void LinearLayoutAlterado ( LinearLayout layoutClicado )
		{
		if ( LinearLayoutUltimoClicado != null )
			LinearLayoutUltimoClicado.setBackgroundColor( Config.getCorFundo_Default() );

		layoutClicado.setBackgroundColor( Config.getCorFundo_UltimoAlterado() );
		LinearLayoutUltimoClicado = layoutClicado ;
		}
	
	
	//*************************************************************************************************************************************
	// UTIL
	//*************************************************************************************************************************************
	private static String HidKeyNameBonito(final KeyEvent keyEvent)
		{
		try
			{
			if (keyEvent == null)
				return "NULL";

			int keyCode = keyEvent.getKeyCode();

			switch (keyCode)
				{
				case KeyEvent.KEYCODE_DPAD_UP:
					return "DPAD_UP";

				case KeyEvent.KEYCODE_DPAD_DOWN:
					return "DPAD_DOWN";

				case KeyEvent.KEYCODE_DPAD_LEFT:
					return "DPAD_LEFT";

				case KeyEvent.KEYCODE_DPAD_RIGHT:
					return "DPAD_RIGHT";

				case KeyEvent.KEYCODE_DPAD_CENTER:
					return "DPAD_CENTER";

				case KeyEvent.KEYCODE_VOLUME_UP:
					return "VOLUME_UP";

				case KeyEvent.KEYCODE_VOLUME_DOWN:
					return "VOLUME_DOWN";

				case KeyEvent.KEYCODE_BACK:
					return "BACK";

				case KeyEvent.KEYCODE_ENTER:
					return "ENTER";

				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
					return "MEDIA_PLAY_PAUSE";

				case KeyEvent.KEYCODE_MEDIA_NEXT:
					return "TRACK_NEXT";

				case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
					return "TRACK_PREVIOUS";

				default:
					{
					String nome = KeyEvent.keyCodeToString( keyCode );

					if (nome == null)
						return "KEY_" + keyCode;

					if (nome.startsWith("KEYCODE_"))
						nome = nome.substring("KEYCODE_".length());

					int uni = keyEvent.getUnicodeChar();

					if (uni > 0)
						return nome + " / '" + (char) uni + "'";

					return nome;
					}
				}
			}
		catch ( Throwable ex )
			{
			return "KEY_ERRO";
			}
		}

	//*************************************************************************************************************************************
	// UTIL
	//*************************************************************************************************************************************
	private static String HidActionName(int action)
		{
		try
			{
			switch (action)
				{
				case KeyEvent.ACTION_DOWN:
					return "DOWN";

				case KeyEvent.ACTION_UP:
					return "UP";

				case KeyEvent.ACTION_MULTIPLE:
					return "MULTIPLE";
				}

			return "ACTION_" + action;
			}
		catch (Throwable ex)
			{
			return "ACTION_ERRO";
			}
		}

	//**************************************************************************************************************************************************************************
	//**************************************************************************************************************************************************************************
	//**************************************************************************************************************************************************************************
	public void Lista_Atualiza_Visibility_FromModoTrabalho()
		{
		// 1 - Todos VISIVEIS
		CfgVis.Lista_HodomGPS_Tudo_Visivel() ;
		// 2 - Os dependentes ocultados
		Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO() ;

		// 3 - De acordo com MODO de TRABALHO
		CfgVis.Lista_HodomGPS_Gone_Por_ModoTRabalho() ;
		// Last pass, delegated to ConfigVisibleUtils with no arguments, so it works only from the
		// list and bean it was built with.
		CfgVis.Lista_Atualiza_Visibility_MenusTipoTela() ;
		}

	//**************************************************************************************************************************************************************************
	private void Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO()
		{
		// B reuses the dependent name string used for A.
		CfgVis.Lista_Atualiza_Dependentes( Celula_DroidPiloto_A_Enable.getLinearMain(),  "Celula_DroidPilotoEnable", configBeanTemp.isbBlue_A_On () ) ;

		if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() == false )
			CfgVis.Lista_Atualiza_Dependentes( Celula_DroidPiloto_B_Enable.getLinearMain(),  "Celula_DroidPilotoEnable", configBeanTemp.isbBlue_C_On () ) ;
		
		// The null checks cover calls made before these rows are built, for example from checkbox
		// listeners that fire during construction.
		if ( Celula_TruxBlueEnable != null && Celula_TruxNS_Value != null )
			{
			boolean bArMarcado = Celula_TruxBlueEnable.isCheckBoxChecked() ;
			if ( bArMarcado == true )
				Celula_TruxNS_Value.setVisibility( View.VISIBLE );
			else
				Celula_TruxNS_Value.setVisibility( View.GONE );
			}
		
		if ( Celula_TruxHID_Enable_Mais != null && Celula_TruxHID_Mais != null )
			{
			boolean bArMarcado = Celula_TruxHID_Enable_Mais.isCheckBoxChecked() ;
			if ( bArMarcado == true )
				Celula_TruxHID_Mais.setVisibility( View.VISIBLE );
			else
				Celula_TruxHID_Mais.setVisibility( View.GONE );
			}

		if ( Celula_TruxHID_Enable_Menos != null && Celula_TruxHID_Menos != null )
			{
			boolean bArMarcado = Celula_TruxHID_Enable_Menos.isCheckBoxChecked() ;
			if ( bArMarcado == true )
				Celula_TruxHID_Menos.setVisibility( View.VISIBLE );
			else
				Celula_TruxHID_Menos.setVisibility( View.GONE );
			}

		if ( Celula_TruxHID_Enable_Aux != null && Celula_TruxHID_Aux != null )
			{
			boolean bArMarcado = Celula_TruxHID_Enable_Aux.isCheckBoxChecked() ;
			if ( bArMarcado == true )
				Celula_TruxHID_Aux.setVisibility( View.VISIBLE );
			else
				Celula_TruxHID_Aux.setVisibility( View.GONE );
			}

		if ( Celula_TruxHID_Enable_Aux2 != null && Celula_TruxHID_Aux2 != null )
			{
			boolean bArMarcado = Celula_TruxHID_Enable_Aux2.isCheckBoxChecked() ;
			if ( bArMarcado == true )
				Celula_TruxHID_Aux2.setVisibility( View.VISIBLE );
			else
				Celula_TruxHID_Aux2.setVisibility( View.GONE );
			}

		if ( Celula_TruxHID_Enable_Aux3 != null && Celula_TruxHID_Aux3 != null )
			{
			boolean bArMarcado = Celula_TruxHID_Enable_Aux3.isCheckBoxChecked() ;
			if ( bArMarcado == true )
				Celula_TruxHID_Aux3.setVisibility( View.VISIBLE );
			else
				Celula_TruxHID_Aux3.setVisibility( View.GONE );
			}

		
		// The box dependency is applied last, and only when its row was built.
		if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() == false )
			CfgVis.Lista_Atualiza_Dependentes( Celula_SensorBlueEnable.getLinearMain(),  "Celula_SensorBlueEnable", configBeanTemp.isbBlue_B_Box_On() ) ;
		}	
	//**************************************************************************************************************************************************************************
	//**************************************************************************************************************************************************************************
	//**************************************************************************************************************************************************************************
	}
