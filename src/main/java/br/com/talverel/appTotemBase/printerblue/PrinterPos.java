package br.com.talverel.appTotemBase.printerblue;

/**
 * ESC/POS commands of the Bluetooth receipt printer.
 */
public class PrinterPos
{
	private static final byte ESC = 0x1B;

	public static final byte CTE_MODO_NORMAL        = 0x00;
	/**
	 * Bold (0x08), double height (0x10) and double width (0x20).
	 */
	public static final byte CTE_MODO_DOUBLE_BOLD   = 0x38;

	/**
	 * ESC 3 n: line spacing of n dots.
	 */
	public static byte[] setLineSpacing(int iDots)
	{
		return new byte[]{ ESC, '3', (byte) iDots };
	}

	/**
	 * ESC ! n: character mode.
	 */
	public static byte[] setPrintMode(byte byModo)
	{
		return new byte[]{ ESC, '!', byModo };
	}
}
