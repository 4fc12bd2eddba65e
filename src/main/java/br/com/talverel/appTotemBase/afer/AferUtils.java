/*
 * Calibrates distance readings from the vehicle odometer, the GPS and two sensor channels against
 * a typed planilha km value. Each reading becomes either a correction factor or an integer W
 * value. Each instance keeps the km values typed in one session: the constructor seeds the GPS and
 * sensor km and clears the planilha value. DialogoDigitaValor_Km stores a typed km through
 * setKmDigitado and, when asked, calls CalculaAfericao, which reads the stored values and returns
 * a range-checked result or CTE_AFER_INVALIDA. Results are saved by
 * SalvaAfericaoEmConfigBeanTrueSeOk into Model preferences or MainActivity.mHodomControl, and
 * ColocaWNoEditor reads them back for display.
 */
package br.com.talverel.appTotemBase.afer;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.TextView;

import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.constante.CteNavTotem;
import br.com.talverel.appTotemBase.constante.EnumEditorOuEdiWaitID;
import br.com.talverel.appTotemBase.constante.EnumTipoRangeAfer;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.hodom.bean.EnumTipoCalculoSensorNaoAtivo;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libEditorGenerico.EnumEditorCancelOrigem;
import br.com.talverel.libEditorGenerico.EnumEditorFuncEspecial;
import br.com.talverel.libEditorGenerico.EnumTeclaEditor;
import br.com.talverel.libEditorGenerico.EnumTipoEdicaoCustom;
import br.com.talverel.libEditorGenerico.OnDlgEdtCustomListener;
import br.com.talverel.libEditorGenerico.TRegEditorCfg;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.packBean.EnumOrigemBotaoClick;

public class AferUtils {
	
	/**
	 * Sentinel for "no result". It lies above both the factor range (0.2 to 5.0) and the W range
	 * (500 to 20000), so isFatorRangeOk rejects it under either range type.
	 */
	public static final double CTE_AFER_INVALIDA 				= 999999.000000;
	/**
	 * Inclusive upper bound for values checked under the non-W range type; CTE_DOUBLE_FATOR_MINIMO
	 * below is the inclusive lower bound.
	 */
	public static final double CTE_DOUBLE_FATOR_MAXIMO 			= 5.0;
	public static final double CTE_DOUBLE_FATOR_MINIMO 			= 0.2;
	/**
	 * Inclusive lower bound for integer W values; the upper bound comes from
	 * getCTE_DOUBLE_W_MAXIMO.
	 */
	public static final double CTE_DOUBLE_W_MINIMO 			= 500.0;
	

	
	
	public static final String CTE_STR_KM_VAZIO 				= "?";
	public static final String CTE_STR_FATOR_ERRO 				= "";

	private Context mContext;
	private DisplayMetrics mDisplayMetrics;
	/**
	 * Listener given to the constructor. Only the cancel paths of the km editor report to it;
	 * results go to the listener passed to each dialog call.
	 */
	private OnAferUtilsListener listenerExternoAferUtil;

	/**
	 * Single editor shared by every prompt. It is created on first use by
	 * EditorCustomCriaSePrecisa and released by DestroiTotem.
	 */
	private DlgEdtCustom etdCustomAferir = null;

	/**
	 * Km type whose stored value is offered as the starting value when the planilha km is still
	 * zero.
	 */
	private EnumKmDigitadoNoAfer mOpTipoEnumKmDigitadoNoAfer;
	
	/**
	 * Typed km values, one per EnumKmDigitadoNoAfer case. Zero means not yet typed, and
	 * CalculaAfericao treats it as missing data.
	 */
	private int iKm_Planilha = 0;
	private int iKm_GPS;
	private int iKm_Veiculo = 0;
	private int iKm_SensorBlue;
	/**
	 * Sensor inputs fixed at construction and read only by the sensor W formula in
	 * CalculaAfericao.
	 */
	private double dMetrosFromPulAcuSensorBlue;
	private int iW_Atual_SensorBlue;
	/**
	 * Set by setKmDigitado for a planilha entry, even when the typed value is zero; nothing in
	 * this class clears it again.
	 */
	private boolean bDigitouHodomPlanilha;
	
