/*
 * Tracks which entry in a list of TRegBotaoCfg is selected, for key-driven navigation.
 * IncDecIndice_SemRefresh moves the index with wrap-around and skips entries whose main view is
 * not visible. RefreshFundosDosBotoes then repaints every entry, giving the selected one
 * mDrawableSelected and each other entry its original background. Callers fill the list through
 * getListaBotoes, then move the index and refresh.
 */
package br.com.talverel.appTotemBase.Popups;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.packBean.EnumTipoBotao;

import java.util.ArrayList;
import java.util.List;

public class PopupUtils {
    /**
     * An index into listaBotoes; setiIndSelected does not check its range.
     */
    private int iIndSelected;
    private final List<TRegBotaoCfg> listaBotoes=new ArrayList<>();
    private final Context mContext;
    private final Drawable mDrawableSelected;

    public int getiIndSelected() {   return iIndSelected;  }
    public void setiIndSelected(int iNewIndSel) { iIndSelected = iNewIndSel; }
    public List<TRegBotaoCfg> getListaBotoes(){   return listaBotoes;  }

    public PopupUtils(Context ctx, Drawable SelectedDrawableAtual, int iPosSelectedIni)
    {
        mContext=ctx;
        mDrawableSelected =SelectedDrawableAtual;
        iIndSelected=iPosSelectedIni;
    }

    /**
     * Steps forward and then back; for example, with 3 visible entries and index 0, the index goes
     * to 1 and then back to 0.
     */
    public void Init() //garante comecar na tag "visivel"
    {
        IncDecIndice_SemRefresh(true);
        IncDecIndice_SemRefresh(false);
    }

    public void IncDecIndice_SemRefresh(boolean bDirIncrementa)
    {
        // A one-entry list is forced to index 0; with an empty list the loop never runs and the
        // index stays unchanged.
        if (listaBotoes.size()==1) iIndSelected =0;

        // no maximo uma volta completa pela lista
        for (int iIndexCount=0; iIndexCount<listaBotoes.size(); iIndexCount++) {
            if (bDirIncrementa)
            {
                iIndSelected++;
                if (iIndSelected >= listaBotoes.size()) iIndSelected =0;
            }
            else {
                iIndSelected--;
                if (iIndSelected<0) iIndSelected=listaBotoes.size()-1;
            }

            if (listaBotoes.get(iIndSelected).getViewMain().getVisibility()==View.VISIBLE)
                break; // achou algum com visible
        }
    }

    public void RefreshFundosDosBotoes()
    {
        // Any exception silently ends the loop, so later entries keep their previous backgrounds.
        try {
            for(int iListInd=0; iListInd<listaBotoes.size(); iListInd++)
            {
                TRegBotaoCfg reg=listaBotoes.get(iListInd);
                SetaFundoDrawable_ResizeSePrecisar(mContext, iListInd, reg.getDrawFundoOriginal() , reg.getiCorTexto() , reg.getStrBotaoTexto(), reg.getBtn_ImageView(), reg.getBtn_Vtf(), reg.getRectFrame(), reg.getOpTipoBotao(), mDrawableSelected, iIndSelected);
            }
        }catch (Exception ignored) {}
    }

    public void SetaFundoDrawable_ResizeSePrecisar(Context ctx, int iListBotao, Drawable BtnDrawablePadrao, int iCorTextoBotao, String strBotaoTexto, ImageView btn_ImageView, AutoSizeTextView btn_Vtf, Rect BtnRect, EnumTipoBotao opTipoBotao, Drawable drawBotaoSelectCorrente, int iBtnSelect )
    {
        Drawable drawAux=BtnDrawablePadrao;
        // The selected drawable is used only for the entry at the selected index, and only when it
        // is non-null.
        if (iListBotao== iBtnSelect  && drawBotaoSelectCorrente!=null) drawAux=drawBotaoSelectCorrente;

        // A type with no case here leaves the button unchanged.
        switch (opTipoBotao)
        {
            case CTE_BOTAO_TEXTO_COM_IMAGEM:
                BtnUtil.AjustaBotaoImageTexto(ctx, btn_Vtf, btn_ImageView, drawAux,
                        strBotaoTexto, BtnRect, iCorTextoBotao);
                break;
            case CTE_BOTAO_SOMENTE_IMAGEM:
                btn_ImageView.setBackgroundDrawable(drawAux);
                BtnUtil.AjustaImageViewBotaoSlice(ctx, btn_ImageView, BtnRect, true);
                break;
            case CTE_BOTAO_SOMENTE_TEXTO:
                btn_Vtf.setBackgroundDrawable(drawAux);
                BtnUtil.AjustaTextoBotao(btn_Vtf, strBotaoTexto, BtnRect, iCorTextoBotao);
                break;
        }
    }
}
