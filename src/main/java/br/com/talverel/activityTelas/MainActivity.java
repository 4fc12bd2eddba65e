/*
 * Runs the app's single screen. onCreate starts the parts in a fixed order: base folders, guards,
 * settings, fonts, sound, screen, tracker link, odometer, road book, warnings, lock, popups, soft
 * menu and finally the timer. After that, screen taps, menu choices, box keys and HID keys all go
 * through ExecutaFuncao or BotaoExterno, which offer the input to each part's handler in turn
 * until one returns true. One main-looper Handler carries the messages routed to Handler_Hodom and
 * also a 100 ms tick that calls each part's Tick_ method, with the screen's tick last so it shows
 * what the others just wrote into the shared RegDados. Once a guard sets bFalhaProtecao, dispatch,
 * the lifecycle hooks and the parts' teardown are all skipped.
 */
package br.com.talverel.activityTelas;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import br.com.talverel.appTotemBase.Popups.EnumTipoMsgTrux;
import br.com.talverel.appTotemBase.Popups.OnPopupDangerStopTextoLivreListener;
import br.com.talverel.appTotemBase.Popups.OnPopupDangerStopTruxListener;
import br.com.talverel.appTotemBase.Popups.OnPopupMsgTruxListener;
import br.com.talverel.appTotemBase.Popups.PopupDangerStopTextoLivre;
import br.com.talverel.appTotemBase.Popups.PopupDangerStopTrux;
import br.com.talverel.appTotemBase.Popups.PopupMsgTrux;
import br.com.talverel.libdialogs.OnOkCancelDialogListener;
import br.com.talverel.libdialogs.OnOkCancelStringDialogListener;
import br.com.talverel.packUDP.DownloadFileThreadUDP;
import br.com.talverel.packUDP.DownloadResult;
import br.com.talverel.packUDP.UDPUtils;
import br.com.talverel.packUDP.UploadFileThreadUDP;
import br.com.talverel.packUDP.UploadResult;
import br.com.talverel.packWebHttp.WebServiceClient;
import br.com.talverel.truxtools.libtrux.EnumBLETruxEvent;
import br.com.talverel.truxtools.libtrux.OnTruxBleControllerListener;
import br.com.talverel.truxtools.libtrux.TTruxAutoTeste;
import br.com.talverel.truxtools.libtrux.TTruxBleController;
import br.com.talverel.truxtools.libtrux.TTruxBleDownloadResult;
import br.com.talverel.truxtools.libtrux.TTruxBleFileStorage;
import br.com.talverel.truxtools.libtrux.TTruxBleSession;
import br.com.talverel.truxtools.libtrux.TTruxChatPacket;
import br.com.talverel.truxtools.libtrux.TTruxEventoListaParseada;
import br.com.talverel.truxtools.libtrux.TTruxEventoParser;
import br.com.talverel.truxtools.libtrux.TTruxLocalRepository;
import br.com.talverel.truxtools.libtrux.TTruxMsgDialogPacket;
import br.com.talverel.truxtools.libtrux.TTruxNavGpsPacket;
import br.com.talverel.appTotemBase.faixarodape.EnumLayoutFaixa;
import br.com.talverel.appTotemBase.faixarodape.TRegFaixaRects;
import br.com.talverel.appTotemBase.util.TruxUtils;
import br.com.talverel.truxtools.libtrux.TTruxServerUploader;
import br.com.talverel.truxtools.libtrux.TTruxStarlinkDownlink;
import br.com.talverel.truxtools.libtrux.TruxFtpConst;
import br.com.talverel.truxtools.libtrux.TruxServerConfig;
import br.com.talverel.truxtools.libtrux.TruxTwdDownloadAndSend;
import br.com.talverel.truxtools.libtrux.TruxUwdArquivo;
import br.com.talverel.truxtools.libtrux.htmlpdf.TTruxEventosHtmlExporter;
import br.com.talverel.truxtools.libtrux.htmlpdf.TTruxEventosPdfFileWriter;
import br.com.talverel.truxtools.libtrux.htmlpdf.TTruxEventosPdfPrinter;
import br.com.talverel.truxtools.libtrux.view.TTruxEventoViewItem;
import br.com.talverel.truxtools.libtrux.view.TTruxEventoVisualMapper;
import br.com.talverel.truxtools.libtrux.view.TTruxEventosDialog;
import br.com.talverel.wifitotem.OnPopupWiFiListener;
import br.com.talverel.wifitotem.PopupWiFi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import br.com.talverel.Sdl.OnSelfDisplayListener;
import br.com.talverel.Sdl.SelfDisplayCalc;
import br.com.talverel.Sdl.TRegClickCampo;
import br.com.talverel.Sdl.TRegSelfDisplayCfg;
import br.com.talverel.Sdl.SelfDisplayView;
import br.com.talverel.SelfDisplay.EnumCampos;
import br.com.talverel.SelfDisplay.OnSelfDisplayUtilListener;
import br.com.talverel.SelfDisplay.SelfDisplayUtils;
import br.com.talverel.VwCustom.FrameButton;
import br.com.talverel.VwCustom.PaintBorderView;
import br.com.talverel.VwCustom.PaintCanvasView;
import br.com.talverel.VwCustom.ScrollDisabledListView;
import br.com.talverel.VwTotLib.ImgBitmapPiscante;
import br.com.talverel.VwTotLib.EnumTipoEstadoBlue;
import br.com.talverel.VwTotLib.ImgStatusPiscante;
import br.com.talverel.VwTotLib.AnimationComboView;
import br.com.talverel.VwTotLib.ProgressBarView;
import br.com.talverel.VwTotLib.DeviationGaugeView;
import br.com.talverel.VwTotLib.SignalBarsView;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.VwTotLib.VehiclePositionView;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.appTotemBase.TelaUtil.OnTelaUIRamListener;
import br.com.talverel.appTotemBase.TelaUtil.TRegTelaRects;
import br.com.talverel.appTotemBase.TelaUtil.TelaUIRam;
import br.com.talverel.appTotemBase.bloqTela.OnBloqTelaControllerListener;
import br.com.talverel.appTotemBase.bloqTela.TBloqTelaController;
import br.com.talverel.appTotemBase.bloqTela.UnlockListener;
import br.com.talverel.appTotemBase.bloqTela.ArrowUnlockView;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.packConst.EnumKmFormat;
import br.com.talverel.packConst.EnumKmFormatComInteiro;
import br.com.talverel.appTotemBase.config.TRegConfigMenu;
import br.com.talverel.appTotemBase.faixarodape.FaixaRodape;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.cteIniFile.EnumMenuConfiguravelItem;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.cteIniFile.EnumDigitarKmCasas;
import br.com.talverel.cteIniFile.EnumMenuConfiguravelQtdeItens;
import br.com.talverel.libBotaoSlice.BtnBmp;
import br.com.talverel.libBotaoSlice.TRegBotao;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.packsubmenu.DlgSubMenu;
import br.com.talverel.packsubmenu.EnumSubMenuCancelOrigem;
import br.com.talverel.packsubmenu.EnumTipoSubMenu;
import br.com.talverel.packsubmenu.OnDlgSubMenuListener;
import br.com.talverel.packsubmenu.TRegCfgSubMenu;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.Popups.*;
import android.content.ContentValues;
import br.com.talverel.CronoDb.LibOrgDBManager;
import br.com.talverel.CronoDb.TRegEditaTulipaResult;
import android.database.Cursor;
import br.com.talverel.cteIniFile.EnumCenarioPadrao;
import br.com.talverel.hodom.bean.EnumTipoCalculoSensorNaoAtivo;
import br.com.talverel.appTotemBase.config.EnumModoTelaRelogioAjuste;
import br.com.talverel.appTotemBase.msgNaoMostrar.MsgNaoMostrar;
import br.com.talverel.appTotemBase.calculos.TRegEstatistica;
import br.com.talverel.appTotemBase.util.CalClock;
import br.com.talverel.packFormatacoes.EnumHMSC;
import br.com.talverel.packFormatacoes.FormatacoesUtils;
import br.com.talverel.packUtilsTotem.CalendarUtilTotem;
import br.com.talverel.packUtilsTotem.EvoUtils;
import android.os.Build;
import androidx.core.content.FileProvider;
import java.text.SimpleDateFormat;
import java.util.Date;
import br.com.talverel.PopupConfig.EnumComandoConfigListener;
import br.com.talverel.PopupConfig.OnPopupConfigGenericoListener;
import br.com.talverel.PopupConfig.Popup_Config_Main;
import br.com.talverel.libBlueOutros.TRegBlueID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.calculos.TRegDados;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.config.DialogAprendeTeclaControle;
import br.com.talverel.appTotemBase.config.RestaurarConfig;
import br.com.talverel.appTotemBase.constante.BmpCtes;
import br.com.talverel.appTotemBase.util.OnSoftMenuListener;
import br.com.talverel.appTotemBase.util.TExportaConfigTotemParaDownload;
import br.com.talverel.appTotemBase.util.TImportaConfigTotemAntigo;
import br.com.talverel.appTotemBase.util.TSoftMenuButton;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.hodom.HodomController;
import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import br.com.talverel.appTotemBase.batSemSinal.EnumAlarmeBatAtivado;
import br.com.talverel.appTotemBase.batSemSinal.EnumOrigemEventoSemSinal;
import br.com.talverel.appTotemBase.batSemSinal.OnBateriaDroidControllerListener;
import br.com.talverel.appTotemBase.batSemSinal.OnEnergiaBlueBoxControllerListener;
import br.com.talverel.appTotemBase.batSemSinal.OnSemSinalControllerListener;
import br.com.talverel.appTotemBase.batSemSinal.TBateriaDroidController;
import br.com.talverel.appTotemBase.batSemSinal.TEnergiaBlueBoxController;
import br.com.talverel.appTotemBase.batSemSinal.TRegAlarmeStatusVisual;
import br.com.talverel.appTotemBase.batSemSinal.TRegBateriaDroid;
import br.com.talverel.appTotemBase.batSemSinal.TRegBlueBoxEnergiaDados;
import br.com.talverel.appTotemBase.batSemSinal.TRegEnergiaBlueBoxInterno;
import br.com.talverel.appTotemBase.batSemSinal.TSemSinalController;
import br.com.talverel.appTotemBase.blue.EnumResultTrataPayloadSerial;
import br.com.talverel.appTotemBase.blue.TRegEvoLinkPacote;
import br.com.talverel.appTotemBase.blue.TRegRxConfigW;
import br.com.talverel.appTotemBase.constante.EnumEditorOuEdiWaitID;
import br.com.talverel.appTotemBase.kit.BlueDroidPilotoController;
import br.com.talverel.appTotemBase.kit.TRegKitPacote;
import br.com.talverel.cteIniFile.EnumBotAuxFuncao;
import br.com.talverel.hodom.OnHodomControllerListener;
import br.com.talverel.hodom.TRegBlackBoxClockStatus;
import br.com.talverel.hodom.TRegBlackBoxPanesAlertas;
import br.com.talverel.hodom.AutoW.EnumTipoKmCorrecao;
import br.com.talverel.hodom.AutoW.ExportarCsvThread;
import br.com.talverel.hodom.AutoW.OnAutoWControllerListener;
import br.com.talverel.hodom.AutoW.OnExportaCsvListener;
import br.com.talverel.hodom.AutoW.TAutoWController;
import br.com.talverel.hodom.AutoW.TRegAutoW;
import br.com.talverel.hodom.AutoW.TRegLogCorrecao;
import br.com.talverel.hodom.AutoW.TRegTNavLog;
import br.com.talverel.hodom.bean.TRegBotaoECaptura;
import br.com.talverel.hodom.bean.TRegQualBotaoTipoToque;
import br.com.talverel.libAdapter.BlueAdapterController;
import br.com.talverel.libAdapter.OnBlueAdapterControlListener;
import br.com.talverel.libBlue.EnumOrigemCmdSns;
import br.com.talverel.libBlue.TRegBlueStatusChange;
import br.com.talverel.libBlue.TRegCfgBlue;
import br.com.talverel.libBlueOutros.RegCorStr;
import br.com.talverel.libBlueProtocol.OnBlueFastListener;
import br.com.talverel.libBlueRetry.TRegTxRetryResponse;
import br.com.talverel.libEditorGenerico.EnumEditorCancelOrigem;
import br.com.talverel.libEditorGenerico.EnumEditorFuncEspecial;
import br.com.talverel.libEditorGenerico.EnumTeclaEditor;
import br.com.talverel.libEditorGenerico.OnDlgEdtCustomListener;
import br.com.talverel.libEditorGenerico.TRegEditorCfg;
import br.com.talverel.libSom.EnumSomPriority;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.libdialogcor.DlgCor;
import br.com.talverel.libdialogcor.OnDlgCorListener;
import br.com.talverel.colorpicker.builder.EnumPaletaDialogoCor;
import br.com.talverel.libdialogslider.DlgSlider;
import br.com.talverel.libdialogslider.OnDlgSliderListener;
import br.com.talverel.libgps.EnumGpsEstadoGeral;
import br.com.talverel.libgps.EnumOrigemRefreshVelKm;
import br.com.talverel.libgps.GPSTotem;
import br.com.talverel.hodom.bean.EnumBotaoBotoeira;
import br.com.talverel.hodom.bean.EnumTipoToqueTecla;
import br.com.talverel.libLog.Lg;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.liberoad.UnitRegDadosArquivo;
import br.com.talverel.libfonts.FontsCustom;
import br.com.talverel.libfonts.libFont;
import br.com.talverel.packAndroidScreen.EdgeToEdgeCompat;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packFile.FileUtilTotem;
import br.com.talverel.roadBook.RecAudio.AudioController;
import br.com.talverel.OrgRecAudio.EnumErroAudioGravado;
import br.com.talverel.OrgRecAudio.OnAudioOrganizadorListener;
import br.com.talverel.OrgRecAudio.TAudioOrganizador;
import br.com.talverel.OrgRecAudio.TRegSomGravado;
import br.com.talverel.cteIniFile.EnumSomDestino;
import br.com.talverel.libSom.EnumFoneBlueAcao;
import br.com.talverel.libSom.Som;
import br.com.talverel.appTotemBase.BuildConfig;
import br.com.talverel.libBlue.BlueController;
import br.com.talverel.libFakeBytes.EnumTipoAppFake;
import br.com.talverel.libProtecao.Podridao.OnPodridaoListener;
import br.com.talverel.libProtecao.Podridao.TPodridaoController;
import br.com.talverel.libnaveroad.packToken.EnumPerfilDeProtecao;
import br.com.talverel.libnaveroad.packToken.EnumTipoProtecaoOrg;
import br.com.talverel.libnaveroad.packToken.OnTokenSenhaControllerListener;
import br.com.talverel.libnaveroad.packToken.TTokenSenhaController;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.widget.AdapterView;
import br.com.talverel.CronoDb.DBOperacaoUtils;
import br.com.talverel.CronoDb.DBAppTotemUtils;
import br.com.talverel.cteIniFile.EnumOrgMediaAnteriorSugerida;
import br.com.talverel.cteIniFile.EnumOrgPassoTela;
import br.com.talverel.cteIniFile.EnumOrgPmmMaisQualVel;
import android.content.ActivityNotFoundException;
import android.provider.MediaStore;
import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import br.com.talverel.CronoDb.ListaRoadBookAdapter;
import br.com.talverel.CronoDb.OnDBOperacaoUtilsListener;
import br.com.talverel.CronoDb.OnListaRoadBookAdapterListener;
import br.com.talverel.CronoDb.RBECustomCursorAdapter;
import br.com.talverel.CronoDb.RBEDBManager;
import br.com.talverel.CronoDb.TRegRBE;
import br.com.talverel.CronoDb.TRegTRK;
import br.com.talverel.OrgDbRamErro.ErroRBController;
import br.com.talverel.RccArqLargada.CronometroController;
import br.com.talverel.RccArqLargada.EnumCronometroEstado;
import br.com.talverel.RccArqLargada.LargadaRccController;
import br.com.talverel.RccArqLargada.OnCronometroControlerListener;
import br.com.talverel.RccArqLargada.OnLargadaRccControlerListener;
import br.com.talverel.SelfRally.TDataLogSelfRallyController;
import br.com.talverel.SelfRally.TRegLogSelfRally;
import br.com.talverel.VwCustom.EnumSwipeListView;
import br.com.talverel.VwCustom.OnScrollDisableListViewListener;
import br.com.talverel.appTotemBase.PopupFileDialog.OnPopupFileSelectListener;
import br.com.talverel.appTotemBase.PopupFileDialog.PopupFileSelect;
import br.com.talverel.appTotemBase.PopupFileDialog.TRegDialogFileSelect;
import br.com.talverel.appTotemBase.afer.AferUtils;
import br.com.talverel.appTotemBase.afer.EnumAcaoPosDigitacaoKmAfer;
import br.com.talverel.appTotemBase.afer.EnumKmDigitadoNoAfer;
import br.com.talverel.appTotemBase.afer.EnumTipoAfer;
import br.com.talverel.appTotemBase.afer.OnAferDigitaFatorListener;
import br.com.talverel.appTotemBase.afer.OnAferUtilsListener;
import br.com.talverel.appTotemBase.afer.OnDigitaKmNoAferListener;
import br.com.talverel.appTotemBase.afer.TRegTresTextos;
import br.com.talverel.appTotemBase.afer.WFinoUtils;
import br.com.talverel.appTotemBase.autoLap.EnumAutoLapEstagio;
import br.com.talverel.appTotemBase.autoLap.EnumTipoTelaEsperaAutoLap;
import br.com.talverel.appTotemBase.autoLap.TRegAutoLap;
import br.com.talverel.appTotemBase.calculos.EnumTipoAfericao;
import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.appTotemBase.calculos.TNavegCalcUtils;
import br.com.talverel.appTotemBase.calculos.TRegEventos;
import br.com.talverel.appTotemBase.constante.Evento;
import br.com.talverel.appTotemBase.kmregressivo.RegressivoUtil;
import br.com.talverel.appTotemBase.util.ERoadFileUtil;
import br.com.talverel.appTotemBase.util.EnumOrigemDebugRecalcClock;
import br.com.talverel.cteIniFile.EnumVozKmRegrTipo;
import br.com.talverel.cteIniFile.EnumTipoAutoLapAutoCancel;
import br.com.talverel.cteIniFile.EnumWFinoPrecisao;
import br.com.talverel.cteIniFile.EnumEstouAquiLongOuClick;
import br.com.talverel.cteIniFile.EnumSentidoSeletorRef;
import br.com.talverel.cteIniFile.EnumSomPulaRef;
import br.com.talverel.cteIniFile.EnumVozKmRegrQuaisRefs;
import br.com.talverel.cteIniFile.EnumFimTrcContagem;
import br.com.talverel.cteIniFile.EnumContaRegQualTrc;
import br.com.talverel.cteIniFile.EnumRegFimTrcTipoAviso;
import br.com.talverel.libSom.VozUtil;
import br.com.talverel.libSom.EnumSoundPool;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libTopo.TRegCamposTPL;
import br.com.talverel.libTopo.TotReadArqTopo;
import br.com.talverel.libTotTxtPmm.TotReadTotTxt;
import br.com.talverel.liberoad.EnumModeloArquivo;
import br.com.talverel.liberoad.EnumTipoDeRefDentroDaZonaDeRadar;
import br.com.talverel.liberoad.TRegRef;
import br.com.talverel.liberoad.UnitRegTrc;
import br.com.talverel.libnaveroad.zr.OnZonaRadarListener;
import br.com.talverel.libnaveroad.zr.TRegZonaRadar;
import br.com.talverel.libnaveroad.zr.ZonaRadarController;
import br.com.talverel.roadBook.ArqMrkPaint.ArqPaint;
import br.com.talverel.roadBook.ArqMrkVoz.ArqVoz;
import br.com.talverel.roadBook.ArqMrkVoz.ArqVozAux;
import br.com.talverel.roadBook.ArqMrkVoz.TRegRecAudio;
import br.com.talverel.roadBook.ArqMrkVoz.SomRefDir;
import br.com.talverel.roadBook.ArqMrkVoz.TRegMarcacaoManual;
import br.com.talverel.libSom.TRegSom;
import br.com.talverel.roadBook.Control.OnRoadBookControllerListener;
import br.com.talverel.roadBook.EnumRBEstado;
import br.com.talverel.roadBook.PaintMao.OnPaintUtilListener;
import br.com.talverel.roadBook.PaintMao.PaintUtil;
import br.com.talverel.roadBook.RecAudio.EnumErroAudio;
import br.com.talverel.roadBook.markEstatico.ListaAcumuladoUtil;
import br.com.talverel.roadBook.markEstatico.MarkEstaticoUtils;
import java.util.List;
import br.com.talverel.roadBook.Control.RoadBookController;

/**
 * The app's one activity: it starts the app's parts in order and joins them.
 * Each part has its own region below (// ===== part: ... =====) holding its start method
 * (Inicia_Part), its share of the function dispatch (Funcao_Part), of the timer tick (Tick_Part)
 * and of the activity's callbacks (Resume_, Pause_, Destroy_, ...).
 */
public class MainActivity extends Activity {

    /**
     * Used as the tag of every Lg.LoggerCONTROL call here, and as the prefix of the reason strings
     * passed to Model.savePreferencesToHD, such as TAG + " primeira instalacao".
     */
    private static final String TAG = "MainActivity";

    // Build directives read by the other parts.
    public static final boolean CTE_TEM_ABERTURA_NA_LARGADA = true;
    public static final boolean DIRETIVA_SOH_RODA_EM_JAPONES = false;
    /**
     * TrataEventosNavegacao ANDs this into bNaZona. With false, no ZonaRadarController is ever
     * created and any existing one is destroyed on the next event pass.
     */
    public static final boolean DIRETIVA_TEM_ZONA_DE_RADAR = true;
    public static final boolean DIRETIVA_TEM_ZOOM_GRANDE_DE_RADAR = false;
    public static final boolean DIRETIVA_TEM_REFRESH_MARCACAO_NO_MODO_MARCACAO = true;

    // State shared with the other parts.
    public static HodomController mHodomControl;
    /**
     * The one record of navigation values shared by the parts. The road book's recalc, Tick_Hodom
     * with no book open and the odometer write into it, and Tick_Tela and the popups read it.
     * Being static, it belongs to the class rather than to one activity instance.
     */
    public static TRegDados RegDados = new TRegDados();
    /**
     * Set in Inicia_Som. MarcacaoVoz_GravaOuPara and the marking tool's play button check it for
     * null before use, because it stays null when the start stopped at a failed guard.
     */
    public static AudioController AudioControlx;
    /**
     * Taken once from LibERoadFacade when the class loads. Funcao_Config, NomeBaseLogKm_Hodom and
     * CompartilhaUDP_Trux read the open road book's name and type from it.
     */
    public static UnitRegDadosArquivo ArqFileControl = LibERoadFacade.getRegDadosArquivo();
    public static Drawable bitmapFundo3D_Verde;
    public static Drawable bitmapFundo3D_Vermelho;
    /**
     * Gates mHandlerUpdateVidro: messages that arrive before onCreate ends, or after onDestroy
     * clears it, are dropped. AplicaConfigSom also reads it to skip the switch and headset calls
     * during the first start, since Inicia_Som already passes those to Som.init_som.
     */
    public static boolean bOnCreateFinalizado = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which Inicia_Tela calls further
        // down, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Runs first because it initialises ConstFilePathExt, whose folder paths every later part
        // builds on, and creates those folders before anything writes to them.
        Inicia_Base();
        // The guards run before the settings are read. If a guard has reported a failure through
        // onFalhaGeral by the time this returns, bFalhaProtecao is already true and the start ends
        // below.
        Inicia_Protecao();
        if (bFalhaProtecao)
            return;     // its message shows and Ok closes the app: no other part starts behind it
        // Settings come next because every later part reads Model.getPreferences(), and the
        // orientation is set from them before the layout is inflated.
        Inicia_Config();
        // Fills mDm and prepares EditorUtils' capture sizes; Inicia_Tela, the menus and nearly
        // every popup take mDm, so this must come before them.
        Inicia_FontesEVidro();
        Inicia_Som();
        // Calls setContentView and fills UiVw. Every later part binds listeners to UiVw's views or
        // places views inside its frames, so the screen must exist first.
        Inicia_Tela();
        Inicia_Trux();      // before hodom: HodomController takes the TTruxBleController
        // Registers ReceiverHodom and builds the Bluetooth links and the odometer. The no-signal
        // controller needs mRBController, so it is built later, in Inicia_Hodom_Avisos.
        Inicia_Hodom();
        // May open a road book from the launching intent. Opening calls LivroAberto_Hodom, so
        // mAutoWController from Inicia_Hodom must already exist.
        Inicia_RoadBook();
        Inicia_Hodom_Avisos();    // the no-signal warning asks the road book's state
        Inicia_Tela_Bloqueio();   // the lock asks the road book's state
        // Builds mPopupHMS and mPopupMsgBox, which Tick_Popups and Funcao_Hodom use without a null
        // check; the timer that calls Tick_Popups starts only afterwards.
        Inicia_Popups();
        Inicia_Config_SoftMenu();   // over the whole screen
        // Started last, so no tick can reach a part that is not built yet; the first tick comes
        // one period after this call.
        Inicia_TimerApp();

        // Set only once every part exists. From here the Handler delivers messages and
        // AplicaConfigSom also passes the switch and headset action to Som.
        bOnCreateFinalizado = true;
        Lg.LoggerSEMPRE(TAG + " onCreate finalizado");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a failed guard only the base and guard parts exist, so the trux part is not
        // touched.
        if (!bFalhaProtecao)
            Resume_Trux();
    }

    @Override
    protected void onPause() {
        // The tracker is told of the move to the background before the framework's own pause
        // handling runs; after a failed guard the trux part does not exist and is skipped.
        if (!bFalhaProtecao)
            Pause_Trux();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cleared first, so a tick that is already running or queued returns without posting
        // itself again.
        bTimerAppAtivo = false;
        // Drops every tick, toast post and message still pending on the Handler; with the flag
        // above, no tick runs after this point.
        mHandlerUpdateVidro.removeCallbacksAndMessages(null);
        if (!bFalhaProtecao)    // a failed guard started none of the parts
        {
            // Teardown order is screen, sound, odometer, tracker link, road book, then the soft
            // menu. Destroy_Hodom unregisters ReceiverHodom, which Inicia_Hodom registered without
            // condition.
            Destroy_Tela();
            Destroy_Som();
            Destroy_Hodom();
            Destroy_Trux();
            Destroy_RoadBook();
            mSoftMenu.stopDestroy();
        }
        // Cleared because the field is static; otherwise a later instance would start its Handler
        // delivering messages before its own onCreate ended.
        bOnCreateFinalizado = false;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each part's handler returns true when the request code is its own. The first to claim it
        // ends the chain, and only results nobody claims reach the framework.
        if (ActivityResult_Config(requestCode, resultCode, data))
            return;
        if (ActivityResult_RoadBook(requestCode, resultCode, data))
            return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Called for every request code; Permissao_Hodom reacts only to CTE_PERMISSAO_HODOM, so
        // other requests pass through untouched.
        Permissao_Hodom(requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Config's HID mapping sees each key first. After a failed guard keys go straight to the
        // framework, so the guard's dialog can still be answered.
        if (!bFalhaProtecao && Tecla_Config(event))
            return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch on any view wakes the soft-menu button before normal dispatch runs;
        // Toque_Config acts only on ACTION_DOWN and never consumes the event.
        Toque_Config(ev);
        return super.dispatchTouchEvent(ev);
    }

    // =====================================================================================
    // Function dispatch: menus, soft buttons (EnumBotAuxFuncao.fromTag(..).getOpFuncaoID()),
    // the footer and the keys all call ExecutaFuncao. The screen's own functions come first;
    // the rest go to each part's Funcao_Part, which returns true when it handled op.
    // =====================================================================================
    public void ExecutaFuncao(EnumFuncaoID op, EnumOrigemBotaoClick origem)
    {
        if (op == null || bFalhaProtecao)     // a failed guard: nothing runs behind its message
            return;
        Lg.LoggerCONTROL(true, Lg.i, Lg.usr, TAG, "ExecutaFuncao " + op.getiFuncaoID() + " " + origem);

        // Order matters when two parts handle the same id: the first part with a case for op takes
        // it, so the screen's own cases cannot be overridden by a later part.
        if (Funcao_Tela(op, origem)) return;
        if (Funcao_Config(op, origem)) return;
        if (Funcao_Som(op, origem)) return;
        if (Funcao_Hodom(op, origem)) return;
        if (Funcao_Trux(op, origem)) return;
        // Funcao_RoadBook's default passes op to FuncaoOrg_NaLinha, so organiser ids are claimed
        // at this step and never reach Funcao_Popups.
        if (Funcao_RoadBook(op, origem)) return;
        if (Funcao_Popups(op, origem)) return;

        // Reached only when no part returned true; the id is reported to Lg and otherwise dropped.
        Lg.LoggerCONTROL(true, Lg.w, Lg.usr, TAG, "Funcao sem tratamento: " + op.getiFuncaoID());
    }

    /**
     * A key of the button box (hodom) or a HID key (config): the open menu or editor takes it
     * first, then the popup that is showing, then the key's own function.
     */
    public void BotaoExterno(EnumBotaoBotoeira opBotao, EnumTipoToqueTecla opToque)
    {
        if (bFalhaProtecao)
            return;
        // The open DlgSubMenu takes all four keys first, then the innermost showing popup, and
        // only after both decline does the key's settings function run.
        if (BotaoExterno_Tela(opBotao, opToque)) return;
        if (BotaoExterno_Popups(opBotao, opToque)) return;
        // BotaoExterno_Hodom can still hand + and - to the road book's pointer before it looks up
        // the settings' function for the key.
        BotaoExterno_Hodom(opBotao, opToque);
    }

    // =====================================================================================
    // The one Handler: GPS deltas, simulator ticks, Bluetooth payloads and state changes come
    // here as messages and go to the part that owns their id (Handler_Part returns true then).
    // =====================================================================================
    public final Handler mHandlerUpdateVidro = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Until onCreate finishes, a GPS or Bluetooth message posted while parts are still
            // being built is dropped rather than reaching a null controller.
            if (!bOnCreateFinalizado)
                return;
            // The result is ignored: ids Handler_Hodom does not know are simply discarded.
            Handler_Hodom(msg);
        }
    };

    // =====================================================================================
    // The app timer: every CTE_TMR_APP_MS on the UI thread, each part's Tick_Part runs in turn.
    // lContTicksApp counts the ticks, so a part can do slower work every n ticks.
    // =====================================================================================
    public static final int CTE_TMR_APP_MS = 100;
    /**
     * Incremented once per tick. Parts test lContTicksApp % 10 == 0 to do slower work every tenth
     * tick, about once a second at CTE_TMR_APP_MS = 100.
     */
    public long lContTicksApp = 0;
    /**
     * Set in Inicia_TimerApp and cleared in onDestroy; the runnable checks it before doing
     * anything and does not post itself again while it is false.
     */
    private boolean bTimerAppAtivo = false;

    private final Runnable RunnableTimerApp = new Runnable()
    {
        @Override
        public void run()
        {
            if (!bTimerAppAtivo)
                return;
            lContTicksApp++;
            // A part that throws stops the parts after it for this tick only. The catch keeps the
            // timer alive, so the repost below still runs.
            try
            {
                Tick_Hodom();
                Tick_Trux();
                Tick_RoadBook();
                Tick_Popups();
                // Runs last so the fields show the values the odometer, trux, road book and popup
                // ticks wrote into RegDados during this same tick.
                Tick_Tela();        // last: shows what the others computed
            }
            catch (Exception e)
            {
                Lg.LoggerCONTROL(true, Lg.e, Lg.fab, TAG, "TimerApp: " + e);
            }
            // Posted after the work, so the period is 100 ms plus the tick's own running time:
            // ticks drift later rather than pile up.
            mHandlerUpdateVidro.postDelayed(this, CTE_TMR_APP_MS);
        }
    };

    private void Inicia_TimerApp()
    {
        bTimerAppAtivo = true;
        // The first tick comes one period after onCreate ends, on the same Handler that carries
        // the odometer's messages.
        mHandlerUpdateVidro.postDelayed(RunnableTimerApp, CTE_TMR_APP_MS);
    }

    // ===== base: log, folders, fonts, screen measures =====
    public DisplayMetrics mDm;

    private void Inicia_Base()
    {
        // Lg before anything logs an error (it creates the file logger); the file goes to the
        // Debug folder once ConstFilePathExt knows it.
        Lg.Init(false, true, true, true, true, "Totem");
        // Must come before the folder list below, which reads ConstFilePathExt's PATH_ROOT_
        // fields.
        ConstFilePathExt.Init(this);
        Dlgs.Init(this);

        // The folders the later parts write to: settings, examples, audio, debug, self rally,
        // screen layouts, logs, organiser, tulip library, road books, token, photos and temporary
        // files.
        String[] pastas = {
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA,
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_INIFILE_SEM_BARRAx,
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA,
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA,
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_DEBUG_SEM_BARRA,
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SELF_RALLY_SEM_BARRA,
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA,
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_LOGS_HISTORICOS_SEM_BARRA,
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ORGANIZADOR_SEM_BARRA,
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_LIB_TULIPAS_SEM_BARRA,
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKEDITAVEL,
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ORG_TOKEN_SEM_BARRA,
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_FOTOS,
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ABERTURA_TEMPORARIO_SEM_BARRA,
            ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKVAZIO_SEM_BARRA,
        };
        // Each path is checked and created if absent, so later writers can assume their folder
        // exists.
        for (String pasta : pastas)
            FileUtilTotem.checkPathExistsAndCreate(pasta);

        Lg.LoggerSEMPRE(TAG + " Inicia_Base: pastas em " + ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA);
    }

    /** After the settings are read: fonts, the glass's measures and the full-screen window. */
    private void Inicia_FontesEVidro()
    {
        FontsCustom.Init(this, (byte) 0);
        libFont.CriaFontEmRamLed7Seg();
        libFont.CriaFontEmRamLedMatrix6x8();

        // mDm is filled after the settings and before the screen; Inicia_Tela, the menus, the
        // editors and most popups take it.
        mDm = getResources().getDisplayMetrics();
        // Must run before Inicia_Tela, which reads EditorUtils' border radius, border width, gap
        // and RectVidro.
        EditorUtils.Init_Captura(this, mDm);

        EdgeToEdgeCompat.Aplica(this, null);
    }

    // ===== protecao: expiry, licence and token guards (soundguards) =====
    /** This build's expiry date (yyyymmdd): from the day after it, this version stops at start. */
    public static final int CTE_BUILD_DATA_EXPIRACAO_AAAAMMDD = 20271231;

    public TPodridaoController mPodridao;
    public TTokenSenhaController mTokenSenha;
    /** A guard failed (onFalhaGeral): its message shows and Ok closes the app. */
    public boolean bFalhaProtecao = false;
    private String strAvisoProtecao = "";

    /** TPodridaoController (expiry/licence) and TTokenSenhaController; a failure stops the app. */
    private void Inicia_Protecao()
    {
        // The expiry constant is split with integer arithmetic: % 100 gives the last two digits as
        // the day, / 100 % 100 - 1 the middle two less one as the month, and / 10000 the first
        // four as the year.
        mPodridao = new TPodridaoController(this, false, BuildConfig.VERSION_CODE,
                CTE_BUILD_DATA_EXPIRACAO_AAAAMMDD % 100, (CTE_BUILD_DATA_EXPIRACAO_AAAAMMDD / 100) % 100 - 1,
                CTE_BUILD_DATA_EXPIRACAO_AAAAMMDD / 10000, false, EnumTipoAppFake.CTE_FAKE_RELEASE,
                new OnPodridaoListener()
        {
            // A critical notice shows once the start is over, unless a failure already shows it.
            @Override public void onAviso(boolean bCritico, final String strAviso)
            {
                Lg.LoggerCONTROL(true, Lg.w, Lg.fab, TAG, "Protecao: " + strAviso);
                if (!bCritico)
                    return;
                // Kept before the post, so a failure reported later still has this notice to show
                // as its error text.
                strAvisoProtecao = strAviso;
                // Posted to the Handler, so it runs after the current work on the main thread; if
                // a failure has set bFalhaProtecao by then, only the error dialog shows, not this
                // notice too.
                mHandlerUpdateVidro.post(() -> { if (!bFalhaProtecao) Dlgs.ShowAviso(MainActivity.this, strAviso, null); });
            }
            @Override public void onAvisoDebug(boolean bCritico, String strAviso) { Lg.LoggerCONTROL(true, Lg.d, Lg.fab, TAG, "Protecao: " + strAviso); }
            @Override public void onFalhaGeral()
            {
                // onFalhaGeral may be called more than once; only the first call shows the dialog.
                if (bFalhaProtecao)
                    return;
                // Set before the dialog: from here ExecutaFuncao, BotaoExterno, the key dispatch
                // and the lifecycle hooks skip the other parts.
                bFalhaProtecao = true;
                // Ok finishes the activity, and onDestroy then skips every part's teardown because
                // the flag stays true.
                Dlgs.ShowErro(MainActivity.this, strAvisoProtecao, () -> finish());
            }
            @Override public void onDiasParaAdodrecer(int iDias) { Lg.LoggerCONTROL(true, Lg.i, Lg.fab, TAG, "Versao expira em " + iDias + " dias"); }
            @Override public void onDiasParaExpirarLicenca(int iDias) { Lg.LoggerCONTROL(true, Lg.i, Lg.fab, TAG, "Licenca expira em " + iDias + " dias"); }
        });
        // No box report nor setting carries a licence date: the missing licence's grace.
        if (!bFalhaProtecao)
            mPodridao.Licenca_Nula_Com_Problema();

        // The token lives as three files with one base name: .json, the temporary extension and
        // .bck. CTE_CMD_APAGAR_SENHA_SELF_RALLY deletes the same three.
        String strToken = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ORG_TOKEN_SEM_BARRA + "/TokenOrg";
        // Built even when the expiry guard has already failed, since onCreate checks
        // bFalhaProtecao only after Inicia_Protecao returns.
        mTokenSenha = new TTokenSenhaController(this, EnumPerfilDeProtecao.CTE_PROTECAO_ROAD_BOOK_MAKER,
                strToken + ".json", strToken + ConstFilePathExt.EXTENSAO_TMP_TMP, strToken + ".bck",
                false, true, false, new OnTokenSenhaControllerListener()
        {
            // A newly typed token clears the checks already made, so the next organiser check runs
            // them again.
            @Override public void OnTokenDigitado() { mTokenSenha.LimpaChecagensFeitas(); }
            @Override public void onAvisoPedirToken(String strAviso)
            {
                // The notice's Ok opens the dialog that asks for the authorisation token.
                Dlgs.ShowAviso(MainActivity.this, strAviso, () -> mTokenSenha.DialogoDigitarTokenAutorizacao());
            }
        });
    }

    /**
     * The organiser token's check before an organiser function (full mode, or demo mode with
     * bTestarQuantidade and its count); true when the function may run.
     */
    public boolean isModoOrganizadorLiberado(boolean bTestarQuantidade, int iQuantidade)
    {
        // mHodomControl is null until Inicia_Hodom; a call before it passes no box link and no GPS
        // to the check.
        BlueController blue = (mHodomControl == null) ? null : mHodomControl.getBlueSNS();
        EnumTipoProtecaoOrg op = mTokenSenha.isLiberadoOrganizadorx(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ORGANIZADOR_SEM_BARRA,
                false, null, true, iQuantidade, false, true, blue != null && blue.isBlueTudoOkEConectado(),
                bTestarQuantidade, blue, true, (mHodomControl == null) ? null : mHodomControl.getGpsTotem());
        Lg.LoggerCONTROL(true, Lg.i, Lg.usr, TAG, "Modo organizador: " + op);
        // Only the full and demo OK results let the function run; every other result refuses it.
        return op == EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_MODO_FULL_OK || op == EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_MODO_DEMO_OK;
    }

    // ===== config: settings load/save, BmpCtes, Popup_Config, HID keys (settings / config) =====
    /** The preloaded bitmaps, built once: the config pages, the road book lists and SomRefDir take it. */
    public BmpCtes mBmpCtes;
    /** The floating soft-menu button: a touch shows it, its timer or a click hides it. */
    public TSoftMenuButton mSoftMenu;
    /**
     * Created in Inicia_Config_SoftMenu, added to mFrame_MainGeral and starting GONE.
     */
    public ImageView mImgSoftMenu;

    /** Model.init_VerboseAvisoLeConfigFromHD, BmpCtes, the config pages' joins. */
    private void Inicia_Config()
    {
        // Reads the settings into Model; everything after this asks Model.getPreferences().
        Model.init_VerboseAvisoLeConfigFromHD(this, TAG);
        // first installation: the defaults are saved (.ini and .bck) as any later save does
        if (Model.getPreferences().isbPrimeiraInstalacao())
            Model.savePreferencesToHD(TAG + " primeira instalacao");
        // Applied before Inicia_Tela calls setContentView, so the layout is inflated under the
        // chosen orientation request.
        Aplica_Config_Orientacao();
        // Built once here; the config pages, the road-book adapters and SomRefDir all take this
        // same instance.
        mBmpCtes = new BmpCtes(this);
    }

    /** "Orientação da Tela" (TELA, COR E FORMATO): as the device turns, portrait or landscape. */
    private void Aplica_Config_Orientacao()
    {
        switch (Model.getPreferences().getOpTelaOrientacao())
        {
            case opOriRetrato:  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); break;
            case opOriPaisagem: setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); break;
            // Any value other than portrait or landscape hands the choice back to the system.
            default:            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); break;
        }
    }

    /** After the screen: the soft-menu button over it, at the corner the settings give. */
    private void Inicia_Config_SoftMenu()
    {
        // Made in code rather than from the layout, after the screen exists, so it can be added on
        // top of mFrame_MainGeral's other views.
        mImgSoftMenu = new ImageView(this);
        mImgSoftMenu.setImageResource(R.drawable.imgmenu_100_preto_menu_principal);
        mImgSoftMenu.setVisibility(View.GONE);
        UiVw.mFrame_MainGeral.addView(mImgSoftMenu);
        // The timer thread calls onSoftMenu_Hide: the view changes on the UI thread.
        mSoftMenu = new TSoftMenuButton(this, new OnSoftMenuListener()
        {
            @Override public void onSoftMenu_Show() { runOnUiThread(() -> mImgSoftMenu.setVisibility(View.VISIBLE)); }
            @Override public void onSoftMenu_Hide() { runOnUiThread(() -> mImgSoftMenu.setVisibility(View.GONE)); }
        });
        // The rect comes from the settings' corner; Aplica_Config recomputes it after the settings
        // change.
        mSoftMenu.Resize_BotaoMenu_bringToFront(mImgSoftMenu,
                mSoftMenu.CalculaRect(this, mDm, Model.getPreferences().getOpSoftMenuPosicao()));
        // Unlike the buttons LigaBotao wires, this click does not ask mBloqTela first; it tells
        // mSoftMenu, then opens the floating menu through ExecutaFuncao.
        mImgSoftMenu.setOnClickListener(v -> {
            mSoftMenu.ClickNoMenuSuspenso();
            ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_MENU_FLUTUANTE, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
        });
    }

    /** Config pages, factory reset (459), import/export (522/523)... */
    private boolean Funcao_Config(EnumFuncaoID op, EnumOrigemBotaoClick origem)
    {
        switch (op)
        {
            case CTE_FUNCAO_ID_CONFIGURACAO_NEW:
                // A new Popup_Config_Main each time; kept in mPopupConfigMain so the config
                // listener can tell whether it is still showing.
                mPopupConfigMain = new Popup_Config_Main(this, "Configuração", mBmpCtes, ArqFileControl.isbRoadBookTipoSelfRally(),
                        mDlgEdtCustom, Model.getPreferences(), mPopupConfigListener);
                mPopupConfigMain.show();
                return true;
            case CTE_FUNCAO_ID_RESTAURAR_CONFIG_FABRICA:
                // Aplica_Config is passed as the callback, so the screen, sound and devices take
                // the restored settings when RestaurarConfig calls it.
                RestaurarConfig.ShowSimNaoRestaurar(this, () -> Aplica_Config());
                return true;
            case CTE_FUNCAO_ID_IMPORTAR_CONFIG_TELAS_NAV_TOTEM_RCC:
                // The folder picker's result comes back through onActivityResult to
                // ActivityResult_Config and TImportaConfigTotemAntigo.tratarResultadoSeletorPasta.
                TImportaConfigTotemAntigo.importarConfigTotemAntigoAuto(this);
                return true;
            case CTE_FUNCAO_ID_EXPORTAR_CONFIG_TELAS_NAV_TOTEM_RCCx:
                TExportaConfigTotemParaDownload.exportarLayoutEConfigParaDownload(this);
                return true;
            default:
                // Any other id returns false, so ExecutaFuncao offers it to the next part.
                return false;
        }
    }

    /** The settings pages (443); its Bluetooth page is refreshed after a device is chosen. */
    public Popup_Config_Main mPopupConfigMain;

    /** The config pages' commands, and the main page's close: the settings are saved and taken. */
    public final OnPopupConfigGenericoListener mPopupConfigListener = new OnPopupConfigGenericoListener()
    {
        @Override
        public void onDismis()
        {
            // Saved before Aplica_Config, so the file on disk matches what the parts now apply.
            Model.savePreferencesToHD(TAG + " Popup_Config_Main");
            Aplica_Config();
        }

        @Override
        public void OnComando(EnumComandoConfigListener opComando, Object obj)
        {
            PreferencesBean p = Model.getPreferences();
            switch (opComando)
            {
                // Each device choice copies the chosen name and address into its own slot of the
                // settings (A, B, C or I), then falls through to the Bluetooth refresh after the
                // switch.
                case CTE_CMD_ESCOLHEU_BLUE_A_PILOTO_A_NO_MAIN:
                    p.setStrBlue_A_DeviceName(((TRegBlueID) obj).getStrDeviceName());
                    p.setStrBlue_A_DeviceAdress(((TRegBlueID) obj).getStrDeviceAdress());
                    break;
                case CTE_CMD_ESCOLHEU_BLUE_B_SENSOR_BLUE:
                    p.setStrBlue_B_DeviceName(((TRegBlueID) obj).getStrDeviceName());
                    p.setStrBlue_B_DeviceAdress(((TRegBlueID) obj).getStrDeviceAdress());
                    break;
                case CTE_CMD_ESCOLHEU_BLUE_C_PILOTO_B_NO_MAIN:
                    p.setStrBlue_C_DeviceName(((TRegBlueID) obj).getStrDeviceName());
                    p.setStrBlue_C_DeviceAdress(((TRegBlueID) obj).getStrDeviceAdress());
                    break;
                case CTE_CMD_FINALIZA_SELETOR_IMPRESSORA_BLUETOOTH_I:
                    p.setStrBlue_I_DeviceName(((TRegBlueID) obj).getStrDeviceName());
                    p.setStrBlue_I_DeviceAdress(((TRegBlueID) obj).getStrDeviceAdress());
                    break;
                // From here each case returns at once: a restart, a scenario change, an import, a
                // save as example or a token reset needs no Bluetooth page refresh.
                case CTE_CMD_RESTARTA_BLUE_DEVICES:
                    Restarta_Blue_Hodom();
                    return;
                case CTE_CMD_MUDAR_CENARIO:
                    // Goes through ExecutaFuncao, so the scenario picker opens exactly as from a
                    // menu; Funcao_Popups handles CTE_FUNCAO_ID_CENARIO_BASICO.
                    ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_CENARIO_BASICO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
                    return;
                case CTE_CMD_IMPORTAR_CONFIG_EXEMPLO:
                    Importa_Config_Exemplo((String) obj);
                    return;
                case CTE_CMD_SALVAR_CONFIG_COMO_EXEMPLO_FECHAR_TODAS_CONFIG:
                    // The example's file is Cfg_Ex_ plus the current screen file's name without
                    // extension, as .ini, in the example folder: a screen file tela.lyt gives
                    // Cfg_Ex_tela.ini.
                    String strExemplo = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_"
                            + FileUtilTotem.getNomeSemExtensao(p.getStrNomeArquivoCfgTelax()) + ".ini";
                    // The toast shows only on a true result; a failed save shows nothing here.
                    if (Model.savePreferencesToHD(TAG + " exemplo", strExemplo))
                        Dlgs.ToastLong(MainActivity.this, "Configuração salva como exemplo:\n" + strExemplo);
                    return;
                case CTE_CMD_APAGAR_SENHA_SELF_RALLY:
                    // Deletes the three token files by the same base name and extensions
                    // Inicia_Protecao gave the controller, then clears the token in memory and the
                    // checks made.
                    String strToken = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_ORG_TOKEN_SEM_BARRA + "/TokenOrg";
                    for (String strExt : new String[]{".json", ConstFilePathExt.EXTENSAO_TMP_TMP, ".bck"})
                        new File(strToken + strExt).delete();
                    mTokenSenha.getRegTokenOrg().Limpa();
                    mTokenSenha.LimpaChecagensFeitas();
                    return;
            }
            // a chosen device shows on the Bluetooth page, which then asks for the restart
            if (mPopupConfigMain != null && mPopupConfigMain.isShowing())
                mPopupConfigMain.RefreshPopupBluetooth();
            else
                Restarta_Blue_Hodom();
        }
    };

    /** An example settings file becomes the settings: read, saved as the app's own and taken. */
    public void Importa_Config_Exemplo(String strPathIni)
    {
        // A missing file stops here with an error, and the settings in memory and on disk stay as
        // they were.
        if (!new File(strPathIni).isFile())
        {
            Dlgs.ShowErro(this, "Arquivo não encontrado:\n" + strPathIni, null);
            return;
        }
        // Reads the example into Model, replacing the settings held in memory.
        Model.init_VerboseAvisoLeConfigFromHD(this, TAG, strPathIni);
        // The single-argument save, as Inicia_Config and onDismis use, so the example becomes the
        // app's own saved settings.
        Model.savePreferencesToHD(TAG + " exemplo importado");
        Aplica_Config();
    }

    /** The screen, the sound and the devices take the settings again. */
    private void Aplica_Config()
    {
        // Order: orientation, screen, sound, odometer, tracker link, then the soft-menu button's
        // rect for the corner the new settings give.
        Aplica_Config_Orientacao();
        Aplica_Config_Tela();
        AplicaConfigSom();
        Aplica_Config_Hodom();
        AplicaConfig_Trux();
        mSoftMenu.Resize_BotaoMenu_bringToFront(mImgSoftMenu, mSoftMenu.CalculaRect(this, mDm, Model.getPreferences().getOpSoftMenuPosicao()));
    }

    /** TImportaConfigTotemAntigo.tratarResultadoSeletorPasta; true when handled. */
    private boolean ActivityResult_Config(int requestCode, int resultCode, Intent data)
    {
        return TImportaConfigTotemAntigo.tratarResultadoSeletorPasta(this, requestCode, resultCode, data);
    }

    /** Key learning and HID keys (bateComKeyEvent -> BotaoExterno); true when consumed. */
    private boolean Tecla_Config(KeyEvent event)
    {
        // While the key-learning dialog captures, every key goes to it and its answer decides
        // whether the key is consumed; no HID mapping is tried.
        if (DialogAprendeTeclaControle.estaCapturando())
            return DialogAprendeTeclaControle.trataKeyEventCaptura(event);

        PreferencesBean p = Model.getPreferences();
        EnumBotaoBotoeira opBotao;
        // The four mappings are tested in the order +, -, AUX, AUX2; the first whose stored key
        // matches wins, and a key matching none goes back to the framework.
        if      (p.getRegHidCfg_BotMais().bateComKeyEvent(event))  opBotao = EnumBotaoBotoeira.CTE_BOT_INC;
        else if (p.getRegHidCfg_BotMenos().bateComKeyEvent(event)) opBotao = EnumBotaoBotoeira.CTE_BOT_DEC;
        else if (p.getRegHidCfg_BotAux().bateComKeyEvent(event))   opBotao = EnumBotaoBotoeira.CTE_BOT_AUX;
        else if (p.getRegHidCfg_BotAux2().bateComKeyEvent(event))  opBotao = EnumBotaoBotoeira.CTE_BOT_AUX_DOIS;
        else return false;

        // A held key repeats DOWN: the first repeat and the next ones, as the box reports them.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
            BotaoExterno(opBotao, EnumTipoToqueTecla.fromIdx(Math.min(event.getRepeatCount(), 2)));
        // Both DOWN and UP of a mapped key are consumed, though only DOWN acts. The repeat count
        // maps to fromIdx 0, 1 or 2: a count of 7 is capped at 2.
        return true;
    }

    /** A touch anywhere shows the soft-menu button. */
    private void Toque_Config(MotionEvent ev)
    {
        if (mSoftMenu != null && ev.getAction() == MotionEvent.ACTION_DOWN)
            mSoftMenu.ClicouAlgo(true);
    }

    // ===== som: sound, voice (soundguards) =====
    /** The organiser's voice note: CTE_FUNCAO_ID_ORG_MICROFONE_ORG starts it and ends it. */
    public TAudioOrganizador mAudioOrg;

    /** Som.init_som with the settings' volumes and destination; AudioControlx. */
    private void Inicia_Som()
    {
        PreferencesBean p = Model.getPreferences();
        Som.init_som(this, p.isbSomGeral(), p.getOpFoneBlueAcao());
        // Volumes and destination are applied now; the switch and headset calls inside are skipped
        // because bOnCreateFinalizado is still false and init_som already took them.
        AplicaConfigSom();

        // The audio folder exists (Inicia_Base).
        AudioControlx = new AudioController(this, strMsg -> Lg.LoggerCONTROL(true, Lg.d, Lg.fab, TAG, strMsg));
        // The organiser's recorder. A recording that reaches its maximum time comes back through
        // onGravouEDeuTempoMaximo and is stored the same way as one stopped by the microphone
        // button.
        mAudioOrg = new TAudioOrganizador(new OnAudioOrganizadorListener()
        {
            @Override public void onDebugStr(String DebugMsg) { Lg.LoggerCONTROL(true, Lg.d, Lg.fab, TAG, DebugMsg); }
            @Override public void onGravouEDeuTempoMaximo(TRegSomGravado regSomRet) { TocaSomGravadoOrg(regSomRet); }
            @Override public void onRecorderChange(boolean bGravando) { Lg.LoggerCONTROL(true, Lg.i, Lg.usr, TAG, "Gravando voz: " + bGravando); }
        });
    }

    /** The volumes and the sound's destination from the settings; after they change, also the switch and headset action. */
    public void AplicaConfigSom()
    {
        PreferencesBean p = Model.getPreferences();
        if (bOnCreateFinalizado)
        {
            Som.SetSomhabilitadoX(p.isbSomGeral());
            Som.setOpSomBluetooth(p.getOpFoneBlueAcao());
        }
        // Volumes are always applied, each from 0 to 100 percent: fixed voice, recorded voice and
        // beep or alarm.
        Som.setVolume_VozFixa_VozGravada_BeepAlarme_0_100(p.getiVolumePerc_0_100_VozFixa(),
                p.getiVolumePerc_0_100_VozGravada(), p.getiVolumePerc_0_100_BeepAlarme());
        // Only CTE_SOM_DESTINO_ALTO_FALANTE forces the phone's speaker; every other destination
        // takes the mode that moves between speaker and Bluetooth headset.
        if (p.getOpSomDestino() == EnumSomDestino.CTE_SOM_DESTINO_ALTO_FALANTE)
            Som.ForcaSomNaCaixaDoCelular_AUTO();
        else
            Som.ForcaSomEntreCaixaEBlueFone_Modo_0();
    }

    /** A recording that ended well plays back and is stored in the open organiser book. */
    private void TocaSomGravadoOrg(TRegSomGravado regSom)
    {
        // Only a recording that ended with no error is played and stored; a null record or any
        // error drops it without a message.
        if (regSom != null && regSom.getOpAudioErro_Pos_Gravacao() == EnumErroAudioGravado.CTE_ERRO_AUDIO_NONE_OK)
        {
            // Played back at once, before it is stored, so the organiser hears what was kept.
            mAudioOrg.PlaySomVetBytes(regSom.getVetSom());
            // Stored only while an organiser book is open; the row is found through the reference
            // at the index the recording was started on.
            if (mRBEDb != null)
            {   // the note goes into the organiser book's row it was recorded on
                ContentValues cv = new ContentValues();
                // The RBE_MSG_VOZ column, which OrgVozFotoDaLinha and the tulip editor's audio
                // button read back.
                cv.put("RBE_MSG_VOZ", regSom.getVetSom());
                GravaColunasOrg_Popups(LibERoadFacade.getRegRef(regSom.getIndex()).getlIDBanco(), cv);
            }
        }
    }

    private boolean Funcao_Som(EnumFuncaoID op, EnumOrigemBotaoClick origem)
    {
        switch (op)
        {
            case CTE_FUNCAO_ID_ORG_MICROFONE_ORG:
                // One id toggles: a running recording is stopped and handled; otherwise a new one
                // starts on the current navigation reference (0 with no controller), if the
                // organiser token allows it.
                if (mAudioOrg.isbGravando())
                    TocaSomGravadoOrg(mAudioOrg.StopGravacaoAtual_LeArq_ParaByteArray());
                else if (isModoOrganizadorLiberado(false, 0))
                    mAudioOrg.startRecordingIndex(mRBController == null ? 0 : mRBController.getIndiceRefAtual_NAVEGACAO_SECO());
                return true;
            default:
                return false;
        }
    }

    /** Som.setOpSomBluetooth(CTE_SOM_BLUE_FAZ_NADA) and the like. */
    private void Destroy_Som()
    {
        // Leaves the headset action at do-nothing as the activity goes.
        Som.setOpSomBluetooth(EnumFoneBlueAcao.CTE_SOM_BLUE_FAZ_NADA);
        // A recording still running is stopped; its result is thrown away.
        if (mAudioOrg.isbGravando())
            mAudioOrg.StopGravacaoAtual_LeArq_ParaByteArray();
    }

    // ===== tela: main screen, menus, editors, lock, footer (core) =====
    public TelaUIRam            UiVw;
    /**
     * Rects of the fixed-size text fields; SelfDisplayUtils shares this instance and
     * Resize_TelaToda reads it.
     */
    public TRegTelaRects        mRegTelaRects;
    public SelfDisplayUtils     mSelfDisplayUtils;
    public BtnBmp               mBtnBmp;
    public DlgSubMenu           mDlgSubMenu;
    public DlgEdtCustom         mDlgEdtCustom;
    public FaixaRodape          mFaixaRodape;
    public TBloqTelaController  mBloqTela;

    private void Inicia_Tela()
    {
        // setContentView first; PreencheViewsDaTela looks every view up in this layout.
        setContentView(R.layout.activity_main);

        // Source of the 3D button backgrounds: the green and red ones are copied to static fields,
        // the grey, red and yellow ones go to the menus.
        mBtnBmp = new BtnBmp(getResources());
        bitmapFundo3D_Verde    = mBtnBmp.getDrawBmpBtn3D_Verde();
        bitmapFundo3D_Vermelho = mBtnBmp.getDrawBmpBtn3D_Vermelho();

        // TelaUIRam takes the border radius, width and gap computed by EditorUtils; its listener
        // tells the road-book part when either list's rect changes.
        UiVw = new TelaUIRam(this, getResources(), EditorUtils.iRaioBorda, EditorUtils.iEspessuraBorda,
                             EditorUtils.iFolgaEntreBordas, new OnTelaUIRamListener()
        {
            @Override public void onResizeListRBE(Rect RectLista) { ResizeListaRBE_RoadBook(RectLista); }
            @Override public void onResizeListLibOrg(Rect RectLista) { ResizeListaLibOrg_RoadBook(RectLista); }
        });
        // The views must be filled before Seta_CoresDefault and the colour calls below, which use
        // them.
        PreencheViewsDaTela();
        UiVw.Seta_CoresDefault(Model.getPreferences().getOpCorFundoNavegador());
        UiVw.setbTemLegenda(Model.getPreferences().isbMostraLegendax());
        UiVw.RectsAdiantadoAtrasado_UpdateCores();
        UiVw.mFrame_MainGeral.setBackgroundColor(UiVw.iCor_FundoTela);

        mDlgSubMenu   = new DlgSubMenu(this);
        mDlgEdtCustom = new DlgEdtCustom(this, mDm, "Editor");
        // The footer strip's own frame, sized to the glass rect; the trux part later sets its
        // button listener.
        mFaixaRodape  = new FaixaRodape((FrameLayout) findViewById(R.id.idNav_frame_FaixaRodape));
        mFaixaRodape.setRectArea(EditorUtils.RectVidro);

        // Screen fields: rects from the .lyt of the settings (the sample always exists)
        mRegTelaRects = new TRegTelaRects();
        // SelfDisplayUtils takes UiVw and mRegTelaRects; its listener opens the editor's menu once
        // the editor starts.
        mSelfDisplayUtils = new SelfDisplayUtils(UiVw, mRegTelaRects, new OnSelfDisplayUtilListener()
        {
            @Override public void onAvisaSelfIniciado() { MostraMenuEditorTela(); }
            @Override public void onMove(EnumCampos opEnumCampo, Rect RectNovo) { }
        });
        // The sample layout is copied from the raw resource only when the file is absent, so edits
        // to it survive later starts.
        if (!new File(PreferencesBean.CTE_TELA_EXEMPLO_SEMPRE_EXISTE).exists())
            CopiaRawParaArquivo(R.raw.tela_rcc_simplificada, PreferencesBean.CTE_TELA_EXEMPLO_SEMPRE_EXISTE);
        // The field list is created fresh, then filled from the layout file the settings name,
        // within RectVidro.
        mSelfDisplayUtils.CriaEPreencheListaCampo();
        mSelfDisplayUtils.readListaCamposFromHD(EditorUtils.RectVidro, Model.getPreferences().getStrNomeArquivoCfgTelax());
        UiVw.mView_SelfDisplay.setListener(new OnSelfDisplayListener()
        {
            @Override
            public void onTouchDown(int x, int y, TRegSelfDisplayCfg RegCfg, TRegClickCampo RegClickCampoSelecionado)
            {
                // Fields are sorted by Z order, smallest first, before the hit test, so a tap on
                // overlapping fields is resolved by that order.
                mSelfDisplayUtils.CopiaListCamposEOrdenarListaCamposOrdenados_OrderZ_MenorParaMaior();
                TRegClickCampo click = SelfDisplayCalc.ProcuraClickNoCampos(mSelfDisplayUtils.getListCamposOrdemDoEnum(),
                        mSelfDisplayUtils.getListCamposOrdenados(), x, y, RegCfg, UiVw.mView_SelfDisplay.getOpCampoSelected_Pode_Ser_Null());
                EnumCampos opCampo = click.getOpCampoSelected_Pode_Ser_Null();
                // A tap on no field opens the editor's menu instead of selecting anything.
                if (opCampo == null)
                {
                    MostraMenuEditorTela();
                    return;
                }
                // The tapped field is raised to the front, then the view gets its rect and the
                // click so it can start a move or a zoom.
                mSelfDisplayUtils.setBringToFront(opCampo.getIdx());
                UiVw.mView_SelfDisplay.RespostaFromOnTouchDown(mSelfDisplayUtils.getListCamposOrdemDoEnum().get(opCampo.getIdx()).getRectAplicacao(), click);
            }

            @Override
            public void OnMoveOuZoomCampo(Rect RectNovo, TRegClickCampo RegClickCampo)
            {
                // A copy of the new rect is passed, so later changes the view makes to RectNovo do
                // not reach the stored field.
                mSelfDisplayUtils.OnMoveOuZoomCampo(new Rect(RectNovo), RegClickCampo.getOpCampoSelected_Pode_Ser_Null());
            }
        });

        // The whole-screen resize needs the field list read above.
        Resize_TelaToda();
        // Clicks cannot arrive until onCreate returns, by which time Inicia_Tela_Bloqueio has
        // created the mBloqTela these listeners ask.
        LigaBotoesDaTela();
    }

    /** Fills TelaUIRam's view fields from activity_main (id = idNav_ + field name). */
    private void PreencheViewsDaTela()
    {
        // Each cast must match the layout's view class, for example SignalBarsView here; a
        // mismatch throws ClassCastException at start.
        UiVw.mVw_GPSSinal = (SignalBarsView) findViewById(R.id.idNav_vw_GPSSinal);
        UiVw.mProgressBar_ComboRegressivoComBarrax = (ProgressBarView) findViewById(R.id.idNav_progressBar_ComboRegressivoComBarrax);
        UiVw.mProgressBar_ComboRegressivoComBarraDroid = (ProgressBar) findViewById(R.id.idNav_progressBar_ComboRegressivoComBarraDroid);
        UiVw.mText_BlueStatus_Ax = (TextView) findViewById(R.id.idNav_text_BlueStatus_Ax);
        UiVw.mText_BlueStatus_B = (TextView) findViewById(R.id.idNav_text_BlueStatus_B);
        UiVw.mText_BlueStatus_C_DroidB = (TextView) findViewById(R.id.idNav_text_BlueStatus_C_DroidB);
        UiVw.mText_GPSStatus = (AutoSizeTextView) findViewById(R.id.idNav_text_GPSStatus);
        UiVw.mText_Cronometro = (AutoSizeTextView) findViewById(R.id.idNav_text_Cronometro);
        UiVw.mText_CronometroResetavel = (AutoSizeTextView) findViewById(R.id.idNav_text_CronometroResetavel);
        UiVw.mText_Relogio = (AutoSizeTextView) findViewById(R.id.idNav_text_Relogio);
        UiVw.mAnima_Combo_RegressivoComBarra = (AnimationComboView) findViewById(R.id.idNav_anima_Combo_RegressivoComBarra);
        // The radar scene is a VehiclePositionView, which draws a ground line, two signs and the
        // car placed by setParameters and setPosicao.
        UiVw.mVw_ZrtCena = (VehiclePositionView) findViewById(R.id.idNav_vw_ZrtCena);
        UiVw.mText_Zrt_Crono = (AutoSizeTextView) findViewById(R.id.idNav_text_Zrt_Crono);
        UiVw.mText_Zrt_VelInst = (AutoSizeTextView) findViewById(R.id.idNav_text_Zrt_VelInst);
        UiVw.mText_Zrt_DistFZR = (AutoSizeTextView) findViewById(R.id.idNav_text_Zrt_DistFZR);
        UiVw.mText_Zrt_AvisoPassou = (AutoSizeTextView) findViewById(R.id.idNav_text_Zrt_AvisoPassou);
        UiVw.mText_TNav = (AutoSizeTextView) findViewById(R.id.idNav_text_TNav);
        UiVw.mText_KmVeiculo = (AutoSizeTextView) findViewById(R.id.idNav_text_KmVeiculo);
        UiVw.mText_NumReferencia = (AutoSizeTextView) findViewById(R.id.idNav_text_NumReferencia);
        UiVw.mText_TrechoComNumRef = (AutoSizeTextView) findViewById(R.id.idNav_text_TrechoComNumRef);
        UiVw.mText_KmRegrProxPC = (AutoSizeTextView) findViewById(R.id.idNav_text_KmRegrProxPC);
        UiVw.mText_KmRegrProxRefx = (AutoSizeTextView) findViewById(R.id.idNav_text_KmRegrProxRefx);
        UiVw.mText_KmRegrProxTrc = (AutoSizeTextView) findViewById(R.id.idNav_text_KmRegrProxTrc);
        UiVw.mProgressBar_RegrProxRefx = (ProgressBarView) findViewById(R.id.idNav_progressBar_RegrProxRefx);
        UiVw.mText_TmpRegrProxRef = (AutoSizeTextView) findViewById(R.id.idNav_text_TmpRegrProxRef);
        UiVw.mText_TmpRegrProxTrcx = (AutoSizeTextView) findViewById(R.id.idNav_text_TmpRegrProxTrcx);
        UiVw.mText_HodomRefDaVez = (AutoSizeTextView) findViewById(R.id.idNav_text_HodomRefDaVez);
        UiVw.mText_HodomGPS = (AutoSizeTextView) findViewById(R.id.idNav_text_HodomGPS);
        UiVw.mText_KNav = (AutoSizeTextView) findViewById(R.id.idNav_text_KNav);
        UiVw.mText_TipoNumTrecho = (AutoSizeTextView) findViewById(R.id.idNav_text_TipoNumTrecho);
        // The canvas the layout editor draws on; Inicia_Tela gives it the touch listener.
        UiVw.mView_SelfDisplay = (SelfDisplayView) findViewById(R.id.idNav_view_SelfDisplay);
        // A ScrollDisabledListView; Inicia_RoadBook turns its swipes into road-book state-machine
        // events.
        UiVw.listViewRoadBook = (ScrollDisabledListView) findViewById(R.id.idNav_listViewRoadBook);
        UiVw.listViewLibOrg = (ListView) findViewById(R.id.idNav_listViewLibOrg);
        UiVw.mText_radar_de_fato = (AutoSizeTextView) findViewById(R.id.idNav_text_radar_de_fato);
        UiVw.img_RadarVel = (ImageView) findViewById(R.id.idNav_img_RadarVel);
        // The TNav gauge, which Tick_Tela feeds each tick with a signed value.
        UiVw.TNavGraficox = (DeviationGaugeView) findViewById(R.id.idNav_TNavGraficox);
        UiVw.mText_ErroKmConferencia = (AutoSizeTextView) findViewById(R.id.idNav_text_ErroKmConferencia);
        UiVw.img_TipoVelTrc = (ImageView) findViewById(R.id.idNav_img_TipoVelTrc);
        UiVw.img_TipoVelProximoTrecho = (ImageView) findViewById(R.id.idNav_img_TipoVelProximoTrecho);
        UiVw.mText_GpsSeta_Linha1 = (AutoSizeTextView) findViewById(R.id.idNav_text_GpsSeta_Linha1);
        UiVw.mText_GpsSeta_Linha2 = (AutoSizeTextView) findViewById(R.id.idNav_text_GpsSeta_Linha2);
        UiVw.mFrame_Container_GpsSeta = (FrameLayout) findViewById(R.id.idNav_frame_Container_GpsSeta);
        UiVw.img_GpsSeta_Circulo = (ImageView) findViewById(R.id.idNav_img_GpsSeta_Circulo);
        UiVw.img_GpsSeta_Ponteiro = (ImageView) findViewById(R.id.idNav_img_GpsSeta_Ponteiro);
        UiVw.mText_AvisoLargada_A = (AutoSizeTextView) findViewById(R.id.idNav_text_AvisoLargada_A);
        UiVw.mText_AvisoLargada_B = (AutoSizeTextView) findViewById(R.id.idNav_text_AvisoLargada_B);
        UiVw.mText_AvisoLargada_C = (AutoSizeTextView) findViewById(R.id.idNav_text_AvisoLargada_C);
        UiVw.mText_AvisoLargada_D = (AutoSizeTextView) findViewById(R.id.idNav_text_AvisoLargada_D);
        UiVw.mView_BordaAvisoDeLargada = (View) findViewById(R.id.idNav_view_BordaAvisoDeLargada);
        UiVw.mView_Combo_Borda_Animacao = (View) findViewById(R.id.idNav_view_Combo_Borda_Animacao);
        // The root frame: it takes the screen's background colour and receives the soft-menu
        // button.
        UiVw.mFrame_MainGeral = (FrameLayout) findViewById(R.id.idNav_frame_MainGeral);
        UiVw.mText_SelfRallyStatus = (AutoSizeTextView) findViewById(R.id.idNav_text_SelfRallyStatus);
        UiVw.mText_SelfRallyBtaoCheckin = (AutoSizeTextView) findViewById(R.id.idNav_text_SelfRallyBtaoCheckin);
        UiVw.mFrame_Container_tools_caneta_cor = (FrameButton) findViewById(R.id.idNav_frame_Container_tools_caneta_cor);
        UiVw.mFrame_Container_tools_caneta_espessura = (FrameButton) findViewById(R.id.idNav_frame_Container_tools_caneta_espessura);
        UiVw.mFrame_Container_tools_marcacao_outrosx = (FrameButton) findViewById(R.id.idNav_frame_Container_tools_marcacao_outrosx);
        UiVw.mFrame_Container_EditorPaintMaoLivre = (FrameLayout) findViewById(R.id.idNav_frame_Container_EditorPaintMaoLivre);
        UiVw.vtf_Calculo_Size_Letra = (AutoSizeTextView) findViewById(R.id.idNav_vtf_Calculo_Size_Letra);
        UiVw.vwBordaEditorPaint = (PaintBorderView) findViewById(R.id.idNav_vwBordaEditorPaint);
        UiVw.paintEditorView_TemFrame = (PaintCanvasView) findViewById(R.id.idNav_paintEditorView_TemFrame);
        // The regressive combo's marking image, set together with the direction icon by
        // onRefreshIconeDirecaoNoMain.
        UiVw.img_Combo_Marcacao = (ImgStatusPiscante) findViewById(R.id.idNav_img_Combo_Marcacao);
        UiVw.mFrame_Container_ZrtRelargada = (FrameLayout) findViewById(R.id.idNav_frame_Container_ZrtRelargada);
        UiVw.img_Zerar_No_Comparado = (ImageView) findViewById(R.id.idNav_img_Zerar_No_Comparado);
        UiVw.img_BotMark_ZonaDeRadar_Inicio = (ImageView) findViewById(R.id.idNav_img_BotMark_ZonaDeRadar_Inicio);
        UiVw.img_BotMark_ZonaDeRadar_Fim = (ImageView) findViewById(R.id.idNav_img_BotMark_ZonaDeRadar_Fim);
        UiVw.img_BotMark_IrPara = (ImageView) findViewById(R.id.idNav_img_BotMark_IrPara);
        UiVw.img_BotMark_ConfigModoMarcacaox = (ImageView) findViewById(R.id.idNav_img_BotMark_ConfigModoMarcacaox);
        UiVw.img_BotMark_CorFixaPincel = (ImageView) findViewById(R.id.idNav_img_BotMark_CorFixaPincel);
        UiVw.img_BotMark_ResizeRBx = (ImageView) findViewById(R.id.idNav_img_BotMark_ResizeRBx);
        UiVw.img_BotMark_Posicao_Tools = (ImageView) findViewById(R.id.idNav_img_BotMark_Posicao_Tools);
        UiVw.img_BotMark_Menos_isolado = (ImageView) findViewById(R.id.idNav_img_BotMark_Menos_isolado);
        UiVw.img_BotMark_Menos_encapsulado = (ImageView) findViewById(R.id.idNav_img_BotMark_Menos_encapsulado);
        UiVw.img_BotMark_Mais_isolado = (ImageView) findViewById(R.id.idNav_img_BotMark_Mais_isolado);
        UiVw.img_BotMark_Mais_encapsulado = (ImageView) findViewById(R.id.idNav_img_BotMark_Mais_encapsulado);
        UiVw.mFrame_Container_tools_zona_de_radar = (FrameButton) findViewById(R.id.idNav_frame_Container_tools_zona_de_radar);
        UiVw.mFrame_Container_tools_voz_direcaox = (FrameButton) findViewById(R.id.idNav_frame_Container_tools_voz_direcaox);
        UiVw.mFrame_Container_tools_voz_gravar = (FrameButton) findViewById(R.id.idNav_frame_Container_tools_voz_gravar);
        UiVw.mFrame_Container_tools_sobe_desce_isolado = (FrameButton) findViewById(R.id.idNav_frame_Container_tools_sobe_desce_isolado);
        UiVw.mFrame_Container_tools_sobe_desce_encapsulado = (FrameButton) findViewById(R.id.idNav_frame_Container_tools_sobe_desce_encapsulado);
        UiVw.mText_Audio_Texto_Gravando = (AutoSizeTextView) findViewById(R.id.idNav_text_Audio_Texto_Gravando);
        UiVw.mText_BotMark_Atencaox = (ImageView) findViewById(R.id.idNav_text_BotMark_Atencaox);
        UiVw.mText_BotMark_EmFrente = (ImageView) findViewById(R.id.idNav_text_BotMark_EmFrente);
        UiVw.mText_BotMark_Esq = (ImageView) findViewById(R.id.idNav_text_BotMark_Esq);
        UiVw.mText_BotMark_Dir = (ImageView) findViewById(R.id.idNav_text_BotMark_Dir);
        UiVw.mText_BotMark_Perigo = (ImageView) findViewById(R.id.idNav_text_BotMark_Perigo);
        UiVw.mText_BotMark_Audio_Gravar = (ImageView) findViewById(R.id.idNav_text_BotMark_Audio_Gravar);
        UiVw.mText_BotMark_Audio_Play = (ImageView) findViewById(R.id.idNav_text_BotMark_Audio_Play);
        UiVw.mText_BotMark_Audio_Remover = (ImageView) findViewById(R.id.idNav_text_BotMark_Audio_Remover);
        UiVw.mText_BotMark_Audio_Silencio_Geral = (ImageView) findViewById(R.id.idNav_text_BotMark_Audio_Silencio_Geral);
        UiVw.mText_Radar_Km_Regressivo = (AutoSizeTextView) findViewById(R.id.idNav_text_Radar_Km_Regressivo);
        UiVw.img_Raster_Transfer = (ImageView) findViewById(R.id.idNav_img_Raster_Transfer);
        UiVw.mFrame_Container_Radar_Popup = (FrameLayout) findViewById(R.id.idNav_frame_Container_Radar_Popup);
        UiVw.img_tipo_tulipa_a_reto = (ImageView) findViewById(R.id.idNav_img_tipo_tulipa_a_reto);
        UiVw.img_tipo_tulipa_b_te = (ImageView) findViewById(R.id.idNav_img_tipo_tulipa_b_te);
        UiVw.img_tipo_tulipa_c_y = (ImageView) findViewById(R.id.idNav_img_tipo_tulipa_c_y);
        UiVw.img_tipo_tulipa_d_esse = (ImageView) findViewById(R.id.idNav_img_tipo_tulipa_d_esse);
        UiVw.img_tipo_tulipa_e_curva = (ImageView) findViewById(R.id.idNav_img_tipo_tulipa_e_curva);
        UiVw.img_tipo_tulipa_f_saida_90_graus = (ImageView) findViewById(R.id.idNav_img_tipo_tulipa_f_saida_90_graus);
        UiVw.img_tipo_tulipa_g_saida_inclinada_frente = (ImageView) findViewById(R.id.idNav_img_tipo_tulipa_g_saida_inclinada_frente);
        UiVw.img_tipo_tulipa_h_saida_inclinada_tras = (ImageView) findViewById(R.id.idNav_img_tipo_tulipa_h_saida_inclinada_tras);
        UiVw.img_tipo_tulipa_i_cruzamento = (ImageView) findViewById(R.id.idNav_img_tipo_tulipa_i_cruzamento);
        UiVw.mFrame_Container_grupo_filtro_tulipa_tipo = (FrameButton) findViewById(R.id.idNav_frame_Container_grupo_filtro_tulipa_tipo);
        UiVw.mFrame_Container_grupo_filtro_tulipa_sentido = (FrameButton) findViewById(R.id.idNav_frame_Container_grupo_filtro_tulipa_sentido);
        UiVw.img_tulipa_sentido_esquerda = (ImageView) findViewById(R.id.idNav_img_tulipa_sentido_esquerda);
        UiVw.img_tulipa_sentido_direita = (ImageView) findViewById(R.id.idNav_img_tulipa_sentido_direita);
        UiVw.img_tulipa_sentido_frente = (ImageView) findViewById(R.id.idNav_img_tulipa_sentido_frente);
        UiVw.mFrame_DashBoard_Geral_TollsMarcacao = (FrameLayout) findViewById(R.id.idNav_frame_DashBoard_Geral_TollsMarcacao);
        UiVw.mFrame_Container_IconDirecao_Tipo_Evoxx = (FrameLayout) findViewById(R.id.idNav_frame_Container_IconDirecao_Tipo_Evoxx);
        UiVw.mFrame_Container_TulipaIsolada = (FrameLayout) findViewById(R.id.idNav_frame_Container_TulipaIsolada);
        UiVw.mFundoGeral_LayerIsolamento_Marcacao = (View) findViewById(R.id.idNav_fundoGeral_LayerIsolamento_Marcacao);
        UiVw.mViewFundoGrupo_A = (View) findViewById(R.id.idNav_viewFundoGrupo_A);
        UiVw.mViewFundoGrupo_B = (View) findViewById(R.id.idNav_viewFundoGrupo_B);
        UiVw.mViewFundoGrupo_C = (View) findViewById(R.id.idNav_viewFundoGrupo_C);
        // The main screen's direction icon for the current reference's marking.
        UiVw.img_IconDirecao_Tipo_Evoxx = (ImgBitmapPiscante) findViewById(R.id.idNav_img_IconDirecao_Tipo_Evoxx);
        UiVw.img_TulipaIsoladax = (ImageView) findViewById(R.id.idNav_img_TulipaIsoladax);
        UiVw.mText_Aux_A = (AutoSizeTextView) findViewById(R.id.idNav_text_Aux_A);
        UiVw.mText_Aux_B = (AutoSizeTextView) findViewById(R.id.idNav_text_Aux_B);
        UiVw.mText_Aux_C = (AutoSizeTextView) findViewById(R.id.idNav_text_Aux_C);
        UiVw.mText_Aux_D = (AutoSizeTextView) findViewById(R.id.idNav_text_Aux_D);
        UiVw.mText_Aux_E = (AutoSizeTextView) findViewById(R.id.idNav_text_Aux_E);
        UiVw.mFrame_Container_Campo_Futuro_B = (FrameLayout) findViewById(R.id.idNav_frame_Container_Campo_Futuro_B);
        UiVw.mFrame_Container_Campo_Futuro_C = (FrameLayout) findViewById(R.id.idNav_frame_Container_Campo_Futuro_C);
        UiVw.mFrame_Container_Campo_Futuro_D = (FrameLayout) findViewById(R.id.idNav_frame_Container_Campo_Futuro_D);
        UiVw.mFrame_Container_Campo_Futuro_E = (FrameLayout) findViewById(R.id.idNav_frame_Container_Campo_Futuro_E);
        UiVw.mFrame_Container_ImgVels = (FrameLayout) findViewById(R.id.idNav_frame_Container_ImgVels);
        UiVw.mView_BordaImgVelsx = (View) findViewById(R.id.idNav_view_BordaImgVelsx);
        UiVw.img_BotaoAutoW = (ImageView) findViewById(R.id.idNav_img_BotaoAutoW);
        UiVw.img_BotaoKmRegressivo = (ImageView) findViewById(R.id.idNav_img_BotaoKmRegressivo);
        UiVw.img_BotaoPorcW = (ImageView) findViewById(R.id.idNav_img_BotaoPorcW);
        UiVw.img_BotaoDaVezLinhaMudar = (ImageView) findViewById(R.id.idNav_img_BotaoDaVezLinhaMudar);
        UiVw.img_BotaoDaVezLinha1 = (ImageView) findViewById(R.id.idNav_img_BotaoDaVezLinha1);
        UiVw.img_BotaoDaVezLinha2 = (ImageView) findViewById(R.id.idNav_img_BotaoDaVezLinha2);
        UiVw.img_BotaoDaVezLinha3 = (ImageView) findViewById(R.id.idNav_img_BotaoDaVezLinha3);
        UiVw.img_BotaoMenuFlutuante = (ImageView) findViewById(R.id.idNav_img_BotaoMenuFlutuante);
        UiVw.img_BotaoMenuPerson = (ImageView) findViewById(R.id.idNav_img_BotaoMenuPerson);
        UiVw.img_BotaoMenuNavegacao = (ImageView) findViewById(R.id.idNav_img_BotaoMenuNavegacao);
        UiVw.img_BotaoMenuAuxiliar = (ImageView) findViewById(R.id.idNav_img_BotaoMenuAuxiliar);
        UiVw.btn_Lap_MKM = (ImageView) findViewById(R.id.idNav_btn_Lap_MKM);
        UiVw.btn_Lap_Comum = (AutoSizeTextView) findViewById(R.id.idNav_btn_Lap_Comum);
        UiVw.btn_Esc_Km_Regressivo = (AutoSizeTextView) findViewById(R.id.idNav_btn_Esc_Km_Regressivo);
        UiVw.btn_VelSimulador = (ImageView) findViewById(R.id.idNav_btn_VelSimulador);
        UiVw.btn_ZerarKm_Click = (ImageView) findViewById(R.id.idNav_btn_ZerarKm_Click);
        UiVw.btn_ZerarKm_Long = (ImageView) findViewById(R.id.idNav_btn_ZerarKm_Long);
        UiVw.mText_KmFinal = (AutoSizeTextView) findViewById(R.id.idNav_text_KmFinal);
        UiVw.mText_KmIdealx = (AutoSizeTextView) findViewById(R.id.idNav_text_KmIdealx);
        UiVw.mText_KmLevantamento = (AutoSizeTextView) findViewById(R.id.idNav_text_KmLevantamento);
        UiVw.mText_VelInst = (AutoSizeTextView) findViewById(R.id.idNav_text_VelInst);
        UiVw.mText_VelMediaMedida = (AutoSizeTextView) findViewById(R.id.idNav_text_VelMediaMedida);
        UiVw.mText_KmAcumuldo = (AutoSizeTextView) findViewById(R.id.idNav_text_KmAcumuldo);
        UiVw.mText_VelSimulada_Alerta = (TextView) findViewById(R.id.idNav_text_VelSimulada_Alerta);
        UiVw.btn_MaisKm = (ImageView) findViewById(R.id.idNav_btn_MaisKm);
        UiVw.btn_MenosKm = (ImageView) findViewById(R.id.idNav_btn_MenosKm);
        UiVw.btn_Funcoes = (ImageView) findViewById(R.id.idNav_btn_Funcoes);
        UiVw.imgIconStatusNET = (ImgStatusPiscante) findViewById(R.id.idNav_imgIconStatusNET);
        UiVw.mText_KmParaFimDaProva = (AutoSizeTextView) findViewById(R.id.idNav_text_KmParaFimDaProva);
        UiVw.mText_VelTntAtual_DasImgs = (AutoSizeTextView) findViewById(R.id.idNav_text_VelTntAtual_DasImgs);
        UiVw.mText_VelTntProximo_DasImgs = (AutoSizeTextView) findViewById(R.id.idNav_text_VelTntProximo_DasImgs);
        UiVw.mText_VelTntAtual_SohTexto = (AutoSizeTextView) findViewById(R.id.idNav_text_VelTntAtual_SohTexto);
        UiVw.mText_VelTntProximo_SohTexto = (AutoSizeTextView) findViewById(R.id.idNav_text_VelTntProximo_SohTexto);
        UiVw.mText_AvisoSemSinal = (AutoSizeTextView) findViewById(R.id.idNav_text_AvisoSemSinal);
        UiVw.mText_Combo_RegressivoComBarra = (AutoSizeTextView) findViewById(R.id.idNav_text_Combo_RegressivoComBarra);
        UiVw.img_BotaoTxMsgTexto = (ImageView) findViewById(R.id.idNav_img_BotaoTxMsgTexto);
        UiVw.img_BotaoAutoLap = (ImageView) findViewById(R.id.idNav_img_BotaoAutoLap);
        UiVw.img_BotMicrofoneOrgx = (ImageView) findViewById(R.id.idNav_img_BotMicrofoneOrgx);
        UiVw.img_Botao_Help = (ImgBitmapPiscante) findViewById(R.id.idNav_img_Botao_Help);
        UiVw.mText_BotaoTxMsgTexto = (AutoSizeTextView) findViewById(R.id.idNav_text_BotaoTxMsgTexto);
        UiVw.mText_BotaoAutoLap = (AutoSizeTextView) findViewById(R.id.idNav_text_BotaoAutoLap);
        UiVw.mText_BotaoExitAutoEstouAquix = (AutoSizeTextView) findViewById(R.id.idNav_text_BotaoExitAutoEstouAquix);
        UiVw.mText_BotaoDaVezLinha1 = (AutoSizeTextView) findViewById(R.id.idNav_text_BotaoDaVezLinha1);
        UiVw.mText_BotaoDaVezLinha2 = (AutoSizeTextView) findViewById(R.id.idNav_text_BotaoDaVezLinha2);
        UiVw.mText_BotaoDaVezLinha3 = (AutoSizeTextView) findViewById(R.id.idNav_text_BotaoDaVezLinha3);
        UiVw.mText_BotaoDaVezLinhaMudar = (AutoSizeTextView) findViewById(R.id.idNav_text_BotaoDaVezLinhaMudar);
        UiVw.mText_BotaoAutoW = (AutoSizeTextView) findViewById(R.id.idNav_text_BotaoAutoW);
        UiVw.mText_BotaoPorcW = (AutoSizeTextView) findViewById(R.id.idNav_text_BotaoPorcW);
        UiVw.mText_BotaoKmRegressivoxx = (AutoSizeTextView) findViewById(R.id.idNav_text_BotaoKmRegressivoxx);
        UiVw.mText_BotaoMenuFlutuante = (AutoSizeTextView) findViewById(R.id.idNav_text_BotaoMenuFlutuante);
        UiVw.mText_BotaoMenuPerson = (AutoSizeTextView) findViewById(R.id.idNav_text_BotaoMenuPerson);
        UiVw.mText_BotaoMenuNavegacao = (AutoSizeTextView) findViewById(R.id.idNav_text_BotaoMenuNavegacao);
        UiVw.mText_BotaoMenuAuxiliar = (AutoSizeTextView) findViewById(R.id.idNav_text_BotaoMenuAuxiliar);
        UiVw.mFrame_Container_SelfDisplay = (FrameLayout) findViewById(R.id.idNav_frame_Container_SelfDisplay);
        UiVw.mFrame_Container_SelfRallyAlarme = (FrameLayout) findViewById(R.id.idNav_frame_Container_SelfRallyAlarme);
        UiVw.mFrame_Container_BotaoTxMsgTexto = (FrameLayout) findViewById(R.id.idNav_frame_Container_BotaoTxMsgTexto);
        UiVw.mFrame_Container_BotaoAutoLap = (FrameLayout) findViewById(R.id.idNav_frame_Container_BotaoAutoLap);
        UiVw.mFrame_Container_BotaoPorcW = (FrameLayout) findViewById(R.id.idNav_frame_Container_BotaoPorcW);
        UiVw.mFrame_Container_BotaoKmRegressivoxx = (FrameLayout) findViewById(R.id.idNav_frame_Container_BotaoKmRegressivoxx);
        UiVw.mFrame_Container_BotaoAutoW = (FrameLayout) findViewById(R.id.idNav_frame_Container_BotaoAutoW);
        UiVw.mFrame_Container_BotaoDaVezLinha1 = (FrameLayout) findViewById(R.id.idNav_frame_Container_BotaoDaVezLinha1);
        UiVw.mFrame_Container_BotaoDaVezLinha2 = (FrameLayout) findViewById(R.id.idNav_frame_Container_BotaoDaVezLinha2);
        UiVw.mFrame_Container_BotaoDaVezLinha3 = (FrameLayout) findViewById(R.id.idNav_frame_Container_BotaoDaVezLinha3);
        UiVw.mFrame_Container_BotaoDaVezLinhaMudarx = (FrameLayout) findViewById(R.id.idNav_frame_Container_BotaoDaVezLinhaMudarx);
        UiVw.mFrame_Container_BotaoMenuFlutuante = (FrameLayout) findViewById(R.id.idNav_frame_Container_BotaoMenuFlutuante);
        UiVw.mFrame_Container_BotaoMenuPerson = (FrameLayout) findViewById(R.id.idNav_frame_Container_BotaoMenuPerson);
        UiVw.mFrame_Container_BotaoMenuNavegacao = (FrameLayout) findViewById(R.id.idNav_frame_Container_BotaoMenuNavegacao);
        UiVw.mFrame_Container_BotaoMenuAuxiliar = (FrameLayout) findViewById(R.id.idNav_frame_Container_BotaoMenuAuxiliar);
        UiVw.mFrame_Container_Producaox = (FrameLayout) findViewById(R.id.idNav_frame_Container_Producaox);
        UiVw.mFrame_Container_GPSStatus = (FrameLayout) findViewById(R.id.idNav_frame_Container_GPSStatus);
        UiVw.mFrame_Container_Camera_Preview_Obsoleto = (FrameLayout) findViewById(R.id.idNav_frame_Container_Camera_Preview_Obsoleto);
        UiVw.btn_Org_REFx = (AutoSizeTextView) findViewById(R.id.idNav_btn_Org_REFx);
        UiVw.btn_Org_PMMx = (AutoSizeTextView) findViewById(R.id.idNav_btn_Org_PMMx);
        UiVw.btn_Org_Lap_Conferenciax = (AutoSizeTextView) findViewById(R.id.idNav_btn_Org_Lap_Conferenciax);
        UiVw.btn_Org_PC = (AutoSizeTextView) findViewById(R.id.idNav_btn_Org_PC);
        UiVw.btn_Org_DispararFoto_Obsoleto = (ImageView) findViewById(R.id.idNav_btn_Org_DispararFoto_Obsoleto);
        UiVw.btn_Producao_AutoTeste_Abrir_Relogio = (AutoSizeTextView) findViewById(R.id.idNav_btn_Producao_AutoTeste_Abrir_Relogio);
        UiVw.btn_Producao_AutoTeste_Apre_Popupx = (AutoSizeTextView) findViewById(R.id.idNav_btn_Producao_AutoTeste_Apre_Popupx);
        UiVw.mView_BordaGPSStatus = (ImgStatusPiscante) findViewById(R.id.idNav_view_BordaGPSStatus);
        UiVw.img_Alarme_SelfRallyOff = (ImgBitmapPiscante) findViewById(R.id.idNav_img_Alarme_SelfRallyOff);
        UiVw.img_Alarme_Energia_BlueBox = (ImgBitmapPiscante) findViewById(R.id.idNav_img_Alarme_Energia_BlueBox);
        UiVw.img_Alarme_Bateria_Droid = (ImgBitmapPiscante) findViewById(R.id.idNav_img_Alarme_Bateria_Droid);
        // The lock's arrow view; Inicia_Tela_Bloqueio sets its unlock listener.
        UiVw.mView_BloqueioTelax = (ArrowUnlockView) findViewById(R.id.idNav_view_BloqueioTelax);
        UiVw.mFrame_Container_AberturaRBD = (FrameLayout) findViewById(R.id.idNav_frame_Container_AberturaRBD);
        UiVw.mImage_AberturaRBD_LogoTotemx = (ImageView) findViewById(R.id.idNav_image_AberturaRBD_LogoTotemx);
        UiVw.mImage_AberturaRBD_LogoSertoes = (ImageView) findViewById(R.id.idNav_image_AberturaRBD_LogoSertoes);
        UiVw.mImage_AberturaRBD_LogoHora_Direito = (ImageView) findViewById(R.id.idNav_image_AberturaRBD_LogoHora_Direito);
        UiVw.mImage_AberturaRBD_LogoHora_Esquerdo = (ImageView) findViewById(R.id.idNav_image_AberturaRBD_LogoHora_Esquerdo);
        UiVw.mImage_AberturaRBD_LogoLargada_Direito = (ImageView) findViewById(R.id.idNav_image_AberturaRBD_LogoLargada_Direito);
        UiVw.mImage_AberturaRBD_LogoLargada_Esquerdo = (ImageView) findViewById(R.id.idNav_image_AberturaRBD_LogoLargada_Esquerdo);
        UiVw.vtf_AberturaRBD_BotaoListasAppsProibidos = (AutoSizeTextView) findViewById(R.id.idNav_vtf_AberturaRBD_BotaoListasAppsProibidos);
        UiVw.vtf_AberturaRBD_Botao_Atualizar = (AutoSizeTextView) findViewById(R.id.idNav_vtf_AberturaRBD_Botao_Atualizar);
        UiVw.vtf_AberturaRBD_Botao_Menu = (AutoSizeTextView) findViewById(R.id.idNav_vtf_AberturaRBD_Botao_Menu);
        UiVw.vtf_AberturaRBD_Categoria = (AutoSizeTextView) findViewById(R.id.idNav_vtf_AberturaRBD_Categoria);
        UiVw.vtf_AberturaRBD_Cmp = (AutoSizeTextView) findViewById(R.id.idNav_vtf_AberturaRBD_Cmp);
        UiVw.vtf_AberturaRBD_Dia_Da_Prova = (AutoSizeTextView) findViewById(R.id.idNav_vtf_AberturaRBD_Dia_Da_Prova);
        UiVw.vtf_AberturaRBD_HoraAbreRBD = (AutoSizeTextView) findViewById(R.id.idNav_vtf_AberturaRBD_HoraAbreRBD);
        UiVw.vtf_AberturaRBD_HoraDoDia_Relogio = (AutoSizeTextView) findViewById(R.id.idNav_vtf_AberturaRBD_HoraDoDia_Relogio);
        UiVw.vtf_AberturaRBD_HoraLargada = (AutoSizeTextView) findViewById(R.id.idNav_vtf_AberturaRBD_HoraLargada);
        UiVw.vtf_AberturaRBD_VersaoArqAbertura = (AutoSizeTextView) findViewById(R.id.idNav_vtf_AberturaRBD_VersaoArqAbertura);
        UiVw.vtf_AberturaRBD_Versao_ArquivoPlanilha = (AutoSizeTextView) findViewById(R.id.idNav_vtf_AberturaRBD_Versao_ArquivoPlanilha);
        UiVw.vtf_AberturaRBD_nanoBoxNSx = (AutoSizeTextView) findViewById(R.id.idNav_vtf_AberturaRBD_nanoBoxNSx);
        UiVw.vw_AberturaRBD_divisor_acima_versao_planilha = (View) findViewById(R.id.idNav_vw_AberturaRBD_divisor_acima_versao_planilha);
        UiVw.vw_AberturaRBD_divisor_cmp_texto_falta = (View) findViewById(R.id.idNav_vw_AberturaRBD_divisor_cmp_texto_falta);
        UiVw.vw_AberturaRBD_divisor_horadia_cmp = (View) findViewById(R.id.idNav_vw_AberturaRBD_divisor_horadia_cmp);
        UiVw.vw_AberturaRBD_divisor_largada_logo = (View) findViewById(R.id.idNav_vw_AberturaRBD_divisor_largada_logo);
        UiVw.vw_AberturaRBD_divisor_texto_falta_largada = (View) findViewById(R.id.idNav_vw_AberturaRBD_divisor_texto_falta_largada);
        UiVw.vw_AberturaRBD_divisor_texto_para_dados_extras_NanoBoxID = (View) findViewById(R.id.idNav_vw_AberturaRBD_divisor_texto_para_dados_extras_NanoBoxID);
        UiVw.mFrame_Container_Combo_RegressivoComBarra = (FrameLayout) findViewById(R.id.idNav_frame_Container_Combo_RegressivoComBarra);
        UiVw.mFrame_Container_Limite_Max_Prova = (FrameLayout) findViewById(R.id.idNav_frame_Container_Limite_Max_Prova);
        UiVw.mtext_AberturaRBD_Mensagem_Falta = (TextView) findViewById(R.id.idNav_mtext_AberturaRBD_Mensagem_Falta);
        // The battery field's views sit in UiVw.RegBateriaViews rather than on UiVw itself;
        // RefreshBateria_Hodom sets the bar and the bolt.
        UiVw.RegBateriaViews.mFrame_Container_BateriaIconex = (FrameLayout) findViewById(R.id.idNav_frame_Container_BateriaIconex);
        UiVw.RegBateriaViews.img_Bat_Fundo = (ImageView) findViewById(R.id.idNav_img_Bat_Fundo);
        UiVw.RegBateriaViews.mVwProgress_BatProgress = (ProgressBarView) findViewById(R.id.idNav_vwProgress_BatProgress);
        UiVw.RegBateriaViews.img_EnergiaExterna_Raio = (ImageView) findViewById(R.id.idNav_img_EnergiaExterna_Raio);
        UiVw.RegBateriaViews.img_EnergiaExterna_FonteParede = (ImageView) findViewById(R.id.idNav_img_EnergiaExterna_FonteParede);
    }

    /** The first (and after the layout editor, every) Resize_ pass over the whole screen. */
    public void Resize_TelaToda()
    {
        // The text fields first fit their font to their rect; the loop then places every field.
        TRegTelaRects rc = mRegTelaRects;
        UiVw.Resize_HodomGPS(rc.RectHodomGPS, "", false);
        UiVw.Resize_TNav(rc.RectTNav);
        UiVw.Resize_VelInstantanea(rc.RectVelInst);
        UiVw.Resize_VelTntAtual_SohTexto(rc.RectVelTntAtual_SohTexto);
        UiVw.Resize_VelTntProximo_SohTexto(rc.RectVelTntProximo_SohTexto);
        UiVw.Resize_KmRegrProxTrc(rc.RectRegrProxTrc);
        UiVw.Resize_KmRegrProxRefx(rc.RectRegrProxRefx);
        UiVw.Resize_TmpRegressivoFimTrechox(rc.RectTmpTestanteFinalTrcx);
        UiVw.Resize_TmpRegressivoProxRef(rc.RectTmpProxRef);
        UiVw.Resize_KmAcumulado(rc.RectKmAcumuldo);
        // Fields marked organiser-only are placed only when the race type is an organiser one.
        boolean bOrganizador = Model.getPreferences().getOpTipoProva().isbOrganizador();
        // Each field gets a copy of its stored rect through the same OnMoveOuZoomCampo path that a
        // drag in the editor uses.
        for (EnumCampos c : EnumCampos.values())
            if (bOrganizador || !c.isbExclusivoOrg())
                mSelfDisplayUtils.OnMoveOuZoomCampo(new Rect(mSelfDisplayUtils.getListCamposOrdemDoEnum().get(c.getIdx()).getRectAplicacao()), c);
        // Skipped on the first call, which comes from Inicia_Tela before Inicia_RoadBook has built
        // the controller.
        if (mRBController != null)
            Refresh_GruposOcultaveis_RoadBook(mRBController.getOpRBEstadoAtual());

        // A copy, so the reductions below never change EditorUtils.RectVidro.
        Rect rVidro  = new Rect(EditorUtils.RectVidro);
        Rect rCentro = new Rect(rVidro);
        // rCentro is the glass halved and centred: a 1000 x 600 glass gives a 500 x 300 rect
        // starting at (250, 150).
        RectUtil.ReduzPercentual(rCentro, 0.5f);
        RectUtil.CentralizaVertical_E_Horizontal(rCentro, rVidro);
        // An empty rect for the fields this screen does not place.
        Rect rVazio  = new Rect();

        UiVw.Resize_BloqueioDeTela(false, rVidro);
        if (mBloqTela != null)
            mBloqTela.RefreshSetaMovelSePrecisar(false);    // a padlock on screen stays
        UiVw.Resize_KitAvisoSemSinal(false, rCentro);
        UiVw.Resize_BotaoSairEstouAqui(false, rVidro);
        // the simulator's speed button: a 15 mm square at the bottom left, while the simulator runs (HodomController.set_On_Off_ModoSimulador)
        Rect rSimulador = new Rect(rVazio);
        // The square is set only when the simulator is both the odometer's source and allowed by
        // the work mode; otherwise rSimulador stays empty.
        if (Model.getPreferences().getOpOrigemHodom() == EnumOrigemHodom.opHodom_FROM_SIMULADOR && Model.getPreferences().getOpModoTrabalho().isbTemSimuladorHodom())
            rSimulador.set(0, rVidro.bottom - EditorUtils.iPx10mm * 3 / 2, EditorUtils.iPx10mm * 3 / 2, rVidro.bottom);
        UiVw.Resize_BotaoSimulador(true, rSimulador);
        UiVw.Resize_AvisoLargada(false, rCentro);
        UiVw.Resize_Alarme_Bateria_Droidx(rCentro);
        UiVw.Resize_Alarme_SelfRallyAtivado(rCentro);
        UiVw.Resize_Alarme_Energia_BlueBox(rCentro);
        UiVw.Resize_Botao_Help(rVazio);
        UiVw.Resize_Producaox(rVazio);
        UiVw.Resize_AberturaRBD(rVidro, false);
        // The editor's container covers the glass and its canvas has the glass's size at (0, 0)
        // inside it.
        UiVw.mFrame_Container_SelfDisplay.setLayoutParams(LayoutUtil.NovoFrameLayout(rVidro));
        UiVw.mView_SelfDisplay.setLayoutParams(LayoutUtil.NovoFrameLayout(new Rect(0, 0, rVidro.width(), rVidro.height())));
        // A failure while applying the Z order is passed to Lg and the resize goes on, so the
        // footer and the refreshes below still run.
        try
        {
            mSelfDisplayUtils.AplicarZOrderAViews(true);
        }
        catch (Exception e)
        {
            Lg.LoggerCONTROL(true, Lg.e, Lg.fab, TAG, "AplicarZOrderAViews: " + e);
        }
        findViewById(R.id.idNav_frame_FaixaRodape).bringToFront();     // the footer strip and its logo guide above the fields
        findViewById(R.id.idFaixa_GuiaLogo).bringToFront();
        if (mBateriaDroid != null)
            RefreshBateria_Hodom();     // the battery field's resize put its bar back to 0
        if (mCronometro != null)
            Refresh_Cronometro_Tela();  // and the stopwatch's colours to the plain ones
    }

    /** The stopwatch with reset in its state's colours (TELA, COR E FORMATO: standby / running). */
    private void Refresh_Cronometro_Tela()
    {
        // Running uses the running rect and text colour; every other state uses standby's.
        boolean bRodando = mCronometro.getRegCronoResetavel().opCronometroEstado == EnumCronometroEstado.CTE_CRONO_RUNNING;
        UiVw.mText_CronometroResetavel.setBackgroundDrawable(DrawUtils.RectRoundCorner(bRodando ? UiVw.RegRoundRect_Cronometro_Running : UiVw.RegRoundRect_Cronometro_Standby));
        UiVw.mText_CronometroResetavel.setTextColor(bRodando ? Model.getPreferences().getiCorCrono_Running_Texto() : Model.getPreferences().getiCorCrono_Standby_Texto());
    }

    /** The screen takes the settings again (after the config pages or an import). */
    public void Aplica_Config_Tela()
    {
        PreferencesBean prefs = Model.getPreferences();
        UiVw.Seta_CoresDefault(prefs.getOpCorFundoNavegador());
        UiVw.setbTemLegenda(prefs.isbMostraLegendax());
        UiVw.RectsAdiantadoAtrasado_UpdateCores();
        UiVw.mFrame_MainGeral.setBackgroundColor(UiVw.iCor_FundoTela);
        // The field list is rebuilt and reread, because the settings may now name another layout
        // file.
        mSelfDisplayUtils.CriaEPreencheListaCampo();
        mSelfDisplayUtils.readListaCamposFromHD(EditorUtils.RectVidro, prefs.getStrNomeArquivoCfgTelax());
        Resize_TelaToda();
        // mBloqTela exists here, since Aplica_Config runs only after onCreate has finished.
        mBloqTela.ReconfigParametros();
        // the road book's gaps (between groups: RB - COR E MARCAÇÃO; before the dashboard) as the settings now say
        mListaRBAdapter.SetPosConfig(this, mBtnBmp);
        mListaRBAdapter.notifyDataSetChanged();
    }

    /** Each screen button runs its function; the lock refuses taps while it holds. */
    private void LigaBotoesDaTela()
    {
        // LigaBotao gives each view a click that first asks the lock, then runs its id through
        // ExecutaFuncao with origin CTE_ORIGEM_CLICK_VIDRO.
        LigaBotao(UiVw.btn_MaisKm,            EnumFuncaoID.CTE_FUNCAO_ID_INC_HODOM);
        LigaBotao(UiVw.btn_MenosKm,           EnumFuncaoID.CTE_FUNCAO_ID_DEC_HODOM);
        LigaBotao(UiVw.btn_ZerarKm_Click,     EnumFuncaoID.CTE_FUNCAO_ID_ZERAR_KM_CLICK);
        LigaBotao(UiVw.btn_Lap_Comum,         EnumFuncaoID.CTE_FUNCAO_ID_LAP_COMUMx);
        LigaBotao(UiVw.btn_Lap_MKM,           EnumFuncaoID.CTE_FUNCAO_ID_LAP_MKMx);
        LigaBotao(UiVw.btn_Funcoes,           EnumFuncaoID.CTE_FUNCAO_ID_OUTRAS_FUNCOES);
        LigaBotao(UiVw.mFrame_Container_BotaoPorcW,          EnumFuncaoID.CTE_FUNCAO_ID_WFINO);
        LigaBotao(UiVw.mFrame_Container_BotaoAutoW,          EnumFuncaoID.CTE_FUNCAO_ID_MENU_W_MAGICO);
        LigaBotao(UiVw.mFrame_Container_BotaoAutoLap,        EnumFuncaoID.CTE_FUNCAO_ID_AUTOLAP_INICIAR_ESPERA_TIPO_EDI_WAIT_NORMAL);
        LigaBotao(UiVw.mFrame_Container_BotaoKmRegressivoxx, EnumFuncaoID.CTE_FUNCAO_ID_KM_REGRESSIVO);
        // The message button opens the free-text chat of the trux part.
        LigaBotao(UiVw.mFrame_Container_BotaoTxMsgTexto,     EnumFuncaoID.CTE_FUNCAO_TRUX_CHAT_SAT);
        LigaBotao(UiVw.mFrame_Container_BotaoMenuPerson,     EnumFuncaoID.CTE_FUNCAO_ID_MENU_PERSONALIZADO);
        LigaBotao(UiVw.mFrame_Container_BotaoMenuNavegacao,  EnumFuncaoID.CTE_FUNCAO_ID_MENU_NAVEGACAO);
        LigaBotao(UiVw.mFrame_Container_BotaoMenuAuxiliar,   EnumFuncaoID.CTE_FUNCAO_ID_MENU_AUXILIAR);
        LigaBotao(UiVw.mFrame_Container_BotaoMenuFlutuante,  EnumFuncaoID.CTE_FUNCAO_ID_MENU_FLUTUANTE);
        LigaBotao(UiVw.btn_Org_REFx,              EnumFuncaoID.CTE_FUNCAO_ID_ORG_CRIA_REF);
        LigaBotao(UiVw.btn_Org_PC,                EnumFuncaoID.CTE_FUNCAO_ID_ORG_CAPTURA_PC);
        LigaBotao(UiVw.btn_Org_PMMx,              EnumFuncaoID.CTE_FUNCAO_ID_ORG_CAPTURA_PMM);
        LigaBotao(UiVw.btn_Org_Lap_Conferenciax,  EnumFuncaoID.CTE_FUNCAO_ID_ORG_LAP_CONFERENCIA);
        LigaBotao(UiVw.img_BotMicrofoneOrgx,      EnumFuncaoID.CTE_FUNCAO_ID_ORG_MICROFONE_ORG);
        // Wired by hand because LigaBotao sets only plain clicks; returning true consumes the long
        // press, so no click follows it.
        UiVw.btn_ZerarKm_Long.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override public boolean onLongClick(View v)
            {
                if (mBloqTela.OnClickNoVidroVerificaSeTeclaValida())
                    ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_ZERAR_KM_LONG, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
                return true;
            }
        });
        // the odometer field runs the function chosen in "Click Simples no Hodômetro"
        UiVw.mText_HodomGPS.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // The id is read from the settings at click time, so a change on the config pages
                // applies without rewiring.
                if (mBloqTela.OnClickNoVidroVerificaSeTeclaValida())
                    ExecutaFuncao(Model.getPreferences().getOpClickSimplesHodom().getOpFuncaoID(), EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
            }
        });
    }

    private void LigaBotao(View v, final EnumFuncaoID op)
    {
        // op is final so the listener keeps it; the lock is asked at each click, not when the
        // button is wired.
        v.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                if (mBloqTela.OnClickNoVidroVerificaSeTeclaValida())
                    ExecutaFuncao(op, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
            }
        });
    }

    /** After the road book: TBloqTelaController asks mRBController's state. */
    private void Inicia_Tela_Bloqueio()
    {
        mBloqTela = new TBloqTelaController(this, mRBController, new OnBloqTelaControllerListener()
        {
            // The timer's callbacks come on its thread: the views change on the UI thread.
            @Override public void onBloqueiaComando(boolean animar) { }
            @Override public void onDesBloqueiaComando(boolean animar) { }
            @Override public void onViewCadeadoMovel_Show(final boolean animar)
            {
                // Shown over the whole glass rect on the UI thread.
                runOnUiThread(new Runnable() { @Override public void run() { UiVw.Resize_BloqueioDeTela(true, EditorUtils.RectVidro); } });
            }
            @Override public void onViewCadeadoMovel_Hide(final boolean animar)
            {
                runOnUiThread(new Runnable() { @Override public void run() { UiVw.Resize_BloqueioDeTela(false, EditorUtils.RectVidro); } });
            }
            @Override public void onComandoTeclaRecusada()
            {
                // A refused tap beeps only when the lock's sound is switched on in the settings.
                if (Model.getPreferences().isbTemSomBloqueioTelaAtivado())
                    Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
            }
        });
        UiVw.mView_BloqueioTelax.setUnlockListener(new UnlockListener()
        {
            // The arrow reaching the padlock unlocks through mBloqTela; each move of the arrow is
            // reported too.
            @Override public void OnDesbloqueado() { mBloqTela.Acertou_Seta_Com_Cadeado(); }
            @Override public void OnMoveSeta() { mBloqTela.MoveuSeta(); }
        });
        // Reads the lock's settings once at start; Aplica_Config_Tela calls it again after a
        // change.
        mBloqTela.ReconfigParametros();
    }

    /** The screen's own functions: menus (427 the box keys' menu), ESC, closing the app (444), the layout editor (456, 500-506). */
    private boolean Funcao_Tela(EnumFuncaoID op, EnumOrigemBotaoClick origem)
    {
        PreferencesBean prefs = Model.getPreferences();
        switch (op)
        {
            // These ids are claimed here so they end the chain quietly instead of reaching the
            // 'Funcao sem tratamento' report.
            case CTE_FUNCAO_ID_NONE:
            case CTE_FUNCAO_ID_SEM_FUNCAO:
            case CTE_FUNCAO_ID_ESC:
            case CTE_FUNCAO_ID_ESC_BOT_FIXO:
                return true;
            // The four configurable menus differ only in title and in which TRegConfigMenu of the
            // settings they show.
            case CTE_FUNCAO_ID_MENU_PERSONALIZADO: MostraMenuConfiguravel(op, "Menu", prefs.getRegCfgMenu_Personalizado()); return true;
            case CTE_FUNCAO_ID_MENU_NAVEGACAO:     MostraMenuConfiguravel(op, "Navegação", prefs.getRegCfgMenu_Navegacao()); return true;
            case CTE_FUNCAO_ID_MENU_AUXILIAR:      MostraMenuConfiguravel(op, "Auxiliar", prefs.getRegCfgMenu_Auxiliar()); return true;
            case CTE_FUNCAO_ID_MENU_FLUTUANTE:     MostraMenuConfiguravel(op, "Flutuante", prefs.getRegCfgMenu_Flutuante()); return true;
            case CTE_FUNCAO_ID_OUTRAS_FUNCOES:
                // Twelve ids fill the twelve-position menu; the last is ESC, which MostraMenu
                // draws red as the cancel button.
                MostraMenu(op, "Outras Funções", EnumTipoSubMenu.CTE_SUB_MENU_DOZE_POSICOES, 0,
                        EnumFuncaoID.CTE_FUNCAO_ID_CONFIGURACAO_NEW, EnumFuncaoID.CTE_FUNCAO_ID_CRIAR_ALTERAR_LAYOUT,
                        EnumFuncaoID.CTE_FUNCAO_ID_ABRIR_ARQUIVO, EnumFuncaoID.CTE_FUNCAO_ID_ESTATISTICA,
                        EnumFuncaoID.CTE_FUNCAO_ID_BATERIA_CONSULTA, EnumFuncaoID.CTE_FUNCAO_ID_AUTO_TESTE,
                        EnumFuncaoID.CTE_FUNCAO_ID_CENARIO_BASICO, EnumFuncaoID.CTE_FUNCAO_ID_EXPORTAR_LOG,
                        EnumFuncaoID.CTE_FUNCAO_ID_RESTAURAR_CONFIG_FABRICA, EnumFuncaoID.CTE_FUNCAO_ID_SOBREx,
                        EnumFuncaoID.CTE_FUNCAO_ID_FECHAR_APP, EnumFuncaoID.CTE_FUNCAO_ID_ESC);
                return true;
            case CTE_FUNCAO_ID_MENU_BOTOEIRA_COM_ESC:   // the box keys fire its buttons: + the first, AUX the ESC, - the last
                MostraMenu(op, "Botoeira", EnumTipoSubMenu.CTE_SUB_MENU_TRES_POSICOES_VERTICAL_ACIONAMENTO_DIRETO, 0,
                        EnumFuncaoID.CTE_FUNCAO_ID_REF_APONTA_BOTOEIRAx, EnumFuncaoID.CTE_FUNCAO_ID_ESC, EnumFuncaoID.CTE_FUNCAO_ID_KM_REGRESSIVO);
                return true;
            case CTE_FUNCAO_ID_FECHAR_APP:
                // finish() only; the parts' teardown runs in onDestroy.
                finish();
                return true;
            case CTE_FUNCAO_ID_CRIAR_ALTERAR_LAYOUT:
                // A second press while the editor shows reopens its menu instead of starting the
                // editor again.
                if (UiVw.mFrame_Container_SelfDisplay.getVisibility() == View.VISIBLE)
                    MostraMenuEditorTela();
                else
                    mSelfDisplayUtils.InitEditor(prefs.getStrNomeArquivoCfgTelax());
                return true;
            case CTE_FUNCAO_ID_SELF_GRIDx:
                UiVw.mView_SelfDisplay.setbGridAtivado(!UiVw.mView_SelfDisplay.isbGridAtivado());
                return true;
            case CTE_FUNCAO_ID_SELF_PARA_FRENTE:
            case CTE_FUNCAO_ID_SELF_PARA_TRAS:
            case CTE_FUNCAO_ID_SELF_OCULTAR:
                // idx is the selected field; with none selected the three actions do nothing, but
                // the id is still claimed.
                int idx = UiVw.mView_SelfDisplay.getiIndexCampoSelectedx();
                if (idx == SelfDisplayView.CTE_NADA_SELECIONADOx)
                    return true;
                if (op == EnumFuncaoID.CTE_FUNCAO_ID_SELF_PARA_FRENTE) mSelfDisplayUtils.setBringToFront(idx);
                else if (op == EnumFuncaoID.CTE_FUNCAO_ID_SELF_PARA_TRAS) mSelfDisplayUtils.setBringToTras(idx);
                else { mSelfDisplayUtils.OcultarCamposFromIndex(idx); UiVw.mView_SelfDisplay.NadaSelecionado_Invalidate(); }
                return true;
            case CTE_FUNCAO_ID_SELF_CAMPOS_INSERIR:
            case CTE_FUNCAO_ID_SELF_CAMPOS_ATIVADOS:
                // Both ids share MostraListaCampos; ATIVADOS limits the list to fields with a real
                // rect.
                MostraListaCampos(op == EnumFuncaoID.CTE_FUNCAO_ID_SELF_CAMPOS_ATIVADOS);
                return true;
            case CTE_FUNCAO_ID_SELF_SALVAR_SAIR:
                if (!mSelfDisplayUtils.SaveListaCamposEmHD(EditorUtils.RectVidro, mSelfDisplayUtils.getStrNomeArquivoEmEdicao()))
                {   // the editor stays open with its changes
                    Dlgs.ShowErro(this, "Tela não salva:\n" + mSelfDisplayUtils.getStrNomeArquivoEmEdicao(), null);
                    return true;
                }
                // After a good save the editor closes, the saved file is read again so the live
                // fields match it, and the whole screen is resized.
                mSelfDisplayUtils.CloseEditor();
                mSelfDisplayUtils.readListaCamposFromHD(EditorUtils.RectVidro, mSelfDisplayUtils.getStrNomeArquivoEmEdicao());
                Resize_TelaToda();
                return true;
            default:
                return false;
        }
    }

    /** A menu from the settings (TRegConfigMenu): its size gives the buttons and their order. */
    private void MostraMenuConfiguravel(EnumFuncaoID opMenu, String strTitulo, TRegConfigMenu Cfg)
    {
        EnumMenuConfiguravelItem[] itens;
        EnumTipoSubMenu opTipo;
        // The count setting picks both the menu type and which slots fill it.
        switch (Cfg.opMenuQtdeItens)
        {
            case CTE_MENU_USER_QUATRO_OPCOES:
                opTipo = EnumTipoSubMenu.CTE_SUB_MENU_QUATRO_POSICOES_QUALQUER;
                // Four options take opMenuItem_Primeiro_Inicial, then the slots whose names end in
                // Segundo_Menos, Terceiro_Menos and Quarto_Menos, in that order.
                itens = new EnumMenuConfiguravelItem[] { Cfg.opMenuItem_Primeiro_Inicial, Cfg.opMenuItem_Oitavo_Mais_Segundo_Menos,
                        Cfg.opMenuItem_Setimo_Mais_Terceiro_Menos, Cfg.opMenuItem_Sexto_Mais_Quarto_Menos };
                break;
            case CTE_MENU_USER_SEIS_OPCOES_HOR:
            case CTE_MENU_USER_SEIS_OPCOES_2L_3C:
                // Horizontal or two-row layout; both use the same six slots.
                opTipo = (Cfg.opMenuQtdeItens == EnumMenuConfiguravelQtdeItens.CTE_MENU_USER_SEIS_OPCOES_HOR)
                        ? EnumTipoSubMenu.CTE_SUB_MENU_SEIS_POSICOES_HORIZONTAL : EnumTipoSubMenu.CTE_SUB_MENU_SEIS_POSICOES;
                itens = new EnumMenuConfiguravelItem[] { Cfg.opMenuItem_Primeiro_Inicial, Cfg.opMenuItem_Segundo_Mais,
                        Cfg.opMenuItem_Terceiro_Mais, Cfg.opMenuItem_Quarto_Mais, Cfg.opMenuItem_Quinto_Mais, Cfg.opMenuItem_Sexto_Mais_Quarto_Menos };
                break;
            case CTE_MENU_USER_OITO_OPCOES_HOR:
            case CTE_MENU_USER_OITO_OPCOES_2L_4C:
                // Horizontal or two-row layout; both use the same eight slots.
                opTipo = (Cfg.opMenuQtdeItens == EnumMenuConfiguravelQtdeItens.CTE_MENU_USER_OITO_OPCOES_HOR)
                        ? EnumTipoSubMenu.CTE_SUB_MENU_OITO_POSICOES_HORIZONTAL : EnumTipoSubMenu.CTE_SUB_MENU_OITO_POSICOESx;
                itens = new EnumMenuConfiguravelItem[] { Cfg.opMenuItem_Primeiro_Inicial, Cfg.opMenuItem_Segundo_Mais,
                        Cfg.opMenuItem_Terceiro_Mais, Cfg.opMenuItem_Quarto_Mais, Cfg.opMenuItem_Quinto_Mais, Cfg.opMenuItem_Sexto_Mais_Quarto_Menos,
                        Cfg.opMenuItem_Setimo_Mais_Terceiro_Menos, Cfg.opMenuItem_Oitavo_Mais_Segundo_Menos };
                break;
            // Any other count gets the automatic ten-position menu and all ten slots.
            default:
                opTipo = EnumTipoSubMenu.CTE_SUB_MENU_DEZ_POSICOES_AUTO;
                itens = new EnumMenuConfiguravelItem[] { Cfg.opMenuItem_Primeiro_Inicial, Cfg.opMenuItem_Segundo_Mais,
                        Cfg.opMenuItem_Terceiro_Mais, Cfg.opMenuItem_Quarto_Mais, Cfg.opMenuItem_Quinto_Mais, Cfg.opMenuItem_Sexto_Mais_Quarto_Menos,
                        Cfg.opMenuItem_Setimo_Mais_Terceiro_Menos, Cfg.opMenuItem_Oitavo_Mais_Segundo_Menos, Cfg.opMenuItem_Nono, Cfg.opMenuItem_Decimo };
                break;
        }
        // Each item's function id becomes an EnumFuncaoID through fromMenuID, the same lookup a
        // menu click uses.
        EnumFuncaoID[] funcoes = new EnumFuncaoID[itens.length];
        for (int i = 0; i < itens.length; i++)
            funcoes[i] = EnumFuncaoID.fromMenuID(itens[i].getiFuncaoID());
        // The exit time comes from the menu's own auto-exit setting; the fixed menus pass 0.
        MostraMenu(opMenu, strTitulo, opTipo, Cfg.opMenuExitAuto.getiTimeOutSec(), funcoes);
    }

    /** The editor's menu (opened with the editor and by a tap on no field); its keys say what they do. */
    private void MostraMenuEditorTela()
    {
        // Uses the text overload: the eight labels replace the ids' descriptions one for one, the
        // last taking ESC's own description.
        MostraMenu(EnumFuncaoID.CTE_FUNCAO_ID_CRIAR_ALTERAR_LAYOUT, "Editor de Tela", EnumTipoSubMenu.CTE_SUB_MENU_OITO_POSICOESx, 0,
                new String[] { "Trazer para Frente", "Enviar para Trás", "Ocultar Campo", "Grade",
                        "Inserir Campo", "Campos Ativados", "Salvar e Sair", EnumFuncaoID.CTE_FUNCAO_ID_ESC.getStrItemDescricao() },
                EnumFuncaoID.CTE_FUNCAO_ID_SELF_PARA_FRENTE, EnumFuncaoID.CTE_FUNCAO_ID_SELF_PARA_TRAS,
                EnumFuncaoID.CTE_FUNCAO_ID_SELF_OCULTAR, EnumFuncaoID.CTE_FUNCAO_ID_SELF_GRIDx,
                EnumFuncaoID.CTE_FUNCAO_ID_SELF_CAMPOS_INSERIR, EnumFuncaoID.CTE_FUNCAO_ID_SELF_CAMPOS_ATIVADOS,
                EnumFuncaoID.CTE_FUNCAO_ID_SELF_SALVAR_SAIR, EnumFuncaoID.CTE_FUNCAO_ID_ESC);
    }

    /** 503 lists every field, 504 the active ones; the chosen one is selected (a hidden one comes back in the glass's centre). */
    private void MostraListaCampos(boolean bSoAtivos)
    {
        // campos keeps the field for each listed name, so a click's index maps back to it.
        final List<EnumCampos> campos = new ArrayList<>();
        List<String> nomes = new ArrayList<>();
        // With bSoAtivos, fields whose rect is empty (RectUtil.Vazio_Dummy) are left out.
        for (EnumCampos c : EnumCampos.values())
            if (!bSoAtivos || !RectUtil.Vazio_Dummy(mSelfDisplayUtils.getListCamposOrdemDoEnum().get(c.getIdx()).getRectAplicacao()))
            {
                campos.add(c);
                nomes.add(c.getItemDescricao());
            }
        new AlertDialog.Builder(this).setTitle(bSoAtivos ? "Campos ativados" : "Inserir campo")
                .setItems(nomes.toArray(new String[0]), new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface d, int i)
            {
                // A copy of the stored rect; an empty one is replaced by the glass halved and
                // centred, as rCentro is built in Resize_TelaToda.
                Rect r = new Rect(mSelfDisplayUtils.getListCamposOrdemDoEnum().get(campos.get(i).getIdx()).getRectAplicacao());
                if (RectUtil.Vazio_Dummy(r))
                {
                    r.set(EditorUtils.RectVidro);
                    RectUtil.ReduzPercentual(r, 0.5f);
                    RectUtil.CentralizaVertical_E_Horizontal(r, EditorUtils.RectVidro);
                }
                // The field takes that rect and becomes the selected one, as a tap on it would
                // make it.
                mSelfDisplayUtils.setRectEEmulaObjetoClicado(r, campos.get(i).getIdx());
            }
        }).show();
    }

    /** DlgSubMenu with one button per function (ESC is the cancel button); a choice runs ExecutaFuncao. */
    public void MostraMenu(EnumFuncaoID opMenu, String strTitulo, EnumTipoSubMenu opTipo, int iTimeOutSeg, EnumFuncaoID... funcoes)
    {
        MostraMenu(opMenu, strTitulo, opTipo, iTimeOutSeg, null, funcoes);
    }

    /** As above; strTextos, when given, are the buttons' words in place of the functions' descriptions. */
    public void MostraMenu(EnumFuncaoID opMenu, String strTitulo, EnumTipoSubMenu opTipo, int iTimeOutSeg, String[] strTextos, EnumFuncaoID... funcoes)
    {
        // The menu always receives twelve slots; unused ones stay null, and ids past the twelfth
        // are dropped.
        TRegBotao[] bot = new TRegBotao[12];
        for (int i = 0; i < funcoes.length && i < bot.length; i++)
        {
            // ESC gets the red background and the last flag set; every other id gets the grey
            // background.
            boolean bEsc = (funcoes[i] == EnumFuncaoID.CTE_FUNCAO_ID_ESC);
            // When strTextos is given it must have at least as many entries as the ids shown,
            // since strTextos[i] is read for each.
            bot[i] = new TRegBotao(funcoes[i].getiFuncaoID(), (strTextos != null) ? strTextos[i] : funcoes[i].getStrItemDescricao(), null,
                    bEsc ? mBtnBmp.getDrawBmpBtn3D_Vermelho() : mBtnBmp.getDrawBmpBtn3D_Cinza(), true, bEsc);
        }
        // The menu's own id goes to ShowFunction; a click returns the button's id, which
        // fromMenuID turns back into an EnumFuncaoID.
        mDlgSubMenu.ShowFunction(mDm, this, new TRegCfgSubMenu(strTitulo, iTimeOutSeg), opMenu.getiFuncaoID(),
                mBtnBmp.getDrawBmpBtn3D_Cinza(), opTipo, mBtnBmp.getDrawBmpBtn3D_Amarelo(), 0,
                bot[0], bot[1], bot[2], bot[3], bot[4], bot[5], bot[6], bot[7], bot[8], bot[9], bot[10], bot[11],
                new OnDlgSubMenuListener()
                {
                    @Override public void onClick(int iIndiceBotao, int iID, EnumOrigemBotaoClick opOrigemClick, Object objExterno)
                    {
                        // The origin the menu reports is passed through unchanged.
                        ExecutaFuncao(EnumFuncaoID.fromMenuID(iID), opOrigemClick);
                    }
                    // Cancel runs nothing: closing a menu is not a function.
                    @Override public void onCancel(EnumSubMenuCancelOrigem opOrigem) { }
                });
    }

    /** An open menu or editor takes the box keys. */
    private boolean BotaoExterno_Tela(EnumBotaoBotoeira opBotao, EnumTipoToqueTecla opToque)
    {
        // With no menu showing the keys go on to the popups.
        if (!mDlgSubMenu.isShowing())
            return false;
        switch (opBotao)
        {
            // + and - move the selection, AUX enters the selected button, and any other key, AUX2
            // included, escapes.
            case CTE_BOT_INC:      mDlgSubMenu.BotaoExterno_INC(); break;
            case CTE_BOT_DEC:      mDlgSubMenu.BotaoExterno_DEC(); break;
            case CTE_BOT_AUX:      mDlgSubMenu.BotaoExterno_ENTER_SELECTED(null); break;
            default:               mDlgSubMenu.BotaoExterno_ESCAPE(); break;
        }
        return true;
    }

    /** Shows what the other parts computed into RegDados. */
    private void Tick_Tela()
    {
        PreferencesBean prefs = Model.getPreferences();
        // Clock and stopwatch are held in hundredths of a second and formatted by strHMS.
        UiVw.mText_Relogio.setText(FormataNavTotem.strHMS(RegDados.getRegTime().getiHoraRelogioCent()));
        UiVw.mText_Cronometro.setText(FormataNavTotem.strHMS(RegDados.getRegTime().getiCronoCent()));
        // The odometer shows the apparent km in the format the settings give for GPS km.
        UiVw.mText_HodomGPS.setText(FormataNavTotem.strHodom(RegDados.getRegTrcKmAparente().getiKmAparente(), prefs.getOpKmGPSFormat()));
        UiVw.mText_VelInst.setText(String.valueOf(RegDados.getiVelInst()));
        UiVw.mText_TNav.setText(FormataNavTotem.strTNav_As_Config(RegDados.getRegTNav_HISTERESE().getiTNavSemSinalCent(), RegDados.getRegTNav_HISTERESE().isbTNavAtrasado()));
        UiVw.mText_KNav.setText(RegDados.getStrKNav());
        UiVw.mText_TmpRegrProxRef.setText(RegDados.getStrTmpRegrProxRef());
        // the regressive odometer to the next reference in the digits PRECISÃO E DIGITAÇÃO gives (-1: passed)
        int iKmRegr = Math.max(0, RegDados.getiKmRegrProxRef());
        // With zero decimals the metres are divided by 1000 and truncated: 12 345 m shows 12.
        // Other formats go through strHodom with the EnumKmFormat of the same name.
        String strKmRegr = prefs.getOpKmRegressivoFormat() == EnumKmFormatComInteiro.op0Casas_1km ? String.valueOf(iKmRegr / 1000)
                : FormataNavTotem.strHodom(iKmRegr, EnumKmFormat.valueOf(prefs.getOpKmRegressivoFormat().name()));
        UiVw.mText_KmRegrProxRefx.setText(strKmRegr);
        UiVw.mText_Combo_RegressivoComBarra.setText(strKmRegr);
        // The measured average is recomputed here each tick before it is shown.
        RegDados.CalculaVelMediaMedida();
        UiVw.mText_VelMediaMedida.setText(RegDados.getStrVelMediaMedida());
        // TNav's gauge: negative ahead, positive late
        UiVw.TNavGraficox.setPositionCentSigned(RegDados.getRegTNav_HISTERESE().getiTNavComSinalCent());
        // the regressive's bars (the combo's two and its own field): the part still to go of the metres before the
        // reference they show ("Quando mostrar Barra Hodom Regressivo", TELA, COR E FORMATO)
        int iKmBarra = Math.max(1, prefs.getiKmValueInicialProgBarKmRegressivo());
        // 400 m left on a 1000 m bar gives 40; 1500 m is capped at 1000 and gives 100. Math.max(1,
        // …) keeps a zero setting from dividing by zero.
        int iPctRegr = 100 * Math.min(iKmRegr, iKmBarra) / iKmBarra;
        UiVw.mProgressBar_ComboRegressivoComBarrax.setPosition(iPctRegr, false);
        UiVw.mProgressBar_ComboRegressivoComBarraDroid.setProgress(iPctRegr);
        UiVw.mProgressBar_RegrProxRefx.setPosition(iPctRegr, false);
        // the other fields a layout may place, from what the navigation computed
        UnitRegTrc Trc = RegDados.getRegTrcAtual();
        UiVw.mText_KmAcumuldo.setText(FormataNavTotem.strHodom(RegDados.getiHodomAcumulado_Truncado(), prefs.getOpKmGPSFormat()));
        UiVw.mText_HodomRefDaVez.setText(FormataNavTotem.strHodom(RegDados.getiRefDaVez_KmAparentex(), prefs.getOpKmGPSFormat()));
        UiVw.mText_KmRegrProxTrc.setText(FormataNavTotem.strHodom(RegDados.getiKmRegrFinalTRC(), prefs.getOpKmGPSFormat()));
        UiVw.mText_TmpRegrProxTrcx.setText(RegDados.getStrTmpRegrFinalTrc());
        UiVw.mText_KmIdealx.setText(FormataNavTotem.strHodom(RegDados.getRegTrcKmAparenteNavegComparada().getiKmAparente(), prefs.getOpKmIdealFormat()));
        UiVw.mText_KmVeiculo.setText(FormataNavTotem.strHodom(RegDados.getiKmOriginalVeiculoAparente(), prefs.getOpKmVeiculoFormat()));
        // With no current section the final km and the section type show empty.
        UiVw.mText_KmFinal.setText(Trc == null ? "" : FormataNavTotem.strHodom(Trc.getKf(), prefs.getOpKmGPSFormat()));
        // The section type's text followed by the apparent section index plus one, formatted by
        // sp_0ux to three places.
        UiVw.mText_TipoNumTrecho.setText(Trc == null ? "" : EvoUtils.strTipoTrecho(Trc.getTipo()) + FormatacoesUtils.sp_0ux(3, RegDados.getRegTrcKmAparente().getiIndTrcAparente() + 1));
        // The current and next sections' averages go to both the text-only and the image-field
        // versions.
        UiVw.mText_VelTntAtual_SohTexto.setText(strVelTrc(Trc));
        UiVw.mText_VelTntAtual_DasImgs.setText(strVelTrc(Trc));
        UiVw.mText_VelTntProximo_SohTexto.setText(strVelTrc(RegDados.getRegTrcProx()));
        UiVw.mText_VelTntProximo_DasImgs.setText(strVelTrc(RegDados.getRegTrcProx()));
    }

    /** A section's average as its fields show it (km/h): a speed section's speed, a displacement's (Kf - Ki) in Tmp; none for the others. */
    private static String strVelTrc(UnitRegTrc Trc)
    {
        // Only speed and displacement sections have an average here; a null or any other section
        // gives an empty text.
        if (Trc == null || (Trc.getTipo() != EvoUtils.CTE_TIPO_VEL && Trc.getTipo() != EvoUtils.CTE_TIPO_DESL))
            return "";
        // Both are stored ten times larger and divided by 10 with truncation: 605 gives 60, and
        // the displacement double 604.9 gives 60.
        return String.valueOf(Trc.getTipo() == EvoUtils.CTE_TIPO_DESL ? (int) (Trc.getdVel_DL_Vez10() / 10) : Trc.getVel_Vez10() / 10);
    }

    private void CopiaRawParaArquivo(int iRawID, String strDestino)
    {
        // try-with-resources closes both streams even when a read or write throws.
        try (InputStream is = getResources().openRawResource(iRawID); OutputStream os = new FileOutputStream(strDestino))
        {
            // Copies in 4096-byte chunks until read returns 0 or less.
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0)
                os.write(buf, 0, n);
        }
        catch (Exception e)
        {
            // A failure is passed to Lg and the method returns without rethrowing.
            Lg.LoggerCONTROL(true, Lg.e, Lg.fab, TAG, "CopiaRawParaArquivo " + strDestino + ": " + e);
        }
    }

    private void Destroy_Tela()
    {
        if (mBloqTela != null)
            mBloqTela.DesHabilitaControleDeBloqueio(false);
        // The footer strip and the combo animation are stopped here, with the lock's control
        // switched off first.
        mFaixaRodape.destroi();
        UiVw.mAnima_Combo_RegressivoComBarra.stopAnimation();     // the combo's animation timer
    }

    // ===== hodom: odometer, Bluetooth, GPS, batteries (odometer) =====
    // Message ids of mHandlerUpdateVidro for the odometer's sources and the Bluetooth links
    public static final int MSG_HODOM_GPS_POSICAO = 7001, MSG_HODOM_GPS_DELTA = 7002, MSG_HODOM_GPS_STATUS = 7003,
            MSG_HODOM_SIMULADOR = 7004, MSG_BLUE_SNS_PAYLOAD = 7005, MSG_BLUE_SNS_STATE = 7006, MSG_BLUE_SNS_MAX_RETRY = 7007,
            MSG_BLUE_KIT_PAYLOAD = 7008, MSG_BLUE_KIT_STATE = 7009, MSG_BLUE_KIT_MAX_RETRY = 7010,
            MSG_BLUE_PRN_PAYLOAD = 7011, MSG_BLUE_PRN_STATE = 7012, MSG_BLUE_PRN_MAX_RETRY = 7013;
    /**
     * Request code of the permission request in Inicia_Hodom; Permissao_Hodom reacts only to it.
     */
    private static final int CTE_PERMISSAO_HODOM = 7000;

    /**
     * Built on the phone's Bluetooth adapter; ReceiverHodom feeds it the adapter's state
     * broadcasts, and each link is built with it.
     */
    public BlueAdapterController mBlueAdapterControl;
    /**
     * Shared with HodomController and PopupAutoW; LivroAberto_Hodom points it at the open book's
     * log files.
     */
    public TAutoWController mAutoWController;
    public BlueDroidPilotoController mBlueKitControl;
    /** The printer's link (Blue I): ESC/POS bytes through BlueTx.TxPrinter_ByteArray. */
    public BlueController mBlueControlPrinter;
    public TSemSinalController mSemSinalControl;
    public TBateriaDroidController mBateriaDroid;
    public TEnergiaBlueBoxController mEnergiaBlueBox;
    /**
     * The kit's and the printer's link configs, kept to be passed again on each restart and at
     * teardown.
     */
    private TRegCfgBlue RegCfgBlueKit, RegCfgBluePrinter;
    /** The box's capture at its last key: that key's odometer function uses it. */
    private TRegQualBotaoTipoToque RegBotaoBoxUltimo;
    /**
     * Written by the export thread's onMessage; the last message before onFinish is what the toast
     * shows.
     */
    private String strMsgExportaLog = "";

    private final BroadcastReceiver ReceiverHodom = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // One receiver for two actions: adapter state goes to mBlueAdapterControl, battery
            // changes to mBateriaDroid.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction()))
                mBlueAdapterControl.OnEvent_BlueStatusBoadCastReceiver(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1));
            else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
            {
                TRegBateriaDroid RegBat = mBateriaDroid.getRegBateriaLeituraAtual();
                RegBat.setbBat_Dado_Valido(true);
                // Any non-zero plugged value counts as charging; 0 means running on battery.
                RegBat.setbBat_Is_Charging(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
                // Level as a percent of the scale: level 45 of scale 50 gives 90. A missing scale
                // defaults to 100, and Math.max keeps a zero scale from dividing by zero.
                RegBat.setiBat_BatteryLevel(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                        / Math.max(1, intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)));
                mBateriaDroid.DadoBateriaRecebidoDoOS();
            }
        }
    };

    /** HodomController (with mTruxBle), BlueAdapterController, GPSTotem, batteries, kit, auto W... */
    private void Inicia_Hodom()
    {
        PreferencesBean p = Model.getPreferences();
        ArrayList<String> listaPermissoes = new ArrayList<String>();
        // Only permissions not yet granted are requested, all in one request; the answer arrives
        // in onRequestPermissionsResult and the start goes on without waiting.
        for (String s : new String[]{ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.RECORD_AUDIO })     // the voice marks and the organiser's microphone
            if (checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) listaPermissoes.add(s);
        if (!listaPermissoes.isEmpty())
            requestPermissions(listaPermissoes.toArray(new String[0]), CTE_PERMISSAO_HODOM);

        // Built before the links, each of which takes it.
        mBlueAdapterControl = new BlueAdapterController(this, new OnBlueAdapterControlListener()
        {
            @Override public void onBlueAdapterOn()
            {
                // The pilot's phone listens again: its listening ended with the radio
                mBlueKitControl.getBlueKit().ResetaBlueServiceSePrecisarSeForSlavePosOnOffBlue("onBlueAdapterOn");
                Restarta_Blue_Hodom();
                // The trux part is told of the radio's return as well.
                BluetoothLigou_Trux(true);
            }
            @Override public void onBlueAdapterOff() { BluetoothLigou_Trux(false); }
        });

        // The correction log of the open book (or of the app when none is open)
        mAutoWController = new TAutoWController(new OnAutoWControllerListener()
        {
            @Override public void onDebugMsg(String strMsg) { Lg.LoggerCONTROL(true, Lg.i, Lg.fab, TAG, "AutoW " + strMsg); }
            @Override public void onDebugTNav(String strMsg) { }
        });
        mAutoWController.setbLogProibido(false);    // its files: LivroAberto_Hodom

        // HodomController posts its GPS, simulator and box messages with these ids to
        // mHandlerUpdateVidro, where Handler_Hodom routes them. mTruxBle must already exist from
        // Inicia_Trux.
        mHodomControl = new HodomController(this, mHandlerUpdateVidro, MSG_HODOM_GPS_POSICAO, MSG_HODOM_GPS_DELTA, MSG_HODOM_GPS_STATUS,
                MSG_HODOM_SIMULADOR, MSG_BLUE_SNS_PAYLOAD, MSG_BLUE_SNS_STATE, MSG_BLUE_SNS_MAX_RETRY, mBlueAdapterControl,
                mAutoWController, mTruxBle, new OnBlueFastListener() { @Override public void onBlue_Rx_PacoteBeep() { Som.PlayFast(EnumSoundPool.BEEP); } },
                ListenerHodom);

        // The pilot kit: this phone listens when it is the pilot's, else it calls the pilot's (Blue A)
        RegCfgBlueKit = new TRegCfgBlue(p.getOpModoTrabalho().isbEhBlueSlave()
                ? TRegCfgBlue.CTE_RegCfgBlue_DroidPiloto_A_Blue_A_Rx_Slave : TRegCfgBlue.CTE_RegCfgBlue_DroidPiloto_A_Blue_A_Naveg_Master);
        // The kit controller posts its own ids to the same Handler.
        mBlueKitControl = new BlueDroidPilotoController(this, mBlueAdapterControl, mHandlerUpdateVidro,
                MSG_BLUE_KIT_PAYLOAD, MSG_BLUE_KIT_STATE, MSG_BLUE_KIT_MAX_RETRY, RegCfgBlueKit);

        // The box's preset: its device type gives the serial-port UUID the printer serves
        RegCfgBluePrinter = new TRegCfgBlue(TRegCfgBlue.CTE_RegCfgBlueSNS);
        // The printer's link starts from the SNS preset, with a (PRN)- prefix, no alive packets
        // and a packet time-out of 0.
        RegCfgBluePrinter.setStrPrefixo("(PRN)-");
        RegCfgBluePrinter.setbTemTxBlueAlive(false);
        RegCfgBluePrinter.setMiTimeOutPackMs(0);
        // Switched on or off by bBlue_I_On in the settings.
        mBlueControlPrinter = new BlueController(this, mHandlerUpdateVidro, MSG_BLUE_PRN_PAYLOAD, MSG_BLUE_PRN_STATE, "",
                MSG_BLUE_PRN_MAX_RETRY, RegCfgBluePrinter, "", "", "", "", mBlueAdapterControl, p.isbBlue_I_On(), null);
        // The links connect to their stored devices now; Permissao_Hodom and onBlueAdapterOn call
        // this again when permissions or the radio arrive later.
        Restarta_Blue_Hodom();

        mBateriaDroid = new TBateriaDroidController(new OnBateriaDroidControllerListener()
        {
            @Override public void onNeedRefresh() { RefreshBateria_Hodom(); }
            // Alarm changes show or hide the alarm image through MostraAlarme_Hodom.
            @Override public void onAlarmeChanged(TRegAlarmeStatusVisual Reg) { MostraAlarme_Hodom(UiVw.img_Alarme_Bateria_Droid, Reg); }
            @Override public void onCaiuEnergiaExterna() { Lg.LoggerSEMPRE(TAG + " energia externa caiu"); }
            @Override public void onEntrouEnergiaExterna() { Lg.LoggerSEMPRE(TAG + " energia externa entrou"); }
            @Override public void onToastUser(String strMsg) { Dlgs.ToastShort(MainActivity.this, strMsg); }
        });
        mEnergiaBlueBox = new TEnergiaBlueBoxController(new OnEnergiaBlueBoxControllerListener()
        {
            @Override public void onAlarmeChanged(TRegAlarmeStatusVisual Reg) { MostraAlarme_Hodom(UiVw.img_Alarme_Energia_BlueBox, Reg); }
            @Override public void onCaiuEnergiaExterna() { Lg.LoggerSEMPRE(TAG + " BlueBox sem 12V"); }
            @Override public void onEntrouEnergiaExterna() { Lg.LoggerSEMPRE(TAG + " BlueBox com 12V"); }
            @Override public void onBlueBoxVoltsReports(TRegBlueBoxEnergiaDados Reg) { Lg.LoggerSEMPRE(TAG + " " + Reg.ToStringTotem_Teste()); }
            // Each live supply reading goes to the self-test popup, which ignores it unless it
            // shows.
            @Override public void onBlueBoxVoltsAtual(TRegBlueBoxEnergiaDados Reg) { EnergiaBlueBox_Popups(Reg); }
        });
        // A tap on either alarm image goes back to its own controller.
        UiVw.img_Alarme_Bateria_Droid.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v) { mBateriaDroid.OnClickAlarme(); }
        });
        UiVw.img_Alarme_Energia_BlueBox.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v) { mEnergiaBlueBox.OnClickAlarme(); }
        });
        UiVw.btn_VelSimulador.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // The slider runs from 0 to 200 km/h, starting at the simulator's current speed;
                // only Ok applies a new value.
                new DlgSlider(MainActivity.this, "Simulador", "Velocidade (km/h)", mHodomControl.getSimuladorHodom().getiVelSimuladorKmHr(),
                        "999", 0, 200, new OnDlgSliderListener()
                {
                    @Override public void onOk(int iNovoValor) { mHodomControl.getSimuladorHodom().setiVelSimuladorKmHr(iNovoValor); }
                    @Override public void onCancel() { }
                    @Override public void onStopTrackingTouch(int iValor) { }
                    @Override public void onTecMais(int iValor) { }
                    @Override public void onTecMenos(int iValor) { }
                });
            }
        });

        // Registered once for both actions; Destroy_Hodom unregisters it.
        IntentFilter filtro = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filtro.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(ReceiverHodom, filtro);

        // The simulator runs only when the settings choose it as the odometer's source
        mHodomControl.set_On_Off_ModoSimulador(true);
    }

    /** After the road book: the no-signal warning asks the road book's state; the log of the book opened at start. */
    private void Inicia_Hodom_Avisos()
    {
        // A book opened later gets the same call from AbreRoadBook.
        LivroAberto_Hodom();    // the book the start opened, if any
        // Takes the box link, the kit and the road book; its warning shows with the yellow or red
        // background through onMsgVisible.
        mSemSinalControl = new TSemSinalController(mHodomControl, mBlueKitControl, mRBController,
                mBtnBmp.getDrawBmpBtn3D_Amarelo(), mBtnBmp.getDrawBmpBtn3D_Vermelho(), new OnSemSinalControllerListener()
        {
            @Override public void onMsgGone() { UiVw.mText_AvisoSemSinal.setVisibility(View.GONE); }
            @Override public void onMsgVisible(Drawable drawFundo)
            {
                UiVw.mText_AvisoSemSinal.setBackground(drawFundo);
                UiVw.mText_AvisoSemSinal.setVisibility(View.VISIBLE);
            }
            @Override public void onNeedRefresh(String strMsg) { UiVw.mText_AvisoSemSinal.setText(strMsg); }
        });
    }

    /** The battery field: the bar shows the level, the bolt that it charges. */
    private void RefreshBateria_Hodom()
    {
        TRegBateriaDroid RegBat = mBateriaDroid.getRegBateriaLeituraAtual();
        UiVw.RegBateriaViews.mVwProgress_BatProgress.setPosition(RegBat.getiBat_BatteryLevel(), false);
        UiVw.RegBateriaViews.img_EnergiaExterna_Raio.setVisibility(RegBat.isbBat_Is_Charging() ? View.VISIBLE : View.GONE);
    }

    /** The log files take the open book's file name; with none open, the app's. */
    public String NomeBaseLogKm_Hodom()
    {
        // An open file Prova1.tpl gives Prova1; a null or empty name gives Totem.
        String strArq = ArqFileControl.getStrFileNameCompleto();
        return (strArq == null || strArq.isEmpty()) ? "Totem" : FileUtilTotem.getNomeSemExtensao(strArq);
    }

    /** A book was opened: its own correction and TNav logs (.lk2/.lnv) are read and written from now on. */
    public void LivroAberto_Hodom()
    {
        mAutoWController.setNomeArquivoBaseSemExtensao_LeArquivoListaAutoW(NomeBaseLogKm_Hodom());
    }

    /** The odometer takes the settings again: the simulator runs only when it is the source; GPS filter and links. */
    public void Aplica_Config_Hodom()
    {
        PreferencesBean p = Model.getPreferences();
        // set_On_Off_ModoSimulador(true) is skipped only when the simulator is both the configured
        // source and already on.
        if (!mHodomControl.isOrigemSimulador_Cfg() || !mHodomControl.getSimuladorHodom().isSimuladorLigado())
            mHodomControl.set_On_Off_ModoSimulador(true);
        // The GPS filter takes the distance and the stopped and moving speed thresholds (m/s) from
        // the settings.
        mHodomControl.getGpsTotem().setaFiltroGPSx(p.getiGPSAfastamento(), p.getdVelAbaixoDeIndicaParouMetroSegundo(),
                p.getdVelAcimaDeIndicaAndouMetroSegundo());
        mHodomControl.getGpsTotem().setaOrigemDadosGPS(p.getOpOrigemDadosGPSx());
        Restarta_Blue_Hodom();
    }

    /** The Bluetooth links take their stored device from the settings and (re)connect; a link turned off stops. */
    public void Restarta_Blue_Hodom()
    {
        PreferencesBean p = Model.getPreferences();
        // The box link (B) is always switched on; its device comes from B's stored name and
        // address.
        Restarta_Link_Hodom(mHodomControl.getBlueSNS(), mHodomControl.getRegCfgBlueSNS(), true,
                p.getStrBlue_B_DeviceName(), p.getStrBlue_B_DeviceAdress());
        // The kit link is on when A is switched on, or whenever this phone is the listening side
        // (not master).
        Restarta_Link_Hodom(mBlueKitControl.getBlueKit(), RegCfgBlueKit, p.isbBlue_A_On() || !RegCfgBlueKit.isbMaster(),
                p.getStrBlue_A_DeviceName(), p.getStrBlue_A_DeviceAdress());
        Restarta_Link_Hodom(mBlueControlPrinter, RegCfgBluePrinter, p.isbBlue_I_On(), p.getStrBlue_I_DeviceName(), p.getStrBlue_I_DeviceAdress());
    }

    /** A link keeps its connection unless another device was chosen, which it then calls at once. */
    private void Restarta_Link_Hodom(BlueController Blue, TRegCfgBlue Cfg, boolean bOn, String strNome, String strAdress)
    {
        // Taken before the settings are applied: true only when connected now and the chosen
        // address differs, compared ignoring case.
        boolean bTrocaConectado = Blue.isBlueTudoOkEConectado() && !strAdress.equalsIgnoreCase(Blue.getDeviceAdress());
        Blue.setBlueDadosELigaOuOFFSePrecisar(true, true, Cfg, Cfg, bOn, strNome, strAdress);
        // Connected to one box with another address chosen gives a forced reconnect at once; the
        // same address keeps the connection.
        if (bOn && bTrocaConectado)
            Blue.Reconectar_Master_Ou_Slave_Forcado_NaoResetaServices("Restarta_Blue_Hodom");
    }

    private void MostraAlarme_Hodom(View vwAlarme, TRegAlarmeStatusVisual Reg)
    {
        // Visible only when not forced hidden and the alarm is neither NENHUM nor
        // INDEFINIDO_DUMMY.
        boolean bAlarme = !Reg.bForcaHide && Reg.opAlarmeBatAtivado != EnumAlarmeBatAtivado.CTE_BATALARME_NENHUM
                && Reg.opAlarmeBatAtivado != EnumAlarmeBatAtivado.CTE_BATALARME_INDEFINIDO_DUMMY;
        vwAlarme.setVisibility(bAlarme ? View.VISIBLE : View.GONE);
    }

    /** The reading at a key or a tap: the box's own capture for a box key when the box is the source, else the odometer now. */
    private TRegBotaoECaptura Captura_Hodom(EnumOrigemBotaoClick origem)
    {
        // The box's own capture is used only for a box-origin key while RegBotaoBoxUltimo is set
        // and the box is the odometer's source; otherwise the odometer is read now.
        if (origem == EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_BLACKBOX && RegBotaoBoxUltimo != null && mHodomControl.isOrigemSnsBlue_Cfg())
            return RegBotaoBoxUltimo;
        TRegBotaoECaptura Reg = new TRegBotaoECaptura();
        mHodomControl.CapturaDados_AquiDoDroid_No_ParaOrigemSelecionada(Reg.getRegCapture());
        Reg.setOpOrigemBotaoClick(origem);
        return Reg;
    }

    /** The odometer set to a known km at an exact point (LAP, zero): logged, and applied as the source allows. */
    private void Lap_Hodom(int iKm, TRegBotaoECaptura RegCapt)
    {
        // The typed km goes into a LAP correction log together with the capture's point;
        // HodomController applies it from that log.
        TRegLogCorrecao RegLog = new TRegLogCorrecao(EnumTipoKmCorrecao.CTE_KM_LOG_LAP_NORMAL);
        RegLog.setiValorDigitadoAcumulado(iKm);
        RegLog.setRegPtoFisicoBotECapt(RegCapt);
        mHodomControl.FUNC_Finaliza_Hodom_From_RegLogCorrecao(RegLog, EnumOrigemCmdSns.CTE_CMD_FROM_SET_HODOM_A, true);
    }

    private boolean Funcao_Hodom(final EnumFuncaoID op, final EnumOrigemBotaoClick origem)
    {
        switch (op)
        {
            case CTE_FUNCAO_ID_INC_HODOM:
            case CTE_FUNCAO_ID_DEC_HODOM:
                // One call for both ids; the boolean says increment.
                mHodomControl.FUNC_Inc_Dec_Km(op == EnumFuncaoID.CTE_FUNCAO_ID_INC_HODOM, Captura_Hodom(origem));
                return true;
            case CTE_FUNCAO_ID_ZERAR_KM_CLICK:
            case CTE_FUNCAO_ID_ZERAR_KM_LONG:
                // Zeroing is a LAP to km 0 at the captured point.
                Lap_Hodom(0, Captura_Hodom(origem));
                return true;
            case CTE_FUNCAO_ID_LAP_COMUMx:
            case CTE_FUNCAO_ID_LAP_MKMx:
                // Captured when the function runs, before the editor opens, so the LAP uses the
                // point where the key was pressed, not where Ok is pressed.
                final TRegBotaoECaptura RegCapt = Captura_Hodom(origem);
                TRegEditorCfg Cfg = EditorUtils.getCfgEditorNumerosPadrao(this, mDm, "LAP - km da referência");
                // 10 m or 1 m digits, as the settings' typing precision chooses.
                Cfg.setOpFuncEspecial(Model.getPreferences().getOpDigitarKmCasas() == EnumDigitarKmCasas.DigitarKms_10m
                        ? EnumEditorFuncEspecial.CTE_FUNC_EDICAOKM_10_METRO : EnumEditorFuncEspecial.CTE_FUNC_EDICAOKM_1_METRO);
                Cfg.setOpOpcoesLayout(Model.getPreferences().getOpOpcoesTecladoLap());     // the LAP keyboard's two layouts
                // The suggested value is the current reference's apparent km with a book open,
                // else the odometer.
                int iSugerido = LibERoadFacade.getListaRegTrcSize() > 0 ? RegDados.getiRefDaVez_KmAparentex() : mHodomControl.getiHodomAcu();
                mDlgEdtCustom.ShowEditor(iSugerido, "", Cfg, EnumEditorOuEdiWaitID.CTE_EDITOR_USADO_EM_AFER_UTILS.getIdx(), new OnDlgEdtCustomListener()
                {
                    @Override public void onOk(int iValor, EnumOrigemBotaoClick opOrigem, Object obj) { Lap_Hodom(iValor, RegCapt); }
                    @Override public void onCancel(EnumEditorCancelOrigem opOrigem) { }
                    @Override public void onVoltaCampo() { }
                    @Override public void onClickEmAlgo(EnumTeclaEditor opTecla, EnumOrigemBotaoClick opOrigem) { }
                });
                return true;
            case CTE_FUNCAO_ID_KM_REGRESSIVO:
                // One id toggles the regressive mode, passing the origin either way.
                if (mHodomControl.FUNC_isModoKmRegressivo())
                    mHodomControl.FUNC_ModoRegressivo_Finaliza(origem);
                else
                    mHodomControl.FUNC_ModoRegressivo_Inicia(origem, EnumOrigemCmdSns.CTE_CMD_FROM_INI_KM_REGRESSIVO);
                return true;
            case CTE_FUNCAO_ID_MENU_RESETA_W_MAGICO:
                // A point that ends the leg: the magic W starts again from the next exact points
                mHodomControl.FUNC_CriaLogSimples("Reset W", origem, EnumTipoKmCorrecao.CTE_KM_LOG_AFER_CHANGED_MANUAL);
                mAutoWController.CalculaListaAutoW(0, "Reset W");
                return true;
            case CTE_FUNCAO_ID_EXPORTAR_LOG:
                // Four files in the history-logs folder named from the book:
                // Prova1_LogKm_Excel.txt and its siblings.
                String strPasta = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_LOGS_HISTORICOS_SEM_BARRA + "/" + NomeBaseLogKm_Hodom();
                // The export runs on its own thread; onFinish posts its toast to the UI thread.
                new ExportarCsvThread(mAutoWController,
                        new File(strPasta + "_LogKm_Excel.txt"), new File(strPasta + "_LogKm_Google.txt"),
                        TRegAutoW.getLayoutDebugTrue(false, mAutoWController.getOpVersaoLogKm()),
                        new File(strPasta + "_LogTNav_Excel.txt"), new File(strPasta + "_LogTNav_Google.txt"),
                        TRegTNavLog.getLayoutDebugTrue(false), new OnExportaCsvListener()
                {
                    @Override public void onMessage(String strMsg) { strMsgExportaLog = strMsg; }
                    @Override public void onFinish()
                    {
                        runOnUiThread(new Runnable() { @Override public void run() { Dlgs.ToastLong(MainActivity.this, strMsgExportaLog); } });
                    }
                }).start();
                return true;
            case CTE_FUNCAO_ID_BATERIA_CONSULTA:
                // What the battery controllers hold: the phone's level and charging, the box's supply
                TRegBateriaDroid RegBat = mBateriaDroid.getRegBateriaLeituraAtual();
                TRegEnergiaBlueBoxInterno RegBox = mEnergiaBlueBox.getRegBateriaLeituraAtual();
                // The box's energy state indexes three labels: 0 adds nothing, 1 " com energia", 2
                // " sem energia".
                mPopupMsgBox.showPopUp(mDm, "Bateria do Android: "
                        + (RegBat.isbBat_Dado_Valido() ? RegBat.getiBat_BatteryLevel() + "%" + (RegBat.isbBat_Is_Charging() ? " carregando" : "") : "sem leitura")
                        + "\nBlueBox: " + (RegBox.isbBat_Dado_Valido() ? FormatacoesUtils.IntBlueBoxBatVoltsToStr1Casa(RegBox.getiVoltsUmaCasaBlackBox()) + " Volts"
                        + new String[] { "", " com energia", " sem energia" }[RegBox.getiEstadoEnergiaBlueBox()] : "sem leitura"));
                return true;
            default:
                return false;
        }
    }

    /** Messages of mHandlerUpdateVidro whose id belongs to the odometer, GPS or Bluetooth. */
    private boolean Handler_Hodom(Message msg)
    {
        switch (msg.what)
        {
            case MSG_HODOM_GPS_DELTA:
                // arg1 and the Double in obj are passed on as they arrived.
                mHodomControl.EmpurraVel_Km_ParaHodom_From_GPS_Interno_Android_FromHandler(msg.arg1, (Double) msg.obj);
                return true;
            case MSG_HODOM_SIMULADOR:
                mHodomControl.EmpurraVel_Km_ParaHodom_From_Simulador_FromHandler(msg.arg1, (Double) msg.obj);
                return true;
            case MSG_HODOM_GPS_STATUS:
                GPSTotem gps = mHodomControl.getGpsTotem();
                // The signal bars take the GPS level's count of sticks.
                UiVw.mVw_GPSSinal.setPosition(gps.getOpGPSNivel_ConsultaErroGPS().getiQtdePalito());
                UiVw.mText_GPSStatus.setText("GPS " + gps.getOpGpsEstadoGeral().getStrDescricaoAbreviado());
                // the field's background by the state: failure blinks red, searching yellow
                EnumGpsEstadoGeral opGps = gps.getOpGpsEstadoGeral();
                UiVw.mView_BordaGPSStatus.setOpTipoEstado(opGps == EnumGpsEstadoGeral.CTE_GPS_ESTADO_PANE ? EnumTipoEstadoBlue.CTE_ESTADO_PANE
                        : opGps == EnumGpsEstadoGeral.CTE_GPS_ESTADO_PESQUISANDO ? EnumTipoEstadoBlue.CTE_ESTADO_PESQUISANDO : EnumTipoEstadoBlue.CTE_ESTADO_OK);
                // arg1 == 1 marks the status message that also plays the no-GPS voice.
                if (msg.arg1 == 1) Som.playSound("gps", EnumSomPriority.CTE_SOM_PRIORIDADE_4, Sounds.VOZ_GPS_NOGPS);
                return true;
            case MSG_BLUE_SNS_PAYLOAD:
                // The box payload is handled first; then its supply reading is copied into the
                // energy controller's record and evaluated.
                mHodomControl.TrataFIFO_ou_PAYLOAD(mHodomControl.getBlueSNS());
                TRegEnergiaBlueBoxInterno RegEnergia = mEnergiaBlueBox.getRegBateriaLeituraAtual();
                RegEnergia.setbBat_Dado_Valido(mHodomControl.isiVolt1CasaBlueBoxValido());
                RegEnergia.setiVoltsUmaCasaBlackBox(mHodomControl.getiVolt1CasaBlueBox_Protegido());
                mEnergiaBlueBox.DadoEnergiaBlueBoxRecebido();
                return true;
            case MSG_BLUE_SNS_STATE:
                // The state change goes to the odometer, then the no-signal check runs with the
                // Bluetooth status as origin.
                mHodomControl.onBlueBox_Rx_BlueStateChange((TRegBlueStatusChange) msg.obj);
                if (mSemSinalControl != null)
                    mSemSinalControl.OnEventoAvaliarSemSinalBlueTooth(EnumOrigemEventoSemSinal.CTE_ORIGEM_SEM_SINAL_BLUE_STATUS);
                return true;
            case MSG_BLUE_KIT_PAYLOAD:
                // The pilot's phone shows the odometer the navigator's sends
                if (mBlueKitControl.TrataFIFO_ou_PAYLOAD(mBlueKitControl.getBlueKit()) == EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_RX_PACOTE_DEDADOS_PRINCIPAL
                        && mHodomControl.isDroidPiloto_Com_OrigemOutroDroidPiloto_Cfg())
                    mHodomControl.setaTodosRegHodomDouble(mBlueKitControl.getRegKitPacoteRx().getdHodomAcumulado());
                return true;
            case MSG_BLUE_KIT_STATE:
                if (mSemSinalControl != null)
                    mSemSinalControl.OnEventoAvaliarSemSinalBlueTooth(EnumOrigemEventoSemSinal.CTE_ORIGEM_SEM_SINAL_BLUE_STATUS);
                return true;
            // Known ids that need nothing here; claiming them keeps them out of the default.
            case MSG_HODOM_GPS_POSICAO:
            case MSG_BLUE_SNS_MAX_RETRY:
            case MSG_BLUE_KIT_MAX_RETRY:
            case MSG_BLUE_PRN_PAYLOAD:
            case MSG_BLUE_PRN_STATE:
            case MSG_BLUE_PRN_MAX_RETRY:
                return true;
            default:
                return false;
        }
    }

    /** A box key no menu or popup took: the function the settings give that key (+/- odometer, AUX...). */
    private void BotaoExterno_Hodom(EnumBotaoBotoeira opBotao, EnumTipoToqueTecla opToque)
    {
        PreferencesBean p = Model.getPreferences();
        // bSeco is a single press; any repeat uses the key's hold function.
        boolean bSeco = (opToque == EnumTipoToqueTecla.CTE_TOQUE_SECO);
        EnumBotAuxFuncao opFuncao;
        switch (opBotao)
        {
            case CTE_BOT_INC:
                // + and - first try the road book's pointer; if it takes the key, no settings
                // function runs.
                if (RoadBook_BotaoMaisMenos(true)) return;
                opFuncao = bSeco ? p.getOpBotMaisToqueSeco() : p.getOpBotMaisKeyHold();
                break;
            case CTE_BOT_DEC:
                if (RoadBook_BotaoMaisMenos(false)) return;
                opFuncao = bSeco ? p.getOpBotMenosToqueSeco() : p.getOpBotMenosKeyHold();
                break;
            case CTE_BOT_AUX:      opFuncao = bSeco ? p.getOpBotAuxToqueSeco() : p.getOpBotAuxKeyHold(); break;
            case CTE_BOT_AUX_DOIS: opFuncao = bSeco ? p.getOpBotAuxDoisToqueSeco() : p.getOpBotAuxDoisKeyHold(); break;
            // Any other key does nothing.
            default:               return;
        }
        // A held key repeats only the functions that take repetition
        if (opToque == EnumTipoToqueTecla.CTE_DEMAIS_REPETENCIAS && !opFuncao.getOpFuncaoID().isbAceitaRepetenciaMultipla())
            return;
        // The origin is BLACKBOX while BotaoDaCaixa_Hodom holds the box capture, so Captura_Hodom
        // uses it; HID keys get NONE.
        ExecutaFuncao(opFuncao.getOpFuncaoID(), RegBotaoBoxUltimo != null ? EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_BLACKBOX
                : EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_NONE);
    }

    private void Tick_Hodom()
    {
        // With no book open, the dashboard shows the odometer as it is (the road book's recalc does it otherwise)
        if (LibERoadFacade.getListaRegTrcSize() == 0)
        {
            RegDados.setdHodomAcumulado(mHodomControl.getdHodomAcumulado());
            RegDados.setiVelInst(mHodomControl.getiVelSelecionada());
            RegDados.getRegTrcKmAparente().setiKmAparente(mHodomControl.getiHodomAcumuladoTruncado());
        }
        // The rest runs on every tenth tick, about once a second at 100 ms.
        if (lContTicksApp % 10 != 0)
            return;

        // Status texts and colours for the box (B) field and the kit (A) field.
        RegCorStr RegBox = mHodomControl.getBlueSNS().RefreshStatusBT(), RegKit = mBlueKitControl.getBlueKit().RefreshStatusBT();
        UiVw.mText_BlueStatus_B.setText(RegBox.getStrMsgAbreviado());
        UiVw.mText_BlueStatus_B.setTextColor(RegBox.getiColor());
        UiVw.mText_BlueStatus_Ax.setText(RegKit.getStrMsgAbreviado());
        UiVw.mText_BlueStatus_Ax.setTextColor(RegKit.getiColor());
        if (mSemSinalControl != null)
            mSemSinalControl.OnEventoAvaliarSemSinalBlueTooth(EnumOrigemEventoSemSinal.CTE_ORIGEM_SEM_SINAL_TIMER);

        // The navigator's phone sends its data to the pilot's once a second
        if (RegCfgBlueKit.isbMaster() && mBlueKitControl.getBlueKit().isConectado_E_LinkOk())
        {
            // Reuses the kit's transmit record; each field is overwritten before Dispara_TxDadox
            // sends it.
            TRegKitPacote RegKit_Tx = mBlueKitControl.getRegKitPacote_Tx();
            RegKit_Tx.setdHodomAcumulado(mHodomControl.getdHodomAcumulado());
            RegKit_Tx.setShVelInstantanea((short) mHodomControl.getiVelSelecionada());
            RegKit_Tx.setiRelogio(RegDados.getRegTime().getiHoraRelogioCent());
            RegKit_Tx.setiLargada(Model.getPreferences().getlHoraLargadaCent());
            RegKit_Tx.setiTNavComSinal(RegDados.getRegTNav_HISTERESE().getiTNavComSinalCent());
            mBlueKitControl.Dispara_TxDadox(RegKit_Tx);
        }

        // TNav log (.lnv) of the open book, once a second
        if (LibERoadFacade.getListaRegTrcSize() > 0)
        {
            // The controller's reusable TNav record is filled with a capture and the current TNav,
            // then appended to the .lnv file.
            TRegTNavLog RegTNavLog = mAutoWController.getRegTNavLogTempUsoExterno();
            mHodomControl.CapturaDados_AquiDoDroid_No_ParaOrigemSelecionada(RegTNavLog.getRegCapture());
            RegTNavLog.getRegTNav().CopiaValoresFrom(RegDados.getRegTNav_SECO());
            mAutoWController.AddLogTNavSomenteNoHDx(RegTNavLog);
        }
    }

    /** Location and Bluetooth permissions' answer: the links try again. */
    private void Permissao_Hodom(int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == CTE_PERMISSAO_HODOM)
            Restarta_Blue_Hodom();
    }

    /** GPS_Destroy, OnDestroyTotem; the links stop. */
    private void Destroy_Hodom()
    {
        // Pairs with the registerReceiver in Inicia_Hodom.
        unregisterReceiver(ReceiverHodom);
        mHodomControl.getGpsTotem().GPS_Destroy();
        mHodomControl.getSimuladorHodom().OnDestroyTotem();
        TRegCfgBlue CfgSns = mHodomControl.getRegCfgBlueSNS();
        // Each link gets its own config with bOn false and an empty name and address, which
        // switches it off.
        mHodomControl.getBlueSNS().setBlueDadosELigaOuOFFSePrecisar(true, true, CfgSns, CfgSns, false, "", "");
        mBlueKitControl.getBlueKit().setBlueDadosELigaOuOFFSePrecisar(true, true, RegCfgBlueKit, RegCfgBlueKit, false, "", "");
        mBlueControlPrinter.setBlueDadosELigaOuOFFSePrecisar(true, true, RegCfgBluePrinter, RegCfgBluePrinter, false, "", "");
    }

    private final OnHodomControllerListener ListenerHodom = new OnHodomControllerListener()
    {
        @Override public void onRetryDebug(TRegTxRetryResponse response)
        {
            Lg.LoggerCONTROL(true, Lg.i, Lg.fab, TAG, "Retry " + response.getStrNome() + " " + response.getOpEnumError() + " " + response.getiQtdeTentativas());
        }
        // Retry results come on the retry timer's thread
        @Override public void onToastAvisoDebug(final String strMsg)
        {
            runOnUiThread(new Runnable() { @Override public void run() { Dlgs.ToastShort(MainActivity.this, strMsg); } });
        }
        @Override public void AvisoDeErroSomentEmDebug(String strMsg) { Lg.LoggerCONTROL(true, Lg.w, Lg.fab, TAG, strMsg); }
        @Override public void onAvisoDeErroParaUser(String strMsg, boolean bSom)
        {
            // The failure sound plays only when the caller asks for it.
            if (bSom) Som.PlayEvento(EnumTipoTeclado.opFalhaOperacao);
            Dlgs.ToastLong(MainActivity.this, strMsg);
        }
        @Override public void onLogoDepoisDeConnect()
        {
            // On each connect a new session id is created and sent to the box, then the self-test
            // popup is told.
            mHodomControl.BlackBox_TxSessaoID(mHodomControl.BlackBox_CreateSessaoID());
            LogoDepoisConnect_Popups();
        }
        @Override public void onSimuladorFoiLigado(EnumOrigemRefreshVelKm opOrigem) { }
        // The regressive button's label follows the mode.
        @Override public void onEstado_Regressivo_Inicia() { UiVw.mText_BotaoKmRegressivoxx.setText("ESC REGR"); }
        @Override public void onEstado_Regressivo_Finaliza() { UiVw.mText_BotaoKmRegressivoxx.setText("KM REGR"); }
        @Override public void on_Km_Correcao(EnumOrigemCmdSns opOrigemCmd) { }
        // Captured times and status changes go to the clock popup, which ignores them unless it
        // shows.
        @Override public void onBlue_Rx_HoraCapturada(TRegBlackBoxClockStatus RegClockStatus) { RelogioBox_Popups(RegClockStatus, true); }
        @Override public void onBlue_Rx_CancelamentoSincronismoPorPulso() { Dlgs.ToastShort(MainActivity.this, "Sincronismo por pulso cancelado"); }
        @Override public void onRelogioStatisSensorBlueChanged(TRegBlackBoxClockStatus RegClockStatus) { RelogioBox_Popups(RegClockStatus, false); }
        @Override public void onXtalStatusChanged(TRegBlackBoxClockStatus RegClockStatus) { }
        @Override public void onBlue_Rx_Config_W(TRegRxConfigW RegRxConfigW)
        {
            Lg.LoggerCONTROL(true, Lg.i, Lg.fab, TAG, "W da caixa A=" + RegRxConfigW.getiW_A() + " B=" + RegRxConfigW.getiW_B());
        }
        @Override public void onBlue_SalvouWNaBlackBox(int iW) { Dlgs.ToastShort(MainActivity.this, "W " + iW + " salvo na caixa"); }
        @Override public void on_RxVerFromBlackBlox()
        {
            // The box type the box reports is copied into the settings in memory; nothing here
            // saves it to disk.
            Model.getPreferences().setOpTipoBlackBox_Copia_RAM(mHodomControl.getBlueSNS().getmRegBlueDevice().getOpTipoBlackBox());
        }
        @Override public void on_RxPaneAlertaFromBlackBlox()
        {
            TRegBlackBoxPanesAlertas RegPane = mHodomControl.getRegBlackBoxPanesAlertas();
            // The alert is acknowledged with its session id before its reset causes are shown.
            mHodomControl.BlackBox_TxPacoteAvisaRecebiuAlertaPaneFromBlackBox(RegPane.iIDSessao);
            Dlgs.ToastLong(MainActivity.this, "Caixa reiniciou: " + RegPane.opBlackBoxResetCPU + " / " + RegPane.opBlackBoxResetModuloBlue);
        }
        @Override public void on_RxAutoTesteFipCapturaSNS(int iCapturaA, int iCapturaB) { AutoTesteCapturaSNS_Popups(iCapturaA, iCapturaB); }
        @Override public void on_RxRFModuleComands(byte[] bytComandos) { }
        @Override public void onNanoBoxGPS_QualSensorError() { Dlgs.ToastShort(MainActivity.this, "Nano Box: sensor de origem inválido"); }
        @Override public void onBlue_Rx_PacoteEvoFromSensorBlue(TRegEvoLinkPacote RegRxFromEvo) { }
        @Override public void onBlue_Rx_PacoteFromEvoLink(TRegEvoLinkPacote RegRxFromEvo) { }
        // Keys from either source go through BotaoDaCaixa_Hodom.
        @Override public void onBlue_EventoDeBotoeira_SensorBlue(TRegQualBotaoTipoToque Reg) { BotaoDaCaixa_Hodom(Reg); }
        @Override public void onBlue_EventoDeBotoeira_EvoLink(TRegQualBotaoTipoToque Reg) { BotaoDaCaixa_Hodom(Reg); }
    };

    /** A key of the box: dispatched with the box's capture at that key. */
    private void BotaoDaCaixa_Hodom(TRegQualBotaoTipoToque Reg)
    {
        // Set only for the length of this dispatch, so Captura_Hodom and BotaoExterno_Hodom see a
        // box key. The LAP editor captures in Funcao_Hodom before it opens, so it is inside this
        // window.
        RegBotaoBoxUltimo = Reg;
        BotaoExterno(Reg.getOpBotaoBotoeira(), Reg.getOpTipoToqueTecla());
        RegBotaoBoxUltimo = null;
    }

    // ===== trux: TRUX tracker, web, Wi-Fi, UDP (trux) =====
    /** Handed to HodomController (odometer +/- go to the unit) in Inicia_Hodom. */
    public TTruxBleController mTruxBle;
    private TTruxStarlinkDownlink mTruxDownlink;
    /**
     * Created with the activity; used for raw packet posts, file uploads and server checks.
     */
    private final TTruxServerUploader mTruxUploader = new TTruxServerUploader();
    /** Last position packet: the race day (byDiaDeProva) for the TRUX folders. */
    private TTruxNavGpsPacket mTruxUltimoPacote;
    /**
     * The last download's stored files, which SobeArquivos_Trux uploads.
     */
    public TTruxBleDownloadResult mTruxUltimoDownload;
    // No setting holds the race's WebID nor the WebTotem API's Bearer token: the user types them.
    private String strTruxWebId = "", strTruxToken = "";
    /**
     * bTruxPediuToken asks for the token once per run; bTruxVerEventos makes the next finished
     * download show its events; bTruxAbriuWiFiSettings lets Resume_Trux tell the Wi-Fi popup.
     */
    private boolean bTruxPediuToken, bTruxVerEventos, bTruxAbriuWiFiSettings;
    /** NS the link follows, 0 = off. */
    private int iTruxNsLigado;
    /** The message whose SOS question the footer strip (FaixaRodape) holds, -1 = none. */
    private int iTruxFaixaMsgId = -1;
    private PopupWiFi mPopupWiFi;
    private BroadcastReceiver mWiFiReceiver, mTelaOffReceiver;
    /** Port of the UDP file transfer between tablets (409): the same on every peer. */
    public static final int CTE_PORTA_UDP_TRUX = 47011;

    /** TTruxBleController and its listeners, TTruxStarlinkDownlink. */
    private void Inicia_Trux()
    {
        mTruxBle = new TTruxBleController(this, mTruxListener);
        mTruxBle.setChatCmdListener(mTruxChatCmdListener);
        // Self-test results show as a toast naming the target and the status.
        mTruxBle.setAutoTesteListener(st -> Aviso_Trux("Auto teste RF " + TTruxAutoTeste.getNomeAlvo(st.qualTripe, st.nsTruxConectado)
                + ": " + TTruxAutoTeste.getNomeStatus(st.status)));
        // The token and the target NS are read through suppliers each time they are needed, so a
        // token typed later is used without rebuilding the downlink.
        mTruxDownlink = new TTruxStarlinkDownlink(this, mTruxBle, TruxServerConfig.getWEB_BASE_URL_WEB_TOTEM_API_SEM_BARRA(),
                () -> strTruxToken, () -> mTruxBle.getiUltimoNsNavGpsAlvo());
        // The footer strip's YES/NO answers the SOS question as its popup does; that popup closes
        mFaixaRodape.setOnBotaoListener((ativo, papel) ->
        {
            // Read first because FaixaFecha_Trux below resets iTruxFaixaMsgId.
            int iId = iTruxFaixaMsgId;
            // YES sends 1 and anything else 0, as the popup's onSim and onNao do.
            Responde_Trux(papel == TRegFaixaRects.Papel.SIM ? 1 : 0, null);
            PopupMsgTrux.fechaPorComandoTrux(iId);
            FaixaFecha_Trux(iId);
        });
        // Screen-off broadcasts become the screen-locked app event; Destroy_Trux unregisters the
        // receiver.
        mTelaOffReceiver = new BroadcastReceiver()
        {
            @Override public void onReceive(Context c, Intent i) { AppEvento_Trux(EnumBLETruxEvent.APP_EVENTO_TELA_BLOQUEOU); }
        };
        registerReceiver(mTelaOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        // Runs with iTruxNsLigado still 0, so a configured NS starts the link now.
        AplicaConfig_Trux();
    }

    /** The link follows the settings (bBlue_Trux_Box_On, iTruxNs): at the start and after config's Aplica_Config. */
    public void AplicaConfig_Trux()
    {
        // 0 when the switch in the settings is off.
        int iNs = Model.getPreferences().isbBlue_Trux_Box_On() ? Model.getPreferences().getiTruxNs() : 0;
        // An NS outside 0 to 9999 counts as off: 12000 gives 0.
        if (iNs < 0 || iNs > 9999) iNs = 0;
        // No change, no action: applying the same settings again does not restart the link.
        if (iNs == iTruxNsLigado) return;
        iTruxNsLigado = iNs;
        if (iNs > 0)
        {
            mTruxBle.iniciarNavGps(iNs);
            mTruxDownlink.start();
        }
        else
        {
            // Disconnects without reconnecting and stops the downlink.
            mTruxBle.desconectarSemReconectar("TRUX desligado na configuração");
            mTruxDownlink.stop();
        }
    }

    private void Aviso_Trux(String str)
    {
        Lg.LoggerCONTROL(true, Lg.i, Lg.usr, TAG, "TRUX " + str);
        // Also called from BLE and network threads, so the toast is posted to the UI thread.
        runOnUiThread(() -> Dlgs.ToastLong(this, str));
    }

    private void AppEvento_Trux(EnumBLETruxEvent ev)
    {
        // Sent only while a link is configured (NS above 0); the time is elapsed time since boot.
        if (mTruxBle != null && iTruxNsLigado > 0) mTruxBle.enviarAppEventoParaTrux(ev, 0, SystemClock.elapsedRealtime(), 0, 0);
    }

    /** Bluetooth switched on/off by the system (hodom's BlueAdapterController). */
    public void BluetoothLigou_Trux(boolean bLigou)
    {
        if (bLigou) mTruxBle.onBluetoothLigadoPeloSistema();
        else mTruxBle.onBluetoothDesligadoPeloSistema();
    }

    /** Asks the race's WebID (once per run), then goes on. */
    private void PedeWebId_Trux(Runnable depois)
    {
        // Once set, later calls run the action at once; the WebID lasts for the run.
        if (!strTruxWebId.isEmpty()) { depois.run(); return; }
        Dlgs.EditTextPrompt(this, "WebID da prova", new OnOkCancelStringDialogListener()
        {
            // A blank answer neither stores nor runs anything; cancel does nothing.
            @Override public void onOk(String s) { strTruxWebId = s.trim(); if (!strTruxWebId.isEmpty()) depois.run(); }
            @Override public void onCancel() { }
        });
    }

    private int DiaProva_Trux()
    {
        int iDia = (mTruxUltimoPacote == null) ? 0 : mTruxUltimoPacote.byDiaDeProva;
        // The day from the last position packet, kept to 1..31: no packet yet, 0 or 40 all give 1.
        return (iDia >= 1 && iDia <= 31) ? iDia : 1;
    }

    private final OnTruxBleControllerListener mTruxListener = new OnTruxBleControllerListener()
    {
        @Override public void onStatus(String msg) { Lg.LoggerCONTROL(true, Lg.i, Lg.usr, TAG, "TRUX " + msg); }
        @Override public void onEstadoBle(EnumEstadoBle estado, String msg)
        {
            // Only the NavGPS-connected state matters here.
            if (estado != EnumEstadoBle.STS_BLE_CONECTADO_NAVGPS) return;
            // Posted to the UI thread because the token prompt is a dialog.
            runOnUiThread(() ->
            {
                AppEvento_Trux(EnumBLETruxEvent.APP_EVENTO_BLE_RECONECTOU);
                mTruxBle.enviarAutoTeste(TTruxAutoTeste.montaDisparaTesteRF(TTruxBleController.QUAL_TRIPE_VALE_NS_TRIX, mTruxBle.getiUltimoNsNavGpsAlvo()));
                // The token is asked for at most once per run, on the first connect with none
                // typed.
                if (strTruxToken.isEmpty() && !bTruxPediuToken)
                {
                    bTruxPediuToken = true;
                    Dlgs.EditTextPrompt(MainActivity.this, "Token WebTotem (satélite)", new OnOkCancelStringDialogListener()
                    {
                        @Override public void onOk(String s) { strTruxToken = s.trim(); }
                        @Override public void onCancel() { }
                    });
                }
            });
        }
        @Override public void onTruxProgressPorcentagem(int ns, int pct) { }
        @Override public void onTruxNsDetectado(int ns, TTruxBleController.EnumModoOperacao modo) { }
        @Override public void onLogRaw(String text) { }
        @Override public void onClearLog() { }
        // The finished session is saved on the UI thread.
        @Override public void onFinish(TTruxBleSession s) { runOnUiThread(() -> SalvaDownload_Trux(s)); }
        @Override public void onTruxBleBluetoothDesligadoPrecisaLigar(int ns, String msg) { mBlueAdapterControl.LigaBlueSePossivelSeNecessario(true); }
        @Override public void onTruxDownloadVaiIniciar() { Aviso_Trux("Recebendo eventos do TRUX..."); }
        @Override public void onTruxMsgDialogPacket_NAO_EXISTE_MAIS(TTruxMsgDialogPacket p) { }
        @Override public void onTruxNavGpsPacket(TTruxNavGpsPacket p) { runOnUiThread(() -> TelemetriaRecebida_Trux(p)); }
        /** The unit's raw bytes ('d') go on to the pilot's Android of the kit. */
        @Override public void onTruxNavGpsRaw(byte[] data) { mBlueKitControl.Dispara_TxTruxRawx(data); }
        @Override public void onPontoTelaBle(EnumPontoTelaBle idPonto, int idMsg, String textoLog)
        {
            // Only error points are shown.
            if (idPonto == EnumPontoTelaBle.PONTO_ERRO) Aviso_Trux(textoLog);
        }
        @Override public void onTruxChatMensagemRecebida(TTruxChatPacket p) { runOnUiThread(() -> MsgRecebida_Trux(p)); }
        @Override public void onTruxChatMensagemFalhou(int seq, String erro) { Aviso_Trux("Mensagem não entregue ao TRUX: " + erro); }
    };

    private final TTruxBleController.OnTruxChatCmdListener mTruxChatCmdListener = new TTruxBleController.OnTruxChatCmdListener()
    {
        @Override public void onTruxProntoDownload(int ns, boolean bAuto) { }
        @Override public void onTruxLiberaBleTecnico(int ns, int iSeg) { }
        @Override public void onTruxRespostaCmd(int ns, int iCmd, int iStatus)
        {
            // Every answer goes to the downlink; a refused download also warns the user.
            mTruxDownlink.onRespostaCmd(iCmd, iStatus);
            if (iCmd == TTruxBleController.CHAT_CMD_PEDE_DOWNLOAD && iStatus != TTruxBleController.CHAT_CMD_RESP_OK)
                Aviso_Trux("TRUX recusou o download: " + TTruxBleController.getNomeRespStatus(iStatus));
        }
        @Override public void onTruxChatCmdConcluido(int cmd, int seqRef, boolean ok) { mTruxDownlink.onChatCmdConcluido(cmd, ok); }
        @Override public void onTruxPacoteSatRecebido(int ns, byte[] raw)
        {
            // Each raw packet is posted with the token; only failures are shown.
            mTruxUploader.postRawPayload(strTruxToken, ns, raw, new TTruxServerUploader.OnTruxApiGetListener()
            {
                @Override public void onResultado(boolean ok, int http, String url, String body) { if (!ok) Aviso_Trux("Satélite: HTTP " + http); }
                @Override public void onErro(String url, String msg) { Aviso_Trux("Satélite: " + msg); }
            });
        }
    };

    /** The unit's speed and odometer feed the odometer (origin TRUX); its arrow to the next waypoint goes to the screen's arrow field. */
    private void TelemetriaRecebida_Trux(TTruxNavGpsPacket p)
    {
        // Kept for DiaProva_Trux.
        mTruxUltimoPacote = p;
        FaixaZona_Trux(p);
        UiVw.Refresh_GpsSeta_Quadro(p.iAnguloSetaProx, p.bMostraCirculoCentral, p.iDistWptRoteiroMetro, p.getLegendaProxWptComRef());
        // The footer and arrow update even before the odometer exists.
        if (mHodomControl == null) return;
        // clear() zeroes every field; the year is stored past 2000 and the month counted from 1,
        // hence the - 1.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(2000 + p.iYearSem2000UTC, p.byMonthUTC - 1, p.byDayUTC, p.byHorUTC, p.byMinUTC, p.bySecUTC);
        // Time of day in hundredths: 10:05:30.450 gives ((10*60+5)*60+30)*100 + 45 = 3633045.
        int iHoraCent = ((p.byHorUTC * 60 + p.byMinUTC) * 60 + p.bySecUTC) * 100 + p.iMillisecondUTC / 10;
        // Speed and odometer go to HodomController from the tracker: speed times 10, accuracy
        // divided by 100 from its 100x form, and epoch ms with the packet's milliseconds added.
        mHodomControl.EmpurraVel_Km_ParaHodom_From_Trux(0L, p.byVel, (int) p.lHodomAcumulado, 0, 0, 0, 0, 0,
                p.byVel * 10, iHoraCent, p.lPositionAccuracy100x / 100f, (float) p.fLat_From_Trux, (float) p.fLon_From_Trux,
                (byte) p.iSatQtde, c.getTimeInMillis() + p.iMillisecondUTC, p.byEstadoChargerOperacao, p.byADread_VBAT_LeituraFisica, 0, (byte) 0);
    }

    /** A message from the unit opens its popup; the answer goes back up the chat. */
    private void MsgRecebida_Trux(TTruxChatPacket p)
    {
        EnumTipoMsgTrux tipo = EnumTipoMsgTrux.fromByte((byte) p.opTipoMsgTrux);
        if (tipo == EnumTipoMsgTrux.CTE_Tipo_MSG_FECHA_DIALOG)
        {
            // the text names the message to close
            int iId = -1;
            try { iId = Integer.parseInt(p.texto.trim()); } catch (Exception e) { }
            // The id is passed to each popup kind and to the footer strip, which clears only if it
            // holds that id.
            PopupMsgTrux.fechaPorComandoTrux(iId);
            PopupDangerStopTrux.fechaPorComandoTrux(iId);
            PopupDangerStopTextoLivre.fechaPorComandoTrux(iId);
            FaixaFecha_Trux(iId);
        }
        else if (tipo == EnumTipoMsgTrux.CTE_Tipo_MENU_DANGER_STOP)
            PopupDangerStopTrux.showDangerStop(this, p.seq, mDm, mDangerStopListener);
        else if (tipo == EnumTipoMsgTrux.CTE_Tipo_MSG_LIVRE_EDITOR)
            PopupDangerStopTextoLivre.showDangerStopTextoLivre(this, p.seq, mDm, mTextoLivreListener);
        else
        {
            FaixaFecha_Trux(iTruxFaixaMsgId);      // the popup below replaces the one before, whose listener is gone: its strip goes too
            // Titled with the target NS; each answer sends its code: yes 1, no 0, ok 2, time-out
            // 4.
            PopupMsgTrux.showPopUp(this, p.seq, mDm, tipo, p.texto, "TRUX " + mTruxBle.getiUltimoNsNavGpsAlvo(), new OnPopupMsgTruxListener()
            {
                @Override public void onSim() { Responde_Trux(1, null); }
                @Override public void onNao() { Responde_Trux(0, null); }
                @Override public void onMensagem() { PopupDangerStopTextoLivre.showDangerStopTextoLivre(MainActivity.this, p.seq, mDm, mTextoLivreListener); }
                @Override public void onOk() { Responde_Trux(2, null); }
                @Override public void onTimeout() { Responde_Trux(4, null); }
                // Dismissing clears the footer only if it still holds this message's SOS question.
                @Override public void onDismiss() { FaixaFecha_Trux(p.seq); }
            });
            // after the popup: showing it closed the one before
            if (tipo == EnumTipoMsgTrux.CTE_Tipo_MSG_SIMNAO_PARA_SOS)
            {
                iTruxFaixaMsgId = p.seq;
                mFaixaRodape.aplica(EnumLayoutFaixa.SOS_PERGUNTA);
                mFaixaRodape.setTexto(TRegFaixaRects.Papel.PERGUNTA, p.texto);
            }
        }
    }

    /** The SOS question of message iId leaves the footer strip (answered, closed, timed out). */
    private void FaixaFecha_Trux(int iId)
    {
        // Only the message whose question the strip holds clears it.
        if (iId != iTruxFaixaMsgId)
            return;
        iTruxFaixaMsgId = -1;
        mFaixaRodape.aplica(EnumLayoutFaixa.NENHUM);
    }

    /** The unit's radar zone in the footer strip, by its stage (TruxUtils); out of a zone it clears. The SOS question stays first. */
    private void FaixaZona_Trux(TTruxNavGpsPacket p)
    {
        if (iTruxFaixaMsgId != -1)
            return;
        if (!TruxUtils.isZR_Velocidade_Ativa(p.bExisteZR, p.byZRVelEstagio))
        {
            mFaixaRodape.aplica(EnumLayoutFaixa.NENHUM);
            return;
        }
        // The stage picks the layout: approach, decelerate, or the 'valendo' layout for any other
        // active stage.
        mFaixaRodape.aplica(p.byZRVelEstagio == TruxUtils.CTE_ZR_VEL_ESTAGIO_APROXIMACAO_ANTES_FOTO ? EnumLayoutFaixa.ZR_APROXIMACAO
                : p.byZRVelEstagio == TruxUtils.CTE_ZR_VEL_ESTAGIO_DESACELERACAO ? EnumLayoutFaixa.ZR_DESACELERE : EnumLayoutFaixa.ZR_VALENDO);
        // The limit, current speed, metres to decelerate, countdown and average to the end are
        // refreshed on each packet.
        mFaixaRodape.setVel(p.iVelLimiteZR);
        mFaixaRodape.setVelAtual(p.byVel);
        mFaixaRodape.setDistMetros(p.iDeltaMetroRegressivoDesacelera);
        mFaixaRodape.setCronoRegressivo(p.iCronoRegressivoMs);
        mFaixaRodape.setVmcp(p.iVMediaParaFinal);
    }

    /** iResp: 0 no, 1 yes, 2 ok, 4 no answer, 5 free text, 20+i Danger Stop option i. */
    private void Responde_Trux(int iResp, String strTexto)
    {
        // strTexto, when given, is sent in place of the code's standard text; the code goes with
        // it either way. A false return shows only a toast.
        if (!mTruxBle.enviarChatParaCentral_BLE_Android_Para_Trux(strTexto != null ? strTexto : TTruxBleController.getStringRespDialog(iResp), 0, iResp))
            Aviso_Trux("TRUX ocupado ou desconectado: resposta não enviada");
    }

    private final OnPopupDangerStopTruxListener mDangerStopListener = new OnPopupDangerStopTruxListener()
    {
        // Danger Stop option i is sent as 20 + i: option 3 sends 23.
        @Override public void onDangerStopOpcaoSelecionada(long id, int iOpcao) { Responde_Trux(20 + iOpcao, null); }
        @Override public void onDangerStartChatSat(long id) { PopupDangerStopTextoLivre.showDangerStopTextoLivre(MainActivity.this, id, mDm, mTextoLivreListener); }
        @Override public void onDismiss() { }
    };

    private final OnPopupDangerStopTextoLivreListener mTextoLivreListener = new OnPopupDangerStopTextoLivreListener()
    {
        @Override public void onDangerStopTextoLivreCancelado(long id) { }
        @Override public void onDismiss() { }
        @Override public void onDangerStopTextoLivreEnviado(long id, String strTexto) { Responde_Trux(5, strTexto); }
    };

    /** 521: the unit's track log and events, over the link if it is up, else by its NS. */
    private void BaixaEventos_Trux()
    {
        // Set before starting, so the finished download opens the events dialog.
        bTruxVerEventos = true;
        // Over the live link when connected, else by the configured NS.
        if (mTruxBle.isConectadoNavGps())
            mTruxBle.iniciarDownload(TTruxBleController.TRUX_BLE_SPEED_MEDIA, true, TTruxBleController.CTE_NAO_RESETA_TRUX_POS_DESCARGA_BLE);
        else
            mTruxBle.iniciarDownloadPorNs(Model.getPreferences().getiTruxNs(), TTruxBleController.TRUX_BLE_SPEED_MEDIA,
                    TTruxBleController.CTE_NAO_RESETA_TRUX_POS_DESCARGA_BLE, (byte) TTruxBleController.CTE_GAVETA_DESABILITADA);
    }

    /** HTML of the events, the .ttx/.tev files and their ZIPs, the viewer, the PDF; then the upload. */
    private void SalvaDownload_Trux(TTruxBleSession s)
    {
        // The race day falls back to 1 when no position packet has come yet.
        int iNs = s.iNnumeroSerieTrux, iDia = DiaProva_Trux();
        TTruxEventoListaParseada lista = new TTruxEventoListaParseada();
        // Raw events are parsed, then mapped to view items shared by the HTML, the dialog and the
        // PDF.
        TTruxEventoParser.parseListaRaw(s.eventosList, lista);
        ArrayList<TTruxEventoViewItem> itens = TTruxEventoVisualMapper.criarListaVisual(lista);
        String html = TTruxEventosHtmlExporter.gerarHtml(this, itens, false, "TRUX " + iNs + " - Eventos e Penais");
        String strNomeHtml = TTruxEventosHtmlExporter.montarNomeArquivoHTML_Eventos_Trux(iNs);
        File fHtml = TTruxLocalRepository.getArquivoLocalTruxHd(this, strTruxWebId, iDia, strNomeHtml);
        TTruxEventosHtmlExporter.salvarHtml(html, fHtml);
        try
        {
            // The .ttx and .tev files and their ZIPs; an IOException warns and stops before the
            // dialog, the PDF and the upload.
            mTruxUltimoDownload = new TTruxBleFileStorage().salvarArquivosParaDelphi(this, strTruxWebId, iDia, iNs, s.gpsList, s.eventosList,
                    s.headerCrc32, s.headerEventosCrc32, s.eventoRecSize, s.crcGpsAndroid, s.crcEventosAndroid, strNomeHtml);
        }
        catch (IOException e)
        {
            Aviso_Trux("Falha gravando arquivos do TRUX: " + e.getMessage());
            return;
        }
        // The dialog shows only for a download started by BaixaEventos_Trux; the flag is cleared
        // either way.
        if (bTruxVerEventos) new TTruxEventosDialog(this, itens, false).show();
        bTruxVerEventos = false;
        // The PDF goes in the HTML's folder, so it needs fHtml's parent.
        if (fHtml != null)
            TTruxEventosPdfFileWriter.gerarPdf(this, html, new File(fHtml.getParentFile(), TTruxEventosPdfPrinter.montarNomeArquivoPDF_Eventos_Trux(iNs)),
                    new TTruxEventosPdfFileWriter.OnPdfProntoListener()
                    {
                        @Override public void onPdfPronto(File pdf) { Aviso_Trux("PDF: " + pdf.getName()); }
                        @Override public void onPdfErro(String motivo) { Aviso_Trux("PDF: " + motivo); }
                    });
        SobeArquivos_Trux(mTruxUltimoDownload, iDia);
    }

    /** The ZIPs go to the files server, which is then asked whether each file is there. */
    private void SobeArquivos_Trux(TTruxBleDownloadResult r, int iDia)
    {
        String strPasta = TTruxServerUploader.getPathRelativeTruxHd(strTruxWebId, iDia);
        mTruxUploader.uploadArquivosTruxParaServidor(this, r, strTruxWebId, iDia, new TTruxServerUploader.OnTruxUploadListener()
        {
            // Each ZIP's upload result, good or not, leads to a server check for that file.
            @Override public void onUploadGpsStatus(boolean ok) { ConfereNoServidor_Trux(strPasta, r.fileNameGpsZip); }
            @Override public void onUploadEventosStatus(boolean ok) { ConfereNoServidor_Trux(strPasta, r.fileNameEventosZip); }
            @Override public void onLog(String msg) { }
            @Override public void onErroUpload(String erro) { Aviso_Trux(erro); }
        });
    }

    private void ConfereNoServidor_Trux(String strPasta, String strNome)
    {
        mTruxUploader.verificarArquivoExisteNoServidor("ROOT", strPasta, strNome, new TTruxServerUploader.OnTruxFileExistsListener()
        {
            @Override public void onResultado(boolean existe, String res, String root, String path, String nome, long len, String resp)
            { Aviso_Trux((existe ? "No servidor: " : "Não está no servidor: ") + nome); }
            @Override public void onErro(String erro) { Aviso_Trux(erro); }
        });
    }

    /** 472: the day's waypoint file from the server, programmed into the unit. */
    private void ProgramaWaypoints_Trux()
    {
        TruxTwdDownloadAndSend.Listener l = new TruxTwdDownloadAndSend.Listener()
        {
            @Override public void onPasso(String msg) { Lg.LoggerCONTROL(true, Lg.i, Lg.usr, TAG, "TRUX " + msg); }
            @Override public void onProgressoDownload(int pct) { }
            @Override public void onProgressoTx(int iAtual, int iTotal) { }
            @Override public void onFalha(String erro) { Aviso_Trux(erro); }
            @Override public void onConcluido(TruxUwdArquivo uwd, int iIntegridade)
            { Aviso_Trux(uwd.nomeProva() + ": " + (iIntegridade == TruxFtpConst.INTEGRIDADE_OK ? "waypoints gravados no TRUX" : "TRUX não confirmou a integridade")); }
        };
        // Straight over the link when it is ready for the file, else by the configured NS.
        if (mTruxBle.isProntoParaEnviarUwd())
            TruxTwdDownloadAndSend.executar(this, strTruxWebId, DiaProva_Trux(), mTruxBle, false, l);
        else
            TruxTwdDownloadAndSend.executarPorNs(this, strTruxWebId, DiaProva_Trux(), Model.getPreferences().getiTruxNs(), mTruxBle, false, l);
    }

    /** 408: the Wi-Fi Totem popup; its receiver tells it of Wi-Fi changes. */
    private void AbrePopupWiFi_Trux()
    {
        mPopupWiFi = new PopupWiFi(this, false);
        mPopupWiFi.showPopUp(mDm, new OnPopupWiFiListener()
        {
            // Cleared on dismiss, so the Wi-Fi receiver and Resume_Trux stop reaching it.
            @Override public void onDismiss() { mPopupWiFi = null; }
            @Override public void onInstallApk(String strApk)
            {
                // From Android 7 a file leaves the app only through the FileProvider's content URI
                File apk = new File(strApk);
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The provider's authority is the package name plus .fileprovider, which must
                // match the provider declared in the manifest.
                i.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", apk)
                        : Uri.fromFile(apk), "application/vnd.android.package-archive");
                // NEW_TASK for the installer, and a read grant so it can open the content URI.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(i);
            }
            @Override public void onCriarWiFiReceiver()
            {
                mWiFiReceiver = new BroadcastReceiver()
                {
                    @Override public void onReceive(Context c, Intent i) { if (mPopupWiFi != null) mPopupWiFi.onReceiveWiFiBroiadcast(); }
                };
            }
            @Override public void onWiFiReceifer_Register()
            {
                // Network state and Wi-Fi state changes both reach the popup.
                IntentFilter f = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                f.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                registerReceiver(mWiFiReceiver, f);
            }
            // Unregistering a receiver that is not registered throws; that is swallowed here.
            @Override public void onWiFiReceifer_Un_register() { try { unregisterReceiver(mWiFiReceiver); } catch (Exception e) { } }
            @Override public void onAbrirWiFiSettingsDoDroid()
            {
                // Set so that Resume_Trux, on the return from the settings screen, tells the
                // popup.
                bTruxAbriuWiFiSettings = true;
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    /** 409: the open file goes to another tablet over UDP, or this one waits for a file. */
    private void CompartilhaUDP_Trux()
    {
        File fAberto = new File(ArqFileControl.getStrFileNameCompleto());
        // A relative name is placed under the app's root folder: Prova1.tpl becomes the root path
        // with Prova1.tpl appended.
        final File f = fAberto.isAbsolute() ? fAberto : new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_COM_BARRA + fAberto.getPath());
        // Ok sends, Cancel receives.
        Dlgs.DlgSimNaoColor(this, "Compartilhar (Wi-Fi)", "Enviar o arquivo aberto ou receber de outro tablet?", "Enviar", "Receber", getResources().getColor(R.color.amarelo_1),
                new OnOkCancelDialogListener()
                {
                    @Override public void onOk()
                    {
                        if (!f.isFile()) { Aviso_Trux("Nenhum arquivo aberto"); return; }
                        // Closed first, then opened again on CTE_PORTA_UDP_TRUX; the last argument
                        // is false to send and true to receive.
                        UDPUtils.Close();
                        if (!UDPUtils.Init(MainActivity.this, "", CTE_PORTA_UDP_TRUX, false)) { Aviso_Trux("UDP: " + UDPUtils.PaneAbertura()); return; }
                        // Results other than OK and NOK are not shown.
                        new UploadFileThreadUDP((r, s) -> { if (r == UploadResult.OK || r == UploadResult.NOK) Aviso_Trux("Envio " + r + " " + s); },
                                f.getParent() + "/", f.getName(), Model.getPreferences().getiTruxNs()).start();
                    }
                    @Override public void onCancel()
                    {
                        UDPUtils.Close();
                        if (!UDPUtils.Init(MainActivity.this, "", CTE_PORTA_UDP_TRUX, true)) { Aviso_Trux("UDP: " + UDPUtils.PaneAbertura()); return; }
                        new DownloadFileThreadUDP((r, s) -> { if (r == DownloadResult.OK || r == DownloadResult.NOK) Aviso_Trux("Recebimento " + r + " " + s); },
                                ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_COM_BARRA).start();
                    }
                });
    }

    /** 468: GET and POST to the WebTotem files server through WebServiceClient. */
    private void TestaConexao_Trux()
    {
        String strUrl = TruxServerConfig.getWEB_BASE_URL_FILES_SEM_BARRA();
        // The network calls run on a new thread; Aviso_Trux posts the result to the UI thread.
        new Thread(() ->
        {
            String strRes;
            try
            {
                // The GET's result is not used; the POST's answer, or the exception's message, is
                // shown.
                WebServiceClient.callGETNoWebTotem(strUrl + "/");
                strRes = WebServiceClient.callPOSTNoWebTotem(strUrl + "/webtotem/api/ws/service",
                        "{\"METHOD\":\"FILE_LIST_PATHS\",\"ROOT\":\"ROOT\",\"PATH_RELATIVE\":\"truxHD\"}", "API_KEY", TruxServerConfig.getWEB_API_KEY());
            }
            catch (Throwable e) { strRes = e.getMessage(); }
            Aviso_Trux("Conexão NET: " + strRes);
        }).start();
    }

    private boolean Funcao_Trux(EnumFuncaoID op, EnumOrigemBotaoClick origem)
    {
        switch (op)
        {
            // Both ask for the WebID first, then run with it.
            case CTE_FUNCAO_ID_SYNC_COM_TRUX_PARA_DOWNLOADx: PedeWebId_Trux(this::BaixaEventos_Trux); return true;
            case CTE_FUNCAO_ID_TX_ARQUIVO_WPTS_TWD_PARA_TRUX: PedeWebId_Trux(this::ProgramaWaypoints_Trux); return true;
            // Free text with id 0, for a message not tied to one received.
            case CTE_FUNCAO_TRUX_CHAT_SAT: PopupDangerStopTextoLivre.showDangerStopTextoLivre(this, 0, mDm, mTextoLivreListener); return true;
            case CTE_FUNCAO_ID_WIFITOTEM_NAO_EXISTE_MAIS: AbrePopupWiFi_Trux(); return true;
            case CTE_FUNCAO_ID_SHARE_ROADBOOKxxxx: CompartilhaUDP_Trux(); return true;
            case CTE_FUNCAO_ID_WEBTOTEM_TESTE_CONEXAO: TestaConexao_Trux(); return true;
            default: return false;
        }
    }

    /**
     * Empty: the trux part works on callbacks, not on the tick.
     */
    private void Tick_Trux()
    {
    }

    @Override
    public void onWindowFocusChanged(boolean bTemFoco)
    {
        super.onWindowFocusChanged(bTemFoco);
        // Losing focus is sent as an app event; gaining it sends nothing.
        if (!bTemFoco) AppEvento_Trux(EnumBLETruxEvent.APP_EVENTO_PERDEU_FOCO_JANELA);
    }

    @Override
    public void onMultiWindowModeChanged(boolean bDividida)
    {
        super.onMultiWindowModeChanged(bDividida);
        if (bDividida) AppEvento_Trux(EnumBLETruxEvent.APP_EVENTO_TELA_DIVIDIDA);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean bPip)
    {
        super.onPictureInPictureModeChanged(bPip);
        if (bPip) AppEvento_Trux(EnumBLETruxEvent.APP_EVENTO_PICTURE_IN_PICTURE);
    }

    /** APP_EVENTO_PRIMEIRO_PLANO */
    private void Resume_Trux()
    {
        AppEvento_Trux(EnumBLETruxEvent.APP_EVENTO_PRIMEIRO_PLANO);
        if (bTruxAbriuWiFiSettings && mPopupWiFi != null) mPopupWiFi.onRetornouWiFiSettingsDoDroid();
        // Cleared on every resume, so only the first resume after the settings screen counts.
        bTruxAbriuWiFiSettings = false;
    }

    /** APP_EVENTO_SEGUNDO_PLANO */
    private void Pause_Trux()
    {
        AppEvento_Trux(EnumBLETruxEvent.APP_EVENTO_SEGUNDO_PLANO);
    }

    /** TTruxBleController.destroy() */
    private void Destroy_Trux()
    {
        // The downlink stops before the BLE controller it uses is destroyed; the receiver's
        // removal ignores a failure.
        mTruxDownlink.stop();
        mTruxBle.destroy();
        try { unregisterReceiver(mTelaOffReceiver); } catch (Exception e) { }
        UDPUtils.Close();
    }

    // ===== roadbook: road book, navigation, organiser (roadbook) =====
    /** Created in Inicia_RoadBook; the screen lock (TBloqTelaController) reads its state. */
    public RoadBookController mRBController;
    /**
     * Recalculates RegDados on each tick in Tick_RoadBook.
     */
    public final TNavegCalcUtils mNavegCalc = new TNavegCalcUtils();
    public ListaRoadBookAdapter mListaRBAdapter;
    public CronometroController mCronometro;
    public final TRegAutoLap mRegAutoLap = new TRegAutoLap();
    /**
     * Exists only while the passed reference lies in a radar zone; created and destroyed in
     * TrataEventosNavegacao.
     */
    public ZonaRadarController mZonaRadar;
    public TRegZonaRadar mRegZonaRadar;
    public AferUtils mAferUtils;
    public WFinoUtils mWFino;
    public final TRegTresTextos mRegTextosWFino = new TRegTresTextos();
    /**
     * Non-null only while an organiser book (.rbl/.rbc) is open; the organiser paths return early
     * on null.
     */
    public RBEDBManager mRBEDb;
    public RBECustomCursorAdapter mRBEAdapter;
    public DBOperacaoUtils mDBOperacao;
    public ErroRBController mErroRB;
    public LargadaRccController mLargadaRcc;
    /**
     * Opened for each book in AbreRoadBook and closed in FechaRoadBook.
     */
    public TDataLogSelfRallyController mDataLogSelfRally;
    /** Referencia com o editor de desenho a mao livre aberto (-1 nenhuma). */
    public int iIndMarcacaoPaint = -1;
    /** Referencia com gravacao de voz em curso (-1 nenhuma). */
    public int iIndGravandoVoz = -1;
    /** Segundos para o fim do trecho ja contados pelo regressivo do comparado. */
    private int iSegFimTrcContado = -1;

    /** TelaUIRam placed the road-book list (TelaUIRam's listener). */
    private void ResizeListaRBE_RoadBook(Rect RectLista)
    {
        // A zero-width rect leaves the adapters' widths as they were.
        if (mListaRBAdapter != null && RectLista.width() > 0)
            mListaRBAdapter.setMiLarguraPixel_UpdateMargensx(RectLista.width());
        if (mRBEAdapter != null && RectLista.width() > 0)
            mRBEAdapter.setMiLarguraPixelx(RectLista.width());
    }

    /** Out of navigation the groups marked "ocultável fora da naveg" (ROAD BOOK - GERAL) leave the glass; back in it they return to their field's place. */
    private void Refresh_GruposOcultaveis_RoadBook(EnumRBEstado opEstado)
    {
        PreferencesBean p = Model.getPreferences();
        boolean bForaDaNaveg = !opEstado.equals(EnumRBEstado.NAVEGACAO);
        UiVw.Resize_GrupoDashA(RectGrupo(EnumCampos.CTE_CAMPO_GRUPO_DASH_A, bForaDaNaveg && p.isbGrupoA_Ocultavel()));
        UiVw.Resize_GrupoDashB(RectGrupo(EnumCampos.CTE_CAMPO_GRUPO_DASH_B, bForaDaNaveg && p.isbGrupoB_Ocultavel()));
        UiVw.Resize_GrupoDashC(RectGrupo(EnumCampos.CTE_CAMPO_GRUPO_DASH_C, bForaDaNaveg && p.isbGrupoC_Ocultavel()));
    }

    private Rect RectGrupo(EnumCampos opGrupo, boolean bOculto)
    {
        // An empty rect hides a group; otherwise a copy of its field's rect.
        return bOculto ? new Rect() : new Rect(mSelfDisplayUtils.getListCamposOrdemDoEnum().get(opGrupo.getIdx()).getRectAplicacao());
    }

    /** TelaUIRam placed the organiser's tulip-library list. */
    private void ResizeListaLibOrg_RoadBook(Rect RectLista)
    {
    }

    /**
     * RoadBookController, ListaRoadBookAdapter, TNavegCalcUtils, LargadaRccController...
     * A road book named by getIntent().getData() (a file in the Totem folder) is opened here.
     */
    private void Inicia_RoadBook()
    {
        mRBController = new RoadBookController(RegDados, new OnRoadBookControllerListener()
        {
            // the exit timeout's change of state comes on the controller's timer thread
            @Override public void onChangeRBEstado(EnumRBEstado opNovo) { runOnUiThread(() -> Refresh_GruposOcultaveis_RoadBook(opNovo)); }
            // BotaoVoltarRB posts to the UI thread itself.
            @Override public void onBotaoVoltar_Show(final String s) { BotaoVoltarRB(true, s); }
            @Override public void onBotaoVoltar_Gone() { BotaoVoltarRB(false, ""); }
            @Override public void onBotaoVoltar_DeuSec(final String s) { BotaoVoltarRB(true, s); }
            @Override public void onEstado_IniciaDO_NAVEGACAO() { }
            @Override public void onEstado_IniciaDO_OndeEstou() { }
            @Override public void onEstado_FinalizaDO_OndeEstou() { }
            // marking: road book and tools share the glass as the marking settings place them; leaving, the screen's own layout comes back
            @Override public void onEstado_IniciaDO_MarcacaoVoz_Need_Refresh()
            {
                UiVw.Ativa_e_Resize_Modo_Marcacao(mDm, Model.getPreferences().getOpMarkToolsPosition(), Model.getPreferences().getOpMarkRBSize(), EditorUtils.RectVidro);
                UiVw.Refresh_Visivel_Ou_Nao_Frame_Botoes_Isolados();
                PaintUtil.ModoMarcacao_Views_Iniciar(); RefreshListaRB();
            }
            @Override public void onEstado_FinalizaDO_MarcacaoVoz()
            {
                // The paint editor open on iIndMarcacaoPaint is closed and the index cleared.
                PaintUtil.ModoMarcacao_Views_Finalizar_SemRefresh(iIndMarcacaoPaint); iIndMarcacaoPaint = -1;
                UiVw.mFrame_Container_tools_sobe_desce_isolado.setVisibility(View.GONE);
                Resize_TelaToda(); RefreshListaRB();
            }
            @Override public void onExitAutoEstouAquiPorTimeOut() { }
            // the exit timeout comes on the controller's timer thread
            @Override public void onRefreshRoadBook(String strGrowl) { runOnUiThread(() -> RefreshListaRB()); }
            @Override public void onRefreshRoadBookApontadorSeletor() { runOnUiThread(() -> RefreshListaRB()); }
        });
        UiVw.listViewRoadBook.setListenerExterno(new OnScrollDisableListViewListener()
        {
            @Override public void onSwipeListView(EnumSwipeListView opSwipe)
            {
                // Each swipe direction becomes the matching state-machine event; other values are
                // ignored.
                switch (opSwipe)
                {
                    case CTE_SWIPE_DESLIZAR_PARA_DIREITA:  mRBController.maquinaDeEstado(Evento.DESLIZAR_PARA_DIREITA); break;
                    case CTE_SWIPE_DESLIZAR_PARA_ESQUERDA: mRBController.maquinaDeEstado(Evento.DESLIZAR_PARA_ESQUERDA); break;
                    case CTE_SWIPE_DESLIZAR_PARA_BAIXO:    mRBController.maquinaDeEstado(Evento.DESLIZAR_PARA_BAIXO); break;
                    case CTE_SWIPE_DESLIZAR_PARA_CIMA:     mRBController.maquinaDeEstado(Evento.DESLIZAR_PARA_CIMA); break;
                    default: break;
                }
            }
        });
        UiVw.mText_BotaoExitAutoEstouAquix.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v) { mRBController.maquinaDeEstado(Evento.CLIQUE_BOTAO_VOLTAR); }
        });

        // Built once; AbreRoadBook swaps the ListView between this adapter and the organiser's
        // cursor adapter.
        mListaRBAdapter = new ListaRoadBookAdapter(this, LibERoadFacade.getListaRefs(), EditorUtils.RegRoundRect_Default,
                mBmpCtes, mBtnBmp, mRBController,
                new View.OnClickListener()
                {   // "Estou aqui": a referencia apontada passa a ser a da vez, pelo toque que a config escolhe (click ou longo)
                    // The row's tag holds its reference index.
                    @Override public void onClick(View v) { if (Model.getPreferences().getOpEstouAquiLongOuClick() == EnumEstouAquiLongOuClick.CTE_ESTOU_AQUI_SOH_CLICK) EstouAqui_NaRef((Integer) v.getTag()); }
                },
                new View.OnLongClickListener()
                {
                    // Returns true either way, so a long press never also fires the click.
                    @Override public boolean onLongClick(View v) { if (Model.getPreferences().getOpEstouAquiLongOuClick() == EnumEstouAquiLongOuClick.CTE_ESTOU_AQUI_SOH_LONG) EstouAqui_NaRef((Integer) v.getTag()); return true; }
                },
                new View.OnClickListener()
                {   // "Afere aqui": a afericao com o km desta referencia como o da planilha
                    @Override public void onClick(View v) { Afere_DigitaKm(LibERoadFacade.getRegRef((Integer) v.getTag()).getiKmAcumulado()); }
                },
                new OnListaRoadBookAdapterListener()
                {
                    // the current reference's marking on the main screen's direction icon
                    @Override public void onRefreshIconeDirecaoNoMain(int iIndice)
                    {
                        TRegMarcacaoManual Reg = ArqVoz.getRegMarcacaoFromRamFromIndex(iIndice);
                        Bitmap bmp = SomRefDir.BmpIconDirecaoGrandeFromTipoSomRefFixo(Reg, mBmpCtes);
                        UiVw.img_IconDirecao_Tipo_Evoxx.setImageBitmap(bmp);
                        // the regressive combo's marking: the same icon, fixed, or sliding the marking's way (a new reference, or after a re-layout stopped it)
                        UiVw.img_Combo_Marcacao.setImageBitmap(bmp);
                        // No icon stops the animation; a new reference or a stopped animation
                        // restarts it; the same reference with the animation running is left
                        // alone.
                        if (bmp == null)
                            UiVw.mAnima_Combo_RegressivoComBarra.stopAnimation();
                        else if (iIndice != RegDados.iSvIndRefMarcacaoPiscanteCarregada || !UiVw.mAnima_Combo_RegressivoComBarra.AnimacaoEmExecucao())
                            UiVw.mAnima_Combo_RegressivoComBarra.startAnimation(bmp, SomRefDir.getTipoAnimacaoFromTipoSomRefFixox(Reg), true);
                        RegDados.iSvIndRefMarcacaoPiscanteCarregada = iIndice;
                    }
                    // the current reference's tulip, cut by the adapter, and its colour (-1 white) on the main screen's isolated tulip
                    @Override public void onRefreshFundoTulipaIsolada(int iIndice, int iCorFundo, Bitmap bmpRef)
                    {
                        UiVw.img_TulipaIsoladax.setImageBitmap(bmpRef);
                        UiVw.img_TulipaIsoladax.setBackgroundColor(iCorFundo);
                    }
                });
        // The width from the list's layout params at start; ResizeListaRBE_RoadBook updates it
        // when the list is placed again.
        mListaRBAdapter.setMiLarguraPixel_UpdateMargensx(UiVw.listViewRoadBook.getLayoutParams().width);
        UiVw.listViewRoadBook.setAdapter(mListaRBAdapter);
        UiVw.listViewRoadBook.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {   // no modo marcacao o toque na referencia abre o desenho a mao livre sobre ela
            // MarcacaoPaint_Abre ignores rows tapped outside the marking state.
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) { MarcacaoPaint_Abre(position, view); }
        });

        mCronometro = new CronometroController(new OnCronometroControlerListener()
        {
            @Override public void onChangeCronoStatus() { Refresh_Cronometro_Tela(); }
            @Override public void onZerouCronometro() { Som.PlayFast(EnumSoundPool.BEEP); }
            @Override public void onAbrirTelaConfirmacao()
            {
                // The dialog's answer goes back to the stopwatch controller.
                Dlgs.DlgSimNaoColor(MainActivity.this, "Cronômetro", "Zerar o cronômetro?", "ZERAR", "Cancelar",
                        getResources().getColor(R.color.amarelo_1), new OnOkCancelDialogListener()
                {
                    @Override public void onOk() { mCronometro.onConfirmaZeramento(); }
                    @Override public void onCancel() { mCronometro.onCancelZeramento(); }
                });
            }
        });
        UiVw.mText_CronometroResetavel.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v) { mCronometro.onClickSimplesCrono(); }
        });
        UiVw.mText_CronometroResetavel.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override public boolean onLongClick(View v) { mCronometro.onLongClickApertaESeguraCrono(); return true; }
        });
        // Sets the stopwatch's colours for its starting state.
        Refresh_Cronometro_Tela();

        PaintUtil.init(mRBController, UiVw, new OnPaintUtilListener()
        {
            @Override public void onRefreshList() { RefreshListaRB(); }
        });
        // the marking toolbar: pens, colours, eraser, voice record/play/remove, mark up/down
        for (int id : new int[] { R.id.idNav_btn_paint_caneta_marcador, R.id.idNav_btn_paint_caneta_media, R.id.idNav_btn_paint_caneta_fina })
            findViewById(id).setOnClickListener(v -> PaintUtil.paintPenSelected(v));
        for (int id : new int[] { R.id.idNav_btn_paint_cor_azul, R.id.idNav_btn_paint_cor_amarela, R.id.idNav_btn_paint_cor_verde,
                                  R.id.idNav_btn_paint_cor_vermelha, R.id.idNav_btn_paint_cor_branca })
            findViewById(id).setOnClickListener(v -> PaintUtil.paintColorSelected(v));
        // The bin erases the marking of the reference whose paint editor is open.
        findViewById(R.id.idNav_btn_paint_lixeira).setOnClickListener(v -> PaintUtil.paintLimparRam_ApagarHD_Ja_Dah_Refresh_Opcional(true, iIndMarcacaoPaint));
        UiVw.mText_BotMark_Audio_Gravar.setOnClickListener(v -> MarcacaoVoz_GravaOuPara());
        UiVw.mText_BotMark_Audio_Play.setOnClickListener(v -> { if (AudioControlx != null) AudioControlx.Extrai_StartPlay_Imediato_SeMandar(mRBController.getIndiceObjAtual_MARCACAO_VOZ(), true); });
        UiVw.mText_BotMark_Audio_Remover.setOnClickListener(v -> { ArqVoz.RemovePonteiroAudioGravadoByIndex(mRBController.getIndiceObjAtual_MARCACAO_VOZ()); RefreshListaRB(); });
        UiVw.img_BotMark_Mais_isolado.setOnClickListener(v -> RoadBook_BotaoMaisMenos(true));
        UiVw.img_BotMark_Menos_isolado.setOnClickListener(v -> RoadBook_BotaoMaisMenos(false));
        // the tools mark the reference being marked in the .mrk: side with its direction's sound, fixed sounds, +/- clicks, fixed colour
        UiVw.mText_BotMark_Esq.setOnClickListener(v -> { ArqVozAux.ClickToolED(mRBController.getIndiceObjAtual_MARCACAO_VOZ(), true, false, true); MarcacaoVoz_SomFixo(SomRefDir.CTE_SOM_REF_FIXO_ESQ_MEDIO); });
        UiVw.mText_BotMark_Dir.setOnClickListener(v -> { ArqVozAux.ClickToolED(mRBController.getIndiceObjAtual_MARCACAO_VOZ(), false, true, true); MarcacaoVoz_SomFixo(SomRefDir.CTE_SOM_REF_FIXO_DIR_MEDIOx); });
        UiVw.mText_BotMark_EmFrente.setOnClickListener(v -> MarcacaoVoz_SomFixo(SomRefDir.CTE_SOM_REF_FIXO_EM_FRENTE));
        UiVw.mText_BotMark_Atencaox.setOnClickListener(v -> MarcacaoVoz_SomFixo(SomRefDir.CTE_SOM_REF_FIXO_ATENCAO));
        UiVw.mText_BotMark_Perigo.setOnClickListener(v -> MarcacaoVoz_SomFixo(SomRefDir.CTE_SOM_REF_FIXO_PERIGO));
        UiVw.mText_BotMark_Audio_Silencio_Geral.setOnClickListener(v -> MarcacaoVoz_SomFixo(SomRefDir.CTE_SOM_REF_FIXO_SEM_SOM_NONE_SILENCIOx));
        UiVw.img_BotMark_Mais_encapsulado.setOnClickListener(v -> { ArqVozAux.ClickToolMaisMenos(true, mRBController.getIndiceObjAtual_MARCACAO_VOZ()); RefreshListaRB(); });
        UiVw.img_BotMark_Menos_encapsulado.setOnClickListener(v -> { ArqVozAux.ClickToolMaisMenos(false, mRBController.getIndiceObjAtual_MARCACAO_VOZ()); RefreshListaRB(); });
        UiVw.img_BotMark_CorFixaPincel.setOnClickListener(v -> new DlgCor(this, mDm, Model.getPreferences().getiCorMarcacaoCorFixa(),
                EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_FUNDO_REF, new OnDlgCorListener()
        {   // a cor escolhida vira a do pincel e o fundo fixo da referencia marcada
            @Override public void onOk(int iCorEscolhida)
            {
                // The colour is kept in the settings in memory, set as the brush, and written as
                // the marked reference's fixed background.
                Model.getPreferences().setiCorMarcacaoCorFixa(iCorEscolhida);
                PaintUtil.SetaCorPincelCorFixa(iCorEscolhida);
                ArqVozAux.ClickTool_CorFixa(mRBController.getIndiceObjAtual_MARCACAO_VOZ(), iCorEscolhida, true);
                RefreshListaRB();
            }
            @Override public void onCancel() { }
        }));

        mErroRB = new ErroRBController(this);
        // Database operations call back for a requery, a full reload with recalculation, or an
        // odometer correction.
        mDBOperacao = new DBOperacaoUtils(this, new OnDBOperacaoUtilsListener()
        {
            @Override public void onRequery_ComRefresh() { RequeryRBE(); }
            @Override public void onRecalculaPlanilha_ComRequery_ComRefresh()
            {
                // Reload into RAM, redo the passes, then requery: OrgRecarrega's steps without the
                // block reset.
                mRBEDb.CarregaRoadBookEmRam();
                PassesComunsDoRoadBook();
                RequeryRBE();
            }
            @Override public void onCorrigirHodomSePuder(int iDelta)
            {
                if (mHodomControl != null) mHodomControl.setaTodosRegHodomDouble(mHodomControl.getdHodomAcumulado() + iDelta);
            }
        });

        mLargadaRcc = new LargadaRccController(this, new OnLargadaRccControlerListener()
        {
            @Override public void onAbrirRoadBook_Ocultar_Tela_Abertura() { UiVw.Resize_AberturaRBD(EditorUtils.RectVidro, false); }
            @Override public void onFecharRoadBook_Mostrar_Tela_Abertura() { UiVw.Resize_AberturaRBD(EditorUtils.RectVidro, true); }
            @Override public void onEventioAberturaDeRoadBookDigital() { Som.PlayFast(EnumSoundPool.BEEP_PIRI); }
            @Override public void onLigouGpsNoMeioDaProva() { Dlgs.ToastLong(MainActivity.this, "GPS do Android ligado no meio da prova"); }
            @Override public void onDesligou_OFF_GPSAndroid() { }
        });

        // A road book given as the launching intent's data is opened now; only the URI's path is
        // used.
        Uri uriRoadBook = getIntent().getData();
        if (uriRoadBook != null && uriRoadBook.getPath() != null)
            AbreRoadBook(uriRoadBook.getPath());
    }

    private void BotaoVoltarRB(final boolean bMostrar, final String strTexto)
    {
        // Posted to the UI thread because the controller's callbacks can come from its timer
        // thread.
        runOnUiThread(new Runnable()
        {
            @Override public void run()
            {
                UiVw.mText_BotaoExitAutoEstouAquix.setText(strTexto);
                UiVw.mText_BotaoExitAutoEstouAquix.setVisibility(bMostrar ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Abre um road book pelos leitores do projeto (.tpl; .tot/.pmm; .rbl/.rbc do organizador) e
     * roda os passes comuns. Um formato sem leitor termina no erro de leitura.
     */
    public boolean AbreRoadBook(String strPathCompleto)
    {
        // The extension is compared lower-case, so .TPL and .tpl match alike.
        String strExt = FileUtilTotem.getExtensaoComPonto(strPathCompleto).toLowerCase();
        String strNome = FileUtilTotem.getNomeEExtensao(strPathCompleto);
        File fArquivo = new File(strPathCompleto);
        boolean bOk = false;

        // The previous book's log, cursor, database and radar zone are closed first, even if the
        // new one then fails to read.
        FechaRoadBook();
        try
        {
            // Each reader needs the file to exist; an unknown extension or a missing file leaves
            // bOk false.
            if (fArquivo.exists() && strExt.equals(ConstFilePathExt.EXTENSAO_TPL))
            {
                LibERoadFacade.NovoRoadBook(EnumModeloArquivo.CTE_ARQUIVO_DE_ROAD_BOOK_EXTENSAO_NBP_SULx, strPathCompleto, strNome);
                bOk = TotReadArqTopo.LerArquivoTPLLocal(fArquivo, LibERoadFacade.getListaTrc(), LibERoadFacade.getListaRefs(),
                        new ArrayList<TRegCamposTPL>()).isbLeituraOk();
            }
            else if (fArquivo.exists() && (strExt.equals(ConstFilePathExt.EXTENSAO_TOT) || strExt.equals(ConstFilePathExt.EXTENSAO_PMM)))
            {
                LibERoadFacade.NovoRoadBook(EnumModeloArquivo.CTE_ARQUIVO_DE_PLANILHA_TOT_PMM, strPathCompleto, strNome);
                bOk = TotReadTotTxt.LerArquivoTotTxtPmmLocal(fArquivo, LibERoadFacade.getListaTrc()).isbLeituraOk();
                // .tot and .pmm hold sections only; the reference list is built from them.
                if (bOk) ListaAcumuladoUtil.CriaListaRefFromListaTrechox();
            }
            else if (fArquivo.exists() && (strExt.equals(ConstFilePathExt.EXTENSAO_RBL) || strExt.equals(ConstFilePathExt.EXTENSAO_RBC)))
            {
                LibERoadFacade.NovoRoadBook(EnumModeloArquivo.CTE_ARQUIVO_DE_ROAD_BOOK_ORGANIZADOR, strPathCompleto, strNome);
                // Success here means the database opened and loaded into RAM.
                mRBEDb = new RBEDBManager(strPathCompleto);
                mRBEDb.CarregaRoadBookEmRam();
                bOk = true;
            }
        }
        catch (Exception e)
        {
            Lg.LoggerCONTROL(true, Lg.e, Lg.fab, TAG, "AbreRoadBook " + strNome + ": " + e);
            bOk = false;
        }

        // Also a failure when no organiser database is open and the read produced no references:
        // an empty file counts as a failed read.
        if (!bOk || (mRBEDb == null && LibERoadFacade.getListaRegRefSize() == 0))
        {
            // Clears to an empty book, puts the plain adapter back, refreshes and shows the error.
            FechaRoadBook();
            LibERoadFacade.NovoRoadBook(EnumModeloArquivo.CTE_ARQUIVO_NENHUM, "", "");
            UiVw.listViewRoadBook.setAdapter(mListaRBAdapter);
            RefreshListaRB();
            Dlgs.ShowErro(this, "Falha na leitura do road book\n" + strNome, null);
            return false;
        }

        ERoadFileUtil.CriaNomesDosArquivosLigadosAoBin(strPathCompleto, strExt, strExt, false);
        // The passes need the references in RAM.
        PassesComunsDoRoadBook();
        int iQtdeRefs = LibERoadFacade.getListaRegRefSize();
        // Voice and paint markings are loaded for the same number of references.
        ArqVoz.AbreArqMarcacoesLoadPonteiros(iQtdeRefs);
        ArqPaint.AbreArqMarcacoesLoadPonteirosx(iQtdeRefs);

        // Navigation starts at reference 0.
        RegDados.getRegRBIndice_NAVEGACAOx().setiIndiceObjAtual(0);
        RegDados.iIndRefProcessandoVoz = 0;       // the voice bands start over at the book's first ref, where navigation starts
        mRBController.Estado_INICIAR_NAVEGACAO();

        // An organiser book shows through the cursor adapter, which gets the width and an error
        // check; a throwable there is passed to Lg and opening goes on.
        if (mRBEDb != null)
        {
            mRBEAdapter = NovoRBECustomCursorAdapter();
            mRBEAdapter.setMiLarguraPixelx(UiVw.listViewRoadBook.getLayoutParams().width);
            UiVw.listViewRoadBook.setAdapter(mRBEAdapter);
            try { mErroRB.MostraSePrecisar(mRBEAdapter); }
            catch (Throwable t) { Lg.LoggerCONTROL(true, Lg.e, Lg.fab, TAG, "MostraSePrecisar: " + t); }
        }
        else
            UiVw.listViewRoadBook.setAdapter(mListaRBAdapter);

        // The opening screen's file is looked up; a failure is passed to Lg and opening goes on.
        try { mLargadaRcc.AbrirArquivoAberturaDeRoadBookDigitalx(this, mLargadaRcc.getFileNameAbertura(this)); }
        catch (Exception e) { Lg.LoggerCONTROL(true, Lg.e, Lg.fab, TAG, "Abertura: " + e); }

        // The data log is named after the book and takes its title, the box NS and the start time
        // in seconds (hundredths / 100).
        mDataLogSelfRally = new TDataLogSelfRallyController(ERoadFileUtil.completPath + ERoadFileUtil.fileNameDataLog,
                LibERoadFacade.getTituloRoadBook(), NanoBoxID(), Model.getPreferences().getlHoraLargadaCent() / 100);

        RefreshListaRB();
        LivroAberto_Hodom();
        Lg.LoggerSEMPRE(TAG + " road book aberto " + strNome + " refs=" + iQtdeRefs + " trechos=" + LibERoadFacade.getListaRegTrcSize());
        return true;
    }

    /** Os passes sobre as referencias em RAM: acumulados, zonas de radar, parciais curtas, lacos, erros. */
    private void PassesComunsDoRoadBook()
    {
        // Always in this order; organiser books also get their error check.
        ListaAcumuladoUtil.CalculaDadosRefEmRam();
        MarkEstaticoUtils.CalculaZonarDeRadar_From_Delhpix();
        MarkEstaticoUtils.CalculaParcialCurtaPadraoFia();
        MarkEstaticoUtils.CalculaIdentificaGruposLacos();
        if (mRBEDb != null) mErroRB.VerificaErros();
    }

    private void FechaRoadBook()
    {
        // Each is closed and nulled, so a second call finds them null and does nothing.
        if (mDataLogSelfRally != null) { mDataLogSelfRally.Close(); mDataLogSelfRally = null; }
        if (mRBEAdapter != null) { mRBEAdapter.changeCursor(null); mRBEAdapter = null; }
        if (mRBEDb != null) { mRBEDb.close(); mRBEDb = null; }
        if (mZonaRadar != null) { mZonaRadar.Destroy(); mZonaRadar = null; }
    }

    private int NanoBoxID()
    {
        // 0 before the odometer exists.
        return mHodomControl == null ? 0 : mHodomControl.getBlueSNS().getmRegBlueDevice().getiNSFromAntenaBlue();
    }

    public void RefreshListaRB()
    {
        // May be called before the adapter exists, and then returns.
        if (mListaRBAdapter == null) return;
        // Rows the adapter marks: the current reference, the one in transition (-1 none), the open
        // paint editor, and the auto-lap border (-1 when disarmed).
        mListaRBAdapter.setiItemPosition_Obj_Da_Vez(mRBController.getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO());
        mListaRBAdapter.setiItemPosition_Em_Transicao(RegDados.isEmTransicao() ? RegDados.getRegRefTransicao().getiIndRefEmTransicao() : -1);
        mListaRBAdapter.setiItemPosition_MarcacaoEditorAberto(iIndMarcacaoPaint);
        mListaRBAdapter.setiItemPosition_Borda_Auto_Lap(mRegAutoLap.getOpEstagio().equals(EnumAutoLapEstagio.CTE_AUTOLAP_DESARMADO_OFF) ? -1 : mRegAutoLap.getiIdxRefBordaVisual());
        int iTopo;
        // The top row depends on the state: navigation and manual move follow the navigation top,
        // marking its own, every other state the pointer's.
        switch (mRBController.getOpRBEstadoAtual())
        {
            case NAVEGACAO:
            case MOVE_MANUAL:          iTopo = mRBController.getIndiceTopo_NAVEGACAOx(); break;
            case MARCACAO_SELECAO_VOZ: iTopo = mRBController.getIndiceTopo_MARCACAO_VOZ(); break;
            default:                   iTopo = mRBController.getIndiceTopo_APONTADOR(); break;
        }
        // In navigation no row is selected (-1); otherwise the pointer's row.
        mListaRBAdapter.setiItemPosition_SelectedTotem(mRBController.getOpRBEstadoAtual().equals(EnumRBEstado.NAVEGACAO) ? -1 : mRBController.getIndice_APONTADO_APONTADOR());
        if (mRBController.getOpRBEstadoAtual().equals(EnumRBEstado.MARCACAO_SELECAO_VOZ))    // the tools show the marked reference's fixed sound
            SomRefDir.setaCorFroTipoSom(ArqVoz.getRegMarcacaoFromRamFromIndex(mRBController.getIndiceObjAtual_MARCACAO_VOZ()), EditorUtils.RegRoundRect_Default,
                    UiVw.mText_BotMark_Esq, UiVw.mText_BotMark_Atencaox, UiVw.mText_BotMark_Dir, UiVw.mText_BotMark_Perigo, UiVw.mText_BotMark_EmFrente, null, null, null);
        mListaRBAdapter.notifyDataSetChanged();
        // Scrolling applies only with the plain adapter; Math.max keeps a -1 top at the first row.
        if (mRBEAdapter == null) UiVw.listViewRoadBook.setSelection(Math.max(0, iTopo));
    }

    /** "Estou aqui" na referencia apontada: ela vira a da vez e o hodometro vai para o acumulado dela. */
    private void EstouAqui_NaRef(int iIndRef)
    {
        // An invalid reference is ignored.
        if (!LibERoadFacade.getRegRef(iIndRef).isbDadoValido()) return;
        mRBController.NavegacaoManual_SetRefDaVez_Externamente(iIndRef, "EstouAqui");
        if (mHodomControl != null) mHodomControl.setaTodosRegHodomInt(LibERoadFacade.getRegRef(iIndRef).getiKmAcumulado());
        mRBController.Estado_FINALIZAR_OnderEstouComum_Ou_Apontador();
    }

    /** A box key +/- while the road book is out of navigation moves its pointer; true when taken. */
    public boolean RoadBook_BotaoMaisMenos(boolean bMais)
    {
        if (mRBController == null) return false;
        switch (mRBController.getOpRBEstadoAtual())
        {
            case REF_PONTEIRO_BOTOEIRA:
            case REF_ONDE_ESTOU:
            case AFERIR_BOTOES_TODAS_REFS:
            case AFERIR_PONTEIRO_BOTOEIRA:
                // o sentido do apontador que a config escolhe: + avanca (desce no vidro) ou recua (sobe)
                mRBController.SobeDesceApontadorEstouAqui(bMais == (Model.getPreferences().getOpSentidoSeletorRef() == EnumSentidoSeletorRef.CTE_SELETOR_BOTMAIS_KMMAIS_DESCE_NO_VIDRO), "botoeira");
                return true;
            case MARCACAO_SELECAO_VOZ:
                // Marking moves its own index, then the list is refreshed.
                mRBController.SobeDesceMarcacaoVoz_Sem_Refresh(bMais, "botoeira");
                RefreshListaRB();
                return true;
            default:
                // In navigation and other states the key goes on to its settings function.
                return false;
        }
    }

    private boolean Funcao_RoadBook(EnumFuncaoID op, EnumOrigemBotaoClick origem)
    {
        switch (op)
        {
            case CTE_FUNCAO_ID_ABRIR_ARQUIVO:
            case CTE_FUNCAO_ID_ORG_ABRIR_ARQUIVOx:
                // Files picked outside the app's folder are copied into it; the filter lists the
                // five readable extensions.
                TRegDialogFileSelect RegFile = new TRegDialogFileSelect();
                RegFile.strStartPath = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA;
                RegFile.bForcaCopiarArquivoParaPastaTotem = true;
                RegFile.vetFormatFilter = new String[] { ConstFilePathExt.EXTENSAO_TPL, ConstFilePathExt.EXTENSAO_TOT,
                        ConstFilePathExt.EXTENSAO_PMM, ConstFilePathExt.EXTENSAO_RBL, ConstFilePathExt.EXTENSAO_RBC };
                new PopupFileSelect(this, RegFile).showPopUp(this, new OnPopupFileSelectListener()
                {
                    @Override public void onRESULT_PATH(boolean bSelecionado, String strPathCompleto)
                    {
                        if (bSelecionado) AbreRoadBook(strPathCompleto);
                    }
                });
                return true;

            case CTE_FUNCAO_ID_MENU_INC_REF_DA_VEZ:
            case CTE_FUNCAO_ID_AVANCAR_ROAD_BOOK_MANUAL:
                // Manual navigation steps one reference; the origin text is 'Funcao' plus the id.
                mRBController.NavegacaoManual_SobeDesceRefDaVez(true, "Funcao " + op.getiFuncaoID());
                RefreshListaRB();
                return true;
            case CTE_FUNCAO_ID_MENU_DEC_REF_DA_VEZ:
            case CTE_FUNCAO_ID_RETROCEDER_ROAD_BOOK_MANUAL:
                mRBController.NavegacaoManual_SobeDesceRefDaVez(false, "Funcao " + op.getiFuncaoID());
                RefreshListaRB();
                return true;

            case CTE_FUNCAO_ID_IR_PARA_REF:
            case CTE_FUNCAO_ID_REF_ONDE_ESTOU_VIDRO:
                mRBController.Estado_INICIAR_REF_OnderEstou();
                return true;
            case CTE_FUNCAO_ID_REF_APONTA_BOTOEIRAx:
                mRBController.Estado_INICIAR_REF_APontamento(null);
                return true;
            case CTE_FUNCAO_ID_AFERE_VISUAL_VIDROx:
                mRBController.Estado_INICIAR_AFERE_VISUAL_TODAS_REFS(null);
                return true;
            case CTE_FUNCAO_ID_AFERE_VISUAL_APONTA_BOTOEIRAx:
                mRBController.Estado_INICIAR_AFERE_VISUAL_PONTEIROx(null);
                return true;

            case CTE_FUNCAO_ID_AUTOLAP_INICIAR_ESPERA_TIPO_EDI_WAIT_NORMAL:
            case CTE_FUNCAO_ID_AUTOLAP_INICIAR_ESPERA_ABRIR_MENU_FIXO_AUTO_LAP:
                // Auto-lap needs sections; with none the id is taken and nothing happens.
                if (LibERoadFacade.getListaRegTrcSize() == 0) return true;
                mRegAutoLap.setOpTipoTelaEsperaAutoLap(op.equals(EnumFuncaoID.CTE_FUNCAO_ID_AUTOLAP_INICIAR_ESPERA_TIPO_EDI_WAIT_NORMAL)
                        ? EnumTipoTelaEsperaAutoLap.CTE_AUTO_LAP_ESPERA_EDI_WAIT_NORMAL : EnumTipoTelaEsperaAutoLap.CTE_AUTO_LAP_ESPERA_MENU_FIXO);
                mRegAutoLap.CapturaEAtivaAutoLap(mRBController);
                RefreshListaRB();
                return true;
            case CTE_FUNCAO_ID_AUTOLAP_CONCLUIR_ABRIR_CONFIRMACAO_SE_PRECISAR:
                // Concluding sets the odometer to the captured value, disarms and beeps; when
                // already disarmed it is taken with no effect.
                if (!mRegAutoLap.getOpEstagio().equals(EnumAutoLapEstagio.CTE_AUTOLAP_DESARMADO_OFF))
                {
                    if (mHodomControl != null) mHodomControl.setaTodosRegHodomInt(mRegAutoLap.getiHodomAcumuladoParaSetar());
                    mRegAutoLap.setOpEstagio(EnumAutoLapEstagio.CTE_AUTOLAP_DESARMADO_OFF);
                    Som.PlayFast(EnumSoundPool.BEEP_PIRI);
                    RefreshListaRB();
                }
                return true;

            case CTE_FUNCAO_ID_AFERE:
                // 0 means no suggested sheet km.
                Afere_DigitaKm(0);
                return true;
            case CTE_FUNCAO_ID_WFINO:
                Afere_DigitaFator();
                return true;

            case CTE_FUNCAO_ID_MARCACAO:
                if (LibERoadFacade.getListaRegRefSize() == 0) return true;
                // Toggles the marking state: in it, the back event leaves; otherwise it starts.
                if (mRBController.getOpRBEstadoAtual().equals(EnumRBEstado.MARCACAO_SELECAO_VOZ))
                    mRBController.maquinaDeEstado(Evento.CLIQUE_BOTAO_VOLTAR);
                else
                    mRBController.Estado_INICIAR_MarcacaoVoz();
                return true;

            case CTE_FUNCAO_ID_ORG_LAP_CONFERENCIA:
                OrgConferencia(mRBController.getIndiceRefAtual_NAVEGACAO_SECO());
                return true;
            default:    // the organiser's functions on the current reference
                return FuncaoOrg_NaLinha(op, mRBController.getIndiceRefAtual_NAVEGACAO_SECO());
        }
    }

    // ----- calibration: typed km (410) or typed factor (412) -----
    /** The compared modes calibrate the vehicle; the others what the odometer's origin saves (W or GPS factor). */
    private EnumTipoAfer TipoAferAtual()
    {
        // Vehicle km when the work mode says so; a W-type origin gives sensor A or B by the
        // origin; anything else gives GPS.
        EnumOrigemHodom opOrigem = Model.getPreferences().getOpOrigemHodom();
        if (Model.getPreferences().getOpModoTrabalho().getOpTipoAfer().equals(EnumTipoAfer.CTE_AFER_KM_VEICULO))
            return EnumTipoAfer.CTE_AFER_KM_VEICULO;
        if (opOrigem.getOpTipoAfericao().equals(EnumTipoAfericao.CTE_AFER_W_SENSORBLUE))
            return opOrigem.isOrigemSensorB() ? EnumTipoAfer.CTE_AFER_KM_SENSORBLUE_B : EnumTipoAfer.CTE_AFER_KM_SENSORBLUE_A;
        return EnumTipoAfer.CTE_AFER_KM_GPS;
    }

    private void NovoAferUtils()
    {
        // The current odometer, truncated, from the controller or from RegDados before it exists.
        int iHodom = TCalculoUtils.TruncaHodometro(mHodomControl == null ? RegDados.getdHodomAcumulado() : mHodomControl.getdHodomAcumulado());
        // A previous AferUtils is destroyed before the new one replaces it.
        if (mAferUtils != null) mAferUtils.DestroiTotem();
        mAferUtils = new AferUtils(this, mDm, iHodom, iHodom, 0, Model.getPreferences().getiWSensorBlue_Selecionado(),
                TipoAferAtual().getOpKmDigitadoParaEsteAfer(), new OnAferUtilsListener()
        {
            @Override public void onCancela(EnumKmDigitadoNoAfer opTipoKm) { Som.PlayEvento(EnumTipoTeclado.opTecCancelar); }
        });
    }

    /** Digita o km da planilha (sugerido, se > 0) e depois o medido: o fator novo eh salvo se estiver na faixa. */
    private void Afere_DigitaKm(int iKmPlanilhaSugerido)
    {
        NovoAferUtils();
        if (iKmPlanilhaSugerido > 0) mAferUtils.setiKm_Planilha(iKmPlanilhaSugerido);
        // Step one types the sheet km.
        final EnumTipoAfer opTipoAfer = TipoAferAtual();
        mAferUtils.DialogoDigitaValor_Km(EnumKmDigitadoNoAfer.CTE_DIG_KM_PLANILHA, EnumAcaoPosDigitacaoKmAfer.CTE_POS_DIG_NADA,
                true, new OnDigitaKmNoAferListener()
        {
            @Override public void onOk(EnumKmDigitadoNoAfer opTipoKm, int iValorDigitado, double dAfericao)
            {
                // Step two is posted to the Handler, so it opens after the first dialog's Ok
                // handling returns; it calculates and warns on errors, and passes false only for
                // sensor B.
                mHandlerUpdateVidro.post(() -> mAferUtils.DialogoDigitaValor_Km(opTipoAfer.getOpKmDigitadoParaEsteAfer(),
                        EnumAcaoPosDigitacaoKmAfer.CTE_POS_DIG_CALC_AFER_COM_AVISO_ERRO,
                        !opTipoAfer.equals(EnumTipoAfer.CTE_AFER_KM_SENSORBLUE_B), new OnDigitaKmNoAferListener()
                {
                    @Override public void onOk(EnumKmDigitadoNoAfer opTipoKm, int iValorDigitado, double dAfericao)
                    {
                        // The computed factor goes to SalvaAfericao, which refuses
                        // CTE_AFER_INVALIDA.
                        SalvaAfericao(opTipoAfer, dAfericao);
                    }
                }));
            }
        });
    }

    /** Digita o fator (ou W); WFinoUtils mostra quanto ele muda o km (m/Km) antes de salvar. */
    private void Afere_DigitaFator()
    {
        NovoAferUtils();
        mAferUtils.DialogoDigitaValor_FATOR_NS(TipoAferAtual(), new OnAferDigitaFatorListener()
        {
            @Override public void onOk(EnumTipoAfer opTipoAfer, double dValorFator)
            {
                // Every type but GPS and vehicle counts as a sensor.
                boolean bSensor = !opTipoAfer.equals(EnumTipoAfer.CTE_AFER_KM_GPS) && !opTipoAfer.equals(EnumTipoAfer.CTE_AFER_KM_VEICULO);
                // WFinoUtils fills mRegTextosWFino with the texts for the change and gives the new
                // W or GPS factor.
                mWFino = new WFinoUtils(MainActivity.this, mDm, bSensor, EnumWFinoPrecisao.CTE_WFINO_HUMA_CASA);
                mWFino.ForcaValoresFrom_AferNova(bSensor ? EnumTipoAfericao.CTE_AFER_W_SENSORBLUE : EnumTipoAfericao.CTE_AFER_CAL_GPS,
                        dValorFator, mRegTextosWFino);
                boolean bSalvou;
                // The vehicle type saves the typed value as it is; the others save WFinoUtils' new
                // value.
                if (opTipoAfer.equals(EnumTipoAfer.CTE_AFER_KM_VEICULO))
                    bSalvou = SalvaAfericao(opTipoAfer, dValorFator);
                else
                    bSalvou = SalvaAfericao(opTipoAfer, mWFino.getdW_Ou_FatorGPS_NOVO());
                if (bSalvou)
                    Dlgs.ToastLong(MainActivity.this, mRegTextosWFino.getStrTextMain() + "\n" + mRegTextosWFino.getStrTextSegundo());
            }
        });
    }

    /** True when the factor was in range and saved. */
    private boolean SalvaAfericao(EnumTipoAfer opTipoAfer, double dAfericao)
    {
        // The invalid marker, compared with DoubleIguais, is refused before any save.
        if (TCalculoUtils.DoubleIguais(dAfericao, AferUtils.CTE_AFER_INVALIDA)) return false;
        // Saved to the settings bean, then to disk, with a short beep.
        if (mAferUtils.SalvaAfericaoEmConfigBeanTrueSeOk(opTipoAfer, dAfericao))
        {
            Model.savePreferencesToHD("afericao");
            Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
            return true;
        }
        return false;
    }

    // ----- free-hand marking (.mao) and voice marks (.mrk) -----
    private void MarcacaoPaint_Abre(int iIndRef, View vwLinha)
    {
        // Taps outside the marking state do nothing.
        if (!mRBController.getOpRBEstadoAtual().equals(EnumRBEstado.MARCACAO_SELECAO_VOZ)) return;
        PaintUtil.Editor_Prepara_E_Abre(LibERoadFacade.getRegRef(iIndRef), vwLinha, iIndRef, iIndMarcacaoPaint);
        // The index is kept for RefreshListaRB, the bin and the marking's end.
        iIndMarcacaoPaint = iIndRef;
        mRBController.setaIndiceObjAtual_ModoMarcacaoVoz_Sem_Refresh(iIndRef);
        RefreshListaRB();
    }

    /** Som fixo de aviso da referencia marcada, salvo no .mrk. */
    private void MarcacaoVoz_SomFixo(byte bySom)
    {
        ArqVozAux.ClickTool_Som_Fixo(mRBController.getIndiceObjAtual_MARCACAO_VOZ(), bySom, true);
        // The move runs without its own refresh; the refresh below covers it.
        if (Model.getPreferences().isbAplicaMarcacaoMoveAuto())     // "Move automático ao Marcar" (MODO MARCAÇÃO): on to the next reference
            mRBController.SobeDesceMarcacaoVoz_Sem_Refresh(true, "MoveAuto");
        RefreshListaRB();
    }

    /** Grava (ou termina a gravacao) da voz da referencia marcada; ao terminar ela vai para o .mrk. */
    public void MarcacaoVoz_GravaOuPara()
    {
        if (AudioControlx == null) return;
        int iIndRef = mRBController.getIndiceObjAtual_MARCACAO_VOZ();
        // Starting needs a valid reference; the index is stored so a later stop saves to it even
        // if the marked reference has moved.
        if (iIndGravandoVoz == -1)
        {
            if (!LibERoadFacade.getRegRef(iIndRef).isbDadoValido()) return;
            iIndGravandoVoz = iIndRef;
            AudioControlx.startRecording(iIndRef);
            return;
        }
        // The index is taken and cleared before the result is checked, so an error also ends the
        // recording state.
        TRegRecAudio RegRec = AudioControlx.stopRecording();
        int iIndGravou = iIndGravandoVoz;
        iIndGravandoVoz = -1;
        if (!RegRec.getOpAudioErro_Pos_Gravacao().equals(EnumErroAudio.CTE_ERRO_AUDIO_NONE_OK))
        {
            Som.playSound(AudioController.Som_Audio_ERRO);
            return;
        }
        try
        {
            // The temp file is saved into the voice file for the reference where recording
            // started.
            AudioControlx.Salvar_ArqAudioTemp_Em_HdFileUnico(iIndGravou, AudioControlx.getmStrPathFileName_ArqAudioTemp());
            Som.playSound(AudioController.Som_Audio_FIM_GRAVAR);
        }
        catch (Exception e)
        {
            Lg.LoggerCONTROL(true, Lg.e, Lg.fab, TAG, "Salvar voz: " + e);
        }
        RefreshListaRB();
    }

    // ----- organiser's editable book (.rbl/.rbc) -----
    private RBECustomCursorAdapter NovoRBECustomCursorAdapter()
    {
        View.OnClickListener clickMenuRef = new View.OnClickListener()
        {
            @Override public void onClick(View v) { OrgMenuRef((Integer) v.getTag()); }
        };
        View.OnClickListener clickBloco = new View.OnClickListener()
        {
            @Override public void onClick(View v) { OrgMarcaBloco((Integer) v.getTag()); }
        };
        View.OnClickListener clickConferencia = new View.OnClickListener()
        {
            @Override public void onClick(View v) { OrgConferencia((Integer) v.getTag()); }
        };
        // The adapter takes its listener slots in a fixed order, null leaving a field without an
        // action; the voice and photo icons ask for the token before acting.
        return new RBECustomCursorAdapter(this, mRBEDb.fetch(), 0, EditorUtils.RegRoundRect_Default, mBmpCtes,
                mBmpCtes.getBmpLogoTotemGPSTiming(), mRBController,
                null, null, v -> { if (isModoOrganizadorLiberado(false, 0)) OrgVozFotoDaLinha(false, (Integer) v.getTag()); }, null,
                v -> FuncaoOrg_Linha(v, Model.getPreferences().getOpFuncaoOrgTulipaClick().getiFuncaoID()),
                v -> FuncaoOrg_Linha(v, Model.getPreferences().getOpFuncaoOrgTulipaLong().getiFuncaoID()),
                v -> { if (isModoOrganizadorLiberado(false, 0)) OrgVozFotoDaLinha(true, (Integer) v.getTag()); }, null,
                v -> FuncaoOrg_Linha(v, Model.getPreferences().getOpFuncaoOrgErroConfLong().getiFuncaoID()), null, null,
                clickMenuRef, v -> FuncaoOrg_Linha(v, Model.getPreferences().getOpFuncaoOrgMenuPopupRefLong().getiFuncaoID()),
                null, clickBloco, clickConferencia, null, null,
                v -> FuncaoOrg_Linha(v, Model.getPreferences().getOpFuncaoOrgEsqCimaCurecaClick().getiFuncaoID()),
                v -> FuncaoOrg_Linha(v, Model.getPreferences().getOpFuncaoOrgEsqBaixoVelClick().getiFuncaoID()),
                v -> FuncaoOrg_Linha(v, Model.getPreferences().getOpFuncaoOrgHodomConfClick().getiFuncaoID()),
                v -> FuncaoOrg_Linha(v, Model.getPreferences().getOpFuncaoOrgHodomConfLong().getiFuncaoID()),
                v -> FuncaoOrg_Linha(v, Model.getPreferences().getOpFuncaoOrgDirCimaObsClick().getiFuncaoID()),
                v -> FuncaoOrg_Linha(v, Model.getPreferences().getOpFuncaoOrgDirCimaObsLong().getiFuncaoID()),
                v -> FuncaoOrg_Linha(v, Model.getPreferences().getOpFuncaoOrgErroConfClick().getiFuncaoID()),
                v -> FuncaoOrg_Linha(v, Model.getPreferences().getOpFuncaoOrgEsqBaixoVelLong().getiFuncaoID()),
                v -> FuncaoOrg_Linha(v, Model.getPreferences().getOpFuncaoOrgEsqCimaCurecaLong().getiFuncaoID()));
    }

    /**
     * A click or long click on a field of the book's row (v's tag) runs the function the organiser's
     * settings chose for it (Popup_Config_Organizador); the long click is taken.
     */
    private boolean FuncaoOrg_Linha(View v, int iFuncaoID)
    {
        FuncaoOrg_NaLinha(EnumFuncaoID.fromMenuID(iFuncaoID), (Integer) v.getTag());
        return true;
    }

    /**
     * The organiser's functions on row iIndRef, behind the token: its editors, the section's
     * averages and conference odometer, its photo, the automatic sequence of screens, and the rows
     * REF+, PC+ and PMM+ make. False for any other function.
     */
    private boolean FuncaoOrg_NaLinha(EnumFuncaoID op, int iIndRef)
    {
        switch (op)
        {
            case CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_COMPLETO_NA_EDICAO_TULIPA:
            case CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_COMPLETO_NOS_DADOS:
            case CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_COMPLETO_NO_SELETOR_TULIPA:
            case CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_CURECA:
            case CTE_FUNCAO_ID_ORG_ABRIR_SELETOR_TULIPA:
            case CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_OBS_SIGLA:
                // Editors need an organiser book and the token.
                if (mRBEDb != null && isModoOrganizadorLiberado(false, 0))
                    AbreEditorOrg_Popups(op, iIndRef, false);
                return true;
            case CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC:
            case CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR:
            case CTE_FUNCAO_ID_ORG_ZERA_MEDIA_MEDIDA:
            case CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_HODOM_CONFERENCIA_CAPTURADO:
            case CTE_FUNCAO_ID_ORG_RECAPTURA_HODOM_CONFERENCIA_DIRETO:
            case CTE_FUNCAO_ID_ORG_RECAPTURA_HODOM_CONFERENCIA_COM_CONFIRMACAO:
            case CTE_FUNCAO_ID_ORG_APAGA_HODOM_CONFERENCIA_DIRETO:
            case CTE_FUNCAO_ID_ORG_APAGA_HODOM_CONFERENCIA_COM_CONFIRMACAO:
            case CTE_FUNCAO_ID_ORG_INICAR_SEQUENCIA_AUTO:
            case CTE_FUNCAO_ID_ORG_TIRAR_FOTO:
            case CTE_FUNCAO_ID_ORG_CRIA_REF:
            case CTE_FUNCAO_ID_ORG_CAPTURA_PC:
            case CTE_FUNCAO_ID_ORG_CAPTURA_PMM:
                // These need only the token; FuncaoOrg_RoadBook checks for a book where one is
                // needed.
                if (isModoOrganizadorLiberado(false, 0))
                    FuncaoOrg_RoadBook(op, iIndRef);
                return true;
            default:
                return false;
        }
    }

    /** Past the token: the row's voice note plays (audio icon), or its photo shows (photo icon), as in the tulip editor. */
    private void OrgVozFotoDaLinha(boolean bFoto, int iIndRef)
    {
        // A fresh cursor over the rows; iIndRef is the row's position.
        Cursor c = mRBEDb.fetch();
        if (bFoto && c.moveToPosition(iIndRef))
        {   // the viewer keeps the cursor
            mPopupFoto = new PopupFotoViewer(this, mRBEDb, mDm);
            mPopupFoto.showPopUp(mDm, EditorUtils.RegRoundRect_Default, c, new OnFotoViewerListener() { @Override public void onDismiss() { } });
            return;
        }
        // Plays the row's stored voice only if the row has one.
        if (!bFoto && c.moveToPosition(iIndRef) && RBEDBManager.RBE_MSG_VOZ_Exists(c))
            mAudioOrg.PlaySomVetBytes(c.getBlob(c.getColumnIndex("RBE_MSG_VOZ")));
        // Closed on the voice path and when the photo's row is missing; the photo path returned
        // above.
        c.close();
    }

    private void RequeryRBE()
    {
        if (mRBEAdapter == null) return;
        mRBEAdapter.changeCursor(mRBEDb.fetch());
        mRBEAdapter.notifyDataSetChanged();
    }

    /** Conferencia: grava o km aparente atual (e o ponto GPS) na referencia. */
    private void OrgConferencia(int iIndRef)
    {
        // true here, as for the recapture id that asks for confirmation.
        if (mRBEDb == null || !isModoOrganizadorLiberado(false, 0)) return;
        mDBOperacao.SalvaNoBanco_Km_aparente_Decimal_RefIndex(this, true, iIndRef,
                RegDados.getRegTrcKmAparente().getiKmAparente(), RegDados, mRBEDb, mHodomControl);
        if (Model.getPreferences().isbSequenciaTelaAutoOrganizadorAtivada())
            OrgSequenciaTelas(iIndRef);
    }

    /**
     * The organiser's functions of its lists (row fields, conference odometer) past the token, on the
     * book's row iIndRef: the section's average in the editor's data tab (that of the section before,
     * 50016), the measured average zeroed, the conference odometer captured again (50080 asks before
     * overwriting one) or erased (50100 asks first), the camera's photo, the automatic sequence of
     * screens; REF+, PC+ and PMM+ make a row at the odometer.
     */
    private void FuncaoOrg_RoadBook(EnumFuncaoID op, int iIndRef)
    {
        // Zeroing the measured average needs no book, so it comes before the check.
        if (op == EnumFuncaoID.CTE_FUNCAO_ID_ORG_ZERA_MEDIA_MEDIDA)
        {
            RegDados.ZeraVelMediaMedida();
            return;
        }
        if (mRBEDb == null) return;
        switch (op)
        {
            case CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR:
                iIndRef = mDBOperacao.ProcuraIndTrechoVelAnterior(iIndRef);
                if (iIndRef < 0) return;
                // the section before's row opens as the others
            case CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC:
            case CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_HODOM_CONFERENCIA_CAPTURADO:
                // All three open the full editor on its data tab.
                AbreEditorOrg_Popups(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_COMPLETO_NOS_DADOS, iIndRef, false);
                return;
            case CTE_FUNCAO_ID_ORG_APAGA_HODOM_CONFERENCIA_COM_CONFIRMACAO:
                // Copied to a final for the dialog's listener.
                final int iIndApaga = iIndRef;
                Dlgs.DlgSimNaoColor(this, "Conferência", "Apaga a conferência da linha?", "SIM", "Cancelar",
                        getResources().getColor(R.color.amarelo_1), new OnOkCancelDialogListener()
                {
                    @Override public void onOk() { OrgApagaConferencia(iIndApaga); }
                    @Override public void onCancel() { }
                });
                return;
            case CTE_FUNCAO_ID_ORG_APAGA_HODOM_CONFERENCIA_DIRETO:
                OrgApagaConferencia(iIndRef);
                return;
            case CTE_FUNCAO_ID_ORG_INICAR_SEQUENCIA_AUTO:
                OrgSequenciaTelas(iIndRef);
                return;
            case CTE_FUNCAO_ID_ORG_TIRAR_FOTO:     // the device's camera: its picture comes back in onActivityResult
                // The row's database id is kept for the camera's answer, since only the picture
                // comes back.
                lIDBancoFotoOrg = LibERoadFacade.getRegRef(iIndRef).getlIDBanco();
                try { startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CTE_REQUEST_FOTO_ORG); }
                catch (ActivityNotFoundException e) { Dlgs.ShowErro(this, "Sem câmera", null); }
                return;
            case CTE_FUNCAO_ID_ORG_CRIA_REF:
            case CTE_FUNCAO_ID_ORG_CAPTURA_PC:
            case CTE_FUNCAO_ID_ORG_CAPTURA_PMM:
                // REF+, PC+ and PMM+ share OrgInsereLinha.
                OrgInsereLinha(op);
                return;
            default:
                // The two recapture ids; the flag is true only for the one that asks for
                // confirmation.
                mDBOperacao.SalvaNoBanco_Km_aparente_Decimal_RefIndex(this,
                        op == EnumFuncaoID.CTE_FUNCAO_ID_ORG_RECAPTURA_HODOM_CONFERENCIA_COM_CONFIRMACAO, iIndRef,
                        RegDados.getRegTrcKmAparente().getiKmAparente(), RegDados, mRBEDb, mHodomControl);
        }
    }

    /** 50090/50100: the row's conference odometer back to 999998, no conference ("x-x"). */
    private void OrgApagaConferencia(int iIndRef)
    {
        TRegRBE RegSemConf = new TRegRBE();
        RegSemConf.dRBE_CONF_KM_APARENTE_DECIMAL = 999998;
        mDBOperacao.SalvaHodomConfDeFato(mRBEDb, iIndRef, RegSemConf, LibERoadFacade.getRegRef(iIndRef).getlIDBanco());
    }

    /**
     * The camera's request code; ActivityResult_RoadBook claims only it.
     */
    private static final int CTE_REQUEST_FOTO_ORG = 21;
    /**
     * Set before the camera opens and read when it answers; a second capture before the first
     * answers replaces it.
     */
    private long lIDBancoFotoOrg;

    /** The camera's answer to 50003: its picture (the intent's "data" bitmap) goes into RBE_FOTO of the row. */
    private boolean ActivityResult_RoadBook(int requestCode, int resultCode, Intent data)
    {
        if (requestCode != CTE_REQUEST_FOTO_ORG) return false;
        // The 'data' bitmap is taken only on RESULT_OK with data.
        Bitmap bmpFoto = (resultCode != RESULT_OK || data == null) ? null : (Bitmap) data.getParcelableExtra("data");
        if (bmpFoto != null && mRBEDb != null)
        {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // JPEG at quality 90, as bytes for the RBE_FOTO column.
            bmpFoto.compress(Bitmap.CompressFormat.JPEG, 90, os);
            ContentValues cv = new ContentValues();
            cv.put("RBE_FOTO", os.toByteArray());
            GravaColunasOrg_Popups(lIDBancoFotoOrg, cv);
        }
        // The request is claimed even when no picture came back.
        return true;
    }

    /**
     * REF+ (a reference), PC+ (a control point), PMM+ (a reference that starts a section): a new row made
     * here, at the odometer now, after the last row it passed, with the speed and GPS point; REF+ and PC+
     * carry their section's data. PMM+'s section is "a definir", or at the previous average ("PMM+ usar qual
     * velocidade"): the average typed for the speed section before, or the measured one, as "Sugestão na
     * Média do Trc Anterior" says; its data goes down to the rows of the section.
     */
    private void OrgInsereLinha(EnumFuncaoID op)
    {
        PreferencesBean prefs = Model.getPreferences();
        int iKm = RegDados.getRegTrcKmAparente().getiKmAparente();
        // Walks back to the last reference whose km is not past the odometer: refs at 0, 500 and
        // 900 m with 700 m now give 1; -1 when even the first is past.
        int iAnt = LibERoadFacade.getListaRegRefSize() - 1;
        while (iAnt >= 0 && LibERoadFacade.getRegRef(iAnt).getiKmAcumulado() > iKm) iAnt--;
        TRegRBE Reg = new TRegRBE();
        // With no previous reference the odometer itself is the row's km; otherwise
        // Calcula_Hodom_Decimal from that reference.
        Reg.iHODOM = iAnt < 0 ? iKm : (int) DBAppTotemUtils.Calcula_Hodom_Decimal(iAnt, iKm);
        Reg.iVELO_INST = RegDados.getiVelInst();
        DBAppTotemUtils.CapturaWpt(Reg, mHodomControl);
        boolean bPmm = op == EnumFuncaoID.CTE_FUNCAO_ID_ORG_CAPTURA_PMM;
        // The previous reference's section, or none.
        UnitRegTrc Trc = iAnt < 0 ? null : LibERoadFacade.getRegTrc(LibERoadFacade.getRegRef(iAnt).getTrcIndex());
        if (bPmm)
        {
            // The speed section before the new row's position.
            int iIndVel = mDBOperacao.ProcuraIndTrechoVelAnterior(iAnt + 1);
            UnitRegTrc TrcVel = iIndVel < 0 ? null : LibERoadFacade.getRegTrc(LibERoadFacade.getRegRef(iIndVel).getTrcIndex());
            // 'A definir' gives type to-define and average 0. The previous average gives speed
            // type and either the measured average times 10 (if chosen and valid) or the earlier
            // section's stored x10 value.
            boolean bAnterior = prefs.getOpOrgPmmMaisQualVel() == EnumOrgPmmMaisQualVel.CTE_ORG_PMM_QUAL_MEDIA_ANTERIOR;
            Reg.iTipoTrc = bAnterior ? EvoUtils.CTE_TIPO_VEL : EvoUtils.CTE_TIPO_LEVANTAMENTO_A_DEFINIR;
            Reg.iTdl_Tnt_Cent = 0;
            if (!bAnterior) Reg.iVelMedia_1Casa = 0;
            else if (prefs.getOpOrgMediaAnteriorSugerida() == EnumOrgMediaAnteriorSugerida.CTE_MEDIA_ANT_SUG_MEDIDA && RegDados.isVelMediaMedidaValida())
                Reg.iVelMedia_1Casa = RegDados.getiVelMediaMedida() * 10;
            else Reg.iVelMedia_1Casa = TrcVel == null ? 0 : TrcVel.getVel_Vez10();
        }
        else if (Trc != null)
        {
            // REF+ and PC+ copy their section's type, time and average; with no previous reference
            // TRegRBE's defaults stay.
            Reg.iTipoTrc = Trc.getTipo();
            Reg.iTdl_Tnt_Cent = Trc.getTmp();
            Reg.iVelMedia_1Casa = Trc.getVel_Vez10();
        }
        // The previous row's order id, or 0 when there is none.
        int iOrdemAnt = 0;
        Cursor c = mRBEDb.fetch();
        if (c.moveToPosition(iAnt)) iOrdemAnt = c.getInt(c.getColumnIndex("RBE_ORDER_ID"));
        c.close();
        // PC+ passes 2 and the others 1; the PMM flag goes too.
        mRBEDb.insertDepoisDaOrdem(iOrdemAnt, op == EnumFuncaoID.CTE_FUNCAO_ID_ORG_CAPTURA_PC ? 2 : 1, bPmm, Reg);
        // Reloaded into RAM before the section data is copied down from the new row.
        mRBEDb.CarregaRoadBookEmRam();
        if (bPmm) mDBOperacao.CopiaDadosParaBaixoSePrecisar(mRBEDb, new TRegRBE(), Reg, iAnt + 1);
        OrgRecarrega();
        // The sequence runs on the new row, at iAnt + 1.
        if (prefs.isbSequenciaTelaAutoOrganizadorAtivada())
            OrgSequenciaTelas(iAnt + 1);
    }

    private final ArrayDeque<EnumFuncaoID> mPassosOrg = new ArrayDeque<>();    // the automatic sequence's screens still to open
    /**
     * The row the sequence's screens open on.
     */
    private int iIndRefPassosOrg;

    /**
     * 50019, and after REF+, PC+, PMM+ or a conference when "Sequência automática de Telas" is on: the
     * screens of Tela Passo 01-05 ("sem função" skipped), one after the other on row iIndRef. Each opens
     * as the one before closes (OK or CONTINUA); its ESC ends the sequence.
     */
    private void OrgSequenciaTelas(int iIndRef)
    {
        PreferencesBean p = Model.getPreferences();
        // Any earlier sequence is dropped.
        mPassosOrg.clear();
        // Steps 1, 3 and 5 set and 2 and 4 'sem função' give a queue of three.
        for (EnumOrgPassoTela passo : new EnumOrgPassoTela[] { p.getOpTelaPasso01(), p.getOpTelaPasso02(), p.getOpTelaPasso03(), p.getOpTelaPasso04(), p.getOpTelaPasso05() })
            if (passo != EnumOrgPassoTela.CTE_TELA_ITEM_SEM_FUNCAO)
                mPassosOrg.add(EnumFuncaoID.fromMenuID(passo.getiFuncaoID()));
        iIndRefPassosOrg = iIndRef;
        OrgProximoPasso();
    }

    /** The sequence's next screen; the section before's average is skipped where there is none. */
    private void OrgProximoPasso()
    {
        // An empty queue ends the sequence.
        EnumFuncaoID op = mPassosOrg.poll();
        if (op == null) return;
        // Only the previous-average step looks for another row; the others use iIndRefPassosOrg.
        int iInd = op == EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR ? mDBOperacao.ProcuraIndTrechoVelAnterior(iIndRefPassosOrg) : iIndRefPassosOrg;
        // No previous speed section: the step is skipped and the next tried.
        if (iInd < 0)
            OrgProximoPasso();
        else if (op == EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC || op == EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR)
            AbreEditorOrg_Popups(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_COMPLETO_NOS_DADOS, iInd, true);
        else
            AbreEditorOrg_Popups(op, iInd, true);
    }

    private void OrgMenuRef(final int iIndRef)
    {
        if (mRBEDb == null || !isModoOrganizadorLiberado(false, 0)) return;
        new AlertDialog.Builder(this).setTitle("Linha " + (iIndRef + 1))
                .setItems(new String[] { "Criar zeramento aqui", "Copiar dados do trecho para baixo" }, new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface d, int which)
            {
                // Choice 0 creates a zeroing at this row.
                if (which == 0)
                    mDBOperacao.CriarZeramentoNaPlanilha(mRBEAdapter, mRBEDb, iIndRef);
                else
                {
                    TRegRef Ref = LibERoadFacade.getRegRef(iIndRef);
                    UnitRegTrc Trc = LibERoadFacade.getRegTrc(Ref.getTrcIndex());
                    // No section, nothing to copy.
                    if (Trc == null) return;
                    TRegRBE RegTrecho = new TRegRBE();
                    RegTrecho.iTipoTrc = Trc.getTipo();
                    RegTrecho.iTdl_Tnt_Cent = Trc.getTmp();
                    RegTrecho.iVelMedia_1Casa = Trc.getVel_Vez10();
                    // Reloaded only when the copy changed at least one row.
                    if (mDBOperacao.CopiaDadosParaBaixoSePrecisar(mRBEDb, new TRegRBE(), RegTrecho, iIndRef) > 0)
                    {
                        mRBEDb.CarregaRoadBookEmRam();
                        PassesComunsDoRoadBook();
                        RequeryRBE();
                    }
                }
            }
        }).show();
    }

    /** Primeiro toque marca o inicio do bloco, o segundo o fim e abre as operacoes do bloco. */
    private void OrgMarcaBloco(int iIndRef)
    {
        if (mRBEDb == null || !isModoOrganizadorLiberado(false, 0)) return;
        // A tap with no start, or after a completed block, starts a new block here.
        if (mRBEAdapter.getiItemPosition_Bloco_Inicio() == -1 || mRBEAdapter.isBlocoMarcado())
        {
            mRBEAdapter.setiItemPosition_Bloco_Inicio(iIndRef);
            mRBEAdapter.setiItemPosition_Bloco_Fim(-1);
            mRBEAdapter.notifyDataSetChanged();
            return;
        }
        mRBEAdapter.setiItemPosition_Bloco_Fim(iIndRef);
        mRBEAdapter.notifyDataSetChanged();
        // No menu unless the two taps form a block.
        if (!mRBEAdapter.isBlocoMarcado()) return;
        final int iIni = mRBEAdapter.getiItemPosition_Bloco_Inicio();
        final int iFim = mRBEAdapter.getiItemPosition_Bloco_Fim();
        new AlertDialog.Builder(this).setTitle("Bloco " + (iIni + 1) + " a " + (iFim + 1))
                .setItems(new String[] { "Apagar bloco", "Somar metros no hodômetro do bloco" }, new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface d, int which)
            {
                if (which == 0)
                    mDBOperacao.ApagarBloco(mRBEDb, mRBEAdapter.getCursor(), iIni, iFim);
                else
                    Dlgs.EditTextPrompt(MainActivity.this, "Metros a somar (negativo subtrai)", new OnOkCancelStringDialogListener()
                    {
                        @Override public void onOk(String strValor)
                        {
                            // A non-number shows an error; the reload below runs either way.
                            try { mDBOperacao.SomaHodomNoBloco(mRBEAdapter, mRBEDb, iIni, iFim, Integer.parseInt(strValor.trim())); }
                            catch (NumberFormatException e) { Dlgs.ShowErro(MainActivity.this, "Valor inválido", null); }
                            OrgRecarrega();
                        }
                        @Override public void onCancel() { }
                    });
                // Delete reloads at once; the add path reloads after its prompt's Ok.
                if (which == 0) OrgRecarrega();
            }
        }).show();
    }

    private void OrgRecarrega()
    {
        // Clears the block marks, reloads RAM, redoes the passes and requeries.
        mRBEAdapter.setiItemPosition_Bloco_Inicio(-1);
        mRBEAdapter.setiItemPosition_Bloco_Fim(-1);
        mRBEDb.CarregaRoadBookEmRam();
        PassesComunsDoRoadBook();
        RequeryRBE();
    }

    // ----- the tick: navigation, regressive voice, radar zone, auto-lap, gate, data log -----
    private void Tick_RoadBook()
    {
        PreferencesBean prefs = Model.getPreferences();
        // With sections loaded, navigation is recalculated each tick; with none, only the clock.
        if (LibERoadFacade.getListaRegTrcSize() > 0)
        {
            // From the controller, or from RegDados before it exists.
            double dHodom = mHodomControl == null ? RegDados.getdHodomAcumulado() : mHodomControl.getdHodomAcumulado();
            int iVel = mHodomControl == null ? RegDados.getiVelInst() : mHodomControl.getiVelSelecionada();
            try
            {
                // Compared mode, the pilot's phone fed by the kit, or the default with box or
                // sensor.
                if (prefs.getOpModoTrabalho().isbEhComparado())
                    mNavegCalc.RecalculaTudo_COMPARADO(RegDados, Calendar.getInstance(), EnumOrigemDebugRecalcClock.CTE_ORIGEM_RECALC_DADO_COMPARADO);
                else if (mHodomControl != null && mHodomControl.isDroidPiloto_Com_OrigemOutroDroidPiloto_Cfg())
                {   // the pilot's phone: speed, clock and start of the navigator's last 'f' packet
                    TRegKitPacote Kit = mBlueKitControl.getRegKitPacoteRx();
                    mNavegCalc.RecalculaTudo_DROID_PILOTO(EnumOrigemDebugRecalcClock.CTE_ORIGEM_CLOCK_OnTimer_CALCULO_PARA_DROID_PILOTO,
                            RegDados, dHodom, Kit.getShVelInstantanea(), Kit.getiRelogio(), Kit.getiLargada());
                }
                else
                    mNavegCalc.RecalculaTudo_SENSORBLUE(EnumOrigemDebugRecalcClock.CTE_ORIGEM_CLOCK_OnTimer_Listener_IDSec,
                            RegDados, null, dHodom, iVel, Calendar.getInstance());
            }
            catch (Exception e)
            {
                // A failed recalc is passed to Lg; the events are still handled and cleared below.
                Lg.LoggerCONTROL(true, Lg.e, Lg.fab, TAG, "RecalculaTudo: " + e);
            }
            TrataEventosNavegacao();
            // Cleared after handling, so each event acts in one tick only.
            RegDados.LimpaTodosEventos();
        }
        else
            mNavegCalc.RecalculaRelogioRetornaEmRegTime_SENSORBLUE(EnumOrigemDebugRecalcClock.CTE_ORIGEM_CLOCK_OnTimer_Listener_IDSec,
                    Calendar.getInstance(), prefs.getlHoraLargadaCent(), RegDados.getRegTime());

        if (mCronometro != null)
            UiVw.mText_CronometroResetavel.setText(FormataNavTotem.strHMS(mCronometro.getCronoCent()));

        // Every tenth tick: the opening screen's state and one self-rally log record.
        if (lContTicksApp % 10 == 0)
        {
            mLargadaRcc.avaliaEstadoDaAberturaRBD(Calendar.getInstance(), GpsAndroidLigado(), AppsInstalados(),
                    new ArrayList<String>(), false, false, mHodomControl != null && mHodomControl.getBlueSNS().isConectado_E_LinkOk(), NanoBoxID());
            GravaDataLogSelfRally();
        }
    }

    private void TrataEventosNavegacao()
    {
        TRegEventos Ev = RegDados.getRegEventos();
        PreferencesBean prefs = Model.getPreferences();
        // A new reference refreshes its data, then the list while navigating, and beeps when set.
        if (Ev.isbMudouRef())
        {
            mRBController.DisparaProcessamento_Atualizar_RegRBDados_Antes(RegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual());
            if (mRBController.getOpRBEstadoAtual().equals(EnumRBEstado.NAVEGACAO)) RefreshListaRB();
            if (prefs.getOpSomPulaRef() == EnumSomPulaRef.CTE_SOM_PULA_REF_BEEP)     // "Bipe na mudança de Ref" (ALERTA SONORO)
                Som.PlayFast(EnumSoundPool.BEEP);
        }
        else if (Ev.isbRefTransicao_Finalizada() && mRBController.getOpRBEstadoAtual().equals(EnumRBEstado.NAVEGACAO))
            RefreshListaRB();       // the transition's end moves the current row: the list's positions are set in RefreshListaRB
        else if (Ev.isbRefTransicao_Finalizada() || Ev.isbMudouRegrProxRefx())
            mListaRBAdapter.notifyDataSetChanged();

        // km regressivo cantado ate a proxima referencia: em todas, ou so nas marcadas com som (ALERTA SONORO)
        int iRefProx = prefs.isbRoadBookAvancoAutomatico() ? RegDados.getiIndiceRefAtual() : RegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual();
        // The marking of the next reference: the current one with automatic advance, else the
        // navigation's.
        TRegMarcacaoManual Mrk = ArqVoz.getRegMarcacaoFromRamFromIndex(iRefProx);
        boolean bVoz = prefs.getOpVozKmRegrQuaisRefs() == EnumVozKmRegrQuaisRefs.CTE_VOZ_REGRESSIVO_QUAIS_TODAS
                || Mrk.isbTemSomMarcacaoFixaOuGravada(iRefProx);
        // ... ao entrar numa faixa (TNavegCalcUtils) com Dist / Tempo marcado nela (ALERTA SONORO); abaixo da menor faixa, urgente
        boolean bPorTempo = prefs.getOpVozKmRegrTipo() == EnumVozKmRegrTipo.CTE_KM_REGRE_POR_TEMPO;
        // Distance bands always count; time bands only when counting by time.
        boolean bFaixaDist = mNavegCalc.FaixaPorDistAtiva_Dist(Ev.getOpFaixaDistAcabouDeEntrar());
        boolean bFaixaTempo = bPorTempo && mNavegCalc.FaixaPorTempoAtiva_Tempo(Ev.getOpFaixaTempoAcabouDeEntrar());
        List<Sounds> listaVoz = new ArrayList<>();
        // Entering a band below the smallest with voice on plays only the urgent voice.
        if (bVoz && (bFaixaDist || bFaixaTempo) && Ev.isbFaixa_Menor_Do_Que_Minima_Dispara_Urgente())
            listaVoz.add(Sounds.VOZ_URGENTE);
        else if (bVoz && bFaixaDist)
            listaVoz.addAll(RegressivoUtil.ListaSomRegressivoCantado(Ev.getOpFaixaDistAcabouDeEntrar().getiMaximoDaFaixaExclusive()));
        else if (bVoz && bFaixaTempo)
            listaVoz.addAll(VozUtil.ListaVozNumeroJuntado(Ev.getOpFaixaTempoAcabouDeEntrar().getiMaximoDaFaixaExclusive() / 100));
        // ... e, com "Marcação" marcado na faixa, logo depois na mesma sequência a marca da ref: seu som fixo de direção ou sua voz gravada (que prevalece)
        boolean bFaixaMarca = bPorTempo ? mNavegCalc.FaixaPorTempoAtiva_Msg(Ev.getOpFaixaTempoAcabouDeEntrar()) : mNavegCalc.FaixaPorDistAtiva_Msg(Ev.getOpFaixaDistAcabouDeEntrar());
        // The reference's fixed direction sound.
        Sounds SomDir = SomRefDir.SoundIntegerFromTipoSomRefFixox(Mrk.getByTipoSomFixox());
        if (bFaixaMarca && SomDir.isValido())
            listaVoz.add(SomDir);
        // Each voice becomes a TRegSom, in order.
        ArrayList<TRegSom> listaSom = new ArrayList<>();
        for (Sounds opSom : listaVoz) { TRegSom RegSom = new TRegSom(); RegSom.setOpSound(opSom); listaSom.add(RegSom); }
        // The recorded voice, when the band asks for the mark and the reference has one.
        TRegSom RegVozGravada = bFaixaMarca && Mrk.isbTemMarcacao_VozGravado(iRefProx) ? AudioControlx.Extrai_StartPlay_Imediato_SeMandar(iRefProx, false) : null;
        if (RegVozGravada != null)
            listaSom.add(RegVozGravada);
        Som.playSoundSequenceFromListaRegSom("faixa", EnumSomPriority.CTE_SOM_PRIORIDADE_4, listaSom);
        // The compared mode's end-of-section count runs on every event pass.
        RegressivoFimTrc_Comparado(prefs);

        // zona de radar: a referencia ja passada abriu ou segue a zona
        TRegRef RefPassada = LibERoadFacade.getRegRef(RegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual() - 1);
        EnumTipoDeRefDentroDaZonaDeRadar opZona = RefPassada.getOpTipoDeRefDentroDaZonaDeRadar();
        // Inside a zone when the passed reference is valid and starts, continues or changes speed
        // in it.
        boolean bNaZona = MainActivity.DIRETIVA_TEM_ZONA_DE_RADAR && RefPassada.isbDadoValido()
                && (opZona.equals(EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INICIOx) || opZona.equals(EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_MEIO)
                    || opZona.equals(EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_CHANGE_VEL));
        if (bNaZona)
        {
            // Made once on entering and reused while inside.
            if (mZonaRadar == null)
                mZonaRadar = new ZonaRadarController(this, new OnZonaRadarListener()
                {
                    @Override public void onBipe() { Som.PlayFast(EnumSoundPool.BEEP); }
                    @Override public void onRefresh(TRegZonaRadar RegZR) { mRegZonaRadar = RegZR; }
                });
            // Limits 0 to the reference's zone speed; the current speed each tick.
            mZonaRadar.setVelMin_Max(0, RefPassada.getiVelZR_Calc_From_Delphi_Or_Marcacao());
            mZonaRadar.setVel_Position(RegDados.getiVelInst());
        }
        else if (mZonaRadar != null)
        {
            // Leaving destroys it, so the next zone starts fresh.
            mZonaRadar.Destroy();
            mZonaRadar = null;
        }

        // auto-lap armado: desarma ao se afastar da referencia alem do limite
        if (!mRegAutoLap.getOpEstagio().equals(EnumAutoLapEstagio.CTE_AUTOLAP_DESARMADO_OFF)
                && !Model.getPreferences().getOpTipoAutoLapAutoCancel().equals(EnumTipoAutoLapAutoCancel.CTE_AUTOLAP_AUTO_CANCEL_OFF_DESABILITADO)
                && Math.abs(RegDados.getiHodomAcumulado_Truncado() - mRegAutoLap.getiHodomAcumuladoParaSetar()) >= Model.getPreferences().getiKmCancelAutoLap())
        {
            // Cancelled when not off, auto-cancel is on, and the odometer has moved the set
            // distance either way: with 200 m set, 150 m keeps it and 250 m cancels.
            mRegAutoLap.setOpEstagio(EnumAutoLapEstagio.CTE_AUTOLAP_DESARMADO_OFF);
            RefreshListaRB();
        }
    }

    /** (COMP) Regressivo para Fim de Trecho (ALERTA SONORO): the section's last seconds counted by voice or beep. */
    private void RegressivoFimTrc_Comparado(PreferencesBean prefs)
    {
        // Rounded up: 101 hundredths give 2 s, 100 give 1.
        int iSeg = (RegDados.getiTmpRegrFinalTrcCent() + 99) / 100;    // whole seconds left (-1: none)
        // Acts once per whole second; later ticks in the same second return here.
        if (iSeg == iSegFimTrcContado)
            return;
        iSegFimTrcContado = iSeg;
        // Silent unless compared mode and 1 to 5 s, or 10 and 15 s with the 15-10-5 count; neutral
        // sections are skipped when set.
        if (!prefs.getOpModoTrabalho().isbEhComparado() || iSeg < 1
                || (iSeg > 5 && !(prefs.getOpRegFimTrcContagem() == EnumFimTrcContagem.opFimTrcCont_15_10_5_4_3_2_1 && (iSeg == 10 || iSeg == 15)))
                || (prefs.getOpContaRegQualTrc() == EnumContaRegQualTrc.opRegQualTrc_ExcetoNeutros && RegDados.getRegTrcAtual().getTipo() == EvoUtils.CTE_TIPO_NEUTRO))
            return;
        if (prefs.getOpRegFimTrcTipoAvisoComparado() == EnumRegFimTrcTipoAviso.opRegFimTrc_Voz)
            Som.playSoundSequence("fim trc", EnumSomPriority.CTE_SOM_PRIORIDADE_4, VozUtil.ListaVozNumeroJuntado(iSeg));
        else if (prefs.getOpRegFimTrcTipoAvisoComparado() == EnumRegFimTrcTipoAviso.opRegFimTrc_Bipe)
            Som.PlayFast(EnumSoundPool.BEEP);
    }

    private boolean GpsAndroidLigado()
    {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider's switch, read each second for the opening screen.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private List<String> AppsInstalados()
    {
        List<String> lista = new ArrayList<>();
        for (ApplicationInfo ai : getPackageManager().getInstalledApplications(0))
            lista.add(ai.packageName);
        return lista;
    }

    /** Depois da largada, um registro por segundo: posicao GPS, hodometro e velocidade. */
    private void GravaDataLogSelfRally()
    {
        // Nothing before the start or without a book.
        if (mDataLogSelfRally == null || !RegDados.getRegTime().isbJaLargou()) return;
        TRegLogSelfRally RegLog = new TRegLogSelfRally();
        RegLog.getRegTNav().CopiaValoresFrom(RegDados.getRegTNav_SECO());
        TRegTRK Trk = RegLog.getRegTRK();
        // The position only when available; otherwise its fields stay unset and the flag below is
        // 0.
        Location loc = (mHodomControl == null) ? null : mHodomControl.getGpsTotem().getRegGps().getLocation_WPT_Atual();
        if (loc != null)
        {
            Trk.setdLatitude(loc.getLatitude());
            Trk.setdLongitude(loc.getLongitude());
            Trk.setfPrecisao(loc.getAccuracy());
        }
        Trk.setlDataHoraMs(Calendar.getInstance().getTimeInMillis());
        Trk.setiHodom(RegDados.getiHodomAcumulado_Truncado());
        Trk.setiVelKmh(RegDados.getiVelInst());
        // The byte flag is 1 with a position and 0 without.
        mDataLogSelfRally.AppendaDadoSelf(RegLog, (byte) (loc == null ? 0 : 1));
    }

    private void Destroy_RoadBook()
    {
        FechaRoadBook();
        if (mAferUtils != null) mAferUtils.DestroiTotem();
    }

    // ===== popups: popups on their EnumFuncaoID (popups) =====
    private PopupEditarHMS mPopupHMS;             // time editor: of the clock popup and of the start time
    private PopupAjusteRelogio mPopupRelogio;
    private PopupEstatistica mPopupEstatistica;
    private PopupMsgBoxCustom mPopupMsgBox;
    private PopupAutoW mPopupAutoW;
    private PopupAutoTeste mPopupAutoTeste;
    private LibOrgDBManager mLibOrgDb;            // the organiser's library of tulips and siglas
    private PopupEditaTulipa mPopupEditaTulipa;
    private PopupSelecionaTulipa mPopupSelTulipa;
    private PopupSelecionaCureca mPopupSelCureca;
    private PopupSelecionaSigla mPopupSelSigla;
    private PopupFotoViewer mPopupFoto;

    private void Inicia_Popups()
    {
        // Kept for the activity's life and shared by the clock and start-time editors.
        mPopupHMS = new PopupEditarHMS(this, mDm, EditorUtils.RegRoundRect_Default, mBtnBmp);
        mPopupMsgBox = new PopupMsgBoxCustom(this, mDm);
        // the example settings of the scenario picker's buttons (462)
        if (!new File(EnumCenarioPadrao.CTE_CENARIO_RCC_SIMPLIFICADO.getStrNomeArqConfigExemplo()).exists())
            CopiaRawParaArquivo(R.raw.cfg_ex_rcc_trux_simples, EnumCenarioPadrao.CTE_CENARIO_RCC_SIMPLIFICADO.getStrNomeArqConfigExemplo());
        if (!new File(EnumCenarioPadrao.CTE_CENARIO_RCC_PILOTO.getStrNomeArqConfigExemplo()).exists())
            CopiaRawParaArquivo(R.raw.cfg_ex_rcc_trux_kit_piloto, EnumCenarioPadrao.CTE_CENARIO_RCC_PILOTO.getStrNomeArqConfigExemplo());
    }

    private boolean Funcao_Popups(EnumFuncaoID op, EnumOrigemBotaoClick origem)
    {
        switch (op)
        {
            case CTE_FUNCAO_ID_RELOGIO:             AbreRelogio_Popups(EnumModoTelaRelogioAjuste.OP_RELOGIO_SINCRONIZAR); return true;
            case CTE_FUNCAO_ID_CALIBRAR_DROID_CLOC: AbreRelogio_Popups(EnumModoTelaRelogioAjuste.OP_RELOGIO_CALIBRAR); return true;
            case CTE_FUNCAO_ID_HORA_LARGADA:        AbreHoraLargada_Popups(); return true;
            case CTE_FUNCAO_ID_LARGADA_MANUAL:
                // The tip shows first when the settings ask.
                if (Model.getPreferences().isbMostrarMsgDicaLargada())
                    MsgNaoMostrar.DialogoDicaLargadaManual(this);
                PopupLargadaManual.showPopUp(this, mDm, new OnPopupLargadaManualListener()
                {
                    // The manual start saves the current clock as the start time.
                    @Override public void onBotaoLargadaManual() { SalvaHoraLargada_Popups(RegDados.getRegTime().getiHoraRelogioCent()); }
                    @Override public void onBotaoSair() { }
                });
                return true;
            case CTE_FUNCAO_ID_ESTATISTICA:         AbreEstatistica_Popups(); return true;
            case CTE_FUNCAO_ID_LISTA_TRCS_CONFERENCIA:
                new PopupListaTrecho().showPopUp(this, new OnPopupListaTrechoListener() { });
                return true;
            case CTE_FUNCAO_ID_MENU_W_MAGICO:
                // A new popup each time, with the odometer's calibration type.
                mPopupAutoW = new PopupAutoW(this, mDm, EditorUtils.RegRoundRect_Default, Model.getPreferences().getOpOrigemHodom().getOpTipoAfericao(), mAutoWController);
                mPopupAutoW.showPopUp(mDm, EditorUtils.RegRoundRect_Default, new OnPopupAutoWListener()
                {
                    @Override public void onManter_WAtual() { }
                    @Override public void onNovo_MagicW(double dAferMagico)
                    {
                        // The new magic W is saved as W or GPS factor, for sensor B or A by the
                        // origin.
                        mHodomControl.FUNC_SALVA_AFER_W_OU_FATOR_GPS(dAferMagico, Model.getPreferences().getOpOrigemHodom().isOrigemSensorB(),
                                EnumTipoCalculoSensorNaoAtivo.CTE_SNS_NAO_ATIVO_DUMMY_NADA);
                    }
                    @Override public void onReset_MagicW() { ExecutaFuncao(EnumFuncaoID.CTE_FUNCAO_ID_MENU_RESETA_W_MAGICO, origem); }
                    @Override public void onDismiss() { }
                });
                return true;
            case CTE_FUNCAO_ID_AUTO_TESTE:          AbreAutoTeste_Popups(); return true;
            case CTE_FUNCAO_ID_CENARIO_BASICO:
                PopupPeninha.showPopUp(this, mDm, new OnPopupPeninhaListener()
                {
                    @Override public void onBotaoRccSimplificado() { Importa_Config_Exemplo(EnumCenarioPadrao.CTE_CENARIO_RCC_SIMPLIFICADO.getStrNomeArqConfigExemplo()); }
                    @Override public void onBotaoRccPILOTO() { Importa_Config_Exemplo(EnumCenarioPadrao.CTE_CENARIO_RCC_PILOTO.getStrNomeArqConfigExemplo()); }
                    // the other buttons are hidden by the popup
                    @Override public void onBotaoRegularidadeMoto() { }
                    @Override public void onBotaoRegularidadeCarroPiloto() { }
                    @Override public void onBotaoRegularidadeCarroNavegador() { }
                    @Override public void onBotaoMitCupPiloto() { }
                    @Override public void onBotaoMitCupNavegador() { }
                    @Override public void onBotaoSair() { }
                });
                return true;
            case CTE_FUNCAO_ID_SOBREx:
                // App name, device model, Android release and the box's version.
                mPopupMsgBox.showPopUp(mDm, getString(R.string.app_name) + "\n" + Build.MODEL + " / Android " + Build.VERSION.RELEASE
                        + "\nBox versão " + mHodomControl.getBlueSNS().getmRegBlueDevice().getiVersaoComposta());
                return true;
            default:
                return false;
        }
    }

    /** 402/460: sync (delta) or calibration (ms per hour) of the clock; the time editor types the official time. */
    private void AbreRelogio_Popups(EnumModoTelaRelogioAjuste opModo)
    {
        mPopupRelogio = new PopupAjusteRelogio(this, mDm);
        mPopupRelogio.showPopUp(mDm, opModo, mPopupHMS, false, mBtnBmp.getDrawBmpBtn3D_Amarelo(), UiVw, mBtnBmp, mDlgEdtCustom,
                new OnPopupAcertoRelogioOficialListener()
        {
            @Override public void onShowPopup(EnumModoTelaRelogioAjuste opModo) { }
            @Override public void onDismissPopupRelogio(EnumModoTelaRelogioAjuste opModo, int iDeltaCentNestaSecao) { }
            @Override public void onBotaoMais(EnumModoTelaRelogioAjuste opModo) { }
            @Override public void onBotaoMenos(EnumModoTelaRelogioAjuste opModo) { }
            @Override public void onMessageTemporizado_Verde(String strMsg) { Dlgs.ToastShort(MainActivity.this, strMsg); }
            @Override public void onMessageTemporizado_Amarelo(String strMsg) { Dlgs.ToastShort(MainActivity.this, strMsg); }
            @Override public void onClickBotaoSom() { }
            @Override public void onClickSyncGPS()
            {
                Location loc = null;
                // The last GPS fix; no permission or no fix shows 'Sem hora do GPS'.
                try { loc = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER); }
                catch (SecurityException e) { }
                if (loc == null) { Dlgs.ToastLong(MainActivity.this, "Sem hora do GPS"); return; }
                Calendar cGps = Calendar.getInstance();
                // The fix's age from elapsed-realtime nanos is added to its time: 2 s old adds
                // 2000 ms; a fix without those nanos adds 0.
                long lIdadeMs = loc.getElapsedRealtimeNanos() > 0 ? (SystemClock.elapsedRealtimeNanos() - loc.getElapsedRealtimeNanos()) / 1000000L : 0L;
                cGps.setTimeInMillis(loc.getTime() + lIdadeMs);
                AcertaRelogio_Popups(CalendarUtilTotem.CalendarToHoraCent(cGps));
            }
            @Override public void onClickBotaoAbrirTelaLargada() { AbreHoraLargada_Popups(); }
            @Override public void onBotaoAbreDialogoAjustar(EnumModoTelaRelogioAjuste opModo, boolean bPermiteBotoeira)
            {
                mPopupRelogio.showDigitaHMS("Hora Oficial", EvoUtils.CentToHMSC(RegDados.getRegTime().getiHoraRelogioCent(), false), mBtnBmp, bPermiteBotoeira);
            }
            @Override public void onEditorHMSChange(int iHoraCent) { }
            @Override public void onDismissEditorHMS() { }
            @Override public void onBotaoConfirmaRelogio(EnumModoTelaRelogioAjuste opModo, int iHoraCent, boolean bMudouDiaSemana, Calendar calendarNovo)
            {
                if (opModo == EnumModoTelaRelogioAjuste.OP_RELOGIO_SINCRONIZAR)
                {
                    AcertaRelogio_Popups(iHoraCent);
                    return;
                }
                // Calibration: the error since the last sync, spread over the hours gone by.
                long lMili = Math.max(1, Calendar.getInstance().getTimeInMillis() - Model.getPreferences().getlMiliCalendarOffSetCalClock());
                int iErroCent = iHoraCent - RegDados.getRegTime().getiHoraRelogioCent();
                // The clock 50 hundredths slow after 2 h adds 50 * 10 / 2 = 250 ms per hour.
                Model.getPreferences().setiCalMiliSegPorHora(Model.getPreferences().getiCalMiliSegPorHora()
                        + (int) Math.round(iErroCent * 10.0 / (lMili / 3600000.0)));
                Model.savePreferencesToHD("calibra relogio");
                CalClock.RecalculaCalibracao_DeFato(Calendar.getInstance());
                mPopupRelogio.RefreshCalibracaoChamadaExternax();
            }
            @Override public void onLigaCapturadaDeHora()
            {
                mHodomControl.BlackBox_RTC_Tx_Sync_Capt_Status(true, false, RegDados.getRegTime().getiHoraRelogioCent(), false);
            }
            @Override public void onBotaoHoraCapt()
            {
                // the box answers its clock status (0xB6) with the captured time
                mHodomControl.BlackBox_RTC_Tx_Sync_Capt_Status(mHodomControl.isbCapturaTmpHabilitada_CaptOn(), mHodomControl.isbModoAcertoClock_SyncON(),
                        RegDados.getRegTime().getiHoraRelogioCent(), false);
            }
            @Override public void onBotaoAging()
            {
                Dlgs.EditTextPrompt(MainActivity.this, "Aging do relógio da caixa", new OnOkCancelStringDialogListener()
                {
                    @Override public void onOk(String s) { try { mHodomControl.BlackBox_RTC_Seta_Aging(Integer.parseInt(s.trim())); } catch (NumberFormatException e) { Dlgs.ShowErro(MainActivity.this, "Valor inválido", null); } }
                    @Override public void onCancel() { }
                });
            }
        });
    }

    /** The official time now is iHoraCent: the delta over the Android clock is stored and the calibration restarts. */
    private void AcertaRelogio_Popups(int iHoraCent)
    {
        // Hundredths between official and Android time: official 10:00:01.00 with Android at
        // 10:00:00.00 stores 100.
        Model.getPreferences().setlDeltaRelogioCent(iHoraCent - CalendarUtilTotem.CalendarToHoraCent(Calendar.getInstance()));
        CalClock.ResincronizouRelocio_SetaOffSetaCalibClock_SalvaHD_RecalcCalibx();
        // The box's clock is set too when the settings use it as the precise source.
        if (Model.getPreferences().isOrigemClock_SnsBlueHPS_PRECISO_Cfg() && mHodomControl != null)
            mHodomControl.BlackBox_RTC_SetaHora(iHoraCent);
    }

    /** 404: the start time in the time editor (1, 2 and 5-minute buttons); confirmed, it is saved. */
    private void AbreHoraLargada_Popups()
    {
        MsgNaoMostrar.ShowDicaHoraLargadaSePrecisar(this);
        mPopupHMS.showPopUp(this, mDm, "Hora de Largada", EvoUtils.CentToHMSC(Model.getPreferences().getlHoraLargadaCent(), false),
                false, mDlgEdtCustom, false, false, true, "OK", true, "Hoje", "Hoje", true, new OnPopupEditarHMSListener()
        {
            @Override public void onShowPopup() { }
            @Override public void onEditorHMSChange(int iHoraCent) { }
            @Override public void onBotaoConfirma(int iHoraCent, boolean bBotaoExtra, boolean bPulsoExterno, Calendar calendarExterno)
            {
                SalvaHoraLargada_Popups(iHoraCent);
            }
            @Override public void onBotaoSair() { }
            @Override public void onDismissPopupHMS() { }
        });
    }

    private void SalvaHoraLargada_Popups(int iHoraCent)
    {
        Model.getPreferences().setiHoraLargadaCent(iHoraCent);
        Model.savePreferencesToHD("hora largada");
    }

    /** 418: totals of the open book's sections. */
    private void AbreEstatistica_Popups()
    {
        // Created once and reused.
        if (mPopupEstatistica == null)
            mPopupEstatistica = new PopupEstatistica(this, mDm);
        // Shown first, then its texts are filled.
        mPopupEstatistica.showPopUp(mDm, EditorUtils.RegRoundRect_Default, " (" + LibERoadFacade.getListaRegTrcSize() + " trechos)",
                new OnPopupEstatisticaListener() { @Override public void onDismiss() { } });
        TRegEstatistica st = TCalculoUtils.CalculaEstatistica(RegDados.getRegTrcKmAparente().getiIndTrcAparente());
        int iKmTotal = (int) st.getRegTotal().getdKm();
        int iKmAcum = RegDados.getRegTrcKmAparente().getiKmAparente();
        mPopupEstatistica.mText_NomeDaProva.setText(LibERoadFacade.getTituloRoadBook());
        mPopupEstatistica.mText_KmAcumulado.setText(FormatacoesUtils.IntKmToStr3Casas(iKmAcum));
        // The km left never goes below 0.
        mPopupEstatistica.mText_KmFalta.setText(FormatacoesUtils.IntKmToStr3Casas(Math.max(0, iKmTotal - iKmAcum)));
        mPopupEstatistica.mText_Qtde_Trc.setText(String.valueOf(LibERoadFacade.getListaRegTrcSize()));
        mPopupEstatistica.mText_Neutro_Tempo.setText(FormataNavTotem.strHMS(st.getRegNeutro().getiTmpCent()));
        MostraTempoKm_Popups(st.getRegTotal(), mPopupEstatistica.mText_Total_Km, mPopupEstatistica.mText_Total_Media, mPopupEstatistica.mText_Total_Tempo);
        MostraTempoKm_Popups(st.getRegNaveg(), mPopupEstatistica.mText_Naveg_Km, mPopupEstatistica.mText_Naveg_Media, mPopupEstatistica.mText_Naveg_Tempo);
        MostraTempoKm_Popups(st.getRegDesloc(), mPopupEstatistica.mText_Desloc_Km, mPopupEstatistica.mText_Desloc_Media, mPopupEstatistica.mText_Desloc_Tempo);
        MostraNeutro_Popups(st.getiIndTrc_ProxNeutro(), iKmAcum, mPopupEstatistica.mText_Prox_Neutro_Tempo, mPopupEstatistica.mText_Prox_Neutro_Daqui_Dist, mPopupEstatistica.mText_Prox_Neutro_Daqui_Tempo);
        MostraNeutro_Popups(st.getiIndTrc_NeutroPrincipal(), iKmAcum, mPopupEstatistica.mText_Neutro_Principal_Tempo, mPopupEstatistica.mText_Neutro_Principal_Daqui_Dist, mPopupEstatistica.mText_Neutro_Principal_Daqui_Tempo);
        // From 0 to at least 1, with the position clamped to the total.
        mPopupEstatistica.mPb_ProvaPorc.setPosition_E_Limites(Math.min(iKmAcum, iKmTotal), 0, Math.max(1, iKmTotal), true);
    }

    private void MostraTempoKm_Popups(TRegEstatistica.TRegTempoKm reg, AutoSizeTextView vKm, AutoSizeTextView vMedia, AutoSizeTextView vTempo)
    {
        vKm.setText(FormatacoesUtils.IntKmToStr3Casas((int) reg.getdKm()));
        // An average of 62.46 becomes round(624.6) = 625, shown as 62.5.
        vMedia.setText(FormatacoesUtils.IntVelToStr1Casa((int) Math.round(reg.getdVm() * 10)));
        vTempo.setText(FormataNavTotem.strHMS(reg.getiTmpCent()));
    }

    /** The neutral's time, and from here its km and time (its HP against the stopwatch, as the compared mode's regressive); -1 blanks them. */
    private void MostraNeutro_Popups(int iIndTrc, int iKmAcum, AutoSizeTextView vTempo, AutoSizeTextView vDaquiKm, AutoSizeTextView vDaquiTempo)
    {
        UnitRegTrc Trc = LibERoadFacade.getRegTrc(iIndTrc);
        // A missing section blanks all three fields.
        if (Trc == null)
        {
            vTempo.setText(""); vDaquiKm.setText(""); vDaquiTempo.setText("");
            return;
        }
        // Before the start the stopwatch counts as 0.
        int iCrono = RegDados.getRegTime().isbJaLargou() ? RegDados.getRegTime().getiCronoCent() : 0;
        vTempo.setText(FormataNavTotem.strHMS(Trc.getTmp()));
        vDaquiKm.setText(FormatacoesUtils.IntKmToStr3Casas(Math.max(0, Trc.getKi() - iKmAcum)));
        // The neutral's HP less the stopwatch, never negative, as hh:mm.
        vDaquiTempo.setText(FormatacoesUtils.strHMSC(Math.max(0, Trc.getHP() - iCrono), EnumHMSC.opHhMM));
    }

    /** 463: the box's self-test (sensors, keys, supply) with the printed report. */
    private void AbreAutoTeste_Popups()
    {
        mPopupAutoTeste = new PopupAutoTeste(this, mDm, mHodomControl, mDlgEdtCustom, mBlueControlPrinter, EditorUtils.RegRoundRect_Default);
        mPopupAutoTeste.showPopUp(mDm, EditorUtils.RegRoundRect_Default, UiVw, new OnPopupAutoTesteListener()
        {
            @Override public void onZeraVoltsPico() { mEnergiaBlueBox.ZeraVoltsPico(); }
            @Override public void onZeraVoltsMediaVisual() { mEnergiaBlueBox.ZeraVoltsMediaVisual(); }
            @Override public void onNanoBoxGPSEntraWiFi() { }
            @Override public void onAutoTesteFIP_GravaNS_Cpu_Antena(int iNsEmTeste) { mHodomControl.BlackBox_AutoTeste_FIP_Seta_NS(iNsEmTeste, false); }
            @Override public void onAutoTesteFIP_Inicia_Teste_Sensor() { mHodomControl.BlackBox_AutoTeste_FIP_IniciaTesteSensor(); }
            @Override public void onDisparaClickBotoeira(EnumBotaoBotoeira opBotao) { }
            @Override public void onSetouOrigemHodomBlueBox() { Restarta_Blue_Hodom(); }
            // Bluetooth commands from the test go through the config listener, as from the config
            // pages.
            @Override public void OnComandoBlue(EnumComandoConfigListener opComando, TRegBlueID regBlueID) { mPopupConfigListener.OnComando(opComando, regBlueID); }
            @Override public void onFecharApp() { finish(); }
            // Dismissing stops the direct readings started below.
            @Override public void onDismiss() { mEnergiaBlueBox.setSendLeituraAtualDireto(false); }
        });
        mEnergiaBlueBox.setSendLeituraAtualDireto(true);    // the supply's readings go to the test as they come
    }

    /** The box's sensor capture of the self-test. */
    public void AutoTesteCapturaSNS_Popups(int iCapturaA, int iCapturaB)
    {
        // Only while the self-test shows.
        if (mPopupAutoTeste != null && mPopupAutoTeste.isShowing())
            mPopupAutoTeste.Update_Captura_Sensor(iCapturaA, iCapturaB);
    }

    /** The box just connected: the self-test reads its serial number and version. */
    public void LogoDepoisConnect_Popups()
    {
        if (mPopupAutoTeste != null && mPopupAutoTeste.isShowing())
            mPopupAutoTeste.Update_AutoTeste_FIP_BlueDevice_LogoDepoisConnect(mHodomControl.getBlueSNS().getmRegBlueDevice());
    }

    /** The box's supply readings (average and peak volts) for the self-test. */
    public void EnergiaBlueBox_Popups(TRegBlueBoxEnergiaDados reg)
    {
        if (mPopupAutoTeste != null && mPopupAutoTeste.isShowing())
            mPopupAutoTeste.Update_RefreshBlueBoxAlimentacao(reg);
    }

    /**
     * The organiser's editors on the book's row iIndRef; what they confirm is written into the book. As a
     * step of the automatic sequence (bSequencia: CONTINUA shown), its closing opens the next step and its
     * ESC ends the sequence.
     */
    private void AbreEditorOrg_Popups(EnumFuncaoID op, int iIndRef, boolean bSequencia)
    {
        // The tulip library opens on first use and stays open.
        if (mLibOrgDb == null)
            mLibOrgDb = new LibOrgDBManager(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_LIB_TULIPAS_SEM_BARRA + "/Tulipas" + ConstFilePathExt.EXTENSAO_TUL);
        Cursor c = mRBEDb.fetch();
        // A position past the last row closes the cursor and opens nothing.
        if (!c.moveToPosition(iIndRef))
        {
            c.close();
            return;
        }
        switch (op)
        {
            case CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_CURECA:
                // Ok writes only the selector's columns; cancel clears the queued steps; dismiss
                // moves to the next step.
                mPopupSelCureca = new PopupSelecionaCureca(this, mLibOrgDb, mRBEDb, mDm, UiVw);
                mPopupSelCureca.showPopUp(mDm, EditorUtils.RegRoundRect_Default, bSequencia, c, new OnPopupSelecionaCurecaListener()
                {
                    @Override public void onOkSelecionaCureca(TRegEditaTulipaResult RegEditor)
                    {
                        ContentValues cv = new ContentValues();
                        cv.put("RBE_CURECA_QTDE", RegEditor.iCurecaQtde);
                        GravaColunasOrg_Popups(RegEditor.lIDBanco, cv);
                    }
                    @Override public void onFinalizouComContinua() { }
                    @Override public void onFinalizouComCancela() { mPassosOrg.clear(); }
                    @Override public void onDismiss() { OrgProximoPasso(); }
                });
                return;
            case CTE_FUNCAO_ID_ORG_ABRIR_SELETOR_TULIPA:
                mPopupSelTulipa = new PopupSelecionaTulipa(this, mLibOrgDb, mRBEDb, mDm, UiVw);
                mPopupSelTulipa.showPopUp(mDm, bSequencia, c, new OnPopupSelecionaTulipaListener()
                {
                    @Override public void onOkSelecionaTulipa(TRegEditaTulipaResult RegEditor)
                    {
                        ContentValues cv = new ContentValues();
                        cv.put("RBE_TULIPA_IMG", RegEditor.vet_RBE_TULIPA_IMG_GIF_CRIPTO);
                        cv.put("RBE_TULIPA_IMG_VETOR", RegEditor.vet_RBE_TULIPA_IMG_VETOR);
                        GravaColunasOrg_Popups(RegEditor.lIDBanco, cv);
                    }
                    @Override public void onFinalizouComContinua() { }
                    @Override public void onFinalizouComCancela() { mPassosOrg.clear(); }
                    @Override public void onDismiss() { OrgProximoPasso(); }
                });
                return;
            case CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_OBS_SIGLA:
                mPopupSelSigla = new PopupSelecionaSigla(this, mLibOrgDb, mRBEDb, mDm, UiVw);
                mPopupSelSigla.showPopUp(mDm, EditorUtils.RegRoundRect_Default, bSequencia, c, new OnPopupSelecionaSiglaListener()
                {
                    @Override public void onOkSelecionaSigla(TRegEditaTulipaResult RegEditor)
                    {
                        ContentValues cv = new ContentValues();
                        cv.put("RBE_NOME_REF", RegEditor.strNomeRef);
                        cv.put("RBE_OBS", RegEditor.strObs);
                        GravaColunasOrg_Popups(RegEditor.lIDBanco, cv);
                    }
                    @Override public void onFinalizouComContinua() { }
                    @Override public void onFinalizouComCancela() { mPassosOrg.clear(); }
                    @Override public void onDismiss() { OrgProximoPasso(); }
                });
                return;
            default:
                // Which tab the full editor opens on.
                EnumComoAbreEditorTulipa opComo = (op == EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_COMPLETO_NOS_DADOS)
                        ? EnumComoAbreEditorTulipa.CTE_EDITOR_TULIPA_ABRE_DADOS
                        : (op == EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_COMPLETO_NO_SELETOR_TULIPA)
                        ? EnumComoAbreEditorTulipa.CTE_EDITOR_TULIPA_ABRE_SELETOR_TULIPA : EnumComoAbreEditorTulipa.CTE_EDITOR_TULIPA_ABRE_EDICAO_TULIPA;
                mPopupEditaTulipa = new PopupEditaTulipa(this, mLibOrgDb, mRBEDb, mDm, UiVw);
                mPopupEditaTulipa.showPopUp(mDm, EditorUtils.RegRoundRect_Default, null, false, c, bSequencia, opComo, new OnPopupEditaTulipaListener()
                {
                    @Override public void onOkEditaTulipa(TRegEditaTulipaResult RegEditor, boolean bMudouWpt)
                    {
                        // The full editor's result updates the row as a whole, then reloads.
                        mRBEDb.updateFromEditaTulipa(RegEditor);
                        OrgRecarrega();
                    }
                    @Override public void onFinalizouComContinua() { }
                    @Override public void onFinalizouComCancela() { mPassosOrg.clear(); }
                    @Override public void onClickFoto(Cursor cursorTulipa)
                    {
                        mPopupFoto = new PopupFotoViewer(MainActivity.this, mRBEDb, mDm);
                        mPopupFoto.showPopUp(mDm, EditorUtils.RegRoundRect_Default, cursorTulipa, new OnFotoViewerListener() { @Override public void onDismiss() { } });
                    }
                    @Override public void onClickAudio(Cursor cursorTulipa)
                    {
                        // Plays only when the row has a voice note.
                        if (RBEDBManager.RBE_MSG_VOZ_Exists(cursorTulipa))
                            mAudioOrg.PlaySomVetBytes(cursorTulipa.getBlob(cursorTulipa.getColumnIndex("RBE_MSG_VOZ")));
                    }
                    @Override public void onDismiss() { OrgProximoPasso(); }
                });
        }
    }

    /** A selector returns only what it chose: just those columns of the row go into the book, then it is read again. */
    private void GravaColunasOrg_Popups(long lIDBanco, ContentValues cv)
    {
        // Written by database id, then reloaded.
        mRBEDb.updateColunas(lIDBanco, cv);
        OrgRecarrega();
    }

    /** A box clock status (0xB6) or a time captured on the box's pulse, for the clock popup. */
    public void RelogioBox_Popups(TRegBlackBoxClockStatus st, boolean bCapturada)
    {
        // Ignored unless the clock popup shows.
        if (mPopupRelogio == null || !mPopupRelogio.isShowing())
            return;
        if (bCapturada) mPopupRelogio.RefreshCapturaCent(st.iHoraCentCapt);
        else mPopupRelogio.RefreshClockStatusFomBlueBoxAzul(st);
    }

    /** The box keys go to the popup that isShowing(), innermost first. */
    private boolean BotaoExterno_Popups(EnumBotaoBotoeira opBotao, EnumTipoToqueTecla opToque)
    {
        // Copied to a local, so the method references below bind the same instance that was
        // checked.
        PopupFotoViewer f = mPopupFoto;
        if (f != null && f.isShowing())
            return Tecla_Popups(opBotao, f::BotaoExterno_Incrementa, f::BotaoExterno_Decrementa, f::BotaoExterno_AUX, f::BotaoExterno_AUX_2);
        PopupEditaTulipa ed = mPopupEditaTulipa;
        // Editors and selectors take AUX2 as ESCAPE; the rest use their own AUX_2.
        if (ed != null && ed.isShowing())
            return Tecla_Popups(opBotao, ed::BotaoExterno_Incrementa, ed::BotaoExterno_Decrementa, ed::BotaoExterno_AUX, ed::BotaoExterno_ESCAPE);
        PopupSelecionaTulipa st = mPopupSelTulipa;
        if (st != null && st.isShowing())
            return Tecla_Popups(opBotao, st::BotaoExterno_Incrementa, st::BotaoExterno_Decrementa, st::BotaoExterno_AUX, st::BotaoExterno_ESCAPE);
        PopupSelecionaCureca sc = mPopupSelCureca;
        if (sc != null && sc.isShowing())
            return Tecla_Popups(opBotao, sc::BotaoExterno_Incrementa, sc::BotaoExterno_Decrementa, sc::BotaoExterno_AUX, sc::BotaoExterno_ESCAPE);
        PopupSelecionaSigla ss = mPopupSelSigla;
        if (ss != null && ss.isShowing())
            return Tecla_Popups(opBotao, ss::BotaoExterno_Incrementa, ss::BotaoExterno_Decrementa, ss::BotaoExterno_AUX, ss::BotaoExterno_ESCAPE);
        PopupEditarHMS h = mPopupHMS;
        if (h != null && h.isShowing())
            return Tecla_Popups(opBotao, h::BotaoExterno_Incrementa, h::BotaoExterno_Decrementa, h::BotaoExterno_AUX, h::BotaoExterno_AUX_2);
        PopupAjusteRelogio r = mPopupRelogio;
        if (r != null && r.isShowing())
            return Tecla_Popups(opBotao, r::BotaoExterno_Incrementa, r::BotaoExterno_Decrementa, r::BotaoExterno_AUX, r::BotaoExterno_AUX_2);
        PopupEstatistica e = mPopupEstatistica;
        if (e != null && e.isShowing())
            return Tecla_Popups(opBotao, e::BotaoExterno_Incrementa, e::BotaoExterno_Decrementa, e::BotaoExterno_AUX, e::BotaoExterno_AUX_2);
        PopupAutoW w = mPopupAutoW;
        if (w != null && w.isShowing())
            return Tecla_Popups(opBotao, w::BotaoExterno_Incrementa, w::BotaoExterno_Decrementa, w::BotaoExterno_AUX, w::BotaoExterno_AUX_2);
        PopupAutoTeste a = mPopupAutoTeste;
        if (a != null && a.isShowing())
            return Tecla_Popups(opBotao, a::BotaoExterno_Incrementa, a::BotaoExterno_Decrementa, a::BotaoExterno_AUX, a::BotaoExterno_AUX_2);
        PopupMsgBoxCustom m = mPopupMsgBox;
        if (m != null && m.isShowing())
            return Tecla_Popups(opBotao, m::BotaoExterno_Incrementa, m::BotaoExterno_Decrementa, m::BotaoExterno_AUX, m::BotaoExterno_AUX_2);
        // No popup showing: the key goes on.
        return false;
    }

    private static boolean Tecla_Popups(EnumBotaoBotoeira opBotao, Runnable inc, Runnable dec, Runnable aux, Runnable aux2)
    {
        // The four keys run their action and are taken; any other key is not.
        switch (opBotao)
        {
            case CTE_BOT_INC:      inc.run(); return true;
            case CTE_BOT_DEC:      dec.run(); return true;
            case CTE_BOT_AUX:      aux.run(); return true;
            case CTE_BOT_AUX_DOIS: aux2.run(); return true;
            default:               return false;
        }
    }

    /** The clock and the live readings of the open popups. */
    private void Tick_Popups()
    {
        int iRelogioCent = RegDados.getRegTime().getiHoraRelogioCent();
        if (mPopupRelogio != null && mPopupRelogio.isShowing())
        {
            mPopupRelogio.RefreshRelogio(FormataNavTotem.strHMS(iRelogioCent));
            if (mPopupRelogio.isbSomOn() && RegDados.getRegTime().isbDeuSec_AutoReset())
                Som.PlayFast(EnumSoundPool.BEEP);     // the sync's beep on each second of the clock
        }
        // The date uses the device's default locale.
        if (mPopupHMS.isShowing())
            mPopupHMS.RefreshRelogio(new SimpleDateFormat("dd/MM/yy").format(new Date()), iRelogioCent);
        if (mPopupAutoTeste != null && mPopupAutoTeste.isShowing())
        {
            mPopupAutoTeste.SensorUpdate(mHodomControl.getRegToRefreshHodom_From_BlueBoxx());
            mPopupAutoTeste.UpdateNanoBoxGPSBateriaLiIonCharger(mHodomControl.getRegToRefreshHodom_From_BlueBoxx());   // the box's Li-Ion battery and charger
            TRegBateriaDroid bat = mBateriaDroid.getRegBateriaLeituraAtual();
            // The battery text is refreshed once every ten ticks, and only with a valid reading.
            if (lContTicksApp % 10 == 0 && bat.isbBat_Dado_Valido())
                mPopupAutoTeste.RefreshBateriaTexto(bat.getiBat_BatteryLevel() + "%" + (bat.isbBat_Is_Charging() ? " carregando" : ""));
            if (lContTicksApp % 10 == 0)
            {
                RegCorStr RegBox = mHodomControl.getBlueSNS().RefreshStatusBT();    // the box's link, as the main screen shows it
                mPopupAutoTeste.Update_Blue_Status(RegBox.getiColor(), RegBox.getStrMsgAbreviado());
            }
        }
    }
}