	public AferUtils(Context parContext, DisplayMetrics pDisplayMetrics,
			int parKm_GPS, int parKm_SensorBlue, double parMetrosFromPulAcuSensorBlue, int parW_Atual_SensorBlue, EnumKmDigitadoNoAfer parTipoKmDigitadoNoAfer, OnAferUtilsListener parListenerExterno) {
		super();
		mContext = parContext;
		mDisplayMetrics = pDisplayMetrics;
		listenerExternoAferUtil = parListenerExterno;
		mOpTipoEnumKmDigitadoNoAfer = parTipoKmDigitadoNoAfer;
		
		dMetrosFromPulAcuSensorBlue = parMetrosFromPulAcuSensorBlue;
		
		iKm_GPS = parKm_GPS;
		iKm_SensorBlue = parKm_SensorBlue;
		iW_Atual_SensorBlue = parW_Atual_SensorBlue;
		bDigitouHodomPlanilha = false;
		// Starts the session with the planilha km at zero, so no calibration can be computed until
		// it is typed.
		IniciaSessao() ;
	}
	
	/**
	 * Saves first, then refreshes the view. The view shows the value read back from preferences,
	 * not parValorAAfer, and is emptied when the save was rejected.
	 */
	public boolean SalvaEColocaNoEditor(EnumTipoAfer parOpTipoAfer , double parValorAAfer, AutoSizeTextView EdtAFER ) {
		boolean bSalvou = SalvaAfericaoEmConfigBeanTrueSeOk( parOpTipoAfer , parValorAAfer) ;
		ColocaWNoEditor(bSalvou, parOpTipoAfer, EdtAFER );
		return bSalvou;
	}
	
	public void ColocaWNoEditor(boolean bSalvou, EnumTipoAfer parOpTipoAfer, TextView EdtAFER ) {
		String sFatorDisplay; 
		double dFatorDisplay;
		
		// A null view is allowed and simply skips the display update.
		if ( EdtAFER == null) return; 
		try {
			switch ( parOpTipoAfer ) {
			case CTE_AFER_KM_VEICULO:
			    // Factor types are shown after LimitaCasasAfer; sensor types are cast to int, so W
			    // appears with no decimals.
			    dFatorDisplay = BuscaAfericaoEmConfigBean (parOpTipoAfer) ;
			    dFatorDisplay = FormataNavTotem.LimitaCasasAfer( dFatorDisplay 	) ;
			    if (bSalvou) EdtAFER.setText( "" + dFatorDisplay ); else  EdtAFER.setText(  ""  ) ;
			    break;

			case CTE_AFER_KM_SENSORBLUE_A:
				int iWDispley = (int) BuscaAfericaoEmConfigBean (parOpTipoAfer) ;
			    if (bSalvou) EdtAFER.setText( "" + iWDispley ); else  EdtAFER.setText(  ""  ) ;
			    break;

			case CTE_AFER_KM_SENSORBLUE_B:
			    iWDispley = (int) BuscaAfericaoEmConfigBean (parOpTipoAfer) ;
			    if (bSalvou) EdtAFER.setText( "" + iWDispley ); else  EdtAFER.setText(  ""  ) ;
			    break;

			case CTE_AFER_KM_GPS:
			    dFatorDisplay = BuscaAfericaoEmConfigBean (parOpTipoAfer) ;
			    dFatorDisplay = FormataNavTotem.LimitaCasasAfer( dFatorDisplay 	) ;
			    if (bSalvou) EdtAFER.setText( "" + dFatorDisplay ); else  EdtAFER.setText(  ""  ) ;
			    break;
			}

		} catch ( Exception ex ) {
			// 
		}
	}
	
	private void IniciaSessao() {
		iKm_Planilha = 0 - 0;
	}
	
