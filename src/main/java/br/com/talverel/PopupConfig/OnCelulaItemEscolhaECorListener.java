package br.com.talverel.PopupConfig;

/**
 * Row with a list and a colour square: the item chosen (tag or position) and the colour chosen.
 */
public interface OnCelulaItemEscolhaECorListener
{
    void onSingleChoice(int iItem);
    void onColorSelect(int iCor);
}
