package br.com.talverel.activityTelas;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.media.SoundPool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.libSom.EnumSoundPool;
import br.com.talverel.libSom.LibSoundPoolUtil;
import stubs.AparelhoBlueStandIn;
import stubs.CaixaBlueStandIn;

/** The empty callbacks of MainActivity's screen and odometer parts that the first commit gives an action. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = AparelhoBlueStandIn.Shadow.class)
public class MainActivityCallbacksTelaHodomTest
{
    /** The box, which also sends a beep packet (payload 0xB8) when asked. */
    static class CaixaQueBipa extends CaixaBlueStandIn
    {
        CaixaQueBipa() { super("NanoBox 0042", "00:11:22:33:44:61", 7, 1, 0); }

        void Bipa() { Envia(new byte[]{ (byte) 0xB8, 0x10, 0, 0, 0, 0, 0, 0, 124 }); }
    }

    private ActivityController<MainActivity> ctrl;
    private CaixaQueBipa box;

    @After
    public void fecha()
    {
        if (box != null) box.Desliga();
        if (ctrl != null) ctrl.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private static boolean espera(long ms, BooleanSupplier cond)
    {
        long lFim = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < lFim)
        {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return cond.getAsBoolean();
    }

    @Test
    public void pacoteDeBipeDaCaixaToca()
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        box = new CaixaQueBipa();
        box.Liga();
        Model.getPreferences().setStrBlue_B_DeviceName(box.strNome);
        Model.getPreferences().setStrBlue_B_DeviceAdress(box.strEndereco);
        ctrl.get().Restarta_Blue_Hodom();
        assertTrue(espera(8000, () -> MainActivity.mHodomControl.getBlueSNS().isConectado_E_LinkOk() && box.iSessaoID != 0));

        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(LibSoundPoolUtil.class, "mSoundPool"));
        pool.clearPlayed();
        espera(600, () -> false);       // km packets: no beep
        assertFalse(pool.wasResourcePlayed(EnumSoundPool.BEEP.getResId()));
        box.Bipa();
        assertTrue(espera(2000, () -> pool.wasResourcePlayed(EnumSoundPool.BEEP.getResId())));
    }
}
