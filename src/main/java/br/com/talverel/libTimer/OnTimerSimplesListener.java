package br.com.talverel.libTimer;

/** Callbacks of TimerThreadSimples, called on the timer's own thread. */
public interface OnTimerSimplesListener {

	void onTimer();

	/** called once when the timer's loop ends */
	default void onFinalizado() { }
}
