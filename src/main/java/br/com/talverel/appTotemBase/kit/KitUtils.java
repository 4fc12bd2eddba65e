/*
 * Static helpers for the kit packets: they read and write big-endian 16- and 32-bit integers at a
 * given offset in a byte array, and round-trip objects through standard Java serialization. The
 * put methods check bounds and report failure as false, while the get methods do no checks and let
 * index errors propagate.
 */
package br.com.talverel.appTotemBase.kit;

import br.com.talverel.packUtilsTotem.BitByteUtil;
import br.com.talverel.packUtilsTotem.UnsignedUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

//------------------------------------------------------------------------------------------------------------------
public class KitUtils {


    /**
     * Reads bytes at offsets i to i+3, with the most significant byte at i. There is no bounds
     * check, so a start closer than four bytes to the end throws ArrayIndexOutOfBoundsException.
     */
    public  static int Get_4Bytes_At_Array( int iInicioPonteiro, byte[] vetDadosRxTxKit) {

        byte  byRet_3_MSB;
        byte  byRet_2;
        byte  byRet_1;
        byte  byRet_0_LSB;

        byRet_3_MSB = vetDadosRxTxKit[iInicioPonteiro];
        byRet_2 = vetDadosRxTxKit[iInicioPonteiro + 1];
        byRet_1 = vetDadosRxTxKit[iInicioPonteiro + 2];
        byRet_0_LSB = vetDadosRxTxKit[iInicioPonteiro + 3];

        int iRetDadox=BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB ( byRet_3_MSB, byRet_2, byRet_1, byRet_0_LSB);


        return iRetDadox;
    }
    // ---------------------------------------------------------------------
    public  static boolean Put_4Bytes_At_Array( int iInicioPonteiro, byte[] vetDadosRxTxKit, int iDadoIntercalar) {

        boolean bRet = false;

        byte  byRet_3_MSB;
        byte  byRet_2;
        byte  byRet_1;
        byte  byRet_0_LSB;

        // Requires offsets i to i+3 to exist. For a 28-byte array, a start of 24 writes bytes 24
        // to 27, while a start of 25 returns false and nothing is written.
        if (iInicioPonteiro +3 > vetDadosRxTxKit.length-1)
        {
            return bRet;
        }


        try {
            byRet_0_LSB = UnsignedUtils.int0_LSB( iDadoIntercalar);
            byRet_1 = UnsignedUtils.int1(iDadoIntercalar);
            byRet_2 = UnsignedUtils.int2(iDadoIntercalar);
            byRet_3_MSB = UnsignedUtils.int3(iDadoIntercalar);

            // Big-endian layout: the least significant byte goes at i+3 and the most significant
            // at i, matching Get_4Bytes_At_Array.
            vetDadosRxTxKit[iInicioPonteiro + 3] = byRet_0_LSB;
            vetDadosRxTxKit[iInicioPonteiro + 2] = byRet_1;
            vetDadosRxTxKit[iInicioPonteiro + 1] = byRet_2;
            vetDadosRxTxKit[iInicioPonteiro] = byRet_3_MSB;



            bRet = true;
        } catch (Exception e)
        {

        };

        return bRet;
    }

    // ---------------------------------------------------------------------
    public  static boolean Put_2Bytes_At_Array( int iInicioPonteiro, byte[] vetDadosRxTxKit, int iDadoIntercalar) {

        boolean bRet = false;

        byte  byRet_1;
        byte  byRet_0_LSB;

        // Needs offsets i and i+1. Only the two low-order bytes of the value are stored, high byte
        // first; the upper 16 bits are discarded.
        if (iInicioPonteiro +1 > vetDadosRxTxKit.length-1)
        {
            return bRet;
        }


        try {
            byRet_0_LSB = UnsignedUtils.int0_LSB( iDadoIntercalar);
            byRet_1 = UnsignedUtils.int1(iDadoIntercalar);

            vetDadosRxTxKit[iInicioPonteiro + 1] = byRet_0_LSB;
            vetDadosRxTxKit[iInicioPonteiro] = byRet_1;


            bRet = true;
        } catch (Exception e)
        {

        };

        return bRet;
    }
    // -------------------------------------------------------------------------------------------------------------
    public static int Get_2Bytes_At_Array(int valor, byte[] dadosRxTxKit) {
        // valor is the start offset, not a value. The two bytes there are read high byte first,
        // with the two upper bytes forced to zero. There is no bounds check.
        int ret_16bits=BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB( (byte)0, (byte)0, dadosRxTxKit [valor],dadosRxTxKit [valor+1]);

        return ret_16bits;

    }
    // -------------------------------------------------------------------------------------------------------------
    // =============================================================================================================
    // -------------------------------------------------------------------------------------------------------------
    public static byte[] objectToByteArray ( Object objeto)
    {
        // Returns null on failure; for example, an object that is not Serializable makes
        // writeObject throw, which is caught here.
        byte[] bytes = null;
        ObjectOutput out = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            out = new ObjectOutputStream(baos);
            out.writeObject(objeto);
            bytes = baos.toByteArray();
            out.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;

    }
    // -------------------------------------------------------------------------------------------------------------
    public static Object objectFromByteArray(byte[] vetBytes)
    {
        // Returns null if the bytes are not a valid serialized stream or name an unknown class. A
        // null array fails in the ByteArrayInputStream constructor, outside the try, so that
        // exception reaches the caller.
        Object object = null;
        ByteArrayInputStream bais = new ByteArrayInputStream ( vetBytes);
        ObjectInput ois;
        try {
            ois = new ObjectInputStream(bais);
            object = ois.readObject();
            bais.close();
            ois.close();

        } catch (Exception e) {

            e.printStackTrace();
        }

        return  object;
    }
    // -------------------------------------------------------------------------------------------------------------
    // Fim Classe
}
