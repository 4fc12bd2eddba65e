package br.com.talverel.appTotemBase.inifile;

import br.com.talverel.appTotemBase.config.TRegConfigMenu;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumBotAuxFuncao;
import br.com.talverel.cteIniFile.EnumLayoutTela;
import br.com.talverel.cteIniFile.EnumSoftMenuPosicao;
import br.com.talverel.cteIniFile.EnumSomDestino;
import br.com.talverel.cteIniFile.EnumTipoAutoLapAutoCancel;
import br.com.talverel.cteIniFile.EnumTipoConfirmarAfericao;
import br.com.talverel.cteIniFile.EnumTipoConfirmarCorrecao;
import br.com.talverel.cteIniFile.EnumTipoProtecaoZeramento;
import br.com.talverel.cteIniFile.EnumTipoProva;
import br.com.talverel.cteIniFile.EnumVozKmRegrQuaisRefs;
import br.com.talverel.cteIniFile.EnumVozKmRegrTipo;
import br.com.talverel.cteIniFile.EnumWFinoPrecisao;

/**
 * Holds the persisted user preferences. Several getters replace the stored value with a fixed one
 * when FlavorUtils.isSoftNavTotem_ParaSomente_Trux() is true. Their setters still store the
 * caller's value, so the stored value comes back whenever that check returns false.
 */
public class PreferencesBean {

	/**
	 * The four menu configs are created with the bean and never replaced. Their getters return
	 * these same instances, so a caller's changes land directly in the bean.
	 */
	private TRegConfigMenu RegCfgMenu_Personalizado = new TRegConfigMenu();
	private TRegConfigMenu RegCfgMenu_Flutuante     = new TRegConfigMenu();
	private TRegConfigMenu RegCfgMenu_Navegacao     = new TRegConfigMenu();
	private TRegConfigMenu RegCfgMenu_Auxiliar      = new TRegConfigMenu();

	/**
	 * Stays null until assigned. setStrNomeArquivoCfgTela depends on it to pick the file-name
	 * slot.
	 */
	private EnumTipoProva   opTipoProva;


	/**
	 * One screen-config file name per event type. The slot is chosen from opTipoProva when
	 * written.
	 */
	private String strNomeArqCfgTelaCompetidor;
	private String strNomeArqCfgTela_Org_Levantamento;
	private String strNomeArqCfgTela_Org_Conferencia;

	private int iUltimaVersaoAberta;
	private EnumVozKmRegrTipo opVozKmRegrTipo;

	private EnumLayoutTela opLayoutTela;

	private int iSavedHD_VersaoMinimaFromServerFullRally;
	private int iSavedHD_VersaoMinimaFromServerNavTotemRegularidade;
	private int iSavedHD_VersaoMinimaFromServerNavTotemRCC;

	private int iCorKmVeiculo_CorEscura;
	private int iCorKmGPS_CorClara;
	private int iCorKmGPS_CorEscura;

	private boolean bFalarMetros;
	private EnumVozKmRegrQuaisRefs opVozKmRegrQuaisRefs;
	/**
	 * The names say 0..100, but the setters store any int without clamping.
	 */
	private int iVolumePerc_0_100_VozFixa;
	private int iVolumePerc_0_100_BeepAlarme;
	private int iVolumePerc_0_100_VozGravada;
	private int iDistProtecaoZeramento;
	private EnumSoftMenuPosicao opSoftMenuPosicao;

	private EnumTipoProtecaoZeramento opTipoProtecaoZeramento;

	private int iRefTransicaoDistMinimaParaProxRef;
	private int iRefTransicaoAfastamentoM;
	private int iRefTransicaoTempoMaximoCent;

	private boolean bMostrarMsgCincoMilUsers;
	private boolean bMostrarMsgProibidoSairDoApproadBookDigital;
	private boolean bMostrarMsgDicaCOnectarKit;

	private boolean bMostrarMsgAdaptadorBotoeira;

