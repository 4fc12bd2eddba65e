package br.com.talverel.libnaveroad.packToken;

/**
 * Events of TTokenSenhaController: a token typed in the dialog was accepted and saved, and the
 * first request for a token when organiser mode is asked without one.
 */
public interface OnTokenSenhaControllerListener
{
    void OnTokenDigitado();

    void onAvisoPedirToken(String strAviso);
}
