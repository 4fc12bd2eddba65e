/*
 * Holds the fields of one parsed .tpl data line as plain properties with getters and setters, and
 * does no parsing or checking itself. Every field starts at zero, an empty name or
 * CTE_LINHA_INDEFINIDO until a setter fills it, so a record that is never filled reads as an
 * undefined line.
 */
package br.com.talverel.libTopo;

/**
 * Uma linha de dados do arquivo .tpl:
 * linha;ref;tipo(V/D/N/A);Ki;vel ou tempo;HP;trecho;Kf;seta
 * Uma linha cujo segundo campo nao eh numero eh uma referencia de desenho extra (so o nome).
 */
public class TRegCamposTPL
{
	/**
	 * Stays CTE_LINHA_INDEFINIDO until the reader sets a kind, so an unfilled record can be told
	 * apart from one of the two real line kinds.
	 */
	private EnumTipoLinhaTPL opTipoLinha = EnumTipoLinhaTPL.CTE_LINHA_INDEFINIDO;
	private int    iNumLinhaDebug = 0;
	private int    iNumRef = 0;
	private int    iTrcNum = 0;
	/**
	 * A single byte holds the section type; it is read through getTipoTrc and written through
	 * setTipo.
	 */
	private byte   Tipo = 0;
	private int    Ki = 0;
	private int    Kf = 0;
	private int    Vel = 0;
	private int    Tmp = 0;
	private int    HP = 0;
	private int    iSeta = 0;
	/**
	 * Empty by default; it is filled only through setStrNomeRefExtrax, for lines whose second
	 * field is a name rather than a number.
	 */
	private String strNomeRefExtrax = "";

	public EnumTipoLinhaTPL getOpTipoLinha() { return opTipoLinha; }
	public void setOpTipoLinha(EnumTipoLinhaTPL op) { opTipoLinha = op; }

	public int getiNumLinhaDebug() { return iNumLinhaDebug; }
	public void setiNumLinhaDebug(int i) { iNumLinhaDebug = i; }

	public int getiNumRef() { return iNumRef; }
	public void setiNumRef(int i) { iNumRef = i; }

	public int getiTrcNum() { return iTrcNum; }
	public void setiTrcNum(int i) { iTrcNum = i; }

	/**
	 * The getter is named getTipoTrc while the setter is named setTipo; both reach the same Tipo
	 * field.
	 */
	public byte getTipoTrc() { return Tipo; }
	public void setTipo(byte b) { Tipo = b; }

	public int getKi() { return Ki; }
	public void setKi(int i) { Ki = i; }

	public int getKf() { return Kf; }
	public void setKf(int i) { Kf = i; }

	public int getVel() { return Vel; }
	public void setVel(int i) { Vel = i; }

	public int getTmp() { return Tmp; }
	public void setTmp(int i) { Tmp = i; }

	public int getHP() { return HP; }
	public void setHP(int i) { HP = i; }

	public int getiSeta() { return iSeta; }
	public void setiSeta(int i) { iSeta = i; }

	public void setStrNomeRefExtrax(String s) { strNomeRefExtrax = s; }
}
