/*
 * Keeps the controller's queue as an ArrayList in arrival order, with items identified by lIDItem.
 * Most methods synchronize on the instance. The inserts reject an id of -1, a null objItem or an
 * id already present, so they never add a second item with the same id. getPrimeiroDaFila reads
 * the head, fifoRX_ExtractApagaDaLista pops it, and removeFromLista takes out any item by id.
 */
package br.com.talverel.packFifo;

import java.util.ArrayList;

public class TFifoLista {

    ArrayList<TRegItemFifo> mListaFifo;
    private final String mStrPrefixo;

    public TFifoLista(
            String strIDPrefixo
    ) {
        mStrPrefixo = strIDPrefixo;
        mListaFifo = new ArrayList<TRegItemFifo>();
    }

    public synchronized void clear() {
        mListaFifo.clear();
    }

    public synchronized void addPorUltimo(TRegItemFifo regItemFifo) {

        // A rejected item is dropped silently, and the caller gets no signal.
        if (
                (regItemFifo.lIDItem != -1)
             && (regItemFifo.objItem != null )
             && (this.isContains(regItemFifo.lIDItem) == false )
        ) {
            mListaFifo.add(regItemFifo);
        }
    }

    private synchronized boolean isIndiceValido(int iColocarAtIndicex) {
        // Accepts only 0 to size-1, so incluiAtInd cannot append at the end and inserts nothing
        // into an empty list.
        if ((iColocarAtIndicex > -1)
                && (iColocarAtIndicex < mListaFifo.size()))
            return true;
        else
            return false;
    }

    public synchronized void incluiAtInd(int iColocarAtIndicex, TRegItemFifo regItemFifo) {
        if (
                (regItemFifo.lIDItem != -1)
                && (regItemFifo.objItem != null )
                && (this.isContains(regItemFifo.lIDItem) == false )
                && (this.isIndiceValido(iColocarAtIndicex))
        ) {
            mListaFifo.add(iColocarAtIndicex, regItemFifo);
        }
    }

    public int indexOf(long idItem) {
        synchronized (this) {
            for (int i = 0; i < mListaFifo.size(); i++) {
                if (mListaFifo.get(i).lIDItem == idItem)
                    return i;
            }
        }
        return -1;
    }

    public boolean isFifoVazia() {
        return (mListaFifo.size() == 0);
    }

    public TRegItemFifo getPrimeiroDaFila() {

        synchronized ( this ) {
            if ( !isFifoVazia() )
                return mListaFifo.get(0);
        }

        return null;

    }

    /**
     * Runs a linear scan through indexOf; the nested lock on the same monitor is reentrant.
     */
    public synchronized boolean isContains(long idItem) {

        int iPosDoId = indexOf(idItem);

        if (iPosDoId == -1)
            return false;
        else
            return true;

    }


    /**
     * Unlike getPrimeiroDaFila, this removes the head, and it returns null when the list is empty.
     */
    public synchronized TRegItemFifo fifoRX_ExtractApagaDaLista() {
        TRegItemFifo mMensagemExtraida = null;

        if (mListaFifo.size() > 0) {
            mMensagemExtraida = mListaFifo.get(0);

            mListaFifo.remove(0);
        }
        return mMensagemExtraida;
    }


    public TRegItemFifo buscaPrimeiroDaFila_Null_Se_Vazio() {

        TRegItemFifo mMensagemItemFifo = null;

        synchronized ( this ) {

            if (mListaFifo.size() != 0) {

                mMensagemItemFifo = mListaFifo.get(0);

            }
        }

        return mMensagemItemFifo;

    }

    public ArrayList<TRegItemFifo> getListaFifo() {
        return mListaFifo;
    }

    /**
     * Removes the first item with a matching id and returns its former index with the item, or
     * null when the id is absent.
     */
    public TRegFifoItemRemovido removeFromLista(long idItem) {
        synchronized (this) {

            ToStringTotem();

            for (int i = 0; i < mListaFifo.size(); i++) {
                if (mListaFifo.get(i).lIDItem == idItem) {
                    TRegFifoItemRemovido regAux = new TRegFifoItemRemovido(i, mListaFifo.get(i));
                    mListaFifo.remove(i);
                    return regAux;
                }
            }
        }
        return null;
    }


    /**
     * With two items, the result is the header line, then "ind (0) ..." and "ind (1) ..." using
     * each item's own ToStringTotem, then a footer ending in qtde=2.
     */
    public synchronized String ToStringTotem() {
        String sStr = "====================";

        for (int i=0; i < mListaFifo.size(); i++)
            sStr += "\nind ("
                    + i
                    + ") " +  mListaFifo.get(i).ToStringTotem();

        sStr += "\n==================== qtde=" + mListaFifo.size();
        return sStr;
    }

    public int getSize() {
             return mListaFifo.size();
    }

}
