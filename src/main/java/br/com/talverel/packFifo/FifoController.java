/*
 * Runs queued items one at a time through three states: idle, executing, and a waiting gap before
 * the next item. incluiNaLista appends items and starts a background timer thread. On each tick,
 * under the controller's lock, the timer dispatches the queue head when idle, removes an executing
 * item whose protection time has passed, and returns to idle once the gap has elapsed. Callers
 * report completion through onExecucaoFinalizada_OK or onExecucaoFinalizada_Pane, and
 * listenerExterno hears of every state change, dispatch and removal. The state and timestamps live
 * in RegItemEmExecucaox, which the timer and the public methods share.
 */
package br.com.talverel.packFifo;

import android.os.Handler;
import android.os.Message;

import br.com.talverel.libTimer.OnTimerSimplesListener;
import br.com.talverel.libTimer.TimerThreadSimples;

import java.util.ArrayList;
import java.util.Calendar;

public class FifoController {
    /**
     * Delay in milliseconds given to the TimerThreadSimples that drives onTimer.
     */
    private static final int DELAY_GPS_TIMER_FIFO = 200;
    private static final int opHandler_MANDA_SMS_FISICO_VIA_FIFO = 0;
    private static final int opHandler_TENTA_MANDAR = 1;
    public final OnFifoControllerListener listenerExterno;
    private final String mNome;
    
    private long lDeltaUltimoEventoDisparado_Subida;
    private long lDeltaUltimoEventoFinalizado_Descida;

    private final static int CTE_MINIMO_TMP_PARA_TIMEOUT_PROTECAO_CASO_DE_FALTA = 3000;
    /**
     * Gap used after a removal when the removed item supplies none or when nothing was removed.
     */
    private final static int CTE_MINIMO_TMP_ESPERA_ENTRE_EVENTOS_CASO_DE_FALTA = 1500;

    private TFifoLista mFifoControlLista;

    /**
     * Current state, together with the executing item's id, limits and timestamps that onTimer
     * compares against.
     */
    private TRegItemEmExecucao RegItemEmExecucaox = new TRegItemEmExecucao();

    private TimerThreadSimples mTimerFifoBase;
    private boolean bTimerStartado = false;



    private final Handler mHandlerSMSEnvio = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int iOP = msg.what;


