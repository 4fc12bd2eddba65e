/*
 * Shows a full-screen popup for adjusting the clock, with two modes. In synchronize mode the plus
 * and minus buttons shift a saved clock offset in hundredths of a second. In calibrate mode they
 * turn the hundredths entered during this opening into a drift factor in milliseconds per hour,
 * using the time elapsed since the last sync. The constructor inflates the layout and wires the
 * click handlers once; showPopUp must run before they do real work, because it stores the mode,
 * listener, HMS editor and calibration base, lays out every view from the screen size and shows
 * the window. The owner pushes live clock text and sensor status in through the public Refresh
 * methods, and actions go out through the listener.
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

import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.TelaUtil.TelaUIRam;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.config.EnumModoTelaRelogioAjuste;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.msgNaoMostrar.MsgNaoMostrar;
import br.com.talverel.appTotemBase.util.CalClock;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumPassoIncDecRelogio;
import br.com.talverel.cteIniFile.EnumTempoFormat;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.hodom.TRegBlackBoxClockStatus;
import br.com.talverel.libBotaoSlice.BtnBmp;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.packBean.TRegBotFundo;
import br.com.talverel.packFormatacoes.EnumHMSC;
import br.com.talverel.packFormatacoes.FormatacoesUtils;
import br.com.talverel.packFormatacoes.HoraHMSC;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Keeps one inflated layout and one PopupWindow for its whole life, so showPopUp can reopen the
 * same views with a new mode and new listener.
 */
public class PopupAjusteRelogio
{
    /**
     * Field rather than local because showPopUp assigns it a new Rect on the self-rally path; it
     * holds the minus button's rectangle from the latest layout.
     */
    Rect RectBotMenos = new Rect(0,0,0,0);
    
    private DisplayMetrics mDisplayMetrics;

    /**
     * Sound toggle state; it is set from showPopUp's argument, flipped by the sound button and
     * muted for as long as showDigitaHMS has the hour editor open.
     */
    private boolean          bSomOn;

    private Drawable         mBotaoFundoAmarelo;

    private Context          mContext;
    private PopupWindow      PopupWindowGlobal;
    private View             popUpLayout;

    /**
     * Mode picked by the caller in showPopUp; it is null until then, so handlers that compare
     * against it must not fire before the first showPopUp.
     */
    private EnumModoTelaRelogioAjuste mOpModoTelaRelogioAjuste;

    private PopupEditarHMS mRamPopupHMS;
    private DlgEdtCustom mEtdCustomValores;

    /**
     * Text shown in the delay line when the session delta is zero, chosen per mode in showPopUp.
     */
    private String strTextoAjusteFinoZero  = "";
    
    /**
     * Hundredths of a second added or removed by the fine buttons since the last showPopUp, which
     * resets it to 0; it is reported to the listener when the window closes and drives the
     * calibration math.
     */
    private int iDeltaCentNestaSecao       = 0;

    /**
     * Part of the drift factor, in ms per hour, that comes from this opening's delta alone;
     * CalculaCorrecao rebuilds it.
     */
    private int iMiliPorHora_NestaSecao    = 0;
    /**
     * Factor written back to the preferences in calibrate mode: the saved original plus the
     * session part.
     */
    private int iMiliPorHora_Novo          = 0;

    /**
     * Factor read from the preferences when the popup opens; every recalculation adds to this
     * fixed base, so repeated presses do not compound.
     */
    private int iMiliPorHora_SAVED_Original= 0;

    /**
     * Receives the popup's events; the fine-adjust handlers and MudaPasso do nothing while it is
     * null.
     */
    private OnPopupAcertoRelogioOficialListener listenerExterno = null;

    private ImageView mBtnImgSom;
    private ImageView mBtnImgMais;
    private ImageView mBtnImgMenos;

    private AutoSizeTextView mBtnImgConfigSair;
    private AutoSizeTextView mBtnIrHoraLargada;

    private AutoSizeTextView mText_HoraLargada;
    private AutoSizeTextView mText_HoraDia;
   
    private AutoSizeTextView mText_HoraCapturadaSensorBlue;

    private AutoSizeTextView mText_StatusHoraSensorBlue;    // Usado em softproducao para mostrar tens a mais do status

    private AutoSizeTextView mText_Titulo;
    private AutoSizeTextView mText_Help;

    private AutoSizeTextView mText_Dummy;
    private AutoSizeTextView mText_DelayAjusteFino;
    private AutoSizeTextView mBtnImgHoraAjustex;
    private AutoSizeTextView mBtnSyncGPS;
    private AutoSizeTextView mBtnHoraCapturadaGet;
    private TextView         mText_Calibracao;
    
    private AutoSizeTextView mBtnZeraEdicaoHoraParaCalibrar;
    private AutoSizeTextView mBtnAging;

    private View mFundoTela;

    private View mLinhaDivide;

    /**
     * Decoded once in the constructor so RefreshSom only swaps bitmaps and never decodes again.
     */
    private final Bitmap bitmapSomON;
    private final Bitmap bitmapSomOFF;

    /**
     * True when the configured clock source is the precise Blue sensor; it decides whether the
     * status line is split in production builds.
     */
    private boolean         bTelaParaSensorBlue;

    /**
     * Opposite of bTelaParaSensorBlue; it is passed to the listener when the hour dialog is
     * requested, so external button navigation is offered only for the internal clock.
     */
    private boolean         bPermiteBotoeira;

    /**
     * Buttons that the external plus and minus keys step through; showPopUp clears it on every
     * opening.
     */
    private List<TRegBotFundo> listaBotoes = new ArrayList<TRegBotFundo>();

    /**
     * Background for the selected button, taken from the 3D source in showPopUp.
     */
    private Drawable mDrawableFundoSelected;

    /**
     * Index into listaBotoes of the button the external keys point at; IncDecIndice keeps it
     * inside the list's range by wrapping.
     */
    private int                iIndSelected;

    private int iInd_Botao_MENOS_FINO;
    private int iInd_Botao_MAIS_FINO;

    private int                iInd_Botao_CANCELAR_SAIR;

    private int iInd_Botao_DIGITAR_HORA_AJUSTE;

