/*
 * Lists the GPS data sources a user can choose from, each with a display text, and converts
 * between a choice and its position. getItems builds the option labels indexed by ordinal, and
 * getIdx and fromInt map a choice to that index and back, so any stored index depends on the order
 * of the constants.
 */
package br.com.talverel.libgps;

public enum EnumOrigemDadosGPS {

    CTE_GPS_ORIGEM_DADOS_NANO_BOX_GPSx("Nano Box GPS", "Nano Box GPS"),
    CTE_GPS_ORIGEM_DADOS_GPS_INTERNO("GPS Interno do Android", "GPS Interno do Android"),
    CTE_GPS_ORIGEM_DADOS_TRUX("Trux GPS Alta Precisao", "Trux GPS Alta Precisao");

    public final static String CTE_NOME = "EnumOrigemDadosGPS";

    private   String strItemDescricao;
    private   String strItemSummary;

    final public static EnumOrigemDadosGPS CTE_VALOR_SEGURANCA = CTE_GPS_ORIGEM_DADOS_TRUX;

    EnumOrigemDadosGPS(String pstrItemDescricao, String pstrItemSummary)
    {
        strItemDescricao = pstrItemDescricao;
        strItemSummary = pstrItemSummary;
    }

    public String getItemDescricao() {
        return strItemDescricao;
    }

    public String getItemSummary() {
        return strItemSummary;
    }


    static public CharSequence[] getItems()
    {
        String[]    items = new String[values().length];

        for (EnumOrigemDadosGPS op : EnumOrigemDadosGPS.values())
            items[op.ordinal()] = op.getItemDescricao();

        return items;
    }

    public int getIdx()
    {
        return ordinal();
    }

    static public EnumOrigemDadosGPS fromInt(int piExtern)
    {
        for (EnumOrigemDadosGPS op : EnumOrigemDadosGPS.values())
        {
            if (op.ordinal() == piExtern)
                return op;
        }
        // An index with no matching constant, such as -1 or 3, falls back to the Trux source;
        // fromInt(1) gives the internal GPS.
        return CTE_VALOR_SEGURANCA;
    }


}
