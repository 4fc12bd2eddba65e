package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;


import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.hodom.bean.EnumBotaoBotoeira;
import br.com.talverel.hodom.bean.EnumTipoToqueTecla;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.roadBook.EnumRBEstado;

/** Road book settings the user changes on ROAD BOOK - GERAL and the road book now follows. */
public class MainActivityConfigRoadBookLidaTest extends MainActivityTestBase {

    @Test
    public void estouAquiPeloToqueLongoEApontadorComMaisSubindo() throws Exception {
        iniciaCom("exemplo.tot");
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
