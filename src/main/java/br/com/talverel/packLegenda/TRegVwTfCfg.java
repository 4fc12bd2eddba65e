/*
 * Holds how a field's main text looks, with the defaults below read back through getters: font,
 * colour, scale, bold, an extra id, the sample text used for sizing, margins, size cap and the
 * auto-size flag.
 */
package br.com.talverel.packLegenda;

import android.graphics.Color;
import android.graphics.Typeface;

/** Aparencia do texto principal de um campo (AutoSizeTextView): fonte, cor, escala, texto base para o ajuste de tamanho. */
public class TRegVwTfCfg {

    private Typeface TextFont = null;
    private int iTextColor = Color.WHITE;
    private float fTextScale = 1.0f;
    private boolean bBold = false;
    private String strIDAux = "";
    private String TextBase = "000";
    /**
     * Margins are fractions, not pixels: 0.1f is 10%.
     */
    private float VertMargemPerc = 0.1f;
    private float HoriMargemPerc = 0.1f;
    /**
     * Upper limit, in pixels, for the text size.
     */
    private int TextSizeMaximoPx = 1000;
    private boolean bAutoSize = false;

    public Typeface getTextFont() { return TextFont; }
    public int getiTextColor() { return iTextColor; }
    public float getfTextScale() { return fTextScale; }
    public boolean isbBold() { return bBold; }
    public String getStrIDAux() { return strIDAux; }
    public String getTextBase() { return TextBase; }
    public float getVertMargemPerc() { return VertMargemPerc; }
    public float getHoriMargemPerc() { return HoriMargemPerc; }
    public int getTextSizeMaximoPx() { return TextSizeMaximoPx; }
    public boolean isbAutoSize() { return bAutoSize; }
}
