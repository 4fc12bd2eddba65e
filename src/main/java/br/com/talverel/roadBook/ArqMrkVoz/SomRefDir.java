/*
 * Maps the sound code of a manual marking to what the screen and speaker show for it: the button
 * highlight, the mark colour, the slide direction, small and large icons, a short label, a
 * description and the voice to play. Most methods read the code through
 * TRegMarcacaoManual.getByTipoSomFixoEmulado. That method returns -128 for a user-recorded voice
 * and the stored fixed code otherwise, so these switches also see the recorded case. Colours come
 * from Model.getPreferences() on each call and bitmaps from the BmpCtes passed in. PlaySomDirecao
 * and the description lookup take a raw byte instead of a marking.
 */
package br.com.talverel.roadBook.ArqMrkVoz;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.EnumAnimationView;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.appTotemBase.constante.BmpCtes;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;

/** Sons de referência fixos de direção: cores, ícones, descrições e reprodução */

public class SomRefDir
{
	/**
	 * Fixed sound codes kept in TRegMarcacaoManual.byTipoSomFixo. The values 0 to 7 also serve as
	 * indexes into vetSomRefFixoDescricao, and 0x80 is what getByTipoSomFixoEmulado returns for a
	 * recorded voice.
	 */
	public static final byte CTE_SOM_REF_FIXO_SEM_SOM_NONE_SILENCIOx			= 00;
	public static final byte CTE_SOM_REF_FIXO_APAGADO_MANUALMENTE   			= 01;
	public static final byte CTE_SOM_REF_GRAVADO_USER_EMULADO       			= (byte)0x80; // -128
	public static final byte CTE_SOM_REF_FIXO_ESQ_MEDIO             			= 2;
	public static final byte CTE_SOM_REF_xis_B             						= 3;
	public static final byte CTE_SOM_REF_FIXO_PERIGO                			= 4;
	public static final byte CTE_SOM_REF_FIXO_DIR_MEDIOx            			= 5;
	public static final byte CTE_SOM_REF_FIXO_EM_FRENTE             			= 6;
	public static final byte CTE_SOM_REF_FIXO_ATENCAO             				= 7;
	
	/**
	 * Indexed directly by the code value, so entries must stay in order 0 to 7; a new code needs
	 * its text at the matching position or the lookup returns the wrong label or its fallback.
	 */
	public static final String[] vetSomRefFixoDescricao =
	{
		"NONE_SILENCIO",			// CTE_SOM_REF_FIXO_SEM_SOM_NONE_SILENCIOx
		"DEL_MANUAL",				// CTE_SOM_REF_FIXO_APAGADO_MANUALMENTE
		"ESQUERDA",					// CTE_SOM_REF_FIXO_ESQ_MEDIO
		"SOM_SEM_USO_ESTRANHO",		// CTE_SOM_REF_xis_B
		"PERIGO",					// CTE_SOM_REF_FIXO_PERIGO
		"DIREITA",					// CTE_SOM_REF_FIXO_DIR_MEDIOx
		"EM_FRENTE",				// CTE_SOM_REF_FIXO_EM_FRENTE
		"ATENCAO"					// CTE_SOM_REF_FIXO_ATENCAO
	};	
	
	/**
	 * A separate numbering from the CTE_SOM_REF_* codes (right is 1 here but 5 there), so a value
	 * from one set cannot be used as the other.
	 */
	public static final byte cteNBP_NENHUM    = 0;
	public static final byte cteNBP_ESQUERDA  = 2;
	public static final byte cteNBP_DIREITA   = 1;
	public static final byte cteNBP_ALERTA    = 3;
	public static final byte cteNBP_PERIGO    = 4;
	public static final byte cteNBP_EMFRENTE  = 5;

