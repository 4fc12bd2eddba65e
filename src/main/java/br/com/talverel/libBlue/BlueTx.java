package br.com.talverel.libBlue;

import java.nio.ByteBuffer;

/**
 * The app's sending side. Every packet to a box or to the other Android goes out framed the way
 * the link's own receive side (BufferProtocol_SENSOR_BLUE) parses it:
 *
 *   STX_A  STX_B  LEN  payload[LEN]  CHK
 *
 * STX_A/STX_B are the link's TRegCfgBlue bytes ('A' 'B'; 'K' 'E' for Trux), LEN is the payload
 * length (0..255) and CHK is the XOR of the payload bytes, plus one when the link is set with
 * bRxCheckXorMaisUm. Example: payload 0x01 0x02 on an 'A' 'B' link gives 41 42 02 01 02 03.
 * Printer bytes (TxPrinter_ByteArray) go out raw, with no frame.
 *
 * Box command payload (MontaPacoteComandoSensorBlue), 31 bytes, ints big-endian:
 *   [0] command id  [1] packet number  [2] EnumOrigemCmdSns tag  [3] box mode
 *   [4..7] W A  [8..11] W B  [12] flags (bit0 sensor B active, bit1 NanoBox GPS)  [13] divisor A
 *   [14..17] odometer (m)  [18..21] delta down (m)  [22..25] delta up (m)  [26..29] pulses up
 *   [30] 1 = clear the pulse remainder
 * Command ids used by HodomController: 0xDE set W, 0xF2 get W, 0xF3 apply delta, 0x41 box mode,
 * 0xA3 set odometer, 0xDF exit; the box replies 0xB0 with a sub-command (see TrataPayloadRxSerialx).
 * Other payloads: alive 'a' flag; session id 0xBA id(4); alert received 0xBB id(4).
 */
public class BlueTx
{
	public static final byte CTE_TX_ALIVE                  = 'a';
	public static final byte CTE_TX_SESSAO_ID              = (byte) 0xBA;
	public static final byte CTE_TX_RECEBEU_ALERTA_PANE    = (byte) 0xBB;

	public static final int  CTE_TAM_PACOTE_COMANDO        = 31;

	/**
	 * Packet numbers run 11..127, so they never match the app's reset value 10.
	 */
	private static final byte CTE_NUM_PACOTE_MINIMO        = 11;

	/**
	 * Returns false, sending nothing, when the link may not transmit.
	 */
	public static boolean TxPacoteMasterToK22x(BlueController BlueControl, byte[] vetPayload)
	{
		return TxFrame(BlueControl, vetPayload);
	}

	public static boolean TxPacoteAndroidToAndroidx(BlueController BlueControl, byte[] vetPayload)
	{
		return TxFrame(BlueControl, vetPayload);
	}

	/**
	 * bVersaoCriptoParaNanoBoxGPS asks the NanoBox for its cripto km packets (flag 1).
	 */
	public static boolean TxPacoteBlueAlivex(BlueController BlueControl, boolean bVersaoCriptoParaNanoBoxGPS)
	{
		return TxFrame(BlueControl, new byte[]{ CTE_TX_ALIVE, (byte) (bVersaoCriptoParaNanoBoxGPS ? 1 : 0) });
	}

	public static boolean TxPacoteSessaoIDPosConect(BlueController BlueControl, int iSessaoID)
	{
		return TxFrame(BlueControl, ByteBuffer.allocate(5).put(CTE_TX_SESSAO_ID).putInt(iSessaoID).array());
	}

	public static boolean TxPacoteAvisaRecebiuAlertaPaneFromBlackBox(BlueController BlueControl, int iSessaoID)
	{
		return TxFrame(BlueControl, ByteBuffer.allocate(5).put(CTE_TX_RECEBEU_ALERTA_PANE).putInt(iSessaoID).array());
	}

	/**
	 * ESC/POS bytes straight to the printer link.
	 */
	public static boolean TxPrinter_ByteArray(BlueController BlueControl, byte[] vetBytes)
	{
		if (BlueControl == null || !BlueControl.isPodeTxViaBlue()) return false;
		BlueControl.writeToBT(vetBytes);
		return true;
	}

	public static byte[] MontaPacoteComandoSensorBlue(byte byComandoId, EnumOrigemCmdSns opOrigemCmd, TRegParSensor RegSns)
	{
		TRegDeltaAplicarBlackBox RegDelta = RegSns.getRegErroKmBlackBox();

		byte byFlags = 0;
		if (RegSns.isbSnsBAtivox())         byFlags |= 1;
		if (RegSns.isbSnsGpsNanoBoxAtivo()) byFlags |= 2;

		return ByteBuffer.allocate(CTE_TAM_PACOTE_COMANDO)
				.put(byComandoId)
				.put(RegSns.getByNumPacote())
				.put(opOrigemCmd.getByTag())
				.put(RegSns.getByBlackBoxModo())
				.putInt(RegSns.getiWA())
				.putInt(RegSns.getiWB())
				.put(byFlags)
				.put(RegSns.getbyDivisorA())
				.putInt(RegSns.getlOdom())
				.putInt(RegDelta.getiDelta_Negativo_Metro())
				.putInt(RegDelta.getiDelta_Positivo_Metro())
				.putInt(RegDelta.getiPulAcu_Positivo())
				.put((byte) (RegDelta.isbZerarPulAcu() ? 1 : 0))
				.array();
	}

	public static byte DevolvePacoteIncrementado(byte byNumPacote)
	{
		byte byNovo = (byte) (byNumPacote + 1);
		if (byNovo < CTE_NUM_PACOTE_MINIMO) byNovo = CTE_NUM_PACOTE_MINIMO;
		return byNovo;
	}

	public static byte[] MontaFrame(TRegCfgBlue RegCfg, byte[] vetPayload)
	{
		byte[] vetFrame = new byte[vetPayload.length + 4];
		byte byChk = 0;

		vetFrame[0] = RegCfg.getBy_Rx_STX_A();
		vetFrame[1] = RegCfg.getBy_Rx_STX_B();
		vetFrame[2] = (byte) vetPayload.length;
		for (int i = 0; i < vetPayload.length; i++)
		{
			vetFrame[3 + i] = vetPayload[i];
			byChk ^= vetPayload[i];
		}
		if (RegCfg.isbRxCheckXorMaisUm()) byChk++;
		vetFrame[vetFrame.length - 1] = byChk;

		return vetFrame;
	}

	private static boolean TxFrame(BlueController BlueControl, byte[] vetPayload)
	{
		if (BlueControl == null || !BlueControl.isPodeTxViaBlue()) return false;
		BlueControl.writeToBT(MontaFrame(BlueControl.getRegCfgBlue(), vetPayload));
		return true;
	}
}
