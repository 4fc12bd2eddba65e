package br.com.talverel.libgps;

/**
 * A named demo waypoint of the GPS simulator.
 */
public class TRegWptComNome
{
	public String strWptDescricao = "";
	public double dLat_Y;
	public double dLon_X;
	public int    iIndice;
}
