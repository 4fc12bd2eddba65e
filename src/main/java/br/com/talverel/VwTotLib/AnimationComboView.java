/*
 * Slides a scaled copy of a bitmap across the view in one of four directions, one step every 50
 * ms, until it passes a goal edge, then either stops or restarts from the beginning. A background
 * timer advances x and y under the view's lock and posts a message to a Handler, which invalidates
 * the view and checks the finish test on the Handler's thread. The start, goal and step size all
 * come from the view's width and height at the time startAnimation is called. Stopping, whether at
 * the goal or when the view is detached, drops the timer and the bitmap, so onDraw paints nothing
 * afterwards.
 */
package br.com.talverel.VwTotLib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import br.com.talverel.libTimer.OnTimerSimplesListener;
import br.com.talverel.libTimer.TimerThreadSimples;

public class AnimationComboView extends View {

    /**
     * Message code that the timer posts and the Handler checks before it redraws.
     */
    public static final int opMainUI_Invalidate = 1;

    private Bitmap bitmap;
    /**
     * Width of the scaled bitmap, or 0 when there is none. It sets the horizontal start offset and
     * the TO_LEFT finish test.
     */
    private int miBitmapWidth = 0;

    private Paint paintTotem = new Paint();

    private EnumAnimationView type;

    /**
     * Coordinates of the start and the goal along the axis of motion, copied from the public
     * startAnimation.
     */
    private float xy_Init_Start;
    private float xy_Init_Stop;

    private final static int DELAY_MS = 50;
    private float fSTEP;

    /**
     * The timer thread and the main thread both write these, and onDraw reads them, so the fields
     * are volatile.
     */
    private volatile float x;
    private volatile float y;

    /**
     * The sign of the motion on each axis: one of them is ±1 and the other is 0.
     */
    private float fatorX;
    private float fatorY;

    private TimerThreadSimples mTimerVavAnima;

    private boolean bLoop;

    public AnimationComboView(Context context) {
        super(context);
    }

    public AnimationComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopAnimation(){
        finishDeFato();
    }

    /**
     * True while a timer exists. finishDeFato sets it back to null.
     */
    public boolean AnimacaoEmExecucao(){
        if( mTimerVavAnima==null ) return false;
        return true;
    }


    /**
     * Chooses the start and the goal from the direction. For example, TO_TOP in a view 700 high
     * runs from 700 to 0. Any other value leaves both at 0.
     */
    public void startAnimation( Bitmap bitmap, EnumAnimationView type, boolean bLoop ) {
        int StartPoint = 0;
        int MetaPoint = 0;

        switch( type ){
            case TO_TOP:
                StartPoint = getHeight();
                MetaPoint = 0;
                break;
            case TO_BOTTOM:
                StartPoint = 0;
                MetaPoint = getHeight();
                break;
            case TO_RIGHT:
                StartPoint = 0;
                MetaPoint = getWidth();
                break;
            case TO_LEFT:
                StartPoint = getWidth();
                MetaPoint = 0;
                break;
            default:
                break;
        }
        startAnimation( bitmap, type, StartPoint, MetaPoint, bLoop );
    }
    private void startAnimation( Bitmap bitmap, EnumAnimationView type, int startPoint, int metaPoint, boolean bLoop) {
        try {
            // A running animation is stopped first, so only one timer ever posts steps.
            if(mTimerVavAnima!=null) stopAnimation();

            paintTotem.setAntiAlias(true);
            paintTotem.setFilterBitmap(true);
            paintTotem.setDither(true);
            if (bitmap != null) {
                // The bitmap is given the content height, and its width is scaled by the same
                // content/view ratio. For example, a view 200 high with 10 px padding above and
                // below gives 180 and 0.9, so a 100×50 bitmap becomes 90×180.
                int iNovoHeight = getHeight() - getPaddingBottom() - getPaddingTop();

                float novaRatio = iNovoHeight / (1.0f * getHeight());
                int iNovoWidth = (int)(bitmap.getWidth() * 1f * novaRatio);

                this.bitmap = scaleBitmap( bitmap,
                                    iNovoWidth,
                                    iNovoHeight);
                miBitmapWidth = this.bitmap.getWidth();
            }else miBitmapWidth = 0;

            this.type = type;
            xy_Init_Start = startPoint;
            xy_Init_Stop = metaPoint;

            this.bLoop = bLoop;
            // PosicionaInicio reads type, xy_Init_Start and miBitmapWidth, so it has to run after
            // they are set.
            PosicionaInicio();

            switch( this.type ){
                case TO_TOP:
                    fatorX = 0.0f;
                    fatorY = -1.0f;
                    // The step is an integer division. A height of 700 gives 10 px per tick. A
                    // height below 70 gives 0, and then the bitmap stays where it is.
                    fSTEP = getHeight() / 70;
                    break;
                case TO_BOTTOM:
                    fatorX = 0.0f;
                    fatorY = 1.0f;
                    fSTEP = getHeight() / 70;
                    break;
                case TO_RIGHT:
                    fatorX = 1.0f;
                    fatorY = 0.0f;
                    fSTEP = getWidth() / 70;
                    break;
                case TO_LEFT:
                    fatorX = -1.0f;
                    fatorY = 0.0f;
                    fSTEP = getWidth() / 70;
                    break;
            }

            mTimerVavAnima = new TimerThreadSimples( "AnimationComboView Timer", DELAY_MS, true,
                    new OnTimerSimplesListener(){
                        @Override public void    onTimer() {
                            // This takes the same lock as the synchronized PosicionaInicio, so a
                            // loop reset and a step never interleave.
                            synchronized( AnimationComboView.this ) {
                                x += fSTEP * fatorX;
                                y += fSTEP * fatorY;
                            }

                            sendMsg_What_Tipo_ParaMainUI( opMainUI_Invalidate, -1 );
                        }
                        @Override public void	onFinalizado() {
                        }
                    }
            );
            new Thread( mTimerVavAnima ).start();
        } catch( Throwable e ) {

        }
    }
    /**
     * Vertical runs begin at x 0 and y at the start. Horizontal runs begin 30% of the bitmap width
     * before the start. For example, a width of 90 with start 0 gives x = −27.
     */
    private synchronized void PosicionaInicio(){
        switch( type ){
            case TO_TOP:
                x = 0;
                y = xy_Init_Start;
                break;
            case TO_BOTTOM:
                x = 0;
                y = xy_Init_Start;
                break;
            case TO_RIGHT:
                x = xy_Init_Start - miBitmapWidth * 0.3f;
                y = 0;
                break;
            case TO_LEFT:
                x = xy_Init_Start - miBitmapWidth * 0.3f;
                y = 0;
            break;
        }

    }

