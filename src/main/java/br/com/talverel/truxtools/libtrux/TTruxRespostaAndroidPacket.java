/*
 * Builds and reads the fixed 168-byte type-213 packet: an 8-byte header of type, sub-pack, dialog
 * type, filler and a little-endian 32-bit message ID, followed by a 160-byte zero-terminated ASCII
 * text area. criar masks its arguments to their field widths, toPayload serializes them,
 * truncating the text so the terminator always fits, and parseFromPayload reverses the layout, so
 * an ID written by putU32LE reads back unchanged through u32LE.
 */
package br.com.talverel.truxtools.libtrux;

import java.nio.charset.StandardCharsets;

// Pacote BLE em StructBufferMsgTruxBLE (tipo 213 = 0xD5).
// Texto ASCII terminado em 0 a partir de OFF_TEXTO.
public class TTruxRespostaAndroidPacket
{
    public static final int TAM_PAYLOAD = 168;
    public static final int TRUX_MSG_TEXTO_MAX = 160;

    public static final int TIPO_MSG_ANDROID_RESPOSTA = 213;
    public static final int TIPO_ACK_ANDROID_RESPOSTA = 214;

    public static final int OFF_TIPO_PACOTE = 0;
    public static final int OFF_SUBPACK_TRUX = 1;
    public static final int OFF_TIPO_MSG_DIALOG = 2;
    public static final int OFF_DUMMY_A = 3;
    public static final int OFF_ANDROID_MSG_ID = 4;
    public static final int OFF_TEXTO = 8;

    public int    byTipoPacote     = TIPO_MSG_ANDROID_RESPOSTA;
    public int    bySubPackTrux    = 0;
    public int    byTipoMsgDialog  = 0;
    public int    byDummyA         = 0;
    public long   lCntAndroidMsgID = 0;
    public String szMsg            = "";

    public static TTruxRespostaAndroidPacket criar(
        int    i_subPackTrux,
        int    i_tipoMsgDialog,
        long   i_cntAndroidMsgID,
        String i_szMsg )
    {
        TTruxRespostaAndroidPacket vlPacket = new TTruxRespostaAndroidPacket();
        vlPacket.byTipoPacote     = TIPO_MSG_ANDROID_RESPOSTA;
        // Masking keeps only the low byte, e.g. a sub-pack of 300 is stored as 44.
        vlPacket.bySubPackTrux    = (i_subPackTrux & 0xFF);
        vlPacket.byTipoMsgDialog  = (i_tipoMsgDialog & 0xFF);
        vlPacket.byDummyA         = 0;
        // The ID is cut to 32 bits to match its 4-byte field, e.g. -1 becomes 4294967295 and
        // 4294967296 becomes 0.
        vlPacket.lCntAndroidMsgID = (i_cntAndroidMsgID & 0xFFFFFFFFL);
        vlPacket.szMsg            = (i_szMsg == null) ? "" : i_szMsg;
        return vlPacket;
    }

    public byte[] toPayload()
    {
        byte[] vlBytes = new byte[TAM_PAYLOAD];
        vlBytes[OFF_TIPO_PACOTE] = (byte)byTipoPacote;
        vlBytes[OFF_SUBPACK_TRUX] = (byte)bySubPackTrux;
        vlBytes[OFF_TIPO_MSG_DIALOG] = (byte)byTipoMsgDialog;
        vlBytes[OFF_DUMMY_A] = (byte)byDummyA;
        putU32LE(vlBytes, OFF_ANDROID_MSG_ID, lCntAndroidMsgID);

        String vlMsg = (szMsg == null) ? "" : szMsg;
        // Characters outside US-ASCII are encoded as '?' by getBytes, so each character takes
        // exactly one byte.
        byte[] vlMsgBytes = vlMsg.getBytes(StandardCharsets.US_ASCII);
        int vlTam = vlMsgBytes.length;
        // At most 159 bytes are copied so the zero terminator lands inside the text area; a
        // 200-character message is cut to 159 and the zero goes to offset 167, the last byte of
        // the buffer.
        if( vlTam > (TRUX_MSG_TEXTO_MAX - 1) )
            vlTam = (TRUX_MSG_TEXTO_MAX - 1);
        System.arraycopy(vlMsgBytes, 0, vlBytes, OFF_TEXTO, vlTam);
        vlBytes[OFF_TEXTO + vlTam] = 0;
        return vlBytes;
    }

    public static TTruxRespostaAndroidPacket parseFromPayload(byte[] i_payload)
            throws Exception
    {
        // Only the length is validated here; the type byte is copied as read.
        if( (i_payload == null) || (i_payload.length < TAM_PAYLOAD) )
            throw new Exception("StructBufferMsgTruxBLE pequeno");

        TTruxRespostaAndroidPacket vlPacket = new TTruxRespostaAndroidPacket();
        vlPacket.byTipoPacote = (i_payload[OFF_TIPO_PACOTE] & 0xFF);
        vlPacket.bySubPackTrux = (i_payload[OFF_SUBPACK_TRUX] & 0xFF);
        vlPacket.byTipoMsgDialog = (i_payload[OFF_TIPO_MSG_DIALOG] & 0xFF);
        vlPacket.byDummyA = (i_payload[OFF_DUMMY_A] & 0xFF);
        vlPacket.lCntAndroidMsgID = u32LE(i_payload, OFF_ANDROID_MSG_ID);

        int vlPos = OFF_TEXTO;
        int vlFim = OFF_TEXTO + TRUX_MSG_TEXTO_MAX;
        // The scan stops at the first zero or after 160 bytes, so a text area with no terminator
        // yields a 160-character string; bytes above 0x7F decode as the replacement character.
        while( (vlPos < vlFim) && (i_payload[vlPos] != 0) )
            vlPos++;

        vlPacket.szMsg = new String(
                i_payload,
                OFF_TEXTO,
                vlPos - OFF_TEXTO,
                StandardCharsets.US_ASCII);
        return vlPacket;
    }

    private static void putU32LE(byte[] i_payload, int i_off, long i_value)
    {
        i_payload[i_off    ] = (byte)(i_value         & 0xFF);
        i_payload[i_off + 1] = (byte)((i_value >> 8)  & 0xFF);
        i_payload[i_off + 2] = (byte)((i_value >> 16) & 0xFF);
        i_payload[i_off + 3] = (byte)((i_value >> 24) & 0xFF);
    }

    private static long u32LE(byte[] i_payload, int i_off)
    {
        return (long)(i_payload[i_off    ] & 0xFF)
            | ((long)(i_payload[i_off + 1] & 0xFF) << 8)
            | ((long)(i_payload[i_off + 2] & 0xFF) << 16)
            | ((long)(i_payload[i_off + 3] & 0xFF) << 24);
    }

    public String toLogString()
    {
        // The type prints as uppercase hex, e.g. 213 shows as D5.
        return "RESP_ANDROID"
             + " tipo=0x" + Integer.toHexString(byTipoPacote).toUpperCase()
             + " subPack=" + bySubPackTrux
             + " tipoDialog=" + byTipoMsgDialog
             + " msgID=" + lCntAndroidMsgID
             + " texto=" + szMsg;
    }
}
