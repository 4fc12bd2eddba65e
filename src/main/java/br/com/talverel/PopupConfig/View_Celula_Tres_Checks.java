/*
 * The row fills in each checkbox's text and state before attaching listeners, then wires one
 * listener per box to the matching method of OnCelulaTresCheckListener. The listener is fixed at
 * construction and may be null, in which case toggles only play the sound. The boxes are
 * independent, so any combination of the three can be checked. Only the title and the row are
 * styled, because this row has no summary text.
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

/**
 * Config row with a title and three checkboxes (left, centre, right); each toggle plays the click
 * sound and reports its own new state. Built only from code.
 */
@SuppressLint("ViewConstructor")
public class View_Celula_Tres_Checks extends LinearLayout {

    /**
     * Final and possibly null; every toggle checks it again before calling it.
     */
    private final OnCelulaTresCheckListener listenerExterno;
    private LinearLayout mLinearComDivisoria;

    public View_Celula_Tres_Checks(Context context, ConfigUtilNovo cfg,
                                   EnumConfigNivel nivel, EnumTipoProximoItem enumProximo,
                                   String mTexto_Titulo,
                                   String strCheckEsq, boolean bChecado_Esq,
                                   String strCheckCentro, boolean bChecado_Centro,
                                   String strCheckDir, boolean bChecado_Dir,
                                   final OnCelulaTresCheckListener intListenerExterno) {
        super(context);

        this.listenerExterno = intListenerExterno;

        View vwBaseInflator = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.celula_cfg_tres_checks, this, true);

        TextView mTextTitulo = vwBaseInflator.findViewById(R.id.idCfg_Triplo_TextTitulo);
        View     mLinha      = vwBaseInflator.findViewById(R.id.idCfg_Triplo_Linha);

        // Looked up on this row instead of vwBaseInflator; since inflate attached the layout here,
        // both search the same tree.
        CheckBox mCheckEsq    = findViewById(R.id.idCfg_Triplo_check_Esquerda);
        CheckBox mCheckCentro = findViewById(R.id.idCfg_Triplo_check_Centro);
        CheckBox mCheckDir    = findViewById(R.id.idCfg_Triplo_check_Direita);

        mLinearComDivisoria = vwBaseInflator.findViewById(R.id.idCfg_Triplo_linear_root);
        LinearLayout mLinearSohTexto = vwBaseInflator.findViewById(R.id.idCfg_Triplo_Linear_Texto_Check);

        // estado inicial antes dos listeners: criar a celula nao toca som nem avisa
        mCheckEsq.setText(strCheckEsq);
        mCheckEsq.setChecked(bChecado_Esq);
        mCheckCentro.setText(strCheckCentro);
        mCheckCentro.setChecked(bChecado_Centro);
        mCheckDir.setText(strCheckDir);
        mCheckDir.setChecked(bChecado_Dir);

        mTextTitulo.setText(mTexto_Titulo);

        // CompoundButton notifies only on a real state change, but it does so for setChecked from
        // code too, so a later programmatic toggle also plays the sound and reports.
        mCheckEsq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bCheckado) {
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                // The value passed on is the box's new state, true when it has just been checked.
                if (listenerExterno != null)
                    listenerExterno.onClickCheckEsq(bCheckado);
            }
        });

        // Same pattern as the left box, routed to onClickCheckCentro.
        mCheckCentro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bCheckado) {
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                if (listenerExterno != null)
                    listenerExterno.onClickCheckCentro(bCheckado);
            }
        });

        // Same pattern again, routed to onClickCheckDir.
        mCheckDir.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bCheckado) {
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                if (listenerExterno != null)
                    listenerExterno.onClickCheckDir(bCheckado);
            }
        });

        // ajusta layout e familia das fontes ===========================
        cfg.FormatTitulo(mTextTitulo, nivel);
        // There is no FormatSummary call because this layout has no summary view.
        cfg.FormatLinearLayoutR2(mLinearComDivisoria, mLinearSohTexto, mLinha, nivel, enumProximo);
    }

    public LinearLayout getLinearMain(){        return mLinearComDivisoria;    }
}
