/*
 * Opens config popups under Robolectric against the shared PreferencesBean and drives them as a
 * user would. Static helpers find views by text or class inside the last shown PopupWindow, climb
 * from a title to the row that owns it, tap it, and pick items in the latest AlertDialog list.
 * Tests then check the bean, the commands collected in comandos, or which rows are shown. setUp
 * sets the road-book navigator kernel before every test, so pages start with their road-book rows
 * visible.
 */
package br.com.talverel.PopupConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.constante.BmpCtes;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.colorpicker.ColorPickerView;
import br.com.talverel.cteIniFile.EnumCfg_KernelEqto;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libLog.Lg;
import br.com.talverel.libSom.Som;
import br.com.talverel.packFile.ConstFilePathExt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

/** The config pages on their own: rows edit the bean, visibility rules, editors. */
@RunWith(RobolectricTestRunner.class)
public class PopupConfigPaginasTest {

    private Activity act;
    private PreferencesBean bean;
    private final List<EnumComandoConfigListener> comandos = new ArrayList<>();
    /**
     * Records each command the pages send, in order, so a test can check which came first.
     */
    private final OnPopupConfigGenericoListener ouvinte = new OnPopupConfigGenericoListener() {
        @Override public void OnComando(EnumComandoConfigListener op, Object obj) { comandos.add(op); }
        @Override public void onDismis() { }
    };

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        Lg.Init(false, false, false, false, false, "teste");
        ConstFilePathExt.Init(act);
        Model.init_VerboseAvisoLeConfigFromHD(act, "T");
        bean = Model.getPreferences();
        EditorUtils.Init_Captura(act, act.getResources().getDisplayMetrics());
        // Road-book rows are shown only under this kernel; the first test relies on that before
        // switching it.
        bean.setOpCfg_KernelEqto(EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_ROADBOOK);
    }

    /** The TextView showing texto under v, or null. */
    static TextView texto(View v, String texto) {
        // Depth-first, children in order: returns the first TextView whose text equals texto
        // exactly.
        if (v instanceof TextView && texto.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = texto(((ViewGroup) v).getChildAt(i), texto);
                if (t != null) return t;
            }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T acha(View v, Class<T> c) {
        // The same depth-first walk by class. The first match wins, so an outer view of class c is
        // returned before any inside it.
        if (c.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = acha(((ViewGroup) v).getChildAt(i), c);
                if (t != null) return t;
            }
        return null;
    }

    /** The page shown last. */
    static View pagina() {
        // Fails the test if the latest popup is not showing, so a closed page is never inspected.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    /** The row (cell) of class c in page holding the title. */
    @SuppressWarnings("unchecked")
    static <T extends View> T celula(View pagina, String titulo, Class<T> c) {
        View v = texto(pagina, titulo);
        while (!c.isInstance(v)) v = (View) v.getParent();
        return (T) v;
    }

    /** Taps a row: the cell's clickable root (the check box for a check row). */
    static void toca(View pagina, String titulo) {
        View v = texto(pagina, titulo);
        while (!(v.hasOnClickListeners() || v instanceof View_Celula_CheckBox)) v = (View) v.getParent();
        if (v instanceof View_Celula_CheckBox) v = v.findViewById(R.id.idCfg_Check_CheckBox);
        v.performClick();
    }

    /** Shown: the title's row and all its parents VISIBLE. */
    static boolean visivel(View pagina, String titulo) {
        // Every view from the title up to the window root must be VISIBLE; the walk stops where
        // the parent is no longer a View.
        for (View v = texto(pagina, titulo); v != null && v.getParent() instanceof View; v = (View) v.getParent())
            if (v.getVisibility() != View.VISIBLE) return false;
        return true;
    }

    static void escolhe(int item) {
        // Clicks position item in the list of the latest alert dialog, the choice dialog a row
        // opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(item);
    }

    @Test
    public void modoSemRoadBookEscondeAsLinhasDeRoadBook() {
        new Popup_Config_Main(act, "Configuração", new BmpCtes(act), false, new DlgEdtCustom(act, act.getResources().getDisplayMetrics(), "cfg"), bean, ouvinte).show();
        View principal = pagina();
        assertTrue(visivel(principal, "MODO MARCAÇÃO"));

        // the main page's kernel row: "Navegador (somente números)" has no road book
        toca(principal, "Tipo de equipamento");
        // Item 1 is CTE_KERNEL_NAVEGADOR_NUMERO, as the next assertion checks, and choosing it
        // hides the road-book rows on the open page.
        escolhe(1);
        assertEquals(EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_NUMERO, bean.getOpCfg_KernelEqto());
        assertFalse(visivel(principal, "MODO MARCAÇÃO"));
        assertFalse(visivel(principal, "RB - COR E MARCAÇÃO"));
    }

    @Test
    public void filhoSegueOPaiEEditorDeNumeroGravaNoOk() {
        DlgEdtCustom editor = new DlgEdtCustom(act, act.getResources().getDisplayMetrics(), "cfg");
        new Popup_Config_Uso_Avancado(act, "USO AVANÇADO", null, false, editor, bean, ouvinte).show();
        View p = pagina();
        toca(p, "Bloqueio de Tela");
        // Choice 0 hides the child row and choice 1 shows it again, so the child follows its
        // parent's choice.
        escolhe(0);                                     // Desabilitado
        assertFalse(visivel(p, "Tempo para bloqueio"));
        toca(p, "Bloqueio de Tela");
        escolhe(1);
        assertTrue(visivel(p, "Tempo para bloqueio"));

        toca(p, "Tempo para bloqueio");
        // The number row opens a keypad popup, now the latest window. Typing 4, 2 and Enter gives
        // 42 in the bean.
        View teclado = pagina();
        teclado.findViewById(R.id.idEditorNum_btn_Quatro).performClick();
        teclado.findViewById(R.id.idEditorNum_btn_Dois).performClick();
        teclado.findViewById(R.id.idEditorNum_btn_Enter_Ok).performClick();
        assertEquals(42, bean.getiTmrOutSegundosBloquear());
    }

    @Test
    public void modoDeTrabalhoVenceOPaiLigado() {
        bean.setbBlue_A_On(false);
        bean.setStrBlue_A_DeviceName("Droid A");
        bean.setStrBlue_A_DeviceAdress("00:11:22:33:44:55");
        new Popup_Config_Bluetooth(act, "BLUETOOTH", null, null, bean, ouvinte).show();
        View p = pagina();
        // Tapping the check row turns A on, shows its destination row and sends
        // CTE_CMD_RESTARTA_BLUE_DEVICES as the first command.
        toca(p, "Envia dados para Droid Piloto A");
        assertTrue(bean.isbBlue_A_On());
        assertTrue(visivel(p, "Droid Piloto destino:"));
        assertEquals(EnumComandoConfigListener.CTE_CMD_RESTARTA_BLUE_DEVICES, comandos.get(0));

        // the row isn't for the compared mode: hidden though its parent stays on
        bean.setOpCfg_KernelEqto(EnumCfg_KernelEqto.CTE_KERNEL_COMPARADA_NUMERO);
        // Two taps leave A on while the rows are shown again under the compared kernel. The
        // destination row stays hidden because its mode rule wins over the parent being on.
        toca(p, "Envia dados para Droid Piloto A");
        toca(p, "Envia dados para Droid Piloto A");
        assertTrue(bean.isbBlue_A_On());
        assertFalse(visivel(p, "Droid Piloto destino:"));
    }

    @Test
    public void corEscolhidaNoSeletorVaiParaOBean() {
        new Popup_Config_RB_Cor_Marcacao(act, "RB", null, null, true, bean, ouvinte).show();
        // Read before the pick so that escolheNaRoda can require a different colour; otherwise the
        // check below could pass with no change.
        int antes = bean.getiCorRefPassada();
        toca(pagina(), "Referência PASSADA");
        int cor = escolheNaRoda(antes);
        assertEquals(cor, bean.getiCorRefPassada());
    }

    /** The clock's light and dark colours go to the clock and leave the stopwatch's as they were. */
    @Test
    public void corDoRelogioNaoMudaADoCronometro() {
        new Popup_Config_Tela_Cor_Formato(act, "CORES E FORMATOS", null, new DlgEdtCustom(act, act.getResources().getDisplayMetrics(), "cfg"), bean, ouvinte).show();
        int clara = bean.getiCorCrono_CorClara(), escura = bean.getiCorCrono_CorEscura();
        toca(pagina(), "Relogio (claro)");
        // The current clock colour is passed in so the picked one must differ, and the bean must
        // then hold exactly the picked value.
        assertEquals(escolheNaRoda(bean.getiCorRelogio_CorClarax()), bean.getiCorRelogio_CorClarax());
        toca(pagina(), "Relogio (escuro)");
        assertEquals(escolheNaRoda(bean.getiCorRelogio_CorEscurax()), bean.getiCorRelogio_CorEscurax());
        assertEquals(clara, bean.getiCorCrono_CorClara());
        assertEquals(escura, bean.getiCorCrono_CorEscura());
    }

    /** On the colour dialog just opened: a point of the wheel other than antes, then OK; the colour chosen. */
    private int escolheNaRoda(int antes) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView roda = acha(d.getWindow().getDecorView(), ColorPickerView.class);
        // A fixed 400 by 450 layout gives the touch coordinates meaning; the down event at (350,
        // 250) selects the colour under that point.
        roda.layout(0, 0, 400, 450);
        roda.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 350, 250, 0));
        int cor = roda.getCorSelecionada();
        assertNotEquals(antes, cor);
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();    // "OK"
        // Idling the main looper after the click lets what the click posts reach the bean before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return cor;
    }

    /** A colour chosen on a marking row's square is kept when the square is reopened and confirmed as is. */
    @Test
    public void corEscolhidaFicaAoReabrirOQuadrado() {
        new Popup_Config_RB_Cor_Marcacao(act, "RB", null, null, true, bean, ouvinte).show();
        // The colour square inside the row, not the row itself, opens the picker here.
        View quadrado = celula(pagina(), "Marcação Zona de Radar", View_Celula_Cor_Com_Escolha.class).findViewById(R.id.idCfg_CorItem_Quadrado_Cor);
        int antes = bean.getiCorMarkAutoZonaDeRadarInicio();
        quadrado.performClick();
        int cor = escolheNaRoda(antes);
        assertEquals(cor, bean.getiCorMarkAutoZonaDeRadarInicio());

        // reopened and confirmed without touching the wheel
        quadrado.performClick();
        // Pressing OK on the reopened dialog without touching the wheel must leave the colour
        // chosen before.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cor, bean.getiCorMarkAutoZonaDeRadarInicio());
    }

    @Test
    public void sliderDoSomMudaVolumeEBean() {
        new Popup_Config_Som(act, "Som", null, bean, ouvinte).show();
        // The title is matched exactly, trailing space included.
        SeekBar barra = celula(pagina(), "Volume ( BEEP e ALARME ) ", View_Celula_Titulo_Seek.class).findViewById(R.id.idCfg_Seek_SeekBar);
        barra.setProgress(37);
        // The end of a drag is simulated by calling the bar's onStopTrackingTouch, after which
        // both the bean and Som's current volume must read 37.
        shadowOf(barra).getOnSeekBarChangeListener().onStopTrackingTouch(barra);
        assertEquals(37, bean.getiVolumePerc_0_100_BeepAlarme());
        assertEquals(37, Som.getiVolume_BeepAlarme_0_100_Atual());
    }
}
