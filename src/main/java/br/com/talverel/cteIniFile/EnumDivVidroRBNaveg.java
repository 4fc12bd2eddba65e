/*
 * Describes the four ways of splitting the screen between navigation and road book. Each option
 * has a long label, a short summary and a flag for whether the split is stacked top/bottom. The
 * ordinal is what gets stored, and fromIdx restores it. getItems and getItemsSummary return
 * parallel arrays in ordinal order, so both lists line up with the stored index.
 */
package br.com.talverel.cteIniFile;

/**
 * How the screen is split between the navigator and the road book. Stored by index.
 */
public enum EnumDivVidroRBNaveg {

		// Acrescentar somente no fim
	CTE_LYT_NAVEG_CIMA_RB_BAIXO("Navegação em cima, Road Book embaixo", "Naveg. cima / RB baixo", true),
	CTE_LYT_RB_CIMA_NAVEG_BAIXO("Road Book em cima, navegação embaixo", "RB cima / Naveg. baixo", true),
	CTE_LYT_NAVEG_ESQ_RB_DIR("Navegação à esquerda, Road Book à direita", "Naveg. esq / RB dir", false),
	CTE_LYT_RB_ESQ_NAVEG_DIR("Road Book à esquerda, navegação à direita", "RB esq / Naveg. dir", false);

	public  static final EnumDivVidroRBNaveg CTE_VALOR_SEGURANCA = CTE_LYT_NAVEG_CIMA_RB_BAIXO;

	private final String strItemDescricao;
	private final String strItemSummary;
	/**
	 * True for the top/bottom layouts (ordinals 0 and 1), false for the side-by-side ones (2 and
	 * 3).
	 */
	private final boolean bOrientacaoVertical;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumDivVidroRBNaveg (String strItemDescricao, String strItemSummary, boolean bOrientacaoVertical) {
		this.strItemDescricao = strItemDescricao;
		this.strItemSummary = strItemSummary;
		this.bOrientacaoVertical = bOrientacaoVertical;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public String getItemSummary() {
		return strItemSummary;
		}

	public boolean isbOrientacaoVertical() {
		return bOrientacaoVertical;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumDivVidroRBNaveg.values().length];
		for (EnumDivVidroRBNaveg type : EnumDivVidroRBNaveg.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	/**
	 * Same ordering as getItems, so entry i is the short text for the constant fromIdx(i) returns;
	 * for example, index 2 gives "Naveg. esq / RB dir".
	 */
	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumDivVidroRBNaveg.values().length];
		for (EnumDivVidroRBNaveg type : EnumDivVidroRBNaveg.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumDivVidroRBNaveg fromIdx(int iIdx) {
		for (EnumDivVidroRBNaveg parOrg : EnumDivVidroRBNaveg.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
