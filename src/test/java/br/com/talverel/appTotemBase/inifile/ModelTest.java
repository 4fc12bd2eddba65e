package br.com.talverel.appTotemBase.inifile;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.packFile.ConstFilePathExt;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings file read at MainActivity's start, its fallbacks, and its save. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    /** The main settings file (no file is there at a test's start: InicioLimpoPlugin). */
    public static File arquivoIni() {
        ConstFilePathExt.Init(RuntimeEnvironment.getApplication());
        return new File(Model.getINIFILE_PATH_NOME_Extensao_INI_From_Flavor());
    }

    public static MainActivity inicia() {
        ShadowDialog.reset();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Whether a message dialog holding trecho was shown since the last start. */
    public static boolean mostrou(String trecho) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d instanceof AlertDialog ? shadowOf((AlertDialog) d).getView() : null;
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(trecho)) return true;
        }
        return false;
    }

    private static void grava(int iBatMinimo) {
        Model.getPreferences().setiBatNivelPercMinimo(iBatMinimo);
        assertTrue(Model.savePreferencesToHD("teste"));
    }

    @Test
    public void partidaLeOArquivoOuOBckOuAFabrica() throws Exception {
        File ini = arquivoIni();
        File bck = new File(ini.getPath().replace(".ini", ".bck"));

        // first start, empty folder: defaults, first installation, no dialog
        inicia();
        assertTrue(Model.getPreferences().isbPrimeiraInstalacao());
        assertEquals(10, Model.getPreferences().getiBatNivelPercMinimo());
        assertFalse(mostrou("configuração"));

        grava(17);
        grava(18);   // 17 goes to the .bck
        // the main file edited by hand: still JSON, but its checksum no longer matches
        String txt = new String(Files.readAllBytes(ini.toPath()), UTF_8);
        Files.write(ini.toPath(), txt.replace("\"iBatNivelPercMinimo\":18", "\"iBatNivelPercMinimo\":99").getBytes(UTF_8));
        inicia();
        assertEquals(17, Model.getPreferences().getiBatNivelPercMinimo());
        assertFalse(Model.getPreferences().isbPrimeiraInstalacao());
        assertTrue(mostrou("cópia de segurança"));

        // both bad: factory defaults and an error dialog
        Files.write(ini.toPath(), "{lixo".getBytes(UTF_8));
        Files.write(bck.toPath(), "{lixo".getBytes(UTF_8));
        inicia();
        assertEquals(10, Model.getPreferences().getiBatNivelPercMinimo());
        assertFalse(Model.getPreferences().isbPrimeiraInstalacao());
        assertTrue(mostrou("padrão de fábrica"));
    }

    @Test
    public void gravaJsonComChecksumEBckSemRegravarOIgual() throws Exception {
        File ini = arquivoIni();
        File bck = new File(ini.getPath().replace(".ini", ".bck"));
        inicia();
        grava(23);
        assertTrue(new String(Files.readAllBytes(ini.toPath()), UTF_8).contains("\"checkSumJsonCompleto\":\""));
        assertTrue(bck.exists());

        // an unchanged bean is not rewritten: the main file is not moved to the .bck
        bck.delete();
        assertTrue(Model.savePreferencesToHD("igual"));
        assertFalse(bck.exists());

        inicia();
        assertEquals(23, Model.getPreferences().getiBatNivelPercMinimo());
    }
}
