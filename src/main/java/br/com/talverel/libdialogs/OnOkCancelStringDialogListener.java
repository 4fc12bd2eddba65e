/*
 * Callbacks of EditTextPrompt: onOk receives the field text, which may be empty.
 */
package br.com.talverel.libdialogs;

public interface OnOkCancelStringDialogListener {
    /** Texto digitado. */
    void onOk(String strTexto);

    void onCancel();
}
