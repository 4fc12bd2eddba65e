package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.view.View;

import org.junit.Test;

import br.com.talverel.SelfDisplay.EnumCampos;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.roadBook.ArqMrkVoz.ArqVoz;

/** Road book settings of ROAD BOOK - GERAL and MODO MARCAÇÃO that the screen and the marking now follow. */
public class MainActivityConfigRoadBookGeralLidaTest extends MainActivityTestBase {

    /** Changes these rows of that page of the settings, then closes them (the settings are taken). */
    private void config(String strPagina, String... linhas) {
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CONFIGURACAO_NEW, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        View principal = MainActivityConfigTest.ultima().getContentView();
        MainActivityConfigTest.muda(principal, strPagina);
        View pagina = MainActivityConfigTest.ultima().getContentView();
        for (String linha : linhas)
            MainActivityConfigTest.muda(pagina, linha);
        MainActivityConfigTest.ultima().dismiss();
        principal.findViewById(R.id.popup_window_linear_parte_texto).performClick();
    }

    @Test
    public void grupoOcultavelSaiDoVidroForaDaNavegacao() throws Exception {
        iniciaCom("exemplo.tot");
        // groups A and B on the screen, as the layout editor places and saves them
        act.mSelfDisplayUtils.OnMoveOuZoomCampo(new Rect(600, 300, 900, 500), EnumCampos.CTE_CAMPO_GRUPO_DASH_A);
        act.mSelfDisplayUtils.OnMoveOuZoomCampo(new Rect(900, 300, 1200, 500), EnumCampos.CTE_CAMPO_GRUPO_DASH_B);
        act.mSelfDisplayUtils.SaveListaCamposEmHD(EditorUtils.RectVidro, Model.getPreferences().getStrNomeArquivoCfgTelax());

        // ROAD BOOK - GERAL: group B always visible (A keeps its default, hideable out of navigation)
        config("ROAD BOOK - GERAL", "Campo [ Grupo B ] ocult\u00e1vel fora da naveg");
        assertEquals(View.VISIBLE, act.UiVw.mViewFundoGrupo_A.getVisibility());

        // "where am I": out of navigation group A leaves, B stays
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_REF_ONDE_ESTOU_VIDRO);
        assertEquals(View.GONE, act.UiVw.mViewFundoGrupo_A.getVisibility());
        assertEquals(View.VISIBLE, act.UiVw.mViewFundoGrupo_B.getVisibility());

        act.UiVw.mText_BotaoExitAutoEstouAquix.performClick();
        assertEquals(View.VISIBLE, act.UiVw.mViewFundoGrupo_A.getVisibility());
        assertEquals(300, act.UiVw.mViewFundoGrupo_A.getLayoutParams().width);
    }

    @Test
    public void marcarComMoveAutomaticoPassaParaAProximaReferencia() throws Exception {
        iniciaCom("exemplo.tot");
        config("MODO MARCA\u00c7\u00c3O", "Move autom\u00e1tico ao Marcar");

        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO);
        assertEquals(0, act.mRBController.getIndiceObjAtual_MARCACAO_VOZ());
        act.UiVw.mText_BotMark_Esq.performClick();
        assertTrue(ArqVoz.getRegMarcacaoFromRamFromIndex(0).isbMrkCupEsquerda());
        assertEquals(1, act.mRBController.getIndiceObjAtual_MARCACAO_VOZ());
        act.UiVw.mText_BotMark_Perigo.performClick();
        assertEquals(2, act.mRBController.getIndiceObjAtual_MARCACAO_VOZ());
    }
}
