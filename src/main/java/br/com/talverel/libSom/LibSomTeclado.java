/*
 * Maps each keyboard or event kind to one short sound. Common-key and short-beep events play a
 * preloaded sample from the sound pool. Menu, cancel, dialog-button and failure events go through
 * the sequence player in LibSoundUtil.
 */
package br.com.talverel.libSom;

public class LibSomTeclado 
{
	
	
	
    /**
     * The body is empty, so the volume passed in has no effect on any sound.
     */
    public void SetaBeepVolume(int iVolume)
    {
    	
    }
    

    public void PlaySom(EnumTipoTeclado ope)
    {
    	// Both failure kinds share one sound, and any kind not listed falls to default and plays
    	// nothing.
    	switch(ope)
    	{
            case opTeclaComum: 

            	LibSoundPoolUtil.PlaySoundPoolLocal(EnumSoundPool.BEEP_AGUDO_NB);
            	break; 

            case opTecMenu:
            	LibSoundUtil.playSound(Sounds.BEEP_PIRI);
            	break;

            case opTecCancelar:
            	LibSoundUtil.playSound(Sounds.CANCELAR);
            	break;
            	
            case opTecBotaoDialogs:
            	LibSoundUtil.playSound(Sounds.BEEP_AGUDO_NB);
            	break;

            case opFalhaGraveSistema:
            	LibSoundUtil.playSound(Sounds.BEEP_MEME);
            	break;
            	
            case opFalhaOperacao:
            	LibSoundUtil.playSound(Sounds.BEEP_MEME);
            	break;
            	
            case opBeepCurto:
            	LibSoundPoolUtil.PlaySoundPoolLocal(EnumSoundPool.BEEP_AGUDO_NB);
            	break;
            	
				default:
					break;

        }
        
    }
	
	
	
}
