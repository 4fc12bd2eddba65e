/*
 * Opens the clock popup through ExecutaFuncao, as a click on the glass would, and checks what
 * MainActivity's popup refresh does with it. The popup's clock text must match the screen's, and
 * the beep must play only after the sound icon is tapped.
 */
package br.com.talverel.activityTelas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.libSom.EnumSoundPool;
import br.com.talverel.packBean.EnumOrigemBotaoClick;

/** The clock popup's refresh and its sound button, from MainActivity's popups tick. */
public class MainActivityRelogiosPopupsTest extends MainActivityTestBase {

    @Before
    public void antes() {
        inicia();
        espera(150);
    }

    private PopupWindow abreRelogio() {
        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_RELOGIO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        espera(50);
        return ultimo();
    }

    @Test
    public void relogioDoPopupMostraORelogioDaTela() {
        PopupWindow rel = abreRelogio();
        // Gives the refresh time to copy the screen clock into the popup.
        espera(200);
        String sTela = act.UiVw.mText_Relogio.getText().toString();
        assertFalse(sTela.isEmpty());
        assertEquals(sTela, ((TextView) rel.getContentView().findViewById(R.id.idPopRelogio_relogioOficial)).getText().toString());
    }

    @Test
    public void botaoDeSomBipaACadaSegundo() {
        PopupWindow rel = abreRelogio();
        ShadowSoundPool pool = somDoApp();
        // Plays from before the icon is tapped are dropped.
        pool.clearPlayed();
        // The condition never holds, so this waits the full 1.3 s with the sound off.
        espera(1300, () -> false);      // sound off: no beep
        assertFalse(pool.wasResourcePlayed(EnumSoundPool.BEEP.getResId()));
        rel.getContentView().findViewById(R.id.idPopRelogio_ImgSom).performClick();
        // espera returns whether the beep was heard within 2.5 s.
        assertTrue(espera(2500, () -> pool.wasResourcePlayed(EnumSoundPool.BEEP.getResId())));
    }
}
