package br.com.talverel.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    /** Botao do dialogo de cor: cor selecionada, cores da paleta e um objeto extra (null). */
    void onClick(DialogInterface dialog, int iCorSelecionada, Integer[] allColors, Object extra);
}
