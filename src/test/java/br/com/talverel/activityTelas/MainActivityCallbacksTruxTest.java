package br.com.talverel.activityTelas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import br.com.talverel.appTotemBase.Popups.EnumTipoMsgTrux;
import br.com.talverel.appTotemBase.Popups.PopupDangerStopTextoLivre;
import br.com.talverel.appTotemBase.Popups.PopupMsgTrux;
import br.com.talverel.appTotemBase.R;
import stubs.AndroidPilotoStandIn;
import stubs.AparelhoBlueStandIn;
import stubs.TruxBleStandIn;

/** The TRUX link's callbacks MainActivity acts on: the message's MSG button, Bluetooth switched off, the raw bytes to the pilot kit. */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = AparelhoBlueStandIn.Shadow.class)
public class MainActivityCallbacksTruxTest extends MainActivityTestBase
{
    private TruxBleStandIn trux;
    private AndroidPilotoStandIn piloto;

    /** The app restarted with the TRUX link on, to the stand-in unit, and the pilot kit's second Android as Blue A. */
    @Before
    public void antes()
    {
        piloto = liga(new AndroidPilotoStandIn("Piloto A", "00:11:22:33:44:05"));
        trux = iniciaComTrux(p -> {
            p.setbBlue_A_On(true);
            p.setStrBlue_A_DeviceName(piloto.strNome);
            p.setStrBlue_A_DeviceAdress(piloto.strEndereco);
        });
    }

    /** The kit's link runs on real threads: idle the main looper while waiting. */
    private static void esperaAte(BooleanSupplier ok) throws InterruptedException
    {
        for (int i = 0; i < 400 && !ok.getAsBoolean(); i++) { espera(50); Thread.sleep(10); }
        assertTrue(ok.getAsBoolean());
    }

    @Test
    public void botaoMsgDaPerguntaAbreOTextoLivreQueSobeAoTrux()
    {
        trux.enviarMensagem(EnumTipoMsgTrux.CTE_Tipo_MSG_SIMNAO_MSG_LIVRE.getInt(), "PRECISA DE AJUDA?");
        espera(200);
        assertTrue(PopupMsgTrux.isShowingAndNotNull());
        ultimo().getContentView().findViewById(R.id.idPopMsgTrux_btn3).performClick();
        espera(200);
        assertTrue(PopupDangerStopTextoLivre.isShowing());
        ((EditText) ultimo().getContentView().findViewById(R.id.idPopDangerTxt_editMsg)).setText("pneu furado");
        ultimo().getContentView().findViewById(R.id.idPopDangerTxt_btnEnviar).performClick();
        espera(500);
        assertEquals("[5|PNEU FURADO]", trux.chatRecebido.toString());
    }

    @Test
    public void bluetoothDesligadoOLinkDoTruxOReliga()
    {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        espera(3000);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void bytesCrusDoTruxSeguemAoAndroidDoPiloto() throws InterruptedException
    {
        esperaAte(() -> piloto.vetRawRecebido != null);
        assertEquals(208, piloto.vetRawRecebido[0] & 0xFF);     // the unit's position packet
        assertEquals(74, piloto.vetRawRecebido.length);
    }
}
