package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;

/** The road book's rows on a .tpl: what the topo's layout places over each tulip. */
public class MainActivityLinhasRoadBookTest extends MainActivityTestBase {

    /** exemplo.tpl with its tulips (REF000n.gif beside the book). */
    private void abreTplComTulipas() throws Exception {
        for (int i = 1; i <= 8; i++)
            ImageIO.write(new BufferedImage(491, 151, BufferedImage.TYPE_INT_RGB), "gif", totem(String.format("REF%04d.gif", i)));
        iniciaCom("exemplo.tpl");
    }

    private static FrameLayout.LayoutParams lugar(View v) {
        return (FrameLayout.LayoutParams) v.getLayoutParams();
    }

    @Test
    public void direcao_marcadaMostraSeuIconeNoCantoDaTulipa() throws Exception {
        abreTplComTulipas();
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO);
        act.UiVw.mText_BotMark_Perigo.performClick();       // on ref 1, the one being marked
        View icone = linha(0).findViewById(R.id.idRef_list_img_ico_voz_direcao);
        assertEquals(View.VISIBLE, icone.getVisibility());
        assertTrue(lugar(icone).width > 0);
        assertEquals(View.GONE, linha(1).findViewById(R.id.idRef_list_img_ico_voz_direcao).getVisibility());
        int iEsquerdaNaMarcacao = lugar(icone).leftMargin;

        // in navigation it moves to the corner the settings give (lower right)
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO);
        icone = linha(0).findViewById(R.id.idRef_list_img_ico_voz_direcao);
        assertEquals(View.VISIBLE, icone.getVisibility());
        assertTrue(lugar(icone).leftMargin > iEsquerdaNaMarcacao);
    }

    @Test
    public void passada_riscoSobreOKmDaPassadaQuandoATransicaoTermina() throws Exception {
        abreTplComTulipas();
        hodom(600);                                          // refs 1 and 2 passed, ref 3 (1.5 km) the one ahead
        hodom(601);                                          // the next odometer step ends the transition
        View risco = linha(0).findViewById(R.id.idRef_9v5_list_risco_ref_passada);
        assertEquals(View.VISIBLE, risco.getVisibility());
        assertTrue(lugar(risco).width > 0);
        assertEquals(View.GONE, linha(2).findViewById(R.id.idRef_9v5_list_risco_ref_passada).getVisibility());
        assertEquals(View.GONE, linha(0).findViewById(R.id.idRef_list_alerta_ref_pendente).getVisibility());
    }
}
