/*
 * Holds one odometer capture, writes and reads it in a fixed field order on a RandomAccessFile,
 * and renders it into a text layout by replacing $ tokens. Export keeps state: a static road book
 * index, shared by all instances, carries the search position from one rendered row to the next.
 * ExportacaoPrepara resets that index before a new export. ToTxtCabecalho renders the same layout
 * with column titles, giving a header that matches the data rows.
 */
package br.com.talverel.hodom.AutoW;

import br.com.talverel.appTotemBase.calculos.Busca;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.appTotemBase.calculos.TRegTrcKm;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.packConst.EnumKmFormat;

import java.io.RandomAccessFile;

/**
 * Odometer reading captured at a click: accumulated odometer (m), speed, clock and stopwatch
 * (cent), the W or GPS factor in use and the odometer source. In the log files it takes 29 bytes
 * (double, three ints, double, source tag byte). ToTxt fills the capture tokens of a layout.
 */
public class TRegCapture
{
	/**
	 * $LINHA, matched only when no "_" follows, so $LINHA_INICIO_PISTA of TRegAutoW is left alone.
	 */
	private static final String CTE_REGEX_LINHA       = "\\$LINHA(?!_)";
	/**
	 * Tokens are swapped with literal replace in a fixed order. No other pair of tokens shares a
	 * prefix, so $LINHA is the only one that needs the regex guard; check this when adding a
	 * token.
	 */
	public static final String CTE_LYT_CENT           = "$CENT";
	public static final String CTE_LYT_RELOGIO        = "$RELOGIO";
	public static final String CTE_LYT_CRONO          = "$CRONO";
	public static final String CTE_LYT_KM_ACUMULADO   = "$KM_ACUMULADO";
	public static final String CTE_LYT_TRC_APARENTE   = "$TRC_APARENTE";
	public static final String CTE_LYT_HODOM_APARENTE = "$HODOM_APARENTE";
	public static final String CTE_LYT_VELOCIDADE     = "$VELOCIDADE";
	public static final String CTE_LYT_ORIGEM_KM      = "$ORIGEM_KM";
	public static final String CTE_LYT_WATUAL         = "$WATUAL";

	/**
	 * Road book reference where the previous exported row was found; rows go in odometer order, so
	 * each search starts there. ExportacaoPrepara restarts it.
	 */
	private static int iIndRefExportacao = 0;

	/**
	 * Kept as a double in meters; the display and the road book search both use the value
	 * truncated by TCalculoUtils.TruncaHodometro.
	 */
	private double dHodomAcumulado;
	private int    iVel;
	private int    iRelogio;
	private int    iCrono;
	private double dW_Ou_FatorGPS;
	private EnumOrigemHodom opOrigemHodom;

	public TRegCapture()
	{
		LimpaDados();
	}

	public void LimpaDados()
	{
		dHodomAcumulado = 0;
		iVel = 0;
		iRelogio = 0;
		iCrono = 0;
		dW_Ou_FatorGPS = 0;
		// After clearing, the source is the Android GPS antenna, so writeToRandom and ToTxt always
		// have a source to call into.
		opOrigemHodom = EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID;
	}

	public double getdHodomAcumulado() { return dHodomAcumulado; }
	public void   setdHodomAcumulado(double dHodomAcumulado) { this.dHodomAcumulado = dHodomAcumulado; }

	public int getiHodomAcumulado_Truncado() { return TCalculoUtils.TruncaHodometro(dHodomAcumulado); }

	public String getStrHodomAcumulado()
	{
		return FormataNavTotem.strHodom(getiHodomAcumulado_Truncado(), EnumKmFormat.op3Casa_1m);
	}

	public int  getiVel() { return iVel; }
	public void setiVel(int iVel) { this.iVel = iVel; }

	public int  getiRelogio() { return iRelogio; }
	public void setiRelogio(int iRelogio) { this.iRelogio = iRelogio; }

	public int  getiCrono() { return iCrono; }
	public void setiCrono(int iCrono) { this.iCrono = iCrono; }

	public double getdW_Ou_FatorGPS() { return dW_Ou_FatorGPS; }
	public void   setdW_Ou_FatorGPS(double dW_Ou_FatorGPS) { this.dW_Ou_FatorGPS = dW_Ou_FatorGPS; }

	public EnumOrigemHodom getOpOrigemHodom() { return opOrigemHodom; }
	public void setOpOrigemHodom(EnumOrigemHodom opOrigemHodom) { this.opOrigemHodom = opOrigemHodom; }

	public void writeToRandom(RandomAccessFile parquivo) throws Exception
	{
		// The write order and types make up the record: 8+4+4+4+8+1 = 29 bytes. readFromRandom
		// must read in exactly this order, or every field after a mismatch is shifted.
		parquivo.writeDouble(dHodomAcumulado);
		parquivo.writeInt(iVel);
		parquivo.writeInt(iRelogio);
		parquivo.writeInt(iCrono);
		parquivo.writeDouble(dW_Ou_FatorGPS);
		// The source is stored as a single tag byte; readFromRandom maps it back through
		// EnumOrigemHodom.fromTag.
		parquivo.writeByte(opOrigemHodom.getiTagSeco());
	}

