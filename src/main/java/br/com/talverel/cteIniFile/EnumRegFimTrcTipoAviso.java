/*
 * Lists the ways the end-of-section countdown can be announced, with long and short texts for a
 * picker, and maps a saved index back to a choice. The text arrays are built in declaration order,
 * so a list position equals getIdx and fromIdx reverses it.
 */
package br.com.talverel.cteIniFile;

/**
 * How the end-of-section countdown is given. Stored by index.
 */
public enum EnumRegFimTrcTipoAviso {

		// Acrescentar somente no fim
	opRegFimTrc_NaoAvisar("Não avisar", "Não avisar"),
	opRegFimTrc_Bipe("Avisar com bipe", "Bipe"),
	opRegFimTrc_Voz("Avisar com voz", "Voz");

	/**
	 * Any index outside 0 to 2 falls back here, so fromIdx(3) announces with voice rather than
	 * staying silent.
	 */
	public  static final EnumRegFimTrcTipoAviso CTE_VALOR_SEGURANCA = opRegFimTrc_Voz;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumRegFimTrcTipoAviso (String strItemDescricao, String strItemSummary) {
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
		// Sized from values(), so a constant added at the end appears in the list without other
		// changes.
		String[] items = new String[EnumRegFimTrcTipoAviso.values().length];
		for (EnumRegFimTrcTipoAviso type : EnumRegFimTrcTipoAviso.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumRegFimTrcTipoAviso.values().length];
		for (EnumRegFimTrcTipoAviso type : EnumRegFimTrcTipoAviso.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumRegFimTrcTipoAviso fromIdx(int iIdx) {
		for (EnumRegFimTrcTipoAviso parOrg : EnumRegFimTrcTipoAviso.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
