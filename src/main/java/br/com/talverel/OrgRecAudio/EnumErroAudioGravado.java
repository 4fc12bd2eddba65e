/*
 * Outcome codes of a microphone recording, each carrying a Portuguese message ready to show the
 * user. A fresh TRegSomGravado starts at CTE_ERRO_AUDIO_INDEFINIDO until the recording sets
 * another code.
 */
package br.com.talverel.OrgRecAudio;

//------------------------------------------------------------------------------
//      Resultado de uma gravacao do microfone (TRecordAudioController)
//------------------------------------------------------------------------------

public enum EnumErroAudioGravado
{
    /**
     * The one constant whose text reports success; every other constant names a failure reason.
     */
    CTE_ERRO_AUDIO_NONE_OK                          ("Gravação OK"),
    CTE_ERRO_AUDIO_RECORDER_GRAVACAO_TEMPO_CURTO    ("Gravação muito curta"),
    CTE_ERRO_AUDIO_RECORDER_NULL                    ("Gravador não iniciado"),
    CTE_ERRO_AUDIO_RECORDER_EXCECAO                 ("Falha no gravador"),
    CTE_ERRO_AUDIO_BYTE_ARRAY                       ("Falha lendo o arquivo gravado"),
    CTE_ERRO_AUDIO_INDEFINIDO                       ("Erro não identificado");

    /**
     * Display text, returned unchanged by getStrItemDescricao.
     */
    private final String strItemDescricao;

    //--------------------------------------------------------------------------
    // Construtor
    private EnumErroAudioGravado(String strItemDescricao)
    {
        this.strItemDescricao = strItemDescricao;
    }

    public String getStrItemDescricao()
    {
        return strItemDescricao;
    }
}
