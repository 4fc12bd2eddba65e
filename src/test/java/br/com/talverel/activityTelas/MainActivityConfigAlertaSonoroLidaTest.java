package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumCfg_KernelEqto;
import br.com.talverel.libSom.EnumSoundPool;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.roadBook.ArqMrkVoz.ArqVozAux;
import br.com.talverel.roadBook.ArqMrkVoz.SomRefDir;

/** ALERTA SONORO: the sound settings the user changes and the navigation now follows, from the app's start. */
public class MainActivityConfigAlertaSonoroLidaTest extends MainActivityTestBase {

    @Before
    public void escuta() {
        escutaVozes();
    }

    @Test
    public void bipeNaMudancaDeRefVozSoNasMarcadasEMetros() throws Exception {
        iniciaCom("exemplo.tot");
        hodom(1300);
        hodom(1460);                                    // 40 m to ref 1: "50", without "metros"
        assertTrue(falou(Sounds.VOZ_50, 3000));
        assertFalse(falou(Sounds.VOZ_METROS, 300));
        hodom(1510);                                    // ref 1 passed: the beep
        assertTrue(somDoApp().wasResourcePlayed(EnumSoundPool.BEEP.getResId()));

        mudaNaPaginaAlertaSonoro(new String[0], "Bipe na mudança de Ref", "Alerta Voz em quais referências", "Falar metros após a distância");
        somDoApp().clearPlayed();
        players.clear();
        hodom(2660);                                    // 40 m to ref 3, which has no sound marked: no voice
        assertFalse(falou(Sounds.VOZ_50, 300));
        ArqVozAux.ClickTool_Som_Fixo(3, SomRefDir.CTE_SOM_REF_FIXO_ESQ_MEDIO, true);
        hodom(2690);                                    // marked now: "20 metros"
        assertTrue(falou(Sounds.VOZ_20, 3000));
        assertTrue(falou(Sounds.VOZ_METROS, 3000));
        hodom(1400);                                    // back to ref 1: no beep now
        assertEquals(1, MainActivity.RegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual());
        assertFalse(somDoApp().wasResourcePlayed(EnumSoundPool.BEEP.getResId()));
    }

    @Test
    public void comparadoContaOsSegundosDoFimDoTrechoPorVoz() throws Exception {
        iniciaCom("exemplo.tot");
        Model.getPreferences().setOpCfg_KernelEqto(EnumCfg_KernelEqto.CTE_KERNEL_COMPARADA_NUMERO);
        largadaCent(14600);                                 // section 1 ends at 2:30: 4 s left, "4"
        assertTrue(falou(Sounds.VOZ_4, 3000));
        largadaCent(13500);                                 // 15 s left: counted only from 5
        assertFalse(falou(Sounds.VOZ_15, 300));

        mudaNaPaginaAlertaSonoro(new String[0], "(COMP) Contagem Regressiva Fim Trc");      // 5, 4, 3, 2, 1 -> 15, 10, 5, 4, 3, 2, 1
        largadaCent(14000);                                 // 10 s left
        assertTrue(falou(Sounds.VOZ_10, 3000));
    }

    /** The start iCent hundredths of a second ago (half a second more, so the whole seconds left hold), then a tick. */
    private static void largadaCent(int iCent) {
        Calendar c = Calendar.getInstance();
        int iAgora = ((c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)) * 60 + c.get(Calendar.SECOND)) * 100 + c.get(Calendar.MILLISECOND) / 10;
        Model.getPreferences().setiHoraLargadaCent((iAgora - iCent - 50 + 8640000) % 8640000);
        espera(150);
    }
}
