/*
 * Builds a configuration row that shows a title, a summary and a large value text, with the
 * value's font size computed once from a sample text and the row height. The constructor inflates
 * the layout into this LinearLayout and looks up its views. It wires a click on the root row to a
 * sound and the external listener, then lets ConfigUtilNovo style the views before the title and
 * summary texts are filled in. Afterwards callers only swap the value text or the listener.
 */
package br.com.talverel.PopupConfig;

import android.annotation.SuppressLint;
import android.content.Context;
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

@SuppressLint("ViewConstructor")
public class View_Celula_Digita_Grande   extends LinearLayout {
    private Context mContext;

    private TextView mTextTitulo;
    private TextView mTextSummary;
    private AutoSizeTextView mText_Valor;
    private View mLinha;

    // controle de clicks e footer
    private LinearLayout mLinearComDivisoria;
    private LinearLayout mLinearSohTexto;

    /**
     * Receives onClick(-1) whenever the root row is tapped. setListener can replace it at any
     * time.
     */
    private OnCelulaClickComumListener listenerExterno;
    private View vwBaseInflator;


    // entrada textos titulo e summary
    public View_Celula_Digita_Grande(Context context, ConfigUtilNovo cfg,
                                     DisplayMetrics metrics, EnumConfigNivel nivel,
                                     EnumTipoProximoItem enumProximo,
                                     String mTexto_Titulo, String mTexto_Summ,
                                     int mAltura, float fAltFatorDivisor,
                                     String mTextoMedio,
                                     OnCelulaClickComumListener listenerExterno) {
        super(context);
        mContext = context;
        this.listenerExterno = listenerExterno;

        LayoutInflater mInflator =
                (LayoutInflater) mContext.getSystemService(Context. LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, the inflated views become children of this LinearLayout, so
        // findViewById on this (as for mText_Valor) and on vwBaseInflator find the same views.
        vwBaseInflator = mInflator.inflate(R.layout.celula_cfg_digita_num_grande, this, true);

        mTextTitulo = vwBaseInflator.findViewById(R.id.idCfg_DigGde_TextTitulo);
        mTextSummary = vwBaseInflator.findViewById(R.id.idCfg_DigGde_TextSummary);
        mLinha = vwBaseInflator.findViewById(R.id.idCfg_DigGde_Linha);

        mText_Valor = findViewById(R.id.idCfg_DigGde_mText_Valor);
        mText_Valor.setTextScaleX(1.1f);
        // The size is measured against two heights: mAltura and mAltura scaled by fAltFatorDivisor
        // and cut to an int. For example, 200 and 0.5 give 100.
        float fTamFonteMedida = mText_Valor.calcRefitTextSize("KmSensorBlueAfer",
                mTextoMedio,
                mAltura,
                (int)(mAltura * fAltFatorDivisor),
                0.3f,
                0.2f,
                1000);
        // The measured value is applied in pixels (COMPLEX_UNIT_PX), not scaled sp.
        mText_Valor.setTextSize(TypedValue.COMPLEX_UNIT_PX,   fTamFonteMedida);
        mText_Valor.setAutoSize(false);

        mLinearComDivisoria = vwBaseInflator.findViewById(R.id.idCfg_DigGde_linear_root);
        mLinearSohTexto = vwBaseInflator.findViewById(R.id.idCfg_DigGde_linear_parte_texto);


        // Clicks na celula comum
        mLinearComDivisoria.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                // The listener is called with no null check, so one must be set before the row can
                // be tapped.
                View_Celula_Digita_Grande.this.listenerExterno.onClick(-1);
            }
        });

        // ajusta layout e familia das fontes ===========================
        cfg.FormatTitulo(mTextTitulo, nivel);
        cfg.FormatSummary(mContext, mTextSummary, nivel);
        // Receives the fixed-size value view and the same height values used for the font
        // measurement, so row layout and font size derive from the same numbers.
        cfg.FormatLayoutImagem(mContext, metrics, mLinearComDivisoria, mLinearSohTexto,
                mAltura, fAltFatorDivisor, mText_Valor, mLinha, nivel, enumProximo);

        // preenche titulos ----------------------------------
        mTextTitulo.setText( mTexto_Titulo );
        mTextSummary.setText( mTexto_Summ );


    }

    // =======================================================================================
    // operacoes ------
    public void setTextValor(String strValor){
        // Only the displayed text changes. The font size fixed in the constructor stays as it is.
        mText_Valor.setText(strValor);
    }

    public void setListener(OnCelulaClickComumListener listener) {
        this.listenerExterno = listener;
    }


    // getters e setters =================================================================
    public AutoSizeTextView getmText_Valor() {
        return mText_Valor;
    }
    public TextView getmTextSummary() {    return mTextSummary;    }
}
