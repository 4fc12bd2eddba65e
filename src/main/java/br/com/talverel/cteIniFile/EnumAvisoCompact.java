/*
 * Offers the full or short form of the spoken average-change warnings, each with a descriptive
 * label and a short summary label. The arrays from getItems and getItemsSummary are filled by
 * ordinal, so entry i belongs to the constant whose getIdx is i, and a chosen list position can go
 * straight to fromIdx.
 */
package br.com.talverel.cteIniFile;

/**
 * Long or short spoken message of the PMM warnings. Stored by index.
 */
public enum EnumAvisoCompact {

		// Acrescentar somente no fim
	opMsg_COMPLETA("Mensagem completa", "Completa"),
	opMsg_CURTA("Mensagem curta", "Curta");

	public  static final EnumAvisoCompact CTE_VALOR_SEGURANCA = opMsg_CURTA;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumAvisoCompact (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumAvisoCompact.values().length];
		for (EnumAvisoCompact type : EnumAvisoCompact.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumAvisoCompact.values().length];
		for (EnumAvisoCompact type : EnumAvisoCompact.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumAvisoCompact fromIdx(int iIdx) {
		// Anything other than 0 or 1 finds no match and returns opMsg_CURTA, not the first
		// constant, so fromIdx(2) gives the short message.
		for (EnumAvisoCompact parOrg : EnumAvisoCompact.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
