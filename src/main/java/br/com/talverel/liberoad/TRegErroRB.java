package br.com.talverel.liberoad;

/**
 * Erro encontrado numa referencia do road book do organizador.
 */
public class TRegErroRB
{
	private EnumTipoRBErro opErro = EnumTipoRBErro.CTE_RBERRO_NONE_OK;

	public EnumTipoRBErro getOpErro() { return opErro; }
	public void setOpErro(EnumTipoRBErro op) { opErro = op; }

	public String ToStringTotem() { return opErro.getStrDescricao(); }
}
