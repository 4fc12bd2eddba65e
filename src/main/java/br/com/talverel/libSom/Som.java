/*
 * Front door of the sound library. init_som sets everything up; the play, sequence and volume
 * methods check state and forward to LibSoundPoolUtil, LibSoundUtil and LibSomTeclado. Two flags
 * gate playback: bSomInicializado, set only at the end of init_som, and bSomAtivo_False_Eh_Mudo,
 * where false means muted. A single beep or alarm with a sound-pool twin goes to the pool;
 * everything else goes to the SoundWrap sequence path. The class also sets AudioManager mode and
 * routing flags, and can run a timer that plays a short silence on each tick.
 */
package br.com.talverel.libSom;

import android.content.Context;
import android.media.AudioManager;

import br.com.talverel.libTimer.OnTimerListener;
import br.com.talverel.libTimer.TimerThreadTotem;

import java.util.ArrayList;
import java.util.List;

public class Som
{

	 public static final boolean CTE_DEBUG_TIME = false;
	 public static final int CTE_PRIORIDADE_UNICA = 0;
	 private static AudioManager mAudioManager;
	 private static Context mContext;
	 /**
	  * The music-stream volume read in init_som just before the stream is raised to maximum.
	  */
	 private static int iVolumeOriginal;
	 private static int iVolumeMaximo;

	 /**
	  * These hold the last clamped 0–100 values, returned by the getters. Each starts at 70 in
	  * init_som, while the player classes start from their own float defaults rather than from
	  * these 70s.
	  */
	 private static int iVolume_VozGravada_0_100_Atual;
	 private static int iVolume_VozFixa_0_100_Atual;
	 private static int iVolume_BeepAlarme_0_100_Atual;
	 private static boolean bSomInicializado = false;
	 /**
	  * True means sound on. False silences every play method in this class, but not calls made
	  * straight into LibSoundUtil or LibSoundPoolUtil.
	  */
	 private static boolean bSomAtivo_False_Eh_Mudo = true;

	 
	// apontar ALARMES
	 public static final Sounds CTE_SOM_FALHA_ALIMENTACAO    =  Sounds.SOM_ALARME_SUBMARINO;
	 public static final Sounds CTE_SOM_FALHA_ALIM_BLUE_BOX  =  Sounds.SOM_ALARME_PI_PI_PI;
	 public static final Sounds CTE_SOM_FALHA_BLUETOOTH         =  Sounds.ALARMEWELWEL ;
	 private static LibSomTeclado mSomEvento;

	 /**
	  * At most one pulse timer is kept, because setOpSomBluetooth stops the old one before
	  * creating another.
	  */
	 static private TimerThreadTotem mTimerBlueSomPulsoFake; 
	 


	 /**
	  * Needs init_som to have set mAudioManager; before that the call throws a
	  * NullPointerException.
	  */
	 public static boolean    isFoneDeOuvidoComFioConectado()
	 {
	        return mAudioManager.isWiredHeadsetOn();	 
	 }
	 
	 /**
	  * Probes whether the device accepts MODE_IN_CALL by setting NORMAL, then IN_CALL, and reading
	  * the mode back. If the mode stuck, it routes to the speaker in call mode and returns 2;
	  * otherwise it uses MODE_IN_COMMUNICATION and returns 3. Both probe calls also apply the
	  * flags of a fresh TRegSomDestinoCfg, which the chosen Modo method then overrides.
	  */
	 public static int    ForcaSomNaCaixaDoCelular_AUTO()
	 {
		 // tentar verificar o modo que ele quer (testando o get)
		 TRegSomDestinoCfg mDestinoSomModo = new TRegSomDestinoCfg();
		 // Setting NORMAL first means the read-back reflects the IN_CALL request rather than a
		 // mode left from earlier.
		 mDestinoSomModo.setiMode(AudioManager.MODE_NORMAL);
		 Som.setAudioManagerDestino(mDestinoSomModo);
		 
		 mDestinoSomModo.setiMode(AudioManager.MODE_IN_CALL);
		 Som.setAudioManagerDestino(mDestinoSomModo);
		 
		 if (Som.getAudioManagerDestino().getiMode() == AudioManager.MODE_IN_CALL)
				 	{
				 		ForcaSomNaCaixaDoCelular_Modo_2();
				 		return 2;
				 	}
		 else
			 {
			 	//padrão
			 	ForcaSomNaCaixaDoCelular_Modo_3();
			 	return 3;
			 }
	 }

