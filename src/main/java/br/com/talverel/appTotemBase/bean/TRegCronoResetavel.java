package br.com.talverel.appTotemBase.bean;

import br.com.talverel.RccArqLargada.EnumCronometroEstado;

import java.util.Calendar;

/**
 * Cronometro resetavel: estado, instante da partida e instante em que o zeramento foi pedido.
 */
public class TRegCronoResetavel
{
	public EnumCronometroEstado opCronometroEstado = EnumCronometroEstado.CTE_CRONO_STANDBY_ZERADOx;
	public Calendar calCronoStart       = Calendar.getInstance();
	public Calendar calCronoStart_Saved = Calendar.getInstance();
}
