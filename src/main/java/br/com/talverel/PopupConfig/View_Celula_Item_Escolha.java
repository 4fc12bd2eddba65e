/*
 * Builds a configuration row that shows a title and the summary of the current choice, and opens a
 * single-choice dialog when tapped. A choice can be given either as a position in the item arrays
 * or, when a tag array is given, as a tag value that the constructor maps to a position. mIdxAtual
 * holds that position between taps. It preselects the dialog item and is updated on each
 * selection. After a selection the summary text changes, the dialog closes and the listener
 * receives the tag or the position.
 */
package br.com.talverel.PopupConfig;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;

@SuppressLint("ViewConstructor")
public class View_Celula_Item_Escolha   extends LinearLayout {
    private Context mContext;

    private TextView mTextTitulo;
    private TextView mTextSummary;
    private View mLinha;

    // controle de clicks e footer
    private LinearLayout mLinearComDivisoria;
    private LinearLayout mLinearSohTexto;

    // controle das escolhas multiplo
    private final OnCelulaItemEscolhaListener listenerExterno;

    private final CharSequence[] mvetItemsDialog;
    /**
     * Indexed by the same positions as the dialog items. A position outside its range shows
     * "falha" instead of a summary.
     */
    private final CharSequence[] mvetItemsSummary;
    /**
     * When present, maps each dialog position to the value the listener receives.
     */
    private final int[] mVetTags;
    private final boolean bUsaTag;

    private String mStrTituloDialog;
    /**
     * Always a position in the item arrays, never a tag value.
     */
    private int mIdxAtual;
    private View vwBaseInflator;

    public View_Celula_Item_Escolha(Context context, ConfigUtilNovo cfg,
                                    EnumConfigNivel nivel, EnumTipoProximoItem enumProximo,
                                    String mTexto_Titulo, String ptrTexto_Titulo,
                                    int IndiceCmboBox,
                                    final CharSequence[] vetNomeItens, final CharSequence[] vetNomeItemsSummary,
                                    int[] VetTags,
                                    OnCelulaItemEscolhaListener listenerExterno) {
        super(context);
        this.listenerExterno = listenerExterno;
        mContext = context;

        mStrTituloDialog = ptrTexto_Titulo;
        mvetItemsDialog = vetNomeItens;
        mvetItemsSummary = vetNomeItemsSummary;

        bUsaTag = VetTags != null;
        mVetTags = VetTags;

        if(bUsaTag) {
            mIdxAtual = -1;
            // Linear search for the first tag equal to IndiceCmboBox. For example, tags {10, 20,
            // 30} with IndiceCmboBox 20 give mIdxAtual 1.
            for(int iIdx=0; iIdx< VetTags.length; iIdx++) {
                if ( VetTags[iIdx] == IndiceCmboBox) {
                    mIdxAtual = iIdx;
                    break;
                }
            }
            // When no tag matches, the dialog title becomes "falha tag" and the first item is
            // preselected.
            if(mIdxAtual == -1) {
                mStrTituloDialog = "falha tag";
                mIdxAtual = 0;
            }
        } else
            mIdxAtual = IndiceCmboBox;



        LayoutInflater mInflator =
                (LayoutInflater) mContext.getSystemService(Context. LAYOUT_INFLATER_SERVICE);

        vwBaseInflator = mInflator.inflate(R.layout.celula_cfg_item_escolha, this, true);

        mTextTitulo = vwBaseInflator.findViewById(R.id.idCfg_Itens_TextTitulo);
        mTextSummary = vwBaseInflator.findViewById(R.id.idCfg_Itens_TextSummary);
        mLinha = vwBaseInflator.findViewById(R.id.idCfg_Itens_Linha);

        mLinearComDivisoria = vwBaseInflator.findViewById(R.id.idCfg_Itens_linear_root);
        mLinearSohTexto = vwBaseInflator.findViewById(R.id.idCfg_Itens_linear_parte_texto);
        mLinearComDivisoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                // A new dialog is built on each tap, so it reads the current mIdxAtual and title
                // every time.
                AlertDialog.Builder escolha = new AlertDialog.Builder(mContext);

                escolha.setTitle( mStrTituloDialog );

                escolha.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // ACAO CANCELAR
                        switch (which) {
                            // Any button value falls into the negative case, so it only plays the
                            // cancel sound and leaves the choice unchanged.
                            default:
                            case AlertDialog.BUTTON_NEGATIVE: {
                                Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
                            }
                            break;
                        }
                    }
                });
                // mIdxAtual marks the preselected item. The list shows vetNomeItens, the same
                // array kept in mvetItemsDialog.
                escolha.setSingleChoiceItems(vetNomeItens, mIdxAtual,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                // ACAO SELECAO NORMAL
                                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                                try {
                                    // Same fallback as in the constructor: a missing summary for
                                    // this position shows "falha".
                                    mTextSummary.setText(mvetItemsSummary[item] );
                                }
                                catch (Exception ignored){
                                    mTextSummary.setText("falha" );
                                }
                                dialog.dismiss();
                                // The position is stored after the dismiss, so the next tap
                                // preselects this item.
                                mIdxAtual = item;

                                if(listenerExterno != null) {
                                    // With tags, for example {10, 20, 30}, choosing position 2
                                    // reports 30. Without tags it reports 2.
                                    if( bUsaTag )
                                        listenerExterno.onSingleChoice(mVetTags[item]);
                                    else
                                        listenerExterno.onSingleChoice(item);
                                }
                            }
                        }
                );
                escolha.show();
            }
        });



        // ajusta layout e familia das fontes ===========================
        cfg.FormatTitulo(mTextTitulo, nivel);
        cfg.FormatSummary(mContext, mTextSummary, nivel);
        cfg.FormatLinearLayoutR2(mLinearComDivisoria, mLinearSohTexto, mLinha, nivel, enumProximo);

        // preenche titulos ----------------------------------
        mTextTitulo.setText( mTexto_Titulo );
        try {
            // Shows the summary of the starting position. If that position was taken unchecked
            // from IndiceCmboBox and is out of range, "falha" is shown.
            mTextSummary.setText(mvetItemsSummary[mIdxAtual]);
        }
        catch (Exception ignored){
            mTextSummary.setText("falha" );
        }
    }

    /**
     * Only the summary text changes. mIdxAtual keeps its value, so the next dialog still
     * preselects the earlier choice.
     */
    public void setTextSummaryPeloIndice(int nIndiceGaveta) {
        try {
            mTextSummary.setText(mvetItemsSummary[nIndiceGaveta]);
        }
        catch (Exception ignored){
            mTextSummary.setText("falha" );
        }
    }

    /**
     * Exposes the root row that holds the dialog-opening click handler.
     */
    public LinearLayout getLinearMain(){        return mLinearComDivisoria;    }

}
