package br.com.talverel.appTotemBase.Popups;

import android.database.Cursor;

import br.com.talverel.CronoDb.TRegEditaTulipaResult;

public interface OnPopupEditaTulipaListener {
    // OK: linha editada; bMudouWpt = numero do WPT mudou no editor.
    void onOkEditaTulipa(TRegEditaTulipaResult RegEditor, boolean bMudouWpt);

    void onFinalizouComContinua();
    void onFinalizouComCancela();

    // Cursor na linha em edicao.
    void onClickFoto(Cursor cursorTulipa);
    void onClickAudio(Cursor cursorTulipa);

    // Callback para informar o pop-up fechou.
    void onDismiss();
}
