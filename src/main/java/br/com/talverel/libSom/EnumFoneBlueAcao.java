/*
 * Offers the choices for keeping a Bluetooth headset awake, each with a label for a picker.
 * getItems lists the labels in declaration order, and fromIdx maps a chosen position back to its
 * constant, falling back to CTE_VALOR_SEGURANCA.
 */
package br.com.talverel.libSom;

//------------------------------------------------------------------------------
//      Acao do som para manter o fone de ouvido Bluetooth ativo
//------------------------------------------------------------------------------

public enum EnumFoneBlueAcao {

			CTE_SOM_BLUE_FAZ_NADA
			("Não faz nada"),

			CTE_SOM_BLUE_PULSO_TIRA_STANDBY
			("Pulso de silêncio (tira do standby)");

	public  static final EnumFoneBlueAcao CTE_VALOR_SEGURANCA = CTE_SOM_BLUE_PULSO_TIRA_STANDBY;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumFoneBlueAcao (String strItemDescricao) {

		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	/**
	 * Each label is stored at its constant's ordinal, so position 0 is "Não faz nada" and position
	 * 1 is the silence-pulse label, the same index fromIdx expects.
	 */
	public static CharSequence[] getItems() {
		String[] items = new String[EnumFoneBlueAcao.values().length];
		for (EnumFoneBlueAcao type : EnumFoneBlueAcao.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumFoneBlueAcao fromIdx(int itagParaLoockup) {
		// An index outside 0..1, such as -1 or 5, matches nothing and returns CTE_VALOR_SEGURANCA.
		// Because the index is the ordinal, reordering the constants changes what a stored index
		// means.
		for (EnumFoneBlueAcao parOrg : EnumFoneBlueAcao.values()) {
	        if (parOrg.getIdx() == itagParaLoockup) {
	            return parOrg;
	        	}
	    	} return CTE_VALOR_SEGURANCA;
		}
	}
