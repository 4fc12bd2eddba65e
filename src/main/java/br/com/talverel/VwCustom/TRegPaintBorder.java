/*
 * Plain holder of border settings in public fields: line width, corner radius, ARGB colour,
 * whether the line is solid, dashed or absent, and a dash style. The constructor sets the same
 * defaults as the field initialisers.
 */
package br.com.talverel.VwCustom;

public class TRegPaintBorder {
    public  int  iStrokeLinha 		    = 20;     // espessura da linha
    public  int  iRaio      			    = 50;
    public  int iCorLinha 				    = 0xFFFF0000; // Vermelho
    public  EnumTipoLinha opTipoLinha	= EnumTipoLinha.CTE_LINHA_SOLIDA;

    public  EnumTipoTracejado opTipoTracejado	= EnumTipoTracejado.CTE_TRACEJADO_D_MEDIO;

    public  enum EnumTipoLinha { CTE_NAO_EXISTE, CTE_LINHA_SOLIDA, CTE_LINHA_TRACEJADA }

    public enum EnumTipoTracejado { CTE_TRACEJADO_A, CTE_TRACEJADO_B, CTE_TRACEJADO_C, CTE_TRACEJADO_D_MEDIO, CTE_TRACEJADO_E }
    
    public TRegPaintBorder() {
        this.iStrokeLinha   = 20;
        this.iRaio          = 50;
        this.iCorLinha      = 0xFFFF0000; // Vermelho
        this.opTipoLinha    = EnumTipoLinha.CTE_LINHA_SOLIDA;
        this.opTipoTracejado= EnumTipoTracejado.CTE_TRACEJADO_D_MEDIO;
    }

}
