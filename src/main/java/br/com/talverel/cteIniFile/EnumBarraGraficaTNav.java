package br.com.talverel.cteIniFile;

/**
 * Graphic TNav bar. The bean keeps a field of this type, but no setting chooses a value yet.
 */
public enum EnumBarraGraficaTNav {
}
