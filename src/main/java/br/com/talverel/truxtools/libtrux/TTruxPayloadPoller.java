package br.com.talverel.truxtools.libtrux;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import br.com.talverel.libLog.Lg;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

// Servico de POLL da API para o fluxo de payloads do Trux.
//
// FLUXO: a cada POLL_MS, GET /api/v1/raw-payload com origin=to, limit e maxmin.
// Coloca os payloads novos em fila, drena na ordem do id entregando ao BLE,
// UM POR VEZ: cada entrega aguarda a confirmacao do proprio payload.
// Sem entrega => aguarda na fila.
//
//  * BUSY GUARD: pula o ciclo se o anterior ainda nao terminou.
//  * TETO da fila (MAX_FILA): estourou = descarta o MAIS ANTIGO.
//  * IDADE MAXIMA: payload velho (> MAX_IDADE_MS NA FILA) e descartado.
//  * CONTADORES de telemetria + getStatResumo().
//  * LOGs via Lg("STARLINK...").
//
// USO:
//   poller = new TTruxPayloadPoller(contexto, baseUrl, tokenProvider, transporteBle);
//   poller.start();
//   poller.stop();
public class TTruxPayloadPoller
{
    /////////////// PARAMETROS //////////////////////////////////////////////////////////////////
    public static final long POLL_MS         = 10000; // 10s
    public static final int  LIMIT           = 10;    // itens por GET
    public static final int  MAX_MIN         = 10;    // parametro maxmin do GET
    public static final int  HTTP_TIMEOUT_MS = 4000;
    public static final String CTE_PATH_RAW_PAYLOAD = "/api/v1/raw-payload";

    /**
     * 10 x 60 x 1000 = 600000 ms. It is tied to MAX_MIN, so changing the GET window also changes
     * how long an item may wait.
     */
    static private final long   MAX_IDADE_MS = MAX_MIN * 60 * 1000;  // idade max NA FILA
    /**
     * Smaller than LIMIT. A full batch of 10 keeps only the 6 highest ids, and the 4 lowest are
     * dropped at once.
     */
    static private final int    MAX_FILA     = 6;                    // teto da fila
    /////////////////////////////////////////////////////////////////////////////////////////////

    /** token Bearer */
    public interface TokenProvider { String getToken(); }

    /* conectividade do Trux (BLE). Implementado pelo orquestrador. */
    public interface Transporte
    {
        boolean isPronto();                                    // BLE pronto p/ entregar
        int     getNsTrux();                                   // NS do dispositivo
        /** entrega o payload ao Trux e AGUARDA a confirmacao do PROPRIO payload (id eco).
            true = entregue; false = nao entregue -> o payload fica na fila. */
        boolean enviarEEsperar( long luMessageID, byte[] payload );
    }

    private final String          baseUrlSemBarra;
    private final TokenProvider   tokenProvider;
    private final Transporte      transporte;

    private static final class Item
    {
        final long    id;
        final byte[]  bytes;
        final long    lMsRecebido;   // elapsedRealtime() ao entrar na fila (p/ checar idade maxima)
        Item( long id, byte[] bytes, long i_lMsRecebido )
        { this.id = id; this.bytes = bytes; this.lMsRecebido = i_lMsRecebido; }
    }
    /**
     * Guarded by synchronizing on itself. BLE delivery runs outside the lock, so limparFila never
     * waits on a delivery.
     */
    private final ArrayDeque<Item> fila = new ArrayDeque<Item>();   // ordem por id (ASC)

    private HandlerThread thread  = null;
    private Handler       handler = null;
    private volatile boolean running = false;     // chave OFF
    private volatile boolean busy    = false;     // busy guard: pula ciclo se anterior rodando

    /////////////// CONTADORES de telemetria //////////////////////////////////////////
    public volatile int  iCntPolls              = 0;   // ciclos que rodaram o GET
    public volatile int  iCntPollsFalha         = 0;   // GET ou JSON falhou
    public volatile int  iCntRecebidos          = 0;   // payloads com id valido recebidos da API
    public volatile int  iCntEntregues          = 0;   // entregues OK ao BLE
    public volatile int  iCntHexInvalido        = 0;   // hex invalido descartado
    public volatile int  iCntDescartadosFila    = 0;   // teto MAX_FILA estourou (mais antigo)
    public volatile int  iCntDescartadosIdade   = 0;   // velho na fila (> MAX_IDADE_MS)
    public volatile long lUltimoIdEntregue      = -1;  // ultimo id entregue ao BLE
    /////////////////////////////////////////////////////////////////////////////////

