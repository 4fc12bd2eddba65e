/*
 * Lists how many decimal places an odometer shows, with their menu labels. getItems returns the
 * labels in ordinal order, getIdx stores a choice as its ordinal, and fromInt maps a stored index
 * back. Any index other than 0, 1 or 2 falls back to two places (10 m).
 */
package br.com.talverel.packConst;

//------------------------------------------------------------------------------
//                   Casas decimais de um hodometro na tela
//------------------------------------------------------------------------------

public enum EnumKmFormat {

			op1Casa_100m	("1 casa (100 m)"),
			op2Casas_10m	("2 casas (10 m)"),
			op3Casa_1m		("3 casas (1 m)");

	/** fromInt devolve este valor para indices desconhecidos */
	public static final EnumKmFormat CTE_VALOR_SEGURANCA = op2Casas_10m;

	private final String strItemDescricao;

	private EnumKmFormat(String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumKmFormat.values().length];
		for (EnumKmFormat type : EnumKmFormat.values())
		    items[type.ordinal()] = type.strItemDescricao;
		return items;
		}

	public int getIdx() {
		return (this.ordinal());
		}

	/**
	 * A linear search over the three values. For example, fromInt(5) matches no ordinal and
	 * returns op2Casas_10m.
	 */
	public static EnumKmFormat fromInt(int iIdx) {
		for (EnumKmFormat valor : EnumKmFormat.values()) {
	        if (valor.getIdx() == iIdx)
	            return valor;
	    	}
		return CTE_VALOR_SEGURANCA;
		}
	}
