/*
 * Draws a palette strip and a wheel of dots in one View and turns touches into a selected ARGB
 * colour. Drawing and touch handling rebuild the same geometry: palette cell size from
 * getAlturaPaleta, and the wheel centre, radius and ring step from the view size and ring count,
 * so a touch maps back to the dot drawn under it. Every change to the selection goes through
 * setCorSelecionada, which redraws and notifies the listener. The lightness and alpha setters
 * recolour the dots and can also rewrite the current selection.
 */
package br.com.talverel.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seletor de cor: uma faixa com as cores da paleta em cima e, embaixo, uma roda de bolinhas
 * (matiz pelo angulo, saturacao pela distancia do centro) com a luminosidade dada. Um toque
 * escolhe a bolinha ou a cor da paleta mais proxima.
 */
public class ColorPickerView extends View {

    /** Forma da roda de cores. */
    public enum WHEEL_TYPE {
        FLOWER
    }

    public interface OnCorMudouListener {
        void onCorMudou(int iCor);
    }

    /**
     * Shared for the palette cells, the dots and the selection fill; its colour is set before each
     * shape is drawn.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Outline of the selection circle, drawn as a 4 px stroke set in the constructor.
     */
    private final Paint paintSelecao = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * With an empty palette the strip height is 0, so the wheel takes the whole view.
     */
    private int[] vetPaleta = new int[0];
    /**
     * The default of 10 gives 5 rings.
     */
    private int iDensity = 10;
    private float fLightness = 1.0f;
    private float fAlpha = 1.0f;
    private int iCorSelecionada = Color.WHITE;
    private OnCorMudouListener listener;

    public ColorPickerView(Context context) {
        super(context);
        paintSelecao.setStyle(Paint.Style.STROKE);
        paintSelecao.setStrokeWidth(4);
    }

    public void setPaleta(int[] vetPaleta) { this.vetPaleta = vetPaleta; invalidate(); }
    /**
     * A minimum of 2 keeps the ring count at 1 or more, and the ring step divides by that count.
     */
    public void setDensity(int iDensity) { this.iDensity = Math.max(2, iDensity); invalidate(); }
    public void setListener(OnCorMudouListener listener) { this.listener = listener; }

    /** Luminosidade da roda, 0 (preto) a 1; com bAplicaNaSelecao tambem na cor ja escolhida. */
    public void setLightness(float fLightness, boolean bAplicaNaSelecao) {
        this.fLightness = fLightness;
        invalidate();
        if (!bAplicaNaSelecao) return;
        float[] hsv = new float[3];
        Color.colorToHSV(iCorSelecionada, hsv);
        hsv[2] = fLightness;
        setCorSelecionada(Color.HSVToColor(Color.alpha(iCorSelecionada), hsv));
    }

    /** Opacidade da roda, 0 (transparente) a 1; com bAplicaNaSelecao tambem na cor ja escolhida. */
    public void setAlphaValue(float fAlpha, boolean bAplicaNaSelecao) {
        this.fAlpha = fAlpha;
        invalidate();
        if (!bAplicaNaSelecao) return;
        // The alpha replaces only the top byte and keeps the RGB; for example 0.5 gives (int)
        // 127.5 = 127, that is 0x7F.
        setCorSelecionada((iCorSelecionada & 0x00FFFFFF) | ((int) (fAlpha * 255) << 24));
    }

    public int getCorSelecionada() {
        return iCorSelecionada;
    }

    public void setCorSelecionada(int iCor) {
        iCorSelecionada = iCor;
        invalidate();
        if (listener != null) listener.onCorMudou(iCor);
    }

    private float getAlturaPaleta() {
        // The cell size is width / max(count, 8), and the strip is one cell tall; for a 400 px
        // view, 5 colours give 50 px cells covering 250 px, and 10 colours give 40 px cells.
        return vetPaleta.length == 0 ? 0 : getWidth() / (float) Math.max(vetPaleta.length, 8);
    }

    /** Aneis da roda: metade da densidade, o primeiro e so o centro. */
    private int getQtdeAneis() {
        return iDensity / 2;
    }

