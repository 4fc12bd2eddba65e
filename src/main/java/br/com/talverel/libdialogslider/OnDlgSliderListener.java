package br.com.talverel.libdialogslider;

public interface OnDlgSliderListener {
    /** Ok: valor escolhido. */
    void onOk(int iNovoValor);

    void onCancel();

    /** O dedo soltou a barra no valor dado. */
    void onStopTrackingTouch(int iValor);

    /** Tecla "+" levou o valor ao dado. */
    void onTecMais(int iValor);

    /** Tecla "-" levou o valor ao dado. */
    void onTecMenos(int iValor);
}
