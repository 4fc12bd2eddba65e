package br.com.talverel.Sdl;

import br.com.talverel.SelfDisplay.EnumCampos;

/** Resultado de um toque: o campo atingido (null se nenhum) e em que parte dele. */
public class TRegClickCampo {

    private EnumCampos opCampoSelected = null;
    private EnumTipoClickCampo opTipoClickCampo = EnumTipoClickCampo.CTE_CLICK_NONE;

    public EnumCampos getOpCampoSelected_Pode_Ser_Null() {
        return opCampoSelected;
    }

    public void setOpCampoSelected(EnumCampos opCampoSelected) {
        this.opCampoSelected = opCampoSelected;
    }

    public EnumTipoClickCampo getOpTipoClickCampo() {
        return opTipoClickCampo;
    }

    public void setOpTipoClickCampo(EnumTipoClickCampo opTipoClickCampo) {
        this.opTipoClickCampo = opTipoClickCampo;
    }
}
