/*
 * Drives the key-learning flow end to end under Robolectric. It opens the Bluetooth settings popup
 * and clicks the cell labelled for the MAIS key, which starts capture in
 * DialogAprendeTeclaControle. It then sends a key through MainActivity.dispatchKeyEvent and checks
 * that the key is stored in the MAIS entry of the shared preferences. After that, the same key
 * must run whatever function the MAIS button is set to. A second test opens the dialog twice in a
 * row and checks that capture is still on once the main looper has run.
 */
package br.com.talverel.appTotemBase.config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.talverel.PopupConfig.Popup_Config_Bluetooth;
import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.ModelTest;
import br.com.talverel.cteIniFile.EnumBotAuxFuncao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Learning a remote-control key on the Bluetooth page and MainActivity acting on it. */
@RunWith(RobolectricTestRunner.class)
public class DialogAprendeTeclaControleTest {

    /**
     * Searches the view tree depth-first for the first TextView whose text equals texto exactly,
     * and returns null when nothing in the tree matches.
     */
    private static View acha(View v, String texto) {
        if (v instanceof TextView && texto.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View achado = acha(((ViewGroup) v).getChildAt(i), texto);
                if (achado != null) return achado;
            }
        return null;
    }

    @Test
    public void aprendeTeclaMaisEAMainActivityAReconhece() {
        MainActivity act = ModelTest.inicia();
        new Popup_Config_Bluetooth(act, "BLUETOOTH", act.mBmpCtes.getBmpImgmenu_100_preto_config(),
                act.mDlgEdtCustom, Model.getPreferences(), null).show();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();

        // a click on the MAIS key's cell opens the learning dialog
        View celula = acha(popup.getContentView(), "HID Botao Mais");
        while (!celula.hasOnClickListeners()) celula = (View) celula.getParent();
        // The label is a TextView inside the clickable cell, so the loop above climbs through the
        // parents until one has a click listener, and that parent is the one clicked.
        celula.performClick();
        assertTrue(DialogAprendeTeclaControle.estaCapturando());

        // the next key that reaches MainActivity is learned
        assertTrue(act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F5)));
        // Capture ends after a single key: the true returned above shows that MainActivity
        // consumed the F5 press instead of passing it on.
        assertFalse(DialogAprendeTeclaControle.estaCapturando());
        TControleRemotoHidTeclaCfg mais = Model.getPreferences().getRegHidCfg_BotMais();
        assertTrue(mais.bConfigurado);
        assertEquals(KeyEvent.KEYCODE_F5, mais.iKeyCode);
        // Dismissing the settings popup means the next latest popup can only be one opened by the
        // key press.
        popup.dismiss();

        // then MainActivity runs the MAIS button's function on that key (here: the floating menu)
        Model.getPreferences().setOpBotMaisToqueSeco(EnumBotAuxFuncao.CTE_BOTAUX_MENU_FLUTUANTE);
        assertTrue(act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F5)));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // assertNotSame proves that a new popup was opened, not that the settings popup was found
        // again.
        assertNotSame(popup, menu);
        assertTrue(menu.isShowing());
        // F6 was never learned, so MainActivity does not consume it and returns false.
        assertFalse(act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F6)));
    }

    /** The learning dialog opened again for another key (the first one replaced) still captures. */
    @Test
    public void reabrirParaOutraTeclaContinuaCapturando() {
        MainActivity act = ModelTest.inicia();
        // Opening for MENOS right after MAIS replaces the first dialog; idling the main looper
        // runs any queued work from that swap before capture is checked.
        DialogAprendeTeclaControle.abrir(act, EnumTeclaControleRoadBook.MAIS, null);
        DialogAprendeTeclaControle.abrir(act, EnumTeclaControleRoadBook.MENOS, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DialogAprendeTeclaControle.estaCapturando());
        // Capture state is read through static calls, so closing here keeps it from reaching later
        // tests.
        DialogAprendeTeclaControle.fechar();
    }
}
