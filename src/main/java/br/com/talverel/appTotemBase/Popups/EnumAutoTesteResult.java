package br.com.talverel.appTotemBase.Popups;

/**
 * Result of one item of the box auto-test, as printed in the report. An item not yet tested
 * reads CTE_TST_NAO_TESTADO.
 */
public enum EnumAutoTesteResult {
	CTE_TST_NAO_TESTADO	( "Nao testado" ),
	CTE_TST_OK			( "OK" ),
	CTE_TST_PANE_GERAL	( "PANE" );

	private final String strItemDescricao;

	private EnumAutoTesteResult( String strItemDescricao_Param ) {
		strItemDescricao = strItemDescricao_Param;
	}

	public String getItemDescricao() {
		return strItemDescricao;
	}
}
