/*
 * Callback contract for a button popup: one no-argument method per button choice, plus onBotaoSair
 * for leaving.
 */
package br.com.talverel.appTotemBase.Popups;

public interface OnPopupPeninhaListener {
	// Callback quando o utilizador seleciona uma opção.
	void onBotaoRccSimplificado();
	void onBotaoRccPILOTO( );
	
	
	void onBotaoRegularidadeMoto();
	
	void onBotaoRegularidadeCarroPiloto();
	void onBotaoRegularidadeCarroNavegador();
	
	
	void onBotaoMitCupPiloto();
	void onBotaoMitCupNavegador();

	void onBotaoSair();
}
