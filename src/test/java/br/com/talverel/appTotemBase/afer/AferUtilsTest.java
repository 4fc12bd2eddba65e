package br.com.talverel.appTotemBase.afer;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.talverel.libLog.Lg;

/** The calibration factor from the typed kms: sensor W, vehicle factor, range and missing values. */
@RunWith(RobolectricTestRunner.class)
public class AferUtilsTest {

    @Test
    public void fatorEWDosKmsDigitados() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Lg.Init(false, false, false, false, false, "teste");
        AferUtils afer = new AferUtils(act, act.getResources().getDisplayMetrics(), 10000, 10500, 0, 2000,
                EnumKmDigitadoNoAfer.CTE_DIG_KM_GPS, null);
        // nothing typed for the book: no factor
        assertEquals(AferUtils.CTE_AFER_INVALIDA, afer.CalculaAfericao(EnumTipoAfer.CTE_AFER_KM_GPS, false), 0);

        afer.setKmDigitado(EnumKmDigitadoNoAfer.CTE_DIG_KM_PLANILHA, 10100);
        // the sensor read 10500 for the book's 10100: W 2000 becomes 2079
        assertEquals(2079, afer.CalculaAfericao(EnumTipoAfer.CTE_AFER_KM_SENSORBLUE_A, false), 0);
        afer.setKmDigitado(EnumKmDigitadoNoAfer.CTE_DIG_KM_VEICULO, 9800);
        assertEquals(1.0306, afer.CalculaAfericao(EnumTipoAfer.CTE_AFER_KM_VEICULO, false), 1e-4);

        // a factor of 10 is out of the 0.2..5 range
        afer.setKmDigitado(EnumKmDigitadoNoAfer.CTE_DIG_KM_VEICULO, 1010);
        assertEquals(AferUtils.CTE_AFER_INVALIDA, afer.CalculaAfericao(EnumTipoAfer.CTE_AFER_KM_VEICULO, false), 0);
    }
}
