package br.com.talverel.packsubmenu;

/** Por que o popup do sub menu fechou da ultima vez. */
public enum EnumSubMenuMotivoDismiss {
    CTE_MOTIVO_DISMISS_BOTAO_INDEFINIDO,
    CTE_MOTIVO_DISMISS_BACK_DO_DROID,
    CTE_MOTIVO_DISMISS_FORCADO_EXTERNO,
    CTE_MOTIVO_DISMISS_TECLA_QUALQUER,
    CTE_MOTIVO_DISMISS_TIMEOUT
}
