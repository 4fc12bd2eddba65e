/*
 * Counts events between captures and publishes that count as a rate. Both methods lock the
 * instance.
 */
package br.com.talverel.appTotemBase.calculos;

public class TRegRefreshRate {

    private int iCnt;
    private int iCntCapturado;
    private long lTmpUltimaCaptura ;

    public boolean isFezCaptura(long lMsTimeNow)
    {
        synchronized(this)
        {
            // Capture needs more than 1000 ms since the last one. It starts at 0, so the first
            // call with an epoch-based time captures at once.
            if ((lMsTimeNow - lTmpUltimaCaptura) <= 1000)
                return false;
            else
            {
                iCntCapturado = iCnt;
                iCnt = 0;
                lTmpUltimaCaptura = lMsTimeNow;
                return true;
            }
        }
    } // isFezCaptura

    public void IncContagem()
    {
        synchronized(this)
        {
            iCnt++;
        }
    }

    public int getiCntCapturado() {
        return iCntCapturado;
    }
} // class
