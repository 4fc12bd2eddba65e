package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.hodom.bean.EnumBotaoBotoeira;
import br.com.talverel.hodom.bean.EnumTipoToqueTecla;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.roadBook.EnumRBEstado;

/** Road book settings the user changes on ROAD BOOK - GERAL and the road book now follows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainActivityConfigRoadBookLidaTest {

    private ActivityController<MainActivity> ctrl;
    private MainActivity act;

    @After
    public void fecha() {
        if (ctrl != null) ctrl.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private static void espera(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private void funcao(EnumFuncaoID op) {
        act.ExecutaFuncao(op, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        espera(50);
    }

    @Test
    public void estouAquiPeloToqueLongoEApontadorComMaisSubindo() throws Exception {
        ConstFilePathExt.Init(RuntimeEnvironment.getApplication());
        File livro = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, "exemplo.tot");
        livro.getParentFile().mkdirs();
        Files.copy(new File("src/test/resources/roadbook/exemplo.tot").toPath(), livro.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ctrl = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.fromFile(livro))).setup();
        act = ctrl.get();
        espera(200);
        MainActivity.mHodomControl.setaTodosRegHodomDouble(2000);      // ref 3 is the current one
        espera(150);
        assertEquals(3, MainActivity.RegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual());

        // ROAD BOOK - GERAL: "Estou AQUI" by long click only, and the + key moves the pointer up the glass
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CONFIGURACAO_NEW, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        View principal = MainActivityConfigTest.ultima().getContentView();
        MainActivityConfigTest.muda(principal, "ROAD BOOK - GERAL");
        View pagina = MainActivityConfigTest.ultima().getContentView();
        MainActivityConfigTest.muda(pagina, "Bot\u00e3o [ Estou AQUI ]");                  // "Click" -> "Click longo"
        MainActivityConfigTest.muda(pagina, "Sentido Apontador de Refs (botoeira)");    // "+ desce" -> "+ sobe"
        MainActivityConfigTest.ultima().dismiss();
        principal.findViewById(R.id.popup_window_linear_parte_texto).performClick();

        // the box's pointer starts on ref 3; + now goes back to ref 2, - forward again
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_REF_APONTA_BOTOEIRAx);
        assertEquals(EnumRBEstado.REF_PONTEIRO_BOTOEIRA, act.mRBController.getOpRBEstadoAtual());
        act.BotaoExterno(EnumBotaoBotoeira.CTE_BOT_INC, EnumTipoToqueTecla.CTE_TOQUE_SECO);
        assertEquals(2, act.mRBController.getIndice_APONTADO_APONTADOR());
        act.BotaoExterno(EnumBotaoBotoeira.CTE_BOT_DEC, EnumTipoToqueTecla.CTE_TOQUE_SECO);
        assertEquals(3, act.mRBController.getIndice_APONTADO_APONTADOR());
        act.UiVw.mText_BotaoExitAutoEstouAquix.performClick();

        // "where am I": a plain tap on ref 1's button does nothing, a long one makes it the current ref
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_REF_ONDE_ESTOU_VIDRO);
        ListView lista = act.UiVw.listViewRoadBook;
        View estouAqui = lista.getAdapter().getView(1, null, lista).findViewById(R.id.idRef_mText_btn_seletor_ref);
        estouAqui.performClick();
        assertEquals(EnumRBEstado.REF_ONDE_ESTOU, act.mRBController.getOpRBEstadoAtual());
        assertEquals(3, MainActivity.RegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual());
        estouAqui.performLongClick();
        assertEquals(EnumRBEstado.NAVEGACAO, act.mRBController.getOpRBEstadoAtual());
        assertEquals(1, MainActivity.RegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual());
    }
}
