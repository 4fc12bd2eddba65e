/*
 * Keeps configuration as a string-keyed map of objects and saves the whole map to a file with Java
 * object serialization. saveMapConfigToHDx writes the map, and LeMapConfigFromHDx reads it back
 * and reports the outcome as an EnumMapFileIniError code inside a TRegIniFile instead of throwing.
 * The typed Busca getters and Put setters wrap get and put. A null map, a missing key or a value
 * of another type makes a getter return the caller's default instead of raising an exception. All
 * methods are static and share no state; each works on the map passed in.
 */
package br.com.talverel.packIniFileLib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class MapConfig {

	/**
	 * Any exception is swallowed, so the caller gets no signal of failure; this includes a map
	 * value that is not Serializable and a path that cannot be written. Only the file stream is
	 * closed, in the finally block, whether or not the write succeeded.
	 */
	public static void saveMapConfigToHDx(Map<String,Object> mapConfig, String strPathCompletoIniFile) {

		FileOutputStream fileOut=null;

		try {
			File targetFile = new File(strPathCompletoIniFile);
			fileOut = new FileOutputStream(targetFile);
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
			out.writeObject(mapConfig);
		} catch (Exception ign) {
			;
		} finally {
			try {if (fileOut!=null) fileOut.close();} catch (IOException ign2) { ; }
		}
	}


	/**
	 * Returns the default when the key is absent or mapped to null, and also when the lookup
	 * itself throws, for example a NullPointerException from a null map.
	 */
	public static Object BuscaValorNoMap(String strKeyName, Map<String,Object> mapConfig, Object objeto_DefaultParaNull) {
		Object objetoRetorno=null;
		try {
			objetoRetorno = mapConfig.get(strKeyName);
		} catch (Exception ign) {
			objetoRetorno=objeto_DefaultParaNull;
			return objetoRetorno;
		}
		if (objetoRetorno==null)
			objetoRetorno=objeto_DefaultParaNull;

		return objetoRetorno;
	}

	/**
	 * The cast to Boolean throws ClassCastException for any other stored type. That exception,
	 * like the one from a null map, is caught and turns into DEFAULT_ERROR. Only a missing key or
	 * a null value reaches the final return without an exception.
	 */
	public static boolean BuscaBoolean(String CTE_NOME_KEY, Map<String,Object> mapConfig, boolean DEFAULT_ERROR) {
		Object objBusca=null;
		try {
			objBusca = mapConfig.get(CTE_NOME_KEY);
			if (objBusca!=null)
				return (Boolean) objBusca;
		} catch (Exception ign) {	}
		return DEFAULT_ERROR;
	}

	public static int BuscaInt(String CTE_NOME_KEY, Map<String,Object> mapConfig, int DEFAULT_ERROR) {
		Object objBusca=null;
		try {
			objBusca = mapConfig.get(CTE_NOME_KEY);
			if (objBusca!=null)
				return (Integer) objBusca;
		} catch (Exception ign) {	}
		return DEFAULT_ERROR;
	}

	/**
	 * The cast needs an exact Long and does not widen. PutInt boxes its value as Integer, so
	 * PutInt(map, "k", 5) followed by BuscaLong(map, "k", -1) fails the cast and returns -1.
	 */
	public static long BuscaLong(String CTE_NOME_KEY, Map<String,Object> mapConfig, long DEFAULT_ERROR) {
		Object objBusca=null;
		try {
			objBusca = mapConfig.get(CTE_NOME_KEY);
			if (objBusca!=null)
				return (Long) objBusca;
		} catch (Exception ign) {	}
		return DEFAULT_ERROR;
	}

	public static String BuscaString(String CTE_NOME_KEY, Map<String,Object> mapConfig, String DEFAULT_ERROR) {
		Object objBusca=null;
		try {
			objBusca = mapConfig.get(CTE_NOME_KEY);
			if (objBusca!=null)
				return (String) objBusca;
		} catch (Exception ign) {	}
		return DEFAULT_ERROR;
	}

	/**
	 * Follows the same fallback rules as the other getters, but both the null check and the cast
	 * sit inside the try. The default arrives as a boxed Double and is unboxed on return.
	 */
	public static double BuscaDouble(String CTE_NOME_KEY, Map<String,Object> mapConfig, Double DEFAULT_ERROR) {
		Object objBusca;
		try {
			objBusca = mapConfig.get(CTE_NOME_KEY);
			if (objBusca==null)
				return DEFAULT_ERROR;
			else
				return (Double) objBusca;
		} catch (Exception ign) {
			return DEFAULT_ERROR;
		}
	}


	/**
	 * The primitive is autoboxed to Boolean, the type BuscaBoolean expects. Exceptions from put,
	 * such as on a null or read-only map, are ignored.
	 */
	public static void PutBoolean(Map<String,Object> mapConfig, String CTE_NOME_KEY, boolean valorBool) {
		
		try {
			mapConfig.put(CTE_NOME_KEY, valorBool);
		} catch (Exception ign) {	}
	}

	/**
	 * Stores a boxed Integer, so BuscaInt can read the value but BuscaLong and BuscaDouble return
	 * their defaults for it.
	 */
	public static void PutInt(Map<String,Object> mapConfig, String CTE_NOME_KEY, int valorInt) {

		try {
			mapConfig.put(CTE_NOME_KEY, valorInt);
		} catch (Exception ign) {	}
	}

	public static void PutLong(Map<String,Object> mapConfig, String CTE_NOME_KEY, long valorLong) {

		try {
			mapConfig.put(CTE_NOME_KEY, valorLong);
		} catch (Exception ign) {	}
	}

	public static void PutDouble(Map<String,Object> mapConfig, String CTE_NOME_KEY, double valorDouble) {

		try {
			mapConfig.put(CTE_NOME_KEY, valorDouble);
		} catch (Exception ign) {	}
	}

	public static void PutString(Map<String,Object> mapConfig, String CTE_NOME_KEY, String valorString) {

		try {
			mapConfig.put(CTE_NOME_KEY, valorString);
		} catch (Exception ign) {	}
	}

	/**
	 * The outcome is reported in the returned TRegIniFile. A missing file gives
	 * CTE_READINIFILE_ERROR_FILE_NAO_EXISTE, and an exception while checking the path gives
	 * CTE_READINIFILE_ERROR_EXCECAO_COM_MESSAGE. Any failure opening, deserializing or casting
	 * gives CTE_READINIFILE_ERROR_FALHA_CONVERSAO_MAPA with the exception message. The map is set
	 * only on success.
	 */
	public static TRegIniFile LeMapConfigFromHDx(String strPathCompletoIniFile) {

		TRegIniFile regIniFile = new TRegIniFile();

		File targetFile;
		try {
			targetFile = new File(strPathCompletoIniFile);
			if(!targetFile.exists()){
				regIniFile.setOpErroLeitura(EnumMapFileIniError.CTE_READINIFILE_ERROR_FILE_NAO_EXISTE);
				return regIniFile;
			}
		} catch (Exception e) {
			regIniFile.setOpErroLeitura(EnumMapFileIniError.CTE_READINIFILE_ERROR_EXCECAO_COM_MESSAGE);
			regIniFile.setStrMsgErro(e.getMessage());
			return regIniFile;
		}

		FileInputStream fileIn=null;
		try {
			fileIn = new FileInputStream(targetFile);
			ObjectInputStream in = new ObjectInputStream(fileIn);

			// The cast checks only that the object is a Map, not its key or value types. A wrong
			// entry type shows up later, where the Busca getters turn it into their default.
			@SuppressWarnings("unchecked")
			Map<String,Object> mapConfig =  (Map<String,Object>) in.readObject();
			regIniFile.setMapConfig(mapConfig);
			regIniFile.setOpErroLeitura(EnumMapFileIniError.CTE_READINIFILE_ERROR_NONE_OK);

		} catch (Exception e) {
			regIniFile.setOpErroLeitura(EnumMapFileIniError.CTE_READINIFILE_ERROR_FALHA_CONVERSAO_MAPA);
			regIniFile.setStrMsgErro(e.getMessage());
			e.printStackTrace();
			return regIniFile;
		}
		finally {
			try {if (fileIn!=null) fileIn.close();} catch (IOException ign) { ; }
		}
		return regIniFile;
	}

}
