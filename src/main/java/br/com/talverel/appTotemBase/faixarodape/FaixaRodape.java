/*
 * Shows a bottom strip inside a FrameLayout, with up to ten child slots (two panels, six texts,
 * two images) whose geometry and style come from a TRegFaixaRects record. aplica or setRectArea
 * calls monta, which sizes the frame against rectArea, passes the record to FaixaRects.CalcRects
 * and then lays out each slot through montaObj, aplicaFundo and refit. The setter methods then
 * change texts, colours and arrow rotation without a new layout. A main-thread Handler makes the
 * background blink, and monta, setCorFundo and destroi start or stop it. For a layout to show,
 * setRectArea must have supplied a non-empty area.
 */
package br.com.talverel.appTotemBase.faixarodape;

import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libLog.Lg;
import br.com.talverel.pakLayout.LayoutUtil;

import java.util.Locale;

public class FaixaRodape {

	
    /**
     * Size in dp of the logo guide, which sits on the right edge above the strip's top.
     */
    private static      final int           CTE_GUIA_LARG_DP = 112;
    private static      final int           CTE_GUIA_ALT_DP  = 28;

	/**
	 * Half period of the blink: the background changes colour every 400 ms.
	 */
	private static 		final long 		PISCA_MS=400;
    private static      final int           CTE_SEPARADOR_DP  = 8;

    public interface OnBotaoListener {
        void onBotao(EnumLayoutFaixa ativo, TRegFaixaRects.Papel papel);
    }

    public interface OnSubTelaListener {
        void onResizeSubTela(EnumLayoutFaixa ativo, Rect r);   // r = posição RELATIVA ao frame
    }

    private final FrameLayout             vwFrame;
    private final View vwSeparador, vwGuiaLogo, subTelaZrt;
	/**
	 * Views indexed by the TRegFaixaRects slot constants (PAINEL..PAINEL2), so vw[i] always
	 * matches Rf.obj[i].
	 */
	private final View[] vw = new View[TRegFaixaRects.QTD];
    private final AutoSizeTextView                     vtfMedidor; 
    /**
     * Per-slot rects and styles for the current layout; monta rebuilds it and the setters look up
     * slots in it by Papel.
     */
    private final TRegFaixaRects          Rf=new TRegFaixaRects();

    /**
     * Shared by rPisca, setCorFundo and monta; a corPiscaAtual of 0 means no blinking.
     */
    private int         corFundoAtual, corPiscaAtual;
    private OnBotaoListener     listener;
    /**
     * Screen area the strip must fit in; it stays empty until setRectArea, and monta draws nothing
     * while it is empty.
     */
    private final Rect          rectArea=new Rect();
    private OnSubTelaListener   listenerSubTela;
    /**
     * Bound to the main looper, so the blink runs on the UI thread, where the views may be
     * touched.
     */
    private final   Handler		handler = new Handler(Looper.getMainLooper());
    private boolean				piscaFase;
    private EnumLayoutFaixa ativo = EnumLayoutFaixa.NENHUM;

    /**
     * Toggles between the blink colour and the base colour, then schedules itself again; it stops
     * by itself once corPiscaAtual becomes 0.
     */
    private final Runnable rPisca = new Runnable() {
        @Override public void run(){
            if (corPiscaAtual==0) return;
            piscaFase = !piscaFase;
            vwFrame.setBackgroundColor(piscaFase ? corPiscaAtual : corFundoAtual);
            handler.postDelayed(this, PISCA_MS);
        }
    };

// _______________________________________________________________________________________
    public void setOnBotaoListener(OnBotaoListener l){ listener = l; }
    public void setOnSubTelaListener(OnSubTelaListener l){ listenerSubTela = l;  }
    public EnumLayoutFaixa getAtivo(){ return ativo; }

