package br.com.talverel.activityTelas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.IntStream;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.libSom.Sounds;

/** ALERTA SONORO, "Marcação" of a band (20 m and 50 m by default): the mark given to the next reference in marking mode is heard there, from the app's start. */
public class MainActivityVozMarcacaoTest extends MainActivityTestBase {

    @Before
    public void escuta() {
        escutaVozes();
    }

    /** exemplo.tot in marking mode on ref 1 (1500 m); mark is made there, then the marking ends. */
    private void marcaRef1(Runnable mark) throws Exception {
        iniciaCom("exemplo.tot");
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO);
        act.UiVw.img_BotMark_Mais_isolado.performClick();
        mark.run();
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO);
    }

    @Test
    public void somFixoDaMarcaFalaNaFaixaDepoisDaDistancia() throws Exception {
        marcaRef1(() -> act.UiVw.mText_BotMark_Perigo.performClick());
        hodom(1300);
        hodom(1460);                                    // 40 m to ref 1: the 50 m band (Dist, Marcação): "50", "perigo"
        assertTrue(falou(Sounds.VOZ_50, 3000));
        assertTrue(falou(Sounds.VOZ_PERIGO, 3000));
    }

    @Test
    public void vozGravadaDaMarcaFalaNaFaixa() throws Exception {
        marcaRef1(() -> {
            act.UiVw.mText_BotMark_Audio_Gravar.performClick();
            try {
                Thread.sleep(1100);                     // the recorder's file stands for the microphone
                Files.write(new File(MainActivity.AudioControlx.getmStrPathFileName_ArqAudioTemp()).toPath(), new byte[] { 1, 2, 3, 4 });
            } catch (Exception e) { throw new AssertionError(e); }
            act.UiVw.mText_BotMark_Audio_Gravar.performClick();
        });
        // the microphone was asked for at the start
        assertTrue(Arrays.asList(shadowOf(act).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        hodom(1300);
        hodom(1460);                                    // the 50 m band: the recording, played from one of the rotating files
        assertTrue(espera(3000, () -> players.stream().anyMatch(p -> IntStream.range(0, 4).anyMatch(i -> {
            File f = new File(MainActivity.AudioControlx.getFileNameByIndex(i));
            try {
                return DataSource.toDataSource(f.getPath()).equals(p.getDataSource()) && Arrays.equals(new byte[] { 1, 2, 3, 4 }, Files.readAllBytes(f.toPath()));
            } catch (Exception e) { return false; }
        }))));
    }
}
