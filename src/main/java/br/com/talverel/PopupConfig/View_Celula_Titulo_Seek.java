/*
 * The row inflates its layout into itself, turns the slider's zero-based progress into a value by
 * adding mMin, and styles the title, summary and row through the ConfigUtilNovo it receives. mMin
 * and mStrUnidade outlive the constructor because the slider callbacks rebuild both the summary
 * text and the reported value from them. getLinearMain exposes the root row that holds the
 * divider.
 */
package br.com.talverel.PopupConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;

/**
 * Config row with a title, a summary showing the value and its unit, and a slider from iMin to
 * iMax. The summary follows the slider; the listener gets the value when the finger lifts.
 */
@SuppressLint("ViewConstructor")
public class View_Celula_Titulo_Seek extends LinearLayout {

    /**
     * May be null; the slider still moves and updates the summary, but releasing it reports
     * nothing.
     */
    private final OnCelulaClickComumListener listenerExterno;
    private final TextView mTextSummary;
    /**
     * Appended straight after the number with no separator, so value 5 with unit "%" shows "5%",
     * and a unit needing a space must carry it.
     */
    private final String   mStrUnidade;
    /**
     * Kept because the callbacks only receive the zero-based progress, never the real value.
     */
    private final int      mMin;
    private LinearLayout   mLinearComDivisoria;

    public View_Celula_Titulo_Seek(Context context, ConfigUtilNovo cfg,
                                   EnumConfigNivel nivel, EnumTipoProximoItem enumProximo,
                                   String mTexto_Titulo, String strUnidade,
                                   int iValorInicial, int iMin, int iMax,
                                   OnCelulaClickComumListener intListenerExterno) {
        super(context);

        listenerExterno = intListenerExterno;
        mStrUnidade = strUnidade;
        mMin = iMin;

        // With attachToRoot true the layout becomes a child of this row and inflate returns this
        // row, so the lookups below search the inflated children.
        View vwBaseInflator = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.celula_cfg_titulo_seek, this, true);

        TextView mTextTitulo = vwBaseInflator.findViewById(R.id.idCfg_Seek_TextTitulo);
        mTextSummary         = vwBaseInflator.findViewById(R.id.idCfg_Seek_TextSummary);
        View mLinha          = vwBaseInflator.findViewById(R.id.idCfg_Seek_Linha);
        SeekBar mSeekBar     = vwBaseInflator.findViewById(R.id.idCfg_Seek_SeekBar);

        mLinearComDivisoria = vwBaseInflator.findViewById(R.id.idCfg_Seek_linear_root);
        LinearLayout mLinearSohTexto = vwBaseInflator.findViewById(R.id.idCfg_Seek_linear_parte_texto);

        // a barra vai de 0 a (max - min); o valor e' min + progresso
        mSeekBar.setMax(iMax - iMin);
        // Example: iMin 10, iMax 60 and iValorInicial 25 give a slider max of 50 and a progress of
        // 15.
        mSeekBar.setProgress(iValorInicial - iMin);
        mTextTitulo.setText(mTexto_Titulo);
        // Set directly because the change listener is attached only afterwards, so setProgress
        // above does not reach RefreshSummary.
        RefreshSummary(iValorInicial);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so code-driven progress changes refresh the text just like
                // drags.
                RefreshSummary(mMin + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports once per drag, on release, not on each step. Example: min 10 and final
                // progress 15 report 25.
                if (listenerExterno != null)
                    listenerExterno.onClick(mMin + seekBar.getProgress());
            }
        });

        // ajusta layout e familia das fontes ===========================
        cfg.FormatTitulo(mTextTitulo, nivel);
        cfg.FormatSummary(context, mTextSummary, nivel);
        cfg.FormatLinearLayoutR2(mLinearComDivisoria, mLinearSohTexto, mLinha, nivel, enumProximo);
    }

    /**
     * The int is concatenated with the unit into a new String each time the slider moves.
     */
    private void RefreshSummary(int iValor) {
        mTextSummary.setText(iValor + mStrUnidade);
    }

    public LinearLayout getLinearMain(){        return mLinearComDivisoria;    }
}
