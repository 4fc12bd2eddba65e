/*
 * Callbacks a road book controller makes to its screen: a new EnumRBEstado, the back button's text
 * being shown, updated or removed, the start and end of each mode, the timeout exit, and
 * refreshes.
 */
package br.com.talverel.roadBook.Control;

import br.com.talverel.roadBook.EnumRBEstado;

public interface OnRoadBookControllerListener
{
	void onChangeRBEstado(EnumRBEstado opNovo);

	void onBotaoVoltar_Show(String strTexto);
	void onBotaoVoltar_Gone();
	void onBotaoVoltar_DeuSec(String strTexto);

	void onEstado_IniciaDO_NAVEGACAO();
	void onEstado_IniciaDO_OndeEstou();
	void onEstado_FinalizaDO_OndeEstou();
	void onEstado_IniciaDO_MarcacaoVoz_Need_Refresh();
	void onEstado_FinalizaDO_MarcacaoVoz();

	void onExitAutoEstouAquiPorTimeOut();

	void onRefreshRoadBook(String strGrowl);
	void onRefreshRoadBookApontadorSeletor();
}
