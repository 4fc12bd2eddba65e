package br.com.talverel.activityTelas;

import static br.com.talverel.activityTelas.MainActivityConfigTest.muda;
import static br.com.talverel.activityTelas.MainActivityConfigTest.ultima;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.talverel.PopupConfig.View_Celula_Item_Escolha;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumBotAuxFuncao;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.packBean.EnumOrigemBotaoClick;

/** Click settings (BOTOEIRA, MENU E ATALHOS) that the main screen now reads: changed on their page, seen on the screen. */
public class MainActivityConfigTeclasLidaTest extends MainActivityTestBase {

    @Before
    public void iniciaApp() {
        inicia();
    }

    /** Opens the settings and the page (its row), picks item posicao in the choice row with the title; closing the main page saves and applies. */
    private void escolheNaPagina(String pagina, String titulo, int posicao) {
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CONFIGURACAO_NEW, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        View principal = ultima().getContentView();
        muda(principal, pagina);
        View v = MainActivityConfigTest.texto(ultima().getContentView(), titulo);
        while (!(v instanceof View_Celula_Item_Escolha)) v = (View) v.getParent();
        ((View_Celula_Item_Escolha) v).getLinearMain().performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(posicao);
        ultima().dismiss();
        principal.findViewById(R.id.popup_window_linear_parte_texto).performClick();
    }

    @Test
    public void cliqueNoHodometroExecutaAFuncaoEscolhida() {
        escolheNaPagina("BOTOEIRA, MENU E ATALHOS", "Click Simples no Hodômetro", EnumBotAuxFuncao.CTE_BOTAUX_ZERAR_KM_CLICK.ordinal());
        assertEquals(EnumBotAuxFuncao.CTE_BOTAUX_ZERAR_KM_CLICK, Model.getPreferences().getOpClickSimplesHodom());
        Model.getPreferences().setOpOrigemHodom(EnumOrigemHodom.opHodom_FROM_SIMULADOR);   // km set here at once
        act.Aplica_Config_Hodom();
        MainActivity.mHodomControl.SetOdomSelecionado_NaoLogaxxxxxxxxxxxxxx(1234);
        act.UiVw.mText_HodomGPS.performClick();
        assertEquals(0, MainActivity.mHodomControl.getiHodomAcu());
    }
}
