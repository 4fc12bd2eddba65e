package br.com.talverel.libProtecao.Licenca;

//------------------------------------------------------------------------------
//      Motivo gravado (byte 12 do registro) com a data do aviso de pane da licenca;
//      0 quer dizer nenhum aviso
//------------------------------------------------------------------------------

public enum EnumMotivoGravarAviso
{
    CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_NULL(1),
    CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_EXPIRADA(2);

    private final int iErrorCode;

    //--------------------------------------------------------------------------
    // Construtor
    private EnumMotivoGravarAviso(int iErrorCode)
    {
        this.iErrorCode = iErrorCode;
    }

    public int getiErrorCode()
    {
        return iErrorCode;
    }
}
