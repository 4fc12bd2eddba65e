/*
 * Decodes a NAVGPS binary payload into a flat object of public fields, and turns those fields back
 * into display and log text. parseFromPayloadx rejects a null payload or one shorter than 33
 * bytes, then always reads the v1 header. It reads each later block only when the payload is long
 * enough to hold that whole block. Multi-byte values come through four private little-endian
 * helpers. copyFrom copies one packet's fields into another. The getters and toLogString build
 * their text from the parsed fields and share formatMs and getStrAlarmeVelFaixa.
 */
package br.com.talverel.truxtools.libtrux;

import br.com.talverel.libLog.Lg;

/**
 * Pacote NAVGPS recebido do Trux (versões v1..v7, identificadas pelo tamanho do payload).
 */
public class TTruxNavGpsPacket {

    // =========================================================
    // Tamanhos históricos do bloco NAVGPS
    // =========================================================
    public static final int TAM_PACKET_VERSAO_1 = 33;
    /**
     * Each size is the payload length once that version's block is added: 38 = 33 + 5 bytes of v2,
     * and 70 = 38 + 32 bytes of v3. The parser tests payload.length >= size to decide which blocks
     * exist, so these values must stay ascending and match the block offsets.
     */
    public static final int TAM_PACKET_VERSAO_2 = 38;
    public static final int TAM_PACKET_VERSAO_3 = 70;
    public static final int TAM_PACKET_VERSAO_4 = 74;
    public static final int TAM_PACKET_VERSAO_5 = 76;
    public static final int TAM_PACKET_VERSAO_6 = 80;
    public static final int TAM_PACKET_VERSAO_7 = 81;

    /**
     * Any payload shorter than this makes parseFromPayloadx log and throw.
     */
    public static final int TAM_PACKET_MIN = TAM_PACKET_VERSAO_1;

    // =========================================================
    // Faixas de alarme de velocidade / zona
    // =========================================================
    public static final int CTE_ZR_FAIXA_INDEFINIDA = 0;
    /**
     * Range codes read from payload bytes 74 and 75. getStrAlarmeVelFaixa maps them to short
     * labels, and any other value prints as "FAIXA_" plus the number.
     */
    public static final int CTE_ZR_FAIXA_OK_SILENCIO = 1;
    public static final int CTE_ZR_FAIXA_PERTO_DO_LIMITEx = 2;
    public static final int CTE_ZR_FAIXA_COLADA_NO_TOP = 3;
    public static final int CTE_ZR_FAIXA_ACIMA_DO_LIMITE = 4;

    // Bits do byModifProxWpt
    public static final int CTE_MASK_BIT_ITE = 1;
    /**
     * Masks tested against byModifProxWpt_ITE_Crono. The ITE bit is checked first, so a value of 3
     * (both bits set) gives the legend "ITE".
     */
    public static final int CTE_MASK_BIT_FTE = 2;

    // =========================================================
    // Constantes do tipo de proximo WPT
    // =========================================================
    public static final int CTE_WPT_TIPO_REF_COMUM = 0;
    /**
     * Codes compared with byTipoProxWpt in getLegendaTipoProxWpt. The parser also stores 255 when
     * the payload has no v4 block.
     */
    public static final int CTE_WPT_TIPO_ROTEIRO_VISIBLE = 1;
    public static final int CTE_WPT_TIPO_3_CURECA = 2;
    public static final int CTE_WPT_TIPO_IZR = 3;
    public static final int CTE_WPT_TIPO_FZR = 4;
    public static final int CTE_WPT_TIPO_MZR_CS = 5;
    public static final int CTE_WPT_TIPO_ROTEIRO_PRECISION = 6;
    public static final int CTE_WPT_TIPO_NENHUM = 255;

    // =========================================================
    // Cabeçalho comum
    // =========================================================
    public int byTipoPacote;
    /**
     * Each header field holds one unsigned byte, so its range is 0..255.
     */
    public int byVel;
    public int byVersaoProtocoloEDados;

    public int byXorVariavelCripto;
    public int byXorPorTempo;

    public int byADread_12V_LeituraFisica;

    public int byQualSensor;
    public int byEstadoChargerOperacao;
    public int byADread_VBAT_LeituraFisica;

    // =========================================================
    // GPS / UTC
    // =========================================================
    public int iSatQtde;
    /**
     * Accuracy in hundredths of a metre, read as an unsigned 16-bit value (0..65535).
     * getPositionAccuracyMetros divides it by 100.
     */
    public int lPositionAccuracy100x;

