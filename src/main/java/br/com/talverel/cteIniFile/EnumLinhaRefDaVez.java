/*
 * Chooses which road book line holds the current reference: first, second or third. Each option
 * holds a long label, a summary and the line number counted from 0. The ordinal is what gets
 * stored and fromIdx restores it. getItems and getItemsSummary list the labels in ordinal order.
 */
package br.com.talverel.cteIniFile;

/**
 * Road book line that shows the current reference. Stored by index; iIndexLinhaRefAtual is
 * the line counted from 0.
 */
public enum EnumLinhaRefDaVez {

		// Acrescentar somente no fim
	CTE_REF_DA_VEZ_LINHA_1("Referência da vez na 1ª linha", "1ª linha", 0),
	CTE_REF_DA_VEZ_LINHA_2("Referência da vez na 2ª linha", "2ª linha", 1),
	CTE_REF_DA_VEZ_LINHA_3("Referência da vez na 3ª linha", "3ª linha", 2);

	/**
	 * An unknown index puts the current reference on the second line, line index 1.
	 */
	public  static final EnumLinhaRefDaVez CTE_VALOR_SEGURANCA = CTE_REF_DA_VEZ_LINHA_2;

	private final String strItemDescricao;
	private final String strItemSummary;
	/**
	 * Zero-based line: the 1st line is 0 and the 3rd is 2. Here it equals the ordinal, but the two
	 * are held separately, so appending an option does not tie its line to its position.
	 */
	private final int iIndexLinhaRefAtual;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumLinhaRefDaVez (String strItemDescricao, String strItemSummary, int iIndexLinhaRefAtual) {
		this.strItemDescricao = strItemDescricao;
		this.strItemSummary = strItemSummary;
		this.iIndexLinhaRefAtual = iIndexLinhaRefAtual;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public String getItemSummary() {
		return strItemSummary;
		}

	public int getiIndexLinhaRefAtual() {
		return iIndexLinhaRefAtual;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumLinhaRefDaVez.values().length];
		for (EnumLinhaRefDaVez type : EnumLinhaRefDaVez.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumLinhaRefDaVez.values().length];
		for (EnumLinhaRefDaVez type : EnumLinhaRefDaVez.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumLinhaRefDaVez fromIdx(int iIdx) {
		for (EnumLinhaRefDaVez parOrg : EnumLinhaRefDaVez.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
