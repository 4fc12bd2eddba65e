package br.com.talverel.cteIniFile;

/**
 * Time display precision. Stored by index. strBaseDigitos is the widest text of the format,
 * used to fit the font size.
 */
public enum EnumTempoFormat {

		// Acrescentar somente no fim
	opSEGUNDO("Segundos (hh:mm:ss)", "00:00:00"),
	opDECIMO("Décimos (hh:mm:ss.d)", "00:00:00.0"),
	opCENTESIMO("Centésimos (hh:mm:ss.cc)", "00:00:00.00");

	public  static final EnumTempoFormat CTE_VALOR_SEGURANCA = opSEGUNDO;

	private final String strItemDescricao;
	private final String strBaseDigitos;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumTempoFormat (String strItemDescricao, String strBaseDigitos) {
		this.strItemDescricao = strItemDescricao;
		this.strBaseDigitos = strBaseDigitos;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public String getStrBaseDigitos() {
		return strBaseDigitos;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumTempoFormat.values().length];
		for (EnumTempoFormat type : EnumTempoFormat.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumTempoFormat fromInt(int iIdx) {
		for (EnumTempoFormat parOrg : EnumTempoFormat.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
