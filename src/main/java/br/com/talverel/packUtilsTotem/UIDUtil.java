/*
 * Encodes non-negative longs as base-26 letter strings (A is 0, Z is 25), pads them to six letters
 * and appends a two-letter checksum. The reverse path verifies the checksum and then decodes the
 * rest. The class also holds digit summing and two Calendar date helpers.
 */
package br.com.talverel.packUtilsTotem;

import java.util.Calendar;

public class UIDUtil {

    public static String numberToStringBase26(long number) {

        final String[] base26Characters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
                "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        final int base = 26;
        long quotient = number;
        StringBuilder convertedString = new StringBuilder();

        // Digits are produced least significant first and reversed at the end. For example, 27
        // gives "B" then "B", which becomes "BB". A value of 0 or a negative value gives an empty
        // string.
        while (quotient > 0) {
            final long remainder = quotient % base;
            quotient = quotient / base;
            convertedString.append(base26Characters[(int) remainder]);
        }

        return convertedString.reverse().toString();
    }

    public static long stringToNumberBase26_ARRUMADO(String stringNumero) {

        // uso a inversao para preservar a MENSAGEM e usar a funcao normal.
        char[] arralyChars = (new StringBuffer(stringNumero)).reverse().toString().toCharArray();
        final int base = 26;

        long fatorBase = 1;
        long valorComFatorAdicionado = 0;

        for (char cDigito : arralyChars) {

            int remainder2 = ((cDigito - 'A'));
            int remainder = remainder2 % base;
            valorComFatorAdicionado += (remainder * fatorBase);
            fatorBase *= 26;
        }
        return valorComFatorAdicionado;
    }

    public static int somarxxxxxxxxxx(long number) {
        int sumDigits = 0;
        // This sums the decimal digits, so 12345 gives 15. A negative number throws
        // NumberFormatException on the '-' sign.
        for (char digit : String.valueOf(number).toCharArray()) {
            sumDigits += Integer.parseInt(String.valueOf(digit));
        }
        return sumDigits;
    }

    public static long getDateDiasFrom1999(int iDia, int iMes, int iAno) {

        // Both dates go through Calendar.set, whose month argument counts from zero and which the
        // lenient default Calendar normalizes when out of range. cMaior keeps the current time of
        // day from getInstance.
        Calendar cMenor = Calendar.getInstance();   cMenor.set(1999, 12, 31, 5, 1 , 1);
        Calendar cMaior = Calendar.getInstance();   cMaior.set(iAno, iMes, iDia);

        long dif = cMaior.getTimeInMillis()-cMenor.getTimeInMillis();

        // Whole days come from truncating integer division of the millisecond difference.
        return (dif / (1000 * 60 * 60 * 24));
    }

    // ------------------- valor no formato DDMMAA ...
    public static Calendar getCalendarFromDateTotemDiasFrom1999(int iDataDiasFrom1999) {

        // The int is read as decimal DDMMAA, peeling two digits at a time from the right. For
        // example, 150324 gives year 24, month 3 and day 15, built as 15 March 2024 at 12:01:01,
        // with the month reduced by one for Calendar. The milliseconds keep their current value.
        int iAno = iDataDiasFrom1999%100;
        iDataDiasFrom1999=iDataDiasFrom1999/100;
        int iMes = iDataDiasFrom1999%100;
        iDataDiasFrom1999=iDataDiasFrom1999/100;
        int iDia = iDataDiasFrom1999%100;

        Calendar cNovo = Calendar.getInstance();
        cNovo.set(iAno+2000, iMes-1, iDia, 12, 1, 1);

        return cNovo;
    }

    public static String getBase26Com2LetrasCheckSum(long value) {

        String sTmp26 = numberToStringBase26(value);

        // The string is padded on the left with 'A', the zero digit, up to six letters. This
        // leaves the value unchanged and gives the checksum at least six characters.
        sTmp26 = (sTmp26.length() < 6) ?
                (new String((new char[6 - sTmp26.length()]))).replace("\0", "A") +  sTmp26 :
                sTmp26;

        return sTmp26 + calcularCheckSumDuasLetras(sTmp26);
    }


    private static String calcularCheckSumDuasLetras(String sEste) {

        byte[] vAguaBrava = StringUtilTotem.StringToByteArrayComBytesEstranhos(sEste);

        // The checksum starts at 1000 and adds each byte, weighting positions 2, 3 and 5 by 3, 7
        // and 9. For "AAAAAA" this gives 1000 + 65 × 22 = 2430, which is "DPM" in base 26, so the
        // checksum is "PM" and 0 encodes as "AAAAAAPM". Starting at 1000 keeps at least two
        // base-26 digits for letter input.
        int ChecksGuardar = 1000;

        for (int x = 0; x < vAguaBrava.length; x++) {

            int lCurTmp = vAguaBrava[x];    // iria mudar no caso de MODIFICADOR
            if (x == 2) lCurTmp = lCurTmp * 3;
            else if (x == 3) lCurTmp = lCurTmp * 7;
            else if (x == 5) lCurTmp = lCurTmp * 9;

            ChecksGuardar += lCurTmp;
        }

        String s2para26 = numberToStringBase26(ChecksGuardar);

        // Only the last two letters are kept.
        return s2para26.substring(s2para26.length() - 2, s2para26.length());
    }

    private static String extrairCheckSumDuasLetrasFromBase26ComCheckSum(String sMensagemBase26ComCheckSum) {
        return sMensagemBase26ComCheckSum.substring
                ( sMensagemBase26ComCheckSum.length() - 2, sMensagemBase26ComCheckSum.length() );
    }

    private static String extrairConteudoFromBase26ComCheckSum(String sMensagemBase26ComCheckSum) {
        return sMensagemBase26ComCheckSum.substring
                (0, sMensagemBase26ComCheckSum.length() - 2 );
    }

    public static boolean isCheckSumOkFromBase26ComCheckSum(String sMensagemBase26ComCheckSum) {

        // A null or empty input fails at once. Otherwise the last two letters are compared,
        // ignoring case, with the checksum recomputed over the remaining letters.
        if ( StringUtilTotem.StringVazia(sMensagemBase26ComCheckSum) ) return false;

        String sCheckSumExtraido = extrairCheckSumDuasLetrasFromBase26ComCheckSum(sMensagemBase26ComCheckSum);
        String sCalcularAgora = calcularCheckSumDuasLetras(extrairConteudoFromBase26ComCheckSum(sMensagemBase26ComCheckSum));

        return StringUtilTotem.sameTextTotemCaseInsensitive(sCalcularAgora, sCheckSumExtraido);
    }

    public static long getLongOriginalFromBase26ComCheckSum(String sMensagemBase26ComCheckSum) {

        // A result of -1 marks a failed checksum, and decoding only runs on content that passed
        // verification.
        if( isCheckSumOkFromBase26ComCheckSum(sMensagemBase26ComCheckSum) ) {

            String sPuro = extrairConteudoFromBase26ComCheckSum(sMensagemBase26ComCheckSum);

            return stringToNumberBase26_ARRUMADO(sPuro);
        }
        else return -1;
    }

}
