package br.com.talverel.OrgRecAudio;

import java.util.Calendar;

/**
 * State of the recording in progress: the reference index being recorded and when it started.
 * Idle is index -1 with no start time.
 */
public class TRegRecordStatusOrg
{
    private int iRefIndexEmGravacao;
    private Calendar calHoraInicialGravacao;

    public TRegRecordStatusOrg()
    {
        Reset_Poe_Idle_Status();
    }

    public void Reset_Poe_Idle_Status()
    {
        iRefIndexEmGravacao = -1;
        calHoraInicialGravacao = null;
    }

    public int getiRefIndexEmGravacao()
    {
        return iRefIndexEmGravacao;
    }

    public void setiRefIndexEmGravacao(int iRefIndexEmGravacao)
    {
        this.iRefIndexEmGravacao = iRefIndexEmGravacao;
    }

    public Calendar getCalHoraInicialGravacao()
    {
        return calHoraInicialGravacao;
    }

    public void setCalHoraInicialGravacao(Calendar calHoraInicialGravacao)
    {
        this.calHoraInicialGravacao = calHoraInicialGravacao;
    }
}
