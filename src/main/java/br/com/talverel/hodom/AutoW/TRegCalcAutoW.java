package br.com.talverel.hodom.AutoW;

/**
 * Calculated part of a log row: the leg that ends at it.
 */
public class TRegCalcAutoW
{
	private final TRegPerna RegPerna = new TRegPerna();

	public TRegPerna getRegPerna() { return RegPerna; }

	public String ToStringTotem()
	{
		return RegPerna.ToStringTotem();
	}
}
