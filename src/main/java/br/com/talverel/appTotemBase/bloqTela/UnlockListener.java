package br.com.talverel.appTotemBase.bloqTela;

public interface UnlockListener {
    /** A seta alcancou o cadeado (uma vez por toque). */
    void OnDesbloqueado();

    /** A seta foi arrastada (reinicia o tempo para esconder o cadeado). */
    void OnMoveSeta();
}
