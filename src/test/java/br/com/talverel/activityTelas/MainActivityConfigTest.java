/*
 * Drives MainActivity's settings popups under Robolectric on a 1280x800 landscape mdpi screen,
 * with a fresh activity for each test. The static helpers find the latest popup, a text by its
 * exact title and the row that holds it, and tap that row; the other settings tests import them.
 * One test changes a row on each page and checks that the settings read back from disk change each
 * time. Others check that a chosen orientation is applied and kept, that a Bluetooth device picked
 * in its list is stored and shown, that an example configuration is imported and saved, and that a
 * config command erases a token file.
 */
package br.com.talverel.activityTelas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.ActivityInfo;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.talverel.PopupConfig.EnumComandoConfigListener;
import br.com.talverel.PopupConfig.View_Celula_CheckBox;
import br.com.talverel.PopupConfig.View_Celula_Item_Escolha;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;

import java.io.File;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings pages from the app: 443, each page's change kept, OnComando's commands. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainActivityConfigTest {

    private MainActivity act;

    @Before
    public void inicia() {
        // setup() runs the activity through create, start and resume, so its screens and settings
        // are in place before each test.
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static PopupWindow ultima() {
        // Each tap that opens a page or a keypad makes it the latest popup, so callers must take
        // it right after the tap that opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Depth-first search, children in order, for a TextView whose whole text equals the title; the
     * first match wins and null means none.
     */
    static TextView texto(View v, String texto) {
        if (v instanceof TextView && texto.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = texto(((ViewGroup) v).getChildAt(i), texto);
                if (t != null) return t;
            }
        return null;
    }

    /** Taps the row holding the title: a check row toggles, a choice row takes the next item. */
    static void muda(View pagina, String titulo) {
        // clicavel keeps the first ancestor with a click listener, the fallback when no settings
        // cell is found before the root; a missing title leaves v null and the first call on it
        // throws NullPointerException.
        View v = texto(pagina, titulo), clicavel = null;
        for (; !(v instanceof View_Celula_CheckBox || v instanceof View_Celula_Item_Escolha); v = (View) v.getParent())
            if (clicavel == null && v.hasOnClickListeners()) clicavel = v;
            else if (!(v.getParent() instanceof View)) { v = clicavel; break; }
        if (v instanceof View_Celula_CheckBox) {
            v.findViewById(R.id.idCfg_Check_CheckBox).performClick();
        } else if (v instanceof View_Celula_Item_Escolha) {
            ((View_Celula_Item_Escolha) v).getLinearMain().performClick();
            ListView lista = ShadowAlertDialog.getLatestAlertDialog().getListView();
            // Takes the item after the checked one, wrapping: with 3 items and item 2 checked, (2
            // + 1) % 3 picks 0; with none checked the position is -1 and item 0 is picked.
            shadowOf(lista).performItemClick((lista.getCheckedItemPosition() + 1) % lista.getCount());
        } else {
            v.performClick();
        }
    }

    private View abreConfig() {
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CONFIGURACAO_NEW, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        return ultima().getContentView();
    }

    /** The settings as the file on disk gives them after a restart. */
    private String reinicia() {
        // Reloads the preferences from the file on disk, so the JSON shows only what was saved,
        // not what is held in memory.
        Model.init_VerboseAvisoLeConfigFromHD(act, "T");
        return Model.getPreferences().PreferencesParaJSon_R3().toString();
    }

    @Test
    public void cadaPaginaAbreDaSuaLinhaEAMudancaSobreviveAoReinicio() {
        // A null page means the row sits on the main page itself, with no page to open.
        String[][] paginas = {
            {null, "Road Book tipo de AVANÇO"},
            {"BLUETOOTH E BOTOES P2", "HID Botao Mais Habilitado"},
            {"TELA, COR E FORMATO", "Legenda dos campos"},
            {"PRECISÃO E DIGITAÇÃO", "Hodômetro Principal"},
            {"BOTOEIRA, MENU E ATALHOS", "Botão de Menu suspenso temporário"},
            {"ALERTA SONORO E VOZ", "Alarme sonoro e visual"},
            {"ROAD BOOK - GERAL", "Linha da Referência DA VEZ"},
            {"RB - COR E MARCAÇÃO", "Tem Parcial Baixa Estilo FIA"},
            {"MODO MARCAÇÃO", "Mostra Botão Sobe/Desce isolado"},
            {"GPS DO TRUX", "Alerta visual se GPS sem sinal"},
            {"SOM VOLUME", "Destino do som"},
            {"USO AVANÇADO", "Bloqueio de Tela"},
        };
        // Baseline settings as read from disk, before any row is changed.
        String antes = reinicia();
        for (String[] p : paginas) {
            View principal = abreConfig();
            if (p[0] != null) {
                muda(principal, p[0]);
                muda(ultima().getContentView(), p[1]);
                ultima().dismiss();
            } else {
                muda(principal, p[1]);
            }
            // closing the main page (its title) saves
            principal.findViewById(R.id.popup_window_linear_parte_texto).performClick();
            String depois = reinicia();
            // The row's title is the failure message, so a page that saved nothing is named;
            // comparing with the previous state makes each row prove its own change.
            assertNotEquals(p[1], antes, depois);
            antes = depois;
        }
    }

    @Test
    public void orientacaoDaTelaEscolhidaEhAplicada() {
        // A fresh app requests no orientation until the setting asks for one.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, act.getRequestedOrientation());
        View principal = abreConfig();
        muda(principal, "TELA, COR E FORMATO");
        muda(ultima().getContentView(), "Orientação da Tela");      // "Conforme o aparelho" -> "Retrato"
        ultima().dismiss();
        principal.findViewById(R.id.popup_window_linear_parte_texto).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, act.getRequestedOrientation());
        // and at the next start, from the settings file
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, Robolectric.buildActivity(MainActivity.class).setup().get().getRequestedOrientation());
    }

    @Test
    public void dispositivoBlueEscolhidoFicaGuardadoEMostrado() {
        BluetoothAdapter adaptador = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adaptador).setEnabled(true);
        BluetoothDevice droid = adaptador.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(droid).setName("DroidPilotoA");
        // One paired device, so the picker list opened below holds it at position 0.
        shadowOf(adaptador).setBondedDevices(Collections.singleton(droid));

        PreferencesBean prefs = Model.getPreferences();
        // Starting from off makes the next tap turn the row on, and with no device chosen yet the
        // picker opens.
        prefs.setbBlue_A_On(false);
        muda(abreConfig(), "BLUETOOTH E BOTOES P2");
        View bluetooth = ultima().getContentView();
        muda(bluetooth, "Envia dados para Droid Piloto A");        // on, no device yet: the picker opens
        ListView lista = ultima().getContentView().findViewById(R.id.bluedl_paired_devices);
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);

        assertEquals("DroidPilotoA", prefs.getStrBlue_A_DeviceName());
        assertEquals("00:11:22:33:44:55", prefs.getStrBlue_A_DeviceAdress());
        // The Bluetooth page shows the chosen name after its refresh.
        assertNotNull(texto(bluetooth, "DroidPilotoA"));
        // the page's refresh asked for the restart: the pilot-kit link took the device
        assertEquals("00:11:22:33:44:55", act.mBlueKitControl.getBlueKit().getDeviceAdress());
    }

    @Test
    public void cenarioImportaESalvaExemplo() {
        PreferencesBean prefs = Model.getPreferences();
        File exemplo = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA, "Cfg_Ex_Teste.ini");
        prefs.setiBatNivelPercMinimo(23);
        assertTrue(Model.savePreferencesToHD("T", exemplo.getPath()));
        prefs.setiBatNivelPercMinimo(11);
        // The example file keeps 23 while the app's own file holds 11, so seeing 23 later proves
        // the import took the example.
        Model.savePreferencesToHD("T");

        // import: the example becomes the app's settings
        muda(abreConfig(), "CENARIO / CONFIG EXEMPLO");
        muda(ultima().getContentView(), "Importar Configuração");
        ListView arquivos = ultima().getContentView().findViewById(R.id.fd_list_View);
        int i = 0;
        while (!arquivos.getAdapter().getItem(i).toString().contains("Cfg_Ex_Teste.ini")) i++;
        arquivos.performItemClick(arquivos.getAdapter().getView(i, null, arquivos), i, i);
        // Confirms the import dialog; idling then lets the posted work finish before the value is
        // read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(23, Model.getPreferences().getiBatNivelPercMinimo());
        // Reading the file again shows that the import was saved, not only set in memory.
        reinicia();
        assertEquals(23, Model.getPreferences().getiBatNivelPercMinimo());

        // change scenario: the pages close and the scenario picker (462) opens
        View principal = abreConfig();
        muda(principal, "CENARIO / CONFIG EXEMPLO");
        muda(ultima().getContentView(), "Cenário (clique aqui para mudar)");
        // A page detached from its window means the settings popups were closed.
        assertFalse(principal.isAttachedToWindow());
        assertNotNull(ultima().getContentView().findViewById(R.id.idPena_popup_root));
        ultima().dismiss();

        // save as example: the pages close and the file is written
        principal = abreConfig();
        muda(principal, "CENARIO / CONFIG EXEMPLO");
        muda(ultima().getContentView(), "Salvar Configuração Atual");
        assertFalse(principal.isAttachedToWindow());
        // Expected name is "Cfg_Ex_" plus the screen config file's name without its last extension
        // plus ".ini": "Tela1.cfg" gives "Cfg_Ex_Tela1.ini".
        assertTrue(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA,
                "Cfg_Ex_" + new File(prefs.getStrNomeArquivoCfgTelax()).getName().replaceAll("\\.[^.]*$", "") + ".ini").isFile());
    }

    @Test
    public void apagaTokenSelfRally() throws Exception {
        File token = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ORG_TOKEN_SEM_BARRA, "TokenOrg.json");
        // createNewFile returns true only when the file did not exist, so the test knows the token
        // was there only because it made it.
        assertTrue(token.createNewFile());
        // the erase row shows in the self-rally flavours only (Popup_Config_Uso_Avancado)
        act.mPopupConfigListener.OnComando(EnumComandoConfigListener.CTE_CMD_APAGAR_SENHA_SELF_RALLY, null);
        assertFalse(token.exists());
    }
}