    private int CorDaBolinha(int iAnel, int iBolinha, int iQtdeNoAnel) {
        // The hue follows the dot's position around its ring, and the saturation goes from 0 at
        // the centre to 1 on the outer ring; with 5 rings, ring 2 has saturation 2/4 = 0.5.
        float[] hsv = {360f * iBolinha / iQtdeNoAnel, iAnel / (float) (getQtdeAneis() - 1), fLightness};
        return Color.HSVToColor((int) (fAlpha * 255), hsv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float fAltPaleta = getAlturaPaleta();
        for (int i = 0; i < vetPaleta.length; i++) {
            paint.setColor(vetPaleta[i]);
            canvas.drawRect(i * fAltPaleta + 2, 2, (i + 1) * fAltPaleta - 2, fAltPaleta - 2, paint);
        }

        float cx = getWidth() / 2f;
        float cy = fAltPaleta + (getHeight() - fAltPaleta) / 2f;
        float fRaioRoda = Math.min(getWidth(), getHeight() - fAltPaleta) / 2f;
        float fPasso = fRaioRoda / getQtdeAneis();
        for (int a = 0; a < getQtdeAneis(); a++) {
            // Ring a holds 6·a dots, and the centre holds one; 5 rings give 1+6+12+18+24 = 61
            // dots.
            int iQtde = (a == 0) ? 1 : a * 6;
            for (int b = 0; b < iQtde; b++) {
                double ang = 2 * Math.PI * b / iQtde;
                paint.setColor(CorDaBolinha(a, b, iQtde));
                // A radius of 0.45 of the ring step leaves a gap between neighbouring rings.
                canvas.drawCircle(cx + (float) (a * fPasso * Math.cos(ang)), cy + (float) (a * fPasso * Math.sin(ang)),
                                  fPasso * 0.45f, paint);
            }
        }

        // The outline is black on a light wheel and white on a dark one so it stays visible.
        paintSelecao.setColor(fLightness > 0.5f ? Color.BLACK : Color.WHITE);
        paint.setColor(iCorSelecionada);
        // The selected colour is shown as a circle one ring step in from the bottom-right corner.
        canvas.drawCircle(getWidth() - fPasso, getHeight() - fPasso, fPasso * 0.8f, paint);
        canvas.drawCircle(getWidth() - fPasso, getHeight() - fPasso, fPasso * 0.8f, paintSelecao);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and move events select a colour, but every event returns true so the view
        // keeps receiving the gesture.
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE)
            return true;
        float x = event.getX(), y = event.getY();
        float fAltPaleta = getAlturaPaleta();

        // A touch in the strip picks a colour by column; touches to the right of the last colour
        // do nothing.
        if (y < fAltPaleta) {
            int i = (int) (x / fAltPaleta);
            if (i >= 0 && i < vetPaleta.length) setCorSelecionada(vetPaleta[i]);
            return true;
        }

        float cx = getWidth() / 2f;
        float cy = fAltPaleta + (getHeight() - fAltPaleta) / 2f;
        float fRaioRoda = Math.min(getWidth(), getHeight() - fAltPaleta) / 2f;
        float fPasso = fRaioRoda / getQtdeAneis();
        // The ring is the distance from the centre divided by the step, rounded; with a 40 px
        // step, 95 px gives 2.375, so ring 2. Touches beyond the last ring are ignored.
        int a = Math.round((float) Math.hypot(x - cx, y - cy) / fPasso);
        if (a >= getQtdeAneis()) return true;
        int iQtde = (a == 0) ? 1 : a * 6;
        double ang = Math.atan2(y - cy, x - cx);
        if (ang < 0) ang += 2 * Math.PI;
        // The modulo wraps angles near a full turn back to dot 0; on ring 2 (12 dots), 6.2 rad
        // gives 6.2/6.283·12 ≈ 11.84, rounded to 12, which becomes 0.
        int b = (int) Math.round(ang / (2 * Math.PI) * iQtde) % iQtde;
        // CorDaBolinha uses the same formula as onDraw, so the touch yields exactly the colour of
        // the dot drawn there.
        setCorSelecionada(CorDaBolinha(a, b, iQtde));
        return true;
    }
}
