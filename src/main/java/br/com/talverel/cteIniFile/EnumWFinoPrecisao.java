/*
 * Lists the precisions offered for the fine W step, each with a screen label and the
 * decimal-places setting it uses. A constant's ordinal is both the index that is stored and its
 * position in the label list.
 */
package br.com.talverel.cteIniFile;

import br.com.talverel.appTotemBase.calculos.EnumCasasDecimais;

/**
 * Step of the fine W adjustment (m/km). Stored by index.
 */
public enum EnumWFinoPrecisao {

		// Acrescentar somente no fim
	CTE_WFINO_INTEIRO("W fino inteiro", EnumCasasDecimais.CTE_ZERO_INTEIRO),
	CTE_WFINO_HUMA_CASA("W fino com uma casa decimal", EnumCasasDecimais.CTE_HUMA_CASA);

	/**
	 * fromInt returns this when a stored index matches no constant, so a bad index falls back to
	 * whole numbers.
	 */
	public  static final EnumWFinoPrecisao CTE_VALOR_SEGURANCA = CTE_WFINO_INTEIRO;

	private final String strItemDescricao;
	private final EnumCasasDecimais opCasasDecimais;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumWFinoPrecisao (String strItemDescricao, EnumCasasDecimais opCasasDecimais) {
		this.strItemDescricao = strItemDescricao;
		this.opCasasDecimais = opCasasDecimais;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public EnumCasasDecimais getOpCasasDecimais() {
		return opCasasDecimais;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumWFinoPrecisao.values().length];
		for (EnumWFinoPrecisao type : EnumWFinoPrecisao.values()) {
		    // Each label is placed by ordinal, so position i in the list is the same index fromInt
		    // reads back; for example, position 1 holds "W fino com uma casa decimal".
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumWFinoPrecisao fromInt(int iIdx) {
		for (EnumWFinoPrecisao parOrg : EnumWFinoPrecisao.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
