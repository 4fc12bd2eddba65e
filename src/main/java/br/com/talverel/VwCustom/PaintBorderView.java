/*
 * Draws a rounded-rectangle outline over the full bounds of a plain View with up to two stroked
 * lines described by TRegPaintBorder records. SetParameters sets up one Paint per record as a
 * solid or dashed stroke, and onDraw strokes one shared path with both. Before SetParameters has
 * run, drawing throws inside onDraw_Local and the exception is swallowed, so nothing appears.
 */
package br.com.talverel.VwCustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PaintBorderView extends View
{    
    private String 			   mStrNome;
	/**
	 * Half the bottom line's stroke in whole pixels, e.g. stroke 5 gives 2; it pulls the path
	 * inward so the stroke, centred on the path, stays near the view's edges.
	 */
	private int                iMeioStrokeAux;
	private final Path         mPathBorda	= new Path();
	private RectF      	       RectExternal = new RectF();

	private final Paint        Paint_Linha_DeBaixo	     = new Paint();
	private final Paint        Paint_Linha_DeCima	     = new Paint();
	private TRegPaintBorder     RegParLinhaDeBaixo;
	private TRegPaintBorder     RegParLinhaDeCima;
	private boolean 		   bExisteLinhaBaixo;
	private boolean 		   bExisteLinhaCima;

	    
	public PaintBorderView(Context context) {
      super(context);
      Init( context);
	}
    
    public PaintBorderView(Context context, AttributeSet attribset){
      super(context, attribset);
      Init(context);
	}
    
    private void Init(Context context)
    { 
    }
    
    /**
     * Dash lengths scale with the stroke width: stroke 4 with CTE_TRACEJADO_A gives 2 px on and 2
     * px off, and CTE_TRACEJADO_D_MEDIO gives 8 on and 12 off. Any other opTipoTracejado keeps the
     * starting 2x on, 3x off pattern.
     */
    private DashPathEffect getDashEffectPeloTipoTracejado(TRegPaintBorder RegPar)
    {  DashPathEffect dashPathEffect    = new DashPathEffect( new float[] { RegPar.iStrokeLinha*2 , RegPar.iStrokeLinha*3 }, 0 );
    
	   switch (RegPar.opTipoTracejado)
	   {
	    case CTE_TRACEJADO_A:
	    { 
	    	dashPathEffect = new DashPathEffect( new float[] { RegPar.iStrokeLinha*0.5f , RegPar.iStrokeLinha*0.5f }, 0 ); 
	    	break; 
	    }
	    case CTE_TRACEJADO_B:
	    { 
	    	dashPathEffect = new DashPathEffect( new float[] { RegPar.iStrokeLinha*1 , RegPar.iStrokeLinha*1 }, 0 );
	    	break; 
	    }
	    case CTE_TRACEJADO_C:
	    { 
	    	dashPathEffect = new DashPathEffect( new float[] { RegPar.iStrokeLinha*1.5f , RegPar.iStrokeLinha*1 , 5}, 0);
	    	break; 
	    }
	    case CTE_TRACEJADO_D_MEDIO:
	    {  
	    	dashPathEffect = new DashPathEffect( new float[] { RegPar.iStrokeLinha*2 , RegPar.iStrokeLinha*3 }, 0 ); 
	    	break;   
	    }
	    case CTE_TRACEJADO_E:
	    { 
	    	dashPathEffect = new DashPathEffect( new float[] { RegPar.iStrokeLinha*3 , RegPar.iStrokeLinha*3 }, 0 ); 
	    	break;     
	    }
	   }
   
       return dashPathEffect;
    }    
       	     
    /**
     * Only the bottom record sets the inset and the corner radius, even when that line is
     * CTE_NAO_EXISTE; the top record adds only its colour, width and dash. No invalidate is
     * called, so changes show on the next draw.
     */
    public void SetParameters( String StrPegaNome, TRegPaintBorder RegParx_BaixoX, TRegPaintBorder RegParx_CimaX)
    {
       mStrNome 			   = StrPegaNome;
       RegParLinhaDeBaixo      = RegParx_BaixoX;
       RegParLinhaDeCima       = RegParx_CimaX;
       
	   iMeioStrokeAux        = RegParLinhaDeBaixo.iStrokeLinha /2; 
	   
	   //////////////////////////////////////////////////////////////////////////////////////
	   //	 Linha De Baixo
	   //////////////////////////////////////////////////////////////////////////////////////
	   bExisteLinhaBaixo = false;
	   if ( Paint_Linha_DeBaixo == null ) { bExisteLinhaBaixo = false; }
	   else if ( RegParLinhaDeBaixo.opTipoLinha.equals(TRegPaintBorder.EnumTipoLinha.CTE_NAO_EXISTE   )  ) { bExisteLinhaBaixo = false; }
	   else
	   {
          bExisteLinhaBaixo = true;	
          Paint_Linha_DeBaixo.setAntiAlias(true);
          Paint_Linha_DeBaixo.setDither(true);
          Paint_Linha_DeBaixo.setColor(RegParLinhaDeBaixo.iCorLinha);
          Paint_Linha_DeBaixo.setStyle(Paint.Style.STROKE);
          Paint_Linha_DeBaixo.setStrokeWidth(RegParLinhaDeBaixo.iStrokeLinha);

	      // A solid line clears the path effect, so a dash set by an earlier call does not stay on
	      // the reused Paint.
	      if ( RegParLinhaDeBaixo.opTipoLinha.equals(TRegPaintBorder.EnumTipoLinha.CTE_LINHA_TRACEJADA)  )
	    	  Paint_Linha_DeBaixo.setPathEffect( getDashEffectPeloTipoTracejado(RegParLinhaDeBaixo) );
	      else
	    	  Paint_Linha_DeBaixo.setPathEffect( null );
	   }
	   
	   //////////////////////////////////////////////////////////////////////////////////////
	   //	 Linha de Cima
	   //////////////////////////////////////////////////////////////////////////////////////
	   bExisteLinhaCima = false;
	   // An absent top line returns early after bExisteLinhaCima is cleared, so a line removed by
	   // a later call stops being drawn.
	   if ( Paint_Linha_DeCima == null ) { bExisteLinhaCima = false; return;} 
	   else if ( RegParLinhaDeCima.opTipoLinha.equals(TRegPaintBorder.EnumTipoLinha.CTE_NAO_EXISTE   )  ) { bExisteLinhaCima = false; return;} 
	   
	   bExisteLinhaCima = true;	 
       Paint_Linha_DeCima.setAntiAlias(true);
       Paint_Linha_DeCima.setDither(true);
       Paint_Linha_DeCima.setColor(RegParLinhaDeCima.iCorLinha);
       Paint_Linha_DeCima.setStyle(Paint.Style.STROKE);
       Paint_Linha_DeCima.setStrokeWidth(RegParLinhaDeCima.iStrokeLinha);
   
       if ( RegParLinhaDeCima.opTipoLinha.equals(TRegPaintBorder.EnumTipoLinha.CTE_LINHA_TRACEJADA)  )
    	   Paint_Linha_DeCima.setPathEffect( getDashEffectPeloTipoTracejado(RegParLinhaDeCima) );
       else
    	   Paint_Linha_DeCima.setPathEffect( null );
    }
   
    @Override
    protected void onDraw(Canvas canvas) 
    {  super.onDraw(canvas);
    
       // An exception while drawing, such as the null records before SetParameters, skips the
       // border for that frame instead of ending the draw.
       try {  onDraw_Local(canvas); }
       catch (Exception e) 
       {  return;	} // nem tenta.
    }
    
    
    private void onDraw_Local(Canvas canvas) 
    {
       // The path is rebuilt from the current size on every draw, so a resize needs no new
       // SetParameters call.
       RectExternal.set( 0, 0, getWidth(), getHeight());

       mPathBorda.reset();  // Limpa Caminho.
    	    
	   RectExternal.top    += iMeioStrokeAux;  
	   RectExternal.left   += iMeioStrokeAux;  
	   RectExternal.right  -= iMeioStrokeAux;  
	   RectExternal.bottom -= iMeioStrokeAux;
	   
	   mPathBorda.addRoundRect( RectExternal,
		    									RegParLinhaDeBaixo.iRaio,    
											    RegParLinhaDeBaixo.iRaio,    
											    Path.Direction.CW); 
	    
        // Both lines follow one path; the top line is drawn second and covers the bottom one,
        // which shows only where it is wider or through gaps in the top line's dashes.
        if ( bExisteLinhaBaixo ) canvas.drawPath(mPathBorda, Paint_Linha_DeBaixo);
        if ( bExisteLinhaCima  ) canvas.drawPath(mPathBorda, Paint_Linha_DeCima);
    }
}
