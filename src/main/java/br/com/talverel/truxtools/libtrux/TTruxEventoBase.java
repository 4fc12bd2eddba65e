/*
 * Defines the numeric codes for TRUX event types, for overtaking ("ultra") actions and refusals
 * and for popup answers, turns them into readable text, and holds one event record. An instance
 * carries the event type, race day and a free note, plus one pre-allocated sub-record for each
 * kind of payload. toDumpString switches on tipoEvento to pick which sub-record, if any, is
 * printed after the event name. The time-zone penalty sub-record goes further: from its packed
 * closing reason and the available timestamps it grades the time base, derives the elapsed time
 * with optional midnight rollover, recomputes the penalty against a limit and builds the caveat
 * text for the report. The lost-waypoint sub-record turns a fixed eight-slot array into a
 * space-separated list.
 */
package br.com.talverel.truxtools.libtrux;

/**
 *
 *  Classe base para eventos TRUX
 */

public class TTruxEventoBase
{
    /**
     * Event type codes held in tipoEvento. getNomeEvento and toDumpString use them as case labels,
     * so a new code that reuses an existing value and is added as a case there would stop that
     * switch from compiling.
     */
    public static final int CTE_EVENTO_NONE                             = 0;
    /**
     * Code 1 has no case in getNomeEvento or in toDumpString, so it is named "EVENTO_1" and dumped
     * through the default branch.
     */
    public static final int CTE_EVENTO_VALIDOU_WPT_ROTEIRO_PRECISION    = 1;
    public static final int CTE_EVENTO_WPT_RESET_ALL_VOLTA_INICIADA     = 2; // RESET ALL antes de iniciar a volta
    public static final int CTE_EVENTO_ULTRASEG_CLICK_PEDE_ULTRA        = 3;
    public static final int CTE_EVENTO_ULTRASEG_RX_BUSCANCO_ID_ESTADO_ERRADO    = 4;
    public static final int CTE_EVENTO_ULTRASEG_ALCANCADO_RX_BUSCANCO_ID_ESTADO_CORRETO = 5;
    public static final int CTE_EVENTO_ULTRASEG_RAPIDO_RX_ACK                   = 6;
    public static final int CTE_EVENTO_PENAL_RADAR_PICO_VMAX                    = 7;


    public static final int CTE_EVENTO_ULTRASEG_ENVIA_PEDIDO_ULTRA              = 8;

    public static final int CTE_EVENTO_ULTRASEG_ENVIA_PEDIDO_ULTRA_CANCELADO    = 9;
    public static final int CTE_EVENTO_ULTRASEG_BUSCANDO_IDS_NO_RAIO            = 10;
    public static final int CTE_EVENTO_ULTRASEG_RAPIDO_RX_ESTOU_NO_RAIO_DIST_STS_ERRADO = 11;
    public static final int CTE_EVENTO_ULTRASEG_RAPIDO_RX_ESTOU_NO_RAIO_DIST     = 12;

    public static final int CTE_EVENTO_ULTRASEG_CLICK_ACEITE_PARA_GOx            = 13;

    public static final int CTE_EVENTO_ULTRASEG_TX_ACEITE_PARA_GO                = 14;


    public static final int CTE_EVENTO_ULTRASEG_ALCANCADO_RX_PEDIDO_ULTRA_OK     = 15;
    public static final int CTE_EVENTO_ULTRASEG_ALCANCADO_RX_PEDIDO_ULTRA_ESTADO_ERRADO  = 16;
    public static final int CTE_EVENTO_ULTRASEG_ALCANCADO_RX_PEDIDO_ULTRA_DESTINO_ERRADO = 17;

    public static final int CTE_EVENTO_ULTRASEG_RAPIDO_RX_ACEITE_PARA_GO_OK             = 18;
    public static final int CTE_EVENTO_ULTRASEG_RAPIDO_RX_ACEITE_PARA_GO_STS_ERRADO     = 19;
    public static final int CTE_EVENTO_CORRECAO_HODOM_USER                               = 20;
    public static final int CTE_EVENTO_CLICK_TECLA_APAGA_EVENTOS                        = 21;
    public static final int CTE_EVENTO_HARD_ANDROID_EVENTSx                             = 22;
    public static final int CTE_EVENTO_MODO_ALERTAS_HARDWAREx                           = 23;
    public static final int CTE_EVENTO_ULTRASEG_RAPIDO_RX_ACK_DESCARTADO                 = 24;
    public static final int CTE_EVENTO_ULTRASEG_HISTORIA_RAPIDO                         = 25;
    public static final int CTE_EVENTO_ULTRASEG_HISTORIA_ALCANCADO                      = 26;
    public static final int CTE_EVENTO_RESET_CPU                                        = 27;
    public static final int CTE_EVENTO_ULTRASEG_VOLTA_NONE                              = 28;
    public static final int CTE_EVENTO_CORRECAO_HODOM_ULTRA                              = 29;
    public static final int CTE_EVENTO_VALIDOU_WPT_ROTEIRO_WPV_VISIBLE                  = 30;
    public static final int CTE_EVENTO_VALIDOU_3_CURECAS                                = 31;
    public static final int CTE_EVENTO_PENAL_RADAR_VELOCIDADEx                          = 32;
    public static final int CTE_EVENTO_PENAL_RADAR_TEMPOx                               = 33;  // TTruxEventoPenalZRTempo
    public static final int CTE_EVENTO_VALIDOU_WPT_ESPECIAIS                            = 34;
    public static final int CTE_EVENTO_ABORTOU_3_CURECAS                                = 35;
    public static final int CTE_EVENTO_ULTRA_NO_RAPIDO_SEM_ACEITE                       = 36; // aceitou a ultra no RF, mas nao liberou o GO
    public static final int CTE_EVENTO_PENAL_NO_ALCANCADO_SEM_GO                        = 37;
    public static final int CTE_EVENTO_ERASE_ALL_TRACKLOG                               = 38;
    public static final int CTE_EVENTO_DESCARGA_DE_EVENTOS                              = 39;
    public static final int CTE_EVENTO_RECEBEU_LISTA_WPT                                = 40;
    public static final int CTE_EVENTO_VALIDOU_WPT_COMUMx                               = 41;

    // Rapido abortou ultra por comando RF
    public static final int CTE_EVENTO_ULTRASEG_RAPIDO_ABORTADO_RX_COMANDO_RF           = 42;
    // Alcancado clicou GO e andou
    public static final int CTE_EVENTO_ULTRASEG_ALCANCADO_CLICK_GO_SE_PIRULITOU         = 43;

