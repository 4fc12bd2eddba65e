/*
 * Lists the sizes a configurable menu can take, each with a long description and a short summary,
 * and maps between a constant and its declaration position. The arrays from getItems and
 * getItemsSummary follow that position, so a picker choice i goes back to a constant through
 * fromIdx(i).
 */
package br.com.talverel.cteIniFile;

/**
 * Size of a configurable menu. Stored by index.
 */
public enum EnumMenuTamanho {

		// Acrescentar somente no fim
	CTE_MENU_TAMANHO_SUFICIENTE("Tamanho suficiente", "Suficiente"),
	CTE_MENU_TAMANHO_TELA_METADE("Metade da tela", "Metade"),
	CTE_MENU_TAMANHO_TELA_INTEIRA("Tela inteira", "Tela inteira");

	/**
	 * Fallback for out-of-range input: there are three constants (0 to 2), so fromIdx(3) or
	 * fromIdx(-1) returns the sufficient-size option.
	 */
	public  static final EnumMenuTamanho CTE_VALOR_SEGURANCA = CTE_MENU_TAMANHO_SUFICIENTE;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumMenuTamanho (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumMenuTamanho.values().length];
		for (EnumMenuTamanho type : EnumMenuTamanho.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumMenuTamanho.values().length];
		for (EnumMenuTamanho type : EnumMenuTamanho.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	/**
	 * The index is the ordinal, so a saved value keeps its meaning only while no constant is
	 * inserted before it or reordered.
	 */
	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumMenuTamanho fromIdx(int iIdx) {
		for (EnumMenuTamanho parOrg : EnumMenuTamanho.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
