/*
 * Lists the four ways of zeroing the resettable stopwatch, each with a label. The saved setting is
 * the ordinal from getIdx, and fromIdx reads it back. getItems returns the labels so that position
 * i of the list is the constant fromIdx(i) gives.
 */
package br.com.talverel.cteIniFile;

/**
 * How the resettable stopwatch is zeroed. Stored by index.
 */
public enum EnumCronoResetavelComoZerar {

		// Acrescentar somente no fim
	CTE_CRONO_CLICK_SIMPLES("Click simples"),
	CTE_CRONO_CLICK_SIMPLES_MAIS_CONFIRMACAO("Click simples e confirmação"),
	CTE_CRONO_HOLD("Apertar e segurar"),
	CTE_CRONO_HOLD_MAIS_CONFIRMACAO("Apertar e segurar e confirmação");

	/**
	 * Fallback for unknown indexes: fromIdx(7) or fromIdx(-1) yields click plus confirmation
	 * instead of failing.
	 */
	public  static final EnumCronoResetavelComoZerar CTE_VALOR_SEGURANCA = CTE_CRONO_CLICK_SIMPLES_MAIS_CONFIRMACAO;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumCronoResetavelComoZerar (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumCronoResetavelComoZerar.values().length];
		for (EnumCronoResetavelComoZerar type : EnumCronoResetavelComoZerar.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumCronoResetavelComoZerar fromIdx(int iIdx) {
		// Linear search over the four constants; the first one whose ordinal equals iIdx is
		// returned.
		for (EnumCronoResetavelComoZerar parOrg : EnumCronoResetavelComoZerar.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
