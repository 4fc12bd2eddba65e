package br.com.talverel.hodom.bean;

import br.com.talverel.hodom.AutoW.EnumTipoPernaAutoW;

/**
 * Calibration of one leg: exact over measured length, the W or GPS factor it suggests, and the
 * leg's verdict (see TCalculoUtils.CalculaDadosDaPerna).
 */
public class TRegAferCalc
{
	private double dRazaoDExata_Por_DMedida = 0;
	private double dAFER_Novo_Ou_Sugerido = 0;
	private EnumTipoPernaAutoW opTipoPerna = EnumTipoPernaAutoW.CTE_PERNA_INDEFINIDA;

	public double getdRazaoDExata_Por_DMedida() { return dRazaoDExata_Por_DMedida; }
	public void setdRazaoDExata_Por_DMedida(double d) { this.dRazaoDExata_Por_DMedida = d; }

	public double getdAFER_Novo_Ou_Sugerido() { return dAFER_Novo_Ou_Sugerido; }
	public void setdAFER_Novo_Ou_Sugerido(double d) { this.dAFER_Novo_Ou_Sugerido = d; }

	public EnumTipoPernaAutoW getOpTipoPerna() { return opTipoPerna; }
	public void setOpTipoPerna(EnumTipoPernaAutoW opTipoPerna) { this.opTipoPerna = opTipoPerna; }
}