    public android.content.Context getContext(){
        return vwFrame.getContext();
    }

// _______________________________________________________________________________________
    public FaixaRodape(FrameLayout pVwFrame){
        // Looks up the slot views once; the array order has to follow the slot constants, because
        // everything else indexes vw through them.
        vwFrame = pVwFrame;

        vw[TRegFaixaRects.PAINEL   ]=pVwFrame.findViewById(R.id.idFaixa_Painel);
        vw[TRegFaixaRects.TXT1     ]=pVwFrame.findViewById(R.id.idFaixa_Txt1);
        vw[TRegFaixaRects.TXT2     ]=pVwFrame.findViewById(R.id.idFaixa_Txt2);
        vw[TRegFaixaRects.TXT3     ]=pVwFrame.findViewById(R.id.idFaixa_Txt3);
        vw[TRegFaixaRects.TXT4     ]=pVwFrame.findViewById(R.id.idFaixa_Txt4);
        vw[TRegFaixaRects.TXT5     ]=pVwFrame.findViewById(R.id.idFaixa_Txt5);
        vw[TRegFaixaRects.TXT6     ]=pVwFrame.findViewById(R.id.idFaixa_Txt6);
        vw[TRegFaixaRects.IMG1     ]=pVwFrame.findViewById(R.id.idFaixa_Img1);
        vw[TRegFaixaRects.IMG2     ]=pVwFrame.findViewById(R.id.idFaixa_Img2);
        vw[TRegFaixaRects.PAINEL2  ]=pVwFrame.findViewById(R.id.idFaixa_Painel2);

        vtfMedidor = pVwFrame.findViewById(R.id.idFaixa_VtfMedidor);
        vwSeparador = pVwFrame.findViewById(R.id.idFaixa_Separador);

        // The logo guide belongs to the frame's parent rather than the frame itself, so it is
        // searched there and stays null when there is no parent.
        View rootPai=(View) pVwFrame.getParent();
        vwGuiaLogo = (rootPai!=null ? rootPai.findViewById(R.id.idFaixa_GuiaLogo) : null);
        subTelaZrt = pVwFrame.findViewById(R.id.idNav_frame_Container_ZrtRelargada);
        // Without this container the RELARGADA_FZR layout cannot be shown; monta falls back to
        // NENHUM in that case.
        if (subTelaZrt==null)
            android.util.Log.e("FaixaRodape","idNav_frame_Container_ZrtRelargada NAO esta dentro de idNav_frame_FaixaRodape no XML -> RELARGADA_FZR desativado");

    //TOUCH: so bloqueia eventos abaixo
        pVwFrame.setClickable(true);
        // A clickable frame consumes touches, so views under the strip do not receive them.
        pVwFrame.setVisibility(View.GONE);                              // Default: invisible

// TEXTVIEWS: config 1x
        for (int idx = TRegFaixaRects.TXT1; idx <= TRegFaixaRects.TXT6; idx++) {
            TextView t = (TextView) vw[idx];
            t.setIncludeFontPadding(false);
            t.setSingleLine(true);
            final int i = idx;
            // Reads Rf.obj[i] when the click happens, so the style of the current layout decides;
            // only EST_BOTAO slots report to the listener, and returning false leaves the long
            // click unconsumed.
            t.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    TRegFaixaRects.Obj o = Rf.obj[i];
                    if (o.estilo != TRegFaixaRects.EST_BOTAO || listener == null) return false;
                    listener.onBotao(ativo, o.papel);
                    return true;
                }
            });
        }
    // IMG1/IMG2: aqui fica SO o centrar
        for (int idx = TRegFaixaRects.IMG1; idx <= TRegFaixaRects.IMG2; idx++)
            ((ImageView) vw[idx]).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
// _______________________________________________________________________________________

    public void setRectArea(Rect r){
        // A null area is ignored and the last area kept; a new area re-lays out the active layout,
        // including one that was chosen while the area was still empty.
        if (r==null) return;

        rectArea.set(r);
        if (ativo!=EnumLayoutFaixa.NENHUM)
            monta(ativo);
    }

