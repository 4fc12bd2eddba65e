package br.com.talverel.PopupConfig;

/**
 * Item chosen in a config row's list: its tag when the row has tags, its position otherwise.
 */
public interface OnCelulaItemEscolhaListener
{
    void onSingleChoice(int iItem);
}
