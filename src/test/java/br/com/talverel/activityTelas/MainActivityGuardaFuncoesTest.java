package br.com.talverel.activityTelas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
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
import br.com.talverel.libFakeBytes.EnumErroFakeBytes;
import br.com.talverel.libFakeBytes.EnumTipoAppFake;
import br.com.talverel.libFakeBytes.FakeBytes;
import br.com.talverel.libFakeBytes.OnFakeBytesListener;
import br.com.talverel.libProtecao.Android.TRegFakeBytesRam;
import br.com.talverel.packBean.EnumOrigemBotaoClick;

/** A failed guard starts nothing behind its message; close app (444) and the box keys' menu (427) (issue 18). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainActivityGuardaFuncoesTest {

    private ActivityController<MainActivity> ctrl;
    private MainActivity act;

    private void inicia() {
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctrl.get();
    }

    @After
    public void fecha() {
        if (ctrl != null)
            ctrl.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private static String texto(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void protecaoQueFalhaNaoIniciaNadaAtrasDaMensagem() {
        // What a run past the expiry date wrote: this version is disabled.
        FakeBytes fb = new FakeBytes(RuntimeEnvironment.getApplication(), EnumTipoAppFake.CTE_FAKE_RELEASE, new OnFakeBytesListener() {
            @Override public void onFalhaGeral(EnumErroFakeBytes pErro) { }
            @Override public void onArquivoExistiaOk() { }
            @Override public void onCopyArquivo() { }
            @Override public void onAviso(String pStrAviso) { }
        });
        fb.init();
        TRegFakeBytesRam reg = new TRegFakeBytesRam(fb);
        assertTrue(reg.LeFromHD_RegFakeBytesRam());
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
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(EnumFuncaoID.CTE_FUNCAO_ID_FECHAR_APP.getStrItemDescricao(), texto(popup, R.id.sub_btn_Texto_K));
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
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(EnumFuncaoID.CTE_FUNCAO_ID_ESC.getStrItemDescricao(), texto(popup, R.id.sub_btn_Texto_B));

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
