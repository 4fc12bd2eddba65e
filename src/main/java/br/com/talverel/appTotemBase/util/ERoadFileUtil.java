/*
 * Derives the folder, the bare file name and a family of companion file names from one full file
 * path. The companions are CSV logs, track, marks, paint, user and data log files, and all of them
 * are stored in public static fields. Each call overwrites every field, so readers see the names
 * for the last path passed. No field is set before the first call.
 */
package br.com.talverel.appTotemBase.util;

import android.text.TextUtils;

import br.com.talverel.packFile.FileUtilTotem;
import br.com.talverel.packUtilsTotem.StringUtilTotem;

public class ERoadFileUtil
{
	static public String completPath;
	static public String fileNameBin;

	public static String strFileNameSohNomeComExtensao_LogTxtCorrecoes_Excel;
	public static String strFileNameSohNomeComExtensao_LogTxtCorrecoes_PlanilhaGoogle;

	public static String strFileNameSohNomeComExtensao_LogTxtTNav_Excel;
	public static String strFileNameSohNomeComExtensao_LogTxtTNav_PlanilhaGoogle;

	static public String fileNameTrackLogSelfRally_SQLITE ;
	static public String fileNameMarcacaoVozxx ;
	static public String fileNameMarcacaoPaint;
	static public String fileNameSemExtensao;
	static public String fileNameUserDig;
	static public String fileNameDataLog;
	static public String fileNameDataLogTxt;
	static public String fileNameDataLogBin;
	
	static public void CriaNomesDosArquivosLigadosAoBin( 
				String strCompletFileName ,
				String strExtensaoBin,
				String strExtensaoSimulador,
				boolean bTamanhoNossoWinnerBinInterferePathFull
			)
	{
		String astrFullPathSeparado[] = strCompletFileName.split("/");

		// Splits on "/" only, so a path without that separator is taken whole as the file name.
		fileNameBin = astrFullPathSeparado[ astrFullPathSeparado.length -1 ]; // path separado

		String strPilotoNvg_Gde_Moto = "";

		completPath = strCompletFileName.replace( fileNameBin, "" );
		
		// replace removes every occurrence of the extension text, not just a trailing one. When
		// neither extension is found, FileUtilTotem derives the bare name from the full path.
		boolean bContemBinOuSim = StringUtilTotem.EncontrouTexto( fileNameBin, strExtensaoBin );
		if ( bContemBinOuSim )
			fileNameSemExtensao = fileNameBin.replace( strExtensaoBin, "" );
		else
		{
			bContemBinOuSim = StringUtilTotem.EncontrouTexto( fileNameBin, strExtensaoSimulador ) ;
			if ( bContemBinOuSim )
				fileNameSemExtensao = fileNameBin.replace( strExtensaoSimulador, "" );
			else
				fileNameSemExtensao = FileUtilTotem.getNomeSemExtensao( strCompletFileName );
		};

		// This assignment replaces the value computed from the split above.
		completPath = FileUtilTotem.getPathCompleto( strCompletFileName );

		// nome winner tem separadores como "_PILOTO.", "_NVG_GDE." e "_MOTO."
		// que sao tirados do nome base quando o flag esta ligado
		
		int iIndexPilotoBike = -1;
		int iIndexNVG_GDE = -1;
		int iIndexMoto = -1;

		// With the flag off, every index stays -1 and the base name is the whole bare name.
		if ( bTamanhoNossoWinnerBinInterferePathFull )
		{
			// The indexes are found in fileNameBin but used to cut fileNameSemExtensao; this works
			// because both names share the same text up to the marker. The trailing dot means the
			// marker must sit right before a dot.
			iIndexPilotoBike = StringUtilTotem.IndexOfInsensitive( fileNameBin, "_PILOTO." );
			iIndexNVG_GDE = StringUtilTotem.IndexOfInsensitive( fileNameBin, "_NVG_GDE." );
			iIndexMoto = StringUtilTotem.IndexOfInsensitive( fileNameBin, "_MOTO." );
		};

		String strTemp; 
		// Only the first marker found is used, in the order piloto, NVG_GDE, moto.
		if ( iIndexPilotoBike > -1 )
		{ // tem a string tal_PILOTO.ext
			strPilotoNvg_Gde_Moto = "_PILOTO";
			strTemp = TextUtils.substring( fileNameSemExtensao, 0, iIndexPilotoBike );
		} // _Piloto
		else
		if ( iIndexNVG_GDE > -1 )
		{ // tem a string tal_NVG_GDE.ext
			strPilotoNvg_Gde_Moto = "_NVG_GDE";
			strTemp = TextUtils.substring( fileNameSemExtensao, 0, iIndexNVG_GDE );
		} // _NVG_GDE
		else
		if ( iIndexMoto > -1 )
		{ // tem a string tal_MOTO.ext
			strPilotoNvg_Gde_Moto = "_MOTO";
			strTemp = TextUtils.substring( fileNameSemExtensao, 0, iIndexMoto );
		} // _Moto
		else
		{ // NÃO ACHA
			strTemp = fileNameSemExtensao; 
		};

		// Example: "/sd/Rally_PILOTO.bin" with extension ".bin" and the flag on gives base
		// "Rally", so this name is "LogKmCorrecao_Rally_Excel.csv" and the track file is
		// "Rally.gp4".
		strFileNameSohNomeComExtensao_LogTxtCorrecoes_Excel = "LogKmCorrecao" +  "_" + strTemp + "_Excel" + ".csv";
		strFileNameSohNomeComExtensao_LogTxtCorrecoes_PlanilhaGoogle = "LogKmCorrecao" + "_" + strTemp + "_PlanilhaGoogle" + ".csv";

		strFileNameSohNomeComExtensao_LogTxtTNav_Excel = "LogTNav" + "_" + strTemp + "_Excel" + ".csv";
		strFileNameSohNomeComExtensao_LogTxtTNav_PlanilhaGoogle = "LogTNav" + "_" + strTemp + "_PlanilhaGoogle" + ".csv";

		fileNameTrackLogSelfRally_SQLITE = strTemp + ".gp4";
		fileNameMarcacaoVozxx = strTemp + ".mrk";
		// Only the paint name adds the marker back, giving "Rally_PILOTO.mao" for the example, so
		// variants of one base keep separate paint files.
		fileNameMarcacaoPaint = strTemp + strPilotoNvg_Gde_Moto + ".mao" ;
		fileNameUserDig = strTemp + ".udg" ;
		
		// Built from the bare name with any marker, giving "Rally_PILOTO.lcf" for the example.
		fileNameDataLog    = fileNameSemExtensao + ".lcf" ;
		fileNameDataLogTxt = fileNameSemExtensao + ".txt" ; 
		fileNameDataLogBin = fileNameSemExtensao + ".lok" ;
	};

} // ERoadFileUtil
