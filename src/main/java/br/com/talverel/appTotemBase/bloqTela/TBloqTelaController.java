/*
 * Locks touch commands after a period without use and unlocks them when the slide arrow reaches
 * the padlock. A timer thread ticks each 1000 ms and advances two counters, one for idle time
 * before blocking and one for how long the movable padlock stays shown. Taps pass through
 * OnClickNoVidroVerificaSeTeclaValida, which refuses them while blocked in NAVEGACAO state and
 * shows the padlock, or else resets the idle counter. Counters and flags are shared between the
 * timer thread and callers, guarded by methods synchronized on the controller and the timer
 * callback's block. Timer-driven changes reach OnBloqTelaControllerListener on the timer thread.
 */
package br.com.talverel.appTotemBase.bloqTela;

import android.content.Context;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumTipoBloqueioTela;
import br.com.talverel.libTimer.OnTimerListener;
import br.com.talverel.libTimer.TimerThreadTotem;
import br.com.talverel.roadBook.Control.RoadBookController;
import br.com.talverel.roadBook.EnumRBEstado;

public class TBloqTelaController
{
	// Controle de bloqueio da tela:
	// - Um timer de 1 segundo conta o tempo sem uso; passado o limite, bloqueia os comandos.
	// - Com os comandos bloqueados, um toque na tela é recusado e mostra o cadeado móvel.
	// - Arrastar a seta até o cadeado desbloqueia os comandos.
	// - O cadeado móvel some sozinho depois de um tempo sem mexer a seta.

	// ###########################################################################################
	private TimerThreadTotem mTimerTimeOutBloqTela;
	// ###########################################################################################

	private boolean bComandosBloqueados;
	/**
	 * Keeps what the listener was last told; it is set only inside ShowCadeadoMovel and
	 * HideCadeadoMovel, so flag and view stay in step.
	 */
	private boolean bCadeadoMovelVisivel_NAO_MEXER_DIRETO;


	/**
	 * Maxima are counted in timer ticks, and a counter must exceed its maximum. With 5, blocking
	 * happens on the 6th tick, about 6 s without use.
	 */
	private int iMAX_TmrParaBloqueioDeComandos;
	private int iMAX_TmrParaHideViewCadeadoMovel;
	private int iCntTmrParaBloqueioDeComandos;
	private int iCntTmrParaHideViewCadeadoMovel;

	private boolean bControleDeBloqueioOn;

	private Context mContext;
	private final RoadBookController mRB;

	private OnBloqTelaControllerListener listenerExterno;

	
	public TBloqTelaController(Context context, RoadBookController rb, OnBloqTelaControllerListener listenerExterno)
	{
		// The listener is assigned first because DesHabilitaControleDeBloqueio, called below,
		// already calls its methods.
		this.listenerExterno = listenerExterno;
		
		this.mContext  = context;
		this.mRB       = rb;

		DesHabilitaControleDeBloqueio(false);

		iMAX_TmrParaBloqueioDeComandos    = 5;// (segundos)
		iMAX_TmrParaHideViewCadeadoMovel  = 5;

		ResetaContadorTimerParaBloqueioDeComandos();
		ResetaContadorTimerHideViewCadeadoMovel();
	}
	
	
	// #################################################################################

	private void ShowCadeadoMovel(boolean animar)
	{
		bCadeadoMovelVisivel_NAO_MEXER_DIRETO = true;
		listenerExterno.onViewCadeadoMovel_Show(animar);

		// Showing restarts the hide countdown, so the padlock stays up for the full period.
		ResetaContadorTimerHideViewCadeadoMovel();
	}

	// ###############################################

	private void BloqueiaComando_TRUE(boolean animar)
	{
		this.bComandosBloqueados = true;
		listenerExterno.onBloqueiaComando(animar);
	}

	// ###############################################

	private void DesBloqueiaComando_FALSE(boolean animar)
	{
		this.bComandosBloqueados = false;
		listenerExterno.onDesBloqueiaComando(animar);
	}

	// #################################################################################

	private void HideCadeadoMovel(boolean animar)
	{
		bCadeadoMovelVisivel_NAO_MEXER_DIRETO = false;
		listenerExterno.onViewCadeadoMovel_Hide(animar);
	}

	// #################################################################################


	public synchronized void Acertou_Seta_Com_Cadeado()
	{
		// Resetting the idle counter makes the next block wait a full period after the unlock.
		DesBloqueiaComando_FALSE(false);

		HideCadeadoMovel(true);

		ResetaContadorTimerParaBloqueioDeComandos();
	}

	// Permite forçar uma situação de bloqueio
	public void ForcaBloqueioDeComandos()
	{
		// Blocks even while the lock control is disabled and leaves both counters as they are.
		BloqueiaComando_TRUE(true);
	}

	// #################################################################################

	public void MoveuSeta()
	{
		// Each arrow move restarts the hide countdown, so the padlock stays while the user keeps
		// dragging.
		ResetaContadorTimerHideViewCadeadoMovel();
	}

	// #################################################################################


