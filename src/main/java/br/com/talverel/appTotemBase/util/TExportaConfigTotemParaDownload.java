/*
 * Copies the totem's internal files into the public Downloads folder under an AppTotem directory,
 * so they can be reached from outside the app. The entry points read the internal root through
 * ConstFilePathExt, then exportarDir walks the chosen subfolders recursively and hands each file
 * to copiarArquivoParaDownload. That method writes through MediaStore on Android 10 and later and
 * through plain File writes on older releases. The combined export first saves a timestamped copy
 * of the active config into IniFile/CfgExemplo, so that copy goes out in the same pass.
 * exportarSeNaoExistirEmDownload runs the combined export only when no AppTotem entries are found,
 * and most failures are logged and end in a false return or a Toast rather than an exception.
 */
package br.com.talverel.appTotemBase.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import br.com.talverel.libLog.Lg;
import br.com.talverel.packFile.ConstFilePathExt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class TExportaConfigTotemParaDownload {

    /**
     * Folder created under Downloads to hold every export; existePastaTotemEmDownload checks for
     * this same name.
     */
    private static final String NOME_PASTA_EXPORT =
            "AppTotem";

    /**
     * Active config file inside IniFile; gerarCopiaCfgExemplo copies it byte for byte.
     */
    private static final String NOME_CFG_ATUAL =
            "Cfg_RoadBook_NavTotemRCC_R3.ini";

    /**
     * Start of each snapshot file name; the timestamp and ".ini" are appended after it.
     */
    private static final String PREFIXO_CFG_EXEMPLO =
            "Cfg_Ex_RoadBook_NavTotemRCC_R3_";

    private static final String SUBPASTA_CONFIG_TELA =
            "ConfigTela";

    private static final String SUBPASTA_INI_FILE =
            "IniFile";

    /**
     * IniFile/CfgExemplo receives the snapshots and is also one of the folders sent out by the
     * combined export.
     */
    private static final String SUBPASTA_CFG_EXEMPLO =
            "CfgExemplo";

    // POR PADRAO EXPORTA SO O LAYOUT.
    // Para exportar tudo do ROOT, passe null.
    private static final String[] SUBPASTAS_EXPORTAR = new String[]
    {
            SUBPASTA_CONFIG_TELA
    };

    /**
     * Prefix put on every log message from this class, so its lines can be filtered together.
     */
    private static final String CTE_FUNCAO_ID =
            "CTE_FUNCAO_ID_EXPORTAR_CONFIG_TOTEM_PARA_DOWNLOAD";

    /**
     * Writes one log line under the eeeIMP_CFG tag; any exception from the logger is swallowed so
     * logging can never abort an export.
     */
    private static void logExp( final String pMsg )
    {
        try
        {
            Lg.LoggerCONTROL(
                    true,
                    1,
                    2,
                    "eeeIMP_CFG",
                    CTE_FUNCAO_ID + " :: " + pMsg
            );
        }
        catch( Exception ignore )
        {
        }
    }

    /**
     * Like logExp but adds the exception's simple class name and message; a null erro logs only
     * pMsg.
     */
    private static void logExpErro( final String pMsg , final Exception erro )
    {
        try
        {
            Lg.LoggerCONTROL(
                    true,
                    1,
                    2,
                    "eeeIMP_CFG",
                    CTE_FUNCAO_ID + " :: " + pMsg
                            + ( erro != null
                            ? " ERRO=" + erro.getClass().getSimpleName()
                            + " / " + erro.getMessage()
                            : "" )
            );
        }
        catch( Exception ignore )
        {
        }

        // Sits outside the try, so the stack trace is printed even when the logger itself failed.
        if( erro != null )
            erro.printStackTrace();
    }

    // ============================================================
    // ENTRADA NOVA: EXPORTA CONFIG ATUAL + LAYOUTS
    // ============================================================

    public static void exportarLayoutEConfigParaDownload( final Activity act )
    {
        // Combined export: takes a fresh snapshot of the active config, then exports ConfigTela
        // and IniFile/CfgExemplo together.
        logExp( "exportarLayoutEConfigParaDownload INI" );

        if( act == null )
        {
            logExp( "act NULL" );
            return;
        }

        // 1) gera uma nova cópia da configuração ativa real
        //    (cópia integral do arquivo Cfg)
        boolean bCopiouCfg = gerarCopiaCfgExemplo( act );

        // A failed snapshot does not stop the export; the layout and any snapshots already in
        // CfgExemplo are still copied.
        if( !bCopiouCfg )
            logExp( "copia da cfg falhou - segue exportando o layout mesmo assim" );

        // 2) exporta:
        //    ConfigTela + IniFile/CfgExemplo
        exportarTotemParaDownload(
                act,
                new String[]
                {
                        SUBPASTA_CONFIG_TELA,
                        SUBPASTA_INI_FILE + "/" + SUBPASTA_CFG_EXEMPLO
                }
        );
    }

    // ============================================================
    // USO NORMAL: APENAS LAYOUT
    // ============================================================

    public static void exportarTotemParaDownload( final Activity act )
    {
        // Uses SUBPASTAS_EXPORTAR, which holds only ConfigTela.
        exportarTotemParaDownload( act , SUBPASTAS_EXPORTAR );
    }

    /**
     * Exports the given subfolders of the internal root, each under the same relative path in
     * AppTotem, so "IniFile/CfgExemplo" lands in Download/AppTotem/IniFile/CfgExemplo. A null or
     * empty array exports the whole root instead. The closing Toast reports how many files were
     * copied, which can be zero.
     */
    public static void exportarTotemParaDownload( final Activity act , final String[] pSubfoldersDoRoot )
    {
        logExp(
                "exportarTotemParaDownload INI"
                        + " subpastas=" + ( pSubfoldersDoRoot == null
                        ? "TODAS"
                        : Arrays.toString( pSubfoldersDoRoot ) )
        );

        if( act == null )
        {
            logExp( "act NULL" );
            return;
        }

        // Init runs before the root path field is read; a null or empty value is then handled as a
        // missing folder.
        ConstFilePathExt.Init( act );

        final String pRootItern =
                ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA;

        if( pRootItern == null || pRootItern.length() == 0 )
        {
            logExp( "ERRO PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA NULL" );
            Toast.makeText(
                    act,
                    "Pasta interna Totem nao encontrada.",
                    Toast.LENGTH_LONG
            ).show();
            return;
        }

        final File vPastaItern =
                new File( pRootItern );

        logExp(
                "pastaTotem origem=" + vPastaItern.getAbsolutePath()
                        + " existe=" + vPastaItern.exists()
        );

        // The root must be an existing directory; otherwise a Toast is shown and nothing is
        // copied.
        if( !vPastaItern.exists() || !vPastaItern.isDirectory() )
        {
            logExp( "ERRO pasta Totem origem invalida" );
            Toast.makeText(
                    act,
                    "Pasta interna Totem nao existe.",
                    Toast.LENGTH_LONG
            ).show();
            return;
        }

        int totalArquivosCopiados = 0;

        try
        {
            // The whole root goes to AppTotem/Totem, not to AppTotem itself, so it does not mix
            // with per-subfolder exports.
            if( pSubfoldersDoRoot == null || pSubfoldersDoRoot.length == 0 )
            {
                totalArquivosCopiados += exportarDir(
                        act,
                        vPastaItern,
                        NOME_PASTA_EXPORT + "/Totem"
                );
            }
            else
            {
                for( String subfolder : pSubfoldersDoRoot )
                {
                    // An entry may hold a nested path with "/", which File resolves below the
                    // root.
                    File dirOrigem =
                            new File( vPastaItern , subfolder );

                    // A missing subfolder is only logged, and the remaining ones are still
                    // exported.
                    if( dirOrigem.exists() && dirOrigem.isDirectory() )
                    {
                        totalArquivosCopiados += exportarDir(
                                act,
                                dirOrigem,
                                NOME_PASTA_EXPORT + "/" + subfolder
                        );
                    }
                    else
                    {
                        logExp( "subpasta origem inexistente, ignorada=" + dirOrigem.getAbsolutePath() );
                    }
                }
            }
        }
        catch( Exception ex )
        {
            // An exception here stops the remaining subfolders. Files already copied stay counted,
            // and the summary Toast below is still shown.
            logExpErro( "ERRO exportarTotemParaDownload" , ex );
        }

        logExp( "exportarTotemParaDownload FIM totalCopiados=" + totalArquivosCopiados );

        Toast.makeText(
                act,
                "Exportado para Download/" + NOME_PASTA_EXPORT + "\nArquivos: " + totalArquivosCopiados,
                Toast.LENGTH_LONG
        ).show();
    }

    // ============================================================
    // GERA CÓPIA NOVA DE CONFIG PARA ANÁLISE
    // ============================================================

    private static boolean gerarCopiaCfgExemplo( final Activity act )
    {
        // Snapshot of the active config: copies IniFile/Cfg_RoadBook_NavTotemRCC_R3.ini into
        // IniFile/CfgExemplo under a timestamped name. Returns false when the root path is
        // missing, when the config file is absent (with a Toast), or when the copy fails.
        ConstFilePathExt.Init( act );

        final String pRootItern =
                ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA;

        if( pRootItern == null || pRootItern.length() == 0 )
        {
            logExp( "gerarCopiaCfgExemplo PATH_ROOT NULL" );
            return false;
        }

        final File vIniFile =
                new File( pRootItern , SUBPASTA_INI_FILE );

        final File vCfgAtual =
                new File( vIniFile , NOME_CFG_ATUAL );

        final File vExemploDir =
                new File( vIniFile , SUBPASTA_CFG_EXEMPLO );

        if( !vCfgAtual.exists() || !vCfgAtual.isFile() )
        {
            logExp( "cfg atual nao existe=" + vCfgAtual.getAbsolutePath() );

            Toast.makeText(
                    act,
                    "Config atual nao encontrada:\n" + NOME_CFG_ATUAL,
                    Toast.LENGTH_LONG
            ).show();

            return false;
        }

        // The mkdirs result is only logged; if the folder could not be made, the copy below throws
        // and the method returns false.
        if( !vExemploDir.exists() )
        {
            boolean bMkdir =
                    vExemploDir.mkdirs();

            logExp( "mkdirs CfgExemplo ok=" + bMkdir );
        }

        // Quoted letters a, m and d are literal markers before year, month and day, followed by
        // hour, minute and second joined by underscores. Locale.US keeps the digits ASCII. Two
        // snapshots in the same second get the same name, and the later one overwrites the
        // earlier.
        final SimpleDateFormat sdf =
                new SimpleDateFormat(
                        "'a'yyyy'_m'MM'_d'dd'_'HH'_'mm'_'ss",
                        Locale.US
                );

        final String pSufixoData =
                sdf.format( new Date() );

        final File vCfgExemplo =
                new File(
                        vExemploDir,
                        PREFIXO_CFG_EXEMPLO + pSufixoData + ".ini"
                );

        boolean bCopy =
                copiarArquivoLocal( vCfgAtual , vCfgExemplo );

        logExp(
                "gerarCopiaCfgExemplo ok=" + bCopy
                        + " destino=" + vCfgExemplo.getName()
        );

        return bCopy;
    }

    // ============================================================
    // VERIFICA SE JÁ EXISTE DOWNLOAD/AppTotem
    // ============================================================

    public static boolean existePastaTotemEmDownload( final Context ctx )
    {
        // Reports whether AppTotem is already present in Downloads; a null context or any
        // exception gives false.
        if( ctx == null )
            return false;

        try
        {
            // From Android 10 the check queries MediaStore rows whose RELATIVE_PATH starts with
            // "Download/AppTotem/". Any exported file in the folder or its subfolders counts, but
            // an empty folder with no rows counts as absent.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q )
            {
                final String pRelativePath =
                        Environment.DIRECTORY_DOWNLOADS + "/" + NOME_PASTA_EXPORT + "/";

                final ContentResolver cr =
                        ctx.getContentResolver();

                final String[] projection =
                        new String[] { MediaStore.Downloads._ID };

                final String selecao =
                        MediaStore.Downloads.RELATIVE_PATH + " LIKE ?";

                final String[] args =
                        new String[] { pRelativePath + "%" };

                final Cursor c =
                        cr.query(
                                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                                projection,
                                selecao,
                                args,
                                null
                        );

                // Only a non-null cursor can report presence, and it is closed before returning; a
                // null cursor means not present.
                if( c != null )
                {
                    final boolean bExiste =
                            c.getCount() > 0;

                    logExp(
                            "existePastaTotemEmDownload MediaStore qtde="
                                    + c.getCount()
                    );

                    c.close();
                    return bExiste;
                }

                return false;
            }
            else
            {
                // On older releases presence is the directory existing, even if it is empty.
                final File vDownload =
                        new File(
                                Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOWNLOADS
                                ),
                                NOME_PASTA_EXPORT
                        );

                final boolean bExiste =
                        vDownload.exists() && vDownload.isDirectory();

                logExp(
                        "existePastaTotemEmDownload File existe="
                                + bExiste
                                + " path="
                                + vDownload.getAbsolutePath()
                );

                return bExiste;
            }
        }
        catch( Exception ex )
        {
            logExpErro( "ERRO existePastaTotemEmDownload" , ex );
            return false;
        }
    }

    // ============================================================
    // EXPORTA SOMENTE SE NÃO EXISTIR DOWNLOAD/AppTotem
    // ============================================================

    public static boolean exportarSeNaoExistirEmDownload( final Activity act )
    {
        // Returns true only when the combined export was started; the value does not say whether
        // any file was actually copied.
        if( act == null )
            return false;

        // Exports only once: after the first export creates entries in AppTotem, later calls
        // return false without doing anything.
        if( existePastaTotemEmDownload( act ) )
        {
            logExp( "exportarSeNaoExistirEmDownload: Download/Totem ja existe, nada a fazer" );
            return false;
        }

        logExp( "exportarSeNaoExistirEmDownload: Download/Totem nao existe, exportando" );

        exportarLayoutEConfigParaDownload( act );
        return true;
    }

    // ============================================================
    // CÓPIA ARQUIVO LOCAL
    // ============================================================

    private static boolean copiarArquivoLocal( final File vOrigem , final File vDestino )
    {
        // Plain file-to-file copy; an existing destination is overwritten. Any exception gives
        // false, and both streams are closed in finally whichever stream failed to open.
        InputStream in = null;
        OutputStream out = null;

        try
        {
            in = new FileInputStream( vOrigem );
            out = new FileOutputStream( vDestino );

            final long total =
                    copiarStream( in , out );

            logExp( "copiarArquivoLocal OK bytes=" + total + " destino=" + vDestino.getName() );
            return true;
        }
        catch( Exception ex )
        {
            logExpErro( "ERRO copiarArquivoLocal " + vOrigem.getName() , ex );
            return false;
        }
        finally
        {
            if( in != null )
            {
                try { in.close(); } catch( Exception ignore ) { }
            }

            if( out != null )
            {
                try { out.close(); } catch( Exception ignore ) { }
            }
        }
    }

    // ============================================================
    // EXPORTAÇÃO RECURSIVA
    // ============================================================

    private static int exportarDir( final Activity act , final File dirOrigem , final String subfolderDestino )
    {
        // Depth-first walk: each subdirectory adds its name to the destination path, so
        // ConfigTela/x/f goes to AppTotem/ConfigTela/x with display name f. Returns the number of
        // files whose copy succeeded; a failed file is not counted and does not stop the walk.
        int totalCopiados = 0;

        if( dirOrigem == null || subfolderDestino == null )
            return 0;

        final File[] files =
                dirOrigem.listFiles();

        // listFiles gives null for an unreadable path or one that is not a directory, which counts
        // as zero files.
        if( files == null )
        {
            logExp( "listFiles NULL origem=" + dirOrigem.getAbsolutePath() );
            return 0;
        }

        for( File f : files )
        {
            if( f == null )
                continue;

            // Entries that are neither directory nor regular file are skipped.
            if( f.isDirectory() )
            {
                totalCopiados += exportarDir(
                        act,
                        f,
                        subfolderDestino + "/" + f.getName()
                );
            }
            else if( f.isFile() )
            {
                boolean ok =
                        copiarArquivoParaDownload(
                                act,
                                f,
                                subfolderDestino,
                                f.getName() );

                if( ok )
                    totalCopiados++;
            }
        }

        return totalCopiados;
    }

    // ============================================================
    // COPIA CONFORME API
    // ============================================================

    private static boolean copiarArquivoParaDownload( final Activity act ,
                                                      final File src ,
                                                      final String subfolder ,
                                                      final String displayName )
    {
        // Chooses the write method by API level; both place the file at
        // Downloads/<subfolder>/<displayName>.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q )
            return copiarViaMediaStore( act , src , subfolder , displayName );

        return copiarViaFileLegado( src , subfolder , displayName );
    }

    /**
     * Deletes earlier MediaStore rows with the same folder and name, so a repeated export replaces
     * the file instead of adding a second entry with that name.
     */
    private static void apagarExistenteMediaStore( final ContentResolver cr ,
                                                   final String relativePath ,
                                                   final String displayName )
    {
        try
        {
            String rp =
                    relativePath;

            // The equality match needs the trailing-slash form of the path that MediaStore stores.
            if( !rp.endsWith( "/" ) )
                rp = rp + "/";

            final String selecao =
                    MediaStore.Downloads.RELATIVE_PATH + "=? AND "
                            + MediaStore.Downloads.DISPLAY_NAME + "=?";

            final String[] selArgs =
                    new String[] { rp , displayName };

            final int apagados =
                    cr.delete(
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                            selecao,
                            selArgs
                    );

            if( apagados > 0 )
            {
                logExp( "MediaStore ja existia, apagados=" + apagados + " " + displayName );
            }
        }
        catch( Exception ex )
        {
            // A failed delete is only logged; the caller still goes on to insert the new row.
            logExpErro( "ERRO apagarExistenteMediaStore " + displayName , ex );
        }
    }

    /**
     * Writes through MediaStore in three steps: insert a hidden pending row, stream the bytes,
     * then clear IS_PENDING to publish it. uriPendente holds the row until publishing succeeds, so
     * finally deletes a half-written row after any early return or exception.
     */
    private static boolean copiarViaMediaStore( final Activity act ,
                                                final File src ,
                                                final String subfolder ,
                                                final String displayName )
    {
        InputStream in = null;
        OutputStream out = null;
        // Row inserted but not yet published; removed in finally if the copy does not complete.
        Uri uriPendente = null;

        try
        {
            final ContentResolver cr =
                    act.getContentResolver();

            final String relativePath =
                    Environment.DIRECTORY_DOWNLOADS + "/" + subfolder;

            apagarExistenteMediaStore( cr , relativePath , displayName );

            final ContentValues values =
                    new ContentValues();

            values.put( MediaStore.Downloads.DISPLAY_NAME , displayName );
            values.put( MediaStore.Downloads.RELATIVE_PATH , relativePath );
            values.put( MediaStore.Downloads.MIME_TYPE , "application/octet-stream" );
            // IS_PENDING=1 keeps the entry hidden from other apps while it is being written.
            values.put( MediaStore.Downloads.IS_PENDING , 1 );

            final Uri uri =
                    cr.insert( MediaStore.Downloads.EXTERNAL_CONTENT_URI , values );

            if( uri == null )
            {
                logExp( "MediaStore insert retornou NULL arquivo=" + displayName );
                return false;
            }

            uriPendente = uri;

            in = new FileInputStream( src );
            out = cr.openOutputStream( uri );

            // Returning here leaves uriPendente set, so finally removes the empty row.
            if( out == null )
            {
                logExp( "openOutputStream NULL arquivo=" + displayName );
                return false;
            }

            final long total =
                    copiarStream( in , out );

            // The stream is closed before IS_PENDING is cleared so the data is complete when the
            // file becomes visible. Setting out to null keeps finally from closing it a second
            // time.
            try
            {
                // falha ao fechar nao impede liberar o pending
                try { out.close(); } catch( Exception ignore ) { }
                out = null;

                values.clear();
                values.put( MediaStore.Downloads.IS_PENDING , 0 );
                cr.update( uri , values , null , null );

                logExp(
                        "MediaStore OK path="
                                + relativePath
                                + "/"
                                + displayName
                                + " bytes="
                                + total );

                // Clearing uriPendente before returning keeps finally from deleting the file that
                // was just published.
                uriPendente = null;
                return true;
            }
            catch( Exception exIs )
            {
                logExpErro( "ERRO copiarViaMediaStore arquivo=" + displayName , exIs );
                return false;
            }
        }
        catch( Exception ex )
        {
            logExpErro( "ERRO copiarViaMediaStore arquivo=" + displayName , ex );
            return false;
        }
        finally
        {
            if( in != null )
            {
                try { in.close(); } catch( Exception ignore ) { }
            }

            if( out != null )
            {
                try { out.close(); } catch( Exception ignore ) { }
            }

            if( uriPendente != null )
            {
                try { act.getContentResolver().delete( uriPendente , null , null ); } catch( Exception ignore ) { }
            }
        }
    }

    /**
     * Writes straight into the public Downloads directory, replacing a file of the same name. If
     * mkdirs fails, that is only logged; the FileOutputStream then throws and the method returns
     * false.
     */
    private static boolean copiarViaFileLegado( final File src ,
                                                final String subfolder ,
                                                final String displayName )
    {
        InputStream in = null;
        OutputStream out = null;

        try
        {
            final File downloads =
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS );

            final File outDir =
                    new File( downloads , subfolder );

            if( !outDir.exists() )
            {
                boolean bMkdir =
                        outDir.mkdirs();

                logExp( "mkdir destinoDir=" + outDir.getAbsolutePath() + " ok=" + bMkdir );
            }

            final File dst =
                    new File( outDir , displayName );

            if( dst.exists() )
            {
                final boolean bDel =
                        dst.delete();

                logExp( "destino ja existia, delete ok=" + bDel );
            }

            in = new FileInputStream( src );
            out = new FileOutputStream( dst );

            final long total =
                    copiarStream( in , out );

            logExp(
                    "File legado OK destino="
                            + dst.getAbsolutePath()
                            + " bytes="
                            + total
            );

            return true;
        }
        catch( Exception ex )
        {
            logExpErro( "ERRO copiarViaFileLegado arquivo=" + displayName , ex );
            return false;
        }
        finally
        {
            if( in != null )
            {
                try { in.close(); } catch( Exception ignore ) { }
            }

            if( out != null )
            {
                try { out.close(); } catch( Exception ignore ) { }
            }
        }
    }

    /**
     * Copies in 8192-byte chunks until read returns no more data, then flushes and returns the
     * byte count. It does not close either stream; callers do that. An empty source gives 0 and
     * still counts as a successful copy.
     */
    private static long copiarStream( final InputStream in , final OutputStream out ) throws Exception
    {
        final byte[] buf =
                new byte[ 8192 ];

        int len;
        long total = 0;

        while( ( len = in.read( buf ) ) > 0 )
        {
            out.write( buf , 0 , len );
            total += len;
        }

        out.flush();
        return total;
    }
}
