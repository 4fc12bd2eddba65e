/*
 * Turns an HTML string into an A4 PDF file by rendering it in an offscreen WebView and reports the
 * outcome through a listener. gerarPdf checks its inputs and loads the HTML. When onPageFinished
 * fires, escreverPdf drives the WebView's PrintDocumentAdapter directly: onLayout with fixed
 * attributes, then onWrite of all pages into a descriptor opened by abrirPfd. Every end path of
 * escreverPdf releases the adapter and WebView through liberar and leads to onPdfPronto or
 * onPdfErro. The static webViewViva holds the WebView from the start of the load until
 * onPageFinished.
 */
package br.com.talverel.truxtools.libtrux.htmlpdf;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PdfPrintCallbacks;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.talverel.libLog.Lg;

import java.io.File;

/**
 * Gera PDF A4 a partir de uma String HTML, gravando o resultado num File de destino.
 * Usa o mesmo caminho do TTruxEventosPdfPrinter (PrintDocumentAdapter do WebView), so
 * que em vez de abrir a UI de impressao, escreve os bytes do adapter num ParcelFileDescriptor.
 *
 * Uso: TTruxEventosPdfFileWriter.gerarPdf(getApplicationContext(), html, fOut, new ... {
 *          public void onPdfPronto(File pdf) { ... }
 *          public void onPdfErro(String motivo) { ... }
 *      });
 * Chamar a partir da MAIN thread.
 */
public class TTruxEventosPdfFileWriter {

    /**
     * onPdfPronto gets the file only when it exists and is nonempty after writing. Every other
     * outcome after the listener check reports a Portuguese message through onPdfErro.
     */
    public interface OnPdfProntoListener {
        void onPdfPronto(File arquivoPdf);
        void onPdfErro(String motivo);
    }

    // Referencia ate o onPageFinished (ja na main thread, pois o WebView exige) para o GC nao
    // recolher o WebView no meio do load.
    private static WebView webViewViva;

    /**
     * With a null listener nothing is reported at all. The other invalid arguments are reported
     * through onPdfErro before any WebView is created.
     */
    public static void gerarPdf(final Context context, final String html,
                                final File fileDestino, final OnPdfProntoListener listener) {
        Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_PDF",
                "gerarPdf() INICIO. destino=" + (fileDestino == null ? "null" : fileDestino.getAbsolutePath())
                        + " htmlLen=" + (html == null ? 0 : html.length()));

