package br.com.talverel.appTotemBase.calculos;

/**
 * Registro para controlar a histerese de entrada e saída
 * entre zonas de trafego
 */

public class TRegHisterese {

    private long lTmpHistereseMili; // Quanto tempo para validar a entrada em uma nova zona
    private long lMsInicioDadosDiferentes;
    private int  iValueOld;
    final private String mNome;

    /**
     * InitialOldValue is the value considered already accepted, so a first sample equal to it is
     * not reported as a change.
     */
    public TRegHisterese(String Nome, long TmpHistereseMili, int InitialOldValue)
    {
        lTmpHistereseMili = TmpHistereseMili;
        lMsInicioDadosDiferentes = 0;
        iValueOld = InitialOldValue;
        mNome = Nome;
    }

    // Valida a mudanca de valor somente se o novo valor permanecer diferente
    // do anterior por pelo menos o tempo de histerese
    public boolean isDeuHisterese(long msNowGPS, int iValueCurr)
    {
        // While samples match the accepted value, the start time keeps moving to now. The hold
        // time therefore counts from the last matching sample.
        if (iValueCurr == iValueOld)
        {
            //valor repetido, mantem o MS do primeiro erro de amostra que indica o Iniciomudanca de dados
            lMsInicioDadosDiferentes = msNowGPS;
            return false;
        }
        else
        {
            // Any differing value counts, and it need not be the same new value each time. Example
            // with 2000 ms: last match at 10000, then false at 11000 and true at 12000. Because
            // the start time begins at 0, a first differing sample with msNowGPS >=
            // lTmpHistereseMili is accepted at once.
            if ((msNowGPS - lMsInicioDadosDiferentes) >= lTmpHistereseMili)
            {
                // Os valores devem continuar os mesmos por mais tempo qua do HIsterese para validar troca de Status
                // a cada vez valida um novo tempo de referencia
                iValueOld = iValueCurr;
                lMsInicioDadosDiferentes = msNowGPS;
                return true; // error deve ser validado
            }
            else
                // mantenho o mesmo tempo de referencia da amostra que foi computada como erro
            {
                return false; // a nova mudanca nao est√° ainda fixa ainda a ponto de contrariar a anterior
            }
        }
    }

    public long getlTmpHistereseMili() {
        return lTmpHistereseMili;
    }

    /**
     * A new hold time also applies to a change that is already pending.
     */
    public void setlTmpHistereseMili(long lTmpHistereseMili) {
        this.lTmpHistereseMili = lTmpHistereseMili;
    }
}