    public int byHorUTC;
    public int byMinUTC;
    public int bySecUTC;
    /**
     * Unsigned 16-bit value; the parser does not check that it stays below 1000.
     */
    public int iMillisecondUTC;
    public int byDayUTC;
    public int byMonthUTC;
    /**
     * Offset from the year 2000; getDataHoraUTCString adds 2000 back.
     */
    public int iYearSem2000UTC;
    public int byDummyB;

    // =========================================================
    // Hodômetro / posição atual
    // =========================================================
    public long lHodomAcumulado;

    /**
     * Signed degrees times 1e7, so a raw value of -235000000 is -23.5 degrees.
     */
    public int lLatE7;
    public int lLonE7;

    /**
     * Set only by the parser from lLatE7/lLonE7. Changing the E7 fields later does not update
     * these, which is why copyFrom copies both forms.
     */
    public double fLat_From_Trux;
    public double fLon_From_Trux;

    // =========================================================
    // Bloco v2 (33..37)
    // =========================================================
    public int iVelMaxProva;
    /**
     * If the payload is shorter than 38 bytes, the v2 fields keep their Java defaults (0 or
     * false), because the parser has no else branch for this block.
     */
    public boolean bExisteZR;
    public int iVelLimiteZR;
    public int byZRVelEstagio;

    // =========================================================
    // Bloco v3 (38..69)
    // =========================================================
    public boolean bExisteZR_De_Tempo;
    public boolean bZonaDeTempoAtiva;

    /**
     * Held in a long because an unsigned 32-bit value can go past Integer.MAX_VALUE.
     */
    public long lCronoMs;

    public int iDistLRFim;

    public int opZonaDeTempoFaixaDistancia;
    public int opZonaDeTempoFaixaTempoRegressivo;
    public int opZonaDeTempoEstagio;

    /**
     * Signed 32-bit value, so it can be negative; formatMs then puts a "-" in front.
     */
    public int iCronoRegressivoMs;

    public int iVMediaParaFinal;
    public int byVelLancadaNoFZR;
    public int byUpdateGPS;
    public int iDistWptRoteiroMetro;

    /**
     * The boolean is derived as byMostraCirculoCentral > 0, and both forms are kept and copied.
     */
    public boolean bMostraCirculoCentral;
    public int byMostraCirculoCentral;
    public int iNumRefProxWpt;
    public int iAnguloSetaProx;

    /**
     * Like the rest of v3, this keeps its default 0 when the payload is shorter than 70 bytes.
     */
    public int byDiaDeProva;

    /**
     * The boolean is true when the raw byte in the next field is non-zero.
     */
    public boolean bZR_Tempo_Deve_Mostrar_Carrinho_Na_Relargada;
    public int isZR_Tempo_Deve_Mostrar_Carrinho_Na_Relargada;

    // =========================================================
    // Bloco v4 (70..73)
    // =========================================================
    public int byTipoProxWpt;
    /**
     * When the payload has no v4 block, these are set to 255, 0 and 0 rather than left at the Java
     * defaults.
     */
    public int byModifProxWpt_ITE_Crono;
    public int iNSDesteEqto;

    // =========================================================
    // Bloco v5 (74..75)
    // =========================================================
    public int opAlarmeVelFaixa_VmaxTop;
    /**
     * When missing, these default to 0, which getStrAlarmeVelFaixa shows as "INDEF".
     */
    public int opAlarmeVelFaixa_ZrFixa;

    // =========================================================
    // Bloco v6 (76..79)
    // =========================================================
    public int iRaioExtWptFzrMetros;
    /**
     * When missing, both default to 0, so isTemRaiosWptFzr returns false.
     */
    public int iRaioIntWptFzrMetros;

    // =========================================================
    // Bloco v7 (80)
    // =========================================================
    public int iDeltaMetroRegressivoDesacelera;

    /**
     * Leaves every field at its Java default; parseFromPayloadx relies on this for the v2 and v3
     * blocks when they are absent.
     */
    public TTruxNavGpsPacket() {
    }

