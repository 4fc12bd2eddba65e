package br.com.talverel.roadBook.bmp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import br.com.talverel.liberoad.EnumModeloArquivo;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.packFile.FileUtilTotem;
import br.com.talverel.packFormatacoes.FormatacoesUtils;

import java.io.File;
import java.io.IOException;

/**
 * Loads reference bitmaps, choosing the source by the model of the open road book file.
 */
public class BmpRefUtil
{
    public static Bitmap LeBitmapFromHD(String strLabelIndentificacao,int index, byte bFiltro) throws Exception
	{
    	Bitmap bmp = null;
    	
    	// Arquivo .NBP: le da pasta de topos; demais: le do buffer principal
		if (LibERoadFacade.getRegDadosArquivo().
				getOpModeloArquivoAberto().
				equals(EnumModeloArquivo.CTE_ARQUIVO_DE_ROAD_BOOK_EXTENSAO_NBP_SULx))
		{
			// For NBP files the index is passed on and bFiltro is not used.
			bmp = LeBitmapFromPastaTopo(index);
		}
		else
		{
			bmp = LibERoadFacade.LeBitmapFromHDx("LeituraBufMain "+strLabelIndentificacao, index, bFiltro);
		}
		
		return bmp;
	}
	
    /**
     * Tenta ler na pasta Topo um arquivo tipo
     * REF0001.gif parametro inicial = 0 , parametro Final = 1.
     * 
     * Se encontra abre o arquivo converte em bitmap.
     * 
     * Nao eh atrelado o reconhecimento se pertence a extensao "nbp".
     * 
     * @param iIndexLido index Inicial = 0 BASE 0
     * @return null se o arquivo nao existe
     * @throws IOException
     */
    public static Bitmap LeBitmapFromPastaTopo(int iIndexLido) throws IOException
 {
 		String strNomeRef = "REF";
 		// Index is 0-based while the file number is 1-based: index 0 gives "REF0001.gif" and index
 		// 41 gives "REF0042.gif".
 		strNomeRef = strNomeRef + FormatacoesUtils.sp_0ux(4, iIndexLido+1); // 4 digios de tamanho total

 		strNomeRef = strNomeRef + ".gif";

 		return LeBitmapFromPastaTopopeloNome(strNomeRef);
 	}

	public static Bitmap LeBitmapFromPastaTopopeloNome(String strNomeRef) throws IOException
	{
		// Aqui já deve vir com .ext tambem
		
		String strDirTopoAtual = FileUtilTotem.getPathCompleto(LibERoadFacade.getRegDadosArquivo().getStrFileNameCompleto());
		
 		// Plain concatenation, so the directory string must already end with a separator.
 		String strNomeCompetoDir =  strDirTopoAtual +  strNomeRef;
 		File F = new File(strNomeCompetoDir);
 		
 		if (!F.exists())
 			return null;
 		
 		// decodeFile also returns null for a file it cannot decode, so null means missing or
 		// unreadable.
 		Bitmap bmp = BitmapFactory.decodeFile(F.getAbsolutePath());
 		
 		return bmp;
	}
    
}