	private EnumWFinoPrecisao opWFinoPrecisao;
	private EnumTipoConfirmarAfericao opTipoConfirmarAfericao;

	private	int iSugestaoMkmAntes;
	private	int iSugestaoMkmDepois;

	private EnumBotAuxFuncao opBotMenosKeyHold;
	private EnumBotAuxFuncao opBotMenosToqueSeco;
	private EnumBotAuxFuncao opBotMaisKeyHold;
	private EnumBotAuxFuncao opBotMaisToqueSeco;
	private EnumBotAuxFuncao opBotAuxToqueSeco;
	private EnumBotAuxFuncao opBotAuxKeyHold;
	private EnumBotAuxFuncao opBotAuxDoisToqueSeco;
	private EnumBotAuxFuncao opBotAuxDoisKeyHold;

	private boolean bDigitaLargadaCent;

	private EnumSomDestino opSomDestino;

	private EnumTipoConfirmarCorrecao  opTipoConfirmarCorrecao;

	private int iKmCancelAutoLap;
	private EnumTipoAutoLapAutoCancel opTipoAutoLapAutoCancel;

	private boolean bTemAlarmeBateriaDroid;
	/**
	 * Both are stored as given; nothing here keeps the minimum level below the medium one.
	 */
	private int iBatNivelPercMinimo;
	private int iBatNivelPercMedio;

	// Stores the screen-config file name in the slot matching the current event type
	public void setStrNomeArquivoCfgTela(String strNomeArqCfg)
	{
		// opTipoProva must be set before this call, or equals throws a NullPointerException. Any
		// event type other than the two organiser types writes the competitor slot.
		if(opTipoProva.equals(EnumTipoProva.CTE_PROVA_ORG_LEVANTAMENTO))
			strNomeArqCfgTela_Org_Levantamento = strNomeArqCfg ;
		else
		if(opTipoProva.equals(EnumTipoProva.CTE_PROVA_ORG_CONFERENCIA))
			strNomeArqCfgTela_Org_Conferencia = strNomeArqCfg ;
		else
			strNomeArqCfgTelaCompetidor = strNomeArqCfg ;
	}

	/**
	 * Always returns CTE_LYT_TELA_CUSTOM_USER. Whatever setOpLayoutTela_NUNCA_USAR stores in
	 * opLayoutTela has no effect on the result.
	 */
	public EnumLayoutTela getOpLayoutTela()
	{
		return EnumLayoutTela.CTE_LYT_TELA_CUSTOM_USER;
	}

	/**
	 * Only writes opLayoutTela. getOpLayoutTela ignores this field.
	 */
	public void setOpLayoutTela_NUNCA_USAR(EnumLayoutTela pLayoutTela)
	{
		opLayoutTela = pLayoutTela ;
	}

	public int getiUltimaVersaoAberta() {
		return iUltimaVersaoAberta;
	}

	public void setiUltimaVersaoAberta(int iUltimaVersaoAberta) {
		this.iUltimaVersaoAberta = iUltimaVersaoAberta;
	}

	public int getiSavedHD_VersaoMinimaFromServerNavTotemRCC() {
		return iSavedHD_VersaoMinimaFromServerNavTotemRCC;
	}

	public void setiSavedHD_VersaoMinimaFromServerNavTotemRCC(int pVersaoMinimaFromServerNavTotemRCC) {
		this.iSavedHD_VersaoMinimaFromServerNavTotemRCC = pVersaoMinimaFromServerNavTotemRCC;
	}

	public int getiSavedHD_VersaoMinimaFromServerFullRally() {
		return iSavedHD_VersaoMinimaFromServerFullRally;
	}

	public void setiSavedHD_VersaoMinimaFromServerFullRally(int pVersaoMinimaFromServerFullRally) {
		this.iSavedHD_VersaoMinimaFromServerFullRally = pVersaoMinimaFromServerFullRally;
	}

