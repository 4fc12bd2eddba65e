package br.com.talverel.libnaveroad.packToken;

import br.com.talverel.packUtilsTotem.StringUtilTotem;

//------------------------------------------------------------------------------
//      Resultado da checagem do modo organizador (isLiberadoOrganizadorx).
//      A mensagem vai em hexa (getStrHexaDisplay) e e mostrada via HexaDisplayToString;
//      os textos nao estao neste codigo: cada mensagem e so o seu codigo
//------------------------------------------------------------------------------

public enum EnumTipoProtecaoOrg
{
    CTE_PROTECAO_ORG_MODO_FULL_OK,
    CTE_PROTECAO_ORG_MODO_DEMO_OK,
    CTE_PROTECAO_ORG_MODO_DEMO_MAXIMO_ATINGIDO,
    CTE_PROTECAO_ORG_COMO_ENTRAR_MODO_DEMO,
    CTE_PROTECAO_ORG_USO_FORCADO_DEBUG_LIVRE,
    CTE_PROTECAO_ORG_NAO_EXISTE_OPCAO,
    CTE_PROTECAO_ORG_CONFIG_ERRADA_USAR_TIPO_OTGx,
    CTE_PROTECAO_ORG_CONFIG_ERRADA_USAR_SENSOR_BLUE,
    CTE_PROTECAO_ORG_NAO_TEM_TOKEN,
    CTE_PROTECAO_ORG_TOKEN_DE_OUTRO_DROIDx,
    CTE_PROTECAO_ORG_GPS_SEM_SINALx,
    CTE_PROTECAO_ORG_GPS_PANE,
    CTE_PROTECAO_ORG_GPS_EPE_ALTOx,
    CTE_PROTECAO_ORG_GPS_DATA_FORA_LIMITE,
    CTE_PROTECAO_ORG_SENSORBLUE_NAO_CONECTADO,
    CTE_PROTECAO_ORG_ERRO_PANE;

    public String getStrHexaDisplay()
    {
        return StringUtilTotem.StringToHexaDisplay(name());
    }
}
