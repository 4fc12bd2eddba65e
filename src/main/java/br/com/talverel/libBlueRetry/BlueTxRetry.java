/*
 * Sends one byte packet over a Bluetooth link and resends it on a timer until a reply is reported
 * or the attempt limit is reached, then reports at most one outcome to the listener. The
 * constructor copies the payload, starts the timer thread and makes the first send itself; each
 * later timer tick re-enters the same synchronized send routine. A reply, the attempt limit and
 * ForcaDestroy all end in Destroy, which sets bPediuParaDestruir and stops the timer, so any later
 * tick or reply returns at once. The onOk and onError callbacks run while this object's lock is
 * held.
 */
package br.com.talverel.libBlueRetry;

import br.com.talverel.libBlue.BlueController;
import br.com.talverel.libBlue.BlueTx;
import br.com.talverel.libTimer.OnTimerListener;
import br.com.talverel.libTimer.TimerThreadTotem;

public class BlueTxRetry {
	
	private BlueController mBlueControl;
	private TimerThreadTotem mTimerRetry;

	private OnBlueTxRetryListener listenerExterno;
	
	private String mStrName;
	private byte[] mSendBytes;
	private boolean bRxDado;
	private int iCntTentativasRealizadas;
	private int iMaxTentativas;

	private boolean bPediuParaDestruir = false;

	public BlueTxRetry( final String strName,
						final BlueController refBlueController,
						final byte[] SendBytes,
						final int iPeriodoRetry,
						final int iNumeroMaxTentativas,
						final OnBlueTxRetryListener RetryListener )
	{
		listenerExterno = RetryListener;
		mStrName = strName;
		// The payload is cloned so that later changes to the caller's array do not alter what is
		// resent; a null array throws here.
		mSendBytes = SendBytes.clone();
		mBlueControl = refBlueController;
		bRxDado = false;
		iCntTentativasRealizadas = 0;
		iMaxTentativas = iNumeroMaxTentativas;
		
		if (mTimerRetry != null) {
			mTimerRetry.stopDestroy();
			mTimerRetry = null;
		}

		// Faz a contagem entre tentativas...
		mTimerRetry = new TimerThreadTotem(
				false,
				"BlueRetry",
				100,
				iPeriodoRetry,
				true, 
				new OnTimerListener() {							
					@Override
					public void onTimer() {
						OnTimer_Listener_TimerRetry();
					}

					@Override
					public void onError(String sMensagem) { }
				}	
			);
		
		// The timer runs on its own thread and its ticks call OnTimer_Listener_TimerRetry, which
		// is why that method and RxPacoteResposta are synchronized.
		new Thread(mTimerRetry).start();
		
		// Faz o primeiro TX...
		mTimerRetry.restartTimer();
		// The first send happens right away on the constructing thread and counts as attempt 1.
		OnTimer_Listener_TimerRetry();
		
	}
	
	
	// Quando der RX de comando, informa o pacote...
	public synchronized void RxPacoteResposta(final byte[] VetBytes)
	{
		final TRegTxRetryResponse RegResponse = new TRegTxRetryResponse();

		// Ja reportou (ou foi destruido), nao reporta de novo...
		if (bRxDado || bPediuParaDestruir) return;

		bRxDado = true;

		RegResponse.setiQtdeTentativas(iCntTentativasRealizadas);
		RegResponse.setStrNome(mStrName);
		RegResponse.setOpEnumError(EnumErrorFromRetry.CTE_RETRY_ERROR_NONE_OK);
		RegResponse.setVetPayload(VetBytes);

		// Destroy runs before onOk, so the timer is already stopped and the flags are set when the
		// listener reacts.
		Destroy();
		listenerExterno.onOk(RegResponse);

	}

	/**
	 * With iMaxTentativas = 3, sends happen on the constructor call and on the next two ticks
	 * (counts 1, 2, 3), and the fourth call reports CTE_RETRY_ERROR_QTDE_TENTATIVAS with a count
	 * of 3; with 0, the first call reports the error without sending anything.
	 */
	private synchronized void OnTimer_Listener_TimerRetry() {
		
		final TRegTxRetryResponse RegResponse;
		
		// Se chegou o dado, nem precisa processar mais...
		if (bRxDado || bPediuParaDestruir) return;
		
		// Se esgotou tentativas, destroi...
		if (iCntTentativasRealizadas >= iMaxTentativas) {
			RegResponse = new TRegTxRetryResponse();
			
			RegResponse.setiQtdeTentativas(iCntTentativasRealizadas);
			RegResponse.setStrNome(mStrName);
			RegResponse.setOpEnumError(EnumErrorFromRetry.CTE_RETRY_ERROR_QTDE_TENTATIVAS);

			Destroy();
			listenerExterno.onError(RegResponse);
			return;
		}
		
		// Incrementa tentativas...
		iCntTentativasRealizadas++;

		// Se quiser destruir, nem faz mais nada...
		if (bPediuParaDestruir) return;

		// Transmite...
		if (BlueTx.TxPacoteMasterToK22x(mBlueControl, mSendBytes)) {
			// onTxDeFato fires only when BlueTx returns true, so the attempt counter can run ahead
			// of the number of callbacks.
			listenerExterno.onTxDeFato(iCntTentativasRealizadas);
		}
	}
	
	/**
	 * Cancels the retries without notifying the listener; the lock is taken inside Destroy.
	 */
	public void ForcaDestroy()
	{
		Destroy();
	}
	
	
	private synchronized void Destroy()
	{
		bPediuParaDestruir = true;
		if (mTimerRetry != null) {
			mTimerRetry.stopDestroy();
			mTimerRetry = null;
		}
	}
	
	
}
