package br.com.talverel.cteIniFile;

/**
 * Kind of equipment the app works as. Stored by tag (getiTag/fromTag); the tag never changes,
 * so new entries take a new tag.
 */
public enum EnumCfg_KernelEqto {

		// Acrescentar somente no fim
	CTE_KERNEL_NAVEGADOR_ROADBOOK("Navegador com Road Book", 1, false),
	CTE_KERNEL_NAVEGADOR_NUMERO("Navegador (somente números)", 2, false),
	CTE_KERNEL_HODOM_DIGITAL("Hodômetro digital", 3, false),
	CTE_KERNEL_COMPARADA_NUMERO("Comparada (somente números)", 4, false),
	CTE_KERNEL_COMPARADA_ROADBOOK("Comparada com Road Book", 5, false),
	CTE_KERNEL_DROID_NUMERO("Droid Piloto (somente números)", 6, true),
	CTE_KERNEL_DROID_ROADBOOK("Droid Piloto com Road Book", 7, true);

	public  static final EnumCfg_KernelEqto CTE_VALOR_SEGURANCA = CTE_KERNEL_NAVEGADOR_ROADBOOK;

	private final String strItemDescricao;
	private final int iTag;
	private final boolean bEhDroidPiloto;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumCfg_KernelEqto (String strItemDescricao, int iTag, boolean bEhDroidPiloto) {
		this.strItemDescricao = strItemDescricao;
		this.iTag = iTag;
		this.bEhDroidPiloto = bEhDroidPiloto;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public boolean isbEhDroidPiloto() {
		return bEhDroidPiloto;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumCfg_KernelEqto.values().length];
		for (EnumCfg_KernelEqto type : EnumCfg_KernelEqto.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getiTag() {
		return iTag;
		}

	// Tags na mesma ordem de getItems(): tags[i] e' a tag do item i
	public static int[] getTags() {
		int[] tags = new int[EnumCfg_KernelEqto.values().length];
		for (EnumCfg_KernelEqto type : EnumCfg_KernelEqto.values()) {
		    tags[type.ordinal()] =  type.getiTag();
			}
		return tags;
		}	// fim do 'getTags()'

	// busca pela tag gravada
	public static EnumCfg_KernelEqto fromTag(int iTagParaLoockup) {
		for (EnumCfg_KernelEqto parOrg : EnumCfg_KernelEqto.values()) {
			if (parOrg.getiTag() == iTagParaLoockup) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
