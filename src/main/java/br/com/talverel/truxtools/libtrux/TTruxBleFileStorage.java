/*
 * Writes the GPS track and penalty-event records downloaded from a Trux into binary files in a
 * local folder chosen per web id and day, zips each file, and reports names and paths in a
 * TTruxBleDownloadResult. salvarArquivosParaDelphi is the only public entry. It validates its
 * input and deletes the previous files for that Trux. It then writes the .ttx file (a 17-byte
 * header plus 17-byte packed records) and the .tev file (a 25-byte header plus raw event bytes),
 * zips both, and finally zips a named HTML file if one exists. Folder paths come from
 * TTruxLocalRepository and zipping from TZipUtil; every multi-byte field written here is
 * little-endian.
 */
package br.com.talverel.truxtools.libtrux;

import android.content.Context;

import br.com.talverel.ZipLibFacade.TZipUtil;
import br.com.talverel.libLog.Lg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class TTruxBleFileStorage {

    private static final String TAG = "TRUX_FILE";

    /**
     * Both the size of each packed GPS record and the length of the .ttx header, so a GPS file
     * with n records is 17 + 17 × n bytes long.
     */
    private static final int GPS_REC_SIZE = 17;

    /**
     * Deletes one file if present; a null, missing or non-regular path is skipped with only a log
     * line. It throws only when delete fails and the file still exists, so a failed delete of a
     * file that is already gone is tolerated.
     */
    private void apagarArquivoLocalSeExistir(java.io.File arquivo) throws java.io.IOException
    {
        if (arquivo == null)
            return;

        if (!arquivo.exists())
        {
            Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_HTML", "debut sddsgsgsgs");
            Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_FILES", "Arquivo nao existe para apagar: " + arquivo.getAbsolutePath());
            return;
        }

        if (!arquivo.isFile())
        {
            Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_FILES", "Nao eh arquivo para apagar: " + arquivo.getAbsolutePath());
            return;
        }

        boolean apagou = arquivo.delete();

        Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_FILES", "Apagando arquivo local antigo: " + arquivo.getAbsolutePath() + " apagou=" + apagou );

        if ( !apagou && arquivo.exists() )
        {
            throw new java.io.IOException( "Nao conseguiu apagar arquivo antigo: " + arquivo.getAbsolutePath() );
        }
    }

    /**
     * Derives the same four names the writers will use (GPS, events and both ZIPs) and deletes
     * each one in the TRUX/HD folder. Any IOException here stops the save before a single new file
     * is written.
     */
    private void apagarArquivosLocaisTruxAntesDownloadBle(Context context,
                                                          String webIdExterno,
                                                          int diaDaProva,
                                                          int nsTrux,
                                                          String fileNameHtmlAguardando ) throws java.io.IOException
    {
        String fileNameGps = montarNomeArquivoGpsTrux(nsTrux);
        String fileNameEventos = montarNomeArquivoPenTrux(nsTrux);

        String fileNameGpsZip = montarNomeZipTruxPorNomeArquivo(fileNameGps);
        String fileNameEventosZip = montarNomeZipTruxPorNomeArquivo(fileNameEventos);

        // Apaga o arquivo original e o ZIP velho para o download novo ser o único
        // arquivo dessa geração na pasta local TRUX/HD.
        apagarArquivoLocalSeExistir(
                TTruxLocalRepository.getArquivoLocalTruxHd(
                        context,
                        webIdExterno,
                        diaDaProva,
                        fileNameGps));

        apagarArquivoLocalSeExistir(
                TTruxLocalRepository.getArquivoLocalTruxHd(
                        context,
                        webIdExterno,
                        diaDaProva,
                        fileNameEventos));

        apagarArquivoLocalSeExistir(
                TTruxLocalRepository.getArquivoLocalTruxHd(
                        context,
                        webIdExterno,
                        diaDaProva,
                        fileNameGpsZip));

        apagarArquivoLocalSeExistir(
                TTruxLocalRepository.getArquivoLocalTruxHd(
                        context,
                        webIdExterno,
                        diaDaProva,
                        fileNameEventosZip));

        // NÃO apaga o HTML; apaga apenas o ZIP antigo do HTML informado.
        if ( fileNameHtmlAguardando != null && !fileNameHtmlAguardando.trim().isEmpty())
        {
            // A blank or whitespace-only HTML name skips this step entirely.
            String fileNameHtmlZipAguardando =
                    montarNomeZipTruxPorNomeArquivo(fileNameHtmlAguardando);

            apagarArquivoLocalSeExistir(
                    TTruxLocalRepository.getArquivoLocalTruxHd(
                            context,
                            webIdExterno,
                            diaDaProva,
                            fileNameHtmlZipAguardando));
        }

        Lg.LoggerCONTROL(true, 3, 2, "jjjTRUX_FILES",
                "Limpeza antes do download BLE finalizada. "
                        + "webId=" + webIdExterno
                        + " dia=" + diaDaProva
                        + " nsTrux=" + nsTrux
                        + " html=" + fileNameHtmlAguardando );
    }

    /**
     * Zips the named HTML if it is a non-empty file in the same folder, and records both the HTML
     * and its ZIP in resultado. Any Throwable is caught and logged, and the ZIP fields are reset
     * to null and empty strings. The caller therefore never fails because of the HTML.
     */
    private void ziparHtmlSeExistir(Context context,
                                    String webIdExterno,
                                    int diaDaProva,
                                    String fileNameHtmlAguardando,
                                    TTruxBleDownloadResult resultado )
    {
        if ( fileNameHtmlAguardando == null || fileNameHtmlAguardando.trim().isEmpty()) {
            Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_HTML", "ZIP HTML SKIP -> fileNameHtml vazio");
            return;
        }

        try {
            File fileHtml =
                    TTruxLocalRepository.getArquivoLocalTruxHd(
                            context,
                            webIdExterno,
                            diaDaProva,
                            fileNameHtmlAguardando);

            if ( fileHtml == null
                    || !fileHtml.exists()
                    || !fileHtml.isFile()
                    || fileHtml.length() <= 0 ) {
                Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_HTML",
                        "ZIP HTML SKIP -> HTML invalido path="
                                + ( fileHtml == null ? "null" : fileHtml.getAbsolutePath() ) );
                return;
            }

            // These fields are set before zipping and the catch does not clear them, so they stay
            // filled even when the zip step fails.
            resultado.fileHtml = fileHtml;
            resultado.fileNameHtml = fileHtml.getName();
            resultado.filePathHtml = fileHtml.getAbsolutePath();

            File fileHtmlZip = ziparUmArquivoPrivado(fileHtml);

            resultado.fileHtmlZip = fileHtmlZip;
            resultado.fileNameHtmlZip = fileHtmlZip.getName();
            resultado.filePathHtmlZip = fileHtmlZip.getAbsolutePath();

            Lg.LoggerCONTROL(true, 3, 2, "jjjTRUX_HTML",
                    "ZIP HTML criado OK: " + fileHtmlZip.getAbsolutePath()
                            + " bytesOrigem=" + fileHtml.length()
                            + " bytesZip=" + fileHtmlZip.length());

        } catch (Throwable t) {
            resultado.fileHtmlZip = null;
            resultado.fileNameHtmlZip = "";
            resultado.filePathHtmlZip = "";

            Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_HTML", "Falha ZIP HTML excecao=" + t.getMessage());
        }
    }

    /**
     * Writes the .ttx file: a 17-byte header holding the record count and crcEsp, then each record
     * packed to 17 bytes. The whole file is built in memory and written in one call, so a null
     * record throws from the packer before the file is opened. Example: 3 records give 17 + 3 × 17
     * = 68 bytes.
     */
    private File salvarArquivoTrackLogParaDelphiPrivado(Context context,
                                                        String webIdExterno,
                                                        int diaDaProva,
                                                        int nsTrux,
                                                        ArrayList<TTruxBleController.GpsLogRec> gpsList,
                                                        long crcGpsEsp) throws java.io.IOException
    {
        String fileNameGps = montarNomeArquivoGpsTrux(nsTrux);

        File fileGpsLocalTruxHd =
                TTruxLocalRepository.getArquivoLocalTruxHd(
                        context,
                        webIdExterno,
                        diaDaProva,
                        fileNameGps);

        if ( fileGpsLocalTruxHd == null )
            throw new java.io.IOException("Nao criou arquivo GPS local TRUX HD");

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        out.write(montarHeaderArquivoGpsTtx( gpsList.size(),crcGpsEsp));

        for (TTruxBleController.GpsLogRec rec : gpsList)
            out.write(gpsLogToBytesPacked( rec ) );

        gravarBytesEmArquivo( fileGpsLocalTruxHd,out.toByteArray());

        Lg.LoggerCONTROL(true, 3, 2, "jjjTRUX_SV_GPS",
                "Arquivo GPS salvo privado: " + fileGpsLocalTruxHd.getAbsolutePath()
                        + " bytesFile=" + fileGpsLocalTruxHd.length()
                        + " bytesCalc=" + ( 17 + ( gpsList.size() * 17 ) )
                        + " gps=" + gpsList.size()
                        + " mod17_payload=" + ( ( gpsList.size() * 17 ) % 17 )
                        + " crcGpsEsp=0x" + Long.toHexString(crcGpsEsp).toUpperCase() );

        return fileGpsLocalTruxHd;
    }

    private String montarNomeZipTrux(File arquivoOrigem) throws java.io.IOException
    {
        if(arquivoOrigem==null)
        {
            throw new java.io.IOException("arquivoOrigem null em montarNomeZipTrux");
        }

        return montarNomeZipTruxPorNomeArquivo(arquivoOrigem.getName());
    }

    /**
     * Writes the .tev file: a 25-byte header, then the raw bytes of each record whose raw array is
     * non-null, in list order. Null entries are left out of both the count and the byte total, so
     * the header count can be smaller than eventosList.size(). penalRecSize is stored as given and
     * is not compared with the raw lengths.
     */
    private File salvarArquivoEventosParaDelphiPrivado(Context context,
                                                       String webIdExterno,
                                                       int diaDaProva,
                                                       int nsTrux,
                                                       ArrayList<TTruxBleController.EventoPenalRec> eventosList,
                                                       long crcEspEventos,
                                                       long crcAndroidEventos,
                                                       int penalRecSize) throws java.io.IOException
    {
        String fileNameEventos = montarNomeArquivoPenTrux(nsTrux);

        File fileEventosLocalTruxHd =
                TTruxLocalRepository.getArquivoLocalTruxHd(
                        context,
                        webIdExterno,
                        diaDaProva,
                        fileNameEventos);

        if ( fileEventosLocalTruxHd == null )
            throw new java.io.IOException("Nao criou arquivo EVENTOS local TRUX HD");

        int totalBytesEventos = calculaEventosBytesList( eventosList );

        int qtdEventosValidos = 0;
        for ( TTruxBleController.EventoPenalRec rec : eventosList )
            if ( rec != null && rec.raw != null ) qtdEventosValidos++;

        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();

        out.write( montarHeaderArquivoEventosTev(
                qtdEventosValidos,
                penalRecSize,
                totalBytesEventos,
                crcEspEventos,
                crcAndroidEventos) );

        for ( TTruxBleController.EventoPenalRec rec : eventosList )
        {
            if ( rec == null || rec.raw == null) continue;

            out.write( rec.raw );
        }

        gravarBytesEmArquivo( fileEventosLocalTruxHd,out.toByteArray());

        Lg.LoggerCONTROL(true, 3, 2, "jjjTRUX_SV_EV",
                "Arquivo eventos salvo privado: " + fileEventosLocalTruxHd.getAbsolutePath()
                        + " bytesFile=" + fileEventosLocalTruxHd.length()
                        + " qtd=" + eventosList.size()
                        + " recSize=" + penalRecSize
                        + " bytesEventos=" + totalBytesEventos
                        + " crcEsp=0x" + Long.toHexString(crcEspEventos).toUpperCase()
                        + " crcAndroid=0x" + Long.toHexString(crcAndroidEventos).toUpperCase() );

        return fileEventosLocalTruxHd;
    }

    private String montarNomeArquivoGpsTrux(int nsTrux)
    {
        // The number in the GPS name is nsTrux plus 6000, zero-padded to at least five digits:
        // nsTrux 42 gives truxGPS_Ns06042.ttx.
        return String.format( "truxGPS_Ns%05d.ttx", (6000+nsTrux) );
    }

    private String montarNomeArquivoPenTrux(int nsTrux)
    {
        // The events name uses nsTrux unchanged: 42 gives truxPEN_Ns00042.tev. Numbers wider than
        // five digits are printed in full.
        return String.format( "truxPEN_Ns%05d.tev",nsTrux);
    }

    /**
     * Builds ZIP_<base>__<ext>.zip by splitting the name at its last dot, so truxPEN_Ns00042.tev
     * becomes ZIP_truxPEN_Ns00042__tev.zip. With no dot, a leading dot or a trailing dot, the
     * whole name becomes the base and the extension is bin: notes.txt. becomes
     * ZIP_notes.txt.__bin.zip.
     */
    private String montarNomeZipTruxPorNomeArquivo(String arquivoOrigemFileName)
            throws java.io.IOException
    {
        if (arquivoOrigemFileName == null || arquivoOrigemFileName.length() == 0)
        {
            throw new java.io.IOException("Nome do arquivo origem vazio em montarNomeZipTruxPorNomeArquivo");
        }

        int idxPonto = arquivoOrigemFileName.lastIndexOf('.');

        String base = arquivoOrigemFileName;
        String ext = "bin";

        if ( idxPonto > 0 && idxPonto < arquivoOrigemFileName.length() - 1)
        {
            base = arquivoOrigemFileName.substring(0,idxPonto);
            ext = arquivoOrigemFileName.substring( idxPonto + 1);
        }

        return "ZIP_" + base + "__" + ext + ".zip";
    }
    /**
     * Checks that the source is an existing regular file, then asks TZipUtil to create the ZIP in
     * the source's own folder under the name from montarNomeZipTrux. It returns the File that
     * TZipUtil reports.
     */
    private File ziparUmArquivoPrivado(File arquivoOrigem)
            throws java.io.IOException
    {
        if ( arquivoOrigem == null )
        {
            throw new java.io.IOException("arquivoOrigem null em ziparUmArquivoPrivado");
        }

        if ( !arquivoOrigem.exists() )
        {
            throw new java.io.IOException("Arquivo origem nao existe: " + arquivoOrigem.getAbsolutePath());
        }

        if ( !arquivoOrigem.isFile() )
        {
            throw new java.io.IOException("Arquivo origem nao eh arquivo: " + arquivoOrigem.getAbsolutePath());
        }

        String fileNameZip = montarNomeZipTrux(arquivoOrigem);

        java.io.File fileZip = new java.io.File(arquivoOrigem.getParentFile(),fileNameZip);

        // O ZIP é criado ao lado do arquivo origem, via TZipUtil.
        File fileZipCriado = TZipUtil.zipUmArquivo(arquivoOrigem,fileZip);

        Lg.LoggerCONTROL(true, 3, 2, "jjjTRUX_FILES",
                "ZIP TRUX criado OK via TZipUtil: " + fileZipCriado.getAbsolutePath()
                        + " origem=" + arquivoOrigem.getName()
                        + " bytesOrigem=" + arquivoOrigem.length()
                        + " bytesZip=" + fileZipCriado.length() );

        return fileZipCriado;
    }

    /**
     * Requires a context, a non-blank web id, a day from 1 to 31 and both lists; otherwise it
     * throws IOException before anything on disk is touched. The order matters: old files are
     * deleted first, then the new .ttx and .tev are written, then both are zipped, and the HTML
     * ZIP is attempted last. An IOException during deletion, writing or zipping of GPS or events
     * propagates and no result is returned. A failure with the HTML only leaves its ZIP fields
     * empty.
     */
    public TTruxBleDownloadResult salvarArquivosParaDelphi(Context context,
                                                           String webIdExterno,
                                                           int diaDaProva,
                                                           int nsTrux,
                                                           ArrayList<TTruxBleController.GpsLogRec> gpsList,
                                                           ArrayList<TTruxBleController.EventoPenalRec> eventosList,
                                                           long crcEspGps,
                                                           long crcEspEventos,
                                                           int penalRecSize,
                                                           long crcAndroidGps,
                                                           long crcAndroidEventos,
                                                           String fileNameHtmlAguardando )
            throws java.io.IOException
    {
        if (context == null)
            throw new java.io.IOException("Context null");

        if ( webIdExterno == null || webIdExterno.trim().isEmpty())
            throw new java.io.IOException("webIdExterno vazio");

        if ( diaDaProva < 1 || diaDaProva > 31)
            throw new java.io.IOException("diaDaProva invalido: " + diaDaProva);

        if (gpsList == null)
            throw new java.io.IOException("gpsList null");

        if (eventosList == null)
            throw new java.io.IOException("eventosList null");

        // Antes de salvar os novos GPS/EVENTOS, remove da pasta local
        // tanto os .ttx/.tev quanto os ZIPs antigos desse mesmo Trux.
        apagarArquivosLocaisTruxAntesDownloadBle(
                context,
                webIdExterno,
                diaDaProva,
                nsTrux,
                fileNameHtmlAguardando);

        TTruxBleDownloadResult resultado = new TTruxBleDownloadResult();

        resultado.nsTrux = nsTrux;
        resultado.totalGps = gpsList.size();
        // totalEventos counts every list entry, null ones included, whereas bytesEventos and the
        // .tev header count only entries that have raw data.
        resultado.totalEventos = eventosList.size();
        resultado.crcGpsAndroid = crcAndroidGps;
        resultado.crcEventosAndroid = crcAndroidEventos;
        resultado.bytesEventos = calculaEventosBytesList(eventosList);
        resultado.eventoRecSize = penalRecSize;

        File fileGps = salvarArquivoTrackLogParaDelphiPrivado(
                context,webIdExterno,
                diaDaProva,
                nsTrux,gpsList,crcEspGps);

        File fileEventos = salvarArquivoEventosParaDelphiPrivado(
                context,
                webIdExterno,
                diaDaProva,
                nsTrux,
                eventosList,
                crcEspEventos,
                crcAndroidEventos,
                penalRecSize);

        // =====================================================================
        // Guarda o path original privado; os campos para upload são os ZIPs.
        // =====================================================================
        resultado.fileGps = fileGps;
        resultado.fileEventos = fileEventos;

        // Zipping starts only after both raw files are written; if the GPS zip throws, the events
        // ZIP is never attempted.
        File fileGpsZip = ziparUmArquivoPrivado(fileGps);
        File fileEventosZip = ziparUmArquivoPrivado(fileEventos);

        resultado.fileGpsZip = fileGpsZip;
        resultado.fileEventosZip = fileEventosZip;

        if (fileGpsZip != null)
        {
            resultado.fileNameGpsZip = fileGpsZip.getName();
            resultado.filePathGpsZip = fileGpsZip.getAbsolutePath();
        }

        if (fileEventosZip != null)
        {
            resultado.fileNameEventosZip = fileEventosZip.getName();
            resultado.filePathEventosZip = fileEventosZip.getAbsolutePath();
        }

        if (fileGps != null)
        {
            resultado.fileNameGps = fileGps.getName();
            resultado.filePathGps = fileGps.getAbsolutePath();
        }

        if (fileEventos != null)
        {
            resultado.fileNameEventos = fileEventos.getName();
            resultado.filePathEventos = fileEventos.getAbsolutePath();
        }

        // Runs after the cleanup step has already deleted the old HTML ZIP, so a new ZIP takes its
        // place only when the HTML is still valid.
        ziparHtmlSeExistir(
                context,
                webIdExterno,
                diaDaProva,
                fileNameHtmlAguardando,
                resultado);

        Lg.LoggerCONTROL(true, 3, 2, "jjjTRUX_FILES",
                "Arquivos TRUX salvos na pasta local espelhada. "
                        + "webId=" + webIdExterno
                        + " dia=" + diaDaProva
                        + " GPS=" + resultado.filePathGps
                        + " EVENTOS=" + resultado.filePathEventos );

        return resultado;
    }


    // ============================================================
    // GRAVAÇÃO GENÉRICA
    // ============================================================

    private void gravarBytesEmArquivo(File arquivo,byte[] bytes) throws java.io.IOException
    {
        // FileOutputStream truncates an existing file, so the new bytes fully replace the old
        // content; close runs in finally even when write throws.
        FileOutputStream fos = new FileOutputStream(arquivo);

        try
        {
            fos.write(bytes);
            fos.flush();
        }
        finally
        {
            fos.close();
        }
    }

    // ============================================================
    // HEADER .TTX = LOG GPS
    // 17 bytes
    // ============================================================

    private byte[] montarHeaderArquivoGpsTtx(int gpsRecCnt,long crcEsp)
    {
        // Layout: bytes 0..3 are ASCII TRUX, byte 4 is the value 1, bytes 5..8 hold the record
        // count, bytes 9..12 hold crcEsp, bytes 13..15 are zero, and byte 16 is the XOR of bytes
        // 0..15.
        byte[] h = new byte[GPS_REC_SIZE];

        h[0]='T';
        h[1]='R';
        h[2]='U';
        h[3]='X';
        h[4]=0x01;

        writeUint32LE(h,5,gpsRecCnt);
        writeUint32LE(h,9,crcEsp);

        h[13]=0;
        h[14]=0;
        h[15]=0;
        // The check byte is computed after every other byte is set, so the XOR of all 17 header
        // bytes read back is zero.
        h[16]=calcXor(h,0,15);

        return h;
    }

    // ============================================================
    // HEADER .TEV = EVENTOS / PENALIZAÇÕES
    // 25 bytes
    // ============================================================

    private byte[] montarHeaderArquivoEventosTev(int eventoCnt,
                                                 int eventoRecSize,
                                                 int totalBytesEventos,
                                                 long crcEspEventos,
                                                 long crcAndroidEventos)
    {
        // Layout: bytes 0..3 are ASCII TEV1, followed by five little-endian 32-bit fields at
        // offsets 4, 8, 12, 16 and 20 (count, record size, total event bytes, crcEsp, crcAndroid).
        // Byte 24 is the XOR of bytes 0..23.
        byte[] h = new byte[25];

        h[0]='T';
        h[1]='E';
        h[2]='V';
        h[3]='1';

        writeUint32LE(h,4,eventoCnt);
        writeUint32LE(h,8,eventoRecSize);
        writeUint32LE(h,12,totalBytesEventos);
        writeUint32LE(h,16,crcEspEventos);
        writeUint32LE(h,20,crcAndroidEventos);

        h[24]=calcXor(h,0,23);

        return h;
    }

    // ============================================================
    // LOG GPS PACKED
    // 17 bytes fixos, little-endian
    // ============================================================

    private byte[] gpsLogToBytesPacked(TTruxBleController.GpsLogRec rec)
            throws java.io.IOException
    {
        // Packs six date and time bytes, then latitude and longitude as little-endian int32 at
        // offsets 6 and 10, then epe, speed and flags at 14..16. Each single-byte field keeps only
        // its low 8 bits, so a value of 300 would be stored as 44.
        if (rec == null)
            throw new java.io.IOException("GpsLogRec null");

        ByteBuffer bb = ByteBuffer.allocate(GPS_REC_SIZE);

        // The order must be set before putInt, because a newly allocated ByteBuffer is big-endian.
        bb.order(ByteOrder.LITTLE_ENDIAN);

        bb.put((byte)rec.dia);
        bb.put((byte)rec.mes);
        bb.put((byte)rec.ano);
        bb.put((byte)rec.hora);
        bb.put((byte)rec.minuto);
        bb.put((byte)rec.segundo);

        bb.putInt(rec.lat_e7);
        bb.putInt(rec.lon_e7);

        bb.put((byte)rec.epe_m);
        bb.put((byte)rec.speed_kmh);
        bb.put((byte)rec.flags);

        return bb.array();
    }

    // ============================================================
    // SOMA DOS BYTES BRUTOS DOS EVENTOS
    // ============================================================

    private int calculaEventosBytesList(ArrayList<TTruxBleController.EventoPenalRec> lista)
    {
        // Sums the raw lengths, skipping null entries and null raw arrays; a null or empty list
        // gives 0. Example: raw lengths 20, null and 20 give 40.
        if (lista == null)
            return 0;

        int total = 0;

        for (TTruxBleController.EventoPenalRec rec : lista)
        {
            if (rec == null || rec.raw == null) continue;

            total += rec.raw.length;
        }

        return total;
    }

    // ============================================================
    // HELPERS BINARIOS
    // ============================================================

    private void writeUint32LE(byte[] buf, int ofs, long value)
    {
        // Writes the low 32 bits of value, least significant byte first, so 0x12345678 becomes 78
        // 56 34 12. An int argument is sign-extended to long, so -1 writes FF FF FF FF.
        buf[ofs+0] = (byte)(value & 0xFF);
        buf[ofs+1] = (byte)((value >>> 8) & 0xFF);
        buf[ofs+2] = (byte)((value >>> 16) & 0xFF);
        buf[ofs+3] = (byte)((value >>> 24) & 0xFF);
    }

    private byte calcXor(byte[] data,int start,int endInclusive)
    {
        // XOR over data[start..endInclusive], with both ends included: the bytes 01 02 03 give 00.
        byte x = 0;

        for (int i=start; i<=endInclusive; i++)
        {
            x ^= data[i];
        }

        return x;
    }
}
