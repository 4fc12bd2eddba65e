package br.com.talverel.activityTelas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.Popups.EnumTipoMsgTrux;
import br.com.talverel.appTotemBase.Popups.PopupDangerStopTrux;
import br.com.talverel.appTotemBase.Popups.PopupMsgTrux;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packWiFi.WiFiUtils;
import br.com.talverel.truxtools.libtrux.TTruxAutoTeste;
import br.com.talverel.truxtools.libtrux.TTruxBleDownloadResult;
import br.com.talverel.truxtools.libtrux.TruxFtpTxControllerTest;
import br.com.talverel.truxtools.libtrux.view.TTruxEventosDialog;
import stubs.TruxBleStandIn;
import stubs.TruxWebStandIn;
import stubs.UdpPeerStandIn;
import stubs.WiFiTotemStandIn;

/** The TRUX unit's, web, Wi-Fi and UDP jobs from MainActivity's start, against their stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainActivityTruxTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ActivityController<MainActivity> ctrl;
    private MainActivity act;
    private TruxBleStandIn trux;
    private TruxWebStandIn web;

    @Before
    public void inicia() throws Exception
    {
        // Granted before any activity is built, so the start already finds Bluetooth scan, connect
        // and fine location allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        trux = new TruxBleStandIn(42).ligar();
        // The key and token given here are the ones the tests later type or override.
        web = new TruxWebStandIn(tmp.newFolder("web"), "chave", "tok").configurarApp();
        // The first start creates and loads the preferences; the values changed below only take
        // effect through the save and the restart that follows.
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        PreferencesBean p = Model.getPreferences();
        p.setbBlue_Trux_Box_On(true);
        p.setiTruxNs(42);
        p.setOpOrigemHodom(EnumOrigemHodom.opHodom_FROM_TRUXx);
        Model.savePreferencesToHD("teste");
        // The first activity is fully closed before the second is built, so only one instance
        // holds the unit and the looper tasks.
        ctrl.pause().stop().destroy();
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctrl.get();
        WiFiUtils.Init(act);        // the app keeps the WifiManager it was first given; each test has its own
        // 1.5 s of looper time lets the second start's posted work and timers run, including the
        // link to the unit.
        espera(1500);
    }

    @After
    public void fecha()
    {
        // A test that has already destroyed the activity leaves ctrl null, so it is not closed
        // twice.
        if (ctrl != null) ctrl.pause().stop().destroy();
        web.parar();
    }

    /**
     * Runs every main-looper task and timer due within ms of fake time; real threads do not
     * advance with it.
     */
    private static void espera(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /** Real threads (HTTP, UDP, the poller) run for real: idle the main looper while waiting. */
    private static void esperaAte(BooleanSupplier ok) throws InterruptedException
    {
        // At most 400 rounds of 100 ms of looper time plus a 10 ms real sleep; if the condition
        // still fails, the assertion below ends the test.
        for (int i = 0; i < 400 && !ok.getAsBoolean(); i++) { espera(100); Thread.sleep(10); }
        assertTrue(ok.getAsBoolean());
    }

    private static void digita(String s)
    {
        // Works only when the newest alert dialog's view is an EditText, as in the name and token
        // prompts; the positive button then submits the text.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(s);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static String mensagem()
    {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Gives an empty string when there is no dialog or its view is not a TextView, so polling
        // predicates get a string instead of an exception.
        return (d != null && shadowOf(d).getView() instanceof TextView) ? ((TextView) shadowOf(d).getView()).getText().toString() : "";
    }

    /**
     * Every function is run as if pressed on the screen, with the CTE_ORIGEM_CLICK_VIDRO origin.
     */
    private void funcao(EnumFuncaoID op) { act.ExecutaFuncao(op, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO); }

    private static PopupWindow popup() { return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(); }

    @Test
    public void linkTruxAlimentaOHodometroEAvisaOsEventosDoApp()
    {
        assertTrue(act.mTruxBle.isConectadoNavGps());
        // 36 km/h is 10 m/s, so the 10 s below should put about 100 m on both odometers; the
        // assertion allows 1 m between them.
        trux.iVelKmh = 36;
        espera(10000);
        assertEquals(trux.getHodomMetros(), MainActivity.mHodomControl.getdHodomAcumulado(), 1.0);
        // Only the pause is applied before reading the events, so the events the unit receives
        // cover the link and the move to the background, not the destroy.
        ctrl.pause();
        espera(500);
        int[] eventos = trux.appEventos.stream().mapToInt(e -> e[1]).toArray();
        assertArrayEquals(new int[]{4, 1}, eventos);       // BLE_RECONECTOU, SEGUNDO_PLANO
        ctrl.stop().destroy();
        // Cleared so fecha does not close the same activity again.
        ctrl = null;
        espera(100);
        assertFalse(trux.isConectado());
    }

    @Test
    public void mensagemDoTruxAbrePopupARespostaSobeEOTruxFecha()
    {
        trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_SIMNAOx.getInt(), "PARADO NO PC 3?");
        espera(200);
        assertTrue(PopupMsgTrux.isShowingAndNotNull());
        // Button 1 of the yes/no popup is the one the unit receives as RESP=Sim.
        popup().getContentView().findViewById(R.id.idPopMsgTrux_btn1).performClick();
        espera(500);
        assertEquals("[1|RESP=Sim]", trux.chatRecebido.toString());
        // The sequence number returned here is the one the close command below names.
        int seq = trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_MENU_DANGER_STOP.getInt(), "DANGER");
        espera(200);
        assertTrue(PopupDangerStopTrux.isShowingAndNotNull());
        trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_MSG_FECHA_DIALOG.getInt(), "" + seq);
        espera(200);
        assertFalse(PopupDangerStopTrux.isShowingAndNotNull());
        assertEquals(3, trux.chatAcksRecebidos.size());
    }

    /** A unit's message that arrives while another shows is closed by the unit's close command for it. */
    @Test
    public void segundaMensagemDoTruxFechaPorComandoDoTrux()
    {
        // The first question is still showing when the second arrives; the close names only the
        // second's sequence, and no popup remains afterwards.
        trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_SIMNAOx.getInt(), "PARADO NO PC 3?");
        espera(200);
        int seq = trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_SIMNAOx.getInt(), "PARADO NO PC 4?");
        espera(200);
        assertTrue(PopupMsgTrux.isShowingAndNotNull());
        trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_MSG_FECHA_DIALOG.getInt(), "" + seq);
        espera(200);
        assertFalse(PopupMsgTrux.isShowingAndNotNull());
    }

    @Test
    public void eventosDoTruxGravadosMostradosESobemAoServidor() throws Exception
    {
        // Twenty GPS records; their sixth argument steps by 1 and their seventh by 90 per record.
        for (int i = 0; i < 20; i++) trux.gravarPosicao(1, 3, 26, 12, 0, i, -235505200 + i * 90, -466333000, 60);
        byte[] ev = new byte[24];
        ev[0] = 0x20; ev[1] = 1; ev[14] = 95; ev[15] = 80;     // speed-radar penalty: 95 in an 80 zone
        trux.gravarEvento(ev);
        // The same 24 bytes with another first byte give a second event, so two are stored.
        ev[0] = 0x16;
        trux.gravarEvento(ev);
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_SYNC_COM_TRUX_PARA_DOWNLOADx);
        // The name typed in the prompt becomes the folder under truxHD where the upload lands.
        digita("WEB1");
        // The download runs off the main thread; its result field is set when it ends.
        esperaAte(() -> act.mTruxUltimoDownload != null);
        TTruxBleDownloadResult r = act.mTruxUltimoDownload;
        assertEquals(20, r.totalGps);
        assertEquals(17 * 21, r.fileGps.length());
        // 48 bytes are the two 24-byte events; the checked length adds 25 to them.
        assertEquals(25 + 48, r.fileEventos.length());
        assertTrue(r.fileHtmlZip.isFile());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TTruxEventosDialog);
        // One row for each of the two events written above.
        assertEquals(2, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvTruxEventos)).getAdapter().getCount());
        File pasta = new File(web.pasta, "truxHD/WEB1/dia1");
        // Upload is later than the download, so the zips are polled for in the server folder named
        // WEB1 and dia1.
        esperaAte(() -> new File(pasta, r.fileNameGpsZip).isFile() && new File(pasta, r.fileNameEventosZip).isFile());
        esperaAte(() -> ShadowToast.showedToast("No servidor: " + r.fileNameEventosZip));
        assertEquals(r.fileEventosZip.length(), new File(pasta, r.fileNameEventosZip).length());
    }

    @Test
    public void waypointsDoDiaBaixadosDoServidorEProgramadosNoTrux() throws Exception
    {
        File d = new File(web.pasta, "truxHD/WEB1/dia1/arqwpt");
        d.mkdirs();
        // The server's waypoint file holds six waypoints, the count checked below once the unit
        // reports integrity 1.
        Files.write(new File(d, "prova.twd").toPath(), TruxFtpTxControllerTest.montarUwd(6));
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_TX_ARQUIVO_WPTS_TWD_PARA_TRUX);
        digita("WEB1");
        esperaAte(() -> trux.iIntegridadeFtp == 1);
        assertEquals(6, trux.wptsProgramados.size());
        esperaAte(() -> ShadowToast.getTextOfLatestToast().endsWith("waypoints gravados no TRUX"));
    }

    @Test
    public void sateliteDesceDoServidorAoTruxESobeDoTruxAoServidor() throws Exception
    {
        digita("tok");                                   // the token the link asked for
        web.enfileirarParaTrux(42, "80 02 31 24 CA 3F");
        esperaAte(() -> trux.satRecebidos.size() == 1);
        // The unit receives the queued payload without its first two bytes.
        assertArrayEquals(new byte[]{0x31, 0x24, (byte) 0xCA, 0x3F}, trux.satRecebidos.get(0));
        // In the other direction, the app uploads the unit's three bytes with "80 02" in front and
        // the unit's serial as ns.
        trux.enviarComando(132, new byte[]{0x25, 1, 2});
        esperaAte(() -> web.subida.size() == 1);
        assertEquals("80 02 25 01 02", web.subida.get(0).getString("rawpayload"));
        assertEquals("42", web.subida.get(0).getString("ns"));
    }

    @Test
    public void autoTesteRfAoConectar()
    {
        // The RF self-test runs when the unit connects during inicia, so no step is needed here.
        assertTrue(ShadowToast.showedToast("Auto teste RF Trux NS 42: OK - antena RF respondeu"));
        assertEquals(TTruxAutoTeste.ST_2_PALITO, TTruxAutoTeste.getHistorico().get(0).status);
    }

    @Test
    public void popupWiFiListaFiltraEBaixaOArquivoConferindoMd5() throws Exception
    {
        File pasta = tmp.newFolder("wifi");
        Files.write(new File(pasta, "prova1.rb6").toPath(), "ROADBOOK".getBytes());
        Files.write(new File(pasta, "nav.pmm").toPath(), "PMM".getBytes());
        WiFiTotemStandIn wifi = new WiFiTotemStandIn(pasta);
        try
        {
            PopupWindow pw = listaDoWiFi(2);
            ListView lv = pw.getContentView().findViewById(R.id.mainWiFi_listViewKmLog);
            pw.getContentView().findViewById(R.id.mainWiFi_btnFiltraPlanilha).performClick();
            espera(100);
            assertEquals(1, lv.getAdapter().getCount());
            // Item 0 is the only file left by the filter; the download is checked against the MD5
            // read with the menu.
            lv.performItemClick(null, 0, 0);
            File f = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_COM_BARRA + "prova1.rb6");
            esperaAte(() -> f.isFile() && mensagem().startsWith("Arquivo salvo com Sucesso"));
            assertEquals("ROADBOOK", new String(Files.readAllBytes(f.toPath())));
            // a file that changed after the menu was read fails its MD5 and is not kept
            pw.getContentView().findViewById(R.id.mainWiFi_btnFiltraNavTotem).performClick();
            espera(100);
            // The file changes after the list was read, so its MD5 no longer matches and the
            // download is refused.
            Files.write(new File(pasta, "nav.pmm").toPath(), "PMM2".getBytes());
            lv.performItemClick(null, 0, 0);
            esperaAte(() -> mensagem().startsWith("Falha no MD5"));
            assertFalse(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_COM_BARRA + "nav.pmm").exists());
        }
        finally { wifi.parar(); }
    }

    /** A Wi-Fi download that fails its MD5 keeps the file already in the Totem folder, also when a temp file is left from before. */
    @Test
    public void popupWiFiComMd5ErradoMantemOArquivoLocal() throws Exception
    {
        File pasta = tmp.newFolder("wifi");
        Files.write(new File(pasta, "nav.pmm").toPath(), "PMM".getBytes());
        File local = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_COM_BARRA + "nav.pmm");
        Files.write(local.toPath(), "OLD".getBytes());
        Files.write(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_COM_BARRA + "nav.bix").toPath(), "PM".getBytes());   // a download cut short
        WiFiTotemStandIn wifi = new WiFiTotemStandIn(pasta);
        try
        {
            // The list is read while nav.pmm still holds "PMM"; it is rewritten before the click
            // so the MD5 fails.
            PopupWindow pw = listaDoWiFi(1);
            Files.write(new File(pasta, "nav.pmm").toPath(), "PMM2".getBytes());
            ((ListView) pw.getContentView().findViewById(R.id.mainWiFi_listViewKmLog)).performItemClick(null, 0, 0);
            esperaAte(() -> mensagem().startsWith("Falha no MD5"));
            // Both the old content and the file itself survive the failed download and the
            // leftover partial file.
            assertTrue(local.isFile());
            assertEquals("OLD", new String(Files.readAllBytes(local.toPath())));
        }
        finally { wifi.parar(); }
    }

    /** A downloaded APK goes to the installer through the app's FileProvider, which serves the file. */
    @Test
    public void popupWiFiInstalaOApkBaixado() throws Exception
    {
        // the app's folders were set at the run's first start: the provider is given that storage too
        ShadowEnvironment.setExternalStoragePublicDirectory(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, "../../../..").toPath().normalize());
        File pasta = tmp.newFolder("wifi");
        Files.write(new File(pasta, "app.apk").toPath(), "APK".getBytes());
        WiFiTotemStandIn wifi = new WiFiTotemStandIn(pasta);
        try
        {
            PopupWindow pw = listaDoWiFi(1);
            ((ListView) pw.getContentView().findViewById(R.id.mainWiFi_listViewKmLog)).performItemClick(null, 0, 0);
            esperaAte(() -> mensagem().startsWith("Instalador app.apk recebido Ok"));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();     // "Sim (Instalar)"
            shadowOf(Looper.getMainLooper()).idle();
            // The installer intent is not started yet when the dialog closes; the idle above lets
            // it through.
            Intent i = shadowOf(act).getNextStartedActivity();
            assertEquals("content", i.getData().getScheme());
            // Without the read grant the installer could not open the content URI, and the stream
            // below reads back the downloaded bytes.
            assertTrue((i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            try (InputStream in = act.getContentResolver().openInputStream(i.getData()))
            {
                assertEquals("APK", new String(in.readAllBytes()));
            }
        }
        finally { wifi.parar(); }
    }

    /** The Wi-Fi popup on a network that is not the Totem's, with the stand-in's IP typed and its list of n files read. */
    private PopupWindow listaDoWiFi(int n) throws InterruptedException
    {
        WifiManager wm = (WifiManager) act.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi on but connected to "CasaWiFi", with network id 1, so the app sees a network other
        // than the Totem's.
        wm.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setSSID("CasaWiFi");
        shadowOf(wm).setConnectionInfo(info);
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_WIFITOTEM_NAO_EXISTE_MAIS);
        PopupWindow pw = popup();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();     // "not the Totem network": the IP is typed instead
        ((EditText) pw.getContentView().findViewById(R.id.mainWiFi_editIPNumber)).setText("127.0.0.1");
        pw.getContentView().findViewById(R.id.mainWiFi_btnRefreshArquivos).performClick();
        // Refreshing asks a question first; the negative button is the one that goes on to read
        // the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ListView lv = pw.getContentView().findViewById(R.id.mainWiFi_listViewKmLog);
        // The list fills from a background read, so it is polled until it holds the n files the
        // caller put there.
        esperaAte(() -> lv.getAdapter().getCount() == n);
        return pw;
    }

    @Test
    public void udpRecebeEEnviaArquivoComOutroTablet() throws Exception
    {
        DhcpInfo rede = new DhcpInfo();                 // this machine's network: 127.0.0.1/8
        rede.ipAddress = 0x0100007F;
        rede.netmask = 0x000000FF;
        shadowOf((WifiManager) act.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(rede);
        UdpPeerStandIn outro = new UdpPeerStandIn(tmp.newFolder("tablet2"), MainActivity.CTE_PORTA_UDP_TRUX);
        File grande = tmp.newFile("grande.rb6");
        byte[] b = new byte[10000];
        // The bytes change from one to the next and wrap past 255, so a chunk lost or written in
        // the wrong place fails the compare.
        for (int i = 0; i < b.length; i++) b[i] = (byte) (i * 7);
        Files.write(grande.toPath(), b);
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_SHARE_ROADBOOKxxxx);
        // The share prompt's negative button puts this tablet in receive mode, and the short idle
        // lets it open the port before the peer connects.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();   // receive
        espera(10);
        outro.conectar();
        outro.enviar(grande, 7);
        File recebido = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_COM_BARRA + "grande.rb6");
        esperaAte(() -> ShadowToast.showedToast("Recebimento OK "));
        assertEquals("OK", outro.strResultadoEnvio);
        assertTrue(Arrays.equals(b, Files.readAllBytes(recebido.toPath())));

        File aberto = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_COM_BARRA + "aberto.rb6");
        Files.write(aberto.toPath(), "PEQUENO".getBytes());
        // The file marked as the one currently open is what the positive "send" option shares.
        MainActivity.ArqFileControl.setStrFileNameCompleto(aberto.getAbsolutePath());
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_SHARE_ROADBOOKxxxx);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();   // send
        espera(10);
        outro.conectar();
        esperaAte(() -> outro.recebidos.contains("aberto.rb6"));
        assertEquals("PEQUENO", new String(Files.readAllBytes(new File(outro.pasta, "aberto.rb6").toPath())));
    }

    @Test
    public void testeDeConexaoFazGetEPostNoServidor() throws Exception
    {
        // The server folder must exist for the connection test's request to succeed.
        new File(web.pasta, "truxHD").mkdirs();
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_WEBTOTEM_TESTE_CONEXAO);
        esperaAte(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Conexão NET"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\"RESULT\":\"OK\""));
        // A wrong API key makes the same test report the server's 401.
        System.setProperty("trux.web.api.key", "errada");
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_WEBTOTEM_TESTE_CONEXAO);
        esperaAte(() -> ShadowToast.getTextOfLatestToast().equals("Conexão NET: ERROR CORE RESPONSE = 401"));
    }
}
