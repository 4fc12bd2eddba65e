package br.com.talverel.hodom.bean;

/**
 * Remote button pressed on the box, from byte [1] of its button packet (0xF0..0xF4).
 */
public enum EnumBotaoBotoeira
{
	CTE_BOT_NONE     ("-"),
	CTE_BOT_INC      ("Inc"),
	CTE_BOT_DEC      ("Dec"),
	CTE_BOT_AUX      ("Aux"),
	CTE_BOT_AUX_DOIS ("Aux 2"),
	CTE_BOT_PANICO   ("Panico");

	private final String strLegenda;

	EnumBotaoBotoeira(String strLegenda)
	{
		this.strLegenda = strLegenda;
	}

	public String getStrLegenda()
	{
		return strLegenda;
	}
}
