package br.com.talverel.hodom;

import static br.com.talverel.activityTelas.MainActivityTestBase.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.batSemSinal.EnumAlarmeBatAtivado;
import br.com.talverel.appTotemBase.batSemSinal.OnBateriaDroidControllerListener;
import br.com.talverel.appTotemBase.batSemSinal.OnEnergiaBlueBoxControllerListener;
import br.com.talverel.appTotemBase.batSemSinal.TBateriaDroidController;
import br.com.talverel.appTotemBase.batSemSinal.TEnergiaBlueBoxController;
import br.com.talverel.appTotemBase.batSemSinal.TRegAlarmeStatusVisual;
import br.com.talverel.appTotemBase.batSemSinal.TRegBlueBoxEnergiaDados;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.cteIniFile.EnumBotoeiraIncDec;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.hodom.AutoW.EnumTipoKmCorrecao;
import br.com.talverel.hodom.AutoW.OnAutoWControllerListener;
import br.com.talverel.hodom.AutoW.TAutoWController;
import br.com.talverel.hodom.AutoW.TRegAutoW;
import br.com.talverel.hodom.AutoW.TRegLogCorrecao;
import br.com.talverel.hodom.bean.TRegBotaoECaptura;
import br.com.talverel.libBlue.EnumBlueServiceState;
import br.com.talverel.libBlue.EnumOrigemCmdSns;
import br.com.talverel.libBlue.TRegDeltaAplicarBlackBox;
import br.com.talverel.libgps.EnumGpsTipoSimulador;
import br.com.talverel.libgps.EnumOrigemDadosGPS;
import br.com.talverel.libgps.GPSTotem;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import stubs.CaixaBlueStandIn;

/** The rules, branches and error paths the odometer's jobs rest on. */
public class HodomRegrasTest extends HodomTestBase {

