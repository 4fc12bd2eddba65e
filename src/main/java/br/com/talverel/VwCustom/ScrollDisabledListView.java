/*
 * ListView that reports swipe directions from raw touches and can refuse to scroll.
 * dispatchTouchEvent records the DOWN point, classifies each MOVE against it through Swipe_OnMove
 * and passes the result to the external listener. It also turns an UP that moved too far into a
 * CANCEL, so the gesture does not act as a click. While bTravado is true, which is the starting
 * state, MOVE events never reach the ListView, so it cannot scroll. Only one swipe per gesture is
 * reported, and each DOWN re-arms it.
 */
package br.com.talverel.VwCustom;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import br.com.talverel.packUtilsTotem.PxDpUtil;

public class ScrollDisabledListView extends ListView {

    private EnumSwipeListView     opSwipeListViewAux;
    private OnScrollDisableListViewListener listenerExterno;
    private Point    Swipe_Pto_Start = new Point();
    private Point    Swipe_Pto_Move  = new Point();
    /**
     * Largest movement on either axis from the DOWN point that still counts as a click; 5 mm
     * converted to pixels.
     */
    private int iDistMaxParaClickPx;

    private Point    Swipe_Pto_Up    = new Point();
    private boolean  bTravado;
    private boolean bDisparouEventoSwipe = false;     // Swipe ja disparado neste gesto

    // Distancias minimas para validar o swipe
    private int iDistMinimaValidarSwipe_Ver_Px;
    private int iDistMinimaValidarSwipe_Hor_Px;

    private Context mContext;

    public ScrollDisabledListView(Context context) {
        super(context);
        initTodos(context);
    }

    public ScrollDisabledListView(Context	context, 
	                              AttributeSet attrs) {
		
	    super(context, attrs);
        initTodos(context);
    }

    public ScrollDisabledListView(	Context context, 
            						AttributeSet attrs, 
            						int defStyle) {
    	
        super(context, attrs, defStyle);
        initTodos(context);
    }

    private void initTodos(Context context) {
    	
        mContext                   = context;
    	// Starts locked.
    	bTravado                   = true;
    	
    	// These defaults hold until setParameters is called.
    	iDistMinimaValidarSwipe_Hor_Px = 50;
    	iDistMinimaValidarSwipe_Ver_Px = 50;
    	
    	iDistMaxParaClickPx = PxDpUtil.convertMMToPx((float) 5, context).x;
    }
    
    /*********************************************
     * Ajusta as distancias minimas do swipe
     * @param pRectAux
     */
    public void setParameters(Rect pRectAux) {
    	// The horizontal threshold is the smaller of 25 mm and half the rectangle's width.
    	// Example: if 25 mm is 150 px and the rect is 200 px wide, the threshold is 100 px. The
    	// vertical threshold is 10 mm, whatever the rectangle.
    	iDistMinimaValidarSwipe_Hor_Px =Math.min(PxDpUtil.convertMMToPx((float) 25, mContext).x, pRectAux.width()/2);
    	iDistMinimaValidarSwipe_Ver_Px =PxDpUtil.convertMMToPx((float) 10, mContext).x;
    }
    
    
    /**
     * Must be set before the first MOVE, because dispatchTouchEvent calls it on every MOVE without
     * a null check.
     */
    public void setListenerExterno(OnScrollDisableListViewListener eventoInterno) {
    	listenerExterno = eventoInterno;
    }
    
    
    public boolean isbTravado() {
		return bTravado;
	}


    // Travar a rolagem da listview dinamicamente
    public void setbTravado(boolean pbTravado) {
		bTravado = pbTravado;
	}

    

	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int iActionAux = ev.getActionMasked() & MotionEvent.ACTION_MASK;

        if (iActionAux == MotionEvent.ACTION_DOWN) {
            Swipe_OnDown(ev);

            return ( super.dispatchTouchEvent(ev) ); // Sempre manda Down
        } // ACTION_DOWN = 0

        if (iActionAux == MotionEvent.ACTION_MOVE) {
            Swipe_Pto_Move.x = (int) ev.getX();
            Swipe_Pto_Move.y = (int) ev.getY();

            opSwipeListViewAux = Swipe_OnMove(Swipe_Pto_Start, Swipe_Pto_Move);
            // The listener hears every MOVE, including CTE_SWIPE_NADA for moves that produced no
            // new swipe.
            listenerExterno.onSwipeListView(opSwipeListViewAux);

            // Travada: o MOVE nao e repassado
            if (this.bTravado)
                return false;

            return  super.dispatchTouchEvent(ev);
        }    // MOVE

