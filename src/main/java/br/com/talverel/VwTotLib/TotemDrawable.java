/*
 * Draws one stroked outline that fills its bounds, chosen by EnumTipoTotemDrawable. The outline is
 * a U open at the top with rounded lower corners, a U open at the bottom with rounded upper
 * corners, a rounded rectangle, or two vertical lines at the left and right edges. draw rebuilds
 * the path from the current bounds, radius and stroke, and sets lines half a stroke in from the
 * edges so the stroke stays inside. Every instance shares one static Paint, so draw sets the color
 * and width again before each use. The setters store a value, mark the dirty flags and ask for a
 * redraw.
 */
package br.com.talverel.VwTotLib;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

// Drawable gerado dinamicamente em tempo de execucao
public class TotemDrawable extends Drawable {

    /**
     * One Path per instance, reset and rebuilt on every draw.
     */
    private final Path mPath  = new Path();
    private boolean mPathIsDirty = true;

    /**
     * Shared by every instance. Each constructor overwrites its color and width.
     */
    public static final Paint PAINT = new Paint();

    private EnumTipoTotemDrawable mTipo;

    private boolean mRectIsDirty;

    private int     mLineColor = 0;
    private int     mRaio = 0;
    private int     mStroke = 0;

    public TotemDrawable( EnumTipoTotemDrawable Tipo, int LineColor, int Stroke, int Raio) {
        // Rounds the stroke down to an even number, so 5 becomes 4 and 6 stays 6. That makes
        // mStroke/2 an exact half.
        final int strokeOdd = (Stroke / 2) * 2;
        mStroke = strokeOdd;

        mRaio = Raio;
        mTipo = Tipo;
        mLineColor = LineColor;

        PAINT.setAntiAlias(true);
        PAINT.setDither(true);
        PAINT.setColor(LineColor);
        PAINT.setStyle(Paint.Style.STROKE );
        PAINT.setStrokeWidth(strokeOdd);

        Log.i("tag","cor="+PAINT.getColor());
    }

    @Override public void setAlpha(int alpha) {
    }
    @Override public void setColorFilter(ColorFilter cf) {
    }
    @Override public int getOpacity() {
        return 0;
    }

    @Override public void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        int strokeHalf = mStroke / 2;

        RectF span = new RectF( bounds );
        switch( mTipo ){
            case opU_ParaCima:
                mPath.reset();
                RectF quad1 = new RectF();
                quad1.bottom = span.bottom - strokeHalf;
                quad1.top = span.bottom - ( mRaio * 2 );
                quad1.right = span.right - strokeHalf;
                quad1.left = span.right - (mRaio * 2);

                // Goes down the right side, then a 0–90° arc turns the bottom-right corner, the
                // bottom runs leftwards, and a 90–180° arc turns the bottom-left corner before the
                // path goes up the left side.
                mPath.moveTo( span.right - strokeHalf, span.top );
                mPath.lineTo( span.right - strokeHalf, span.bottom - mRaio-strokeHalf );
                mPath.arcTo( quad1, 0, 90, false );
                mPath.lineTo( span.left + strokeHalf + mRaio, span.bottom - strokeHalf );

                RectF quad2 = new RectF();
                quad2.bottom = span.bottom - strokeHalf;
                quad2.top = span.bottom - (mRaio * 2) ;
                quad2.left = span.left + strokeHalf;
                quad2.right = span.left + (mRaio*2);

                mPath.arcTo( quad2, 90, 90, false );
                mPath.lineTo( span.left + strokeHalf , span.top );
                break;
            case opU_ParaBaixo:
                mPath.reset();
                RectF downQuad1 = new RectF();
                downQuad1.top = span.top + strokeHalf;
                downQuad1.bottom = span.top + (mRaio*2);
                downQuad1.left = span.left + strokeHalf;
                downQuad1.right = span.left + (mRaio*2);

                // The mirror of the case above: up the left side, a 180–270° arc at the top-left,
                // across the top, and a 270–360° arc at the top-right before the path goes down
                // the right side.
                mPath.moveTo( span.left + strokeHalf, span.bottom  );
                mPath.lineTo( span.left + strokeHalf, span.top + mRaio + strokeHalf);
                mPath.arcTo( downQuad1, 180, 90, false );
                mPath.lineTo( span.right - strokeHalf - mRaio, span.top + strokeHalf );

                RectF downQuad2 = new RectF();
                downQuad2.top = span.top + strokeHalf;
                downQuad2.bottom = span.top + (mRaio*2);
                downQuad2.right = span.right - strokeHalf;
                downQuad2.left = span.right - (mRaio * 2);

                mPath.arcTo( downQuad2, 270, 90, false );
                mPath.lineTo( span.right - strokeHalf, span.bottom );
                break;
            case opRectRound:
                Log.i("tag opRectRound","cor="+PAINT.getColor());
                mPath.reset();
                // recua meia espessura da linha em todos os lados
                span.bottom -= strokeHalf;
                span.left += strokeHalf;
                span.top += strokeHalf;
                span.right -= strokeHalf;

                mPath.addRoundRect( span, mRaio, mRaio, Path.Direction.CW );
                break;
            case opLinhasVerticais:

                mPath.reset();
                // These coordinates use only the width and height of the bounds, measured from the
                // canvas origin.
                mPath.moveTo( strokeHalf, 0 );
                mPath.lineTo( strokeHalf, bounds.height() );

                mPath.moveTo( bounds.width() - strokeHalf, 0 );
                mPath.lineTo( bounds.width() - strokeHalf, bounds.height() );
                break;
        }

        // This is reapplied because another instance's constructor may have changed the shared
        // Paint.
        PAINT.setColor( mLineColor );
        PAINT.setStrokeWidth( mStroke );
        canvas.drawPath(mPath, PAINT);
    }
    public void setRaio( int Raio ){
        mRaio = Raio;

        mPathIsDirty = true;
        mRectIsDirty = true;

        // invalidateSelf requests a redraw, and draw rebuilds the path with the new value.
        invalidateSelf();
    }
    public void setTipo( EnumTipoTotemDrawable tipo ){
        mTipo = tipo;

        mPathIsDirty = true;
        mRectIsDirty = true;

        invalidateSelf();
    }
    public void setLineColor( int color  ){
        mLineColor = color;

        mPathIsDirty = true;
        mRectIsDirty = true;

        invalidateSelf();
    }

    @Override protected boolean onLevelChange(int level) {
        super.onLevelChange(level);
        mRectIsDirty = true;
        mPathIsDirty = true;
        invalidateSelf();
        // Returning true reports that the level change affects what is drawn.
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mPathIsDirty = true;
        mRectIsDirty = true;
        // The next draw builds the path from the new bounds.
        invalidateSelf();
    }
}
