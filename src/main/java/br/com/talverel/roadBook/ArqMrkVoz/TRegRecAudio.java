package br.com.talverel.roadBook.ArqMrkVoz;

import br.com.talverel.roadBook.RecAudio.EnumErroAudio;

/**
 * Resultado de uma gravacao de voz (ou de uma extracao do arquivo .mrk): referencia, duracao em
 * ms e o arquivo de audio no disco.
 */
public class TRegRecAudio
{
	private int    index = -1;
	private int    duration = 0;
	private String strPathComFileName = "";
	private EnumErroAudio opAudioErro_Pos_Gravacao = EnumErroAudio.CTE_ERRO_AUDIO_NONE_OK;

	public int getIndex() { return index; }
	public void setIndex(int i) { index = i; }

	public int getDuration() { return duration; }
	public void setDuration(int i) { duration = i; }

	public String getStrPathComFileName() { return strPathComFileName; }
	public void setStrPathComFileName(String s) { strPathComFileName = s; }

	public EnumErroAudio getOpAudioErro_Pos_Gravacao() { return opAudioErro_Pos_Gravacao; }
	public void setOpAudioErro_Pos_Gravacao(EnumErroAudio op) { opAudioErro_Pos_Gravacao = op; }
}
