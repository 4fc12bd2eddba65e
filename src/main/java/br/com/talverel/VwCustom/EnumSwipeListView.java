package br.com.talverel.VwCustom;

/** Deslize detectado pela ScrollDisabledListView num gesto. */
public enum EnumSwipeListView {
    CTE_SWIPE_NADA,
    CTE_SWIPE_DESLIZAR_PARA_DIREITA,
    CTE_SWIPE_DESLIZAR_PARA_ESQUERDA,
    CTE_SWIPE_DESLIZAR_PARA_BAIXO,
    CTE_SWIPE_DESLIZAR_PARA_CIMA
}
