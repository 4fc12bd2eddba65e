package stubs;

/*
 * Stand-in for the Wi-Fi Totem server that PopupWiFi downloads from (a device on the race's
 * Wi-Fi, which can't be had): HTTP on 127.0.0.1:8080 (the port the popup fixes), answering
 * /DivulgacaoWiFi/TotemMenuWiFi.txt with the JSON menu [{alias,url,size,md5}] built from the
 * files in its folder, and /DivulgacaoWiFi/<name> with the file. The popup's IP is typed as
 * 127.0.0.1.
 */

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;

public class WiFiTotemStandIn
{
    private final HttpServer srv;
    public final File pasta;

    public WiFiTotemStandIn(File pasta) throws IOException
    {
        this.pasta = pasta;
        srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        srv.createContext("/DivulgacaoWiFi/", x ->
        {
            String nome = x.getRequestURI().getPath().substring("/DivulgacaoWiFi/".length());
            byte[] b;
            try { b = nome.equals("TotemMenuWiFi.txt") ? menu().getBytes("UTF-8") : Files.readAllBytes(new File(pasta, nome).toPath()); }
            catch (Exception e) { x.sendResponseHeaders(404, -1); x.close(); return; }
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        srv.start();
    }

    public void parar() { srv.stop(0); }

    private String menu() throws Exception
    {
        JSONArray a = new JSONArray();
        File[] fs = pasta.listFiles();
        java.util.Arrays.sort(fs);
        for (File f : fs)
        {
            String md5 = new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()))).toString(16);
            while (md5.length() < 32) md5 = "0" + md5;
            a.put(new JSONObject().put("alias", f.getName()).put("url", f.getName()).put("size", f.length())
                    .put("md5", md5));
        }
        return a.toString();
    }
}
