/*
 * Builds a self-contained HTML table of event items and saves it to disk. gerarHtml can keep only
 * rows flagged as possible penalties. It first gives each distinct nonzero icon among the rows it
 * will write a CSS class (ico0, ico1, ...). Each icon is embedded in the style block as a base64
 * PNG data URL, made by iconToBase64, which decodes the resource, resizes it with
 * escalarMantendoAspecto and caches the result for one gerarHtml call. Rows then point at those
 * classes, and text passes through esc. salvarHtml writes the string as UTF-8 and checks the file
 * on disk, and montarNomeArquivoHTML_Eventos_Trux supplies a slot-based name.
 */
package br.com.talverel.truxtools.libtrux.htmlpdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Base64;

import br.com.talverel.libLog.Lg;
import br.com.talverel.truxtools.libtrux.view.TTruxEventoViewItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TTruxEventosHtmlExporter {

    // maior lado do icone em px; respeita o aspecto da imagem original.
    private static final int ICON_PX = 96;

    /**
     * Redimensiona para caber no quadrado ICON_PX x ICON_PX MANTENDO A PROPORCAO.
     * Lado maior = ICON_PX; lado menor segue o aspecto natural da imagem
     * (icones nao-quadrados, ex: 2x3, ficam 96 tall x 64 wide, nao esticados).
     * Filtragem bilinear para downscale suave.
     */
    private static Bitmap escalarMantendoAspecto(Bitmap orig, int iconPx) {
        // Scales by the longer side. A 300x200 source gives 96x64 and a 200x300 source gives
        // 64x96. Smaller sources are enlarged too, so 48x48 becomes 96x96.
        int origW = orig.getWidth();
        int origH = orig.getHeight();

        int iW, iH;
        if (origW >= origH) {    // landscape ou quadrado: lado maior = iconPx
            iW = iconPx;
            // Math.max(1, ...) matters for extreme shapes: 1000x5 gives round(96*5/1000) =
            // round(0.48) = 0, which would make createBitmap throw, so the short side is forced to
            // 1.
            iH = Math.max(1, Math.round(iconPx * (float) origH / origW));
        } else {                 // portrait
            iH = iconPx;
            iW = Math.max(1, Math.round(iconPx * (float) origW / origH));
        }

        // A new bitmap is always created, even when the source is already 96px, so the result is
        // never the same object as orig.
        Bitmap out = Bitmap.createBitmap(iW, iH, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setFilterBitmap(true);
        p.setDither(true);
        // The source rect covers the whole original and the target rect covers the whole output,
        // so the image is resampled in a single draw. The filter flag gives bilinear sampling
        // instead of nearest-pixel.
        c.drawBitmap(orig, new Rect(0, 0, origW, origH), new RectF(0, 0, iW, iH), p);
        return out;
    }

    private static String iconToBase64(Context context, int resId, HashMap<Integer, String> cache) {
        // Failed ids are cached as "" as well, so a resource that failed to decode is not retried
        // with the same cache.
        String cached = cache.get(resId);
        if (cached != null) return cached;

        Bitmap orig = null;
        Bitmap bmp  = null;
        ByteArrayOutputStream baos = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Decodes at the pixel size stored in the resource, not scaled for screen density, so
            // ICON_PX works in real source pixels.
            opts.inScaled          = false;  // sem upscaling por densidade
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

            orig = BitmapFactory.decodeResource(context.getResources(), resId, opts);
            if (orig == null) {
                Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_HTML",
                        "ICON decode NULL resId=" + resId);
                // An empty string marks failure. gerarHtml then writes no background rule for that
                // class, so the row's icon span shows as an empty box.
                cache.put(resId, "");
                return "";
            }

            bmp = escalarMantendoAspecto(orig, ICON_PX);

            baos = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality argument. NO_WRAP keeps the base64 text on
            // one line so it sits unbroken inside the CSS url(...).
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            String b64 = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            cache.put(resId, b64);
            Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_HTML",
                    "ICON cache resId=" + resId
                            + " orig=" + orig.getWidth() + "x" + orig.getHeight()
                            + " novo=" + bmp.getWidth() + "x" + bmp.getHeight()
                            + " bytesPng=" + baos.size()
                            + " b64Len=" + b64.length());
            return b64;
        } catch (Throwable ex) {
            Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_HTML",
                    "Falha iconToBase64 resId=" + resId + " ex=" + ex.getMessage());
            cache.put(resId, "");
            return "";
        } finally {
            // Both bitmaps are released only after the PNG bytes were taken. The identity check
            // avoids recycling one object twice.
            if (bmp != null && bmp != orig) bmp.recycle();
            if (orig != null) orig.recycle();
            if (baos != null) { try { baos.close(); } catch (IOException ig) {} }
        }
    }

    // Coluna "Tempo" em duas linhas: "Dia N" (negrito, via CSS de .tempo-dia) + horario puro (via CSS de
    // .tempo-hora).
    private static void appendTempoDuasLinhas(StringBuilder html, TTruxEventoViewItem item) {
        // A null item still writes an empty cell, so the row keeps the same number of columns as
        // the header.
        html.append("<td class=\"tempo\">");
        if (item == null) {
            html.append("</td>");
            return;
        }
        html.append("<span class=\"tempo-dia\">Dia ").append(item.diaProva).append("</span>");
        // Only the time part goes to the second line. For example, tempo "Dia 2 14:05:33" gives
        // "14:05:33".
        String sHora = extrairSomenteHora(item.tempo);
        html.append("<span class=\"tempo-hora\">").append(esc(sHora)).append("</span>");
        html.append("</td>");
    }

    // Pega o ULTIMO token que tenha ':' (hora HH:MM/HH:MM:SS) da string do item.
    // Loga o resultado p/ confronto cru<->final.
    private static String extrairSomenteHora(String s) {
        if (s == null) return "";
        // Splits on runs of whitespace and scans from the end, so the last token containing ':'
        // wins. A blank input becomes a single "" token, finds no colon and returns "".
        String[] tok = s.trim().split("\\s+");
        for (int i = tok.length - 1; i >= 0; i--) {
            if (tok[i].indexOf(':') >= 0) {
                Lg.LoggerCONTROL(true, 3, 2, "jjjTRUX_HTML",
                        "HORA cru=[" + s + "] tokens=" + tok.length + " escolhido=[" + tok[i] + "]");
                return tok[i];
            }
        }
        Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_HTML",
                "HORA sem ':' cru=[" + s + "]");
        return "";
    }

    public static String gerarHtml(Context context,
                                   ArrayList<TTruxEventoViewItem> itens,
                                   boolean somentePenais,
                                   String titulo) {
        // A null list is treated as empty, which still produces a page with the title and header
        // row.
        if (itens == null) itens = new ArrayList<TTruxEventoViewItem>();

        // Monta CSS de classes de icone -----------------------------------------------------------
        // LinkedHashMap preserva ordem de inserção (cssClass ≈ ordem de primeira aparição)
        LinkedHashMap<Integer, String> iconClassMap = new LinkedHashMap<Integer, String>();
        // Uses the same filters as the row loop, so only icons of rows that are actually written
        // get embedded. Id 0 means no icon.
        for (TTruxEventoViewItem item : itens) {
            if (item == null) continue;
            if (somentePenais && !item.bEhPenalPossivel) continue;
            if (item.iconResId == 0) continue;
            if (iconClassMap.containsKey(item.iconResId)) continue;
            // The class name comes from the map size before insertion: the first distinct id gets
            // ico0, the second ico1, and repeats keep their first class.
            iconClassMap.put(item.iconResId, "ico" + iconClassMap.size());
        }

        // The cache is local to this call, so every gerarHtml call decodes its icons again.
        HashMap<Integer, String> b64Cache = new HashMap<Integer, String>();
        StringBuilder css = new StringBuilder(1024);
        // Every icon span is a 40x40 box with background-size contain, so the 96px PNG is shown
        // shrunk to fit inside it while keeping its proportions.
        css.append(".ico{width:40px;height:40px;display:inline-block;")
                .append("background-size:contain;background-repeat:no-repeat;")
                .append("background-position:center;vertical-align:middle;}\n");
        for (Map.Entry<Integer, String> e : iconClassMap.entrySet()) {
            String b64 = iconToBase64(context, e.getKey(), b64Cache);
            // Icons that failed keep their class in iconClassMap but get no background rule.
            if (b64 == null || b64.isEmpty()) continue;
            css.append('.').append(e.getValue())
                    .append("{background-image:url(data:image/png;base64,").append(b64).append(");}\n");
        }

        // HTML -------------------------------------------------------------------------------------
        StringBuilder html = new StringBuilder(65536);
        // The fixed rules come first and the generated icon rules (css) follow inside the same
        // style block. The title is escaped before it goes into h2.
        html.append("<!DOCTYPE html>")
                .append("<html lang=\"pt-BR\">")
                .append("<head>")
                .append("<meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">")
                .append("<title>TRUX - Eventos e Penais</title>")
                .append("<style>\n")
                .append("body{font-family:sans-serif;font-size:13px;margin:12px;color:#222;}\n")
                .append("h2{margin:0 0 10px 0;font-size:16px;}\n")
                .append("table{border-collapse:collapse;width:100%;}\n")
                .append("th,td{border:1px solid #ccc;padding:4px 6px;text-align:left;}\n")
                .append("th{background:#eee;}\n")
                .append("tr.penal{background:#ffecec;}\n")
                .append("td.num{text-align:right;color:#666;width:1%;white-space:nowrap;}\n")
                .append("td.ico-td{width:1%;text-align:center;}\n")
                // Tempo em 2 linhas (Dia N / HH:MM). width:1% + nowrap mantem a coluna estreita e
                // garante que "HH:MM:SS" nunca seja quebrado em duas linhas pela coluna em si.
                .append("td.tempo{width:1%;white-space:nowrap;text-align:right;line-height:1.25;}\n")
                .append(".tempo-dia{display:block;font-weight:bold;}\n")
                .append(".tempo-hora{display:block;}\n")
                .append(css)
                .append("</style>")
                .append("</head>")
                .append("<body>\n")
                .append("<h2>").append(esc(titulo)).append("</h2>\n")
                .append("<table>\n")
                .append("<tr><th>#</th><th></th><th>Tempo</th><th>Descricao</th></tr>\n");

        // Counts only the rows actually written; it is used just for the log comparison with
        // itens.size().
        int escritas = 0;
        for (TTruxEventoViewItem item : itens) {
            if (item == null) continue;
            if (somentePenais && !item.bEhPenalPossivel) continue;

            // Every written row's nonzero icon id was registered in the first loop, so null here
            // means the row has iconResId 0.
            String cssCls = iconClassMap.get(item.iconResId); // pode ser null

            // Possible-penalty rows get the pink tr.penal background even when somentePenais is
            // false and all rows are listed.
            html.append(item.bEhPenalPossivel ? "<tr class=\"penal\">" : "<tr>");
            html.append("<td class=\"num\">").append(item.numeroLinha).append("</td>");
            html.append("<td class=\"ico-td\">");
            if (cssCls != null) {
                html.append("<span class=\"ico ").append(cssCls).append("\"></span>");
            }
            html.append("</td>");
            appendTempoDuasLinhas(html, item);
            html.append("<td>").append(esc(item.descricao)).append("</td>");
            html.append("</tr>\n");
            escritas++;
        }

        html.append("</table>\n</body></html>");

        String saida = html.toString();
        Lg.LoggerCONTROL(true, 3, 2, "jjjTRUX_HTML",
                "HTML gerado linhas=" + escritas
                        + " itensTotal=" + itens.size()
                        + " iconesUnicos=" + iconClassMap.size()
                        + " chars=" + saida.length()
                        + " ~KB=" + (saida.length() / 1024));
        return saida;
    }

    /**
     * "&" is replaced first, so the "&" inside entities added by the later replacements is not
     * escaped again. For example, "a<b" becomes "a&lt;b", not "a&amp;lt;b".
     */
    private static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    /**
     * Retorna o nome do arquivo HTML para o slot indicado (ex.: "truxEVE_Ns00001.htm").
     */
    public static String montarNomeArquivoHTML_Eventos_Trux(int slot) {
        // %05d pads to at least five characters, sign included, without truncating. Slot 123456
        // gives "truxEVE_Ns123456.htm" and slot -1 gives "truxEVE_Ns-0001.htm".
        return String.format("truxEVE_Ns%05d.htm", slot);
    }

    /**
     * Salva o HTML em UTF-8, medindo o tamanho real em disco e logando o resultado.
     *
     * Retorna true se o arquivo foi gravado e tem tamanho > 0.
     */
    public static boolean salvarHtml(String html, File fileDestino) {
        if (html == null || html.isEmpty()) {
            Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_HTML", "salvarHtml SKIP -> html vazio");
            return false;
        }
        if (fileDestino == null) {
            Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_HTML", "salvarHtml SKIP -> fileDestino null");
            return false;
        }

        FileOutputStream fos = null;
        try {
            File pai = fileDestino.getParentFile();
            // The result of mkdirs is not checked. If the folder still does not exist, the
            // FileOutputStream constructor throws and the catch returns false.
            if (pai != null && !pai.exists()) {
                pai.mkdirs(); // best-effort
            }
            // Opening without append truncates any existing file, so old content never survives a
            // rewrite.
            fos = new FileOutputStream(fileDestino);
            // Encodes as UTF-8, matching the meta charset declared in the generated head.
            fos.write(html.getBytes("UTF-8"));
            fos.flush();
        } catch (Throwable t) {
            Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_HTML",
                    "Falha salvarHtml path=" + fileDestino.getAbsolutePath()
                            + " ex=" + t.getMessage());
            return false;
        } finally {
            if (fos != null) {
                try { fos.close(); } catch (IOException ig) {}
            }
        }

        // Success is judged from the file on disk after the stream was closed: it must exist, be a
        // regular file and be nonempty.
        boolean ok = fileDestino.exists() && fileDestino.isFile() && fileDestino.length() > 0;
        Lg.LoggerCONTROL(true, ok ? 3 : 4, 2, "jjjTRUX_HTML",
                "salvarHtml ok=" + ok
                        + " name=" + fileDestino.getName()
                        + " size=" + fileDestino.length()
                        + " path=" + fileDestino.getAbsolutePath());
        return ok;
    }
}
