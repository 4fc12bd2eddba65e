/*
 * Draws a four-bar signal indicator, or a no-signal bitmap when the level is negative. setPosition
 * and setParameters store the level, padding and colors and request a redraw. onDraw calls
 * RecalculaMedidas on every pass to lay out the bars from the current size, paints the background,
 * then draws bars up to the level filled and the rest as outlines. The level starts at -2, so the
 * no-signal path is taken until a non-negative level arrives.
 */
package br.com.talverel.VwTotLib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.RectUtil;

public class SignalBarsView extends View
{
	
	Paint paint = new Paint();
	
	private Rect RectBase ;
	
	private Rect RectBitmap ;
	private Rect RectExterno ;
	private Rect RectPalito_1 ;
	private Rect RectPalito_2 ;
	private Rect RectPalito_3 ;
	private Rect RectPalito_4 ;
  
	private Bitmap bmpGPSSemSinal = null ;
	
	// determinados por SetParameters
	private int iPaddingLateral = 0 ;
	private int iCorFundo = Color.BLACK ;
	private int iCorPalito = Color.WHITE ;
	
	private int iSinalPosition = -2 ;
	
	private int iEspessuraLinhaPalito ;
	private int iEspessuraLinhaPalitoMinima ;
	
	
	
	// soménte garante existencia
	
