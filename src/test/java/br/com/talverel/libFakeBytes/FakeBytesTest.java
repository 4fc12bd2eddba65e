/*
 * Checks the life of FakeBytes' backing file, driven through TRegFakeBytesRam, and the listener
 * events it raises. A release-type file is created on the first init and written with a record,
 * and a second FakeBytes then finds it and reads the record back. A debug-type path blocked by a
 * directory shows the read and write failures. Every callback appends to one event list, so the
 * final assertion checks both which events fired and their order.
 */
package br.com.talverel.libFakeBytes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import br.com.talverel.libProtecao.Android.TRegFakeBytesRam;

/** The protection record's file: created with a new install's record, kept when it exists, errors told. */
@RunWith(RobolectricTestRunner.class)
public class FakeBytesTest {

    /**
     * Shared by every listener made in fake(); the "|" entry added midway splits the release
     * phase's events from the debug phase's.
     */
    private final List<String> eventos = new ArrayList<>();

    /**
     * Builds an uninitialised FakeBytes whose listener logs errors by enum name, plus "existia"
     * and "criado". Warnings are dropped so they can never change the expected list.
     */
    private FakeBytes fake(EnumTipoAppFake opTipo) {
        return new FakeBytes(RuntimeEnvironment.getApplication(), opTipo, new OnFakeBytesListener() {
            @Override public void onFalhaGeral(EnumErroFakeBytes pErro) { eventos.add(pErro.name()); }
            @Override public void onArquivoExistiaOk() { eventos.add("existia"); }
            @Override public void onCopyArquivo() { eventos.add("criado"); }
            @Override public void onAviso(String pStrAviso) { }
        });
    }

    @Test
    public void criaGuardaOuAcusaOErro() {
        FakeBytes fb = fake(EnumTipoAppFake.CTE_FAKE_RELEASE);
        fb.init();
        TRegFakeBytesRam reg = new TRegFakeBytesRam(fb);
        // The first init created the file, so this reads a new install's record; 7 is then saved
        // to show it survives a fresh FakeBytes.
        assertTrue(reg.LeFromHD_RegFakeBytesRam());
        reg.setiVersaoPodreAteEstaInclusive(7);
        reg.Salva_RegFakeBytesRam_ToHD();

        // A second instance over the same file must report "existia" rather than "criado" and read
        // back the 7.
        fb = fake(EnumTipoAppFake.CTE_FAKE_RELEASE);
        fb.init();
        reg = new TRegFakeBytesRam(fb);
        assertTrue(reg.LeFromHD_RegFakeBytesRam());
        assertEquals(7, reg.getiVersaoPodreAteEstaInclusive());

        // A folder in the file's place: it can't be made, read or written.
        Context app = RuntimeEnvironment.getApplication();
        new File(app.getFilesDir(), EnumTipoAppFake.CTE_FAKE_DEBUG.getStrNomeArquivo()).mkdirs();
        fb = fake(EnumTipoAppFake.CTE_FAKE_DEBUG);
        eventos.add("|");
        // Reports "existia" because the path exists, even though it is a directory.
        fb.init();
        // The failed read still yields zeros of the requested length while raising
        // CTE_FAKE_ERROR_LEITURA; the write after it raises CTE_FAKE_ERROR_GRAVACAO.
        assertArrayEquals(new byte[4], fb.getBytesFromFakeFile(TRegFakeBytesRam.CTE_ADRESS_PODRIDAO, 4));
        fb.putBytesAtFakeFile(TRegFakeBytesRam.CTE_ADRESS_PODRIDAO, new byte[4]);
        assertEquals("[criado, existia, |, existia, CTE_FAKE_ERROR_LEITURA, CTE_FAKE_ERROR_GRAVACAO]", eventos.toString());
    }
}
