/*
 * Decodes EVENT packets from the TRUX and builds the CMD_ACK replies sent back. fromPayload checks
 * the type, reads a 10-byte header, checks that the declared payload plus one trailing XOR byte
 * fits, and requires the XOR of all those bytes to be zero before copying the payload.
 * montarAckEvent and montarAppEvento end their replies with an XOR byte computed over everything
 * before it, so each whole reply XORs to zero. The other methods name sub-types, read the
 * APP_EVENTO_ACK payload and format log text.
 */
package br.com.talverel.truxtools.libtrux;

public class TTruxEventPacket {

    public int tipo;
    public int subTipo;
    public int seq;
    public long timeStampMs;
    public int tentativa;
    public int lenPayload;

    public byte[] payload;

    // TIPOS
    public static final int TIPO_EVENT = 49;

    // SUBTIPOS ATUAIS
    public static final int SUB_TECLA           = 1;
    public static final int SUB_SOS             = 2;
    public static final int SUB_ALERTA          = 3;
    public static final int SUB_MSG_DIALOG      = 4;
    public static final int SUB_DANGER_STOP     = 5;
    public static final int SUB_APP_EVENTO_ACK  = 6;

    /**
     * For an APP_EVENTO_ACK, the first payload byte holds the event type. Returns -1 when the
     * payload is empty, which is also the case for any event parsed with lenPayload 0.
     */
    public int getAppEventoAckTipoEvento() {
        if (payload == null || payload.length < 1) return -1;
        return (payload[0] & 0xFF);
    }

    public int getAppEventoAckStatus() {
        // Returns -1 when there is no status byte.
        if (payload == null || payload.length < 2) return -1;
        return (payload[1] & 0xFF);
    }

    // CMD_ACK
    public static final int CMD_ACK_TIPO                = 50;
    public static final int CMD_ACK_SUB_ACK_EVENT       = 1;
    public static final int CMD_ACK_SUB_APP_EVENTO      = 3;

    // STATUS ACK DE EVENTO
    public static final int ACK_STATUS_OK       = 0;
    public static final int ACK_STATUS_ERRO     = 1;

    // STATUS ACK DE APP_EVENTO
    public static final int APP_EVENTO_ACK_OK               = 0;
    public static final int APP_EVENTO_ACK_DUPLICADO        = 1;
    public static final int APP_EVENTO_ACK_ERRO_XOR         = 2;
    public static final int APP_EVENTO_ACK_FLASH_FAIL       = 3;
    public static final int APP_EVENTO_ACK_INVALIDO         = 4;

    public TTruxEventPacket() {
        payload = new byte[0];
    }

    /**
     * Layout: type, sub-type, seq in 2 bytes LE, timestamp in 4 bytes LE, attempt, payload length,
     * payload, then the XOR byte. Any bytes after the XOR byte are ignored.
     */
    public static TTruxEventPacket fromPayload(byte[] p) throws Exception {
        if (p == null) throw new Exception("EVENT null");
        if (p.length < 11) throw new Exception("EVENT pequeno len=" + p.length);

        TTruxEventPacket ev = new TTruxEventPacket();
        ev.tipo = p[0] & 0xFF;
        if (ev.tipo != TIPO_EVENT) {
            throw new Exception("EVENT tipo invalido=0x" + Integer.toHexString(ev.tipo));
        }

        ev.subTipo = p[1] & 0xFF;
        ev.seq = u16(p, 2);
        ev.timeStampMs = u32(p, 4);
        ev.tentativa = p[8] & 0xFF;
        ev.lenPayload = p[9] & 0xFF;

        // 10 header bytes, plus the payload, plus 1 XOR byte: lenPayload 2 gives 13, so a 12-byte
        // input is rejected as truncated.
        int tamTotal = 10 + ev.lenPayload + 1;
        if (tamTotal > p.length) {
            throw new Exception(
                    "EVENT truncado seq=" + ev.seq +
                            " lenPayload=" + ev.lenPayload +
                            " dataLen=" + p.length +
                            " tamTotal=" + tamTotal);
        }

        // The XOR covers header, payload and the check byte itself, so a well-formed packet XORs
        // to 0.
        if (!checkXorZero(p, tamTotal)) {
            throw new Exception("EVENT XOR invalido seq=" + ev.seq);
        }

        // With lenPayload 0, the payload stays the empty array set by the constructor, never null.
        if (ev.lenPayload > 0) {
            ev.payload = new byte[ev.lenPayload];
            System.arraycopy(p, 10, ev.payload, 0, ev.lenPayload);
        }

        return ev;
    }

    public String getNomeSubTipo() {
        switch (subTipo) {
            case SUB_TECLA:         return "TECLA";
            case SUB_SOS:           return "SOS";
            case SUB_ALERTA:        return "ALERTA";
            case SUB_MSG_DIALOG:    return "MSG_DIALOG";
            case SUB_DANGER_STOP:   return "DANGER_STOP";
            case SUB_APP_EVENTO_ACK: return "APP_EVENTO_ACK";
            default:                return "SUBTIPO_" + subTipo;
        }
    }

    public boolean isAppEventoAck() {
        return subTipo == SUB_APP_EVENTO_ACK;
    }

