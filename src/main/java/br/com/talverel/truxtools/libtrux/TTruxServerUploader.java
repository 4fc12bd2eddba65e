/*
 * Moves files and JSON requests between the app and a remote server over HttpURLConnection, and
 * every network call runs on its own new Thread and reports through a listener on that thread.
 * Uploads read a local file whole, Base64-encode it into a JSON command and POST it to the files
 * service endpoint, where a 2xx status plus RESULT OK means success. The file-exists, list and
 * folder-check queries POST the same kind of JSON command with other METHOD values.
 * getPathRelativeTruxHd builds the truxHD/<folder>/dia<N> path that the upload and folder-check
 * methods share. A second group sends Bearer-token GET and POST calls to a separate API base URL,
 * and every Bearer POST goes through postApiWebTotemBearerJson, which logs request and reply in
 * detail.
 */
package br.com.talverel.truxtools.libtrux;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import br.com.talverel.libLog.Lg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no instance fields, so each call builds its own connection, buffers and callback state, and
 * calls share no mutable data through the instance.
 */
public class TTruxServerUploader {

    /**
     * Endpoint path appended to the Bearer API base URL; postRawPayload also passes it as the url
     * argument of onErro when it rejects input before sending anything.
     */
    public static final String CTE_PATH_RAW_PAYLOAD = "/api/v1/raw-payload";

    /**
     * Callbacks for the private upload flow; the two status methods are only ever called with true
     * by uploadArquivoPrivado, and every failure arrives through onErroUpload instead.
     */
    public interface OnTruxUploadListener {
        void onUploadGpsStatus(boolean sucesso);
        void onUploadEventosStatus(boolean sucesso);
        void onLog(String mensagem);
        void onErroUpload(String erro);
    }

    /**
     * Single-file outcome; uploadUmArquivoTruxParaServidor lets at most one of these two callbacks
     * through per call, guarded by an AtomicBoolean there.
     */
    public interface OnTruxUploadUmArquivoListener {
        void onResultado(boolean enviado, String nomeArquivo, String tipo);
        void onErro(String nomeArquivo, String erro);
    }

    /**
     * Result of the day-folder check; existe is true only for a 2xx reply whose RESULT is OK,
     * while input and transport failures go to onErroFolderCheck.
     */
    public interface OnTruxFolderCheckListener {
        void onResultado(
                boolean existe,
                String pathRelativeConsultado,
                String respostaServidor
        );

        void onErroFolderCheck(String erro);
    }

    /**
     * Result of a listing; listaArquivos can hold names even when sucesso is false, because the
     * list is filled from LIST independently of the OK check.
     */
    public interface OnTruxServerFileListListener {
        void onResultadoServerUploader(
                boolean sucesso,
                String pathRelativeConsultado,
                ArrayList<String> listaArquivos,
                String respostaServidor
        );

        void onErro(String erro);
    }

    /**
     * Result of a file-exists query; root, pathRelative and fileName carry the server's echoed
     * values when the reply has them, and length is -1 when missing or unparsed.
     */
    public interface OnTruxFileExistsListener {
        void onResultado(
                boolean existe,
                String resultado,
                String root,
                String pathRelative,
                String fileName,
                long length,
                String respostaServidor
        );

        void onErro(String erro);
    }

    /**
     * Shared by every Bearer GET and POST here; in onResultado url is the full request URL, while
     * rejections before sending pass a short label or the endpoint path as url.
     */
    public interface OnTruxApiGetListener {
        // body -> corpo completo da resposta; fora de 2xx vem o body de erro.
        void onResultado(boolean sucessoHttp, int httpCode, String url, String body);

        void onErro(String url, String msg);
    }

    /**
     * Download callbacks; onProgresso receives -1 when the server announces no length, otherwise
     * the percentage of the announced length, and onConcluido gets the destination after the .part
     * rename.
     */
    public interface OnTruxDownloadListener {
        void onConcluido(File arquivo);

        void onErro(String erro);

        void onProgresso(int percentual);
    }

    /**
     * Sends the GPS and events files of one BLE download result into the day folder; each chosen
     * file starts its own upload thread, so the two uploads run concurrently and their callbacks
     * can arrive in either order.
     */
    public void uploadArquivosTruxParaServidor(
            Context ctx,
            TTruxBleDownloadResult result,
            String pastaCulturaServidor,
            int diasEnvioEvento,
            OnTruxUploadListener listener
    ) {
        // A null result is reported synchronously on the caller's thread, before any thread
        // starts.
        if (result == null) {
            emitErro(ctx, listener, "Resultado de download nulo");
            return;
        }

        // A null or blank folder yields an empty path, which cancels the whole call before any
        // file is chosen.
        String pathRelative = getPathRelativeTruxHd(pastaCulturaServidor, diasEnvioEvento);

        if (pathRelative.isEmpty()) {
            emitErro(ctx, listener, "WebId externo vazio. Upload cancelado.");
            return;
        }

        emitLog(ctx, listener, "Upload PATH_RELATIVE=" + pathRelative);

        File arquivoGps = null;
        File arquivoEventos = null;

        // Prefers the zipped GPS file; the plain file is used only when the zip is null, missing
        // or not a regular file.
        if (result.fileGpsZip != null && result.fileGpsZip.exists() && result.fileGpsZip.isFile()) {
            arquivoGps = result.fileGpsZip;
        } else if (result.fileGps != null && result.fileGps.exists() && result.fileGps.isFile()) {
            arquivoGps = result.fileGps;
        }

        // Same preference for events: zip first, plain file as fallback.
        if (result.fileEventosZip != null && result.fileEventosZip.exists() && result.fileEventosZip.isFile()) {
            arquivoEventos = result.fileEventosZip;
        } else if (result.fileEventos != null && result.fileEventos.exists() && result.fileEventos.isFile()) {
            arquivoEventos = result.fileEventos;
        }

        if (arquivoGps != null) {
            emitLog(ctx, listener, "Upload GPS arquivo=" + arquivoGps.getName());
            // The last flag marks the file as GPS, so a successful upload reports through
            // onUploadGpsStatus; overwrite is requested as true.
            uploadArquivoPrivado(ctx, arquivoGps, pathRelative, true, true, listener);
        } else {
            emitLog(ctx, listener, "Sem arquivo GPS/ZIP GPS para upload");
        }

        if (arquivoEventos != null) {
            emitLog(ctx, listener, "Upload EVENTOS arquivo=" + arquivoEventos.getName());
            // false routes a successful upload to onUploadEventosStatus.
            uploadArquivoPrivado(ctx, arquivoEventos, pathRelative, true, false, listener);
        } else {
            emitLog(ctx, listener, "Sem arquivo EVENTOS/ZIP EVENTOS para upload");
        }

        // Sent after the two "Sem arquivo" log lines; when at least one upload did start, its
        // outcome comes later from the worker thread instead.
        if (arquivoGps == null && arquivoEventos == null) {
            emitErro(ctx, listener, "Nenhum arquivo valido para upload");
        }
    }

