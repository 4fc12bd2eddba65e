/*
 * Drives the road book's AudioController through its recording outcomes and checks playback lookup
 * by mark, after both tests set up the audio folder through ConstFilePathExt. The recording test
 * reads the private recorder by reflection, to check its bit rate and to fire its max-duration
 * callback as the platform would. The playback test writes one clip into a three-mark file and
 * asks for marks with and without a voice.
 */
package br.com.talverel.roadBook.RecAudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packFile.FileUtilTotem;
import br.com.talverel.roadBook.ArqMrkVoz.ArqVoz;
import br.com.talverel.roadBook.ArqMrkVoz.TRegRecAudio;

/** The road book's recorder: too short, normal, and past its 10 s limit (the recording is dropped); a mark's voice to play. */
@RunWith(RobolectricTestRunner.class)
public class AudioControllerTest {

    @Rule public TemporaryFolder pasta = new TemporaryFolder();

    @Test
    public void curtaNormalELongaDemais() throws Exception {
        ConstFilePathExt.Init(RuntimeEnvironment.getApplication());
        FileUtilTotem.checkPathExistsAndCreate(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA);
        List<String> avisos = new ArrayList<>();
        AudioController audio = new AudioController(RuntimeEnvironment.getApplication(), avisos::add);

        // Stopped right after starting, this recording is too short, and stopping still clears the
        // recording flag.
        audio.startRecording(4);
        assertTrue(audio.getRegRecordStatus().isbRecording());
        TRegRecAudio r = audio.stopRecording();
        assertEquals(EnumErroAudio.CTE_ERRO_AUDIO_RECORDER_GRAVACAO_TEMPO_CURTO, r.getOpAudioErro_Pos_Gravacao());
        assertFalse(audio.getRegRecordStatus().isbRecording());

        audio.startRecording(5);
        // Just over a second is long enough for the recording to be accepted.
        Thread.sleep(1100);
        r = audio.stopRecording();
        assertEquals(EnumErroAudio.CTE_ERRO_AUDIO_NONE_OK, r.getOpAudioErro_Pos_Gravacao());
        assertEquals(5, r.getIndex());
        // The result points at the controller's temporary file, not at the marks file.
        assertEquals(audio.getmStrPathFileName_ArqAudioTemp(), r.getStrPathComFileName());

        audio.startRecording(6);
        Field f = AudioController.class.getDeclaredField("recorder");
        f.setAccessible(true);
        MediaRecorder mr = (MediaRecorder) f.get(audio);
        assertTrue(shadowOf(mr).getAudioEncodingBitRate() >= 8000);     // bits per second that AAC can encode
        // Fires the max-duration event the way MediaRecorder would; the controller reacts on the
        // main thread, hence the idle.
        shadowOf(mr).getInfoListener().onInfo(mr, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(avisos.contains("Limite do Tempo Permitido"));
        // Once the limit is hit the controller no longer holds a recorder, so stopping reports a
        // null recorder and the recording is lost.
        assertEquals(EnumErroAudio.CTE_ERRO_AUDIO_RECORDER_NULL, audio.stopRecording().getOpAudioErro_Pos_Gravacao());
    }

    /** A mark with no voice gives nothing to play, even after another mark's voice filled every file played from. */
    @Test
    public void marcaSemVozNaoDaSom() throws Throwable {
        ConstFilePathExt.Init(RuntimeEnvironment.getApplication());
        FileUtilTotem.checkPathExistsAndCreate(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA);
        ArqVoz.initRandom(new File(pasta.getRoot(), "livro.mrk"), 3);
        ArqVoz.writeRecAudioToHdFileUnico(1, new byte[] { 9, 8, 7 }, 1500);
        // A null listener is accepted when only playback is used.
        AudioController audio = new AudioController(RuntimeEnvironment.getApplication(), null);
        // Four plays of mark 1 in a row each return something to play.
        for (int i = 0; i < 4; i++)
            assertNotNull(audio.Extrai_StartPlay_Imediato_SeMandar(1, false));
        // Mark 0 has no voice and must give null, even with mark 1's audio left behind by the
        // earlier plays.
        assertNull(audio.Extrai_StartPlay_Imediato_SeMandar(0, false));
    }
}
