/*
 * Holds whether the screen lock is disabled or active. It converts between the choice and its
 * saved ordinal and gives its labels in that order.
 */
package br.com.talverel.cteIniFile;

/**
 * Screen lock. Stored by index.
 */
public enum EnumTipoBloqueioTela {

		// Acrescentar somente no fim
	CTE_BLOQUEIO_OFF_DESABILITADO("Desabilitado"),
	CTE_BLOQUEIO_ATIVADO("Bloquear a tela");

	/**
	 * Any index other than 0 or 1 leaves the lock disabled.
	 */
	public  static final EnumTipoBloqueioTela CTE_VALOR_SEGURANCA = CTE_BLOQUEIO_OFF_DESABILITADO;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumTipoBloqueioTela (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumTipoBloqueioTela.values().length];
		for (EnumTipoBloqueioTela type : EnumTipoBloqueioTela.values()) {
		    // Each label lands at its ordinal, so a list position can be saved as is.
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumTipoBloqueioTela fromIdx(int iIdx) {
		// There are two candidates, and the loop ends early on a match.
		for (EnumTipoBloqueioTela parOrg : EnumTipoBloqueioTela.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
