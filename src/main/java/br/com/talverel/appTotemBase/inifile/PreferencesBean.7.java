package br.com.talverel.appTotemBase.inifile;

import br.com.talverel.appTotemBase.afer.TRegAferDoisSns;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumBotoeiraIncDec;
import br.com.talverel.cteIniFile.EnumDigitarKmCasas;
import br.com.talverel.cteIniFile.EnumEstouAquiLongOuClick;
import br.com.talverel.cteIniFile.EnumEstouAquiTipoVisual;
import br.com.talverel.cteIniFile.EnumLinhaRefDaVez;
import br.com.talverel.cteIniFile.EnumMarkRefCurta;
import br.com.talverel.cteIniFile.EnumPonteiroTipoVisual;
import br.com.talverel.cteIniFile.EnumSnsADivisor;
import br.com.talverel.cteIniFile.EnumTNavUnidade;
import br.com.talverel.cteIniFile.EnumTipoAlertaAdianAtras;
import br.com.talverel.cteIniFile.TRegLimitesAdianAtras;
import br.com.talverel.libBlueOutros.EnumTipoBlackBox;
import br.com.talverel.libEditorGenerico.EnumOpcoesLayoutTeclado;

/**
 * Holds user preferences as plain fields. Several getters replace the stored value with a fixed
 * one depending on the build flavor, so a value read back is not always the value last set.
 */
public class PreferencesBean {

	/**
	 * Booleans start false and ints start 0 until a setter runs, so a preference that was never
	 * loaded reads as off or zero.
	 */
	private boolean bGPSAlarmeFalha_Verbose;
	private boolean bGPSAlarmeFalha_Som;

	private double dVelAcimaDeIndicaAndouMetroSegundo;
	
	private EnumTipoAlertaAdianAtras  opTipoAlertaAdianAtras;

	/**
	 * Each limit record starts as its own instance, so its getter never returns null unless a
	 * setter passes null in.
	 */
	private TRegLimitesAdianAtras RegLimitesBipe          = new TRegLimitesAdianAtras();
	private TRegLimitesAdianAtras RegLimitesCorTNav       = new TRegLimitesAdianAtras();
	private TRegLimitesAdianAtras RegLimitesBarraTNav     = new TRegLimitesAdianAtras();
		
	
	private boolean bJahCriouArquivoAmostraR2;
	
	private EnumEstouAquiLongOuClick    opEstouAquiLongOuClick;
	private EnumEstouAquiTipoVisual      opEstouAquiTipoVisual;

	private boolean bMostraBarraTNavGrafico;

	private boolean bMostrarMsgDicaDigitarHoraRelogio;
	private boolean bMostrarMsgDicaDigitarHoraLargada;
	private boolean bMostrarMsgRGPS_Comp_Free;
	private boolean bMostrarMsgDicaLargada;
	private boolean bMostrarMsgDicaLogTNavDisable;
	private boolean bMostrarMsgLeArquivoTotTxt;
	private boolean bMostrarMsgAcessarOutrasPastas;
	private boolean bMostrarMsgNavecaoDecimo;
	private boolean bMostraLegenda;
	private boolean bMostraMenuTitulo;
	private boolean bNavegacaoCanceladaPeloUserx;
	private boolean bTeclaAtalhoTrecho;

	private int   iCorRBFundo;
	private int   iCorBordaFundoGeralEstouAqui;
	private int   iCorBordaTulipaEstouAqui;
	private int   iCorBordaTulipaPonteiro;

	private int   iMarkRefCurtaKm;
	private EnumMarkRefCurta opMarkRefCurta;
	
	private int iCorMarkRefCurta_Borda;
	private int iCorMarkRefCurta_Fundo;
	private int iCorRefFutura;
	private int iCorRefPassada;
	private int iCorRefReceptiva;
	
	private int iCorRefDaVez;
	private EnumLinhaRefDaVez opLinhaRefDaVez;

	private EnumBotoeiraIncDec opBotoeiraIncDec;
	
	private EnumDigitarKmCasas opDigitarKmCasas;
	
