package br.com.talverel.libEditorGenerico;

/** Por que o popup do editor fechou da ultima vez. */
public enum EnumMotivoDismiss {
    CTE_MOTIVO_DISMISS_BOTAO_INDEFINIDO,
    CTE_MOTIVO_DISMISS_BACK_DO_DROID,
    CTE_MOTIVO_DISMISS_BOTAO_ESC,
    CTE_MOTIVO_DISMISS_BOTAO_ENTER,
    CTE_MOTIVO_DISMISS_BOTAO_VOLTAR
}
