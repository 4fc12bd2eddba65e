/*
 * Static helpers that split file paths into folder, name and extension using string operations,
 * and that create, count, list, delete and copy files through java.io.File. The path helpers build
 * on each other: changeExtensao combines getPathCompleto and getNomeSemExtensao, and both of those
 * start from getNomeEExtensao, which treats "/" as the only separator. Extensions passed in are
 * expected to carry a leading dot, matching the constants in ConstFilePathExt.
 */
package br.com.talverel.packFile;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtilTotem {

    // obter a extensão com ponto do ultimo '.', ex: ".pdf" de "nome.pdf"; sem ponto devolve ".x-x"
    public static String getExtensaoComPonto( String parNome )
    {
        String strResp=".x-x";
        String strTmp;
        int nIdxNome;

        // procurar o ultimo

        nIdxNome = parNome.lastIndexOf('.');
        // A dot at index 0 also counts as no extension, so ".config" gives ".x-x". By contrast,
        // "nome.pdf" has its last dot at index 4 and gives ".pdf".
        if(nIdxNome<=0)
            return(strResp);

        strTmp = parNome.substring(nIdxNome);

        return(strTmp); // já devolvera com ponto
    }

    public static String changeExtensao( String parArquivo, String parNovaExtensao )
    {
        String strPath;
        String strSemExtensao;

        strPath = getPathCompleto( parArquivo );
        strSemExtensao = getNomeSemExtensao(parArquivo);

        // Example: "/a/b/nome.pdf" with ".txt" gives "/a/b/" + "nome" + ".txt" = "/a/b/nome.txt";
        // the new extension must bring its own dot.
        strPath = strPath+strSemExtensao+parNovaExtensao;

        return(strPath);
    }

    public static String getNomeEExtensao( String parNome ) // obter "nome.pdf" de "/asdf/nome.pdf"
    {
        String strTmp9999;

        String[] linha_split = parNome.split("/");

        int count_split      = linha_split.length;

        // split drops trailing empty strings, so "/a/b/" yields "b". A name with no "/" comes back
        // unchanged.
        strTmp9999           = linha_split[count_split-1];

        return(strTmp9999);
    }

    public static String getPathCompleto( String parNome ) // obter o Path de um nome "/asdf/nome.pdf"
    {
        String strTmp9999;

        strTmp9999     = getNomeEExtensao(parNome);

        // Removing the name leaves the folder with its trailing "/", so "/asdf/nome.pdf" gives
        // "/asdf/".
        strTmp9999     = parNome.replace( strTmp9999, "");

        return(strTmp9999);
    }

    public static String getNomeSemExtensao( String parNome ) // obter "nome" de "/asdf/nome.pdf"
    {
        String strTmp9999;

        String[] linha_split = getNomeEExtensao( parNome ).split("\\.");

        // Keeps everything before the first dot, so "foto.jpg.enc" gives "foto", whereas
        // getNomeSemExtensao_Whats keeps "foto.jpg".
        strTmp9999           = linha_split[0];

        return(strTmp9999);
    }

    public static String getNomeSemExtensao_Whats( String parNome ) // Para arquivos tipo "nome.jpg.enc", remove so a ultima extensão
    {
        String strTmp;
        String strTmp9999;
        int nPosUltimoPonto;

        strTmp = getNomeEExtensao(parNome);

        nPosUltimoPonto = strTmp.lastIndexOf(".");

        if( nPosUltimoPonto < 0 )
            return(strTmp);
        else
            strTmp9999     = strTmp.substring(0,nPosUltimoPonto);

        return(strTmp9999);
    }



    public static boolean checkPathExistsAndCreate(String path)
    {
        Log.e("MainActivity","##### CREATE PATH = "+path);
        if(path == null ) {
            return false;
        }

        File f = new File(path);
        // Returns true only when the path did not exist before the call; a null path or one
        // already present gives false.
        if (!f.exists()) {
            f.mkdirs();             // cria o Path se não existir
            return(true);
        }
        return(false);
    }

    public static int countFilesAtDir(String dirPath, String parExtensao)
    {
        String parExtensaoMinuscula = parExtensao.toLowerCase();
        File f = new File(dirPath);
        File[] files = f.listFiles();
        // listFiles returns null when the path is not a listable directory, and that case is
        // reported as zero.
        if (files == null )
            return 0;
        int count = 0;
        for (int i=0, len=files.length; i<len; i++)
        {
            if (!files[i].isDirectory())
            {
                // Lowercasing both sides makes the match case-insensitive, so "A.PDF" counts for
                // ".pdf". Folders are never counted.
                if( files[i].getName().toLowerCase().endsWith( parExtensaoMinuscula ) )
                    count++;
            }
        }
        return count;
    }

    // Deletar aquivo se existir
    public static boolean DeleteFileSeExistir( String parCompletePathArquivo)
    {
        File mFile=new File(parCompletePathArquivo);

        boolean bApagouArquivo=false;

        if( mFile.exists() )
        {
            bApagouArquivo = mFile.delete();
        }

        return( bApagouArquivo );
    }

    // Obter arquivo da lista de um dir tipo filtro
    public static File[] ListaFilesAtDir( String dirPath, final String parExtensao )
    {

        File dir = new File( dirPath );
        File[] files = dir.listFiles( new FilenameFilter()
        {
            @Override
            public boolean accept(File dir, String name)
            {
                // Unlike countFilesAtDir, this filter is case-sensitive and also accepts folders
                // whose names end in the extension. The result is null when dirPath is not a
                // listable directory.
                return name.endsWith( parExtensao );
            }
        } );

        return( files );
    }

    public static int DeleteListaFilesAtDir( String pathName, String parExtensao )
    {
        int i;
        int nQtdeDeletados=0;
        File[] files = ListaFilesAtDir( pathName, parExtensao );

        if ( files == null )
            return 0;

        for (i=0; i<files.length; i++)
        {
            // Only successful deletions are counted; a folder matched by the filter is removed
            // only if it is empty.
            if( files[i].delete() == true )
                nQtdeDeletados++; // Contar os deletados com sucesso
        }
        return nQtdeDeletados;
    }

    /**
     * Deletar diretorio completo
     * @param path diretorio a ser deletado
     * @return retorna verdadeiro caso execute com sucesso
     */
    public static boolean deleteDirectoryCompleto( File path ) {
        if( path.exists() ) {
            File[] files = path.listFiles();
            // Children are removed depth first so the folder is empty when path.delete() runs. The
            // boolean returned reflects only that final delete.
            for(int i=0; i<files.length; i++) {
                if(files[i].isDirectory()) {
                    deleteDirectoryCompleto( files[i] );
                }
                else {
                    files[i].delete();
                }
            }
        }
        return( path.delete() );
    }

    /**
     * Copia arquivos
     * @param src caminho do arquivo
     * @param dst caminho de destino
     */
    public static void copyFile( File src, File dst ) throws IOException
    {
        // try-with-resources closes both streams even when an exception is thrown.
        // FileOutputStream replaces any existing dst content, and bytes move in 1024-byte blocks
        // until read returns -1.
        try (InputStream in = new FileInputStream( src ); OutputStream out = new FileOutputStream( dst )) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }
}
