package br.com.talverel.hodom.bean;

/**
 * Signed correction applied at a point (m) and the calibration found for the leg ending there.
 */
public class TRegDadosCalc
{
	private double dCorrecaoAplicadaMetroAbsolutoDecimal = 0;
	private final TRegAferCalc RegAferCalc = new TRegAferCalc();

	public double getdCorrecaoAplicadaMetroAbsolutoDecimal() { return dCorrecaoAplicadaMetroAbsolutoDecimal; }
	public void setdCorrecaoAplicadaMetroAbsolutoDecimal(double d) { this.dCorrecaoAplicadaMetroAbsolutoDecimal = d; }

	public TRegAferCalc getRegAferCalc() { return RegAferCalc; }
}
