package br.com.talverel.appTotemBase.TelaUtil;

/** Bits de "pulou" do km comparado: mudou o metro e/ou a dezena de metros desde a ultima leitura. */
public class TRegKmCompPulou {
    public boolean bKm_Pulou_Hum_Metro = false;
    public boolean bKm_Pulou_DEZ_Metros = false;

    public void LimpaPulou() {
        bKm_Pulou_Hum_Metro = false;
        bKm_Pulou_DEZ_Metros = false;
    }
}
