/*
 * Converts between byte arrays and hexadecimal text. It parses two-digit pairs back into bytes and
 * renders bytes either as lowercase hex with a separator or as uppercase hex without one. Failures
 * come back as null or "erro" instead of exceptions.
 */
package br.com.talverel.packUtilsTotem;

public class UtilHexDump {

    public static byte[] HexaDisplayToByteArray(String str) {

        try {
            // Each byte takes two characters, and an odd trailing character is ignored. Any
            // non-hex pair or null input gives null. For example, "0aFF" gives 0x0A and 0xFF.
            byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < bytes.length; i++) {

                String sHex = str.substring(2 * i, 2 * i + 2);
                Integer oInt = Integer.valueOf(sHex, 16);
                bytes[i] = (byte) (oInt & 0xFF);
            }
            return bytes;
        } catch (Exception e) {
            return null;
        }

    }

    public static String byteArrayToHexStringXisBytes( byte[] data, int inumbytes, String separador ) {
        try {

            StringBuffer buf = new StringBuffer();

            for (int i=0; i< inumbytes; i++) {
                // Masking turns the signed byte into 0 to 255, and values under 16 get a leading
                // zero. For example, {0x0A, 0xFF} with " " gives "0a ff ", with a separator after
                // every byte, the last included. An inumbytes beyond the array length ends in
                // "erro".
                int j = ((int)data[i])&0x000000FF;
                if (j < 16) buf.append("0");
                buf.append(Integer.toHexString(j));
                buf.append(separador);
            }

            return buf.toString();
        } catch (Exception e) {return "erro";}
    }

    public static String byteArrayToHexString(byte[] data) {
        try {

            // Null or empty input gives null, not an empty string.
            if ( (data==null) || (data.length <= 0) ) return null;

            char[] vTabela = new char[16];

            vTabela[0] = '0';            vTabela[1] = '1';            vTabela[2] = '2';           vTabela[3] = '3';
            vTabela[4] = '4';            vTabela[5] = '5';            vTabela[6] = '6';           vTabela[7] = '7';
            vTabela[8] = '8';            vTabela[9] = '9';            vTabela[10] = 'A';          vTabela[11] = 'B';
            vTabela[12] = 'C';           vTabela[13] = 'D';           vTabela[14] = 'E';          vTabela[15] = 'F';

            StringBuffer oStringBuffer = new StringBuffer(data.length * 2);

            for (int i = 0; i < data.length; i++) {
                byte e = (byte) (data[i] & 0xF0);
                // Because e is a byte, it is sign-extended before the shift. For 0xFF, e becomes
                // 0xF0 (-16), and -16 >>> 4 cast back to byte is -1. The & 0xF below is what
                // brings the index to 15. So {0x0A, 0xFF} gives "0AFF".
                byte u = (byte) (e >>> 4);

                int index = (byte) (u & 0xF);
                oStringBuffer.append(vTabela[index]);

                int index2 = (byte) (data[i] & 0xF);
                oStringBuffer.append(vTabela[index2]);
            }

            return new String(oStringBuffer);
        } catch (Exception e) {return "erro";}
    }
}
