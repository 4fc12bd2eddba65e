package br.com.talverel.VwTotLib;

/** Forma desenhada pelo TotemDrawable. */
public enum EnumTipoTotemDrawable {
    opU_ParaCima,
    opU_ParaBaixo,
    opRectRound,
    opLinhasVerticais
}
