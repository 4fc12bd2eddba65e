/*
 * Describes where and how the marking of the regressive combo field is drawn, spreading each
 * choice over five flags: behind, below, fixed, animated and may blink. The ordinal is what is
 * saved; getItems lists the labels in that order and fromIdx restores a choice.
 */
package br.com.talverel.cteIniFile;

/**
 * Marking of the regressive combo field. Stored by index.
 */
public enum EnumComboRegrTipoMarcacao {

		// Acrescentar somente no fim
	CTE_COMBO_BARRA_MARCACAO_ATRAS_ANIMADA("Marcação atrás, animada", true, false, false, true, false),
	CTE_COMBO_BARRA_MARCACAO_ATRAS_FIXA("Marcação atrás, fixa", true, false, true, false, false),
	CTE_COMBO_BARRA_MARCACAO_EMBAIXO_FIXA("Marcação embaixo, fixa", false, true, true, false, false),
	/**
	 * This is the only choice that sets the blink flag; it shares all its other flags with the
	 * fixed marking below.
	 */
	CTE_COMBO_BARRA_MARCACAO_EMBAIXO_PISCANTE("Marcação embaixo, piscante", false, true, true, false, true);

	public  static final EnumComboRegrTipoMarcacao CTE_VALOR_SEGURANCA = CTE_COMBO_BARRA_MARCACAO_ATRAS_ANIMADA;

	private final String strItemDescricao;
	private final boolean bAtras;
	private final boolean bEmbaixo;
	private final boolean bFixa;
	private final boolean bAnimada;
	private final boolean bPodePiscar;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumComboRegrTipoMarcacao (String strItemDescricao, boolean bAtras, boolean bEmbaixo, boolean bFixa, boolean bAnimada, boolean bPodePiscar) {
		this.strItemDescricao = strItemDescricao;
		this.bAtras = bAtras;
		this.bEmbaixo = bEmbaixo;
		this.bFixa = bFixa;
		this.bAnimada = bAnimada;
		this.bPodePiscar = bPodePiscar;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public boolean isbAtras() {
		return bAtras;
		}

	public boolean isbEmbaixo() {
		return bEmbaixo;
		}

	public boolean isbFixa() {
		return bFixa;
		}

	public boolean isbAnimada() {
		return bAnimada;
		}

	public boolean isbPodePiscar() {
		return bPodePiscar;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumComboRegrTipoMarcacao.values().length];
		for (EnumComboRegrTipoMarcacao type : EnumComboRegrTipoMarcacao.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumComboRegrTipoMarcacao fromIdx(int iIdx) {
		// An index with no constant returns the animated marking behind.
		for (EnumComboRegrTipoMarcacao parOrg : EnumComboRegrTipoMarcacao.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
