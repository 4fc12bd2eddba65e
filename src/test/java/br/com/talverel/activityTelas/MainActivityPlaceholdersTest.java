/*
 * Puts MainActivity in marking mode on an example book and selects the isolated plus marker and
 * the danger direction. It then checks that the 21 tool views each draw a different image, and
 * that the danger view shows its colour only beside its word. Native graphics mode is needed so
 * that the drawn bitmaps hold real pixels.
 */
package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;

/** The placeholder art of the marking mode: each tool shows its own image, and the chosen direction still shows its sound's colour. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityPlaceholdersTest extends MainActivityTestBase {

    @Test
    public void marcacao_cadaFerramentaTemSuaImagemEADirecaoEscolhidaMostraSuaCor() throws Exception {
        iniciaCom("exemplo.tot");
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO);
        act.UiVw.img_BotMark_Mais_isolado.performClick();
        // The danger colour is set before Perigo is clicked, so the chosen direction is drawn with
        // it.
        Model.getPreferences().setiCorMarkPerigo(0xFFE02020);
        act.UiVw.mText_BotMark_Perigo.performClick();
        espera(50);

        ImageView[] ferramentas = { act.findViewById(R.id.idNav_btn_paint_caneta_marcador), act.findViewById(R.id.idNav_btn_paint_caneta_media),
                act.findViewById(R.id.idNav_btn_paint_caneta_fina), act.findViewById(R.id.idNav_btn_paint_lixeira),
                act.findViewById(R.id.idNav_btn_ZerarKm_Click), act.UiVw.mText_BotMark_Atencaox, act.UiVw.mText_BotMark_EmFrente,
                act.UiVw.mText_BotMark_Esq, act.UiVw.mText_BotMark_Dir, act.UiVw.mText_BotMark_Perigo, act.UiVw.mText_BotMark_Audio_Gravar,
                act.UiVw.mText_BotMark_Audio_Play, act.UiVw.mText_BotMark_Audio_Remover, act.UiVw.mText_BotMark_Audio_Silencio_Geral,
                act.UiVw.img_BotMark_IrPara, act.UiVw.img_BotMark_ConfigModoMarcacaox, act.UiVw.img_BotMark_CorFixaPincel,
                act.UiVw.img_BotMark_ResizeRBx, act.UiVw.img_BotMark_Posicao_Tools, act.UiVw.img_BotMark_ZonaDeRadar_Inicio,
                act.UiVw.img_BotMark_ZonaDeRadar_Fim };
        // Each pair is compared once, since j starts after i: 21 views give 210 comparisons. Any
        // pair equal in both size and pixels fails the test.
        for (int i = 0; i < ferramentas.length; i++)
            for (int j = i + 1; j < ferramentas.length; j++)
                assertFalse(i + " e " + j, imagem(ferramentas[i]).sameAs(imagem(ferramentas[j])));

        // around its word the chosen direction shows the danger colour, the others stay grey
        View perigo = act.UiVw.mText_BotMark_Perigo;
        Bitmap tela = Bitmap.createBitmap(perigo.getWidth(), perigo.getHeight(), Bitmap.Config.ARGB_8888);
        perigo.draw(new Canvas(tela));
        // Half the left padding lies beside the word, where the colour must show. The centre lies
        // on the word and must not be that colour.
        assertEquals(0xFFE02020, tela.getPixel(perigo.getPaddingLeft() / 2, perigo.getHeight() / 2));
        assertNotEquals(0xFFE02020, tela.getPixel(perigo.getWidth() / 2, perigo.getHeight() / 2));
    }

    /** The tool's image as the screen draws it. */
    private static Bitmap imagem(ImageView v) {
        // newDrawable gives a separate drawable from the shared state, so setBounds below leaves
        // the view's own drawable as it is.
        Drawable d = v.getDrawable().getConstantState().newDrawable();
        // A fixed 48 by 48 canvas makes images of any intrinsic size comparable pixel by pixel.
        Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 48, 48);
        d.draw(new Canvas(b));
        return b;
    }
}
