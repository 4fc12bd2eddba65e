package br.com.talverel.appTotemBase.config;

import android.view.KeyEvent;

/**
 * Configuração de UM botão de controle remoto HID.
 *
 * Armazena o "scanCode" / "keyCode" da tecla que foi detectada via
 * KeyEvent e um nome descritivo da tecla.
 *
 * A tecla é considerada configurada quando bConfigurado == true, o que
 * ocorre quando o evento capturado tem keyCode != 0.
 */
public class TControleRemotoHidTeclaCfg
{
	// keyCode do KeyEvent (ex.: KEYCODE_VOLUME_UP, KEYCODE_ENTER, etc).
	// 0 = nao configurado.
	public int		iKeyCode = 0;

	// scanCode "raw" reportado pelo kernel (apenas informativo).
	public int		iScanCode = 0;

	// Nome da tecla (keyCodeToString e caractere Unicode, se houver).
	public String	strNome = "";

	// true quando foi capturado um evento com keyCode valido para esta tecla.
	public boolean	bConfigurado = false;

    // --------------------------------------------------------------------
    // Constroi uma instancia a partir de um KeyEvent capturado.
    // --------------------------------------------------------------------
    public static TControleRemotoHidTeclaCfg fromKeyEvent( KeyEvent pKE )
    {
        // Created before any check, so a null event or an exception still returns an unconfigured
        // object and never null.
        TControleRemotoHidTeclaCfg resRet = new TControleRemotoHidTeclaCfg();

        // If an exception occurs partway through, the fields already assigned are kept. For
        // example, iKeyCode may be set while bConfigurado stays false.
        try
        {
            if( pKE == null ) return resRet;

            resRet.iKeyCode  = pKE.getKeyCode();
            resRet.iScanCode = pKE.getScanCode();
            resRet.strNome   = KeyEvent.keyCodeToString( resRet.iKeyCode );
            // 0 is KeyEvent.KEYCODE_UNKNOWN, so an event without a key code never counts as
            // configured.
            resRet.bConfigurado = (resRet.iKeyCode != 0);   // basta keyCode != 0

            // Tambem anota o caractere Unicode (se houver) para depuracao
            // humana. Ex.: '+' quando o botao produz "+".
            int uni = pKE.getUnicodeChar();
            // getUnicodeChar returns 0 when the key produces no character. A '+' key gives a name
            // like "KEYCODE_PLUS / '+'".
            if( uni > 0 )
            {
                resRet.strNome += " / '" + (char) uni + "'";
            }
        }
        catch( Throwable e ) { ; }

        return resRet;
    }

    /**
     * Testa se um KeyEvent corresponde a esta tecla.
     * A comparacao eh feita SO pelo keyCode.
     */
    public boolean bateComKeyEvent( KeyEvent pKE )
    {
        if( pKE == null ) return false;
        try
        {
            // Both checks are needed because the fields are public and can be set independently,
            // for example by the restore code.
            if( !bConfigurado  ) return false;
            if( iKeyCode  == 0 ) return false;

            if( pKE.getKeyCode() == iKeyCode ) return true;
        }
        catch( Throwable e ) { ; }
        return false;
    }

    // --------------------------------------------------------------------
    // Testa se o codigo informado corresponde a esta tecla.
    // A comparacao eh feita SO pelo keyCode; pScanCode nao eh usado.
    // --------------------------------------------------------------------
    public boolean bateComCodigos( int pCodigo, int pScanCode )
    {
        try
        {
            if( !bConfigurado ) return false;
            if( iKeyCode == 0 ) return false;

            if( pCodigo == iKeyCode ) return true;
        }
        catch( Throwable e ) { ; }
        return false;
    }

    // --------------------------------------------------------------------
    // Exibicao humana do botao.
    // --------------------------------------------------------------------
    public String getDescricao()
    {
        try
        {
            // When bConfigurado is false, a fixed text is returned even if strNome or iKeyCode
            // still hold earlier values.
            if( !bConfigurado )
                return "NÃO CONFIGURADA";
            return strNome + " / keyCode=" + iKeyCode + " / scanCode=" + iScanCode;
        }
        catch( Throwable e )
        {
            return "";
        }
    }
}
