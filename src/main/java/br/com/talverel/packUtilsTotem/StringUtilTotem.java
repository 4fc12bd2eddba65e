/*
 * String helpers for null and empty checks, comparisons that reject null, leading-zero removal,
 * integer detection, case-insensitive search and space padding. They also convert between Strings,
 * fixed-size zero-padded byte arrays and hexadecimal text through UtilHexDump. The byte
 * conversions use the platform default charset.
 */
package br.com.talverel.packUtilsTotem;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Locale;

public class StringUtilTotem {

    // -------------------- string vazia ou string null -----
    static public boolean StringVazia(String sSomenteTeste) {

        if (sSomenteTeste == null)
            return true;

        if (TextUtils.isEmpty(sSomenteTeste))
            return true;

        return false;
    }

    static public String StringBrancoSeNull(String sString) {

        if (sString == null) return "";
        return sString;
    }

  static public boolean sameTextTotemCaseInsensitive(String s1, String s2) {

      // A null on either side gives false, even when both are null.
      if ((s1 == null) || (s2 == null)) return false;
      if (s1.compareToIgnoreCase(s2) == 0) return true; else return false;
  }

    static public boolean sameTextTotemCaseSensitiva(String s1, String s2) {
        if ((s1 == null) || (s2 == null)) return false;
        if (s1.compareTo(s2) == 0) return true; else return false;
    }


    static public String TiraZeroAEsquerda( String sTexto ) {

        // The text is trimmed and then its leading zeros are dropped, so " 007 " gives "7" and
        // "000" gives "0". A null input throws NullPointerException.
        String sAcabandoPonto = sTexto.trim();
        String retorno = sAcabandoPonto.replaceFirst("^0*", "");
        if (retorno.isEmpty()) {return "0";} else return retorno;

    }


    static public boolean StrEhNum(String str) {
        try {
            // Only text that parseInt accepts counts, meaning an optional sign and decimal digits
            // within int range. So "3.5", "", null and "9999999999" all give false.
            Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }


    // -------------------------------------------------------
    static public String StringToHexaDisplay(String str) {
        // The byte count equals the character count, so text whose encoding takes more bytes than
        // characters is cut short. For example, "AB" gives "4142".
        return UtilHexDump.byteArrayToHexString( StringToByteArrayTamDefinido(str, str.length()));
    }

    static public String HexaDisplayToString(String str) {
        // A null from the hex parser, which happens on invalid digits, gives an empty string.
        // Valid bytes are decoded with the default charset.
        byte[] oRet = UtilHexDump.HexaDisplayToByteArray(str);
        if (oRet!=null) {
            try {
                return new String(oRet);
            } catch (Exception e) {return "Falha";}
        }

        return "";
    }


    static public int IndexOfInsensitive (String sPrincipal, String sEncontrar){
        // Locale.ENGLISH keeps the lowercase mapping independent of the device locale. The method
        // returns -1 when the text is not found.
        return sPrincipal.toLowerCase(Locale.ENGLISH).indexOf(sEncontrar.toLowerCase(Locale.ENGLISH));
    }

    static public boolean EncontrouTexto(String sPrincipal, String sEncontrar){
        return (StringUtilTotem.IndexOfInsensitive(sPrincipal, sEncontrar)>-1);
    }



    // -- zerar array e jogar string dentro .......
    static public byte[] StringToByteArrayComBytesEstranhos(String textString) {

        // veja que tem tamanho DEFINIDO = byte[] btArray = new byte[tamanho];
        return StringToByteArrayTamDefinido(textString, textString.getBytes().length);
    }

    static public byte[] StringToByteArrayTamDefinido(String sArray,int iTamanho ) {

    // The buffer has a fixed size. It is zero-filled, then the string's bytes are copied up to the
    // smaller of the two lengths. So "ABC" in 5 gives 41 42 43 00 00, and in 2 gives 41 42.
    byte[] oRetorno = new byte[iTamanho];
    int iCicleLimit;

    // zere esse array ...
    for (iCicleLimit=0; iCicleLimit<iTamanho; iCicleLimit++)
      oRetorno[iCicleLimit]=0;

    // limite do laço eh o menor tamanho ....
    iCicleLimit = Math.min(sArray.getBytes().length, iTamanho) ;

    for (int iLoop=0; iLoop<iCicleLimit; iLoop++)
      oRetorno[iLoop] = sArray.getBytes()[iLoop];

    return oRetorno;
    }



//---------------------------------------------------------------------------------------------------------
// --- NAO DANA ESSA .... APENAS PODE DANAR SE VIER BYTE ESTRANHO SEM SER O TERMINADOR!
static public String StringUtilFromByteArray_Seco( byte[] byteArray ) {

    try {
        // The whole array is decoded, zero bytes included, and a null array gives null.
        return new String(byteArray);
    } catch (Exception e) {return null;}
}
//---------------------------------------------------------------------------------------------------------
// --- copia os bytes ate o primeiro terminador "0" (sem inclui-lo) ...
static public String StringUtilFromByteArray(byte[] byteArray) {

    try {

        // The length runs up to the first zero byte, or the whole array if there is none. A null
        // array lands in the catch and gives null.
        int iLen = 0;
        while ((iLen < byteArray.length) && (byteArray[iLen] != 0)) iLen++;

        byte[] bStringTratada = new byte[iLen];

        for (int x = 0; x < iLen; x++)
            bStringTratada[x] = byteArray[x];

        return new String(bStringTratada);
    } catch (Exception e) {return null;}

}

    public static String RepeatChar(char c, int count){
        // A negative count throws NegativeArraySizeException.
        char[] chars = new char[count];
        Arrays.fill(chars,c);
        return String.valueOf(chars);
    }


    public static String ForcaTamString(String sInicial, int iTamanho) {
        return ForcaTamString(sInicial, iTamanho, false);
    }

    public static String ForcaTamString(String sInicial, int iTamanho, boolean bLeftPadding) {

        String sAtual = new String( sInicial );
        // Strings already at or over iTamanho come back unchanged and are never truncated.
        int iFaltou = iTamanho-sAtual.length();

        if ( iFaltou <= 0 ) return sAtual;

        String sAdicional = StringUtilTotem.RepeatChar(' ', iFaltou);
        // When true, the spaces are appended after the text. When false, which is the two-argument
        // default, they go before it, so ("ab", 5) gives "   ab".
        if (bLeftPadding) return ( sAtual + sAdicional );
        else return ( sAdicional + sAtual );
    }

}
