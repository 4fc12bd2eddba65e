/*
 * Lists the six screen positions for the floating soft-menu button, each found by its ordinal. The
 * labels sit in an array indexed the same way, so a picker position equals the stored index.
 */
package br.com.talverel.cteIniFile;

/**
 * Position of the floating soft menu button. Stored by index.
 */
public enum EnumSoftMenuPosicao {

		// Acrescentar somente no fim
	CTE_SOFT_MENU_CIMA_ESQx("Canto superior esquerdo"),
	CTE_SOFT_MENU_CIMA_DIR("Canto superior direito"),
	CTE_SOFT_MENU_BAIXO_ESQ("Canto inferior esquerdo"),
	CTE_SOFT_MENU_BAIXO_DIRx("Canto inferior direito"),
	CTE_SOFT_MENU_BAIXO_ESQ_MEIO("Meio da borda esquerda"),
	CTE_SOFT_MENU_BAIXO_DIR_MEIO("Meio da borda direita");

	/**
	 * fromIdx returns this for any index outside 0 to 5, so 6 or -1 gives the upper-left corner.
	 */
	public  static final EnumSoftMenuPosicao CTE_VALOR_SEGURANCA = CTE_SOFT_MENU_CIMA_ESQx;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumSoftMenuPosicao (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumSoftMenuPosicao.values().length];
		for (EnumSoftMenuPosicao type : EnumSoftMenuPosicao.values()) {
		    // Writing by ordinal keeps the label array aligned with getIdx().
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumSoftMenuPosicao fromIdx(int iIdx) {
		// The loop scans all six constants and returns on the first equal ordinal.
		for (EnumSoftMenuPosicao parOrg : EnumSoftMenuPosicao.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
