/*
 * Builds a settings row with two separate touch targets: a coloured square that opens a colour
 * picker, and a text area that opens a single-choice list. The constructor maps the starting value
 * to a list index, either directly or through a tag array, and then inflates and looks up the
 * views. It paints the starting colour, wires both click handlers, styles the row through
 * ConfigUtilNovo and shows the chosen item as the summary. mIdxAtual and mCorAtual are shared
 * between the constructor and the handlers, so each dialog opens on the last choice made. The
 * listener receives colours through onColorSelect and choices, as a tag or an index, through
 * onSingleChoice.
 */
package br.com.talverel.PopupConfig;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.colorpicker.builder.EnumPaletaDialogoCor;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libdialogcor.DlgCor;
import br.com.talverel.libdialogcor.OnDlgCorListener;
import br.com.talverel.packUtilsTotem.PxDpUtil;

public class View_Celula_Cor_Com_Escolha extends LinearLayout
{
    /**
     * May be null; picks are still shown on the row but reported to no one.
     */
    private final OnCelulaItemEscolhaECorListener listenerExterno;

    private LinearLayout  mLinearComDivisoria;
    private LinearLayout  mLinearSohTexto;
    private View          mLinha;

    private TextView      mTextTitulo;
    private TextView      mTextSummary;
    /**
     * Labels for the list dialog; the summary shows the entry at mIdxAtual.
     */
    private final CharSequence[]  mvetItems;

    private View          vwBaseInflator;

    /**
     * True when a tag array was given; the listener then gets tag values instead of list
     * positions.
     */
    final private boolean bUsaTag;
    /**
     * Position in mvetItems of the current choice; it is passed as the checked item each time the
     * list dialog opens.
     */
    private int       mIdxAtual;
    /**
     * Parallel to mvetItems: the entry at position i is the tag reported when item i is picked.
     */
    final private int mVetTags[];

    // direcionadores do dialogo
    private Context      mContext;
    /**
     * Read each time the list opens, so a "falha tag" set in the constructor shows as the dialog
     * title.
     */
    private String       mStrTituloDialog;

    private View         mQuadradoCor;
    /**
     * Last colour painted by SetaCor; the picker opens with it preselected.
     */
    private int          mCorAtual;

    public LinearLayout getLinearMain() { return mLinearComDivisoria; }

//----------------------------------------------------------------
    public View_Celula_Cor_Com_Escolha(Context                         iContext,
                                       ConfigUtilNovo                  iConfigUtil,
                                       DisplayMetrics                  iDisplayMetrics,
                                       EnumConfigNivel                 iNivel,
                                       EnumTipoProximoItem             iTipoProximoItem,
                                       String                          iTitulo,
                                       String                          iTituloDialogoAbaixo,
                                       int                             iValorInicial,// ignorada c/ tag
                                       CharSequence[]                  iItemsDoDialogo,
                                       int[]                           iTagsAssociadas,
                                       int                             iAlturaInicial,
                                       int                             iCorInicial,
                                       EnumPaletaDialogoCor            iQualPaleta,
                                       OnCelulaItemEscolhaECorListener iListener)
    {
        super(iContext);

        mContext = iContext;
        listenerExterno = iListener;

        // vira "falha tag" quando fere as regras de tag/indexes
        mStrTituloDialog = iTituloDialogoAbaixo;

        // determina estarempos usando tag ou indexes
        mvetItems = iItemsDoDialogo;
        // A non-null tag array switches to tag mode, where iValorInicial is a tag value, not a
        // position.
        bUsaTag   = (iTagsAssociadas != null);
        mVetTags  = iTagsAssociadas;

        if (bUsaTag == true)
        {
            // usara tag
            mIdxAtual = -1;
            // Linear search where the first match wins. For example, tags {10,20,30} and
            // iValorInicial 20 give mIdxAtual 1, and duplicate tags resolve to the lowest
            // position.
            for (int i=0; i<iTagsAssociadas.length; i++)
                if (iTagsAssociadas[i] == iValorInicial)
                {
                    mIdxAtual = i;
                    break;
                }

            // deu erro de falta de correspondencia??
            if (mIdxAtual == -1)
            {
                // No tag matched, e.g. iValorInicial 25 with tags {10,20,30}. The dialog title
                // becomes "falha tag" and the first item is preselected; the listener is not told.
                mStrTituloDialog = "falha tag";
                mIdxAtual = 0;
            }
        }
        else
            mIdxAtual = iValorInicial;

        // -------------- salva a view "base" para poder no futuro se localizar "nela"
        vwBaseInflator = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.celula_cfg_cor_com_escolha, this, true);

        mTextTitulo  = vwBaseInflator.findViewById(R.id.idCfg_CorItem_TextTitulo);
        mTextSummary = vwBaseInflator.findViewById(R.id.idCfg_CorItem_TextSummary);

        mLinha = vwBaseInflator.findViewById(R.id.idCfg_CorItem_Linha);

