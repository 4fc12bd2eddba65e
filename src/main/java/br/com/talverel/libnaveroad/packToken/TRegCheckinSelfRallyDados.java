/*
 * Holds one crew's self-rally check-in and builds display text from it. Limpa resets the record to
 * no competitor, empty names and a 0..0 period. The date text asks TokenDateUtils where the
 * current time falls in the check-in..check-out window, then turns that status and the two times
 * into friendly text.
 */
package br.com.talverel.libnaveroad.packToken;

/**
 * Self-rally check-in of a crew: competitor number, pilot and navigator names and the check-in
 * period (0 = not defined).
 */
public class TRegCheckinSelfRallyDados
{
	public int iCmpNum;
	public String strPilNome;
	public String strNavNome;

	public long lCheckinEmMilisegundos;
	public long lCheckoutEmMilisegundos;

	public TRegCheckinSelfRallyDados()
	{
		Limpa();
	}

	public void Limpa()
	{
		// -1 marks that no competitor number is set.
		iCmpNum = -1;
		strPilNome = "";
		strNavNome = "";
		lCheckinEmMilisegundos = 0;
		lCheckoutEmMilisegundos = 0;
	}

	public String ToStringTotem_Evento_FriendlyComPulaLinha()
	{
		return "CmpNum=" + iCmpNum;
	}

	public String ToStringTotem_Data_FriendlyComPulaLinha()
	{
		EnumDatePeriodTimelineStatus opStatus = TokenDateUtils.getOpDatePeriodTimelineStatus("Checkin",
				System.currentTimeMillis(), lCheckinEmMilisegundos, lCheckoutEmMilisegundos);

		return "Checkin " + TokenDateUtils.getStrProvaTimeLineTextoFriendly(opStatus, lCheckinEmMilisegundos, lCheckoutEmMilisegundos);
	}

	public String ToStringTotem_Contatos_FriendlyComPulaLinha()
	{
		// The two names go on separate lines.
		return "Piloto=" + strPilNome + "\nNavegador=" + strNavNome;
	}
}