	/**
	 * Lets the user type a factor or W directly instead of computing it. The editor works with
	 * integers, so factor types are shown multiplied by CTE_MULT_EDITOR__FATOR and rounded, and
	 * onOk divides back: for a multiplier M, factor f appears as round(f*M). Sensor types edit W
	 * as is. The result only goes to listenerExterno; nothing is saved here.
	 */
	public void DialogoDigitaValor_FATOR_NS( 
			final EnumTipoAfer parTipoAfer, final OnAferDigitaFatorListener listenerExterno ) {
		int iEditorx = CteNavTotem.CTE_MULT_EDITOR__FATOR;
		int iValorIniciaPreencherEditor = 0;
		String sTitulo = "x-x";
		String sMascaraUsada = null;
		
		switch (parTipoAfer ) { // Recolocar Afericao
			case CTE_AFER_KM_VEICULO:
				iValorIniciaPreencherEditor = (int) Math.round( Model.getPreferences().getdAferCALKmVeiculo() * iEditorx );
				sMascaraUsada = CteNavTotem.CTE_STR_MASC_EDITOR_FATORx;
				sTitulo = "FATOR de correção - hodômetro original do veículo" ;
				break;
			case CTE_AFER_KM_SENSORBLUE_A:
				iValorIniciaPreencherEditor = Model.getPreferences().getiW_A_SensorBlue();
				sMascaraUsada = CteNavTotem.CTE_STR_MASC_EDITOR_W_INTEGER;
				sTitulo = "FATOR de correção - hodômetro Sensor Blue (A)" ;
				break;
			case CTE_AFER_KM_SENSORBLUE_B:
				iValorIniciaPreencherEditor = Model.getPreferences().getiW_B_SensorBlue();
				sMascaraUsada = CteNavTotem.CTE_STR_MASC_EDITOR_W_INTEGER;
				sTitulo = "FATOR de correção - hodômetro Sensor Blue (B)" ;
				break;
			case CTE_AFER_KM_GPS:
				iValorIniciaPreencherEditor = (int) Math.round( Model.getPreferences().getdAferCALGPS() * iEditorx );
				sMascaraUsada = CteNavTotem.CTE_STR_MASC_EDITOR_FATORx;
				sTitulo = "FATOR de correção - hodômetro do GPS" ;
				break;
		}
		
		TRegEditorCfg cfgEditor = EditorUtils.getCfgEditorNumerosPadrao(mContext, mDisplayMetrics, sTitulo);

		EditorCustomCriaSePrecisa(mContext);
		etdCustomAferir.ShowEditor(  iValorIniciaPreencherEditor,sMascaraUsada ,  cfgEditor,
				EnumEditorOuEdiWaitID.CTE_EDITOR_USADO_EM_AFER_UTILS.getIdx(), new OnDlgEdtCustomListener() {

			@Override
			public void onOk(int iValor, EnumOrigemBotaoClick parView,
					Object parObjeto) {
				
				double dRetorno = 0d;
				
				switch (parTipoAfer ) { // Recolocar Afericao
					case CTE_AFER_KM_VEICULO:
						// iValor * 1.0f makes the division floating point, so the typed integer
						// maps back to a fraction instead of being truncated.
						dRetorno = (iValor * 1.0f ) / iEditorx;
						break;
					case CTE_AFER_KM_SENSORBLUE_A:
						dRetorno = iValor;
						break;
					case CTE_AFER_KM_SENSORBLUE_B:
						dRetorno = iValor;
						break;
					case CTE_AFER_KM_GPS:
						dRetorno = (iValor * 1.0f ) / iEditorx;
						break;
				}

				if (listenerExterno != null ) listenerExterno.onOk(parTipoAfer, dRetorno );
				
			}
			@Override
			public void onCancel(EnumEditorCancelOrigem parOrigemCancel) {

			}
			@Override
			public void onVoltaCampo() {
				// Não executa nada
			}

			@Override
			public void onClickEmAlgo(EnumTeclaEditor parTecla,
					EnumOrigemBotaoClick parView) {
				// NAO FAZ NADA (NAO MUDA NADA)

			}

		});
	}

