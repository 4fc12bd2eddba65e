package br.com.talverel.truxtools.libtrux.htmlpdf;

import android.app.Activity;
import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.talverel.libLog.Lg;

import java.io.File;

/**
 * Imprime a String HTML gerada pelo export (TTruxEventosHtmlExporter.gerarHtml),
 * abrindo o dialogo de impressao do Android atraves do PrintDocumentAdapter do WebView.
 *
 * Requisitos:
 *  - PRECISA de uma Activity (PrintManager nao funciona com Application Context). Passe
 *    getActivity() do fragment, nao getApplicationContext().
 */
public class TTruxEventosPdfPrinter {

    // Mantem viva a referencia ate o onPageFinished rodar (no main thread), para o GC nao
    // recolher a instancia do WebView no meio do load. Tocada SEMPRE no main thread (View lifecycle).
    private static WebView webViewViva;

    /**
     * Aborts are only logged, so the caller gets no failure signal. fileDestino only supplies the
     * document name; this class writes nothing to it.
     */
    public static void imprimirComoPdf(final Activity activity, final String htmlDoc, final File fileDestino) {
        Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_PDF",
                "imprimirComoPdf() INICIO. destino=" + (fileDestino == null ? "null" : fileDestino.getAbsolutePath())
                        + " htmlLen=" + (htmlDoc == null ? 0 : htmlDoc.length()));

        if (activity == null) {
            Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_PDF",
                    "imprimirComoPdf() ABORTADO: activity == null (PrintManager exige Activity, nao Application Context)");
            return;
        }
        if (htmlDoc == null || htmlDoc.length() == 0) {
            Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_PDF", "imprimirComoPdf() ABORTADO: HTML vazio");
            return;
        }

        final String sNomeDocumento = extrairNomeDocumento(fileDestino);
        Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_PDF",
                "imprimirComoPdf() nomeDocumento=" + sNomeDocumento);

        // Must be the Activity, because the print dialog launched from disparaPrint needs it.
        WebView wv = new WebView(activity);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_PDF",
                        "imprimirComoPdf() onPageFinished -> abrindo UI de impressao");
                disparaPrint(activity, view, sNomeDocumento);
                if (webViewViva == view) webViewViva = null; // libera apos o adapter ja capturar o conteudo
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true; // HTML inline nao deve navegar para lugar algum
            }
        });

        // There is a single static slot; a second call before onPageFinished replaces it.
        webViewViva = wv;
        wv.loadDataWithBaseURL(null, htmlDoc, "text/HTML", "UTF-8", null);
    }

    private static void disparaPrint(Activity activity, WebView view, String sNomeDocumento) {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        if (printManager == null) {
            Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_PDF",
                    "disparaPrint() ABORTADO: PRINT_SERVICE indisponivel neste aparelho");
            return;
        }
        try {
            // Created after the page finished loading, so the adapter prints the loaded content.
            PrintDocumentAdapter adapter = view.createPrintDocumentAdapter(sNomeDocumento);
            // These are only initial settings; no resolution is set, unlike the file writer, and
            // the print dialog lets the user change them.
            PrintAttributes attrs = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    .build();
            printManager.print(sNomeDocumento, adapter, attrs);
            Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_PDF",
                    "disparaPrint() OK. UI de impressao aberta para: " + sNomeDocumento);
        } catch (Throwable t) {
            Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_PDF",
                    "disparaPrint() ERRO: " + t.getMessage());
        }
    }

    // Tira a extensao do arquivo para servir de nome amigavel no dialogo de impressao.
    private static String extrairNomeDocumento(File fileDestino) {
        if (fileDestino == null) return "TRUX_Eventos";
        String nome = fileDestino.getName();
        if (nome == null || nome.trim().length() == 0) return "TRUX_Eventos";
        // pPonto > 0 leaves names that start with a dot intact. Example: "truxGPS_Ns00007.pdf"
        // becomes "truxGPS_Ns00007".
        int pPonto = nome.lastIndexOf('.');
        if (pPonto > 0) nome = nome.substring(0, pPonto);
        return nome;
    }

    /**
     * Nome de arquivo PDF de eventos associado ao slot (truxGPS_NsNNNNN.pdf).
     */
    public static String montarNomeArquivoPDF_Eventos_Trux(int slot) {
        // Pads to at least five digits: slot 7 gives "truxGPS_Ns00007.pdf".
        return String.format("truxGPS_Ns%05d.pdf", slot);
    }
}
