package br.com.talverel.appTotemBase.util;

public class TruxDecoderNS
{

    // Parâmetros da permutação afim CODE ↔ NS
    private static final long MULT   = 73421L;
    private static final long ADD    = 12987L;
    private static final long MODULO = 100_000L;
    /**
     * The inverse exists because 73421 is odd and does not end in 5, so it shares no factor with
     * 100000.
     */
    private static final long MULT_INV = modInverse( MULT , MODULO );

    /**
     * Decodifica um número CODE para o NS original (1..800).
     * Retorna o NS ou -1 se não for um CODE válido.
     */
    public static int unparseCodeToTruxNS( final int code )
    {
        // Faixa direta 123001..123800
        if( code >= 123001 && code <= 123800 )
            return code - 123000;

        // Desfaz permutação afim:
        long temp = ( code - ADD ) % MODULO;
        // Java % keeps the sign of the dividend, so codes below ADD give a negative remainder,
        // which is shifted back into 0..99999.
        if( temp < 0 ) temp += MODULO;

        // Both factors are below 100000, so the product fits in a long. Example: code 86408 gives
        // temp 73421, and 73421 times MULT_INV is 1 mod 100000, so NS 1.
        long ns5 = ( temp * MULT_INV ) % MODULO;

        // Valida
        if( ns5 >= 1 && ns5 <= 800 )
            return (int) ns5;
        else
            return -1; // inválido
    }

    // -----------------------------------------------------------------
    // Helpers para inverso modular (Euclides estendido)
    // -----------------------------------------------------------------
    private static long modInverse( long a , long m )
    {
        long[] egcd = extgcd( a % m , m );
        return ( egcd[1] % m + m ) % m; // ajusta caso negativo
    }

    /**
     * Algoritmo estendido de Euclides: retorna {mdc, x, y}.
     */
    @SuppressWarnings("SameParameterValue")
    private static long[] extgcd( long a, long b )
    {
        if (b == 0) {
            return new long[]{a, 1, 0};
        } else {
            long[] r = extgcd(b, a % b);
            long g = r[0];
            long x = r[2];
            long y = r[1] - (a / b) * r[2];
            return new long[]{g, x, y};
        }
    }
}
