/*
 * Record for one editable field: its enum id, its view, the rectangle used for hit testing and a z
 * order value. The constructor stores the passed references without copying, so the Rect given
 * here is the same object ClickNoCampo reads through getRectAplicacao.
 */
package br.com.talverel.Sdl;

import android.graphics.Rect;
import android.view.View;

import br.com.talverel.SelfDisplay.EnumCampos;
import br.com.talverel.pakLayout.RectUtil;

public class TRegCampo {

    private View        viewCampo;
    private EnumCampos  opEnumCampo;
    private Rect        RectAplicacao;
    private int         iOrderZ;

    public TRegCampo(EnumCampos vOpFormCampo, View vCampoView, Rect pRectAplicacao, int piOrderZ) {

        this.viewCampo = vCampoView;
        this.opEnumCampo = vOpFormCampo;
        this.RectAplicacao = pRectAplicacao;
        this.iOrderZ = piOrderZ;

    }

    /**
     * Shallow copy: the new record shares the view and the Rect with the source, so a change to
     * that Rect through either record shows in both.
     */
    public TRegCampo(TRegCampo RegCampo) {
        this.viewCampo = RegCampo.getViewCampo();
        this.opEnumCampo = RegCampo.opEnumCampo;
        this.RectAplicacao = RegCampo.RectAplicacao;
        this.iOrderZ = RegCampo.iOrderZ;
    }

    /**
     * Builds logging text that reports only whether the view is null.
     */
    public String ToStringTotem() {
        return " Tipo " + opEnumCampo +
                " RectApp" + RectUtil.ToString(RectAplicacao) +
                " OrderZ=" + iOrderZ + " View null?"+ (viewCampo==null);
    }

    public int getiOrderZ() {
        return iOrderZ;
    }

    public void setiOrderZ(int iOrderZ) {
        this.iOrderZ = iOrderZ;
    }

    public View getViewCampo() {
        return viewCampo;
    }

    public void setViewCampo(View viewCampo) {
        this.viewCampo = viewCampo;
    }

    public EnumCampos getOpEnumCampo() {
        return opEnumCampo;
    }

    public void setOpEnumCampo(EnumCampos opEnumCampo) {
        this.opEnumCampo = opEnumCampo;
    }

    public Rect getRectAplicacao() {
        return RectAplicacao;
    }

    public void setRectAplicacao(Rect rectAplicacao) {
        RectAplicacao = rectAplicacao;
    }
}
