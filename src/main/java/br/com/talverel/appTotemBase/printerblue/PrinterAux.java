/*
 * Sends text to a printer through BlueTx. Each method first sends an ESC ! mode command built by
 * PrinterPos and then the text bytes, in that order, so the mode applies to that text.
 */
package br.com.talverel.appTotemBase.printerblue;

import br.com.talverel.libBlue.BlueController;
import br.com.talverel.libBlue.BlueTx;

import java.nio.charset.Charset;

/**
 * Prints text on the Bluetooth printer link; each call leaves the printer in normal mode.
 */
public class PrinterAux
{
	/**
	 * ISO-8859-1 maps each supported character to one byte; getBytes replaces characters outside
	 * it instead of throwing.
	 */
	private static final Charset CTE_CHARSET_PRINTER = Charset.forName("ISO-8859-1");

	public static void PrintTexto_Simples(BlueController BlueControlPrinter, String strTexto)
	{
		BlueTx.TxPrinter_ByteArray(BlueControlPrinter, PrinterPos.setPrintMode(PrinterPos.CTE_MODO_NORMAL));
		BlueTx.TxPrinter_ByteArray(BlueControlPrinter, strTexto.getBytes(CTE_CHARSET_PRINTER));
	}

	public static void PrintTexto_Double_Bold(BlueController BlueControlPrinter, String strTexto)
	{
		BlueTx.TxPrinter_ByteArray(BlueControlPrinter, PrinterPos.setPrintMode(PrinterPos.CTE_MODO_DOUBLE_BOLD));
		BlueTx.TxPrinter_ByteArray(BlueControlPrinter, strTexto.getBytes(CTE_CHARSET_PRINTER));
		// Returning to normal mode keeps the next text from printing large and bold.
		BlueTx.TxPrinter_ByteArray(BlueControlPrinter, PrinterPos.setPrintMode(PrinterPos.CTE_MODO_NORMAL));
	}
}
