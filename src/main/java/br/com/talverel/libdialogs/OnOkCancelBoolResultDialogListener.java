package br.com.talverel.libdialogs;

public interface OnOkCancelBoolResultDialogListener {
    /** bMarcado: a caixa "nao mostrar novamente" estava marcada. */
    void onOk(boolean bMarcado);

    void onCancel(boolean bMarcado);
}
