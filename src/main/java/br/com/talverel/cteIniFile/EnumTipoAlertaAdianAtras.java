/*
 * Switches the early/late beep off or on, storing the pick as its ordinal and rebuilding it with
 * fromIdx. Full and short labels come as two arrays in that same order, so a list and its summary
 * line stay in step.
 */
package br.com.talverel.cteIniFile;

/**
 * Beep when running early or late. Stored by index.
 */
public enum EnumTipoAlertaAdianAtras {

		// Acrescentar somente no fim
	opBeep_NaoAvisar("Não avisar", "Não avisar"),
	opBeep_BeepCaracteristico("Bipe característico adiantado/atrasado", "Bipe característico");

	/**
	 * A saved index outside 0 and 1 leaves the alert off.
	 */
	public  static final EnumTipoAlertaAdianAtras CTE_VALOR_SEGURANCA = opBeep_NaoAvisar;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumTipoAlertaAdianAtras (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumTipoAlertaAdianAtras.values().length];
		for (EnumTipoAlertaAdianAtras type : EnumTipoAlertaAdianAtras.values()) {
		    // Assigning by ordinal makes items[i] describe fromIdx(i).
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumTipoAlertaAdianAtras.values().length];
		for (EnumTipoAlertaAdianAtras type : EnumTipoAlertaAdianAtras.values()) {
		    // This runs parallel to getItems(), so index 1 holds the short text of the
		    // characteristic beep.
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumTipoAlertaAdianAtras fromIdx(int iIdx) {
		for (EnumTipoAlertaAdianAtras parOrg : EnumTipoAlertaAdianAtras.values()) {
			// There are two constants, so only 0 and 1 match here.
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
