/*
 * Declares only public static final String and boolean fields with constant initializers, and no
 * methods, so every value is a compile-time constant that javac copies into each class that names
 * it; an edited value reaches that code only when those classes are recompiled. Many String values
 * are joined with + from literals and from TAG_ fields declared above them, and still fold into
 * one interned constant. A TAG_ field is paired with a boolean by its name suffix alone. Several
 * tag texts are equal to one another or start with the same prefix, so a text match on one tag can
 * also hit other fields.
 */
package br.com.talverel.libDebug;

// Debug switches (CTE_ / ON_) and log tags (TAG_)
public class Dbg
{
  @SuppressWarnings("ALL")
  public static final String TAG_RASTER                            = "RASTER";
  public static final boolean CTE_RASTER                           = true;
  /**
   * Folds to "RASTER_HTTP_TOTEM_RASTER_DIRETO": TAG_RASTER, then "_HTTP_TOTEM_", then
   * "RASTER_DIRETO". The end equals the whole text of TAG_RASTER_DIRETO, so a substring match on
   * "RASTER_DIRETO" hits both tags.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_RASTER_HTTP                       = TAG_RASTER+"_HTTP_TOTEM_"+ "RASTER_DIRETO";
  public static final boolean CTE_RASTER_HTTP                      = true;
  /**
   * Folds to "RASTER_CTRL". It keeps the TAG_RASTER prefix, so a prefix match on "RASTER" selects
   * it with the rest of the group.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_RASTER_CTRL                       = TAG_RASTER+"_CTRL";
  public static final boolean CTE_RASTER_CTRL                      = true;
  @SuppressWarnings("ALL")
  public static final String TAG_RASTER_DIRETO                     = TAG_RASTER+"_DIRETO";
  public static final boolean CTE_RASTER_DIRETO                    = true;
  /**
   * Folds to "RASTER_ESTADO". Its switch on the next line is the only false one of the five RASTER
   * switches: CTE_RASTER, _HTTP, _CTRL and _DIRETO are all true.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_RASTER_ESTADO                     = TAG_RASTER+"_ESTADO";
  public static final boolean CTE_RASTER_ESTADO                    = false;

  /**
   * The text "TIMER_TOTEM" does not follow the field name. It is also the start of TAG_BLUE_ALIVE
   * ("TIMER_TOTEM_BLUE_ALIVE"), so a prefix match on it hits both fields, while CTE_TIMER_XIS is
   * false and ON_BLUE_ALIVE is true.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TIMER_XIS                         = "TIMER_TOTEM";
  public static final boolean CTE_TIMER_XIS                        = false;
  /**
   * CTE_TIMER_SIMPLES is declared before its tag and neither carries the annotation. Pairing
   * depends only on the shared suffix, so the order of the two lines does not matter.
   */
  public static final boolean CTE_TIMER_SIMPLES                    = true;
  public static final String TAG_TIMER_SIMPLES                     = "TIMER_SIMPLES_XXX";
  @SuppressWarnings("ALL")
  public static final String TAG_EV_LOG                            = "EV_LOG";
  public static final boolean CTE_EV_LOG                           = true;

  /**
   * "UPLOAD_APP_JKL" ends in "_JKL" like TAG_DOWN_ARQ, TAG_VERMIN and TAG_ABRE_HTTP_RBD, so a
   * substring match on "JKL" covers tags from several groups at once.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_UP_APP                            = "UPLOAD_APP_JKL";
  @SuppressWarnings("ALL")
  public static final boolean CTE_UP_APP                           = true;
  /**
   * "FLUXO_UP_TRK_SVC_TOT" ends in "_SVC_TOT", a suffix it shares with TAG_SENHA_SVC,
   * TAG_HTTP_SVC, TAG_SVMAIN, TAG_FLUXO, TAG_FLUXO_SVC, TAG_BAIXAR_PDF, TAG_LOGGPS_SVC and others,
   * whose switches are not all the same.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_UP_TRK                            = "FLUXO_UP_TRK_SVC_TOT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_UP_TRK                           = true;
  /**
   * "DOWN_JKL" contains "DOWN", which is the whole text of TAG_WIFI_DOWN, so a substring match on
   * that shorter tag also hits this one and TAG_DOWN_GRUPO.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_DOWN_ARQ                          = "DOWN_JKL";
  @SuppressWarnings("ALL")
  public static final boolean CTE_DOWN_ARQ                         = true;
  @SuppressWarnings("ALL")
  public static final String TAG_DOWN_GRUPO                        = "DOWN_GRUPO";
  public static final boolean CTE_DOWN_GRUPO                       = false;
  @SuppressWarnings("ALL")
  public static final String TAG_SYSTEM                            = "SYSTEM";
  public static final boolean CTE_SYSTEM                           = false;

  /**
   * "HTTP_TOTEM_JKL_PAU" is the same text that TAG_HTTP_GENERICO folds to. Both are constant
   * expressions, so they are the same interned String and == between them is true. Both switches
   * are true.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_HTTP_POST                         = "HTTP_TOTEM_JKL_PAU";
  public static final boolean CTE_HTTP_POST                        = true;
  /**
   * The text "CTE_TO_TRIX" is spelled exactly like the boolean declared on the next line, so a
   * plain-text search for that name lands on both lines. Its value is false.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TO_TRIX                           = "CTE_TO_TRIX";
  public static final boolean CTE_TO_TRIX                          = false;
  /**
   * "HTTP_TOTEM" + "_JKL_PAU" folds at compile time to "HTTP_TOTEM_JKL_PAU", the same text as
   * TAG_HTTP_POST. Output under one tag cannot be told apart from output under the other by its
   * text.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_HTTP_GENERICO                     = "HTTP_TOTEM"+"_JKL_PAU";
  public static final boolean CTE_HTTP_GENERICO                    = true;
  /**
   * TAG_GATE_GPS is joined into TAG_GAT_PASSO and TAG_GAT_PASSO_TX, so it must be declared above
   * them. Changing "GATE_GPS" changes the middle of both texts.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_GATE_GPS                          = "GATE_GPS";
  public static final boolean CTE_GATE_GPS                         = true;
  /**
   * Folds to "GATEWAY_PASSO_GATE_GPS_PAU". It starts with TAG_GATEWAY's text "GATEWAY", so a
   * prefix match on that tag covers this one and TAG_GAT_PASSO_TX.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_GAT_PASSO                         = "GATEWAY_PASSO_"+TAG_GATE_GPS+"_PAU";
  public static final boolean CTE_GAT_PASSO                        = true;
  /**
   * Folds to "GATEWAY_TX_PASSO_GATE_GPS_PAU". It differs from TAG_GAT_PASSO only by the inserted
   * "TX_", and both switches are true.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_GAT_PASSO_TX                      = "GATEWAY_TX_PASSO_"+TAG_GATE_GPS+"_PAU";
  public static final boolean CTE_GAT_PASSO_TX                     = true;
  /**
   * "GATEWAY" also appears inside TAG_POLL_TMR ("POLL_GATEWAY"), TAG_SQL_ID ("SQL_MSG_ID_GATEWAY")
   * and TAG_ID_NEXT ("IDNEXT_GATEWAY"), so a substring match on it reaches beyond this block.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_GATEWAY                           = "GATEWAY";
  public static final boolean CTE_GATEWAY                          = true;
  /**
   * "TULIPA_GDE" shares "TULIPA" with TAG_EDITA_TULIPA and TAG_EXTRAI_TULIPA. All three switches
   * are false.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TULIPA_GDE                        = "TULIPA_GDE";
  public static final boolean CTE_TULIPA_GDE                       = false;

  /**
   * TAG_STARLINK_BLE is joined into TAG_STAR_BLE_TX, which folds to "STARLINK_BLE_TX", so this
   * field must stay above it.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_STARLINK_BLE                      = "STARLINK_BLE";
  public static final boolean CTE_STARLINK_BLE                     = true;
  @SuppressWarnings("ALL")
  public static final String TAG_STAR_BLE_TX                       = TAG_STARLINK_BLE    + "_TX";
  public static final boolean CTE_STAR_BLE_TX                      = true;
  /**
   * "STARLINK_FILA", like the POLL, CICLO, STAT and PAYLOAD tags below, starts with "STARLINK_".
   * All of those switches and the two BLE ones above are true.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_STAR_FILA                         = "STARLINK_FILA";
  public static final boolean CTE_STAR_FILA                        = true;
  @SuppressWarnings("ALL")
  public static final String TAG_STAR_POLL                         = "STARLINK_POLL";
  public static final boolean CTE_STAR_POLL                        = true;
  @SuppressWarnings("ALL")
  public static final String TAG_STAR_CICLO                        = "STARLINK_CICLO";
  public static final boolean CTE_STAR_CICLO                       = true;
  @SuppressWarnings("ALL")
  public static final String TAG_STAR_STAT                         = "STARLINK_STAT";
  public static final boolean CTE_STAR_STAT                        = true;
  @SuppressWarnings("ALL")
  public static final String TAG_STAR_PAY                          = "STARLINK_PAYLOAD";
  public static final boolean CTE_STAR_PAY                         = true;
  /**
   * "SAT_ICON_BLE" ends in "_BLE" but does not start with "STARLINK", so a prefix match on the
   * STARLINK tags misses it.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_SAT_ICON                          = "SAT_ICON_BLE";
  public static final boolean CTE_SAT_ICON                         = true;

  /**
   * "SAT_RX_TX_SAT_IRIDIUM_RX" starts with TAG_IRIDIUM_TMR's text "SAT_RX_TX". Every switch from
   * here through CTE_IRIDIUM_INI is false.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_IRIDIUM_RX_TEXT                   = "SAT_RX_TX_SAT_IRIDIUM_RX";
  public static final boolean CTE_IRIDIUM_RX_TEXT                  = false;
  /**
   * "SAT_RX_TX_SAT_" + "SAT_IRIDIUM_TX" folds to "SAT_RX_TX_SAT_SAT_IRIDIUM_TX". It contains
   * TAG_IRIDIUM_TX's text "IRIDIUM_TX", so a substring match on that tag also hits this one.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_IRIDIUM_TX_TEXT                   = "SAT_RX_TX_SAT_"+"SAT_IRIDIUM_TX";
  public static final boolean CTE_IRIDIUM_TX_TEXT                  = false;
  @SuppressWarnings("ALL")
  public static final String TAG_IRIDIUM_ARRAY                     = "SAT_IRIDIUM_ARRAY";
  public static final boolean CTE_IRIDIUM_ARRAY                    = false;
  @SuppressWarnings("ALL")
  public static final String TAG_IRIDIUM_TX                        = "IRIDIUM_TX";
  public static final boolean CTE_IRIDIUM_TX                       = false;
  /**
   * The text "SAT_RX_TX" is a prefix of TAG_IRIDIUM_RX_TEXT, TAG_IRIDIUM_TX_TEXT, TAG_FIFO_SMS
   * ("SAT_RX_TX_SMS_FIFO") and TAG_SAT_RX_TX ("SAT_RX_TX_LLL"), so a prefix match on it selects
   * all five.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_IRIDIUM_TMR                       = "SAT_RX_TX";
  public static final boolean CTE_IRIDIUM_TMR                      = false;
  @SuppressWarnings("ALL")
  public static final String TAG_IRIDIUM_STAT                      = "IRIDIUM_STAT";
  public static final boolean CTE_IRIDIUM_STAT                     = false;
   /**
    * "IRIDIUM_INI" is the last Iridium tag. Its switch carries the annotation, unlike the other
    * Iridium switches, which has no effect on its false value.
    */
   @SuppressWarnings("ALL")
  public static final String TAG_IRIDIUM_INI                       = "IRIDIUM_INI";
  @SuppressWarnings("ALL")
  public static final boolean CTE_IRIDIUM_INI                      = false;


