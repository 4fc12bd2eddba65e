package br.com.talverel.appTotemBase.PopupFileDialog;

public interface OnPopupFileSelectListener {
    // Caminho completo do arquivo escolhido.
    void onRESULT_PATH(boolean bSelecionado, String strPathCompleto);
}
