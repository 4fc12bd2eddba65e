/*
 * Lists the button layouts a configurable menu can use, each with a long description for a picker
 * list and a short summary text. getItems and getItemsSummary build parallel arrays in declaration
 * order, so position i in either list is the layout whose getIdx is i. fromIdx turns a saved or
 * picked position back into the layout.
 */
package br.com.talverel.cteIniFile;

/**
 * Number and arrangement of the buttons of a configurable menu. Stored by index.
 */
public enum EnumMenuConfiguravelQtdeItens {

		// Acrescentar somente no fim
	CTE_MENU_USER_QUATRO_OPCOES("4 botões", "4"),
	CTE_MENU_USER_SEIS_OPCOES_HOR("6 botões em linha", "6 em linha"),
	CTE_MENU_USER_SEIS_OPCOES_2L_3C("6 botões (2 linhas x 3 colunas)", "6 (2x3)"),
	CTE_MENU_USER_OITO_OPCOES_HOR("8 botões em linha", "8 em linha"),
	CTE_MENU_USER_OITO_OPCOES_2L_4C("8 botões (2 linhas x 4 colunas)", "8 (2x4)"),
	CTE_MENU_USER_DEZ_OPCOES("10 botões", "10");

	/**
	 * Returned by fromIdx for any index that matches no constant; with six constants the valid
	 * range is 0 to 5, so fromIdx(6) or fromIdx(-1) gives the 2x3 layout.
	 */
	public  static final EnumMenuConfiguravelQtdeItens CTE_VALOR_SEGURANCA = CTE_MENU_USER_SEIS_OPCOES_2L_3C;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumMenuConfiguravelQtdeItens (String strItemDescricao, String strItemSummary) {
		this.strItemDescricao = strItemDescricao;
		this.strItemSummary = strItemSummary;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public String getItemSummary() {
		return strItemSummary;
		}

	public static CharSequence[] getItems() {
		// Sized by values() and filled by ordinal, so the array has no gaps and stays aligned with
		// fromIdx.
		String[] items = new String[EnumMenuConfiguravelQtdeItens.values().length];
		for (EnumMenuConfiguravelQtdeItens type : EnumMenuConfiguravelQtdeItens.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumMenuConfiguravelQtdeItens.values().length];
		for (EnumMenuConfiguravelQtdeItens type : EnumMenuConfiguravelQtdeItens.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumMenuConfiguravelQtdeItens fromIdx(int iIdx) {
		for (EnumMenuConfiguravelQtdeItens parOrg : EnumMenuConfiguravelQtdeItens.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
