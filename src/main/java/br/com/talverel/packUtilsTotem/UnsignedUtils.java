package br.com.talverel.packUtilsTotem;

public class UnsignedUtils {

    /** byte lido sem sinal: 0..255 */
    static public int unsignedByteToUnsignedInt(byte b) {
        return b & 0xFF;
    }

    // ............. bytes de um int: int0 o menos significativo, int3 o mais

    static public byte int0_LSB(int i) { return (byte) (i & 0xFF); }

    static public byte int1(int i) { return (byte) ((i >> 8) & 0xFF); }

    static public byte int2(int i) { return (byte) ((i >> 16) & 0xFF); }

    static public byte int3(int i) { return (byte) ((i >> 24) & 0xFF); }
}