    /**
     * Codes 44 and 45 are both dumped with the RegTruxEventoWptPerdidos fragment; only their
     * leading text differs.
     */
    public static final int CTE_EVENTO_WPT_PERDIDOS_PENAL                               = 44;
    public static final int CTE_EVENTO_WPT_PERDIDOS_TECNICO                             = 45;


    /**
     * Action and refusal codes for the overtaken (alcancado) and fast (rapido) sides. They share
     * one numeric space with the popup answers below, because getDescricaoAcaoOuRecusa uses every
     * one of them as a case label in a single switch. Values 0 to 26 are each taken exactly once,
     * so a new code needs a free value such as 27, or that switch will not compile.
     */
    public static final int cteAlcancadoAcao_Abortado_Por_Entrar_Proibido_Ultra     = 13;
    public static final int cteAlcancadoAcao_None                                   = 0;
    public static final int cteAlcancado_Botao_GO_Vel_ALTA                          = 1;

    public static final int cteRapidoAcao_DentroDeZR                                = 18;
    public static final int cteRapidoAcao_Fora_Da_Janela_De_Pedido_No_PROCESSO      =  7;
    public static final int cteRapidoAcao_Final_PROCESSO_Timeout                    =   6;
    public static final int cteRapidoAcao_Mudou_Oponente_Lento_Reinicia_Processo    =   8;
    public static final int cteRapidoAcao_Abortado_Pelo_RF_Do_Alcancado_Entrou_3_Cureca = 9;
    public static final int cteRapidoAcao_Abortado_Pelo_RF_Do_Alcancado_Entrou_ZR       = 10;
    public static final int cteRapidoAcao_Abortado_Pelo_RF_Do_Alcancado_Entrou_Proibido_Ultra = 11;
    public static final int cteRapidoAcao_Abortado_Por_Outro_Motivo = 12;

    public static final int cteRapidoAcao_Rapido_Tenta_Dentro_Folga_Rivotril        = 14;
    public static final int cteRapidoAcao_VelBaixa                                  = 15;
    public static final int cteRapidoAcao_Parado                                    = 16;
    public static final int cteRapidoAcao_GPS_Invalid                               = 17;
    public static final int cteRapidoAcao_Rx_Alcancado_EmZR                         = 19;
    public static final int cteRapidoAcao_UltraDentroDe3Cureca                      = 20;
    public static final int cteRapidoAcao_ZonaProibidoUltra                         = 21;
    public static final int cteRapidoAcao_Rx_Alcancado_Em3Cureca                    = 22; // RX Recusa alcancado
    public static final int cteRapidoAcao_Rx_Alcancado_EmProibidoUltra              = 23; // RX Recusa alcancado
    public static final int cteRapidoAcao_Rx_Alcancado_EmProcessoUltrax             = 24; // RX Recusa alcancado
    public static final int cteRapidoAcao_Rx_Alcancado_RecusaIndefinida             = 25; // RX Recusa alcancado

    public static final int cteRapidoAcao_Rapido_Ninguem_No_Raio               = 26;


    // Respostas de popup
    public static final int cteMsgPopup_NAO = 3;
    /**
     * Popup answers 2, 3 and 4 and menu code 5 fill the gap between cteAlcancado_Botao_GO_Vel_ALTA
     * (1) and cteRapidoAcao_Final_PROCESSO_Timeout (6) in the shared action numbering.
     */
    public static final int cteMsgPopup_OK = 4;
    public static final int cteMsgPopup_SIM = 2;
    // não dependem do contexto do popup
    public static final int cteMsgPopup_menu_Sat = 5;

