/*
 * Chooses a black or white background for the navigator screen. Each choice holds only its label
 * and the ordinal is the saved value; getItems lists the labels by ordinal and fromIdx maps a
 * saved number back.
 */
package br.com.talverel.cteIniFile;

/**
 * Background of the navigator screen. Stored by index.
 */
public enum EnumCorFundoNavegador {

		// Acrescentar somente no fim
	CTE_COR_FUNDO_NAVEG_PRETO("Fundo preto"),
	CTE_COR_FUNDO_NAVEG_BRANCO("Fundo branco");

	public  static final EnumCorFundoNavegador CTE_VALOR_SEGURANCA = CTE_COR_FUNDO_NAVEG_PRETO;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumCorFundoNavegador (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumCorFundoNavegador.values().length];
		for (EnumCorFundoNavegador type : EnumCorFundoNavegador.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumCorFundoNavegador fromIdx(int iIdx) {
		// An index other than 0 or 1, such as -1, returns the black background, which is also the
		// first constant.
		for (EnumCorFundoNavegador parOrg : EnumCorFundoNavegador.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
