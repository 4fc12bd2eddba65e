package br.com.talverel.hodom.bean;

/**
 * What to do with the W of the sensor that is not active when a new W is saved.
 */
public enum EnumTipoCalculoSensorNaoAtivo
{
	CTE_SNS_NAO_ATIVO_DUMMY_NADA,
	CTE_SNS_NAO_ATIVO_CALCULA_PROPORCIONAL
}
