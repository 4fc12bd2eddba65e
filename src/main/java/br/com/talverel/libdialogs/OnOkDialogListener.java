/*
 * Single callback for the Ok button of the Dlgs message dialogs.
 */
package br.com.talverel.libdialogs;

public interface OnOkDialogListener {
    void onOk();
}
