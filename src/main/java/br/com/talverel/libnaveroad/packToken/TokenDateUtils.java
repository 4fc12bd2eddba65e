/*
 * Classifies a moment against a check-in/check-out window given in milliseconds and turns the
 * result into a Portuguese message. getOpDatePeriodTimelineStatus yields the
 * EnumDatePeriodTimelineStatus that getStrProvaTimeLineTextoFriendly then formats using the same
 * two bounds.
 */
package br.com.talverel.libnaveroad.packToken;

import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;

public class TokenDateUtils {

/**
 * Checks run in order: a zero bound means undefined, a check-in at or after check-out is an error,
 * before check-in is future and after check-out is past. Both bounds count as active: with
 * check-in 1000 and check-out 2000, now=2000 is active and now=2001 is past.
 */
public static  EnumDatePeriodTimelineStatus getOpDatePeriodTimelineStatus ( final String LabelNomeCustom,
                                                        final long  lGetMomentoAtualEmMilisegundos,
                                                        final long  lgetCheckinEmMilisegundos,
                                                        final long  lgetCheckoutEmMilisegundos   )
        {


            // datas nao definidas
            if  ( lgetCheckinEmMilisegundos==0 || lgetCheckoutEmMilisegundos == 0  )
                return EnumDatePeriodTimelineStatus.CTE_TIMELINE_INDEFINIDO;

            // CtpoA     datas trocadas
            if ( lgetCheckinEmMilisegundos >= lgetCheckoutEmMilisegundos )
                return EnumDatePeriodTimelineStatus.CTE_TIMELINE_ERRO_FIM_MENOR_QUE_INICIO;

            // CtpoB     Ainda nao abriu data
            if ( lGetMomentoAtualEmMilisegundos < lgetCheckinEmMilisegundos  )
                return EnumDatePeriodTimelineStatus.CTE_TIMELINE_PERIODO_SERAH_FUTURO;

            // CtpoC     Ja encerrou data
            if ( lGetMomentoAtualEmMilisegundos > lgetCheckoutEmMilisegundos  )
                return EnumDatePeriodTimelineStatus.CTE_TIMELINE_PERIODO_JAFOI_PASSADO;

            // CtpoD    Ativo
            return EnumDatePeriodTimelineStatus.CTE_TIMELINE_PERIODO_ATIVO;

    }// end of function getOpDatePeriodTimelineStatus


    /**
     * The status decides which bound is printed: both for active, check-out for past and check-in
     * for future, while the undefined and error statuses print the enum name.
     */
    public static String getStrProvaTimeLineTextoFriendly
                                                        (
                                                            final EnumDatePeriodTimelineStatus opDatePeriodTimelineStatus,
                                                            final long lgetCheckinEmMilisegundos,
                                                            final long lgetCheckoutEmEmMilisegundos
                                                        )
        {
            switch (opDatePeriodTimelineStatus) {
                case CTE_TIMELINE_INDEFINIDO:
                case CTE_TIMELINE_ERRO_FIM_MENOR_QUE_INICIO:
                    return "DataHora Timeline Erro=" + opDatePeriodTimelineStatus;

                case CTE_TIMELINE_PERIODO_ATIVO:
                    return "está ativo" +
                            " ( de " + FormatCalendar.CalendarMiliToStr(lgetCheckinEmMilisegundos, EnumCalFormat.opCAL_DataHMS) +
                            " até " + FormatCalendar.CalendarMiliToStr(lgetCheckoutEmEmMilisegundos, EnumCalFormat.opCAL_DataHMS) +
                            ")";

                case CTE_TIMELINE_PERIODO_JAFOI_PASSADO:
                    return "foi finalizado em " +
                            FormatCalendar.CalendarMiliToStr(lgetCheckoutEmEmMilisegundos, EnumCalFormat.opCAL_DataHMS)+
                            "\nFica o convite para consultar outros eventos em www.eventos.example";

                case CTE_TIMELINE_PERIODO_SERAH_FUTURO:
                    return "será aberto para Checkin " +
                            "a partir de "+
                            FormatCalendar.CalendarMiliToStr(lgetCheckinEmMilisegundos, EnumCalFormat.opCAL_DataHMS);

                // Reached only for enum values not listed above.
                default:
                    return "DataHora Timeline Erro";

            }//end Switch

        }

}
