package br.com.talverel.appTotemBase.inifile;

import br.com.talverel.cteIniFile.EnumAlertaDirecaoVoz;
import br.com.talverel.cteIniFile.EnumAvisoAntecipado;
import br.com.talverel.cteIniFile.EnumAvisoCompact;
import br.com.talverel.cteIniFile.EnumAvisoPMM;
import br.com.talverel.cteIniFile.EnumBarraGraficaTNav;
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
import br.com.talverel.cteIniFile.EnumIconeVozDirecao;
import br.com.talverel.cteIniFile.EnumLayoutTela;
import br.com.talverel.cteIniFile.EnumLinhaRefDaVez;
import br.com.talverel.cteIniFile.EnumOrgFuncoesErroConfHodomCapt;
import br.com.talverel.cteIniFile.EnumOrgMenuConfiguravel;
import br.com.talverel.cteIniFile.EnumTempoFormat;
import br.com.talverel.libSom.EnumFoneBlueAcao;
import br.com.talverel.libfonts.EnumFont;
import br.com.talverel.packConst.EnumKmFormat;
import br.com.talverel.packConst.EnumKmFormatComInteiro;
import br.com.talverel.packFile.ConstFilePathExt;

/**
 * Preferences of the application: constant paths to the sample screen,
 * roadbook and race files, and the boolean, numeric and enum preference fields.
 */
public class PreferencesBean
{
    /**
     * Every suffix here starts with "/", so each root constant must not end in a separator, or the
     * path gets a doubled one.
     */
    public static final String CTE_TELA_EXEMPLO_ORGANIZADOR_LEVANTAMENTO  = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA  + "/Tela_ORG_Exemplo_Levantamento.lyt";
    public static final String CTE_TELA_EXEMPLO_ORGANIZADOR_CONFERENCIA   = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA  + "/Tela_ORG_Exemplo_Conferencia.lyt";
    public static final String CTE_TELA_EXEMPLO_COMPETIDORx               = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA  + "/Tela_RCC_Simplificada.lyt";
    /**
     * Resolves to the same file as the constant above, but the two are separate constants, so
     * editing one leaves the other unchanged.
     */
    public static final String CTE_TELA_EXEMPLO_SEMPRE_EXISTE             = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA  + "/Tela_RCC_Simplificada.lyt";
    //
    public static final String CTE_ROABBOOK_AMOSTRA_LEVANTAMENTO          = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKEDITAVEL       + "/RoadBook_Amostra_LevantamentoR1.rbl";   
    /**
     * The two editable-roadbook samples differ only in name and extension (.rbl and .rbc), so keep
     * each extension paired with its own constant.
     */
    public static final String CTE_ROABBOOK_AMOSTRA_CONFERENCIA           = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKEDITAVEL       + "/RoadBook_Amostra_ConferenciaR1.rbc";   
    /**
     * These two samples sit under a different root from the editable ones above, so moving either
     * root does not move both groups.
     */
    public static final String CTE_ROABBOOK_AMOSTRA_COMPETIDOR_REGULARIDADE= ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA  + "/RB_Ex_MOTO.bin";                           
    public static final String CTE_ROABBOOK_AMOSTRA_COMPETIDOR_RCC         = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA  + "/RBD_2oETAPASERTOES25__CUP_NAVEG.rb4";   
    //
    
    private int             iUltimaVersaoAberta;
    /**
     * No field has an initializer and no constructor is shown, so a new bean holds 0, 0.0, false
     * and null until something sets each value; enum fields in particular start null.
     */
    private boolean bFalarMetros;
    private boolean bSensorTresPontoHum;
    private boolean bTemSetaParaParcialBaixa;
    private int iMarkRefCurtaKm;
    

    // *************************************************************************
    // *************************************************************************
    // *************************************************************************

    private int iBatNivelPercMinimo;        // menor que este valor mostra vermelho
    /**
     * The orange band lies between the two values, so it is empty unless the minimum stays at or
     * below this one.
     */
    private int iBatNivelPercMedio;         // entre estes valor, vai para laranja

    // bool's
    private boolean bTemSomBloqueioTelaAtivado;
    private boolean bPrimeiraInstalacao;
    private boolean bMostrarMsgArquivoConvertido;
    private boolean bMostrarMsgProibidoSairDoApproadBookDigital;
    private boolean bMostrarMsgDicaCadastroOrganizador;
    private boolean bMostrarMsgDesejaSimulacao;
    private boolean bJahCriouArquivoAmostraR2;
   
