/*
 * Fills one path made of a rounded bar and a triangle below it, both sized from the view's width
 * and height on each draw. SetParameters sets the colour and radius and configures Paint_Fill.
 * Until it is called, Paint_Fill keeps its default settings and iCorLinha is not applied.
 */
package br.com.talverel.VwCustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Desenha uma seta para baixo: linha superior arredondada e ponta triangular embaixo.
 */
public class vwCustomSeta extends View {

	private final Path mPathBorda     = new Path();

	private final Paint Paint_Fill    = new Paint();
	private       int iCorLinha 	    	;
	private       String mStrNome;
	
	private int iRaio;

	private RectF RectExternal; 	// Limites do elemento
	private RectF RectSetaPura; 	
	private RectF RectLinahDaSeta;

	public vwCustomSeta(Context context) {
		super(context);
		RectExternal     = new RectF();
		RectSetaPura     = new RectF();
		RectLinahDaSeta  = new RectF();
		
		Init(context);
	}

	public vwCustomSeta(Context context, AttributeSet attrs) {
	    super(context, attrs);
		RectExternal     = new RectF();
		RectSetaPura     = new RectF();
		RectLinahDaSeta  = new RectF();
	    Init(context);
	}

	private void Init(Context context) {
		
		iCorLinha        = 0xFFFF0000; // Vermelho, deve ser trocada
		iRaio            = 4; // Dummy

	}
	
	public void SetParameters(String pNome, 
			                   int pCorLinha, 
			                   int pRaio) {

		// Debugging
		mStrNome        = pNome;

		iCorLinha   = pCorLinha;
		// A radius of 0 keeps the previous one, which starts at 4.
		if (pRaio!=0)
			iRaio   = pRaio;

		Paint_Fill       	.setAntiAlias(true);
		Paint_Fill       	.setDither(true);
		Paint_Fill       	.setColor(	iCorLinha);
		Paint_Fill       	.setStyle(Paint.Style.FILL);
		Paint_Fill       	.setStrokeWidth(1);

	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Erros de desenho sao ignorados
		try {
			onDraw_Local(canvas);
		}
		catch(Exception e) {
			
		}
	}

	private void onDraw_Local(Canvas canvas) {
		
    	mPathBorda.reset();
		
		RectExternal    .set(0, 0, getWidth(), getHeight());
		RectSetaPura   .set(RectExternal);
		RectLinahDaSeta.set(RectExternal);
		
        // Linha da Seta parte superior
		RectLinahDaSeta.bottom = (float)(RectLinahDaSeta.bottom - RectExternal.width()/2.5);
		
		// The int cast drops fractions.
		int iEncurtaLinha = (int)(RectLinahDaSeta.width()/3);
		
		RectLinahDaSeta.right -=iEncurtaLinha;
		RectLinahDaSeta.left  +=iEncurtaLinha;
		
		mPathBorda.addRoundRect(RectLinahDaSeta, iRaio, iRaio, Path.Direction.CW);

        // Seta parte inferior
		RectSetaPura.top = RectSetaPura.bottom - RectSetaPura.width();

		mPathBorda.moveTo(RectSetaPura.left, RectSetaPura.top);
		mPathBorda.lineTo(RectSetaPura.right, RectSetaPura.top);
		mPathBorda.lineTo((RectSetaPura.right+RectSetaPura.left)/2, RectSetaPura.bottom);
		
		// Fecha o triangulo
		mPathBorda.lineTo(RectSetaPura.left, RectSetaPura.top);
		
		canvas.drawPath(mPathBorda, Paint_Fill);
	}

}