	/**
	 * Stores a typed km by type. A null type throws NullPointerException from the enum switch, and
	 * a planilha entry also raises bDigitouHodomPlanilha.
	 */
	public void setKmDigitado( EnumKmDigitadoNoAfer parOpenumKmDigitadoNoAfer, int iValorDigitado )
	{
		switch ( parOpenumKmDigitadoNoAfer ) {
		case CTE_DIG_KM_VEICULO:
			iKm_Veiculo = iValorDigitado ;
			break;
		case CTE_DIG_KM_GPS:
			iKm_GPS = iValorDigitado;
			break;

		case CTE_DIG_KM_PLANILHA:
			iKm_Planilha = iValorDigitado ;
			bDigitouHodomPlanilha = true;
			break;
		case CTE_DIG_KM_SENSORBLUE:
			iKm_SensorBlue = iValorDigitado;
			break;
		}// switch 
	}
	
	/**
	 * Returns 0 for any type not listed, the same value that means not yet typed.
	 */
	public int getKmDigitado( EnumKmDigitadoNoAfer parOpenumKmDigitadoNoAfer  ) {
		int iRetorno = 0;
		switch ( parOpenumKmDigitadoNoAfer ) {
		case CTE_DIG_KM_VEICULO:
			iRetorno = iKm_Veiculo;
			break;
		case CTE_DIG_KM_GPS:
			iRetorno = iKm_GPS;
			break;

		case CTE_DIG_KM_PLANILHA:
			iRetorno = iKm_Planilha;
			break;

		case CTE_DIG_KM_SENSORBLUE:
			iRetorno = iKm_SensorBlue;
			break;
		}
		return iRetorno;
	}
	

