package br.com.talverel.appTotemBase.Popups;

public interface OnPopupMsgTruxListener {
    void onSim();
    void onNao();

    void onMensagem(); // separado, nao é sim nem nao, so é uma mensagem que avisa que o cara abriu outra mensagem

    void onOk();
    /**
     * Timeout is reported separately from the Sim, Nao and Ok answers.
     */
    void onTimeout();

    // Callback para informar o pop-up fechou.
    void onDismiss();
}
