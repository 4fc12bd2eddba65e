/*
 * Builds a date packet 4 bytes longer than the source array: its first 16 bytes are copied from
 * the file data held by LibERoadFacade, followed by the Android date as whole days since the June
 * 1, 2014 base in TRegLicenca.
 */
package br.com.talverel.roadBook;

import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.packUtilsTotem.UnsignedUtils;

public class LicencaUtils
{
	public static byte[] MontaPacoteDatasParaEvoLink( TRegLicenca licencaTrazidaOtem )
	{
		byte[] arrayRetorno;
		int indexBuf;
		
		//16 bytes EECON + 4 bytes de data do Android
		arrayRetorno = new byte[ LibERoadFacade.getRegDadosArquivo().getVetArrayDataCriptoDezesseisBytes().length + 4];
				
		indexBuf = 0;
		for (int i=0; i<16; i++)
		{
			arrayRetorno[ indexBuf++ ] = LibERoadFacade.getRegDadosArquivo().getVetArrayDataCriptoDezesseisBytes()[ i ];
		}
		
		int incApkOS;
		incApkOS = licencaTrazidaOtem.getDataOSAndroidInt();
		
		// Only two bytes of the day count are sent; bytes 18 and 19 stay zero.
		arrayRetorno[ 16 ] = UnsignedUtils.int0_LSB(incApkOS);
		arrayRetorno[ 17 ] = UnsignedUtils.int1(incApkOS);
		arrayRetorno[ 18 ] = 0;
		arrayRetorno[ 19 ] = 0;
		
		return arrayRetorno;		
	}
}
