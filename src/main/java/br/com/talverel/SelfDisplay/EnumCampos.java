/*
 * Defines a fixed catalog of constants, each carrying a description text, a numeric tag, an
 * ordering value and two exclusivity flags, all set once by the constructor and read back through
 * getters. Callers can get every description as an array indexed by declaration position. They can
 * look up a constant by tag, which yields null when nothing matches, or by position through
 * fromInt, which falls back to CTE_CAMPO_HODOMETRO. Two identifiers coexist: the explicit tag,
 * which survives reordering, and the ordinal, which follows declaration order. There is no mutable
 * state, and each lookup scans values() linearly.
 */
package br.com.talverel.SelfDisplay;

/**
 * Constants fall into two blocks: first those whose last argument is false, then the ORG block
 * whose last argument is true and whose tags run from 0x2711 (10001) to 0x271F (10015).
 * Declaration order fixes each ordinal, so inserting a constant anywhere but the end renumbers
 * every later one for getItemsTodos, getIdx and fromInt, while tags stay put. OrdemZ values 200,
 * 230, 250, 1090, 1500, 52000 and 55000 each appear twice, so that value does not single out a
 * constant.
 */
public enum EnumCampos
{
      // (ExclusivoRCC, OrdemZ, Descricao_RCC, TAG, ExclusivoORG)

    // Campos normais (nao exclusivos da ORG)
         CTE_CAMPO_ROADBOOK(                          true,  55000, "Road Book Digital", 3, false)
    ,    CTE_CAMPO_TULIPA_GRANDEx(                    false,   120, "Tulipa Isolada", 21, false)

    ,    CTE_CAMPO_HODOMETRO(                         true,   70,  "Hodômetro Principal", 1, false)
    ,    CTE_CAMPO_HODOMETRO_ACUMULADO(               false,  75,  "Hodômetro Acumulado", 0x20, false)
    ,    CTE_CAMPO_TNAV(                              false,  90,  "TNav (atrasado/adiantado)", 2, false)
    ,    CTE_CAMPO_TNAV_GRAFICO(                      false,  100, "TNav Barra Gráfica", 10, false)
    ,    CTE_CAMPO_VEL_INST(                          true,  80,  "Vel. Instantânea", 4, false)

    ,    CTE_CAMPO_VELOS_IMAGENS(                     false, 130,  "Velocidades Imagens", 0x13, false)

    ,    CTE_CAMPO_MEDIA_TRC_ATUAL(                   false, 140,  "Média Trecho Atual", 5, false)
    ,    CTE_CAMPO_MEDIA_TRC_PROXIMOx(                false, 150,  "Média Próximo Trecho", 6, false)
    ,    CTE_CAMPO_KM_REGR_PROX_TRC(              false, 160,  "Km Regr. Prox. Trecho", 7, false)
    ,    CTE_CAMPO_KM_REGR_PROX_REF(               true, 170,  "Km Regr. Prox. Referência", 8, false)
    ,    CTE_CAMPO_COMBO_KM_REGR_PROX_REF_MARCACAOx( true, 175,  "Combo (Km Regr+Marcação+Barra)", 0x2F, false)

    ,    CTE_CAMPO_KM_REGR_PROX_REF_BARRA(            true, 1600 ,  "Km Regr. Prox. Ref. - Barra Gráfica", 0x2B, false)
    ,    CTE_CAMPO_KM_FINAL_DO_TRC(                    false, 180,   "Km Final do Trecho", 0x17, false)
    ,    CTE_CAMPO_KM_COMPARADO_VEICULOx(               false, 190,   "Km Comparado - Veiculo", 0x1A, false)
    ,    CTE_CAMPO_KM_COMPARADO_IDEAL(               false, 195,   "Km Comparado - Ideal", 0x23, false)
    ,    CTE_CAMPO_HODOMETRO_DA_REF_DA_VEZ(            false, 1500,   "Km da Referência da Vez", 0x2A, false)

    ,    CTE_CAMPO_K_NAV(                            false, 198, "KNav (Adian/Atras em metros)", 0x24, false)

    ,    CTE_CAMPO_CRONOMETROx(                    false, 200, "Cronômetro", 0xE, false)
    ,    CTE_CAMPO_RELOGIO(                         true, 210, "Relógio (Hora do Dia)", 0xF, false)

    ,    CTE_CAMPO_TMP_REGR_FINAL_TRCx(          false, 230, "Tmp Regressivo Prox. Trecho", 0x19, false)
    ,    CTE_CAMPO_TMP_REGR_PROX_REF(         false, 235, "Tmp Regressivo Prox. Ref.", 0x2C, false)

