package br.com.talverel.activityTelas;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import stubs.AparelhoBlueStandIn;
import stubs.CaixaBlueStandIn;

/** The box's self-test (463) shows the box's own readings: its Li-Ion battery and its Bluetooth link. */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = AparelhoBlueStandIn.Shadow.class)
public class MainActivityAvisosRotinasTest extends MainActivityTestBase {

    @Test
    public void autoTesteMostraBateriaLiIonEStatusBluetoothDaCaixa() {
        iniciaComBluetooth();
        // its km packet carries the Li-Ion battery (AD 120: 2.5 V)
        ligaCaixa(new CaixaBlueStandIn("NanoBox 0042", "00:11:22:33:44:55", 8, 5, 2), 6000);

        act.ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_AUTO_TESTE, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        View v = ultimo().getContentView();

        // the box's battery, not the 0.0 V the test starts with
        assertTrue(espera(3000, () -> texto(v, R.id.idPopAutoTeste_text_bat_liion_tensao).equals("2.5 V")));
        // the box's link as the main screen's status shows it, not the test's "x-x-x"
        assertTrue(espera(3000, () -> texto(v, R.id.idPopAutoTeste_text_bluetooth_status)
                .equals(MainActivity.mHodomControl.getBlueSNS().RefreshStatusBT().getStrMsgAbreviado())
                && !texto(v, R.id.idPopAutoTeste_text_bluetooth_status).equals("x-x-x")));
    }
}
