package br.com.talverel.libSom;

//------------------------------------------------------------------------------
//      De onde vem o som de um TRegSom
//------------------------------------------------------------------------------

public enum EnumOrigemSom
{
	CTE_SOM_ORIGEM_SOUNDS_CTE,		// clip R.raw de um Sounds
	CTE_SOM_ORIGEM_VOZ_GRAVADA;		// arquivo gravado no HD (strFileNameString)
}
