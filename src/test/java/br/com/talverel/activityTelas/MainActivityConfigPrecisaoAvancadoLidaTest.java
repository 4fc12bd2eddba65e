package br.com.talverel.activityTelas;

import static br.com.talverel.activityTelas.MainActivityConfigTest.muda;
import static br.com.talverel.activityTelas.MainActivityConfigTest.ultima;
import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;

/** Settings of PRECISÃO E DIGITAÇÃO (and the LAP keyboard the settings fix) that the running app now reads. */
public class MainActivityConfigPrecisaoAvancadoLidaTest extends MainActivityTestBase {

    /** Opens the settings and the page, takes the next item of the row, and closes the main page (saves and applies). */
    private void proximoNaPagina(String pagina, String titulo) {
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_CONFIGURACAO_NEW);
        View principal = ultima().getContentView();
        muda(principal, pagina);
        muda(ultima().getContentView(), titulo);
        ultima().dismiss();
        principal.findViewById(R.id.popup_window_linear_parte_texto).performClick();
        espera(150);
    }

    @Test
    public void hodometroRegressivoNasCasasDaConfig() throws Exception {
        iniciaCom("exemplo.tot");
        largada(60);
        hodom(750);             // 750 m to the next reference
        assertEquals("0.75", act.UiVw.mText_KmRegrProxRefx.getText().toString());
        proximoNaPagina("PRECISÃO E DIGITAÇÃO", "Hodômetro Regressivo");     // 2 casas -> 3 casas
        assertEquals("0.750", act.UiVw.mText_KmRegrProxRefx.getText().toString());
        proximoNaPagina("PRECISÃO E DIGITAÇÃO", "Hodômetro Regressivo");     // -> Inteiro (1 km)
        assertEquals("0", act.UiVw.mText_Combo_RegressivoComBarra.getText().toString());
    }

    @Test
    public void tecladoDoLapAbreReduzidoETrocaParaONumerico() {
        inicia();
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_LAP_COMUMx);
        View editor = ultima().getContentView();
        assertEquals(View.GONE, editor.findViewById(R.id.idEditorNum_btn_Hum).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.idEditorNum_btn_Mais).getVisibility());
        editor.findViewById(R.id.idEditorNum_TextMain_E_Editor).performClick();      // option B: the big keypad
        assertEquals(View.VISIBLE, editor.findViewById(R.id.idEditorNum_btn_Hum).getVisibility());
    }
}
