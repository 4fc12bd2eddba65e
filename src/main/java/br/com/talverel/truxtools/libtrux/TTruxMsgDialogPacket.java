/*
 * Decodes a 48-byte message-dialog payload. Bytes 0..3 are four single-byte fields, 4..7 hold a
 * little-endian unsigned 32-bit id, and the text starts at offset 8, up to 40 bytes, ending at the
 * first zero byte and decoded as UTF-8. toLogString formats the fields for logging.
 */
package br.com.talverel.truxtools.libtrux;

import java.nio.charset.StandardCharsets;

public class TTruxMsgDialogPacket
{
	public static final int TAM_PACKET = 48;
	public static final int TRUX_MSG_TEXTO_MAX = 40;

	public int byTipoPacote;
	public int bySubPackTrux;
	public int byTipoMsgDialog;
	public int byDummyA;

	public long lCntAndroidMsgID;

	public String szMsg;

	public static TTruxMsgDialogPacket fromPayload(byte[] payload) throws Exception
	{
		if(payload == null)
		{
			throw new Exception("Payload MSG_DIALOG null");
		}

		// Requiring 48 bytes guarantees that the id and the 40-byte text area (8 + 40 = 48) are
		// inside the array.
		if(payload.length < TAM_PACKET)
		{
			throw new Exception("Payload MSG_DIALOG pequeno. len=" + payload.length);
		}

		TTruxMsgDialogPacket packet = new TTruxMsgDialogPacket();

		packet.byTipoPacote   = payload[0] & 0xFF;
		packet.bySubPackTrux  = payload[1] & 0xFF;
		packet.byTipoMsgDialog = payload[2] & 0xFF;
		packet.byDummyA       = payload[3] & 0xFF;

		packet.lCntAndroidMsgID = readUInt32LE(payload, 4);

		packet.szMsg = readStringZeroTerminated(payload, 8, TRUX_MSG_TEXTO_MAX);

		return packet;
	}

	/**
	 * Returned as a long so that ids above 2^31 stay positive. For example, bytes FF FF FF FF give
	 * 4294967295.
	 */
	private static long readUInt32LE(byte[] data, int offset)
	{
		long v0 = ((long) data[offset] & 0xFF);
		long v1 = ((long) data[offset + 1] & 0xFF) << 8;
		long v2 = ((long) data[offset + 2] & 0xFF) << 16;
		long v3 = ((long) data[offset + 3] & 0xFF) << 24;

		return v0 | v1 | v2 | v3;
	}

	/**
	 * Stops at the first zero byte, at maxLen, or at the end of the array. For example, "OK"
	 * followed by a zero gives "OK", and 40 nonzero bytes give all 40.
	 */
	private static String readStringZeroTerminated(byte[] data, int offset, int maxLen)
	{
		int end = 0;

		while(end < maxLen && (offset + end) < data.length)
		{
			if(data[offset + end] == 0)
			{
				break;
			}

			end++;
		}

		return new String(data, offset, end, StandardCharsets.UTF_8);
	}

	public String toLogString()
	{
		return "MSG_DIALOG" +
				" tipo=0x" + Integer.toHexString(byTipoPacote).toUpperCase() +
				" subPack=0x" + Integer.toHexString(bySubPackTrux).toUpperCase() +
				" tipoMsgDialog=" + byTipoMsgDialog +
				" dummyA=" + byDummyA +
				" msgID=" + lCntAndroidMsgID +
				" msg=\"" + szMsg + "\"";
	}
}
