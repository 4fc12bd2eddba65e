/*
 * Answers build-variant questions by comparing the fixed string "flavorrcc" with a variant name,
 * so every result is constant. The direct checks against "flavorrcc" return true and the rest
 * return false. The combined checks follow from these through or and not.
 */
package br.com.talverel.appTotemBase.util;

public class FlavorUtils
{

    public static boolean isSoftNavTotem_ParaSomente_Trux()
    {
        return ("flavorrcc".equals("flavorrcc"));
    }
	
	public static  boolean isSoftCompetidorExclusivo()
	{ 
		// True through isSoftNavTotem_ParaSomenteRCC_NanoBox, since the other two are false.
		return   ( isSoftFullRally_EvoLink_SensorBlue_BlueBox() || isSoftNavTotem_NanoBox_ParaRegularidade_Ou_RCC() || isSoftNavTotem_ParaSomenteRCC_NanoBox() ); 
	};

	
    public static boolean isSoftFullRally_EvoLink_SensorBlue_BlueBox()
    {
        return ("flavorrcc".equals("fullrallycmp"));
    }
    public static boolean isSoftNavTotem_NanoBox_ParaRegularidade_Ou_RCC() 
    { 
    	return (  isSoftNavTotem_NanoBox_ParaRegularidade() || isSoftNavTotem_ParaSomenteRCC_NanoBox() ); 
    	};
    public static boolean isSoftNavTotem_NanoBox_ParaRegularidade()
    {
        return ("flavorrcc".equals("competidor"));
    }
    public static boolean isSoftNavTotem_ParaSomenteRCC_NanoBox()
    {
        return ("flavorrcc".equals("flavorrcc"));
    }
    public static boolean isSoftCompetidor_Ou_Organizador()
    {
    	// True here, because isSoftProducao is false.
    	return ( ! isSoftProducao() ) ;
    } // isSoftCompetidor_Ou_Organizador
    
    public static boolean isSoftCompetidor_Ou_Producao()
    {
    	// True through isSoftCompetidorExclusivo.
    	return ( ( FlavorUtils.isSoftCompetidorExclusivo() ) || FlavorUtils.isSoftProducao() );
    } // isSoftCompetidor_Ou_Producao

    public static boolean isSoftOrganizadorx()
    {
        return ("flavorrcc".equals("organizador"));
    }
    public static boolean isSoft_NOT_Organizador()
    {
    	return ! ( "flavorrcc".equals("organizador") );
    }
    public static boolean isSoftProducao()
    {
    	return ( "flavorrcc".equals("producao") );
    }
	    
}
