package br.com.talverel.appTotemBase.config;

import android.widget.LinearLayout;

/**
 * One row of a settings page as ConfigVisibleUtils keeps it: the row, the work modes it applies
 * to, and the row it depends on (null when none). The names only identify the rows to the caller.
 */
public class TRegItemCfg {

	private final LinearLayout EsteLinearLayout;
	private final EnumGrupoModoTrabalho opTipoLinear;
	private final LinearLayout LinearPai;

	public TRegItemCfg(LinearLayout esteLinearLayout, String strNome, EnumGrupoModoTrabalho opTipoLinear,
					   LinearLayout linearPai, String strNomePai) {
		this.EsteLinearLayout = esteLinearLayout;
		this.opTipoLinear = opTipoLinear;
		this.LinearPai = linearPai;
	}

	public LinearLayout getEsteLinearLayout() { return EsteLinearLayout; }

	public EnumGrupoModoTrabalho getTipoLinear() { return opTipoLinear; }

	public LinearLayout getLinearPai() { return LinearPai; }
}
