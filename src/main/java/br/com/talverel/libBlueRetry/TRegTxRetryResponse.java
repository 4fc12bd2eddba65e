package br.com.talverel.libBlueRetry;

/**
 * Outcome of one BlueTxRetry: attempts made, its name, the error and the reply payload (null on
 * error).
 */
public class TRegTxRetryResponse
{
	private int iQtdeTentativas;
	private String strNome = "";
	private EnumErrorFromRetry opEnumError = EnumErrorFromRetry.CTE_RETRY_ERROR_NONE_OK;
	private byte[] vetPayload = null;

	public int  getiQtdeTentativas() { return iQtdeTentativas; }
	public void setiQtdeTentativas(int iQtdeTentativas) { this.iQtdeTentativas = iQtdeTentativas; }

	public String getStrNome() { return strNome; }
	public void   setStrNome(String strNome) { this.strNome = strNome; }

	public EnumErrorFromRetry getOpEnumError() { return opEnumError; }
	public void setOpEnumError(EnumErrorFromRetry opEnumError) { this.opEnumError = opEnumError; }

	public void   setVetPayload(byte[] vetPayload) { this.vetPayload = vetPayload; }

}