    // =========================================================
    // parseFromPayloadx - parser do payload NAVGPS
    // =========================================================
    // Formato do payload (campos multi-byte little-endian):
    //
    // v1 (33 bytes): idx 0..32
    //   byte0 = byTipoPacote
    //   byte1 = byVel
    //   byte2 = VersaoProtocolo
    //   byte3 = XorVariavelCripto
    //   byte4 = XorPorTempo
    //   byte5 = ADread_12V
    //   byte6 = QualSensor
    //   byte7 = EstadoCharger
    //   byte8 = ADread_VBAT
    //   byte9 = Nº satélites GPS
    //   byte10-11 = PositionAccuracy_100x LE (1234 = 12,34m)
    //   byte12 = hor UTC
    //   byte13 = min UTC
    //   byte14 = sec UTC
    //   byte15-16 = ms UTC LE
    //   byte17 = dia UTC
    //   byte18 = mês UTC
    //   byte19 = ano desde 2000
    //   byte20 = dummy
    //   byte21-24 = hodómetro LE (UINT32)
    //   byte25-28 = lat * 1e7 LE (INT32)
    //   byte29-32 = lon * 1e7 LE (INT32)
    //
    // v2 (5 bytes): idx 33-37
    //   byte33 = VelMaxProva
    //   byte34 = ExisteZR (0/1)
    //   byte35-36 = VelLimiteZR LE
    //   byte37 = ZRVelEstagio
    //
    // v3 (32 bytes): idx 38-69
    //   byte38  = ExisteZRTempo (0/1)
    //   byte39  = ZonaDeTempoAtiva (0/1)
    //   byte40-43 = CronoMs LE (UINT32)
    //   byte44-45 = iDistLRFim LE (UINT16)
    //   byte46  = opZonaDeTempoFaixaDistancia
    //   byte47  = opZonaDeTempoFaixaTempoRegressivo
    //   byte48  = opZonaDeTempoEstagio
    //   byte49-52 = iCronoRegressivoMs LE (INT32)
    //   byte53-54 = iVMediaParaFinal LE (UINT16)
    //   byte55  = VelLancadaNoFZR
    //   byte56  = UpdateGPS
    //   byte57-60 = iDistWptRoteiroMetro LE (INT32)
    //   byte61  = MostraCirculoCentral (0/1)
    //   byte62-65 = iNumRefProxWpt LE (INT32)
    //   byte66-67 = iAnguloSetaProx LE (UINT16)
    //   byte68  = DiaProva
    //   byte69  = ZR Tempo Deve Mostrar Carrinho Na Relargada (0 / 1)
    //
    // v4 (4 bytes): idx 70-73
    //   byte70 = TipoProxWpt
    //   byte71 = FlagsProxWpt
    //   byte72-73 = iNSDesteEqto LE
    //
    // v5 (2 bytes): idx 74-75
    //   byte74 = AlarmeVelFaixa VmaxTop
    //   byte75 = AlarmeVelFaixa ZrFixa
    //
    // v6 (4 bytes): idx 76-79
    //   byte76-77 = iRaioExtWptFzrMetros LE
    //   byte78-79 = iRaioIntWptFzrMetros LE
    //
    // v7 (1 byte): idx 80
    //   byte80 = iDeltaMetroRegressivoDesacelera
    // =========================================================
    public static TTruxNavGpsPacket parseFromPayloadx(byte[] payload) throws Exception {
        // Both error paths log through Lg before throwing, so a failure is recorded even if the
        // caller swallows the exception.
        if (payload == null) {
            Lg.LoggerCONTROL(true, 4, 2,
                    "kkkrodaBLE_PCK", "Payload NAVGPS null.");
            throw new Exception("Payload NAVGPS null");
        }
        // For example, a 32-byte payload throws with "len=32 esperado minimo=33"; 33 bytes or more
        // goes ahead.
        if (payload.length < TAM_PACKET_MIN) {
            Lg.LoggerCONTROL(true, 4, 2, "kkkrodaBLE_PCK", "Payload NAVGPS pequeno. len=" + payload.length + " esperado minimo=" + TAM_PACKET_MIN);
            throw new Exception("Payload NAVGPS pequeno. len=" + payload.length
                    + " esperado minimo=" + TAM_PACKET_MIN);
        }

        // A new instance is built on each call, so a caller that keeps one object must merge it
        // with copyFrom.
        TTruxNavGpsPacket pck = new TTruxNavGpsPacket();

        // =========================================================
        // Cabeçalho v1 - idx 0..32 (33 bytes total)
        // =========================================================
        int b0 = readUInt8(payload, 0);
        // v1 offsets are fixed and all lie below 33, so the minimum-length check above makes every
        // read in this block stay inside the array.
        pck.byTipoPacote                = b0;
        pck.byVel                       = readUInt8(payload, 1);
        pck.byVersaoProtocoloEDados     = readUInt8(payload, 2);
        pck.byXorVariavelCripto         = readUInt8(payload, 3);
        pck.byXorPorTempo               = readUInt8(payload, 4);
        pck.byADread_12V_LeituraFisica  = readUInt8(payload, 5);
        pck.byQualSensor                = readUInt8(payload, 6);
        pck.byEstadoChargerOperacao     = readUInt8(payload, 7);
        pck.byADread_VBAT_LeituraFisica = readUInt8(payload, 8);
        pck.iSatQtde                    = readUInt8(payload, 9);
        // Low byte first: bytes 0xD2 0x04 give 0x04D2 = 1234, which is 12.34 m.
        pck.lPositionAccuracy100x       = readUInt16LE(payload, 10);
        pck.byHorUTC                    = readUInt8(payload, 12);
        pck.byMinUTC                    = readUInt8(payload, 13);
        pck.bySecUTC                    = readUInt8(payload, 14);
        pck.iMillisecondUTC             = readUInt16LE(payload, 15);
        pck.byDayUTC                    = readUInt8(payload, 17);
        pck.byMonthUTC                  = readUInt8(payload, 18);
        pck.iYearSem2000UTC             = readUInt8(payload, 19);
        pck.byDummyB                    = readUInt8(payload, 20);
        // Unsigned 32-bit value returned as a long, so 0xFFFFFFFF reads as 4294967295, not -1.
        pck.lHodomAcumulado             = readUInt32LE(payload, 21);
        // Signed read: bytes FF FF FF FF give -1, so southern and western coordinates come out
        // negative.
        pck.lLatE7                      = readInt32LE(payload, 25);
        pck.lLonE7                      = readInt32LE(payload, 29);
        // Dividing by 1e7 as a double turns a raw 123456789 into 12.3456789 degrees.
        pck.fLat_From_Trux              = ((double) pck.lLatE7) / 1e7d;
        pck.fLon_From_Trux              = ((double) pck.lLonE7) / 1e7d;

        // =========================================================
        // idx 33-37 - v2 (5 bytes)
        // =========================================================
        if (payload.length >= TAM_PACKET_VERSAO_2) {
            // This block is read only when the whole block fits (length >= 38). A 35-byte payload
            // skips it even though bytes 33 and 34 exist.
            pck.iVelMaxProva   = readUInt8(payload, 33) & 0xFF;
            pck.bExisteZR      = (readUInt8(payload, 34) > 0);
            pck.iVelLimiteZR   = readUInt16LE(payload, 35);
            pck.byZRVelEstagio = readUInt8(payload, 37);
        }

        // =========================================================
        // idx 38-69 - v3 (32 bytes)
        // =========================================================
        if (payload.length >= TAM_PACKET_VERSAO_3) {
            // Read only when length >= 70. Offsets 38..69 must match the layout listed above the
            // method.
            pck.bExisteZR_De_Tempo                = (readUInt8(payload, 38) > 0);
            pck.bZonaDeTempoAtiva                 = (readUInt8(payload, 39) > 0);
            // Unsigned 32-bit read into a long.
            pck.lCronoMs                          = readUInt32LE(payload, 40);
            pck.iDistLRFim                        = readUInt16LE(payload, 44);
            pck.opZonaDeTempoFaixaDistancia        = readUInt8(payload, 46);
            pck.opZonaDeTempoFaixaTempoRegressivo  = readUInt8(payload, 47);
            pck.opZonaDeTempoEstagio               = readUInt8(payload, 48);
            // Signed read, so a countdown past zero shows up as a negative number of milliseconds.
            pck.iCronoRegressivoMs                 = readInt32LE(payload, 49);
            pck.iVMediaParaFinal                   = readUInt16LE(payload, 53);
            pck.byVelLancadaNoFZR                  = readUInt8(payload, 55);
            pck.byUpdateGPS                        = readUInt8(payload, 56);
            pck.iDistWptRoteiroMetro               = readInt32LE(payload, 57);
            pck.byMostraCirculoCentral             = readUInt8(payload, 61);
            // Any non-zero byte counts as true, not only 1.
            pck.bMostraCirculoCentral              = (pck.byMostraCirculoCentral > 0);
            pck.iNumRefProxWpt                     = readInt32LE(payload, 62);
            pck.iAnguloSetaProx                    = readUInt16LE(payload, 66);
            pck.byDiaDeProva                       = readUInt8(payload, 68);

            // The raw byte is kept beside its boolean form, and any value above 0 counts as true.
            pck.isZR_Tempo_Deve_Mostrar_Carrinho_Na_Relargada = readUInt8(payload, 69);
            pck.bZR_Tempo_Deve_Mostrar_Carrinho_Na_Relargada  = (pck.isZR_Tempo_Deve_Mostrar_Carrinho_Na_Relargada > 0);
        }

        // =========================================================
        // idx 70-73 - v4 (4 bytes)
        // =========================================================
        if (payload.length >= TAM_PACKET_VERSAO_4) {
            // Read only when all four bytes at 70..73 exist.
            pck.byTipoProxWpt         = readUInt8(payload, 70);
            pck.byModifProxWpt_ITE_Crono        = readUInt8(payload, 71);
            pck.iNSDesteEqto          = readUInt16LE(payload, 72);
        } else {
            // 255 equals CTE_WPT_TIPO_NENHUM, so the legend becomes "x-x". getLegendaProxWptComRef
            // still returns "" whenever iNumRefProxWpt is not above 0.
            pck.byTipoProxWpt         = 255;
            pck.byModifProxWpt_ITE_Crono        = 0;
            pck.iNSDesteEqto          = 0;
        }

        // =========================================================
        // idx 74-75 - v5 (2 bytes)
        // =========================================================
        if (payload.length >= TAM_PACKET_VERSAO_5) {
            // Both bytes are needed (length >= 76) before either range is read.
            pck.opAlarmeVelFaixa_VmaxTop = readUInt8(payload, 74);
            pck.opAlarmeVelFaixa_ZrFixa  = readUInt8(payload, 75);
        } else {
            // 0 is CTE_ZR_FAIXA_INDEFINIDA.
            pck.opAlarmeVelFaixa_VmaxTop = 0;
            pck.opAlarmeVelFaixa_ZrFixa  = 0;
        }

        // =========================================================
        // idx 76-79 - v6 (4 bytes)
        // =========================================================
        if (payload.length >= TAM_PACKET_VERSAO_6) {
            // Both radii are unsigned 16-bit values in metres.
            pck.iRaioExtWptFzrMetros  = readUInt16LE(payload, 76);
            pck.iRaioIntWptFzrMetros = readUInt16LE(payload, 78);
        } else {
            // A zero outer radius makes isTemRaiosWptFzr report that no radii are present.
            pck.iRaioExtWptFzrMetros = 0;
            pck.iRaioIntWptFzrMetros  = 0;
        }

        // =========================================================
        // idx 80 - v7 (1 byte)
        // =========================================================
        if (payload.length >= TAM_PACKET_VERSAO_7) {
            // Last defined byte. Any bytes past index 80 are ignored, so longer payloads still
            // parse.
            pck.iDeltaMetroRegressivoDesacelera = readUInt8(payload, 80);
        } else {
            pck.iDeltaMetroRegressivoDesacelera = 0;
        }

        // Fields in blocks the payload did not contain hold either Java defaults (v2, v3) or the
        // explicit defaults set above (v4..v7).
        return pck;
    }

