/*
 * Keeps every user setting of the app in one mutable bean and moves it to and from storage.
 * JsonConfigParaPreferences_Rev3 fills the fields from a flat JSONObject, taking a fixed or
 * flavor-dependent default for each missing key and forcing a few options to constants, and
 * PreferencesParaJSon_R3 writes the same fields back under the same key strings, so the two must
 * change together; MapConfigParaPreferences_Com_Enums_Rev1 reads a smaller, older key set from a
 * Map. Enum options are stored as ints through getIdx, getiFuncaoID or getiTag and decoded with
 * the matching fromIdx, from_FuncaoID or fromTag. Many getters consult FlavorUtils and return a
 * fixed value in the RCC NanoBox or Trux-only flavor while the field keeps what was set, and the
 * hodometer source, equipment kernel and data origin convert to and from the legacy
 * EnumModoTrabalhoCompatibilidade. Most enum fields are null until a loader or setter runs, so
 * load before saving or before calling accessors that dereference them.
 */
package br.com.talverel.appTotemBase.inifile;

import android.content.res.Resources;
import android.graphics.Color;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.afer.TRegAferDoisSns;
import br.com.talverel.appTotemBase.config.TControleRemotoHidTeclaCfg;
import br.com.talverel.appTotemBase.config.TRegConfigMenu;
import br.com.talverel.appTotemBase.util.FlavorUtils;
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
import br.com.talverel.cteIniFile.EnumModoTrabalhoCompatibilidade;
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
import br.com.talverel.cteIniFile.TRegLimitesAdianAtras;
import br.com.talverel.libBlueOutros.EnumTipoBlackBox;
import br.com.talverel.libEditorGenerico.EnumOpcoesLayoutTeclado;
import br.com.talverel.libLog.Lg;
import br.com.talverel.libSom.EnumFoneBlueAcao;
import br.com.talverel.libfonts.EnumFont;
import br.com.talverel.libgps.EnumOrigemDadosGPS;
import br.com.talverel.packConst.EnumKmFormat;
import br.com.talverel.packConst.EnumKmFormatComInteiro;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packFile.FileUtilTotem;
import br.com.talverel.packIniFileLib.MapConfig;
import br.com.talverel.packIniJson.JsonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Preferences of the application: constant paths to the sample screen,
 * roadbook and race files, and the boolean, numeric and enum preference fields.
 *
 * Holds the options read from and written to the ini file. Record fields are created at
 * construction, so they are non-null until a setter replaces them; the option fields, names and
 * addresses stay null until assigned.
 *
 * Holds the app preferences as plain fields. JsonConfigParaPreferences_Rev3 fills them from a JSON
 * object, one key per field, with a default for each.
 *
 * Holds the user preferences as plain fields. PreferencesParaJSon_R3 turns them into one flat
 * JSONObject. The key strings in that object, not the field names, are what gets stored. Many keys
 * differ from their field names, so look up the key string in the method before renaming anything.
 *
 * Holds the app's settings after loading from a preferences Map. Field prefixes give the stored
 * type: b boolean, d double, i int, l long, op enum. Every iCor field is a packed ARGB color int,
 * as used by android.graphics.Color.
 *
 * Holds the user's preference values: display colours, fonts, formats,
 * warning settings, calibration and the last opened file.
 *
 * Holds user preferences as plain fields. Several getters replace the stored value with a fixed
 * one depending on the build flavor, so a value read back is not always the value last set.
 *
 * Holds the preference settings for the display and navigation screens.
 *
 * Holds the persisted user preferences. Several getters replace the stored value with a fixed one
 * when FlavorUtils.isSoftNavTotem_ParaSomente_Trux() is true. Their setters still store the
 * caller's value, so the stored value comes back whenever that check returns false.
 *
 * Holds the user's configuration. Most members are plain accessors. getOpOrigemHodom and
 * getOpMarkAutoTrechoAfer apply build flavor overrides, and the hodometer source keeps one
 * previous value so a simulator choice can be undone.
 *
 * classe que armazena todos os dados do layout das preferencias e das prefes do configini
 *
 * Holds the app's display and input preferences. Enum fields start as null, ints as 0 and booleans
 * as false until a setter runs. Several getters below return a flavor-dependent constant instead
 * of the stored value.
 *
 * Plain holder of user preferences with one field per setting. Setters store whatever they are
 * given, with no range, null or duplicate checks. Nothing here is synchronized, so sharing one
 * instance across threads needs outside coordination.
 */
@SuppressWarnings("CanBeFinal")
public class PreferencesBean
{
    /**
     * Every suffix here starts with "/", so each root constant must not end in a separator, or the
     * path gets a doubled one.
     *
     * Default screen layout paths, used as defaults for the strNomeArqCfgTela fields. Each
     * constant supplies its own leading "/" after the root.
     */
    public static final String CTE_TELA_EXEMPLO_ORGANIZADOR_LEVANTAMENTO  = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA  + "/Tela_ORG_Exemplo_Levantamento.lyt";
    /**
     * Default for strNomeArqCfgTela_Org_Conferencia in the JSON loader when the key of the same
     * name is absent; the levantamento constant above plays the same role for the levantamento
     * slot.
     */
    public static final String CTE_TELA_EXEMPLO_ORGANIZADOR_CONFERENCIA   = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA  + "/Tela_ORG_Exemplo_Conferencia.lyt";
    /**
     * Default for the competitor slot, strNomeArqCfgTelaCompetidor, when the key
     * strNomeArqCfgTela_NavegadorComRB is absent from the JSON.
     */
    public static final String CTE_TELA_EXEMPLO_COMPETIDORx               = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA  + "/Tela_RCC_Simplificada.lyt";
    /**
     * Built from the same root and the same file name as CTE_TELA_EXEMPLO_COMPETIDORx, so the two
     * strings are equal by equals; editing only one of them makes them diverge.
     */
    public static final String CTE_TELA_EXEMPLO_SEMPRE_EXISTE             = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA  + "/Tela_RCC_Simplificada.lyt";
    //
    public static final String CTE_ROABBOOK_AMOSTRA_LEVANTAMENTO          = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKEDITAVEL       + "/RoadBook_Amostra_LevantamentoR1.rbl";   
    /**
     * Default for strNomeArquivoRBC; the levantamento sample above is the default for
     * strNomeArquivoRBL. The JSON loader stores both names as read, with no folder replacement,
     * unlike ultimoArquivoAberto.
     */
    public static final String CTE_ROABBOOK_AMOSTRA_CONFERENCIA           = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKEDITAVEL       + "/RoadBook_Amostra_ConferenciaR1.rbc";   
    /**
     * These two samples sit under a different root from the editable ones above, so moving either
     * root does not move both groups.
     *
     * Competitor samples under PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA. They are the
     * ultimoArquivoAberto default outside the organizer; the RCC one is used only on the RCC
     * NanoBox flavor.
     */
    public static final String CTE_ROABBOOK_AMOSTRA_COMPETIDOR_REGULARIDADE= ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA  + "/RB_Ex_MOTO.bin";                           
    /**
     * The JSON loader passes this default through
     * Corrige_Pasta_ArquivosRoadBook_Do_FileName_Completo, which rebuilds the path under this same
     * root, so the default keeps its folder after that step.
     */
    public static final String CTE_ROABBOOK_AMOSTRA_COMPETIDOR_RCC         = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA  + "/RBD_2oETAPASERTOES25__CUP_NAVEG.rb4";   
    //
    
    private int             iUltimaVersaoAberta;
    /**
     * These fields have no initializer and there is no constructor, so a new bean holds 0, 0.0, false
     * and null until something sets each value; enum fields in particular start null.
     */
    private boolean bFalarMetros;
    /**
     * Saved and loaded under its own name; the JSON loader defaults it to true, so a JSON object
     * without the key turns it on.
     */
    private boolean bSensorTresPontoHum;
    /**
     * Defaults to true in the JSON loader; it is saved next to the two parcial-baixa colour fields
     * and the user distance.
     */
    private boolean bTemSetaParaParcialBaixa;
    /**
     * Saved as iMarkRefCurtaKm with a JSON default of 50; used together with opMarkRefCurta and
     * the two iCorMarkRefCurta colours.
     */
    private int iMarkRefCurtaKm;
    

    // *************************************************************************
    // *************************************************************************
    // *************************************************************************

    private int iBatNivelPercMinimo;        // menor que este valor mostra vermelho
    /**
     * Saved under iBatNivelPercMedio; the battery alarm flag that goes with it is saved under the
     * shorter key bTemAlarmeBateria.
     */
    private int iBatNivelPercMedio;         // entre estes valor, vai para laranja

    // bool's
    private boolean bTemSomBloqueioTelaAtivado;
    /**
     * None of the JSON or Map load and save methods read or write this flag, so it lives only as
     * long as the bean and starts false in each new instance.
     */
    private boolean bPrimeiraInstalacao;
    /**
     * Like the other bMostrarMsg flags below, the JSON loader defaults it to true, so a missing
     * key shows the message.
     */
    private boolean bMostrarMsgArquivoConvertido;
    /**
     * Saved under the same spelling as the field, default true.
     */
    private boolean bMostrarMsgProibidoSairDoApproadBookDigital;
    /**
     * Default true; the JSON key equals the field name.
     */
    private boolean bMostrarMsgDicaCadastroOrganizador;
    /**
     * Default true in both the JSON and the Map loader.
     */
    private boolean bMostrarMsgDesejaSimulacao;
    /**
     * The accessors drop the R2 suffix (isbJahCriouArquivoAmostra), but the JSON and Map key keeps
     * it as bJahCriouArquivoAmostraR2. JSON default false.
     */
    private boolean bJahCriouArquivoAmostraR2;
   
    /**
     * Default true; the JSON key equals the field name.
     */
    private boolean bMostrarMsgDicaApertaSeguraMenuClickLap;
    /**
     * Default true; the Map loader does not read it, so that path leaves it unchanged.
     */
    private boolean bMostrarMsgDicaDroidPrecisaArquivo;
    /**
     * Default true in the JSON loader; no Map key.
     */
    private boolean bMostrarMsgDicaCOnectarKit;
    /**
     * Default true in the JSON loader.
     */
    private boolean bMostrarMsgDicaLogTNavDisable;
    /**
     * Default true in both loaders.
     */
    private boolean bMostrarMsgNavecaoDecimo;

    /**
     * Default true; only the JSON path reads and writes it.
     */
    private boolean bMostrarMsgLeArquivoTotTxt;

    /**
     * Default true in both loaders.
     */
    private boolean bMostrarMsgDicaDigitarHoraRelogio;
    /**
     * Default true in both loaders.
     */
    private boolean bMostrarMsgDicaDigitarHoraLargada;

    /**
     * Default true; JSON only.
     */
    private boolean bMostrarMsgNaoPrecisaTrcZero;

    /**
     * Not restored from storage: the JSON loader reads the saved key and then sets false.
     * Converte_Config_Nova_To_Old clears it and sets it back to true only when the hodometer
     * source is the simulator, and Converte_Config_OLD_To_Nova reads it to choose between the
     * simulator and a real source, so the order of those two calls decides what the second one
     * sees.
     */
    private boolean bModoSimulador;
    /**
     * Saved as bLogTNav_R2. isbLogTNavx returns false in the RCC NanoBox flavor whatever is
     * stored, while the stored flag is still saved.
     */
    private boolean bLogTNav;
    /**
     * JSON default true; isbDebugAlarmes hides it in the Trux-only flavor but the stored value is
     * kept and saved.
     */
    private boolean bDebugAlarmes;
    /**
     * Saved as bDebugDeFabricaR2 and exposed through isDebugSilencioso and setDebugSilencioso
     * rather than accessors named after the field.
     */
    private boolean bDebugDeFabrica;
    
    
    /**
     * Each of the three minimum-version values defaults to 0 in the JSON loader and is saved under
     * the field's own name.
     */
    private int iSavedHD_VersaoMinimaFromServerFullRally;
    private int iSavedHD_VersaoMinimaFromServerNavTotemRegularidade;
    private int iSavedHD_VersaoMinimaFromServerNavTotemRCC;
    
    /**
     * JSON default true; isbZoomVelZonaRadarx returns false in the Trux-only flavor.
     */
    private boolean bZoomVelZonaRadar;

    /**
     * JSON and Map default 1.0. Unlike the vehicle factor, its getter applies no lower bound and
     * no flavor override.
     */
    private double dAferCALGPS;
    /**
     * Saved under the key dAferCAL in both the JSON and the Map format. getdAferCALKmVeiculo
     * replaces any value below 0.003 with 1.0, writing the replacement into this field.
     */
    private double dAferCALKmVeiculo;
    /**
     * Default 6 in both loaders.
     */
    private int iGPSAfastamento;
    
    /**
     * isbDigitaLargadaCent returns false in the Trux-only flavor; the stored flag is saved
     * unchanged.
     */
    private boolean bDigitaLargadaCent;
    /**
     * Stored as long and saved with PutLong, but getlDeltaRelogioCent hands it out narrowed to int
     * while its setter accepts the full long.
     */
    private long lDeltaRelogioCent;
    /**
     * Kept as int although its key is lHoraLargadaCent: the JSON loader reads a long and casts it,
     * and the writer widens the int back to long, so values saved by this class round-trip
     * unchanged.
     */
    private int iHoraLargadaCent;
    /**
     * Saved with PutLong and read with BuscaLong, default 0.
     */
    private long lMiliCalendarOffSetCalClock;
    
    /**
     * Saved under a key with an _R2 suffix, JSON default 22; two getters, one with a trailing x,
     * return this same field.
     */
    private int iDistaEntreGruposBaixoKm_x10_MM;
    /**
     * JSON default true.
     */
    private boolean bPiscaMarcacaoFixa;
    
    /**
     * Vertical default 10, horizontal default 0, in both the JSON and the Map loader.
     */
    private int iPerc_0_100_PercRBMargemGeral_OrientacaoVert;
    private int iPerc_0_100_PercRBMargemGeral_OrientacaoHor;
    
    /**
     * Both orientations default to 20; only the JSON format carries these two.
     */
    private int iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert;
    private int iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor;
    
    // COMBOS
    //
    // Regras aplicadas nos Hologramas para melhor exibicao
    //
    EnumComboRegrTipoMarcacao   opComboRegrTipoMarcacao;
    /**
     * Like opComboRegrTipoMarcacao and opComboRegrTipoCorBarra, this field has no access modifier,
     * so classes in the same package can use it without the accessors; the RCC NanoBox override in
     * getOpComboRegrTipoCorBarra_RCC_SEM_USO does not apply to such direct reads.
     */
    EnumComboRegrTipoBarra      opComboRegrTipoBarra;      
    // Tipo de cor da barra do Combo
    EnumComboRegrTipoCorBarra   opComboRegrTipoCorBarra;   
    // Quando ComboRegrTipoCorBarra == CTE_COMBO_BARRA_COR_FIXA, usa essa cor
    private int iCorComboBarraCorFixa;
    /**
     * JSON default 0xFFFFFFFF, the same default most marker colours use.
     */
    private int iCorMarcacaoCorFixa;
    // Cor fixa da marcacao piscante
    private int iCorMarcacaoPiscanteCorFixa;
    /**
     * Default 3 in both loaders.
     */
    private int iToleranciaBarraDecimo;

    /**
     * The JSON loader sets the constant CTE_LYT_TELA_CUSTOM_USER without reading storage and the
     * writer saves it under opLayoutEqtoNavegador_Idx, the key only the Map loader reads;
     * getOpLayoutTela ignores this field.
     */
    private EnumLayoutTela       opLayoutTela;
    
    /**
     * JSON default CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx, stored by tag. Converte_Config_OLD_To_Nova
     * first sets it to that same value and changes it only for the ColossoEvo mode.
     */
    private EnumCfg_OrigemDados   opCfg_OrigemDados;
    // Kernel Equipamento que o usuário deseja trabalhar
    private EnumCfg_KernelEqto   opCfg_KernelEqto;
    

    
    // As cores dos marcadores
    private int iCorMarkDireita;        
    /**
     * Each of the six marker colours defaults to 0xFFFFFFFF in the JSON loader and is saved under
     * the field's own name.
     */
    private int iCorMarkEsquerda;        
    private int iCorMarkEmFrente;        
    private int iCorMarkVozGravada;     
    private int iCorMarkAtencao;        
    private int iCorMarkPerigo;          

    /**
     * Saved as iCorBordaTulipaEstouAqui_r2, with a lower-case r.
     */
    private int iCorBordaTulipaEstouAqui;
    /**
     * Saved under its own name; JSON default parsed from #FFFF75.
     */
    private int iCorFundoRefEstouAqui;
    /**
     * JSON default 0xFF00FF00.
     */
    private int iCorBordaFundoGeralEstouAqui;
    /**
     * Cor da borda da tulipa do ponteiro de referência
     */
    private int iCorBordaTulipaPonteiro;
    /**
     * Cor de fundo do ponteiro de referência
     */
    private int iCorFundoRefPonteiro;
    /**
     * Default Color.BLACK in both loaders.
     */
    private int iCorRBFundo;
            
    /**
     * getOpFontKmVeiculo and getOpFontKmIdeal fill a null field with a fallback and store it;
     * getOpFontKmGPS returns its field as is, null included.
     */
    private EnumFont opFontKmVeiculo;
    private EnumFont opFontKmIdeal;
    private EnumFont opFontKmGPS;
    
    
    // combo mostrar
    private boolean bMostraBarraTNavGrafico;
    /**
     * JSON default true.
     */
    private boolean bMostraBotaoIsoladoSobeDesce;
    /**
     * JSON default false.
     */
    private boolean bMostraDialogErrosConferencia;
    /**
     * JSON default false.
     */
    private boolean bMostraRefID;
    /**
     * JSON default false.
     */
    private boolean bMostraRefLatLon;
    /**
     * Saved as bMostrarBotaoHelp_R8, default true.
     */
    private boolean bMostrarBotaoHelp;
    // grafico
    private EnumBarraGraficaTNav opBarraGraficaTNav;

    // botoeira
    private EnumBotAuxFuncao opBotAuxKeyHold;
    /**
     * Stored by tag with fromTag and getTag, though the key ends in _Idx. JSON default
     * CTE_BOTAUX_ORG_CRIA_REF; its getter has no flavor override, unlike getOpBotAuxKeyHold.
     */
    private EnumBotAuxFuncao opBotAuxToqueSeco;
    /**
     * Default CTE_BOTAUX_NADA; getOpBotAuxDoisKeyHold also returns CTE_BOTAUX_NADA in the
     * Trux-only flavor.
     */
    private EnumBotAuxFuncao opBotAuxDoisKeyHold;
    /**
     * Default CTE_BOTAUX_NADA, with no flavor override in its getter.
     */
    private EnumBotAuxFuncao opBotAuxDoisToqueSeco;
    
    /**
     * Saved by tag with getiTag under opClickSimplesHodom_Idx, JSON default CTE_BOTAUX_LAP_COMUM.
     */
    private EnumBotAuxFuncao opClickSimplesHodom;
    //  Quando clica uma vez no TNav
    private EnumBotAuxFuncao opClickSimplesTNav;
    
    /**
     * Key opBotoeiraIncDec_Idx; the JSON default is BotIncDec_10m outside the organizer and
     * BotIncDec_1m in it, while the Map loader always defaults to BotIncDec_10m.
     */
    private EnumBotoeiraIncDec opBotoeiraIncDec;
    /**
     * The four key-hold and toque-seco fields for the plus and minus buttons are tag-encoded; the
     * key-hold getters return CTE_BOTAUX_NADA in the Trux-only flavor, the toque-seco getters
     * never do.
     */
    private EnumBotAuxFuncao opBotMaisKeyHold;
    private EnumBotAuxFuncao opBotMenosKeyHold;
    private EnumBotAuxFuncao opBotMaisToqueSeco;
    private EnumBotAuxFuncao opBotMenosToqueSeco;
    
    private EnumBotAuxFuncao opLongTNavxxx;
    
    //
    private EnumCapturaMaozinhaClickOuLong opCapturaMaozinhaClickOuLong;

    /**
     * Selects which colour of each light/dark pair the _ParaFundo_Selecionada and
     * _ParaTexto_Selecionada getters return; only CTE_COR_FUNDO_NAVEG_BRANCO picks the light
     * colour for a fill. JSON default CTE_COR_FUNDO_NAVEG_PRETO, Map default
     * CTE_COR_FUNDO_NAVEG_BRANCO.
     */
    private EnumCorFundoNavegador opCorFundoNavegador;

    /**
     * Default 100 in both loaders.
     */
    private int iCfgDetetorRefsMetros;
    /**
     * Saved as iRefTransicaoTempoMaximoCent_R2, default 0; getiRefTransicaoTempoMaximoCentx
     * returns 0 in the Trux-only flavor.
     */
    private int iRefTransicaoTempoMaximoCent;
    /**
     * JSON default 20; its getter returns 0 in the Trux-only flavor.
     */
    private int iRefTransicaoDistMinimaParaProxRef;
    /**
     * Saved with an _R2 suffix, default 0; zeroed by its getter in the Trux-only flavor.
     */
    private int iRefTransicaoAfastamentoM;
    /**
     * Default 32 in both loaders.
     */
    private int iRBTransicaoAvisarVozMetrosAntes;
    /**
     * JSON default 50.
     */
    private int iFolgaObjReceptivoMetros;
    /**
     * Both sugestao values default to 0; isbTemMKM is true when either stored value is non-zero.
     */
    private int iSugestaoMkmAntes;
    private int iSugestaoMkmDepois;
    /**
     * JSON default 30; paired with opTipoAutoLapAutoCancel.
     */
    private int iKmCancelAutoLap;
    //
    private int iCorRefFutura;
    /**
     * JSON default 0xFFff0000, Map default Color.RED, the same colour.
     */
    private int iCorDetetorRefs;
    /**
     * Default parsed from #FFFF00 in both loaders.
     */
    private int iCorRefDaVez;
    /**
     * Has a setter, but only the JSON format carries it.
     */
    private int iCorRefReceptiva;
    /**
     * JSON default parsed from #FAA86B.
     */
    private int iCorPMM;
    /**
     * Default parsed from #D2DFEE in both loaders.
     */
    private int iCorRefPassada;
    /**
     * JSON default parsed from #CCCCCC.
     */
    private int iCorPC;
    
    // campos combo
    private EnumTempoFormat opHoraIdealFormat;
    /**
     * Uses EnumKmFormatComInteiro rather than EnumKmFormat, and only the JSON format carries it.
     */
    private EnumKmFormatComInteiro opKmRegressivoFormat;
    /**
     * The three km formats default to op2Casas_10m, except the GPS one in the organizer, which
     * defaults to op3Casa_1m. The Map loader stores them as enum objects under keys without _Idx.
     */
    private EnumKmFormat opKmIdealFormat;
    private EnumKmFormat opKmVeiculoFormat;
    private EnumKmFormat opKmGPSFormat;
    // Faixa de distancia em que comeca a piscar no ClockEx
    private EnumFaixaDistPiscarInicio opFaixaDistPiscarInicio;
    
    /**
     * Default CTE_REF_DA_VEZ_LINHA_2 in both loaders.
     */
    private EnumLinhaRefDaVez opLinhaRefDaVez;
    
    /**
     * Default CTE_LYT_NAVEG_CIMA_RB_BAIXO in both loaders.
     */
    private EnumDivVidroRBNaveg     opDivVidroRBNaveg_OrientacaoPosicao;

    
    /**
     * Both GPS alarm flags default to true in the JSON loader.
     */
    private boolean bGPSAlarmeFalha_Som;
    private boolean bGPSAlarmeFalha_Verbose;
    
    /**
     * Saved as bUser_Raster_VerboseR2, default false.
     */
    private boolean bUser_Raster_Verbose;

    
    /**
     * isbSomGeral is true when any of the three volumes is above 0. JSON defaults: beep 30, fixed
     * voice 70, recorded voice 100.
     */
    private int iVolumePerc_0_100_BeepAlarme;
    /**
     * The Map loader fills this field from the key iVolumePerc_0_100_Beep with default 100, while
     * the JSON format uses iVolumePerc_0_100_VozFixa with default 70.
     */
    private int iVolumePerc_0_100_VozFixa;
    private int iVolumePerc_0_100_VozGravada;

    /**
     * JSON default true; the mid-zone flag below defaults to false.
     */
    private boolean bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA;
    private boolean bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA;    
    /**
     * The velocity colours default to colour ids read through resources.getColor; the three dark
     * ones are saved with an R2 suffix.
     */
    private int iCorVelInst_CorClara;          
    private int iCorVelInst_CorEscura;         
    /**
     * Km colours default to 0xFFffFFFF for the light variant and 0xFF000000 for the dark one,
     * except the vehicle light colour, 0xFFffFF00.
     */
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
    /**
     * Nothing in this class checks these colors, so any int read from the map is used as a color.
     *
     * Color fields are plain ints kept exactly as passed to their setters. No conversion is done
     * in this class.
     */
    private int iCorCrono_CorClara;            
    private int iCorCrono_CorEscura;           
    /**
     * Saved under iCorRelogio_CorClara, without the trailing x of the field name; the dark one
     * likewise uses iCorRelogio_CorEscura.
     */
    private int iCorRelogio_CorClarax;         
    private int iCorRelogio_CorEscurax;          
    // Regras de Cores para Destacar Adiantado, Atrasado, Zerado, Exibido no Controle ClockEx
    //
    // Pre definidas de acordo com a cor de fundo (para claro ou escuro)
    private int iCorZerado_CorClara;           
    /**
     * All six zerado, adiantado and atrasado colours are saved with an R2 suffix, and the
     * _Selecionada getters choose between them according to opCorFundoNavegador.
     */
    private int iCorZerado_CorEscura;          
    private int iCorAdiantado_CorClara;        
    private int iCorAdiantado_CorEscura;       
    private int iCorAtrasado_CorClara;         
    private int iCorAtrasado_CorEscura;

    // Regras de Cores para Destacar KmRegressivo, Exibido no Controle ClockEx
    private int iCorKmRegressivo_ProxRef_CorClara;
    /**
     * JSON defaults 0xFFffFFFF for the light one and 0xFF000000 for this one.
     */
    private int iCorKmRegressivo_ProxRef_CorEscura;
    /**
     * Cor das quilometragens na Barra de Progresso Regressiva
     */
    private int iCorProgBarKmRegressivo;
    /**
     * Quilometragem de início da barra de progresso regressiva
     */
    private int iKmValueInicialProgBarKmRegressivo;
    
    /**
     * JSON default true.
     */
    private boolean bMostraMenuTitulo;
    
    /**
     * JSON default 5; its neighbour defaults to 4.
     */
    private int iCorQtdeColunaGridTulipa;
    private int iCorQtdeColunaGridSigla;

    /**
     * JSON default 200.
     */
    private int iDistanciaParcialSetadaPeloUser;
    /**
     * JSON default true.
     */
    private boolean bReceptivaBeep;
    
    /**
     * Key opDigitarKmCasas_Idx; default DigitarKms_10m outside the organizer and DigitarKms_1m in
     * it.
     */
    private EnumDigitarKmCasas opDigitarKmCasas;
    /**
     * JSON default 10.
     */
    private int iTmrOutSegundosBloquear;
    
    /**
     * JSON default true.
     */
    private boolean bTemCorESetaParcialBaixaNosValoresDaFia400MERosa;

    /**
     * JSON default from R.color.verde_claro_medio.
     */
    private int iCorParaParcialBaixa_Seta;
    /**
     * Saved as iCorParaParcialBaixa_Fundo_R2, JSON default from R.color.verde_pastel.
     */
    private int iCorParaParcialBaixa_Fundo;

    /**
     * JSON default 0xFFFFFFFF; saved next to opMolduraEspessura.
     */
    private int iCorRoadBookMoldura;

    /**
     * JSON default 100; this distance is read and saved even though the protection type is forced
     * off at load.
     */
    private int iDistProtecaoZeramento;
    /**
     * JSON default 0, saved under its own name.
     */
    private int iContadorDeUso;

    /**
     * Read from JSON with default 0 and saved under its own name.
     */
    private int iTruxNs;
    
    /**
     * Saved as bMostraLegendaR2; the getter is isbMostraLegendax.
     */
    private boolean bMostraLegenda;
    /**
     * JSON default 0xFF0000FF.
     */
    private int iCorObjConferido;
    
    /**
     * JSON default 0.
     */
    private int iAlturaDashBoard_x10_MM;

    
    /**
     * Tipo do ícone de voz direção
     */
    private EnumIconeVozDirecao opIconeVozDirecao;
    /**
     * JSON default CTE_MARCAR_TULIPA, stored by index.
     */
    private EnumCorMarcadaOnde opCorMarcadaOnde;
    /**
     * JSON default CTE_COR_REF_TODAS_REFS, stored by index.
     */
    private EnumCorQuaisRefsCorMarcada opCorQuaisRefsCorMarcada;
    //
    private EnumCronoResetavelComoZerar opCronoResetavelComoZerar;
    /**
     * JSON default CTE_CRONO_SEGUNDOS.
     */
    private EnumCronoResetavelFormatacao opCronoResetavelFormatacao;
    /**
     * JSON default opRegQualTrc_TodosTrc; its getter has no null fallback.
     */
    private EnumContaRegQualTrc opContaRegQualTrc;

    /**
     * The same enum type serves the click field below, so both choose from one set of options and
     * can hold the same value.
     *
     * The stored value can be masked: getOpClickRBFuncao returns CTE_BOTAUX_NADA under the Trux-only
     * flavor whatever was set here.
     */
    private EnumClickRBFuncao opClickRBFuncao;

    // Menu Cabine Organized show... ou outra funcao
    private EnumClickRBFuncao opClickBotaoMenuFuncao;
    
    /**
     * JSON default true.
     */
    private boolean bTemCorESetaParcialBaixaRccEstiloFia;



    /**
     * When the JSON has no iCorMarkAutoTrechoAfer key, the loader uses the value just read for
     * iCorMarkAutoNT, key iCorMarkNeutro, as the default, so on a fresh file the two colours start
     * equal.
     */
    private int iCorMarkAutoTrechoAfer;
    // As cores das marcas dos dados da fase de aferição
    private int iCorMarkAutoRefAfer;
    /**
     * JSON default 0xFFffFF00, Map default Color.YELLOW, the same colour.
     */
    private int iCorMarkAutoDL;
    /**
     * Saved under the key iCorMarkNeutro in both formats, not under its field name.
     */
    private int iCorMarkAutoNT;
    /**
     * JSON default 1.
     */
    private int iMarkIndLinhaAbaixoDoTopo;
    /**
     * JSON default parsed from an eight-digit colour string, so it carries its own alpha byte.
     */
    private int iCorMarkRefCurta_Fundo;
    /**
     * JSON default 0xFFFF0000.
     */
    private int iCorMarkRefCurta_Borda;

    /**
     * JSON default parsed from #ff9966; Color.parseColor makes a six-digit string fully opaque.
     */
    private int iCorMarkAutoZonaDeRadarInicio;
    
    
    /**
     * Both loaders set this to opSEGUNDO without reading storage, so the saved opCronoFormat_Idx
     * is never read back; the getter also falls back to opSEGUNDO for null.
     */
    private EnumTempoFormat opCronoFormat;
    
    /**
     * Saved under bTemAlarmeBateria, without the Droid suffix; JSON default true.
     */
    private boolean bTemAlarmeBateriaDroid;
    
    //
    /**
     * Ação dos botões do fone Bluetooth
     */
    private EnumFoneBlueAcao opFoneBlueAcao;

    
    // opcoes menu org
    //
    // Organizador Tempo Atualizado, Menu Organizador Acessar Por Click ou LongClick
    //
    // Local que o Menu Configuravel vai mostrar
    private EnumOrgMenuConfiguravel opFuncaoOrgTulipaClick;
    // Local que o Menu Configuravel vai mostrar
    private EnumOrgMenuConfiguravel opFuncaoOrgTulipaLong;


    /**
     * The organizer click and long-press functions are stored by function ID through getiFuncaoID
     * and from_FuncaoID, not by index.
     */
    private EnumOrgMenuConfiguravel opFuncaoOrgEsqCimaCurecaLong;
    // Local que o Menu Configuravel vai mostrar
    private EnumOrgMenuConfiguravel opFuncaoOrgEsqCimaCurecaClick;
    /**
     * JSON default CTE_MENU_ITEM_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR.
     */
    private EnumOrgMenuConfiguravel opFuncaoOrgEsqBaixoVelLong;
    // Local que o Menu Configuravel vai mostrar
    private EnumOrgMenuConfiguravel opFuncaoOrgEsqBaixoVelClick;

    // acoes erro de conferencia / confirmacao
    private EnumOrgFuncoesErroConfHodomCapt       opFuncaoOrgHodomConfClick;
    /**
     * These four use keys ending in _Idx_R3 in both the loader and the writer.
     */
    private EnumOrgFuncoesErroConfHodomCapt       opFuncaoOrgHodomConfLong;
    private EnumOrgFuncoesErroConfHodomCapt opFuncaoOrgErroConfClick;
    private EnumOrgFuncoesErroConfHodomCapt opFuncaoOrgErroConfLong;
    
    
    // navegacao cancelada pelo usuario
    private boolean bNavegacaoCanceladaPeloUserx;
    
    /**
     * Default true in both loaders.
     */
    private boolean bMostrarMsgHodomNavegPiloto;
    
    /**
     * JSON default false; the first key the loader reads and the writer emits.
     */
    private boolean bConfEmCm;  
    // Calibracao das entradas dos sensores de Fisica Caract Fundamentais
    private int iCalMiliSegPorHora;
    
    /**
     * JSON default 6.
     */
    private int iTmrOutSegundosHideSetaMovel;

    /**
     * Default true.
     */
    private boolean bMostrarMsgRGPS_Comp_Free;
    
    private boolean bBlue_A_On;        
    private boolean bBlue_C_On;        
    private boolean bBlue_B_Box_On;    
    private boolean bBlue_I_On;       
    /**
     * JSON default false; its getter has no flavor check.
     */
    private boolean bBlue_Trux_Box_On; 
    
    /**
     * Defaults: vertical 75, horizontal 76, modo estou aqui 20.
     */
    private int iPerc_0_100_PercRB_OrientacaoVert;
    private int iPerc_0_100_PercRB_OrientacaoHor;
    private int iPerc_0_100_PercRB_ModoEstouAqui;
    
    /**
     * JSON default Aviso_NaoAvisar; getOpAvisoAntecipado also returns Aviso_NaoAvisar for null and
     * in the RCC NanoBox flavor.
     */
    private EnumAvisoAntecipado opAvisoAntecipado;

    /**
     * Both speed thresholds have the same fixed double defaults in the JSON and Map loaders.
     */
    private double dVelAbaixoDeIndicaParouMetroSegundo;
    private double dVelAcimaDeIndicaAndouMetroSegundo;
    
    /**
     * JSON default false.
     */
    private boolean bAplicaMarcacaoMoveAuto;
    
    /**
     * JSON default Aviso_Voz; the getter returns Aviso_NaoAvisar for null and in the RCC NanoBox
     * flavor.
     */
    private EnumAvisoPMM opAvisoPMM;
    /**
     * JSON default opMsg_CURTA; the getter's null fallback is also opMsg_CURTA.
     */
    private EnumAvisoCompact opAvisoCompactNoPMM;
    /**
     * JSON default opMsg_COMPLETA, but the getter's null fallback is opMsg_CURTA.
     */
    private EnumAvisoCompact opAvisoCompactAntecipado;
    
    /**
     * Crono colours: standby fill and text, running fill and text, each defaulting to a colour id
     * read through resources.getColor.
     */
    private int iCorCrono_Standby_Fundo;
    private int iCorCrono_Standby_Texto;
    private int iCorCrono_Running_Fundo;
    private int iCorCrono_Running_Texto;
    

    /**
     * Group colours default to R.color.azul_bem_escuro, R.color.cinza_medio and
     * R.color.vermelho_escuro.
     */
    private int iColorGrupoA;
    private int iColorGrupoB;
    private int iColorGrupoC;
    //
    private boolean bGrupoA_Ocultavel;
    /**
     * All three ocultavel flags default to true.
     */
    private boolean bGrupoB_Ocultavel;
    private boolean bGrupoC_Ocultavel;
    
    /**
     * JSON default false; isbHoraOficialCapturaCentesimo returns false in the Trux-only flavor.
     */
    private boolean bHoraOficialCapturaCentesimo;
    
    //
    private EnumExitAutoEstouAqui opExitAutoEstouAqui;

    /**
     * JSON default true.
     */
    private boolean bNumRefGrandeSeNaoTemTulipa;

    /**
     * Read and saved, but getOpEstouAquiTipoVisual_FIXO returns a constant instead of this field.
     */
    private EnumEstouAquiTipoVisual opEstouAquiTipoVisual;
    
    /**
     * JSON default CTE_ESTOU_AQUI_SOH_CLICK.
     */
    private EnumEstouAquiLongOuClick        opEstouAquiLongOuClick;

    /**
     * Function ID; JSON default CTE_MENU_ITEM_ORG_INIAR_SEQUENCIA_AUTOMATICA, the same as the
     * upper-left long press.
     */
    private EnumOrgMenuConfiguravel         opFuncaoOrgMenuPopupRefLong;

    // Local que o Menu Configuravel vai mostrar
    private EnumOrgMenuConfiguravel         opFuncaoOrgDirCimaObsLong;
    // Local que o Menu Configuravel vai mostrar
    private EnumOrgMenuConfiguravel         opFuncaoOrgDirCimaObsClick;

    /**
     * Default 10 for both orientations in both loaders.
     */
    private int iPerc_0_100_PercRBMargemParcial_OrientacaoVert;
    private int iPerc_0_100_PercRBMargemParcial_OrientacaoHor;
    
    /**
     * Default true in both loaders.
     */
    private boolean bMostrarMsgDicaFonteCorHodometro; 
    /**
     * Default true in both loaders.
     */
    private boolean bMostrarMsgDicaLargada;
    /**
     * JSON default true.
     */
    private boolean bMostrarMsgAdaptadorBotoeira;

    // Usar AutoSeq no Organizador
    private boolean bSequenciaTelaAutoOrganizadorAtivada;
    /**
     * Default false in both loaders; isbTeclaAtalhoTrecho hides it in the Trux-only flavor.
     */
    private boolean bTeclaAtalhoTrecho;

    /**
     * Saved as bMostrarMsgCincoMilUsersR2.
     */
    private boolean bMostrarMsgCincoMilUsers;
    
    /**
     * The JSON loader reads this and then overwrites it with CTE_ALERTA_DIRECAO_VOZ_LIGADO, so
     * after a load it holds that value.
     */
    private EnumAlertaDirecaoVoz opAlertaDirecaoVoz;

    /**
     * Voice announcement flags: one Msg, Dist and Afer flag per step. Each is saved under its
     * field name with a fixed JSON default, and none has a flavor override.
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
     * The Tempo group adds a 20seg step; its three flags default to false.
     */
    private boolean bVoz_Tempo_010_Msg;
    private boolean bVoz_Tempo_010_Tempo;
    private boolean bVoz_Tempo_010_Afer;

    private boolean bVoz_Tempo_020_Msg;
    private boolean bVoz_Tempo_020_Tempo;
    private boolean bVoz_Tempo_020_Afer;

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

    /**
     * Default true in both loaders.
     */
    private boolean bMostrarMsgAcessarOutrasPastas;

     // Se "Fixo" usa cor abaixo da propriedade, se por "Dinamico", pega a cor a cor do fundo do navegador
     private EnumMarcacaoPiscanteOrigemCorFundo opMarcacaoPiscanteOrigemCorFundo;
     
     /**
      * getOpMarkAutoDL and getOpMarkAutoNT return CTE_TIPOMRKNTDL_NAOMARCAR in the RCC NanoBox
      * flavor; getOpMarkAutoTrechoAfer does the same for its field.
      */
     private EnumMarkAutoDL opMarkAutoDL;
     /**
      * No flavor override in its getter; JSON default CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA.
      */
     private EnumMarkAutoDL opMarkAutoInicioRadar;
     private EnumMarkAutoDL opMarkAutoNT;
     /**
      * JSON default CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO; no flavor override.
      */
     private EnumMarkAutoDL opMarkAutoRefAfer;
     private EnumMarkAutoDL opMarkAutoTrechoAfer;
     // Tamanho dos botoes de marcacao
     private EnumMarkRBSize opMarkRBSize;

     // Esq Cima, Esq Baixo, Dir Cima, Dir Baixo
     private EnumMarkToolsPosition  opMarkToolsPosition;
     /**
      * JSON default CTE_MARK_OPACO_ALTA.
      */
     private EnumModoMarcacaoOpacidade opModoMarcacaoOpacidade;
     /**
      * JSON default CTE_MARCAR_BORDA_REF_EXTERNA.
      */
     private EnumMarkRefCurta opMarkRefCurta;
     /**
      * JSON default CTE_MOLDURA_1.
      */
     private EnumMolduraEspessura opMolduraEspessura;
     /**
      * The JSON loader reads this and then fixes it to CTE_TEC_A_SIMPLESREDUZIDO_B_NUMGDE; the Map
      * loader reads an enum object with default CTE_TEC_A_NUMGDE_B_SIMPLESREDUZIDO and keeps it.
      */
     private EnumOpcoesLayoutTeclado opOpcoesTecladoLap;
     
     /**
      * JSON default CTE_MEDIA_ANT_SUG_DIGITADA.
      */
     private EnumOrgMediaAnteriorSugerida opOrgMediaAnteriorSugerida;
     /**
      * JSON default CTE_ORG_PMM_QUAL_MEDIA_A_DEFINIR.
      */
     private EnumOrgPmmMaisQualVel opOrgPmmMaisQualVel;
     /**
      * Loaded from JSON only in the RCC NanoBox and organizer flavors; elsewhere set to
      * CTE_GPS_ORIGEM_DADOS_GPS_INTERNO. getOpOrigemDadosGPSx does not read it: it derives the
      * origin from the hodometer source.
      */
     private EnumOrigemDadosGPS opOrigemDadosGPS;
     /**
      * Current hodometer source. Read it through getOpOrigemHodom so the Trux-only flavor rule
      * applies. Converte_Config_OLD_To_Nova writes it directly, which leaves
      * opOrigemHodomAntesSimulador unchanged.
      *
      * This must be non-null before conversion or getOpOrigemDadosGPSx, which call equals on it,
      * except in the Trux-only flavor path.
      */
     private EnumOrigemHodom opOrigemHodomx;
     
     /**
      * Previous hodometer source, updated by setOpOrigemHodom and read by
      * CorrigeConfigSimuladorSeNecessariox to undo a simulator choice. Saved with getiTagSeco
      * under opOrigemHodomAntesSimulador_Idx, so the undo survives a reload.
      */
     private EnumOrigemHodom opOrigemHodomAntesSimulador;
     // Origem do Relogio ao lado do TNav
     private EnumOrigemRelogio opOrigemRelogio;
     
     /**
      * JSON default PAINT_COR_VERMELHO.
      */
     private EnumPaintCor opPaintCor;
     /**
      * JSON default PAINT_PEN_CANETA_MEDIAx.
      */
     private EnumPaintPen opPaintTipoCaneta;
     /**
      * JSON default CTE_CLOCK_PASSO_5_CENT.
      */
     private EnumPassoIncDecRelogio opPassoIncDecRelogio;
     /**
      * Fixed to opSEGUNDO by both loaders; the getter falls back to opSEGUNDO for null.
      */
     private EnumTempoFormat opRelogioFormat;
     
     /**
      * Read and saved, but getOpPonteiroTipoVisual_FIXO returns a constant instead.
      */
     private EnumPonteiroTipoVisual opPonteiroTipoVisual;
     
     /**
      * JSON default PassoKm_50m; getOpPassoKm falls back to PassoKm_100m only for null.
      */
     private EnumPassoKm opPassoKm;
     /**
      * Modo de exibição da Barra de Progresso Regressiva
      */
     private EnumProgBarKmRegressivo opProgBarKmRegressivo;
     
     /**
      * Two getters read this: getOpRegFimTrcTipoAvisoComparado, with a null fallback of
      * opRegFimTrc_NaoAvisar, and getOpRegFimTrc_TipoAviso, which may return null. Two setters
      * also write it.
      */
     private EnumRegFimTrcTipoAviso opRegFimTrc_TipoAviso ;
     /**
      * getOpRegFimTrcContagem falls back to opFimTrcCont_15_10_5_4_3_2_1 for null, while the JSON
      * default is opFimTrcCont_5_4_3_2_1.
      */
     private EnumFimTrcContagem opRegFimTrc_Contagem ;
     
     /**
      * getOpRegressivoLargada returns opReglarg_NaoAvisa for null and in the RCC NanoBox flavor.
      */
     private EnumRegressivoLargada opRegressivoLargada;

     /**
      * The JSON loader overwrites whatever it reads with Aviso_NaoAvisar; the Map loader keeps the
      * stored value.
      */
     private EnumSetaDeslizante opSetaDeslizante;
     /**
      * JSON default CTE_SELETOR_BOTMAIS_KMMAIS_DESCE_NO_VIDRO; the Map default is
      * CTE_SELETOR_BOTMAIS_KMMENOS_SOBE_NO_VIDRO.
      */
     private EnumSentidoSeletorRef opSentidoSeletorRef;
     /**
      * JSON default CTE_SOFT_MENU_CIMA_ESQx.
      */
     private EnumSoftMenuPosicao opSoftMenuPosicao;
     
     /**
      * Saved as opSomDestino_Idx_R2, default CTE_SOM_DESTINO_AUTOMATICO.
      */
     private EnumSomDestino opSomDestino;
     /**
      * Default CTE_SOM_PULA_REF_BEEP in both loaders; its setter is setOpSomPulaRefx.
      */
     private EnumSomPulaRef opSomPulaRef;
     
     /**
      * getOpTNavCorVariavel_RCC_SEM_USO returns CTE_COR_VARIAVEL_NAO_USAR in the RCC NanoBox
      * flavor.
      */
     private EnumTNavCorVariavel opTNavCorVariavel;
     
     /**
      * Default CTE_TNAV_FORMATACAO_OTIMIZADA in both loaders.
      */
     private EnumTNavFormatacao opTNavFormatacao;
     
     /**
      * Default CTE_TNAV_SEGUNDO; the Map loader expects an enum object under opTNavUnidade, the
      * JSON one an index under opTNavUnidade_Idx.
      */
     private EnumTNavUnidade opTNavUnidade;
     
     /**
      * Default opOriOrientacaoUser; the Map loader expects an enum object under opTelaOrientacao.
      */
     private EnumTelaOrientacao opTelaOrientacao;
     
     /**
      * Steps of the organizer screen sequence, stored by function ID under opTelaPasso_R3_0n_Idx
      * keys; steps 4 and 5 default to CTE_TELA_ITEM_SEM_FUNCAO.
      */
     private EnumOrgPassoTela  opTelaPasso01;
     private EnumOrgPassoTela  opTelaPasso02;
     private EnumOrgPassoTela  opTelaPasso03;
     private EnumOrgPassoTela  opTelaPasso04;
     private EnumOrgPassoTela  opTelaPasso05;
     
     /**
      * getOpTipoAlertaAdianAtras returns opBeep_NaoAvisar in the RCC NanoBox flavor.
      */
     private EnumTipoAlertaAdianAtras opTipoAlertaAdianAtras;
     /**
      * JSON default CTE_AUTOLAP_AUTO_CANCEL_ATIVADO; the getter returns
      * CTE_AUTOLAP_AUTO_CANCEL_OFF_DESABILITADO in the Trux-only flavor.
      */
     private EnumTipoAutoLapAutoCancel opTipoAutoLapAutoCancel;
     /**
      * getOpTipoAvisoKm falls back to TipoAvisoKm_NaoAvisar for null; JSON default
      * TipoAvisoKm_BipeeVoz.
      */
     private EnumTipoAvisoKm  opTipoAvisoKm;
     /**
      * JSON default CTE_BLOQUEIO_OFF_DESABILITADO.
      */
     private EnumTipoBloqueioTela opTipoBloqueioTela;
     /**
      * JSON default CTE_CONFIRMAR_SIM; the getter returns CTE_CONFIRMAR_NAO_NONE in the Trux-only
      * flavor.
      */
     private EnumTipoConfirmarAfericao opTipoConfirmarAfericao;
     /**
      * JSON default CTE_CONFIRMAR_NAO_NONE, the same value the Trux-only getter returns.
      */
     private EnumTipoConfirmarCorrecao opTipoConfirmarCorrecao;
     // Movimenta V/H setas ou Solta
     private EnumTipoMoveConferencia opTipoMoveConferencia;
     /**
      * The JSON loader sets CTE_PROTECAO_ZERAR_NONE_OFF without reading storage; a setter can
      * change it for the session and the writer saves it, but the next JSON load resets it.
      */
     private EnumTipoProtecaoZeramento opTipoProtecaoZeramento;
     /**
      * Tipo de Prova
      *
      * Stays null until assigned. setStrNomeArquivoCfgTela depends on it to pick the file-name
      * slot.
      *
      * Selects which of strNomeArquivoRBC or strNomeArquivoRBL the RBE name accessors read and
      * write.
      */
     private EnumTipoProva opTipoProva;
     /**
      * Saved as opTipoRefReceptiva_Idx_R2.
      */
     private EnumTipoRefReceptiva  opTipoRefReceptiva;
     
     /**
      * Saved under VozKmRegrQuaisRefs_Idx, without the op prefix.
      */
     private EnumVozKmRegrQuaisRefs opVozKmRegrQuaisRefs;
     /**
      * Saved under VozKmRegrTipo_Idx, JSON default CTE_KM_REGRE_POR_DISTANCIA.
      */
     private EnumVozKmRegrTipo opVozKmRegrTipo;
     
     /**
      * JSON default CTE_WFINO_INTEIRO; getOpWFinoPrecisao returns CTE_WFINO_HUMA_CASA in the
      * Trux-only flavor.
      */
     private EnumWFinoPrecisao opWFinoPrecisao;
    
     /**
      * Device names and addresses default to empty text in the JSON loader; the Map loader covers
      * only the A and B devices.
      */
     private String   strBlue_A_DeviceName;
     private String   strBlue_B_DeviceName;
     private String   strBlue_C_DeviceName;
     private String   strBlue_I_DeviceName;
     
     private String   strBlue_A_DeviceAdress;
     private String   strBlue_B_DeviceAdress;
     private String   strBlue_C_DeviceAdress;
     private String   strBlue_I_DeviceAdress;
     
     /**
      * Stored without folder correction; getStrNomeArquivoCfgTelax rebuilds the path under the
      * config-screen root each time it reads a screen name.
      */
     private String   strNomeArqCfgTela_Org_Levantamento;
     private String   strNomeArqCfgTela_Org_Conferencia;
     /**
      * These three names are chosen only by getStrNomeArquivoCfgTelax, according to opTipoProva.
      *
      * One screen-config file name per event type. The slot is chosen from opTipoProva when
      * written.
      */
     private String   strNomeArqCfgTelaCompetidor;
     /**
      * Read through getStrNomeArquivoRBE when opTipoProva counts as levantamento.
      */
     private String   strNomeArquivoRBL;  // Nome Road Book Levantamento
     /**
      * Read through getStrNomeArquivoRBE when opTipoProva counts as conferencia.
      */
     private String   strNomeArquivoRBC;  // Nome Road Book Conferencia
     /**
      * On JSON load its folder is replaced by the roadbook root;
      * getUltimoArquivoAberto_Somente_Ext_Validas may trim it or clear it to null.
      */
     private String   ultimoArquivoAberto;
     
     /**
      * The five remote-control key settings are created here, so code that reads them before any
      * load gets empty records rather than null.
      *
      * Created with the bean and never replaced, since there are no setters. Callers change the key
      * settings by mutating the returned instance, and these getters never return null.
      */
     private TControleRemotoHidTeclaCfg RegHidCfg_BotMais   = new TControleRemotoHidTeclaCfg();
     /**
      * The JSON loader fills each record field by field instead of replacing it, so references
      * taken before a load see the loaded values.
      */
     private TControleRemotoHidTeclaCfg RegHidCfg_BotMenos  = new TControleRemotoHidTeclaCfg();
     private TControleRemotoHidTeclaCfg RegHidCfg_BotAux    = new TControleRemotoHidTeclaCfg();
     private TControleRemotoHidTeclaCfg RegHidCfg_BotAux2   = new TControleRemotoHidTeclaCfg();
     private TControleRemotoHidTeclaCfg RegHidCfg_BotAux3   = new TControleRemotoHidTeclaCfg();

     /**
      * Defaults to false until the preference is loaded or set.
      *
      * Every other field relies on the language default (false, 0 or null), so this starts in the
      * same state it would have without the initializer.
      */
     private boolean bRoadBookAvancoAutomatico = false;

     // Configuracao dos menus
     private TRegConfigMenu RegCfgMenu_Personalizado  = new TRegConfigMenu();
     /**
      * The JSON loader fills each menu record in place, one enum per slot; the navigation menu
      * uses different keys in competitor or production builds than in the organizer.
      */
     private TRegConfigMenu RegCfgMenu_Flutuante      = new TRegConfigMenu();
     private TRegConfigMenu RegCfgMenu_Navegacao      = new TRegConfigMenu();
     private TRegConfigMenu RegCfgMenu_Auxiliar       = new TRegConfigMenu();

     /**
      * Three independent limit sets, one each for the beep, the variable colour and the bar, each
      * holding its own values.
      *
      * Each limit record starts as its own instance, so its getter never returns null unless a
      * setter passes null in.
      */
     private TRegLimitesAdianAtras RegLimitesBipe   = new TRegLimitesAdianAtras();
     /**
      * Only the start limits of this set are saved and loaded; its end limits keep whatever the
      * record holds.
      */
     private TRegLimitesAdianAtras RegLimitesCorTNav   = new TRegLimitesAdianAtras();
     /**
      * All four limits of this set are saved and loaded, with defaults 30 for the starts and 100
      * for the ends.
      */
     private TRegLimitesAdianAtras RegLimitesBarraTNav   = new TRegLimitesAdianAtras();

     /**
      * Starts undefined until a black box type is assigned, so readers must handle the undefined
      * value.
      *
      * Starts at CTE_TIPO_BOX_INDEFINIDO. The other enum fields start null until a setter runs.
      */
     private EnumTipoBlackBox opTipoBlackBox_Copia_RAM = EnumTipoBlackBox.CTE_TIPO_BOX_INDEFINIDO;

     /**
      * Holds the two blue-sensor W values and the sensor A divisor; every JSON load sets the
      * divisor to CTE_DIVISOR_OFF_1. setRegAferDoisSns replaces the whole record behind all sensor
      * accessors.
      */
     private TRegAferDoisSns RegAferDoisSns  = new TRegAferDoisSns();

    // Troca a pasta do nome de arquivo pela pasta dos arquivos ini, mantendo nome e extensao
    public String Corrige_Pasta_IniFile_Do_FileName_Completox(String parStrFileName)
    {
      // The root comes from ConstFilePathExt and carries no trailing separator; the join below
      // supplies one.
      String strPastaDeTroca = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_INIFILE_SEM_BARRAx;
      
      // The three Lg.LoggerCONTROL calls evaluate FileUtilTotem.getNomeEExtensao again, apart from
      // the call that builds the result.
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "NTES corrigir=" + parStrFileName);                                
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "strPastaDeTroca=" + strPastaDeTroca);                                
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "FileUtilTotem.getNomeEExtensao(parStrFileName)=" + FileUtilTotem.getNomeEExtensao(parStrFileName) );                                
      
      // One File.separator joins root and name; on Android that is "/". Example: for
      // "/x/y/cfg.ini", if getNomeEExtensao returns "cfg.ini", the result is the ini root followed
      // by "/cfg.ini", whatever folder the input named.
      String strNomeCorrigido = strPastaDeTroca + File.separator + FileUtilTotem.getNomeEExtensao(parStrFileName);
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "Nome DEPOIS corrigir=" + strNomeCorrigido);                                
        
      return strNomeCorrigido;
    }


    // Troca a pasta do nome de arquivo pela pasta de configuracao de tela
    public String Corrige_Pasta_ConfigTela_Do_FileName_Completo(String parStrFileName)
    {
      // getStrNomeArquivoCfgTelax passes every screen-config name through here, so a stored name
      // need not carry the right folder.
      String strPastaDeTroca = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA;
      
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "NTES corrigir=" + parStrFileName);                                
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "strPastaDeTroca=" + strPastaDeTroca);                                
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "FileUtilTotem.getNomeEExtensao(parStrFileName)=" + FileUtilTotem.getNomeEExtensao(parStrFileName) );                                
      
      // Example: for "/old/Tela_A.lyt" the result is the config-screen root plus "/" plus what
      // getNomeEExtensao returns for it, so a name saved from another folder still points into
      // this root.
      String strNomeCorrigido = strPastaDeTroca + File.separator + FileUtilTotem.getNomeEExtensao(parStrFileName);
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "Nome DEPOIS corrigir=" + strNomeCorrigido);                                
        
      return strNomeCorrigido;
    }

    
    // Troca a pasta do nome de arquivo pela pasta raiz dos arquivos
    public String Corrige_Pasta_ArquivosRoadBook_Do_FileName_Completo(String parStrFileName)
    {
      // The JSON loader passes ultimoArquivoAberto through here on every load; this is the same
      // root the competitor sample constants use.
      String strPastaDeTroca = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA;
      
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "NTES corrigir=" + parStrFileName);                                
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "strPastaDeTroca=" + strPastaDeTroca);                                
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "FileUtilTotem.getNomeEExtensao(parStrFileName)=" + FileUtilTotem.getNomeEExtensao(parStrFileName) );                                
      
      // The returned path always starts with the roadbook root, whatever folder the input carried.
      String strNomeCorrigido = strPastaDeTroca + File.separator + FileUtilTotem.getNomeEExtensao(parStrFileName);
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "Nome DEPOIS corrigir=" + strNomeCorrigido);                                
        
      return strNomeCorrigido;
    }

    
    /**
     * True only when the hodometer comes from a box and the clock source is
     * CTE_CLK_ORIGEM_SENSOR_BLUE_HPCxx. getOpOrigemRelogiox forces another clock source in the RCC
     * NanoBox and Trux-only flavors, so there this returns false.
     */
    public boolean isOrigemClock_SnsBlueHPS_PRECISO_Cfg()
    {
      // && short-circuits, so the clock source is asked for only when the box test passes;
      // getOpOrigemHodom may rewrite the stored source in the Trux-only flavor before the test.
      boolean result  = getOpOrigemHodom().isOrigemFromBoxx()
                          && getOpOrigemRelogiox() 
                          .equals(EnumOrigemRelogio.CTE_CLK_ORIGEM_SENSOR_BLUE_HPCxx) ;

      return result;
    }
    
    /**
     * In the RCC NanoBox flavor getOpOrigemRelogiox returns CTE_CLK_ORIGEM_NANO_BOX_GPS, so the
     * result there reduces to the box test on the hodometer source.
     */
    public boolean isOrigemClock_NanoBoxGPS()
    {
      boolean result  = getOpOrigemHodom().isOrigemFromBoxx()
                          && getOpOrigemRelogiox() 
                          .equals(EnumOrigemRelogio.CTE_CLK_ORIGEM_NANO_BOX_GPS) ;

      return result;
    }
    
    /**
     * The HPC test runs first; the NanoBox test runs only when it is false.
     */
    public boolean isOrigemClock_AlgumaFonteExterna_HPC_Ou_NanoBoxGPS()
    {
      boolean result  = isOrigemClock_SnsBlueHPS_PRECISO_Cfg() || isOrigemClock_NanoBoxGPS() ;

      return result;
    }
    
    
    /**
     * True for the two droid kernels when the data comes from another Android device; any other
     * kernel gives false without the data origin being looked at.
     */
    public boolean isDroidPiloto_RB_ou_NUM_Com_Origem_Outro_Android_Cfg()
    {
      // Both fields must be non-null, since equals is called on each getter's result. The kernel
      // getter is called twice, and the data-origin test is reached only when a droid kernel
      // matched.
      boolean result  = (    getOpCfg_KernelEqto().equals( EnumCfg_KernelEqto.CTE_KERNEL_DROID_NUMERO) 
                          || getOpCfg_KernelEqto().equals( EnumCfg_KernelEqto.CTE_KERNEL_DROID_ROADBOOK)
                        )
                          &&
                         (  getOpCfg_OrigemDados()
                          .equals(EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx) ) ;

      return result;
    }

    ///////////////////////////////////////////////////////////////////////////
    ///// Area de LEITURA do JSon
    ///////////////////////////////////////////////////////////////////////////

    public void JsonConfigParaPreferences_Rev3( Resources resources, JSONObject jsonObject )
    {
        // Each JsonUtil.Busca call takes the key, the object and a fallback value. Java evaluates
        // the fallbacks before each call, so resources.getColor and Color.parseColor run on every
        // load whether or not the key exists, and resources must not be null.
        bConfEmCm = JsonUtil.BuscaBoolean("bConfEmCm",                                 jsonObject, false );
        bMostraRefID               = JsonUtil.BuscaBoolean("bMostraRefID",               jsonObject, false );

        // The key carries an R3 suffix the field name lacks; the writer uses the same key, default
        // true.
        bSelfRallyRastreamento             = JsonUtil.BuscaBoolean("bSelfRallyRastreamentoR3", jsonObject, true );
        bUser_Raster_Verbose               = JsonUtil.BuscaBoolean("bUser_Raster_VerboseR2",   jsonObject, false );

        // Default 0.
        iAlturaDashBoard_x10_MM            = JsonUtil.BuscaInt( "iAlturaDashBoard_x10_MM",     jsonObject, 0 );

        // The JSON default is true while the field initializer is false, so a bean that never
        // loaded JSON keeps false.
        bRoadBookAvancoAutomatico          = JsonUtil.BuscaBoolean( "bRoadBookAvancoAutomatico",jsonObject, true );
        bZoomVelZonaRadar                  = JsonUtil.BuscaBoolean( "bZoomVelZonaRadar",        jsonObject, true );

        // Cores de fundo das colunas de KM no padrao FIA
        bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA     = JsonUtil.BuscaBoolean( "bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA",  jsonObject, true );
        // Default false, while the other column flag defaults to true.
        bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA     = JsonUtil.BuscaBoolean( "bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA",  jsonObject, false );

        bTemCorESetaParcialBaixaRccEstiloFia              = JsonUtil.BuscaBoolean( "bTemCorESetaParcialBaixaRccEstiloFia",              jsonObject, true );
        bTemCorESetaParcialBaixaNosValoresDaFia400MERosa  = JsonUtil.BuscaBoolean( "bTemCorESetaParcialBaixaNosValoresDaFia400MERosa",  jsonObject, true );
        // The fundo key ends in _R2 but the seta key does not; both defaults come from colour ids.
        iCorParaParcialBaixa_Fundo                        = JsonUtil.BuscaInt(     "iCorParaParcialBaixa_Fundo_R2",                    jsonObject, resources.getColor( R.color.verde_pastel ));
        iCorParaParcialBaixa_Seta                         = JsonUtil.BuscaInt(     "iCorParaParcialBaixa_Seta",                        jsonObject, resources.getColor( R.color.verde_claro_medio ));
        bTemSetaParaParcialBaixa                          = JsonUtil.BuscaBoolean( "bTemSetaParaParcialBaixa",                          jsonObject, true );
        // Default 200.
        iDistanciaParcialSetadaPeloUser                   = JsonUtil.BuscaInt(     "iDistanciaParcialSetadaPeloUser",                  jsonObject,  200 );

        bGrupoA_Ocultavel = JsonUtil.BuscaBoolean( "bGrupoA_Ocultavel", jsonObject, true );
        bGrupoB_Ocultavel = JsonUtil.BuscaBoolean( "bGrupoB_Ocultavel", jsonObject, true );
        bGrupoC_Ocultavel = JsonUtil.BuscaBoolean( "bGrupoC_Ocultavel", jsonObject, true );

        // CORES
        iColorGrupoA =  JsonUtil.BuscaInt( "iColorGrupoA", jsonObject, resources.getColor(R.color.azul_bem_escuro ));
        iColorGrupoB =  JsonUtil.BuscaInt( "iColorGrupoB", jsonObject, resources.getColor(R.color.cinza_medio ));
        // The group colours are saved under their field names.
        iColorGrupoC =  JsonUtil.BuscaInt( "iColorGrupoC", jsonObject, resources.getColor(R.color.vermelho_escuro ));

        // Key suffix _R8, default true.
        bMostrarBotaoHelp        = JsonUtil.BuscaBoolean( "bMostrarBotaoHelp_R8",    jsonObject, true );
        bReceptivaBeep           = JsonUtil.BuscaBoolean( "bReceptivaBeep",          jsonObject, true );

        bMostraDialogErrosConferencia              = JsonUtil.BuscaBoolean( "bMostraDialogErrosConferencia",           jsonObject, false );

        bMostraRefLatLon                           = JsonUtil.BuscaBoolean( "bMostraRefLatLon",                        jsonObject, false );
        bNumRefGrandeSeNaoTemTulipa                = JsonUtil.BuscaBoolean( "bNumRefGrandeSeNaoTemTulipa",             jsonObject, true );
        // 0xFFFFFFFF is opaque white in Android ARGB.
        iCorRoadBookMoldura                        = JsonUtil.BuscaInt(     "iCorRoadBookMoldura",                     jsonObject, 0xFFFFFFFF );
        // Stored as the enum's index: fromIdx turns the int back into the enum and the writer
        // saves getIdx, so both sides rely on the same index numbering.
        opMolduraEspessura                         = EnumMolduraEspessura.fromIdx(  JsonUtil.BuscaInt( "opMolduraEspessura_Idx", jsonObject, EnumMolduraEspessura.CTE_MOLDURA_1.getIdx() ));

        // ===============================================================================================================================================
        // =========================================== ENUMS da ORGANIZADOR
        opFuncaoOrgTulipaClick                     = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgTulipaClick_IdxR2",                jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_ABRIR_SELETOR_TULIPA.getiFuncaoID() ));
        // Index-encoded, unlike the surrounding organizer functions, which use function IDs.
        opOrgPmmMaisQualVel                        = EnumOrgPmmMaisQualVel.fromIdx( JsonUtil.BuscaInt( "opOrgPmmMaisQualVel_Idx", jsonObject, EnumOrgPmmMaisQualVel.CTE_ORG_PMM_QUAL_MEDIA_A_DEFINIR.getIdx() ));

        // Organizer click and long-press slots are stored by function ID, decoded by from_FuncaoID
        // and encoded by getiFuncaoID.
        opFuncaoOrgEsqCimaCurecaClick              = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgEsqCimaCurecaClick_Idx",           jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_ABRIR_EDITOR_CURECA.getiFuncaoID() ));
        // This default, CTE_MENU_ITEM_ORG_INIAR_SEQUENCIA_AUTOMATICA, is also the default of the
        // reference popup long press.
        opFuncaoOrgEsqCimaCurecaLong               = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgEsqCimaCurecaLong_Idx",            jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_INIAR_SEQUENCIA_AUTOMATICA.getiFuncaoID() ));

        opFuncaoOrgEsqBaixoVelClick                = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgEsqBaixoVelClick_Idx",             jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_ABRIR_EDITOR_MEDIA_DO_TRC.getiFuncaoID() ));

        opFuncaoOrgDirCimaObsClick                 = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgDirCimaObsClick_Idx",              jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_ABRIR_EDITOR_OBS_SIGLA.getiFuncaoID() ));

        // These four keys end in _Idx_R3; a suffix changed here without the same change in the
        // writer sends old files to the defaults.
        opFuncaoOrgHodomConfClick                  = EnumOrgFuncoesErroConfHodomCapt.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgHodomConfClick_Idx_R3",            jsonObject, EnumOrgFuncoesErroConfHodomCapt.CTE_MENU_ITEM_ORG_ABRIR_EDITOR_HODOM_CONFERENCIA_CAPTURADO.getiFuncaoID() ));
        opFuncaoOrgHodomConfLong                   = EnumOrgFuncoesErroConfHodomCapt.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgHodomConfLong_Idx_R3",             jsonObject, EnumOrgFuncoesErroConfHodomCapt.CTE_MENU_ITEM_ORG_RECAPTURA_HODOM_CONFERENCIA_DIRETO.getiFuncaoID() ));

        opFuncaoOrgErroConfClick                   = EnumOrgFuncoesErroConfHodomCapt.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgErroConfClick_Idx_R3",             jsonObject, EnumOrgFuncoesErroConfHodomCapt.CTE_MENU_ITEM_ORG_RECAPTURA_HODOM_CONFERENCIA_COM_CONFIRMACAO.getiFuncaoID() ));
        opFuncaoOrgErroConfLong                    = EnumOrgFuncoesErroConfHodomCapt.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgErroConfLong_Idx_R3",              jsonObject, EnumOrgFuncoesErroConfHodomCapt.CTE_MENU_ITEM_ORG_APAGA_HODOM_CONFERENCIA_DIRETO.getiFuncaoID() ));

        // Key opFuncaoOrgTulipaLong_Idx, while the click uses opFuncaoOrgTulipaClick_IdxR2 with no
        // underscore before R2.
        opFuncaoOrgTulipaLong                      = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgTulipaLong_Idx",                   jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_ABRIR_EDITOR_COMPLETO_NA_EDICAO_TULIPA.getiFuncaoID() ));

        opFuncaoOrgMenuPopupRefLong                = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgMenuPopupRefLong_Idx",             jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_INIAR_SEQUENCIA_AUTOMATICA.getiFuncaoID() ));

        opFuncaoOrgDirCimaObsLong                  = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgDirCimaObsLong_Idx",               jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_ABRIR_EDITOR_COMPLETO_NOS_DADOS.getiFuncaoID() ));
        opFuncaoOrgEsqBaixoVelLong                 = EnumOrgMenuConfiguravel.from_FuncaoID( JsonUtil.BuscaInt( "opFuncaoOrgEsqBaixoVelLong_Idx",              jsonObject, EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR.getiFuncaoID() ));


        // Default CTE_NO_CLICK_DIRETO, index-encoded.
        opCapturaMaozinhaClickOuLong               = EnumCapturaMaozinhaClickOuLong.fromIdx( JsonUtil.BuscaInt( "opCapturaMaozinhaClickOuLong_Idx", jsonObject, EnumCapturaMaozinhaClickOuLong.CTE_NO_CLICK_DIRETO.getIdx() ));

        bSequenciaTelaAutoOrganizadorAtivada        = JsonUtil.BuscaBoolean( "bSequenciaTelaAutoOrganizadorAtivada",  jsonObject, false );

        // Screen sequence steps by function ID; defaults fill steps 1 to 3 and leave 4 and 5 as
        // CTE_TELA_ITEM_SEM_FUNCAO.
        opTelaPasso01                              = EnumOrgPassoTela.from_FuncaoID( JsonUtil.BuscaInt("opTelaPasso_R3_01_Idx",     jsonObject, EnumOrgPassoTela.CTE_TELA_ITEM_ORG_ABRIR_SELETOR_TULIPA.getiFuncaoID()) );

        opTelaPasso02                              = EnumOrgPassoTela.from_FuncaoID( JsonUtil.BuscaInt("opTelaPasso_R3_02_Idx",     jsonObject, EnumOrgPassoTela.CTE_TELA_ITEM_ORG_ABRIR_EDITOR_OBS_SIGLA.getiFuncaoID()) );
        opTelaPasso03                              = EnumOrgPassoTela.from_FuncaoID( JsonUtil.BuscaInt("opTelaPasso_R3_03_Idx",     jsonObject, EnumOrgPassoTela.CTE_TELA_ITEM_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR.getiFuncaoID()) );
        opTelaPasso04                              = EnumOrgPassoTela.from_FuncaoID( JsonUtil.BuscaInt("opTelaPasso_R3_04_Idx",     jsonObject, EnumOrgPassoTela.CTE_TELA_ITEM_SEM_FUNCAO.getiFuncaoID()) );
        opTelaPasso05                              = EnumOrgPassoTela.from_FuncaoID( JsonUtil.BuscaInt("opTelaPasso_R3_05_Idx",     jsonObject, EnumOrgPassoTela.CTE_TELA_ITEM_SEM_FUNCAO.getiFuncaoID()) );

        // fromInt here and in the next lines decodes the same getIdx value the writer stores.
        opOrgMediaAnteriorSugerida                  = EnumOrgMediaAnteriorSugerida.fromInt( JsonUtil.BuscaInt( "opOrgMediaAnteriorSugerida_Idx", jsonObject, EnumOrgMediaAnteriorSugerida.CTE_MEDIA_ANT_SUG_DIGITADA.getIdx() ));

        opTipoMoveConferencia                       = EnumTipoMoveConferencia.fromInt( JsonUtil.BuscaInt( "opTipoMoveConferencia_Idx", jsonObject, EnumTipoMoveConferencia.CTE_CONF_MOVE_AUTOMATICO.getIdx() ));
        opMarkToolsPosition                         = EnumMarkToolsPosition.fromInt(   JsonUtil.BuscaInt( "opMarkToolsPosition_Idx",   jsonObject, EnumMarkToolsPosition.CTE_TOOLS_EM_DIREITA.getIdx()  ));

        opModoMarcacaoOpacidade                     = EnumModoMarcacaoOpacidade.fromIdx( JsonUtil.BuscaInt(   "opModoMarcacaoOpacidade_Idx",   jsonObject, EnumModoMarcacaoOpacidade.CTE_MARK_OPACO_ALTA.getIdx()  ));
        // Plain int, default 1.
        iMarkIndLinhaAbaixoDoTopo                   = JsonUtil.BuscaInt(     "iMarkIndLinhaAbaixoDoTopo",           jsonObject, 1 );

        // Key suffix _Idx_R2, default CTE_RB_SIZE_90.
        opMarkRBSize                                = EnumMarkRBSize.fromInt(       JsonUtil.BuscaInt( "opMarkRBSize_Idx_R2",          jsonObject, EnumMarkRBSize.CTE_RB_SIZE_90.getIdx() ));

        bAplicaMarcacaoMoveAuto                     = JsonUtil.BuscaBoolean( "bAplicaMarcacaoMoveAuto",               jsonObject, false );

        bMostraBotaoIsoladoSobeDesce                = JsonUtil.BuscaBoolean( "bMostraBotaoIsoladoSobeDesce",          jsonObject, true );

        // Km voice Dist defaults: true for 010, 020 and 050, false for the rest.
        bVoz_Km_010_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_010_Dist",  jsonObject, true );
        bVoz_Km_020_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_020_Dist",  jsonObject, true );
        bVoz_Km_030_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_030_Dist",  jsonObject, false );
        bVoz_Km_050_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_050_Dist",  jsonObject, true );
        bVoz_Km_100_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_100_Dist",  jsonObject, false );
        bVoz_Km_200_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_200_Dist",  jsonObject, false );
        bVoz_Km_300_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_300_Dist",  jsonObject, false );
        bVoz_Km_500_Dist  = JsonUtil.BuscaBoolean( "bVoz_Km_500_Dist",  jsonObject, false );
        // Msg defaults: true for 020 and 050 only.
        bVoz_Km_010_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_010_Msg",   jsonObject, false );
        bVoz_Km_020_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_020_Msg",   jsonObject, true );
        bVoz_Km_030_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_030_Msg",   jsonObject, false );
        bVoz_Km_050_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_050_Msg",   jsonObject, true );
        bVoz_Km_100_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_100_Msg",   jsonObject, false );
        bVoz_Km_200_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_200_Msg",   jsonObject, false );
        bVoz_Km_300_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_300_Msg",   jsonObject, false );
        bVoz_Km_500_Msg   = JsonUtil.BuscaBoolean( "bVoz_Km_500_Msg",   jsonObject, false );
        // Afer defaults: true for 030 and 100 only.
        bVoz_Km_010_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_010_Afer",  jsonObject, false );
        bVoz_Km_020_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_020_Afer",  jsonObject, false );
        bVoz_Km_030_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_030_Afer",  jsonObject, true );
        bVoz_Km_050_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_050_Afer",  jsonObject, false );
        bVoz_Km_100_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_100_Afer",  jsonObject, true );
        bVoz_Km_200_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_200_Afer",  jsonObject, false );
        bVoz_Km_300_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_300_Afer",  jsonObject, false );
        bVoz_Km_500_Afer  = JsonUtil.BuscaBoolean( "bVoz_Km_500_Afer",  jsonObject, false );

        // Tempo defaults: true for 010, 020 and 050, false for the rest including 20seg.
        bVoz_Tempo_010_Tempo  = JsonUtil.BuscaBoolean( "bVoz_Tempo_010_Tempo",  jsonObject, true );
        bVoz_Tempo_020_Tempo  = JsonUtil.BuscaBoolean( "bVoz_Tempo_020_Tempo",  jsonObject, true );
        bVoz_Tempo_030_Tempo  = JsonUtil.BuscaBoolean( "bVoz_Tempo_030_Tempo",  jsonObject, false );
        bVoz_Tempo_050_Tempo  = JsonUtil.BuscaBoolean( "bVoz_Tempo_050_Tempo",  jsonObject, true );
        bVoz_Tempo_100_Tempo  = JsonUtil.BuscaBoolean( "bVoz_Tempo_100_Tempo",  jsonObject, false );
        bVoz_Tempo_200_Tempo  = JsonUtil.BuscaBoolean( "bVoz_Tempo_200_Tempo",  jsonObject, false );
        bVoz_Tempo_300_Tempo  = JsonUtil.BuscaBoolean( "bVoz_Tempo_300_Tempo",  jsonObject, false );
        bVoz_Tempo_20seg_Tempo= JsonUtil.BuscaBoolean( "bVoz_Tempo_20seg_Tempo",jsonObject, false );
        // Msg defaults: true for 020 and 050 only.
        bVoz_Tempo_010_Msg    = JsonUtil.BuscaBoolean( "bVoz_Tempo_010_Msg",    jsonObject, false );
        bVoz_Tempo_020_Msg    = JsonUtil.BuscaBoolean( "bVoz_Tempo_020_Msg",    jsonObject, true );
        bVoz_Tempo_030_Msg    = JsonUtil.BuscaBoolean( "bVoz_Tempo_030_Msg",    jsonObject, false );
        bVoz_Tempo_050_Msg    = JsonUtil.BuscaBoolean( "bVoz_Tempo_050_Msg",    jsonObject, true );
        bVoz_Tempo_100_Msg    = JsonUtil.BuscaBoolean( "bVoz_Tempo_100_Msg",    jsonObject, false );
        bVoz_Tempo_200_Msg    = JsonUtil.BuscaBoolean( "bVoz_Tempo_200_Msg",    jsonObject, false );
        bVoz_Tempo_300_Msg    = JsonUtil.BuscaBoolean( "bVoz_Tempo_300_Msg",    jsonObject, false );
        bVoz_Tempo_20seg_Msg  = JsonUtil.BuscaBoolean( "bVoz_Tempo_20seg_Msg",  jsonObject, false );
        // Afer defaults: true for 100 only.
        bVoz_Tempo_010_Afer   = JsonUtil.BuscaBoolean( "bVoz_Tempo_010_Afer",   jsonObject, false );
        bVoz_Tempo_020_Afer   = JsonUtil.BuscaBoolean( "bVoz_Tempo_020_Afer",   jsonObject, false );
        bVoz_Tempo_030_Afer   = JsonUtil.BuscaBoolean( "bVoz_Tempo_030_Afer",   jsonObject, false );
        bVoz_Tempo_050_Afer   = JsonUtil.BuscaBoolean( "bVoz_Tempo_050_Afer",   jsonObject, false );
        bVoz_Tempo_100_Afer   = JsonUtil.BuscaBoolean( "bVoz_Tempo_100_Afer",   jsonObject, true );
        bVoz_Tempo_200_Afer   = JsonUtil.BuscaBoolean( "bVoz_Tempo_200_Afer",   jsonObject, false );
        bVoz_Tempo_300_Afer   = JsonUtil.BuscaBoolean( "bVoz_Tempo_300_Afer",   jsonObject, false );
        bVoz_Tempo_20seg_Afer = JsonUtil.BuscaBoolean( "bVoz_Tempo_20seg_Afer", jsonObject, false );

        // Both keys lack the op prefix: VozKmRegrTipo_Idx and VozKmRegrQuaisRefs_Idx.
        opVozKmRegrTipo         = EnumVozKmRegrTipo.fromIdx(   JsonUtil.BuscaInt( "VozKmRegrTipo_Idx",        jsonObject, EnumVozKmRegrTipo.CTE_KM_REGRE_POR_DISTANCIA.getIdx() ));
        opVozKmRegrQuaisRefs    = EnumVozKmRegrQuaisRefs.fromIdx( JsonUtil.BuscaInt( "VozKmRegrQuaisRefs_Idx",     jsonObject, EnumVozKmRegrQuaisRefs.CTE_VOZ_REGRESSIVO_QUAIS_TODAS.getIdx() ));

        bFalarMetros         = JsonUtil.BuscaBoolean( "bFalarMetros",      jsonObject,  false );
        // Key bTemAlarmeBateria, shorter than the field name.
        bTemAlarmeBateriaDroid   = JsonUtil.BuscaBoolean( "bTemAlarmeBateria", jsonObject,  true );
        // Default 30.
        iBatNivelPercMedio       = JsonUtil.BuscaInt( "iBatNivelPercMedio",    jsonObject,  30 );
        // The defaults put the minimum (10) below the medium level (30); nothing here checks that
        // a stored pair keeps that order.
        iBatNivelPercMinimo   = JsonUtil.BuscaInt( "iBatNivelPercMinimo", jsonObject,   10 );
        // Key suffix R2; bDebugAlarmes below has none.
        bDebugDeFabrica       = JsonUtil.BuscaBoolean( "bDebugDeFabricaR2", jsonObject, false );
        bDebugAlarmes         = JsonUtil.BuscaBoolean( "bDebugAlarmes", jsonObject,     true );
        // The key keeps the R2 suffix of the field.
        bJahCriouArquivoAmostraR2 = JsonUtil.BuscaBoolean( "bJahCriouArquivoAmostraR2", jsonObject,  false );
        // Key bMostraLegendaR2, default true.
        bMostraLegenda            = JsonUtil.BuscaBoolean( "bMostraLegendaR2",          jsonObject,   true );
        bMostraMenuTitulo         = JsonUtil.BuscaBoolean( "bMostraMenuTitulo",   jsonObject,  true );

        // The inner assignment stores the raw string first; the outer one replaces it with the
        // folder-corrected path, so the field ends under the roadbook root. Default outside the
        // organizer: the RCC sample in the RCC NanoBox flavor, the regularity sample otherwise; in
        // the organizer, ConstFilePathExt.ARQUIVO_ROADB_BOOK_VAZIOx. Example: "/mnt/old/RB1.bin"
        // becomes the roadbook root plus "/" plus what getNomeEExtensao returns for it.
        ultimoArquivoAberto                       = Corrige_Pasta_ArquivosRoadBook_Do_FileName_Completo( ultimoArquivoAberto = JsonUtil.BuscaString("ultimoArquivoAberto",  jsonObject, (FlavorUtils.isSoft_NOT_Organizador() ? (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ? CTE_ROABBOOK_AMOSTRA_COMPETIDOR_RCC :  CTE_ROABBOOK_AMOSTRA_COMPETIDOR_REGULARIDADE) : ConstFilePathExt.ARQUIVO_ROADB_BOOK_VAZIOx) ) );

        // Defaults: fixed voice 70, beep 30, recorded voice 100.
        iVolumePerc_0_100_VozFixa   = JsonUtil.BuscaInt( "iVolumePerc_0_100_VozFixa",  jsonObject, 70 );
        iVolumePerc_0_100_BeepAlarme= JsonUtil.BuscaInt( "iVolumePerc_0_100_BeepAlarme",jsonObject, 30 );
        iVolumePerc_0_100_VozGravada= JsonUtil.BuscaInt( "iVolumePerc_0_100_VozGravada",jsonObject, 100 );

        // Protecao de zeramento sempre desligada, nao eh lida do JSON
        opTipoProtecaoZeramento   = EnumTipoProtecaoZeramento.CTE_PROTECAO_ZERAR_NONE_OFF;

        // Default 100; read and saved although the protection type was just forced off.
        iDistProtecaoZeramento    = JsonUtil.BuscaInt( "iDistProtecaoZeramento", jsonObject,  100 );

        // Default 50.
        iFolgaObjReceptivoMetros   = JsonUtil.BuscaInt( "iFolgaObjReceptivoMetros",  jsonObject, 50 );

        // The three screen names are stored as read; getStrNomeArquivoCfgTelax corrects their
        // folder on each read.
        strNomeArqCfgTela_Org_Levantamento  = JsonUtil.BuscaString("strNomeArqCfgTela_Org_Levantamento",  jsonObject, CTE_TELA_EXEMPLO_ORGANIZADOR_LEVANTAMENTO );
        strNomeArqCfgTela_Org_Conferencia   = JsonUtil.BuscaString("strNomeArqCfgTela_Org_Conferencia",   jsonObject, CTE_TELA_EXEMPLO_ORGANIZADOR_CONFERENCIA );
        // The competitor slot uses the key strNomeArqCfgTela_NavegadorComRB, not its field name.
        strNomeArqCfgTelaCompetidor         = JsonUtil.BuscaString("strNomeArqCfgTela_NavegadorComRB",    jsonObject, CTE_TELA_EXEMPLO_COMPETIDORx );
        strNomeArquivoRBL                   = JsonUtil.BuscaString("strNomeArquivoRBL",                   jsonObject, CTE_ROABBOOK_AMOSTRA_LEVANTAMENTO);
        strNomeArquivoRBC                   = JsonUtil.BuscaString("strNomeArquivoRBC",                   jsonObject, CTE_ROABBOOK_AMOSTRA_CONFERENCIA  );
        // Key with an R2 suffix, default 0.
        iUltimaVersaoAberta                 = JsonUtil.BuscaInt( "iUltimaVersaoAbertaR2", jsonObject,   0 );

        // Versoes minimas vindas do servidor
        iSavedHD_VersaoMinimaFromServerNavTotemRCC           = JsonUtil.BuscaInt( "iSavedHD_VersaoMinimaFromServerNavTotemRCC",           jsonObject, 0 );
        // Default 0 for each of the three minimum versions.
        iSavedHD_VersaoMinimaFromServerFullRally             = JsonUtil.BuscaInt( "iSavedHD_VersaoMinimaFromServerFullRally",    jsonObject, 0 );
        iSavedHD_VersaoMinimaFromServerNavTotemRegularidade  = JsonUtil.BuscaInt( "iSavedHD_VersaoMinimaFromServerNavTotemRegularidade",  jsonObject, 0 );

        // Tag-encoded. Default CTE_PROVA_REGULARIDADEx outside the organizer,
        // CTE_PROVA_ORG_LEVANTAMENTO in it.
        opTipoProva = EnumTipoProva.fromTag( JsonUtil.BuscaInt( "opTipoProva_Idx",    jsonObject, FlavorUtils.isSoft_NOT_Organizador() ? EnumTipoProva.CTE_PROVA_REGULARIDADEx.getiTag() : EnumTipoProva.CTE_PROVA_ORG_LEVANTAMENTO.getiTag() ));

        // In production builds the loaded type is discarded and regularity is set, after the read
        // above.
        if ( FlavorUtils.isSoftProducao() )
        {
            opTipoProva  = EnumTipoProva.CTE_PROVA_REGULARIDADEx;
        }

        // Default CTE_AUTOLAP_AUTO_CANCEL_ATIVADO.
        opTipoAutoLapAutoCancel = EnumTipoAutoLapAutoCancel.fromIdx( JsonUtil.BuscaInt( "opTipoAutoLapAutoCancel_Idx",     jsonObject, EnumTipoAutoLapAutoCancel.CTE_AUTOLAP_AUTO_CANCEL_ATIVADO.getIdx() ));
        // Default 30.
        iKmCancelAutoLap        = JsonUtil.BuscaInt( "iKmCancelAutoLap",  jsonObject,      30 );

        opPaintTipoCaneta  = EnumPaintPen.fromInt(  JsonUtil.BuscaInt("opPaintTipoCaneta_Idx",   jsonObject, EnumPaintPen.PAINT_PEN_CANETA_MEDIAx.getIdx()) );
        opPaintCor         = EnumPaintCor.fromInt(  JsonUtil.BuscaInt("opPaintCor_Idx",          jsonObject, EnumPaintCor.PAINT_COR_VERMELHO.getIdx()) );
        // Default 0xFFFFFFFF.
        iCorMarcacaoCorFixa= JsonUtil.BuscaInt(     "iCorMarcacaoCorFixa", jsonObject,   0xFFFFFFFF );

        // Key suffix _Idx_R2.
        opSomDestino = EnumSomDestino.fromIdx( JsonUtil.BuscaInt( "opSomDestino_Idx_R2",  jsonObject, EnumSomDestino.CTE_SOM_DESTINO_AUTOMATICO.getIdx()));

        // Default CTE_WFINO_INTEIRO.
        opWFinoPrecisao            = EnumWFinoPrecisao.fromInt(  JsonUtil.BuscaInt( "opWFinoPrecisao_Idx",        jsonObject, EnumWFinoPrecisao.CTE_WFINO_INTEIRO.getIdx() ) );


        // Not read from storage; the saved opLayoutEqtoNavegador_Idx is read only by the Map
        // loader.
        opLayoutTela  = EnumLayoutTela.CTE_LYT_TELA_CUSTOM_USER;

        // Default black background, which makes the _Selecionada getters pick the dark colour of
        // each pair for fills.
        opCorFundoNavegador = EnumCorFundoNavegador.fromIdx( JsonUtil.BuscaInt("opCorFundoNavegador_Idx", jsonObject, EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_PRETO.getIdx() ));

        opTipoBloqueioTela = EnumTipoBloqueioTela.fromIdx( JsonUtil.BuscaInt("opTipoBloqueioTela_Idx", jsonObject, EnumTipoBloqueioTela.CTE_BLOQUEIO_OFF_DESABILITADO.getIdx() ));

        // Default 10.
        iTmrOutSegundosBloquear = JsonUtil.BuscaInt( "iTmrOutSegundosBloquear",  jsonObject, 10 );

        // Default 6.
        iTmrOutSegundosHideSetaMovel = JsonUtil.BuscaInt( "iTmrOutSegundosHideSetaMovel",  jsonObject, 6 );

        // The boxing with Boolean.valueOf and the unboxing into the field leave the value
        // unchanged; the effect is a plain read with default true.
        bTemSomBloqueioTelaAtivado = Boolean.valueOf(JsonUtil.BuscaBoolean( "bTemSomBloqueioTelaAtivado",    jsonObject, Boolean.valueOf(true) ));

        // Default CTE_COR_VARIAVEL_NUMERO_TNAV.
        opTNavCorVariavel = EnumTNavCorVariavel.fromIdx(       JsonUtil.BuscaInt(    "opTNavCorVariavel_Idx",             jsonObject, EnumTNavCorVariavel.CTE_COR_VARIAVEL_NUMERO_TNAV.getIdx() ));

        // Default CTE_MARCAR_TULIPA; decoded with fromInt.
        opCorMarcadaOnde = EnumCorMarcadaOnde.fromInt( JsonUtil.BuscaInt(  "opCorMarcadaOnde_Idx",                 jsonObject, EnumCorMarcadaOnde.CTE_MARCAR_TULIPA.getIdx() ));

        // Default CTE_COR_REF_TODAS_REFS.
        opCorQuaisRefsCorMarcada = EnumCorQuaisRefsCorMarcada.fromIdx( JsonUtil.BuscaInt(   "opCorQuaisRefsCorMarcada_Idx",         jsonObject, EnumCorQuaisRefsCorMarcada.CTE_COR_REF_TODAS_REFS.getIdx() ));

        // Default CTE_MARCAR_BORDA_REF_EXTERNA.
        opMarkRefCurta          = EnumMarkRefCurta.fromInt( JsonUtil.BuscaInt(        "opMarkRefCurta_Idx",             jsonObject, EnumMarkRefCurta.CTE_MARCAR_BORDA_REF_EXTERNA.getIdx()  ));

        // Default 50.
        iMarkRefCurtaKm         = JsonUtil.BuscaInt( "iMarkRefCurtaKm",  jsonObject,     50 );

        // Default parsed from an eight-digit colour string, so it carries its own alpha byte; the
        // border below defaults to 0xFFFF0000.
        iCorMarkRefCurta_Fundo = JsonUtil.BuscaInt( "iCorMarkRefCurta_Fundo", jsonObject, Color.parseColor("#55FB8F9D"));
        iCorMarkRefCurta_Borda = JsonUtil.BuscaInt( "iCorMarkRefCurta_Borda", jsonObject, 0xFFFF0000);

        // All six direction-marker colours default to 0xFFFFFFFF.
        iCorMarkDireita         = JsonUtil.BuscaInt( "iCorMarkDireita",     jsonObject, 0xFFFFFFFF );
        iCorMarkAtencao         = JsonUtil.BuscaInt( "iCorMarkAtencao",     jsonObject, 0xFFFFFFFF );
        iCorMarkEmFrente        = JsonUtil.BuscaInt( "iCorMarkEmFrente",    jsonObject, 0xFFFFFFFF );
        iCorMarkEsquerda        = JsonUtil.BuscaInt( "iCorMarkEsquerda",    jsonObject, 0xFFFFFFFF );
        iCorMarkPerigo          = JsonUtil.BuscaInt( "iCorMarkPerigo",      jsonObject, 0xFFFFFFFF );
        iCorMarkVozGravada      = JsonUtil.BuscaInt( "iCorMarkVozGravada",  jsonObject, 0xFFFFFFFF );

        // Default 100.
        iCfgDetetorRefsMetros = JsonUtil.BuscaInt( "iCfgDetetorRefsMetros",  jsonObject, 100 );
        // Default 0xFFff0000, equal to the Color.RED the Map loader uses.
        iCorDetetorRefs       = JsonUtil.BuscaInt( "iCorDetetorRefs",        jsonObject,   0xFFff0000 );

        // Default 0xFFffFF00, equal to Color.YELLOW. The next statement reads iCorMarkNeutro into
        // iCorMarkAutoNT and reuses it as the trecho-afer default.
        iCorMarkAutoDL          = JsonUtil.BuscaInt( "iCorMarkAutoDL",           jsonObject,   0xFFffFF00 );
        // O valor de "iCorMarkNeutro" eh o padrao do Trecho Afer
        iCorMarkAutoTrechoAfer  = JsonUtil.BuscaInt( "iCorMarkAutoTrechoAfer",   jsonObject, iCorMarkAutoNT = JsonUtil.BuscaInt( "iCorMarkNeutro", jsonObject,   0xFFff0000 ) );

        // A six-digit string, so Color.parseColor returns an opaque colour.
        iCorMarkAutoZonaDeRadarInicio    = JsonUtil.BuscaInt( "iCorMarkAutoZonaDeRadarInicio",  jsonObject,  Color.parseColor("#ff9966") );

        // Key suffix _R2, default 22.
        iDistaEntreGruposBaixoKm_x10_MM           = JsonUtil.BuscaInt( "iDistaEntreGruposBaixoKm_x10_MM_R2",  jsonObject, 22 );

        // Default CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO.
        opMarkAutoRefAfer            = EnumMarkAutoDL.fromIdx( JsonUtil.BuscaInt( "opMarkAutoRefAfer_Idx",           jsonObject, EnumMarkAutoDL.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO.getIdx() ));
        // Default 0xFF00FF00.
        iCorMarkAutoRefAfer          = JsonUtil.BuscaInt( "iCorMarkAutoRefAfer",     jsonObject, 0xFF00FF00 );

        // Default parsed from #FAA86B.
        iCorPMM       = JsonUtil.BuscaInt( "iCorPMM",     jsonObject, Color.parseColor("#FAA86B") );

        // The automatic mark types all decode through EnumMarkAutoDL.fromIdx.
        opMarkAutoDL            = EnumMarkAutoDL.fromIdx( JsonUtil.BuscaInt( "opMarkAutoDL_Idx",        jsonObject, EnumMarkAutoDL.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_ESQUERDO.getIdx() ));
        opMarkAutoNT            = EnumMarkAutoDL.fromIdx( JsonUtil.BuscaInt( "opMarkAutoNT_Idx",        jsonObject, EnumMarkAutoDL.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA.getIdx() ));

        opMarkAutoInicioRadar   = EnumMarkAutoDL.fromIdx( JsonUtil.BuscaInt( "opMarkAutoInicioRadar_Idx", jsonObject, EnumMarkAutoDL.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA.getIdx() ));
        // Default CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_ESQUERDO, like opMarkAutoDL.
        opMarkAutoTrechoAfer    = EnumMarkAutoDL.fromIdx( JsonUtil.BuscaInt( "opMarkAutoTrechoAfer_Idx",    jsonObject, EnumMarkAutoDL.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_ESQUERDO.getIdx() ));

        // Default CTE_REF_DA_VEZ_LINHA_2.
        opLinhaRefDaVez         = EnumLinhaRefDaVez.fromIdx( JsonUtil.BuscaInt( "opLinhaRefDaVez_Idx", jsonObject, EnumLinhaRefDaVez.CTE_REF_DA_VEZ_LINHA_2.getIdx() ));

        // ===============================================================================================================================================
        // =========================================== ENUMS da NAVEGACAO
        opExitAutoEstouAqui     = EnumExitAutoEstouAqui.fromIdx( JsonUtil.BuscaInt( "opExitAutoEstouAqui_Idx", jsonObject, EnumExitAutoEstouAqui.CTE_ExitAuto_Desabilitado.getIdx() ));

        // Index-encoded navigation enums; several of these defaults differ from the Map loader's.
        opSentidoSeletorRef             = EnumSentidoSeletorRef.fromIdx(           JsonUtil.BuscaInt( "opSentidoSeletorRef_Idx", jsonObject, EnumSentidoSeletorRef.CTE_SELETOR_BOTMAIS_KMMAIS_DESCE_NO_VIDRO.getIdx() ));
        opEstouAquiLongOuClick          = EnumEstouAquiLongOuClick.fromIdx(         JsonUtil.BuscaInt( "opEstouAquiLongOuClick_Idx", jsonObject, EnumEstouAquiLongOuClick.CTE_ESTOU_AQUI_SOH_CLICK.getIdx() ));
        // Default 0xFF00FF00.
        iCorBordaFundoGeralEstouAqui    = JsonUtil.BuscaInt( "iCorBordaFundoGeralEstouAqui",     jsonObject, 0xFF00FF00 );
        // Read and saved though the getter returns a constant.
        opEstouAquiTipoVisual           = EnumEstouAquiTipoVisual.fromIdx( JsonUtil.BuscaInt( "opEstouAquiTipoVisual_Idx", jsonObject, EnumEstouAquiTipoVisual.CTE_ESTOU_AQUI_VISUAL_FUNDO_INTEIRO_MAIS_BOTAO_ESTOU_AQUI.getIdx() ));
        // Key suffix _r2 in lower case, default parsed from #0000CC.
        iCorBordaTulipaEstouAqui        = JsonUtil.BuscaInt( "iCorBordaTulipaEstouAqui_r2",      jsonObject, Color.parseColor("#0000CC") );

        // Default parsed from #FFFF75.
        iCorFundoRefEstouAqui           = JsonUtil.BuscaInt( "iCorFundoRefEstouAqui",       jsonObject,  Color.parseColor("#FFFF75") );

        // Loaded and saved like the estou-aqui visual type, while its getter returns a constant.
        opPonteiroTipoVisual            = EnumPonteiroTipoVisual.fromIdx( JsonUtil.BuscaInt( "opPonteiroTipoVisual_Idx", jsonObject, EnumPonteiroTipoVisual.CTE_ESTOU_AQUI_VISUAL_FUNDO_INTEIRO_MAIS_BOTAO_ESTOU_AQUI.getIdx() ));
        // Key suffix _r2.
        iCorBordaTulipaPonteiro        = JsonUtil.BuscaInt( "iCorBordaTulipaPonteiro_r2",      jsonObject, Color.parseColor("#0000CC") );
        // Default parsed from #ffd700.
        iCorFundoRefPonteiro            = JsonUtil.BuscaInt( "iCorFundoRefPonteiro",    jsonObject,  Color.parseColor("#ffd700") );

        // Reference colours; passada and da-vez defaults match the Map loader.
        iCorRefPassada      = JsonUtil.BuscaInt( "iCorRefPassada",   jsonObject,  Color.parseColor("#D2DFEE") );
        iCorRefDaVez        = JsonUtil.BuscaInt( "iCorRefDaVez",     jsonObject,  Color.parseColor("#FFFF00") );
        iCorRefFutura       = JsonUtil.BuscaInt( "iCorRefFutura",    jsonObject,  0xFFffffff );
        iCorRefReceptiva    = JsonUtil.BuscaInt( "iCorRefReceptiva", jsonObject,  Color.parseColor("#F7AABE") );
        // Default 0xFF0000FF.
        iCorObjConferido    = JsonUtil.BuscaInt( "iCorObjConferido", jsonObject,  0xFF0000FF );

        // Defaults 4 and 5.
        iCorQtdeColunaGridSigla  = JsonUtil.BuscaInt(  "iCorQtdeColunaGridSigla",  jsonObject, 4 );
        iCorQtdeColunaGridTulipa = JsonUtil.BuscaInt(  "iCorQtdeColunaGridTulipa", jsonObject, 5 );

        // Default parsed from #CCCCCC.
        iCorPC = JsonUtil.BuscaInt( "iCorPC",     jsonObject, Color.parseColor("#CCCCCC") );

        iTruxNs              = JsonUtil.BuscaInt( "iTruxNs",               jsonObject,          0 );

        // The remote-control key records are updated field by field rather than replaced, so
        // objects already returned by getRegHidCfg_BotMais and its siblings see the loaded values.
        // Keys follow RegHidCfg_<button>_<field>, four per button.
        RegHidCfg_BotMais.bConfigurado    = JsonUtil.BuscaBoolean( "RegHidCfg_BotMais_configurado",       jsonObject,  false);
        RegHidCfg_BotMais.iKeyCode        = JsonUtil.BuscaInt(     "RegHidCfg_BotMais_keyCode",           jsonObject,      0);
        RegHidCfg_BotMais.iScanCode       = JsonUtil.BuscaInt(     "RegHidCfg_BotMais_scanCode",          jsonObject,      0);
        RegHidCfg_BotMais.strNome         = JsonUtil.BuscaString(  "RegHidCfg_BotMais_strNome",           jsonObject,     "");

        // Same four fields for the minus button.
        RegHidCfg_BotMenos.bConfigurado    = JsonUtil.BuscaBoolean( "RegHidCfg_BotMenos_configurado",     jsonObject,  false);
        RegHidCfg_BotMenos.iKeyCode        = JsonUtil.BuscaInt(     "RegHidCfg_BotMenos_keyCode",         jsonObject,      0);
        RegHidCfg_BotMenos.iScanCode       = JsonUtil.BuscaInt(     "RegHidCfg_BotMenos_scanCode",        jsonObject,      0);
        RegHidCfg_BotMenos.strNome         = JsonUtil.BuscaString(  "RegHidCfg_BotMenos_strNome",         jsonObject,     "");

        // Same four fields for the first auxiliary button.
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

        // Light-background defaults for zerado, atrasado and adiantado, all under R2 keys.
        iCorZerado_CorClara    = JsonUtil.BuscaInt( "iCorZerado_CorClaraR2",     jsonObject,  Color.parseColor("#87CEFF") );
        iCorAtrasado_CorClara  = JsonUtil.BuscaInt( "iCorAtrasado_CorClaraR2",   jsonObject,  Color.parseColor("#00FA9A") );
        iCorAdiantado_CorClara = JsonUtil.BuscaInt( "iCorAdiantado_CorClaraR2",  jsonObject,  Color.parseColor("#FA8072") );

        // Dark-background counterparts, also under R2 keys.
        iCorZerado_CorEscura  = JsonUtil.BuscaInt( "iCorZerado_CorEscuraR2",      jsonObject,  Color.parseColor("#0000CD") );
        iCorAtrasado_CorEscura= JsonUtil.BuscaInt( "iCorAtrasado_CorEscuraR2",    jsonObject,  Color.parseColor("#008B45") );
        iCorAdiantado_CorEscura=JsonUtil.BuscaInt( "iCorAdiantado_CorEscuraR2",   jsonObject,  Color.parseColor("#EE0000") );

        // Default 0.
        iContadorDeUso  = JsonUtil.BuscaInt("iContadorDeUso", jsonObject, 0);

        // Default Color.BLACK.
        iCorRBFundo          = JsonUtil.BuscaInt( "iCorRBFundo", jsonObject, Color.BLACK );

        // Default CTE_ICO_VOZ_DIRECAO_CANTODIREITOINFERIOR.
        opIconeVozDirecao = EnumIconeVozDirecao.fromIdx( JsonUtil.BuscaInt( "opIconeVozDirecao_Idx", jsonObject, EnumIconeVozDirecao.CTE_ICO_VOZ_DIRECAO_CANTODIREITOINFERIOR.getIdx() ));

        opAlertaDirecaoVoz = EnumAlertaDirecaoVoz.fromIdx( JsonUtil.BuscaInt( "opAlertaDirecaoVoz_Idx", jsonObject, EnumAlertaDirecaoVoz.CTE_ALERTA_DIRECAO_VOZ_LIGADO.getIdx() ));
        // Alerta de direcao por voz fica sempre ligado, independente do valor lido
        opAlertaDirecaoVoz = EnumAlertaDirecaoVoz.CTE_ALERTA_DIRECAO_VOZ_LIGADO;

        // Crono colours default to colour ids and are saved under their field names.
        iCorCrono_Standby_Fundo = JsonUtil.BuscaInt("iCorCrono_Standby_Fundo", jsonObject, resources.getColor( R.color.cinza_medio             ));
        iCorCrono_Standby_Texto = JsonUtil.BuscaInt("iCorCrono_Standby_Texto", jsonObject, resources.getColor( R.color.cinza_bem_escuro       ));
        iCorCrono_Running_Fundo = JsonUtil.BuscaInt("iCorCrono_Running_Fundo", jsonObject, resources.getColor( R.color.amarelo_claro_medio     ));
        iCorCrono_Running_Texto = JsonUtil.BuscaInt("iCorCrono_Running_Texto", jsonObject, resources.getColor( R.color.preto                  ));

        // Default CTE_CRONO_SEGUNDOS.
        opCronoResetavelFormatacao   = EnumCronoResetavelFormatacao.fromIdx(   JsonUtil.BuscaInt( "opCronoResetavelFormatacao_Idx",  jsonObject, EnumCronoResetavelFormatacao.CTE_CRONO_SEGUNDOS.getIdx() ));
        // The key is named after the enum type, EnumCronoResetavelComoZerar_Idx, not after the
        // field.
        opCronoResetavelComoZerar    = EnumCronoResetavelComoZerar.fromIdx(  JsonUtil.BuscaInt( "EnumCronoResetavelComoZerar_Idx", jsonObject, EnumCronoResetavelComoZerar.CTE_CRONO_CLICK_SIMPLES_MAIS_CONFIRMACAO.getIdx() ));

        opSomPulaRef              = EnumSomPulaRef.fromIdx(            JsonUtil.BuscaInt( "opSomPulaRef_Idx",            jsonObject, EnumSomPulaRef.CTE_SOM_PULA_REF_BEEP.getIdx() ));


        // Button functions are tag-encoded with fromTag and getTag though their keys end in _Idx.
        // Tap defaults are CTE_BOTAUX_ORG_CRIA_REF, CTE_BOTAUX_ORG_CRIA_PMM and
        // CTE_BOTAUX_ORG_CRIA_PC for the aux, plus and minus buttons; every key-hold default is
        // CTE_BOTAUX_NADA.
        opBotAuxToqueSeco  = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotAuxToqueSeco_Idx",     jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_ORG_CRIA_REF.getTag() ));
        opBotAuxKeyHold    = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotAuxKeyHold_Idx",       jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_NADA.getTag() ));

        // The second aux button defaults to CTE_BOTAUX_NADA for both gestures.
        opBotAuxDoisToqueSeco = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotAuxDoisToqueSeco_Idx", jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_NADA.getTag() ));
        opBotAuxDoisKeyHold   = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotAuxDoisKeyHold_Idx",   jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_NADA.getTag() ));

        opBotMaisToqueSeco = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotMaisToqueSeco_Idx", jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_ORG_CRIA_PMM.getTag() ));
        opBotMaisKeyHold   = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotMaisKeyHold_Idx",  jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_NADA.getTag() ));

        opBotMenosToqueSeco = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotMenosToqueSeco_Idx", jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_ORG_CRIA_PC.getTag() ));
        opBotMenosKeyHold   = EnumBotAuxFuncao.fromTag(   JsonUtil.BuscaInt( "opBotMenosKeyHold_Idx",  jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_NADA.getTag() ));


        //--------------------------------------------------------------------------------------------------------------------
        // Personalizado
        final int idxMenuPersTamanho = JsonUtil.BuscaInt("opMenuTamanho_Idx",  jsonObject, EnumMenuTamanho.CTE_MENU_TAMANHO_SUFICIENTE.getIdx());
        // Menu records are filled in place: size, quantity and exit decode by index, the items by
        // function ID.
        RegCfgMenu_Personalizado.opMenuTamanho      = EnumMenuTamanho.fromIdx(  idxMenuPersTamanho);

        // Default CTE_MENU_USER_SEIS_OPCOES_2L_3C.
        final int idxMenuPersQtdeItens = JsonUtil.BuscaInt("opMenuUserQtdeItens_Idx",  jsonObject, EnumMenuConfiguravelQtdeItens.CTE_MENU_USER_SEIS_OPCOES_2L_3C.getIdx());
        RegCfgMenu_Personalizado.opMenuQtdeItens   = EnumMenuConfiguravelQtdeItens.fromIdx( idxMenuPersQtdeItens);

        // The menu exit uses the same EnumExitAutoEstouAqui as the estou-aqui screen.
        final int idxMenuPersExitAuto = JsonUtil.BuscaInt("opMenuUserExitAuto_Idx",  jsonObject, EnumExitAutoEstouAqui.CTE_ExitAuto_Desabilitado.getIdx());
        RegCfgMenu_Personalizado.opMenuExitAuto   = EnumExitAutoEstouAqui.fromIdx( idxMenuPersExitAuto);

        // Item keys of this menu carry no menu name, except the ninth and tenth, which include
        // Personalizado.
        final int idxMenuPersPrimeiroInicial = JsonUtil.BuscaInt("opMenuItem_Primeiro_Inicial_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_AUTOLAP_INICIAR.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Primeiro_Inicial     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersPrimeiroInicial);

        final int idxMenuPersSegundoMais = JsonUtil.BuscaInt("opMenuItem_Segundo_Mais_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_WFINO.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Segundo_Mais      = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersSegundoMais);

        final int idxMenuPersTerceiroMais = JsonUtil.BuscaInt("opMenuItem_Terceiro_Mais_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ONDE_ESTOU.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Terceiro_Mais     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersTerceiroMais);

        final int idxMenuPersQuartoMais = JsonUtil.BuscaInt("opMenuItem_Quarto_Mais_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ESC.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Quarto_Mais       = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersQuartoMais);

        // Defaults repeat CTE_MENU_ITEM_WFINO in the second and fifth slots.
        final int idxMenuPersQuintoMais = JsonUtil.BuscaInt("opMenuItem_Quinto_Mais_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_WFINO.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Quinto_Mais       = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersQuintoMais);

        final int idxMenuPersOitavoMais = JsonUtil.BuscaInt("opMenuItem_Oitavo_Mais_Segundo_Menos_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_KM_REGRESSIVO.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Oitavo_Mais_Segundo_Menos     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersOitavoMais);

        final int idxMenuPersSetimoMais = JsonUtil.BuscaInt("opMenuItem_Setimo_Mais_Terceiro_Menos_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ESTATISTICA.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Setimo_Mais_Terceiro_Menos     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersSetimoMais);

        final int idxMenuPersSextoMais = JsonUtil.BuscaInt("opMenuItem_Sexto_Mais_Quarto_Menos_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_TRECHO.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Sexto_Mais_Quarto_Menos     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersSextoMais);

        // The ninth and tenth slots both default to CTE_MENU_ITEM_LAP_COMUM.
        final int idxMenuPersNono = JsonUtil.BuscaInt("opMenuItem_Personalizado_Nono_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_LAP_COMUM.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Nono     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersNono);

        final int idxMenuPersDecimo = JsonUtil.BuscaInt("opMenuItem_Personalizado_Decimo_Idx",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_LAP_COMUM.getiFuncaoID());
        RegCfgMenu_Personalizado.opMenuItem_Decimo     = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuPersDecimo);

        //--------------------------------------------------------------------------------------------------------------------
        // Flutuante
        final int idxMenuFlutTamanho = JsonUtil.BuscaInt("opMenuFlutuanteTamanho_Idx",  jsonObject, EnumMenuTamanho.CTE_MENU_TAMANHO_SUFICIENTE.getIdx());
        // Floating menu: keys include Flutuante and the quantity key ends in _Idx_R2.
        RegCfgMenu_Flutuante.opMenuTamanho      = EnumMenuTamanho.fromIdx(  idxMenuFlutTamanho);

        final int idxMenuFlutQtdeItens = JsonUtil.BuscaInt("opMenuFlutuanteQtdeItens_Idx_R2",  jsonObject, EnumMenuConfiguravelQtdeItens.CTE_MENU_USER_SEIS_OPCOES_2L_3C.getIdx());
        RegCfgMenu_Flutuante.opMenuQtdeItens   = EnumMenuConfiguravelQtdeItens.fromIdx( idxMenuFlutQtdeItens);

        // Defaults to CTE_ExitAuto_10Seg; the other three menus default to
        // CTE_ExitAuto_Desabilitado.
        final int idxMenuFlutExitAuto = JsonUtil.BuscaInt("opMenuFlutuanteExitAuto_Idx",  jsonObject, EnumExitAutoEstouAqui.CTE_ExitAuto_10Seg.getIdx());
        RegCfgMenu_Flutuante.opMenuExitAuto   = EnumExitAutoEstouAqui.fromIdx( idxMenuFlutExitAuto);

        // Default CTE_MENU_ITEM_ESC in the first slot, as in the navigation and auxiliary menus.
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
            // "_Idx_org_R1" keys, so each flavor keeps its own navigation menu in the same JSON.
            // Size and the fourth item use "_Idx_R2" in this branch. Defaults match the organizer
            // branch except the seventh item, which is CTE_MENU_ITEM_W_MAGICO here and
            // CTE_MENU_ITEM_ENTRA_ORG_MENU there.
            final int idxMenuNavTamanho = JsonUtil.BuscaInt("opMenuNavegacaoTamanho_Idx_R2",  jsonObject, EnumMenuTamanho.CTE_MENU_TAMANHO_TELA_INTEIRA.getIdx());
            RegCfgMenu_Navegacao.opMenuTamanho      = EnumMenuTamanho.fromIdx(  idxMenuNavTamanho );

            // Quantity, exit and the remaining items keep the plain _Idx suffix in this branch.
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
            // Organizer keys end in _org_R1, and the writer uses the same suffix in this flavor.
            final int idxMenuNavTamanho = JsonUtil.BuscaInt("opMenuNavegacaoTamanho_Idx_org_R1",  jsonObject, EnumMenuTamanho.CTE_MENU_TAMANHO_TELA_INTEIRA.getIdx());
            RegCfgMenu_Navegacao.opMenuTamanho      = EnumMenuTamanho.fromIdx(  idxMenuNavTamanho);

            final int idxMenuNavQtdeItens = JsonUtil.BuscaInt("opMenuNavegacaoQtdeItens_Idx_org_R1",  jsonObject, EnumMenuConfiguravelQtdeItens.CTE_MENU_USER_DEZ_OPCOES.getIdx() );
            RegCfgMenu_Navegacao.opMenuQtdeItens   = EnumMenuConfiguravelQtdeItens.fromIdx( idxMenuNavQtdeItens );

            final int idxMenuNavExitAuto = JsonUtil.BuscaInt("opMenuNavegacaoExitAuto_Idx_org_R1",  jsonObject, EnumExitAutoEstouAqui.CTE_ExitAuto_Desabilitado.getIdx());
            RegCfgMenu_Navegacao.opMenuExitAuto  = EnumExitAutoEstouAqui.fromIdx( idxMenuNavExitAuto);

            final int idxMenuNavPrimeiroInicial = JsonUtil.BuscaInt("opMenuItem_Navegacao_Primeiro_Inicial_Idx_org_R1",  jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ESC.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Primeiro_Inicial    = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavPrimeiroInicial );

            final int idxMenuNavSegundoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Segundo_Mais_Idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_WFINO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Segundo_Mais        = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavSegundoMais );

            final int idxMenuNavTerceiroMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Terceiro_Mais_Idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_KM_REGRESSIVO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Terceiro_Mais       = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavTerceiroMais );

            final int idxMenuNavQuartoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Quarto_Mais_Idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_AFERE_VISUAL_VIDRO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Quarto_Mais         = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavQuartoMais );

            final int idxMenuNavQuintoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Quinto_Mais_Idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_MENU_AUXILIAR.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Quinto_Mais         = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavQuintoMais );

            final int idxMenuNavSextoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Sexto_Mais_Quarto_Menos_Idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_CONFIGURACAO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Sexto_Mais_Quarto_Menos       = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavSextoMais );

            final int idxMenuNavSetimoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Setimo_Mais_Terceiro_Menos_Idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_ENTRA_ORG_MENU.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Setimo_Mais_Terceiro_Menos  = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavSetimoMais );

            final int idxMenuNavOitavoMais = JsonUtil.BuscaInt("opMenuItem_Navegacao_Oitavo_Mais_Segundo_Menos_Idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_IR_REF.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Oitavo_Mais_Segundo_Menos   = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavOitavoMais );

            final int idxMenuNavNono = JsonUtil.BuscaInt("opMenuItem_Navegacao_Nono_Idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_AFERIR.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Nono  = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavNono );

            final int idxMenuNavDecimo = JsonUtil.BuscaInt("opMenuItem_Navegacao_Decimo_Idx_org_R1",   jsonObject, EnumMenuConfiguravelItem.CTE_MENU_ITEM_TRECHO.getiFuncaoID() );
            RegCfgMenu_Navegacao.opMenuItem_Decimo  = EnumMenuConfiguravelItem.from_FuncaoID( idxMenuNavDecimo );
        }


        //--------------------------------------------------------------------------------------------------------------------
        // Auxiliar
        final int idxMenuAuxTamanho = JsonUtil.BuscaInt("opMenuAuxiliarTamanho_Idx_R2",  jsonObject, EnumMenuTamanho.CTE_MENU_TAMANHO_TELA_METADE.getIdx());
        // Auxiliary menu: the size key ends in _Idx_R2, default CTE_MENU_TAMANHO_TELA_METADE.
        RegCfgMenu_Auxiliar.opMenuTamanho = EnumMenuTamanho.fromIdx(  idxMenuAuxTamanho);

        // Default CTE_MENU_USER_DEZ_OPCOES.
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

        // Correction confirmation defaults to CTE_CONFIRMAR_NAO_NONE and calibration confirmation
        // to CTE_CONFIRMAR_SIM.
        opTipoConfirmarCorrecao   = EnumTipoConfirmarCorrecao.fromInt( JsonUtil.BuscaInt( "opTipoConfirmarCorrecao_Idx",   jsonObject, EnumTipoConfirmarCorrecao.CTE_CONFIRMAR_NAO_NONE.getIdx() ));
        opTipoConfirmarAfericao   = EnumTipoConfirmarAfericao.fromInt( JsonUtil.BuscaInt( "opTipoConfirmarAfericao_Idx",   jsonObject, EnumTipoConfirmarAfericao.CTE_CONFIRMAR_SIM.getIdx() ));


        // Both default 0, so isbTemMKM is false on a fresh file.
        iSugestaoMkmAntes        = JsonUtil.BuscaInt( "iSugestaoMkmAntes", jsonObject, 0 );
        iSugestaoMkmDepois       = JsonUtil.BuscaInt( "iSugestaoMkmDepois", jsonObject, 0 );

        // Default CTE_LYT_NAVEG_CIMA_RB_BAIXO.
        opDivVidroRBNaveg_OrientacaoPosicao =  EnumDivVidroRBNaveg.fromIdx(JsonUtil.BuscaInt( "opDivVidroRBNaveg_OrientacaoPosicao_Idx", jsonObject, EnumDivVidroRBNaveg.CTE_LYT_NAVEG_CIMA_RB_BAIXO.getIdx() ));

        // Vertical defaults, in the order read: 75, 10, 10 and 20.
        iPerc_0_100_PercRB_OrientacaoVert                   = JsonUtil.BuscaInt( "iPerc_0_100_PercRB_OrientacaoVert",                 jsonObject, 75 );
        iPerc_0_100_PercRBMargemParcial_OrientacaoVert      =  JsonUtil.BuscaInt( "iPerc_0_100_PercRBMargemParcial_OrientacaoVert",    jsonObject, 10 );
        iPerc_0_100_PercRBMargemGeral_OrientacaoVert        =  JsonUtil.BuscaInt( "iPerc_0_100_PercRBMargemGeral_OrientacaoVert",      jsonObject, 10 );
        iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert  =  JsonUtil.BuscaInt( "iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert",jsonObject, 20 );

        // Horizontal defaults: 76, 10, 0 and 20; the estou-aqui share defaults to 20.
        iPerc_0_100_PercRB_OrientacaoHor                   = JsonUtil.BuscaInt( "iPerc_0_100_PercRB_OrientacaoHor",                 jsonObject, 76 );
        iPerc_0_100_PercRBMargemParcial_OrientacaoHor      =  JsonUtil.BuscaInt( "iPerc_0_100_PercRBMargemParcial_OrientacaoHor",    jsonObject, 10 );
        iPerc_0_100_PercRBMargemGeral_OrientacaoHor        =  JsonUtil.BuscaInt( "iPerc_0_100_PercRBMargemGeral_OrientacaoHor",      jsonObject, 0 );
        iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor  =  JsonUtil.BuscaInt( "iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor",jsonObject, 20 );
        iPerc_0_100_PercRB_ModoEstouAqui                   = JsonUtil.BuscaInt( "iPerc_0_100_PercRB_ModoEstouAqui",                 jsonObject, 20 );

        // Default 32.
        iRBTransicaoAvisarVozMetrosAntes = JsonUtil.BuscaInt( "iRBTransicaoAvisarVozMetrosAntes",  jsonObject, 32 );
        // Default 20.
        iRefTransicaoDistMinimaParaProxRef = JsonUtil.BuscaInt( "iRefTransicaoDistMinimaParaProxRef",jsonObject, 20 );

        // Both keys end in _R2 and default to 0.
        iRefTransicaoTempoMaximoCent     = JsonUtil.BuscaInt( "iRefTransicaoTempoMaximoCent_R2", jsonObject, 0 );
        iRefTransicaoAfastamentoM        = JsonUtil.BuscaInt( "iRefTransicaoAfastamentoM_R2",    jsonObject, 0 );

        // Combo rule defaults: CTE_COMBO_BARRA_CONTINUA_ATRAS,
        // CTE_COMBO_BARRA_MARCACAO_ATRAS_ANIMADA and CTE_COMBO_BARRA_COR_VRIA_COM_TNAV.
        opComboRegrTipoBarra        = EnumComboRegrTipoBarra.fromIdx(       JsonUtil.BuscaInt( "opComboRegrTipoBarra_Idx",      jsonObject, EnumComboRegrTipoBarra.CTE_COMBO_BARRA_CONTINUA_ATRAS.getIdx() ));
        opComboRegrTipoMarcacao     = EnumComboRegrTipoMarcacao.fromIdx(    JsonUtil.BuscaInt( "opComboRegrTipoMarcacao_Idx",   jsonObject, EnumComboRegrTipoMarcacao.CTE_COMBO_BARRA_MARCACAO_ATRAS_ANIMADA.getIdx() ));
        opComboRegrTipoCorBarra     = EnumComboRegrTipoCorBarra.fromIdx(    JsonUtil.BuscaInt( "opComboRegrTipoCorBarra_Idx",   jsonObject, EnumComboRegrTipoCorBarra.CTE_COMBO_BARRA_COR_VRIA_COM_TNAV.getIdx()));

        // Default 0xFFFF0000.
        iCorComboBarraCorFixa       = JsonUtil.BuscaInt(    "iCorComboBarraCorFixa",                jsonObject, 0xFFFF0000 );

        bPiscaMarcacaoFixa              = JsonUtil.BuscaBoolean( "bPiscaMarcacaoFixa",               jsonObject, true );
        // Key suffix _Idx_R2, default CTE_COMBO_BARRA_COR_FIXA.
        opMarcacaoPiscanteOrigemCorFundo  = EnumMarcacaoPiscanteOrigemCorFundo.fromIdx( JsonUtil.BuscaInt(  "opMarcacaoPiscanteOrigemCorFundo_Idx_R2",   jsonObject, EnumMarcacaoPiscanteOrigemCorFundo.CTE_COMBO_BARRA_COR_FIXA.getIdx() ));
        // Default CTE_PISCA_20m.
        opFaixaDistPiscarInicio         = EnumFaixaDistPiscarInicio.fromIdx(    JsonUtil.BuscaInt( "opFaixaDistPiscarInicio_Idx",         jsonObject, EnumFaixaDistPiscarInicio.CTE_PISCA_20m.getIdx() ));
        // Default 0xFFFFFF00.
        iCorMarcacaoPiscanteCorFixa     = JsonUtil.BuscaInt(     "iCorMarcacaoPiscanteCorFixa",           jsonObject, 0xFFFFFF00 );

        // Tag-encoded with fromTag and getiTag; key suffix _Idx_R2.
        opClickRBFuncao  = EnumClickRBFuncao.fromTag(       JsonUtil.BuscaInt( "opClickRBFuncao_Idx_R2",       jsonObject, EnumClickRBFuncao.CTE_BOTAUX_MENU_NAVEGACAO.getTag() ));

        // Same enum and default as the RB click, under its own key.
        opClickBotaoMenuFuncao  = EnumClickRBFuncao.fromTag(       JsonUtil.BuscaInt( "opClickBotaoMenuFuncao_Idx",       jsonObject, EnumClickRBFuncao.CTE_BOTAUX_MENU_NAVEGACAO.getTag() ));

        // The hodometer tap defaults to CTE_BOTAUX_LAP_COMUM; the TNav tap key has suffix _Idx_R2
        // and defaults to CTE_BOTAUX_MENU_NAVEGACAO.
        opClickSimplesHodom  = EnumBotAuxFuncao.fromTag( JsonUtil.BuscaInt( "opClickSimplesHodom_Idx",        jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_LAP_COMUM.getTag() ));
        opClickSimplesTNav   = EnumBotAuxFuncao.fromTag( JsonUtil.BuscaInt( "opClickSimplesTNav_Idx_R2",     jsonObject, EnumBotAuxFuncao.CTE_BOTAUX_MENU_NAVEGACAO.getTag() ));

        // Default true.
        bMostraBarraTNavGrafico = JsonUtil.BuscaBoolean( "bMostraBarraTNavGrafico",   jsonObject, true );

        //=========================================================================================================================================
        //=========================================================================================================================================
        bBlue_Trux_Box_On                       = JsonUtil.BuscaBoolean( "bBlue_Trux_Box_On",           jsonObject, false    );

        bBlue_A_On                              = JsonUtil.BuscaBoolean( "bBlue_A_On",                  jsonObject, false    );
        strBlue_A_DeviceAdress                  = JsonUtil.BuscaString( "strBlue_A_DeviceAdress",       jsonObject, ""       );
        strBlue_A_DeviceName                    = JsonUtil.BuscaString( "strBlue_A_DeviceName",         jsonObject, ""       );

        bBlue_C_On                              = JsonUtil.BuscaBoolean( "bBlue_C_On",                  jsonObject, false    );
        strBlue_C_DeviceAdress                  = JsonUtil.BuscaString( "strBlue_C_DeviceAdress",       jsonObject, ""       );
        strBlue_C_DeviceName                    = JsonUtil.BuscaString( "strBlue_C_DeviceName",         jsonObject, ""       );

        bBlue_I_On                              = JsonUtil.BuscaBoolean( "bBlue_I_On",                  jsonObject, false    );
        strBlue_I_DeviceAdress                  = JsonUtil.BuscaString( "strBlue_I_DeviceAdress",       jsonObject, ""       );
        strBlue_I_DeviceName                    = JsonUtil.BuscaString( "strBlue_I_DeviceName",         jsonObject, ""       );

        // Default CTE_SOM_BLUE_PULSO_TIRA_STANDBY.
        opFoneBlueAcao                          = EnumFoneBlueAcao.fromIdx( JsonUtil.BuscaInt("opFoneBlueAcao_Idx",               jsonObject, EnumFoneBlueAcao.CTE_SOM_BLUE_PULSO_TIRA_STANDBY.getIdx() ));

        // Key suffix _Idx_R2, default CTE_PROGBAR_KMREGRESS_NAOMOSTRAR; the Map loader reads the
        // key without R2 and defaults to CTE_PROGBAR_KMREGRESS_MOSTRAR_TODAS_REFS.
        opProgBarKmRegressivo     = EnumProgBarKmRegressivo.fromIdx(    JsonUtil.BuscaInt("opProgBarKmRegressivo_Idx_R2",      jsonObject, EnumProgBarKmRegressivo.CTE_PROGBAR_KMREGRESS_NAOMOSTRAR.getIdx() ));

        // Default 0xFFFF0000 here, 0xFFFF00FF in the Map loader.
        iCorProgBarKmRegressivo   = JsonUtil.BuscaInt(               "iCorProgBarKmRegressivo",             jsonObject, 0xFFFF0000 );
        // Default 30 in both loaders.
        iKmValueInicialProgBarKmRegressivo=JsonUtil.BuscaInt(        "iKmValueInicialProgBarKmRegressivo",  jsonObject, 30 );


        //=========================================================================================================================================
        //=========================================================================================================================================
        bBlue_B_Box_On                          = JsonUtil.BuscaBoolean( "bBlue_B_Box_On",              jsonObject, false    );

        // Device B address and name; the B on flag is read just above.
        strBlue_B_DeviceAdress                  = JsonUtil.BuscaString( "strBlue_B_DeviceAdress",       jsonObject, ""       );
        strBlue_B_DeviceName                    = JsonUtil.BuscaString( "strBlue_B_DeviceName",         jsonObject, ""       );


        // The long is cast to int; values written by PreferencesParaJSon_R3 come from the int
        // field, so they fit.
        iHoraLargadaCent          = (int) JsonUtil.BuscaLong(       "lHoraLargadaCent",             jsonObject, 0           );

        // Default 0.
        lDeltaRelogioCent         =  JsonUtil.BuscaLong(       "lDeltaRelogioCent",                 jsonObject, 0           );

        // Default false.
        bDigitaLargadaCent        =  JsonUtil.BuscaBoolean( "bDigitaLargadaCent",                   jsonObject, false  );

        // Key suffix _R2.
        bLogTNav                  =  JsonUtil.BuscaBoolean( "bLogTNav_R2",                          jsonObject, false  );

        //=========================================================================================================================================
        opTelaOrientacao               =  EnumTelaOrientacao.fromIdx( JsonUtil.BuscaInt( "opTelaOrientacao_Idx",     jsonObject, EnumTelaOrientacao.opOriOrientacaoUser.getIdx() ) );

        // Default CTE_SOFT_MENU_CIMA_ESQx.
        opSoftMenuPosicao              =  EnumSoftMenuPosicao.fromIdx( JsonUtil.BuscaInt("opSoftMenuPosicao_Idx",     jsonObject, EnumSoftMenuPosicao.CTE_SOFT_MENU_CIMA_ESQx.getIdx() ) );


        //=========================================================================================================================================
        opTipoRefReceptiva              = EnumTipoRefReceptiva.fromIdx( JsonUtil.BuscaInt("opTipoRefReceptiva_Idx_R2",   jsonObject, EnumTipoRefReceptiva.CTE_RECEPTIVA_SE_TEM_CONF_NAO_VALEx.getIdx() ) );


        //=========================================================================================================================================
        opKmIdealFormat        = EnumKmFormat.fromInt( JsonUtil.BuscaInt("opKmIdealFormat_Idx",   jsonObject, EnumKmFormat.op2Casas_10m.getIdx() ) );
        // The vehicle and ideal km formats default to op2Casas_10m in every flavor.
        opKmVeiculoFormat      = EnumKmFormat.fromInt( JsonUtil.BuscaInt("opKmVeiculoFormat_Idx", jsonObject, EnumKmFormat.op2Casas_10m.getIdx() ) );
        // EnumKmFormatComInteiro, default op2Casas_10m.
        opKmRegressivoFormat   = EnumKmFormatComInteiro.fromInt( JsonUtil.BuscaInt("opKmRegressivoFormat_Idx",  jsonObject, EnumKmFormatComInteiro.op2Casas_10m.getIdx() ) );
        // The same key in both branches; only the default changes: op2Casas_10m outside the
        // organizer, op3Casa_1m in it.
        opKmGPSFormat          = EnumKmFormat.fromInt( FlavorUtils.isSoft_NOT_Organizador() ? JsonUtil.BuscaInt("opKmGPSFormat_Idx", jsonObject, EnumKmFormat.op2Casas_10m.getIdx() ) : JsonUtil.BuscaInt("opKmGPSFormat_Idx", jsonObject, EnumKmFormat.op3Casa_1m.getIdx() ) );

        //=========================================================================================================================================
        opOpcoesTecladoLap = EnumOpcoesLayoutTeclado.fromInt( JsonUtil.BuscaInt("opOpcoesTecladoLap_Idx",   jsonObject, EnumOpcoesLayoutTeclado.CTE_TEC_A_SIMPLESREDUZIDO_B_NUMGDE.getIdx() ) );
        // Layout do teclado fixo, independente do valor lido
        opOpcoesTecladoLap = EnumOpcoesLayoutTeclado.CTE_TEC_A_SIMPLESREDUZIDO_B_NUMGDE;


        //=========================================================================================================================================
        opTNavUnidade = EnumTNavUnidade.fromInt( JsonUtil.BuscaInt("opTNavUnidade_Idx",  jsonObject, EnumTNavUnidade.CTE_TNAV_SEGUNDO.getIdx() ) );

        // Default false.
        bHoraOficialCapturaCentesimo = JsonUtil.BuscaBoolean( "bHoraOficialCapturaCentesimo",   jsonObject,  false);

        // Default CTE_CLOCK_PASSO_5_CENT.
        opPassoIncDecRelogio   = EnumPassoIncDecRelogio.fromIdx( JsonUtil.BuscaInt("opPassoIncDecRelogio_Idx",  jsonObject, EnumPassoIncDecRelogio.CTE_CLOCK_PASSO_5_CENT.getIdx() ) );


        //=========================================================================================================================================
        opTNavFormatacao   = EnumTNavFormatacao.fromIdx( JsonUtil.BuscaInt("opTNavFormatacao_Idx",  jsonObject, EnumTNavFormatacao.CTE_TNAV_FORMATACAO_OTIMIZADA.getIdx() ) );

        // Default opBeep_BeepCaracteristico.
        opTipoAlertaAdianAtras  = EnumTipoAlertaAdianAtras.fromIdx( JsonUtil.BuscaInt("opTipoAlertaAdianAtras_Idx",  jsonObject, EnumTipoAlertaAdianAtras.opBeep_BeepCaracteristico.getIdx() ) );

        //=========================================================================================================================================
        RegLimitesCorTNav.iIniAdianDecimo  =  JsonUtil.BuscaInt(  "iIniAdianDecimoCorTNav",jsonObject, 30 );
        // Only the two start limits of the colour set are read, default 30 each.
        RegLimitesCorTNav.iIniAtrasDecimo  =  JsonUtil.BuscaInt(  "iIniAtrasDecimoCorTNav",jsonObject, 30 );

        // Bar limits: start 30 and end 100 for both directions.
        RegLimitesBarraTNav.iIniAdianDecimo =  JsonUtil.BuscaInt(  "iIniAdianDecimoTNavBarra",jsonObject, 30 );
        RegLimitesBarraTNav.iIniAtrasDecimo =  JsonUtil.BuscaInt(  "iIniAtrasDecimoTNavBarra",jsonObject, 30 );

        RegLimitesBarraTNav.iFimAdianDecimo =  JsonUtil.BuscaInt(  "iFimAdianDecimoTNavBarra",jsonObject, 100 );
        RegLimitesBarraTNav.iFimAtrasDecimo =  JsonUtil.BuscaInt(  "iFimAtrasDecimoTNavBarra",jsonObject, 100 );

        // Default 3.
        iToleranciaBarraDecimo              = JsonUtil.BuscaInt(  "iToleranciaBarraDecimo",   jsonObject, 3   );


        // Beep limits use unsuffixed keys, the same ones the Map loader reads: start 30, end 100.
        RegLimitesBipe.iIniAdianDecimo  =  JsonUtil.BuscaInt(  "iIniAdianDecimo",jsonObject, 30 );
        RegLimitesBipe.iIniAtrasDecimo  =  JsonUtil.BuscaInt(  "iIniAtrasDecimo",jsonObject, 30 );
        RegLimitesBipe.iFimAdianDecimo  =  JsonUtil.BuscaInt(  "iFimAdianDecimo",jsonObject, 100 );
        RegLimitesBipe.iFimAtrasDecimo  =  JsonUtil.BuscaInt(  "iFimAtrasDecimo",jsonObject, 100 );


        //=========================================================================================================================================
        // Formatos de crono e relogio fixos em segundos, nao sao lidos do JSON
        opCronoFormat                  = EnumTempoFormat.opSEGUNDO;

        opRelogioFormat                = EnumTempoFormat.opSEGUNDO;

        // Read from storage, unlike the crono and clock formats; default opSEGUNDO.
        opHoraIdealFormat           = EnumTempoFormat.fromInt( JsonUtil.BuscaInt( "opHoraIdealFormat_Idx",           jsonObject, EnumTempoFormat.opSEGUNDO.getIdx() ));


        //-----------------------
        opOrigemRelogio      = EnumOrigemRelogio.fromInt( JsonUtil.BuscaInt("opOrigemRelogio_Idx",  jsonObject, EnumOrigemRelogio.CTE_CLK_ORIGEM_INTERNO_DROIDxx.getIdx() ) );

        // Origem do GPS so eh lida do JSON no RCC NanoBox e no Organizador; nos demais eh sempre o GPS interno
        if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() || FlavorUtils.isSoftOrganizadorx() )
            opOrigemDadosGPS          = EnumOrigemDadosGPS.fromInt( JsonUtil.BuscaInt("opOrigemDadosGPS_Idx",  jsonObject, EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_GPS_INTERNO.getIdx() ) );
        else
            opOrigemDadosGPS          = EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_GPS_INTERNO;


        // Kernel and data origin are tag-encoded with fromTag and getiTag. Defaults:
        // CTE_KERNEL_NAVEGADOR_ROADBOOK and CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx.
        opCfg_KernelEqto      = EnumCfg_KernelEqto.fromTag( JsonUtil.BuscaInt("opCfg_KernelEqto_Idx",  jsonObject, EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_ROADBOOK.getiTag() ) );

        opCfg_OrigemDados      = EnumCfg_OrigemDados.fromTag( JsonUtil.BuscaInt("opCfg_OrigemDados_Idx",  jsonObject, EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx.getiTag() ) );

        // Assigned directly, so the copy into the previous source that setOpOrigemHodom makes does
        // not happen; the previous source is read separately next. Both use getiTagSeco and
        // fromTag with the Android GPS antenna as default.
        opOrigemHodomx  = EnumOrigemHodom.fromTag( JsonUtil.BuscaInt("opOrigemHodom_Idx",  jsonObject, EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID.getiTagSeco() ) );

        opOrigemHodomAntesSimulador  = EnumOrigemHodom.fromTag( JsonUtil.BuscaInt("opOrigemHodomAntesSimulador_Idx",  jsonObject, EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID.getiTagSeco() ) );

        // Default opReglarg_10_5_3_1min_30Seg.
        opRegressivoLargada      = EnumRegressivoLargada.fromIdx( JsonUtil.BuscaInt("opRegressivoLargada_Idx",  jsonObject, EnumRegressivoLargada.opReglarg_10_5_3_1min_30Seg.getIdx() ) );


        //=========================================================================================================================================
        opDigitarKmCasas       = EnumDigitarKmCasas.fromInt(       FlavorUtils.isSoft_NOT_Organizador() ? JsonUtil.BuscaInt("opDigitarKmCasas_Idx",  jsonObject, EnumDigitarKmCasas.DigitarKms_10m.getIdx() ) :JsonUtil.BuscaInt("opDigitarKmCasas_Idx",  jsonObject, EnumDigitarKmCasas.DigitarKms_1m.getIdx() ));
        // One key with a flavor-dependent default: BotIncDec_10m outside the organizer,
        // BotIncDec_1m in it.
        opBotoeiraIncDec       = EnumBotoeiraIncDec.fromInt( FlavorUtils.isSoft_NOT_Organizador() ? JsonUtil.BuscaInt("opBotoeiraIncDec_Idx",  jsonObject, EnumBotoeiraIncDec.BotIncDec_10m.getIdx() ) : JsonUtil.BuscaInt("opBotoeiraIncDec_Idx",  jsonObject, EnumBotoeiraIncDec.BotIncDec_1m.getIdx() ) );


        //=========================================================================================================================================
        opRegFimTrc_TipoAviso              =  EnumRegFimTrcTipoAviso.fromIdx( JsonUtil.BuscaInt("opRegFimTrc_TipoAviso_Idx",    jsonObject, EnumRegFimTrcTipoAviso.opRegFimTrc_Voz.getIdx() ) );
        // Default opFimTrcCont_5_4_3_2_1.
        opRegFimTrc_Contagem               =  EnumFimTrcContagem.fromIdx( JsonUtil.BuscaInt("opRegFimTrc_Contagem_Idx",    jsonObject, EnumFimTrcContagem.opFimTrcCont_5_4_3_2_1.getIdx() ) );
        // Default opRegQualTrc_TodosTrc.
        opContaRegQualTrc                  =  EnumContaRegQualTrc.fromIdx( JsonUtil.BuscaInt("opContaRegQualTrc_Idx",    jsonObject, EnumContaRegQualTrc.opRegQualTrc_TodosTrc.getIdx() ) );

        // Antecipado defaults: type Aviso_NaoAvisar, format opMsg_COMPLETA.
        opAvisoAntecipado              =  EnumAvisoAntecipado.fromIdx( JsonUtil.BuscaInt("opAvisoAntecipado_Idx",    jsonObject, EnumAvisoAntecipado.Aviso_NaoAvisar.getIdx() ) );
        opAvisoCompactAntecipado       =  EnumAvisoCompact.fromIdx( JsonUtil.BuscaInt("opAvisoCompactAntecipado_Idx",    jsonObject, EnumAvisoCompact.opMsg_COMPLETA.getIdx() ) );

        // PMM defaults: type Aviso_Voz, format opMsg_CURTA.
        opAvisoPMM                     =  EnumAvisoPMM.fromIdx( JsonUtil.BuscaInt("opAvisoPMM_Idx",    jsonObject, EnumAvisoPMM.Aviso_Voz.getIdx() ) );
        opAvisoCompactNoPMM            =  EnumAvisoCompact.fromIdx( JsonUtil.BuscaInt("opAvisoCompactNoPMM_Idx",    jsonObject, EnumAvisoCompact.opMsg_CURTA.getIdx() ) );


        //=========================================================================================================================================
        opSetaDeslizante              =  EnumSetaDeslizante.fromInt( JsonUtil.BuscaInt("opSetaDeslizante_Idx",    jsonObject, EnumSetaDeslizante.Aviso_15seg.getIdx() ) );
        // Seta deslizante fica sempre desligada, independente do valor lido
        opSetaDeslizante              =  EnumSetaDeslizante.Aviso_NaoAvisar;



        //=========================================================================================================================================
        opTipoAvisoKm              =  EnumTipoAvisoKm.fromInt( JsonUtil.BuscaInt("opTipoAvisoKm_Idx",    jsonObject, EnumTipoAvisoKm.TipoAvisoKm_BipeeVoz.getIdx() ) );
        // Default PassoKm_50m; the type above defaults to TipoAvisoKm_BipeeVoz.
        opPassoKm              =   EnumPassoKm.fromInt( JsonUtil.BuscaInt("opPassoKm_Idx",    jsonObject, EnumPassoKm.PassoKm_50m.getIdx() ) );


        //=========================================================================================================================================
        // O valor lido eh descartado: o modo simulador sempre inicia desligado
        JsonUtil.BuscaBoolean("bModoSimulador",       jsonObject, false);
        bModoSimulador = false;


        // Default false.
        bTeclaAtalhoTrecho                           =  JsonUtil.BuscaBoolean("bTeclaAtalhoTrecho",          jsonObject, false);

        // The message flags below all default to true, so a missing key shows the message.
        bMostrarMsgHodomNavegPiloto                  =  JsonUtil.BuscaBoolean("bMostrarMsgHodomNavegPiloto",            jsonObject, true);

        bMostrarMsgDicaLargada                       =  JsonUtil.BuscaBoolean("bMostrarMsgDicaLargada",            jsonObject, true);
        bMostrarMsgDicaLogTNavDisable                =  JsonUtil.BuscaBoolean("bMostrarMsgDicaLogTNavDisable",            jsonObject, true);
        bMostrarMsgDicaDigitarHoraRelogio            =  JsonUtil.BuscaBoolean("bMostrarMsgDicaDigitarHoraRelogio",            jsonObject, true);
        bMostrarMsgDicaDigitarHoraLargada            =  JsonUtil.BuscaBoolean("bMostrarMsgDicaDigitarHoraLargada",            jsonObject, true);

        bMostrarMsgAcessarOutrasPastas               =  JsonUtil.BuscaBoolean("bMostrarMsgAcessarOutrasPastas",            jsonObject, true);
        bMostrarMsgNavecaoDecimo                     =  JsonUtil.BuscaBoolean("bMostrarMsgNavecaoDecimo",           jsonObject, true);

        bMostrarMsgAdaptadorBotoeira                 =  JsonUtil.BuscaBoolean("bMostrarMsgAdaptadorBotoeira",            jsonObject, true);

        // Key suffix R2.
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

        // Default true.
        bSensorTresPontoHum                          =  JsonUtil.BuscaBoolean("bSensorTresPontoHum",            jsonObject, true);

        // Nao persistida, apenas runtime
        bNavegacaoCanceladaPeloUserx       = false ;

        // The vehicle factor is read from dAferCAL; both factors default to 1.
        dAferCALKmVeiculo                    =  JsonUtil.BuscaDouble("dAferCAL",     jsonObject,  (double) 1 );
        dAferCALGPS                          =  JsonUtil.BuscaDouble("dAferCALGPS",     jsonObject, (double) 1 );

        // Sensor A's W value uses the key iWSensorBlue, default 10000; sensor B uses
        // iW_B_SensorBlue, default 5000.
        RegAferDoisSns.setiW_A_SensorBlue(  JsonUtil.BuscaInt("iWSensorBlue",                 jsonObject, 10000 ));

        RegAferDoisSns.setiW_B_SensorBlue(  JsonUtil.BuscaInt(  "iW_B_SensorBlue",                 jsonObject, 5000 ));
        // The divisor is not read back: each load sets CTE_DIVISOR_OFF_1, even though the writer
        // saves opSnsADivisor_Idx.
        RegAferDoisSns.setOpSnsADivisor(          EnumSnsADivisor.CTE_DIVISOR_OFF_1);

        dVelAbaixoDeIndicaParouMetroSegundo   = JsonUtil.BuscaDouble(  "dVelAbaixoDeIndicaParouMetroSegundo",          jsonObject, 0.4444444562182018 );
        // Default 6.
        iGPSAfastamento                       = JsonUtil.BuscaInt(      "iGPSAfastamento",                               jsonObject, 6 );
        dVelAcimaDeIndicaAndouMetroSegundo    = JsonUtil.BuscaDouble(  "dVelAcimaDeIndicaAndouMetroSegundo",           jsonObject, 1.3333333686546052 );
        // Both GPS alarm flags default to true.
        bGPSAlarmeFalha_Som =    JsonUtil.BuscaBoolean("bGPSAlarmeFalha_Som",  jsonObject, true );
        bGPSAlarmeFalha_Verbose =JsonUtil.BuscaBoolean("bGPSAlarmeFalha_Verbose",  jsonObject, true );

        // Light colours: 0xFFffFFFF for ideal km, GPS km, crono and clock, 0xFFffFF00 for vehicle
        // km, colour ids for the three velocity colours.
        iCorKmIdeal_CorClara   = JsonUtil.BuscaInt( "iCorKmIdeal_CorClara",    jsonObject, 0xFFffFFFF );
        iCorKmVeiculo_CorClara = JsonUtil.BuscaInt( "iCorKmVeiculo_CorClara",  jsonObject, 0xFFffFF00 );
        iCorKmGPS_CorClara     = JsonUtil.BuscaInt( "iCorKmGPS_CorClara",      jsonObject, 0xFFffFFFF );
        iCorCrono_CorClara     = JsonUtil.BuscaInt( "iCorCrono_CorClara",      jsonObject, 0xFFffFFFF );
        // The field ends in x, the key does not.
        iCorRelogio_CorClarax  = JsonUtil.BuscaInt( "iCorRelogio_CorClara",    jsonObject, 0xFFffFFFF );
        iCorVelInst_CorClara   = JsonUtil.BuscaInt( "iCorVelInst_CorClara",      jsonObject, resources.getColor( R.color.verde_claro            ));
        iCorVelTrcProx_CorClara= JsonUtil.BuscaInt( "iCorVelTrcProx_CorClara",   jsonObject, resources.getColor( R.color.laranja_claro      ));
        iCorVelTrcAtual_CorClara = JsonUtil.BuscaInt( "iCorVelTrcAtual_CorClara", jsonObject, resources.getColor( R.color.azul_claro           ));

        // Dark colours: 0xFF000000 for the km, crono and clock colours, colour ids for the
        // velocity ones, whose keys carry an R2 suffix.
        iCorKmIdeal_CorEscura   = JsonUtil.BuscaInt( "iCorKmIdeal_CorEscura",    jsonObject, 0xFF000000 );
        iCorKmVeiculo_CorEscura = JsonUtil.BuscaInt( "iCorKmVeiculo_CorEscura",  jsonObject, 0xFF000000 );
        iCorKmGPS_CorEscura     = JsonUtil.BuscaInt( "iCorKmGPS_CorEscura",      jsonObject, 0xFF000000 );
        iCorCrono_CorEscura     = JsonUtil.BuscaInt( "iCorCrono_CorEscura",      jsonObject, 0xFF000000 );
        iCorRelogio_CorEscurax  = JsonUtil.BuscaInt( "iCorRelogio_CorEscura",    jsonObject, 0xFF000000 );
        iCorVelInst_CorEscura     = JsonUtil.BuscaInt( "iCorVelInst_CorEscuraR2", jsonObject, resources.getColor( R.color.verde_escuro            ));
        iCorVelTrcProx_CorEscura  = JsonUtil.BuscaInt( "iCorVelTrcProx_CorEscuraR2",  jsonObject, resources.getColor( R.color.vermelho_escuro      ));
        iCorVelTrcAtual_CorEscura = JsonUtil.BuscaInt( "iCorVelTrcAtual_CorEscuraR2", jsonObject, resources.getColor( R.color.azul_bem_escuro           ));


        // Next-reference km colours default to 0xFFffFFFF and 0xFF000000.
        iCorKmRegressivo_ProxRef_CorClara   = JsonUtil.BuscaInt( "iCorKmRegressivo_ProxRef_CorClara", jsonObject, 0xFFffFFFF );
        iCorKmRegressivo_ProxRef_CorEscura  = JsonUtil.BuscaInt( "iCorKmRegressivo_ProxRef_CorEscura",jsonObject, 0xFF000000 );


        // All three fonts default to opFontPadraoAndroid here, while the Map loader defaults to
        // opFontLed7Seg.
        opFontKmIdeal                           = EnumFont.fromInt(      JsonUtil.BuscaInt("opFontKmIdeal_Idx",   jsonObject, EnumFont.opFontPadraoAndroid.getIdx() ) );
        opFontKmVeiculo                         = EnumFont.fromInt(      JsonUtil.BuscaInt("opFontKmVeiculo_Idx",  jsonObject, EnumFont.opFontPadraoAndroid.getIdx() ) );
        opFontKmGPS                             = EnumFont.fromInt(      JsonUtil.BuscaInt("opFontKmGPS_Idx",    jsonObject, EnumFont.opFontPadraoAndroid.getIdx() ) );

        // Default 0; getiCalMiliSegPorHora returns 0 in the Trux-only flavor whatever is loaded.
        iCalMiliSegPorHora                   =  JsonUtil.BuscaInt("iCalMiliSegPorHora",     jsonObject, 0 );
        // Default 0, read as a long.
        lMiliCalendarOffSetCalClock          =  JsonUtil.BuscaLong("lMiliCalendarOffSetCalClock",     jsonObject, (long) 0 );
    }

  /**
   * Transforma em JSON a configuração completa desta classe, incluindo RegCfgMenus
   *
   */
  public JSONObject PreferencesParaJSon_R3(){
    // Builds a new flat JSONObject on each call and reads the fields directly, so the flavor
    // overrides in the getters never reach storage. Each enum dereferenced with getIdx,
    // getiFuncaoID, getiTag or getTag must be non-null; the JSON loader assigns all of them, so
    // load first.
    JSONObject var = new JSONObject();

    // Key strings must match those in JsonConfigParaPreferences_Rev3 exactly, suffixes included,
    // or the value falls back to its default on the next load.
    JsonUtil.PutBoolean(var, "bConfEmCm", bConfEmCm);
    JsonUtil.PutBoolean(var, "bMostraRefID", bMostraRefID);
    // R3 key, as in the loader.
    JsonUtil.PutBoolean(var, "bSelfRallyRastreamentoR3", bSelfRallyRastreamento);


    JsonUtil.PutInt(var, "iAlturaDashBoard_x10_MM", iAlturaDashBoard_x10_MM);
    JsonUtil.PutInt(var, "iColorGrupoA", iColorGrupoA);
    JsonUtil.PutInt(var, "iColorGrupoB", iColorGrupoB);
    JsonUtil.PutInt(var, "iColorGrupoC", iColorGrupoC);
    JsonUtil.PutBoolean(var, "bGrupoA_Ocultavel", bGrupoA_Ocultavel);
    JsonUtil.PutBoolean(var, "bGrupoB_Ocultavel", bGrupoB_Ocultavel);
    JsonUtil.PutBoolean(var, "bGrupoC_Ocultavel", bGrupoC_Ocultavel);
    // Saved as held; the loader's default for a missing key is true.
    JsonUtil.PutBoolean(var, "bRoadBookAvancoAutomatico", bRoadBookAvancoAutomatico);
    JsonUtil.PutBoolean(var, "bZoomVelZonaRadar", bZoomVelZonaRadar);
    JsonUtil.PutBoolean(var, "bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA", bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA);
    JsonUtil.PutBoolean(var, "bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA", bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA);
    JsonUtil.PutBoolean(var, "bTemCorESetaParcialBaixaRccEstiloFia", this.bTemCorESetaParcialBaixaRccEstiloFia);
    JsonUtil.PutBoolean(var, "bTemCorESetaParcialBaixaNosValoresDaFia400MERosa", this.bTemCorESetaParcialBaixaNosValoresDaFia400MERosa);
    JsonUtil.PutBoolean(var, "bTemSetaParaParcialBaixa", bTemSetaParaParcialBaixa);
    // The fundo key has _R2 and the seta key has none, matching the loader.
    JsonUtil.PutInt(var, "iCorParaParcialBaixa_Fundo_R2", iCorParaParcialBaixa_Fundo);
    JsonUtil.PutInt(var, "iCorParaParcialBaixa_Seta", iCorParaParcialBaixa_Seta);
    JsonUtil.PutInt(var, "iDistanciaParcialSetadaPeloUser", iDistanciaParcialSetadaPeloUser);

    // R2 key.
    JsonUtil.PutBoolean(var, "bUser_Raster_VerboseR2", bUser_Raster_Verbose);
    // R8 key.
    JsonUtil.PutBoolean(var, "bMostrarBotaoHelp_R8", bMostrarBotaoHelp);
    JsonUtil.PutBoolean(var, "bMostraDialogErrosConferencia", bMostraDialogErrosConferencia);


    JsonUtil.PutBoolean(var, "bNumRefGrandeSeNaoTemTulipa", bNumRefGrandeSeNaoTemTulipa);
    JsonUtil.PutBoolean(var, "bMostraRefLatLon", bMostraRefLatLon);


    JsonUtil.PutBoolean(var, "bReceptivaBeep", bReceptivaBeep);

    // Voice flags are saved under their field names, eight per group.
    JsonUtil.PutBoolean(var, "bVoz_Km_010_Dist", this.bVoz_Km_010_Dist);
    JsonUtil.PutBoolean(var, "bVoz_Km_020_Dist", this.bVoz_Km_020_Dist);
    JsonUtil.PutBoolean(var, "bVoz_Km_030_Dist", this.bVoz_Km_030_Dist);
    JsonUtil.PutBoolean(var, "bVoz_Km_050_Dist", this.bVoz_Km_050_Dist);
    JsonUtil.PutBoolean(var, "bVoz_Km_100_Dist", this.bVoz_Km_100_Dist);
    JsonUtil.PutBoolean(var, "bVoz_Km_200_Dist", this.bVoz_Km_200_Dist);
    JsonUtil.PutBoolean(var, "bVoz_Km_300_Dist", this.bVoz_Km_300_Dist);
    JsonUtil.PutBoolean(var, "bVoz_Km_500_Dist", this.bVoz_Km_500_Dist);

    JsonUtil.PutBoolean(var, "bVoz_Km_010_Msg", this.bVoz_Km_010_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Km_020_Msg", this.bVoz_Km_020_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Km_030_Msg", this.bVoz_Km_030_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Km_050_Msg", this.bVoz_Km_050_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Km_100_Msg", this.bVoz_Km_100_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Km_200_Msg", this.bVoz_Km_200_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Km_300_Msg", this.bVoz_Km_300_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Km_500_Msg", this.bVoz_Km_500_Msg);

    JsonUtil.PutBoolean(var, "bVoz_Km_010_Afer", this.bVoz_Km_010_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Km_020_Afer", this.bVoz_Km_020_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Km_030_Afer", this.bVoz_Km_030_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Km_050_Afer", this.bVoz_Km_050_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Km_100_Afer", this.bVoz_Km_100_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Km_200_Afer", this.bVoz_Km_200_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Km_300_Afer", this.bVoz_Km_300_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Km_500_Afer", this.bVoz_Km_500_Afer);

    JsonUtil.PutBoolean(var, "bVoz_Tempo_010_Tempo", this.bVoz_Tempo_010_Tempo);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_020_Tempo", this.bVoz_Tempo_020_Tempo);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_030_Tempo", this.bVoz_Tempo_030_Tempo);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_050_Tempo", this.bVoz_Tempo_050_Tempo);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_100_Tempo", this.bVoz_Tempo_100_Tempo);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_200_Tempo", this.bVoz_Tempo_200_Tempo);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_300_Tempo", this.bVoz_Tempo_300_Tempo);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_20seg_Tempo", this.bVoz_Tempo_20seg_Tempo);

    JsonUtil.PutBoolean(var, "bVoz_Tempo_010_Msg", this.bVoz_Tempo_010_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_020_Msg", this.bVoz_Tempo_020_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_030_Msg", this.bVoz_Tempo_030_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_050_Msg", this.bVoz_Tempo_050_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_100_Msg", this.bVoz_Tempo_100_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_200_Msg", this.bVoz_Tempo_200_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_300_Msg", this.bVoz_Tempo_300_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_20seg_Msg", this.bVoz_Tempo_20seg_Msg);

    JsonUtil.PutBoolean(var, "bVoz_Tempo_010_Afer", this.bVoz_Tempo_010_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_020_Afer", this.bVoz_Tempo_020_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_030_Afer", this.bVoz_Tempo_030_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_050_Afer", this.bVoz_Tempo_050_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_100_Afer", this.bVoz_Tempo_100_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_200_Afer", this.bVoz_Tempo_200_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_300_Afer", this.bVoz_Tempo_300_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_20seg_Afer", this.bVoz_Tempo_20seg_Afer);


    // R2 key for the factory debug flag.
    JsonUtil.PutBoolean(var, "bDebugDeFabricaR2", bDebugDeFabrica);
    JsonUtil.PutBoolean(var, "bDebugAlarmes", bDebugAlarmes);
    JsonUtil.PutBoolean(var, "bJahCriouArquivoAmostraR2", bJahCriouArquivoAmostraR2);
    // R2 key.
    JsonUtil.PutBoolean(var, "bMostraLegendaR2", bMostraLegenda);
    JsonUtil.PutBoolean(var, "bMostraMenuTitulo", bMostraMenuTitulo);



    // Saved with whatever folder it holds; the next JSON load moves it under the roadbook root
    // again.
    JsonUtil.PutString(var, "ultimoArquivoAberto", ultimoArquivoAberto);
    // The competitor screen name goes under strNomeArqCfgTela_NavegadorComRB, the loader's key for
    // it. Screen names are saved without folder correction.
    JsonUtil.PutString(var, "strNomeArqCfgTela_NavegadorComRB", strNomeArqCfgTelaCompetidor);
    JsonUtil.PutString(var, "strNomeArqCfgTela_Org_Levantamento", strNomeArqCfgTela_Org_Levantamento);
    JsonUtil.PutString(var, "strNomeArqCfgTela_Org_Conferencia", strNomeArqCfgTela_Org_Conferencia);

    // Roadbook names saved as held.
    JsonUtil.PutString(var, "strNomeArquivoRBL", strNomeArquivoRBL);
    JsonUtil.PutString(var, "strNomeArquivoRBC", strNomeArquivoRBC);


    JsonUtil.PutInt(var, "iVolumePerc_0_100_VozFixa", iVolumePerc_0_100_VozFixa);
    JsonUtil.PutInt(var, "iVolumePerc_0_100_BeepAlarme", iVolumePerc_0_100_BeepAlarme);
    JsonUtil.PutInt(var, "iVolumePerc_0_100_VozGravada", iVolumePerc_0_100_VozGravada);
    // R2 key.
    JsonUtil.PutInt(var, "iUltimaVersaoAbertaR2", iUltimaVersaoAberta);

    JsonUtil.PutInt(var, "iSavedHD_VersaoMinimaFromServerNavTotemRCC", iSavedHD_VersaoMinimaFromServerNavTotemRCC);
    JsonUtil.PutInt(var, "iSavedHD_VersaoMinimaFromServerFullRally", iSavedHD_VersaoMinimaFromServerFullRally);
    JsonUtil.PutInt(var, "iSavedHD_VersaoMinimaFromServerNavTotemRegularidade", iSavedHD_VersaoMinimaFromServerNavTotemRegularidade);



    // Index-encoded enums; the loader decodes each getIdx with fromIdx or fromInt.
    JsonUtil.PutInt(var, "opCorQuaisRefsCorMarcada_Idx", opCorQuaisRefsCorMarcada.getIdx());
    JsonUtil.PutInt(var, "opCorMarcadaOnde_Idx", opCorMarcadaOnde.getIdx());

    JsonUtil.PutInt(var, "opMarkRefCurta_Idx", opMarkRefCurta.getIdx());
    JsonUtil.PutInt(var, "iCorMarkRefCurta_Borda", iCorMarkRefCurta_Borda);
    JsonUtil.PutInt(var, "iCorMarkDireita", iCorMarkDireita);
    JsonUtil.PutInt(var, "iCorMarkAtencao", iCorMarkAtencao);
    JsonUtil.PutInt(var, "iCorMarkEmFrente", iCorMarkEmFrente);
    JsonUtil.PutInt(var, "iCorMarkEsquerda", iCorMarkEsquerda);
    JsonUtil.PutInt(var, "iCorMarkPerigo", iCorMarkPerigo);
    JsonUtil.PutInt(var, "iCorMarkVozGravada", iCorMarkVozGravada);
    JsonUtil.PutInt(var, "iCorMarkRefCurta_Fundo", iCorMarkRefCurta_Fundo);
    JsonUtil.PutInt(var, "iMarkRefCurtaKm", iMarkRefCurtaKm);

    JsonUtil.PutInt(var, "iCorDetetorRefs", iCorDetetorRefs);
    JsonUtil.PutInt(var, "iCfgDetetorRefsMetros", iCfgDetetorRefsMetros);

    JsonUtil.PutInt(var, "iCorMarkAutoDL", iCorMarkAutoDL);
    // iCorMarkAutoNT goes under iCorMarkNeutro, the key the loader reads for it and then reuses as
    // the trecho-afer default.
    JsonUtil.PutInt(var, "iCorMarkNeutro", iCorMarkAutoNT);
    JsonUtil.PutInt(var, "iCorMarkAutoTrechoAfer", iCorMarkAutoTrechoAfer);
    JsonUtil.PutInt(var, "iCorMarkAutoZonaDeRadarInicio", iCorMarkAutoZonaDeRadarInicio);
    JsonUtil.PutInt(var, "iCorMarkAutoRefAfer", iCorMarkAutoRefAfer);

    JsonUtil.PutInt(var, "opMarkAutoRefAfer_Idx", opMarkAutoRefAfer.getIdx());

    // R2 key.
    JsonUtil.PutInt(var, "iDistaEntreGruposBaixoKm_x10_MM_R2", iDistaEntreGruposBaixoKm_x10_MM);
    JsonUtil.PutInt(var, "iCorPMM", iCorPMM);
    JsonUtil.PutInt(var, "opMarkAutoDL_Idx", opMarkAutoDL.getIdx());
    JsonUtil.PutInt(var, "opMarkAutoNT_Idx", opMarkAutoNT.getIdx());
    JsonUtil.PutInt(var, "opMarkAutoInicioRadar_Idx", opMarkAutoInicioRadar.getIdx());
    JsonUtil.PutInt(var, "opMarkAutoTrechoAfer_Idx", opMarkAutoTrechoAfer.getIdx());

    JsonUtil.PutInt(var, "opTipoMoveConferencia_Idx", opTipoMoveConferencia.getIdx());


    JsonUtil.PutInt(var, "iCorRoadBookMoldura", iCorRoadBookMoldura);
    // Index, read back through EnumMolduraEspessura.fromIdx.
    JsonUtil.PutInt(var, "opMolduraEspessura_Idx", opMolduraEspessura.getIdx());

    // Organizer functions by function ID; the tulip click key ends in IdxR2 with no underscore,
    // matching the loader.
    JsonUtil.PutInt(var, "opFuncaoOrgTulipaClick_IdxR2", opFuncaoOrgTulipaClick.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgTulipaLong_Idx", opFuncaoOrgTulipaLong.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgMenuPopupRefLong_Idx", opFuncaoOrgMenuPopupRefLong.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgEsqCimaCurecaClick_Idx", opFuncaoOrgEsqCimaCurecaClick.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgEsqBaixoVelClick_Idx", opFuncaoOrgEsqBaixoVelClick.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgDirCimaObsClick_Idx", opFuncaoOrgDirCimaObsClick.getiFuncaoID());
    JsonUtil.PutInt(var, "opOrgPmmMaisQualVel_Idx", opOrgPmmMaisQualVel.getIdx());

    JsonUtil.PutInt(var, "opFuncaoOrgDirCimaObsLong_Idx", opFuncaoOrgDirCimaObsLong.getiFuncaoID());

    // _R3 keys, as in the loader.
    JsonUtil.PutInt(var, "opFuncaoOrgHodomConfClick_Idx_R3", opFuncaoOrgHodomConfClick.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgHodomConfLong_Idx_R3", opFuncaoOrgHodomConfLong.getiFuncaoID());

    JsonUtil.PutInt(var, "opFuncaoOrgErroConfClick_Idx_R3", opFuncaoOrgErroConfClick.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgErroConfLong_Idx_R3", opFuncaoOrgErroConfLong.getiFuncaoID());

    JsonUtil.PutInt(var, "opFuncaoOrgEsqBaixoVelLong_Idx", opFuncaoOrgEsqBaixoVelLong.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgEsqCimaCurecaLong_Idx", opFuncaoOrgEsqCimaCurecaLong.getiFuncaoID());
    // Index-encoded.
    JsonUtil.PutInt(var, "opCapturaMaozinhaClickOuLong_Idx", opCapturaMaozinhaClickOuLong.getIdx());


    JsonUtil.PutBoolean(var, "bSequenciaTelaAutoOrganizadorAtivada", bSequenciaTelaAutoOrganizadorAtivada);

    // Function IDs under the R3 step keys.
    JsonUtil.PutInt(var, "opTelaPasso_R3_01_Idx", opTelaPasso01.getiFuncaoID());
    JsonUtil.PutInt(var, "opTelaPasso_R3_02_Idx", opTelaPasso02.getiFuncaoID());
    JsonUtil.PutInt(var, "opTelaPasso_R3_03_Idx", opTelaPasso03.getiFuncaoID());
    JsonUtil.PutInt(var, "opTelaPasso_R3_04_Idx", opTelaPasso04.getiFuncaoID());
    JsonUtil.PutInt(var, "opTelaPasso_R3_05_Idx", opTelaPasso05.getiFuncaoID());


    JsonUtil.PutInt(var, "opOrgMediaAnteriorSugerida_Idx", opOrgMediaAnteriorSugerida.getIdx());
    JsonUtil.PutInt(var, "opMarkToolsPosition_Idx", opMarkToolsPosition.getIdx());
    JsonUtil.PutInt(var, "opModoMarcacaoOpacidade_Idx", opModoMarcacaoOpacidade.getIdx());
    JsonUtil.PutInt(var, "iMarkIndLinhaAbaixoDoTopo", iMarkIndLinhaAbaixoDoTopo);
    // R2 key.
    JsonUtil.PutInt(var, "opMarkRBSize_Idx_R2", opMarkRBSize.getIdx());
    JsonUtil.PutBoolean(var, "bAplicaMarcacaoMoveAuto", bAplicaMarcacaoMoveAuto);
    JsonUtil.PutBoolean(var, "bMostraBotaoIsoladoSobeDesce", bMostraBotaoIsoladoSobeDesce);

    // Saved, but the JSON loader does not read this key; it sets the protection off instead.
    JsonUtil.PutInt(var, "opTipoProtecaoZeramento_Idx", opTipoProtecaoZeramento.getIdx());
    JsonUtil.PutInt(var, "iDistProtecaoZeramento", iDistProtecaoZeramento);
    JsonUtil.PutInt(var, "iFolgaObjReceptivoMetros", this.iFolgaObjReceptivoMetros);
    JsonUtil.PutInt(var, "opLinhaRefDaVez_Idx", opLinhaRefDaVez.getIdx());
    JsonUtil.PutInt(var, "opExitAutoEstouAqui_Idx", opExitAutoEstouAqui.getIdx());
    JsonUtil.PutInt(var, "opSentidoSeletorRef_Idx", opSentidoSeletorRef.getIdx());
    JsonUtil.PutInt(var, "opEstouAquiLongOuClick_Idx", opEstouAquiLongOuClick.getIdx());
    JsonUtil.PutInt(var, "iCorBordaFundoGeralEstouAqui", iCorBordaFundoGeralEstouAqui);
    JsonUtil.PutInt(var, "opEstouAquiTipoVisual_Idx", opEstouAquiTipoVisual.getIdx());
    JsonUtil.PutInt(var, "iCorFundoRefEstouAqui", iCorFundoRefEstouAqui);
    // _r2 key, lower case.
    JsonUtil.PutInt(var, "iCorBordaTulipaEstouAqui_r2", iCorBordaTulipaEstouAqui);
    JsonUtil.PutInt(var, "opPonteiroTipoVisual_Idx", opPonteiroTipoVisual.getIdx());
    JsonUtil.PutInt(var, "iCorFundoRefPonteiro", iCorFundoRefPonteiro);
    // _r2 key.
    JsonUtil.PutInt(var, "iCorBordaTulipaPonteiro_r2", iCorBordaTulipaPonteiro);
    JsonUtil.PutInt(var, "iCorRefPassada", iCorRefPassada);
    JsonUtil.PutInt(var, "iCorRefDaVez", iCorRefDaVez);
    JsonUtil.PutInt(var, "iCorRefReceptiva", iCorRefReceptiva);
    JsonUtil.PutInt(var, "iCorObjConferido", iCorObjConferido);
    JsonUtil.PutInt(var, "iCorQtdeColunaGridSigla", iCorQtdeColunaGridSigla);
    JsonUtil.PutInt(var, "iCorQtdeColunaGridTulipa", iCorQtdeColunaGridTulipa);
    JsonUtil.PutInt(var, "iCorPC", iCorPC);


    // R2 keys for all six zerado, atrasado and adiantado colours.
    JsonUtil.PutInt(var, "iCorZerado_CorEscuraR2", iCorZerado_CorEscura);
    JsonUtil.PutInt(var, "iCorAtrasado_CorEscuraR2", iCorAtrasado_CorEscura);
    JsonUtil.PutInt(var, "iCorAdiantado_CorEscuraR2", iCorAdiantado_CorEscura);


    // Each remote-control record is flattened into four keys, with strNome written as held.
    JsonUtil.PutBoolean(var, "RegHidCfg_BotMais_configurado", RegHidCfg_BotMais.bConfigurado);
    JsonUtil.PutInt(var, "RegHidCfg_BotMais_keyCode", RegHidCfg_BotMais.iKeyCode);
    JsonUtil.PutInt(var, "RegHidCfg_BotMais_scanCode", RegHidCfg_BotMais.iScanCode);
    JsonUtil.PutString(var, "RegHidCfg_BotMais_strNome", RegHidCfg_BotMais.strNome);

    JsonUtil.PutBoolean(var, "RegHidCfg_BotMenos_configurado", RegHidCfg_BotMenos.bConfigurado);
    JsonUtil.PutInt(var, "RegHidCfg_BotMenos_keyCode", RegHidCfg_BotMenos.iKeyCode);
    JsonUtil.PutInt(var, "RegHidCfg_BotMenos_scanCode", RegHidCfg_BotMenos.iScanCode);
    JsonUtil.PutString(var, "RegHidCfg_BotMenos_strNome", RegHidCfg_BotMenos.strNome);


    JsonUtil.PutBoolean(var, "RegHidCfg_BotAux_configurado", RegHidCfg_BotAux.bConfigurado);
    JsonUtil.PutInt(var, "RegHidCfg_BotAux_keyCode", RegHidCfg_BotAux.iKeyCode);
    JsonUtil.PutInt(var, "RegHidCfg_BotAux_scanCode", RegHidCfg_BotAux.iScanCode);
    JsonUtil.PutString(var, "RegHidCfg_BotAux_strNome", RegHidCfg_BotAux.strNome);

    JsonUtil.PutBoolean(var, "RegHidCfg_BotAux2_configurado", RegHidCfg_BotAux2.bConfigurado);
    JsonUtil.PutInt(var, "RegHidCfg_BotAux2_keyCode", RegHidCfg_BotAux2.iKeyCode);
    JsonUtil.PutInt(var, "RegHidCfg_BotAux2_scanCode", RegHidCfg_BotAux2.iScanCode);
    JsonUtil.PutString(var, "RegHidCfg_BotAux2_strNome", RegHidCfg_BotAux2.strNome);

    JsonUtil.PutBoolean(var, "RegHidCfg_BotAux3_configurado", RegHidCfg_BotAux3.bConfigurado);
    JsonUtil.PutInt(var, "RegHidCfg_BotAux3_keyCode", RegHidCfg_BotAux3.iKeyCode);
    JsonUtil.PutInt(var, "RegHidCfg_BotAux3_scanCode", RegHidCfg_BotAux3.iScanCode);
    JsonUtil.PutString(var, "RegHidCfg_BotAux3_strNome", RegHidCfg_BotAux3.strNome);

    // Read back under the same key by the loader.
    JsonUtil.PutInt(var, "iTruxNs", iTruxNs);


    JsonUtil.PutInt(var, "iCorZerado_CorClaraR2", iCorZerado_CorClara);
    JsonUtil.PutInt(var, "iCorAtrasado_CorClaraR2", iCorAtrasado_CorClara);
    JsonUtil.PutInt(var, "iCorAdiantado_CorClaraR2", iCorAdiantado_CorClara);
    JsonUtil.PutInt(var, "iCorRefFutura", iCorRefFutura);
    JsonUtil.PutInt(var, "iCorRBFundo", iCorRBFundo);
    JsonUtil.PutInt(var, "iContadorDeUso", iContadorDeUso);
    // Index of the screen division.
    JsonUtil.PutInt(var, "opDivVidroRBNaveg_OrientacaoPosicao_Idx", opDivVidroRBNaveg_OrientacaoPosicao.getIdx());
    JsonUtil.PutInt(var, "iPerc_0_100_PercRB_OrientacaoVert", iPerc_0_100_PercRB_OrientacaoVert);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRBMargemParcial_OrientacaoVert", iPerc_0_100_PercRBMargemParcial_OrientacaoVert);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRBMargemGeral_OrientacaoVert", iPerc_0_100_PercRBMargemGeral_OrientacaoVert);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert", iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRB_OrientacaoHor", iPerc_0_100_PercRB_OrientacaoHor);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRBMargemParcial_OrientacaoHor", iPerc_0_100_PercRBMargemParcial_OrientacaoHor);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRBMargemGeral_OrientacaoHor", iPerc_0_100_PercRBMargemGeral_OrientacaoHor);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor", iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRB_ModoEstouAqui", iPerc_0_100_PercRB_ModoEstouAqui);

    JsonUtil.PutInt(var, "opIconeVozDirecao_Idx", opIconeVozDirecao.getIdx());
    // Saved, though every JSON load replaces it with CTE_ALERTA_DIRECAO_VOZ_LIGADO.
    JsonUtil.PutInt(var, "opAlertaDirecaoVoz_Idx", opAlertaDirecaoVoz.getIdx());
    JsonUtil.PutInt(var, "opSomPulaRef_Idx", opSomPulaRef.getIdx());


    JsonUtil.PutInt(var, "opCronoResetavelFormatacao_Idx", opCronoResetavelFormatacao.getIdx());
    // Key named after the enum type, matching the loader.
    JsonUtil.PutInt(var, "EnumCronoResetavelComoZerar_Idx", opCronoResetavelComoZerar.getIdx());
    JsonUtil.PutInt(var, "iCorCrono_Standby_Fundo", iCorCrono_Standby_Fundo);
    JsonUtil.PutInt(var, "iCorCrono_Standby_Texto", iCorCrono_Standby_Texto);
    JsonUtil.PutInt(var, "iCorCrono_Running_Fundo", iCorCrono_Running_Fundo);
    JsonUtil.PutInt(var, "iCorCrono_Running_Texto", iCorCrono_Running_Texto);


    // Button functions saved with getTag, read back with fromTag.
    JsonUtil.PutInt(var, "opBotAuxKeyHold_Idx", opBotAuxKeyHold.getTag());
    JsonUtil.PutInt(var, "opBotAuxToqueSeco_Idx", opBotAuxToqueSeco.getTag());

    JsonUtil.PutInt(var, "opBotAuxDoisKeyHold_Idx", opBotAuxDoisKeyHold.getTag());
    JsonUtil.PutInt(var, "opBotAuxDoisToqueSeco_Idx", opBotAuxDoisToqueSeco.getTag());

    JsonUtil.PutInt(var, "opBotMaisKeyHold_Idx", opBotMaisKeyHold.getTag());
    JsonUtil.PutInt(var, "opBotMaisToqueSeco_Idx", opBotMaisToqueSeco.getTag());

    JsonUtil.PutInt(var, "opBotMenosKeyHold_Idx", opBotMenosKeyHold.getTag());
    JsonUtil.PutInt(var, "opBotMenosToqueSeco_Idx", opBotMenosToqueSeco.getTag());



    JsonUtil.PutInt(var, "iSugestaoMkmAntes", iSugestaoMkmAntes);
    JsonUtil.PutInt(var, "iSugestaoMkmDepois", iSugestaoMkmDepois);


    // Personalised menu: size, quantity and exit by index, items by function ID.
    JsonUtil.PutInt(var, "opMenuTamanho_Idx", RegCfgMenu_Personalizado.opMenuTamanho.getIdx());
    JsonUtil.PutInt(var, "opMenuUserQtdeItens_Idx", RegCfgMenu_Personalizado.opMenuQtdeItens.getIdx());
    JsonUtil.PutInt(var, "opMenuUserExitAuto_Idx", RegCfgMenu_Personalizado.opMenuExitAuto.getIdx());
    JsonUtil.PutInt(var, "opMenuItem_Primeiro_Inicial_Idx", RegCfgMenu_Personalizado.opMenuItem_Primeiro_Inicial.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Segundo_Mais_Idx", RegCfgMenu_Personalizado.opMenuItem_Segundo_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Terceiro_Mais_Idx", RegCfgMenu_Personalizado.opMenuItem_Terceiro_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Quarto_Mais_Idx", RegCfgMenu_Personalizado.opMenuItem_Quarto_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Quinto_Mais_Idx", RegCfgMenu_Personalizado.opMenuItem_Quinto_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Oitavo_Mais_Segundo_Menos_Idx", RegCfgMenu_Personalizado.opMenuItem_Oitavo_Mais_Segundo_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Setimo_Mais_Terceiro_Menos_Idx", RegCfgMenu_Personalizado.opMenuItem_Setimo_Mais_Terceiro_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Sexto_Mais_Quarto_Menos_Idx", RegCfgMenu_Personalizado.opMenuItem_Sexto_Mais_Quarto_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Personalizado_Nono_Idx", RegCfgMenu_Personalizado.opMenuItem_Nono.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Personalizado_Decimo_Idx", RegCfgMenu_Personalizado.opMenuItem_Decimo.getiFuncaoID());



    // Floating menu; the quantity key ends in _Idx_R2.
    JsonUtil.PutInt(var, "opMenuFlutuanteTamanho_Idx", RegCfgMenu_Flutuante.opMenuTamanho.getIdx());
    JsonUtil.PutInt(var, "opMenuFlutuanteQtdeItens_Idx_R2", RegCfgMenu_Flutuante.opMenuQtdeItens.getIdx());
    JsonUtil.PutInt(var, "opMenuFlutuanteExitAuto_Idx", RegCfgMenu_Flutuante.opMenuExitAuto.getIdx());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Primeiro_Inicial_Idx", RegCfgMenu_Flutuante.opMenuItem_Primeiro_Inicial.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Segundo_Mais_Idx", RegCfgMenu_Flutuante.opMenuItem_Segundo_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Terceiro_Mais_Idx", RegCfgMenu_Flutuante.opMenuItem_Terceiro_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Quarto_Mais_Idx", RegCfgMenu_Flutuante.opMenuItem_Quarto_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Quinto_Mais_Idx", RegCfgMenu_Flutuante.opMenuItem_Quinto_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Oitavo_Mais_Segundo_Menos_Idx", RegCfgMenu_Flutuante.opMenuItem_Oitavo_Mais_Segundo_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Setimo_Mais_Terceiro_Menos_Idx", RegCfgMenu_Flutuante.opMenuItem_Setimo_Mais_Terceiro_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Sexto_Mais_Quarto_Menos_Idx", RegCfgMenu_Flutuante.opMenuItem_Sexto_Mais_Quarto_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Nono_Idx", RegCfgMenu_Flutuante.opMenuItem_Nono.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Decimo_Idx", RegCfgMenu_Flutuante.opMenuItem_Decimo.getiFuncaoID());





    // Same flavor test as the loader, so each flavor writes the navigation menu under the key set
    // it later reads.
    if (FlavorUtils.isSoftCompetidor_Ou_Producao() == true) {
      // Softs Competidor e Producao

      JsonUtil.PutInt(var, "opMenuNavegacaoTamanho_Idx_R2", RegCfgMenu_Navegacao.opMenuTamanho.getIdx());
      JsonUtil.PutInt(var, "opMenuNavegacaoQtdeItens_Idx", RegCfgMenu_Navegacao.opMenuQtdeItens.getIdx());
      JsonUtil.PutInt(var, "opMenuNavegacaoExitAuto_Idx", RegCfgMenu_Navegacao.opMenuExitAuto.getIdx());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Primeiro_Inicial_Idx", RegCfgMenu_Navegacao.opMenuItem_Primeiro_Inicial.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Segundo_Mais_Idx", RegCfgMenu_Navegacao.opMenuItem_Segundo_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Terceiro_Mais_Idx", RegCfgMenu_Navegacao.opMenuItem_Terceiro_Mais.getiFuncaoID());
      // The fourth item uses _Idx_R2 here, like the loader's competitor branch.
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Quarto_Mais_Idx_R2", RegCfgMenu_Navegacao.opMenuItem_Quarto_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Quinto_Mais_Idx", RegCfgMenu_Navegacao.opMenuItem_Quinto_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Oitavo_Mais_Segundo_Menos_Idx", RegCfgMenu_Navegacao.opMenuItem_Oitavo_Mais_Segundo_Menos.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Setimo_Mais_Terceiro_Menos_Idx", RegCfgMenu_Navegacao.opMenuItem_Setimo_Mais_Terceiro_Menos.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Sexto_Mais_Quarto_Menos_Idx", RegCfgMenu_Navegacao.opMenuItem_Sexto_Mais_Quarto_Menos.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Nono_Idx", RegCfgMenu_Navegacao.opMenuItem_Nono.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Decimo_Idx", RegCfgMenu_Navegacao.opMenuItem_Decimo.getiFuncaoID());

    } else {

      // Organizer key set, with the _org_R1 suffix.
      JsonUtil.PutInt(var, "opMenuNavegacaoTamanho_Idx_org_R1", RegCfgMenu_Navegacao.opMenuTamanho.getIdx());
      JsonUtil.PutInt(var, "opMenuNavegacaoQtdeItens_Idx_org_R1", RegCfgMenu_Navegacao.opMenuQtdeItens.getIdx());
      JsonUtil.PutInt(var, "opMenuNavegacaoExitAuto_Idx_org_R1", RegCfgMenu_Navegacao.opMenuExitAuto.getIdx());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Primeiro_Inicial_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Primeiro_Inicial.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Segundo_Mais_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Segundo_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Terceiro_Mais_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Terceiro_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Quarto_Mais_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Quarto_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Quinto_Mais_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Quinto_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Oitavo_Mais_Segundo_Menos_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Oitavo_Mais_Segundo_Menos.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Setimo_Mais_Terceiro_Menos_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Setimo_Mais_Terceiro_Menos.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Sexto_Mais_Quarto_Menos_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Sexto_Mais_Quarto_Menos.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Nono_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Nono.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Decimo_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Decimo.getiFuncaoID());

    }

    // Auxiliary menu; the size key ends in _Idx_R2.
    JsonUtil.PutInt(var, "opMenuAuxiliarTamanho_Idx_R2", RegCfgMenu_Auxiliar.opMenuTamanho.getIdx());
    JsonUtil.PutInt(var, "opMenuAuxiliarQtdeItens_Idx", RegCfgMenu_Auxiliar.opMenuQtdeItens.getIdx());
    JsonUtil.PutInt(var, "opMenuAuxiliarExitAuto_Idx", RegCfgMenu_Auxiliar.opMenuExitAuto.getIdx());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Primeiro_Inicial_Idx", RegCfgMenu_Auxiliar.opMenuItem_Primeiro_Inicial.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Segundo_Mais_Idx", RegCfgMenu_Auxiliar.opMenuItem_Segundo_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Terceiro_Mais_Idx", RegCfgMenu_Auxiliar.opMenuItem_Terceiro_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Quarto_Mais_Idx", RegCfgMenu_Auxiliar.opMenuItem_Quarto_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Quinto_Mais_Idx", RegCfgMenu_Auxiliar.opMenuItem_Quinto_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Oitavo_Mais_Segundo_Menos_Idx", RegCfgMenu_Auxiliar.opMenuItem_Oitavo_Mais_Segundo_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Setimo_Mais_Terceiro_Menos_Idx", RegCfgMenu_Auxiliar.opMenuItem_Setimo_Mais_Terceiro_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Sexto_Mais_Quarto_Menos_Idx", RegCfgMenu_Auxiliar.opMenuItem_Sexto_Mais_Quarto_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Nono_Idx", RegCfgMenu_Auxiliar.opMenuItem_Nono.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Decimo_Idx", RegCfgMenu_Auxiliar.opMenuItem_Decimo.getiFuncaoID());

    // Confirmation types by index.
    JsonUtil.PutInt(var, "opTipoConfirmarCorrecao_Idx", opTipoConfirmarCorrecao.getIdx());
    JsonUtil.PutInt(var, "opTipoConfirmarAfericao_Idx", opTipoConfirmarAfericao.getIdx());
    JsonUtil.PutInt(var, "iRBTransicaoAvisarVozMetrosAntes", iRBTransicaoAvisarVozMetrosAntes);

    JsonUtil.PutInt(var, "iRefTransicaoDistMinimaParaProxRef", iRefTransicaoDistMinimaParaProxRef);
    // _R2 keys for the two transition values.
    JsonUtil.PutInt(var, "iRefTransicaoTempoMaximoCent_R2", iRefTransicaoTempoMaximoCent);
    JsonUtil.PutInt(var, "iRefTransicaoAfastamentoM_R2", iRefTransicaoAfastamentoM);


    // Combo rules by index.
    JsonUtil.PutInt(var, "opComboRegrTipoBarra_Idx", opComboRegrTipoBarra.getIdx());
    JsonUtil.PutInt(var, "opComboRegrTipoMarcacao_Idx", opComboRegrTipoMarcacao.getIdx());
    JsonUtil.PutInt(var, "opComboRegrTipoCorBarra_Idx", opComboRegrTipoCorBarra.getIdx());
    JsonUtil.PutInt(var, "iCorComboBarraCorFixa", iCorComboBarraCorFixa);
    JsonUtil.PutBoolean(var, "bPiscaMarcacaoFixa", bPiscaMarcacaoFixa);
    JsonUtil.PutInt(var, "iCorMarcacaoPiscanteCorFixa", iCorMarcacaoPiscanteCorFixa);
    JsonUtil.PutInt(var, "opMarcacaoPiscanteOrigemCorFundo_Idx_R2", opMarcacaoPiscanteOrigemCorFundo.getIdx());

    JsonUtil.PutInt(var, "opFaixaDistPiscarInicio_Idx", opFaixaDistPiscarInicio.getIdx());

    // Click functions by tag with getiTag, read back with fromTag.
    JsonUtil.PutInt(var, "opClickRBFuncao_Idx_R2", opClickRBFuncao.getiTag());
    JsonUtil.PutInt(var, "opClickBotaoMenuFuncao_Idx", opClickBotaoMenuFuncao.getiTag());
    JsonUtil.PutInt(var, "opClickSimplesHodom_Idx", opClickSimplesHodom.getiTag());
    JsonUtil.PutInt(var, "opClickSimplesTNav_Idx_R2", opClickSimplesTNav.getiTag());
    JsonUtil.PutBoolean(var, "bMostraBarraTNavGrafico", bMostraBarraTNavGrafico);
    JsonUtil.PutInt(var, "opFoneBlueAcao_Idx", opFoneBlueAcao.getIdx());
    // _Idx_R2 key.
    JsonUtil.PutInt(var, "opProgBarKmRegressivo_Idx_R2", opProgBarKmRegressivo.getIdx());
    JsonUtil.PutInt(var, "iCorProgBarKmRegressivo", iCorProgBarKmRegressivo);
    JsonUtil.PutInt(var, "iKmValueInicialProgBarKmRegressivo", iKmValueInicialProgBarKmRegressivo);


    // Device flags, addresses and names, in A, C, I, B order; the loader reads the same keys.
    JsonUtil.PutBoolean(var, "bBlue_Trux_Box_On", bBlue_Trux_Box_On);

    JsonUtil.PutString(var, "strBlue_A_DeviceAdress", strBlue_A_DeviceAdress);
    JsonUtil.PutString(var, "strBlue_A_DeviceName", strBlue_A_DeviceName);
    JsonUtil.PutBoolean(var, "bBlue_A_On", bBlue_A_On);

    JsonUtil.PutString(var, "strBlue_C_DeviceAdress", strBlue_C_DeviceAdress);
    JsonUtil.PutString(var, "strBlue_C_DeviceName", strBlue_C_DeviceName);
    JsonUtil.PutBoolean(var, "bBlue_C_On", bBlue_C_On);

    JsonUtil.PutString(var, "strBlue_I_DeviceAdress", strBlue_I_DeviceAdress);
    JsonUtil.PutString(var, "strBlue_I_DeviceName", strBlue_I_DeviceName);
    JsonUtil.PutBoolean(var, "bBlue_I_On", bBlue_I_On);

    JsonUtil.PutString(var, "strBlue_B_DeviceAdress", strBlue_B_DeviceAdress);
    JsonUtil.PutString(var, "strBlue_B_DeviceName", strBlue_B_DeviceName);
    JsonUtil.PutBoolean(var, "bBlue_B_Box_On", bBlue_B_Box_On);


    // The int start time is widened to long for the lHoraLargadaCent key.
    JsonUtil.PutLong(var, "lHoraLargadaCent", iHoraLargadaCent);
    JsonUtil.PutLong(var, "lDeltaRelogioCent", lDeltaRelogioCent);

    JsonUtil.PutBoolean(var, "bDigitaLargadaCent", bDigitaLargadaCent);
    // _R2 key.
    JsonUtil.PutBoolean(var, "bLogTNav_R2", bLogTNav);

    JsonUtil.PutInt(var, "opTelaOrientacao_Idx", opTelaOrientacao.getIdx());
    JsonUtil.PutInt(var, "opSoftMenuPosicao_Idx", opSoftMenuPosicao.getIdx());
    JsonUtil.PutInt(var, "opTipoRefReceptiva_Idx_R2", opTipoRefReceptiva.getIdx());
    JsonUtil.PutInt(var, "opLayoutEqtoNavegador_Idx", opLayoutTela.getIdx());
    JsonUtil.PutInt(var, "opTipoConfirmarCorrecao_Idx", opTipoConfirmarCorrecao.getIdx());
    JsonUtil.PutInt(var, "opTNavCorVariavel_Idx", opTNavCorVariavel.getIdx());
    JsonUtil.PutInt(var, "opCorFundoNavegador_Idx", opCorFundoNavegador.getIdx());


    try {
      JsonUtil.PutInt(var, "opTipoProva_Idx", opTipoProva.getiTag());
      JsonUtil.PutInt(var, "VozKmRegrTipo_Idx", opVozKmRegrTipo.getIdx());
      JsonUtil.PutInt(var, "VozKmRegrQuaisRefs_Idx", opVozKmRegrQuaisRefs.getIdx());
      JsonUtil.PutBoolean(var, "bFalarMetros", bFalarMetros);

      JsonUtil.PutBoolean(var, "bTemAlarmeBateria", bTemAlarmeBateriaDroid);
      JsonUtil.PutInt(var, "iBatNivelPercMedio", iBatNivelPercMedio);
      JsonUtil.PutInt(var, "iBatNivelPercMinimo", iBatNivelPercMinimo);

      JsonUtil.PutInt(var, "opTipoBloqueioTela_Idx", opTipoBloqueioTela.getIdx());
      JsonUtil.PutBoolean(var, "bTemSomBloqueioTelaAtivado", bTemSomBloqueioTelaAtivado);

      JsonUtil.PutInt(var, "opTipoAutoLapAutoCancel_Idx", opTipoAutoLapAutoCancel.getIdx());
      JsonUtil.PutInt(var, "opPaintTipoCaneta_Idx", opPaintTipoCaneta.getIdx());
      JsonUtil.PutInt(var, "opPaintCor_Idx", opPaintCor.getIdx());

      JsonUtil.PutInt(var, "iCorMarcacaoCorFixa", iCorMarcacaoCorFixa);
      JsonUtil.PutInt(var, "opSomDestino_Idx_R2", opSomDestino.getIdx());
      JsonUtil.PutInt(var, "opWFinoPrecisao_Idx", opWFinoPrecisao.getIdx());

      JsonUtil.PutInt(var, "iKmCancelAutoLap", iKmCancelAutoLap);

    } catch (Exception e) {
    }

    JsonUtil.PutInt(var, "iTmrOutSegundosBloquear", iTmrOutSegundosBloquear);
    JsonUtil.PutInt(var, "iTmrOutSegundosHideSetaMovel", iTmrOutSegundosHideSetaMovel);

    JsonUtil.PutInt(var, "opKmIdealFormat_Idx", opKmIdealFormat.getIdx());
    JsonUtil.PutInt(var, "opKmVeiculoFormat_Idx", opKmVeiculoFormat.getIdx());
    JsonUtil.PutInt(var, "opKmRegressivoFormat_Idx", opKmRegressivoFormat.getIdx());
    JsonUtil.PutInt(var, "opOpcoesTecladoLap_Idx", opOpcoesTecladoLap.getIdx());

    JsonUtil.PutInt(var, "opKmGPSFormat_Idx", opKmGPSFormat.getIdx());
    JsonUtil.PutInt(var, "opTNavUnidade_Idx", opTNavUnidade.getIdx());
    JsonUtil.PutInt(var, "opPassoIncDecRelogio_Idx", opPassoIncDecRelogio.getIdx());
    JsonUtil.PutBoolean(var, "bHoraOficialCapturaCentesimo", bHoraOficialCapturaCentesimo);
    JsonUtil.PutInt(var, "opTNavFormatacao_Idx", opTNavFormatacao.getIdx());
    JsonUtil.PutInt(var, "opTipoAlertaAdianAtras_Idx", opTipoAlertaAdianAtras.getIdx());

    JsonUtil.PutInt(var, "iIniAdianDecimoCorTNav", RegLimitesCorTNav.iIniAdianDecimo);
    JsonUtil.PutInt(var, "iIniAtrasDecimoCorTNav", RegLimitesCorTNav.iIniAtrasDecimo);

    JsonUtil.PutInt(var, "iIniAdianDecimoTNavBarra", RegLimitesBarraTNav.iIniAdianDecimo);
    JsonUtil.PutInt(var, "iIniAtrasDecimoTNavBarra", RegLimitesBarraTNav.iIniAtrasDecimo);
    JsonUtil.PutInt(var, "iFimAdianDecimoTNavBarra", RegLimitesBarraTNav.iFimAdianDecimo);
    JsonUtil.PutInt(var, "iFimAtrasDecimoTNavBarra", RegLimitesBarraTNav.iFimAtrasDecimo);
    JsonUtil.PutInt(var, "iToleranciaBarraDecimo", iToleranciaBarraDecimo);

    JsonUtil.PutInt(var, "iIniAdianDecimo", RegLimitesBipe.iIniAdianDecimo);
    JsonUtil.PutInt(var, "iIniAtrasDecimo", RegLimitesBipe.iIniAtrasDecimo);
    JsonUtil.PutInt(var, "iFimAdianDecimo", RegLimitesBipe.iFimAdianDecimo);
    JsonUtil.PutInt(var, "iFimAtrasDecimo", RegLimitesBipe.iFimAtrasDecimo);

    JsonUtil.PutInt(var, "opCronoFormat_Idx", opCronoFormat.getIdx());
    JsonUtil.PutInt(var, "opRelogioFormat_Idx", opRelogioFormat.getIdx());
    JsonUtil.PutInt(var, "opHoraIdealFormat_Idx", opHoraIdealFormat.getIdx());
    JsonUtil.PutInt(var, "opOrigemRelogio_Idx", opOrigemRelogio.getIdx());
    JsonUtil.PutInt(var, "opOrigemDadosGPS_Idx", opOrigemDadosGPS.getIdx());

    JsonUtil.PutInt(var, "opCfg_KernelEqto_Idx", opCfg_KernelEqto.getiTag());
    JsonUtil.PutInt(var, "opCfg_OrigemDados_Idx", opCfg_OrigemDados.getiTag());

    JsonUtil.PutInt(var, "opOrigemHodom_Idx", opOrigemHodomx.getiTagSeco());
    JsonUtil.PutInt(var, "opOrigemHodomAntesSimulador_Idx", opOrigemHodomAntesSimulador.getiTagSeco());


    JsonUtil.PutInt(var, "opRegressivoLargada_Idx", opRegressivoLargada.getIdx());
    JsonUtil.PutInt(var, "opDigitarKmCasas_Idx", opDigitarKmCasas.getIdx());
    JsonUtil.PutInt(var, "opBotoeiraIncDec_Idx", opBotoeiraIncDec.getIdx());


    JsonUtil.PutInt(var, "opRegFimTrc_TipoAviso_Idx", opRegFimTrc_TipoAviso.getIdx());
    JsonUtil.PutInt(var, "opRegFimTrc_Contagem_Idx", opRegFimTrc_Contagem.getIdx());

    JsonUtil.PutInt(var, "opContaRegQualTrc_Idx", opContaRegQualTrc.getIdx());


    JsonUtil.PutInt(var, "opAvisoAntecipado_Idx", opAvisoAntecipado.getIdx());
    JsonUtil.PutInt(var, "opAvisoCompactAntecipado_Idx", opAvisoCompactAntecipado.getIdx());
    JsonUtil.PutInt(var, "opAvisoPMM_Idx", opAvisoPMM.getIdx());
    JsonUtil.PutInt(var, "opAvisoCompactNoPMM_Idx", opAvisoCompactNoPMM.getIdx());
    JsonUtil.PutInt(var, "opSetaDeslizante_Idx", opSetaDeslizante.getIdx());

    JsonUtil.PutInt(var, "opTipoAvisoKm_Idx", opTipoAvisoKm.getIdx());
    JsonUtil.PutInt(var, "opPassoKm_Idx", opPassoKm.getIdx());

    JsonUtil.PutBoolean(var, "bModoSimulador", this.bModoSimulador);
    JsonUtil.PutBoolean(var, "bTeclaAtalhoTrecho", this.bTeclaAtalhoTrecho);


    JsonUtil.PutBoolean(var, "bMostrarMsgHodomNavegPiloto", bMostrarMsgHodomNavegPiloto);
    JsonUtil.PutBoolean(var, "bMostrarMsgDicaLargada", bMostrarMsgDicaLargada);
    JsonUtil.PutBoolean(var, "bMostrarMsgDicaLogTNavDisable", bMostrarMsgDicaLogTNavDisable);
    JsonUtil.PutBoolean(var, "bMostrarMsgDicaDigitarHoraLargada", bMostrarMsgDicaDigitarHoraLargada);
    JsonUtil.PutBoolean(var, "bMostrarMsgDicaDigitarHoraRelogio", bMostrarMsgDicaDigitarHoraRelogio);
    JsonUtil.PutBoolean(var, "bMostrarMsgAcessarOutrasPastas", bMostrarMsgAcessarOutrasPastas);

    JsonUtil.PutBoolean(var, "bMostrarMsgNavecaoDecimo", bMostrarMsgNavecaoDecimo);
    JsonUtil.PutBoolean(var, "bMostrarMsgDesejaSimulacao", bMostrarMsgDesejaSimulacao);
    JsonUtil.PutBoolean(var, "bMostrarMsgDicaFonteCorHodometro", bMostrarMsgDicaFonteCorHodometro);
    JsonUtil.PutBoolean(var, "bMostrarMsgDicaApertaSeguraMenuClickLap", bMostrarMsgDicaApertaSeguraMenuClickLap);
    JsonUtil.PutBoolean(var, "bMostrarMsgAdaptadorBotoeira", bMostrarMsgAdaptadorBotoeira);

    JsonUtil.PutBoolean(var, "bMostrarMsgCincoMilUsersR2", bMostrarMsgCincoMilUsers);

    JsonUtil.PutBoolean(var, "bMostrarMsgProibidoSairDoApproadBookDigital", bMostrarMsgProibidoSairDoApproadBookDigital);
    JsonUtil.PutBoolean(var, "bMostrarMsgNaoPrecisaTrcZero", bMostrarMsgNaoPrecisaTrcZero);

    JsonUtil.PutBoolean(var, "bMostrarMsgDicaCadastroOrganizador", bMostrarMsgDicaCadastroOrganizador);

    JsonUtil.PutBoolean(var, "bMostrarMsgArquivoConvertido", bMostrarMsgArquivoConvertido);

    JsonUtil.PutBoolean(var, "bMostrarMsgDicaCOnectarKit", bMostrarMsgDicaCOnectarKit);
    JsonUtil.PutBoolean(var, "bMostrarMsgDicaDroidPrecisaArquivo", bMostrarMsgDicaDroidPrecisaArquivo);
    JsonUtil.PutBoolean(var, "bSensorTresPontoHum", bSensorTresPontoHum);
    JsonUtil.PutBoolean(var, "bMostrarMsgLeArquivoTotTxt", bMostrarMsgLeArquivoTotTxt);


    JsonUtil.PutBoolean(var, "bMostrarMsgRGPS_Comp_Free", bMostrarMsgRGPS_Comp_Free);


    JsonUtil.PutDouble(var, "dAferCAL", dAferCALKmVeiculo);
    JsonUtil.PutDouble(var, "dAferCALGPS", dAferCALGPS);

    JsonUtil.PutInt(var, "iWSensorBlue", RegAferDoisSns.getiW_A_SensorBlue());
    JsonUtil.PutInt(var, "iW_B_SensorBlue", RegAferDoisSns.getiW_B_SensorBlue());
    JsonUtil.PutInt(var, "opSnsADivisor_Idx", RegAferDoisSns.getOpSnsADivisor().getIdx());

    JsonUtil.PutDouble(var, "dVelAbaixoDeIndicaParouMetroSegundo", dVelAbaixoDeIndicaParouMetroSegundo);
    JsonUtil.PutInt(var, "iGPSAfastamento", iGPSAfastamento);
    JsonUtil.PutDouble(var, "dVelAcimaDeIndicaAndouMetroSegundo", dVelAcimaDeIndicaAndouMetroSegundo);
    JsonUtil.PutBoolean(var, "bGPSAlarmeFalha_Som", bGPSAlarmeFalha_Som);
    JsonUtil.PutBoolean(var, "bGPSAlarmeFalha_Verbose", bGPSAlarmeFalha_Verbose);


    JsonUtil.PutInt(var, "iCorKmIdeal_CorClara", iCorKmIdeal_CorClara);
    JsonUtil.PutInt(var, "iCorKmVeiculo_CorClara", iCorKmVeiculo_CorClara);
    JsonUtil.PutInt(var, "iCorKmGPS_CorClara", iCorKmGPS_CorClara);

    JsonUtil.PutInt(var, "iCorCrono_CorClara", iCorCrono_CorClara);
    JsonUtil.PutInt(var, "iCorRelogio_CorClara", iCorRelogio_CorClarax);

    JsonUtil.PutInt(var, "iCorVelInst_CorClara", iCorVelInst_CorClara);
    JsonUtil.PutInt(var, "iCorVelTrcAtual_CorClara", iCorVelTrcAtual_CorClara);
    JsonUtil.PutInt(var, "iCorVelTrcProx_CorClara", iCorVelTrcProx_CorClara);

    JsonUtil.PutInt(var, "iCorKmIdeal_CorEscura", iCorKmIdeal_CorEscura);
    JsonUtil.PutInt(var, "iCorKmVeiculo_CorEscura", iCorKmVeiculo_CorEscura);
    JsonUtil.PutInt(var, "iCorKmGPS_CorEscura", iCorKmGPS_CorEscura);

    JsonUtil.PutInt(var, "iCorCrono_CorEscura", iCorCrono_CorEscura);
    JsonUtil.PutInt(var, "iCorRelogio_CorEscura", iCorRelogio_CorEscurax);

    JsonUtil.PutInt(var, "iCorVelInst_CorEscuraR2", iCorVelInst_CorEscura);
    JsonUtil.PutInt(var, "iCorVelTrcAtual_CorEscuraR2", iCorVelTrcAtual_CorEscura);

    JsonUtil.PutInt(var, "iCorVelTrcProx_CorEscuraR2", iCorVelTrcProx_CorEscura);

    JsonUtil.PutInt(var, "iCorKmRegressivo_ProxRef_CorClara", iCorKmRegressivo_ProxRef_CorClara);
    JsonUtil.PutInt(var, "iCorKmRegressivo_ProxRef_CorEscura", iCorKmRegressivo_ProxRef_CorEscura);


    JsonUtil.PutInt(var, "opFontKmIdeal_Idx", this.opFontKmIdeal.getIdx());
    JsonUtil.PutInt(var, "opFontKmVeiculo_Idx", this.opFontKmVeiculo.getIdx());
    JsonUtil.PutInt(var, "opFontKmGPS_Idx", this.opFontKmGPS.getIdx());


    JsonUtil.PutInt(var, "iCalMiliSegPorHora", iCalMiliSegPorHora);
    JsonUtil.PutLong(var, "lMiliCalendarOffSetCalClock", lMiliCalendarOffSetCalClock);

    return var;
  }

  public Map<String, Object> PreferencesParaMapConfig_Com_Enums_R1(){
    HashMap<String, Object> var = new HashMap<>();

    return var;
  }

    // Atribui valores lidos do arquivo de preferences no Map para variaveis locais
    public void MapConfigParaPreferences_Com_Enums_Rev1(Map<String, Object> prefMap) throws Exception {
        bJahCriouArquivoAmostraR2 = (Boolean) MapConfig.BuscaValorNoMap("bJahCriouArquivoAmostraR2",prefMap,false);
        bMostraLegenda = (Boolean) MapConfig.BuscaValorNoMap("bMostraLegendaR2",prefMap,false);
        ultimoArquivoAberto = (String) MapConfig.BuscaValorNoMap("ultimoArquivoAberto",prefMap, ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA+"/TotemAmostra_TrcsParaSimularNoQuarteirao_R04.pmm");

        iVolumePerc_0_100_VozFixa = (Integer) MapConfig.BuscaValorNoMap("iVolumePerc_0_100_Beep",prefMap,100);

        opLayoutTela = EnumLayoutTela.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opLayoutEqtoNavegador_Idx",prefMap, EnumLayoutTela.CTE_LYT_NAVEG_TELA_COMPLETA.getIdx() ));
        opCorFundoNavegador = EnumCorFundoNavegador.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opCorFundoNavegador_Idx",prefMap, EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO.getIdx() ));
        opTNavCorVariavel = EnumTNavCorVariavel.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opTNavCorVariavel_Idx",prefMap, EnumTNavCorVariavel.CTE_COR_VARIAVEL_NUMERO_TNAV.getIdx() ));

        iCfgDetetorRefsMetros = (Integer) MapConfig.BuscaValorNoMap("iCfgDetetorRefsMetros",prefMap,100);

        iCorDetetorRefs = (Integer) MapConfig.BuscaValorNoMap("iCorDetetorRefs",prefMap,Color.RED);
        iCorMarkAutoDL = (Integer) MapConfig.BuscaValorNoMap("iCorMarkAutoDL",prefMap,Color.YELLOW);
        iCorMarkAutoNT = (Integer) MapConfig.BuscaValorNoMap("iCorMarkNeutro",prefMap,Color.RED);

        opMarkAutoDL = EnumMarkAutoDL.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opMarkAutoDL_Idx",prefMap, EnumMarkAutoDL.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_ESQUERDO.getIdx() ));
        opMarkAutoNT = EnumMarkAutoDL.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opMarkAutoNT_Idx",prefMap, EnumMarkAutoDL.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA.getIdx() ));
        opLinhaRefDaVez = EnumLinhaRefDaVez.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opLinhaRefDaVez_Idx",prefMap, EnumLinhaRefDaVez.CTE_REF_DA_VEZ_LINHA_2.getIdx()));

        opExitAutoEstouAqui = EnumExitAutoEstouAqui.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opExitAutoEstouAqui_Idx",prefMap, EnumExitAutoEstouAqui.CTE_ExitAuto_20Seg.getIdx()));

        opSentidoSeletorRef = EnumSentidoSeletorRef.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opSentidoSeletorRef_Idx",prefMap, EnumSentidoSeletorRef.CTE_SELETOR_BOTMAIS_KMMENOS_SOBE_NO_VIDRO.getIdx()));

        iCorRefPassada = (Integer) MapConfig.BuscaValorNoMap("iCorRefPassada",prefMap, Color.parseColor("#D2DFEE"));
        iCorRefDaVez = (Integer) MapConfig.BuscaValorNoMap("iCorRefDaVez",prefMap, Color.parseColor("#FFFF00"));
        iCorRefFutura = (Integer) MapConfig.BuscaValorNoMap("iCorRefFutura",prefMap, Color.WHITE);
        iCorRBFundo = (Integer) MapConfig.BuscaValorNoMap("iCorRBFundo",prefMap, Color.BLACK);

        opIconeVozDirecao = EnumIconeVozDirecao.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opIconeVozDirecao_Idx",prefMap, EnumIconeVozDirecao.CTE_ICO_VOZ_DIRECAO_CANTODIREITOINFERIOR.getIdx()));

        opSomPulaRef = EnumSomPulaRef.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opSomPulaRef_Idx",prefMap, EnumSomPulaRef.CTE_SOM_PULA_REF_BEEP.getIdx()));
        opBotAuxKeyHold = EnumBotAuxFuncao.fromTag ( (Integer) MapConfig.BuscaValorNoMap("opBotAuxKeyHold_Idx",prefMap, EnumBotAuxFuncao.CTE_BOTAUX_AUTOLAP_COM_BOTOESx. getiTag () ));

        opDivVidroRBNaveg_OrientacaoPosicao= EnumDivVidroRBNaveg.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opDivVidroRBNaveg_OrientacaoPosicao_Idx",prefMap, EnumDivVidroRBNaveg.CTE_LYT_NAVEG_CIMA_RB_BAIXO.getIdx()));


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
        iCorProgBarKmRegressivo  = (Integer) MapConfig.BuscaValorNoMap("iCorProgBarKmRegressivo",prefMap,0xFFFF00FF);
        iKmValueInicialProgBarKmRegressivo = (Integer) MapConfig.BuscaValorNoMap("iKmValueInicialProgBarKmRegressivo", prefMap, 30);

        bBlue_B_Box_On = (Boolean) MapConfig.BuscaValorNoMap("bBlue_B_Box_On",prefMap,false);
        strBlue_B_DeviceAdress = (String) MapConfig.BuscaValorNoMap("strBlue_B_DeviceAdress",prefMap,"");
        strBlue_B_DeviceName = (String) MapConfig.BuscaValorNoMap("strBlue_B_DeviceName",prefMap,"");

         iHoraLargadaCent = (int ) ((long) MapConfig.BuscaValorNoMap("lHoraLargadaCent",prefMap,0L));
         lDeltaRelogioCent = (long) MapConfig.BuscaValorNoMap("lDeltaRelogioCent",prefMap,0L);

        opTelaOrientacao = (EnumTelaOrientacao) MapConfig.BuscaValorNoMap("opTelaOrientacao",prefMap, EnumTelaOrientacao.opOriOrientacaoUser);
        opKmIdealFormat  = (EnumKmFormat) MapConfig.BuscaValorNoMap("opKmIdealFormat",prefMap, EnumKmFormat.op2Casas_10m);
        opKmVeiculoFormat  = (EnumKmFormat) MapConfig.BuscaValorNoMap("opKmVeiculoFormat",prefMap, EnumKmFormat.op2Casas_10m);
        opKmGPSFormat  = (EnumKmFormat) MapConfig.BuscaValorNoMap("opKmGPSFormat",prefMap, EnumKmFormat.op2Casas_10m);

        opOpcoesTecladoLap = (EnumOpcoesLayoutTeclado) MapConfig.BuscaValorNoMap("opOpcoesTecladoLap",prefMap, EnumOpcoesLayoutTeclado.CTE_TEC_A_NUMGDE_B_SIMPLESREDUZIDO);

        opTNavUnidade = (EnumTNavUnidade) MapConfig.BuscaValorNoMap("opTNavUnidade" ,prefMap, EnumTNavUnidade.CTE_TNAV_SEGUNDO);
        opTNavFormatacao = EnumTNavFormatacao.fromIdx ((Integer) MapConfig.BuscaValorNoMap("opTNavFormatacao_Idx",prefMap, EnumTNavFormatacao.CTE_TNAV_FORMATACAO_OTIMIZADA.getIdx()));

        opTipoAlertaAdianAtras = EnumTipoAlertaAdianAtras.fromIdx((Integer) MapConfig.BuscaValorNoMap("opTipoAlertaAdianAtras_Idx",prefMap, EnumTipoAlertaAdianAtras.opBeep_BeepCaracteristico.getIdx()));

        RegLimitesBipe.iIniAdianDecimo = (Integer) MapConfig.BuscaValorNoMap("iIniAdianDecimo",prefMap, 30);
        RegLimitesBipe.iIniAtrasDecimo= (Integer) MapConfig.BuscaValorNoMap("iIniAtrasDecimo",prefMap, 30);
        RegLimitesBipe.iFimAdianDecimo= (Integer) MapConfig.BuscaValorNoMap("iFimAdianDecimo",prefMap, 100);
        RegLimitesBipe.iFimAtrasDecimo= (Integer) MapConfig.BuscaValorNoMap("iFimAtrasDecimo",prefMap, 100);

        iToleranciaBarraDecimo = (Integer) MapConfig.BuscaValorNoMap("iToleranciaBarraDecimo",prefMap,3);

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
        dAferCALGPS         = (Double) MapConfig.BuscaValorNoMap("dAferCALGPS",prefMap, 1.0);
        RegAferDoisSns.setiW_A_SensorBlue(    (Integer) MapConfig.BuscaValorNoMap("iWSensorBlue",prefMap,10003) );

        dVelAbaixoDeIndicaParouMetroSegundo = (Double) MapConfig.BuscaValorNoMap("dVelAbaixoDeIndicaParouMetroSegundo",prefMap, 0.4444444562182018);
        iGPSAfastamento = (Integer) MapConfig.BuscaValorNoMap("iGPSAfastamento",prefMap,6);

        dVelAcimaDeIndicaAndouMetroSegundo = (Double) MapConfig.BuscaValorNoMap("dVelAcimaDeIndicaAndouMetroSegundo", prefMap, 1.3333333686546052);

        //------------   CORES DO NAVEGADOR
        iCorKmIdeal_CorClara = (Integer) MapConfig.BuscaValorNoMap("iCorKmIdeal_CorClara", prefMap, Color.WHITE);
        iCorKmVeiculo_CorClara = (Integer) MapConfig.BuscaValorNoMap("iCorKmVeiculo_CorClara", prefMap, Color.YELLOW);
        iCorKmGPS_CorClara = (Integer) MapConfig.BuscaValorNoMap("iCorKmGPS_CorClara", prefMap, Color.WHITE);
        iCorCrono_CorClara = (Integer)  MapConfig.BuscaValorNoMap("iCorCrono_CorClara", prefMap, Color.WHITE);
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
        lMiliCalendarOffSetCalClock = (long) MapConfig.BuscaValorNoMap("lMiliCalendarOffSetCalClock",prefMap,0L );

    }

    public EnumFont getOpFontKmIdeal() {
        EnumFont opFontKmIdeal_Internal = opFontKmIdeal;

        if(opFontKmIdeal_Internal == null)
        {
            opFontKmIdeal_Internal = EnumFont.opFontLed7Seg;
            opFontKmIdeal = opFontKmIdeal_Internal;
        }
        return opFontKmIdeal_Internal;
    }

    public void setOpFontKmIdeal(EnumFont opFontKmIdeal) {
        this.opFontKmIdeal = opFontKmIdeal;
    }

    public int getiCorVelInst_CorClara() {
        return iCorVelInst_CorClara;
    }

    public void setiCorVelInst_CorClara(int iCorVelInst_CorClara) {
        this.iCorVelInst_CorClara = iCorVelInst_CorClara;
    }

    public int getiCorVelInst_CorEscura() {
        return iCorVelInst_CorEscura;
    }

    public void setiCorVelInst_CorEscura(int iCorVelInst_CorEscura) {
        this.iCorVelInst_CorEscura = iCorVelInst_CorEscura;
    }

    public int getiCorVelTrcProx_CorClara() {
        return iCorVelTrcProx_CorClara;
    }

    public void setiCorVelTrcProx_CorClara(int iCorVelTrcProx_CorClara) {
        this.iCorVelTrcProx_CorClara = iCorVelTrcProx_CorClara;
    }

    public int getiCorVelTrcProx_CorEscura() {
        return iCorVelTrcProx_CorEscura;
    }

    public void setiCorVelTrcProx_CorEscura(int iCorVelTrcProx_CorEscura) {
        this.iCorVelTrcProx_CorEscura = iCorVelTrcProx_CorEscura;
    }

    public int getiCorVelTrcAtual_CorClara() {
        return iCorVelTrcAtual_CorClara;
    }

    public void setiCorVelTrcAtual_CorClara(int iCorVelTrcAtual_CorClara) {
        this.iCorVelTrcAtual_CorClara = iCorVelTrcAtual_CorClara;
    }

    public int getiCorVelTrcAtual_CorEscura() {
        return iCorVelTrcAtual_CorEscura;
    }

    public void setiCorVelTrcAtual_CorEscura(int iCorVelTrcAtual_CorEscura) {
        this.iCorVelTrcAtual_CorEscura = iCorVelTrcAtual_CorEscura;
    }

    public EnumFont getOpFontKmVeiculo() {

        EnumFont opFontKmVeiculo_Internal = opFontKmVeiculo;

        if(opFontKmVeiculo_Internal == null)
        {
            opFontKmVeiculo_Internal = EnumFont.opFontPadraoAndroid;
            opFontKmVeiculo = opFontKmVeiculo_Internal;
        }
        return opFontKmVeiculo_Internal;
    }

    public void setOpFontKmVeiculo(EnumFont opFontKmVeiculo) {
        this.opFontKmVeiculo = opFontKmVeiculo;
    }

    public int getiCalMiliSegPorHora() {

        if(   FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {
            return 0;
        }

        return iCalMiliSegPorHora;
    }

    public void setiCalMiliSegPorHora(int iCalMiliSegPorHora) {
        this.iCalMiliSegPorHora = iCalMiliSegPorHora;
    }

    public long getlMiliCalendarOffSetCalClock() {
        return lMiliCalendarOffSetCalClock;
    }

    public void setlMiliCalendarOffSetCalClock(long lMiliCalendarOffSetCalClock) {
        this.lMiliCalendarOffSetCalClock = lMiliCalendarOffSetCalClock;
    }

    public boolean isbMostrarMsgDesejaSimulacao() {
        return bMostrarMsgDesejaSimulacao;
    }

    public void setbMostrarMsgDesejaSimulacao(boolean bMostrarMsgDesejaSimulacao) {
        this.bMostrarMsgDesejaSimulacao = bMostrarMsgDesejaSimulacao;
    }

    public double getdAferCALKmVeiculo() {

        if(   FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {
            return 1.0;
        }

        if(dAferCALKmVeiculo < 0.003) {
            // Valor invalido: volta ao padrao 1.0
            dAferCALKmVeiculo = 1.0;
        }

        return dAferCALKmVeiculo;
    }

    public void setdAferCALKmVeiculo(double dAferCALKmVeiculo) {
        this.dAferCALKmVeiculo = dAferCALKmVeiculo;
    }


    // Fim Calibracao das entradas dos sensores de Fisica Caract Fundamentais
    public EnumSetaDeslizante getOpSetaDeslizante() {
        EnumSetaDeslizante opSetaDeslizante_Intermed;

        opSetaDeslizante_Intermed = this.opSetaDeslizante;
        if(opSetaDeslizante_Intermed == null)
        {
            opSetaDeslizante_Intermed =  EnumSetaDeslizante.Aviso_NaoAvisar;
            opSetaDeslizante = opSetaDeslizante_Intermed;
        }

        return opSetaDeslizante_Intermed;
    }

    public void setOpSetaDeslizante(EnumSetaDeslizante opSetaDeslizante) {
        this.opSetaDeslizante = opSetaDeslizante;
    }

    public EnumTempoFormat getOpCronoFormat() {
        if(this.opCronoFormat == null) {
            return EnumTempoFormat.opSEGUNDO;
        }
        return opCronoFormat;
    }

    public EnumTempoFormat getOpRelogioFormat() {
        if(this.opRelogioFormat == null) {
            return EnumTempoFormat.opSEGUNDO;
        }
        return opRelogioFormat;
    }

    public EnumTempoFormat getOpHoraIdealFormat() {
        EnumTempoFormat opHoraIdealFormat_Memo = opHoraIdealFormat;
        if(opHoraIdealFormat_Memo == null) {
            return EnumTempoFormat.opSEGUNDO;
        }

        if(   FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            // NanoBox trabalha sempre em segundos
            return EnumTempoFormat.opSEGUNDO;
        }

        return opHoraIdealFormat;
    }

    public void setOpHoraIdealFormat(EnumTempoFormat opHoraIdealFormat) {
        this.opHoraIdealFormat = opHoraIdealFormat;
    }

    public EnumRegressivoLargada getOpRegressivoLargada() {

        if (  FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox()
           ) {
            return EnumRegressivoLargada.opReglarg_NaoAvisa;
        }

        EnumRegressivoLargada opRegressivoLargada_Memo = opRegressivoLargada;

        if(opRegressivoLargada_Memo == null) {
            return EnumRegressivoLargada.opReglarg_NaoAvisa;
        }

        return opRegressivoLargada_Memo;
    }

    public void setOpRegressivoLargada(EnumRegressivoLargada opRegressivoLargada) {
        this.opRegressivoLargada = opRegressivoLargada;
    }

    public EnumRegFimTrcTipoAviso getOpRegFimTrcTipoAvisoComparado() {
        EnumRegFimTrcTipoAviso opRegFimTrcTipoAviso_Memo = opRegFimTrc_TipoAviso;
        if(opRegFimTrcTipoAviso_Memo == null) {
            return EnumRegFimTrcTipoAviso.opRegFimTrc_NaoAvisar;
        }

        return opRegFimTrcTipoAviso_Memo;
    }

    public void setOpRegFimTrcTipoAviso(EnumRegFimTrcTipoAviso opRegFimTrc_TipoAviso) {
        this.opRegFimTrc_TipoAviso = opRegFimTrc_TipoAviso;
    }

    public EnumFimTrcContagem getOpRegFimTrcContagem() {
        EnumFimTrcContagem opRegFimTrc_Contagem_Memo = opRegFimTrc_Contagem;
        if(opRegFimTrc_Contagem_Memo == null) {
            return EnumFimTrcContagem.opFimTrcCont_15_10_5_4_3_2_1;
        }

        return opRegFimTrc_Contagem_Memo;
    }

    public void setOpRegFimTrcContagem(EnumFimTrcContagem opRegFimTrc_Contagem) {
        this.opRegFimTrc_Contagem = opRegFimTrc_Contagem;
    }

    public EnumAvisoAntecipado getOpAvisoAntecipado() {
        EnumAvisoAntecipado opAvisoAntecipado_Memo = opAvisoAntecipado;
        if(opAvisoAntecipado_Memo == null) {
            return EnumAvisoAntecipado.Aviso_NaoAvisar;
        }

        if(   FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            return EnumAvisoAntecipado.Aviso_NaoAvisar;
        }


        return opAvisoAntecipado_Memo;
    }

    public void setOpAvisoAntecipado(EnumAvisoAntecipado opAvisoAntecipado) {
        this.opAvisoAntecipado = opAvisoAntecipado;
    }

    public EnumAvisoCompact getOpAvisoCompactAntecipado() {
        EnumAvisoCompact opAvisoCompactAntecipado_Memo = this.opAvisoCompactAntecipado;
        if(opAvisoCompactAntecipado_Memo == null) {
            return EnumAvisoCompact.opMsg_CURTA;
        }

        return opAvisoCompactAntecipado_Memo;
    }

    public void setOpAvisoCompactAntecipado(EnumAvisoCompact opAvisoCompact) {
        this.opAvisoCompactAntecipado = opAvisoCompact;
    }

    public EnumAvisoCompact getOpAvisoCompactNoPMM() {
        EnumAvisoCompact opAvisoCompactNoPMM_Memo = this.opAvisoCompactNoPMM;
        if(opAvisoCompactNoPMM_Memo == null) {
            return EnumAvisoCompact.opMsg_CURTA;
        }

        return opAvisoCompactNoPMM_Memo;
    }

    public void setOpAvisoCompactNoPMM(EnumAvisoCompact opAvisoCompact_NoPMM) {
        this.opAvisoCompactNoPMM = opAvisoCompact_NoPMM;
    }

    public EnumAvisoPMM getOpAvisoPMM() {

        EnumAvisoPMM opAvisoPMM_Intermed;
        opAvisoPMM_Intermed = this.opAvisoPMM;
        if(opAvisoPMM_Intermed == null)
        {
            return EnumAvisoPMM.Aviso_NaoAvisar;
        }

        if(   FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            return EnumAvisoPMM.Aviso_NaoAvisar;
        }

        return opAvisoPMM_Intermed;
    }

    public void setOpAvisoPMM(EnumAvisoPMM opAvisoPMM) {
        this.opAvisoPMM = opAvisoPMM;
    }

    public EnumPaintPen getOpPaintTipoCaneta() {
        return opPaintTipoCaneta;
    }

    public void setOpPaintTipoCaneta(EnumPaintPen opPaintTipoCaneta) {
        this.opPaintTipoCaneta = opPaintTipoCaneta;
    }

    public EnumPaintCor getOpPaintCor() {
        return opPaintCor;
    }

    public void setOpPaintCor(EnumPaintCor opPaintCor) {
        this.opPaintCor = opPaintCor;
    }

    public int getlDeltaRelogioCent() {
        return (int)lDeltaRelogioCent;
    }

    public void setlDeltaRelogioCent(long lDeltaRelogioCent) {
        this.lDeltaRelogioCent = lDeltaRelogioCent;
    }

    public int getlHoraLargadaCent() {
        return iHoraLargadaCent;
    }

    public void setiHoraLargadaCent(int iHoraLargadaCent) {
        this.iHoraLargadaCent = iHoraLargadaCent;
    }

    public EnumTipoAvisoKm getOpTipoAvisoKm() {
        EnumTipoAvisoKm opTipoAvisoKm_Memo = opTipoAvisoKm;
        if(opTipoAvisoKm_Memo == null)
        {
            return EnumTipoAvisoKm.TipoAvisoKm_NaoAvisar;
        }
        return opTipoAvisoKm_Memo;
    }

    public void setOpTipoAvisoKm(EnumTipoAvisoKm opTipoAvisoKm) {
        this.opTipoAvisoKm = opTipoAvisoKm;
    }

    public EnumPassoKm getOpPassoKm() {
        EnumPassoKm opPassoKm_Memo = opPassoKm;
        if(opPassoKm_Memo == null)
        {
            return EnumPassoKm.PassoKm_100m;
        }
        return opPassoKm_Memo;
    }

    public void setOpPassoKm(EnumPassoKm opPassoKm) {
        this.opPassoKm = opPassoKm;
    }

    public EnumContaRegQualTrc getOpContaRegQualTrc() {
        return opContaRegQualTrc;
    }

    public void setOpContaRegQualTrc(EnumContaRegQualTrc opContaRegQualTrc) {
        this.opContaRegQualTrc = opContaRegQualTrc;
    }

    public EnumTelaOrientacao getOpTelaOrientacao() {
        return opTelaOrientacao;
    }

    public EnumModoTrabalhoCompatibilidade getOpModoTrabalho() {
        return Converte_Config_Nova_To_Old();
    }

    public void setOpModoTrabalhox(EnumModoTrabalhoCompatibilidade opModoTrabalho) {
        Converte_Config_OLD_To_Nova( opModoTrabalho);
    }

    public void setOpTelaOrientacao(EnumTelaOrientacao opTelaOrientacao) {
        this.opTelaOrientacao = opTelaOrientacao;
    }

    public boolean isbDebugAlarmes() {

        if(   FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {
            return false;
        }

        return bDebugAlarmes;
    }

    public void setbDebugAlarmes(boolean bDebugAlarmes) {
        this.bDebugAlarmes = bDebugAlarmes;
    }

    public boolean isDebugSilencioso() {
        if(   FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {
            return false;
        }

        return bDebugDeFabrica;
    }

    public void setDebugSilencioso(boolean bDebugDeFabrica) {
        this.bDebugDeFabrica = bDebugDeFabrica;
    }

    public String getUltimoArquivoAberto_Somente_Ext_Validas() {

        // Pegando apenas as extensões válidas
        final String strExtPlanoDeMissaoMonitoracao=".pmm".toUpperCase();
        final String strExtArquivoSitVeiculo=".sit".toUpperCase();
        final String strExtProvaEtapaTot=".bin".toUpperCase();
        final String strExtProvaEtapaTotInSD=".tot".toUpperCase();
        final String  strArquivoTXT = ".txt".toUpperCase();
        final String strExtProvaEtapaGNSSLOGGERNMEA = ".nbp".toUpperCase();
        final String strExtProvaEtapaVAZ = ".vaz".toUpperCase();
        final String strExtProvaEtapaCRU=".rbs".toUpperCase();
        final String strExtProvaEtapaCRUA=".rb6".toUpperCase();

        if(ultimoArquivoAberto!=null) {
            String strInt;

            strInt = ultimoArquivoAberto.trim();
            ultimoArquivoAberto = strInt;
            strInt = strInt.toUpperCase();

            if(     (strInt.indexOf( strExtPlanoDeMissaoMonitoracao) > -1)
                 ||
                     (strInt.indexOf( strExtArquivoSitVeiculo) > -1)
                 ||
                     (strInt.indexOf( strExtProvaEtapaTot) > -1)
                 ||
                     (strInt.indexOf( strExtProvaEtapaTotInSD) > -1)
                 ||
                     (strInt.indexOf( strArquivoTXT) > -1)
                 ||
                 (    (strInt.indexOf( strExtProvaEtapaGNSSLOGGERNMEA) > -1)
                )
                 ||
                 (    (strInt.indexOf( strExtProvaEtapaVAZ) > -1)
                 )
                 ||
                     (strInt.indexOf( strExtProvaEtapaCRU) > -1)
                 ||
                     (strInt.indexOf( strExtProvaEtapaCRUA) > -1)
               )
            {

                // Ok, a extensão é válida

            }
            else
            {
                ultimoArquivoAberto=null;
            }
        }

        return ultimoArquivoAberto;
    }

    public void setUltimoArquivoAberto(String ultimoArquivoAberto) {
        this.ultimoArquivoAberto = ultimoArquivoAberto;
    }

    public void removeUltimoArquivoAberto() {
        ultimoArquivoAberto=null;
    }

    public boolean isbSomGeral() {
        return ( (iVolumePerc_0_100_BeepAlarme > 0)
            || (iVolumePerc_0_100_VozFixa > 0)
                || (iVolumePerc_0_100_VozGravada > 0)
               );
    }

    public EnumKmFormat getOpKmIdealFormat() {
        return opKmIdealFormat;
    }

    public void setOpKmIdealFormat(EnumKmFormat opKmIdealFormat) {
        this.opKmIdealFormat = opKmIdealFormat;
    }

    public EnumKmFormat getOpKmVeiculoFormat() {
        return opKmVeiculoFormat;
    }

    public void setOpKmVeiculoFormat(EnumKmFormat opKmVeiculoFormat) {
        this.opKmVeiculoFormat = opKmVeiculoFormat;
    }

    public EnumKmFormat getOpKmGPSFormat() {
        return opKmGPSFormat;
    }

    public void setOpKmGPSFormat(EnumKmFormat opKmGPSFormat) {
        this.opKmGPSFormat = opKmGPSFormat;
    }

    public EnumRegFimTrcTipoAviso getOpRegFimTrc_TipoAviso() {
        return opRegFimTrc_TipoAviso;
    }

    public void setOpRegFimTrc_TipoAviso(EnumRegFimTrcTipoAviso opRegFimTrc_TipoAviso) {
        this.opRegFimTrc_TipoAviso = opRegFimTrc_TipoAviso;
    }

    public EnumFimTrcContagem getOpRegFimTrc_Contagem() {
        return opRegFimTrc_Contagem;
    }

    public void setOpRegFimTrc_Contagem(EnumFimTrcContagem opRegFimTrc_Contagem) {
        this.opRegFimTrc_Contagem = opRegFimTrc_Contagem;
    }

    public EnumFont getOpFontKmGPS() {
        return opFontKmGPS;
    }

    public void setOpFontKmGPS(EnumFont opFontKmGPS) {
        this.opFontKmGPS = opFontKmGPS;
    }

    public boolean isbMostrarMsgHodomNavegPiloto() {
        return bMostrarMsgHodomNavegPiloto;
    }

    public void setbMostrarMsgHodomNavegPiloto(boolean bMostrarMsgHodomNavegPiloto) {
        this.bMostrarMsgHodomNavegPiloto = bMostrarMsgHodomNavegPiloto;
    }

    public double getdAferCALGPS() {
        return dAferCALGPS;
    }

    public void setdAferCALGPS(double dAferCALGPS) {
        this.dAferCALGPS = dAferCALGPS;
    }

    public int getiGPSAfastamento() {
        return iGPSAfastamento;
    }

    public void setiGPSAfastamento(int iGPSAfastamento) {
        this.iGPSAfastamento = iGPSAfastamento;
    }

    public double getdVelAbaixoDeIndicaParouMetroSegundo() {
        return dVelAbaixoDeIndicaParouMetroSegundo;
    }

    public void setdVelAbaixoDeIndicaParouMetroSegundo(double dVelAbaixoDeIndicaParouMetroSegundo) {
        this.dVelAbaixoDeIndicaParouMetroSegundo = dVelAbaixoDeIndicaParouMetroSegundo;
    }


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
	public void setOpTipoAlertaAdianAtras(EnumTipoAlertaAdianAtras opTipoAlertaAdianAtras) { this.opTipoAlertaAdianAtras = opTipoAlertaAdianAtras; }


	public TRegLimitesAdianAtras getRegLimitesBipe() { return RegLimitesBipe; }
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
	public void setbBlue_B_Box_On(boolean bBlue_B_P) 
	{ 
		bBlue_B_Box_On = bBlue_B_P; 
	}

	
	public String getStrBlue_B_DeviceAdress() { return (strBlue_B_DeviceAdress); }
	public void setStrBlue_B_DeviceAdress(String strBlue_AP) { strBlue_B_DeviceAdress = strBlue_AP; }

	public String getStrBlue_B_DeviceName() { return(strBlue_B_DeviceName); }
	public void setStrBlue_B_DeviceName(String strBlue_AP) { strBlue_B_DeviceName = strBlue_AP; }

	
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

	public EnumSnsADivisor getOpSnsADivisor() { return  RegAferDoisSns.getOpSnsADivisor(); } 
	public void setOpSnsADivisor(EnumSnsADivisor opSnsADivisor) { RegAferDoisSns.setOpSnsADivisor( opSnsADivisor); }

	//--------------
	public int getiW_B_SensorBlue() { return RegAferDoisSns.getiW_B_SensorBlue(); }

	public void setiW_B_SensorBlue_NAO_USAR_DIRETO(int iW_B_SensorBluet) { RegAferDoisSns.setiW_B_SensorBlue( iW_B_SensorBluet); }

	//--------------
	public int getiW_A_SensorBlue() { return  RegAferDoisSns.getiW_A_SensorBlue(); }

	public void setiW_A_SensorBlue_NAO_USAR_DIRETO(int iW_A_SensorBlue) {  RegAferDoisSns.setiW_A_SensorBlue( iW_A_SensorBlue); }
	//--------------


	
	public EnumOpcoesLayoutTeclado getOpOpcoesTecladoLap() { return opOpcoesTecladoLap; }

	public TRegAferDoisSns getRegAferDoisSns() { 

		return(RegAferDoisSns); 
	}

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

	public EnumPonteiroTipoVisual getOpPonteiroTipoVisual_FIXO() {
		return EnumPonteiroTipoVisual.CTE_ESTOU_AQUI_VISUAL_FUNDO_INTEIRO_MAIS_BOTAO_ESTOU_AQUI;
	}

	public int getiCorBordaTulipaPonteiro() { return iCorBordaTulipaPonteiro; }

    public EnumBarraGraficaTNav getOpBarraGraficaTNav() {
        return opBarraGraficaTNav;
    }

    public void setOpBarraGraficaTNav(EnumBarraGraficaTNav opBarraGraficaTNav) {
        this.opBarraGraficaTNav = opBarraGraficaTNav;
    }

    public int getiCorCrono_CorClara() {
        return iCorCrono_CorClara;
    }

    public void setiCorCrono_CorClara(int iCorCrono_CorClara) {
        this.iCorCrono_CorClara = iCorCrono_CorClara;
    }

    public int getiCorCrono_CorEscura() {
        return iCorCrono_CorEscura;
    }

    public void setiCorCrono_CorEscura(int iCorCrono_CorEscura) {
        this.iCorCrono_CorEscura = iCorCrono_CorEscura;
    }

    public int getiCorRelogio_CorClarax() {
        return iCorRelogio_CorClarax;
    }

    public void setiCorRelogio_CorClarax(int iCorRelogio_CorClarax) {
        this.iCorRelogio_CorClarax = iCorRelogio_CorClarax;
    }

    public int getiCorRelogio_CorEscurax() {
        return iCorRelogio_CorEscurax;
    }

    public void setiCorRelogio_CorEscurax(int iCorRelogio_CorEscurax) {
        this.iCorRelogio_CorEscurax = iCorRelogio_CorEscurax;
    }

    public int getiCorKmIdeal_CorClara() {
        return iCorKmIdeal_CorClara;
    }

    public void setiCorKmIdeal_CorClara(int iCorKmIdeal_CorClara) {
        this.iCorKmIdeal_CorClara = iCorKmIdeal_CorClara;
    }

    public int getiDistaEntreGruposBaixoKm_x10_MMx() {
        return iDistaEntreGruposBaixoKm_x10_MM;
    }

    public int getiDistaEntreGruposBaixoKm_x10_MM() {
        return iDistaEntreGruposBaixoKm_x10_MM;
    }

    public void setiDistaEntreGruposBaixoKm_x10_MM(int iDistaEntreGruposBaixoKm_x10_MM) {
        this.iDistaEntreGruposBaixoKm_x10_MM = iDistaEntreGruposBaixoKm_x10_MM;
    }

    public int getiCorMarkAutoZonaDeRadarInicio() {
        return iCorMarkAutoZonaDeRadarInicio;
    }

    public void setiCorMarkAutoZonaDeRadarInicio(int iCorMarkAutoZonaDeRadarInicio) {
        this.iCorMarkAutoZonaDeRadarInicio = iCorMarkAutoZonaDeRadarInicio;
    }

    public int getiCorMarkAutoNT() {
        return iCorMarkAutoNT;
    }

    public void setiCorMarkAutoNT(int iCorMarkAutoNT) {
        this.iCorMarkAutoNT = iCorMarkAutoNT;
    }

    public EnumMarkAutoDL getOpMarkAutoDL() {
        if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            // RCC: não marca
            return EnumMarkAutoDL.CTE_TIPOMRKNTDL_NAOMARCAR;
        }
        return opMarkAutoDL;
    }

    public void setOpMarkAutoDL(EnumMarkAutoDL opMarkAutoDL) {
        this.opMarkAutoDL = opMarkAutoDL;
    }

    public EnumMarkAutoDL getOpMarkAutoNT() {

        if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            // RCC: não marca
            return EnumMarkAutoDL.CTE_TIPOMRKNTDL_NAOMARCAR;
        }

        return opMarkAutoNT;
    }

    public EnumMarkAutoDL getOpMarkAutoInicioRadar() {

        return opMarkAutoInicioRadar;
    } // getOpMarkAutoInicioRadar()

    public void setOpMarkAutoInicioRadar(EnumMarkAutoDL opMarkAutoInicioRadar) {
        this.opMarkAutoInicioRadar = opMarkAutoInicioRadar;
    }

    public void setOpMarkAutoNT(EnumMarkAutoDL opMarkAutoNT) {
        this.opMarkAutoNT = opMarkAutoNT;
    }

    public int getiCorMarkAutoDL() {
        return iCorMarkAutoDL;
    }

    public void setiCorMarkAutoDL(int iCorMarkAutoDL) {
        this.iCorMarkAutoDL = iCorMarkAutoDL;

    }

    public EnumSomPulaRef getOpSomPulaRef() {
        return opSomPulaRef;
    }

    public void setOpSomPulaRefx(EnumSomPulaRef opSomPulaRef) {
        this.opSomPulaRef = opSomPulaRef;
    }

    public int getiTmrOutSegundosHideSetaMovel() {
        return iTmrOutSegundosHideSetaMovel;
    }

    public void setiTmrOutSegundosHideSetaMovel(int iTmrOutSegundosHideSetaMovel) {
        this.iTmrOutSegundosHideSetaMovel = iTmrOutSegundosHideSetaMovel;
    }

    public int getiTmrOutSegundosBloquear() {
        return iTmrOutSegundosBloquear;
    }

    public void setiTmrOutSegundosBloquear(int iTmrOutSegundosBloquear) {
        this.iTmrOutSegundosBloquear = iTmrOutSegundosBloquear;
    }

    public boolean isbTemSomBloqueioTelaAtivado() {
        return bTemSomBloqueioTelaAtivado;
    }

    public void setbTemSomBloqueioTelaAtivado(boolean bTemSomBloqueioTelaAtivado) {
        this.bTemSomBloqueioTelaAtivado = bTemSomBloqueioTelaAtivado;
    }

    public EnumTipoBloqueioTela getOpTipoBloqueioTela() {
        return opTipoBloqueioTela;
    }

    public void setOpTipoBloqueioTela(EnumTipoBloqueioTela opTipoBloqueioTela) {
        this.opTipoBloqueioTela = opTipoBloqueioTela;
    }

    public EnumSentidoSeletorRef getOpSentidoSeletorRef() {
        return opSentidoSeletorRef;
    }

    public void setOpSentidoSeletorRef(EnumSentidoSeletorRef opSentidoSeletorRef) {
        this.opSentidoSeletorRef = opSentidoSeletorRef;
    }

    public EnumIconeVozDirecao getOpIconeVozDirecao() {
        return opIconeVozDirecao;
    }

    public void setOpIconeVozDirecao(EnumIconeVozDirecao opIconeVozDirecao) {
        this.opIconeVozDirecao = opIconeVozDirecao;
    }

    public EnumCorFundoNavegador getOpCorFundoNavegador() {
        return opCorFundoNavegador;
    }

    public void setOpCorFundoNavegador(EnumCorFundoNavegador opCorFundoNavegador) {
        this.opCorFundoNavegador = opCorFundoNavegador;
    }

    public EnumDivVidroRBNaveg getOpDivVidroRBNaveg_OrientacaoPosicao() {
        return opDivVidroRBNaveg_OrientacaoPosicao;
    }

    public void setOpDivVidroRBNaveg_OrientacaoPosicao(EnumDivVidroRBNaveg opDivVidroRBNaveg_OrientacaoPosicao) {
        this.opDivVidroRBNaveg_OrientacaoPosicao = opDivVidroRBNaveg_OrientacaoPosicao;
    }

    public int getiPerc_0_100_PercRB_OrientacaoVert() {
        return iPerc_0_100_PercRB_OrientacaoVert;
    }

    public void setiPerc_0_100_PercRB_OrientacaoVert(int iPerc_0_100_PercRB_OrientacaoVert) {
        this.iPerc_0_100_PercRB_OrientacaoVert = iPerc_0_100_PercRB_OrientacaoVert;
    }

    public int getiPerc_0_100_PercRBMargemParcial_OrientacaoVert() {
        return iPerc_0_100_PercRBMargemParcial_OrientacaoVert;
    }

    public void setiPerc_0_100_PercRBMargemParcial_OrientacaoVert(int iPerc_0_100_PercRBMargemParcial_OrientacaoVert) {
        this.iPerc_0_100_PercRBMargemParcial_OrientacaoVert = iPerc_0_100_PercRBMargemParcial_OrientacaoVert;
    }

    public int getiPerc_0_100_PercRBMargemGeral_OrientacaoVert() {
        return iPerc_0_100_PercRBMargemGeral_OrientacaoVert;
    }

    public void setiPerc_0_100_PercRBMargemGeral_OrientacaoVert(int iPerc_0_100_PercRBMargemGeral_OrientacaoVert) {
        this.iPerc_0_100_PercRBMargemGeral_OrientacaoVert = iPerc_0_100_PercRBMargemGeral_OrientacaoVert;
    }

    public int getiPerc_0_100_PercRB_OrientacaoHor() {
        return iPerc_0_100_PercRB_OrientacaoHor;
    }

    public void setiPerc_0_100_PercRB_OrientacaoHor(int iPerc_0_100_PercRB_OrientacaoHor) {
        this.iPerc_0_100_PercRB_OrientacaoHor = iPerc_0_100_PercRB_OrientacaoHor;
    }

    public int getiPerc_0_100_PercRBMargemParcial_OrientacaoHor() {
        return iPerc_0_100_PercRBMargemParcial_OrientacaoHor;
    }

    public void setiPerc_0_100_PercRBMargemParcial_OrientacaoHor(int iPerc_0_100_PercRBMargemParcial_OrientacaoHor) {
        this.iPerc_0_100_PercRBMargemParcial_OrientacaoHor = iPerc_0_100_PercRBMargemParcial_OrientacaoHor;
    }

    public int getiPerc_0_100_PercRBMargemGeral_OrientacaoHor() {
        return iPerc_0_100_PercRBMargemGeral_OrientacaoHor;
    }

    public void setiPerc_0_100_PercRBMargemGeral_OrientacaoHor(int iPerc_0_100_PercRBMargemGeral_OrientacaoHor) {
        this.iPerc_0_100_PercRBMargemGeral_OrientacaoHor = iPerc_0_100_PercRBMargemGeral_OrientacaoHor;
    }

    public EnumExitAutoEstouAqui getOpExitAutoEstouAqui() {
        return opExitAutoEstouAqui;
    }

    public void setOpExitAutoEstouAqui(EnumExitAutoEstouAqui opExitAutoEstouAqui) {
        this.opExitAutoEstouAqui = opExitAutoEstouAqui;
    }

    public EnumProgBarKmRegressivo getOpProgBarKmRegressivo() {
        if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() ) {
            return EnumProgBarKmRegressivo.CTE_PROGBAR_KMREGRESS_NAOMOSTRAR;
        }


        return opProgBarKmRegressivo;
    }

    public int getiCorProgBarKmRegressivox() {
        return iCorProgBarKmRegressivo;
    }

    public void setiCorProgBarKmRegressivo(int iCorProgBarKmRegressivoRaw) {
        this.iCorProgBarKmRegressivo = iCorProgBarKmRegressivoRaw;
    }

    public void setOpProgBarKmRegressivo(EnumProgBarKmRegressivo opProgBarKmRegressivo) {
        this.opProgBarKmRegressivo = opProgBarKmRegressivo;
    }

    public EnumTNavFormatacao getOpTNavFormatacao() {
        return opTNavFormatacao;
    }

    public void setOpTNavFormatacao(EnumTNavFormatacao opTNavFormatacao) {
        this.opTNavFormatacao = opTNavFormatacao;
    }

    public EnumTipoProva getOpTipoProva() {
        if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            // RCC: tipo de prova é Velocidade
            return EnumTipoProva.CTE_PROVA_VELO;

        }


        return this.opTipoProva;
    }

    public void setOpTipoProva(EnumTipoProva opTipoProva) {
        this.opTipoProva = opTipoProva;
    }

    public int getiKmValueInicialProgBarKmRegressivo() {
        return iKmValueInicialProgBarKmRegressivo;
    }

    public void setiKmValueInicialProgBarKmRegressivo(int iKmValueInicialProgBarKmRegressivoRaw) {
        this.iKmValueInicialProgBarKmRegressivo = iKmValueInicialProgBarKmRegressivoRaw;
    }

    public void setiCorBordaTulipaPonteiro(int iCorBordaTulipaPonteiro) {
        this.iCorBordaTulipaPonteiro = iCorBordaTulipaPonteiro;
    }

    public int getiCorFundoRefPonteiro() {
        return iCorFundoRefPonteiro;
    }

    public void setiCorFundoRefPonteiro(int iCorFundoRefPonteiroRaw) {
        this.iCorFundoRefPonteiro = iCorFundoRefPonteiroRaw;
    }

    public int getiPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert() {
        return iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert;
    }

    public void setiPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert(int iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVertRaw) {
        this.iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert = iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVertRaw;
    }

    public int getiPerc_0_100_PercRB_ModoEstouAqui() {
        return iPerc_0_100_PercRB_ModoEstouAqui;
    }

    public void setiPerc_0_100_PercRB_ModoEstouAqui(int iPerc_0_100_PercRB_ModoEstouAqui) {
        this.iPerc_0_100_PercRB_ModoEstouAqui = iPerc_0_100_PercRB_ModoEstouAqui;
    }

    public int getiPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor() {
        return iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor;
    }

    public void setiPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor(int iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHorRaw) {
        this.iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor = iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHorRaw;
    }

    public int getiCorKmIdeal_CorEscura() {
        return iCorKmIdeal_CorEscura;
    }

    public void setiCorKmIdeal_CorEscura(int iCorKmIdeal_CorEscura) {
        this.iCorKmIdeal_CorEscura = iCorKmIdeal_CorEscura;
    }

    public boolean isbMostrarMsgArquivoConvertido() {
        return bMostrarMsgArquivoConvertido;
    }

    public void setbMostrarMsgArquivoConvertido(boolean bMostrarMsgArquivoConvertido) {
        this.bMostrarMsgArquivoConvertido = bMostrarMsgArquivoConvertido;
    }

    public int getiCorKmVeiculo_CorClara() {
        return iCorKmVeiculo_CorClara;
    }

    public void setiCorKmVeiculo_CorClara(int iCorKmVeiculo_CorClara) {
        this.iCorKmVeiculo_CorClara = iCorKmVeiculo_CorClara;
    }

    public EnumAlertaDirecaoVoz getOpAlertaDirecaoVozxx() {
        return opAlertaDirecaoVoz;
    }

    public String getStrNomeArquivoCfgTelax() {
        // Each race type has its own screen configuration file
        String strCfgTela;
        if( opTipoProva.equals(EnumTipoProva.CTE_PROVA_ORG_LEVANTAMENTO)) {
            strCfgTela = strNomeArqCfgTela_Org_Levantamento;
        } else if( opTipoProva.equals(EnumTipoProva.CTE_PROVA_ORG_CONFERENCIA)) {
            strCfgTela = strNomeArqCfgTela_Org_Conferencia;
        } else {
            strCfgTela = strNomeArqCfgTelaCompetidor;
        }

        return Corrige_Pasta_ConfigTela_Do_FileName_Completo( strCfgTela ) ;
    }

    public boolean isbMostrarMsgDicaFonteCorHodometro() {
        return bMostrarMsgDicaFonteCorHodometro;
    }

    public void setbMostrarMsgDicaFonteCorHodometro( boolean bMostrarMsgDicaFonteCorHodometro) {
        this.bMostrarMsgDicaFonteCorHodometro = bMostrarMsgDicaFonteCorHodometro;
    }

    public void setbMostrarMsgDicaApertaSeguraMenuClickLap(boolean bMostrarMsgDicaApertaSeguraMenuClickLapRaw) {
        this.bMostrarMsgDicaApertaSeguraMenuClickLap = bMostrarMsgDicaApertaSeguraMenuClickLapRaw;
    }

    public boolean isbMostrarMsgDicaApertaSeguraMenuClickLap() {
        return bMostrarMsgDicaApertaSeguraMenuClickLap;
    }

    /**
     * Retorna a cor variável; no RCC sempre CTE_COR_VARIAVEL_NAO_USAR.
     */
    public EnumTNavCorVariavel getOpTNavCorVariavel_RCC_SEM_USO() {
        if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            // RCC
            return EnumTNavCorVariavel.CTE_COR_VARIAVEL_NAO_USAR;
        }

        return opTNavCorVariavel;
    }

    public void setOpTNavCorVariavel(EnumTNavCorVariavel opTNavCorVariavel) {
        this.opTNavCorVariavel = opTNavCorVariavel;
    }

    public EnumFoneBlueAcao getOpFoneBlueAcao() {
        return opFoneBlueAcao;
    }

    public void setOpFoneBlueAcao(EnumFoneBlueAcao opFoneBlueAcao) {
        this.opFoneBlueAcao = opFoneBlueAcao;
    }

	// Stores the screen-config file name in the slot matching the current event type
	public void setStrNomeArquivoCfgTela(String strNomeArqCfg)
	{
		if(opTipoProva.equals(EnumTipoProva.CTE_PROVA_ORG_LEVANTAMENTO))
			strNomeArqCfgTela_Org_Levantamento = strNomeArqCfg ;
		else
		if(opTipoProva.equals(EnumTipoProva.CTE_PROVA_ORG_CONFERENCIA))
			strNomeArqCfgTela_Org_Conferencia = strNomeArqCfg ;
		else
			strNomeArqCfgTelaCompetidor = strNomeArqCfg ;
	}

	public EnumLayoutTela getOpLayoutTela()
	{
		return EnumLayoutTela.CTE_LYT_TELA_CUSTOM_USER;
	}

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

	public int getiSugestaoMkmAntes() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return 0 ;
		else
			return iSugestaoMkmAntes;
	}

	public void setiSugestaoMkmAntes(int iSugestaoMkmAntes) {
		this.iSugestaoMkmAntes = iSugestaoMkmAntes;
	}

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

	public EnumTipoConfirmarAfericao getOpTipoConfirmarAfericao() {
		if(FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return EnumTipoConfirmarAfericao.CTE_CONFIRMAR_NAO_NONE ;
		else
			return opTipoConfirmarAfericao;
	}

	public void setOpTipoConfirmarAfericao(EnumTipoConfirmarAfericao opTipoConfirmarAfericao) {
		this.opTipoConfirmarAfericao = opTipoConfirmarAfericao;
	}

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

    public void setOpVozKmRegrQuaisRefs(EnumVozKmRegrQuaisRefs opVozKmRegrQuaisRefs) {
        this.opVozKmRegrQuaisRefs = opVozKmRegrQuaisRefs;
    }

    public boolean isbSensorTresPontoHum() {
        return bSensorTresPontoHum;
    }

    public void setbSensorTresPontoHum(boolean bSensorTresPontoHum) {
        this.bSensorTresPontoHum = bSensorTresPontoHum;
    }

    public EnumCorMarcadaOnde getOpCorMarcadaOnde() {
        return opCorMarcadaOnde;
    }

    public void setOpCorMarcadaOnde(EnumCorMarcadaOnde opCorMarcadaOnde) {
        this.opCorMarcadaOnde = opCorMarcadaOnde;
    }

    public EnumCorQuaisRefsCorMarcada getOpCorQuaisRefsCorMarcada() {
        return opCorQuaisRefsCorMarcada;
    }

    public void setOpCorQuaisRefsCorMarcada(EnumCorQuaisRefsCorMarcada opCorQuaisRefsCorMarcada) {
        this.opCorQuaisRefsCorMarcada = opCorQuaisRefsCorMarcada;
    }

    public int getiCorMarkDireita() {
        return iCorMarkDireita;
    }

    public void setiCorMarkDireita(int iCorMarkDireita) {
        this.iCorMarkDireita = iCorMarkDireita;
    }

    public int getiCorMarkEsquerda() {
        return iCorMarkEsquerda;
    }

    public void setiCorMarkEsquerda(int iCorMarkEsquerda) {
        this.iCorMarkEsquerda = iCorMarkEsquerda;
    }

    public int getiCorMarkPerigo() {
        return iCorMarkPerigo;
    }

    public void setiCorMarkPerigo(int iCorMarkPerigo) {
        this.iCorMarkPerigo = iCorMarkPerigo;
    }

    public int getiCorMarkAtencao() {
        return iCorMarkAtencao;
    }

    public void setiCorMarkAtencao(int iCorMarkAtencao) {
        this.iCorMarkAtencao = iCorMarkAtencao;
    }

    public int getiCorMarkEmFrente() {
        return iCorMarkEmFrente;
    }

    public void setiCorMarkEmFrente(int iCorMarkEmFrente) {
        this.iCorMarkEmFrente = iCorMarkEmFrente;
    }

    public int getiCorMarkVozGravada() {
        return iCorMarkVozGravada;
    }

    public void setiCorMarkVozGravada(int iCorMarkVozGravada) {
        this.iCorMarkVozGravada = iCorMarkVozGravada;
    }

    public boolean isbMostrarMsgDicaDroidPrecisaArquivo() {
        return bMostrarMsgDicaDroidPrecisaArquivo;
    }

    public void setbMostrarMsgDicaDroidPrecisaArquivo(boolean bMostrarMsgDicaDroidPrecisaArquivo) {
        this.bMostrarMsgDicaDroidPrecisaArquivo = bMostrarMsgDicaDroidPrecisaArquivo;
    }

    public boolean isbMostrarMsgNaoPrecisaTrcZero() {
        return bMostrarMsgNaoPrecisaTrcZero;
    }

    public void setbMostrarMsgNaoPrecisaTrcZero(boolean bMostrarMsgNaoPrecisaTrcZero) {
        this.bMostrarMsgNaoPrecisaTrcZero = bMostrarMsgNaoPrecisaTrcZero;
    }

    public int getiRBTransicaoAvisarVozMetrosAntes() {
        return iRBTransicaoAvisarVozMetrosAntes;
    }

    public void setiRBTransicaoAvisarVozMetrosAntes(int iRBTransicaoAvisarVozMetrosAntes) {
        this.iRBTransicaoAvisarVozMetrosAntes = iRBTransicaoAvisarVozMetrosAntes;
    }

    public String getStrNomeArquivoRBC() {
        return strNomeArquivoRBC;
    }

    public void setStrNomeArquivoRBC(String strNomeArquivoRBC) {
        this.strNomeArquivoRBC = strNomeArquivoRBC;
    }

    public String getStrNomeArquivoRBL() {
        return strNomeArquivoRBL;
    }

    public void setStrNomeArquivoRBL(String strNomeArquivoRBL) {
        this.strNomeArquivoRBL = strNomeArquivoRBL;
    }

    public int getiFolgaObjReceptivoMetros() {
        return iFolgaObjReceptivoMetros;
    }

    public void setiFolgaObjReceptivoMetros(int iFolgaObjReceptivoMetros) {
        this.iFolgaObjReceptivoMetros = iFolgaObjReceptivoMetros;
    }

    public EnumCfg_KernelEqto getOpCfg_KernelEqto() {
        return opCfg_KernelEqto;
    }

    public void setOpCfg_KernelEqto(EnumCfg_KernelEqto opCfg_KernelEqto) {
        this.opCfg_KernelEqto = opCfg_KernelEqto;
    }

    public EnumCfg_OrigemDados getOpCfg_OrigemDados() {
        return opCfg_OrigemDados;
    }

    public void setOpCfg_OrigemDados(EnumCfg_OrigemDados opCfg_OrigemDados) {
        this.opCfg_OrigemDados = opCfg_OrigemDados;
    }

    /**
     * This is not a pure getter. In the Trux-only flavor it stores and returns opHodom_FROM_TRUXx
     * whenever the stored source is neither TRUX nor the simulator. In other flavors it returns the
     * stored value, which is null until something sets it.
     */
    public EnumOrigemHodom getOpOrigemHodom() {

        if ((FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) &&
            (!opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_TRUXx)) &&
            (!opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_SIMULADOR)))
            {
            opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_TRUXx;
            }
        return opOrigemHodomx;
    }

    public void setOpOrigemHodom( EnumOrigemHodom opOrigemHodom )
        {
        opOrigemHodomAntesSimulador = opOrigemHodomx;
        opOrigemHodomx = opOrigemHodom;
        }

    /**
     * If the current source is the simulator, this restores the source that was active before it
     * and returns true. Otherwise it returns false and changes nothing. The restore goes through
     * setOpOrigemHodom, so afterwards the saved previous value is SIMULADOR and a second call
     * returns false. The source must be set before calling, because equals is called on the
     * getter's result.
     */
    public boolean CorrigeConfigSimuladorSeNecessariox()
        {
        if ( getOpOrigemHodom().equals( EnumOrigemHodom.opHodom_FROM_SIMULADOR ))
            {
            // Foi simulado, volta no config anterior
            setOpOrigemHodom( opOrigemHodomAntesSimulador );
            return true;
            }
        return false;
        }

    public int getiCorPMM() {
        return iCorPMM;
    }

    public void setiCorPMM(int iCorPMM) {
        this.iCorPMM = iCorPMM;
    }

    public void Converte_Config_OLD_To_Nova( EnumModoTrabalhoCompatibilidade opModoORIGEM )
        {
        opCfg_OrigemDados = EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx;
        opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A;

        switch ( opModoORIGEM )
            {
            case opDroidPilotox:
                 opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_DROID_NUMERO;
                 opCfg_OrigemDados = EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx;
                 break;

            case opHodomNavegadorGpsComRoadBook:
            case opHodomDebugGPS:
                opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_ROADBOOK;
                if ( bModoSimulador )
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_SIMULADOR;
                    }
                    else
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID ;
                    }
                break;

            case opHodomNavegadorGps:
                opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_NUMERO;
                if ( bModoSimulador )
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_SIMULADOR;
                    }
                else
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID ;
                    }
                break;

            case opHodomDigitalGPS:
            case opHodomDigitalSensor:
                opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_HODOM_DIGITAL;
                if ( opModoORIGEM == EnumModoTrabalhoCompatibilidade.opHodomDigitalSensor )
                    {
                    if ( bModoSimulador )
                        {
                        opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_SIMULADOR;
                        }
                    else
                        {
                        opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A;
                        }
                    }
                else
                    {
                    if ( bModoSimulador )
                        {
                        opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_SIMULADOR;
                        }
                    else
                        {
                        opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID;
                        }
                    }
                break;

            case opHodomNavegadorSensorx:
                opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_NUMERO;
                if ( bModoSimulador )
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_SIMULADOR;
                    }
                else
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A;
                    }
                break;

            case opHodomNavegadorSensorRoadBookx:
                opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_ROADBOOK;
                if ( bModoSimulador )
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_SIMULADOR;
                    }
                else
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A;
                    }
                break;

            case opComparadoOriginal:
            case opComparadoAferivel:
                opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_COMPARADA_NUMERO ;
                break;

            case opHodomComparadoComRoadBookx:
                 opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_COMPARADA_ROADBOOK;
                 break;

            case opDroidPilotoRoadBook:
                 opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_DROID_ROADBOOK;
                 opCfg_OrigemDados = EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx;
                 break;

            case opRoadBook_Com_ColossoEvo:
                opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_DROID_ROADBOOK;
                opCfg_OrigemDados = EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_COLOSSO_EVO;
                break;
            default:
                break;
            }
        }

    public EnumMarkAutoDL getOpMarkAutoRefAfer() {
        return opMarkAutoRefAfer;
    }

    public void setOpMarkAutoRefAfer(EnumMarkAutoDL opMarkAutoRefAfer) {
        this.opMarkAutoRefAfer = opMarkAutoRefAfer;
    }

    public EnumMarkAutoDL getOpMarkAutoTrechoAfer() {

        if (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
            return EnumMarkAutoDL.CTE_TIPOMRKNTDL_NAOMARCAR;

        return opMarkAutoTrechoAfer;
    }

    public void setOpMarkAutoTrechoAfer(EnumMarkAutoDL opMarkAutoTrechoAfer) {
        this.opMarkAutoTrechoAfer = opMarkAutoTrechoAfer;
    }

    public int getiCorMarkAutoTrechoAfer() {
        return iCorMarkAutoTrechoAfer;
    }

    public void setiCorMarkAutoTrechoAfer(int iCorMarkAutoTrechoAfer) {
        this.iCorMarkAutoTrechoAfer = iCorMarkAutoTrechoAfer;
    }

    public int getiCorMarkAutoRefAfer() {
        return iCorMarkAutoRefAfer;
    }

    public void setiCorMarkAutoRefAfer(int iCorMarkAutoRefAfer) {
        this.iCorMarkAutoRefAfer = iCorMarkAutoRefAfer;
    }

    public int getiCorPC() {
        return iCorPC;
    }

    public int getiCorObjConferido() {
        return iCorObjConferido;
    }

    public void setiCorObjConferido(int iCorObjConferido) {
        this.iCorObjConferido = iCorObjConferido;
    }

    public void setiCorPC(int iCorPC) {
        this.iCorPC = iCorPC;
    }

    public EnumKmFormatComInteiro getOpKmRegressivoFormat() {return opKmRegressivoFormat;}

    public boolean isbVoz_Km_010_Dist() {
        return bVoz_Km_010_Dist;
    }

    public void setbVoz_Km_010_Dist(boolean bVoz_Km_010_Dist) {
        this.bVoz_Km_010_Dist = bVoz_Km_010_Dist;
    }

    public boolean isbVoz_Km_020_Dist() {
        return bVoz_Km_020_Dist;
    }

    public void setbVoz_Km_020_Dist(boolean bVoz_Km_020_Dist) {
        this.bVoz_Km_020_Dist = bVoz_Km_020_Dist;
    }

    public boolean isbVoz_Km_030_Dist() {
        return bVoz_Km_030_Dist;
    }

    public void setbVoz_Km_030_Dist(boolean bVoz_Km_030_Dist) {
        this.bVoz_Km_030_Dist = bVoz_Km_030_Dist;
    }

    public boolean isbVoz_Km_050_Dist() {
        return bVoz_Km_050_Dist;
    }

    public void setbVoz_Km_050_Dist(boolean bVoz_Km_050_Dist) {
        this.bVoz_Km_050_Dist = bVoz_Km_050_Dist;
    }

    public boolean isbVoz_Km_050_Msg() {
        return bVoz_Km_050_Msg;
    }

    public void setbVoz_Km_050_Msg(boolean bVoz_Km_050_Msg) {
        this.bVoz_Km_050_Msg = bVoz_Km_050_Msg;
    }

    public boolean isbVoz_Km_100_Dist() {
        return bVoz_Km_100_Dist;
    }

    public void setbVoz_Km_100_Dist(boolean bVoz_Km_100_Dist) {
        this.bVoz_Km_100_Dist = bVoz_Km_100_Dist;
    }

    public boolean isbVoz_Km_200_Dist() {
        return bVoz_Km_200_Dist;
    }

    public void setbVoz_Km_200_Dist(boolean bVoz_Km_200_Dist) {
        this.bVoz_Km_200_Dist = bVoz_Km_200_Dist;
    }

    public boolean isbVoz_Km_300_Dist() {
        return bVoz_Km_300_Dist;
    }

    public void setbVoz_Km_300_Dist(boolean bVoz_Km_300_Dist) {
        this.bVoz_Km_300_Dist = bVoz_Km_300_Dist;
    }

    public boolean isbVoz_Km_500_Dist() {
        return bVoz_Km_500_Dist;
    }

    public void setbVoz_Km_500_Dist(boolean bVoz_Km_500_Dist) {
        this.bVoz_Km_500_Dist = bVoz_Km_500_Dist;
    }

    public boolean isbVoz_Km_010_Msg() {
        return bVoz_Km_010_Msg;
    }

    public void setbVoz_Km_010_Msg(boolean bVoz_Km_010_Msg) {
        this.bVoz_Km_010_Msg = bVoz_Km_010_Msg;
    }

    public boolean isbVoz_Km_020_Msg() {
        return bVoz_Km_020_Msg;
    }

    public void setbVoz_Km_020_Msg(boolean bVoz_Km_020_Msg) {
        this.bVoz_Km_020_Msg = bVoz_Km_020_Msg;
    }

    public boolean isbVoz_Km_030_Msg() {
        return bVoz_Km_030_Msg;
    }

    public void setbVoz_Km_030_Msg(boolean bVoz_Km_030_Msg) {
        this.bVoz_Km_030_Msg = bVoz_Km_030_Msg;
    }

    public boolean isbVoz_Km_100_Msg() {
        return bVoz_Km_100_Msg;
    }

    public void setbVoz_Km_100_Msg(boolean bVoz_Km_100_Msg) {
        this.bVoz_Km_100_Msg = bVoz_Km_100_Msg;
    }

    public boolean isbVoz_Km_200_Msg() {
        return bVoz_Km_200_Msg;
    }

    public void setbVoz_Km_200_Msg(boolean bVoz_Km_200_Msg) {
        this.bVoz_Km_200_Msg = bVoz_Km_200_Msg;
    }

    public boolean isbVoz_Km_300_Msg() {
        return bVoz_Km_300_Msg;
    }

    public void setbVoz_Km_300_Msg(boolean bVoz_Km_300_Msg) {
        this.bVoz_Km_300_Msg = bVoz_Km_300_Msg;
    }

    public boolean isbVoz_Km_500_Msg() {
        return bVoz_Km_500_Msg;
    }

    public void setbVoz_Km_500_Msg(boolean bVoz_Km_500_Msg) {
        this.bVoz_Km_500_Msg = bVoz_Km_500_Msg;
    }

    public boolean isbVoz_Km_010_Afer() {
        return bVoz_Km_010_Afer;
    }

    public void setbVoz_Km_010_Afer(boolean bVoz_Km_010_Afer) {
        this.bVoz_Km_010_Afer = bVoz_Km_010_Afer;
    }

    public boolean isbVoz_Km_020_Afer() {
        return bVoz_Km_020_Afer;
    }

    public void setbVoz_Km_020_Afer(boolean bVoz_Km_020_Afer) {
        this.bVoz_Km_020_Afer = bVoz_Km_020_Afer;
    }

    public boolean isbVoz_Km_030_Afer() {
        return bVoz_Km_030_Afer;
    }

    public void setbVoz_Km_030_Afer(boolean bVoz_Km_030_Afer) {
        this.bVoz_Km_030_Afer = bVoz_Km_030_Afer;
    }

	public boolean isbVoz_Km_050_Afer() {
		return bVoz_Km_050_Afer;
	}

	public void setbVoz_Km_050_Afer(boolean bVoz_Km_050_Afer) {
		this.bVoz_Km_050_Afer = bVoz_Km_050_Afer;
	}

	public boolean isbVoz_Km_100_Afer() {
		return bVoz_Km_100_Afer;
	}

	public void setbVoz_Km_100_Afer(boolean bVoz_Km_100_Afer) {
		this.bVoz_Km_100_Afer = bVoz_Km_100_Afer;
	}

	public boolean isbVoz_Km_200_Afer() {
		return bVoz_Km_200_Afer;
	}

	public void setbVoz_Km_200_Afer(boolean bVoz_Km_200_Afer) {
		this.bVoz_Km_200_Afer = bVoz_Km_200_Afer;
	}

	public boolean isbVoz_Km_300_Afer() {
		return bVoz_Km_300_Afer;
	}

	public void setbVoz_Km_300_Afer(boolean bVoz_Km_300_Afer) {
		this.bVoz_Km_300_Afer = bVoz_Km_300_Afer;
	}

	public boolean isbVoz_Km_500_Afer() {
		return bVoz_Km_500_Afer;
	}

	public void setbVoz_Km_500_Afer(boolean bVoz_Km_500_Afer) {
		this.bVoz_Km_500_Afer = bVoz_Km_500_Afer;
	}

	public boolean isbVoz_Tempo_010_Tempo() {
		return bVoz_Tempo_010_Tempo;
	}

	public void setbVoz_Tempo_010_Tempo(boolean bVoz_Tempo_010_Tempo) {
		this.bVoz_Tempo_010_Tempo = bVoz_Tempo_010_Tempo;
	}

	public boolean isbVoz_Tempo_020_Tempo() {
		return bVoz_Tempo_020_Tempo;
	}

	public void setbVoz_Tempo_020_Tempo(boolean bVoz_Tempo_020_Tempo) {
		this.bVoz_Tempo_020_Tempo = bVoz_Tempo_020_Tempo;
	}

	public boolean isbVoz_Tempo_030_Tempo() {
		return bVoz_Tempo_030_Tempo;
	}

	public void setbVoz_Tempo_030_Tempo(boolean bVoz_Tempo_030_Tempo) {
		this.bVoz_Tempo_030_Tempo = bVoz_Tempo_030_Tempo;
	}

	public boolean isbVoz_Tempo_050_Tempo() {
		return bVoz_Tempo_050_Tempo;
	}

	public void setbVoz_Tempo_050_Tempo(boolean bVoz_Tempo_050_Tempo) {
		this.bVoz_Tempo_050_Tempo = bVoz_Tempo_050_Tempo;
	}

	public boolean isbVoz_Tempo_100_Tempo() {
		return bVoz_Tempo_100_Tempo;
	}

	public void setbVoz_Tempo_100_Tempo(boolean bVoz_Tempo_100_Tempo) {
		this.bVoz_Tempo_100_Tempo = bVoz_Tempo_100_Tempo;
	}

	public boolean isbVoz_Tempo_200_Tempo() {
		return bVoz_Tempo_200_Tempo;
	}

	public void setbVoz_Tempo_200_Tempo(boolean bVoz_Tempo_200_Tempo) {
		this.bVoz_Tempo_200_Tempo = bVoz_Tempo_200_Tempo;
	}

	public boolean isbVoz_Tempo_300_Tempo() {
		return bVoz_Tempo_300_Tempo;
	}

	public void setbVoz_Tempo_300_Tempo(boolean bVoz_Tempo_300_Tempo) {
		this.bVoz_Tempo_300_Tempo = bVoz_Tempo_300_Tempo;
	}

	public boolean isbVoz_Tempo_20seg_Tempo() {
		return bVoz_Tempo_20seg_Tempo;
	}

	public void setbVoz_Tempo_20seg_Tempo(boolean bVoz_Tempo_20seg_Tempo) {
		this.bVoz_Tempo_20seg_Tempo = bVoz_Tempo_20seg_Tempo;
	}

	public boolean isbVoz_Tempo_010_Msg() {
		return bVoz_Tempo_010_Msg;
	}

	public void setbVoz_Tempo_010_Msg(boolean bVoz_Tempo_010_Msg) {
		this.bVoz_Tempo_010_Msg = bVoz_Tempo_010_Msg;
	}

	public boolean isbVoz_Tempo_020_Msg() {
		return bVoz_Tempo_020_Msg;
	}

	public void setbVoz_Tempo_020_Msg(boolean bVoz_Tempo_020_Msg) {
		this.bVoz_Tempo_020_Msg = bVoz_Tempo_020_Msg;
	}

	public boolean isbVoz_Tempo_030_Msg() {
		return bVoz_Tempo_030_Msg;
	}

	public void setbVoz_Tempo_030_Msg(boolean bVoz_Tempo_030_Msg) {
		this.bVoz_Tempo_030_Msg = bVoz_Tempo_030_Msg;
	}

	public boolean isbVoz_Tempo_050_Msg() {
		return bVoz_Tempo_050_Msg;
	}

	public void setbVoz_Tempo_050_Msg(boolean bVoz_Tempo_050_Msg) {
		this.bVoz_Tempo_050_Msg = bVoz_Tempo_050_Msg;
	}

	public boolean isbVoz_Tempo_100_Msg() {
		return bVoz_Tempo_100_Msg;
	}

	public void setbVoz_Tempo_100_Msg(boolean bVoz_Tempo_100_Msg) {
		this.bVoz_Tempo_100_Msg = bVoz_Tempo_100_Msg;
	}

	public boolean isbVoz_Tempo_200_Msg() {
		return bVoz_Tempo_200_Msg;
	}

	public void setbVoz_Tempo_200_Msg(boolean bVoz_Tempo_200_Msg) {
		this.bVoz_Tempo_200_Msg = bVoz_Tempo_200_Msg;
	}

	public boolean isbVoz_Tempo_300_Msg() {
		return bVoz_Tempo_300_Msg;
	}

	public void setbVoz_Tempo_300_Msg(boolean bVoz_Tempo_300_Msg) {
		this.bVoz_Tempo_300_Msg = bVoz_Tempo_300_Msg;
	}

	public boolean isbVoz_Tempo_20seg_Msg() {
		return bVoz_Tempo_20seg_Msg;
	}

	public void setbVoz_Tempo_20seg_Msg(boolean bVoz_Tempo_20seg_Msg) {
		this.bVoz_Tempo_20seg_Msg = bVoz_Tempo_20seg_Msg;
	}

	public boolean isbVoz_Tempo_010_Afer() {
		return bVoz_Tempo_010_Afer;
	}

	public void setbVoz_Tempo_010_Afer(boolean bVoz_Tempo_010_Afer) {
		this.bVoz_Tempo_010_Afer = bVoz_Tempo_010_Afer;
	}

	public boolean isbVoz_Tempo_020_Afer() {
		return bVoz_Tempo_020_Afer;
	}

	public void setbVoz_Tempo_020_Afer(boolean bVoz_Tempo_020_Afer) {
		this.bVoz_Tempo_020_Afer = bVoz_Tempo_020_Afer;
	}

	public boolean isbVoz_Tempo_030_Afer() {
		return bVoz_Tempo_030_Afer;
	}

	public void setbVoz_Tempo_030_Afer(boolean bVoz_Tempo_030_Afer) {
		this.bVoz_Tempo_030_Afer = bVoz_Tempo_030_Afer;
	}

	public boolean isbVoz_Tempo_050_Afer() {
		return bVoz_Tempo_050_Afer;
	}

	public void setbVoz_Tempo_050_Afer(boolean bVoz_Tempo_050_Afer) {
		this.bVoz_Tempo_050_Afer = bVoz_Tempo_050_Afer;
	}

	public boolean isbVoz_Tempo_100_Afer() {
		return bVoz_Tempo_100_Afer;
	}

	public void setbVoz_Tempo_100_Afer(boolean bVoz_Tempo_100_Afer) {
		this.bVoz_Tempo_100_Afer = bVoz_Tempo_100_Afer;
	}

	public boolean isbVoz_Tempo_200_Afer() {
		return bVoz_Tempo_200_Afer;
	}

	public void setbVoz_Tempo_200_Afer(boolean bVoz_Tempo_200_Afer) {
		this.bVoz_Tempo_200_Afer = bVoz_Tempo_200_Afer;
	}

	public boolean isbVoz_Tempo_300_Afer() {
		return bVoz_Tempo_300_Afer;
	}

	public void setbVoz_Tempo_300_Afer(boolean bVoz_Tempo_300_Afer) {
		this.bVoz_Tempo_300_Afer = bVoz_Tempo_300_Afer;
	}

	public boolean isbVoz_Tempo_20seg_Afer() {
		return bVoz_Tempo_20seg_Afer;
	}

	public void setbVoz_Tempo_20seg_Afer(boolean bVoz_Tempo_20seg_Afer) {
		this.bVoz_Tempo_20seg_Afer = bVoz_Tempo_20seg_Afer;
	}
	public void setOpKmRegressivoFormat(EnumKmFormatComInteiro opKmRegressivoFormat) {		this.opKmRegressivoFormat = opKmRegressivoFormat;	}

	public boolean isbMostraDialogErrosConferencia() {		return bMostraDialogErrosConferencia;	}
	public boolean isbMostraRefLatLon() {		return bMostraRefLatLon;	}
	public void setbMostraRefLatLon(boolean bMostraRefLatLon_) {		this.bMostraRefLatLon = bMostraRefLatLon_;	}
	public void setbMostraDialogErrosConferencia(boolean bMostraDialogErrosConferencia) {		this.bMostraDialogErrosConferencia = bMostraDialogErrosConferencia;	}

	public boolean isbMostrarMsgDicaCadastroOrganizador() {		return bMostrarMsgDicaCadastroOrganizador;	}
	public void setbMostrarMsgDicaCadastroOrganizador(boolean bMostrarMsgDicaCadastroOrganizador) {		this.bMostrarMsgDicaCadastroOrganizador = bMostrarMsgDicaCadastroOrganizador;	}

	public boolean isbReceptivaBeep() {		return bReceptivaBeep;	}
	public void setbReceptivaBeep(boolean bReceptivaBeep) {		this.bReceptivaBeep = bReceptivaBeep;	}

	public boolean isbConfEmCm() {		return bConfEmCm;	}
	public void setbConfEmCm(boolean bConfEmCm) {		this.bConfEmCm = bConfEmCm;	}

	//-----------------------------------

	public void setOpTipoRefReceptiva(EnumTipoRefReceptiva which)
	{
		opTipoRefReceptiva = which;
	}


	public EnumTipoRefReceptiva getOpTipoRefReceptiva()
	{
		return opTipoRefReceptiva;
	}


	public int getiContadorDeUso()
	{
		return iContadorDeUso;
	}


	public void setiContadorDeUso(int val)
	{
		iContadorDeUso = val;
	}


	public EnumModoTrabalhoCompatibilidade Converte_Config_Nova_To_Old()
	{
        EnumModoTrabalhoCompatibilidade opHodomDebugGPS = EnumModoTrabalhoCompatibilidade.opHodomDebugGPS;
        bModoSimulador = false;

		if (opCfg_KernelEqto.equals(EnumCfg_KernelEqto.CTE_KERNEL_COMPARADA_NUMERO))
			return EnumModoTrabalhoCompatibilidade.opComparadoAferivel;

		else if (opCfg_KernelEqto.equals(EnumCfg_KernelEqto.CTE_KERNEL_COMPARADA_ROADBOOK))
		{
			return EnumModoTrabalhoCompatibilidade.opHodomComparadoComRoadBookx;
		}

		else if (opCfg_KernelEqto.equals(EnumCfg_KernelEqto.CTE_KERNEL_DROID_NUMERO))
			return EnumModoTrabalhoCompatibilidade.opDroidPilotox;

		else if (opCfg_KernelEqto.equals(EnumCfg_KernelEqto.CTE_KERNEL_DROID_ROADBOOK))
		{
			if (opCfg_OrigemDados.equals(EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx))
				return EnumModoTrabalhoCompatibilidade.opDroidPilotoRoadBook;

			else if (opCfg_OrigemDados.equals(EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_COLOSSO_EVO))
				return EnumModoTrabalhoCompatibilidade.opRoadBook_Com_ColossoEvo;
		}

		else if (opCfg_KernelEqto.equals(EnumCfg_KernelEqto.CTE_KERNEL_HODOM_DIGITAL))
		{
            if (opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID))
            {
                return EnumModoTrabalhoCompatibilidade.opHodomDigitalGPS;
            }
            else if (opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_TRUXx))
            {
                return EnumModoTrabalhoCompatibilidade.opHodomDigitalGPS;

            }
            else if ( opOrigemHodomx.isOrigemFromBoxx() )
            {
                return EnumModoTrabalhoCompatibilidade.opHodomDigitalSensor;
            }
            else if ( opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_SIMULADOR) )
            {
                bModoSimulador = true;
                return EnumModoTrabalhoCompatibilidade.opHodomDigitalSensor;
            }
		}


		else if (opCfg_KernelEqto.equals(EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_NUMERO))
		{
            if (opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID))
            {
                return EnumModoTrabalhoCompatibilidade.opHodomNavegadorGps;
            }
            else if ( opOrigemHodomx.isOrigemFromBoxx() )
            {
                return EnumModoTrabalhoCompatibilidade.opHodomNavegadorSensorx;
            }
            else if ( opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_SIMULADOR) )
            {
                bModoSimulador = true;
                return EnumModoTrabalhoCompatibilidade.opHodomNavegadorSensorx;
            }
        }
		else if (opCfg_KernelEqto.equals(EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_ROADBOOK))
        {
            if (opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID))
            {
                return EnumModoTrabalhoCompatibilidade.opHodomNavegadorGpsComRoadBook;
            }
            else if (opOrigemHodomx.isOrigemGPSDo_NanoBoxGPS_ou_Trux())
            {
                return EnumModoTrabalhoCompatibilidade.opHodomNavegadorSensorRoadBookx;
            }
            else if ( opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_SIMULADOR) )
            {
                bModoSimulador = true;
                return EnumModoTrabalhoCompatibilidade.opHodomNavegadorGpsComRoadBook;
            }
        }


		return opHodomDebugGPS;
	}


	// grava no arquivo da conferencia ou do levantamento, conforme o tipo de prova
	public void setStrNomeArquivoRBE(String value)
	{
		if (EnumTipoProva.isbConferencia(opTipoProva))
			strNomeArquivoRBC = value;
		else if (EnumTipoProva.isbLevantamento(opTipoProva))
			strNomeArquivoRBL = value;
	}


	public String getStrNomeArquivoRBE()
	{
		if (EnumTipoProva.isbConferencia(opTipoProva))
			return strNomeArquivoRBC;
		else if (EnumTipoProva.isbLevantamento(opTipoProva))
			return strNomeArquivoRBL;

		return "";
	}


	public boolean isbNumRefGrandeSeNaoTemTulipa()
	{
		return bNumRefGrandeSeNaoTemTulipa;
	}


	public void setbNumRefGrandeSeNaoTemTulipa(boolean val)
	{
		bNumRefGrandeSeNaoTemTulipa = val;
	}


	public EnumOrigemDadosGPS getOpOrigemDadosGPSx()
    {
        if (FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
            return EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_TRUX;

        if (opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_HODOM_INTERNO_NANO_BOX_GPS))
            return EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_NANO_BOX_GPSx;

        else if (opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_TRUXx))
            return EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_TRUX;

        return EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_GPS_INTERNO;
    }


	public void setOpOrigemDadosGPS(EnumOrigemDadosGPS opOrigemDadosGPS)
	{
		this.opOrigemDadosGPS = opOrigemDadosGPS;
	}


	public EnumOrigemRelogio getOpOrigemRelogiox()
	{
		if (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
			return EnumOrigemRelogio.CTE_CLK_ORIGEM_NANO_BOX_GPS;

		if (FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return EnumOrigemRelogio.CTE_CLK_ORIGEM_TRUX_GPS;

		return opOrigemRelogio;
	}

  // --------------------------------------------------------------------------------------
  // --------------------------------------------------------------------------------------

  public EnumBotAuxFuncao getOpClickSimplesTNav()
  {
      // Ocultado menu por so ter mesmo Trux!
      if( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
       return EnumBotAuxFuncao.CTE_BOTAUX_NADA;

    return opClickSimplesTNav;
  }

  public void setOpClickSimplesTNav(EnumBotAuxFuncao opClickSimplesTNav)
  {
      this.opClickSimplesTNav = opClickSimplesTNav;
  }

  public EnumClickRBFuncao getOpClickBotaoMenuFuncao() {

      // Ocultado menu por so ter mesmo Trux!
      if( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
       return EnumClickRBFuncao.CTE_BOTAUX_MENU_OUTRAS_FUNCOES;

      return opClickBotaoMenuFuncao;
   }

  public void setOpClickBotaoMenuFuncao(EnumClickRBFuncao opClickBotaoMenuFuncao) {
    this.opClickBotaoMenuFuncao = opClickBotaoMenuFuncao;
  }

  public EnumClickRBFuncao getOpClickRBFuncao() {

      // Ocultado menu por so ter mesmo Trux!
      if( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
       return EnumClickRBFuncao.CTE_BOTAUX_NADA;

      return opClickRBFuncao;
    }

  public void setOpClickRBFuncao(EnumClickRBFuncao opClickRBFuncao) {
    this.opClickRBFuncao = opClickRBFuncao;
  }

  
  public EnumMarkToolsPosition getOpMarkToolsPosition() {
      return opMarkToolsPosition;
  }

  public void setOpMarkToolsPosition(EnumMarkToolsPosition opMarkToolsPosition) {
      this.opMarkToolsPosition = opMarkToolsPosition;
  }
  
  
  public EnumMarkRBSize getOpMarkRBSize() {
      return opMarkRBSize;
    }

  public void setOpMarkRBSize(EnumMarkRBSize opMarkRBSize) {
    this.opMarkRBSize = opMarkRBSize;
  }

  
  
  public boolean isbModoSimulador_Copiar_Em_Hodom_Control() {
    return bModoSimulador;
  }

  public void setbModoSimulador(boolean bModoSimulador) {
    this.bModoSimulador = bModoSimulador;
  }

  
  
   
  public int getiCorFundoRefEstouAqui() {
    return iCorFundoRefEstouAqui;
  }

  public void setiCorFundoRefEstouAqui(int iCorFundoRefEstouAqui) {
    this.iCorFundoRefEstouAqui = iCorFundoRefEstouAqui;
  }

  /**
   *
   * Mostrar, Omitir o Botao de Ajuda
   *
   */
  public boolean isbMostrarBotaoHelp() {
    return bMostrarBotaoHelp;
  }

  public void setbMostrarBotaoHelp(boolean bMostrarBotaoHelp) {
    this.bMostrarBotaoHelp = bMostrarBotaoHelp;
  }

  public int getiCorKmRegressivo_ProxRef_CorClara() {
    return iCorKmRegressivo_ProxRef_CorClara;
  }

  public void setiCorKmRegressivo_ProxRef_CorClara(int iCorKmRegressivo_ProxRef_CorClara) {
    this.iCorKmRegressivo_ProxRef_CorClara = iCorKmRegressivo_ProxRef_CorClara;
  }

  public int getiCorKmRegressivo_ProxRef_CorEscura() {
    return iCorKmRegressivo_ProxRef_CorEscura;
  }

  public void setiCorKmRegressivo_ProxRef_CorEscura(int iCorKmRegressivo_ProxRef_CorEscura) {
    this.iCorKmRegressivo_ProxRef_CorEscura = iCorKmRegressivo_ProxRef_CorEscura;
  }

  public void setbMostraBarraTNavGrafico(boolean bMostraBarraTNavGrafico) {
    this.bMostraBarraTNavGrafico = bMostraBarraTNavGrafico;
  }

  public boolean isbMostraRefID() {
    return bMostraRefID;
  }

  public void setbMostraRefID(boolean bMostraRefID) {
    this.bMostraRefID = bMostraRefID;
  }

  public EnumOrgMenuConfiguravel getOpFuncaoOrgTulipaClick() {
      return opFuncaoOrgTulipaClick;
    }

  public void setOpFuncaoOrgTulipaClick(EnumOrgMenuConfiguravel opFuncaoOrgTulipaClick) {
    this.opFuncaoOrgTulipaClick = opFuncaoOrgTulipaClick;
  }

  public EnumOrgMenuConfiguravel getOpFuncaoOrgTulipaLong() {
    return opFuncaoOrgTulipaLong;
  }

  public void setOpFuncaoOrgTulipaLong(EnumOrgMenuConfiguravel opFuncaoOrgTulipaLong) {
    this.opFuncaoOrgTulipaLong = opFuncaoOrgTulipaLong;
  }

  public EnumOrgMenuConfiguravel getOpFuncaoOrgEsqCimaCurecaClick() {
      return opFuncaoOrgEsqCimaCurecaClick;
    }

  public void setOpFuncaoOrgEsqCimaCurecaClick(EnumOrgMenuConfiguravel opFuncaoOrgEsqCimaCurecaClick) {
    this.opFuncaoOrgEsqCimaCurecaClick = opFuncaoOrgEsqCimaCurecaClick;
  }

    public EnumOrgMenuConfiguravel getOpFuncaoOrgEsqBaixoVelClick() {
    return opFuncaoOrgEsqBaixoVelClick;
  }

  public void setOpFuncaoOrgEsqBaixoVelClick(EnumOrgMenuConfiguravel opFuncaoOrgEsqBaixoVelClick) {
    this.opFuncaoOrgEsqBaixoVelClick = opFuncaoOrgEsqBaixoVelClick;
  }

    public EnumOrgMenuConfiguravel getOpFuncaoOrgDirCimaObsClick() {
    return opFuncaoOrgDirCimaObsClick;
  }

  public void setOpFuncaoOrgDirCimaObsClick(EnumOrgMenuConfiguravel opFuncaoOrgDirCimaObsClick) {
    this.opFuncaoOrgDirCimaObsClick = opFuncaoOrgDirCimaObsClick;
  }

      public EnumOrgMenuConfiguravel getOpFuncaoOrgDirCimaObsLong() {
          return opFuncaoOrgDirCimaObsLong;
        }

  public void setOpFuncaoOrgDirCimaObsLong(EnumOrgMenuConfiguravel opFuncaoOrgDirCimaObsLong) {
    this.opFuncaoOrgDirCimaObsLong = opFuncaoOrgDirCimaObsLong;
  }

  public EnumCapturaMaozinhaClickOuLong getOpCapturaMaozinhaClickOuLong() {
      return opCapturaMaozinhaClickOuLong;
    }

  public void setOpCapturaMaozinhaClickOuLong(EnumCapturaMaozinhaClickOuLong opCapturaMaozinhaClickOuLong) {
    this.opCapturaMaozinhaClickOuLong = opCapturaMaozinhaClickOuLong;
  }

  
  public boolean isbSequenciaTelaAutoOrganizadorAtivada() {
      return bSequenciaTelaAutoOrganizadorAtivada;
    }

  public void setbSequenciaTelaAutoOrganizadorAtivada(boolean bSequenciaTelaAutoOrganizadorAtivada) {
    this.bSequenciaTelaAutoOrganizadorAtivada = bSequenciaTelaAutoOrganizadorAtivada;
  }

  public EnumOrgPassoTela getOpTelaPasso01() {
        return opTelaPasso01;
      }

  public void setOpTelaPasso01(EnumOrgPassoTela opTelaPasso01) {
    this.opTelaPasso01 = opTelaPasso01;
  }

  public EnumOrgPassoTela getOpTelaPasso02() {
      return opTelaPasso02;
    }

  public void setOpTelaPasso02(EnumOrgPassoTela opTelaPasso02) {
    this.opTelaPasso02 = opTelaPasso02;
  }

    public EnumOrgPassoTela getOpTelaPasso03() {
        return opTelaPasso03;
      }

  public void setOpTelaPasso03(EnumOrgPassoTela opTelaPasso03) {
    this.opTelaPasso03 = opTelaPasso03;
  }

    public EnumOrgPassoTela getOpTelaPasso04() {
        return opTelaPasso04;
      }

  public void setOpTelaPasso04(EnumOrgPassoTela opTelaPasso04) {
    this.opTelaPasso04 = opTelaPasso04;
  }

    public EnumOrgPassoTela getOpTelaPasso05() {
        return opTelaPasso05;
      }

  public void setOpTelaPasso05(EnumOrgPassoTela opTelaPasso05) {
    this.opTelaPasso05 = opTelaPasso05;
  }

public void setOpOrigemRelogio(EnumOrigemRelogio opOrigemRelogio) {
    this.opOrigemRelogio = opOrigemRelogio;
  }

  public EnumTipoMoveConferencia getOpTipoMoveConferencia()
  {
      return opTipoMoveConferencia;
  }

  public void setOpTipoMoveConferencia(EnumTipoMoveConferencia opTipoMoveConferencia)
  {
      this.opTipoMoveConferencia = opTipoMoveConferencia;
  }

   public TControleRemotoHidTeclaCfg getRegHidCfg_BotMais() {
           return RegHidCfg_BotMais;
   }

   public TControleRemotoHidTeclaCfg getRegHidCfg_BotMenos() {
           return RegHidCfg_BotMenos;
   }

   public TControleRemotoHidTeclaCfg getRegHidCfg_BotAux() {
           return RegHidCfg_BotAux;
   }

   public TControleRemotoHidTeclaCfg getRegHidCfg_BotAux2() {
           return RegHidCfg_BotAux2;
   }

   public TControleRemotoHidTeclaCfg getRegHidCfg_BotAux3() {
           return RegHidCfg_BotAux3;
   }

   public int getiTruxNs() {
           return iTruxNs;
   }

       /**
      *
      * Devolve cor correta
      *
      */
    public int getiCorZerado_ParaFundo_Selecionada()
    {
     if( getOpCorFundoNavegador() .equals( EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO ) )
       return iCorZerado_CorClara;
     else
        return iCorZerado_CorEscura;
    }


    /**
     *
     * Devolve Cor Correta
     *
     */
    public int getiCorAtrasado_ParaFundo_Selecionada()
    {
        if( getOpCorFundoNavegador() .equals( EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO ) )
          return iCorAtrasado_CorClara;
        else
           return iCorAtrasado_CorEscura;
    }

    /**
     *
     * Devolve Cor Correta
     *
     */
    public int getiCorAdiantado_ParaFundo_Selecionada()
    {
        if( getOpCorFundoNavegador() .equals( EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO ) )
          return iCorAdiantado_CorClara;
        else
           return iCorAdiantado_CorEscura;
    }

    /**
     *
     * Devolve Cor Correta para o TEXTO
     *
     */
    public int getiCorZerado_ParaTexto_Selecionada()
    {
      if( getOpCorFundoNavegador().equals(EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO) )
       return iCorZerado_CorEscura;
     else
         return iCorZerado_CorClara;
    }


    /**
     *
     * Devolve Cor Correta para o TEXTO
     *
     */
    public int getiCorAtrasado_ParaTexto_Selecionada()
    {
        if( getOpCorFundoNavegador().equals(EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO) )
         return iCorAtrasado_CorEscura;
       else
           return iCorAtrasado_CorClara;
    }

    /**
     *
     * Devolve Cor Correta para o TEXTO
     *
     */
    public int getiCorAdiantado_ParaTexto_Selecionada()
    {
        if( getOpCorFundoNavegador().equals(EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO) )
         return iCorAdiantado_CorEscura;
       else
           return iCorAdiantado_CorClara;
    }

    public int getiCorZerado_CorClara()
    {
        return iCorZerado_CorClara;
    }

    public void setiTruxNs(int iTruxNs) {
        this.iTruxNs = iTruxNs;
    }

    public void setiCorZerado_CorClara(int iCor)
    {
        iCorZerado_CorClara = iCor;
    }

    public int getiCorAtrasado_CorClara()
    {
        return iCorAtrasado_CorClara;
    }

    public void setiCorAtrasado_CorClara(int iCor)
    {
        iCorAtrasado_CorClara = iCor;
    }

    public int getiCorAdiantado_CorClara()
    {
        return iCorAdiantado_CorClara;
    }

    public void setiCorAdiantado_CorClara(int iCor)
    {
        iCorAdiantado_CorClara = iCor;
    }


    public int getiCorZerado_CorEscura()
     {
         return iCorZerado_CorEscura;
     }

     public void setiCorZerado_CorEscura(int iCor)
     {
         iCorZerado_CorEscura = iCor;
     }

     public int getiCorAtrasado_CorEscura()
     {
         return iCorAtrasado_CorEscura;
     }

     public void setiCorAtrasado_CorEscura(int iCor)
     {
         iCorAtrasado_CorEscura = iCor;
     }

     public int getiCorAdiantado_CorEscura()
     {
         return iCorAdiantado_CorEscura;
     }

     public void setiCorAdiantado_CorEscura(int iCor)
     {
         iCorAdiantado_CorEscura = iCor;
     }




    public int getiCorMarcacaoPiscanteCorFixa()
    {
        return iCorMarcacaoPiscanteCorFixa;
    }

    public void setiCorMarcacaoPiscanteCorFixa(int iCor)
    {
        iCorMarcacaoPiscanteCorFixa = iCor;
    }

    public EnumMarcacaoPiscanteOrigemCorFundo getOpMarcacaoPiscanteOrigemCorFundo_RCC_SEM_USO() {

        // No RCC sempre usa cor fixa
        if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() )
          return EnumMarcacaoPiscanteOrigemCorFundo.CTE_COMBO_BARRA_COR_FIXA;
          else
           return opMarcacaoPiscanteOrigemCorFundo;

    }

    public void setOpMarcacaoPiscanteOrigemCorFundo(EnumMarcacaoPiscanteOrigemCorFundo opMarcacaoPiscanteOrigemCorFundo) {
      this.opMarcacaoPiscanteOrigemCorFundo = opMarcacaoPiscanteOrigemCorFundo;
    }

    public EnumBotAuxFuncao getOpClickSimplesHodom()
    {
        return opClickSimplesHodom;
    }

    public void setOpClickSimplesHodom(EnumBotAuxFuncao opClickSimplesHodom)
    {
        this.opClickSimplesHodom = opClickSimplesHodom;
    }

    public EnumFaixaDistPiscarInicio getOpFaixaDistPiscarInicio()
    {
        return opFaixaDistPiscarInicio;
    }

    public void setOpFaixaDistPiscarInicio(EnumFaixaDistPiscarInicio opFaixaDistPiscarInicio)
    {
        this.opFaixaDistPiscarInicio = opFaixaDistPiscarInicio;
    }

    
    public EnumComboRegrTipoBarra getOpComboRegrTipoBarra()
    {
        return opComboRegrTipoBarra;
    }

    public void setOpComboRegrTipoBarra(EnumComboRegrTipoBarra opComboRegrTipoBarra)
    {
        this.opComboRegrTipoBarra = opComboRegrTipoBarra;
    }

    public EnumComboRegrTipoMarcacao getOpComboRegrTipoMarcacao()
    {
        return opComboRegrTipoMarcacao;
    }

    public void setOpComboRegrTipoMarcacao(EnumComboRegrTipoMarcacao opComboRegrTipoMarcacao)
    {
        this.opComboRegrTipoMarcacao = opComboRegrTipoMarcacao;
    }

    public EnumComboRegrTipoCorBarra getOpComboRegrTipoCorBarra_RCC_SEM_USO()
    {

      if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() )
         return EnumComboRegrTipoCorBarra.CTE_COMBO_BARRA_COR_FIXA;
      else
          return opComboRegrTipoCorBarra;
    }

    public void setOpComboRegrTipoCorBarra(EnumComboRegrTipoCorBarra opComboRegrTipoCorBarra)
    {
        this.opComboRegrTipoCorBarra = opComboRegrTipoCorBarra;
    }

    /**
     *
     * Qual cor de fundo de barra para as Regras do Combo enquanto for Cor Fixa
     *
     */
    public int getiCorComboBarraCorFixa() {
        return iCorComboBarraCorFixa;
    }

    public void setiCorComboBarraCorFixa(int iCorComboBarraCorFixa) {
        this.iCorComboBarraCorFixa = iCorComboBarraCorFixa;
    }

    /**
     *
     * Se a marcacao piscante deve ficar fixa na tela
     *
     */
    public boolean isbPiscaMarcacaoFixa() {
        return bPiscaMarcacaoFixa;
    }

    public void setbPiscaMarcacaoFixa(boolean bPiscaMarcacaoFixa) {
        this.bPiscaMarcacaoFixa = bPiscaMarcacaoFixa;
    }

    public EnumOrgMediaAnteriorSugerida getOpOrgMediaAnteriorSugerida() {
        return opOrgMediaAnteriorSugerida;
    }

    public void setOpOrgMediaAnteriorSugerida(EnumOrgMediaAnteriorSugerida opOrgMediaAnteriorSugerida) {
        this.opOrgMediaAnteriorSugerida = opOrgMediaAnteriorSugerida;
    }

    public EnumOrgMenuConfiguravel getOpFuncaoOrgEsqBaixoVelLong() {
        return opFuncaoOrgEsqBaixoVelLong;
    }

    public void setOpFuncaoOrgEsqBaixoVelLong(EnumOrgMenuConfiguravel opFuncaoOrgEsqBaixoVelLong) {
        this.opFuncaoOrgEsqBaixoVelLong = opFuncaoOrgEsqBaixoVelLong;
    }


    public EnumOrgMenuConfiguravel getOpFuncaoOrgEsqCimaCurecaLong() {
        return opFuncaoOrgEsqCimaCurecaLong;
    }

    public void setOpFuncaoOrgEsqCimaCurecaLong(EnumOrgMenuConfiguravel opFuncaoOrgEsqCimaCurecaLong) {
        this.opFuncaoOrgEsqCimaCurecaLong = opFuncaoOrgEsqCimaCurecaLong;
    }


    public EnumOrgMenuConfiguravel getOpFuncaoOrgMenuPopupRefLong() {
        return opFuncaoOrgMenuPopupRefLong;
    }

    public void setOpFuncaoOrgMenuPopupRefLong(EnumOrgMenuConfiguravel opFuncaoOrgMenuPopupRefLong) {
        this.opFuncaoOrgMenuPopupRefLong = opFuncaoOrgMenuPopupRefLong;
    }


    public int getiCorQtdeColunaGridSigla() {
        return iCorQtdeColunaGridSigla;
    }

    public void setiCorQtdeColunaGridSigla(int iCorQtdeColunaGridSigla) {
        this.iCorQtdeColunaGridSigla = iCorQtdeColunaGridSigla;
    }


    public int getiCorQtdeColunaGridTulipa() {
        return iCorQtdeColunaGridTulipa;
    }

    public void setiCorQtdeColunaGridTulipa(int iCorQtdeColunaGridTulipa) {
        this.iCorQtdeColunaGridTulipa = iCorQtdeColunaGridTulipa;
    }



    public EnumOrgFuncoesErroConfHodomCapt getOpFuncaoOrgErroConfClick()
    {
        return opFuncaoOrgErroConfClick;
    }


    public void setOpFuncaoOrgErroConfClick(EnumOrgFuncoesErroConfHodomCapt one)
    {
        this.opFuncaoOrgErroConfClick = one;
    }


    public EnumOrgFuncoesErroConfHodomCapt getOpFuncaoOrgErroConfLong()
    {
        return opFuncaoOrgErroConfLong;
    }


    public void setOpFuncaoOrgErroConfLong(EnumOrgFuncoesErroConfHodomCapt one)
    {
        this.opFuncaoOrgErroConfLong = one;
    }


    public EnumOrgFuncoesErroConfHodomCapt getOpFuncaoOrgHodomConfClick()
    {
        return opFuncaoOrgHodomConfClick;
    }


    public void setOpFuncaoOrgHodomConfClick(EnumOrgFuncoesErroConfHodomCapt one)
    {
        this.opFuncaoOrgHodomConfClick = one;
    }


    public EnumOrgFuncoesErroConfHodomCapt getOpFuncaoOrgHodomConfLong()
    {
        return opFuncaoOrgHodomConfLong;
    }


    public void setOpFuncaoOrgHodomConfLong(EnumOrgFuncoesErroConfHodomCapt one)
    {
        this.opFuncaoOrgHodomConfLong = one;
    }
    
    // Always off in the RCC NanoBox flavor
    public boolean isbLogTNavx()
    {
        if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() )
            return false ;
        return bLogTNav;
    }


    public void setbLogTNav(boolean bLogTNav)
    {
        this.bLogTNav = bLogTNav;
    }
    
    public boolean isbPrimeiraInstalacao()
    {
        return bPrimeiraInstalacao;
    }

    public void setbPrimeiraInstalacao(boolean bPrimeiraInstalacao)
    {
        this.bPrimeiraInstalacao = bPrimeiraInstalacao;
    }
    
    public int getiCorRoadBookMoldura()
    {
        return iCorRoadBookMoldura;
    }

    public void setiCorRoadBookMoldura(int iCorRoadBookMoldura)
    {
        this.iCorRoadBookMoldura = iCorRoadBookMoldura;
    }
    
    public EnumMolduraEspessura getOpMolduraEspessura()
    {
        return opMolduraEspessura;
    }

    public void setOpMolduraEspessura(EnumMolduraEspessura opMolduraEspessura)
    {
        this.opMolduraEspessura = opMolduraEspessura;
    }
    
    public EnumPassoIncDecRelogio getOpPassoIncDecRelogio()
    {
        return opPassoIncDecRelogio;
    }

    public void setOpPassoIncDecRelogio(EnumPassoIncDecRelogio opPassoIncDecRelogio)
    {
        this.opPassoIncDecRelogio = opPassoIncDecRelogio;
    }
    
    // Always off in the Trux flavor
    public boolean isbHoraOficialCapturaCentesimo()
    {
        if( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
            return false ;
        return bHoraOficialCapturaCentesimo;
    }

    public void setbHoraOficialCapturaCentesimo(boolean bHoraOficialCapturaCentesimo)
    {
        this.bHoraOficialCapturaCentesimo = bHoraOficialCapturaCentesimo;
    }

    
    

    public boolean isbBlue_I_On()
    {
        return bBlue_I_On;
    }


    public void setbBlue_I_On(boolean bBlue_I_On)
    {
        this.bBlue_I_On = bBlue_I_On;
    }




    public String getStrBlue_I_DeviceAdress()
    {
        return strBlue_I_DeviceAdress;
    }


    public void setStrBlue_I_DeviceAdress(String strBlue_I_DeviceAdress)
    {
        this.strBlue_I_DeviceAdress = strBlue_I_DeviceAdress;
    }


    public String getStrBlue_I_DeviceName()
    {
        return strBlue_I_DeviceName;
    }


    public void setStrBlue_I_DeviceName(String strBlue_I_DeviceName)
    {
        this.strBlue_I_DeviceName = strBlue_I_DeviceName;
    }






    public boolean isbAplicaMarcacaoMoveAuto()
    {
        return bAplicaMarcacaoMoveAuto;
    }

    public void setbAplicaMarcacaoMoveAuto(boolean bAplicaMarcacaoMoveAuto)
    {
        this.bAplicaMarcacaoMoveAuto = bAplicaMarcacaoMoveAuto;
    }
    public boolean isbMostraBotaoIsoladoSobeDesce()
    {
        return bMostraBotaoIsoladoSobeDesce ;
    }

    public void setbMostraBotaoIsoladoSobeDesce(boolean bMostraBotaoIsoladoSobeDesce)
    {
        this.bMostraBotaoIsoladoSobeDesce = bMostraBotaoIsoladoSobeDesce;
    }
    
    public int getiCorMarcacaoCorFixa()
    {
        return iCorMarcacaoCorFixa;
    }

    public void setiCorMarcacaoCorFixa(int iCorMarcacaoCorFixa)
    {
        this.iCorMarcacaoCorFixa = iCorMarcacaoCorFixa;
    }
    
    public EnumModoMarcacaoOpacidade getOpModoMarcacaoOpacidade()
    {
        return opModoMarcacaoOpacidade;
    }

    public void setOpModoMarcacaoOpacidade(EnumModoMarcacaoOpacidade opModoMarcacaoOpacidade)
    {
        this.opModoMarcacaoOpacidade = opModoMarcacaoOpacidade;
    }
    
    public int getiMarkIndLinhaAbaixoDoTopo()
    {
        return iMarkIndLinhaAbaixoDoTopo;
    }

    public void setiMarkIndLinhaAbaixoDoTopo(int iMarkIndLinhaAbaixoDoTopo)
    {
        this.iMarkIndLinhaAbaixoDoTopo = iMarkIndLinhaAbaixoDoTopo;
    }
    public EnumOrgPmmMaisQualVel getOpOrgPmmMaisQualVel()
    {
        return opOrgPmmMaisQualVel;
    }

    public void setOpOrgPmmMaisQualVel(EnumOrgPmmMaisQualVel opOrgPmmMaisQualVel)
    {
        this.opOrgPmmMaisQualVel = opOrgPmmMaisQualVel;
    }

    public boolean isbUser_Raster_Verbosex()
    {
        return bUser_Raster_Verbose;
    }

    public void setbUser_Raster_Verbosex(boolean bUser_Raster_Verbose)
    {
        this.bUser_Raster_Verbose = bUser_Raster_Verbose;
    }
    
    // Always off in the Trux flavor
    public boolean isbSelfRallyRastreamentoxx()
    {
        {
            if( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
                return false ;

        }
        
        return bSelfRallyRastreamento;
    }


    public void setbSelfRallyRastreamentoxx(boolean bSelfRallyRastreamento)
    {
        this.bSelfRallyRastreamento = bSelfRallyRastreamento;
    }



    
    

    public int getiColorGrupoA()
    {
        return iColorGrupoA;
    }

    public void setiColorGrupoA(int iColorGrupoA)
    {
        this.iColorGrupoA = iColorGrupoA;
    }





    public int getiColorGrupoB()
    {
        return iColorGrupoB;
    }

    public void setiColorGrupoB(int iColorGrupoB)
    {
        this.iColorGrupoB = iColorGrupoB;
    }

    
    
    
    
    public int getiColorGrupoC()
    {
        return iColorGrupoC;
    }

    public void setiColorGrupoC(int iColorGrupoC)
    {
        this.iColorGrupoC = iColorGrupoC;
    }
    
    public int getiAlturaDashBoard_x10_MM()
    {
        return iAlturaDashBoard_x10_MM;
    }

    public void setiAlturaDashBoard_x10_MM(int iAlturaDashBoard_x10_MM)
    {
        this.iAlturaDashBoard_x10_MM = iAlturaDashBoard_x10_MM;
    }
    
    public boolean isbTemCorESetaParcialBaixaRccEstiloFia()
    {
        return bTemCorESetaParcialBaixaRccEstiloFia;
    }

    public void setbTemCorESetaParcialBaixaRccEstiloFia(boolean bTemCorESetaParcialBaixaRccEstiloFia)
    {
        this.bTemCorESetaParcialBaixaRccEstiloFia = bTemCorESetaParcialBaixaRccEstiloFia;
    }
    
    public boolean isbTemCorESetaParcialBaixaNosValoresDaFia400MERosa()
    {
        return bTemCorESetaParcialBaixaNosValoresDaFia400MERosa;
    }

    public void setbTemCorESetaParcialBaixaNosValoresDaFia400MERosa(boolean bTemCorESetaParcialBaixaNosValoresDaFia400MERosa)
    {
        this.bTemCorESetaParcialBaixaNosValoresDaFia400MERosa = bTemCorESetaParcialBaixaNosValoresDaFia400MERosa;
    }
    
    public int getiCorParaParcialBaixa_Fundo()
    {
        return iCorParaParcialBaixa_Fundo;
    }

    public void setiCorParaParcialBaixa_Fundo(int iCorParaParcialBaixa_Fundo)
    {
        this.iCorParaParcialBaixa_Fundo = iCorParaParcialBaixa_Fundo;
    }
    
    public int getiCorParaParcialBaixa_Seta()
    {
        return iCorParaParcialBaixa_Seta;
    }

    public void setiCorParaParcialBaixa_Seta(int iCorParaParcialBaixa_Seta)
    {
        this.iCorParaParcialBaixa_Seta = iCorParaParcialBaixa_Seta;
    }
    
    public boolean isbTemSetaParaParcialBaixa()
    {
        return bTemSetaParaParcialBaixa;
    }

    public void setbTemSetaParaParcialBaixa(boolean bTemSetaParaParcialBaixa)
    {
        this.bTemSetaParaParcialBaixa = bTemSetaParaParcialBaixa;
    }
    
    public int getiDistanciaParcialSetadaPeloUser()
    {
        return iDistanciaParcialSetadaPeloUser;
    }

    public void setiDistanciaParcialSetadaPeloUser(int iDistanciaParcialSetadaPeloUser)
    {
        this.iDistanciaParcialSetadaPeloUser = iDistanciaParcialSetadaPeloUser;
    }

    // =---------------- Cor da Coluna
    
    public boolean isbCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA()
    {
        return bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA;
    }

    public void setbCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA(boolean bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA)
    {
        this.bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA = bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA;
    }
    
    public boolean isbCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA()
    {
        return bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA;
    }

    public void setbCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA(boolean bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA)
    {
        this.bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA = bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA;
    }
    
    // Always off in the Trux flavor
    public boolean isbZoomVelZonaRadarx()
    {
        {
            if( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
                return false ;
        }

        return bZoomVelZonaRadar ;
    }

    public boolean isbRoadBookAvancoAutomatico() {
        return bRoadBookAvancoAutomatico;
    }

    public void setbRoadBookAvancoAutomatico(boolean bRoadBookAvancoAutomatico) {
        this.bRoadBookAvancoAutomatico = bRoadBookAvancoAutomatico;
    }


    public void setbZoomVelZonaRadar(boolean bZoomVelZonaRadar)
    {
        this.bZoomVelZonaRadar = bZoomVelZonaRadar;
    }





    public boolean isbGrupoA_Ocultavel()
    {
        return bGrupoA_Ocultavel;
    }

    public void setbGrupoA_Ocultavel(boolean bGrupoA_Ocultavel)
    {
        this.bGrupoA_Ocultavel = bGrupoA_Ocultavel;
    }

    public boolean isbGrupoB_Ocultavel()
    {
        return bGrupoB_Ocultavel;
    }

    public void setbGrupoB_Ocultavel(boolean bGrupoB_Ocultavel)
    {
        this.bGrupoB_Ocultavel = bGrupoB_Ocultavel;
    }

    public boolean isbGrupoC_Ocultavel()
    {
        return bGrupoC_Ocultavel;
    }

    public void setbGrupoC_Ocultavel(boolean bGrupoC_Ocultavel)
    {
        this.bGrupoC_Ocultavel = bGrupoC_Ocultavel;
    }





    public int getiCorCrono_Standby_Fundo()
    {
        return iCorCrono_Standby_Fundo;
    }
    public void setiCorCrono_Standby_Fundo(int iVal)
    {
        this.iCorCrono_Standby_Fundo = iVal ;
    }


    public int getiCorCrono_Standby_Texto()
    {
        return iCorCrono_Standby_Texto;
    }
    public void setiCorCrono_Standby_Texto(int iVal)
    {
        this.iCorCrono_Standby_Texto = iVal ;
    }


    public int getiCorCrono_Running_Fundo()
    {
        return iCorCrono_Running_Fundo;
    }
    public void setiCorCrono_Running_Fundo(int iVal)
    {
        this.iCorCrono_Running_Fundo = iVal ;
    }


    public int getiCorCrono_Running_Texto()
    {
        return iCorCrono_Running_Texto;
    }
    public void setiCorCrono_Running_Texto(int iVal)
    {
        this.iCorCrono_Running_Texto = iVal ;
    }


    public EnumCronoResetavelFormatacao getOpCronoResetavelFormatacao()
    {
        return opCronoResetavelFormatacao ;
    }
    public void setOpCronoResetavelFormatacao(EnumCronoResetavelFormatacao opVal)
    {
        this.opCronoResetavelFormatacao = opVal ;
    }


    public EnumCronoResetavelComoZerar getOpCronoResetavelComoZerar()
    {
        return opCronoResetavelComoZerar ;
    }
    public void setOpCronoResetavelComoZerar(EnumCronoResetavelComoZerar opVal)
    {
        this.opCronoResetavelComoZerar = opVal ;
    }


    // Always enabled
    public boolean isbTemAlarmeEnergiaBlueBox()
    {
        return true ;
    }
}
