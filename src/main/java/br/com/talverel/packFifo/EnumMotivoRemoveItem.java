/*
 * Gives the reason an entry left the FIFO: it finished OK, it finished with a failure, or the
 * protection timeout expired.
 */
package br.com.talverel.packFifo;

public enum EnumMotivoRemoveItem {
    CTE_FIFO_REMOVE_POR_EXEC_OK,
    CTE_FIFO_REMOVE_POR_EXEC_PANE,
    CTE_FIFO_REMOVE_POR_TIME_OUT_PROTECAO
}
