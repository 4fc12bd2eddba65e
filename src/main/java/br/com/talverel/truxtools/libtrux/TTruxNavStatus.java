package br.com.talverel.truxtools.libtrux;

// Pacote STATUS (tipo 211). Payload bruto do MTD.
//
// Layout (7 bytes):
//   1. tipo              (1)  -> aqui ficou no offset 0 (tipo 211)
//   2. contador          (1)
//   3. qtde de satelites (1)
//   4. EPE               (1) metros
//   5. tensao 12V        (1)
//   6. tensao bateria    (1)
//   7. estado carregador (1)
public class TTruxNavStatus
{
    public static final int TIPO    = 211;
    public static final int TAM_MIN = 7;

    public int bySeq;
    public int bySatQtde;
    public int byEpe;
    public int byAD_12V;
    public int byAD_VBAT;
    public int byEstadoCharger;

    /**
     * Reads bytes 1..6 as unsigned values from 0 to 255. Byte 0 is not compared with TIPO, and
     * extra bytes are ignored.
     */
    public static TTruxNavStatus fromPayload(byte[] payload) throws Exception
    {
        if ((payload == null) || (payload.length < TAM_MIN))
            throw new Exception("Payload STATUS pequeno len="
                    + (payload == null ? -1 : payload.length));

        TTruxNavStatus st = new TTruxNavStatus();
        st.bySeq           = payload[1] & 0xFF;
        st.bySatQtde       = payload[2] & 0xFF;
        st.byEpe           = payload[3] & 0xFF;
        st.byAD_12V        = payload[4] & 0xFF;
        st.byAD_VBAT       = payload[5] & 0xFF;
        st.byEstadoCharger = payload[6] & 0xFF;
        return st;
    }

    // pequena conveniencia: classifica qualidade do GPS pelo n de satelites
    // 0..3 = SEM GPS, 4..7 = FRACO, >=8 = OK
    public String getQualidadeGps()
    {
        // Only the satellite count decides here; EPE plays no part. The bands are 8 or more, 4 to
        // 7, and below 4.
        if (bySatQtde >= 8) return "GPS OK";
        if (bySatQtde >= 4) return "GPS FRACO";
        return "SEM GPS";
    }

    public String toLogString()
    {
        return "STATUS seq=" + bySeq
             + " sats=" + bySatQtde
             + " epe=" + byEpe + "m"
             + " v12=" + byAD_12V
             + " vbat=" + byAD_VBAT
             + " charger=" + byEstadoCharger;
    }
}
