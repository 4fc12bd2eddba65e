/*
 * Keeps a 16-byte protection record in memory and copies it to and from offset 1024 of a file
 * handled by FakeBytes. Saving packs the fields into a fresh array, puts a checksum in the last
 * byte and writes it. Loading reads the same 16 bytes and unpacks them only when the checksum
 * matches. Formatting writes a zeroed record that still has a valid checksum. The days-to-expiry
 * count and licence date are held only in RAM and are never written, so the pack and unpack
 * methods must agree on every byte position.
 */
package br.com.talverel.libProtecao.Android;

import br.com.talverel.libFakeBytes.FakeBytes;
import br.com.talverel.libProtecao.Licenca.LicencaDroidUtils;
import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;
import br.com.talverel.packUtilsTotem.BitByteUtil;
import br.com.talverel.packUtilsTotem.UnsignedUtils;

import java.util.Calendar;

public class TRegFakeBytesRam
{
  // offset do registro dentro do arquivo fake
  public static final int CTE_ADRESS_PODRIDAO = 1024;

  /**
   * Length includes the checksum at index 15; bytes 0, 1 and 14 are never filled and stay zero on
   * save.
   */
  private static final int CTE_QTDE_BYTES_PODRIDAO_COM_CHECK = 16;

  /**
   * Layout: 2-3 hold iVersaoPodreAteEstaInclusive, 4-7 the last-use integer date, 8-11 the alert
   * integer date, 12 the alert reason code and 13 the daily use count.
   */
  private static final int CTE_IND_PODRIDAO_BYTE_13 = 13;
  private static final int CTE_IND_PODRIDAO_BYTE_12 = 12;
  private static final int CTE_IND_PODRIDAO_BYTE_11 = 11;
  private static final int CTE_IND_PODRIDAO_BYTE_10 = 10;
  private static final int CTE_IND_PODRIDAO_BYTE_9  = 9;
  private static final int CTE_IND_PODRIDAO_BYTE_8  = 8;
  private static final int CTE_IND_PODRIDAO_BYTE_7  = 7;
  private static final int CTE_IND_PODRIDAO_BYTE_6  = 6;
  private static final int CTE_IND_PODRIDAO_BYTE_5  = 5;
  private static final int CTE_IND_PODRIDAO_BYTE_4  = 4;
  private static final int CTE_IND_PODRIDAO_BYTE_3  = 3;
  private static final int CTE_IND_PODRIDAO_BYTE_2  = 2;


  /**
   * Only two bytes are written for this value and loading supplies zero for the top two, so only
   * values that fit in two bytes survive a save and load.
   */
  private int  iVersaoPodreAteEstaInclusive;
  private int  iDelta_Data_UltimoUso;
  private byte byQtdeUsoDiario;
  private byte byCodMotivoAvisoPane;

  /**
   * Not part of the stored record; starts at -1 and keeps that value until a caller sets it.
   */
  private int iDiasParaExpirarLicenca_SOMENTE_RAM;
  private Calendar calDataLicensa_SOMENTE_RAM;

  /**
   * The constructor does not set this, so it is 0 until loaded or set.
   */
  private int iDelta_Data_AvisoPaneLicencax;

  private FakeBytes mFakeBytesControl;

  public TRegFakeBytesRam(FakeBytes pFakeBytesControl)
  {
    mFakeBytesControl = pFakeBytesControl;

    iVersaoPodreAteEstaInclusive = 0;
    iDelta_Data_UltimoUso = 0;
    byQtdeUsoDiario = 0;
    byCodMotivoAvisoPane = 0;
    this.iDiasParaExpirarLicenca_SOMENTE_RAM = -1;
  }

  public void Salva_RegFakeBytesRam_ToHD()
  {
    // A new array starts all zero, which is what leaves the unused bytes at zero.
    byte[] regFakeBytes = new byte[CTE_QTDE_BYTES_PODRIDAO_COM_CHECK];
    RegFakeBytesRam_2_VetFakeBytes(regFakeBytes);
    // Must run after packing, since the checksum covers bytes 0 to 14.
    AplicaCheckSumAoVetor(regFakeBytes);

    mFakeBytesControl.putBytesAtFakeFile(CTE_ADRESS_PODRIDAO, regFakeBytes);
  }

