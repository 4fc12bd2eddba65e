/*
 * Groups a correction's kind, the exact accumulated value, the click and capture at the physical
 * point, and the calculated result. The kind and the click-capture object can be replaced. The
 * result object is fixed and filled in place.
 */
package br.com.talverel.hodom.AutoW;

import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.hodom.bean.TRegBotaoECaptura;
import br.com.talverel.hodom.bean.TRegErroKmTodos;

/**
 * One odometer correction: its kind, the exact accumulated value typed or reached (m), the click
 * and reading at the physical point, and the calculated correction.
 */
public class TRegLogCorrecao
{
	private EnumTipoKmCorrecao opTipoKmCorrecao;
	private double dValorDigitadoAcumulado = 0;
	private TRegBotaoECaptura RegPtoFisicoBotECapt = new TRegBotaoECaptura();
	private final TRegErroKmTodos RegErroKmTodos = new TRegErroKmTodos();

	public TRegLogCorrecao(EnumTipoKmCorrecao opTipoKmCorrecao)
	{
		this.opTipoKmCorrecao = opTipoKmCorrecao;
	}

	public EnumTipoKmCorrecao getOpTipoKmCorrecao() { return opTipoKmCorrecao; }
	public void setOpTipoKmCorrecao(EnumTipoKmCorrecao opTipoKmCorrecao) { this.opTipoKmCorrecao = opTipoKmCorrecao; }

	public double getdValorDigitadoAcumulado() { return dValorDigitadoAcumulado; }
	public void   setdValorDigitadoAcumulado(double dValor) { this.dValorDigitadoAcumulado = dValor; }

	/**
	 * The value is held as a double; the int getter truncates it through
	 * TCalculoUtils.TruncaHodometro, and the int setter stores whole meters.
	 */
	public int  getiValorDigitadoAcumulado() { return TCalculoUtils.TruncaHodometro(dValorDigitadoAcumulado); }
	public void setiValorDigitadoAcumulado(int iValor) { this.dValorDigitadoAcumulado = iValor; }

	public TRegBotaoECaptura getRegPtoFisicoBotECapt() { return RegPtoFisicoBotECapt; }
	/**
	 * Stores the caller's object itself, so later changes the caller makes to it show up in this
	 * correction.
	 */
	public void setRegPtoFisicoBotECapt(TRegBotaoECaptura RegPtoFisicoBotECapt) { this.RegPtoFisicoBotECapt = RegPtoFisicoBotECapt; }

	public TRegErroKmTodos getRegErroKmTodos() { return RegErroKmTodos; }
}
