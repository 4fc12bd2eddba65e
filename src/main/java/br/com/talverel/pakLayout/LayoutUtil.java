package br.com.talverel.pakLayout;

import android.graphics.Rect;
import android.view.Gravity;
import android.widget.FrameLayout;

/** Places a view inside a FrameLayout at a Rect (margins from the top-left corner). */
public class LayoutUtil {

    public static FrameLayout.LayoutParams NovoFrameLayout(Rect r) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Math.max(0, r.width()), Math.max(0, r.height()), Gravity.TOP | Gravity.LEFT);
        lp.leftMargin = r.left;
        lp.topMargin = r.top;
        return lp;
    }

    public static Rect RectFromFrameLayout(FrameLayout.LayoutParams lp) {
        return new Rect(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height);
    }
}
