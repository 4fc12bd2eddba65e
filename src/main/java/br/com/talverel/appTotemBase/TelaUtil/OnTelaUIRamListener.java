package br.com.talverel.appTotemBase.TelaUtil;

import android.graphics.Rect;

public interface OnTelaUIRamListener {
    /** A lista do road book foi reposicionada no rect dado. */
    void onResizeListRBE(Rect RectLista);

    /** A lista da biblioteca de tulipas do organizador foi reposicionada no rect dado. */
    void onResizeListLibOrg(Rect RectLista);
}
