/*
 * Describes one start entry: its identifiers, category and name, the local start time and how many
 * minutes before the start the opening happens. AtualizaCalculos derives the opening time from the
 * start time and lead minutes. It must run after either one changes, because
 * getiFaltaParaAbrirCent and isDeuHoraAberturaRBD read only the stored opening time.
 */
package br.com.talverel.RccArqLargada;

import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;
import br.com.talverel.packUtilsTotem.CalendarUtilTotem;

import java.util.Calendar;

public class TRegLargadaAbrirRBDDados {

    public  int  CMP_ID;
    public  int  NanoBoxID_A;
    public  int  NanoBoxID_B;
    public  int  iTempoAntesLargadaParaAbrirMinuto;
    public  int  iCorDaCategoria;
    public  Calendar calDataHoraLargada_Local;
    public  Calendar calDataHoraAbertura_Calculada_Local;

    public  String strCategAbreviado="";
    public  String strSomenteNome;

    public TRegLargadaAbrirRBDDados() {

        CMP_ID   = 0;
        NanoBoxID_A=0;
        NanoBoxID_B=0;
        strCategAbreviado ="";
        strSomenteNome="NOME INDEFINIDO";
        iTempoAntesLargadaParaAbrirMinuto=0;

        iCorDaCategoria =0;

        calDataHoraLargada_Local = Calendar.getInstance();
        // Both times default to 1 February 2100 so an entry not yet filled in never counts as due.
        calDataHoraLargada_Local.set(2100,1,1,1,1,1);

        calDataHoraAbertura_Calculada_Local = Calendar.getInstance();
        calDataHoraAbertura_Calculada_Local.set(2100,1,1,1,1,1);


    }

    public String ToStringTotem() {

        String  strTxt="";

        strTxt+=  " CMP_ID="+CMP_ID+ " NanoBoxID_A="+NanoBoxID_A ;

        return strTxt;
    }

    public Calendar getCalDataHoraLargada_Local() {
        return calDataHoraLargada_Local;
    }

    public void setCalDataHoraLargada_Local(Calendar calDataHoraLargada_Local) {
        this.calDataHoraLargada_Local = calDataHoraLargada_Local;
    }

    //retorna o tempo que falta para a abertura, em CENTESIMOS (resolucao de segundos)
    //-Sem data informada, devolve Integer.MAX_VALUE
    public int getiFaltaParaAbrirCent(Calendar calEstamosAgora) {

        if (    (calEstamosAgora==null) ||
                (calDataHoraAbertura_Calculada_Local==null)
           ) return(Integer.MAX_VALUE);

        // Dividing by 1000 first truncates toward zero to whole seconds before scaling to
        // hundredths. So 90500 ms gives 9000, and -500 ms gives 0.
        long lDiferencaCent=(calDataHoraAbertura_Calculada_Local.getTimeInMillis()-calEstamosAgora.getTimeInMillis())/1000*100;
        // Clamps values that do not fit in an int instead of letting them wrap.
        if (lDiferencaCent>Integer.MAX_VALUE) return (Integer.MAX_VALUE);
        if (lDiferencaCent<Integer.MIN_VALUE) return (Integer.MIN_VALUE);

         return (int)lDiferencaCent;

    }

    /**
     * True once the remaining time is zero or negative. A null argument yields Integer.MAX_VALUE
     * and therefore false.
     */
    public boolean isDeuHoraAberturaRBD(Calendar calEstamosAgora) {
        if (this.getiFaltaParaAbrirCent(calEstamosAgora)>0)
            return false;
        return true;
    }

    /**
     * For example, a 10:00 start with 15 minutes gives 09:45. The copy is by milliseconds, so the
     * start calendar is not modified.
     */
    public void AtualizaCalculos() {

        calDataHoraAbertura_Calculada_Local.setTimeInMillis(calDataHoraLargada_Local.getTimeInMillis());
        calDataHoraAbertura_Calculada_Local.add(Calendar.MINUTE,iTempoAntesLargadaParaAbrirMinuto*(-1));

    }

    /**
     * One-line description with ids, colour, lead minutes, category, start date and time, and the
     * name.
     */
    public String ToStringTotemSimplesx() {

        String strAtleta;

        strAtleta="  "+strSomenteNome;

        String strDescr= " Cmp="+CMP_ID+
                " Nano A="+NanoBoxID_A+
                " iCor="  +iCorDaCategoria+
                 " iFolgaMinuto="  + iTempoAntesLargadaParaAbrirMinuto+
                " Cat="  + strCategAbreviado+
                " "+
                FormatCalendar.CalendarToStr(calDataHoraLargada_Local, EnumCalFormat.opCAL_DataHMS)+
                " "+ FormataNavTotem.strHMS(CalendarUtilTotem.CalendarToHoraCent(calDataHoraLargada_Local))+
                strAtleta;

        return strDescr;
    }

}
