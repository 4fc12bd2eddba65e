package br.com.talverel.PopupConfig;

/**
 * New state of the left, centre or right checkbox of a three-check config row.
 */
public interface OnCelulaTresCheckListener
{
    void onClickCheckEsq(boolean bChecked);
    void onClickCheckCentro(boolean bChecked);
    void onClickCheckDir(boolean bChecked);
}
