package br.com.talverel.appTotemBase.bloqTela;

/**
 * Avisos do TBloqTelaController. Os que nascem do timer chegam na thread do timer: quem ouve mexe
 * nas views pela thread da UI.
 */
public interface OnBloqTelaControllerListener {
    /** Comandos da tela bloqueados. */
    void onBloqueiaComando(boolean animar);

    /** Comandos da tela liberados. */
    void onDesBloqueiaComando(boolean animar);

    /** Mostrar o cadeado movel (ArrowUnlockView). */
    void onViewCadeadoMovel_Show(boolean animar);

    /** Esconder o cadeado movel (ArrowUnlockView). */
    void onViewCadeadoMovel_Hide(boolean animar);

    /** Um toque foi recusado porque os comandos estao bloqueados. */
    void onComandoTeclaRecusada();
}