  /**
   * "MAOLIVRE_MOSTRAR_RRR" begins the MAOLIVRE tags. The MOSTRAR, SALVAR, DEL, FLUXO and MAO_IND
   * switches are all false.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_MAOLIVRE_MOSTRAR                  = "MAOLIVRE_MOSTRAR_RRR";
  @SuppressWarnings("ALL")
  public static final boolean CTE_MAOLIVRE_MOSTRAR                 = false;
  @SuppressWarnings("ALL")
  public static final String TAG_MAOLIVRE_SALVAR                   = "MAOLIVRE_SALVAR_YYY";
  @SuppressWarnings("ALL")
  public static final boolean CTE_MAOLIVRE_SALVAR                  = false;
  @SuppressWarnings("ALL")
  public static final String TAG_MAOLIVRE_DEL                      = "MAOLIVRE_DEL";
  @SuppressWarnings("ALL")
  public static final boolean CTE_MAOLIVRE_DEL                     = false;
  /**
   * "MAOLIVRE_FLUXO_KKK" and TAG_MAO_IND's "MAOIND_KKK" share the suffix "_KKK". TAG_MAO_IND lacks
   * the "MAOLIVRE" prefix, so a prefix match on the group skips it.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_MAOLIVRE_FLUXO                    = "MAOLIVRE_FLUXO_KKK";
  @SuppressWarnings("ALL")
  public static final boolean CTE_MAOLIVRE_FLUXO                   = false;
  @SuppressWarnings("ALL")
  public static final String TAG_MAO_IND                           = "MAOIND_KKK";
  @SuppressWarnings("ALL")
  public static final boolean CTE_MAO_IND                          = false;

  /**
   * "SELFPROTECAO_ORG" starts with TAG_PROTECAO_SELF's text "SELFPROTECAO", and its "PROTECAO_ORG"
   * also ends TAG_TOKEN_IND, so one substring match can cover three tags.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_PROTECAO_ORG                      = "SELFPROTECAO_ORG";
  @SuppressWarnings("ALL")
  public static final boolean CTE_PROTECAO_ORG                     = true;
  /**
   * TAG_RANDOM_LIB_ORG and TAG_LISTA_LIB_ORG come before their switches CTE_RANDOM_LIB_ORG and
   * CTE_LISTA_LIB_ORG. The order is interleaved, so read the suffix, not the position, to pair
   * them. Both switches are false.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_RANDOM_LIB_ORG                    = "LIB_ORG_RANDOM";
  @SuppressWarnings("ALL")
  public static final String TAG_LISTA_LIB_ORG                     = "LIB_ORG_LISTA";
  @SuppressWarnings("ALL")
  public static final boolean CTE_RANDOM_LIB_ORG                   = false;
  public static final boolean CTE_LISTA_LIB_ORG                    = false;
  /**
   * "PROT_SIMU" does not contain "SIMULADOR", so a match on TAG_SIMULADOR's text misses this tag.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_SIMULADOR_PROTECAO                = "PROT_SIMU";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SIMULADOR_PROTECAO               = false;
  /**
   * "SELFPROTECAO" is a prefix of TAG_PROTECAO_ORG's text, and both switches are true.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_PROTECAO_SELF                     = "SELFPROTECAO";
  @SuppressWarnings("ALL")
  public static final boolean CTE_PROTECAO_SELF                    = true;
  //
  @SuppressWarnings("ALL")
  public static final String TAG_BOT_OPERACAO                      = "BOTOEIRA_OPERACAO";
  /**
   * This switch pairs with TAG_BOT_OPERACAO, whose text "BOTOEIRA_OPERACAO" starts with
   * TAG_BOTOEIRA's "BOTOEIRA", as do TAG_BOT_ID and TAG_ESTADO_BOX_BOTOEIRA_MENU.
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_BOT_OPERACAO                     = true;
  @SuppressWarnings("ALL")
  public static final String TAG_BOT_ID                            = "BOTOEIRA_IDENTIFICADA";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BOT_ID                           = false;
  /**
   * "BOT_HELP" does not contain "BOTOEIRA", so a prefix match on TAG_BOTOEIRA skips it even though
   * its field name starts like TAG_BOT_ID.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_BOT_HELP                          = "BOT_HELP";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BOT_HELP                         = false;
  @SuppressWarnings("ALL")
  public static final String TAG_SENHA_SVC                         = "SENHA_SVC_TOT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SENHA_SVC                        = false;
  /**
   * "BOTOEIRA" also appears at the end of TAG_BLUE_PAYLOAD_SNS_BLUE_VALIDO and TAG_DEBUG_LAP_ERRO,
   * so a substring match on it reaches tags outside this block.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_BOTOEIRA                          = "BOTOEIRA";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BOTOEIRA                         = true;
  @SuppressWarnings("ALL")
  public static final String TAG_SELF_BUSCA                        = "SELF_BUSCA";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SELF_BUSCA                       = true;
  @SuppressWarnings("ALL")
  public static final String TAG_EDITA_TULIPA                      = "EDITA_TULIPA";
  @SuppressWarnings("ALL")
  public static final boolean CTE_EDITA_TULIPA                     = false;
  @SuppressWarnings("ALL")
  public static final String TAG_EXTRAI_TULIPA                     = "EXTRAI_TULIPA";
  @SuppressWarnings("ALL")
  public static final boolean CTE_EXTRAI_TULIPA                    = false;
  /**
   * "TRKORG" is contained in TAG_TRACKLOG's "GPS_TRKORG". Both switches are true.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TRK_ORG                           = "TRKORG";
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRK_ORG                          = true;
  @SuppressWarnings("ALL")
  public static final String TAG_TRK_EXP                           = "TRK_EXP";
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRK_EXP                          = true;
  /**
   * "WPT_WPT" starts with TAG_WPT's text "WPT", and TAG_SIMU_WPT ("GPS_SIMU_WPT") contains it as
   * well. Only this switch is false of the three.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_WPT_NUM                           = "WPT_WPT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_WPT_NUM                          = false;
  @SuppressWarnings("ALL")
  public static final String TAG_WPT                               = "WPT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_WPT                              = true;
  @SuppressWarnings("ALL")
  public static final String TAG_BIND_VIEW                         = "BIND_VIEW";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BIND_VIEW                        = false;
  /**
   * "NET_PEDE_FAIXA" shares "PEDE_FAIXA" with TAG_PEDE_FAIXA_PAI ("PEDE_FAIXA_BRC"), whose switch
   * is true while this one is false.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_NET_PEDE_FAIXA                    = "NET_PEDE_FAIXA";
  @SuppressWarnings("ALL")
  public static final boolean CTE_NET_PEDE_FAIXA                   = false;
  /**
   * "TRIX_SAT" is true. TAG_TRIX_RASTER's text "CTE_TRIX_RASTER" is spelled like its own boolean
   * name, the same pattern as TAG_TO_TRIX.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TRIX_SAT                          = "TRIX_SAT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRIX_SAT                         = true;
  @SuppressWarnings("ALL")
  public static final String TAG_TRIX_RASTER                       = "CTE_TRIX_RASTER";
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRIX_RASTER                      = false;
  @SuppressWarnings("ALL")
  public static final String TAG_HTTP_SVC                          = "HTTP_RASTER_SVC_TOT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_HTTP_SVC                         = true;
  /**
   * "DBG_BATERIA" shares the "DBG_" prefix with TAG_ALARME_BATERIA, TAG_ALARME_BLACKBOX and
   * TAG_BAT_TEMP. Their switches differ, so a prefix match on "DBG_" collects tags that are not
   * switched together.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_BATERIA                           = "DBG_BATERIA";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BATERIA                          = false;
  @SuppressWarnings("ALL")
  public static final String TAG_DEL_RB2                           = "DELRB2";
  @SuppressWarnings("ALL")
  public static final boolean CTE_DEL_RB2                          = true;
  /**
   * "PILOTO_TESTE", like "PILOTO_REFRESH", begins with TAG_KIT_PILOTO_DADOS's whole text "PILOTO".
   * TAG_BLUE_DROID_PILOTO contains it too. The three KIT_PILOTO switches are false.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_KIT_PILOTO_TESTE                  = "PILOTO_TESTE";
  @SuppressWarnings("ALL")
  public static final boolean CTE_KIT_PILOTO_TESTE                 = false;
  @SuppressWarnings("ALL")
  public static final String TAG_KIT_PILOTO_DADOS                  = "PILOTO";
  @SuppressWarnings("ALL")
  public static final boolean CTE_KIT_PILOTO_DADOS                 = false;
  @SuppressWarnings("ALL")
  public static final String TAG_KIT_PILOTO_REFRESH                = "PILOTO_REFRESH";
  @SuppressWarnings("ALL")
  public static final boolean CTE_KIT_PILOTO_REFRESH               = false;
  //
  @SuppressWarnings("ALL")
  public static final String TAG_BLUE_CFG_C_KIT                    = "CFG_BLUE_C";
  /**
   * CTE_BLUE_CFG_C_KIT pairs with the tag above it, "CFG_BLUE_C". TAG_BLUE_CFG_A_KIT's
   * "CFG_BLUE_A" and TAG_BLUE_CFG's "CFG_BLUE_CFG_ADRESS_CHAMADA" share the "CFG_BLUE_" prefix.
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_BLUE_CFG_C_KIT                 = false;
  @SuppressWarnings("ALL")
  public static final String TAG_BLUE_CFG_A_KIT                    = "CFG_BLUE_A";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BLUE_CFG_A_KIT                  = false;
  @SuppressWarnings("ALL")
  public static final String TAG_BLUE_REFRESH                      = "BLUE_REFRESH";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BLUE_REFRESH                     = false;
  @SuppressWarnings("ALL")
  public static final String TAG_SEM_SINAL                         = "SEM_SINAL";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SEM_SINAL                        = false;
  /**
   * "SAT_SEND" opens a run of SAT tags whose switches are false. TAG_SAT_RESULT's
   * "SAT_THREAD_RESULT" begins with "SAT_THREAD", as do TAG_SAT, TAG_SAT_CRC, TAG_SAT_INIT,
   * TAG_SAT_TX_THREAD and TAG_STAT_MSG further down.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_SAT_SEND                          = "SAT_SEND";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SAT_SEND                         = false;
  @SuppressWarnings("ALL")
  public static final String TAG_SAT_RESULT                        = "SAT_THREAD_RESULT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SAT_RESULT                       = false;
  /**
   * "SAT_RX_LLL" ends in "_LLL", a suffix used by many unrelated tags in this class, so a match on
   * "LLL" is not specific to satellite output.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_SAT_RX                            = "SAT_RX_LLL";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SAT_RX                           = false;
  @SuppressWarnings("ALL")
  public static final String TAG_SUPER                             = "SUPER";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SUPER                            = false;
  /**
   * "DBG_ALARME_BATERIA" is a prefix of TAG_ALARME_BLACKBOX's "DBG_ALARME_BATERIA_BLACKBOX". This
   * switch is false and that one is true, so a prefix match on this text still hits live output.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_ALARME_BATERIA                    = "DBG_ALARME_BATERIA";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ALARME_BATERIA                   = false;
  @SuppressWarnings("ALL")
  public static final String TAG_ALARME_BLACKBOX                   = "DBG_ALARME_BATERIA_BLACKBOX";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ALARME_BLACKBOX                  = true;
  @SuppressWarnings("ALL")
  public static final String TAG_ALARME_SELF                       = "ALARME_SELF";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ALARME_SELF                      = true;
  @SuppressWarnings("ALL")
  public static final String TAG_PREFERENCES_PROT                  = "PREF_SEGU";
  @SuppressWarnings("ALL")
  public static final boolean CTE_PREFERENCES_PROT                 = false;
  @SuppressWarnings("ALL")
  public static final String TAG_DICIONARIO                        = "DICIONARIO";
  @SuppressWarnings("ALL")
  public static final boolean CTE_DICIONARIO                       = false;
  /**
   * "SHARE_TOTEM" begins with TAG_GET_SHARE's whole text "SHARE". Both switches are true.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_SHARE                             = "SHARE_TOTEM";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SHARE                            = true;
  @SuppressWarnings("ALL")
  public static final String TAG_GET_SHARE                         = "SHARE";
  @SuppressWarnings("ALL")
  public static final boolean CTE_GET_SHARE                        = true;
  /**
   * "TOKEN_TOTEM" + "_" + "PROTECAO_ORG" folds to "TOKEN_TOTEM_PROTECAO_ORG". It starts with
   * TAG_TOKEN's "TOKEN", declared much further down, and ends with part of TAG_PROTECAO_ORG's
   * text.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TOKEN_IND                         = "TOKEN_TOTEM"+"_"+"PROTECAO_ORG";
  public static final boolean CTE_TOKEN_IND                        = true;
  /**
   * "SB_DALLAS_HHHH" and TAG_DALLAS_PANE's folded "SB_DALLAS_PANE_HHHH" share the "SB_DALLAS"
   * prefix. Both switches are false.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_SB_DALLAS                        = "SB_DALLAS_HHHH";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_SB_DALLAS                       = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_DALLAS_PANE                      = "SB_DALLAS"+"_"+"PANE"+"_HHHH";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_DALLAS_PANE                     = false;
  /**
   * CTE_TOKEN has no tag beside it. TAG_TOKEN ("TOKEN") is declared far below, so the two pair
   * only by name.
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_TOKEN                           = true;
  /**
   * "GPS_SIMU_WPT" starts with TAG_SIMU_GPS's text "GPS_SIMU", as TAG_DEST does, so a prefix match
   * on "GPS_SIMU" selects all three.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_SIMU_WPT                          = "GPS_SIMU_WPT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SIMU_WPT                         = true;
  @SuppressWarnings("ALL")
  public static final String TAG_TBAIXAR_APK                       = "NETAPK";
  @SuppressWarnings("ALL")
  public static final boolean CTE_TBAIXAR_APK                      = true;
  @SuppressWarnings("ALL")
  public static final String TAG_BAIXAR_PDF                        = "BAIXAR_PDF_SVC_TOT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BAIXAR_PDF                       = true;

  /**
   * "Mqtt_Totem" + "_" + "MAIN" + "_NNN" folds to "Mqtt_Totem_MAIN_NNN". The prefix is mixed case,
   * so a case-sensitive match on "MQTT" finds none of the Mqtt_Totem tags.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_MOSQ_MAIN                         = "Mqtt_Totem"                   +"_"+"MAIN"+"_NNN";
  @SuppressWarnings("ALL")
  public static final boolean CTE_MOSQ_MAIN                        = true;
  /**
   * Folds to "Mqtt_Totem_CTRL". This tag and "Mqtt_Totem_COM" below have no "_NNN" suffix, unlike
   * MAIN, HELP, KEEP and TX_RX_NET.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_MOSQ_CTRL                         = "Mqtt_Totem"                   +"_"+"CTRL";
  @SuppressWarnings("ALL")
  public static final boolean CTE_MOSQ_CTRL                        = true;
  @SuppressWarnings("ALL")
  public static final String TAG_MOSQ_COM                          = "Mqtt_Totem"                  +"_"+"COM";
  @SuppressWarnings("ALL")
  public static final boolean CTE_MOSQ_COM                         = true;
  /**
   * Folds to "Mqtt_Totem_HELPER_NNN", whose field name ends in HELP while the text says HELPER.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_MOSQ_HELP                         = "Mqtt_Totem"                  +"_"+"HELPER"+"_NNN";
  @SuppressWarnings("ALL")
  public static final boolean CTE_MOSQ_HELP                        = true;
  /**
   * Folds to "Mqtt_Totem_MAIN_NNN", the same text as TAG_MOSQ_MAIN. As constant expressions both
   * are one interned String, and output under either tag reads the same.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_MOSQ_KEEP                         = "Mqtt_Totem"                  +"_"+"MAIN"+"_NNN";
  @SuppressWarnings("ALL")
  public static final boolean CTE_MOSQ_KEEP                        = true;
  /**
   * Folds to "Mqtt_Totem_TX_RX_NET_ZZZ_NNN". Its middle "TX_RX_NET_ZZZ_NNN" also sits inside
   * TAG_PAYLOAD's "PAYLOAD_TX_RX_NET_ZZZ_NNN_EEE".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TX_RX_NET                         = "Mqtt_Totem"                 +"_"+"TX_RX_NET"+"_ZZZ_NNN";
  @SuppressWarnings("ALL")
  public static final boolean CTE_TX_RX_NET                        = true;
  /**
   * "HTTP_POST_VER_MINIMA_JKL" contains TAG_BLUE_VER_MINIMA's whole text "VER_MINIMA". This switch
   * is true and that one is false.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_VERMIN                            = "HTTP_POST_VER_MINIMA_JKL";
  @SuppressWarnings("ALL")
  public static final boolean CTE_VERMIN                           = true;
  @SuppressWarnings("ALL")
  public static final String TAG_POP_CENARIO                       = "CENARIO";
  @SuppressWarnings("ALL")
  public static final boolean CTE_POP_CENARIO                      = true;
  /**
   * TAG_SIMU_GPS is joined into TAG_DEST just below, so it must stay above it. Its own switch
   * CTE_SIMU_GPS comes after CTE_DEST rather than next to the tag.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_SIMU_GPS                          = "GPS_SIMU";
  /**
   * Folds to "GPS_SIMU_DEST": TAG_SIMU_GPS, "_", then "DEST".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_DEST                              = TAG_SIMU_GPS+"_"+"DEST";
  public static final boolean CTE_DEST                             = true;
  @SuppressWarnings("ALL")
  public static final boolean CTE_SIMU_GPS                         = true;
    //
  @SuppressWarnings("ALL")
  public static final String TAG_ZR                                = "ZONA_RADAR";
  /**
   * CTE_ZR pairs with TAG_ZR ("ZONA_RADAR") just above. That text shares no substring with
   * TAG_ZR_TELA ("TELA_RADAR") beyond "_RADAR", or with TAG_RB_MARCAR_ZR ("MARCAR_ZR").
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_ZR                               = false;
  /**
   * "TX_MSG_CLEAR_ZZZ_CCC" ends in "_CCC" like TAG_DBG_HASH and TAG_DUAL, so a match on "CCC"
   * covers all three.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_MSG_CLEAR                         = "TX_MSG_CLEAR_ZZZ_CCC";
  @SuppressWarnings("ALL")
  public static final boolean CTE_MSG_CLEAR                       = true;
  @SuppressWarnings("ALL")
  public static final String TAG_CRONO_RST                         = "CRONO_RST";
  @SuppressWarnings("ALL")
  public static final boolean CTE_CRONO_RST                        = true;
  @SuppressWarnings("ALL")
  public static final String TAG_ZAP_RX                            = "ZAP_RX";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ZAP_RX                           = false;
  @SuppressWarnings("ALL")
  public static final String TAG_ZAP_RECON                         = "ZAP_RECON";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ZAP_RECON                        = false;
  /**
   * "SAT " + "ZAP_BASE" folds to "SAT ZAP_BASE", with a space, as TAG_ZAP_BAIXO has. A match on
   * "SAT_" does not catch either. All ZAP switches here are false.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_ZAP_BASE                          = "SAT "+"ZAP_BASE";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ZAP_BASE                         = false;
  @SuppressWarnings("ALL")
  public static final String TAG_ZAP_BAIXO                         = "SAT "+"ZAP_BAIXO";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ZAP_BAIXO                        = false;
  @SuppressWarnings("ALL")
  public static final String TAG_ZAP_TX                            = "ZAP_TX";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ZAP_TX                           = false;
  /**
   * "GPS_ZAP" is the only ZAP-named tag in this block with a true switch.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_GPS_ZAP                           = "GPS_ZAP";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_GPS_ZAP                         = true;
  //
    // chat
  @SuppressWarnings("ALL")
  public static final String TAG_RX_ACK                            = "incdec" + "CHAT_RX_ACK";
  /**
   * Pairs with TAG_RX_ACK, which folds to "incdecCHAT_RX_ACK". TAG_CHAT_RX's "incdecCHAT_RX" is
   * its prefix, so a match on that tag also hits this one.
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_RX_ACK                           = true;
  @SuppressWarnings("ALL")
  public static final String TAG_DATA_ZAP                          = "DATA_ZAP";
  public static final boolean CTE_DATA_ZAP                         = false;
  /**
   * "DLY_HANDLER" opens a run of delay tags, through TAG_DELAY_HORA, whose switches are all false.
   * TAG_DLY_TOTAL's text is "DLY_PING", not anything with TOTAL.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_DLY_HANDLER                       = "DLY_HANDLER";
  public static final boolean CTE_DLY_HANDLER                      = false;
  @SuppressWarnings("ALL")
  public static final String TAG_DLY_MEIA_PROVA                    = "DLY_MEIA_PROVA";
  public static final boolean CTE_DLY_MEIA_PROVA                   = false;
  @SuppressWarnings("ALL")
  public static final String TAG_DLY_TOTAL                         = "DLY_PING";
  public static final boolean CTE_DLY_TOTAL                        = false;
  @SuppressWarnings("ALL")
  public static final String TAG_HMS                               = "HMS";
  public static final boolean CTE_HMS                              = false;
  /**
   * "DELAY_LLL" does not start the same way as TAG_DELAY_HORA's "DELAY_HORA_PING". A prefix match
   * on "DELAY_" covers both and also TAG_DELAY_ARRAY.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_DELAY                             = "DELAY_LLL";
  public static final boolean CTE_DELAY                            = false;
  @SuppressWarnings("ALL")
  public static final String TAG_DELAY_HORA                        = "DELAY_HORA_PING";
  public static final boolean CTE_DELAY_HORA                       = false;
  @SuppressWarnings("ALL")
  public static final String TAG_LOCK                              = "LOCK_TOTEM";
  public static final boolean CTE_LOCK                             = false;
  @SuppressWarnings("ALL")
  public static final String TAG_SELF_ON_MOVE                      = "SELF_MOVE";
  public static final boolean CTE_SELF_ON_MOVE                     = false;
  /**
   * "FLUXOSVMAIN_SVC_TOT" has no underscore after FLUXO, so a match on "FLUXO_" skips it while
   * "_SVC_TOT" still catches it.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_SVMAIN                            = "FLUXOSVMAIN_SVC_TOT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SVMAIN                           = true;
  @SuppressWarnings("ALL")
  public static final String TAG_SYNC_STS                          = "SYNC_STS";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SYNC_STS                         = true;
  /**
   * CTE_NOTE_STS is true like CTE_SYNC_STS. "NOTE_STS" and "SYNC_STS" share only the "_STS"
   * ending.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_NOTE_STS                          = "NOTE_STS";
  public static final boolean CTE_NOTE_STS                         = true;
  @SuppressWarnings("ALL")
  public static final String TAG_SYNC_GPS                          = "SYNC_GPS";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SYNC_GPS                         = true;
  /**
   * "SMS_SEND_SEND_TRAVA_TX_RX_TX" ends in "_TX_RX_TX", as TAG_FLUXO_TRAVA_SMS and TAG_SMS_FISICO
   * do. Only this one of the three has a false switch.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_SMS_SEND                          = "SMS_SEND_SEND_TRAVA_TX_RX_TX";
  public static final boolean CTE_SMS_SEND                         =  false;
  @SuppressWarnings("ALL")
  public static final String TAG_ROADBOOK_COMPARADO                = "ROAD_COMP";
  public static final boolean CTE_ROADBOOK_COMPARADO               =  false;
  /**
   * "FTP_DADOS" begins the FTP tags. DADOS, TWD, PASSOS and FIM all have true switches.
   * TAG_BLUE_ULTRASEG's "FTP_BLUE_ULTRASEG" also starts with "FTP_".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_FTP_DADOS                         = "FTP_DADOS";
  @SuppressWarnings("ALL")
  public static final boolean CTE_FTP_DADOS                        =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_FTP_TWD                           = "FTP_TWD";
  public static final boolean CTE_FTP_TWD                          =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_FTP_PASSOS                        = "FTP_PASSO";
  public static final boolean CTE_FTP_PASSOS                       =  true;
  /**
   * TAG_FTP_FIM and its switch carry no annotation, unlike the FTP tags above. Their values are
   * unaffected.
   */
  public static final String TAG_FTP_FIM                           = "FTP_FIM";
  public static final boolean CTE_FTP_FIM                          =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_ULTRA_VEL                         = "ULTRA_VEL";
  public static final boolean CTE_ULTRA_VEL                        = true;
  /**
   * "ULTRA_FTP" shares "ULTRA_" with TAG_ULTRA_VEL. It does not start with "FTP_", so a prefix
   * match on the FTP group misses it.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_ULTRASEG_FTP                      = "ULTRA_FTP";
  public static final boolean CTE_ULTRASEG_FTP                     = true;
  @SuppressWarnings("ALL")
  public static final String TAG_INS_ANTES                         = "CRIA_ANTES_KKK";
  public static final boolean CTE_INS_ANTES                       = false;
  @SuppressWarnings("ALL")
  public static final String TAG_SETA_VEL                          = "SETA_VEL_GGG";
  public static final boolean CTE_SETA_VEL                         = true;
  /**
   * "SETA_GPS_CALCULO" is a prefix of TAG_SETA_DIST's "SETA_GPS_CALCULO_DIST", and TAG_GPS_SETA's
   * "SETA_GPS" is a prefix of both. All four SETA switches are true.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_SETA_CALC                         = "SETA_GPS_CALCULO";
  public static final boolean CTE_SETA_CALC                         = true;
  @SuppressWarnings("ALL")
  public static final String TAG_SETA_DIST                         = "SETA_GPS_CALCULO_DIST";
  public static final boolean CTE_SETA_DIST                         = true;
  @SuppressWarnings("ALL")
  public static final String TAG_GPS_SETA                          = "SETA_GPS";
  public static final boolean CTE_GPS_SETA                         = true;
  @SuppressWarnings("ALL")
  public static final String TAG_LIST_VIEW                         = "LIST_VIEW_RRR";
  public static final boolean CTE_LIST_VIEW                        = true;
  @SuppressWarnings("ALL")
  public static final String TAG_DG_CONTROLE                       = "DIGITO";
  @SuppressWarnings("ALL")
  public static final boolean CTE_DG_CONTROLE                      = false;
  /**
   * "CONFIRMA_LOG_KM" contains "LOG_KM", as TAG_LISTA_AUTOW, TAG_DEBUG_LAP and TAG_LOG_KM do, so a
   * substring match on "LOG_KM" collects all four.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_CONFIRMACAO                       = "CONFIRMA_LOG_KM";
  @SuppressWarnings("ALL")
  public static final boolean CTE_CONFIRMACAO                      = false;
  @SuppressWarnings("ALL")
  public static final String TAG_SYNC_ON                           = "SYNC_ON";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SYNC_ON                           = false;
  /**
   * TAG_WI_FI is joined into TAG_WI_FI_TOTEM_RETRY and TAG_WI_FI_REMOVE by simple name, so it must
   * stay above them.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_WI_FI                             = "WIFI";
  @SuppressWarnings("ALL")
  public static final boolean CTE_WI_FI                            = false;
  /**
   * Folds to "WIFI_RETRY", TAG_WI_FI plus "_RETRY"; the TOTEM in the field name does not appear in
   * the text.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_WI_FI_TOTEM_RETRY             = TAG_WI_FI+"_RETRY";
  @SuppressWarnings("ALL")
  public static final boolean CTE_WI_FI_TOTEM_RETRY            = false;
  /**
   * Folds to "WIFI_REMOVE".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_WI_FI_REMOVE                      = TAG_WI_FI+"_REMOVE";
  @SuppressWarnings("ALL")
  public static final boolean CTE_WI_FI_REMOVE                     = false;
  /**
   * "DOWN" has no WIFI prefix, so a match on TAG_WI_FI's text misses it. It is also a substring of
   * TAG_DOWN_ARQ, TAG_DOWN_GRUPO and TAG_KEY_DOWN ("KEYDOWN").
   */
  @SuppressWarnings("ALL")
  public static final String TAG_WIFI_DOWN                         = "DOWN";
  @SuppressWarnings("ALL")
  public static final boolean CTE_WIFI_DOWN                       = false;
  /**
   * "keytot" + "FUNCAO_ID" folds to "keytotFUNCAO_ID". The "keytot" prefix is shared with
   * TAG_TRUX_KEY and TAG_DEBUG_LAP, and "FUNCAO_ID" also ends TAG_FLUXO_MENU.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_FUNCAO_ID                         = "keytot"+"FUNCAO_ID";
  @SuppressWarnings("ALL")
  public static final boolean CTE_FUNCAO_ID                        = true;
  /**
   * Folds to "FLUXO_CREATE_SVC_TOT". TAG_FLUXO_PEMI's "FLUXO_CREATE_PERMI_SVC_TOT" shares the
   * "FLUXO_CREATE" start.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_FLUXO                             = "FLUXO"+"_"+"CREATE_SVC_TOT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_FLUXO                            = true;
  @SuppressWarnings("ALL")
  public static final String TAG_FLUXO_PEMI                        = "FLUXO_CREATE"+"_"+"PERMI_SVC_TOT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_FLUXO_PEMI                       = true;
  /**
   * Folds to "FLUXO_PERMISSAO". It does not contain "PERMI_SVC", so the PEMI and PERMI tags do not
   * match each other.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_FLUXO_PERMI                       = "FLUXO"+"_"+"PERMISSAO";
  @SuppressWarnings("ALL")
  public static final boolean CTE_FLUXO_PERMI                      = true;
  /**
   * Folds to "MSG_TEXTO_FLUXO_ZZZ_EEE". "_EEE" also ends TAG_PAYLOAD and TAG_SMS_FISICO, and
   * TAG_SMS_CONCAT ends "_RX_EEE".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_FLUXO_MSG                         = "MSG_TEXTO"+"_"+"FLUXO_ZZZ"+"_"+"EEE";
  @SuppressWarnings("ALL")
  public static final boolean CTE_FLUXO_MSG                        = true;
  /**
   * "TX_FLUXO_TIMER_ZZZ_TTT" and TAG_TIMER_MSG's "TIMER_MSG_ZZZ_TTT" are the two texts here that
   * end in "_ZZZ_TTT".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_FLUXO_TIMER                       = "TX_FLUXO_TIMER_ZZZ_TTT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_FLUXO_TIMER                      = true;
  /**
   * Folds to "FLUXO_TMP_MMM_REFRESH_TELA". "REFRESH_TELA" is also inside TAG_SQL_FILTRO and starts
   * TAG_REFRESH_HR_NOTIFY ("REFRESH_TELA_A").
   */
  @SuppressWarnings("ALL")
  public static final String TAG_FLUXO_TMP                        = "FLUXO_TMP"+"_"+"MMM_REFRESH_TELA";
  @SuppressWarnings("ALL")
  public static final boolean CTE_FLUXO_TMP                       = true;
  /**
   * "TRAVA_FLUXO_ALE", "TRAVA_SMS_TX_RX_TX" and "TRAVA_BURACO" share the TRAVA prefix. Only the
   * SMS one is true.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_FLUXO_TRAVA                       = "TRAVA_FLUXO_ALE";
  @SuppressWarnings("ALL")
  public static final boolean CTE_FLUXO_TRAVA                      = false;
  @SuppressWarnings("ALL")
  public static final String TAG_FLUXO_TRAVA_SMS                     = "TRAVA_SMS_TX_RX_TX";
  @SuppressWarnings("ALL")
  public static final boolean CTE_FLUXO_TRAVA_SMS                    = true;
  @SuppressWarnings("ALL")
  public static final String TAG_FLUXO_TRAVA_BURACO                  = "TRAVA_BURACO";
  @SuppressWarnings("ALL")
  public static final boolean CTE_FLUXO_TRAVA_BURACO                 = false;
  /**
   * "MPC_COLETA_ALE" ends in "_ALE" like TAG_FLUXO_TRAVA, yet this switch is true and that one
   * false.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_MPC_COLETA                        = "MPC_COLETA_ALE";
  @SuppressWarnings("ALL")
  public static final boolean CTE_MPC_COLETA                       =  true;
  /**
   * "MPC_BURACO" + "_" + "BRC" folds to "MPC_BURACO_BRC". The "MPC_BURACO" start is shared with
   * TAG_BURACO_LISTA, and "_BRC" with TAG_PEDE_FAIXA_PAI and TAG_STATUS_DROID_RX.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_MPC_BURACO                        = "MPC_BURACO"+"_"+"BRC";
  @SuppressWarnings("ALL")
  public static final boolean CTE_MPC_BURACO                       =  true;
  /**
   * "RX_MPC_A" is a prefix-sibling of "RX_MPC_B". A match on "RX_MPC" covers both, though only A's
   * switch is true.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_RX_MPC_A                          = "RX_MPC_A";
  @SuppressWarnings("ALL")
  public static final boolean CTE_RX_MPC_A                         =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_RX_MPC_B                          = "RX_MPC_B";
  @SuppressWarnings("ALL")
  public static final boolean CTE_RX_MPC_B                         =  false;
  @SuppressWarnings("ALL")
  public static final String TAG_DEL_MPC_DIFERENTE                 = "DEL_MPC_DIF";
  @SuppressWarnings("ALL")
  public static final boolean CTE_DEL_MPC_DIFERENTE                =  true;
 //
  @SuppressWarnings("ALL")
  public static final String TAG_PROT_ZERAMENTO                    = "PROT_ZERAMENTO";
  /**
   * Pairs with TAG_PROT_ZERAMENTO ("PROT_ZERAMENTO") above. It carries no annotation, and its
   * value is false.
   */
  public static final boolean CTE_PROT_ZERAMENTO                   =  false;
  //
  @SuppressWarnings("ALL")
  public static final String TAG_FLUXO_SVC                         = "FLUXO_"+"SVC_TOT";
  /**
   * Pairs with TAG_FLUXO_SVC, which folds to "FLUXO_SVC_TOT". Note that "FLUXO_CREATE_SVC_TOT"
   * does not contain "FLUXO_SVC", so a match on this text does not catch TAG_FLUXO.
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_FLUXO_SVC                        = true;
  @SuppressWarnings("ALL")
  public static final String TAG_GPS_SECO_SVC                      = "GPS_SECO_SVC_TOT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_GPS_SECO_SVC                     = false;
  @SuppressWarnings("ALL")
  public static final String TAG_TOPO_RECT                         = "TOPO_RECT_ZZZ";
  @SuppressWarnings("ALL")
  public static final boolean CTE_TOPO_RECT                        = false;
  /**
   * "ARQ_LOG" + "_GPS" + "_SVC_TOT" folds to "ARQ_LOG_GPS_SVC_TOT".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_LOGGPS_SVC                        = "ARQ_LOG"+"_GPS"+"_SVC_TOT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_LOGGPS_SVC                       = true;
  @SuppressWarnings("ALL")
  public static final String TAG_DIALOGO_CLOCK                     = "CLOCK_SEC";
  @SuppressWarnings("ALL")
  public static final boolean CTE_DIALOGO_CLOCK                    = false;
  /**
   * Folds to "SENHA_CALC_HHY". "_HHY" also ends TAG_ABT_FILE_OPEN, so a match on "HHY" covers
   * both.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_SENHA_CALC                        = "SENHA_CALC"+"_HHY";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SENHA_CALC                       = true;
  /**
   * CTE_BORDA_AUTO_LAP comes before its tag, which folds to "BORDA_AUTO_LAP". "AUTO_LAP" is also
   * in TAG_AUTO_LAP, TAG_AUTO_LAP_AUTO and TAG_VERIFICA_AUTO.
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BORDA_AUTO_LAP                   = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_BORDA_AUTO_LAP                = "BORDA"+"_"+"AUTO_LAP";
  /**
   * TAG_FONE_BLUE pairs with a switch prefixed ON_ rather than CTE_. Code that reads it must use
   * ON_FONE_BLUE.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_FONE_BLUE                            = "FONE_BLUE";
  @SuppressWarnings("ALL")
  public static final boolean ON_FONE_BLUE                             = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_BOTAO_FONE                      = "BOTAO_FONE";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BOTAO_FONE                       = false;
  /**
   * Folds to "AUTO_TESTE_FIP", which starts with TAG_AUTO_TST's "AUTO_TESTE". TAG_BAT_TST's
   * "BAT_AUTO_TESTE" contains that text but does not start with it.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_AUTO_TST_FIP                      = "AUTO_TESTE"+"_FIP";
  public static final boolean CTE_AUTO_TST_FIP                      = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_BAT_TST                      = "BAT"+"_AUTO_TESTE";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BAT_TST                       = false;
  /**
   * CTE_CALC_NOVO_MAIN (true) precedes its tag "kkkCALC_TUDO_NOVO_MAIN_HHHH". TAG_CALC_NOVO's
   * "CALC_TUDO_NOVO_BAIXO" shares "CALC_TUDO_NOVO", but CTE_CALC_NOVO is false.
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_CALC_NOVO_MAIN                     = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_CALC_NOVO_MAIN                  = "kkk"+"CALC_TUDO_NOVO"+"_MAIN_HHHH";
  @SuppressWarnings("ALL")
  public static final boolean CTE_CALC_NOVO                          =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_CALC_NOVO                       = "CALC_TUDO_NOVO_BAIXO";
  @SuppressWarnings("ALL")
  public static final  String TAG_ANIMA                         = "ANIMA_TOTEM";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ANIMA                    = false;
  /**
   * "MSG_ACK_SAT_ALTA_ZZZ_BBB_KKK" contains "_ALTA_", like TAG_TX_POS, TAG_GRP_ALTA,
   * TAG_RX_MSG_ALTA and TAG_TX_MSG_ALTA.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_ACK_SAT                         = "MSG_ACK_SAT_ALTA_ZZZ_BBB_KKK";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ACK_SAT                    = true;
  /**
   * "ACK_BASE_PING_LIVRE" ends with TAG_PING_LIVRE's whole text "PING_LIVRE", so a match on that
   * tag hits both. Both switches are true.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_ACK_BASE                         = "ACK_BASE_PING_LIVRE";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ACK_BASE                    = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_PING_LIVRE                = "PING_LIVRE";
  @SuppressWarnings("ALL")
  public static final boolean CTE_PING_LIVRE                 = true;
  /**
   * The switch precedes its tag, which folds to "LISTA_AUTOW_LOG_KM".
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_LISTA_AUTOW                   = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_LISTA_AUTOW                     = "LISTA_AUTOW"+"_LOG_KM";
  /**
   * "CFG_LOST" is also inside TAG_ARQ_JSON's text, whose switch is true while this one is false.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_CFG                             = "CFG_LOST";
  public static final boolean CTE_CFG                             = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_MOD                             = "MODIFICADOR";
  public static final boolean CTE_MOD                             = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_KEY_CODE                        = "KEY_CODE";
  @SuppressWarnings("ALL")
  public static final boolean CTE_KEY_CODE                       = true;
  /**
   * "ADOUT" and TAG_AD_READ's "ADREAD" share only the leading "AD". This switch is true and that
   * one false.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_AD_OUT                          = "ADOUT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_AD_OUT                          = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_KEY_DOWN                          = "KEYDOWN";
  @SuppressWarnings("ALL")
  public static final boolean CTE_KEY_DOWN                         = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_AD_READ                          = "ADREAD";
  @SuppressWarnings("ALL")
  public static final boolean CTE_AD_READ                         = false;
  /**
   * CTE_DROID_CONECT comes before its tag "kkkcccDROID_CON". The text ends in CON, not CONECT.
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_DROID_CONECT                   = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_DROID_CONECT                  = "kkkcccDROID_CON";
  /**
   * Folds to "PAYLOAD_TX_ANDROID". Its switch is false, while TAG_PAYLOAD, which starts with
   * "PAYLOAD_", is switched on by CTE_PAYLOAD.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_TX_PARA_ANDROID          = "PAYLOAD"+"_"+"TX"+"_"+"ANDROID";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BLUE_TX_PARA_ANDROID           =  false;
  /**
   * CTE_STATUS_DROID_RX has no tag nearby. TAG_STATUS_DROID_RX is declared near the end of the
   * class with the text "DROID_STATUS_RX_STST_BRC".
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_STATUS_DROID_RX                  =  true;
  @SuppressWarnings("ALL")
  public static final boolean CTE_STATUS_DROID_TX                  =  true;
  public static final  String TAG_STATUS_DROID_TX                  = "DROID_STATUS_TX" + "_STST";
  /**
   * Pairs with "DROID_STATUS_TX" + "_NOTE". That and TAG_STATUS_DROID_TX's "DROID_STATUS_TX_STST"
   * share the prefix "DROID_STATUS_TX", so a match on it selects both. Both switches are true.
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_STATUS_NOTE_TX                  =  true;
  @SuppressWarnings("ALL")
  public static final  String TAG_STATUS_NOTE_TX                  = "DROID_STATUS_TX" + "_NOTE";
  /**
   * Folds to "BLUE_PAYLOAD_VALIDO". The switch below is named CTE_BLUE_PAYLOAD_VALIDOx, with a
   * trailing x, and code that reads it must use that exact name.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_PAYLOAD_VALIDO         = "BLUE"+"_"+"PAYLOAD_VALIDO";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BLUE_PAYLOAD_VALIDOx          =  false;
  /**
   * Folds to "truxresetPENAL_AUTO". The "truxreset" prefix is shared with TAG_BLE_HEX,
   * TAG_TRUX_RECON, TAG_TRUX_PERF, TAG_BLE_SCAN, TAG_BLE_HEADER and TAG_BLE_START.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_PENAL_AUTO                  = "truxreset"+"PENAL_AUTO";
  @SuppressWarnings("ALL")
  public static final boolean CTE_PENAL_AUTO                     =  true;
  @SuppressWarnings("ALL")
  public static final  String TAG_FLUXO_COMPARADO_MUDA_TRC        = "COMP"+"_"+"MUDA_TRC";
  public static final boolean CTE_FLUXO_COMPARADO_MUDA_TRC       =  false;
  /**
   * The text "SENSOR" is generic. It is also inside TAG_BLUE_PAYLOAD_SNS_BLUE_VALIDO's text, and
   * the switch uses the ON_ prefix.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_KM_BLUE_SENSOR             = "SENSOR";
  public static final boolean ON_KM_BLUE_SENSOR             =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_PAYLOAD_KIT_VALIDO             = "PAYLOAD_KIT"+ "_"+"BLUE";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BLUE_PAYLOAD_KIT_VALIDO                  =  false;
  /**
   * Folds to "ABC_PAYLOAD_SENSOR_LLL_BOTOEIRA". The "ABC_" start is shared with TAG_BLUE_CONFIG,
   * TAG_PARESIGA and TAG_ID_VERSAO.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_PAYLOAD_SNS_BLUE_VALIDO             = "ABC"+"_"+"PAYLOAD"+"_SENSOR"+"_LLL"+"_BOTOEIRA";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BLUE_PAYLOAD_SNS_BLUE_VALIDO             =  false;
  /**
   * "PODRIDAO" is the prefix of TAG_PROTECAO_ANDROID, TAG_DEBUG_FAKEBYTES, TAG_DEBUG_LICENCA_DROID
   * and TAG_DEBUG_ULTIMO_USO. This switch and those four switches are all false.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_DEBUG_PODRIDAO                  = "PODRIDAO";
  public static final boolean CTE_DEBUG_PODRIDAO                 =  false;
  /**
   * Folds to "PODRIDAO_DROID". Its switch is named CTE_TEM_DEBUG_PROTECAO_ANDROID, which does not
   * follow the TAG_ suffix, so pair them by position.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_PROTECAO_ANDROID                  = "PODRIDAO" +"_DROID";
  @SuppressWarnings("ALL")
  public static final boolean CTE_TEM_DEBUG_PROTECAO_ANDROID                  =  false;
  /**
   * Folds to "BLUE_RETRY", a prefix of TAG_BLUE_RETRY_PAU_LINK's text and a substring of
   * TAG_BLUE_RETRY's "CTE_BLUE_RETRY_DDD".
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_RETRY_MAX                  = "BLUE"+"_"+"RETRY";
  public static final boolean ON_BLUE_RETRY_MAX                 =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_DROID_PILOTO                  = "DROID_PILOTO_HHHH";
  public static final boolean CTE_BLUE_DROID_PILOTO                 =  false;
    @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_DROID_ENGASGA                  = "DROID_ENGASGA";
  public static final boolean CTE_BLUE_DROID_ENGASGA                 =  false;
  /**
   * "KMREGR" is a prefix of TAG_KM_REGR_AVISO_VOZ's "KMREGRVOZ_LLL". Both switches are false.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_KM_REGR              = "KMREGR";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_KM_REGR             =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_BIPE_KM_PERCORRIDO              = "BIPE" + "_KM";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BIPE_KM_PERCORRIDO             =  false;
  /**
   * KM_FREQ_KM_PERCORRIDO is a String without the TAG_ prefix and folds to "FREQ_KM". By suffix it
   * pairs with CTE_FREQ_KM_PERCORRIDO on the next line.
   */
  public static final String KM_FREQ_KM_PERCORRIDO        = "FREQ"  + "_KM";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_FREQ_KM_PERCORRIDO             =  false;
  /**
   * The switch name mixes case (Tempo). Java identifiers are case-sensitive, so
   * CTE_TEMPO_REGR_AVISO_VOZ would not resolve to it. Its tag "TEMPOREGRVOZ_CALC" shares
   * "TEMPOREGRVOZ" with TAG_VOZ_TEMPO_MAIN.
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_Tempo_REGR_AVISO_VOZ          =  false;
  public static final String TAG_Tempo_REGR_AVISO_VOZ = "TEMPOREGRVOZ_CALC";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_KM_REGR_AVISO_VOZ          =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_KM_REGR_AVISO_VOZ              = "KMREGRVOZ_LLL";
  /**
   * CTE_PULSO_P2 is separated from its tag by TAG_MUDANCA_AUTO. TAG_PULSO_P2 is "PULSO_P2_HHH",
   * which also ends TAG_REF_CLOCK's text.
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_PULSO_P2               =  false;
  /**
   * "TX_BLUE_MUDA_AUTO" pairs with ON_MUDANCA_AUTO two fields further down, not with the
   * CTE_PULSO_P2 line before it.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_MUDANCA_AUTO                  = "TX_BLUE_MUDA_AUTO";
  @SuppressWarnings("ALL")
  public static final  String TAG_PULSO_P2                  = "PULSO_P2_HHH";
  @SuppressWarnings("ALL")
  public static final  boolean ON_MUDANCA_AUTO                     = false;
  /**
   * The switch precedes "DISPARO_DUPLO", which is the prefix of TAG_RESUMO_MUDANCA_SILENCIO's
   * "DISPARO_DUPLO_RESUMO_MUDA".
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_DISPARO_DUPLO                 =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_DISPARO_DUPLO                  = "DISPARO_DUPLO";
  /**
   * "DISPARA_TRC" is contained in TAG_EMPURRA_TRC_SNS_BLUE's text but not in
   * TAG_DISPARA_SOMENTE_TRC's, where SOMENTE sits between the words.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_DISPARA_TRECHO               = "DISPARA_TRC";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_DISPARA_TRECHO                =  false;
  /**
   * TAG_VOZ_Tempo_BAIXO and TAG_VOZ_TEMPO_BAIXO are distinct fields whose names differ only in
   * case. They fold to "VOZ_Tempo_BAIXO_LLL" and "VOZ_TMPT_BAIXO_LLL". Each pairs with the switch
   * of matching case, and both switches are false.
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_VOZ_Tempo_BAIXO                 =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_VOZ_Tempo_BAIXO            = "VOZ_Tempo"+"_BAIXO"+"_LLL";
  @SuppressWarnings("ALL")
  public static final  String TAG_VOZ_TEMPO_BAIXO            = "VOZ_TMPT"+"_BAIXO"+"_LLL";
  /**
   * Folds to "VOZ_DIST_BAIXO_LLL". Its switch is declared right after it, without the annotation.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_VOZ_DIST_BAIXO            = "VOZ_DIST"+"_BAIXO"+"_LLL";
  public static final  boolean CTE_VOZ_DIST_BAIXO            =  false;
  @SuppressWarnings("ALL")
  public static final  boolean CTE_VOZ_TEMPO_BAIXO              =  false;
  /**
   * Folds to "TEMPOREGRVOZ_MAIN_LLL". TAG_VOZ_MAIN's "VOZ_MAIN_LLL" is its ending, so a match on
   * that shorter tag hits both.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_VOZ_TEMPO_MAIN              = "TEMPO"+"REGR"+"VOZ"+"_MAIN"+"_LLL";
  public static final  boolean CTE_VOZ_TEMPO_MAIN             =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_VOZ_MAIN              = "VOZ"+"_MAIN"+"_LLL";
  public static final  boolean CTE_VOZ_MAIN             =  false;
  /**
   * Folds to "RECALC_BAIXO". TAG_CALC_BASE's "RECALC_BASE_ASD" shares the "RECALC_" start.
   */
  public static final String TAG_CALC_BAIXO = "RECALC"+"_BAIXO";
  public static final boolean CTE_CALC_BAIXO = false;
  /**
   * CTE_OCUPADO_SALVANDO is the only true switch among the FIFO-texted tags that follow. Its tag
   * folds to "FIFO_OCUPADO_MMM".
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_OCUPADO_SALVANDO         =  true;
  @SuppressWarnings("ALL")
  public static final  String TAG_OCUPADO_SALVANDO          = "FIFO"+"_OCUPADO"+"_MMM";
  /**
   * The FIFO switches from here through CTE_FIFO_LISTA are all false. Most tags start with "FIFO",
   * but TAG_FIFO_SMS ends with it, so a prefix match misses that one.
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_FIFO_MAIN                =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_FIFO_MAIN                 = "FIFO_MAIN";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_FIFO_QTDE                =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_FIFO_QTDE                 = "FIFO_QTDE";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_FIFO_CTRL                =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_FIFO_CTRL                 = "FIFO_CTRL";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_FIFO_TIMER               =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_FIFO_TIMER                = "FIFO_TIMER";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_FIFO_SAVE               =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_FIFO_SAVE                = "FIFO_SAVE";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_FIFO_SMS               =  false;
  /**
   * Folds to "SAT_RX_TX_SMS_FIFO", which falls under TAG_IRIDIUM_TMR's "SAT_RX_TX" prefix rather
   * than a FIFO prefix.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_FIFO_SMS                = "SAT_RX_TX_SMS"+"_"+"FIFO";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_FIFO_BLUE_RX            =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_FIFO_BLUE_RX             = "FIFO"+"_BLUE_RX";
  @SuppressWarnings("ALL")
  public static final  String TAG_FIFO_LISTA                = "FIFO_LISTA";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_FIFO_LISTA                =  false;
  /**
   * "FILE_NAME" shares "FILE" with TAG_DEBUG_INI_FILE ("INI_FILE") and TAG_FILE ("FILE_OPEN").
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_DEBUG_FILE_NAME                = "FILE_NAME";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_DEBUG_FILE_NAME               =  true;
  /**
   * "INI_FILE" also ends TAG_ARQ_CONFIG's "CONFIG_ARQ_INI_FILE", whose switch is true while this
   * one is false.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_DEBUG_INI_FILE                = "INI_FILE";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_DEBUG_INI_FILE               =  false;
  /**
   * "incdec" + "CHAT_RX" folds to "incdecCHAT_RX", the prefix of TAG_RX_ACK. "incdecCHAT_" also
   * starts TAG_TRUX_DUP.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_CHAT_RX                = "incdec"+"CHAT_RX";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_CHAT_RX               =  true;
  @SuppressWarnings("ALL")
  public static final  String TAG_CFG_SAMPLE                = "eeeCFG"+"_SAMPLE";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_CFG_SAMPLE               =  true;
  /**
   * Folds to "CALC_ACU_REF". TAG_DEBUG_LISTA_REF_RAM's "LISTA_ACU_REF" shares "ACU_REF".
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_DEBUG_CALC_REF_RAM                = "CALC" + "_ACU"+"_REF";
  public static final boolean CTE_DEBUG_CALC_REF_RAM        =  false;
  /**
   * Folds to "SMS_FISICO_TX_RX_TX_ZZZ_EEE". Its switch is CTE_SMS_FISICOx, with a trailing x, not
   * a name that matches the tag.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_SMS_FISICO                = "SMS"+"_FISICO_TX_RX_TX"+"_ZZZ"+"_EEE";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_SMS_FISICOx               =  true;
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_RETRY_PAU_LINK                = "BLUE"+"_RETRY"+"_PAU"+"_LINK"+"_XXX";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BLUE_RETRY_PAU_LINK               =  false;
  /**
   * The text itself begins with "TAG_": it folds to "TAG_BLUE_FLUXO_AUTO_TM_DDD". "TAG_BLUE_FLUXO"
   * also appears in the AUTO_COM, ALIVE, ESTADO and SERVICE tags. Only AUTO_COM and SERVICE have
   * true switches.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_FLUXO_AUTO_TMR                = "TAG_BLUE_FLUXO"+"_AUTO"+"_TM"+"_DDD";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BLUE_FLUXO_AUTO_TMR               =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_FLUXO_AUTO_COM                = "TAG_BLUE"+"_FLUXO"+"_AUTO"+"_MMM";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BLUE_FLUXO_AUTO_COM               =  true;
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_FLUXO_ALIVE                = "TAG_BLUE_FLUXO_ALIVE"+"_XXXXX";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BLUE_FLUXO_ALIVE               = false;
  /**
   * Folds to "BLUE_COM_RX_VVV". "BLUE_COM" is also in TAG_BLUE_COM_FLUXO_TX, TAG_BLUE_VERSAO and
   * TAG_BLUE_ID_SESSAO, all ending in "_VVV".
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_COM_FLUXO                = "BLUE_COM_RX"+"_VVV";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BLUE_COM_FLUXO               =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_FLUXO_ESTADO             = "TAG_BLUE_FLUXO"+"_ESTADO"+"_DDDD";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BLUE_FLUXO_ESTADO             = false;
    /**
     * Folds to "CTE_BLUE_SOH_ESTADO_DDDD", the name of its own switch plus "_DDDD".
     */
    @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_SOH_ESTADO                = "CTE_"+ "BLUE_SOH_ESTADO_DDDD";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BLUE_SOH_ESTADO               =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_STOP               = "CTE_BLUE_STOP"+"_DDD";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BLUE_STOP               = false;
  /**
   * Folds to "TIMER_TOTEM_BLUE_ALIVE". ON_BLUE_ALIVE is true.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_ALIVE                    = "TIMER_TOTEM_" + "BLUE_ALIVE";
  @SuppressWarnings("ALL")
  public static final  boolean ON_BLUE_ALIVE                    =  true;
  /**
   * "BLUE_STATE" is the prefix of TAG_BLUE_STATE's "BLUE_STATE_MMM". Its switch, CTE_BLUE_ADAPT,
   * is declared a few fields further down, after TAG_BLUE_FLUXO_SERVICE.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_ADAPT              = "BLUE_STATE";
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_ADAPTER              = "BLUE_ADAPTER";
  public static final  boolean ON_BLUE_ADAPTER              = false;
  /**
   * Folds to "cccTAG_BLUE_FLUXO_MMM". Because of the leading "ccc", a prefix match on
   * "TAG_BLUE_FLUXO" misses it while a substring match catches it.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_FLUXO_SERVICE              = "cccTAG_BLUE_FLUXO"+"_MMM";
  public static final  boolean CTE_BLUE_FLUXO_SERVICE             = true;
  @SuppressWarnings("ALL")
  public static final boolean CTE_BLUE_ADAPT             = false;
  @SuppressWarnings("ALL")
  public static final boolean CTE_BLUE_SIZE                     = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_SIZE                   = "BLUE"+"_SIZE";
  /**
   * CTE_TX_POS and CTE_PAYLOAD are declared before TAG_PAYLOAD and TAG_TX_POS, in crossed order,
   * so pair them by suffix.
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_TX_POS                       = true;
  @SuppressWarnings("ALL")
  public static final  boolean CTE_PAYLOAD                       = true;
  /**
   * Folds to "PAYLOAD_TX_RX_NET_ZZZ_NNN_EEE".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_PAYLOAD                = "PAYLOAD_TX_RX_NET_ZZZ_NNN"+"_EEE";
  /**
   * Folds to "MSG_TX_POS_ALTA_ZZZ".
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_TX_POS                       = "MSG" + "_TX_POS_ALTA_ZZZ";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SIMULADOR                        =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_SIMULADOR                        = "SIMULADOR";
  @SuppressWarnings("ALL")
  public static final boolean CTE_EVO_LINK_RX                        =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_EVO_LINK_RX                        = "EVOLINK_RX";
  @SuppressWarnings("ALL")
  public static final boolean CTE_EVO_LINK_DADOS                        =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_EVO_LINK_DADOS                        = "EVOLINK_DADOS";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BAT_TEMP                       = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_BAT_TEMP                        = "DBG_"+"BAT_TEMP";
  /**
   * The switch precedes its tag "PING_ALL". TAG_PING's "PING" is its prefix and also appears in
   * TAG_DLY_TOTAL, TAG_DELAY_HORA, TAG_ACK_BASE and TAG_SMS_PING.
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_ALL_PING                      = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_ALL_PING                        = "PING_" + "ALL";
  /**
   * Folds to "STS_TEMPO_DB_EVENTO". "DB_EVENTO" also starts TAG_DB_HORA and TAG_DB_TXT, and "STS_"
   * starts TAG_ALL_STSCTRL ("STS_ALL").
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_STS_TEMPO                       = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_STS_TEMPO                        = "STS"+"_TEMPO_" + "DB_EVENTO";
  @SuppressWarnings("ALL")
  public static final String TAG_ALL_STSCTRL                 = "STS"+ "_ALL";
  public static final boolean CTE_ALL_STSCTRL                = true;
  @SuppressWarnings("ALL")
  public static final String TAG_NOTE_TO_PAI                 = "NOTE_TO_PAI";
  public static final boolean CTE_NOTE_TO_PAI                = true;
    // BLUETOOTH
  public static final boolean ON_BLUE_THREAD            = true;
    //
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_THREAD           = "BLUE"+"_THREAD"+"_LLL"+"_MMM";
  /**
   * CTE_BLUE_MAIN pairs with the tag that follows, which folds to "BLUE_MAIN_BLE". The
   * ON_BLUE_THREAD switch above pairs with TAG_BLUE_THREAD, "BLUE_THREAD_LLL_MMM".
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BLUE_MAIN            =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_MAIN             = "BLUE"+"_MAIN_" + "BLE";
  /**
   * The tag "BLUE" + "FLUXO" folds to "BLUEFLUXO", the same text as TAG_PWR_UP. The two are one
   * interned String. TAG_ID_VERSAO also ends in "BLUEFLUXO".
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BLUE_BOX_FLUXO              = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_BOX_FLUXO               = "BLUE" + "FLUXO";
  /**
   * Folds to "TX_BLUE_PWR_UP_PACOTE". ON_PWR_UP_TX is false, while ON_PWR_UP for the shorter tag
   * is true.
   */
  @SuppressWarnings("ALL")
  public static final  boolean ON_PWR_UP_TX                     = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_PWR_UP_TX                     = "TX_BLUE"+ "_PWR"    + "_UP"   + "_PACOTE";
  /**
   * The tag folds to "CTE_SERVICE_SOH_ESTADO_JJJ_MMM", which repeats this switch's name.
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_SERVICE_SOH_ESTADO              = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_SERVICE_SOH_ESTADO               = "CTE_SERVICE_SOH_ESTADO"+"_JJJ"+"_MMM";
  /**
   * The tag folds to "CTE_BLUE_FLUXO_MODULE_MMM".
   */
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BLUE_FLUXO_MODULE              = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_FLUXO_MODULE             = "CTE_BLUE_FLUXO_MODULE"+"_MMM";
  /**
   * Folds to "truxresetBLE_HEX". The tag has no annotation and its switch does, which changes
   * neither value.
   */
  public static final String TAG_BLE_HEX                 = "truxreset"+"BLE_HEX";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BLE_HEX                = true;
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_TX_EV                     =  true;
  @SuppressWarnings("ALL")
  public static final  String TAG_TRUX_TX_EV                      = "incdecTRUX_EV";
  /**
   * Pairs with "kkkroda" + "BLE_PCK" = "kkkrodaBLE_PCK". "kkkroda" is shared only with
   * TAG_TRUX_RODAPE.
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_PCK                     =  true;
  @SuppressWarnings("ALL")
  public static final  String TAG_TRUX_PCK                      = "kkkroda" + "BLE_PCK";
  /**
   * "jjjTRUX_SERV" shares the "jjjTRUX_" prefix with TAG_TRUX_UP, HTML, PDF, FILES, FINAL,
   * TAG_EV_SAVE and TAG_GPS_SAVE.
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_SERVER                    =  true;
  @SuppressWarnings("ALL")
  public static final  String TAG_TRUX_SERVER                     = "jjjTRUX_SERV";
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_UP                    =  true;
  @SuppressWarnings("ALL")
  public static final  String TAG_TRUX_UP                     = "jjjTRUX_UP";
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_RODAPE                    =  true;
  @SuppressWarnings("ALL")
  public static final  String TAG_TRUX_RODAPE                     = "kkkroda"    + "TRUX_RODAPE";
  /**
   * "kkkBLE_TRUX" is a prefix of TAG_TRUX_PRO's "kkkBLE_TRUX_PRO". "kkkBLE" starts both and
   * TAG_TRUX_SCAN and TAG_TRUX_GAV.
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_BLE                    =  true;
  @SuppressWarnings("ALL")
  public static final  String TAG_TRUX_BLE                     = "kkkBLE_TRUX";
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_SCAN                    =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TRUX_SCAN                     = "kkkBLE_"+"SCAN";
  /**
   * CTE_TRUX_GAV precedes its tag "kkkBLE_GAVETA" and has no annotation.
   */
  public static final boolean CTE_TRUX_GAV                    =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TRUX_GAV                     = "kkkBLE_"+"GAVETA";
  public static final boolean CTE_TRUX_PRO                    =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TRUX_PRO                     = "kkkBLE"+"_TRUX"+"_PRO";
  /**
   * The switch is CTE_TRUX_PRS but the tag is TAG_TRUX_PSR, with the letters in another order, so
   * a search by shared suffix does not pair them. The tag folds to "BLE_TRUX_PSR".
   */
  public static final boolean CTE_TRUX_PRS                    =  true;
  public static final String TAG_TRUX_PSR                     = "BLE_"+"TRUX_PSR";
  /**
   * Pairs with "yyyCHAT_TRUX". The "yyy" prefix is shared with TAG_TRUX_DLG.
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_CHAT                    =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TRUX_CHAT                     = "yyy"+"CHAT_TRUX";
  public static final boolean CTE_TRUX_HTML                    =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TRUX_HTML                     = "jjjTRUX_HTML";
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_PDF                    =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TRUX_PDF                     = "jjjTRUX_PDF";
  /**
   * "TRUX_NS" has none of the jjj, kkk or truxreset prefixes the other TRUX tags use.
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_NS                    =  true;
  @SuppressWarnings("ALL")
  public static final  String TAG_TRUX_NS                     = "TRUX_NS";
  /**
   * Pairs with "keytotBLE_KEY".
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_KEY                    =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TRUX_KEY                     = "keytot"+"BLE_KEY";
  /**
   * Pairs with "HID_TECLA_DBG".
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_HID                   =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TRUX_HID                    = "HID_TECLA_DBG";
  /**
   * Pairs with "incdecTRUX_HODO". "incdec" also starts TAG_TRUX_TX_EV, TAG_TRUX_DUP,
   * TAG_TRUX_TO_HQ, TAG_TX_EVENT and the CHAT_RX tags.
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_HODO                   =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TRUX_HODO                    = "incdecTRUX_HODO";
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_RECON                    =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TRUX_RECON                     = "truxreset"+"BLE_RECON";
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_PERF                   =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TRUX_PERF                    = "truxreset"+"BLE_PERF";
  /**
   * The tag folds to "incdecCHAT_DUP".
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_TRUX_DUP                      =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TRUX_DUP                       = "incdec"+"CHAT_DUP";
  /**
   * PERMITEDEBUG_EM_DBG has no CTE_, ON_ or TAG_ prefix and no tag beside it.
   */
  public static final boolean PERMITEDEBUG_EM_DBG             =  false;
  /**
   * "BLUE_CHAMADA_MMM". TAG_BLUE_COTR_CHAMADA's text "BLUE_CONTR_CHAMADA" is spelled CONTR while
   * the field name has COTR.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_BLUE_CHAMADA                     = "BLUE_CHAMADA_MMM";
  public static final boolean ON_BLUE_CHAMADA                     = true;
  @SuppressWarnings("ALL")
  public static final String TAG_BLUE_COTR_CHAMADA                     = "BLUE_CONTR_CHAMADA";
  public static final boolean ON_BLUE_COTR_CHAMADA                     = true;
  @SuppressWarnings("ALL")
  public static final String TAG_BLUE_CONTROLLER                     = "BLUE_CONTROLLER";
  public static final boolean ON_BLUE_CONTROLLER                     = true;
  @SuppressWarnings("ALL")
  public static final String TAG_BLUE_COM_FLUXO_TX              = "BLUE_COM_TX"+"_VVV";
  public static final boolean CTE_BLUE_COM_FLUXO_TX             = false;
  /**
   * Folds to "CFG_BLUE_CFG_ADRESS_CHAMADA". It is followed by two true switches, ON_BLUE_CONFIG
   * and CTE_BLUE_CFG, and then TAG_BLUE_CONFIG, so each tag pairs with the switch of matching
   * suffix.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_BLUE_CFG               = "CFG_BLUE_CFG"+"_ADRESS"+"_CHAMADA";
  @SuppressWarnings("ALL")
  public static final  boolean ON_BLUE_CONFIG                       =  true;
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BLUE_CFG                       =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_BLUE_CONFIG                    = "ABC"+"_BLUE"+"_CONFIG"+"_W"+"_CFG";
  /**
   * ON_BLUE_PROTOCOL is false. Its tag's text starts with the switch name itself:
   * "ON_BLUE_PROTOCOL_DADO_LLL".
   */
  public static final boolean ON_BLUE_PROTOCOL                = false;
  public static final String TAG_BLUE_PROTOCOL                = "ON_BLUE"+"_PROTOCOL"+"_DADO"+"_LLL";
  public static final String TAG_BLUE_PROTOCOL_ERROR          = "ON_BLUE"+"_PROTOCOL"+"_ERROR"+"_LLL";
  public static final boolean ON_BLUE_PROTOCOL_ERROR          = false;
  /**
   * "BLUE_TIMEOUTPACK_XXX" and the next tag "BLUE_ROC_BYTE_RX" have their switches
   * CTE_LOG_TIME_OUT_PACK and CTE_LOG_PROTOCOL_BYTES_RX declared far below, both false.
   */
  public static final String TAG_PROTOCOL_TIME_OUT_PACK       = "BLUE"+"_TIMEOUTPACK"+"_XXX";
  public static final String TAG_PROTOCOL_BYTES_RX               = "BLUE"+"_ROC"+"_BYTE"+"_RX";

