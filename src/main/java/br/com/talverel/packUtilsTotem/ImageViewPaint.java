/*
 * An ImageView that swaps between a "pressed" and a "released" bitmap, both named by drawable name
 * in XML layout attributes. toggle, onTick and offTick change the tick flag and request a redraw.
 * onDraw then installs the bitmap that matches the flag.
 */
package br.com.talverel.packUtilsTotem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewPaint extends ImageView {

    /**
     * Both bitmaps are decoded once in the attribute constructor and stay null when the
     * single-argument constructor is used.
     */
    private Bitmap bitmapPresionado;
    private Bitmap bitmapSolto;
    /**
     * A true value selects the pressed bitmap.
     */
    private boolean tick = false;
    private static Paint PAINT = new Paint();

    static {
        PAINT.setColor(0xFFFF8600);
        PAINT.setStrokeWidth(7);
        PAINT.setStyle(Paint.Style.STROKE);
        PAINT.setPathEffect(new DashPathEffect(new float[]{7, 5}, 0));
    }

    public ImageViewPaint(Context context) {
        super(context);
    }

    public ImageViewPaint(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {

            // The attributes are read without a namespace, so in layout XML they appear as plain
            // btnPressionado and btnSolto. Each holds a drawable resource name that is resolved at
            // runtime through getIdentifier.
            String sDrawableUm = attrs.getAttributeValue(null, "btnPressionado");
            String sDrawableDois = attrs.getAttributeValue(null, "btnSolto");

            int drawableId1 = context.getResources()
                    .getIdentifier(sDrawableUm, "drawable", context.getPackageName());

            int drawableId2 = context.getResources()
                    .getIdentifier(sDrawableDois, "drawable", context.getPackageName());

            bitmapPresionado = BitmapFactory.decodeResource(context.getResources(), drawableId1);
            bitmapSolto = BitmapFactory.decodeResource(context.getResources(), drawableId2);


        } catch (Exception e) {
            // Any failure, including missing attributes, is only printed, and the bitmaps then
            // stay null.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without the pressed bitmap nothing is swapped, and the view keeps drawing whatever image
        // it already has.
        if (bitmapPresionado == null)
            return;

        if (tick) {
            // The bitmap is set after super.onDraw has drawn, so the new image appears on a
            // following draw pass.
            setImageBitmap(bitmapPresionado);
        } else {
            setImageBitmap(bitmapSolto);
        }

    }

    public void toggle() {
        // The invalidate call schedules onDraw, which is where the new flag takes visual effect.
        tick = !tick;
        invalidate();
    }

    public void onTick() {
        tick = true;
        invalidate();
    }

    public void offTick() {
        tick = false;
        invalidate();
    }
}
