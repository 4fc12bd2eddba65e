package br.com.talverel.truxtools.libtrux;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * TTruxAutoTeste — pack de auto-teste RF.
 *
 * Montagem do pack de disparo, parse das respostas recebidas e histórico
 * em memória das últimas respostas.
 */
public class TTruxAutoTeste {

    // ---- IDENTIFICAÇÃO DO PACK ----
    public static final int COM_CUBEBOX_PACK_AUTO_TESTE = 0xDE;   // byte0
    /**
     * A complete response is 12 bytes. A shorter packet still parses, but the fields past its
     * length keep their defaults (see parseStatus).
     */
    public static final int TAM_PACK           = 12;    // resposta completa
    /**
     * The trigger pack and the minimum response share this size, so parseStatus rejects anything
     * shorter than a trigger.
     */
    public static final int TAM_PACK_DISPARO   = 6;    // pack de disparo / tamanho mínimo da resposta

    // ---- byte1 = ação ----
    public static final int AT_ACAO_DISPARA_TESTE  = 0;
    public static final int AT_ACAO_RESPOSTA_AUTO_TESTE  = 1;
    public static final int AT_ACAO_PING            = 2;
    public static final int AT_ACAO_PONG            = 3;

    // ---- idDestino (byte2..3) ----
    public static final int ID_FTP_BROADCAST   = 0x0000; // broadcast
    public static final int ID_FTP_TRIPE      = 0xFFFE; // idDestino usado nos cenários de Tripé

    // ---- tipoTeste (byte8 da resposta) ----
    public static final int AT_TIPO_NENHUM     = 0;
    public static final int AT_TIPO_ANTENA_RF  = 1;

    // ---- status de retorno (byte5) ----
    public static final int ST_NONE            = 0;  // sem dados conclusivos
    public static final int ST_FALHA           = 1;  // sem resposta do alvo
    public static final int ST_QUASE           = 2;  // SAT conectado
    public static final int ST_2_PALITO        = 3;  // antena RF respondeu
    public static final int ST_3_PALITO        = 4;  // antena RF + botões

    // -----------------------------------------------------------------
    // Valores de qualTripe (byte4).
    // QUAL_TRIPE_TODOS: byte5 informa o Tripé final da cadeia (1..3).
    // -----------------------------------------------------------------
    public static final int QUAL_TRIPE_TODOS   = 0;
    public static final int QUAL_TRIPE_1       = 1;
    public static final int QUAL_TRIPE_2       = 2;
    public static final int QUAL_TRIPE_3       = 3;
    public static final int QUAL_TRIPE_VALE_NUM_CMP = 5; // byte5 = número do Compartimento
    public static final int QUAL_TRIPE_VALE_NS_TRIX = 6; // byte5 = NS do Trux

    // Cenários de Tripé (0..3): o disparo usa ID_FTP_TRIPE como idDestino.
    public static boolean isQualTripeTripe(int qualTripe) {
        return qualTripe >= QUAL_TRIPE_TODOS && qualTripe <= QUAL_TRIPE_3;
    }

    /** OK = antena RF respondeu (com ou sem botões). */
    public static boolean isStatusOk(int status){
        return status == ST_2_PALITO || status == ST_3_PALITO;
    }
    // -----------------------------------------------------------------
    // Montagem do PACK TX (disparo)  |  Parse do PACK RX (resposta)
    // -----------------------------------------------------------------

