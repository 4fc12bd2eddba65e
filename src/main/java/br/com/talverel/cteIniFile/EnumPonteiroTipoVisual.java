/*
 * Describes the look of the pointed reference as three boolean flags read through getters; the
 * only constant sets all three to true. Because there is one constant, index 0 is the only match,
 * and fromIdx returns that same constant for any input, including negative ones.
 */
package br.com.talverel.cteIniFile;

/**
 * Look of the pointed reference. Stored by index; the bean reads it as fixed.
 */
public enum EnumPonteiroTipoVisual {

		// Acrescentar somente no fim
	CTE_ESTOU_AQUI_VISUAL_FUNDO_INTEIRO_MAIS_BOTAO_ESTOU_AQUI(true, true, true);

	public  static final EnumPonteiroTipoVisual CTE_VALOR_SEGURANCA = CTE_ESTOU_AQUI_VISUAL_FUNDO_INTEIRO_MAIS_BOTAO_ESTOU_AQUI;

	/**
	 * The three flags are fixed per constant at construction and have no setters.
	 */
	private final boolean bTemBorcaCor;
	private final boolean bTemFundoPintado;
	private final boolean bTemBotaoEstouAqui;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumPonteiroTipoVisual (boolean bTemBorcaCor, boolean bTemFundoPintado, boolean bTemBotaoEstouAqui) {
		this.bTemBorcaCor = bTemBorcaCor;
		this.bTemFundoPintado = bTemFundoPintado;
		this.bTemBotaoEstouAqui = bTemBotaoEstouAqui;
		}

	public boolean isbTemBorcaCor() {
		return bTemBorcaCor;
		}

	public boolean isbTemFundoPintado() {
		return bTemFundoPintado;
		}

	public boolean isbTemBotaoEstouAqui() {
		return bTemBotaoEstouAqui;
		}

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumPonteiroTipoVisual fromIdx(int iIdx) {
		for (EnumPonteiroTipoVisual parOrg : EnumPonteiroTipoVisual.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