	private EnumOpcoesLayoutTeclado	opOpcoesTecladoLap;
	private EnumTNavUnidade 		opTNavUnidade;

	private int iToleranciaBarraDecimo;

	/**
	 * Sensor values and the divisor are held in this record, not in fields of the bean. The
	 * delegating getters and setters below all read or write it.
	 */
	private TRegAferDoisSns     RegAferDoisSns    = new TRegAferDoisSns();

	private boolean   bBlue_Trux_Box_On;
	private boolean   bBlue_A_On;
	
	/**
	 * Device names and addresses start null until set; callers reading them must allow for null.
	 */
	private String    strBlue_A_DeviceName;
	private String    strBlue_A_DeviceAdress;
	private boolean   bBlue_B_Box_On;
	private String    strBlue_B_DeviceName;
	private String    strBlue_B_DeviceAdress;

	/**
	 * Starts at CTE_TIPO_BOX_INDEFINIDO. The other enum fields start null until a setter runs.
	 */
	private EnumTipoBlackBox opTipoBlackBox_Copia_RAM  = EnumTipoBlackBox.CTE_TIPO_BOX_INDEFINIDO;

	private boolean   bBlue_C_On;
	private String    strBlue_C_DeviceName;
	private String    strBlue_C_DeviceAdress;


//============================================================
	
	public boolean isbGPSAlarmeFalha_Verbose() { return(bGPSAlarmeFalha_Verbose); }	
	public void setbGPSAlarmeFalha_Verbose(boolean bGPSAlarmeFalha_Verbose) { this.bGPSAlarmeFalha_Verbose = bGPSAlarmeFalha_Verbose; }
	public boolean isbGPSAlarmeFalha_Som() { return(bGPSAlarmeFalha_Som); }
	public void setbGPSAlarmeFalha_Som(boolean bGPSAlarmeFalha_Som) { this.bGPSAlarmeFalha_Som = bGPSAlarmeFalha_Som; }
	
	public double getdVelAcimaDeIndicaAndouMetroSegundo() { return dVelAcimaDeIndicaAndouMetroSegundo; }
	public void setdVelAcimaDeIndicaAndouMetroSegundo(double dVelAcimaDeIndicaAndouMetroSegundo) { this.dVelAcimaDeIndicaAndouMetroSegundo = dVelAcimaDeIndicaAndouMetroSegundo; }

    // RCC NanoBox-only builds never give the ahead/behind alert
    public EnumTipoAlertaAdianAtras getOpTipoAlertaAdianAtras() { if (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox()) { 	
    	                                                          return EnumTipoAlertaAdianAtras.opBeep_NaoAvisar;
    	                                                        } 
    	                                               return opTipoAlertaAdianAtras; }  	
	/**
	 * The value is stored in every build. In RCC NanoBox-only builds the getter ignores it, so
	 * what is saved can differ from what is read.
	 */
	public void setOpTipoAlertaAdianAtras(EnumTipoAlertaAdianAtras opTipoAlertaAdianAtras) { this.opTipoAlertaAdianAtras = opTipoAlertaAdianAtras; }


	/**
	 * The live record is returned. Changing its fields changes the preferences held by this bean.
	 */
	public TRegLimitesAdianAtras getRegLimitesBipe() { return RegLimitesBipe; }
	/**
	 * The bean keeps the passed object itself, so later changes the caller makes to it also show
	 * up here.
	 */
	public void setRegLimitesBipe(TRegLimitesAdianAtras RegLimitesBipeP) { RegLimitesBipe = RegLimitesBipeP; }

	public TRegLimitesAdianAtras getRegLimitesBarraTNav() { return RegLimitesBarraTNav; }
	public void setRegLimitesBarraTNav(TRegLimitesAdianAtras RegLimitesBarraTNav) { this.RegLimitesBarraTNav = RegLimitesBarraTNav; }

	public TRegLimitesAdianAtras getRegLimitesCorTNav() { return RegLimitesCorTNav; }
	public void setRegLimitesCorTNav(TRegLimitesAdianAtras RegLimitesCorTNav) { this.RegLimitesCorTNav = RegLimitesCorTNav; }

