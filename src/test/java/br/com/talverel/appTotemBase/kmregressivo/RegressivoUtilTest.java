package br.com.talverel.appTotemBase.kmregressivo;

import static org.junit.Assert.*;

import org.junit.Test;

import br.com.talverel.cteIniFile.EnumRegCantado;
import br.com.talverel.roadBook.RegCtrlProgress;

/** The called-out regressive km: the step of each distance, announced once per step. */
public class RegressivoUtilTest {

    private final RegCtrlProgress ctrl = new RegCtrlProgress();

    private boolean passa(int iDist, boolean bPrimVez) {
        ctrl.setlKmRegressivoContinuo(iDist);
        return RegressivoUtil.RecalculaDistanciaPulada("", false, ctrl, bPrimVez);
    }

    @Test
    public void degrausDe100_50_20() {
        RegressivoUtil.AtualizaStepsRamCantada(EnumRegCantado.opD_100_50_20_0, ctrl);
        RegressivoUtil.Init(ctrl);
        assertFalse(passa(150, true));                  // above the range
        assertTrue(ctrl.isbRegrCantadoAuxInicialAcimaDoRange());
        assertTrue(passa(90, false));                   // under 100
        assertEquals(100, ctrl.getlKmRegressivoCantadoTipoEvo());
        assertFalse(passa(60, false));
        assertTrue(passa(49, false));
        assertEquals(50, ctrl.getiDistPuladaOld());
        assertTrue(passa(5, false));
        assertEquals(20, ctrl.getiDistPuladaOld());
        // passed (-1): out of range, and coming back to the same step says nothing
        assertFalse(passa(-1, false));
        assertEquals(RegressivoUtil.CTE_DISTPULADA_FORARANGE, ctrl.getlKmRegressivoCantadoTipoEvo());
        assertFalse(passa(10, false));

        RegressivoUtil.AtualizaStepsRamCantada(EnumRegCantado.opG_500_300_100_50, ctrl);
        assertTrue(passa(250, true));
        assertEquals(300, ctrl.getiDistPuladaOld());
        assertFalse(ctrl.isbRegrCantadoAuxInicialAcimaDoRange());
    }
}