    private boolean bMostrarMsgDicaApertaSeguraMenuClickLap;
    private boolean bMostrarMsgDicaDroidPrecisaArquivo;
    private boolean bMostrarMsgDicaCOnectarKit;
    private boolean bMostrarMsgDicaLogTNavDisable;
    private boolean bMostrarMsgNavecaoDecimo;

    private boolean bMostrarMsgLeArquivoTotTxt;

    private boolean bMostrarMsgDicaDigitarHoraRelogio;
    private boolean bMostrarMsgDicaDigitarHoraLargada;

    private boolean bMostrarMsgNaoPrecisaTrcZero;

    private boolean bModoSimulador;
    private boolean bLogTNav;
    private boolean bDebugAlarmes;
    private boolean bDebugDeFabrica;
    
    
    private int iSavedHD_VersaoMinimaFromServerFullRally;
    private int iSavedHD_VersaoMinimaFromServerNavTotemRegularidade;
    private int iSavedHD_VersaoMinimaFromServerNavTotemRCC;
    
    private boolean bZoomVelZonaRadar;

    private double dAferCALGPS;
    private double dAferCALKmVeiculo;
    private int iGPSAfastamento;
    
    private boolean bDigitaLargadaCent;
    /**
     * Kept as long: an int of milliseconds tops out at 2,147,483,647, about 24.8 days, and these
     * offsets are not limited to that.
     */
    private long lDeltaRelogioCent;
    private int iHoraLargadaCent;
    private long lMiliCalendarOffSetCalClock;
    
    private int iDistaEntreGruposBaixoKm_x10_MM;
    private boolean bPiscaMarcacaoFixa;
    
    private int iPerc_0_100_PercRBMargemGeral_OrientacaoVert;
    private int iPerc_0_100_PercRBMargemGeral_OrientacaoHor;
    
    private int iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert;
    private int iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor;
    
    // COMBOS
    EnumComboRegrTipoMarcacao   opComboRegrTipoMarcacao;
    EnumComboRegrTipoBarra      opComboRegrTipoBarra;      
    EnumComboRegrTipoCorBarra   opComboRegrTipoCorBarra;   
    private int iCorComboBarraCorFixa;
    private int iCorMarcacaoCorFixa;
    private int iCorMarcacaoPiscanteCorFixa;
    private int iToleranciaBarraDecimo;

    private EnumLayoutTela       opLayoutTela;
    
    private EnumCfg_OrigemDados   opCfg_OrigemDados;
    private EnumCfg_KernelEqto   opCfg_KernelEqto;
    

    
    private int iCorMarkDireita;        
    private int iCorMarkEsquerda;        
    private int iCorMarkEmFrente;        
    private int iCorMarkVozGravada;     
    private int iCorMarkAtencao;        
    private int iCorMarkPerigo;          

    private int iCorBordaTulipaEstouAqui;
    private int iCorFundoRefEstouAqui;
    private int iCorBordaFundoGeralEstouAqui;
    private int iCorBordaTulipaPonteiro;
    private int iCorFundoRefPonteiro;
    private int iCorRBFundo;
            
    private EnumFont opFontKmVeiculo;
    private EnumFont opFontKmIdeal;
    private EnumFont opFontKmGPS;
    
    
    // combo mostrar
    private boolean bMostraBarraTNavGrafico;
    private boolean bMostraBotaoIsoladoSobeDesce;
    private boolean bMostraDialogErrosConferencia;
    private boolean bMostraRefID;
    private boolean bMostraRefLatLon;
    private boolean bMostrarBotaoHelp;
    // grafico
    private EnumBarraGraficaTNav opBarraGraficaTNav;

    // botoeira
    private EnumBotAuxFuncao opBotAuxKeyHold;
    private EnumBotAuxFuncao opBotAuxToqueSeco;
    private EnumBotAuxFuncao opBotAuxDoisKeyHold;
    private EnumBotAuxFuncao opBotAuxDoisToqueSeco;
    
    private EnumBotAuxFuncao opClickSimplesHodom;
    private EnumBotAuxFuncao opClickSimplesTNav;
    
