package br.com.talverel.libLog;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import br.com.talverel.packFile.ConstFilePathExt;

/**
 * Appends lines to a log file in the app's Debug folder (ConstFilePathExt, so its Init must have
 * run): strNomeArquivoBase + ".log". With bComDataHora each line starts with the date and time.
 */
public class LoggerTot
{
  private final String strNomeArquivoBase;
  private final boolean bComDataHora;
  private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

  public LoggerTot(String strNomeArquivoBase, boolean bComDataHora)
  {
    this.strNomeArquivoBase = strNomeArquivoBase;
    this.bComDataHora = bComDataHora;
  }

  /** null while ConstFilePathExt.Init has not run */
  private String getPathArquivo()
  {
    if (ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_DEBUG_SEM_BARRA == null)
      return null;
    return ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_DEBUG_SEM_BARRA + "/" + strNomeArquivoBase + ConstFilePathExt.EXTENSAO_LOG;
  }

  public synchronized void log(String strLinha)
  {
    String strPath = getPathArquivo();
    if (strPath == null)
    {
      Log.w("LoggerTot", strLinha);
      return;
    }

    File arquivo = new File(strPath);
    File pasta = arquivo.getParentFile();
    if ((pasta != null) && !pasta.exists())
      pasta.mkdirs();

    FileWriter fw = null;
    try {
      fw = new FileWriter(arquivo, true);
      if (bComDataHora)
        fw.write(sdf.format(new Date()) + " ");
      fw.write(strLinha + "\n");
    } catch (Exception e) {
      Log.e("LoggerTot", "Falha gravando log " + strPath + ": " + e.getMessage());
    } finally {
      try { if (fw != null) fw.close(); } catch (Exception ign) { ; }
    }
  }
}
