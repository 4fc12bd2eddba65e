/*
 * Exports two in-memory logs held by a TAutoWController to text files on a background thread,
 * reporting progress and errors through an OnExportaCsvListener. run sets the controller's
 * setbLogProibido flag and writes the AutoW list twice, first with Excel formatting and then
 * without it for the Google sheet file. It then reloads the TNav list from the controller's
 * random-access file, writes that list twice the same way, and clears the flag. Each export writes
 * one header line built from the layout string, then one line per record. The fields dCima and
 * dBaixo are shared by every loop as the current position and the total behind each progress
 * percentage.
 */
package br.com.talverel.hodom.AutoW;

import br.com.talverel.appTotemBase.calculos.EnumCasasDecimais;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.calculos.TCalculoUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

public class ExportarCsvThread extends Thread implements Runnable {

    /**
     * Receives every progress text and exactly one onFinish per run, on both the success and the
     * error path.
     */
    private OnExportaCsvListener listenerExterno;

    private final String layoutTNav;
    private final File fileTNav_Excel;
    private final File fileTNav_PlanilhaGoogle;

    private final String layoutAutoW;
    private final File fileAutoW_Excel;
    private final File fileAutoW_PlanilhaGoogle;

    TAutoWController mAutoWController;

    /**
     * Progress numerator and denominator, reset by each loading or export loop before use; this
     * sharing only works because all loops run one after another on this thread.
     */
    private double dCima, dBaixo;


    public ExportarCsvThread(TAutoWController mAutoWController,
                             File fileAutoW_Excel, File fileAutoW_PlanilhaGoogle, String layoutAutoW,
                             File fileTNav_Excel, File fileTNav_PlanilhaGoogle, String layoutTNav,
                             OnExportaCsvListener listenerExterno
                             )
           {

           this.listenerExterno    = listenerExterno;

           this.layoutAutoW = layoutAutoW;
           this.fileAutoW_Excel = fileAutoW_Excel;
           this.fileAutoW_PlanilhaGoogle = fileAutoW_PlanilhaGoogle;

           this.layoutTNav = layoutTNav;
           this.fileTNav_Excel = fileTNav_Excel;
           this.fileTNav_PlanilhaGoogle = fileTNav_PlanilhaGoogle;

           this.mAutoWController = mAutoWController;
           }



    @Override
    public void run()
           {
           // Updated before each step so the error message can say which phase threw.
           String strFase = "";

           try
              {
              // Set before the lists are read or rebuilt and cleared on both the success path and
              // the catch path.
              mAutoWController.setbLogProibido(true);
              listenerExterno.onMessage("Inicio");

              strFase = "(LogKm Excel)";
              ExportarListaAutoWParaTxt(mAutoWController, fileAutoW_Excel, layoutAutoW, true, "Excel");
              strFase = "(LogKm Planilha Google)";
              ExportarListaAutoWParaTxt(mAutoWController, fileAutoW_PlanilhaGoogle, layoutAutoW, false, "Planilha Google");


              strFase = "(Carrega LogTNav)";
              LerListaInteiraDoHD_TNav(mAutoWController);

              strFase = "(LogTNav Excel)";
              ExportarLista_TNav_ParaTxt(mAutoWController, fileTNav_Excel, layoutTNav, true, "Excel");
              strFase = "(LogTNav Planilha Google)";
              ExportarLista_TNav_ParaTxt(mAutoWController, fileTNav_PlanilhaGoogle, layoutTNav, false, "Planilha Google");

              listenerExterno.onMessage("Arquivos criados na pasta\nLogHistoricos dentro da pasta Totem.");
              listenerExterno.onFinish();

              mAutoWController.setbLogProibido( false);
              }
           catch (Exception e)
              {
              // Any exception skips the remaining phases, but the listener still gets the error
              // text and onFinish, and the flag is still cleared.
              e.printStackTrace();
              listenerExterno.onMessage("ERRO "+ strFase + " " + e.getMessage());
              listenerExterno.onFinish();
              mAutoWController.setbLogProibido( false );
              }
           }


