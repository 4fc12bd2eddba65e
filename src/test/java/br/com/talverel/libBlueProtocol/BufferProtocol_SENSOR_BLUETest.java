package br.com.talverel.libBlueProtocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.talverel.libBlue.BlueTx;
import br.com.talverel.libBlue.TRegCfgBlue;

import org.junit.Test;

/** The receive side of the Bluetooth frames (STX STX LEN payload CHK) and BlueTx's frames into it. */
public class BufferProtocol_SENSOR_BLUETest {

    private static BufferProtocol_SENSOR_BLUE parser(TRegCfgBlue cfg) {
        return new BufferProtocol_SENSOR_BLUE("t", cfg.getiBlueTAG(), cfg.isbRxCheckXorMaisUm(), cfg.getiTimeOutByte(),
                cfg.getBy_Rx_STX_A(), cfg.getBy_Rx_STX_B(), null);
    }

    /** XOR for the box, XOR+1 for TRUX; a bad checksum, a wrong second STX and a pause past the byte timeout drop the packet. */
    @Test
    public void checksumEPacotesDescartados() throws Exception {
        TRegCfgBlue box = new TRegCfgBlue(TRegCfgBlue.CTE_RegCfgBlueSNS), trux = new TRegCfgBlue(TRegCfgBlue.CTE_RegCfgBLE_Trux);
        BufferProtocol_SENSOR_BLUE pBox = parser(box), pTrux = parser(trux);
        byte[] ok = { 'A', 'B', 2, 0x01, 0x02, 0x03 };
        byte[] okTrux = { 'K', 'E', 2, 0x01, 0x02, 0x04 };

        pBox.AppendBytesRecebidos_AchouPeloMenosUmPckValido(new byte[]{ 'A', 'B', 2, 0x01, 0x02, 0x04 });   // XOR+1 on a XOR link
        pBox.AppendBytesRecebidos_AchouPeloMenosUmPckValido(new byte[]{ 'A', 'A', 'B', 1, 0x05, 0x05 });    // 2nd byte not STX B, then not rescanned
        pBox.AppendBytesRecebidos_AchouPeloMenosUmPckValido(ok);
        pTrux.AppendBytesRecebidos_AchouPeloMenosUmPckValido(new byte[]{ 'K', 'E', 2, 0x01, 0x02, 0x03 });
        pTrux.AppendBytesRecebidos_AchouPeloMenosUmPckValido(okTrux);
        assertArrayEquals(new byte[]{ 1, 2 }, pBox.getmFifoBlueRx().fifoRX_Extract());
        assertNull(pBox.getmFifoBlueRx().fifoRX_Extract());
        assertArrayEquals(new byte[]{ 1, 2 }, pTrux.getmFifoBlueRx().fifoRX_Extract());
        assertNull(pTrux.getmFifoBlueRx().fifoRX_Extract());

        // a packet cut by a pause longer than the byte timeout (80 ms) is dropped; the next one is taken
        pBox.AppendBytesRecebidos_AchouPeloMenosUmPckValido(new byte[]{ 'A', 'B', 2, 0x01 });
        Thread.sleep(box.getiTimeOutByte() + 70);
        pBox.AppendBytesRecebidos_AchouPeloMenosUmPckValido(new byte[]{ 0x02, 0x03 });
        pBox.AppendBytesRecebidos_AchouPeloMenosUmPckValido(ok);
        assertArrayEquals(new byte[]{ 1, 2 }, pBox.getmFifoBlueRx().fifoRX_Extract());
        assertNull(pBox.getmFifoBlueRx().fifoRX_Extract());
    }

    /** An empty frame (length 0) is delivered as an empty payload and the frame after it is still read. */
    @Test
    public void quadroVazioNaoEngoleOSeguinte() {
        BufferProtocol_SENSOR_BLUE p = parser(new TRegCfgBlue(TRegCfgBlue.CTE_RegCfgBlueSNS));
        p.AppendBytesRecebidos_AchouPeloMenosUmPckValido(new byte[]{ 'A', 'B', 0, 0x00, 'A', 'B', 2, 0x01, 0x02, 0x03 });
        assertArrayEquals(new byte[0], p.getmFifoBlueRx().fifoRX_Extract());
        assertArrayEquals(new byte[]{ 1, 2 }, p.getmFifoBlueRx().fifoRX_Extract());
    }

    /** What BlueTx frames comes out of the link's own parser unchanged, a command payload (31 bytes) included. */
    @Test
    public void blueTxParaParser() {
        for (int caso : new int[]{ TRegCfgBlue.CTE_RegCfgBlueSNS, TRegCfgBlue.CTE_RegCfgBLE_Trux }) {
            TRegCfgBlue cfg = new TRegCfgBlue(caso);
            BufferProtocol_SENSOR_BLUE p = parser(cfg);
            br.com.talverel.libBlue.TRegParSensor reg = new br.com.talverel.libBlue.TRegParSensor();
            reg.setlOdom(123456);
            reg.setiWA(9876);
            byte[] cmd = BlueTx.MontaPacoteComandoSensorBlue((byte) 0xA3, br.com.talverel.libBlue.EnumOrigemCmdSns.CTE_CMD_FROM_SET_HODOM_A, reg);
            byte[] grande = new byte[200];
            for (int i = 0; i < grande.length; i++) grande[i] = (byte) (i * 7 + 0x80);
            p.AppendBytesRecebidos_AchouPeloMenosUmPckValido(BlueTx.MontaFrame(cfg, cmd));
            p.AppendBytesRecebidos_AchouPeloMenosUmPckValido(BlueTx.MontaFrame(cfg, grande));
            byte[] rx = p.getmFifoBlueRx().fifoRX_Extract();
            assertArrayEquals(cmd, rx);
            assertEquals(123456, java.nio.ByteBuffer.wrap(rx).getInt(14));
            assertArrayEquals(grande, p.getmFifoBlueRx().fifoRX_Extract());
        }
    }
}
