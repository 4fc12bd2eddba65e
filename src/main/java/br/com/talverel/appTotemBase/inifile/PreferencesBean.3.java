package br.com.talverel.appTotemBase.inifile;

import android.content.res.Resources;
import android.graphics.Color;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumAlertaDirecaoVoz;
import br.com.talverel.cteIniFile.EnumAvisoAntecipado;
import br.com.talverel.cteIniFile.EnumAvisoCompact;
import br.com.talverel.cteIniFile.EnumAvisoPMM;
import br.com.talverel.cteIniFile.EnumBotAuxFuncao;
import br.com.talverel.cteIniFile.EnumBotoeiraIncDec;
import br.com.talverel.cteIniFile.EnumCapturaMaozinhaClickOuLong;
import br.com.talverel.cteIniFile.EnumCfg_KernelEqto;
import br.com.talverel.cteIniFile.EnumCfg_OrigemDados;
import br.com.talverel.cteIniFile.EnumClickRBFuncao;
import br.com.talverel.cteIniFile.EnumComboRegrTipoBarra;
import br.com.talverel.cteIniFile.EnumComboRegrTipoCorBarra;
import br.com.talverel.cteIniFile.EnumComboRegrTipoMarcacao;
import br.com.talverel.cteIniFile.EnumContaRegQualTrc;
import br.com.talverel.cteIniFile.EnumCorFundoNavegador;
import br.com.talverel.cteIniFile.EnumCorMarcadaOnde;
import br.com.talverel.cteIniFile.EnumCorQuaisRefsCorMarcada;
import br.com.talverel.cteIniFile.EnumCronoResetavelComoZerar;
import br.com.talverel.cteIniFile.EnumCronoResetavelFormatacao;
import br.com.talverel.cteIniFile.EnumDigitarKmCasas;
import br.com.talverel.cteIniFile.EnumDivVidroRBNaveg;
import br.com.talverel.cteIniFile.EnumEstouAquiLongOuClick;
import br.com.talverel.cteIniFile.EnumEstouAquiTipoVisual;
import br.com.talverel.cteIniFile.EnumExitAutoEstouAqui;
import br.com.talverel.cteIniFile.EnumFaixaDistPiscarInicio;
import br.com.talverel.cteIniFile.EnumFimTrcContagem;
import br.com.talverel.cteIniFile.EnumIconeVozDirecao;
import br.com.talverel.cteIniFile.EnumLayoutTela;
import br.com.talverel.cteIniFile.EnumLinhaRefDaVez;
import br.com.talverel.cteIniFile.EnumMarcacaoPiscanteOrigemCorFundo;
import br.com.talverel.cteIniFile.EnumMarkAutoDL;
import br.com.talverel.cteIniFile.EnumMarkRBSize;
import br.com.talverel.cteIniFile.EnumMarkRefCurta;
import br.com.talverel.cteIniFile.EnumMarkToolsPosition;
import br.com.talverel.cteIniFile.EnumMenuConfiguravelItem;
import br.com.talverel.cteIniFile.EnumMenuConfiguravelQtdeItens;
import br.com.talverel.cteIniFile.EnumMenuTamanho;
import br.com.talverel.cteIniFile.EnumModoMarcacaoOpacidade;
import br.com.talverel.cteIniFile.EnumMolduraEspessura;
import br.com.talverel.cteIniFile.EnumOrgFuncoesErroConfHodomCapt;
import br.com.talverel.cteIniFile.EnumOrgMediaAnteriorSugerida;
import br.com.talverel.cteIniFile.EnumOrgMenuConfiguravel;
import br.com.talverel.cteIniFile.EnumOrgPassoTela;
import br.com.talverel.cteIniFile.EnumOrgPmmMaisQualVel;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.cteIniFile.EnumOrigemRelogio;
import br.com.talverel.cteIniFile.EnumPaintCor;
import br.com.talverel.cteIniFile.EnumPaintPen;
import br.com.talverel.cteIniFile.EnumPassoIncDecRelogio;
import br.com.talverel.cteIniFile.EnumPassoKm;
import br.com.talverel.cteIniFile.EnumPonteiroTipoVisual;
import br.com.talverel.cteIniFile.EnumProgBarKmRegressivo;
import br.com.talverel.cteIniFile.EnumRegFimTrcTipoAviso;
import br.com.talverel.cteIniFile.EnumRegressivoLargada;
import br.com.talverel.cteIniFile.EnumSentidoSeletorRef;
import br.com.talverel.cteIniFile.EnumSetaDeslizante;
import br.com.talverel.cteIniFile.EnumSnsADivisor;
import br.com.talverel.cteIniFile.EnumSoftMenuPosicao;
import br.com.talverel.cteIniFile.EnumSomDestino;
import br.com.talverel.cteIniFile.EnumSomPulaRef;
import br.com.talverel.cteIniFile.EnumTNavCorVariavel;
import br.com.talverel.cteIniFile.EnumTNavFormatacao;
import br.com.talverel.cteIniFile.EnumTNavUnidade;
import br.com.talverel.cteIniFile.EnumTelaOrientacao;
import br.com.talverel.cteIniFile.EnumTempoFormat;
import br.com.talverel.cteIniFile.EnumTipoAlertaAdianAtras;
import br.com.talverel.cteIniFile.EnumTipoAutoLapAutoCancel;
import br.com.talverel.cteIniFile.EnumTipoAvisoKm;
import br.com.talverel.cteIniFile.EnumTipoBloqueioTela;
import br.com.talverel.cteIniFile.EnumTipoConfirmarAfericao;
import br.com.talverel.cteIniFile.EnumTipoConfirmarCorrecao;
import br.com.talverel.cteIniFile.EnumTipoMoveConferencia;
import br.com.talverel.cteIniFile.EnumTipoProtecaoZeramento;
import br.com.talverel.cteIniFile.EnumTipoProva;
import br.com.talverel.cteIniFile.EnumTipoRefReceptiva;
import br.com.talverel.cteIniFile.EnumVozKmRegrQuaisRefs;
import br.com.talverel.cteIniFile.EnumVozKmRegrTipo;
import br.com.talverel.cteIniFile.EnumWFinoPrecisao;
import br.com.talverel.libEditorGenerico.EnumOpcoesLayoutTeclado;
import br.com.talverel.libSom.EnumFoneBlueAcao;
import br.com.talverel.libfonts.EnumFont;
import br.com.talverel.libgps.EnumOrigemDadosGPS;
import br.com.talverel.packConst.EnumKmFormat;
import br.com.talverel.packConst.EnumKmFormatComInteiro;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packIniJson.JsonUtil;

import org.json.JSONObject;

/**
 * Holds the app preferences as plain fields. JsonConfigParaPreferences_Rev3 fills them from a JSON
 * object, one key per field, with a default for each.
 */
public class PreferencesBean
{
    /**
     * Default screen layout paths, used as defaults for the strNomeArqCfgTela fields. Each
     * constant supplies its own leading "/" after the root.
     */
    public static final String CTE_TELA_EXEMPLO_ORGANIZADOR_LEVANTAMENTO = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA + "/Tela_ORG_Exemplo_Levantamento.lyt";
    public static final String CTE_TELA_EXEMPLO_ORGANIZADOR_CONFERENCIA = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA + "/Tela_ORG_Exemplo_Conferencia.lyt";
    public static final String CTE_TELA_EXEMPLO_COMPETIDORx = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA + "/Tela_RCC_Simplificada.lyt";
    /**
     * Sample roadbook paths. The organizer samples sit under
     * PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKEDITAVEL and are the defaults for strNomeArquivoRBL and
     * strNomeArquivoRBC.
     */
    public static final String CTE_ROABBOOK_AMOSTRA_LEVANTAMENTO = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKEDITAVEL + "/RoadBook_Amostra_LevantamentoR1.rbl";
    public static final String CTE_ROABBOOK_AMOSTRA_CONFERENCIA = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKEDITAVEL + "/RoadBook_Amostra_ConferenciaR1.rbc";
    /**
     * Competitor samples under PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA. They are the
     * ultimoArquivoAberto default outside the organizer; the RCC one is used only on the RCC
     * NanoBox flavor.
     */
    public static final String CTE_ROABBOOK_AMOSTRA_COMPETIDOR_REGULARIDADE = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA + "/RB_Ex_MOTO.bin";
    public static final String CTE_ROABBOOK_AMOSTRA_COMPETIDOR_RCC = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA + "/RBD_2oETAPASERTOES25__CUP_NAVEG.rb4";

    private boolean bAplicaMarcacaoMoveAuto;
    private boolean bBlue_A_On;
    private boolean bBlue_B_Box_On;
    private boolean bBlue_C_On;
    private boolean bBlue_I_On;
    private boolean bBlue_Trux_Box_On;
    private boolean bConfEmCm;
    private boolean bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA;
    private boolean bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA;
    private boolean bDebugAlarmes;
    private boolean bDebugDeFabrica;
    private boolean bDigitaLargadaCent;
    private boolean bFalarMetros;
    private boolean bGPSAlarmeFalha_Som;
    private boolean bGPSAlarmeFalha_Verbose;
    private boolean bGrupoA_Ocultavel;
    private boolean bGrupoB_Ocultavel;
    private boolean bGrupoC_Ocultavel;
    private boolean bHoraOficialCapturaCentesimo;
    private boolean bJahCriouArquivoAmostraR2;
    private boolean bLogTNav;
    /**
     * Always false after loading. The "bModoSimulador" key is read, but its result is dropped.
     */
    private boolean bModoSimulador;
    private boolean bMostraBarraTNavGrafico;
    private boolean bMostraBotaoIsoladoSobeDesce;
    private boolean bMostraDialogErrosConferencia;
    private boolean bMostraLegenda;
    private boolean bMostraMenuTitulo;
    private boolean bMostraRefID;
    private boolean bMostraRefLatLon;
    private boolean bMostrarBotaoHelp;
    private boolean bMostrarMsgAcessarOutrasPastas;
    private boolean bMostrarMsgAdaptadorBotoeira;
    private boolean bMostrarMsgArquivoConvertido;
    private boolean bMostrarMsgCincoMilUsers;
    private boolean bMostrarMsgDesejaSimulacao;
    private boolean bMostrarMsgDicaApertaSeguraMenuClickLap;
    private boolean bMostrarMsgDicaCOnectarKit;
    private boolean bMostrarMsgDicaCadastroOrganizador;
    private boolean bMostrarMsgDicaDigitarHoraLargada;
    private boolean bMostrarMsgDicaDigitarHoraRelogio;
    private boolean bMostrarMsgDicaDroidPrecisaArquivo;
    private boolean bMostrarMsgDicaFonteCorHodometro;
    private boolean bMostrarMsgDicaLargada;
    private boolean bMostrarMsgDicaLogTNavDisable;
    private boolean bMostrarMsgHodomNavegPiloto;
    private boolean bMostrarMsgLeArquivoTotTxt;
    private boolean bMostrarMsgNaoPrecisaTrcZero;
    private boolean bMostrarMsgNavecaoDecimo;
    private boolean bMostrarMsgProibidoSairDoApproadBookDigital;
    private boolean bMostrarMsgRGPS_Comp_Free;
    /**
     * Runtime only. The load method sets it to false and reads no key for it, so every reload
     * clears it.
     */
    private boolean bNavegacaoCanceladaPeloUserx;
    private boolean bNumRefGrandeSeNaoTemTulipa;
    private boolean bReceptivaBeep;

    ///////////////////////////////////////////////////////////////////////////
    ///// Area de LEITURA do JSon
    ///////////////////////////////////////////////////////////////////////////

