/*
 * Loads sample road books from the test resources with the .tot and .tpl readers into
 * LibERoadFacade's lists, then runs the passes that compute each reference's cumulative and
 * partial distances. It checks those results, the arrow marks for short partials and the radar
 * zone tagging. Setup builds an activity so paths, logging and the model config are ready before
 * any reader runs. Each test starts with NovoRoadBook, and every pass works on the facade's shared
 * lists, so the order of passes within a test matters.
 */
package br.com.talverel.roadBook.markEstatico;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.libLog.Lg;
import br.com.talverel.libTopo.TotReadArqTopo;
import br.com.talverel.libTotTxtPmm.TotReadTotTxt;
import br.com.talverel.liberoad.EnumModeloArquivo;
import br.com.talverel.liberoad.EnumTipoDeRefDentroDaZonaDeRadar;
import br.com.talverel.liberoad.EnumTipoSimbolo;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.liberoad.TRegRef;
import br.com.talverel.packFile.ConstFilePathExt;

/** The readers of the books (.tot, .tpl) and the passes that compute the references. */
@RunWith(RobolectricTestRunner.class)
public class ListaAcumuladoUtilTest {

    /**
     * A relative path, resolved from the working directory the tests run in.
     */
    static File livro(String nome) { return new File("src/test/resources/roadbook/" + nome); }

