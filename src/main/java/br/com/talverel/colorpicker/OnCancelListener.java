package br.com.talverel.colorpicker;

public interface OnCancelListener {
    /** O dialogo de cor foi cancelado (botao back). */
    void onCancel();
}
