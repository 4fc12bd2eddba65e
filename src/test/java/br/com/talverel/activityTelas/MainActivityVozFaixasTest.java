package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import br.com.talverel.libSom.Sounds;

/** ALERTA SONORO, CANTADA PROX REFERENCIA: the band rows the user checks are heard before the next reference, from the app's start. */
public class MainActivityVozFaixasTest extends MainActivityTestBase {

    @Before
    public void escuta() {
        escutaVozes();
    }

    @Test
    public void faixaDeDistanciaMarcadaFalaUmaVez() throws Exception {
        iniciaCom("exemplo.tot");
        hodom(1300);
        hodom(1410);                                    // 90 m to ref 1: 100 m is not a band by default
        assertEquals(0, vezesQueFalou(Sounds.VOZ_100, 300));
        hodom(1460);                                    // 40 m: the 50 m band, once
        hodom(1470);
        assertEquals(1, vezesQueFalou(Sounds.VOZ_50, 1500));

        mudaNaPaginaAlertaSonoro(new String[] { "100m" });          // 100m: Dist
        hodom(1510);                                    // ref 3 (2700 m) next
        hodom(2610);                                    // 90 m to it: "100"
        assertEquals(1, vezesQueFalou(Sounds.VOZ_100, 1500));
    }

    /** The first reference change after the book opens says its band once, as every later one does. */
    @Test
    public void primeiraMudancaDeRefDepoisDeAbrirOLivroFalaAFaixaUmaVez() throws Exception {
        iniciaCom("exemplo.tot");
        hodom(1470);                                    // ref 0 passed, ref 1 (1500 m) 30 m ahead: "50"
        assertEquals(1, vezesQueFalou(Sounds.VOZ_50, 1500));
        hodom(1472);
        hodom(2670);                                    // ref 3 (2700 m) 30 m ahead: "50" again, once
        assertEquals(2, vezesQueFalou(Sounds.VOZ_50, 1500));
    }

    @Test
    public void faixaDeTempoMarcadaFalaOsSegundos() throws Exception {
        iniciaCom("exemplo.tot");
        mudaNaPaginaAlertaSonoro(new String[] { "8 seg" }, "Voz Regressivo Próxima Ref");   // by TIME; 8 seg: Tempo
        anda(36, 1510);                                 // ref 3 (2700 m) next, at 10 m/s
        anda(36, 2625);                                 // 75 m: 7.5 s, the 8 s band
        assertEquals(1, vezesQueFalou(Sounds.VOZ_8, 1500));
    }

    @Test
    public void refMaisPertoQueAMenorFaixaEhUrgente() throws Exception {
        iniciaCom("exemplo.tot");
        mudaNaPaginaAlertaSonoro(new String[] { "10m" });           // 10m: no Dist, so 20 m is the smallest band
        hodom(1300);
        hodom(1400);
        hodom(2685);                                    // on to ref 3 in one step, 15 m from it: "urgente", not "20"
        assertEquals(1, vezesQueFalou(Sounds.VOZ_URGENTE, 1500));
        assertEquals(0, vezesQueFalou(Sounds.VOZ_20, 0));
    }

    /** The TRUX's packet: this speed (km/h) at this odometer (m), then a tick. */
    private static void anda(int iVel, int iMetros) {
        MainActivity.mHodomControl.EmpurraVel_Km_ParaHodom_From_Trux(0L, iVel, iMetros, 0, 0, 0, 0, 0, iVel, 8640000, 0f, 0f, 0f, (byte) 0, 0L, 0, 0, 0, (byte) 0);
        espera(150);
    }
}
