/*
 * Lists the HTTP packet kinds as a plain enum with no fields or methods, so each constant carries
 * only its name and its position. The number in each trailing comment is that constant's ordinal,
 * counted from 0 in declaration order.
 */
package br.com.talverel.packWebHttp;

public enum EnumHttpPacoteID
{
    /**
     * An ordinal comes from position alone. Inserting or moving a constant shifts every later
     * ordinal, so a number saved earlier would then map to a different constant. For example, a
     * new entry placed before index 9 turns CTE_HTTP_PACOTE_ID_DOWNLOAD_ARQUIVO_PDF_PERFORMANCE
     * into 10.
     */
    CTE_HTTP_PACOTE_ID_POSTTX_TEMPOS,                                    // DEVE SER PRIMEIRO 0
            CTE_HTTP_PACOTE_ID_POSTTX_RASTER,                            // DEVE SER SEGUNDO 1
            CTE_HTTP_PACOTE_ID_GET_TESTE_CONEXAOx,                        // 2

    CTE_HTTP_PACOTE_ID_CHECKIN_PASSO1_GET_VERSAO_MINIMA_APK_PEDE,        // 3
            CTE_HTTP_PACOTE_ID_CHECKIN_PASSO2_GET_DADOS_DA_PROVA,        // 4
            OBSOLETO_CTE_HTTP_PACOTE_ID_CHECKIN_PASSO3A_GET_VERSAO_SERVER_COMO_DUMMY,    // 5
            CTE_HTTP_PACOTE_ID_CHECKIN_PASSO3B_POST_PEDE_SERVER_CRIAR_GPS_ID_PRA_MIM,    // 6
            CTE_HTTP_PACOTE_ID_CHECKIN_PASSO4_GET_DADOS_DO_DEVICE,        //  7
            CTE_HTTP_PACOTE_ID_CHECKIN_PASSO5_GET_DEVICES_NA_PROVAxx,                    // 8

    CTE_HTTP_PACOTE_ID_DOWNLOAD_ARQUIVO_PDF_PERFORMANCE,                // 9

    CTE_HTTP_PACOTE_ID_BAXAR_LISTA_ARQUIVO_ROADBOOK_DISPONIVEL,            // 10

    CTE_HTTP_PACOTE_ID_FILES_UPLOAD_ARQUIVO_TRACKLOG_NAO_SOBRESCREVE,// 11
    CTE_HTTP_PACOTE_ID_FILES_UPLOAD_ARQUIVO_TRACKLOG_COM_OVERWRITE,    // 12

    CTE_HTTP_PACOTE_ID_BAXAR_ARQUIVO_CONFIG_FROM_SERVER,                // 13
    CTE_HTTP_PACOTE_ID_BAXAR_ARQUIVO_CONFIG_FROM_SERVER_ABRIR_LISTA_ARQUIVO_EM_SEGUIDA, // 14
    CTE_HTTP_PACOTE_ID_BAXAR_ARQUIVO_LARGADA_ABERTURA_RBDxxxxxxx,        // 15
    CTE_HTTP_PACOTE_ID_BAXAR_ARQUIVO_SONDA_ABERTURA_RBD,                // 16

    CTE_HTTP_PACOTE_ID_BAXAR_ARQUIVO_LISTA_APP_PROIBIDO,                // 17
    CTE_HTTP_PACOTE_ID_UPLOAD_ARQUIVO_LISTA_APP_PROIBIDO,                // 18


    CTE_HTTP_PACOTE_ID_UPLOAD_ARQUIVO_QUALQUER,                            // 19

    CTE_HTTP_PACOTE_ID_GET_SERVER_VERSIONx,                                    // 20

}
