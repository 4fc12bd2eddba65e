package br.com.talverel.liberoad;

/**
 * Um trecho da planilha. Tipo: 0 velocidade (V), 1 deslocamento (D), 2 neutro (N), 3 afericao (A).
 * Km em metros, tempos em centesimos, velocidade em km/h x 10.
 */
public class UnitRegTrc
{
	private byte Tipo = 0;
	private int  Ki = 0;
	private int  Kf = 0;
	private int  Vel_Vez10 = 0;
	private int  Tmp = 0;
	private int  HP = 0;
	private int  iIndRef = 0;   // referencia que abre o trecho

	public byte getTipo() { return Tipo; }
	public void setTipo(byte b) { Tipo = b; }

	public int getKi() { return Ki; }
	public void setKi(int i) { Ki = i; }

	public int getKf() { return Kf; }
	public void setKf(int i) { Kf = i; }

	public int getVel_Vez10() { return Vel_Vez10; }
	public void setVel_Vez10(int i) { Vel_Vez10 = i; }

	public int getTmp() { return Tmp; }
	public void setTmp(int i) { Tmp = i; }

	public int getHP() { return HP; }
	public void setHP(int i) { HP = i; }

	public int getiIndRef() { return iIndRef; }
	public void setiIndRef(int i) { iIndRef = i; }

	/**
	 * Velocidade media de um trecho de deslocamento, em km/h x 10: (Kf - Ki) metros em Tmp
	 * centesimos. 1000 m em 6000 cent (1 min) dao 600 (60 km/h). Tmp 0 da 0.
	 */
	public double getdVel_DL_Vez10()
	{
		if (Tmp == 0) return 0;
		return (Kf - Ki) * 3600.0 / Tmp;
	}
}
