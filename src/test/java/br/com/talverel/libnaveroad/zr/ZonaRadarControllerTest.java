/*
 * Checks ZonaRadarController's limit percentage and beep rate for speeds above and below the
 * allowed band. The listener keeps the last percentage and counts beeps. The beeps arrive while
 * the test thread sleeps, so the counter is atomic.
 */
package br.com.talverel.libnaveroad.zr;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** The radar zone: speed as a percentage of the allowed band, and a faster beep near the limit. */
@RunWith(RobolectricTestRunner.class)
public class ZonaRadarControllerTest {

    private final AtomicInteger bipes = new AtomicInteger();
    /**
     * A one-element array so the anonymous listener can write the latest percentage.
     */
    private final int[] pct = new int[1];

    /**
     * Waits 150 ms for the new speed's rate to take effect, then counts beeps over one second.
     */
    private int bipesEm1s(ZonaRadarController zr) throws InterruptedException {
        Thread.sleep(150);
        bipes.set(0);
        Thread.sleep(1000);
        return bipes.get();
    }

    @Test
    public void porcentagemNaFaixaEBipeMaisRapidoPertoDoLimite() throws Exception {
        ZonaRadarController zr = new ZonaRadarController(RuntimeEnvironment.getApplication(), new OnZonaRadarListener() {
            @Override public void onBipe() { bipes.incrementAndGet(); }
            @Override public void onRefresh(TRegZonaRadar RegZR) { pct[0] = RegZR.getiPercentLimite(); }
        });
        zr.setVelMin_Max(40, 80);
        // 95 is above the 40 to 80 band and 20 is below it; the test expects them to map to 100
        // and 0.
        zr.setVel_Position(95);
        assertEquals(100, pct[0]);
        int iRapido = bipesEm1s(zr);
        zr.setVel_Position(20);
        assertEquals(0, pct[0]);
        int iLento = bipesEm1s(zr);
        // Stopped before the asserts, so a failing assertion cannot skip it.
        zr.Destroy();
        assertTrue("no limite " + iRapido, iRapido >= 5);
        assertTrue("longe " + iLento, iLento <= 2 && iLento < iRapido);
    }
}
