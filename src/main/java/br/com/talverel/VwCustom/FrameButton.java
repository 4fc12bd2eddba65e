/*
 * Lays out the visible children of a FrameLayout as one row or column of equal cells inside a
 * given rectangle, and switches their backgrounds between a released and a pressed drawable.
 * setRect packs its arguments into a TRegFrameButtom for setParametros, which computes one cell
 * per visible child into listRect, sets each child's layout params from its cell, then resets
 * every background through ClickAvisa(null). The ClickAvisa methods take per-child drawables from
 * a TRegTagFrameButton tag and otherwise use the frame-wide pair given to setDrawSoltoApertado.
 */
package br.com.talverel.VwCustom;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.ArrayList;

public class FrameButton extends FrameLayout
{
    /**
     * Cells from the last setParametros call, one per visible child in child order; cleared and
     * rebuilt on every call.
     */
    private ArrayList<Rect>   			  listRect;
    /**
     * True only when the frame is taller than wide, which stacks cells top to bottom; a square
     * frame lays them left to right.
     */
    private boolean				   		  bEmPe;
    /**
     * Frame-wide fallback backgrounds for children whose tag has no drawable of its own; when
     * null, that state leaves the child unchanged.
     */
    private Drawable					  mFundo_Soltox;						
    private Drawable     				  mFundo_Apertadox;				
    
    public FrameButton(Context context) { 
    	super(context); 
    	Init();
    }
    public FrameButton(Context context, AttributeSet attrs) { 
    	super(context, attrs); 
    	Init();
    }
    public FrameButton(Context context, AttributeSet attrs, int defStyle) { 
    	super(context, attrs, defStyle);
    	Init();
    }
    private void Init()
    {
    	listRect = new ArrayList<Rect>();  
    }
    
    public void setRect(Rect RectFrame, boolean bEnquadra, float fMargemPorcTodosLados, float fPaddingPorc )
    {
    	setRect( RectFrame, bEnquadra, fMargemPorcTodosLados, fPaddingPorc, 0);
    }
    
    /**
     * Every TRegFrameButtom field except the gap between cells (getfMargemEntreObjetos) is set
     * here, so the gap is whatever the new record starts with.
     */
    public void setRect(Rect RectFrame, boolean bEnquadra, float fMargemPorcTodosLados, float fPaddingPorc, int iFolgaPxPorCausaDaBorda )
    {
		TRegFrameButtom RegFrame = new TRegFrameButtom();
		RegFrame.setRectFrame(RectFrame);
		RegFrame.setbEnquadra(bEnquadra);
		RegFrame.setfMargemPorcTodosLados(fMargemPorcTodosLados);
		RegFrame.setfPaddingPorc(fPaddingPorc);
		RegFrame.setiFolgaPxPorCausaDaBorda(iFolgaPxPorCausaDaBorda);
		setParametros(RegFrame);
    }

    /**
     * Only GONE children are dropped; INVISIBLE ones still take a cell and leave an empty slot.
     */
    private boolean isViewValida(View v)
	{
		if ( v.getVisibility() == View.GONE )
			return false;
		else
			return true;
	}
	