    /**
     * Placed at 250, well above the 0 to 45 event range. getNomeEvento returns "USO INTERNO TRUX"
     * for it and toDumpString appends " Slot vazio".
     */
    public static final int CTE_EVENTO_SLOT_VAZIO                                  = 250;

/**
 * Descricao legivel de um codigo de acao ou recusa
 */
public static String getDescricaoAcaoOuRecusa( int cod )
{
    // Every action, refusal and popup constant above is a case here, grouped by side rather than
    // by value. Any other value, such as 27 or a negative code, falls through to "Ação/recusa
    // desconhecida".
    switch( cod )
    {
        // RAPIDO
        case cteRapidoAcao_DentroDeZR                                       : return "Recusado: rápido dentro de ZR";
        case cteRapidoAcao_Fora_Da_Janela_De_Pedido_No_PROCESSO             : return "Fora da janela de pedido no processo";

        case cteRapidoAcao_Final_PROCESSO_Timeout                           : return "Processo finalizado por timeout";
        case cteRapidoAcao_Mudou_Oponente_Lento_Reinicia_Processo           : return "Mudou oponente lento e reiniciou processo" ;
        case cteRapidoAcao_Abortado_Pelo_RF_Do_Alcancado_Entrou_3_Cureca    : return "Alcancado enviou por RF que entrou em PERIGO 3";
        case cteRapidoAcao_Abortado_Pelo_RF_Do_Alcancado_Entrou_ZR          : return "Alcancado enviou por RF que entrou em ZR";
        case cteRapidoAcao_Abortado_Pelo_RF_Do_Alcancado_Entrou_Proibido_Ultra : return "Alcancado enviou por RF que entrou zona proibida Ultra";
        case cteRapidoAcao_Abortado_Por_Outro_Motivo                           : return "Abortado por outro motivo";

        case cteRapidoAcao_Rapido_Tenta_Dentro_Folga_Rivotril               : return "Dentro do tempo de FOLGA";

        case cteRapidoAcao_VelBaixa                                         : return "Recusado: velocidade baixa";
        case cteRapidoAcao_Parado                                           : return "Recusado: veículo parado";
        case cteRapidoAcao_GPS_Invalid                                      : return "Recusado: GPS inválido";

        case cteRapidoAcao_UltraDentroDe3Cureca                             : return "Recusado: Ultra dentro de 3 curecas";
        case cteRapidoAcao_ZonaProibidoUltra                                : return "Recusado: zona proibida Ultra";

        case cteRapidoAcao_Rx_Alcancado_Em3Cureca                           : return "Alcancado avisou por RF que entrou em PERIGO 3";
        case cteRapidoAcao_Rx_Alcancado_EmZR                                : return "Alcancado avisou por RF que entrou em ZR";
        case cteRapidoAcao_Rx_Alcancado_EmProibidoUltra                     : return "Alcancado avisou por RF que entrou zona proibida Ultra";
        case cteRapidoAcao_Rx_Alcancado_EmProcessoUltrax                    : return "Alcancado esta OCUPADO em ULTRAPASSANDO outro competidor";
        case cteRapidoAcao_Rx_Alcancado_RecusaIndefinida                    : return "Alcancado recusou ser ultrapassado por motivo indefinido";

        // Code 0 is the alcancado "none" action but sits in the rapido block, so 0 reads as "Sem
        // ação/recusa" whichever side reported it.
        case cteAlcancadoAcao_None                                          : return "Sem ação/recusa" ;

        // ALCANCADO
        case cteAlcancado_Botao_GO_Vel_ALTA                                 : return "Alcançado apertou GO com velocidade alta";
        case cteAlcancadoAcao_Abortado_Por_Entrar_Proibido_Ultra            : return "Alcançado abortou processo de ultrapassagem por entrar em zona proibida Ultra";

        case cteRapidoAcao_Rapido_Ninguem_No_Raio                           : return "Ninguem no Raio";

        // Popups no terminal
        case cteMsgPopup_SIM : return "Resposta SIM no popup";
        case cteMsgPopup_NAO : return "Resposta NÃO no popup";
        case cteMsgPopup_OK  : return "Resposta OK no popup";

        case cteMsgPopup_menu_Sat : return "Selecionou menu SAT";
    }

    return "Ação/recusa desconhecida";
}

// ----------------------------------------
public static String getNomeEvento(int tipoEvento)
{
    // Returns a fixed label for each event code that has a case and otherwise builds "EVENTO_"
    // plus the number, so 99 gives "EVENTO_99". Labels do not always match the constant names: 2
    // reads "VOLTA RE-INICIADA" and 29 reads "CORRECAO_HODOM_INTERNO".
    switch( tipoEvento )
    {
     case CTE_EVENTO_NONE                                          : return "NONE";
     case CTE_EVENTO_WPT_RESET_ALL_VOLTA_INICIADA                  : return "VOLTA RE-INICIADA";
     case CTE_EVENTO_ULTRASEG_CLICK_PEDE_ULTRA                     : return "ULTRASEG_CLICK_PEDE_ULTRA";
     case CTE_EVENTO_ULTRASEG_RX_BUSCANCO_ID_ESTADO_ERRADO         : return "ULTRASEG_RX_BUSCANCO_ID_ESTADO_ERRADO";
     case CTE_EVENTO_ULTRASEG_ALCANCADO_RX_BUSCANCO_ID_ESTADO_CORRETO   : return "ULTRASEG_ALCANCADO_RX_BUSCANCO_ID_ESTADO_CORRETO";
     case CTE_EVENTO_ULTRASEG_RAPIDO_RX_ACK               : return "ULTRASEG_RAPIDO_RX_ACK";
     case CTE_EVENTO_PENAL_RADAR_PICO_VMAX                           : return "PENAL_RADAR_PICO_VMAX";


     case CTE_EVENTO_ULTRASEG_ENVIA_PEDIDO_ULTRA         : return "ULTRASEG_ENVIA_PEDIDO_ULTRA";
     case CTE_EVENTO_ULTRASEG_ENVIA_PEDIDO_ULTRA_CANCELADO   : return "ULTRASEG_ENVIA_PEDIDO_ULTRA_CANCELADO";
     case CTE_EVENTO_ULTRASEG_BUSCANDO_IDS_NO_RAIO       : return "ULTRASEG_BUSCANDO_IDS_NO_RAIO";
     case CTE_EVENTO_ULTRASEG_RAPIDO_RX_ESTOU_NO_RAIO_DIST_STS_ERRADO : return "ULTRASEG_RAPIDO_RX_ESTOU_NO_RAIO_DIST_STS_ERRADO";
     case CTE_EVENTO_ULTRASEG_RAPIDO_RX_ESTOU_NO_RAIO_DIST : return "ULTRASEG_RAPIDO_RX_ESTOU_NO_RAIO_DIST";

     case CTE_EVENTO_ULTRASEG_CLICK_ACEITE_PARA_GOx    : return "ULTRASEG_CLICK_ACEITE_PARA_GO";

     case CTE_EVENTO_ULTRASEG_TX_ACEITE_PARA_GO : return "ULTRASEG_TX_ACEITE_PARA_GO";

     case CTE_EVENTO_ULTRASEG_ALCANCADO_RX_PEDIDO_ULTRA_OK   : return "ULTRASEG_ALCANCADO_RX_PEDIDO_ULTRA_OK";

     case CTE_EVENTO_ULTRASEG_ALCANCADO_RX_PEDIDO_ULTRA_ESTADO_ERRADO  : return "ULTRASEG_ALCANCADO_RX_PEDIDO_ULTRA_ESTADO_ERRADO";
     case CTE_EVENTO_ULTRASEG_ALCANCADO_RX_PEDIDO_ULTRA_DESTINO_ERRADO : return "ULTRASEG_ALCANCADO_RX_PEDIDO_ULTRA_DESTINO_ERRADO";

     case CTE_EVENTO_ULTRASEG_RAPIDO_RX_ACEITE_PARA_GO_OK : return "ULTRASEG_RAPIDO_RX_ACEITE_PARA_GO_OK";
     case CTE_EVENTO_ULTRASEG_RAPIDO_RX_ACEITE_PARA_GO_STS_ERRADO : return "ULTRASEG_RAPIDO_RX_ACEITE_PARA_GO_STS_ERRADO";
     case CTE_EVENTO_CORRECAO_HODOM_USER : return "CORRECAO_HODOM_USER";
     case CTE_EVENTO_CLICK_TECLA_APAGA_EVENTOS : return "CLICK_TECLA_APAGA_EVENTOS";
     case CTE_EVENTO_HARD_ANDROID_EVENTSx         : return "CTE_EVENTO_HARD_ANDROID_EVENTS";
     case CTE_EVENTO_MODO_ALERTAS_HARDWAREx : return "CTE_EVENTO_MODO_ALERTAS_HARDWARE";
     case CTE_EVENTO_ULTRASEG_RAPIDO_RX_ACK_DESCARTADO : return "ULTRASEG_RAPIDO_RX_ACK_DESCARTADO";

     case CTE_EVENTO_ULTRASEG_HISTORIA_RAPIDO : return "ULTRASEG_HISTORIA_RAPIDO";
     case CTE_EVENTO_ULTRASEG_HISTORIA_ALCANCADO : return "ULTRASEG_HISTORIA_ALCANCADO";
     case CTE_EVENTO_RESET_CPU   : return "RESET CPU";
     case CTE_EVENTO_ULTRASEG_VOLTA_NONE  : return "ULTRASEG_VOLTA_NONE";
     case CTE_EVENTO_CORRECAO_HODOM_ULTRA : return "CORRECAO_HODOM_INTERNO";
     case CTE_EVENTO_VALIDOU_WPT_ROTEIRO_WPV_VISIBLE : return "VALIDOU_WPT_ROTEIRO_VISIBLE";
     case CTE_EVENTO_VALIDOU_3_CURECAS               : return "VALIDOU_3_CURECAS";
     case CTE_EVENTO_PENAL_RADAR_VELOCIDADEx  : return "PENAL_RADAR_VELOCIDADE";
     case CTE_EVENTO_PENAL_RADAR_TEMPOx       : return "PENAL_RADAR_TEMPO";
     case CTE_EVENTO_VALIDOU_WPT_ESPECIAIS       : return "VALIDOU_WPT_ESPECIAIS";
     case CTE_EVENTO_ABORTOU_3_CURECAS     : return "ABORTOU_3_CURECAS";
     case CTE_EVENTO_ULTRA_NO_RAPIDO_SEM_ACEITE : return "ULTRA_NO_RAPIDO_SEM_ACEITE";
     case CTE_EVENTO_PENAL_NO_ALCANCADO_SEM_GO : return "PENAL_NO_ALCANCADO_SEM_GO";
     case CTE_EVENTO_ERASE_ALL_TRACKLOG : return "ERASE_ALL_TRACKLOG";
     case CTE_EVENTO_DESCARGA_DE_EVENTOS : return "DESCARGA_DE_EVENTOS";
     case CTE_EVENTO_RECEBEU_LISTA_WPT : return "RECEBEU_LISTA_WPT";
     case CTE_EVENTO_VALIDOU_WPT_COMUMx : return "VALIDOU_WPT_COMUM";
     case CTE_EVENTO_ULTRASEG_RAPIDO_ABORTADO_RX_COMANDO_RF : return "ULTRA RAPIDO ABORTADO POR RF";
     case CTE_EVENTO_ULTRASEG_ALCANCADO_CLICK_GO_SE_PIRULITOU : return "ALCANCADO CLICK GO E ANDOU";
     case CTE_EVENTO_WPT_PERDIDOS_PENAL : return "WPTS PERDIDOS (PENAL)";
     case CTE_EVENTO_WPT_PERDIDOS_TECNICO : return "WPTS PERDIDOS (TECNICO)";

     case CTE_EVENTO_SLOT_VAZIO : return "USO INTERNO TRUX";

     // String concatenation also covers negative codes, so -3 gives "EVENTO_-3".
     default : return "EVENTO_" + tipoEvento;
    }
}


// ---- dados sobre o evento ---------
public String  nomeEvento;
/**
 * Drives the switch in toDumpString. Any int is accepted, and a value without a case there goes to
 * the default branch, which falls back on nomeEvento.
 */
public int     tipoEvento;
/**
 * Race day number; the shown code only prints it, as "dia=" in toDumpString.
 */
public int     diaProva;

/*
 * Campo Livre para registrar alguma informacao
 * necessaria para entender melhor o evento
 */
public String obsInterna;

public byte[] raw;


// ----------------------------------------------
public static class TTruxEventoSohHora
{
/**
 * Payload for code 22 (CTE_EVENTO_HARD_ANDROID_EVENTSx); the outer toDumpString prints it only for
 * that type.
 */
public EnumBLETruxEvent opEventHard_AndroidEvent;
public int              byOrigemEventAndroidx;
public long             luHodom;
public boolean          bDentroDaSS;
public long             lTimeStampMs;


public String toDumpString()
{
    // The labels drop the trailing x of byOrigemEventAndroidx. An unset enum field prints as
    // "null" through string concatenation.
    String s = " opEventHard_AndroidEvent=" + opEventHard_AndroidEvent
               + " byOrigemEventAndroid=" + byOrigemEventAndroidx + " luHodom=" + luHodom +
                    " bDentroDaSS=" + bDentroDaSS
               + " lTimeStampMs=" + lTimeStampMs;
    return s;
}
}

/*
    Refere-se a alguma ultrapassagem: rapido (remetente) e alcancado (destino)
*/
public static class TTruxEventoPenalUltra
{
/**
 * Payload shared by the overtaking events 25, 26, 36, 37, 42 and 43; all six append this record's
 * dump in the outer toDumpString.
 */
public int    cmpRapido;
public int    cmpAlcancado;

public int    motivoRecusa;
public int    tentativa;
public int    distMetros;

public long   hodom;
public long   timeStampMs;

public int    idRemetente;
public int    idDestino;

public int    iTmpSegRivotril;
public int    vel;



public String toDumpString()
{
    // Some labels differ from the field names: timeStampMs prints as timestampMs, distMetros as
    // dist, tentativa as tent, and idRemetente and idDestino as remetente and destino.
    String s = " vel=" + vel + " motivoRecusa=" + motivoRecusa +
               " timestampMs=" + timeStampMs + " remetente=" + idRemetente + " destino=" + idDestino +
               " hodom=" + hodom + " cmpRapido=" + cmpRapido + " cmpAlcancado=" + cmpAlcancado +
               " dist=" + distMetros + " tent=" + tentativa;
    return s;
}

}

/**
 *
 * Waypoint do roteiro validado: tempo + hodometro
 *
 */
public static class TTruxEventoWptRoteiro
{
/**
 * Payload printed by the outer toDumpString for the validated-waypoint codes 30 and 41.
 */
public long timeStampMs;
public long hodom;
public int  vel;
public int  byTipoWpt;
public int  distMetrosx;
public int  iWpt_NumRef;
public int  byPerifId; // identificador de algum periférico

public EnumTruxAlertasAndHardwareEvents opTruxAlertasAndHardwareEvents;


public String toDumpString()
{
    // A null opTruxAlertasAndHardwareEvents prints "(null)" instead of calling getItemSummary on
    // it. distMetrosx and byPerifId appear under shortened labels.
    String s =  "" +
        " timestampMs=" + timeStampMs +
        " hodom=" + hodom +
        " vel=" + vel +
        " tipoWpt=" + byTipoWpt +
        " distMetros=" + distMetrosx +
        " numRef=" + iWpt_NumRef +
        " perifId=" + byPerifId +
        " tema=" + (null == opTruxAlertasAndHardwareEvents ? "(null)" : opTruxAlertasAndHardwareEvents.getItemSummary() );

    return s;
}

}

public static class TTruxEventoPenalZRVelo
{
/**
 * Payload for both speed-penalty codes: 7 (peak vmax) and 32 print this same record.
 */
public long hodom;
public int  iIZR_NumRef;
public int  qtdePulsos; // qtde de pulsos aferida
public long timeStampMs;

public int  velAtingida;
public int  velLimitePermitido;
public int  suNumRef;

public String toDumpString()
{
    // The labels rename velAtingida to velAferida and velLimitePermitido to velPermitida, and
    // qtdePulsos prints as pulsos.
    String s = "" +
        " iIZR_NumRef=" + iIZR_NumRef +
        " timestampMs=" + timeStampMs +
        " hodom=" + hodom +
        " pulsos=" + qtdePulsos +
        " velAferida=" + velAtingida +
        " velPermitida=" + velLimitePermitido +
        " suNumRef=" + suNumRef;

    return s;
}
}

/**
 *
 * Penalidade de tempo em ZR: IZR/FZR de referencia, hora inicial, hora final,
 * motivo do fechamento e tempo menor para penalidade
 *
 */

public static class TTruxEventoPenalZRTempo
{

// motivoFechamento: bits 0..6 = motivo, bit 7 = tem penal
public static final int CTE_ZRT_FECHA_MASCARA_MOTIVO  = 0x7F;
/**
 * A value of 0x82 splits into reason 2 (SAIU_RAIO_INTERNO) with the penalty flag set, while 0x02
 * is the same reason without a penalty.
 */
public static final int CTE_ZRT_FECHA_BIT_TEM_PENAL   = 0x80;


/**
 * Motivos de fechamento
 */
public static final int CTE_ZRT_FECHA_INDEFINIDO      = 0;
/**
 * Reasons 0 to 5 are the only ones with text in getStrMotivo and their own branch in getQualidade.
 * Any reason from 6 to 127 prints "MOTIVO ???" and grades as INVALIDO.
 */
public static final int CTE_ZRT_FECHA_CRUZOU_FOTOCELULA = 1;
public static final int CTE_ZRT_FECHA_SAIU_RAIO_INTERNO = 2;

// Ambiguidade: cerca sem centro (foto perdida ou centro nao capturado).
public static final int CTE_ZRT_FECHA_SEM_CENTRO      = 3;

public static final int CTE_ZRT_FECHA_SEM_SAIDA  = 4;
public static final int CTE_ZRT_FECHA_ABORTADO   = 5;

/**
 * 24 × 60 × 60 × 1000 ms. getTempoRealizadoMs adds it to the end time when the zone is allowed to
 * cross midnight.
 */
private static final long UM_DIA_MS = 86400000L;



public int    iIZR_NumRef;

// velocidade no ponto utilizado para a cerca de saida
public int    velLancadaNoFZR;

/**
 * Packed field. Read it only through getMotivo and temPenal, because the raw value mixes the
 * reason in bits 0 to 6 with the penalty flag in bit 7.
 */
public int    motivoFechamento;



/**
 * timeStampMs is the end base for CERCA_OK and AMBIGUO_CONFERIR, horaFinalZonaMs is the end base
 * for FALLBACK_CENTRO, and horaInicialZonaMsx is the start of every elapsed-time calculation. A
 * value of 0 in any of them is treated as "not captured".
 */
public long timeStampMs; // hora da cerca
public long horaInicialZonaMsx; // centro do IZR: hora de entrada
public long horaFinalZonaMs; // centro do FZR: hora de saida

/**
 * Returned by getPenalFirmwareMs only when temPenal holds; otherwise that method reports 0
 * whatever is stored here.
 */
public long  tempoRealMenorParaPenalMs; // Se for 0, sem penalidade
public int   iFZR_NumRef;

public int  getMotivo()
{
    // Drops bit 7, so 0x85 and 0x05 both yield 5 (ABORTADO).
    return motivoFechamento & CTE_ZRT_FECHA_MASCARA_MOTIVO;
}

public boolean temPenal()
{
    // Reason 0 counts as penalised regardless of bit 7, so 0x00 and 0x80 both return true.
    if ( getMotivo() == CTE_ZRT_FECHA_INDEFINIDO )
        return true;   // formato antigo

    // For any nonzero reason only bit 7 decides: 0x81 is penalised and 0x01 is not.
    return ( (motivoFechamento & CTE_ZRT_FECHA_BIT_TEM_PENAL) != 0 );
}



public String getStrMotivo()
{
    // Uses the masked reason, so the penalty flag never changes the text.
    switch( getMotivo() )
    {
        // Reason 0 is labelled as the older record format, which temPenal also treats as
        // penalised.
        case CTE_ZRT_FECHA_INDEFINIDO : return "FORMATO ANTIGO";
        case CTE_ZRT_FECHA_CRUZOU_FOTOCELULA : return "FECHOU NA FOTOCELULA";
        case CTE_ZRT_FECHA_SAIU_RAIO_INTERNO : return "SAIU DA CERCA INTERNA";
        case CTE_ZRT_FECHA_SEM_CENTRO : return "SEM CENTRO (FOTO PERDIDA)";
        case CTE_ZRT_FECHA_SEM_SAIDA : return "SEM SAIDA (FORCADO)";
        case CTE_ZRT_FECHA_ABORTADO : return "ABORTADO";
    }

    return "MOTIVO ???";
}

/**
 * Qualidade da base de tempo conforme o motivo de fechamento:
 *
 * SAIU_RAIO_INTERNO: com hora da cerca -> {@link Qualidade#CERCA_OK}, senao {@link Qualidade#INVALIDO}
 * SEM_CENTRO: {@link Qualidade#AMBIGUO_CONFERIR}
 * INDEFINIDO / CRUZOU_FOTOCELULA / SEM_SAIDA: com centro do FZR -> {@link Qualidade#FALLBACK_CENTRO},
 *      senao {@link Qualidade#INVALIDO}
 * ABORTADO e demais: {@link Qualidade#INVALIDO}
 */
public Qualidade getQualidade()
{
    // Only SAIU_RAIO_INTERNO with a nonzero fence time reaches CERCA_OK. SEM_CENTRO is graded
    // ambiguous without looking at any timestamp.
    switch( getMotivo() )
    {
        case CTE_ZRT_FECHA_SAIU_RAIO_INTERNO:
            return ( timeStampMs != 0 ) ? Qualidade.CERCA_OK : Qualidade.INVALIDO;

        case CTE_ZRT_FECHA_SEM_CENTRO:
            return Qualidade.AMBIGUO_CONFERIR;

        case CTE_ZRT_FECHA_INDEFINIDO:
        case CTE_ZRT_FECHA_CRUZOU_FOTOCELULA:
        case CTE_ZRT_FECHA_SEM_SAIDA:
            // For example, reason 1 with horaFinalZonaMs 0 is INVALIDO, and the same reason with a
            // nonzero value is FALLBACK_CENTRO.
            return ( horaFinalZonaMs != 0 ) ? Qualidade.FALLBACK_CENTRO : Qualidade.INVALIDO;

        default:
            // Covers ABORTADO (5) and every reason from 6 to 127.
            return Qualidade.INVALIDO;
    }
}

/**
 * Penalidade informada pelo firmware, somente se o registro indica penal
 */
public long getPenalFirmwareMs()
{
    // The stored penalty counts only when temPenal holds. Reason-0 records therefore report
    // tempoRealMenorParaPenalMs as stored, while any other reason with bit 7 clear reports 0.
    if ( temPenal() )
        return tempoRealMenorParaPenalMs;

    return 0;
}



// --- APURADOR DE TEMPO --------------------------------

/**
 * Qualidade da base de tempo de um registro: resultado da APURAÇÃO, derivado do
 * motivo de fechamento + da disponibilidade das horas. Não é campo gravado.
 */
public enum Qualidade
{
    /**
     * toDumpString prints these names verbatim as "qual=", so renaming a constant changes that
     * output.
     */
    CERCA_OK,  // fechamento pela cerca; base: hora da cerca {@link #timeStampMs}
    FALLBACK_CENTRO,  // base: hora de saida do centro do FZR
    AMBIGUO_CONFERIR, // SEM_CENTRO: so conferivel com o tracklog
    INVALIDO   // sem base de tempo apurável
}

/**
 * Instante FINAL do trecho, coerente com a qualidade. CERCA_OK / AMBIGUO_CONFERIR -> hora da cerca;
 * FALLBACK_CENTRO -> saida do centro do FZR; invalido -> -1.
 */

public long getInstanteFinalMs()
{
// -1 is the "no end instant" marker that getTempoRealizadoMs tests with fim < 0. For
// AMBIGUO_CONFERIR, timeStampMs is returned as stored, even when it is 0.
switch( getQualidade() )
    {
    case CERCA_OK:
    case AMBIGUO_CONFERIR:
        return timeStampMs;
    case FALLBACK_CENTRO:
        return horaFinalZonaMs;
    default:
        return -1L;
    }
}

public long getTempoRealizadoMs( boolean permite_virada_do_dia )
{
    long fim = getInstanteFinalMs();

    // Returns -1 when there is no end instant or when the start time is 0.
    if( fim < 0 || horaInicialZonaMsx == 0 )
        return -1;

    // Same-day case: a start of 36,000,000 and an end of 36,300,000 give 300,000 ms.
    if ( fim >= horaInicialZonaMsx )
        return fim - horaInicialZonaMsx;

    // Em milisegundos o reset todo dia
    if ( permite_virada_do_dia ) // virada
        return (UM_DIA_MS + fim) - horaInicialZonaMsx;

    // Reached only when the end is earlier than the start and rollover is not allowed. With
    // rollover, the branch above turns start 86,000,000 and end 600,000 into 86,400,000 + 600,000
    // − 86,000,000 = 1,000,000 ms.
    return -1;
}

/**
 * calcula a penal como tempo limite menos o tempo realizado no trecho
 *
 * @param tempo_limite_ms tempo limite padrao original
 * @param permite_virada_do_dia considera a virada do dia no tempo realizado
 *
 * @return penal em ms, 0 sem penal, -1 sem base
 */
public long getPenalRecalculadaMs( long tempo_limite_ms, boolean permite_virada_do_dia)
{
    // The elapsed time is taken first and the difference is computed before validation. That
    // difference is discarded when the elapsed time is -1 or the limit is not positive.
    long tempo_realizado_no_trecho = getTempoRealizadoMs( permite_virada_do_dia );
    long retorno = tempo_limite_ms - tempo_realizado_no_trecho;

    // The single -1 return covers both a missing time base and a zero or negative limit, so
    // callers cannot tell these two cases apart.
    if( tempo_realizado_no_trecho < 0 || tempo_limite_ms <= 0)
        return -1;

    // Finishing faster than the limit yields the shortfall as the penalty: a limit of 300,000 and
    // an elapsed time of 240,000 give 60,000 ms, while an elapsed time of 320,000 gives 0.
    if( retorno > 0 )
        return retorno;

    return 0;
}

/**
 * Toda qualidade diferente de CERCA_OK precisa de ressalva no laudo
 */

public boolean isPrecisaRessalvaNoLaudo()
{
    // FALLBACK_CENTRO, AMBIGUO_CONFERIR and INVALIDO all return true, which matches the nonempty
    // texts returned by getRessalva.
    return  getQualidade() != Qualidade.CERCA_OK;
}

/**
 * Texto de ressalva para o laudo conforme a qualidade
 *
 * @return ressalva completa
 */
public String getRessalva()
{
// The cases follow getQualidade, so the text changes whenever the reason or the timestamps change;
// only CERCA_OK returns an empty string.
switch( getQualidade() )
    {
    case CERCA_OK:
        return "";

    case FALLBACK_CENTRO:
        return "Saida da cerca nao capturada. Apurado pelo centro do FZR, que guarda a ULTIMA passagem pela fotocelula. Se houve manobra no waypoint, o tempo pode estar maior que o real. Conferir no tracklog se contestado.";

    case AMBIGUO_CONFERIR:
        return "Motivo SEM_CENTRO. O registro nao distingue entre cerca capturada com centro perdido e nenhuma das duas. Conferir no tracklog.";

    default:
        return "Sem base de tempo confiavel no registro. Recalcular pelo tracklog.";
    }
}

/**
 * Sem penal decretado e sem base para realizar o calculo do tempo
 *
 * @return sem penal + tempo realizado invalido
 */

public boolean isSemPenalPorFaltaDeBase()
{
    // Uses no day rollover, so a zone crossed over midnight without the penalty flag also counts
    // as lacking a base.
    return !temPenal() && getTempoRealizadoMs( false ) < 0;
}

public String toDumpString()
{
    // Each derived value is recomputed on every call. "realizado" uses no rollover and shows -1
    // when there is no base, and the bracketed tags come from isSemPenalPorFaltaDeBase and
    // isPrecisaRessalvaNoLaudo.
    String s = "" +
            " velFZR=" + velLancadaNoFZR +
            " timestampMs(cerca)=" + timeStampMs +
        " iFZR_NumRef=" + iFZR_NumRef +
            " horaIniMs(centroIZR)=" + horaInicialZonaMsx +
            " horaFimMs(centroFZR)=" + horaFinalZonaMs +
        " tempoPenalMs=" + tempoRealMenorParaPenalMs +
        " iIZR_NumRef=" + iIZR_NumRef +
        " motivo=" + getMotivo() + "(" + getStrMotivo()  + ")" +
            " penal=" + ( temPenal() ? 1 : 0 ) +
            " qual=" + getQualidade() +
            " realizado=" + getTempoRealizadoMs( false ) +
            ( isSemPenalPorFaltaDeBase() ? " [SEM BASE]" : "" ) +
            ( isPrecisaRessalvaNoLaudo() ? " [RESSALVA]" : "" );

    return s;

}
}



/**
 * ( RECEBEU LISTA WPT )
 *
 * - ID CODIGO DIA ARQUIVO
 * - VERSAO DO ARQUIVO
 * - TIMESTAMP
 */
public static class TTruxEventoRecebeuListaWpt
{
public int  idCodigoDiaArquivo;
public long timeStampMs;
public int  versaoArquivo;

public String toDumpString()
{
    // idCodigoDiaArquivo is printed as idCodigoDia and versaoArquivo as versao.
    String s = "" +
        " idCodigoDia=" + idCodigoDiaArquivo +
        " timestampMs=" + timeStampMs +
            " versao=" + versaoArquivo;

    return s;
}
}

/**
 * Evento de apagar a memoria de um arquivo waypoint
 */
public static class TTruxEventoDeleteTudoIDDonoArquivo
{
public long timeStampMs;
public int  idDonoDoArquivo;
public int  cmpNumDonoDoArquivo;

public String toDumpString()
{
    // idDonoDoArquivo is printed as idDono and cmpNumDonoDoArquivo as cmpDono.
    String s = "" +
        " idDono=" + idDonoDoArquivo +
        " timestampMs=" + timeStampMs +
            " cmpDono=" + cmpNumDonoDoArquivo;

    return s;
}
}


/**
 * Every payload record is created with the event, whatever its type, so each toDumpString branch
 * can call its sub-record without a null check. The records that do not match the type keep their
 * default zero, false or null values.
 */
public TTruxEventoSohHora           RegTruxEventoSohHora = new TTruxEventoSohHora();
public TTruxEventoWptPerdidos       RegTruxEventoWptPerdidos = new TTruxEventoWptPerdidos();
public TTruxEventoWptRoteiro        RegTruxEventoWptRoteiro = new TTruxEventoWptRoteiro();
public TTruxEventoPenalZRTempo      RegTruxEventoPenalZRTempo = new TTruxEventoPenalZRTempo();
public TTruxEventoPenalZRVelo       RegTruxEventoPenalZRVelo = new TTruxEventoPenalZRVelo();
public TTruxEventoPenalUltra        RegTruxEventoPenalUltra = new TTruxEventoPenalUltra();
public TTruxEventoRecebeuListaWpt   RegTruxEventoRecebeuListaWpt = new TTruxEventoRecebeuListaWpt();
public TTruxEventoDeleteTudoIDDonoArquivo RegTruxEventoDeleteTudoIDDonoArquivo = new TTruxEventoDeleteTudoIDDonoArquivo();


public String toDumpString()
{
    String s;

    // A null nomeEvento prints as "null" at the start of the line through string concatenation.
    s = nomeEvento + " tipo=" + tipoEvento + " dia=" + diaProva;

    // Only codes 7, 22, 25, 26, 30, 32, 33, 36, 37, 41, 42, 43, 44 and 45 add a payload dump; the
    // other cases append fixed text.
    switch( tipoEvento )
    {
     case CTE_EVENTO_NONE                                : s = s + " Evento none"; break;
     case CTE_EVENTO_WPT_RESET_ALL_VOLTA_INICIADA        : s = s + " VOlta Reiniciada"; break;
     case CTE_EVENTO_ULTRASEG_CLICK_PEDE_ULTRA           : s = s + " Click pede ultrapassagem"; break;
     case CTE_EVENTO_ULTRASEG_RX_BUSCANCO_ID_ESTADO_ERRADO  : s = s + " Rx buscando ID em estado errado"; break;
     case CTE_EVENTO_ULTRASEG_ALCANCADO_RX_BUSCANCO_ID_ESTADO_CORRETO   : s = s + " Rx buscando ID em estado correto"; break;
     case CTE_EVENTO_ULTRASEG_RAPIDO_RX_ACK      : s = s + " Rx ACK ultrapassagem"; break;
     // Code 7 reuses the speed record that code 32 also prints.
     case CTE_EVENTO_PENAL_RADAR_PICO_VMAX            : s = s + " " + RegTruxEventoPenalZRVelo.toDumpString(); break;



     case CTE_EVENTO_ULTRASEG_ENVIA_PEDIDO_ULTRA         : s = s + " Tx pedido de ultrapassagem"; break;
     case CTE_EVENTO_ULTRASEG_ENVIA_PEDIDO_ULTRA_CANCELADO   : s = s + " Tx pedido de ultrapassagem cancelado"; break;
     case CTE_EVENTO_ULTRASEG_BUSCANDO_IDS_NO_RAIO       : s = s + " Buscando IDs no raio"; break;

     case CTE_EVENTO_ULTRASEG_RAPIDO_RX_ESTOU_NO_RAIO_DIST_STS_ERRADO : s = s + " Rx estou no raio/distância com estado errado"; break;
     case CTE_EVENTO_ULTRASEG_RAPIDO_RX_ESTOU_NO_RAIO_DIST : s = s + " Rx estou no raio/distância"; break;

     case CTE_EVENTO_ULTRASEG_CLICK_ACEITE_PARA_GOx     : s = s + " Click aceite para GO"; break;
     case CTE_EVENTO_ULTRASEG_TX_ACEITE_PARA_GO        : s = s + " Tx aceite para GO"; break;

     case CTE_EVENTO_ULTRASEG_ALCANCADO_RX_PEDIDO_ULTRA_OK         : s = s + " Rx pedido de ultrapassagem OK"; break;
     case CTE_EVENTO_ULTRASEG_ALCANCADO_RX_PEDIDO_ULTRA_ESTADO_ERRADO : s = s + " Rx pedido de ultrapassagem em estado errado"; break;
     case CTE_EVENTO_ULTRASEG_ALCANCADO_RX_PEDIDO_ULTRA_DESTINO_ERRADO: s = s + " Rx pedido de ultrapassagem com destino errado"; break;

     case CTE_EVENTO_ULTRASEG_RAPIDO_RX_ACEITE_PARA_GO_OK    : s = s + " Rx aceite para GO OK"; break;
     case CTE_EVENTO_ULTRASEG_RAPIDO_RX_ACEITE_PARA_GO_STS_ERRADO : s = s + " Rx aceite para GO em estado errado"; break;
     case CTE_EVENTO_CORRECAO_HODOM_USER   : s = s + " Correcao de Hodom App Trux Road Book (user)"; break;
     case CTE_EVENTO_CLICK_TECLA_APAGA_EVENTOS    : s = s + " Eventos apagados"; break;
     case CTE_EVENTO_HARD_ANDROID_EVENTSx        : s = s + " " + RegTruxEventoSohHora.toDumpString(); break;
     case CTE_EVENTO_MODO_ALERTAS_HARDWAREx      : s = s + " Sistema de Alertas"; break;
     case CTE_EVENTO_ULTRASEG_RAPIDO_RX_ACK_DESCARTADO     : s = s + " ACK descartado"; break;
     case CTE_EVENTO_ULTRASEG_HISTORIA_RAPIDO        : s = s + " Ultrapassagem OK / rápido " + RegTruxEventoPenalUltra.toDumpString(); break;
     case CTE_EVENTO_ULTRASEG_HISTORIA_ALCANCADO     : s = s + " Ultrapassagem OK / alcançado " + RegTruxEventoPenalUltra.toDumpString(); break;
     case CTE_EVENTO_RESET_CPU                              : s = s + " Power On/Reset CPU TRUX"; break;
     case CTE_EVENTO_ULTRASEG_VOLTA_NONE                   : s = s + " Volta estado none"; break;
     case CTE_EVENTO_CORRECAO_HODOM_ULTRA                      : s = s + " Correcao de Hodom Interno"; break; // Correcao de Hodometro interna
     case CTE_EVENTO_VALIDOU_WPT_ROTEIRO_WPV_VISIBLE       : s = s + " " + RegTruxEventoWptRoteiro.toDumpString(); break; // validou um dos WPT visible
     case CTE_EVENTO_VALIDOU_3_CURECAS       : s = s + " Validou PERIGO 3"; break;
     case CTE_EVENTO_PENAL_RADAR_VELOCIDADEx     : s = s + " " + RegTruxEventoPenalZRVelo.toDumpString(); break;
     // Code 33 is the only case that prints the time-zone record, which adds the derived reason
     // text, quality, elapsed time and tags.
     case CTE_EVENTO_PENAL_RADAR_TEMPOx           : s = s + " " + RegTruxEventoPenalZRTempo.toDumpString(); break;
     case CTE_EVENTO_VALIDOU_WPT_ESPECIAIS   : s = s + " Waypoint especial validado"; break;
     case CTE_EVENTO_ABORTOU_3_CURECAS       : s = s + " Abortou PERIGO 3 ( aviso interno TOTEM )"; break;
     case CTE_EVENTO_ULTRA_NO_RAPIDO_SEM_ACEITE : s = s + " Ultra no rápido sem aceite " + RegTruxEventoPenalUltra.toDumpString(); break;
     case CTE_EVENTO_PENAL_NO_ALCANCADO_SEM_GO : s = s + " Penal no alcançado sem GO " + RegTruxEventoPenalUltra.toDumpString(); break;
     case CTE_EVENTO_ERASE_ALL_TRACKLOG: s = s + " Erase all tracklog"; break;
     case CTE_EVENTO_DESCARGA_DE_EVENTOS: s = s + " Descarga de dados"; break;
     case CTE_EVENTO_RECEBEU_LISTA_WPT : s = s + " Recebeu lista WPT"; break;
     case CTE_EVENTO_VALIDOU_WPT_COMUMx                    : s = s + " " + RegTruxEventoWptRoteiro.toDumpString(); break;

     case CTE_EVENTO_ULTRASEG_RAPIDO_ABORTADO_RX_COMANDO_RF : s = s + " Rapido abortou ultra por comando RF " + RegTruxEventoPenalUltra.toDumpString(); break;
     case CTE_EVENTO_ULTRASEG_ALCANCADO_CLICK_GO_SE_PIRULITOU : s = s + " Alcancado clicou GO " + RegTruxEventoPenalUltra.toDumpString(); break;

     case CTE_EVENTO_WPT_PERDIDOS_PENAL : s = s + " WPP/WPV nao bloqueados " + RegTruxEventoWptPerdidos.toDumpString(); break;
     case CTE_EVENTO_WPT_PERDIDOS_TECNICO : s = s + " IZR/MZR/FZR sem crono " + RegTruxEventoWptPerdidos.toDumpString(); break;

     case CTE_EVENTO_SLOT_VAZIO : s = s + " Slot vazio"; break;

     // Codes without a case, such as 1, append nomeEvento again when it is set, or " Evento " and
     // the number when it is null.
     default : if ( null == nomeEvento )
                  s = s + " Evento " + tipoEvento;
               else
                  s = s + " " + nomeEvento;
    }

    // Adiciona ao final a nota
    if ( ( null   != obsInterna ) && ( obsInterna.length() > 0 ) )
       s = s + " " + obsInterna;

    return s;
}


/**
 * Fragmento da lista de waypoints perdidos (numeros de referencia)
 */
public static class TTruxEventoWptPerdidos
{
    /**
     * 0xFFFF marks an empty slot and ends the list in getStrListaRefs. Each fragment holds at most
     * eight references, so a longer list spans several fragments, told apart by indFragmento and
     * bUltimoFragmento.
     */
    public static final int CTE_WPT_PERDIDO_SLOT_VAZIO              = 0xFFFF;
    public static final int CTE_WPT_PERDIDOS_QTDE_IDS_POR_EVENTO    = 8;

