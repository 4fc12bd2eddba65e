package br.com.talverel.hodom;

import static br.com.talverel.activityTelas.MainActivityTestBase.espera;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumOrigemHodom;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.AparelhoBlueStandIn;
import stubs.CaixaBlueStandIn;

/**
 * MainActivity started (from the default settings, no book open: InicioLimpoPlugin) with Bluetooth
 * on and its permissions granted; the stand-ins it linked are switched off after.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = AparelhoBlueStandIn.Shadow.class)
public abstract class HodomTestBase {

    /**
     * The controller drives the lifecycle again in teardown; act is the activity it built.
     */
    ActivityController<MainActivity> ctrl;
    MainActivity act;
    /**
     * Read from MainActivity's static field after setup, once for each test.
     */
    HodomController hodom;
    private final List<AparelhoBlueStandIn> aparelhos = new ArrayList<>();

    @Before
    public void inicia() {
        // Permissions and the enabled adapter are set before setup, so the activity finds them as
        // it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctrl.get();
        hodom = MainActivity.mHodomControl;
    }

    @After
    public void fecha() {
        for (AparelhoBlueStandIn a : aparelhos) a.Desliga();
        ctrl.pause().stop().destroy();
        // Runs work posted during shutdown before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    <T extends AparelhoBlueStandIn> T liga(T aparelho) {
        aparelho.Liga();
        aparelhos.add(aparelho);
        return aparelho;
    }

    /** A box switched on and chosen in the settings (what the Bluetooth page stores), linked. */
    CaixaBlueStandIn caixa(int iTipo, int iProtocolo, String strEndereco) {
        CaixaBlueStandIn box = liga(new CaixaBlueStandIn("NanoBox 0042", strEndereco, iTipo, iProtocolo, 2));
        Model.getPreferences().setStrBlue_B_DeviceName(box.strNome);
        Model.getPreferences().setStrBlue_B_DeviceAdress(strEndereco);
        act.Restarta_Blue_Hodom();
        // Waits up to 8 s for both a working link and a nonzero session id on the box, and fails
        // the test otherwise.
        assertTrue(espera(8000, () -> hodom.getBlueSNS().isConectado_E_LinkOk() && box.iSessaoID != 0));
        return box;
    }

    void origem(EnumOrigemHodom op) {
        Model.getPreferences().setOpOrigemHodom(op);
        // The stored source is applied straight away, so callers can check the simulator state
        // right after.
        act.Aplica_Config_Hodom();
    }

    static int contaComandos(CaixaBlueStandIn box, int iCmd) {
        int n = 0;
        // Only 31-byte packets count. The mask is needed because a signed byte holding 0xA3 reads
        // as -93 and would never equal 163 without it.
        for (byte[] b : box.listaComandos) if (b.length == 31 && (b[0] & 0xFF) == iCmd) n++;
        return n;
    }

}
