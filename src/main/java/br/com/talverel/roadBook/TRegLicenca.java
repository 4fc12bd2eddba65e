package br.com.talverel.roadBook;

import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;

import java.util.Calendar;

/**
 *Registros sobre licença da aplicação
 *como data atual, data limite e erros.
 */
public class TRegLicenca
{
	/**
	 * Data base fixa (1 de junho de 2014) dos deltas de data.
	 */
	private Calendar cal_Hum_Jun_2014 = null;

	private int iDelta_DataAtual_FromEvoLink;
	private int iDelta_DataLimite_FromEvoLink;
	private int iErroLicenca_FromEvoLink;
	
	/**
	 * Erro de licença devido a data do OS.
	 */
	private int iErroLicenca_DataError;
	
	public int getiDelta_DataAtual_FromEvoLink() {
		return iDelta_DataAtual_FromEvoLink;
	}
	public void setiDelta_DataAtual_FromEvoLink(int iDelta_DataAtual_EepromAVR_FromEvoLink) {
		this.iDelta_DataAtual_FromEvoLink = iDelta_DataAtual_EepromAVR_FromEvoLink;
	}
	public int getiDelta_DataLimite_FromEvoLink() {
		return iDelta_DataLimite_FromEvoLink;
	}
	public void setiDelta_DataLimite_FromEvoLink(int iDelta_DataLimite_EepromAVR_FromEvoLink) {
		this.iDelta_DataLimite_FromEvoLink = iDelta_DataLimite_EepromAVR_FromEvoLink;
	}
	public int getiErroLicenca_FromEvoLink() {
		return iErroLicenca_FromEvoLink;
	}
	public void setiErroLicenca_FromEvoLink(int iErroLicenca_FromEvoLink) {
		this.iErroLicenca_FromEvoLink = iErroLicenca_FromEvoLink;
	}
	
	
	public TRegLicenca()
	{
		// All deltas are counted in days from this base date, in the default time zone.
		cal_Hum_Jun_2014 = Calendar.getInstance();
		cal_Hum_Jun_2014.set(
			2014,
			Calendar.JUNE, 
			1,
			0,
			0,
			0);
	}
	
	/**
	 * Reinicia os valores de licença em RAM
	 * com erro de licença vazio e deltas inválidos.
	 */
	public void LimpaValoresRam()
	{
		iErroLicenca_FromEvoLink = LicencaCte.ERRO_LICENCA_ERRO_CRIADO_VAZIO;
		
		//... reinicia deltas inválidos...
		iDelta_DataAtual_FromEvoLink = 250;
		// A limit of 249 and a current value of 250 give getiResta -1, so a cleared record reads
		// as expired by one day.
		iDelta_DataLimite_FromEvoLink = 249;
	}
	
	public Calendar getCalendar_DataAtual_FromEvoLink()
	{
		//Um clone, evita efeito-colateral.
		Calendar calDataHw = (Calendar) cal_Hum_Jun_2014.clone();
		
		// The delta counts days from the base date: 30 gives 1 July 2014.
		calDataHw.add(Calendar.DATE, getiDelta_DataAtual_FromEvoLink());
		
		return calDataHw;
	}
	
	
	public Calendar getCalendar_DataLimite_FromEvoLink()
	{
		//Um clone, evita efeito-colateral.
		Calendar calDataEngasgou = (Calendar) cal_Hum_Jun_2014.clone();
		
		calDataEngasgou.add(Calendar.DATE, getiDelta_DataLimite_FromEvoLink());
		
		return calDataEngasgou;
	}
	
	
	/**
	 * Dias completos desde a data base até a data do Android (0 se anterior).
	 */
	public int getDataOSAndroidInt()
	{
		Calendar calHojeDoAndroid = Calendar.getInstance();
	
		long lTimeMSDelta = cal_Hum_Jun_2014.getTimeInMillis();
		long lTimeMSHoje = calHojeDoAndroid.getTimeInMillis();
		
		// A device clock set before the base date returns 0, not a negative count.
		if (lTimeMSHoje < lTimeMSDelta)
			return 0;
	
		long lDifMS = lTimeMSHoje - lTimeMSDelta;
		
		// Integer division truncates to whole days: 1.9 days gives 1.
		lDifMS = lDifMS / (1000 * 60 * 60 * 24);

		return (int) lDifMS;
	}
	
	public int getiResta()
	{
		// Positive means days left, negative means days past the limit, and 0 means the limit is
		// the current date.
		return getiDelta_DataLimite_FromEvoLink() - getiDelta_DataAtual_FromEvoLink(); 
	}
	
	public String getStrRestaOuSobra()
	{
		int iResta = getiResta();
		
		// A negative remainder is shown as a positive number: -3 gives "Expirada a 3 dia(s)".
		if (iResta < 0)
			return "Expirada a "+(iResta * -1)+" dia(s)";

		String sLoginDataRestamDias =
				"Restam "+ iResta +" dia(s)";
		
		// Above 30 days, an approximate month count is added using 30-day months, so 75 gives 2.
		if (iResta > 30)
		{
			sLoginDataRestamDias = sLoginDataRestamDias +
				"( aprox. " + (iResta / 30) + " mes(es)";
		}
		
		return sLoginDataRestamDias;
	}
	
	public int getiErroLicenca_DataError() {
		return iErroLicenca_DataError;
	}
	public void setiErroLicenca_DataError(int iErroLicenca_DataError) {
		this.iErroLicenca_DataError = iErroLicenca_DataError;
	}

	/**
	 * Para colocar data cronológica em tela.
	 */
	public String getStrCalendar_DataAtual_FromEvoLink()
	{
		return FormatCalendar.CalendarToStr(
				getCalendar_DataAtual_FromEvoLink(),
				EnumCalFormat.opCAL_Data );
	}
	
	
	/**
	 * Para colocar data cronológica em tela.
	 */
	public String getStrCalendar_DataLimite_FromEvoLink()
	{
		return FormatCalendar.CalendarToStr(
				getCalendar_DataLimite_FromEvoLink(),
				EnumCalFormat.opCAL_Data );
	}
}