	public SignalBarsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		Init(context);
		
	}

	public SignalBarsView(Context context)
	{
		super(context);
		Init(context);
	}

	/**
	 * Runs from the constructor before layout, when getWidth() returns 0. The width-based term
	 * therefore adds nothing, and the bar stroke becomes the larger of the 1 dp minimum and 2 px.
	 */
	private void Init( Context context )
	{
		
		// --------------------------------------
		// VISUAL LAYOUT : CHANGE HERE TO MODIFY	
		// --------------------------------------

		iEspessuraLinhaPalitoMinima = 
				Math.max( 1, (int) PxDpUtil.convertDpToPixel(1, context) ) ;
		// em função da largura do layout
		iEspessuraLinhaPalito = 
				Math.max( 
						iEspessuraLinhaPalitoMinima,
						(int) ( getWidth() * 0.10F ) ) ;

		iEspessuraLinhaPalito = 
				Math.max( 
						iEspessuraLinhaPalito,
						2 ) ;

		// rects fixos
		RectBase = new Rect();
		RectExterno = new Rect();
		RectBitmap = new Rect();
		RectPalito_1 = new Rect();
		RectPalito_2 = new Rect();
		RectPalito_3 = new Rect();
		RectPalito_4 = new Rect();
		
	}
	
	public void setPosition( int iSinalPosition )
	{
		// A redraw is requested only when the level changes. invalidate only schedules the draw,
		// so the field is already updated when onDraw reads it.
		if ( this.iSinalPosition != iSinalPosition )
		{
			invalidate(); // senao nao desenha
			this.iSinalPosition = iSinalPosition ;
		}
	}
	
	public void setParameters( int iPaddingLateral, 
            int iCorFundo, 
            int iCorPalito )
	{
		this.iPaddingLateral   = iPaddingLateral ;
		this.iCorFundo = iCorFundo ;
		this.iCorPalito = iCorPalito ;
			
		invalidate(); // senao nao desenha
	}
	
	/**
	 * Unlike the other setters, this does not call invalidate, so the bitmap shows on the next
	 * redraw.
	 */
	public void setBmpGPSSemSinal( Bitmap bmpGPSSemSinal ) 
	{
		this.bmpGPSSemSinal = bmpGPSSemSinal ;
	}
	
	/**
	 * Lays out four bottom-aligned bars in the padded area with equal gaps and heights rising in
	 * equal steps to full height. Example: width 98 gives bars 20 wide starting 26 apart (18 px of
	 * gap split in three), and height 100 gives heights 25, 50, 75 and 100.
	 */
	public void RecalculaMedidas()
	{
       int     LarguraPalito ;
       int     DeltaPalitos ;
       int     HPalito ;
       int     DeltaHPalito ;
       int     HPalito2 ;
       int     HPalito3 ;
       int     HTotal ;
       int iLarguraComponente ;
       int iAlturaComponente ;
       
       iLarguraComponente = getWidth() ;
       iAlturaComponente  = getHeight() ;
       
       RectExterno.set( 0, 0, iLarguraComponente, iAlturaComponente )  ;
       RectExterno.left += iPaddingLateral; 
       RectExterno.right -= iPaddingLateral; 
       
       RectBase.set(RectExterno) ;

       // largura de cada palito e distancia entre inicios de palitos consecutivos
       LarguraPalito = ( int ) ( RectBase.width() / 4.9F ) ;
       DeltaPalitos = ( ( RectBase.width() - ( LarguraPalito * 4 ) ) / 3 ) + LarguraPalito ;

       // alturas crescentes dos palitos
       HPalito      = ( int ) ( RectBase.height() * 0.25F) ;
       HTotal       = RectBase.height() ;
       DeltaHPalito = ( HTotal - HPalito ) / 3 ;
       HPalito2     = HPalito + DeltaHPalito ;
       HPalito3     = DeltaHPalito + HPalito2 ;

       RectPalito_1.set(RectBase) ; RectPalito_1.right = RectPalito_1.left + LarguraPalito ; RectPalito_1.top = RectPalito_1.bottom - HPalito ; 
       RectPalito_2.set(RectPalito_1) ; RectUtil.RectDesloca_Direita(RectPalito_2, DeltaPalitos) ; RectPalito_2.top = RectPalito_2.bottom - HPalito2 ; 
       RectPalito_3.set(RectPalito_2) ; RectUtil.RectDesloca_Direita(RectPalito_3, DeltaPalitos) ; RectPalito_3.top = RectPalito_3.bottom - HPalito3 ;
       RectPalito_4.set(RectPalito_3) ; RectUtil.RectDesloca_Direita(RectPalito_4, DeltaPalitos) ; RectPalito_4.top = RectPalito_4.bottom - HTotal ; 

       // corrige para que desenho ocorra dentro de RectBase
 	   int E2 = (int) (( iEspessuraLinhaPalito / 2 )) ;
 	   RectUtil.TiraTodosLados(RectPalito_1, E2);
 	   RectUtil.TiraTodosLados(RectPalito_2, E2);
 	   RectUtil.TiraTodosLados(RectPalito_3, E2);
 	   RectUtil.TiraTodosLados(RectPalito_4, E2);
	}
	
	@Override
    protected void onDraw( Canvas canvas )
    {
       super.onDraw(canvas);

       // Measurements are redone on each draw, so size changes need no separate hook.
       RecalculaMedidas() ;
       
       
       // --- desenha regiao externa (fundo)
       paint.setStyle(Paint.Style.FILL);
       paint.setColor( iCorFundo );
       paint.setStrokeWidth(0);
       canvas.drawRect( RectExterno, paint );
       
       // --- assume se problema GPS
       if ( iSinalPosition < 0 )
       {
    	   // A negative level draws only the bitmap, scaled into the rect RectUtil.Enquadra
    	   // derives from the base, and then returns without bars. With no bitmap set, only the
    	   // background shows.
    	   if ( bmpGPSSemSinal != null )
    	   {
    	       // The paint still carries the background color from the fill above, and drawBitmap
    	       // honors the paint's alpha, so a transparent background color would hide the
    	       // bitmap; an opaque color is set first.
    	       if ( iCorFundo == Color.TRANSPARENT )
    	       {
        	       // --- cor do bitmap sobre fundo transparente
    	           paint.setStyle(Paint.Style.FILL);
    	           paint.setColor( Color.MAGENTA );
    	       }
    		   RectBitmap.set( RectBase ) ;
    		   RectUtil.Enquadra(RectBitmap);
    		   canvas.drawBitmap( this.bmpGPSSemSinal, null, RectBitmap, paint );
    	   }
    	   return ;
       }
       
       
       // primeiro traço
       paint.setStyle( 
    		   ( iSinalPosition >= 1 ) ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE
    	   );
       // Bar n is filled when the level is at least n and only outlined otherwise, so level 0
       // shows four outlines and level 4 or more shows four filled bars.
       paint.setColor( iCorPalito );
       paint.setStrokeWidth( iEspessuraLinhaPalito );
       canvas.drawRect( RectPalito_1, paint );

       // segundo traço
       paint.setStyle( 
    		   ( iSinalPosition >= 2 ) ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE
    	   );
       paint.setColor( iCorPalito );
       paint.setStrokeWidth( iEspessuraLinhaPalito );
       canvas.drawRect( RectPalito_2, paint );

       // terceiro traço
       paint.setStyle( 
    		   ( iSinalPosition >= 3 ) ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE
    	   );
       paint.setColor( iCorPalito );
       paint.setStrokeWidth( iEspessuraLinhaPalito );
       canvas.drawRect( RectPalito_3, paint );

       // quarto traço
       paint.setStyle( 
    		   ( iSinalPosition >= 4 ) ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE
    	   );
       paint.setColor( iCorPalito );
       paint.setStrokeWidth( iEspessuraLinhaPalito );
       canvas.drawRect( RectPalito_4, paint );
       
	}
	
	
}
