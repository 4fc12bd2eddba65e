/*
 * Lists keys and touch targets in a fixed order. CTE_ZERO to CTE_NOVE come first, so their
 * ordinals 0 to 9 equal the digits they stand for.
 */
package br.com.talverel.libEditorGenerico;

/** Tecla ou texto tocado no editor generico. */
public enum EnumTeclaEditor {
    CTE_ZERO,
    CTE_HUM,
    CTE_DOIS,
    CTE_TRES,
    CTE_QUATRO,
    CTE_CINCO,
    CTE_SEIS,
    CTE_SETE,
    CTE_OITO,
    CTE_NOVE,
    CTE_PONTO_DECIMAL,
    CTE_BACKSPACE,
    CTE_BOTAO_MAIS,
    CTE_BOTAO_MENOS,
    CTE_ENTER,
    CTE_ESCx,
    CTE_ESC_FORCADO_EXTERNO,
    CTE_VOLTAR,
    CTE_CLICK_TEXT_MAIN,
    CTE_CLICK_TEXT_SEGUNDO,
    CTE_CLICK_TEXT_TERCEIRO
}