  //  =========================================================
    // Auxiliares
   // =========================================================
    private static int readUInt8(byte[] b, int offset) {
        // Masking turns Java's signed byte into 0..255; for example (byte)0xF0 is -16 and becomes
        // 240.
        return b[offset] & 0xFF;
    }

    private static int readUInt16LE(byte[] b, int offset) {
        // Low byte first: bytes 0x34 0x12 give 0x1234 = 4660. The result is always 0..65535.
        return (b[offset] & 0xFF) | ((b[offset + 1] & 0xFF) << 8);
    }

    private static int readInt32LE(byte[] b, int offset) {
        // Shifting the top byte by 24 puts its high bit into the int's sign bit, so bytes 00 00 00
        // 80 give Integer.MIN_VALUE. That makes this a signed 32-bit read.
        return (b[offset] & 0xFF)
                | ((b[offset + 1] & 0xFF) << 8)
                | ((b[offset + 2] & 0xFF) << 16)
                | ((b[offset + 3] & 0xFF) << 24);
    }

    private static long readUInt32LE(byte[] b, int offset) {
        // Each byte is widened to long before shifting, so the sign bit cannot leak and the result
        // stays within 0..4294967295.
        return ((long) (b[offset] & 0xFF))
                | ((long) (b[offset + 1] & 0xFF) << 8)
                | ((long) (b[offset + 2] & 0xFF) << 16)
                | ((long) (b[offset + 3] & 0xFF) << 24);
    }

