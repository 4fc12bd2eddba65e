/*
 * Builds a start-line gate and feeds avaliaEstadoDaAberturaRBD a sequence of conditions, checking
 * after each call which blocking state it records. It then tries to open the road-book opening
 * file, first when the file is absent and then when it holds bytes that are not an opening file.
 * In the first call the forbidden app wins over the GPS check. A failed read leaves the gate in
 * the state of a file not yet loaded. The listener callbacks are appended to one string so that
 * the GPS on and off reports can be checked in order.
 */
package br.com.talverel.RccArqLargada;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import br.com.talverel.appTotemBase.bean.EnumEstadoAberturaPlanilha;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.libLog.Lg;
import br.com.talverel.packFile.ConstFilePathExt;

/** The start-line gate: what keeps the road book closed, in the order it is checked. */
@RunWith(RobolectricTestRunner.class)
public class LargadaRccControllerTest {

    @Test
    public void portaoFicaFechadoSemArquivoDeAbertura() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Lg.Init(false, false, false, false, false, "teste");
        ConstFilePathExt.Init(act);
        Model.init_VerboseAvisoLeConfigFromHD(act, "T");
        final StringBuilder ev = new StringBuilder();
        LargadaRccController gate = new LargadaRccController(act, new OnLargadaRccControlerListener() {
            @Override public void onAbrirRoadBook_Ocultar_Tela_Abertura() { ev.append("abre "); }
            @Override public void onFecharRoadBook_Mostrar_Tela_Abertura() { ev.append("fecha "); }
            @Override public void onEventioAberturaDeRoadBookDigital() { ev.append("evento "); }
            @Override public void onLigouGpsNoMeioDaProva() { ev.append("ligou "); }
            @Override public void onDesligou_OFF_GPSAndroid() { ev.append("desligou "); }
        });
        Calendar agora = Calendar.getInstance();
        List<String> nenhum = Collections.emptyList();

        // The forbidden list is matched regardless of case, yet the reported list keeps the
        // installed app's spelling.
        gate.avaliaEstadoDaAberturaRBD(agora, false, Arrays.asList("a.b", "x.proibido"), Arrays.asList("X.PROIBIDO"), false, false, true, 7);
        assertEquals(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_TEM_APP_PROIBIDO, gate.getRegDadosArquivo().opEstadoAberturaPlanilha);
        assertEquals("[x.proibido]", gate.getListaAppsComProibicao().toString());

        // Clears the forbidden app with GPS still off, then turns GPS on, which the gate reports
        // as ligou and blocks on.
        gate.avaliaEstadoDaAberturaRBD(agora, false, nenhum, nenhum, false, false, true, 7);
        gate.avaliaEstadoDaAberturaRBD(agora, true, nenhum, nenhum, false, false, true, 7);
        assertEquals(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_GPS_ANDROID_LIGADO, gate.getRegDadosArquivo().opEstadoAberturaPlanilha);
        // GPS is back off but the seventh argument is now false, so the box counts as
        // disconnected.
        gate.avaliaEstadoDaAberturaRBD(agora, false, nenhum, nenhum, false, false, false, 7);
        assertEquals(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_NANO_BOX_DESCONECTADO, gate.getRegDadosArquivo().opEstadoAberturaPlanilha);

        // no opening file, then one that is not an opening file
        assertFalse(gate.AbrirArquivoAberturaDeRoadBookDigitalx(act, gate.getFileNameAbertura(act)));
        assertEquals(EnumArqAberturaError.CTE_ERROR_FILE_NOT_EXISTES_FISICO, gate.getRegDadosArquivo().getOpArqAberturaError());
        // Even with every other condition clear, the failed read keeps the gate closed in the
        // not-yet-read state.
        gate.avaliaEstadoDaAberturaRBD(agora, false, nenhum, nenhum, false, false, true, 7);
        assertEquals(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_ARQUIVOVO_FISICO_NAO_FOI_LIDO_PARA_RAM_AINDA, gate.getRegDadosArquivo().opEstadoAberturaPlanilha);
        File abt = new File(gate.getFileNameAbertura(act));
        // Creates the folder so the write below does not fail on a missing parent.
        abt.getParentFile().mkdirs();
        Files.write(abt.toPath(), new byte[64]);
        // The file now exists, but its bytes carry no tag the reader accepts, so the error moves
        // from not-found to the tag error.
        assertFalse(gate.AbrirArquivoAberturaDeRoadBookDigitalx(act, abt.getPath()));
        assertEquals(EnumArqAberturaError.CTE_ERROR_TAGx, gate.getRegDadosArquivo().getOpArqAberturaError());

        // the GPS is taken as on at the start: the first evaluation reports it off
        assertEquals("desligou ligou desligou ", ev.toString());
    }
}
