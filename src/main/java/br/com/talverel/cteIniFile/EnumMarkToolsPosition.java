/*
 * Places the marking tools on the right, left, top or bottom. The ordinal is stored, and fromInt
 * turns it back into a constant with the right side as the fallback. getItems lists the four
 * labels in ordinal order.
 */
package br.com.talverel.cteIniFile;

/**
 * Side of the marking tools. Stored by index.
 */
public enum EnumMarkToolsPosition {

		// Acrescentar somente no fim
	CTE_TOOLS_EM_DIREITA("Ferramentas à direita"),
	CTE_TOOLS_EM_ESQUERDA("Ferramentas à esquerda"),
	CTE_TOOLS_EM_CIMA("Ferramentas em cima"),
	CTE_TOOLS_EM_BAIXO("Ferramentas embaixo");

	public  static final EnumMarkToolsPosition CTE_VALOR_SEGURANCA = CTE_TOOLS_EM_DIREITA;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumMarkToolsPosition (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumMarkToolsPosition.values().length];
		for (EnumMarkToolsPosition type : EnumMarkToolsPosition.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumMarkToolsPosition fromInt(int iIdx) {
		// Linear search; an index outside 0 to 3, such as -1, ends the loop and returns the right
		// side.
		for (EnumMarkToolsPosition parOrg : EnumMarkToolsPosition.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
