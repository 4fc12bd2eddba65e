package br.com.talverel.Sdl;

import android.graphics.Rect;

public interface OnSelfDisplayListener {
    /**
     * Toque inicial na SelfDisplayView. Quem ouve procura o campo atingido (SelfDisplayCalc.ProcuraClickNoCampos)
     * e responde com SelfDisplayView.RespostaFromOnTouchDown.
     */
    void onTouchDown(int x, int y, TRegSelfDisplayCfg RegCfg, TRegClickCampo RegClickCampoSelecionado);

    /** O campo selecionado foi movido ou redimensionado para RectNovo. */
    void OnMoveOuZoomCampo(Rect RectNovo, TRegClickCampo RegClickCampo);
}
