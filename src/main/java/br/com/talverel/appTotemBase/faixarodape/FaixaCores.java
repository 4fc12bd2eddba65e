/*
 * Holds the fixed ARGB colour ints that EnumLayoutFaixa and FaixaRects use as background, text and
 * border colours of the strip elements.
 */
package br.com.talverel.appTotemBase.faixarodape;

// ===============================================================
// FaixaCores - paleta padrão.
//
// Centraliza os ARGB usados nos layouts.
// ===============================================================
public final class FaixaCores {

    private FaixaCores() {
        // nao instancia
    }

    // --- Base ---
    public static final int PRETO          = 0xFF000000;
    /**
     * Each constant has alpha 0xFF in its top byte, so every colour here draws fully opaque.
     */
    public static final int BRANCO         = 0xFFFFFFFF;

    public static final int VERMELHO       = 0xFFFF0000;
    public static final int VERMELHO_CLARO = 0xFFFF5A5A;
    public static final int VERDE_CLARO    = 0xFF5CE65C;
    public static final int AMARELO        = 0xFFFFF000;

    /**
     * These three are the backgrounds of the ZR approach, slow-down and active layouts, each
     * paired with black text.
     */
    public static final int CINZA_CLARO    = 0xFFD9D9D9;
    public static final int LARANJA        = 0xFFFBA81F;
    public static final int VERDE          = 0xFF00A82D;

    public static final int AZUL           = 0xFF0050FF;
    public static final int VERDE_LIMAO    = 0xFF00DD00;

    public static final int VERMELHO_ESCURO = 0xFF990000;
}
