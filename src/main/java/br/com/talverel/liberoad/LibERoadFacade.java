package br.com.talverel.liberoad;

import android.graphics.Bitmap;

import br.com.talverel.libLog.Lg;

import java.util.ArrayList;

/**
 * Guarda o road book aberto: trechos (UnitRegTrc), referencias (TRegRef), layout e dados do
 * arquivo. Fora da faixa, getRegRef devolve um registro com bDadoValido false (os chamadores nao
 * testam null) e getRegTrc devolve null.
 */
public class LibERoadFacade
{
	private static final ArrayList<UnitRegTrc> ListaTrc  = new ArrayList<>();
	private static final ArrayList<TRegRef>    ListaRefs = new ArrayList<>();

	private static final UnitRegDefLayout    RegDefLayout    = new UnitRegDefLayout();
	private static final UnitRegDadosArquivo RegDadosArquivo = new UnitRegDadosArquivo();

	private static String strTituloRoadBook = "";

	/**
	 * Fecha o livro atual: limpa listas, layout e dados do arquivo, e guarda o novo modelo e nome.
	 * Os leitores (TotReadArqTopo, TotReadTotTxt, RBEDBManager) enchem getListaTrc e getListaRefs
	 * logo depois.
	 */
	public static void NovoRoadBook(EnumModeloArquivo opModelo, String strFileNameCompleto, String strTitulo)
	{
		ListaTrc.clear();
		ListaRefs.clear();
		RegDefLayout.clear();
		RegDadosArquivo.clear();
		RegDadosArquivo.setOpModeloArquivoAberto(opModelo);
		RegDadosArquivo.setStrFileNameCompleto(strFileNameCompleto);
		strTituloRoadBook = strTitulo;
	}

	public static ArrayList<UnitRegTrc> getListaTrc() { return ListaTrc; }

	public static ArrayList<TRegRef> getListaRefs() { return ListaRefs; }

	public static int getListaRegRefSize() { return ListaRefs.size(); }

	public static int getListaRegTrcSize() { return ListaTrc.size(); }

	/**
	 * Indice fora da lista (inclusive -1) devolve um registro novo, invalido.
	 */
	public static TRegRef getRegRef(int i)
	{
		if (i < 0 || i >= ListaRefs.size())
			return new TRegRef();
		return ListaRefs.get(i);
	}

	public static UnitRegTrc getRegTrc(int i)
	{
		if (i < 0 || i >= ListaTrc.size())
			return null;
		return ListaTrc.get(i);
	}

	public static boolean EhUltimoTrecho(int iIndTrc)
	{
		return iIndTrc == ListaTrc.size() - 1;
	}

	public static String getTituloRoadBook() { return strTituloRoadBook; }

	public static boolean isNBP()
	{
		return RegDadosArquivo.getOpModeloArquivoAberto().equals(EnumModeloArquivo.CTE_ARQUIVO_DE_ROAD_BOOK_EXTENSAO_NBP_SULx);
	}

	public static UnitRegDefLayout getRegDefLayout() { return RegDefLayout; }

	public static UnitRegDadosArquivo getRegDadosArquivo() { return RegDadosArquivo; }

	/**
	 * Bitmap da referencia guardado no proprio arquivo. Nenhum modelo que abrimos traz imagens
	 * embutidas (NBP le da pasta, planilhas nao tem tulipa), entao devolve null e quem chama usa o
	 * logo.
	 */
	public static Bitmap LeBitmapFromHDx(String strLabel, int index, byte bFiltro)
	{
		return null;
	}

	public static void Debug_ListaRef(String strMsg)
	{
		for (int i = 0; i < ListaRefs.size(); i++)
			Lg.LoggerCONTROL(true, 0, 2, "LISTA_REF", strMsg + " i=" + i + " " + ListaRefs.get(i).ToStringTotem());
	}
}
