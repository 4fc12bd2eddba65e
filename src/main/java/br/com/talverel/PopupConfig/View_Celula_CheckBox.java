/*
 * Builds one settings row with a title, a check box and a summary line whose text follows the
 * box's state. The constructor inflates the layout into this view and looks up its parts. It sets
 * the starting state and summary, attaches a change listener, and then lets ConfigUtilNovo style
 * the title, summary and row for the given level and next-item type. Each user toggle plays the
 * common key sound, swaps the summary text and reports the new state to the optional listener;
 * callers can also read the state at any time through isCheckBoxChecked.
 */
package br.com.talverel.PopupConfig;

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

public class View_Celula_CheckBox extends LinearLayout
{
    /**
     * May be null; toggles then only update the sound and summary.
     */
    private final OnCelulaCheckListener listenerExterno;

    private LinearLayout  mLinearComDivisoria;
    private LinearLayout  mLinearSohTexto;
    private View          mLinha;

    private TextView      mTextTitulo;
    private TextView      mTextSummary;
    private CheckBox      mCheckBox;

    private View          vwBaseInflator;
    private final Context mContext;

    public LinearLayout getLinearMain() { return mLinearComDivisoria; }
    /**
     * Reads the check box directly, so it reflects changes the user made after construction.
     */
    public boolean      isCheckBoxChecked() { return mCheckBox.isChecked(); }

//----------------------------------------------------------------
    public View_Celula_CheckBox(Context iContext,
                                ConfigUtilNovo iConfigUtil,
                                EnumConfigNivel iNivel,
                                EnumTipoProximoItem iTipoProximoItem,
                                String iTitulo,
                                String iTextoQdFlagTrue,
                                String iTextoQdFlagFalse,
                                boolean iValorInicial,
                                OnCelulaCheckListener iListener)
    {
        super(iContext);

        mContext = iContext;
        listenerExterno = iListener;

        // -------------- salva a view "base" para poder no futuro se localizar "nela"
        vwBaseInflator = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.celula_cfg_check_box, this, true);

        // --------------
        mTextTitulo  = vwBaseInflator.findViewById(R.id.idCfg_Check_Titulo);
        mTextSummary = vwBaseInflator.findViewById(R.id.idCfg_Check_Summary);

        // Searches this view rather than vwBaseInflator; both are the same object, because the
        // layout was inflated with attachToRoot true.
        mCheckBox = findViewById(R.id.idCfg_Check_CheckBox);

        mLinha = vwBaseInflator.findViewById(R.id.idCfg_Check_Linha);

        mLinearComDivisoria = vwBaseInflator.findViewById(R.id.idCfg_Check_linear_root);
        mLinearSohTexto     = vwBaseInflator.findViewById(R.id.idCfg_Check_Linear_SohTexto);

        // --------------
        mCheckBox.setChecked(iValorInicial);
        // The box is checked before the change listener is attached, so the starting value neither
        // plays the sound nor calls the listener. For example, iValorInicial true shows
        // iTextoQdFlagTrue here with no callback.
        mTextSummary.setText( (iValorInicial == true) ? iTextoQdFlagTrue : iTextoQdFlagFalse );
        mTextTitulo.setText(iTitulo);

        // --------------
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);

                // The summary is updated before the listener runs, so the listener already sees
                // the new text.
                mTextSummary.setText( (isChecked == true) ? iTextoQdFlagTrue : iTextoQdFlagFalse );
                // Passes the new state, not a toggle count; the listener fires on every change,
                // whether checked or unchecked.
                if (listenerExterno != null) listenerExterno.onClickCheck(isChecked);
            }
        });

        // --------------
        iConfigUtil.FormatTitulo  (mTextTitulo , iNivel);
        // Styling is applied after the texts are set, with the same level used for the title and
        // the summary.
        iConfigUtil.FormatSummary(iContext, mTextSummary, iNivel);
        iConfigUtil.FormatLinearLayoutR2(mLinearComDivisoria, mLinearSohTexto, mLinha, iNivel, iTipoProximoItem);
    }

}
