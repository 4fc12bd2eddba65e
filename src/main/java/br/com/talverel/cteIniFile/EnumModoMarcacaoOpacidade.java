/*
 * Lists the opacity levels of the road book marking, each with a description used to fill a picker
 * list, and maps a saved index back to a level. It has no summary text, so getItems is the only
 * list builder.
 */
package br.com.talverel.cteIniFile;

/**
 * Opacity of the marking shown over the road book. Stored by index.
 */
public enum EnumModoMarcacaoOpacidade {

		// Acrescentar somente no fim
	CTE_MARK_OPACO_NADA("Sem opacidade"),
	CTE_MARK_OPACO_BAIXO("Opacidade baixa"),
	CTE_MARK_OPACO_MEDIO("Opacidade média"),
	CTE_MARK_OPACO_ALTA("Opacidade alta");

	/**
	 * Any index outside 0 to 3 falls back here, so fromIdx(-1) and fromIdx(4) both give high
	 * opacity.
	 */
	public  static final EnumModoMarcacaoOpacidade CTE_VALOR_SEGURANCA = CTE_MARK_OPACO_ALTA;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumModoMarcacaoOpacidade (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumModoMarcacaoOpacidade.values().length];
		for (EnumModoMarcacaoOpacidade type : EnumModoMarcacaoOpacidade.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumModoMarcacaoOpacidade fromIdx(int iIdx) {
		for (EnumModoMarcacaoOpacidade parOrg : EnumModoMarcacaoOpacidade.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
