package br.com.talverel.VwCustom;

public interface OnScrollDisableListViewListener {
    /** Chamado a cada MOVE; CTE_SWIPE_NADA quando nao houve deslize. */
    void onSwipeListView(EnumSwipeListView opSwipe);
}
