/*
 * Robolectric tests of MainActivity's menus. The @Before starts the activity for every test.
 * clicaNoMenu taps a key, found by its text, on the newest popup. logou scans the log under the
 * "CONTROL_MainActivity" tag to tell whether a function ran. The tests cover functions placed on
 * the navigation menu by importing a settings example, a menu's auto-exit timer when the menu is
 * shown again, the auxiliary menu's battery box, and the layout editor's key labels.
 */
package br.com.talverel.activityTelas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import org.json.JSONObject;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumExitAutoEstouAqui;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packIniJson.JsonFileUtil;
import br.com.talverel.packBean.EnumOrigemBotaoClick;

/** The menus: functions put on the configurable menus, 451 from its default menu, the layout editor's keys. */
public class MainActivityMenusTest extends MainActivityTestBase {

    @Before
    public void antes() {
        inicia();
    }

    /** Taps the key of the showing menu that reads strTexto. */
    private static void clicaNoMenu(String strTexto) {
        // The assert names the missing label in its message when no key with that text is found.
        TextView t = MainActivityConfigTest.texto(MainActivityConfigTest.ultima().getContentView(), strTexto);
        assertNotNull(strTexto, t);
        t.performClick();
        // Gives the tap's posted work time to run.
        espera(50);
    }

