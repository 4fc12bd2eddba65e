package stubs;

/*
 * Stand-in for the second Android of the pilot kit (the same app on the other seat, UUID
 * fa87c0d0-...), which can't be had. Once linked it sends an alive packet ('a') and its own data
 * packet ('f' + 28 bytes in TRegKitPacote's layout, with its odometer) every second,
 * sends raw TRUX bytes ('d' + bytes) when told, and keeps the last 'f' and 'd' the app sent.
 * Started by new AndroidPilotoStandIn(...).Liga() in a test.
 */

import br.com.talverel.appTotemBase.kit.TRegKitPacote;

import java.util.Arrays;

public class AndroidPilotoStandIn extends AparelhoBlueStandIn
{
    // its own data
    public volatile double dHodom;
    // what the app sent it
    public volatile TRegKitPacote RegRecebido;
    public volatile byte[] vetRawRecebido;

    public AndroidPilotoStandIn(String strNome, String strEndereco)
    {
        super(strNome, strEndereco, "fa87c0d0-afac-11de-8a39-2200200c9a45");
    }

    @Override
    protected int PeriodoMs() { return 1000; }

    @Override
    protected void Periodico()
    {
        Envia(new byte[]{ 'a', 0 });
        TRegKitPacote reg = new TRegKitPacote();
        reg.setdHodomAcumulado(dHodom);
        byte[] vet = new byte[TRegKitPacote.CTE_ARRAY_SIZEx + 1];
        vet[0] = 'f';
        System.arraycopy(reg.getByteArrayTotem(), 0, vet, 1, TRegKitPacote.CTE_ARRAY_SIZEx);
        Envia(vet);
    }

    public void EnviaRaw(byte[] vetDados)
    {
        byte[] vet = new byte[vetDados.length + 1];
        vet[0] = 'd';
        System.arraycopy(vetDados, 0, vet, 1, vetDados.length);
        Envia(vet);
    }

    @Override
    protected void TrataPayload(byte[] bs)
    {
        if (bs.length == TRegKitPacote.CTE_ARRAY_SIZEx + 1 && bs[0] == 'f')
        {
            TRegKitPacote reg = new TRegKitPacote();
            reg.setDadosFromByteArrayTotem(Arrays.copyOfRange(bs, 1, bs.length));
            RegRecebido = reg;
        }
        else if (bs.length > 1 && bs[0] == 'd')
            vetRawRecebido = Arrays.copyOfRange(bs, 1, bs.length);
    }
}
