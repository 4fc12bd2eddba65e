package br.com.talverel.hodom.bean;

/**
 * A remote button event of the box: which button, how it was pressed, and the reading the box
 * captured with it.
 */
public class TRegQualBotaoTipoToque extends TRegBotaoECaptura
{
	private EnumBotaoBotoeira  opBotaoBotoeira  = EnumBotaoBotoeira.CTE_BOT_NONE;
	private EnumTipoToqueTecla opTipoToqueTecla = EnumTipoToqueTecla.CTE_TOQUE_SECO;

	public EnumBotaoBotoeira getOpBotaoBotoeira() { return opBotaoBotoeira; }
	public void setOpBotaoBotoeira(EnumBotaoBotoeira opBotaoBotoeira) { this.opBotaoBotoeira = opBotaoBotoeira; }

	public EnumTipoToqueTecla getOpTipoToqueTecla() { return opTipoToqueTecla; }
	public void setOpTipoToqueTecla(EnumTipoToqueTecla opTipoToqueTecla) { this.opTipoToqueTecla = opTipoToqueTecla; }
}