	/**
	 * 
	 * @param parTipoKm							: Tipo do hodometro Digitado
	 * @param parAcaoPosDigitacaoKmAfer			: Acao a ser realizada apos a Digitagao - nenhuma, Calcula ou Calcula e avisa erro
	 * @param parbA_True_B_False_SeKmSensorBlue	: Sensor Blue A (true) ou B (false)
	 * @param listenerExterno
	 */
	public void DialogoDigitaValor_Km( 
			final EnumKmDigitadoNoAfer parTipoKm,			
			final EnumAcaoPosDigitacaoKmAfer parAcaoPosDigitacaoKmAfer,
			final boolean parbA_True_B_False_SeKmSensorBlue, 
			final OnDigitaKmNoAferListener listenerExterno ) {
		
		int iValorInicial 		= 0;	
		String strTitulo 		= "Falha X1";
		int iEditorOuEdiWaitID	= EnumEditorOuEdiWaitID.CTE_EDITOR_USADO_EM_AFER_UTILS.getIdx();
		EnumTipoAfer opTipoAferRelacionado 	= null; // null se o Km nao tem afericao relacionada
		
		// Starts from the km already stored for this type, so reopening the prompt shows the last
		// entry.
		iValorInicial = getKmDigitado( parTipoKm );
		
		switch (parTipoKm ) {
		case CTE_DIG_KM_VEICULO:
			iEditorOuEdiWaitID 	= EnumEditorOuEdiWaitID.CTE_EDITOR_USADO_EM_AFER_UTILS.getIdx();
			opTipoAferRelacionado = EnumTipoAfer.CTE_AFER_KM_VEICULO;
			strTitulo = "Valor marcado no hodômetro original do veículo" ;

			// Example: with planilha 0 and GPS 1520, the vehicle prompt opens at 1520; once
			// planilha is 1500, it opens at 1500 instead.
			if (iValorInicial == 0 ) { // Se ainda não Digitou o Km do Veiculo - Sugere o valor de outros Hodometros 
				// Sugere Valor de Km do GPS se a Planilha estiver zerada - Senão Pega da Planilha
				if ( this.getKmDigitado( EnumKmDigitadoNoAfer.CTE_DIG_KM_PLANILHA ) == 0 ) {
					iValorInicial =  this.getKmDigitado(  EnumKmDigitadoNoAfer.CTE_DIG_KM_GPS );
				} else { // Sugere Valor da Planilha
					iValorInicial =  this.getKmDigitado(  EnumKmDigitadoNoAfer.CTE_DIG_KM_PLANILHA );
				}
			}
			
			break;

		case CTE_DIG_KM_GPS:
			iEditorOuEdiWaitID 	= EnumEditorOuEdiWaitID.CTE_EDITOR_USADO_EM_AFER_UTILS.getIdx();
			opTipoAferRelacionado = EnumTipoAfer.CTE_AFER_KM_GPS;
			strTitulo = "Valor marcado no hodômetro do GPS";
			break;

		case CTE_DIG_KM_PLANILHA:
			iEditorOuEdiWaitID 	= EnumEditorOuEdiWaitID.CTE_EDITOR_USADO_EM_AFER_UTILS.getIdx();
			// No calibration is tied to the planilha km, so opTipoAferRelacionado stays null and
			// onOk reports CTE_AFER_INVALIDA whatever action was requested.
			strTitulo = "Km da Planilha ( Real )";			
			if (iValorInicial == 0 ) { // Se ainda não Digitou da Planilha - Sugere Digitar o valor de outros Hodometros 
				// Falls back to the km type given at construction.
				iValorInicial = getKmDigitado( mOpTipoEnumKmDigitadoNoAfer );
			}
			break;

		case CTE_DIG_KM_SENSORBLUE:
			iEditorOuEdiWaitID 	= EnumEditorOuEdiWaitID.CTE_EDITOR_USADO_EM_AFER_UTILS.getIdx();			
			// The boolean chooses which channel's W gets computed; the stored sensor km is shared
			// by both channels.
			opTipoAferRelacionado = parbA_True_B_False_SeKmSensorBlue ? EnumTipoAfer.CTE_AFER_KM_SENSORBLUE_A : EnumTipoAfer.CTE_AFER_KM_SENSORBLUE_B;
			strTitulo = "Valor marcado no hodômetro do Sensor Blue";			
			break;
		} 

		TRegEditorCfg cfgEditor = EditorUtils.getCfgEditorNumerosPadrao(mContext, mDisplayMetrics, strTitulo);
		cfgEditor.setOpTipoEdicao( EnumTipoEdicaoCustom.CTE_EDIT_SIMPLES_COM_INCDEC );
		cfgEditor.setOpFuncEspecial(EnumEditorFuncEspecial.CTE_FUNC_EDICAOKM_1_METRO);
		cfgEditor.setiFolgaTopo(0);

		EditorCustomCriaSePrecisa(mContext);
		// Final copy so the anonymous listener can read the calibration type chosen in the switch.
		final EnumTipoAfer opTipoAferDoEditor = opTipoAferRelacionado;
		etdCustomAferir.ShowEditor( iValorInicial, "" , cfgEditor,
				iEditorOuEdiWaitID, new OnDlgEdtCustomListener() {

			@Override
			public void onOk(int iValor, EnumOrigemBotaoClick parView,
					Object parObjeto) {
				// Stored before the calculation, because CalculaAfericao reads stored values and
				// not iValor.
				setKmDigitado(parTipoKm, iValor );

				// Recalcula a Afericao Necessária 
				double dAfericao;
				// Example with CTE_POS_DIG_CALC_AFER for the vehicle: planilha 1000 and typed 980
				// give 1000/980, about 1.0204, which is in range and reported along with the km.
				switch ( parAcaoPosDigitacaoKmAfer ) {
				case CTE_POS_DIG_CALC_AFER:
					dAfericao = ( opTipoAferDoEditor != null ) ? CalculaAfericao( opTipoAferDoEditor, false) : CTE_AFER_INVALIDA;
					break;
				case CTE_POS_DIG_CALC_AFER_COM_AVISO_ERRO:
					dAfericao = ( opTipoAferDoEditor != null ) ? CalculaAfericao( opTipoAferDoEditor, true) : CTE_AFER_INVALIDA;
					break;
				default: // Nao Calculamos a Afericao
					dAfericao = CTE_AFER_INVALIDA;
					
				}

				if (listenerExterno != null) listenerExterno.onOk( parTipoKm, iValor, dAfericao);
			}
			
			
			@Override
			public void onCancel(EnumEditorCancelOrigem parOrigemCancel) {
				// Cancelling and going back to the previous field are reported the same way, to
				// the constructor listener rather than to listenerExterno.
				if (listenerExternoAferUtil != null ) listenerExternoAferUtil.onCancela(parTipoKm );
			}

			@Override
			public void onVoltaCampo() {
				if (listenerExternoAferUtil != null ) listenerExternoAferUtil.onCancela( parTipoKm);
			}

			@Override
			public void onClickEmAlgo(EnumTeclaEditor parTecla,	EnumOrigemBotaoClick parView) {
				// NAO FAZ NADA (NAO MUDA NADA)
			}

		});
	}
		