  /**
   * ON_BLUE_VERSAO is false. Its tag folds to "BLUE_VERSAO_BLUE_COM_VVV", which shares
   * "BLUE_VERSAO_BLUE_" with TAG_BLUE_ADR.
   */
  public static final boolean ON_BLUE_VERSAO             = false;
  public static final String TAG_BLUE_VERSAO             = "BLUE_VERSAO"+"_BLUE_COM_VVV";

  /**
   * Both the switch and the tag names end in x. The tag text is "TX_BLUE_LAP".
   */
  public static final boolean ON_BLUE_TX_TRC_OU_KMx          = false;
  public static final String TAG_BLUE_TX_TRC_OU_KMx          = "TX"+"_BLUE_LAP";
  public static final boolean ON_BLUE_TX_PACOTE_ORIGEM     = false;
  public static final String TAG_BLUE_TX_PACOTE_ORIGEM          = "TX_PACK"+"_BLUE";

  /**
   * "FTP_BLUE_ULTRASEG" starts with "FTP_" like the FTP group, and its switch is true.
   */
  public static final String TAG_BLUE_ULTRASEG          = "FTP"+"_BLUE"+"_ULTRASEG";
  public static final boolean CTE_BLUE_ULTRASEG         = true;
  /**
   * CTE_BLUE_FLUXO is false. "BLUE_FLUXO_XXX" shares "BLUE_FLUXO" with the five
   * TAG_BLUE_FLUXO-prefixed texts above.
   */
  public static final boolean CTE_BLUE_FLUXO        = false;
  public static final String TAG_BLUE_FLUXO        = "BLUE_FLUXO"+"_"+"XXX";
  @SuppressWarnings("ALL")
  public static final  String TAG_BLUE_DLY_CONECT                   = "BLUE_DLY_CONECT_XXX";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_BLUE_DLY_CONECT                   =  false;
  public static final String TAG_BLUE_VER_MINIMA      = "VER"+"_MINIMA";
  public static final boolean ON_BLUE_VER_MINIMA      = false;
  /**
   * "GPSTOTEM" and TAG_GPS_XIS's "GPSXIS" have no underscore after GPS, so a match on "GPS_"
   * misses both.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_GPS_TST                    = "GPSTOTEM";
  public static final boolean CTE_GPS_TST                   = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_GPS_XIS                    = "GPSXIS";
  public static final boolean CTE_GPS_XIS                   = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_AUTO_TST                    = "AUTO"+"_TESTE";
  public static final boolean CTE_AUTO_TST                   = false;
  /**
   * "AUTO_LAP_FONE" and TAG_AUTO_LAP_AUTO's "AUTO_LAP_AUTO" share "AUTO_LAP". Both switches are
   * false.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_AUTO_LAP                    = "AUTO_LAP"+"_FONE";
  public static final boolean CTE_AUTO_LAP                   = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_AUTO_LAP_AUTO               = "AUTO_LAP"+"_AUTO";
  public static final boolean CTE_AUTO_LAP_AUTO                 = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_LAP_CONF                    = "LAP_CONF";
  public static final boolean CTE_LAP_CONF                   = false;
  /**
   * Folds to "LAP_ON". It also ends TAG_RESUMO_DEBUG_LAP and TAG_MUDANCA_SILENCIO, so a substring
   * match on it hits both.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_LAP                         = "LAP_"+"ON";
  public static final boolean ON_LAP                        = false;
  /**
   * "kkk" + "GPS_" + "__" + "_DADO" folds to "kkkGPS____DADO", with four underscores. Its switch
   * is CTE_LOG_GPS_SE_ON_LOCATION, not a name that matches the tag.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_GPS_SE_ON_LOCATION          = "kkk"+"GPS_" + "__"  + "_DADO";
  public static final boolean CTE_LOG_GPS_SE_ON_LOCATION = true;
  /**
   * Folds to "kkkGPS_SEANDOU". "kkkGPS" also starts TAG_GPS_SE_PAROU, TAG_GPS_MSG and
   * TAG_GPS_STATUS.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_GPS_SE_ANDOU                 = "kkk"+"GPS"+"_SEANDOU";
  public static final boolean CTE_LOG_GPS_SE_ANDOU        = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_GPS_SE_PAROU                 = "kkk"+"GPS"+"_SEPAROU";
  public static final boolean CTE_LOG_GPS_SE_PAROU        = true;
  /**
   * TAG_GPS_DESLIGADO is joined into TAG_GPS_FLUXO and TAG_GPS_CRIACAO by simple name, so it must
   * stay above both. Both of their texts end in "GPSOFF".
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_GPS_DESLIGADO                 = "GPSOFF";
  public static final boolean CTE_LOG_GPS_DESLIGADO          = false;
  /**
   * CTE_LOG_GPS_FLUXO precedes its tag, which folds to "GPS_FLUXO_GPSOFF".
   */
  public static final boolean CTE_LOG_GPS_FLUXO          = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_GPS_FLUXO                     = "GPS_FLUXO"+ "_" +TAG_GPS_DESLIGADO;
  @SuppressWarnings("ALL")
  public static final  String TAG_GPS_ONOFF                 = "GPS_ON_OFF"+"_FLUXO";
  public static final boolean CTE_GPS_ONOFF             = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_GPS_ERRO                    = "GPS_ERRO";
  public static final boolean CTE_GPS_ERRO                   = false;

