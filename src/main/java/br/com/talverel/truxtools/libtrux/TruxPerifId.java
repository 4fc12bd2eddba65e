package br.com.talverel.truxtools.libtrux;

/** Identificador do periferico nos eventos do Trux (byPerifId): 0 = GPS, 1 = RF. */
public final class TruxPerifId
{
    private TruxPerifId() {}                    // utilitário: não instancia

    public static String descricao(int byPerifId)
    {
        switch (byPerifId)
        {
            case 0: return "GPS";
            case 1: return "RF";
            default: return "Desconhecido (" + byPerifId + ")";
        }
    }
}
