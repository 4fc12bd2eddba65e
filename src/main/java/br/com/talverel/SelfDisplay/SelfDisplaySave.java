package br.com.talverel.SelfDisplay;

import android.graphics.Rect;

import org.json.JSONException;
import org.json.JSONObject;

import br.com.talverel.Sdl.TRegCampo;

/**
 * Grava e le os campos do layout da tela em JSON: um objeto por campo, com a tag como chave,
 * o nome, o rect e a ordem Z.
 */
public class SelfDisplaySave {

    private static final String CTE_NOME   = "nome";
    private static final String CTE_LEFT   = "left";
    private static final String CTE_TOP    = "top";
    private static final String CTE_RIGHT  = "right";
    private static final String CTE_BOTTOM = "bottom";
    private static final String CTE_ORDERZ = "orderZ";

    /**
     * Com RegCampo, grava o campo sob a tag do seu EnumCampos; sem ele (null), grava iTag, strNome e
     * rect (ex.: o vidro, tag 9999).
     */
    public static void RegSelfCfgToJson(JSONObject JSONPai, TRegCampo RegCampo, int iTag, String strNome, Rect rect)
            throws JSONException {
        int iOrderZ = 0;
        if (RegCampo != null) {
            iTag = RegCampo.getOpEnumCampo().getiTag();
            strNome = RegCampo.getOpEnumCampo().getItemDescricao();
            rect = RegCampo.getRectAplicacao();
            iOrderZ = RegCampo.getiOrderZ();
        }

        JSONObject JSONCampo = new JSONObject();
        JSONCampo.put(CTE_NOME, strNome);
        JSONCampo.put(CTE_LEFT, rect.left);
        JSONCampo.put(CTE_TOP, rect.top);
        JSONCampo.put(CTE_RIGHT, rect.right);
        JSONCampo.put(CTE_BOTTOM, rect.bottom);
        JSONCampo.put(CTE_ORDERZ, iOrderZ);

        JSONPai.put(String.valueOf(iTag), JSONCampo);
    }

    /**
     * Le o campo gravado sob a tag de opEnumCampo ou, sem ele (null), sob iTag. Um campo ausente no
     * arquivo volta com rect vazio e ordem Z 0.
     */
    public static TRegCampoFromJSON RectFromJasonExterno(JSONObject JSONPai, EnumCampos opEnumCampo, int iTag) {
        if (opEnumCampo != null) iTag = opEnumCampo.getiTag();

        JSONObject JSONCampo = JSONPai.optJSONObject(String.valueOf(iTag));
        if (JSONCampo == null) return new TRegCampoFromJSON(new Rect(0, 0, 0, 0), 0);

        Rect rect = new Rect(JSONCampo.optInt(CTE_LEFT), JSONCampo.optInt(CTE_TOP),
                             JSONCampo.optInt(CTE_RIGHT), JSONCampo.optInt(CTE_BOTTOM));
        return new TRegCampoFromJSON(rect, JSONCampo.optInt(CTE_ORDERZ));
    }
}
