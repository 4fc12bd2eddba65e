/*
 * Runs MainActivity under Robolectric at a fixed landscape size and checks sound setup, the
 * organiser's microphone and the protection checks made at start. Each test first writes what the
 * start reads, either the settings through config and Model.savePreferencesToHD or the protection
 * record through registro, and only then calls inicia. Media players created during a run are
 * collected by a create listener so tocou can poll their states, and mostrado searches the shown
 * dialogs by message text. After each test, fecha tears the activity down and drains the main
 * looper.
 */
package br.com.talverel.activityTelas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import br.com.talverel.appTotemBase.BuildConfig;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.cteIniFile.EnumSomDestino;
import br.com.talverel.hodom.bean.EnumBotaoBotoeira;
import br.com.talverel.hodom.bean.EnumTipoToqueTecla;
import br.com.talverel.libFakeBytes.EnumErroFakeBytes;
import br.com.talverel.libFakeBytes.EnumTipoAppFake;
import br.com.talverel.libFakeBytes.FakeBytes;
import br.com.talverel.libFakeBytes.OnFakeBytesListener;
import br.com.talverel.libProtecao.Android.TRegFakeBytesRam;
import br.com.talverel.libProtecao.Licenca.LicencaDroidUtils;
import br.com.talverel.libProtecao.Podridao.EnumAvisoProtecao;
import br.com.talverel.libSom.EnumFoneBlueAcao;
import br.com.talverel.libSom.EnumSoundPool;
import br.com.talverel.libSom.LibSoundPoolUtil;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.libnaveroad.packToken.EnumTipoProtecaoOrg;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;

