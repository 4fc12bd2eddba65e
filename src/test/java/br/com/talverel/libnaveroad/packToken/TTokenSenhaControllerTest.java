/*
 * Checks TTokenSenhaController's organiser gate when no token file is on disk, and its token entry
 * dialog when given a wrong code. Setup runs the dialog, logging and path helpers on a real
 * Robolectric activity, sets ANDROID_ID and creates the token folder. The controller gets three
 * paths sharing one base name, for the .json, .tmp and .bck files. Its listener logs to a list, so
 * the test checks both the protection type returned and how often each event fired.
 */
package br.com.talverel.libnaveroad.packToken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import br.com.talverel.libLog.Lg;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packFile.FileUtilTotem;

/** The organiser token: no token, no organiser mode; the token dialog refuses a wrong code. */
@RunWith(RobolectricTestRunner.class)
public class TTokenSenhaControllerTest {

    @Test
    public void semTokenNaoLiberaECodigoErradoEhRecusado() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Dlgs.Init(act);
        Lg.Init(false, true, true, true, true, "Totem");
        // Pins ANDROID_ID so the device identity the controller reads is the same on every run.
        Settings.Secure.putString(act.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ConstFilePathExt.Init(act);
        FileUtilTotem.checkPathExistsAndCreate(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ORG_TOKEN_SEM_BARRA);
        String arq = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ORG_TOKEN_SEM_BARRA + "/TokenOrg";
        List<String> eventos = new ArrayList<>();
        // Road book maker profile, with the token's main, temporary and backup files in the
        // organiser token folder.
        TTokenSenhaController token = new TTokenSenhaController(act, EnumPerfilDeProtecao.CTE_PROTECAO_ROAD_BOOK_MAKER,
                arq + ".json", arq + ".tmp", arq + ".bck", false, true, false, new OnTokenSenhaControllerListener() {
            @Override public void OnTokenDigitado() { eventos.add("digitado"); }
            @Override public void onAvisoPedirToken(String strAviso) { eventos.add("pedir"); }
        });

        assertEquals(EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_NAO_TEM_TOKEN,
                token.isLiberadoOrganizadorx("", false, null, true, 0, false, true, true, true, null, true, null));
        // A second check still finds no token but must not ask for one again, so the events list
        // keeps a single "pedir".
        assertEquals(EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_NAO_TEM_TOKEN,
                token.isLiberadoOrganizadorx("", false, null, true, 0, false, true, true, true, null, true, null));
        assertEquals("[pedir]", eventos.toString());

        token.DialogoDigitarTokenAutorizacao();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText("ZZZZZZZZZ");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted to the main thread, including showing the error
        // dialog.
        ShadowLooper.idleMainLooper();

        AlertDialog erro = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) shadowOf(erro).getView()).getText().toString().contains("corrompida"));
        // A rejected code writes no token file and fires no OnTokenDigitado event.
        assertFalse(new File(arq + ".json").exists());
        assertEquals("[pedir]", eventos.toString());
        // With other flags too, the gate still finds no token after the failed entry.
        assertEquals(EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_NAO_TEM_TOKEN,
                token.isLiberadoOrganizadorx("", false, null, false, 0, false, true, false, true, null, true, null));
    }
}
