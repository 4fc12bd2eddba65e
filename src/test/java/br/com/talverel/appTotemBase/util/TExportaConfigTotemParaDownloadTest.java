/*
 * Runs the export function through MainActivity.ExecutaFuncao and checks two results. A copy of
 * the saved settings file must appear in the example folder, byte for byte, and each exported file
 * must show up as a MediaStore Downloads insert recorded by Robolectric's content resolver shadow.
 * A layout file written beforehand must be among the inserts under its folder. The closing toast
 * must report the number of inserts.
 */
package br.com.talverel.appTotemBase.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.ModelTest;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Export of the screen layouts and a copy of the settings to Download, function 523. */
@RunWith(RobolectricTestRunner.class)
public class TExportaConfigTotemParaDownloadTest {

    @Test
    public void exportaLayoutsECopiaDaConfigParaDownload() throws Exception {
        File ini = ModelTest.arquivoIni();
        MainActivity act = ModelTest.inicia();
        // Saving first makes sure the settings file exists, so the copy has something to be
        // compared with.
        assertTrue(Model.savePreferencesToHD("teste"));
        // A layout file in the screen-config folder that the export has to carry into Download.
        Files.write(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA, "minha.lyt").toPath(), "layout".getBytes());
        File pastaExemplo = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA);
        // These names are taken before the export so that the filter below can single out the file
        // the export adds.
        List<String> exemplosAntes = Arrays.asList(pastaExemplo.list());   // the scenarios' examples

        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_EXPORTAR_CONFIG_TELAS_NAV_TOTEM_RCCx, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);

        // a dated copy of the settings file, byte for byte, in IniFile/CfgExemplo
        File[] copias = pastaExemplo.listFiles(f -> !exemplosAntes.contains(f.getName()));
        // Exactly one name is new after the export: the settings copy.
        assertEquals(1, copias.length);
        assertArrayEquals(Files.readAllBytes(ini.toPath()), Files.readAllBytes(copias[0].toPath()));

        List<String> exportados = new ArrayList<>();
        // Each insert's relative path joined to its display name gives the Download path, for
        // example Download/AppTotem/ConfigTela plus /minha.lyt.
        for (ShadowContentResolver.InsertStatement s : shadowOf(act.getContentResolver()).getInsertStatements())
            exportados.add(s.getContentValues().getAsString(MediaStore.Downloads.RELATIVE_PATH) + "/"
                    + s.getContentValues().getAsString(MediaStore.Downloads.DISPLAY_NAME));
        assertTrue(exportados.contains("Download/AppTotem/ConfigTela/minha.lyt"));
        assertTrue(exportados.contains("Download/AppTotem/IniFile/CfgExemplo/" + copias[0].getName()));
        // The count in the toast must equal the number of inserts, so it includes the settings
        // copy as well as the layouts.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Arquivos: " + exportados.size()));
    }
}
