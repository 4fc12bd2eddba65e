/*
 * Parses and validates a waypoint file held wholly in memory. abrir(File) reads every byte and
 * hands them to abrir(byte[]), which checks the total size, the header marker and data type, that
 * the header count equals the number of fixed-size records, and each record's checksum and
 * sequential index. It throws UwdInvalidoException at the first mismatch, so an instance exists
 * only for a file that passed every check. The getters then read fields at fixed header or record
 * offsets, and resumo() joins them into one line.
 */
package br.com.talverel.truxtools.libtrux;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class TruxUwdArquivo
{
    /**
     * Arquivo = CABECALHO (62 BYTES) + N registros de 56 bytes
     */
    private static final int CTE_CAMP_TROXENVMENSAGEM_TROXCABECALHO_TAMANHO_BYTES = 62;
    /**
     * Byte offsets inside the 62-byte header or the 56-byte record; several header getters read
     * relative to CODPROVA (offset 10).
     */
    private static final int CTE_CAMP_TRUXCABECALHOWPTS_QTDEWPTS = 5;
    private static final int CTE_CAMP_TRUXCABECALHOWPTS_QUALDADO = 7;
    private static final int CTE_QUALDADO_WPTS = 2;
    private static final int CTE_CAMP_TRUXCABECALHO_CODPROVA = 10;
    private static final int CTE_CAMP_TROXENVMENSAGEM_TROXCABECALHO_CRCPONTOS = 58;
    private static final int CTE_TRUXWAYPOINT_TAMANHO_BYTES = 56;
    private static final int CTE_CAMP_TRUXWAYPOINT_CHECKSUM = 55;
    private static final int CTE_CAMP_TRUXWAYPOINT_ID = 51;
  /****************************************************************************************************/


    private final byte[] cabecalho;
    /**
     * One 56-byte array per record in file order, so list position i always equals the record's
     * own ID field.
     */
    private final List<byte[]> registros;

    private TruxUwdArquivo(byte[] cabecalho, List<byte[]> registros)
    {
        this.cabecalho = cabecalho;
        this.registros = registros;
    }

    /**
     * Loads the whole file before parsing; the finally block closes the stream even when
     * validation throws.
     */
    public static TruxUwdArquivo abrir(File arquivo) throws IOException, UwdInvalidoException
    {
        InputStream in = new FileInputStream(arquivo);
        try   { return abrir(lerTudo(in)); }
        finally { in.close(); }
    }

    public static TruxUwdArquivo abrir(byte[] dados) throws UwdInvalidoException
    {
        // The minimum accepted is 62+56 = 118 bytes, so a header with zero records is rejected.
        if ((dados==null) || (dados.length < CTE_CAMP_TROXENVMENSAGEM_TROXCABECALHO_TAMANHO_BYTES+CTE_TRUXWAYPOINT_TAMANHO_BYTES))
            throw new UwdInvalidoException("arquivo menor que cabecalho + 1 registro");
        // tamanho = 62 + N*56
        int tamanhoRegistros = dados.length - CTE_CAMP_TROXENVMENSAGEM_TROXCABECALHO_TAMANHO_BYTES;
        // Example: 230 bytes leaves 168 record bytes, 168/56 = 3 records; 200 bytes leaves 138,
        // which is not a multiple of 56, and fails.
        if (tamanhoRegistros % CTE_TRUXWAYPOINT_TAMANHO_BYTES != 0)
            throw new UwdInvalidoException("tamanho "+dados.length+" nao eh 62 + N*56");
        int qtdeRegistros = tamanhoRegistros / CTE_TRUXWAYPOINT_TAMANHO_BYTES;
        byte[] cabecalho = new byte[CTE_CAMP_TROXENVMENSAGEM_TROXCABECALHO_TAMANHO_BYTES];
        System.arraycopy(dados, 0, cabecalho, 0, CTE_CAMP_TROXENVMENSAGEM_TROXCABECALHO_TAMANHO_BYTES);
        // Inicial = 0xBD = 189
        if ((cabecalho[0] & 0xFF) != 0xBD)
            throw new UwdInvalidoException("cabecalho nao comeca com 0xBD");
        // QualDado deve ser WPTS (2)
        if ((cabecalho[CTE_CAMP_TRUXCABECALHOWPTS_QUALDADO] & 0xFF) != CTE_QUALDADO_WPTS)
            throw new UwdInvalidoException("qualDado != WPTS");

        // QtdeWP do cabecalho bate com a quantidade real?
        int qtdeWp = TruxBytes.u16le(cabecalho, CTE_CAMP_TRUXCABECALHOWPTS_QTDEWPTS);
        // Even when the size fits 62 + N*56, a header count that differs from N rejects the file.
        if (qtdeWp != qtdeRegistros)
            throw new UwdInvalidoException("cabecalho diz "+qtdeWp+" regs, arquivo tem "+qtdeRegistros);

        List<byte[]> registros = new ArrayList<byte[]>(qtdeRegistros);
        for (int i = 0; i < qtdeRegistros; i++)
        {
            byte[] reg = new byte[CTE_TRUXWAYPOINT_TAMANHO_BYTES];
            System.arraycopy(dados, CTE_CAMP_TROXENVMENSAGEM_TROXCABECALHO_TAMANHO_BYTES + i * CTE_TRUXWAYPOINT_TAMANHO_BYTES,
                    reg, 0, CTE_TRUXWAYPOINT_TAMANHO_BYTES);
            // checksum XOR+1 do registro bate?
            byte cs = TruxBytes.checksumXorMais1(reg, 0, CTE_CAMP_TRUXWAYPOINT_CHECKSUM);
            // The expected value is computed by checksumXorMais1 from offset 0 with count 55 and
            // compared with the byte at offset 55, the record's last byte.
            if (reg[CTE_CAMP_TRUXWAYPOINT_CHECKSUM] != cs)
                throw new UwdInvalidoException("checksum do registro "+i+" invalido");
            // indice interno sequencial
            int idx = TruxBytes.u16le(reg, CTE_CAMP_TRUXWAYPOINT_ID);
            // Record i must carry i at offset 51, so records that are reordered or skipped fail
            // here.
            if (idx != i)
                throw new UwdInvalidoException("registro "+i+" tem indice "+idx);
            registros.add(reg);
        }
        return new TruxUwdArquivo(cabecalho, registros);
    }

    // ---------- acesso ao cabecalho ja decodificado ----------
    public byte[]      cabecalhoCru()      { return cabecalho.clone(); }
    public int         qtdeRegistros()     { return registros.size(); }
    public byte[]      registro(int i)     { return registros.get(i); }
    /**
     * Rounds up: 9 records give (9+3)/4 = 3 packets, 8 give 2.
     */
    public int         qtdePacotes()       { return (registros.size() + 3) / 4; /*4 registros por pacote*/}
    /**
     * Returns the CRC stored in the header's last four bytes (58..61); nothing here recomputes it
     * from the records.
     */
    public long        crc32()             { return TruxBytes.u32le(cabecalho, CTE_CAMP_TROXENVMENSAGEM_TROXCABECALHO_CRCPONTOS); }
    public int         codProva()          { return cabecalho[CTE_CAMP_TRUXCABECALHO_CODPROVA] & 0xFF; }
    /**
     * The version sits at offset 11 and the day at 19, both relative to CODPROVA; gavetaDestino
     * and faixaKmBase use absolute offsets 56 and 13.
     */
    public int         versaoArquivo()     { return cabecalho[CTE_CAMP_TRUXCABECALHO_CODPROVA+1] & 0xFF; }
    public int         diaDeProva()        { return cabecalho[CTE_CAMP_TRUXCABECALHO_CODPROVA+9] & 0xFF; }
    public int         gavetaDestino()     { return cabecalho[56] & 0xFF; }
    public int         faixaKmBase()       { return TruxBytes.u16le(cabecalho, 13); }
    public String      nomeProva()
    {
        // The name spans 14 bytes from offset 22; webIdExterno below spans 20 bytes from offset
        // 36.
        return TruxBytes.cString(cabecalho, CTE_CAMP_TRUXCABECALHO_CODPROVA+12, 14);
    }
    public String      webIdExterno()
    {
        return TruxBytes.cString(cabecalho, CTE_CAMP_TRUXCABECALHO_CODPROVA+26, 20);
    }
    /** nome do waypoint (20 bytes no inicio do registro) */
    public String      nomeWpt(int i)
    {
        return TruxBytes.cString(registros.get(i), 0, 20);
    }

    /**
     * TruxTwdDownloadAndSend shows this line in its log, progress and status messages.
     */
    public String resumo()
    {
        return "Prova="+nomeProva()+" Cod="+codProva()+" Ver="+versaoArquivo()+" Dia="+diaDeProva()
             + " Gaveta="+gavetaDestino()+" Regs="+qtdeRegistros()+" Packs="+qtdePacotes()
             + " CRC=0x"+String.format("%08X", crc32());
    }

    /**
     * Accumulates 4096-byte chunks until read stops returning positive counts at end of stream.
     */
    private static byte[] lerTudo(InputStream in)
            throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) out.write(b, 0, n);
        return out.toByteArray();
    }

    /**
     * Its message names the first failed check; the download flow shows getMessage() to the user.
     */
    public static final class UwdInvalidoException extends Exception
    {
        public UwdInvalidoException(String msg) { super(msg); }
    }
}