	 /**
	  * Speaker on with SCO, wired-headset and A2DP flags off. MostraStatusSom has an empty body,
	  * so the status call here has no effect.
	  */
	 public static void   ForcaSomNaCaixaDoCelular_Modo_3 ()
	 {
	        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mAudioManager.setSpeakerphoneOn       (true);
            mAudioManager.setBluetoothScoOn       (false);
            mAudioManager.setWiredHeadsetOn       (false);
            mAudioManager.setBluetoothA2dpOn      (false);

	        MostraStatusSom("ForcaSomNaCaixaDoCelular_Modo_3");
	 }
	 public static void   ForcaSomNaCaixaDoCelular_Modo_2 ()
	 {
	        mAudioManager.setMode(AudioManager.MODE_IN_CALL);
            mAudioManager.setSpeakerphoneOn       (true);
            mAudioManager.setBluetoothScoOn       (false);
            mAudioManager.setWiredHeadsetOn       (false);
            mAudioManager.setBluetoothA2dpOn      (false);

	        MostraStatusSom("ForcaSomNaCaixaDoCelular_Modo_2");
	 }
	 
	 /**
	  * Speaker forced off and mode normal; init_som calls this as its starting route.
	  */
	 public static void   ForcaSomEntreCaixaEBlueFone_Modo_0 ()
	 {
	        mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mAudioManager.setSpeakerphoneOn       (false);
            mAudioManager.setBluetoothScoOn       (false);
            mAudioManager.setWiredHeadsetOn       (false);
            mAudioManager.setBluetoothA2dpOn      (false);

	        MostraStatusSom("ForcaSomEntreCaixaEBlueFone");
	 }

    public static void     MostraStatusSom(String sOrigem)
	    {
	    }

	 
	    /**
	     * Order matters here. The two player classes are set up before mAudioManager exists,
	     * mAudioManager must exist before the routing call, and bSomInicializado is set last so
	     * the play methods refuse to run until all setup is done.
	     */
	    public static void     init_som(Context ctX, boolean bSomHabilitado, EnumFoneBlueAcao opSomBluetooth)
	    {
	    	mContext = ctX;
	        iVolume_VozGravada_0_100_Atual = 70;
	        iVolume_VozFixa_0_100_Atual = 70;
	        iVolume_BeepAlarme_0_100_Atual = 70;

	        // The pulse timer can tick before bSomInicializado is true; those plays return early
	        // at the check in playSound.
	        setOpSomBluetooth(opSomBluetooth);

	        LibSoundPoolUtil.init(mContext);

	        mSomEvento = new LibSomTeclado();
	        LibSoundUtil .initLocal(mContext, bSomHabilitado );

	        
	        mAudioManager =  (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	        
	        ForcaSomEntreCaixaEBlueFone_Modo_0();

	        // Example: if the stream maximum is 15, the music volume becomes 15 whatever the user
	        // had set, and the old level stays in iVolumeOriginal.
	        iVolumeOriginal = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	        iVolumeMaximo   = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
	        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, iVolumeMaximo, 0);

	        MostraStatusSom("pos INIT");
	        // Running init again also unmutes.
	        bSomAtivo_False_Eh_Mudo = true;
	        bSomInicializado = true;
	        
	        
	    }

	    
	    public static String getNomeLibSom()
	    {
	    	return "libSomCompleto"; 
	    }
	    
	    
	    public static int getiVolume_VozGravada_0_100_Atual()
	    {
	    	return iVolume_VozGravada_0_100_Atual;
	    }

	    public static int getiVolume_VozFixa_0_100_Atual()
	    {
	    	return iVolume_VozFixa_0_100_Atual;
	    }
	    
	    public static int getiVolume_BeepAlarme_0_100_Atual()
	    {
	    	return iVolume_BeepAlarme_0_100_Atual;
	    }

