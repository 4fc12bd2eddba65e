package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.roadBook.EnumRBEstado;

/** Callbacks of the road book and the popups that MainActivity acts on: the main screen's isolated tulip. */
public class MainActivityCallbacksRoadBookPopupsTest extends MainActivityTestBase {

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
