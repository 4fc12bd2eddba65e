/*
 * Offers the choices of EnumKmFormat with whole kilometres added in first place. getItems, getIdx
 * and fromInt all work by ordinal, and any unknown index falls back to two places (10 m).
 */
package br.com.talverel.packConst;

//------------------------------------------------------------------------------
//      Casas decimais de um hodometro na tela, com a opcao de km inteiro
//------------------------------------------------------------------------------

public enum EnumKmFormatComInteiro {

			/**
			 * Because this value comes first it takes index 0, which shifts the rest by one.
			 * op2Casas_10m is index 1 in EnumKmFormat but index 2 here, so a stored index must be
			 * read with the enum that wrote it.
			 */
			op0Casas_1km	("Inteiro (1 km)"),
			op1Casa_100m	("1 casa (100 m)"),
			op2Casas_10m	("2 casas (10 m)"),
			op3Casa_1m		("3 casas (1 m)");

	/** fromInt devolve este valor para indices desconhecidos */
	public static final EnumKmFormatComInteiro CTE_VALOR_SEGURANCA = op2Casas_10m;

	private final String strItemDescricao;

	private EnumKmFormatComInteiro(String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumKmFormatComInteiro.values().length];
		for (EnumKmFormatComInteiro type : EnumKmFormatComInteiro.values())
		    items[type.ordinal()] = type.strItemDescricao;
		return items;
		}

	public int getIdx() {
		return (this.ordinal());
		}

	public static EnumKmFormatComInteiro fromInt(int iIdx) {
		for (EnumKmFormatComInteiro valor : EnumKmFormatComInteiro.values()) {
	        if (valor.getIdx() == iIdx)
	            return valor;
	    	}
		return CTE_VALOR_SEGURANCA;
		}
	}
