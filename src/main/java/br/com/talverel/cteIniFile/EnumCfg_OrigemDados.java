package br.com.talverel.cteIniFile;

/**
 * Where a Droid Piloto takes its data from. Stored by tag (getiTag/fromTag).
 */
public enum EnumCfg_OrigemDados {

		// Acrescentar somente no fim
	CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx("Outro Droid (kit piloto)", 1),
	CTE_CFG_ORIGEM_DADOS_COLOSSO_EVO("Colosso EVO", 2);

	public  static final EnumCfg_OrigemDados CTE_VALOR_SEGURANCA = CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx;

	private final String strItemDescricao;
	private final int iTag;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumCfg_OrigemDados (String strItemDescricao, int iTag) {
		this.strItemDescricao = strItemDescricao;
		this.iTag = iTag;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumCfg_OrigemDados.values().length];
		for (EnumCfg_OrigemDados type : EnumCfg_OrigemDados.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getiTag() {
		return iTag;
		}

	// Tags na mesma ordem de getItems(): tags[i] e' a tag do item i
	public static int[] getTags() {
		int[] tags = new int[EnumCfg_OrigemDados.values().length];
		for (EnumCfg_OrigemDados type : EnumCfg_OrigemDados.values()) {
		    tags[type.ordinal()] =  type.getiTag();
			}
		return tags;
		}	// fim do 'getTags()'

	// busca pela tag gravada
	public static EnumCfg_OrigemDados fromTag(int iTagParaLoockup) {
		for (EnumCfg_OrigemDados parOrg : EnumCfg_OrigemDados.values()) {
			if (parOrg.getiTag() == iTagParaLoockup) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
