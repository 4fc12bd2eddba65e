/*
 * Copies a fixed-size layout packet into an object: the first four bytes are a header whose first
 * byte is skipped, then sixteen raw bytes are copied into a buffer the object owns, and
 * toLogString prints them as hex.
 */
package br.com.talverel.truxtools.libtrux;

/**
 * Pacote bruto de layout, tipo 0xD4 (212).
 */
public class TTruxNavLayout {

    public static final int TIPO = 0xD4;
    /**
     * 20 bytes minimum; longer input is accepted and bytes past index 19 are ignored.
     */
    public static final int TAM_MIN = 4 + 16; // hdr(4) + payload(16)
    public static final int TAM_PAYLOAD_LAYOUT = 16;

    public int bySeq;
    public int byLayoutId;
    public int byVersaoLayout;

    public final byte[] payload = new byte[TAM_PAYLOAD_LAYOUT];

    public static TTruxNavLayout fromPayload(byte[] p) throws Exception {
        if (p == null || p.length < TAM_MIN) {
            // A null array is reported as len=-1.
            throw new Exception("Payload LAYOUT pequeno len=" + (p == null ? -1 : p.length));
        }

        TTruxNavLayout pck = new TTruxNavLayout();
        int i = 0;

        // hdr
        i++; // tipo
        pck.bySeq = p[i++] & 0xFF;
        pck.byLayoutId = p[i++] & 0xFF;
        pck.byVersaoLayout = p[i++] & 0xFF;

        // Copies bytes 4..19, and the length check above makes sure they exist.
        System.arraycopy(p, i, pck.payload, 0, TAM_PAYLOAD_LAYOUT);
        return pck;
    }

    public String toLogString() {
        StringBuilder sb = new StringBuilder();
        for (byte b : payload) {
            // Each byte is masked first, so 0xF0 prints as "F0".
            sb.append(String.format("%02X ", b & 0xFF));
        }
        return "LAYOUT seq=" + bySeq + " id=" + byLayoutId + " ver=" + byVersaoLayout + " pl=[" + sb.toString().trim() + "]";
    }
}
