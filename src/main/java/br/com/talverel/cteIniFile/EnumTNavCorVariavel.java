package br.com.talverel.cteIniFile;

/**
 * Colour of the TNav that varies with the time ahead or behind. Stored by index.
 */
public enum EnumTNavCorVariavel {

		// Acrescentar somente no fim
	CTE_COR_VARIAVEL_NAO_USAR("Não usar cor variável"),
	CTE_COR_VARIAVEL_NUMERO_TNAV("Número do TNav com cor variável");

	public  static final EnumTNavCorVariavel CTE_VALOR_SEGURANCA = CTE_COR_VARIAVEL_NUMERO_TNAV;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumTNavCorVariavel (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumTNavCorVariavel.values().length];
		for (EnumTNavCorVariavel type : EnumTNavCorVariavel.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumTNavCorVariavel fromIdx(int iIdx) {
		for (EnumTNavCorVariavel parOrg : EnumTNavCorVariavel.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
