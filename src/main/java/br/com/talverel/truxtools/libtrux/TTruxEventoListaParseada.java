/*
 * Keeps an ordered list of parsed TTruxEventoBase entries and renders it as text, either as one
 * string or line by line to the log under the tag BLE_TRUX_PSR. add drops null, but getEventos
 * hands out the live list, so entries added through it may be null. Both dump methods print "null"
 * for such entries instead of calling toDumpString.
 */
package br.com.talverel.truxtools.libtrux;

import br.com.talverel.libLog.Lg;

import java.util.ArrayList;

public class TTruxEventoListaParseada {

    private final ArrayList<TTruxEventoBase> eventos = new ArrayList<TTruxEventoBase>();

    public void clear() {
        eventos.clear();
    }

    public void add(TTruxEventoBase evento) {
        if (evento != null) eventos.add(evento);
    }

    public int size() {
        return eventos.size();
    }

    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to size()-1.
     */
    public TTruxEventoBase get(int idx) {
        return eventos.get(idx);
    }

    /**
     * Returns the internal list itself, not a copy, so changes made through it change this object.
     */
    public ArrayList<TTruxEventoBase> getEventos() {
        return eventos;
    }

    public String dumpToString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Eventos TRUX parseados: ").append(eventos.size()).append("\n");

        for (int i = 0; i < eventos.size(); i++) {
            TTruxEventoBase ev = eventos.get(i);
            // The index is padded to three digits, so 7 prints as 007; from 1000 on, the field
            // simply gets wider.
            sb.append(String.format("%03d", i)).append(" - ");
            if (ev == null) {
                sb.append("null");
            } else {
                sb.append(ev.toDumpString());
            }
            sb.append("\n");
        }

        return sb.toString();
    }

    public void dumpToLogcat() {
        Lg.LoggerCONTROL(true, 1, 2, "BLE_TRUX_PSR", "Eventos TRUX parseados: " + eventos.size());

        for (int i = 0; i < eventos.size(); i++) {
            TTruxEventoBase ev = eventos.get(i);

            if (ev == null) {
                Lg.LoggerCONTROL(true, 1, 2, "BLE_TRUX_PSR",
                        String.format("%03d - null", i));
            } else {
                Lg.LoggerCONTROL(true, 1, 2, "BLE_TRUX_PSR",
                        String.format("%03d - %s", i, ev.toDumpString()));
            }
        }
    }
}