    private EnumBotoeiraIncDec opBotoeiraIncDec;
    private EnumBotAuxFuncao opBotMaisKeyHold;
    private EnumBotAuxFuncao opBotMenosKeyHold;
    private EnumBotAuxFuncao opBotMaisToqueSeco;
    private EnumBotAuxFuncao opBotMenosToqueSeco;
    
    private EnumBotAuxFuncao opLongTNavxxx;
    
    //
    private EnumCapturaMaozinhaClickOuLong opCapturaMaozinhaClickOuLong;

    private EnumCorFundoNavegador opCorFundoNavegador;

    private int iCfgDetetorRefsMetros;
    private int iRefTransicaoTempoMaximoCent;
    private int iRefTransicaoDistMinimaParaProxRef;
    private int iRefTransicaoAfastamentoM;
    private int iRBTransicaoAvisarVozMetrosAntes;
    private int iFolgaObjReceptivoMetros;
    private int iSugestaoMkmAntes;
    private int iSugestaoMkmDepois;
    private int iKmCancelAutoLap;
    //
    private int iCorRefFutura;
    private int iCorDetetorRefs;
    private int iCorRefDaVez;
    private int iCorRefReceptiva;
    private int iCorPMM;
    private int iCorRefPassada;
    private int iCorPC;
    
    // campos combo
    private EnumTempoFormat opHoraIdealFormat;
    private EnumKmFormatComInteiro opKmRegressivoFormat;
    private EnumKmFormat opKmIdealFormat;
    private EnumKmFormat opKmVeiculoFormat;
    private EnumKmFormat opKmGPSFormat;
    private EnumFaixaDistPiscarInicio opFaixaDistPiscarInicio;
    
    private EnumLinhaRefDaVez opLinhaRefDaVez;
    
    private EnumDivVidroRBNaveg     opDivVidroRBNaveg_OrientacaoPosicao;

    
    private boolean bGPSAlarmeFalha_Som;
    private boolean bGPSAlarmeFalha_Verbose;
    
    private boolean bUser_Raster_Verbose;

    
    /**
     * The three volumes are independent fields; setting one leaves the other two unchanged.
     */
    private int iVolumePerc_0_100_BeepAlarme;
    private int iVolumePerc_0_100_VozFixa;
    private int iVolumePerc_0_100_VozGravada;

    private boolean bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA;
    private boolean bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA;    
    /**
     * Colours come in light/dark pairs, one field per variant; changing one variant does not
     * change its partner.
     */
    private int iCorVelInst_CorClara;          
    private int iCorVelInst_CorEscura;         
    private int iCorKmIdeal_CorClara;          
    private int iCorKmIdeal_CorEscura;         
    private int iCorVelTrcAtual_CorClara;      
    private int iCorVelTrcAtual_CorEscura;     
    private int iCorVelTrcProx_CorClara;       
    private int iCorVelTrcProx_CorEscura;      
    private int iCorKmVeiculo_CorClara;        
    private int iCorKmVeiculo_CorEscura;       
    private int iCorKmGPS_CorClara;            
    private int iCorKmGPS_CorEscura;           
    private int iCorCrono_CorClara;            
    private int iCorCrono_CorEscura;           
    private int iCorRelogio_CorClarax;         
    private int iCorRelogio_CorEscurax;          
    private int iCorZerado_CorClara;           
    private int iCorZerado_CorEscura;          
    private int iCorAdiantado_CorClara;        
    private int iCorAdiantado_CorEscura;       
    private int iCorAtrasado_CorClara;         
    private int iCorAtrasado_CorEscura;

    private int iCorKmRegressivo_ProxRef_CorClara;
    private int iCorKmRegressivo_ProxRef_CorEscura;
    private int iCorProgBarKmRegressivo;
    private int iKmValueInicialProgBarKmRegressivo;
    
    private boolean bMostraMenuTitulo;
    
    private int iCorQtdeColunaGridTulipa;
    private int iCorQtdeColunaGridSigla;

    private int iDistanciaParcialSetadaPeloUser;
    private boolean bReceptivaBeep;
    
    private EnumDigitarKmCasas opDigitarKmCasas;
    private int iTmrOutSegundosBloquear;
    
    private boolean bTemCorESetaParcialBaixaNosValoresDaFia400MERosa;

    private int iCorParaParcialBaixa_Seta;
    private int iCorParaParcialBaixa_Fundo;

    private int iCorRoadBookMoldura;

    private int iDistProtecaoZeramento;
    private int iContadorDeUso;

    private int iTruxNs;
    
