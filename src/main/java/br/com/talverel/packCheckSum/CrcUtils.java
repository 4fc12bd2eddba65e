/*
 * Computes checksums over byte arrays: a bitwise CRC16-CCITT and a 16-bit additive sum, plus a
 * helper that appends the sum as two trailing bytes.
 */
package br.com.talverel.packCheckSum;

import br.com.talverel.packUtilsTotem.UnsignedUtils;

public class CrcUtils
{
  /**
   * The crc argument is the starting value, so a returned CRC can be passed back in to continue
   * the calculation over another buffer.
   */
  public static int DeuCerto_GenerateChecksumCRC16(byte[] datagramPacket, int crc)
  {
    //CRC16-CCITT: x16 + x12 + x5 + 1, poly = 1021

    int v, xor_flag;
    int polynomial = 0x1021; //Polynomial used

    for( byte Outro_BYTE : datagramPacket )
    {
      v = (int)Outro_BYTE & 0xff;

      for(int i = 0; i < 8; i++)
      {
        // Shifts bind tighter than ^, so this XORs the current data bit with the top CRC bit. When
        // the two differ, the polynomial is folded in.
        xor_flag = v >> 7 ^ crc >> 15;
        crc = crc << 1 & 0xffff;

        if(xor_flag > 0)
        {
          crc = (crc ^ polynomial) & 0xffff;
        }
        v = v << 1 & 0xff;
      }
    }

    return crc;
  }


  public static int Checksum_Iridium_Array(byte[] parByteArray)
  {
    int intChecksum = 0;
    for (int i = 0; i < parByteArray.length; i++)
    {
      int intAtual = UnsignedUtils.unsignedByteToUnsignedInt(parByteArray[i]);
      // The sum wraps at 16 bits: bytes 0xFF and 0x02 give 0x101, and any carry past 0xFFFF is
      // dropped.
      intChecksum =  (intChecksum + intAtual) & 0xffff;
    }
    return intChecksum;
  }



  public static byte[] Aplica_Checksum_Iridium(byte[] parData, int parChecksum)
  {
    byte[] result = new byte[parData.length+2];
    for (int i = 0; i < parData.length; i++)
    {
      result[i] = parData[i];
    }

    result[parData.length] = UnsignedUtils.int1(parChecksum);
    result[parData.length+1] = UnsignedUtils.int0_LSB(parChecksum);

    return result;
  }
}
