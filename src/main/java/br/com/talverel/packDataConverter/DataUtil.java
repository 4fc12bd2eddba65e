/*
 * Converts serializable objects and string maps to and from lowercase hex text using Java object
 * serialization. Encoding serializes to bytes and writes two hex digits per byte. Decoding parses
 * the hex as one BigInteger, strips the leading sign byte with clearByteArray, and deserializes.
 * The map encoder also writes two extra entries into the caller's map before serializing it.
 */
package br.com.talverel.packDataConverter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DataUtil {
    /**
     * Returns null when serialization throws IOException. A map that is not Serializable fails the
     * cast with an unchecked ClassCastException instead.
     */
    public static String mapToHexaString(Map<String, String> map) {
        try {
            byte[] bArr = toByteArray(map);
            return toHexaString(bArr);
        } catch (IOException e) {
            return null;
        }
    }

    public static String objectToHexaString(Object obj) {
        try {
            byte[] bArr = toByteArray(obj);
            return toHexaString(bArr);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Any failure, such as malformed hex or an unreadable stream, is printed and turned into null.
     * hexaToMap lets the same exceptions reach its caller.
     */
    public static Object hexaToObject(String str) {
        try {
            return toObject(clearByteArray(toByteArray(str)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Map<String, String> hexaToMap(String str) throws Exception {
        Map<String, String> mapRet = new HashMap<>();
        mapRet = (Map<String, String>)toObject(clearByteArray(toByteArray(str)));
        return mapRet;
    }

    private static byte[] toByteArray(Map<String, String> map) throws IOException {
        // Writes into the caller's map, so both entries remain after the call and replace any
        // values already under these keys. The random value makes two encodings of the same map
        // differ.
        map.put("internalDate", new Date().toString());
        map.put("internalRandon", String.valueOf(Math.random()));

        Serializable map2 = (Serializable) map;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        new ObjectOutputStream(bos).writeObject(map2);
        return bos.toByteArray();
    }

    private static byte[] toByteArray(Object obj) throws IOException {
        Serializable obj2 = (Serializable) obj;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        new ObjectOutputStream(bos).writeObject(obj2);
        return bos.toByteArray();
    }

    private static Object toObject(byte[] bArr) throws Exception {
        ByteArrayInputStream bin = new ByteArrayInputStream(bArr);
        return new ObjectInputStream(bin).readObject();
    }

    private static String toHexaString(byte[] array) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            // Adding 256 forces three hex digits, so substring(1) keeps a zero-padded pair. For
            // example, byte 0x0A gives 10+256=266, which is "10a" and becomes "0a".
            String str = Integer.toHexString((array[i] & 255) + 256);
            hexString.append(str.substring(1));
        }
        return hexString.toString();
    }

    public static byte[] clearByteArray(byte[] original) {
        // Copies every byte but the first. An empty array gives a length of -1 and throws
        // NegativeArraySizeException.
        byte[] newBytes = new byte[(original.length - 1)];
        for (int i = 0; i < newBytes.length; i++) {
            newBytes[i] = original[i + 1];
        }
        return newBytes;
    }

    private static byte[] toByteArray(String hexString) {
        // BigInteger reads the hex as a positive number. A Java serialization stream starts with a
        // byte whose high bit is set, so toByteArray prepends a zero sign byte, which
        // clearByteArray then removes.
        return new BigInteger(hexString, 16).toByteArray();
    }

}
