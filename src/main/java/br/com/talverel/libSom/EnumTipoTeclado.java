package br.com.talverel.libSom;

//------------------------------------------------------------------------------
//      Tipo do evento de teclado/tela que toca um som (Som.PlayEvento)
//------------------------------------------------------------------------------

public enum EnumTipoTeclado
{
	opTeclaComum,
	opTecMenu,
	opTecCancelar,
	opTecBotaoDialogs,
	opFalhaGraveSistema,
	opFalhaOperacao,
	opBeepCurto;
}
