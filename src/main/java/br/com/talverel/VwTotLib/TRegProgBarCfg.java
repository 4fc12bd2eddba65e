/*
 * Holds the settings that ProgressBarView reads: the value range, the element count, three pixel
 * thicknesses and six colors (fill and border for the background, for lit elements and for off
 * elements). The setters store values without checks; the defaults are a range of 0 to 100 with 10
 * elements.
 */
package br.com.talverel.VwTotLib;

import android.graphics.Color;

/**
 * Configuracao da barra de palitos (ProgressBarView): limites, quantidade de palitos, espessuras e cores.
 */
public class TRegProgBarCfg {

    /**
     * The range maps a position to an element index: with the defaults, position 35 gives 10 * 35
     * / 100 = 3.5, truncated to 3, so elements 0 to 3 are lit.
     */
    private int iMinValue = 0;
    private int iMaxValue = 100;
    /**
     * ProgressBarView divides its inner width by this count in integer arithmetic, so a value of 0
     * throws ArithmeticException there.
     */
    private int iQtdePalitos = 10;

    /**
     * Each element is trimmed by this value on every side, so neighbours end up twice this far
     * apart, 2 px by default.
     */
    private int iMetadeFolgaEntreElementosPx = 1;
    /**
     * This is the border of each element; the next field is the frame of the whole bar and also
     * how far the element area is inset from it.
     */
    private int iEspessuraLinhasPx = 1;
    private int iEspessuraLinhaBordaFundoPx = 1;

    private int iCorFundoShape = Color.BLACK;
    private int iCorFundoLinhaBorda = Color.GRAY;
    private int iCorElementoShape_Ativado = Color.GREEN;
    private int iCorElementoLinhaBorda_Ativado = Color.WHITE;
    private int iCorElementoShape_Off = Color.DKGRAY;
    private int iCorElementoLinhaBorda_Off = Color.GRAY;

    public int getiMinValue() { return iMinValue; }
    public void setiMinValue(int iMinValue) { this.iMinValue = iMinValue; }
    public int getiMaxValue() { return iMaxValue; }
    public void setiMaxValue(int iMaxValue) { this.iMaxValue = iMaxValue; }
    public int getiQtdePalitos() { return iQtdePalitos; }
    public void setiQtdePalitos(int iQtdePalitos) { this.iQtdePalitos = iQtdePalitos; }

    public int getiMetadeFolgaEntreElementosPx() { return iMetadeFolgaEntreElementosPx; }
    public void setiMetadeFolgaEntreElementosPx(int iPx) { this.iMetadeFolgaEntreElementosPx = iPx; }
    public int getiEspessuraLinhasPx() { return iEspessuraLinhasPx; }
    public void setiEspessuraLinhasPx(int iPx) { this.iEspessuraLinhasPx = iPx; }
    public int getiEspessuraLinhaBordaFundoPx() { return iEspessuraLinhaBordaFundoPx; }
    public void setiEspessuraLinhaBordaFundoPx(int iPx) { this.iEspessuraLinhaBordaFundoPx = iPx; }

    public int getiCorFundoShape() { return iCorFundoShape; }
    public void setiCorFundoShape(int iCor) { this.iCorFundoShape = iCor; }
    public int getiCorFundoLinhaBorda() { return iCorFundoLinhaBorda; }
    public void setiCorFundoLinhaBorda(int iCor) { this.iCorFundoLinhaBorda = iCor; }
    public int getiCorElementoShape_Ativado() { return iCorElementoShape_Ativado; }
    public void setiCorElementoShape_Ativado(int iCor) { this.iCorElementoShape_Ativado = iCor; }
    public int getiCorElementoLinhaBorda_Ativado() { return iCorElementoLinhaBorda_Ativado; }
    public void setiCorElementoLinhaBorda_Ativado(int iCor) { this.iCorElementoLinhaBorda_Ativado = iCor; }
    public int getiCorElementoShape_Off() { return iCorElementoShape_Off; }
    public void setiCorElementoShape_Off(int iCor) { this.iCorElementoShape_Off = iCor; }
    public int getiCorElementoLinhaBorda_Off() { return iCorElementoLinhaBorda_Off; }
    public void setiCorElementoLinhaBorda_Off(int iCor) { this.iCorElementoLinhaBorda_Off = iCor; }
}