    ,    CTE_CAMPO_TIPO_NUMTRECHO(                   false, 220, "Tipo e Número Trecho", 0x10, false)
    ,    CTE_CAMPO_ICON_DIRECAO(                     false, 250, "Marcaçao Piscante", 0x2D, false)
    ,    CTE_CAMPO_CRONOMETRO_RESETAVELx(           true, 200,  "Cronômetro Com Reset", 0x37, false)


    ,    CTE_CAMPO_GRUPO_DASH_A(                         true, 270, "Grupo Visual - A", 0x1D, false)
    ,    CTE_CAMPO_GRUPO_DASH_B(                         true, 280, "Grupo Visual - B", 0x1E, false)
    ,    CTE_CAMPO_GRUPO_DASH_C(                         true, 290, "Grupo Visual - C", 0x1F, false)

    ,    CTE_CAMPO_GPS_SINAL(                         true, 230, "GPS Nivel de Sinal", 0x14, false)
    ,    CTE_CAMPO_BATERIA_ICONE(                     true, 240, "Bateria Nivel de Carga", 0x11, false)

    ,    CTE_CAMPO_BLUE_STATUS_BLACKBOX_B(            false, 250, "SensorBlue Status Bluetooth", 0x1B, false)
    ,    CTE_CAMPO_BLUE_STATUS_DROIDPILOTO_Ax(      true, 260, "DroidPiloto A Status Bluetooth", 0x1C, false)
    ,    CTE_CAMPO_BLUE_STATUS_DROIDPILOTO_B(        false, 265, "DroidPiloto B Status Bluetooth", 0x36, false)  // TAG 0x35 ja esta em uso por outro

    ,    CTE_CAMPO_BOTAO_LAP_COMUM(               true, 60, "Botão [ LAP COMUM ]", 0x31, false)
    ,    CTE_CAMPO_BOTAO_LAP_MKM(                        true, 65, "Botão [ LAP MKM ] (com sugestão)", 9, false)  // TAG 8 ja esta em uso por outro
    ,    CTE_CAMPO_BOTAO_AUTO_LAP( true, 55, "Botão [ AUTO-LAP ]", 0x22, false)
    ,    CTE_CAMPO_BOTAO_ZERAR_KM_CLICK(          true, 1500, "Botão [ Zerar Hodom ] (Click)", 0x2E, false)
    ,    CTE_CAMPO_BOTAO_ZERAR_KM_LONG(        true, 1800, "Botão [ Zerar Hodom ] (aperta e segura)", 0x30, false)  // BTN
    ,    CTE_CAMPO_BOTAO_MAIS(                    true, 50, "Botão Incrementa ( + )", 0xB, false)
    ,    CTE_CAMPO_BOTAO_MENOS(                    true, 40, "Botão Decrementa ( - )", 0xC, false)
    ,    CTE_CAMPO_BOTAO_2NDFx(                        true, 30, "Botão [ Droid Menu ]", 0xD, false)

    ,    CTE_CAMPO_BOTAO_PORC_W(                  false, 20, "Botão [ W FINO (%W) ]", 0x16, false)
    ,    CTE_CAMPO_BOTAO_AUTO_W(        false, 15, "Botão [ W Magico ]", 0x21, false)

    ,    CTE_CAMPO_BOTAO_KM_REGRESSIVO(       true, 10, "Botão [ Km Regressivo ]", 0x18, false)
    ,    CTE_CAMPO_MENU_NAVEGACAO(                  true, 1075, "Botão [ Menu Navegação ]", 0x35, false)

    ,    CTE_CAMPO_MENU_PERSONALIZADOx(            true, 1000, "Botão [ Menu Personalizado ]", 0x32, false)
    ,    CTE_CAMPO_MENU_AUXILIAR(                  false, 1025, "Botão [ Menu Auxiliar ]", 0x33, false)
    ,    CTE_CAMPO_MENU_FLUTUANTE(               false, 1050, "Botão [ Menu Flutuante ]", 0x34, false)
    ,    CTE_CAMPO_TRUX_VELOCIDADE_LIMITE_RADAR_OU_MAXx( true, 1080, "TRUX - Velocidade LIMITE ( Zona de Radar / Maximo da Prova )", 0x38, false)
    ,    CTE_CAMPO_TRUX_SETA_CAP(                      true, 1085,  "TRUX - SETA PROX WPT ESPECIAL", 0x39, false)
    ,    CTE_CAMPO_TRUX_TELA_RELARGADA_FZR(       true, 1090,  "TRUX - TELA RELARGADA FZR  (obsoleto)", 0x3A, false)

