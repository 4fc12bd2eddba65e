/*
 * Callbacks of the sigla selection popup: OK with a TRegEditaTulipaResult, continue or cancel
 * finish, and dismissal.
 */
package br.com.talverel.appTotemBase.Popups;

import br.com.talverel.CronoDb.TRegEditaTulipaResult;

public interface OnPopupSelecionaSiglaListener {
    void onOkSelecionaSigla(TRegEditaTulipaResult RegEditor);

    void onFinalizouComContinua();
    void onFinalizouComCancela();

    // Callback para informar o pop-up fechou.
    void onDismiss();
}
