package br.com.talverel.libProtecao.Licenca;

import java.util.Calendar;

/**
 * Outcomes of TLicencaController; ns is the licence serial number being checked.
 */
public interface OnLicencaControllerListener
{
    // licenca valida: dias ate expirar
    void onDiasParaExpirarLicenca(int pDiasVal, int pQtdeDeExecucoes);

    // passou da folga apos o aviso: parar
    void onExpirouInclusiveFolga(int ns);

    // dentro da folga apos o aviso: avisar
    void onDentroDaFolga(int ns);

    // excedeu os usos diarios permitidos durante a folga: parar
    void onUsoDiarioExpiradoDuranteFolga(int ns);

    // primeiro aviso (licenca nula ou expirada) gravado: comeca a folga
    void onSalvouDataAviso(EnumMotivoGravarAviso pMotivo, Calendar pDataLicenca, int ns);
}
