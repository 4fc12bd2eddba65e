package br.com.talverel.packsubmenu;

import android.graphics.Color;
import android.graphics.Rect;

/**
 * Aparencia e comportamento de um DlgSubMenu: titulo, tempo para fechar sozinho (0 = nunca),
 * area ocupada (faixa de baixo da tela ou um rect forcado), cores e folga entre os botoes.
 */
public class TRegCfgSubMenu {

    private final String strTituloMenu;
    private final int iTimeOut_Segundos_Fechar;

    private boolean bPermiteClickForaDoMenu = false;
    private Rect Rect_Forcado = new Rect(0, 0, 0, 0);
    private float fPorcVertical = 0.5f;
    private float fPesoFolgaLateralBotao = 0.05f;
    private int iCor_FundoShape = 0xE0202020;
    private int iCor_BordaShape = Color.LTGRAY;
    private int iCor_Letra = Color.BLACK;

    public TRegCfgSubMenu(String strTituloMenu, int iTimeOut_Segundos_Fechar) {
        this.strTituloMenu = strTituloMenu;
        this.iTimeOut_Segundos_Fechar = iTimeOut_Segundos_Fechar;
    }

    public String getStrTituloMenu() { return strTituloMenu; }

    /** Tem titulo quando o texto do titulo nao e vazio. */
    public boolean isbTemTitulo() { return strTituloMenu != null && strTituloMenu.length() > 0; }

    public int getiTimeOut_Segundos_Fechar() { return iTimeOut_Segundos_Fechar; }
    public boolean isTemTimeOutFechamento() { return iTimeOut_Segundos_Fechar > 0; }

    public boolean isbPermiteClickForaDoMenu() { return bPermiteClickForaDoMenu; }

    public Rect getRect_Forcado() { return Rect_Forcado; }

    public float getfPorcVertical() { return fPorcVertical; }

    public float getfPesoFolgaLateralBotao() { return fPesoFolgaLateralBotao; }

    public int getiCor_FundoShape() { return iCor_FundoShape; }
    public int getiCor_BordaShape() { return iCor_BordaShape; }
    public int getiCor_Letra() { return iCor_Letra; }
}
