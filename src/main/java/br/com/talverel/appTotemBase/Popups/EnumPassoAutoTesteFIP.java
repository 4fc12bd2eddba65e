package br.com.talverel.appTotemBase.Popups;

/**
 * Steps of the box auto-test, in the order PopupAutoTeste runs them. The button steps carry the
 * count a button starts from and the clicks it must receive; the others carry 0 and 0.
 */
public enum EnumPassoAutoTesteFIP {
	CTE_PASSO_INICIO			( "Inicio",				0, 0 ),
	CTE_PASSO_GRAVA_ANTENA		( "Grava Antena",		0, 0 ),
	CTE_PASSO_TESTA_BOT_AUX		( "Botao AUX",			0, 1 ),
	CTE_PASSO_TESTA_BOT_INC		( "Botao MAIS",			0, 1 ),
	CTE_PASSO_TESTA_BOT_DEC		( "Botao MENOS",		0, 1 ),
	CTE_PASSO_VOTAGEM			( "Tensao",				0, 0 ),
	CTE_PASSO_SENSOR			( "Sensores",			0, 0 ),
	CTE_PASSO_FINALIZADO		( "Finalizado",			0, 0 );

	private final String strItemDescricao;
	private final int iBotCountIni;
	private final int iBotQtdeClick;

	private EnumPassoAutoTesteFIP( String strItemDescricao_Param, int iBotCountIni_Param, int iBotQtdeClick_Param ) {
		strItemDescricao = strItemDescricao_Param;
		iBotCountIni = iBotCountIni_Param;
		iBotQtdeClick = iBotQtdeClick_Param;
	}

	public String getItemDescricao() {
		return strItemDescricao;
	}

	public int getiBotCountIni() {
		return iBotCountIni;
	}

	public int getiBotQtdeClick() {
		return iBotQtdeClick;
	}
}
