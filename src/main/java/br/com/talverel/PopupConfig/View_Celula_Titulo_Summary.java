/*
 * The row inflates celula_cfg_titulo_summary into itself, applies ConfigUtilNovo styling for the
 * level, then writes both texts and puts the tap handler on the root row. The listener starts out
 * null, so taps made before setListener only play the sound. getSummaryText hands out the live
 * summary TextView for later updates, and getLinearMain hands out the tappable root.
 */
package br.com.talverel.PopupConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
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

/**
 * Config row with a title and a summary that the page rewrites; a tap plays the click sound and
 * reports -1 to the listener set with setListener. The icon is optional.
 */
@SuppressLint("ViewConstructor")
public class View_Celula_Titulo_Summary extends LinearLayout {

    private TextView mTextTitulo;
    private TextView mTextSummary;
    private View mLinha;

    // controle de clicks e footer
    private LinearLayout mLinearComDivisoria;
    private LinearLayout mLinearSohTexto;

    /**
     * Not final, unlike the other rows, because setListener can replace it at any time; null means
     * a tap only plays the sound.
     */
    private OnCelulaClickComumListener listenerExterno;

    public View_Celula_Titulo_Summary(Context context, ConfigUtilNovo cfg,
                                      EnumConfigNivel nivel, EnumTipoProximoItem enumProximo,
                                      String mTexto_Titulo, String mTexto_Summ,
                                      Bitmap bmpIcone) {
        super(context);

        View vwBaseInflator = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.celula_cfg_titulo_summary, this, true);

        mTextTitulo  = vwBaseInflator.findViewById(R.id.idCfg_TitSum_TextTitulo);
        mTextSummary = vwBaseInflator.findViewById(R.id.idCfg_TitSum_TextSummary);
        mLinha       = vwBaseInflator.findViewById(R.id.idCfg_TitSum_Linha);

        mLinearComDivisoria = vwBaseInflator.findViewById(R.id.idCfg_TitSum_linear_root);
        mLinearSohTexto     = vwBaseInflator.findViewById(R.id.idCfg_TitSum_linear_parte_texto);

        // sem icone a imagem fica GONE (layout)
        if (bmpIcone != null) {
            // Looked up only when there is an icon to show.
            ImageView mImagem = vwBaseInflator.findViewById(R.id.idCfg_TitSum_Imagem);
            mImagem.setImageBitmap(bmpIcone);
            mImagem.setVisibility(View.VISIBLE);
        }

        // The whole root row is the tap target, not just the text.
        mLinearComDivisoria.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays on every tap, before and regardless of whether a listener is set.
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                // lido a cada toque: o listener pode ser trocado depois da criacao
                if (listenerExterno != null)
                    listenerExterno.onClick(-1);
            }
        });

        // ajusta layout e familia das fontes ===========================
        cfg.FormatTitulo(mTextTitulo, nivel);
        cfg.FormatSummary(context, mTextSummary, nivel);
        cfg.FormatLinearLayoutR2(mLinearComDivisoria, mLinearSohTexto, mLinha, nivel, enumProximo);

        mTextTitulo.setText(mTexto_Titulo);
        mTextSummary.setText(mTexto_Summ);
    }

    /**
     * Takes effect on the next tap; passing null stops the reports but not the sound.
     */
    public void setListener(OnCelulaClickComumListener listener) {
        this.listenerExterno = listener;
    }

    /**
     * Returns the same TextView the row displays, so calling setText on it changes the row
     * directly.
     */
    public TextView getSummaryText() {        return mTextSummary;    }

    public LinearLayout getLinearMain(){        return mLinearComDivisoria;    }
}
