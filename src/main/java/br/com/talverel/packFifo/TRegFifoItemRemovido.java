package br.com.talverel.packFifo;

/** An entry taken out of TFifoLista, with the position it had. */
public class TRegFifoItemRemovido {

    public final int iIndiceNaLista;
    public final TRegItemFifo RegItemFifo;

    public TRegFifoItemRemovido(int iIndiceNaLista, TRegItemFifo RegItemFifo) {
        this.iIndiceNaLista = iIndiceNaLista;
        this.RegItemFifo = RegItemFifo;
    }
}
