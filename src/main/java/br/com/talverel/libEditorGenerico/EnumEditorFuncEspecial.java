package br.com.talverel.libEditorGenerico;

/** Funcao especial do editor de numero: nenhuma, ou km em metros editado de 10 em 10 m ou de 1 em 1 m. */
public enum EnumEditorFuncEspecial {
    CTE_FUNC_NONE,
    CTE_FUNC_EDICAOKM_10_METRO,
    CTE_FUNC_EDICAOKM_1_METRO
}
