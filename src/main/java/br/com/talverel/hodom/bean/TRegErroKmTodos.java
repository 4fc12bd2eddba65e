package br.com.talverel.hodom.bean;

import br.com.talverel.libBlue.TRegDeltaAplicarBlackBox;

/**
 * Result of one odometer correction: the delta the box must apply and the calculated data.
 */
public class TRegErroKmTodos
{
	private final TRegDeltaAplicarBlackBox RegDeltaAplicarBlackBox = new TRegDeltaAplicarBlackBox();
	private final TRegDadosCalc RegDadosCalc = new TRegDadosCalc();

	public TRegDeltaAplicarBlackBox getRegDeltaAplicarBlackBox() { return RegDeltaAplicarBlackBox; }

	public TRegDadosCalc getRegDadosCalc() { return RegDadosCalc; }
}
