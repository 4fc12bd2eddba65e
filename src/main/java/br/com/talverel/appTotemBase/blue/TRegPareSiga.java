/*
 * Holds the wait state for one expected packet number. A caller arms it by setting the base number
 * and the waiting flag, then passes each received number to VerificaLiberacaox. That method counts
 * mismatches and ends the wait, calling LimpaDados, either on a match or when the count passes the
 * limit.
 */
package br.com.talverel.appTotemBase.blue;

public class TRegPareSiga
{

    private boolean bDesabilitadoOFF;
    private int iCntDescrtado;

    private byte iNumPackBase;
    private int iMaxPackDescartadoTimeout;

    private String mNome;

    public TRegPareSiga(String _mNome )
    {
        mNome = _mNome ;
        LimpaDados();
    }

    public void LimpaDados()
    {
        bDesabilitadoOFF = false;
        iCntDescrtado = 0;
        // Reset values: not waiting, base -1 and limit 10000, so VerificaLiberacaox returns false
        // until the record is armed again.
        iNumPackBase = -1;
        iMaxPackDescartadoTimeout = 10000;
    }

    public boolean isbDesabilitadoOFF() {
        return bDesabilitadoOFF;
    }

    public void setbDesabilitadoOFF(boolean bDesabilitadoOFF) {
        this.bDesabilitadoOFF = bDesabilitadoOFF;
    }

    public int getiCntDescrtado() {
        return iCntDescrtado;
    }


    public void InciCntDescrtado()
    {
        iCntDescrtado++;
    }


    public void setiCntDescrtado(int iCntDescrtado) {
        this.iCntDescrtado = iCntDescrtado;
    }

    public byte getiNumPackBase() {
        return iNumPackBase;
    }

    public void setiNumPackBase(byte iNumPackBase) {
        this.iNumPackBase = iNumPackBase;
    }

    public int getiMaxPackDescartadoTimeout() {
        return iMaxPackDescartadoTimeout;
    }

    public void setiMaxPackDescartadoTimeout(int iMaxPackDescartadoTimeout) {
        this.iMaxPackDescartadoTimeout = iMaxPackDescartadoTimeout;
    }

    /**
     * Example with base 5 and limit 20: receiving 5 resets the record and returns true, while each
     * other number raises the count, and the 21st mismatch gives 21 > 20, so it also resets and
     * returns true.
     */
    public boolean VerificaLiberacaox(boolean bForca, final String mIdentificacao ,  byte maNumPacoteEmVerificacao)
    {

        if (!isbDesabilitadoOFF())
            return false;


        if ( maNumPacoteEmVerificacao == getiNumPackBase() )
        {
            LimpaDados();
            return true;
        }

        InciCntDescrtado();
        if ( getiCntDescrtado() > getiMaxPackDescartadoTimeout() )
        {
            // timeout - não tem como saber qual o pacote correto
            LimpaDados();
            return  true;
        }

        return  false;
    }



}
