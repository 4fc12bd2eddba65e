/*
 * A plain state holder with no logic of its own: every field is read and written only through its
 * accessors. The five distance steps, the count of unused steps and the three flags start at zero
 * or false. The other ints start at -1, -2, -1 and 16777215, so any code that reads them before
 * the first set sees those values.
 */
package br.com.talverel.roadBook;

/**
 * Estado do km regressivo cantado (RegressivoUtil): os degraus de distancia, o ultimo degrau
 * cantado e a distancia continua ate a referencia.
 */
public class RegCtrlProgress
{
	/**
	 * First of five distance steps, iDist_0 to iDist_4. Each stays zero until its setter runs.
	 */
	private int  iDist_0;
	private int  iDist_1;
	private int  iDist_2;
	private int  iDist_3;
	private int  iDist_4;
	/**
	 * A byte, so a count set above 127 wraps to a negative value.
	 */
	private byte byQtdePassoNaoUsado;

	/**
	 * These start as -1 here and in iIndiceProgress, and as -2 for the sung value, not zero, so
	 * their first real value can be told apart from the initial state.
	 */
	private int  iDistPuladaOld = -1;
	private int  lKmRegressivoContinuo = 16777215;
	private int  lKmRegressivoCantadoTipoEvo = -2;
	private int  iIndiceProgress = -1;

	private boolean bRegrCantadoAuxMudouEstado = false;
	private boolean bRegrCantadoAuxInicialAcimaDoRange = false;
	private boolean bTemProgressReg_SetadoEsqueleto = false;

	public int getiDist_0() { return iDist_0; }
	public void setiDist_0(int i) { iDist_0 = i; }
	public int getiDist_1() { return iDist_1; }
	public void setiDist_1(int i) { iDist_1 = i; }
	public int getiDist_2() { return iDist_2; }
	public void setiDist_2(int i) { iDist_2 = i; }
	public int getiDist_3() { return iDist_3; }
	public void setiDist_3(int i) { iDist_3 = i; }
	public void setiDist_4(int i) { iDist_4 = i; }

	public byte getByQtdePassoNaoUsado() { return byQtdePassoNaoUsado; }
	public void setByQtdePassoNaoUsado(byte by) { byQtdePassoNaoUsado = by; }

	public int getiDistPuladaOld() { return iDistPuladaOld; }
	public void setiDistPuladaOld(int i) { iDistPuladaOld = i; }

	public int getlKmRegressivoContinuo() { return lKmRegressivoContinuo; }
	public void setlKmRegressivoContinuo(int i) { lKmRegressivoContinuo = i; }

	public int getlKmRegressivoCantadoTipoEvo() { return lKmRegressivoCantadoTipoEvo; }
	public void setlKmRegressivoCantadoTipoEvo(int i) { lKmRegressivoCantadoTipoEvo = i; }

	public void setiIndiceProgress(int i) { iIndiceProgress = i; }

	public boolean isbRegrCantadoAuxMudouEstado() { return bRegrCantadoAuxMudouEstado; }
	public void setbRegrCantadoAuxMudouEstado(boolean b) { bRegrCantadoAuxMudouEstado = b; }

	public boolean isbRegrCantadoAuxInicialAcimaDoRange() { return bRegrCantadoAuxInicialAcimaDoRange; }
	public void setbRegrCantadoAuxInicialAcimaDoRange(boolean b) { bRegrCantadoAuxInicialAcimaDoRange = b; }

	/** Ligado quando a tela tem a barra de progresso do regressivo montada: so entao canta. */
	public boolean isbTemProgressReg_SetadoEsqueleto() { return bTemProgressReg_SetadoEsqueleto; }
	public void setbTemProgressReg_SetadoEsqueleto(boolean b) { bTemProgressReg_SetadoEsqueleto = b; }
}
