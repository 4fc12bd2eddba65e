/*
 * Derives screen rectangles for topo-style road books from the rectangle of the open file's image
 * and stores them in the shared layout record of LibERoadFacade; it also builds the folder path
 * for an NBP file's topo images. GeraDadosRectsArquivo_SePrecisar fills the layout only while the
 * stored "estou aqui" rectangle counts as empty to RectUtil.Vazio_Dummy.
 */
package br.com.talverel.roadBook.bmp;

import android.graphics.Rect;

import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.packFile.FileUtilTotem;
import br.com.talverel.pakLayout.RectUtil;

public class TopoUtils
{
	public static void GeraDadosRectsArquivo_SePrecisar(Rect rectArquivo)
	{
		// Any exception is swallowed, leaving whichever setters already ran in place.
		try
		{
			//TODO Enxugar e tem nas facades ou no processamento de topo
			if (RectUtil.Vazio_Dummy(LibERoadFacade.getRegDefLayout().getRectEstouAqui()))
			{
				Rect rectEstouAqui = new Rect(0,0,0,0);
				Rect rectTulipa = new Rect(0,0,0,0);
				Rect rectBordaOdom = new Rect(0,0,0,0);
				
				rectEstouAqui.set(rectArquivo);
				// Default "estou aqui" box is the bottom-right quarter width by third height;
				// example 0,0,800,300 gives 600,200,800,300.
				rectEstouAqui.left = rectEstouAqui.right - (rectArquivo.width() / 4);
				rectEstouAqui.top = rectEstouAqui.bottom - (rectArquivo.height() / 3);
					
				int iAltura =rectArquivo.height();
				
				// Checked first, so the exact-size cases below only apply to widths up to 780.
				if (rectArquivo.width() > 780)
				{
					rectTulipa = new Rect(rectArquivo);
					// Offsets from the left edge: tulip spans 214 px at full height; odometer is
					// the first 240 px, rows 44 to 120 below the top.
					rectTulipa.left = rectArquivo.left + 241;
					rectTulipa.right = rectArquivo.left + 455;
					
					rectBordaOdom = new Rect(rectArquivo);
					rectBordaOdom.right = rectBordaOdom.left + 240;
					rectBordaOdom.top = rectArquivo.top + 44;
					rectBordaOdom.bottom = rectArquivo.top + 120;
				}
				else if (rectArquivo.width() == 635 && rectArquivo.height() == 98)
				{
					// Fixed absolute coordinates, not shifted by the file rectangle's position.
					rectTulipa = new Rect(106, 4, 218, 94);
					rectBordaOdom = new Rect(0, 21, 105, 72);
				}
				else if (rectArquivo.width() == 491 && rectArquivo.height() == 151)
				{
					rectTulipa = new Rect(122, 5, 259, 146);
					rectBordaOdom = new Rect(0, 0, 122, 102);
				}
				else if (rectArquivo.width() == 265)
				{
					// ---------------------
					rectTulipa = new Rect(rectArquivo);
					// Width 265 also replaces the default "estou aqui" box and forces the height
					// to 151 whatever the real height is.
					rectTulipa.left = 121;
					rectTulipa.right = 261;
					
					rectBordaOdom = new Rect(0, 0, 122, 102);
					
					rectEstouAqui.set(rectArquivo);
					rectEstouAqui.left = 0;
					rectEstouAqui.top = 104;
					rectEstouAqui.right = 117;
					rectEstouAqui.bottom = 146;
					
					iAltura = 151;
				}
				else if (rectArquivo.width() > 500)
				{
					// ao menos alguma formatacao
					// Proporcional
					
					rectTulipa = new Rect(rectArquivo);
					// Example at 0,0 with height 600: tulip 0,0,300,300, odometer bottom 445 and
					// top 302.
					rectTulipa.right = rectTulipa.left + 300;
					rectTulipa.bottom = rectArquivo.top + 300;
					
					rectBordaOdom = new Rect(rectArquivo);
					rectBordaOdom.bottom = rectBordaOdom.bottom - 155;
					rectBordaOdom.top = rectBordaOdom.bottom - 143;
					
				}
				else
				{
					// Any other width up to 500 gets the same fixed rectangles as the 491x151
					// case.
					rectTulipa = new Rect(122, 5, 259, 146);
					rectBordaOdom = new Rect(0, 0, 122, 102);
				}
				
				
				// saidas
				LibERoadFacade.getRegDefLayout().setRectEstouAqui(rectEstouAqui);
				LibERoadFacade.getRegDefLayout().setRectTulipa(rectTulipa);
				LibERoadFacade.getRegDefLayout().setrectBordaOdom(rectBordaOdom);
				// a topo's tulip cell is its tulip (the row's corner icons and tulip colour sit on it),
				// and its km column the odometer box
				LibERoadFacade.getRegDefLayout().setRectTulipaExpandidax(rectTulipa);
				LibERoadFacade.getRegDefLayout().setRectColunaKm(rectBordaOdom);
				
				// Equals the file rectangle's height except in the width-265 case.
				LibERoadFacade.getRegDefLayout().setiAlturaDefaultDaRef_Exclusivo_NBP(iAltura);
			}
		}
 		catch (Exception e)
		{
 		}
		
	}
	
	/**
	 * Retorna Pasta onde estao os Topos equivalente ao arquivo NBP
	 * @param strFileNameNBP
	 * @return
	 */
	public static String GetDirTopoFromFileNameNBP(String strFileNameNBP)
	{
		// Exemplo
		//   file file:///storage/6831-3837/ROADS_BOOK/ROADS/TOPOS/teste/teste.nbp 
		//   subpasta teste
		// file file:///storage/6831-3837/ROADS_BOOK/ROADS/TOPOS/teste/teste/ 
		
		String strNomeSemExt = FileUtilTotem.getNomeSemExtensao(strFileNameNBP); // teste
		String strPathCompleto = FileUtilTotem.getPathCompleto(strFileNameNBP); // file:///storage/6831-3837/ROADS_BOOK/ROADS/TOPOS/teste/
		
		// Ends with a slash so an image file name can be appended directly.
		String strRet = strPathCompleto+strNomeSemExt+"/"; // file:///storage/6831-3837/ROADS_BOOK/ROADS/TOPOS/teste/teste/
		
		return strRet; 
		
	}

}
