package br.com.talverel.libnaveroad.packToken;

//------------------------------------------------------------------------------
//      Origem do pedido de checagem do modo organizador (isLiberadoOrganizadorx).
//      O controller nao le este valor e nenhum chamador nomeia uma origem.
//------------------------------------------------------------------------------

public enum EnumOrigemChecarModoNum
{
}
