/*
 * Turns requests to play one or more Sounds into sequences run by SoundWrap, with separate volumes
 * for fixed voice, recorded voice and beeps/alarms. Every playSound overload funnels into
 * playSoundSequenceLocalSounds, which turns the array into a list. Next,
 * playSoundSequenceLocalListIds wraps each item as a TRegSom tagged as a constant sound. Finally,
 * playSoundSequenceLocalListRegSom creates a SoundWrap with a fresh id and adds it to
 * listSonsEmExecucao. initLocal must run first to set the context, the enabled flag and the list;
 * errors along the way are caught and dropped.
 */
package br.com.talverel.libSom;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LibSoundUtil
{
	private static long lElapsed_1;
	private static long lElapsed_0;
	private static long lElapsed_2;
	private static long lElapsed_Inicio;
	
	
	/**
	 * Incremented once per started sequence and used to build the id "som_N", so the first
	 * sequence gets "som_1".
	 */
	private static int  idUnique = 0;                           // controle do som
	/**
	 * Holds only the most recently started wrap; earlier ones remain reachable through
	 * listSonsEmExecucao.
	 */
	private static SoundWrap WrapSoundRamX;                   // controle do som
	private static Context ctx;  
	private static float fVolume_VozFixa_0_1F;  
	private static float fVolume_VozGravada_0_1F;
	private static float fVolume_BeepAlarme_0_1F;
	private static boolean bSomHabilitado ;  //false usado para desativar som em testes
	private static List<SoundWrap> listSonsEmExecucao;

	/**
	 * The three volumes start at 0.7 directly, not from a 0–100 value; the setters replace them
	 * later. Calling this again swaps in a new empty list, so wraps started before are no longer
	 * tracked.
	 */
	public static void initLocal(Context ctXmain, boolean bSomHabilitado_0_Mudo)
	{
		try
		{
			ctx                    =	 ctXmain;
			bSomHabilitado  = bSomHabilitado_0_Mudo; // usado para desativar em testes
			fVolume_VozFixa_0_1F   = 0.7f;
			fVolume_VozGravada_0_1F   = 0.7f;
			fVolume_BeepAlarme_0_1F = 0.7f;
			listSonsEmExecucao = new ArrayList<SoundWrap>();
		}
		catch (Throwable e)
		{
		}	
	}
	
    public static void setiVolume_VozFixa_0_100(int iVolume)
    {
        fVolume_VozFixa_0_1F = VozUtil.CalcVolumeLog_0_1F(iVolume);
    }
    
    public static void setiVolume_VozGravada_0_100(int iVolume)
    {
        fVolume_VozGravada_0_1F = VozUtil.CalcVolumeLog_0_1F(iVolume);
    }

    public static void setiVolume_BeepAlarme_0_100(int iVolume)
    {
        fVolume_BeepAlarme_0_1F = VozUtil.CalcVolumeLog_0_1F(iVolume);
    }
    
    
    /**
     * stop is called only while playing, then reset and release, after which the player can't be
     * used again. A null player returns at once, any exception is swallowed, and sOrigem is not
     * used.
     */
    public static void DestroiMediaPlayer(String sOrigem, MediaPlayer mp)
    {
    	if (mp == null)
    		return;
    	try
    	{
        	if (mp.isPlaying())
        	{
        		mp.stop();	
        	}
        	mp.reset();
        	mp.release();	
    	}
    	catch (Throwable e)
    	{
    	}
    }
    
    public static void SetSomhabilitadoLocal(boolean bSomHabilitado_0_Mudo)
    {
    	bSomHabilitado = bSomHabilitado_0_Mudo;
    }
    
    public static void playSound (Sounds opSom)
    {
    	playSound( "", opSom);
    }

    public static void playSound (String sOrigem, Sounds opSom)
    {
    	// Priority 0 is the default for callers that don't pass one.
    	int iPrioridade= 0;
    	playSound( sOrigem,  iPrioridade ,  opSom);
    }
    
    public static void playSound (String sOrigem, int iPrioridade, Sounds opSom)
    {
    	playSoundSequenceLocalSounds(iPrioridade,sOrigem, opSom);
    }
    
    /**
     * All synchronized static methods here share the class lock, so starting a sequence,
     * RemoveWrap and ShowMapWrap never run at the same time.
     */
    public synchronized static void playSoundSequenceLocalSounds(int iPrioridade,String sOrigem, Sounds... opSom)
    {
    	try
    	{
    		List<Sounds> list = (List<Sounds>)Arrays.asList(opSom);
    		playSoundSequenceLocalListIds(sOrigem,iPrioridade, list);
    	}
    	catch (Throwable e)
    	{
    		return;
    	}
    }

    public synchronized static void playSoundSequenceLocalListRegSom(String sOrigem,int iPrioridade, ArrayList<TRegSom> listaRegSom)
    {
    	try
    	{
        	// The enabled flag is checked only here, which every entry path in this class reaches.
        	// A disabled state returns before idUnique advances.
        	if (bSomHabilitado == false)
        	{
        		return;
        	}

        	if (listaRegSom.size() == 0)
        	{
        		return ;
        	}

        	// Example: after two earlier sequences idUnique is 2, so this one becomes 3 with id
        	// "som_3".
        	idUnique ++;
        	String id = "som_" + idUnique ;
    		WrapSoundRamX = new SoundWrap ();
    		// The wrap is listed before play starts, so a RemoveWrap for it during or after play
    		// finds it.
    		listSonsEmExecucao.add(WrapSoundRamX);

    		// The three volumes are passed as they stand now; a setter called later does not
    		// change this wrap through here.
    		WrapSoundRamX.play_FromListaRegSom(ctx, id, 0    , listaRegSom,idUnique, fVolume_VozFixa_0_1F ,fVolume_VozGravada_0_1F, fVolume_BeepAlarme_0_1F);
    	}
    	catch (Throwable e)
    	{
    	}
    }

    
    // SOUNDS E WRAPPER SONS
    public synchronized static void playSoundSequenceLocalListIds(String sOrigem, int iPrioridade ,List<Sounds> listaOpSom)
    {
    	try
    	{
        	// An empty list starts nothing and consumes no id.
        	if (listaOpSom.size() == 0)
        	{
        		return ;
        	}

        	ArrayList<TRegSom> listaRegSom   = new ArrayList<TRegSom>();
        	
        	for ( Sounds opSom : listaOpSom)
        	{
        		TRegSom regSom = new TRegSom();
        		regSom.setOpSound(opSom);
        		// Every record built here is marked as a Sounds constant. Records with any other
        		// origin must be built by the caller and passed to
        		// playSoundSequenceLocalListRegSom.
        		regSom.setOpOrigemSom(EnumOrigemSom.CTE_SOM_ORIGEM_SOUNDS_CTE);
        		listaRegSom.add(regSom);
        	}

        	playSoundSequenceLocalListRegSom(sOrigem,iPrioridade , listaRegSom );
    	}
    	catch (Throwable e)
    	{
    	}
    }

    
    
    
    
    /** A sequence that ended, played through or failed, leaves the list of those running. */
    public synchronized static void RemoveWrap(SoundWrap somX)
    {
    	listSonsEmExecucao.remove(somX);
    }

    /**
     * Walks the running wraps and stops at the first null entry; it has no other effect.
     */
    public synchronized static  void ShowMapWrap(String sOrigem)
    {
    	for (int i = 0; i< listSonsEmExecucao.size(); i++)
    	{
    		SoundWrap somX = listSonsEmExecucao.get(i);
    		if (somX == null)
    		{
    			break;
    		}
    	}    		
    }
    
}
