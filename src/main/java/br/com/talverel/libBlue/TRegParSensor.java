/*
 * Mutable set of command parameters with one getter and setter per field. A fresh instance holds
 * zeros, false flags, divisor 1 and an empty odometer correction. A command that fills only some
 * fields therefore still carries defined values in the rest.
 */
package br.com.talverel.libBlue;

/**
 * Fields of one box command; BlueTx.MontaPacoteComandoSensorBlue puts all of them in the payload,
 * each command using the ones it needs.
 */
public class TRegParSensor
{
	private byte    byNumPacote        = 0;
	private byte    byBlackBoxModo     = 0;
	private int     iWA                = 0;
	private int     iWB                = 0;
	private boolean bSnsBAtivox        = false;
	private boolean bSnsGpsNanoBoxAtivo = false;
	/**
	 * Starts at 1, unlike the other numeric fields, which start at 0.
	 */
	private byte    byDivisorA         = 1;
	private int     lOdom              = 0;
	/**
	 * Each instance gets its own correction with all amounts zero and no clearing. The setter
	 * stores the caller's object itself, so later changes to that object show up here.
	 */
	private TRegDeltaAplicarBlackBox RegErroKmBlackBox = new TRegDeltaAplicarBlackBox();

	public byte getByNumPacote() { return byNumPacote; }
	public void setByNumPacote(byte byNumPacote) { this.byNumPacote = byNumPacote; }

	public byte getByBlackBoxModo() { return byBlackBoxModo; }
	public void setByBlackBoxModo(byte byBlackBoxModo) { this.byBlackBoxModo = byBlackBoxModo; }

	public int  getiWA() { return iWA; }
	public void setiWA(int iWA) { this.iWA = iWA; }

	public int  getiWB() { return iWB; }
	public void setiWB(int iWB) { this.iWB = iWB; }

	public boolean isbSnsBAtivox() { return bSnsBAtivox; }
	public void setbSnsBAtivox(boolean bSnsBAtivox) { this.bSnsBAtivox = bSnsBAtivox; }

	public boolean isbSnsGpsNanoBoxAtivo() { return bSnsGpsNanoBoxAtivo; }
	public void setbSnsGpsNanoBoxAtivo(boolean bSnsGpsNanoBoxAtivo) { this.bSnsGpsNanoBoxAtivo = bSnsGpsNanoBoxAtivo; }

	public byte getbyDivisorA() { return byDivisorA; }
	public void setbyDivisorA(byte byDivisorA) { this.byDivisorA = byDivisorA; }

	public int  getlOdom() { return lOdom; }
	public void setlOdom(int lOdom) { this.lOdom = lOdom; }

	public TRegDeltaAplicarBlackBox getRegErroKmBlackBox() { return RegErroKmBlackBox; }
	public void setRegErroKmBlackBox(TRegDeltaAplicarBlackBox RegErroKmBlackBox) { this.RegErroKmBlackBox = RegErroKmBlackBox; }
}
