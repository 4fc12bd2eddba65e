/*
 * Sets the share of the width kept by the road book in marking mode, from 70% to 100%. Each option
 * carries its label and the share as a fraction. The ordinal is stored and fromInt restores it.
 * getItems lists the labels in ordinal order.
 */
package br.com.talverel.cteIniFile;

/**
 * Share of the width the road book keeps in marking mode. Stored by index.
 */
public enum EnumMarkRBSize {

		// Acrescentar somente no fim
	CTE_RB_SIZE_70("Road Book 70%", 0.70f),
	CTE_RB_SIZE_80("Road Book 80%", 0.80f),
	CTE_RB_SIZE_90("Road Book 90%", 0.90f),
	CTE_RB_SIZE_100("Road Book 100%", 1.00f);

	/**
	 * Unknown indexes fall back to 90%.
	 */
	public  static final EnumMarkRBSize CTE_VALOR_SEGURANCA = CTE_RB_SIZE_90;

	private final String strItemDescricao;
	/**
	 * A fraction from 0.70 to 1.00, not a percentage; for example, CTE_RB_SIZE_80 returns 0.80,
	 * not 80.
	 */
	private final float fPorcRB;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumMarkRBSize (String strItemDescricao, float fPorcRB) {
		this.strItemDescricao = strItemDescricao;
		this.fPorcRB = fPorcRB;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public float getfPorcRB() {
		return fPorcRB;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumMarkRBSize.values().length];
		for (EnumMarkRBSize type : EnumMarkRBSize.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumMarkRBSize fromInt(int iIdx) {
		for (EnumMarkRBSize parOrg : EnumMarkRBSize.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