    private final Runnable pollRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Checked first so that a run already queued when stop() begins does nothing.
            if( !running ) return;

            if( busy )                                          // busy guard
                logCiclo( 3, "poll anterior ainda rodando, pulando ciclo" );
            else
            {
                busy = true;
                try
                { pollOnce(); }
                catch( Throwable e )
                { logCiclo( 4, "erro no poll: " + e.getMessage() ); }
                finally
                { busy = false; }
            }

            // Local copy because stop() may set handler to null from another thread between the
            // check and the post. Rescheduling only after the work makes the period POLL_MS plus
            // the poll's own duration.
            Handler vlHandler = handler;
            if( (vlHandler != null) && running )
                vlHandler.postDelayed( this, POLL_MS );
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    //// CONSTRUTOR + ciclo de vida  /////////////////////////////////////////
    public TTruxPayloadPoller( Context context, String baseUrlSemBarra,
                               TokenProvider tokenProvider, Transporte transporte )
    {
        this.baseUrlSemBarra = baseUrlSemBarra;
        this.tokenProvider   = tokenProvider;
        this.transporte      = transporte;
    }

    /**
     * Calling start while already running does nothing. The queue survives stop and start, and
     * item ages keep counting because elapsedRealtime includes sleep time.
     */
    public synchronized void start()
    {
        if( running ) return;
        running = true;

        /* handler proprio numa thread de fundo: o GET nunca toca a main */
        thread = new HandlerThread( "TruxPayloadPoller" );
        thread.start();
        handler = new Handler( thread.getLooper() );
        handler.post( pollRunnable );                           // primeiro poll na hora

        logStat( 3, "poller INICIADO, fila=" + getTamanhoFila() );
    }

    public synchronized void stop()
    {
        // Cleared before removing callbacks so that a run in progress does not post itself again.
        // The queue is not cleared here.
        running = false;
        if( handler != null )
            handler.removeCallbacksAndMessages( null );
        if( thread != null )
            thread.quitSafely();
        handler = null;
        thread  = null;

        logStat( 3, "poller PARADO " + getStatResumo() );
    }

    public boolean isRunning()         { return running; }
    public int     getTamanhoFila()    { synchronized( fila ) { return fila.size(); } }

    /** limpa a fila (payloads pendentes) */
    public void limparFila()
    {
        synchronized( fila ) { fila.clear(); }
        logFila( 3, "fila LIMPA" );
    }

    ///////////////////////////////////////////////////////////////////////////
    //// CICLO de POLL (roda na thread do poller, chamado pelo runnable)
    private void pollOnce()
    {
        // Each early return skips the GET without touching the queue or the failure counter.
        if( !transporte.isPronto() )
        { logCiclo( 1, "BLE nao pronto, sem poll" ); return; }  // nada a fazer sem Trux

        int iNs = transporte.getNsTrux();
        if( iNs <= 0 )
        { logCiclo( 1, "NS desconhecido, sem poll" ); return; }

        String szToken = (tokenProvider == null) ? null : tokenProvider.getToken();
        if( (szToken == null) || szToken.trim().isEmpty() )
        { logPoll( 4, "token vazio, sem poll" ); return; }

        // 1) FIFO GARANTIDO: so chama o GET se a fila estiver vazia
        if( !drenarFila() )
        { logFila( 3, "fila com " + getTamanhoFila() + " pendente(s), sem GET neste ciclo" ); return; }

        // 2) GET
        iCntPolls++;
        // The GET only runs once the queue has drained empty. The queue therefore never mixes
        // batches, and id order holds across cycles.
        String szUrl = baseUrlSemBarra + CTE_PATH_RAW_PAYLOAD
                     + "?trux-ns=" + iNs
                     + "&origin=to&limit=" + LIMIT + "&maxmin=" + MAX_MIN;
        // Returns null on a non-2xx code, a redirect or a network error. All of these count as a
        // failed poll.
        String szJson = httpGet( szUrl, szToken.trim() );
        if( szJson == null ) { iCntPollsFalha++; return; }      // log ja impresso em httpGet

        // 3) parse
        JSONArray vlArray;
        try
        { vlArray = new JSONArray( szJson ); }
        catch( Exception e )
        {
            iCntPollsFalha++;
            // Logs at most the first 80 characters of the body.
            logPoll( 4, "JSON invalido: " + szJson.substring( 0, Math.min( 80, szJson.length() ) ) );
            return;
        }

        ArrayList<Item> novos = new ArrayList<Item>();
        for( int i = 0; i < vlArray.length(); ++i )
        {
            JSONObject vlObj = vlArray.optJSONObject( i );
            if( vlObj == null ) continue;

            // Entries that are not objects, or that have no non-negative id, are skipped without
            // counting. A missing or malformed hex is counted both as received and as invalid.
            long iMessageId = vlObj.optLong( "id", -1 );
            String szHex    = vlObj.optString( "hex", null );
            if( iMessageId < 0 ) continue;

            iCntRecebidos++;
            byte[] payload = parseHexPayload( szHex );
            if( payload == null )
            {
                iCntHexInvalido++;
                logPay( 4, "id=" + iMessageId + " hex INVALIDO, descartado: '" + szHex + "'" );
                continue;
            }
            novos.add( new Item( iMessageId, payload, SystemClock.elapsedRealtime() ) );
        }
        // Delivery order does not depend on the API's order. Sorting makes it ascending by id.
        Collections.sort( novos, (a, b) -> Long.compare( a.id, b.id ) );   // FIFO por id

        if( novos.isEmpty() )
        { logPoll( 1, "poll ok, nada novo" ); return; }

        // 4) enfileira + TETO MAX_FILA (estourou = descarta o MAIS ANTIGO)
        synchronized( fila )
        {
            for( Item it : novos )
            {
                fila.addLast( it );
                logPay( 3, "id=" + it.id + " recebido da API, " + it.bytes.length + " bytes hex=" + bytesToHex( it.bytes ) );
            }
            // Trimming runs after all new items are added, so the lowest ids are the ones lost.
            while( fila.size() > MAX_FILA )
            {
                Item velho = fila.pollFirst();                  // mais antigo (id menor)
                iCntDescartadosFila++;
                logFila( 4, "fila cheia, descartado id=" + (velho == null ? -1 : velho.id) );
            }
        }

        // 5) drena o que couber AGORA (cabeca da fila); o resto fica p/ o proximo ciclo
        drenarFila();
    }

