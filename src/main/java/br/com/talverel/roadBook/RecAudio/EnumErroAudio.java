package br.com.talverel.roadBook.RecAudio;

//------------------------------------------------------------------------------
//      Resultado de uma gravacao de voz do road book (AudioController)
//------------------------------------------------------------------------------

public enum EnumErroAudio
{
	CTE_ERRO_AUDIO_NONE_OK,
	CTE_ERRO_AUDIO_RECORDER_GRAVACAO_TEMPO_CURTO,
	CTE_ERRO_AUDIO_RECORDER_NULL,
	CTE_ERRO_AUDIO_RECORDER_EXCECAO;
}
