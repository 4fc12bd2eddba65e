/*
 * Carries the outcome of one recording from the recorder to its listeners through plain getters
 * and setters; nothing is checked or derived.
 */
package br.com.talverel.OrgRecAudio;

/**
 * Result of one microphone recording: its error code, duration, reference index, the temp file
 * and, when it went OK, the file's bytes.
 */
public class TRegSomGravado
{
    /**
     * Starts as the unidentified error, so a result whose code is never set reads as a failure,
     * not as OK.
     */
    private EnumErroAudioGravado opAudioErro_Pos_Gravacao = EnumErroAudioGravado.CTE_ERRO_AUDIO_INDEFINIDO;
    private int duration;
    /**
     * Stays -1 until set, the same value TRegRecordStatusOrg uses for idle.
     */
    private int index = -1;
    /**
     * Empty, not null, until a path is set.
     */
    private String strPathComFileName = "";
    /**
     * Null until set; the array reference is stored and returned as is.
     */
    private byte[] vetSom;

    public EnumErroAudioGravado getOpAudioErro_Pos_Gravacao()
    {
        return opAudioErro_Pos_Gravacao;
    }

    public void setOpAudioErro_Pos_Gravacao(EnumErroAudioGravado opAudioErro_Pos_Gravacao)
    {
        this.opAudioErro_Pos_Gravacao = opAudioErro_Pos_Gravacao;
    }

    public int getDuration()
    {
        return duration;
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public String getStrPathComFileName()
    {
        return strPathComFileName;
    }

    public void setStrPathComFileName(String strPathComFileName)
    {
        this.strPathComFileName = strPathComFileName;
    }

    public byte[] getVetSom()
    {
        return vetSom;
    }

    public void setVetSom(byte[] vetSom)
    {
        this.vetSom = vetSom;
    }
}