   /**
    * A null argument is ignored and this object stays unchanged. Every field, including the
    * derived doubles and booleans, is copied so the two objects match; any new field must also be
    * added here.
    */
   public void copyFrom(TTruxNavGpsPacket other) {
        if (other == null) {
            return;
        }

        // Plain field-by-field assignment. All fields are primitives, so no state is shared
        // between the two objects afterwards.
        this.byTipoPacote = other.byTipoPacote;
        this.byVel = other.byVel;
        this.byVersaoProtocoloEDados = other.byVersaoProtocoloEDados;

        this.byXorVariavelCripto = other.byXorVariavelCripto;
        this.byXorPorTempo = other.byXorPorTempo;

        this.byADread_12V_LeituraFisica = other.byADread_12V_LeituraFisica;

        this.byQualSensor = other.byQualSensor;
        this.byEstadoChargerOperacao = other.byEstadoChargerOperacao;
        this.byADread_VBAT_LeituraFisica = other.byADread_VBAT_LeituraFisica;

        this.iSatQtde = other.iSatQtde;
        this.lPositionAccuracy100x = other.lPositionAccuracy100x;

        this.byHorUTC = other.byHorUTC;
        this.byMinUTC = other.byMinUTC;
        this.bySecUTC = other.bySecUTC;
        this.iMillisecondUTC = other.iMillisecondUTC;
        this.byDayUTC = other.byDayUTC;
        this.byMonthUTC = other.byMonthUTC;
        this.iYearSem2000UTC = other.iYearSem2000UTC;
        this.byDummyB = other.byDummyB;

        this.lHodomAcumulado = other.lHodomAcumulado;

        this.lLatE7 = other.lLatE7;
        this.lLonE7 = other.lLonE7;
        this.fLat_From_Trux = other.fLat_From_Trux;
        this.fLon_From_Trux  = other.fLon_From_Trux;

        this.iVelMaxProva = other.iVelMaxProva;
        this.bExisteZR =  other.bExisteZR;
        this.iVelLimiteZR = other.iVelLimiteZR;
        this.byZRVelEstagio = other.byZRVelEstagio;

        this.bExisteZR_De_Tempo = other.bExisteZR_De_Tempo;
        this.bZonaDeTempoAtiva = other.bZonaDeTempoAtiva;
        this.lCronoMs = other.lCronoMs;
        this.iDistLRFim = other.iDistLRFim;

        this.opZonaDeTempoFaixaDistancia = other.opZonaDeTempoFaixaDistancia;
        this.opZonaDeTempoFaixaTempoRegressivo = other.opZonaDeTempoFaixaTempoRegressivo;
        this.opZonaDeTempoEstagio = other.opZonaDeTempoEstagio;

        this.iCronoRegressivoMs = other.iCronoRegressivoMs;
        this.iVMediaParaFinal = other.iVMediaParaFinal;
        this.byVelLancadaNoFZR = other.byVelLancadaNoFZR;
        this.byUpdateGPS = other.byUpdateGPS;
        this.iDistWptRoteiroMetro = other.iDistWptRoteiroMetro;

        this.bMostraCirculoCentral = other.bMostraCirculoCentral;
        this.byMostraCirculoCentral = other.byMostraCirculoCentral;
        this.iNumRefProxWpt = other.iNumRefProxWpt;
        this.iAnguloSetaProx = other.iAnguloSetaProx;

        this.byDiaDeProva = other.byDiaDeProva;
        this.bZR_Tempo_Deve_Mostrar_Carrinho_Na_Relargada = other.bZR_Tempo_Deve_Mostrar_Carrinho_Na_Relargada;
        this.isZR_Tempo_Deve_Mostrar_Carrinho_Na_Relargada = other.isZR_Tempo_Deve_Mostrar_Carrinho_Na_Relargada;

        this.byTipoProxWpt = other.byTipoProxWpt;
        this.byModifProxWpt_ITE_Crono = other.byModifProxWpt_ITE_Crono;
        this.iNSDesteEqto = other.iNSDesteEqto;

        this.opAlarmeVelFaixa_VmaxTop = other.opAlarmeVelFaixa_VmaxTop;
        this.opAlarmeVelFaixa_ZrFixa = other.opAlarmeVelFaixa_ZrFixa;

        this.iRaioExtWptFzrMetros = other.iRaioExtWptFzrMetros;
        this.iRaioIntWptFzrMetros = other.iRaioIntWptFzrMetros;

        this.iDeltaMetroRegressivoDesacelera = other.iDeltaMetroRegressivoDesacelera;
    }