	public synchronized boolean OnClickNoVidroVerificaSeTeclaValida()
	{
		if (!bControleDeBloqueioOn)
		{
			return true;
		}

		// Taps are filtered only in NAVEGACAO state; in any other state every tap is accepted.
		if (!mRB.getOpRBEstadoAtual().equals(EnumRBEstado.NAVEGACAO))
		{
			return true;
		}

		if (this.bComandosBloqueados)
		{
			// ###################################
			// Cai aqui se o BLOQUEIO == TRUE
			// ###################################

			listenerExterno.onComandoTeclaRecusada();

			// Repeated refused taps do not show the padlock again while it is already visible.
			if (!bCadeadoMovelVisivel_NAO_MEXER_DIRETO)
			{
				ShowCadeadoMovel(true);
			}

			return false;
		}

		// Tecla liberada: reinicia o contador de timeout
		
		ResetaContadorTimerParaBloqueioDeComandos();
		return true;
	}

	// #################################################################################
	
	public synchronized void ResetaContadorTimerParaBloqueioDeComandos()
	{
		this.iCntTmrParaBloqueioDeComandos= 0;
	}

	// #################################################################################

	public void VerificaTimerEBloqueiaSePrecisar()
	{
		// Runs from the timer inside its synchronized block; the method itself is not
		// synchronized.
		if (this.iCntTmrParaBloqueioDeComandos> iMAX_TmrParaBloqueioDeComandos)
		{
			if (!bComandosBloqueados)
			{
				BloqueiaComando_TRUE(true);
			}

			// The counter is reset even when commands are already blocked, so it never grows past
			// the maximum plus one.
			ResetaContadorTimerParaBloqueioDeComandos();
		}
	}

	// #################################################################################

	public synchronized void ResetaContadorTimerHideViewCadeadoMovel()
	{
		this.iCntTmrParaHideViewCadeadoMovel = 0;
	}

	// #################################################################################

	public void VerificaTimerEHideViewSePrecisar()
	{
		if (iCntTmrParaHideViewCadeadoMovel > iMAX_TmrParaHideViewCadeadoMovel)
		{
			if (bCadeadoMovelVisivel_NAO_MEXER_DIRETO)
			{
				HideCadeadoMovel(true);
			}

			// Also reset when the padlock is already hidden, so the check repeats about once per
			// period.
			ResetaContadorTimerHideViewCadeadoMovel();
		}
	}

	// #################################################################################

	public void HabilitaControleDeBloqueio(boolean animar)
	{
		this.bControleDeBloqueioOn = true;

		// Any earlier timer is stopped first, so only one timer thread advances the counters.
		if (mTimerTimeOutBloqTela != null)
		{
			mTimerTimeOutBloqTela.stopDestroy();
			mTimerTimeOutBloqTela = null;
		}

		mTimerTimeOutBloqTela	= new TimerThreadTotem(false,"TmrBloqTela",1000,1000,true,new OnTimerListener()
		{
			@Override
			public void onTimer()
			{
				// Roda na thread do timer

				synchronized (TBloqTelaController.this)
				{
					// Each counter is checked right after its increment, so a threshold is seen on
					// the tick that crosses it.
					iCntTmrParaBloqueioDeComandos++;
					VerificaTimerEBloqueiaSePrecisar();

					iCntTmrParaHideViewCadeadoMovel++;
					VerificaTimerEHideViewSePrecisar();
				}
			}

			@Override
			public void onError(String ErrorMessage)
			{
			}
		});

		new Thread(mTimerTimeOutBloqTela).start();
		mTimerTimeOutBloqTela.restartTimer();

		// Enabling the control blocks commands at once rather than waiting for the first timeout.
		BloqueiaComando_TRUE(animar);
	}

	// #################################################################################

	public void DesHabilitaControleDeBloqueio(boolean animar)
	{
		if (mTimerTimeOutBloqTela != null)
		{
			// The timer is stopped but the reference stays set; HabilitaControleDeBloqueio stops
			// and replaces it later.
			mTimerTimeOutBloqTela.stopDestroy();
		}

		this.bControleDeBloqueioOn = false;

		// Disabling always unblocks commands and hides the padlock, whatever state they were in.
		DesBloqueiaComando_FALSE(false);
		HideCadeadoMovel(animar);
	}

	// #################################################################################

	public void RefreshSetaMovelSePrecisar(boolean animar)
	{
		// Sends the stored visibility to the listener again; the show branch also restarts the
		// hide countdown.
		if (bCadeadoMovelVisivel_NAO_MEXER_DIRETO)
		{
			ShowCadeadoMovel(animar);
		}
		else
		{
			HideCadeadoMovel(animar);
		}
	}

	// #################################################################################

	public void ReconfigParametros()
	{
		// Any preference other than CTE_BLOQUEIO_OFF_DESABILITADO enables the control, which also
		// blocks commands immediately.
		if (Model.getPreferences().getOpTipoBloqueioTela().equals(EnumTipoBloqueioTela.CTE_BLOQUEIO_OFF_DESABILITADO))
		{
			DesHabilitaControleDeBloqueio(false);
		}
		else
		{
			HabilitaControleDeBloqueio(false);
		}

		ResetaContadorTimerHideViewCadeadoMovel();
		ResetaContadorTimerParaBloqueioDeComandos();

		// The new maxima take effect on the next tick, since the timer reads these fields on each
		// tick. Example: a preference of 30 blocks after 31 idle ticks.
		iMAX_TmrParaBloqueioDeComandos    = Model.getPreferences().getiTmrOutSegundosBloquear();
		iMAX_TmrParaHideViewCadeadoMovel  = Model.getPreferences().getiTmrOutSegundosHideSetaMovel();
	}
}
