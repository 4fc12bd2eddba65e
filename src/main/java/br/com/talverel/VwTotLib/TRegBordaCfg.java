/*
 * Holds the four values of a rectangle background with a border: fill color, border color, corner
 * radius and line thickness in pixels. The defaults give a black fill, a white border, square
 * corners and no line.
 */
package br.com.talverel.VwTotLib;

import android.graphics.Color;

/**
 * Configuracao de um fundo com borda: cor de fundo, cor da borda, raio do canto e espessura da linha.
 */
public class TRegBordaCfg {

    private int iCor_FundoShape = Color.BLACK;
    private int iCor_BordaShape = Color.WHITE;
    private int iShapeCornerRadiusPx = 0;
    private int iShapeLineEspessuraPx = 0;

    public TRegBordaCfg() {
    }

    /** Copia de outra configuracao. */
    public TRegBordaCfg(TRegBordaCfg Origem) {
        // Copies field by field, so a later setter on either object leaves the other unchanged; a
        // null Origem throws NullPointerException.
        iCor_FundoShape = Origem.iCor_FundoShape;
        iCor_BordaShape = Origem.iCor_BordaShape;
        iShapeCornerRadiusPx = Origem.iShapeCornerRadiusPx;
        iShapeLineEspessuraPx = Origem.iShapeLineEspessuraPx;
    }

    public int getiCor_FundoShape() { return iCor_FundoShape; }
    public void setiCor_FundoShape(int iCor) { iCor_FundoShape = iCor; }

    public int getiCor_BordaShape() { return iCor_BordaShape; }
    public void setiCor_BordaShape(int iCor) { iCor_BordaShape = iCor; }

    public int getiShapeCornerRadiusPx() { return iShapeCornerRadiusPx; }
    public void setiShapeCornerRadiusPx(int iPx) { iShapeCornerRadiusPx = iPx; }

    public int getiShapeLineEspessuraPx() { return iShapeLineEspessuraPx; }
    public void setiShapeLineEspessuraPx(int iPx) { iShapeLineEspessuraPx = iPx; }
}
