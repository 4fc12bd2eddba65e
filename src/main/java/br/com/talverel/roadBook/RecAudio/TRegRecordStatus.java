package br.com.talverel.roadBook.RecAudio;

import java.util.Calendar;

/**
 * State of the road book's voice recording: whether it records, the reference index being
 * recorded and when it started. Idle is not recording, index -1, no start time.
 */
public class TRegRecordStatus
{
	private boolean bRecording;
	private int iRefIndexEmGravacao;
	private Calendar calHoraInicialGravacao;

	public TRegRecordStatus()
	{
		Reset_Poe_Idle_Status();
	}

	public void Reset_Poe_Idle_Status()
	{
		bRecording = false;
		iRefIndexEmGravacao = -1;
		calHoraInicialGravacao = null;
	}

	public boolean isbRecording()
	{
		return bRecording;
	}

	public void setbRecording(boolean bRecording)
	{
		this.bRecording = bRecording;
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
