/*
 * Holds six Rect objects that are created once and returned by reference, so callers fill them in
 * place and never replace them. SelfDisplayView passes this holder to
 * SelfDisplayCalc.CalcRectObjetoParaRectAuxSelfDisplay after every change to the field rectangle.
 * It then draws the border, the dashed margin and four handle circles from these rectangles.
 */
package br.com.talverel.Sdl;

import android.graphics.Rect;

/** Retangulos auxiliares em volta do campo selecionado: folga, borda e as quatro alcas de escala. */
public class TRegRectAuxSelfDisplay {

    private final Rect RectFolgaEmVoltaObjeto = new Rect();
    private final Rect RectObjetoMenosMeiaEspessura = new Rect();
    private final Rect RectEscalaDirBaixo = new Rect();
    private final Rect RectEscalaDirCima = new Rect();
    private final Rect RectEscalaEsqBaixo = new Rect();
    private final Rect RectEscalaEsqCima = new Rect();

    public Rect getRectFolgaEmVoltaObjeto() { return RectFolgaEmVoltaObjeto; }
    public Rect getRectObjetoMenosMeiaEspessura() { return RectObjetoMenosMeiaEspessura; }
    /**
     * onDraw uses half of each handle rectangle's width as the circle radius, so these rectangles
     * are expected to be square.
     */
    public Rect getRectEscalaDirBaixo() { return RectEscalaDirBaixo; }
    public Rect getRectEscalaDirCima() { return RectEscalaDirCima; }
    public Rect getRectEscalaEsqBaixo() { return RectEscalaEsqBaixo; }
    public Rect getRectEscalaEsqCima() { return RectEscalaEsqCima; }
}
