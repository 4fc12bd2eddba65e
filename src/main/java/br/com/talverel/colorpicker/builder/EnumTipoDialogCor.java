package br.com.talverel.colorpicker.builder;

/** Tipo do dialogo de cor: paleta e roda de cores ao mesmo tempo. */
public enum EnumTipoDialogCor {
    CTE_DIALOG_MIXED_DOIS_AO_MESMO_TEMPO
}
