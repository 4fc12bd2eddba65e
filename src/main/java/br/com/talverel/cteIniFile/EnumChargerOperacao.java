/*
 * Turns the charger state number received with the battery reading into a constant with a long and
 * a short label. Lookup goes by tag, not by ordinal, and this enum builds no label list.
 */
package br.com.talverel.cteIniFile;

/**
 * Charger state byte sent by the Nano Box GPS with its Li-Ion battery reading.
 */
public enum EnumChargerOperacao {

		// Acrescentar somente no fim
	CTE_CHARGER_DESLIGADO("Carregador desligado", 0, "Desligado"),
	CTE_CHARGER_CARREGANDO("Carregando a bateria", 1, "Carregando"),
	CTE_CHARGER_CARGA_COMPLETA("Carga completa", 2, "Completa"),
	CTE_CHARGER_FALHA("Falha no carregador", 3, "Falha"),
	/**
	 * The tag 255 breaks the run 0 to 3, so the tag and the ordinal differ for this constant only,
	 * with ordinal 4 and tag 255.
	 */
	CTE_CHARGER_DESCONHECIDO("Estado do carregador desconhecido", 255, "?");

	public  static final EnumChargerOperacao CTE_VALOR_SEGURANCA = CTE_CHARGER_DESCONHECIDO;

	private final String strItemDescricao;
	private final int iTag;
	private final String strItemResumido;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumChargerOperacao (String strItemDescricao, int iTag, String strItemResumido) {
		this.strItemDescricao = strItemDescricao;
		this.iTag = iTag;
		this.strItemResumido = strItemResumido;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public String getStrItemResumido() {
		return strItemResumido;
		}

	public int getiTag() {
		return iTag;
		}

	// busca pela tag gravada
	public static EnumChargerOperacao fromTag(int iTagParaLoockup) {
		// Any number without a constant, such as 4 or 200, gives CTE_CHARGER_DESCONHECIDO, the
		// same result as 255 itself.
		for (EnumChargerOperacao parOrg : EnumChargerOperacao.values()) {
			if (parOrg.getiTag() == iTagParaLoockup) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
