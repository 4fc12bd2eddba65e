package br.com.talverel.libnaveroad.zr;

/**
 * Zona de radar: faixa de velocidade permitida, velocidade atual e a posicao dela na faixa (%).
 */
public class TRegZonaRadar
{
	private int iVel_Min = 0;
	private int iVel_Max = 0;
	private int iVel_Position = 0;
	private int iPercentLimite = 0;

	public int getiVel_Min() { return iVel_Min; }
	public void setiVel_Min(int i) { iVel_Min = i; }

	public int getiVel_Max() { return iVel_Max; }
	public void setiVel_Max(int i) { iVel_Max = i; }

	public int getiVel_Position() { return iVel_Position; }
	public void setiVel_Position(int i) { iVel_Position = i; }

	public int getiPercentLimite() { return iPercentLimite; }
	public void setiPercentLimite(int i) { iPercentLimite = i; }
}
