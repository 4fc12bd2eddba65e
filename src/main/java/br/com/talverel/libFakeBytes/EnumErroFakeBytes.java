package br.com.talverel.libFakeBytes;

//------------------------------------------------------------------------------
//      Erros do arquivo disfarcado (FakeBytes)
//------------------------------------------------------------------------------

public enum EnumErroFakeBytes
{
    CTE_FAKE_ERROR_NONE,
    CTE_FAKE_ERROR_CRIAR_ARQUIVO,
    CTE_FAKE_ERROR_LEITURA,
    CTE_FAKE_ERROR_GRAVACAO;

    // Texto para o usuario: so o codigo do erro
    public String getStrDescricaoParaUser()
    {
        return name();
    }
}