	public void readFromRandom(RandomAccessFile parquivo) throws Exception
	{
		dHodomAcumulado = parquivo.readDouble();
		iVel            = parquivo.readInt();
		iRelogio        = parquivo.readInt();
		iCrono          = parquivo.readInt();
		dW_Ou_FatorGPS  = parquivo.readDouble();
		opOrigemHodom   = EnumOrigemHodom.fromTag(parquivo.readByte());
	}

	public void ExportacaoPrepara()
	{
		// The field is static, so this resets the search start for every instance; call it once
		// per export, not once per row.
		iIndRefExportacao = 0;
	}

	/**
	 * iTamnDaAba is the row's 0-based position; $LINHA shows it 1-based. Without a road book the
	 * apparent section and odometer stay blank.
	 */
	public String ToTxt(String strLayout, int iTamnDaAba)
	{
		String strTrc   = "";
		String strHodom = "";

		// The road book search runs only when the layout asks for the apparent section or km;
		// other layouts leave iIndRefExportacao unchanged.
		if (strLayout.contains(CTE_LYT_TRC_APARENTE) || strLayout.contains(CTE_LYT_HODOM_APARENTE))
		{
			// Any exception from the search or conversion leaves strTrc and strHodom empty, so
			// those tokens become blanks and the row is still produced.
			try
			{
				TRegTrcKm RegTrcKm = new TRegTrcKm();
				// The reference found is stored back into the static field, so the next row's
				// search starts from it.
				iIndRefExportacao = Busca.TrataBuscaAutomatica_DevolveRefDaVezx(getiHodomAcumulado_Truncado(), iIndRefExportacao);
				Busca.AcumuladoParaTrechoEKm_ConhecoRefAtualx(iIndRefExportacao, getiHodomAcumulado_Truncado(), RegTrcKm);

				// The section index is 0-based and is shown 1-based with a T prefix; index 2 gives
				// "T3".
				strTrc   = "T" + (RegTrcKm.getiIndTrcAparente() + 1);
				strHodom = FormataNavTotem.strHodom(RegTrcKm.getiKmAparente(), EnumKmFormat.op3Casa_1m);
			}
			catch (Exception e)
			{
				// sem road book
			}
		}

		// For example, with iTamnDaAba 4 and iRelogio 12345, "$LINHA;$CENT" becomes "5;12345",
		// while $LINHA_INICIO_PISTA is left for TRegAutoW.
		return strLayout.replaceAll(CTE_REGEX_LINHA, "" + (iTamnDaAba + 1))
				.replace(CTE_LYT_CENT,           "" + iRelogio)
				.replace(CTE_LYT_RELOGIO,        FormataNavTotem.strHMSC(iRelogio))
				.replace(CTE_LYT_CRONO,          FormataNavTotem.strHMSC(iCrono))
				.replace(CTE_LYT_KM_ACUMULADO,   getStrHodomAcumulado())
				.replace(CTE_LYT_TRC_APARENTE,   strTrc)
				.replace(CTE_LYT_HODOM_APARENTE, strHodom)
				.replace(CTE_LYT_VELOCIDADE,     "" + iVel)
				.replace(CTE_LYT_ORIGEM_KM,      opOrigemHodom.getMiniLegenda())
				.replace(CTE_LYT_WATUAL,         FormataNavTotem.strW_Ou_Fator(dW_Ou_FatorGPS, opOrigemHodom.getOpTipoAfericao()));
	}

	/**
	 * Uses the same tokens and order as ToTxt with fixed titles, so each header column lines up
	 * with its data column.
	 */
	static public String ToTxtCabecalho(String strLayout)
	{
		return strLayout.replaceAll(CTE_REGEX_LINHA, "Linha")
				.replace(CTE_LYT_CENT,           "Relogio (cent)")
				.replace(CTE_LYT_RELOGIO,        "Relogio")
				.replace(CTE_LYT_CRONO,          "Crono")
				.replace(CTE_LYT_KM_ACUMULADO,   "Km Acumulado")
				.replace(CTE_LYT_TRC_APARENTE,   "Trecho")
				.replace(CTE_LYT_HODOM_APARENTE, "Km Aparente")
				.replace(CTE_LYT_VELOCIDADE,     "Vel")
				.replace(CTE_LYT_ORIGEM_KM,      "Origem Km")
				.replace(CTE_LYT_WATUAL,         "W Atual");
	}

	public String ToStringTotem()
	{
		return "km=" + getStrHodomAcumulado() + " vel=" + iVel + " rel=" + FormataNavTotem.strHMSC(iRelogio)
				+ " crono=" + FormataNavTotem.strHMSC(iCrono) + " W=" + dW_Ou_FatorGPS + " ori=" + opOrigemHodom;
	}
}
