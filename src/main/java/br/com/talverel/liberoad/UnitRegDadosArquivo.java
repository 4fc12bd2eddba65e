package br.com.talverel.liberoad;

import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.packFormatacoes.EnumHMSC;
import br.com.talverel.packFormatacoes.FormatacoesUtils;

/**
 * Dados do arquivo de road book aberto. Os campos do arquivo digital (dia, versao, datas
 * cifradas, self rally) ficam zerados nos modelos que abrimos, que nao os trazem.
 */
public class UnitRegDadosArquivo
{
	private EnumModeloArquivo opModeloArquivoAberto;
	private String  strFileNameCompleto;
	private int     iDiaDaProva;
	private int     iVersaoDoArquivoDigital;
	private byte[]  vetArrayDataCriptoDezesseisBytes;
	private boolean bRoadBookTipoSelfRally;

	public UnitRegDadosArquivo() { clear(); }

	public void clear()
	{
		opModeloArquivoAberto = EnumModeloArquivo.CTE_ARQUIVO_NENHUM;
		strFileNameCompleto = "";
		iDiaDaProva = 0;
		iVersaoDoArquivoDigital = 0;
		vetArrayDataCriptoDezesseisBytes = new byte[16];
		bRoadBookTipoSelfRally = false;
	}

	public EnumModeloArquivo getOpModeloArquivoAberto() { return opModeloArquivoAberto; }
	public void setOpModeloArquivoAberto(EnumModeloArquivo op) { opModeloArquivoAberto = op; }

	public String getStrFileNameCompleto() { return strFileNameCompleto; }
	public void setStrFileNameCompleto(String s) { strFileNameCompleto = s; }

	public int getiDiaDaProva() { return iDiaDaProva; }
	public int getiVersaoDoArquivoDigital() { return iVersaoDoArquivoDigital; }
	public byte[] getVetArrayDataCriptoDezesseisBytes() { return vetArrayDataCriptoDezesseisBytes; }
	public boolean isbRoadBookTipoSelfRally() { return bRoadBookTipoSelfRally; }

	/**
	 * Tempo total da prova: soma dos tempos de navegacao, deslocamento e neutros dos trechos.
	 */
	public String strTempoTotalProva()
	{
		return FormatacoesUtils.strHMSC(TCalculoUtils.CalculaEstatistica(-1).getRegTotal().getiTmpCent(), EnumHMSC.opHMS);
	}
}