	public boolean isbMostrarMsgDicaLargada() { 	return(bMostrarMsgDicaLargada);  }
	public void setbMostrarMsgDicaLargada(boolean bMostrarMsgDicaLargada) { this.bMostrarMsgDicaLargada = bMostrarMsgDicaLargada; }

	public boolean isbMostrarMsgDicaLogTNavDisable() {	return(bMostrarMsgDicaLogTNavDisable);  }
	public void setbMostrarMsgDicaLogTNavDisable(boolean bMostrarMsgDicaLogTNavDisable) { this.bMostrarMsgDicaLogTNavDisable = bMostrarMsgDicaLogTNavDisable; }

	public boolean isbMostraLegendax() { return bMostraLegenda; }
	public void setbMostraLegenda(boolean bMostraLegenda) { this.bMostraLegenda = bMostraLegenda; }

	public boolean isbMostraMenuTitulo() { return bMostraMenuTitulo; }
	public void setbMostraMenuTitulo(boolean bMostraMenuTitulo) { this.bMostraMenuTitulo = bMostraMenuTitulo; }

	// Trux-only builds have no stage shortcut key
	public boolean isbTeclaAtalhoTrecho() { if (FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
												{return false; }
		                                    return bTeclaAtalhoTrecho; }
	/**
	 * The flag is stored even in Trux-only builds, where isbTeclaAtalhoTrecho always reports
	 * false.
	 */
	public void setbTeclaAtalhoTrecho(boolean bTeclaAtalhoTrecho) { this.bTeclaAtalhoTrecho = bTeclaAtalhoTrecho; }

	public boolean isbBlue_A_On() { return (bBlue_A_On); }
	// Device C is never used in RCC NanoBox-only or Trux-only builds
	public boolean isbBlue_C_On() { if (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ||
										FlavorUtils.isSoftNavTotem_ParaSomente_Trux()   )
										 { return false;}
									return(bBlue_C_On); }


	public void setbBlue_A_On(boolean bBlue_AP) { bBlue_A_On = bBlue_AP; }


	//----------------
	
	public String getStrBlue_C_DeviceAdress()  { return(strBlue_C_DeviceAdress); }
	public void setStrBlue_C_DeviceAdress(String strBlue_A ) { strBlue_C_DeviceAdress = strBlue_A; }
	
	public String getStrBlue_C_DeviceName()  { return(strBlue_C_DeviceName); }
	public void setStrBlue_C_DeviceName(String strBlue_A ) { strBlue_C_DeviceName = strBlue_A; }
	
    /**
     * The flag is stored in every build. isbBlue_C_On still reports false in RCC NanoBox-only and
     * Trux-only builds.
     */
    public void setbBlue_C_On(boolean bP) { bBlue_C_On = bP; }
	
	//----------------

	public boolean isbBlue_Trux_Box_On() { return (bBlue_Trux_Box_On); }
	public void setbBlue_Trux_Box_On(boolean bBlue_Trux_Box_P) { bBlue_Trux_Box_On = bBlue_Trux_Box_P; }

	
	public String getStrBlue_A_DeviceAdress() { return (strBlue_A_DeviceAdress); }
	public void setStrBlue_A_DeviceAdress(String strBlue_AP) { strBlue_A_DeviceAdress = strBlue_AP; }

	public String getStrBlue_A_DeviceName() { return(strBlue_A_DeviceName); }
	public void setStrBlue_A_DeviceName(String strBlue_AP) { strBlue_A_DeviceName = strBlue_AP; }
	
	// Trux-only builds never use the B box
	public boolean isbBlue_B_Box_On() { if (FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) { return false;}
										return (bBlue_B_Box_On); }
	/**
	 * The flag is stored even in Trux-only builds, where isbBlue_B_Box_On always reports false.
	 */
	public void setbBlue_B_Box_On(boolean bBlue_B_P) 
	{ 
		bBlue_B_Box_On = bBlue_B_P; 
	}

	
	public String getStrBlue_B_DeviceAdress() { return (strBlue_B_DeviceAdress); }
	public void setStrBlue_B_DeviceAdress(String strBlue_AP) { strBlue_B_DeviceAdress = strBlue_AP; }

	public String getStrBlue_B_DeviceName() { return(strBlue_B_DeviceName); }
	public void setStrBlue_B_DeviceName(String strBlue_AP) { strBlue_B_DeviceName = strBlue_AP; }

	
	/**
	 * Reads and writes the field named with R2, not one matching the accessor name.
	 */
	public boolean isbJahCriouArquivoAmostra() { return(bJahCriouArquivoAmostraR2); }
	public void setbJahCriouArquivoAmostra(boolean bJahCriouArquivoAmostra ) { bJahCriouArquivoAmostraR2 = bJahCriouArquivoAmostra; }

	public EnumDigitarKmCasas getOpDigitarKmCasas() { return(opDigitarKmCasas); }
	public void setOpDigitarKmCasas(EnumDigitarKmCasas OpDigitarKmCasas ) { opDigitarKmCasas = OpDigitarKmCasas; }
	
	public EnumBotoeiraIncDec getOpBotoeiraIncDecx() { return(opBotoeiraIncDec); }
	public void setOpBotoeiraIncDec(EnumBotoeiraIncDec opBotoeiraIncDecP ) { opBotoeiraIncDec = opBotoeiraIncDecP; }
	
	public boolean  isbMostrarMsgDicaDigitarHoraRelogio()  {  return(bMostrarMsgDicaDigitarHoraRelogio); }	
	public void setbMostrarMsgDicaDigitarHoraRelogio(boolean  bMostrarMsgDicaDigitarHoraRelogioP)  {  bMostrarMsgDicaDigitarHoraRelogio = bMostrarMsgDicaDigitarHoraRelogioP; }	

	public boolean  isbMostrarMsgDicaDigitarHoraLargada()  {  return(bMostrarMsgDicaDigitarHoraLargada); }
	public void setbMostrarMsgDicaDigitarHoraLargada(boolean  bMostrarMsgDicaDigitarHoraLargadaP)  {  bMostrarMsgDicaDigitarHoraLargada = bMostrarMsgDicaDigitarHoraLargadaP; }
	
	/**
	 * Trux-only builds always return 10000, whatever sensor A holds. Every other build returns
	 * sensor A's value from RegAferDoisSns, so sensor B is never the value returned here.
	 */
	public int  getiWSensorBlue_Selecionado() {
		
		// Trux-only builds use a fixed sensor value
		if (FlavorUtils.isSoftNavTotem_ParaSomente_Trux() ) 
		     { 
			   return 10000;
		     }
		
		return (RegAferDoisSns.getiW_A_SensorBlue()); 
	}	


	public EnumTipoBlackBox getOpTipoBlackBox_Copia_RAM() { return opTipoBlackBox_Copia_RAM; }
	public     void setOpTipoBlackBox_Copia_RAM(EnumTipoBlackBox opPBlueBoxTyp) { this.opTipoBlackBox_Copia_RAM = opPBlueBoxTyp; }

	/**
	 * The divisor lives in RegAferDoisSns, not in this bean. Replacing that record with
	 * setRegAferDoisSns also replaces the divisor.
	 */
	public EnumSnsADivisor getOpSnsADivisor() { return  RegAferDoisSns.getOpSnsADivisor(); } 
	public void setOpSnsADivisor(EnumSnsADivisor opSnsADivisor) { RegAferDoisSns.setOpSnsADivisor( opSnsADivisor); }

	//--------------
	public int getiW_B_SensorBlue() { return RegAferDoisSns.getiW_B_SensorBlue(); }

	/**
	 * The value is written into RegAferDoisSns, so getRegAferDoisSns also sees it.
	 */
	public void setiW_B_SensorBlue_NAO_USAR_DIRETO(int iW_B_SensorBluet) { RegAferDoisSns.setiW_B_SensorBlue( iW_B_SensorBluet); }

	//--------------
	public int getiW_A_SensorBlue() { return  RegAferDoisSns.getiW_A_SensorBlue(); }

	/**
	 * The value is written into RegAferDoisSns, so getRegAferDoisSns also sees it. In builds other
	 * than Trux-only, it becomes the result of getiWSensorBlue_Selecionado.
	 */
	public void setiW_A_SensorBlue_NAO_USAR_DIRETO(int iW_A_SensorBlue) {  RegAferDoisSns.setiW_A_SensorBlue( iW_A_SensorBlue); }
	//--------------


	
	public EnumOpcoesLayoutTeclado getOpOpcoesTecladoLap() { return opOpcoesTecladoLap; }

	/**
	 * This returns the same record the bean uses, not a copy. Changes made through it show up in
	 * getiW_A_SensorBlue, getiW_B_SensorBlue, getOpSnsADivisor and getiWSensorBlue_Selecionado.
	 */
	public TRegAferDoisSns getRegAferDoisSns() { 

		return(RegAferDoisSns); 
	}

	/**
	 * The new record replaces the old one for every method that delegates to RegAferDoisSns. A
	 * null argument makes those methods throw NullPointerException.
	 */
	public void setRegAferDoisSns(TRegAferDoisSns RegAferDoisSnsP) { 
		RegAferDoisSns = RegAferDoisSnsP;
	}

	
	
	
	public void setOpOpcoesTecladoLap(EnumOpcoesLayoutTeclado opOpcoesTecladoLap) { this.opOpcoesTecladoLap = opOpcoesTecladoLap; }




	
	public boolean isbNavegacaoCanceladaPeloUser() { return (bNavegacaoCanceladaPeloUserx); }
	public void setbNavegacaoCanceladaPeloUser(boolean bNavegacaoCanceladaPeloUserxP) { bNavegacaoCanceladaPeloUserx = bNavegacaoCanceladaPeloUserxP;    }

	
	public EnumEstouAquiLongOuClick getOpEstouAquiLongOuClick() { return opEstouAquiLongOuClick; }
	public void setOpEstouAquiLongOuClick(EnumEstouAquiLongOuClick opEstouAquiLongOuClick) { this.opEstouAquiLongOuClick = opEstouAquiLongOuClick; }


	public boolean isbMostraBarraTNavGrafico() {
		return(bMostraBarraTNavGrafico);
	}

	
	
	
	
	public boolean  isbMostrarMsgAcessarOutrasPastas()  {  return(bMostrarMsgAcessarOutrasPastas); }	
	public void setbMostrarMsgAcessarOutrasPastas(boolean  bMostrarMsgAcessarOutrasPastasP)  {  bMostrarMsgAcessarOutrasPastas = bMostrarMsgAcessarOutrasPastasP; }	


	public EnumMarkRefCurta getOpMarkRefCurta() { return opMarkRefCurta; }
	public void setOpMarkRefCurta(EnumMarkRefCurta opMarkRefCurtaP) { opMarkRefCurta = opMarkRefCurtaP; }

	public int getiCorMarkRefCurta_Borda() { return iCorMarkRefCurta_Borda; }
	public void setiCorMarkRefCurta_Borda(int iCorMarkRefCurta_BordaP) { iCorMarkRefCurta_Borda = iCorMarkRefCurta_BordaP; }

	public int getiCorMarkRefCurta_Fundo() { return iCorMarkRefCurta_Fundo; }
	public void setiCorMarkRefCurta_Fundo(int iCorMarkRefCurta_FundoP) { iCorMarkRefCurta_Fundo = iCorMarkRefCurta_FundoP; }

	public int getiMarkRefCurtaKm() { return iMarkRefCurtaKm; }
	public void setiMarkRefCurtaKm(int iMarkRefCurtaKmP) { iMarkRefCurtaKm = iMarkRefCurtaKmP; }

	public int getiCorRefFutura() { return iCorRefFutura; }
	public int getiCorRefPassada() { return iCorRefPassada; }
	public int getiCorRefDaVez() { return iCorRefDaVez; }

	public int getiCorRefReceptiva() { return iCorRefReceptiva; }
	public void setiCorRefReceptiva(int iCorRefReceptivaP) { iCorRefReceptiva = iCorRefReceptivaP; }


	public boolean isbMostrarMsgNavecaoDecimo() {  	return(bMostrarMsgNavecaoDecimo);   }	
	public void setbMostrarMsgNavecaoDecimo(boolean bMostrarMsgNavecaoDecimoP)  {  bMostrarMsgNavecaoDecimo = bMostrarMsgNavecaoDecimoP; }

	public boolean isbMostrarMsgRGPS_Comp_Free() {return(bMostrarMsgRGPS_Comp_Free); }
	public void setbMostrarMsgRGPS_Comp_Free(boolean bMostrarMsgRGPS_Comp_FreeP) {bMostrarMsgRGPS_Comp_Free=bMostrarMsgRGPS_Comp_FreeP; }

	
	public boolean isbMostrarMsgLeArquivoTotTxt() { return(bMostrarMsgLeArquivoTotTxt); }  
	public void setbMostrarMsgLeArquivoTotTxt(boolean bMostrarMsgLeArquivoTotTxtP) {bMostrarMsgLeArquivoTotTxt=bMostrarMsgLeArquivoTotTxtP; }

	public int getiToleranciaBarraDecimo() { return iToleranciaBarraDecimo; }
	public void setiToleranciaBarraDecimo(int iToleranciaBarraDecimoP) { iToleranciaBarraDecimo = iToleranciaBarraDecimoP; }

	public void setiCorRefFutura(int iCorRefFuturaP) { iCorRefFutura = iCorRefFuturaP; }
	public void setiCorRefPassada(int iCorRefPassadaP) { iCorRefPassada = iCorRefPassadaP; }
	public void setiCorRefDaVez(int iCorRefDaVezP) { iCorRefDaVez = iCorRefDaVezP; }

	public int getiCorRBFundo() { return iCorRBFundo; }
	public void setiCorRBFundo(int iCorRBFundoP) { iCorRBFundo = iCorRBFundoP; }

	public EnumLinhaRefDaVez getOpLinhaRefDaVez() { return opLinhaRefDaVez; }
	public void setOpLinhaRefDaVez(EnumLinhaRefDaVez opLinhaRefDaVezP) { opLinhaRefDaVez = opLinhaRefDaVezP; }

	public EnumTNavUnidade getOpTNavUnidade() { return(opTNavUnidade); }
	public void setOpTNavUnidade(EnumTNavUnidade opTNavUnidadeP) {	opTNavUnidade = opTNavUnidadeP;	}

	public int getiCorBordaFundoGeralEstouAqui() { return iCorBordaFundoGeralEstouAqui; }
	public void setiCorBordaFundoGeralEstouAqui(int iCorBordaFundoGeralEstouAquiP) { iCorBordaFundoGeralEstouAqui = iCorBordaFundoGeralEstouAquiP; }

	// The visual type is fixed; the stored option is not read here
	public EnumEstouAquiTipoVisual getOpEstouAquiTipoVisual_FIXO() {
		return EnumEstouAquiTipoVisual.CTE_ESTOU_AQUI_VISUAL_FUNDO_INTEIRO_MAIS_BOTAO_ESTOU_AQUI;
	}

	public void setOpEstouAquiTipoVisual(EnumEstouAquiTipoVisual opEstouAquiTipoVisualP) { this.opEstouAquiTipoVisual = opEstouAquiTipoVisualP; }

	public int getiCorBordaTulipaEstouAqui() { return iCorBordaTulipaEstouAqui; }
	public void setiCorBordaTulipaEstouAqui(int iCorBordaTulipaEstouAquiP) { iCorBordaTulipaEstouAqui = iCorBordaTulipaEstouAquiP; }

	/**
	 * Always returns the same constant, because no field backs this value.
	 */
	public EnumPonteiroTipoVisual getOpPonteiroTipoVisual_FIXO() {
		return EnumPonteiroTipoVisual.CTE_ESTOU_AQUI_VISUAL_FUNDO_INTEIRO_MAIS_BOTAO_ESTOU_AQUI;
	}

	public int getiCorBordaTulipaPonteiro() { return iCorBordaTulipaPonteiro; }

}
