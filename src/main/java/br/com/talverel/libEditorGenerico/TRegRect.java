/*
 * Holds one android.graphics.Rect for each key and text area of the generic editor, 21 in all,
 * created once with the object and never replaced. LimpaRects empties every rect, and a layout
 * then sets bounds only on the areas it uses, so any area the layout skips stays empty. The same
 * Rect objects are reused from one layout to the next.
 */
package br.com.talverel.libEditorGenerico;

import android.graphics.Rect;

/** Rects de cada tecla e texto do editor generico, refeitos a cada layout. */
public class TRegRect {
    /**
     * Because each field is final, the Rect reference never changes and new bounds are written
     * with set, so code holding one of these Rect objects sees the latest layout.
     */
    public final Rect RectBackSpace = new Rect();
    public final Rect RectBaseUtil = new Rect();
    public final Rect RectCinco = new Rect();
    public final Rect RectDois = new Rect();
    public final Rect RectHum = new Rect();
    public final Rect RectNove = new Rect();
    public final Rect RectOito = new Rect();
    public final Rect RectPonto = new Rect();
    public final Rect RectQuatro = new Rect();
    public final Rect RectSeis = new Rect();
    public final Rect RectSete = new Rect();
    public final Rect RectTeclaEnter = new Rect();
    public final Rect RectTeclaEsc_CANCELA = new Rect();
    public final Rect RectTeclaMais = new Rect();
    public final Rect RectTeclaMenosx = new Rect();
    public final Rect RectTextMain_E_Edior = new Rect();
    public final Rect RectTextSecundario = new Rect();
    public final Rect RectTextTerciario = new Rect();
    public final Rect RectTres = new Rect();
    public final Rect RectVolta_Campo = new Rect();
    public final Rect RectZero = new Rect();

    /** Zera todos os rects: os que o layout escolhido nao usar ficam vazios (escondidos). */
    public void LimpaRects() {
        // set(0,0,0,0) makes the rect empty, so isEmpty is true and contains returns false for
        // every point. A new field must also be cleared here, or it keeps the bounds of the
        // previous layout.
        RectBackSpace.set(0, 0, 0, 0);
        RectBaseUtil.set(0, 0, 0, 0);
        RectCinco.set(0, 0, 0, 0);
        RectDois.set(0, 0, 0, 0);
        RectHum.set(0, 0, 0, 0);
        RectNove.set(0, 0, 0, 0);
        RectOito.set(0, 0, 0, 0);
        RectPonto.set(0, 0, 0, 0);
        RectQuatro.set(0, 0, 0, 0);
        RectSeis.set(0, 0, 0, 0);
        RectSete.set(0, 0, 0, 0);
        RectTeclaEnter.set(0, 0, 0, 0);
        RectTeclaEsc_CANCELA.set(0, 0, 0, 0);
        RectTeclaMais.set(0, 0, 0, 0);
        RectTeclaMenosx.set(0, 0, 0, 0);
        RectTextMain_E_Edior.set(0, 0, 0, 0);
        RectTextSecundario.set(0, 0, 0, 0);
        RectTextTerciario.set(0, 0, 0, 0);
        RectTres.set(0, 0, 0, 0);
        RectVolta_Campo.set(0, 0, 0, 0);
        RectZero.set(0, 0, 0, 0);
    }
}
