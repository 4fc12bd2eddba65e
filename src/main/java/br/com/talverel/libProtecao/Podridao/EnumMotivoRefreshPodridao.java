package br.com.talverel.libProtecao.Podridao;

//------------------------------------------------------------------------------
//      Origem de uma releitura do registro de protecao (RefreshStatusLePodridaoEmHDx)
//------------------------------------------------------------------------------

public enum EnumMotivoRefreshPodridao
{
    CTE_PODRIDAO_REFRESH_ON_CREATE;

    public String getItemDescricao()
    {
        return name();
    }
}
