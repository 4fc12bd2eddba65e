/*
 * Builds single-entry ZIP archives, checks that a ZIP file looks readable, and extracts archives
 * into a folder. zipUmArquivo checks its inputs and prepares the target path, writes one deflated
 * entry named after the source file, then confirms that the result exists and is not empty.
 * testarZipLocal opens the file twice: once raw to read the first four bytes, and once through
 * java.util.zip to read the first entry. unzip streams every entry with Commons Compress and
 * refuses names that resolve outside the destination. The methods share only the constants.
 */
package br.com.talverel.ZipLibFacade;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.zip.Zip64Mode;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public class TZipUtil
{
    /**
     * Chunk size for copying the source into the archive; each read fills at most this many bytes.
     */
    private static final int BUFFER_SIZE = 4096;
    public static final String TAG = "TOTEM_ZIP";

    /**
     * Returns the same File passed as arquivoZip. It throws IOException for a null, missing or
     * non-file source, for a null target, when a folder or old archive cannot be handled, and when
     * the result is missing or empty.
     */
    public static File zipUmArquivo(File arquivoOrigem, File arquivoZip) throws IOException
    {
        if (arquivoOrigem == null) throw new IOException("arquivoOrigem null em zipUmArquivo");
        if (!arquivoOrigem.exists()) throw new IOException("arquivoOrigem nao existe: " + arquivoOrigem.getAbsolutePath());
        if (!arquivoOrigem.isFile()) throw new IOException("arquivoOrigem nao eh arquivo: " + arquivoOrigem.getAbsolutePath());
        if (arquivoZip == null) throw new IOException("arquivoZip null em zipUmArquivo");
        // getParentFile is null for a bare relative name, so no folder is created in that case. A
        // false from mkdirs is tolerated when the folder exists anyway.
        File pasta = arquivoZip.getParentFile();
        if (pasta != null && !pasta.exists())
        {
            boolean criou = pasta.mkdirs();
            if (!criou && !pasta.exists()) throw new IOException("Nao criou pasta do ZIP: " + pasta.getAbsolutePath());
        }
        // An old archive that cannot be removed stops the method before any writing starts.
        if (arquivoZip.exists())
        {
            boolean apagou = arquivoZip.delete();
            if (!apagou && arquivoZip.exists()) throw new IOException("Nao conseguiu apagar ZIP antigo: " + arquivoZip.getAbsolutePath());
        }
        org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream zipOut = null;
        java.io.FileInputStream entradaArquivo = null;
        try
        {
            zipOut = new org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream(new java.io.BufferedOutputStream(new java.io.FileOutputStream(arquivoZip)));
            zipOut.setMethod(org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream.DEFLATED);
            zipOut.setLevel(java.util.zip.Deflater.DEFAULT_COMPRESSION);
            // Entry names are written only in Cp1252, with no UTF-8 flag and no Unicode extra
            // fields, so readers must decode them as Cp1252, as unzip does.
            zipOut.setEncoding("Cp1252");
            zipOut.setFallbackToUTF8(false);
            zipOut.setCreateUnicodeExtraFields(org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream.UnicodeExtraFieldPolicy.NEVER);
            // With Zip64Mode.Never, Commons Compress throws Zip64RequiredException when the entry
            // or archive needs Zip64 (over 4 GiB or too many entries), instead of writing Zip64
            // records.
            zipOut.setUseZip64(Zip64Mode.Never);
            org.apache.commons.compress.archivers.zip.ZipArchiveEntry entry =new org.apache.commons.compress.archivers.zip.ZipArchiveEntry(arquivoOrigem.getName());
            entry.setTime(315532800000L); // 1980-01-01 para zip padronizado
            zipOut.putArchiveEntry(entry);
            entradaArquivo = new java.io.FileInputStream(arquivoOrigem);
            byte[] buffer = new byte[BUFFER_SIZE];
            int lidos;
            while ((lidos = entradaArquivo.read(buffer)) != -1) { zipOut.write(buffer, 0, lidos); }
            zipOut.closeArchiveEntry();
            // finish writes the central directory; without it the archive has no directory at its
            // end.
            zipOut.finish();
            // close() flushes the buffered data; its errors reach the caller.
            zipOut.close();
        } finally
        {
            // Repeated or post-error close failures are ignored here; the existence and size checks below also decide success.
            if (entradaArquivo != null) { try { entradaArquivo.close(); } catch (Exception e) { } }
            if (zipOut != null) { try { zipOut.close(); } catch (Exception e) { } }
        }
        // These checks run after both streams are closed, so the length reflects the flushed data.
        if (!arquivoZip.exists() || !arquivoZip.isFile()) throw new IOException("ZIP nao foi criado: " + arquivoZip.getAbsolutePath());
        if (arquivoZip.length() <= 0) throw new IOException("ZIP criado com tamanho zero: " + arquivoZip.getAbsolutePath());
        Log.w(TAG, "ZIP criado por TZipUtil: " + arquivoZip.getAbsolutePath() + " origem=" + arquivoOrigem.getName() + " bytesOrigem=" + arquivoOrigem.length() + " bytesZip=" + arquivoZip.length());
        return arquivoZip;
    }

    /**
     * Returns true only when the header and first entry check out. It never throws: every failure
     * is logged with its reason and gives false.
     */
    public static boolean testarZipLocal(File arquivoZip)
    {
        if (arquivoZip == null)
        {
            Log.e(TAG, "testarZipLocal: arquivoZip null");
            return false;
        }
        if (!arquivoZip.exists())
        {
            Log.e(TAG, "testarZipLocal: nao existe: " + arquivoZip.getAbsolutePath());
            return false;
        }
        if (!arquivoZip.isFile())
        {
            Log.e(TAG, "testarZipLocal: nao eh arquivo: " + arquivoZip.getAbsolutePath());
            return false;
        }
        java.io.FileInputStream entradaArquivo = null;
        try
        {
            entradaArquivo = new java.io.FileInputStream(arquivoZip);
            byte[] header = new byte[4];
            // A file shorter than four bytes fails here.
            int lidos = entradaArquivo.read(header);
            if (lidos != 4)
            {
                Log.e(TAG, "testarZipLocal: nao conseguiu ler header");
                return false;
            }
            String textoHeader = String.format("%02X %02X %02X %02X",(header[0] & 0xff),(header[1] & 0xff),(header[2] & 0xff),(header[3] & 0xff));
            Log.w(TAG, "ZIP HEADER " + arquivoZip.getName() + " = " + textoHeader + " size=" + arquivoZip.length());
            // PK 03 04 is the ZIP local file header signature. An archive with no entries starts
            // with the end-of-central-directory signature PK 05 06, so it is rejected.
            boolean inicioPk = (header[0] & 0xff) == 'P' && (header[1] & 0xff) == 'K' && (header[2] & 0xff) == 0x03 && (header[3] & 0xff) == 0x04;
            if (!inicioPk)
            {
                Log.e(TAG, "testarZipLocal: NAO comeca com PK 03 04");
                return false;
            }
        } catch (Exception e)
        {
            Log.e(TAG, "testarZipLocal: erro lendo header", e);
            return false;
        } finally
        {
            if (entradaArquivo != null) { try { entradaArquivo.close(); } catch (Exception e) { } }
        }
        java.util.zip.ZipInputStream entradaZip = null;
        try
        {
            // Only the first local entry header is parsed; later entries and the central directory
            // are not read.
            entradaZip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(arquivoZip));
            java.util.zip.ZipEntry entrada = entradaZip.getNextEntry();
            if (entrada == null)
            {
                Log.e(TAG, "testarZipLocal: nao achou entry dentro do ZIP");
                return false;
            }
            // getSize can log -1 when the local header does not carry the size.
            Log.w(TAG, "ZIP OK entry=" + entrada.getName() + " size=" + entrada.getSize());
            entradaZip.closeEntry();
            return true;
        } catch (Exception e)
        {
            Log.e(TAG, "testarZipLocal: erro abrindo ZIP", e);
            return false;
        } finally
        {
            if (entradaZip != null) { try { entradaZip.close(); } catch (Exception e) { } }
        }
    }

    /**
     * Returns how many file entries were written; directory entries are not counted. Names are
     * decoded as Cp1252, and the true flag lets Unicode extra fields override that when they are
     * present.
     */
    public int unzip(File pFileZip, File pPastaDest) throws IOException
    {
        int quanto=0;
        final int BUFFER = 8*1024;
        byte[]buff= new byte[BUFFER];
        FileInputStream fis= new FileInputStream(pFileZip);
        ZipArchiveInputStream ois=null;
        try
        {
        ois = new ZipArchiveInputStream(fis,"Cp1252",true);
        String pastaDestCanonica = pPastaDest.getCanonicalPath();
        // The trailing separator stops a sibling from matching. Example: with destination
        // /data/out, the entry ../out2/a resolves to /data/out2/a, which does not start with
        // /data/out/ and is rejected.
        String prefixoPastaDest = pastaDestCanonica.endsWith(File.separator) ? pastaDestCanonica : pastaDestCanonica + File.separator;
        ArchiveEntry entry;
        while((entry = ois.getNextEntry()) != null)
        {
            //Create a File for the Extracted Entry.
            File arqExtraido = new File(pPastaDest, entry.getName());
            String arqExtraidoCanonico = arqExtraido.getCanonicalPath();
            // An entry that resolves to the destination itself is allowed. Any other outside path
            // closes both streams and aborts, and files already extracted stay on disk.
            if (!arqExtraidoCanonico.equals(pastaDestCanonica) && !arqExtraidoCanonico.startsWith(prefixoPastaDest))
            {
                try { ois.close(); } catch (Exception e) { }
                try { fis.close(); } catch (Exception e) { }
                throw new IOException("Entry fora da pasta de destino: " + entry.getName());
            }
            Log.v("TOTEM_ZIP","extract: "+arqExtraido.toString());
            if(entry.isDirectory())
            {
                arqExtraido.mkdirs();
            }
            else
            {
                quanto++;
                // Creates parent folders even when the archive has no directory entry for them, or
                // has it later.
                arqExtraido.getParentFile().mkdirs();
                FileOutputStream fos=new FileOutputStream(arqExtraido);
                try
                {
                int n;
                // read returns -1 at the end of the current entry, so each file receives only its
                // own bytes.
                while((n = ois.read(buff,0,BUFFER)) != -1)
                {
                    fos.write(buff,0,n);
                }
                }
                finally
                {
                fos.close();
                }
            }
        }
        }
        catch (IOException e) { fecharQuieto(ois); fecharQuieto(fis); throw e; }
        catch (RuntimeException e) { fecharQuieto(ois); fecharQuieto(fis); throw e; }
        // Closing on success: a close error is only printed, and the count is still returned.
        try
        {
            if (ois != null)
                ois.close();
            if (fis != null)
                fis.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }	return quanto;
    }

    /**
     * Closes the stream and ignores failures; null is accepted. Used on error paths so that the
     * original exception is the one rethrown.
     */
    private static void fecharQuieto(java.io.Closeable c)
    {
        if (c != null) { try { c.close(); } catch (Exception e) { } }
    }

}
