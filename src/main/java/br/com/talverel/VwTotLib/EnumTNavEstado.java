package br.com.talverel.VwTotLib;

/** Estado do TNav que define as cores do campo: adiantado, atrasado ou zerado. */
public enum EnumTNavEstado {
    CTE_TNAV_ADIANTADO,
    CTE_TNAV_ATRASADO,
    CTE_TNAV_ZERADO_CENTRAL
}
