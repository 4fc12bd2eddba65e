/*
 * Draws a frame that fills the view, with a square outer edge and a hole whose corners are
 * rounded. It does this by stroking a plain rectangle and a rounded rectangle on the same inset
 * bounds. setParametros sets the radius, colour and stroke, and every draw reapplies them to the
 * static PAINT shared by all instances.
 */
package br.com.talverel.VwCustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * View que desenha retangulo com furo.
 */
public class RetanguloComFuroView extends View {

	/**
	 * Static, so every instance shares this Paint. Each instance sets its own color and
	 * width on it just before drawing.
	 */
	public  static final Paint PAINT = new Paint();
	
	private final Path mPathBorda = new Path();
	
	private int iMeioStrokeAux = 20;
	private int iRaio				 = 50;
	private int iColor     = 0xFFFF00FF;

	private RectF RectExternal;

	public RetanguloComFuroView(Context context) {
		super(context);
		RectExternal = new RectF();
		Init(context);
	}

	public RetanguloComFuroView(Context context, AttributeSet attrs) {
	    super(context, attrs);
		RectExternal = new RectF();
	    Init(context);
	}

	private void Init(Context context) {
		
		PAINT.setAntiAlias(true);
		PAINT.setDither(true);
		PAINT.setColor(	iColor);
		PAINT.setStyle(Paint.Style.STROKE);
		PAINT.setStrokeWidth(iMeioStrokeAux * 2);
		
        this.setBackgroundColor(Color.TRANSPARENT);
	}
	
	public void setParametros(int cteRaio, 
								int cteColor, 
								int cteMeioStrokeAux ) {
		
		iRaio           = cteRaio ;
		iColor          = cteColor;
		// Only half the width is stored, so odd widths lose one pixel: 21 becomes 10 and is drawn
		// 20 wide.
		iMeioStrokeAux  = cteMeioStrokeAux / 2;
		
		PAINT.setColor(					iColor);
		PAINT.setStrokeWidth(iMeioStrokeAux * 2);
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
		// Example: a 200x100 view with half-stroke 20 gives the rect (20,20,180,80), so the 40 px
		// stroke reaches exactly to the view edges.
		RectExternal.set(0, 0, getWidth(), getHeight());
		
		mPathBorda.reset();
		
		//--------------------------------
		// ENTRAR AMBOS NA ORDEM
		// (1) HOLE
		// (2) BODY
		//--------------------------------
		// Deslocar meia espessura para dentro
		RectExternal.top    +=iMeioStrokeAux;
		RectExternal.left   +=iMeioStrokeAux;
		RectExternal.right  -=iMeioStrokeAux;
		RectExternal.bottom -=iMeioStrokeAux;
		
	    mPathBorda.addRoundRect(RectExternal, iRaio, iRaio, Path.Direction.CW);

		// (2) LINHA
    	mPathBorda.addRect(RectExternal, Path.Direction.CW);
		// Reapplied here because another instance may have changed the shared PAINT since
		// setParametros ran.
		PAINT.setColor(iColor);
		PAINT.setStrokeWidth(iMeioStrokeAux * 2);
		canvas.drawPath(mPathBorda, PAINT);
	}
}