    /**
     * For example day 5, month 3, year 24, 14:07:09 and 45 ms gives "05/03/2024 14:07:09.045 UTC".
     * The values are printed as stored, without range checks.
     */
    public String getDataHoraUTCString() {
        return String.format("%02d/%02d/%04d %02d:%02d:%02d.%03d UTC",
                byDayUTC,
                byMonthUTC,
                2000 + iYearSem2000UTC,
                byHorUTC,
                byMinUTC,
                bySecUTC,
                iMillisecondUTC);
    }

    /**
     * Only the outer radius is tested, so a packet with inner > 0 and outer 0 still returns false.
     */
    public boolean isTemRaiosWptFzr() {
        return iRaioExtWptFzrMetros > 0;
    }

    /**
     * For example 1234 becomes 12.34.
     */
    public double getPositionAccuracyMetros() {
        return ((double) lPositionAccuracy100x) / 100.0;
    }

    /**
     * Uses the unsigned 32-bit chronometer, so the result is never negative.
     */
    public String getCronoMsString() {
        return formatMs(lCronoMs);
    }

    /**
     * Uses the signed countdown, so the result can start with "-".
     */
    public String getCronoRegressivoMsString() {
        return formatMs(iCronoRegressivoMs);
    }

    /**
     * Zero, and any negative reference, means there is no next waypoint.
     */
    public boolean isTemProxWpt() {
        return iNumRefProxWpt > 0;
    }