    /** percorre a cabeca da fila em ordem, entregando ao BLE e AGUARDANDO confirmacao. AVANCA UM POR VEZ
        (so anda quando o Trux confirmar o payload). Sem entrega => para e aguarda na fila.
        Retorno: true = FILA VAZIA apos a drenagem (GET liberado); false = parou c/ pendente. */
    private boolean drenarFila()
    {
        // Returns true only when the queue is empty. A head that fails delivery stays in place and
        // blocks everything behind it until it is delivered or exceeds MAX_IDADE_MS.
        while( true )
        {
            Item head;
            synchronized( fila ) { head = fila.peekFirst(); }
            if( head == null ) return true;                     // fila vazia: pode GETar

            /* idade maxima: payload parado tempo demais na fila e descartado. Ainda fresco => segura. */
            long iIdadeMs = SystemClock.elapsedRealtime() - head.lMsRecebido;
            if( iIdadeMs > MAX_IDADE_MS )
            {
                iCntDescartadosIdade++;
                logFila( 4, "id=" + head.id + " VELHO na fila (" + (iIdadeMs / 1000) + "s > "
                        + MAX_MIN + "min), descartado" );
                // Removes only if the head is still the same object, because limparFila may have
                // emptied the queue meanwhile.
                synchronized( fila ) { if( fila.peekFirst() == head ) fila.pollFirst(); }
                continue;                                       // segue p/ o proximo da cabeca
            }

            if( !transporte.isPronto() )
            { logFila( 3, "BLE nao pronto, id=" + head.id + " fica na fila" ); return false; }

            logPay( 3, "id=" + head.id + " -> " + head.bytes.length + " bytes para o Trux" );
            // A transport that throws is treated like a failed delivery, so the item stays at the
            // head.
            boolean bOk;
            try
            { bOk = transporte.enviarEEsperar( head.id, head.bytes ); }   // entrega + aguarda confirmacao
            catch( Throwable e )
            { bOk = false; logFila( 4, "id=" + head.id + " transporte lancou: " + e.getMessage() ); }

            if( !bOk )
            {
                logFila( 3, "id=" + head.id + " NAO entregue, fica na fila p/ proximo ciclo" );
                return false;                                   // nao avanca: mantem e para
            }

            iCntEntregues++;                                    // Trux confirmou: avanca
            // Stays -1 until the first confirmed delivery.
            lUltimoIdEntregue = head.id;
            synchronized( fila ) { if( fila.peekFirst() == head ) fila.pollFirst(); }
            // volta o while: proximo da cabeca -> UM POR VEZ, so apos a confirmacao do anterior
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //// HTTP
    private String httpGet( String szUrl, String szToken )
    {
        HttpURLConnection conn = null;
        try
        {
            conn = (HttpURLConnection) new URL( szUrl ).openConnection();

            conn.setRequestMethod( "GET" );
            conn.setConnectTimeout( HTTP_TIMEOUT_MS );
            conn.setReadTimeout( HTTP_TIMEOUT_MS );
            // Redirects are not followed, so any 3xx counts as a failed poll.
            conn.setInstanceFollowRedirects( false );

            conn.setRequestProperty( "Accept", "application/json" );
            conn.setRequestProperty( "Authorization", "Bearer " + szToken );

            int iCode = conn.getResponseCode();
            if( (iCode < 200) || (iCode >= 300) )
            { logPoll( 4, "HTTP " + iCode + " " + szUrl ); return null; }

            InputStream in = conn.getInputStream();
            if( in == null ) return null;
            try
            { return inputStreamToString( in ); }
            finally
            { in.close(); }
        }
        catch( Exception e )
        {
            logPoll( 3, "sem rede/timeout: " + e.getClass().getSimpleName() + " " + e.getMessage() );
            return null;
        }
        finally
        {
            // Runs on every path, including errors and non-2xx codes.
            if( conn != null ) conn.disconnect();
        }
    }

    private static String inputStreamToString( InputStream in ) throws Exception
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // read returns -1 at end of stream. Bytes are collected before decoding, so a multi-byte
        // UTF-8 character split across reads still decodes intact.
        while( (n = in.read( buf )) > 0 )
            bos.write( buf, 0, n );
        return bos.toString( "UTF-8" );
    }

    /** aceita 1 byte ("AA") ou pares separados por espaco ("AA BB CC") -> byte[].
        null se vazio ou caractere invalido. */
    public static byte[] parseHexPayload( String szHexStr )
    {
        if( szHexStr == null ) return null;
        String[] parts = szHexStr.trim().split( "\\s+" );
        // Whitespace-only input trims to "" and split returns [""], hence the second test.
        if( parts.length == 0 || (parts.length == 1 && parts[0].isEmpty()) )
            return null;

        byte[] vlRet = new byte[ parts.length ];
        for( int i = 0; i < parts.length; ++i )
        {
            String p = parts[i];
            // Each token must be one or two hex digits: "A" gives 0x0A, "AA BB" gives {0xAA,
            // 0xBB}, and "AABB" gives null.
            if( (p.length() < 1) || (p.length() > 2) ) return null;
            for( int j = 0; j < p.length(); ++j )
                if( Character.digit( p.charAt(j), 16 ) < 0 ) return null;   // nao-hex -> invalido
            vlRet[i] = (byte) Integer.parseInt( p, 16 );
        }
        return vlRet;
    }

    public static String bytesToHex( byte[] b )
    {
        if( b == null ) return "(null)";
        // Output looks like "0A FF". The trailing space is trimmed, and an empty array gives "".
        StringBuilder sb = new StringBuilder( b.length * 3 );
        for( byte v : b )
            sb.append( String.format( "%02X ", v & 0xFF ) );
        return sb.toString().trim();
    }

    ///////////////////////////////////////////////////////////////////////////
    //// LOGS  (sempre Lg, TAG por topico)
    private static void logPay( int i_level, String i_szMsg )
    { Lg.LoggerCONTROL( true, i_level, 2, "STARLINK_PAYLOAD", i_szMsg ); }

    private static void logPoll( int i_level, String i_szMsg )
    { Lg.LoggerCONTROL( true, i_level, 2, "STARLINK_POLL", i_szMsg ); }

    private static void logFila( int i_level, String i_szMsg )
    { Lg.LoggerCONTROL( true, i_level, 2, "STARLINK_FILA", i_szMsg ); }

    private static void logCiclo( int i_level, String i_szMsg )
    { Lg.LoggerCONTROL( true, i_level, 2, "STARLINK_CICLO", i_szMsg ); }

    private static void logStat( int i_level, String i_szMsg )
    { Lg.LoggerCONTROL( true, i_level, 2, "STARLINK_STAT", i_szMsg ); }

    /** linha unica de telemetria (contadores) */
    public String getStatResumo()
    {
        return "polls="     + iCntPolls
             + " falha="    + iCntPollsFalha
             + " rx="       + iCntRecebidos
             + " entregues="+ iCntEntregues
             + " hexInv="   + iCntHexInvalido
             + " descFila=" + iCntDescartadosFila
             + " descIdade="+ iCntDescartadosIdade
             + " fila="     + getTamanhoFila()
             + " ultId="    + lUltimoIdEntregue;
    }

    /** dispara a linha de telemetria no log sob STARLINK_STAT */
    public void logStatResumo()
    { logStat( 3, getStatResumo() ); }
}