        /**
         * Applies the mode first, then each routing flag from the record.
         */
        public static void setAudioManagerDestino (TRegSomDestinoCfg regDestinoCfg)
        {
	        mAudioManager.setMode                 (regDestinoCfg.getiMode());
            mAudioManager.setSpeakerphoneOn       (regDestinoCfg.isbSpeakerphoneOn());
            mAudioManager.setBluetoothScoOn       (regDestinoCfg.isbBluetoothScoOn());
            mAudioManager.setWiredHeadsetOn       (regDestinoCfg.isbWiredHeadsetOn());
            mAudioManager.setBluetoothA2dpOn      (regDestinoCfg.isbBluetoothA2dpOn());

        }

        public static int getiMode()
        {
    		return Som.getAudioManagerDestino().getiMode();
        }
        

        /**
         * Returns a new snapshot on every call, so changing it does not touch the device until it
         * is passed to setAudioManagerDestino.
         */
        public static TRegSomDestinoCfg getAudioManagerDestino ()
        {
        	TRegSomDestinoCfg regDestinoCfg = new TRegSomDestinoCfg();
        	regDestinoCfg.setiMode(mAudioManager.getMode());
        	regDestinoCfg.setbBluetoothA2dpOn( mAudioManager.isBluetoothA2dpOn());
        	regDestinoCfg.setbBluetoothScoOn(mAudioManager.isBluetoothScoOn());
        	regDestinoCfg.setbSpeakerphoneOn( mAudioManager.isSpeakerphoneOn());
        	regDestinoCfg.setbWiredHeadsetOn(mAudioManager.isWiredHeadsetOn());
        	return regDestinoCfg ;
        }

        

	    /**
	     * CTE_SOM_BLUE_FAZ_NADA stops and drops any running timer; any other value replaces it
	     * with a new one.
	     */
	    public static void   setOpSomBluetooth(EnumFoneBlueAcao opSomBluetooth)
	    {
	    	if (opSomBluetooth == EnumFoneBlueAcao.CTE_SOM_BLUE_FAZ_NADA)
		    {
		    	if (mTimerBlueSomPulsoFake != null)
		    	{
		    		mTimerBlueSomPulsoFake.stopDestroy();
		    	}
		    	mTimerBlueSomPulsoFake = null;
		    	return;
		    }
	    	
		    if (mTimerBlueSomPulsoFake != null)
		    {
		    	mTimerBlueSomPulsoFake.stopDestroy();
		    	mTimerBlueSomPulsoFake = null;
		    }
	    	
	    	// pulso de silencio periodico para manter o fone bluetooth ativo
	    	mTimerBlueSomPulsoFake = new TimerThreadTotem(false, "TmrSomBlue", 1000,2000,true, 
		        	    new OnTimerListener() 
		        	    { @Override	 public void onTimer() 
		        	    	{ Som.playSound(EnumSomPriority.CTE_SOM_PRIORIDADE_0_BAIXISSIMA, Sounds.VOZ_SILENCIO_50);        } 
		        	       @Override	public void onError(String sErro) { } });
		    
		    // The timer runs on its own thread. Each tick plays VOZ_SILENCIO_50 at the lowest
		    // priority through playSound, so the init and mute checks apply to it.
		    Thread threadTimerFila = new Thread(mTimerBlueSomPulsoFake);
		    threadTimerFila.start();
			   
		    mTimerBlueSomPulsoFake.restartTimer();
		    
	    	    
	    }
	    
	    /**
	     * Ignored before init_som; afterwards it sets LibSoundUtil's own enable flag. This flag is
	     * separate from bSomAtivo_False_Eh_Mudo: either one being false stops sequences, but only
	     * the latter stops sound-pool plays.
	     */
	    public static void SetSomhabilitadoX(boolean bSomHabilitadoX)
	    {
	        if (isbSomInicializado() == false)
	        {
	        	return;
	        }
	        LibSoundUtil.SetSomhabilitadoLocal(bSomHabilitadoX);
	    }
	    
