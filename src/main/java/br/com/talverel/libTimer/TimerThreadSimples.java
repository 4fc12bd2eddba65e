/*
 * Runs a listener on a background thread: an optional start-up sleep, an optional immediate tick,
 * then repeated sleeps of a fixed delay, each followed by one tick, until stopped. Each tick goes
 * through CorpoDoRun, which calls onTimer and then decides whether to stop by clearing the shared
 * control flag. The flag is cleared by a one-shot setting, by reaching a finite repetition count,
 * by a listener exception, or by stopDestroy from another thread. When the loop ends, onFinalizado
 * is called once on the timer thread.
 */
package br.com.talverel.libTimer;

public class TimerThreadSimples implements Runnable {

	/**
	 * Sentinel repetition count meaning no limit; only the second constructor sets a different
	 * value.
	 */
	private final int CTE_INFINITO = -1;

	private boolean bAutoReloadLocal;
	private int miDelayMsx;
	private int miContador;

	private java.lang.String mStrNome;
	/**
	 * Volatile so that a stopDestroy call from another thread is seen by the loop and by
	 * CorpoDoRun.
	 */
	private volatile boolean control = true;
	private int miRepetencias;

	private int miDelayMsAntesDeIniciarQQCoisa;
	private boolean bDisparaOnTimerLogoNoInicio;

	private OnTimerSimplesListener listenerExterno;


	// =================================================================================================
	public TimerThreadSimples(java.lang.String parNomeExterno, int parDelayMsx, boolean parbAutoReload,
			OnTimerSimplesListener parListenerExterno) {
		listenerExterno = parListenerExterno;

		bDisparaOnTimerLogoNoInicio = false;
		miDelayMsAntesDeIniciarQQCoisa = 0;
		bAutoReloadLocal = parbAutoReload;
		miDelayMsx = parDelayMsx;
		miContador = 0;
		miRepetencias = CTE_INFINITO;
		mStrNome = parNomeExterno;
	}

	// =================================================================================================
	public TimerThreadSimples(java.lang.String parNomeExterno, int parDelayMsx, boolean parbAutoReload,
			int parRepetencias, OnTimerSimplesListener parListenerExterno) {

		listenerExterno = parListenerExterno;

		bDisparaOnTimerLogoNoInicio = false;
		miDelayMsAntesDeIniciarQQCoisa = 0;
		bAutoReloadLocal = parbAutoReload;
		miDelayMsx = parDelayMsx;
		miContador = 0;
		// For example, 3 with auto-reload gives counts 1, 2, 3, and the loop stops at 3; 0 or any
		// other negative value stops after the first tick, since 1 >= 0.
		miRepetencias = parRepetencias;

		mStrNome = parNomeExterno;

	}

	// =================================================================================================
	public TimerThreadSimples(boolean parDisparaOnTimerLogoNoInicio, int parDelayAntesDeComecarMs,
			java.lang.String parNomeExterno, int parDelayMsx, boolean parbAutoReload,
			OnTimerSimplesListener parListenerExterno) {

		listenerExterno = parListenerExterno;

		bDisparaOnTimerLogoNoInicio = parDisparaOnTimerLogoNoInicio;
		miDelayMsAntesDeIniciarQQCoisa = parDelayAntesDeComecarMs;

		bAutoReloadLocal = parbAutoReload;
		miDelayMsx = parDelayMsx;
		miContador = 0;
		miRepetencias = CTE_INFINITO;

		mStrNome = parNomeExterno;

	}

	// =================================================================================================
	public void stopDestroy() {
		control = false;
	}

	// =================================================================================================
	public void setStrID(java.lang.String parNome) {
		mStrNome = parNome;
	}

	// =================================================================================================
	// =================================================================================================
	@Override
	public void run() {

		if (miDelayMsAntesDeIniciarQQCoisa > 0) {
			try {
				Thread.sleep(miDelayMsAntesDeIniciarQQCoisa);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		if (bDisparaOnTimerLogoNoInicio) {
			CorpoDoRun();
		}

		// Each tick is preceded by a sleep, so without the immediate option the first onTimer
		// comes only after one full delay.
		while (control) {
			try {
				Thread.sleep(miDelayMsx);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// If stopDestroy lands during the sleep, this call still runs but skips onTimer
			// because of the check on control.
			CorpoDoRun();
		}

		listenerExterno.onFinalizado();
	}

	private void CorpoDoRun() {
		try {
			if (control)
				listenerExterno.onTimer();

			// Counts every tick, including the immediate one and ones where onTimer was skipped.
			miContador++;
			boolean bSaoRepeticiosInfinitas = true;
			if (miRepetencias != CTE_INFINITO) {
				bSaoRepeticiosInfinitas = false;
			}

			// With auto-reload off, only one tick happens; if the immediate option fired it, the
			// loop body never runs.
			if (bAutoReloadLocal == false)
				control = false;
			else {
				if (bSaoRepeticiosInfinitas == false) // foi passada uma qtd de vazas finita
				{
					if (miContador >= miRepetencias) // contei a qtd passada, pare Jah
						control = false;
				}
			}

		}

		catch (Exception e) {
			// A listener exception ends the loop, and onFinalizado is still called afterwards.
			control = false;
		}

	}

}
