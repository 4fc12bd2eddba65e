/*
 * Turns the raw 22-byte MOV payload into a populated object through the static fromPayload
 * factory, which reads each field at a fixed offset with the little-endian helpers u16, i32 and
 * u32. The decimal coordinates and the parado flag are computed once from the raw fields during
 * parsing, so editing lLatE7, lLonE7 or iRumo afterwards leaves them stale. toLogString only reads
 * the fields already filled in.
 */
package br.com.talverel.truxtools.libtrux;

// Pacote MOV (tipo 210). Payload bruto do MTD.
//
// Layout (22 bytes):
//   1. tipo     (1)  -> aqui ficou no offset 0 (tipo 210)
//   2. contador (1)
//   3. hodom total   (4)
//   4. hodom parcial (4)
//   5. latitude      (4, int32 LE, 1e-7 °)
//   6. longitude     (4, int32 LE, 1e-7 °)
//   7. velocidade    (1)
//   8. rumo          (2, uint16 LE) — 65535 = PARADO
//   9. flags         (1)
public class TTruxNavMovimento
{
    public static final int TIPO     = 210;
    public static final int TAM_MIN  = 22;
    public static final int RUMO_PARADO = 65535;

    public int  bySeq;
    public long luHodomTotal;
    public long luHodomParcial;
    public int  lLatE7;
    public int  lLonE7;
    public int  byVel;
    public int  iRumo;
    public int  byFlags;

    public double fLat;
    public double fLon;
    public boolean parado;

    /* parse do payload bruto (byte 0 = TIPO, ignorado). Joga excecao se curto demais */
    public static TTruxNavMovimento fromPayload(byte[] payload) throws Exception
    {
        // Longer payloads are accepted and bytes past offset 21 are ignored; a null payload
        // reports len=-1 in the message.
        if ((payload == null) || (payload.length < TAM_MIN))
            throw new Exception("Payload MOV pequeno len="
                    + (payload == null ? -1 : payload.length));

        TTruxNavMovimento mov = new TTruxNavMovimento();

        // Offset 0 holds the type and is neither read nor compared with TIPO, so only type-210
        // payloads should be routed here.
        mov.bySeq         = payload[1] & 0xFF;
        mov.luHodomTotal  = u32(payload, 2);
        mov.luHodomParcial= u32(payload, 6);
        mov.lLatE7        = i32(payload, 10);
        mov.lLonE7        = i32(payload, 14);
        mov.byVel         = payload[18] & 0xFF;
        mov.iRumo         = u16(payload, 19);
        mov.byFlags       = payload[21] & 0xFF;

        // Dividing the signed 1e-7 degree value gives degrees, e.g. lLatE7 = -235000000 yields
        // fLat = -23.5.
        mov.fLat = mov.lLatE7 / 1e7;
        mov.fLon = mov.lLonE7 / 1e7;
        mov.parado = (mov.iRumo == RUMO_PARADO);

        return mov;
    }

    private static int u16(byte[] i_payload, int i_off)
    {
        return ((i_payload[i_off] & 0xFF))
            | ((i_payload[i_off + 1] & 0xFF) << 8);
    }

    private static int i32(byte[] i_payload, int i_off)
    {
        return ((i_payload[i_off]     & 0xFF))
            | ((i_payload[i_off + 1] & 0xFF) << 8)
            | ((i_payload[i_off + 2] & 0xFF) << 16)
            | ((i_payload[i_off + 3] & 0xFF) << 24);
    }

    private static long u32(byte[] i_payload, int i_off)
    {
        long vl_lo = ((i_payload[i_off]     & 0xFF))
                   | ((i_payload[i_off + 1] & 0xFF) << 8)
                   | ((i_payload[i_off + 2] & 0xFF) << 16);
        // The cast to long before shifting keeps the top byte from sign-extending, so bytes FF FF
        // FF FF give 4294967295 rather than -1.
        long vl_hi = ((long)(i_payload[i_off + 3] & 0xFF)) << 24;
        return vl_lo | vl_hi;
    }

    /* so pra exibir em log/tela quando quiser */
    public String toLogString()
    {
        return "MOV seq=" + bySeq
             + " tot=" + luHodomTotal + "m"
             + " parc=" + luHodomParcial + "m"
             + " lat=" + fLat
             + " lon=" + fLon
             + " vel=" + byVel
             + " rumo=" + (parado ? "PARADO" : iRumo)
             + " flags=0x" + Integer.toHexString(byFlags);
    }
}
