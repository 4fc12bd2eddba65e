/*
 * Unpacks an XOR-encoded raw resource into a file in the app's private external files directory so
 * it can be opened by path, and lets callers check for or delete that file. Init must run first to
 * supply the Context and the key; until then the methods return null or false, or do nothing. All
 * three methods share one static file name, the last one passed to
 * createExternalStoragePrivateFile, so a delete or existence check targets the most recently
 * created file.
 */
package br.com.talverel.libfonts;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FontsCustom
{
    static private Context  context;
    /**
     * Key that each resource byte is XORed with while unpacking; the same XOR applied twice gives
     * back the original byte.
     */
    static private byte     byXor;
    static private String   strArquivoTemp = "DemoFile.jpg"; // o ultimo criado, que delete apaga


    public static void Init(Context ptrContext, byte pbyXor)
    {
        context = ptrContext;
        byXor = pbyXor;
    }

    public static  File createExternalStoragePrivateFile(int resID, String fileName)
    {
        if (context == null) {
            return null;
        }

        // Arquivo no diretorio externo privado da aplicacao
        File file = new File(context.getExternalFilesDir(null), fileName);
        // The name is recorded before the copy, so delete and has refer to it even when the write
        // below fails.
        strArquivoTemp = fileName;

        try (InputStream is = context.getResources().openRawResource(resID);
             OutputStream os = new FileOutputStream(file))
        {
            byte[] data = new byte[is.available()];
            is.read(data);

            // Desfaz o XOR do recurso
            if (byXor != 0)
            {
                int iFor;
                for (iFor = 0; iFor < data.length; iFor++)
                    data[iFor] ^= byXor;
            }

            os.write(data);
        }
        catch (IOException e)
        {
            return null;

        }

        return file;
    }

    public static void deleteExternalStoragePrivateFile()
    {
        if (context == null) {
            return ;
        }

        File file = new File(context.getExternalFilesDir(null), strArquivoTemp);

        file.delete();
    }

    /* Verifica se o arquivo existe no diretorio externo privado */
    public static boolean hasExternalStoragePrivateFile()
    {
        if (context == null) {
            return false;
        }

        File file = new File(context.getExternalFilesDir(null), strArquivoTemp);

        return file.exists();
    }
}