  /**
   * Folds to "GPS_CRIACAO_GPSOFF". Its switch, CTE_LOG_GPS_CRIACAO, is declared near
   * TAG_GPS_MSG_MAIN.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_GPS_CRIACAO                    = "GPS"+"_CRIACAO_"+ TAG_GPS_DESLIGADO;
  /**
   * Folds to "kkkGPS_MSG_BAS_GGG". CTE_LOG_GPS_MSG is true.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_GPS_MSG                        = "kkk"+"GPS"+"_MSG_BAS_"+"GGG";
  public static final boolean CTE_LOG_GPS_MSG    = true;

  /**
   * The switch is false. The tag ends in a run of dots, "GPS_MSG_HL...........". A filter that
   * reads its pattern as a regular expression treats each dot as any character.
   */
  public static final boolean CTE_LOG_GPS_HODOMCLASS_HANDLER          = false;
  @SuppressWarnings("ALL")
  public static final String TAG_GPS_HODOMCLASS_HANDLER              = "GPS_MSG_HL...........";


  /**
   * Folds to "kkkGPS__STATUS", with two underscores. CTE_LOG_GPS_ON_STATUS_CHANGED on the next
   * lines pairs with TAG_GPS_ON_STATUS_CHANGED much further down.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_GPS_STATUS                      = "kkk"+"GPS__STATUS";
  public static final boolean CTE_GPS_STATUS                     = true;
  public static final boolean CTE_LOG_GPS_ON_STATUS_CHANGED          = false;

  /**
   * "GPS_MSG_MAIN_____________" shares "GPS_MSG_" with TAG_GPS_HODOMCLASS_HANDLER.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_GPS_MSG_MAIN                 = "GPS_MSG_MAIN_____________";
  public static final boolean CTE_LOG_GPS_MSG_MAIN       = false;
  public static final boolean CTE_LOG_GPS_CRIACAO          = false;

  /**
   * Folds to "PODRIDAO_FAKE". Its switch is CTE_DEBUG_FAKE_BYTES, with an underscore the tag name
   * lacks.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_DEBUG_FAKEBYTES           = "PODRIDAO"+"_FAKE";
  public static final boolean CTE_DEBUG_FAKE_BYTES        = false;
  /**
   * These three switches precede their tags. "PROGRESS" is contained in TAG_DEBUG_ROAD_REFRESH's
   * "RB_REFRESH_PROGRESS_ZZZ" and TAG_DEBUG_RB_FLUXO_CRIACAO's "ROAD_CRIACAO_PROGRESS".
   */
  public static final boolean CTE_DEBUG_PROGRESS_BAR     = true;
  public static final boolean CTE_DEBUG_ROAD_REFRESH     = false;
  public static final boolean CTE_DEBUG_ROAD_REFRESH_MEDIDAS    = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_DEBUG_PROGRESS_BAR                    = "PROGRESS";
  @SuppressWarnings("ALL")
  public static final  String TAG_DEBUG_ROAD_REFRESH                    = "RB_REFRESH_PROGRESS"+"_ZZZ";
  /**
   * Folds to "RB_REFRESH_MEDIDAS", inside the "RB_REFRESH" prefix used by the RB_REFRESH group
   * further down.
   */
  @SuppressWarnings("ALL")
  public static final  String TAG_DEBUG_ROAD_REFRESH_MEDIDAS           = "RB_REFRESH" + "_MEDIDAS";

  public static final boolean CTE_DEBUG_POS_INSERT          = false;
  @SuppressWarnings("ALL")
  public static final  String TAG_DEBUG_POS_INSERT                      = "POS"+"_INS";

  public static final boolean CTE_DEBUG_PRE_HPC       = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_DEBUG_PRE_HPC                         = "HPC";
  /**
   * The tag folds to "keytotLAP_DEBUG_LOG_KM_AFERICAO". It contains "AFERICAO", as TAG_AFERICAO
   * does, and "LOG_KM".
   */
  public static final boolean CTE_DEBUG_LAP       = true;
  @SuppressWarnings("ALL")
  public static final  String TAG_DEBUG_LAP                         = "keytot"+"LAP_DEBUG_LOG_KM"+"_AFERICAO";
  /**
   * "TNAV" is a substring of many tags, including TAG_CALC_TNAV, TAG_LOG_TNAV, TAG_REFRESH_TNAV
   * and the COR_TNAV tags.
   */
  public static final String TAG_DEBUG_TNAV_ARRED     = "TNAV";
  public static final boolean CTE_DEBUG_TNAV_ARRED    = true;

  /**
   * ON_LAP_TRC_ZERO precedes its tag "LAP_TR_ZERO".
   */
  public static final boolean ON_LAP_TRC_ZERO = false;
  public static final String TAG_LAP_TRC_ZERO                   = "LAP" + "_TR_ZERO";

  public static final String TAG_ID_SEC                 = "ID_SEC"+"_HHHH";
  public static final boolean CTE_ID_SEC         =  false;

  public static final boolean CTE_CREATE = false;
  public static final  String TAG_CREATE = "CREATE"+"_RRR";

  public static final boolean CTE_IND_OBJ                     = false;
  public static final  String TAG_IND_OBJ                = "OBJ_INDICE";

  public static final boolean CTE_AFERICAO                     = false;
  public static final  String TAG_AFERICAO                = "AFERICAO_SECA"+"_XYZ";

