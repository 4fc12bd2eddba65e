/*
 * Receives a colour dialog's outcome: cancellation, or the chosen ARGB colour.
 */
package br.com.talverel.colorpicker;

public interface OnDlgCor_ParaPicker_Listener {
    void onCancel();

    /** Cor escolhida, ARGB. */
    void onOk(int iCor_AlphaColor);
}
