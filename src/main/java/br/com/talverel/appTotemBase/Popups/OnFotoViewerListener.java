package br.com.talverel.appTotemBase.Popups;

public interface OnFotoViewerListener {
    // Callback para informar o pop-up fechou.
    void onDismiss();
}
