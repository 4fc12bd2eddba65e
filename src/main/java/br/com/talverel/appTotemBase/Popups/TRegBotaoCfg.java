/*
 * Holds one button's views, default background, text colour, text, type and frame rectangle, which
 * PopupUtils reads to navigate and repaint. The fields never change after construction.
 */
package br.com.talverel.appTotemBase.Popups;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.packBean.EnumTipoBotao;

public class TRegBotaoCfg {
    private final Drawable drawFundoOriginal;
    private final int iCorTexto;
    private final String strBotaoTexto;
    private final ImageView btn_ImageView;
    private final AutoSizeTextView btn_Vtf;
    private final EnumTipoBotao opTipoBotao;
    /**
     * Stored as the reference passed in, so later changes to the caller's Rect are seen when the
     * button is repainted.
     */
    private final Rect rectFrame;

    /**
     * This is the view whose visibility PopupUtils checks. Both text types use the AutoSizeTextView. Any other
     * type returns null, and navigation would throw on that entry.
     */
    public View getViewMain()
    {
        switch (opTipoBotao)
        {
            case CTE_BOTAO_TEXTO_COM_IMAGEM: return btn_Vtf;
            case CTE_BOTAO_SOMENTE_IMAGEM:   return btn_ImageView;
            case CTE_BOTAO_SOMENTE_TEXTO:    return btn_Vtf;
            default: return null;
        }
    }

    public Rect getRectFrame() {        return rectFrame;    }
    public String getStrBotaoTexto() {        return strBotaoTexto;    }
    public AutoSizeTextView getBtn_Vtf() {        return btn_Vtf;    }
    public ImageView getBtn_ImageView() {        return btn_ImageView;    }
    public Drawable getDrawFundoOriginal() {        return drawFundoOriginal;   }
    public EnumTipoBotao getOpTipoBotao() {        return opTipoBotao;    }
    public int getiCorTexto() {        return iCorTexto;    }
    
    /**
     * Which views must be non-null depends on opTipo: SOMENTE_IMAGEM uses the ImageView,
     * SOMENTE_TEXTO uses the AutoSizeTextView, and TEXTO_COM_IMAGEM passes both to BtnUtil.
     */
    public TRegBotaoCfg(AutoSizeTextView mBtnSelected, ImageView imageSelected, Drawable drawBotaoPadrao, EnumTipoBotao opTipo, int iCorTextoBotao, String strBotaoTextoResultante, Rect rectFrameRef)
    {
        btn_Vtf=mBtnSelected;
        btn_ImageView= imageSelected;
        drawFundoOriginal =drawBotaoPadrao;
        opTipoBotao=opTipo;
        iCorTexto=iCorTextoBotao;
        strBotaoTexto=strBotaoTextoResultante;
        rectFrame=rectFrameRef;
    }
    
}
