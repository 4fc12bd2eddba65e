/*
 * Drives the road-book kernel fed by another Android. A kit packet is built with speed, start and
 * clock, serialised, and parsed into the receiving link's packet record. After the screen refresh,
 * the main screen's clock, stopwatch and speed fields are checked.
 */
package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import org.junit.Test;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.kit.TRegKitPacote;
import br.com.talverel.cteIniFile.EnumCfg_KernelEqto;
import br.com.talverel.cteIniFile.EnumCfg_OrigemDados;

/** First-commit road-book routines joined to MainActivity: the pilot's phone navigates on the navigator's packet. */
public class MainActivityRoadBookRotinasTest extends MainActivityTestBase {

    @Test
    public void androidDoPilotoNavegaComRelogioELargadaDoPacoteDoNavegador() throws Exception {
        iniciaCom("exemplo.tot");
        Model.getPreferences().setOpCfg_KernelEqto(EnumCfg_KernelEqto.CTE_KERNEL_DROID_ROADBOOK);
        Model.getPreferences().setOpCfg_OrigemDados(EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx);

        // the navigator's 'f' packet as the kit's link parses it: speed, start 12:00:00, clock 12:34:56
        TRegKitPacote Nav = new TRegKitPacote();
        Nav.setShVelInstantanea((short) 72);
        Nav.setiLargada(12 * 360000);
        // Times are in centiseconds, 360000 per hour: 4320000 + 204000 + 5600 = 4529600. Clock
        // minus start leaves 34 min 56 s, the stopwatch value asserted below.
        Nav.setiRelogio(12 * 360000 + 34 * 6000 + 56 * 100);
        act.mBlueKitControl.getRegKitPacoteRx().setDadosFromByteArrayTotem(Nav.getByteArrayTotem());
        espera(300);

        assertEquals("12:34:56", act.UiVw.mText_Relogio.getText().toString());
        assertEquals("00:34:56", act.UiVw.mText_Cronometro.getText().toString());
        assertEquals("72", act.UiVw.mText_VelInst.getText().toString());
    }
}
