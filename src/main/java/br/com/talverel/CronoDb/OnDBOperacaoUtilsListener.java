package br.com.talverel.CronoDb;

public interface OnDBOperacaoUtilsListener
{
	/** Banco alterado: refazer a consulta e redesenhar a lista. */
	void onRequery_ComRefresh();

	/** Hodometros alterados: recalcular as referencias em RAM, refazer a consulta e redesenhar. */
	void onRecalculaPlanilha_ComRequery_ComRefresh();

	/** Zeramento ate o fim da planilha: o hodometro atual pode ser corrigido pelo delta. */
	void onCorrigirHodomSePuder(int iDelta);
}
