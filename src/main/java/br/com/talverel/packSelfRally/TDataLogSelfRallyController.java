/*
 * Writes a binary log of fixed 40-byte records through a RandomAccessFile opened in "rws" mode.
 * Every record is a 'T' marker, a 31-byte payload whose first byte is a type letter, zero padding
 * and a checksum in the last byte, and all writes go through
 * WriteDadoByteArray_Payload_31_AtFilePosition. A new file first gets a 16-record header of 640
 * bytes. After that, AppendaDadoSelf adds position records at the end and gravaLargada rewrites
 * the start record in place. File I/O errors are caught inside the class, and Close must come
 * last.
 */
package br.com.talverel.packSelfRally;

import br.com.talverel.SelfRally.TRegLogSelfRally;
import br.com.talverel.packFormatacoes.EnumHMSC;
import br.com.talverel.packFormatacoes.FormatacoesUtils;
import br.com.talverel.packUtilsTotem.StringUtilTotem;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

public class TDataLogSelfRallyController
{
    private final static int   CTE_TAM_HEADER_ARQUIVO 					= 32;
    /**
     * Payload length per record: a type letter at index 0 plus 30 data bytes.
     */
    private final static int   CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1 = 31;


    /**
     * Written at payload index 1 of the header record, which lands at file offset 2, where
     * LeHeaderCompleto reads it back.
     */
    private final static int  CTE_VERSAO_ATUAL_ARQUIVO             = 1;

    /**
     * Type letters stored in payload byte 0 to tell records apart.
     */
    private final static byte CTE_TIPO_DADO_DPS_LAT_LON            = 'G';
    private final static byte CTE_TIPO_DADO_CABECALHO              = 'C';
    private final static byte CTE_TIPO_DADO_DUMMY                  = 'D';
    private final static byte CTE_TIPO_DADO_WEBID_PARTE_1          = '1';
    private final static byte CTE_TIPO_DADO_WEBID_PARTE_2          = '2';
    private final static byte CTE_TIPO_DADO_GPSID                  = 'N';
    private final static byte CTE_TIPO_DADO_LARGADA                = 'L';


    //Marcador + payload + checksum, com folga
    private final static int CTE_TAM_BYTE_ARRAY_FISICO_HD = 40;


    //Leitura/escrita com gravação síncrona de conteúdo e metadados
    private final String       MODE             = "rws";

    private RandomAccessFile   randomAccessFile = null;
    /**
     * Version byte last read from file offset 2 by LeHeaderCompleto; 0 until then.
     */
    private byte               byVersaoLidaHD   = 0x00;


    /**
     * An existing file is reopened without a new header and with the pointer at 0; appends still
     * go to the end because each one seeks to the length first. If opening fails the exception is
     * dropped and randomAccessFile stays null, so later calls end in their own catch blocks.
     */
    public TDataLogSelfRallyController(String strPath, String strCodigoMapa, int IDRota, int iTimeStamp_ms_Unix_JavaLikeDaLargada)
    {
        File   fArquivo          = new File(strPath);
        // Checked before opening, because "rws" mode creates a missing file and exists() would
        // then return true.
        boolean bPreExistente    = fArquivo.exists();

        try
        {
            randomAccessFile = new RandomAccessFile(fArquivo, MODE);
            if (bPreExistente == false)
                gravaHeader_PosicionarFilePointerAntes(strCodigoMapa, IDRota, iTimeStamp_ms_Unix_JavaLikeDaLargada);
        }
        catch (Exception eX)
        {
        }
    }


    public long getLength()
    {
        try
        {
            return randomAccessFile.length();
        }
        catch (Exception Ex_Close)
        {
            // -1 signals any failure, including a file that never opened.
            return -1;
        }
    }



    /**
     * Encodes sample double, int and float values into little-endian buffers; each buffer is
     * replaced by the next, and none is returned or written to the file.
     */
    public void TesteBytesToDelphi()
    {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);    //AO CONTRARIO

        buffer.putDouble(-23.1234567890d);

        buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);    //AO CONTRARIO

        buffer.putInt(-231234567);

        buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);    //AO CONTRARIO

        buffer.putDouble(-46.0123456789d);

        buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);    //AO CONTRARIO

        buffer.putFloat(-23.123457f);

        buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);    //AO CONTRARIO

        buffer.putFloat(-46.012344f);
    }


    public void LeHeaderCompleto_JahApontaDepoisHeader()
    {
        try
        {
            // Offset 0 holds the 'T' marker and offset 1 the 'C' type, so offset 2 is the version
            // byte. The three bytes and three ints after it are read only to advance the pointer,
            // leaving it at offset 18.
            randomAccessFile.seek(2);


            byVersaoLidaHD = randomAccessFile.readByte();
            randomAccessFile.readByte();
            randomAccessFile.readByte();
            randomAccessFile.readByte();



            randomAccessFile.readInt();
            randomAccessFile.readInt();
            randomAccessFile.readInt();
        }
        catch (Exception Ex_Close)
        {
            Ex_Close.printStackTrace();
        }
    }




    public RandomAccessFile getRandomAccessFile()
    {
        return randomAccessFile;
    }


    /**
     * Overwrites the header's start record in place. Records are 40 bytes and the 'L' record is
     * the sixth, after C, D, N, 1 and 2, so it begins at 5 × 40 = 200; the file length does not
     * change.
     */
    public void gravaLargada(int iTimeStamp_ms_Unix_JavaLikeDaLargada)
    {
        try
        {
            //Registro de largada fica na posição 200 do arquivo
            randomAccessFile.seek(200);

            byte bgaLargada[] = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];

            MontaLargadaNoVetor(iTimeStamp_ms_Unix_JavaLikeDaLargada, bgaLargada);

            WriteDadoByteArray_Payload_31_AtFilePosition(bgaLargada);
        }
        catch (Exception e){ e.printStackTrace(); }
    }


    /**
     * Fills a payload with 'L', then the timestamp as four little-endian bytes at indices 1 to 4,
     * then the time text from strHMSC starting at index 5. The text must fit in the remaining 26
     * bytes; unused bytes stay 0.
     */
    private void MontaLargadaNoVetor(int iTimeStamp_ms_Unix_JavaLikeDaLargada, byte[] bgaLargada)
    {
        int      I                   = 0;

        bgaLargada[I++] = CTE_TIPO_DADO_LARGADA;

        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);    //AO CONTRARIO

        buffer.putInt(iTimeStamp_ms_Unix_JavaLikeDaLargada);


        byte[] bgaInt = buffer.array();
        for (int b = 0; b < bgaInt.length; b++)
            bgaLargada[I++] = bgaInt[b];


        String strHorario = FormatacoesUtils.strHMSC(iTimeStamp_ms_Unix_JavaLikeDaLargada, EnumHMSC.opHMSC);

        byte[] byParteStrParaVarredura = StringUtilTotem.StringToByteArrayTamDefinido(strHorario, strHorario.length());
        for (int b = 0; b < byParteStrParaVarredura.length; b++)
            bgaLargada[b + 5] = byParteStrParaVarredura[b];
    }




    /**
     * Writes the 16 header records in order, each appended at the file end, so log records start
     * at offset 640. gravaLargada depends on this order, since it rewrites the sixth record at
     * offset 200.
     */
    private void gravaHeader_PosicionarFilePointerAntes(String strCodigoMapa, int IDRota, int iTimeStamp_ms_Unix_JavaLikeDaLargada)
    {
        byte byGaTemporario[] = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];

        byGaTemporario[0] =  CTE_TIPO_DADO_CABECALHO;
        byGaTemporario[1] =  CTE_VERSAO_ATUAL_ARQUIVO;

        AppendaDadoByteArray_Payload_31(byGaTemporario);


        byte[] byGaData = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
        byGaData[0] = CTE_TIPO_DADO_DUMMY;
        // Dummy record: 'D', then the bytes of a fixed text from index 1.
        byte byParteStrParaVarredura[] = StringUtilTotem.StringToByteArrayTamDefinido("www.produto.example", "www.produto.example".length());
        for (int b = 0; b < byParteStrParaVarredura.length; b++)
            byGaData[b + 1] = byParteStrParaVarredura[b];
        AppendaDadoByteArray_Payload_31(byGaData);


        // Layout, all little-endian: type 'N' at 0, current time in ms at 1 to 8, IDRota at 9 to
        // 12, the same time divided by 753 (integer division) at 13 to 20, and zeros up to index
        // 30.
        ByteBuffer buffer = ByteBuffer.allocate(CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1);
        buffer.order(ByteOrder.LITTLE_ENDIAN);    //AO CONTRARIO

        Calendar now_utc = Calendar.getInstance();
        long     lCurrentTimeMillis = now_utc.getTimeInMillis();


        buffer.put(CTE_TIPO_DADO_GPSID);
        buffer.putLong(lCurrentTimeMillis);
        buffer.putInt(IDRota);
        buffer.putLong(lCurrentTimeMillis / 753);

        // The loop below XORs indices 1 to 30 with 0x17, so the trailing zero bytes are stored as
        // 0x17 and only the type byte keeps its plain value.
        byte byGaGpsID[] = buffer.array();


        //Embaralha tudo menos o byte de tipo
        for (int b = 0; b < byGaGpsID.length - 1; b++)
            byGaGpsID[b + 1] = (byte)(byGaGpsID[b + 1] ^ 0x17);


        AppendaDadoByteArray_Payload_31(byGaGpsID);


        //Completa com espaços até 48 caracteres
        if (strCodigoMapa.length() < 48)
        {
            // Pads the map code with spaces to 48 characters, e.g. "ABC" gets 45 spaces. The first
            // 24 characters go in record '1' and the rest in record '2', and each record copies
            // only 24 converted bytes.
            String strAdiciona = new String(new char[(48 - strCodigoMapa.length())]).replace("\0", " ");
            strCodigoMapa = strCodigoMapa + strAdiciona;
        }

        String strParte1 = strCodigoMapa.substring(0, 24);
        String strParte2 = strCodigoMapa.substring(24);


        byte byGaParte[] = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
        byGaParte[0] =  CTE_TIPO_DADO_WEBID_PARTE_1;

        byParteStrParaVarredura = StringUtilTotem.StringToByteArrayComBytesEstranhos(strParte1);
        for (int b = 0; b < 24; b++)
            byGaParte[b + 1] = byParteStrParaVarredura[b];

        AppendaDadoByteArray_Payload_31(byGaParte);


        byGaParte = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
        byGaParte[0] =  CTE_TIPO_DADO_WEBID_PARTE_2;

        byParteStrParaVarredura = StringUtilTotem.StringToByteArrayComBytesEstranhos(strParte2);
        for (int b = 0; b < 24; b++)
            byGaParte[b + 1] = byParteStrParaVarredura[b];

        AppendaDadoByteArray_Payload_31(byGaParte);



        byte bgaLargada[] = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];

        MontaLargadaNoVetor(iTimeStamp_ms_Unix_JavaLikeDaLargada, bgaLargada);

        AppendaDadoByteArray_Payload_31(bgaLargada);



        //Blocos dummy pra depois usar as vagas
        byGaParte = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
        // Ten spare records holding only the 'D' type byte fill the header to 16 records.
        byGaParte[0] =  CTE_TIPO_DADO_DUMMY;
        AppendaDadoByteArray_Payload_31(byGaParte);

        byGaParte = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
        byGaParte[0] =  CTE_TIPO_DADO_DUMMY;
        AppendaDadoByteArray_Payload_31(byGaParte);

        byGaParte = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
        byGaParte[0] =  CTE_TIPO_DADO_DUMMY;
        AppendaDadoByteArray_Payload_31(byGaParte);

        byGaParte = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
        byGaParte[0] =  CTE_TIPO_DADO_DUMMY;
        AppendaDadoByteArray_Payload_31(byGaParte);

        byGaParte = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
        byGaParte[0] =  CTE_TIPO_DADO_DUMMY;
        AppendaDadoByteArray_Payload_31(byGaParte);

        byGaParte = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
        byGaParte[0] =  CTE_TIPO_DADO_DUMMY;
        AppendaDadoByteArray_Payload_31(byGaParte);

        byGaParte = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
        byGaParte[0] =  CTE_TIPO_DADO_DUMMY;
        AppendaDadoByteArray_Payload_31(byGaParte);

        byGaParte = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
        byGaParte[0] =  CTE_TIPO_DADO_DUMMY;
        AppendaDadoByteArray_Payload_31(byGaParte);

        byGaParte = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
        byGaParte[0] =  CTE_TIPO_DADO_DUMMY;
        AppendaDadoByteArray_Payload_31(byGaParte);

        byGaParte = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
        byGaParte[0] =  CTE_TIPO_DADO_DUMMY;
        AppendaDadoByteArray_Payload_31(byGaParte);
    }



    /**
     * Appends one 'G' record whose payload carries, from index 1, the bytes the log's track entry
     * produces for byVersaoArquivo; that array must be at most 30 bytes long to fit.
     */
    public void AppendaDadoSelf(TRegLogSelfRally log, byte byVersaoArquivo)
    {
        //Para dados Geometricos
        byte byGaParteInterna[] = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
        byGaParteInterna[0] =  CTE_TIPO_DADO_DPS_LAT_LON;


        byte[] byLoteLogData = log.getRegTRK().getByteArrayTotem_30_sr4(byVersaoArquivo);
        for(int b = 0; b < byLoteLogData.length; b++)
            byGaParteInterna[b + 1] = byLoteLogData[b];


        AppendaDadoByteArray_Payload_31(byGaParteInterna);
    }


    /**
     * Seeking to the current length before each write makes every call an append, wherever
     * gravaLargada or LeHeaderCompleto left the pointer. Returns false after printing the error.
     */
    private boolean AppendaDadoByteArray_Payload_31(byte[] byVetorPayload)
    {
        try
        {
            randomAccessFile.seek(randomAccessFile.length());
            WriteDadoByteArray_Payload_31_AtFilePosition(byVetorPayload);
        }
        catch (Exception Ex_Append)
        {
            Ex_Append.printStackTrace();
            return false;
        }

        return true;
    }




    /**
     * XOR of every byte except the last slot, plus one with byte wraparound. An all-zero 'D'
     * record gives 'T' 0x54 XOR 'D' 0x44 = 0x10, so the checksum is 0x11; an XOR of 0xFF wraps to
     * 0x00.
     */
    private byte CheckSumPayload(byte[] bgaEntradaComCheckSum)
    {
        byte byCheckSum = 0;

        for(int b = 0; b < bgaEntradaComCheckSum.length - 1; b++)
            byCheckSum ^= bgaEntradaComCheckSum[b];

        return ++byCheckSum;
    }


    private boolean WriteDadoByteArray_Payload_31_AtFilePosition(byte[] bgaDadosUteis)
    {
        try
        {
            // Physical record: 'T' at 0, payload at 1 to 31, zeros at 32 to 38 and the checksum at
            // 39. Only the first 31 bytes of bgaDadosUteis are copied; a shorter array fails the
            // copy and the method returns false.
            byte[] bgaFinal = new byte[CTE_TAM_BYTE_ARRAY_FISICO_HD];

            //Marcador de início do registro
            bgaFinal[0] = 'T';

            for (int b = 0; b < CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1; b++)
                bgaFinal[b + 1] = bgaDadosUteis[b];


            // Computed after the payload is copied, since the checksum covers the marker and the
            // payload.
            bgaFinal[CTE_TAM_BYTE_ARRAY_FISICO_HD - 1] = CheckSumPayload(bgaFinal);

            randomAccessFile.write(bgaFinal);
        }
        catch (Exception Ex_Write)
        {
            Ex_Write.printStackTrace();
            return false;
        }


        return true;
    }


    /**
     * Call last; later reads and writes fail into their catch blocks.
     */
    public void Close()
    {
        try
        {
            randomAccessFile.close();
        }
        catch (Exception Ex_Close)
        {
            Ex_Close.printStackTrace();
        }
    }

    /**
     * Appends 1000 records, or 40,000 bytes. The array passed in is 'T' followed by 1 to 30, and
     * since its first 31 bytes become the payload, each record holds 'T', 'T', 1 to 30, zeros and
     * the checksum.
     */
    public void Debug_Cria_Arquivo_Gigante()
    {
        byte[] bgaDummy = new byte[CTE_TAM_BYTE_ARRAY_FISICO_HD];

        for (int i = 0; i < CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1; i++)
            bgaDummy[i] = (byte)i;

        bgaDummy[0] = 'T';

        for (int i = 0; i < 1000; i++)
        {
            try
            {
                AppendaDadoByteArray_Payload_31(bgaDummy);
            }
            catch (Exception Ex_Create)
            {
                Ex_Create.printStackTrace();
            }
        }
    }
}
