/*
 * Builds a configuration row with a title and two labelled checkboxes, left and right. The
 * constructor inflates the layout into this LinearLayout, sets each checkbox's label and starting
 * state, and only then attaches the change listeners. Each later toggle plays a key sound and, if
 * a listener was given, reports the new state through the callback for that side. ConfigUtilNovo
 * styles the title and row layout last.
 */
package br.com.talverel.PopupConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;

@SuppressLint("ViewConstructor")
public class View_Celula_Dois_Checks   extends LinearLayout {

    private TextView mTextTitulo;
    private View mLinha;

    // controle de clicks e footer
    private LinearLayout mLinearComDivisoria;
    private LinearLayout mLinearSohTexto;

    /**
     * May be null. Each callback checks it before use, and it cannot be replaced after
     * construction.
     */
    private final OnCelulaDoisCheckListener listenerExterno;
    private View vwBaseInflator;

    // dois checks
    private CheckBox mCheckEsq;
    private CheckBox mCheckDir;

    public View_Celula_Dois_Checks(Context context, ConfigUtilNovo cfg,
                                   EnumConfigNivel nivel, EnumTipoProximoItem enumProximo,
                                   String mTexto_Titulo,
                                   String strCheckEsq, boolean bChecado_Esq,
                                   String strCheckDir, boolean bChecado_Dir,
                                   final OnCelulaDoisCheckListener intListenerExterno) {
        super(context);

        this.listenerExterno = intListenerExterno;

        LayoutInflater mInflator =
                (LayoutInflater) context.getSystemService(Context. LAYOUT_INFLATER_SERVICE);

        vwBaseInflator = mInflator.inflate(R.layout.celula_cfg_dois_checks, this, true);

        mTextTitulo = vwBaseInflator.findViewById(R.id.idCfg_Duplo_TextTitulo);
        mLinha = vwBaseInflator.findViewById(R.id.idCfg_Duplo_Linha);

        mCheckEsq = findViewById(R.id.idCfg_Duplo_check_Esquerda);
        mCheckDir = findViewById(R.id.idCfg_Duplo_check_Direita);

        mLinearComDivisoria = vwBaseInflator.findViewById(R.id.idCfg_Duplo_linear_root);
        mLinearSohTexto = vwBaseInflator.findViewById(R.id.idCfg_Duplo_Linear_Texto_Check);


        // ajusta layout e familia da fonte ===========================
        mCheckEsq.setText(strCheckEsq);
        // Both starting states are set before the change listeners are attached below, so these
        // calls play no sound and never reach the external listener.
        mCheckEsq.setChecked(bChecado_Esq);

        mCheckDir.setText(strCheckDir);
        mCheckDir.setChecked(bChecado_Dir);

        mTextTitulo.setText( mTexto_Titulo );


        // clicks
        mCheckDir.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bCheckado) {
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                // The sound plays on every toggle, even when no listener was given.
                if(listenerExterno != null)
                    listenerExterno.onClickCheckDir(bCheckado);
            }
        });


        mCheckEsq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bCheckado) {
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                if(listenerExterno != null)
                    listenerExterno.onClickCheckEsq(bCheckado);
            }
        });

        // ajusta layout e familia das fontes ===========================
        cfg.FormatTitulo(mTextTitulo, nivel);
        // Styling runs after the texts and listeners are set. It works on the same root, text area
        // and divider views found above.
        cfg.FormatLinearLayoutR2(mLinearComDivisoria, mLinearSohTexto, mLinha, nivel, enumProximo);
    }

    /**
     * Exposes the root row, which here has no click handler of its own.
     */
    public LinearLayout getLinearMain(){        return mLinearComDivisoria;    }

}