  // retorna TRUE: foi bem sucedido na leitura
  public boolean LeFromHD_RegFakeBytesRam()
  {
    byte[] regFakeBytes = mFakeBytesControl.getBytesFromFakeFile(CTE_ADRESS_PODRIDAO, CTE_QTDE_BYTES_PODRIDAO_COM_CHECK);

    // On a mismatch the fields in memory stay unchanged and false is returned; 16 zero bytes fail
    // here, because their computed checksum is 1 while the stored byte is 0.
    if (isCheckSumOk(regFakeBytes))
    {
      VetFakeBytes_2_RegFakeBytesRam(regFakeBytes);

      // A stored value of 0, as in a freshly formatted record, becomes 1, so a successful load
      // never leaves this field at 0.
      if (this.iDelta_Data_UltimoUso == 0)
        this.iDelta_Data_UltimoUso = 1;


      return (true);
    }
    else
      return (false);
  }

  /**
   * Stores zeros plus checksum 1 (the XOR of zeros is 0, plus one), so a later load succeeds and
   * gives every field 0 except last use, which becomes 1.
   */
  public void FormataArquivoComBytesPodridao()
  {
    byte[] regFakeBytes = new byte[CTE_QTDE_BYTES_PODRIDAO_COM_CHECK];

    // LIMPA Regfakebytes
    for (byte b=0; b<regFakeBytes.length; b++)
      regFakeBytes[b] = (byte) 0;


    AplicaCheckSumAoVetor(regFakeBytes);
    mFakeBytesControl.putBytesAtFakeFile(CTE_ADRESS_PODRIDAO, regFakeBytes);
  }

  private void VetFakeBytes_2_RegFakeBytesRam(byte[] regFakeBytes)
  {
    int iV_delta_UltimoUso = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB
        (
            (byte) 0
        ,   (byte) 0
        ,   (byte) regFakeBytes[CTE_IND_PODRIDAO_BYTE_3]
        ,   (byte) regFakeBytes[CTE_IND_PODRIDAO_BYTE_2]
        );

    // Byte 7 goes first and byte 4 last, the reverse of the write order, where byte 4 receives
    // int0_LSB; change both sides together or the value is scrambled.
    int iV_Delta_Data_UltimoUso = (int) BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB
        (
            (byte) regFakeBytes[CTE_IND_PODRIDAO_BYTE_7]
        ,   (byte) regFakeBytes[CTE_IND_PODRIDAO_BYTE_6]
        ,   (byte) regFakeBytes[CTE_IND_PODRIDAO_BYTE_5]
        ,   (byte) regFakeBytes[CTE_IND_PODRIDAO_BYTE_4]
        );

    int iV_Delta_Data_AvisoPaneLicenca = (int) BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB
        (
            (byte) regFakeBytes[CTE_IND_PODRIDAO_BYTE_11]
        ,   (byte) regFakeBytes[CTE_IND_PODRIDAO_BYTE_10]
        ,   (byte) regFakeBytes[CTE_IND_PODRIDAO_BYTE_9]
        ,   (byte) regFakeBytes[CTE_IND_PODRIDAO_BYTE_8]
        );



    this.setiVersaoPodreAteEstaInclusive( iV_delta_UltimoUso );
    this.setiDelta_Data_UltimoUso( iV_Delta_Data_UltimoUso );
    this.setiDelta_Data_AvisoPaneLicenca( iV_Delta_Data_AvisoPaneLicenca );

    this.setByCodMotivoAvisoPane( (byte)regFakeBytes[CTE_IND_PODRIDAO_BYTE_12] );
    this.setByQtdeUsoDiario( (byte)regFakeBytes[CTE_IND_PODRIDAO_BYTE_13] );
  }

