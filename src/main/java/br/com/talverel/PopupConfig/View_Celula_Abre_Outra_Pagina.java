/*
 * Builds one settings row that, when tapped, plays the common key sound and calls the optional
 * listener with -1. The constructor inflates the row layout into this view, wires the click
 * handler, and shows an optional bitmap and background drawable in the left image slot. It then
 * hands the image, title, row and divider views to ConfigUtilNovo so that the nesting level and
 * the type of the next item decide their look.
 */
package br.com.talverel.PopupConfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;

public  class View_Celula_Abre_Outra_Pagina extends LinearLayout
{
    /**
     * May be null; a tap then only plays the sound.
     */
    private final OnCelulaClickComumListener listenerExterno;

    private LinearLayout  mLinearComDivisoria;
    private LinearLayout  mLinearSohTexto;
    private View          mLinha;

    private TextView      mTextTitulo;
    private ImageView     mImageEsquerda;

    /**
     * inflate with attachToRoot true returns the root passed in, so this holds this view itself,
     * with the layout's children added under it.
     */
    private View          vwBaseInflator;
    private Context       context;

    /**
     * Gives the outer row, which carries the click handler, so callers can place or restyle the
     * whole clickable area.
     */
    public LinearLayout getLinearMain() { return mLinearComDivisoria; }

//----------------------------------------------------------------
    public View_Celula_Abre_Outra_Pagina(Context                   iContext,
                                         ConfigUtilNovo            iConfigUtil,
                                         EnumConfigNivel           iNivel,
                                         EnumTipoProximoItem       iTipoProximoItem,
                                         String                    iTitulo,
                                         Bitmap                    iImagemQquer,
                                         Drawable                  iDrawableQquer,
                                         OnCelulaClickComumListener iListener)
{
    super(iContext);

    context = iContext;
    listenerExterno = iListener;

    // -------------- salva a view "base" para poder no futuro se localizar "nela"
    vwBaseInflator = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.celula_cfg_abre_outra_pagina, this, true);

    // These lookups only work after the inflate above; before it, findViewById would return null.
    mImageEsquerda  = vwBaseInflator.findViewById(R.id.idCfg_Pag_Imagem_Esq);
    mTextTitulo     = vwBaseInflator.findViewById(R.id.idCfg_Pag_Titulo);
    mLinha  = vwBaseInflator.findViewById(R.id.idCfg_Pag_Linha);

    mLinearComDivisoria = vwBaseInflator.findViewById(R.id.idCfg_Pag_linear_root);
    mLinearSohTexto     = vwBaseInflator.findViewById(R.id.idCfg_Pag_linear_parte_texto);

    // --------------
    mLinearComDivisoria.setOnClickListener(new OnClickListener()
     {
        @Override
        public void onClick(View v)
        {
            // The sound plays on every tap, even when no listener was given.
            Som.PlayEvento(EnumTipoTeclado.opTeclaComum);

            // aviso externo, caso tenha
            if (listenerExterno != null) listenerExterno.onClick(-1);
        }
    });

    //----- COLOCA  A IMAGEM QQ
    if (iImagemQquer == null) mImageEsquerda.setVisibility(View.INVISIBLE); else mImageEsquerda.setImageBitmap(iImagemQquer);
    // If the bitmap was null the image view is INVISIBLE, which also hides this background, but
    // the slot keeps its space so the title stays aligned.
    if (iDrawableQquer != null) mImageEsquerda.setBackgroundDrawable(iDrawableQquer);
    // Formatting runs after the images are set, so ConfigUtilNovo sees the image view's final
    // visibility.
    iConfigUtil.FormatImagemTitulo(mImageEsquerda, mTextTitulo, iNivel);
    iConfigUtil.FormatLinearLayoutR2(mLinearComDivisoria,mLinearSohTexto, mLinha, iNivel, iTipoProximoItem);

    //------- TITULO
    mTextTitulo.setText(iTitulo);
}

}