    /**
     * The flag bits change the result only for the common-reference type and for unknown codes.
     * Type 0 with flags 2 gives "FTE", type 9 with flags 0 gives "???", and type 3 gives "IZR"
     * whatever the flags are.
     */
    public String getLegendaTipoProxWpt() {
        // Only bits 0 and 1 are looked at; higher bits in the byte are ignored.
        boolean bIsITE = (byModifProxWpt_ITE_Crono & CTE_MASK_BIT_ITE) != 0;
        boolean bIsFTE = (byModifProxWpt_ITE_Crono & CTE_MASK_BIT_FTE) != 0;

        switch (byTipoProxWpt) {
            case CTE_WPT_TIPO_REF_COMUM:
                return bIsITE ? "ITE" : (bIsFTE ? "FTE" : "ref");
            case CTE_WPT_TIPO_IZR:
                return "IZR";
            case CTE_WPT_TIPO_FZR:
                return "FZR";
            case CTE_WPT_TIPO_ROTEIRO_VISIBLE:
                return "WPV";
            case CTE_WPT_TIPO_3_CURECA:
                return "WPS";
            case CTE_WPT_TIPO_MZR_CS:
                return "MZR";
            case CTE_WPT_TIPO_ROTEIRO_PRECISION:
                return "WPP";
            case CTE_WPT_TIPO_NENHUM:
                return "x-x";
            default:
                return bIsITE ? "ITE" : (bIsFTE ? "FTE" : "???");
        }
    }

    /**
     * Returns "" when isTemProxWpt is false. Otherwise it returns the legend plus the reference,
     * for example type 3 with reference 12 gives "IZR 12".
     */
    public String getLegendaProxWptComRef() {
        if (!isTemProxWpt()) return "";
        return getLegendaTipoProxWpt() + " " + iNumRefProxWpt;
    }

    /**
     * Formats the absolute value and then adds a sign back. For example 125045 gives
     * "2min05s.045", and -3500 gives "-3s.500".
     */
    private static String formatMs(long valMs) {
        final boolean negativo = valMs < 0;
        if (negativo) valMs = -valMs;

        // Whole seconds are split into minutes and the leftover 0..59 seconds; ms keeps the
        // leftover 0..999 of the original value.
        long totalSeg = valMs / 1000L;
        long minutos  = totalSeg / 60L;
        long segundos = totalSeg % 60L;
        long ms       = valMs  % 1000L;

        String result;
        // The minutes part appears only when there is at least one full minute, so 59999 prints as
        // "59s.999".
        if (minutos > 0)
            result = String.format("%dmin%02ds.%03d", minutos, segundos, ms);
        else
            result = String.format("%ds.%03d", segundos, ms);

        return negativo ? "-" + result : result;
    }

    /**
     * Static so that it can label either alarm field, or any other code, without a packet
     * instance.
     */
    public static String getStrAlarmeVelFaixa(int iFaixa) {
        switch (iFaixa) {
            case CTE_ZR_FAIXA_INDEFINIDA:          return "INDEF";
            case CTE_ZR_FAIXA_OK_SILENCIO:         return "OK";
            case CTE_ZR_FAIXA_PERTO_DO_LIMITEx:    return "PERTO";
            case CTE_ZR_FAIXA_COLADA_NO_TOP:       return "COLADA";
            case CTE_ZR_FAIXA_ACIMA_DO_LIMITE:     return "ACIMA";
            default:                               return "FAIXA_" + iFaixa;
        }
    }

