/*
 * Checks the licence error texts by code and the 20-byte dates packet built from the record's
 * 16-byte array and the Android date.
 */
package br.com.talverel.roadBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import br.com.talverel.liberoad.LibERoadFacade;

/** The EvoLink licence: its error texts and the dates packet the box is sent. */
public class LicencaUtilsTest {

    @Test
    public void errosEPacoteDeDatas() {
        assertEquals("Ok, sem erro", LicencaCte.getLicencaError(LicencaCte.ERRO_LICENCA_NONE_OK));
        assertTrue(LicencaCte.getLicencaError(LicencaCte.ERRO_LICENCA_EXPIRADA).startsWith("Erro 9"));
        // A code with no text of its own, such as 10, gives the generic text; -1 gives the
        // exception text.
        assertEquals("Erro Licença indefinido", LicencaCte.getLicencaError(10));
        assertEquals("Exceção Aviso Erro.", LicencaCte.getLicencaError(-1));

        byte[] cripto = LibERoadFacade.getRegDadosArquivo().getVetArrayDataCriptoDezesseisBytes();
        // Fills the 16-byte array through the returned reference and expects the packet to carry
        // it in bytes 0 to 15.
        for (int i = 0; i < 16; i++) cripto[i] = (byte) (i + 1);
        TRegLicenca licenca = new TRegLicenca();
        byte[] pacote = LicencaUtils.MontaPacoteDatasParaEvoLink(licenca);
        assertEquals(20, pacote.length);
        assertEquals(16, pacote[15]);
        // Bytes 16 and 17 carry the Android date's value low byte first, and byte 18 is zero.
        int iDias = licenca.getDataOSAndroidInt();
        assertEquals(iDias & 0xFF, pacote[16] & 0xFF);
        assertEquals((iDias >> 8) & 0xFF, pacote[17] & 0xFF);
        assertEquals(0, pacote[18]);
    }
}
