package br.com.talverel.libAux;

/** Result of reading a text file (road book txt/pmm, topo tpl): whether it was read and converted, and where it failed. */
public class TRegRetLerArqTxt
{
  private boolean bLeituraOk = false;
  private boolean bConversaoOk = false;
  private String strMsgErro = "";
  private int iNumLinha;
  private int iNumLinhaErro;
  private int iNumTrc;

  public boolean isbLeituraOk() { return bLeituraOk; }
  public void setbLeituraOk(boolean bLeituraOk) { this.bLeituraOk = bLeituraOk; }

  public void setbConversaoOk(boolean bConversaoOk) { this.bConversaoOk = bConversaoOk; }

  public void setStrMsgErro(String strMsgErro) { this.strMsgErro = strMsgErro; }

  public void setiNumLinha(int iNumLinha) { this.iNumLinha = iNumLinha; }

  public void setiNumLinhaErro(int iNumLinhaErro) { this.iNumLinhaErro = iNumLinhaErro; }

  public void setiNumTrc(int iNumTrc) { this.iNumTrc = iNumTrc; }
}
