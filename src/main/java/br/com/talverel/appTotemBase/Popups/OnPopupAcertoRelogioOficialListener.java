package br.com.talverel.appTotemBase.Popups;

import br.com.talverel.appTotemBase.config.EnumModoTelaRelogioAjuste;

import java.util.Calendar;

/**
 * PopupAjusteRelogio's events. The popup changes the stored delta or calibration itself; the
 * listener refreshes the clock, opens the time editor and reaches the box.
 */
public interface OnPopupAcertoRelogioOficialListener {
    void onShowPopup(EnumModoTelaRelogioAjuste opModo);

    // Fecha de qualquer jeito: informa o delta (centesimos) ajustado nesta secao.
    void onDismissPopupRelogio(EnumModoTelaRelogioAjuste opModo, int iDeltaCentNestaSecao);

    void onBotaoMais(EnumModoTelaRelogioAjuste opModo);
    void onBotaoMenos(EnumModoTelaRelogioAjuste opModo);

    void onMessageTemporizado_Verde(String strMsg);
    void onMessageTemporizado_Amarelo(String strMsg);

    void onClickBotaoSom();
    void onClickSyncGPS();
    void onClickBotaoAbrirTelaLargada();

    // Pede para abrir o editor de hora (showDigitaHMS).
    void onBotaoAbreDialogoAjustar(EnumModoTelaRelogioAjuste opModo, boolean bPermiteBotoeira);

    // Repasse do editor de hora.
    void onEditorHMSChange(int iHoraCent);
    void onDismissEditorHMS();
    void onBotaoConfirmaRelogio(EnumModoTelaRelogioAjuste opModo, int iHoraCent, boolean bMudouDiaSemana, Calendar calendarNovo);

    // Captura de hora no pulso da box.
    void onLigaCapturadaDeHora();
    void onBotaoHoraCapt();
    void onBotaoAging();
}
