package br.com.talverel.roadBook.ArqMrkVoz;

/**
 * Audio de uma marcacao lido do arquivo .mrk (ArqVoz): referencia, duracao e bytes.
 */
public class RAFBean
{
	private int    index;
	private int    duration;
	private byte[] audio;

	public int getIndex() { return index; }
	public void setIndex(int i) { index = i; }

	public int getDuration() { return duration; }
	public void setDuration(int i) { duration = i; }

	public byte[] getAudio() { return audio; }
	public void setAudio(byte[] vet) { audio = vet; }
}
