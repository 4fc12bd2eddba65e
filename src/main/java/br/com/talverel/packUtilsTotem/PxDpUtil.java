/*
 * Converts between dp, pixels and millimetres using the display metrics of the given Context. It
 * also derives the physical diagonal of the usable screen area, whose pixel size comes from
 * ScreenMetricsUtil.getVidroUtil.
 */
package br.com.talverel.packUtilsTotem;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;

public class PxDpUtil {

    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is Android's baseline density, so at densityDpi 320 one dp is two pixels and 10
        // dp gives 20 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    // -------------- diagonal da area util da tela, em milimetros ...
    public static double getScreenDiagonalMilimetros(Context context) {
        // Width and height are both converted with the horizontal dpi before being combined by
        // Math.hypot.
        Point vidro = ScreenMetricsUtil.getVidroUtil( context  );

        int w_px = vidro.x;
        int h_px = vidro.y;

        float w_mm = convertPxToMM( w_px,  context );
        float h_mm = convertPxToMM( h_px,  context );

        double dDiagonalMilimetros=0;
        try {
            dDiagonalMilimetros = Math.hypot(w_mm, h_mm) ;
        } catch (Exception e) {

        }
        return dDiagonalMilimetros;
    }

    public static float convertPxToMM( int iPxConverter, Context context ){

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        float x = iPxConverter;

        // There are 25.4 mm per inch, so at xdpi 254, 100 px is 10 mm. Only the horizontal density
        // is used, whichever axis the pixels lie on.
        float mm = x / (metrics.xdpi * (1f/25.4f));

        return mm;
    }

    public static Point convertMMToPx( float mm, Context context ){

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // Each axis uses its own density, and both values are truncated to int. The Point
        // therefore holds the pixel length of mm along x and along y.
        float px_x = mm * metrics.xdpi *(1f/25.4f);
        float px_y = mm * metrics.ydpi *(1f/25.4f);

        return new Point( (int)px_x, (int) px_y );
    }

}