    /**
     * Monta o PACK de disparo do auto-teste (6 bytes):
     *   0xDE | AT_ACAO_DISPARA_TESTE | idDestino(2) | qualTripe | 0
     *
     * @param qualTripe cenário (byte4)
     * @param tipoTx idDestino (byte2..3); substituído por ID_FTP_TRIPE nos cenários de Tripé
     */
    public static byte[] montaDisparaTesteRF(int qualTripe, int tipoTx) {
        // For qualTripe 0..3 the caller's tipoTx is ignored and always replaced.
        if (isQualTripeTripe(qualTripe)) {
            tipoTx = ID_FTP_TRIPE;
        }

        ByteBuffer b = ByteBuffer.allocate(TAM_PACK_DISPARO).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte)COM_CUBEBOX_PACK_AUTO_TESTE);        // 0xDE
        b.put((byte)AT_ACAO_DISPARA_TESTE);                    // byte1 = 0
        // Little-endian, so ID_FTP_TRIPE 0xFFFE goes out as FE FF.
        b.putShort((short)(tipoTx & 0xFFFF));   // byte2..3 = idDestino
        // Only the low 8 bits of qualTripe are sent.
        b.put((byte)qualTripe);          // byte4 = qualTripe
        // In the trigger, byte5 is always zero. Only responses carry status here.
        b.put((byte)0x00);
        return b.array();
    }

    // Faz o parse da resposta de auto-teste, associa ao NS conectado e grava
    // no histórico (mais recente primeiro, até QTDE_MAX_HISTORICO).
    public static Status registraResposta(int nsTruxConectado, byte[] rx) {
        Status s = parseStatus(rx);
        // Anything that is not an AT_ACAO_RESPOSTA_AUTO_TESTE packet (PING, PONG, a trigger echo)
        // is ignored, and null is returned.
        if (s == null || s.acao != AT_ACAO_RESPOSTA_AUTO_TESTE) return null;
        s.nsTruxConectado = nsTruxConectado;
        s.msRecebido      = System.currentTimeMillis();
        synchronized (historico) {
            // Newest first. The oldest entries are trimmed once the list exceeds
            // QTDE_MAX_HISTORICO (30).
            historico.add(0, s);
            while (historico.size() > QTDE_MAX_HISTORICO) historico.remove(historico.size()-1);
        }
        return s;
    }

    public static List<Status> getHistorico() {
        // This returns a copy, so callers can iterate it without holding the lock while new
        // responses arrive.
        synchronized (historico) { return new ArrayList<>(historico); }
    }
    public static void limpaHistorico() { synchronized (historico) { historico.clear(); } }

    /**
     * Parser do PACK RX:
     *   (>= 6 bytes)  0xDE|acao|idDestino(2)|qualTripe|status
     *   (>= 8 bytes)  + idOrigem(2)
     *   (>= 12 bytes) + tipoTeste|rssi|distMetros(2)
     */
    public static Status parseStatus(byte[] pacote) {
        if (pacote == null || pacote.length < TAM_PACK_DISPARO) return null;
        // The mask is needed because Java bytes are signed: 0xDE reads as -34 without it. The same
        // applies to every field below.
        if ((pacote[0] & 0xFF) != COM_CUBEBOX_PACK_AUTO_TESTE) return null;
        ByteBuffer b = ByteBuffer.wrap(pacote).order(ByteOrder.LITTLE_ENDIAN);
        Status s = new Status();
        s.acao      = b.get(1) & 0xFF;
        s.idDestino = b.getShort(2) & 0xFFFF;
        s.qualTripe = b.get(4) & 0xFF;
        s.status    = b.get(5) & 0xFF;   // status da resposta
        // With 6 or 7 bytes, idOrigem stays 0.
        if (pacote.length >= 8) {
            s.idOrigem = b.getShort(6) & 0xFFFF;
        }
        // With 8 to 11 bytes, tipoTeste stays AT_TIPO_ANTENA_RF and rssi/distMetros stay -1.
        if (pacote.length >= TAM_PACK) {
            s.tipoTeste = b.get(8) & 0xFF;
            s.rssi      = b.get(9) & 0xFF;
            s.distMetros= b.getShort(10) & 0xFFFF;
        }
        return s;
    }

    public static String getNomeTipoTeste(int tipo) {
        switch (tipo) {
            case AT_TIPO_ANTENA_RF:  return "Antena RF";
            default:                 return "Teste " + tipo;
        }
    }

    /** Texto amigável do status (byte5). */
    public static String getNomeStatus(int status) {
        switch (status) {
            case ST_2_PALITO: return "OK - antena RF respondeu";
            case ST_3_PALITO: return "OK - antena RF e botões";
            case ST_QUASE:    return "Quase - SAT conectado";
            case ST_FALHA:    return "FALHA - sem resposta do alvo";
            default:          return (status == ST_NONE) ? "—" : "Status " + status;
        }
    }

    /**
     * Texto amigável do alvo a partir de qualTripe (byte4) e do auxiliar (byte5).
     */
    public static String getNomeAlvo(int qualTripe, int byte5) {
        switch (qualTripe) {
            case QUAL_TRIPE_1:     return "Tripe 1 (fixo)";
            case QUAL_TRIPE_2:     return "Tripe 2 (fixo)";
            case QUAL_TRIPE_3:     return "Tripe 3 (fixo)";
            // byte5 outside 1..3 drops the final-Tripé detail rather than showing a bad number.
            case QUAL_TRIPE_TODOS: return (byte5 >= 1 && byte5 <= 3)
                    ? "Contra 3 Tripes (final no Tripe " + byte5 + ")"
                    : "Contra 3 Tripes";
            case QUAL_TRIPE_VALE_NUM_CMP: return "Cmp #" + byte5;
            case QUAL_TRIPE_VALE_NS_TRIX: return "Trux NS " + byte5;
            default:               return "Teste ? (" + qualTripe + "/" + byte5 + ")";
        }
    }

    // -----------------------------------------------------------------
    // MODELO DE STATUS + HISTÓRICO (em memória)
    // -----------------------------------------------------------------

    public static final int QTDE_MAX_HISTORICO = 30;
    private static final List<Status> historico = new ArrayList<>();

    /**
     * Uma resposta de auto-teste recebida.
     */
    public static class Status {
        public long  msRecebido;  // quando chegou (System.currentTimeMillis)

        public int acao;              // AT_ACAO_...
        public int idDestino;         // byte2..3
        public int qualTripe;       // QUAL_TRIPE_...
        public int status;            // ST_...
        public int nsTruxConectado;   // NS do Trux conectado quando a resposta chegou
        public int idOrigem;          // byte6..7
        public int tipoTeste = AT_TIPO_ANTENA_RF;
        /**
         * -1 marks "not received". Parsed values are unsigned (0..255 and 0..65535), so they never
         * collide with it.
         */
        public int rssi = -1;
        public int distMetros = -1;
    }
}
