/*
 * Round-trips a JSON object through JsonFileUtil's disk write and read, using JsonUtil's typed put
 * and lookup helpers and their defaults.
 */
package br.com.talverel.packIniJson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The rule gives each test a fresh temporary folder, so no file carries over between runs.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonFileUtilTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Test
    public void arquivoGravadoELidoDeVoltaComPadraoParaChaveAusente() throws Exception {
        String arquivo = new File(pasta.getRoot(), "sub/cfg.ini").getPath();   // the folder is created
        JSONObject json = new JSONObject();
        JsonUtil.PutInt(json, "iVolume", 70);
        JsonUtil.PutString(json, "strNome", "Totem");
        JsonFileUtil.saveFileFisicamenteNoHD(json, arquivo);

        JSONObject lido = JsonFileUtil.readJsonFromHD(arquivo);
        // Each lookup takes a default, returned for a missing key, and for a null object too, as
        // the boolean check shows.
        assertEquals(70, JsonUtil.BuscaInt("iVolume", lido, 0));
        assertEquals("Totem", JsonUtil.BuscaString("strNome", lido, ""));
        assertEquals(5, JsonUtil.BuscaInt("iNaoExiste", lido, 5));
        assertEquals(true, JsonUtil.BuscaBoolean("bNaoExiste", null, true));

        JsonUtil.PutInt(lido, "iVolume", 30);   // written back over the old file
        JsonFileUtil.saveFileFisicamenteNoHD(lido, arquivo);
        assertEquals(30, JsonUtil.BuscaInt("iVolume", JsonFileUtil.readJsonFromHD(arquivo), 0));
        // Reading a file that does not exist returns null rather than throwing.
        assertNull(JsonFileUtil.readJsonFromHD(new File(pasta.getRoot(), "falta.ini").getPath()));
    }
}
