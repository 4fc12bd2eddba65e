package br.com.talverel.libFakeBytes;

import android.content.Context;

import br.com.talverel.libProtecao.Android.TRegFakeBytesRam;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * The disguised file that holds the protection record: a fixed-size binary in the app's private
 * files folder, named after EnumTipoAppFake, read and written in place at a byte offset.
 */
public class FakeBytes
{
    private static final int CTE_TAMANHO_ARQUIVO_FAKE = 4096;

    private final File mArquivoFake;
    private final OnFakeBytesListener listenerExterno;

    public FakeBytes(Context pContext, EnumTipoAppFake pOpTipoAppFake, OnFakeBytesListener pListenerExterno)
    {
        listenerExterno = pListenerExterno;
        mArquivoFake = new File(pContext.getFilesDir(), pOpTipoAppFake.getStrNomeArquivo());
    }

    /**
     * An existing file is kept as it is (onArquivoExistiaOk). A missing one is created
     * (onCopyArquivo) holding the blank record of a new install at CTE_ADRESS_PODRIDAO, the one
     * TRegFakeBytesRam.FormataArquivoComBytesPodridao writes: all zero, checksum (XOR + 1) = 1.
     */
    public void init()
    {
        listenerExterno.onAviso("Fake=" + mArquivoFake.getAbsolutePath());

        if (mArquivoFake.exists())
        {
            listenerExterno.onArquivoExistiaOk();
            return;
        }

        byte[] vetArquivo = new byte[CTE_TAMANHO_ARQUIVO_FAKE];
        vetArquivo[TRegFakeBytesRam.CTE_ADRESS_PODRIDAO + 15] = 1;

        if (GravaBytes(0, vetArquivo))
            listenerExterno.onCopyArquivo();
        else
            listenerExterno.onFalhaGeral(EnumErroFakeBytes.CTE_FAKE_ERROR_CRIAR_ARQUIVO);
    }

    /**
     * On a read failure (missing or short file) the error is reported and zeros come back, which
     * no record checksum accepts.
     */
    public byte[] getBytesFromFakeFile(int iOffset, int iQtdeBytes)
    {
        byte[] vetRet = new byte[iQtdeBytes];
        try
        {
            RandomAccessFile raf = new RandomAccessFile(mArquivoFake, "r");
            try
            {
                raf.seek(iOffset);
                raf.readFully(vetRet);
            }
            finally
            {
                raf.close();
            }
        }
        catch (Exception e)
        {
            listenerExterno.onFalhaGeral(EnumErroFakeBytes.CTE_FAKE_ERROR_LEITURA);
            return new byte[iQtdeBytes];
        }
        return vetRet;
    }

    public void putBytesAtFakeFile(int iOffset, byte[] vetBytes)
    {
        if (!GravaBytes(iOffset, vetBytes))
            listenerExterno.onFalhaGeral(EnumErroFakeBytes.CTE_FAKE_ERROR_GRAVACAO);
    }

    private boolean GravaBytes(int iOffset, byte[] vetBytes)
    {
        try
        {
            RandomAccessFile raf = new RandomAccessFile(mArquivoFake, "rw");
            try
            {
                raf.seek(iOffset);
                raf.write(vetBytes);
                raf.getFD().sync();
            }
            finally
            {
                raf.close();
            }
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
