package br.com.talverel.activityTelas;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import stubs.AparelhoBlueStandIn;
import stubs.CaixaBlueStandIn;

/** The box's self-test (463) shows the box's own readings: its Li-Ion battery and its Bluetooth link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = AparelhoBlueStandIn.Shadow.class)
public class MainActivityAvisosRotinasTest {

    private ActivityController<MainActivity> ctrl;
    private CaixaBlueStandIn box;

    @After
    public void fecha() {
        box.Desliga();
        ctrl.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private static boolean espera(long ms, BooleanSupplier cond) {
        long lFim = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < lFim) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return cond.getAsBoolean();
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void autoTesteMostraBateriaLiIonEStatusBluetoothDaCaixa() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity act = ctrl.get();
        box = new CaixaBlueStandIn("NanoBox 0042", "00:11:22:33:44:55", 8, 5, 2);   // its km packet carries the Li-Ion battery (AD 120: 2.5 V)
        box.Liga();
        Model.getPreferences().setStrBlue_B_DeviceName(box.strNome);
        Model.getPreferences().setStrBlue_B_DeviceAdress(box.strEndereco);
        act.Restarta_Blue_Hodom();
        assertTrue(espera(6000, () -> MainActivity.mHodomControl.getBlueSNS().isConectado_E_LinkOk() && box.iSessaoID != 0));

        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_AUTO_TESTE, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        // the box's battery, not the 0.0 V the test starts with
        assertTrue(espera(3000, () -> texto(v, R.id.idPopAutoTeste_text_bat_liion_tensao).equals("2.5 V")));
        // the box's link as the main screen's status shows it, not the test's "x-x-x"
        assertTrue(espera(3000, () -> texto(v, R.id.idPopAutoTeste_text_bluetooth_status)
                .equals(MainActivity.mHodomControl.getBlueSNS().RefreshStatusBT().getStrMsgAbreviado())
                && !texto(v, R.id.idPopAutoTeste_text_bluetooth_status).equals("x-x-x")));
    }
}
