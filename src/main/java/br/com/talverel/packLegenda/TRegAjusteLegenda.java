package br.com.talverel.packLegenda;

import br.com.talverel.VwTotLib.TRegBordaCfg;

/** Ajuste da legenda de um campo: estilo, pesos da faixa da legenda e as bordas do campo e da legenda. */
public class TRegAjusteLegenda {

    private EnumLegendaEstilo opLegendaEstilo = EnumLegendaEstilo.CTE_LEGENDA_SEM_LEGENDA;
    private float fPesoPercLegenda = 0.25f;
    private float fPesoPercLegendaEncavalada = 0.3f;
    private boolean bFormatoRetangularSimpatico = true;
    private TRegBordaCfg RegBordaEditor = new TRegBordaCfg();
    private TRegBordaCfg RegBordaLegenda = new TRegBordaCfg();

    public EnumLegendaEstilo getOpLegendaEstilo() { return opLegendaEstilo; }
    public float getfPesoPercLegenda() { return fPesoPercLegenda; }
    public float getfPesoPercLegendaEncavalada() { return fPesoPercLegendaEncavalada; }
    public boolean isbFormatoRetangularSimpatico() { return bFormatoRetangularSimpatico; }
    public TRegBordaCfg getRegBordaEditor() { return RegBordaEditor; }
    public TRegBordaCfg getRegBordaLegenda() { return RegBordaLegenda; }
}
