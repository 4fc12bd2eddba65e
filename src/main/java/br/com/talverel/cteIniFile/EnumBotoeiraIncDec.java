package br.com.talverel.cteIniFile;

/**
 * Odometer step of the button box +/- keys. Stored by index; the step in metres is what the
 * dynamic correction adds or takes off.
 */
public enum EnumBotoeiraIncDec {

		// Acrescentar somente no fim
	BotIncDec_1m("Inc/Dec 1 metro", 1),
	BotIncDec_10m("Inc/Dec 10 metros", 10),
	BotIncDec_50mx("Inc/Dec 50 metros", 50),
	BotIncDec_100m("Inc/Dec 100 metros", 100);

	public  static final EnumBotoeiraIncDec CTE_VALOR_SEGURANCA = BotIncDec_10m;

	private final String strItemDescricao;
	private final int iPassoIncDecDinamico;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumBotoeiraIncDec (String strItemDescricao, int iPassoIncDecDinamico) {
		this.strItemDescricao = strItemDescricao;
		this.iPassoIncDecDinamico = iPassoIncDecDinamico;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public int getiPassoIncDecDinamico() {
		return iPassoIncDecDinamico;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumBotoeiraIncDec.values().length];
		for (EnumBotoeiraIncDec type : EnumBotoeiraIncDec.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumBotoeiraIncDec fromInt(int iIdx) {
		for (EnumBotoeiraIncDec parOrg : EnumBotoeiraIncDec.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
