/*
 * Draws one thick black diagonal line from the lower-left to the upper-right on a transparent
 * background. init sets up the paint once, and onDraw insets both ends so the stroke stays inside
 * the view.
 */
package br.com.talverel.VwTotLib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VwRiscoDiagonal extends View {

    /**
     * Thickness in dp, converted in init; e.g. 8 dp at density 2 gives a 16 px stroke.
     */
    private static final float CTE_ESPESSURA_DP = 8.0f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VwRiscoDiagonal(Context context) {
        super(context);
        init();
    }
    public VwRiscoDiagonal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public VwRiscoDiagonal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Default color and stroke configuration
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        float density = getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(CTE_ESPESSURA_DP * density);

        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Insetting by the full stroke width keeps the round caps, whose radius is half the width,
        // inside the bounds.
        float padding = mPaint.getStrokeWidth();

        // De baixo-esquerda (padding, h - padding) até cima-direita (w - padding, padding)
        // Eixo Y começa de cima para baixo
        canvas.drawLine(
                padding,
                getHeight() - padding,
                getWidth() - padding,
                padding,
                mPaint
        );
    }
}
