/*
 * Sends log lines to a LoggerTot file writer and, optionally, to Android's Log, under a set of
 * static switches. Init stores the switches and creates the LoggerTot, so it must run before
 * HabilitaLogArquivo, LoggerSEMPRE or an error-level LoggerCONTROL call, since all of these write
 * through it. LoggerCONTROL returns early when all logging is aborted; otherwise it passes the
 * message to LoggerInterno, which formats it and chooses file and logcat output by level, origin
 * and the stored flags.
 */
package br.com.talverel.libLog;

import android.util.Log;

//Gerencia se envia mensagens somente ao DDMS/Debugger, ou se vai também gerar no Arquivo.
public class Lg
{
  /**
   * LoggerInterno maps 0 to 4 to the letters v, d, i, w and e and to the matching Log call; any
   * other value prints x and reaches no Log call.
   */
  public static final int v=0;
  public static final int d=1;
  public static final int i=2;
  public static final int w=3;
  public static final int e=4;
  
  /**
   * usr and fab select the log_txt_User or log_txt_Fabrica switch and print u or F; any other
   * origin prints x and reaches the file only at level e.
   */
  public static final int usr=1;
  public static final int fab=2;
  
  private static final boolean log_Comum_CONTROL = false;
  /**
   * LoggerCONTROL ANDs this with the caller's enable flag, so setting it false would silence
   * non-error output there.
   */
  private static boolean log_CONTROL = true;
  
  private static final String strTextID_CONTROL = "CONTROL";
  private static final String strTag_CONTROL = "CONTROL";
  
  /**
   * Only LoggerCONTROL checks this; LoggerSEMPRE and HabilitaLogArquivo still write when it is
   * true.
   */
  static private boolean mAbortaTodoTipoDeLog;
  
  static private boolean log_Debugger_LogCath;
  static private boolean log_Debugger_LogCath_UserFriendy;
  static private boolean log_Arquivo_Habilitado;
  
  static private LoggerTot LoggerTotDebug;
  static private LoggerTot LoggerUserFriendly;
  
  static private boolean log_txt_Fabrica;
  static private boolean log_txt_User;
  
  public Lg( )
  {
  	
  }
  
  public static void Init(boolean logoff, boolean hab_savelog, boolean habtxt_fab, boolean habtxt_user, boolean Logger_LogCath, String strNomeArquivoBase)
  {
    log_Arquivo_Habilitado=hab_savelog;
    log_txt_Fabrica=habtxt_fab;
    log_txt_User=habtxt_user;
    
    log_Debugger_LogCath=Logger_LogCath;
    
    mAbortaTodoTipoDeLog = logoff;
    
    // A later Init replaces this writer; a base of "app.txt" gives the name "debug_app.txt".
    LoggerTotDebug = new LoggerTot ("debug_"+strNomeArquivoBase, true);
  }
  
  public static void HabilitaLogArquivo(boolean hab_savelog)
  {
    Lg.log_Arquivo_Habilitado=hab_savelog;
    
    // Habilita ou desabilita o log geral...
    if (hab_savelog==true)
      LoggerTotDebug.log ("(system)>>> Log em arquivo habilitado");
    else
      LoggerTotDebug.log ("(system)>>> Log em arquivo desligado");
  }

  public static void LoggerCONTROL(boolean enable, int level, int userOrFabrica, String tagOrigem, String text)
  {
    if (mAbortaTodoTipoDeLog)
      return;
    
    // For origin "GPS", level w, usr and text "ok", the file line is "[w](u)(CONTROL_GPS)>>> ok",
    // and Log gets the same prefixed tag.
    LoggerInterno(level, log_CONTROL && enable, "CONTROL_"+tagOrigem, "CONTROL_"+tagOrigem, userOrFabrica, text);
  }

  public static void LoggerSEMPRE(String log_msg)
  {
    LoggerTotDebug.log ("  [SEMPRE]>>> "+log_msg);
  }
    
  private static void LoggerInterno(int level, boolean enable, String tagOrigem, String strTag, int userOrFabrica, String text)
  {
    int 	forceWrite = 0;
    
  String strLevel = "x";
  String strOrigem = "x";
  
  if (userOrFabrica==usr)
    strOrigem="u";
  else
  {
    if (userOrFabrica==fab)
      strOrigem="F";
  }

  switch (level)
  {
    case v : strLevel="v";break;
    case d : strLevel="d";break;
    case i : strLevel="i";break;
    case w : strLevel="w";break;
    case e : strLevel="e";break;
  }
  
    String strToDisplay="";
    
    // A null text is logged as a fixed marker rather than skipped.
    if (text==null)
    	strToDisplay="string NULA";
    else
    	strToDisplay=text;

    // Se for ERRO, salva seja como Usuario ou Fabrica
    if (level==e)
    {
      forceWrite=1;
      LoggerTotDebug.log ("["+strLevel+"]"+"(" + strOrigem + ")(" + tagOrigem + ")>>> " + strToDisplay);
    }
  
    if (enable==true)
    {
      if (    (log_Arquivo_Habilitado)                                                                        //Tem que estar globalmente habilitado
          &&  ( (userOrFabrica==usr && log_txt_User==true) || (userOrFabrica==fab && log_txt_Fabrica==true) )  //Tem que estar habilitado seja local, seja fabrica
          &&  (forceWrite==0))
      {
        LoggerTotDebug.log ("["+strLevel+"]"+"(" + strOrigem + ")(" + tagOrigem + ")>>> " + strToDisplay);
      }
    
    // This check sits inside the enable block, so logcat output also needs enable to be true.
    if (log_Debugger_LogCath)
    {
        switch (level)
      {
        case v : Log.v(strTag, strToDisplay);break;
        case d : Log.d(strTag, strToDisplay);break;
        case i : Log.i(strTag, strToDisplay);break;
        case w : Log.w(strTag, strToDisplay);break;
        case e : Log.e(strTag, strToDisplay);break;
      }
    }
    
    }

  }
  
}