    private void sendMsg_What_Tipo_ParaMainUI(int what, int WhatType) {
        // The message targets mHandlerUpdateVidro, with WhatType as arg1 and -1 as arg2.
        Message msg = mHandlerUpdateVidro.obtainMessage( what, WhatType, -1);
        msg.sendToTarget();
    }

    // redesenha na thread principal a cada passo do timer
    private final Handler mHandlerUpdateVidro = new Handler() {
        @Override public void handleMessage(Message msg) {
            try {
                if( msg.what == opMainUI_Invalidate ){
                    AnimationComboView.this.invalidate();
                    // invalidate runs before checkFinish. If checkFinish ends the run, the bitmap
                    // is already null when the queued redraw happens, so the view ends blank.
                    checkFinish();
                }
            } catch( Exception e ) {
            }
        }
    };

    /**
     * Each test fires once the bitmap has moved past the goal. For TO_LEFT with a width of 90 and
     * goal 0, it fires only once x is below −90, when the right edge has left the view.
     */
    private void checkFinish(){
        switch( type ){
            case TO_TOP:
                if( y < xy_Init_Stop )   Tenta_Finish_Ou_Reinit();
                break;
            case TO_BOTTOM:
                if( y > xy_Init_Stop )   Tenta_Finish_Ou_Reinit();
                break;
            case TO_RIGHT:
                if( x > xy_Init_Stop )   Tenta_Finish_Ou_Reinit();
                break;
            case TO_LEFT:
                if( x + miBitmapWidth < xy_Init_Stop )   Tenta_Finish_Ou_Reinit();
                break;
        }
    }

    /**
     * When looping, it only repositions, and the same timer keeps stepping.
     */
    private void Tenta_Finish_Ou_Reinit(){
        if( bLoop ){
            PosicionaInicio();
            return;
        }
        finishDeFato();
    }

    private void finishDeFato(){
        if( mTimerVavAnima!= null ) {
            mTimerVavAnima.stopDestroy();
            mTimerVavAnima = null;
        }

        bitmap=null;

    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        // The output is ARGB_8888 at the wanted size. The matrix scales each axis by
        // wanted/source, so 100×50 to 90×180 uses 0.9 and 3.6.
        Bitmap output = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Matrix m = new Matrix();
        m.setScale((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight());
        canvas.setMatrix(m);
        canvas.drawBitmap(bitmap, 0, 0, new Paint( Paint.FILTER_BITMAP_FLAG ));
        return output;
    }


    @Override protected void onDetachedFromWindow() {
        // Stops the timer so it no longer posts to a view that has been detached.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws the bitmap below the top padding, which matches the content height chosen in
        // startAnimation.
        if( bitmap!=null )
            canvas.drawBitmap( bitmap, x, y + getPaddingTop(),paintTotem);
    }

}
