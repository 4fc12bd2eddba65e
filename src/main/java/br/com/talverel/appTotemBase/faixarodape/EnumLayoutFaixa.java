package br.com.talverel.appTotemBase.faixarodape;

// ===============================================================
// EnumLayoutFaixa -> tipos de layout da faixa.
//
// percAltura = fração da altura (0..1).
//
// corFundo / corTexto  -> cores principais do layout.
// corPisca             -> cor secundária do layout.
// ===============================================================
public enum EnumLayoutFaixa {

    /**
     * NENHUM has zero height and no colors; CalcRects returns before building any rect for it.
     */
    NENHUM                               (0.00f, 0,                       0,                    0),

    // --- SOS / alerta ---
    SOS_PERGUNTA                         (0.30f, FaixaCores.VERMELHO,     FaixaCores.BRANCO,    0),
    /**
     * Same height and colors as ALERTA_OUTRO_CARRO; the two differ only in what CalcRects puts on
     * the left (SOS text vs. alert icon).
     */
    SOS_OUTRO_CARRO                      (0.14f, FaixaCores.VERMELHO,     FaixaCores.BRANCO,    0),
    ALERTA_OUTRO_CARRO                   (0.14f, FaixaCores.VERMELHO,     FaixaCores.BRANCO,    0),

    // --- ZR ---
    ZR_APROXIMACAO                       (0.15f, FaixaCores.CINZA_CLARO,  FaixaCores.PRETO,     0),
    ZR_DESACELERE                        (0.15f, FaixaCores.LARANJA,      FaixaCores.PRETO,     0),
    ZR_VALENDO                           (0.15f, FaixaCores.VERDE,        FaixaCores.PRETO,     0),

    DANGER                               (0.14f, FaixaCores.VERMELHO,     FaixaCores.BRANCO,    0),

    // --- Ultrapassagem ---
    ULTRAP_PROCURANDO                    (0.14f, FaixaCores.AZUL,         FaixaCores.BRANCO,    0),
    ULTRAP_CONECTADO                     (0.14f, FaixaCores.VERDE_LIMAO,  FaixaCores.PRETO,     0),
	ULTRAP_LIBERADO						 (0.14f, FaixaCores.VERDE_LIMAO,  FaixaCores.PRETO,     0),

    // flag: TRUE -> layout de sub-tela; CalcRects não monta rects para ele.
    RELARGADA_FZR(0.32f, FaixaCores.LARANJA, FaixaCores.PRETO, 0, true)
    ;

    /**
     * Every constant keeps this between 0.14 and 0.32.
     */
    public final float   percAltura;   // fração da altura (0..1)
    public final int     corFundo;
    public final int     corTexto;
    /**
     * 0 in every layout shown. As ARGB that is alpha 0, so fully transparent.
     */
    public final int     corPisca;
    public final boolean bSubTela;     // true -> eh subtela (nao pode ser layout principal)

    /**
     * Defaults bSubTela to false, so RELARGADA_FZR is the only sub-tela layout.
     */
    EnumLayoutFaixa(float percAltura, int corFundo, int corTexto, int corPisca) {
        this(percAltura, corFundo, corTexto, corPisca, false);
    }
    EnumLayoutFaixa(float percAltura, int corFundo, int corTexto, int corPisca, boolean bSubTela) {
        this.percAltura = percAltura;
        this.corFundo   = corFundo;
        this.corTexto   = corTexto;
        this.corPisca   = corPisca;
        this.bSubTela   = bSubTela;
    }
}
