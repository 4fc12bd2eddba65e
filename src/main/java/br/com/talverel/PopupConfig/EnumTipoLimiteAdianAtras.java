package br.com.talverel.PopupConfig;

/**
 * Which of the four ahead/behind limits a dialog edits; the dialogs chain them in this order.
 */
public enum EnumTipoLimiteAdianAtras
{
    opIniAdian,
    opFimAdian,
    opIniAtras,
    opFimAtras
}