	/**
	 * Paints the five direction buttons: at most one gets the colour of the marking's sound and
	 * the rest get grey. All five are grey for codes 0, 1 and 3 and for the recorded-voice value
	 * -128. Only these five buttons are repainted here.
	 */
	public static void setaCorFroTipoSom(TRegMarcacaoManual _MRKan, 
	TRegBordaCfg _pBRD, 
	ImageView view_Ibt_Esquerda,
	ImageView view_Ibt_Atencao,
	ImageView view_Ibt_Direita,
	ImageView view_Ibt_Perigo,
	ImageView view_Ibt_Frente,
	ImageView  view_Ibt_Semsom,
	ImageView  view_Ibt_X,
	ImageView  view_Ibt_Frente2X
	) 		
	{
		boolean bAtencao = false;
		boolean bEsquerda = false;
		boolean bPerigo = false;		
		boolean bFrente = false;
		boolean bDireita = false;
        switch (_MRKan.getByTipoSomFixoEmulado()) 
        {
            case SomRefDir.CTE_SOM_REF_FIXO_ESQ_MEDIO:
    			bEsquerda = true;
                break;
            case SomRefDir.CTE_SOM_REF_FIXO_PERIGO:
            	bPerigo = true;
                    break;
            case SomRefDir.CTE_SOM_REF_FIXO_EM_FRENTE:
    			bFrente = true;
                    break;
            case SomRefDir.CTE_SOM_REF_FIXO_DIR_MEDIOx:
    			bDireita = true;
                    break;
            case SomRefDir.CTE_SOM_REF_FIXO_ATENCAO:
    			bAtencao = true;
                    break;
            default:
                break;
        }
    
        setaFundoBotao(view_Ibt_Esquerda, bEsquerda, _pBRD, _MRKan);
        setaFundoBotao(view_Ibt_Atencao, bAtencao, _pBRD, _MRKan);
        setaFundoBotao(view_Ibt_Direita, bDireita, _pBRD, _MRKan);
        setaFundoBotao(view_Ibt_Perigo, bPerigo, _pBRD, _MRKan);
        setaFundoBotao(view_Ibt_Frente, bFrente, _pBRD, _MRKan);
        
	}	

	public static void setaFundoBotao(
	View p_CompToSetBar, 
	boolean bTemSom, 
	TRegBordaCfg _pBRD, 
	TRegMarcacaoManual _MRKan)
	{
		// The colour goes onto a new TRegBordaCfg made from _pBRD, so this method never calls a
		// setter on the caller's object.
		TRegBordaCfg _pBRD2 = new TRegBordaCfg(_pBRD);
		
		if (bTemSom)
		{
			// When called from setaCorFroTipoSom this branch runs only for codes 2, 4, 5, 6 and 7,
			// so it takes that direction's colour from the preferences.
			_pBRD2.setiCor_FundoShape(CorFromTipoSomRefFixo(_MRKan));
		}
		else
		{
			// Cinza
			_pBRD2.setiCor_FundoShape(-7829368); 				
		}
		p_CompToSetBar.setBackgroundDrawable(DrawUtils.RectRoundCorner(_pBRD2));
	}	
	
	// Só usa a cor do tipo de som quando a cor do traço é branca; senão devolve branco
	public static int CorFromTipoSomRefFixo_e_CorMarcacao(TRegMarcacaoManual _MRKan, int _iColorTraco)
	{
		// For example, a left mark drawn with a white stroke gets the left preference colour,
		// while the same mark with a red stroke gets white.
		if (_iColorTraco == Color.WHITE)
			return CorFromTipoSomRefFixo(_MRKan);
		
		return Color.WHITE;
	}	
	
	/**
	 * A recorded voice is matched through the emulated code -128. Codes with no direction, and any
	 * unknown value, give white.
	 */
	public static int CorFromTipoSomRefFixo(TRegMarcacaoManual _MRKan)
	{
		switch (_MRKan.getByTipoSomFixoEmulado()) 
        {
            case SomRefDir.CTE_SOM_REF_GRAVADO_USER_EMULADO:
                return Model.getPreferences().getiCorMarkVozGravada(); 
                    
            case SomRefDir.CTE_SOM_REF_FIXO_ESQ_MEDIO:
                return Model.getPreferences().getiCorMarkEsquerda();

            case SomRefDir.CTE_SOM_REF_FIXO_PERIGO:
                return Model.getPreferences().getiCorMarkPerigo();

            case SomRefDir.CTE_SOM_REF_FIXO_EM_FRENTE:
                return Model.getPreferences().getiCorMarkEmFrente();

            case SomRefDir.CTE_SOM_REF_FIXO_DIR_MEDIOx:
                return Model.getPreferences().getiCorMarkDireita();

            case SomRefDir.CTE_SOM_REF_FIXO_ATENCAO:
                return Model.getPreferences().getiCorMarkAtencao();

            case SomRefDir.CTE_SOM_REF_FIXO_SEM_SOM_NONE_SILENCIOx:
            case SomRefDir.CTE_SOM_REF_xis_B:
            case SomRefDir.CTE_SOM_REF_FIXO_APAGADO_MANUALMENTE:
            default:
                return Color.WHITE;
        }            
	}

