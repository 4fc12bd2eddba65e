package br.com.talverel.SelfDisplay;

import android.graphics.Rect;

public interface OnSelfDisplayUtilListener {
    /** O editor de tela foi aberto (InitEditor). */
    void onAvisaSelfIniciado();

    /** Um campo foi movido/redimensionado e sua view ja foi reposicionada. */
    void onMove(EnumCampos opEnumCampo, Rect RectNovo);
}
