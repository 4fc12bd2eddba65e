/*
 * Checks that the import function refuses without side effects. The function starts a folder
 * picker for a result, and MainActivity's result routing answers a cancel and an unreadable tree
 * URI with toasts. Afterwards the settings file saved at the start must be unchanged byte for
 * byte. No import folder may be left behind either.
 */
package br.com.talverel.appTotemBase.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.ModelTest;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Import of an old Totem folder, function 522: the folder picker and MainActivity's
 * result routing. A good folder ends the process, so only the refusals are run.
 */
@RunWith(RobolectricTestRunner.class)
public class TImportaConfigTotemAntigoTest {

    @Test
    public void seletorCanceladoOuPastaInvalidaNaoMexeNaConfig() throws Exception {
        File ini = ModelTest.arquivoIni();
        MainActivity act = ModelTest.inicia();
        // Saving gives a known file to compare against at the end.
        assertTrue(Model.savePreferencesToHD("teste"));
        byte[] antes = Files.readAllBytes(ini.toPath());

        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_IMPORTAR_CONFIG_TELAS_NAV_TOTEM_RCC, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        // The function starts the picker for a result, and the recorded request's intent is what
        // receiveResult needs to route each answer back to MainActivity.
        ShadowActivity.IntentForResult pedido = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pedido.intent.getAction());

        // A cancelled picker, with no data intent, must only raise a toast.
        shadowOf(act).receiveResult(pedido.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Importação cancelada.", ShadowToast.getTextOfLatestToast());

        // a tree no documents provider answers for
        shadowOf(act).receiveResult(pedido.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ATotem")));
        // The tree is refused with a toast, and nothing is written, as the checks below show.
        assertEquals("Pasta inválida.", ShadowToast.getTextOfLatestToast());

        assertArrayEquals(antes, Files.readAllBytes(ini.toPath()));
        // Neither refusal may create this folder in the Totem root.
        assertFalse(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, "IMPORTACAO_TOTEM_ANTIGO").exists());
    }
}
