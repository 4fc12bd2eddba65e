/*
 * Counts down a timeout in fixed internal steps on its own thread and calls onTimer when the
 * countdown reaches zero while not paused. The timeout in ms is turned into a step count, and the
 * thread sleeps one step per loop and decrements the remaining count. It starts paused with a zero
 * count, so nothing fires until restartTimer loads the count. Pause, restart and the loop share
 * the count and paused flag under this object's monitor. stopDestroy clears the volatile control
 * flag to end the loop, and no completion callback is made.
 */
package br.com.talverel.libTimer;

// ======================
public class TimerThreadTotem implements Runnable {

	private int iLoopTmrCount;
	private int iRELOADLoopTmrCount;
	private int TmrCountMs;
	private volatile boolean control;
	private boolean bAutoReloadLocal;
	private boolean bPausado;
	private OnTimerListener listenerExterno;
	private java.lang.String strID;
	private boolean bLogCathOn;
	private int iDelayInternoMili;

	// ***********************************************************************
	// ***********************************************************************
	public TimerThreadTotem(boolean parLogCathOn, java.lang.String parID, int parDelayInternoMs, int parTmrCountMs,
			boolean parbAutoReload, OnTimerListener parListenerExterno)

	{
		// inicializo-me tah
		iLoopTmrCount = 0;
		iRELOADLoopTmrCount = 0;
		TmrCountMs = 0;
		control = true;
		bAutoReloadLocal = true;
		bPausado = false;
		listenerExterno = parListenerExterno;

		strID = parID;
		bLogCathOn = parLogCathOn;

		// A step below 1 ms is reported through onError and replaced by 1000 ms.
		if (parDelayInternoMs < 1) {
			parListenerExterno.onError("parDelayInternoMili baixo = " + parDelayInternoMs);
			parDelayInternoMs = 1000;

		}
		iDelayInternoMili = parDelayInternoMs;

		bAutoReloadLocal = parbAutoReload;
		iLoopTmrCount = 0;
		// Starts paused with a zero count; restartTimer is needed before anything fires.
		bPausado = true;

		AtualizaRamInterna(parTmrCountMs);

	}

	// ***********************************************************************
	private void AtualizaRamInterna(int parTmrCountMs) {
		TmrCountMs = parTmrCountMs;
		// Integer division truncates, for example 5050 ms with a 100 ms step gives 50 steps. A
		// timeout shorter than one step gives 0 steps, which is reported and replaced by 100
		// steps.
		iRELOADLoopTmrCount = parTmrCountMs / iDelayInternoMili;
		if (iRELOADLoopTmrCount <= 0) {
			listenerExterno.onError(
					"Erro iRELOADLoopTmrCount <=0 " + iRELOADLoopTmrCount + " " + parTmrCountMs + " " + iDelayInternoMili);
			iRELOADLoopTmrCount = 100;
		}

	}

	// ***********************************************************************
	public int getTmrCountMs() {
		// Returns the requested milliseconds, not the truncated step count actually used.
		return TmrCountMs;
	}

	// ***********************************************************************
	public synchronized void SetaNovoTimeoutPause(int parNovoTOMs) {
		// The new timeout takes effect only at the next restartTimer, because the count is zeroed
		// and paused here.
		AtualizaRamInterna(parNovoTOMs);
		PauseCntLoopTimer();
	}

	// ***********************************************************************
	public synchronized void PauseCntLoopTimer() {
		iLoopTmrCount = 0;
		bPausado = true;
	}

	// ***********************************************************************
	public synchronized void restartTimer() {
		// Calling this mid-countdown starts the full period again; onTimer fires after that many
		// steps, counted from the loop's next wake-ups.
		iLoopTmrCount = iRELOADLoopTmrCount;
		bPausado = false;
	}

	// ***********************************************************************
	public void stopDestroy() {
		// Zeroing the count first means a countdown in progress cannot fire; the loop exits after
		// its current sleep.
		PauseCntLoopTimer();
		control = false;

	}

	// ***********************************************************************
	public java.lang.String getStrID() {
		return strID;
	}

	// ***********************************************************************
	public void setStrID(java.lang.String parNome) {
		strID = parNome;
	}

	// ***********************************************************************
	private void sleep_totem(int parMs) {
		try {
			Thread.sleep(parMs);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// ***********************************************************************
	@Override
	public void run() {
		while (control) {
			try {
				sleep_totem(iDelayInternoMili);

				// An idle count is skipped, so it never decreases below zero. onTimer runs outside
				// the lock, so a listener may take its own locks while another thread restarts or
				// pauses this timer.
				boolean bDisparaOnTimer = false;
				synchronized (this) {
				if (iLoopTmrCount > 0) { // > 0 e <= 0 para evitar estouro de 2 milhoes e fds
					// ta realmente conatdo...
					iLoopTmrCount--;
					// For example, with a reload of 3 the count goes 3, 2, 1, 0, and the tick
					// fires on the third step.
					bDisparaOnTimer = (iLoopTmrCount <= 0) && (bPausado == false);
				}
				}

				if (bDisparaOnTimer) {
					// eh para causar ontimer...
					try {
						// Listener exceptions are swallowed so that the countdown keeps running.
						listenerExterno.onTimer();
					} catch (Exception e) {
						// deu pau usuario
					}

					synchronized (this) {
					// If the listener or another thread paused the timer during onTimer, the count
					// stays at zero; without auto-reload it also stays zero until restartTimer,
					// which makes it one-shot.
					if (bPausado) {
						// deixo a marcha quieta mesmo
					} else if (bAutoReloadLocal)
						iLoopTmrCount = iRELOADLoopTmrCount;
					}
				}

			} catch (Exception e3) {
				// RAREZA DE ME DEIXAR VIVO
			}
		} // fim do while control

	}// fim do itsm run

} // fim da classe
