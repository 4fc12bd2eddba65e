package br.com.talverel.libEditorGenerico;

/** Teclas opcionais do editor de numero: Voltar e/ou a linha de +/-. */
public enum EnumTipoEdicaoCustom {
    CTE_EDIT_SIMPLES,
    CTE_EDIT_SIMPLES_COM_INCDEC,
    CTE_EDIT_COM_TEC_VOLTAR,
    CTE_EDIT_COM_TEC_VOLTAR_COM_INCDEC
}
