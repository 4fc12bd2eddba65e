package br.com.talverel.truxtools.libtrux;

// Constantes do FTP da prova.
public final class TruxFtpConst {

    private TruxFtpConst() {}       // utilitário: não instancia

    // --------------------------------------------------------------
    // Comandos FTP
    // --------------------------------------------------------------

    /** Bytes de início (STX) do quadro. */
    public static final int STX_A = 0x4B;           // 'K'
    /**
     * The frame starts with the pair 0x4B 0x45.
     */
    public static final int STX_B = 0x45;           // 'E'

    /** Bytes extras do quadro além do payload. */
    public static final int FRAME_OVERHEAD      = 4;
    /** Payload máximo de um quadro. */
    public static final int PAYLOAD_MAX         = 255;

    /** Cabeçalho da prova. */
    public static final int COM_FTP_CABECALHO           = 0xBD;     // 189
    /** Pacotes de waypoints. De 4 em 4. */
    public static final int COM_FTP_PACK                = 0xBE;     // 190
    /** Resultado da integridade do arquivo: 0=falhou, diferente de 0=ok. */
    public static final int COM_FTP_CLOSE_POS_INTEGRIDADE = 0xD8;   // 216

    // --------------------------------------------------------------
    // Parâmetros do protocolo
    // --------------------------------------------------------------

    /** Tamanho do registro de 1 waypoint no arquivo. */
    public static final int WPT_REG_SIZE     = 56;
    /** Offsets dentro do registro de waypoint. */
    public static final int WPT_REG_OFF_NOME   = 0;
    public static final int WPT_REG_OFF_INDICE = 51;
    /**
     * The check byte is the last byte of the 56-byte record.
     */
    public static final int WPT_REG_OFF_CHK    = 55;
    /** Tamanho do cabeçalho. */
    public static final int CABEC_SIZE       = 62;
    /** Waypoints por pacote 0xBE. */
    public static final int WPTS_POR_PACK    = 4;
    /** Tamanho máximo do pacote 0xBE: 4 + 4*56. */
    public static final int PACK_MAX_SIZE    = 4 + WPTS_POR_PACK * WPT_REG_SIZE;   // 228
    /** Cabeçalho do pacote 0xBE. */
    public static final int PACK_HEADER_SIZE = 4;   // cmd,qtd,ind_lo,ind_hi

    /** Tentativas de envio de um pacote antes de desistir. */
    public static final int RETRY_MAX        = 3;
    /** Espera pelo ACK. */
    public static final int TIMEOUT_ACK_MS   = 450;
    /** Espera pelo resultado da integridade. */
    public static final int TIMEOUT_INTEGRIDADE_MS = 8000;

    // --- offsets no cabeçalho ------------
    public static final int CABEC_OFF_TIPO        = 0;
    /**
     * QTDE_PACOTES (1..2), ID_ORIGEM (3..4), ID_DESTINO (8..9) and CMP_ORIGEM (16..17) are written
     * as u16 LE. TruxFtpPacotes.cabecalho uses these offsets as literals, so a change here must be
     * repeated there.
     */
    public static final int CABEC_OFF_QTDE_PACOTES= 1;      // quantidade de pacotes 0xBE
    public static final int CABEC_OFF_ID_ORIGEM   = 3;
    public static final int CABEC_OFF_QTDE_REGS   = 5;      // total de waypoints
    public static final int CABEC_OFF_QUAL_DADO   = 7;
    public static final int CABEC_OFF_ID_DESTINO  = 8;
    public static final int CABEC_OFF_FUNCAO_ORIG = 12;     // função de origem
    public static final int CABEC_OFF_ID_POR      = 15;
    public static final int CABEC_OFF_CMP_ORIGEM  = 16;
    
    /**
     * This is the highest offset cabecalho writes, so the raw header needs at least 21 bytes.
     */
    public static final int CABEC_OFF_RESETAR_DEST = 20;  // 1 = resetar o destino

    public static final int CABEC_OFF_HD_GAVETA      = 56;
    public static final int CABEC_OFF_TIPO_APURACAO  = 57;

    public static final int CABEC_OFF_VERSAO_ARQ  = 11;     // versão do arquivo

    public static final int CABEC_OFF_FAIXA_KM    = 13;
    public static final int CABEC_OFF_BITS_PROVA  = 18;
    public static final int CABEC_OFF_DIA_PROVA   = 19;

    /**
     * The fields are contiguous: name at 22..35 (14 bytes), WebID at 36..55 (20 bytes), ending
     * exactly at HD_GAVETA = 56.
     */
    public static final int CABEC_OFF_WEB_ID      = 36;     // id da prova no servidor web
    public static final int CABEC_OFF_NOME_PROVA  = 22;

    /**
     * 62 - 4 = 58, so the CRC takes bytes 58..61, right after TIPO_APURACAO at 57.
     */
    public static final int CABEC_OFF_CRC32       = CABEC_SIZE - 4;   // = 58, últimos 4 bytes do cabeçalho
    public static final int CABEC_SIZE_WEB_ID     = 20;     // WebID tem 20 bytes
    public static final int CABEC_SIZE_NOME_PROVA= 14;     // Nome da prova tem até 14 bytes

    // --------------------------------------------------------------
    // ACK FTP
    // --------------------------------------------------------------
    public static final int COM_ACK        = 0xB2;      // 178
    /**
     * indiceDoAck reads the index as u32 LE from bytes 1..4.
     */
    public static final int ACK_SIZE       = 5;            // [0]=0xB2, [1..4]=índice LE
    public static final long ACK_IND_CABECALHO_EMULADO = 5555;

    // --------------------------------------------------------------
    // Resultado da integridade
    // --------------------------------------------------------------
    /** 0x00 = falhou, diferente de 0 = ok, -1 = sem resposta. */
    public static final int INTEGRIDADE_FALHOU      = 0;
    /**
     * This is the code returned for success. Any nonzero result byte from the device maps to it.
     */
    public static final int INTEGRIDADE_OK          = 1;
    /**
     * The device byte can never produce -1. It comes only from a missing or invalid response.
     */
    public static final int INTEGRIDADE_NAO_RECEBIDA= -1;

    // --------------------------------------------------------------
    // Transferência do Arquivo da prova ".twd"
    // --------------------------------------------------------------
    // Qual dado: waypoints
    public static final int FTP_QUALDADO_WPTS = 2;
    // Extensão de "Arquivo da prova"
    public static final String EXT_TWD = ".twd";
}
