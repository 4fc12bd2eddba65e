/*
 * Exercises the Som sound engine under Robolectric: SoundPool playback for beeps and alarms, and
 * MediaPlayer chaining for voice sequences. Setup gives every clip a 100 ms duration, records the
 * shadow of each MediaPlayer created afterwards, initialises Som and reaches its private static
 * SoundPool by reflection. Voice players are prepared on other threads, so the tests wait for the
 * recorded shadows to leave IDLE before checking them. They then advance the main looper clock in
 * 100 ms steps to move the sequence from one clip to the next.
 */
package br.com.talverel.libSom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** The sound engine's rules: SoundPool beeps, MediaPlayer voice sequences, mute and volume. */
@RunWith(RobolectricTestRunner.class)
public class SomTest {

    /**
     * Filled by the create listener on whichever thread builds a player, hence a list that accepts
     * adds while a test is iterating it.
     */
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
    /**
     * Shadow of the engine's own SoundPool, so playbacks can be checked by resource id.
     */
    private ShadowSoundPool pool;

    @Before
    public void inicia() throws Exception {
        // Every clip lasts 100 ms. A first player here links Robolectric's MediaPlayer calls,
        // which is slow, before the sequence's threads make theirs.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Created before the create listener is set, so this warm-up player never enters players.
        MediaPlayer mp = MediaPlayer.create(RuntimeEnvironment.getApplication(), Sounds.VOZ_4.getResId());
        mp.start();
        LibSoundUtil.DestroiMediaPlayer("teste", mp);
        // From here on, every MediaPlayer created adds its shadow to players.
        ShadowMediaPlayer.setCreateListener((m, shadow) -> players.add(shadow));
        Som.init_som(RuntimeEnvironment.getApplication(), true, EnumFoneBlueAcao.CTE_SOM_BLUE_FAZ_NADA);
        // mSoundPool is private and static, so it is read with a null target.
        Field f = LibSoundPoolUtil.class.getDeclaredField("mSoundPool");
        f.setAccessible(true);
        pool = shadowOf((SoundPool) f.get(null));
    }

    /** The player of opSom once all n players of the sequence are prepared (on their own threads). */
    private ShadowMediaPlayer player(int n, Sounds opSom) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds, counting players that have left IDLE. The
        // main looper is idled each round so callbacks posted there can run.
        for (int i = 0; i < 1000; i++) {
            int prontos = 0;
            for (ShadowMediaPlayer p : players) if (p.getState() != State.IDLE) prontos++;
            if (prontos >= n) break;
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Picks the player by source resource rather than creation order, since the threads may
        // create players in any order.
        for (ShadowMediaPlayer p : players)
            if (p.getSourceResId() == opSom.getResId()) return p;
        throw new AssertionError("sem player para " + opSom);
    }

    @Test
    public void beepsEAlarmesTocamNoSoundPoolComOVolumeDeBeep_MudoCala() {
        // A beep volume of 90 is expected to show as a left volume of 0.5 on the SoundPool
        // playback.
        Som.setVolume_BeepAlarme_0_100(90);
        Som.playSound(Sounds.ALARMEWELWEL);
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);

        List<ShadowSoundPool.Playback> alarme = pool.getResourcePlaybacks(EnumSoundPool.ALARMEWELWEL.getResId());
        assertEquals(1, alarme.size());
        assertEquals(0.5f, alarme.get(0).leftVolume, 0.01f);
        assertEquals(EnumSoundPool.ALARMEWELWEL.getiPrioridade(), alarme.get(0).priority);
        assertTrue(pool.wasResourcePlayed(EnumSoundPool.BEEP_AGUDO_NB.getResId()));
        // Beeps and alarms must not create any MediaPlayer.
        assertTrue(players.isEmpty());

        // Clears the recorded playbacks so the muted checks below see only what happens after
        // mute.
        pool.clearPlayed();
        Som.setbSomAtivo_False_Eh_Mudo(false);
        Som.playSound(Sounds.ALARMEWELWEL);
        Som.PlayFast(EnumSoundPool.BEEP);
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
        assertFalse(pool.wasResourcePlayed(EnumSoundPool.ALARMEWELWEL.getResId()));
        assertFalse(pool.wasResourcePlayed(EnumSoundPool.BEEP.getResId()));
        assertFalse(pool.wasResourcePlayed(EnumSoundPool.BEEP_AGUDO_NB.getResId()));
    }

    @Test
    public void vozesTocamUmaAposAOutraComOVolumeDeVozFixa() throws Exception {
        // A voice volume of 90 is expected as a 0.5 player volume, the same figure as in the beep
        // check.
        Som.setVolume_VozFixa_0_100(90);
        Som.playSoundSequence("teste", EnumSomPriority.CTE_SOM_PRIORIDADE_4, Sounds.VOZ_1, Sounds.VOZ_2, Sounds.VOZ_3);
        // All three players must be prepared up front, with only the first started.
        ShadowMediaPlayer v1 = player(3, Sounds.VOZ_1), v2 = player(3, Sounds.VOZ_2), v3 = player(3, Sounds.VOZ_3);

        assertEquals(State.STARTED, v1.getState());
        assertEquals(State.PREPARED, v2.getState());
        assertEquals(State.PREPARED, v3.getState());
        assertEquals(0.5f, v1.getLeftVolume(), 0.01f);

        // One clip length later the first player has ended and the second has started.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(State.END, v1.getState());
        assertEquals(State.STARTED, v2.getState());
        assertEquals(State.PREPARED, v3.getState());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(State.STARTED, v3.getState());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(State.END, v3.getState());
        // the sequence played through is no longer kept among those running
        assertTrue(((List<?>) ReflectionHelpers.getStaticField(LibSoundUtil.class, "listSonsEmExecucao")).isEmpty());
    }
}
