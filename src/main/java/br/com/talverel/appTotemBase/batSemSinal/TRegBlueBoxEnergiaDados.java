/*
 * Holds the controller's published voltage figures, all in tenths of a volt, plus the two
 * pass/fail flags of the autotest report. It starts with both flags true and every figure at -1,
 * can copy all five fields from another instance, and renders itself as short text through
 * FormatacoesUtils.IntKmToStr1Casa.
 */
package br.com.talverel.appTotemBase.batSemSinal;

import br.com.talverel.packFormatacoes.FormatacoesUtils;

public class TRegBlueBoxEnergiaDados
{
  public boolean        bPicoOk;
  public boolean              bVoltsMinimoOk;

  // ptica ---------------------------------------------------
  // para cada 1V = 10 vezes (uma casa decimal)
  // ptica ---------------------------------------------------

  public int                  iVoltsUmaCasaBlackBoxMedia_Para_Visual;
  public int                  iVoltsUmaCasaBlackBoxMedia_Para_Logar;
  public int                  iVoltsUmaCasaBlackBoxMaxima;
  // ptica ---------------------------------------------------

  // *******************************************************************************************
  public TRegBlueBoxEnergiaDados()
  // *******************************************************************************************
  {

    bPicoOk = true;
    bVoltsMinimoOk = true;

    // -1 marks a figure not yet computed; for the peak, the controller's Math.max replaces it with
    // the first valid reading.
    iVoltsUmaCasaBlackBoxMedia_Para_Visual = -1;
    iVoltsUmaCasaBlackBoxMedia_Para_Logar = -1;
    iVoltsUmaCasaBlackBoxMaxima = -1;

  }

  // *********************************************************************
  public void CopiaDadosDe( TRegBlueBoxEnergiaDados RegPar )
  // *********************************************************************
  {

    // Copies all five primitive fields, so the copy shares no state with RegPar.
    bPicoOk = RegPar.bPicoOk;
    bVoltsMinimoOk = RegPar.bVoltsMinimoOk;

    iVoltsUmaCasaBlackBoxMedia_Para_Visual = RegPar.iVoltsUmaCasaBlackBoxMedia_Para_Visual;
    iVoltsUmaCasaBlackBoxMedia_Para_Logar = RegPar.iVoltsUmaCasaBlackBoxMedia_Para_Logar;
    iVoltsUmaCasaBlackBoxMaxima = RegPar.iVoltsUmaCasaBlackBoxMaxima;

  }

  // *********************************************************************
  public String ToStringTotem_Teste()
  // *********************************************************************
  {

    // The test text leaves out bPicoOk.
    return( "bVoltsMinimoOk=" + bVoltsMinimoOk
        + " V Visual=" + FormatacoesUtils.IntKmToStr1Casa( iVoltsUmaCasaBlackBoxMedia_Para_Visual ) + "V"
        + " V Log=" + FormatacoesUtils.IntKmToStr1Casa( iVoltsUmaCasaBlackBoxMedia_Para_Logar ) + "V"
        + " V Max=" + FormatacoesUtils.IntKmToStr1Casa( iVoltsUmaCasaBlackBoxMaxima ) + "V" );

  }

  public String ToStringTotem_Bonitinho()
  {

    // Only the visual average appears in this short form.
    return( "BlueBox" + " =" + FormatacoesUtils.IntKmToStr1Casa( iVoltsUmaCasaBlackBoxMedia_Para_Visual ) + "V" );

  }

}
