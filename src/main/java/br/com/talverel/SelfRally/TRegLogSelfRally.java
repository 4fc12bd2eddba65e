/*
 * Holds one self-rally log entry: a TRegTNav and a TRegTRK record, each created at construction
 * and replaceable through setters. The constructor clears the entry with LimpaDados, which sets
 * the TNav cent value to the -10 sentinel. The text methods check that sentinel first and return
 * "xtx" while no TNav value has been set.
 */
package br.com.talverel.SelfRally;

import br.com.talverel.CronoDb.TRegTRK;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.calculos.TRegTNav;
import br.com.talverel.packFormatacoes.EnumHMSC;
import br.com.talverel.packFormatacoes.FormatacoesUtils;

// Reg completo do log ...

public class TRegLogSelfRally
{
	private TRegTNav RegTNav = new TRegTNav();
	
	private  TRegTRK   RegTRK    = new TRegTRK();
		
	public TRegLogSelfRally()
	{
		LimpaDados();
		
	}
	
	
	public void LimpaDados()
	{
		// -10 is the "no TNav yet" marker that both TNav text methods test for.
		this.RegTNav.setiTNavSemSinalCent(-10);
		
	} // LimpaDados
	
	
	public String ToStringTotem()
	{
		
		// Appends the TNav text, which is "xtx" while the sentinel is still set.
		String Retorno = RegTRK.ToStringTotem() + " TNav=" +getStrTNav_As_Config();
		
		return Retorno;
		
	} // ToStringTotem
	
	
	// Segundo a config Min,Max,AtrasAdiantado...
	public String getStrTNav_As_Config()
	{
		String strRetorno ="";
		
		if (RegTNav.getiTNavSemSinalCent()==-10)
		{
			strRetorno = "xtx";
		}
		else
		{
			strRetorno = FormataNavTotem.strTNav_As_Config(RegTNav.getiTNavSemSinalCent(),
					RegTNav.isbTNavAtrasado());
		}
		
		return strRetorno;
	
	} // getStrTNav_As_Config
	
	
	
	
	// Em formato de segundos com uma casa decimal
	public String getStrTNav_SedundoUmaCasa()
	{
		String strRetorno ="";
		
		if (RegTNav.getiTNavSemSinalCent()==-10)
		{
			strRetorno = "xtx";
		}
		else
		{
			// na frente o sinal
			String StrSinal ="-";
			// The cent value carries no sign, so the late flag picks the prefix: true gives "+",
			// false gives "-".
			if (RegTNav.isbTNavAtrasado()==true)
			{
				StrSinal ="+";
			}
			
			strRetorno =StrSinal + FormatacoesUtils.strHMSC(RegTNav.getiTNavSemSinalCent(),
					EnumHMSC.opHMSC_EM_SEGUNDOS_HUMA_CASA);
		}
		
		return strRetorno;
	
	} // getStrTNav_SedundoUmaCasa
	
	
	
	
	public TRegTNav getRegTNav()
	{
		return RegTNav;
	}
	public void setRegTNav(TRegTNav regTNav)
	{
		this.RegTNav = regTNav;
	}


	public TRegTRK getRegTRK()
	{
		return RegTRK;
	}
	public void setRegTRK(TRegTRK regDisposi)
	{
		RegTRK = regDisposi;
	}
	
} // fim