	public int getiSavedHD_VersaoMinimaFromServerNavTotemRegularidade() {
		return iSavedHD_VersaoMinimaFromServerNavTotemRegularidade;
	}

	public void setiSavedHD_VersaoMinimaFromServerNavTotemRegularidade(int iSavedHD_VersaoMinimaFromServerNavTotemRegularidade) {
		this.iSavedHD_VersaoMinimaFromServerNavTotemRegularidade = iSavedHD_VersaoMinimaFromServerNavTotemRegularidade;
	}

	public int getiCorKmVeiculo_CorEscura() {
		return iCorKmVeiculo_CorEscura;
	}

	public void setiCorKmVeiculo_CorEscura(int iCorKmVeiculo_CorEscura) {
		this.iCorKmVeiculo_CorEscura = iCorKmVeiculo_CorEscura;
	}

	public int getiCorKmGPS_CorClara() {
		return iCorKmGPS_CorClara;
	}

	/**
	 * The flavor check runs on every call. The result follows whatever FlavorUtils reports at that
	 * moment, and under the Trux-only flavor auto-cancel always reads as disabled.
	 */
	public EnumTipoAutoLapAutoCancel getOpTipoAutoLapAutoCancel() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return EnumTipoAutoLapAutoCancel.CTE_AUTOLAP_AUTO_CANCEL_OFF_DESABILITADO ;
		else
			return opTipoAutoLapAutoCancel;
	}

	public void setOpTipoAutoLapAutoCancel(EnumTipoAutoLapAutoCancel opTipoAutoLapAutoCancel) {
		this.opTipoAutoLapAutoCancel = opTipoAutoLapAutoCancel;
	}

	public int getiKmCancelAutoLap() {
		return iKmCancelAutoLap;
	}

	public void setiKmCancelAutoLap(int iKmCancelAutoLap) {
		this.iKmCancelAutoLap = iKmCancelAutoLap;
	}

	public void setiCorKmGPS_CorClara(int iCorKmGPS_CorClara) {
		this.iCorKmGPS_CorClara = iCorKmGPS_CorClara;
	}

	public boolean isbMostrarMsgAdaptadorBotoeira() {
		return bMostrarMsgAdaptadorBotoeira;
	}

	public void setbMostrarMsgAdaptadorBotoeira(boolean bMostrarMsgAdaptadorBotoeira) {
		this.bMostrarMsgAdaptadorBotoeira = bMostrarMsgAdaptadorBotoeira;
	}

	/**
	 * The Trux-only flavor always reports no confirmation for corrections, whatever was stored.
	 */
	public EnumTipoConfirmarCorrecao getOpTipoConfirmarCorrecao() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return EnumTipoConfirmarCorrecao.CTE_CONFIRMAR_NAO_NONE ;
		else
			return opTipoConfirmarCorrecao;
	}

	public void setOpTipoConfirmarCorrecao(EnumTipoConfirmarCorrecao opTipoConfirmarCorrecao) {
		this.opTipoConfirmarCorrecao = opTipoConfirmarCorrecao;
	}

	public int getiCorKmGPS_CorEscura() {
		return iCorKmGPS_CorEscura;
	}

	public void setiCorKmGPS_CorEscura(int iCorKmGPS_CorEscura) {
		this.iCorKmGPS_CorEscura = iCorKmGPS_CorEscura;
	}

	/**
	 * Forced to false in the Trux-only flavor; the stored flag is left unchanged.
	 */
	public boolean isbDigitaLargadaCent() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return false ;
		else
			return bDigitaLargadaCent;
	}

	public void setbDigitaLargadaCent(boolean bDigitaLargadaCent) {
		this.bDigitaLargadaCent = bDigitaLargadaCent;
	}

	public EnumSomDestino getOpSomDestino() {
		return opSomDestino;
	}

	public void setOpSomDestino(EnumSomDestino opSomDestino) {
		this.opSomDestino = opSomDestino;
	}

	public TRegConfigMenu getRegCfgMenu_Personalizado() {
		return RegCfgMenu_Personalizado;
	}

	public TRegConfigMenu getRegCfgMenu_Flutuante() {
		return RegCfgMenu_Flutuante;
	}

	public TRegConfigMenu getRegCfgMenu_Navegacao() {
		return RegCfgMenu_Navegacao;
	}

	public TRegConfigMenu getRegCfgMenu_Auxiliar() {
		return RegCfgMenu_Auxiliar;
	}

	/**
	 * In the Trux-only flavor every key-hold action (Aux, AuxDois, Mais, Menos) reads as
	 * CTE_BOTAUX_NADA. The single-tap (ToqueSeco) getters have no such override and always return
	 * the stored value.
	 */
	public EnumBotAuxFuncao getOpBotAuxKeyHold() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return EnumBotAuxFuncao.CTE_BOTAUX_NADA ;
		else
			return opBotAuxKeyHold;
	}

	public void setOpBotAuxKeyHold(EnumBotAuxFuncao opBotAuxKeyHold) {
		this.opBotAuxKeyHold = opBotAuxKeyHold;
	}

	public EnumBotAuxFuncao getOpBotAuxToqueSeco() {
		return opBotAuxToqueSeco;
	}

	public void setOpBotAuxToqueSeco(EnumBotAuxFuncao opBotAuxToqueSeco) {
		this.opBotAuxToqueSeco = opBotAuxToqueSeco;
	}

	public EnumBotAuxFuncao getOpBotAuxDoisToqueSeco() {
		return opBotAuxDoisToqueSeco;
	}

	public void setOpBotAuxDoisToqueSeco(EnumBotAuxFuncao opBotAuxDoisToqueSeco) {
		this.opBotAuxDoisToqueSeco = opBotAuxDoisToqueSeco;
	}

	public EnumBotAuxFuncao getOpBotAuxDoisKeyHold() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return EnumBotAuxFuncao.CTE_BOTAUX_NADA ;
		else
			return opBotAuxDoisKeyHold;
	}

	public void setOpBotAuxDoisKeyHold(EnumBotAuxFuncao opBotAuxDoisKeyHold) {
		this.opBotAuxDoisKeyHold = opBotAuxDoisKeyHold;
	}

	public EnumBotAuxFuncao getOpBotMaisToqueSeco() {
		return opBotMaisToqueSeco;
	}

	public void setOpBotMaisToqueSeco(EnumBotAuxFuncao opBotMaisToqueSeco) {
		this.opBotMaisToqueSeco = opBotMaisToqueSeco;
	}

	public EnumBotAuxFuncao getOpBotMaisKeyHold() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return EnumBotAuxFuncao.CTE_BOTAUX_NADA ;
		else
			return opBotMaisKeyHold;
	}

	public void setOpBotMaisKeyHold(EnumBotAuxFuncao opBotMaisKeyHold) {
		this.opBotMaisKeyHold = opBotMaisKeyHold;
	}

	public EnumBotAuxFuncao getOpBotMenosToqueSeco() {
		return opBotMenosToqueSeco;
	}

	public void setOpBotMenosToqueSeco(EnumBotAuxFuncao opBotMenosToqueSeco) {
		this.opBotMenosToqueSeco = opBotMenosToqueSeco;
	}

	public EnumBotAuxFuncao getOpBotMenosKeyHold() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return EnumBotAuxFuncao.CTE_BOTAUX_NADA ;
		else
			return opBotMenosKeyHold;
	}

	public void setOpBotMenosKeyHold(EnumBotAuxFuncao opBotMenosKeyHold) {
		this.opBotMenosKeyHold = opBotMenosKeyHold;
	}

	/**
	 * Reads as 0 in the Trux-only flavor. isbTemMKM does not apply this override.
	 */
	public int getiSugestaoMkmAntes() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return 0 ;
		else
			return iSugestaoMkmAntes;
	}

	public void setiSugestaoMkmAntes(int iSugestaoMkmAntes) {
		this.iSugestaoMkmAntes = iSugestaoMkmAntes;
	}

	/**
	 * Reads the raw fields, not the getters, so the Trux-only flavor override does not apply here.
	 * For example, with antes = 5 and depois = 0 stored, this returns true while
	 * getiSugestaoMkmAntes() returns 0 under that flavor.
	 */
	public boolean isbTemMKM() {
		return ( (iSugestaoMkmAntes != 0) ||  (iSugestaoMkmDepois != 0)  );
	}

	public int getiSugestaoMkmDepois() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return 0 ;
		else
			return iSugestaoMkmDepois;
	}

	public void setiSugestaoMkmDepois(int iSugestaoMkmDepois) {
		this.iSugestaoMkmDepois = iSugestaoMkmDepois;
	}

	/**
	 * The Trux-only flavor always reports no confirmation for calibration.
	 */
	public EnumTipoConfirmarAfericao getOpTipoConfirmarAfericao() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return EnumTipoConfirmarAfericao.CTE_CONFIRMAR_NAO_NONE ;
		else
			return opTipoConfirmarAfericao;
	}

	public void setOpTipoConfirmarAfericao(EnumTipoConfirmarAfericao opTipoConfirmarAfericao) {
		this.opTipoConfirmarAfericao = opTipoConfirmarAfericao;
	}

	/**
	 * The Trux-only flavor always reports CTE_WFINO_HUMA_CASA, whatever was stored.
	 */
	public EnumWFinoPrecisao getOpWFinoPrecisao() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return EnumWFinoPrecisao.CTE_WFINO_HUMA_CASA ;
		else
			return opWFinoPrecisao;
	}

	public void setOpWFinoPrecisao(EnumWFinoPrecisao opWFinoPrecisao) {
		this.opWFinoPrecisao = opWFinoPrecisao;
	}

	public boolean isbMostrarMsgDicaCOnectarKit() {
		return bMostrarMsgDicaCOnectarKit;
	}

	public void setbMostrarMsgDicaCOnectarKit(boolean bMostrarMsgDicaCOnectarKit) {
		this.bMostrarMsgDicaCOnectarKit = bMostrarMsgDicaCOnectarKit;
	}

	public boolean isbMostrarMsgProibidoSairDoApproadBookDigital() {
		return bMostrarMsgProibidoSairDoApproadBookDigital;
	}

	public void setbMostrarMsgProibidoSairDoApproadBookDigital(boolean bMostrarMsgProibidoSairDoApproadBookDigital) {
		this.bMostrarMsgProibidoSairDoApproadBookDigital = bMostrarMsgProibidoSairDoApproadBookDigital;
	}

	public boolean isbMostrarMsgCincoMilUsers() {
		return bMostrarMsgCincoMilUsers;
	}

	public void setbMostrarMsgCincoMilUsers(boolean bMostrarMsgCincoMilUsers) {
		this.bMostrarMsgCincoMilUsers = bMostrarMsgCincoMilUsers;
	}

	/**
	 * Read counterpart of setiRefTransicaoTempoMaximoCent. This value and the other two
	 * reference-transition values read as 0 in the Trux-only flavor.
	 */
	public int getiRefTransicaoTempoMaximoCentx() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return 0 ;
		else
			return iRefTransicaoTempoMaximoCent;
	}

	public void setiRefTransicaoTempoMaximoCent(int iRefTransicaoTempoMaximoCent) {
		this.iRefTransicaoTempoMaximoCent = iRefTransicaoTempoMaximoCent;
	}

	public int getiRefTransicaoAfastamentoM() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return 0 ;
		else
			return iRefTransicaoAfastamentoM;
	}

	public void setiRefTransicaoAfastamentoM(int iRefTransicaoAfastamentoM) {
		this.iRefTransicaoAfastamentoM = iRefTransicaoAfastamentoM;
	}

	public int getiRefTransicaoDistMinimaParaProxRef() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return 0 ;
		else
			return iRefTransicaoDistMinimaParaProxRef;
	}

	public void setiRefTransicaoDistMinimaParaProxRef(int iRefTransicaoDistMinimaParaProxRef) {
		this.iRefTransicaoDistMinimaParaProxRef = iRefTransicaoDistMinimaParaProxRef;
	}

	public EnumTipoProtecaoZeramento getOpTipoProtecaoZeramento() {
		return opTipoProtecaoZeramento;
	}

	public void setOpTipoProtecaoZeramento(EnumTipoProtecaoZeramento opTipoProtecaoZeramento) {
		this.opTipoProtecaoZeramento = opTipoProtecaoZeramento;
	}

	public EnumSoftMenuPosicao getOpSoftMenuPosicao() {
		return opSoftMenuPosicao;
	}

	public void setOpSoftMenuPosicao(EnumSoftMenuPosicao opSoftMenuPosicao) {
		this.opSoftMenuPosicao = opSoftMenuPosicao;
	}

	public int getiDistProtecaoZeramento() {
		return iDistProtecaoZeramento;
	}

	public void setiDistProtecaoZeramento(int iDistProtecaoZeramento) {
		this.iDistProtecaoZeramento = iDistProtecaoZeramento;
	}

	public int getiVolumePerc_0_100_VozGravada() {
		return iVolumePerc_0_100_VozGravada;
	}

	public void setiVolumePerc_0_100_VozGravada(int iVolumePerc_0_100_VozGravada) {
		this.iVolumePerc_0_100_VozGravada = iVolumePerc_0_100_VozGravada;
	}

	public int getiVolumePerc_0_100_BeepAlarme() {
		return iVolumePerc_0_100_BeepAlarme;
	}

	public void setiVolumePerc_0_100_BeepAlarme(int iVolumePerc_0_100_BeepAlarme) {
		this.iVolumePerc_0_100_BeepAlarme = iVolumePerc_0_100_BeepAlarme;
	}

	public int getiVolumePerc_0_100_VozFixa() {
		return iVolumePerc_0_100_VozFixa;
	}

	public void setiVolumePerc_0_100_VozFixa(int iVolumePerc_0_100_VozFixa) {
		this.iVolumePerc_0_100_VozFixa = iVolumePerc_0_100_VozFixa;
	}

	public EnumVozKmRegrTipo getOpVozKmRegrTipo() {
		return opVozKmRegrTipo;
	}

	public void setOpVozKmRegrTipo(EnumVozKmRegrTipo opVozKmRegrTipo) {
		this.opVozKmRegrTipo = opVozKmRegrTipo;
	}

	public boolean isbTemAlarmeBateriaDroid() {
		return bTemAlarmeBateriaDroid;
	}

	public void setbTemAlarmeBateriaDroid(boolean bTemAlarmeBateriaDroid) {
		this.bTemAlarmeBateriaDroid = bTemAlarmeBateriaDroid;
	}

	public int getiBatNivelPercMedio() {
		return iBatNivelPercMedio;
	}

	public void setiBatNivelPercMedio(int iBatNivelPercMedio) {
		this.iBatNivelPercMedio = iBatNivelPercMedio;
	}

	public int getiBatNivelPercMinimo() {
		return iBatNivelPercMinimo;
	}

	public void setiBatNivelPercMinimo(int iBatNivelPercMinimo) {
		this.iBatNivelPercMinimo = iBatNivelPercMinimo;
	}

	public boolean isbFalarMetros() {
		return bFalarMetros;
	}

	public void setbFalarMetros(boolean bFalarMetros) {
		this.bFalarMetros = bFalarMetros;
	}

	public EnumVozKmRegrQuaisRefs getOpVozKmRegrQuaisRefs() {
		return opVozKmRegrQuaisRefs;
	}
}
