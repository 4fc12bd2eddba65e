/*
 * Tests of the marking mode's tool buttons. marcandoRef1 opens exemplo.tot, enters marking mode
 * and moves to ref 1, and each test then presses buttons. The test checks the TRegMarcacaoManual
 * record of ref 1 in RAM, and sometimes checks that ref 0 is unchanged. Then reabreRef1 reopens
 * the book so the marks are read back from the .mrk and checked again. The livro field links the
 * two helpers, so reabreRef1 must run after marcandoRef1 in the same test.
 */
package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.roadBook.ArqMrkVoz.ArqVoz;
import br.com.talverel.roadBook.ArqMrkVoz.SomRefDir;
import br.com.talverel.roadBook.ArqMrkVoz.TRegMarcacaoManual;
import br.com.talverel.roadBook.EnumRBEstado;

/** The marking mode's tools: each button marks the reference being marked, in RAM and in the book's .mrk. */
public class MainActivityMarcacaoToolsTest extends MainActivityTestBase {

    /**
     * The book file returned by iniciaCom; it is null until marcandoRef1 runs.
     */
    private File livro;

    /** exemplo.tot open in marking mode, ref 1 (moved to by the isolated +) the one being marked. */
    private void marcandoRef1() throws Exception {
        livro = iniciaCom("exemplo.tot");
        // Entering marking mode starts in MARCACAO_SELECAO_VOZ on ref 0. The isolated + moves the
        // index to 1.
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        assertEquals(EnumRBEstado.MARCACAO_SELECAO_VOZ, act.mRBController.getOpRBEstadoAtual());
        act.UiVw.img_BotMark_Mais_isolado.performClick();
        assertEquals(1, act.mRBController.getIndiceObjAtual_MARCACAO_VOZ());
    }

    /** The book opened again: the marks come back from the .mrk on disk. */
    private TRegMarcacaoManual reabreRef1() {
        // AbreRoadBook returns true on success; reopening reloads the marks from disk, so the
        // record read next reflects the saved .mrk.
        assertTrue(act.AbreRoadBook(livro.getPath()));
        return ArqVoz.getRegMarcacaoFromRamFromIndex(1);
    }

    private static int fundo(View v) {
        // Assumes a GradientDrawable background with a colour state list and takes its default
        // colour.
        return ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void lado_esquerdaMarcaOLadoESeuSomEZeraOsCliques() throws Exception {
        marcandoRef1();
        // One + click is made first, so the assert below shows that the left button resets the
        // click count to 0.
        act.UiVw.img_BotMark_Mais_encapsulado.performClick();
        act.UiVw.mText_BotMark_Esq.performClick();
        TRegMarcacaoManual m = ArqVoz.getRegMarcacaoFromRamFromIndex(1);
        assertTrue(m.isbMrkCupEsquerda());
        assertFalse(m.isbMrkCupDireita());
        assertEquals(0, m.getByQtdeClicksx());
        assertEquals(SomRefDir.CTE_SOM_REF_FIXO_ESQ_MEDIO, m.getByTipoSomFixox());
        // Ref 0 must be untouched: marking applies only to the reference being marked.
        assertFalse(ArqVoz.getRegMarcacaoFromRamFromIndex(0).isbMrkCupEsquerda());

        // Right replaces left: after reopening, only the right cup is set and the sound is the
        // right-hand one.
        act.UiVw.mText_BotMark_Dir.performClick();
        m = reabreRef1();
        assertFalse(m.isbMrkCupEsquerda());
        assertTrue(m.isbMrkCupDireita());
        assertEquals(SomRefDir.CTE_SOM_REF_FIXO_DIR_MEDIOx, m.getByTipoSomFixox());
    }

    @Test
    public void som_perigoESilencioSaoOSomFixoDaReferencia() throws Exception {
        marcandoRef1();
        act.UiVw.mText_BotMark_Perigo.performClick();
        assertEquals(SomRefDir.CTE_SOM_REF_FIXO_PERIGO, ArqVoz.getRegMarcacaoFromRamFromIndex(1).getByTipoSomFixox());
        assertEquals(SomRefDir.CTE_SOM_REF_FIXO_SEM_SOM_NONE_SILENCIOx, ArqVoz.getRegMarcacaoFromRamFromIndex(0).getByTipoSomFixox());
        // the danger button takes the sound's colour, the other direction buttons stay grey
        assertEquals(SomRefDir.CorFromTipoSomRefFixo(ArqVoz.getRegMarcacaoFromRamFromIndex(1)), fundo(act.UiVw.mText_BotMark_Perigo));
        assertEquals(Color.GRAY, fundo(act.UiVw.mText_BotMark_Esq));
        assertEquals(SomRefDir.CTE_SOM_REF_FIXO_PERIGO, reabreRef1().getByTipoSomFixox());

        // marking again, the general silence replaces the danger
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        act.UiVw.img_BotMark_Mais_isolado.performClick();
        act.UiVw.mText_BotMark_Audio_Silencio_Geral.performClick();
        assertEquals(SomRefDir.CTE_SOM_REF_FIXO_SEM_SOM_NONE_SILENCIOx, reabreRef1().getByTipoSomFixox());
    }

    @Test
    public void cor_pincelEscolheACorFixaDaReferencia() throws Exception {
        marcandoRef1();
        act.UiVw.img_BotMark_CorFixaPincel.performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        // Sets the picker's colour directly; the dialog's NEGATIVE button is the one labelled OK.
        picker(dlg.getWindow().getDecorView()).setCorSelecionada(0xFFC0FFC0);
        dlg.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();     // "OK"
        espera(50);

        assertEquals(0xFFC0FFC0, ArqVoz.getRegMarcacaoFromRamFromIndex(1).getiCorFixa());
        assertFalse(ArqVoz.getRegMarcacaoFromRamFromIndex(0).isbTemCorFixa());
        // The chosen colour is also kept in the preferences, besides ref 1's record.
        assertEquals(0xFFC0FFC0, Model.getPreferences().getiCorMarcacaoCorFixa());
        assertEquals(0xFFC0FFC0, reabreRef1().getiCorFixa());
    }

    @Test
    public void maisMenos_cliquesDoMaisEDoMenosNaReferencia() throws Exception {
        marcandoRef1();
        // Two + clicks set the plus flag with a count of 2. One − then leaves the count at 1 and
        // the plus flag off, as read back from disk.
        act.UiVw.img_BotMark_Mais_encapsulado.performClick();
        act.UiVw.img_BotMark_Mais_encapsulado.performClick();
        TRegMarcacaoManual m = ArqVoz.getRegMarcacaoFromRamFromIndex(1);
        assertTrue(m.isbMais());
        assertEquals(2, m.getByQtdeClicksx());

        act.UiVw.img_BotMark_Menos_encapsulado.performClick();
        m = reabreRef1();
        assertFalse(m.isbMais());
        assertEquals(1, m.getByQtdeClicksx());
    }
}