	    public static boolean isbSomAtivo_False_Eh_Mudo()
		{
			return bSomAtivo_False_Eh_Mudo;
		}
		public static void setbSomAtivo_False_Eh_Mudo(boolean bSomAtivo)
		{
			Som.bSomAtivo_False_Eh_Mudo = bSomAtivo;
		}
	    
		public static boolean isbSomInicializado()
		{
			return bSomInicializado;
		}

		/**
		 * Checks mute but not bSomInicializado. Before init the pool is null, so the play fails
		 * quietly inside LibSoundPoolUtil.
		 */
		public static void PlayFast(EnumSoundPool opSomMaisComum)
		{
			if (bSomAtivo_False_Eh_Mudo == false)
			{
				return;
			}
			try
			{
				LibSoundPoolUtil.PlaySoundPoolLocal(opSomMaisComum);
			}
			catch (Exception ae)
			{
			}
		}

		
	    /**
	     * Plays only when initialised and not muted; mSomEvento exists only after init_som.
	     */
	    public static void   PlayEvento(EnumTipoTeclado ope)
	    {
	    	if ((isbSomInicializado() == false) || (bSomAtivo_False_Eh_Mudo == false))
	    	{
	    		return;
	    	}
	    	try
	    	{
	        	mSomEvento.PlaySom(ope);
	    	}
	    	catch (Exception ae)
	    	{
	    		
	    	}
	    }
	    
	    

	    
	    

    public static boolean isLibSomCompletax()
    {
    	return true ;
    }

    /**
     * Only sounds flagged isBeepAlarme are looked up in EnumSoundPool by resource id. A match
     * plays through the pool; a miss, or a sound without the flag, goes to LibSoundUtil with the
     * enum's numeric priority. Example: a flagged beep with a pool twin plays via PlayFast, while
     * an unflagged voice sound becomes a one-item SoundWrap sequence.
     */
    public static void playSound(String sOrigem, EnumSomPriority opPrioridade, Sounds opSoundResId)
    {
    	if (isbSomInicializado() == false)
    	{
    		return;
    	}
        
        if (bSomAtivo_False_Eh_Mudo == false)
        {
        	return;
        }
        EnumSoundPool opTipo = null;
		if (opSoundResId.isBeepAlarme())
		{
			opTipo = EnumSoundPool.fromResID_Null_Nao_Achou(opSoundResId.getResId());
		}

		try
        {
			if (opTipo == null)
			{  
				LibSoundUtil.playSound(sOrigem, opPrioridade.getiSomPrioridade(), opSoundResId);	
			}
			else
			{
				PlayFast(opTipo);  
			}
						
        }
        catch (Exception ae)
        {
        	
        }
    	
    }
    
    
	/**
	 * Defaults are CTE_SOM_PRIORIDADE_4 and the origin "ni"; the origin strings only fill sOrigem.
	 */
	public static void playSound(Sounds opSoundResId)
	{
		playSound("ni",  opSoundResId );
	}
	
	
	public static void playSound(String sOrigem, Sounds opSoundResId)
	{
		playSound( sOrigem, EnumSomPriority.CTE_SOM_PRIORIDADE_4 ,opSoundResId);
	}
    
	public static void playSound(EnumSomPriority opPrioridade, Sounds opSoundResId)
	{
		playSound("ni2", opPrioridade  , opSoundResId);
	}
	
	
	/**
	 * Unlike playSound, sequences never use the pool, even when every item is a beep.
	 */
	public synchronized static void playSoundSequence(String sOrigem, EnumSomPriority opPrioridade, Sounds... opSom)
    {
		if (isbSomInicializado() == false)
		{
			return;
		}
        
        if (bSomAtivo_False_Eh_Mudo == false)
        {
        	return;
        }
        
    	try
    	{
    		LibSoundUtil.playSoundSequenceLocalSounds(opPrioridade.getiSomPrioridade(), sOrigem, opSom);
    	}
    	catch (Exception ae)
    	{
    	}
    }
	
	
	public synchronized static void playSoundSequence(String sOrigem, EnumSomPriority opPrioridade, List<Sounds> list)
	{
		if (isbSomInicializado() == false)
		{
			return;
		}
        
        if (bSomAtivo_False_Eh_Mudo == false)
        {
        	return;
        }

        try
    	{
        	LibSoundUtil.playSoundSequenceLocalListIds(sOrigem, opPrioridade.getiSomPrioridade(), list);
    	}
    	catch (Exception ae)
    	{
    	}
	}
	