    /**
     * Uploads one given file into the day folder and folds the multi-callback upload listener into
     * one result; whether it counts as GPS or events is decided from the file name.
     */
    public void uploadUmArquivoTruxParaServidor(
            Context ctx,
            File arquivo,
            String pastaCulturaServidor,
            int diasEnvioEvento,
            OnTruxUploadUmArquivoListener listener
    ) {
        // A null file is reported with an empty name since there is none to give.
        if (arquivo == null) {
            if (listener != null) {
                listener.onErro("", "Arquivo null");
            }
            return;
        }

        // Checked here synchronously so the caller learns at once; a file that disappears before
        // the worker reads it is still reported later through onErro.
        if (!arquivo.exists() || !arquivo.isFile()) {
            if (listener != null) {
                listener.onErro(
                        arquivo.getName(),
                        "Arquivo nao existe ou nao eh arquivo: " + arquivo.getAbsolutePath()
                );
            }
            return;
        }

        // getPathRelativeTruxHd never returns null, so in practice this check catches the empty
        // result it gives for a null or blank folder.
        String pathRelative = getPathRelativeTruxHd(pastaCulturaServidor, diasEnvioEvento);

        if (pathRelative == null || pathRelative.trim().isEmpty()) {
            if (listener != null) {
                listener.onErro(arquivo.getName(), "Path relative vazio");
            }
            return;
        }

        String nomeArquivo = arquivo.getName();

        String nomeMin = nomeArquivo == null
                ? ""
                : nomeArquivo.toLowerCase();

        // Case-insensitive suffix match, e.g. "ABC__TTX.ZIP" and "abc.ttx" count as GPS, while any
        // other name, including "abc.zip", is sent as events.
        boolean isGps = nomeMin.endsWith("__ttx.zip")
                || nomeMin.endsWith(".ttx");

        // Lets only the first status or error callback through, so even if a log callback throws
        // after a success and the worker's catch then reports an error, the caller still hears
        // exactly the first outcome.
        AtomicBoolean callbackFeito = new AtomicBoolean(false);

        uploadArquivoPrivado(
                ctx,
                arquivo,
                pathRelative,
                true,
                isGps,
                new OnTruxUploadListener() {
                    // Progress messages go only to the local log with the file name prefixed and
                    // are never forwarded to the caller's listener.
                    @Override
                    public void onLog(String mensagem) {
                        Lg.LoggerCONTROL(
                                true,
                                Log.DEBUG,
                                2,
                                "jjjTRUX_UP",
                                "[UM ARQ] "
                                        + nomeArquivo
                                        + " "
                                        + mensagem
                        );
                    }

                    @Override
                    public void onUploadGpsStatus(boolean sucesso) {
                        // compareAndSet is atomic, so the single-shot rule holds even though these
                        // callbacks run on the upload thread.
                        if (callbackFeito.compareAndSet(false, true)) {
                            if (listener != null) {
                                // tipo is the name of the callback that fired, which lets the
                                // caller tell a GPS result from an events result.
                                listener.onResultado(
                                        sucesso,
                                        nomeArquivo,
                                        "onUploadGpsStatus"
                                );
                            }
                        }
                    }

                    @Override
                    public void onUploadEventosStatus(boolean sucesso) {
                        if (callbackFeito.compareAndSet(false, true)) {
                            if (listener != null) {
                                listener.onResultado(
                                        sucesso,
                                        nomeArquivo,
                                        "onUploadEventosStatus"
                                );
                            }
                        }
                    }

                    @Override
                    public void onErroUpload(String erro) {
                        // An error also consumes the flag, so no status can follow it.
                        if (callbackFeito.compareAndSet(false, true)) {
                            if (listener != null) {
                                listener.onErro(
                                        nomeArquivo,
                                        erro
                                );
                            }
                        }
                    }
                }
        );
    }

