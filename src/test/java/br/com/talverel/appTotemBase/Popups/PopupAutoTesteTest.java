/*
 * Drives MainActivity's auto-test popup end to end under Robolectric, with a box object and a
 * printer object that the activity reaches through the shadowed Bluetooth adapter. The single test
 * first grants permissions, enables the adapter and starts the activity. It then switches both
 * objects on, writes their names and addresses into the preferences and restarts the Bluetooth
 * link, and waits until the link, the box session and the printer are all up. Only then does it
 * open the popup and check, in order, the sensor W labels, the key counters, the supply and
 * movement fields, the battery line and the printed page.
 */
package br.com.talverel.appTotemBase.Popups;

import static br.com.talverel.activityTelas.MainActivityTestBase.espera;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.BatteryManager;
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


import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import stubs.AparelhoBlueStandIn;
import stubs.CaixaBlueStandIn;
import stubs.ImpressoraBlueStandIn;

/** The box's self-test (463) with the box and the printer stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = AparelhoBlueStandIn.Shadow.class)
public class PopupAutoTesteTest {

    /**
     * Assigned inside the test and used again by fecha, which switches the box and the printer off
     * and tears the activity down.
     */
    private ActivityController<MainActivity> ctrl;
    private CaixaBlueStandIn box;
    private ImpressoraBlueStandIn impressora;

    @After
    public void fecha() {
        box.Desliga();
        impressora.Desliga();
        // Both objects are switched off first. The activity then goes through pause, stop and
        // destroy, and the idle runs the tasks those callbacks left on the main looper.
        ctrl.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Reads the legend text held in the AutoSizeTextView's configuration rather than getText; the
     * sensor W fields are checked through this value.
     */
    private static String legenda(View v, int id) {
        return ((AutoSizeTextView) v.findViewById(id)).getRegCgfLegenda().getStrLegendaTexto();
    }

    @Test
    public void autoTesteMostraBotoesCaixaEBateriaEImprime() {
        // Location and Bluetooth connect and scan permissions are granted, and the adapter is
        // enabled, before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity act = ctrl.get();
        box = new CaixaBlueStandIn("NanoBox 0042", "00:11:22:33:44:55", 8, 5, 2);
        impressora = new ImpressoraBlueStandIn("Impressora", "00:11:22:33:44:66");
        box.Liga();
        impressora.Liga();
        Model.getPreferences().setStrBlue_B_DeviceName(box.strNome);
        Model.getPreferences().setStrBlue_B_DeviceAdress(box.strEndereco);
        Model.getPreferences().setbBlue_I_On(true);
        Model.getPreferences().setStrBlue_I_DeviceName(impressora.strNome);
        Model.getPreferences().setStrBlue_I_DeviceAdress(impressora.strEndereco);
        act.Restarta_Blue_Hodom();
        // espera gets 6000 and a condition that needs the link to be OK, a non-zero box session ID
        // and a connected printer; the popup is only opened after this holds.
        assertTrue(espera(6000, () -> MainActivity.mHodomControl.getBlueSNS().isConectado_E_LinkOk() && box.iSessaoID != 0 && impressora.isConectado()));

        // The W values are set before the popup opens, and they are expected back as "W 2000" and
        // "W 1500".
        Model.getPreferences().getRegAferDoisSns().setiW_A_SensorBlue(2000);
        Model.getPreferences().getRegAferDoisSns().setiW_B_SensorBlue(1500);
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_AUTO_TESTE, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        // each sensor shows its own W
        assertTrue(espera(3000, () -> legenda(v, R.id.idPopAutoTeste_text_info_sensor_A).equals("W 2000")
                && legenda(v, R.id.idPopAutoTeste_text_info_sensor_B).equals("W 1500")));

        // the box's keys reach the test
        box.Aperta(0xF0, 0);
        // Two presses of one key and one press each of two other keys are expected to show as the
        // counts 2, 1 and 1.
        box.Aperta(0xF0, 0);
        box.Aperta(0xF1, 0);
        box.Aperta(0xF2, 0);
        assertTrue(espera(3000, () -> texto(v, R.id.idPopAutoTeste_text_count_mais).equals("2")
                && texto(v, R.id.idPopAutoTeste_text_count_menos).equals("1") && texto(v, R.id.idPopAutoTeste_text_count_aux).equals("1")));

        // the box's supply, its movement (its GPS) and the phone's battery show
        assertTrue(espera(3000, () -> texto(v, R.id.idPopAutoTeste_text_blue_volts_media).endsWith(" V")));
        // A speed of 72 km/h on the box should turn the box GPS movement field to MOVE.
        box.iVelKmh = 72;
        assertTrue(espera(3000, () -> texto(v, R.id.idPopAutoTeste_text_count_hodom_gps_nano).equals("MOVE")));
        // A level of 57 over a scale of 100 is 57%, the prefix that the battery status text must
        // start with.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        assertTrue(espera(3000, () -> texto(v, R.id.idPopAutoTeste_text_bateria_status).startsWith("57%")));

        // Button A on the popup must print a page that contains "Blue Box".
        v.findViewById(R.id.idPopAutoTeste_btn_a).performClick();
        assertTrue(espera(3000, () -> impressora.getPapel().contains("Blue Box")));
    }
}
