/*
 * Holds one telemetry record exchanged with the pilot device and converts it to and from a fixed
 * byte layout. getByteArrayTotem writes a big-endian ByteBuffer of exactly 28 bytes in this order:
 * version byte, odometer double, instantaneous-speed short, start-time int, clock int, signal int,
 * max-speed byte, ZR-exists byte, ZR-limit short and ZR-stage byte. setDadosFromByteArrayTotem
 * reads the same order and reads the last five fields only when the array is longer than the
 * 23-byte first-version layout. Under the NavTotem RCC flavor, the version byte also carries the
 * bAberturaMasterOk flag in its high nibble.
 */
package br.com.talverel.appTotemBase.kit;

import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.libLog.Lg;

import java.nio.ByteBuffer;

//-------------------------------------------------------------------------------------------------------------

public class TRegKitPacote {

    /**
     * 23 = 1 version byte + 8 (double) + 2 (short) + 12 (three ints); the 28-byte size adds the
     * trailing 5 bytes of speed and ZR fields.
     */
    static public final int CTE_ARRAY_SIZE_VERSAO1 = 23; // TAMANHO mas nas versoes NOVAS usar preferencialemte
    static public final int CTE_ARRAY_SIZEx = 28; // TAMANHO

    private double dHodomAcumuladox;

    private byte byVersaoPacoteRx;
    /**
     * This flag travels only under the RCC flavor, packed into the version byte; other flavors
     * neither send nor read it.
     */
    private boolean bAberturaMasterOk = false;

    private short shVelInstantanea;

    private int iRelogio;

    private int iLargada;

    private int iTNavComSinalx;

    private byte byVelMaxProva;
    private byte byExisteZR;
    private byte byZRVelEstagio;

    private short shVelLimiteZR;

    /**
     * Written as the version byte: 2 for other flavors, and 3 (plus 16 when the flag is set) for
     * the RCC flavor.
     */
    private static final byte CTE_VERSAO_PACOTE_DROID_PILOTO = 2;
    private static final byte CTE_VERSAO_PACOTE_DROID_PILOTO_RCC = 3;

    // -------------------------------------------------------------------------------------------------------------
    public void setEstragaDados()
    {
        // Overwrites only the odometer, the speed and the flag with 999999, -1 and false; every
        // other field keeps its value.
        dHodomAcumuladox=999999;
        shVelInstantanea=-1;

        bAberturaMasterOk = false;
    }

