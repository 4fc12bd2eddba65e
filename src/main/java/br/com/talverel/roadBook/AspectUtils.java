package br.com.talverel.roadBook;

import android.graphics.Rect;

/**
 * Converte medidas em pixels do bitmap da referencia para pixels da tela, na mesma proporcao.
 */
public class AspectUtils
{
	/**
	 * Regra de tres: iPixelReal no bitmap de altura iTotalReal vira quantos pixels numa altura
	 * iTotalAndroid. 60 de 400 numa tela de 200 dao 30.
	 */
	public static int pixelRealParaAndroidR3(int iTotalReal, int iTotalAndroid, int iPixelReal)
	{
		if (iTotalReal == 0) return 0;
		return (int) Math.round(((double) iPixelReal) * iTotalAndroid / iTotalReal);
	}

	/**
	 * Leva rectReal (coordenadas do bitmap rectBaseReal) para a area rectBaseAndroid da tela.
	 */
	public static Rect ConverteRectParaAndroidR3(Rect rectBaseReal, Rect rectBaseAndroid, Rect rectReal)
	{
		double dEscalaX = (rectBaseReal.width()  == 0) ? 0 : ((double) rectBaseAndroid.width())  / rectBaseReal.width();
		double dEscalaY = (rectBaseReal.height() == 0) ? 0 : ((double) rectBaseAndroid.height()) / rectBaseReal.height();

		return new Rect(
			rectBaseAndroid.left + (int) Math.round((rectReal.left   - rectBaseReal.left) * dEscalaX),
			rectBaseAndroid.top  + (int) Math.round((rectReal.top    - rectBaseReal.top)  * dEscalaY),
			rectBaseAndroid.left + (int) Math.round((rectReal.right  - rectBaseReal.left) * dEscalaX),
			rectBaseAndroid.top  + (int) Math.round((rectReal.bottom - rectBaseReal.top)  * dEscalaY));
	}
}
