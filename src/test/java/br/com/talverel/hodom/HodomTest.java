package br.com.talverel.hodom;

import static br.com.talverel.activityTelas.MainActivityTestBase.espera;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.afer.TRegAferDoisSns;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.cteIniFile.EnumBotAuxFuncao;
import br.com.talverel.cteIniFile.EnumBotoeiraIncDec;
import br.com.talverel.cteIniFile.EnumCfg_KernelEqto;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.cteIniFile.EnumSnsADivisor;
import br.com.talverel.hodom.AutoW.EnumTipoKmCorrecao;
import br.com.talverel.hodom.AutoW.TelaELista.ListaWAdapter;
import br.com.talverel.hodom.bean.EnumTipoCalculoSensorNaoAtivo;
import br.com.talverel.libBlue.EnumBlueServiceState;
import br.com.talverel.libBlue.EnumOrigemCmdSns;
import br.com.talverel.libBlue.OnPopupBlueDeviceListListener;
import br.com.talverel.libBlue.PopupBlueDeviceList;
import br.com.talverel.libBlue.R;
import br.com.talverel.libBlue.TRegDeltaAplicarBlackBox;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubs.AndroidPilotoStandIn;
import stubs.CaixaBlueStandIn;

/** The odometer's jobs from MainActivity's start, against the Bluetooth stand-ins. */
public class HodomTest extends HodomTestBase {