/** Sound, voice and the guards, from MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainActivitySomProtecaoTest {

    private ActivityController<MainActivity> ctrl;
    private MainActivity act;
    /**
     * Filled by the create listener while tocou iterates it and tests clear it; the copy-on-write
     * list lets those overlap without a ConcurrentModificationException.
     */
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();

    private void inicia() {
        // Every data source gets a 100 ms duration and no prepare delay, so clips can start in the
        // shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((m, shadow) -> players.add(shadow));
        // Clears dialogs kept from earlier tests so mostrado only matches this run's dialogs.
        ShadowDialog.reset();
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctrl.get();
    }

    /** The settings file the start reads (the test JVM shares one Totem folder). */
    private static PreferencesBean config() {
        // Paths must be set up before the settings are read from the shared folder under the name
        // teste.
        ConstFilePathExt.Init(RuntimeEnvironment.getApplication());
        Model.init_VerboseAvisoLeConfigFromHD(RuntimeEnvironment.getApplication(), "teste");
        return Model.getPreferences();
    }

    @After
    public void fecha() {
        // Null when a test failed before inicia, as versaoDesativada can inside registro.
        if (ctrl != null)
            ctrl.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** The protection record as the runs wrote it. */
    static TRegFakeBytesRam registro() {
        FakeBytes fb = new FakeBytes(RuntimeEnvironment.getApplication(), EnumTipoAppFake.CTE_FAKE_RELEASE, new OnFakeBytesListener() {
            @Override public void onFalhaGeral(EnumErroFakeBytes pErro) { }
            @Override public void onArquivoExistiaOk() { }
            @Override public void onCopyArquivo() { }
            @Override public void onAviso(String pStrAviso) { }
        });
        fb.init();
        TRegFakeBytesRam reg = new TRegFakeBytesRam(fb);
        // Fails the test when no record could be read from disk.
        assertTrue(reg.LeFromHD_RegFakeBytesRam());
        return reg;
    }

    private static AlertDialog mostrado(String trecho) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only an AlertDialog whose set view is a TextView can match; any other dialog yields
            // null and is skipped, and the first match is returned.
            View v = d instanceof AlertDialog ? shadowOf((AlertDialog) d).getView() : null;
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(trecho))
                return (AlertDialog) d;
        }
        return null;
    }

    /** Waits (real threads) for a started player of the clip, or of a file with iResId 0. */
    private ShadowMediaPlayer tocou(int iResId) throws InterruptedException {
        // At most 600 rounds of 10 ms, about six seconds, before giving up with null.
        for (int i = 0; i < 600; i++) {
            // A player counts once it is past IDLE, INITIALIZED and PREPARED, so one that already
            // finished still matches. getSourceResId is 0 for a file source, which is why tocou(0)
            // finds a recording.
            for (ShadowMediaPlayer p : players)
                if (p.getState() != ShadowMediaPlayer.State.IDLE && p.getState() != ShadowMediaPlayer.State.INITIALIZED
                        && p.getState() != ShadowMediaPlayer.State.PREPARED
                        && p.getSourceResId() == iResId)
                    return p;
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return null;
    }

    @Test
    public void somIniciaComAConfigEATeclaDoMenuBipa() throws Exception {
        // Saved before inicia so the start reads it; the automatic destination leaves the
        // speakerphone off.
        config().setOpSomDestino(EnumSomDestino.CTE_SOM_DESTINO_AUTOMATICO);
        Model.savePreferencesToHD("teste");
        inicia();
        assertTrue(Som.isbSomInicializado());
        assertEquals(Model.getPreferences().getiVolumePerc_0_100_BeepAlarme(), Som.getiVolume_BeepAlarme_0_100_Atual());
        assertNotNull(MainActivity.AudioControlx);
        AudioManager am = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
        assertFalse(am.isSpeakerphoneOn());
        // Changed at run time and applied with AplicaConfigSom, which turns the speakerphone on.
        Model.getPreferences().setOpSomDestino(EnumSomDestino.CTE_SOM_DESTINO_ALTO_FALANTE);
        act.AplicaConfigSom();
        assertTrue(am.isSpeakerphoneOn());

        // The pool is a private static field, so reflection reaches it to get its shadow.
        Field f = LibSoundPoolUtil.class.getDeclaredField("mSoundPool");
        f.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) f.get(null));
        // With the other-functions menu open, the external INC key with a short touch plays the
        // high beep.
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_OUTRAS_FUNCOES, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        act.BotaoExterno(EnumBotaoBotoeira.CTE_BOT_INC, EnumTipoToqueTecla.CTE_TOQUE_SECO);
        assertTrue(pool.wasResourcePlayed(EnumSoundPool.BEEP_AGUDO_NB.getResId()));
    }

    @Test
    public void pulsoMantemOFoneBluetoothAtivoQuandoAConfigPede() throws Exception {
        config().setOpFoneBlueAcao(EnumFoneBlueAcao.CTE_SOM_BLUE_PULSO_TIRA_STANDBY);
        Model.savePreferencesToHD("teste");
        inicia();
        // With the pulse action set, the start plays the silence clip.
        assertNotNull(tocou(Sounds.VOZ_SILENCIO_50.getResId()));

        Model.getPreferences().setOpFoneBlueAcao(EnumFoneBlueAcao.CTE_SOM_BLUE_FAZ_NADA);
        act.AplicaConfigSom();
        // Waits out a pulse already under way before clearing; then 2.5 s with no new player shows
        // the pulse stopped.
        Thread.sleep(1100);
        players.clear();
        Thread.sleep(2500);
        assertTrue(players.isEmpty());
    }

    @Test
    public void microfoneDoOrganizadorPedeOTokenEGravacaoTocaDeVolta() throws Exception {
        inicia();
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_ORG_MICROFONE_ORG, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        // Without the organiser's token the key does not record, and the dialog names the missing
        // token.
        assertFalse(act.mAudioOrg.isbGravando());
        assertNotNull(mostrado(EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_NAO_TEM_TOKEN.name()));

        // A note already being recorded: the microphone key ends it and it plays back.
        byte[] voz = {9, 8, 7, 6};
        // Started directly, recording begins without the token.
        act.mAudioOrg.startRecordingIndex(0);
        assertTrue(act.mAudioOrg.isbGravando());
        // Known bytes go into the recorder's temp file; after the key they turn up in
        // VozRecTmp_1.3gp, so recording index 0 is saved as file 1.
        Files.write(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA, "tempOrg.3gp").toPath(), voz);
        Thread.sleep(1100);
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_ORG_MICROFONE_ORG, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertFalse(act.mAudioOrg.isbGravando());
        assertNotNull(tocou(0));
        assertArrayEquals(voz, Files.readAllBytes(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA, "VozRecTmp_1.3gp").toPath()));
    }

    @Test
    public void dentroDasDatasRodaGravaODiaEAvisaDaLicencaQueFalta() {
        inicia();
        assertFalse(act.bFalhaProtecao);
        assertFalse(act.isFinishing());
        // The record's last-use date is today, in the integer form LicencaDroidUtils builds.
        assertEquals(LicencaDroidUtils.Calendar_2_DataIntTotem(java.util.Calendar.getInstance()), registro().getiDelta_Data_UltimoUso());
        assertNotNull(mostrado(EnumAvisoProtecao.opAviso_Licenca_Nao_Encontrada_Parte_A.name()));
    }

    @Test
    public void versaoDesativadaParaOAppComSuaMensagem() {
        // What a run past the expiry date wrote.
        TRegFakeBytesRam reg = registro();
        // Marks the running VERSION_CODE as disabled, the bound being inclusive, and saves it
        // before the start reads it.
        reg.setiVersaoPodreAteEstaInclusive(BuildConfig.VERSION_CODE);
        reg.Salva_RegFakeBytesRam_ToHD();

        inicia();
        assertTrue(act.bFalhaProtecao);
        assertNotNull(mostrado("desativada"));
        // The disabled message replaces the missing-licence warning.
        assertEquals(null, mostrado(EnumAvisoProtecao.opAviso_Licenca_Nao_Encontrada_Parte_A.name()));
        mostrado("desativada").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive button finishes the activity once the looper runs the click's
        // work.
        ShadowLooper.idleMainLooper();
        assertTrue(act.isFinishing());
    }
}