        if (listener == null) {
            Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_PDF", "gerarPdf() ABORTADO: listener == null");
            return;
        }
        if (context == null || html == null || html.length() == 0 || fileDestino == null) {
            Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_PDF",
                    "gerarPdf() ABORTADO: parametro invalido (context/html/destino)");
            listener.onPdfErro("Parametro invalido para gerar PDF.");
            return;
        }

        // WebView must be created and used on the main thread, which is why this entry point is
        // called from there.
        final WebView wv = new WebView(context);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_PDF",
                        "gerarPdf() onPageFinished -> iniciando escrita do PDF");
                escreverPdf(view, fileDestino, listener);
                // Clears the static reference only if it still points at this view, so a WebView
                // stored by a later gerarPdf call stays held.
                if (webViewViva == view) webViewViva = null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
                // Returning true blocks any navigation started by the loaded page, so the adapter
                // prints the given HTML and not another page.
                return true;
            }
        });

        // Stored before the load starts, so the WebView stays referenced during the whole
        // asynchronous load.
        webViewViva = wv;
        // With a null base URL, relative links in the HTML cannot resolve; the exporter's icons
        // are already inline data URLs.
        wv.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
    }

    private static void escreverPdf(WebView wv, final File fPdf, final OnPdfProntoListener listener) {
        // The adapter's document name is the target file name, for example "truxGPS_Ns00001.pdf".
        final PrintDocumentAdapter adapter = wv.createPrintDocumentAdapter(fPdf.getName());

        // Fixed A4 page at 300x300 dpi with zero minimum margins; any page margins come from the
        // HTML's own CSS.
        PrintAttributes attrs = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();

        // Calls the adapter by hand instead of going through PrintManager, passing null old
        // attributes, no cancellation signal and an empty Bundle of extras.
        adapter.onLayout(null, attrs, null,
                new PdfPrintCallbacks.TotemLayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                        Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_PDF",
                                "escreverPdf() onLayoutFinished. paginas="
                                        + (info == null ? "?" : String.valueOf(info.getPageCount())));

                        // The target file is only deleted and reopened once layout has succeeded,
                        // so a failed layout leaves any existing file untouched.
                        final ParcelFileDescriptor pfd = abrirPfd(fPdf, listener);
                        if (pfd == null) {
                            liberar(adapter, wv);
                            return; // erro ja reportado e listener avisado
                        }

                        // Writes every page. The new CancellationSignal is never cancelled here,
                        // so onWriteCancelled only runs if the adapter cancels by itself.
                        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, pfd,
                                new CancellationSignal(),
                                new PdfPrintCallbacks.TotemWriteResultCallback() {
                                    @Override
                                    public void onWriteFinished(PageRange[] pages) {
                                        // The descriptor is closed and the WebView released before
                                        // the file is checked and the listener is called, so the
                                        // size read below is of a closed file.
                                        fecharPfd(pfd);
                                        liberar(adapter, wv);
                                        boolean ok = fPdf.exists() && fPdf.length() > 0;
                                        Lg.LoggerCONTROL(true, ok ? 1 : 4, 2, "jjjTRUX_PDF",
                                                "escreverPdf() onWriteFinished. ok=" + ok
                                                        + " bytes=" + fPdf.length()
                                                        + " path=" + fPdf.getAbsolutePath());
                                        if (ok) {
                                            listener.onPdfPronto(fPdf);
                                        } else {
                                            listener.onPdfErro("PDF saiu vazio.");
                                        }
                                    }

                                    @Override
                                    public void onWriteFailed(CharSequence error) {
                                        fecharPfd(pfd);
                                        liberar(adapter, wv);
                                        Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_PDF",
                                                "escreverPdf() onWriteFailed: " + error);
                                        listener.onPdfErro("Falha ao escrever PDF: " + error);
                                    }

                                    @Override
                                    public void onWriteCancelled() {
                                        fecharPfd(pfd);
                                        liberar(adapter, wv);
                                        Lg.LoggerCONTROL(true, 3, 2, "jjjTRUX_PDF",
                                                "escreverPdf() onWriteCancelled");
                                        listener.onPdfErro("Geracao do PDF cancelada.");
                                    }
                                });
                    }

                    @Override
                    public void onLayoutFailed(CharSequence error) {
                        Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_PDF",
                                "escreverPdf() onLayoutFailed: " + error);
                        liberar(adapter, wv);
                        listener.onPdfErro("Falha no layout do PDF: " + error);
                    }

                    @Override
                    public void onLayoutCancelled() {
                        Lg.LoggerCONTROL(true, 3, 2, "jjjTRUX_PDF",
                                "escreverPdf() onLayoutCancelled");
                        liberar(adapter, wv);
                        listener.onPdfErro("Layout do PDF cancelado.");
                    }
                }, new Bundle());
    }

    /**
     * Recreates the target as an empty file and opens it read-write. On any failure it notifies
     * the listener itself and returns null, so the caller only releases resources.
     */
    private static ParcelFileDescriptor abrirPfd(File fPdf, OnPdfProntoListener listener) {
        try {
            File pasta = fPdf.getParentFile();
            if (pasta != null && !pasta.exists()) {
                boolean criou = pasta.mkdirs();
                Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_PDF",
                        "abrirPfd() mkdirs(" + pasta.getAbsolutePath() + ") = " + criou);
            }
            // Garante arquivo limpo (evita PDF parcial de uma tentativa anterior)
            if (fPdf.exists()) fPdf.delete();
            // Its boolean result is ignored; if the file cannot be opened,
            // ParcelFileDescriptor.open throws and the catch reports it.
            fPdf.createNewFile();
            return ParcelFileDescriptor.open(fPdf, ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (Throwable t) {
            Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_PDF",
                    "abrirPfd() ERRO: " + t.getMessage());
            listener.onPdfErro("Nao foi possivel abrir o arquivo: " + t.getMessage());
            return null;
        }
    }

    /**
     * Errors from onFinish are swallowed so destroy always runs. After this the WebView must not
     * be touched again.
     */
    private static void liberar(PrintDocumentAdapter adapter, WebView wv) {
        try { adapter.onFinish(); } catch (Throwable ignore) {}
        wv.destroy();
    }

    /**
     * Close errors are ignored; each caller still goes on to release the adapter and notify the
     * listener.
     */
    private static void fecharPfd(ParcelFileDescriptor pfd) {
        try { pfd.close(); } catch (Throwable ignore) {}
    }
}
