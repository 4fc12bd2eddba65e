package br.com.talverel.appTotemBase.Popups;

public interface OnPopupMsgBoxListener {
    // Callback para informar o pop-up fechou.
    void onDismiss();
}
