package br.com.talverel.appTotemBase.Popups;

import br.com.talverel.PopupConfig.EnumComandoConfigListener;
import br.com.talverel.hodom.bean.EnumBotaoBotoeira;
import br.com.talverel.libBlueOutros.TRegBlueID;

/**
 * What PopupAutoTeste asks of the box and the app while it tests.
 */
public interface OnPopupAutoTesteListener {
    void onZeraVoltsPico();
    void onZeraVoltsMediaVisual();

    void onNanoBoxGPSEntraWiFi();

    // Grava o NS na antena da box; a box reconecta com o novo NS.
    void onAutoTesteFIP_GravaNS_Cpu_Antena(int iNsEmTeste);

    void onAutoTesteFIP_Inicia_Teste_Sensor();

    // Pede a box um pulso no botao indicado.
    void onDisparaClickBotoeira(EnumBotaoBotoeira opBotao);

    // Origem do hodometro = Blue Box, ja salva nas preferencias.
    void onSetouOrigemHodomBlueBox();

    // Device escolhido na lista de pareados.
    void OnComandoBlue(EnumComandoConfigListener opComando, TRegBlueID regBlueID);

    void onFecharApp();

    // Callback para informar o pop-up fechou.
    void onDismiss();
}
