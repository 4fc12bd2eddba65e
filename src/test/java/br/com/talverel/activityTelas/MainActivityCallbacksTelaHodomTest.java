package br.com.talverel.activityTelas;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import br.com.talverel.libSom.EnumSoundPool;
import stubs.AparelhoBlueStandIn;
import stubs.CaixaBlueStandIn;

/** The empty callbacks of MainActivity's screen and odometer parts that the first commit gives an action. */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = AparelhoBlueStandIn.Shadow.class)
public class MainActivityCallbacksTelaHodomTest extends MainActivityTestBase
{
    /** The box, which also sends a beep packet (payload 0xB8) when asked. */
    static class CaixaQueBipa extends CaixaBlueStandIn
    {
        CaixaQueBipa() { super("NanoBox 0042", "00:11:22:33:44:61", 7, 1, 0); }

        void Bipa() { Envia(new byte[]{ (byte) 0xB8, 0x10, 0, 0, 0, 0, 0, 0, 124 }); }
    }

    @Test
    public void pacoteDeBipeDaCaixaToca()
    {
        iniciaComBluetooth();
        CaixaQueBipa box = ligaCaixa(new CaixaQueBipa(), 8000);

        ShadowSoundPool pool = somDoApp();
        pool.clearPlayed();
        espera(600, () -> false);       // km packets: no beep
        assertFalse(pool.wasResourcePlayed(EnumSoundPool.BEEP.getResId()));
        box.Bipa();
        assertTrue(espera(2000, () -> pool.wasResourcePlayed(EnumSoundPool.BEEP.getResId())));
    }
}
