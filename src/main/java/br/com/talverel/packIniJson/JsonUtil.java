package br.com.talverel.packIniJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes one value of a JSONObject. Busca* return the default when the object is null or
 * the key is missing or holds another type; Put* do nothing on a null object.
 */
public class JsonUtil {

	public static int BuscaInt(String strKey, JSONObject json, int iDefault) {
		if ((json == null) || !json.has(strKey)) return iDefault;
		return json.optInt(strKey, iDefault);
	}

	public static long BuscaLong(String strKey, JSONObject json, long lDefault) {
		if ((json == null) || !json.has(strKey)) return lDefault;
		return json.optLong(strKey, lDefault);
	}

	public static double BuscaDouble(String strKey, JSONObject json, double dDefault) {
		if ((json == null) || !json.has(strKey)) return dDefault;
		return json.optDouble(strKey, dDefault);
	}

	public static boolean BuscaBoolean(String strKey, JSONObject json, boolean bDefault) {
		if ((json == null) || !json.has(strKey)) return bDefault;
		return json.optBoolean(strKey, bDefault);
	}

	public static String BuscaString(String strKey, JSONObject json, String strDefault) {
		if ((json == null) || !json.has(strKey) || json.isNull(strKey)) return strDefault;
		return json.optString(strKey, strDefault);
	}

	public static void PutInt(JSONObject json, String strKey, int iValor) { Put(json, strKey, iValor); }

	public static void PutLong(JSONObject json, String strKey, long lValor) { Put(json, strKey, lValor); }

	public static void PutDouble(JSONObject json, String strKey, double dValor) { Put(json, strKey, dValor); }

	public static void PutBoolean(JSONObject json, String strKey, boolean bValor) { Put(json, strKey, bValor); }

	public static void PutString(JSONObject json, String strKey, String strValor) { Put(json, strKey, strValor); }

	private static void Put(JSONObject json, String strKey, Object oValor) {
		if (json == null) return;
		try {
			json.put(strKey, oValor);
		} catch (JSONException e) {
			// NaN ou infinito: o valor fica de fora e a leitura volta ao default
			e.printStackTrace();
		}
	}
}
