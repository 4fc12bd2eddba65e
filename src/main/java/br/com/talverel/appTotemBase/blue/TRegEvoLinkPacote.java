package br.com.talverel.appTotemBase.blue;

/**
 * Navigation data of a Colosso EVO computer, received through the box (0xB1) or an EVO link (0xA1).
 * iKitTnav_SemSinal is -7 when the EVO link sends none.
 */
public class TRegEvoLinkPacote
{
	private int iKitTrcNum;
	private int iKitHodom;
	private int iKitTnav_SemSinal;
	private boolean bAtrasado;
	private int iKitVelTrcProx_1Casa;
	private int iKitVelInst;

	public void setiKitTrcNum(int iKitTrcNum) { this.iKitTrcNum = iKitTrcNum; }

	public void setiKitHodom(int iKitHodom) { this.iKitHodom = iKitHodom; }

	public void setiKitTnav_SemSinal(int iKitTnav_SemSinal) { this.iKitTnav_SemSinal = iKitTnav_SemSinal; }

	public void setbAtrasado(boolean bAtrasado) { this.bAtrasado = bAtrasado; }

	public void setiKitVelTrcProx_1Casa(int iKitVelTrcProx_1Casa) { this.iKitVelTrcProx_1Casa = iKitVelTrcProx_1Casa; }

	public void setiKitVelInst(int iKitVelInst) { this.iKitVelInst = iKitVelInst; }
}
