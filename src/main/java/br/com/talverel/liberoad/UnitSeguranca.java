/*
 * Wraps the byte array in a stream for md5Util and turns any exception into a null result.
 */
package br.com.talverel.liberoad;

import br.com.talverel.packCheckSum.md5Util;

import java.io.ByteArrayInputStream;

public class UnitSeguranca
{
	/** MD5 (16 bytes) do vetor; null se falhar. */
	public static byte[] ByteArrayMd5(byte[] vetDados)
	{
		try
		{
			return md5Util.md5ArrayFromInputStream(new ByteArrayInputStream(vetDados));
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