  private boolean isCheckSumOk(byte[] regFakeBytes)
  {
    // Recomputes over bytes 0 to 14 and compares the result with byte 15, byte to byte.
    if (Calc_CheckSum_XorMaisUm_VetBytesMenos_Um
        (
            regFakeBytes
        ) == regFakeBytes[CTE_QTDE_BYTES_PODRIDAO_COM_CHECK - 1])
      return (true);
    else
      return (false);
  }

  /**
   * Leaves bytes 0, 1, 14 and 15 alone; the caller adds the checksum afterwards.
   */
  private void RegFakeBytesRam_2_VetFakeBytes(byte[] regFakeBytes)
  {
    int iV_delta_UltimoUso = getiVersaoPodreAteEstaInclusive();
    int iV_Delta_Data_UltimoUso = getiDelta_Data_UltimoUso();

    regFakeBytes[CTE_IND_PODRIDAO_BYTE_2] = (byte) UnsignedUtils.int0_LSB(iV_delta_UltimoUso);
    regFakeBytes[CTE_IND_PODRIDAO_BYTE_3] = (byte) UnsignedUtils.int1(iV_delta_UltimoUso);

    regFakeBytes[CTE_IND_PODRIDAO_BYTE_4] = (byte) UnsignedUtils.int0_LSB(iV_Delta_Data_UltimoUso);
    regFakeBytes[CTE_IND_PODRIDAO_BYTE_5] = (byte) UnsignedUtils.int1(iV_Delta_Data_UltimoUso);
    regFakeBytes[CTE_IND_PODRIDAO_BYTE_6] = (byte) UnsignedUtils.int2(iV_Delta_Data_UltimoUso);
    regFakeBytes[CTE_IND_PODRIDAO_BYTE_7] = (byte) UnsignedUtils.int3(iV_Delta_Data_UltimoUso);

    regFakeBytes[CTE_IND_PODRIDAO_BYTE_8] = (byte) UnsignedUtils.int0_LSB(getiDelta_Data_AvisoPaneLicenca());
    regFakeBytes[CTE_IND_PODRIDAO_BYTE_9] = (byte) UnsignedUtils.int1(getiDelta_Data_AvisoPaneLicenca());
    regFakeBytes[CTE_IND_PODRIDAO_BYTE_10] = (byte) UnsignedUtils.int2(getiDelta_Data_AvisoPaneLicenca());
    regFakeBytes[CTE_IND_PODRIDAO_BYTE_11] = (byte) UnsignedUtils.int3(getiDelta_Data_AvisoPaneLicenca());

    regFakeBytes[CTE_IND_PODRIDAO_BYTE_12] = (byte) getByCodMotivoAvisoPane();
    regFakeBytes[CTE_IND_PODRIDAO_BYTE_13] = (byte) getByQtdeUsoDiario();
  }

  private void AplicaCheckSumAoVetor(byte[] regFakeBytes)
  {
    regFakeBytes[CTE_QTDE_BYTES_PODRIDAO_COM_CHECK - 1] =
        Calc_CheckSum_XorMaisUm_VetBytesMenos_Um(regFakeBytes);
  }


  /**
   * XORs every byte except the last and adds one, keeping the low 8 bits. Example: 0x05 and 0x03
   * with the rest zero give 0x06, then 0x07. Sign extension of negative bytes only changes the
   * high int bits, which the cast drops.
   */
  private byte Calc_CheckSum_XorMaisUm_VetBytesMenos_Um(byte[] regFakeBytes)
  {
    int bRetorno = 0;

    // The counter is a byte, so this relies on the record being shorter than 128 bytes.
    for (byte b=0; b<(regFakeBytes.length - 1); b++)
      bRetorno = bRetorno ^ regFakeBytes[b];

    bRetorno++;

    return ((byte) bRetorno);
  }


  public int getiVersaoPodreAteEstaInclusive()
  {
    return iVersaoPodreAteEstaInclusive;
  }

  public void setiVersaoPodreAteEstaInclusive(
      int iVersaoPodreAteEstaInclusive) {
    this.iVersaoPodreAteEstaInclusive = iVersaoPodreAteEstaInclusive;
  }

