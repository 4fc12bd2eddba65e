/*
 * Callbacks of DlgSimNaoColor: the positive button calls onOk, the negative button calls onCancel.
 */
package br.com.talverel.libdialogs;

public interface OnOkCancelDialogListener {
    void onOk();

    void onCancel();
}
