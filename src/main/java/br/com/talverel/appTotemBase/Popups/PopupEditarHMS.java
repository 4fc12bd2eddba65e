/*
 * Shows a full-screen popup for editing a time of day as hour, minute, second and optional
 * hundredths, with its layout worked out in proportion to the screen size and driven by touch or
 * by external keys. The constructor inflates the layout once and wires every button. Each
 * showPopUp call recomputes all rectangles, loads the starting time into mHor/mMin/mSeg/mCent and
 * opens the window, so it must run before any value dialog or AUX navigation. The +/- buttons,
 * typed values and the "Em N min" shortcuts change those four fields, wrap them through
 * LimitaDado, redraw through RefreshDado and report the total through OnEditorChangeEvent.
 * Confirm, cancel, an external pulse and clock-status changes reach the caller through
 * OnPopupEditarHMSListener.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.content.Context;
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

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.constante.EnumEditorOuEdiWaitID;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.hodom.TRegBlackBoxClockStatus;
import br.com.talverel.libBotaoSlice.BtnBmp;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libEditorGenerico.EnumEditorCancelOrigem;
import br.com.talverel.libEditorGenerico.EnumTeclaEditor;
import br.com.talverel.libEditorGenerico.EnumTipoEdicaoCustom;
import br.com.talverel.libEditorGenerico.OnDlgEdtCustomListener;
import br.com.talverel.libEditorGenerico.TRegEditorCfg;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFormatacoes.FormatacoesUtils;
import br.com.talverel.packFormatacoes.HoraHMSC;
import br.com.talverel.packUtilsTotem.EvoUtils;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.Calendar;

/**
 * One instance can be shown many times: views and click handlers are bound once in the
 * constructor, while geometry, flags, listener and values are replaced on every showPopUp call.
 */
public class PopupEditarHMS {

    /**
     * Supplies the shared button background drawables read in the constructor for the selected,
     * normal and highlighted +/- states.
     */
    private final  BtnBmp mBtnBmp;
    /**
     * Optional rounded-rectangle style; when null, the extra message view keeps its layout
     * background.
     */
    private final TRegBordaCfg mRegRoundRect_Default_PodeNull;

    /**
     * Numeric editor used by DialogoDigitaValor; it is null until showPopUp stores the caller's
     * instance, so a value view must not be clicked before that.
     */
    private DlgEdtCustom mEtdCustomValores = null;

    // AUX ou botoeira externa - -

    private int iInd_Botao_Hor;
    /**
     * Together with iInd_Botao_Hor, these are the cursor positions inside mPopupUtils, fixed in
     * showPopUp as 0 hour, 1 minute, 2 second, 3 hundredths, 4 Ok and 5 Cancel; BotaoExterno_AUX
     * compares the current selection against them.
     */
    private int iInd_Botao_Min;
    private int iInd_Botao_Sec;
    private int iInd_Botao_Cent; // So acontece se bMostraCent = true
    private int iInd_Botao_Ok;
    private int iInd_Botao_Cancelar; // so acontece se bMostraCancelar = true

    /**
     * The time being edited; LimitaDado keeps hour in 0..23, minute and second in 0..59 and
     * hundredths in 0..99 after each change made through the buttons or the dialog.
     */
    private int mHor;
    private int mMin;
    private int mSeg;
    private int mCent;
    /**
     * Set from showPopUp; mbMostraCent also decides whether mCent counts in getHoraCentNoEditor
     * and whether AUX navigation visits the hundredths field.
     */
    private boolean mbMostraCent;
    private boolean mbMostraCancela;

    /**
     * Stays 0 until the first RefreshRelogio call, so an "Em N min" shortcut pressed before then
     * counts from midnight, for example 2 minutes gives 00:02:00.
     */
    private int iHoraCentRelogio; // hora do relogio local, em centesimos

    /**
     * Replaced on every showPopUp; every callback site checks it for null, so the popup also works
     * without a listener.
     */
    private OnPopupEditarHMSListener listenerExterno = null;

    private boolean bPermiteBotoeira;
    /**
     * Keyboard-style selection cursor over the buttons, recreated on each showPopUp; methods that
     * read it must only run after a show.
     */
    private PopupUtils mPopupUtils;

    /**
     * ESPERAFUNC means the AUX key acts on whichever button the cursor is on; each EDIT value
     * means AUX steps through the fields and the matching +/- pair is highlighted.
     */
    private enum EnumModoEdicao {
        CTE_ESPERAFUNC,
        CTE_EDIT_HOR,
        CTE_EDIT_MIN,
        CTE_EDIT_SEC,
        CTE_EDIT_CENT
    };
    /**
     * Written only through setOpModoEdicao_ForcaIndice_SePrecisar so the mode and the mPopupUtils
     * cursor never disagree.
     */
    private EnumModoEdicao opModoEdicao_Nao_Direto;

    private boolean bMostraBotaoExtra;

    // ---

    private View popUpLayout;
    /**
     * Created once in the constructor with the full screen size; dismiss() on it triggers the
     * onDismissPopupHMS callback installed there.
     */
    private PopupWindow PopupWindowGlobal;

    /**
     * Kept from the last showPopUp and passed on to the numeric value dialog.
     */
    private Context mContext;
    private DisplayMetrics mDisplayMetrics;

    /**
     * Tracks the external clock-sync handshake handled in RefreshClockStatusFomBlueBoxAzul; reset
     * to INDEFINIDO in the constructor and on every show.
     */
    private EnumStateSyncClock opEnumStateSyncClock;

    private View mFundo;

    private AutoSizeTextView mText_Titulo;

    // Fundos originais para selecao e desselecao de botoes

    private Drawable mDrawableFundoSelected;
    /**
     * Normal and highlighted backgrounds swapped onto the +/- buttons by RefreshModo_LOCAL
     * according to the edit mode.
     */
    private Drawable mDrawableFundoBotoesMaisMenosOriginais;
    private Drawable mDrawableFundoBotoesMaisMenosSelected;

    // -

    private ImageView      mBtnImgHor_Mais;
    private AutoSizeTextView  mBtnImgHor_Valor;
    private ImageView      mBtnImgHor_Menos;

    private ImageView      mBtnImgMin_Mais;
    private AutoSizeTextView  mBtnImgMin_Valor;
    private ImageView      mBtnImgMin_Menos;

    private ImageView      mBtnImgSeg_Mais;
    private AutoSizeTextView  mBtnImgSeg_Valor;
    private ImageView      mBtnImgSeg_Menos;

    private ImageView      mBtnImgCent_Mais;
    private AutoSizeTextView  mBtnImgCent_Valor;
    private ImageView      mBtnImgCent_Menos;

    private AutoSizeTextView  mBtnConfirmar;
    private AutoSizeTextView  mBtnLargadaMais5min;
    private AutoSizeTextView  mBtnLargadaMais1min;
    private AutoSizeTextView  mBtnLargadaMais2min;
    private AutoSizeTextView  mBtnSair;

    private AutoSizeTextView  mBtnExtra;
    private AutoSizeTextView  mText_Msg_Extra;

    private AutoSizeTextView  mText_Help;

    /**
     * Selects which of the four time fields a handler reads, writes, wraps or redraws.
     */
    private enum EnumTipoDado {
        CTE_DADO_HOR,
        CTE_DADO_MIN,
        CTE_DADO_SEG,
        CTE_DADO_CENT
    }

    /**
     * Direction of a +/- press handled by TrataBotao_SemSom.
     */
    private enum EnumTipoBotaoHMS {
        CTE_BOT_MAIS,
        CTE_BOT_MENOS
    }


    // ----

