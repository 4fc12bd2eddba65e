/*
 * Plain holder for one event row in the event list, with public mutable fields that the list
 * adapter reads and the dialog writes.
 */
package br.com.talverel.truxtools.libtrux.view;

public class TTruxEventoViewItem {
    /**
     * 1-based position shown in the row, printed with three digits. The dialog overwrites it each
     * time the filter changes, so the value given to the constructor does not last.
     */
    public int numeroLinha;
    public int tipoEvento;
    public int diaProva;
    /**
     * Marks the event as eligible for the "penal events only" filter; items with false are dropped
     * when that filter is on.
     */
    public boolean bEhPenalPossivel;
    public String tempo;
    public String descricao;
    public int iconResId;

    public TTruxEventoViewItem(int numeroLinha,
                               int tipoEvento,
                               int diaProva,
                               boolean bEhPenalPossivel,
                               String tempo,
                               String descricao,
                               int iconResId) {

        this.numeroLinha = numeroLinha;
        this.tipoEvento = tipoEvento;
        this.diaProva = diaProva;
        this.tempo = tempo;
        this.bEhPenalPossivel = bEhPenalPossivel;
        this.descricao = descricao;
        this.iconResId = iconResId;
    }
}
