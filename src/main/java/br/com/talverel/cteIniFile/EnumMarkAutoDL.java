/*
 * Chooses how a reference is marked automatically. The options are no marking, a watermark over
 * the whole tulip or one corner, or a painted tulip background. The setting is the ordinal;
 * fromIdx restores it and getItems lists the five labels in the same order.
 */
package br.com.talverel.cteIniFile;

/**
 * Automatic marking of a reference (DL, NT, radar start, aferition). Stored by index.
 */
public enum EnumMarkAutoDL {

		// Acrescentar somente no fim
	CTE_TIPOMRKNTDL_NAOMARCAR("Não marcar"),
	CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA("Marca d'água na tulipa inteira"),
	CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_ESQUERDO("Marca d'água no canto esquerdo"),
	CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO("Marca d'água no canto direito"),
	CTE_TIPOMRKNTDL_MARCAR_FUNDOTULIPA("Pintar o fundo da tulipa");

	/**
	 * Any index outside 0 to 4 turns automatic marking off.
	 */
	public  static final EnumMarkAutoDL CTE_VALOR_SEGURANCA = CTE_TIPOMRKNTDL_NAOMARCAR;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumMarkAutoDL (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		// Sized by values(), so adding a constant at the end adds a picker entry with no other
		// change here.
		String[] items = new String[EnumMarkAutoDL.values().length];
		for (EnumMarkAutoDL type : EnumMarkAutoDL.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumMarkAutoDL fromIdx(int iIdx) {
		for (EnumMarkAutoDL parOrg : EnumMarkAutoDL.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