    public void setParametros(TRegFrameButtom RegFrame)    // Rect dentro do qual os botoes serão distribuidos
    {
    	// Cells come from a copy of the frame rectangle, so the caller's Rect is not changed by
    	// the RectUtil calls.
    	Rect RectAux = new Rect(0, 0, 0, 0);
    	Rect RectFrame_TopLeftZero  = new Rect(RegFrame.getRectFrame());
    	RectUtil.TopLeftZero(RectFrame_TopLeftZero);
		Rect Rect_F = new Rect(RectFrame_TopLeftZero);
		if (RegFrame.getiFolgaPxPorCausaDaBorda() > 0)
			RectUtil.TiraTodosLados( Rect_F, RegFrame.getiFolgaPxPorCausaDaBorda() );
    	listRect.clear();
    	bEmPe     = ((RectFrame_TopLeftZero.height()) > (RectFrame_TopLeftZero.width())) ? true : false;
    	int nQtdFilhos = getChildCount();
		// With no children, listRect stays empty and no layout params or backgrounds change.
		if ( nQtdFilhos == 0 )
			return;
		
		// Descobre quantos estão visiveis
		int nQtdFilhos_Valida = 0;
		for(int j=0; j < nQtdFilhos; j++)
		{ View v = getChildAt(j);
			if ( isViewValida(v) )
				nQtdFilhos_Valida++;
		}
		
		if (bEmPe)
	    {
	    	// The share stays a double and each cell is offset by (int)(i * share), so rounding
	    	// does not accumulate: a 100 px tall frame with 3 visible children gives share 33.33,
	    	// 33 px cells at offsets 0, 33 and 66.
	    	double	fHeightParcela = (1.0 * Rect_F.height()) / nQtdFilhos_Valida; // Porção em pixel de Altura para cada botao
	      	RectAux.set(Rect_F);
	    	RectAux.bottom = (int) (RectAux.top + fHeightParcela);
		    	
	    	for(int i=0; i < nQtdFilhos_Valida; i++)
	    	{
	       		Rect RectOBut = new Rect(RectAux);  // Rect do Filho.
	       		int iPosLinhaVertical = (int) (i * fHeightParcela);
	       		RectUtil.RectDesloca_Baixo  (RectOBut,  iPosLinhaVertical);
	      		if ( RegFrame.isbEnquadra() )
	      			 RectUtil.Enquadra(RectOBut);
	      		// The outer margin is a fraction of the cell's shorter side after the optional
	      		// Enquadra call: 0.1 on a 33 x 200 cell passes 3 px to TiraTodosLados.
	      		RectUtil.TiraTodosLados(RectOBut, (int)(RegFrame.getfMargemPorcTodosLados() * Math.min(  RectOBut.width(),  RectOBut.height()  ) ) );
	      		// The gap call is skipped for the last cell, as no neighbour follows it; the
	      		// horizontal branch does the same with TiraDir.
	      		if ( i < (nQtdFilhos_Valida - 1) )
	      			RectUtil.TiraBaixo( RectOBut, (int)(RegFrame.getfMargemEntreObjetos() * Math.min(  RectOBut.width(),  RectOBut.height()  ) )  );
	    		listRect.add(RectOBut);	
	    	}
	    }	
	    else
	    {
	    	double	fWidthParcela = (1.0 * Rect_F.width()) / nQtdFilhos_Valida; // Porção em pixel de Largura para cada botao
	      	RectAux.set(Rect_F);
	    	RectAux.right = (int) (RectAux.left + fWidthParcela);
	    	
	    	for(int i=0; i < nQtdFilhos_Valida; i++)
	    	{
	       		Rect RectOBut = new Rect(RectAux);  // Rect do Filho.
	       		int iPosLinhaHorizontal = (int) (i * fWidthParcela);
	       		RectUtil.RectDesloca_Direita  (RectOBut,  iPosLinhaHorizontal);
	      		if ( RegFrame.isbEnquadra() )
		      			 RectUtil.Enquadra(RectOBut);
	      		RectUtil.TiraTodosLados( RectOBut, (int)(RegFrame.getfMargemPorcTodosLados() * Math.min( RectOBut.width(),  RectOBut.height()  ) ) );
	      		if ( i < (nQtdFilhos_Valida - 1) )
	      			RectUtil.TiraDir( RectOBut, (int)(RegFrame.getfMargemEntreObjetos() * Math.min( RectOBut.width(),  RectOBut.height()  ) )  );
	    		listRect.add(RectOBut);	
	    	}
	    }
				
	    // A padding fraction of -1 or below leaves every child's padding as it is. Otherwise one
	    // pixel value goes to all children, GONE ones included, sized from RectAux, which still
	    // holds the first unshifted cell.
	    if ( RegFrame.getfPaddingPorc() < -0.9999)
	    	{}
	    else
	    {
	    	// Aplica o Padding
	       	int iPadding = (int)(RegFrame.getfPaddingPorc() * Math.min( RectAux.width(),  RectAux.height()  ) );
	       	
	      	for(int i=0; i < nQtdFilhos; i++)
	    	{
	      		View v = getChildAt(i);
	      		v.setPadding(iPadding, iPadding, iPadding, iPadding);	        	
	        }
	    }
	    
	    // The n-th visible child gets the n-th cell, which holds only if visibility does not
	    // change between the count above and this loop.
	    int iContVisiveis = 0;
    	for(int i=0; i < nQtdFilhos; i++)
    	{
    		View v = getChildAt(i);
    		if ( isViewValida(v) )
    		{	v.setLayoutParams( LayoutUtil.NovoFrameLayout(listRect.get(iContVisiveis)) );
    			++iContVisiveis;
    		}
        }
    	
       	// Relayout leaves every child showing its released background.
       	ClickAvisa( null); // Inicia Cor de Fundo. 
    }    
    	
