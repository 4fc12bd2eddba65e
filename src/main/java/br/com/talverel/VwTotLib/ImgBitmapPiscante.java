/*
 * An ImageView subclass that adds no behavior of its own; both constructors only pass their
 * arguments on to ImageView.
 */
package br.com.talverel.VwTotLib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Imagem de alarme/icone da tela principal. */
public class ImgBitmapPiscante extends ImageView {

    public ImgBitmapPiscante(Context context) {
        super(context);
    }

    public ImgBitmapPiscante(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
