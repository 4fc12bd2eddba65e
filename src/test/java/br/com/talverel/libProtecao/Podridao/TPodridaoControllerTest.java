/*
 * Drives TPodridaoController against the release-type protection record, then reads that record
 * back to check what each run stored. Each controller is built with an expiry date a chosen number
 * of days from today. The tests rely on construction alone to run the check, which reports
 * critical warnings and failures through the listener. Between runs the tests edit the record
 * directly, through TRegFakeBytesRam or by overwriting a byte of its file, to simulate a clock set
 * back, a damaged record or an old licence warning.
 */
package br.com.talverel.libProtecao.Podridao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import br.com.talverel.libFakeBytes.EnumErroFakeBytes;
import br.com.talverel.libFakeBytes.EnumTipoAppFake;
import br.com.talverel.libFakeBytes.FakeBytes;
import br.com.talverel.libFakeBytes.OnFakeBytesListener;
import br.com.talverel.libProtecao.Android.TRegFakeBytesRam;
import br.com.talverel.libProtecao.Licenca.LicencaDroidUtils;

/**
 * The expiry guard: within the dates the app runs and writes the day's record; a past expiry, a
 * clock set back, a disabled version or a broken record stop it; a missing licence has its grace.
 */
@RunWith(RobolectricTestRunner.class)
public class TPodridaoControllerTest {

    /**
     * Version handed to the controller. The expiry test expects it to be stored as the last
     * disabled version, and VERSAO + 1 to still be allowed.
     */
    private static final int VERSAO = 263;
    /**
     * Only critical warnings are kept, in arrival order, so an index such as avisos.get(4) counts
     * critical warnings alone.
     */
    private final List<String> avisos = new ArrayList<>();
    private int iFalhas = 0;