    public void setDrawSoltoApertado(Drawable Fundo_Solto, Drawable Fundo_Apertado)
    {
    	mFundo_Soltox   	= Fundo_Solto;
    	mFundo_Apertadox  	= Fundo_Apertado;
    }
    
    public void InitCorFundo()
    {
  	   ClickAvisa( null ); // Todas as views soltas
    }
    
    public void ClickAvisa(View Botao_Apertado)
    {
    	ClickAvisa(  Botao_Apertado,  -1);
    }
    
    /**
     * The first child with a matching id is pressed; if none matches, nothing changes, not even
     * the reset.
     */
    public void ClickAvisaViaID(int ID_Apertado)
    {
    	int nQtdFilhos = getChildCount();
       	for(int i=0; i < nQtdFilhos; i++)
    	{ View v = getChildAt(i); 
        	if (  v.getId() == ID_Apertado )
        	{	ClickAvisa( v );
        		return;
        	}
    	}   	
    }
    	
    /**
     * Released backgrounds go first on every child the filter admits, then the pressed one on
     * Botao_Apertado, so it ends on top. Filter -1 admits all; other values admit children whose
     * iTagDaView matches, untagged ones counting as -1. A tag of another type throws on the cast
     * and that child is skipped.
     */
    public void ClickAvisa(View Botao_Apertado,  int iTagFiltro)
    {
    	TRegTagFrameButton RegTag;
    	int nQtdFilhos = getChildCount();
    	for(int i=0; i < nQtdFilhos; i++)
    	{ View v = getChildAt(i);
    	  RegTag = null;
    	  try 
    	  {
	    	  if (v.getTag() != null ) 
	    		  RegTag = (TRegTagFrameButton) v.getTag();
    		  
    		  int iTagLocal = -1;  // Qualquer View.
    		  if (RegTag != null ) 
    			  iTagLocal = RegTag.iTagDaView;
	    	  
	    	  // Solto
	    	  if ( ( iTagFiltro == -1) || (iTagLocal == iTagFiltro) )
	    	  {		if (( RegTag != null) && ( RegTag.drawSolto_OFF != null) )
	    				v.setBackgroundDrawable(RegTag.drawSolto_OFF);
		    		else if (mFundo_Soltox != null) 
		    		       v.setBackgroundDrawable(mFundo_Soltox);
		    		  else continue;
	    	  }
    	  } 
    	  catch (Exception e) 
    	  { continue; }    	  		  	    		  
		}
    	
    	// Apertado.	
    	if (Botao_Apertado != null)
    	{
	    	try 
	    	{	RegTag = null;
	    		if (Botao_Apertado.getTag() != null ) 
		    		  RegTag = (TRegTagFrameButton) Botao_Apertado.getTag();
			    	  
			    	if (( RegTag != null) && ( RegTag.drawApertado_ON != null) )
			    		Botao_Apertado.setBackgroundDrawable(RegTag.drawApertado_ON);
			    	else if (mFundo_Apertadox != null) 
			    		       Botao_Apertado.setBackgroundDrawable(mFundo_Apertadox);
	    	} 
	    	catch (Exception e) 
	    	{}
    	}
    }
}
