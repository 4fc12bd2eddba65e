package br.com.talverel.libBlue;

/**
 * Sent to the UI handler (what = the controller's state-change id) on each link change.
 * bAcaboudeDoidar marks a real event; bAcabouDe_CONECTAR_FISICO the moment the socket connected.
 */
public class TRegBlueStatusChange
{
	public final boolean bAcaboudeDoidar;
	public boolean bAcabouDe_CONECTAR_FISICO = false;

	public TRegBlueStatusChange(boolean bAcaboudeDoidar)
	{
		this.bAcaboudeDoidar = bAcaboudeDoidar;
	}
}