    /**
     * Only a left mark returns TO_LEFT. Every other code, listed or not, leaves the switch and
     * reaches the single TO_RIGHT return, so silence and a recorded voice also slide right.
     */
    public static EnumAnimationView getTipoAnimacaoFromTipoSomRefFixox(TRegMarcacaoManual _MRKan)
    {
        switch ( _MRKan.getByTipoSomFixoEmulado() )
        {
            case CTE_SOM_REF_GRAVADO_USER_EMULADO:
            case CTE_SOM_REF_FIXO_SEM_SOM_NONE_SILENCIOx:
            case CTE_SOM_REF_FIXO_APAGADO_MANUALMENTE:
                break;
            case CTE_SOM_REF_FIXO_ESQ_MEDIO:
                return EnumAnimationView.TO_LEFT;
            case CTE_SOM_REF_FIXO_ATENCAO:
            case CTE_SOM_REF_FIXO_EM_FRENTE:
            case CTE_SOM_REF_FIXO_PERIGO:
            case CTE_SOM_REF_FIXO_DIR_MEDIOx:
            case CTE_SOM_REF_xis_B:
                break;
        }
        return EnumAnimationView.TO_RIGHT;
    }	
	
    /**
     * Returns null when the marking has no sound, and the gate checks the kind as well as the
     * code: a FIXO marking with code 0 or 1 stops here. bObj_Corrida picks the coloured variant,
     * and the recorded-voice icon has a single form.
     */
    public static Bitmap BmpFromTipoSomRefFixox(
    int _ixMarca, 
    TRegMarcacaoManual _MRKan,
    BmpCtes MT, 
    boolean bObj_Corrida)
    {
        // Testa se tem som ...
    	if ( ! _MRKan.isbTemSomMarcacaoFixaOuGravada(_ixMarca))
            return null;

        switch (_MRKan.getByTipoSomFixoEmulado()) 
        {
            case SomRefDir.CTE_SOM_REF_GRAVADO_USER_EMULADO:
                return MT.getBmpIcoVoz_GravadoUser();
                    
            case SomRefDir.CTE_SOM_REF_FIXO_ESQ_MEDIO:
                if (bObj_Corrida)
                    return MT.getBmpIcoVoz_EsquerdaColor();
                else
                    return MT.getBmpIcoVoz_Esquerda();

            case SomRefDir.CTE_SOM_REF_FIXO_PERIGO:
                if (bObj_Corrida)
                    return MT.getBmpIcoVoz_PerigoColor();
                else
                    return MT.getBmpIcoVoz_Perigo();
            case SomRefDir.CTE_SOM_REF_FIXO_EM_FRENTE:
                if (bObj_Corrida)
                    return MT.getBmpIcoVoz_FrenteColor();
                else
                    return MT.getBmpIcoVoz_Frente();
            case SomRefDir.CTE_SOM_REF_FIXO_DIR_MEDIOx:
                if (bObj_Corrida)
                    return MT.getBmpIcoVoz_DireitaColor();
                else
                    return MT.getBmpIcoVoz_Direita();
            case SomRefDir.CTE_SOM_REF_FIXO_ATENCAO:
                if (bObj_Corrida)
                    return MT.getBmpIcoVoz_AtencaoColor();
                else
                    return MT.getBmpIcoVoz_Atencaox();

            case SomRefDir.CTE_SOM_REF_FIXO_SEM_SOM_NONE_SILENCIOx:
            case SomRefDir.CTE_SOM_REF_xis_B:
            case SomRefDir.CTE_SOM_REF_FIXO_APAGADO_MANUALMENTE:
            default:
                return null;
        }            
    }

