/*
 * Static HTTP helpers that keep no shared state, where each call opens and closes its own
 * connection. callGET goes through Apache DefaultHttpClient, and it returns "" when any exception
 * occurs. The POST paths and getFromWebTotem use HttpURLConnection. The POSTs send the request as
 * a UTF-8 JSON body and join the response lines into one string. postNoWebTotem also logs its
 * headers, body and status through Lg, and it turns a non-200 status into error text.
 * getFromWebTotem throws IOException instead.
 */
package br.com.talverel.packWebHttp;

import br.com.talverel.libLog.Lg;
import br.com.talverel.packUtilsTotem.StringUtilTotem;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class WebServiceClient
//=====================================
{

    /**
     * Exceptions are caught inside, so a caller sees "" rather than an exception for a failed
     * request.
     */
    public static String callGET(String url) throws Throwable
    {
        return getFromGateway(url);
    }

    /**
     * Errors propagate. HttpURLConnection.getInputStream throws IOException for 4xx and 5xx
     * statuses, so callers must catch them.
     */
    public static String callPOST(String url, String request) throws Throwable
    {
        return postNoGateway(url, request);
    }

    private static String getFromGateway(String strURL)
    {
        HttpClient httpclient = new DefaultHttpClient();
        String strRet = "";
        try
        {
            HttpGet mHttpGet = new HttpGet();
            HttpResponse httpResponse;
            // A malformed URL throws URISyntaxException here, which the catch turns into an empty
            // result.
            mHttpGet.setURI(new URI(strURL));

            httpResponse   = httpclient.execute(mHttpGet);

            BufferedReader buffReader =
                    new BufferedReader( new InputStreamReader(httpResponse.getEntity().getContent()));

            // The whole body is returned without line breaks. An empty body gives "", and any
            // exception leaves "".
            StringBuffer buff = new StringBuffer();
            String line;
            while ((line = buffReader.readLine()) != null)
                buff.append(line);
            buffReader.close();
            strRet = buff.toString();
            System.out.println("");

        } catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs on success and failure alike, releasing the client's connections.
            httpclient.getConnectionManager().shutdown();
        }
        return strRet ;
    }


    /**
     * readLine drops line terminators, so a body of "a", newline, "b" comes back as "ab".
     */
    private static String postNoGateway(String url, String request) throws Throwable
    {
        URL urlObj = new URL(url);
        HttpURLConnection connHttp = (HttpURLConnection) urlObj.openConnection();

        // Method, headers and setDoOutput must all be set before getOutputStream connects. Setting
        // a header after that throws IllegalStateException.
        connHttp.setRequestMethod("POST");
        connHttp.setRequestProperty("Content-Type", "application/json");
        connHttp.setRequestProperty("charset", "UTF-8");
        connHttp.setDoOutput(true);

        // Opening the output stream starts the connection. The body is sent once it is flushed and
        // closed.
        DataOutputStream wr = new DataOutputStream(connHttp.getOutputStream());

        // A null or empty request still sends an empty body. The request is sent encoded as
        // UTF-8.
        if (request != null && !request.equals(""))
        {
            // PRE : DEVE ESTAR EM UTF8
            wr.write(request.getBytes("UTF-8"));
        }

        wr.flush();
        wr.close();


        // Reading the input stream triggers the response, and the response is decoded with the
        // platform default charset.
        BufferedReader in = new BufferedReader( new InputStreamReader(connHttp.getInputStream()));
        StringBuffer result = new StringBuffer();
        String line = "";

        while ((line = in.readLine()) != null)
            result.append(line);
        in.close();
        connHttp.disconnect();

        return result.toString();
    }


    // ====================================================
    public static String callPOSTNoWebTotem(String url, String request, String sTagChaveDebug, String sChaveDebugValor) throws Throwable
    // ====================================================
    {
        // Passes all four arguments through unchanged, so an exception from postNoWebTotem reaches
        // the caller.
        return postNoWebTotem(url, request, sTagChaveDebug, sChaveDebugValor);
    }

    // =====================================================
    public static String postNoWebTotem(String url, String request, String sTagChaveDebug, String sChaveDebugValor) throws Throwable
    // =====================================================
    {
        // A malformed url throws MalformedURLException before any connection is made.
        URL urlObj = new URL(url);

        HttpURLConnection connHttp = (HttpURLConnection) urlObj.openConnection();

        connHttp.setRequestProperty("Content-Type", "application/json");
        connHttp.setRequestProperty("charset", "UTF-8");
        connHttp.setRequestProperty("Accept", "application/json");

        // Adds one extra header whose name is sTagChaveDebug and whose value is sChaveDebugValor,
        // when StringUtilTotem.StringVazia reports the name as non-empty.
        if (!StringUtilTotem.StringVazia(sTagChaveDebug))
            connHttp.setRequestProperty(sTagChaveDebug, sChaveDebugValor);

        connHttp.setRequestMethod("POST");

        Lg.LoggerCONTROL(true, 2, 2, "HTTP_TOTEM_JKL_PAU", "Cabeçalhos da Requisição:");
        // getRequestProperties must run before the connection opens, because afterwards it throws
        // IllegalStateException. That is why the logging comes before getOutputStream.
        for (String chave : connHttp.getRequestProperties().keySet())
        {
            Lg.LoggerCONTROL(true, 2, 2, "HTTP_TOTEM_JKL_PAU", "::" + chave + " : " + connHttp.getRequestProperty(chave));
        }

        connHttp.setDoOutput(true);
        Lg.LoggerCONTROL(true, 2, 2, "HTTP_TOTEM_JKL_PAU", "connHttp RequestMethod =" + connHttp.getRequestMethod());

        // From this point the connection is open, so headers can no longer change.
        DataOutputStream wr = new DataOutputStream(connHttp.getOutputStream());


        if (request != null && !request.equals(""))
        {
            // PRE : DEVE ESTAR EM UTF8
            wr.write(request.getBytes("UTF-8"));
            Lg.LoggerCONTROL(true, 2, 2, "HTTP_TOTEM_JKL_PAU", "Corpo da Requisição:");
            Lg.LoggerCONTROL(true, 2, 2, "HTTP_TOTEM_JKL_PAU", "Json=" + request);
        }


        wr.flush();
        wr.close();

        // Only 200 counts as success. A 201 or 204 also takes the error branch.
        int responseCode = connHttp.getResponseCode();
        Lg.LoggerCONTROL(true, 2, 2, "HTTP_TOTEM_JKL_PAU", "Código de Resposta From SERVER : " + responseCode);


        String resposta = "";

        // On 200 the response lines are joined without line breaks.
        if (responseCode == 200)
        {
            if (connHttp.getInputStream() != null)
            {

                BufferedReader in = new BufferedReader(
                        new InputStreamReader(connHttp.getInputStream()));
                StringBuffer out = new StringBuffer();
                String line = "";

                while ((line = in.readLine()) != null)
                    out.append(line);
                in.close();

                resposta = out.toString();

            }
            else
            {
                Lg.LoggerCONTROL(true, 4, 2, "HTTP_TOTEM_JKL_PAU", "connHttp.getInputStream() == null ");
                // A fixed text marks the missing stream, so callers must tell it apart from a real
                // body.
                resposta = "ERRO INPUT NULL";
            }


        }
        else
        {
            // Non-200 statuses do not throw. A 404, for example, returns "ERROR CORE RESPONSE =
            // 404" as the result.
            resposta = "ERROR CORE RESPONSE = " + responseCode;
        }

        Lg.LoggerCONTROL(true, 2, 2, "HTTP_TOTEM_JKL_PAU", "result=" + resposta);
        Lg.LoggerCONTROL(true, 2, 2, "HTTP_TOTEM_JKL_PAU", "======================");
        Lg.LoggerCONTROL(true, 2, 2, "HTTP_TOTEM_JKL_PAU", "======================");
        Lg.LoggerCONTROL(true, 2, 2, "HTTP_TOTEM_JKL_PAU", "======================");


        // Disconnects after the body is read or the error text is built.
        connHttp.disconnect();

        return resposta;
    }


    // =====================================================
    public static String postNoWebTotemxxxxxxxxxxxxxxxx(String url, String request, String sTagChaveDebug, String sChaveDebugValor) throws Throwable
     // =====================================================
    {

        // Follows the same request steps as postNoWebTotem without logging. It reads the body
        // whatever the status, so a 4xx or 5xx status surfaces as an IOException.
        URL urlObj = new URL(url);

        HttpURLConnection connHttp = (HttpURLConnection) urlObj.openConnection();

        // The method is set first here, and the order is not important as long as it comes before
        // getOutputStream.
        connHttp.setRequestMethod("POST");
        connHttp.setRequestProperty("Content-Type", "application/json");
        connHttp.setRequestProperty("charset", "UTF-8");
        connHttp.setRequestProperty("Accept", "application/json");

        if (!StringUtilTotem.StringVazia(sTagChaveDebug))
            connHttp.setRequestProperty(sTagChaveDebug, sChaveDebugValor);


        connHttp.setDoOutput(true);

        DataOutputStream wr = new DataOutputStream(connHttp.getOutputStream());

        if (request != null && !request.equals(""))
        {
            // PRE : DEVE ESTAR EM UTF8
            wr.write(request.getBytes("UTF-8"));
        }

        wr.flush();
        wr.close();

        // Response lines are concatenated, so line breaks in the body are lost.
        BufferedReader in = new BufferedReader(
                new InputStreamReader(connHttp.getInputStream()));
        StringBuffer result = new StringBuffer();
        String line = "";

        while( (line =in.readLine()) != null){
            result.append(line);
        }
        in.close();

        String resp = result.toString();

        connHttp.disconnect();

        return resp;
    }


    /**
     * Exceptions from getFromWebTotem, including the IOException for a non-200 status, reach the
     * caller.
     */
    public static String callGETNoWebTotem(String url) throws Throwable
    {
        return getFromWebTotem(url);
    }

/////////////////////////////////
    private static String getFromWebTotem(String url) throws Throwable
    ////////////////////////////////
    {

        // Assigned only on the 200 branch, because every other path throws before the return.
        String result;


        URL urlGET = new URL(url);

        HttpURLConnection connHttp = (HttpURLConnection) urlGET.openConnection();

        final int HTTP_OK       = 200;

        // No method is set, so HttpURLConnection sends a GET, and this call connects and reads the
        // status.
        int responseCode = connHttp.getResponseCode();


        // Only 200 returns a body, which is decoded with the platform default charset and joined
        // without line breaks.
        if (responseCode == HTTP_OK)
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader( connHttp.getInputStream()));
            StringBuffer buff = new StringBuffer();
            String line = "";

            while ( (line = reader.readLine()) != null) {buff.append(line); }
            reader.close();
            result = buff.toString();
        }
        else
        {
            // Disconnects before throwing, so a failed status leaves no open connection. For
            // example, a 500 throws "Invalid response from server: 500".
            connHttp.disconnect();
            throw new IOException("Invalid response from server: " + responseCode);
        }

        connHttp.disconnect();

        return  result;
    }

}
