/*
 * Holds one manual marking: cup side flags, gear, click count, radar speed tag, colour, and its
 * sound. The sound is split between a kind (opTipoSom) and a fixed code (byTipoSomFixo). The is*
 * checks and getByTipoSomFixoEmulado combine the two, with the kind taking priority, and SomRefDir
 * reads the sound only through them. clear resets everything except the colour.
 */
package br.com.talverel.roadBook.ArqMrkVoz;

import br.com.talverel.cteIniFile.EnumVelocidadesZonaDeRadar;

public class TRegMarcacaoManual
{
		private boolean bMrkCupEsquerda;
		private boolean bMrkCupDireita;
		private byte byMarcha;
		private boolean bMais;
		private byte byQtdeClicks;
		private byte byTipoSomFixo;  			// ver constantes CTE_SOM_REF_* em SomRefDir
		/**
		 * clear never sets this, so a new record holds 0 and isbTemCorFixa returns true until -1
		 * is set explicitly.
		 */
		private int iCorFixa;					// -1 sem cor
		private EnumTipoSom opTipoSom;
		private int iTagVelZonaDeRadar;

		public TRegMarcacaoManual()
		{
			clear();
		}
		
		public void clear()
		{
			// Não setar iCorFixa aqui !
			bMrkCupEsquerda = false;
			bMrkCupDireita = false;
			byMarcha = 0;
			bMais = false;
			byQtdeClicks = 0;
			byTipoSomFixo = 0;  
			opTipoSom = EnumTipoSom.CTE_TIPO_SOM_INDEFINIDO;
			iTagVelZonaDeRadar = EnumVelocidadesZonaDeRadar.CTE_RADAR_120.getiTag();
		}
		
    	public int getiTagVelZonaDeRadar()
    	{
    		return iTagVelZonaDeRadar;
    	}
    	
    	public void setiTagVelZonaDeRadar(int iTagVelZonaDeRadar)
    	{
    		this.iTagVelZonaDeRadar = iTagVelZonaDeRadar;
    	}
    	
		public boolean isbTemMarcacao_VozGravado(int _ixMarca) 
		{
			return getOpTipoSomx().equals(EnumTipoSom.CTE_TIPO_SOM_GRAVADO_USER);
		}
				
		/**
		 * True only for kind FIXO with a code other than 0 and 1, so FIXO with code 3, or with any
		 * other value, counts as having sound. The index parameter takes no part in the result.
		 */
		public boolean isbTemSomMarcacao_Fixa_Sentido(int _ixMarca) 
		{
			// exclui 1 (apagado manualmente) e 0 (sem som)

			return 	((getByTipoSomFixox() != 1) && 
					 (getOpTipoSomx().equals(EnumTipoSom.CTE_TIPO_SOM_FIXO)) &&
					 (getByTipoSomFixox() != 0) );
		}
		
		public boolean isbTemSomMarcacaoFixaOuGravada(int _ixMarca)
		{
			return ((isbTemMarcacao_VozGravado(_ixMarca)) || (isbTemSomMarcacao_Fixa_Sentido(_ixMarca)));
		}
		
		public boolean isbTemCorFixa()
		{
			return iCorFixa != -1;
		}

		/**
		 * Accepts an incoming marking when the kind is undefined, or when it is FIXO with code 0.
		 * A recorded voice is kept, and so is a FIXO marking with code 1 or a direction. A null
		 * kind throws in the switch.
		 */
		public boolean isbReceptivaParaReceberMarcacaoFromDelphi()
		{
			switch (getOpTipoSomx())
			{
				case CTE_TIPO_SOM_GRAVADO_USER:
					return false;
				case CTE_TIPO_SOM_FIXO:
					if (getByTipoSomFixox() == SomRefDir.CTE_SOM_REF_FIXO_SEM_SOM_NONE_SILENCIOx)
						return true;
					return false;
					
				case CTE_TIPO_SOM_INDEFINIDO:
					return true;
			}
			
			return true;
		}
		
		public String ToStringTotem()
		{
			String sRes;
			// The value printed after cor= is byTipoSomFixo, not iCorFixa.
			sRes = "Tag=" + iTagVelZonaDeRadar + " / "+ " cor=" + byTipoSomFixo;
			return sRes;
		}
		
		public boolean isbMrkCupEsquerda()
		{
			return bMrkCupEsquerda;
		}
		
		public void setbMrkCupEsquerda(boolean bMrkCupEsquerda)
		{
			this.bMrkCupEsquerda = bMrkCupEsquerda;
		}
		
		public boolean isbMrkCupDireita()
		{
			return bMrkCupDireita;
		}
		
		public void setbMrkCupDireita(boolean bMrkCupDireita)
		{
			this.bMrkCupDireita = bMrkCupDireita;
		}
		
		public byte getByMarcha()
		{
			return byMarcha;
		}
		
		public void setByMarcha(byte byMarcha)
		{
			this.byMarcha = byMarcha;
		}
		
		public boolean isbMais()
		{
			return bMais;
		}
		
		public void setbMais(boolean bMais)
		{
			this.bMais = bMais;
		}
		
		public byte getByQtdeClicksx()
		{
			return byQtdeClicks;
		}
		
		public void setByQtdeClicksx(byte byQtdeClicks)
		{
			this.byQtdeClicks = byQtdeClicks;
		}
		
		public byte getByTipoSomFixox()
		{
			return byTipoSomFixo;
		}

		public int getiCorFixa()
		{
			return iCorFixa;
		}

		public void setiCorFixa(int _iCorFixa)
		{
			iCorFixa = _iCorFixa;
		}
		
		// retorna fixo ou o que grava
		public byte getByTipoSomFixoEmulado()
		{
			// The recorded kind overrides whatever fixed code is stored and returns -128, so a
			// single byte drives SomRefDir's switches; a null kind throws here.
			if (opTipoSom.equals(EnumTipoSom.CTE_TIPO_SOM_GRAVADO_USER))
				return SomRefDir.CTE_SOM_REF_GRAVADO_USER_EMULADO;
			
			return byTipoSomFixo;
		}
		
		public void setByTipoSomFixox(byte byTipoSom)
		{
			this.byTipoSomFixo = byTipoSom;
		}
		
		public EnumTipoSom getOpTipoSomx()
		{
			return opTipoSom;
		}
				
		public void setOpTipoSomx(EnumTipoSom opTipoSom)
		{
			this.opTipoSom = opTipoSom;
		}
}
