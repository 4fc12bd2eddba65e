/*
 * Counts markings for each sound kind and prints them through ToStringComTotal. The fields change
 * only through their setters, and the summary is rebuilt on each call.
 */
package br.com.talverel.roadBook.ArqMrkVoz;

public class TRegQtdeMrk
{
	private int iQtde_SomDireita = 0;
    private int iQtde_SomEsquerda = 0;
    private int iQtde_SomAtencaox = 0;
    private int iQtde_SomPerigo = 0;
    private int iQtde_SomEmFrente = 0;
    private int iQtde_SomGravadoUser = 0;
    
    /**
     * Sums the six counters; a total of zero or less returns only the Total part. Otherwise the
     * counts follow in this order: recorded, left, straight, right, attention, danger. For
     * example, left 2 and danger 1 give "Total(3) Gravado(0) E(2) EF(0) D(0) A(0) P(1)".
     */
    public String ToStringComTotal()
    {  
    	String sRes;
    	
    	int iTotal = iQtde_SomDireita + iQtde_SomEsquerda + iQtde_SomAtencaox + iQtde_SomGravadoUser + iQtde_SomEmFrente + iQtde_SomPerigo;  
    	
    	sRes = "Total(" + iTotal + ")";

    	if (iTotal > 0)
    	{
	    	sRes += " " + 
	       "Gravado("   + iQtde_SomGravadoUser + ")" + " " + 
	       "E("  		+ iQtde_SomEsquerda    + ")" + " " +
	       "EF(" 		+ iQtde_SomEmFrente    + ")" + " " +
	       "D("  		+ iQtde_SomDireita     + ")" + " " +
	       "A("  		+ iQtde_SomAtencaox    + ")" + " " +
	       "P("  		+ iQtde_SomPerigo      + ")";
    	}
    	
    	return sRes;
    }    


	public int getiQtde_SomDireita()
	{
		return iQtde_SomDireita;
	}


	public void setiQtde_SomDireita(int _iQtde_SomDireita)
	{
		iQtde_SomDireita = _iQtde_SomDireita;
	}


	public int getiQtde_SomEsquerda()
	{
		return iQtde_SomEsquerda;
	}


	public void setiQtde_SomEsquerda(int _iQtde_SomEsquerda)
	{
		iQtde_SomEsquerda = _iQtde_SomEsquerda;
	}


	public int getiQtde_SomPerigo()
	{
		return iQtde_SomPerigo;
	}


	public void setiQtde_SomPerigo(int _iQtde_SomPerigo)
	{
		iQtde_SomPerigo = _iQtde_SomPerigo;
	}


	public int getiQtde_SomEmFrente()
	{
		return iQtde_SomEmFrente;
	}


	public void setiQtde_SomEmFrente(int _iQtde_SomEmFrente)
	{
		iQtde_SomEmFrente = _iQtde_SomEmFrente;
	}

	public int getiQtde_SomAtencao()
	{
		return iQtde_SomAtencaox;
	}


	public void setiQtde_SomAtencao(int _iQtde_SomAtencao)
	{
		iQtde_SomAtencaox = _iQtde_SomAtencao;
	}
	
	public int getiQtde_SomGravadoUser()
	{
		return iQtde_SomGravadoUser;
	}


	public void setiQtde_SomGravadoUser(int _iQtde_SomGravadoUser)
	{
		iQtde_SomGravadoUser = _iQtde_SomGravadoUser;
	}    
}
