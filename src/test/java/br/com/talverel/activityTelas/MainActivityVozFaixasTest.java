package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewParent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import br.com.talverel.PopupConfig.View_Celula_Tres_Checks;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.cteIniFile.EnumVozKmRegrTipo;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.packBean.EnumOrigemBotaoClick;

/** ALERTA SONORO, CANTADA PROX REFERENCIA: the band rows the user checks are heard before the next reference, from the app's start. */
public class MainActivityVozFaixasTest extends MainActivityTestBase {

    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();

    @Before
    public void escuta() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((m, shadow) -> players.add(shadow));
    }

    @After
    public void restaura() {    // the page saved them: back to the defaults for the next tests
        PreferencesBean p = Model.getPreferences();
        p.setbVoz_Km_100_Dist(false);
        p.setbVoz_Km_010_Dist(true);
        p.setbVoz_Tempo_100_Tempo(false);
        p.setOpVozKmRegrTipo(EnumVozKmRegrTipo.CTE_KM_REGRE_POR_DISTANCIA);
        Model.savePreferencesToHD("teste");
    }

    /** How many players of this clip the voice sequences made (on their own threads) within ms. */
    private long falou(Sounds voz, long ms) {
        espera(ms, () -> false);
        return players.stream().filter(p -> p.getSourceResId() == voz.getResId()).count();
    }

    /** ALERTA SONORO: the left check (Dist / Tempo) of these band rows and these choice rows changed, then the settings closed. */
    private void mudaNaPagina(String[] faixas, String... titulos) {
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CONFIGURACAO_NEW, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        View principal = MainActivityConfigTest.ultima().getContentView();
        MainActivityConfigTest.muda(principal, "ALERTA SONORO E VOZ");
        View pagina = MainActivityConfigTest.ultima().getContentView();
        for (String titulo : titulos)
            MainActivityConfigTest.muda(pagina, titulo);
        for (String faixa : faixas) {
            ViewParent v = MainActivityConfigTest.texto(pagina, faixa).getParent();
            while (!(v instanceof View_Celula_Tres_Checks)) v = v.getParent();
            ((View) v).findViewById(R.id.idCfg_Triplo_check_Esquerda).performClick();
        }
        MainActivityConfigTest.ultima().dismiss();
        principal.findViewById(R.id.popup_window_linear_parte_texto).performClick();
    }

    @Test
    public void faixaDeDistanciaMarcadaFalaUmaVez() throws Exception {
        iniciaCom("exemplo.tot");
        hodom(1300);
        hodom(1410);                                    // 90 m to ref 1: 100 m is not a band by default
        assertEquals(0, falou(Sounds.VOZ_100, 300));
        hodom(1460);                                    // 40 m: the 50 m band, once
        hodom(1470);
        assertEquals(1, falou(Sounds.VOZ_50, 1500));

        mudaNaPagina(new String[] { "100m" });          // 100m: Dist
        hodom(1510);                                    // ref 3 (2700 m) next
        hodom(2610);                                    // 90 m to it: "100"
        assertEquals(1, falou(Sounds.VOZ_100, 1500));
    }

    @Test
    public void faixaDeTempoMarcadaFalaOsSegundos() throws Exception {
        iniciaCom("exemplo.tot");
        mudaNaPagina(new String[] { "8 seg" }, "Voz Regressivo Próxima Ref");   // by TIME; 8 seg: Tempo
        anda(36, 1510);                                 // ref 3 (2700 m) next, at 10 m/s
        anda(36, 2625);                                 // 75 m: 7.5 s, the 8 s band
        assertEquals(1, falou(Sounds.VOZ_8, 1500));
    }

    @Test
    public void refMaisPertoQueAMenorFaixaEhUrgente() throws Exception {
        iniciaCom("exemplo.tot");
        mudaNaPagina(new String[] { "10m" });           // 10m: no Dist, so 20 m is the smallest band
        hodom(1300);
        hodom(1400);
        hodom(2685);                                    // on to ref 3 in one step, 15 m from it: "urgente", not "20"
        assertEquals(1, falou(Sounds.VOZ_URGENTE, 1500));
        assertEquals(0, falou(Sounds.VOZ_20, 0));
    }

    /** The TRUX's packet: this speed (km/h) at this odometer (m), then a tick. */
    private static void anda(int iVel, int iMetros) {
        MainActivity.mHodomControl.EmpurraVel_Km_ParaHodom_From_Trux(0L, iVel, iMetros, 0, 0, 0, 0, 0, iVel, 8640000, 0f, 0f, 0f, (byte) 0, 0L, 0, 0, 0, (byte) 0);
        espera(150);
    }
}