  /**
   * Folds to "eeeeoookkkORIGEM_SNS". TAG_ORIGEM_GPS shares only the "ORIGEM_" part.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_ORIGEM_SNS                = "eeeeoook"+"kk"+"ORIGEM_SNS";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ORIGEM_SNS                     = true;
  /**
   * Folds to "ABERTURA_RBD_SONDA". "ABERTURA_RBD" also starts TAG_ABERTURA_RBD_REFRESH,
   * TAG_ABRE_HTTP_RBD and TAG_ABT_FILE_OPEN, which all have true switches.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_LE_SONDA                = "ABERTURA_RBD_"+"SONDA";
  public static final boolean CTE_LE_SONDA                     = true;
  @SuppressWarnings("ALL")
  public static final String TAG_ABERTURA_RBD_REFRESH                = "ABERTURA"+"_RBD_"+"REFRESH";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ABERTURA_RBD_REFRESH                     = true;
  /**
   * Folds to "eeeeABERTURA_RBD". This is the only false switch among the ABERTURA_RBD-texted tags.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_ABERTURA_RBD                = "eeee"+"ABERTURA_RBD";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ABERTURA_RBD                     = false;
  @SuppressWarnings("ALL")
  public static final String TAG_CRIA_ZERO                = "CRIA_ZERO";
  @SuppressWarnings("ALL")
  public static final boolean CTE_CRIA_ZERO                     = false;
   /**
    * CTE_POPULA precedes its tag "POPULA_SQL_INSERT", which contains "SQL_INSERT", so a match on
    * that text also hits TAG_SQL_INSERT.
    */
   @SuppressWarnings("ALL")
  public static final boolean CTE_POPULA                     =  false;
  @SuppressWarnings("ALL")
  public static final String TAG_POPULA                = "POPULA_SQL_INSERT";
  @SuppressWarnings("ALL")
  public static final String TAG_SQL_INSERT                = "SQL_INSERT"+"_KKK";
  public static final boolean CTE_SQL_INSERT                     = false;
  @SuppressWarnings("ALL")
  public static final String TAG_SQL_REOPEN                = "SQL_REOPEN";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SQL_REOPEN                     = false;
  @SuppressWarnings("ALL")
  public static final String TAG_SQL_COPIA                = "SQL_COPIA";
  public static final boolean CTE_SQL_COPIA                     = false;
  @SuppressWarnings("ALL")
  public static final String TAG_SQL_FILTRO                = "SQL_FILTRO"+"_REFRESH_TELA";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SQL_FILTRO                     = true;
  /**
   * "SQL_MSG" is the prefix of TAG_SQL_ID's "SQL_MSG_ID_GATEWAY". Both switches are false.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_SQL_MSG                = "SQL_MSG";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SQL_MSG                     = false;
  @SuppressWarnings("ALL")
  public static final String TAG_SQL_ID                = "SQL_MSG_ID_GATEWAY";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SQL_ID                     = false;
  @SuppressWarnings("ALL")
  public static final String TAG_SQL_STRUCT                = "SQL_STRUCT";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SQL_STRUCT                     = true;
  @SuppressWarnings("ALL")
  public static final String TAG_SQL_VERSION                = "SQL_VERSION";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SQL_VERSION                     = true;
  /**
   * Folds to "self_SQL_MANAGER_ASD". It is lowercase "self", unlike the uppercase SELF tags.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_SQL_MANAGER                = "self" + "_SQL_MANAGER_ASD";
  @SuppressWarnings("ALL")
  public static final boolean CTE_SQL_MANAGER                     = true;
  /**
   * "SQL_EXPORTA" contains "EXPORTA", as TAG_EXPORTA_TXT does.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_EXPORTA                ="SQL_EXPORTA";
  @SuppressWarnings("ALL")
  public static final boolean CTE_EXPORTA               = false;
  @SuppressWarnings("ALL")
  public static final String TAG_IMPORTA =    "SQL_IMPORTA_ASD";
  @SuppressWarnings("ALL")
  public static final boolean CTE_IMPORTA          = false;
  /**
   * Folds to "LOG_TNAV_GRAVA". TAG_LOG_TNAV's "LOG_TNAV_UNICO" and TAG_TNAV_LER_GRAVAR_HD's
   * "LOG_TNAV_HD" share "LOG_TNAV_".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_GRAVA_LOG_TNAV              = "LOG_TNAV_"+"GRAVA";
  public static final boolean CTE_GRAVA_LOG_TNAV                   = false;
  @SuppressWarnings("ALL")
  public static final String TAG_LOG_TNAV                    = "LOG_TNAV_"+"UNICO";
  public static final boolean CTE_LOG_TNAV                   = false;
  @SuppressWarnings("ALL")
  public static final String TAG_FORCA_HODOM               = "FORCA_HODOM";
  public static final boolean CTE_FORCA_HODOM             = false;
  @SuppressWarnings("ALL")
  public static final String TAG_ID_NEXT               = "IDNEXT_GATEWAY";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ID_NEXT                    = true;
  /**
   * Folds to "HODOM_SEQ_FFF_LLL". "_FFF_LLL" also ends TAG_PACK_ERROR.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_HODOM_SEQ          = "HODOM_SEQ"+"_FFF"+"_LLL";
  @SuppressWarnings("ALL")
  public static final boolean CTE_HODOM_SEQ               = false;
  /**
   * CTE_GAMBI_CORR precedes its tag "LAP_QUIRELA_CORR_XYZ".
   */
  public static final boolean CTE_GAMBI_CORR               = false;
  public static final String TAG_GAMBI_CORR        ="LAP_QUIRELA"+"_CORR"+"_XYZ";
  @SuppressWarnings("ALL")
  public static final String TAG_ENCAMI                  = "ENCAMI";
  @SuppressWarnings("ALL")
  public static final boolean          CTE_ENCAMI                 = true;
  /**
   * "jjjTRUX_SV_EV" and TAG_GPS_SAVE's "jjjTRUX_SV_GPS" share "jjjTRUX_SV_".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_EV_SAVE     = "jjjTRUX_SV_EV";
  public static final boolean CTE_EV_SAVE                          = true;
  @SuppressWarnings("ALL")
  public static final String TAG_DATA_EV        = "DATA_EV";
  public static final boolean CTE_DATA_EV                = true;
  /**
   * "TOPO_CRIPTO" shares "CRIPTO" with TAG_CRIPTO_RBD, TAG_SELF_CRIPTO and TAG_STRING_CRIPTO,
   * whose switches differ.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_DEBUG_TRC_CRIPTO    =      "TOPO_CRIPTO";
  public static final boolean CTE_DEBUG_TRC_CRIPTO            = false;
  @SuppressWarnings("ALL")
  public static final String TAG_DEBUG_DUMP_TRECHOS    =      "TRC"+"_DUMP";
  public static final boolean CTE_DEBUG_DUMP_TRECHOS            = false;
  @SuppressWarnings("ALL")
  public static final String TAG_DEBUG_LER_ARQ_TOT    =      "LER_ARQ" + "_TOT";
  public static final boolean CTE_DEBUG_LER_ARQ_TOT            = false;
    //
  @SuppressWarnings("ALL")
  public static final String TAG_ABRE_HTTP_RBD =          "ABERTURA_RBD_"+"HTTP"+"_JKL";
  /**
   * Pairs with TAG_ABRE_HTTP_RBD, which folds to "ABERTURA_RBD_HTTP_JKL".
   */
  public static final boolean CTE_ABRE_HTTP_RBD                   = true;
  /**
   * Folds to "ABERTURA_RBD_FILE_OPEN_HHY". It contains TAG_FILE's whole text "FILE_OPEN".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_ABT_FILE_OPEN =     "ABERTURA"+"_RBD"+"_FILE"+"_OPEN_HHY";
  public static final boolean CTE_ABT_FILE_OPEN                  = true;
  @SuppressWarnings("ALL")
  public static final String TAG_CRIPTO_RBD =        "CRIPTO"+"_RBD";
  public static final boolean CTE_CRIPTO_RBD                    = true;
  @SuppressWarnings("ALL")
  public static final String TAG_ALERTA_BLACK               =       "ALERTA_BLACK";
  public static final boolean CTE_ALERTA_BLACK               = false;
  /**
   * Folds to "CONFIG_ARQ_INI_FILE".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_ARQ_CONFIG                 =  "CONFIG"+"_ARQ"+"_INI"+"_FILE";
  public static final boolean CTE_ARQ_CONFIG                 = true;
  @SuppressWarnings("ALL")
  public static final String TAG_CONFIG_COR                 =              "CONFIG"+"_COR";
  public static final boolean CTE_CONFIG_COR                 = false;
  @SuppressWarnings("ALL")
  public static final String TAG_ARQ_PAINT                 =    "ARQ"+"_PAINT"+"_TST";
  public static final boolean CTE_ARQ_PAINT                 = false;
  @SuppressWarnings("ALL")
  public static final String TAG_CMP_HIDE                 =     "CMP"+"_HIDE"+"_XXX";
  public static final boolean CTE_CMP_HIDE                 = true;
  @SuppressWarnings("ALL")
  public static final String TAG_ARQ_RBE                 = "tttARQ_RBE";
  public static final boolean CTE_ARQ_RBE                 = true;
  @SuppressWarnings("ALL")
  public static final String TAG_IMP_CFG                 =   "eee"+"IMP_CFG";
  public static final boolean CTE_IMP_CFG                 = true;
  /**
   * Folds to "CFGCONVERTE", with no separator.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_CONVERTE_CFG                 =   "CFG"+"CONVERTE";
  public static final boolean CTE_CONVERTE_CFG                  = false;
  /**
   * Folds to "eeeCONFIG_JSON_CFG_LOST_ORG_PROTECAO". A prefix match on "eee" also catches the
   * "eeee" tags.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_ARQ_JSON                 = "eeeCONFIG"+"_JSON"+"_CFG"+"_LOST_ORG_PROTECAO";
  public static final boolean CTE_ARQ_JSON                 =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_ARQ_JSON_DEV                 = "JSON_DEV";
  public static final boolean CTE_ARQ_JSON_DEV                =  true;
  /**
   * Folds to "W_CFG", the ending of TAG_BLUE_CONFIG's "ABC_BLUE_CONFIG_W_CFG".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_CONFIG_W                 =   "W"+"_CFG";
  public static final boolean CTE_CONFIG_W                =  false;
  public static final String TAG_APPS_INST               ="APPINST";
  public static final boolean CTE_APPS_INST              =  true;
  /**
   * Folds to "MSG_FLUXO_BANCO_ZZZ_BBB". "_ZZZ_BBB" also ends TAG_TX_DEV and TAG_TX_MSG_ALTA, and
   * sits inside TAG_ACK_SAT.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_FLUXO_SV_BANCO         =  "MSG_FLUXO_BANCO"+"_ZZZ"+"_BBB";
  public static final boolean CTE_FLUXO_SV_BANCO         =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TX_FILA                   =  "TX_FILA"+"_ZZZ";
  public static final boolean CTE_TX_FILA                 =  true;
  /**
   * Folds to "TX_MSG_FLUXO_ZZZ". TAG_MSG_FLUXO_ACK_PARCIAL shares "TX_MSG_FLUXO_".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TX_MSG_FLUXO           =  "TX_MSG_FLUXO"+"_ZZZ";
  public static final boolean CTE_TX_MSG_FLUXO           =  true;
  /**
   * The initializer spans two source lines. The + chain still folds to one constant,
   * "TX_MSG_FLUXO_ACK_PARCIAL_ZZZ".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_MSG_FLUXO_ACK_PARCIAL           =
          "TX_MSG_FLUXO_"+"ACK"+"_PARCIAL"+"_ZZZ";
  public static final boolean CTE_MSG_FLUXO_ACK_PARCIAL         =  true;
  /**
   * Folds to "MSG_CTRL_SAT_PASSO_TX_ZZZ", whose ending is the whole of TAG_SAT_TX_PASSO's
   * "SAT_PASSO_TX_ZZZ". This switch is true and that one false.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_MSG_CTRL_PASSO             =  "MSG"+"_CTRL"+"_SAT"+"_PASSO"+"_TX"+"_ZZZ";
  public static final boolean CTE_MSG_CTRL_PASSO          =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TX_RX_SAT              =  "TX_RX"+"_SAT";
  public static final boolean CTE_TX_RX_SAT               =  true;
  /**
   * Folds to "MSGH_RONO_ZZZ".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_MSG_CRONO_NO_ACK               =  "MSG"+"H_RONO"+"_ZZZ";
  public static final boolean CTE_MSG_CRONO_NO_ACK            =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_SAT_TX_PASSO                =  "SAT"+"_PASSO"+"_TX"+"_ZZZ";
  public static final boolean CTE_SAT_TX_PASSO             =  false;
  @SuppressWarnings("ALL")
  public static final String TAG_TX_MSG_ACK                  =  "TX_"+"MSG_ACK"+"_ZZZ";
  public static final boolean CTE_TX_MSG_ACK               =  true;
    // ID TX
  @SuppressWarnings("ALL")
  public static final String TAG_TX_ID_UNICO          =   "ID_UNICO"+"_PARSE_BIN";
  /**
   * Pairs with TAG_TX_ID_UNICO, "ID_UNICO_PARSE_BIN". It shares "ID_UNICO_" with TAG_TX_ID_CRIADO
   * and "PARSE_BIN" with TAG_PARSE_BIN and TAG_SMS_DEB.
   */
  public static final boolean CTE_TX_ID_UNICO           =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TX_ID_CRIADO          =   "ID_UNICO"+"_CRIADO";
  public static final boolean CTE_TX_ID_CRIADO           =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TX_RX_SMS          =   "TX_RX_SMS";
  public static final boolean CTE_TX_RX_SMS           =  true;
  /**
   * Folds to "TAG_TX_SMS", text spelled like a field name that does not exist in this class.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TX_SMS_BACK          =   "TAG_TX"+"_SMS";
  public static final boolean CTE_TX_SMS_BACK           =   true;
  @SuppressWarnings("ALL")
  public static final String TAG_TX_RX_TMP          =   "TX_RX_TMP";
  public static final boolean CTE_TX_RX_TMP           =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TX_TMP_VET          =   "VET_TMP"+"_ARRAY";
  public static final boolean CTE_TX_TMP_VET           =  true;
  /**
   * Folds to "TX_TMP_UNICO_FAIXA_NOTE". "TX_TMP_UNICO" is also inside TAG_TX_ARRAYx,
   * TAG_ARRAY_CTRL, TAG_BURACO and TAG_OCUPADO_ARR.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TX_TMP_UNICO          =   "TX_TMP_UNICO"+"_FAIXA_NOTE";
  public static final boolean CTE_TX_TMP_UNICO           =  true;
  /**
   * "TX_TMP_ARRAY" is the prefix of TAG_ARRAY_CTRL and a substring of TAG_TX_ARRAYx.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TMP_ARRAY          =   "TX_TMP_ARRAY";
  public static final boolean CTE_TMP_ARRAY           =  true;
  /**
   * The field name ends in x, and the text folds to "FLUXOTX_TMP_ARRAY_TX_TMP_UNICO". It starts
   * with TAG_FLUXO_TX's "FLUXOTX".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TX_ARRAYx          =   "FLUXOTX_TMP_ARRAY"+"_TX_TMP_UNICO";
  public static final boolean CTE_TX_ARRAYx           =  true;
  /**
   * CTE_PRN precedes its tag "PRINTER SAT", which contains a space.
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_PRN           =  false;
  @SuppressWarnings("ALL")
  public static final String TAG_PRN                  =   "PRINTER SAT";
    //
  @SuppressWarnings("ALL")
  public static final String TAG_FONT_LETRA                  = "FONTE"+"_LETRA";
  /**
   * Pairs with "FONTE_LETRA". "FONTE_" also starts TAG_FONTE_KM.
   */
  public static final boolean ON_FONT_LETRA                   =  false;
  @SuppressWarnings("ALL")
  public static final String TAG_BIN_VER                 =  "BI"+"_VER_ZZZ";
  @SuppressWarnings("ALL")
  public static final boolean CTE_BIN_VER                   = true;
  /**
   * Folds to "PARSE_BIN_ZZZ".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_PARSE_BIN                 =  "PARSE"+"_BIN"+"_ZZZ";
  public static final boolean CTE_PARSE_BIN                   = true;
  @SuppressWarnings("ALL")
  public static final String TAG_VIEW_MOVE                 =  "MOVE_VIEW";
  public static final boolean CTE_VIEW_MOVE                   = false;
  @SuppressWarnings("ALL")
  public static final String TAG_PACK_ERROR                 =  "PACK"+"_ERROR"+"_FFF_LLL";
  public static final boolean CTE_PACK_ERROR                   = false;
  /**
   * Folds to "oookkkREFRESH_NOVO_HHHH".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_REFRESH_NOVO                 =  "ooo" +"kkk"+"REFRESH_NOVO"+"_HHHH";
  @SuppressWarnings("ALL")
  public static final boolean CTE_REFRESH_NOVO                   = true;
  @SuppressWarnings("ALL")
  public static final String TAG_REFRESH_ERROR                 =  "REFRESH"+"_ERROR";
  public static final boolean CTE_REFRESH_ERROR                  = true;
  @SuppressWarnings("ALL")
  public static final String TAG_RETRANS                 =  "RETRANS";
  public static final boolean CTE_RETRANS                  = true;
  @SuppressWarnings("ALL")
  public static final String TAG_MOVE_LINHA                 =  "MOVE_LIN";
  public static final boolean CTE_MOVE_LINHA                  = false;
  @SuppressWarnings("ALL")
  public static final String TAG_RENUM_LINHA                 =  "RENUM_LIN";
  public static final boolean CTE_RENUM_LINHA                  = false;
  @SuppressWarnings("ALL")
  public static final String TAG_TIPO_ARQ                 =  "TIPO_ARQ";
  public static final boolean CTE_TIPO_ARQ                   = false;
  /**
   * Folds to "FILA_DBG_HASH_CCC".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_DBG_HASH                 =  "FILA"+"_DBG_HASH"+"_CCC";
  public static final boolean CTE_DBG_HASH                  = true;
  @SuppressWarnings("ALL")
  public static final String TAG_RECEPTIVA                 =  "RECEPTIVA";
  public static final boolean CTE_RECEPTIVA                  = false;
  /**
   * Folds to "ROAD_APONTAMENTO". It is false, like the other ROAD_-prefixed tags down to
   * TAGE_ROAD_AUTO_ESTOUAQUI.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_ROAD_APONTAMENTO                 =  "ROAD"+"_APONTAMENTO";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ROAD_APONTAMENTO                   = false;
  @SuppressWarnings("ALL")
  public static final String TAG_ROAD_TECLAS_EVENTOS                 =  "ROAD"+"_TECLA";
  public static final boolean CTE_ROAD_TECLAS_EVENTOS                   = false;
  /**
   * Folds to "ROAD_AUTO_OFF", paired with an ON_ switch.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_ROAD_AUTO_OFF                 =  "ROAD"+"_AUTO"+"_OFF";
  public static final boolean ON_ROAD_AUTO_OFF                   = false;
  @SuppressWarnings("ALL")
  public static final String TAG_ROAD_INDICES                 =  "ROAD"+"_INDICE";
  public static final boolean CTE_ROAD_INDICES                   = false;
  /**
   * The field name starts TAGE_, not TAG_, so a search for names containing "TAG_" skips it. Its
   * text folds to "ROAD_ESTOUAQUI".
   */
  @SuppressWarnings("ALL")
  public static final String TAGE_ROAD_AUTO_ESTOUAQUI                 =  "ROAD"+"_ESTOUAQUI";
  public static final boolean CTE_ROAD_AUTO_ESTOUAQUI                   = false;
  @SuppressWarnings("ALL")
  public static final String TAG_SNS_COM                 = "SNS";
  public static final boolean ON_SNS_COM                 = false;
  /**
   * TAG_ATU_VEL and ON_ATU_VEL have no annotation. The values are unaffected.
   */
  public static final String TAG_ATU_VEL                   = "ATU_VEL";
  public static final boolean ON_ATU_VEL                   = false;
    //
  @SuppressWarnings("ALL")
  public static final String TAG_GPS_QUALITY                 =  "GPS_QUALY";
  /**
   * Pairs with "GPS_QUALY".
   */
  public static final boolean ON_GPS_QUALITY                   = true;
  /**
   * Folds to "ABC_PARE_SIGA_ESTOU". "PARE_SIGA" is also in TAG_DISPARA_SOMENTE_TRC and
   * TAG_DISPARA_TRC_SNS_BLUE, both false.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_PARESIGA                 =  "ABC"+"_PARE_SIGA"+"_ESTOU";
  public static final boolean ON_PARESIGA                   = true;
  /**
   * Folds to "VERIFICA_MUDA_AUTO_LAP".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_VERIFICA_AUTO                 =  "VERIFICA_"+"MUDA"+"_AUTO"+"_LAP";
  public static final boolean ON_VERIFICA_AUTO                   = false;
  @SuppressWarnings("ALL")
  public static final String TAG_PAREMAIN                 =  "PARE"+"_MAIN";
  public static final boolean ON_PAREMAIN                   = false;
  /**
   * Folds to "RX_RD_TRUX", which is contained in TAG_RX_TRUX's "kkkRX_RD_TRUX".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_RB_FILE                  = "RX_RD"+"_TRUX";
  @SuppressWarnings("ALL")
  public static final boolean CTE_RB_FILE                  = true;
  @SuppressWarnings("ALL")
  public static final String TAG_NANO_QUAL                  = "QUAL_SNS";
  @SuppressWarnings("ALL")
  public static final boolean CTE_NANO_QUAL                  = true;
  /**
   * Folds to "eeeePACOTE_KM_HHH_QUAL_KM". "eeee" also starts TAG_GPS_HR, TAG_HR_NANO,
   * TAG_ABERTURA_RBD and TAG_ORIGEM_SNS.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_PACOTE_KM                  = "eeee"+"PACOTE_KM"+"_HHH_QUAL_KM";
  public static final boolean ON_PACOTE_KM                  = true;
  @SuppressWarnings("ALL")
  public static final String TAG_GPS_HR                  = "eeeePACOTE"+"_NANO"+"_HR";
  public static final boolean CTE_GPS_HR                  = true;
  @SuppressWarnings("ALL")
  public static final String TAG_GPS_EPE                  = "GPS"+"_EPE";
  public static final boolean CTE_GPS_EPE                 = true;
  /**
   * Folds to "PACOTE_NANO_GPS". TAG_GPS_HR's "eeeePACOTE_NANO_HR" shares "PACOTE_NANO_".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_GPS_NANO                  = "PACOTE_NANO"+"_"+"GPS";
  public static final boolean CTE_GPS_NANO                  = true;
  /**
   * Folds to "GPS_LOG_ARQ", whose prefix is TAG_GPS_LOG's "GPS_LOG". This switch is false and that
   * one true.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_GPS_LOG_ARQ               = "GPS_LOG"+"_ARQ";
  public static final boolean CTE_GPS_LOG_ARQ             = false;
  public static final String TAG_GPS_LOG                   = "GPS_LOG";
  public static final boolean CTE_GPS_LOG                 = true;
  /**
   * Folds to "GPS_TRKORG".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TRACKLOG            = "GPS"+"_TRKORG";
  public static final boolean CTE_TRACKLOG           = true;
  @SuppressWarnings("ALL")
  public static final String TAG_LOG_KM               = "kkkLOG_KM"+"_XYZ";
  public static final boolean CTE_LOG_KM              = true;
  /**
   * Folds to "COR_TNAV_BARRA". Its switch CTE_DEBUG_COR_TNAV_BARRA sits after ON_DEBUG_AFER and
   * TAG_DEBUG_AFER, which pair with each other.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_DEBUG_COR_TNAV_BARRA                  = "COR_"+"TNAV"+"_BARRA";
  @SuppressWarnings("ALL")
  public static final boolean ON_DEBUG_AFER                  = false;
  @SuppressWarnings("ALL")
  public static final String TAG_DEBUG_AFER                      = "AFER";
  @SuppressWarnings("ALL")
  public static final boolean CTE_DEBUG_COR_TNAV_BARRA                  = false;
  /**
   * Folds to "COR_TNAV_BIPE". The following tag folds to "COR_TNAV_COR_TNAV". Both switches come
   * after both tags.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_DEBUG_COR_TNAV_BIPE                  = "COR_"+"TNAV"+"_BIPE";
  @SuppressWarnings("ALL")
  public static final String TAG_DEBUG_COR_TNAV_COR_TNAV                  = "COR_"+"TNAV"+"_COR_TNAV";
  @SuppressWarnings("ALL")
  public static final boolean CTE_DEBUG_COR_TNAV_BIPE                  = false;
  @SuppressWarnings("ALL")
  public static final boolean CTE_DEBUG_COR_TNAV_COR_TNAV                  = false;
  /**
   * TAG_ESTADO_MAQUINA, TAG_BOX_BLUE_STS and TAG_ESTADO_BOX_BOTOEIRA_MENU are declared first and
   * their switches after. The box switch is named CTE_BOX_BLUE_STSx, with a trailing x.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_ESTADO_MAQUINA                = "ESTADO_MAQUINA";
  @SuppressWarnings("ALL")
  public static final String TAG_BOX_BLUE_STS                    = "CTE_BOX"+"_BLUE"+"";
  @SuppressWarnings("ALL")
  public static final String TAG_ESTADO_BOX_BOTOEIRA_MENU        = "BOTOEIRA"+"_MENU";
  public static final boolean CTE_ESTADO_MAQUINA             =  false;
  public static final boolean CTE_ESTADO_BOX_BOTOEIRA_MENU      =  false;
  @SuppressWarnings("ALL")
  public static final boolean CTE_BOX_BLUE_STSx               =  false;
  @SuppressWarnings("ALL")
  public static final  String TAG_SAT_FIFO                      = "SAT"+"_FIFO";
  @SuppressWarnings("ALL")
  public static final  boolean CTE_SAT_FIFO                     =  false;
  /**
   * "MUDOU_TRECHO" and TAG_CRUZE_NEUTRO's "CRUZE" share no text, though their field names share
   * CRUZE.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_CRUZE_TRECHO                = "MUDOU_"+"TRECHO";
  public static final boolean CTE_CRUZE_TRECHO          =  false;
  @SuppressWarnings("ALL")
  public static final String TAG_CRUZE_NEUTRO                = "CRUZE";
  public static final boolean CTE_CRUZE_NEUTRO                 =  false;
  @SuppressWarnings("ALL")
  public static final String TAG_EVENTOS_ANTES               = "ANTES_"+"EVENTOS";
  public static final boolean CTE_EVENTOS_ANTES         =  false;
  @SuppressWarnings("ALL")
  public static final String TAG_HISTERESE                   = "HISTERESE";
  public static final boolean CTE_HISTERESE             =  false;
  /**
   * Folds to "TX_TMP_ARRAY_CONTROL_TX_TMP_UNICO". It contains both TAG_TMP_ARRAY's and
   * TAG_TX_TMP_UNICO's key parts.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_ARRAY_CTRL           = "TX_TMP_ARRAY_CONTROL"+"_TX_TMP_UNICO";
  @SuppressWarnings("ALL")
  public static final boolean CTE_ARRAY_CTRL            = true;
  /**
   * "TOKEN" pairs by name with CTE_TOKEN, declared near the SB_DALLAS tags, and is the prefix of
   * TAG_TOKEN_IND's text.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TOKEN                  = "TOKEN";
  /**
   * Folds to "BLUE_ID_SESSAO_BLUE_COM_VVV".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_BLUE_ID_SESSAO               = "BLUE_ID_SESSAO"+"_BLUE_COM_VVV";
  @SuppressWarnings("ALL")
  public static final boolean ON_BLUE_ID_SESSAO                   = false;
  /**
   * Folds to "CALC_TNAV_CRONO_HHH".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_CALC_CRONOMETRO                = "CALC"+"_TNAV"+"_CRONO"+"_HHH";
  public static final boolean CTE_CALC_CRONOMETRO       =  true;
  /**
   * "REFRESH_TUDO" contains no BLUE, so a match on "BLUE" misses this tag.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_BLUE_KIT_REFRESH           = "REFRESH_TUDO";
  public static final boolean CTE_BLUE_KIT_REFRESH      =  false;
  @SuppressWarnings("ALL")
  public static final String TAG_BLUE_STATE             = "BLUE_STATE"+"_MMM";
  public static final boolean ON_BLUE_STATE        = false;
  /**
   * Folds to "truxresetBLE_SCAN". It and TAG_TRUX_SCAN ("kkkBLE_SCAN") share "BLE_SCAN".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_BLE_SCAN             = "truxreset"+"BLE_SCAN";
  public static final boolean CTE_BLE_SCAN        = true;
  @SuppressWarnings("ALL")
  public static final String TAG_BLE_HEADER             = "truxreset"+"BLE_HEADER";
  public static final boolean CTE_BLE_HEADER        = true;
  @SuppressWarnings("ALL")
  public static final String TAG_BLE_START             = "truxreset"+"BLE_START";
  public static final boolean CTE_BLE_START        = true;

  @SuppressWarnings("ALL")
  public static final String TAG_CELULA             = "CELULA";
  public static final boolean CTE_CELULA        = false;
  @SuppressWarnings("ALL")
  public static final String TAG_FRAME_BUTTON             = "BUTTOM";
  public static final boolean CTE_FRAME_BUTTON        = false;
  /**
   * Folds to "DELAY_ARRAY_CONTROL_STST". "_CONTROL_STST" also ends TAG_FIM_RX_METRALHA_BLUE and
   * TAG_STATUS_CONTROL.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_DELAY_ARRAY             = "DELAY_ARRAY"+"_CONTROL_STST";
  @SuppressWarnings("ALL")
  public static final boolean CTE_DELAY_ARRAY               = true;
  /**
   * Folds to "SAT_THREAD_STAT_MSG".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_STAT_MSG             = "SAT_THREAD_"+"STAT"+"_MSG";
  public static final boolean CTE_STAT_MSG        = false;
    //
  @SuppressWarnings("ALL")
  public static final String TAG_MAQ_CON             = "MAQ_CON_STST";
  /**
   * Pairs with "MAQ_CON_STST".
   */
  @SuppressWarnings("ALL")
  public static final boolean CTE_MAQ_CON               = true;
  @SuppressWarnings("ALL")
  public static final String TAG_FONTE_KM             = "FONTE" + "_KM";
  public static final boolean ON_FONTE_KM        = false;
  @SuppressWarnings("ALL")
  public static final String TAG_FIM_RX_METRALHA_BLUE             = "FIM_RX_METRALHA_BLUE_CONTROL_STST";
  @SuppressWarnings("ALL")
  public static final boolean CTE_FIM_RX_METRALHA_BLUE               = true;
  @SuppressWarnings("ALL")
  public static final String TAG_LIST_EVENTOS             = "LIST_EVENTOS";
  public static final boolean CTE_LIST_EVENTOS        = false;
  /**
   * These two switches pair with TAG_PROTOCOL_BYTES_RX and TAG_PROTOCOL_TIME_OUT_PACK, declared
   * near the BLUE_PROTOCOL tags. Both are false.
   */
  public static final boolean CTE_LOG_PROTOCOL_BYTES_RX        = false;
  public static final boolean CTE_LOG_TIME_OUT_PACK        = false;

