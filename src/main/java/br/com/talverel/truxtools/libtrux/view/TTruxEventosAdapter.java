/*
 * Binds event items to rows of an Android list, one inflated row layout per item. Inflated rows
 * are recycled: the child views are looked up once and cached in a holder kept in the row's tag.
 * On each bind the row number, time, description and icon are copied from the item.
 */
package br.com.talverel.truxtools.libtrux.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.talverel.truxtools.libtrux.R;

import java.util.ArrayList;

public class TTruxEventosAdapter extends ArrayAdapter<TTruxEventoViewItem> {

    /**
     * Caches the four child views of a row so recycled rows skip repeated findViewById lookups.
     */
    private static class ViewHolder {
        TextView txtLinha;
        ImageView img;
        TextView txtTempo;
        TextView txtDesc;
    }

    private final LayoutInflater inflater;

    public TTruxEventosAdapter(Context context, ArrayList<TTruxEventoViewItem> linhas) {
        // The resource id is 0 because getView inflates its own layout and never uses the
        // ArrayAdapter default.
        super(context, 0, linhas);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Passing parent with attachToRoot false lets the row layout params resolve against
            // the list without adding the row to it twice.
            convertView = inflater.inflate(R.layout.row_trux_evento, parent, false);

            holder = new ViewHolder();
            holder.txtLinha = convertView.findViewById(R.id.txtLinhaEvento);
            holder.img = convertView.findViewById(R.id.imgEvento);
            holder.txtTempo = convertView.findViewById(R.id.txtTempoEvento);
            holder.txtDesc = convertView.findViewById(R.id.txtDescricaoEvento);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TTruxEventoViewItem item = getItem(position);

        if (item != null) {
            // Zero-pads to three digits, e.g. 7 becomes "007", while 1234 stays "1234".
            holder.txtLinha.setText(String.format("%03d", item.numeroLinha));

            // Line settings are applied on every bind so that a recycled row never keeps settings
            // from another use.
            holder.txtTempo.setSingleLine(false);
            holder.txtTempo.setMaxLines(3);
            holder.txtTempo.setEllipsize(null);
            holder.txtTempo.setText(item.tempo);

            holder.txtDesc.setSingleLine(false);
            holder.txtDesc.setMaxLines(12);
            holder.txtDesc.setEllipsize(null);
            holder.txtDesc.setText(item.descricao);

            holder.img.setImageResource(item.iconResId);
        }

        return convertView;
    }
}
