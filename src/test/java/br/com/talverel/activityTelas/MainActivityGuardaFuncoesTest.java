package br.com.talverel.activityTelas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import br.com.talverel.appTotemBase.BuildConfig;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumBotAuxFuncao;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.hodom.bean.EnumBotaoBotoeira;
import br.com.talverel.hodom.bean.EnumTipoToqueTecla;
import br.com.talverel.libProtecao.Android.TRegFakeBytesRam;
import br.com.talverel.packBean.EnumOrigemBotaoClick;

/** A failed guard starts nothing behind its message; close app (444) and the box keys' menu (427). */
public class MainActivityGuardaFuncoesTest extends MainActivityTestBase {

    @Test
    public void protecaoQueFalhaNaoIniciaNadaAtrasDaMensagem() {
        // What a run past the expiry date wrote: this version is disabled.
        TRegFakeBytesRam reg = MainActivitySomProtecaoTest.registro();
        reg.setiVersaoPodreAteEstaInclusive(BuildConfig.VERSION_CODE);
        reg.Salva_RegFakeBytesRam_ToHD();

        inicia();
        assertTrue(act.bFalhaProtecao);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, act.lContTicksApp);
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        act.BotaoExterno(EnumBotaoBotoeira.CTE_BOT_AUX, EnumTipoToqueTecla.CTE_TOQUE_SECO);
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CONFIGURACAO_NEW, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertNull(act.mPopupConfigMain);
        // the lifecycle goes on without the parts (@After pauses and destroys)
    }

    @Test
    public void fecharAppDoMenuOutrasFuncoesFechaOApp() {
        inicia();
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_OUTRAS_FUNCOES, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        PopupWindow popup = ultimo();
        assertEquals(EnumFuncaoID.CTE_FUNCAO_ID_FECHAR_APP.getStrItemDescricao(), texto(popup.getContentView(), R.id.sub_btn_Texto_K));
        popup.getContentView().findViewById(R.id.sub_btn_Texto_K).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(act.isFinishing());
    }

    // this build's flavour reads every key-hold function as none: the AUX tap carries it
    @Test
    public void auxAbreOMenuDaBotoeiraQueAsTeclasAcionamComEsc() {
        inicia();
        Model.getPreferences().setOpBotAuxToqueSeco(EnumBotAuxFuncao.CTE_BOTAUX_KEYHOLD_MENU_DE_BOTOEIRAx);
        Model.getPreferences().setOpOrigemHodom(EnumOrigemHodom.opHodom_FROM_SIMULADOR);   // km regressivo without a box
        act.BotaoExterno(EnumBotaoBotoeira.CTE_BOT_AUX, EnumTipoToqueTecla.CTE_TOQUE_SECO);
        assertTrue(act.mDlgSubMenu.isShowing());
        PopupWindow popup = ultimo();
        assertEquals(EnumFuncaoID.CTE_FUNCAO_ID_ESC.getStrItemDescricao(), texto(popup.getContentView(), R.id.sub_btn_Texto_B));

        // - fires the last button: km regressivo
        act.BotaoExterno(EnumBotaoBotoeira.CTE_BOT_DEC, EnumTipoToqueTecla.CTE_TOQUE_SECO);
        ShadowLooper.idleMainLooper();
        assertFalse(act.mDlgSubMenu.isShowing());
        assertTrue(MainActivity.mHodomControl.FUNC_isModoKmRegressivo());

        // AUX fires the ESC: the menu closes and nothing else changes
        act.BotaoExterno(EnumBotaoBotoeira.CTE_BOT_AUX, EnumTipoToqueTecla.CTE_TOQUE_SECO);
        assertTrue(act.mDlgSubMenu.isShowing());
        act.BotaoExterno(EnumBotaoBotoeira.CTE_BOT_AUX, EnumTipoToqueTecla.CTE_TOQUE_SECO);
        ShadowLooper.idleMainLooper();
        assertFalse(act.mDlgSubMenu.isShowing());
        assertTrue(MainActivity.mHodomControl.FUNC_isModoKmRegressivo());
    }
}
