package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.hodom.HodomController;
import br.com.talverel.hodom.SimuladorViaHandlerController;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packIniJson.EnumJsonReadError;
import br.com.talverel.packIniJson.JsonFileUtil;
import br.com.talverel.roadBook.ArqMrkVoz.ArqVozAux;
import br.com.talverel.roadBook.ArqMrkVoz.SomRefDir;

/** Settings, main screen and odometer parts handed their data, from MainActivity's start. */
public class MainActivityJuncoesDadosTest extends MainActivityTestBase {

    /** Runs the looper while the simulator's thread ticks, until cond or 2 s. */
    private static boolean ate(BooleanSupplier cond) throws InterruptedException {
        long lFim = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < lFim && !cond.getAsBoolean()) { Thread.sleep(10); espera(10); }
        return cond.getAsBoolean();
    }

    private static void digita(int... ids) {
        PopupWindow editor = ultimo();
        for (int id : ids) { editor.getContentView().findViewById(id).performClick(); espera(20); }
    }

    @Test
    public void primeiraInstalacaoSalvaOsPadroes() {
        inicia();
        espera(200);
        String strIni = Model.getINIFILE_PATH_NOME_Extensao_INI_From_Flavor();
        String strBck = strIni.replace(ConstFilePathExt.EXTENSAO_INI, ".bck");
        assertTrue(new File(strIni).isFile());
        assertTrue(new File(strBck).isFile());
        // saved with its checksum: the next start reads it as a good file, no longer a first installation
        assertEquals(EnumJsonReadError.CTE_READINIFILE_ERROR_NONE_OK,
                JsonFileUtil.readConfig_E_Backup_SePrecisarJson(strIni, strBck).getOpErroLeitura());
    }

    @Test
    public void iconeDeDirecaoMostraAMarcacaoDaRefDaVez() throws Exception {
        iniciaCom("exemplo.tot");
        // ref 1 marked "right"; ref 0, the current one, has no marking
        ArqVozAux.ClickTool_Som_Fixo(1, SomRefDir.CTE_SOM_REF_FIXO_DIR_MEDIOx, false);
        assertNull(((BitmapDrawable) act.UiVw.img_IconDirecao_Tipo_Evoxx.getDrawable()).getBitmap());

        // ref 1 passed at 750 m; 10 m on, ref 0's transition is over and ref 1 is the current one
        hodom(750);
        hodom(760);
        assertEquals(1, act.mRBController.getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO());
        assertSame(act.mBmpCtes.getBmpIcoMarca_Direita(), ((BitmapDrawable) act.UiVw.img_IconDirecao_Tipo_Evoxx.getDrawable()).getBitmap());
    }

    @Test
    public void fatorRecusadoNaoMostraAMudanca() {
        inicia();
        espera(200);
        Model.getPreferences().setdAferCALGPS(1.05);
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_WFINO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        digita(R.id.idEditorNum_btn_Nove, R.id.idEditorNum_btn_Ponto, R.id.idEditorNum_btn_Zero, R.id.idEditorNum_btn_Enter_Ok);
        assertEquals(1.05, Model.getPreferences().getdAferCALGPS(), 1e-9);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Falha FATOR"));

        // a factor in range is saved and its change shown
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_WFINO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        digita(R.id.idEditorNum_btn_Hum, R.id.idEditorNum_btn_Ponto, R.id.idEditorNum_btn_Zero, R.id.idEditorNum_btn_Dois, R.id.idEditorNum_btn_Enter_Ok);
        assertEquals(1.02, Model.getPreferences().getdAferCALGPS(), 1e-9);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("m/Km"));
    }

    @Test
    public void simuladorNaoContaOTempoParado() throws Exception {
        inicia();
        espera(200);
        Model.getPreferences().setOpOrigemHodom(EnumOrigemHodom.opHodom_FROM_SIMULADOR);
        act.Aplica_Config_Hodom();
        HodomController hodom = MainActivity.mHodomControl;
        SimuladorViaHandlerController sim = hodom.getSimuladorHodom();
        sim.setiVelSimuladorKmHr(36);
        assertTrue(ate(() -> hodom.getdHodomAcumulado() >= 2));

        // 2 s stopped, then 36 km/h: the first tick counts one tick's metres, not 20 m
        sim.setiVelSimuladorKmHr(0);
        ate(() -> false);
        double dParado = hodom.getdHodomAcumulado();
        sim.setiVelSimuladorKmHr(36);
        assertTrue(ate(() -> hodom.getdHodomAcumulado() != dParado));
        assertTrue("andou " + (hodom.getdHodomAcumulado() - dParado), hodom.getdHodomAcumulado() - dParado < 6);
    }
}