    public PopupEditarHMS(Context context, DisplayMetrics displayMetrics,
                          TRegBordaCfg mRegRoundRect_Default_PodeNull, BtnBmp mBtnBmp  )
    {
        // The context passed in must be an Activity, because the inflate call below casts it to
        // look up the layout root.
        this.mBtnBmp   = mBtnBmp;
        this.iHoraCentRelogio = 0;
        this.mRegRoundRect_Default_PodeNull = mRegRoundRect_Default_PodeNull;

        // Starting in INDEFINIDO means no clock status has been seen yet, so only a report with
        // bModoAcertoClock true can move the state forward.
        this.opEnumStateSyncClock = EnumStateSyncClock.CTE_CLK_STATE_INDEFINIDO;

        LayoutInflater layoutInflater
                = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates popup_digita_hms once; every view field below comes from this single layout and
        // is reused across shows.
        popUpLayout = layoutInflater.inflate(
                R.layout.popup_digita_hms,
                (ViewGroup) ((Activity) context).findViewById(R.id.idHms_popup_root));

        // Width and height come from the display metrics given here; later shows with other
        // metrics only resize the inner views.
        PopupWindowGlobal = new PopupWindow(
                popUpLayout,
                displayMetrics.widthPixels,
                displayMetrics.heightPixels,
                true);

        // Runs on every dismissal, whether from confirm, cancel, ForcaHide_SemSom or the clock
        // state, so the caller always learns that the window closed.
        PopupWindowGlobal.setOnDismissListener  (new PopupWindow.OnDismissListener()
        {
            public void onDismiss( )
            {
                if (listenerExterno != null) listenerExterno.onDismissPopupHMS();
            }
        });

        bPermiteBotoeira = false;

        mFundo  = popUpLayout.findViewById(R.id.idHms_viewFundo        );

        mText_Titulo   = (AutoSizeTextView)popUpLayout.findViewById(R.id.idHms_title        );

        // - - - - - - - -
        // pega drawables de fundo dos botoes
        // - - - - - - - -

        mDrawableFundoSelected = mBtnBmp.getDrawBmpBtn3D_BrancoCopia();
        // Gray is the normal +/- background and blue marks the pair of the field currently edited
        // through AUX.
        mDrawableFundoBotoesMaisMenosOriginais = mBtnBmp.getDrawBmpBtn3D_Cinza();
        mDrawableFundoBotoesMaisMenosSelected =  mBtnBmp.getDrawBmpBtn3D_Azul();

        // -

        mBtnImgHor_Mais = (ImageView) popUpLayout.findViewById(R.id.idHms_btn_Hor_Mais       );
        // Each +/- button beeps and then calls TrataBotao_SemSom, which changes one field by one,
        // wraps it and notifies the listener; the same pattern repeats for minute, second and
        // hundredths.
        mBtnImgHor_Mais .setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                TrataBotao_SemSom(EnumTipoDado.CTE_DADO_HOR, EnumTipoBotaoHMS.CTE_BOT_MAIS);
            } });

        // Tapping the number itself opens the numeric dialog for that field; the fields mContext
        // and mDisplayMetrics are only set by showPopUp.
        mBtnImgHor_Valor = (AutoSizeTextView) popUpLayout.findViewById(R.id.idHms_btn_Hor_Valor   );
        mBtnImgHor_Valor.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                DialogoDigitaValor(EnumTipoDado.CTE_DADO_HOR, mContext, mDisplayMetrics);
            } });

        mBtnImgHor_Menos = (ImageView) popUpLayout.findViewById(R.id.idHms_btn_Hor_Menos      );
        mBtnImgHor_Menos.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                TrataBotao_SemSom(EnumTipoDado.CTE_DADO_HOR, EnumTipoBotaoHMS.CTE_BOT_MENOS);
            } });

        // -

        mBtnImgMin_Mais = (ImageView) popUpLayout.findViewById(R.id.idHms_btn_Min_Mais       );
        mBtnImgMin_Mais .setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                TrataBotao_SemSom(EnumTipoDado.CTE_DADO_MIN, EnumTipoBotaoHMS.CTE_BOT_MAIS);
            } });

        mBtnImgMin_Valor = (AutoSizeTextView) popUpLayout.findViewById(R.id.idHms_btn_Min_Valor   );
        mBtnImgMin_Valor.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                DialogoDigitaValor(EnumTipoDado.CTE_DADO_MIN, mContext, mDisplayMetrics);
            } });

        mBtnImgMin_Menos = (ImageView) popUpLayout.findViewById(R.id.idHms_btn_Min_Menos      );
        mBtnImgMin_Menos.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                TrataBotao_SemSom(EnumTipoDado.CTE_DADO_MIN, EnumTipoBotaoHMS.CTE_BOT_MENOS);
            } });

        // -

        mBtnImgSeg_Mais = (ImageView) popUpLayout.findViewById(R.id.idHms_btn_Seg_Mais       );
        mBtnImgSeg_Mais .setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                TrataBotao_SemSom(EnumTipoDado.CTE_DADO_SEG, EnumTipoBotaoHMS.CTE_BOT_MAIS);
            } });

        mBtnImgSeg_Valor = (AutoSizeTextView) popUpLayout.findViewById(R.id.idHms_btn_Seg_Valor   );
        mBtnImgSeg_Valor.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                DialogoDigitaValor(EnumTipoDado.CTE_DADO_SEG, mContext, mDisplayMetrics);
            } });

        mBtnImgSeg_Menos = (ImageView) popUpLayout.findViewById(R.id.idHms_btn_Seg_Menos      );
        mBtnImgSeg_Menos.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                TrataBotao_SemSom(EnumTipoDado.CTE_DADO_SEG, EnumTipoBotaoHMS.CTE_BOT_MENOS);
            } });

        // -

        mBtnImgCent_Mais = (ImageView) popUpLayout.findViewById(R.id.idHms_btn_Cent_Mais      );
        mBtnImgCent_Mais .setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                TrataBotao_SemSom(EnumTipoDado.CTE_DADO_CENT, EnumTipoBotaoHMS.CTE_BOT_MAIS);
            } });

        mBtnImgCent_Valor = (AutoSizeTextView) popUpLayout.findViewById(R.id.idHms_btn_Cent_Valor  );
        mBtnImgCent_Valor.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                DialogoDigitaValor(EnumTipoDado.CTE_DADO_CENT, mContext, mDisplayMetrics);
            } });

        mBtnImgCent_Menos = (ImageView) popUpLayout.findViewById(R.id.idHms_btn_Cent_Menos     );
        mBtnImgCent_Menos.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                TrataBotao_SemSom(EnumTipoDado.CTE_DADO_CENT, EnumTipoBotaoHMS.CTE_BOT_MENOS);
            } });

        // Touch confirm passes bBotaoExtra false and bPulsoExterno false, which is how the
        // listener tells it apart from the extra button and the external pulse.
        mBtnConfirmar          = (AutoSizeTextView) popUpLayout.findViewById(R.id.idHms_btn_Confirma         );
        mBtnConfirmar.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                OnClick_Confirma_SemSom(false,false, null);
            } });

        // The three start shortcuts play the alarm sound and set the time to a whole minute 5, 1
        // or 2 minutes after the last clock value.
        mBtnLargadaMais5min          = (AutoSizeTextView) popUpLayout.findViewById(R.id.idHms_btn_largada_5min        );
        mBtnLargadaMais5min.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Som.playSound(Sounds.ALARME_B_3F);
                SetarLargadaProximoMinutoXis(5);
            } });

        mBtnLargadaMais1min          = (AutoSizeTextView) popUpLayout.findViewById(R.id.idHms_btn_largada_1min        );
        mBtnLargadaMais1min.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Som.playSound(Sounds.ALARME_B_3F);
                SetarLargadaProximoMinutoXis(1);
            } });

        mBtnLargadaMais2min          = (AutoSizeTextView) popUpLayout.findViewById(R.id.idHms_btn_largada_2min        );
        mBtnLargadaMais2min.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Som.playSound(Sounds.ALARME_B_3F);
                SetarLargadaProximoMinutoXis(2);
            } });

        // Cancel button; the listener learns of it through onBotaoSair after the window is
        // dismissed.
        mBtnSair     = (AutoSizeTextView) popUpLayout.findViewById(R.id.idHms_btn_clock_sair   );
        mBtnSair.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
                OnClick_Sair_SemSom();
            } });
        // At construction mbMostraCancela still holds its default false, so the button starts
        // hidden until showPopUp recomputes its visibility.
        mBtnSair.setVisibility(TelaAux.Visivel(mbMostraCancela));

        // - - -

        mBtnExtra  = (AutoSizeTextView) popUpLayout.findViewById(R.id.idHms_btn_extra          );
        // Confirms like Ok but with bBotaoExtra true; the extra message view below does the same,
        // so both act as one larger target.
        mBtnExtra.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // confirma marcando que veio do botao extra
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                OnClick_Confirma_SemSom(true, false, null );
            } });

        mText_Msg_Extra   = (AutoSizeTextView) popUpLayout.findViewById(R.id.idHms_Msg_Extra          );
        mText_Msg_Extra.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // confirma marcando que veio do botao extra
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                OnClick_Confirma_SemSom(true, false, null );
            } });

        // Applies the rounded style only when one was supplied.
        if( mRegRoundRect_Default_PodeNull != null )
            mText_Msg_Extra.setBackgroundDrawable(DrawUtils.RectRoundCorner(mRegRoundRect_Default_PodeNull));

        // - - -

        mText_Help = (AutoSizeTextView) popUpLayout.findViewById(R.id.idHms_help );
    }


    /**
     * Sets the edited time to the whole minute MinXis minutes after iHoraCentRelogio, drops
     * seconds and hundredths, redraws all four fields, notifies the listener and shows a toast
     * with the result.
     */
    private void SetarLargadaProximoMinutoXis ( int MinXis )
    {
        // One minute is 60*100 hundredths, so with the clock at 10:15:30.25 (3693025) and MinXis 2
        // the sum is 3705025, which is 10:17:30.25 before the next two lines cut it to
        // 10:17:00.00.
        int iHorCent = this.iHoraCentRelogio + (60*100) * MinXis;
        HoraHMSC CentCalculado = EvoUtils.CentToHMSC(iHorCent, false);
        // Clearing seconds and hundredths truncates rather than rounds, so 10:17:59.99 also
        // becomes 10:17:00.00.
        CentCalculado.setiSec(0); // joga para minuto no fato de digitar XIS minutos a frente
        CentCalculado.setiCent(0);

        // volta para cent como largada

        long centLargada = EvoUtils.HMSCToCent(
                CentCalculado.getiHor(), CentCalculado.getiMin(), 0, 0);

        // monta hmsc para exibir

        HoraHMSC hmscLargada = EvoUtils.CentToHMSC(centLargada, false);
        // The fields are loaded from the value rebuilt out of hour and minute, so mSeg and mCent
        // end at 0.
        mHor = hmscLargada.getiHor();
        mMin = hmscLargada.getiMin();
        mSeg = hmscLargada.getiSec();
        mCent = hmscLargada.getiCent();

        RefreshDado(PopupEditarHMS.EnumTipoDado.CTE_DADO_HOR );
        RefreshDado(PopupEditarHMS.EnumTipoDado.CTE_DADO_MIN );
        RefreshDado(PopupEditarHMS.EnumTipoDado.CTE_DADO_SEG );
        RefreshDado(PopupEditarHMS.EnumTipoDado.CTE_DADO_CENT);
        // Only this popup's own fields changed here; the listener gets the new total through
        // onEditorHMSChange.
        OnEditorChangeEvent(); // devolve a nova hora para quem estiver de olho

        String s;
        // The toast shows the same centLargada value that was loaded into the fields.
        s = FormataNavTotem.strHMSC(centLargada);
        Dlgs.ToastLong("Largada alterada para " + s);
    }


    /**
     * Stores the options, lays out every view for the given screen size, fills in the starting
     * time and shows the window; setHoraIni must not be null because its fields are read in the
     * second block, and the listener's onShowPopup runs only once the window is shown.
     */
    public void showPopUp(
            Context context,
            DisplayMetrics displayMetrics,
            String sTextoTitulo,
            HoraHMSC setHoraIni, // dados iniciais
            boolean bPermiteBotoeira,
            DlgEdtCustom mEtdCustomValores,
            boolean mostraSincroHelp, // = true o helpe da sincronia de clock tambem eh mostrado
            boolean MostraCent,
            boolean MostraCancelar,
            String sTextoBotaoConfirmar, // Ok
            boolean bMostraBotaoExtra,
            String LegendaExtra,
            String sTextoBotaoMsgExtra,
            boolean bExtraAlto, // = true mostra tambem a linha de botoes de largada
            OnPopupEditarHMSListener listener )
    {
        // The listener and flags are stored before any layout work, so even if the layout block
        // fails, the dismiss listener already refers to the new caller.
        listenerExterno = listener;
        mbMostraCent    = MostraCent;
        mbMostraCancela = MostraCancelar;
        this.mEtdCustomValores = mEtdCustomValores;

        this.bPermiteBotoeira    = bPermiteBotoeira;
        this.bMostraBotaoExtra = bMostraBotaoExtra;

        // Each show starts the clock-sync handshake over, so a cancel seen in an earlier show does
        // not carry into this one.
        opEnumStateSyncClock = EnumStateSyncClock.CTE_CLK_STATE_INDEFINIDO;

        // retangulos usados tambem nos ajustes finais de visibilidade

        Rect rectBotaoCancela;
        Rect rectBtnValor_Cent;
        Rect rectBotaoMsgExtra;
        Rect rectMsgExtra;

        // The first block only computes geometry and sizes text; any exception there is printed
        // and the method returns without showing the window.
        try {
            mContext          = context;

            mDisplayMetrics   = displayMetrics;

            Rect rectTela  = new Rect(0,0,
                    displayMetrics.widthPixels,
                    displayMetrics.heightPixels);

            Rect rectArea  = new Rect(rectTela);

            // fRatioInt is the left and right margin as a share of screen width, fRatioCols the
            // gap between the digit columns, and fRatioMidExtra the share of the bottom row given
            // to the message, the rest going to the extra button.
            final float fRatioInt  = 0.05f;
            final float fRatioCols = 0.02f;
            final float fRatioMidExtra = 0.6f;

            // - - - - Calcula a altura de cada area e o intervalo entre elas

            int iTopoAlto;
            int iTituloDigitosAlto;
            int iOkAlto;
            int iCancelaAlto;
            int iBufferAlto;
            int iMidExtraAlto;
            int iHelpAlto;
            int iIntervalo;

            // The height shares of all areas add up to 0.8 with the extra row and 0.85 without it;
            // whatever remains is split into equal gaps between areas.
            if( this.bMostraBotaoExtra )
            {
                // opcao de botao extra

                iTopoAlto = (int) (rectArea.height() * 0.05f);
                iTituloDigitosAlto = (int) (rectArea.height() * 0.3f);
                iCancelaAlto = (int) (rectArea.height() * 0.1f);

                int numIntervalos;

                // Seven gaps here (title, start row, Ok, Cancel, extra row and a double gap before
                // help); with height 1000, 800 px go to the areas and 200/7 gives 28 px per gap.
                if( bExtraAlto ) // tambem mostra a linha de botoes de largada
                {
                    iOkAlto = (int) (rectArea.height() * 0.1f);
                    iBufferAlto = (int) (rectArea.height() * 0.1f);
                    iMidExtraAlto = (int) (rectArea.height() * 0.1f);
                    numIntervalos = 7;
                }
                else
                {
                    iOkAlto = (int) (rectArea.height() * 0.15f);
                    iMidExtraAlto = (int) (rectArea.height() * 0.15f);
                    numIntervalos = 6;
                    iBufferAlto = 0;
                }

                iHelpAlto = (int) (rectArea.height() * 0.05f);
                // Without the start row there are six gaps; with height 1000 the areas take 800 px
                // and 200/6 gives 33 px, placing help at 948..998.
                iIntervalo = (rectArea.height() - iTopoAlto - iTituloDigitosAlto - iOkAlto - iCancelaAlto
                        - iBufferAlto - iMidExtraAlto - iHelpAlto) / numIntervalos;
            }
            else
            {
                // Without the extra row, height 1000 gives 100 top, 350 digits, 150 Ok, 150 Cancel
                // and 100 help, 850 in all, so each of the five gaps is 150/5 = 30 px.
                iTopoAlto = (int) (rectArea.height() * 0.1f);
                iTituloDigitosAlto = (int) (rectArea.height() * 0.35f);
                iOkAlto = (int) (rectArea.height() * 0.15f);
                iCancelaAlto = (int) (rectArea.height() * 0.15f);
                iHelpAlto = (int) (rectArea.height() * 0.1f);
                iIntervalo = (rectArea.height() - iTopoAlto - iTituloDigitosAlto - iOkAlto - iCancelaAlto
                        - iHelpAlto) / 5;
                iBufferAlto = 0;
                iMidExtraAlto = 0;
            }

            // 1. Topo

            Rect rectTopo = new Rect(rectArea);
            // Areas are stacked from the top; with the 1000 px example above the title band sits
            // at 0..100 and the digit block starts at 130.
            rectTopo.bottom = rectTopo.top + iTopoAlto;

            // 2. Titulo de digitos

            Rect rectTituloDigitos = new Rect(rectArea);
            // Each area's top is the previous area's bottom plus one gap, so the areas follow one
            // another down the screen in this order.
            rectTituloDigitos.top = rectTopo.bottom + iIntervalo;
            rectTituloDigitos.bottom = rectTituloDigitos.top + iTituloDigitosAlto;

            // margens laterais do buffer de digitos

            RectUtil.TiraDirEsq(rectTituloDigitos, (int)(rectArea.width() * fRatioInt));

            // Tracks where the next optional area must start, because the start row and the extra
            // row may or may not exist.
            int iBottomUltimoRect = rectTituloDigitos.bottom; // atualizado em cada area usada, para ser corretamente posicionado

            // 3. linha de botoes de largada (Em 1 / 2 / 5 min)

            Rect rectBuffer   = new Rect(0,0,0,0);
            Rect rectBuffer_1 = new Rect(0,0,0,0);
            Rect rectBuffer_2 = new Rect(0,0,0,0);
            Rect rectBuffer_3 = new Rect(0,0,0,0);

            // The start row exists only when bExtraAlto was set together with the extra button;
            // otherwise its three rectangles stay empty.
            if( iBufferAlto > 0 )
            {
                rectBuffer.set(rectArea);
                rectBuffer.top = rectTituloDigitos.bottom + iIntervalo;
                rectBuffer.bottom = rectBuffer.top + iBufferAlto;

                RectUtil.TiraDirEsq(rectBuffer, (int)(rectArea.width() * fRatioInt));

                iBottomUltimoRect = rectBuffer.bottom; // atualizado em cada area usada, para ser corretamente posicionado

                // Splits the start row into three equal cells for 1, 2 and 5 minutes with a small
                // gap.
                RectUtil.DistribuiHorizontalTres(rectBuffer_1,rectBuffer_2,rectBuffer_3,
                        rectBuffer, 0.01f, true);
            }

            // 4. Botao ok

            Rect rectBotaoOk = new Rect(rectArea);
            // Ok follows the start row when it exists and the digit block otherwise, since
            // iBottomUltimoRect holds whichever came last.
            rectBotaoOk.top = iBottomUltimoRect + iIntervalo;  // tem que colar no anterior
            rectBotaoOk.bottom = rectBotaoOk.top + iOkAlto;

            RectUtil.TiraDirEsq(rectBotaoOk, (int)(rectArea.width() * fRatioInt));

            // 5. Botao cancela

            rectBotaoCancela = new Rect(rectArea);
            rectBotaoCancela.top = rectBotaoOk.bottom + iIntervalo;  // tem que colar no anterior
            rectBotaoCancela.bottom = rectBotaoCancela.top + iCancelaAlto;

            RectUtil.TiraDirEsq(rectBotaoCancela, (int) (rectArea.width() * fRatioInt));

            // From here on the Cancel area is the reference for the next area, even when Cancel is
            // later hidden.
            iBottomUltimoRect = rectBotaoCancela.bottom; // atualizado em cada area usada, para ser corretamente posicionado

            // 6. Mensagem e botao extra

            rectBotaoMsgExtra = new Rect(0,0,0,0);
            rectMsgExtra = new Rect(0,0,0,0);
            Rect rectMidExtra = new Rect(0,0,0,0);

            // The message-and-extra-button row exists only in the extra layouts; otherwise its
            // rectangles stay empty and the views get hidden later.
            if( iMidExtraAlto > 0 )
            {
                rectMidExtra.set(rectArea);
                rectMidExtra.top = rectBotaoCancela.bottom + iIntervalo;
                rectMidExtra.bottom = rectMidExtra.top + iMidExtraAlto;

                RectUtil.TiraDirEsq(rectMidExtra, (int)(rectArea.width() * fRatioInt));

                iBottomUltimoRect = rectMidExtra.bottom; // atualizado em cada area usada, para ser corretamente posicionado

                // The message takes 0.6 of the row width on the left and the extra button the
                // rest; the message is then trimmed on the right by 2% of the screen width to keep
                // a gap.
                RectUtil.DistribuiHorizontalPesoEsq(rectMsgExtra, fRatioMidExtra,rectBotaoMsgExtra, rectMidExtra,
                        0,true);
                RectUtil.TiraDir(rectMsgExtra, (int)(rectArea.width() * 0.02f));
            }

            // 7. Por ultimo, mensagem de area Help permanente

            Rect rectMensagemHelp = new Rect(rectArea);
            // Help gets two gaps above it, which is why five areas plus the double gap use exactly
            // the five gaps in the 1000 px example: help then spans 900..1000.
            rectMensagemHelp.top = iBottomUltimoRect + iIntervalo * 2;
            rectMensagemHelp.bottom = rectMensagemHelp.top + iHelpAlto;

            // 8. Colunas de hora, minuto, segundo e centesimo

            Rect rectColHor  = new Rect(rectTituloDigitos);
            Rect rectColMin  = new Rect(rectTituloDigitos);
            Rect rectColSeg  = new Rect(rectTituloDigitos);
            Rect rectColCent = new Rect(rectTituloDigitos);

            // With hundredths four columns share the digit block; otherwise three do and
            // rectColCent keeps the full digit block, and its views are then hidden further down.
            if( MostraCent )
                RectUtil.DistribuiHorizontalQuatro(rectColHor,rectColMin,rectColSeg, rectColCent,
                        rectTituloDigitos, fRatioCols, true);
            else
                RectUtil.DistribuiHorizontalTres(rectColHor,rectColMin,rectColSeg,
                        rectTituloDigitos, fRatioCols);

            // 9. Botoes que ficam dentro das colunas -

            Rect rectBtnMais_Hor  = new Rect(rectColHor);
            Rect rectBtnValor_Hor = new Rect(rectColHor);
            Rect rectBtnMenos_Hor = new Rect(rectColHor);

            // Each column is split into + on top, the value in the middle with weight 0.4, and -
            // at the bottom; the same split is repeated for every column.
            RectUtil.DistribuiVerticalTresPesoMeio(
                    rectBtnMais_Hor,  // pouca altura
                    rectBtnValor_Hor, // hora grande
                    0.4f,             // pouca altura
                    rectBtnMenos_Hor, // pouca altura
                    rectColHor, true);

            Rect rectBtnMais_Min  = new Rect(rectColMin);
            Rect rectBtnValor_Min = new Rect(rectColMin);
            Rect rectBtnMenos_Min = new Rect(rectColMin);

            RectUtil.DistribuiVerticalTresPesoMeio(
                    rectBtnMais_Min,  // pouca altura
                    rectBtnValor_Min, // hora grande
                    0.4f,             // pouca altura
                    rectBtnMenos_Min, // pouca altura
                    rectColMin, true);

            Rect rectBtnMais_Seg  = new Rect(rectColSeg);
            Rect rectBtnValor_Seg = new Rect(rectColSeg);
            Rect rectBtnMenos_Seg = new Rect(rectColSeg);

            RectUtil.DistribuiVerticalTresPesoMeio(
                    rectBtnMais_Seg,  // pouca altura
                    rectBtnValor_Seg, // hora grande
                    0.4f,             // pouca altura
                    rectBtnMenos_Seg, // pouca altura
                    rectColSeg, true);

            Rect rectBtnMais_Cent  = new Rect(rectColCent);
            rectBtnValor_Cent = new Rect(rectColCent);
            Rect rectBtnMenos_Cent = new Rect(rectColCent);

            RectUtil.DistribuiVerticalTresPesoMeio(
                    rectBtnMais_Cent,  // pouca altura
                    rectBtnValor_Cent, // hora grande
                    0.4f,             // pouca altura
                    rectBtnMenos_Cent, // pouca altura
                    rectColCent, true);

            // - - Ajusta fundo

            mFundo.setLayoutParams(LayoutUtil.NovoFrameLayout(rectArea));

            // - - Ajusta Titulo

            FrameLayout.LayoutParams paramsTitulo = LayoutUtil.NovoFrameLayout(rectTopo);
            // The title text size is computed to fit the top band and then fixed in pixels.
            mText_Titulo.setLayoutParams(paramsTitulo);
            float fTamTextoCorte = mText_Titulo.calcRefitTextSize("clk hr dia",sTextoTitulo, paramsTitulo.width, paramsTitulo.height,
                    0.4f,0.2f,1000);
            mText_Titulo.setTextSize( TypedValue.COMPLEX_UNIT_PX,fTamTextoCorte);
            mText_Titulo.setText(sTextoTitulo);

            // - - Ajusta Botoes

            // Hora

            mBtnImgHor_Mais.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBtnMais_Hor));
            // Each button view gets the frame rectangle and then its slice image for that size;
            // value views are sized using "00" as the widest text.
            BtnUtil.AjustaImageViewBotaoSlice(mContext, mBtnImgHor_Mais, rectBtnMais_Hor, true);

            mBtnImgHor_Valor.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBtnValor_Hor));
            BtnUtil.AjustaTextoBotao(mBtnImgHor_Valor, "00", rectBtnValor_Hor, Color.BLACK );

            mBtnImgHor_Menos.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBtnMenos_Hor));
            BtnUtil.AjustaImageViewBotaoSlice(mContext, mBtnImgHor_Menos, rectBtnMenos_Hor, true);

            // Minuto

            mBtnImgMin_Mais.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBtnMais_Min));
            BtnUtil.AjustaImageViewBotaoSlice(mContext, mBtnImgMin_Mais, rectBtnMais_Min, true);

            mBtnImgMin_Valor.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBtnValor_Min));
            BtnUtil.AjustaTextoBotao(mBtnImgMin_Valor, "00", rectBtnValor_Min, Color.BLACK );

            mBtnImgMin_Menos.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBtnMenos_Min));
            BtnUtil.AjustaImageViewBotaoSlice(mContext, mBtnImgMin_Menos, rectBtnMenos_Min, true);

            // Segundo

            mBtnImgSeg_Mais.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBtnMais_Seg));
            BtnUtil.AjustaImageViewBotaoSlice(mContext, mBtnImgSeg_Mais, rectBtnMais_Seg, true);

            mBtnImgSeg_Valor.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBtnValor_Seg));
            BtnUtil.AjustaTextoBotao(mBtnImgSeg_Valor, "00", rectBtnValor_Seg, Color.BLACK );

            mBtnImgSeg_Menos.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBtnMenos_Seg));
            BtnUtil.AjustaImageViewBotaoSlice(mContext, mBtnImgSeg_Menos, rectBtnMenos_Seg, true);

            // Centesimo

            mBtnImgCent_Mais.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBtnMais_Cent));
            BtnUtil.AjustaImageViewBotaoSlice(mContext, mBtnImgCent_Mais, rectBtnMais_Cent, true);

            mBtnImgCent_Valor.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBtnValor_Cent));
            BtnUtil.AjustaTextoBotao(mBtnImgCent_Valor, "00", rectBtnValor_Cent, Color.BLACK );

            mBtnImgCent_Menos.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBtnMenos_Cent));
            BtnUtil.AjustaImageViewBotaoSlice(mContext, mBtnImgCent_Menos, rectBtnMenos_Cent, true);

            // Final - Botao ok e cancela

            mBtnConfirmar.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBotaoOk));
            // The fitted size of Ok is kept so it can be matched with Cancel below.
            float fTamSuperior = BtnUtil.AjustaTextoBotao(mBtnConfirmar, sTextoBotaoConfirmar, rectBotaoOk, Color.BLACK );

            // When the start row is absent these rectangles are all 0,0,0,0, so the three shortcut
            // views get an empty frame.
            mBtnLargadaMais1min.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBuffer_1));
            BtnUtil.AjustaTextoBotao(mBtnLargadaMais1min, "Em 1 min", rectBuffer_1, Color.BLACK );
            mBtnLargadaMais2min.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBuffer_2));
            BtnUtil.AjustaTextoBotao(mBtnLargadaMais2min, "Em 2 min", rectBuffer_2, Color.BLACK );
            mBtnLargadaMais5min.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBuffer_3));
            BtnUtil.AjustaTextoBotao(mBtnLargadaMais5min, "Em 5 min", rectBuffer_3, Color.BLACK );

            mBtnSair.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBotaoCancela));
            // Cancel is fitted on the fixed text "CANCELAR"; both buttons are then set to the
            // smaller of the two sizes, for example 40 px and 32 px become 32 px each.
            float fTamBaixo =  BtnUtil.AjustaTextoBotao(mBtnSair, "CANCELAR", rectBotaoCancela, Color.YELLOW );

            // Botao extra de acao (quando isso eh opcao)

            mBtnExtra.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBotaoMsgExtra));
            BtnUtil.AjustaTextoBotao(mBtnExtra, sTextoBotaoMsgExtra, rectBotaoMsgExtra, Color.BLACK );

            // E, a msg tambem se aplicavel

            mText_Msg_Extra.setLayoutParams(LayoutUtil.NovoFrameLayout(rectMsgExtra));
            // The message size is fitted to the sample "99:99:99", so later clock text of that
            // width fits the same space.
            float tamTextoAjustadoExtra = mText_Msg_Extra.calcRefitTextSize("Hlp","99:99:99", rectMsgExtra.width(), rectMsgExtra.height(),
                    0.1f,0.1f,1000);

            mText_Msg_Extra.setLegendaText(LegendaExtra);
            mText_Msg_Extra.setbTemLegenda(true);
            mText_Msg_Extra.setLegendaColor(Color.WHITE);
            mText_Msg_Extra.setTextColor(Color.WHITE);
            mText_Msg_Extra.setTextSize(TypedValue.COMPLEX_UNIT_PX,tamTextoAjustadoExtra);
            mText_Msg_Extra.setText("");

            // Auto-size is turned off so that the text pushed by RefreshRelogio does not change
            // the size fitted here; help below keeps auto-size on.
            mText_Msg_Extra.setAutoSize(false); // inibe novo ajuste no tempo da propriedade

            // Botoes ok e cancela - pega o menor texto e iguala

            mBtnSair    .setTextSize( TypedValue.COMPLEX_UNIT_PX, Math.min(fTamSuperior, fTamBaixo));
            mBtnConfirmar.setTextSize( TypedValue.COMPLEX_UNIT_PX, Math.min(fTamSuperior, fTamBaixo));

            // - - - - -

            // Help - no final

            mText_Help.setLayoutParams(LayoutUtil.NovoFrameLayout(rectMensagemHelp));
            float fTamTextoAjustado = mText_Help.calcRefitTextSize("Hlp","X", rectMensagemHelp.width(), rectMensagemHelp.height(),
                    0.1f,0.1f,1000);

            mText_Help.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTamTextoAjustado);
            mText_Help.setText("");
            mText_Help.setAutoSize(true);

            // - -
        } catch (Exception e)
        {
            // Returning here leaves the window closed and onShowPopup uncalled; the listener and
            // flags set above stay in place.
            e.printStackTrace();
            return;
        }

        // The second block fills in values and visibility and shows the window; an exception here
        // is printed and the window may stay closed.
        try {
            // - - Ajusta Help

            if( mostraSincroHelp  )
            { mText_Help.setText("(Pulso Externo) ou (AUX) Sincroniza"); mText_Help.setVisibility(View.VISIBLE); }
            else
            { mText_Help.setVisibility(View.GONE); }

            // - - Ajusta horario e minuto

            mHor = setHoraIni.getiHor();
            mMin = setHoraIni.getiMin();
            mSeg = setHoraIni.getiSec();
            mCent= setHoraIni.getiCent();

            // The value views are redrawn with two digits each from the fields just loaded.
            RefreshDado(EnumTipoDado.CTE_DADO_HOR);
            RefreshDado(EnumTipoDado.CTE_DADO_MIN);
            RefreshDado(EnumTipoDado.CTE_DADO_SEG);
            RefreshDado(EnumTipoDado.CTE_DADO_CENT);

            // - - ajustes finais (visibilidade)

            if( ! mbMostraCancela  ) // se nao mostra Botao Cancelar
            {
                // Zeroing a rectangle is how an option is turned off: the visibility checks below
                // read only the rectangles.
                Rect zeroRect = new Rect(0,0,0,0);
                rectBotaoCancela.set(zeroRect);
            }

            if( ! mbMostraCent  ) // se nao mostra centesimos
            {
                Rect zeroRect = new Rect(0,0,0,0);
                rectBtnValor_Cent.set(zeroRect);
            }

            // All three hundredths views follow the middle value rectangle, which is empty only
            // when hundredths are off.
            mBtnImgCent_Menos.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(rectBtnValor_Cent)) );
            mBtnImgCent_Valor.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(rectBtnValor_Cent)) );
            mBtnImgCent_Mais.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(rectBtnValor_Cent)) );

            // Cancel, the extra button and the message follow their rectangles, which are empty
            // when the option is off or the extra row was not laid out.
            mBtnSair.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(rectBotaoCancela)) );
            mBtnExtra.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(rectBotaoMsgExtra)) );
            mText_Msg_Extra.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(rectMsgExtra)) );

            // - - Arranca funcao de navegacao com botoes

            iInd_Botao_Hor = 0;
            iInd_Botao_Min = 1;
            iInd_Botao_Sec = 2;

            // The order also sets the cursor path used when the cursor is moved through
            // mPopupUtils.
            iInd_Botao_Cent  =  3;
            iInd_Botao_Ok       =  4;
            iInd_Botao_Cancelar =  5;

            // A new PopupUtils per show drops the cursor state of the previous show.
            mPopupUtils = new PopupUtils(mContext, mDrawableFundoSelected, 0);
            mPopupUtils.getListaBotoes().clear();
            mPopupUtils.Init();

            // comeca em espera, com o cursor no botao Ok

            setOpModoEdicao_ForcaIndice_SePrecisar(EnumModoEdicao.CTE_ESPERAFUNC);

            // ------

            RefreshEstadoBotoeira();

            // ------

            PopupWindowGlobal.setBackgroundDrawable(new BitmapDrawable( ));
            // The window is not focusable while shown, which differs from the focusable flag used
            // when it was created.
            PopupWindowGlobal.setFocusable(false);
            PopupWindowGlobal.showAtLocation(popUpLayout, Gravity.CENTER, 0, 0);

            // The listener receives the starting total right away, before onShowPopup.
            OnEditorChangeEvent();

            // passa devolutiva de que esta pronto

            if (listenerExterno != null) listenerExterno.onShowPopup();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Stores the mode and moves the mPopupUtils cursor to the matching button: Ok for ESPERAFUNC,
     * otherwise the edited field; it does not redraw, so callers follow it with
     * RefreshEstadoBotoeira.
     */
    private void setOpModoEdicao_ForcaIndice_SePrecisar(EnumModoEdicao opModoEdicao )
    {
        // Eh esa a funcao que deve ser usada para settar modo de edica,
        // porque ajusta o cursor de botoes para coincidir

        opModoEdicao_Nao_Direto = opModoEdicao;

        // Every enum value has a case, so the cursor is always placed after the mode changes.
        switch(opModoEdicao)
        {
            case CTE_ESPERAFUNC:
                mPopupUtils.setiIndSelected(iInd_Botao_Ok);
                break;

            case CTE_EDIT_HOR:
                mPopupUtils.setiIndSelected(iInd_Botao_Hor);
                break;

            case CTE_EDIT_MIN:
                mPopupUtils.setiIndSelected(iInd_Botao_Min);
                break;

            case CTE_EDIT_SEC:
                mPopupUtils.setiIndSelected( iInd_Botao_Sec );
                break;

            case CTE_EDIT_CENT:
                mPopupUtils.setiIndSelected( iInd_Botao_Cent );
                break;
        }
    }

    /**
     * Read by RefreshModo_LOCAL and BotaoExterno_AUX to pick their branch.
     */
    private EnumModoEdicao getOpModoEdicao()
    { return opModoEdicao_Nao_Direto; }

    /**
     * Called from outside with the current clock; it stores the time for the start shortcuts and
     * writes the given text into the extra message view.
     */
    public void RefreshRelogio(String sDataTela, int iHoraCent)
    {

        // The value is kept in the same hundredths scale used by SetarLargadaProximoMinutoXis.
        iHoraCentRelogio = iHoraCent;

        // Data como um todo

        if ( mText_Msg_Extra != null )
            mText_Msg_Extra.setText(sDataTela);

    }

    /**
     * Combines the four fields into one value through EvoUtils.HMSCToCent; when hundredths are
     * hidden they count as 0 even if mCent holds something from the starting time.
     */
    private int getHoraCentNoEditor()
    {
        return EvoUtils.HMSCToCent(getValor(EnumTipoDado.CTE_DADO_HOR),
                getValor(EnumTipoDado.CTE_DADO_MIN),
                getValor(EnumTipoDado.CTE_DADO_SEG),
                this.mbMostraCent? getValor(EnumTipoDado.CTE_DADO_CENT) : 0);
    }

    /**
     * Sends the current total to onEditorHMSChange; called after every change of the fields and
     * once when the popup is shown.
     */
    private void OnEditorChangeEvent ( )
    {
        if ( listenerExterno != null )
            listenerExterno.onEditorHMSChange (getHoraCentNoEditor() );
    }


    /**
     * Reads the total first, hands it to onBotaoConfirma with the origin flags and the external
     * calendar, then dismisses, so the caller sees onBotaoConfirma before onDismissPopupHMS.
     */
    public void OnClick_Confirma_SemSom( boolean bBotaoExtra,
                                         boolean bPulsoExterno, Calendar calendarExterno )
    {
        int iHorCent = getHoraCentNoEditor();

        if (listenerExterno != null)
            listenerExterno.onBotaoConfirma (iHorCent, bBotaoExtra, bPulsoExterno, calendarExterno );

        // Dismissal also fires the onDismissPopupHMS callback set in the constructor.
        PopupWindowGlobal.dismiss();
    }

    /**
     * Dismisses before notifying, so onDismissPopupHMS reaches the caller ahead of onBotaoSair,
     * which is the reverse of the confirm order.
     */
    public void OnClick_Sair_SemSom()
    {
        PopupWindowGlobal.dismiss();

        if (listenerExterno != null)
            listenerExterno.onBotaoSair();
    }

    /**
     * Closes the window without sound and without confirm or cancel callbacks; only the dismiss
     * callback reaches the listener.
     */
    public void ForcaHide_SemSom()
    {
        PopupWindowGlobal.dismiss();
    }

    public boolean isbMostraBotaoExtra ( ) {  return bMostraBotaoExtra;  }

    /**
     * Watches the external clock's sync flag: a first report with bModoAcertoClock true arms the
     * state, and a later report with it false closes the popup as a cancel; after that the state
     * stays CANCELADO until the next show.
     */
    public void RefreshClockStatusFomBlueBoxAzul( TRegBlackBoxClockStatus mBlueBoxClockStatus )
    {
        switch( this.opEnumStateSyncClock )
        {
            // Reports with the flag false while still INDEFINIDO are ignored, so a clock that
            // never entered sync mode cannot close the popup.
            case CTE_CLK_STATE_INDEFINIDO:
                if( mBlueBoxClockStatus.bModoAcertoClock ) // ainda nao entrou, esperando primeiro aviso de que entrou
                    this.opEnumStateSyncClock = EnumStateSyncClock.CTE_CLK_STATE_SYNC_PREPARADO;
                break;

            // This branch plays the cancel sound and goes through OnClick_Sair_SemSom, so the
            // caller gets the same callbacks as a touch on Cancel.
            case CTE_CLK_STATE_SYNC_PREPARADO:
                if( ! mBlueBoxClockStatus.bModoAcertoClock ) // que cancelou lah dentro do relogio
                {
                    // click cansela popup

                    this.opEnumStateSyncClock = EnumStateSyncClock.CTE_CLK_STATE_SYNC_CANCELADO;
                    Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
                    OnClick_Sair_SemSom();
                }
                break;

            // CANCELADO, and any other state, ignores further reports.
            default:
                break;
        }

        // mostra o status do relogio no help
        if( mText_Help != null && FlavorUtils.isSoftProducao() )
        {
            mText_Help.setText ( mBlueBoxClockStatus.ToStringTotem() );
        }
    }

    /**
     * Highlights only the +/- pair of the field in edit mode and restores the others; in
     * ESPERAFUNC all eight use the normal background.
     */
    public void RefreshModo_LOCAL()
    {

        // destaca os botoes +/- do campo em edicao

        switch (getOpModoEdicao())
        {
            case CTE_ESPERAFUNC:
            {
                mBtnImgHor_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgHor_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgMin_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgMin_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgSeg_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgSeg_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgCent_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgCent_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                break;
            }
            case CTE_EDIT_HOR:
            {
                mBtnImgHor_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosSelected);
                mBtnImgHor_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosSelected);
                mBtnImgMin_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgMin_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgSeg_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgSeg_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgCent_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgCent_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                break;
            }
            case CTE_EDIT_MIN:
            {
                mBtnImgHor_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgHor_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgMin_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosSelected);
                mBtnImgMin_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosSelected);
                mBtnImgSeg_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgSeg_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgCent_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgCent_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                break;
            }
            case CTE_EDIT_SEC:
            {
                mBtnImgHor_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgHor_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgMin_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgMin_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgSeg_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosSelected);
                mBtnImgSeg_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosSelected);
                mBtnImgCent_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgCent_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                break;
            }
            case CTE_EDIT_CENT:
            {
                mBtnImgHor_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgHor_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgMin_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgMin_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgSeg_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgSeg_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosOriginais);
                mBtnImgCent_Mais.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosSelected);
                mBtnImgCent_Menos.setBackgroundDrawable(mDrawableFundoBotoesMaisMenosSelected);
                break;
            }
        }
    }

    /**
     * Redraws the whole navigation state: mode highlight and the four values.
     */
    private void RefreshEstadoBotoeira()
    {
        RefreshFundosDosBotoes_LOCAL();
        RefreshHelp_LOCAL();

        RefreshModo_LOCAL();

        // - -

        RefreshDado(EnumTipoDado.CTE_DADO_HOR);
        RefreshDado(EnumTipoDado.CTE_DADO_MIN);
        RefreshDado(EnumTipoDado.CTE_DADO_SEG);
        RefreshDado(EnumTipoDado.CTE_DADO_CENT);


    }

    // . . . .

    public void BotaoExterno_PULSO_EXTERNO_KEY_DOWN( Calendar CalendarioExterno )
    {
        // An external pulse confirms at once with bPulsoExterno true and passes its calendar to
        // the listener.
        OnClick_Confirma_SemSom( false, true,CalendarioExterno); // avisa que se originou de evento externo
    }

    /**
     * Single-key navigation: in ESPERAFUNC it acts on the button under the cursor, while in an
     * edit mode it steps hour, minute, second, then hundredths if shown, and back to waiting.
     */
    public void BotaoExterno_AUX() // teclas especiais
    {
        Som.PlayEvento(EnumTipoTeclado.opBeepCurto);  // bipa

        // Every branch changes the mode through setOpModoEdicao_ForcaIndice_SePrecisar, so the
        // cursor follows the field being edited.
        switch (getOpModoEdicao())
        {
            case CTE_ESPERAFUNC:
            {
                // . Vai para modo edicao de hora

                if(mPopupUtils.getiIndSelected() == iInd_Botao_Hor )
                {
                    setOpModoEdicao_ForcaIndice_SePrecisar(EnumModoEdicao.CTE_EDIT_HOR);

                    RefreshEstadoBotoeira();
                }

                // . Vai para modo edicao de minuto

                else if(mPopupUtils.getiIndSelected() == iInd_Botao_Min )
                {
                    setOpModoEdicao_ForcaIndice_SePrecisar(EnumModoEdicao.CTE_EDIT_MIN);

                    RefreshEstadoBotoeira();
                }

                // . . Vai para modo edicao de segundo

                else if(mPopupUtils.getiIndSelected() == iInd_Botao_Sec )
                {
                    setOpModoEdicao_ForcaIndice_SePrecisar(EnumModoEdicao.CTE_EDIT_SEC);

                    RefreshEstadoBotoeira();
                }

                // . . Vai para modo edicao de centesimo

                else if(mPopupUtils.getiIndSelected() == iInd_Botao_Cent )
                {
                    setOpModoEdicao_ForcaIndice_SePrecisar(EnumModoEdicao.CTE_EDIT_CENT);

                    RefreshEstadoBotoeira();
                }

                // . . Confirma

                else if(mPopupUtils.getiIndSelected() == iInd_Botao_Ok)
                {
                    // Ok via AUX confirms with bPulsoExterno true and no calendar, so the listener
                    // treats it as an external confirmation.
                    OnClick_Confirma_SemSom(false, true,null); // mandou clicar no Ok - avisa que foi externo
                }

                // . . Sair

                else if(mPopupUtils.getiIndSelected() == iInd_Botao_Cancelar )
                {
                    // click cansela popup

                    OnClick_Sair_SemSom();
                }

                break;
            }

            // Hour goes to minute and minute to second; the cursor moves with the mode.
            case CTE_EDIT_HOR:
            {
                // editor de hora - botao AUX pula para proximo

                setOpModoEdicao_ForcaIndice_SePrecisar(EnumModoEdicao.CTE_EDIT_MIN);

                RefreshEstadoBotoeira();
                break;
            }

            case CTE_EDIT_MIN:
            {
                // editor de minuto - salta para secundos

                setOpModoEdicao_ForcaIndice_SePrecisar(EnumModoEdicao.CTE_EDIT_SEC);

                RefreshEstadoBotoeira();
                break;
            }

            // When hundredths are hidden, the mode returns to waiting with the cursor on Ok and
            // then moves one more step through mPopupUtils.
            case CTE_EDIT_SEC:
            {
                // editor de segundo - salta para centesimos

                if( mbMostraCent ) setOpModoEdicao_ForcaIndice_SePrecisar(EnumModoEdicao.CTE_EDIT_CENT);
                else // senao, volta para espera
                {
                    setOpModoEdicao_ForcaIndice_SePrecisar(EnumModoEdicao.CTE_ESPERAFUNC);
                    // Moves the cursor without redrawing; the refresh that follows paints it.
                    IncDecIndice_SemRefresh(true); // apenas jogar o cursor para o proximo indice
                }

                RefreshEstadoBotoeira();
                break;
            }

            case CTE_EDIT_CENT:
            {
                // editor de centesimo - volta para espera

                setOpModoEdicao_ForcaIndice_SePrecisar(EnumModoEdicao.CTE_ESPERAFUNC);

                RefreshEstadoBotoeira();
                break;
            }

        } // fimSwitch

        // Runs for every branch, including the ones that only confirmed or closed the window.
        RefreshEstadoBotoeira();
    }

    /**
     * Opens the numeric editor preset with the current value of one field; only onOk changes
     * anything, by storing, wrapping and redrawing that field.
     */
    private void DialogoDigitaValor(EnumTipoDado opTipoBuffer, Context mContext, DisplayMetrics mDisplayMetrics)
    {
        Som.PlayEvento(EnumTipoTeclado.opBeepCurto);

        int iBfIni = 0;
        String strTitulo = "x-x";
        switch( opTipoBuffer)
        {
            case CTE_DADO_HOR:
                iBfIni = mHor;
                strTitulo = "Valor da hora";
                break;

            case CTE_DADO_MIN:
                iBfIni = mMin;
                strTitulo = "Valor da minuto";
                break;

            case CTE_DADO_SEG:
                iBfIni = mSeg;
                strTitulo = "Valor do segundo";
                break;

            case CTE_DADO_CENT:
                iBfIni = mCent;
                strTitulo = "Valor dos cent\u00e9simos";
                break;
        }

        // Captured as final so the anonymous listener below writes back into the same field that
        // was opened.
        final  EnumTipoDado mEnumTipoDado = opTipoBuffer;
        TRegEditorCfg cfgEditorNumeros = EditorUtils.getCfgEditorNumerosPadrao(mContext,
                mDisplayMetrics,
                strTitulo );

        // The editor is opened with the simple mode that has increment and decrement keys, and
        // with no top gap.
        cfgEditorNumeros.setOpTipoEdicao(EnumTipoEdicaoCustom.CTE_EDIT_SIMPLES_COM_INCDEC);
        cfgEditorNumeros.setiFolgaTopo               (0);

        // . . Abre a janela do numerico e atribui o valor depois ao botao

        mEtdCustomValores.ShowEditor ( iBfIni, "99",  cfgEditorNumeros,
                EnumEditorOuEdiWaitID.CTE_EDITOR_HMS.getIdx(),  // para iditificar depois indo e voltando
                new OnDlgEdtCustomListener()
                {
                    @Override
                    public void onOk(int iValor, EnumOrigemBotaoClick origemBotaoClick, Object objeto )
                    {
                        setValor(mEnumTipoDado, iValor);
                        LimitaDado(mEnumTipoDado);
                        RefreshDado(mEnumTipoDado);
                    }

                    // Cancel leaves the field as it was, and the listener hears nothing.
                    @Override public void onCancel(EnumEditorCancelOrigem origem)
                    {} // nota que o valor anterior se mantem

                    @Override
                    public void onClickEmAlgo(EnumTeclaEditor opTecla, EnumOrigemBotaoClick origemBotaoClick)
                    {}

                    @Override
                    public void onVoltaCampo()
                    {}
                });
    }

    /**
     * Values out of range wrap to the other end of that field only, with no carry into the next
     * field: hour 24 becomes 0 and minute -1 becomes 59; a typed 75 for minutes also becomes 0,
     * not 15.
     */
    private void LimitaDado(EnumTipoDado mEnumTipoDado)
    {
        // - - valores fora da faixa dao a volta

        switch (mEnumTipoDado)
        {
            case CTE_DADO_HOR:
            {
                // Only one bound can apply at a time, so the second test never undoes the first.
                if (mHor > 23) mHor = 0;
                if (mHor < 0) mHor = 23;
                break;
            }

            case CTE_DADO_MIN:
            {
                if (mMin > 59) mMin = 0;
                if (mMin < 0) mMin = 59;
                break;
            }

            case CTE_DADO_SEG:
            {
                if (mSeg > 59) mSeg = 0;
                if (mSeg < 0) mSeg = 59;
                break;
            }

            case CTE_DADO_CENT:
            {
                if (mCent > 99) mCent = 0;
                if (mCent < 0) mCent = 99;
                break;
            }
        }
    }

    /**
     * Changes one field by one step, wraps it, redraws it and notifies the listener; for example
     * 23 + on hours gives 24, which LimitaDado turns into 0.
     */
    private void TrataBotao_SemSom( EnumTipoDado opTipoBuffer , EnumTipoBotaoHMS opTipoBotao)
    {

        switch( opTipoBuffer)
        {
            case CTE_DADO_HOR:
                if ( opTipoBotao == EnumTipoBotaoHMS.CTE_BOT_MAIS )
                    mHor++;
                else if (opTipoBotao == EnumTipoBotaoHMS.CTE_BOT_MENOS )
                    mHor--;
                break;

            case CTE_DADO_MIN:
                if ( opTipoBotao == EnumTipoBotaoHMS.CTE_BOT_MAIS )
                    mMin++;
                else if (opTipoBotao == EnumTipoBotaoHMS.CTE_BOT_MENOS )
                    mMin--;
                break;

            case CTE_DADO_SEG:
                if ( opTipoBotao == EnumTipoBotaoHMS.CTE_BOT_MAIS )
                    mSeg++;
                else if (opTipoBotao == EnumTipoBotaoHMS.CTE_BOT_MENOS )
                    mSeg--;
                break;

            case CTE_DADO_CENT:
                if ( opTipoBotao == EnumTipoBotaoHMS.CTE_BOT_MAIS )
                    mCent++;
                else if (opTipoBotao == EnumTipoBotaoHMS.CTE_BOT_MENOS )
                    mCent--;
                break;
        }

        // Wrapping must happen before the redraw so the view never shows a value such as 24 or -1.
        LimitaDado(opTipoBuffer);
        RefreshDado(opTipoBuffer);
        OnEditorChangeEvent(); // devolve a nova hora para quem estiver de olho
    }

    /**
     * Stores a typed value, wraps it and notifies the listener; it does not redraw, so the onOk
     * handler calls RefreshDado afterwards.
     */
    private void setValor  ( EnumTipoDado opTipoBuffer, int iValor)
    {
        switch( opTipoBuffer)
        {
            case CTE_DADO_HOR:
                mHor = iValor;
                break;

            case CTE_DADO_MIN:
                mMin = iValor;
                break;

            case CTE_DADO_SEG:
                mSeg = iValor;
                break;

            case CTE_DADO_CENT:
                mCent= iValor;
                break;
        }

        // The onOk handler calls LimitaDado again after this, which finds nothing left to change.
        LimitaDado(opTipoBuffer);
        OnEditorChangeEvent();
    }

    /**
     * Returns the raw field for each data type; every enum value has a case, so the final return 0
     * is reached only if the enum gains a value.
     */
    private int getValor   ( EnumTipoDado opTipoBuffer )
    {
        switch( opTipoBuffer)
        {
            case CTE_DADO_HOR:
                return mHor;


            case CTE_DADO_MIN:
                return mMin;

            case CTE_DADO_SEG:
                return mSeg;


            case CTE_DADO_CENT:
                return  mCent;
        }

        return 0;
    }

    /**
     * Writes one field into its value view, formatted with FormatacoesUtils.sp_0ux to two digits.
     */
    private void RefreshDado( final EnumTipoDado mEnumTipoDado )
    {
        switch( mEnumTipoDado)
        {
            case CTE_DADO_HOR:
                mBtnImgHor_Valor.setText(FormatacoesUtils.sp_0ux(2, mHor));
                break;

            case CTE_DADO_MIN:
                mBtnImgMin_Valor.setText(FormatacoesUtils.sp_0ux(2, mMin));
                break;

            case CTE_DADO_SEG:
                mBtnImgSeg_Valor.setText(FormatacoesUtils.sp_0ux(2, mSeg));
                break;

            case CTE_DADO_CENT:
                mBtnImgCent_Valor.setText(FormatacoesUtils.sp_0ux(2, mCent));
                break;
        }
    }

    public void RefreshHelp() { RefreshHelp_LOCAL(); }
    private void RefreshHelp_LOCAL()
    {
    }

    public void RefreshModo() { }

    public void BotaoExterno_Incrementa( )
    {
    }

    public void BotaoExterno_Decrementa()
    {
    }

    public void RefreshFundosDosBotoes_LOCAL()
    {
    }

    /**
     * Forwards to mPopupUtils, so it must only be called after a show has created it.
     */
    public void IncDecIndice_SemRefresh(boolean bIncrementa)
    {
        mPopupUtils.IncDecIndice_SemRefresh ( bIncrementa );
    }

    /**
     * Closes the window the same way as ForcaHide_SemSom, without a cancel callback.
     */
    public void BotaoExterno_AUX_2()
    {
        // Aperto o botao da pra sair com AUX

        ForcaHide_SemSom();
    }

    /**
     * Returns false when the window is missing or its check throws, instead of passing the error
     * to the caller.
     */
    public boolean isShowing()
    {
        boolean bIsShow = false;

        try
        {
            if( PopupWindowGlobal != null ) bIsShow = PopupWindowGlobal.isShowing();
        } catch (Exception ignored)
        { /* nao importa */ }

        return bIsShow;
    }
}
