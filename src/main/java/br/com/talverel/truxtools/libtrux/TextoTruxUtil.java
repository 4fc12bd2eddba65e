/*
 * Builds an Android InputFilter that rewrites typed text through removeAcentosEComercialECaps.
 * That method uppercases with the root locale, maps accented capitals to plain letters, strips '&'
 * and '^', and then removes CTE_STRING_SPLIT when it is set. The filter returns null when nothing
 * changes, so the editor keeps the input as typed; otherwise it returns a plain String, which
 * drops any spans.
 */
package br.com.talverel.truxtools.libtrux;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Locale;

public class TextoTruxUtil {

    // Texto extra removido por removeAcentosEComercialECaps (se não vazio)
    public static String CTE_STRING_SPLIT = null;
    
    public static InputFilter getInputFilter(){
    
        InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(
            CharSequence source, int iStartSrc, int iEndSrc,
            Spanned dest, int iStartDest, int iEndDest) {

            String sOriginal =
                source.subSequence(iStartSrc, iEndSrc).toString();
            String sTratado =
                removeAcentosEComercialECaps(sOriginal);

            // já está tratado: mantém o texto original
            if (sTratado.equals(sOriginal)) return null;
            else {
                // devolve o texto tratado, sem span
                return sTratado;
            } 

          }
        };

        return filter; 
    }

    
    /**
     * DE and PARA are parallel: the char at index i of DE becomes the char at index i of PARA, so
     * both must keep the same length and order, e.g. 'Ç' at index 22 becomes 'C'.
     */
    private static final String DE   = "ÁÀÃÂÄÉÈÊËÍÌÎÏÓÒÕÔÖÚÙÛÜÇÑ";
    private static final String PARA = "AAAAAEEEEIIIIOOOOOUUUUCN";
    public static String removeAcentosEComercialECaps(String str) {
        // Null input gives an empty string instead of throwing.
        if (str == null) return "";

        // 1) converte pra UPPER
        String sUpper = str.toUpperCase(Locale.ROOT);

        // 2) remove acentos
        StringBuilder sb = new StringBuilder(sUpper.length());
        // Uppercasing first lets lowercase accents hit DE, e.g. "ação" becomes "AÇÃO" and then
        // "ACAO".
        for (int i = 0; i < sUpper.length(); i++) {

            char c = sUpper.charAt(i);
            int pos = DE.indexOf(c);
            if (pos >= 0) {
                c = PARA.charAt(pos);
            }
            sb.append(c);
        }

        // 3) remove '&' e '^'
        String sSemAcentoNemComercial = sb.toString().replace("&", "");
                   sSemAcentoNemComercial = sSemAcentoNemComercial.replace("^", "");

        // 4) remove CTE_STRING_SPLIT, se definido.
        String sRet;
        // The marker is matched against the already uppercased, unaccented text.
        if(CTE_STRING_SPLIT != null && CTE_STRING_SPLIT.isEmpty() == false)
             sRet = sSemAcentoNemComercial.replace(CTE_STRING_SPLIT, "");
        else sRet = sSemAcentoNemComercial;
        
        return sRet;
    }

}
