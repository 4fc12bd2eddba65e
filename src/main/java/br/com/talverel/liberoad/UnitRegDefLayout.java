/*
 * Keeps the pixel rectangles where each field of a reference sits inside its bitmap, plus a
 * default reference height. The constructor calls clear, which gives every rectangle a fresh empty
 * Rect and zeroes the height, so a getter returns null only if a setter was passed null. Setters
 * keep the caller's Rect object and getters return the stored one, so changing a Rect on either
 * side changes this layout.
 */
package br.com.talverel.liberoad;

import android.graphics.Rect;

/**
 * Posicao dos campos dentro do bitmap de uma referencia, em pixels do bitmap. Retangulos vazios
 * ate serem calculados (TopoUtils, para NBP).
 */
public class UnitRegDefLayout
{
	private Rect RectEstouAqui;
	private Rect RectTulipa;
	private Rect rectBordaOdom;
	private Rect RectColunaKm;
	private Rect RectKmParcial;
	private Rect RectSetaParcialBaixa;
	private Rect RectTulipaExpandidax;
	private Rect RectWptNome;
	private Rect RectProgress;
	private int  iAlturaDefaultDaRef_Exclusivo_NBP;

	public UnitRegDefLayout() { clear(); }

	/**
	 * Creates new Rect objects instead of emptying the old ones, so rectangles already handed out
	 * keep their values.
	 */
	public void clear()
	{
		RectEstouAqui        = new Rect(0,0,0,0);
		RectTulipa           = new Rect(0,0,0,0);
		rectBordaOdom        = new Rect(0,0,0,0);
		RectColunaKm         = new Rect(0,0,0,0);
		RectKmParcial        = new Rect(0,0,0,0);
		RectSetaParcialBaixa = new Rect(0,0,0,0);
		RectTulipaExpandidax = new Rect(0,0,0,0);
		RectWptNome          = new Rect(0,0,0,0);
		RectProgress         = new Rect(0,0,0,0);
		iAlturaDefaultDaRef_Exclusivo_NBP = 0;
	}

	public Rect getRectEstouAqui() { return RectEstouAqui; }
	public void setRectEstouAqui(Rect r) { RectEstouAqui = r; }

	public Rect getRectTulipa() { return RectTulipa; }
	public void setRectTulipa(Rect r) { RectTulipa = r; }

	public Rect getrectBordaOdom() { return rectBordaOdom; }
	public void setrectBordaOdom(Rect r) { rectBordaOdom = r; }

	public Rect getRectColunaKm() { return RectColunaKm; }
	public void setRectColunaKm(Rect r) { RectColunaKm = r; }

	/**
	 * This rectangle and RectSetaParcialBaixa, RectWptNome and RectProgress have only getters, so
	 * they change only by editing the returned Rect.
	 */
	public Rect getRectKmParcial() { return RectKmParcial; }
	public Rect getRectSetaParcialBaixa() { return RectSetaParcialBaixa; }
	public Rect getRectTulipaExpandidax() { return RectTulipaExpandidax; }
	public void setRectTulipaExpandidax(Rect r) { RectTulipaExpandidax = r; }

	public Rect getRectWptNome() { return RectWptNome; }
	public Rect getRectProgress() { return RectProgress; }

	public int getiAlturaDefaultDaRef_Exclusivo_NBP() { return iAlturaDefaultDaRef_Exclusivo_NBP; }
	public void setiAlturaDefaultDaRef_Exclusivo_NBP(int i) { iAlturaDefaultDaRef_Exclusivo_NBP = i; }
}