// _______________________________________________________________________________________
    public void aplica(EnumLayoutFaixa layout){
        if (layout==null) layout=EnumLayoutFaixa.NENHUM;
        // Applying the same layout again does nothing, so repeated calls do not reset texts,
        // colours or blinking.
        if (layout==ativo)
            return;
        monta(layout);
    }

// Atualiza GLOBAL
// _______________________________________________________________________________________
    public void setTexto(TRegFaixaRects.Papel papel, String txt){
        // indice returns -1 for a role absent from the current layout, and this range check also
        // rejects it, along with panel and image slots.
        int idx=Rf.indice(papel);
        if (idx<TRegFaixaRects.TXT1 || idx>TRegFaixaRects.TXT6) return;

        // The slot's prefix goes in front of the text, and null counts as empty.
        String s= Rf.obj[idx].prefixo+ (txt==null?"":txt);
        TextView t=(TextView) vw[idx];
        // Calls setText only when the content changed, which avoids needless relayouts on frequent
        // updates.
        if (!s.contentEquals(t.getText()))
            t.setText(s);
    }
// _______________________________________________________________________________________
    public void setCarro      (String carro){ setTexto(TRegFaixaRects.Papel.CARRO , carro); }

    public void setDist       (double metros){
        // Locale.US fixes the decimal point; below 10 m two decimals show, e.g. 0.3 gives "0.30"
        // and 12.34 gives "12.3".
        setTexto(TRegFaixaRects.Papel.DIST, String.format(Locale.US, metros<10?"%.2f":"%.1f", metros));
    }
    public void setVel        (int km){ setTexto(TRegFaixaRects.Papel.VEL, String.valueOf(km)); }

    public void setVelAtual   (int km){ setTexto(TRegFaixaRects.Papel.VEL_ATUAL, String.valueOf(km)); }

    public void setVmcp       (int km){ setTexto(TRegFaixaRects.Papel.VMCP, String.valueOf(km)); }

    /**
     * Negative distances are clamped, so -5 shows "0m".
     */
    public void setDistMetros (int m) { setTexto(TRegFaixaRects.Papel.DIST, Math.max(0,m)+"m"); }

    public void setCronoRegressivo(int ms){ setTexto(TRegFaixaRects.Papel.CRONO, formataCronoZR(ms)); }

// _______________________________________________________________________________________
    public static String formataCronoZR(int ms){
        // Integer division truncates, and the clamp turns negatives into 0, so -500 ms gives
        // "0seg".
        int s = Math.max(0, ms / 1000);
        // E.g. 3725000 ms is 3725 s, shown "1h02"; 95000 ms is 95 s, shown "1m35s"; 59000 ms shows
        // "59seg".
        if (s >= 3600) return String.format(Locale.US, "%dh%02d", s / 3600, (s % 3600) / 60);
        if (s >= 60)   return String.format(Locale.US, "%dm%02ds", s / 60, s % 60);
        return s + "seg";
    }
// _______________________________________________________________________________________
    public void setFundoObj(TRegFaixaRects.Papel papel, int cor){
        int idx = Rf.indice(papel);
        if (idx < 0) return;
        TRegFaixaRects.Obj o = Rf.obj[idx];
        // Skips the redraw when the colour is unchanged; the stored corFundo also survives into
        // later montaObj calls until the next layout rebuilds Rf.
        if (o.corFundo == cor) return;
        o.corFundo = cor;

        View v = vw[idx];
        // Panels get a fresh rounded drawable, while text slots are restyled through aplicaFundo
        // using the slot's text colour or, if that is 0, the layout's.
        if (idx == TRegFaixaRects.PAINEL || idx == TRegFaixaRects.PAINEL2){
            v.setBackground(drawablePainel(o));
        } else if (v instanceof TextView){
            aplicaFundo((TextView) v, o, o.corTexto
                    !=0 ? o.corTexto : ativo.corTexto);
        }
    }
