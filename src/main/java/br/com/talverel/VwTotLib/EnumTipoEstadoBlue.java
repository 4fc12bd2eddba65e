package br.com.talverel.VwTotLib;

/** Estado mostrado por uma ImgStatusPiscante. */
public enum EnumTipoEstadoBlue {
    CTE_ESTADO_OK,
    CTE_ESTADO_PANE,
    CTE_ESTADO_PESQUISANDO
}
