/*
 * All the work happens in the constructor. It builds the standard number-editor settings from the
 * title and shows the editor passed in, so creating the object is what opens the dialog, and
 * nothing is kept afterwards.
 */
package br.com.talverel.PopupConfig;

import android.content.Context;
import android.util.DisplayMetrics;

import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libEditorGenerico.EnumEditorCancelOrigem;
import br.com.talverel.libEditorGenerico.EnumTeclaEditor;
import br.com.talverel.libEditorGenerico.OnDlgEdtCustomListener;
import br.com.talverel.libEditorGenerico.TRegEditorCfg;
import br.com.talverel.packBean.EnumOrigemBotaoClick;

/**
 * Opens the shared numeric editor for one config value. The value is a fixed-point int shaped by
 * the mask ("99", "99.9", ...); OK hands the new value to the listener, cancel changes nothing.
 */
public class Popup_Config_Editor_Utils
{
    public Popup_Config_Editor_Utils(Context context, DisplayMetrics metrics, DlgEdtCustom etdCustomConfig,
                                     String strTitulo, int iValorInicial, String strMascara,
                                     final OnCelulaClickComumListener listenerExterno)
    {
        // Default settings for numeric entry, with the title used as the dialog heading.
        TRegEditorCfg cfgEditor = EditorUtils.getCfgEditorNumerosPadrao(context, metrics, strTitulo);

        etdCustomConfig.ShowEditor(iValorInicial, strMascara, cfgEditor, -1, new OnDlgEdtCustomListener()
        {
            @Override
            public void onOk(int iValor, EnumOrigemBotaoClick origem, Object objeto)
            {
                // The listener may be null; in that case OK closes the editor and the value is
                // dropped.
                if (listenerExterno != null)
                    listenerExterno.onClick(iValor);
            }

            // Cancel, key taps and going back to the field are all ignored, so only OK ever
            // reaches the caller.
            @Override
            public void onCancel(EnumEditorCancelOrigem origem) {}

            @Override
            public void onClickEmAlgo(EnumTeclaEditor tecla, EnumOrigemBotaoClick origem) {}

            @Override
            public void onVoltaCampo() {}
        });
    }
}