    /**
     * Builds one space-separated key=value line covering every field, plus the derived texts (EPE,
     * utc, crono, cronoReg, legendaProxWpt and the alarm labels).
     */
    public String toLogString() {
        StringBuilder sb = new StringBuilder();

        // Hex fields print as uppercase with no zero padding, so 10 prints as "0xA" and 171 as
        // "0xAB".
        sb.append("NAVGPS")
                .append(" tipo=0x").append(Integer.toHexString(byTipoPacote).toUpperCase())
                .append(" versao=").append(byVersaoProtocoloEDados)
                .append(" vel=").append(byVel)
                .append(" EPE=").append(getPositionAccuracyMetros())
                .append(" hodom=").append(lHodomAcumulado)
                .append(" lat=").append(fLat_From_Trux)
                .append(" lon=").append(fLon_From_Trux)
                .append(" xorVar=0x").append(Integer.toHexString(byXorVariavelCripto).toUpperCase())
                .append(" xorTempo=0x").append(Integer.toHexString(byXorPorTempo).toUpperCase())
                .append(" ad12v=").append(byADread_12V_LeituraFisica)
                .append(" qualSensor=").append(byQualSensor)
                .append(" charger=").append(byEstadoChargerOperacao)
                .append(" adVBAT=").append(byADread_VBAT_LeituraFisica)
                .append(" sats=").append(iSatQtde)
                .append(" acc100x=").append(lPositionAccuracy100x)
                .append(" latE7=").append(lLatE7)
                .append(" lonE7=").append(lLonE7)
                .append(" utc=").append(getDataHoraUTCString())

                .append(" velMaxProva=").append(iVelMaxProva)
                .append(" existeZR=").append(bExisteZR)
                .append(" iVelLimiteZR=").append(iVelLimiteZR)
                .append(" opZRVelEstagio=").append(byZRVelEstagio)

                .append(" existeZRTempo=").append(bExisteZR_De_Tempo)
                .append(" zonaTempoAtiva=").append(bZonaDeTempoAtiva)
                .append(" lCronoMs=").append(lCronoMs)
                .append(" crono=").append(getCronoMsString())
                .append(" iDistLRFim=").append(iDistLRFim)
                .append(" faixaDist=").append(opZonaDeTempoFaixaDistancia)
                .append(" faixaTempoReg=").append(opZonaDeTempoFaixaTempoRegressivo)
                .append(" estagioTempo=").append(opZonaDeTempoEstagio)
                .append(" iCronoRegressivoMs=").append(iCronoRegressivoMs)
                .append(" cronoReg=").append(getCronoRegressivoMsString())
                .append(" iVMediaParaFinal=").append(iVMediaParaFinal)
                .append(" byVelLancadaNoFZR=").append(byVelLancadaNoFZR)
                .append(" byUpdateGPS=").append(byUpdateGPS)
                .append(" iDistWptRoteiroMetro=").append(iDistWptRoteiroMetro)
                .append(" mostraCirculoCentral=").append(bMostraCirculoCentral)
                .append(" byMostraCirculoCentral=").append(byMostraCirculoCentral)
                .append(" iNumRefProxWpt=").append(iNumRefProxWpt)
                .append(" iAnguloSetaProx=").append(iAnguloSetaProx)
                .append(" byDiaDeProva=").append(byDiaDeProva)
                .append(" carrinhoRelargada=").append(bZR_Tempo_Deve_Mostrar_Carrinho_Na_Relargada)
                .append(" byCarrinhoRelargada=").append(isZR_Tempo_Deve_Mostrar_Carrinho_Na_Relargada)

                .append(" byTipoProxWpt=").append(byTipoProxWpt)
                .append(" byModifProxWpt=").append(byModifProxWpt_ITE_Crono)
                .append(" legendaProxWpt=").append(getLegendaProxWptComRef())
                .append(" NS=").append(iNSDesteEqto)

                .append(" alarmeVmaxTop=").append(getStrAlarmeVelFaixa(opAlarmeVelFaixa_VmaxTop))
                .append(" alarmeZrFixa=").append(getStrAlarmeVelFaixa(opAlarmeVelFaixa_ZrFixa))

                .append(" raioExtFzr=").append(iRaioExtWptFzrMetros)
                .append(" raioIntFzr=").append(iRaioIntWptFzrMetros)

                .append(" deltaDesacel=").append(iDeltaMetroRegressivoDesacelera);

        // Output grows as fields are added, so a new field must also be appended above if it
        // should appear in the log.
        return sb.toString();
    }

    /**
     * Makes string concatenation and logging of the object produce the full dump.
     */
    @Override
    public String toString() {
        // Any change to toLogString also changes what toString returns.
        return toLogString();
    }
}
