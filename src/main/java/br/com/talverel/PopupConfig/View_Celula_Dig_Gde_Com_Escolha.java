/*
 * Builds a settings row that shows a large value text beside a title and summary. Tapping anywhere
 * on the row opens a single-choice list. As in the colour row, the constructor resolves the
 * starting choice from an index or a tag array, inflates the layout and wires the list dialog,
 * which updates the summary and mIdxAtual and reports the tag or index to the optional listener.
 * It then fixes the value text's size once, from iNumeroInicial and the height arguments, and
 * styles the row through ConfigUtilNovo with that text in the image slot.
 */
package br.com.talverel.PopupConfig;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;

public class View_Celula_Dig_Gde_Com_Escolha extends LinearLayout
{
    /**
     * May be null; choices still update the summary and the remembered index.
     */
    private final OnCelulaItemEscolhaListener listenerExterno;

    private LinearLayout  mLinearComDivisoria;
    private LinearLayout  mLinearSohTexto;
    private View          mLinha;

    private TextView        mTextTitulo;
    private TextView        mTextSummary;
    /**
     * The large value text; callers reach it through getmText_Valor.
     */
    private AutoSizeTextView             mText_Valor;
    private final CharSequence[] mvetItems;

    private View          vwBaseInflator;

    /**
     * Set once: the listener receives mVetTags[i] when this is true, and the list position i when
     * it is false.
     */
    final private boolean bUsaTag;
    /**
     * Current list position, shared by the constructor and the dialog handler.
     */
    private int       mIdxAtual;
    final private int mVetTags[];

    // direcionadores do dialogo
    private Context      mContext;
    /**
     * Becomes "falha tag" when the starting tag is not found, and is shown as the dialog title
     * from then on.
     */
    private String       mStrTituloDialog;



//----------------------------------------------------------------
    public View_Celula_Dig_Gde_Com_Escolha(Context                       iContext,
                                           ConfigUtilNovo                iConfigUtil,
                                           DisplayMetrics                iDisplayMetrics,
                                           EnumConfigNivel               iNivel,
                                           EnumTipoProximoItem           iTipoProximoItem,
                                           String                        iTitulo,
                                           String                        iTituloDialogoAbaixo,
                                           int                           iValorInicial,// ignorada c/ tag
                                           CharSequence[]                iItemsDoDialogo,
                                           int[]                         iTagsAssociadas,
                                           int                           iAlturaInicial,
                                           float                         iF_Alt,
                                           String                        iNumeroInicial,
                                           OnCelulaItemEscolhaListener   iListener)
    {
        super(iContext);

        mContext = iContext;
        listenerExterno = iListener;

        // vira "falha tag" quando fere as regras de tag/indexes
        mStrTituloDialog = iTituloDialogoAbaixo;

        // determina estarempos usando tag ou indexes
        mvetItems = iItemsDoDialogo;
        // Passing a null tag array selects index mode, where iValorInicial is taken as the list
        // position.
        bUsaTag   = (iTagsAssociadas != null);
        mVetTags  = iTagsAssociadas;

        if (bUsaTag == true)
        {
            // usara tag
            mIdxAtual = -1;
            // The first matching tag wins; e.g. tags {5,7} with iValorInicial 7 give index 1.
            for (int i=0; i<iTagsAssociadas.length; i++)
                if (iTagsAssociadas[i] == iValorInicial)
                {
                    mIdxAtual = i;
                    break;
                }

            // deu erro de falta de correspondencia??
            if (mIdxAtual == -1)
            {
                // With no match the first item is preselected, and only the dialog title shows the
                // problem.
                mStrTituloDialog = "falha tag";
                mIdxAtual = 0;
            }
        }
        else
            mIdxAtual = iValorInicial;

        // -------------- salva a view "base" para poder no futuro se localizar "nela"
        vwBaseInflator = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.celula_cfg_num_grande_com_escolha, this, true);

        mTextTitulo  = vwBaseInflator.findViewById(R.id.idCfg_GdeItem_TextTitulo);
        mTextSummary = vwBaseInflator.findViewById(R.id.idCfg_GdeItem_TextSummary);

