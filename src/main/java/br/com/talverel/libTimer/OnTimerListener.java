package br.com.talverel.libTimer;

/** Callbacks of TimerThreadTotem, called on the timer's own thread. */
public interface OnTimerListener {

	void onTimer();

	void onError(String strErro);
}
