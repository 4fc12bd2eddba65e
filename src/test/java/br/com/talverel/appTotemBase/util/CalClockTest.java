package br.com.talverel.appTotemBase.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.ModelTest;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The clock drift correction in the clock the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class CalClockTest {

    @Test
    public void relogioDaTelaLevaACorrecao() {
        ModelTest.inicia();
        PreferencesBean p = Model.getPreferences();
        p.setlDeltaRelogioCent(500);     // set 5 s ahead of the Android clock
        p.setiCalMiliSegPorHora(3600);   // and drifting 3.6 s an hour
        p.setlMiliCalendarOffSetCalClock(System.currentTimeMillis() - 10 * 3600 * 1000L);   // synchronized 10 h ago
        CalClock.ForcaCalibracao();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The correction counts the 10 h since the synchronization; this build's flavor (Trux)
        // reads the drift as 0, so the clock shown is the Android clock plus the 5 s, within the day.
        assertEquals(10 * 3600 * 1000L, CalClock.getlElapsedMiliDesdeOffSet(), 60 * 1000L);
        TRegTime t = MainActivity.RegDados.getRegTime();
        assertEquals(500, Math.floorMod(t.getiHoraRelogioCent() - t.getiHoraOriginalANDROIDCent(), 24 * 60 * 60 * 100));
    }
}