  public int getiDelta_Data_UltimoUso()
  {
    return iDelta_Data_UltimoUso;
  }

  public void setiDelta_Data_UltimoUso(
      int iDelta_Data_UltimoUso) {
    this.iDelta_Data_UltimoUso = iDelta_Data_UltimoUso;
  }

  public Calendar getCalendarDelta_Delta_Data_UltimoUso()
  {
    return (LicencaDroidUtils.DataIntTotem_2_Calendar(iDelta_Data_UltimoUso));
  }

  public int getiDelta_Data_AvisoPaneLicenca()
  {
    return this.iDelta_Data_AvisoPaneLicencax;
  }

  public Calendar getCalendarDelta_Data_AvisoPaneLicenca()
  {
    return (LicencaDroidUtils.DataIntTotem_2_Calendar(this.iDelta_Data_AvisoPaneLicencax));
  }

  public void setiDelta_Data_AvisoPaneLicenca(int iDelta_Data_AvisoPaneLicencax)
  {
    this.iDelta_Data_AvisoPaneLicencax = iDelta_Data_AvisoPaneLicencax;
  }

  /**
   * Builds one line per stored field, each starting with zPref, and also shows the two date fields
   * as formatted date and time; the last line has no trailing newline and the RAM-only fields are
   * not included.
   */
  public String ToStringTotem(String zPref)
  {
    String zRetorno = "";

    zRetorno += zPref + "iVersaoPodreAteEstaInclusive=" + iVersaoPodreAteEstaInclusive + "\n";
    zRetorno += zPref + "iDelta_Data_AvisoPaneLicenca=" + this.iDelta_Data_AvisoPaneLicencax +
        " " + FormatCalendar.CalendarToStr(LicencaDroidUtils.DataIntTotem_2_Calendar(this.iDelta_Data_AvisoPaneLicencax), EnumCalFormat.opCAL_DataHMS) + "\n";
    zRetorno += zPref + "byQtdeUsoDiario=" + this.byQtdeUsoDiario + "\n";
    zRetorno += zPref + "byCodMotivoAvisoPane=" + this.byCodMotivoAvisoPane + "\n";
    zRetorno += zPref + "iDelta_Data_UltimoUso=" + this.iDelta_Data_UltimoUso +
        " " + FormatCalendar.CalendarToStr(LicencaDroidUtils.DataIntTotem_2_Calendar(this.iDelta_Data_UltimoUso), EnumCalFormat.opCAL_DataHMS);

    return (zRetorno);
  }


  public byte getByQtdeUsoDiario()
  {
    return byQtdeUsoDiario;
  }

  public void setByQtdeUsoDiario(byte byQtdeUsoDiario)
  {
    this.byQtdeUsoDiario = byQtdeUsoDiario;
  }

  public byte getByCodMotivoAvisoPane()
  {
    return byCodMotivoAvisoPane;
  }

  public void setByCodMotivoAvisoPane(byte byCodMotivoAvisoPane)
  {
    this.byCodMotivoAvisoPane = byCodMotivoAvisoPane;
  }

  public int getiDiasParaExpirarLicenca_SOMENTE_RAM()
  {
    return iDiasParaExpirarLicenca_SOMENTE_RAM;
  }

  public void setiDiasParaExpirarLicenca_SOMENTE_RAM(
      int iDiasParaExpirarLicenca_SOMENTE_RAM)
  {
    this.iDiasParaExpirarLicenca_SOMENTE_RAM = iDiasParaExpirarLicenca_SOMENTE_RAM;
  }

  public Calendar getCalDataLicensa_SOMENTE_RAM()
  {
    return calDataLicensa_SOMENTE_RAM;
  }

  public void setCalDataLicensa_SOMENTE_RAM(
      Calendar calDataLicensa_SOMENTE_RAM)
  {
    this.calDataLicensa_SOMENTE_RAM = calDataLicensa_SOMENTE_RAM;
  }
}
