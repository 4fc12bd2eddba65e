/*
 * Says whether the blinking marking uses a fixed background colour or one that varies with the
 * TNav. The ordinal is saved and fromIdx turns it back into a constant. getItems gives the two
 * labels in ordinal order for a picker.
 */
package br.com.talverel.cteIniFile;

/**
 * Where the blinking marking takes its background colour from. Stored by index.
 */
public enum EnumMarcacaoPiscanteOrigemCorFundo {

		// Acrescentar somente no fim
	CTE_COMBO_BARRA_COR_FIXA("Cor fixa"),
	CTE_COMBO_BARRA_COR_VRIA_COM_TNAV("Cor varia com o TNav");

	/**
	 * Fallback for any index other than 0 or 1; it chooses the fixed colour.
	 */
	public  static final EnumMarcacaoPiscanteOrigemCorFundo CTE_VALOR_SEGURANCA = CTE_COMBO_BARRA_COR_FIXA;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumMarcacaoPiscanteOrigemCorFundo (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumMarcacaoPiscanteOrigemCorFundo.values().length];
		for (EnumMarcacaoPiscanteOrigemCorFundo type : EnumMarcacaoPiscanteOrigemCorFundo.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumMarcacaoPiscanteOrigemCorFundo fromIdx(int iIdx) {
		// Linear search; the loop ends at the fallback when nothing matches.
		for (EnumMarcacaoPiscanteOrigemCorFundo parOrg : EnumMarcacaoPiscanteOrigemCorFundo.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