  @SuppressWarnings("ALL")
  public static final String TAG_FILE             = "FILE"+"_OPEN";
  @SuppressWarnings("ALL")
  public static final boolean CTE_FILE               = false;
  /**
   * "FLUXORX" ends TAG_FAIXA_NOTE's "FAIXA_NOTE_FLUXORX". Both switches are true.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_FLUXO_RX         = "FLUXORX";
  @SuppressWarnings("ALL")
  public static final boolean CTE_FLUXO_RX       = true;

  /**
   * "KM_NEGATIVO" ends TAG_MUDANCA_SILENCIO_TRAS's text. Both ON_ switches are false.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_DEBUG_EVENTO_KM_NEGATIVO         = "KM_NEGATIVO";
  public static final boolean ON_DEBUG_EVENTO_KM_NEGATIVO        = false;
  /**
   * ON_EVENTO_GPS precedes "EVENTO_GPS", and ON_EVENTO_TO_MAIN precedes "GPS_ATU_EVENTO_MAIN".
   */
  public static final boolean ON_EVENTO_GPS     = false;
  @SuppressWarnings("ALL")
  public static final String TAG_EVENTO_GPS         = "EVENTO_GPS";
  public static final boolean ON_EVENTO_TO_MAIN     = false;
  @SuppressWarnings("ALL")
  public static final String TAG_EVENTO_TO_MAIN         = "GPS_ATU_EVENTO_MAIN";

  /**
   * Folds to "LIST_SAFE_LOOP_NNN". The LIST and HASH SAFE tags and the OCUPADO tags have true
   * switches.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_LIST_SAFE         = "LIST_SAFE_LOOP"+"_NNN";
  public static final boolean CTE_LIST_SAFE = true;

  @SuppressWarnings("ALL")
  public static final String TAG_HASH_SAFE         = "HASH_SAFE_LOOP";
  public static final boolean CTE_HASH_SAFE    = true;
  @SuppressWarnings("ALL")
  public static final String TAG_HASH_OCUPADO         = "HASH_SAFE_OCUPADO";
  public static final boolean CTE_HASH_OCUPADO    = true;
  @SuppressWarnings("ALL")
  public static final String TAG_LIST_OCUPADO         = "LIST_SAFE_OCUPADO"+"_NNN";
  public static final boolean CTE_LIST_OCUPADO    = true;
  @SuppressWarnings("ALL")
  public static final String TAG_TIMER_MSG         = "TIMER_MSG"+"_ZZZ"+"_TTT";
  public static final boolean CTE_TIMER_MSG    =  true;
  /**
   * The two beep switches have no tags. The second name ends in xx. CTE_DEBUG_BEEP_ON_RX_BYTES,
   * further down, is a separate field.
   */
  public static final boolean CTE_BEEP_RX_BYTE      =  false;
  public static final boolean CTE_BEEP_PAYLOAD_VALIDOxx      =  false;
  @SuppressWarnings("ALL")
  public static final String TAG_TMP_CHECK           = "CHECK_TMP_ARRAY";
  public static final boolean CTE_TMP_CHECK      =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TMP_REFR           = "TMP_REFRESH";
  public static final boolean CTE_TMP_REFR      =  true;
  @SuppressWarnings("ALL")
  public static final String TAG_TMP_TX_ACK           = "TMP_TX_ACK";
  public static final boolean CTE_TMP_TX_ACK      =  false;
  /**
   * Folds to "TMPCAPT_HHHH", with no separator after TMP.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_TMP_CAPT           = "TMP"+"CAPT_HHHH";
  public static final boolean CTE_TMP_CAPT      =  true;

  /**
   * "ROAD_BUFFER" has three switches after it, CTE_BMP_BUFFER_THREAD, CTE_BMP_BUFFER and
   * CTE_BMP_BUFFER_FLUXO. Only CTE_BMP_BUFFER matches it by suffix.
   */
  public static final String TAG_BMP_BUFFER           = "ROAD_BUFFER";
  public static final boolean CTE_BMP_BUFFER_THREAD      =  true;
  public static final boolean CTE_BMP_BUFFER      =  true;
  public static final boolean CTE_BMP_BUFFER_FLUXO      =  false;
  /**
   * "CHECKIN_ARQ" shares "CHECKIN_" with TAG_SELF_CHECKIN.
   */
  public static final String TAG_SELF_ARQ           = "CHECKIN_ARQ";
  public static final boolean CTE_SELF_ARQ      =  true;

  public static final String TAG_TX_DEV           = "MSG_TX_DEV"+"_ZZZ"+"_BBB";
  public static final boolean CTE_TX_DEV      =  true;
  public static final String TAG_SELF_LISTA           = "SELF_LISTA"+"_XXX";
  public static final boolean CTE_SELF_LISTA      =  true;

  public static final String TAG_HANDLER           = "TST"+"_HANDLER"+"_NNN";
  public static final boolean CTE_HANDLER      =  true;

  /**
   * Folds to "REF_CLOCK_PULSO_P2_HHH".
   */
  public static final String TAG_REF_CLOCK           = "REF"+"_CLOCK"+"_PULSO_P2"+"_HHH";
  public static final boolean CTE_REF_CLOCK      =  false;

  @SuppressWarnings("ALL")
  public static final String TAG_REF_TRANS_TST           = "REF_TRANS"+"_TST"+"_LLL";
  @SuppressWarnings("ALL")
  public static final boolean CTE_REF_TRANS_TST             =  false;

  /**
   * Folds to "MENU_XIS_BOT_EXTERNO". TAG_FLUXO_MENU shares "MENU_XIS_".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_MENU_BOT_EXTERNO           = "MENU_XIS"+"_BOT_EXTERNO";
  public static final boolean CTE_MENU_BOT_EXTERNO           =  false;

  @SuppressWarnings("ALL")
  public static final String TAG_CONFIG_DEPENDENTES             = "CONFIG"+"_DEP";
  public static final boolean CTE_CONFIG_DEPENDENTES     = false;

  /**
   * Folds to "DROID_STATUS_RX_STST_BRC". Its switch CTE_STATUS_DROID_RX is declared far above,
   * near the DROID_STATUS_TX tags.
   */
  @SuppressWarnings("ALL")
  public static final String TAG_STATUS_DROID_RX              = "DROID_STATUS_RX"+"_STST"+"_BRC";

  /**
   * "SELFBIG" has the "SELF" prefix shared with SELFPROTECAO, SELFDELPHI, SELFCRIPTO, SELFFILE,
   * SELFALTO and SELFTRACK. SELFTRACK is itself the prefix of TAG_SELF_GPSID's "SELFTRACKFILE".
   */
  @SuppressWarnings("ALL")
  public static final String TAG_CRIA_ARQ_BIG                = "SELFBIG";
  public static final boolean CTE_CRIA_ARQ_BIG = true;

