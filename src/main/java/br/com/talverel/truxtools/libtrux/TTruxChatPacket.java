/*
 * Encodes and decodes CHAT payloads exchanged with the TRUX: a 3-byte ACK and a text message whose
 * layout depends on a direction byte. parseFromPayload reads the type first and returns early for
 * an ACK; for a message it branches into the downward layout, with text at offset 15, or the
 * upward layout, with position fields and text at offset 26. montarAck and montarMsgSubida build
 * the outgoing side, the ACK for a received sequence and an upward message. Multi-byte fields are
 * little-endian, and text is US-ASCII capped at CHAT_TEXTO_MAX bytes.
 */
package br.com.talverel.truxtools.libtrux;

import br.com.talverel.libLog.Lg;

import java.nio.charset.StandardCharsets;

public class TTruxChatPacket {

    public int tipo;
    public int seq;

    public int sentido;

    public int ackStatus;

    public int lenTexto;
    public String texto;

    // subida TX -> TRUX
    public int latE7;
    public int lonE7;
    public long kmMetros;
    public int vel;
    public int flagsMov;

    // descendo TRUX -> TX
    public int prioridade;
    public int tipoSom;
    public int opTipoMsgTrux;

    public TTruxChatPacket() {
        texto = "";
    }

    /**
     * Throws on any length shortfall, unknown type or invalid direction instead of returning a
     * partial packet; fields outside the chosen layout stay 0, and texto stays empty for an ACK.
     */
    public static TTruxChatPacket parseFromPayload(byte[] p) throws Exception {
        if (p == null || p.length < 3) {
            throw new Exception("CHAT payload pequeno");
        }

        TTruxChatPacket m = new TTruxChatPacket();
        m.tipo = p[0] & 0xFF;

        if (m.tipo == CHAT_TIPO_ACK) {
            if (p.length < 3) {
                throw new Exception("CHAT_ACK pequeno");
            }
            m.seq = p[1] & 0xFF;
            m.ackStatus = p[2] & 0xFF;
            return m;
        }

        if (m.tipo != CHAT_TIPO_MSG) {
            throw new Exception("CHAT tipo desconhecido=" + m.tipo);
        }

        if (p.length < 4) {
            throw new Exception("CHAT_MSG pequeno");
        }

        m.seq = p[1] & 0xFF;
        m.sentido = p[2] & 0xFF;
        m.lenTexto = p[3] & 0xFF;

        // The length byte is clamped before the bounds checks: 100 becomes 80, so a downward
        // message then needs at least 95 bytes, and bytes past the text are ignored.
        if (m.lenTexto > CHAT_TEXTO_MAX) {
            m.lenTexto = CHAT_TEXTO_MAX;
        }

        if (m.sentido == SENTIDO_DESCE) {
            // [0] tipo
            // [1] seq
            // [2] sentido=0
            // [3] len
            // [4] prioridade
            // [5] tipoSom
            // [6] opTipoMsgTrux
            // [7..14] reservado
            // [15..] texto
            if (p.length < 15) {
                throw new Exception("CHAT_MSG desce pequeno");
            }

            m.prioridade = p[4] & 0xFF;
            m.tipoSom = p[5] & 0xFF;
            m.opTipoMsgTrux = p[6] & 0xFF;

            if (p.length < (15 + m.lenTexto)) {
                throw new Exception("CHAT_MSG desce texto truncado");
            }

            m.texto = new String(p, 15, m.lenTexto, StandardCharsets.US_ASCII);
            return m;
        }

        if (m.sentido != SENTIDO_SOBE) {
            throw new Exception("CHAT sentido invalido=" + m.sentido);
        }

        // [0] tipo
        // [1] seq
        // [2] sentido=1
        // [3] len
        // [4..7] latE7
        // [8..11] lonE7
        // [12..15] kmMetros
        if (p.length < 26) {
            throw new Exception("CHAT_MSG sobe pequeno");
        }

        // latE7 and lonE7 are read signed (bytes 01 00 00 80 give a negative int), while kmMetros
        // is read unsigned into a long, so FF FF FF FF gives 4294967295, not -1.
        m.latE7 = i32(p, 4);
        m.lonE7 = i32(p, 8);
        m.kmMetros = u32(p, 12);
        m.vel = p[16] & 0xFF;
        m.flagsMov = p[17] & 0xFF;

        if (p.length < (26 + m.lenTexto)) {
            throw new Exception("CHAT_MSG sobe texto truncado");
        }

        m.texto = new String(p, 26, m.lenTexto, StandardCharsets.US_ASCII);
        return m;
    }

