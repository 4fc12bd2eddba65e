package br.com.talverel.appTotemBase.util;

/**
 * Clock and stopwatch of the screen, in hundredths of a second, as TNavegCalcUtils recalculates
 * them on each clock event: the Android time, the shown clock (with the deltas and the drift
 * correction applied), the stopwatch since the start and the "a second went by" flags.
 */
public class TRegTime
{
    private int     iHoraOriginalANDROIDCent;
    private int     iHoraRelogioCent;
    private int     iCronoCent;
    private boolean bJaLargou;

    // segundo do ultimo recalculo: -1 para que o primeiro recalculo ja' de' segundo
    private int     iIDSec_Saved_OLD = -1;
    private boolean bDeuSec;
    private boolean bDeuSec_AutoReset;
    private boolean bDeuSec_ParaHora;
    private boolean bDeuSecDroidInterno;

    public int getiHoraOriginalANDROIDCent() { return iHoraOriginalANDROIDCent; }
    public void setiHoraOriginalANDROIDCent(int iHoraOriginalANDROIDCent) { this.iHoraOriginalANDROIDCent = iHoraOriginalANDROIDCent; }

    public int getiHoraRelogioCent() { return iHoraRelogioCent; }

    /**
     * iPontoDebug only tells which step of the recalculation set the hour (1 Android clock, 2 hour
     * received, 3 kept within the day).
     */
    public void setiHoraRelogioCent(int iHoraRelogioCent, int iPontoDebug) { this.iHoraRelogioCent = iHoraRelogioCent; }

    public int getiCronoCent() { return iCronoCent; }
    public void setiCronoCent(int iCronoCent) { this.iCronoCent = iCronoCent; }

    /**
     * Before the start the stopwatch holds the time still to go, so the value is only a real
     * stopwatch reading once isbJaLargou is true.
     */
    public int getiCronoCent_Estragado_Se_NaoLargou() { return iCronoCent; }

    public boolean isbJaLargou() { return bJaLargou; }
    public void setbJaLargou(boolean bJaLargou) { this.bJaLargou = bJaLargou; }

    public int getiIDSec_Saved_OLD() { return iIDSec_Saved_OLD; }
    public void setiIDSec_Saved_OLD(int iIDSec_Saved_OLD) { this.iIDSec_Saved_OLD = iIDSec_Saved_OLD; }

    public void setbDeuSec(boolean bDeuSec) { this.bDeuSec = bDeuSec; }
    public boolean isbDeuSec_AutoReset() { return bDeuSec_AutoReset; }
    public void setbDeuSec_AutoReset(boolean bDeuSec_AutoReset) { this.bDeuSec_AutoReset = bDeuSec_AutoReset; }
    public void setbDeuSec_ParaHora(boolean bDeuSec_ParaHora) { this.bDeuSec_ParaHora = bDeuSec_ParaHora; }
    public void setbDeuSecDroidInterno(boolean bDeuSecDroidInterno) { this.bDeuSecDroidInterno = bDeuSecDroidInterno; }
}
