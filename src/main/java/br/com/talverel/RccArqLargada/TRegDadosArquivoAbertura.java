/*
 * Holds the settings read from an opening file: opening state and error, tag, versions, event day,
 * a time-zone index and a validity window. The window is kept both as UTC instants and as the same
 * instants shown in the event's time zone. Setting the zone index or either UTC bound calls
 * CalculaLocal, which reprojects both local calendars, so the local copies follow the UTC values.
 * clear restores the placeholder defaults and is also what the constructor runs.
 */
package br.com.talverel.RccArqLargada;

import br.com.talverel.appTotemBase.bean.EnumEstadoAberturaPlanilha;
import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TRegDadosArquivoAbertura {

    public   EnumEstadoAberturaPlanilha opEstadoAberturaPlanilha;
    private  EnumArqAberturaError   opArqAberturaError;

    private  String         strTagTotem;
    private  boolean        bTemNet;

    private  int            iVersaoDesteArquivo;
    private  int            iVersaoMinimaApp;
    private  int            iTimeZoneIndice; // Indice de 0 'ate' 26 para o fuso (real = indice - 13)
    private  int            iTimeZoneReal;   // Igual a -13 'ate' 13
    /**
     * Starts at epoch 0 after clear.
     */
    private  Calendar       calArquivoCartaBranca_Calendar_LiberarGeral;

    private  byte           byVersaoArquivoPlanilha;
    private  byte           byDiaDeProvaTotemPlaniha;

    private  Calendar       calValidadeDesteArquivo_Inicio_Local;
    private  Calendar       calValidadeDesteArquivo_Fim_Local;

    private  Calendar       calValidadeDesteArquivo_Inicio_UTC_Calculado;
    private  Calendar       calValidadeDesteArquivo_Fim_UTC_Calculado;

    public TRegDadosArquivoAbertura(  ) {
        clear("Create do Class");
    }
    
    
    /**
     * Calendar months are zero-based, so the placeholder dates below are 1 February 2000 01:01:01.
     * strTagTotem ends up empty because setStrTagTotem("") runs after the "x-x" assignment.
     * iVersaoDesteArquivo and byDiaDeProvaTotemPlaniha keep whatever values they already had.
     */
    public void clear(String strComentario) {

        opEstadoAberturaPlanilha = EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_IDLE_NAOFOI_INICIALIZADO;
        opArqAberturaError = EnumArqAberturaError.CTE_ERROR_NAO_FOI_ABERTO_AINDA;
        strTagTotem = "x-x";

        bTemNet= false;

        iVersaoMinimaApp=0;

        calValidadeDesteArquivo_Inicio_Local = Calendar.getInstance();
        calValidadeDesteArquivo_Fim_Local    = Calendar.getInstance();

        calValidadeDesteArquivo_Inicio_Local.set(2000,1,1,1,1,1);
        calValidadeDesteArquivo_Fim_Local   .set(2000,1,1,1,1,1);

        // These calendars use UTC, so the set() fields are read as UTC. The local pair keeps the
        // default zone until CalculaLocal runs.
        calValidadeDesteArquivo_Inicio_UTC_Calculado= Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calValidadeDesteArquivo_Fim_UTC_Calculado   = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        calValidadeDesteArquivo_Inicio_UTC_Calculado.set(2000,1,1,1,1,1);
        calValidadeDesteArquivo_Fim_UTC_Calculado   .set(2000,1,1,1,1,1);

        calArquivoCartaBranca_Calendar_LiberarGeral=Calendar.getInstance();
        calArquivoCartaBranca_Calendar_LiberarGeral.setTimeInMillis(0);

        setStrTagTotem("");

        byVersaoArquivoPlanilha=0;

        iTimeZoneIndice=0;
        iTimeZoneReal=0;

    }

    private int getiTimeZoneIndice() { return iTimeZoneIndice; }

    /**
     * Also recomputes iTimeZoneReal and the local validity calendars, for example index 10 gives
     * -3.
     */
    public void setiTimeZoneIndice(int iHora) {
        iTimeZoneIndice= iHora;
        CalculaLocal();
    }

    public  int getiTimeZoneReal() { return iTimeZoneReal;}

    public  int getiVersaoMinimaApp() { return iVersaoMinimaApp; }
    public  void setiVersaoMinimaApp(int iVersao) { iVersaoMinimaApp = iVersao; }

    public  Calendar getCalArquivoCartaBranca_Calendar_LiberarGeral() { return calArquivoCartaBranca_Calendar_LiberarGeral;}

    /**
     * Returns false only when the check is requested and the state is
     * CTE_ABERTURA_RBD_ABERTO_TUDO_OK_E_LIBERADO. A false argument always gives true.
     */
    public boolean isbEmbaralha(boolean bConsidera_VerificarCartaBranca) {
        if (!bConsidera_VerificarCartaBranca) return true;
        if ( opEstadoAberturaPlanilha.equals( EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_ABERTO_TUDO_OK_E_LIBERADO)   ) return false;
        return true;
    }

    public  byte getByVersaoArquivoPlanilha() { return byVersaoArquivoPlanilha; }
    public  void setByVersaoArquivoPlanilha(byte byVersao) { byVersaoArquivoPlanilha= byVersao; }

    public  EnumArqAberturaError getOpArqAberturaError() { return opArqAberturaError; }
    public  void setOpArqAberturaError(EnumArqAberturaError opError) { opArqAberturaError = opError; }

    public  boolean isbTemNet( ) { return bTemNet; }
    public  void setbTemNet(boolean bQueremos) { this.bTemNet = bQueremos; }

    public  int  getiVersaoDesteArquivo() { return iVersaoDesteArquivo; }

    /**
     * Built from the index, not from the cached iTimeZoneReal. The format pads to a sign plus two
     * digits: -3 becomes "GMT-03:00" and 5 becomes "GMT+05:00". An out-of-range index becomes
     * "GMT+00:00".
     */
    public TimeZone getTzProva() {

        int iEPE_Real = getEPERealFromEPEIndice(iTimeZoneIndice);
        String strUTC_Hora= String.format(Locale.US, "GMT%+03d:00", iEPE_Real);

        return  TimeZone.getTimeZone(strUTC_Hora);
    }

    public void setiVersaoDesteArquivo(int iVersaoDesteArquivo) { this.iVersaoDesteArquivo = iVersaoDesteArquivo; }
    public  byte getByDiaDeProvaTotemPlaniha() { return byDiaDeProvaTotemPlaniha; }
    public void setByDiaDeProvaTotemPlaniha(byte byDiaDeProvaTotemPlaniha) { this.byDiaDeProvaTotemPlaniha = byDiaDeProvaTotemPlaniha; }

    public String getStrTagTotem() {  return strTagTotem; }

    public  void  setStrTagTotem(String strTag) { strTagTotem=strTag;  }

    //----------------------------------------

    // Converte a validade UTC para o fuso da prova
    public void CalculaLocal() {

        // Cached so ToStringTotem can show the offset without recomputing it.
        iTimeZoneReal = getEPERealFromEPEIndice(iTimeZoneIndice);

        // The zone is set before the instant so the calendar fields are recalculated in the event
        // zone. The instant itself does not change, so 12:00 UTC with index 10 reads as 09:00.
        calValidadeDesteArquivo_Inicio_Local.setTimeZone(getTzProva());
        calValidadeDesteArquivo_Fim_Local   .setTimeZone(getTzProva());

        // Copies the milliseconds rather than the Calendar reference, so the local and UTC objects
        // stay separate.
        calValidadeDesteArquivo_Inicio_Local.setTimeInMillis(calValidadeDesteArquivo_Inicio_UTC_Calculado.getTimeInMillis());
        calValidadeDesteArquivo_Fim_Local   .setTimeInMillis(calValidadeDesteArquivo_Fim_UTC_Calculado   .getTimeInMillis());
    }

    public Calendar getCalValidadeDesteArquivo_Inicio_Local() {
        return calValidadeDesteArquivo_Inicio_Local;
    }

    /**
     * Replaces the object without reprojecting it, and the next CalculaLocal overwrites its zone
     * and instant.
     */
    public void setCalValidadeDesteArquivo_Inicio_Local(Calendar calValidadeDesteArquivo_Inicio_Local) {
        this.calValidadeDesteArquivo_Inicio_Local = calValidadeDesteArquivo_Inicio_Local;
    }

    public Calendar getCalValidadeDesteArquivo_Fim_Local() {
        return calValidadeDesteArquivo_Fim_Local;
    }

    public void setCalValidadeDesteArquivo_Fim_Local(Calendar calValidadeDesteArquivo_Fim_Local) {
        this.calValidadeDesteArquivo_Fim_Local = calValidadeDesteArquivo_Fim_Local;
    }

    public Calendar getCalValidadeDesteArquivo_Inicio_UTC_Calculado() {

        return calValidadeDesteArquivo_Inicio_UTC_Calculado;
    }

    /**
     * Keeps the caller's Calendar reference, so later changes made by the caller reach this
     * record. The local copies are then refreshed.
     */
    public void setCalValidadeDesteArquivo_Inicio_UTC_Calculado(Calendar calValidadeDesteArquivo_Inicio_UTC_Calculado) {

        this.calValidadeDesteArquivo_Inicio_UTC_Calculado = calValidadeDesteArquivo_Inicio_UTC_Calculado;

        CalculaLocal();

    }

    public Calendar getCalValidadeDesteArquivo_Fim_UTC_Calculado() {
        return calValidadeDesteArquivo_Fim_UTC_Calculado;
    }

    /**
     * Same handling as the start bound: the reference is stored and the local end is recomputed.
     */
    public void setCalValidadeDesteArquivo_Fim_UTC_Calculado(Calendar calValidadeDesteArquivo_Fim_UTC_Calculado) {
        this.calValidadeDesteArquivo_Fim_UTC_Calculado = calValidadeDesteArquivo_Fim_UTC_Calculado;

        CalculaLocal();
    }


    /**
     * Multi-line description of versions, zone, event day, both validity windows and the opening
     * error, for display.
     */
    public String ToStringTotem() {

        String strDesc="";

        strDesc= "Versao Deste Arq="+ iVersaoDesteArquivo+"\n" +
                "=======================\n" +
                "Time Zone="  +iTimeZoneReal+ " hr\n" +
                "=======================\n" +
                "Dia da Prova="  +byDiaDeProvaTotemPlaniha+ "\n" +
                "Versao Arq Planilha="  +byVersaoArquivoPlanilha+ "\n" +
                "=======================\n" +
                "Validade LOCAL Deste Arq INI="  + FormatCalendar.CalendarToStr(calValidadeDesteArquivo_Inicio_Local ,EnumCalFormat.opCAL_DataHMS)+ "\n" +
                "Validade LOCAL Deste Arq FIM="  + FormatCalendar.CalendarToStr(calValidadeDesteArquivo_Fim_Local    ,EnumCalFormat.opCAL_DataHMS)+ "\n" +
                "=======================\n" +
                "Validade UTC Deste Arq INI="  + FormatCalendar.CalendarToStr(calValidadeDesteArquivo_Inicio_UTC_Calculado,EnumCalFormat.opCAL_DataHMS)+ "\n" +
                "Validade UTC Deste Arq FIM="  + FormatCalendar.CalendarToStr(calValidadeDesteArquivo_Fim_UTC_Calculado   ,EnumCalFormat.opCAL_DataHMS)+ "\n" +
                "=======================\n" +
                "Erro na abertura="  + opArqAberturaError;

        return strDesc;
    }

    /**
     * Maps indices 0..26 to offsets -13..+13, so 13 gives 0 and 26 gives 13. Any index outside
     * that range gives 0.
     */
    private int getEPERealFromEPEIndice(int iEPE_Indice) {

        if ( (iEPE_Indice<0) || (iEPE_Indice>26) )  return (0);
        return iEPE_Indice-13;

    }

}
