package br.com.talverel.appTotemBase.inifile;
import android.graphics.Color;
import br.com.talverel.cteIniFile.EnumAvisoAntecipado;
import br.com.talverel.cteIniFile.EnumAvisoCompact;
import br.com.talverel.cteIniFile.EnumAvisoPMM;
import br.com.talverel.cteIniFile.EnumBotAuxFuncao;
import br.com.talverel.cteIniFile.EnumBotoeiraIncDec;
import br.com.talverel.cteIniFile.EnumContaRegQualTrc;
import br.com.talverel.cteIniFile.EnumCorFundoNavegador;
import br.com.talverel.cteIniFile.EnumDigitarKmCasas;
import br.com.talverel.cteIniFile.EnumDivVidroRBNaveg;
import br.com.talverel.cteIniFile.EnumExitAutoEstouAqui;
import br.com.talverel.cteIniFile.EnumFimTrcContagem;
import br.com.talverel.cteIniFile.EnumIconeVozDirecao;
import br.com.talverel.cteIniFile.EnumLayoutTela;
import br.com.talverel.cteIniFile.EnumLinhaRefDaVez;
import br.com.talverel.cteIniFile.EnumMarkAutoDL;
import br.com.talverel.cteIniFile.EnumPassoKm;
import br.com.talverel.cteIniFile.EnumProgBarKmRegressivo;
import br.com.talverel.cteIniFile.EnumRegFimTrcTipoAviso;
import br.com.talverel.cteIniFile.EnumRegressivoLargada;
import br.com.talverel.cteIniFile.EnumSentidoSeletorRef;
import br.com.talverel.cteIniFile.EnumSetaDeslizante;
import br.com.talverel.cteIniFile.EnumSomPulaRef;
import br.com.talverel.cteIniFile.EnumTNavCorVariavel;
import br.com.talverel.cteIniFile.EnumTNavFormatacao;
import br.com.talverel.cteIniFile.EnumTNavUnidade;
import br.com.talverel.cteIniFile.EnumTelaOrientacao;
import br.com.talverel.cteIniFile.EnumTempoFormat;
import br.com.talverel.cteIniFile.EnumTipoAlertaAdianAtras;
import br.com.talverel.cteIniFile.EnumTipoAvisoKm;
import br.com.talverel.libEditorGenerico.EnumOpcoesLayoutTeclado;
import br.com.talverel.libSom.EnumFoneBlueAcao;
import br.com.talverel.libfonts.EnumFont;
import br.com.talverel.packConst.EnumKmFormat;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packIniFileLib.MapConfig;
import java.util.Map;

/**
 * Holds the app's settings after loading from a preferences Map. Field prefixes give the stored
 * type: b boolean, d double, i int, l long, op enum. Every iCor field is a packed ARGB color int,
 * as used by android.graphics.Color.
 */
public class PreferencesBean {

