package br.com.talverel.libTotTxtPmm;

/**
 * Resultado da conversao de uma linha de dados (numero do trecho ou da linha e se converteu).
 */
public class TRegRetLinhaConvertida
{
	private boolean bConversaoOk = false;
	private int     iNumTrc = 0;
	private int     iNumLinha = 0;

	public boolean isbConversaoOk() { return bConversaoOk; }
	public void setbConversaoOk(boolean b) { bConversaoOk = b; }

	public int getiNumTrc() { return iNumTrc; }
	public void setiNumTrc(int i) { iNumTrc = i; }

	public void setiNumLinha(int i) { iNumLinha = i; }
}
