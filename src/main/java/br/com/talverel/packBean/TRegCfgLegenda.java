/*
 * Holds the settings for a caption drawn over a text field. By default the caption is off, its
 * text is empty, there is no vertical gap, the size is 12 and the colour is opaque yellow. Every
 * value is a plain get and set with no checks.
 */
package br.com.talverel.packBean;

/**
 * Legenda (texto pequeno no topo) de um campo de texto: se existe, se e forcada, texto, folga,
 * tamanho e cor.
 */
public class TRegCfgLegenda {

    private boolean bTemLegenda = false;
    private boolean bForcaMostrarLegenda = false;
    /**
     * Nothing here makes bTemLegenda agree with whether this text is empty.
     */
    private String strLegendaTexto = "";
    private int iLegendaFolgaVertical = 0;
    private int iLegendaTextSize = 12;
    /**
     * An ARGB int: alpha FF, red FF, green FF and blue 00, which is opaque yellow.
     */
    private int iLegendaTextColor = 0xFFFFFF00;

    public boolean isbTemLegenda() { return bTemLegenda; }
    public void setbTemLegenda(boolean bTemLegenda) { this.bTemLegenda = bTemLegenda; }

    public boolean isbForcaMostrarLegenda() { return bForcaMostrarLegenda; }
    public void setbForcaMostrarLegenda(boolean bForca) { this.bForcaMostrarLegenda = bForca; }

    public String getStrLegendaTexto() { return strLegendaTexto; }
    public void setStrLegendaTexto(String strLegendaTexto) { this.strLegendaTexto = strLegendaTexto; }

    public int getiLegendaFolgaVertical() { return iLegendaFolgaVertical; }
    public void setiLegendaFolgaVertical(int iPx) { this.iLegendaFolgaVertical = iPx; }

    public int getiLegendaTextSize() { return iLegendaTextSize; }
    public void setiLegendaTextSize(int iPx) { this.iLegendaTextSize = iPx; }

    public int getiLegendaTextColor() { return iLegendaTextColor; }
    public void setiLegendaTextColor(int iCor) { this.iLegendaTextColor = iCor; }
}
