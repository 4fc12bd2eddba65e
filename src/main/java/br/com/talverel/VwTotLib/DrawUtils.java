package br.com.talverel.VwTotLib;

import android.graphics.drawable.GradientDrawable;

/**
 * Fundos desenhados em tempo de execucao: retangulo com cantos arredondados, cor de fundo e borda.
 */
public class DrawUtils {

    /** Novo fundo montado a partir de uma TRegBordaCfg. */
    public static GradientDrawable RectRoundCorner(TRegBordaCfg RegBorda) {
        GradientDrawable draw = new GradientDrawable();
        AplicaDadosDrawable(draw, RegBorda);
        return draw;
    }

    /** Novo fundo: cor de fundo, cor da borda, espessura da borda e raio do canto, em px. */
    public static GradientDrawable RectRoundCorner(int iCorFundo, int iCorBorda, int iEspessuraPx, int iRaioPx) {
        GradientDrawable draw = new GradientDrawable();
        draw.setShape(GradientDrawable.RECTANGLE);
        draw.setColor(iCorFundo);
        draw.setStroke(iEspessuraPx, iCorBorda);
        draw.setCornerRadius(iRaioPx);
        return draw;
    }

    /** Reaplica os dados da borda num fundo ja existente. */
    public static void AplicaDadosDrawable(GradientDrawable draw, TRegBordaCfg RegBorda) {
        draw.setShape(GradientDrawable.RECTANGLE);
        draw.setColor(RegBorda.getiCor_FundoShape());
        draw.setStroke(RegBorda.getiShapeLineEspessuraPx(), RegBorda.getiCor_BordaShape());
        draw.setCornerRadius(RegBorda.getiShapeCornerRadiusPx());
        draw.invalidateSelf();
    }
}