    public void JsonConfigParaPreferences_Rev3( Resources resources, JSONObject jsonObject )
    {
        // Fills every preference from jsonObject. Each field is read by its own key through
        // JsonUtil, and the last argument is the default handed to JsonUtil for that key. A few
        // fields are fixed here whatever the JSON holds: zeroing protection, screen layout, voice
        // direction alert, keyboard layout, sliding arrow, crono and clock formats, simulator mode
        // and the sensor divisor. Some defaults and keys depend on the build flavor. resources
        // must not be null even when every key is present, because Java evaluates each
        // resources.getColor default before BuscaInt is called.
        bConfEmCm = JsonUtil.BuscaBoolean("bConfEmCm",                                 jsonObject, false );
        bMostraRefID               = JsonUtil.BuscaBoolean("bMostraRefID",               jsonObject, false );

        // The key carries an R3 suffix that the field lacks. A value saved under the bare name is
        // not read here and the default true applies. The same holds for every suffixed key in
        // this method (R2, R3, R8, r2).
        bSelfRallyRastreamento             = JsonUtil.BuscaBoolean("bSelfRallyRastreamentoR3", jsonObject, true );
        bUser_Raster_Verbose               = JsonUtil.BuscaBoolean("bUser_Raster_VerboseR2",   jsonObject, false );

        iAlturaDashBoard_x10_MM            = JsonUtil.BuscaInt( "iAlturaDashBoard_x10_MM",     jsonObject, 0 );

        bRoadBookAvancoAutomatico          = JsonUtil.BuscaBoolean( "bRoadBookAvancoAutomatico",jsonObject, true );
        bZoomVelZonaRadar                  = JsonUtil.BuscaBoolean( "bZoomVelZonaRadar",        jsonObject, true );

        // Cores de fundo das colunas de KM no padrao FIA
        bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA     = JsonUtil.BuscaBoolean( "bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA",  jsonObject, true );
        bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA     = JsonUtil.BuscaBoolean( "bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA",  jsonObject, false );

        bTemCorESetaParcialBaixaRccEstiloFia              = JsonUtil.BuscaBoolean( "bTemCorESetaParcialBaixaRccEstiloFia",              jsonObject, true );
        bTemCorESetaParcialBaixaNosValoresDaFia400MERosa  = JsonUtil.BuscaBoolean( "bTemCorESetaParcialBaixaNosValoresDaFia400MERosa",  jsonObject, true );
        // This key has the _R2 suffix; the arrow colour key below does not. Both defaults come
        // from R.color, so both calls need resources.
        iCorParaParcialBaixa_Fundo                        = JsonUtil.BuscaInt(     "iCorParaParcialBaixa_Fundo_R2",                    jsonObject, resources.getColor( R.color.verde_pastel ));
        iCorParaParcialBaixa_Seta                         = JsonUtil.BuscaInt(     "iCorParaParcialBaixa_Seta",                        jsonObject, resources.getColor( R.color.verde_claro_medio ));
        bTemSetaParaParcialBaixa                          = JsonUtil.BuscaBoolean( "bTemSetaParaParcialBaixa",                          jsonObject, true );
        iDistanciaParcialSetadaPeloUser                   = JsonUtil.BuscaInt(     "iDistanciaParcialSetadaPeloUser",                  jsonObject,  200 );

        bGrupoA_Ocultavel = JsonUtil.BuscaBoolean( "bGrupoA_Ocultavel", jsonObject, true );
        bGrupoB_Ocultavel = JsonUtil.BuscaBoolean( "bGrupoB_Ocultavel", jsonObject, true );
        bGrupoC_Ocultavel = JsonUtil.BuscaBoolean( "bGrupoC_Ocultavel", jsonObject, true );

        // CORES
        iColorGrupoA =  JsonUtil.BuscaInt( "iColorGrupoA", jsonObject, resources.getColor(R.color.azul_bem_escuro ));
        iColorGrupoB =  JsonUtil.BuscaInt( "iColorGrupoB", jsonObject, resources.getColor(R.color.cinza_medio ));
        iColorGrupoC =  JsonUtil.BuscaInt( "iColorGrupoC", jsonObject, resources.getColor(R.color.vermelho_escuro ));

        bMostrarBotaoHelp        = JsonUtil.BuscaBoolean( "bMostrarBotaoHelp_R8",    jsonObject, true );
        bReceptivaBeep           = JsonUtil.BuscaBoolean( "bReceptivaBeep",          jsonObject, true );

        bMostraDialogErrosConferencia              = JsonUtil.BuscaBoolean( "bMostraDialogErrosConferencia",           jsonObject, false );

        bMostraRefLatLon                           = JsonUtil.BuscaBoolean( "bMostraRefLatLon",                        jsonObject, false );
        bNumRefGrandeSeNaoTemTulipa                = JsonUtil.BuscaBoolean( "bNumRefGrandeSeNaoTemTulipa",             jsonObject, true );
        iCorRoadBookMoldura                        = JsonUtil.BuscaInt(     "iCorRoadBookMoldura",                     jsonObject, 0xFFFFFFFF );
        // Stored as an index and decoded with fromIdx; the key has "_Idx" while the field does
        // not.
        opMolduraEspessura                         = EnumMolduraEspessura.fromIdx(  JsonUtil.BuscaInt( "opMolduraEspessura_Idx", jsonObject, EnumMolduraEspessura.CTE_MOLDURA_1.getIdx() ));

        // ===============================================================================================================================================
        // =========================================== ENUMS da ORGANIZADOR
        opFuncaoOrgTulipaClick                     = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgTulipaClick_IdxR2",                jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_ABRIR_SELETOR_TULIPA.getiFuncaoID() ));
        opOrgPmmMaisQualVel                        = EnumOrgPmmMaisQualVel.fromIdx( JsonUtil.BuscaInt( "opOrgPmmMaisQualVel_Idx", jsonObject, EnumOrgPmmMaisQualVel.CTE_ORG_PMM_QUAL_MEDIA_A_DEFINIR.getIdx() ));

        opFuncaoOrgEsqCimaCurecaClick              = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgEsqCimaCurecaClick_Idx",           jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_ABRIR_EDITOR_CURECA.getiFuncaoID() ));
        opFuncaoOrgEsqCimaCurecaLong               = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgEsqCimaCurecaLong_Idx",            jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_INIAR_SEQUENCIA_AUTOMATICA.getiFuncaoID() ));

        opFuncaoOrgEsqBaixoVelClick                = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgEsqBaixoVelClick_Idx",             jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_ABRIR_EDITOR_MEDIA_DO_TRC.getiFuncaoID() ));

        opFuncaoOrgDirCimaObsClick                 = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgDirCimaObsClick_Idx",              jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_ABRIR_EDITOR_OBS_SIGLA.getiFuncaoID() ));

        // These four keys carry _R3 and decode through
        // EnumOrgFuncoesErroConfHodomCapt.from_FuncaoID, not EnumOrgMenuConfiguravel.
        opFuncaoOrgHodomConfClick                  = EnumOrgFuncoesErroConfHodomCapt.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgHodomConfClick_Idx_R3",            jsonObject, EnumOrgFuncoesErroConfHodomCapt.CTE_MENU_ITEM_ORG_ABRIR_EDITOR_HODOM_CONFERENCIA_CAPTURADO.getiFuncaoID() ));
        opFuncaoOrgHodomConfLong                   = EnumOrgFuncoesErroConfHodomCapt.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgHodomConfLong_Idx_R3",             jsonObject, EnumOrgFuncoesErroConfHodomCapt.CTE_MENU_ITEM_ORG_RECAPTURA_HODOM_CONFERENCIA_DIRETO.getiFuncaoID() ));

        opFuncaoOrgErroConfClick                   = EnumOrgFuncoesErroConfHodomCapt.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgErroConfClick_Idx_R3",             jsonObject, EnumOrgFuncoesErroConfHodomCapt.CTE_MENU_ITEM_ORG_RECAPTURA_HODOM_CONFERENCIA_COM_CONFIRMACAO.getiFuncaoID() ));
        opFuncaoOrgErroConfLong                    = EnumOrgFuncoesErroConfHodomCapt.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgErroConfLong_Idx_R3",              jsonObject, EnumOrgFuncoesErroConfHodomCapt.CTE_MENU_ITEM_ORG_APAGA_HODOM_CONFERENCIA_DIRETO.getiFuncaoID() ));

        opFuncaoOrgTulipaLong                      = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgTulipaLong_Idx",                   jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_ABRIR_EDITOR_COMPLETO_NA_EDICAO_TULIPA.getiFuncaoID() ));

        opFuncaoOrgMenuPopupRefLong                = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgMenuPopupRefLong_Idx",             jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_INIAR_SEQUENCIA_AUTOMATICA.getiFuncaoID() ));

        opFuncaoOrgDirCimaObsLong                  = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgDirCimaObsLong_Idx",               jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_ABRIR_EDITOR_COMPLETO_NOS_DADOS.getiFuncaoID() ));
        opFuncaoOrgEsqBaixoVelLong                 = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgEsqBaixoVelLong_Idx",              jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR.getiFuncaoID() ));


        opCapturaMaozinhaClickOuLong               = EnumCapturaMaozinhaClickOuLong.fromIdx( JsonUtil.BuscaInt( "opCapturaMaozinhaClickOuLong_Idx", jsonObject, EnumCapturaMaozinhaClickOuLong.CTE_NO_CLICK_DIRETO.getIdx() ));

        bSequenciaTelaAutoOrganizadorAtivada        = JsonUtil.BuscaBoolean( "bSequenciaTelaAutoOrganizadorAtivada",  jsonObject, false );

        // The five step keys carry R3 in the middle of the name. Steps 4 and 5 default to
        // CTE_TELA_ITEM_SEM_FUNCAO.
        opTelaPasso01                              = EnumOrgPassoTela.from_FuncaoID( JsonUtil.BuscaInt("opTelaPasso_R3_01_Idx",     jsonObject, EnumOrgPassoTela.CTE_TELA_ITEM_ORG_ABRIR_SELETOR_TULIPA.getiFuncaoID()) );

        opTelaPasso02                              = EnumOrgPassoTela.from_FuncaoID( JsonUtil.BuscaInt("opTelaPasso_R3_02_Idx",     jsonObject, EnumOrgPassoTela.CTE_TELA_ITEM_ORG_ABRIR_EDITOR_OBS_SIGLA.getiFuncaoID()) );
        opTelaPasso03                              = EnumOrgPassoTela.from_FuncaoID( JsonUtil.BuscaInt("opTelaPasso_R3_03_Idx",     jsonObject, EnumOrgPassoTela.CTE_TELA_ITEM_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR.getiFuncaoID()) );
        opTelaPasso04                              = EnumOrgPassoTela.from_FuncaoID( JsonUtil.BuscaInt("opTelaPasso_R3_04_Idx",     jsonObject, EnumOrgPassoTela.CTE_TELA_ITEM_SEM_FUNCAO.getiFuncaoID()) );
        opTelaPasso05                              = EnumOrgPassoTela.from_FuncaoID( JsonUtil.BuscaInt("opTelaPasso_R3_05_Idx",     jsonObject, EnumOrgPassoTela.CTE_TELA_ITEM_SEM_FUNCAO.getiFuncaoID()) );

        opOrgMediaAnteriorSugerida                  = EnumOrgMediaAnteriorSugerida.fromInt( JsonUtil.BuscaInt( "opOrgMediaAnteriorSugerida_Idx", jsonObject, EnumOrgMediaAnteriorSugerida.CTE_MEDIA_ANT_SUG_DIGITADA.getIdx() ));

        opTipoMoveConferencia                       = EnumTipoMoveConferencia.fromInt( JsonUtil.BuscaInt( "opTipoMoveConferencia_Idx", jsonObject, EnumTipoMoveConferencia.CTE_CONF_MOVE_AUTOMATICO.getIdx() ));
        opMarkToolsPosition                         = EnumMarkToolsPosition.fromInt(   JsonUtil.BuscaInt( "opMarkToolsPosition_Idx",   jsonObject, EnumMarkToolsPosition.CTE_TOOLS_EM_DIREITA.getIdx()  ));

        opModoMarcacaoOpacidade                     = EnumModoMarcacaoOpacidade.fromIdx( JsonUtil.BuscaInt(   "opModoMarcacaoOpacidade_Idx",   jsonObject, EnumModoMarcacaoOpacidade.CTE_MARK_OPACO_ALTA.getIdx()  ));
        iMarkIndLinhaAbaixoDoTopo                   = JsonUtil.BuscaInt(     "iMarkIndLinhaAbaixoDoTopo",           jsonObject, 1 );

        opMarkRBSize                                = EnumMarkRBSize.fromInt(       JsonUtil.BuscaInt( "opMarkRBSize_Idx_R2",          jsonObject, EnumMarkRBSize.CTE_RB_SIZE_90.getIdx() ));

        bAplicaMarcacaoMoveAuto                     = JsonUtil.BuscaBoolean( "bAplicaMarcacaoMoveAuto",               jsonObject, false );

        bMostraBotaoIsoladoSobeDesce                = JsonUtil.BuscaBoolean( "bMostraBotaoIsoladoSobeDesce",          jsonObject, true );

        // The voice flags form a grid: one key per distance step and per column (Dist, Msg, Afer),
        // each with its own default.
        bVoz_Km_010_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_010_Dist",  jsonObject, true );
        bVoz_Km_020_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_020_Dist",  jsonObject, true );
        bVoz_Km_030_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_030_Dist",  jsonObject, false );
        bVoz_Km_050_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_050_Dist",  jsonObject, true );
        bVoz_Km_100_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_100_Dist",  jsonObject, false );
        bVoz_Km_200_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_200_Dist",  jsonObject, false );
        bVoz_Km_300_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_300_Dist",  jsonObject, false );
        bVoz_Km_500_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_500_Dist",  jsonObject, false );
        bVoz_Km_010_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_010_Msg",   jsonObject, false );
        bVoz_Km_020_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_020_Msg",   jsonObject, true );
        bVoz_Km_030_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_030_Msg",   jsonObject, false );
        bVoz_Km_050_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_050_Msg",   jsonObject, true );
        bVoz_Km_100_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_100_Msg",   jsonObject, false );
        bVoz_Km_200_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_200_Msg",   jsonObject, false );
        bVoz_Km_300_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_300_Msg",   jsonObject, false );
        bVoz_Km_500_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_500_Msg",   jsonObject, false );
        bVoz_Km_010_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_010_Afer",  jsonObject, false );
        bVoz_Km_020_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_020_Afer",  jsonObject, false );
        bVoz_Km_030_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_030_Afer",  jsonObject, true );
        bVoz_Km_050_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_050_Afer",  jsonObject, false );
        bVoz_Km_100_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_100_Afer",  jsonObject, true );
        bVoz_Km_200_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_200_Afer",  jsonObject, false );
        bVoz_Km_300_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_300_Afer",  jsonObject, false );
        bVoz_Km_500_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_500_Afer",  jsonObject, false );

        // The time grid adds a 20seg step after the numbered ones, in every column.
        bVoz_Tempo_010_Tempo  = JsonUtil.BuscaBoolean( "bVoz_Tempo_010_Tempo",  jsonObject, true );
        bVoz_Tempo_020_Tempo  = JsonUtil.BuscaBoolean( "bVoz_Tempo_020_Tempo",  jsonObject, true );
        bVoz_Tempo_030_Tempo  = JsonUtil.BuscaBoolean( "bVoz_Tempo_030_Tempo",  jsonObject, false );
        bVoz_Tempo_050_Tempo  = JsonUtil.BuscaBoolean( "bVoz_Tempo_050_Tempo",  jsonObject, true );
        bVoz_Tempo_100_Tempo  = JsonUtil.BuscaBoolean( "bVoz_Tempo_100_Tempo",  jsonObject, false );
        bVoz_Tempo_200_Tempo  = JsonUtil.BuscaBoolean( "bVoz_Tempo_200_Tempo",  jsonObject, false );
        bVoz_Tempo_300_Tempo  = JsonUtil.BuscaBoolean( "bVoz_Tempo_300_Tempo",  jsonObject, false );
        bVoz_Tempo_20seg_Tempo= JsonUtil.BuscaBoolean( "bVoz_Tempo_20seg_Tempo",jsonObject, false );
        bVoz_Tempo_010_Msg    = JsonUtil.BuscaBoolean( "bVoz_Tempo_010_Msg",    jsonObject, false );
        bVoz_Tempo_020_Msg    = JsonUtil.BuscaBoolean( "bVoz_Tempo_020_Msg",    jsonObject, true );
        bVoz_Tempo_030_Msg    = JsonUtil.BuscaBoolean( "bVoz_Tempo_030_Msg",    jsonObject, false );
        bVoz_Tempo_050_Msg    = JsonUtil.BuscaBoolean( "bVoz_Tempo_050_Msg",    jsonObject, true );
        bVoz_Tempo_100_Msg    = JsonUtil.BuscaBoolean( "bVoz_Tempo_100_Msg",    jsonObject, false );
        bVoz_Tempo_200_Msg    = JsonUtil.BuscaBoolean( "bVoz_Tempo_200_Msg",    jsonObject, false );
        bVoz_Tempo_300_Msg    = JsonUtil.BuscaBoolean( "bVoz_Tempo_300_Msg",    jsonObject, false );
        bVoz_Tempo_20seg_Msg  = JsonUtil.BuscaBoolean( "bVoz_Tempo_20seg_Msg",  jsonObject, false );
        bVoz_Tempo_010_Afer   = JsonUtil.BuscaBoolean( "bVoz_Tempo_010_Afer",   jsonObject, false );
        bVoz_Tempo_020_Afer   = JsonUtil.BuscaBoolean( "bVoz_Tempo_020_Afer",   jsonObject, false );
        bVoz_Tempo_030_Afer   = JsonUtil.BuscaBoolean( "bVoz_Tempo_030_Afer",   jsonObject, false );
        bVoz_Tempo_050_Afer   = JsonUtil.BuscaBoolean( "bVoz_Tempo_050_Afer",   jsonObject, false );
        bVoz_Tempo_100_Afer   = JsonUtil.BuscaBoolean( "bVoz_Tempo_100_Afer",   jsonObject, true );
        bVoz_Tempo_200_Afer   = JsonUtil.BuscaBoolean( "bVoz_Tempo_200_Afer",   jsonObject, false );
        bVoz_Tempo_300_Afer   = JsonUtil.BuscaBoolean( "bVoz_Tempo_300_Afer",   jsonObject, false );
        bVoz_Tempo_20seg_Afer = JsonUtil.BuscaBoolean( "bVoz_Tempo_20seg_Afer", jsonObject, false );

        opVozKmRegrTipo         = EnumVozKmRegrTipo.fromIdx(   JsonUtil.BuscaInt( "VozKmRegrTipo_Idx",        jsonObject, EnumVozKmRegrTipo.CTE_KM_REGRE_POR_DISTANCIA.getIdx() ));
        opVozKmRegrQuaisRefs    = EnumVozKmRegrQuaisRefs.fromIdx( JsonUtil.BuscaInt( "VozKmRegrQuaisRefs_Idx",     jsonObject, EnumVozKmRegrQuaisRefs.CTE_VOZ_REGRESSIVO_QUAIS_TODAS.getIdx() ));

        bFalarMetros         = JsonUtil.BuscaBoolean( "bFalarMetros",      jsonObject,  false );
        // The key is "bTemAlarmeBateria", without the Droid ending of the field. Whatever saves
        // this field must use the exact key.
        bTemAlarmeBateriaDroid   = JsonUtil.BuscaBoolean( "bTemAlarmeBateria", jsonObject,  true );
        iBatNivelPercMedio       = JsonUtil.BuscaInt( "iBatNivelPercMedio",    jsonObject,  30 );
        // The key "iBatNivelMinimo" differs from the field name. The defaults put the minimum (10)
        // below the medium level (30); nothing here checks that a stored pair keeps that order.
        iBatNivelPercMinimo   = JsonUtil.BuscaInt( "iBatNivelMinimo", jsonObject,   10 );
        bDebugDeFabrica       = JsonUtil.BuscaBoolean( "bDebugDeFabricaR2", jsonObject, false );
        bDebugAlarmes         = JsonUtil.BuscaBoolean( "bDebugAlarmes", jsonObject,     true );
        bJahCriouArquivoAmostraR2 = JsonUtil.BuscaBoolean( "bJahCriouArquivoAmostraR2", jsonObject,  false );
        bMostraLegenda            = JsonUtil.BuscaBoolean( "bMostraLegendaR2",          jsonObject,   true );
        bMostraMenuTitulo         = JsonUtil.BuscaBoolean( "bMostraMenuTitulo",   jsonObject,  true );

        // The inner assignment stores the raw string in ultimoArquivoAberto. The outer assignment
        // then replaces it with the result of Corrige_Pasta_ArquivosRoadBook_Do_FileName_Completo,
        // so only that result is kept. Outside the organizer the default is a sample roadbook:
        // CTE_ROABBOOK_AMOSTRA_COMPETIDOR_RCC on the RCC NanoBox flavor,
        // CTE_ROABBOOK_AMOSTRA_COMPETIDOR_REGULARIDADE otherwise. The organizer gets
        // ConstFilePathExt.ARQUIVO_ROADB_BOOK_VAZIOx.
        ultimoArquivoAberto                       = Corrige_Pasta_ArquivosRoadBook_Do_FileName_Completo( ultimoArquivoAberto = JsonUtil.BuscaString("ultimoArquivoAberto",  jsonObject, (FlavorUtils.isSoft_NOT_Organizador() ? (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ? CTE_ROABBOOK_AMOSTRA_COMPETIDOR_RCC :  CTE_ROABBOOK_AMOSTRA_COMPETIDOR_REGULARIDADE) : ConstFilePathExt.ARQUIVO_ROADB_BOOK_VAZIOx) ) );

        // Volumes are named 0 to 100 but not clamped here. The defaults are 70 for fixed voice, 30
        // for alarm beep and 100 for recorded voice.
        iVolumePerc_0_100_VozFixa   = JsonUtil.BuscaInt( "iVolumePerc_0_100_VozFixa",  jsonObject, 70 );
        iVolumePerc_0_100_BeepAlarme= JsonUtil.BuscaInt( "iVolumePerc_0_100_BeepAlarme",jsonObject, 30 );
        iVolumePerc_0_100_VozGravada= JsonUtil.BuscaInt( "iVolumePerc_0_100_VozGravada",jsonObject, 100 );

        // Protecao de zeramento sempre desligada, nao eh lida do JSON
        opTipoProtecaoZeramento   = EnumTipoProtecaoZeramento.CTE_PROTECAO_ZERAR_NONE_OFF;

        // The distance is still read even though the protection type above is fixed at NONE_OFF.
        iDistProtecaoZeramento    = JsonUtil.BuscaInt( "iDistProtecaoZeramento", jsonObject,  100 );

        iFolgaObjReceptivoMetros   = JsonUtil.BuscaInt( "iFolgaObjReceptivoMetros",  jsonObject, 50 );

        // Layout and roadbook names default to the sample constants at the top of the class.
        strNomeArqCfgTela_Org_Levantamento  = JsonUtil.BuscaString("strNomeArqCfgTela_Org_Levantamento",  jsonObject, CTE_TELA_EXEMPLO_ORGANIZADOR_LEVANTAMENTO );
        strNomeArqCfgTela_Org_Conferencia   = JsonUtil.BuscaString("strNomeArqCfgTela_Org_Conferencia",   jsonObject, CTE_TELA_EXEMPLO_ORGANIZADOR_CONFERENCIA );
        // The field name says Competidor but the key is "strNomeArqCfgTela_NavegadorComRB". The
        // default is CTE_TELA_EXEMPLO_COMPETIDORx.
        strNomeArqCfgTelaCompetidor         = JsonUtil.BuscaString("strNomeArqCfgTela_NavegadorComRB",    jsonObject, CTE_TELA_EXEMPLO_COMPETIDORx );
        strNomeArquivoRBL                   = JsonUtil.BuscaString("strNomeArquivoRBL",                   jsonObject, CTE_ROABBOOK_AMOSTRA_LEVANTAMENTO);
        strNomeArquivoRBC                   = JsonUtil.BuscaString("strNomeArquivoRBC",                   jsonObject, CTE_ROABBOOK_AMOSTRA_CONFERENCIA  );
        iUltimaVersaoAberta                 = JsonUtil.BuscaInt( "iUltimaVersaoAbertaR2", jsonObject,   0 );

        // Versoes minimas vindas do servidor
        iSavedHD_VersaoMinimaFromServerNavTotemRCC           = JsonUtil.BuscaInt( "iSavedHD_VersaoMinimaFromServerNavTotemRCC",           jsonObject, 0 );
        // All three server minimums default to 0 when their key is not found.
        iSavedHD_VersaoMinimaFromServerFullRally             = JsonUtil.BuscaInt( "iSavedHD_VersaoMinimaFromServerFullRally",    jsonObject, 0 );
        iSavedHD_VersaoMinimaFromServerNavTotemRegularidade  = JsonUtil.BuscaInt( "iSavedHD_VersaoMinimaFromServerNavTotemRegularidade",  jsonObject, 0 );

        // The default depends on the flavor: CTE_PROVA_REGULARIDADEx outside the organizer,
        // CTE_PROVA_ORG_LEVANTAMENTO in it. Both are taken with getiTag() and passed to fromIdx.
        opTipoProva = EnumTipoProva.fromIdx( JsonUtil.BuscaInt( "opTipoProva_Idx",    jsonObject, FlavorUtils.isSoft_NOT_Organizador() ? EnumTipoProva.CTE_PROVA_REGULARIDADEx.getiTag() : EnumTipoProva.CTE_PROVA_ORG_LEVANTAMENTO.getiTag() ));

        if ( FlavorUtils.isSoftProducao() )
        {
            // A production build always ends with CTE_PROVA_REGULARIDADEx, whatever was stored.
            // This override must stay after the read above or the stored value would win.
            opTipoProva  = EnumTipoProva.CTE_PROVA_REGULARIDADEx;
        }

        opTipoAutoLapAutoCancel = EnumTipoAutoLapAutoCancel.fromIdx( JsonUtil.BuscaInt( "opTipoAutoLapAutoCancel_Idx",     jsonObject, EnumTipoAutoLapAutoCancel.CTE_AUTOLAP_AUTO_CANCEL_ATIVADO.getIdx() ));
        iKmCancelAutoLap        = JsonUtil.BuscaInt( "iKmCancelAutoLap",  jsonObject,      30 );

        opPaintTipoCaneta  = EnumPaintPen.fromInt(  JsonUtil.BuscaInt("opPaintTipoCaneta_Idx",   jsonObject, EnumPaintPen.PAINT_PEN_CANETA_MEDIAx.getIdx()) );
        opPaintCor         = EnumPaintCor.fromInt(  JsonUtil.BuscaInt("opPaintCor_Idx",          jsonObject, EnumPaintCor.PAINT_COR_VERMELHO.getIdx()) );
        iCorMarcacaoCorFixa= JsonUtil.BuscaInt(     "iCorMarcacaoCorFixa", jsonObject,   0xFFFFFFFF );

        opSomDestino = EnumSomDestino.fromIdx( JsonUtil.BuscaInt( "opSomDestino_Idx_R2",  jsonObject, EnumSomDestino.CTE_SOM_DESTINO_AUTOMATICO.getIdx()));

        opWFinoPrecisao            = EnumWFinoPrecisao.fromInt(  JsonUtil.BuscaInt( "opWFinoPrecisao_Idx",        jsonObject, EnumWFinoPrecisao.CTE_WFINO_INTEIRO.getIdx() ) );


        // No key is read; every load sets CTE_LYT_TELA_CUSTOM_USER.
        opLayoutTela  = EnumLayoutTela.CTE_LYT_TELA_CUSTOM_USER;

        opCorFundoNavegador = EnumCorFundoNavegador.fromIdx( JsonUtil.BuscaInt("opCorFundoNavegador_Idx", jsonObject, EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_PRETO.getIdx() ));

        opTipoBloqueioTela = EnumTipoBloqueioTela.fromIdx( JsonUtil.BuscaInt("opTipoBloqueioTela_Idx", jsonObject, EnumTipoBloqueioTela.CTE_BLOQUEIO_OFF_DESABILITADO.getIdx() ));

        iTmrOutSegundosBloquear = JsonUtil.BuscaInt( "iTmrOutSegundosBloquear",  jsonObject, 10 );

        iTmrOutSegundosHideSetaMovel = JsonUtil.BuscaInt( "iTmrOutSegundosHideSetaMovel",  jsonObject, 6 );

        bTemSomBloqueioTelaAtivado = Boolean.valueOf(JsonUtil.BuscaBoolean( "bTemSomBloqueioTelaAtivado",    jsonObject, Boolean.valueOf(true) ));

        opTNavCorVariavel = EnumTNavCorVariavel.fromIdx(       JsonUtil.BuscaInt(    "opTNavCorVariavel_Idx",             jsonObject, EnumTNavCorVariavel.CTE_COR_VARIAVEL_NUMERO_TNAV.getIdx() ));

        opCorMarcadaOnde = EnumCorMarcadaOnde.fromInt( JsonUtil.BuscaInt(  "opCorMarcadaOnde_Idx",                 jsonObject, EnumCorMarcadaOnde.CTE_MARCAR_TULIPA.getIdx() ));

        opCorQuaisRefsCorMarcada = EnumCorQuaisRefsCorMarcada.fromIdx( JsonUtil.BuscaInt(   "opCorQuaisRefsCorMarcada_Idx",         jsonObject, EnumCorQuaisRefsCorMarcada.CTE_COR_REF_TODAS_REFS.getIdx() ));

        opMarkRefCurta          = EnumMarkRefCurta.fromInt( JsonUtil.BuscaInt(        "opMarkRefCurta_Idx",             jsonObject, EnumMarkRefCurta.CTE_MARCAR_BORDA_REF_EXTERNA.getIdx()  ));

        iMarkRefCurtaKm         = JsonUtil.BuscaInt( "iMarkRefCurtaKm",  jsonObject,     50 );

        // Color.parseColor reads "#AARRGGBB". Alpha 0x55 is 85 of 255, about one third opaque. The
        // six-digit strings elsewhere in this method parse as fully opaque.
        iCorMarkRefCurta_Fundo = JsonUtil.BuscaInt( "iCorMarkRefCurta_Fundo", jsonObject, Color.parseColor("#55FB8F9D"));
        iCorMarkRefCurta_Borda = JsonUtil.BuscaInt( "iCorMarkRefCurta_Borda", jsonObject, 0xFFFF0000);

        // All six marking colours default to opaque white 0xFFFFFFFF.
        iCorMarkDireita         = JsonUtil.BuscaInt( "iCorMarkDireita",     jsonObject, 0xFFFFFFFF );
        iCorMarkAtencao         = JsonUtil.BuscaInt( "iCorMarkAtencao",     jsonObject, 0xFFFFFFFF );
        iCorMarkEmFrente        = JsonUtil.BuscaInt( "iCorMarkEmFrente",    jsonObject, 0xFFFFFFFF );
        iCorMarkEsquerda        = JsonUtil.BuscaInt( "iCorMarkEsquerda",    jsonObject, 0xFFFFFFFF );
        iCorMarkPerigo          = JsonUtil.BuscaInt( "iCorMarkPerigo",      jsonObject, 0xFFFFFFFF );
        iCorMarkVozGravada      = JsonUtil.BuscaInt( "iCorMarkVozGravada",  jsonObject, 0xFFFFFFFF );

        iCfgDetetorRefsMetros = JsonUtil.BuscaInt( "iCfgDetetorRefsMetros",  jsonObject, 100 );
        iCorDetetorRefs       = JsonUtil.BuscaInt( "iCorDetetorRefs",        jsonObject,   0xFFff0000 );

        iCorMarkAutoDL          = JsonUtil.BuscaInt( "iCorMarkAutoDL",           jsonObject,   0xFFffFF00 );
        // O valor de "iCorMarkNeutro" eh o padrao do Trecho Afer
        iCorMarkAutoTrechoAfer  = JsonUtil.BuscaInt( "iCorMarkAutoTrechoAfer",   jsonObject, iCorMarkAutoNT = JsonUtil.BuscaInt( "iCorMarkNeutro", jsonObject,   0xFFff0000 ) );

        // The six-digit string parses as an opaque colour.
        iCorMarkAutoZonaDeRadarInicio    = JsonUtil.BuscaInt( "iCorMarkAutoZonaDeRadarInicio",  jsonObject,  Color.parseColor("#ff9966") );

        iDistaEntreGruposBaixoKm_x10_MM           = JsonUtil.BuscaInt( "iDistaEntreGruposBaixoKm_x10_MM_R2",  jsonObject, 22 );

        opMarkAutoRefAfer            = EnumMarkAutoDL.fromIdx( JsonUtil.BuscaInt( "opMarkAutoRefAfer_Idx",           jsonObject, EnumMarkAutoDL.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO.getIdx() ));
        iCorMarkAutoRefAfer          = JsonUtil.BuscaInt( "iCorMarkAutoRefAfer",     jsonObject, 0xFF00FF00 );

        iCorPMM       = JsonUtil.BuscaInt( "iCorPMM",     jsonObject, Color.parseColor("#FAA86B") );

        opMarkAutoDL            = EnumMarkAutoDL.fromIdx( JsonUtil.BuscaInt( "opMarkAutoDL_Idx",        jsonObject, EnumMarkAutoDL.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_ESQUERDO.getIdx() ));
        opMarkAutoNT            = EnumMarkAutoDL.fromIdx( JsonUtil.BuscaInt( "opMarkAutoNT_Idx",        jsonObject, EnumMarkAutoDL.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA.getIdx() ));

        opMarkAutoInicioRadar   = EnumMarkAutoDL.fromIdx( JsonUtil.BuscaInt( "opMarkAutoInicioRadar_Idx", jsonObject, EnumMarkAutoDL.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA.getIdx() ));
        opMarkAutoTrechoAfer    = EnumMarkAutoDL.fromIdx( JsonUtil.BuscaInt( "opMarkAutoTrechoAfer_Idx",    jsonObject, EnumMarkAutoDL.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_ESQUERDO.getIdx() ));

        opLinhaRefDaVez         = EnumLinhaRefDaVez.fromIdx( JsonUtil.BuscaInt( "opLinhaRefDaVez_Idx", jsonObject, EnumLinhaRefDaVez.CTE_REF_DA_VEZ_LINHA_2.getIdx() ));

        // ===============================================================================================================================================
        // =========================================== ENUMS da NAVEGACAO
        opExitAutoEstouAqui     = EnumExitAutoEstouAqui.fromIdx( JsonUtil.BuscaInt( "opExitAutoEstouAqui_Idx", jsonObject, EnumExitAutoEstouAqui.CTE_ExitAuto_Desabilitado.getIdx() ));

        opSentidoSeletorRef             = EnumSentidoSeletorRef.fromIdx(           JsonUtil.BuscaInt( "opSentidoSeletorRef_Idx", jsonObject, EnumSentidoSeletorRef.CTE_SELETOR_BOTMAIS_KMMAIS_DESCE_NO_VIDRO.getIdx() ));
        opEstouAquiLongOuClick          = EnumEstouAquiLongOuClick.fromIdx(         JsonUtil.BuscaInt( "opEstouAquiLongOuClick_Idx", jsonObject, EnumEstouAquiLongOuClick.CTE_ESTOU_AQUI_SOH_CLICK.getIdx() ));
        iCorBordaFundoGeralEstouAqui    = JsonUtil.BuscaInt( "iCorBordaFundoGeralEstouAqui",     jsonObject, 0xFF00FF00 );
        opEstouAquiTipoVisual           = EnumEstouAquiTipoVisual.fromIdx( JsonUtil.BuscaInt( "opEstouAquiTipoVisual_Idx", jsonObject, EnumEstouAquiTipoVisual.CTE_ESTOU_AQUI_VISUAL_FUNDO_INTEIRO_MAIS_BOTAO_ESTOU_AQUI.getIdx() ));
        // The suffix is lowercase "_r2". JSON object keys are case-sensitive, so "_R2" would not
        // match.
        iCorBordaTulipaEstouAqui        = JsonUtil.BuscaInt( "iCorBordaTulipaEstouAqui_r2",      jsonObject, Color.parseColor("#0000CC") );

        iCorFundoRefEstouAqui           = JsonUtil.BuscaInt( "iCorFundoRefEstouAqui",       jsonObject,  Color.parseColor("#FFFF75") );

        opPonteiroTipoVisual            = EnumPonteiroTipoVisual.fromIdx( JsonUtil.BuscaInt( "opPonteiroTipoVisual_Idx", jsonObject, EnumPonteiroTipoVisual.CTE_ESTOU_AQUI_VISUAL_FUNDO_INTEIRO_MAIS_BOTAO_ESTOU_AQUI.getIdx() ));
        iCorBordaTulipaPonteiro        = JsonUtil.BuscaInt( "iCorBordaTulipaPonteiro_r2",      jsonObject, Color.parseColor("#0000CC") );
        iCorFundoRefPonteiro            = JsonUtil.BuscaInt( "iCorFundoRefPonteiro",    jsonObject,  Color.parseColor("#ffd700") );

        iCorRefPassada      = JsonUtil.BuscaInt( "iCorRefPassada",   jsonObject,  Color.parseColor("#D2DFEE") );
        iCorRefDaVez        = JsonUtil.BuscaInt( "iCorRefDaVez",     jsonObject,  Color.parseColor("#FFFF00") );
        iCorRefFutura       = JsonUtil.BuscaInt( "iCorRefFutura",    jsonObject,  0xFFffffff );
        iCorRefReceptiva    = JsonUtil.BuscaInt( "iCorRefReceptiva", jsonObject,  Color.parseColor("#F7AABE") );
        iCorObjConferido    = JsonUtil.BuscaInt( "iCorObjConferido", jsonObject,  0xFF0000FF );

        iCorQtdeColunaGridSigla  = JsonUtil.BuscaInt(  "iCorQtdeColunaGridSigla",  jsonObject, 4 );
        iCorQtdeColunaGridTulipa = JsonUtil.BuscaInt(  "iCorQtdeColunaGridTulipa", jsonObject, 5 );

        iCorPC = JsonUtil.BuscaInt( "iCorPC",     jsonObject, Color.parseColor("#CCCCCC") );

        iTruxNs              = JsonUtil.BuscaInt( "iTruxNs",               jsonObject,          0 );

        // Each of the five HID button records is filled from four keys sharing its prefix. The
        // defaults (false, 0, 0 and an empty name) leave the button marked not configured.
        RegHidCfg_BotMais.bConfigurado    = JsonUtil.BuscaBoolean( "RegHidCfg_BotMais_configurado",       jsonObject,  false);
        RegHidCfg_BotMais.iKeyCode        = JsonUtil.BuscaInt(     "RegHidCfg_BotMais_keyCode",           jsonObject,      0);
        RegHidCfg_BotMais.iScanCode       = JsonUtil.BuscaInt(     "RegHidCfg_BotMais_scanCode",          jsonObject,      0);
        RegHidCfg_BotMais.strNome         = JsonUtil.BuscaString(  "RegHidCfg_BotMais_strNome",           jsonObject,     "");

        RegHidCfg_BotMenos.bConfigurado    = JsonUtil.BuscaBoolean( "RegHidCfg_BotMenos_configurado",     jsonObject,  false);
        RegHidCfg_BotMenos.iKeyCode        = JsonUtil.BuscaInt(     "RegHidCfg_BotMenos_keyCode",         jsonObject,      0);
        RegHidCfg_BotMenos.iScanCode       = JsonUtil.BuscaInt(     "RegHidCfg_BotMenos_scanCode",        jsonObject,      0);
        RegHidCfg_BotMenos.strNome         = JsonUtil.BuscaString(  "RegHidCfg_BotMenos_strNome",         jsonObject,     "");

        RegHidCfg_BotAux.bConfigurado    = JsonUtil.BuscaBoolean( "RegHidCfg_BotAux_configurado",         jsonObject,  false);
        RegHidCfg_BotAux.iKeyCode        = JsonUtil.BuscaInt(     "RegHidCfg_BotAux_keyCode",             jsonObject,      0);
        RegHidCfg_BotAux.iScanCode       = JsonUtil.BuscaInt(     "RegHidCfg_BotAux_scanCode",            jsonObject,      0);
        RegHidCfg_BotAux.strNome         = JsonUtil.BuscaString(  "RegHidCfg_BotAux_strNome",             jsonObject,     "");

        RegHidCfg_BotAux2.bConfigurado    = JsonUtil.BuscaBoolean( "RegHidCfg_BotAux2_configurado",       jsonObject,  false);
        RegHidCfg_BotAux2.iKeyCode        = JsonUtil.BuscaInt(     "RegHidCfg_BotAux2_keyCode",           jsonObject,      0);
        RegHidCfg_BotAux2.iScanCode       = JsonUtil.BuscaInt(     "RegHidCfg_BotAux2_scanCode",          jsonObject,      0);
        RegHidCfg_BotAux2.strNome         = JsonUtil.BuscaString(  "RegHidCfg_BotAux2_strNome",           jsonObject,     "");

        RegHidCfg_BotAux3.bConfigurado    = JsonUtil.BuscaBoolean( "RegHidCfg_BotAux3_configurado",       jsonObject,  false);
        RegHidCfg_BotAux3.iKeyCode        = JsonUtil.BuscaInt(     "RegHidCfg_BotAux3_keyCode",           jsonObject,      0);
        RegHidCfg_BotAux3.iScanCode       = JsonUtil.BuscaInt(     "RegHidCfg_BotAux3_scanCode",          jsonObject,      0);
        RegHidCfg_BotAux3.strNome         = JsonUtil.BuscaString(  "RegHidCfg_BotAux3_strNome",           jsonObject,     "");

        iTruxNs              = JsonUtil.BuscaInt( "iTruxNs",               jsonObject,     0 );

        iCorZerado_CorClara    = JsonUtil.BuscaInt( "iCorZerado_CorClaraR2",     jsonObject,  Color.parseColor("#87CEFF") );
        iCorAtrasado_CorClara  = JsonUtil.BuscaInt( "iCorAtrasado_CorClaraR2",   jsonObject,  Color.parseColor("#00FA9A") );
        iCorAdiantado_CorClara = JsonUtil.BuscaInt( "iCorAdiantado_CorClaraR2",  jsonObject,  Color.parseColor("#FA8072") );

        iCorZerado_CorEscura  = JsonUtil.BuscaInt( "iCorZerado_CorEscuraR2",      jsonObject,  Color.parseColor("#0000CD") );
        iCorAtrasado_CorEscura= JsonUtil.BuscaInt( "iCorAtrasado_CorEscuraR2",    jsonObject,  Color.parseColor("#008B45") );
        iCorAdiantado_CorEscura=JsonUtil.BuscaInt( "iCorAdiantado_CorEscuraR2",   jsonObject,  Color.parseColor("#EE0000") );

        iContadorDeUso  = JsonUtil.BuscaInt("iContadorDeUso", jsonObject, 0);

        iCorRBFundo          = JsonUtil.BuscaInt( "iCorRBFundo", jsonObject, Color.BLACK );

        opIconeVozDirecao = EnumIconeVozDirecao.fromIdx( JsonUtil.BuscaInt( "opIconeVozDirecao_Idx", jsonObject, EnumIconeVozDirecao.CTE_ICO_VOZ_DIRECAO_CANTODIREITOINFERIOR.getIdx() ));

        opAlertaDirecaoVoz = EnumAlertaDirecaoVoz.fromIdx( JsonUtil.BuscaInt( "opAlertaDirecaoVoz_Idx", jsonObject, EnumAlertaDirecaoVoz.CTE_ALERTA_DIRECAO_VOZ_LIGADO.getIdx() ));
        // Alerta de direcao por voz fica sempre ligado, independente do valor lido
        opAlertaDirecaoVoz = EnumAlertaDirecaoVoz.CTE_ALERTA_DIRECAO_VOZ_LIGADO;

        iCorCrono_Standby_Fundo = JsonUtil.BuscaInt("iCorCrono_Standby_Fundo", jsonObject, resources.getColor( R.color.cinza_medio             ));
        iCorCrono_Standby_Texto = JsonUtil.BuscaInt("iCorCrono_Standby_Texto", jsonObject, resources.getColor( R.color.cinza_bem_escuro       ));
        iCorCrono_Running_Fundo = JsonUtil.BuscaInt("iCorCrono_Running_Fundo", jsonObject, resources.getColor( R.color.amarelo_claro_medio     ));
        iCorCrono_Running_Texto = JsonUtil.BuscaInt("iCorCrono_Running_Texto", jsonObject, resources.getColor( R.color.preto                  ));

        opCronoResetavelFormatacao   = EnumCronoResetavelFormatacao.fromIdx(   JsonUtil.BuscaInt( "opCronoResetavelFormatacao_Idx",  jsonObject, EnumCronoResetavelFormatacao.CTE_CRONO_SEGUNDOS.getIdx() ));
        // This key starts with the enum name, not the field name as the neighbouring keys do.
        opCronoResetavelComoZerar    = EnumCronoResetavelComoZerar.fromIdx(  JsonUtil.BuscaInt( "EnumCronoResetavelComoZerar_Idx", jsonObject, EnumCronoResetavelComoZerar.CTE_CRONO_CLICK_SIMPLES_MAIS_CONFIRMACAO.getIdx() ));

        opSomPulaRef              = EnumSomPulaRef.fromIdx(            JsonUtil.BuscaInt( "opSomPulaRef_Idx",            jsonObject, EnumSomPulaRef.CTE_SOM_PULA_REF_BEEP.getIdx() ));


        // These keys also end in "_Idx" but carry getTag() values decoded by fromTag. Single-press
        // defaults are CTE_BOTAUX_ORG_CRIA_REF for Aux, CTE_BOTAUX_ORG_CRIA_PMM for Mais and
        // CTE_BOTAUX_ORG_CRIA_PC for Menos. Every hold, and both actions of the second Aux button,
        // default to CTE_BOTAUX_NADA.
        opBotAuxToqueSeco  = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotAuxToqueSeco_Idx",     jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_ORG_CRIA_REF.getTag() ));
        opBotAuxKeyHold    = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotAuxKeyHold_Idx",       jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_NADA.getTag() ));

        opBotAuxDoisToqueSeco = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotAuxDoisToqueSeco_Idx", jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_NADA.getTag() ));
        opBotAuxDoisKeyHold   = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotAuxDoisKeyHold_Idx",   jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_NADA.getTag() ));

        opBotMaisToqueSeco = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotMaisToqueSeco_Idx", jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_ORG_CRIA_PMM.getTag() ));
        opBotMaisKeyHold   = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotMaisKeyHold_Idx",  jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_NADA.getTag() ));

        opBotMenosToqueSeco = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotMenosToqueSeco_Idx", jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_ORG_CRIA_PC.getTag() ));
        opBotMenosKeyHold   = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotMenosKeyHold_Idx",  jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_NADA.getTag() ));


        //--------------------------------------------------------------------------------------------------------------------
        // Personalizado
        final int idxMenuPersTamanho = JsonUtil.BuscaInt("opMenuTamanho_Idx",  jsonObject, EnumMenuTamanho.CTE_MENU_TAMANHO_SUFICIENTE.getIdx());
        RegCfgMenu_Personalizado.opMenuTamanho      = EnumMenuTamanho.fromIdx(  idxMenuPersTamanho);

        final int idxMenuPersQtdeItens = JsonUtil.BuscaInt("opMenuUserQtdeItens_Idx",  jsonObject, EnumMenuConfiguravelQtdeItens.CTE_MENU_USER_SEIS_OPCOES_2L_3C.getIdx());
        RegCfgMenu_Personalizado.opMenuQtdeItens   = EnumMenuConfiguravelQtdeItens.fromIdx( idxMenuPersQtdeItens);

        final int idxMenuPersExitAuto = JsonUtil.BuscaInt("opMenuUserExitAuto_Idx",  jsonObject, EnumExitAutoEstouAqui.CTE_ExitAuto_Desabilitado.getIdx());
        RegCfgMenu_Personalizado.opMenuExitAuto   = EnumExitAutoEstouAqui.fromIdx( idxMenuPersExitAuto);

        // Menu item keys keep the "_Idx" suffix, but they hold getiFuncaoID() values decoded by
        // from_FuncaoID. The size, item-count and exit keys above hold getIdx() values decoded by
        // fromIdx. Whatever saves these items must write function IDs under the same keys.
        final int idxMenuPersPrimeiroInicial = JsonUtil.BuscaInt("opMenuItem_Primeiro_Inicial_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_AUTOLAP_INICIAR.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Primeiro_Inicial     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersPrimeiroInicial);

        final int idxMenuPersSegundoMais = JsonUtil.BuscaInt("opMenuItem_Segundo_Mais_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_WFINO.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Segundo_Mais      = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersSegundoMais);

        final int idxMenuPersTerceiroMais = JsonUtil.BuscaInt("opMenuItem_Terceiro_Mais_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ONDE_ESTOU.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Terceiro_Mais     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersTerceiroMais);

        final int idxMenuPersQuartoMais = JsonUtil.BuscaInt("opMenuItem_Quarto_Mais_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ESC.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Quarto_Mais       = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersQuartoMais);

        final int idxMenuPersQuintoMais = JsonUtil.BuscaInt("opMenuItem_Quinto_Mais_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_WFINO.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Quinto_Mais       = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersQuintoMais);

        final int idxMenuPersOitavoMais = JsonUtil.BuscaInt("opMenuItem_Oitavo_Mais_Segundo_Menos_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_KM_REGRESSIVO.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Oitavo_Mais_Segundo_Menos     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersOitavoMais);

        final int idxMenuPersSetimoMais = JsonUtil.BuscaInt("opMenuItem_Setimo_Mais_Terceiro_Menos_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ESTATISTICA.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Setimo_Mais_Terceiro_Menos     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersSetimoMais);

        final int idxMenuPersSextoMais = JsonUtil.BuscaInt("opMenuItem_Sexto_Mais_Quarto_Menos_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_TRECHO.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Sexto_Mais_Quarto_Menos     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersSextoMais);

        final int idxMenuPersNono = JsonUtil.BuscaInt("opMenuItem_Personalizado_Nono_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_LAP_COMUM.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Nono     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersNono);

        final int idxMenuPersDecimo = JsonUtil.BuscaInt("opMenuItem_Personalizado_Decimo_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_LAP_COMUM.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Decimo     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersDecimo);

        //--------------------------------------------------------------------------------------------------------------------
        // Flutuante
        final int idxMenuFlutTamanho = JsonUtil.BuscaInt("opMenuFlutuanteTamanho_Idx",  jsonObject, EnumMenuTamanho.CTE_MENU_TAMANHO_SUFICIENTE.getIdx());
        RegCfgMenu_Flutuante.opMenuTamanho      = EnumMenuTamanho.fromIdx(  idxMenuFlutTamanho);

        final int idxMenuFlutQtdeItens = JsonUtil.BuscaInt("opMenuFlutuanteQtdeItens_Idx_R2",  jsonObject, EnumMenuConfiguravelQtdeItens.CTE_MENU_USER_SEIS_OPCOES_2L_3C.getIdx());
        RegCfgMenu_Flutuante.opMenuQtdeItens   = EnumMenuConfiguravelQtdeItens.fromIdx( idxMenuFlutQtdeItens);

        // The floating menu defaults to CTE_ExitAuto_10Seg. The personalized, navigation and
        // auxiliary menus default to CTE_ExitAuto_Desabilitado.
        final int idxMenuFlutExitAuto = JsonUtil.BuscaInt("opMenuFlutuanteExitAuto_Idx",  jsonObject, EnumExitAutoEstouAqui.CTE_ExitAuto_10Seg.getIdx());
        RegCfgMenu_Flutuante.opMenuExitAuto   = EnumExitAutoEstouAqui.fromIdx( idxMenuFlutExitAuto);

        final int idxMenuFlutPrimeiroInicial = JsonUtil.BuscaInt("opMenuItem_Flutuante_Primeiro_Inicial_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ESC.getiFuncaoID());
        RegCfgMenu_Flutuante.opMenuItem_Primeiro_Inicial     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuFlutPrimeiroInicial);

        final int idxMenuFlutSegundoMais = JsonUtil.BuscaInt("opMenuItem_Flutuante_Segundo_Mais_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_AFERIR.getiFuncaoID());
        RegCfgMenu_Flutuante.opMenuItem_Segundo_Mais      = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuFlutSegundoMais);

        final int idxMenuFlutTerceiroMais = JsonUtil.BuscaInt("opMenuItem_Flutuante_Terceiro_Mais_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_WFINO.getiFuncaoID());
        RegCfgMenu_Flutuante.opMenuItem_Terceiro_Mais     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuFlutTerceiroMais);

        final int idxMenuFlutQuartoMais = JsonUtil.BuscaInt("opMenuItem_Flutuante_Quarto_Mais_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_TRECHO.getiFuncaoID());
        RegCfgMenu_Flutuante.opMenuItem_Quarto_Mais       = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuFlutQuartoMais);

        final int idxMenuFlutQuintoMais = JsonUtil.BuscaInt("opMenuItem_Flutuante_Quinto_Mais_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_KM_REGRESSIVO.getiFuncaoID());
        RegCfgMenu_Flutuante.opMenuItem_Quinto_Mais     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuFlutQuintoMais);

        final int idxMenuFlutSextoMais = JsonUtil.BuscaInt("opMenuItem_Flutuante_Sexto_Mais_Quarto_Menos_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ZERAR_KM_CLICK.getiFuncaoID());
        RegCfgMenu_Flutuante.opMenuItem_Sexto_Mais_Quarto_Menos     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuFlutSextoMais);

        final int idxMenuFlutSetimoMais = JsonUtil.BuscaInt("opMenuItem_Flutuante_Setimo_Mais_Terceiro_Menos_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_LAP_COMUM.getiFuncaoID());
        RegCfgMenu_Flutuante.opMenuItem_Setimo_Mais_Terceiro_Menos     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuFlutSetimoMais);

        final int idxMenuFlutOitavoMais = JsonUtil.BuscaInt("opMenuItem_Flutuante_Oitavo_Mais_Segundo_Menos_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_MENU_NAVEGACAO.getiFuncaoID());
        RegCfgMenu_Flutuante.opMenuItem_Oitavo_Mais_Segundo_Menos     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuFlutOitavoMais);

        final int idxMenuFlutNono = JsonUtil.BuscaInt("opMenuItem_Flutuante_Nono_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_LAP_COMUM.getiFuncaoID());
        RegCfgMenu_Flutuante.opMenuItem_Nono     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuFlutNono);

        final int idxMenuFlutDecimo = JsonUtil.BuscaInt("opMenuItem_Flutuante_Decimo_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_LAP_COMUM.getiFuncaoID());
        RegCfgMenu_Flutuante.opMenuItem_Decimo     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuFlutDecimo);
        //--------------------------------------------------------------------------------------------------------------------

        // Navegacao - competidor/producao e organizador usam chaves diferentes
        if ( FlavorUtils.isSoftCompetidor_Ou_Producao() )
        {
            // Competitor and production builds use the "_Idx" keys. The organizer uses the
            // "_idx_org_R1" keys, so each flavor keeps its own navigation menu in the same JSON.
            // Size and the fourth item use "_Idx_R2" in this branch. Defaults match the organizer
            // branch except the seventh item, which is CTE_MENU_ITEM_W_MAGICO here and
            // CTE_MENU_ITEM_ENTRA_ORG_MENU there.
            final int idxMenuNavTamanho = JsonUtil.BuscaInt("opMenuNavegacaoTamanho_Idx_R2",  jsonObject, EnumMenuTamanho.CTE_MENU_TAMANHO_TELA_INTEIRA.getIdx());
            RegCfgMenu_Navegacao.opMenuTamanho      = EnumMenuTamanho.fromIdx(  idxMenuNavTamanho );

            final int idxMenuNavQtdeItens = JsonUtil.BuscaInt("opMenuNavegacaoQtdeItens_Idx",  jsonObject, EnumMenuConfiguravelQtdeItens.CTE_MENU_USER_DEZ_OPCOES.getIdx() );
            RegCfgMenu_Navegacao.opMenuQtdeItens   = EnumMenuConfiguravelQtdeItens.fromIdx( idxMenuNavQtdeItens );

            final int idxMenuNavExitAuto = JsonUtil.BuscaInt("opMenuNavegacaoExitAuto_Idx",  jsonObject, EnumExitAutoEstouAqui.CTE_ExitAuto_Desabilitado.getIdx());
            RegCfgMenu_Navegacao.opMenuExitAuto  = EnumExitAutoEstouAqui.fromIdx( idxMenuNavExitAuto);

            final int idxMenuNavPrimeiroInicial = JsonUtil.BuscaInt("opMenuItem_Navegacao_Primeiro_Inicial_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ESC.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Primeiro_Inicial    = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavPrimeiroInicial );

            final int idxMenuNavSegundoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Segundo_Mais_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_WFINO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Segundo_Mais        = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavSegundoMais );

            final int idxMenuNavTerceiroMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Terceiro_Mais_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_KM_REGRESSIVO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Terceiro_Mais       = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavTerceiroMais );

            final int idxMenuNavQuartoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Quarto_Mais_Idx_R2",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_AFERE_VISUAL_VIDRO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Quarto_Mais         = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavQuartoMais );

            final int idxMenuNavQuintoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Quinto_Mais_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_MENU_AUXILIAR.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Quinto_Mais         = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavQuintoMais );

            final int idxMenuNavSextoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Sexto_Mais_Quarto_Menos_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_CONFIGURACAO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Sexto_Mais_Quarto_Menos       = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavSextoMais );

            final int idxMenuNavSetimoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Setimo_Mais_Terceiro_Menos_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_W_MAGICO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Setimo_Mais_Terceiro_Menos  = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavSetimoMais );

            final int idxMenuNavOitavoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Oitavo_Mais_Segundo_Menos_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_IR_REF.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Oitavo_Mais_Segundo_Menos   = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavOitavoMais );

            final int idxMenuNavNono = JsonUtil.BuscaInt("opMenuItem_Navegacao_Nono_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_AFERIR.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Nono  = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavNono );

            final int idxMenuNavDecimo = JsonUtil.BuscaInt("opMenuItem_Navegacao_Decimo_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_TRECHO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Decimo  = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavDecimo );
        }
        else
        {
            // Organizer keys. A default changed here is not seen by competitor or production
            // builds; change the branch above too if both flavors must agree.
            final int idxMenuNavTamanho = JsonUtil.BuscaInt("opMenuNavegacaoTamanho_idx_org_R1",  jsonObject, EnumMenuTamanho.CTE_MENU_TAMANHO_TELA_INTEIRA.getIdx());
            RegCfgMenu_Navegacao.opMenuTamanho      = EnumMenuTamanho.fromIdx(  idxMenuNavTamanho);

            final int idxMenuNavQtdeItens = JsonUtil.BuscaInt("opMenuNavegacaoQtdeItens_idx_org_R1",  jsonObject, EnumMenuConfiguravelQtdeItens.CTE_MENU_USER_DEZ_OPCOES.getIdx() );
            RegCfgMenu_Navegacao.opMenuQtdeItens   = EnumMenuConfiguravelQtdeItens.fromIdx( idxMenuNavQtdeItens );

            final int idxMenuNavExitAuto = JsonUtil.BuscaInt("opMenuNavegacaoExitAuto_idx_org_R1",  jsonObject, EnumExitAutoEstouAqui.CTE_ExitAuto_Desabilitado.getIdx());
            RegCfgMenu_Navegacao.opMenuExitAuto  = EnumExitAutoEstouAqui.fromIdx( idxMenuNavExitAuto);

            final int idxMenuNavPrimeiroInicial = JsonUtil.BuscaInt("opMenuItem_Navegacao_Primeiro_Inicial_idx_org_R1",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ESC.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Primeiro_Inicial    = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavPrimeiroInicial );

            final int idxMenuNavSegundoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Segundo_Mais_idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_WFINO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Segundo_Mais        = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavSegundoMais );

            final int idxMenuNavTerceiroMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Terceiro_Mais_idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_KM_REGRESSIVO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Terceiro_Mais       = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavTerceiroMais );

            final int idxMenuNavQuartoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Quarto_Mais_idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_AFERE_VISUAL_VIDRO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Quarto_Mais         = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavQuartoMais );

            final int idxMenuNavQuintoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Quinto_Mais_idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_MENU_AUXILIAR.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Quinto_Mais         = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavQuintoMais );

            final int idxMenuNavSextoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Sexto_Mais_Quarto_Menos_idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_CONFIGURACAO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Sexto_Mais_Quarto_Menos       = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavSextoMais );

            final int idxMenuNavSetimoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Setimo_Mais_Terceiro_Menos_idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ENTRA_ORG_MENU.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Setimo_Mais_Terceiro_Menos  = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavSetimoMais );

            final int idxMenuNavOitavoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Oitavo_Mais_Segundo_Menos_idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_IR_REF.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Oitavo_Mais_Segundo_Menos   = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavOitavoMais );

            final int idxMenuNavNono = JsonUtil.BuscaInt("opMenuItem_Navegacao_Nono_idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_AFERIR.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Nono  = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavNono );

            final int idxMenuNavDecimo = JsonUtil.BuscaInt("opMenuItem_Navegacao_Decimo_idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_TRECHO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Decimo  = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavDecimo );
        }


        //--------------------------------------------------------------------------------------------------------------------
        // Auxiliar
        final int idxMenuAuxTamanho = JsonUtil.BuscaInt("opMenuAuxiliarTamanho_Idx_R2",  jsonObject, EnumMenuTamanho.CTE_MENU_TAMANHO_TELA_METADE.getIdx());
        // The auxiliary menu defaults to CTE_MENU_TAMANHO_TELA_METADE, the navigation menu to
        // TELA_INTEIRA and the other two to SUFICIENTE.
        RegCfgMenu_Auxiliar.opMenuTamanho = EnumMenuTamanho.fromIdx(  idxMenuAuxTamanho);

        final int idxMenuAuxQtdeItens = JsonUtil.BuscaInt("opMenuAuxiliarQtdeItens_Idx",  jsonObject, EnumMenuConfiguravelQtdeItens.CTE_MENU_USER_DEZ_OPCOES.getIdx());
        RegCfgMenu_Auxiliar.opMenuQtdeItens   = EnumMenuConfiguravelQtdeItens.fromIdx( idxMenuAuxQtdeItens);

        final int idxMenuAuxExitAuto = JsonUtil.BuscaInt("opMenuAuxiliarExitAuto_Idx",  jsonObject, EnumExitAutoEstouAqui.CTE_ExitAuto_Desabilitado.getIdx());
        RegCfgMenu_Auxiliar.opMenuExitAuto   = EnumExitAutoEstouAqui.fromIdx( idxMenuAuxExitAuto);

        final int idxMenuAuxPrimeiroInicial = JsonUtil.BuscaInt("opMenuItem_Auxiliar_Primeiro_Inicial_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ESC.getiFuncaoID() );
        RegCfgMenu_Auxiliar.opMenuItem_Primeiro_Inicial      = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuAuxPrimeiroInicial );

        final int idxMenuAuxSegundoMais = JsonUtil.BuscaInt("opMenuItem_Auxiliar_Segundo_Mais_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_HORA_DIA.getiFuncaoID() );
        RegCfgMenu_Auxiliar.opMenuItem_Segundo_Mais        = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuAuxSegundoMais );

        final int idxMenuAuxTerceiroMais = JsonUtil.BuscaInt("opMenuItem_Auxiliar_Terceiro_Mais_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_HORA_LARGADA.getiFuncaoID() );
        RegCfgMenu_Auxiliar.opMenuItem_Terceiro_Mais       = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuAuxTerceiroMais );

        final int idxMenuAuxQuartoMais = JsonUtil.BuscaInt("opMenuItem_Auxiliar_Quarto_Mais_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_OUTRAS_FUNCOES.getiFuncaoID() );
        RegCfgMenu_Auxiliar.opMenuItem_Quarto_Mais         = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuAuxQuartoMais );

        final int idxMenuAuxQuintoMais = JsonUtil.BuscaInt("opMenuItem_Auxiliar_Quinto_Mais_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ABRIR_ARQUIVO.getiFuncaoID() );
        RegCfgMenu_Auxiliar.opMenuItem_Quinto_Mais         = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuAuxQuintoMais );

        final int idxMenuAuxSextoMais = JsonUtil.BuscaInt("opMenuItem_Auxiliar_Sexto_Mais_Quarto_Menos_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_LARGADA_MANUAL.getiFuncaoID() );
        RegCfgMenu_Auxiliar.opMenuItem_Sexto_Mais_Quarto_Menos        = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuAuxSextoMais );

        final int idxMenuAuxSetimoMais = JsonUtil.BuscaInt("opMenuItem_Auxiliar_Setimo_Mais_Terceiro_Menos_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_WIFI_OBSOLETO.getiFuncaoID() );
        RegCfgMenu_Auxiliar.opMenuItem_Setimo_Mais_Terceiro_Menos   = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuAuxSetimoMais );

        final int idxMenuAuxOitavoMais = JsonUtil.BuscaInt("opMenuItem_Auxiliar_Oitavo_Mais_Segundo_Menos_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_FECHAR.getiFuncaoID() );
        RegCfgMenu_Auxiliar.opMenuItem_Oitavo_Mais_Segundo_Menos     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuAuxOitavoMais );

        final int idxMenuAuxNono = JsonUtil.BuscaInt("opMenuItem_Auxiliar_Nono_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ESTATISTICA.getiFuncaoID() );
        RegCfgMenu_Auxiliar.opMenuItem_Nono  = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuAuxNono );

        final int idxMenuAuxDecimo = JsonUtil.BuscaInt("opMenuItem_Auxiliar_Decimo_Idx",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_CONSULTA_BATERIA.getiFuncaoID() );
        RegCfgMenu_Auxiliar.opMenuItem_Decimo  = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuAuxDecimo );

        opTipoConfirmarCorrecao   = EnumTipoConfirmarCorrecao.fromInt( JsonUtil.BuscaInt( "opTipoConfirmarCorrecao_Idx",   jsonObject, EnumTipoConfirmarCorrecao.CTE_CONFIRMAR_NAO_NONE.getIdx() ));
        opTipoConfirmarAfericao   = EnumTipoConfirmarAfericao.fromInt( JsonUtil.BuscaInt( "opTipoConfirmarAfericao_Idx",   jsonObject, EnumTipoConfirmarAfericao.CTE_CONFIRMAR_SIM.getIdx() ));


        iSugestaoMkmAntes        = JsonUtil.BuscaInt( "iSugestaoMkmAntes", jsonObject, 0 );
        iSugestaoMkmDepois       = JsonUtil.BuscaInt( "iSugestaoMkmDepois", jsonObject, 0 );

        opDivVidroRBNaveg_OrientacaoPosicao =  EnumDivVidroRBNaveg.fromIdx(JsonUtil.BuscaInt( "opDivVidroRBNaveg_OrientacaoPosicao_Idx", jsonObject, EnumDivVidroRBNaveg.CTE_LYT_NAVEG_CIMA_RB_BAIXO.getIdx() ));

        // Named 0 to 100 but taken as stored, without clamping. Vertical defaults to 75 against 76
        // horizontally. The general margin defaults to 10 vertically but 0 horizontally.
        iPerc_0_100_PercRB_OrientacaoVert                   = JsonUtil.BuscaInt( "iPerc_0_100_PercRB_OrientacaoVert",                 jsonObject, 75 );
        iPerc_0_100_PercRBMargemParcial_OrientacaoVert      =  JsonUtil.BuscaInt( "iPerc_0_100_PercRBMargemParcial_OrientacaoVert",    jsonObject, 10 );
        iPerc_0_100_PercRBMargemGeral_OrientacaoVert        =  JsonUtil.BuscaInt( "iPerc_0_100_PercRBMargemGeral_OrientacaoVert",      jsonObject, 10 );
        iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert  =  JsonUtil.BuscaInt( "iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert",jsonObject, 20 );

        iPerc_0_100_PercRB_OrientacaoHor                   = JsonUtil.BuscaInt( "iPerc_0_100_PercRB_OrientacaoHor",                 jsonObject, 76 );
        iPerc_0_100_PercRBMargemParcial_OrientacaoHor      =  JsonUtil.BuscaInt( "iPerc_0_100_PercRBMargemParcial_OrientacaoHor",    jsonObject, 10 );
        iPerc_0_100_PercRBMargemGeral_OrientacaoHor        =  JsonUtil.BuscaInt( "iPerc_0_100_PercRBMargemGeral_OrientacaoHor",      jsonObject, 0 );
        iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor  =  JsonUtil.BuscaInt( "iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor",jsonObject, 20 );
        iPerc_0_100_PercRB_ModoEstouAqui                   = JsonUtil.BuscaInt( "iPerc_0_100_PercRB_ModoEstouAqui",                 jsonObject, 20 );

        iRBTransicaoAvisarVozMetrosAntes = JsonUtil.BuscaInt( "iRBTransicaoAvisarVozMetrosAntes",  jsonObject, 32 );
        iRefTransicaoDistMinimaParaProxRef = JsonUtil.BuscaInt( "iRefTransicaoDistMinimaParaProxRef",jsonObject, 20 );

        // Both transition limits default to 0 under R2 keys.
        iRefTransicaoTempoMaximoCent     = JsonUtil.BuscaInt( "iRefTransicaoTempoMaximoCent_R2", jsonObject, 0 );
        iRefTransicaoAfastamentoM        = JsonUtil.BuscaInt( "iRefTransicaoAfastamentoM_R2",    jsonObject, 0 );

        opComboRegrTipoBarra        = EnumComboRegrTipoBarra.fromIdx(       JsonUtil.BuscaInt( "opComboRegrTipoBarra_Idx",      jsonObject, EnumComboRegrTipoBarra.CTE_COMBO_BARRA_CONTINUA_ATRAS.getIdx() ));
        opComboRegrTipoMarcacao     = EnumComboRegrTipoMarcacao.fromIdx(    JsonUtil.BuscaInt( "opComboRegrTipoMarcacao_Idx",   jsonObject, EnumComboRegrTipoMarcacao.CTE_COMBO_BARRA_MARCACAO_ATRAS_ANIMADA.getIdx() ));
        opComboRegrTipoCorBarra     = EnumComboRegrTipoCorBarra.fromIdx(    JsonUtil.BuscaInt( "opComboRegrTipoCorBarra_Idx",   jsonObject, EnumComboRegrTipoCorBarra.CTE_COMBO_BARRA_COR_VRIA_COM_TNAV.getIdx()));

        iCorComboBarraCorFixa       = JsonUtil.BuscaInt(    "iCorComboBarraCorFixa",                jsonObject, 0xFFFF0000 );

        bPiscaMarcacaoFixa              = JsonUtil.BuscaBoolean( "bPiscaMarcacaoFixa",               jsonObject, true );
        opMarcacaoPiscanteOrigemCorFundo  = EnumMarcacaoPiscanteOrigemCorFundo.fromIdx( JsonUtil.BuscaInt(  "opMarcacaoPiscanteOrigemCorFundo_Idx_R2",   jsonObject, EnumMarcacaoPiscanteOrigemCorFundo.CTE_COMBO_BARRA_COR_FIXA.getIdx() ));
        opFaixaDistPiscarInicio         = EnumFaixaDistPiscarInicio.fromIdx(    JsonUtil.BuscaInt( "opFaixaDistPiscarInicio_Idx",         jsonObject, EnumFaixaDistPiscarInicio.CTE_PISCA_20m.getIdx() ));
        iCorMarcacaoPiscanteCorFixa     = JsonUtil.BuscaInt(     "iCorMarcacaoPiscanteCorFixa",           jsonObject, 0xFFFFFF00 );

        opClickRBFuncao  = EnumClickRBFuncao.fromTag(       JsonUtil.BuscaInt( "opClickRBFuncao_Idx_R2",       jsonObject, EnumClickRBFuncao.CTE_BOTAUX_MENU_NAVEGACAO.getTag() ));

        opClickBotaoMenuFuncao  = EnumClickRBFuncao.fromTag(       JsonUtil.BuscaInt( "opClickBotaoMenuFuncao_Idx",       jsonObject, EnumClickRBFuncao.CTE_BOTAUX_MENU_NAVEGACAO.getTag() ));

        // Both simple clicks decode through EnumBotAuxFuncao. The two RB and menu clicks above use
        // EnumClickRBFuncao, so their tags are not interchangeable.
        opClickSimplesHodom  = EnumBotAuxFuncao.fromTag( JsonUtil.BuscaInt( "opClickSimplesHodom_Idx",        jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_LAP_COMUM.getTag() ));
        opClickSimplesTNav   = EnumBotAuxFuncao.fromTag( JsonUtil.BuscaInt( "opClickSimplesTNav_Idx_R2",     jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_MENU_NAVEGACAO.getTag() ));

        bMostraBarraTNavGrafico = JsonUtil.BuscaBoolean( "bMostraBarraTNavGrafico",   jsonObject, true );

        //=========================================================================================================================================
        //=========================================================================================================================================
        bBlue_Trux_Box_On                       = JsonUtil.BuscaBoolean( "bBlue_Trux_Box_On",           jsonObject, false    );

        bBlue_A_On                              = JsonUtil.BuscaBoolean( "bBlue_A_On",                  jsonObject, false    );
        // Bluetooth addresses and names default to empty strings, with the matching on flag false.
        strBlue_A_DeviceAdress                  = JsonUtil.BuscaString( "strBlue_A_DeviceAdress",       jsonObject, ""       );
        strBlue_A_DeviceName                    = JsonUtil.BuscaString( "strBlue_A_DeviceName",         jsonObject, ""       );

        bBlue_C_On                              = JsonUtil.BuscaBoolean( "bBlue_C_On",                  jsonObject, false    );
        strBlue_C_DeviceAdress                  = JsonUtil.BuscaString( "strBlue_C_DeviceAdress",       jsonObject, ""       );
        strBlue_C_DeviceName                    = JsonUtil.BuscaString( "strBlue_C_DeviceName",         jsonObject, ""       );

        bBlue_I_On                              = JsonUtil.BuscaBoolean( "bBlue_I_On",                  jsonObject, false    );
        strBlue_I_DeviceAdress                  = JsonUtil.BuscaString( "strBlue_I_DeviceAdress",       jsonObject, ""       );
        strBlue_I_DeviceName                    = JsonUtil.BuscaString( "strBlue_I_DeviceName",         jsonObject, ""       );

        opFoneBlueAcao                          = EnumFoneBlueAcao.fromIdx( JsonUtil.BuscaInt("opFoneBlueAcao_Idx",               jsonObject, EnumFoneBlueAcao.CTE_SOM_BLUE_PULSO_TIRA_STANDBY.getIdx() ));

        opProgBarKmRegressivo     = EnumProgBarKmRegressivo.fromIdx(    JsonUtil.BuscaInt("opProgBarKmRegressivo_Idx_R2",      jsonObject, EnumProgBarKmRegressivo.CTE_PROGBAR_KMREGRESS_NAOMOSTRAR.getIdx() ));

        iCorProgBarKmRegressivo   = JsonUtil.BuscaInt(               "iCorProgBarKmRegressivo",             jsonObject, 0xFFFF0000 );
        iKmValueInicialProgBarKmRegressivo=JsonUtil.BuscaInt(        "iKmValueInicialProgBarKmRegressivo",  jsonObject, 30 );


        //=========================================================================================================================================
        //=========================================================================================================================================
        bBlue_B_Box_On                          = JsonUtil.BuscaBoolean( "bBlue_B_Box_On",              jsonObject, false    );

        strBlue_B_DeviceAdress                  = JsonUtil.BuscaString( "strBlue_B_DeviceAdress",       jsonObject, ""       );
        strBlue_B_DeviceName                    = JsonUtil.BuscaString( "strBlue_B_DeviceName",         jsonObject, ""       );


        // The key carries an "l" prefix and is read as long, but the field is an int, so the cast
        // keeps only the low 32 bits. Stored values up to 2,147,483,647 come through unchanged. A
        // larger one comes back altered, possibly negative. lDeltaRelogioCent below stays long and
        // has no such limit.
        iHoraLargadaCent          = (int) JsonUtil.BuscaLong(       "lHoraLargadaCent",             jsonObject, 0           );

        lDeltaRelogioCent         =  JsonUtil.BuscaLong(       "lDeltaRelogioCent",                 jsonObject, 0           );

        bDigitaLargadaCent        =  JsonUtil.BuscaBoolean( "bDigitaLargadaCent",                   jsonObject, false  );

        bLogTNav                  =  JsonUtil.BuscaBoolean( "bLogTNav_R2",                          jsonObject, false  );

        //=========================================================================================================================================
        opTelaOrientacao               =  EnumTelaOrientacao.fromIdx( JsonUtil.BuscaInt( "opTelaOrientacao_Idx",     jsonObject, EnumTelaOrientacao.opOriOrientacaoUser.getIdx() ) );

        opSoftMenuPosicao              =  EnumSoftMenuPosicao.fromIdx( JsonUtil.BuscaInt("opSoftMenuPosicao_Idx",     jsonObject, EnumSoftMenuPosicao.CTE_SOFT_MENU_CIMA_ESQx.getIdx() ) );


        //=========================================================================================================================================
        opTipoRefReceptiva              = EnumTipoRefReceptiva.fromIdx( JsonUtil.BuscaInt("opTipoRefReceptiva_Idx_R2",   jsonObject, EnumTipoRefReceptiva.CTE_RECEPTIVA_SE_TEM_CONF_NAO_VALEx.getIdx() ) );


        //=========================================================================================================================================
        opKmIdealFormat        = EnumKmFormat.fromInt( JsonUtil.BuscaInt("opKmIdealFormat_Idx",   jsonObject, EnumKmFormat.op2Casas_10m.getIdx() ) );
        opKmVeiculoFormat      = EnumKmFormat.fromInt( JsonUtil.BuscaInt("opKmVeiculoFormat_Idx", jsonObject, EnumKmFormat.op2Casas_10m.getIdx() ) );
        // This format uses EnumKmFormatComInteiro, while the ideal, vehicle and GPS formats use
        // EnumKmFormat. A stored index is decoded by whichever enum the field uses.
        opKmRegressivoFormat   = EnumKmFormatComInteiro.fromInt( JsonUtil.BuscaInt("opKmRegressivoFormat_Idx",  jsonObject, EnumKmFormatComInteiro.op2Casas_10m.getIdx() ) );
        // Both branches read the same key; only the default differs: op2Casas_10m outside the
        // organizer, op3Casa_1m in it. A stored value wins in either flavor.
        opKmGPSFormat          = EnumKmFormat.fromInt( FlavorUtils.isSoft_NOT_Organizador() ? JsonUtil.BuscaInt("opKmGPSFormat_Idx", jsonObject, EnumKmFormat.op2Casas_10m.getIdx() ) : JsonUtil.BuscaInt("opKmGPSFormat_Idx", jsonObject, EnumKmFormat.op3Casa_1m.getIdx() ) );

        //=========================================================================================================================================
        opOpcoesTecladoLap = EnumOpcoesLayoutTeclado.fromInt( JsonUtil.BuscaInt("opOpcoesTecladoLap_Idx",   jsonObject, EnumOpcoesLayoutTeclado.CTE_TEC_A_SIMPLESREDUZIDO_B_NUMGDE.getIdx() ) );
        // Layout do teclado fixo, independente do valor lido
        opOpcoesTecladoLap = EnumOpcoesLayoutTeclado.CTE_TEC_A_SIMPLESREDUZIDO_B_NUMGDE;


        //=========================================================================================================================================
        opTNavUnidade = EnumTNavUnidade.fromInt( JsonUtil.BuscaInt("opTNavUnidade_Idx",  jsonObject, EnumTNavUnidade.CTE_TNAV_SEGUNDO.getIdx() ) );

        bHoraOficialCapturaCentesimo = JsonUtil.BuscaBoolean( "bHoraOficialCapturaCentesimo",   jsonObject,  false);

        opPassoIncDecRelogio   = EnumPassoIncDecRelogio.fromIdx( JsonUtil.BuscaInt("opPassoIncDecRelogio_Idx",  jsonObject, EnumPassoIncDecRelogio.CTE_CLOCK_PASSO_5_CENT.getIdx() ) );


        //=========================================================================================================================================
        opTNavFormatacao   = EnumTNavFormatacao.fromIdx( JsonUtil.BuscaInt("opTNavFormatacao_Idx",  jsonObject, EnumTNavFormatacao.CTE_TNAV_FORMATACAO_OTIMIZADA.getIdx() ) );

        opTipoAlertaAdianAtras  = EnumTipoAlertaAdianAtras.fromIdx( JsonUtil.BuscaInt("opTipoAlertaAdianAtras_Idx",  jsonObject, EnumTipoAlertaAdianAtras.opBeep_BeepCaracteristico.getIdx() ) );

        //=========================================================================================================================================
        RegLimitesCorTNav.iIniAdianDecimo  =  JsonUtil.BuscaInt(  "iIniAdianDecimoCorTNav",jsonObject, 30 );
        // The TNav colour has only start limits, read from keys ending in "CorTNav"; both default
        // to 30.
        RegLimitesCorTNav.iIniAtrasDecimo  =  JsonUtil.BuscaInt(  "iIniAtrasDecimoCorTNav",jsonObject, 30 );

        // The bar has start and end limits, 30 and 100 by default. Nothing here checks that a
        // stored start stays below its end.
        RegLimitesBarraTNav.iIniAdianDecimo =  JsonUtil.BuscaInt(  "iIniAdianDecimoTNavBarra",jsonObject, 30 );
        RegLimitesBarraTNav.iIniAtrasDecimo =  JsonUtil.BuscaInt(  "iIniAtrasDecimoTNavBarra",jsonObject, 30 );

        RegLimitesBarraTNav.iFimAdianDecimo =  JsonUtil.BuscaInt(  "iFimAdianDecimoTNavBarra",jsonObject, 100 );
        RegLimitesBarraTNav.iFimAtrasDecimo =  JsonUtil.BuscaInt(  "iFimAtrasDecimoTNavBarra",jsonObject, 100 );

        iToleranciaBarraDecimo              = JsonUtil.BuscaInt(  "iToleranciaBarraDecimo",   jsonObject, 3   );


        // The beep limits use the bare keys "iIniAdianDecimo" and so on. These must not be
        // confused with the suffixed TNav keys above.
        RegLimitesBipe.iIniAdianDecimo  =  JsonUtil.BuscaInt(  "iIniAdianDecimo",jsonObject, 30 );
        RegLimitesBipe.iIniAtrasDecimo  =  JsonUtil.BuscaInt(  "iIniAtrasDecimo",jsonObject, 30 );
        RegLimitesBipe.iFimAdianDecimo  =  JsonUtil.BuscaInt(  "iFimAdianDecimo",jsonObject, 100 );
        RegLimitesBipe.iFimAtrasDecimo  =  JsonUtil.BuscaInt(  "iFimAtrasDecimo",jsonObject, 100 );


        //=========================================================================================================================================
        // Formatos de crono e relogio fixos em segundos, nao sao lidos do JSON
        opCronoFormat                  = EnumTempoFormat.opSEGUNDO;

        opRelogioFormat                = EnumTempoFormat.opSEGUNDO;

        // Unlike the crono and clock formats just above, the ideal-time format comes from JSON.
        opHoraIdealFormat           = EnumTempoFormat.fromInt( JsonUtil.BuscaInt( "opHoraIdealFormat_Idx",           jsonObject, EnumTempoFormat.opSEGUNDO.getIdx() ));


        //-----------------------
        opOrigemRelogio      = EnumOrigemRelogio.fromInt( JsonUtil.BuscaInt("opOrigemRelogio_Idx",  jsonObject, EnumOrigemRelogio.CTE_CLK_ORIGEM_INTERNO_DROIDxx.getIdx() ) );

        // Origem do GPS so eh lida do JSON no RCC NanoBox e no Organizador; nos demais eh sempre o GPS interno
        if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() || FlavorUtils.isSoftOrganizadorx() )
            opOrigemDadosGPS          = EnumOrigemDadosGPS.fromInt( JsonUtil.BuscaInt("opOrigemDadosGPS_Idx",  jsonObject, EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_GPS_INTERNO.getIdx() ) );
        else
            opOrigemDadosGPS          = EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_GPS_INTERNO;


        opCfg_KernelEqto      = EnumCfg_KernelEqto.fromTag( JsonUtil.BuscaInt("opCfg_KernelEqto_Idx",  jsonObject, EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_ROADBOOK.getiTag() ) );

        opCfg_OrigemDados      = EnumCfg_OrigemDados.fromTag( JsonUtil.BuscaInt("opCfg_OrigemDados_Idx",  jsonObject, EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx.getiTag() ) );

        // Encoded with getiTagSeco() and decoded with fromTag, so saved values must use the same
        // tag. The key "opOrigemHodom_Idx" drops the trailing x of the field name.
        opOrigemHodomx  = EnumOrigemHodom.fromTag( JsonUtil.BuscaInt("opOrigemHodom_Idx",  jsonObject, EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID.getiTagSeco() ) );

        // Same encoding and default as the line above, under its own key, so the two origins can
        // differ.
        opOrigemHodomAntesSimulador  = EnumOrigemHodom.fromTag( JsonUtil.BuscaInt("opOrigemHodomAntesSimulador_Idx",  jsonObject, EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID.getiTagSeco() ) );

        opRegressivoLargada      = EnumRegressivoLargada.fromIdx( JsonUtil.BuscaInt("opRegressivoLargada_Idx",  jsonObject, EnumRegressivoLargada.opReglarg_10_5_3_1min_30Seg.getIdx() ) );


        //=========================================================================================================================================
        opDigitarKmCasas       = EnumDigitarKmCasas.fromInt(       FlavorUtils.isSoft_NOT_Organizador() ? JsonUtil.BuscaInt("opDigitarKmCasas_Idx",  jsonObject, EnumDigitarKmCasas.DigitarKms_10m.getIdx() ) :JsonUtil.BuscaInt("opDigitarKmCasas_Idx",  jsonObject, EnumDigitarKmCasas.DigitarKms_1m.getIdx() ));
        // Like the km casas line just above, both branches use one key and differ only in the
        // default: 10 m outside the organizer, 1 m in it.
        opBotoeiraIncDec       = EnumBotoeiraIncDec.fromInt( FlavorUtils.isSoft_NOT_Organizador() ? JsonUtil.BuscaInt("opBotoeiraIncDec_Idx",  jsonObject, EnumBotoeiraIncDec.BotIncDec_10m.getIdx() ) : JsonUtil.BuscaInt("opBotoeiraIncDec_Idx",  jsonObject, EnumBotoeiraIncDec.BotIncDec_1m.getIdx() ) );


        //=========================================================================================================================================
        opRegFimTrc_TipoAviso              =  EnumRegFimTrcTipoAviso.fromIdx( JsonUtil.BuscaInt("opRegFimTrc_TipoAviso_Idx",    jsonObject, EnumRegFimTrcTipoAviso.opRegFimTrc_Voz.getIdx() ) );
        opRegFimTrc_Contagem               =  EnumFimTrcContagem.fromIdx( JsonUtil.BuscaInt("opRegFimTrc_Contagem_Idx",    jsonObject, EnumFimTrcContagem.opFimTrcCont_5_4_3_2_1.getIdx() ) );
        opContaRegQualTrc                  =  EnumContaRegQualTrc.fromIdx( JsonUtil.BuscaInt("opContaRegQualTrc_Idx",    jsonObject, EnumContaRegQualTrc.opRegQualTrc_TodosTrc.getIdx() ) );

        opAvisoAntecipado              =  EnumAvisoAntecipado.fromIdx( JsonUtil.BuscaInt("opAvisoAntecipado_Idx",    jsonObject, EnumAvisoAntecipado.Aviso_NaoAvisar.getIdx() ) );
        opAvisoCompactAntecipado       =  EnumAvisoCompact.fromIdx( JsonUtil.BuscaInt("opAvisoCompactAntecipado_Idx",    jsonObject, EnumAvisoCompact.opMsg_COMPLETA.getIdx() ) );

        opAvisoPMM                     =  EnumAvisoPMM.fromIdx( JsonUtil.BuscaInt("opAvisoPMM_Idx",    jsonObject, EnumAvisoPMM.Aviso_Voz.getIdx() ) );
        opAvisoCompactNoPMM            =  EnumAvisoCompact.fromIdx( JsonUtil.BuscaInt("opAvisoCompactNoPMM_Idx",    jsonObject, EnumAvisoCompact.opMsg_CURTA.getIdx() ) );


        //=========================================================================================================================================
        opSetaDeslizante              =  EnumSetaDeslizante.fromInt( JsonUtil.BuscaInt("opSetaDeslizante_Idx",    jsonObject, EnumSetaDeslizante.Aviso_15seg.getIdx() ) );
        // Seta deslizante fica sempre desligada, independente do valor lido
        opSetaDeslizante              =  EnumSetaDeslizante.Aviso_NaoAvisar;



        //=========================================================================================================================================
        opTipoAvisoKm              =  EnumTipoAvisoKm.fromInt( JsonUtil.BuscaInt("opTipoAvisoKm_Idx",    jsonObject, EnumTipoAvisoKm.TipoAvisoKm_BipeeVoz.getIdx() ) );
        opPassoKm              =   EnumPassoKm.fromInt( JsonUtil.BuscaInt("opPassoKm_Idx",    jsonObject, EnumPassoKm.PassoKm_50m.getIdx() ) );


        //=========================================================================================================================================
        // O valor lido eh descartado: o modo simulador sempre inicia desligado
        JsonUtil.BuscaBoolean("bModoSimulador",       jsonObject, false);
        bModoSimulador = false;


        bTeclaAtalhoTrecho                           =  JsonUtil.BuscaBoolean("bTeclaAtalhoTrecho",          jsonObject, false);

        // Every message and tip flag from here on defaults to true, so a JSON without the key
        // shows the message.
        bMostrarMsgHodomNavegPiloto                  =  JsonUtil.BuscaBoolean("bMostrarMsgHodomNavegPiloto",            jsonObject, true);

        bMostrarMsgDicaLargada                       =  JsonUtil.BuscaBoolean("bMostrarMsgDicaLargada",            jsonObject, true);
        bMostrarMsgDicaLogTNavDisable                =  JsonUtil.BuscaBoolean("bMostrarMsgDicaLogTNavDisable",            jsonObject, true);
        bMostrarMsgDicaDigitarHoraRelogio            =  JsonUtil.BuscaBoolean("bMostrarMsgDicaDigitarHoraRelogio",            jsonObject, true);
        bMostrarMsgDicaDigitarHoraLargada            =  JsonUtil.BuscaBoolean("bMostrarMsgDicaDigitarHoraLargada",            jsonObject, true);

        bMostrarMsgAcessarOutrasPastas               =  JsonUtil.BuscaBoolean("bMostrarMsgAcessarOutrasPastas",            jsonObject, true);
        bMostrarMsgNavecaoDecimo                     =  JsonUtil.BuscaBoolean("bMostrarMsgNavecaoDecimo",           jsonObject, true);

        bMostrarMsgAdaptadorBotoeira                 =  JsonUtil.BuscaBoolean("bMostrarMsgAdaptadorBotoeira",            jsonObject, true);

        bMostrarMsgCincoMilUsers                  =  JsonUtil.BuscaBoolean("bMostrarMsgCincoMilUsersR2",            jsonObject, true);

        bMostrarMsgProibidoSairDoApproadBookDigital=  JsonUtil.BuscaBoolean("bMostrarMsgProibidoSairDoApproadBookDigital",            jsonObject, true);

        bMostrarMsgLeArquivoTotTxt                   =  JsonUtil.BuscaBoolean("bMostrarMsgLeArquivoTotTxt",            jsonObject, true);

        bMostrarMsgRGPS_Comp_Free                    =  JsonUtil.BuscaBoolean("bMostrarMsgRGPS_Comp_Free",            jsonObject, true);

        bMostrarMsgDesejaSimulacao                   =  JsonUtil.BuscaBoolean("bMostrarMsgDesejaSimulacao",            jsonObject, true);

        bMostrarMsgDicaFonteCorHodometro             =  JsonUtil.BuscaBoolean("bMostrarMsgDicaFonteCorHodometro",            jsonObject, true);

        bMostrarMsgDicaApertaSeguraMenuClickLap      =  JsonUtil.BuscaBoolean("bMostrarMsgDicaApertaSeguraMenuClickLap",            jsonObject, true);

        bMostrarMsgArquivoConvertido                 =  JsonUtil.BuscaBoolean("bMostrarMsgArquivoConvertido",            jsonObject, true);

        bMostrarMsgDicaCOnectarKit                   =  JsonUtil.BuscaBoolean("bMostrarMsgDicaCOnectarKit",            jsonObject, true);

        bMostrarMsgDicaDroidPrecisaArquivo           =  JsonUtil.BuscaBoolean("bMostrarMsgDicaDroidPrecisaArquivo",            jsonObject, true);

        bMostrarMsgNaoPrecisaTrcZero                 =  JsonUtil.BuscaBoolean("bMostrarMsgNaoPrecisaTrcZero",            jsonObject, true);

        bMostrarMsgDicaCadastroOrganizador           =  JsonUtil.BuscaBoolean("bMostrarMsgDicaCadastroOrganizador",            jsonObject, true);

        bSensorTresPontoHum                          =  JsonUtil.BuscaBoolean("bSensorTresPontoHum",            jsonObject, true);

        // Nao persistida, apenas runtime
        bNavegacaoCanceladaPeloUserx       = false ;

        // Field dAferCALKmVeiculo is read from key "dAferCAL". Both calibration factors default to
        // 1. Nothing here rejects a stored zero or negative value.
        dAferCALKmVeiculo                    =  JsonUtil.BuscaDouble("dAferCAL",     jsonObject,  (double) 1 );
        dAferCALGPS                          =  JsonUtil.BuscaDouble("dAferCALGPS",     jsonObject, (double) 1 );

        // Key "iWSensorBlue" feeds the A sensor, while the B sensor key names its letter. The
        // defaults are 10000 and 5000.
        RegAferDoisSns.setiW_A_SensorBlue(  JsonUtil.BuscaInt("iWSensorBlue",                 jsonObject, 10000 ));

        RegAferDoisSns.setiW_B_SensorBlue(  JsonUtil.BuscaInt(  "iW_B_SensorBlue",                 jsonObject, 5000 ));
        // The divisor is not read from JSON. It is reset to CTE_DIVISOR_OFF_1 on every load.
        RegAferDoisSns.setOpSnsADivisor(          EnumSnsADivisor.CTE_DIVISOR_OFF_1);

        // The defaults are about 0.444 m/s (1.6 km/h) for the stopped limit and about 1.333 m/s
        // (4.8 km/h) for the moving limit, so stopped sits below moving. Nothing here checks that
        // a stored pair keeps that order.
        dVelAbaixoDeIndicaParouMetroSegundo   = JsonUtil.BuscaDouble(  "dVelAbaixoDeIndicaParouMetroSegundo",          jsonObject, 0.4444444562182018 );
        iGPSAfastamento                       = JsonUtil.BuscaInt(      "iGPSAfastamento",                               jsonObject, 6 );
        dVelAcimaDeIndicaAndouMetroSegundo    = JsonUtil.BuscaDouble(  "dVelAcimaDeIndicaAndouMetroSegundo",           jsonObject, 1.3333333686546052 );
        bGPSAlarmeFalha_Som =    JsonUtil.BuscaBoolean("bGPSAlarmeFalha_Som",  jsonObject, true );
        bGPSAlarmeFalha_Verbose =JsonUtil.BuscaBoolean("bGPSAlarmeFalha_Verbose",  jsonObject, true );

        // Colours come in light and dark pairs per display. The light defaults are opaque white or
        // yellow, the dark ones opaque black.
        iCorKmIdeal_CorClara   = JsonUtil.BuscaInt( "iCorKmIdeal_CorClara",    jsonObject, 0xFFffFFFF );
        iCorKmVeiculo_CorClara = JsonUtil.BuscaInt( "iCorKmVeiculo_CorClara",  jsonObject, 0xFFffFF00 );
        iCorKmGPS_CorClara     = JsonUtil.BuscaInt( "iCorKmGPS_CorClara",      jsonObject, 0xFFffFFFF );
        iCorCrono_CorClara     = JsonUtil.BuscaInt( "iCorCrono_CorClara",      jsonObject, 0xFFffFFFF );
        iCorRelogio_CorClarax  = JsonUtil.BuscaInt( "iCorRelogio_CorClara",    jsonObject, 0xFFffFFFF );
        // The velocity colours default to R.color entries, so they depend on resources rather than
        // on literal ARGB values.
        iCorVelInst_CorClara   = JsonUtil.BuscaInt( "iCorVelInst_CorClara",      jsonObject, resources.getColor( R.color.verde_claro            ));
        iCorVelTrcProx_CorClara= JsonUtil.BuscaInt( "iCorVelTrcProx_CorClara",   jsonObject, resources.getColor( R.color.laranja_claro      ));
        iCorVelTrcAtual_CorClara = JsonUtil.BuscaInt( "iCorVelTrcAtual_CorClara", jsonObject, resources.getColor( R.color.azul_claro           ));

        iCorKmIdeal_CorEscura   = JsonUtil.BuscaInt( "iCorKmIdeal_CorEscura",    jsonObject, 0xFF000000 );
        iCorKmVeiculo_CorEscura = JsonUtil.BuscaInt( "iCorKmVeiculo_CorEscura",  jsonObject, 0xFF000000 );
        iCorKmGPS_CorEscura     = JsonUtil.BuscaInt( "iCorKmGPS_CorEscura",      jsonObject, 0xFF000000 );
        iCorCrono_CorEscura     = JsonUtil.BuscaInt( "iCorCrono_CorEscura",      jsonObject, 0xFF000000 );
        iCorRelogio_CorEscurax  = JsonUtil.BuscaInt( "iCorRelogio_CorEscura",    jsonObject, 0xFF000000 );
        // Only the three dark velocity colours use R2 keys. Their light pairs and the other dark
        // colours use keys without a suffix.
        iCorVelInst_CorEscura     = JsonUtil.BuscaInt( "iCorVelInst_CorEscuraR2", jsonObject, resources.getColor( R.color.verde_escuro            ));
        iCorVelTrcProx_CorEscura  = JsonUtil.BuscaInt( "iCorVelTrcProx_CorEscuraR2",  jsonObject, resources.getColor( R.color.vermelho_escuro      ));
        iCorVelTrcAtual_CorEscura = JsonUtil.BuscaInt( "iCorVelTrcAtual_CorEscuraR2", jsonObject, resources.getColor( R.color.azul_bem_escuro           ));


        iCorKmRegressivo_ProxRef_CorClara   = JsonUtil.BuscaInt( "iCorKmRegressivo_ProxRef_CorClara", jsonObject, 0xFFffFFFF );
        iCorKmRegressivo_ProxRef_CorEscura  = JsonUtil.BuscaInt( "iCorKmRegressivo_ProxRef_CorEscura",jsonObject, 0xFF000000 );


        // All three km fonts default to opFontPadraoAndroid.
        opFontKmIdeal                           = EnumFont.fromInt(      JsonUtil.BuscaInt("opFontKmIdeal_Idx",   jsonObject, EnumFont.opFontPadraoAndroid.getIdx() ) );
        opFontKmVeiculo                         = EnumFont.fromInt(      JsonUtil.BuscaInt("opFontKmVeiculo_Idx",  jsonObject, EnumFont.opFontPadraoAndroid.getIdx() ) );
        opFontKmGPS                             = EnumFont.fromInt(      JsonUtil.BuscaInt("opFontKmGPS_Idx",    jsonObject, EnumFont.opFontPadraoAndroid.getIdx() ) );

        // Clock calibration defaults to 0 per hour and a 0 offset.
        iCalMiliSegPorHora                   =  JsonUtil.BuscaInt("iCalMiliSegPorHora",     jsonObject, 0 );
        lMiliCalendarOffSetCalClock          =  JsonUtil.BuscaLong("lMiliCalendarOffSetCalClock",     jsonObject, (long) 0 );
    }



}
