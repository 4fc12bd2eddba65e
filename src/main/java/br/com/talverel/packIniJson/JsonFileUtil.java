/*
 * Saves and loads a JSON configuration using a main file, a backup file and a temporary file,
 * guarded by a SHA-1 checksum stored inside the JSON under a fixed key. Saving skips the write
 * when the content matches the main file. Otherwise it adds the checksum, writes the temporary
 * file, re-reads it to verify, rotates main into backup and renames the temporary file to main.
 * Reading accepts the main file if its checksum verifies, otherwise the backup, and reports
 * through an EnumJsonReadError which case applied. Several helpers remove the checksum key from
 * the JSONObject they receive, changing the caller's object in place.
 */
package br.com.talverel.packIniJson;

import br.com.talverel.libLog.Lg;
import br.com.talverel.packFile.FileUtilTotem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFileUtil {

	private static final String CTE_KEY_NAME_CHECK_SUM = "checkSumJsonCompleto";

	/**
	 * Removes the checksum key from the passed object itself before serializing, so the caller's
	 * JSON loses that field as a side effect.
	 */
	private static String getStringSemCampoCheckFromJson(JSONObject cfgJson) {
		removeCheckSuOnJson(cfgJson);
		String strCfgSemCheck = cfgJson.toString().trim();
		return strCfgSemCheck;
	}

	/**
	 * Sorting the characters makes the result independent of key order in the serialized text. For
	 * example, {"a":1,"b":2} and {"b":2,"a":1} sort to the same string and give the same checksum.
	 */
	private static String getStringOrdenadaSemCampoCheckFromJsonSomenteParaChechSum(JSONObject cfgJson) {
		removeCheckSuOnJson(cfgJson);
		String strCfgSemCheck = cfgJson.toString().trim();

		char[] strOrdenada = strCfgSemCheck.toCharArray();
		Arrays.sort(strOrdenada);

		return new String(strOrdenada).trim();
	}

	/**
	 * Two nulls count as equal and a single null as unequal. Otherwise both objects are compared
	 * as exact text after dropping the checksum key from each, and any exception counts as
	 * unequal.
	 */
	private static boolean JsonIguais(JSONObject cfg1, JSONObject cfg2) {

		if ((cfg1==null)&&(cfg2==null))
			return true;

		if ((cfg1!=null)&&(cfg2==null))
			return false;
			
		if ((cfg1==null)&&(cfg2!=null))
			return false;

		try {
			String strCfg1Sem=getStringSemCampoCheckFromJson(cfg1);	
			String strCfg2Sem=getStringSemCampoCheckFromJson(cfg2);
			
			if (strCfg1Sem.equals(strCfg2Sem))
				return true;
			
		} catch (Exception ign2) { ; }
		
		return false;
	}

	public static EnumJsonSaveError saveJsonConfig_E_JsonBackup_ToHD(JSONObject jsonConfig, String strCfgArquivoHD, String strCfgArquivoONDEFazBackupHD, String strCfgArquivoNOME_TEMP_HD	) throws Throwable {
		EnumJsonSaveError val_ERROR = EnumJsonSaveError.CTE_JSONSAVE_ERROR_INDEFINIDO;
		val_ERROR = saveJsonConfig_E_JsonBackup_ToHD_Local(jsonConfig, strCfgArquivoHD, strCfgArquivoONDEFazBackupHD, strCfgArquivoNOME_TEMP_HD);
		return val_ERROR;
	}

	// ************************* FUNCAO QUE SALVA CONFIG E BACKUP NO HD **************************** 
	private static EnumJsonSaveError saveJsonConfig_E_JsonBackup_ToHD_Local(JSONObject jsonConfig, String strCfgArquivoHD, String strCfgArquivoONDEFazBackupHD, String strCfgArquivoNOME_TEMP_HD) throws Throwable {

		EnumJsonSaveError val_ERROR = EnumJsonSaveError.CTE_JSONSAVE_ERROR_INDEFINIDO;

		// nao salva no HD config que sao iguais
		JSONObject arquivoHDConfig = readJsonFromHD(strCfgArquivoHD);

		// A missing or unreadable main file reads as null. So a null jsonConfig with no main file
		// counts as equal, and nothing is written.
		if (JsonIguais(jsonConfig, arquivoHDConfig)){
			val_ERROR = EnumJsonSaveError.CTE_JSONSAVE_ERROR_NONE_ERAIGUAL_NAOSALVOU;
			return val_ERROR;
		}

		// Escreve TEMP e confere integridade; PRINCIPAL vai para BACKUP; TEMP vira PRINCIPAL
		addCampoCheckSunOnJson(jsonConfig);
		// Each pass rewrites the temporary file and re-reads it. The main and backup files are
		// touched only after the temporary file verifies. After three failed checks the loop ends
		// with the status still undefined.
		for (int i=0;i<3;i++) { // ate 3 tentativas

			// SALVA NO TEMP
			saveFileFisicamenteNoHD(jsonConfig, strCfgArquivoNOME_TEMP_HD);

			// EH INTEGRO TEMP ?
			if (!JsonFileNoHDEstaIntegro(strCfgArquivoNOME_TEMP_HD))
				continue;

			// APAGA OU CRIA BACKUP e LE PRINCIPAL para  BACKUP
			File backup_arquivo = new File(strCfgArquivoHD);
			// An existing main file becomes the backup by rename, after any old backup is deleted;
			// a backup that cannot be deleted aborts the save with an exception. Between this
			// rename and the final one there is no main file, so a reader falls back to the
			// backup.
			if(backup_arquivo.exists()){
				File arquivo_backup = new File(strCfgArquivoONDEFazBackupHD);
				if (arquivo_backup.exists()) {
					if (!arquivo_backup.delete()) {
						throw new Exception("Nao conseguiu apagar backup: " + arquivo_backup.getAbsolutePath());
					}
				}
				backup_arquivo.renameTo(arquivo_backup);
			} else {	// nao existe principal, ver se o backup existe, se existir tem que sobrescrever
				// With no main file, the backup is replaced by a fresh write of the new JSON, so
				// backup and main end up with the same content.
				File arquivo_backup = new File(strCfgArquivoONDEFazBackupHD);
				if (arquivo_backup.exists()) {
					arquivo_backup.delete();
				}
				saveFileFisicamenteNoHD(jsonConfig, strCfgArquivoONDEFazBackupHD);
			}
			
			// PASSA TEMP PARA PRINCIPAL
			File arquivo_temp = new File(strCfgArquivoNOME_TEMP_HD);
			File arquivo_principal_destino = new File(strCfgArquivoHD);
			// A failed rename throws instead of retrying. Exceptions from the file writes also
			// propagate out of the loop to the caller.
			if (!arquivo_temp.renameTo(arquivo_principal_destino)) {
				throw new Exception("Falha ao renomear TEMP para PRINCIPAL\nTEMP="+arquivo_temp.getAbsolutePath()+"\nPRINCIPAL="+arquivo_principal_destino.getAbsolutePath());
			} // if

			val_ERROR=EnumJsonSaveError.CTE_JSONSAVE_ERROR_NONE_TUDO_SALVO_OK;
			break;
		}

		// The status is still unset here only when all three attempts failed the integrity check.
		if (!val_ERROR.equals(EnumJsonSaveError.CTE_JSONSAVE_ERROR_NONE_TUDO_SALVO_OK))
			val_ERROR = EnumJsonSaveError.CTE_JSONSAVE_ERROR_NONE_PANE_GERAL_NAO_CONSEGUIU_SALVAR;

		return val_ERROR;

	}

	private static JSONObject addCampoCheckSunOnJson(JSONObject cfgJson) {
		// The checksum is computed with the key removed, so it covers every other field. The put
		// then adds the key back.
		String strSumJsonMontado = calcStringCheckSumFromJsonStringOrdenadoSemCampoCheck(cfgJson);
		try {
			cfgJson.put(CTE_KEY_NAME_CHECK_SUM, strSumJsonMontado);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return cfgJson;
	}

	private static JSONObject removeCheckSuOnJson(JSONObject cfgJson) {

		cfgJson.remove(CTE_KEY_NAME_CHECK_SUM);
		return cfgJson;
	}

	// *************************** FUNCAO DE GRAVACAO FISICAMENTE NO HD **********************
	public static void saveFileFisicamenteNoHD(JSONObject jsonObject, String strArquivoNoHD) throws Exception {
		// Creates missing parent folders and deletes any existing file first, throwing if either
		// step fails. The JSON is then written as one line with FileWriter, which uses the
		// platform default charset.
		File arquivo = new File(strArquivoNoHD);

		File pastaArquivo = arquivo.getParentFile();
		if ((pastaArquivo != null)&&(!pastaArquivo.exists())) {
			if (!pastaArquivo.mkdirs()) {
				throw new Exception("Nao conseguiu criar pasta: " + pastaArquivo.getAbsolutePath());
			}
		}

		if (arquivo.exists()) {
			if (!arquivo.delete()) {
				throw new Exception("Nao conseguiu apagar arquivo existente: " + arquivo.getAbsolutePath());
			}
		}

		BufferedWriter bw = null;
		try {
			bw = new BufferedWriter(new FileWriter(arquivo));
			bw.write(jsonObject.toString());
			bw.flush();
		} finally {  
			if (bw!=null)
				bw.close();
		}
	}
	// ************************* LEITURA DA CONFIG E BACKUP SE PRECISAR **************************** 

	public static TRegIniFileJson readConfig_E_Backup_SePrecisarJson(String strPathArquivo, String ArquivoNameBackup) {

		Lg.LoggerCONTROL(true, 1, 2, "eeeCONFIG_JSON_CFG_LOST_ORG_PROTECAO", "readConfig_E_Backup_SePrecisarJson (INICIO)");
		TRegIniFileJson reqResultadoReadINIJson = new TRegIniFileJson();

		// The full path is used only in the log line below; the files are opened with the path
		// exactly as passed.
		String strPathCompleto = FileUtilTotem.getPathCompleto(strPathArquivo);

		Lg.LoggerCONTROL(true, 1, 2, "eeeCONFIG_JSON_CFG_LOST_ORG_PROTECAO", "Path Json=" + strPathCompleto);

		// Records whether the main file existed before reading, to tell a damaged installation
		// from a first run when neither file verifies.
		File arquivoJson = new File(strPathArquivo);
		boolean bArquivoPrincipalExiste = arquivoJson.exists();

		JSONObject objTesteCfgLida = readJsonFromHD(strPathArquivo);

		// The integrity check removes the checksum key from the object, so the JSON placed in the
		// result never contains that field.
		if (JsonRAMEstaIntegro(objTesteCfgLida)) {
            reqResultadoReadINIJson.setJsonConfig(objTesteCfgLida);
            reqResultadoReadINIJson.setOpErroLeitura(EnumJsonReadError.CTE_READINIFILE_ERROR_NONE_OK);
		} else
		{
			// TESTAR BACKUP INSTEAD

			objTesteCfgLida = readJsonFromHD(ArquivoNameBackup);

			if (JsonRAMEstaIntegro(objTesteCfgLida)) {
				Lg.LoggerCONTROL(true, 4, 2, "eeeCONFIG_JSON_CFG_LOST_ORG_PROTECAO", "Backup integro, usa backup");
                reqResultadoReadINIJson.setJsonConfig(objTesteCfgLida);
                reqResultadoReadINIJson.setOpErroLeitura(EnumJsonReadError.CTE_READINIFILE_ERROR_PANE_MAIN_BACKUP_OK_USA_BACKUP);

			} else {
				if (bArquivoPrincipalExiste) {
					Lg.LoggerCONTROL(true, 4, 2, "eeeCONFIG_JSON_CFG_LOST_ORG_PROTECAO", "Pane geral , nenhum arquivo funcionou");
					reqResultadoReadINIJson.setOpErroLeitura(EnumJsonReadError.CTE_READINIFILE_ERROR_PANE_NENHUM_ARQUIVO_FUNCIONOUx);
				} else {
					Lg.LoggerCONTROL(true, 4, 2, "eeeCONFIG_JSON_CFG_LOST_ORG_PROTECAO", "INSTALACAO INICIAL");
					reqResultadoReadINIJson.setOpErroLeitura(EnumJsonReadError.CTE_READINIFILE_ERROR_PANE_PRIMEIRA_INSTALACAO);
				}

			}

		}
		Lg.LoggerCONTROL(true, 1, 2, "eeeCONFIG_JSON_CFG_LOST_ORG_PROTECAO", "readConfig_E_Backup_SePrecisarJson (FIM)");
		return reqResultadoReadINIJson;
	}

	/**
	 * Returns null for a missing file. For any read or parse failure it prints the stack trace and
	 * also returns null.
	 */
	public static JSONObject readJsonFromHD(String strFull_path_Name) {

		File arquivo = new File(strFull_path_Name);
		if(!arquivo.exists()){
			return null;
		}

		try {
			StringBuffer strbfBufferTela = new StringBuffer();

			try (BufferedReader leitor = new BufferedReader(new FileReader(arquivo))) {
				String strLinha;
				// readLine drops line terminators, so the lines are joined with nothing between
				// them before parsing.
				while ((strLinha = leitor.readLine()) != null)
					strbfBufferTela.append(strLinha);
			}
			return new JSONObject(strbfBufferTela.toString());

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	private static String calcStringCheckSumFromJsonStringOrdenadoSemCampoCheck(JSONObject jsonOrigem) {
		String strChechSumRetorno = "";
		try {
			// The sorted string is first Java-serialized, so the hashed bytes are the
			// ObjectOutputStream form of the string, not its plain characters.
			byte[] originalByteArray = objectToByteArrayJson(getStringOrdenadaSemCampoCheckFromJsonSomenteParaChechSum(jsonOrigem));

			// criando um digest
			MessageDigest digest = MessageDigest.getInstance("SHA1");
			ByteArrayInputStream in = new ByteArrayInputStream(originalByteArray);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			byte[] encrypted = digest.digest();  

			//convertendo de bytes para hexadecimal
			StringBuffer hexString = new StringBuffer("");
			for (int i = 0; i < encrypted.length; i++) {
				// Adding 0x100 forces three hex digits, and substring drops the leading 1, leaving
				// two digits per byte. For example, 0x0a becomes 0x10a, then "10a", then "0a". The
				// 20 SHA-1 bytes give 40 characters.
				hexString.append(Integer.toString((encrypted[i] & 0xff) + 0x100, 16).substring(1));
			}

			in.close();
			strChechSumRetorno = hexString.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The result is an empty string if any step above throws.
		return strChechSumRetorno;
	}

	/**
	 * Returns null when serialization throws.
	 */
	private static byte[] objectToByteArrayJson(Object origem) {
		byte[] objectByte = null;

		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			ObjectOutputStream out = null;
			out = new ObjectOutputStream(bos);
			out.writeObject(origem);
			objectByte = bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objectByte;
	}

	/**
	 * Re-reads the file from disk, so the check covers what was actually written, not the object
	 * held in memory.
	 */
	private static boolean JsonFileNoHDEstaIntegro(String strFull_path_Name) {

		JSONObject jsonORIGEMArquivoEstruturaLeStream = readJsonFromHD(strFull_path_Name);

		boolean JsonTuditoOK	= JsonRAMEstaIntegro(jsonORIGEMArquivoEstruturaLeStream);
		return JsonTuditoOK;
	}

	/**
	 * A null object, or one without the checksum key readable as a string, is not intact.
	 * Otherwise the checksum is recomputed over the remaining fields and compared as text with the
	 * stored value.
	 */
	private static boolean JsonRAMEstaIntegro(JSONObject jsonOrigem) {

		if (jsonOrigem == null)
			return false;

		String strChechSumDestino="";
		String strChechSumOrigem="";

		try {
			strChechSumDestino = jsonOrigem.getString(CTE_KEY_NAME_CHECK_SUM);

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		strChechSumOrigem = calcStringCheckSumFromJsonStringOrdenadoSemCampoCheck(jsonOrigem);

		if (strChechSumOrigem.equals(strChechSumDestino))
			return true;
		else
			return false;
	}

}
