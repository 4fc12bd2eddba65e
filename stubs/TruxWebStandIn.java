package stubs;

/*
 * Stand-in for the WebTotem servers the TRUX jobs call (they can't be had), on 127.0.0.1:
 * - the files service, POST /webtotem/api/ws/service with the API_KEY header: FILE_SAVE_R2_INDIA
 *   stores the Base64 content under its folder, FILE_EXISTS, FILE_LIST_FILES and FILE_LIST_PATHS
 *   answer from that folder; a GET of any other path serves the stored file;
 * - the WebTotem API, /api/v1/raw-payload with a Bearer token: GET ?trux-ns=&origin=to&limit=&maxmin=
 *   gives the payloads queued for that unit in the last maxmin minutes, POST {ns, rawpayload}
 *   keeps what came up from the unit;
 * - a GET of a folder lists its files.
 * Point the app at it with the system properties trux.web.files.url, trux.web.api.url and
 * trux.web.api.key (TruxServerConfig). A wrong key or token gets 401.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class TruxWebStandIn
{
    public final File pasta;
    private final String apiKey, token;
    private final HttpServer srv;
    /** payloads waiting to go down to a unit: {id, ns, hex, time ms} */
    private final List<Object[]> descida = new ArrayList<>();
    /** what came up: the JSON bodies posted to /api/v1/raw-payload */
    public final List<JSONObject> subida = new ArrayList<>();
    private long iProxId = 100;

    public TruxWebStandIn(File pasta, String apiKey, String token) throws IOException
    {
        this.pasta = pasta; this.apiKey = apiKey; this.token = token;
        srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        srv.createContext("/webtotem/api/ws/service", this::servico);
        srv.createContext("/api/v1/raw-payload", this::rawPayload);
        srv.createContext("/", this::arquivo);
        srv.start();
    }

    /** Points TruxServerConfig at this server. */
    public TruxWebStandIn configurarApp()
    {
        System.setProperty("trux.web.files.url", url());
        System.setProperty("trux.web.api.url", url());
        System.setProperty("trux.web.api.key", apiKey);
        return this;
    }

    public String url() { return "http://127.0.0.1:" + srv.getAddress().getPort(); }

    public void parar() { srv.stop(0); }

    /** Queues a payload (hex "80 02 ...") for the unit ns, as the satellite gateway would. */
    public synchronized long enfileirarParaTrux(int ns, String hex)
    {
        descida.add(new Object[]{iProxId, ns, hex, System.currentTimeMillis()});
        return iProxId++;
    }

    private static void responder(HttpExchange x, int http, String corpo) throws IOException
    {
        byte[] b = corpo.getBytes(StandardCharsets.UTF_8);
        x.sendResponseHeaders(http, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    private static String ler(InputStream in) throws IOException
    {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private void servico(HttpExchange x) throws IOException
    {
        JSONObject r = new JSONObject();
        try
        {
            if (!apiKey.equals(x.getRequestHeaders().getFirst("API_KEY"))) { responder(x, 401, "{\"RESULT\":\"ACCESS_DENIED\"}"); return; }
            JSONObject q = new JSONObject(ler(x.getRequestBody()));
            File dir = new File(pasta, q.optString("PATH_RELATIVE"));
            String metodo = q.optString("METHOD");
            r.put("ROOT", q.optString("ROOT")).put("PATH_RELATIVE", q.optString("PATH_RELATIVE"));
            if (metodo.equals("FILE_SAVE_R2_INDIA"))
            {
                File f = new File(dir, q.getString("FILE_NAME"));
                if (!dir.isDirectory() && !(q.optBoolean("CREATE_PATH_IF_NOT_EXISTS") && dir.mkdirs())) r.put("RESULT", "PATH_NOT_FOUND");
                else if (f.exists() && !q.optBoolean("OVERWRITE_PERMITED")) r.put("RESULT", "FILE_EXIST");
                else { Files.write(f.toPath(), Base64.getDecoder().decode(q.getString("CONTENT"))); r.put("RESULT", "OK"); }
            }
            else if (metodo.equals("FILE_EXISTS"))
            {
                File f = new File(dir, q.getString("FILE_NAME"));
                r.put("FILE_NAME", f.getName()).put("RESULT", f.isFile() ? "FILE_EXIST" : "FILE_NOT_EXIST");
                if (f.isFile()) r.put("LENGTH", f.length());
            }
            else if (metodo.equals("FILE_LIST_FILES") || metodo.equals("FILE_LIST_PATHS"))
            {
                boolean bPastas = metodo.equals("FILE_LIST_PATHS");
                String query = q.optString("QUERY", ".*");
                JSONArray lista = new JSONArray();
                File[] fs = dir.listFiles();
                if (fs != null)
                    for (File f : fs)
                        if (f.isDirectory() == bPastas && f.getName().matches(query)) lista.put(f.getName());
                r.put("RESULT", dir.isDirectory() ? "OK" : "PATH_NOT_FOUND").put("LIST", lista);
            }
            else r.put("RESULT", "METHOD_UNKNOWN");
            responder(x, 200, r.toString());
        }
        catch (Exception e) { responder(x, 400, "{\"RESULT\":\"ERROR\"}"); }
    }

    private void rawPayload(HttpExchange x) throws IOException
    {
        if (!("Bearer " + token).equals(x.getRequestHeaders().getFirst("Authorization"))) { responder(x, 401, "{}"); return; }
        try
        {
            if (x.getRequestMethod().equals("POST"))
            {
                JSONObject q = new JSONObject(ler(x.getRequestBody()));
                synchronized (this) { subida.add(q); }
                responder(x, 201, "{\"id\":" + (iProxId++) + "}");
                return;
            }
            int ns = -1, limit = 10, maxmin = 10;
            for (String par : x.getRequestURI().getRawQuery().split("&"))
            {
                String[] kv = par.split("=", 2);
                String v = URLDecoder.decode(kv[1], "UTF-8");
                if (kv[0].equals("trux-ns")) ns = Integer.parseInt(v);
                else if (kv[0].equals("limit")) limit = Integer.parseInt(v);
                else if (kv[0].equals("maxmin")) maxmin = Integer.parseInt(v);
            }
            JSONArray a = new JSONArray();
            synchronized (this)
            {
                for (Object[] p : descida)
                    if ((Integer) p[1] == ns && a.length() < limit && System.currentTimeMillis() - (Long) p[3] <= maxmin * 60000L)
                        a.put(new JSONObject().put("id", p[0]).put("hex", p[2]));
            }
            responder(x, 200, a.toString());
        }
        catch (Exception e) { responder(x, 400, "{}"); }
    }

    private void arquivo(HttpExchange x) throws IOException
    {
        File f = new File(pasta, URLDecoder.decode(x.getRequestURI().getRawPath(), "UTF-8"));
        if (!x.getRequestMethod().equals("GET") || !f.exists()) { responder(x, 404, ""); return; }
        byte[] b = f.isFile() ? Files.readAllBytes(f.toPath()) : String.join("\n", f.list()).getBytes(StandardCharsets.UTF_8);
        x.sendResponseHeaders(200, b.length);
        x.getResponseBody().write(b);
        x.close();
    }
}
