/*
 * Offers three screen orientations: follow the device, portrait and landscape. Each maps to its
 * ordinal for saving and back through fromIdx, with the labels in the same order.
 */
package br.com.talverel.cteIniFile;

/**
 * Screen orientation. Stored by index.
 */
public enum EnumTelaOrientacao {

		// Acrescentar somente no fim
	opOriOrientacaoUser("Conforme o aparelho"),
	opOriRetrato("Retrato"),
	opOriPaisagem("Paisagem");

	/**
	 * An unknown saved index, such as 3, falls back to following the device.
	 */
	public  static final EnumTelaOrientacao CTE_VALOR_SEGURANCA = opOriOrientacaoUser;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumTelaOrientacao (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumTelaOrientacao.values().length];
		for (EnumTelaOrientacao type : EnumTelaOrientacao.values()) {
		    // Label slots follow ordinals, so a picker position is the index that fromIdx expects.
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumTelaOrientacao fromIdx(int iIdx) {
		for (EnumTelaOrientacao parOrg : EnumTelaOrientacao.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
