/*
 * Starts a fresh app before each test, changes one row of a settings page through the same popups
 * a user taps, and checks that the running screen follows. The TNav field loses its legend, the
 * resettable stopwatch takes the newly picked running colour once clicked, and the LAP keypad
 * shows three decimals instead of two. mudaNaPagina also handles a row that opens a colour picker:
 * it taps the picker's palette and confirms before closing the pages.
 */
package br.com.talverel.activityTelas;

import static br.com.talverel.activityTelas.MainActivityConfigTest.muda;
import static br.com.talverel.activityTelas.MainActivityConfigTest.ultima;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.packBean.EnumOrigemBotaoClick;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Settings of the screen the app now reads: field legends, the stopwatch's colours, LAP km digits. */
public class MainActivityConfigTelaLidaTest extends MainActivityTestBase {

    @Before
    public void antes() {
        inicia();
    }

    /** Opens a page of the settings, taps its row, and closes the main page (saves and applies). */
    private void mudaNaPagina(String pagina, String titulo) {
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CONFIGURACAO_NEW, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        View principal = ultima().getContentView();
        muda(principal, pagina);
        muda(ultima().getContentView(), titulo);
        // The latest dialog may be an old one already closed, so isShowing tells whether this row
        // really opened a picker.
        AlertDialog cor = (AlertDialog) ShadowDialog.getLatestDialog();
        if (cor != null && cor.isShowing()) {     // a colour's picker: the third of its 8 palette colours, then OK
            // Running the main looper lets the picker lay out, so the palette view has a real
            // width before it is touched.
            shadowOf(Looper.getMainLooper()).idle();
            View roda = ((ViewGroup) cor.findViewById(android.R.id.custom)).getChildAt(0);
            // The palette may be wrapped in one more group; its first child is taken then.
            roda = (roda instanceof ViewGroup) ? ((ViewGroup) roda).getChildAt(0) : roda;
            // x is a quarter of the width plus one pixel and y is 1, so the touch lands just
            // inside the palette's top edge.
            roda.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, roda.getWidth() / 4 + 1, 1, 0));
            cor.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling again lets the picker's result reach the setting before the pages close.
            shadowOf(Looper.getMainLooper()).idle();
        }
        ultima().dismiss();
        principal.findViewById(R.id.popup_window_linear_parte_texto).performClick();
    }

    @Test
    public void legendaDosCamposSegueAConfig() {
        assertTrue(act.UiVw.mText_TNav.isbTemLegenda());
        mudaNaPagina("TELA, COR E FORMATO", "Legenda dos campos");
        assertFalse(act.UiVw.mText_TNav.isbTemLegenda());
    }

    @Test
    public void cronometroComResetNasCoresDoSeuEstado() {
        TextView crono = act.UiVw.mText_CronometroResetavel;
        // Before any change the stopwatch is in standby, so its text uses the standby colour from
        // the preferences.
        assertEquals(Model.getPreferences().getiCorCrono_Standby_Texto(), crono.getCurrentTextColor());
        mudaNaPagina("TELA, COR E FORMATO", "Cor Número - Cronometro rodando");
        // The preference already holds the colour the picker tap gave, before the stopwatch shows
        // it.
        assertEquals(0xFF000080, Model.getPreferences().getiCorCrono_Running_Texto());
        // Only the running state uses the new colour, so the click is needed before the text
        // colour can match.
        crono.performClick();      // standby -> running
        assertEquals(0xFF000080, crono.getCurrentTextColor());
    }

    @Test
    public void lapDigitaKmNasCasasDaConfig() {
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_LAP_COMUMx, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        // With the default setting the LAP keypad starts at two decimals, "0.00".
        assertEquals("0.00", ((TextView) ultima().getContentView().findViewById(R.id.idEditorNum_TextMain_E_Editor)).getText().toString());
        ultima().dismiss();
        mudaNaPagina("PRECISÃO E DIGITAÇÃO", "Digitar Hodom ( Lap )");      // 2 casas (10 m) -> 3 casas (1 m)
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_LAP_COMUMx, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertEquals("0.000", ((TextView) ultima().getContentView().findViewById(R.id.idEditorNum_TextMain_E_Editor)).getText().toString());
    }
}
