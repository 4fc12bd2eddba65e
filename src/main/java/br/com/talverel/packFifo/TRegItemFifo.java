package br.com.talverel.packFifo;

/** One entry of the FIFO: its id, the object to process and its timings (99999 = not set). */
public class TRegItemFifo {

    public enum EnumTipoItemFifo { CTE_FIFO_ITEM_NORMAL }

    public long lIDItem = -1;
    public Object objItem = null;
    public EnumTipoItemFifo opTipoItemFifo = EnumTipoItemFifo.CTE_FIFO_ITEM_NORMAL;
    public int iTmpProtecaoExtraMili = 99999;
    public int iTmpFolgaEntreFimDste_e_ProximoEvento = 99999;

    public String ToStringTotem() {
        return "id=" + lIDItem + " tipo=" + opTipoItemFifo
                + " protecao=" + iTmpProtecaoExtraMili + " folga=" + iTmpFolgaEntreFimDste_e_ProximoEvento
                + " obj=" + objItem;
    }
}
