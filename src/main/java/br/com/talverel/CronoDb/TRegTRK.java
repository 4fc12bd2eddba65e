package br.com.talverel.CronoDb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Um ponto do track log do self rally: posicao GPS, hora, hodometro e velocidade.
 */
public class TRegTRK
{
	private double dLatitude  = 0;
	private double dLongitude = 0;
	private long   lDataHoraMs = 0;
	private int    iHodom = 0;       // metros
	private int    iVelKmh = 0;
	private float  fPrecisao = 0;    // metros

	public String ToStringTotem()
	{
		return "Lat=" + dLatitude + " Lon=" + dLongitude + " Ms=" + lDataHoraMs + " Hodom=" + iHodom
			 + " Vel=" + iVelKmh + " Prec=" + fPrecisao;
	}

	/**
	 * 25 bytes little-endian: latitude e longitude x 1e7 (int), hora em ms (long), hodometro
	 * (int), velocidade (short), precisao em metros (short) e a situacao.
	 */
	public byte[] getByteArrayTotem_30_sr4(byte bySituacao)
	{
		ByteBuffer bb = ByteBuffer.allocate(25);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.putInt((int) Math.round(dLatitude * 1e7));
		bb.putInt((int) Math.round(dLongitude * 1e7));
		bb.putLong(lDataHoraMs);
		bb.putInt(iHodom);
		bb.putShort((short) iVelKmh);
		bb.putShort((short) Math.min(Math.round(fPrecisao), Short.MAX_VALUE));
		bb.put(bySituacao);
		return bb.array();
	}

	public void setdLatitude(double d) { dLatitude = d; }
	public void setdLongitude(double d) { dLongitude = d; }
	public void setlDataHoraMs(long l) { lDataHoraMs = l; }
	public void setiHodom(int i) { iHodom = i; }
	public void setiVelKmh(int i) { iVelKmh = i; }
	public void setfPrecisao(float f) { fPrecisao = f; }
}
