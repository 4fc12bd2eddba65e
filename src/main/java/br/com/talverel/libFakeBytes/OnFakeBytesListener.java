package br.com.talverel.libFakeBytes;

/**
 * Events of FakeBytes: an error (CTE_FAKE_ERROR_NONE never comes), the file already existed, the
 * file was created, and debug notices.
 */
public interface OnFakeBytesListener
{
    void onFalhaGeral(EnumErroFakeBytes pErro);

    void onArquivoExistiaOk();

    void onCopyArquivo();

    void onAviso(String pStrAviso);
}