    public static final int CTE_WPT_PERDIDOS_BIT_ULTIMO = 0x80;
    public static final int CTE_WPT_PERDIDOS_MASK_IND   = 0x7F;


    public long timeStampMs;
    public int indFragmento;
    public int qtdeNesteFragmento;
    public boolean bUltimoFragmento;
    /**
     * Fixed length of 8. qtdeNesteFragmento may exceed it, but getStrListaRefs still reads only
     * these slots.
     */
    public int vetNumRef [] = new int[CTE_WPT_PERDIDOS_QTDE_IDS_POR_EVENTO];

    /**
     * Lista os numeros de referencia do fragmento separados por espaco,
     * parando no primeiro slot vazio
     *
     * @return lista de referencias
     */
    public String getStrListaRefs()
    {
        StringBuilder sb = new StringBuilder();
        // Bounded by both qtdeNesteFragmento and the array length, so a qtde of 10 reads at most
        // eight entries and a zero or negative qtde yields "".
        for ( int i = 0; i< qtdeNesteFragmento; i ++ )
        {
         // The first empty slot stops the loop even if filled slots follow it, so slots 5, 0xFFFF,
         // 9 print only "5".
         if( i < vetNumRef.length && vetNumRef[i] != CTE_WPT_PERDIDO_SLOT_VAZIO )
         {
// The separator goes only between entries: a qtde of 3 with slots 12, 40, 0xFFFF gives "12 40".
if ( sb.length() > 0 ) sb.append( " " );

sb.append( vetNumRef[i] );
         }
         else
           break;
        }

        return sb.toString();
    }


    public String toDumpString()
    {
        // The list is wrapped in brackets, so an empty fragment prints "refs=[]".
        String s =  "" +
                " frag=" + indFragmento +
                " ultimo=" + bUltimoFragmento +
                " qtde=" + qtdeNesteFragmento +
                " timestampMs=" + timeStampMs +
                " refs=[" + getStrListaRefs() + "]";
        return s;
    }



}


}