	// //////////////////////////////////////////////////////////////////////////
	// Calculos das Afericoes possible - Afericao, Aferi5ao Sensor Blue FATOR_A / FATOR_B
	// //////////////////////////////////////////////////////////////////////////

	public double CalculaAfericao( EnumTipoAfer parOpTipoAfer , boolean bExibeAlertaErro ) {
		// Returns a range-checked factor or W. It returns CTE_AFER_INVALIDA when either km is
		// zero, the result is out of range, or anything throws. Only the zero case and exceptions
		// raise the optional error dialog and sound; an out-of-range result fails silently.
		double dCalculoEFatorAfer = CTE_AFER_INVALIDA;
		// Held as double so planilha / km below is floating-point division; with two int operands,
		// 1000/980 would give 1.
		double iKmDigitadoRelacionadoAfer;
		int iKmDigitadoPlanilha = getKmDigitado( EnumKmDigitadoNoAfer.CTE_DIG_KM_PLANILHA );
		
		iKmDigitadoRelacionadoAfer = getKmDigitado( parOpTipoAfer.getOpKmDigitadoParaEsteAfer() );
		// ------------------------------------------------   ------------
		try {
			if ( (iKmDigitadoRelacionadoAfer != 0) && (iKmDigitadoPlanilha != 0) ) {
				switch ( parOpTipoAfer ) {
				case CTE_AFER_KM_VEICULO:
				case CTE_AFER_KM_GPS:
						dCalculoEFatorAfer = iKmDigitadoPlanilha / iKmDigitadoRelacionadoAfer;
						break;
					case CTE_AFER_KM_SENSORBLUE_A:
					case CTE_AFER_KM_SENSORBLUE_B:
						// W = round((km + dMetrosFromPulAcuSensorBlue) * current W / planilha).
						// Example: km 1000, metres 0, current W 2000 and planilha 1000 give 2000,
						// which passes the 500 to 20000 check.
						dCalculoEFatorAfer = Math.round( (iKmDigitadoRelacionadoAfer + dMetrosFromPulAcuSensorBlue) * iW_Atual_SensorBlue / iKmDigitadoPlanilha );
						break;
					default:
						// Any other calibration type gets a value below both lower bounds, so the
						// range check that follows returns CTE_AFER_INVALIDA.
						dCalculoEFatorAfer = 0.000001;
				}	// switch
				// The range check runs on the unrounded value; only the factor types then pass
				// through LimitaCasasAfer.
				if ( isFatorRangeOk( parOpTipoAfer.getOpTipoRangeAfer(), dCalculoEFatorAfer) == false) return CTE_AFER_INVALIDA;

				switch ( parOpTipoAfer ) {
				case CTE_AFER_KM_VEICULO:
				case CTE_AFER_KM_GPS:
						return FormataNavTotem.LimitaCasasAfer( dCalculoEFatorAfer	);
					case CTE_AFER_KM_SENSORBLUE_A:
					case CTE_AFER_KM_SENSORBLUE_B:
						return dCalculoEFatorAfer;
				}	// switch
			}
			else {	// Temos Campos Zerados
				if ( bExibeAlertaErro ) {
					Dlgs.ShowErro(mContext , 
							"Falha no cálculo do Fator de Aferição\n\n" +
							"FATOR do " + parOpTipoAfer.getStrDescricao() + "\n\n" +
							"Operação Abortada"
							, null);		
					Som.PlayEvento( EnumTipoTeclado.opFalhaOperacao);
				}
				return CTE_AFER_INVALIDA;
			}
		} catch (  Exception e ) {
			if ( bExibeAlertaErro ) {
				Dlgs.ShowErro(mContext , 
						  "Erro grave na aferição. " +
						  "Abortada!" 
						  , null);				
				Som.PlayEvento( EnumTipoTeclado.opFalhaGraveSistema );
			}
			return CTE_AFER_INVALIDA;
		}	// Fim Catch		
		// Reached only when the second switch matches none of its cases.
		return CTE_AFER_INVALIDA;
	}

