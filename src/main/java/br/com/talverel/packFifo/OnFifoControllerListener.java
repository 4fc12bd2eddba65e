package br.com.talverel.packFifo;

/** Events of FifoController (called from its timer thread). */
public interface OnFifoControllerListener {

    /** the entry must be processed now; the owner answers with onExecucaoFinalizada_OK / _Pane */
    void onDisparoDeEvento(TRegItemFifo regItemFifo);

    void onChangeState(EnumItemFifoEstado opEstado, long lIDItem, int iQtdeNaFifo);

    void onRemovidoPorTimeOut(long lIDItem, EnumMotivoRemoveItem opMotivo);

    void onDialogErroDebug(String strMsg);
}
