package br.com.talverel.libSom;

/**
 * One sound to play: a Sounds clip (CTE_SOM_ORIGEM_SOUNDS_CTE) or a recorded voice file
 * (CTE_SOM_ORIGEM_VOZ_GRAVADA, opSound SOM_INVALIDOx).
 */
public class TRegSom
{
	private Sounds opSound = Sounds.SOM_INVALIDOx;
	private EnumOrigemSom opOrigemSom = EnumOrigemSom.CTE_SOM_ORIGEM_SOUNDS_CTE;
	private String strFileNameString = "";

	public Sounds getOpSound()
	{
		return opSound;
	}

	public void setOpSound(Sounds opSound)
	{
		this.opSound = opSound;
	}

	// id do clip R.raw do som
	public int getiSoundID()
	{
		return opSound.getResId();
	}

	public EnumOrigemSom getOpOrigemSom()
	{
		return opOrigemSom;
	}

	public void setOpOrigemSom(EnumOrigemSom opOrigemSom)
	{
		this.opOrigemSom = opOrigemSom;
	}

	public String getStrFileNameString()
	{
		return strFileNameString;
	}

	public void setStrFileNameString(String strFileNameString)
	{
		this.strFileNameString = strFileNameString;
	}
}
