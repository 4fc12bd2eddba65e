/*
 * Exercises the popups opened through MainActivity.ExecutaFuncao, with each test starting a fresh
 * activity in inicia and destroying it in fecha. The helpers work on Robolectric's virtual clock:
 * espera idles the main looper for a number of milliseconds, funcao runs a function as a screen
 * click and idles, ultimo fetches the most recently shown PopupWindow, and clica clicks a view
 * inside one. okDica and digita drive the hint dialog and the numeric editor that some functions
 * open on top of their popup. State passed between steps lives in Model's preferences,
 * MainActivity.RegDados and files in the Totem folder.
 */
package br.com.talverel.appTotemBase.Popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.CronoDb.LibOrgDBManager;
import br.com.talverel.CronoDb.RBEDBManager;
import br.com.talverel.CronoDb.TRegEditaTulipaResult;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.hodom.AutoW.EnumTipoKmCorrecao;
import br.com.talverel.hodom.AutoW.TRegLogCorrecao;
import br.com.talverel.hodom.bean.EnumBotaoBotoeira;
import br.com.talverel.hodom.bean.EnumTipoToqueTecla;
import br.com.talverel.libEditorGenerico.EnumEditorCancelOrigem;
import br.com.talverel.libEditorGenerico.EnumTeclaEditor;
import br.com.talverel.libEditorGenerico.OnDlgEdtCustomListener;
import br.com.talverel.libEditorGenerico.TRegEditorCfg;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;

