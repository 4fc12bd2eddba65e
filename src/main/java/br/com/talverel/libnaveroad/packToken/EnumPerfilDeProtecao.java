package br.com.talverel.libnaveroad.packToken;

//------------------------------------------------------------------------------
//      Perfil de protecao do modo organizador (TTokenSenhaController)
//------------------------------------------------------------------------------

public enum EnumPerfilDeProtecao
{
    // Road book maker: exige sensor Bluetooth e confere a validade do token pela hora do GPS
    CTE_PROTECAO_ROAD_BOOK_MAKER(true);

    private final boolean bChecaDataGPS;

    //--------------------------------------------------------------------------
    // Construtor
    private EnumPerfilDeProtecao(boolean bChecaDataGPS)
    {
        this.bChecaDataGPS = bChecaDataGPS;
    }

    // true: a data de expiracao do token e comparada com a hora do GPS, nao com a do Android
    public boolean isbChecaDataGPS()
    {
        return bChecaDataGPS;
    }
}
