/*
 * Chooses where sounds are played among automatic, the phone speaker and headset or Bluetooth. It
 * converts between the choice and its saved index and gives the labels in index order for a
 * picker.
 */
package br.com.talverel.cteIniFile;

/**
 * Where the sounds are played. Stored by index.
 */
public enum EnumSomDestino {

		// Acrescentar somente no fim
	CTE_SOM_DESTINO_AUTOMATICO("Automático"),
	CTE_SOM_DESTINO_ALTO_FALANTE("Alto-falante do aparelho"),
	CTE_SOM_DESTINO_FONE("Fone de ouvido / Bluetooth");

	/**
	 * fromIdx falls back to automatic for any index other than 0, 1 or 2.
	 */
	public  static final EnumSomDestino CTE_VALOR_SEGURANCA = CTE_SOM_DESTINO_AUTOMATICO;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumSomDestino (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumSomDestino.values().length];
		for (EnumSomDestino type : EnumSomDestino.values()) {
		    // Each call builds a fresh array, so a caller may change it without touching the enum.
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumSomDestino fromIdx(int iIdx) {
		for (EnumSomDestino parOrg : EnumSomDestino.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
