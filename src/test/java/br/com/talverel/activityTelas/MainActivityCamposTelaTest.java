package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import br.com.talverel.SelfDisplay.EnumCampos;
import br.com.talverel.VwTotLib.EnumTipoEstadoBlue;
import br.com.talverel.VwTotLib.ImgStatusPiscante;
import br.com.talverel.VwTotLib.AnimationComboView;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumComboRegrTipoMarcacao;
import br.com.talverel.cteIniFile.EnumModoTrabalhoCompatibilidade;
import br.com.talverel.libgps.EnumErroGPS;

/** The main screen's fields that the layout places and the tick feeds: TNav's gauge, the regressive's bars, the combo's marking, the section and odometer fields, the GPS field's state. */
public class MainActivityCamposTelaTest extends MainActivityTestBase {

    @Test
    public void tnavGrafico_ponteiroDoLadoAdiantadoOuAtrasado() throws Exception {
        iniciaCom("exemplo.tot");
        largada(60);
        hodom(750);             // 750 m at 36 km/h is 75 s: 15 s ahead
        assertTrue(espera(2000, () -> ponteiroTNav() < -1000 && ponteiroTNav() > -2000));
        largada(300);           // 225 s late
        hodom(760);
        assertTrue(espera(2000, () -> ponteiroTNav() > 20000));
    }

    @Test
    public void barrasDoRegressivo_aParteQueFaltaDosMetrosQueMostram() throws Exception {
        iniciaCom("exemplo.tot");
        hodom(1491);            // 9 m to the reference at 1500, inside the 30 m the bar shows by default
        assertEquals(30, act.UiVw.mProgressBar_ComboRegressivoComBarraDroid.getProgress());
        assertEquals(30, (int) ReflectionHelpers.getField(act.UiVw.mProgressBar_ComboRegressivoComBarrax, "iPosition_Atual"));
        assertEquals(30, (int) ReflectionHelpers.getField(act.UiVw.mProgressBar_RegrProxRefx, "iPosition_Atual"));
        hodom(750);             // before the range: full
        assertEquals(100, act.UiVw.mProgressBar_ComboRegressivoComBarraDroid.getProgress());
    }

