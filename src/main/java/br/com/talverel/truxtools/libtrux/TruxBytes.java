package br.com.talverel.truxtools.libtrux;

import java.nio.charset.Charset;

// Leitura/escrita little-endian e utilitários de bytes do protocolo Trux.
public final class TruxBytes {

    private TruxBytes() {}                        // utilitário: não instancia

    // --- leitura little-endian ----------------------------------------

    public static int u16le(byte[] b, int o) {              // 2 bytes
        // The 0xFF masks stop sign extension. Example: bytes 34 12 give 0x1234.
        return (b[o] & 0xFF) | ((b[o + 1] & 0xFF) << 8);
    }

    /**
     * Returns long so values up to 0xFFFFFFFF stay positive. Example: FF FF FF FF gives
     * 4294967295.
     */
    public static long u32le(byte[] b, int o) {             // 4 bytes
        return ( (b[o]     & 0xFFL))
             | (((b[o + 1] & 0xFFL)) << 8)
             | (((b[o + 2] & 0xFFL)) << 16)
             | (((b[o + 3] & 0xFFL)) << 24);
    }

    // --- escrita little-endian ----------------------------------------

    public static void putU16le(byte[] b, int o, int v) {
        // Only the low 16 bits of v are written; higher bits are dropped.
        b[o]     = (byte) (v & 0xFF);
        b[o + 1] = (byte) ((v >> 8) & 0xFF);
    }

    public static void putU32le(byte[] b, int o, long v) {
        b[o]     = (byte) (v & 0xFF);
        b[o + 1] = (byte) ((v >> 8) & 0xFF);
        b[o + 2] = (byte) ((v >> 16) & 0xFF);
        b[o + 3] = (byte) ((v >> 24) & 0xFF);
    }

    // --- string C («campo»\0): vai do offset até o primeiro 0 ---------

    public static String cString(byte[] b, int o, int max) {
        // max bounds the scan when no 0 byte appears. The array must then hold o+max bytes.
        int len = 0;
        while (len < max && b[o + len] != 0) len++;       // para no \0
        // ISO-8859-1 maps each byte to exactly one char.
        return new String(b, o, len, Charset.forName("ISO-8859-1"));
    }

    // --- checksum: (XOR dos bytes) + 1 ---

    public static byte checksumXorMais1(byte[] b, int o, int len) {
        // Example: 01 02 03 XOR to 0x00, giving 0x01. An XOR of 0xFF wraps to 0x00.
        int x = 0;
        for (int i = 0; i < len; i++) x ^= b[o + i] & 0xFF;
        return (byte) ((x + 1) & 0xFF);
    }

    public static String hex(byte[] b) {                 // só para log
        StringBuilder s = new StringBuilder(b.length * 3);
        for (byte x : b) s.append(String.format("%02X ", x & 0xFF));
        return s.toString().trim();
    }
}
