/*
 * Lists the outcomes of a calibration leg, each with a short screen label and whether it yields a
 * suggested W or GPS factor.
 */
package br.com.talverel.hodom.AutoW;

/**
 * Verdict on a calibration leg; only a valid leg suggests a W or GPS factor.
 */
public enum EnumTipoPernaAutoW
{
	CTE_PERNA_INDEFINIDA                         ("-",          false),
	/**
	 * Only this constant and CTE_PERNA_OK_COM_CORRECAO carry true, so isbTemWSugerido is false for
	 * every other outcome.
	 */
	CTE_PERNA_NORMAL_OK                          ("Ok",         true),
	CTE_PERNA_OK_COM_CORRECAO                    ("Ok Corr",    true),
	CTE_PERNA_INVALIDA_PTO_DESTRUIDOR            ("Invalida",   false),
	CTE_PERNA_INVALIDA_DIST_PISTA_AFERICAO_ZERADA("Dist Zero",  false),
	CTE_PERNA_INVALIDA_DIGITADO_ZERADO           ("Dig Zero",   false),
	CTE_PERNA_INVALIDA_BAIXA_DIST                ("Curta",      false),
	CTE_AFER_OUT_RANGE                           ("Fora Faixa", false),
	CTE_PERNA_PANE_CALCULO                       ("Pane Calc",  false),
	CTE_AFER_LIMITE_DADOS_TELAx                  ("Mais ...",   false);

	private final String strItemAbreviado;
	private final boolean bTemWSugerido;

	EnumTipoPernaAutoW(String strItemAbreviado, boolean bTemWSugerido)
	{
		this.strItemAbreviado = strItemAbreviado;
		this.bTemWSugerido = bTemWSugerido;
	}

	public String getStrItemAbreviado() { return strItemAbreviado; }

	public boolean isbTemWSugerido() { return bTemWSugerido; }
}
