package br.com.talverel.packUtilsTotem;

public class BitByteUtil {

    /** estado do bit N_bit (0 = menos significativo) de lValor */
    static public boolean LongBitXisState(long lValor, byte N_bit) {
        return ((lValor >> N_bit) & 1L) == 1L;
    }

    /** lValor com o bit N_bit ligado (bEstado true) ou desligado (false) */
    static public long ReturnLongBitXis(long lValor, byte N_bit, boolean bEstado) {
        if (bEstado)
            return lValor | (1L << N_bit);
        return lValor & ~(1L << N_bit);
    }

    /** junta quatro bytes, o primeiro o mais significativo, cada um tomado sem sinal */
    static public int Quatro_Bytes_To_Int_MSB_LSB(byte by3_MSB, byte by2, byte by1, byte by0_LSB) {
        return ((by3_MSB & 0xFF) << 24) | ((by2 & 0xFF) << 16) | ((by1 & 0xFF) << 8) | (by0_LSB & 0xFF);
    }
}
