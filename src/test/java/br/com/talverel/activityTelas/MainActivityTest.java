/*
 * Tests of MainActivity's start and main-screen jobs, each run on a fresh activity that the base
 * class builds before the test and tears down after it. Each test drives the activity the way the
 * app does: through ExecutaFuncao, the latest popup or dialog, touch events sent straight to a
 * view, or a box key through BotaoExterno. It then checks what is visible, what was saved to disk,
 * or what a listener was told. Work posted by a click or a timer only runs when espera turns the
 * main looper, so most actions are followed by a short espera. Settings go through
 * Model.getPreferences(), and the app's folders stay on disk for the whole run.
 */
package br.com.talverel.activityTelas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.SelfDisplay.EnumCampos;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.faixarodape.EnumLayoutFaixa;
import br.com.talverel.appTotemBase.faixarodape.FaixaRodape;
import br.com.talverel.appTotemBase.faixarodape.TRegFaixaRects;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.ModelTest;
import br.com.talverel.colorpicker.builder.EnumPaletaDialogoCor;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.cteIniFile.EnumTipoBloqueioTela;
import br.com.talverel.hodom.bean.EnumBotaoBotoeira;
import br.com.talverel.hodom.bean.EnumTipoToqueTecla;
import br.com.talverel.libEditorGenerico.EnumEditorCancelOrigem;
import br.com.talverel.libEditorGenerico.EnumTeclaEditor;
import br.com.talverel.libEditorGenerico.OnDlgEdtCustomListener;
import br.com.talverel.libEditorGenerico.TRegEditorCfg;
import br.com.talverel.libLog.Lg;
import br.com.talverel.libdialogcor.DlgCor;
import br.com.talverel.libdialogcor.OnDlgCorListener;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.libdialogs.OnOkCancelDialogListener;
import br.com.talverel.libdialogslider.DlgSlider;
import br.com.talverel.libdialogslider.OnDlgSliderListener;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;

/** The jobs of the start and of the main screen, through MainActivity. */
public class MainActivityTest extends MainActivityTestBase {

    @Before
    public void antes() {
        // Every test starts from the default settings with no book open, so tests do not depend on
        // each other's screens.
        inicia();
    }

    private static void clica(PopupWindow popup, int id) {
        // performClick runs the listener at once. The 50 ms of looper then lets anything it
        // posted, such as a popup closing or a new one opening, happen before the next step.
        popup.getContentView().findViewById(id).performClick();
        espera(50);
    }

