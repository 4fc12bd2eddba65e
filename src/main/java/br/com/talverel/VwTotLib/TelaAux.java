package br.com.talverel.VwTotLib;

import android.view.View;

public class TelaAux {

    /** Visibilidade de uma view: VISIBLE ou GONE. */
    public static int Visivel(boolean bVisivel) {
        return bVisivel ? View.VISIBLE : View.GONE;
    }
}
