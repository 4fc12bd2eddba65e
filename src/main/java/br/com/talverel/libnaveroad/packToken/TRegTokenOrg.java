/*
 * Holds an organizer token's random value, expiry date and IMEI; Limpa resets all three to
 * placeholder values.
 */
package br.com.talverel.libnaveroad.packToken;

import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;

import java.util.Calendar;

public class TRegTokenOrg
{
	public  int iRandom;
	public  Calendar calDataExpiracao;
	public  String strIMEI;


	public TRegTokenOrg()
	{
		Limpa();
    }

	public void Limpa()
	{
		iRandom = -1;
		calDataExpiracao = Calendar.getInstance();
		// Calendar months are zero-based, so month 1 is February; the time of day keeps the clock
		// value.
		calDataExpiracao.set(2000,1,1);
		strIMEI = "invalida";
	}




	public String ToStringTotem()
	{
		String str = "";
		
		str += "Rnd=" + iRandom;
		str += "dtexp=" + FormatCalendar.CalendarToStr( calDataExpiracao, EnumCalFormat.opCAL_DataHMS);

		return str;
	}	
}