    @Before
    public void inicia() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Lg.Init(false, false, false, false, false, "teste");
        ConstFilePathExt.Init(act);
        Model.init_VerboseAvisoLeConfigFromHD(act, "T");
    }

    /**
     * Compares every reference by index against three parallel arrays, and the list size must
     * equal their length.
     */
    private static void confere(int[] acumulado, int[] parcial, boolean[] zeramento) {
        assertEquals(acumulado.length, LibERoadFacade.getListaRegRefSize());
        for (int i = 0; i < acumulado.length; i++) {
            TRegRef r = LibERoadFacade.getRegRef(i);
            assertEquals("acumulado " + i, acumulado[i], r.getiKmAcumulado());
            assertEquals("parcial " + i, parcial[i], r.getiParcialAntParaEstaRef());
            assertEquals("zeramento " + i, zeramento[i], r.isbZeramento());
        }
    }

    @Test
    public void totUmaReferenciaPorTrechoEZeramentoNoKi0() {
        LibERoadFacade.NovoRoadBook(EnumModeloArquivo.CTE_ARQUIVO_DE_PLANILHA_TOT_PMM, "x.tot", "x");
        assertTrue(TotReadTotTxt.LerArquivoTotTxtPmmLocal(livro("exemplo.tot"), LibERoadFacade.getListaTrc()).isbLeituraOk());
        // A .tot file gives only sections, so the reference list is built from them before the
        // distances are computed.
        ListaAcumuladoUtil.CriaListaRefFromListaTrechox();
        ListaAcumuladoUtil.CalculaDadosRefEmRam();
        // The partial is the distance from the previous reference and restarts at each reset: 1500
        // - 0, then 0 at the reset on ref 2, then 2700 - 1500 = 1200.
        confere(new int[] { 0, 1500, 1500, 2700 }, new int[] { 0, 1500, 0, 1200 }, new boolean[] { true, false, true, false });
        assertEquals(1200, LibERoadFacade.getRegTrc(2).getKf());
        assertEquals(45000, LibERoadFacade.getRegTrc(2).getHP());
        assertEquals(2, LibERoadFacade.getRegTrc(2).getiIndRef());

        // a bad time on line 2: the read fails, keeping the section before it
        ArrayList<br.com.talverel.liberoad.UnitRegTrc> lista = new ArrayList<>();
        // A fresh list shows only what this read loaded.
        assertFalse(TotReadTotTxt.LerArquivoTotTxtPmmLocal(livro("erro.tot"), lista).isbLeituraOk());
        assertEquals(1, lista.size());
    }

    @Test
    public void tplTrechosFechadosPeloProximoESetaDaParcialCurta() {
        LibERoadFacade.NovoRoadBook(EnumModeloArquivo.CTE_ARQUIVO_DE_ROAD_BOOK_EXTENSAO_NBP_SULx, "x.tpl", "x");
        // A .tpl file supplies sections and references directly, so only the computing pass runs.
        assertTrue(TotReadArqTopo.LerArquivoTPLLocal(livro("exemplo.tpl"), LibERoadFacade.getListaTrc(), LibERoadFacade.getListaRefs(), new ArrayList<>()).isbLeituraOk());
        ListaAcumuladoUtil.CalculaDadosRefEmRam();
        // Refs 3 and 4 are both resets at 1500, so both have partial 0; ref 6, at 2600, is 300
        // past ref 5.
        confere(new int[] { 0, 500, 1500, 1500, 1500, 2300, 2600, 2600 }, new int[] { 0, 500, 1000, 0, 0, 800, 300, 0 },
                new boolean[] { true, false, false, true, true, false, false, true });
        assertEquals(4, LibERoadFacade.getListaRegTrcSize());
        assertEquals(1500, LibERoadFacade.getRegTrc(0).getKf());
        assertEquals(1100, LibERoadFacade.getRegTrc(2).getKf());
        // The last section has none after it to close it, so it keeps 999999.
        assertEquals(999999, LibERoadFacade.getRegTrc(3).getKf());

        // FIA: a partial under 400 m lights the arrow on the ref before it and paints the one after
        MarkEstaticoUtils.CalculaParcialCurtaPadraoFia();
        // Ref 6's partial of 300 is under 400 m, so ref 5 lights the arrow and ref 6 is painted;
        // ref 4's next partial is 800, so its arrow stays off.
        assertTrue(LibERoadFacade.getRegRef(5).isbParcialBaixaParaOProximo_LigaSeta());
        assertTrue(LibERoadFacade.getRegRef(6).isbParcialBaixaAnteriorParaEste_PintaRosaFIA());
        assertFalse(LibERoadFacade.getRegRef(4).isbParcialBaixaParaOProximo_LigaSeta());

        // radar zone: opened on ref 1 at 60, speed changed to 40 on ref 2, closed on ref 5
        LibERoadFacade.getRegRef(1).setOpTipoSimboloPrincipal(EnumTipoSimbolo.CTE_WPT_TIPO_IZRxx);
        LibERoadFacade.getRegRef(1).setiVelZR_From_Delphi(60);
        LibERoadFacade.getRegRef(2).setOpTipoSimboloPrincipal(EnumTipoSimbolo.CTE_WPT_TIPO_MUDANCA_VEL_ZONA_RADARxx);
        LibERoadFacade.getRegRef(2).setiVelZR_From_Delphi(40);
        LibERoadFacade.getRegRef(5).setOpTipoSimboloPrincipal(EnumTipoSimbolo.CTE_WPT_TIPO_FZRx);
        // The pass reads the symbols and speeds just set: refs between start and end become middle
        // ones and carry the latest speed, 40 after the change.
        MarkEstaticoUtils.CalculaZonarDeRadar_From_Delhpix();
        EnumTipoDeRefDentroDaZonaDeRadar[] tipos = { EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INDEFINIDO, EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INICIOx,
                EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_CHANGE_VEL, EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_MEIO,
                EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_MEIO, EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_FIM, EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INDEFINIDO };
        // Ref 5, the end, still carries 40, and ref 6, past the zone, has none.
        int[] vel = { 0, 60, 40, 40, 40, 40, 0 };
        for (int i = 0; i < tipos.length; i++) {
            assertEquals("zona " + i, tipos[i], LibERoadFacade.getRegRef(i).getOpTipoDeRefDentroDaZonaDeRadar());
            assertEquals("vel " + i, vel[i], LibERoadFacade.getRegRef(i).getiVelZR_Calc_From_Delphi_Or_Marcacao());
        }

        // a non-numeric km on line 2 ends the read
        assertFalse(TotReadArqTopo.LerArquivoTPLLocal(livro("erro.tpl"), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()).isbLeituraOk());
    }
}