    private boolean bBlue_A_On;
    private boolean bBlue_B_Box_On;
    private boolean bJahCriouArquivoAmostraR2;
    private boolean bMostraBarraTNavGrafico;
    private boolean bMostraLegenda;
    private boolean bMostrarMsgAcessarOutrasPastas;
    private boolean bMostrarMsgDesejaSimulacao;
    private boolean bMostrarMsgDicaDigitarHoraLargada;
    private boolean bMostrarMsgDicaDigitarHoraRelogio;
    private boolean bMostrarMsgDicaFonteCorHodometro;
    private boolean bMostrarMsgDicaLargada;
    private boolean bMostrarMsgHodomNavegPiloto;
    private boolean bMostrarMsgNavecaoDecimo;
    private boolean bTeclaAtalhoTrecho;
    private double dAferCALGPS;
    private double dAferCALKmVeiculo;
    private double dVelAbaixoDeIndicaParouMetroSegundo;
    private double dVelAcimaDeIndicaAndouMetroSegundo;
    private int iCalMiliSegPorHora;
    private int iCfgDetetorRefsMetros;
    /**
     * Nothing in this class checks these colors, so any int read from the map is used as a color.
     */
    private int iCorCrono_CorClara;
    private int iCorCrono_CorEscura;
    private int iCorDetetorRefs;
    private int iCorKmGPS_CorClara;
    private int iCorKmGPS_CorEscura;
    private int iCorKmIdeal_CorClara;
    private int iCorKmIdeal_CorEscura;
    private int iCorKmVeiculo_CorClara;
    private int iCorKmVeiculo_CorEscura;
    private int iCorMarkAutoDL;
    private int iCorMarkAutoNT;
    private int iCorProgBarKmRegressivo;
    private int iCorRBFundo;
    private int iCorRefDaVez;
    private int iCorRefFutura;
    private int iCorRefPassada;
    private int iCorRelogio_CorClarax;
    private int iCorRelogio_CorEscurax;
    private int iGPSAfastamento;
    private int iHoraLargadaCent;
    private int iKmValueInicialProgBarKmRegressivo;
    /**
     * The 0_100 in these names is a naming rule only; nothing here clamps the stored values, so
     * out-of-range numbers are kept as read.
     */
    private int iPerc_0_100_PercRBMargemGeral_OrientacaoHor;
    private int iPerc_0_100_PercRBMargemGeral_OrientacaoVert;
    private int iPerc_0_100_PercRBMargemParcial_OrientacaoHor;
    private int iPerc_0_100_PercRBMargemParcial_OrientacaoVert;
    private int iPerc_0_100_PercRB_OrientacaoHor;
    private int iPerc_0_100_PercRB_OrientacaoVert;
    private int iRBTransicaoAvisarVozMetrosAntes;
    private int iToleranciaBarraDecimo;
    private int iVolumePerc_0_100_VozFixa;
    private long lDeltaRelogioCent;
    private long lMiliCalendarOffSetCalClock;
    private EnumAvisoAntecipado opAvisoAntecipado;
    private EnumAvisoCompact opAvisoCompactAntecipado;
    private EnumAvisoCompact opAvisoCompactNoPMM;
    private EnumAvisoPMM opAvisoPMM;
    private EnumBotAuxFuncao opBotAuxKeyHold;
    private EnumBotoeiraIncDec opBotoeiraIncDec;
    private EnumContaRegQualTrc opContaRegQualTrc;
    private EnumCorFundoNavegador opCorFundoNavegador;
    private EnumTempoFormat opCronoFormat;
    private EnumDigitarKmCasas opDigitarKmCasas;
    private EnumDivVidroRBNaveg opDivVidroRBNaveg_OrientacaoPosicao;
    private EnumExitAutoEstouAqui opExitAutoEstouAqui;
    private EnumFoneBlueAcao opFoneBlueAcao;
    private EnumFont opFontKmGPS;
    private EnumFont opFontKmIdeal;
    private EnumFont opFontKmVeiculo;
    private EnumTempoFormat opHoraIdealFormat;
    private EnumIconeVozDirecao opIconeVozDirecao;
    private EnumKmFormat opKmGPSFormat;
    private EnumKmFormat opKmIdealFormat;
    private EnumKmFormat opKmVeiculoFormat;
    private EnumLayoutTela opLayoutTela;
    private EnumLinhaRefDaVez opLinhaRefDaVez;
    private EnumMarkAutoDL opMarkAutoDL;
    private EnumMarkAutoDL opMarkAutoNT;
    private EnumOpcoesLayoutTeclado opOpcoesTecladoLap;
    private EnumPassoKm opPassoKm;
    private EnumProgBarKmRegressivo opProgBarKmRegressivo;
    private EnumFimTrcContagem opRegFimTrc_Contagem;
    private EnumRegFimTrcTipoAviso opRegFimTrc_TipoAviso;
    private EnumRegressivoLargada opRegressivoLargada;
    private EnumTempoFormat opRelogioFormat;
    private EnumSentidoSeletorRef opSentidoSeletorRef;
    private EnumSetaDeslizante opSetaDeslizante;
    private EnumSomPulaRef opSomPulaRef;
    private EnumTNavCorVariavel opTNavCorVariavel;

