package br.com.talverel.appTotemBase.Popups;

import java.util.Calendar;

public interface OnPopupEditarHMSListener {
    void onShowPopup();

    // Valor do editor em centesimos, a cada mudanca (e uma vez ao abrir).
    void onEditorHMSChange(int iHoraCent);

    /**
     * Arrives while the popup is still showing, before onDismissPopupHMS. bBotaoExtra is true when
     * the extra button or message confirmed; bPulsoExterno and calendarExterno come from the
     * external pulse.
     */
    void onBotaoConfirma(int iHoraCent, boolean bBotaoExtra, boolean bPulsoExterno, Calendar calendarExterno);

    void onBotaoSair();

    // Callback para informar o pop-up fechou.
    void onDismissPopupHMS();
}
