/*
 * Hit-testing and geometry helpers for fields that can be selected, moved and resized.
 * CalcRectObjetoParaRectAuxSelfDisplay derives a slack rectangle, a border rectangle and four
 * corner handle rectangles from an object rectangle and the configuration. ClickNoCampo rebuilds
 * those for one list entry and tests a point against them. ProcuraClickNoCampos runs ClickNoCampo
 * over the lists in a fixed priority. The class keeps no state; results go into the passed record
 * or the return value.
 */
package br.com.talverel.Sdl;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import br.com.talverel.SelfDisplay.EnumCampos;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.List;

public class SelfDisplayCalc {

    /**
     * Overwrites the six rectangles already held by RegRectAux, so the record and its rectangles
     * must exist. The slack and border rectangles start as copies of RectObjeto and go to
     * RectUtil.TiraTodosLados with minus the touch offset and with half the border thickness. Each
     * handle starts as a zero-size rectangle on one corner and gets minus half the handle
     * diameter. A diameter of 40 gives -20, and so does 41 after integer division. SelfDisplayView
     * draws each handle with radius width()/2 of these rectangles.
     */
    public static void CalcRectObjetoParaRectAuxSelfDisplay(Rect RectObjeto, TRegRectAuxSelfDisplay RegRectAux, TRegSelfDisplayCfg RegCfg) {

        RegRectAux.getRectFolgaEmVoltaObjeto().set(RectObjeto);
        RectUtil.TiraTodosLados(RegRectAux.getRectFolgaEmVoltaObjeto(), RegCfg.getiFolgaTouchMoveOffSet() * -1);

        RegRectAux.getRectObjetoMenosMeiaEspessura().set(RectObjeto);
        RectUtil.TiraTodosLados(RegRectAux.getRectObjetoMenosMeiaEspessura(), RegCfg.getiEspessuraBorda()/2);

        RegRectAux.getRectEscalaDirBaixo().set(RectObjeto.right, RectObjeto.bottom, RectObjeto.right, RectObjeto.bottom);
        RectUtil.TiraTodosLados(RegRectAux.getRectEscalaDirBaixo(), (RegCfg.getiEscalaTouchDiametro() /2) * -1);

        RegRectAux.getRectEscalaDirCima().set(RectObjeto.right, RectObjeto.top, RectObjeto.right, RectObjeto.top);
        RectUtil.TiraTodosLados(RegRectAux.getRectEscalaDirCima(), (RegCfg.getiEscalaTouchDiametro() /2) * -1);

        RegRectAux.getRectEscalaEsqBaixo().set(RectObjeto.left, RectObjeto.bottom, RectObjeto.left, RectObjeto.bottom);
        RectUtil.TiraTodosLados(RegRectAux.getRectEscalaEsqBaixo(), (RegCfg.getiEscalaTouchDiametro() /2) * -1);

        RegRectAux.getRectEscalaEsqCima().set(RectObjeto.left, RectObjeto.top, RectObjeto.left, RectObjeto.top);
        RectUtil.TiraTodosLados(RegRectAux.getRectEscalaEsqCima(), (RegCfg.getiEscalaTouchDiametro() /2) * -1);

    }



    /**
     * Decides what a touch hit, in three passes that each return on the first hit. A field that is
     * already selected is tested first on its handles and slack, using the ListaCamposFixos entry
     * at the field's getIdx(), so that list must be ordered to match those indexes. Then every
     * ListaCampos entry is tested on its bounds alone, in list order, so an earlier entry beats a
     * later overlapping one. Only after that are the slack areas tested, again in list order. With
     * no hit the result has a null field and CTE_CLICK_NONE.
     */
    public static TRegClickCampo ProcuraClickNoCampos(List<TRegCampo> ListaCamposFixos, List<TRegCampo> ListaCampos,
                                                      int x_click, int y_click, TRegSelfDisplayCfg RegCfg, EnumCampos Op_CampoSelected) {

        EnumTipoClickCampo click_result;

        TRegClickCampo RegClickCampo = new TRegClickCampo();

        RegClickCampo.setOpCampoSelected(null);
        RegClickCampo.setOpTipoClickCampo(EnumTipoClickCampo.CTE_CLICK_NONE);

        // Campo ja selecionado: verifica escalas e folga dele na lista de campos fixos
        if ( Op_CampoSelected != null ) {
            int idx_campo_selected = Op_CampoSelected.getIdx();
            click_result = ClickNoCampo( ListaCamposFixos, x_click, y_click, RegCfg, idx_campo_selected,
                    false, true, true );
            if ( ! click_result.equals(EnumTipoClickCampo.CTE_CLICK_NONE) ) {
                RegClickCampo.setOpCampoSelected(EnumCampos.fromInt(idx_campo_selected));
                RegClickCampo.setOpTipoClickCampo(click_result);
                return RegClickCampo;
            }
        }

        // percorre os campos na ordem da lista
        // 1o verifica todos os objetos
        for ( int indice = 0; indice < ListaCampos.size(); indice++ ) {
            TRegCampo RegCampo = ListaCampos.get(indice);
            click_result = ClickNoCampo( ListaCampos, x_click, y_click, RegCfg, indice,
                    true, false, false );
            if ( ! click_result.equals(EnumTipoClickCampo.CTE_CLICK_NONE) ) {
                RegClickCampo.setOpCampoSelected(RegCampo.getOpEnumCampo());
                RegClickCampo.setOpTipoClickCampo(click_result);
                return RegClickCampo;
            }
        }

        // 2o verifica todas as folgas em volta dos objetos

        for ( int indice = 0; indice < ListaCampos.size(); indice++ ) {
            TRegCampo RegCampo = ListaCampos.get(indice);

            click_result = ClickNoCampo( ListaCampos, x_click, y_click, RegCfg, indice,
                    false, true, false );
            if ( ! click_result.equals(EnumTipoClickCampo.CTE_CLICK_NONE) ) {
                RegClickCampo.setOpCampoSelected(RegCampo.getOpEnumCampo());
                RegClickCampo.setOpTipoClickCampo(click_result);
                return RegClickCampo;
            }
        }

        return RegClickCampo;
    }