            switch (iOP) {
                case opHandler_MANDA_SMS_FISICO_VIA_FIFO:
                    break;

                case opHandler_TENTA_MANDAR:
                    break;

            }
        }
    };


    public FifoController(String sNome, final OnFifoControllerListener lstExter) {

        listenerExterno = lstExter;
        bTimerStartado = false;
        mNome = sNome;

        mFifoControlLista = new TFifoLista("FifoTmp");

        // Created here but not started. startaTimerSePrecisar runs it on its own thread the first
        // time an item is included.
        mTimerFifoBase = new TimerThreadSimples(sNome + "_tmrfifo",
                DELAY_GPS_TIMER_FIFO, true, new OnTimerSimplesListener() {

            @Override
            public void onTimer() {
                // Locks the same monitor as the synchronized methods, so a tick cannot interleave
                // with a dispatch or removal made from another thread.
                synchronized (FifoController.this) {
                Calendar calAtualGMT = Calendar.getInstance();

                // Dispatch is tried first on each tick. If it succeeds, the timeout check below
                // already applies to the new item in the same tick.
                if (!isFifoVazia()) {
                    dispararEvento_SeLiberado();
                }

                if (isEventoEmExecucao()) {

                    lDeltaUltimoEventoDisparado_Subida =
                            (calAtualGMT.getTimeInMillis() - RegItemEmExecucaox.calUltimoEventoDisparado_Subida
                                    .getTimeInMillis());

                    // Exceptions from the comparison or the removal are swallowed here, so they do
                    // not leave onTimer.
                    try {
                        // If the stored protection is 3000 ms, the item is removed on the first
                        // tick more than 3000 ms after its dispatch timestamp, with the timeout
                        // reason. That removal moves the cycle into the waiting gap.
                        if (
                                (lDeltaUltimoEventoDisparado_Subida > RegItemEmExecucaox.iTmrProtecaoExtraMili)
                        ) {

                            removeItemEmExecucaoDaFila(
                                    RegItemEmExecucaox.lIDItem,
                                    EnumMotivoRemoveItem.CTE_FIFO_REMOVE_POR_TIME_OUT_PROTECAO
                            );

                        }
                    } catch (Exception e) {

                    }
                }
                else if (isEmEsperaFolgaEntreEventos()) {

                    lDeltaUltimoEventoFinalizado_Descida =
                            calAtualGMT.getTimeInMillis() - RegItemEmExecucaox.calUltimoEventoFinalizado_Descida.getTimeInMillis();
                    try {
                        if (
                                lDeltaUltimoEventoFinalizado_Descida > RegItemEmExecucaox.iTmrTopIntervaloFolgaEntreEventosMili
                        ) {
                            // Ending the gap sets idle and, inside that call, immediately
                            // dispatches the next queued item.
                            SetaTudoEmIdleNadaAcontecendo();
                        }
                    } catch (Exception e) {

                    }


                }

                }
            }

            @Override
            public void onFinalizado() {

            }

        });

    }


    /**
     * Only empties the list and leaves the execution state unchanged. An item already running
     * still times out or is completed, and the gap still runs.
     */
    public void clear() {
        mFifoControlLista.clear();
    }

    /**
     * Ignored when a different item is executing, because removeItemEmExecucaoDaFila checks the
     * id.
     */
    public void onExecucaoFinalizada_OK(long lIDItemFinal) {
        removeItemEmExecucaoDaFila(lIDItemFinal, EnumMotivoRemoveItem.CTE_FIFO_REMOVE_POR_EXEC_OK);
    }

    public void onExecucaoFinalizada_Pane(long lIDItemFinal) {
        removeItemEmExecucaoDaFila(lIDItemFinal, EnumMotivoRemoveItem.CTE_FIFO_REMOVE_POR_EXEC_PANE);
    }

    public boolean isIntervaloAposFinalUltimoEventoLIberado() {

        return isEmIdleNadaAcontecendo();
    }

    public boolean isEventoEmExecucao() {
        return RegItemEmExecucaox.isEmExecucao();
    }

    public boolean isEmEsperaFolgaEntreEventos() {
        return RegItemEmExecucaox.isEmEsperaFolgaEntreEventos();
    }

    public boolean isEmIdleNadaAcontecendo() {
        return RegItemEmExecucaox.isEmIdleNadaAcontecendo();
    }

    /**
     * True only in the idle state with nothing executing, so the waiting gap blocks dispatch.
     */
    public boolean isLiberadoParaProximoDisparo() {
        if (
                isIntervaloAposFinalUltimoEventoLIberado()
                        && (!isEventoEmExecucao())
        )
            return true;
        else
            return false;

    }

    public synchronized void dispararEvento_SeLiberado() {

        if (!isLiberadoParaProximoDisparo()) return;
        if (isFifoVazia()) return;

        // The head is only read, not removed. It stays in the list while executing, so getSizeFifo
        // counts it, and removeItemEmExecucaoDaFila takes it out later by id.
        TRegItemFifo regProximoEventoAExecutar = mFifoControlLista.getPrimeiroDaFila();
        if (regProximoEventoAExecutar == null) return;

        int iTimeDispFinal = regProximoEventoAExecutar.iTmpProtecaoExtraMili;
        // The value 99999 is singled out: it is reported through onDialogErroDebug and replaced by
        // a 3000 ms protection time.
        if (iTimeDispFinal == 99999) {

            listenerExterno.onDialogErroDebug("TimeOut Fifo ZERADO ID=" + regProximoEventoAExecutar.lIDItem);
            iTimeDispFinal = 3000;
        }

        // State is set before the listener is called. A listener that reports completion
        // synchronously from onDisparoDeEvento then finds this item executing and its removal is
        // accepted, since the lock is reentrant.
        RegItemEmExecucaox.
                setEmExecucao(
                        regProximoEventoAExecutar.lIDItem,
                        iTimeDispFinal
                );

        listenerExterno.onChangeState(
                EnumItemFifoEstado.CTE_FIFO_ESTADO_EM_PROCESSAMENTO,
                regProximoEventoAExecutar.lIDItem,
                getSizeFifo()
        );

        listenerExterno.onDisparoDeEvento(regProximoEventoAExecutar);

    }


    public synchronized void SetaTudoEmIdleNadaAcontecendo() {

        // Listeners see the idle state with id -1 before it is set. dispararEvento_SeLiberado then
        // starts the next item without waiting for a tick.
        listenerExterno.onChangeState(
                EnumItemFifoEstado.CTE_FIFO_ESTADO_IDLE_NADA_ACONTECENDO,
                -1,
                getSizeFifo()
        );
        RegItemEmExecucaox.setEmIdleNadaAcontecendo();


        dispararEvento_SeLiberado();

    }


    public synchronized void removeItemEmExecucaoDaFila(long lIDItemParaRemover, EnumMotivoRemoveItem opMotivo) {
        // A completion or timeout for an id other than the executing one is dropped, so a late
        // report cannot end the wrong item. When nothing is executing, the check is skipped and
        // the call still enters the waiting gap with id -1 and the 1500 ms default.
        if (isEventoEmExecucao() && lIDItemParaRemover != RegItemEmExecucaox.lIDItem) return;
        long lIDItemFinalizado = -1;
        int iTmpEspera = CTE_MINIMO_TMP_ESPERA_ENTRE_EVENTOS_CASO_DE_FALTA;

        if (
                (isFifoVazia() == false)
                        && (isEventoEmExecucao())
        ) {

            long lIDItemParaRemoverREF;

            lIDItemParaRemoverREF = RegItemEmExecucaox.lIDItem;

            // Called for every reason, normal completion included, and before the list removal;
            // the reason argument tells the cases apart.
            listenerExterno.onRemovidoPorTimeOut(
                    lIDItemParaRemover,
                    opMotivo
            );

            TRegFifoItemRemovido regItemRemover = mFifoControlLista.removeFromLista(
                    lIDItemParaRemover);

            if (regItemRemover != null) {
                lIDItemFinalizado = regItemRemover.RegItemFifo.lIDItem;

                // The removed item's own gap replaces the 1500 ms default. The value 99999 is
                // reported and falls back to that default.
                iTmpEspera = regItemRemover.RegItemFifo.iTmpFolgaEntreFimDste_e_ProximoEvento;
                if (iTmpEspera == 99999) {
                    listenerExterno.onDialogErroDebug("Time Entre EVENTOS Fifo ZERADO ID=" + regItemRemover.RegItemFifo.lIDItem);
                    iTmpEspera = CTE_MINIMO_TMP_ESPERA_ENTRE_EVENTOS_CASO_DE_FALTA;
                }

            }
        }



        listenerExterno.onChangeState(
                EnumItemFifoEstado.CTE_FIFO_ESTADO_EM_ESPERA_INTERVALO_ENTRE_EVENTO,
                lIDItemFinalizado,
                getSizeFifo()
        );

        // Every path ends in the waiting gap, which onTimer turns back into idle once the gap has
        // passed.
        RegItemEmExecucaox.setEmEsperaFolgaEntreEventos(iTmpEspera);


    }

    public int getSizeFifo() {
        return mFifoControlLista.getSize();
    }

    public boolean isFifoVazia() {
        return (mFifoControlLista.getSize() == 0);
    }


    /**
     * Only items of type CTE_FIFO_ITEM_NORMAL are queued, and TFifoLista may still reject them;
     * other types are ignored. Nothing is dispatched here, because the next timer tick picks the
     * item up.
     */
    public void incluiNaLista(TRegItemFifo StructDaBocaFifo) {
        startaTimerSePrecisar();

        switch (StructDaBocaFifo.opTipoItemFifo) {

            case CTE_FIFO_ITEM_NORMAL:
                mFifoControlLista.addPorUltimo(StructDaBocaFifo);




        }
    }



    private void SendMsg_What_Tipo_ParaMainUI_PostDelayed(int opMensagemWhat, int portaIDX) {
        Message msg = mHandlerSMSEnvio.obtainMessage(
                opMensagemWhat);

        mHandlerSMSEnvio.sendMessageDelayed(msg, portaIDX);
    }

    private void SendMsg_What_ParaMainUI(int opMensagemWhat) {
        mHandlerSMSEnvio.obtainMessage(
                opMensagemWhat)
                .sendToTarget();
    }


    public void startaTimerSePrecisar() {

        // The flag makes repeated calls start the timer thread only once.
        if (bTimerStartado == false) {
            bTimerStartado = true;

        } else
            return;

        Thread tmrFifoBase = new Thread(mTimerFifoBase);
        tmrFifoBase.start();

    }

    /**
     * Returns the list object that TFifoLista holds, so changes the caller makes affect the queue
     * itself.
     */
    public ArrayList<TRegItemFifo> getListaFifo() {
        return mFifoControlLista.getListaFifo();
    }
}
