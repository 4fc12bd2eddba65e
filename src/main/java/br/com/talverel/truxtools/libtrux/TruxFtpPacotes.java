package br.com.talverel.truxtools.libtrux;

/**
 * Builds and parses the FTP frames for the race file: header 0xBD, waypoint packs 0xBE, integrity
 * 0xD8 and ACK 0xB2.
 */
public final class TruxFtpPacotes {

    private TruxFtpPacotes() {}                 // utilitário: não instancia

    /**
     * Monta o CABECALHO 0xBD a partir do cabeçalho cru do arquivo,
     * zerando os campos preenchidos pelo tablet.
     *
     * @param arq          arquivo da prova
     * @param compOrigem   função de origem (byte 12)
     * @param resetarDest  true ⇒ resetar o destino (byte 20)
     */
    public static byte[] cabecalho(TruxUwdArquivo arq, int compOrigem,
                                   boolean resetarDest) {
        // The offsets below match the CABEC_OFF_* constants. Fields not written here keep the
        // file's values.
        byte[] c = arq.cabecalhoCru();
        TruxBytes.putU16le(c,  3, 0);               // ID_ORIGEM = 0
        TruxBytes.putU16le(c,  8, 0);               // ID_DESTINO = 0
        // The count is u16, so at most 65535 packets.
        TruxBytes.putU16le(c,  1, arq.qtdePacotes());   // QTDE_PACOTES
        c[12] = (byte) compOrigem;                  // FUNCAO_ORIG
        TruxBytes.putU16le(c, 16, 0);               // CMP_ORIGEM = 0
        c[15] = 0;                                  // ID_POR = 0
        c[20] = (byte) (resetarDest ? 1 : 0);       // RESETAR DEST
        // Demais campos vêm do cabeçalho cru do arquivo.
        return c;
    }

    /**
     * Monta o pacote {@code ind}-ésimo (de {@code arq.qtdePacotes()}).
     * Até 4 registros; o último pode ter menos. Registros vêm cru do arquivo.
     *
     * @return pacote 0xBE
     */
    public static byte[] pack(TruxUwdArquivo arq, int ind) {
        int total = arq.qtdePacotes();
        if (ind < 0 || ind >= total)
            throw new IllegalArgumentException("ind=" + ind + " fora de 0.." + (total - 1));
        // Relies on qtdePacotes() matching qtdeRegistros(). Example: with 10 records and ind=2,
        // iPrimReg=8 and iQtdReg=min(4,2)=2, so the pack is 4+2*56 = 116 bytes.
        int iPrimReg = ind * TruxFtpConst.WPTS_POR_PACK;
        int iQtdReg  = Math.min(TruxFtpConst.WPTS_POR_PACK, arq.qtdeRegistros() - iPrimReg);
        byte[] b = new byte[TruxFtpConst.PACK_HEADER_SIZE
                          + iQtdReg * TruxFtpConst.WPT_REG_SIZE];
        b[0] = (byte) TruxFtpConst.COM_FTP_PACK;    // 0xBE
        b[1] = (byte) iQtdReg;
        // The pack index goes as u16 LE in bytes 2..3.
        TruxBytes.putU16le(b, 2, ind);
        for (int k = 0; k < iQtdReg; k++)
            System.arraycopy(arq.registro(iPrimReg + k), 0, b,
                             TruxFtpConst.PACK_HEADER_SIZE + k * TruxFtpConst.WPT_REG_SIZE,
                             TruxFtpConst.WPT_REG_SIZE);
        
        return b;
    }


    /**
     * Interpreta a resposta 0xD8 ({@code 216}): [0xD8][resultado].
     *
     * @return {@link TruxFtpConst#INTEGRIDADE_OK} (resultado diferente de 0),
     *         {@link TruxFtpConst#INTEGRIDADE_FALHOU} (resultado 0), ou
     *         {@link TruxFtpConst#INTEGRIDADE_NAO_RECEBIDA} (-1) se não veio resposta válida.
     */
    public static int resultadoIntegridade(byte[] respCmdGeral) {
        // A null array, one shorter than 2 bytes, or a different command all mean no answer, not
        // failure.
        if (respCmdGeral == null || respCmdGeral.length < 2)  return TruxFtpConst.INTEGRIDADE_NAO_RECEBIDA;
        if ((respCmdGeral[0] & 0xFF) != TruxFtpConst.COM_FTP_CLOSE_POS_INTEGRIDADE) return TruxFtpConst.INTEGRIDADE_NAO_RECEBIDA;
        // Any nonzero result byte counts as ok, not only 1.
        return respCmdGeral[1] != 0
                ? TruxFtpConst.INTEGRIDADE_OK
                : TruxFtpConst.INTEGRIDADE_FALHOU;
    }

    /** Índice (LE u32, [1..4]) do ACK, ou {@code -1} se não é um ACK. */
    public static long indiceDoAck(byte[] b) {
        // -1 is unambiguous because u32le never returns a negative value.
        if (b == null || b.length < TruxFtpConst.ACK_SIZE) return -1;
        if ((b[0] & 0xFF) != TruxFtpConst.COM_ACK)         return -1; // 0xB2
        return TruxBytes.u32le(b, 1);
    }
}
