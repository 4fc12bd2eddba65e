package br.com.talverel.SelfDisplay;

import android.graphics.Rect;

/** Um campo lido do arquivo de layout: o rect e a ordem Z gravados. */
public class TRegCampoFromJSON {

    private final Rect RectAplicacao;
    private final int iOrderZ;

    public TRegCampoFromJSON(Rect RectAplicacao, int iOrderZ) {
        this.RectAplicacao = RectAplicacao;
        this.iOrderZ = iOrderZ;
    }

    public Rect getRectAplicacao() {
        return RectAplicacao;
    }

    public int getiOrderZ() {
        return iOrderZ;
    }
}
