package br.com.talverel.packUDP;

// Pacote UDP desmontado: [origem][tipo][num pacote LE 2 bytes][payload]
public class TRegPacote {

	private byte byOrigem;
	private byte byTipoPacote;
	private short iNumPack;
	private byte[] buffer;	// payload, null se veio só o header

	public byte getByOrigem() { return byOrigem; }
	public void setByOrigem(byte byOrigem) { this.byOrigem = byOrigem; }

	public byte getByTipoPacote() { return byTipoPacote; }
	public void setByTipoPacote(byte byTipoPacote) { this.byTipoPacote = byTipoPacote; }

	public short getiNumPack() { return iNumPack; }
	public void setiNumPack(short iNumPack) { this.iNumPack = iNumPack; }

	public byte[] getBuffer() { return buffer; }
	public void setBuffer(byte[] buffer) { this.buffer = buffer; }
}
