package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.kit.TRegKitPacote;
import br.com.talverel.cteIniFile.EnumCfg_KernelEqto;
import br.com.talverel.cteIniFile.EnumCfg_OrigemDados;
import br.com.talverel.packFile.ConstFilePathExt;

/** First-commit road-book routines joined to MainActivity: the pilot's phone navigates on the navigator's packet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainActivityRoadBookRotinasTest {

    private ActivityController<MainActivity> ctrl;
    private MainActivity act;

    /** Starts MainActivity with a book of the Totem folder (copied from src/test/resources/roadbook). */
    private void iniciaCom(String nome) throws Exception {
        ConstFilePathExt.Init(RuntimeEnvironment.getApplication());
        File destino = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, nome);
        destino.getParentFile().mkdirs();
        Files.copy(new File("src/test/resources/roadbook/" + nome).toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.fromFile(destino));
        ctrl = Robolectric.buildActivity(MainActivity.class, intent).setup();
        act = ctrl.get();
        espera(200);
    }

    @After
    public void fecha() {
        if (ctrl != null) ctrl.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private static void espera(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void androidDoPilotoNavegaComRelogioELargadaDoPacoteDoNavegador() throws Exception {
        iniciaCom("exemplo.tot");
        Model.getPreferences().setOpCfg_KernelEqto(EnumCfg_KernelEqto.CTE_KERNEL_DROID_ROADBOOK);
        Model.getPreferences().setOpCfg_OrigemDados(EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx);

        // the navigator's 'f' packet as the kit's link parses it: speed, start 12:00:00, clock 12:34:56
        TRegKitPacote Nav = new TRegKitPacote();
        Nav.setShVelInstantanea((short) 72);
        Nav.setiLargada(12 * 360000);
        Nav.setiRelogio(12 * 360000 + 34 * 6000 + 56 * 100);
        act.mBlueKitControl.getRegKitPacoteRx().setDadosFromByteArrayTotem(Nav.getByteArrayTotem());
        espera(300);

        assertEquals("12:34:56", act.UiVw.mText_Relogio.getText().toString());
        assertEquals("00:34:56", act.UiVw.mText_Cronometro.getText().toString());
        assertEquals("72", act.UiVw.mText_VelInst.getText().toString());
    }
}