// _______________________________________________________________________________________
    public void setNivel      (int nivel){
        // The number of marks is clamped to 1..3 while the real level is still printed, e.g. 5
        // gives "!!! 5" and 0 gives "! 0".
        int n=Math.max(1, Math.min(3, nivel));
        setTexto(TRegFaixaRects.Papel.NIVEL, "!!!".substring(0,n) + " " + nivel);
    }
// _______________________________________________________________________________________
    public void setSeta       (float grau, boolean visivel){
        int i=Rf.indice(TRegFaixaRects.Papel.SETA);
        if (i<0) return;
        // Hidden only means dimmed to 35% with the last rotation kept; montaObj resets rotation
        // and alpha when the layout is rebuilt.
        if (visivel) vw[i].setRotation(grau);
        vw[i].setAlpha(visivel?1f:0.35f);
    }
// _______________________________________________________________________________________
    public void setCorFundo(int cor){
        setCorFundo(cor, corPiscaAtual);
    }
// _______________________________________________________________________________________
    public void setCorFundo(int corFundo, int corPisca){
        corFundoAtual = corFundo;
        // Blinking restarts only when the blink colour changes; paraPisca also resets the phase,
        // so the base colour is painted right away.
        if (corPisca != corPiscaAtual){
            corPiscaAtual = corPisca;
            paraPisca();
            if (corPisca != 0) iniciaPisca();
        }
        // During a blink phase the frame keeps the blink colour, and the next tick of rPisca
        // paints the new base colour.
        if (!piscaFase) vwFrame.setBackgroundColor(corFundo);
    }
// _______________________________________________________________________________________
    public void destroi(){
        // Removes every pending message on this handler too, not only the blink.
        paraPisca();
        handler.removeCallbacksAndMessages(null);
    }
