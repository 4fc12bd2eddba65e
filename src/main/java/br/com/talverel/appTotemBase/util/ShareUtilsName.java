package br.com.talverel.appTotemBase.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import br.com.talverel.libLog.Lg;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Resolvedor do NOME REAL do arquivo compartilhado (e/ou aberto) com o Rx.
 *
 * <p><b>Problema que resolve:</b> muitos apps de origem entregam a URI SEM
 * preenchida a coluna {@code OpenableColumns.DISPLAY_NAME}. Sem outra fonte,
 * o arquivo recebe um nome sintético do tipo
 * {@code Planilha_Rx_Compartilhada_<dataHora>.<ext>}.
 *
 * <p><b>Estratégias, na ordem em que são tentadas</b> (a vencedora é logada em
 * [D], tag RX_RD_TRUX, para diagnóstico em campo):
 * <ol>
 *   <li>URI {@code file://} → getLastPathSegment() (nome fidedigno do disco).</li>
 *   <li>{@code content://} → coluna {@code OpenableColumns.DISPLAY_NAME}.</li>
 *   <li>{@code content://} → coluna {@code MediaStore.MediaColumns.DISPLAY_NAME}.</li>
 *   <li>{@code content://} → coluna {@code _data} (caminho → último segmento,
 *   alguns provedores locais ainda preenchem).</li>
 *   <li>DocumentId (última parte após ':' ou '/').
 *   Muito usado por file managers e SAF.</li>
 *   <li>URI → {@code getLastPathSegment()} se contiver '.' (às vezes o nome está
 *   no path da URI, mesmo sendo content://).</li>
 *   <li>Intent → {@code EXTRA_TITLE}, {@code EXTRA_SUBJECT},
 *   {@code ClipData.Description.label} (muitos apps do compartilhamento colocam o nome lá).</li>
 * </ol>
 * Se nenhuma vencer, nome {@code Planilha_Rx_Compartilhada_<dataHora>} com
 * extensão do mimeType.
 * Todo nome vencedor passa por {@link #limpar(String)} (sem barras nem
 * caracteres de controle, tamanho limitado).</p>
 *
 * <p><b>Fail-soft:</b> exceções de provedor não propagam — cursor
 * nulo/exceção de provedor seguem direto para a próxima estratégia.</p>
 */
public final class ShareUtilsName {

    /** TAG de log deste trecho de código. */
    private static final String TAG = "RX_RD_TRUX";

    /** Prefixo do nome sintético de fallback. */
    public static final String PREFIXO_FALLBACK = "Planilha_Rx_Compartilhada_";

    /** Comprimento máximo do nome devolvido. */
    private static final int MAX_LEN = 120;

    // =========================================================================
    // Log em uma linha, com o stack trace na própria mensagem.
    // =========================================================================
    private static void logD(String msg) {
        Lg.LoggerCONTROL(true, 1, 2, TAG, msg);
    }

    private static void logW(String msg) {
        Lg.LoggerCONTROL(true, 3, 2, TAG, msg);
    }

    private static void logE(String msg, Throwable t) {
        Lg.LoggerCONTROL(true, 4, 2, TAG,
                msg + " >> " + Log.getStackTraceString(t));
    }

    /**
     * Resolve o nome original do conteúdo compartilhado/aberto. Segue a ordem
     * descrita no javadoc da classe; sempre devolve um nome (nunca null).
     *
     * @param context Contexto para resolver content:// via ContentResolver.
     * @param uri     URI do compartilhamento/abertura (pode ser null).
     * @param intent  Intent de origem (pode trazer TITLE/SUBJECT/ClipData);
     *                pode ser null.
     * @return Nome real do arquivo (ou fallback sintético) — nunca null.
     */
    public static String resolverNome(Context context, Uri uri, Intent intent) {
        logD("resolverNome: INICIO uri=" + uri
                + " scheme=" + (uri == null ? "null" : uri.getScheme())
                + " authority=" + (uri == null ? "null" : uri.getAuthority()));

        // 1) file:// — o nome do disco é o original.
        if (uri != null && "file".equals(uri.getScheme())) {
            // The returned segment is already decoded and is used as the file name on disk.
            String nome = uri.getLastPathSegment();
            if (valido(nome)) {
                return venceu("1-file://", nome);
            }
        }

        // 2) DISPLAY_NAME (contrato oficial do provedor).
        String nome = consultarColuna(context, uri, OpenableColumns.DISPLAY_NAME);
        if (valido(nome)) {
            return venceu("2-OpenableColumns.DISPLAY_NAME", nome);
        }

        // 3) _display_name (MediaStore).
        nome = consultarColuna(context, uri, MediaStore.MediaColumns.DISPLAY_NAME);
        if (valido(nome)) {
            return venceu("3-MediaStore.DISPLAY_NAME", nome);
        }

        // 4) _data (caminho) → último segmento.
        String caminho = consultarColuna(context, uri, MediaStore.MediaColumns.DATA);
        // The full path is checked first and then its last segment, so a path ending in '/' is
        // rejected.
        if (valido(caminho)) {
            String seg = depoisDaUltimaBarra(caminho);
            if (valido(seg)) {
                return venceu("4-coluna _data", seg);
            }
        }

        // 5) DocumentId (file managers / SAF).
        nome = pelaDocumentId(context, uri);
        if (valido(nome)) {
            return venceu("5-DocumentId", nome);
        }

        // 6) lastPathSegment da própria URI (só se parecer nome com extensão).
        if (uri != null) {
            // getLastPathSegment returns the decoded segment, so an encoded "%2F" can reintroduce
            // a slash. Cutting again leaves only the final part.
            String seg = depoisDaUltimaBarra(uri.getLastPathSegment());
            // The dot must come after at least one character. This rejects bare ids and names like
            // ".hidden".
            if (valido(seg) && seg.indexOf('.') > 0) {
                return venceu("6-lastPathSegment", seg);
            }
        }

        // 7) Metadados do intent.
        if (intent != null) {
            // A title is accepted even without an extension.
            String t = intent.getStringExtra(Intent.EXTRA_TITLE);
            if (valido(t)) {
                return venceu("7a-EXTRA_TITLE", t);
            }
            String s = intent.getStringExtra(Intent.EXTRA_SUBJECT);
            // The subject counts only if it looks like a file name with an extension, unlike
            // EXTRA_TITLE, which is accepted as is.
            if (valido(s) && s.indexOf('.') > 0) {
                return venceu("7b-EXTRA_SUBJECT", s);
            }
            if (intent.getClipData() != null
                    && intent.getClipData().getDescription() != null) {
                CharSequence label = intent.getClipData().getDescription().getLabel();
                // The label needs a dot past its first character, like the subject.
                if (label != null && valido(label.toString())
                        && label.toString().indexOf('.') > 0) {
                    return venceu("7c-ClipData.label", label.toString());
                }
            }
        }

        // 8) Fallback sintético.
        String sintetico = nomeSintetico(context, uri);
        // Steps 7a to 7c count as one strategy in this total.
        logW("resolverNome: TODAS as 7 estrategias falharam para " + uri
                + " - usando nome sintetico " + sintetico);
        return sintetico;
    }

    // =========================================================================
    // Reconhecer o nome sintético
    // =========================================================================

    /**
     * Verifica se o nome recebido é o fallback do ShareUtilsName.
     *
     * @param nome Nome original do arquivo.
     * @return {@code true} somente quando começa com {@link #PREFIXO_FALLBACK}.
     */
    public static boolean ehNomeSintetico(String nome) {
        // This is a prefix test only, so a real file name that starts with the same prefix is also
        // reported as synthetic.
        return nome != null && nome.startsWith(PREFIXO_FALLBACK);
    }

    /** Loga a estratégia vencedora e devolve o nome limpo. */
    private static String venceu(String estrategia, String bruto) {
        String limpo = limpar(bruto);
        // The raw value is logged only when cleaning did more than trim the ends.
        logD("resolverNome: OK por [" + estrategia + "] -> " + limpo
                + (limpo.equals(bruto.trim()) ? "" : "  (bruto: " + bruto + ")"));
        return limpo;
    }

    // =========================================================================
    // CONSULTA DE COLUNA — fail-soft + FECHA cursor rigorosamente
    // =========================================================================

    /**
     * Consulta uma coluna única da URI. Cursor fechado em qualquer caminho
     * (finally) — nunca deixa CursorWindow aberta.
     *
     * @param context Contexto.
     * @param uri     URI (só content:// é consultada).
     * @param coluna  Nome da coluna (OpenableColumns.DISPLAY_NAME, MediaColumns...).
     * @return Valor da coluna ou null se indisponível.
     */
    private static String consultarColuna(Context context, Uri uri, String coluna) {
        if (uri == null || !"content".equals(uri.getScheme())) {
            return null; // só content:// tem colunas para consultar.
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    uri, new String[]{coluna}, null, null, null);
            if (cursor == null) {
                logD("consultarColuna[" + coluna + "]: cursor nulo");
                return null;
            }
            if (!cursor.moveToFirst()) {
                logD("consultarColuna[" + coluna + "]: cursor vazio");
                return null;
            }
            int idx = cursor.getColumnIndex(coluna);
            if (idx < 0) {
                logD("consultarColuna[" + coluna + "]: coluna inexistente no provedor");
                return null;
            }
            if (cursor.isNull(idx)) {
                logD("consultarColuna[" + coluna + "]: valor nulo");
                return null;
            }
            // Only the first row is read, even if the provider returns several.
            return cursor.getString(idx);
        } catch (Exception e) {
            // recoverable: provedores malformados, CursorIndexOutOfBounds, etc.
            logD("consultarColuna[" + coluna + "]: excecao (" + e + ")");
            // Every exception, including permission errors, is turned into null, so the caller
            // simply tries the next strategy.
            return null;
        } finally {
            if (cursor != null) {
                try {
                    // A failure while closing is only logged, so the value already returned from
                    // the try block is kept.
                    cursor.close();
                } catch (Exception ignore) {
                    logW("consultarColuna: falha ao fechar cursor (" + ignore + ")");
                }
            }
        }
    }

    /**
     * Tenta obter o nome a partir do DocumentId (SAF/file managers).
     *
     * @param context Contexto.
     * @param uri     URI suspeita de carregar documentId.
     * @return última parte útil do documentId/treeId, ou null.
     */
    private static String pelaDocumentId(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            String docId = null;
            // Document URIs are tested first. The tree id is used only when the URI is not a
            // document URI.
            if (DocumentsContract.isDocumentUri(context, uri)) {
                docId = DocumentsContract.getDocumentId(uri);
            } else if (DocumentsContract.isTreeUri(uri)) {
                docId = DocumentsContract.getTreeDocumentId(uri);
            }
            if (docId == null) {
                return null;
            }
            logD("pelaDocumentId: documentId=" + docId);
            // Formato comum: "primary:Download/planilha.xlsx" → queremos o nome final.
            int dp = docId.lastIndexOf(':');
            if (dp >= 0) {
                docId = docId.substring(dp + 1);
            }
            // After the colon cut, "Download/planilha.xlsx" becomes "planilha.xlsx". An id with
            // neither ':' nor '/' is returned whole.
            return depoisDaUltimaBarra(docId);
        } catch (Exception e) {
            // recoverable: URI SAF incompatível com a API em tempo de execução.
            logD("pelaDocumentId: excecao (" + e + ")");
            return null;
        }
    }

    /**
     * Monta o fallback sintético com data-hora.
     * A extensão vem do mimeType; sem mimeType, usa {@code .bin} neutro.
     *
     * @param context Contexto.
     * @param uri     URI original.
     * @return Nome sintético com o prefixo {@link #PREFIXO_FALLBACK}.
     */
    private static String nomeSintetico(Context context, Uri uri) {
        String ext = "bin";
        // O prefixo identifica que a saída é fallback.

        String mime = null;
        try {
            if (uri != null) {
                mime = context.getContentResolver().getType(uri);
            }
            logD("nomeSintetico: mimeType=" + mime);
            if (mime != null) {
                // Unknown mime types yield null or empty, which keeps the "bin" default.
                String e = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                if (!TextUtils.isEmpty(e)) {
                    ext = e;
                }
            }
        } catch (Exception e) {
            // recoverable: provedor sem getType() — segue com "bin" neutro.
            logE("nomeSintetico: falha ao obter mimeType de " + uri, e);
        }

        // Locale.US keeps the digits ASCII on every device. The stamp has one-second resolution,
        // so two fallbacks in the same second get the same name.
        String carimbo = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(new Date());
        // This name does not go through limpar, and the caller receives it unchanged.
        return PREFIXO_FALLBACK + carimbo + "." + ext;
    }

    // =========================================================================
    // HELPERS PUROS
    // =========================================================================

    private static String depoisDaUltimaBarra(String s) {
        if (s == null) {
            return null;
        }
        int p = s.lastIndexOf('/');
        return p >= 0 ? s.substring(p + 1) : s;
    }

    /**
     * Um nome é "útil" se não estiver vazio, não for "." nem ".." e não for
     * composto só de dígitos.
     */
    private static boolean valido(String nome) {
        if (TextUtils.isEmpty(nome)) {
            return false;
        }
        String trim = nome.trim();
        if (trim.equals(".") || trim.equals("..")) {
            return false;
        }
        // Rejeita nomes só com dígitos.
        return !trim.matches("\\d+");
    }

    /**
     * Limpa o nome: apara espaços das pontas, troca barras/controles e
     * caracteres inválidos de FS por '_' e limita o tamanho preservando a
     * extensão final.
     */
    private static String limpar(String nome) {
        String limpo = nome.trim()
                .replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_");
        if (limpo.length() > MAX_LEN) {
            int p = limpo.lastIndexOf('.');
            // The extension is kept only when its dot is not the first character and it spans at
            // most 8 characters including the dot. Otherwise the name is cut flat to MAX_LEN.
            String ext = (p > 0 && limpo.length() - p <= 8) ? limpo.substring(p) : "";
            // For example, a 130-character name ending in ".xlsx" keeps its first 115 characters
            // plus ".xlsx", which gives exactly 120.
            limpo = limpo.substring(0, MAX_LEN - ext.length()) + ext;
            logW("limpar: nome truncado para " + limpo);
        }
        return limpo;
    }
}
