/*
 * Loads seven 3D button backgrounds from resources when constructed and hands them out through
 * getters. Each Drawable is mutated right after loading, so tint, alpha or bounds changes made on
 * one do not reach other drawables loaded from the same resource.
 */
package br.com.talverel.libBotaoSlice;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import br.com.talverel.appTotemBase.R;

/**
 * Fundos 3D dos botoes, um por cor. Cada BtnBmp tem suas proprias instancias, e a copia do branco
 * e independente do branco, para que o fundo de um botao nao mude o de outro.
 */
public class BtnBmp {

    private final Drawable drawBmpBtn3D_Amarelo;
    private final Drawable drawBmpBtn3D_Azul;
    private final Drawable drawBmpBtn3D_Branco;
    private final Drawable drawBmpBtn3D_BrancoCopia;
    private final Drawable drawBmpBtn3D_Cinza;
    private final Drawable drawBmpBtn3D_Verde;
    private final Drawable drawBmpBtn3D_Vermelho;

    /**
     * Uses getDrawable without a theme; a missing resource id makes Resources throw
     * NotFoundException here.
     */
    public BtnBmp(Resources res) {
        drawBmpBtn3D_Amarelo     = res.getDrawable(R.drawable.btn_slice_base_100_amarelo).mutate();
        drawBmpBtn3D_Azul        = res.getDrawable(R.drawable.btn_slice_base_100_azul).mutate();
        // Both white fields load the same resource. Mutating each one gives it its own state
        // instead of sharing the resource's constant state.
        drawBmpBtn3D_Branco      = res.getDrawable(R.drawable.btn_slice_base_100_branco).mutate();
        drawBmpBtn3D_BrancoCopia = res.getDrawable(R.drawable.btn_slice_base_100_branco).mutate();
        drawBmpBtn3D_Cinza       = res.getDrawable(R.drawable.btn_slice_base_100_cinza).mutate();
        drawBmpBtn3D_Verde       = res.getDrawable(R.drawable.btn_slice_base_100_verde).mutate();
        drawBmpBtn3D_Vermelho    = res.getDrawable(R.drawable.btn_slice_base_100_vermelho).mutate();
    }

    /**
     * Each getter returns the same instance on every call, so a change a caller makes to it is
     * seen by every other user of this BtnBmp.
     */
    public Drawable getDrawBmpBtn3D_Amarelo() { return drawBmpBtn3D_Amarelo; }
    public Drawable getDrawBmpBtn3D_Azul() { return drawBmpBtn3D_Azul; }
    public Drawable getDrawBmpBtn3D_Branco() { return drawBmpBtn3D_Branco; }
    public Drawable getDrawBmpBtn3D_BrancoCopia() { return drawBmpBtn3D_BrancoCopia; }
    public Drawable getDrawBmpBtn3D_Cinza() { return drawBmpBtn3D_Cinza; }
    public Drawable getDrawBmpBtn3D_Verde() { return drawBmpBtn3D_Verde; }
    public Drawable getDrawBmpBtn3D_Vermelho() { return drawBmpBtn3D_Vermelho; }
}
