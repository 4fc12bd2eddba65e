package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.roadBook.EnumRBEstado;
import stubs.TruxBleStandIn;

/** The main screen's views that only a mode or the TRUX unit place or fill: the marking tools, the arrow field. */
public class MainActivityTelaRefreshTest extends MainActivityTestBase
{
    /**
     * The cast holds because these views sit in FrameLayouts; any other parent would throw
     * ClassCastException.
     */
    private static FrameLayout.LayoutParams lp(View v) { return (FrameLayout.LayoutParams) v.getLayoutParams(); }

    @Test
    public void marcacao_roadBookEFerramentasDividemOVidro_SobeDesceIsoladoPelaConfiguracao() throws Exception
    {
        iniciaCom("exemplo.tot");
        Model.getPreferences().setbMostraBotaoIsoladoSobeDesce(false);
        // Width before marking, compared once marking is left.
        int iLarguraLista = lp(act.UiVw.listViewRoadBook).width;

        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertEquals(EnumRBEstado.MARCACAO_SELECAO_VOZ, act.mRBController.getOpRBEstadoAtual());
        // tools on the right (the default): the road book on the left of the glass, the tools after it
        FrameLayout.LayoutParams rb = lp(act.UiVw.listViewRoadBook), fer = lp(act.UiVw.mFrame_DashBoard_Geral_TollsMarcacao);
        assertTrue(fer.width > 0);
        assertEquals(0, rb.leftMargin);
        // The tools start where the list ends, and both widths together fill the glass.
        assertEquals(rb.width, fer.leftMargin);
        assertEquals(EditorUtils.RectVidro.width(), rb.width + fer.width);
        assertEquals(View.VISIBLE, act.UiVw.mFrame_DashBoard_Geral_TollsMarcacao.getVisibility());
        // The isolated up/down keys stay hidden because the setting was turned off before marking.
        assertEquals(View.GONE, act.UiVw.mFrame_Container_tools_sobe_desce_isolado.getVisibility());

        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertEquals(iLarguraLista, lp(act.UiVw.listViewRoadBook).width);
        assertEquals(View.GONE, act.UiVw.mFrame_DashBoard_Geral_TollsMarcacao.getVisibility());
    }

    @Test
    public void setaDoTrux_anguloEDistanciaAoProximoWaypointNoCampoDaSeta()
    {
        TruxBleStandIn trux = iniciaComTrux();
        trux.iSetaAngulo = 30;
        trux.iSetaDistMetros = 1500;
        espera(600);
        // 1500 m shows in km with one decimal; the pointer shows and the circle hides.
        assertEquals("1.5Km", act.UiVw.mText_GpsSeta_Linha2.getText().toString());
        assertEquals(View.VISIBLE, act.UiVw.img_GpsSeta_Ponteiro.getVisibility());
        assertEquals(View.GONE, act.UiVw.img_GpsSeta_Circulo.getVisibility());
        assertEquals(60f, act.UiVw.img_GpsSeta_Ponteiro.getRotation(), 0.01f);    // from 0 the short way to -30, plus the image's 90
    }
}
