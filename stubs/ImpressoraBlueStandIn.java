package stubs;

/*
 * Stand-in for the Bluetooth receipt printer (serial-port UUID), which can't be had: it takes the
 * raw ESC/POS bytes the app sends, keeps the print mode set by ESC ! n and the text printed in
 * each mode. Started by new ImpressoraBlueStandIn(...).Liga() in a test.
 */

import java.nio.charset.StandardCharsets;

public class ImpressoraBlueStandIn extends AparelhoBlueStandIn
{
    private final StringBuilder sbPapel = new StringBuilder();
    private int iModo, iEsc;

    public ImpressoraBlueStandIn(String strNome, String strEndereco)
    {
        super(strNome, strEndereco, CaixaBlueStandIn.UUID_SPP);
    }

    /** Everything printed so far; text in a bold/double mode is wrapped in [ ]. */
    public synchronized String getPapel() { return sbPapel.toString(); }

    @Override
    protected synchronized void Recebe(byte[] vetBytes)
    {
        for (byte b : vetBytes)
        {
            if (iEsc == 1) { iEsc = (b == '!') ? 2 : (b == '3') ? 3 : 0; continue; }
            if (iEsc == 2) { if (iModo != 0) sbPapel.append(']'); iModo = b; if (iModo != 0) sbPapel.append('['); iEsc = 0; continue; }
            if (iEsc == 3) { iEsc = 0; continue; }
            if (b == 0x1B) { iEsc = 1; continue; }
            sbPapel.append(new String(new byte[]{ b }, StandardCharsets.ISO_8859_1));
        }
    }

    @Override
    protected void TrataPayload(byte[] vetPayload) {}
}
