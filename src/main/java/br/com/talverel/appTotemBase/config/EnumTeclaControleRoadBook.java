package br.com.talverel.appTotemBase.config;

/**
 * Funções que podem ser vinculadas a um botão físico do controle Bluetooth
 * via DialogAprendeTeclaControle.
 */
public enum EnumTeclaControleRoadBook {

    /**
     * Each name appears to the user through name() in the dialog title.
     */
    MAIS,

    MENOS,

    AUX,

    AUX2,

    AUX3;
}
