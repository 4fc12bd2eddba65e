/*
 * Preloads a fixed set of short beeps and alarms into one SoundPool and plays them by enum at a
 * single shared volume. init must run first: it builds the pool and the map from each sound's
 * index to the sample id that load returned, and PlaySoundPoolLocal looks that id up on every
 * play. Volume starts at 0.5 and is replaced through setiVolume_BeepAlarme_0_100, which converts
 * 0–100 with VozUtil. Failures while playing, including a call before init, are swallowed.
 */
package br.com.talverel.libSom;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class LibSoundPoolUtil
{
	private static final int LOOP_1_TIME = 0; // 0 One time only  -1 loop to stop
    private static SoundPool mSoundPool;
    /**
     * Keyed by getiSomHashIndice of each EnumSoundPool constant; the value is the sample id from
     * SoundPool.load. Only the constants put in init are present, so any other constant has no
     * entry.
     */
    private static HashMap<Integer, Integer> mSoundPoolMap;
    private static float fVolumeFloat_0_1F; // assume BEEP NO ALARME

    /**
     * Calling this again replaces both the pool and the map, so sample ids from the old pool are
     * no longer looked up. The pool is built for at most two streams on the music stream; when
     * both are busy, SoundPool stops the lower-priority one to start a new play.
     */
    public static void init(Context context)
    {
        // Create a SoundPool
    	mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC,0);
        // This is the beep/alarm volume used until setiVolume_BeepAlarme_0_100 is first called.
        fVolumeFloat_0_1F = 0.5f;
        
        mSoundPoolMap = new HashMap<Integer, Integer>();
        // SoundPool.load returns an id at once while decoding continues in the background, so a
        // play issued right after init may find the sample not yet ready.
        mSoundPoolMap.put(EnumSoundPool.BEEP.getiSomHashIndice()                         , mSoundPool.load(context, EnumSoundPool.BEEP.getResId() , 1));
        mSoundPoolMap.put(EnumSoundPool.ALARME_A_1G_2F.getiSomHashIndice()               , mSoundPool.load(context, EnumSoundPool.ALARME_A_1G_2F.getResId() , 1));
        mSoundPoolMap.put(EnumSoundPool.BEEP_AGUDO_FAST.getiSomHashIndice()              , mSoundPool.load(context, EnumSoundPool.BEEP_AGUDO_FAST.getResId() , 1));

        mSoundPoolMap.put(EnumSoundPool.ALARME_B_3F.getiSomHashIndice()                  , mSoundPool.load(context, EnumSoundPool.ALARME_B_3F.getResId() , 1));
        mSoundPoolMap.put(EnumSoundPool.ALARME_C_2MR.getiSomHashIndice()                 , mSoundPool.load(context, EnumSoundPool.ALARME_C_2MR.getResId() , 1));
        mSoundPoolMap.put(EnumSoundPool.ALARME_D_2G.getiSomHashIndice()                  , mSoundPool.load(context, EnumSoundPool.ALARME_D_2G.getResId() , 1));
        mSoundPoolMap.put(EnumSoundPool.ALARME_E_2F.getiSomHashIndice()                  , mSoundPool.load(context, EnumSoundPool.ALARME_E_2F.getResId() , 1));
        mSoundPoolMap.put(EnumSoundPool.ALARME_F_1G.getiSomHashIndice()                  , mSoundPool.load(context, EnumSoundPool.ALARME_F_1G.getResId() , 1));
        mSoundPoolMap.put(EnumSoundPool.ALARMEPIUPIU.getiSomHashIndice()                 , mSoundPool.load(context, EnumSoundPool.ALARMEPIUPIU.getResId() , 1));
        mSoundPoolMap.put(EnumSoundPool.ALARMESININHOS_BLUE_CONNECT.getiSomHashIndice()  , mSoundPool.load(context, EnumSoundPool.ALARMESININHOS_BLUE_CONNECT.getResId() , 1));
        mSoundPoolMap.put(EnumSoundPool.ALARMEWELWEL.getiSomHashIndice()                 , mSoundPool.load(context, EnumSoundPool.ALARMEWELWEL.getResId() , 1));
        mSoundPoolMap.put(EnumSoundPool.EXPLOSAO.getiSomHashIndice()                     , mSoundPool.load(context, EnumSoundPool.EXPLOSAO.getResId() , 1));

        mSoundPoolMap.put(EnumSoundPool.CANCELAR.getiSomHashIndice()                     , mSoundPool.load(context, EnumSoundPool.CANCELAR.getResId()                         , 1));
        mSoundPoolMap.put(EnumSoundPool.BEEP_AGUDO_NB.getiSomHashIndice()                , mSoundPool.load(context, EnumSoundPool.BEEP_AGUDO_NB.getResId()                    , 1));
        mSoundPoolMap.put(EnumSoundPool.BEEP_MEME.getiSomHashIndice()                    , mSoundPool.load(context, EnumSoundPool.BEEP_MEME.getResId()                        , 1));
        mSoundPoolMap.put(EnumSoundPool.BEEP_PIRI.getiSomHashIndice()                    , mSoundPool.load(context, EnumSoundPool.BEEP_PIRI.getResId()                        , 1));
        mSoundPoolMap.put(EnumSoundPool.BEEP_EVO_SIMPLES.getiSomHashIndice()             , mSoundPool.load(context, EnumSoundPool.BEEP_EVO_SIMPLES.getResId()                        , 1));
        mSoundPoolMap.put(EnumSoundPool.BEEP_EVO_TRIPLO.getiSomHashIndice()              , mSoundPool.load(context, EnumSoundPool.BEEP_EVO_TRIPLO.getResId()                        , 1));
        mSoundPoolMap.put(EnumSoundPool.ALARME_POLICIA.getiSomHashIndice()               , mSoundPool.load(context, EnumSoundPool.ALARME_POLICIA.getResId()                        , 1));
        mSoundPoolMap.put(EnumSoundPool.ALARME_POLICIA_TOM_TOM.getiSomHashIndice()       , mSoundPool.load(context, EnumSoundPool.ALARME_POLICIA_TOM_TOM.getResId()                        , 1));
        mSoundPoolMap.put(EnumSoundPool.CRONO_PING.getiSomHashIndice()                   , mSoundPool.load(context, EnumSoundPool.CRONO_PING.getResId()                        , 1));
        mSoundPoolMap.put(EnumSoundPool.CRONO_PONG.getiSomHashIndice()                   , mSoundPool.load(context, EnumSoundPool.CRONO_PONG.getResId()                        , 1));

    }

    /**
     * Stores the 0–1 value VozUtil.CalcVolumeLog_0_1F returns for the 0–100 input. It is used for
     * both channels on later plays; streams already playing keep the volume they started with.
     */
    public static void setiVolume_BeepAlarme_0_100(int iVolume)
    {
        fVolumeFloat_0_1F = VozUtil.CalcVolumeLog_0_1F(iVolume);
    }
    
    /**
     * The priority comes from the enum, so when both streams are busy the pool decides which one
     * to drop by it. A missing init or an unmapped sound throws a NullPointerException (null pool,
     * or null id unboxed). The catch hides it, so nothing plays and no error shows.
     */
    public static void PlaySoundPoolLocal(EnumSoundPool opSom)
    {
    	try
    	{
            // play sound with same right and left volume, with the priority of the sound,
            // zero repeats (i.e play once), and a playback rate of 1f 
            mSoundPool.play(mSoundPoolMap.get(opSom.getiSomHashIndice()), fVolumeFloat_0_1F, fVolumeFloat_0_1F, opSom.getiPrioridade(), LOOP_1_TIME, 1f);    		
    	}
    	catch (Exception ae)
    	{
    	}
    }
}
