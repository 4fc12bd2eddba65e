/*
 * Checks the factory reset run through MainActivity.ExecutaFuncao. It first changes a battery
 * threshold, the learned MAIS key, the clock delta and a Bluetooth device name. It then confirms
 * the reset dialog and starts a fresh activity so that what was saved is read back. The threshold
 * must return to its default while the key, the clock delta and the device name survive.
 */
package br.com.talverel.appTotemBase.config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.ModelTest;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.packBean.EnumOrigemBotaoClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Factory reset on function 459. */
@RunWith(RobolectricTestRunner.class)
public class RestaurarConfigTest {

    @Test
    public void fabricaVoltaAoPadraoEMantemTeclasERelogio() {
        MainActivity act = ModelTest.inicia();
        PreferencesBean p = Model.getPreferences();
        p.setiBatNivelPercMinimo(33);
        p.getRegHidCfg_BotMais().bConfigurado = true;
        p.getRegHidCfg_BotMais().iKeyCode = KeyEvent.KEYCODE_VOLUME_UP;
        p.setlDeltaRelogioCent(250);
        p.setStrBlue_B_DeviceName("CAIXA 7");

        // The reset asks for confirmation first; the positive button of the latest AlertDialog
        // confirms it, and idling the main looper runs the work that the click posts.
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_RESTAURAR_CONFIG_FABRICA, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ModelTest.inicia();   // what the reset saved
        p = Model.getPreferences();
        // 10 is the same default minimum battery percentage that ModelTest sees on a first start
        // with no settings file.
        assertEquals(10, p.getiBatNivelPercMinimo());
        assertTrue(p.getRegHidCfg_BotMais().bConfigurado);
        assertEquals(KeyEvent.KEYCODE_VOLUME_UP, p.getRegHidCfg_BotMais().iKeyCode);
        assertEquals(250, p.getlDeltaRelogioCent());
        assertEquals("CAIXA 7", p.getStrBlue_B_DeviceName());
    }
}