    @Test
    public void startCriaAsPastasEOsCampos() {
        assertTrue(MainActivity.bOnCreateFinalizado);
        // The layout file and the token folder can only exist if the start created them, since
        // nothing in this test writes them.
        assertTrue(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA, "Tela_RCC_Simplificada.lyt").exists());
        assertTrue(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ORG_TOKEN_SEM_BARRA).isDirectory());
        assertTrue(act.UiVw.mText_Relogio.isShown());
    }

    @Test
    public void logDoArquivoGuardaAsLinhas() throws Exception {
        // an error line reaches the file even with its switch off
        Lg.LoggerCONTROL(false, Lg.e, Lg.usr, "TESTE", "falha de teste");
        // Read as UTF-8 so that the accented text the app writes compares correctly.
        String log = new String(Files.readAllBytes(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_DEBUG_SEM_BARRA, "debug_Totem.log").toPath()), "UTF-8");
        assertTrue(log.contains("onCreate finalizado"));
        // The expected line carries the level and user marks and the tag with a CONTROL_ prefix;
        // it shows the error line was written even though the first argument was false.
        assertTrue(log.contains("[e](u)(CONTROL_TESTE)>>> falha de teste"));
    }

    @Test
    public void painelNoLugarDoLytEAtualizadoPeloTimer() throws Exception {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) act.UiVw.mText_HodomGPS.getLayoutParams();
        // The config runs at mdpi, so dp equal px. The margins and size become a rect to compare
        // with the layout: left 570 + width 710 = 1280, and top 0 + height 180 = 180.
        assertEquals(new Rect(570, 0, 1280, 180), new Rect(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height));

        // the clock moves on the screen as the app's timer ticks
        espera(150);
        String strAntes = act.UiVw.mText_Relogio.getText().toString();
        // A looper espera alone would not change the clock's text, because the text comes from
        // wall time; the real second makes the next tick show a different HH:MM:SS.
        Thread.sleep(1100);   // the clock is the phone's
        // This gives the app's timer a tick, so it rewrites the clock after the real second has
        // passed.
        espera(150);
        assertTrue(strAntes, strAntes.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertFalse(strAntes.equals(act.UiVw.mText_Relogio.getText().toString()));
    }

    @Test
    public void menuRodaAFuncaoEscolhidaEFechaNoEsc() {
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_OUTRAS_FUNCOES, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        // Opening the menu is synchronous, so it is checked before any looper time has run.
        assertTrue(act.mDlgSubMenu.isShowing());
        // B = layout editor (456)
        clica(ultimo(), R.id.sub_btn_Texto_B);
        assertEquals(View.VISIBLE, act.UiVw.mFrame_Container_SelfDisplay.getVisibility());

        // the editor opened its own menu; the box's escape key closes it
        assertTrue(act.mDlgSubMenu.isShowing());
        // A dry touch of the box's second aux key closes whichever submenu is showing.
        act.BotaoExterno(EnumBotaoBotoeira.CTE_BOT_AUX_DOIS, EnumTipoToqueTecla.CTE_TOQUE_SECO);
        espera(50);
        assertFalse(act.mDlgSubMenu.isShowing());
    }

    @Test
    public void editorNumericoDevolveOValorDigitado() {
        final List<String> resp = new ArrayList<>();
        // The mask 999.99 has two decimal places. Typing 1, 2, point, 3 gives 12.3, and the
        // listener gets it as 1230 (12.30 × 100). Only onOk and onCancel record anything, so the
        // expected list also proves that cancel never fired.
        act.mDlgEdtCustom.ShowEditor(0, "999.99", new TRegEditorCfg(act, act.mDm), 7, new OnDlgEdtCustomListener() {
            @Override public void onOk(int iValor, EnumOrigemBotaoClick opOrigem, Object objExterno) { resp.add("ok " + iValor); }
            @Override public void onCancel(EnumEditorCancelOrigem opOrigem) { resp.add("cancel " + opOrigem); }
            @Override public void onVoltaCampo() { }
            @Override public void onClickEmAlgo(EnumTeclaEditor opTecla, EnumOrigemBotaoClick opOrigem) { }
        });
        // The popup is captured once because Enter closes it; ultimo() could return a different
        // popup after that.
        PopupWindow popup = ultimo();
        for (int id : new int[] { R.id.idEditorNum_btn_Hum, R.id.idEditorNum_btn_Dois, R.id.idEditorNum_btn_Ponto,
                                  R.id.idEditorNum_btn_Tres, R.id.idEditorNum_btn_Enter_Ok })
            clica(popup, id);
        // Exactly one ok and no cancel: Enter reports the value a single time.
        assertEquals("[ok 1230]", resp.toString());
        assertFalse(act.mDlgEdtCustom.isShowing());
    }

    @Test
    public void editorDeTelaMoveSalvaERele() {
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CRIAR_ALTERAR_LAYOUT, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        espera(50);
        View vsd = act.UiVw.mView_SelfDisplay;
        long t = SystemClock.uptimeMillis();
        // the odometer's body (570,0)-(1280,180), dragged 50 px down
        vsd.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 90, 0));
        vsd.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 900, 140, 0));
        vsd.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 900, 140, 0));
        assertEquals(new Rect(570, 50, 1280, 230), act.mRegTelaRects.RectHodomGPS);
        // The model rect and the view's margin are both checked: the drag has to update the list
        // of fields and also the text view on screen.
        assertEquals(50, ((FrameLayout.LayoutParams) act.UiVw.mText_HodomGPS.getLayoutParams()).topMargin);

        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_SELF_SALVAR_SAIR, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        // Save and exit hides the editor's container; the layout file it wrote is read back below.
        assertEquals(View.GONE, act.UiVw.mFrame_Container_SelfDisplay.getVisibility());

        // read back, also on a glass of half the size
        act.mRegTelaRects.RectHodomGPS.set(0, 0, 1, 1);
        act.mSelfDisplayUtils.readListaCamposFromHD(new Rect(0, 0, 1280, 800), Model.getPreferences().getStrNomeArquivoCfgTelax());
        assertEquals(new Rect(570, 50, 1280, 230), act.mRegTelaRects.RectHodomGPS);
        act.mSelfDisplayUtils.readListaCamposFromHD(new Rect(0, 0, 640, 400), Model.getPreferences().getStrNomeArquivoCfgTelax());
        // Read onto a 640 by 400 glass, half of 1280 by 800, every edge halves: 570→285, 50→25,
        // 1280→640, 230→115.
        assertEquals(new Rect(285, 25, 640, 115), act.mRegTelaRects.RectHodomGPS);
    }

    /** A field sent behind and saved is still behind when the editor is opened again. */
    @Test
    public void editorDeTelaGuardaAOrdemAoReabrir() {
        int idx = EnumCampos.CTE_CAMPO_HODOMETRO.getIdx();
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CRIAR_ALTERAR_LAYOUT, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        act.mSelfDisplayUtils.setBringToTras(idx);
        // The field's Z order is taken after it was sent behind, then compared with the value held
        // after the save and reopen.
        int z = act.mSelfDisplayUtils.getListCamposOrdemDoEnum().get(idx).getiOrderZ();
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_SELF_SALVAR_SAIR, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CRIAR_ALTERAR_LAYOUT, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertEquals(z, act.mSelfDisplayUtils.getListCamposOrdemDoEnum().get(idx).getiOrderZ());
    }

    /** A layout that can't be written leaves the editor open, with its changes, and says so. */
    @Test
    public void editorDeTelaQueNaoSalvaFicaAberto() {
        File arq = new File(Model.getPreferences().getStrNomeArquivoCfgTelax());
        arq.delete();
        // mkdirs of arq/x turns arq itself into a directory, so the layout can't be written as a
        // file at that path.
        assertTrue(new File(arq, "x").mkdirs());     // a folder stands where the file goes
        try {
            act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CRIAR_ALTERAR_LAYOUT, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
            act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_SELF_SALVAR_SAIR, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
            assertEquals(View.VISIBLE, act.UiVw.mFrame_Container_SelfDisplay.getVisibility());
            // The editor stays open after the failed save, and the user was shown the "Tela não
            // salva" message.
            assertTrue(ModelTest.mostrou("Tela não salva"));
        } finally {     // the app's folders last the whole run: the next tests save their layout there
            // x is deleted first because File.delete does not remove a directory that still has
            // children.
            new File(arq, "x").delete();
            arq.delete();
        }
    }

    @Test
    public void editorDeTelaListaEInsereCampos() {
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CRIAR_ALTERAR_LAYOUT, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        int idx = EnumCampos.CTE_CAMPO_HODOMETRO.getIdx();
        // Hiding the odometer should take it out of the list of active fields and make it
        // available for insertion.
        act.mSelfDisplayUtils.OcultarCamposFromIndex(idx);
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_SELF_CAMPOS_ATIVADOS, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        // The items are read from the latest AlertDialog, the one the active-fields function just
        // opened.
        List<CharSequence> ativos = Arrays.asList(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getItems());
        assertTrue(ativos.contains(EnumCampos.CTE_CAMPO_TNAV.getItemDescricao()));
        assertFalse(ativos.contains(EnumCampos.CTE_CAMPO_HODOMETRO.getItemDescricao()));

        // inserted again: in the glass's centre, selected
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_SELF_CAMPOS_INSERIR, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        // The item is picked at position idx, so the test relies on the insert list being ordered
        // by the enum's index.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(idx);
        // A field inserted again is half the glass and centred on it: 640 by 400 placed at
        // ((1280−640)/2, (800−400)/2) = (320,200).
        assertEquals(new Rect(320, 200, 960, 600), act.mRegTelaRects.RectHodomGPS);
        assertEquals(View.VISIBLE, act.UiVw.mText_HodomGPS.getVisibility());
        assertEquals(idx, act.UiVw.mView_SelfDisplay.getiIndexCampoSelectedx());
    }

    @Test
    public void botaoDoSimuladorSoComOSimuladorComoOrigem() {
        View btn = act.UiVw.btn_VelSimulador;
        // With the default hodometer source, the simulator button takes no width.
        assertEquals(0, btn.getLayoutParams().width);
        Model.getPreferences().setOpOrigemHodom(EnumOrigemHodom.opHodom_FROM_SIMULADOR);
        // Both appliers run after each change of source, and both the button's width and the
        // simulator's state are checked.
        act.Aplica_Config_Tela();
        act.Aplica_Config_Hodom();
        assertTrue(btn.getLayoutParams().width > 0);
        assertTrue(MainActivity.mHodomControl.getSimuladorHodom().isSimuladorLigado());

        Model.getPreferences().setOpOrigemHodom(EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID);
        act.Aplica_Config_Tela();
        act.Aplica_Config_Hodom();
        assertEquals(0, btn.getLayoutParams().width);
        assertFalse(MainActivity.mHodomControl.getSimuladorHodom().isSimuladorLigado());
    }

    @Test
    public void faixaRodapeMostraOAlertaEAvisaSeusBotoes() {
        final List<TRegFaixaRects.Papel> botoes = new ArrayList<>();
        act.mFaixaRodape.setOnBotaoListener(new FaixaRodape.OnBotaoListener() {
            @Override public void onBotao(EnumLayoutFaixa ativo, TRegFaixaRects.Papel papel) { botoes.add(papel); }
        });
        View faixa = act.findViewById(R.id.idNav_frame_FaixaRodape);
        // The band starts hidden and appears only when a layout is applied.
        assertEquals(View.GONE, faixa.getVisibility());

        act.mFaixaRodape.aplica(EnumLayoutFaixa.SOS_PERGUNTA);
        assertEquals(View.VISIBLE, faixa.getVisibility());
        // Every text of the band gets a long click; only the cells acting as buttons may reach the
        // listener, which is why TITULO must be absent.
        for (int id : new int[] { R.id.idFaixa_Txt1, R.id.idFaixa_Txt2, R.id.idFaixa_Txt3, R.id.idFaixa_Txt4, R.id.idFaixa_Txt5, R.id.idFaixa_Txt6 })
            faixa.findViewById(id).performLongClick();
        assertTrue(botoes.contains(TRegFaixaRects.Papel.SIM));
        assertTrue(botoes.contains(TRegFaixaRects.Papel.NAO));
        assertFalse(botoes.contains(TRegFaixaRects.Papel.TITULO));
    }

    @Test
    public void dialogosRespondemAoListener() {
        final List<String> resp = new ArrayList<>();
        new DlgCor(act, act.mDm, 0xFFFF0000, EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS, false, new OnDlgCorListener() {
            @Override public void onOk(int iCorEscolhida) { resp.add("cor " + Integer.toHexString(iCorEscolhida)); }
            @Override public void onCancel() { resp.add("cor cancel"); }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        espera(50);

        // The slider starts at 15 within 0..20, so one "+" gives 16, and OK then reports that 16.
        new DlgSlider(act, "Titulo", "Texto", 15, "9.9", 0, 20, new OnDlgSliderListener() {
            @Override public void onOk(int iNovoValor) { resp.add("slider " + iNovoValor); }
            @Override public void onCancel() { resp.add("slider cancel"); }
            @Override public void onStopTrackingTouch(int iValor) { }
            @Override public void onTecMais(int iValor) { resp.add("mais " + iValor); }
            @Override public void onTecMenos(int iValor) { }
        });
        AlertDialog slider = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> botoes = new ArrayList<>();
        // findViewsWithText matches any view whose text contains "+", and the first match is taken
        // as the plus key.
        slider.getWindow().getDecorView().findViewsWithText(botoes, "+", View.FIND_VIEWS_WITH_TEXT);
        botoes.get(0).performClick();
        slider.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Dlgs.DlgSimNaoColor(act, "Titulo", "Pergunta", "Sim", "Nao", 0xFFFFFFFF, new OnOkCancelDialogListener() {
            @Override public void onOk() { resp.add("sim"); }
            @Override public void onCancel() { resp.add("nao"); }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        espera(50);
        // The order of the entries shows that each dialog answered before the next one opened.
        assertEquals("[cor ffff0000, mais 16, slider 16, nao]", resp.toString());
    }

    @Test
    public void bloqueioRecusaToquesDesbloqueiaArrastandoEVoltaNoTempo() throws Exception {
        Model.getPreferences().setOpTipoBloqueioTela(EnumTipoBloqueioTela.CTE_BLOQUEIO_ATIVADO);
        Model.getPreferences().setiTmrOutSegundosBloquear(1);
        // Switching the lock on locks at once, so the very next menu click must be refused.
        act.mBloqTela.ReconfigParametros();   // switching it on locks at once
        View menu = act.UiVw.mFrame_Container_BotaoMenuNavegacao;
        menu.performClick();
        espera(50);
        assertFalse(act.mDlgSubMenu.isShowing());
        assertEquals(View.VISIBLE, act.UiVw.mView_BloqueioTelax.getVisibility());

        View vcm = act.UiVw.mView_BloqueioTelax;
        long t = SystemClock.uptimeMillis();
        // A drag across the lock view at half height, from 5 px from the left edge to 5 px from
        // the right edge, unlocks it.
        vcm.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, vcm.getHeight() / 2, 0));
        vcm.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, vcm.getWidth() - 5, vcm.getHeight() / 2, 0));
        vcm.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, vcm.getWidth() - 5, vcm.getHeight() / 2, 0));
        espera(50);
        menu.performClick();
        assertTrue(act.mDlgSubMenu.isShowing());
        // The dry touch of the second aux key closes the menu again before the wait for the lock
        // to return.
        act.BotaoExterno(EnumBotaoBotoeira.CTE_BOT_AUX_DOIS, EnumTipoToqueTecla.CTE_TOQUE_SECO);

        // With a 1 s timeout, 2.6 real seconds covers the lock timer with margin. The espera after
        // it lets the lock's change reach the screen, so the last menu click is refused again.
        Thread.sleep(2600);   // the lock's own timer counts real seconds
        espera(50);
        menu.performClick();
        espera(50);
        assertFalse(act.mDlgSubMenu.isShowing());
    }
}