        if (iActionAux == MotionEvent.ACTION_UP) {

            Swipe_Pto_Up.x = (int) ev.getX();
            Swipe_Pto_Up.y = (int) ev.getY();

            // Se andou mais que o limite de click, cancela o click
            if (
                        Math.abs(Swipe_Pto_Up.x - Swipe_Pto_Start.x) > this.iDistMaxParaClickPx
                    ||
                        Math.abs(Swipe_Pto_Up.y - Swipe_Pto_Start.y) > this.iDistMaxParaClickPx
            )
                ev.setAction(MotionEvent.ACTION_CANCEL);

            return  super.dispatchTouchEvent(ev);
        } // UP

        return ( super.dispatchTouchEvent(ev) ); // Manda qualquer outro
    }

    //----------------------------------------------
    // Swipe_OnDown
    //----------------------------------------------
    private void Swipe_OnDown(MotionEvent pUltimoMotionEvent) {
        bDisparouEventoSwipe = false;

        Swipe_Pto_Start.x = (int) pUltimoMotionEvent.getX();
        Swipe_Pto_Start.y = (int) pUltimoMotionEvent.getY();

    }

    //----------------------------------------------
    // Swipe_OnMove
    //----------------------------------------------
    private EnumSwipeListView Swipe_OnMove(Point pPtoStart, Point pPtoMove) {

        // Coordinates are relative to this view and y grows downward, so a positive delta Y is a
        // swipe down.
        EnumSwipeListView opOperacaoAtualAux = EnumSwipeListView.CTE_SWIPE_NADA;

        // So dispara um swipe por gesto
        if (bDisparouEventoSwipe)
            return( opOperacaoAtualAux );

        try {

            float fDelta_Y = pPtoMove.y - pPtoStart.y;
            float fDelta_X = pPtoMove.x - pPtoStart.x;

            // Passing this outer test is not enough, because the dominant axis must also beat its
            // own threshold. Example with thresholds 50 and 100: dx 60 and dy 80 make vertical
            // dominant, but 80 is not above 100, so NADA returns with the flag still false and a
            // later MOVE can still fire.
            if ( Math.abs(fDelta_X) > iDistMinimaValidarSwipe_Hor_Px || // Horizontal
                    Math.abs(fDelta_Y) > iDistMinimaValidarSwipe_Ver_Px )  // Vertical
            {

                // Deslizou mais pra horizontal ou mais para vertical?
                if (Math.abs(fDelta_X) > Math.abs(fDelta_Y)) {
                    if (Math.abs(fDelta_X) > iDistMinimaValidarSwipe_Hor_Px) {
                        if (fDelta_X > 0) {
                            opOperacaoAtualAux = EnumSwipeListView.CTE_SWIPE_DESLIZAR_PARA_DIREITA;
                            bDisparouEventoSwipe = true;
                            return( opOperacaoAtualAux );
                        } // fDelta_X > 0
                        else {
                            opOperacaoAtualAux = EnumSwipeListView.CTE_SWIPE_DESLIZAR_PARA_ESQUERDA;
                            bDisparouEventoSwipe = true;
                            return( opOperacaoAtualAux );
                        } // fDelta_X > 0
                    } // ValidarSwipe_Hor_Px
                } // Check_X_MAIOR_QUE_Y
                else {
                    if (Math.abs(fDelta_Y) > iDistMinimaValidarSwipe_Ver_Px) {
                        if (fDelta_Y > 0) {
                            opOperacaoAtualAux = EnumSwipeListView.CTE_SWIPE_DESLIZAR_PARA_BAIXO;
                            bDisparouEventoSwipe = true;
                            return( opOperacaoAtualAux );
                        } // fDelta_Y > 0
                        else {
                            opOperacaoAtualAux = EnumSwipeListView.CTE_SWIPE_DESLIZAR_PARA_CIMA;
                            bDisparouEventoSwipe = true;
                            return( opOperacaoAtualAux );
                        } // fDelta_Y > 0
                    } // ValidarSwipe_Ver_Px
                } // Check_X_MAIOR_QUE_Y
            }
        } // try
        catch (Exception e) {
            e.printStackTrace();
        }

        return( opOperacaoAtualAux );
    }


}