    /**
     * Expiry day, zero-based Calendar month and year come from today plus iDiasAteExpirar, so 365
     * puts expiry a year ahead and -1 makes it yesterday.
     */
    private TPodridaoController inicia(int iVersao, int iDiasAteExpirar) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, iDiasAteExpirar);
        return new TPodridaoController(RuntimeEnvironment.getApplication(), false, iVersao,
                cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR), false,
                EnumTipoAppFake.CTE_FAKE_RELEASE, new OnPodridaoListener() {
            @Override public void onAviso(boolean bCritico, String strAviso) { if (bCritico) avisos.add(strAviso); }
            @Override public void onAvisoDebug(boolean bCritico, String strAviso) { }
            @Override public void onFalhaGeral() { iFalhas++; }
            @Override public void onDiasParaAdodrecer(int iDias) { }
            @Override public void onDiasParaExpirarLicenca(int iDias) { }
        });
    }

    /** The record as the runs wrote it. */
    private TRegFakeBytesRam registro() {
        // Same release type as the controller, so this opens the same file the controller wrote.
        FakeBytes fb = new FakeBytes(RuntimeEnvironment.getApplication(), EnumTipoAppFake.CTE_FAKE_RELEASE, new OnFakeBytesListener() {
            @Override public void onFalhaGeral(EnumErroFakeBytes pErro) { }
            @Override public void onArquivoExistiaOk() { }
            @Override public void onCopyArquivo() { }
            @Override public void onAviso(String pStrAviso) { }
        });
        fb.init();
        TRegFakeBytesRam reg = new TRegFakeBytesRam(fb);
        assertTrue(reg.LeFromHD_RegFakeBytesRam());
        return reg;
    }

    /**
     * Today shifted by iDiasDeHoje, in the integer date form the record stores, for comparing with
     * its date fields and writing into them.
     */
    private static int dia(int iDiasDeHoje) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, iDiasDeHoje);
        return LicencaDroidUtils.Calendar_2_DataIntTotem(cal);
    }

    @Test
    public void dentroDasDatasRodaEGravaOUltimoUso() {
        inicia(VERSAO, 365);
        // The second run reads the record the first one wrote, and must not take today's date for
        // a clock set back.
        inicia(VERSAO, 365);
        assertEquals(0, iFalhas);
        assertEquals(dia(0), registro().getiDelta_Data_UltimoUso());
    }

    @Test
    public void expiracaoPassadaParaEDesativaEstaVersao() {
        inicia(VERSAO, -1);
        assertTrue(iFalhas > 0);
        assertTrue(avisos.get(0).contains(EnumAvisoProtecao.opAviso_Aplicativo_Expirado_Podridao.name()));
        // The expired run stores this version as disabled, so from now on the record decides, not
        // the date.
        assertEquals(VERSAO, registro().getiVersaoPodreAteEstaInclusive());

        // Putting the date back does not bring this version back; a newer one runs.
        iFalhas = 0;
        // The same version with a valid expiry still fails once, with a warning naming it as
        // disabled.
        inicia(VERSAO, 365);
        assertEquals(1, iFalhas);
        assertTrue(avisos.get(avisos.size() - 1).contains("desativada"));
        iFalhas = 0;
        // Only versions up to the stored one are disabled, so the next number passes.
        inicia(VERSAO + 1, 365);
        assertEquals(0, iFalhas);
    }

    @Test
    public void relogioVoltadoPara() {
        TRegFakeBytesRam reg = registro();
        // A last use three days ahead of today is how a clock moved back looks to the next run.
        reg.setiDelta_Data_UltimoUso(dia(3));
        reg.Salva_RegFakeBytesRam_ToHD();

        inicia(VERSAO, 365);
        assertEquals(1, iFalhas);
        assertTrue(avisos.get(0).contains(EnumAvisoProtecao.opAviso_VoltarDataParte_Ax.name()));
    }

    @Test
    public void registroQuebradoPara() throws Exception {
        registro();
        File arq = new File(RuntimeEnvironment.getApplication().getFilesDir(), EnumTipoAppFake.CTE_FAKE_RELEASE.getStrNomeArquivo());
        // Writes one byte inside the record region straight on disk, bypassing TRegFakeBytesRam,
        // so the next run should report that the installation signature does not match.
        try (RandomAccessFile raf = new RandomAccessFile(arq, "rw")) {
            raf.seek(TRegFakeBytesRam.CTE_ADRESS_PODRIDAO + 5);
            raf.write(0x55);
        }
        inicia(VERSAO, 365);
        assertEquals(1, iFalhas);
        assertTrue(avisos.get(0).contains(EnumAvisoProtecao.opAviso_Assinatura_Instalacao_Nao_Confere.name()));
    }

    @Test
    public void licencaNulaAvisaContaOsUsosDoDiaEParaPassadaAFolga() {
        TPodridaoController p = inicia(VERSAO, 365);
        // With no licence, each call counts one use for today and issues one critical warning.
        p.Licenca_Nula_Com_Problema();
        assertTrue(avisos.get(0).contains(EnumAvisoProtecao.opAviso_Licenca_Nao_Encontrada_Parte_A.name()));
        // Four more calls make five uses in all, none failing, and the fifth warning is the
        // grace-period one.
        for (int i = 1; i <= 4; i++)
            p.Licenca_Nula_Com_Problema();
        assertEquals(0, iFalhas);
        assertTrue(avisos.get(4).contains(EnumAvisoProtecao.opAvisoFolga_Licenca_Parte_A.name()));
        // The sixth use on the same day fails with the daily-use-expired warning.
        p.Licenca_Nula_Com_Problema();
        assertEquals(1, iFalhas);
        assertTrue(avisos.get(5).contains(EnumAvisoProtecao.opAviso_Licenca_UsoDiarioExpirado.name()));

        // Warned six days ago, first use today: past the five days' grace.
        TRegFakeBytesRam reg = registro();
        reg.setiDelta_Data_AvisoPaneLicenca(dia(-6));
        // Zeroing today's use count keeps the daily limit out of the way, so only the warning date
        // decides.
        reg.setByQtdeUsoDiario((byte) 0);
        reg.Salva_RegFakeBytesRam_ToHD();
        iFalhas = 0;
        // A fresh controller reads the edited record before the licence check runs.
        inicia(VERSAO, 365).Licenca_Nula_Com_Problema();
        assertEquals(1, iFalhas);
        assertTrue(avisos.get(avisos.size() - 1).contains(EnumAvisoProtecao.opAviso_Licenca_FolgaExpirado.name()));
    }
}
