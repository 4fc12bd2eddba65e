/*
 * Places the voice direction icon on the tulip, or hides it. There are three options, each with a
 * long label and a shorter summary. The index saved is the ordinal, and fromIdx reads it back.
 * getItems and getItemsSummary give the labels in that same order, so a picker built from either
 * list stays aligned with the stored value.
 */
package br.com.talverel.cteIniFile;

/**
 * Where the voice direction icon is drawn on the tulip. Stored by index.
 */
public enum EnumIconeVozDirecao {

		// Acrescentar somente no fim
	CTE_ICO_VOZ_DIRECAO_NAOMOSTRAR("Não mostrar", "Não mostrar"),
	CTE_ICO_VOZ_DIRECAO_CANTODIREITOINFERIOR("Canto direito inferior", "Direito inferior"),
	CTE_ICO_VOZ_DIRECAO_CANTOESQUERDOINFERIOR("Canto esquerdo inferior", "Esquerdo inferior");

	/**
	 * The fallback is the lower-right corner, not hidden, so an unknown index such as 3 still
	 * shows the icon.
	 */
	public  static final EnumIconeVozDirecao CTE_VALOR_SEGURANCA = CTE_ICO_VOZ_DIRECAO_CANTODIREITOINFERIOR;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumIconeVozDirecao (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumIconeVozDirecao.values().length];
		for (EnumIconeVozDirecao type : EnumIconeVozDirecao.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumIconeVozDirecao.values().length];
		for (EnumIconeVozDirecao type : EnumIconeVozDirecao.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumIconeVozDirecao fromIdx(int iIdx) {
		// Scans in declaration order and returns on the first ordinal equal to iIdx.
		for (EnumIconeVozDirecao parOrg : EnumIconeVozDirecao.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
