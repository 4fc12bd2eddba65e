package br.com.talverel.activityTelas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.roadBook.EnumRBEstado;
import stubs.TruxBleStandIn;

/** The main screen's views that only a mode or the TRUX unit place or fill: the marking tools, the arrow field. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainActivityTelaRefreshTest
{
    private ActivityController<MainActivity> ctrl;
    private MainActivity act;

    @After
    public void fecha()
    {
        if (ctrl != null) ctrl.pause().stop().destroy();
        espera(100);
    }

    private static void espera(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    private static FrameLayout.LayoutParams lp(View v) { return (FrameLayout.LayoutParams) v.getLayoutParams(); }

    @Test
    public void marcacao_roadBookEFerramentasDividemOVidro_SobeDesceIsoladoPelaConfiguracao() throws Exception
    {
        ConstFilePathExt.Init(RuntimeEnvironment.getApplication());
        File livro = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, "exemplo.tot");
        livro.getParentFile().mkdirs();
        Files.copy(new File("src/test/resources/roadbook/exemplo.tot").toPath(), livro.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ctrl = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.fromFile(livro))).setup();
        act = ctrl.get();
        espera(200);
        Model.getPreferences().setbMostraBotaoIsoladoSobeDesce(false);
        int iLarguraLista = lp(act.UiVw.listViewRoadBook).width;

        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertEquals(EnumRBEstado.MARCACAO_SELECAO_VOZ, act.mRBController.getOpRBEstadoAtual());
        // tools on the right (the default): the road book on the left of the glass, the tools after it
        FrameLayout.LayoutParams rb = lp(act.UiVw.listViewRoadBook), fer = lp(act.UiVw.mFrame_DashBoard_Geral_TollsMarcacao);
        assertTrue(fer.width > 0);
        assertEquals(0, rb.leftMargin);
        assertEquals(rb.width, fer.leftMargin);
        assertEquals(EditorUtils.RectVidro.width(), rb.width + fer.width);
        assertEquals(View.VISIBLE, act.UiVw.mFrame_DashBoard_Geral_TollsMarcacao.getVisibility());
        assertEquals(View.GONE, act.UiVw.mFrame_Container_tools_sobe_desce_isolado.getVisibility());

        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertEquals(iLarguraLista, lp(act.UiVw.listViewRoadBook).width);
        assertEquals(View.GONE, act.UiVw.mFrame_DashBoard_Geral_TollsMarcacao.getVisibility());
    }

    @Test
    public void setaDoTrux_anguloEDistanciaAoProximoWaypointNoCampoDaSeta()
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        TruxBleStandIn trux = new TruxBleStandIn(42).ligar();
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctrl.get();
        Model.getPreferences().setbBlue_Trux_Box_On(true);
        Model.getPreferences().setiTruxNs(42);
        Model.savePreferencesToHD("teste");
        ctrl.pause().stop().destroy();
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctrl.get();
        espera(1500);
        assertTrue(act.mTruxBle.isConectadoNavGps());

        trux.iSetaAngulo = 30;
        trux.iSetaDistMetros = 1500;
        espera(600);
        assertEquals("1.5Km", act.UiVw.mText_GpsSeta_Linha2.getText().toString());
        assertEquals(View.VISIBLE, act.UiVw.img_GpsSeta_Ponteiro.getVisibility());
        assertEquals(View.GONE, act.UiVw.img_GpsSeta_Circulo.getVisibility());
        assertEquals(60f, act.UiVw.img_GpsSeta_Ponteiro.getRotation(), 0.01f);    // from 0 the short way to -30, plus the image's 90
    }
}
