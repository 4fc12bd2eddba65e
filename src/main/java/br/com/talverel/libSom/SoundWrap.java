package br.com.talverel.libSom;

import android.content.Context;
import android.media.MediaPlayer;

import br.com.talverel.libTimer.TimerThreadTotem;

import java.util.ArrayList;

/**
 * Esta classe serve para realizar um player para cada som para depois emendar todos
 */
public class SoundWrap
			{
	public final static boolean CTE_DIRETIVA_LOGCAT_TIMER=false ;

	private final static int CTE_TIMEOUT_SOM_MAXIMO= 5000 ;
	private final static int	CTE_PASSO_TIMER_TIMEOUT			= 1000 ;


	private Context 						ctx 				;
	private ArrayList<TRegPlayer> 			mListRegPlayer		;
	
	
	private int 	index ;
	private int 	iIndexIniciado = -1 ;
	private boolean[] vetPreparado = new boolean[0] ;
	
	private String							mStrNome				;
	
	private TimerThreadTotem					mTimerThreadTimerOutSom ;
		private long lElapsed_Inicio ;
		private long lElapsed_0 ;
		private long lElapsed_1 ;
		private long lElapsed_2 ;
		private long lElapsed_3 ;
		private long lElapsed_4 ;
	
	//+++++++  ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	public void play_FromListaRegSom(
			Context ctx_Origem,
			String strNome_Pane,
			int iLiberadoAte_Num_IniciaClasse,
			ArrayList<TRegSom>	mListaRegSomLocal				, // Lista de sons do totem
			int iNivelConfianca_0_100								,
			float fVolume_VozFixa_0_1Fx				,
			float fVolume_VozGravada_0_1F			,
			float ffVolume_BeepAlarme_0_1F
		) {
		
		// Index and list are reset on every call, so playback always begins with the first sound
		// of this list.
		index=0;
		iIndexIniciado=-1;
		this.mListRegPlayer =new ArrayList<TRegPlayer>();
		for (TRegSom RegSom: mListaRegSomLocal)
			{
			TRegPlayer RegPlayer=new TRegPlayer() ;
			RegPlayer.RegSom= RegSom ;
			RegPlayer.fVolume_VozFixa_0_1Fx	= fVolume_VozFixa_0_1Fx;
			RegPlayer.fVolume_VozGravada_0_1F	= fVolume_VozGravada_0_1F;
			RegPlayer.ffVolume_BeepAlarme_0_1F	= ffVolume_BeepAlarme_0_1F;
			this.mListRegPlayer.add(RegPlayer) ;
			}
		vetPreparado = new boolean[mListRegPlayer.size()];
		
		// A null name throws here, outside the try, before any player thread starts.
		this.mStrNome=new String(strNome_Pane) ;
		this.ctx=ctx_Origem ; // Salva o Contexto de uso

		try {

			// Cria todos os listeners que se relacionam verifica se inicia o próximo listener
			// todos os players são inicializados ao mesmo tempo em modo thread
			int idx = 0;
			// Every player is prepared on its own thread at the same time; an empty list starts no
			// thread and plays nothing.
			for (TRegPlayer RegPlayer : mListRegPlayer) {
				TRunnableMediaPlayer mTRunnableMediaPlayer = new TRunnableMediaPlayer(
						ctx,
						idx,
						RegPlayer,
						mStrNome,
						new OnRunnablePlayerListener() {
							@Override
							public void onPrepared(int idx) {
								// The callback starts playback only when its sound is the current
								// one and has not started yet; otherwise the completion listener
								// starts it.
								synchronized (SoundWrap.this) {
								vetPreparado[idx] = true;
								if (idx == index && idx != iIndexIniciado) {
									if (PlayHumSound() == false) {
										PaneDestroiCompleto();
									}

								}
								}
							}

							@Override
							public void onFalha(int idx) {
								// A failure preparing any single sound destroys all players of the
								// sequence.
								PaneDestroiCompleto();
							}
						}
				) ;
				Thread thread = new Thread(mTRunnableMediaPlayer);
				thread.start();

				idx++;
			} ;
		} catch ( Exception EPrincipalConfirmaAtivacao) {
		}
		
	} ;

	
//+++++++  ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	private void PaneDestroiCompleto()
		{
		// Releases every player of the list; called whenever one step fails, so the whole sequence
		// stops.
		try {
			for (TRegPlayer mRegPlayer: mListRegPlayer) {
				LibSoundUtil.DestroiMediaPlayer(mStrNome, mRegPlayer.mediaPlayer);
			}
		}catch ( Exception ee)
			{
			};
		LibSoundUtil.RemoveWrap(this);
		};


	//+++++++  ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	private boolean PlayHumSound()
		{
		boolean boolRet=false ;
		
		try
			{
			// Reads the MediaPlayer that the preparing thread stored in the shared TRegPlayer;
			// null means it is not prepared yet or its preparation failed, and the caller then
			// destroys the whole sequence.
			MediaPlayer mediaPlayer= mListRegPlayer.get(index).mediaPlayer ;
			if (mediaPlayer==null)
				{
				return(boolRet) ;
				}


			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					try {
						// Each player is released as soon as it finishes, before the next one
						// starts.
						LibSoundUtil.DestroiMediaPlayer(mStrNome, mp);
					} catch ( Exception ee)
					{
						PaneDestroiCompleto();
					} // um por um libera

					synchronized (SoundWrap.this) {
					index++ ;
					// After the last sound nothing more starts and the sequence simply ends.
					// A next sound not yet prepared is started by its onPrepared callback.
					if (index< mListRegPlayer.size() && vetPreparado[index]) {
						if (PlayHumSound() == false) {
							PaneDestroiCompleto();
						} // Vai para o próximo

					}
					else if (index >= mListRegPlayer.size())
						LibSoundUtil.RemoveWrap(SoundWrap.this);
					}
				} //--------------------- onCompletion --------------------
			});

			iIndexIniciado=index ;
			//====================================================================
			mediaPlayer.start();
			//====================================================================
			boolRet=true ;
			
			}
		catch (Exception EPlayHumSound )
			{
			}
		
		return(boolRet) ;
		} ;
	
	
	}
