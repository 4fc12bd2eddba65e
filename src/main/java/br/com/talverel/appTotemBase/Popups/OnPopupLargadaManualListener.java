package br.com.talverel.appTotemBase.Popups;

public interface OnPopupLargadaManualListener {
    // Botao de largada: larga agora.
    void onBotaoLargadaManual();

    void onBotaoSair();
}
