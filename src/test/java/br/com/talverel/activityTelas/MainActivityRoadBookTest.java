package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import br.com.talverel.RccArqLargada.EnumCronometroEstado;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.autoLap.EnumAutoLapEstagio;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.util.ERoadFileUtil;
import br.com.talverel.appTotemBase.constante.Evento;
import br.com.talverel.liberoad.EnumTipoSimbolo;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.roadBook.ArqMrkPaint.ArqPaint;
import br.com.talverel.roadBook.EnumRBEstado;
import br.com.talverel.roadBook.markEstatico.MarkEstaticoUtils;

/** Road book and navigation: each job from MainActivity's start on the example books. */
public class MainActivityRoadBookTest extends MainActivityTestBase {

    @Test
    public void abreTplComTulipasSetaDaParcialEEstouAqui() throws Exception {
        for (int i = 1; i <= 8; i++)
            ImageIO.write(new BufferedImage(491, 151, BufferedImage.TYPE_INT_RGB), "gif", totem(String.format("REF%04d.gif", i)));
        iniciaCom("exemplo.tpl");
        assertEquals(8, act.UiVw.listViewRoadBook.getAdapter().getCount());
        assertTrue(act.UiVw.listViewRoadBook.getChildCount() > 0);

        // the tulip is the reference's picture of the book's folder, not the logo
        ImageView tulipa = (ImageView) linha(1).findViewById(R.id.idRef_9_list_img_referencia);
        assertEquals(491, ((BitmapDrawable) tulipa.getDrawable()).getBitmap().getWidth());
        // 300 m from ref 6 to ref 7: below the FIA 400 m, the arrow shows on ref 6
        assertEquals(View.VISIBLE, linha(5).findViewById(R.id.dRef_view_9v4_SetaParcialBaixa_ParaProx_RCC_Fia_POR_Cima_TOTEM).getVisibility());
        assertEquals(View.GONE, linha(4).findViewById(R.id.dRef_view_9v4_SetaParcialBaixa_ParaProx_RCC_Fia_POR_Cima_TOTEM).getVisibility());

        // "where am I": each reference shows its button; tapping ref 3 makes it the current one
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_REF_ONDE_ESTOU_VIDRO);
        assertEquals(EnumRBEstado.REF_ONDE_ESTOU, act.mRBController.getOpRBEstadoAtual());
        View estouAqui = linha(2).findViewById(R.id.idRef_mText_btn_seletor_ref);
        assertEquals(View.VISIBLE, estouAqui.getVisibility());
        estouAqui.performClick();
        assertEquals(EnumRBEstado.NAVEGACAO, act.mRBController.getOpRBEstadoAtual());
        assertEquals(2, MainActivity.RegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual());
    }

    @Test
    public void navegaPeloHodometroTNavEManual() throws Exception {
        iniciaCom("exemplo.tot");
        largada(60);
        hodom(750);             // 750 m at 36 km/h is 75 s: 15 s ahead
        assertEquals(1, MainActivity.RegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual());
        assertEquals(750, MainActivity.RegDados.getiKmRegrProxRef());
        int iTNav = MainActivity.RegDados.getRegTNav_SECO().getiTNavComSinalCent();
        assertTrue("TNav " + iTNav, iTNav < -1000 && iTNav > -2000);

        hodom(2000);            // zeroed at 1500: 500 m into section 3, 700 m to the next ref
        assertEquals(3, MainActivity.RegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual());
        assertEquals(500, MainActivity.RegDados.getRegTrcKmAparente().getiKmAparente());
        assertEquals(700, MainActivity.RegDados.getiKmRegrProxRef());
        assertTrue(MainActivity.RegDados.getRegTNav_SECO().isbTNavAtrasado() == false);

        // by hand: the reference moves, and the odometer no longer moves it
        Model.getPreferences().setbRoadBookAvancoAutomatico(false);
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MENU_DEC_REF_DA_VEZ);
        hodom(2010);
        assertEquals(2, MainActivity.RegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual());

        act.mRBController.maquinaDeEstado(Evento.DESLIZAR_PARA_DIREITA);
        assertEquals(EnumRBEstado.REF_ONDE_ESTOU, act.mRBController.getOpRBEstadoAtual());
        act.UiVw.mText_BotaoExitAutoEstouAquix.performClick();
        assertEquals(EnumRBEstado.NAVEGACAO, act.mRBController.getOpRBEstadoAtual());
    }

    @Test
    public void cronometroRegressivoCantadoAutoLapEZonaDeRadar() throws Exception {
        iniciaCom("exemplo.tot");
        // stopwatch: a click starts it, a second click asks before zeroing
        act.UiVw.mText_CronometroResetavel.performClick();
        assertEquals(EnumCronometroEstado.CTE_CRONO_RUNNING, act.mCronometro.getRegCronoResetavel().opCronometroEstado);
        act.UiVw.mText_CronometroResetavel.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        espera(50);
        assertEquals(EnumCronometroEstado.CTE_CRONO_STANDBY_ZERADOx, act.mCronometro.getRegCronoResetavel().opCronometroEstado);

        // 30 m before ref 1 (1500 m); its voice: MainActivityVozFaixasTest
        hodom(1470);

        // auto-lap armed on the current ref sets the odometer to it when concluded
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_AUTOLAP_INICIAR_ESPERA_TIPO_EDI_WAIT_NORMAL);
        assertEquals(EnumAutoLapEstagio.CTE_AUTOLAP_AGUARDA_CLICK_NA_REF, act.mRegAutoLap.getOpEstagio());
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_AUTOLAP_CONCLUIR_ABRIR_CONFIRMACAO_SE_PRECISAR);
        assertEquals(EnumAutoLapEstagio.CTE_AUTOLAP_DESARMADO_OFF, act.mRegAutoLap.getOpEstagio());
        assertEquals(1500, (int) MainActivity.mHodomControl.getdHodomAcumulado());

        // a 60 km/h radar zone from ref 0 to ref 1: the beeper runs inside it
        LibERoadFacade.getRegRef(0).setOpTipoSimboloPrincipal(EnumTipoSimbolo.CTE_WPT_TIPO_IZRxx);
        LibERoadFacade.getRegRef(0).setiVelZR_From_Delphi(60);
        LibERoadFacade.getRegRef(1).setOpTipoSimboloPrincipal(EnumTipoSimbolo.CTE_WPT_TIPO_FZRx);
        MarkEstaticoUtils.CalculaZonarDeRadar_From_Delhpix();
        // the TRUX's packet: 45 km/h at 750 m
        MainActivity.mHodomControl.EmpurraVel_Km_ParaHodom_From_Trux(0L, 45, 750, 0, 0, 0, 0, 0, 45, 8640000, 0f, 0f, 0f, (byte) 0, 0L, 0, 0, 0, (byte) 0);
        espera(150);
        assertNotNull(act.mZonaRadar);
        assertEquals(75, act.mRegZonaRadar.getiPercentLimite());
        hodom(2000);
        assertNull(act.mZonaRadar);
    }

    @Test
    public void afereDigitandoKmEEstatistica() throws Exception {
        iniciaCom("exemplo.tot");
        hodom(1000);
        Model.getPreferences().setdAferCALGPS(1.0);
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_AFERE);
        // book's km 1.010 typed, then the GPS's 1000 confirmed
        PopupWindow editor = ultimo();
        for (int id : new int[] { R.id.idEditorNum_btn_Hum, R.id.idEditorNum_btn_Ponto, R.id.idEditorNum_btn_Zero, R.id.idEditorNum_btn_Hum, R.id.idEditorNum_btn_Zero, R.id.idEditorNum_btn_Enter_Ok })
            { editor.getContentView().findViewById(id).performClick(); espera(20); }
        editor = ultimo();
        editor.getContentView().findViewById(R.id.idEditorNum_btn_Enter_Ok).performClick();
        espera(50);
        assertEquals(1.01, Model.getPreferences().getdAferCALGPS(), 1e-6);

        // the race's time: 2m30 + 5 min neutral + 1m12 of displacement
        assertEquals("00:08:42", MainActivity.ArqFileControl.strTempoTotalProva());
    }

    @Test
    public void marcaAMaoLivreEVozNaReferencia() throws Exception {
        iniciaCom("exemplo.tot");
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO);
        assertEquals(EnumRBEstado.MARCACAO_SELECAO_VOZ, act.mRBController.getOpRBEstadoAtual());
        ListView lista = act.UiVw.listViewRoadBook;
        lista.performItemClick(lista.getChildAt(1), 1, 1);
        espera(100);

        // a stroke on the editor over ref 1
        View pintura = act.UiVw.paintEditorView_TemFrame;
        long t = android.os.SystemClock.uptimeMillis();
        pintura.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pintura.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 40, 30, 0));
        pintura.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 60, 40, 0));

        // voice: the recorder's file stands for the microphone
        act.UiVw.mText_BotMark_Audio_Gravar.performClick();
        Thread.sleep(1100);
        Files.write(new File(MainActivity.AudioControlx.getmStrPathFileName_ArqAudioTemp()).toPath(), new byte[] { 1, 2, 3, 4 });
        act.UiVw.mText_BotMark_Audio_Gravar.performClick();

        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO);     // leaves marking: the drawing is saved
        assertEquals(EnumRBEstado.NAVEGACAO, act.mRBController.getOpRBEstadoAtual());
        assertTrue(ArqPaint.isTemImagemPaint(1));
        assertFalse(ArqPaint.isTemImagemPaint(2));
        assertTrue(new File(ERoadFileUtil.completPath + ERoadFileUtil.fileNameMarcacaoPaint).length() > 5 + 24 * 4);
        assertArrayEquals(new byte[] { 1, 2, 3, 4 }, br.com.talverel.roadBook.ArqMrkVoz.ArqVoz.readRegRecAudioFromHdFileUnico(1).getAudio());
    }

    @Test
    public void livroDoOrganizadorMostraErroEPedeToken() throws Exception {
        criaLivroOrg("levantamento.rbl", linhaOrg(0, true, 360), linhaOrg(500, false, 360), linhaOrg(400, false, 360),
                linhaOrg(1500, false, 360));
        iniciaCom("levantamento.rbl");

        assertTrue(act.UiVw.listViewRoadBook.getAdapter() instanceof br.com.talverel.CronoDb.RBECustomCursorAdapter);
        assertEquals(4, act.UiVw.listViewRoadBook.getAdapter().getCount());
        // the odometer went back on the third line: flagged
        assertEquals(br.com.talverel.liberoad.EnumTipoRBErro.CTE_RBERRO_HODOM_REGREDIU, LibERoadFacade.getRegRef(2).getRegErroRB().getOpErro());
        assertEquals(br.com.talverel.liberoad.EnumTipoRBErro.CTE_RBERRO_NONE_OK, LibERoadFacade.getRegRef(1).getRegErroRB().getOpErro());

        // the row's menu asks for the organiser's token first: without it, nothing is edited
        linha(1).findViewById(R.id.idRBE_ImgMenuPopup).performClick();
        espera(50);
        assertFalse(act.isModoOrganizadorLiberado(false, 0));
        assertFalse(LibERoadFacade.getRegRef(1).isbZeramento());
    }

    @Test
    public void portaoDaLargadaEDataLog() throws Exception {
        iniciaCom("exemplo.tot");
        largada(10);
        espera(1200);
        // no opening file (.abt): the gate stays closed
        assertFalse(act.mLargadaRcc.getRegDadosArquivo().opEstadoAberturaPlanilha.isbAbertoETudoOk());
        assertFalse(act.mLargadaRcc.isArquivoDeAberturaLidoDoHD_SemPanes_E_AbertoOk());
        // the data log: 16 header records and one per second after the start, 40 bytes each
        long lTam = new File(ERoadFileUtil.completPath + ERoadFileUtil.fileNameDataLog).length();
        assertTrue("tam " + lTam, lTam > 640 && (lTam - 640) % 40 == 0);
    }
}