    private boolean bMostraLegenda;
    private int iCorObjConferido;
    
    private int iAlturaDashBoard_x10_MM;

    
    private EnumIconeVozDirecao opIconeVozDirecao;
    private EnumCorMarcadaOnde opCorMarcadaOnde;
    private EnumCorQuaisRefsCorMarcada opCorQuaisRefsCorMarcada;
    //
    private EnumCronoResetavelComoZerar opCronoResetavelComoZerar;
    private EnumCronoResetavelFormatacao opCronoResetavelFormatacao;
    private EnumContaRegQualTrc opContaRegQualTrc;

    /**
     * The same enum type serves the click field below, so both choose from one set of options and
     * can hold the same value.
     */
    private EnumClickRBFuncao opClickRBFuncao;

    private EnumClickRBFuncao opClickBotaoMenuFuncao;
    
    private boolean bTemCorESetaParcialBaixaRccEstiloFia;



    private int iCorMarkAutoTrechoAfer;
    private int iCorMarkAutoRefAfer;
    private int iCorMarkAutoDL;
    private int iCorMarkAutoNT;
    private int iMarkIndLinhaAbaixoDoTopo;
    private int iCorMarkRefCurta_Fundo;
    private int iCorMarkRefCurta_Borda;

    private int iCorMarkAutoZonaDeRadarInicio;
    
    
    private EnumTempoFormat opCronoFormat;
    
    private boolean bTemAlarmeBateriaDroid;
    
    //
    private EnumFoneBlueAcao opFoneBlueAcao;

    
    // opcoes menu org
    private EnumOrgMenuConfiguravel opFuncaoOrgTulipaClick;
    private EnumOrgMenuConfiguravel opFuncaoOrgTulipaLong;


    private EnumOrgMenuConfiguravel opFuncaoOrgEsqCimaCurecaLong;
    private EnumOrgMenuConfiguravel opFuncaoOrgEsqCimaCurecaClick;
    private EnumOrgMenuConfiguravel opFuncaoOrgEsqBaixoVelLong;
    private EnumOrgMenuConfiguravel opFuncaoOrgEsqBaixoVelClick;

    // acoes erro de conferencia / confirmacao
    private EnumOrgFuncoesErroConfHodomCapt       opFuncaoOrgHodomConfClick;
    private EnumOrgFuncoesErroConfHodomCapt       opFuncaoOrgHodomConfLong;
    private EnumOrgFuncoesErroConfHodomCapt opFuncaoOrgErroConfClick;
    private EnumOrgFuncoesErroConfHodomCapt opFuncaoOrgErroConfLong;
    
    
    // navegacao cancelada pelo usuario
    private boolean bNavegacaoCanceladaPeloUserx;
    
    private boolean bMostrarMsgHodomNavegPiloto;
    
    private boolean bConfEmCm;  
    private int iCalMiliSegPorHora;
    
    private int iTmrOutSegundosHideSetaMovel;

    private boolean bMostrarMsgRGPS_Comp_Free;
    
    private boolean bBlue_A_On;        
    private boolean bBlue_C_On;        
    private boolean bBlue_B_Box_On;    
    private boolean bBlue_I_On;       
    private boolean bBlue_Trux_Box_On; 
    
    private int iPerc_0_100_PercRB_OrientacaoVert;
    private int iPerc_0_100_PercRB_OrientacaoHor;
    private int iPerc_0_100_PercRB_ModoEstouAqui;
    
    private EnumAvisoAntecipado opAvisoAntecipado;

    private double dVelAbaixoDeIndicaParouMetroSegundo;
    private double dVelAcimaDeIndicaAndouMetroSegundo;
    
    private boolean bAplicaMarcacaoMoveAuto;
    
    private EnumAvisoPMM opAvisoPMM;
    private EnumAvisoCompact opAvisoCompactNoPMM;
    private EnumAvisoCompact opAvisoCompactAntecipado;
    
    private int iCorCrono_Standby_Fundo;
    private int iCorCrono_Standby_Texto;
    private int iCorCrono_Running_Fundo;
    private int iCorCrono_Running_Texto;
    

    private int iColorGrupoA;
    private int iColorGrupoB;
    private int iColorGrupoC;
    //
    private boolean bGrupoA_Ocultavel;
    private boolean bGrupoB_Ocultavel;
    private boolean bGrupoC_Ocultavel;
    
