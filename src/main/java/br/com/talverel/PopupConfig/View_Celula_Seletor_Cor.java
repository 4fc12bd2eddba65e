/*
 * Builds one colour-choice row from its layout, styles it through ConfigUtilNovo and keeps the
 * current colour in a field so that the square and the dialog agree. A tap plays the key sound and
 * opens a new colour dialog seeded with that field. On OK the field is updated first, then the
 * square is repainted, then the listener is told, so the next tap starts from the new choice.
 * getLinearMain exposes the inflated root row.
 */
package br.com.talverel.PopupConfig;

import android.annotation.SuppressLint;
import android.content.Context;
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

/**
 * Config row with a title, a summary and a colour square of side iLadoQuadrado. A tap opens the
 * colour dialog on the given palette, starting at the current colour; OK repaints the square and
 * hands the colour to the listener, cancel changes nothing. With bLinhaTodaClicavel the whole row
 * is the tap target, otherwise only the square.
 */
@SuppressLint("ViewConstructor")
public class View_Celula_Seletor_Cor extends LinearLayout {

    /**
     * May be null; each use checks it first.
     */
    private final OnCelulaClickComumListener listenerExterno;
    private final Context mContext;
    private final View    mQuadradoCor;
    /**
     * The colour shown now; it starts at iCorInicial and changes only on a dialog OK.
     */
    private int           mCorAtual;
    /**
     * Root of the inflated layout: the tap target when the whole row is clickable, and what
     * getLinearMain returns.
     */
    private LinearLayout  mLinearComDivisoria;

    public View_Celula_Seletor_Cor(Context iContext, ConfigUtilNovo iConfigUtil, DisplayMetrics iDisplayMetrics,
                                   EnumConfigNivel iNivel, EnumTipoProximoItem iTipoProximoItem,
                                   String iTitulo, String iSummary, int iLadoQuadrado, int iCorInicial,
                                   EnumPaletaDialogoCor iQualPaleta, OnCelulaClickComumListener iListener)
    {
        // Short form, in which the whole row responds to taps.
        this(true, iContext, iConfigUtil, iDisplayMetrics, iNivel, iTipoProximoItem, iTitulo, iSummary,
             iLadoQuadrado, iCorInicial, iQualPaleta, iListener);
    }

    public View_Celula_Seletor_Cor(boolean bLinhaTodaClicavel,
                                   Context iContext, ConfigUtilNovo iConfigUtil, final DisplayMetrics iDisplayMetrics,
                                   EnumConfigNivel iNivel, EnumTipoProximoItem iTipoProximoItem,
                                   String iTitulo, String iSummary, int iLadoQuadrado, int iCorInicial,
                                   final EnumPaletaDialogoCor iQualPaleta, OnCelulaClickComumListener iListener)
    {
        super(iContext);

        mContext = iContext;
        listenerExterno = iListener;
        mCorAtual = iCorInicial;

        // Inflating with attachToRoot true places the layout inside this view, so the lookups
        // below search this row.
        View vwBaseInflator = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.celula_cfg_seletor_cor, this, true);

        TextView mTextTitulo  = vwBaseInflator.findViewById(R.id.idCfg_CorSel_TextTitulo);
        TextView mTextSummary = vwBaseInflator.findViewById(R.id.idCfg_CorSel_TextSummary);
        View     mLinha       = vwBaseInflator.findViewById(R.id.idCfg_CorSel_Linha);
        mQuadradoCor          = vwBaseInflator.findViewById(R.id.idCfg_CorSel_Quadrado_Cor);

        mLinearComDivisoria = vwBaseInflator.findViewById(R.id.idCfg_CorSel_linear_root);
        LinearLayout mLinearSohTexto = vwBaseInflator.findViewById(R.id.idCfg_CorSel_linear_parte_texto);

        // Painted before any tap so the square shows the starting colour.
        SetaCor(mCorAtual);

        // Only one view gets the listener; with bLinhaTodaClicavel false, taps on the title or
        // summary do nothing.
        View vwToque = bLinhaTodaClicavel ? mLinearComDivisoria : mQuadradoCor;
        vwToque.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);

                // The dialog is seeded with mCorAtual at tap time, not with iCorInicial, so it
                // reopens on the last colour accepted.
                new DlgCor(mContext, iDisplayMetrics, mCorAtual, iQualPaleta, new OnDlgCorListener()
                {
                    @Override
                    public void onOk(int iCorEscolhida)
                    {
                        // The field is updated before repainting, so SetaCor and any later tap use
                        // the new colour; the listener receives the same int.
                        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                        mCorAtual = iCorEscolhida;
                        SetaCor(mCorAtual);
                        if (listenerExterno != null) listenerExterno.onClick(iCorEscolhida);
                    }

                    // Cancel leaves mCorAtual and the square as they were.
                    @Override
                    public void onCancel()
                    {
                    }
                });
            }
        });

        // ajusta layout e familia das fontes ===========================
        iConfigUtil.FormatTitulo  (mTextTitulo , iNivel);
        iConfigUtil.FormatSummary(iContext, mTextSummary, iNivel);
        // ConfigUtilNovo's overload passes the text part as both the item and the title area; the
        // square's side goes in as LARGURA_IMAGEM, with 1.0f as F_HEIGHTxWIDTH.
        iConfigUtil.FormatLayoutImagem(iContext, iDisplayMetrics, mLinearComDivisoria, mLinearSohTexto, iLadoQuadrado, 1.0f, mQuadradoCor, mLinha, iNivel, iTipoProximoItem);

        mTextTitulo.setText(iTitulo);
        mTextSummary.setText(iSummary);
    }

    /**
     * Called at construction and after each OK; the 2 dp and 3 dp sizes are converted to pixels
     * for the current screen before they reach DrawUtils.
     */
    private void SetaCor(int iColor)
    {
        // retangulo de cantos arredondados com borda cinza, como na celula de cor com escolha
        mQuadradoCor.setBackgroundDrawable(DrawUtils.RectRoundCorner(iColor, Color.GRAY, (int)PxDpUtil.convertDpToPixel(2, mContext), (int)PxDpUtil.convertDpToPixel(3, mContext)));
    }

    /**
     * Returns the inflated root row, not this outer LinearLayout that wraps it.
     */
    public LinearLayout getLinearMain(){        return mLinearComDivisoria;    }
}
