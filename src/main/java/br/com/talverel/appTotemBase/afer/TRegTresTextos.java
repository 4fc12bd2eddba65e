package br.com.talverel.appTotemBase.afer;

/**
 * Textos devolvidos pelo ajuste fino (WFinoUtils.RefreshWFino) para a tela.
 */
public class TRegTresTextos
{
	private String strTextMain = "";
	private String strTextSegundo = "";

	public String getStrTextMain() { return strTextMain; }
	public void setStrTextMain(String s) { strTextMain = s; }

	public String getStrTextSegundo() { return strTextSegundo; }
	public void setStrTextSegundo(String s) { strTextSegundo = s; }
}
