package br.com.talverel.appTotemBase.calculos;

/**
 * Resultado de TCalculoUtils.VerificaSeDentroMKM_RetornoNoRegMKM: se o ponto capturado esta perto
 * de uma referencia e qual ela sugere.
 */
public class TRegMkmStatus
{
	private boolean bPontoDentroDoMKM = false;
	private int     iHodomAparenteSugerido = 0;
	private int     iHodomAcumuladoSugerido = 0;
	private int     iIndRefSugerida = -1;

	public void setbPontoDentroDoMKM(boolean b) { bPontoDentroDoMKM = b; }

	public void setiHodomAparenteSugerido(int i) { iHodomAparenteSugerido = i; }

	public void setiHodomAcumuladoSugerido(int i) { iHodomAcumuladoSugerido = i; }

	public void setiIndRefSugerida(int i) { iIndRefSugerida = i; }
}