    /**
     * Tests one entry against the point, and only the zones whose flag is true take part. The
     * auxiliary rectangles are rebuilt from the entry's getRectAplicacao on every call, so nothing
     * from an earlier test is reused. Zones go handles, then bounds, then slack. Handles go
     * lower-right, upper-right, upper-left, lower-left, so on a tiny object with overlapping
     * handles the first in that order wins. Rect.contains excludes the right and bottom edges.
     */
    private static EnumTipoClickCampo ClickNoCampo(List<TRegCampo> Lista, int x_click, int y_click, TRegSelfDisplayCfg RegCfg, int indice,
                                            boolean verificar_objeto, boolean verificar_folga, boolean verificar_escala ) {
        Rect RectObjeto = new Rect(0, 0, 0, 0);
        TRegRectAuxSelfDisplay RegRectAux = new TRegRectAuxSelfDisplay();
        EnumTipoClickCampo click_result = EnumTipoClickCampo.CTE_CLICK_NONE;

        RectObjeto.set(Lista.get(indice).getRectAplicacao());
        CalcRectObjetoParaRectAuxSelfDisplay(RectObjeto, RegRectAux, RegCfg);

        // 1o verifica todas as escalas
        if ( verificar_escala ) {
            if (RegRectAux.getRectEscalaDirBaixo().contains(x_click, y_click)) {
                click_result = EnumTipoClickCampo.CTE_CLICK_PARA_ESCALA_DIR_BAIXO;
                return click_result;
            }
            if (RegRectAux.getRectEscalaDirCima().contains(x_click, y_click)) {
                click_result = EnumTipoClickCampo.CTE_CLICK_PARA_ESCALA_DIR_CIMA;
                return click_result;
            }

            if (RegRectAux.getRectEscalaEsqCima().contains(x_click, y_click)) {
                click_result = EnumTipoClickCampo.CTE_CLICK_PARA_ESCALA_ESQ_CIMA;
                return click_result;
            }

            if (RegRectAux.getRectEscalaEsqBaixo().contains(x_click, y_click)) {
                click_result = EnumTipoClickCampo.CTE_CLICK_PARA_ESCALA_ESQ_BAIXO;
                return click_result;
            }
        }

        // 2o verifica todas os objetos
        if ( verificar_objeto) {
            if (RectObjeto.contains(x_click, y_click)) {
                click_result = EnumTipoClickCampo.CTE_CLICK_NO_OBJETO;
                return click_result;
            }
        }

        // A slack hit reports CTE_CLICK_NO_OBJETO, the same as a bounds hit, so the caller treats
        // it as grabbing the whole object.
        if ( verificar_folga ) {
            if (RegRectAux.getRectFolgaEmVoltaObjeto().contains(x_click, y_click)) {
                click_result = EnumTipoClickCampo.CTE_CLICK_NO_OBJETO;
                return click_result;
            }
        }

        return click_result;
    }


    /**
     * Only a VISIBLE view yields its layout rectangle. INVISIBLE and GONE views give an empty
     * rectangle at the origin, which contains no point. The cast requires
     * FrameLayout.LayoutParams, or a ClassCastException is thrown.
     */
    public  static Rect RectFromView(View ViewReferencia) {
        Rect RectReferencia = new Rect();

        if (ViewReferencia.getVisibility() == View.VISIBLE) {
            FrameLayout.LayoutParams LP = (FrameLayout.LayoutParams) ViewReferencia.getLayoutParams();
            RectReferencia.set(LayoutUtil.RectFromFrameLayout(LP));
        } else
            RectReferencia.set(0,0,0,0);
        return RectReferencia;
    }



    public static void DebugListaCampos(String texto, List<TRegCampo> lista) {
        TRegCampo campo;
        int i;
        for ( i=0; i < lista.size(); i++) {
           campo = lista.get(i);
        }
    }


}