  public static final String TAG_ABT_MV                    = "MOVE_ABT";
  public static final boolean CTE_ABT_MV                   = true;
  public static final String TAG_ASSET                     = "TOTASSET";
  public static final boolean CTE_ASSET                    = true;
  public static final String TAG_AUTOW_LER_GRAVAR_HD       = "AUTO_W_HD";
  public static final boolean CTE_AUTOW_LER_GRAVAR_HD      = false;
  /**
   * "NEUTRO_AVISO_MUDA_SILENCIO_LAP" contains "MUDA_SILENCIO_LAP", which also starts
   * TAG_MUDANCA_SILENCIO.
   */
  public static final String TAG_AVISO_NEUTRO              = "NEUTRO_AVISO_MUDA_SILENCIO_LAP";
  public static final boolean CTE_AVISO_NEUTRO             = false;
  public static final String TAG_BASE_26                   = "BASE26";
  public static final boolean CTE_BASE_26                  = true;
  /**
   * "BMP_DECODE" is the same text as TAG_BMP_BUFFER_THREAD, and both are one interned String. This
   * switch is true, as is CTE_BMP_BUFFER_THREAD.
   */
  public static final String TAG_BITMAP_DECODE             = "BMP_DECODE";
  public static final boolean CTE_BITMAP_DECODE            = true;
  public static final String TAG_BITMAP_SIZE               = "BMP_SIZE";
  public static final boolean CTE_BITMAP_SIZE              = true;
  /**
   * "BLUE_VERSAO_BLUE_ADR_MMM" starts with the same "BLUE_VERSAO_BLUE_" as TAG_BLUE_VERSAO.
   * ON_BLUE_ADR is true and ON_BLUE_VERSAO false.
   */
  public static final String TAG_BLUE_ADR                  = "BLUE_VERSAO_BLUE_ADR_MMM";
  public static final boolean ON_BLUE_ADR                  = true;
  public static final String TAG_BLUE_AUTO                 = "BLUE_AUTO";
  public static final boolean CTE_BLUE_AUTO                = false;
  public static final String TAG_BLUE_PAYLOAD_HODOM        = "PAYLOAD_HODOM_BLUE";
  public static final boolean CTE_BLUE_PAYLOAD_HODOM       = false;
  /**
   * "CTE_BLUE_RETRY_DDD" starts with its own switch's name.
   */
  public static final String TAG_BLUE_RETRY                = "CTE_BLUE_RETRY_DDD";
  public static final boolean CTE_BLUE_RETRY               = false;
  /**
   * "ROAD_BUFFER_FLUXO" starts with TAG_BMP_BUFFER's text. Its switch CTE_BMP_BUFFER_FLUXO is
   * declared next to TAG_BMP_BUFFER.
   */
  public static final String TAG_BMP_BUFFER_FLUXO          = "ROAD_BUFFER_FLUXO";
  /**
   * The text is "BMP_DECODE", not anything with BUFFER. It is identical to TAG_BITMAP_DECODE.
   */
  public static final String TAG_BMP_BUFFER_THREAD         = "BMP_DECODE";
  /**
   * "BMP_ELAPSED_DESCRICAO_MAOLIVRE" starts with TAG_BMP_ELAPSED's "BMP_ELAPSED", as
   * TAG_BMP_ELAPSED_EM_ARQ_BIN does. All three switches are false.
   */
  public static final String TAG_BMP_DESCRICAO_BUFFER      = "BMP_ELAPSED_DESCRICAO_MAOLIVRE";
  public static final boolean CTE_BMP_DESCRICAO_BUFFER     = false;
  public static final String TAG_BMP_ELAPSED               = "BMP_ELAPSED";
  public static final boolean CTE_BMP_ELAPSED              = false;
  public static final String TAG_BMP_ELAPSED_EM_ARQ_BIN    = "BMP_ELAPSED_ARQ_BIN";
  public static final boolean CTE_BMP_ELAPSED_EM_ARQ_BIN   = false;
  /**
   * The three SLOW_RAM switches have no tags and are all false.
   */
  public static final boolean CTE_BMP_SLOW_RAM_RECYCLE_LISTA_REMOVE     = false;
  public static final boolean CTE_BMP_SLOW_RAM_SAMPLE_METADE            = false;
  public static final boolean CTE_BMP_SLOW_RAM_SOMENTE_NULL_NOS_BITMAP  = false;
  /**
   * "FLUXO_BURACO_TX_TMP_UNICO" and TAG_BURACO_LISTA's "MPC_BURACO_LISTA" share only "BURACO".
   */
  public static final String TAG_BURACO                    = "FLUXO_BURACO_TX_TMP_UNICO";
  public static final boolean CTE_BURACO                   = true;
  public static final String TAG_BURACO_LISTA              = "MPC_BURACO_LISTA";
  public static final boolean CTE_BURACO_LISTA             = true;
  public static final String TAG_CALCULOS                  = "CALCULOS";
  public static final boolean CTE_CALCULOS                 = false;
  public static final String TAG_CALC_AUTOW                = "LISTA_AUTO_W_XYZ";
  public static final boolean CTE_CALC_AUTOW               = false;
  /**
   * "RECALC_BASE_ASD" ends in "_ASD", like several LISTA tags and TAG_SQL_MANAGER.
   */
  public static final String TAG_CALC_BASE                 = "RECALC_BASE_ASD";
  public static final boolean CTE_CALC_BASE                = true;
  public static final String TAG_CALC_MEDIA                = "MEDIA";
  public static final boolean CTE_CALC_MEDIA               = false;
  /**
   * The tag "REGR_RADAR" pairs with CTE_CALC_PROX_RADARx, whose name ends in x.
   */
  public static final String TAG_CALC_PROX_RADAR           = "REGR_RADAR";
  public static final boolean CTE_CALC_PROX_RADARx         = true;
  public static final String TAG_CALC_TMP_REGR             = "CALC_TMP_REGRES";
  public static final boolean CTE_CALC_TMP_REGR            = false;
  /**
   * "CALC_TNAV_SECO_TUDO" and "CALC_TNAV_OLD_CALC_TUDO" share "CALC_TNAV_". Both switches are
   * false.
   */
  public static final String TAG_CALC_TNAV                 = "CALC_TNAV_SECO_TUDO";
  public static final boolean CTE_CALC_TNAV                = false;
  public static final String TAG_CALC_TNAV_FLUXO           = "CALC_TNAV_OLD_CALC_TUDO";
  public static final boolean CTE_CALC_TNAV_FLUXO          = false;
  /**
   * "CALIB_APLC_" and TAG_CALIB_TELA's "CALIB_TELA_" end in an underscore. TAG_CALIB_MAIN ends in
   * "PULSO_P2". All three are false.
   */
  public static final String TAG_CALIB_APLICA              = "CALIB_APLC_";
  public static final boolean CTE_CALIB_APLICA             = false;
  public static final String TAG_CALIB_MAIN                = "CALIB_MAIN_PULSO_P2";
  public static final boolean CTE_CALIB_MAIN               = false;
  public static final String TAG_CALIB_TELA                = "CALIB_TELA_";
  public static final boolean CTE_CALIB_TELA               = false;
  public static final String TAG_CAMERA                    = "CAMERA";
  public static final boolean CTE_CAMERA                   = false;
  public static final String TAG_CLICK_RB                  = "CLICK_RB_YYY";
  public static final boolean CTE_CLICK_RB                 = false;
  /**
   * "COMPARA" is a prefix of TAG_COMPARADO's "COMPARADO", so a prefix match on it selects both.
   */
  public static final String TAG_COMPARA                   = "COMPARA";
  public static final boolean CTE_COMPARA                  = false;
  public static final String TAG_COMPARADO                 = "COMPARADO";
  public static final boolean CTE_COMPARADO                = false;
  /**
   * "COMP_CALC" is the prefix of TAG_FLUXO_KM_COMP's "COMP_CALC_FLUXO".
   */
  public static final String TAG_COMP_CALC_KI              = "COMP_CALC";
  public static final boolean CTE_COMP_CALC_KI             = false;
  public static final String TAG_DASH                      = "DASH";
  public static final boolean CTE_DASH                     = true;
  public static final String TAG_DATE_GPS                  = "DATE_GPS";
  public static final boolean CTE_DATE_GPS                 = true;
  public static final String TAG_DB_ALARMES                = "ALARMES";
  public static final boolean CTE_DB_ALARMES               = true;
  /**
   * "DB_EVENTO_HORA" and TAG_DB_TXT's "DB_EVENTO_TXT" share "DB_EVENTO_". Both are true.
   */
  public static final String TAG_DB_HORA                   = "DB_EVENTO_HORA";
  public static final boolean CTE_DB_HORA                  = true;
  public static final String TAG_DB_MENU                   = "DB_MENU";
  public static final boolean CTE_DB_MENU                  = false;
  public static final String TAG_DB_TXT                    = "DB_EVENTO_TXT";
  public static final boolean CTE_DB_TXT                   = true;
  public static final String TAG_DB_ULTRA                  = "DB_ULTRA";
  public static final boolean CTE_DB_ULTRA                 = true;
  public static final String TAG_DEBUG_ARQ_SELF            = "ARQ_SELF";
  public static final boolean CTE_DEBUG_ARQ_SELF           = true;
  public static final boolean CTE_DEBUG_BEEP_ON_RX_BYTES   = false;
  public static final String TAG_DEBUG_BOTAO_ESTOU         = "BOT_ESTOU";
  public static final boolean CTE_DEBUG_BOTAO_ESTOU        = false;
  /**
   * The tag "EDIT_CUSTOM" pairs with CTE_TEM_DEBUG_EDITOR_CUSTOM, whose name has an extra TEM_.
   * TAG_DEBUG_EDIT_CONFIG pairs with CTE_TEM_DEBUG_EDIT_CONFIG the same way.
   */
  public static final String TAG_DEBUG_EDITOR_CUSTOM       = "EDIT_CUSTOM";
  public static final boolean CTE_TEM_DEBUG_EDITOR_CUSTOM  = false;
  public static final String TAG_DEBUG_EDIT_CONFIG         = "EDIT_CONFIG";
  public static final boolean CTE_TEM_DEBUG_EDIT_CONFIG    = false;
  public static final String TAG_DEBUG_LAP_ERRO            = "LAP_CALC_ERRO_BOTOEIRA";
  public static final boolean CTE_DEBUG_LAP_ERRO           = false;
  public static final String TAG_DEBUG_LICENCA_DROID       = "PODRIDAO_LICENCA";
  public static final boolean CTE_DEBUG_LICENCA_DROID      = false;
  /**
   * "LISTA_RBE_TRC" shares "LISTA_RBE" with TAG_DEBUG_LISTA_RBE and TAG_DEBUG_LISTA_RBE_HP. Only
   * TAG_DEBUG_LISTA_RBE's switch is true.
   */
  public static final String TAG_DEBUG_LISTA_INI_NUM_TRC   = "LISTA_RBE_TRC";
  public static final boolean CTE_DEBUG_LISTA_INI_NUM_TRC  = false;
  public static final String TAG_DEBUG_LISTA_LACO          = "DEBUG_LACO";
  public static final boolean CTE_DEBUG_LISTA_LACO         = false;
  public static final String TAG_DEBUG_LISTA_MARK          = "LISTA_MARK";
  public static final boolean CTE_DEBUG_LISTA_MARK         = false;
  public static final String TAG_DEBUG_LISTA_RBE           = "LISTA_RBE_ORI_ASD_";
  public static final boolean CTE_DEBUG_LISTA_RBE          = true;
  public static final String TAG_DEBUG_LISTA_RBE_HP        = "LISTA_RBE_HP";
  public static final boolean CTE_DEBUG_LISTA_RBE_HP       = false;
  /**
   * "LISTA_REF_ASD" is a prefix-sibling of TAG_DEBUG_LISTA_REF_MAIN's "LISTA_REF_MAIN_ASD". Both
   * are false.
   */
  public static final String TAG_DEBUG_LISTA_REF           = "LISTA_REF_ASD";
  public static final boolean CTE_DEBUG_LISTA_REF          = false;
  public static final String TAG_DEBUG_LISTA_REF_MAIN      = "LISTA_REF_MAIN_ASD";
  public static final boolean CTE_DEBUG_LISTA_REF_MAIN     = false;
  public static final String TAG_DEBUG_LISTA_REF_RAM       = "LISTA_ACU_REF";
  public static final boolean CTE_DEBUG_LISTA_REF_RAM      = false;
  public static final String TAG_DEBUG_LISTA_TRC_MAIN      = "LISTA_TRC_MAIN_ASD";
  public static final boolean CTE_DEBUG_LISTA_TRC_MAIN     = false;
  public static final String TAG_DEBUG_LISTA_TRECHO        = "LISTA_TRECHO_ASD";
  public static final boolean CTE_DEBUG_LISTA_TRECHO       = false;
  /**
   * The tag is spelled TAG_DEBUV_LIST_BLUE and its switch CTE_DEBUG_LIST_BLUE, so the suffixes
   * differ by one letter. The text is "BLUE_LIST".
   */
  public static final String TAG_DEBUV_LIST_BLUE           = "BLUE_LIST";
  public static final boolean CTE_DEBUG_LIST_BLUE          = false;
  public static final String TAG_DEBUG_MKM                 = "LAP_MKM";
  public static final boolean CTE_DEBUG_MKM                = false;
  public static final String TAG_DEBUG_RB_FLUXO_CRIACAO    = "ROAD_CRIACAO_PROGRESS";
  public static final boolean CTE_DEBUG_RB_FLUXO_CRIACAO   = false;
  /**
   * "RECT_TOTEM" is true. TAG_DEBUG_ROAD_RESIZE's "ROAD_RESIZE" contains TAG_RESIZE's "RESIZE".
   */
  public static final String TAG_DEBUG_RECT_RESIZE         = "RECT_TOTEM";
  public static final boolean CTE_DEBUG_RECT_RESIZE        = true;
  public static final String TAG_DEBUG_ROAD_RESIZE         = "ROAD_RESIZE";
  public static final boolean CTE_DEBUG_ROAD_RESIZE        = false;
  public static final String TAG_DEBUG_ULTIMO_USO          = "PODRIDAO_ULTIMO";
  public static final boolean CTE_DEBUG_ULTIMO_USO         = false;
  public static final String TAG_DELPHI_DOUBLE             = "SELFDELPHI";
  public static final boolean CTE_DELPHI_DOUBLE            = true;
  public static final String TAG_DETECTOR_REF              = "DETECTOR_REF";
  public static final boolean CTE_DETECTOR_REF             = false;
  public static final String TAG_DIA_PRV                   = "DIA_PRV";
  public static final boolean CTE_DIA_PRV                  = true;
  /**
   * "DISPARA_SOMENTE_TRC_PARE_SIGA" and "DISPARA_PARE_SIGA" both end in "PARE_SIGA". Both ON_
   * switches are false.
   */
  public static final String TAG_DISPARA_SOMENTE_TRC       = "DISPARA_SOMENTE_TRC_PARE_SIGA";
  public static final boolean ON_DISPARA_SOMENTE_TRC       = false;
  public static final String TAG_DISPARA_TRC_SNS_BLUE      = "DISPARA_PARE_SIGA";
  public static final boolean ON_DISPARA_TRC_SNS_BLUE      = false;
  public static final String TAG_DOIS_SNS                  = "DOIS_SNS";
  public static final boolean CTE_DOIS_SNS                 = true;
  public static final String TAG_DUAL                      = "MSG_DUPLA_CCC";
  public static final boolean CTE_DUAL                     = true;
  public static final String TAG_EDITOR_ABERTO             = "EDITOR_ABERTO";
  public static final boolean CTE_EDITOR_ABERTO            = false;
  public static final String TAG_EMPURRA_TRC_SNS_BLUE      = "EMPURRA_MUDA_AUTO_DISPARA_TRC_LAP";
  public static final boolean ON_EMPURRA_TRC_SNS_BLUE      = false;
  public static final String TAG_ESTADO_BLACK_BOX          = "BLACK_ESTADO";
  public static final boolean ON_ESTADO_BLACK_BOX          = false;
  /**
   * "ESTATISTICA" and TAG_MSG_ESTATISTICA's "MSGESTAT" share no full word.
   */
  public static final String TAG_ESTATISTICA               = "ESTATISTICA";
  public static final boolean CTE_ESTATISTICA              = false;
  public static final String TAG_EXPORTA_TXT               = "EXPORTA_TXT";
  public static final boolean CTE_EXPORTA_TXT              = false;
  /**
   * "FAIXAAUTO" starts TAG_FAIXA_AUTO_PENDENTE and is inside TAG_FAIXA_AUTO_CONT. Only
   * TAG_FAIXA_NOTE is true among the FAIXA tags.
   */
  public static final String TAG_FAIXA_AUTO                = "FAIXAAUTO";
  public static final boolean CTE_FAIXA_AUTO               = false;
  public static final String TAG_FAIXA_AUTO_CONT           = "FLUXOFAIXAAUTOCTRL";
  public static final boolean CTE_FAIXA_AUTO_CONT          = false;
  public static final String TAG_FAIXA_AUTO_PENDENTE       = "FAIXAAUTOCTRLPENDENTE";
  public static final boolean CTE_FAIXA_AUTO_PENDENTE      = false;
  /**
   * "FLUXOFAIXACTRL" contains "FAIXACTRL", as TAG_FAIXA_PENDENTE does. TAG_FAIXA_AUTO_CONT does
   * not, because AUTO sits between the words.
   */
  public static final String TAG_FAIXA_CONT                = "FLUXOFAIXACTRL";
  public static final boolean CTE_FAIXA_CONT               = false;
  public static final String TAG_FAIXA_NOTE                = "FAIXA_NOTE_FLUXORX";
  public static final boolean CTE_FAIXA_NOTE               = true;
  public static final String TAG_FAIXA_PENDENTE            = "FAIXACTRLPENDENTE";
  public static final boolean CTE_FAIXA_PENDENTE           = false;
  /**
   * "BLOQUEIO_FLUXO" begins with TAG_TELA_BLOQUEIO's whole text "BLOQUEIO", as
   * TAG_REPIQUE_BLOQUEIO does.
   */
  public static final String TAG_FLUXO_BLOQUEIO            = "BLOQUEIO_FLUXO";
  public static final boolean CTE_FLUXO_BLOQUEIO           = false;
  public static final String TAG_FLUXO_KM_COMP             = "COMP_CALC_FLUXO";
  public static final boolean CTE_FLUXO_KM_COMP            = false;
  public static final String TAG_FLUXO_MENU                = "MENU_XIS_FLUXO_FUNCAO_ID";
  public static final boolean CTE_FLUXO_MENU               = false;
  /**
   * "FLUXOTX" is the prefix of TAG_TX_ARRAYx's text.
   */
  public static final String TAG_FLUXO_TX                  = "FLUXOTX";
  public static final boolean CTE_FLUXO_TX                 = false;
  public static final String TAG_FONE_TECLA                = "FONE_TECLA";
  public static final boolean CTE_FONE_TECLA               = false;
  public static final String TAG_FONE_TP                   = "FONETOT_TIPO";
  public static final boolean CTE_FONE_TP                  = true;
  /**
   * "KKK_GPS_DROID" uses uppercase KKK, so a case-sensitive match on the lowercase "kkk" prefix
   * used elsewhere skips it.
   */
  public static final String TAG_GPS_DROID                 = "KKK_GPS_DROID";
  public static final boolean CTE_GPS_DROID                = true;
  public static final String TAG_GPS_HZ                    = "GPS_HZ";
  public static final boolean CTE_GPS_HZ                   = false;
  /**
   * "GPS_STS__CHG" pairs with CTE_LOG_GPS_ON_STATUS_CHANGED, declared near TAG_GPS_STATUS.
   */
  public static final String TAG_GPS_ON_STATUS_CHANGED     = "GPS_STS__CHG";
  public static final String TAG_GPS_SAVE                  = "jjjTRUX_SV_GPS";
  public static final boolean CTE_GPS_SAVE                 = true;
  /**
   * "MSG_GRP_ALTA_RRR_BBB" and TAG_RX_MSG_ALTA's "MSG_RX_ALTA_RRR_BBB" share "_ALTA_RRR_BBB".
   */
  public static final String TAG_GRP_ALTA                  = "MSG_GRP_ALTA_RRR_BBB";
  public static final boolean CTE_GRP_ALTA                 = true;
  /**
   * "eeeeON_HR_NANO" pairs with ON_HR_NANO. TAG_GPS_HR's text ends in "NANO_HR" instead.
   */
  public static final String TAG_HR_NANO                   = "eeeeON_HR_NANO";
  public static final boolean ON_HR_NANO                   = true;
  public static final String TAG_ID_VERSAO                 = "ABC_BLUE_ID_VERSAO_BLUEFLUXO";
  public static final boolean CTE_ID_VERSAO                = true;
  public static final String TAG_LENTO_REFRESH             = "LENTO_REGRESH_HHHH";
  public static final boolean CTE_LENTO_REFRESH            = false;
  public static final String TAG_LV                        = "LIST_BMP_KKK";
  public static final boolean CTE_LV                       = false;
  /**
   * "FLUXO_MAIN_GPS_SVC_TOT" and TAG_MAIN_SENHA share "FLUXO_MAIN_". Both are true.
   */
  public static final String TAG_MAIN_GPS                  = "FLUXO_MAIN_GPS_SVC_TOT";
  public static final boolean CTE_MAIN_GPS                 = true;
  public static final String TAG_MAIN_SENHA                = "FLUXO_MAIN_SENHA_SVC_TOT";
  public static final boolean CTE_MAIN_SENHA               = true;
  public static final String TAG_MARK_EVO                  = "MARK_EVO";
  public static final boolean CTE_MARK_EVO                 = false;
  public static final String TAG_MARK_FLUXO                = "MARK_FLUXO";
  public static final boolean CTE_MARK_FLUXO               = false;
  public static final String TAG_MEMO                      = "MEMO";
  public static final boolean CTE_MEMO                     = false;
  /**
   * CTE_MODO_LOOP_BACK has no tag and is false.
   */
  public static final boolean CTE_MODO_LOOP_BACK           = false;
  public static final String TAG_MSG_ERRO                  = "MSG_ERRO_BOX";
  public static final boolean CTE_MSG_ERRO                 = false;
  public static final String TAG_MSG_ESTATISTICA           = "MSGESTAT";
  public static final boolean CTE_MSG_ESTATISTICA          = false;
  public static final String TAG_MSG_VERSAO                = "MSG_VERSAO";
  public static final boolean CTE_MSG_VERSAO               = false;
  public static final String TAG_MUDANCA_SILENCIO          = "MUDA_SILENCIO_LAP_ON";
  public static final boolean ON_MUDANCA_SILENCIO          = false;
  public static final String TAG_MUDANCA_SILENCIO_TRAS     = "MUDA_TRAS_KM_NEGATIVO";
  public static final boolean ON_MUDANCA_SILENCIO_TRAS     = false;
  /**
   * Its text "OCUPADO_ARRAY_TX_TMP_UNICO" does not start with FIFO, unlike TAG_OCUPADO_SALVANDO's
   * "FIFO_OCUPADO_MMM".
   */
  public static final String TAG_OCUPADO_ARR               = "OCUPADO_ARRAY_TX_TMP_UNICO";
  public static final boolean CTE_OCUPADO_ARR              = true;
  public static final String TAG_ON_TRUX                   = "xxxON_TRUX";
  public static final boolean CTE_ON_TRUX                  = true;
  /**
   * "kkk$$$ORIGEM_GPS" contains dollar signs. A filter that reads its pattern as a regular
   * expression treats them as anchors unless escaped.
   */
  public static final String TAG_ORIGEM_GPS                = "kkk$$$ORIGEM_GPS";
  public static final boolean CTE_ORIGEM_GPS               = true;
  public static final String TAG_PASSO_NET                 = "NET_PASSO_DB";
  public static final boolean CTE_PASSO_NET                = false;
  /**
   * "SAT_PASSO_oo" ends in lowercase letters. TAG_PASSO_NET's "NET_PASSO_DB" shares only "PASSO".
   */
  public static final String TAG_PASSO_SAT                 = "SAT_PASSO_oo";
  public static final boolean CTE_PASSO_SAT                = true;
  public static final String TAG_PEDE_FAIXA_PAI            = "PEDE_FAIXA_BRC";
  public static final boolean CTE_PEDE_FAIXA_PAI           = true;
  public static final String TAG_PHONE                     = "FONETOT_SIGNAL";
  public static final boolean CTE_PHONE                    = true;
  public static final String TAG_PING                      = "PING";
  public static final boolean CTE_PING                     = false;
  /**
   * "PISCA_TOTEM" is a prefix-sibling of TAG_PISCADOR's text. TAG_TIMER_PISCA ends in "PISCA".
   */
  public static final String TAG_PISCA                     = "PISCA_TOTEM";
  public static final boolean CTE_PISCA                    = false;
  public static final String TAG_PISCADOR                  = "PISCADOR_ALARME_BATERIA_TIMER";
  public static final boolean CTE_PISCADOR                 = false;
  public static final String TAG_POLL_TMR                  = "POLL_GATEWAY";
  public static final boolean CTE_POLL_TMR                 = true;
  public static final String TAG_PROT_BIN                  = "BIN_PROT";
  public static final boolean CTE_PROT_BIN                 = false;
  /**
   * "BLUEFLUXO" equals TAG_BLUE_BOX_FLUXO's folded text. ON_PWR_UP and CTE_BLUE_BOX_FLUXO are both
   * true.
   */
  public static final String TAG_PWR_UP                    = "BLUEFLUXO";
  public static final boolean ON_PWR_UP                    = true;
  /**
   * "ARQ_VOZ_TST_ZZZ" shares "ARQ_VOZ_" with TAG_RB_TOOLS_COR, TAG_RB_TOOLS_VOZ_FLUXO,
   * TAG_VOZ_GRAVAR, TAG_VOZ_PLAY and TAG_VOZ_SALVA_EXTRAI.
   */
  public static final String TAG_RB_ARQ_VOZ                = "ARQ_VOZ_TST_ZZZ";
  public static final boolean CTE_RB_ARQ_VOZ               = true;
  public static final String TAG_RB_BORDA_KM               = "ROAD_BORDA";
  public static final boolean CTE_RB_BORDA_KM              = true;
  public static final String TAG_RB_BUSCA_AUTO             = "BUSCA_ROAD_AUTO";
  public static final boolean CTE_RB_BUSCA_AUTO            = false;
  public static final String TAG_RB_ESTADO                 = "ROAD_ESTADO";
  public static final boolean CTE_RB_ESTADO                = false;
  public static final String TAG_RB_ESTOU_AQUI             = "RB_ESTOU";
  public static final boolean CTE_RB_ESTOU_AQUI            = false;
  public static final String TAG_RB_FLUXO_AUTO             = "ROAD_AUTO_FLUXO";
  public static final boolean CTE_RB_FLUXO_AUTO            = false;
  public static final String TAG_RB_FLUXO_REGRESSIVO_REF   = "ROAD_REG";
  public static final boolean CTE_RB_FLUXO_REGRESSIVO_REF  = false;
  public static final String TAG_RB_IND                    = "MARC_IND_KKK";
  public static final boolean CTE_RB_IND                   = false;
  public static final String TAG_RB_INDICE_MARCACAO        = "MARCACAO_INDICA";
  public static final boolean CTE_RB_INDICE_MARCACAO       = false;
  public static final String TAG_RB_LICENCA                = "ROAD_LICENCA";
  public static final boolean CTE_RB_LICENCA               = false;
  public static final String TAG_RB_MANU                   = "RB_MANU";
  public static final boolean CTE_RB_MANU                  = true;
  /**
   * "MARCACAO_FLUXO" shares "MARCACAO_" with TAG_RB_INDICE_MARCACAO and TAG_RB_MARC_DELPHI.
   * "MARCAR_" starts the LACO and ZR tags, of which only ZR is true.
   */
  public static final String TAG_RB_MARCACAO_FLUXO         = "MARCACAO_FLUXO";
  public static final boolean CTE_RB_MARCACAO_FLUXO        = false;
  public static final String TAG_RB_MARCAR_LACO            = "MARCAR_LACO";
  public static final boolean CTE_RB_MARCAR_LACO           = false;
  public static final String TAG_RB_MARCAR_ZR              = "MARCAR_ZR";
  public static final boolean CTE_RB_MARCAR_ZR             = true;
  public static final String TAG_RB_MARC_DELPHI            = "MARCACAO_DELPHI";
  public static final boolean CTE_RB_MARC_DELPHI           = false;
  public static final String TAG_RB_OCULTAR                = "RB_OCULTAR";
  public static final boolean CTE_RB_OCULTAR               = false;
  public static final String TAG_RB_PARCIAL_FIA            = "PARCIAL_FIA";
  public static final boolean CTE_RB_PARCIAL_FIA           = true;
  /**
   * "RB_REFRESH_ALERTA_TRANSICAO" opens the RB_REFRESH tags. COLUNA_KM, ICONE_VOZ, PARCIAL_BAIXA
   * and ZR are true; ALERTA, APONTADOR, DEBUG_USER and DEBUG_FABRICA are false.
   */
  public static final String TAG_RB_REFRESH_ALERTA_EM_TRANSICAO   = "RB_REFRESH_ALERTA_TRANSICAO";
  public static final boolean CTE_RB_REFRESH_ALERTA_EM_TRANSICAO  = false;
  public static final String TAG_RB_REFRESH_APONTADOR_NA_REF      = "RB_REFRESH_APONTADOR";
  public static final boolean CTE_RB_REFRESH_APONTADOR_NA_REF     = false;
  public static final String TAG_RB_REFRESH_COLUNA_KM             = "RB_REFRESH_COLUNA_KM";
  public static final boolean CTE_RB_REFRESH_COLUNA_KM            = true;
  public static final String TAG_RB_REFRESH_DEBUGUSER_NA_REF      = "RB_REFRESH_DEBUG_USER";
  public static final boolean CTE_RB_REFRESH_DEBUGUSER_NA_REF     = false;
  public static final String TAG_RB_REFRESH_ICONE_VOZ             = "RB_REFRESH_ICONE_VOZ";
  public static final boolean CTE_RB_REFRESH_ICONE_VOZ            = true;
  /**
   * Despite its field name, "RB_RADAR_REC_COR" does not start with "RB_REFRESH", and shares
   * "REC_COR" with TAG_RB_TOOLS_COR.
   */
  public static final String TAG_RB_REFRESH_MARK_RADAR            = "RB_RADAR_REC_COR";
  public static final boolean CTE_RB_REFRESH_MARK_RADAR           = true;
  public static final String TAG_RB_REFRESH_PARCIAL_BAIXA         = "RB_REFRESH_PARCIAL_BAIXA";
  public static final boolean CTE_RB_REFRESH_PARCIAL_BAIXA        = true;
  public static final String TAG_RB_REFRESH_ZR                    = "RB_REFRESH_ZR_ZZZ";
  public static final boolean CTE_RB_REFRESH_ZR                   = true;
  /**
   * The field name is TAG_RB_REFRES_DEBUG_NA_REF, without the H, and its switch matches that
   * spelling. The text is "RB_REFRESH_DEBUG_FABRICA".
   */
  public static final String TAG_RB_REFRES_DEBUG_NA_REF           = "RB_REFRESH_DEBUG_FABRICA";
  public static final boolean CTE_RB_REFRES_DEBUG_NA_REF          = false;
  public static final String TAG_RB_TOOLS_COR              = "ARQ_VOZ_REC_COR";
  public static final boolean CTE_RB_TOOLS_COR             = true;
  /**
   * "RB_REFRESH_TOOLS_MARCACAO" falls under the "RB_REFRESH" prefix although its field name is in
   * the TOOLS group.
   */
  public static final String TAG_RB_TOOLS_MARCACAO         = "RB_REFRESH_TOOLS_MARCACAO";
  public static final boolean CTE_RB_TOOLS_MARCACAO        = false;
  public static final String TAG_RB_TOOLS_VOZ_FLUXO        = "ARQ_VOZ_REC_FLUXO";
  public static final boolean CTE_RB_TOOLS_VOZ_FLUXO       = true;
  /**
   * "TOPO_BMP", "TOPO_LE_REF" and "TOPO_LETRC" share "TOPO_". The last two share "TOPO_LE". All
   * three are false.
   */
  public static final String TAG_RB_TOPO_BMP               = "TOPO_BMP";
  public static final boolean CTE_RB_TOPO_BMP              = false;
  public static final String TAG_RB_TOPO_LE_REF            = "TOPO_LE_REF";
  public static final boolean CTE_RB_TOPO_LE_REF           = false;
  public static final String TAG_RB_TOPO_LE_TRC            = "TOPO_LETRC";
  public static final boolean CTE_RB_TOPO_LE_TRC           = false;
  public static final String TAG_RECT_USER                 = "RECT_USER";
  public static final boolean CTE_RECT_USER                = false;
  public static final String TAG_REFRESH_CAMPOS_NAO        = "REFRESH_NAO";
  public static final boolean CTE_REFRESH_CAMPOS_NAO       = false;
  public static final String TAG_REFRESH_CAMPOS_SIM        = "REFRESH_SIM";
  public static final boolean CTE_REFRESH_CAMPOS_SIM       = false;
  public static final String TAG_REFRESH_GRUPO_LACO        = "DEBUG_GRUPO_LACO";
  public static final boolean CTE_REFRESH_GRUPO_LACO       = false;
  public static final String TAG_REFRESH_HANDLER_MAIN      = "HANDLER_TOT";
  public static final boolean CTE_REFRESH_HANDLER_MAIN     = false;
  public static final String TAG_REFRESH_HR_NOTIFY         = "REFRESH_TELA_A";
  public static final boolean CTE_REFRESH_HR_NOTIFY        = true;
  public static final String TAG_REFRESH_KM_FINAL          = "KMFINAL";
  public static final boolean CTE_REFRESH_KM_FINAL         = false;
  /**
   * The field name ends in x. "REFRESH_KM" does not start TAG_REFRESH_ROTINA_KM's text.
   */
  public static final String TAG_REFRESH_KMx               = "REFRESH_KM";
  public static final boolean CTE_REFRESH_KMx              = false;
  public static final String TAG_REFRESH_LIST              = "LIST_REFRESH";
  public static final boolean CTE_REFRESH_LIST             = false;
  /**
   * "REFRESH_ROTINA" is the prefix of TAG_REFRESH_ROTINA_KM's "REFRESH_ROTINA_KM".
   */
  public static final String TAG_REFRESH_ROTINA_EM_SI      = "REFRESH_ROTINA";
  public static final boolean CTE_REFRESH_ROTINA_EM_SI     = false;
  public static final String TAG_REFRESH_ROTINA_KM         = "REFRESH_ROTINA_KM";
  public static final boolean CTE_REFRESH_ROTINA_KM        = false;
  public static final String TAG_REFRESH_TNAV              = "REFRESH_TNAV";
  public static final boolean CTE_REFRESH_TNAV             = false;
  /**
   * "REF_TRANSICAO" shares "REF_TRANS" with TAG_REF_TRANS_TST.
   */
  public static final String TAG_REF_TRANSICAO             = "REF_TRANSICAO";
  public static final boolean CTE_REF_TRANSICAO            = false;
  public static final String TAG_REGR_PROX_REF             = "PROX_REF";
  public static final boolean CTE_REGR_PROX_REF            = false;
  public static final String TAG_REGR_PROX_TRC             = "PROX_TRC";
  public static final boolean CTE_REGR_PROX_TRC            = false;
  public static final String TAG_REPIQUE_BLOQUEIO          = "BLOQUEIO_REPIQUE";
  public static final boolean CTE_REPIQUE_BLOQUEIO         = false;
  public static final String TAG_RESIZE                    = "RESIZE";
  public static final boolean CTE_RESIZE                   = false;
  public static final String TAG_RESUMO_DEBUG_LAP          = "LAP_RESUMO_DEBUG_LAP_ON";
  public static final boolean CTE_RESUMO_DEBUG_LAP         = false;
  /**
   * "DISPARO_DUPLO_RESUMO_MUDA" begins with TAG_DISPARO_DUPLO's text.
   */
  public static final String TAG_RESUMO_MUDANCA_SILENCIO   = "DISPARO_DUPLO_RESUMO_MUDA";
  public static final boolean ON_RESUMO_MUDANCA_SILENCIO   = false;
  /**
   * "LER_ARQ_TOPO_BAIXO" shares "LER_ARQ_TO" with TAG_DEBUG_LER_ARQ_TOT. Among the ROADBOOK_TOPO
   * tags only TOPO_EXTRACAO is true.
   */
  public static final String TAG_ROADBOOK_TOPO             = "LER_ARQ_TOPO_BAIXO";
  public static final boolean CTE_ROADBOOK_TOPO            = false;
  public static final String TAG_ROADBOOK_TOPO_CONVERTE    = "TOPO_CONVERTE";
  public static final boolean CTE_ROADBOOK_TOPO_CONVERTE   = false;
  public static final String TAG_ROADBOOK_TOPO_EXTRACAO    = "TOPO_EXTRACAO";
  public static final boolean CTE_ROADBOOK_TOPO_EXTRACAO   = true;
  /**
   * "Lista_TOPO_TPL" is mixed case, unlike the uppercase LISTA tags.
   */
  public static final String TAG_ROADBOOK_TPL              = "Lista_TOPO_TPL";
  public static final boolean CTE_ROADBOOK_TPL             = false;
  public static final String TAG_RX_MSG_ALTA               = "MSG_RX_ALTA_RRR_BBB";
  public static final boolean CTE_RX_MSG_ALTA              = true;
  /**
   * "RX_RF_LLL" and TAG_TX_RF's "TX_RF_LLL" differ only in the first two letters.
   */
  public static final String TAG_RX_RF                     = "RX_RF_LLL";
  public static final boolean CTE_RX_RF                    = true;
  public static final String TAG_RX_TRUX                   = "kkkRX_RD_TRUX";
  public static final boolean CTE_RX_TRUX                  = true;
  public static final String TAG_RX_TX_JSON                = "RX_TX_JSON";
  public static final boolean CTE_RX_TX_JSON               = false;
  /**
   * "SAT_THREAD_SAT_ALTO_LLL" starts with "SAT_THREAD". TAG_SAT_TX_THREAD's "SAT_THREAD_LLL" does
   * too.
   */
  public static final String TAG_SAT                       = "SAT_THREAD_SAT_ALTO_LLL";
  public static final boolean CTE_SAT                      = true;
  public static final String TAG_SAT_AUTO                  = "SAT_AUTO";
  public static final boolean CTE_SAT_AUTO                 = false;
  public static final String TAG_SAT_BLUE                  = "SAT_BLUE";
  public static final boolean CTE_SAT_BLUE                 = false;
  public static final String TAG_SAT_CON                   = "SAT_CON";
  public static final boolean CTE_SAT_CON                  = false;
  public static final String TAG_SAT_CRC                   = "SAT_THREAD_CRC";
  public static final boolean CTE_SAT_CRC                  = false;
  public static final String TAG_SAT_DUPLO                 = "SATDUPLO";
  public static final boolean CTE_SAT_DUPLO                = false;
  public static final String TAG_SAT_INIT                  = "SAT_THREAD_INIT";
  public static final boolean CTE_SAT_INIT                 = false;
  /**
   * "SAT_INI_MODEM_SAT_THREAD" contains "SAT_THREAD" at its end, so only a substring match, not a
   * prefix match, groups it with the SAT_THREAD tags.
   */
  public static final String TAG_SAT_INI_MODEM             = "SAT_INI_MODEM_SAT_THREAD";
  public static final boolean CTE_SAT_INI_MODEM            = false;
  public static final String TAG_SAT_RX_TX                 = "SAT_RX_TX_LLL";
  public static final boolean CTE_SAT_RX_TX                = true;
  public static final String TAG_SAT_SINAL                 = "SAT_SINAL";
  public static final boolean CTE_SAT_SINAL                = false;
  public static final String TAG_SAT_STATUS                = "SAT_STATUS";
  public static final boolean CTE_SAT_STATUS               = true;
  /**
   * "SAT_TX_FIFO" ends in "FIFO", as TAG_SAT_FIFO and TAG_FIFO_SMS do.
   */
  public static final String TAG_SAT_TX                    = "SAT_TX_FIFO";
  public static final boolean CTE_SAT_TX                   = false;
  public static final String TAG_SAT_TX_THREAD             = "SAT_THREAD_LLL";
  public static final boolean CTE_SAT_TX_THREAD            = true;
  public static final String TAG_SCROLL                    = "SCROLL";
  public static final boolean CTE_SCROLL                   = false;
  public static final String TAG_SELF_ARQUIVO              = "eeeSELF_ARQUIVO_XYZ";
  public static final boolean CTE_SELF_ARQUIVO             = true;
  public static final String TAG_SELF_CHECKIN              = "CHECKIN_MAIN_JKL";
  public static final boolean CTE_SELF_CHECKIN             = true;
  public static final String TAG_SELF_CLICK                = "SELF_CLICK";
  public static final boolean CTE_SELF_CLICK               = false;
  public static final String TAG_SELF_CRIPTO               = "SELFCRIPTO";
  public static final boolean CTE_SELF_CRIPTO              = true;
  public static final String TAG_SELF_DELTA                = "SELF_DELTA";
  public static final boolean CTE_SELF_DELTA               = false;
  public static final String TAG_SELF_ESTADO               = "SELF_ESTADO";
  public static final boolean CTE_SELF_ESTADO              = false;
  public static final String TAG_SELF_EVENTO               = "SELF_EVENTO";
  public static final boolean CTE_SELF_EVENTO              = false;
  public static final String TAG_SELF_FLUXO                = "SELF_FLUXO";
  public static final boolean CTE_SELF_FLUXO               = false;
  /**
   * "SELFTRACKFILE" begins with TAG_SELF_TRACK's "SELFTRACK", so a prefix match on that tag hits
   * both.
   */
  public static final String TAG_SELF_GPSID                = "SELFTRACKFILE";
  public static final boolean CTE_SELF_GPSID               = true;
  public static final String TAG_SELF_LER_GRAVAR_HD        = "SELFFILE";
  public static final boolean CTE_SELF_LER_GRAVAR_HD       = true;
  public static final String TAG_SELF_MAIN                 = "SELF_MAIN_JKL";
  public static final boolean CTE_SELF_MAIN                = true;
  public static final String TAG_SELF_ORDER                = "SELF_ORDEM_XXX";
  public static final boolean CTE_SELF_ORDER               = false;
  public static final String TAG_SELF_PROT_ALTO            = "SELFALTO";
  public static final boolean CTE_SELF_PROT_ALTO           = true;
  public static final String TAG_SELF_SALVAR               = "SELF_SALVAR_LISTA";
  public static final boolean CTE_SELF_SALVAR              = true;
  public static final String TAG_SELF_TRACK                = "SELFTRACK";
  public static final boolean CTE_SELF_TRACK               = true;
  public static final String TAG_SENHA_ABRE                = "SENHA_ABRE";
  public static final boolean CTE_SENHA_ABRE               = true;
  public static final String TAG_SIMULA_TMP                = "SIMTMP";
  public static final boolean CTE_SIMULA_TMP               = false;
  /**
   * "SMS" is a substring of every SMS-named tag here and of TAG_TX_RX_SMS and TAG_FIFO_SMS, whose
   * switches differ.
   */
  public static final String TAG_SMS                       = "SMS";
  public static final boolean CTE_SMS                      = false;
  public static final String TAG_SMS_AUTO                  = "SMS_AUTO_STATUS_STST";
  public static final boolean CTE_SMS_AUTO                 = true;
  public static final String TAG_SMS_BIN                   = "SMS_BIN";
  public static final boolean CTE_SMS_BIN                  = false;
  public static final String TAG_SMS_CONCAT                = "SMS_CONCAT_RX_TX_RX_EEE";
  public static final boolean CTE_SMS_CONCAT               = true;
  public static final String TAG_SMS_DATA                  = "SMS_DATA";
  public static final boolean CTE_SMS_DATA                 = true;
  public static final String TAG_SMS_DEB                   = "SMS_PROT_DEBUG_PARSE_BIN";
  public static final boolean CTE_SMS_DEB                  = false;
  public static final String TAG_SMS_FORMAT                = "SMS_FORMAT";
  public static final boolean CTE_SMS_FORMAT               = false;
  public static final String TAG_SMS_PING                  = "SMS_PING";
  public static final boolean CTE_SMS_PING                 = false;
  public static final String TAG_SMS_PROT                  = "SMS_PROT";
  public static final boolean CTE_SMS_PROT                 = false;
  /**
   * "SOM" is the same text as TAG_SOM_EMITIDO, and both are false. It is also the prefix of
   * SOM_DESTINO, SOM_END, SOM_LIB, SOM_THREAD and TAG_TEM_POOL's "SOM_________".
   */
  public static final String TAG_SOM                       = "SOM";
  public static final boolean CTE_SOM                      = false;
  /**
   * CTE_SOM_AUDIVEL has no tag and is false.
   */
  public static final boolean CTE_SOM_AUDIVEL              = false;
  public static final String TAG_SOM_DESTINO               = "SOM_DESTINO";
  public static final boolean CTE_SOM_DESTINO              = false;
  public static final String TAG_SOM_EMITIDO               = "SOM";
  public static final boolean CTE_SOM_EMITIDO              = false;
  public static final String TAG_SOM_END                   = "SOM_END";
  public static final boolean CTE_SOM_END                  = false;
  public static final String TAG_SOM_LIB                   = "SOM_LIB";
  public static final boolean CTE_SOM_LIB                  = false;
  public static final String TAG_STATUS_CONTROL            = "DROID_STATUS_CONTROL_STST";
  public static final boolean CTE_STATUS_CONTROL           = true;
  public static final String TAG_STRING_CRIPTO             = "STRING_CRIPTO";
  public static final boolean CTE_STRING_CRIPTO            = false;
  public static final String TAG_SWIPE                     = "SWIPE";
  public static final boolean CTE_SWIPE                    = false;
  /**
   * "TELA" is the prefix of TAG_TELA_CONFIG and TAG_ZR_TELA. TAG_TELA_BLOQUEIO's text is
   * "BLOQUEIO" and TAG_TELA_TESTE's is "CFG_LAYOUT", so neither contains "TELA".
   */
  public static final String TAG_TELA                      = "TELA";
  public static final boolean CTE_TELA                     = false;
  public static final String TAG_TELA_BLOQUEIO             = "BLOQUEIO";
  public static final boolean CTE_TELA_BLOQUEIO            = false;
  public static final String TAG_TELA_CONFIG               = "TELA_CONFIG";
  public static final boolean CTE_TELA_CONFIG              = false;
  public static final String TAG_TELA_TESTE                = "CFG_LAYOUT";
  public static final boolean CTE_TELA_TESTE               = false;
  public static final String TAG_TEM_POOL                  = "SOM_________";
  public static final boolean CTE_TEM_POOL                 = false;
  /**
   * "TEXTFIT" is the prefix of TAG_TEXTFIT_ERRO's "TEXTFITERRO". Both ON_ switches are false.
   */
  public static final String TAG_TEXTFIT                   = "TEXTFIT";
  public static final boolean ON_TEXTFIT                   = false;
  public static final String TAG_TEXTFIT_ERRO              = "TEXTFITERRO";
  public static final boolean ON_TEXTFIT_ERRO              = false;
  public static final String TAG_THREAD_SOM                = "SOM_THREAD";
  public static final boolean CTE_THREAD_SOM               = false;
  public static final String TAG_TIMER_PISCA               = "TIMER_PISCA";
  public static final boolean CTE_TIMER_PISCA              = false;
  public static final String TAG_TIPO_HARD                 = "TIPOHARD";
  public static final boolean CTE_TIPO_HARD                = true;
  /**
   * "TMR_MSG" and TAG_TMR_SVC's "TMR_SVC_TOT" share "TMR_". Both are true.
   */
  public static final String TAG_TMR_MSG                   = "TMR_MSG";
  public static final boolean CTE_TMR_MSG                  = true;
  public static final String TAG_TMR_SVC                   = "TMR_SVC_TOT";
  public static final boolean CTE_TMR_SVC                  = true;
  public static final String TAG_TNAV_LER_GRAVAR_HD        = "LOG_TNAV_HD";
  public static final boolean CTE_TNAV_LER_GRAVAR_HD       = false;
  public static final String TAG_TOOLS                     = "TOOLS";
  public static final boolean CTE_TOOLS                    = false;
  public static final String TAG_TOUCH_EDITOR              = "TOUCH_EDITOR_YYY";
  public static final boolean CTE_TOUCH_EDITOR             = false;
  /**
   * "TOUCH_LISTxx" ends in lowercase x.
   */
  public static final String TAG_TOUCH_LIST                = "TOUCH_LISTxx";
  public static final boolean CTE_TOUCH_LIST               = false;
  public static final String TAG_TRC1                      = "TRC1";
  public static final boolean CTE_TRC1                     = true;
  public static final String TAG_TRC_AFER                  = "TRC_AFER";
  public static final boolean CTE_TRC_AFER                 = false;
  public static final String TAG_TRC_SNAV                  = "TRC_SNAV";
  public static final boolean CTE_TRC_SNAV                 = false;
  public static final String TAG_TRUX_DLG                  = "yyyTRUX_DLG";
  public static final boolean CTE_TRUX_DLG                 = true;
  /**
   * "jjjTRUX_FILES" and "jjjTRUX_FINAL" share "jjjTRUX_FI".
   */
  public static final String TAG_TRUX_FILES                = "jjjTRUX_FILES";
  public static final boolean CTE_TRUX_FILES               = true;
  public static final String TAG_TRUX_FINAL                = "jjjTRUX_FINAL";
  public static final boolean CTE_TRUX_FINAL               = true;
  /**
   * "incdecBLE_HQ" shares the "incdec" prefix with TAG_TX_EVENT and the CHAT tags.
   */
  public static final String TAG_TRUX_TO_HQ                = "incdecBLE_HQ";
  public static final boolean CTE_TRUX_TO_HQ               = true;
  public static final String TAG_TX_DELTA                  = "TX_DELTA";
  public static final boolean CTE_TX_DELTA                 = false;
  public static final String TAG_TX_EVENT                  = "incdecTX_EVENT";
  public static final boolean CTE_TX_EVENT                 = true;
  public static final String TAG_TX_MSG_ALTA               = "MSG_TX_ALTA_ZZZ_BBB";
  public static final boolean CTE_TX_MSG_ALTA              = true;
  public static final String TAG_TX_MSG_SAT                = "TX_MSG_SAT";
  public static final boolean CTE_TX_MSG_SAT               = false;
  public static final String TAG_TX_RF                     = "TX_RF_LLL";
  public static final boolean CTE_TX_RF                    = true;
  public static final String TAG_VEL_RAD                   = "VEL_RAD";
  public static final boolean CTE_VEL_RAD                  = true;
  public static final String TAG_VOZ_COMPARADO             = "VOZ_COMPARADO";
  public static final boolean CTE_VOZ_COMPARADO            = false;
  /**
   * "ARQ_VOZ_REC_GRAVAR", like PLAY and SALVA_EXTRAI, starts with "ARQ_VOZ_REC_". All three are
   * false, while TAG_RB_TOOLS_COR and TAG_RB_TOOLS_VOZ_FLUXO share that prefix and are true.
   */
  public static final String TAG_VOZ_GRAVAR                = "ARQ_VOZ_REC_GRAVAR";
  public static final boolean CTE_VOZ_GRAVAR               = false;
  public static final String TAG_VOZ_MARCACAO              = "VOZ_MARK";
  public static final boolean CTE_VOZ_MARCACAO             = false;
  public static final String TAG_VOZ_PLAY                  = "ARQ_VOZ_REC_PLAY";
  public static final boolean CTE_VOZ_PLAY                 = false;
  public static final String TAG_VOZ_SALVA_EXTRAI          = "ARQ_VOZ_REC_SALVA_EXTRAI";
  public static final boolean CTE_VOZ_SALVA_EXTRAI         = false;
  public static final String TAG_ZERA                      = "ZERA";
  public static final boolean CTE_ZERA                     = false;
  /**
   * "ZIP_ALTO" and "ZIP_BAIXO" share "ZIP_". Both are true.
   */
  public static final String TAG_ZIP_ALTO                  = "ZIP_ALTO";
  public static final boolean CTE_ZIP_ALTO                 = true;
  public static final String TAG_ZIP_BAIXO                 = "ZIP_BAIXO";
  public static final boolean CTE_ZIP_BAIXO                = true;
  /**
   * "TELA_RADAR" starts with TAG_TELA's text and shares "_RADAR" with TAG_ZR's "ZONA_RADAR".
   */
  public static final String TAG_ZR_TELA                   = "TELA_RADAR";
  public static final boolean CTE_ZR_TELA                  = true;

}