    // Atribui valores lidos do arquivo de preferences no Map para variaveis locais
    public void MapConfigParaPreferences_Com_Enums_Rev1(Map<String, Object> prefMap) throws Exception {
        // Each value is cast to the exact boxed type, so a stored value of another type throws
        // ClassCastException and leaves the method. Fields assigned before that point keep their
        // new values and later ones keep the old ones, so a failed load can leave a mix of both.
        bJahCriouArquivoAmostraR2 = (Boolean) MapConfig.BuscaValorNoMap("bJahCriouArquivoAmostraR2",prefMap,false);
        // The map key differs from the field name ("bMostraLegendaR2"). Keys are the names already
        // in saved files, so renaming a key drops existing values.
        bMostraLegenda = (Boolean) MapConfig.BuscaValorNoMap("bMostraLegendaR2",prefMap,false);
        // The constant has no trailing slash, so the "/" is added here; a root ending in "/" would
        // give a double slash.
        ultimoArquivoAberto = (String) MapConfig.BuscaValorNoMap("ultimoArquivoAberto",prefMap, ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA+"/TotemAmostra_TrcsParaSimularNoQuarteirao_R04.pmm");

        // Read from the key "iVolumePerc_0_100_Beep", not from one named after the field.
        iVolumePerc_0_100_VozFixa = (Integer) MapConfig.BuscaValorNoMap("iVolumePerc_0_100_Beep",prefMap,100);

        // Options ending in _Idx are stored as integer indexes and turned back into enums by
        // fromIdx. Options stored as enum objects are cast directly further down. Moving a field
        // from one style to the other changes what the map must hold.
        opLayoutTela = EnumLayoutTela.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opLayoutEqtoNavegador_Idx",prefMap, EnumLayoutTela.CTE_LYT_NAVEG_TELA_COMPLETA.getIdx() ));
        opCorFundoNavegador = EnumCorFundoNavegador.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opCorFundoNavegador_Idx",prefMap, EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO.getIdx() ));
        opTNavCorVariavel = EnumTNavCorVariavel.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opTNavCorVariavel_Idx",prefMap, EnumTNavCorVariavel.CTE_COR_VARIAVEL_NUMERO_TNAV.getIdx() ));

        iCfgDetetorRefsMetros = (Integer) MapConfig.BuscaValorNoMap("iCfgDetetorRefsMetros",prefMap,100);

        iCorDetetorRefs = (Integer) MapConfig.BuscaValorNoMap("iCorDetetorRefs",prefMap,Color.RED);
        iCorMarkAutoDL = (Integer) MapConfig.BuscaValorNoMap("iCorMarkAutoDL",prefMap,Color.YELLOW);
        // The key is "iCorMarkNeutro", not the field name.
        iCorMarkAutoNT = (Integer) MapConfig.BuscaValorNoMap("iCorMarkNeutro",prefMap,Color.RED);

        opMarkAutoDL = EnumMarkAutoDL.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opMarkAutoDL_Idx",prefMap, EnumMarkAutoDL.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_ESQUERDO.getIdx() ));
        opMarkAutoNT = EnumMarkAutoDL.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opMarkAutoNT_Idx",prefMap, EnumMarkAutoDL.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA.getIdx() ));
        opLinhaRefDaVez = EnumLinhaRefDaVez.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opLinhaRefDaVez_Idx",prefMap, EnumLinhaRefDaVez.CTE_REF_DA_VEZ_LINHA_2.getIdx()));

        opExitAutoEstouAqui = EnumExitAutoEstouAqui.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opExitAutoEstouAqui_Idx",prefMap, EnumExitAutoEstouAqui.CTE_ExitAuto_20Seg.getIdx()));

        opSentidoSeletorRef = EnumSentidoSeletorRef.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opSentidoSeletorRef_Idx",prefMap, EnumSentidoSeletorRef.CTE_SELETOR_BOTMAIS_KMMENOS_SOBE_NO_VIDRO.getIdx()));

        // A "#RRGGBB" string parses to a fully opaque color. "#FFFF00" below is the same value as
        // Color.YELLOW.
        iCorRefPassada = (Integer) MapConfig.BuscaValorNoMap("iCorRefPassada",prefMap, Color.parseColor("#D2DFEE"));
        iCorRefDaVez = (Integer) MapConfig.BuscaValorNoMap("iCorRefDaVez",prefMap, Color.parseColor("#FFFF00"));
        iCorRefFutura = (Integer) MapConfig.BuscaValorNoMap("iCorRefFutura",prefMap, Color.WHITE);
        iCorRBFundo = (Integer) MapConfig.BuscaValorNoMap("iCorRBFundo",prefMap, Color.BLACK);

        opIconeVozDirecao = EnumIconeVozDirecao.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opIconeVozDirecao_Idx",prefMap, EnumIconeVozDirecao.CTE_ICO_VOZ_DIRECAO_CANTODIREITOINFERIOR.getIdx()));

        opSomPulaRef = EnumSomPulaRef.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opSomPulaRef_Idx",prefMap, EnumSomPulaRef.CTE_SOM_PULA_REF_BEEP.getIdx()));
        // Unlike the other _Idx keys, this one holds a tag, read with fromTag and written from
        // getiTag. It must not be fed to fromIdx.
        opBotAuxKeyHold = EnumBotAuxFuncao.fromTag ( (Integer) MapConfig.BuscaValorNoMap("opBotAuxKeyHold_Idx",prefMap, EnumBotAuxFuncao.CTE_BOTAUX_AUTOLAP_COM_BOTOESx. getiTag () ));

        opDivVidroRBNaveg_OrientacaoPosicao= EnumDivVidroRBNaveg.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opDivVidroRBNaveg_OrientacaoPosicao_Idx",prefMap, EnumDivVidroRBNaveg.CTE_LYT_NAVEG_CIMA_RB_BAIXO.getIdx()));


        // The vertical defaults are 75/10/10 and the horizontal ones are 76/10/0, so the two
        // orientations are set separately.
        iPerc_0_100_PercRB_OrientacaoVert = (Integer) MapConfig.BuscaValorNoMap("iPerc_0_100_PercRB_OrientacaoVert",prefMap,75 );
        iPerc_0_100_PercRBMargemParcial_OrientacaoVert = (Integer) MapConfig.BuscaValorNoMap("iPerc_0_100_PercRBMargemParcial_OrientacaoVert",prefMap,10 );
        iPerc_0_100_PercRBMargemGeral_OrientacaoVert = (Integer) MapConfig.BuscaValorNoMap("iPerc_0_100_PercRBMargemGeral_OrientacaoVert",prefMap,10 );

        iPerc_0_100_PercRB_OrientacaoHor = (Integer) MapConfig.BuscaValorNoMap("iPerc_0_100_PercRB_OrientacaoHor",prefMap,76 );
        iPerc_0_100_PercRBMargemParcial_OrientacaoHor = (Integer) MapConfig.BuscaValorNoMap("iPerc_0_100_PercRBMargemParcial_OrientacaoHor",prefMap,10 );
        iPerc_0_100_PercRBMargemGeral_OrientacaoHor = (Integer) MapConfig.BuscaValorNoMap("iPerc_0_100_PercRBMargemGeral_OrientacaoHor",prefMap,0 );

        iRBTransicaoAvisarVozMetrosAntes = (Integer) MapConfig.BuscaValorNoMap("iRBTransicaoAvisarVozMetrosAntes",prefMap,32 );
        bMostraBarraTNavGrafico = (Boolean) MapConfig.BuscaValorNoMap("bMostraBarraTNavGrafico",prefMap,true);

        bBlue_A_On = (Boolean) MapConfig.BuscaValorNoMap("bBlue_A_On",prefMap,false);
        strBlue_A_DeviceAdress = (String) MapConfig.BuscaValorNoMap("strBlue_A_DeviceAdress",prefMap,"");
        strBlue_A_DeviceName = (String) MapConfig.BuscaValorNoMap("strBlue_A_DeviceName",prefMap,"");

        opFoneBlueAcao = EnumFoneBlueAcao.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opFoneBlueAcao_Idx",prefMap, EnumFoneBlueAcao.CTE_SOM_BLUE_PULSO_TIRA_STANDBY.getIdx()));


        opProgBarKmRegressivo = EnumProgBarKmRegressivo.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opProgBarKmRegressivo_Idx",prefMap, EnumProgBarKmRegressivo.CTE_PROGBAR_KMREGRESS_MOSTRAR_TODAS_REFS.getIdx()));
        // 0xFFFF00FF is opaque magenta, the same as Color.MAGENTA. As a signed int it is -65281.
        iCorProgBarKmRegressivo  = (Integer) MapConfig.BuscaValorNoMap("iCorProgBarKmRegressivo",prefMap,0xFFFF00FF);
        iKmValueInicialProgBarKmRegressivo = (Integer) MapConfig.BuscaValorNoMap("iKmValueInicialProgBarKmRegressivo", prefMap, 30);

        bBlue_B_Box_On = (Boolean) MapConfig.BuscaValorNoMap("bBlue_B_Box_On",prefMap,false);
        strBlue_B_DeviceAdress = (String) MapConfig.BuscaValorNoMap("strBlue_B_DeviceAdress",prefMap,"");
        strBlue_B_DeviceName = (String) MapConfig.BuscaValorNoMap("strBlue_B_DeviceName",prefMap,"");

         // The key and the stored value are long, so they are unboxed as Long and then narrowed to
         // int. Values above 2,147,483,647 wrap. A full day in hundredths of a second is
         // 8,640,000, well within range.
         iHoraLargadaCent = (int ) ((long) MapConfig.BuscaValorNoMap("lHoraLargadaCent",prefMap,0L));
         // The (long) cast on an Object needs a stored Long. An Integer stored under this key
         // throws ClassCastException.
         lDeltaRelogioCent = (long) MapConfig.BuscaValorNoMap("lDeltaRelogioCent",prefMap,0L);

        // From here on many options are stored as the enum instance itself, so the map must hold
        // that enum type and not an index.
        opTelaOrientacao = (EnumTelaOrientacao) MapConfig.BuscaValorNoMap("opTelaOrientacao",prefMap, EnumTelaOrientacao.opOriOrientacaoUser);
        // All three km displays default to the same format, op2Casas_10m.
        opKmIdealFormat  = (EnumKmFormat) MapConfig.BuscaValorNoMap("opKmIdealFormat",prefMap, EnumKmFormat.op2Casas_10m);
        opKmVeiculoFormat  = (EnumKmFormat) MapConfig.BuscaValorNoMap("opKmVeiculoFormat",prefMap, EnumKmFormat.op2Casas_10m);
        opKmGPSFormat  = (EnumKmFormat) MapConfig.BuscaValorNoMap("opKmGPSFormat",prefMap, EnumKmFormat.op2Casas_10m);

        opOpcoesTecladoLap = (EnumOpcoesLayoutTeclado) MapConfig.BuscaValorNoMap("opOpcoesTecladoLap",prefMap, EnumOpcoesLayoutTeclado.CTE_TEC_A_NUMGDE_B_SIMPLESREDUZIDO);

        opTNavUnidade = (EnumTNavUnidade) MapConfig.BuscaValorNoMap("opTNavUnidade" ,prefMap, EnumTNavUnidade.CTE_TNAV_SEGUNDO);
        opTNavFormatacao = EnumTNavFormatacao.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opTNavFormatacao_Idx",prefMap, EnumTNavFormatacao.CTE_TNAV_FORMATACAO_OTIMIZADA.getIdx()));

        opTipoAlertaAdianAtras = EnumTipoAlertaAdianAtras.fromIdx((Integer) MapConfig.BuscaValorNoMap("opTipoAlertaAdianAtras_Idx",prefMap, EnumTipoAlertaAdianAtras.opBeep_BeepCaracteristico.getIdx()));

        // These four limits go into RegLimitesBipe and not into a field of this bean, so loading
        // also changes what RegLimitesBipe holds. The start limits default to 30 and the end
        // limits to 100.
        RegLimitesBipe.iIniAdianDecimo = (Integer) MapConfig.BuscaValorNoMap("iIniAdianDecimo",prefMap, 30);
        RegLimitesBipe.iIniAtrasDecimo= (Integer) MapConfig.BuscaValorNoMap("iIniAtrasDecimo",prefMap, 30);
        RegLimitesBipe.iFimAdianDecimo= (Integer) MapConfig.BuscaValorNoMap("iFimAdianDecimo",prefMap, 100);
        RegLimitesBipe.iFimAtrasDecimo= (Integer) MapConfig.BuscaValorNoMap("iFimAtrasDecimo",prefMap, 100);

        iToleranciaBarraDecimo = (Integer) MapConfig.BuscaValorNoMap("iToleranciaBarraDecimo",prefMap,3);

        // Crono and relogio formats are always opSEGUNDO, whatever the map holds. Only
        // opHoraIdealFormat is read.
        opCronoFormat = EnumTempoFormat.opSEGUNDO;
        opRelogioFormat = EnumTempoFormat.opSEGUNDO ;
        opHoraIdealFormat = (EnumTempoFormat) MapConfig.BuscaValorNoMap("opHoraIdealFormat",prefMap, EnumTempoFormat.opSEGUNDO );


        opRegressivoLargada = (EnumRegressivoLargada)MapConfig.BuscaValorNoMap("opRegressivoLargada", prefMap, EnumRegressivoLargada.opReglarg_10_5_3_1min_30Seg);

        opDigitarKmCasas = (EnumDigitarKmCasas)MapConfig.BuscaValorNoMap("opDigitarKmCasas", prefMap, EnumDigitarKmCasas.DigitarKms_10m);

        opBotoeiraIncDec  = (EnumBotoeiraIncDec)MapConfig.BuscaValorNoMap("opBotoeiraIncDec", prefMap, EnumBotoeiraIncDec.BotIncDec_10m);

        opRegFimTrc_TipoAviso = (EnumRegFimTrcTipoAviso)MapConfig.BuscaValorNoMap("opRegFimTrc_TipoAviso",prefMap, EnumRegFimTrcTipoAviso.opRegFimTrc_Voz);

        opRegFimTrc_Contagem = (EnumFimTrcContagem)MapConfig.BuscaValorNoMap("opRegFimTrc_Contagem", prefMap, EnumFimTrcContagem.opFimTrcCont_5_4_3_2_1);

        opContaRegQualTrc = (EnumContaRegQualTrc)MapConfig.BuscaValorNoMap("opContaRegQualTrc", prefMap, EnumContaRegQualTrc.opRegQualTrc_TodosTrc);

        opAvisoAntecipado = (EnumAvisoAntecipado) MapConfig.BuscaValorNoMap("opAvisoAntecipado",prefMap, EnumAvisoAntecipado.Aviso_NaoAvisar );
        opAvisoCompactAntecipado = (EnumAvisoCompact) MapConfig.BuscaValorNoMap("opAvisoCompactAntecipado",prefMap, EnumAvisoCompact.opMsg_COMPLETA );
        opAvisoPMM= (EnumAvisoPMM) MapConfig.BuscaValorNoMap("opAvisoPMM",prefMap, EnumAvisoPMM.Aviso_Voz );

        opAvisoCompactNoPMM = (EnumAvisoCompact) MapConfig.BuscaValorNoMap("opAvisoCompactNoPMM",prefMap, EnumAvisoCompact.opMsg_CURTA);

        opSetaDeslizante = (EnumSetaDeslizante) MapConfig.BuscaValorNoMap("opSetaDeslizante",prefMap, EnumSetaDeslizante.Aviso_15seg );

        opTipoAvisoKm = (EnumTipoAvisoKm) MapConfig.BuscaValorNoMap("opTipoAvisoKm",prefMap, EnumTipoAvisoKm.TipoAvisoKm_BipeeVoz);

        opPassoKm= (EnumPassoKm)MapConfig.BuscaValorNoMap("opPassoKm",prefMap,EnumPassoKm.PassoKm_50m);

        bTeclaAtalhoTrecho = (Boolean) MapConfig.BuscaValorNoMap("bTeclaAtalhoTrecho",prefMap, false);

        bMostrarMsgHodomNavegPiloto = (Boolean) MapConfig.BuscaValorNoMap("bMostrarMsgHodomNavegPiloto", prefMap, true);

        bMostrarMsgDicaLargada = (Boolean) MapConfig.BuscaValorNoMap("bMostrarMsgDicaLargada",prefMap,true);

        bMostrarMsgDicaDigitarHoraRelogio = (Boolean) MapConfig.BuscaValorNoMap("bMostrarMsgDicaDigitarHoraRelogio", prefMap, true);

        bMostrarMsgDicaDigitarHoraLargada  = (Boolean) MapConfig.BuscaValorNoMap("bMostrarMsgDicaDigitarHoraLargada",prefMap, true);
        bMostrarMsgAcessarOutrasPastas = (Boolean) MapConfig.BuscaValorNoMap("bMostrarMsgAcessarOutrasPastas",prefMap, true );
        bMostrarMsgNavecaoDecimo = (Boolean) MapConfig.BuscaValorNoMap("bMostrarMsgNavecaoDecimo",prefMap, true );
        bMostrarMsgDesejaSimulacao = (Boolean) MapConfig.BuscaValorNoMap("bMostrarMsgDesejaSimulacao",prefMap, true);
        bMostrarMsgDicaFonteCorHodometro = (Boolean) MapConfig.BuscaValorNoMap("bMostrarMsgDicaFonteCorHodometro",prefMap, true);

        //---           AFERIR SENSORES
        dAferCALKmVeiculo   = (Double) MapConfig.BuscaValorNoMap("dAferCAL",prefMap,1.0);
        // dAferCALKmVeiculo above reads the key "dAferCAL". Both calibration factors default to
        // 1.0.
        dAferCALGPS         = (Double) MapConfig.BuscaValorNoMap("dAferCALGPS",prefMap, 1.0);
        RegAferDoisSns.setiW_A_SensorBlue(    (Integer) MapConfig.BuscaValorNoMap("iWSensorBlue",prefMap,10003) );

        // The default is in meters per second: 0.444 × 3.6 ≈ 1.6 km/h.
        dVelAbaixoDeIndicaParouMetroSegundo = (Double) MapConfig.BuscaValorNoMap("dVelAbaixoDeIndicaParouMetroSegundo",prefMap, 0.4444444562182018);
        iGPSAfastamento = (Integer) MapConfig.BuscaValorNoMap("iGPSAfastamento",prefMap,6);

        // The default is ≈ 1.333 m/s × 3.6 ≈ 4.8 km/h. It is three times the stopped limit, so
        // with the defaults the stopped threshold stays below the moving threshold.
        dVelAcimaDeIndicaAndouMetroSegundo = (Double) MapConfig.BuscaValorNoMap("dVelAcimaDeIndicaAndouMetroSegundo", prefMap, 1.3333333686546052);

        //------------   CORES DO NAVEGADOR
        iCorKmIdeal_CorClara = (Integer) MapConfig.BuscaValorNoMap("iCorKmIdeal_CorClara", prefMap, Color.WHITE);
        iCorKmVeiculo_CorClara = (Integer) MapConfig.BuscaValorNoMap("iCorKmVeiculo_CorClara", prefMap, Color.YELLOW);
        iCorKmGPS_CorClara = (Integer) MapConfig.BuscaValorNoMap("iCorKmGPS_CorClara", prefMap, Color.WHITE);
        iCorCrono_CorClara = (Integer)  MapConfig.BuscaValorNoMap("iCorCrono_CorClara", prefMap, Color.WHITE);
        // The field ends in "x" but the key does not: "iCorRelogio_CorClara". The same holds for
        // the dark color below.
        iCorRelogio_CorClarax = (Integer) MapConfig.BuscaValorNoMap("iCorRelogio_CorClara", prefMap, Color.WHITE);

        iCorKmIdeal_CorEscura = (Integer) MapConfig.BuscaValorNoMap("iCorKmIdeal_CorEscura", prefMap, Color.BLACK);
        iCorKmVeiculo_CorEscura = (Integer) MapConfig.BuscaValorNoMap("iCorKmVeiculo_CorEscura", prefMap, Color.BLACK);
        iCorKmGPS_CorEscura = (Integer) MapConfig.BuscaValorNoMap("iCorKmGPS_CorEscura", prefMap, Color.BLACK);
        iCorCrono_CorEscura = (Integer) MapConfig.BuscaValorNoMap("iCorCrono_CorEscura", prefMap, Color.BLACK);
        iCorRelogio_CorEscurax = (Integer) MapConfig.BuscaValorNoMap("iCorRelogio_CorEscura", prefMap, Color.BLACK);

        opFontKmIdeal = (EnumFont) MapConfig.BuscaValorNoMap("opFontKmIdeal",prefMap,EnumFont.opFontLed7Seg);
        opFontKmVeiculo = (EnumFont) MapConfig.BuscaValorNoMap("opFontKmVeiculo",prefMap,EnumFont.opFontLed7Seg);
        opFontKmGPS     = (EnumFont) MapConfig.BuscaValorNoMap("opFontKmGPS",prefMap,EnumFont.opFontLed7Seg);

        iCalMiliSegPorHora = (Integer) MapConfig.BuscaValorNoMap("iCalMiliSegPorHora",prefMap,0);
        // The value must be stored as a Long for the (long) unboxing cast. An Integer stored here
        // throws ClassCastException.
        lMiliCalendarOffSetCalClock = (long) MapConfig.BuscaValorNoMap("lMiliCalendarOffSetCalClock",prefMap,0L );

    }


}
