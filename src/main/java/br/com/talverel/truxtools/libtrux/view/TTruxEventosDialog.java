/*
 * Full-screen-ish dialog listing race events, with a checkbox that narrows the list to events
 * marked as possibly penal. The dialog keeps the caller's list as the master set and feeds the
 * adapter a separate list. It rebuilds that list on creation and on each checkbox change. Each
 * rebuild renumbers the visible items from 1, writing into the same item objects the caller holds.
 * onStart then sizes the window to most of the screen.
 */
package br.com.talverel.truxtools.libtrux.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;

import br.com.talverel.truxtools.libtrux.R;

import java.util.ArrayList;

public class TTruxEventosDialog extends Dialog {
    /**
     * The caller's list itself, not a copy. The items inside are shared, so renumbering changes
     * their numeroLinha for the caller too.
     */
    private final ArrayList<TTruxEventoViewItem> itensOriginais;
    private final boolean bAbrirSomenteEventosPenal;

    private ListView lv;
    private TTruxEventosAdapter adapter;
    private CheckBox chkSomenteEventosPenal;

    public TTruxEventosDialog(Context context, ArrayList<TTruxEventoViewItem> linhas, boolean bAbrirSomenteEventosPenal) {
        super(context);

        // A null list is treated as empty, so the filter and renumbering code never have to check
        // the list itself.
        if (linhas == null) {
            itensOriginais = new ArrayList<TTruxEventoViewItem>();
        } else {
            itensOriginais = linhas;
        }

        this.bAbrirSomenteEventosPenal = bAbrirSomenteEventosPenal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_trux_eventos);

        lv = findViewById(R.id.lvTruxEventos);
        chkSomenteEventosPenal = findViewById(R.id.chkSomenteEventosPenal);

        // The adapter gets its own empty backing list, so its clear and addAll never touch
        // itensOriginais.
        adapter = new TTruxEventosAdapter(getContext(), new ArrayList<TTruxEventoViewItem>());
        lv.setAdapter(adapter);

        // The listener is removed before the initial setChecked so that setting the starting state
        // does not fire a rebuild. The single rebuild comes from the explicit call below.
        chkSomenteEventosPenal.setOnCheckedChangeListener(null);
        chkSomenteEventosPenal.setChecked(bAbrirSomenteEventosPenal);

        chkSomenteEventosPenal.setOnCheckedChangeListener((btn, bChecked) -> {atualizarFiltroEventos();});

        atualizarFiltroEventos();
    }

    private void atualizarFiltroEventos() {
        ArrayList<TTruxEventoViewItem> itensVisiveis;

        // The null check covers calls made before onCreate has found the checkbox; in that case
        // every item is shown.
        if (chkSomenteEventosPenal != null && chkSomenteEventosPenal.isChecked()) {
            itensVisiveis = criarListaSomentePenais();
        } else {
            // A copy of the list, so the adapter's clear and addAll cannot affect itensOriginais.
            itensVisiveis = new ArrayList<TTruxEventoViewItem>(itensOriginais);
        }

        // Numbers follow the visible order. If filtered items sat at 2, 5 and 9 in the full list,
        // they become 1, 2 and 3, and unchecking the box numbers all items from 1 again.
        renumerarLinhas(itensVisiveis);

        adapter.clear();
        adapter.addAll(itensVisiveis);
        adapter.notifyDataSetChanged();
    }

    private ArrayList<TTruxEventoViewItem> criarListaSomentePenais() {
        ArrayList<TTruxEventoViewItem> saida = new ArrayList<TTruxEventoViewItem>();

        for (TTruxEventoViewItem item : itensOriginais) {
            if (item == null) {
                continue;
            }

            if (item.bEhPenalPossivel == false) {
                continue;
            }

            saida.add(item);
        }

        return saida;
    }

    private void renumerarLinhas(ArrayList<TTruxEventoViewItem> itens) {
        if (itens == null) {
            return;
        }

        int proximaLinha = 1;

        for (TTruxEventoViewItem item : itens) {
            // Null items get no number and do not use one up. In unfiltered mode they stay in the
            // list, and the adapter leaves their rows unbound.
            if (item == null) {
                continue;
            }

            item.numeroLinha = proximaLinha;
            proximaLinha++;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();

        if (window == null) {
            return;
        }

        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

        // For example, 1080 × 1920 pixels gives 1036 × 1766, since the int casts truncate 1036.8
        // and 1766.4.
        int largura = (int) (displayMetrics.widthPixels * 0.96f);
        int altura = (int) (displayMetrics.heightPixels * 0.92f);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starting from the current attributes keeps the flags and other settings, changing only
        // the size and gravity below.
        lp.copyFrom(window.getAttributes());

        lp.width = largura;
        lp.height = altura;
        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);
    }
}
