/*
 * Lists the choices for the early warning before an average change, each with a long label for a
 * pick list and a short one for a summary line. The position of a constant is the value saved.
 * Because getItems and getItemsSummary fill their arrays by ordinal, they line up with getIdx, and
 * fromIdx turns a saved number back into a constant.
 */
package br.com.talverel.cteIniFile;

/**
 * Early warning of the next average change (PMM). Stored by index.
 */
public enum EnumAvisoAntecipado {

		// Acrescentar somente no fim
	Aviso_NaoAvisar("Não avisar", "Não avisar"),
	Aviso_Bipe("Avisar com bipe", "Bipe"),
	Aviso_Voz("Avisar com voz", "Voz");

	public  static final EnumAvisoAntecipado CTE_VALOR_SEGURANCA = Aviso_NaoAvisar;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumAvisoAntecipado (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumAvisoAntecipado.values().length];
		for (EnumAvisoAntecipado type : EnumAvisoAntecipado.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumAvisoAntecipado.values().length];
		for (EnumAvisoAntecipado type : EnumAvisoAntecipado.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumAvisoAntecipado fromIdx(int iIdx) {
		// An index with no constant, such as 3 or -1, falls through the loop and yields
		// Aviso_NaoAvisar.
		for (EnumAvisoAntecipado parOrg : EnumAvisoAntecipado.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
