package br.com.talverel.truxtools.libtrux;

import android.content.Context;

import java.io.File;

public class TTruxLocalRepository
{
	// ============================================================
	// Repositório local dentro da pasta externa do próprio app.
	//
	// Estrutura:
	// <getExternalFilesDir>/truxHD/<pasta>/dia<n>/...
	// ============================================================

	private static final String NOME_PASTA_RAIZ_TRUX_HD = "truxHD";

	// ============================================================
	// Retorna a pasta externa de arquivos do app TruxTools.
	// ============================================================
	public static File getPastaInternaAppTruxTools(Context ctx)
	{
		// This may be null when shared storage is not available.
		return ctx.getExternalFilesDir(null);
	}

	// ============================================================
	// Cria (se preciso) a pasta final do dataset: truxHD/<pasta>/dia<n>
	// ============================================================
	public static File criarPastaLocalTruxHdSeNaoExistir(Context ctx, String nomePasta, int nDia)
	{
		File pastaTruxHd = getPastaLocalTruxHd(ctx, nomePasta, nDia);
		if (pastaTruxHd == null)
			return null;

		if (!pastaTruxHd.exists())
		{
			boolean ok = pastaTruxHd.mkdirs();
			// mkdirs can return false when the folder was created concurrently, so the folder's
			// existence is checked again before giving up.
			if (!ok && !pastaTruxHd.exists())
				return null;
		}

		// A regular file already sitting at this path also gives null.
		return pastaTruxHd.isDirectory() ? pastaTruxHd : null;
	}

	// ============================================================
	// Monta a pasta final do dataset.
	//
	// Observação:
	// - não cria a pasta
	// - só calcula o caminho
	// ============================================================
	public static File getPastaLocalTruxHd(Context ctx, String nomePasta, int nDia)
	{
		if (ctx == null)
			return null;

		String pathRel = getPathRelativeTruxHdLocal(nomePasta, nDia);
		// An empty path means the folder name was null, blank or had no allowed characters.
		if (pathRel.isEmpty())
			return null;

		return new File(getPastaInternaAppTruxTools(ctx), pathRel);
	}

	// ============================================================
	// Path relativo do dataset: truxHD/<pasta>/dia<n>
	// O dia é limitado ao intervalo 1..31.
	// ============================================================
	public static String getPathRelativeTruxHdLocal(String nomePasta, int nDia)
	{
		if (nomePasta == null)
			return "";

		String limpo = nomePasta.trim();
		if (limpo.isEmpty())
			return "";

		// Slashes are removed again by sanitizing, so "a/b" becomes "ab" and nesting is never
		// produced. For example, " /Rally 1/ " on day 0 gives "truxHD/Rally1/dia1".
		while (limpo.startsWith("/"))
			limpo = limpo.substring(1);

		while (limpo.endsWith("/"))
			limpo = limpo.substring(0, limpo.length() - 1);

		limpo = sanitizarNomePasta(limpo);
		if (limpo.isEmpty())
			return "";

		// The day is clamped to 1..31, so 0 becomes dia1 and 40 becomes dia31.
		if (nDia < 1)
			nDia = 1;

		if (nDia > 31)
			nDia = 31;

		return NOME_PASTA_RAIZ_TRUX_HD + "/" + limpo + "/dia" + nDia;
	}

	// ============================================================
	// Retorna o arquivo local final dentro da pasta truxHD do dia.
	//
	// Exemplo:
	// files/truxHD/<pasta>/dia31/00000000.jpg
	// ============================================================
	public static File getArquivoLocalTruxHd(Context ctx,
	                                         String nomePasta,
	                                         int nDia,
	                                         String nomeArquivo)
	{
		if (nomeArquivo == null || nomeArquivo.trim().isEmpty())
			return null;

		// The day folder is created before the sanitized name is checked. A name with no allowed
		// characters therefore returns null but still leaves the folder in place.
		File pastaDia = criarPastaLocalTruxHdSeNaoExistir(ctx, nomePasta, nDia);
		if (pastaDia == null)
			return null;

		String nomeLimpo = sanitizarNomeArquivo(nomeArquivo.trim());
		if (nomeLimpo.isEmpty())
			return null;

		return new File(pastaDia, nomeLimpo);
	}

	private static String sanitizarNomePasta(String s)
	{
		if (s == null)
			return "";

		String out = s.trim();
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < out.length(); i++)
		{
			char c = out.charAt(i);

			// Only ASCII letters, digits, '_', '-' and '.' are kept; every other character,
			// including spaces and accents, is dropped.
			if ((c >= 'a' && c <= 'z') ||
					(c >= 'A' && c <= 'Z') ||
					(c >= '0' && c <= '9') ||
					c == '_' ||
					c == '-' ||
					c == '.')
			{
				sb.append(c);
			}
		}

		return sb.toString();
	}

	private static String sanitizarNomeArquivo(String s)
	{
		if (s == null)
			return "";

		String out = s.trim();
		out = out.replace("\\", "");
		out = out.replace("/", "");

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < out.length(); i++)
		{
			char c = out.charAt(i);

			// This keeps the same character set as the folder name. For example, "foto 01.jpg"
			// becomes "foto01.jpg".
			if ((c >= 'a' && c <= 'z') ||
					(c >= 'A' && c <= 'Z') ||
					(c >= '0' && c <= '9') ||
					c == '_' ||
					c == '-' ||
					c == '.')
			{
				sb.append(c);
			}
		}

		return sb.toString();
	}
}
