/*
 * Offers no warning, a beep or a voice at the average change point, with long labels for a list
 * and short ones for summaries. The ordinal is the saved value, and getItems, getItemsSummary,
 * getIdx and fromIdx all work on that same position.
 */
package br.com.talverel.cteIniFile;

/**
 * Warning at the average change point (PMM). Stored by index.
 */
public enum EnumAvisoPMM {

		// Acrescentar somente no fim
	Aviso_NaoAvisar("Não avisar", "Não avisar"),
	Aviso_Bipe("Avisar com bipe", "Bipe"),
	Aviso_Voz("Avisar com voz", "Voz");

	/**
	 * EnumAvisoAntecipado falls back to no warning, but this setting falls back to voice, so a bad
	 * saved index still leaves the voice warning on.
	 */
	public  static final EnumAvisoPMM CTE_VALOR_SEGURANCA = Aviso_Voz;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumAvisoPMM (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumAvisoPMM.values().length];
		for (EnumAvisoPMM type : EnumAvisoPMM.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumAvisoPMM.values().length];
		for (EnumAvisoPMM type : EnumAvisoPMM.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumAvisoPMM fromIdx(int iIdx) {
		// fromIdx(7) ends the loop without a match and returns Aviso_Voz.
		for (EnumAvisoPMM parOrg : EnumAvisoPMM.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