/** The popups' jobs, each opened from its function through MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PopupsTest {

    /**
     * Rebuilt for every test by inicia and destroyed by fecha, so no activity state crosses tests.
     */
    private ActivityController<MainActivity> ctrl;
    private MainActivity act;

    @Before
    public void inicia() {
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctrl.get();
        // Advances the virtual clock by 150 ms so work posted during setup runs before the test
        // starts.
        espera(150);
    }

    @After
    public void fecha() {
        ctrl.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private static void espera(int ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due,
        // so timers behave as if that much time had passed.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private void funcao(EnumFuncaoID op) {
        // Each function is run as a screen click, followed by a 50 ms idle so the popup it opens
        // is already shown when ultimo is called.
        act.ExecutaFuncao(op, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        espera(50);
    }

    private static PopupWindow ultimo() {
        // Only the most recent popup is returned, so a caller has to fetch it right after the
        // action that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void clica(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        espera(50);
    }

    /** OK on the hint dialog, with its "don't show again" box ticked or not. */
    private static void okDica(boolean bMarca) {
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> vs = new ArrayList<>();
        // The "don't show again" checkbox is found by its visible text; if no view carries that
        // text, vs.get(0) throws and the test fails there.
        dlg.getWindow().getDecorView().findViewsWithText(vs, "Não mostrar novamente", View.FIND_VIEWS_WITH_TEXT);
        ((CheckBox) vs.get(0)).setChecked(bMarca);
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        espera(50);
    }

    /** Types a number in the numeric editor and confirms it. */
    private static void digita(int iValor) {
        // Indexed by digit value, so ids[c - '0'] maps a character such as '7' to the key for
        // seven.
        int[] ids = { R.id.idEditorNum_btn_Zero, R.id.idEditorNum_btn_Hum, R.id.idEditorNum_btn_Dois, R.id.idEditorNum_btn_Tres,
                R.id.idEditorNum_btn_Quatro, R.id.idEditorNum_btn_Cinco, R.id.idEditorNum_btn_Seis, R.id.idEditorNum_btn_Sete,
                R.id.idEditorNum_btn_Oito, R.id.idEditorNum_btn_Nove };
        PopupWindow ed = ultimo();
        // %02d pads to two digits: 7 becomes "07", so Zero then Sete is clicked before Enter_Ok
        // confirms the value.
        for (char c : String.format("%02d", iValor).toCharArray())
            clica(ed, ids[c - '0']);
        clica(ed, R.id.idEditorNum_btn_Enter_Ok);
    }

    private int relogio() {
        // The screen clock in hundredths of a second; for example, 10:00 is 3,600,000.
        return MainActivity.RegDados.getRegTime().getiHoraRelogioCent();
    }

    @Test
    public void relogioPassoFinoEHoraDigitadaMovemORelogioDaTela() {
        // The delta and the step are read before the popup opens, so the click can be checked as
        // exactly one step added.
        long lDelta0 = Model.getPreferences().getlDeltaRelogioCent();
        int iPasso = Model.getPreferences().getOpPassoIncDecRelogio().getiCentPasso();
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_RELOGIO);
        PopupWindow rel = ultimo();
        clica(rel, R.id.idPopRelogio_btn_MiliSegundosMais);
        assertEquals(lDelta0 + iPasso, Model.getPreferences().getlDeltaRelogioCent());

        // the official time typed two hours ahead: the screen's clock follows
        clica(rel, R.id.idPopRelogio_btn_clock_ajuste_relogio_oficial);
        // The hint that appears before the time editor is dismissed with its box left unticked.
        okDica(false);
        PopupWindow hms = ultimo();
        assertNotSame(rel, hms);
        // Hours are clock / 360000, since there are 360000 hundredths in an hour, plus two and
        // wrapped at 24: at 3,600,000 (10 h) the typed hour is 12, and at 23 h it is 1.
        int iHora = (relogio() / 360000 + 2) % 24;
        clica(hms, R.id.idHms_btn_Hor_Valor);
        digita(iHora);
        clica(hms, R.id.idHms_btn_Confirma);
        assertFalse(hms.isShowing());
        // An idle of more than a second gives the clock display time to refresh before its text is
        // read.
        espera(1100);
        assertTrue(act.UiVw.mText_Relogio.getText().toString().startsWith(String.format("%02d:", iHora)));

        // the box's AUX 2 leaves the clock popup
        act.BotaoExterno(EnumBotaoBotoeira.CTE_BOT_AUX_DOIS, EnumTipoToqueTecla.CTE_TOQUE_SECO);
        assertFalse(rel.isShowing());
    }

    @Test
    public void horaDeLargadaELargadaManualSaoSalvas() {
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_HORA_LARGADA);
        PopupWindow hms = ultimo();
        clica(hms, R.id.idHms_btn_largada_5min);
        // Adds five minutes (30000 hundredths) and truncates to a whole minute: 3,612,345 + 30000
        // = 3,642,345, then /6000*6000 = 3,642,000, which is 10:07:00.
        int iEsperada = (relogio() + 5 * 6000) / 6000 * 6000;
        clica(hms, R.id.idHms_btn_Confirma);
        // The configuration is read again before the assertion, so the check is made on the
        // preferences after that re-initialisation.
        Model.init_VerboseAvisoLeConfigFromHD(act, "teste");
        assertEquals(iEsperada, Model.getPreferences().getlHoraLargadaCent());

        funcao(EnumFuncaoID.CTE_FUNCAO_ID_LARGADA_MANUAL);
        clica(ultimo(), R.id.idLrgMan_btn_largmanual_disparalargada);
        // The manual start must land within 100 hundredths, one second, of the current clock.
        assertTrue(relogio() + " " + Model.getPreferences().getlHoraLargadaCent(), Math.abs(relogio() - Model.getPreferences().getlHoraLargadaCent()) <= 100);
    }

    @Test
    public void estatisticaEListaDeTrechosDoLivroAberto() throws Exception {
        File f = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, "estat.tot");
        try (FileWriter w = new FileWriter(f)) {
            // Three rows: a 1.500 km section at 36.0, a neutral and a second section. The expected
            // total of 00:07:30 matches the span from 10:00:00:00 to 10:07:30:00.
            w.write("1 V 0.000 1.500 36.0 10:00:00:00\n2 N 1.500 1.500 00:05:00 10:02:30:00\n3 V 1.500 3.000 60.0 10:07:30:00\n");
        }
        assertTrue(act.AbreRoadBook(f.getPath()));
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_ESTATISTICA);
        View est = ultimo().getContentView();
        assertEquals("1.500", ((TextView) est.findViewById(R.id.idPopEstat_Text_Naveg_Km)).getText().toString());
        assertEquals("36", ((TextView) est.findViewById(R.id.idPopEstat_Text_Naveg_Media)).getText().toString());
        assertEquals("00:07:30", ((TextView) est.findViewById(R.id.idPopEstat_Text_Total_Tempo)).getText().toString());
        // AUX 2 closes the statistics popup before the section list is opened.
        act.BotaoExterno(EnumBotaoBotoeira.CTE_BOT_AUX_DOIS, EnumTipoToqueTecla.CTE_TOQUE_SECO);

        funcao(EnumFuncaoID.CTE_FUNCAO_ID_LISTA_TRCS_CONFERENCIA);
        ListView lista = (ListView) ultimo().getContentView().findViewById(R.id.idListaTrc_ListView);
        // The three file rows are expected to give six list rows.
        assertEquals(3 + 3, lista.getAdapter().getCount());
    }

    @Test
    public void dicaNaoMostrarGuardaAFlagECaixaDeMensagemFechaNaBotoeira() {
        Model.getPreferences().setbMostrarMsgDicaDigitarHoraLargada(true);
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_HORA_LARGADA);
        // The hint dialog is kept so that it can be compared with the latest dialog later.
        Dialog dica = ShadowDialog.getLatestDialog();
        // Ticking "don't show again" and pressing OK should clear the flag, which is checked after
        // the configuration is read again.
        okDica(true);
        clica(ultimo(), R.id.idHms_btn_clock_sair);
        Model.init_VerboseAvisoLeConfigFromHD(act, "teste");
        assertFalse(Model.getPreferences().isbMostrarMsgDicaDigitarHoraLargada());
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_HORA_LARGADA);
        // No new dialog was shown the second time, so the latest dialog is still the first hint.
        assertSame(dica, ShadowDialog.getLatestDialog());

        act.BotaoExterno(EnumBotaoBotoeira.CTE_BOT_AUX_DOIS, EnumTipoToqueTecla.CTE_TOQUE_SECO);
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_SOBREx);
        PopupWindow caixa = ultimo();
        assertTrue(caixa.isShowing());
        assertTrue(((TextView) caixa.getContentView().findViewById(R.id.idPopMsg_TextoPrincipal_TextView)).getText().toString()
                .startsWith(act.getString(R.string.app_name)));
        // Plain AUX, not AUX 2, is the key expected to close the message box.
        act.BotaoExterno(EnumBotaoBotoeira.CTE_BOT_AUX, EnumTipoToqueTecla.CTE_TOQUE_SECO);
        assertFalse(caixa.isShowing());
    }

    /** A LAP on a typed km (an exact point) in the magic W's list, measured by the TRUX (factor 1). */
    private void lap(int iKmDigitado, double dHodom) {
        // The order matters: the error is computed on the record, then the record is added to the
        // log, and only then is the magic-W list recalculated from that log.
        TRegLogCorrecao reg = new TRegLogCorrecao(EnumTipoKmCorrecao.CTE_KM_LOG_LAP_NORMAL);
        reg.setiValorDigitadoAcumulado(iKmDigitado);
        reg.getRegPtoFisicoBotECapt().getRegCapture().setdHodomAcumulado(dHodom);
        reg.getRegPtoFisicoBotECapt().getRegCapture().setdW_Ou_FatorGPS(1.0);
        reg.getRegPtoFisicoBotECapt().getRegCapture().setOpOrigemHodom(EnumOrigemHodom.opHodom_FROM_TRUXx);
        act.mAutoWController.Calcula_ESalvaDentro_ErroVisivel_E_CorrAplicar(reg, false);
        act.mAutoWController.AddLogAutoWx(reg, "");
        act.mAutoWController.CalculaListaAutoW(0, "teste");
    }

    @Test
    public void wMagicoMantemUsaOSugeridoEReseta() {
        // Between the two laps, 1000 m typed against 1020 m measured gives 1000 / 1020 ≈ 0.98039,
        // the asserted magic value.
        lap(1000, 1000);
        lap(2000, 2020);
        double dMagico = act.mAutoWController.getdAfer_Magico();
        double dFator0 = Model.getPreferences().getdAferCALGPS();
        assertEquals(1000.0 / 1020, dMagico, 0.0001);

        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MENU_W_MAGICO);
        // "Use this" on the current W leaves the stored factor exactly as it was.
        clica(ultimo(), R.id.idPopAutoW_WAtual_BotaoUsarEste);
        assertEquals(dFator0, Model.getPreferences().getdAferCALGPS(), 0);

        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MENU_W_MAGICO);
        // "Use this" on the automatic W copies the magic value into the stored factor.
        clica(ultimo(), R.id.idPopAutoW_WAutomatico_BotaoUsarEste);
        assertEquals(dMagico, Model.getPreferences().getdAferCALGPS(), 0);

        // reset: the popup stays, the legs before it no longer count
        lap(3000, 3030);
        assertTrue(act.mAutoWController.getdAfer_Magico() > 0);
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MENU_W_MAGICO);
        PopupWindow w = ultimo();
        // The special status button resets the magic value to 0 while the popup stays open.
        clica(w, R.id.idPopAutoW_WStatus_BotaoEspecial);
        assertTrue(w.isShowing());
        assertEquals(0, act.mAutoWController.getdAfer_Magico(), 0);
    }

    @Test
    public void cenarioEscolhidoViraAConfiguracao() {
        // Trux is switched off first, so the later true value can only come from the chosen
        // scenario.
        Model.getPreferences().setbBlue_Trux_Box_On(false);
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_CENARIO_BASICO);
        clica(ultimo(), R.id.idPena_btn_RCC_Simplificado);
        // The configuration is read again so the assertions see the preferences after choosing the
        // RCC simplified scenario.
        Model.init_VerboseAvisoLeConfigFromHD(act, "teste");
        assertTrue(Model.getPreferences().isbBlue_Trux_Box_On());
        assertFalse(Model.getPreferences().isbBlue_A_On());
    }

    /** The rows' names of the file picker's list. */
    private static String linhas(ListView lista) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lista.getAdapter().getCount(); i++)
            sb.append(((java.util.Map<?, ?>) lista.getAdapter().getItem(i)).get("key")).append(' ');
        return sb.toString().trim();
    }

    private static void clicaLinha(ListView lista, int i) {
        // getView builds row i with no view to reuse, and performItemClick receives that row with
        // i as both position and id.
        lista.performItemClick(lista.getAdapter().getView(i, null, lista), i, i);
        espera(50);
    }

    @Test
    public void seletorDeArquivoNavegaFiltraECopiaOLivroParaAPastaTotem() throws Exception {
        File sub = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, "Recebidos");
        sub.mkdirs();
        // A .txt file in the root, which the listing must leave out.
        new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, "leia.txt").createNewFile();
        try (FileWriter w = new FileWriter(new File(sub, "Prova.TOT"))) {
            w.write("1 V 0.000 1.500 36.0 10:00:00:00\n2 V 1.500 3.000 60.0 10:02:30:00\n");
        }
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_ABRIR_ARQUIVO);
        ListView lista = (ListView) ultimo().getContentView().findViewById(R.id.fd_list_View);
        String strRaiz = linhas(lista);
        // The root list starts with the "/" and "../" entries and shows the Recebidos folder but
        // not leia.txt.
        assertTrue(strRaiz, strRaiz.startsWith("/ ../ ") && strRaiz.contains("Recebidos") && !strRaiz.contains("leia.txt"));

        // The row index is found by splitting the joined names on spaces, which only works while
        // no name contains a space.
        clicaLinha(lista, java.util.Arrays.asList(strRaiz.split(" ")).indexOf("Recebidos"));
        assertEquals("/ ../ Prova.TOT", linhas(lista));
        // Row 2 is Prova.TOT, after the "/" and "../" entries; the upper-case extension is still
        // listed.
        clicaLinha(lista, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // open it
        espera(50);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // copy it to Totem
        espera(50);
        assertTrue(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, "Prova.TOT").isFile());
        // The two rows of Prova.TOT are loaded as two sections.
        assertEquals(2, br.com.talverel.liberoad.LibERoadFacade.getListaRegTrcSize());
    }

    /** A one-row organiser book (.rbl) in the Totem folder. */
    private static File livroOrg() {
        File rbl = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, "org.rbl");
        // The file is deleted first, so each call builds its database from an empty file.
        rbl.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(rbl, null);
        db.execSQL(RBEDBManager.CTE_SQL_CREATE_RBE);
        ContentValues cv = new ContentValues();
        cv.put("RBE_ORDER_ID", 1);
        cv.put("RBE_EH_INICIO_TRC", 1);
        cv.put("RBE_TRC_TIPO", 0);
        // These column values are the ones the later tests depend on: one row that starts a
        // section, named "Ponte".
        cv.put("RBE_TRC_VEL_MEDIA_1_CASA", 360);
        cv.put("RBE_NOME_REF", "Ponte");
        db.insert("RBE", null, cv);
        db.close();
        return rbl;
    }

    @Test
    public void editorDoOrganizadorSoAbreComOToken() {
        assertTrue(act.AbreRoadBook(livroOrg().getPath()));
        // The popup shown before the two functions; it must still be the latest afterwards.
        PopupWindow antes = ultimo();
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_OBS_SIGLA);
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_COMPLETO_NA_EDICAO_TULIPA);
        // Neither editor function opened a new popup in this setup.
        assertSame(antes, ultimo());
    }

    @Test
    public void siglaEscolhidaVaiParaAObservacao() {
        RBEDBManager rbe = new RBEDBManager(livroOrg().getPath());
        File tul = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_LIB_TULIPAS_SEM_BARRA, "siglas.tul");
        tul.delete();
        // The GLO row is inserted only after LibOrgDBManager is built on the same path; the test
        // itself creates no GLO table.
        LibOrgDBManager lib = new LibOrgDBManager(tul.getPath());
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(tul, null);
        ContentValues cv = new ContentValues();
        cv.put("GLO_SIGLA", "PC");
        db.insert("GLO", null, cv);
        db.close();
        Cursor c = rbe.fetch();
        // The cursor is set on the book's only row, which supplies the reference name to the
        // selection.
        c.moveToFirst();
        final ArrayList<TRegEditaTulipaResult> res = new ArrayList<>();
        // The listener only records the result of an OK; the other callbacks do nothing.
        new PopupSelecionaSigla(act, lib, rbe, act.mDm, act.UiVw).showPopUp(act.mDm, EditorUtils.RegRoundRect_Default, false, c,
                new OnPopupSelecionaSiglaListener() {
                    @Override public void onOkSelecionaSigla(TRegEditaTulipaResult RegEditor) { res.add(RegEditor); }
                    @Override public void onFinalizouComContinua() { }
                    @Override public void onFinalizouComCancela() { }
                    @Override public void onDismiss() { }
                });
        GridView grade = (GridView) ultimo().getContentView().findViewById(R.id.idPopSelectSigla_grid_view_Siglas);
        // The view tagged 0 in the first grid cell is clicked, which is expected to select the
        // only abbreviation, "PC".
        grade.getAdapter().getView(0, null, grade).findViewWithTag(0).performClick();
        assertEquals("PC", res.get(0).strObs);
        // The reference name comes from the book row through the cursor, not from the abbreviation
        // library.
        assertEquals("Ponte", res.get(0).strNomeRef);
    }

    /** In landscape, a tap on the numeric editor's point key types the point and does not confirm the value. */
    @Test
    public void pontoDoEditorNumericoNaoConfirmaOValor() {
        final ArrayList<Integer> ok = new ArrayList<>();
        // The listener records each onOk value, so an empty list afterwards shows the editor never
        // confirmed.
        act.mDlgEdtCustom.ShowEditor(0, "999.99", new TRegEditorCfg(act, act.mDm), 7, new OnDlgEdtCustomListener() {
            @Override public void onOk(int iValor, EnumOrigemBotaoClick opOrigem, Object objExterno) { ok.add(iValor); }
            @Override public void onCancel(EnumEditorCancelOrigem opOrigem) { }
            @Override public void onVoltaCampo() { }
            @Override public void onClickEmAlgo(EnumTeclaEditor opTecla, EnumOrigemBotaoClick opOrigem) { }
        });
        espera(50);
        PopupWindow ed = ultimo();
        clica(ed, R.id.idEditorNum_btn_Hum);
        View ponto = ed.getContentView().findViewById(R.id.idEditorNum_btn_Ponto);
        // a finger on the point key's centre, as laid out on the landscape screen
        float x = (ponto.getLeft() + ponto.getRight()) / 2f, y = (ponto.getTop() + ponto.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart are sent to the root view, which routes them by coordinates
        // instead of calling performClick on the key.
        ed.getContentView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ed.getContentView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        espera(50);
        assertEquals("[]", ok.toString());
        assertTrue(ed.isShowing());
        // After "1" and the point, the editor shows "1.", is still open and has not called onOk.
        assertEquals("1.", ((TextView) ed.getContentView().findViewById(R.id.idEditorNum_TextMain_E_Editor)).getText().toString());
    }
}