    /**
     * Sets the step, puts every odometer register at iHodom, runs the increment or decrement
     * function as a screen click and returns the accumulated odometer, so each call starts from a
     * known value.
     */
    private int km(EnumBotoeiraIncDec passo, int iHodom, boolean bInc) {
        Model.getPreferences().setOpBotoeiraIncDec(passo);
        hodom.setaTodosRegHodomInt(iHodom);
        act.ExecutaFuncao(bInc ? EnumFuncaoID.CTE_FUNCAO_ID_INC_HODOM : EnumFuncaoID.CTE_FUNCAO_ID_DEC_HODOM,
                EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        return hodom.getiHodomAcu();
    }

    /** +/- stopped: to the step's multiple (50 m keeps the multiple below unless 6 m past it, never under 0); moving: the plain step. */
    @Test
    public void incDecArredondamento() {
        // No speed has been pushed yet, so the first cases all take the stopped path.
        origem(EnumOrigemHodom.opHodom_FROM_SIMULADOR);
        // Traced from the expected values: 1 m up from 1234 gives 1235. 50 m down from 1234 gives
        // the multiple below, 1200, since 34 m past it is more than 6. From 1203, only 3 m past
        // 1200, it goes one step further to 1150. 100 m down from the exact multiple 1300 gives
        // 1200. 10 m down from 5 stops at 0.
        assertEquals(1235, km(EnumBotoeiraIncDec.BotIncDec_1m, 1234, true));
        assertEquals(1200, km(EnumBotoeiraIncDec.BotIncDec_50mx, 1234, false));
        assertEquals(1150, km(EnumBotoeiraIncDec.BotIncDec_50mx, 1203, false));
        assertEquals(1200, km(EnumBotoeiraIncDec.BotIncDec_100m, 1300, false));
        assertEquals(0, km(EnumBotoeiraIncDec.BotIncDec_10m, 5, false));
        hodom.EmpurraVel_Km_ParaHodom_From_Simulador_FromHandler(20, 0.0);       // above 8 km/h
        // Moving, the step is added or taken as it is: 1234 plus 50 is 1284, and 1234 minus 50 is
        // 1184, with no rounding.
        assertEquals(1284, km(EnumBotoeiraIncDec.BotIncDec_50mx, 1234, true));
        assertEquals(1184, km(EnumBotoeiraIncDec.BotIncDec_50mx, 1234, false));
    }

    /**
     * Builds a lap correction from the typed value and a simulator capture at dHodom with a W of
     * 10000, then runs the controller's calculation, which stores its result inside reg; bInteiro
     * picks the whole-metre form.
     */
    private static TRegLogCorrecao correcao(TAutoWController ctl, double dDigitado, double dHodom, boolean bInteiro) {
        TRegLogCorrecao reg = new TRegLogCorrecao(EnumTipoKmCorrecao.CTE_KM_LOG_LAP_NORMAL);
        reg.setdValorDigitadoAcumulado(dDigitado);
        TRegBotaoECaptura capt = new TRegBotaoECaptura();
        capt.getRegCapture().setdHodomAcumulado(dHodom);
        capt.getRegCapture().setdW_Ou_FatorGPS(10000);
        capt.getRegCapture().setOpOrigemHodom(EnumOrigemHodom.opHodom_FROM_SIMULADOR);
        reg.setRegPtoFisicoBotECapt(capt);
        ctl.Calcula_ESalvaDentro_ErroVisivel_E_CorrAplicar(reg, bInteiro);
        return reg;
    }

    /**
     * Checks the four parts of the delta stored for the box: metres forward, metres back, forward
     * pulses, and whether the pulse count is zeroed.
     */
    private static void delta(TRegLogCorrecao reg, int iMais, int iMenos, int iPulsos, boolean bZera) {
        TRegDeltaAplicarBlackBox d = reg.getRegErroKmTodos().getRegDeltaAplicarBlackBox();
        assertEquals(iMais, d.getiDelta_Positivo_Metro());
        assertEquals(iMenos, d.getiDelta_Negativo_Metro());
        assertEquals(iPulsos, d.getiPulAcu_Positivo());
        assertEquals(bZera, d.isbZerarPulAcu());
    }

    /** The box's delta for a typed km: forward/back, whole metres or fractions as pulses (never negative), nothing when equal, never below 0. */
    @Test
    public void correcaoRamos() {
        TAutoWController ctl = act.mAutoWController;
        // 12.7 against 10.2 is 2.5 ahead, which gives 2 metres forward plus 5000 pulses, that is
        // 0.5 of the 10000 W, and zeroes the count because bInteiro is true.
        delta(correcao(ctl, 12.7, 10.2, true), 2, 0, 5000, true);
        delta(correcao(ctl, 12.2, 10.7, true), 1, 0, 5000, true);      // typed fraction below the odometer's
        delta(correcao(ctl, 12.7, 10.2, false), 2, 0, 5000, false);
        // 2.5 behind in the whole form is 2 metres back and no pulses; in the fraction form below
        // it is 3 back plus 5000 forward pulses, so the pulse part is never negative.
        delta(correcao(ctl, 10.2, 12.7, true), 0, 2, 0, true);
        delta(correcao(ctl, 10.2, 12.7, false), 0, 3, 5000, false);
        // Equal values give an empty delta.
        delta(correcao(ctl, 10.0, 10.0, false), 0, 0, 0, false);
        // A negative typed value is clamped to 0, so the correction applied runs from 3.0 down to
        // 0, which is -3.0.
        TRegLogCorrecao neg = correcao(ctl, -5, 3.0, true);
        assertEquals(0.0, neg.getdValorDigitadoAcumulado(), 0);
        assertEquals(-3.0, neg.getRegErroKmTodos().getRegDadosCalc().getdCorrecaoAplicadaMetroAbsolutoDecimal(), 1e-4);
    }

    /** The .lk2 log: what one controller appends another reads back, record by record; a record cut short is dropped. */
    @Test
    public void logLk2GravaERele() throws Exception {
        // Removes any log left over from an earlier run so the read-back counts only the records
        // written here.
        new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, "teste_rele.lk2").delete();
        OnAutoWControllerListener nada = new OnAutoWControllerListener() {
            @Override public void onDebugMsg(String s) { }
            @Override public void onDebugTNav(String s) { }
        };
        TAutoWController grava = new TAutoWController(nada);
        grava.setNomeArquivoBaseSemExtensao_LeArquivoListaAutoW("teste_rele");
        grava.setbLogProibido(false);
        TRegLogCorrecao a = correcao(grava, 1240, 1234.25, false), b = correcao(grava, 500, 612.5, true);
        // b gets a type and a click origin different from a's, so the read-back proves that these
        // fields are stored per record.
        b.setOpTipoKmCorrecao(EnumTipoKmCorrecao.CTE_KM_LOG_DECREMENTA_DINAMICO);
        b.getRegPtoFisicoBotECapt().setOpOrigemBotaoClick(EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_BLACKBOX);
        grava.AddLogAutoWx(a, "");
        grava.AddLogAutoWx(b, "");

        // A second controller on the same base name reads the file itself, so nothing reaches it
        // through the writer's memory.
        TAutoWController le = new TAutoWController(nada);
        le.setNomeArquivoBaseSemExtensao_LeArquivoListaAutoW("teste_rele");
        List<TRegAutoW> lista = le.getListAutoW();
        assertEquals(2, lista.size());
        TRegLogCorrecao[] gravados = { a, b };
        for (int i = 0; i < 2; i++) {
            TRegLogCorrecao lido = lista.get(i).getRegLogCorrecao();
            assertEquals(gravados[i].getOpTipoKmCorrecao(), lido.getOpTipoKmCorrecao());
            assertEquals(gravados[i].getdValorDigitadoAcumulado(), lido.getdValorDigitadoAcumulado(), 1e-9);
            assertEquals(gravados[i].getRegPtoFisicoBotECapt().getOpOrigemBotaoClick(), lido.getRegPtoFisicoBotECapt().getOpOrigemBotaoClick());
            assertEquals(gravados[i].getRegPtoFisicoBotECapt().getRegCapture().getdHodomAcumulado(),
                    lido.getRegPtoFisicoBotECapt().getRegCapture().getdHodomAcumulado(), 1e-6);
            assertEquals(gravados[i].getRegErroKmTodos().getRegDadosCalc().getdCorrecaoAplicadaMetroAbsolutoDecimal(),
                    lido.getRegErroKmTodos().getRegDadosCalc().getdCorrecaoAplicadaMetroAbsolutoDecimal(), 1e-9);
        }

        // a record cut short (the power failed while it was written) is not read, and the next one follows the whole ones
        Files.write(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, "teste_rele.lk2").toPath(), new byte[10], StandardOpenOption.APPEND);
        // Ten zero bytes appended at the end act as a record cut short; a fresh reader still finds
        // only the 2 whole records.
        TAutoWController depois = new TAutoWController(nada);
        depois.setNomeArquivoBaseSemExtensao_LeArquivoListaAutoW("teste_rele");
        assertEquals(2, depois.getListAutoW().size());
        depois.setbLogProibido(false);
        // The new record must land after the two whole ones, not after the stray bytes, or the
        // reread below would not find it third.
        depois.AddLogAutoWx(correcao(depois, 700, 690.5, false), "");
        // Setting the name again rereads the file, and lista, fetched before, now holds 3, which
        // shows the reread refills that same list.
        le.setNomeArquivoBaseSemExtensao_LeArquivoListaAutoW("teste_rele");
        assertEquals(3, lista.size());
        assertEquals(700, lista.get(2).getRegLogCorrecao().getdValorDigitadoAcumulado(), 1e-9);
    }

    /** The box supply: powered needs more than 7.0 V from unpowered and stays down to 6.4 V; each change raises or clears the alarm once. */
    @Test
    public void energiaCaixaHisterese() {
        // Each listener call is recorded as a word so that one reading's events can be compared as
        // one string.
        final List<String> eventos = new ArrayList<>();
        TEnergiaBlueBoxController ctl = new TEnergiaBlueBoxController(new OnEnergiaBlueBoxControllerListener() {
            @Override public void onAlarmeChanged(TRegAlarmeStatusVisual r) { eventos.add(r.opAlarmeBatAtivado.name()); }
            @Override public void onCaiuEnergiaExterna() { eventos.add("caiu"); }
            @Override public void onEntrouEnergiaExterna() { eventos.add("entrou"); }
            @Override public void onBlueBoxVoltsReports(TRegBlueBoxEnergiaDados r) { }
            @Override public void onBlueBoxVoltsAtual(TRegBlueBoxEnergiaDados r) { }
        });
        // Volts are in tenths. Starting unpowered, 70 (7.0 V) raises nothing and 71 enters powered
        // and clears the alarm. 64 still counts as powered, and 63 drops out with the 12 V alarm.
        // Then 70 again does nothing and 71 re-enters.
        int[] volts = { 70, 71, 64, 63, 70, 71 };
        String[] depois = { "", "entrou CTE_BATALARME_NENHUM", "", "caiu CTE_BATALARME_FALHA_12V", "", "entrou CTE_BATALARME_NENHUM" };
        for (int i = 0; i < volts.length; i++) {
            eventos.clear();
            // Each reading is marked valid, its volts are set, and then the controller is told
            // that a reading has arrived.
            ctl.getRegBateriaLeituraAtual().setbBat_Dado_Valido(true);
            ctl.getRegBateriaLeituraAtual().setiVoltsUmaCasaBlackBox(volts[i]);
            ctl.DadoEnergiaBlueBoxRecebido();
            assertEquals("a " + volts[i], depois[i], String.join(" ", eventos));
        }
    }

    /** The phone battery off the charger: 12 V alarm, then medium and minimum levels (0 = off); a hidden alarm stays hidden. */
    @Test
    public void bateriaNiveis() {
        PreferencesBean p = Model.getPreferences();
        p.setiBatNivelPercMinimo(15);
        p.setiBatNivelPercMedio(30);
        final TRegAlarmeStatusVisual[] ultimo = new TRegAlarmeStatusVisual[1];
        TBateriaDroidController ctl = new TBateriaDroidController(new OnBateriaDroidControllerListener() {
            @Override public void onNeedRefresh() { }
            @Override public void onAlarmeChanged(TRegAlarmeStatusVisual r) { ultimo[0] = r; }
            @Override public void onCaiuEnergiaExterna() { }
            @Override public void onEntrouEnergiaExterna() { }
            @Override public void onToastUser(String s) { }
        });
        // Each case is level, charging, and the expected alarm, or null when no alarm change is
        // reported. 80% on the charger reports nothing, while 80% off the charger is the 12 V
        // failure. 25% is under the 30% medium and 10% under the 15% minimum. Going back on the
        // charger clears the alarm.
        Object[][] casos = {
            { 80, true, null }, { 80, false, EnumAlarmeBatAtivado.CTE_BATALARME_FALHA_12V },
            { 25, false, EnumAlarmeBatAtivado.CTE_BATALARME_FALHA_NIVEL_MEDIO_BATERIA },
            { 10, false, EnumAlarmeBatAtivado.CTE_BATALARME_FALHA_NIVEL_MINIMO_BATERIA },
            { 10, true, EnumAlarmeBatAtivado.CTE_BATALARME_NENHUM } };
        for (Object[] c : casos) {
            ultimo[0] = null;
            ctl.getRegBateriaLeituraAtual().setbBat_Dado_Valido(true);
            ctl.getRegBateriaLeituraAtual().setiBat_BatteryLevel((Integer) c[0]);
            ctl.getRegBateriaLeituraAtual().setbBat_Is_Charging((Boolean) c[1]);
            ctl.DadoBateriaRecebidoDoOS();
            assertEquals(c[2], ultimo[0] == null ? null : ultimo[0].opAlarmeBatAtivado);
        }
        ctl.getRegBateriaLeituraAtual().setbBat_Is_Charging(false);
        ctl.DadoBateriaRecebidoDoOS();
        // Hides the alarm currently raised, the minimum-level one from the discharged 10% reading
        // just before.
        ctl.OnClickAlarme();
        assertTrue(ultimo[0].bForcaHide);
        int[] niveis = { 12, 26, 10 };                                          // hidden until 10 above the minimum
        boolean[] escondido = { true, false, false };
        // With a minimum of 15, 12 stays hidden, 26 clears the hiding, and the later 10 stays
        // shown with the minimum alarm.
        for (int i = 0; i < niveis.length; i++) {
            ctl.getRegBateriaLeituraAtual().setiBat_BatteryLevel(niveis[i]);
            ctl.DadoBateriaRecebidoDoOS();
            assertEquals(escondido[i], ultimo[0].bForcaHide);
        }
        assertEquals(EnumAlarmeBatAtivado.CTE_BATALARME_FALHA_NIVEL_MINIMO_BATERIA, ultimo[0].opAlarmeBatAtivado);
        // A minimum of 0 switches that level off, so the same 10% reading falls back to the medium
        // alarm.
        p.setiBatNivelPercMinimo(0);
        ctl.DadoBateriaRecebidoDoOS();
        assertEquals(EnumAlarmeBatAtivado.CTE_BATALARME_FALHA_NIVEL_MEDIO_BATERIA, ultimo[0].opAlarmeBatAtivado);
    }

    /**
     * A fix dMetrosNorte metres north of a fixed point, turned into degrees of latitude, with the
     * given speed, 3 m accuracy and time.
     */
    private static Location fix(double dMetrosNorte, float fVelMs, long lMs) {
        Location l = new Location("gps");
        l.setLatitude(-23.5 + dMetrosNorte / 111320.0);
        l.setLongitude(-46.6);
        l.setSpeed(fVelMs);
        l.setAccuracy(3);
        l.setTime(lMs);
        return l;
    }

    /** GPS filter: two slow fixes stop it; while stopped a fix closer than the set distance is dropped, a farther one moves it by its distance. */
    @Test
    public void gpsParadoAndando() {
        GPSTotem gps = hodom.getGpsTotem();
        // Both values are read from the settings, and the speed is 5 m/s over the moving
        // threshold, so the test follows whatever the settings hold.
        int iAfast = Model.getPreferences().getiGPSAfastamento();
        float fRapido = (float) Model.getPreferences().getdVelAcimaDeIndicaAndouMetroSegundo() + 5;
        long t = 1000;
        gps.onLocationChangedFromGpsNanoBox(fix(0, fRapido, t += 1000));
        gps.onLocationChangedFromGpsNanoBox(fix(10, fRapido, t += 1000));
        assertFalse(gps.getRegGps().isbGPSParado());
        // One slow fix does not stop it; the second slow fix does.
        gps.onLocationChangedFromGpsNanoBox(fix(10, 0.1f, t += 1000));
        assertFalse(gps.getRegGps().isbGPSParado());
        gps.onLocationChangedFromGpsNanoBox(fix(10, 0.1f, t += 1000));
        assertTrue(gps.getRegGps().isbGPSParado());
        // One metre short of the set distance, the fix is dropped and the filter stays stopped.
        gps.onLocationChangedFromGpsNanoBox(fix(10 + iAfast - 1, 0.1f, t += 1000));
        assertTrue(gps.getRegGps().isbGPSParado());
        // 4 m past the set distance moves it, and the stopped delta is the whole distance from the
        // stop point, iAfast plus 4.
        gps.onLocationChangedFromGpsNanoBox(fix(10 + iAfast + 4, 0.1f, t += 1000));
        assertFalse(gps.getRegGps().isbGPSParado());
        assertEquals(iAfast + 4, gps.getfDoubleDeltaParado(), 0.5);
    }

    /** GPS distance sent to the odometer: driving off after a stop, each metre of ground is counted once. */
    @Test
    public void gpsSaidaDaParadaContaCadaMetroUmaVez() {
        double[] dTotal = { 0 };
        // A handler on the main looper sums every delta message and consumes the other messages
        // without using them.
        GPSTotem gps = new GPSTotem(act, new Handler(Looper.getMainLooper(), m -> {
            if (m.what == MainActivity.MSG_HODOM_GPS_DELTA) dTotal[0] += (Double) m.obj;
            return true;
        }), MainActivity.MSG_HODOM_GPS_POSICAO, MainActivity.MSG_HODOM_GPS_DELTA, MainActivity.MSG_HODOM_GPS_STATUS,
                EnumGpsTipoSimulador.CTE_SIMU_GPS_DESLIGADO_OFF);
        gps.setaOrigemDadosGPS(EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_TRUX);
        // stopped at 10; a fast fix 2 m off stays stopped, one 10 m off (6 m default) drives off, then 2 m more
        double[] norte = { 0, 10, 10, 10, 12, 20, 22 };
        float[] vel = { 5, 5, 0.1f, 0.1f, 5, 5, 5 };
        for (int i = 0; i < norte.length; i++)
            gps.onLocationChangedFromGpsNanoBox(fix(norte[i], vel[i], 1000L * (i + 1)));
        // The deltas arrive as posted messages, so the main looper must run before the sum is
        // read.
        ShadowLooper.idleMainLooper();
        gps.GPS_Destroy();
        // 22 is the ground from 0 to 22 counted once: 10 to the stop, 10 driving off from it, and
        // 2 more, with nothing from the stopped fixes counted again.
        assertEquals(22, dTotal[0], 0.5);
    }

    /** A box that doesn't answer: the command goes 8 times, then the user is told. */
    @Test
    public void retryEntaoErro() {
        CaixaBlueStandIn box = caixa(7, 1, "00:11:22:33:44:21");
        // the power-up set is answered (a late answer may have cost a resend): no more sends after this
        assertTrue(espera(4000, () -> contaComandos(box, 0xA3) >= 1));
        // A condition that is never true turns espera into a plain 600 ms wait, so a late resend
        // lands before the count is taken.
        espera(600, () -> false);
        int iAntes = contaComandos(box, 0xA3);
        box.bMudo = true;
        hodom.Dispara_Tx_SetaHodom(777, EnumOrigemCmdSns.CTE_CMD_FROM_SET_HODOM_A);
        // Waits for exactly 8 more sends of 0xA3 and the failure toast at the same time.
        assertTrue(espera(10000, () -> contaComandos(box, 0xA3) == iAntes + 8 && "Falha seta hodômetro".equals(ShadowToast.getTextOfLatestToast())));
        espera(500, () -> false);
        // Half a second later the count is still 8 more, so no send follows the error.
        assertEquals(iAntes + 8, contaComandos(box, 0xA3));
    }

    /** Km packets: protocol 1 (open) and 5 (masked, NanoBox GPS) give the same volts; only the NanoBox GPS one drives the TRUX-origin odometer. */
    @Test
    public void pacoteKmVersoes() {
        CaixaBlueStandIn v1 = caixa(7, 1, "00:11:22:33:44:22");
        v1.iVelKmh = 72;
        v1.iVoltsAD = 124;                                       // 12.4 V through v1's divider
        // Waits up to 4 s for the first packet to give 119 as the odometer's voltage.
        assertTrue(espera(4000, () -> hodom.getiVolt1CasaBlueBox_Protegido() == 119));
        espera(600, () -> false);
        assertEquals(0, hodom.getiHodomAcu());                    // sensor A's packets: not this origin
        v1.Desliga();
        // The link must be seen as lost before the next box connects, so the second box is not
        // mixed with the first.
        assertTrue(espera(12000, () -> hodom.getBlueSNS().getBlueServiceState() == EnumBlueServiceState.BLUE_SERVICE_STATE_LOSTED));

        CaixaBlueStandIn v5 = caixa(8, 5, "00:11:22:33:44:23");
        v5.iVoltsAD = 80;
        v5.iVelKmh = 72;
        // Protocol 5 with a raw reading of 80 must move the TRUX-origin odometer past 20 and still
        // give the same 119 as protocol 1.
        assertTrue(espera(6000, () -> hodom.getiHodomAcu() > 20));
        assertEquals(119, hodom.getiVolt1CasaBlueBox_Protegido());
    }
}
