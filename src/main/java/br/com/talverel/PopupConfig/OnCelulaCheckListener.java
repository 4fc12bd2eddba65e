package br.com.talverel.PopupConfig;

/**
 * New state of a config row's checkbox.
 */
public interface OnCelulaCheckListener
{
    void onClickCheck(boolean bChecked);
}
