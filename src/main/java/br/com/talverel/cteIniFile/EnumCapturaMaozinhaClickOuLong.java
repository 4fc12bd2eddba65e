/*
 * Sets whether the manual capture button appears and whether a plain or a long click triggers it.
 * Each constant carries a list label, a summary label and a show flag, and the click kind is known
 * only from which constant is chosen. Values are saved by ordinal, matched to list positions
 * through getItems and getItemsSummary, and read back with fromIdx.
 */
package br.com.talverel.cteIniFile;

/**
 * Manual capture button (hand icon) of the conference rows. Stored by index.
 */
public enum EnumCapturaMaozinhaClickOuLong {

		// Acrescentar somente no fim
	CTE_NAO_MOSTRAR_BOTAO("Não mostrar o botão", "Sem botão", false),
	CTE_NO_CLICK_DIRETO("Botão, captura no click", "Click direto", true),
	CTE_NO_LONG_CLICK("Botão, captura no click longo", "Click longo", true);

	public  static final EnumCapturaMaozinhaClickOuLong CTE_VALOR_SEGURANCA = CTE_NO_CLICK_DIRETO;

	private final String strItemDescricao;
	private final String strItemSummary;
	/**
	 * False only for CTE_NAO_MOSTRAR_BOTAO. Both click modes set it true, so code that tells click
	 * from long click must compare the constant, not this flag.
	 */
	private final boolean bShowBotao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumCapturaMaozinhaClickOuLong (String strItemDescricao, String strItemSummary, boolean bShowBotao) {
		this.strItemDescricao = strItemDescricao;
		this.strItemSummary = strItemSummary;
		this.bShowBotao = bShowBotao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public String getItemSummary() {
		return strItemSummary;
		}

	public boolean isShowBotao() {
		return bShowBotao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumCapturaMaozinhaClickOuLong.values().length];
		for (EnumCapturaMaozinhaClickOuLong type : EnumCapturaMaozinhaClickOuLong.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumCapturaMaozinhaClickOuLong.values().length];
		for (EnumCapturaMaozinhaClickOuLong type : EnumCapturaMaozinhaClickOuLong.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumCapturaMaozinhaClickOuLong fromIdx(int iIdx) {
		// A saved index of 3 or more, or below 0, returns CTE_NO_CLICK_DIRETO.
		for (EnumCapturaMaozinhaClickOuLong parOrg : EnumCapturaMaozinhaClickOuLong.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
