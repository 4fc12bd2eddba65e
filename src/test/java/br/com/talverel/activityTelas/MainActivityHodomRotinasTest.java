/*
 * Robolectric tests of two MainActivity routines: the pilot phone's Bluetooth service listening
 * again after the radio is switched off and on, and the screen-lock padlock staying visible after
 * the screen is laid out again. The AdaptadorEscuta shadow stands in for the BluetoothAdapter and
 * records every listening socket the app opens in one static list. The test can then close those
 * sockets when the radio goes off and connect a remote device to the newest one. The list is
 * cleared before each test, and estadoBlue flips the radio and broadcasts the state change.
 */
package br.com.talverel.activityTelas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumModoTrabalhoCompatibilidade;
import br.com.talverel.cteIniFile.EnumTipoBloqueioTela;
import br.com.talverel.libBlue.EnumBlueServiceState;

/** First-commit routines of the Bluetooth links and the screen lock joined to MainActivity. */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = MainActivityHodomRotinasTest.AdaptadorEscuta.class)
public class MainActivityHodomRotinasTest extends MainActivityTestBase {

    /** The phone's radio, which also keeps the listening sockets the app opens. */
    @Implements(BluetoothAdapter.class)
    public static class AdaptadorEscuta extends ShadowBluetoothAdapter {
        /**
         * Static and shared by all shadow instances. CopyOnWriteArrayList lets the test iterate a
         * snapshot while another thread adds a socket, without a ConcurrentModificationException.
         */
        static final List<BluetoothServerSocket> escutas = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected BluetoothServerSocket listenUsingRfcommWithServiceRecord(String strNome, UUID uuid) throws IOException {
            // Delegates to Robolectric's shadow, so the returned socket is a shadowed one whose
            // deviceConnected can later be driven by the test.
            BluetoothServerSocket s = super.listenUsingRfcommWithServiceRecord(strNome, uuid);
            escutas.add(s);
            return s;
        }
    }

    @Before
    public void antes() {
        // The list is static, so without this, sockets recorded in an earlier test could count
        // toward this test's size checks.
        AdaptadorEscuta.escutas.clear();
        iniciaComBluetooth();
    }

    private static void estadoBlue(boolean bLigado) {
        // The enabled flag is set before the broadcast, so a receiver that reads isEnabled sees
        // the new state.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bLigado);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, bLigado ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
        // Runs the receivers and the work they post on the main looper before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /** The pilot's phone: Bluetooth switched off and on again, it listens anew and the navigator's phone links to it. */
    @Test
    public void pilotoEscutaDeNovoQuandoOBluetoothVolta() throws IOException {
        // Switching to the pilot mode only matters after a restart, so the preferences are saved
        // and the activity is destroyed and started again.
        Model.getPreferences().setOpModoTrabalhox(EnumModoTrabalhoCompatibilidade.opDroidPilotox);
        Model.savePreferencesToHD("teste");
        ctrl.pause().stop().destroy();
        inicia();
        assertTrue(espera(4000, () -> act.mBlueKitControl.getBlueKit().getBlueServiceState() == EnumBlueServiceState.BLUE_SERVICE_STATE_LISTEN
                && !AdaptadorEscuta.escutas.isEmpty()));

        estadoBlue(false);
        for (BluetoothServerSocket s : AdaptadorEscuta.escutas) s.close();    // the radio off ends the listening
        // Counted after the old sockets are closed, so the wait below passes only when a new
        // socket is opened after the radio returns.
        int iEscutas = AdaptadorEscuta.escutas.size();
        estadoBlue(true);
        assertTrue(espera(4000, () -> AdaptadorEscuta.escutas.size() > iEscutas));

        // The newest recorded socket is the one opened after the radio came back on.
        BluetoothServerSocket escuta = AdaptadorEscuta.escutas.get(AdaptadorEscuta.escutas.size() - 1);
        // A remote device connecting to that socket must move the service to CONNECTED within
        // 4000.
        shadowOf(escuta).deviceConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:0A"));
        assertTrue(espera(4000, () -> act.mBlueKitControl.getBlueKit().getBlueServiceState() == EnumBlueServiceState.BLUE_SERVICE_STATE_CONNECTED));
    }

    /** The lock's padlock, shown at a refused tap, stays on screen when the screen is laid out again. */
    @Test
    public void cadeadoContinuaNaTelaRefeita() {
        Model.getPreferences().setOpTipoBloqueioTela(EnumTipoBloqueioTela.CTE_BLOQUEIO_ATIVADO);
        act.Aplica_Config_Tela();
        // With the lock active, this tap is refused and shows the padlock instead of the menu.
        act.UiVw.mFrame_Container_BotaoMenuNavegacao.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, act.UiVw.mView_BloqueioTelax.getVisibility());
        // Re-applying the screen configuration lays the screen out again; the padlock must still
        // be visible afterwards.
        act.Aplica_Config_Tela();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, act.UiVw.mView_BloqueioTelax.getVisibility());
    }
}
