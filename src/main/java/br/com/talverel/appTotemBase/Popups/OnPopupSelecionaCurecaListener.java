/*
 * Callbacks of a selection popup: OK carrying a TRegEditaTulipaResult, finish with continue or
 * cancel, and dismissal.
 */
package br.com.talverel.appTotemBase.Popups;

import br.com.talverel.CronoDb.TRegEditaTulipaResult;

public interface OnPopupSelecionaCurecaListener {
    void onOkSelecionaCureca(TRegEditaTulipaResult RegEditor);

    void onFinalizouComContinua();
    void onFinalizouComCancela();

    // Callback para informar o pop-up fechou.
    void onDismiss();
}