        mLinha = vwBaseInflator.findViewById(R.id.idCfg_GdeItem_Linha);

        mLinearComDivisoria = vwBaseInflator.findViewById(R.id.idCfg_GdeItem_linear_root);
        mLinearSohTexto     = vwBaseInflator.findViewById(R.id.idCfg_GdeItem_linear_parte_texto);

        // ----------------------------
        mLinearComDivisoria.setOnClickListener(new View.OnClickListener()
        {
            // Here the whole row, not just the text part, opens the list.
            @Override
            public void onClick(View view) {

                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);

                // mostra dialogo de selecao de item
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // Read at tap time, so it includes any "falha tag" set by the constructor.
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
                builder.setSingleChoiceItems(iItemsDoDialogo, mIdxAtual, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int iItem)
                    {
                        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                        // A bad index shows "falha" on the summary instead of throwing.
                        try { mTextSummary.setText(mvetItems[iItem]); } catch (Exception e) { mTextSummary.setText("falha"); }

                        // Remembered so the next opening of the dialog has this item checked.
                        mIdxAtual = iItem;

                        // ok, opcao clicada, remove dialogo
                        dialogInterface.dismiss();

                        // In tag mode mVetTags must be at least as long as the list, or the lookup
                        // fails for the last items.
                        if (listenerExterno != null)
                        {
                            // retorna qual foi selecionado usando TAG ou indexes (esperados que iniciem em zero)
                            if (bUsaTag == true)
                                listenerExterno.onSingleChoice( mVetTags[iItem]);
                            else
                                listenerExterno.onSingleChoice(iItem);
                        }

                    } // onClick do listener do menu
                });

                // A new dialog is built on every tap.
                builder.show();

            } //-- onClick(View view)

        });

        // --------------
        mText_Valor = findViewById(R.id.idCfg_GdeItem_mText_Valor);
        mText_Valor.setTextScaleX(1.1f);

        // The size is computed once from iNumeroInicial, not from text set later. It gets
        // iAlturaInicial and that value times iF_Alt, truncated to int; e.g. 100 and 1.5 give 150.
        float fRetSize = mText_Valor.calcRefitTextSize(
                "KmSensorBlueAfer",
                iNumeroInicial,
                iAlturaInicial, (int)(iAlturaInicial * iF_Alt),
                0.3f, 0.2f,
                1000);

        // Applied in raw pixels, so the system font scale does not enlarge the computed size.
        mText_Valor.setTextSize(TypedValue.COMPLEX_UNIT_PX, fRetSize);
        mText_Valor.setAutoSize(false);

        // --------------
        mLinearComDivisoria = vwBaseInflator.findViewById(R.id.idCfg_GdeItem_linear_root);
        mLinearSohTexto     = vwBaseInflator.findViewById(R.id.idCfg_GdeItem_linear_parte_texto);

        // --------------
        iConfigUtil.FormatTitulo  (mTextTitulo , iNivel);
        iConfigUtil.FormatSummary(iContext, mTextSummary, iNivel);
        // The height factor iF_Alt used for the size above is passed again here, so the layout and
        // the text use the same scaled height.
        iConfigUtil.FormatLayoutImagem(iContext, iDisplayMetrics, mLinearComDivisoria, mLinearSohTexto, iAlturaInicial, iF_Alt, mText_Valor, mLinha, iNivel, iTipoProximoItem);

        // --------------
        mTextTitulo.setText(iTitulo);

        // In index mode an out-of-range iValorInicial reaches this catch and shows "falha".
        try { mTextSummary.setText(iItemsDoDialogo[mIdxAtual]); } catch (Exception e) { mTextSummary.setText("falha"); }

    }

//----------------------------------------------------------------
    public AutoSizeTextView              getmText_Valor() { return mText_Valor; }
    /**
     * Returns the outer row that holds the click handler.
     */
    public LinearLayout     getLinearMain() { return mLinearComDivisoria; }
}