	/**
	 * Builds the range text for the save-failure toast, giving "W Min 500 / Max 20000" or "Fator
	 * Min 0.2 / Max 5.0".
	 */
	public String getStrRange( EnumTipoRangeAfer parOpTipoFator ) {
		if ( parOpTipoFator==EnumTipoRangeAfer.CTE_AFER_RANGE_W_INTEGER ) {
			return "W Min " + (int)CTE_DOUBLE_W_MINIMO + " / Max " + (int)getCTE_DOUBLE_W_MAXIMO() ;
		} else return "Fator Min "+ CTE_DOUBLE_FATOR_MINIMO + " / Max " + CTE_DOUBLE_FATOR_MAXIMO ;
	}

	/**
	 * Both bounds are inclusive, and any range type other than the W type uses the factor bounds.
	 * NaN fails both comparisons and is rejected.
	 */
	public boolean isFatorRangeOk( EnumTipoRangeAfer parOpTipoFator , double parValorFatorAValidar ) {
		if ( parOpTipoFator == EnumTipoRangeAfer.CTE_AFER_RANGE_W_INTEGER ) {
			if ( ( (parValorFatorAValidar >= CTE_DOUBLE_W_MINIMO) && (parValorFatorAValidar <= getCTE_DOUBLE_W_MAXIMO()) )) return true; else return false;
		} else {
			if ( ( (parValorFatorAValidar >= CTE_DOUBLE_FATOR_MINIMO) && (parValorFatorAValidar <= CTE_DOUBLE_FATOR_MAXIMO) )) return true; else return false;
		}
	}


 	/**
 	 * Rounds with LimitaCasasAfer before the range check, so the checked value and the stored
 	 * value are the same. On rejection it shows a toast with the allowed range and plays the
 	 * failure sound. Otherwise it stores the value and returns true, since bOk is never changed.
 	 */
 	public boolean SalvaAfericaoEmConfigBeanTrueSeOk( EnumTipoAfer parOpTipoAfer, double dFatorSeraSalvo ) {
		boolean bOk = true;
		dFatorSeraSalvo = FormataNavTotem.LimitaCasasAfer( dFatorSeraSalvo 	) ;

		if ( isFatorRangeOk(parOpTipoAfer.getOpTipoRangeAfer(), dFatorSeraSalvo) == false ) {
			Dlgs.ToastShort(mContext, "Falha FATOR " + parOpTipoAfer.getStrDescricao()  + " !\n" + getStrRange( parOpTipoAfer.getOpTipoRangeAfer() ));
			Som.PlayEvento( EnumTipoTeclado.opFalhaOperacao);
			return false;
		}
		
		// Salva o FATOR ou o W nos respectivos Locais
		switch ( parOpTipoAfer ) {
			case CTE_AFER_KM_VEICULO:
				Model.getPreferences().setdAferCALKmVeiculo( dFatorSeraSalvo ); 
				break;
				 
		case CTE_AFER_KM_SENSORBLUE_A:
			// Sensor W is cast to int, dropping any fraction; channels A and B differ only in the
			// boolean passed.
			MainActivity.mHodomControl.FUNC_SALVA_AFER_W_OU_FATOR_GPS( (int) dFatorSeraSalvo, false, EnumTipoCalculoSensorNaoAtivo.CTE_SNS_NAO_ATIVO_DUMMY_NADA);
			break;
			
		case CTE_AFER_KM_SENSORBLUE_B:
			MainActivity.mHodomControl.FUNC_SALVA_AFER_W_OU_FATOR_GPS( (int) dFatorSeraSalvo, true, EnumTipoCalculoSensorNaoAtivo.CTE_SNS_NAO_ATIVO_DUMMY_NADA);
			break;
			
		case CTE_AFER_KM_GPS:
			Model.getPreferences().setdAferCALGPS( dFatorSeraSalvo ); 
			break;
		}
		
		return bOk;
	}

