/*
 * Tracks the single entry FifoController is handling as a three-state machine. setEmExecucao
 * stores the id and protection time, stamps the start and marks the entry as running.
 * setEmEsperaFolgaEntreEventos stamps the end and stores the gap, and setEmIdleNadaAcontecendo
 * returns to idle. Only the setters are synchronized; the is* checks and the public fields are
 * read without the lock.
 */
package br.com.talverel.packFifo;

import java.util.Calendar;

/**
 * State of FifoController's current entry: idle, running (since calUltimoEventoDisparado_Subida,
 * for at most iTmrProtecaoExtraMili) or waiting the gap after it ended (since
 * calUltimoEventoFinalizado_Descida, for iTmrTopIntervaloFolgaEntreEventosMili).
 */
public class TRegItemEmExecucao {

    private EnumItemFifoEstado opEstado = EnumItemFifoEstado.CTE_FIFO_ESTADO_IDLE_NADA_ACONTECENDO;

    /**
     * -1 means no entry, and both calls that leave the running state put it back to -1.
     */
    public long lIDItem = -1;
    public int iTmrProtecaoExtraMili;
    public int iTmrTopIntervaloFolgaEntreEventosMili;
    /**
     * Both timestamps start at construction time, so neither is null before the first event.
     */
    public Calendar calUltimoEventoDisparado_Subida = Calendar.getInstance();
    public Calendar calUltimoEventoFinalizado_Descida = Calendar.getInstance();

    public synchronized void setEmExecucao(long lIDItem, int iTmrProtecaoExtraMili) {
        this.lIDItem = lIDItem;
        this.iTmrProtecaoExtraMili = iTmrProtecaoExtraMili;
        calUltimoEventoDisparado_Subida = Calendar.getInstance();
        opEstado = EnumItemFifoEstado.CTE_FIFO_ESTADO_EM_PROCESSAMENTO;
    }

    public synchronized void setEmEsperaFolgaEntreEventos(int iTmrTopIntervaloFolgaEntreEventosMili) {
        this.iTmrTopIntervaloFolgaEntreEventosMili = iTmrTopIntervaloFolgaEntreEventosMili;
        calUltimoEventoFinalizado_Descida = Calendar.getInstance();
        lIDItem = -1;
        opEstado = EnumItemFifoEstado.CTE_FIFO_ESTADO_EM_ESPERA_INTERVALO_ENTRE_EVENTO;
    }

    public synchronized void setEmIdleNadaAcontecendo() {
        lIDItem = -1;
        opEstado = EnumItemFifoEstado.CTE_FIFO_ESTADO_IDLE_NADA_ACONTECENDO;
    }

    public boolean isEmExecucao() {
        return opEstado == EnumItemFifoEstado.CTE_FIFO_ESTADO_EM_PROCESSAMENTO;
    }

    public boolean isEmEsperaFolgaEntreEventos() {
        return opEstado == EnumItemFifoEstado.CTE_FIFO_ESTADO_EM_ESPERA_INTERVALO_ENTRE_EVENTO;
    }

    public boolean isEmIdleNadaAcontecendo() {
        return opEstado == EnumItemFifoEstado.CTE_FIFO_ESTADO_IDLE_NADA_ACONTECENDO;
    }
}
