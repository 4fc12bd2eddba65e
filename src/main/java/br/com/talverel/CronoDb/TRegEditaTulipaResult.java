package br.com.talverel.CronoDb;

import android.graphics.Bitmap;

/**
 * Linha do road book do organizador em edicao nos popups de tulipa; volta ao chamador no OK.
 */
public class TRegEditaTulipaResult
{
	public long    lIDBanco = -1;

	public String  strNomeRef = "";
	public String  strObs = "";                  // RBE_OBS

	public int     iHodom = 0;
	public double  dRBE_CONF_KM_APARENTE_DECIMAL = 999998;

	public int     iTipoTrc = -1;
	public int     iVelMedia_1Casa = 0;
	public int     iTdl_Tnt_Cent = 0;

	public boolean bAfer = false;
	public boolean bZera = false;
	public int     iCurecaQtde = 0;
	public int     iNumPC = 0;
	public int     iNumWPT = 0;

	public byte[]  vet_RBE_TULIPA_IMG_GIF_CRIPTO = null;
	public byte[]  vet_RBE_TULIPA_IMG_VETOR = null;

	public TRegModificador REG_MODIFICADOR_A = new TRegModificador();
	public TRegModificador REG_MODIFICADOR_B = new TRegModificador();
	public TRegModificador REG_MODIFICADOR_C = new TRegModificador();

	public Bitmap  bmpFixaDescarte = null;       // desenho a mao livre (descarte)
	public Bitmap  bmpFixaValida = null;         // desenho a mao livre (valido)
	public boolean bApagouCoisas = false;
}
