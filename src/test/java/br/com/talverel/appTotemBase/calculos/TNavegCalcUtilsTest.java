package br.com.talverel.appTotemBase.calculos;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.util.EnumOrigemDebugRecalcClock;
import br.com.talverel.libLog.Lg;
import br.com.talverel.libTotTxtPmm.TotReadTotTxt;
import br.com.talverel.liberoad.EnumModeloArquivo;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.liberoad.TRegRef;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.roadBook.markEstatico.ListaAcumuladoUtil;

/**
 * The search of the current reference and the navigation rules (TNav, zeroing, voice bands,
 * transition) on exemplo.tot: V 1500 m at 36 km/h, a 5 min neutral, a zeroed 1200 m displacement
 * in 1m12, a final neutral. Refs at 0, 1500, 1500 (zeroing) and 2700 m.
 */
@RunWith(RobolectricTestRunner.class)
public class TNavegCalcUtilsTest {

    private static final int LARGADA = 10 * 3600 * 100;
    private final TNavegCalcUtils nav = new TNavegCalcUtils();
    private final TRegDados dados = new TRegDados();

    @Before
    public void inicia() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Lg.Init(false, false, false, false, false, "teste");
        ConstFilePathExt.Init(act);
        Model.init_VerboseAvisoLeConfigFromHD(act, "T");
        Model.getPreferences().setiHoraLargadaCent(LARGADA);
        LibERoadFacade.NovoRoadBook(EnumModeloArquivo.CTE_ARQUIVO_DE_PLANILHA_TOT_PMM, "x.tot", "x");
        TotReadTotTxt.LerArquivoTotTxtPmmLocal(new File("src/test/resources/roadbook/exemplo.tot"), LibERoadFacade.getListaTrc());
        ListaAcumuladoUtil.CriaListaRefFromListaTrechox();
        ListaAcumuladoUtil.CalculaDadosRefEmRam();
    }

    /** One odometer/clock event: iCrono hundredths after the start (negative: before it). */
    private TRegEventos passa(double dHodom, int iCrono) throws Exception {
        dados.LimpaTodosEventos();
        nav.RecalculaTudo_DROID_PILOTO(EnumOrigemDebugRecalcClock.CTE_ORIGEM_RECALC_RX_DROID_PILOTOx, dados, dHodom, 40, LARGADA + iCrono, LARGADA);
        return dados.getRegEventos();
    }

    private int tnav() { return dados.getRegTNav_SECO().getiTNavComSinalCent(); }

    @Test
    public void buscaDaReferenciaPelaFaixaDoAcumulado() {
        assertEquals(0, Busca.TrataBuscaAutomatica_DevolveRefDaVezx(0, 3));
        assertEquals(1, Busca.TrataBuscaAutomatica_DevolveRefDaVezx(1, 0));
        assertEquals(1, Busca.TrataBuscaAutomatica_DevolveRefDaVezx(1499, 3));
        // exactly on 1500: ref 1 opens a neutral (type 2), which does not own its own km
        assertEquals(2, Busca.TrataBuscaAutomatica_DevolveRefDaVezx(1500, 1));
        assertEquals(3, Busca.TrataBuscaAutomatica_DevolveRefDaVezx(1501, 0));
        assertEquals(3, Busca.TrataBuscaAutomatica_DevolveRefDaVezx(5000, 0));

        TRegTrcKm km = Busca.BuscaTrcEKmAparenteFromAcumulado_ComSugestaoIndRef(2000, 0);
        assertEquals(2, km.getiIndTrcAparente());
        assertEquals(500, km.getiKmAparente());
        assertEquals(2000, Busca.KmAcumulado_From_RegTrcKmAparente(km));
        assertEquals(0, Busca.BuscaTrcEKmAparenteFromAcumulado_ComSugestaoIndRef(1500, 0).getiKmAparente());

        assertEquals(2, Busca.getiIndRef_ComZeramento_ProximosXisMetros_FromAcumulado_IndRefSugerida(1400, 200, 1));
        assertEquals(-1, Busca.getiIndRef_ComZeramento_ProximosXisMetros_FromAcumulado_IndRefSugerida(1400, 50, 1));
        assertEquals(2, Busca.BuscaIndRef_ParaTras_Zeramento_IncluiRefSeEmCima(3, 2000.0));
        assertEquals(0, Busca.BuscaIndRef_ParaTras_Zeramento_IncluiRefSeEmCima(1, 1000.0));
    }

    @Test
    public void tnavAdiantadoAtrasadoNeutroDeslocamentoEFim() throws Exception {
        passa(0, -6000);                    // a minute before the start
        assertFalse(dados.getRegTime().isbJaLargou());
        assertEquals(-6000, tnav());
        passa(750, 6000);                   // 750 m at 36 km/h is 75 s
        assertEquals(-1500, tnav());
        passa(750, 9000);
        assertEquals(1500, tnav());
        passa(1500, 15000);                 // in the neutral: wait for the next section's 7m30
        assertEquals(-30000, tnav());
        passa(2000, 50000);                 // 500 m of displacement at 60 km/h is 30 s after 7m30
        assertEquals(2000, tnav());
        // zeroed at 1500: the apparent km and the regressives count from 0
        assertEquals(2, dados.getRegTrcKmAparente().getiIndTrcAparente());
        assertEquals(500, dados.getRegTrcKmAparente().getiKmAparente());
        assertEquals(700, dados.getiKmRegrFinalTRC());
        assertEquals(700, dados.getiKmRegrProxRef());
        assertEquals(700 * 360 / 40, dados.getiTmpRegrProxRef());

        // past the start of the last section, a neutral: end of the race
        TRegRef r = new TRegRef();
        r.setbDadoValido(true);
        r.setlTrc(4);
        r.setlOdom(1300);
        LibERoadFacade.getListaRefs().add(r);
        ListaAcumuladoUtil.CalculaDadosRefEmRam();
        passa(2750, 60000);
        assertEquals(TCalculoUtils.CTE_TNAV_FIM_PROVA, dados.getRegTNav_SECO().getiTNavSemSinalCent());
    }

    /** With navigation cancelled by the user there is no section, yet each event still gives the km and time to the next ref. */
    @Test
    public void navegacaoCanceladaAindaCalculaRegressivos() throws Exception {
        Model.getPreferences().setbNavegacaoCanceladaPeloUser(true);
        passa(2000, 50000);
        assertEquals(-1, dados.getRegTrcKmAparente().getiIndTrcAparente());
        assertEquals(500, dados.getRegTrcKmAparente().getiKmAparente());
        assertEquals(700, dados.getiKmRegrProxRef());
        assertEquals(700 * 360 / 40, dados.getiTmpRegrProxRef());
    }

    @Test
    public void faixasDeVozTransicaoEAvisoDeNeutro() throws Exception {
        passa(0, 0);
        assertTrue(passa(1000, 10000).isbRefTransicao_Iniciada());
        assertEquals(0, dados.getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO());
        // this flavour's transition limits read 0: it ends on the next event
        assertTrue(passa(1010, 10100).isbRefTransicao_Finalizada());
        assertEquals(1, dados.getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO());

        // the default bands are 50, 20 and 10 m: each one announced once
        assertEquals(EnumFaixaDist.CTE_FAIXA_ABAIXO_DE_INVALIDA, passa(1440, 14400).getOpFaixaDistAcabouDeEntrar());
        assertEquals(EnumFaixaDist.CTE_FAIXA_ABAIXO_DE_050m, passa(1455, 14550).getOpFaixaDistAcabouDeEntrar());
        assertEquals(EnumFaixaDist.CTE_FAIXA_ABAIXO_DE_INVALIDA, passa(1460, 14600).getOpFaixaDistAcabouDeEntrar());
        assertEquals(EnumFaixaDist.CTE_FAIXA_ABAIXO_DE_020m, passa(1485, 14850).getOpFaixaDistAcabouDeEntrar());

        // arriving on 1500 leaves section 1 for the neutral
        TRegEventos ev = passa(1500, 15000);
        assertTrue(ev.isbMudouRef());
        assertTrue(ev.isbMudouTrcNaveg_Ou_Comparado());
        assertEquals(1, ev.getiIndTrechoAvisarNeutro());
    }
}
