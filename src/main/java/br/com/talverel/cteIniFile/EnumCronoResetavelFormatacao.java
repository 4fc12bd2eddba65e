package br.com.talverel.cteIniFile;

/**
 * Format of the resettable stopwatch. Stored by index; strDigitos is the widest text, used
 * to fit the font size.
 */
public enum EnumCronoResetavelFormatacao {

		// Acrescentar somente no fim
	CTE_CRONO_SEGUNDOS("Segundos (hh:mm:ss)", "00:00:00"),
	CTE_CRONO_DECIMOS("Décimos (hh:mm:ss.d)", "00:00:00.0"),
	CTE_CRONO_CENTESIMOS("Centésimos (hh:mm:ss.cc)", "00:00:00.00");

	public  static final EnumCronoResetavelFormatacao CTE_VALOR_SEGURANCA = CTE_CRONO_SEGUNDOS;

	private final String strItemDescricao;
	private final String strDigitos;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumCronoResetavelFormatacao (String strItemDescricao, String strDigitos) {
		this.strItemDescricao = strItemDescricao;
		this.strDigitos = strDigitos;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public String getStrDigitos() {
		return strDigitos;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumCronoResetavelFormatacao.values().length];
		for (EnumCronoResetavelFormatacao type : EnumCronoResetavelFormatacao.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumCronoResetavelFormatacao fromIdx(int iIdx) {
		for (EnumCronoResetavelFormatacao parOrg : EnumCronoResetavelFormatacao.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
