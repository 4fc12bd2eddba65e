package br.com.talverel.CronoDb;

import android.graphics.Bitmap;

public interface OnListaRoadBookAdapterListener
{
	/** A referencia da vez mudou seu icone de direcao. */
	void onRefreshIconeDirecaoNoMain(int iIndice);

	/** Cor de fundo (-1 sem cor) e bitmap da tulipa da referencia da vez, para o painel isolado. */
	void onRefreshFundoTulipaIsolada(int iIndice, int iCorFundo, Bitmap bmpRef);
}
