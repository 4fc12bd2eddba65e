/*
 * Five no-argument callbacks for road book screen changes and for the Android GPS being switched
 * on or off.
 */
package br.com.talverel.RccArqLargada;

public interface OnLargadaRccControlerListener
{
	void onAbrirRoadBook_Ocultar_Tela_Abertura();
	void onFecharRoadBook_Mostrar_Tela_Abertura();
	void onEventioAberturaDeRoadBookDigital();
	void onLigouGpsNoMeioDaProva();
	void onDesligou_OFF_GPSAndroid();
}