    /**
     * Clears the TNav list, reads the file header, then appends records until the file pointer
     * reaches the file length, reporting progress by bytes read.
     */
    private void LerListaInteiraDoHD_TNav_BaixoNivel(TAutoWController mAutoWController) throws Exception
            {
            TRegTNavLog RegTNavLog;

            long lCurrentTickCaptureTCT =
                  Calendar.getInstance().getTimeInMillis();

            mAutoWController.getListLogTNav().clear();

            mAutoWController.getRAF_TNav().LeHeaderCompleto_JahApontaDepoisHeader();

            long iTamArquivoRAF = mAutoWController.getRAF_TNav().getRandomAccessFile().length();
            long iPontoAtualRAF = mAutoWController.getRAF_TNav().getRandomAccessFile().getFilePointer();
            // each TNav record takes 38 bytes in the file
            int iQtdeReg = (int)(iTamArquivoRAF / 38);

            // dBaixo is the file length in bytes and dCima the file pointer; iQtdeReg above
            // divides the whole length, header included, so a 3800-byte file shows Qtde=100, and
            // that count is only displayed, never used to stop the loop.
            double dLadoMaiorProgressMeter = iTamArquivoRAF * 1.0;

            dBaixo = dLadoMaiorProgressMeter;

            // Zeroing the timestamp makes the first iteration report at once; the time taken above
            // is discarded.
            lCurrentTickCaptureTCT = 0;

            while (iPontoAtualRAF < iTamArquivoRAF)
                   {
                   if (Calendar.getInstance ().getTimeInMillis() - lCurrentTickCaptureTCT > 200)
                              {
                              lCurrentTickCaptureTCT =
                                      Calendar.getInstance().getTimeInMillis();

                              dCima = iPontoAtualRAF * 1.0;

                              listenerExterno.onMessage("Carrega Log TNav"+
                                                        "\nQtde="+ iQtdeReg+""+
                                                        "\n"+FormataNavTotem.strPorcContinua( TCalculoUtils.RazaoDExata_Por_DMedida_FromDistancias(dCima, dBaixo),EnumCasasDecimais.CTE_ZERO_INTEIRO)
                                                        );

                              }

                   RegTNavLog = mAutoWController.getRAF_TNav().readDataAtPonterPosition();

                   mAutoWController.getListLogTNav().add(RegTNavLog);

                   // The loop ends only because each read moves the file pointer forward; the
                   // pointer is re-read here after every record.
                   iPontoAtualRAF = mAutoWController.getRAF_TNav().getRandomAccessFile().getFilePointer();
                   }
            }


    /**
     * With no random-access file it returns without clearing, so the TNav exports then write
     * whatever the list already held.
     */
    public void LerListaInteiraDoHD_TNav(TAutoWController mAutoWController) throws Exception
             {
             if (mAutoWController.getRAF_TNav() == null)
                 return;

             LerListaInteiraDoHD_TNav_BaixoNivel(mAutoWController);
             }


