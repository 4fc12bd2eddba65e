package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.colorpicker.ColorPickerView;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.roadBook.EnumRBEstado;

/** Callbacks of the road book and the popups that MainActivity acts on: the main screen's isolated tulip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainActivityCallbacksRoadBookPopupsTest {

    private ActivityController<MainActivity> ctrl;
    private MainActivity act;

    private static File totem(String nome) {
        ConstFilePathExt.Init(RuntimeEnvironment.getApplication());
        File f = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, nome);
        f.getParentFile().mkdirs();
        return f;
    }

    /** Starts MainActivity with a book of the Totem folder (copied from src/test/resources/roadbook). */
    private void iniciaCom(String nome) throws Exception {
        File destino = totem(nome);
        Files.copy(new File("src/test/resources/roadbook/" + nome).toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.fromFile(destino));
        ctrl = Robolectric.buildActivity(MainActivity.class, intent).setup();
        act = ctrl.get();
        espera(200);
    }

    @After
    public void fecha() {
        if (ctrl != null) ctrl.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private static void espera(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static ColorPickerView picker(View v) {
        if (v instanceof ColorPickerView) return (ColorPickerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ColorPickerView p = picker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    @Test
    public void tulipaIsolada_mostraATulipaDaReferenciaDaVezComSuaCor() throws Exception {
        for (int i = 1; i <= 8; i++)
            ImageIO.write(new BufferedImage(491, 151, BufferedImage.TYPE_INT_RGB), "gif", totem(String.format("REF%04d.gif", i)));
        iniciaCom("exemplo.tpl");

        // the tulip cut from the current reference's picture (not the logo, not the layout's icon)
        Rect rTulipa = LibERoadFacade.getRegDefLayout().getRectTulipa();
        assertTrue(act.UiVw.img_TulipaIsoladax.getDrawable() instanceof BitmapDrawable);
        Bitmap bmp = ((BitmapDrawable) act.UiVw.img_TulipaIsoladax.getDrawable()).getBitmap();
        assertEquals(rTulipa.width() - 1, bmp.getWidth());
        assertEquals(rTulipa.height(), bmp.getHeight());

        // a fixed colour marked on the current reference becomes the isolated tulip's background
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertEquals(EnumRBEstado.MARCACAO_SELECAO_VOZ, act.mRBController.getOpRBEstadoAtual());
        act.UiVw.img_BotMark_CorFixaPincel.performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        picker(dlg.getWindow().getDecorView()).setCorSelecionada(0xFFC0FFC0);
        dlg.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();     // "OK"
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);    // leaves the marking
        assertEquals(EnumRBEstado.NAVEGACAO, act.mRBController.getOpRBEstadoAtual());
        espera(50);
        assertEquals(0xFFC0FFC0, ((ColorDrawable) act.UiVw.img_TulipaIsoladax.getBackground()).getColor());
    }
}
