package br.com.talverel.libdialogcor;

public interface OnDlgCorListener {
    /** Cor escolhida, ARGB. */
    void onOk(int iCorEscolhida);

    void onCancel();
}
