/*
 * Chooses whether the regressive combo bar keeps one colour or changes with the TNav. Each choice
 * has one label and its ordinal is the saved value; getItems lists the labels in ordinal order and
 * fromIdx restores a choice.
 */
package br.com.talverel.cteIniFile;

/**
 * Colour of the regressive combo bar. Stored by index.
 */
public enum EnumComboRegrTipoCorBarra {

		// Acrescentar somente no fim
	CTE_COMBO_BARRA_COR_FIXA("Cor fixa"),
	CTE_COMBO_BARRA_COR_VRIA_COM_TNAV("Cor varia com o TNav");

	public  static final EnumComboRegrTipoCorBarra CTE_VALOR_SEGURANCA = CTE_COMBO_BARRA_COR_VRIA_COM_TNAV;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumComboRegrTipoCorBarra (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumComboRegrTipoCorBarra.values().length];
		for (EnumComboRegrTipoCorBarra type : EnumComboRegrTipoCorBarra.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumComboRegrTipoCorBarra fromIdx(int iIdx) {
		// Only 0 and 1 match. Any other index, for example 2, returns the colour that varies with
		// the TNav.
		for (EnumComboRegrTipoCorBarra parOrg : EnumComboRegrTipoCorBarra.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
