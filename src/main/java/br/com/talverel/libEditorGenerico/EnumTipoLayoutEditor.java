/*
 * Marks whether each layout shows the +/- keys. Both numeric keypads and every four-key wait
 * layout show them; SIMPLIFICADO_REDUZIDO and every two-key wait layout do not.
 */
package br.com.talverel.libEditorGenerico;

/** Disposicao do editor: teclados numericos ou layouts de espera (EdiWait), com ou sem as teclas +/-. */
public enum EnumTipoLayoutEditor {
    /**
     * EnumOpcoesLayoutTeclado pairs this layout with SIMPLIFICADO_REDUZIDO, so switching between
     * options A and B also turns the +/- keys on and off.
     */
    CTE_LAYOUT_EDITOR_TECLADO_NUMERICO_GRANDE                           (true ),
    CTE_LAYOUT_EDITOR_TECLADO_NUMERICO_REDUZIDO                         (true ),
    CTE_LAYOUT_EDITOR_SIMPLIFICADO_REDUZIDO                             (false),
    CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_DUAS_TECLAS_ESC_OK_ESTREITO_E_WIDE    (false),
    CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_QUATRO_TECLAS_WIDEx                   (true ),
    CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_QUATRO_TECLAS_ESTREITO                (true ),
    CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_DUAS_TECLAS_WIDE                    (false),
    CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_DUAS_TECLAS_ESTREITO                (false),
    CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_WIDE_HORIZONTAL       (true ),
    CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_BOTAO_MAIS_MENOS_ALTO_EVITAR(true ),
    CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_TODAS_EMBAIXO         (true ),
    CTE_LAYOUT_EDI_WAIT_TRES_TEXTOS_QUATRO_TECLAS_ESTREITO              (true ),
    CTE_LAYOUT_EDI_WAIT_TRES_TEXTOS_DUAS_TECLAS_ESC_OK_WIDE             (false),
    CTE_LAYOUT_EDI_WAIT_TRES_TEXTOS_DUAS_TECLAS_ESC_OK_ESTREITO         (false);

    /**
     * Set per constant and not derived from the name, so each new layout must choose its value
     * here.
     */
    private final boolean bUsaMaisEMenos;

    private EnumTipoLayoutEditor(boolean bUsaMaisEMenos) {
        this.bUsaMaisEMenos = bUsaMaisEMenos;
    }

    public boolean isbUsaMaisEMenos() {
        return bUsaMaisEMenos;
    }
}
