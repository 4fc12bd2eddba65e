package br.com.talverel.PopupConfig;

/**
 * Listener of a config page: commands for the host (MainActivity) and the page's dismissal.
 */
public interface OnPopupConfigGenericoListener
{
    void OnComando(EnumComandoConfigListener opComando, Object yyy);
    void onDismis();
}