    /**
     * The context must be an Activity, because it is cast to find the popup root view. The window
     * is created at full screen size here and resized again when shown.
     */
    public PopupAjusteRelogio(Context pContext, DisplayMetrics DisplayMetrics)
    {
        mContext = pContext;
        mDisplayMetrics = DisplayMetrics;

        // Clock source preference read once per instance: with the precise sensor the screen
        // targets the sensor and turns off external buttons, otherwise the reverse.
        if (Model.getPreferences().isOrigemClock_SnsBlueHPS_PRECISO_Cfg())
        {
            bTelaParaSensorBlue = true;
            bPermiteBotoeira = false; 
        }
        else
        {
            bTelaParaSensorBlue = false;
            bPermiteBotoeira = true; 
        }

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the popup layout with the activity's popup root as parent; the views found
        // below all come from this one inflated tree and are reused on each showPopUp.
        popUpLayout = layoutInflater.inflate(R.layout.popup_ajuste_relogio, (ViewGroup) ((Activity)mContext).findViewById(R.id.idPopRelogio_popup_root));

        PopupWindowGlobal = new PopupWindow(popUpLayout, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels, true);

        // if the PopupWindow is dismissed, do something
        // Covers outside click dismiss and also all other dismiss requests
        PopupWindowGlobal.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
           @Override
           public void onDismiss() { if (listenerExterno != null) listenerExterno.onDismissPopupRelogio(mOpModoTelaRelogioAjuste, getiDeltaCentNestaSecao());}});

        // Botao menos fino
        mBtnImgMenos = (ImageView) popUpLayout.findViewById(R.id.idPopRelogio_btn_MiliSegundosMenos);
        // A short press nudges the clock back by one step, and a long press toggles the step size
        // instead. The nudge is skipped until a listener exists.
        mBtnImgMenos.setOnClickListener    (new View.OnClickListener(){ @Override public void onClick(View v){ if (listenerExterno != null) OnClick_AjusteFinoBotMaisTrue_ComSom(false);}});
        mBtnImgMenos.setOnLongClickListener(new View.OnLongClickListener(){ @Override public boolean onLongClick(View v){ MudaPasso(); return true;}});

        // Botao mais fino
        mBtnImgMais = (ImageView) popUpLayout.findViewById(R.id.idPopRelogio_btn_MiliSegundosMais);
        // Same pattern as the minus button, with the direction flag true.
        mBtnImgMais.setOnClickListener (new View.OnClickListener() { @Override public void onClick(View v) { if (listenerExterno != null) OnClick_AjusteFinoBotMaisTrue_ComSom(true);}});
        mBtnImgMais.setOnLongClickListener(new View.OnLongClickListener() { @Override public boolean onLongClick(View v) { MudaPasso(); return true;}});

        // Botao som
        bitmapSomON = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_som_on);
        bitmapSomOFF = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_som_off);
        mBtnImgSom = (ImageView) popUpLayout.findViewById(R.id.idPopRelogio_ImgSom);
        // Flips the sound flag, redraws the icon from the cached bitmaps and tells the listener.
        mBtnImgSom.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { bSomOn = !bSomOn; RefreshSom();  if (listenerExterno != null) listenerExterno.onClickBotaoSom();}});

        // Botao digitar hora
        mBtnImgHoraAjustex = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_btn_clock_ajuste_relogio_oficial);
        // Asks the listener to open the hour entry dialog for the current mode; the hour label
        // below does the same.
        mBtnImgHoraAjustex.setOnClickListener (new View.OnClickListener(){ @Override public void onClick(View v){ OnClick_AbreDialogoDigitarHora_ComSom(mOpModoTelaRelogioAjuste);}});

        // Botao sincronizar gps
        mBtnSyncGPS = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_btn_clock_sync_gps);
        mBtnSyncGPS.setOnClickListener (new View.OnClickListener(){ @Override public void onClick(View v){ if (listenerExterno != null) listenerExterno.onClickSyncGPS();}});

        //-------- Botao ir hora largada
        mBtnIrHoraLargada = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_btn_ir_hora_largada);
        // Closes the popup and then asks the listener to open the start-time screen.
        mBtnIrHoraLargada.setOnClickListener     (new View.OnClickListener(){ @Override public void onClick(View view){OnClick_Sair_ComSom(true);}});

        //-------- Botao sair
        mBtnImgConfigSair = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_btn_clock_sair);
        // Closes the popup without going to the start-time screen.
        mBtnImgConfigSair.setOnClickListener     (new View.OnClickListener(){ @Override public void onClick(View view){OnClick_Sair_ComSom(false);}});

        //-------- Label hora largada
        mText_HoraLargada = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_Hora_Largada);
        // Tapping the start-time label acts like the IR LARGADA button.
        mText_HoraLargada.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View view){OnClick_Sair_ComSom(true);}});

        // Label hora atual
        mText_HoraDia = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_relogioOficial);
        mText_HoraDia.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { OnClick_AbreDialogoDigitarHora_ComSom(mOpModoTelaRelogioAjuste);}});

        // Label com update de captura
        mText_HoraCapturadaSensorBlue= (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_HoraCapturadaSensorBlue);

        mText_HoraCapturadaSensorBlue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Shows a placeholder until the next status or capture refresh overwrites it, then
                // asks the listener to turn capture on.
                mText_HoraCapturadaSensorBlue.setText("captura no pulso (click)");
                if (listenerExterno != null) listenerExterno.onLigaCapturadaDeHora();
            }
        });

        mBtnAging = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_btn_agingx);
        mBtnAging.setBackgroundDrawable(MainActivity.bitmapFundo3D_Vermelho);
        // Plays the key sound and forwards the aging request to the listener.
        mBtnAging.setOnClickListener    (new View.OnClickListener(){ @Override public void onClick(View v){Som.PlayEvento(EnumTipoTeclado.opTeclaComum); listenerExterno.onBotaoAging();}});

        //-------- Botao Zeras hora edicao
        mBtnZeraEdicaoHoraParaCalibrar = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_btn_zera_edicao_hora);

        mBtnZeraEdicaoHoraParaCalibrar.setBackgroundDrawable(MainActivity.bitmapFundo3D_Vermelho);

        // A short press only shows a hint, so the reset needs a long press on purpose.
        mBtnZeraEdicaoHoraParaCalibrar.setOnClickListener    (new View.OnClickListener(){ @Override public void onClick(View v){Som.PlayEvento(EnumTipoTeclado.opTecCancelar); Dlgs.ToastLong("Para zerar edição APERTE E SEGURE");}});
        // A long press sends 0 through onEditorHMSChange to clear the edited time and then closes
        // the popup the normal way, so the dismiss callback still fires.
        mBtnZeraEdicaoHoraParaCalibrar.setOnLongClickListener(new View.OnLongClickListener(){ @Override public boolean onLongClick(View v){Som.PlayEvento(EnumTipoTeclado.opTeclaComum); if (listenerExterno != null) listenerExterno.onEditorHMSChange(0); OnClick_Sair_ComSom(false); return true;}});

        mBtnHoraCapturadaGet = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_btn_hora_capturada);

        mBtnHoraCapturadaGet.setBackgroundDrawable(MainActivity.bitmapFundo3D_Verde);

        // Plays the key sound and asks the listener for the captured hour.
        mBtnHoraCapturadaGet.setOnClickListener    (new View.OnClickListener(){ @Override public void onClick(View v){Som.PlayEvento(EnumTipoTeclado.opTeclaComum); listenerExterno.onBotaoHoraCapt();}});

        // Label com status dos dados de captura
        mText_StatusHoraSensorBlue = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_StatusHoraSensorBlue);

        mText_StatusHoraSensorBlue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mText_StatusHoraSensorBlue.setText("xx");
            }
        });

        mText_Titulo = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_title);
        mText_Help   = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_help);

        mText_Calibracao = (TextView) popUpLayout.findViewById(R.id.idPopRelogio_TextCalibracao);

        // The calibration text only shows values; tapping it explains that the factor is typed in
        // through the configuration instead.
        mText_Calibracao.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v){Som.PlayEvento(EnumTipoTeclado.opTecCancelar); Dlgs.ToastLong(mContext,"Paga digirar o fator de calibração do relógio manualmente, use a configuração");}});

        // Usado somente para medir o tamanho do texto
        mText_Dummy                = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_TextDummy);
        mText_DelayAjusteFino      = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopRelogio_mText_DelayAjusteFino);

        mFundoTela               = (View) popUpLayout.findViewById(R.id.idPopRelogio_viewFundo);
        mLinhaDivide             = (View) popUpLayout.findViewById(R.id.idPopRelogio_viewLinhaDivide);
    }

    /**
     * Toggles the saved fine step between 1 and 5 hundredths, shows a coloured message and saves
     * the preferences to disk. The key sound plays even when no listener is set, but the step does
     * not change then.
     */
    private void MudaPasso()
    {
        Som.PlayEvento(EnumTipoTeclado.opTecMenu);

        if (listenerExterno != null)
        {
            // Any step other than 1 cent, including 5, goes back to 1 cent through the else
            // branch.
            if ( Model.getPreferences().getOpPassoIncDecRelogio().equals(EnumPassoIncDecRelogio.CTE_CLOCK_PASSO_1_CENT) )
            {
                Model.getPreferences().setOpPassoIncDecRelogio(EnumPassoIncDecRelogio.CTE_CLOCK_PASSO_5_CENT);
                listenerExterno.onMessageTemporizado_Verde("Passo 0.05 seg ( 5 cent )");
            }
            else
            {
                Model.getPreferences().setOpPassoIncDecRelogio(EnumPassoIncDecRelogio.CTE_CLOCK_PASSO_1_CENT);
                listenerExterno.onMessageTemporizado_Amarelo("Passo 0.01 seg ( 1 cent )");
            }

            Model.savePreferencesToHD("passo relogio");
        }
    }

    /**
     * Must be called before the popup is usable: it records the mode, editor, listener and sound
     * state, then computes every rectangle from the display size and shows the window. Two try
     * blocks split the work. A failure while reading the initial state returns before anything is
     * shown, and a failure during layout is printed and the window may stay hidden.
     */
    public void showPopUp(DisplayMetrics DisplayMetrics,
                          EnumModoTelaRelogioAjuste OpModoTelaRelogioAjuste,
                          PopupEditarHMS RamPopupHMS,
                          boolean pSomOn,
                          Drawable BotaoFundoAmarelo,
                          TelaUIRam RamEdita,
                          BtnBmp pSrc3D,
                          DlgEdtCustom pEdtCustom,
                          OnPopupAcertoRelogioOficialListener pListenerExterno)
    {
        mDisplayMetrics            = DisplayMetrics;
        mOpModoTelaRelogioAjuste    = OpModoTelaRelogioAjuste;
        mEtdCustomValores          = pEdtCustom;
        mRamPopupHMS              = RamPopupHMS;
        mBotaoFundoAmarelo         = BotaoFundoAmarelo;

        bSomOn                    = pSomOn;

        // Draws the icon for the sound state just received.
        RefreshSom();

        if (mOpModoTelaRelogioAjuste.equals(EnumModoTelaRelogioAjuste.OP_RELOGIO_SINCRONIZAR))
        {
          strTextoAjusteFinoZero = "AJUSTE FINO";
        }
        else
        {
          strTextoAjusteFinoZero = "ERRO RELOGIO";
        }

        listenerExterno  = pListenerExterno;

        Rect RectPrtTela;
        Rect RectBox;

        Rect RectTitulo;

        Rect RectHoraDiaTotem;

        Rect RectHoraCapturada;

        Rect RectAging;

        Rect RectZeraHora;

        Rect RectHoraSincronizarGPS;

        Rect RectStatusSensor;

        Rect RectFolga;

        Rect RectAjusteFino;

        Rect RectMeioEsq;
        Rect RectMeioDir;

        Rect RectCalibracao;

        Rect RectBotDigitar;
        Rect RectBotSom;
        Rect RectBotGps;

        Rect RectDelta;

        Rect RectLinhaDivide;

        Rect RectBotMais;

        Rect RectBotBack;

        Rect RectBasePopUpOculto;

        Rect RectHoraLargada;
        Rect RectBotIrHoraLargada;

        boolean bOrientacaoVertical;

        try
        {
          // Each opening starts a new session with a zero delta, so the dismiss callback reports
          // only this opening's presses.
          iDeltaCentNestaSecao       = 0;

          //...Tem que ler de novo, sendo que esta editando...
          iMiliPorHora_SAVED_Original = Model.getPreferences().getiCalMiliSegPorHora();
          
          // 1000*60*60*4 is 14,400,000 ms, four hours. Calibrating earlier only shows a warning;
          // the popup still opens.
          if (mOpModoTelaRelogioAjuste.equals(EnumModoTelaRelogioAjuste.OP_RELOGIO_CALIBRAR))
           if ( CalClock.getlElapsedMiliDesdeOffSet() < (1000*60*60*4) )
               Dlgs.ShowErro(mContext, "Tempo de calibração muito baixo!\n\nProcure fazer a calibração com mais de 4 horas.", null);

            // The layout box is the full display in pixels.
            RectPrtTela          = new Rect(0, 0, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);

            RectBox              = new Rect(RectPrtTela);
            RectUtil.TiraBaixo(RectBox, 0);

            RectTitulo = new Rect(0, 0, 0, 0);

            RectHoraDiaTotem = new Rect(0, 0, 0, 0);

            RectHoraCapturada = new Rect(0, 0, 0, 0);

            RectAging = new Rect(0, 0, 0, 0);

            RectZeraHora = new Rect(0, 0, 0, 0);
        
            RectHoraSincronizarGPS = new Rect(0, 0, 0, 0);
        
            RectStatusSensor = new Rect(0, 0, 0, 0);

            RectMeioEsq = new Rect(0, 0, 0, 0);

            RectBotDigitar = new Rect(0, 0, 0, 0);
            RectBotGps = new Rect(0, 0, 0, 0);
            RectBotSom = new Rect(0, 0, 0, 0);

            RectDelta = new Rect(0, 0, 0, 0);

            RectLinhaDivide = new Rect(0, 0, 0, 0);

            RectMeioDir = new Rect(0, 0, 0, 0);

            RectBotMais = new Rect(0, 0, 0, 0);
            RectBotMenos = new Rect(0, 0, 0, 0);

            RectBotBack = new Rect(0, 0, 0, 0);

            RectCalibracao = new Rect(0, 0, 0, 0);

            RectBasePopUpOculto = new Rect(0, 0, 0, 0);

            RectFolga = new Rect(0, 0, 0, 0);

            RectAjusteFino = new Rect(0, 0, 0, 0);

            RectHoraLargada = new Rect(0, 0, 0, 0);

            RectBotIrHoraLargada = new Rect(0, 0, 0, 0);

            // Orientation is inferred from the box itself: taller than wide counts as vertical,
            // and a square box counts as landscape.
            bOrientacaoVertical = RectBox.height() > RectBox.width();
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return;
        }

        try
        {
            int iAltTitulo;
            int iAltClock;
            int iAltFolga;
            int iAltDelta;
            int iAltAjusteFino;
            int iAltLinhaStatus;
            int iAltHoraLargada;

            // Number of equal gaps the leftover height is split into; landscape calibrate uses 5.
            int iDivisorEspacos = 6;

            if (bOrientacaoVertical)
            {
              // Each block height is a share of the box height, truncated to int. Vertical
              // synchronize reserves about 86% for blocks and includes the start-time band.
              if (mOpModoTelaRelogioAjuste.equals(EnumModoTelaRelogioAjuste.OP_RELOGIO_SINCRONIZAR))
              {
                iAltTitulo      = (int) (RectBox.height() * 0.06f);
                iAltClock       = (int) (RectBox.height() * 0.30f);
                iAltFolga       = (int) (RectBox.height() * 0.10f);
                iAltDelta       = (int) (RectBox.height() * 0.05f);
                iAltAjusteFino  = (int) (RectBox.height() * 0.10f);
                iAltLinhaStatus = (int) (RectBox.height() * 0.10f);
                iAltHoraLargada = (int) (RectBox.height() * 0.15f);
              }
              else
              {
                // Vertical calibrate has no start-time band and gives more room to the delta, fine
                // and status rows, about 82% in all.
                iAltTitulo      = (int) (RectBox.height() * 0.06f);
                iAltClock       = (int) (RectBox.height() * 0.30f);
                iAltFolga       = (int) (RectBox.height() * 0.12f);
                iAltDelta       = (int) (RectBox.height() * 0.10f);
                iAltAjusteFino  = (int) (RectBox.height() * 0.12f);
                iAltLinhaStatus = (int) (RectBox.height() * 0.12f);
                iAltHoraLargada = 0;
              }
            }
            else
            {
              // In landscape there is no gap band under the clock, so iAltFolga is 0; the fine row
              // is later split into left and right halves.
              if (mOpModoTelaRelogioAjuste.equals(EnumModoTelaRelogioAjuste.OP_RELOGIO_SINCRONIZAR))
              {
                iAltTitulo      = (int) (RectBox.height() * 0.07f);
                iAltClock       = (int) (RectBox.height() * 0.25f);
                iAltDelta       = (int) (RectBox.height() * 0.08f);
                iAltAjusteFino  = (int) (RectBox.height() * 0.15f);
                iAltLinhaStatus = (int) (RectBox.height() * 0.15f);
                iAltHoraLargada = (int) (RectBox.height() * 0.15f);
                iAltFolga       = 0;
              }
              else
              {
                // Landscape calibrate gives 35% to the fine row, which also holds the calibration
                // text on its left half.
                iAltTitulo      = (int) (RectBox.height() * 0.1f);
                iAltClock       = (int) (RectBox.height() * 0.2f);
                iAltDelta       = (int) (RectBox.height() * 0.10f);
                iAltAjusteFino  = (int) (RectBox.height() * 0.35f);
                iAltLinhaStatus = (int) (RectBox.height() * 0.15f);
                iDivisorEspacos = 5;
                iAltFolga       = 0;
                iAltHoraLargada = 0;
              }
           }

    		  int iEspacejamento;

            // Leftover height divided into equal gaps. Example: a 1000 px vertical synchronize box
            // has about 860 px of blocks, leaving about 140 px, so each gap is about 23 px.
            // Integer division drops the remainder at the bottom.
            iEspacejamento = ( RectBox.height()
                                    - iAltTitulo
                                    - iAltClock
                                    - iAltFolga
                                    - iAltDelta
                                    - iAltAjusteFino
                                    - iAltLinhaStatus
                                    - iAltHoraLargada) / iDivisorEspacos;

            // Titulo
            RectTitulo.set(RectBox);
            RectTitulo.bottom = RectTitulo.top + iAltTitulo;

            // Bloco do relogio (hora do dia + hora capturada)
            Rect RectClockDia = new Rect(RectBox);
            // Each block starts one gap below the previous block's bottom, so the rectangles are
            // stacked top to bottom in this order.
            RectClockDia.top = RectTitulo.bottom + iEspacejamento;
            RectClockDia.bottom = RectClockDia.top + iAltClock;
            RectUtil.TiraDirEsq(RectClockDia, (int) (RectBox.width() * 0.05f));

            // The clock block is split top and bottom, with the time of day taking a 0.65 share
            // and the captured hour the rest.
            RectUtil.DistribuiVerticalPesoCima(RectHoraDiaTotem, 0.65f, RectHoraCapturada, RectClockDia, true);

            //...Ajusta a base de baixo da folga
            int iFolgaLinha = PxDpUtil.convertMMToPx(0.8f, mContext).y;

            RectUtil.TiraBaixo(RectHoraDiaTotem, iFolgaLinha);

            if ( FlavorUtils.isSoftProducao() )
            {
                // Production builds split the capture area into three pieces: the CAPT button, the
                // capture label weighted 0.65 and the AGING button. In other builds these two
                // button rectangles stay at zero size.
                RectUtil.DistribuiHorizontalTresPesoMeio(RectHoraSincronizarGPS, RectHoraCapturada, 0.65f, RectAging, new Rect(RectHoraCapturada), 0.0f, true);

                RectUtil.TiraDirEsq(RectHoraCapturada, iFolgaLinha);
            }
           
            // --------------
            // Folga abaixo do relogio (so existe na vertical)
            if (bOrientacaoVertical)
            {
              // Vertical only: a band below the clock that later holds the calibration text or the
              // digit and sound buttons.
              RectFolga.set(RectBox);
              RectFolga.top = RectClockDia.bottom + iEspacejamento;
              RectFolga.bottom = RectFolga.top + iAltFolga;
            }
            else
            {
              RectFolga.set(RectBox);
              // Landscape: a zero-height band at the clock's bottom, so the next gap starts right
              // under the clock.
              RectFolga.top = RectClockDia.bottom;
              RectFolga.bottom = RectFolga.top;
            }

            //---------------------------------------------
            // Linha da mensagem de delay
            RectDelta.set(RectBox);
            RectDelta.top = RectFolga.bottom + iEspacejamento;
            RectDelta.bottom = RectDelta.top + iAltDelta;
            // Insets the delay text by 20% of the width on each side.
            RectUtil.TiraDirEsq(RectDelta, (int) (RectBox.width() * 0.20f));

            RectLinhaDivide.set(RectBox);

            int iAltLinhaDivide = (int) PxDpUtil.convertDpToPixel(4.0f, mContext);
            RectLinhaDivide.top = RectDelta.centerY() - iAltLinhaDivide / 2;
            RectLinhaDivide.bottom = RectDelta.centerY() + iAltLinhaDivide / 2;

            // Linha dos botoes de ajuste fino
            RectAjusteFino.set(RectBox);
            RectAjusteFino.top = RectDelta.bottom + iEspacejamento;
            RectAjusteFino.bottom = RectAjusteFino.top + iAltAjusteFino;

            if (bOrientacaoVertical)
            {
              // Vertical: the left area is the band under the clock and the right area is the
              // whole fine row, so they are stacked rather than side by side.
              RectMeioEsq.set(RectFolga);
              RectMeioDir.set(RectAjusteFino);
            }
            else
            {
              Rect RectEsq = new Rect(RectAjusteFino);
              Rect RectDir = new Rect(RectAjusteFino);

              // Landscape: the fine row is halved with no gap, the left half for digit, sound or
              // calibration and the right half for the fine buttons.
              RectUtil.DistribuiHorizontalPesoEsq(RectEsq, 0.5f, RectDir, RectAjusteFino, 0.0f);

              RectMeioEsq.set(RectEsq);
              RectMeioDir.set(RectDir);
            }

            //................
            if (bOrientacaoVertical)
               RectCalibracao.set(RectFolga);
            else 
              RectCalibracao.set(RectMeioEsq);

            RectBotDigitar.set(RectMeioEsq);
            RectBotSom.set(RectMeioEsq);
            // The left area is shared by the DIGITAR HORA button (0.7 weight) and the sound
            // button, with a 0.05 gap.
            RectUtil.DistribuiHorizontalPesoEsq(RectBotDigitar, 0.7f, RectBotSom, RectMeioEsq, 0.05f);

            RectBotMenos.set(RectMeioDir);  
            RectBotMais.set(RectMeioDir);

            if ( FlavorUtils.isSoftProducao() )
            {
                // Production: three equal pieces for ZERA EDI, minus and plus.
                RectUtil.DistribuiHorizontalTres(RectZeraHora, RectBotMenos, RectBotMais, RectMeioDir, 0.05f, true);  
            }
            else if (LibERoadFacade.getRegDadosArquivo().isbRoadBookTipoSelfRally())
            {
                // Divide em 10 partes: menos (2), gps (6), mais (2)
                ArrayList<Rect> aRects = new ArrayList<>();

                RectUtil.DistribuiHorizontal_N(aRects, 10, RectMeioDir, false);

                // Slices 0-1, 2-7 and 8-9 are joined, so minus and plus each get 20% of the row
                // and the GPS button 60%. On the other paths RectBotGps stays empty.
                RectBotMenos = new Rect(RectUtil.JuntaRect(aRects.get(0), aRects.get(1)));
                RectBotGps = new Rect(RectUtil.JuntaRect(aRects.get(2), aRects.get(7)));
                RectBotMais = new Rect(RectUtil.JuntaRect(aRects.get(8), aRects.get(9)));
            }
            else 
            {
                // Default: minus and plus share the right area, with a 0.05 gap.
                RectUtil.DistribuiHorizontal(RectBotMenos, RectBotMais, RectMeioDir, 0.05f, true);
            }

            //................
            // Linha de status
            Rect RectLinhaStatus = new Rect(RectAjusteFino);
            // The status row starts a gap below the fine buttons' area, which is the same row's
            // bottom in both orientations.
            RectLinhaStatus.top = RectMeioDir.bottom + iEspacejamento;
            RectLinhaStatus.bottom = RectLinhaStatus.top + iAltLinhaStatus;
            RectUtil.TiraDirEsq(RectLinhaStatus, (int) (RectBox.width() * 0.05f));

            if (bTelaParaSensorBlue && FlavorUtils.isSoftProducao())
            {
                // Only production with the sensor splits the row between the status label (top
                // half) and the back button; otherwise the status rectangle stays empty.
                RectUtil.DistribuiVerticalPesoCima(RectStatusSensor, 0.5f, RectBotBack, RectLinhaStatus, true);
            }
            else
            {
                RectBotBack.set(RectLinhaStatus);
            }
            //... fim do bloco de linha de status

            if (bOrientacaoVertical)
            {
              // Vertical only: band at the bottom for the start time. In calibrate mode its height
              // is 0.
              RectBasePopUpOculto.set(RectBox);
              RectBasePopUpOculto.top = RectLinhaStatus.bottom + iEspacejamento;
              RectBasePopUpOculto.bottom = RectBasePopUpOculto.top + iAltHoraLargada;
            }
            else
            {
              RectBasePopUpOculto.set(0, 0, 0, 0);
            }
            //................................

            if (mOpModoTelaRelogioAjuste.equals(EnumModoTelaRelogioAjuste.OP_RELOGIO_SINCRONIZAR))
            {
              if (bOrientacaoVertical)
              {
                Rect RectBaseCopia = new Rect(RectBasePopUpOculto);
                Rect RectLinhaLargada = new Rect();

                // Vertical synchronize: the top 60% of the bottom band holds the start-time line,
                // and the leftover is written back into RectBasePopUpOculto.
                RectUtil.DistribuiVerticalPesoCima(RectLinhaLargada, 0.60f, RectBasePopUpOculto, RectBaseCopia, true);

                // The start-time line loses half a gap at the bottom and 5% of the width on each
                // side.
                RectUtil.TiraBaixo(RectLinhaLargada, iEspacejamento / 2);

                RectUtil.TiraDirEsq(RectLinhaLargada, (int) (RectBox.width() * 0.05f));

                // The start-time label takes 0.7 of the line and the IR LARGADA button the rest;
                // the label then gives up 2% of the width on its right.
                RectUtil.DistribuiHorizontalPesoEsq(RectHoraLargada, 0.7f, RectBotIrHoraLargada, RectLinhaLargada, 0.0f, true);

                RectUtil.TiraDir(RectHoraLargada, (int) (RectBox.width() * 0.02f));
              }
              else
              {
                Rect RectBaseCopia = new Rect(RectBotBack);
                Rect RectLinhaLargada = new Rect();

                // Landscape synchronize: the back row is split so the start-time line takes a 0.7
                // weight and the back button keeps the remainder. The line is then split again
                // between the label and IR LARGADA.
                RectUtil.DistribuiHorizontalPesoEsq(RectLinhaLargada, 0.7f, RectBotBack, RectBaseCopia, 0.1f, true);

                RectUtil.DistribuiHorizontalPesoEsq(RectHoraLargada, 0.7f, RectBotIrHoraLargada, RectLinhaLargada, 0.1f, true);
              }
            }

            //..........................
            // Ajuste final da tela

          	FrameLayout.LayoutParams ParamsTela = LayoutUtil.NovoFrameLayout(RectBox);

            // The background view covers the whole box. It is dark blue for synchronize and dark
            // red for calibrate, so the mode is clear at a glance.
            mFundoTela.setLayoutParams(ParamsTela);

            if (mOpModoTelaRelogioAjuste.equals(EnumModoTelaRelogioAjuste.OP_RELOGIO_SINCRONIZAR))
              mFundoTela.setBackgroundColor(mContext.getResources().getColor(R.color.azul_bem_escuro));
            else
            	mFundoTela.setBackgroundColor(mContext.getResources().getColor(R.color.vermelho_escuro));

            // Quadro

            FrameLayout.LayoutParams ParamTitulo = LayoutUtil.NovoFrameLayout(RectTitulo);

            mText_Titulo.setLayoutParams(ParamTitulo);
            
            String strTextoTitulo = mOpModoTelaRelogioAjuste.equals(EnumModoTelaRelogioAjuste.OP_RELOGIO_SINCRONIZAR) ? "HORA DO DIA" : "CALIBRAR RELOGIO";

            // The font is sized to fit the title text inside the title rectangle, with the margins
            // passed as fractions.
            float fPointSize = mText_Titulo.calcRefitTextSize("clk hr dia", strTextoTitulo, ParamTitulo.width, ParamTitulo.height, 0.4f, 0.2f, 1000);

            mText_Titulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, fPointSize);
            mText_Titulo.setText(strTextoTitulo);

            // ................................
            // Corre a hora
            mText_HoraDia.setbTemLegenda(true);
            mText_HoraDia.setLegendaColor(Color.WHITE);

            // The legend names the clock source, matching the preference read in the constructor.
            if ( Model.getPreferences().isOrigemClock_SnsBlueHPS_PRECISO_Cfg() )
            {
                mText_HoraDia.setLegendaText("RELÓGIO ( BLUE BOX PRÓ HPC )");
            }
            else
            {
                // ...Clock interno do App...
                mText_HoraDia.setLegendaText("RELÓGIO ( INTERNO DO ANDROID )");
            }

            mText_HoraDia.setLegendaFolgaAndSize(EditorUtils.iLegendaFolga,EditorUtils.iLegendaTextSize);

            FrameLayout.LayoutParams paramClock = LayoutUtil.NovoFrameLayout(RectHoraDiaTotem);

            mText_HoraDia.setLayoutParams(paramClock);

            // Sizes the clock font on the configured format's base digit string, the widest
            // expected clock text, so later RefreshRelogio text fits. The label is then blanked
            // until the first refresh.
            strTextoTitulo = Model.getPreferences().getOpRelogioFormat().getStrBaseDigitos();
            
            fPointSize = mText_HoraDia.calcRefitTextSize("clk hr dia", strTextoTitulo, RectHoraDiaTotem.width(), RectHoraDiaTotem.height(), 0.3f, 0.1f, 1000);

            mText_HoraDia.setTextSize(TypedValue.COMPLEX_UNIT_PX, fPointSize);
            mText_HoraDia.setText("");

            //----- Captura ----------
            mText_HoraCapturadaSensorBlue.setbTemLegenda(true);
            mText_HoraCapturadaSensorBlue.setLegendaColor(Color.WHITE);
            mText_HoraCapturadaSensorBlue.setLegendaText("HORA CAPTURADA");
            mText_HoraCapturadaSensorBlue.setLegendaFolgaAndSize(EditorUtils.iLegendaFolga,EditorUtils.iLegendaTextSize);

            FrameLayout.LayoutParams paramHoraCap = LayoutUtil.NovoFrameLayout(RectHoraCapturada);

            mText_HoraCapturadaSensorBlue.setLayoutParams(paramHoraCap);

            FrameLayout.LayoutParams paramBotaoAging = LayoutUtil.NovoFrameLayout(RectAging);
            mBtnAging.setLayoutParams(paramBotaoAging);
            BtnUtil.AjustaTextoBotao(mBtnAging, "AGING", RectAging, Color.YELLOW);

            FrameLayout.LayoutParams paramBotaoCapt = LayoutUtil.NovoFrameLayout(RectHoraSincronizarGPS);
            mBtnHoraCapturadaGet.setLayoutParams(paramBotaoCapt);
            BtnUtil.AjustaTextoBotao(mBtnHoraCapturadaGet, "CAPT", RectHoraSincronizarGPS, Color.BLACK);

            // The capture label is sized for an hour with milliseconds, then shows a placeholder
            // until the owner refreshes it.
            strTextoTitulo = "00:00:00.000";
            fPointSize    = mText_HoraCapturadaSensorBlue.calcRefitTextSize("hrcapt",
                                                                            strTextoTitulo,
                                                                            RectHoraCapturada.width(),
                                                                            RectHoraCapturada.height(),
                                                                            0.10f,
                                                                            0.10f,
                                                                            1000);

            mText_HoraCapturadaSensorBlue.setTextSize(TypedValue.COMPLEX_UNIT_PX, fPointSize);
            mText_HoraCapturadaSensorBlue.setText("x-x-x");
            mText_HoraCapturadaSensorBlue.setAutoSize(true);

            //----- Status sensor ---------- Somente em produção
            mText_StatusHoraSensorBlue.setbTemLegenda(false);
            mText_HoraCapturadaSensorBlue.setLegendaColor(Color.WHITE);
            mText_StatusHoraSensorBlue.setLegendaText("STATUS");
            mText_StatusHoraSensorBlue.setLegendaFolgaAndSize(EditorUtils.iLegendaFolga,EditorUtils.iLegendaTextSize);

            FrameLayout.LayoutParams paramHoraStatus = LayoutUtil.NovoFrameLayout(RectStatusSensor);
            mText_StatusHoraSensorBlue.setLayoutParams(paramHoraStatus);

            // A 28-letter sample sets a font small enough for the long status line written in
            // production builds.
            strTextoTitulo = "AAAAAAAAAAAAAAAAAAAAAAAAAAAA";
            fPointSize     = mText_StatusHoraSensorBlue.calcRefitTextSize("stcapt", strTextoTitulo, RectStatusSensor.width(), RectStatusSensor.height(), 0.10f, 0.10f, 1000);

            mText_StatusHoraSensorBlue.setTextSize(TypedValue.COMPLEX_UNIT_PX, fPointSize);
            mText_StatusHoraSensorBlue.setText("*-*-*");
            mText_StatusHoraSensorBlue.setAutoSize(true);

            // Outside production the status label is hidden, since only production fills it.
            if (!FlavorUtils.isSoftProducao())
                mText_StatusHoraSensorBlue.setVisibility(View.GONE);

            //---- Botões ----------
            FrameLayout.LayoutParams ParamsBotDigitar = LayoutUtil.NovoFrameLayout(RectBotDigitar);

            mBtnImgHoraAjustex.setLayoutParams(ParamsBotDigitar);
            BtnUtil.AjustaTextoBotao(mBtnImgHoraAjustex, "DIGITAR HORA", RectBotDigitar, Color.BLACK);

            // Calibrate mode hides the digit button, since the hour is typed only when
            // synchronizing.
            if (mOpModoTelaRelogioAjuste.equals(EnumModoTelaRelogioAjuste.OP_RELOGIO_CALIBRAR))
                mBtnImgHoraAjustex.setVisibility(View.GONE);

            FrameLayout.LayoutParams paramBtnSyncGPS = LayoutUtil.NovoFrameLayout(RectBotGps);

            mBtnSyncGPS.setLayoutParams(paramBtnSyncGPS);
            BtnUtil.AjustaTextoBotao(mBtnSyncGPS, "SINCRONIZAR COM GPS", RectBotGps, Color.BLACK);

            boolean isSelfRally = LibERoadFacade.getRegDadosArquivo().isbRoadBookTipoSelfRally();
            // The GPS sync button appears only for self-rally roadbooks, which are also the only
            // case that gives it a non-empty rectangle.
            mBtnSyncGPS.setVisibility(TelaAux.Visivel(isSelfRally));

            // Linha de separação

          	FrameLayout.LayoutParams paramFolga = LayoutUtil.NovoFrameLayout(RectLinhaDivide);

            mLinhaDivide.setLayoutParams(paramFolga);

            FrameLayout.LayoutParams ParamsTextDelay = LayoutUtil.NovoFrameLayout(RectDelta);

            mText_DelayAjusteFino.setLayoutParams(ParamsTextDelay);

            // The font is sized on a 14-digit sample, and RefreshDelta right after replaces the
            // sample with the real delta.
            strTextoTitulo = "99999999999999";
            fPointSize = mText_DelayAjusteFino.calcRefitTextSize("delta", strTextoTitulo, ParamsTextDelay.width, ParamsTextDelay.height, 0.4f, 0.1f, 1000);

            mText_DelayAjusteFino.setTextSize(TypedValue.COMPLEX_UNIT_PX, fPointSize);
            mText_DelayAjusteFino.setText(strTextoTitulo);

            RefreshDelta();

            FrameLayout.LayoutParams paramBtnSom = LayoutUtil.NovoFrameLayout(RectBotSom);

            mBtnImgSom.setLayoutParams(paramBtnSom);
            BtnUtil.AjustaImageViewBotaoSlice(mContext, mBtnImgSom, RectBotSom, true);

            // Calibrate mode also hides the sound button, leaving its area to the calibration
            // text.
            if (mOpModoTelaRelogioAjuste.equals(EnumModoTelaRelogioAjuste.OP_RELOGIO_CALIBRAR))
              mBtnImgSom.setVisibility(View.GONE);

            if (mOpModoTelaRelogioAjuste.equals(EnumModoTelaRelogioAjuste.OP_RELOGIO_SINCRONIZAR))
              mText_Calibracao.setVisibility(View.GONE);
            else
            {
                // .........................
                // Rectangulo
                
                Rect paramCalibr = new Rect(RectCalibracao);

                // The calibration text has three lines, so each line gets a third of the area at
                // 70%. Integer division runs first: a height of 150 gives 50, then 35 px.
                int iLimitaTamanhoLinha = (int) (((RectCalibracao.height()/3) *0.7f));

                paramCalibr.set(RectCalibracao.left,
                                RectCalibracao.top,
                                RectCalibracao.right,
                                RectCalibracao.top + iLimitaTamanhoLinha);

                strTextoTitulo = "99999999999999999999999999";
                // The hidden dummy view measures a 26-digit line so the multi-line calibration
                // text gets a font that fits one line's width.
                fPointSize = mText_Dummy.calcRefitTextSize("uma linha", strTextoTitulo, paramCalibr.width(), paramCalibr.height(), 0.2f, 0.2f, 1000);
          
                //................................
                mText_Calibracao.setTextSize(TypedValue.COMPLEX_UNIT_PX, fPointSize);
                mText_Calibracao.setText("Fulano_Tal_A\nFulano_Tal_B\nFulan_oTal_C\nFulano_Tal_D");
                    
                FrameLayout.LayoutParams ParamsTextCalibracaox = LayoutUtil.NovoFrameLayout(RectCalibracao);
                
                mText_Calibracao.setLayoutParams(ParamsTextCalibracaox);

                // Computes the factor for a zero session delta (the saved base) and shows it with
                // the sync time and the elapsed hours.
                CalculaCorrecao();
                RefreshTextoCalibracao();
            }

            //------------------
            FrameLayout.LayoutParams paramBtnMinFino = LayoutUtil.NovoFrameLayout(RectBotMenos);

            mBtnImgMenos.setLayoutParams(paramBtnMinFino);
            BtnUtil.AjustaImageViewBotaoSlice(mContext, mBtnImgMenos, RectBotMenos, true);

            FrameLayout.LayoutParams paramBtnMaisFino = LayoutUtil.NovoFrameLayout(RectBotMais);

            mBtnImgMais.setLayoutParams(paramBtnMaisFino);
            BtnUtil.AjustaImageViewBotaoSlice(mContext, mBtnImgMais, RectBotMais, true);

            // 2 controles para zerar a hora editada
            FrameLayout.LayoutParams paramBtnZera = LayoutUtil.NovoFrameLayout(RectZeraHora);

            mBtnZeraEdicaoHoraParaCalibrar.setLayoutParams(paramBtnZera);
            BtnUtil.AjustaTextoBotao(mBtnZeraEdicaoHoraParaCalibrar, "ZERA EDI", RectZeraHora, Color.YELLOW);


            FrameLayout.LayoutParams paramBtnBack = LayoutUtil.NovoFrameLayout(RectBotBack);

            mBtnImgConfigSair.setLayoutParams(paramBtnBack);

            BtnUtil.AjustaTextoBotao(mBtnImgConfigSair, "VOLTAR NAVEGACAO", RectBotBack, Color.BLACK);

            // In calibrate mode these rectangles are still zero, so the start-time views get empty
            // layouts.
            mBtnIrHoraLargada.setLayoutParams(LayoutUtil.NovoFrameLayout(RectBotIrHoraLargada));
            BtnUtil.AjustaTextoBotao(mBtnIrHoraLargada, "IR LARGADA", RectBotIrHoraLargada, Color.BLACK);

            // ...Label hora de largada
            mText_HoraLargada.setLayoutParams(LayoutUtil.NovoFrameLayout(RectHoraLargada));

            mText_HoraLargada.setbTemLegenda(true);
            mText_HoraLargada.setLegendaColor(Color.WHITE);

            mText_HoraLargada.setLegendaText("HORA DE LARGADA");
            mText_HoraLargada.setLegendaFolgaAndSize(EditorUtils.iLegendaFolga,EditorUtils.iLegendaTextSize);

            mText_HoraLargada.setLayoutParams(LayoutUtil.NovoFrameLayout(RectHoraLargada));

            strTextoTitulo = EnumTempoFormat.opSEGUNDO.getStrBaseDigitos();

            // Sized on the seconds-format digit string, and filled from the saved start time in
            // hundredths.
            fPointSize    = mText_HoraLargada.calcRefitTextSize("larg hr dia", strTextoTitulo, RectHoraLargada.width(), RectHoraLargada.height(), 0.30f, 0.10f, 1000);

            mText_HoraLargada.setTextSize(TypedValue.COMPLEX_UNIT_PX, fPointSize);
            mText_HoraLargada.setText(FormataNavTotem.strHMS(Model.getPreferences().getlHoraLargadaCent()));

            mText_Help.setVisibility(View.GONE);

            if (!FlavorUtils.isSoftProducao())
            {
                mBtnAging              .setVisibility(View.GONE);
                mBtnZeraEdicaoHoraParaCalibrar.setVisibility(View.GONE);
            }

            mBtnZeraEdicaoHoraParaCalibrar.setVisibility(View.GONE);

            mDrawableFundoSelected = pSrc3D.getDrawBmpBtn3D_Branco();

            // The selection list is rebuilt on each opening, so stale entries from an earlier
            // opening do not stay.
            listaBotoes.clear();

            mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_cinza);
            mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_azul);
            mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_verde);

            RefreshFundosDosBotoes();

            RefreshHelp();

            RefreshModo();

            PopupWindowGlobal.setBackgroundDrawable(new BitmapDrawable());

            // Focus is switched off after creation, even though the window was built as focusable.
            PopupWindowGlobal.setFocusable(false);

            PopupWindowGlobal.showAtLocation(popUpLayout, Gravity.CENTER, 0, 0);
            // Width and height are set again from the box in case the display size changed since
            // construction.
            PopupWindowGlobal.setWidth (RectBox.width());
            PopupWindowGlobal.setHeight(RectBox.height());

            PopupWindowGlobal.showAtLocation(popUpLayout, Gravity.TOP, 0, 0);

            // Tells the listener that the popup is up, passing the mode.
            if ( listenerExterno != null ) listenerExterno.onShowPopup(mOpModoTelaRelogioAjuste);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }

    /**
     * Every exit dismisses first, which fires the dismiss listener with the session delta, and
     * only then asks for the start-time screen when requested.
     */
    public void OnClick_Sair_ComSom(boolean pDirigeParaLargada)
    {
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);

        PopupWindowGlobal.dismiss();

        if (pDirigeParaLargada)
            listenerExterno.onClickBotaoAbrirTelaLargada();
    }

    /**
     * Builds three lines: the last sync time, the elapsed time since it, and the current new
     * factor in ms per hour.
     */
    private void RefreshTextoCalibracao()
    {
        String strCalibracaoTemp;

        strCalibracaoTemp  = "Sinc em: " + FormataNavTotem.strMiliToDataHMS(Model.getPreferences().getlMiliCalendarOffSetCalClock());
        strCalibracaoTemp += "\n Tmp=" + FormataNavTotem.strMiliToMin_HoraDecimal(CalClock.getlElapsedMiliDesdeOffSet());
        strCalibracaoTemp += "\n FATOR: " + FormataNavTotem.strMiliPorHora(iMiliPorHora_Novo, false);

        mText_Calibracao.setText(strCalibracaoTemp);
    }

    /**
     * Turns the session delta into ms per hour: hundredths times 10 give milliseconds, divided by
     * the hours since the sync offset. Example: 5 hundredths over 4 hours gives 50 / 4 = 12.5,
     * which Math.round makes 13, so the new factor is the saved base plus 13. If the computation
     * throws, the session part counts as 0 and the base alone is used.
     */
    private void CalculaCorrecao()
    {
        try
        {
            iMiliPorHora_NestaSecao =(int) Math.round( ( (double) iDeltaCentNestaSecao * (double) 10.0f) / (double) ((double) CalClock.getlElapsedMiliDesdeOffSet() / (double) (1000 * 60 * 60)));
        }
        catch (Exception e)
        {
          iMiliPorHora_NestaSecao = 0;
        }

        //...sempre somando a correção total original...
        iMiliPorHora_Novo = iMiliPorHora_SAVED_Original + iMiliPorHora_NestaSecao;
    }

    /**
     * Shows the delta as signed time plus milliseconds: -3 hundredths reads as the formatted -3
     * followed by "(-30ms)". Zero shows the mode's label instead.
     */
    private void RefreshDelta()
    {
        String strCalibracaoTemp;
        
        strCalibracaoTemp = FormatacoesUtils.strHMSC(iDeltaCentNestaSecao, EnumHMSC.opHMSC_SINAL_VARIAVEL) + " (" + iDeltaCentNestaSecao * 10 + "ms)";

        if (iDeltaCentNestaSecao == 0)
            strCalibracaoTemp = strTextoAjusteFinoZero;

        mText_DelayAjusteFino.setVisibility(View.VISIBLE);
        
        mText_DelayAjusteFino.setText(strCalibracaoTemp);
    }
    
    private void RefreshSom()
    {
        if (bSomOn) mBtnImgSom.setImageBitmap(bitmapSomON);
        else mBtnImgSom.setImageBitmap(bitmapSomOFF);
    }
    
    public boolean isbSomOn()
    {
      return bSomOn;
    }

    /**
     * Closes the hour editor without sound. Exceptions are ignored, for example when showPopUp has
     * not yet supplied the editor.
     */
    public void ForcaFecharHMS()
    {
        try
        {
                mRamPopupHMS.ForcaHide_SemSom();
        }
        catch (Exception ignored){}
    }

    /**
     * Opens the shared hour editor with this popup's metrics and custom editor, so showPopUp must
     * have run first. Sound is muted while it is open and restored on exit or confirm.
     */
    public void showDigitaHMS(final String pDiaDaSemana, final HoraHMSC ValorInicial, BtnBmp Src3D, final boolean bSoForaDiaAtual)
    {
        final boolean bSvSomOn;

        //--------------------------------------
        //...Quando digita qualquer inspeção de hora tira o som pra não ficar chatinho...
        bSvSomOn = bSomOn;

        bSomOn = false;

        mRamPopupHMS.showPopUp(mContext,
                               mDisplayMetrics,
                               pDiaDaSemana,
                               ValorInicial,
                               bSoForaDiaAtual,
                               mEtdCustomValores,
                               true, false, true,
                               "OK MANUAL",
                               false, "", "", false,
                               new OnPopupEditarHMSListener()
                                   {
                                   @Override
                                   public void onBotaoSair()
                                   {
                                     // The saved sound state is put back when leaving without
                                     // confirming.
                                     bSomOn = bSvSomOn;
                                   }

                                   @Override
                                   public void onEditorHMSChange(int iTempo)
                                   {
                                      // Live edits pass straight through to the outer listener.
                                      if (listenerExterno != null) listenerExterno.onEditorHMSChange(iTempo);
                                   }

                                   @Override
                                   public void onDismissPopupHMS()
                                   {
                                     if (listenerExterno != null ) listenerExterno.onDismissEditorHMS();
                                   }

                                   @Override
                                   public void onShowPopup(){}

                                   @Override
                                   public void onBotaoConfirma(int iResultadoCent, boolean bDiferente, boolean bMudouDiaSemana, Calendar CalendarNovo)
                                   {
                                     bSomOn = bSvSomOn;

                                     //...Apaga a anterior, pois nao sabe como ficou no clock...
                                     mText_HoraDia.setText("");

                                     // The confirmed hundredths, whether the weekday changed and
                                     // the new calendar are passed to the listener with the
                                     // current mode.
                                     if (listenerExterno != null)
                                       listenerExterno.onBotaoConfirmaRelogio(mOpModoTelaRelogioAjuste,
                                                                          iResultadoCent,
                                                                          bMudouDiaSemana,
                                                                          CalendarNovo);

                                    // After confirming, selection moves to the exit button so the
                                    // external keys' next action is to leave.
                                    iIndSelected = iInd_Botao_CANCELAR_SAIR;
                                    RefreshFundosDosBotoes();
                                    RefreshHelp();
                                    RefreshModo();
                                   }
                                   });
    }

    /**
     * Reports false when the window is missing or the check throws.
     */
    public boolean isShowing()
    {
        try
        {
	        if (PopupWindowGlobal != null) return PopupWindowGlobal.isShowing();
        }
        catch (Exception e){}

        return false;
    }

    /**
     * The flag is the direction: true adds the configured step in hundredths and false subtracts
     * it. In synchronize mode the step goes into the saved clock offset at once. In calibrate mode
     * it changes the drift factor and recalibrates the clock. Either way the session delta and its
     * text are updated first, and the listener is told last.
     */
    private void OnClick_AjusteFinoBotMaisTrue_ComSom(boolean pSomOn)
    {
      int iInc;

      Som.PlayEvento(EnumTipoTeclado.opTeclaComum);

      long lDeltaSaved;
      long lDeltaNew;

      iInc = Model.getPreferences().getOpPassoIncDecRelogio().getiCentPasso();

      // With a 5-cent step, minus gives -5 and plus +5.
      if (pSomOn == false)
       iInc = iInc * -1;

      lDeltaSaved     = Model.getPreferences().getlDeltaRelogioCent();
      
      lDeltaNew       = lDeltaSaved + iInc;

      iDeltaCentNestaSecao += iInc;

      RefreshDelta();

      if (mOpModoTelaRelogioAjuste.equals(EnumModoTelaRelogioAjuste.OP_RELOGIO_SINCRONIZAR))
      {
        // The saved offset and the session delta move by the same step, so the saved value always
        // includes this session's presses.
        Model.getPreferences().setlDeltaRelogioCent(lDeltaNew);

        Model.savePreferencesToHD("ajuste fino relogio");
      }
      else
      {
        //------------------------
        // recalcula

        CalculaCorrecao();

        // Writes the recalculated factor to the preferences and applies it to the clock using the
        // current time. It is not saved to disk here, unlike the offset in synchronize mode.
        Model.getPreferences().setiCalMiliSegPorHora(iMiliPorHora_Novo);

        CalClock.RecalculaCalibracao_DeFato(Calendar.getInstance());

        RefreshTextoCalibracao();
      }

      if (pSomOn)
      {
          if (listenerExterno != null)
              listenerExterno.onBotaoMais(mOpModoTelaRelogioAjuste);
      }
      else
      {
          if (listenerExterno != null)
              listenerExterno.onBotaoMenos(mOpModoTelaRelogioAjuste);
      }
    }

    private int getiDeltaCentNestaSecao()
    {
      return iDeltaCentNestaSecao;
    }

    /**
     * Shows the hint once if needed, then lets the listener open the hour dialog, passing whether
     * external buttons may drive it.
     */
    private void OnClick_AbreDialogoDigitarHora_ComSom(EnumModoTelaRelogioAjuste OpModo)
    {
    	MsgNaoMostrar.ShowDicaDigitarHoraOficial_SePrecisar(mContext);

        if ( listenerExterno != null ) listenerExterno.onBotaoAbreDialogoAjustar(OpModo, bPermiteBotoeira);
    }
    
    /**
     * Called by the owner with already-formatted clock text; it is skipped when the view is
     * missing.
     */
    public void RefreshRelogio(String pCadeiaFormatadaDoRelogio)
    {
      if (mText_HoraDia != null) mText_HoraDia.setText(pCadeiaFormatadaDoRelogio);
    }

    /**
     * Shows the captured hour in full hundredths when the preference asks for hundredths.
     * Otherwise it rounds with ArredondaDeFato and prints in the opHMSD format.
     */
    public void RefreshCapturaCent(int iiHoraGravadaCentesimos)
    {
        if (mText_HoraCapturadaSensorBlue != null)
        {
            String strHoraCapturadaNew;

            if (Model.getPreferences().isbHoraOficialCapturaCentesimo())
            {
                strHoraCapturadaNew = "Capturado " + FormatacoesUtils.strHMSC(iiHoraGravadaCentesimos, EnumHMSC.opHMSC);
            }
            else
            {
                // Formata as string horas (sem meio)
                strHoraCapturadaNew = "Capturado " + FormatacoesUtils.strHMSC(FormatacoesUtils.ArredondaDeFato(iiHoraGravadaCentesimos, EnumHMSC.opHMSD),
                                                                              EnumHMSC.opHMSD);
            }

            mText_HoraCapturadaSensorBlue.setText(strHoraCapturadaNew);
        }
    }

    /**
     * Updates the capture label from the sensor status and forwards the status to the hour editor
     * if it is open. Production appends raw fields and fills the status line.
     */
    public void RefreshClockStatusFomBlueBoxAzul(TRegBlackBoxClockStatus PBlackBoxClockStatus)
    {
        String strHoraCapturadaNew;

        if (mText_HoraCapturadaSensorBlue != null)
        {
            strHoraCapturadaNew = FormatacoesUtils.strHMSC(PBlackBoxClockStatus.iHoraCentCapt, EnumHMSC.opHMSC);

            //------------------
            // SOMENTE EM PRODUCAO
            if (FlavorUtils.isSoftProducao())
            {
                strHoraCapturadaNew += " / m" + FormatacoesUtils.sp_0ux(3, PBlackBoxClockStatus.iMiliCaptx);
                strHoraCapturadaNew += " Age=" + (int) PBlackBoxClockStatus.byAgingDallas;
                strHoraCapturadaNew += " Dly=" + (int) PBlackBoxClockStatus.byTmrPICDelayAndroid_Base61;
            }
            if (!FlavorUtils.isSoftProducao())
            {
                // Outside production a status with zero hour and zero milliseconds counts as no
                // capture, and the label shows whether capture is on or off instead of a zero
                // time.
                if (PBlackBoxClockStatus.iHoraCentCapt == 0 && PBlackBoxClockStatus.iMiliCaptx == 0)
                {
                    if (PBlackBoxClockStatus.bCapturaTmpHabilitada)
                        strHoraCapturadaNew = "captura no pulso (on)";
                    else
                        strHoraCapturadaNew = "(off) click para ligar";
                }
            }

            mText_HoraCapturadaSensorBlue.setText(strHoraCapturadaNew);
        }

        if (mRamPopupHMS != null && mRamPopupHMS.isShowing())
            mRamPopupHMS.RefreshClockStatusFomBlueBoxAzul(PBlackBoxClockStatus);

        // Somente em produção
        if (FlavorUtils.isSoftProducao())
            if (mText_StatusHoraSensorBlue != null)
                mText_StatusHoraSensorBlue.setText(PBlackBoxClockStatus.ToStringTotem());
    }


    /**
     * Lets the owner recompute the factor as time passes: the same session delta over more hours
     * gives a smaller correction.
     */
    public void RefreshCalibracaoChamadaExternax()
    {
        CalculaCorrecao();
        RefreshTextoCalibracao();
    }

    /**
     * Closes without sound; the dismiss listener still reports the session delta.
     */
    public void ForcaHide_SemSom()
    {
        PopupWindowGlobal.dismiss();
    }

    /**
     * Moves the selection by one and wraps at both ends. With 4 buttons, 3 plus one gives 0 and 0
     * minus one gives 3. With an empty list, incrementing gives 0 and decrementing gives -1.
     */
    private void IncDecIndice(boolean bInc)
    {
      int iInd;

      iInd = iIndSelected;

      if (bInc)
      {
          iInd++;
          iIndSelected = iInd;
          if (iIndSelected >= listaBotoes.size()) iIndSelected = 0;
      }
      else
      {
          iInd--;
          iIndSelected = iInd;
          if (iIndSelected < 0) iIndSelected = listaBotoes.size() - 1;
      }

      RefreshFundosDosBotoes();
     }

    /**
     * The selected index gets the white 3D background and every other button gets back the
     * background it had originally.
     */
    private void SetaFundoDrawable(int iInd, TRegBotFundo RegBot, int pAlgumBkgDrawable) throws Exception
    {
      if (iInd == iIndSelected)
        RegBot.getVwView().setBackgroundDrawable(mDrawableFundoSelected);
      else RegBot.getVwView().setBackgroundDrawable(RegBot.getDrawFundoOriginal());
    }

    /**
     * External key: moves the selection forward and updates the help line.
     */
    public void BotaoExterno_Incrementa()
    {
        IncDecIndice(true);
        RefreshHelp();
    }

    public void BotaoExterno_Decrementa()
    {
        IncDecIndice(false);
        RefreshHelp();
    }

    /**
     * The indices are checked in this order, so if two share a value the earlier branch's text is
     * shown; an index matching none leaves the text unchanged.
     */
    public void RefreshHelp()
    {
      if (iIndSelected == iInd_Botao_DIGITAR_HORA_AJUSTE)
          mText_Help.setText("(+/-) Próximo // (AUX) Corrige HORA");
      else if (iIndSelected == iInd_Botao_MAIS_FINO)
          mText_Help.setText("(+/-) Próximo // (AUX) Fino Mais");
      else if (iIndSelected == iInd_Botao_MENOS_FINO)
          mText_Help.setText("(+/-) Próximo // (AUX) Fino Menos");
      else if (iIndSelected == iInd_Botao_CANCELAR_SAIR)
          mText_Help.setText("(+/-) Próximo // (AUX) Sair");
    }

    /**
     * External second key closes the popup with the cancel sound.
     */
    public void BotaoExterno_AUX_2()
    {
        Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
        ForcaHide_SemSom();
    }

    public void BotaoExterno_AUX()
    {
    }

    public void RefreshModo()
    {
    }

    public void RefreshFundosDosBotoes()
    {
    }
}