    /** The dashboard's odometer counts from the NanoBox over Bluetooth, then from the simulator, as the settings choose. */
    @Test
    public void odometroDaCaixaEDoSimulador() {
        // Takes the GPS odometer text before the box moves, so the later check only needs to see
        // the screen change, not match a fixed value.
        String strInicial = act.UiVw.mText_HodomGPS.getText().toString();
        CaixaBlueStandIn box = caixa(8, 5, "00:11:22:33:44:01");
        // After linking, the app must send at least one 0xA3 command within 4 s; the pause after
        // it lets any repeat arrive before iSetOdom is taken.
        assertTrue(espera(4000, () -> contaComandos(box, 0xA3) >= 1));  // its config made the app set its odometer
        // A condition that is never true makes espera wait the full 600 ms, so it works as a fixed
        // pause.
        espera(600, () -> false);
        int iSetOdom = contaComandos(box, 0xA3);
        box.iVelKmh = 72;
        // At 72 km/h the box covers 20 m/s, so passing 30 m takes about 1.5 s; the 8 s limit
        // leaves room for link delays.
        assertTrue(espera(8000, () -> hodom.getdHodomAcumulado() > 30));
        // The app's total may differ from the box's own by up to 8 m, which is 0.4 s of travel at
        // 20 m/s.
        assertEquals(box.getdMetros(), hodom.getdHodomAcumulado(), 8.0);
        assertEquals(72, hodom.getiVelSelecionada());
        assertTrue(espera(4000, () -> !act.UiVw.mText_HodomGPS.getText().toString().equals(strInicial)));
        assertEquals("GPS Ok", act.UiVw.mText_GPSStatus.getText().toString());   // the box's GPS fixes
        assertEquals(iSetOdom, contaComandos(box, 0xA3));               // answered: not sent again

        // With the box stopped, any further growth of the total below can only come from the
        // simulator.
        box.iVelKmh = 0;
        origem(EnumOrigemHodom.opHodom_FROM_SIMULADOR);
        // Choosing the simulator through origem switches it on at once, with no wait needed.
        assertTrue(hodom.getSimuladorHodom().isSimuladorLigado());
        double dAntes = hodom.getdHodomAcumulado();
        act.UiVw.btn_VelSimulador.performClick();                       // its speed, chosen on the slider
        android.app.AlertDialog dlg = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.SeekBar) ((android.view.ViewGroup) shadowOf(dlg).getView()).getChildAt(2)).setProgress(72);
        dlg.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // At 72 km/h, 15 m more is about 0.75 s of simulated travel.
        assertTrue(espera(8000, () -> hodom.getdHodomAcumulado() > dAntes + 15));
        origem(EnumOrigemHodom.opHodom_FROM_TRUXx);
        // Going back to the TRUX origin switches the simulator off again.
        assertFalse(hodom.getSimuladorHodom().isSimuladorLigado());
    }

    /** Km commands: local for the simulator (set, inc/dec, zero, regressive, calibration); box commands answered by the box. */
    @Test
    public void comandosDeKm() {
        PreferencesBean p = Model.getPreferences();
        // With the simulator as origin, the km functions below act locally and their results can
        // be read straight away.
        origem(EnumOrigemHodom.opHodom_FROM_SIMULADOR);
        // With a 10 m step, incrementing 1234 gives 1240 and decrementing 1240 gives 1230, as
        // asserted, so the value lands on multiples of the step.
        p.setOpBotoeiraIncDec(EnumBotoeiraIncDec.BotIncDec_10m);
        hodom.SetOdomSelecionado_NaoLogaxxxxxxxxxxxxxx(1234);
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_INC_HODOM, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertEquals(1240, hodom.getiHodomAcu());
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_DEC_HODOM, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertEquals(1230, hodom.getiHodomAcu());
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_ZERAR_KM_LONG, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertEquals(0, hodom.getiHodomAcu());

        hodom.SetOdomSelecionado_NaoLogaxxxxxxxxxxxxxx(500);
        // From 500 the regressive mode counts down; the button label reads ESC REGR while it is on
        // and KM REGR once pressed again.
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_KM_REGRESSIVO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertTrue(hodom.FUNC_isModoKmRegressivo());
        assertEquals("ESC REGR", act.UiVw.mText_BotaoKmRegressivoxx.getText().toString());
        hodom.getSimuladorHodom().setiVelSimuladorKmHr(72);
        // At 72 km/h the count falls 20 m each second, so going from 500 to under 480 takes about
        // 1 s.
        assertTrue(espera(8000, () -> hodom.getdHodomAcumulado() < 480));
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_KM_REGRESSIVO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertFalse(hodom.FUNC_isModoKmRegressivo());
        assertEquals("KM REGR", act.UiVw.mText_BotaoKmRegressivoxx.getText().toString());

        // A factor of 1.05 is stored in the preferences; 9.0 is refused, leaving 1.05 in place and
        // showing a toast.
        hodom.FUNC_SALVA_AFER_W_OU_FATOR_GPS(1.05, false, EnumTipoCalculoSensorNaoAtivo.CTE_SNS_NAO_ATIVO_DUMMY_NADA);
        assertEquals(1.05, p.getdAferCALGPS(), 1e-9);
        hodom.FUNC_SALVA_AFER_W_OU_FATOR_GPS(9.0, false, EnumTipoCalculoSensorNaoAtivo.CTE_SNS_NAO_ATIVO_DUMMY_NADA);
        assertEquals(1.05, p.getdAferCALGPS(), 1e-9);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Fora da faixa"));

        // the box's commands: each answered at once (one send, no retry), the box's state follows
        hodom.getSimuladorHodom().setiVelSimuladorKmHr(0);
        // A type 7, protocol 1 box at its own address; caixa returns only once the link is up and
        // the box has a session.
        CaixaBlueStandIn box = caixa(7, 1, "00:11:22:33:44:02");
        espera(600, () -> false);                                        // the power-up set answered
        // Clearing the log after the power-up set means the final loop counts only the five
        // commands sent below.
        box.listaComandos.clear();
        hodom.Dispara_Tx_SetaHodom(4321, EnumOrigemCmdSns.CTE_CMD_FROM_SET_HODOM_A);
        // The box's meters are cut to int, so the 4321 set matches exactly.
        assertTrue(espera(4000, () -> (int) box.getdMetros() == 4321));
        TRegAferDoisSns w = new TRegAferDoisSns();
        w.setiW_A_SensorBlue(9500);
        w.setiW_B_SensorBlue(9600);
        w.setOpSnsADivisor(EnumSnsADivisor.CTE_DIVISOR_OFF_1);
        hodom.Dispara_Tx_SetaWx(w, false, false, EnumOrigemCmdSns.CTE_CMD_FROM_DIGITA_W_DEBUG);
        // The test waits for both the box's stored WA and the exact toast confirming the save.
        assertTrue(espera(4000, () -> box.iWA == 9500 && "W 9500 salvo na caixa".equals(ShadowToast.getTextOfLatestToast())));
        hodom.Dispara_Tx_Km_Regressivo_Ini(EnumOrigemCmdSns.CTE_CMD_FROM_INI_KM_REGRESSIVO);
        // The app's black-box state follows the box into regressive mode, and the label shows ESC
        // REGR, as with the simulator.
        assertTrue(espera(4000, () -> hodom.getOpBlackBoxEstadoAtual() == EnumBlackBoxEstado.CTE_BLACKBOX_ESTADO_KM_REGRESSIVO));
        assertEquals("ESC REGR", act.UiVw.mText_BotaoKmRegressivoxx.getText().toString());
        hodom.Dispara_TotExitX(EnumOrigemCmdSns.CTE_CMD_FROM_ESC_KM_REGRESSIVO);
        // The exit command returns the box to state 0 and the label to KM REGR.
        assertTrue(espera(4000, () -> box.iEstado == 0 && "KM REGR".equals(act.UiVw.mText_BotaoKmRegressivoxx.getText().toString())));
        TRegDeltaAplicarBlackBox delta = new TRegDeltaAplicarBlackBox();
        // A positive delta of 50 m on top of 4321 must bring the box to 4371.
        delta.setiDelta_Positivo_Metro(50);
        hodom.Dispara_Tx_Aplicar_Delta(EnumOrigemCmdSns.CTE_CMD_FROM_BTN_INCREMENTA_VIDRO, delta);
        assertTrue(espera(4000, () -> (int) box.getdMetros() == 4371));
        // A fixed pause, so any resend would reach the log before the count.
        espera(600, () -> false);
        // Each of the five command codes sent above must appear exactly once, so none of them was
        // repeated.
        for (int iCmd : new int[]{ 0xA3, 0xDE, 0x41, 0xDF, 0xF3 }) assertEquals(1, contaComandos(box, iCmd));
    }

    /** The box clock's capture/sync command and its 0xB6 reply (what the clock popup shows). */
    @Test
    public void relogioDaCaixa() {
        CaixaBlueStandIn box = caixa(7, 1, "00:11:22:33:44:03");
        // Asks the box to enable capture; the call must return true, and the box's reply fills
        // RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.
        assertTrue(hodom.BlackBox_RTC_Tx_Sync_Capt_Status(true, false, 0, false));
        assertTrue(espera(4000, () -> hodom.RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.bCapturaTmpHabilitada));
        // The captured time may differ from the box's iHoraCent by up to 300.
        assertEquals(box.getiHoraCent(), hodom.RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.iHoraCentCapt, 300);
        assertTrue(espera(4000, hodom::isbCapturaTmpHabilitada_CaptOn));   // its km packets carry the flag
        // The second call turns on clock-setting mode and turns capture off; the check reads both
        // from the saved previous status.
        assertTrue(hodom.BlackBox_RTC_Tx_Sync_Capt_Status(false, true, 0, false));
        assertTrue(espera(4000, () -> hodom.RegBlackBoxClockStatus_SALVO_ANTERIOR.bModoAcertoClock
                && !hodom.RegBlackBoxClockStatus_SALVO_ANTERIOR.bCapturaTmpHabilitada));
    }

    /** The box's keys reach the functions the settings give them; its fault alert is acknowledged. */
    @Test
    public void botoesDaCaixa() {
        PreferencesBean p = Model.getPreferences();
        // The plus key's dry press is set to increment and the aux key's to zero on click; with 10
        // m steps, 1234 becomes 1240.
        p.setOpBotMaisToqueSeco(EnumBotAuxFuncao.CTE_BOTAUX_INCREMENTAx);
        p.setOpBotAuxToqueSeco(EnumBotAuxFuncao.CTE_BOTAUX_ZERAR_KM_CLICK);
        p.setOpBotoeiraIncDec(EnumBotoeiraIncDec.BotIncDec_10m);
        origem(EnumOrigemHodom.opHodom_FROM_SIMULADOR);
        CaixaBlueStandIn box = caixa(8, 5, "00:11:22:33:44:04");
        hodom.SetOdomSelecionado_NaoLogaxxxxxxxxxxxxxx(1234);
        // Key 0xF0 leads to the increment (1234 to 1240), and key 0xF2 then leads to zeroing.
        box.Aperta(0xF0, 0);
        assertTrue(espera(4000, () -> hodom.getiHodomAcu() == 1240));
        box.Aperta(0xF2, 0);
        assertTrue(espera(4000, () -> hodom.getiHodomAcu() == 0));
        box.Pane(1, 2, 3);                                               // a fault alert: acknowledged with the session
        // The alert counts as acknowledged when the session the box received equals its own
        // session id.
        assertTrue(espera(4000, () -> box.iSessaoAlertaRecebido == box.iSessaoID));
    }

    /** The pilot kit links to the second Android, sends its 'f' and 'd' packets and takes the other's. */
    @Test
    public void kitPiloto() {
        AndroidPilotoStandIn piloto = liga(new AndroidPilotoStandIn("Piloto A", "00:11:22:33:44:05"));
        piloto.dHodom = 8765.5;
        PreferencesBean p = Model.getPreferences();
        p.setbBlue_A_On(true);
        p.setStrBlue_A_DeviceName(piloto.strNome);
        p.setStrBlue_A_DeviceAdress(piloto.strEndereco);
        // Restarting the links makes the app pick up the A device settings just stored.
        act.Restarta_Blue_Hodom();
        assertTrue(espera(8000, () -> act.mBlueKitControl.getRegKitPacoteRx().getdHodomAcumulado() == 8765.5));
        // Setting every odometer record to 4242 makes the next packet to the pilot carry that
        // value.
        hodom.setaTodosRegHodomInt(4242);
        assertTrue(espera(6000, () -> piloto.RegRecebido != null && piloto.RegRecebido.getdHodomAcumulado() == 4242));
        // Raw bytes go both ways, 1,2,3 to the pilot and 9,8 back; each is compared whole once
        // both have arrived.
        act.mBlueKitControl.Dispara_TxTruxRawx(new byte[]{ 1, 2, 3 });
        piloto.EnviaRaw(new byte[]{ 9, 8 });
        assertTrue(espera(4000, () -> piloto.vetRawRecebido != null && act.mBlueKitControl.getVetTruxRawRx() != null));
        assertArrayEquals(new byte[]{ 1, 2, 3 }, piloto.vetRawRecebido);
        assertArrayEquals(new byte[]{ 9, 8 }, act.mBlueKitControl.getVetTruxRawRx());
    }

    /** The device picker lists the paired devices and returns the chosen one, which the box link then uses. */
    @Test
    public void escolheDispositivo() {
        liga(new AndroidPilotoStandIn("Piloto A", "00:11:22:33:44:06"));
        CaixaBlueStandIn box = liga(new CaixaBlueStandIn("NanoBox 0042", "00:11:22:33:44:07", 8, 5, 2));
        // An array holds the name and address from the callback, because the anonymous listener
        // cannot assign a local variable.
        final String[] escolhido = new String[2];
        new PopupBlueDeviceList().AbrirListaDeviceParaConectar(act, new OnPopupBlueDeviceListListener() {
            @Override public void onOkSelectedDevice(String strNome, String strAdress) { escolhido[0] = strNome; escolhido[1] = strAdress; }
            @Override public void onBotaoSair() { }
        });
        // The picker shows as a PopupWindow, found as the application's latest one.
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lista = pw.getContentView().findViewById(R.id.bluedl_paired_devices);
        assertEquals(2, lista.getAdapter().getCount());
        // Each row reads the name, a newline, then the address.
        assertEquals("NanoBox 0042\n00:11:22:33:44:07", lista.getAdapter().getItem(0));
        // A row view is built from the adapter so that performItemClick has a view to pass.
        View linha = lista.getAdapter().getView(0, null, lista);
        lista.performItemClick(linha, 0, 0);
        assertEquals("NanoBox 0042", escolhido[0]);
        assertFalse(pw.isShowing());
        // Stores the choice as the B device, the same way caixa does, then restarts the links.
        Model.getPreferences().setStrBlue_B_DeviceName(escolhido[0]);
        Model.getPreferences().setStrBlue_B_DeviceAdress(escolhido[1]);
        act.Restarta_Blue_Hodom();
        // The box must count exactly one connection, the one made after the choice.
        assertTrue(espera(8000, () -> hodom.getBlueSNS().isConectado_E_LinkOk() && box.iConexoes == 1));
        assertEquals("00:11:22:33:44:07", hodom.getBlueSNS().getDeviceAdress());
    }

    /** The corrections go to the .lk2 log shown by ListaWAdapter, and 457 exports the logs as text files. */
    @Test
    public void logDeCorrecoesEExportacao() throws Exception {
        origem(EnumOrigemHodom.opHodom_FROM_SIMULADOR);
        // Counting existing corrections first keeps the test valid whatever entries the list
        // already holds.
        int iAntes = act.mAutoWController.getListAutoW().size();
        hodom.SetOdomSelecionado_NaoLogaxxxxxxxxxxxxxx(2000);
        // Zeroing from 2000 and resetting the W each add one correction, two in all; the last one
        // is of the manual calibration change type.
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_ZERAR_KM_CLICK, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_MENU_RESETA_W_MAGICO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertEquals(iAntes + 2, act.mAutoWController.getListAutoW().size());
        assertEquals(EnumTipoKmCorrecao.CTE_KM_LOG_AFER_CHANGED_MANUAL,
                act.mAutoWController.getUltimoRegAutoW().getRegLogCorrecao().getOpTipoKmCorrecao());
        // The .lk2 log and the exported text files share the name base from NomeBaseLogKm_Hodom.
        String strBase = act.NomeBaseLogKm_Hodom();
        File lk2 = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, strBase + ".lk2");
        assertTrue(lk2.length() > 16);

        // The adapter has one row per correction, and building the view of the first new row must
        // give a view.
        ListaWAdapter adapter = new ListaWAdapter(act, act.mAutoWController.getListAutoW(), new br.com.talverel.VwTotLib.TRegBordaCfg());
        assertEquals(iAntes + 2, adapter.getCount());
        assertTrue(adapter.getView(iAntes, null, new android.widget.FrameLayout(act)) != null);

        File txt = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_LOGS_HISTORICOS_SEM_BARRA, strBase + "_LogKm_Excel.txt");
        // Deleting any earlier export first means the read below sees only the file this export
        // writes.
        txt.delete();
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_EXPORTAR_LOG, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        // The export ends with a toast naming the LogHistoricos folder; the test waits for it
        // before reading the file.
        assertTrue(espera(8000, () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("LogHistoricos")));
        List<String> linhas = Files.readAllLines(txt.toPath());
        assertEquals(iAntes + 3, linhas.size());                          // header + one line a correction
        // The export also writes a _LogTNav_Google.txt file in the same folder.
        assertTrue(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_LOGS_HISTORICOS_SEM_BARRA, strBase + "_LogTNav_Google.txt").exists());
    }

    /** No-signal warning, phone battery alarm and box supply alarm on the screen. */
    @Test
    public void avisosNaTela() {
        PreferencesBean p = Model.getPreferences();
        // With the navigator kernel the no-signal warning stays hidden; with the droid kernel it
        // shows, with text starting "SEM SINAL (".
        p.setOpCfg_KernelEqto(EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_NUMERO);
        assertTrue(espera(4000, () -> act.UiVw.mText_AvisoSemSinal.getVisibility() == View.GONE));
        p.setOpCfg_KernelEqto(EnumCfg_KernelEqto.CTE_KERNEL_DROID_NUMERO);   // the pilot's phone: its link is the kit
        assertTrue(espera(4000, () -> act.UiVw.mText_AvisoSemSinal.getVisibility() == View.VISIBLE));
        assertTrue(act.UiVw.mText_AvisoSemSinal.getText().toString().startsWith("SEM SINAL ("));

        // With a 15% minimum and a 30% medium, a plugged 80% reading comes first; the unplugged
        // 10% reading below the minimum then raises the alarm image.
        p.setiBatNivelPercMinimo(15);
        p.setiBatNivelPercMedio(30);
        bateria(80, true);
        bateria(10, false);
        assertEquals(View.VISIBLE, act.UiVw.img_Alarme_Bateria_Droid.getVisibility());
        // Clicking the alarm image hides it.
        act.UiVw.img_Alarme_Bateria_Droid.performClick();
        assertEquals(View.GONE, act.UiVw.img_Alarme_Bateria_Droid.getVisibility());

        CaixaBlueStandIn box = caixa(8, 5, "00:11:22:33:44:08");
        box.iVoltsAD = 80;                                              // 11.9 V
        // A fixed pause lets the 80 reading reach the app before the check that the supply alarm
        // stays hidden.
        espera(800, () -> false);
        assertEquals(View.GONE, act.UiVw.img_Alarme_Energia_BlueBox.getVisibility());
        box.iVoltsAD = 30;                                              // 4.8 V
        assertTrue(espera(4000, () -> act.UiVw.img_Alarme_Energia_BlueBox.getVisibility() == View.VISIBLE));
    }

    /**
     * Posts a battery broadcast with a scale of 100, so the level reads as a percentage; plugged
     * is AC, or 0 for unplugged.
     */
    static void bateria(int iNivel, boolean bNaTomada) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, iNivel).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, bNaTomada ? BatteryManager.BATTERY_PLUGGED_AC : 0));
        // Running the main looper delivers the broadcast before the caller's next check.
        ShadowLooper.idleMainLooper();
    }

    /** Bluetooth switched off drops the link; back on, the watcher reconnects at once. */
    @Test
    public void bluetoothDesligaELiga() {
        CaixaBlueStandIn box = caixa(8, 5, "00:11:22:33:44:09");
        // Switches the shadow adapter off and sends the off-state broadcast, the pair a real
        // switch-off would give.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        estadoBlue(BluetoothAdapter.STATE_OFF);
        box.Desliga();                                                   // the radio is off: the link drops
        // The link gets up to 12 s to notice the box is gone and report the lost state.
        assertTrue(espera(12000, () -> hodom.getBlueSNS().getBlueServiceState() == EnumBlueServiceState.BLUE_SERVICE_STATE_LOSTED));
        box.Liga();
        espera(6000, () -> false);                                       // past the link's own retry, which can't while off
        // With the adapter off, the link never reached the box again, so it still counts one
        // connection.
        assertEquals(1, box.iConexoes);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The on-state broadcast lets the watcher reconnect within 5 s, which makes the second
        // connection.
        estadoBlue(BluetoothAdapter.STATE_ON);
        assertTrue(espera(5000, () -> box.iConexoes == 2 && hodom.getBlueSNS().isConectado_E_LinkOk()));
    }

    /**
     * Sends an adapter state change with the given state and runs the main looper, so receivers
     * see it at once.
     */
    static void estadoBlue(int iEstado) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, iEstado));
        ShadowLooper.idleMainLooper();
    }
}
