package br.com.talverel.Sdl;

/** Parte de um campo que o toque atingiu: nada, o corpo (ou a folga em volta) ou uma das quatro alcas de escala. */
public enum EnumTipoClickCampo {
    CTE_CLICK_NONE,
    CTE_CLICK_NO_OBJETO,
    CTE_CLICK_PARA_ESCALA_DIR_BAIXO,
    CTE_CLICK_PARA_ESCALA_DIR_CIMA,
    CTE_CLICK_PARA_ESCALA_ESQ_BAIXO,
    CTE_CLICK_PARA_ESCALA_ESQ_CIMA
}
