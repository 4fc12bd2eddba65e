/*
 * Maps the sub type number read from a box error packet to a constant with a readable description.
 */
package br.com.talverel.cteIniFile;

/**
 * Sub type (byte 1) of the box error packet.
 */
public enum EnumMsgErro {

		// Acrescentar somente no fim
	CTE_MSG_ERRO_DESCONHECIDO("Erro desconhecido", 0),
	CTE_MSG_ERRO_BOX("Erro reportado pela box", 1);

	public  static final EnumMsgErro CTE_VALOR_SEGURANCA = CTE_MSG_ERRO_DESCONHECIDO;

	private final String strItemDescricao;
	/**
	 * Lookup key for fromTag, which matches on this tag and not on the ordinal; a value with no
	 * match, such as 7, gives CTE_MSG_ERRO_DESCONHECIDO, and if two constants shared a tag the
	 * first declared would win.
	 */
	private final int iTag;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumMsgErro (String strItemDescricao, int iTag) {
		this.strItemDescricao = strItemDescricao;
		this.iTag = iTag;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public int getiTag() {
		return iTag;
		}

	// busca pela tag gravada
	public static EnumMsgErro fromTag(int iTagParaLoockup) {
		for (EnumMsgErro parOrg : EnumMsgErro.values()) {
			if (parOrg.getiTag() == iTagParaLoockup) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
