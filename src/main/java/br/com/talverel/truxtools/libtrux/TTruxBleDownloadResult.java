/*
 * Carries the outcome of one Trux download: record counts and CRCs, plus the names, absolute paths
 * and File objects of the GPS and events files, their ZIPs, and an optional HTML with its ZIP.
 * Strings start empty and File fields start null until a writer fills them. The tem… checks test
 * the File objects on disk at the moment of the call, not the name or path strings.
 */
package br.com.talverel.truxtools.libtrux;

import java.io.File;

public class TTruxBleDownloadResult {

    public int nsTrux = 0;

    public int totalGps = 0;
    public int totalEventos = 0;
    public int bytesEventos = 0;
    public int eventoRecSize = 0;
    public long crcGpsAndroid = 0L;
    public long crcEventosAndroid = 0L;

    public String fileNameGps = "";
    public String fileNameEventos = "";
    public String filePathGps = "";
    public String filePathEventos = "";

    // =========================================================================
    // ARQUIVOS ZIP E HTML.
    // =========================================================================
    public String fileNameGpsZip = "";
    public String fileNameEventosZip = "";
    public String filePathGpsZip = "";
    public String filePathEventosZip = "";
    public File fileHtml;
    public String fileNameHtml = "";
    public String filePathHtml = "";
    public File fileHtmlZip;
    public String fileNameHtmlZip = "";
    public String filePathHtmlZip = "";


    // =========================================================================
    // OBJETOS File NA PASTA LOCAL ESPELHADA.
    // O upload considera apenas os ZIPs.
    // =========================================================================
    public File fileGps;
    public File fileEventos;
    public File fileGpsZip;
    public File fileEventosZip;

    /**
     * A file counts as valid only when it is non-null, exists, is a regular file, is readable and
     * has at least one byte, so a zero-length ZIP fails.
     */
    private static boolean arquivoValido(File arquivo) {
        return arquivo != null
                && arquivo.exists()
                && arquivo.isFile()
                && arquivo.length() > 0
                && arquivo.canRead();
    }

    // -------------------------------------------------------------------------
    // Métodos de apoio.
    // -------------------------------------------------------------------------

    public boolean temGpsZipValido() {
        return arquivoValido(fileGpsZip);
    }

    public boolean temEventosZipValido() {
        return arquivoValido(fileEventosZip);
    }

    public boolean temHtmlValido() {
        return arquivoValido(fileHtml);
    }

    public boolean temHtmlZipValido() {
        return arquivoValido(fileHtmlZip);
    }

    /**
     * True when at least one of the three ZIPs passes the check; the raw GPS and events files and
     * the unzipped HTML are never considered here.
     */
    public boolean temAlgoParaUpload() {
        return temGpsZipValido() || temEventosZipValido() || temHtmlZipValido();
    }
}