    public boolean isMesmoSeq(int outroSeq) {
        return seq == outroSeq;
    }

    private static int u16(byte[] b, int pos) {
        return (b[pos] & 0xFF) | ((b[pos + 1] & 0xFF) << 8);
    }

    private static long u32(byte[] b, int pos) {
        long r = 0;
        r |= ((long) (b[pos] & 0xFF));
        r |= ((long) (b[pos + 1] & 0xFF)) << 8;
        r |= ((long) (b[pos + 2] & 0xFF)) << 16;
        r |= ((long) (b[pos + 3] & 0xFF)) << 24;
        return r;
    }

    /**
     * Returns false instead of throwing when the bounds are bad; fromPayload has already made sure
     * tamTotal fits.
     */
    private static boolean checkXorZero(byte[] p, int tamTotal) {
        if (p == null || tamTotal <= 0 || tamTotal > p.length) return false;
        byte x = 0;
        for (int i = 0; i < tamTotal; i++) x ^= p[i];
        return x == 0;
    }

    /**
     * Returns up to maxBytes bytes as uppercase hex separated by spaces, for example "0A FF"; a
     * zero or negative maxBytes gives an empty string.
     */
    public String payloadHex(int maxBytes) {
        if (payload == null) return "";
        StringBuilder sb = new StringBuilder();
        int n = Math.min(payload.length, maxBytes);
        for (int i = 0; i < n; i++) {
            sb.append(String.format("%02X ", payload[i] & 0xFF));
        }
        return sb.toString().trim();
    }

    // =====================================================================
    // Montagem de CMD_ACK p/ o TRUX
    // =====================================================================

    /**
     * Monta pacote CMD_ACK de evento (sub-tipo 1).
     *
     * @param seq    sequencia do EVENT recebido.
     * @param status ACK_STATUS_OK ou ACK_STATUS_ERRO.
     */
    public static byte[] montarAckEvent(int seq, int status) {
        byte[] out = new byte[7];
        out[0] = (byte) CMD_ACK_TIPO;        // tipo
        out[1] = (byte) CMD_ACK_SUB_ACK_EVENT; // subtipo
        out[2] = (byte) (seq & 0xFF);
        out[3] = (byte) ((seq >> 8) & 0xFF);
        out[4] = (byte) (status & 0xFF);
        out[5] = 0; // lenPayload (sem payload extra em ACK_EVENT)
        // Bytes 0 to 5 are XORed into byte 6, so the XOR over all 7 bytes is 0, the same rule
        // checkXorZero applies to incoming events.
        out[6] = calcXor(out, 6);
        return out;
    }

    /**
     * Monta pacote CMD_ACK de APP_EVENTO (sub-tipo 3). Payload = [evento(1),
     * status(1), tsLowOrig(4), qtdeEventosNaFila(4), tsAgoraTablet(4)].
     * Total: 6 (cabec) + 14 (payload) + 1 (xor) = 21 bytes.
     */
    public static byte[] montarAppEvento(int seq, EnumBLETruxEvent evento, int status,
                                         long timestampPendenciaTrux,
                                         long qtdeEventosNaFila,
                                         long timestampAgoraTablet ) {
        // Unlike montarAckEvent, which puts the status in byte 4 and the length in byte 5, this
        // reply writes 0 and 14 into bytes 4 and 5 and carries the status inside the payload, at
        // byte 7.
        byte[] out = new byte[21];
        out[0] = (byte) CMD_ACK_TIPO;
        out[1] = (byte) CMD_ACK_SUB_APP_EVENTO;
        out[2] = (byte) (seq & 0xFF);
        out[3] = (byte) ((seq >> 8) & 0xFF);
        // lenPayload = 14 bytes
        out[4] = 0;
        out[5] = 14;

        // evento must not be null, because its byte value is read directly.
        out[6] = (byte) (evento.getValorByte() & 0xFF);
        out[7] = (byte) (status & 0xFF);

        // Each long is written as its low 32 bits, little-endian, so a queue count of 4294967296
        // would be sent as 0.
        putU32LE(out, 8,  timestampPendenciaTrux);
        putU32LE(out, 12, qtdeEventosNaFila);
        putU32LE(out, 16, timestampAgoraTablet);

        out[20] = calcXor(out, 20);
        return out;
    }

    private static void putU32LE(byte[] b, int pos, long v) {
        b[pos]     = (byte) (v & 0xFF);
        b[pos + 1] = (byte) ((v >> 8) & 0xFF);
        b[pos + 2] = (byte) ((v >> 16) & 0xFF);
        b[pos + 3] = (byte) ((v >> 24) & 0xFF);
    }

    private static byte calcXor(byte[] p, int len) {
        byte x = 0;
        for (int i = 0; i < len; i++) x ^= p[i];
        return x;
    }

    /**
     * Shows at most the first 32 payload bytes.
     */
    public String toLogString() {
        return "EVENT seq=" + seq
                + " subTipo=" + getNomeSubTipo()
                + " ts=" + timeStampMs
                + " tentativa=" + tentativa
                + " lenPayload=" + lenPayload
                + " payload=" + payloadHex(32);
    }
}
