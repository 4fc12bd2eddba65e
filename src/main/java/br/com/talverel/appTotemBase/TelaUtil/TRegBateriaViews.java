package br.com.talverel.appTotemBase.TelaUtil;

import android.widget.FrameLayout;
import android.widget.ImageView;

import br.com.talverel.VwTotLib.ProgressBarView;

/** Views do icone de bateria: container, fundo, barra de carga e os icones de energia externa. */
public class TRegBateriaViews {
    public FrameLayout  mFrame_Container_BateriaIconex;
    public ImageView    img_Bat_Fundo;
    public ImageView    img_EnergiaExterna_Raio;
    public ImageView    img_EnergiaExterna_FonteParede;
    public ProgressBarView          mVwProgress_BatProgress;
}
