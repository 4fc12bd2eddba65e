/*
 * Decodes the 8-byte ACK (type 214) that answers a packet sent from Android: parseFromPayload
 * reads a status byte, two filler bytes and a little-endian 32-bit message ID, then rejects the
 * result if the type byte is not 214; isOk compares the status with STATUS_OK.
 */
package br.com.talverel.truxtools.libtrux;

// ACK do Trux para uma resposta/comando/mensagem enviada para o Trux (tipo 214 = 0xD6).
public class TTruxRespostaAndroidAckPacket
{
    public static final int TAM_PAYLOAD = 8;
    public static final int TIPO_ACK_ANDROID_RESPOSTA = 214;

    public static final int OFF_TIPO_PACOTE = 0;
    public static final int OFF_STATUS = 1;
    public static final int OFF_DUMMY_A = 2;
    public static final int OFF_DUMMY_B = 3;
    public static final int OFF_ANDROID_MSG_ID = 4;

    public static final int STATUS_OK   = 0;
    public static final int STATUS_ERRO = 1;

    public int    byTipoPacote   = TIPO_ACK_ANDROID_RESPOSTA;
    /**
     * Defaults to STATUS_ERRO, so an instance not filled by parseFromPayload reports isOk() false.
     */
    public int    byStatus       = STATUS_ERRO;
    public int    byDummyA       = 0;
    public int    byDummyB       = 0;
    public long   lCntAndroidMsgID = 0;

    public boolean isOk()
    { return (byStatus == STATUS_OK); }

    public static TTruxRespostaAndroidAckPacket parseFromPayload(byte[] i_payload)
            throws Exception
    {
        if( (i_payload == null) || (i_payload.length < TAM_PAYLOAD) )
            throw new Exception("ACK resposta Android pequeno");

        TTruxRespostaAndroidAckPacket vlAck = new TTruxRespostaAndroidAckPacket();
        vlAck.byTipoPacote     = (i_payload[0] & 0xFF);
        vlAck.byStatus         = (i_payload[1] & 0xFF);
        vlAck.byDummyA         = (i_payload[2] & 0xFF);
        vlAck.byDummyB         = (i_payload[3] & 0xFF);
        vlAck.lCntAndroidMsgID = u32LE(i_payload, 4);

        // The type is checked only after every field is read; a wrong type throws, so callers
        // never receive an object whose type is not 214.
        if( vlAck.byTipoPacote != TIPO_ACK_ANDROID_RESPOSTA )
            throw new Exception("ACK resposta Android tipo invalido=" + vlAck.byTipoPacote);

        return vlAck;
    }

    /**
     * Each byte is widened to long before shifting, keeping the ID unsigned in 0..4294967295.
     */
    private static long u32LE(byte[] i_payload, int i_off)
    {
        return (long)(i_payload[i_off    ] & 0xFF)
            | ((long)(i_payload[i_off + 1] & 0xFF) << 8)
            | ((long)(i_payload[i_off + 2] & 0xFF) << 16)
            | ((long)(i_payload[i_off + 3] & 0xFF) << 24);
    }

    public String toLogString()
    {
        return "ACK_RESP_ANDROID"
             + " status=" + byStatus
             + " msgID=" + lCntAndroidMsgID;
    }
}
