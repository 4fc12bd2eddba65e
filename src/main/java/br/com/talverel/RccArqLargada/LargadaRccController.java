/*
 * Reads a binary start file for a rally roadbook, checks its tag and header digest, and keeps one
 * start record per competitor in memory. It then decides, on each call to
 * avaliaEstadoDaAberturaRBD, which opening state the roadbook is in.
 * AbrirArquivoAberturaDeRoadBookDigitalx must run first: it clears the previous result, reloads
 * the saved password-release date from internal storage, decodes the header with a one-byte XOR
 * key, compares an MD5 of the decoded header with the digest stored after it, and then reads the
 * records, each with its own key and offsets. The evaluation method applies its checks in a fixed
 * order and stops at the first that fails. State changes go through SetaEstadoAberturaPlanilha,
 * which notifies the listener only when the state crosses between open-and-ok and any other state.
 * The release date is a little-endian millisecond count in an 8-byte file, and it forces the
 * roadbook open only on the same calendar day.
 */
package br.com.talverel.RccArqLargada;

import android.content.Context;

import br.com.talverel.SelfRally.TDataLogSelfRallyController;
import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.bean.EnumEstadoAberturaPlanilha;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumCfg_KernelEqto;
import br.com.talverel.libLog.Lg;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.liberoad.UnitSeguranca;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;
import br.com.talverel.packFormatacoes.HoraHMSC;
import br.com.talverel.packUtilsTotem.CalendarUtilTotem;
import br.com.talverel.packUtilsTotem.EvoUtils;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.packUtilsTotem.UnsignedUtils;
import br.com.talverel.packUtilsTotem.UtilHexDump;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class LargadaRccController

