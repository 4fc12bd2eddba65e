/*
 * Every field is private and has a getter only, so every instance carries these defaults; a
 * SelfDisplayView starts from one and setRegCfg swaps in another. All sizes are pixels in view
 * coordinates.
 */
package br.com.talverel.Sdl;

import android.graphics.Color;

/** Regulagem do editor de tela: cores, espessura da borda, areas de toque, grade e tamanho minimo, em px. */
public class TRegSelfDisplayCfg {

    private int iCorBorda = Color.MAGENTA;
    private int iEspessuraBorda = 6;
    private int iCorFundoEscala = Color.YELLOW;
    private int iEscalaTouchDiametro = 60;
    private int iFolgaTouchMoveOffSet = 30;
    /**
     * Used as the divisor in Ajusta_Ao_Grid, so it must not be zero. With 10, a touch at 57 snaps
     * to 50.
     */
    private int iGridPx = 10;
    /**
     * A rectangle narrower than this grows at the right edge. For example, left 100 and width 25
     * becomes right 140.
     */
    private int iPxMinimoLargura = 40;
    private int iPxMinimoAltura = 40;

    public int getiCorBorda() { return iCorBorda; }
    public int getiEspessuraBorda() { return iEspessuraBorda; }
    public int getiCorFundoEscala() { return iCorFundoEscala; }
    public int getiEscalaTouchDiametro() { return iEscalaTouchDiametro; }
    public int getiFolgaTouchMoveOffSet() { return iFolgaTouchMoveOffSet; }
    public int getiGridPx() { return iGridPx; }
    public int getiPxMinimoLargura() { return iPxMinimoLargura; }
    public int getiPxMinimoAltura() { return iPxMinimoAltura; }
}
