/*
 * Draws a vertical deviation gauge in which a signed position in hundredths, set through
 * setPositionCentSigned, moves a full-width pointer up (negative, adiantado) or down (positive,
 * atrasado) from the middle of a framed scale. A centered region above or below a central band is
 * filled, and its width grows with the deviation. setParameters and setLimitesCent store colors,
 * lateral padding and thresholds, and each setter calls invalidate so onDraw rebuilds every rect
 * from the current size and state. CalcDeltaYEscalaR2 turns a position into a vertical offset and
 * CalcLargEscala turns it into a width, both scaled against the end limit of the matching sign.
 */
package br.com.talverel.VwTotLib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.RectUtil;

public class DeviationGaugeView extends View
{
	
	Paint paint = new Paint();
	Paint paintDottedFraco = new Paint();
	Paint paintDottedForte = new Paint();

	private Rect RectBase ;
	private Rect RectAtrasado ;
	private Rect RectUtilLocal ;
	private Rect RectPonteiro ;
	private Rect RectBaseCentral ;
	private Rect RectAdiantado ;
	private Rect RectBolaZerada ;
	    
	/**
	 * Negative values are the advanced side and positive the late side; exactly zero switches the
	 * pointer to iCorZerado and skips the region. onDraw reads it but never modifies it.
	 */
	private int iTNavPositionCentesimoSigned ;
	
	// determinados por SetParameters
	
	private int iPaddingLateral = 0 ;
	private int iCorLinhasBase = Color.CYAN ;
	private int iCorPonteiro = Color.MAGENTA ;
	private int iCorAtrasado = Color.CYAN ;
	private int iCorAdiantado = Color.DKGRAY ;
	private int iCorZerado = Color.BLUE ;
	
	// determinados por setLimitesCent
	
	private int iFimAdiantadoCentPos = 1000 ;
	/**
	 * The Ini limits set where the central band ends on each side and the Fim limits set the
	 * full-scale magnitude. With these defaults the band reaches about 600/1000 of the upper
	 * half-scale and 700/3000 of the lower one.
	 */
	private int iIniAdiantadoCentPos = 600 ;
	private int iIniAtrasadoCentPos = 700 ;
	private int iFimAtrasadoCentPos = 3000 ;
	private int iTolerBarraCent = 50 ;
	
	/**
	 * Both are pixel sizes converted from dp in Init: the stroke width of the frame, lines and
	 * outlines, and the floor for the pointer height.
	 */
	private int iEspessuraLinhaBaseGrossa ;
	private int iAlturaMinimaPonteiro ;
	private DashPathEffect TracejadoLeve;
	private DashPathEffect TracejadoPesado;
	
	
	
	// soménte garante existencia
	
