package br.com.talverel.appTotemBase.config;

import br.com.talverel.cteIniFile.EnumModoTrabalhoCompatibilidade;

/**
 * Work modes a settings row applies to. getlBitModosAtivos is the union of the mask bits of those
 * modes, so (getlBitModosAtivos() & modo.getlMaskBit()) > 0 says the row applies to the mode.
 */
public enum EnumGrupoModoTrabalho {
	EnumTodos,
	EnumExclusivo_TemRoadBook,
	EnumExclusivo_EXCETO_Comparado,
	EnumExclusivo_EXCETO_Hodometro,
	EnumExclusivoComparado_ComOuSemRB,
	EnumExclusivo_Navegador_Com_RoadBook;

	private boolean isbValeParaModo(EnumModoTrabalhoCompatibilidade opModo) {
		switch (this) {
			case EnumExclusivo_TemRoadBook:            return opModo.isbTemRoadBook();
			case EnumExclusivo_EXCETO_Comparado:       return !opModo.isbEhComparado();
			case EnumExclusivo_EXCETO_Hodometro:       return !opModo.isbHodomDigitalSimples();
			case EnumExclusivoComparado_ComOuSemRB:    return opModo.isbEhComparado();
			// navegador: tem Road Book e nao e' comparado nem Droid Piloto
			case EnumExclusivo_Navegador_Com_RoadBook: return opModo.isbTemRoadBook() && !opModo.isbEhComparado() && !opModo.isbEhDroidPiloto();
			default:                                   return true;
		}
	}

	public long getlBitModosAtivos() {
		long lBits = 0;
		for (EnumModoTrabalhoCompatibilidade opModo : EnumModoTrabalhoCompatibilidade.values()) {
			if (isbValeParaModo(opModo)) lBits |= opModo.getlMaskBit();
		}
		return lBits;
	}
}
