package br.com.talverel.cteIniFile;

import br.com.talverel.appTotemBase.util.FlavorUtils;

/**
 * Kind of event. Stored by tag (getiTag), read back through fromTag.
 */
public enum EnumTipoProva {

		// Acrescentar somente no fim
	CTE_PROVA_REGULARIDADEx("Regularidade", 0, false),
	CTE_PROVA_VELO("Velocidade", 1, false),
	CTE_PROVA_ORG_LEVANTAMENTO("Organizador - Levantamento", 2, true),
	CTE_PROVA_ORG_CONFERENCIA("Organizador - Conferência", 3, true);

	public  static final EnumTipoProva CTE_VALOR_SEGURANCA = CTE_PROVA_REGULARIDADEx;

	private final String strItemDescricao;
	private final int iTag;
	private final boolean bOrganizador;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumTipoProva (String strItemDescricao, int iTag, boolean bOrganizador) {
		this.strItemDescricao = strItemDescricao;
		this.iTag = iTag;
		this.bOrganizador = bOrganizador;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public boolean isbOrganizador() {
		return bOrganizador;
		}

	public int getiTag() {
		return iTag;
		}

	// busca pela tag gravada
	public static EnumTipoProva fromTag(int iTagParaLoockup) {
		for (EnumTipoProva parOrg : EnumTipoProva.values()) {
			if (parOrg.getiTag() == iTagParaLoockup) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}

	// O organizador escolhe entre todos os tipos; os demais flavors so' entre os de competidor
	private static boolean isbValidoParaEsteFlavor(EnumTipoProva opTipo) {
		return FlavorUtils.isSoftOrganizadorx() || !opTipo.bOrganizador;
		}

	// Items and tags come in the same order, so items[i] is the label of tags[i]
	public static CharSequence[] getItemsFromFlavor() {
		java.util.List<String> items = new java.util.ArrayList<>();
		for (EnumTipoProva type : EnumTipoProva.values()) {
			if (isbValidoParaEsteFlavor(type)) items.add(type.getItemDescricao());
			}
		return items.toArray(new String[0]);
		}

	public static int[] getTagsFromFlavor() {
		java.util.List<Integer> tags = new java.util.ArrayList<>();
		for (EnumTipoProva type : EnumTipoProva.values()) {
			if (isbValidoParaEsteFlavor(type)) tags.add(type.getiTag());
			}
		int[] result = new int[tags.size()];
		for (int i = 0; i < result.length; i++) result[i] = tags.get(i);
		return result;
		}

	public static boolean isbConferencia(EnumTipoProva opTipo) {
		return CTE_PROVA_ORG_CONFERENCIA.equals(opTipo);
		}

	public static boolean isbLevantamento(EnumTipoProva opTipo) {
		return CTE_PROVA_ORG_LEVANTAMENTO.equals(opTipo);
		}
}
