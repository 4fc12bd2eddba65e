package br.com.talverel.PopupConfig;

/**
 * New state of the left or right checkbox of a two-check config row.
 */
public interface OnCelulaDoisCheckListener
{
    void onClickCheckEsq(boolean bChecked);
    void onClickCheckDir(boolean bChecked);
}
