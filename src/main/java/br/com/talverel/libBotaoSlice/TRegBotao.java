package br.com.talverel.libBotaoSlice;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Um botao de sub menu: id devolvido no clique, texto (vazio = botao ausente), imagem opcional,
 * fundo proprio opcional, se fecha o menu e se e um botao de cancelamento.
 */
public class TRegBotao {

    private final int iID;
    private final String strTextoBotao;
    private final Bitmap bmpImageBotao;
    private final Drawable drawFundo;
    private final boolean bFechaMenu;
    private final boolean bTipoCancelamento;

    public TRegBotao(int iID, String strTextoBotao, Bitmap bmpImageBotao, Drawable drawFundo,
                     boolean bFechaMenu, boolean bTipoCancelamento) {
        this.iID = iID;
        this.strTextoBotao = strTextoBotao;
        this.bmpImageBotao = bmpImageBotao;
        this.drawFundo = drawFundo;
        this.bFechaMenu = bFechaMenu;
        this.bTipoCancelamento = bTipoCancelamento;
    }

    public int getiID() { return iID; }
    public String getStrTextoBotao() { return strTextoBotao; }
    public Bitmap getBmpImageBotao() { return bmpImageBotao; }
    public Drawable getDrawFundo() { return drawFundo; }
    public boolean isbFechaMenu() { return bFechaMenu; }
    public boolean isbTipoCancelamento() { return bTipoCancelamento; }
}
