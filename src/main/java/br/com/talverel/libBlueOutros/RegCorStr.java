package br.com.talverel.libBlueOutros;

import br.com.talverel.libBlue.EnumBlueStatus;

/**
 * Link status for the screen: the status, its colour and a long and a short text.
 */
public class RegCorStr
{
	private EnumBlueStatus opBlueStatus = EnumBlueStatus.CTE_BLUE_STATUS_INDEFINIDO;
	private int    iColor;
	private String strMsg           = "";
	private String strMsgAbreviado  = "";

	public EnumBlueStatus getOpBlueStatus() { return opBlueStatus; }
	public void setOpBlueStatus(EnumBlueStatus opBlueStatus) { this.opBlueStatus = opBlueStatus; }

	public int getiColor() { return iColor; }
	public void setiColor(int iColor) { this.iColor = iColor; }

	public void setStrMsg(String strMsg) { this.strMsg = strMsg; }

	public String getStrMsgAbreviado() { return strMsgAbreviado; }
	public void setStrMsgAbreviado(String strMsgAbreviado) { this.strMsgAbreviado = strMsgAbreviado; }
}