    /**
     * Unlike the AutoW export this one lets write failures propagate to run; try-with-resources
     * closes the file on both paths.
     */
    public void ExportarLista_TNav_ParaTxt(TAutoWController mAutoWController,
                                           File fileTNav,
                                           String layoutTNav,
                                           boolean bExcel,
                                           String strTagDestino) throws Exception
            {
            TRegTNavLog RegTNavLog;

            long lancora = Calendar.getInstance().getTimeInMillis();

            try (BufferedWriter bw = new BufferedWriter(new FileWriter(fileTNav)))
            {

            // The header goes through the same decimal and separator conversion as the rows, with
            // bExcel true for the Excel file and false for the Google sheet file.
            bw.write(TCalculoUtils.CorrigePontoDecimal_E_Separador( TRegTNavLog.ToTxtCabecalho(layoutTNav),  bExcel));
            bw.write("\n");

            // This fresh instance is used only for ExportacaoPrepara before the rows; each
            // iteration replaces it with a list entry.
            RegTNavLog = new TRegTNavLog();
            RegTNavLog.getRegCapture().ExportacaoPrepara();

            dBaixo = mAutoWController.getListLogTNav().size() * 1.0;
            int indice = 0;

            // Reset to 0 so the first record triggers a progress message immediately.
            lancora = 0;

            int iIncid = 0;

            while (indice < mAutoWController.getListLogTNav().size())
                   {
                   RegTNavLog = mAutoWController.getListLogTNav().get(indice);

                   if (Calendar.getInstance ().getTimeInMillis() - lancora > 200)
                              {
                              lancora = Calendar.getInstance().getTimeInMillis();

                              dCima = indice * 1.0;

                              listenerExterno.onMessage("Exporta Log TNav\n"+strTagDestino+"\nQtde="+ mAutoWController.getListLogTNav().size() +
                                                        "\n"+FormataNavTotem.strPorcContinua(TCalculoUtils.RazaoDExata_Por_DMedida_FromDistancias(dCima, dBaixo),EnumCasasDecimais.CTE_ZERO_INTEIRO));
                              }

                   // iIncid starts at 0 for each file and grows by one per row, so both files
                   // number rows the same way.
                   bw.write(TCalculoUtils.CorrigePontoDecimal_E_Separador( RegTNavLog.ToTxt(layoutTNav, iIncid++), bExcel));
                   bw.write("\n");

                   indice++;
                   }

            bw.flush();
            }
            }



    /**
     * An IOException here is printed and not rethrown, so run carries on with the next phase.
     */
    public void ExportarListaAutoWParaTxt(TAutoWController mAutoWController, File fileAutoW, String layoutAutoW, boolean bExcel, String strTagDestino)
           {
           TRegAutoW RegAutoW;

           long lancora = Calendar.getInstance().getTimeInMillis();

           try (BufferedWriter bw = new BufferedWriter(new FileWriter(fileAutoW)))
              {

              bw.write(TCalculoUtils.CorrigePontoDecimal_E_Separador(TRegAutoW.ToTxtCabecalho(layoutAutoW),  bExcel));
              bw.write("\n");

              RegAutoW = new TRegAutoW();
              RegAutoW.getRegLogCorrecao().getRegPtoFisicoBotECapt().getRegCapture().ExportacaoPrepara();

              // With 50 entries, the message at index 25 is built from dCima 25 and dBaixo 50;
              // progress is by record index here, not by bytes.
              dBaixo = mAutoWController.getListAutoW().size() * 1.0;
              int indice = 0;

              lancora = 0;

              int i = 0;

              while (indice < mAutoWController.getListAutoW().size())
                     {
                     RegAutoW = mAutoWController.getListAutoW().get(indice);



                     // Throttles progress messages to at most one per 200 ms; lancora was zeroed
                     // above so the first row always reports.
                     if (Calendar.getInstance().getTimeInMillis() - lancora > 200)
                            {
                            lancora = Calendar.getInstance().getTimeInMillis();

                            dCima = indice * 1.0;

                            listenerExterno.onMessage("Exporta Log Correções\n" + strTagDestino + "\nqtde = " + mAutoWController.getListAutoW().size() + "\n" + FormataNavTotem.strPorcContinua(TCalculoUtils.RazaoDExata_Por_DMedida_FromDistancias(dCima, dBaixo), EnumCasasDecimais.CTE_ZERO_INTEIRO));
                            }

                     // Row counter i starts at 0 per output file and is passed to ToTxt with the
                     // layout.
                     bw.write(TCalculoUtils.CorrigePontoDecimal_E_Separador(RegAutoW.ToTxt(layoutAutoW, i++), bExcel));
                     bw.write("\n");

                     indice++;
                     }

              bw.flush();
              } catch (IOException e) {
                 e.printStackTrace();
              }
           }


    }
