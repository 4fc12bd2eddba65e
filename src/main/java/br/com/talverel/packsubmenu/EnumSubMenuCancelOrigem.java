package br.com.talverel.packsubmenu;

/** De onde veio o cancelamento do sub menu: botao back do Android ou um botao do tipo cancela. */
public enum EnumSubMenuCancelOrigem {
    CTE_ESC_FROM_DROID_BACK_BUTTON,
    CTE_ESC_FROM_BOTAO_ESTILO_CALCELA
}
