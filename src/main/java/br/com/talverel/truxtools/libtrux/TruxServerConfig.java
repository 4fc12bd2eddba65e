package br.com.talverel.truxtools.libtrux;

/**
 * Enderecos base e chave da API lidos pelo uploader (TTruxServerUploader) e pelo poller
 * (TTruxPayloadPoller, via TTruxStarlinkDownlink).
 *
 * Sao configuracao: as propriedades de sistema trux.web.files.url, trux.web.api.url e
 * trux.web.api.key apontam o app (ou os testes) para outro servidor, por exemplo esta maquina.
 * As URLs sao devolvidas sem a barra final.
 */
public final class TruxServerConfig
{
    private TruxServerConfig() {}               // utilitário: não instancia

    private static final String CTE_URL_PADRAO = "http://127.0.0.1:8080";

    /** servidor de arquivos (/webtotem/api/ws/service) */
    public static String getWEB_BASE_URL_FILES_SEM_BARRA()
    { return semBarra(System.getProperty("trux.web.files.url", CTE_URL_PADRAO)); }

    /** API do WebTotem (/api/v1/..., /api/v2/...) */
    public static String getWEB_BASE_URL_WEB_TOTEM_API_SEM_BARRA()
    { return semBarra(System.getProperty("trux.web.api.url", CTE_URL_PADRAO)); }

    /** chave enviada no header API_KEY */
    public static String getWEB_API_KEY()
    { return System.getProperty("trux.web.api.key", ""); }

    private static String semBarra(String url)
    {
        String s = url.trim();
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return s;
    }
}