    ,    CTE_CAMPO_TRUX_VMAX_PROVA( true, 1090,  "TRUX - VEL MAX NA PROVA"                   , 0x3B, false)
    ,    CTE_CAMPO_TRUX_ENVIAR_MSG_TEXTO( true, 1095,  "TRUX CHAT - ENVIAR MSG TEXTO"                   , 0x3C, false)

    ,    CTE_CAMPO_TRUX_CAMPO_FUTURO_B( true, 1101,  "TRUX - CAMPO FUTURO_B"                   , 0x3D, false)
    ,    CTE_CAMPO_TRUX_CAMPO_FUTURO_C( true, 1102,  "TRUX - CAMPO FUTURO_C"                   , 0x3E, false)
    ,    CTE_CAMPO_TRUX_CAMPO_FUTURO_D( true, 1103,  "TRUX - CAMPO FUTURO_D"                   , 0x3F, false)
    ,    CTE_CAMPO_TRUX_CAMPO_FUTURO_E( true, 1104,  "TRUX - CAMPO FUTURO_E"                   , 0x40, false)

    ,    CTE_CAMPO_DA_VEZ_LINHA_1(                      false, 1100, "Botão [ Ref da Vez - Linha 1 ]", 0x26, false)
    ,    CTE_CAMPO_DA_VEZ_LINHA_2(                      false, 1200, "Botão [ Ref da Vez - Linha 2 ]", 0x27, false)
    ,    CTE_CAMPO_DA_VEZ_LINHA_3(                      false, 1300, "Botão [ Ref da Vez - Linha 3 ]", 0x28, false)
    ,    CTE_CAMPO_DA_VEZ_MUDAx(                      false, 1400, "Botão [ Ref da Vez Mudar Linha ]", 0x29, false)

    // Campos exclusivos da ORG (TAG = 10000 + n)
    ,    CTE_CAMPO_ORG_ROAD_BOO_EDITAVELx(    false, 50000, "(ORG) Road Book Editável", 0x2711, true)
    ,    CTE_CAMPO_ORG_LIB_TULIPAS(       false, 501000, "(ORG) Biblioteca de Tulipas", 0x2712, true)
    ,    CTE_CAMPO_ORG_BOTAO_CAPTURA_REFx(      false, 502000, "(ORG) Botão Cria Referência (REF+)", 0x2713, true)
    ,    CTE_CAMPO_ORG_BOTAO_CAPTURA_PC(      false, 503000, "(ORG) Botão Cria PC (PC+)", 0x2714, true)
    ,    CTE_CAMPO_ORG_BOTAO_CAPTURA_PMMx(     false, 50900, "(ORG) Botão Cria PMM (PMM+)", 0x271A, true)
    ,    CTE_CAMPO_ORG_LAP_CONFERENCIAx(         false, 52000, "(ORG) Botão LAP Conferência", 0x271C, true)

    ,    CTE_CAMPO_ORG_FILTRO_SENTIDO(         false, 504000, "(ORG) Filtro sentido da Tulipa", 0x2715, true)
    ,    CTE_CAMPO_ORG_FILTRO_TIPO_TULIPA(              false, 505000, "(ORG) Filtro tipo (formato) da Tulipa", 0x2716, true)

    ,    CTE_CAMPO_ORG_MICROFONEx(                    false, 50600, "(ORG) Botão Microfone", 0x2717, true)
    ,    CTE_CAMPO_ORG_BOTAO_CAMERAx(                 false, 50700, "(ORG) Botão Dispara Foto (obsoleto)", 0x2718, true)
    ,    CTE_CAMPO_ORG_CAMERA_PREVIEWx(               false, 50800, "(ORG) Imagem da Câmera (obsoleto)", 0x2719, true)

    ,    CTE_CAMPO_ORG_VEL_MEDIA_MEDIDA(         false, 52000, "(ORG) Velocidade Média Medida", 0x271B, true)
    ,    CTE_CAMPO_ORG_KM_REEGRESSIVO_PROX_PC( false, 53000, "(ORG) Km Regressivo prox. PC", 0x271D, true)
    ,    CTE_CAMPO_ORG_ERRO_KM_CONFERENCIA( false, 54000, "(ORG) Erro Hodom Planilha x Atual", 0x271E, true)
    ,    CTE_CAMPO_ORG_KM_LEVANTAMENTO(      false, 55000, "(ORG) Hodom Planilha", 0x271F, true)

    ;

