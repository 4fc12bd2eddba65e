/*
 * Chooses how the bar of the regressive combo field is drawn, describing each choice with a label
 * and three flags: continuous, small squares and drawn on top. A choice is saved by ordinal,
 * listed through getItems and restored by fromIdx.
 */
package br.com.talverel.cteIniFile;

/**
 * Bar of the regressive combo field. Stored by index.
 */
public enum EnumComboRegrTipoBarra {

		// Acrescentar somente no fim
	CTE_COMBO_BARRA_NAO_MOSTRARO("Não mostrar a barra", false, false, false),
	CTE_COMBO_BARRA_CONTINUA_ATRAS("Barra contínua atrás", true, false, false),
	CTE_COMBO_BARRA_CONTINUA_EM_CIMA("Barra contínua em cima", true, false, true),
	/**
	 * This is the only choice with squares. It is not continuous, and no choice sets both flags.
	 */
	CTE_COMBO_BARRA_QUADRADINHO_EM_CIMA("Barra de quadradinhos em cima", false, true, true);

	public  static final EnumComboRegrTipoBarra CTE_VALOR_SEGURANCA = CTE_COMBO_BARRA_CONTINUA_ATRAS;

	private final String strItemDescricao;
	private final boolean bBarraContinua;
	private final boolean bBarraQuadradinho;
	private final boolean bBarraEmCima;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumComboRegrTipoBarra (String strItemDescricao, boolean bBarraContinua, boolean bBarraQuadradinho, boolean bBarraEmCima) {
		this.strItemDescricao = strItemDescricao;
		this.bBarraContinua = bBarraContinua;
		this.bBarraQuadradinho = bBarraQuadradinho;
		this.bBarraEmCima = bBarraEmCima;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public boolean isbBarraContinua() {
		return bBarraContinua;
		}

	public boolean isbBarraQuadradinho() {
		return bBarraQuadradinho;
		}

	public boolean isbBarraEmCima() {
		return bBarraEmCima;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumComboRegrTipoBarra.values().length];
		for (EnumComboRegrTipoBarra type : EnumComboRegrTipoBarra.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumComboRegrTipoBarra fromIdx(int iIdx) {
		// An unknown index such as 4 returns CTE_COMBO_BARRA_CONTINUA_ATRAS, the continuous bar
		// behind.
		for (EnumComboRegrTipoBarra parOrg : EnumComboRegrTipoBarra.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
