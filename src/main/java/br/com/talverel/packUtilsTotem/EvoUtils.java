/*
 * Constants and converters for stretch types and for time spans kept as hundredths of a second.
 * The byte type codes map to short display labels. The converters move between a hundredths count,
 * whole seconds and an hour, minute, second and hundredth breakdown held in HoraHMSC, optionally
 * rounding to the nearest second.
 */
package br.com.talverel.packUtilsTotem;

import br.com.talverel.packFormatacoes.HoraHMSC;

public class EvoUtils {

        /**
         * These are the stretch type codes, and strTipoTrecho gives each one its label.
         */
        public static final byte CTE_TIPO_DESL                            = 1;
        public static final byte CTE_TIPO_VEL                             = 0;
        public static final byte CTE_TIPO_NEUTRO                          = 2;
        public static final byte CTE_TIPO_TRECHO_AFERICAO                 = 3;
        public static final byte CTE_TIPO_LEVANTAMENTO_A_DEFINIR          = 4;
        public static final byte CTE_TIPO_INDEFINIDO                      = -1;

    /**
     * This is hundredths of a second per minute (60 × 100), and the hour constant below is 60 of
     * these.
     */
    public static final int CTE_CENT_1Min                             = 6000;

    public static final int CTE_CENT_30seg                            = 3000;
    public static final int CTE_CENT_2Min                             = CTE_CENT_1Min*2 ;
    public static final int CTE_CENT_3Min                             = CTE_CENT_1Min*3 ;
    public static final int CTE_CENT_5Min                             = CTE_CENT_1Min*5 ;
    public static final int CTE_CENT_10Min                            = CTE_CENT_1Min*10 ;
    public static final int CTE_CENT_15Min                            = CTE_CENT_1Min*15 ;

    public static final int CTE_CENT_1HR                              = 360000;
    public static final int CTE_CENT_8HRS                             = (8*CTE_CENT_1HR);
    public static final int CTE_CENT_6HRS                             = (6*CTE_CENT_1HR);
    public static final int CTE_CENT_24HRS                            = (24*CTE_CENT_1HR);

    /**
     * This is six hours in hundredths, 2160000.
     */
    public static final long MAXHORA                                  =       CTE_CENT_6HRS ;


    static public String strTipoTrecho( byte bTipoTrecho  ) {

        switch (bTipoTrecho) {
            case CTE_TIPO_VEL :
                return "V";

            case CTE_TIPO_DESL:
                return "D";

            case CTE_TIPO_NEUTRO:
                return "N";

            case CTE_TIPO_TRECHO_AFERICAO:
                return "F";

            case CTE_TIPO_LEVANTAMENTO_A_DEFINIR:
                return "DEF";

            case CTE_TIPO_INDEFINIDO:
                return "-?-";

            // Any code outside the six constants gets "x?x", which differs from the "-?-" used for
            // CTE_TIPO_INDEFINIDO.
            default:
                return "x?x";
        }

    }




    // ------------------------- Transformando em segundos ...
    static public int CentToSec(long iBean_CentDe, boolean bArredondarOuTruncar) {

        if (bArredondarOuTruncar) {
            // Adding 50 hundredths before integer division rounds half up. For example, 149 gives
            // 1 either way, while 150 rounds to 2 (200/100). Negative inputs truncate toward zero.
            iBean_CentDe = iBean_CentDe + 50;
        }
        return (int) (iBean_CentDe/100);
    }

    // ------------------------- Transformando em H:M:S:C ...
    static public HoraHMSC CentToHMSC(long iBean_CentDe, boolean bArredondarOuTruncar) {

        // The hundredths are taken before any rounding. When rounding, they are cleared because
        // the seconds have already absorbed them.
        int iBackCent = (int)(iBean_CentDe%100);

        if (bArredondarOuTruncar)
        {
            iBean_CentDe = iBean_CentDe + 50;
            iBackCent=0; // porque nao importa mais
        }

        // For example, 372345 gives 3723 seconds, 62 minutes and 1 hour, so the bean holds
        // 1:02:03.45. Hours are not wrapped at 24.
        long iBackSeg = iBean_CentDe/100;
        long iBackMin = iBackSeg / 60;
        long iBackHora = iBackMin / 60;

        HoraHMSC bean_Retorno = new HoraHMSC();

        bean_Retorno.setiCent(iBackCent);
        bean_Retorno.setiSec((int)(iBackSeg-(iBackMin*60) ));
        bean_Retorno.setiMin((int)(iBackMin-(iBackHora*60)));
        bean_Retorno.setiHor((int)(iBackHora));

        return bean_Retorno;
    }

    // --------------------------- Transformando de H:M:S:C para CENT ...
    static public int HMSCToCent( int iBackHora, int iBackMin, int iBackSeg, int iBackCent) {
        // This is the inverse of CentToHMSC, with no range checks. Fields above their normal range
        // simply add up, and the int result overflows past roughly 5965 hours.
        return
                (iBackHora * CTE_CENT_1HR) +
                        (iBackMin  * CTE_CENT_1Min) +
                        (iBackSeg * 100) +
                        iBackCent;
    }

}