    /**
     * Has no sound gate, unlike BmpFromTipoSomRefFixox, so null comes straight from the switch for
     * codes 0, 1 and 3 and for unknown values.
     */
    public static Bitmap BmpIconDirecaoGrandeFromTipoSomRefFixo(
    TRegMarcacaoManual _MRKan, 
    BmpCtes MT)
    {
        switch (_MRKan.getByTipoSomFixoEmulado()) 
        {
            case SomRefDir.CTE_SOM_REF_GRAVADO_USER_EMULADO:
                return MT.getBmpIcoMarca_GravadoUser();
                    
            case SomRefDir.CTE_SOM_REF_FIXO_ESQ_MEDIO:
                return MT.getBmpIcoMarca_Esquerda();
            case SomRefDir.CTE_SOM_REF_FIXO_PERIGO:
                return MT.getBmpIcoMarca_Perigo();
            case SomRefDir.CTE_SOM_REF_FIXO_EM_FRENTE:
                return MT.getBmpIcoMarca_Frente();
            case SomRefDir.CTE_SOM_REF_FIXO_DIR_MEDIOx:
                return MT.getBmpIcoMarca_Direita();
            case SomRefDir.CTE_SOM_REF_FIXO_ATENCAO:
                return MT.getBmpIcoMarca_Atencao();

            case SomRefDir.CTE_SOM_REF_FIXO_SEM_SOM_NONE_SILENCIOx:
            case SomRefDir.CTE_SOM_REF_xis_B:
            case SomRefDir.CTE_SOM_REF_FIXO_APAGADO_MANUALMENTE:
            default:
                return null;
        }            
    }   
    
    /**
     * Only recorded, left, right and attention have their own text. Danger and straight ahead fall
     * to the default "x" along with the no-sound codes.
     */
    public static String StringFromTipoSomRefFixox(
    TRegMarcacaoManual _MRKan)
    {
        switch (_MRKan.getByTipoSomFixoEmulado()) 
        {
            case SomRefDir.CTE_SOM_REF_GRAVADO_USER_EMULADO:
                return "GRAV";
            case SomRefDir.CTE_SOM_REF_FIXO_ESQ_MEDIO:
                return "ESQ";
            case SomRefDir.CTE_SOM_REF_FIXO_DIR_MEDIOx:
                return "DIR";
            case SomRefDir.CTE_SOM_REF_FIXO_ATENCAO:
                return "ATC";
            default:
            	// demais tipos: mostra um X
                return "x";
        }            
    }    
	
	/**
	 * Takes the raw code, not the emulated one, so -128 maps to SOM_INVALIDOx. Playback goes
	 * through Som under the key "somdir", and only when isValido accepts the mapped value.
	 */
	public static void PlaySomDirecao(byte xpMarca)
	{
		Sounds SomX = SoundIntegerFromTipoSomRefFixox(xpMarca);    	
		if (SomX.isValido())
		{
			Som.playSound("somdir", SomX);
		}		
	}	
	
	/**
	 * 0 to 7 return their text; -128 or any value above 7 raises an index exception, and the catch
	 * returns the fallback text.
	 */
	public static String getSomFixoDescricaoFromTipoSom(byte byTipoSom)
	{
		try
		{
			return vetSomRefFixoDescricao[byTipoSom];
		}
		catch(Exception e)
		{
			return "som descricao falha";
		}
	}
	
	public static Sounds SoundIntegerFromTipoSomRefFixox(byte xpMarca)
    {
        // Starts at SOM_INVALIDOx, so codes 0, 1, 3, -128 and any other unmapped byte keep it;
        // only the five direction codes select a voice.
        Sounds xRes = Sounds.SOM_INVALIDOx;
        switch (xpMarca)
        {
            case CTE_SOM_REF_FIXO_ESQ_MEDIO   : xRes = Sounds.VOZ_ESQUERDA;       break;
            case CTE_SOM_REF_FIXO_DIR_MEDIOx  : xRes = Sounds.VOZ_DIREITA;        break;
            case CTE_SOM_REF_FIXO_EM_FRENTE   : xRes = Sounds.VOZ_EM_FRENTE;      break;
            case CTE_SOM_REF_FIXO_PERIGO      : xRes = Sounds.VOZ_PERIGO;         break;
            case CTE_SOM_REF_FIXO_ATENCAO     : xRes = Sounds.VOZ_ATENCAO;        break;            
        }
        return xRes;
    }      
}
