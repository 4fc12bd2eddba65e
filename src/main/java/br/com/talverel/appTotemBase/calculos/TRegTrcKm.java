package br.com.talverel.appTotemBase.calculos;

/**
 * Trecho (indice na lista) e km aparente (metros, como na planilha) de uma posicao.
 */
public class TRegTrcKm
{
	private int iIndTrcAparente = 0;
	private int iKmAparente = 0;

	public int getiIndTrcAparente() { return iIndTrcAparente; }
	public void setiIndTrcAparente(int i) { iIndTrcAparente = i; }

	public int getiKmAparente() { return iKmAparente; }
	public void setiKmAparente(int i) { iKmAparente = i; }
}
