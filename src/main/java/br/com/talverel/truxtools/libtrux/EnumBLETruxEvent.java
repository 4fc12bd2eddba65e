/*
 * Maps app- and Android-side events on the link with the Trux device to a numeric code, a "good
 * event" flag, and long and short Portuguese texts. Each constant's code equals its declaration
 * position, 0 to 12, so fromInt and fromValor resolve the same number to the same constant. Any
 * number outside 0..12 falls back to CTE_VALOR_SEGURANCA. getItems lists the long texts in that
 * same order, so a list index maps back through fromInt.
 */
package br.com.talverel.truxtools.libtrux;

public enum EnumBLETruxEvent
{
    // ===== Eventos do Hard/Android =====
    TRUX_APP_EVENTO_INDEFINIDO(0, false, "Evento Hard/Android desconhecido", "Evento Hard/Android desconhecido"),
    APP_EVENTO_SEGUNDO_PLANO(1, false, "App foi para segundo plano", "App foi para segundo plano"),
    /**
     * Only this constant and APP_EVENTO_BLE_RECONECTOU pass true for bEhEventoBom; every other
     * event is flagged false.
     */
    APP_EVENTO_PRIMEIRO_PLANO(2, true, "App voltou para primeiro plano", "App voltou para primeiro plano"),
    APP_EVENTO_BLE_DESCONECTOU_OFF(3, false, "App perdeu o link BLE com Trux", "App perdeu o link BLE com Trux"),
    APP_EVENTO_BLE_RECONECTOU(4, true, "App conectou BLE ao TRUX", "App conectou BLE ao TRUX"),
    APP_EVENTO_TELA_BLOQUEOU(5, false, "Tela do Android bloqueou", "Tela do Android bloqueou"),
    APP_EVENTO_TELA_DIVIDIDA(6, false, "App entrou em tela dividida", "App entrou em tela dividida"),
    APP_EVENTO_PERDEU_FOCO_JANELA(7, false, "App perdeu o foco da janela", "App perdeu o foco da janela"),
    APP_EVENTO_PICTURE_IN_PICTURE(8, false, "App entrou em Picture-in-Picture", "App entrou em Picture-in-Picture"),
    APP_EVENTO_JANELA_MENOR_TELA(9, false, "App ficou em janela menor que a tela", "App ficou em janela menor que a tela"),
    APP_EVENTO_ODO_SET(10, false, "Hodômetro ajustado pelo Android", "Hodômetro ajustado pelo Android"),
    APP_EVENTO_ODO_INC(11, false, "Hodômetro incrementado pelo Android", "Hodômetro incrementado pelo Android"),
    APP_EVENTO_ODO_DEC(12, false, "Hodômetro decrementado pelo Android", "Hodômetro decrementado pelo Android");
    ;

    public static final String CTE_NOME = "EnumBLETruxEvent";

    /**
     * fromValor(13) and fromInt(-1) both return this constant, which is also what code 0 and index
     * 0 return, so the result alone cannot tell invalid input from a real code 0.
     */
    public static final EnumBLETruxEvent CTE_VALOR_SEGURANCA = TRUX_APP_EVENTO_INDEFINIDO; // Em caso de valor inválido, atribuir este como valor de segurança!

    private final boolean bEhEventoBom;
    private final int     valor;
    private final String  strItemDescricao;
    private final String  strItemSummary;

    EnumBLETruxEvent(int     valor,
                     boolean bEhEventoBom,
                     String  strItemDescricao,
                     String  strItemSummary)
    {
        this.bEhEventoBom    = bEhEventoBom;
        this.valor           = valor;
        this.strItemDescricao = strItemDescricao;
        this.strItemSummary   = strItemSummary;
    }

    public boolean isbEhEventoBom()     { return bEhEventoBom; }
    public int     getValor()           { return valor; }
    /**
     * Narrowing cast keeps only the low 8 bits; codes 0..12 pass through unchanged.
     */
    public byte    getValorByte()       { return (byte) valor; }
    public String  getItemDescricao()   { return strItemDescricao; }
    public String  getItemSummary()     { return strItemSummary; }

    public static CharSequence[] getItems()
    {
        // Sized by values() and filled at ordinal(), so slot i holds the description of the i-th
        // declared constant; for example, result[4] is the text of APP_EVENTO_BLE_RECONECTOU.
        String[] result = new String[EnumBLETruxEvent.values().length];
        for (EnumBLETruxEvent x : EnumBLETruxEvent.values())
            result[x.ordinal()] = x.getItemDescricao();
        return result;
    }

    public int getIdx()
    {
        return this.ordinal();
    }

    public static EnumBLETruxEvent fromInt(int idx)
    {
        for (EnumBLETruxEvent opt : EnumBLETruxEvent.values())
            if (opt.ordinal() == idx)
                return opt;
        return CTE_VALOR_SEGURANCA;
    }

    public static EnumBLETruxEvent fromValor(int valor)
    {
        for (EnumBLETruxEvent opt : EnumBLETruxEvent.values())
            if (opt.valor == valor)
                return opt;
        return CTE_VALOR_SEGURANCA;
    }

} //public enum EnumBLETruxEvent
