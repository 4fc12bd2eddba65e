/*
 * Result of a retried transmission: success, or the attempt count ran out.
 */
package br.com.talverel.libBlueRetry;

public enum EnumErrorFromRetry
{
	CTE_RETRY_ERROR_NONE_OK,
	CTE_RETRY_ERROR_QTDE_TENTATIVAS
}
