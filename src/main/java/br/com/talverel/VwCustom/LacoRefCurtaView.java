/*
 * Draws the short-reference marker of one list item as a transparent custom View. SetaParametros
 * receives the item's rectangles, marker mode and colours, and turns them into mode flags, a
 * stroke width, a corner radius and item-relative rectangles. onDraw rebuilds Paths from that
 * state on every pass and paints them in layers through one Paint that all instances share. One
 * layout follows the tulipa column stretched over the item's height and the other follows the
 * item's available area; mTipo shapes either one as open sides, a top cap with rounded corners or
 * a bottom cap. SetaParametros must run before anything shows, and since it does not invalidate,
 * the caller has to request the redraw.
 */
package br.com.talverel.VwCustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import br.com.talverel.cteIniFile.EnumMarkRefCurta;
import br.com.talverel.liberoad.EnumTipoLaco;
import br.com.talverel.pakLayout.RectUtil;
import br.com.talverel.roadBook.Control.EnumRefPosicao;

public class LacoRefCurtaView extends View 
{
	private	String		 Nome;
	/**
	 * Set in SetaParametros: mStroke is always even and iMeioStroke is exactly half of it, so a
	 * line inset by iMeioStroke keeps its whole stroke inside its rectangle; mRaio is the radius
	 * of the corner arcs.
	 */
	private int 		 mOdomDebug, iMeioStroke, mStroke, mRaio, mCorLinha, mCorFundo, mCorCantos;
	/**
	 * The first three flags are set together from the marker enum: bModoTulipa and
	 * bModoBordaExterna are never both true, and bFundoAtivo is only true alongside bModoTulipa.
	 */
	private boolean 	 bModoTulipa, bModoBordaExterna, bModoTemDivisoria, bFundoAtivo, 
	                	 bRefTemLinhaDivisoria;
	private EnumTipoLaco mTipo;
	private EnumRefPosicao mOpRefPosicao;
	/**
	 * Scratch rectangles reused on every draw so onDraw allocates nothing; RectMarkRefCurtaLaco is
	 * the frame the current shape is built in.
	 */
	private RectF		 RectMarkRefCurtaLaco=new RectF(), 
		 				 RectDroid_BordaKmAux=new RectF();
	/**
	 * Static, so every instance of this view shares it; colour, style and width are set before
	 * each drawPath, while anti-alias and dither stay as SetaParametros left them.
	 */
	public static final Paint PAINT=new Paint();
	/**
	 * All four paths are reset at the start of each draw and rebuilt; mPathFundo copies
	 * mPathBorda's segments for the filled background, and mPathCantos holds the corner triangles.
	 */
	private final Path       mPathBorda=new Path(), mPathFundo=new Path(), mPathCantos=new Path(), 
			                 mPathLinhaDivisoria=new Path();
	/**
	 * SetaParametros assigns these by reference, so the view and its caller share the same Rect
	 * objects.
	 */
	private Rect		  Rect_A_ListItemTotal=new Rect(0,0,0,0),
				          Rect_B_ListItemDisponivelSemMargem=new Rect(0,0,0,0),
				          Rect_C_ViewBordaRefCompletax=new Rect(0,0,0,0),
				          Rect_D_ViewFundoRefUtil=new Rect(0,0,0,0),
    			 	 	  RectDroid_BordaKm=new Rect(0,0,0,0), 			 	
    			 	 	  RectDroid_Tulipa=new Rect(0,0,0,0); 
	/**
	 * Widths of the previous and following references, each being the item width minus the lateral
	 * margin passed for it; they set how long the outer border's horizontal stubs are.
	 */
	private int			  iLarguraRefAnterior, 
						  iLarguraRefPosterior;
	private int			  miFolgaLateralMargemTotalPx_Passada=0, 
						  miFolgaLateralMargemTotalPx_Futura=0;

	private Rect	  RectAuxViewInteira=new Rect();
	
	private RectF     RectAuxF=new RectF();

