/*
 * Makes an ImageView that the user drags with one finger inside its FrameLayout parent and that
 * reports double taps to an outside listener. Each touch goes first to a GestureDetector, whose
 * GestureListener forwards double taps, then to onTouchGenerico, which moves the view by replacing
 * its layout params. When a non-empty limit rect is set, every move is clamped so the view keeps
 * its size and stays inside it.
 */
package br.com.talverel.VwCustom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

public class ImageViewDobleTapMove extends ImageView
{  private GestureDetector          mGestureDetector;
   private GestureListener          mGestureListener;
   /**
    * Offset between the finger's screen position and the view's left/top margin, taken on
    * ACTION_DOWN and kept for the whole drag.
    */
   private int                      _xDelta;
   private int                      _yDelta;
   private OnImageViewDobleTapMoveListener      listenerExternoDoubleClick;
   private Rect                     RectLimiteToque=new Rect(0,0,0,0); 
   private Rect                     RectEsteObjeto =new Rect(0,0,0,0);
   private boolean                  bTrataLimites = false;
   private boolean                  bPontoValido = false;

public ImageViewDobleTapMove(Context context) {
   super(context);
   sharedConstructing(context);
 }

 public ImageViewDobleTapMove(Context context, AttributeSet attrs) {
    super(context, attrs);
    sharedConstructing(context);
 }

 public ImageViewDobleTapMove(Context context, AttributeSet attrs, int defStyle) {
   super(context, attrs, defStyle);
   sharedConstructing(context);
 }

 private void sharedConstructing(Context context)
 {  bTrataLimites = false;
 	super.setClickable(true);
    mGestureListener  = new GestureListener();
    mGestureDetector  = new GestureDetector(context, mGestureListener, null, true);
    
    // Returning true for every event means the view's own onTouchEvent never runs, so dragging and
    // double taps are handled only here.
    this.setOnTouchListener(new OnTouchListener() 
    { @Override
      public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        onTouchGenerico(v, event);  
        invalidate();
       
      	return true;
      } 
    });
 }
 
 public void setDoubleClickListener( OnImageViewDobleTapMoveListener listenerExterno )
 {	listenerExternoDoubleClick = listenerExterno;
 }
 
 public class GestureListener extends GestureDetector.SimpleOnGestureListener 
 { // event when double tap occurs
   @Override
   public boolean onDoubleTap(MotionEvent e) 
   {
	   if (listenerExternoDoubleClick != null ) 
		   listenerExternoDoubleClick.onDoubleTap();
	   return true;
   }
 }
 
 public Rect getRectLimiteToque()
 {  return RectLimiteToque;
 }
 
 public void setRectLimiteToque( Rect RectLimiteToqueX )
 {  RectLimiteToque = RectLimiteToqueX;
    // The Rect is kept by reference, and bTrataLimites is computed only here, so changing that
    // Rect later does not turn clamping on or off.
    bTrataLimites = !RectUtil.Vazio_Dummy(RectLimiteToqueX);
 }               
 private boolean onTouchGenerico(View v, MotionEvent event)
 {
   // Screen coordinates are used because view-relative ones would shift as the view moves.
   // Example: left margin 50 and finger down at 200 give _xDelta 150; a move to 260 puts the left
   // margin at 110.
   final int X = (int) event.getRawX();
   final int Y = (int) event.getRawY();
   // The cast needs a FrameLayout parent; other layout params make it throw.
   FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams)v.getLayoutParams();
   	
   bPontoValido = true;
   RectEsteObjeto.set( lParams.leftMargin, 				// L
                       lParams.topMargin,				// T
                       lParams.leftMargin +lParams.width, // R
                       lParams.topMargin  +lParams.height);    
	   
   switch (event.getAction() & MotionEvent.ACTION_MASK)
   {
     case MotionEvent.ACTION_DOWN:
	   _xDelta = X - lParams.leftMargin;
	   _yDelta = Y - lParams.topMargin;
	   break;

	 case MotionEvent.ACTION_MOVE:
	   lParams.leftMargin = X - _xDelta;
	   lParams.topMargin  = Y - _yDelta;
	   lParams.rightMargin = -250;
	   lParams.bottomMargin = -250;
	   
	   // Tira ou recalcula Rect.
	   RectEsteObjeto.set( lParams.leftMargin, 				// L
                           lParams.topMargin,				// T
                           lParams.leftMargin +lParams.width, // R
                           lParams.topMargin  +lParams.height);   
	   if ( bTrataLimites ) VerificaRectObjetoRecalcRect(RectEsteObjeto);
	   // Params are rebuilt from the clamped rect while each move starts again from the finger
	   // position, so the view stays at the edge only while the finger is past it.
	   v.setLayoutParams( LayoutUtil.NovoFrameLayout(RectEsteObjeto) );
 		break;
   }
   v.invalidate();
   return true;
 }

 /**
  * Moves the rect back inside RectLimiteToque at the same size. Left is checked before right and
  * bottom before top, so when the rect is wider or taller than the limit the right or top edge
  * wins: width 400 in a 0..300 limit ends at -100..300.
  */
 private void VerificaRectObjetoRecalcRect(Rect RectEsteObjetoX)
 {	// se fora recalcula rect
 	if ( RectEsteObjetoX.left  < RectLimiteToque.left) {  int iWidth = RectEsteObjetoX.width();  RectEsteObjetoX.left   = RectLimiteToque.left;  RectEsteObjetoX.right   = RectLimiteToque.left+iWidth; }
 	if ( RectEsteObjetoX.right > RectLimiteToque.right)
 	{  int iWidth = RectEsteObjetoX.width(); 
 	   RectEsteObjetoX.right  = RectLimiteToque.right ;  RectEsteObjetoX.left  = RectEsteObjetoX.right - iWidth; }
	if ( RectEsteObjetoX.bottom  > RectLimiteToque.bottom)
	{ int iHeight = RectEsteObjetoX.height();   
	  RectEsteObjetoX.bottom = RectLimiteToque.bottom;  RectEsteObjetoX.top    = RectEsteObjetoX.bottom - iHeight; }
	if ( RectEsteObjetoX.top < RectLimiteToque.top)  
	{ int iHeight = RectEsteObjetoX.height();   
	  RectEsteObjetoX.top = RectLimiteToque.top;      RectEsteObjetoX.bottom   = RectLimiteToque.top+iHeight; }
 }
}
