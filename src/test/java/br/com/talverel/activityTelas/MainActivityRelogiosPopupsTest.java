package br.com.talverel.activityTelas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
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

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.libSom.EnumSoundPool;
import br.com.talverel.libSom.LibSoundPoolUtil;
import br.com.talverel.packBean.EnumOrigemBotaoClick;

/** The clock popup's refresh and its sound button, from MainActivity's popups tick. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainActivityRelogiosPopupsTest {

    private ActivityController<MainActivity> ctrl;
    private MainActivity act;

    @Before
    public void inicia() {
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctrl.get();
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
    }

    @After
    public void fecha() {
        ctrl.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** The clock runs on the Android time: the looper is driven while real time goes by. */
    private static boolean espera(long ms, BooleanSupplier cond) {
        long lFim = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < lFim) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return cond.getAsBoolean();
    }

    private PopupWindow abreRelogio() {
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_RELOGIO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void relogioDoPopupMostraORelogioDaTela() {
        PopupWindow rel = abreRelogio();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        String sTela = act.UiVw.mText_Relogio.getText().toString();
        assertFalse(sTela.isEmpty());
        assertEquals(sTela, ((TextView) rel.getContentView().findViewById(R.id.idPopRelogio_relogioOficial)).getText().toString());
    }

    @Test
    public void botaoDeSomBipaACadaSegundo() {
        PopupWindow rel = abreRelogio();
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(LibSoundPoolUtil.class, "mSoundPool"));
        pool.clearPlayed();
        espera(1300, () -> false);      // sound off: no beep
        assertFalse(pool.wasResourcePlayed(EnumSoundPool.BEEP.getResId()));
        rel.getContentView().findViewById(R.id.idPopRelogio_ImgSom).performClick();
        assertTrue(espera(2500, () -> pool.wasResourcePlayed(EnumSoundPool.BEEP.getResId())));
    }
}
