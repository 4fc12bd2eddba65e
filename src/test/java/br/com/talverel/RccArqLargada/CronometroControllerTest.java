/*
 * Drives one CronometroController through three reset settings, checking after each press which
 * state it lands in and which listener callbacks fired. The controller picks up the setting from
 * the shared preferences at each press, so the test changes it mid-run. After each zeroing the
 * controller sits in standby at zero, and either kind of press starts it again.
 */
package br.com.talverel.RccArqLargada;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumCronoResetavelComoZerar;
import br.com.talverel.libLog.Lg;
import br.com.talverel.packFile.ConstFilePathExt;

/** The resettable stopwatch: which press zeroes it in each setting, and the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class CronometroControllerTest {

    /**
     * Each listener callback appends one letter, so the final string records the order of the
     * callbacks: m for a status change, z for a zeroing, c for the confirmation screen.
     */
    private final StringBuilder eventos = new StringBuilder();
    private CronometroController crono;

    @Before
    public void inicia() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Lg.Init(false, false, false, false, false, "teste");
        ConstFilePathExt.Init(act);
        // Loads the preferences that the test later reads through Model.getPreferences to switch
        // the reset setting.
        Model.init_VerboseAvisoLeConfigFromHD(act, "T");
        crono = new CronometroController(new OnCronometroControlerListener() {
            @Override public void onChangeCronoStatus() { eventos.append('m'); }
            @Override public void onZerouCronometro() { eventos.append('z'); }
            @Override public void onAbrirTelaConfirmacao() { eventos.append('c'); }
        });
    }

    private EnumCronometroEstado estado() { return crono.getRegCronoResetavel().opCronometroEstado; }

    @Test
    public void cadaModoZeraComSeuToque() throws Exception {
        assertEquals(0, crono.getCronoCent());
        Model.getPreferences().setOpCronoResetavelComoZerar(EnumCronoResetavelComoZerar.CTE_CRONO_HOLD);
        crono.onClickSimplesCrono();                 // from zero any press starts it
        assertEquals(EnumCronometroEstado.CTE_CRONO_RUNNING, estado());
        // 30 ms is three hundredths, so requiring at least 2 still proves the count advances while
        // allowing for timer granularity.
        Thread.sleep(30);
        assertTrue(crono.getCronoCent() >= 2);
        crono.onClickSimplesCrono();                 // HOLD: a click does not zero
        assertEquals(EnumCronometroEstado.CTE_CRONO_RUNNING, estado());
        crono.onLongClickApertaESeguraCrono();
        assertEquals(EnumCronometroEstado.CTE_CRONO_STANDBY_ZERADOx, estado());
        assertEquals(0, crono.getCronoCent());

        Model.getPreferences().setOpCronoResetavelComoZerar(EnumCronoResetavelComoZerar.CTE_CRONO_CLICK_SIMPLES);
        // From standby the first hold starts the stopwatch; the second is the press under test.
        crono.onLongClickApertaESeguraCrono();
        crono.onLongClickApertaESeguraCrono();        // CLICK: holding does not zero
        assertEquals(EnumCronometroEstado.CTE_CRONO_RUNNING, estado());
        crono.onClickSimplesCrono();
        assertEquals(EnumCronometroEstado.CTE_CRONO_STANDBY_ZERADOx, estado());

        // with confirmation: it keeps running until confirmed
        Model.getPreferences().setOpCronoResetavelComoZerar(EnumCronoResetavelComoZerar.CTE_CRONO_HOLD_MAIS_CONFIRMACAO);
        crono.onClickSimplesCrono();
        // In this setting the hold only opens the confirmation screen, recorded as c.
        crono.onLongClickApertaESeguraCrono();
        assertEquals(EnumCronometroEstado.CTE_CRONO_RUNNING, estado());
        crono.onCancelZeramento();
        assertEquals(EnumCronometroEstado.CTE_CRONO_RUNNING, estado());
        crono.onConfirmaZeramento();
        assertEquals(EnumCronometroEstado.CTE_CRONO_STANDBY_ZERADOx, estado());
        // Splits as mmz, mmz and mcmz across the three settings, with cancelling adding nothing.
        assertEquals("mmzmmzmcmz", eventos.toString());
    }
}
