/*
 * Mutable holder of layout settings with getters and setters and no logic of its own; every field
 * starts at zero, false or an empty rect, except fPaddingPorc.
 */
package br.com.talverel.VwCustom;

import android.graphics.Rect;

/** Parametros da distribuicao dos filhos de um FrameButton. */
public class TRegFrameButtom {

    /**
     * Starts as a fresh empty Rect, so getRectFrame returns null only if null is passed to
     * setRectFrame.
     */
    private Rect RectFrame = new Rect();
    private boolean bEnquadra = false;
    private float fMargemPorcTodosLados = 0f;
    private float fMargemEntreObjetos = 0f;
    /** -1 ou menos: nao mexe no padding dos filhos. */
    private float fPaddingPorc = -1f;
    private int iFolgaPxPorCausaDaBorda = 0;

    public Rect getRectFrame() { return RectFrame; }
    /**
     * Keeps the caller's Rect itself, so later changes the caller makes to it show up here, and
     * getRectFrame hands out that same instance.
     */
    public void setRectFrame(Rect rectFrame) { RectFrame = rectFrame; }
    public boolean isbEnquadra() { return bEnquadra; }
    public void setbEnquadra(boolean bEnquadra) { this.bEnquadra = bEnquadra; }
    public float getfMargemPorcTodosLados() { return fMargemPorcTodosLados; }
    public void setfMargemPorcTodosLados(float f) { this.fMargemPorcTodosLados = f; }
    public float getfMargemEntreObjetos() { return fMargemEntreObjetos; }
    public void setfMargemEntreObjetos(float f) { this.fMargemEntreObjetos = f; }
    public float getfPaddingPorc() { return fPaddingPorc; }
    public void setfPaddingPorc(float f) { this.fPaddingPorc = f; }
    public int getiFolgaPxPorCausaDaBorda() { return iFolgaPxPorCausaDaBorda; }
    public void setiFolgaPxPorCausaDaBorda(int iPx) { this.iFolgaPxPorCausaDaBorda = iPx; }
}
