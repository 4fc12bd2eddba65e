package br.com.talverel.VwTotLib;

/** Registro de estado do TNav, identificado por um nome (ex.: "Cor"). */
public class TRegNavEstado {

    public String strNome;

    public TRegNavEstado(String strNome) {
        this.strNome = strNome;
    }
}
