/*
 * Lists the odometer font choices with their menu labels. getItems builds the label array in
 * ordinal order, getIdx stores a choice as its ordinal, and fromInt maps a stored index back to a
 * font. Any index outside 0..2 falls back to the Android default font.
 */
package br.com.talverel.libfonts;

//------------------------------------------------------------------------------
//                   Fonte dos hodometros (libFont.getFontFromOpConfig)
//------------------------------------------------------------------------------

public enum EnumFont {

			opFontPadraoAndroid	("Padrão Android"),
			opFontLed7Seg		("LED 7 segmentos"),
			/**
			 * Saved choices are ordinals, so reordering or inserting constants changes what every
			 * stored index means.
			 */
			opFontLedMatrix6x8	("LED matriz 6x8");

	/** fromInt devolve este valor para indices desconhecidos */
	public static final EnumFont CTE_VALOR_SEGURANCA = opFontPadraoAndroid;

	private final String strItemDescricao;

	private EnumFont(String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumFont.values().length];
		for (EnumFont type : EnumFont.values())
		    items[type.ordinal()] = type.strItemDescricao;
		return items;
		}

	public int getIdx() {
		return (this.ordinal());
		}

	public static EnumFont fromInt(int iIdx) {
		for (EnumFont valor : EnumFont.values()) {
	        if (valor.getIdx() == iIdx)
	            return valor;
	    	}
		return CTE_VALOR_SEGURANCA;
		}
	}