	/**
	 * Bounding ovals for the four corner arcs, each a square of side 2·mRaio at its corner.
	 */
	private RectF  RectArcDirBaixo=new RectF(),
				   RectArcEsqBaixo=new RectF(),
				   RectArcEsqCima=new RectF(),
				   RectArcDirCima=new RectF();
	private Rect   RectDroid_TulipaExtendidaVertical=new Rect(); 
	/**
	 * Stub lengths for the outer-border mode, recomputed on every draw.
	 */
	private int    iAuxPernaHorizontalBaixo, iAuxPernaHorizontalCima, iReducaoBorraoCentral;
	private Rect RectAux=new Rect(), RectAuxBordaCima=new Rect(), RectAuxBordaBaixo=new Rect();

	public LacoRefCurtaView(Context context) 
	{
		super(context);
		Init(context);
	}
	
	public LacoRefCurtaView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		Init(context);
	}

	/**
	 * A transparent background means only the drawn paths cover what lies beneath the view.
	 */
	private void  Init(Context context)
	{
		setBackgroundColor(Color.TRANSPARENT);
	}
	
	/**
	 * Call once per item binding, before drawing; it does not trigger a redraw. A null
	 * a_enumMarkRefCurta throws from the switch, as a switch on a null enum does, and a value
	 * matched by no case leaves the mode flags from the previous call.
	 */
	public 	    void SetaParametros( String aNome, 
					int a_mOdomDebug, 
					EnumMarkRefCurta a_enumMarkRefCurta,
					Rect aRect_A_ListItemTotal, Rect aRect_B_ListItemDisponivelSemMargem,
					Rect aRect_C_ViewBordaRefCompletax, Rect aRect_D_ViewFundoRefUtil,
					Rect aRectTulipa, Rect aRectBordaKm, 
					int aiFolgaLateralMargemTotalPx_Passada, int aiFolgaLateralMargemTotalPx_Futura, 
					EnumTipoLaco a_enumTipoLaco, 					  
					int aCorLinha, int aCorFundo, int aCorCantos,
					int a_iEspessuraMin, 
					boolean aRefTemLinhaDivisoria )
	{
		Nome                           = aNome;
		bRefTemLinhaDivisoria          = aRefTemLinhaDivisoria;
		mOdomDebug                     = a_mOdomDebug;
		
		if(a_mOdomDebug==29)
		  RectDroid_Tulipa             = aRectTulipa;
		
		// ---
		Rect_A_ListItemTotal                    = aRect_A_ListItemTotal;
		Rect_B_ListItemDisponivelSemMargem      = aRect_B_ListItemDisponivelSemMargem;
		Rect_C_ViewBordaRefCompletax            = aRect_C_ViewBordaRefCompletax;
		Rect_D_ViewFundoRefUtil                 = aRect_D_ViewFundoRefUtil;

		//--- 
		RectDroid_BordaKm             = aRectBordaKm;
		RectDroid_Tulipa              = aRectTulipa;

		// Example: a 480 px item with a 60 px past margin gives iLarguraRefAnterior 420; the draw
		// code compares it with the available width to size the top stubs.
		iLarguraRefAnterior   = Rect_A_ListItemTotal.width()-aiFolgaLateralMargemTotalPx_Passada;
		iLarguraRefPosterior  = Rect_A_ListItemTotal.width()-aiFolgaLateralMargemTotalPx_Futura;
		

		// A) ---- MODO DE DRAW
		//---- ESCOLHE A FORMA DE DRAW DA REF CURTA DO LIST ITEM			
		switch( a_enumMarkRefCurta )
		{
		  // Only this mode fills a background, and it does so with the tulipa-column shape.
		  case CTE_MARCAR_BORDA_TULIPA_E_FUNDO:  
			bModoTulipa       = true;
			bModoBordaExterna = false;
			bFundoAtivo       = true;
			bModoTemDivisoria = false;
		  break;
		  
		  case CTE_MARCAR_BORDA_TULIPA:  
			bModoTulipa       = true;
			bModoBordaExterna = false;
			bFundoAtivo       = false;
			bModoTemDivisoria = false;
		  break;
	
	
		  // Outlines the available item area instead of the tulipa column, with no fill; corner
		  // triangles only ever appear in this mode.
		  case CTE_MARCAR_BORDA_REF_EXTERNA:
			bModoTulipa       = false;
			bModoBordaExterna = true;
			bFundoAtivo       = false;
			bModoTemDivisoria = false;	
		  break;
		  
		  case CTE_MARCAR_OFF_NONE:				
			bModoTulipa       = false;
			bModoBordaExterna = false;
			bFundoAtivo       = false;
			bModoTemDivisoria = false;
		  break;

		  default:
		  break;
		}

		// B) ---- AJUSTE POS
		
		int auxDeslocaX = Rect_A_ListItemTotal.left;
        int auxDeslocaY = Rect_A_ListItemTotal.top;
		
		// B.1) ---- DESLOCA
		RectDroid_Tulipa.set( RectDroid_Tulipa );		
      	// The tulipa must be shifted before it is copied into RectDroid_TulipaExtendidaVertical
      	// below, because that copy takes its horizontal extent from the shifted rect.
      	RectUtil.RectDesloca_Esquerda( RectDroid_Tulipa, auxDeslocaX );
		RectUtil.RectDesloca_Cima( RectDroid_Tulipa, auxDeslocaY );
						
		RectDroid_BordaKm.set(  RectDroid_BordaKm );
      	RectUtil.RectDesloca_Esquerda( RectDroid_BordaKm, auxDeslocaX );
		RectUtil.RectDesloca_Cima(     RectDroid_BordaKm, auxDeslocaY );

		  // copia (nao referencia) a tulipa, estendida na vertical por todo o list item
		  RectDroid_TulipaExtendidaVertical.set(RectDroid_Tulipa);
		  RectDroid_TulipaExtendidaVertical.top    =0;
		  RectDroid_TulipaExtendidaVertical.bottom =Rect_A_ListItemTotal.bottom;
		
		 // B.2) ---- CONSTROI GEOMETRIA DA TULIPA		
		 int iAuxStroke=(int)(((float)RectDroid_Tulipa.width())*0.05f);
			 iAuxStroke=a_iEspessuraMin>iAuxStroke?a_iEspessuraMin:iAuxStroke;
			 mStroke=iAuxStroke;
			 iMeioStroke=mStroke/2;
			 // An even width lets a stroke centred on a line inset by iMeioStroke reach exactly to
			 // the rectangle edge: with mStroke 4 centred at left+2, it covers left to left+4.
			 mStroke=iMeioStroke*2;		 
	 	 mRaio=( int ) ( iAuxStroke*1.5f );
	 	 			
			
		 mTipo        = a_enumTipoLaco;
		 // B.3) ---- COLOR
		   mCorLinha    = aCorLinha;
		   mCorFundo    = aCorFundo;
		   mCorCantos   = aCorCantos;
		 // Colour and style here are overwritten on every draw; only anti-alias and dither carry
		 // over.
		 PAINT.setAntiAlias(true);
		 PAINT.setDither(true);
	     PAINT.setColor(aCorLinha);
	     PAINT.setStyle(Paint.Style.STROKE);
	     				 
	}

	@Override
	protected void onDraw(Canvas aCanvas) 
	{
		super.onDraw(aCanvas);		  		
		onDraw_Tulipa_Km(aCanvas);
		
	}	
	

	/**
	 * Builds the paths from the current fields and paints them. Each mode appends to the same
	 * paths, and any mTipo value matched by no case leaves them empty, so nothing is drawn.
	 */
	private void  onDraw_Tulipa_Km(Canvas aCanvas)
	{
		// Any exception thrown while building or painting ends this pass silently, and layers
		// already drawn stay on the canvas.
		try
		{
		 // A) ---- 3 TIPOS DE LACO
		  RectAuxViewInteira.set( 0, 0, getWidth(), getHeight() );
		     
		   RectMarkRefCurtaLaco.set(RectDroid_TulipaExtendidaVertical);
		   RectDroid_BordaKmAux.set(RectDroid_BordaKm);
		     
		   	 // The reset is needed on every pass because every branch below only appends segments.
		   	 mPathBorda.reset(); 
	         mPathFundo.reset();
		  	 mPathCantos.reset();
		  	 mPathLinhaDivisoria.reset();
		  	 
		  if( bModoTulipa )
		  {
		     RectMarkRefCurtaLaco.set(RectDroid_TulipaExtendidaVertical);
		   	 
		   	 // ------------------------
		     switch (mTipo)
		     {		      
			      case CTE_GRP_MEIO:
	         	     // Insetting both sides by half a stroke keeps the side lines' full width
	         	     // inside the column; the sides run the full column height with no top or
	         	     // bottom edge.
	         	     RectMarkRefCurtaLaco.left+=iMeioStroke;
		          	 RectMarkRefCurtaLaco.right-=iMeioStroke;  

			          mPathFundo.addRect( RectMarkRefCurtaLaco, Path.Direction.CW );
		          mPathBorda.moveTo( RectMarkRefCurtaLaco.left, RectMarkRefCurtaLaco.top );
			      mPathBorda.lineTo( RectMarkRefCurtaLaco.left, RectMarkRefCurtaLaco.bottom );
			      mPathBorda.moveTo( RectMarkRefCurtaLaco.right, RectMarkRefCurtaLaco.top );
				  mPathBorda.lineTo( RectMarkRefCurtaLaco.right, RectMarkRefCurtaLaco.bottom );			    
		         
				  
				  break; 
				  
			      case CTE_GRP_INICIO:
				     // CURVA CIMA ESQUERDA
					     RectArcEsqCima.set( RectMarkRefCurtaLaco );
				         RectArcEsqCima.bottom=RectArcEsqCima.top+mRaio*2;				         				         
				         RectArcEsqCima.right =RectArcEsqCima.left+mRaio*2;
				         RectUtil.RectDesloca_Direita(RectArcEsqCima,iMeioStroke);
				         RectUtil.RectDesloca_Baixo(RectArcEsqCima,iMeioStroke);
				     // CURVA CIMA DIREITA
					     RectArcDirCima.set( RectMarkRefCurtaLaco );
				         RectArcDirCima.bottom=RectMarkRefCurtaLaco.top+mRaio*2;
				         RectArcDirCima.left  =RectMarkRefCurtaLaco.right-mRaio*2;				        
				         RectUtil.RectDesloca_Esquerda(RectArcDirCima,iMeioStroke);
				         RectUtil.RectDesloca_Baixo(RectArcDirCima,iMeioStroke);
				         
		      	     // One open contour runs up the left side from the bottom edge, around the
		      	     // top-left arc, across the top, around the top-right arc and down to the
		      	     // bottom edge. Each arcTo starts where the preceding lineTo ended: the left
		      	     // side stops at top+mRaio+iMeioStroke, which is the left point where the 180°
		      	     // arc begins.
		      	     mPathBorda.moveTo( RectMarkRefCurtaLaco.left+iMeioStroke, RectMarkRefCurtaLaco.bottom );
		          	 mPathBorda.lineTo(   RectMarkRefCurtaLaco.left+iMeioStroke, 
		          			              RectMarkRefCurtaLaco.top+mRaio+iMeioStroke );
		          	 // Rects dos ARCOS			         
					 mPathBorda.arcTo( RectArcEsqCima, 180,  90 ); // cima esquerda
		          	 mPathBorda.lineTo(RectMarkRefCurtaLaco.right-iMeioStroke-mRaio, 
		          			           RectMarkRefCurtaLaco.top+iMeioStroke); 				 			          	 
		          	 //E CIMA .. DIREITA
		          	 mPathBorda.arcTo( RectArcDirCima, -90, 90 );  // cima direita								         
		          	 mPathBorda.lineTo(RectMarkRefCurtaLaco.right-iMeioStroke, 
		          	                   RectMarkRefCurtaLaco.bottom);
				 // Filling an open contour closes it with a straight edge from its end back to its
				 // start, here along the bottom, so the background takes the capped shape.
				 mPathFundo.addPath( mPathBorda );	
			     break;
			     
				 // Mirror of the start case: down the right side, around the bottom-right arc from
				 // 0°, across the bottom, around the bottom-left arc from 90° and up the left
				 // side, leaving the top open.
				 case CTE_GRP_FIM:
				 // CURVA BAIXO DIREITA
					RectArcDirBaixo.set( RectMarkRefCurtaLaco );
					RectArcDirBaixo.top =RectArcDirBaixo.bottom-mRaio*2;
					RectArcDirBaixo.left=RectArcDirBaixo.right-mRaio*2;
					RectUtil.RectDesloca_Esquerda(RectArcDirBaixo,iMeioStroke);
					RectUtil.RectDesloca_Cima(RectArcDirBaixo,iMeioStroke);
				// CURVA BAIXO ESQUERDA
					RectArcEsqBaixo.set( RectMarkRefCurtaLaco );
					RectArcEsqBaixo.top =RectArcEsqBaixo.bottom-mRaio*2;
					RectArcEsqBaixo.right=RectArcEsqBaixo.left+mRaio*2;
					RectUtil.RectDesloca_Direita(RectArcEsqBaixo,iMeioStroke);
					RectUtil.RectDesloca_Cima(RectArcEsqBaixo,iMeioStroke);
					mPathBorda.moveTo( RectMarkRefCurtaLaco.right-iMeioStroke, RectMarkRefCurtaLaco.top );
		          	mPathBorda.lineTo(   RectMarkRefCurtaLaco.right-iMeioStroke, 
		          			             RectMarkRefCurtaLaco.bottom-mRaio-iMeioStroke );
				 // RECTs e ARCOS                   
				    mPathBorda.arcTo( RectArcDirBaixo,  0, 90 );
					mPathBorda.lineTo(   RectMarkRefCurtaLaco.left+iMeioStroke+mRaio, 
					                     RectMarkRefCurtaLaco.bottom-iMeioStroke );								  
				 // BAIXO ESQUERDA					
					mPathBorda.arcTo( RectArcEsqBaixo,  90, 90 );
					mPathBorda.lineTo(   RectMarkRefCurtaLaco.left+iMeioStroke, 
							RectMarkRefCurtaLaco.top);  
					mPathFundo.addPath( mPathBorda );	
					break;
				}
	  		}
	  	 
	   if(bModoBordaExterna)
	   {
		   // The frame is the item area without margins, so this outline surrounds the available
		   // item rather than the tulipa column.
		   RectMarkRefCurtaLaco.set( Rect_B_ListItemDisponivelSemMargem );
			     
			switch (mTipo)
			{					
			      case CTE_GRP_MEIO:
	         	     RectMarkRefCurtaLaco.left+=iMeioStroke;
		          	 RectMarkRefCurtaLaco.right-=iMeioStroke;  

				   // 2) ESQUERDA E DIREITA	      
			          mPathBorda.moveTo( RectMarkRefCurtaLaco.left, RectMarkRefCurtaLaco.top );
			          mPathBorda.lineTo( RectMarkRefCurtaLaco.left, RectMarkRefCurtaLaco.bottom );
			          mPathBorda.moveTo( RectMarkRefCurtaLaco.right, RectMarkRefCurtaLaco.top );
					  mPathBorda.lineTo( RectMarkRefCurtaLaco.right, RectMarkRefCurtaLaco.bottom );									               					      
						      	 
			          // A stub is half the difference between this frame's width and the previous
			          // reference's width. Example: frame width 400 and iLarguraRefAnterior 300
			          // give 50, so each top stub runs 50 + 2·iMeioStroke px in from its side; a
			          // stub of 10 or less draws no top edge.
			          iAuxPernaHorizontalCima=(int)((float)(RectMarkRefCurtaLaco.width()-iLarguraRefAnterior)/2.f);
		        	  
		        	  // CIMA 
		      		  if(iAuxPernaHorizontalCima>10)
		      		  { 
		         	     // Lowering the top by half a stroke keeps the horizontal stroke inside
		         	     // the frame; the width used for the bottom stub below stays the same.
		         	     RectMarkRefCurtaLaco.top+=iMeioStroke;
				          mPathBorda.moveTo(      RectMarkRefCurtaLaco.left, RectMarkRefCurtaLaco.top );
				          mPathBorda.lineTo(      RectMarkRefCurtaLaco.left+iAuxPernaHorizontalCima+(iMeioStroke*2), RectMarkRefCurtaLaco.top );
				       	  mPathBorda.moveTo(RectMarkRefCurtaLaco.right, RectMarkRefCurtaLaco.top );					   				
				   		  mPathBorda.lineTo(  RectMarkRefCurtaLaco.right-(iAuxPernaHorizontalCima+(iMeioStroke*2)), RectMarkRefCurtaLaco.top );					   						   		     
						} 					            
			             	
		        	  
			          // 3) ---- PREPARA O PATH ---- 			        
					  iAuxPernaHorizontalBaixo=(int)((float)(RectMarkRefCurtaLaco.width()-iLarguraRefPosterior)/2.f);
				      
		    		  // BAIXO
		    		  if(iAuxPernaHorizontalBaixo>10)
		    		  {   
		      			 RectMarkRefCurtaLaco.bottom-=iMeioStroke;
		    			 mPathBorda.moveTo(      RectMarkRefCurtaLaco.left, RectMarkRefCurtaLaco.bottom );
						 mPathBorda.lineTo(      RectMarkRefCurtaLaco.left+iAuxPernaHorizontalBaixo+(iMeioStroke*2), RectMarkRefCurtaLaco.bottom );
						 mPathBorda.moveTo(      RectMarkRefCurtaLaco.right, RectMarkRefCurtaLaco.bottom );
						 mPathBorda.lineTo(      RectMarkRefCurtaLaco.right-(iAuxPernaHorizontalBaixo+(iMeioStroke*2)), RectMarkRefCurtaLaco.bottom );
		    		  }
		    		  
				      break;			          
			      // The same capped outline as in tulipa mode, here around the available item
			      // area, with corner triangles and bottom stubs added.
			      case CTE_GRP_INICIO:
				     // CURVA CIMA ESQUERDA
					     RectArcEsqCima.set( RectMarkRefCurtaLaco );
				         RectArcEsqCima.bottom=RectArcEsqCima.top+mRaio*2;				         				         
				         RectArcEsqCima.right =RectArcEsqCima.left+mRaio*2;
				         RectUtil.RectDesloca_Direita(RectArcEsqCima,iMeioStroke);
				         RectUtil.RectDesloca_Baixo(RectArcEsqCima,iMeioStroke);
				     // CURVA CIMA DIREITA
					     RectArcDirCima.set( RectMarkRefCurtaLaco );
				         RectArcDirCima.bottom=RectMarkRefCurtaLaco.top+mRaio*2;
				         RectArcDirCima.left  =RectMarkRefCurtaLaco.right-mRaio*2;				        
				         RectUtil.RectDesloca_Esquerda(RectArcDirCima,iMeioStroke);
				         RectUtil.RectDesloca_Baixo(RectArcDirCima,iMeioStroke);				        
				      	 mPathBorda.moveTo( RectMarkRefCurtaLaco.left+iMeioStroke, RectMarkRefCurtaLaco.bottom );
		          		 mPathBorda.lineTo(   RectMarkRefCurtaLaco.left+iMeioStroke, 
		          				              RectMarkRefCurtaLaco.top+mRaio+iMeioStroke );
		          		 
		          		 // RECT DOS ARCOS			         
						 mPathBorda.arcTo( RectArcEsqCima, 180,  90 ); // esquerda cima
		          		 mPathBorda.lineTo(RectMarkRefCurtaLaco.right-iMeioStroke-mRaio, 
		          				           RectMarkRefCurtaLaco.top+iMeioStroke); 				 			          	 
				         mPathBorda.arcTo( RectArcDirCima, -90, 90 );  // direita cima								         
		          		 mPathBorda.lineTo(RectMarkRefCurtaLaco.right-iMeioStroke, 
		          				           RectMarkRefCurtaLaco.bottom);				 
		          	 
				      // CANTOS DE CIMA
						 int auxTamCanto=(int)(mRaio*1.3);
						 mPathCantos.moveTo( RectMarkRefCurtaLaco.right, 
						                      0 );					                     
						 mPathCantos.lineTo( RectMarkRefCurtaLaco.right, 
								             auxTamCanto );
						 // CANTO
				         mPathCantos.lineTo( RectMarkRefCurtaLaco.right-auxTamCanto, 
				        	                  0 ); 
				         mPathCantos.lineTo(RectMarkRefCurtaLaco.right, 
				        	                 0); 
				         // CANTO ESQUERDO
						 mPathCantos.moveTo( RectMarkRefCurtaLaco.left, 
				                             0 );					                     
				         mPathCantos.lineTo( RectMarkRefCurtaLaco.left+auxTamCanto, 
						                     0 );
				         mPathCantos.lineTo( RectMarkRefCurtaLaco.left, 
		        	             	         auxTamCanto ); 
				         mPathCantos.lineTo( RectMarkRefCurtaLaco.left, 
	                	                     0 );
	          	 
				    // 3) ---- pernas horizontal 	
						  iAuxPernaHorizontalBaixo=(int)((float)(RectMarkRefCurtaLaco.width()-iLarguraRefPosterior)/2.f);
			    
	      			  if(iAuxPernaHorizontalBaixo>10)
	      			  {    					    					
		      			  RectMarkRefCurtaLaco.bottom-=iMeioStroke;
				          mPathBorda.moveTo(RectMarkRefCurtaLaco.left, RectMarkRefCurtaLaco.bottom );
				          mPathBorda.lineTo(RectMarkRefCurtaLaco.left+iAuxPernaHorizontalBaixo+(iMeioStroke*2), 
	     		                            RectMarkRefCurtaLaco.bottom );
				          // DESENHA OUTRO LADO DO REF ATIVO DIREITA
	     				  mPathBorda.moveTo(   RectMarkRefCurtaLaco.right, RectMarkRefCurtaLaco.bottom );
						  mPathBorda.lineTo(   RectMarkRefCurtaLaco.right-(iAuxPernaHorizontalBaixo+(iMeioStroke*2)), 
	     		                               RectMarkRefCurtaLaco.bottom );
				   }				      	 
					  // The copy is taken after the stubs, so the fill also holds those line
					  // segments, which enclose no area.
					  mPathFundo.addPath( mPathBorda );	
					  break;						     					                           
				   // A bottom-capped outline as in tulipa mode, then corner triangles at the
				   // frame's bottom corners; this case adds no horizontal stubs.
				   case CTE_GRP_FIM:
				   // CURVA BAIXO DIREITA
						RectArcDirBaixo.set( RectMarkRefCurtaLaco );
						RectArcDirBaixo.top =RectArcDirBaixo.bottom-mRaio*2;
						RectArcDirBaixo.left=RectArcDirBaixo.right-mRaio*2;
						RectUtil.RectDesloca_Esquerda(RectArcDirBaixo,iMeioStroke);
						RectUtil.RectDesloca_Cima(RectArcDirBaixo,iMeioStroke);
					// CURVA BAIXO ESQUERDA
						RectArcEsqBaixo.set( RectMarkRefCurtaLaco );
						RectArcEsqBaixo.top =RectArcEsqBaixo.bottom-mRaio*2;
						RectArcEsqBaixo.right=RectArcEsqBaixo.left+mRaio*2;
						RectUtil.RectDesloca_Direita(RectArcEsqBaixo,iMeioStroke);
						RectUtil.RectDesloca_Cima(RectArcEsqBaixo,iMeioStroke);
						mPathBorda.moveTo( RectMarkRefCurtaLaco.right-iMeioStroke, RectMarkRefCurtaLaco.top );
				          mPathBorda.lineTo(   RectMarkRefCurtaLaco.right-iMeioStroke, 
				        		               RectMarkRefCurtaLaco.bottom-mRaio-iMeioStroke );
					 // RECTs e ARCOS                   
					    mPathBorda.arcTo( RectArcDirBaixo,  0,   90 );
						  mPathBorda.lineTo(   RectMarkRefCurtaLaco.left+iMeioStroke+mRaio, 
						         RectMarkRefCurtaLaco.bottom-iMeioStroke );								  
					 // BAIXO ESQUERDA					
						  mPathBorda.arcTo( RectArcEsqBaixo,  90, 90 );
						  mPathBorda.lineTo(   RectMarkRefCurtaLaco.left+iMeioStroke, 
						          RectMarkRefCurtaLaco.top);
						  mPathFundo.addPath( mPathBorda );	
						  
				      // CANTOS DE BAIXO
				      auxTamCanto=( int )(mRaio*1.3);
					  mPathCantos.moveTo( RectMarkRefCurtaLaco.right, 
									      RectMarkRefCurtaLaco.bottom-auxTamCanto );					                     					    		  

				      mPathCantos.lineTo( RectMarkRefCurtaLaco.right, 
				        	              RectMarkRefCurtaLaco.bottom );
				  	
				  	  mPathCantos.lineTo( RectMarkRefCurtaLaco.right-auxTamCanto, 
				  	    		          RectMarkRefCurtaLaco.bottom );

				      mPathCantos.lineTo( RectMarkRefCurtaLaco.right, 
				                          RectMarkRefCurtaLaco.bottom-auxTamCanto );
						 // CANTO ESQUERDO
						  mPathCantos.moveTo( RectMarkRefCurtaLaco.left, 
			              RectMarkRefCurtaLaco.bottom-auxTamCanto );	
			              
			              mPathCantos.lineTo( RectMarkRefCurtaLaco.left, 
			            		              RectMarkRefCurtaLaco.bottom ); 
			              
						  mPathCantos.lineTo( RectMarkRefCurtaLaco.left+auxTamCanto, 
								              RectMarkRefCurtaLaco.bottom ); 
			              
						  mPathCantos.lineTo( RectMarkRefCurtaLaco.left, 
			            		     RectMarkRefCurtaLaco.bottom-auxTamCanto ); 
						  break;      
			} // switch
      	} // bModoBordaExterna  
			     
	   if(bModoTemDivisoria)
	   {
	        RectAux.set( RectAuxViewInteira );  	    
		  	RectAux.left=RectDroid_Tulipa.right;
		    RectUtil.RectDesloca_Cima(RectAux,mStroke);
		    mPathLinhaDivisoria.moveTo( RectAux.left,RectAux.bottom );
		    mPathLinhaDivisoria.lineTo( RectAux.right,RectAux.bottom );			    				    
	   } 
	  		 
	          // The painting order sets the layering: corner triangles first, then the fill, then
	          // the outline stroke on top, so the outline is never covered.
	          PAINT.setStrokeWidth(mStroke);
	     	  PAINT.setColor(mCorCantos);		 //primeiro para nao sobrepor cor de fundo
	     	  PAINT.setStyle(Paint.Style.FILL);
			  aCanvas.drawPath(mPathCantos, PAINT);
	     	if(bFundoAtivo)			 // segundo passo para sobrepor a tulipa
			{     	  
	     	  PAINT.setStrokeWidth(mStroke);
	     	  PAINT.setColor(mCorFundo);
	     	  PAINT.setStyle(Paint.Style.FILL);
	     	  aCanvas.drawPath(mPathFundo, PAINT);
			}		  
		  // Contorno na tulipa
		  PAINT.setStrokeWidth(mStroke);
	   	  PAINT.setColor(mCorLinha);
	   	  PAINT.setStyle(Paint.Style.STROKE);
		  aCanvas.drawPath(mPathBorda, PAINT);

		 	    // The dividing line needs both the caller's flag and the mode flag, and it is
		 	    // stroked at twice the normal width.
		 	    if(	bRefTemLinhaDivisoria)			 
				{			  
		 	    	if( bModoTemDivisoria )
		 	    	{
			 		  PAINT.setColor(mCorLinha);
			 		  PAINT.setStyle(Paint.Style.STROKE);
			 		  PAINT.setStrokeWidth(mStroke*2);			 		  
			 		  aCanvas.drawPath(mPathLinhaDivisoria, PAINT);
		 	    	}
		   	  }
		 				 	 			
     	}
         catch (Exception e)
		  {				   						  
		  }			  	
      }

}