    // -------------------------------------------------------------------------------------------------------------
    public String ToStringTotem()
    {
        String dado = "KmAcu="+dHodomAcumuladox+" Vi="+shVelInstantanea+" Largada="+ FormataNavTotem.strHMSC(iLargada)+" Relogio="+ FormataNavTotem.strHMSC(iRelogio)+
                " iTNavComSinal="+iTNavComSinalx+
                " byVelMaxProva="+byVelMaxProva+
                " byExisteZR="+byExisteZR+
                " shVelLimiteZR="+shVelLimiteZR+
                " byZRVelEstagio="+byZRVelEstagio;

        return dado;
    }
    // -------------------------------------------------------------------------------------------------------------
    public byte[] getByteArrayTotem()
    {
        int iValorArray= CTE_ARRAY_SIZEx;

        // ByteBuffer is big-endian by default, and the puts below total exactly 28 bytes, so
        // array() returns a full buffer with no unused tail.
        ByteBuffer byteBuffer = ByteBuffer.allocate(iValorArray);

        if (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
        {
            int iByteVersao = CTE_VERSAO_PACOTE_DROID_PILOTO_RCC;

            // bit 4 sinaliza abertura master ok
            if (bAberturaMasterOk)
                iByteVersao = CTE_VERSAO_PACOTE_DROID_PILOTO_RCC + 16 ;

            Lg.LoggerCONTROL( true, 1,  2,"kkkcccDROID_CON", "byVersao_Mais_BitAberturaOk  "+iByteVersao);

            byteBuffer.put((byte) iByteVersao);
        }
        else
        {
            byteBuffer.put((byte) CTE_VERSAO_PACOTE_DROID_PILOTO);
        };

        byteBuffer.putDouble(dHodomAcumuladox);
        byteBuffer.putShort(shVelInstantanea);

        // Atencao e hora em CENTESIMOS: hhmmssCC
        byteBuffer.putInt(iLargada);

        // Atencao e hora em CENTESIMOS
        byteBuffer.putInt(iRelogio);

        byteBuffer.putInt( iTNavComSinalx);

        byteBuffer.put(byVelMaxProva);

        byteBuffer.put( byExisteZR);

        byteBuffer.putShort( shVelLimiteZR);

        byteBuffer.put( byZRVelEstagio);

        return byteBuffer.array();

    }

    // -------------------------------------------------------------------------------------------------------------
    public void setDadosFromByteArrayTotem ( byte []vetRx)
    {
        // wrap reads the caller's array directly. An array shorter than 23 bytes throws
        // BufferUnderflowException in the reads below.
        ByteBuffer byteBufferRx = ByteBuffer.wrap(vetRx);

        Lg.LoggerCONTROL( true, 1,  2,"kkkcccDROID_CON", "vetRx.length="+vetRx.length);
        if (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
        {
            byte byBytGetVersao_Mais_BitAberturaOk = byteBufferRx.get();

            // The low nibble is the version; for example, 19 & 0x0F = 3.
            byVersaoPacoteRx = (byte) ( byBytGetVersao_Mais_BitAberturaOk & 0x0F) ;

            bAberturaMasterOk = false;
            // The high nibble sets the flag when it yields a positive byte; for example, 19 & 0xF0
            // = 16.
            byte byBit4Only = (byte) (byBytGetVersao_Mais_BitAberturaOk & 0xF0) ;
            if (byBit4Only > 0)
            {
                bAberturaMasterOk = true;
            };

            Lg.LoggerCONTROL( true, 1,  2,"kkkcccDROID_CON", "Droid Piloto Rx  bAberturaMasterOk="+bAberturaMasterOk + " byVersaoPacoteRx="+byVersaoPacoteRx);
        }
        else
        {
            byVersaoPacoteRx = byteBufferRx.get();
        }

        dHodomAcumuladox = byteBufferRx.getDouble();
        shVelInstantanea = byteBufferRx.getShort();

        // Atencao e hora em CENTESIMOS: hhmmssCC
        iLargada = byteBufferRx.getInt();

        // Atencao e hora em CENTESIMOS: hhmmssCC
        iRelogio = byteBufferRx.getInt();

        iTNavComSinalx = byteBufferRx.getInt();

        // Reset first, so a 23-byte first-version packet leaves these fields at zero rather than
        // at values from an earlier packet.
        byVelMaxProva =0;
        byExisteZR =0;
        shVelLimiteZR =0;
        byZRVelEstagio =0;


        // Any length above 23 is read as the full 28-byte layout; a length from 24 to 27 throws
        // BufferUnderflowException partway through these reads.
        if ( vetRx.length > CTE_ARRAY_SIZE_VERSAO1)
        {
            Lg.LoggerCONTROL( true, 3,  2,"kkkcccDROID_CON", "PARSE dos dados de Trux no KIT PILOTO");

            // O buffer vetRx decide com versao esta. Assim esta backward compatible
            this.byVelMaxProva = byteBufferRx.get();
            this.byExisteZR = byteBufferRx.get();
            this.shVelLimiteZR = byteBufferRx.getShort();
            this.byZRVelEstagio = byteBufferRx.get();

            Lg.LoggerCONTROL( true, 1,  2,"kkkcccDROID_CON", "dentro parse Rx Trux  bExisteZR="+byExisteZR +" byZRVelEstagio="+byZRVelEstagio
                    +" shVelLimiteZR="+shVelLimiteZR
                    +" byVelMaxProva="+byVelMaxProva );
        };

    }

    // -------------------------------------------------------------------------------------------------------------
    public double getdHodomAcumulado() {
        return dHodomAcumuladox;
    }

    public void setdHodomAcumulado(double dHodomAcumulado) {
        this.dHodomAcumuladox = dHodomAcumulado;
    }

    public int getiLargada() {
        return iLargada;
    }

    public void setiLargada(int iLargada) {
        this.iLargada = iLargada;
    }

    public int getiRelogio() {
        return iRelogio;
    }

    public void setiRelogio(int iRelogio) {
        this.iRelogio = iRelogio;
    }

    /**
     * Holds the parsed version: the low nibble under the RCC flavor, and the whole byte under
     * other flavors.
     */
    public byte getByVersaoPacoteRx() {
        return byVersaoPacoteRx;
    }

    public short getShVelInstantanea() {
        return shVelInstantanea;
    }

    public void setShVelInstantanea(short shVelInstantanea) {
        this.shVelInstantanea = shVelInstantanea;
    }

    public void setByVersaoPacoteRx(byte byVersaoPacoteRx) {
        this.byVersaoPacoteRx = byVersaoPacoteRx;
    }

    public int getiTNavComSinal() {
        return iTNavComSinalx;
    }

    public void setiTNavComSinal(int iTNavComSinal) {
        this.iTNavComSinalx = iTNavComSinal;
    }

    public boolean isbAberturaMasterOk() {
        return bAberturaMasterOk;
    }

    public void setbAberturaMasterOk(boolean bAberturaMasterOk) {
        this.bAberturaMasterOk = bAberturaMasterOk;
    }

    // ----------------------------------------------------

    public byte getByVelMaxProva() {
        return byVelMaxProva;
    }

    public byte getByExisteZR() {
        return byExisteZR;
    }

    public short getShVelLimiteZR() {
        return shVelLimiteZR;
    }

    public byte getByZRVelEstagio() {
        return byZRVelEstagio;
    }

    public void setByVelMaxProva(byte byVelMaxProva) {
        this.byVelMaxProva = byVelMaxProva;
    }

    public void setByExisteZR(byte byExisteZR) {
        this.byExisteZR = byExisteZR;
    }

    public void setShVelLimiteZR(short shVelLimiteZRx) {
        this.shVelLimiteZR = shVelLimiteZRx;
    }

    public void setByZRVelEstagio(byte byZRVelEstagio) {
        this.byZRVelEstagio = byZRVelEstagio;
    }
}
