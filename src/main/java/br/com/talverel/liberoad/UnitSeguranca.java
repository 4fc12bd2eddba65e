package br.com.talverel.liberoad;

import java.security.MessageDigest;

public class UnitSeguranca
{
	/** MD5 (16 bytes) do vetor; null se o algoritmo nao existir. */
	public static byte[] ByteArrayMd5(byte[] vetDados)
	{
		try
		{
			return MessageDigest.getInstance("MD5").digest(vetDados);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
