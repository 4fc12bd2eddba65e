package br.com.talverel.appTotemBase.afer;

public interface OnDigitaKmNoAferListener
{
	/** dAfericao eh AferUtils.CTE_AFER_INVALIDA quando nao calculou. */
	void onOk(EnumKmDigitadoNoAfer opTipoKm, int iValorDigitado, double dAfericao);
}