    /**
     * Asks the files service whether one file exists through a FILE_EXISTS command; the input
     * checks also run on the worker thread, so even "ROOT vazio" arrives asynchronously.
     */
    public void verificarArquivoExisteNoServidor(
            String root,
            String pathRelative,
            String fileName,
            OnTruxFileExistsListener listener
    ) {
        new Thread(() -> {
            HttpURLConnection conn = null;

            try {
                if (root == null || root.trim().isEmpty()) {
                    emitFileExistsErro(
                            listener,
                            "ROOT vazio"
                    );
                    return;
                }

                if (pathRelative == null || pathRelative.trim().isEmpty()) {
                    emitFileExistsErro(
                            listener,
                            "PATH_RELATIVE vazio"
                    );
                    return;
                }

                if (fileName == null || fileName.trim().isEmpty()) {
                    emitFileExistsErro(
                            listener,
                            "FILE_NAME vazio"
                    );
                    return;
                }

                // Trimmed values are sent and also serve as fallbacks for the echo fields read
                // back from the reply.
                String rootAtual = root.trim();
                String pathAtual = pathRelative.trim();
                String nomeAtual = fileName.trim();

                JSONObject json = new JSONObject();
                json.put("METHOD", "FILE_EXISTS");
                json.put("ROOT", rootAtual);
                json.put("PATH_RELATIVE", pathAtual);
                json.put("FILE_NAME", nomeAtual);

                String webUrl =
                        TruxServerConfig.getWEB_BASE_URL_FILES_SEM_BARRA()
                                + "/webtotem/api/ws/service";

                // Timeouts are in milliseconds: 15 s to connect and 30 s for each wait on reply
                // data.
                conn = (HttpURLConnection) new URL(webUrl).openConnection();
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                conn.setDoOutput(true);
                conn.setRequestProperty(
                        "Content-Type",
                        "application/json; charset=UTF-8"
                );
                conn.setRequestProperty(
                        "API_KEY",
                        TruxServerConfig.getWEB_API_KEY()
                );

                byte[] payload = json
                        .toString()
                        .getBytes("UTF-8");

                // The body must be fully written and closed before getResponseCode, which
                // completes the request and blocks until the status line arrives.
                OutputStream os = conn.getOutputStream();
                os.write(payload);
                os.flush();
                os.close();

                int http = conn.getResponseCode();

                // getInputStream throws for error codes, so non-2xx replies are read from the
                // error stream; that stream can be null, which leaves the reply as "".
                InputStream responseStream =
                        http >= 200 && http < 300
                                ? conn.getInputStream()
                                : conn.getErrorStream();

                String respostaServidor = "";

                if (responseStream != null) {
                    respostaServidor = inputStreamToString(responseStream);
                    responseStream.close();
                }

                // These defaults stand when parsing fails: not existing, no result text and length
                // -1.
                boolean existe = false;
                String resultado = "";
                long length = -1;

                try {
                    // An empty or non-JSON reply throws here and is reported as resultado
                    // JSON_PARSE_ERROR through onResultado, not through onErro.
                    JSONObject resp =
                            new JSONObject(respostaServidor);

                    resultado =
                            resp.optString(
                                    "RESULT",
                                    ""
                            );

                    // Each echo field falls back to the value that was sent when the reply lacks
                    // it.
                    rootAtual =
                            resp.optString(
                                    "ROOT",
                                    rootAtual
                            );

                    pathAtual =
                            resp.optString(
                                    "PATH_RELATIVE",
                                    pathAtual
                            );

                    nomeAtual =
                            resp.optString(
                                    "FILE_NAME",
                                    nomeAtual
                            );

                    // LENGTH is read even when the file is absent, so a caller should trust it
                    // only together with existe.
                    length =
                            resp.optLong(
                                    "LENGTH",
                                    -1L
                            );

                    // Needs both a 2xx status and RESULT FILE_EXIST in any case; e.g. HTTP 500
                    // with RESULT FILE_EXIST still gives existe false.
                    if (http >= 200
                            && http < 300
                            && resultado.equalsIgnoreCase("FILE_EXIST")) {
                        existe = true;
                    }

                } catch (Exception ex) {
                    resultado = "JSON_PARSE_ERROR";
                }

                if (listener != null) {
                    listener.onResultado(
                            existe,
                            resultado,
                            rootAtual,
                            pathAtual,
                            nomeAtual,
                            length,
                            respostaServidor
                    );
                }

            } catch (Exception ex) {
                // Network or I/O failures reach onErro with the exception message appended, and
                // onResultado is then not called.
                Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_UP", "Erro verificando arquivo servidor" + ex.getMessage());
                emitFileExistsErro(
                        listener,
                        "Erro verificando arquivo servidor: "
                                + ex.getMessage()
                );
            } finally {
                // Runs on every exit, including the early input returns where conn is still null.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * Lists every file in a path under the fixed root "ROOT" by passing the match-all pattern
     * ".*".
     */
    public void listarArquivosServidor(
            String pathRelative,
            OnTruxServerFileListListener listener
    ) {
        listarArquivosServidor(
                "ROOT",
                pathRelative,
                ".*",
                listener
        );
    }

    /**
     * Sends a FILE_LIST_FILES command on a worker thread and hands back the cleaned LIST entries.
     */
    public void listarArquivosServidor(
            String root,
            String pathRelative,
            String query,
            OnTruxServerFileListListener listener
    ) {
        new Thread(() -> {
            HttpURLConnection conn = null;

            try {
                if (root == null || root.trim().isEmpty()) {
                    emitServerFileListErro(
                            listener,
                            "ROOT vazio"
                    );
                    return;
                }

                if (pathRelative == null || pathRelative.trim().isEmpty()) {
                    emitServerFileListErro(
                            listener,
                            "PATH_RELATIVE vazio"
                    );
                    return;
                }

                String rootAtual = root.trim();

                String pathAtual = pathRelative.trim();

                String queryAtual;
                // A null or blank filter falls back to ".*", so the QUERY field is always present.
                if (query == null || query.trim().isEmpty()) {
                    queryAtual = ".*";
                } else {
                    queryAtual = query.trim();
                }

                JSONObject json = new JSONObject();
                json.put("METHOD", "FILE_LIST_FILES");
                json.put("ROOT", rootAtual);
                json.put("PATH_RELATIVE", pathAtual);
                json.put("QUERY", queryAtual);

                String webUrl =
                        TruxServerConfig.getWEB_BASE_URL_FILES_SEM_BARRA()
                                + "/webtotem/api/ws/service";

                conn = (HttpURLConnection) new URL(webUrl).openConnection();
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                conn.setDoOutput(true);
                conn.setRequestProperty(
                        "Content-Type",
                        "application/json; charset=UTF-8"
                );
                conn.setRequestProperty(
                        "API_KEY",
                        TruxServerConfig.getWEB_API_KEY()
                );

                byte[] payload = json
                        .toString()
                        .getBytes("UTF-8");

                OutputStream os = conn.getOutputStream();
                os.write(payload);
                os.flush();
                os.close();

                int http = conn.getResponseCode();

                InputStream responseStream =
                        http >= 200 && http < 300
                                ? conn.getInputStream()
                                : conn.getErrorStream();

                String respostaServidor = "";

                if (responseStream != null) {
                    respostaServidor = inputStreamToString(responseStream);
                    responseStream.close();
                }

                ArrayList<String> listaArquivos = new ArrayList<String>();
                boolean sucesso = false;

                try {
                    JSONObject resp =
                            new JSONObject(respostaServidor);

                    String resultado =
                            resp.optString(
                                    "RESULT",
                                    ""
                            );

                    // Success needs both a 2xx status and RESULT OK, compared case-insensitively.
                    boolean respostaOk =
                            http >= 200
                                    && http < 300
                                    && resultado.equalsIgnoreCase("OK");

                    // A missing LIST gives null and an empty result list, not an error.
                    JSONArray array =
                            resp.optJSONArray("LIST");

                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            String nome =
                                    array.optString(
                                            i,
                                            ""
                                    );

                            // Entries are trimmed and blanks dropped, e.g. [" a.zip ", "", 5]
                            // gives ["a.zip", "5"], since optString also turns numbers into text.
                            if (nome != null) {
                                nome = nome.trim();
                            }

                            if (nome != null && !nome.isEmpty()) {
                                listaArquivos.add(nome);
                            }
                        }
                    }

                    sucesso = respostaOk;

                } catch (Exception ex) {
                    // Discards anything collected before the failure so a parse error never yields
                    // a partial list; sucesso stays false.
                    listaArquivos.clear();
                }

                // pathAtual is the trimmed path that was sent, not a value echoed by the server.
                if (listener != null) {
                    listener.onResultadoServerUploader(
                            sucesso,
                            pathAtual,
                            listaArquivos,
                            respostaServidor
                    );
                }

            } catch (Exception ex) {
                Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_UP", "Erro listando arquivos servidor" + ex.getMessage());
                emitServerFileListErro(
                        listener,
                        "Erro listando arquivos servidor: "
                                + ex.getMessage()
                );
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * Checks whether the day folder for the given server folder exists by sending FILE_LIST_PATHS
     * on a worker thread.
     */
    public void verificarPastaTruxHdExisteNoServidor(
            String pastaCulturaServidor,
            int diasEnvioEvento,
            OnTruxFolderCheckListener listener
    ) {
        new Thread(() -> {
            HttpURLConnection conn = null;

            try {
                // Null and blank folders give the same message, both on the worker thread.
                if (pastaCulturaServidor == null) {
                    emitFolderErro(
                            listener,
                            "WebId externo vazio"
                    );
                    return;
                }

                String webExterno =
                        pastaCulturaServidor.trim();

                if (webExterno.isEmpty()) {
                    emitFolderErro(
                            listener,
                            "WebId externo vazio"
                    );
                    return;
                }

                // Keeps the day in 1..31, e.g. 0 becomes 1 and 45 becomes 31, the same range
                // getPathRelativeTruxHd applies.
                int dia = diasEnvioEvento;

                if (dia < 1) {
                    dia = 1;
                }

                if (dia > 31) {
                    dia = 31;
                }

                String pathRelative =
                        getPathRelativeTruxHd(
                                webExterno,
                                dia
                        );

                if (pathRelative.isEmpty()) {
                    emitFolderErro(
                            listener,
                            "PATH_RELATIVE vazio"
                    );
                    return;
                }

                JSONObject json = new JSONObject();
                json.put(
                        "METHOD",
                        "FILE_LIST_PATHS"
                );
                // ROOT is the literal "ROOT", the same root the uploads write into.
                json.put(
                        "ROOT",
                        "ROOT"
                );
                json.put(
                        "PATH_RELATIVE",
                        pathRelative
                );

                String webUrl =
                        TruxServerConfig.getWEB_BASE_URL_FILES_SEM_BARRA()
                                + "/webtotem/api/ws/service";

                conn = (HttpURLConnection) new URL(webUrl).openConnection();

                conn.setRequestMethod("POST");
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                conn.setDoOutput(true);

                conn.setRequestProperty(
                        "Content-Type",
                        "application/json; charset=UTF-8"
                );

                conn.setRequestProperty(
                        "API_KEY",
                        TruxServerConfig.getWEB_API_KEY()
                );

                byte[] payload =
                        json.toString().getBytes("UTF-8");

                OutputStream os =
                        conn.getOutputStream();

                os.write(payload);
                os.flush();
                os.close();

                int http =
                        conn.getResponseCode();

                InputStream responseStream =
                        http >= 200 && http < 300
                                ? conn.getInputStream()
                                : conn.getErrorStream();

                String respostaServidor =
                        "";

                if (responseStream != null) {
                    respostaServidor =
                            inputStreamToString(
                                    responseStream
                            );
                    responseStream.close();
                }

                boolean existe =
                        false;

                try {
                    JSONObject resp =
                            new JSONObject(respostaServidor);

                    String resultado =
                            resp.optString(
                                    "RESULT",
                                    ""
                            );

                    // Only 2xx with RESULT OK means present; any other RESULT reads as a missing
                    // folder.
                    existe =
                            http >= 200
                                    && http < 300
                                    && resultado.equalsIgnoreCase(
                                    "OK"
                            );

                } catch (Exception ex) {
                    existe =
                            false;
                }

                // The computed day path is passed back so the caller sees exactly which folder was
                // checked.
                if (listener != null) {
                    listener.onResultado(
                            existe,
                            pathRelative,
                            respostaServidor
                    );
                }

            } catch (Exception ex) {
                // Only exceptions land here; a server that answers with a non-OK result goes to
                // onResultado with existe false instead.
                Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_UP", "UPLOAD_TRUXErro verificando pasta servidor"+ ex.getMessage());

                emitFolderErro(
                        listener,
                        "Erro verificando pasta servidor: "
                                + ex.getMessage()
                );
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * Downloads by plain GET from the files base URL into a .part file beside the destination and
     * renames it only after the size checks pass, so partial bytes never sit at the destination
     * path.
     */
    public void baixarArquivoServidor(
            String pathRelative,
            String fileName,
            File arquivoDestino,
            OnTruxDownloadListener listener
    ) {
        new Thread(() -> {
            HttpURLConnection conn = null;
            FileOutputStream fos = null;
            InputStream is = null;
            File arquivoTemp = null;

            try {
                // Every parameter problem shares one message, reported on the worker thread.
                if (pathRelative == null || pathRelative.trim().isEmpty()
                        || fileName == null || fileName.trim().isEmpty()
                        || arquivoDestino == null) {
                    if (listener != null) {
                        listener.onErro("download: parametros invalidos");
                    }
                    return;
                }

                // Leading and trailing slashes are stripped so the URL gets exactly one slash on
                // each side, e.g. "/a/b/" gives base/a/b/name.
                String path = pathRelative.trim();
                while (path.startsWith("/")) {
                    path = path.substring(1);
                }
                while (path.endsWith("/")) {
                    path = path.substring(0, path.length() - 1);
                }

                // URLEncoder uses form encoding, which writes a space as +, and a path does not
                // read + as a space, so it is replaced, e.g. "meu arquivo.zip" becomes
                // "meu%20arquivo.zip"; a literal + in the name was already encoded as %2B.
                String nomeEnc = URLEncoder
                        .encode(fileName.trim(), "UTF-8")
                        .replace("+", "%20");

                String webUrl =
                        TruxServerConfig.getWEB_BASE_URL_FILES_SEM_BARRA()
                                + "/" + path
                                + "/" + nomeEnc;

                Lg.LoggerCONTROL(true, 3, 2, "FTP_TWD",
                        "DOWNLOAD " + webUrl + " -> " + arquivoDestino.getAbsolutePath());

                File pasta = arquivoDestino.getParentFile();

                // If the folders cannot be created, opening the FileOutputStream below throws and
                // the catch reports it.
                if (pasta != null && !pasta.exists()) {
                    pasta.mkdirs();
                }

                // Removes a leftover .part so each attempt starts from a fresh file.
                arquivoTemp = new File(arquivoDestino.getAbsolutePath() + ".part");

                if (arquivoTemp.exists()) {
                    arquivoTemp.delete();
                }

                conn = (HttpURLConnection) new URL(webUrl).openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(15000);
                // Read timeout is 60 s, twice that of the JSON queries, and it bounds each single
                // read of a possibly large body.
                conn.setReadTimeout(60000);
                conn.setUseCaches(false);

                int http = conn.getResponseCode();

                // Non-2xx codes stop before any file is created, and the error body is not read.
                if (http < 200 || http >= 300) {
                    if (listener != null) {
                        listener.onErro("HTTP " + http + " baixando " + fileName);
                    }
                    return;
                }

                // -1 when the server sends no Content-Length, e.g. with chunked transfer; that
                // makes every progress value -1 and skips the length comparison below.
                long total = conn.getContentLengthLong();

                is = conn.getInputStream();
                fos = new FileOutputStream(arquivoTemp);

                byte[] buffer = new byte[8192];
                long recebido = 0;
                int bytesLidos;

                // -2 is a value percentual never takes, so the first computed value, even -1, is
                // always reported.
                int ultimoPercentual = -2;

                while ((bytesLidos = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, bytesLidos);
                    recebido += bytesLidos;

                    // Multiplying as long before dividing avoids int overflow on large files and
                    // fraction loss, e.g. 8192 of 20000 bytes gives 819200 / 20000 = 40.
                    int percentual = total > 0
                            ? (int) ((recebido * 100L) / total)
                            : -1;

                    // Only changes are reported, so a known length gives one call per new whole
                    // percent instead of one per 8 KB chunk.
                    if (percentual != ultimoPercentual && listener != null) {
                        listener.onProgresso(percentual);
                        ultimoPercentual = percentual;
                    }
                }

                fos.flush();

                // Closed here and set to null so the finally block skips it and the rename below
                // works on a closed file.
                try { fos.close(); } catch (Exception ignored) { }
                fos = null;

                try { is.close(); } catch (Exception ignored) { }
                is = null;

                // A zero-byte body counts as failure and the empty .part is removed.
                if (recebido <= 0) {
                    arquivoTemp.delete();
                    if (listener != null) {
                        listener.onErro("arquivo vazio no servidor: " + fileName);
                    }
                    return;
                }

                // With a known length, a body of any other size is rejected, e.g. 15000 of 20000
                // bytes reports "download incompleto 15000/20000 bytes".
                if (total > 0 && recebido != total) {
                    arquivoTemp.delete();
                    if (listener != null) {
                        listener.onErro("download incompleto " + recebido + "/" + total + " bytes");
                    }
                    return;
                }

                // File.renameTo with an existing target behaves differently across platforms, so
                // the old destination is removed first.
                if (arquivoDestino.exists()) {
                    arquivoDestino.delete();
                }

                // If the rename fails, the previous destination is already deleted and the .part
                // is deleted too, so no file remains at either path.
                if (!arquivoTemp.renameTo(arquivoDestino)) {
                    arquivoTemp.delete();
                    if (listener != null) {
                        listener.onErro("falha renomeando " + arquivoTemp.getName());
                    }
                    return;
                }

                Lg.LoggerCONTROL(true, 3, 2, "FTP_TWD",
                        "DOWNLOAD OK " + arquivoDestino.getName() + " " + arquivoDestino.length() + " bytes");

                if (listener != null) {
                    listener.onConcluido(arquivoDestino);
                }

            } catch (Exception ex) {
                // Any exception removes the partial .part before reporting, including failures
                // while opening folders or streams.
                if (arquivoTemp != null) {
                    try { arquivoTemp.delete(); } catch (Exception ignored) { }
                }

                Lg.LoggerCONTROL(true, 4, 2, "FTP_TWD",
                        "Erro download " + fileName + ": " + ex.getMessage());

                if (listener != null) {
                    listener.onErro("Erro download: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
                }
            } finally {
                // Streams already closed on the success path were nulled, so only those left open
                // by an exception are closed here.
                if (fos != null) { try { fos.close(); } catch (Exception ignored) { } }
                if (is != null) { try { is.close(); } catch (Exception ignored) { } }
                if (conn != null) { conn.disconnect(); }
            }
        }).start();
    }

    /**
     * Pasta alvo: truxHD/[webExterno]/dia[1..31]
     */
    public static String getPathRelativeTruxHd(
            String pastaCulturaServidor,
            int diasEnvioEvento
    ) {
        // A null or blank folder returns "", and each caller in this class treats "" as the signal
        // to stop.
        if (pastaCulturaServidor == null) {
            return "";
        }

        String webExterno =
                pastaCulturaServidor.trim();

        if (webExterno.isEmpty()) {
            return "";
        }

        // Surrounding slashes are stripped so the folder joins with single separators, e.g.
        // "/abc/" with day 40 gives "truxHD/abc/dia31".
        while (webExterno.startsWith("/")) {
            webExterno =
                    webExterno.substring(1);
        }

        while (webExterno.endsWith("/")) {
            webExterno =
                    webExterno.substring(
                            0,
                            webExterno.length() - 1
                    );
        }

        int dia =
                diasEnvioEvento;

        // Out-of-range days are clamped instead of rejected, e.g. -3 gives dia1.
        if (dia < 1) {
            dia = 1;
        }

        if (dia > 31) {
            dia = 31;
        }

        return "truxHD/"
                + webExterno
                + "/dia"
                + dia;
    }

    /**
     * Worker-thread upload of one file as a Base64 string inside a JSON save command; success goes
     * to the GPS or events status callback chosen by isUploadGps, and every failure goes to
     * onErroUpload.
     */
    private void uploadArquivoPrivado(
            Context ctx,
            File arquivoPrivado,
            String pathRelative,
            boolean overwriteApermitted,
            boolean isUploadGps,
            OnTruxUploadListener listener
    ) {
        new Thread(() -> {
            HttpURLConnection conn = null;

            try {
                // A null file is reported from the worker thread, unlike the caller-side checks.
                if (arquivoPrivado == null) {
                    emitErro(ctx, listener, "Arquivo nulo");
                    return;
                }

                emitLog(ctx, listener, "Upload iniciando: " + arquivoPrivado.getName());

                emitLog(ctx, listener, "Arquivo path: " + arquivoPrivado.getAbsolutePath());

                // The whole file is held in memory, and the Base64 copy adds about a third more on
                // top.
                byte[] bytes = lerArquivoPrivado(arquivoPrivado);

                emitLog(ctx, listener, "Arquivo lido para upload: " + arquivoPrivado.getName() + " bytes=" + (bytes == null ? -1 : bytes.length));
                // null means missing or unreadable and an empty array means zero length; both stop
                // the upload with the same message.
                if (bytes == null || bytes.length == 0) {
                    emitErro(ctx, listener, "Arquivo não encontrado/vazio: " + arquivoPrivado.getName());
                    return;
                }

                // NO_WRAP omits the line breaks Base64.DEFAULT inserts every 76 characters, so
                // CONTENT is one unbroken string; every 3 input bytes become 4 characters, e.g. a
                // 300000-byte file gives 400000.
                String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);

                JSONObject json = new JSONObject();
                json.put("PATH_RELATIVE", pathRelative);
                json.put("ROOT", "ROOT");
                json.put("FILE_NAME", arquivoPrivado.getName());
                // Both callers pass true for this flag.
                json.put("OVERWRITE_PERMITED", overwriteApermitted);
                json.put("METHOD", "FILE_SAVE_R2_INDIA");
                json.put("CONTENT_TYPE", "BASE64");
                json.put("CONTENT", base64);
                // Asks the server to create the day folder when it is missing, and marks the path
                // as not secret.
                json.put("CREATE_PATH_IF_NOT_EXISTS", true);
                json.put("PATH_SECRETO_OU_NAO", false);

                String webUrl = TruxServerConfig.getWEB_BASE_URL_FILES_SEM_BARRA() + "/webtotem/api/ws/service" ;

                conn = (HttpURLConnection) new URL(webUrl).openConnection();
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(15000);
                // 60 s read timeout, twice that of the queries, leaves time for the server to
                // store a large body before it answers.
                conn.setReadTimeout(60000);
                conn.setDoOutput(true);


                conn.setRequestProperty(
                        "Content-Type",
                        "application/json; charset=UTF-8"
                );

                conn.setRequestProperty(
                        "API_KEY",
                        TruxServerConfig.getWEB_API_KEY()
                );

                byte[] payload = json
                        .toString()
                        .getBytes("UTF-8");

                OutputStream os = conn.getOutputStream();
                os.write(payload);
                os.flush();
                os.close();

                int http = conn.getResponseCode();

                InputStream responseStream =
                        http >= 200 && http < 300
                                ? conn.getInputStream()
                                : conn.getErrorStream();

                String respostaServidor = "";

                if (responseStream != null) {
                    respostaServidor = inputStreamToString(responseStream);
                    responseStream.close();
                }

                boolean ok = false;

                try {
                    JSONObject resp =
                            new JSONObject(respostaServidor);

                    String resultado =
                            resp.optString(
                                    "RESULT",
                                    ""
                            );

                    // Needs both 2xx and RESULT OK; e.g. HTTP 200 with another RESULT is reported
                    // as "Falha upload <name> HTTP=200".
                    ok = http >= 200
                            && http < 300
                            && resultado.equalsIgnoreCase(
                            "OK"
                    );

                } catch (Exception ex) {
                    // A non-JSON reply leaves ok false and continues to the failure message with
                    // its HTTP code.
                    Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_UP", "Erro parse JSON resposta"+ ex.getMessage());
                    ok = false;
                }

                // The status callback is picked only by the flag the caller passed, not by the
                // file name.
                if (ok) {
                    if (isUploadGps) {
                        emitUploadGps(ctx, listener, true);
                    } else {
                        emitUploadEventos(ctx, listener, true);
                    }
                } else {
                    emitErro(ctx, listener, "Falha upload " + arquivoPrivado.getName() + " HTTP=" + http);
                }

                // Logged after the outcome callback, so the full reply text is visible even though
                // the error message carries only the HTTP code.
                emitLog(ctx, listener, "Upload " + arquivoPrivado.getName() + " HTTP=" + http + " resp=" + respostaServidor);

            } catch (Exception ex) {
                // The exception goes out both as a log line and as an error, so a listener
                // watching only one of them still sees it.
                Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_UP", "Erro upload" + ex.getMessage());
                emitLog(ctx, listener, "Erro upload: " + ex.getMessage());
                emitErro(ctx, listener, "Erro upload: " + ex.getMessage());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * Returns null for a null, missing or unreadable file and an empty array for a zero-length
     * one; uploadArquivoPrivado treats both as nothing to send.
     */
    private byte[] lerArquivoPrivado(File arquivoPrivado) {
        if (arquivoPrivado == null) {
            return null;
        }

        try {
            if (!arquivoPrivado.exists()) {
                Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_UP", "Arquivo privado não existe: " + arquivoPrivado.getAbsolutePath());
                return null;
            }

            // A size of 0 or less returns before any stream is opened.
            long tamanho = arquivoPrivado.length();
            if (tamanho <= 0) {
                Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_UP", "Arquivo privado vazio: " + arquivoPrivado.getAbsolutePath());
                return new byte[0];
            }

            FileInputStream fis = new FileInputStream(arquivoPrivado);

            try {
                byte[] bytes = inputStreamToBytes(fis);
                return bytes;
            } finally {
                // Closed in finally even when reading fails; the exception then reaches the outer
                // catch and becomes null.
                fis.close();
            }
        } catch (Exception ex) {
            Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_UP", "Erro lendo arquivo privado" + ex.getMessage());
            return null;
        }

    }

    /**
     * Copies the stream in 8 KB chunks until read signals the end; the caller remains responsible
     * for closing it.
     */
    private byte[] inputStreamToBytes(InputStream is) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] buffer = new byte[8192];
        int lidos;

        while ((lidos = is.read(buffer)) > 0) {
            baos.write(buffer, 0, lidos);
        }

        return baos.toByteArray();
    }

    /**
     * Buffers every byte before decoding, so a multi-byte UTF-8 character split across two 4 KB
     * reads is still decoded correctly.
     */
    private String inputStreamToString(InputStream is) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] buffer = new byte[4096];
        int lidos;

        while ((lidos = is.read(buffer)) > 0) {
            baos.write(buffer, 0, lidos);
        }

        // The whole reply is decoded as UTF-8 whatever charset the server declares.
        return baos.toString("UTF-8");
    }

    /**
     * A null listener means the caller wants no feedback, and each emit helper then returns
     * without doing anything.
     */
    private void emitLog(Context ctx, OnTruxUploadListener listener, String msg) {
        if (listener == null) {
            return;
        }

        listener.onLog(msg);

    }

    /**
     * Only ever called with true; a failed upload goes through emitErro instead.
     */
    private void emitUploadGps(Context ctx, OnTruxUploadListener listener, boolean sucesso) {
        if (listener == null) {
            return;
        }
        listener.onUploadGpsStatus(sucesso);

    }

    /**
     * Events counterpart of emitUploadGps, likewise only called with true.
     */
    private void emitUploadEventos(Context ctx, OnTruxUploadListener listener, boolean sucesso) {
        if (listener == null) {
            return;
        }
        listener.onUploadEventosStatus(sucesso);

    }

    /**
     * Used both for caller-side input errors and for worker-thread failures, so onErroUpload can
     * arrive on either thread.
     */
    private void emitErro(Context ctx, OnTruxUploadListener listener, String erro) {
        if (listener == null) {
            return;
        }
        listener.onErroUpload(erro);

    }

    /**
     * The three emit helpers for the folder, list and file-exists listeners follow emitErro's rule
     * and skip a null listener.
     */
    private void emitFolderErro(
            OnTruxFolderCheckListener listener,
            String erro
    ) {
        if (listener == null) {
            return;
        }
        listener.onErroFolderCheck(erro);

    }

    private void emitServerFileListErro(
            OnTruxServerFileListListener listener,
            String erro
    ) {
        if (listener == null) {
            return;
        }

        listener.onErro(erro);

    }

    private void emitFileExistsErro(
            OnTruxFileExistsListener listener,
            String erro
    ) {
        if (listener == null) {
            return;
        }

        listener.onErro(erro);

    }

    // ============================================================================================
    // BLOCO CENTRALIZADO: CHAMADAS API PRIVADA COM BEARER TOKEN DIRETO
    // Token curto vem no header Authorization.
    // ============================================================================================

    /**
     * GET autenticado por Bearer token contra a API WebTotem. Roda numa thread propria;
     * o callback vem nessa thread.
     *
     * @param pathComQuery   caminho + query opcional iniciando com "/", ex.:
     *                       "/api/v2/repository-time/webids"
     * @param cretokenBearer token curto (Bearer)
     * @param listener       retorno
     */
    public void getApiWebTotemBearer(
            String pathComQuery,
            String cretokenBearer,
            OnTruxApiGetListener listener
    ) {
        // Built before the thread starts so onErro can report it even when the token check fails;
        // the base URL has no trailing slash to pair with the path.
        String url = TruxServerConfig.getWEB_BASE_URL_WEB_TOTEM_API_SEM_BARRA() + pathComQuery;

        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                // A blank token fails on the worker thread without opening any connection.
                if (cretokenBearer == null || cretokenBearer.trim().isEmpty()) {
                    if (listener != null) {
                        listener.onErro(url, "Token vazio");
                    }
                    return;
                }

                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                // Nao segue redirect: o 3xx volta cru ao chamador.
                conn.setInstanceFollowRedirects(false);

                conn.setRequestProperty("Accept", "application/json");
                // Trimmed so leading or trailing spaces do not end up inside the header value.
                conn.setRequestProperty("Authorization", "Bearer " + cretokenBearer.trim());

                int http = conn.getResponseCode();

                // Error replies use the error stream so their body still reaches the caller, with
                // sucessoHttp false.
                InputStream responseStream =
                        http >= 200 && http < 300
                                ? conn.getInputStream()
                                : conn.getErrorStream();

                String body = "";

                if (responseStream != null) {
                    body = inputStreamToString(responseStream);
                    responseStream.close();
                }

                // A 3xx, returned as is because redirects are off, counts as not successful.
                boolean sucesso = http >= 200 && http < 300;

                // Logs only the body length, unlike the POST helper, which logs the whole reply.
                Lg.LoggerCONTROL(true, Log.DEBUG, 2, "jjjTRUX_SERV",
                        "API GET " + url + " HTTP=" + http + " bytes=" + body.length());

                if (listener != null) {
                    listener.onResultado(sucesso, http, url, body);
                }

            } catch (Exception ex) {
                Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_SERV",
                        "Erro API GET " + url + " " + ex.getMessage());
                if (listener != null) {
                    // The exception class name is prefixed because messages such as a timeout's
                    // can be vague or null.
                    listener.onErro(url, ex.getClass().getSimpleName() + ": " + ex.getMessage());
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }

    /** GET /api/v2/repository-time/webids */
    public void getRepositoryTimeWebIds(
            String cretokenBearer,
            OnTruxApiGetListener listener
    ) {
        getApiWebTotemBearer("/api/v2/repository-time/webids", cretokenBearer, listener);
    }

    /** GET /api/v2/repository-time/wptnums?WebID=... */
    public void getRepositoryTimeWptNums(
            String cretokenBearer,
            String webIdExterno,
            OnTruxApiGetListener listener
    ) {
        // enc trims and form-encodes the id, e.g. "AB 12" gives WebID=AB+12, and a null id sends
        // an empty WebID.
        getApiWebTotemBearer(
                "/api/v2/repository-time/wptnums?WebID=" + enc(webIdExterno),
                cretokenBearer,
                listener
        );
    }

    /** GET /api/v2/repository-time/cmpnums?WebID=... */
    public void getRepositoryTimeCmpNums(
            String cretokenBearer,
            String webIdExterno,
            OnTruxApiGetListener listener
    ) {
        // Same query encoding as the wptnums request; only the path differs.
        getApiWebTotemBearer(
                "/api/v2/repository-time/cmpnums?WebID=" + enc(webIdExterno),
                cretokenBearer,
                listener
        );
    }

    /**
     * Falls back to "" when encoding throws, so the URL is still built.
     */
    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s.trim(), "UTF-8");
        } catch (Exception ex) {
            return "";
        }
    }

    // ============================================================================================
    // BLOCO CENTRALIZADO: HARDWARE SWAP
    // POST com JSON no body e Bearer no header.
    // ============================================================================================
    public static final String TAG_TROCA_EQTO = "TROCA_EQTO";

    /**
     * Builds the hardware-swap body; cmp goes out as a string, e.g. 7 becomes "7", and the two
     * serial fields are omitted entirely when null or blank instead of being sent empty.
     */
    public static JSONObject montarJsonHardwareSwap(
            String webIdExterno,
            int cmpApp,
            String nsTruxAntiga,
            String nsAntenaAntiga,
            String descricao
    ) throws Exception {
        JSONObject json = new JSONObject();

        // A null id becomes "", so the webid key is always present.
        json.put("webid", webIdExterno == null ? "" : webIdExterno.trim());
        json.put("cmp", String.valueOf(cmpApp));

        if (nsTruxAntiga != null && !nsTruxAntiga.trim().isEmpty()) {
            json.put("trux_ns", nsTruxAntiga.trim());
        }

        if (nsAntenaAntiga != null && !nsAntenaAntiga.trim().isEmpty()) {
            json.put("antena_ns", nsAntenaAntiga.trim());
        }

        // descricao is likewise always present, trimmed or empty.
        json.put("descricao", descricao == null ? "" : descricao.trim());

        return json;
    }

    /**
     * Body minimo do hardware-swap-status: so webid + cmp.
     *
     * Formato:  {"webid":"...","cmp":"..."}
     */
    public static JSONObject montarJsonHardwareSwapStatus(String webIdExterno, int cmpApp) throws Exception {
        // Uses the same webid and cmp encoding as the full swap body, so both endpoints get
        // identical identifiers for the same input.
        JSONObject json = new JSONObject();

        json.put("webid", webIdExterno == null ? "" : webIdExterno.trim());
        json.put("cmp", String.valueOf(cmpApp));

        return json;
    }

    /**
     * POST da troca de hardware.
     *
     * Nao acusa erro por valor nulo/vazio (manda JSON com campo vazio).
     * O chamador escolhe o que enviar.
     */
    public void postHardwareSwap(
            String bearerToken,
            String webIdExterno,
            int cmpApp,
            String nsTruxAntiga,
            String nsAntenaAntiga,
            String descricao,
            OnTruxApiGetListener listener
    ) {
        // Loga os parametros crus antes de montar o JSON.
        Log.w(TAG_TROCA_EQTO,
                "postHardwareSwap PARAMETROS: webId=[" + webIdExterno
                        + "] cmp=[" + cmpApp
                        + "] truxNs=[" + nsTruxAntiga
                        + "] antenaNs=[" + nsAntenaAntiga
                        + "] descricao=[" + descricao + "]");

        JSONObject json;

        try {
            // The builder declares throws Exception, so a failure is caught here and reported
            // synchronously with the label "hardware-swap" in place of a URL.
            json = montarJsonHardwareSwap(webIdExterno, cmpApp, nsTruxAntiga, nsAntenaAntiga, descricao);
        } catch (Exception ex) {
            Log.e(TAG_TROCA_EQTO,
                    "Erro montando JSON: " + ex.getMessage());

            if (listener != null) {
                listener.onErro("hardware-swap", "Erro montando JSON: " + ex.getMessage());
            }
            return;
        }

        // TAG TROCA_EQTO: mesma tag do postHardwareSwapStatus pra facilitar o grep.
        postApiWebTotemBearerJson(
                "/api/v1/trux-tools/hardware-swap",
                bearerToken,
                json,
                TAG_TROCA_EQTO,
                listener
        );
    }

    /**
     * POST leve no hardware-swap-status (webid + cmp).
     *
     * Nao acusa erro por valor nulo/vazio (manda JSON com campo vazio).
     * O chamador escolhe o que enviar.
     */
    public void postHardwareSwapStatus(
            String bearerToken,
            String webIdExterno,
            int cmpApp,
            OnTruxApiGetListener listener
    ) {
        JSONObject json;

        try {
            // Same synchronous error path as the full swap, labelled "hardware-swap-status".
            json = montarJsonHardwareSwapStatus(webIdExterno, cmpApp);
        } catch (Exception ex) {
            Log.e(TAG_TROCA_EQTO,
                    "Erro montando JSON status: " + ex.getMessage());

            if (listener != null) {
                listener.onErro("hardware-swap-status", "Erro montando JSON: " + ex.getMessage());
            }
            return;
        }

        postApiWebTotemBearerJson(
                "/api/v1/trux-tools/hardware-swap-status",
                bearerToken,
                json,
                TAG_TROCA_EQTO,
                listener
        );
    }

    // ============================================================================================
    // BLOCO CENTRALIZADO: TRUX_TOOLS MESSAGE (POST /api/v1/trux-tools/message)
    // Body: { "webid": <String>, "cmps": <Array[int]>, "message": <String> }
    // ============================================================================================

    // Tag dos logs do envio. Grep "TRUX_TOOLS_MSG" no logcat pra ver so isto.
    public static final String TAG_TRUX_TOOLS_MSG = "TRUX_TOOLS_MSG";

    /**
     * Monta o JSON do body do POST /api/v1/trux-tools/message.
     * Formato:
     *   {
     *     "webid": "<String>",
     *     "cmps": [<int>, ...],
     *     "message": "<String>"
     *   }
     *
     * @param webIdExterno  webid
     * @param listaCmps     lista de cmps
     * @param mensagem      descricao operacional
     */
    public static JSONObject montarJsonTruxToolsMessage(
            String webIdExterno,
            List<Integer> listaCmps,
            String mensagem
    ) throws Exception {
        // Values go in untrimmed, unlike the hardware-swap builders, and cmps become JSON numbers,
        // e.g. a list of 3 and 5 gives "cmps":[3,5].
        JSONObject json = new JSONObject();

        json.put("webid", webIdExterno);
        json.put("cmps", new JSONArray(listaCmps));
        json.put("message", mensagem);

        return json;
    }

    /**
     * POST /api/v1/trux-tools/message.
     *
     * Nao acusa erro por valor nulo/vazio.
     *
     * Todos os logs saem com a tag TRUX_TOOLS_MSG pra facilitar o grep no logcat.
     */
    public void postTruxToolsMessage(
            String tokenBearer,
            String webIdExterno,
            List<Integer> listaCmps,
            String mensagem,
            OnTruxApiGetListener listener
    ) {
        // The list prints through its toString, e.g. cmps=[3, 5], before any validation or network
        // work.
        Log.w(TAG_TRUX_TOOLS_MSG,
                "postTruxToolsMessage PARAMETROS: webId=[" + webIdExterno
                        + "] cmps=" + listaCmps
                        + " message=[" + mensagem + "]");

        JSONObject json;

        try {
            // A build failure is reported synchronously with the label "trux-tools/message".
            json = montarJsonTruxToolsMessage(webIdExterno, listaCmps, mensagem);
        } catch (Exception ex) {
            Log.e(TAG_TRUX_TOOLS_MSG, "Erro montando JSON: " + ex.getMessage());
            if (listener != null) {
                listener.onErro("trux-tools/message", "Erro montando JSON: " + ex.getMessage());
            }
            return;
        }

        postApiWebTotemBearerJson(
                "/api/v1/trux-tools/message",
                tokenBearer,
                json,
                TAG_TRUX_TOOLS_MSG,
                listener
        );
    }

    // ============================================================================================
    // BLOCO CENTRALIZADO: POST JSON AUTENTICADO (JSON no body e Bearer no header)
    // ============================================================================================
    public void postApiWebTotemBearerJson(
            String pathComQuery,
            String cretokenBearer,
            JSONObject jsonBody,
            String tagLog,
            OnTruxApiGetListener listener
    ) {
        // URL, body text and tag are fixed before the thread starts; a null body is sent as "{}"
        // and a null or empty tag falls back to WEBTOTEM_API.
        String url = TruxServerConfig.getWEB_BASE_URL_WEB_TOTEM_API_SEM_BARRA() + pathComQuery;
        String bodyTexto =
                jsonBody == null ? "{}" : jsonBody.toString();
        String tag = tagLog == null || tagLog.isEmpty() ? "WEBTOTEM_API" : tagLog;

        new Thread(() -> {
            // Start time for the duration logged next to the HTTP status.
            long inicioMs = System.currentTimeMillis();
            HttpURLConnection conn = null;

            try {
                // Headers and body are logged before the token check, so even an aborted call
                // shows what would have been sent, with the token passed through mascararToken.
                Log.w(tag, "================ POST INICIO ================");
                Log.w(tag, "URL   : " + url);
                Log.w(tag, "HEADER: Content-Type: application/json; charset=UTF-8");
                Log.w(tag, "HEADER: Accept: application/json");
                Log.w(tag, "HEADER: Authorization: Bearer " + mascararToken(cretokenBearer));

                Log.w(tag, "BODY bruto (exatamente o que vai no fio):");
                Log.w(tag, bodyTexto);
                Log.w(tag, "BODY indentado:");
                // The indented copy goes through logLongo because pretty-printing can push a large
                // body past one log entry's limit.
                logLongo(tag, jsonIndentado(bodyTexto));

                if (cretokenBearer == null || cretokenBearer.trim().isEmpty()) {
                    Log.e(tag, "ABORTADO: token vazio");
                    if (listener != null) {
                        listener.onErro(url, "Token vazio");
                    }
                    return;
                }

                conn = (HttpURLConnection) new URL(url).openConnection();

                conn.setRequestMethod("POST");
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                conn.setDoOutput(true);

                // Nao segue redirect com token Bearer; o Location e logado abaixo.
                conn.setInstanceFollowRedirects(false);

                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Authorization", "Bearer " + cretokenBearer.trim());

                // The byte count can exceed the character count, e.g. "ção" is 3 characters but 5
                // UTF-8 bytes.
                byte[] payload = bodyTexto.getBytes("UTF-8");

                Log.w(tag, "BODY bytes UTF-8 = " + payload.length);

                OutputStream os = conn.getOutputStream();
                os.write(payload);
                os.flush();
                os.close();

                int http = conn.getResponseCode();

                InputStream responseStream =
                        http >= 200 && http < 300
                                ? conn.getInputStream()
                                : conn.getErrorStream();

                String respostaServidor = "";

                if (responseStream != null) {
                    respostaServidor = inputStreamToString(responseStream);
                    responseStream.close();
                }

                boolean sucesso = http >= 200 && http < 300;

                // Covers connect, send and reading the whole reply, not the logging that follows.
                long duracao = System.currentTimeMillis() - inicioMs;

                // Any reply carrying Location, not only a 3xx, triggers the redirect warning
                // below.
                String locationRedirect = conn.getHeaderField("Location");

                if (sucesso) {
                    Log.w(tag, "HTTP " + http + " (" + duracao + " ms)");
                } else {
                    Log.e(tag, "HTTP " + http + " (" + duracao + " ms)");
                }

                if (locationRedirect != null) {
                    Log.e(tag, "REDIRECT Location: " + locationRedirect + "  (servidor nao aceitou como API: confira Accept/token)");
                }

                Log.w(tag, "RESPOSTA crua:");
                logLongo(tag, respostaServidor);

                Log.w(tag, "RESPOSTA indentada:");
                logLongo(tag, jsonIndentado(respostaServidor));
                Log.w(tag, "================ POST FIM ===================");

                // The raw reply text reaches the caller whatever the status, so the caller decides
                // how to treat non-2xx bodies.
                if (listener != null) {
                    listener.onResultado(sucesso, http, url, respostaServidor);
                }

            } catch (Exception ex) {
                Log.e(tag, "EXCECAO POST " + url + " " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
                Log.w(tag, "================ POST FIM (ERRO) ============");

                if (listener != null) {
                    listener.onErro(url, ex.getClass().getSimpleName() + ": " + ex.getMessage());
                }

            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * Envia um raw BLE capturado.
     *
     * Body:
     * {
     *   "ns": "<String>",
     *   "rawpayload": "<hex espaçado maiúsculo>"
     * }
     */
    public void postRawPayload(
            String tokenBearer,
            int antenaNs,
            byte[] bytesCapturadosCompletos,
            OnTruxApiGetListener listener
    ) {
        // Checked before any thread starts, so invalid input is reported synchronously with the
        // endpoint path as url; an ns of 0 or less counts as invalid.
        if (antenaNs <= 0 || bytesCapturadosCompletos == null || bytesCapturadosCompletos.length == 0) {
            Log.e("STARLINK_BLE", "postRawPayload ABORTADO ns=" + antenaNs + " len=" + (bytesCapturadosCompletos == null ? -1 : bytesCapturadosCompletos.length));

            if (listener != null) {
                listener.onErro(CTE_PATH_RAW_PAYLOAD, "NS ou payload invalido");
            }
            return;
        }

        JSONObject jsonBody;

        try {
            // Errors building the body are reported the same synchronous way.
            jsonBody = montarJsonRawPayload(antenaNs, bytesCapturadosCompletos);
        } catch (Exception ex) {
            Log.e("STARLINK_BLE", "Erro montando JSON raw-payload: " + ex.getMessage());

            if (listener != null) {
                listener.onErro(CTE_PATH_RAW_PAYLOAD, "Erro montando JSON: " + ex.getMessage());
            }
            return;
        }

        // Logs go under the same tag as the checks above, so the whole call can be filtered
        // together.
        postApiWebTotemBearerJson(
                CTE_PATH_RAW_PAYLOAD,
                tokenBearer,
                jsonBody,
                "STARLINK_BLE",
                listener
        );
    }

    /**
     * Formato:
     * {
     *   "ns": "2555",
     *   "rawpayload": "31 24 CA 3F"
     * }
     */
    public static JSONObject montarJsonRawPayload(
            int antenaNs,
            byte[] bytesCapturadosCompletos
    ) throws Exception {
        JSONObject json = new JSONObject();

        // ns is sent as a decimal string, e.g. 42 becomes "42".
        json.put("ns", String.valueOf(antenaNs));
        json.put("rawpayload", bytesToHexEspaco(bytesCapturadosCompletos));

        return json;
    }

    /**
     * Formats each byte as two uppercase hex digits separated by single spaces; & 0xFF maps a
     * negative byte to 0..255, e.g. (byte) 0xFF is -1 and prints "FF" rather than "FFFFFFFF", so
     * {0x0A, (byte) 0xFF} gives "0A FF".
     */
    public static String bytesToHexEspaco(byte[] bytes) {
        if (bytes == null) {
            return "";
        }

        // Three characters per byte cover two digits plus a separator, one more than the output
        // needs.
        StringBuilder sb = new StringBuilder(bytes.length * 3);

        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }

            // Locale.US keeps the hex digits ASCII whatever the device locale.
            sb.append(String.format(
                    Locale.US,
                    "%02X",
                    bytes[i] & 0xFF
            ));
        }

        return sb.toString();
    }

    /**
     * Shortens a token for logs: null and blank are named, up to 10 characters only the length is
     * shown, and longer tokens keep the first 6 and last 4, e.g. "abcdefghijklmnop" gives
     * "abcdef...mnop (len=16)".
     */
    public static String mascararToken(String token) {
        if (token == null) {
            return "(null)";
        }

        String limpo = token.trim();

        if (limpo.isEmpty()) {
            return "(vazio)";
        }

        // The 10-character cutoff stops the 6 + 4 visible characters from showing a whole short
        // token.
        if (limpo.length() <= 10) {
            return "*** (len=" + limpo.length() + ")";
        }

        return limpo.substring(0, 6)
                + "..."
                + limpo.substring(limpo.length() - 4)
                + " (len=" + limpo.length() + ")";
    }

    /**
     * Pretty-prints with two-space indentation when the trimmed text starts with { or [; anything
     * else, or invalid JSON, comes back trimmed but otherwise unchanged.
     */
    public static String jsonIndentado(String texto) {
        if (texto == null) {
            return "";
        }

        String t = texto.trim();

        try {
            if (t.startsWith("{")) {
                return new JSONObject(t).toString(2);
            }

            if (t.startsWith("[")) {
                return new JSONArray(t).toString(2);
            }
        } catch (Exception ignored) {
            // Se não for JSON válido, mostra o texto original.
        }

        return t;
    }

    /**
     * Android limita cada chamada Log.w a poucos KB. Para evitar corte do JSON,
     * imprime em blocos.
     */
    private static void logLongo(String tag, String texto) {
        // Empty text still produces one line, so the log shows the reply was empty.
        if (texto == null || texto.isEmpty()) {
            Log.w(tag, "(vazio)");
            return;
        }

        // Chunk size in characters; e.g. an 8000-character text logs as 3500, 3500 and 1000.
        final int tamanhoMaximo = 3500;

        int inicio = 0;

        // Splits at fixed offsets, so a chunk may end in the middle of a word or JSON token.
        while (inicio < texto.length()) {
            int fim = Math.min(
                    texto.length(),
                    inicio + tamanhoMaximo
            );

            Log.w(tag, texto.substring(inicio, fim));

            inicio = fim;
        }
    }

}