{
    private TDataLogSelfRallyController mDataLogSelfRallyControlx;

	/**
	 * Holds the parsed header fields, the error code of the last open attempt, the current opening
	 * state and the release date, so the parser and the evaluator share everything through this
	 * one object; setRegDadosArquivo swaps it out wholesale.
	 */
	private TRegDadosArquivoAbertura RegDadosArquivo = null;


    /**
     * Start records in file order. iIdxCmpEncontrado indexes into this list, and each open attempt
     * clears it, so an attempt that fails before the record loop leaves it empty.
     */
    private ArrayList<TRegLargadaAbrirRBDDados> arrListRegLargadaAbrirRBDDados = new ArrayList<TRegLargadaAbrirRBDDados>();

    final Context mContext;
    private OnLargadaRccControlerListener listenerExterno;

    /**
     * Last GPS state seen by the evaluator, used to notice on/off edges. Because it starts true,
     * the first evaluation that reaches the GPS step with GPS off fires onDesligou_OFF_GPSAndroid.
     */
    private boolean bSaveGPSAndroidLigado = true;


    /**
     * Returned by getRegLargadaAbrirRBDDados when no record matched, so callers get an empty
     * record rather than null.
     */
    TRegLargadaAbrirRBDDados RegLargadaAbrirRBDDadosDummy = new TRegLargadaAbrirRBDDados();

    /**
     * Installed apps that also appear in the prohibited list, rebuilt on each evaluation that gets
     * past the no-control shortcut; the setter replaces the list object itself, and the evaluator
     * then clears and refills that object.
     */
    private List<String> listaAppsComProibicao = new ArrayList<String>();

    /**
     * Index of the record matched by NanoBox ID, or -1 when none; set only by the search in the
     * evaluator and reset here and in Reset_AberturaRBD.
     */
    private int iIdxCmpEncontrado = -1;


    /**
     * Returns to the undefined state. SetaEstadoAberturaPlanilha already notifies onFechar when
     * the old state was open and ok, and the next line notifies it again unconditionally, so the
     * listener gets it from both places in that case and once otherwise.
     */
    public void Reset_AberturaRBD()
    {
        SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_INDEFINIDO);
        listenerExterno.onFecharRoadBook_Mostrar_Tela_Abertura();
        iIdxCmpEncontrado = -1;
    }



    /**
     * Hands out the live list, so anything the caller adds or removes changes what the NanoBox
     * search sees.
     */
    public ArrayList<TRegLargadaAbrirRBDDados> getArrListRegLargadaAbrirRBDDados() {
        return arrListRegLargadaAbrirRBDDados;
    }


    /**
     * Only the final line of a complete parse sets CTE_ERROR_NONE_OK, and each early return sets a
     * different code, so this is true only after every record was read.
     */
    public boolean isArquivoDeAberturaLidoDoHD_SemPanes_E_AbertoOk()

    {
        if (RegDadosArquivo.getOpArqAberturaError().equals(EnumArqAberturaError.CTE_ERROR_NONE_OK))
            return true;

        return false;
    }

    /**
     * The scratch buffers are static, so each new controller reallocates the arrays used by all
     * instances; parsing or writing from two instances at once would share them.
     */
    public LargadaRccController(Context contextx, OnLargadaRccControlerListener listenerx)
    {
        listenerExterno = listenerx;
        RegDadosArquivo = new TRegDadosArquivoAbertura();
        this.mContext = contextx;
        vetArrayQuatroBytes = new byte[4];
        vetArrayQuarentaBytes = new byte[40];
        vetArrayOitoBytes = new byte[8];
        vetArrayDezesseisBytes = new byte[16];
        vetArrayDoisBytes = new byte[2];
        vetArrayHumBytes = new byte[1];

        bSaveGPSAndroidLigado = true;
    }


    /**
     * Fixed-size scratch buffers (4, 40, 8, 16, 2 and 1 bytes). Each read fills one of them and
     * the decoding happens in place, so a value must be copied out before the next read into the
     * same buffer.
     */
    private static byte []  vetArrayQuatroBytes;
    private static byte []  vetArrayQuarentaBytes;
    private static byte []  vetArrayOitoBytes;
    private static byte []  vetArrayDezesseisBytes;
    private static byte []  vetArrayDoisBytes;
    private static byte []  vetArrayHumBytes;

    /**
     * Returns false and records an error code when the file is missing, cannot be opened, has the
     * wrong tag or fails the MD5 check; I/O errors during the reads themselves are thrown to the
     * caller. Each field is read in a strict order, and fields that are later ignored are still
     * read so the file position and the header digest stay aligned.
     */
    public boolean AbrirArquivoAberturaDeRoadBookDigitalx(Context contextx, String sFileNameRBDigitalx)
            throws Exception
    {

        // Clearing first keeps records and the error code from a previous file from surviving a
        // failed attempt.
        arrListRegLargadaAbrirRBDDados.clear();

        RegDadosArquivo.clear("AbrirArquivoAberturaDeRoadBookDigitalx");

        // Reloading the release date on every open means a date saved by SalvaArquivoCartaBranca
        // since the last open is taken into account.
        LeArquivoCartaBranca_JogaEmRam(contextx);

        RandomAccessFile rFileRoadBook=null;
        File mFileRoadBook;


        try

        {
            mFileRoadBook = new File(sFileNameRBDigitalx);

            // loadRandomAccessFile also returns null for a missing file; the null check after the
            // try covers a file that disappears between these two calls.
            if (!mFileRoadBook.exists())
            {
                RegDadosArquivo.setOpArqAberturaError(EnumArqAberturaError.CTE_ERROR_FILE_NOT_EXISTES_FISICO);
                return false;
            }


            rFileRoadBook = loadRandomAccessFile(sFileNameRBDigitalx);

        }
        catch (Exception e)
        {
            RegDadosArquivo.setOpArqAberturaError(EnumArqAberturaError.CTE_EXCECAO_RANDOM);
            return false;
        }


        if (rFileRoadBook == null)
        {
            RegDadosArquivo.setOpArqAberturaError(EnumArqAberturaError.CTE_ERROR_FILE_NOT_EXISTES);
            return false;
        }


        String sTotem_TagInicial;

        int iQtde_DadosLargada;

        int iOffsetCMP_ID;
        int iOffsetNanoID_A;
        int iOffsetNanoID_B;
        int iOffsetUnicode;

        int ilwFimHeaderSize;

        // Collects the header bytes in the order read: the first 16 raw, and every later header
        // byte after XOR decoding. The MD5 is computed over this buffer, so each header read must
        // also be written here.
        ByteArrayOutputStream ByteArrayOutputStreamHeader = new ByteArrayOutputStream();

        ByteBuffer bbLE;

        short ishort;
        byte  byByte;
        byte  byByteTmp;
        byte  byDia;
        byte  byMes;

        int iDiaDaProva;
        int iVersaoDoArquivoDigital;
        byte XOR_CIFRA;

        int iTempoEmSegundos_Inicio_UTC_Calendario;
        int iTempoEmSegundos_Fim_UTC_Calendario;


        rFileRoadBook.read(vetArrayOitoBytes);

        ByteArrayOutputStreamHeader.write(vetArrayOitoBytes);

        // Primeiro bloco (sem cifra): deslocamentos do dia/versao e a chave XOR do cabecalho
        iDiaDaProva                 = UnsignedUtils.unsignedByteToUnsignedInt(vetArrayOitoBytes[1]);
        // Bytes 1 and 6 of the first, unencoded block are offsets later subtracted from the race
        // day and the sheet version, and byte 4 is the XOR key for the rest of the header.
        iVersaoDoArquivoDigital     = UnsignedUtils.unsignedByteToUnsignedInt(vetArrayOitoBytes[6]);
        XOR_CIFRA                   = vetArrayOitoBytes[4];


        rFileRoadBook.read(vetArrayOitoBytes);
        ByteArrayOutputStreamHeader.write(vetArrayOitoBytes);


        // The second block is stored unencoded and must read ARCTOTEM, case ignored; the String
        // uses the platform default charset.
        sTotem_TagInicial = new String(vetArrayOitoBytes);
        RegDadosArquivo.setStrTagTotem(sTotem_TagInicial);

        if (!sTotem_TagInicial.equalsIgnoreCase("ARCTOTEM")) {
            RegDadosArquivo.setOpArqAberturaError(EnumArqAberturaError.CTE_ERROR_TAGx);
            return false;
        }

        // Validade - inicio (UTC)
        rFileRoadBook.read(vetArrayHumBytes);
        // Every header byte is XORed with the key and then written to the digest buffer. For
        // example, with key 0x5A a stored 0x5B decodes to 0x01.
        vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayHumBytes);

        byDia = vetArrayHumBytes[0];

        rFileRoadBook.read(vetArrayHumBytes);
        vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayHumBytes);

        byMes = vetArrayHumBytes[0];


        // A year stored as a little-endian 16-bit value: the decoded bytes 0x34, 0x12 give 0x1234.
        rFileRoadBook.read(vetArrayDoisBytes);
        vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ XOR_CIFRA);
        vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayDoisBytes);


        bbLE = ByteBuffer.wrap(vetArrayDoisBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);

        ishort = bbLE.getShort();


        // A 32-bit little-endian time value that EvoUtils.CentToHMSC splits into hour, minute and
        // second for the start of validity.
        rFileRoadBook.read(vetArrayQuatroBytes);
        vetArrayQuatroBytes[0] = (byte) (vetArrayQuatroBytes[0] ^ XOR_CIFRA);
        vetArrayQuatroBytes[1] = (byte) (vetArrayQuatroBytes[1] ^ XOR_CIFRA);
        vetArrayQuatroBytes[2] = (byte) (vetArrayQuatroBytes[2] ^ XOR_CIFRA);
        vetArrayQuatroBytes[3] = (byte) (vetArrayQuatroBytes[3] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayQuatroBytes);

        bbLE = ByteBuffer.wrap(vetArrayQuatroBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);

        iTempoEmSegundos_Inicio_UTC_Calendario = bbLE.getInt();

        HoraHMSC  clHoraHMSC_Descritiva_INICIO= EvoUtils.CentToHMSC(iTempoEmSegundos_Inicio_UTC_Calendario, true);


        // Calendar months are zero-based, so the file month is reduced by one: a stored 3 becomes
        // index 2.
        RegDadosArquivo.getCalValidadeDesteArquivo_Inicio_UTC_Calculado()
                .set(ishort,
                        (byte) (byMes-1),
                        byDia,
                        clHoraHMSC_Descritiva_INICIO.getiHor(),
                        clHoraHMSC_Descritiva_INICIO.getiMin(),
                        clHoraHMSC_Descritiva_INICIO.getiSec());

        // The local calendars are derived from the UTC ones, so this runs after each bound is set;
        // the end bound repeats the same pattern below.
        RegDadosArquivo.CalculaLocal();

        // Validade - fim (UTC)
        rFileRoadBook.read(vetArrayHumBytes);
        vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayHumBytes);


        byDia = vetArrayHumBytes[0];

        rFileRoadBook.read(vetArrayHumBytes);
        vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayHumBytes);

        byMes = vetArrayHumBytes[0];


        rFileRoadBook.read(vetArrayDoisBytes);
        vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ XOR_CIFRA);
        vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayDoisBytes);


        bbLE = ByteBuffer.wrap(vetArrayDoisBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);

        ishort = bbLE.getShort();


        rFileRoadBook.read(vetArrayQuatroBytes);
        vetArrayQuatroBytes[0] = (byte) (vetArrayQuatroBytes[0] ^ XOR_CIFRA);
        vetArrayQuatroBytes[1] = (byte) (vetArrayQuatroBytes[1] ^ XOR_CIFRA);
        vetArrayQuatroBytes[2] = (byte) (vetArrayQuatroBytes[2] ^ XOR_CIFRA);
        vetArrayQuatroBytes[3] = (byte) (vetArrayQuatroBytes[3] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayQuatroBytes);

        bbLE = ByteBuffer.wrap(vetArrayQuatroBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);

        iTempoEmSegundos_Fim_UTC_Calendario = bbLE.getInt();


        HoraHMSC  clHoraHMSC_Descritiva_FIM = EvoUtils.CentToHMSC(iTempoEmSegundos_Fim_UTC_Calendario, true);


        RegDadosArquivo.getCalValidadeDesteArquivo_Fim_UTC_Calculado()
                .set(ishort,
                        (byte) (byMes-1),
                        byDia,
                        clHoraHMSC_Descritiva_FIM.getiHor(),
                        clHoraHMSC_Descritiva_FIM.getiMin(),
                        clHoraHMSC_Descritiva_FIM.getiSec());

        RegDadosArquivo.CalculaLocal();


        // The 16-bit file version is stored as is. The two bytes after it hold the race day and
        // the sheet version, each shifted by an offset from the first block.
        rFileRoadBook.read(vetArrayDoisBytes);
        vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ XOR_CIFRA);
        vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayDoisBytes);

        bbLE = ByteBuffer.wrap(vetArrayDoisBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);

        ishort = bbLE.getShort();


        rFileRoadBook.read(vetArrayHumBytes);
        vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayHumBytes);


        byByte = vetArrayHumBytes[0];

        rFileRoadBook.read(vetArrayHumBytes);
        vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayHumBytes);


        byByteTmp = vetArrayHumBytes[0];


        RegDadosArquivo.setiVersaoDesteArquivo(ishort);
        // The subtraction wraps within a byte: a decoded 2 with offset 5 gives -3, and a decoded
        // 10 with offset 7 gives 3. The evaluator compares these results with the values from
        // LibERoadFacade.
        RegDadosArquivo.setByDiaDeProvaTotemPlaniha((byte) (byByte - (byte) iDiaDaProva));
        RegDadosArquivo.setByVersaoArquivoPlanilha((byte) (byByteTmp - (byte) iVersaoDoArquivoDigital));


        // The first of four bytes is kept as the time-zone index; the other three are decoded only
        // so they enter the digest.
        rFileRoadBook.read(vetArrayHumBytes);
        vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayHumBytes);
        byByte = vetArrayHumBytes[0];

        rFileRoadBook.read(vetArrayHumBytes);
        vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayHumBytes);


        rFileRoadBook.read(vetArrayHumBytes);
        vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayHumBytes);

        rFileRoadBook.read(vetArrayHumBytes);
        vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayHumBytes);


        RegDadosArquivo.setiTimeZoneIndice(byByte);


        // These four 32-bit fields are decoded only for the digest; skipping them would shift
        // every later field and change the MD5.
        rFileRoadBook.read(vetArrayQuatroBytes);
        vetArrayQuatroBytes[0] = (byte) (vetArrayQuatroBytes[0] ^ XOR_CIFRA);
        vetArrayQuatroBytes[1] = (byte) (vetArrayQuatroBytes[1] ^ XOR_CIFRA);
        vetArrayQuatroBytes[2] = (byte) (vetArrayQuatroBytes[2] ^ XOR_CIFRA);
        vetArrayQuatroBytes[3] = (byte) (vetArrayQuatroBytes[3] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayQuatroBytes);


        rFileRoadBook.read(vetArrayQuatroBytes);
        vetArrayQuatroBytes[0] = (byte) (vetArrayQuatroBytes[0] ^ XOR_CIFRA);
        vetArrayQuatroBytes[1] = (byte) (vetArrayQuatroBytes[1] ^ XOR_CIFRA);
        vetArrayQuatroBytes[2] = (byte) (vetArrayQuatroBytes[2] ^ XOR_CIFRA);
        vetArrayQuatroBytes[3] = (byte) (vetArrayQuatroBytes[3] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayQuatroBytes);


        rFileRoadBook.read(vetArrayQuatroBytes);
        vetArrayQuatroBytes[0] = (byte) (vetArrayQuatroBytes[0] ^ XOR_CIFRA);
        vetArrayQuatroBytes[1] = (byte) (vetArrayQuatroBytes[1] ^ XOR_CIFRA);
        vetArrayQuatroBytes[2] = (byte) (vetArrayQuatroBytes[2] ^ XOR_CIFRA);
        vetArrayQuatroBytes[3] = (byte) (vetArrayQuatroBytes[3] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayQuatroBytes);


        rFileRoadBook.read(vetArrayQuatroBytes);
        vetArrayQuatroBytes[0] = (byte) (vetArrayQuatroBytes[0] ^ XOR_CIFRA);
        vetArrayQuatroBytes[1] = (byte) (vetArrayQuatroBytes[1] ^ XOR_CIFRA);
        vetArrayQuatroBytes[2] = (byte) (vetArrayQuatroBytes[2] ^ XOR_CIFRA);
        vetArrayQuatroBytes[3] = (byte) (vetArrayQuatroBytes[3] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayQuatroBytes);


        rFileRoadBook.read(vetArrayDoisBytes);
        vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ XOR_CIFRA);
        vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayDoisBytes);

        bbLE = ByteBuffer.wrap(vetArrayDoisBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);
        bbLE.getShort();


        rFileRoadBook.read(vetArrayQuatroBytes);
        vetArrayQuatroBytes[0] = (byte) (vetArrayQuatroBytes[0] ^ XOR_CIFRA);
        vetArrayQuatroBytes[1] = (byte) (vetArrayQuatroBytes[1] ^ XOR_CIFRA);
        vetArrayQuatroBytes[2] = (byte) (vetArrayQuatroBytes[2] ^ XOR_CIFRA);
        vetArrayQuatroBytes[3] = (byte) (vetArrayQuatroBytes[3] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayQuatroBytes);

        bbLE = ByteBuffer.wrap(vetArrayQuatroBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);
        bbLE.getInt();

        // Posicao do fim do cabecalho
        rFileRoadBook.read(vetArrayQuatroBytes);
        vetArrayQuatroBytes[0] = (byte) (vetArrayQuatroBytes[0] ^ XOR_CIFRA);
        vetArrayQuatroBytes[1] = (byte) (vetArrayQuatroBytes[1] ^ XOR_CIFRA);
        vetArrayQuatroBytes[2] = (byte) (vetArrayQuatroBytes[2] ^ XOR_CIFRA);
        vetArrayQuatroBytes[3] = (byte) (vetArrayQuatroBytes[3] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayQuatroBytes);

        bbLE = ByteBuffer.wrap(vetArrayQuatroBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);

        ilwFimHeaderSize = bbLE.getInt();

        // Quantidade de registros de largada
        rFileRoadBook.read(vetArrayDoisBytes);
        vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ XOR_CIFRA);
        vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayDoisBytes);

        bbLE = ByteBuffer.wrap(vetArrayDoisBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);

        iQtde_DadosLargada = bbLE.getShort();


        rFileRoadBook.read(vetArrayDoisBytes);
        vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ XOR_CIFRA);
        vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayDoisBytes);


        rFileRoadBook.read(vetArrayHumBytes);
        vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayHumBytes);

        rFileRoadBook.read(vetArrayHumBytes);
        vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayHumBytes);


        // A 16-byte block decoded only for the digest.
        byte byVetorDezesseis[] = new byte[16];
        rFileRoadBook.read(byVetorDezesseis);
        for (int i = 0; i < 16; i++)
        {
            byVetorDezesseis[i] = (byte) (byVetorDezesseis[i] ^ XOR_CIFRA);
        }
        ByteArrayOutputStreamHeader.write(byVetorDezesseis);


        rFileRoadBook.read(vetArrayDoisBytes);
        vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ XOR_CIFRA);
        vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayDoisBytes);

        bbLE = ByteBuffer.wrap(vetArrayDoisBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);

        // The minimum app version is kept in the file record; the three shorts after it are read
        // only for the digest.
        ishort = bbLE.getShort();
        RegDadosArquivo.setiVersaoMinimaApp(ishort);


        rFileRoadBook.read(vetArrayDoisBytes);
        vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ XOR_CIFRA);
        vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayDoisBytes);

        bbLE = ByteBuffer.wrap(vetArrayDoisBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);
        bbLE.getShort();


        rFileRoadBook.read(vetArrayDoisBytes);
        vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ XOR_CIFRA);
        vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayDoisBytes);

        bbLE = ByteBuffer.wrap(vetArrayDoisBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);
        bbLE.getShort();


        rFileRoadBook.read(vetArrayDoisBytes);
        vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ XOR_CIFRA);
        vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayDoisBytes);

        bbLE = ByteBuffer.wrap(vetArrayDoisBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);
        bbLE.getShort();


        // Eight bytes decoded one by one for the digest; the 16-byte block after them is also
        // decoded only for the digest.
        rFileRoadBook.read(vetArrayOitoBytes);
        vetArrayOitoBytes[0] = (byte) (vetArrayOitoBytes[0] ^ XOR_CIFRA);
        vetArrayOitoBytes[1] = (byte) (vetArrayOitoBytes[1] ^ XOR_CIFRA);
        vetArrayOitoBytes[2] = (byte) (vetArrayOitoBytes[2] ^ XOR_CIFRA);
        vetArrayOitoBytes[3] = (byte) (vetArrayOitoBytes[3] ^ XOR_CIFRA);
        vetArrayOitoBytes[4] = (byte) (vetArrayOitoBytes[4] ^ XOR_CIFRA);
        vetArrayOitoBytes[5] = (byte) (vetArrayOitoBytes[5] ^ XOR_CIFRA);
        vetArrayOitoBytes[6] = (byte) (vetArrayOitoBytes[6] ^ XOR_CIFRA);
        vetArrayOitoBytes[7] = (byte) (vetArrayOitoBytes[7] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayOitoBytes);


        rFileRoadBook.read(vetArrayDezesseisBytes);
        for (int i = 0; i < 16; i++)
        {
            vetArrayDezesseisBytes[i] = (byte) (vetArrayDezesseisBytes[i] ^ XOR_CIFRA);
        }
        ByteArrayOutputStreamHeader.write(vetArrayDezesseisBytes);
        new String(vetArrayDezesseisBytes);


        // From here to the MD5, the fields are decoded and added to the digest without keeping
        // their values.
        rFileRoadBook.read(vetArrayQuatroBytes);
        vetArrayQuatroBytes[0] = (byte) (vetArrayQuatroBytes[0] ^ XOR_CIFRA);
        vetArrayQuatroBytes[1] = (byte) (vetArrayQuatroBytes[1] ^ XOR_CIFRA);
        vetArrayQuatroBytes[2] = (byte) (vetArrayQuatroBytes[2] ^ XOR_CIFRA);
        vetArrayQuatroBytes[3] = (byte) (vetArrayQuatroBytes[3] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayQuatroBytes);

        bbLE = ByteBuffer.wrap(vetArrayQuatroBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);
        bbLE.getInt();


        rFileRoadBook.read(vetArrayQuatroBytes);
        vetArrayQuatroBytes[0] = (byte) (vetArrayQuatroBytes[0] ^ XOR_CIFRA);
        vetArrayQuatroBytes[1] = (byte) (vetArrayQuatroBytes[1] ^ XOR_CIFRA);
        vetArrayQuatroBytes[2] = (byte) (vetArrayQuatroBytes[2] ^ XOR_CIFRA);
        vetArrayQuatroBytes[3] = (byte) (vetArrayQuatroBytes[3] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayQuatroBytes);

        bbLE = ByteBuffer.wrap(vetArrayQuatroBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);
        bbLE.getInt();


        rFileRoadBook.read(vetArrayDoisBytes);
        vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ XOR_CIFRA);
        vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayDoisBytes);

        bbLE = ByteBuffer.wrap(vetArrayDoisBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);
        bbLE.getShort();


        rFileRoadBook.read(vetArrayHumBytes);
        vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayHumBytes);

        rFileRoadBook.read(vetArrayHumBytes);
        vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayHumBytes);


        rFileRoadBook.read(vetArrayQuatroBytes);
        vetArrayQuatroBytes[0] = (byte) (vetArrayQuatroBytes[0] ^ XOR_CIFRA);
        vetArrayQuatroBytes[1] = (byte) (vetArrayQuatroBytes[1] ^ XOR_CIFRA);
        vetArrayQuatroBytes[2] = (byte) (vetArrayQuatroBytes[2] ^ XOR_CIFRA);
        vetArrayQuatroBytes[3] = (byte) (vetArrayQuatroBytes[3] ^ XOR_CIFRA);
        ByteArrayOutputStreamHeader.write(vetArrayQuatroBytes);

        // O MD5 do cabecalho decifrado deve bater com o MD5 gravado logo apos
        byte byMd5Calculado[] = UnitSeguranca.ByteArrayMd5(ByteArrayOutputStreamHeader.toByteArray());

        rFileRoadBook.read(vetArrayDezesseisBytes);
        new String(vetArrayDezesseisBytes);
        UtilHexDump.byteArrayToHexString(vetArrayDezesseisBytes);

        if (!Arrays.equals(vetArrayDezesseisBytes, byMd5Calculado))
        {
            RegDadosArquivo.setOpArqAberturaError(EnumArqAberturaError.CTE_ERROR_MD5_HEADER);
            return false;
        }

        // Pula ate o fim do cabecalho
        for (int i = (int) rFileRoadBook.getFilePointer(); i < ilwFimHeaderSize; i++)
        {
            rFileRoadBook.read(vetArrayHumBytes);
        }


        // Each record takes 112 bytes: an unencoded key byte, four offset bytes, 12 ignored bytes,
        // three ID shorts, an ignored short, a start time, 12 ignored bytes, a 40-byte name, 4
        // ignored bytes, a 4-byte category, a minutes short, a colour byte and 20 ignored bytes.
        for (int iReg = 0; iReg < iQtde_DadosLargada; iReg++)
        {
            TRegLargadaAbrirRBDDados dados = new TRegLargadaAbrirRBDDados();

            // Chave XOR propria de cada registro (gravada sem cifra)
            rFileRoadBook.read(vetArrayHumBytes);
            // This per-record key replaces the header key for every field of this record.
            byte byChaveRegistro = vetArrayHumBytes[0];

            rFileRoadBook.read(vetArrayHumBytes);
            vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ byChaveRegistro);
            // The four offset bytes are read as unsigned values from 0 to 255 and subtracted from
            // the IDs and from the text bytes below.
            iOffsetCMP_ID = UnsignedUtils.unsignedByteToUnsignedInt(vetArrayHumBytes[0]);

            rFileRoadBook.read(vetArrayHumBytes);
            vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ byChaveRegistro);
            iOffsetNanoID_A = UnsignedUtils.unsignedByteToUnsignedInt(vetArrayHumBytes[0]);

            rFileRoadBook.read(vetArrayHumBytes);
            vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ byChaveRegistro);
            iOffsetNanoID_B = UnsignedUtils.unsignedByteToUnsignedInt(vetArrayHumBytes[0]);

            rFileRoadBook.read(vetArrayHumBytes);
            vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ byChaveRegistro);
            iOffsetUnicode = UnsignedUtils.unsignedByteToUnsignedInt(vetArrayHumBytes[0]);

            // These 12 bytes are skipped without decoding.
            rFileRoadBook.read(vetArrayQuatroBytes);
            rFileRoadBook.read(vetArrayQuatroBytes);
            rFileRoadBook.read(vetArrayQuatroBytes);


            rFileRoadBook.read(vetArrayDoisBytes);
            vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ byChaveRegistro);
            vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ byChaveRegistro);
            bbLE = ByteBuffer.wrap(vetArrayDoisBytes);
            bbLE.order(ByteOrder.LITTLE_ENDIAN);
            // The CMP ID subtracts two offsets: a decoded short of 120 with offsets 10 and 5 gives
            // 105. getShort is signed, so the result can be negative.
            dados.CMP_ID = bbLE.getShort() - iOffsetCMP_ID - iOffsetNanoID_B;


            rFileRoadBook.read(vetArrayDoisBytes);
            vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ byChaveRegistro);
            vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ byChaveRegistro);
            bbLE = ByteBuffer.wrap(vetArrayDoisBytes);
            bbLE.order(ByteOrder.LITTLE_ENDIAN);
            // NanoBoxID_A is the field the evaluator matches against the connected NanoBox ID.
            dados.NanoBoxID_A = bbLE.getShort() - iOffsetNanoID_A;


            rFileRoadBook.read(vetArrayDoisBytes);
            vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ byChaveRegistro);
            vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ byChaveRegistro);
            bbLE = ByteBuffer.wrap(vetArrayDoisBytes);
            bbLE.order(ByteOrder.LITTLE_ENDIAN);
            dados.NanoBoxID_B = bbLE.getShort() - iOffsetNanoID_B;


            // This short is decoded but its value is not kept.
            rFileRoadBook.read(vetArrayDoisBytes);
            vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ byChaveRegistro);
            vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ byChaveRegistro);
            ByteBuffer.wrap(vetArrayDoisBytes).order(ByteOrder.LITTLE_ENDIAN);


            rFileRoadBook.read(vetArrayQuatroBytes);
            vetArrayQuatroBytes[0] = (byte) (vetArrayQuatroBytes[0] ^ byChaveRegistro);
            vetArrayQuatroBytes[1] = (byte) (vetArrayQuatroBytes[1] ^ byChaveRegistro);
            vetArrayQuatroBytes[2] = (byte) (vetArrayQuatroBytes[2] ^ byChaveRegistro);
            vetArrayQuatroBytes[3] = (byte) (vetArrayQuatroBytes[3] ^ byChaveRegistro);
            bbLE = ByteBuffer.wrap(vetArrayQuatroBytes);
            bbLE.order(ByteOrder.LITTLE_ENDIAN);
            // Start time of day in the same encoding as the header times, decoded with CentToHMSC
            // below.
            int iCentesimosLargada = bbLE.getInt();

            // Data da largada = data do fim da validade, com a hora do registro
            dados.calDataHoraLargada_Local.setTimeInMillis(RegDadosArquivo.getCalValidadeDesteArquivo_Fim_Local()
                    .getTimeInMillis());
            HoraHMSC clHoraHMSC_Largada = EvoUtils.CentToHMSC(iCentesimosLargada, true);
            dados.calDataHoraLargada_Local.set(Calendar.HOUR_OF_DAY, clHoraHMSC_Largada.getiHor());
            dados.calDataHoraLargada_Local.set(Calendar.MINUTE, clHoraHMSC_Largada.getiMin());
            dados.calDataHoraLargada_Local.set(Calendar.SECOND, clHoraHMSC_Largada.getiSec());


            // The next 12 bytes are read but not used.
            rFileRoadBook.read(vetArrayQuatroBytes);
            ByteBuffer.wrap(vetArrayQuatroBytes).order(ByteOrder.LITTLE_ENDIAN);
            rFileRoadBook.read(vetArrayQuatroBytes);
            ByteBuffer.wrap(vetArrayQuatroBytes).order(ByteOrder.LITTLE_ENDIAN);
            rFileRoadBook.read(vetArrayQuatroBytes);
            ByteBuffer.wrap(vetArrayQuatroBytes).order(ByteOrder.LITTLE_ENDIAN);


            rFileRoadBook.read(vetArrayQuarentaBytes);
            ByteArrayOutputStreamHeader.write(vetArrayQuarentaBytes);

            byte byVetorNome[] = new byte[40];
            // Each name byte is XORed, then shifted down by the text offset, so a decoded 0x4B
            // with offset 10 becomes 0x41. Any result below 32 becomes a space; bytes from 128 up
            // are negative as Java bytes and also become spaces.
            for (int i = 0; i < 40; i++)
            {
                vetArrayQuarentaBytes[i] = (byte) (vetArrayQuarentaBytes[i] ^ byChaveRegistro);
                byVetorNome[i] = (byte) (vetArrayQuarentaBytes[i] - (byte) iOffsetUnicode);
                // caracteres de controle viram espaco
                if (byVetorNome[i] < 32)
                    byVetorNome[i] = 32;
            }
            // Trimming removes the padding spaces, including those that came from control bytes at
            // either end.
            dados.strSomenteNome = new String(byVetorNome);
            dados.strSomenteNome = dados.strSomenteNome.trim();


            // Four more bytes that are skipped.
            rFileRoadBook.read(vetArrayHumBytes);
            rFileRoadBook.read(vetArrayHumBytes);
            rFileRoadBook.read(vetArrayHumBytes);
            rFileRoadBook.read(vetArrayHumBytes);


            // The category uses the same XOR and offset as the name but without replacing control
            // bytes, so only the trim at the ends removes them.
            rFileRoadBook.read(vetArrayQuatroBytes);
            vetArrayQuatroBytes[0] = (byte) ((byte) (vetArrayQuatroBytes[0] ^ byChaveRegistro) - (byte) iOffsetUnicode);
            vetArrayQuatroBytes[1] = (byte) ((byte) (vetArrayQuatroBytes[1] ^ byChaveRegistro) - (byte) iOffsetUnicode);
            vetArrayQuatroBytes[2] = (byte) ((byte) (vetArrayQuatroBytes[2] ^ byChaveRegistro) - (byte) iOffsetUnicode);
            vetArrayQuatroBytes[3] = (byte) ((byte) (vetArrayQuatroBytes[3] ^ byChaveRegistro) - (byte) iOffsetUnicode);
            dados.strCategAbreviado = new String(vetArrayQuatroBytes);
            dados.strCategAbreviado = dados.strCategAbreviado.trim();


            rFileRoadBook.read(vetArrayDoisBytes);
            vetArrayDoisBytes[0] = (byte) (vetArrayDoisBytes[0] ^ byChaveRegistro);
            vetArrayDoisBytes[1] = (byte) (vetArrayDoisBytes[1] ^ byChaveRegistro);
            bbLE = ByteBuffer.wrap(vetArrayDoisBytes);
            bbLE.order(ByteOrder.LITTLE_ENDIAN);
            // Minutes before the start at which opening is allowed, kept as a signed 16-bit value.
            dados.iTempoAntesLargadaParaAbrirMinuto = bbLE.getShort();


            rFileRoadBook.read(vetArrayHumBytes);
            vetArrayHumBytes[0] = (byte) (vetArrayHumBytes[0] ^ byChaveRegistro);
            // The colour byte is read unsigned, from 0 to 255.
            dados.iCorDaCategoria = UnsignedUtils.unsignedByteToUnsignedInt(vetArrayHumBytes[0]);


            // The last 20 bytes of the record are skipped so the next record starts aligned.
            rFileRoadBook.read(vetArrayQuatroBytes);
            rFileRoadBook.read(vetArrayQuatroBytes);
            rFileRoadBook.read(vetArrayQuatroBytes);
            rFileRoadBook.read(vetArrayQuatroBytes);
            rFileRoadBook.read(vetArrayQuatroBytes);

            // Runs after every field of the record is filled and before the record becomes visible
            // in the list.
            dados.AtualizaCalculos();
            arrListRegLargadaAbrirRBDDados.add(dados);
        }

        // Reached only when the header check passed and all records were read, which is what
        // isArquivoDeAberturaLidoDoHD_SemPanes_E_AbertoOk and the evaluator test for.
        RegDadosArquivo.setOpArqAberturaError(EnumArqAberturaError.CTE_ERROR_NONE_OK);
        return true;
    }


    public String getFilePathComBarraArquivoCartaBrancaSenha(Context contextx)
    {
        return contextx.getFilesDir().getAbsolutePath() + "/";
    }

    public String getFileNameCartaBrancaSenha(Context contextx)
    {
        // The release file lives in the app's internal files directory under a fixed name.
        return getFilePathComBarraArquivoCartaBrancaSenha(contextx) + "CartaBranca.cbt";
    }

    /**
     * Returns false for any Throwable raised while writing, so callers only learn whether the save
     * worked.
     */
    public boolean SalvaArquivoCartaBranca(Context contextx, Calendar calLiberar)
    {
        String sFileName = getFileNameCartaBrancaSenha(contextx);
        try
        {
            SalvaCalendarNoArquivo(sFileName, calLiberar);
            return true;
        }
        catch (Throwable e)
        {
            return false;
        }
    }

    /**
     * Copies the saved release time into the shared record. A missing or unreadable file yields 0,
     * which the evaluator treats as no release because it requires more than 10000 ms.
     */
    public void LeArquivoCartaBranca_JogaEmRam(Context contextx)
    {
        RegDadosArquivo.getCalArquivoCartaBranca_Calendar_LiberarGeral()
                .setTimeInMillis(LeArquivoCartaBranca(contextx).getTimeInMillis());
    }

    /**
     * calRetorno is only returned on failure; a successful read returns the calendar built by
     * readCalendarFromFile.
     */
    private Calendar LeArquivoCartaBranca(Context contextx)
    {
        String sFileName = getFileNameCartaBrancaSenha(contextx);
        Calendar calRetorno = Calendar.getInstance();
        calRetorno.setTimeInMillis(0L);
        try
        {
            return readCalendarFromFile(sFileName);
        }
        catch (Throwable e)
        {
            calRetorno.setTimeInMillis(0L);
            return calRetorno;
        }
    }

    /**
     * Writes the millisecond time as 8 little-endian bytes at the start of the file through the
     * shared 8-byte buffer. Mode rw creates the file when it is missing, and bytes beyond the
     * first 8 of an existing file are left in place.
     */
    private void SalvaCalendarNoArquivo(String sFileName, Calendar calGravar) throws Throwable
    {
        RandomAccessFile rFile = new RandomAccessFile(sFileName, "rw");
        rFile.seek(0L);
        ByteBuffer bbLE = ByteBuffer.wrap(vetArrayOitoBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) bbLE).position(0);
        bbLE.putLong(calGravar.getTimeInMillis());
        ((Buffer) bbLE).position(0);
        rFile.write(bbLE.array());
        rFile.close();
    }

    /**
     * Reads the first 8 bytes as a little-endian long of milliseconds. A missing file throws here,
     * and the caller turns that into time 0.
     */
    private Calendar readCalendarFromFile(String sFileName) throws Throwable
    {
        RandomAccessFile rFile = new RandomAccessFile(sFileName, "r");
        rFile.seek(0L);
        rFile.read(vetArrayOitoBytes);
        ByteBuffer bbLE = ByteBuffer.wrap(vetArrayOitoBytes);
        bbLE.order(ByteOrder.LITTLE_ENDIAN);
        long lwMilis = bbLE.getLong();
        Calendar calRetorno = Calendar.getInstance();
        calRetorno.setTimeInMillis(lwMilis);
        rFile.close();
        return calRetorno;
    }

    public String getFilePathComBarraArquivoAppProibido(Context contextx)
    {
        return contextx.getFilesDir().getAbsolutePath() + "/";
    }

    public String getFilePathComBarraArquivoAbertura(Context contextx)
    {
        return ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ABERTURA_TEMPORARIO_COM_BARRA;
    }

    /**
     * The state reset and the in-memory zeroing happen only when the file existed and was deleted.
     * Otherwise the in-memory date stays, and a later evaluation may attempt the deletion again.
     */
    private void DeletaArquivoCartaBranca()
    {
        File mFile = new File(getFileNameCartaBrancaSenha(mContext));
        if (mFile.exists() && mFile.delete())
        {
            Reset_AberturaRBD();
            RegDadosArquivo.getCalArquivoCartaBranca_Calendar_LiberarGeral().setTimeInMillis(0L);
        }
    }

    public String getFileNameAbertura(Context contextx)
    {
        return getFilePathComBarraArquivoAbertura(contextx) + "AberturaRCC_R2.abt";
    }

    /**
     * Returns null instead of throwing when the file is absent; the opener handles both outcomes.
     */
    private static RandomAccessFile loadRandomAccessFile(String sFileName) throws Exception
    {
        File mFile = new File(sFileName);
        if (mFile.exists())
        {
            return new RandomAccessFile(mFile, "r");
        }
        return null;
    }

    public TRegDadosArquivoAbertura getRegDadosArquivo() {
        return RegDadosArquivo;
    }

    public void setRegDadosArquivo(TRegDadosArquivoAbertura regDadosArquivo) {
        RegDadosArquivo = regDadosArquivo;
    }

    public int getiIdxCmpEncontrado() {
        return iIdxCmpEncontrado;
    }

    /**
     * Returns the record picked by the last successful search, or the shared dummy when the index
     * is -1.
     */
    public TRegLargadaAbrirRBDDados getRegLargadaAbrirRBDDados()
    {
        if (iIdxCmpEncontrado >= 0)
        {
            return arrListRegLargadaAbrirRBDDados.get(iIdxCmpEncontrado);
        }
        return RegLargadaAbrirRBDDadosDummy;
    }

    public List<String> getListaAppsComProibicao() {
        return listaAppsComProibicao;
    }

    public void setListaAppsComProibicao(List<String> listaAppsComProibicao) {
        this.listaAppsComProibicao = listaAppsComProibicao;
    }

    /**
     * Compares the new state with the stored one before overwriting it. Going from not ok to open
     * and ok fires onAbrirRoadBook_Ocultar_Tela_Abertura and then
     * onEventioAberturaDeRoadBookDigital; going from ok to not ok fires onFechar. Changes between
     * two states on the same side fire nothing.
     */
    private void SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha opEstadoAberturaPlanilha)
    {
        // Dispara os eventos somente na transicao entre fechado e aberto
        if (opEstadoAberturaPlanilha.isbAbertoETudoOk())
        {
            if (!RegDadosArquivo.opEstadoAberturaPlanilha.isbAbertoETudoOk())
            {
                listenerExterno.onAbrirRoadBook_Ocultar_Tela_Abertura();
                listenerExterno.onEventioAberturaDeRoadBookDigital();
            }
        }
        else if (RegDadosArquivo.opEstadoAberturaPlanilha.isbAbertoETudoOk())
        {
            listenerExterno.onFecharRoadBook_Mostrar_Tela_Abertura();
        }
        RegDadosArquivo.opEstadoAberturaPlanilha = opEstadoAberturaPlanilha;
    }

    private boolean isMesmoDataDiaxxx(Calendar calA, Calendar calB)
    {
        if (calA != null && calB != null)
        {
            return StringUtilTotem.sameTextTotemCaseInsensitive(FormatCalendar.CalendarToStr(calA,
                    EnumCalFormat.opCAL_Data), FormatCalendar.CalendarToStr(calB, EnumCalFormat.opCAL_Data));
        }
        return false;
    }

    /**
     * Called repeatedly with the current local time and device facts. The checks run in this
     * order, each returning early: no-control shortcut, prohibited apps, DroidRoadbook kernel,
     * Android GPS, NanoBox connection, password release, file read, already released, race day,
     * version, GPS time, validity window, NanoBox lookup, start time.
     */
    public void avaliaEstadoDaAberturaRBD(Calendar calDataHoraLocal, boolean bGPSAndroidLigado,
            List<String> listaAppsInstalados, List<String> listaAppsProibidos, boolean bDroidPilotoConectado,
            boolean bMasterAberto, boolean bNanoBoxConectado, int iNanoBoxID)
    {
        Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD", "============= avaliaEstadoDaAberturaRBD ");
        Lg.LoggerCONTROL(true, 2, 2, "eeeeON_HR_NANO",
                "============= avaliaEstadoDaAberturaRBD Local ="
                + FormatCalendar.CalendarToStr(calDataHoraLocal, EnumCalFormat.opCAL_DataHMSmili));
        Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                "RegLargadaAbrirRBDDados.opEstadoAberturaPlanilha=" + RegDadosArquivo.opEstadoAberturaPlanilha);
        Lg.LoggerCONTROL(false, 1, 2, "eeeeABERTURA_RBD",
                "parcalDataHoraLocalNanoBoxGPS_LOCAL="
                + FormatCalendar.CalendarToStr(calDataHoraLocal, EnumCalFormat.opCAL_DataHMS));

        // Without start control, the state is forced to open and released once; later calls change
        // nothing because the state already matches.
        if (!MainActivity.CTE_TEM_ABERTURA_NA_LARGADA)
        {
            Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD", ">> SISTEMA SEM QUALQUER CONTROLE DE LARGADA");
            if (!RegDadosArquivo.opEstadoAberturaPlanilha.equals(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_ABERTO_TUDO_OK_E_LIBERADO))
            {
                Lg.LoggerCONTROL(false, 4, 2, "eeeeABERTURA_RBD",
                        ">> SetaEstadoAberturaPlanilha CTE_ABERTURA_RBD_ABERTO_TUDO_OK_E_LIBERADOA");
                SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_ABERTO_TUDO_OK_E_LIBERADO);
            }
            return;
        }

        // Each installed app is compared with each prohibited name, ignoring case. A name listed
        // twice as prohibited adds the installed app twice, and any single match blocks the
        // opening.
        listaAppsComProibicao.clear();
        for (int i = 0; i < listaAppsInstalados.size(); i++)
        {
            for (int j = 0; j < listaAppsProibidos.size(); j++)
            {
                if (StringUtilTotem.sameTextTotemCaseInsensitive(listaAppsInstalados.get(i), listaAppsProibidos.get(j)))
                {
                    listaAppsComProibicao.add(listaAppsInstalados.get(i));
                }
            }
        }
        if (listaAppsComProibicao.size() > 0)
        {
            SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_TEM_APP_PROIBIDO);
            Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD", "============= CTE_ABERTURA_RBD_TEM_APP_PROIBIDO ");
            return;
        }

        // On the DroidRoadbook kernel, only the pilot link and the master's opening decide the
        // state; GPS, NanoBox, release and file checks are not reached.
        if (Model.getPreferences().getOpCfg_KernelEqto().equals(EnumCfg_KernelEqto.CTE_KERNEL_DROID_ROADBOOK))
        {
            if (!bDroidPilotoConectado)
            {
                SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_DROID_PILOTO_DESCONECTADO);
                Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                        "============= CTE_ABERTURA_RBD_DROID_PILOTO_DESCONECTADO ");
                return;
            }
            if (!bMasterAberto)
            {
                SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_SOU_DROID_PILOTO_MEU_MASTER_NAO_ABERTO);
                Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                        "============= CTE_ABERTURA_RBD_SOU_DROID_PILOTO_MEU_MASTER_NAO_ABERTO ");
                return;
            }
            SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_ABERTO_TUDO_OK_E_LIBERADO);
            return;
        }

        // Avisa mudancas do GPS do Android
        if (bGPSAndroidLigado)
        {
            if (!this.bSaveGPSAndroidLigado)
            {
                listenerExterno.onLigouGpsNoMeioDaProva();
            }
        }
        else if (this.bSaveGPSAndroidLigado)
        {
            listenerExterno.onDesligou_OFF_GPSAndroid();
        }
        this.bSaveGPSAndroidLigado = bGPSAndroidLigado;

        // With Android GPS on, opening is blocked; the state is left only after GPS is turned off.
        if (bGPSAndroidLigado)
        {
            SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_GPS_ANDROID_LIGADO);
            Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD", "============= CTE_ABERTURA_RBD_GPS_ANDROID_LIGADO ");
            return;
        }
        if (!bNanoBoxConectado)
        {
            SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_NANO_BOX_DESCONECTADO);
            Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                    "============= CTE_ABERTURA_RBD_NANO_BOX_DESCONECTADO ");
            return;
        }

        Lg.LoggerCONTROL(true, 1, 2, "ABERTURA_RBD_FILE_OPEN_HHY",
                "parcalDataHoraLocalNanoBoxGPS_LOCAL="
                + FormatCalendar.CalendarToStr(calDataHoraLocal, EnumCalFormat.opCAL_DataHMS));
        Lg.LoggerCONTROL(true, 1, 2, "ABERTURA_RBD_FILE_OPEN_HHY",
                "getCalArquivoCartaBranca_Calendar_LiberarGeral="
                + FormatCalendar.CalendarToStr(RegDadosArquivo.getCalArquivoCartaBranca_Calendar_LiberarGeral(),
                EnumCalFormat.opCAL_DataHMS));
        Lg.LoggerCONTROL(true, 1, 2, "ABERTURA_RBD_FILE_OPEN_HHY",
                "getCalArquivoCartaBranca_Calendar_LiberarGeral="
                + RegDadosArquivo.getCalArquivoCartaBranca_Calendar_LiberarGeral().getTimeInMillis());

        // Carta branca (abertura forcada por senha) vale somente no mesmo dia
        if (!RegDadosArquivo.opEstadoAberturaPlanilha.isbAbertoETudoOk() && calDataHoraLocal != null
                && RegDadosArquivo.getCalArquivoCartaBranca_Calendar_LiberarGeral() != null
                && RegDadosArquivo.getCalArquivoCartaBranca_Calendar_LiberarGeral().getTimeInMillis() > 10000L)
        {
            if (CalendarUtilTotem.isMesmoDataDia(calDataHoraLocal,
                    RegDadosArquivo.getCalArquivoCartaBranca_Calendar_LiberarGeral()))
            {
                SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_ABERTURA_FORCADA_POR_SENHA);
                return;
            }
            DeletaArquivoCartaBranca();
        }

        // While forced, the opening is kept for the rest of the release day. Once the day changes,
        // or the saved time has dropped to 10000 ms or below, the file is deleted, and the call
        // returns without reaching the file checks.
        if (RegDadosArquivo.opEstadoAberturaPlanilha.equals(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_ABERTURA_FORCADA_POR_SENHA))
        {
            if (RegDadosArquivo.getCalArquivoCartaBranca_Calendar_LiberarGeral().getTimeInMillis() > 10000L)
            {
                if (CalendarUtilTotem.isMesmoDataDia(calDataHoraLocal,
                        RegDadosArquivo.getCalArquivoCartaBranca_Calendar_LiberarGeral()))
                {
                    Lg.LoggerCONTROL(true, 3, 2, "ABERTURA_RBD_FILE_OPEN_HHY", "Abertura FORCADA MANTIDA");
                    return;
                }
                Lg.LoggerCONTROL(true, 4, 2, "ABERTURA_RBD_FILE_OPEN_HHY", "APAGAR arquivo de carta branca");
                DeletaArquivoCartaBranca();
                return;
            }
            Lg.LoggerCONTROL(true, 4, 2, "ABERTURA_RBD_FILE_OPEN_HHY", "APAGAR arquivo de carta branca");
            DeletaArquivoCartaBranca();
            return;
        }

        // Unless the last open attempt finished with no error, the state stays at file-not-read
        // and every later check is skipped.
        if (!RegDadosArquivo.getOpArqAberturaError().equals(EnumArqAberturaError.CTE_ERROR_NONE_OK))
        {
            SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_ARQUIVOVO_FISICO_NAO_FOI_LIDO_PARA_RAM_AINDA);
            Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                    "============= CTE_ABERTURA_RBD_ARQUIVOVO_FISICO_NAO_FOI_LIDO_PARA_RAM_AINDA ");
            return;
        }
        // Once released, the state stays released on later calls; the day, version, validity and
        // lookup checks below are not run again.
        if (RegDadosArquivo.opEstadoAberturaPlanilha.equals(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_ABERTO_TUDO_OK_E_LIBERADO))
        {
            Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD", "============= JA ESTA LIBERADO");
            return;
        }

        Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                "ABERTURA / Arquivo Dia Da Prova=" + (int) RegDadosArquivo.getByDiaDeProvaTotemPlaniha());
        Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                "ABERTURA / Arquivo Versao=" + (int) RegDadosArquivo.getByVersaoArquivoPlanilha());
        Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                "Arquivo Dia Da Prova=" + LibERoadFacade.getRegDadosArquivo().getiDiaDaProva());
        Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                "Arquivo Versao=" + LibERoadFacade.getRegDadosArquivo().getiVersaoDoArquivoDigital());

        // The stored byte is sign-extended before the comparison, so a wrapped value such as -3
        // never equals a positive day from LibERoadFacade.
        if (RegDadosArquivo.getByDiaDeProvaTotemPlaniha() != LibERoadFacade.getRegDadosArquivo().getiDiaDaProva())
        {
            SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_DIA_ERRADO);
            Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD", "============= CTE_ABERTURA_RBD_DIA_ERRADO ");
            return;
        }
        if (RegDadosArquivo.getByVersaoArquivoPlanilha()
                != LibERoadFacade.getRegDadosArquivo().getiVersaoDoArquivoDigital())
        {
            SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_VERSAO_ARQUIVO_DIGITAL_ERRADA);
            Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                    "============= CTE_ABERTURA_RBD_VERSAO_ARQUIVO_DIGITAL_ERRADA ");
            return;
        }
        // Hora do GPS ainda nao valida (proxima da epoca zero)
        if (calDataHoraLocal.getTimeInMillis() < 864000000L)
        {
            SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_HORA_GPS_NAO_PRONTA_INSTAVEL);
            Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                    "============= CTE_ABERTURA_RBD_HORA_GPS_NAO_PRONTA_INSTAVEL ");
            return;
        }
        // A time before the start of validity means the file becomes valid later; a time after the
        // end means it has expired. Times exactly equal to either bound pass.
        if (calDataHoraLocal.compareTo(getRegDadosArquivo().getCalValidadeDesteArquivo_Inicio_Local()) < 0)
        {
            SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_ARQ_FICARA_VALIDO_EM_BREVE);
            Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                    "============= CTE_ABERTURA_RBD_ARQ_FICARA_VALIDO_EM_BREVE ");
            return;
        }
        if (calDataHoraLocal.compareTo(getRegDadosArquivo().getCalValidadeDesteArquivo_Fim_Local()) > 0)
        {
            SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_ARQ_FICARA_VALIDADE_EXPIRADA);
            Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                    "============= CTE_ABERTURA_RBD_ARQ_FICARA_VALIDADE_EXPIRADA ");
            return;
        }

        // Takes the first record whose NanoBoxID_A equals the connected ID; any later record with
        // the same ID is ignored.
        iIdxCmpEncontrado = -1;
        for (int i = 0; i < arrListRegLargadaAbrirRBDDados.size(); i++)
        {
            if (arrListRegLargadaAbrirRBDDados.get(i).NanoBoxID_A == iNanoBoxID)
            {
                iIdxCmpEncontrado = i;
                break;
            }
        }
        if (iIdxCmpEncontrado == -1)
        {
            SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_NANO_BOX_NAO_ENCONTRADO);
            Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                    "============= CTE_ABERTURA_RBD_NANO_BOX_NAO_ENCONTRADO ");
            return;
        }

        Lg.LoggerCONTROL(false, 2, 2, "eeeeABERTURA_RBD",
                "============= REV2 REV 2 CTE_ABERTURA_RBD_AGUARDANDO_ABERTURA ");
        Lg.LoggerCONTROL(true, 2, 2, "ABERTURA_RBD_FILE_OPEN_HHY",
                "parcalDataHoraLocalNanoBoxGPS_LOCAL="
                + FormatCalendar.CalendarToStr(calDataHoraLocal, EnumCalFormat.opCAL_DataHMS));
        SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_AGUARDANDO_ABERTURA);
        if (getRegLargadaAbrirRBDDados().isDeuHoraAberturaRBD(calDataHoraLocal))
        {
            SetaEstadoAberturaPlanilha(EnumEstadoAberturaPlanilha.CTE_ABERTURA_RBD_ABERTO_TUDO_OK_E_LIBERADO);
            Lg.LoggerCONTROL(false, 0, 2, "eeeeABERTURA_RBD",
                    "============= CTE_ABERTURA_RBD_ABERTO_TUDO_OK_E_LIBERADO ");
            listenerExterno.onAbrirRoadBook_Ocultar_Tela_Abertura();
            listenerExterno.onEventioAberturaDeRoadBookDigital();
        }
    }


}
