package br.com.talverel.appTotemBase.TelaUtil;

/** Ultimo km comparado visto, em metros e em dezenas de metros (-1: ainda nenhum). */
public class TRegKmCompRefresh {
    public int iSave_Km_Hum_Metro = -1;
    public int iSave_Km_DEZ_Metros = -1;
}
