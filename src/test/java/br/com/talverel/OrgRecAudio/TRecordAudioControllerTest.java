/*
 * Drives TRecordAudioController under Robolectric through a short, a normal and an over-limit
 * recording, then a stop with nothing recording. The shadow MediaRecorder writes no file, so grava
 * starts a recording and then writes the fixed bytes voz into the controller's temp file; each
 * stop reads those bytes back. Recordings that reach the limit come through
 * onGravouEDeuTempoMaximo and are collected in noLimite.
 */
package br.com.talverel.OrgRecAudio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import br.com.talverel.libSom.EnumFoneBlueAcao;
import br.com.talverel.libSom.EnumOrigemSom;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.TRegSom;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packFile.FileUtilTotem;

/** The organiser's microphone: too short, normal and too long recordings, and the playback. */
@RunWith(RobolectricTestRunner.class)
public class TRecordAudioControllerTest {

    private final List<TRegSomGravado> noLimite = new ArrayList<>();
    private TRecordAudioController rec;
    /** What the microphone recorded: Robolectric's MediaRecorder writes no file. */
    private final byte[] voz = {1, 2, 3, 4, 5, 6, 7, 8};

    @Before
    public void inicia() {
        ConstFilePathExt.Init(RuntimeEnvironment.getApplication());
        // The audio folder must exist before anything writes the temp file into it.
        FileUtilTotem.checkPathExistsAndCreate(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA);
        Som.init_som(RuntimeEnvironment.getApplication(), true, EnumFoneBlueAcao.CTE_SOM_BLUE_FAZ_NADA);
        rec = new TRecordAudioController(new OnRecordAudioListener() {
            @Override public void onDebugStr(String DebugMsg) { }
            @Override public void onGravouEDeuTempoMaximo(TRegSomGravado regSomRet) { noLimite.add(regSomRet); }
            @Override public void onRecorderChange(boolean bGravando) { }
        });
    }

    private void grava(int iIndex) throws Exception {
        rec.startRecording(iIndex);
        assertTrue(rec.isbGravando());
        // Written after startRecording, so these bytes are what the stop then reads back as the
        // recording.
        Files.write(new File(rec.getmStrPathFileName_ArqAudioTemp()).toPath(), voz);
    }

    @Test
    public void curtaNormalELongaDemais() throws Exception {
        grava(1);
        // Stopped at once: the recording is too short, no bytes come back and recording ends.
        TRegSomGravado r = rec.StopGravacaoAtual_LeArq_ParaByteArray();
        assertEquals(EnumErroAudioGravado.CTE_ERRO_AUDIO_RECORDER_GRAVACAO_TEMPO_CURTO, r.getOpAudioErro_Pos_Gravacao());
        assertNull(r.getVetSom());
        assertFalse(rec.isbGravando());

        grava(2);
        // Waiting 1.1 s makes the recording long enough to be kept, unlike the immediate stop
        // above.
        Thread.sleep(1100);
        r = rec.StopGravacaoAtual_LeArq_ParaByteArray();
        assertEquals(EnumErroAudioGravado.CTE_ERRO_AUDIO_NONE_OK, r.getOpAudioErro_Pos_Gravacao());
        assertEquals(2, r.getIndex());
        assertArrayEquals(voz, r.getVetSom());

        // Played back from a file of its own, as a recorded voice.
        TRegSom som = rec.PlaySomVetBytes(r.getVetSom());
        assertEquals(EnumOrigemSom.CTE_SOM_ORIGEM_VOZ_GRAVADA, som.getOpOrigemSom());
        assertArrayEquals(voz, Files.readAllBytes(new File(som.getStrFileNameString()).toPath()));

        // The recorder stops itself at its 10 s limit: the recording reaches the listener.
        grava(3);
        Thread.sleep(1100);
        // The recorder field is private, so reflection is used to reach it and its shadow.
        Field f = TRecordAudioController.class.getDeclaredField("recorder");
        f.setAccessible(true);
        MediaRecorder mr = (MediaRecorder) f.get(rec);
        assertEquals(10000, shadowOf(mr).getMaxDuration());
        assertTrue(shadowOf(mr).getAudioEncodingBitRate() >= 8000);     // bits per second that AAC can encode
        // Fires the max-duration event by hand. Idling the main looper lets the result it posts
        // reach the listener before the asserts.
        shadowOf(mr).getInfoListener().onInfo(mr, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, noLimite.size());
        assertEquals(EnumErroAudioGravado.CTE_ERRO_AUDIO_NONE_OK, noLimite.get(0).getOpAudioErro_Pos_Gravacao());
        assertArrayEquals(voz, noLimite.get(0).getVetSom());
        assertFalse(rec.isbGravando());

        // Stopping with no recording going is no recording.
        r = rec.StopGravacaoAtual_LeArq_ParaByteArray();
        // A stop with no recording gives CTE_ERRO_AUDIO_INDEFINIDO, not the short-recording
        // result.
        assertEquals(EnumErroAudioGravado.CTE_ERRO_AUDIO_INDEFINIDO, r.getOpAudioErro_Pos_Gravacao());
    }
}
