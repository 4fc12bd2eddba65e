package br.com.talverel.roadBook.bmp;

import android.graphics.Bitmap;

/**
 * Bitmaps de uma referencia: a tulipa e o desenho a mao livre por cima.
 */
public class TRegBmp
{
	private Bitmap        BmpRef = null;
	private Bitmap        BmpMaoLivre = null;
	private EnumErroBmpRB opErroBmp = EnumErroBmpRB.CTE_ERRO_RB_BMP_ERRO_INDEFINIDO;

	public Bitmap getBmpRef() { return BmpRef; }
	public void setBmpRef(Bitmap bmp) { BmpRef = bmp; }

	public Bitmap getBmpMaoLivre() { return BmpMaoLivre; }
	public void setBmpMaoLivre(Bitmap bmp) { BmpMaoLivre = bmp; }

	public EnumErroBmpRB getOpErroBmp() { return opErroBmp; }
	public void setOpErroBmp(EnumErroBmpRB op) { opErroBmp = op; }
}
