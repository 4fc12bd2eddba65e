package br.com.talverel.VwCustom;

import android.graphics.drawable.Drawable;

/** Tag de um filho do FrameButton: grupo da view e seus fundos solto e apertado. */
public class TRegTagFrameButton {
    public int iTagDaView = -1;
    public Drawable drawSolto_OFF;
    public Drawable drawApertado_ON;
}
