/*
 * Holds two states: a standby one and a running one.
 */
package br.com.talverel.RccArqLargada;

public enum EnumCronometroEstado
{
	CTE_CRONO_STANDBY_ZERADOx,
	CTE_CRONO_RUNNING
}
