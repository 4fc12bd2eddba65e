package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import br.com.talverel.SelfDisplay.EnumCampos;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.Popups.EnumTipoMsgTrux;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import stubs.TruxBleStandIn;

/** The TNAV field's sign, the footer strip above the fields, the layout editor's menu keys, the clock calibration (460). */
public class MainActivityTelaCorrecoesTest extends MainActivityTestBase
{
    /** A finger on the window at the centre of v, for ms. */
    private void toque(View v, long ms)
    {
        int[] p = new int[2];
        v.getLocationInWindow(p);
        float x = p[0] + v.getWidth() / 2f, y = p[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        act.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        espera(ms);
        act.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        espera(50);
    }

    /** A tap on the layout editor's glass. */
    private void tapa(int x, int y)
    {
        long t = SystemClock.uptimeMillis();
        act.UiVw.mView_SelfDisplay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        act.UiVw.mView_SelfDisplay.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        espera(50);
    }

    @Test
    public void tnavAdiantadoMostraSoOSinalDeMenos() throws Exception
    {
        iniciaCom("exemplo.tot");
        largada(60);
        hodom(750);             // 750 m at 36 km/h is 75 s: 15 s ahead
        espera(3000, () -> act.UiVw.mText_TNav.getText().toString().startsWith("-"));   // till the start time is taken
        String s = act.UiVw.mText_TNav.getText().toString();
        assertTrue(s, s.matches("-[^-+]+"));
    }

    @Test
    public void faixaDeSosFicaSobreOsCamposEOToqueAResponde()
    {
        TruxBleStandIn trux = iniciaComTrux();
        // a re-layout while the question shows
        trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_MSG_SIMNAO_PARA_SOS.getInt(), "SOS?");
        espera(200);
        act.Resize_TelaToda();
        toque(act.findViewById(R.id.idFaixa_Txt3), 800);        // YES
        espera(500);
        assertEquals("[1|RESP=Sim]", trux.chatRecebido.toString());

        // the layout editor brought the 0 key (under YES) to the front; the next question shows above it
        act.mSelfDisplayUtils.setBringToFront(EnumCampos.CTE_CAMPO_BOTAO_ZERAR_KM_CLICK.getIdx());
        trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_MSG_SIMNAO_PARA_SOS.getInt(), "SOS?");
        espera(200);
        toque(act.findViewById(R.id.idFaixa_Txt3), 800);
        espera(500);
        assertEquals(2, trux.chatRecebido.size());
    }

    @Test
    public void editorDeTelaOcultaOCampoSelecionadoPeloMenuDoToque()
    {
        inicia();
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_CRIAR_ALTERAR_LAYOUT);
        // the TNAV graphic (910,190)-(1280,300) hidden from the menu the editor opens with: its place is free glass
        tapa(1095, 245);
        ultimo().getContentView().findViewById(R.id.sub_btn_Texto_C).performClick();      // Ocultar Campo
        // the odometer selected, then a tap on the free glass opens the menu for it
        tapa(900, 90);
        tapa(1095, 245);
        assertTrue(act.mDlgSubMenu.isShowing());
        ultimo().getContentView().findViewById(R.id.sub_btn_Texto_C).performClick();
        espera(50);
        assertEquals(View.GONE, act.UiVw.mText_HodomGPS.getVisibility());
    }

    @Test
    public void calibracaoDivideOErroPelasHorasDesdeOAcerto()
    {
        inicia();
        // synced through the clock popup (402), the sync made an hour old
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_RELOGIO);
        ultimo().getContentView().findViewById(R.id.idPopRelogio_btn_clock_ajuste_relogio_oficial).performClick();
        ultimo().getContentView().findViewById(R.id.idHms_btn_Confirma).performClick();
        espera(200);
        Model.getPreferences().setlMiliCalendarOffSetCalClock(Model.getPreferences().getlMiliCalendarOffSetCalClock() - 3600000L);

        // 460: +3 s typed (the editor's seconds wrap at 59 without carrying: start clear of the minute's end)
        while (java.util.Calendar.getInstance().get(java.util.Calendar.SECOND) > 30)
            try { Thread.sleep(250); } catch (InterruptedException e) { }
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_CALIBRAR_DROID_CLOC);
        ultimo().getContentView().findViewById(R.id.idPopRelogio_btn_clock_ajuste_relogio_oficial).performClick();
        for (int i = 0; i < 3; i++)
            ultimo().getContentView().findViewById(R.id.idHms_btn_Seg_Mais).performClick();
        ultimo().getContentView().findViewById(R.id.idHms_btn_Confirma).performClick();
        // this flavour's getter reads 0: the stored value; the editor types whole seconds
        int iMiliPorHora = ReflectionHelpers.getField(Model.getPreferences(), "iCalMiliSegPorHora");
        assertTrue("" + iMiliPorHora, iMiliPorHora > 2000 && iMiliPorHora <= 3000);
    }
}