    @Test
    public void comboMostraAMarcacaoDaReferenciaDeslizandoOuFixa() throws Exception {
        iniciaCom("exemplo.tot");
        Model.getPreferences().setOpComboRegrTipoMarcacao(EnumComboRegrTipoMarcacao.CTE_COMBO_BARRA_MARCACAO_ATRAS_ANIMADA);
        act.mSelfDisplayUtils.OnMoveOuZoomCampo(new Rect(570, 540, 900, 700), EnumCampos.CTE_CAMPO_COMBO_KM_REGR_PROX_REF_MARCACAOx);
        espera(50);
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO);        // the current reference (0) marked "left"
        act.UiVw.mText_BotMark_Esq.performClick();
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO);

        // animated: the marking slides to the left behind the regressive
        AnimationComboView anima = act.UiVw.mAnima_Combo_RegressivoComBarra;
        assertTrue(anima.AnimacaoEmExecucao());
        float x = ReflectionHelpers.getField(anima, "x");
        assertTrue(espera(1000, () -> (float) ReflectionHelpers.getField(anima, "x") < x));

        // fixed: the marking's image in the animation's place
        Model.getPreferences().setOpComboRegrTipoMarcacao(EnumComboRegrTipoMarcacao.CTE_COMBO_BARRA_MARCACAO_ATRAS_FIXA);
        act.mSelfDisplayUtils.OnMoveOuZoomCampo(new Rect(570, 540, 900, 700), EnumCampos.CTE_CAMPO_COMBO_KM_REGR_PROX_REF_MARCACAOx);
        ImgStatusPiscante marca = act.UiVw.img_Combo_Marcacao;
        assertEquals(View.VISIBLE, marca.getVisibility());
        assertTrue(marca.getLayoutParams().width > 0);
        assertTrue(marca.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) marca.getDrawable()).getBitmap() != null);
    }

    @Test
    public void camposDoTrechoEDoHodometro() throws Exception {
        File livro = totem("campos.tot");     // two speed sections, a neutral one and a displacement one (1.2 km in 1:12)
        Files.write(livro.toPath(), ("Campos\n1 V 0.000 1.000 36.0 00:00:00:00\n2 V 1.000 1.500 60.0 00:01:40:00\n3 N 1.500 1.500 00:05:00 00:02:10:00\n"
                + "4 D 0.000 1.200 00:01:12 00:07:10:00\n").getBytes());
        iniciaCom(livro);
        largada(60);
        // the TRUX's packet: 36 km/h at 750 m
        MainActivity.mHodomControl.EmpurraVel_Km_ParaHodom_From_Trux(0L, 36, 750, 0, 0, 0, 0, 0, 36, 8640000, 0f, 0f, 0f, (byte) 0, 0L, 0, 0, 0, (byte) 0);
        espera(150);
        assertEquals("0.75", act.UiVw.mText_KmAcumuldo.getText().toString());
        assertEquals("1.00", act.UiVw.mText_HodomRefDaVez.getText().toString());
        assertEquals("0.25", act.UiVw.mText_KmRegrProxTrc.getText().toString());
        assertEquals("00:25", act.UiVw.mText_TmpRegrProxTrcx.getText().toString());   // 250 m at 36 km/h
        assertEquals("1.00", act.UiVw.mText_KmFinal.getText().toString());
        assertEquals("V001", act.UiVw.mText_TipoNumTrecho.getText().toString());
        assertEquals("36", act.UiVw.mText_VelTntAtual_SohTexto.getText().toString());
        assertEquals("36", act.UiVw.mText_VelTntAtual_DasImgs.getText().toString());
        assertEquals("60", act.UiVw.mText_VelTntProximo_SohTexto.getText().toString());
        assertTrue(act.UiVw.mText_KmIdealx.getText().toString().startsWith("0.6"));     // 60 s at 36 km/h

        hodom(2000);            // the neutral section: no average; the displacement one next
        assertEquals("N003", act.UiVw.mText_TipoNumTrecho.getText().toString());
        assertEquals("", act.UiVw.mText_VelTntAtual_SohTexto.getText().toString());
        assertEquals("60", act.UiVw.mText_VelTntProximo_DasImgs.getText().toString());
        // the comparado: the vehicle's km beside the ideal one
        Model.getPreferences().setOpModoTrabalhox(EnumModoTrabalhoCompatibilidade.opComparadoOriginal);
        espera(150);
        assertTrue(act.UiVw.mText_KmVeiculo.getText().toString().startsWith("0.6"));
    }

    @Test
    public void campoDoGpsNaCorDoEstado() {
        inicia();
        espera(200);            // no GPS: failure, blinking
        ImgStatusPiscante borda = act.UiVw.mView_BordaGPSStatus;
        assertEquals("GPS Pane", act.UiVw.mText_GPSStatus.getText().toString());
        assertEquals(EnumTipoEstadoBlue.CTE_ESTADO_PANE, ReflectionHelpers.getField(borda, "opTipoEstado"));
        // the error gone but no bars yet: searching, in its colour
        MainActivity.mHodomControl.getGpsTotem().Calcula_Erro_Pane_DadoGPS_AvisaMain_SePrecisar("teste", EnumErroGPS.opGpsErro_OK_NONE);
        espera(50);
        assertEquals("GPS Pesq", act.UiVw.mText_GPSStatus.getText().toString());
        assertSame(ReflectionHelpers.getField(borda, "drawFundoPesquisando"), borda.getBackground());
    }

    private int ponteiroTNav() {
        return ReflectionHelpers.getField(act.UiVw.TNavGraficox, "iTNavPositionCentesimoSigned");
    }
}