        mLinearComDivisoria = vwBaseInflator.findViewById(R.id.idCfg_CorItem_linear_root);
        mLinearSohTexto     = vwBaseInflator.findViewById(R.id.idCfg_CorItem_linear_parte_texto);

        // -------------- a cor
        mQuadradoCor = vwBaseInflator.findViewById(R.id.idCfg_CorItem_Quadrado_Cor);
        // SetaCor also stores mCorAtual, so it must run before any tap on the square opens the
        // picker.
        SetaCor(mQuadradoCor, iCorInicial);

        // --------------
        mQuadradoCor.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each tap builds a new picker that starts on the colour currently shown.
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);

                // mostra dialogo de selecao de COR
                new DlgCor(mContext, iDisplayMetrics, mCorAtual, iQualPaleta,
                        new OnDlgCorListener()
                        {
                            @Override
                            public void onOk(int iCorEscolhida)
                            {
                                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);

                                // The square and mCorAtual change only on OK; onCancel leaves both
                                // as they were.
                                SetaCor(mQuadradoCor, iCorEscolhida);

                                // avisa ouvinte, caso tenha
                                if (listenerExterno != null) listenerExterno.onColorSelect(iCorEscolhida);
                            }

                            @Override
                            public void onCancel()
                            {
                            }
                        });

            } // onClick da COR
        });

        // ----------------------------
        mLinearSohTexto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);

                // mostra dialogo de selecao de item
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // The title and the checked item are read at tap time, so each opening reflects
                // the latest mIdxAtual.
                builder.setTitle(mStrTituloDialog);

                // -- Cancelar
                builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
                    }
                });

                // -------------- INICIA opcoes de LISTAR
                builder.setSingleChoiceItems(iItemsDoDialogo, mIdxAtual,

                        //------------------------------//
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int iItem)
                            {
                                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                                // Any failure to read the label, such as an index past the end of
                                // mvetItems, shows "falha" instead of crashing.
                                try { mTextSummary.setText(mvetItems[iItem]); } catch (Exception e) { mTextSummary.setText("falha"); }

                                // Stored so the next opening of the dialog has this item checked.
                                mIdxAtual = iItem;

                                // ok, opcao clicada, remove dialogo
                                dialogInterface.dismiss();

                                // In tag mode the position becomes its tag, e.g. iItem 2 with tags
                                // {10,20,30} reports 30, so mVetTags needs an entry for every list
                                // item. In index mode the zero-based position is reported as is.
                                if (listenerExterno != null)
                                {
                                    // retorna qual foi selecionado usando TAG ou indexes (esperados que iniciem em zero)
                                    if (bUsaTag == true)
                                        listenerExterno.onSingleChoice( mVetTags[iItem]);
                                    else
                                        listenerExterno.onSingleChoice(iItem);
                                }

                            } // onClick do listener do menu
                        }

                ); // setSingleChoiceItems

                // Built fresh on every tap, so no dialog state is kept between openings.
                builder.show();

            } //-- onClick(View view)

        });

        // --------------
        mLinearComDivisoria = vwBaseInflator.findViewById(R.id.idCfg_CorItem_linear_root);
        mLinearSohTexto     = vwBaseInflator.findViewById(R.id.idCfg_CorItem_linear_parte_texto);

        // --------------
        iConfigUtil.FormatTitulo  (mTextTitulo , iNivel);
        // The summary and title share the level, so they are styled together.
        iConfigUtil.FormatSummary(iContext, mTextSummary, iNivel);
        // The colour square is passed as the row's image with a height factor of 1.0, so its size
        // follows iAlturaInicial unscaled.
        iConfigUtil.FormatLayoutImagem(iContext,iDisplayMetrics, mLinearComDivisoria, mLinearSohTexto, iAlturaInicial, 1.0f, mQuadradoCor, mLinha, iNivel, iTipoProximoItem);

        // --------------
        mTextTitulo.setText(iTitulo);

        // In index mode iValorInicial is used with no range check; a value such as 5 with three
        // items falls into the catch and shows "falha".
        try { mTextSummary.setText(iItemsDoDialogo[mIdxAtual]); } catch (Exception e) { mTextSummary.setText("falha"); }
    }

//----------------------------------------------------------------
    private void SetaCor(View iQuadradoCor, int iColor)
    {
        // retangulo de cantos arredondados com borda cinza
        mCorAtual = iColor;
        // mCorAtual is set first so the picker and the painted square agree. The fill is iColor
        // with a grey border, and two sizes of 2 dp and 3 dp are converted to pixels for the
        // device's density and then truncated to int.
        iQuadradoCor.setBackgroundDrawable(DrawUtils.RectRoundCorner(iColor, Color.GRAY, (int)PxDpUtil.convertDpToPixel(2, mContext), (int)PxDpUtil.convertDpToPixel(3, mContext)));

    }

}
