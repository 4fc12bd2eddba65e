package br.com.talverel.libFakeBytes;

//------------------------------------------------------------------------------
//      Tipo do app dono do arquivo disfarcado: cada tipo tem o seu arquivo, e so o
//      de DEBUG pode ser formatado a pedido (TPodridaoController.Formata_Bytes)
//------------------------------------------------------------------------------

public enum EnumTipoAppFake
{
    CTE_FAKE_DEBUG   ("libgl_shader_cache_d.bin"),
    CTE_FAKE_RELEASE ("libgl_shader_cache.bin");

    private final String strNomeArquivo;

    //--------------------------------------------------------------------------
    // Construtor
    private EnumTipoAppFake(String strNomeArquivo)
    {
        this.strNomeArquivo = strNomeArquivo;
    }

    public String getStrNomeArquivo()
    {
        return strNomeArquivo;
    }
}
