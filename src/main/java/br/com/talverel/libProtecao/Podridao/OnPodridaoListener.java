package br.com.talverel.libProtecao.Podridao;

/**
 * What TPodridaoController reports. onFalhaGeral always follows the onAviso that says why: the
 * app must stop. onAviso(true, ..) is a message for the user; onAvisoDebug is for the log.
 */
public interface OnPodridaoListener
{
    void onAviso(boolean bCritico, String strAviso);

    void onAvisoDebug(boolean bCritico, String strAviso);

    void onFalhaGeral();

    // dias ate a data de expiracao desta versao (negativo: ja expirou)
    void onDiasParaAdodrecer(int iDias);

    // dias ate expirar a licenca, quando ha licenca valida
    void onDiasParaExpirarLicenca(int iDias);
}