    /**
     * Holds the type's simple name as a literal, so renaming the enum leaves this string
     * unchanged.
     */
    public static final String           CTE_NOME          = "EnumCampos";
    /**
     * Fallback returned by fromInt when no ordinal matches; enum static fields initialize after
     * the constants, so this reference is already set.
     */
    public static final EnumCampos CTE_VALOR_SEGURANCA = CTE_CAMPO_HODOMETRO;

    final private String  strItemDescricao;
    /**
     * Identifier matched by fromTag_NullSeNaoAcha; it is written explicitly per constant and keeps
     * its value when constants move.
     */
    final private int     iTag;
    /**
     * Ordering value exposed by getiOrdemZx; nothing in this type sorts or searches by it.
     */
    final private int     iOrdemZ;
    /**
     * True exactly for the constants in the ORG block at the end of the list.
     */
    final private boolean bExclusivoOrg;
    /**
     * Mixed true and false in the first block, but false for every ORG-block constant, so no
     * constant has both flags set.
     */
    final private boolean bExclusivoRcc;

    /**
     * Argument order differs from field order: the RCC flag comes first and the ORG flag last,
     * with the ordering value before the description and the tag after it. Swapping the two
     * booleans, or the two ints, at a constant still compiles and silently changes meaning.
     */
    private EnumCampos(final boolean bExclSimOuNaoRcc, final int iOrdemZx, final String strItemDescricao, final int iTag, final boolean bExclSimOuNao)
    {
        this.strItemDescricao = strItemDescricao;
        this.iTag             = iTag;
        this.iOrdemZ          = iOrdemZx;
        this.bExclusivoOrg    = bExclSimOuNao;
        this.bExclusivoRcc    = bExclSimOuNaoRcc;
    }

    public boolean isbExclusivoRcc()
    {
        return bExclusivoRcc;
    }

    public boolean isbExclusivoOrg()
    {
        return bExclusivoOrg;
    }

    /**
     * Getter name carries the constructor parameter's spelling but returns the iOrdemZ field.
     */
    public int getiOrdemZx()
    {
        return iOrdemZ;
    }


    public int getiTag()
    {
        return this.iTag;
    }

    public String getItemDescricao()
    {
        return this.strItemDescricao;
    }

    /**
     * Allocates a new array on each call, one slot per constant, with each description stored at
     * the constant's ordinal. Element i is therefore the description of fromInt(i) for every valid
     * i; for example, element 0 is "Road Book Digital" and element 2 is "Hodômetro Principal". The
     * runtime array type is String[] even though the return type is CharSequence[], so storing a
     * non-String CharSequence into it throws ArrayStoreException.
     */
    public static CharSequence[] getItemsTodos()
    {
        String[] itemNomes = new String[EnumCampos.values().length];

        for (EnumCampos c : EnumCampos.values())
        {
            // values() yields constants in ordinal order, so this fills slots 0 through length-1
            // and leaves none null.
            itemNomes[c.ordinal()] = c.getItemDescricao();
        }

        return itemNomes;
    }
	
    /**
     * Same number fromInt accepts, so fromInt(x.getIdx()) returns x; the value shifts whenever a
     * constant is inserted before x.
     */
    public int getIdx()
    {
        return this.ordinal();    // Posicao interna no Enum
    }

    /**
     * Scans in declaration order and returns the first constant whose tag equals the argument, or
     * null, which callers must handle. For example, 0x2B finds CTE_CAMPO_KM_REGR_PROX_REF_BARRA,
     * while 0x25, used by no constant, returns null.
     */
    public static EnumCampos fromTag_NullSeNaoAcha(final int iTagBuscada)
    {
        for (EnumCampos c : EnumCampos.values())
        {
            if (c.getiTag() == iTagBuscada)
            {
                return c;
            }
        }

        return null;
    }

    /**
     * Compares the argument with each constant's ordinal, not its tag. So fromInt(3) returns
     * CTE_CAMPO_HODOMETRO_ACUMULADO (tag 0x20), while fromTag_NullSeNaoAcha(3) returns
     * CTE_CAMPO_ROADBOOK.
     */
    public static EnumCampos fromInt(final int iTagBuscada)
    {
        for (EnumCampos c : EnumCampos.values())
        {
            if (c.ordinal() == iTagBuscada)
            {
                return c;
            }
        }

        // Reached for negative values or values at or above the constant count, which return
        // CTE_CAMPO_HODOMETRO instead of null or an exception. A caller therefore can't tell an
        // invalid index from a real request for ordinal 2.
        return CTE_VALOR_SEGURANCA;
    }
}