	/**
	 * Reads the value last stored for a type; types not listed give 0.
	 */
	public double BuscaAfericaoEmConfigBean( EnumTipoAfer parOpTipoAfer ) {
		switch ( parOpTipoAfer ) {
			case CTE_AFER_KM_VEICULO:
				return Model.getPreferences().getdAferCALKmVeiculo();
			case CTE_AFER_KM_SENSORBLUE_A:
				return Model.getPreferences().getiW_A_SensorBlue();
			case CTE_AFER_KM_SENSORBLUE_B:
				return Model.getPreferences().getiW_B_SensorBlue();
			case CTE_AFER_KM_GPS:
				return Model.getPreferences().getdAferCALGPS();
		}	// switch
		return 0;
	}
	

	public int getiKm_Planilha() {
		return iKm_Planilha;
	}

	/**
	 * Bypasses setKmDigitado, so bDigitouHodomPlanilha is left unchanged.
	 */
	public void setiKm_Planilha(int iKm_Planilha) {
		this.iKm_Planilha = iKm_Planilha;
	}

	public int getiKm_GPS() {
		return iKm_GPS;
	}

	public void setiKm_GPS(int iKm_GPS) {
		this.iKm_GPS = iKm_GPS;
	}

	public int getiKm_Veiculo() {
		return iKm_Veiculo;
	}

	public void setiKm_Veiculo(int iKm_Veiculo) {
		this.iKm_Veiculo = iKm_Veiculo;
	}

	public int getiKm_SensorBlue() {
		return iKm_SensorBlue;
	}

	public void setiKm_SensorBlue(int iKm_SensorBlue) {
		this.iKm_SensorBlue = iKm_SensorBlue;
	}

	// //////////////////////////////////////////////////
	// Editor Interno da Aferição
	// //////////////////////////////////////////////////

	private void EditorCustomCriaSePrecisa( Context parContext){
		// Built once and reused by every later prompt until EditorCustom_DestroiSePrecisar clears
		// it.
		if (etdCustomAferir == null) {		
			etdCustomAferir = new DlgEdtCustom(parContext, mDisplayMetrics , "Editor Afer");
		}
	}

	/**
	 * The reference is cleared after Destroy, so the next prompt builds a new editor instead of
	 * using a destroyed one.
	 */
	private void EditorCustom_DestroiSePrecisar(){
		if (etdCustomAferir != null) {
			etdCustomAferir.Destroy();
			etdCustomAferir = null;
		}
	}

	// +
	// Destroi o Editor
	// +
	public void DestroiTotem(){
		EditorCustom_DestroiSePrecisar();
	}


	/**
	 * True once a planilha km has been typed through setKmDigitado; setiKm_Planilha does not set
	 * it.
	 */
	public boolean isbDigitouHodomPlanilha() {
		return bDigitouHodomPlanilha;
	}

	/**
	 * Upper W bound, shared by isFatorRangeOk and getStrRange.
	 */
	public static double getCTE_DOUBLE_W_MAXIMO() {
		return 20000.0;
	}

}
