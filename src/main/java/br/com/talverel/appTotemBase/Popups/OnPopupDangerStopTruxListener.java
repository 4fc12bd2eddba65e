package br.com.talverel.appTotemBase.Popups;

public interface OnPopupDangerStopTruxListener {
    // Callback quando o utilizador seleciona uma opção.
    void onDangerStopOpcaoSelecionada(long lThreadIDOrigem, int iTipoDangerSTOPTruxSelecionado);

    /**
     * Receives only the originating thread id, without a selected option.
     */
    void onDangerStartChatSat( long lThreadIDOrigem );

    // Callback para informar o pop-up fechou.
    void onDismiss();
}