// _______________________________________________________________________________________
    private GradientDrawable drawablePainel(TRegFaixaRects.Obj o){
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(o.corFundo);
        gd.setCornerRadius(dp(8));
        // The border is drawn only when a colour is set; 0 means no stroke.
        if (o.borda != 0) gd.setStroke(dp(3), o.borda);
        return gd;
    }

    private void monta(EnumLayoutFaixa pDraw){
        int FrameH, lockbar;


        Lg.LoggerCONTROL(true,1,2,"kkkrodaTRUX_RODAPE",
                "monta "+pDraw+" area="+rectArea.toShortString()+" subTela="+(subTelaZrt!=null));


        // Stops any blink of the previous layout before switching; the new layout's blink starts
        // again at the end.
        paraPisca();
        this.ativo = pDraw;
        // NENHUM hides the frame, the logo guide and the sub-screen and lays nothing out.
        if (ativo==EnumLayoutFaixa.NENHUM){
            vwFrame.setVisibility(View.GONE);
            if (vwGuiaLogo!=null) vwGuiaLogo.setVisibility(View.GONE);
            if (subTelaZrt!=null) subTelaZrt.setVisibility(View.GONE);
            return;
        }
        // The layout is kept in ativo but not drawn; setRectArea will draw it once an area
        // arrives.
        if (rectArea.isEmpty()) return;


        // Height is a fraction of the area plus the separator strip, e.g. a 600 px area with a
        // percAltura of 0.25 and density 2 gives 150 + 16 = 166 px, anchored to the area's bottom.
        FrameH = Math.round(rectArea.height() * ativo.percAltura)+(vwSeparador!=null?dp(CTE_SEPARADOR_DP):0);
        lockbar  = rectArea.width();


        // The frame spans the full width of the area and ends at its bottom edge.
        vwFrame.setLayoutParams(LayoutUtil.NovoFrameLayout(
                new Rect(rectArea.left, rectArea.bottom - FrameH, rectArea.right, rectArea.bottom)
        ));

    //BACK: cor de FUNDO,PISCA e do FRAME
        corFundoAtual  = ativo.corFundo;
        corPiscaAtual  = ativo.corPisca;
        vwFrame.setBackgroundColor(corFundoAtual);


        // CalcRects receives the layout, the frame size, the separator height and Rf; each slot is
        // then built from what Rf holds, and a slot with an empty rect is hidden.
        FaixaRects.CalcRects(ativo, lockbar, FrameH,(vwSeparador!=null?dp(CTE_SEPARADOR_DP):0), Rf);
        for (int idx=0;idx< TRegFaixaRects.QTD;idx++)
            montaObj(idx, ativo);

    // SUB-TELA do ZRT largada: frame filho ocupa a area abaixo do separador
        EnumLayoutFaixa subTela = EnumLayoutFaixa.RELARGADA_FZR;
        // The sub-screen gets the part of the frame below the separator, in coordinates relative
        // to the frame.
        if (ativo==subTela){
            if (subTelaZrt==null){
                // The slots were already laid out above, but the whole strip is hidden and
                // reported as NENHUM.
                this.ativo = EnumLayoutFaixa.NENHUM;                // sem sub-tela=escondido
                vwFrame.setVisibility(View.GONE);
                if (vwGuiaLogo!=null) vwGuiaLogo.setVisibility(View.GONE);
                return;
            }
            if (listenerSubTela!=null)
                listenerSubTela.onResizeSubTela(ativo, new Rect(0,(vwSeparador!=null?dp(CTE_SEPARADOR_DP):0), lockbar, FrameH));
            subTelaZrt.setVisibility(View.VISIBLE);
        }
        else if (subTelaZrt!=null)
            subTelaZrt.setVisibility(View.GONE);

        if (vwSeparador!=null){
            // The separator is a band at the top of the frame, as tall as the extra height added
            // to FrameH.
            vwSeparador.setLayoutParams(LayoutUtil.NovoFrameLayout(
                    new Rect(0, 0, lockbar,(vwSeparador!=null?dp(CTE_SEPARADOR_DP):0))));
            vwSeparador.bringToFront();                          // Acima do frame vizinho
            vwSeparador.setVisibility(View.VISIBLE);
        }

        vwFrame.bringToFront();                                  // Acima dos campos da tela

    // GUIA do logo: por cima do topo da faixa (filho do pai do frame)
        if (vwGuiaLogo!=null){
            // The guide goes at the right edge, rising h above the strip's top and reaching down
            // over the separator.
            int top=rectArea.bottom-FrameH, w=dp(CTE_GUIA_LARG_DP), h=dp(CTE_GUIA_ALT_DP);
            vwGuiaLogo.setLayoutParams(LayoutUtil.NovoFrameLayout(
                    new Rect(rectArea.right-w, top-h, rectArea.right, top+(vwSeparador!=null?dp(CTE_SEPARADOR_DP):0))));
            vwGuiaLogo.bringToFront();
            vwGuiaLogo.setVisibility(View.VISIBLE);
        }

        vwFrame.setVisibility(View.VISIBLE);
        // Uses the blink colour the layout set above, unless a setter changed it meanwhile.
        if (corPiscaAtual != 0) iniciaPisca();
    }

    private void montaObj(int idx, EnumLayoutFaixa pDraw){
    TRegFaixaRects.Obj o = Rf.obj[idx];
    View v = vw[idx];

        // An empty rect means the layout does not use this slot.
        if (o.r.isEmpty()){ v.setVisibility(View.GONE); return; }

        v.setLayoutParams(LayoutUtil.NovoFrameLayout(o.r));
        // Clears the arrow rotation and dimming that setSeta may have left from an earlier layout.
        v.setRotation(0);
        v.setAlpha(1f);
        
        // A text colour of 0 means the layout's default colour.
        int cor = o.corTexto!=0 ? o.corTexto : pDraw.corTexto;
        if (idx==TRegFaixaRects.PAINEL || idx==TRegFaixaRects.PAINEL2){
            v.setBackground(drawablePainel(o));
        }
        else if (idx>=TRegFaixaRects.IMG1 && idx<=TRegFaixaRects.IMG2){
            ImageView iv = (ImageView) v;
            iv.setImageResource(o.imagemRes);
            BtnUtil.AjustaImageViewBotaoSlice
                 (vwFrame.getContext(), iv , o.r, true);
            // With tint on, SRC_IN paints the image's opaque pixels in the text colour.
            if (o.tint) iv.setColorFilter(cor, PorterDuff.Mode.SRC_IN);
            else        iv.clearColorFilter();
        } else{
            TextView t=(TextView)v;
            t.setTextColor(cor);
            // Fonts are always bold, with "sans-serif-condensed" when the slot names none.
            t.setTypeface(Typeface.create
                (o.fonte!=null ? o.fonte : "sans-serif-condensed", o.italico?Typeface.BOLD_ITALIC:Typeface.BOLD));
            t.setGravity(o.gravidade);
            // Background and padding must be set before refit, because refit measures the space
            // left inside the padding.
            aplicaFundo(t, o, cor);
            t.setText(o.prefixo + o.txt);
            refit(t, o);
        }
        v.setVisibility(View.VISIBLE);
    }

    private void aplicaFundo(TextView t, TRegFaixaRects.Obj o, int cor){
        // The smaller side of the slot scales the plate's stroke and padding.
        int menor = Math.min(o.r.width(), o.r.height());
        switch (o.estilo){
        case TRegFaixaRects.EST_MOLDURA: {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(0);
            gd.setStroke(dp(2), cor);
            t.setBackground(gd);
            t.setPadding(dp(4), 0, dp(4), 0);
            break;
        }
        case TRegFaixaRects.EST_PLACA: {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.OVAL);
            gd.setColor(o.corFundo!=0 ? o.corFundo : 0);
            // E.g. a 100x60 slot gives a stroke of round(4.2) = 4 px, at least 2, and padding
            // round(9.0) = 9 px on every side.
            gd.setStroke(Math.max(2,Math.round(menor*0.07f)), o.borda!=0 ? o.borda :cor);
            t.setBackground(gd);
            int pad = Math.round(menor*0.15f);
            t.setPadding(pad, pad, pad, pad);
            break;
        }
        case TRegFaixaRects.EST_BOTAO: {
            // Button slots get a flat fill; EST_PAINEL and EST_NORMAL fall to the default, with no
            // background and no padding.
            t.setBackgroundColor(o.corFundo);
            t.setPadding(dp(4), 0, dp(4), 0);
            break;
        }
        default: {
            t.setBackground(null);
            t.setPadding(0, 0, 0, 0);
            break;
        }
        }
    }
