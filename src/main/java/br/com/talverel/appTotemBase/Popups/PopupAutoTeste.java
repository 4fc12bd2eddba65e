/*
 * Runs a full-screen popup that drives a self-test of a Blue Box device and shows its live
 * readings: button presses, sensor pulse counts, vehicle voltage, the internal Li-Ion battery, GPS
 * status and the Android battery. Outside code pushes data in through the public Update_*,
 * SensorUpdate, BotaoExterno_* and Refresh* methods. The class calls back out through
 * OnPopupAutoTesteListener to write the serial number, pulse the box buttons, start sensor
 * capture, reset voltage readings or close the app. The test is a step machine kept in
 * RegAutoTesteFip.opPassoTeste: ExecutaProximoPasso leaves the current step, starts the next
 * action and posts a delayed timeout on mHandlerFIP. Incoming data or that timeout then stores a
 * result in RegAutoTesteRelatorio and calls ExecutaProximoPasso again. showPopUp must run before
 * anything else, because it sets the listener, computes every layout Rect through CalculaRects and
 * shows the window.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.talverel.PopupConfig.EnumComandoConfigListener;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.ProgressBarView;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.TelaUtil.TRegBateriaViews;
import br.com.talverel.appTotemBase.TelaUtil.TelaUIRam;
import br.com.talverel.appTotemBase.batSemSinal.TRegBlueBoxEnergiaDados;
import br.com.talverel.appTotemBase.constante.EnumEditorOuEdiWaitID;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.printerblue.PrinterAux;
import br.com.talverel.appTotemBase.printerblue.PrinterPos;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumChargerOperacao;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.hodom.HodomController;
import br.com.talverel.hodom.bean.EnumBotaoBotoeira;
import br.com.talverel.hodom.bean.TRegToRefreshHodom;
import br.com.talverel.libBlue.BlueController;
import br.com.talverel.libBlue.BlueTx;
import br.com.talverel.libBlue.OnPopupBlueDeviceListListener;
import br.com.talverel.libBlue.PopupBlueDeviceList;
import br.com.talverel.libBlue.TRegBlueDevice;
import br.com.talverel.libBlueOutros.TRegBlueID;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libEditorGenerico.EnumEditorCancelOrigem;
import br.com.talverel.libEditorGenerico.EnumEditorFuncEspecial;
import br.com.talverel.libEditorGenerico.EnumTeclaEditor;
import br.com.talverel.libEditorGenerico.EnumTipoEdicaoCustom;
import br.com.talverel.libEditorGenerico.OnDlgEdtCustomListener;
import br.com.talverel.libEditorGenerico.TRegEditorCfg;
import br.com.talverel.libSom.EnumSoundPool;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.libdialogs.OnOkCancelDialogListener;
import br.com.talverel.libdialogs.OnOkCancelStringDialogListener;
import br.com.talverel.libdialogs.OnOkDialogListener;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;
import br.com.talverel.packFormatacoes.FormatacoesUtils;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class PopupAutoTeste
{
  /**
   * Handler() with no Looper argument binds to the looper of the thread that builds this object,
   * so every delayed step, timeout and counter reset posted through it runs on that thread, one
   * message at a time. Each case reads only msg.what and, for button timeouts, msg.obj; arg1 and
   * arg2 are never read. Any Throwable raised while a message is handled is swallowed, so a
   * failing step leaves the test in whatever step it had reached.
   */
  private final Handler mHandlerFIP = new Handler()
  {
    @Override
    public void handleMessage(Message msg)
    {
      try
      {

        switch (msg.what)
        {

          // Posted 5 s after DisparaPulsoParaBotoeira, with the pulsed button in msg.obj.
          // ConfereTimeoutBotoeira records a failure only if the test is still waiting for that
          // same button, so a timeout left over from a button that already passed does nothing.
          case opMainUI_Botoeira_TimeOut:
            {

              EnumBotaoBotoeira mBot = (EnumBotaoBotoeira) msg.obj;

              ConfereTimeoutBotoeira(mBot);

            }
            break;

          // Posted 2 s after the sensor step starts and 100 ms after the device list is requested.
          // It moves both pulse baselines to the latest raw readings and redraws, so the shown
          // counts restart at zero.
          case opMainUI_Zera_Sensor_Contagem:
            {

              Zera_Sensor_Contagem();
              RefreshTudo();

            }
            break;

          case opMainUI_ExecutaProximoPasso:
            ExecutaProximoPasso();
            break;

          // The -1 is the timeout marker for ConfereVoltagemAutoTesteFip_SePrecisar. It acts only
          // while the step is still CTE_PASSO_VOTAGEM, so a timeout that fires after a good
          // reading has already advanced the test is ignored.
          case opMainUI_TimeOutVoltagem:
            ConfereVoltagemAutoTesteFip_SePrecisar(-1);
            break;

          // Both readings at -1 mean timeout to ConfereSensor, which fails sensors A and B only
          // while the step is CTE_PASSO_SENSOR.
          case opMainUI_TimeOutSensor:
            ConfereSensor(-1, -1);
            break;

          // Posted once, 500 ms after showPopUp displays the window, to check the Blue sensor
          // configuration and offer to correct it.
          case opMainUI_VerificaConfigSensorBlue:
            ConfereConfigSensorBlue_Part_A();
            break;

        }

      }
      catch (Throwable e1)
      {

      }
    }
  };


  /**
   * Message codes for mHandlerFIP. LimpaEventosHandler removes codes 1 to 5 whenever a test starts
   * or ends, but never code 6, so the configuration check queued by showPopUp still runs.
   */
  private static final int opMainUI_Botoeira_TimeOut             = 1;
  private static final int opMainUI_Zera_Sensor_Contagem          = 2;
  private static final int opMainUI_ExecutaProximoPasso           = 3;
  private static final int opMainUI_TimeOutVoltagem               = 4;
  private static final int opMainUI_TimeOutSensor                 = 5;
  private static final int opMainUI_VerificaConfigSensorBlue      = 6;


  /**
   * Accepted range for a voltage reading during the voltage step, both ends included: 84 and 156
   * pass, while 83 and 157 are ignored and the step keeps waiting.
   */
  private static final int CTE_VOLTES_MINIMO_UMA_CASA  = 84;
  private static final int CTE_VOLTES_MAXIMO_UMA_CASA  = 156;


  /**
   * The printer connection is used only by ImprimeRelatorio. mHodomControl answers whether the
   * Blue sensor is configured, connected and has a valid address.
   */
  private final BlueController                   mBlueControlPrinterAutoTeste;
  private final HodomController                  mHodomControl;

  private DisplayMetrics                         mDisplayMetrics;
  /**
   * Set only by showPopUp. Most handlers below call it without a null check, so the popup must
   * have been shown before any of them fires; the dismiss listener is the one place that checks
   * for null.
   */
  private OnPopupAutoTesteListener               listenerExterno;
  private Drawable                               mDrawableFundoSelected;

  /**
   * RegAutoTesteFip carries the current test step. RegAutoTesteRelatorio carries the serial under
   * test, the button counts, the captured readings and one result per check. IniciaAutoTeste
   * clears both before each run, and FinalizaTesteImprime and ImprimeRelatorio read the results.
   */
  private TRegAutoTesteFip                       RegAutoTesteFip = new TRegAutoTesteFip();
  private TRegAutoTesteRelatorio                 RegAutoTesteRelatorio = new TRegAutoTesteRelatorio();

  private Context                                mContext;

  /**
   * Filled with the battery icon views in the constructor and sized in showPopUp through
   * TelaUIRam.Resize_Bateriax; getRegBateriaViews hands out this same instance.
   */
  private TRegBateriaViews                       RegBateriaViews = new TRegBateriaViews();

  /**
   * Editor supplied by the caller and reused for the totem numeric keypad in
   * EDITA_NS_Teclado_Totem.
   */
  private DlgEdtCustom                           mEtdCustomValores = null;

  private View                                   popUpLayout;
  private PopupWindow                            PopupWindowGlobal;

  private View                                 mFundoTela;

  private FrameLayout                          frameContainer_Blue_Volts;
  private AutoSizeTextView                                  mText_BlueVolts_Titulo;
  private AutoSizeTextView                                  mText_BlueVolts_Rodape_Status;
  private AutoSizeTextView                                  mText_BlueVolts_Media;
  private AutoSizeTextView                                  mText_BlueVolts_Pico;

  private FrameLayout                          frameContainer_Bat_LiIon;
  private AutoSizeTextView                                  mText_Bat_LiIon_Titulo;
  private AutoSizeTextView                                  mText_Bat_LiIon_Rodape_Status;
  private AutoSizeTextView                                  mText_Bat_LiIon_Tensao;
  private AutoSizeTextView                                  mText_Bat_LiIon_ChargerStatus;

  private FrameLayout                          frameContainer_Botoes;
  private ImageView                            imgBotao_Mais;
  private ImageView                            imgBotao_Menos;
  private ImageView                            imgBotao_Aux;
  private ImageView                            imgBotao_Aux_2;
  private AutoSizeTextView                                  mText_Count_Mais;
  private AutoSizeTextView                                  mText_Count_Menos;
  private AutoSizeTextView                                  mText_Count_Aux;
  private AutoSizeTextView                                  mText_Count_Aux_2;

  private FrameLayout                          frameContainer_Sensores;
  private View                                 mFundo_Sensor_A;
  private AutoSizeTextView                                  mText_Info_Sensor_A;
  private AutoSizeTextView                                  mText_Count_Sensor_A;

  private View                                 mFundo_Sensor_B;
  private AutoSizeTextView                                  mText_Info_Sensor_B;
  private AutoSizeTextView                                  mText_Count_Sensor_B;

  private View                                 mFundo_hodom_gps_nano;
  private AutoSizeTextView                                  mText_Info_hodom_gps_nano;
  private AutoSizeTextView                                  mText_Count_hodom_gps_nano;

  private FrameLayout                          frameContainer_Bluetooth_Status;
  private AutoSizeTextView                                  mText_Bluetooth_Status;
  private ImageView                            btn_User_Lista_Device;

  private FrameLayout                          frameContainer_Bateria_Android;
  private AutoSizeTextView                                  mText_Bateria_Status_Android;
  private AutoSizeTextView                                  mText_Bateria_Titulo_Android;



  private FrameLayout                          frameContainer_AutoTeste_FIP;
  private AutoSizeTextView                                  mText_BlueNS;
  private AutoSizeTextView                                  mText_Blue_Contador_Passo;
  private TextView                             mText_AutoTeste_Passos;
  private AutoSizeTextView                                  btn_Busca_NS_Blue;
  private AutoSizeTextView                                  btn_Ini_AutoTeste_Simples;
  private AutoSizeTextView                                  btn_Teclado;
  private ImageView                            mBtnImgSom;
  private AutoSizeTextView                                  btn_Barras;
  private AutoSizeTextView                                  btn_Imprimir;
  private AutoSizeTextView                                  btn_B_TesteSns;


  /**
   * Starts at the current time and is overwritten with the GPS time from each nano box update.
   * RefreshTudo stops early when its millisecond value is exactly 1 or 2.
   */
  private Calendar                              dtGPSNanoBoxDateTime_UTC;

  private AutoSizeTextView                                   mText_Titulo;



  /**
   * Layout rectangles in pixels, all rebuilt by CalculaRects on every showPopUp. Rects for views
   * inside a frame are made relative to that frame through TopLeftZero. A rect left empty
   * (Vazio_Dummy) makes showPopUp hide the matching views and makes FormataVtf skip styling them.
   */
  private Rect        Rect_Frame_Container_Bateria       ;
  private Rect        Rect_Bateria_Status                ;
  private Rect        Rect_Bateria_Titulo                ;
  private Rect        Rect_Icone_Bateria                 ;

  private Rect        Rect_mText_BlueVolts_Titulo        ;
  private Rect        Rect_mText_BlueVolts_Rodape_Status ;
  private Rect        Rect_mText_BlueVolts_Pico          ;
  private Rect        Rect_mText_BlueVolts_Media         ;

  private Rect        Rect_mText_Bat_LiIon_Titulo        ;
  private Rect        Rect_mText_Bat_LiIon_Rodape_Status ;
  private Rect        Rect_mText_Bat_LiIon_Tensao        ;
  private Rect        Rect_mText_Bat_LiIon_Charger_Status;

  private Rect        Rect_Frame_Container_Sensores      ;
  private Rect        Rect_Fundo_Sensor_A                ;
  private Rect        Rect_Info_Sensor_A                 ;
  private Rect        Rect_Count_Sensor_A                ;
  private Rect        Rect_Fundo_Sensor_B                ;
  private Rect        Rect_Info_Sensor_B                 ;
  private Rect        Rect_Count_Sensor_B                ;
  private Rect        Rect_Fundo_Hodom_Gps_Nano         ;
  private Rect        Rect_Info_Hodom_Gps_Nano          ;
  private Rect        Rect_Count_Hodom_Gps_Nano         ;
  private Rect        Rect_btn_Som_Final                ;
  private Rect        Rect_btn_Som_Parte_Cima           ;
  private Rect        Rect_btn_Som_Parte_Baixa          ;
  private Rect        Rect_btn_Som_Parte_Media          ;

  private Rect        Rect_Frame_Container_Botoesx       ;
  private Rect        Rect_Botao_Mais                    ;
  private Rect        Rect_Botao_Menos                   ;
  private Rect        Rect_Botao_Aux                     ;
  private Rect        Rect_Botao_Aux_2                   ;
  private Rect        Rect_Text_Count_Mais               ;
  private Rect        Rect_Text_Count_Menos              ;
  private Rect        Rect_Text_Count_Aux                ;
  private Rect        Rect_Text_Count_Aux_2              ;

  private Rect        Rect_frameContainer_Bluetooth_Status;
  private Rect        Rect_mText_Bluetooth_Status;
  private Rect        Rect_btn_User_Lista_Device;


  private Rect        Rect_frameContainer_AutoTeste_FIP  ;
  private Rect        Rect_mText_BlueNS                  ;
  private Rect        Rect_mText_AutoTeste_Passos        ;
  private Rect        Rect_mText_Blue_Contador_Passo     ;
  private Rect        Rect_btn_Busca_NS_Blue             ;
  private Rect        Rect_btn_Ini_AutoTeste_Simples     ;
  private Rect        Rect_btn_Teclado                   ;
  private Rect        Rect_btn_Barras                    ;
  private Rect        Rect_btn_A                         ;
  private Rect        Rect_btn_B                         ;

  private Rect        Rect_frameContainer_Blue_Volts     ;
  private Rect        Rect_frameContainer_Bat_LiIon      ;


  private Rect        RectTitulo;

  /**
   * Picks where IniciaAutoTeste enters the step sequence. COMPLETO starts at CTE_PASSO_INICIO and
   * writes the antenna serial. SIMPELS skips the antenna write and starts with the buttons. SO_SNS
   * skips buttons and voltage and runs only the sensor step. Skipped checks are marked OK in
   * advance so they do not fail the final result.
   */
  private static enum EnumTipoTeste
        {
    CTE_TST_COMPLETO,
    CTE_TST_SIMPELS,
    CTE_TST_SO_SNS
        }

  /**
   * Decoded once in the constructor and swapped into mBtnImgSom by RefreshSom.
   */
  private Bitmap                  bitmapSomON;
  private Bitmap                  bitmapSomOFF;

  /**
   * Set to true by showPopUp and flipped by the sound button. It gates the beep on each pulse
   * count change, and that beep only sounds outside the production flavor.
   */
  private boolean                 bSomOn;

  /**
   * Inflates the layout and wires every click and long-click handler; views get their size and
   * styling later, in showPopUp.
   */
  public PopupAutoTeste(Context pContext, DisplayMetrics pDisplayMetrics, HodomController parHodomControl, DlgEdtCustom parEtdCustomValores, BlueController parBlueControlPrinterAutoTeste, TRegBordaCfg mBordaCfgPrincipal)
  {
    mContext                       = pContext;
    mDisplayMetrics                = pDisplayMetrics;
    mBlueControlPrinterAutoTeste   = parBlueControlPrinterAutoTeste;
    mHodomControl                  = parHodomControl;
    dtGPSNanoBoxDateTime_UTC       = Calendar.getInstance();
    mEtdCustomValores              = parEtdCustomValores;

    final LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // pContext is cast to Activity to find the inflation root, so the popup can only be built from
    // an Activity context.
    popUpLayout = layoutInflater.inflate(R.layout.popup_auto_teste, (ViewGroup) ((Activity) mContext).findViewById(R.id.idPopAutoTeste_popup_root));

    // The window covers the whole display passed in. It is built focusable, but showPopUp switches
    // it to non-focusable just before showing it.
    PopupWindowGlobal = new PopupWindow(popUpLayout, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels, true);
    PopupWindowGlobal.setOnDismissListener(new PopupWindow.OnDismissListener()
    {
      public void onDismiss()
      {
        // listenerExterno is null until showPopUp runs, hence the check. dismiss() from
        // ForcaHide_SemSom or from the close-app dialog also reaches this callback.
        if (listenerExterno != null)
          listenerExterno.onDismiss();

      }
    });

    // Both sound icons are decoded once here, so RefreshSom only swaps bitmaps.
    bitmapSomON = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_som_on);
    bitmapSomOFF = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_som_off);

    mFundoTela = popUpLayout.findViewById(R.id.idPopAutoTeste_viewFundo);


    frameContainer_Blue_Volts = (FrameLayout) popUpLayout.findViewById(R.id.idPopAutoTeste_frame_Energia_Blue_Box);
    mText_BlueVolts_Titulo = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_blue_volts_titulo);
    mText_BlueVolts_Rodape_Status = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_blue_volts_rodape_status);
    mText_BlueVolts_Media = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_blue_volts_media);
    mText_BlueVolts_Pico = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_blue_volts_pico);


    // Tapping the peak reading asks the listener to reset the peak voltage. The label only changes
    // when Update_RefreshBlueBoxAlimentacao is next called, since that is the only method that
    // writes it.
    mText_BlueVolts_Pico.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View pView)
      {
        // Zera voltagem pico
        listenerExterno.onZeraVoltsPico();
        Som.PlayFast(EnumSoundPool.BEEP_AGUDO_FAST);

      }
    });

    // Tapping the average reading asks the listener to reset the displayed average. The voltage
    // step makes the same call through onZeraVoltsMediaVisual before it waits for a new reading.
    mText_BlueVolts_Media.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View pView)
      {
        listenerExterno.onZeraVoltsMediaVisual();
        Som.PlayFast(EnumSoundPool.BEEP_AGUDO_FAST);

      }
    });


    frameContainer_Bat_LiIon = (FrameLayout) popUpLayout.findViewById(R.id.idPopAutoTeste_frame_Bat_LiIon);
    mText_Bat_LiIon_Titulo = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_bat_liion_titulo);
    mText_Bat_LiIon_Rodape_Status = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_bat_liion_rodape_status);
    mText_Bat_LiIon_Tensao = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_bat_liion_tensao);
    mText_Bat_LiIon_ChargerStatus = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_bat_liion_charger_status);

    frameContainer_Botoes = (FrameLayout) popUpLayout.findViewById(R.id.idPopAutoTeste_frame_Botoes);

    imgBotao_Mais = (ImageView) popUpLayout.findViewById(R.id.idPopAutoTeste_img_botao_mais);
    imgBotao_Menos = (ImageView) popUpLayout.findViewById(R.id.idPopAutoTeste_img_botao_menos);
    imgBotao_Aux = (ImageView) popUpLayout.findViewById(R.id.idPopAutoTeste_img_botao_aux);
    imgBotao_Aux_2 = (ImageView) popUpLayout.findViewById(R.id.idPopAutoTeste_img_botao_aux_2);
    mText_Count_Mais = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_count_mais);
    mText_Count_Menos = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_count_menos);
    mText_Count_Aux = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_count_aux);
    mText_Count_Aux_2 = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_count_aux_2);


    // Each of the four count labels resets all the button counts, not just its own, through
    // ZeraContagemBotoes.
    mText_Count_Mais.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View pView)
      {
        ZeraContagemBotoes();
      }
    });

    mText_Count_Menos.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View pView)
      {
        ZeraContagemBotoes();
      }
    });


    mText_Count_Aux.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View pView)
      {
        ZeraContagemBotoes();
      }
    });

    mText_Count_Aux_2.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View pView)
      {
        ZeraContagemBotoes();
      }
    });

    frameContainer_Sensores = (FrameLayout) popUpLayout.findViewById(R.id.idPopAutoTeste_frame_Sensores);

    mFundo_Sensor_A = popUpLayout.findViewById(R.id.idPopAutoTeste_viewFundo_sensor_a);
    mText_Info_Sensor_A = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_info_sensor_A);
    mText_Count_Sensor_A = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_count_sensor_a);
    // Tapping any sensor or GPS count rebases both pulse counters, A and B, to their latest raw
    // values, so every count restarts at zero.
    mText_Count_Sensor_A.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View pView)
      {
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
        Zera_Sensor_Contagem();
        RefreshTudo();
      }
    });

    mFundo_Sensor_B = popUpLayout.findViewById(R.id.idPopAutoTeste_viewFundo_sensor_b);
    mText_Info_Sensor_B = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_info_sensor_B);
    mText_Count_Sensor_B = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_count_sensor_b);
    mText_Count_Sensor_B.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View pView)
      {
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
        Zera_Sensor_Contagem();
        RefreshTudo();
      }
    });


    mFundo_hodom_gps_nano = popUpLayout.findViewById(R.id.idPopAutoTeste_viewFundo_hodom_gps_nano);
    mText_Info_hodom_gps_nano = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_info_hodom_gps_nano);
    mText_Count_hodom_gps_nano = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_count_hodom_gps_nano);
    mText_Count_hodom_gps_nano.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View pView)
      {
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
        Zera_Sensor_Contagem();
        RefreshTudo();
      }
    });


    frameContainer_Bluetooth_Status = (FrameLayout) popUpLayout.findViewById(R.id.idPopAutoTeste_frame_bluetooth);
    mText_Bluetooth_Status = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_bluetooth_status);
    btn_User_Lista_Device = (ImageView) popUpLayout.findViewById(R.id.idPopAutoTeste_img_blue_lista_device);

    // A long press on the Bluetooth status only forwards to the listener and beeps; returning true
    // marks the long press as handled.
    mText_Bluetooth_Status.setOnLongClickListener(new View.OnLongClickListener()
    {
      @Override
      public boolean onLongClick(View pView)
      {
        listenerExterno.onNanoBoxGPSEntraWiFi();

        Som.PlayFast(EnumSoundPool.BEEP_AGUDO_FAST);
        return true;
      }
    });



    // The frame and the list icon below open the same paired-device list with the Blue sensor
    // command. The chosen device comes back through listenerExterno.OnComandoBlue.
    frameContainer_Bluetooth_Status.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View pView)
      {
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
        Dlgs.ToastLong("Lista Devices Pareados (user)");

        DialogPopupBlueDeviceList(EnumComandoConfigListener.CTE_CMD_ESCOLHEU_BLUE_B_SENSOR_BLUE);
      }
    });


    btn_User_Lista_Device.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View pView)
      {
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
        Dlgs.ToastLong("Lista Devices Pareados (user)");
        DialogPopupBlueDeviceList(EnumComandoConfigListener.CTE_CMD_ESCOLHEU_BLUE_B_SENSOR_BLUE);
      }
    });


    frameContainer_Bateria_Android = (FrameLayout) popUpLayout.findViewById(R.id.idPopAutoTeste_frame_Bateria_Todos_Container);
    mText_Bateria_Status_Android = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_bateria_status);
    mText_Bateria_Titulo_Android = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_bateria_android_titulo);

    {
      RegBateriaViews.mFrame_Container_BateriaIconex = (FrameLayout) popUpLayout.findViewById(R.id.idPopAutoTeste_frame_Bateria_Icone_Container);
      RegBateriaViews.img_EnergiaExterna_Raio = (ImageView) popUpLayout.findViewById(R.id.idPopAutoTeste_img_EnergiaExterna_Raio);
      RegBateriaViews.img_EnergiaExterna_FonteParede = (ImageView) popUpLayout.findViewById(R.id.idPopAutoTeste_img_EnergiaExterna_Fonte_Parede);
      RegBateriaViews.img_Bat_Fundo = (ImageView) popUpLayout.findViewById(R.id.idPopAutoTeste_img_ProgressBateria);
      RegBateriaViews.mVwProgress_BatProgress = (ProgressBarView) popUpLayout.findViewById(R.id.idPopAutoTeste_Bat_ProgressBar);
    }


    frameContainer_AutoTeste_FIP                = (FrameLayout) popUpLayout.findViewById(R.id.idPopAutoTeste_frame_auto_teste_fip);
    mText_BlueNS                                = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_ns_blue_em_teste);
    mText_Blue_Contador_Passo                   = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_fip_contador);
    mText_AutoTeste_Passos                      = (TextView) popUpLayout.findViewById(R.id.idPopAutoTeste_text_auto_teste_passos);
    btn_Busca_NS_Blue                           = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_btn_busca_blue_ns);
    btn_Ini_AutoTeste_Simples                   = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_btn_Teste_Simples);
    btn_Teclado                                 = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_btn_teclado_totem);
    mBtnImgSom                                  = (ImageView) popUpLayout.findViewById(R.id.idPopAutoTeste_ImgSom);
    btn_Barras                                  = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_btn_barras);
    btn_Imprimir                                = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_btn_a);
    btn_B_TesteSns                              = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_btn_b);



    // A short tap only shows a hint; the log is cleared only by the long press below.
    mText_AutoTeste_Passos.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
        Dlgs.ToastLong("Para LIMPAR a tela, aperte e segure");
      }
    });


    // Replaces the whole log with a marker, and AddLinha then appends after it.
    mText_AutoTeste_Passos.setOnLongClickListener(new View.OnLongClickListener()
    {
      @Override
      public boolean onLongClick(View v)
      {
        Som.PlayEvento(EnumTipoTeclado.opTecMenu);
        mText_AutoTeste_Passos.setText("**limpo**");
        return true;
      }
    });



    btn_Busca_NS_Blue.setOnLongClickListener(new View.OnLongClickListener()
    {
      @Override
      public boolean onLongClick(View v)
      {
        Som.PlayEvento(EnumTipoTeclado.opTecMenu);
        Dlgs.ToastLong("Copia NS do blue conectado");

        return true;
      }
    });

    // Copies the serial number reported by the connected box's antenna into the NS field without
    // starting a test. When the box is not both OK and connected, it only warns with a failure
    // sound.
    btn_Busca_NS_Blue.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (mHodomControl.getBlueSNS().isBlueTudoOkEConectado() )
        {
          int iNsAntena = mHodomControl.getBlueSNS().getmRegBlueDevice().getiNSFromAntenaBlue();
          mText_BlueNS.setText(iNsAntena + "");

          Dlgs.ToastLong("copia blue NS " + iNsAntena);
          Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
        }
        else
        {
          Dlgs.ToastLong("não conectado");
          Som.PlayEvento(EnumTipoTeclado.opFalhaGraveSistema);
        }
      }
    });



    btn_Ini_AutoTeste_Simples.setOnLongClickListener(new View.OnLongClickListener()
    {
      @Override
      public boolean onLongClick(View v)
      {
        Som.PlayEvento(EnumTipoTeclado.opTecMenu);
        Dlgs.ToastLong("Inicia teste SIMPLES ( sem gravação de antena )");
        return true;
      }
    });


    // Starts the simple test with whatever the NS field shows. That text goes through
    // ExtraiNSFromCodigoDeBarras, so the "xx" placeholder that showPopUp writes aborts the run
    // with "Número errado".
    btn_Ini_AutoTeste_Simples.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
        IniciaAutoTeste(mText_BlueNS.getText().toString(), EnumTipoTeste.CTE_TST_SIMPELS);
      }
    });


    btn_Teclado.setOnLongClickListener(new View.OnLongClickListener()
    {
      @Override
      public boolean onLongClick(View v)
      {
        Som.PlayEvento(EnumTipoTeclado.opTecMenu);
        Dlgs.ToastLong("btn_Teclado long");
        return true;
      }
    });

    // Only switches the icon and the flag. The flag affects the pulse beeps in non-production
    // flavors.
    mBtnImgSom.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        bSomOn = !bSomOn;
        RefreshSom();
      }
    });



    // TEC opens the totem numeric keypad, and confirming it starts the complete test.
    btn_Teclado.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
        Dlgs.ToastLong("btn_Teclado simples");
        EditaNS(true);
      }
    });



    btn_Barras.setOnLongClickListener(new View.OnLongClickListener()
    {
      @Override
      public boolean onLongClick(View v)
      {
        Som.PlayEvento(EnumTipoTeclado.opTecMenu);
        Dlgs.ToastLong("btn_Barras long");
        return true;
      }
    });

    // BARRAS uses the Android text prompt, which takes any string. A 7-character code starting
    // with 36 therefore reaches ExtraiNSFromCodigoDeBarras whole and is reduced there.
    btn_Barras.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
        Dlgs.ToastLong("btn_Barras simples");
        EditaNS(false);
      }
    });



    btn_Imprimir.setOnLongClickListener(new View.OnLongClickListener()
    {
      @Override
      public boolean onLongClick(View v)
      {
        Som.PlayEvento(EnumTipoTeclado.opTecMenu);
        Dlgs.ToastLong("Imprime Teste");
        return true;
      }
    });

    // Prints the report from whatever results have been gathered so far, whether mid-test, after a
    // failure or before any test.
    btn_Imprimir.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
        Dlgs.ToastLong("imprime");
        ImprimeRelatorio();
      }
    });




    btn_B_TesteSns.setOnLongClickListener(new View.OnLongClickListener()
    {
      @Override
      public boolean onLongClick(View v)
      {
        Som.PlayEvento(EnumTipoTeclado.opTecMenu);
        Dlgs.ToastLong("btn_B long");
        return true;
      }
    });

    // SNS starts the sensor-only test with the serial shown in the NS field.
    btn_B_TesteSns.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
        IniciaAutoTeste(mText_BlueNS.getText().toString(), EnumTipoTeste.CTE_TST_SO_SNS);
      }
    });










    // Tapping the NS field opens the Android prompt, the same path as BARRAS.
    mText_BlueNS.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View pView)
      {
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
        EditaNS(false);
      }
    });


    // A long press on the NS field starts the complete test, antenna write included, with the
    // number shown.
    mText_BlueNS.setOnLongClickListener(new View.OnLongClickListener()
    {
      @Override
      public boolean onLongClick(View v)
      {
        Som.PlayEvento(EnumTipoTeclado.opTecMenu);
        IniciaAutoTeste(mText_BlueNS.getText().toString(), EnumTipoTeste.CTE_TST_COMPLETO);

        return true;
      }
    });




    mText_Titulo   = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopAutoTeste_title);



  } // Constructor


  ////////////////////////////////////////////////////
  private void ZeraContagemBotoes()
  {
    // RegAutoTesteRelatorio.ZeraContagemBotoes decides what the counts become. This method only
    // adds the key sound and redraws, and it leaves the test step unchanged.
    RegAutoTesteRelatorio.ZeraContagemBotoes();

    Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
    RefreshTudo();
  }


  ////////////////////////////////////////////////////
  private void EDITA_NS_Teclado_Totem()
  {
    // Starts from the default numeric editor config titled Numero Serie, then sets edit type
    // CTE_EDIT_SIMPLES_COM_INCDEC, no special function and a zero top gap.
    TRegEditorCfg mCfgEditor = EditorUtils.getCfgEditorNumerosPadrao(mContext, mDisplayMetrics, "Numero Serie");

    mCfgEditor.setOpTipoEdicao(EnumTipoEdicaoCustom.CTE_EDIT_SIMPLES_COM_INCDEC);
    mCfgEditor.setOpFuncEspecial(EnumEditorFuncEspecial.CTE_FUNC_NONE);
    mCfgEditor.setiFolgaTopo(0);

    mEtdCustomValores.ShowEditor(0, "99999", mCfgEditor, EnumEditorOuEdiWaitID.CTE_EDITOR_IR_REF.getIdx(), new OnDlgEdtCustomListener()
    {
      public void onOk(int pValor, EnumOrigemBotaoClick pOpOrigemClick, Object pObjReference)
      {

        // The confirmed integer is turned back into text, so it follows the same parsing path as
        // typed input.
        EdicaoFinalizada("" + pValor);

      }

      @Override
      public void onCancel(EnumEditorCancelOrigem origemCancel)
      {
      }

      @Override
      public void onClickEmAlgo(EnumTeclaEditor opItemTeclado, EnumOrigemBotaoClick origem)
      {
      }

      @Override
      public void onVoltaCampo()
      {
      }

    });
  }


  /**
   * Every serial-entry path ends here, and it always runs the complete test, antenna write
   * included.
   */
  private void EdicaoFinalizada(String sNs)
  {
    IniciaAutoTeste(sNs, EnumTipoTeste.CTE_TST_COMPLETO);
  }


  ////////////////////////////////////////////////////
  private void EditaNS(boolean bEditorTeclado)
  {
    // true selects the totem keypad; false selects the Android text prompt.
    if (bEditorTeclado)
    { // editor nosso
      EDITA_NS_Teclado_Totem();
      return;
    }

    // editor do Droid
    EditaNS_Droid();
  }
  private void EditaNS_Droid()
  {
    // An empty answer shows an error and starts nothing. Any other text goes unchanged to
    // EdicaoFinalizada, and a Throwable raised while starting the test is swallowed.
    Dlgs.EditTextPrompt(mContext, "NS à Testar", new OnOkCancelStringDialogListener()
    {
      public void onOk(String sContador)
      {
        boolean VAza;

        VAza = StringUtilTotem.StringVazia(sContador);
        if (VAza)
        {
          Dlgs.ShowErro(mContext, "Número Vazio", null);
        }
        else
        {
          try
          {
            EdicaoFinalizada(sContador);

            return;
          }
          catch (Throwable e1)
          {

          }
        }
      }


      public void onCancel()
      {
      }
    });
  }



  /////////////////////////////////////////
  private void setAutoTestePasso(EnumPassoAutoTesteFIP pPassoTeste)
  {
    // The only place in this class that moves the step. It also shows the step description, which
    // FinalizaTesteImprime later overwrites with the final verdict.
    RegAutoTesteFip.opPassoTeste = pPassoTeste;
    mText_Blue_Contador_Passo.setText("" + pPassoTeste.getItemDescricao());
  }


  ////////////////////////////////////////////////////
  private void AddLinha(String sMensagem)
  {
    // The log exists only as the text of this view. Each call reads the current text and appends a
    // newline plus the message, so the first line of a run follows the header set by
    // IniciaAutoTeste.
    String sLinha = mText_AutoTeste_Passos.getText().toString();

    sLinha += "\n";
    sLinha += sMensagem;

    mText_AutoTeste_Passos.setText(sLinha);

  }


  ////////////////////////////////////////////////////
  private void AddErro(String sMensagem)
  {
    // Error lines differ from normal lines only by the ERRO: prefix.
    AddLinha("ERRO:" + sMensagem);
  }


  ////////////////////////////////////////////////////
  private void sendMsg_What_DoisInts_ParaMainUI(int pWhat, int pInt1, int pInt2)
  {
    mHandlerFIP.obtainMessage(pWhat, pInt1, pInt2).sendToTarget();
  }

  ////////////////////////////////////////////////////
  private void sendMsg_What_Tipo_ParaMainUI_PostDelayed(int pWhat, int pTipo, int iBlueLigarMS)
  {
    // arg1 carries pTipo and arg2 is -1, but mHandlerFIP reads neither; only the code and the
    // delay, in milliseconds, matter.
    Message mensagemMaisPosicao = mHandlerFIP.obtainMessage(pWhat, pTipo, -1);
    mHandlerFIP.sendMessageDelayed(mensagemMaisPosicao, iBlueLigarMS);
  }



  ////////////////////////////////////////////////////
  private void sendMsg_What_Obj_ParaMainUI_PostDelayed(int pWhat, Object oObjeto, int iMsDelayed)
  {
    // Same as above, but the object travels in msg.obj, which is how a pending button timeout
    // knows its button.
    Message mensagemMaisPosicao = mHandlerFIP.obtainMessage( pWhat, oObjeto);
    mHandlerFIP.sendMessageDelayed(mensagemMaisPosicao, iMsDelayed);
  }






  /////////////////////////////////////////////
  private int ExtraiNSFromCodigoDeBarras(String pCodigo)
  {
    int      iNroRetorno;
    int      iDesconto;



    // A 7-character code starting with 36 has 3600000 taken off after parsing, so "3601234"
    // becomes 1234. Any other string is parsed as is: "1234" stays 1234.
    iDesconto = 0;
    if (pCodigo.length() == 7)
    {
      if (StringUtilTotem.sameTextTotemCaseInsensitive((pCodigo.substring(0, 2)), "36") == true)
        iDesconto = 3600000;
    }


    try
    {



      // Non-numeric text, including empty or placeholder text, logs the exception message and
      // returns -1, which IniciaAutoTeste treats as an abort.
      iNroRetorno = Integer.parseInt(pCodigo);
    }
    catch (Exception e)
    {
      AddLinha("*** Exceção Falha=" + e.getMessage());
      return -1;

    }


    // IniciaAutoTeste writes this result back into the NS field. Restarting from the field after
    // "3601234" therefore parses "1234", which is not 7 characters long and is kept as is.
    return iNroRetorno - iDesconto;
  }


  /////////////////////////////////////////
  private void IniciaAutoTeste(String sNs, EnumTipoTeste parTesteTipo)
  {
    int iNS;


    // Drops the pending steps and timeouts of any earlier run first, so none of them can fire into
    // this one.
    LimpaEventosHandler();

    // Results and counts start fresh. The button counts are then seeded with each button step's
    // starting count, the same baseline that isCheckBotoesPattern adds clicks to.
    RegAutoTesteFip.Limpa();
    RegAutoTesteRelatorio.Limpa();

    RegAutoTesteRelatorio.iCount_Botao_Mais   = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_INC.getiBotCountIni();
    RegAutoTesteRelatorio.iCount_Botao_Menos  = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_DEC.getiBotCountIni();
    RegAutoTesteRelatorio.iCount_Botao_Aux    = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_AUX.getiBotCountIni();

    RefreshTudo();

    // Resets the step label colour from the green or red left by a previous run.
    mText_Blue_Contador_Passo.setTextColor(mContext.getResources().getColor(R.color.branco_gelo));

    switch(parTesteTipo)
    {

      // Complete test: the first ExecutaProximoPasso moves from INICIO to GRAVA_ANTENA and asks
      // the listener to write the serial.
      case CTE_TST_COMPLETO:
      {
        mText_AutoTeste_Passos.setText(">> Completo + Antena");
        setAutoTestePasso(EnumPassoAutoTesteFIP.CTE_PASSO_INICIO);
      }
      break;


      // Simple test: starting at GRAVA_ANTENA makes the first ExecutaProximoPasso go straight to
      // the AUX button test, with the antenna result set to OK in advance.
      case CTE_TST_SIMPELS:
      {
        mText_AutoTeste_Passos.setText(">> Tst Simples");
        setAutoTestePasso(EnumPassoAutoTesteFIP.CTE_PASSO_GRAVA_ANTENA);

        RegAutoTesteRelatorio.opGravaAntena = EnumAutoTesteResult.CTE_TST_OK;

      }
      break;

      // Sensor-only test: starting at VOTAGEM makes the first ExecutaProximoPasso enter the sensor
      // step. The button, voltage and antenna results are set to OK in advance.
      case CTE_TST_SO_SNS:
      {
        mText_AutoTeste_Passos.setText(">> Tst Soh Sensor");
        setAutoTestePasso(EnumPassoAutoTesteFIP.CTE_PASSO_VOTAGEM);

        RegAutoTesteRelatorio.opGravaAntena = EnumAutoTesteResult.CTE_TST_OK;
        RegAutoTesteRelatorio.opBotAux      = EnumAutoTesteResult.CTE_TST_OK;
        RegAutoTesteRelatorio.opBotDec      = EnumAutoTesteResult.CTE_TST_OK;
        RegAutoTesteRelatorio.opBotInc      = EnumAutoTesteResult.CTE_TST_OK;
        RegAutoTesteRelatorio.opVoltagem    = EnumAutoTesteResult.CTE_TST_OK;

      }
      break;

    }

    // The step was set above, before the serial is checked. On -1 the run stops with that step in
    // place and nothing scheduled.
    iNS = ExtraiNSFromCodigoDeBarras(sNs);

    // The parsed value, or -1, replaces what was typed in the NS field.
    mText_BlueNS.setText("" + iNS);

    if (iNS == -1)
    {
      AddLinha("Número errado. Abortado!!");
      return;
    }

    RegAutoTesteRelatorio.iNsEmTeste = iNS;

    // Starts the sequence at once. Later steps are driven by device callbacks or by the timeouts
    // posted on mHandlerFIP.
    ExecutaProximoPasso();
  }



  /////////////////////////////////////////
  private void ExecutaProximoPasso()
  {


    // Each case names the step just finished, moves to the following one, starts its action and,
    // where one applies, posts a timeout. The order is INICIO, GRAVA_ANTENA, TESTA_BOT_AUX,
    // TESTA_BOT_INC, TESTA_BOT_DEC, VOTAGEM, SENSOR, and then FinalizaTesteImprime.
    switch (RegAutoTesteFip.opPassoTeste)
    {

      // Reached from CTE_PASSO_FINALIZADO or any step not listed. It only logs, so a late call
      // after the end changes nothing else.
      default:
      AddErro("PASSO NAO EXISTE " + RegAutoTesteFip.opPassoTeste);

      break;

      // No timeout is posted here; the test waits for
      // Update_AutoTeste_FIP_BlueDevice_LogoDepoisConnect to report the serial that was written.
      case CTE_PASSO_INICIO:
        {
          setAutoTestePasso(EnumPassoAutoTesteFIP.CTE_PASSO_GRAVA_ANTENA);
          AddLinha("*** Grava Ant NS=" + RegAutoTesteRelatorio.iNsEmTeste);
          listenerExterno.onAutoTesteFIP_GravaNS_Cpu_Antena(RegAutoTesteRelatorio.iNsEmTeste);

        }
        break;

      // Leaving the antenna step fires the AUX button pulse, which also posts its 5 s timeout, and
      // plays the first voice prompt.
      case CTE_PASSO_GRAVA_ANTENA:
        {
          setAutoTestePasso(EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_AUX);
          DisparaPulsoParaBotoeira(EnumBotaoBotoeira.CTE_BOT_AUX);

          Som.playSound(Sounds.VOZ_1);
        }
        break;

      case CTE_PASSO_TESTA_BOT_AUX:
        {
          setAutoTestePasso(EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_INC);
          DisparaPulsoParaBotoeira(EnumBotaoBotoeira.CTE_BOT_INC);

          Som.playSound(Sounds.VOZ_2);
        }
        break;

      case CTE_PASSO_TESTA_BOT_INC:
        {
          setAutoTestePasso(EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_DEC);
          DisparaPulsoParaBotoeira(EnumBotaoBotoeira.CTE_BOT_DEC);

          Som.playSound(Sounds.VOZ_3);
        }
        break;

      // After the last button, the displayed average voltage is reset and a 5 s voltage timeout is
      // posted. Readings then arrive through Update_RefreshBlueBoxAlimentacao.
      case CTE_PASSO_TESTA_BOT_DEC:
        {
          setAutoTestePasso(EnumPassoAutoTesteFIP.CTE_PASSO_VOTAGEM);
          listenerExterno.onZeraVoltsMediaVisual(); // Zera MEDIA ATUAL
          sendMsg_What_Tipo_ParaMainUI_PostDelayed(opMainUI_TimeOutVoltagem, -1, 5000);

          Som.playSound(Sounds.VOZ_4);
        }
        break;

      // Posts the 5 s sensor timeout, asks the listener to start capture and, 2 s later, rebases
      // the live pulse counters. Captured counts then arrive through Update_Captura_Sensor.
      case CTE_PASSO_VOTAGEM:
        {
          setAutoTestePasso(EnumPassoAutoTesteFIP.CTE_PASSO_SENSOR);

          sendMsg_What_Tipo_ParaMainUI_PostDelayed(opMainUI_TimeOutSensor, -1, 5000);

          listenerExterno.onAutoTesteFIP_Inicia_Teste_Sensor();
          sendMsg_What_Tipo_ParaMainUI_PostDelayed(opMainUI_Zera_Sensor_Contagem, -1, 2000);
        }
        break;

      // Reached from ConfereSensor after a capture or a timeout, and ends the run.
      case CTE_PASSO_SENSOR:
        {
          FinalizaTesteImprime();
          return;
        }
    }
  }



  /////////////////////////////////////////
  public void Update_AutoTeste_FIP_BlueDevice_LogoDepoisConnect(TRegBlueDevice pRegBlueDevice)
  {
    int NsBlue;


    // Called right after the box connects. The sensor counters are rebased on every connect,
    // whatever the step.
    NsBlue = pRegBlueDevice.getiNSFromAntenaBlue();
    {
      Zera_Sensor_Contagem();

      // Only the antenna step checks the serial. A match marks the antenna OK and moves on 2 s
      // later. A mismatch logs both numbers and leaves the test waiting in this step, with no
      // timeout.
      if (RegAutoTesteFip.opPassoTeste.equals(EnumPassoAutoTesteFIP.CTE_PASSO_GRAVA_ANTENA))
      {
        if (RegAutoTesteRelatorio.iNsEmTeste == NsBlue)
        {
          AddLinha("OK:: Antena Gravada (Rx=" + NsBlue + ")");
          RegAutoTesteRelatorio.opGravaAntena = EnumAutoTesteResult.CTE_TST_OK;

          sendMsg_What_Tipo_ParaMainUI_PostDelayed(opMainUI_ExecutaProximoPasso, -1, 2000);
          return;
        }

        AddErro("NSs Diferentes (Dig=" + RegAutoTesteRelatorio.iNsEmTeste + ")(Rx=" + NsBlue + ")");
        return;
      } // if (RegAutoTesteFip.opPassoTeste.equals(EnumPassoAutoTesteFIP.CTE_PASSO_GRAVA_ANTENA))


      // deu erro qlqr coisa, atualiza NS com o lido da box pois pode ter sido trocado
      AddErro("PASSO ERRADO NS=" + pRegBlueDevice.ToStringTotem_Soh_NS());
      // In any other step the connect is logged as a wrong step, and the NS field takes the box's
      // serial so that a following start uses it.
      mText_BlueNS.setText("" + pRegBlueDevice.getiNSFromAntenaBlue());

      Dlgs.ToastShort("setou Blue NS");

    }
  }




  /////////////////////////////////////////
  public void Update_Blue_Status(int pRef, String pText)
  {
    // pRef is used as the text colour of the status label.
    mText_Bluetooth_Status.setTextColor(pRef);
    mText_Bluetooth_Status.setText(pText);
  }


  /////////////////////////////////////////
  public void Update_Captura_Sensor(int iW_A, int iW_B)
  {
    // Captured counts are ignored outside the sensor step, so captures that arrive late or
    // unrequested never change the results.
    if ((RegAutoTesteFip.opPassoTeste ).equals(EnumPassoAutoTesteFIP.CTE_PASSO_SENSOR) )
    {
      ConfereSensor(iW_A, iW_B );
    }
  }




  /////////////////////////////////////////
  private void LimpaEventosHandler()
  {
    // Removes messages by code only. Codes 1 to 5 cover every delayed step and timeout, while the
    // configuration check (code 6) stays queued.
    mHandlerFIP.removeMessages(opMainUI_Botoeira_TimeOut);
    mHandlerFIP.removeMessages(opMainUI_Zera_Sensor_Contagem);
    mHandlerFIP.removeMessages(opMainUI_TimeOutSensor);
    mHandlerFIP.removeMessages(opMainUI_ExecutaProximoPasso);
    mHandlerFIP.removeMessages(opMainUI_TimeOutVoltagem);

  }





  /////////////////////////////////////////
  private void FinalizaTesteImprime()
  {

    // Clearing the queue first keeps any timeout still pending from acting after the result is
    // fixed.
    LimpaEventosHandler();
    setAutoTestePasso(EnumPassoAutoTesteFIP.CTE_PASSO_FINALIZADO);


    // If all checks are OK, the step label turns green, a beep plays and the report prints at
    // once. Otherwise the label turns red and the alarm sounds without printing; Imp can still
    // print the failed report.
    if (RegAutoTesteRelatorio.isTudoOk())
    {

      mText_Blue_Contador_Passo.setText("TUDO OK");
      mText_Blue_Contador_Passo.setTextColor(mContext.getResources().getColor(R.color.verde_claro));
      Som.playSound(Sounds.BEEP_PIRI);

      ImprimeRelatorio();

      return;

    } // RegAutoTesteRelatorio.isTudoOk()


    mText_Blue_Contador_Passo.setText("ALGUMA FALHA");
    mText_Blue_Contador_Passo.setTextColor(mContext.getResources().getColor(R.color.vermelho_claro));
    Som.playSound(Sounds.ALARME_POLICIA);
  }



  /////////////////////////////////////////
  private void ImprimeRelatorio()
  {

    // Everything goes to mBlueControlPrinterAutoTeste in this order: line spacing 20, the serial
    // banner, spacing 50, one line per check, spacing 20, an OK or PANE footer, then three
    // double-size blank lines.
    BlueTx.TxPrinter_ByteArray(mBlueControlPrinterAutoTeste, PrinterPos.setLineSpacing(20));


    // Primeira parte: numero Blue Box
    {
      PrinterAux.PrintTexto_Simples     (mBlueControlPrinterAutoTeste, "============================\n");
      PrinterAux.PrintTexto_Double_Bold (mBlueControlPrinterAutoTeste, "Blue Box " + RegAutoTesteRelatorio.iNsEmTeste + "\n");
      PrinterAux.PrintTexto_Simples     (mBlueControlPrinterAutoTeste, "============================\n");
    }


    BlueTx.TxPrinter_ByteArray(mBlueControlPrinterAutoTeste, PrinterPos.setLineSpacing(50));


    // teste botoes
    {
      String sTexto;


      // BOTOES
      sTexto = "Botao Aux =";
      sTexto += RegAutoTesteRelatorio.opBotAux.getItemDescricao();
      sTexto += "\n";
      PrinterAux.PrintTexto_Simples(mBlueControlPrinterAutoTeste, sTexto);

      sTexto = "Botao Inc =";
      sTexto += RegAutoTesteRelatorio.opBotInc.getItemDescricao();
      sTexto += "\n";
      PrinterAux.PrintTexto_Simples(mBlueControlPrinterAutoTeste, sTexto);

      sTexto = "Botao Dec =";
      sTexto += RegAutoTesteRelatorio.opBotDec.getItemDescricao();
      sTexto += "\n";
      PrinterAux.PrintTexto_Simples(mBlueControlPrinterAutoTeste, sTexto);



      // A negative stored voltage is printed as 0, and the stored value itself is overwritten with
      // 0.
      if (RegAutoTesteRelatorio.iVoltagem_Capturada_1Casa < 0)
            RegAutoTesteRelatorio.iVoltagem_Capturada_1Casa = 0;

      sTexto = "Voltagem (" + FormatacoesUtils.IntBlueBoxBatVoltsToStr1Casa(RegAutoTesteRelatorio.iVoltagem_Capturada_1Casa) + " V)=";
      sTexto += RegAutoTesteRelatorio.opVoltagem.getItemDescricao();
      sTexto += "\n";
      PrinterAux.PrintTexto_Simples(mBlueControlPrinterAutoTeste, sTexto);


      // The sensor lines print the captured pulse counts next to their results, so a failed sensor
      // shows how far off it was.
      sTexto = "Sensor A(" + RegAutoTesteRelatorio.iCaptura_Sns_A + ")=";
      sTexto += RegAutoTesteRelatorio.opSensorA.getItemDescricao();
      sTexto += "\n";
      PrinterAux.PrintTexto_Simples(mBlueControlPrinterAutoTeste, sTexto);

      sTexto = "Sensor B(" + RegAutoTesteRelatorio.iCaptura_Sns_B + ")=";
      sTexto += RegAutoTesteRelatorio.opSensorB.getItemDescricao();
      sTexto += "\n";
      PrinterAux.PrintTexto_Simples(mBlueControlPrinterAutoTeste, sTexto);
    }


    BlueTx.TxPrinter_ByteArray(mBlueControlPrinterAutoTeste, PrinterPos.setLineSpacing(20));

    // rodape com resultado final
    {

      // isTudoOk is asked again here, so the footer follows the same results as the verdict in
      // FinalizaTesteImprime.
      if (RegAutoTesteRelatorio.isTudoOk())
      {
        PrinterAux.PrintTexto_Simples(mBlueControlPrinterAutoTeste, "@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n");
        PrinterAux.PrintTexto_Double_Bold(mBlueControlPrinterAutoTeste, "@@@ OK @@@\n");
        PrinterAux.PrintTexto_Simples(mBlueControlPrinterAutoTeste, "@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n");
      } else
      {

        PrinterAux.PrintTexto_Simples     (mBlueControlPrinterAutoTeste, "============================\n");
        PrinterAux.PrintTexto_Double_Bold (mBlueControlPrinterAutoTeste, "=== PANE\n");
        PrinterAux.PrintTexto_Simples     (mBlueControlPrinterAutoTeste, "============================\n");

      }




    }

    PrinterAux.PrintTexto_Double_Bold(mBlueControlPrinterAutoTeste, "\n");
    PrinterAux.PrintTexto_Double_Bold(mBlueControlPrinterAutoTeste, "\n");
    PrinterAux.PrintTexto_Double_Bold(mBlueControlPrinterAutoTeste, "\n");

  } // ImprimeRelatorio



  /////////////////////////////////////////
  private void DisparaPulsoParaBotoeira(EnumBotaoBotoeira pBot)
  {
    // The listener pulses the button on the box. The box's press comes back through BotaoExterno_*
    // and ConfereClickBotao; if it does not come within 5 s, the queued timeout marks that button
    // failed.
    listenerExterno.onDisparaClickBotoeira(pBot);
    sendMsg_What_Obj_ParaMainUI_PostDelayed(opMainUI_Botoeira_TimeOut, pBot, 5000);
  }



  /////////////////////////////////////////
  private void ConfereTimeoutBotoeira(EnumBotaoBotoeira pBot)
  {

    // Outside production flavors, button timeouts are ignored.
    if (FlavorUtils.isSoftProducao() == false ) return;


    // Each button fails only if the test is still in that button's step. Otherwise the timeout is
    // stale and the method returns without logging.
    switch (pBot)
    {

      default:
        return;

      case CTE_BOT_AUX:
      {
        if ((RegAutoTesteFip.opPassoTeste).equals(EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_AUX))
        {
          RegAutoTesteRelatorio.opBotAux = EnumAutoTesteResult.CTE_TST_PANE_GERAL;
        }
        else return;
      }
      break;


      case CTE_BOT_INC:
        {
          if ((RegAutoTesteFip.opPassoTeste).equals(EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_INC))
          {
            RegAutoTesteRelatorio.opBotInc = EnumAutoTesteResult.CTE_TST_PANE_GERAL;
          }
          else return;
        }
        break;


      case CTE_BOT_DEC:
        {
          if ((RegAutoTesteFip.opPassoTeste).equals(EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_DEC))
          {
            RegAutoTesteRelatorio.opBotDec = EnumAutoTesteResult.CTE_TST_PANE_GERAL;
          }
          else return;
        }
        break;

    }


    // A failed button does not stop the run: the error is logged and the sequence moves on exactly
    // as it would after a pass.
    AddErro("Timeout Botão " + pBot.getStrLegenda());
    ExecutaProximoPasso();
  }








  /////////////////////////////////////////
  private void ConfereClickBotao(int iContagem, EnumPassoAutoTesteFIP pPasso)
  {

    // Outside production flavors, button presses are only counted and never affect the test.
    if (FlavorUtils.isSoftProducao() == false ) return;


    // The case is chosen by the button that was pressed, not by the current step. Progress is
    // gated by isCheckBotoesPattern, which matches only when all three counts equal the pattern
    // for that button's step.
    switch (pPasso)
    {

      default:
      break;

      case CTE_PASSO_TESTA_BOT_AUX:
      {
        // On a match the result becomes OK and the next step's pulse fires. The earlier timeout
        // for this button is still queued, but ConfereTimeoutBotoeira ignores it because the step
        // has moved.
        if (isCheckBotoesPattern(pPasso))
        {
          AddLinha("OK:: Botão AUX");
          RegAutoTesteRelatorio.opBotAux = EnumAutoTesteResult.CTE_TST_OK;
          ExecutaProximoPasso();
        }
      }
      break;


      case CTE_PASSO_TESTA_BOT_INC:
      {
        if (isCheckBotoesPattern(pPasso))
        {
          AddLinha("OK:: Botão MAIS");
          RegAutoTesteRelatorio.opBotInc = EnumAutoTesteResult.CTE_TST_OK;
          ExecutaProximoPasso();
        }
      }
      break;


      case CTE_PASSO_TESTA_BOT_DEC:
      {
        if (isCheckBotoesPattern(pPasso))
        {
          AddLinha("OK:: Botão MENOS");
          RegAutoTesteRelatorio.opBotDec = EnumAutoTesteResult.CTE_TST_OK;
          ExecutaProximoPasso();
        }
      }
      break;

    } // switch

  }






  /////////////////////////////////////////
  // Os botoes sao testados em sequencia (AUX, MAIS, MENOS): os passos ja feitos contam seus cliques
  private boolean isCheckBotoesPattern(EnumPassoAutoTesteFIP pPasso)
  {
    int iEsperadoAux;
    int iEsperadoInc;
    int iEsperadoDec;
    int iQtdeClick;



    iEsperadoAux = 0;
    iEsperadoInc = 0;
    iEsperadoDec = 0;



    // Expected counts for all three buttons are built at once. Each starts at its step's
    // getiBotCountIni; buttons whose steps come earlier add their own getiBotQtdeClick, the
    // current button adds iQtdeClick, and later buttons add nothing. For example, with every
    // initial count at 0 and two clicks per step, the INC step matches at Aux=2, Mais=2, Menos=0.
    iQtdeClick = pPasso.getiBotQtdeClick();

    switch (pPasso)
    {
      // Any step other than the three button steps leaves all expectations at 0.
      default:
      break;

      case CTE_PASSO_TESTA_BOT_AUX:
      iEsperadoAux = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_AUX.getiBotCountIni()   + iQtdeClick;
      iEsperadoInc = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_INC.getiBotCountIni();
      iEsperadoDec = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_DEC.getiBotCountIni();
      break;


      case CTE_PASSO_TESTA_BOT_INC:
      iEsperadoAux = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_AUX.getiBotCountIni()   + EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_AUX.getiBotQtdeClick();
      iEsperadoInc = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_INC.getiBotCountIni()   + iQtdeClick;
      iEsperadoDec = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_DEC.getiBotCountIni();
      break;


      case CTE_PASSO_TESTA_BOT_DEC:
      iEsperadoAux = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_AUX.getiBotCountIni()   + EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_AUX.getiBotQtdeClick();
      iEsperadoInc = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_INC.getiBotCountIni()   + EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_INC.getiBotQtdeClick();
      iEsperadoDec = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_DEC.getiBotCountIni()   + iQtdeClick;
      break;


    }


    // Exact equality on all three counts: an extra or missing press on any button, or an early
    // press of a later button, blocks the match.
    if (
      (RegAutoTesteRelatorio.iCount_Botao_Aux  == iEsperadoAux)  &&
      (RegAutoTesteRelatorio.iCount_Botao_Mais == iEsperadoInc)  &&
      (RegAutoTesteRelatorio.iCount_Botao_Menos == iEsperadoDec)
      )
      return true;

    return false;
  }
  /////////////////////////////////////////






  /////////////////////////////////////////
  private void ConfereVoltagemAutoTesteFip_SePrecisar(int iVoltagem_Capturada_1Casa)
  {

    // Outside production flavors, readings never affect the test.
    if (FlavorUtils.isSoftProducao() == false ) return;



    // Readings outside the voltage step are ignored.
    if ((RegAutoTesteFip.opPassoTeste ).equals(EnumPassoAutoTesteFIP.CTE_PASSO_VOTAGEM) )
      {

      // -1 = timeout
      if (iVoltagem_Capturada_1Casa == -1)
      {
        RegAutoTesteRelatorio.opVoltagem = EnumAutoTesteResult.CTE_TST_PANE_GERAL;
        AddErro("Timeout voltagem");
        ExecutaProximoPasso();
        return;
      }

      // Out-of-range readings are neither a pass nor a fail. The step waits for the next reading
      // or for the 5 s timeout, which then marks the voltage as failed.
      if ( (iVoltagem_Capturada_1Casa < CTE_VOLTES_MINIMO_UMA_CASA) ||
        (iVoltagem_Capturada_1Casa > CTE_VOLTES_MAXIMO_UMA_CASA) )
        {
          // fora da faixa, aguarda nova leitura
        return;
        }

      // The first in-range reading decides the result and is kept for the printed report.
      RegAutoTesteRelatorio.opVoltagem = EnumAutoTesteResult.CTE_TST_OK;
      RegAutoTesteRelatorio.iVoltagem_Capturada_1Casa = iVoltagem_Capturada_1Casa;
      AddLinha("OK:: Tensão (volts)");

      ExecutaProximoPasso();
      return;
    }



  }





  /**
   * Explains how to pair the device, then opens the paired-device list once the notice is
   * confirmed.
   */
  private void ConfereConfigSensorBlue_Bluetooth_Parte_B()
  {
    String sLinhaOpcional;
    String sMsg;


    sLinhaOpcional =
    "Na tela seguinte selecione seu Sensor Blue / Blue Box.\n" +
    "Se o eqto não aparecer na lista, será necessário fazer o pareamento.\n" +
    "Para parear:\n :: Feche o App\n" +
    ":: Entre na Configuração do Android | Conexões | Bluetooth e click em Procurar.\n" +
    ":: O eqto deve aparecer na lista [ Dispositivos Disponíveis ].\n" +
    ":: Click no equipamento e digite o PIN ( impresso na etiqueta do eqto ).";


    sMsg = sLinhaOpcional;
    Dlgs.ShowAviso(mContext, sMsg, new OnOkDialogListener()
    {
      public void onOk()
      {
        DialogPopupBlueDeviceList(EnumComandoConfigListener.CTE_CMD_ESCOLHEU_BLUE_B_SENSOR_BLUE);
      }
    });

  }







  /////////////////////////////////////////
  private void ConfereConfigSensorBlue_Part_A()
  {
    // Returns quietly when the hodometer source is the Blue sensor, the Blue box option is on and
    // the sensor has a valid address. Otherwise it offers to fix the configuration.
    String sLinhaOpcional;
    String sMsg;


    if ( (mHodomControl.isOrigemSnsBlue_Cfg() == true   ) &&
         (Model.getPreferences().isbBlue_B_Box_On() == true) &&
         (mHodomControl.getBlueSNS().isDeviceAdressOkx() == true )
      )
         return;



    // nao esta tudo ok, questionar do que se trata
    sLinhaOpcional =
      "\nO [Sensor Blue] ou [Blue Box] não está selecionado na configuração.\n" +
      "Escolher [ Origem do Hodômetro = Sensor Blue / Blue Box ] e \n" +
      "[ Bluetooth | Conectar com Sensor Blue / Blue Box = Sim ]\n" +
      "Podemos corrigir aqui automaticamente.\n" +
      "Deseja corrigir a configuração ?";



    sMsg = sLinhaOpcional;
    // Answering yes sets the hodometer source, turns the Blue box option on, saves the
    // preferences, tells the listener and then leads into the pairing instructions and the device
    // list. Answering no only shows a toast.
    Dlgs.DlgSimNaoColor(mContext, "Configuração", sMsg, "SIM (recomendado)", "Não",  mContext.getResources().getColor(R.color.amarelo_1), new OnOkCancelDialogListener()
    {
      public void onOk()
      {
        // recomendado, seguir e selecionar BlueBox


        Model.getPreferences().setOpOrigemHodom(EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A);
        Model.getPreferences().setbBlue_B_Box_On(true);
        Model.savePreferencesToHD("corrige cfg sns blue");

        listenerExterno.onSetouOrigemHodomBlueBox();

        ConfereConfigSensorBlue_Bluetooth_Parte_B();

      }

      public void onCancel()
      {
        Dlgs.ToastLong("Correção cancelada");
      }

    });

  } // ConfereConfigSensorBlue_Part_A







  /////////////////////////////////////////
  private void ConfereSensor(int iCaptura_Sns_A, int iCaptura_Sns_B)
  {

    // Outside production flavors, sensor results are never recorded.
    if (FlavorUtils.isSoftProducao() == false )
      return;


    // Acts only while the step is CTE_PASSO_SENSOR. Finishing sets CTE_PASSO_FINALIZADO, so a
    // second capture or the queued timeout cannot run the finish twice.
    if ((RegAutoTesteFip.opPassoTeste) .equals(EnumPassoAutoTesteFIP.CTE_PASSO_SENSOR) == false)
      return;


    // Both values at -1 is the timeout marker from mHandlerFIP; a real capture with only one -1
    // goes on to the range checks.
    if ( (iCaptura_Sns_A == -1) && (iCaptura_Sns_B == -1) )
    {
      RegAutoTesteRelatorio.opSensorA = EnumAutoTesteResult.CTE_TST_PANE_GERAL;
      RegAutoTesteRelatorio.opSensorB = EnumAutoTesteResult.CTE_TST_PANE_GERAL;

      AddErro("Timeout SENSORES");
    }
    else
    {

      RegAutoTesteRelatorio.iCaptura_Sns_A = iCaptura_Sns_A;
      RegAutoTesteRelatorio.iCaptura_Sns_B = iCaptura_Sns_B;




      // Sensor A passes when it is within 19 of 300, so 281 to 319 pass while 280 and 320 fail.
      if (Math.abs((iCaptura_Sns_A - 300)) < 20)
      { // ok
        AddLinha("OK:: Sensor A (" + iCaptura_Sns_A + " p)");
        RegAutoTesteRelatorio.opSensorA = EnumAutoTesteResult.CTE_TST_OK;

      }
      else
      {
        // deu pau
        AddErro("Qtde Sensor A (" + iCaptura_Sns_A + " p)");
        RegAutoTesteRelatorio.opSensorA = EnumAutoTesteResult.CTE_TST_PANE_GERAL;
      }
      ;

      // Sensor B uses the same tolerance around 604, so 585 to 623 pass.
      if (Math.abs((iCaptura_Sns_B - 604)) < 20)
      { // ok
        AddLinha("OK:: Sensor B (" + iCaptura_Sns_B + " p)");
        RegAutoTesteRelatorio.opSensorB = EnumAutoTesteResult.CTE_TST_OK;
      }
      else
      {
        // deu pau
        AddErro("Qtde Sensor B (" + iCaptura_Sns_B + " p)");
        RegAutoTesteRelatorio.opSensorB = EnumAutoTesteResult.CTE_TST_PANE_GERAL;
      }
    }

    // Whether the sensors pass or fail, the run then ends through FinalizaTesteImprime.
    ExecutaProximoPasso();

  } // Confere Sensor







  /////////////////////////////////////////
  public float FormataVtf(AutoSizeTextView pTxtObjeto, Rect pRectDimensoes, String pLegendaSemAcento,
                         String pStringReferenciaCalculo, int iCorTexto, TRegBordaCfg pBordaCfgPadrao)
  {
    boolean        bTemLegendaErrada;
    float          fRetornaTextSize;

    // Returns 0 and leaves the view untouched when the rect is empty, which is how hidden blocks
    // skip their styling.
    if (RectUtil.Vazio_Dummy(pRectDimensoes) )
          return 0.0f;

    // The legend is shown only for non-empty legend text; its colour, gap and size are set either
    // way.
    bTemLegendaErrada = StringUtilTotem.StringVazia(pLegendaSemAcento) == false;
    pTxtObjeto.setbTemLegenda(bTemLegendaErrada);


    pTxtObjeto.setLegendaColor(Color.WHITE);
    pTxtObjeto.setLegendaText(pLegendaSemAcento);
    pTxtObjeto.setLegendaFolgaAndSize(8,30);
    pTxtObjeto.setTextColor(iCorTexto);
    pTxtObjeto.setTextScaleX(1.2f);

    pTxtObjeto.setLayoutParams(LayoutUtil.NovoFrameLayout(pRectDimensoes));

    // The text size is fitted once to pRectDimensoes, using pStringReferenciaCalculo as the sample
    // text. Auto-size is then switched on only when no sample string is given.
    fRetornaTextSize =  pTxtObjeto.calcRefitTextSize("", pStringReferenciaCalculo, pRectDimensoes.width(), pRectDimensoes.height()  , 0.4f, 0.2f,  1000);
    pTxtObjeto.setTextSize(TypedValue.COMPLEX_UNIT_PX, fRetornaTextSize);
    pTxtObjeto.setAutoSize(StringUtilTotem.StringVazia(pStringReferenciaCalculo));

    // Clears the text, so callers must set their content after formatting.
    pTxtObjeto.setText("");

    // With a border config the background is a rounded rectangle from DrawUtils; without one it is
    // plain black.
    if (pBordaCfgPadrao != null)
    {
      pTxtObjeto.setBackgroundDrawable(DrawUtils.RectRoundCorner(pBordaCfgPadrao));
    }
    else
      pTxtObjeto.setBackgroundColor(Color.BLACK);



    return fRetornaTextSize;
  }





  ////////////////////////////////////////////////////
  public void showPopUp(DisplayMetrics pDisplayMetrics, TRegBordaCfg parBordaCfgPrincipal, TelaUIRam parTelaUIRam, OnPopupAutoTesteListener pListener)
  {

    // Must run before the popup is used. It stores the listener, rebuilds every layout rect,
    // places and styles each view, resets sound to on, redraws, shows the window and finally
    // queues the Blue configuration check for 500 ms later.
    mDisplayMetrics           = pDisplayMetrics;
    listenerExterno           = pListener;

    Drawable dTemp;
    FrameLayout.LayoutParams AutoSetLayParam;





    dTemp = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_branco);
    Rect RectTela = new Rect(0, 0, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
    Rect RectTelaIrmao = new Rect(RectTela);

    // CalculaRects fills every Rect_* field, so all the setLayoutParams calls below depend on it
    // running first.
    CalculaRects(RectTela);



    // Linha 0 - Fundo
    AutoSetLayParam = LayoutUtil.NovoFrameLayout(RectTelaIrmao);
    mFundoTela.setLayoutParams(AutoSetLayParam);
    mFundoTela.setBackgroundColor(mContext.getResources().getColor(R.color.laranja_escuro)) ;
    // No legend, no sample string and no border: the title gets auto-size and a black background,
    // which the next line replaces.
    FormataVtf(mText_Titulo, RectTitulo, "", "", Color.BLACK, null);
    mText_Titulo.setBackgroundColor(mContext.getResources().getColor(R.color.laranja_medio));
    mText_Titulo.setText("AUTO TESTE ( Box )");








    frameContainer_AutoTeste_FIP.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_frameContainer_AutoTeste_FIP));
    mText_BlueNS.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_mText_BlueNS));
    mText_Blue_Contador_Passo.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_mText_Blue_Contador_Passo));




    {
      // reapronveitar visual
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      // Each styled field gets its own new TRegBordaCfg built from the main config and given a
      // black fill, so parBordaCfgPrincipal itself is not changed.
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Blue_Contador_Passo, Rect_mText_Blue_Contador_Passo, "PASSO", "", Color.WHITE, BordaCfGCopia);
      mText_Blue_Contador_Passo.setLegendaColor(Color.WHITE);
    }

    {
      // reapronveitar visual
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_BlueNS, Rect_mText_BlueNS, "NS em Teste", "", Color.WHITE, BordaCfGCopia);
      mText_BlueNS.setLegendaColor(Color.WHITE);
    }


    mText_AutoTeste_Passos.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_mText_AutoTeste_Passos));
    mText_AutoTeste_Passos.setBackgroundColor(Color.YELLOW);
    mText_AutoTeste_Passos.setTextColor(Color.BLACK);

    // Placeholder texts. IniciaAutoTeste rejects "xx" if a test is started before a serial has
    // been entered.
    mText_BlueNS.setText("xx");
    mText_AutoTeste_Passos.setText("linha 1\n** linha 2\n***linha 3\n");

    mText_Blue_Contador_Passo.setText("zzz");

    btn_Busca_NS_Blue.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_btn_Busca_NS_Blue));
    BtnUtil.AjustaTextoBotao(btn_Busca_NS_Blue, "Copia", Rect_btn_Busca_NS_Blue, Color.BLACK);

    btn_Ini_AutoTeste_Simples.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_btn_Ini_AutoTeste_Simples));
    BtnUtil.AjustaTextoBotao(btn_Ini_AutoTeste_Simples, "SIMPLES", Rect_btn_Ini_AutoTeste_Simples, Color.YELLOW);

    btn_Teclado.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_btn_Teclado));
    BtnUtil.AjustaTextoBotao(btn_Teclado, "TEC", Rect_btn_Teclado, Color.BLACK);

    btn_Barras.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_btn_Barras));
    BtnUtil.AjustaTextoBotao(btn_Barras, "BARRAS", Rect_btn_Barras, Color.BLACK);

    btn_Imprimir.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_btn_A));
    BtnUtil.AjustaTextoBotao(btn_Imprimir, "Imp", Rect_btn_A, Color.BLACK);

    btn_B_TesteSns.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_btn_B));
    BtnUtil.AjustaTextoBotao(btn_B_TesteSns, "SNS", Rect_btn_B, Color.BLACK);


    // The self-test block is shown only in production flavors. The same flavor check in
    // CalculaRects decides where the Bluetooth row goes.
    if (FlavorUtils.isSoftProducao())
        frameContainer_AutoTeste_FIP.setVisibility(View.VISIBLE);
    else
        frameContainer_AutoTeste_FIP.setVisibility(View.GONE);




    frameContainer_Bluetooth_Status.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_frameContainer_Bluetooth_Status));
    mText_Bluetooth_Status.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_mText_Bluetooth_Status));
    {
      // reapronveitar visual
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Bluetooth_Status, Rect_mText_Bluetooth_Status, "", "", Color.WHITE, BordaCfGCopia);
      mText_Bluetooth_Status.setLegendaColor(Color.WHITE);
    }
    mText_Bluetooth_Status.setText("x-x-x");

    btn_User_Lista_Device.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_btn_User_Lista_Device));
    BtnUtil.AjustaImageViewBotaoSlice(mContext, btn_User_Lista_Device, Rect_btn_User_Lista_Device, true);





    frameContainer_Bateria_Android.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Frame_Container_Bateria));
    mText_Bateria_Status_Android.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Bateria_Status));
    {
      // reapronveitar visual
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Bateria_Status_Android, Rect_Bateria_Status, "", "", Color.WHITE, BordaCfGCopia);
      mText_Bateria_Status_Android.setLegendaColor(Color.WHITE);
    }

    mText_Bateria_Titulo_Android.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Bateria_Titulo));
    {
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Bateria_Titulo_Android, Rect_Bateria_Titulo, "", "Bateria do Android", Color.WHITE, BordaCfGCopia);
      mText_Bateria_Titulo_Android.setLegendaColor(Color.WHITE);
    }
    mText_Bateria_Titulo_Android.setText("Bateria do Android");

    // Battery icon sizing is delegated to TelaUIRam, which receives the shared RegBateriaViews.
    parTelaUIRam.Resize_Bateriax(Rect_Icone_Bateria, RegBateriaViews);




    frameContainer_Sensores.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Frame_Container_Sensores));
    mFundo_Sensor_A.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Fundo_Sensor_A));
    mText_Info_Sensor_A.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Info_Sensor_A));
    mText_Count_Sensor_A.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Count_Sensor_A));


    // An empty rect, which CalculaRects produces in the FullRally flavor, hides the sensor B
    // views; the GPS block below works the same way.
    if (RectUtil.Vazio_Dummy(Rect_Count_Sensor_B))
    { // sensor não ativo
      mFundo_Sensor_B.setVisibility(View.GONE);
      mText_Info_Sensor_B.setVisibility(View.GONE);
      mText_Count_Sensor_B.setVisibility(View.GONE);
    }
    else
    {
      mFundo_Sensor_B.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Fundo_Sensor_B));
      mText_Info_Sensor_B.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Info_Sensor_B));
      mText_Count_Sensor_B.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Count_Sensor_B));
    }




    if (RectUtil.Vazio_Dummy(Rect_Count_Hodom_Gps_Nano))
    { // gps nano não ativo
      mFundo_hodom_gps_nano.setVisibility(View.GONE);
      mText_Info_hodom_gps_nano.setVisibility(View.GONE);
      mText_Count_hodom_gps_nano.setVisibility(View.GONE);
    }
    else
          {
      mFundo_hodom_gps_nano.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Fundo_Hodom_Gps_Nano));
      mText_Info_hodom_gps_nano.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Info_Hodom_Gps_Nano));
      mText_Count_hodom_gps_nano.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Count_Hodom_Gps_Nano));
    }




    mBtnImgSom.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_btn_Som_Final));
    BtnUtil.AjustaImageViewBotaoSlice(mContext, mBtnImgSom, Rect_btn_Som_Final, false);


    mBtnImgSom.setVisibility(View.VISIBLE);


    frameContainer_Blue_Volts.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_frameContainer_Blue_Volts));
    mText_BlueVolts_Titulo.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_mText_BlueVolts_Titulo));
    mText_BlueVolts_Rodape_Status.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_mText_BlueVolts_Rodape_Status));
    mText_BlueVolts_Media.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_mText_BlueVolts_Media));
    mText_BlueVolts_Pico.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_mText_BlueVolts_Pico));

    {
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_BlueVolts_Media, Rect_mText_BlueVolts_Media, "VOLTAGEM (Err 25%)", "19.9 V", Color.WHITE, BordaCfGCopia);
      mText_BlueVolts_Media.setLegendaColor(Color.WHITE);
    }
    {
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_BlueVolts_Pico, Rect_mText_BlueVolts_Pico, "PICO (Err 25%)", "19.9 V", Color.WHITE, BordaCfGCopia);
      mText_BlueVolts_Pico.setLegendaColor(Color.WHITE);
    }

    {
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_BlueVolts_Titulo, Rect_mText_BlueVolts_Titulo, "", "", Color.WHITE, BordaCfGCopia);
    }
    {
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_BlueVolts_Rodape_Status, Rect_mText_BlueVolts_Rodape_Status, "", "", Color.WHITE, BordaCfGCopia);
    }

    frameContainer_Bat_LiIon.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_frameContainer_Bat_LiIon));
    mText_Bat_LiIon_Titulo.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_mText_Bat_LiIon_Titulo));
    mText_Bat_LiIon_Rodape_Status.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_mText_Bat_LiIon_Rodape_Status));
    mText_Bat_LiIon_Tensao.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_mText_Bat_LiIon_Tensao));
    mText_Bat_LiIon_ChargerStatus.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_mText_Bat_LiIon_Charger_Status));

    {
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Bat_LiIon_Tensao, Rect_mText_Bat_LiIon_Tensao, "BAT Li Ion ( 3.6V à 4.2V )", "9.9 V", Color.WHITE, BordaCfGCopia);
      mText_Bat_LiIon_Tensao.setLegendaColor(Color.WHITE);
    }
    {
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Bat_LiIon_ChargerStatus, Rect_mText_Bat_LiIon_Charger_Status, "CARREGADOR", "EM CARGA", Color.WHITE, BordaCfGCopia);
      mText_Bat_LiIon_ChargerStatus.setLegendaColor(Color.WHITE);
    }

    {
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Bat_LiIon_Titulo, Rect_mText_Bat_LiIon_Titulo, "", "", Color.WHITE, BordaCfGCopia);
      mText_Bat_LiIon_Titulo.setText("BATERIA LiIon Interna Box");

    }
    {
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Bat_LiIon_Rodape_Status, Rect_mText_Bat_LiIon_Rodape_Status, "", "", Color.WHITE, BordaCfGCopia);
    }


    frameContainer_Botoes.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Frame_Container_Botoesx));
    imgBotao_Mais.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Botao_Mais));
    imgBotao_Menos.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Botao_Menos));
    imgBotao_Aux.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Botao_Aux));
    imgBotao_Aux_2.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Botao_Aux_2));

    // Padding is a share of the Mais button height for all four images: 18% for Mais and Menos and
    // 20% for both aux buttons. A 100 px button gives 18 px and 20 px.
    int       iPadding = (int) (0.18f * Rect_Botao_Mais.height());
    imgBotao_Mais.setPadding(iPadding, iPadding, iPadding, iPadding);

    iPadding = (int) (0.18f * Rect_Botao_Mais.height());
    imgBotao_Menos.setPadding(iPadding, iPadding, iPadding, iPadding);

    iPadding = (int) (0.2f * Rect_Botao_Mais.height());
    imgBotao_Aux.setPadding(iPadding, iPadding, iPadding, iPadding);

    iPadding = (int) (0.2f * Rect_Botao_Mais.height());
    imgBotao_Aux_2.setPadding(iPadding, iPadding, iPadding, iPadding);

    {
      // reapronveitar visual
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Count_Mais, Rect_Text_Count_Mais, "QTDE TOQUE", "", Color.YELLOW, BordaCfGCopia);
      mText_Count_Mais.setLegendaColor(Color.WHITE);
    }
    {
      // reapronveitar visual
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Count_Menos, Rect_Text_Count_Menos, "QTDE TOQUE", "", Color.YELLOW, BordaCfGCopia);
      mText_Count_Menos.setLegendaColor(Color.WHITE);
    }
    {
      // reapronveitar visual
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Count_Aux, Rect_Text_Count_Aux, "QTDE TOQUE", "", Color.YELLOW, BordaCfGCopia);
      mText_Count_Aux.setLegendaColor(Color.WHITE);
    }
    {
      // reapronveitar visual
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Count_Aux_2, Rect_Text_Count_Aux_2, "QTDE TOQUE", "", Color.YELLOW, BordaCfGCopia);
      mText_Count_Aux_2.setLegendaColor(Color.WHITE);
    }

    {
      // reapronveitar visual
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Info_Sensor_A, Rect_Info_Sensor_A, "xxx", "", Color.WHITE, BordaCfGCopia);
      mText_Info_Sensor_A.setLegendaColor(Color.WHITE);
    }
    {
      // reapronveitar visual
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Count_Sensor_A, Rect_Count_Sensor_A, "QTDE PULSO", "", Color.YELLOW, BordaCfGCopia);
      mText_Count_Sensor_A.setLegendaColor(Color.WHITE);
    }

    {
      // reapronveitar visual
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Info_Sensor_B, Rect_Info_Sensor_B, "xxx", "", Color.WHITE, BordaCfGCopia);
      mText_Info_Sensor_B.setLegendaColor(Color.WHITE);
    }

    // Styled only when the rect is non-empty, matching the visibility chosen above.
    if (!RectUtil.Vazio_Dummy(Rect_Count_Sensor_B))
    {
      // reapronveitar visual
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Count_Sensor_B, Rect_Count_Sensor_B, "QTDE PULSO", "", Color.YELLOW, BordaCfGCopia);
      mText_Count_Sensor_B.setLegendaColor(Color.WHITE);
    }


    {
      // reapronveitar visual
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Info_hodom_gps_nano, Rect_Info_Hodom_Gps_Nano, "GPS NANO BOX", "", Color.WHITE, BordaCfGCopia);
      mText_Info_hodom_gps_nano.setLegendaColor(Color.WHITE);
    }

    if (!RectUtil.Vazio_Dummy(Rect_Count_Hodom_Gps_Nano))
    {
      // reapronveitar visual
      TRegBordaCfg BordaCfGCopia = new TRegBordaCfg(parBordaCfgPrincipal);
      BordaCfGCopia.setiCor_FundoShape(Color.BLACK);
      FormataVtf(mText_Count_hodom_gps_nano, Rect_Count_Hodom_Gps_Nano, "GPS", "", Color.YELLOW, BordaCfGCopia);
      mText_Count_hodom_gps_nano.setLegendaColor(Color.WHITE);
    }


    // Every showPopUp starts with sound on.
    bSomOn = true;
    RefreshSom();


    mDrawableFundoSelected = dTemp;
    RefreshHelp();
    RefreshModo();
    RefreshTudo();


    PopupWindowGlobal.setBackgroundDrawable(new BitmapDrawable());
    PopupWindowGlobal.setFocusable(false);
    PopupWindowGlobal.showAtLocation(popUpLayout, Gravity.CENTER, 0, 0);




    // Posts the configuration check after the window is up. The delay goes through mHandlerFIP,
    // and LimpaEventosHandler never removes it.
    sendMsg_What_Tipo_ParaMainUI_PostDelayed(opMainUI_VerificaConfigSensorBlue, -1, 500);


  }








  /**
   * Splits pRectBase into the title, an optional production strip and ten content rows, then
   * subdivides each block. All sizes come from two physical margins, 10 mm and 0.4 mm, converted
   * to pixels.
   */
  private void CalculaRects(Rect pRectBase )
  {

    int iMargemGrande;

    Rect RectBluetooth;
    Rect RectBotoes;
    Rect RectSensores;
    Rect RectBateria;
    Rect RectBlueVolts;


    // Only the x component of the mm conversion is used, and it is used for vertical sizes too.
    iMargemGrande          = PxDpUtil.convertMMToPx(10.0f, mContext).x;
    RectBluetooth          = new Rect();
    RectBotoes             = new Rect();
    RectSensores           = new Rect();
    RectBateria            = new Rect();
    RectBlueVolts          = new Rect();

    // Every rect is recreated on each call, so views keep the previous geometry until showPopUp
    // applies the new rects.
    RectTitulo                          =  new  Rect(0,0,0,0);

    Rect_Frame_Container_Botoesx       = new Rect(0,0,0,0);
    Rect_Botao_Mais                    = new Rect(0,0,0,0);
    Rect_Botao_Menos                   = new Rect(0,0,0,0);
    Rect_Botao_Aux                     = new Rect(0,0,0,0);
    Rect_Botao_Aux_2                   = new Rect(0,0,0,0);
    Rect_Text_Count_Mais               = new Rect(0,0,0,0);
    Rect_Text_Count_Menos              = new Rect(0,0,0,0);
    Rect_Text_Count_Aux                = new Rect(0,0,0,0);
    Rect_Text_Count_Aux_2              = new Rect(0,0,0,0);

    Rect_Frame_Container_Sensores      = new Rect(0,0,0,0);
    Rect_Fundo_Sensor_A                = new Rect(0,0,0,0);
    Rect_Info_Sensor_A                 = new Rect(0,0,0,0);
    Rect_Count_Sensor_A                = new Rect(0,0,0,0);
    Rect_Fundo_Sensor_B                = new Rect(0,0,0,0);
    Rect_Info_Sensor_B                 = new Rect(0,0,0,0);
    Rect_Count_Sensor_B                = new Rect(0,0,0,0);

    Rect_Fundo_Hodom_Gps_Nano         = new Rect(0,0,0,0);
    Rect_Info_Hodom_Gps_Nano          = new Rect(0,0,0,0);
    Rect_Count_Hodom_Gps_Nano           = new Rect(0,0,0,0);

    Rect_btn_Som_Final                  = new Rect(0,0,0,0);
    Rect_btn_Som_Parte_Cima             = new Rect(0,0,0,0);
    Rect_btn_Som_Parte_Baixa            = new Rect(0,0,0,0);
    Rect_btn_Som_Parte_Media            = new Rect(0,0,0,0);

    Rect_frameContainer_Bluetooth_Status = new Rect(0,0,0,0);
    Rect_mText_Bluetooth_Status          = new Rect(0,0,0,0);
    Rect_btn_User_Lista_Device           = new Rect(0,0,0,0);

    Rect_Frame_Container_Bateria        = new Rect(0,0,0,0);
    Rect_Bateria_Status                 = new Rect(0,0,0,0);
    Rect_Bateria_Titulo                 = new Rect(0,0,0,0);
    Rect_Icone_Bateria                  = new Rect(0,0,0,0);

    Rect_frameContainer_AutoTeste_FIP  = new Rect(0,0,0,0);
    Rect_mText_BlueNS                  = new Rect(0,0,0,0);
    Rect_mText_AutoTeste_Passos        = new Rect(0,0,0,0);
    Rect_mText_Blue_Contador_Passo     = new Rect(0,0,0,0);
    Rect_btn_Busca_NS_Blue             = new Rect(0,0,0,0);
    Rect_btn_Ini_AutoTeste_Simples     = new Rect(0,0,0,0);
    Rect_btn_Teclado                   = new Rect(0,0,0,0);
    Rect_btn_Barras                    = new Rect(0,0,0,0);
    Rect_btn_A                         = new Rect(0,0,0,0);
    Rect_btn_B                         = new Rect(0,0,0,0);

    Rect_frameContainer_Blue_Volts     = new Rect(0,0,0,0);
    Rect_mText_BlueVolts_Titulo        = new Rect(0,0,0,0);
    Rect_mText_BlueVolts_Rodape_Status = new Rect(0,0,0,0);
    Rect_mText_BlueVolts_Media         = new Rect(0,0,0,0);
    Rect_mText_BlueVolts_Pico          = new Rect(0,0,0,0);

    Rect_frameContainer_Bat_LiIon      = new Rect(0,0,0,0);
    Rect_mText_Bat_LiIon_Titulo        = new Rect(0,0,0,0);
    Rect_mText_Bat_LiIon_Rodape_Status = new Rect(0,0,0,0);
    Rect_mText_Bat_LiIon_Tensao        = new Rect(0,0,0,0);
    Rect_mText_Bat_LiIon_Charger_Status= new Rect(0,0,0,0);



    int  iMargemPequena = PxDpUtil.convertMMToPx(0.4f, mContext).x;


    RectTitulo.set(pRectBase);
    // The title height is 70% of the 10 mm margin: with 10 mm at 63 px, the title is
    // (int)(63*0.70) = 44 px.
    RectTitulo.bottom = RectTitulo.top + (int) ((iMargemGrande) * 0.70);


    Rect rectFaixaFip;

    rectFaixaFip = new Rect(0,0,0,0);


    // In production a 10 mm strip sits under the title. It becomes the Bluetooth row further down,
    // and the content container starts below it.
    if (FlavorUtils.isSoftProducao())
    {
      rectFaixaFip.set(pRectBase);
      rectFaixaFip.top = RectTitulo.bottom;
      rectFaixaFip.bottom = rectFaixaFip.top + (int) ((iMargemGrande) * 1);
    }



    Rect RectContainer;
    RectContainer = new  Rect(pRectBase);



    if (FlavorUtils.isSoftProducao())
    {
      RectContainer.top = rectFaixaFip.bottom;
    }
    else
      RectContainer.top = RectTitulo.bottom;


    // The container loses two small margins on every side, and the frozen copy is the rect the ten
    // rows are cut from.
    RectUtil.TiraTodosLados(RectContainer, iMargemPequena*2 );
    Rect RectContainerCopia = new Rect(RectContainer); // Base Original Congelada

    // FIP #######################
    Rect rectFipTemp = new Rect(0,0,0,0);


    if (FlavorUtils.isSoftProducao())
    {

    }


    // When rectFipTemp is non-empty, the self-test frame is cut into ten rows: 0 for the serial, 1
    // for the step, 2 and 3 for three buttons each, and 4 to 9 joined for the log.
    if ( RectUtil.Vazio_Dummy(rectFipTemp) == false )
    {
      RectUtil.TiraEsq(rectFipTemp, iMargemPequena*2  );
      Rect_frameContainer_AutoTeste_FIP.set(rectFipTemp);

      Rect Rect_FIP_Miolo =  new Rect(Rect_frameContainer_AutoTeste_FIP);
      RectUtil.TopLeftZero(Rect_FIP_Miolo);



      ArrayList<Rect> lFip = new ArrayList<Rect>();
      RectUtil.DistribuiVertical_N(lFip, 10, Rect_FIP_Miolo, false);

      Rect_mText_BlueNS.set(lFip.get(0));
      Rect_mText_Blue_Contador_Passo.set(lFip.get(1));


      RectUtil.DistribuiHorizontalTres(Rect_btn_Busca_NS_Blue,
        Rect_btn_Ini_AutoTeste_Simples,
        Rect_btn_A,
        lFip.get(2),
        0.0f, true);


      RectUtil.DistribuiHorizontalTres(Rect_btn_Teclado,
        Rect_btn_Barras,
        Rect_btn_B,
        lFip.get(3),
        0.0f, true);



      Rect_mText_AutoTeste_Passos.set(RectUtil.JuntaRect(lFip.get(4), lFip.get(9)));


    } // FIP



    // Linhas dos blocks ************************************
    ArrayList<Rect> lLinhasBlocks = new ArrayList<Rect>();
    // The container below the title is split into ten equal rows: Bluetooth row 0 outside
    // production; buttons rows 1..3, or 0..3 in production; sensors 4..5; Android battery 6..7;
    // vehicle voltage 8..9.
    RectUtil.DistribuiVertical_N(lLinhasBlocks, 10, RectContainerCopia, false);


    if (FlavorUtils.isSoftProducao())
    {
      RectBluetooth.set(rectFaixaFip);
      RectBotoes.set(RectUtil.JuntaRect(lLinhasBlocks.get(0), lLinhasBlocks.get(3)));
    }
    else
    {
      RectBluetooth.set(lLinhasBlocks.get(0));
      RectBotoes.set(RectUtil.JuntaRect(lLinhasBlocks.get(1), lLinhasBlocks.get(3)));

    }

    RectSensores.set(RectUtil.JuntaRect(lLinhasBlocks.get(4), lLinhasBlocks.get(5)));
    RectBateria.set(RectUtil.JuntaRect(lLinhasBlocks.get(6), lLinhasBlocks.get(7)));
    RectBlueVolts.set(RectUtil.JuntaRect(lLinhasBlocks.get(8), lLinhasBlocks.get(9)));


    // Each block except the vehicle voltage loses a bottom gap of two small margins, which
    // separates it from the block below.
    RectUtil.TiraBaixo(RectBluetooth,    iMargemPequena*2 );
    RectUtil.TiraBaixo(RectBotoes,       iMargemPequena*2 );
    RectUtil.TiraBaixo(RectSensores,     iMargemPequena*2 );
    RectUtil.TiraBaixo(RectBateria,      iMargemPequena*2);



    Rect_frameContainer_Bluetooth_Status.set(RectBluetooth);

    Rect Rect_Bluetooth_Miolo =  new Rect(Rect_frameContainer_Bluetooth_Status);
    RectUtil.TopLeftZero(Rect_Bluetooth_Miolo);


    Rect RectBluetoothComListaUser = new Rect(Rect_Bluetooth_Miolo);
    RectUtil.TiraTodosLados(RectBluetoothComListaUser, iMargemPequena);


    // Inside a one-margin inset, the status text gets weight 0.83 and the device-list icon gets
    // the rest.
    RectUtil.DistribuiHorizontalPesoEsq(Rect_mText_Bluetooth_Status, 0.83f,
        Rect_btn_User_Lista_Device,
        RectBluetoothComListaUser,
        0.0f, true);


    RectUtil.Enquadra(Rect_btn_User_Lista_Device);



    Rect rectBotoesFaixa = new Rect(RectBotoes);
    Rect rectBatFaixa = new Rect();

    rectBatFaixa.set(0,0,0,0);

    // The button block is shared with the Li-Ion battery frame: rectBatFaixa receives the second
    // part and is inset one small margin on the left.
    RectUtil.DistribuiHorizontal(rectBotoesFaixa, rectBatFaixa, RectBotoes, 0.0f, true);
    RectUtil.TiraEsq(rectBatFaixa, iMargemPequena);

    Rect_Frame_Container_Botoesx.set(rectBotoesFaixa);

    Rect Rect_Miolo_Botoes =  new Rect(Rect_Frame_Container_Botoesx);
    RectUtil.TopLeftZero(Rect_Miolo_Botoes);

    Rect Rect_Botao_Mais_Temp = new Rect(0,0,0,0);
    Rect Rect_Botao_Menos_Temp = new Rect(0,0,0,0);
    Rect Rect_Botao_Aux_Temp = new Rect(0,0,0,0);
    Rect Rect_Botao_Aux_2_Temp = new Rect(0,0,0,0);

    // Four rows for the button images and counts; the argument order decides which button gets
    // which row.
    RectUtil.DistribuiVerticalQuatro(Rect_Botao_Mais_Temp, Rect_Botao_Aux_Temp, Rect_Botao_Menos_Temp, Rect_Botao_Aux_2_Temp, Rect_Miolo_Botoes);

    RectUtil.TiraTodosLados(Rect_Botao_Mais_Temp, iMargemPequena);
    RectUtil.TiraTodosLados(Rect_Botao_Menos_Temp, iMargemPequena);
    RectUtil.TiraTodosLados(Rect_Botao_Aux_Temp, iMargemPequena);
    RectUtil.TiraTodosLados(Rect_Botao_Aux_2_Temp, iMargemPequena);

    // In each row, weight 0.4 goes to the button image and the rest to its count label.
    RectUtil.DistribuiHorizontalPesoEsq(Rect_Botao_Mais, 0.4f, Rect_Text_Count_Mais, Rect_Botao_Mais_Temp, 0.0f, true);
    RectUtil.DistribuiHorizontalPesoEsq(Rect_Botao_Menos, 0.4f, Rect_Text_Count_Menos, Rect_Botao_Menos_Temp, 0.0f, true);
    RectUtil.DistribuiHorizontalPesoEsq(Rect_Botao_Aux, 0.4f, Rect_Text_Count_Aux, Rect_Botao_Aux_Temp, 0.0f, true);
    RectUtil.DistribuiHorizontalPesoEsq(Rect_Botao_Aux_2, 0.4f, Rect_Text_Count_Aux_2, Rect_Botao_Aux_2_Temp, 0.0f, true);


    RectUtil.Enquadra(Rect_Botao_Mais);
    RectUtil.Enquadra(Rect_Botao_Menos);
    RectUtil.Enquadra(Rect_Botao_Aux);
    RectUtil.Enquadra(Rect_Botao_Aux_2);

    // Botoes *******************************************


    // Bat Li Ion <<
    {
      Rect_frameContainer_Bat_LiIon.set(rectBatFaixa);

      Rect Rect_Miolo_Bat_LiIon =  new Rect(Rect_frameContainer_Bat_LiIon);
      RectUtil.TopLeftZero(Rect_Miolo_Bat_LiIon);
      RectUtil.TiraTodosLados(Rect_Miolo_Bat_LiIon, iMargemPequena);

      ArrayList<Rect> l_ColunasBatLiION = new ArrayList<Rect>();
      // The Li-Ion frame is cut into eight rows: 0 for the title, 1 to 3 for the voltage, 4 to 6
      // for the charger state and 7 for the footer. These four fields are replaced by JuntaRect
      // results instead of being set, so the objects created at the top of this method are
      // dropped.
      RectUtil.DistribuiVertical_N(l_ColunasBatLiION, 8, Rect_Miolo_Bat_LiIon, false);

      Rect_mText_Bat_LiIon_Titulo = RectUtil.JuntaRect(l_ColunasBatLiION.get(0), l_ColunasBatLiION.get(0));

      Rect_mText_Bat_LiIon_Tensao = RectUtil.JuntaRect(l_ColunasBatLiION.get(1), l_ColunasBatLiION.get(3));
      Rect_mText_Bat_LiIon_Charger_Status = RectUtil.JuntaRect(l_ColunasBatLiION.get(4), l_ColunasBatLiION.get(6));
      Rect_mText_Bat_LiIon_Rodape_Status = RectUtil.JuntaRect(l_ColunasBatLiION.get(7), l_ColunasBatLiION.get(7));

      RectUtil.TiraDirEsq(Rect_mText_Bat_LiIon_Titulo, iMargemPequena);

      RectUtil.TiraDirEsq(Rect_mText_Bat_LiIon_Tensao, iMargemPequena);
      RectUtil.TiraDirEsq(Rect_mText_Bat_LiIon_Charger_Status, iMargemPequena);
      RectUtil.TiraDirEsq(Rect_mText_Bat_LiIon_Rodape_Status, iMargemPequena);

      RectUtil.TiraCimaBaixo(Rect_mText_Bat_LiIon_Charger_Status, iMargemPequena);
      RectUtil.TiraCima(Rect_mText_Bat_LiIon_Tensao, iMargemPequena);

    }




    Rect_Frame_Container_Sensores.set(RectSensores);

    Rect Rect_Sensores_Temp =  new Rect(Rect_Frame_Container_Sensores);
    RectUtil.TopLeftZero(Rect_Sensores_Temp);


    RectUtil.TiraTodosLados(Rect_Sensores_Temp, iMargemPequena);


    float fPeso1 = (float) 0.33;

    // Three sensor rows, A, B and GPS, with weight 0.33 for the middle one.
    RectUtil.DistribuiVerticalTresPesoMeio(Rect_Fundo_Sensor_A, Rect_Fundo_Sensor_B, fPeso1, Rect_Fundo_Hodom_Gps_Nano, Rect_Sensores_Temp, true);


    // Each row is cut in three with weight 0.45 in the middle: a left piece, the info text and the
    // count. The left pieces of the top and bottom rows are joined below into the sound button's
    // rect.
    RectUtil.DistribuiHorizontalTresPesoMeio(Rect_btn_Som_Parte_Cima, Rect_Info_Sensor_A, 0.45f, Rect_Count_Sensor_A, Rect_Fundo_Sensor_A, 0.0f, true);
    RectUtil.DistribuiHorizontalTresPesoMeio(Rect_btn_Som_Parte_Media, Rect_Info_Sensor_B, 0.45f, Rect_Count_Sensor_B, Rect_Fundo_Sensor_B, 0.0f, true);
    RectUtil.DistribuiHorizontalTresPesoMeio(Rect_btn_Som_Parte_Baixa, Rect_Info_Hodom_Gps_Nano, 0.45f, Rect_Count_Hodom_Gps_Nano, Rect_Fundo_Hodom_Gps_Nano, 0.0f, true);


    RectUtil.TiraTodosLados(Rect_Info_Sensor_A, iMargemPequena);
    RectUtil.TiraTodosLados(Rect_Count_Sensor_A, iMargemPequena);

    Rect_btn_Som_Final = RectUtil.JuntaRect(Rect_btn_Som_Parte_Cima, Rect_btn_Som_Parte_Baixa);
    RectUtil.TiraTodosLados(Rect_btn_Som_Final, iMargemPequena);



    RectUtil.TiraTodosLados(Rect_Info_Sensor_B, iMargemPequena);
    RectUtil.TiraTodosLados(Rect_Count_Sensor_B, iMargemPequena);

    RectUtil.TiraTodosLados(Rect_Info_Hodom_Gps_Nano, iMargemPequena);
    RectUtil.TiraTodosLados(Rect_Count_Hodom_Gps_Nano, iMargemPequena);


    // nesta versao so existe o sensor A
    if (FlavorUtils.isSoftFullRally_EvoLink_SensorBlue_BlueBox())
    {
      // In the FullRally flavor the B and GPS count rects are emptied, which makes showPopUp hide
      // those two rows' views.
      Rect_Count_Sensor_B.set(0,0,0,0);
      Rect_Count_Hodom_Gps_Nano.set(0, 0, 0, 0);
    }



    Rect_Frame_Container_Bateria.set(RectBateria);

    Rect Rect_Miolo_Bateria =  new Rect(Rect_Frame_Container_Bateria);
    RectUtil.TopLeftZero(Rect_Miolo_Bateria);


    ArrayList<Rect> l_LinhasBateria = new ArrayList<Rect>();
    // The Android battery block is cut into nine rows, three each for the title, the icon and the
    // status.
    RectUtil.DistribuiVertical_N(l_LinhasBateria, 9, Rect_Miolo_Bateria, false);

    Rect Rect_Const_Bateria_Linha_Titulo = RectUtil.JuntaRect(l_LinhasBateria.get(0), l_LinhasBateria.get(2));
    Rect Rect_Const_Bateria_Linha_Icone =  RectUtil.JuntaRect(l_LinhasBateria.get(3), l_LinhasBateria.get(5));
    Rect Rect_Const_Bateria_Linha_Status = RectUtil.JuntaRect(l_LinhasBateria.get(6), l_LinhasBateria.get(8));

    Rect_Bateria_Titulo.set(Rect_Const_Bateria_Linha_Titulo);
    RectUtil.TiraTodosLados(Rect_Bateria_Titulo, iMargemPequena);

    Rect_Icone_Bateria.set(Rect_Const_Bateria_Linha_Icone);
    RectUtil.TiraDirEsq(Rect_Icone_Bateria, iMargemPequena * 2);

    Rect_Bateria_Status.set(Rect_Const_Bateria_Linha_Status);
    RectUtil.TiraTodosLados(Rect_Bateria_Status, iMargemPequena);



    Rect_frameContainer_Blue_Volts.set(RectBlueVolts);

    Rect RectBlueVoltsMiolo =  new Rect(Rect_frameContainer_Blue_Volts);
    RectUtil.TopLeftZero(RectBlueVoltsMiolo);


    Rect RectBlueVoltsParteDir = new Rect();
    Rect RectBlueVoltsParteEsq = new Rect();

    // The vehicle voltage block gets a title, a middle band of weight 0.5 and a footer. The middle
    // band is split between average and peak, and each loses one small margin on the right.
    RectUtil.DistribuiVerticalTresPesoMeio(Rect_mText_BlueVolts_Titulo,
      RectBlueVoltsParteDir,
      0.5f,
      Rect_mText_BlueVolts_Rodape_Status ,
      RectBlueVoltsMiolo,
      true);


    RectUtil.TiraTodosLados(Rect_mText_BlueVolts_Titulo, iMargemPequena);
    RectUtil.TiraTodosLados(Rect_mText_BlueVolts_Rodape_Status, iMargemPequena);

    RectUtil.TiraDirEsq(RectBlueVoltsParteDir, iMargemPequena);

    RectBlueVoltsParteEsq.set(RectBlueVoltsParteDir);

    RectUtil.DistribuiHorizontalPesoEsq(Rect_mText_BlueVolts_Media, 0.5f, Rect_mText_BlueVolts_Pico, RectBlueVoltsParteEsq, 0.0f, true);

    RectUtil.TiraDir(Rect_mText_BlueVolts_Media, iMargemPequena);
    RectUtil.TiraDir(Rect_mText_BlueVolts_Pico, iMargemPequena);


  }





  public void RefreshHelp()
  {

  }

  public void RefreshModo()
  {

  }




  /////////////////////////////////////////
  public void RefreshTudo()
  {
    // Redraws every live value from the fields and from RegAutoTesteRelatorio. It is called after
    // each counter, reading or button change.
    int iCount;
    int      iBotCountInc;
    int      iBotCountDec;
    int      iBotCountAux;

    // The Li-Ion values come from the COPIA_* fields, which UpdateNanoBoxGPSBateriaLiIonCharger
    // sets.
    RefreshBatLiIon();

    mText_Count_Mais.setText("" + RegAutoTesteRelatorio.iCount_Botao_Mais);
    mText_Count_Menos.setText("" + RegAutoTesteRelatorio.iCount_Botao_Menos);
    mText_Count_Aux.setText("" + RegAutoTesteRelatorio.iCount_Botao_Aux);
    mText_Count_Aux_2.setText("" + RegAutoTesteRelatorio.iCount_Botao_Aux_2);

    mText_Count_Mais.setTextColor(Color.YELLOW);
    mText_Count_Menos.setTextColor(Color.YELLOW);
    mText_Count_Aux.setTextColor(Color.YELLOW);
    mText_Count_Aux_2.setTextColor(Color.YELLOW);

    // A button count turns green once it differs from its baseline: the step's starting count in
    // production, zero elsewhere. Outside production, for example, a Mais count of 1 is green and
    // 0 is yellow.
    iBotCountInc = 0;
    iBotCountDec = 0;
    iBotCountAux = 0;

    if (FlavorUtils.isSoftProducao())
    {
      iBotCountInc = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_INC.getiBotCountIni();
      iBotCountDec = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_DEC.getiBotCountIni();
      iBotCountAux = EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_AUX.getiBotCountIni();
    }


    if (RegAutoTesteRelatorio.iCount_Botao_Mais != iBotCountInc)
    {
      mText_Count_Mais.setTextColor(mContext.getResources().getColor(R.color.verde_claro));
    }

    if (RegAutoTesteRelatorio.iCount_Botao_Menos != iBotCountDec)
    {
      mText_Count_Menos.setTextColor(mContext.getResources().getColor(R.color.verde_claro));
    }


    if (RegAutoTesteRelatorio.iCount_Botao_Aux != iBotCountAux)
    {
      mText_Count_Aux.setTextColor(mContext.getResources().getColor(R.color.verde_claro));
    }


    // Aux_2 has no test step, so it is compared with zero in every flavor.
    if (RegAutoTesteRelatorio.iCount_Botao_Aux_2 > 0)
    {
      mText_Count_Aux_2.setTextColor(mContext.getResources().getColor(R.color.verde_claro));
    }




    // The legends show the current W settings from the preferences, and the counts turn green once
    // above zero.
    mText_Info_Sensor_A.setLegendaText("W " + Model.getPreferences().getiW_A_SensorBlue());
    mText_Info_Sensor_A.setText("Box Sensor A");
    mText_Count_Sensor_A.setText("" + iCount_Sensor_A);
    iCount = iCount_Sensor_A;
    if (iCount > 0)
      mText_Count_Sensor_A.setTextColor(mContext.getResources().getColor(R.color.verde_claro));
    else
      mText_Count_Sensor_A.setTextColor(Color.YELLOW);



    mText_Info_Sensor_B.setLegendaText("W " + Model.getPreferences().getiW_B_SensorBlue());
    mText_Info_Sensor_B.setText("Box Sensor B");
    mText_Count_Sensor_B.setText("" + iCount_Sensor_B);
    iCount = iCount_Sensor_B;
    if (iCount > 0)
      mText_Count_Sensor_B.setTextColor(mContext.getResources().getColor(R.color.verde_claro));
    else
      mText_Count_Sensor_B.setTextColor(Color.YELLOW);


    // SensorVisual = Nanobox
    String sEpe = FormatacoesUtils.IntVelToStr1Casa(Math.round(fGPS_EPE*10 )) + "m";

    // EPE is multiplied by ten and rounded before IntVelToStr1Casa, so 3.46 m becomes 35.
    mText_Info_hodom_gps_nano.setText("EPE=" + sEpe + " Sat=" + iGPS_Sat );





    // A GPS time of exactly 1 or 2 ms ends the refresh here.
    if ( (dtGPSNanoBoxDateTime_UTC.getTimeInMillis() == 1L) ||
         (dtGPSNanoBoxDateTime_UTC.getTimeInMillis() == 2L) )
    {
      return;
    }
    else
    {
      String sCalendario = FormatCalendar.CalendarToStr(dtGPSNanoBoxDateTime_UTC, EnumCalFormat.opCAL_DataHMS);
      sCalendario = "XXCal=" + sCalendario;
    }

  } // RefreshTudo



  /////////////////////////////////////////
  public void Update_RefreshBlueBoxAlimentacao(TRegBlueBoxEnergiaDados parStrutBaskBoxEnergiaDados)
  {
    // Negative values are clamped to 0 inside the caller's object itself, so the caller sees the
    // clamp as well.
    mText_BlueVolts_Titulo.setText("Bateria do Veiculo");

    if (parStrutBaskBoxEnergiaDados.iVoltsUmaCasaBlackBoxMedia_Para_Visual < 0)
      parStrutBaskBoxEnergiaDados.iVoltsUmaCasaBlackBoxMedia_Para_Visual = 0;

    if (parStrutBaskBoxEnergiaDados.iVoltsUmaCasaBlackBoxMaxima < 0)
      parStrutBaskBoxEnergiaDados.iVoltsUmaCasaBlackBoxMaxima =0;


    mText_BlueVolts_Media.setText( FormatacoesUtils.IntBlueBoxBatVoltsToStr1Casa(parStrutBaskBoxEnergiaDados.iVoltsUmaCasaBlackBoxMedia_Para_Visual) + " V");
    mText_BlueVolts_Pico.setText( FormatacoesUtils.IntBlueBoxBatVoltsToStr1Casa(parStrutBaskBoxEnergiaDados.iVoltsUmaCasaBlackBoxMaxima) + " V");

    // Colours are reset to white first and turned red below only for a bad value. The clamped
    // average then also feeds the voltage step, which ignores it outside CTE_PASSO_VOTAGEM.
    mText_BlueVolts_Media.setTextColor(Color.WHITE);
    mText_BlueVolts_Pico.setTextColor(Color.WHITE);

    // dispara ou nao evento
    ConfereVoltagemAutoTesteFip_SePrecisar(parStrutBaskBoxEnergiaDados.iVoltsUmaCasaBlackBoxMedia_Para_Visual);

    mText_BlueVolts_Rodape_Status.setTextColor(mContext.getResources().getColor(R.color.verde_claro));


    // The footer says OK only when both flags hold. A low minimum takes precedence over a bad peak
    // and turns the average red; otherwise a bad peak turns the peak red.
    if (
      ( (parStrutBaskBoxEnergiaDados.bVoltsMinimoOk == true) &&
        (parStrutBaskBoxEnergiaDados.bPicoOk        == true)
        )
       )
        {
      mText_BlueVolts_Rodape_Status.setText("Bateria do Veiculo OK");
    } else
    { // ALGUMA Voltagem ruim

      if (parStrutBaskBoxEnergiaDados.bVoltsMinimoOk == false )
      { // Voltagem ruim
        mText_BlueVolts_Rodape_Status.setText("VOLTAGEM BAIXA !");
        mText_BlueVolts_Rodape_Status.setTextColor(mContext.getResources().getColor(R.color.vermelho_claro));
        mText_BlueVolts_Media.setTextColor(mContext.getResources().getColor(R.color.vermelho_claro));

      }
      else
      {
        if (parStrutBaskBoxEnergiaDados.bPicoOk == false )
        { // pico ruim
          mText_BlueVolts_Rodape_Status.setText("PICO MUITO ALTO !!");
          mText_BlueVolts_Rodape_Status.setTextColor(mContext.getResources().getColor(R.color.vermelho_claro));
          mText_BlueVolts_Pico.setTextColor(mContext.getResources().getColor(R.color.vermelho_claro));
        }
      }


    }


  }




  /**
   * Last Li-Ion voltage and charger code from UpdateNanoBoxGPSBateriaLiIonCharger. Both start at
   * 0, so a redraw before any update shows the red too-weak state.
   */
  private int COPIA_iVolt1CasaBlueBox_Bat_LiIon_SECO = 0;
  private int COPIA_iChargerOperacao = 0;


  /////////////////////////////////////////
  public void RefreshBatLiIon( )
  {

    // A negative voltage is clamped to 0 in the stored field itself.
    if (COPIA_iVolt1CasaBlueBox_Bat_LiIon_SECO < 0)
    {
      COPIA_iVolt1CasaBlueBox_Bat_LiIon_SECO = 0;
    }

    mText_Bat_LiIon_Tensao.setText( FormatacoesUtils.IntBlueBoxBatVoltsToStr1Casa(COPIA_iVolt1CasaBlueBox_Bat_LiIon_SECO ) + " V");
    mText_Bat_LiIon_Tensao.setTextColor(Color.WHITE);

    mText_Bat_LiIon_ChargerStatus.setText( EnumChargerOperacao.fromTag(COPIA_iChargerOperacao).getStrItemResumido() );

    // Above 39 is OK and green; 38 and 39 are weak, with voltage and footer yellow; 37 or less is
    // too weak, with a red footer.
    if (COPIA_iVolt1CasaBlueBox_Bat_LiIon_SECO > 39)
    {
      mText_Bat_LiIon_Rodape_Status.setTextColor(mContext.getResources().getColor(R.color.verde_claro));
      mText_Bat_LiIon_Rodape_Status.setText("Bateria LiIon OK");
    }
    else
    {
      if (COPIA_iVolt1CasaBlueBox_Bat_LiIon_SECO > 37)
      {
        mText_Bat_LiIon_Rodape_Status.setText("Bateria Fraca !");
        mText_Bat_LiIon_Rodape_Status.setTextColor(mContext.getResources().getColor(R.color.amarelo_1));
        mText_Bat_LiIon_Tensao.setTextColor(mContext.getResources().getColor(R.color.amarelo_1));
      }
      else
      {
        mText_Bat_LiIon_Rodape_Status.setText("BATERIA FRACA DEMAIS !!");
        mText_Bat_LiIon_Rodape_Status.setTextColor(mContext.getResources().getColor(R.color.vermelho_claro));
      }

    } // else
  }








  /////////////////////////////////////////
  private void RefreshSom()
  {

    if (bSomOn)
      mBtnImgSom.setImageBitmap(bitmapSomON);
    else
      mBtnImgSom.setImageBitmap(bitmapSomOFF);

  }





  ///////////////////////////////////////////
  public void RefreshBateriaTexto(String pStrResumo)
  {
    mText_Bateria_Status_Android.setText(pStrResumo);

  }




  /**
   * Sensor A keeps the shown count, the last count seen (used to beep only on a change) and the
   * latest raw pulse total; the baselines are declared further down.
   */
  private int iCount_Sensor_A = 0;
  private int iCount_Sensor_A_SAVE = 0;
  private int iQtdePulsos_Atual_A = 0;


  private int iCount_Sensor_B = 0;
  private int iCount_Sensor_B_SAVE = 0;
  private int iQtdePulsos_Atual_B = 0;


  /**
   * Latest GPS error and satellite count from the nano box, displayed by RefreshTudo.
   */
  private float   fGPS_EPE = 0;
  private int     iGPS_Sat = 0;



  /**
   * Last GPS speed from the nano box, which isGPSSeMexendo compares with 15.
   */
  private int     iVelGpsSeca1Casa = 0;


  /////////////////////////////////////////
  public void SensorUpdate_FullRally_BlueBox( int pQtdePulsos1500_Total, int pFracao500)
  {
    // Raw total = whole units times the W_A preference, plus the fraction. For example, W_A 1000
    // with 5 and 200 gives 5200.
    int IConta_Atual = (pQtdePulsos1500_Total * Model.getPreferences().getiW_A_SensorBlue()) + pFracao500;

    iQtdePulsos_Atual_A = IConta_Atual ;

    // The first update sets the baseline; -1 means none has been taken yet.
    if (iQtdePulsos_A_Inicial == -1)
      iQtdePulsos_A_Inicial = IConta_Atual;

    // Integer division happens before Math.round, so the count is truncated: a baseline of 5200
    // and a later 8300 give 3100 / 2500 = 1.
    iCount_Sensor_A = Math.round((iQtdePulsos_Atual_A - iQtdePulsos_A_Inicial) / 2500);
    if (iCount_Sensor_A != iCount_Sensor_A_SAVE)
    { // contagem mudou
      // Outside production, each change of count beeps when sound is on.
      if (FlavorUtils.isSoftProducao() == false)
      {
        if (bSomOn)
          Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
      }

      iCount_Sensor_A_SAVE = iCount_Sensor_A;
    }


    // A total below its baseline rebases both sensors to their latest readings.
    if (iCount_Sensor_A < 0)
    {
      Zera_Sensor_Contagem();
    }


    RefreshTudo();
  }




  /////////////////////////////////////////
  public boolean isGPSSeMexendo()
  {
    // Strictly above 15: a speed of exactly 15 still reads as STOP.
    return (iVelGpsSeca1Casa > 15 );
  }


  /////////////////////////////////////////
  private void SensorUpdate_NavTotem_NanoBox(TRegToRefreshHodom RegToRefreshHodom)
  {


    // Nano box pulses are counted directly as current minus baseline, without the W scaling or the
    // division by 2500 used on the FullRally path.
    iQtdePulsos_Atual_A =   RegToRefreshHodom.iCntPulA;
    if (iQtdePulsos_A_Inicial == -1)
    {
      iQtdePulsos_A_Inicial = iQtdePulsos_Atual_A;
    }

    iCount_Sensor_A = iQtdePulsos_Atual_A - iQtdePulsos_A_Inicial;
    if (iCount_Sensor_A != iCount_Sensor_A_SAVE)
    { // contagem mudou
      if (FlavorUtils.isSoftProducao() == false)
      {
        if (bSomOn)
          Som.PlayFast(EnumSoundPool.BEEP_AGUDO_FAST);
      }
      iCount_Sensor_A_SAVE = iCount_Sensor_A;
    }


    if (iCount_Sensor_A < 0)
    {
      Zera_Sensor_Contagem();
    }





    // Sensor B follows the same scheme with its own baseline and its own saved count.
    iQtdePulsos_Atual_B =   RegToRefreshHodom.iCntPulB;
    if (iQtdePulsos_B_Inicialx == -1)
    {
      iQtdePulsos_B_Inicialx = iQtdePulsos_Atual_B;
    }

    iCount_Sensor_B = iQtdePulsos_Atual_B - iQtdePulsos_B_Inicialx;
    if (iCount_Sensor_B != iCount_Sensor_B_SAVE)
    { // contagem mudou
      if (FlavorUtils.isSoftProducao() == false)
      {
        if (bSomOn)
          Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
      }
      iCount_Sensor_B_SAVE = iCount_Sensor_B;
    }


    if (iCount_Sensor_B < 0)
    {
      Zera_Sensor_Contagem();
    }



    // The MOVE/STOP label is written here directly, not by RefreshTudo.
    iVelGpsSeca1Casa =  RegToRefreshHodom.iVelGpsSeca1Casa;
    if (isGPSSeMexendo())
    {
      mText_Count_hodom_gps_nano.setTextColor(Color.GREEN);
      mText_Count_hodom_gps_nano.setText("MOVE" );
    }
    else
    {
      mText_Count_hodom_gps_nano.setTextColor(mContext.getResources().getColor(R.color.cinza_medio));
      mText_Count_hodom_gps_nano.setText("STOP" );
    }

    // The time, EPE and satellite count are stored before the redraw that displays them.
    dtGPSNanoBoxDateTime_UTC.setTimeInMillis(RegToRefreshHodom.dtGPSNanoBoxDateTime_UTC__MS);
    fGPS_EPE             = RegToRefreshHodom.fEPEMetro;
    iGPS_Sat             = RegToRefreshHodom.byQtdeSat_From_NanoBoxGPS ;


    RefreshTudo();
  }





  /////////////////////////////////////////
  public void SensorUpdate(TRegToRefreshHodom RegToRefreshHodom)
  {

    // The flavor picks the source: nano box records in NavTotem flavors, otherwise the FullRally
    // path, with lOdom as the whole-unit total and iCntPulA as the fraction.
    if (FlavorUtils.isSoftNavTotem_NanoBox_ParaRegularidade_Ou_RCC())
    {
      SensorUpdate_NavTotem_NanoBox(RegToRefreshHodom);
      return;
    }


    SensorUpdate_FullRally_BlueBox(RegToRefreshHodom.lOdom, RegToRefreshHodom.iCntPulA);


  } // SensorUpdate





  /////////////////////////////////////////
  public void UpdateNanoBoxGPSBateriaLiIonCharger(TRegToRefreshHodom RegToRefreshHodom)
  {
    // Only stores the values; the Li-Ion panel is redrawn by RefreshTudo through RefreshBatLiIon.
    COPIA_iVolt1CasaBlueBox_Bat_LiIon_SECO = RegToRefreshHodom.iVolt1CasaBlueBox_Bat_LiIon_SECO;
    COPIA_iChargerOperacao = RegToRefreshHodom.iChargerOperacao;

    RefreshTudo();
  }



  /**
   * -1 marks that no baseline has been taken yet, and the first reading for each sensor fills it.
   */
  private int     iQtdePulsos_A_Inicial = -1;
  private int     iQtdePulsos_B_Inicialx = -1;



  /////////////////////////////////////////
  private void Zera_Sensor_Contagem()
  {
    // The baselines move to the latest raw readings. The _SAVE values are left as they were, so
    // the next update whose count differs from them still counts as a change.
    iQtdePulsos_A_Inicial  = iQtdePulsos_Atual_A;
    iCount_Sensor_A = 0;

    iQtdePulsos_B_Inicialx  = iQtdePulsos_Atual_B;
    iCount_Sensor_B = 0;


  }



  /////////////////////////////////////////
  public void BotaoExterno_Incrementa()
  {
    // Entry point for a physical Mais press from the box, like the Decrementa and AUX methods
    // below: each increments its count, checks the test pattern and redraws. AUX_2 only counts and
    // redraws.
    RegAutoTesteRelatorio.iCount_Botao_Mais ++;
    ConfereClickBotao(RegAutoTesteRelatorio.iCount_Botao_Mais, EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_INC);

    RefreshTudo();
  }


  /////////////////////////////////////////
  public void BotaoExterno_Decrementa()
  {
    RegAutoTesteRelatorio.iCount_Botao_Menos ++;
    ConfereClickBotao(RegAutoTesteRelatorio.iCount_Botao_Menos, EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_DEC);
    RefreshTudo();
  }



  /////////////////////////////////////////
  public void BotaoExterno_AUX()
  {
    RegAutoTesteRelatorio.iCount_Botao_Aux ++;
    ConfereClickBotao(RegAutoTesteRelatorio.iCount_Botao_Aux, EnumPassoAutoTesteFIP.CTE_PASSO_TESTA_BOT_AUX);
    RefreshTudo();
  }


  /////////////////////////////////////////
  public void BotaoExterno_AUX_2()
  {
    RegAutoTesteRelatorio.iCount_Botao_Aux_2 ++;

    RefreshTudo();
  }




  public void ForcaHide_SemSom()
  {
    // dismiss() fires the dismiss listener, so listenerExterno.onDismiss still runs.
    PopupWindowGlobal.dismiss();
  }

  public boolean isShowing()
  {
    // Reports false when the window is missing or when the query throws.
    try
    {
      if (PopupWindowGlobal != null)
        return PopupWindowGlobal.isShowing();
    }
    catch (Exception e)
    {
    }

    return false;
  }




  /////////////////////////////////////////
  private void IncDecIndice_SemRefresh(boolean pTipo_Inc_Maior)
  {
  }



  /////////////////////////////////////////
  public TRegBateriaViews getRegBateriaViews()
  {
    return RegBateriaViews;
  }






  public void DialogPopupBlueDeviceList(EnumComandoConfigListener parComandExterno )
  {
    // The counters are rebased 100 ms later through the handler, while the list is being opened.
    sendMsg_What_Tipo_ParaMainUI_PostDelayed(opMainUI_Zera_Sensor_Contagem, -1, 100);

    PopupBlueDeviceList popBlueDeviceList = new PopupBlueDeviceList();
    popBlueDeviceList.AbrirListaDeviceParaConectar(mContext, new OnPopupBlueDeviceListListener()
    {

      @Override
      public void onBotaoSair()
      {
        // Leaving without a choice checks again whether a Blue address is still missing, and may
        // then offer to close the app.
        ConfereConfigSensorBlue_Apos_Cancelar_DeviceList();
      }

      @Override
      public void onOkSelectedDevice(String sDeviceName, String sDeviceAdress)
      {
        // The selected name and address are packed into a TRegBlueID and forwarded with the
        // command the caller passed in; connecting is left to the listener.
        TRegBlueID daXbdBlueAdress = new TRegBlueID();

        daXbdBlueAdress.setStrDeviceName(sDeviceName);
        daXbdBlueAdress.setStrDeviceAdress("onOkSelectedDevice", -1, sDeviceAdress);


        listenerExterno.OnComandoBlue(parComandExterno, daXbdBlueAdress);
      }

    });
  }


  /////////////////////////////////////////
  private void ConfereConfigSensorBlue_Apos_Cancelar_DeviceList()
  {
    String sMsg;



    // Acts only when the Blue sensor is the configured source and is enabled but has no valid
    // address; in any other case closing the list does nothing.
    if (
      (mHodomControl.isOrigemSnsBlue_Cfg()            == true) && // deveria estar selecionado
      (Model.getPreferences().isbBlue_B_Box_On() == true) &&
      (mHodomControl.getBlueSNS().isDeviceAdressOkx()        == false )
      )
    {

      sMsg =
      "\nVocê fechou a lista de equipamento pareados pois provavelmente não encontrou seu totem na lista.\n" +
      "Para parear será necessário fechar o App e ir nas configurações do Bluetooth do Android.\n" +
      "Podemos fechar o App agora para você.\n" +
      "Deseja FECHAR o App ?";



      Dlgs.DlgSimNaoColor(mContext, "Configuração", sMsg, "SIM, Fechar", "Não",  mContext.getResources().getColor(R.color.amarelo_1), new OnOkCancelDialogListener()
      {
        public void onOk()
        {
          // Dismisses first, which also fires the popup's onDismiss, and then asks the listener to
          // close the app.
          PopupWindowGlobal.dismiss();
          listenerExterno.onFecharApp();
        }

        public void onCancel()
        {
          Dlgs.ToastLong("cancelado");
        }

      });


      // sai, cadastro incompleto
      return;

    } // fechou lista isOrigemSnsBlue_Cfg



  }
}
