package br.com.talverel.appTotemBase.batSemSinal;

/**
 * One box supply reading in tenths of a volt and the powered state worked out from it
 * (0 undefined, 1 powered, 2 unpowered).
 */
public class TRegEnergiaBlueBoxInterno
{
	private boolean bBat_Dado_Valido = false;
	private int     iVoltsUmaCasaBlackBox = 0;
	private int     iEstadoEnergiaBlueBox = 0;

	public boolean isbBat_Dado_Valido() { return bBat_Dado_Valido; }
	public void setbBat_Dado_Valido(boolean b) { this.bBat_Dado_Valido = b; }

	public int  getiVoltsUmaCasaBlackBox() { return iVoltsUmaCasaBlackBox; }
	public void setiVoltsUmaCasaBlackBox(int i) { this.iVoltsUmaCasaBlackBox = i; }

	public int  getiEstadoEnergiaBlueBox() { return iEstadoEnergiaBlueBox; }
	public void setiEstadoEnergiaBlueBox(int i) { this.iEstadoEnergiaBlueBox = i; }

	public void CopiaValoresDe(TRegEnergiaBlueBoxInterno RegSrc)
	{
		bBat_Dado_Valido      = RegSrc.bBat_Dado_Valido;
		iVoltsUmaCasaBlackBox = RegSrc.iVoltsUmaCasaBlackBox;
		iEstadoEnergiaBlueBox = RegSrc.iEstadoEnergiaBlueBox;
	}
}
