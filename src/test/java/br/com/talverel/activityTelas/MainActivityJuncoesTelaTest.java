package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.Popups.EnumTipoMsgTrux;
import br.com.talverel.appTotemBase.Popups.PopupMsgTrux;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.faixarodape.EnumLayoutFaixa;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.cteIniFile.EnumTipoBloqueioTela;
import br.com.talverel.libSom.EnumSoundPool;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import stubs.TruxBleStandIn;

/** Battery bar, footer strip from the TRUX unit, lock sound, soft-menu corner. */
public class MainActivityJuncoesTelaTest extends MainActivityTestBase
{
    /**
     * Set by iniciaComTrux only in the two strip tests; the other tests leave it null.
     */
    private TruxBleStandIn trux;

    /**
     * With EXTRA_SCALE fixed at 100, iNivel is the percentage itself, for example 80 gives 80. An
     * iPlugado of 0 means on battery, and BATTERY_PLUGGED_AC means on mains.
     */
    private void bateria(int iNivel, int iPlugado)
    {
        act.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, iNivel)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, iPlugado));
        // Lets the receiver's update reach the views before the caller asserts.
        espera(50);
    }

    /**
     * The view with this id must be a TextView; any other view fails the cast.
     */
    private String texto(int id) { return ((TextView) act.findViewById(id)).getText().toString(); }

    @Test
    public void bateriaDoSistemaMoveABarraEMostraACarga()
    {
        inicia();
        bateria(80, BatteryManager.BATTERY_PLUGGED_AC);
        // The bar's position is read from its private field by reflection. It equals the level
        // because the scale is 100.
        assertEquals(80, (int) ReflectionHelpers.getField(act.UiVw.RegBateriaViews.mVwProgress_BatProgress, "iPosition_Atual"));
        // Plugged into AC, the lightning icon is shown; with plugged 0 it is GONE.
        assertEquals(View.VISIBLE, act.UiVw.RegBateriaViews.img_EnergiaExterna_Raio.getVisibility());
        bateria(5, 0);
        assertEquals(5, (int) ReflectionHelpers.getField(act.UiVw.RegBateriaViews.mVwProgress_BatProgress, "iPosition_Atual"));
        assertEquals(View.GONE, act.UiVw.RegBateriaViews.img_EnergiaExterna_Raio.getVisibility());
        act.Resize_TelaToda();      // the screen laid out again keeps the reading
        assertEquals(5, (int) ReflectionHelpers.getField(act.UiVw.RegBateriaViews.mVwProgress_BatProgress, "iPosition_Atual"));
    }

    @Test
    public void perguntaDeSosDoTruxNaFaixaRespondeSobeEFecha()
    {
        trux = iniciaComTrux();
        View faixa = act.findViewById(R.id.idNav_frame_FaixaRodape);
        trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_MSG_SIMNAO_PARA_SOS.getInt(), "PRECISA DE MEDICO?");
        espera(200);
        assertEquals(EnumLayoutFaixa.SOS_PERGUNTA, act.mFaixaRodape.getAtivo());
        assertEquals(View.VISIBLE, faixa.getVisibility());
        assertEquals("PRECISA DE MEDICO?", texto(R.id.idFaixa_Txt2));
        assertTrue(PopupMsgTrux.isShowingAndNotNull());

        act.findViewById(R.id.idFaixa_Txt3).performLongClick();     // YES
        espera(500);
        // The list's string form holds a single entry, so exactly one reply, "1|RESP=Sim", was
        // sent for the strip's YES.
        assertEquals("[1|RESP=Sim]", trux.chatRecebido.toString());
        assertEquals(View.GONE, faixa.getVisibility());
        assertFalse(PopupMsgTrux.isShowingAndNotNull());

        // the unit closes the next question itself, or the popup answers it: the strip clears
        int seq = trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_MSG_SIMNAO_PARA_SOS.getInt(), "SOS?");
        espera(200);
        // A close-dialog message carrying that sequence number clears the strip to NENHUM.
        trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_MSG_FECHA_DIALOG.getInt(), "" + seq);
        espera(200);
        assertEquals(EnumLayoutFaixa.NENHUM, act.mFaixaRodape.getAtivo());
        trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_MSG_SIMNAO_PARA_SOS.getInt(), "SOS?");
        espera(200);
        // This time the question is answered through the popup's second button instead of the
        // strip.
        ultimo().getContentView().findViewById(R.id.idPopMsgTrux_btn2).performClick();
        espera(500);
        assertEquals(2, trux.chatRecebido.size());
        // The second reply begins with "0|", unlike the "1|" the strip's YES sent.
        assertTrue(trux.chatRecebido.get(1).startsWith("0|"));
        assertEquals(EnumLayoutFaixa.NENHUM, act.mFaixaRodape.getAtivo());
        // a question that another message's popup replaces leaves the strip with its popup
        trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_MSG_SIMNAO_PARA_SOS.getInt(), "SOS?");
        espera(200);
        // A plain OK message whose popup replaces the question's popup also clears the strip.
        trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_OK.getInt(), "AVISO");
        espera(200);
        assertEquals(EnumLayoutFaixa.NENHUM, act.mFaixaRodape.getAtivo());
    }

    @Test
    public void zonaDeRadarDoTruxNaFaixaPorEstagio_PerguntaDeSosNaFrente()
    {
        trux = iniciaComTrux();
        trux.iZrVelLimite = 60;
        trux.iZrEstagio = 1;
        espera(600);
        assertEquals(EnumLayoutFaixa.ZR_APROXIMACAO, act.mFaixaRodape.getAtivo());
        assertEquals("60", texto(R.id.idFaixa_Txt2));
        trux.iZrEstagio = 2;
        espera(600);
        assertEquals(EnumLayoutFaixa.ZR_DESACELERE, act.mFaixaRodape.getAtivo());
        trux.iZrEstagio = 3;
        espera(600);
        assertEquals(EnumLayoutFaixa.ZR_VALENDO, act.mFaixaRodape.getAtivo());

        // An SOS question arriving during ZR_VALENDO takes the strip; answering NO returns it to
        // the zone layout.
        trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_MSG_SIMNAO_PARA_SOS.getInt(), "SOS?");
        espera(1200);
        assertEquals(EnumLayoutFaixa.SOS_PERGUNTA, act.mFaixaRodape.getAtivo());
        act.findViewById(R.id.idFaixa_Txt4).performLongClick();     // NO
        espera(600);
        assertEquals(EnumLayoutFaixa.ZR_VALENDO, act.mFaixaRodape.getAtivo());

        trux.iZrEstagio = 4;        // zone ended
        espera(600);
        assertEquals(EnumLayoutFaixa.NENHUM, act.mFaixaRodape.getAtivo());
    }

    @Test
    public void toqueRecusadoPeloBloqueioBipaSoComOSomLigado() throws Exception
    {
        inicia();
        PreferencesBean p = Model.getPreferences();
        p.setOpTipoBloqueioTela(EnumTipoBloqueioTela.CTE_BLOQUEIO_ATIVADO);
        act.mBloqTela.ReconfigParametros();   // switching it on locks at once
        ShadowSoundPool pool = somDoApp();
        View menu = act.UiVw.mFrame_Container_BotaoMenuNavegacao;

        p.setbTemSomBloqueioTelaAtivado(true);
        // The lock refuses the tap: the submenu stays closed, and the high beep plays because the
        // lock sound is on.
        menu.performClick();
        assertFalse(act.mDlgSubMenu.isShowing());
        assertTrue(pool.wasResourcePlayed(EnumSoundPool.BEEP_AGUDO_NB.getResId()));

        // Clears the pool's played record, so the next check sees only plays after this point.
        pool.clearPlayed();
        p.setbTemSomBloqueioTelaAtivado(false);
        menu.performClick();
        assertFalse(pool.wasResourcePlayed(EnumSoundPool.BEEP_AGUDO_NB.getResId()));
    }

    @Test
    public void cantoDoBotaoDeMenuMudaAoFecharAConfiguracao()
    {
        inicia();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) act.mImgSoftMenu.getLayoutParams();
        // A left margin of 0 is the initial top-left corner.
        assertEquals(0, lp.leftMargin);     // top left
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CONFIGURACAO_NEW, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        View principal = MainActivityConfigTest.ultima().getContentView();
        MainActivityConfigTest.muda(principal, "BOTOEIRA, MENU E ATALHOS");
        MainActivityConfigTest.muda(MainActivityConfigTest.ultima().getContentView(), "Botão de Menu suspenso temporário");   // next: top right
        // Closes the sub-page opened by the change, leaving the main settings page.
        MainActivityConfigTest.ultima().dismiss();
        // The new corner is checked only after this tap on the main page's text area.
        principal.findViewById(R.id.popup_window_linear_parte_texto).performClick();

        lp = (FrameLayout.LayoutParams) act.mImgSoftMenu.getLayoutParams();
        // The left margin plus the width equals the screen width and the top margin is 0, which
        // places the button in the top right.
        assertEquals(act.mDm.widthPixels, lp.leftMargin + lp.width);
        assertEquals(0, lp.topMargin);
    }
}
