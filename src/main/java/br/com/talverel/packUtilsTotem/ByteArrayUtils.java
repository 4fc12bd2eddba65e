/*
 * Static helpers for raw byte arrays. They describe an array by its size and read or write
 * big-endian 2- and 4-byte integers at an offset through BitByteUtil and UnsignedUtils. They also
 * Java-serialize objects to and from bytes and copy arrays whole or up to a length. The writers
 * report failure as false, serialization reports it as null, and the readers let an out-of-range
 * index throw.
 */
package br.com.talverel.packUtilsTotem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

public class ByteArrayUtils {

    // -- descreve o array apenas pelo tamanho: "sz(n)" ou "(null)" ...........
    static public String ByteArrayToStringTotem( byte[] b4lados ) {
        if ( b4lados == null ) return "(null)";

        return "sz("+b4lados.length+")";

    }

    // ............. byte no offset é o mais significativo (MSB = Most Significant Byte) ............
    static public int Get_4Bytes_At_Array(int iOffset, byte[] outBuffer) {

        // There is no bounds check here, so an offset with fewer than four bytes after it throws
        // ArrayIndexOutOfBoundsException. The bytes at offset through offset+3 go to the helper in
        // that order.
        return BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB(
                outBuffer[iOffset + 0],
                outBuffer[iOffset + 1],
                outBuffer[iOffset + 2],
                outBuffer[iOffset + 3]);
    }

    // byte no offset é o mais significativo
    static public boolean Put_4Bytes_At_Array( int offset, byte[] outBuffer, int value ) {

        // The last index written is offset+3, so it must be at most length-1. With length 8,
        // offset 4 writes indexes 4 to 7, while offset 5 returns false before anything is written.
        if ( (offset + 3) > (outBuffer.length - 1) ) return false;

        try {

            // UnsignedUtils.int0_LSB goes to the highest index and int3 to offset itself, which
            // makes the byte at offset the most significant.
            outBuffer[offset + 3] = UnsignedUtils.int0_LSB(value);
            outBuffer[offset + 2] = UnsignedUtils.int1(value);
            outBuffer[offset + 1] = UnsignedUtils.int2(value);
            outBuffer[offset + 0] = UnsignedUtils.int3(value);

        } catch (Exception e) {

            return false;
        }
        return true;
    }

    // byte no offset é o mais significativo
    static public boolean Put_2Bytes_At_Array( int offset, byte[] outBuffer, int value ) {

        // This is the same rule as the 4-byte writer for two bytes: offset+1 must be a valid
        // index.
        if ( (offset + 1) > (outBuffer.length - 1) ) return false;

        try {

            outBuffer[offset + 1] = UnsignedUtils.int0_LSB(value);
            outBuffer[offset + 0] = UnsignedUtils.int1(value);

        } catch (Exception e) {

            return false;
        }
        return true;
    }

    static public int Get_2Bytes_At_Array( int iOffset, byte[] outBuffer ) {

        // The two leading zero bytes fill the upper half, so only outBuffer[iOffset] and
        // outBuffer[iOffset+1] contribute, with the first as the higher byte.
        return BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB(
                (byte) 0x00,
                (byte) 0x00,
                outBuffer[iOffset+0],
                outBuffer[iOffset+1]
        );
    }

    static public byte[] objectToByteArray(Object obj) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] result = null;
        ObjectOutput oos = null;
        try {
            // This uses Java serialization, so obj must be Serializable. Otherwise writeObject
            // throws, the stack trace is printed and null is returned.
            oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            result = bos.toByteArray();

            oos.close();
            bos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    static public Object objectFromByteArray(byte[] byteArray) {

        ByteArrayInputStream bis = new ByteArrayInputStream(byteArray);
        Object result = null;

        try {

            ObjectInput ois = new ObjectInputStream(bis);
            // Any failure, such as a corrupt stream or an unknown class, is printed and yields
            // null. A serialized null also comes back as null.
            result = ois.readObject();

            bis.close();
            ois.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    static public byte[] ClonarEste(byte[] oOriginal) {

        // A null input gives null. Otherwise the result is a new array of the same length, copied
        // element by element.
        if  (oOriginal==null ) return null;

        byte[] oClonado = new byte[oOriginal.length];

        for ( int i=0; i<oOriginal.length; i++ )
            oClonado[i] = oOriginal[i];

        return oClonado;
    }

    static public byte[] ClonarEsteQtdeBytes(byte[] oOriginal, int iTamanhoClonar) {

        if (oOriginal==null ) return null;

        // Only the first min(requested, length) bytes are copied. For a 10-byte array, 4 gives 4
        // bytes and 20 gives all 10. A negative count makes the allocation throw
        // NegativeArraySizeException.
        int iTamanhoOk = Math.min(iTamanhoClonar, oOriginal.length);

        byte[] oClonado = new byte[iTamanhoOk];

        for ( int i=0; i<iTamanhoOk; i++ )
            oClonado[i] = oOriginal[i];

        return oClonado;
    }

}
