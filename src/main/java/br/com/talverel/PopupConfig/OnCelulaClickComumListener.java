package br.com.talverel.PopupConfig;

/**
 * Tap on a config row, or a value handed back by an editor; -1 when there is nothing to report.
 */
public interface OnCelulaClickComumListener
{
    void onClick(int iValor);
}