    /**
     * Matches by prefix only, on messages of the "CONTROL_MainActivity" tag since the last
     * ShadowLog.clear.
     */
    private static boolean logou(String strTrecho) {
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("CONTROL_MainActivity"))
            if (l.msg.startsWith(strTrecho)) return true;
        return false;
    }

    /**
     * This flavour's BOTOEIRA, MENU E ATALHOS page builds no menu pickers (its flavour gate): a menu's keys come
     * from the settings, which keep each key's function number; here a settings example imported through the
     * config page puts the functions no menu offered on the navigation menu's keys 4 to 10.
     */
    @Test
    public void funcoesSemMenuPostasNoMenuNavegacaoPelaConfigRodamDele() throws Throwable {
        // Seven functions, each paired by index with one of the seven key names below.
        EnumFuncaoID[] novas = { EnumFuncaoID.CTE_FUNCAO_ID_LISTA_TRCS_CONFERENCIA, EnumFuncaoID.CTE_FUNCAO_ID_SYNC_COM_TRUX_PARA_DOWNLOADx,
                EnumFuncaoID.CTE_FUNCAO_ID_TX_ARQUIVO_WPTS_TWD_PARA_TRUX, EnumFuncaoID.CTE_FUNCAO_ID_SHARE_ROADBOOKxxxx,
                EnumFuncaoID.CTE_FUNCAO_ID_WEBTOTEM_TESTE_CONEXAO, EnumFuncaoID.CTE_FUNCAO_ID_IMPORTAR_CONFIG_TELAS_NAV_TOTEM_RCC,
                EnumFuncaoID.CTE_FUNCAO_ID_EXPORTAR_CONFIG_TELAS_NAV_TOTEM_RCCx };
        String[] teclas = { "Quarto_Mais_Idx_R2", "Quinto_Mais_Idx", "Sexto_Mais_Quarto_Menos_Idx", "Setimo_Mais_Terceiro_Menos_Idx",
                "Oitavo_Mais_Segundo_Menos_Idx", "Nono_Idx", "Decimo_Idx" };
        // Starts from the current settings, so only the seven menu keys differ in the imported
        // file; each key gets its function's number.
        JSONObject json = Model.getPreferences().PreferencesParaJSon_R3();
        for (int i = 0; i < novas.length; i++)
            json.put("opMenuItem_Navegacao_" + teclas[i], novas[i].getiFuncaoID());
        String strArq = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Menus";
        // Written with its backup and temporary names into the config-example folder, which the
        // import page lists.
        JsonFileUtil.saveJsonConfig_E_JsonBackup_ToHD(json, strArq + ".ini", strArq + ".bck", strArq + ".tmp");

        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CONFIGURACAO_NEW, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        MainActivityConfigTest.muda(MainActivityConfigTest.ultima().getContentView(), "CENARIO / CONFIG EXEMPLO");
        MainActivityConfigTest.muda(MainActivityConfigTest.ultima().getContentView(), "Importar Configuração");
        ListView arquivos = MainActivityConfigTest.ultima().getContentView().findViewById(R.id.fd_list_View);
        int i = 0;
        while (!arquivos.getAdapter().getItem(i).toString().contains("Cfg_Ex_Menus.ini")) i++;
        arquivos.performItemClick(arquivos.getAdapter().getView(i, null, arquivos), i, i);
        // Confirms the import.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        espera(50);

        // MENU NAV, then the function's key: it runs
        for (EnumFuncaoID op : novas) {
            // Cleared for each function, so the log checks see only this function's run.
            ShadowLog.clear();
            act.UiVw.mFrame_Container_BotaoMenuNavegacao.performClick();
            clicaNoMenu(op.getStrItemDescricao());
            // The function ran when its "ExecutaFuncao n" line was logged and no "Funcao sem
            // tratamento" line was.
            assertTrue(op.name(), logou("ExecutaFuncao " + op.getiFuncaoID()));
            assertFalse(op.name(), logou("Funcao sem tratamento"));
        }
    }

    /** A menu with auto exit, shown again while it shows, counts its time once from the new show. */
    @Test
    public void menuComSaidaAutoMostradoDeNovoContaOTempoUmaVez() {
        // Sets a 10-second auto exit on the navigation menu before it is shown.
        Model.getPreferences().getRegCfgMenu_Navegacao().opMenuExitAuto = EnumExitAutoEstouAqui.CTE_ExitAuto_10Seg;
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MENU_NAVEGACAO);
        // A condition that is never true turns this into a plain 1000 wait while the looper runs.
        espera(1000, () -> false);
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MENU_NAVEGACAO);
        // espera returns false when the condition never holds in time, so the menu must still be
        // showing 6000 after the second show.
        assertFalse(espera(6000, () -> !act.mDlgSubMenu.isShowing()));   // closes 10 s after the new show
        // Closes the menu so it does not stay open past the test.
        act.mDlgSubMenu.BotaoExterno_ESCAPE();
    }

    @Test
    public void bateriaDoMenuAuxiliarMostraANivelECarga() {
        // Level 57 on scale 100 while plugged into AC yields "57% carregando"; with no BlueBox
        // reading, its line reads "sem leitura".
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        espera(50);
        act.UiVw.mFrame_Container_BotaoMenuAuxiliar.performClick();
        clicaNoMenu(EnumFuncaoID.CTE_FUNCAO_ID_BATERIA_CONSULTA.getStrItemDescricao());
        PopupWindow caixa = MainActivityConfigTest.ultima();
        assertTrue(caixa.isShowing());
        assertEquals("Bateria do Android: 57% carregando\nBlueBox: sem leitura",
                ((TextView) caixa.getContentView().findViewById(R.id.idPopMsg_TextoPrincipal_TextView)).getText().toString());
    }

    @Test
    public void teclasDoEditorDeTelaDizemOQueFazem() {
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CRIAR_ALTERAR_LAYOUT, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        espera(50);
        View menu = MainActivityConfigTest.ultima().getContentView();
        int[] ids = { R.id.sub_btn_Texto_A, R.id.sub_btn_Texto_B, R.id.sub_btn_Texto_C, R.id.sub_btn_Texto_D,
                R.id.sub_btn_Texto_E, R.id.sub_btn_Texto_F, R.id.sub_btn_Texto_G };
        String[] palavras = { "Trazer para Frente", "Enviar para Trás", "Ocultar Campo", "Grade", "Inserir Campo", "Campos Ativados", "Salvar e Sair" };
        // Keys A to G must carry these seven labels in this order.
        for (int i = 0; i < ids.length; i++)
            assertEquals(palavras[i], ((TextView) menu.findViewById(ids[i])).getText().toString());

        // the word is on its own function's key
        boolean bGrade = act.UiVw.mView_SelfDisplay.isbGridAtivado();
        clicaNoMenu("Grade");
        assertEquals(!bGrade, act.UiVw.mView_SelfDisplay.isbGridAtivado());
    }
}
