package br.com.talverel.packFifo;

/** One entry of the FIFO: its id, the object to process and its timings (99999 = not set). */
public class TRegItemFifo {

    public long lIDItem = -1;
    public Object objItem = null;
    public int iTmpProtecaoExtraMili = 99999;
    public int iTmpFolgaEntreFimDste_e_ProximoEvento = 99999;

    public String ToStringTotem() {
        return "id=" + lIDItem
                + " protecao=" + iTmpProtecaoExtraMili + " folga=" + iTmpFolgaEntreFimDste_e_ProximoEvento
                + " obj=" + objItem;
    }
}
