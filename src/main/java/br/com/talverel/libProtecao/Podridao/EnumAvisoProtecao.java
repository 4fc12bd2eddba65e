/*
 * Lists the notices TPodridaoController can raise, in groups: the record file and install
 * signature, the date checks and expiry, and the licence and its grace period. The only text a
 * notice has is its constant name in brackets, so renaming a constant changes what users and the
 * log see.
 */
package br.com.talverel.libProtecao.Podridao;

//------------------------------------------------------------------------------
//      Avisos de TPodridaoController. Os textos nao estao neste codigo: cada aviso
//      mostra so o seu codigo (o nome da constante)
//------------------------------------------------------------------------------

public enum EnumAvisoProtecao
{
    opAviso_ArquivoRegistroJahExistia,
    opAviso_ArquivoRegistroFoiCriado,
    opAviso_Formata_Fake,
    opAviso_Assinatura_Instalacao_Nao_Confere,

    opAviso_DatasOk,
    opAviso_TodasDatasInvalidas,
    opAviso_DataOS_Menor_DataArqBin,
    opAviso_DataExpiracaoPodridao_Menor_DataOS,
    opAviso_VoltarDataParte_Ax,
    opAviso_SalvarDataUltimoUso,
    opAviso_DataUltimoUsoLida,
    opAviso_Apodrece_Em,
    opAviso_Aplicativo_Expirado_Podridao,

    opAviso_Licenca_Nao_Encontrada_Parte_A,
    opAviso_Licenca_Expirada_Parte_A,
    opAviso_Licenca_Expirada_Parte_B,
    opAviso_Licenca_Funcionara_Por_Parte_A,
    opAviso_Licenca_Funcionara_Por_Parte_B,
    opAvisoFolga_Licenca_Parte_A,
    opAvisoFolga_Licenca_Parte_B,
    opAviso_Licenca_FolgaExpirado,
    opAviso_Licenca_UsoDiarioExpirado;

    public String getItemDescricao()
    {
        // The result ends with a space so that a detail can follow directly; for example
        // opAviso_DatasOk gives "[opAviso_DatasOk] ".
        return "[" + name() + "] ";
    }
}
