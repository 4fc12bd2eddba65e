package br.com.talverel.activityTelas;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.SoundPool;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import br.com.talverel.CronoDb.RBEDBManager;
import br.com.talverel.PopupConfig.View_Celula_Tres_Checks;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.colorpicker.ColorPickerView;
import br.com.talverel.libSom.LibSoundPoolUtil;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;
import stubs.AparelhoBlueStandIn;
import stubs.CaixaBlueStandIn;
import stubs.TruxBleStandIn;

/**
 * MainActivity started as each test needs it (from the default settings, with a book given through the
 * start intent, with Bluetooth on, or restarted with the TRUX link on); after, the stand-ins it linked are
 * switched off and the activity paused, stopped and destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public abstract class MainActivityTestBase {

    ActivityController<MainActivity> ctrl;
    MainActivity act;
    private final List<AparelhoBlueStandIn> aparelhos = new ArrayList<>();

    /** From the default settings, no book open. */
    void inicia() {
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctrl.get();
    }

    /** With this book, as the start intent gives it. */
    void iniciaCom(File livro) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.fromFile(livro));
        ctrl = Robolectric.buildActivity(MainActivity.class, intent).setup();
        act = ctrl.get();
        espera(200);
    }

    /** With a book of the Totem folder (copied from src/test/resources/roadbook when it is there). */
    File iniciaCom(String nome) throws IOException {
        File livro = totem(nome);
        File origem = new File("src/test/resources/roadbook/" + nome);
        if (origem.exists())
            Files.copy(origem.toPath(), livro.toPath(), StandardCopyOption.REPLACE_EXISTING);
        iniciaCom(livro);
        return livro;
    }

    /** With Bluetooth on and its permissions granted. */
    void iniciaComBluetooth() {
        permiteBluetooth();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        inicia();
    }

    /** Restarted with the TRUX link on, to the stand-in unit 42; cfg adds to the settings saved for the restart. */
    TruxBleStandIn iniciaComTrux(Consumer<PreferencesBean> cfg) {
        permiteBluetooth();
        TruxBleStandIn trux = new TruxBleStandIn(42).ligar();
        inicia();
        PreferencesBean p = Model.getPreferences();
        p.setbBlue_Trux_Box_On(true);
        p.setiTruxNs(42);
        cfg.accept(p);
        Model.savePreferencesToHD("teste");
        ctrl.pause().stop().destroy();
        inicia();
        espera(1500);
        assertTrue(act.mTruxBle.isConectadoNavGps());
        return trux;
    }

    TruxBleStandIn iniciaComTrux() {
        return iniciaComTrux(p -> { });
    }

    private static void permiteBluetooth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
    }

    @After
    public void fecha() {
        for (AparelhoBlueStandIn a : aparelhos) a.Desliga();
        if (ctrl != null) ctrl.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the app's looper (and its timers) for ms of its clock. */
    static void espera(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Runs the app's looper (and its timers) while real threads work, until cond or ms. */
    public static boolean espera(long ms, BooleanSupplier cond) {
        long lFim = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < lFim) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return cond.getAsBoolean();
    }

    <T extends AparelhoBlueStandIn> T liga(T aparelho) {
        aparelho.Liga();
        aparelhos.add(aparelho);
        return aparelho;
    }

    /** A box switched on and chosen in the settings (what the Bluetooth page stores), linked within ms. */
    <T extends CaixaBlueStandIn> T ligaCaixa(T box, long ms) {
        liga(box);
        Model.getPreferences().setStrBlue_B_DeviceName(box.strNome);
        Model.getPreferences().setStrBlue_B_DeviceAdress(box.strEndereco);
        act.Restarta_Blue_Hodom();
        assertTrue(espera(ms, () -> MainActivity.mHodomControl.getBlueSNS().isConectado_E_LinkOk() && box.iSessaoID != 0));
        return box;
    }

    static File totem(String nome) {
        ConstFilePathExt.Init(RuntimeEnvironment.getApplication());
        File f = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, nome);
        f.getParentFile().mkdirs();
        return f;
    }

    /** An organiser book (.rbl) of the Totem folder: the RBE table with these rows, numbered from 1. */
    static File criaLivroOrg(String nome, ContentValues... linhas) {
        File rbl = totem(nome);
        rbl.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(rbl, null);
        db.execSQL(RBEDBManager.CTE_SQL_CREATE_RBE);
        for (int i = 0; i < linhas.length; i++) {
            linhas[i].put("RBE_ORDER_ID", i + 1);
            db.insert("RBE", null, linhas[i]);
        }
        db.close();
        return rbl;
    }

    /** An organiser row at iHodom metres: a section's start or not, the section's speed in tenths of km/h. */
    static ContentValues linhaOrg(int iHodom, boolean bInicioTrc, int iVelMedia1Casa) {
        ContentValues cv = new ContentValues();
        cv.put("RBE_HODOMETRO", iHodom);
        cv.put("RBE_EH_INICIO_TRC", bInicioTrc ? 1 : 0);
        cv.put("RBE_TRC_TIPO", 0);
        cv.put("RBE_TRC_VEL_MEDIA_1_CASA", iVelMedia1Casa);
        return cv;
    }

    /** The odometer the road book follows, then one tick. */
    static void hodom(double dMetros) {
        MainActivity.mHodomControl.setaTodosRegHodomDouble(dMetros);
        espera(150);
    }

    /** The start was iSeg seconds ago. */
    static void largada(int iSeg) {
        Calendar c = Calendar.getInstance();
        int iAgora = ((c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)) * 60 + c.get(Calendar.SECOND)) * 100;
        Model.getPreferences().setiHoraLargadaCent((iAgora - iSeg * 100 + 8640000) % 8640000);
    }

    void funcao(EnumFuncaoID op) {
        act.ExecutaFuncao(op, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        espera(50);
    }

    /** Row i of the road book's list, as its adapter builds it. */
    View linha(int i) {
        ListView lista = act.UiVw.listViewRoadBook;
        return lista.getAdapter().getView(i, null, lista);
    }

    static PopupWindow ultimo() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The colour picker inside a dialog's views. */
    static ColorPickerView picker(View v) {
        if (v instanceof ColorPickerView) return (ColorPickerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ColorPickerView p = picker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    /** The app's sound pool, which records what it played. */
    static ShadowSoundPool somDoApp() {
        return shadowOf((SoundPool) ReflectionHelpers.getStaticField(LibSoundPoolUtil.class, "mSoundPool"));
    }

    /** The media players the app's voice sequences make (on their own threads), once escutaVozes() ran. */
    final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();

    void escutaVozes() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((m, shadow) -> players.add(shadow));
    }

    /** A player of this clip was made within ms. */
    boolean falou(Sounds voz, long ms) {
        return espera(ms, () -> players.stream().anyMatch(p -> p.getSourceResId() == voz.getResId()));
    }

    /** How many players of this clip were made in ms. */
    long vezesQueFalou(Sounds voz, long ms) {
        espera(ms, () -> false);
        return players.stream().filter(p -> p.getSourceResId() == voz.getResId()).count();
    }

    /**
     * ALERTA SONORO: the left check (Dist / Tempo) of these band rows and these rows changed (a check toggles, a
     * choice takes the next item), then the settings closed.
     */
    void mudaNaPaginaAlertaSonoro(String[] faixas, String... titulos) {
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CONFIGURACAO_NEW, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        View principal = MainActivityConfigTest.ultima().getContentView();
        MainActivityConfigTest.muda(principal, "ALERTA SONORO E VOZ");
        View pagina = MainActivityConfigTest.ultima().getContentView();
        for (String titulo : titulos)
            MainActivityConfigTest.muda(pagina, titulo);
        for (String faixa : faixas) {
            ViewParent v = MainActivityConfigTest.texto(pagina, faixa).getParent();
            while (!(v instanceof View_Celula_Tres_Checks)) v = v.getParent();
            ((View) v).findViewById(R.id.idCfg_Triplo_check_Esquerda).performClick();
        }
        MainActivityConfigTest.ultima().dismiss();
        principal.findViewById(R.id.popup_window_linear_parte_texto).performClick();
    }
}
