package br.com.talverel.appTotemBase.calculos;

 /**
 * Guarda o TNav sem sinal (iTNavSemSinalCent) e um boolean que indica se esta atrasado.
 * Já trata a questao de adiantado e atrasado:
 * TNav com sinal negativo (adiantado) fica sem sinal e bTNavAtrasado false
 */

public class TRegTNav {
    private int iTNavSemSinalCent = -5;
    private boolean bTNavAtrasado = true;

    /**
     * True if either the magnitude or the direction differs. A zero TNav with different flags
     * counts as different.
     */
    public boolean isDiferenteDexxxxx(final TRegTNav NavComparar)
    {
        if (this.getiTNavSemSinalCent() != NavComparar.getiTNavSemSinalCent() )
            return true;

        return this.isbTNavAtrasado() != NavComparar.isbTNavAtrasado();
    }

    /**
     * Copies both fields into this object and keeps its identity, so existing references stay
     * valid.
     */
    public void CopiaValoresFrom(TRegTNav tNavOrigem)
    {
        this.setbTNavAtrasado(tNavOrigem.isbTNavAtrasado());
        this.setiTNavSemSinalCent(tNavOrigem.getiTNavSemSinalCent());
    }

    public String ToStringTotem()
    {
        String s =
                "==========TRegTNav======"
                        + " lTNavSemSinalCent= " + iTNavSemSinalCent + " " + FormataNavTotem.strHMSC(iTNavSemSinalCent)
                        + " bTNavAtrasado " + bTNavAtrasado;

        return s;
    }

    // Metodo para retornar o TNAv com o sinal
    public  int getiTNavComSinalCent()
    {
        // Atrasado: positivo; adiantado: negativo
        if (bTNavAtrasado)
            return  iTNavSemSinalCent;
        else
            return  (iTNavSemSinalCent * -1);
    }

    public int getiTNavSemSinalCent() {
        return iTNavSemSinalCent;
    }

    /**
     * Expects a value without sign. The direction goes only in bTNavAtrasado, and
     * getiTNavComSinalCent negates when it is false.
     */
    public void setiTNavSemSinalCent(int iTNavSemSinal) {
        this.iTNavSemSinalCent = iTNavSemSinal;
    }

    public boolean isbTNavAtrasado() {
        return bTNavAtrasado;
    }

    public void setbTNavAtrasado(boolean bTNavAtrasado) {
        this.bTNavAtrasado = bTNavAtrasado;
    }
} // Class
