package br.com.talverel.hodom;

/**
 * Box clock reading handed to the navigation calculations (HodomController.getiHoraSensorBlueCent,
 * 8640000 when there is none).
 */
public class TRegBlackBoxDadosClock
{
	public int iHoraSensorBlueCent = 8640000;
}
