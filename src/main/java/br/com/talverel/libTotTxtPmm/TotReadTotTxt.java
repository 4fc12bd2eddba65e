/*
 * Reads a text file line by line, cleans the lines through LibUtil, then parses each space-split
 * line into a stretch record appended to the caller's list. A stretch line comes in two layouts:
 * number and type letter as separate tokens, or the type letter joined to the number in one
 * four-character token. Lines that fit neither layout are skipped. The first failed conversion or
 * out-of-order number stops parsing and reports its message and 1-based line number. Each
 * conversion step reads LibUtil.bConversaoOkGlobal, so every check must directly follow the
 * LibUtil call it belongs to.
 */
package br.com.talverel.libTotTxtPmm;

import br.com.talverel.libAux.LibUtil;
import br.com.talverel.libAux.TRegRetLerArqTxt;
import br.com.talverel.liberoad.UnitRegTrc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class TotReadTotTxt
{
	/**
	 * ListaTrc is filled in place. Once ExtraiDados starts, it is cleared first, so after a
	 * failure it holds only the stretches before the failing line. Any exception thrown here,
	 * including one from the LibUtil calls, becomes a result with the message "Erro Indefinido".
	 */
	public static TRegRetLerArqTxt LerArquivoTotTxtPmmLocal( File arquivo, ArrayList<UnitRegTrc> ListaTrc )
	{
		TRegRetLerArqTxt retorno;
		String[] sTxtLido;

		try {
			sTxtLido = readArquivoTot( arquivo );
	
		    LibUtil.DumpVetString( sTxtLido, "" );
			LibUtil.LimpezaCaracteres( sTxtLido );
		    LibUtil.DumpVetString( sTxtLido, "" );
		    
			retorno = ExtraiDados( sTxtLido, ListaTrc );
		}
		catch( Exception e ) {
			retorno = new TRegRetLerArqTxt();
			retorno.setStrMsgErro( "Erro Indefinido = " + e.getMessage()  );		
		}
			
		return retorno;
	}
	
	
	/**
	 * Returns null when the file does not exist or reading throws (the stack trace is printed). An
	 * empty file gives a zero-length array. The try-with-resources closes the reader on both
	 * paths.
	 */
	private static String[] readArquivoTot( File arquivo )
	{
		String[] SS;
		List<String> txtbuffer = new ArrayList<String>();
		
		if( !arquivo.exists() )
			return null;

		try( BufferedReader br= new BufferedReader(new FileReader( arquivo ) ) )
		{
			String line;   

			while ( ( line = br.readLine() ) != null ) {
				txtbuffer.add( line );
			}

			SS = new String[ txtbuffer.size() ];
			txtbuffer.toArray( SS );
			return SS;
		}
		catch (Exception e) {
			e.printStackTrace();
	    }

	    return null;
	}
	

	private static void ListaTrecho_Limpa( ArrayList<UnitRegTrc> ListaTrecho )
	{
		ListaTrecho.clear();
	}
	
	/**
	 * Accepts a stretch only when its number equals the list size plus one, so numbers must start
	 * at 1 and rise by one with no gaps or repeats. For example, with 2 entries only number 3 is
	 * added, and 2 or 4 return false.
	 */
	private static boolean ListaTrecho_Add( int iNumTrecho,
											UnitRegTrc NovoTrecho,
											ArrayList<UnitRegTrc> ListaTrc )
	{
		if( ( iNumTrecho - 1 ) == ListaTrc.size() )
		{
			ListaTrc.add( NovoTrecho );
			return true;
		}
		else
			return false;
	}
	
	private static TRegRetLerArqTxt ExtraiDados( String[] SS,
												 ArrayList<UnitRegTrc> ListaTrc )
	{
		TRegRetLerArqTxt retorno = new TRegRetLerArqTxt();
	
		retorno.setbLeituraOk( false );
		// A null array returns before the list is cleared, leaving the caller's list untouched.
		if(	SS == null )
			return retorno;
	
		TRegRetLinhaConvertida retLinhaConvertida;
		UnitRegTrc NovoTrecho;
		EnumTipoLinhaDado tipoLinhadado;
		
		ListaTrecho_Limpa( ListaTrc );
		
		for( int i = 0; i < SS.length; i++ )
		{
			// Splitting on a single space turns doubled spaces into empty tokens, so "1  A" gives
			// ["1", "", "A"]. LinhaEhDado then sees an empty type token and skips the line.
			String[] linha = SS[ i ].split(" ");
			LibUtil.DumpVetString( linha, "=====" );
			
			tipoLinhadado = LinhaEhDado( linha );
			switch( tipoLinhadado )
			{
			case EnumLinhaDado_TRC_TIPO_NUM_SEPARADO:
				NovoTrecho = new UnitRegTrc();			
				retLinhaConvertida = Converte_Linha_DadoSeparado( linha, NovoTrecho );
				if( retLinhaConvertida.isbConversaoOk() )
				{
					if( ! ListaTrecho_Add( retLinhaConvertida.getiNumTrc(), NovoTrecho, ListaTrc ) )
					{
						//Numero do trecho fora de sequencia
						retorno.setbLeituraOk( false );
						// i + 1 turns the array index into a 1-based line number of the cleaned
						// text.
						retorno.setiNumLinhaErro( i + 1 );
						retorno.setStrMsgErro( "Falha ordem de dados" );
						return retorno;
					}
				}
				else
				{
					retorno.setbLeituraOk( false );
					retorno.setiNumLinhaErro( i + 1 );
					retorno.setStrMsgErro( "Falha convers\u00e3o de dados" );
					return retorno;
				}
				break;
				
			case EnumLinhaDado_TRC_TIPO_NUM_JUNTO:	//Dado junto
				NovoTrecho = new UnitRegTrc();			
				retLinhaConvertida = Converte_Linha_DadoJunto( linha, NovoTrecho );
				if( retLinhaConvertida.isbConversaoOk() )
				{
					if( ! ListaTrecho_Add( retLinhaConvertida.getiNumTrc(), NovoTrecho, ListaTrc ) )
					{
						//Numero do trecho fora de sequencia
						retorno.setbLeituraOk( false );
						retorno.setiNumLinhaErro( i + 1 );
						retorno.setStrMsgErro( "Falha ordem de dados" );
						return retorno;
					}
				}
				else
				{
					retorno.setbLeituraOk( false );
					retorno.setiNumLinhaErro( i + 1 );
					retorno.setStrMsgErro( "Falha convers\u00e3o de dados" );
					return retorno;
				}
				break;
				
			default:
				//Linha nao eh dado
				break;
			}

		}
	
		
        // Reached only when every data line converted and arrived in order. A file with no data
        // lines also succeeds, with an empty list.
        retorno.setbLeituraOk( true );
		return retorno;
	}

	
	/**
	 * Expects six tokens: number, type letter, Ki, Kf, a value, and HP. A missing token throws,
	 * which the catch turns into a failed conversion. NovoTrc may be partly filled on failure, but
	 * the caller then drops it.
	 */
	private static TRegRetLinhaConvertida Converte_Linha_DadoSeparado( String[] linha,
																	   UnitRegTrc NovoTrc )
	{
		TRegRetLinhaConvertida retorno = new TRegRetLinhaConvertida();
		retorno.setbConversaoOk( false );

		try {
			//Num Trc
			retorno.setiNumTrc( LibUtil.Converte_NumInteiro( linha[ 0 ] ) );
			if( !LibUtil.bConversaoOkGlobal )
				return retorno;
			
			//Tipo
			NovoTrc.setTipo( LibUtil.Converte_TipoTrc(linha[ 1 ].charAt( 0 ) ) );
			if( !LibUtil.bConversaoOkGlobal )
				return retorno;
			
			NovoTrc.setKi( LibUtil.Converte_KmTxt( linha[ 2 ] ) );
			if( !LibUtil.bConversaoOkGlobal )
				return retorno;
	
			NovoTrc.setKf( LibUtil.Converte_KmTxt( linha[ 3 ] ) );
			if( !LibUtil.bConversaoOkGlobal )
				return retorno;
	
			// Type 0 stores token 4 through setVel_Vez10. Any other type converts it with
			// Converte_TmpDLNT_To_TmpCent into setTmp.
			if( NovoTrc.getTipo() == 0 )
			{
				NovoTrc.setVel_Vez10( LibUtil.Converte_Vel1Casa( linha[ 4 ] ) );
				if( !LibUtil.bConversaoOkGlobal )
					return retorno;
	
			}
			else
			{
				NovoTrc.setTmp( LibUtil.Converte_TmpDLNT_To_TmpCent( linha[ 4 ] ) );
				if( !LibUtil.bConversaoOkGlobal )
					return retorno;
			}
	
			NovoTrc.setHP( LibUtil.Converte_HP( linha[ 5 ] ) );
			if( !LibUtil.bConversaoOkGlobal )
				return retorno;
	
	
			retorno.setbConversaoOk( true );
			return retorno;
		}
		catch( Exception e ) {
			retorno.setbConversaoOk( false );
		}

		return retorno;
	}

	/**
	 * Same as the separate layout, shifted by one token. Token 0 gives the type from its first
	 * character and the number from substring(1), so five tokens are needed.
	 */
	private static TRegRetLinhaConvertida Converte_Linha_DadoJunto( String[] linha,
																	UnitRegTrc NovoTrc )
	{
		TRegRetLinhaConvertida retorno = new TRegRetLinhaConvertida();
		retorno.setbConversaoOk( false );
		
		try {
			//Num Trc
			retorno.setiNumTrc( LibUtil.Converte_NumInteiro( linha[ 0 ].substring( 1 ) ) );
			if( !LibUtil.bConversaoOkGlobal )
				return retorno;
	
		    //Tipo
			NovoTrc.setTipo( LibUtil.Converte_TipoTrc(linha[ 0 ].charAt( 0 ) ) );
			if( !LibUtil.bConversaoOkGlobal )
				return retorno;
	
			NovoTrc.setKi( LibUtil.Converte_KmTxt( linha[ 1 ] ) );
			if( !LibUtil.bConversaoOkGlobal )
				return retorno;
	
			NovoTrc.setKf( LibUtil.Converte_KmTxt( linha[ 2 ] ) );
			if( !LibUtil.bConversaoOkGlobal )
				return retorno;
	
			if( NovoTrc.getTipo() == 0 )
			{
				NovoTrc.setVel_Vez10( LibUtil.Converte_Vel1Casa( linha[3] ) );
				if( !LibUtil.bConversaoOkGlobal )
					return retorno;
			}
			else
			{
				NovoTrc.setTmp( LibUtil.Converte_TmpDLNT_To_TmpCent( linha[3] ) );
				if( !LibUtil.bConversaoOkGlobal )
					return retorno;
			}
	
			NovoTrc.setHP( LibUtil.Converte_HP( linha[4] ) );
			if( !LibUtil.bConversaoOkGlobal )
				return retorno;

			retorno.setbConversaoOk( true );
			return retorno;
		}
		catch( Exception e ) {
			retorno.setbConversaoOk( false );
		}

		return retorno;
	}

	
	/**
	 * A first token of exactly four characters is judged only as the joined layout and returns
	 * right there. The separate layout is reached only when the first token has some other length.
	 */
	private static EnumTipoLinhaDado LinhaEhDado( String[] linha )
	{
		EnumTipoLinhaDado retorno = EnumTipoLinhaDado.EnumLinhaDado_INDEFINIDO;
		
		try {
			if( linha[ 0 ].length() == 4 ) //Letra de tipo + num Trecho. Dado junto
			{
				//Letra de tipo Trecho e Numero ao lado
				if( 	( LibUtil.LetraTipoTrechoValido( linha[ 0 ].charAt( 0 ) ) )
					&& 	( LibUtil.EhStrNumInteiro( linha[ 0 ].substring( 1 ) ) )  )
					retorno = EnumTipoLinhaDado.EnumLinhaDado_TRC_TIPO_NUM_JUNTO;
					
				return retorno;
			}
			
			// A blank line splits to [""], has length 1, and ends here as INDEFINIDO.
			if( linha.length <= 2 )	//Precisa de mais de 2 itens por linha
				return retorno;
			
			if( linha[ 1 ].length() != 1 )	//Letra de tipo isolada
				return retorno;
			
			if( 	( LibUtil.LetraTipoTrechoValido( linha[ 1 ].charAt( 0 ) ) )
				&&	( LibUtil.EhStrNumInteiro( linha[ 0 ] ) )  )
				retorno = EnumTipoLinhaDado.EnumLinhaDado_TRC_TIPO_NUM_SEPARADO;
		}
		catch( Exception e ) {
			return EnumTipoLinhaDado.EnumLinhaDado_INDEFINIDO;
		}
		
		return retorno;
	}
	
}