// _______________________________________________________________________________________
    private void refit(TextView t, TRegFaixaRects.Obj o){
        // Measures the model string, the widest expected text, when there is one, so the size
        // stays the same as values change; with no text the current size is kept.
        String txt = (o.modelo!=null ? o.modelo : o.prefixo+o.txt);
        if (txt.length()==0) return;

        // The space left after the padding set by aplicaFundo; if none is left, the size is not
        // changed.
        int larg = o.r.width()  - t.getPaddingLeft() - t.getPaddingRight();
        int alt  = o.r.height() - t.getPaddingTop()  - t.getPaddingBottom();
        if (larg<=0 || alt<=0) return;

        // The measuring view needs the same typeface as the target, or the computed size would not
        // fit.
        vtfMedidor.setTypeface(t.getTypeface());

        // _________________________________________________________
        float px = vtfMedidor.calcRefitTextSize("Faixa", txt, larg, alt, 1f-o.escala, 0.06f, 1000);
        // _________________________________________________________
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }
// _______________________________________________________________________________________
    private void iniciaPisca(){
        // The first switch happens one period after the start, beginning with the blink colour.
        piscaFase = false;
        handler.postDelayed(rPisca, PISCA_MS);
    }
    private void paraPisca(){
        handler.removeCallbacks(rPisca);
        piscaFase = false;
    }
    private int dp(int v){
        // Converts dp to whole pixels, e.g. dp(8) at density 2.0 is 16.
        return Math.round(v * vwFrame.getResources().getDisplayMetrics().density);
    }
}