    /**
     * Passes the records on unchanged; an empty list starts nothing.
     */
    public synchronized static void playSoundSequenceFromListaRegSom(String sOrigem,EnumSomPriority opPrioridade, ArrayList<TRegSom> listaRegSom)
	{
    	if (isbSomInicializado() == false)
		{
			return;
		}
        
        if (bSomAtivo_False_Eh_Mudo == false)
        {
        	return;
        }
    	
		try
    	{
    		LibSoundUtil.playSoundSequenceLocalListRegSom(sOrigem, opPrioridade.getiSomPrioridade(), listaRegSom);
    	}
    	catch (Exception ae)
    	{
    	}	
	}
	
	/**
	 * Applies fixed voice, then recorded voice, then beep/alarm, each clamped on its own.
	 */
	public static void setVolume_VozFixa_VozGravada_BeepAlarme_0_100(int iVolume_VozFixa_0_100, int iVolume_VozGravada_0_100, int iVolume_BeepAlarme_0_100)
	{
		setVolume_VozFixa_0_100( iVolume_VozFixa_0_100);
		setVolume_VozGravada_0_100( iVolume_VozGravada_0_100);
		setVolume_BeepAlarme_0_100( iVolume_BeepAlarme_0_100);
	}

	/**
	 * Clamps to 0–100, so 150 becomes 100 and -5 becomes 0, then stores the value for the getter
	 * and hands it on.
	 */
	public static void setVolume_VozFixa_0_100 (int iVolume_VozFixa_0_100_0_Mudo)
	{
		if (iVolume_VozFixa_0_100_0_Mudo > 100)
		{
			iVolume_VozFixa_0_100_0_Mudo = 100;
		}
		if (iVolume_VozFixa_0_100_0_Mudo  < 0)
		{
			iVolume_VozFixa_0_100_0_Mudo = 0;
		}
		Som.iVolume_VozFixa_0_100_Atual = iVolume_VozFixa_0_100_0_Mudo;
		
		LibSoundUtil.setiVolume_VozFixa_0_100(iVolume_VozFixa_0_100_0_Mudo);
	}
	
	
	public static void setVolume_VozGravada_0_100 (int iVolume_VozGravada_0_100_0_Mudo)
	{
		if (iVolume_VozGravada_0_100_0_Mudo > 100)
		{
			iVolume_VozGravada_0_100_0_Mudo = 100;
		}
		if (iVolume_VozGravada_0_100_0_Mudo  < 0)
		{
			iVolume_VozGravada_0_100_0_Mudo = 0;
		}
		Som.iVolume_VozGravada_0_100_Atual = iVolume_VozGravada_0_100_0_Mudo;
		
		LibSoundUtil.setiVolume_VozGravada_0_100(iVolume_VozGravada_0_100_0_Mudo);
	}
	

	
	/**
	 * This is the only volume pushed to both players, because a beep can play through the pool or
	 * through SoundWrap.
	 */
	public static void setVolume_BeepAlarme_0_100  (int iVolume_BeepAlarme_0_100_0_Mudo)
	{
		if (iVolume_BeepAlarme_0_100_0_Mudo > 100)
		{
			iVolume_BeepAlarme_0_100_0_Mudo = 100;
		}
		if (iVolume_BeepAlarme_0_100_0_Mudo  < 0)
		{
			iVolume_BeepAlarme_0_100_0_Mudo = 0;
		}
		Som.iVolume_BeepAlarme_0_100_Atual = iVolume_BeepAlarme_0_100_0_Mudo;
		
		LibSoundUtil.setiVolume_BeepAlarme_0_100(iVolume_BeepAlarme_0_100_0_Mudo);
		LibSoundPoolUtil.setiVolume_BeepAlarme_0_100(iVolume_BeepAlarme_0_100_0_Mudo);
	}
    	    
}