    private boolean bHoraOficialCapturaCentesimo;
    
    //
    private EnumExitAutoEstouAqui opExitAutoEstouAqui;

    private boolean bNumRefGrandeSeNaoTemTulipa;

    private EnumEstouAquiTipoVisual opEstouAquiTipoVisual;
    
    private EnumEstouAquiLongOuClick        opEstouAquiLongOuClick;

    private EnumOrgMenuConfiguravel         opFuncaoOrgMenuPopupRefLong;

    private EnumOrgMenuConfiguravel         opFuncaoOrgDirCimaObsLong;
    private EnumOrgMenuConfiguravel         opFuncaoOrgDirCimaObsClick;

    private int iPerc_0_100_PercRBMargemParcial_OrientacaoVert;
    private int iPerc_0_100_PercRBMargemParcial_OrientacaoHor;
    
    private boolean bMostrarMsgDicaFonteCorHodometro; 
    private boolean bMostrarMsgDicaLargada;
    private boolean bMostrarMsgAdaptadorBotoeira;

    private boolean bSequenciaTelaAutoOrganizadorAtivada;
    private boolean bTeclaAtalhoTrecho;

    private boolean bMostrarMsgCincoMilUsers;
    
    private EnumAlertaDirecaoVoz opAlertaDirecaoVoz;

    /**
     * Each voice mark has three independent flags (Msg, Dist, Afer); any combination is allowed,
     * including all false.
     */
    private boolean bVoz_Km_010_Msg;
    private boolean bVoz_Km_010_Dist;
    private boolean bVoz_Km_010_Afer;

    private boolean bVoz_Km_020_Msg;
    private boolean bVoz_Km_020_Dist;
    private boolean bVoz_Km_020_Afer;
    
    private boolean bVoz_Km_030_Msg;
    private boolean bVoz_Km_030_Dist;
    private boolean bVoz_Km_030_Afer;
    
    private boolean bVoz_Km_050_Msg;
    private boolean bVoz_Km_050_Dist;
    private boolean bVoz_Km_050_Afer;

    private boolean bVoz_Km_100_Msg;
    private boolean bVoz_Km_100_Dist;
    private boolean bVoz_Km_100_Afer;

    private boolean bVoz_Km_200_Msg;
    private boolean bVoz_Km_200_Dist;
    private boolean bVoz_Km_200_Afer;

    private boolean bVoz_Km_300_Msg;
    private boolean bVoz_Km_300_Dist;
    private boolean bVoz_Km_300_Afer;
    
    private boolean bVoz_Km_500_Msg;
    private boolean bVoz_Km_500_Dist;
    private boolean bVoz_Km_500_Afer;
    

    /**
     * The time marks follow the same three-flag pattern, with Tempo in place of Dist.
     */
    private boolean bVoz_Tempo_010_Msg;
    private boolean bVoz_Tempo_010_Tempo;
    private boolean bVoz_Tempo_010_Afer;

    private boolean bVoz_Tempo_020_Msg;
    private boolean bVoz_Tempo_020_Tempo;
    private boolean bVoz_Tempo_020_Afer;

    /**
     * This group is separate from the _020_ fields above; the two do not share storage, so each
     * must be set on its own.
     */
    private boolean bVoz_Tempo_20seg_Msg;
    private boolean bVoz_Tempo_20seg_Tempo;
    private boolean bVoz_Tempo_20seg_Afer;

    private boolean bVoz_Tempo_030_Msg;
    private boolean bVoz_Tempo_030_Tempo;
    private boolean bVoz_Tempo_030_Afer;
    
    private boolean bVoz_Tempo_050_Msg;
    private boolean bVoz_Tempo_050_Tempo;
    private boolean bVoz_Tempo_050_Afer;

    private boolean bVoz_Tempo_100_Msg;
    private boolean bVoz_Tempo_100_Tempo;
    private boolean bVoz_Tempo_100_Afer;
    
    private boolean bVoz_Tempo_200_Msg;
    private boolean bVoz_Tempo_200_Tempo;
    private boolean bVoz_Tempo_200_Afer;

    private boolean bVoz_Tempo_300_Msg;
    private boolean bVoz_Tempo_300_Tempo;
    private boolean bVoz_Tempo_300_Afer;
    
    //
    private boolean bSelfRallyRastreamento;

    private boolean bMostrarMsgAcessarOutrasPastas;
}
