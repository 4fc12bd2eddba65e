package br.com.talverel.roadBook.bufferBmpNew;

import android.graphics.Bitmap;

import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.roadBook.ArqMrkPaint.ArqPaint;
import br.com.talverel.roadBook.bmp.EnumErroBmpRB;
import br.com.talverel.roadBook.bmp.TRegBmp;

/**
 * Monta os bitmaps de uma referencia de road book comum (nao NBP): a tulipa vem do arquivo aberto
 * e o desenho a mao livre do arquivo .mao.
 */
public class BmpCreatorAux
{
	/**
	 * Sem tulipa no arquivo devolve o bitmap substituto com CTE_ERRO_RB_BMP_NULO_NO_MAINx; uma
	 * excecao devolve CTE_ERRO_RB_EXCECAO_NO_MAINx.
	 */
	public static TRegBmp CriaRegBmpx(String strLabel, int indice, byte opCripto, Bitmap bmpSubstituto, boolean bEhNormal)
	{
		TRegBmp RegBmp = new TRegBmp();
		try
		{
			Bitmap bmp = LibERoadFacade.LeBitmapFromHDx(strLabel, indice, opCripto);
			if (bmp == null)
			{
				RegBmp.setOpErroBmp(EnumErroBmpRB.CTE_ERRO_RB_BMP_NULO_NO_MAINx);
				bmp = bmpSubstituto;
			}
			else
				RegBmp.setOpErroBmp(EnumErroBmpRB.CTE_ERRO_RB_BMP_NONE_OK);

			RegBmp.setBmpRef(bmp);
			RegBmp.setBmpMaoLivre(ArqPaint.getBitMapMaoLivreFromHD_Null_SePane(indice));
		}
		catch (Exception e)
		{
			RegBmp.setOpErroBmp(EnumErroBmpRB.CTE_ERRO_RB_EXCECAO_NO_MAINx);
			RegBmp.setBmpRef(bmpSubstituto);
		}
		return RegBmp;
	}
}
