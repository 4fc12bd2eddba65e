/*
 * Holds the main screen's layout as a fixed set of Rect fields with no logic of its own. Each
 * field is final and built once with the instance, so a reference taken to it stays valid for the
 * object's whole life and sees every later change. Placement is changed by mutating the Rect in
 * place, for example with set or setEmpty; assigning a new Rect to a field does not compile. Every
 * Rect starts at 0,0,0,0, which Android treats as empty, so a fresh instance shows no field until
 * its rects are set.
 */
package br.com.talverel.appTotemBase.TelaUtil;

import android.graphics.Rect;

/**
 * Rects de todos os campos da tela principal, um por EnumCampos (o editor de tela os edita por
 * referencia). Rect vazio: campo escondido.
 */
public class TRegTelaRects {
    /**
     * Each field owns a separate Rect, so setting one never moves another; two fields meant to
     * share coordinates must each be set.
     */
    public final Rect RectBateria = new Rect();
    public final Rect RectBot2ndF = new Rect();
    public final Rect RectBotDaVez_Linha1 = new Rect();
    public final Rect RectBotDaVez_Linha2 = new Rect();
    public final Rect RectBotDaVez_Linha3 = new Rect();
    public final Rect RectBotDaVez_Mudarx = new Rect();
    public final Rect RectBotLapComum = new Rect();
    public final Rect RectBotLapMKM = new Rect();
    public final Rect RectBotMaisKm = new Rect();
    public final Rect RectBotMenosKmx = new Rect();
    public final Rect RectBotMenuAuxiliar = new Rect();
    public final Rect RectBotMenuFlutuante = new Rect();
    public final Rect RectBotMenuNavegacao = new Rect();
    public final Rect RectBotMenuPerson = new Rect();
    /**
     * The _Click and _Long rects are independent objects and can be placed or emptied one without
     * the other.
     */
    public final Rect RectBotZerarKm_Click = new Rect();
    public final Rect RectBotZerarKm_Long = new Rect();
    public final Rect RectBotaoAutoLap = new Rect();
    public final Rect RectBotaoAutoW = new Rect();
    public final Rect RectBotaoKmRegressivo = new Rect();
    public final Rect RectBotaoPorcWx = new Rect();
    public final Rect RectComboRegrProxRef = new Rect();
    public final Rect RectCronometro = new Rect();
    public final Rect RectCronometroResetavelx = new Rect();
    /**
     * The three dash group rects are set and emptied independently; emptying group A leaves B and
     * C as they were.
     */
    public final Rect RectGrupoDashA = new Rect();
    public final Rect RectGrupoDashB = new Rect();
    public final Rect RectGrupoDashC = new Rect();
    public final Rect RectHodomDaRefDaVez = new Rect();
    public final Rect RectHodomGPS = new Rect();
    public final Rect RectIconDirecaox = new Rect();
    public final Rect RectImgVels = new Rect();
    public final Rect RectKNav = new Rect();
    public final Rect RectKmAcumuldo = new Rect();
    public final Rect RectKmFinaldoTrecho = new Rect();
    public final Rect RectKmIdeal = new Rect();
    public final Rect RectKmVeiculo = new Rect();
    /**
     * The RectORG_ fields are plain rects like the rest; nothing here ties them together, so each
     * needs its own set or setEmpty.
     */
    public final Rect RectORG_BOTAO_CAPTURA_PC = new Rect();
    public final Rect RectORG_BOTAO_CAPTURA_PMMx = new Rect();
    public final Rect RectORG_BOTAO_CAPTURA_REF = new Rect();
    public final Rect RectORG_BOTAO_LAP_CONFERENCIA = new Rect();
    public final Rect RectORG_BotaoMicrofoneOrgx = new Rect();
    public final Rect RectORG_ErroKmConferencia = new Rect();
    public final Rect RectORG_FILTRO_SENTIDO = new Rect();
    public final Rect RectORG_FILTRO_TIPO_TULIPA = new Rect();
    public final Rect RectORG_KmLevantamento = new Rect();
    public final Rect RectORG_KmRegrProxPC = new Rect();
    public final Rect RectORG_LIB_TULIPAS = new Rect();
    public final Rect RectORG_ROAD_BOO_EDITAVEL = new Rect();
    public final Rect RectORG_VelMediaMedida = new Rect();
    public final Rect RectRegrProxRefBarraGrafica = new Rect();
    public final Rect RectRegrProxRefx = new Rect();
    public final Rect RectRegrProxTrc = new Rect();
    public final Rect RectRelogio = new Rect();
    public final Rect RectRoadBook_Main = new Rect();
    public final Rect RectStatus_Blue_Ax = new Rect();
    public final Rect RectStatus_Blue_B_SensorBlue_EvoLink = new Rect();
    public final Rect RectStatus_Blue_C_DroidB = new Rect();
    public final Rect RectStatus_GPS_Statusx = new Rect();
    public final Rect RectTNav = new Rect();
    public final Rect RectTNavGrafico = new Rect();
    public final Rect RectTmpProxRef = new Rect();
    public final Rect RectTmpTestanteFinalTrcx = new Rect();
    public final Rect RectTrcTipo = new Rect();
    public final Rect RectTulipaGrandeIsolada = new Rect();
    public final Rect RectVelInst = new Rect();
    public final Rect RectVelTntAtual_SohTexto = new Rect();
    public final Rect RectVelTntProximo_SohTexto = new Rect();
    /**
     * The Rect_Trux_ fields, CampoFuturo ones included, start empty like all others and stay
     * hidden until given a non-empty size.
     */
    public final Rect Rect_Trux_BotaoTxMsgTexto = new Rect();
    public final Rect Rect_Trux_CampoFuturoB = new Rect();
    public final Rect Rect_Trux_CampoFuturoC = new Rect();
    public final Rect Rect_Trux_CampoFuturoD = new Rect();
    public final Rect Rect_Trux_CampoFuturoE = new Rect();
    public final Rect Rect_Trux_RadarLimiteProva = new Rect();
    public final Rect Rect_Trux_RadarRelargadaFZR = new Rect();
    public final Rect Rect_Trux_Radar_VelDoRadarx = new Rect();
    public final Rect Rect_Trux_SetaProxWptEspecial = new Rect();
}
