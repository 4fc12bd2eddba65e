/*
 * Runs TTruxBleController under Robolectric against a TruxBleStandIn unit switched on with id 42,
 * and turns two listener callbacks into strings in avisos that the tests assert on. Controller
 * timers run only when espera idles the main looper, so each wait decides how far the link has got
 * before the next check. Every test ends with destroy.
 */
package br.com.talverel.truxtools.libtrux;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.TruxBleStandIn;

/** The link's rules against the TRUX stand-in: frame checks, repeated messages, a refused download. */
@RunWith(RobolectricTestRunner.class)
public class TTruxBleControllerTest
{
    private final List<String> avisos = new ArrayList<>();
    private TruxBleStandIn trux;
    private TTruxBleController c;

    @Before
    public void inicia()
    {
        br.com.talverel.libLog.Lg.Init(true, false, false, false, false, "t");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        trux = new TruxBleStandIn(42).ligar();
        // The listener is a dynamic proxy: a chat message becomes "msg <text>", a screen point
        // becomes its first and third arguments joined by a space, and any other callback does
        // nothing.
        c = new TTruxBleController(RuntimeEnvironment.getApplication(), (OnTruxBleControllerListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{OnTruxBleControllerListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onTruxChatMensagemRecebida")) avisos.add("msg " + ((TTruxChatPacket) a[0]).texto);
                    if (m.getName().equals("onPontoTelaBle")) avisos.add(a[0] + " " + a[2]);
                    return null; }));
    }

    @After
    public void fecha() { c.destroy(); }

    private static void espera(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    @Test
    public void chatComChecksumErradoEDescartadoERepetidoSoEReconhecido()
    {
        c.iniciarNavGps(42);
        espera(2000);
        // Chat payload of a 15-byte header plus two text bytes; byte 1 is the sequence the ACKs
        // echo back and byte 3 is the text length.
        byte[] p = new byte[15 + 2];
        p[0] = (byte) 0xD5; p[1] = 7; p[3] = 2; p[15] = 'O'; p[16] = 'I';
        byte[] frame = TruxBleStandIn.envelopar(p);
        byte[] estragado = frame.clone();
        // Bumping the final byte breaks the frame's check, so this copy must be dropped without an
        // ACK.
        estragado[estragado.length - 1]++;
        trux.enviarChatBruto(estragado);
        trux.enviarChatBruto(frame);
        trux.enviarChatBruto(frame);           // the unit missed the ACK and sends it again
        espera(200);
        // The bad frame gives no ACK and no message, and the good frame sent twice gives two ACKs
        // with sequence 7 but only one delivery.
        assertEquals(1, avisos.stream().filter(s -> s.equals("msg OI")).count());
        assertEquals("[7, 7]", trux.chatAcksRecebidos.toString());
    }

    @Test
    public void downloadRecusadoComOTruxEmMovimento()
    {
        // A unit moving at 50 km/h must make the controller stop the download after its first
        // command.
        trux.iVelKmh = 50;
        c.iniciarDownloadPorNs(42, TTruxBleController.TRUX_BLE_SPEED_MEDIA, false, (byte) 0);
        espera(4000);
        assertEquals("[2]", trux.cmdsRecebidos.toString());
        assertEquals(-1, trux.iStartFlags);        // no START went out
        assertTrue(avisos.contains("PONTO_ERRO Download recusado: TRUX em movimento"));
        assertFalse(trux.isConectado());
    }
}