	public DeviationGaugeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		Init(context);
		
	}

	public DeviationGaugeView(Context context)
	{
		super(context);
		Init(context);
	}

	/**
	 * Rects are allocated once here so onDraw only resets them with set() instead of allocating on
	 * every frame.
	 */
	private void Init( Context context )
	{
		// --------------------------------------
		// VISUAL LAYOUT : CHANGE HERE TO MODIFY
		// --------------------------------------
		
		iCorLinhasBase = Color.BLUE ; 

		// ------//
		// ajustes decorrentes
		// ------//
		iEspessuraLinhaBaseGrossa = (int) PxDpUtil.convertDpToPixel(4, context);
		iAlturaMinimaPonteiro = (int) PxDpUtil.convertDpToPixel(15, context);
		
		// rects de desenho
		  RectBase = new Rect();
		  RectUtilLocal = new Rect();
		  RectPonteiro = new Rect();
		  RectBaseCentral = new Rect();
		  RectAtrasado = new Rect();
		  RectAdiantado = new Rect();
		  RectBolaZerada = new Rect() ;
		   
		  // --- pathes
		  TracejadoLeve = new DashPathEffect(new float[]{1, 20}, 0); 
		  TracejadoPesado = new DashPathEffect(new float[]{2, 10}, 0); 
			
	}
	
	/**
	 * No clamping happens here; onDraw applies the limits on each pass.
	 */
	public void setPositionCentSigned( int iTNavPositionCentesimoSigned )
	{
		this.iTNavPositionCentesimoSigned = iTNavPositionCentesimoSigned ;
		invalidate(); // senao nao desenha		
	}
	
	public void setParameters(
            int iPaddingLateral, 
            int iCorLinhasBase, 
            int iCorPonteiro, 
            int iCorAtrasado, 
            int iCorAdiantado,
            int iCorZerado	)
	{
		this.iPaddingLateral = iPaddingLateral ;
		this.iCorLinhasBase  = iCorLinhasBase  ;
		this.iCorPonteiro    = iCorPonteiro    ;
		this.iCorAtrasado    = iCorAtrasado    ;
		this.iCorAdiantado   = iCorAdiantado   ;
		this.iCorZerado      = iCorZerado      ;
				
		invalidate(); // senao nao desenha
	}
	
	// limites em centesimos
	public void setLimitesCent(
            int iIniAdiantadoCentPos, 
            int iFimAdiantadoCentPos, 
            int iIniAtrasadoCentPos, 
            int iFimAtrasadoCentPos,
            int iTolerBarraCent
           )
	{
		// Values are stored as given with no ordering check. onDraw compares magnitudes against
		// the Fim values and negates the Ini advanced value, so advanced limits are expected as
		// positive numbers.
		this.iIniAdiantadoCentPos = iIniAdiantadoCentPos ;
		this.iFimAdiantadoCentPos = iFimAdiantadoCentPos  ;
		this.iIniAtrasadoCentPos = iIniAtrasadoCentPos    ;
		this.iFimAtrasadoCentPos = iFimAtrasadoCentPos    ;
		this.iTolerBarraCent = iTolerBarraCent    ;
		
		invalidate(); // senao nao desenha
	}	
	
	/**
	 * Multiplies the magnitude by the frame width less one thick stroke, divided by the end limit
	 * of the position's sign, so a reading at its limit spans the frame minus the stroke. Example:
	 * width 300, stroke 4 and position -500 with end limit 1000 gives 500 * 296 / 1000 = 148.
	 * Callers pass a value already clamped.
	 */
	public int CalcLargEscala( 
                  float iTNavPositionCentesimoAlgo , 
                  Rect MolduraEscala
                 )
	{
		// !!!!!!!!!!!!!!!!!!
		// assumir que se esta aqui, já passou filtro limites
		// !!!!!!!!!!!!!!!!!!
		
		
		int iLimiteReferencia = (iTNavPositionCentesimoAlgo < 0)
				? iFimAdiantadoCentPos
				: iFimAtrasadoCentPos ;
		
		
		// The sign was needed only to pick the limit, so the width is computed from the magnitude.
		iTNavPositionCentesimoAlgo = Math.abs(iTNavPositionCentesimoAlgo) ;

		int Resultado = 
				 (int) ( 
				 
				 ( iTNavPositionCentesimoAlgo)
				 *
				( (float) (MolduraEscala.width() - iEspessuraLinhaBaseGrossa ) / ( iLimiteReferencia ) ) ) ;
	
		return Resultado ;
	}
	
	/**
	 * Unlike CalcLargEscala, this keeps the sign, so negative input gives an upward offset. The
	 * usable half-height is half the frame height (integer division) minus half the pointer and
	 * one stroke. Example: height 200, pointer 15 and stroke 4 gives 100 - 7.5 - 4 = 88.5, and
	 * position 1500 with end limit 3000 yields 1500 * 88.5 / 3000 = 44.25, truncated to 44.
	 */
	public int CalcDeltaYEscalaR2( 
            float iTNavPositionCentesimoAlgo , 
            Rect MolduraEscala,
            int iTaxaPonteiro
           )
	{
		// !!!!!!!!!!!!!!!!!!
		// assumir que se esta aqui, já passou filtro limites
		// !!!!!!!!!!!!!!!!!!
		
		// iLimiteReferencia definido em função da entrada
		int iLimiteReferencia = (iTNavPositionCentesimoAlgo < 0)
				? iFimAdiantadoCentPos
				: iFimAtrasadoCentPos ;
		
		

		int Resultado = 
				 (int) ( 
				 
				 ( iTNavPositionCentesimoAlgo)
				 *
				( (MolduraEscala.height() / 2 - ( ( (float) iTaxaPonteiro ) / 2 )  - iEspessuraLinhaBaseGrossa ) / ( iLimiteReferencia*1 ) ) ) ;
	
		return Resultado ;
	}
	


	@Override
    protected void onDraw( Canvas canvas )
    {
       super.onDraw(canvas);
       int     RectFatia,
       RectFatia2 ;
       int iLarguraComponente ;
       int iAlturaComponente ;
       
       iLarguraComponente = getWidth() ;
       iAlturaComponente  = getHeight() ;
       
       // posicao limitada aos extremos da escala (nao altera o valor recebido)
       int iPosicaoLimitada = iTNavPositionCentesimoSigned ;
       
       boolean bAdiantado = false ;
       boolean bZerado = ( iPosicaoLimitada == 0 ) ;
       boolean bMuitoAtrasado = false ;
       
       // Tolerance is tested on the raw reading, before clamping. A reading inside it gets the
       // zero circle and iCorZerado fill, while only an exact zero changes the pointer color and
       // skips the region.
       boolean bDentroTolerancia = (Math.abs(iPosicaoLimitada)) < iTolerBarraCent ; // ponteiro zerado
       
       // --- atributos dependentes dos limites
       if ( iPosicaoLimitada < 0 )
       {
    	   bAdiantado = true ;
    	   // Beyond the end limit on either side, the flag is set and the value clamped, so the
    	   // region is drawn at full width and the pointer is hidden.
    	   if ( (iPosicaoLimitada * -1) > iFimAdiantadoCentPos )
    	   {
    		   bMuitoAtrasado = true ;
    		   iPosicaoLimitada = iFimAdiantadoCentPos * -1 ;
    	   }
       }
       else if ( !bZerado )
       {
    	   if ( iPosicaoLimitada > iFimAtrasadoCentPos )
    	   {
    		   bMuitoAtrasado = true ;
    		   iPosicaoLimitada =  iFimAtrasadoCentPos  ;
    	   }
       }       
       
       // --- calcula rects de trabalho (sem adequar para não zerar quando passa de limite)
       RectUtilLocal.set( 0, 0, iLarguraComponente, iAlturaComponente )  ;
       
       // --- corrige horizontais para padding
       RectUtilLocal.left += iPaddingLateral;
       RectUtilLocal.right -= iPaddingLateral;
       
       // The frame is inset by 20% of the padded width on each side; for example, 500 px gives a
       // 100 px slice and a 300 px frame. The vertical inset of half the stroke plus one pixel
       // keeps the thick outline inside the view.
       RectFatia = (int)( RectUtilLocal.width() * 0.2F ) ;
       RectBase.set(RectUtilLocal) ;     // escala total para top and bottom
       RectBase.left += RectFatia ;
       RectBase.right -= RectFatia ;
       
       // --- centraliza linha mediana em relacao aos limites do Layout
       RectBase.top += ( iEspessuraLinhaBaseGrossa / 2 ) + 1 ; // centraliza barra nas bordas do layout
       RectBase.bottom -= ( iEspessuraLinhaBaseGrossa / 2 )  + 1 ; // centraliza barra nas bordas do layout
       
       // === regioes moveis
       RectBolaZerada.set(RectBase) ;
       // The zero circle uses the center of this rect and half its width as radius.
       RectUtil.Enquadra( RectBolaZerada ) ;
       
       // === tamanho do ponteiro
       int iAlturaPonteiro = ( int ) (( RectBase.height() ) * 0.04f ) ;
       // The height is 4% of the frame height, raised to the dp minimum when smaller; a 200 px
       // frame gives 8 px, so the minimum usually wins.
       iAlturaPonteiro =  ( iAlturaPonteiro < iAlturaMinimaPonteiro ) ? iAlturaMinimaPonteiro : iAlturaPonteiro ;
       
       
       // --- calcula posicao vertical
       int iDeltaVertical = CalcDeltaYEscalaR2( iPosicaoLimitada, // offset no espelho equivalente ao movimento
               RectBase ,
               iAlturaPonteiro
               ) ;
       
       // --- linha ponteiro
       RectPonteiro.set( RectUtilLocal ) ;              // edges de limite menos padding lateral
       // The pointer spans the padded width and is centered on the view center plus the offset;
       // halving an odd height with integer division drops one pixel.
       RectPonteiro.top = 
    		   RectUtilLocal.centerY() 
    		   + iDeltaVertical ;
       RectPonteiro.top -= (iAlturaPonteiro/2) ;
       
       RectPonteiro.bottom = iDeltaVertical + RectUtilLocal.centerY()    ;
       RectPonteiro.bottom += (iAlturaPonteiro/2) ;
       
       // --- linha do centro (traco)
       RectBaseCentral.set(RectBase ) ; // margens Y do maximo (linhas cheias) para baixo
       
       // máximo valor negativo 
       RectBaseCentral.top = 
    		   RectBase.centerY() + CalcDeltaYEscalaR2( ((iIniAdiantadoCentPos-0.5f) * -1) , RectBase , iAlturaPonteiro ) ;
       // maximo valor positivo 
       RectBaseCentral.bottom = 
    		   RectBase.centerY() + CalcDeltaYEscalaR2( (iIniAtrasadoCentPos-0.5f  ) , RectBase , iAlturaPonteiro ) ;
       
       // The band above runs from the offset of the negated advanced start limit to that of the
       // late start limit, each reduced by 0.5 and scaled against its own end limit (599.5/1000
       // and 699.5/3000 with the defaults). An advanced reading fills from the frame top down to
       // the band's top, centered horizontally with half the scaled width on each side.
       if ( (!bZerado) && bAdiantado )
       {
    	   RectAtrasado.set( 0,0,0,0 ) ;
           RectAdiantado.set( RectBaseCentral ) ;
           RectAdiantado.bottom =  RectAdiantado.top ;
           RectAdiantado.top =  RectBase.top ;
           
           
           RectFatia2 = CalcLargEscala( iPosicaoLimitada , RectBase )/2 ;

           RectAdiantado.left = RectBase.centerX();
           RectAdiantado.left -=  RectFatia2 ;
           
           RectAdiantado.right = RectBase.centerX();
           RectAdiantado.right +=  RectFatia2 ;
       }
       
       
       // A late reading mirrors this, filling from the band's bottom down to the frame bottom.
       if ( (!bZerado) && (!bAdiantado) )
       {
    	   // Atrasado
    	   RectAdiantado.set( 0,0,0,0 ) ;
           RectAtrasado.set( RectBaseCentral ) ;
           RectAtrasado.top =  RectBaseCentral.bottom ;
           RectAtrasado.bottom =  RectBase.bottom ;           
         
           RectFatia2 = CalcLargEscala( iPosicaoLimitada , RectBase )/2 ;

           RectAtrasado.left = RectBase.centerX();
           RectAtrasado.left -=  RectFatia2 ;
           
           RectAtrasado.right = RectBase.centerX();
           RectAtrasado.right +=  RectFatia2 ;
       }
       
       // --- atrasados-adiantados
       if ( !bZerado )
       {
           // --- desenha regiao adiantado ou atrasado
	       paint.setStyle(Paint.Style.FILL);
	       paint.setColor( bAdiantado ? iCorAdiantado : iCorAtrasado );
	       paint.setStrokeWidth(0);
	
	       if ( bAdiantado )
	    	   canvas.drawRect( RectAdiantado, paint );
	       else
	    	   canvas.drawRect( RectAtrasado, paint );
       }

       // --- desenha linhas base grossas
       paint.setStyle(Paint.Style.STROKE);
       paint.setColor( iCorLinhasBase );
       paint.setStrokeWidth(iEspessuraLinhaBaseGrossa);
       // Outlines are drawn after the fill so they stay visible over the region.
       canvas.drawRect( RectBase, paint ); // retangulo 
       
       // --- desenha escala centro fina
       paint.setColor( iCorLinhasBase );
       canvas.drawRect( RectBaseCentral, paint );
       
       // --- linhas centrais
       paint.setStyle(Paint.Style.STROKE);
       paint.setColor( iCorLinhasBase );
       paint.setStrokeWidth(iEspessuraLinhaBaseGrossa);
       // The center line crosses the whole padded width, wider than the frame, at the frame's
       // vertical center.
       canvas.drawLine(
    		    RectUtilLocal.left, 
    		    RectBase.centerY(), 
    		    RectUtilLocal.right ,
    		    RectBase.centerY(), 
    		    paint );

       // The pointer is filled and outlined in black. Inside tolerance it is refilled in
       // iCorZerado and the outlined zero circle is drawn over the frame center.
       if ( !bMuitoAtrasado )
       {
	       int iCorPonteiroReal ;
	       iCorPonteiroReal = ( bZerado ) ? iCorZerado :  iCorPonteiro ;
	       
	       paint.setStyle(Paint.Style.FILL);
	       paint.setColor( iCorPonteiroReal );
	       paint.setStrokeWidth(0);
	       canvas.drawRect( RectPonteiro, paint ); // retangulo 
	    
	       // --- linha ponteiro
	       paint.setStyle(Paint.Style.STROKE);
	       paint.setColor( Color.BLACK );
	       paint.setStrokeWidth(iEspessuraLinhaBaseGrossa);
	       canvas.drawRect( RectPonteiro, paint ); // retangulo 
	    
	       if ( bDentroTolerancia ) // ponteiro zerado
	       {
	           paint.setStyle(Paint.Style.FILL);
	           paint.setColor( iCorZerado );
	           paint.setStrokeWidth(0);
	           canvas.drawRect( RectPonteiro, paint ); // retangulo 
	           canvas.drawCircle( RectBolaZerada.exactCenterX() , RectBolaZerada.exactCenterY(), RectBolaZerada.width()/2, paint );
	           
		       paint.setStyle(Paint.Style.STROKE);
		       paint.setColor( Color.BLACK );
		       paint.setStrokeWidth(iEspessuraLinhaBaseGrossa);
		       canvas.drawCircle( RectBolaZerada.exactCenterX(), RectBolaZerada.exactCenterY(), RectBolaZerada.width()/2, paint );
	       }
       }
       
	}
	
	
}
