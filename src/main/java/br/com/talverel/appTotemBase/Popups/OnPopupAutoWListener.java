package br.com.talverel.appTotemBase.Popups;

public interface OnPopupAutoWListener {
    // Mantem o W atual.
    void onManter_WAtual();

    // Usa o W magico sugerido.
    void onNovo_MagicW(double dAferMagico);

    // Zera o W magico; o popup continua aberto.
    void onReset_MagicW();

    // Callback para informar o pop-up fechou.
    void onDismiss();
}