    /**
     * Only the low byte of seq is sent, so 300 goes out as 44; the status byte is always 0.
     */
    public static byte[] montarAck(int seq) {
        byte[] out = new byte[3];
        out[0] = (byte) CHAT_TIPO_ACK;
        out[1] = (byte) seq;
        out[2] = (byte) 0; // status OK
        return out;
    }

    public static byte[] montarMsgSubida(
            int seq,
            int latE7,
            int lonE7,
            long kmMetros,
            int vel,
            int flagsMov,
            String texto) {

        // A null text sends an empty message, and characters outside ASCII are encoded as the
        // charset's replacement byte '?'.
        byte[] tx = (texto == null) ? new byte[0] : texto.getBytes(StandardCharsets.US_ASCII);
        int len = tx.length;
        if (len > CHAT_TEXTO_MAX) {
            len = CHAT_TEXTO_MAX;
        }

        Lg.LoggerCONTROL(true , 1 , 2 , "incdecBLE_HQ" , " Texto len=" + len);

        // New arrays are zero-filled, so bytes 18 to 25, which no field writes, go out as zeros. A
        // 100-character text gives len 80 and a 106-byte packet in which only the first 80 text
        // bytes are copied.
        byte[] out = new byte[26 + len];
        out[0] = (byte) CHAT_TIPO_MSG;
        out[1] = (byte) seq;
        out[2] = (byte) SENTIDO_SOBE;
        out[3] = (byte) len;

        putI32(out, 4, latE7);
        putI32(out, 8, lonE7);
        putU32(out, 12, kmMetros);
        out[16] = (byte) vel;
        out[17] = (byte) flagsMov;

        System.arraycopy(tx, 0, out, 26, len);
        return out;
    }

    /**
     * Assembles four bytes little-endian; shifting the top byte by 24 sets the sign bit, so the
     * result is a signed 32-bit value.
     */
    private static int i32(byte[] b, int pos) {
        int v = 0;
        v |= (b[pos] & 0xFF);
        v |= (b[pos + 1] & 0xFF) << 8;
        v |= (b[pos + 2] & 0xFF) << 16;
        v |= (b[pos + 3] & 0xFF) << 24;
        return v;
    }

    private static long u32(byte[] b, int pos) {
        long v = 0;
        v |= ((long) (b[pos] & 0xFF));
        v |= ((long) (b[pos + 1] & 0xFF)) << 8;
        v |= ((long) (b[pos + 2] & 0xFF)) << 16;
        v |= ((long) (b[pos + 3] & 0xFF)) << 24;
        return v;
    }

    private static void putI32(byte[] b, int pos, int v) {
        b[pos] = (byte) (v & 0xFF);
        b[pos + 1] = (byte) ((v >> 8) & 0xFF);
        b[pos + 2] = (byte) ((v >> 16) & 0xFF);
        b[pos + 3] = (byte) ((v >> 24) & 0xFF);
    }

    /**
     * Only the low 32 bits of v are written; higher bits are dropped.
     */
    private static void putU32(byte[] b, int pos, long v) {
        b[pos] = (byte) (v & 0xFF);
        b[pos + 1] = (byte) ((v >> 8) & 0xFF);
        b[pos + 2] = (byte) ((v >> 16) & 0xFF);
        b[pos + 3] = (byte) ((v >> 24) & 0xFF);
    }

    /**
     * opTipoMsgTrux is printed for messages in both directions and shows 0 for an upward message,
     * where the parser never sets it.
     */
    public String toLogString() {
        if (tipo == CHAT_TIPO_ACK) {
            return "CHAT_ACK seq=" + seq + " status=" + ackStatus;
        }
        return "CHAT_MSG seq=" + seq
                + " sentido=" + sentido
                + " len=" + lenTexto
                + " opTipoMsgTrux=" + opTipoMsgTrux
                + " texto=" + texto;
    }

    public static final int SENTIDO_DESCE = 0;
    public static final int SENTIDO_SOBE = 1;

    public static final int CHAT_TEXTO_MAX = 80;

    public static final int CHAT_TIPO_MSG = 0xD5;
    public static final int CHAT_TIPO_ACK = 0xD6;
}
