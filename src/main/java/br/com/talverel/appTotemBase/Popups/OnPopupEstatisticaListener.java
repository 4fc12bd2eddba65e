package br.com.talverel.appTotemBase.Popups;

public interface OnPopupEstatisticaListener {
    // Callback para informar o pop-up fechou.
    void onDismiss();
}
