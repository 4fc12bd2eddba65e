/*
 * Holds a self-rally token: the GPS identifier, CPF, signing IMEI and file creation date, plus a
 * check-in record it owns. One reset method clears everything and the other clears only the
 * check-in record. The ToStringTotem methods build newline-separated texts from these fields and
 * from the check-in record's own formatters.
 */
package br.com.talverel.libnaveroad.packToken;

import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;
import br.com.talverel.packUtilsTotem.StringUtilTotem;

import java.util.Calendar;

public class TRegTokenSelfRally
{
	
	/**
	 * Created with the object; both reset methods clear it in place through its Limpa rather than
	 * replacing it.
	 */
	public TRegCheckinSelfRallyDados RegCheckinSelfRallyDados = new TRegCheckinSelfRallyDados();
	
	public  int iGpsVirtualNSx;
	public  String strCPF;

	public  String strIMEIAssinaturaDoArquivo;
	public  Calendar calDataCriacaoArquivoEGPSID;



	public TRegTokenSelfRally()
	{
		Limpa_GpsID_E_DadosCheckin();
	}

	public void Limpa_GpsID_E_DadosCheckin()
	{
		calDataCriacaoArquivoEGPSID = Calendar.getInstance();
		// Month index 1 is February; the clock time stays as it was when the Calendar was
		// obtained.
		calDataCriacaoArquivoEGPSID.set(2000, 1, 1);
		strIMEIAssinaturaDoArquivo = "invalida";
		iGpsVirtualNSx = -1;

		RegCheckinSelfRallyDados.Limpa();

		strCPF = "";
	}

	/**
	 * Leaves the GPS id, IMEI, creation date and CPF untouched.
	 */
	public void Limpa_Soh_DadosCheckin()
	{
		RegCheckinSelfRallyDados.Limpa();
	}


	/**
	 * Gives the complete form: token lines, then event and date lines, then contacts.
	 */
	public String ToStringTotem()
	{
		return ToStringTotemFriendlyComPulaLinha_Completo();
	}

	public String ToStringTotemSohDadosGPSID()
	{
		String str = "";

		str += " iGps=" + iGpsVirtualNSx;
		str += " dtCriaArq="+FormatCalendar.CalendarToStr( calDataCriacaoArquivoEGPSID,EnumCalFormat.opCAL_DataHMS);
		str += " strIMEIAssinatura=" + strIMEIAssinaturaDoArquivo;

		return str;
	}



	public String ToStringTotemFriendlyComPulaLinha_SohToken()
	{
		String str = "";
		str += "GPS NS="+iGpsVirtualNSx ;
		str += "\n CmpNum="+RegCheckinSelfRallyDados.iCmpNum ;
		str += "\nArq Criado="+ FormatCalendar.CalendarToStr( calDataCriacaoArquivoEGPSID,EnumCalFormat.opCAL_DataHMS);
		return str;
	}

	public String ToStringTotemFriendlyComPulaLinha_SohCheckin()
	{
		String str = "";
		str = RegCheckinSelfRallyDados.ToStringTotem_Evento_FriendlyComPulaLinha();
		str += "\n" + RegCheckinSelfRallyDados.ToStringTotem_Data_FriendlyComPulaLinha();

		return str;
	}

	public String ToStringTotemFriendlyComPulaLinha_Completo()
	{
		String str ="";
		str = ToStringTotemFriendlyComPulaLinha_SohToken();
		str += "\n"+ToStringTotemFriendlyComPulaLinha_SohCheckin();
		str += "\n"+RegCheckinSelfRallyDados.ToStringTotem_Contatos_FriendlyComPulaLinha();

		return str;
	}

	public String ToStringTotem_GPSID_Porta_FriendlyComPulaLinha()
	{
		String strNomePil, strNomeNav;

		strNomePil = "";
		strNomeNav = "";

		// A name is added only when StringVazia reports it non-empty, so an absent name adds no
		// Nome text.
		if( !StringUtilTotem.StringVazia( RegCheckinSelfRallyDados.strPilNome))
			strNomePil = "\nNome]="+RegCheckinSelfRallyDados.strPilNome;

		if( !StringUtilTotem.StringVazia( RegCheckinSelfRallyDados.strNavNome))
		{
			strNomeNav = RegCheckinSelfRallyDados.strNavNome;

			if( !StringUtilTotem.StringVazia(strNomePil))
				strNomeNav = "\nNome]="+strNomeNav;
		}

		return ""+
		     "=== IDENTIFICAÇÃO ===\n[GPS ID]="+ iGpsVirtualNSx +
		    "\n[CmpNum]="+this.RegCheckinSelfRallyDados.iCmpNum +
			strNomePil+
			strNomeNav  ;
	}

}
