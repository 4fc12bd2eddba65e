/*
 * Checks that voice clips in a .mrk file and free-hand drawings in a .mao file are written by mark
 * index, read back after the file is reopened, and removed. Both helpers are called statically
 * with no file argument after initRandom, so each reopen here goes through initRandom again before
 * reading.
 */
package br.com.talverel.roadBook.ArqMrkVoz;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import br.com.talverel.roadBook.ArqMrkPaint.ArqPaint;

/** The marks' files: voice (.mrk) and free-hand drawing (.mao) survive a reopen; removal too. */
@RunWith(RobolectricTestRunner.class)
public class ArqVozTest {

    @Rule public TemporaryFolder pasta = new TemporaryFolder();

    @Test
    public void vozGravadaRelidaDepoisDeReabrirERemovida() throws Throwable {
        File mrk = new File(pasta.getRoot(), "livro.mrk");
        // Three marks, indices 0 to 2.
        ArqVoz.initRandom(mrk, 3);
        assertTrue(ArqVoz.writeRecAudioToHdFileUnico(1, new byte[] { 9, 8, 7 }, 1500));
        assertFalse(ArqVoz.writeRecAudioToHdFileUnico(3, new byte[] { 1 }, 1500));   // no mark 3

        ArqVoz.initRandom(mrk, 10);          // the file's count (3) wins
        RAFBean lido = ArqVoz.readRegRecAudioFromHdFileUnico(1);
        assertArrayEquals(new byte[] { 9, 8, 7 }, lido.getAudio());
        assertEquals(1500, lido.getDuration());
        // Mark 0 exists but holds no clip, and 5 is past the count; both read as null.
        assertNull(ArqVoz.readRegRecAudioFromHdFileUnico(0));
        assertNull(ArqVoz.readRegRecAudioFromHdFileUnico(5));

        ArqVoz.RemovePonteiroAudioGravadoByIndex(1);
        ArqVoz.initRandom(mrk, 3);
        assertNull(ArqVoz.readRegRecAudioFromHdFileUnico(1));
    }

    @Test
    public void desenhoGravadoRelidoDepoisDeReabrirERemovido() throws Throwable {
        File mao = new File(pasta.getRoot(), "livro.mao");
        ArqPaint.initRandom(mao, 4);
        // Only mark 2 gets a drawing.
        ArqPaint.SalvarBitmapPaintEmHD(2, Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        // Reopened with a smaller count, mark 2 is still found, so here too the file's own count
        // is used.
        ArqPaint.initRandom(mao, 1);
        assertTrue(ArqPaint.isTemImagemPaint(2));
        assertFalse(ArqPaint.isTemImagemPaint(3));
        assertNotNull(ArqPaint.getBitMapMaoLivreFromHD_Null_SePane(2));

        // Removal is checked after a reopen, so it has to reach the file and not only memory.
        ArqPaint.removerMarcacaoFromHD(2);
        ArqPaint.initRandom(mao, 4);
        assertFalse(ArqPaint.isTemImagemPaint(2));
    }
}
