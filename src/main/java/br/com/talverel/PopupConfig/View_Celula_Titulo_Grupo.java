/*
 * Inflates the group-header layout into itself, sets its text and lets ConfigUtilNovo apply the
 * group background and title style. It sets no click listener.
 */
package br.com.talverel.PopupConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.talverel.appTotemBase.R;

/**
 * Group header of a config page: a title on the group colour, with no action.
 */
@SuppressLint("ViewConstructor")
public class View_Celula_Titulo_Grupo extends LinearLayout {

    private LinearLayout mLinearGrupo;

    public View_Celula_Titulo_Grupo(Context context, ConfigUtilNovo cfg, String mTexto_Titulo) {
        super(context);

        View vwBaseInflator = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.celula_cfg_titulo_grupo, this, true);

        // Root of the inflated layout; it is returned by getLinearMain and styled below together
        // with the title.
        mLinearGrupo = vwBaseInflator.findViewById(R.id.idCfg_Grupo_linear_root);
        TextView mTextTitulo = vwBaseInflator.findViewById(R.id.idCfg_Grupo_Titulo);

        mTextTitulo.setText(mTexto_Titulo);

        // Background and text style come from the shared config styling, so every group header
        // built here looks the same.
        cfg.FormatGrupoLinearLayout(mLinearGrupo);
        cfg.FormatGrupoTextTitulo(mTextTitulo);
    }

    public LinearLayout getLinearMain(){        return mLinearGrupo;    }
}
