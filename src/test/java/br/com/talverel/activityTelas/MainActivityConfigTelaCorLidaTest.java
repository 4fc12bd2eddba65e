/*
 * Builds a small road book on disk, starts the app on it, raises "Distância entre grupos" from 2.2
 * mm to 5 mm through the settings pages, and checks that row 3 grows by exactly the pixel
 * difference of the two gaps. Row heights are measured by hand at the list's width, so the result
 * does not wait on a layout pass. The precondition that row 3 carries a bottom divider is checked
 * first, because the gap is only expected where a group ends.
 */
package br.com.talverel.activityTelas;

import static br.com.talverel.activityTelas.MainActivityConfigTest.muda;
import static br.com.talverel.activityTelas.MainActivityConfigTest.ultima;
import static org.junit.Assert.*;

import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.packUtilsTotem.PxDpUtil;

/** Screen settings the app now takes again when the settings are taken. */
public class MainActivityConfigTelaCorLidaTest extends MainActivityTestBase {

    /**
     * Measures row i at the list's exact width and with no height limit, so the height is what the
     * row's content and its group gap ask for; linha(i) comes from the base class.
     */
    private int altura(int i) {
        View v = linha(i);
        v.measure(View.MeasureSpec.makeMeasureSpec(act.UiVw.listViewRoadBook.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return v.getMeasuredHeight();
    }

    @Test
    public void distanciaEntreGruposValeAoTomarAConfig() throws Exception {
        // refs 3 and 4 come 30 m after the ref before (short partials: under 50 m): refs 2-4 make a group, a gap below ref 4 (row 3)
        File livro = totem("grupos.tpl");
        // Km column 0.500, 0.530, 0.560: refs 3 and 4 each sit 30 m after the one before, then ref
        // 5 comes 440 m later at 1.000, which closes the group after ref 4.
        Files.write(livro.toPath(), ("TPL grupos\n1;1;V;0.000;36.0;00:00:00:00;1;0.000;0\n2;2;V;0.500;36.0;00:00:00:00;1;0.500;0\n"
                + "3;3;V;0.530;36.0;00:00:00:00;1;0.530;0\n4;4;V;0.560;36.0;00:00:00:00;1;0.560;0\n"
                + "5;5;V;1.000;36.0;00:00:00:00;1;1.000;0\n6;FIM;N;1.000;00:00:00;00:00:00:00;2;1.000;0\n").getBytes());
        for (int i = 1; i <= 5; i++)     // the tulips (.tpl: REF000n.gif beside the book)
            ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png",
                    new File(livro.getParentFile(), "REF000" + i + ".gif"));
        iniciaCom(livro);
        // Without the divider on ref 3 the gap setting would not touch this row, and the height
        // comparison below would test nothing.
        assertTrue(LibERoadFacade.getRegRef(3).isbMarkTemLinhaDivisoriaBottom());
        // Height with the default 2.2 mm gap, taken before the setting changes.
        int iAntes = altura(3);

        // RB - COR E MARCAÇÃO: "Distância entre grupos" 2.2 mm -> 5 mm
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_CONFIGURACAO_NEW);
        View principal = ultima().getContentView();
        muda(principal, "RB - COR E MARCAÇÃO");
        View pagina = ultima().getContentView();
        muda(pagina, "Distância entre grupos");
        View teclado = ultima().getContentView();
        // A single 5 on the keypad, then Enter, replaces the value; the setting is stored in
        // tenths of a millimetre, hence 50 below.
        teclado.findViewById(R.id.idEditorNum_btn_Cinco).performClick();
        teclado.findViewById(R.id.idEditorNum_btn_Enter_Ok).performClick();
        ultima().dismiss();
        // Tapping the main page's title closes it, which saves and applies the settings; the list
        // is rebuilt only then.
        principal.findViewById(R.id.popup_window_linear_parte_texto).performClick();

        assertEquals(50, Model.getPreferences().getiDistaEntreGruposBaixoKm_x10_MM());
        // Expected growth is 5 mm in pixels minus 2.2 mm in pixels, both from the same conversion
        // the app can use, so only the gap may change the row.
        int iMais = PxDpUtil.convertMMToPx(5f, act).x - PxDpUtil.convertMMToPx(2.2f, act).x;
        assertEquals(iAntes + iMais, altura(3));
    }
}
