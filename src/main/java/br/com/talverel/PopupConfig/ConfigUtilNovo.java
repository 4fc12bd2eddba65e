package br.com.talverel.PopupConfig;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.ConfigUtil;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.packUtilsTotem.PxDpUtil;

/**
 * Styling of the config pages: the rows keep ConfigUtil's colours, sizes and margins; this adds the
 * popup header, the row image beside a title, and the image/value slot that uses the text part as
 * the title area.
 */
public class ConfigUtilNovo extends ConfigUtil
{
    private final int     iPxImagem;
    private final int     iPxFolga;
    private final int     mCor_FundoTituloPopup;
    private final int     mCor_TextoTituloPopup;
    private final float   mTextSize_TituloPopup;

    public ConfigUtilNovo(Context pContext)
    {
        super(pContext);

        iPxImagem = (int) PxDpUtil.convertDpToPixel(40, pContext);
        iPxFolga  = (int) PxDpUtil.convertDpToPixel(5, pContext);

        mCor_FundoTituloPopup = pContext.getResources().getColor(R.color.cfg_fundo_titulo_popup);
        mCor_TextoTituloPopup = pContext.getResources().getColor(R.color.branco);
        mTextSize_TituloPopup = pContext.getResources().getDimensionPixelSize(R.dimen.TextSize_GrupoTitulo);
    }

    // Same as ConfigUtil's, with the text part serving as both the row item and its title area.
    public void FormatLayoutImagem(Context context, DisplayMetrics metrics,
                                   LinearLayout plnLyTudo, LinearLayout plnLyTexto,
                                   int LARGURA_IMAGEM, float F_HEIGHTxWIDTH,
                                   View view_imagem, View view_divisor,
                                   EnumConfigNivel enuNivel, EnumTipoProximoItem enuProx)
    {
        FormatLayoutImagem(context, metrics, plnLyTudo, plnLyTexto, plnLyTexto, LARGURA_IMAGEM, F_HEIGHTxWIDTH,
                           view_imagem, view_divisor, enuNivel, enuProx);
    }

    // Row that opens another page: a square image on the left, then the title at its level.
    public void FormatImagemTitulo(ImageView imgEsq, TextView txvTitulo, EnumConfigNivel enuNivel)
    {
        LayoutParams par = (LinearLayout.LayoutParams) imgEsq.getLayoutParams();
        par.width  = iPxImagem;
        par.height = iPxImagem;
        par.setMargins(iPxFolga, iPxFolga, 0, iPxFolga);
        imgEsq.setLayoutParams(par);
        imgEsq.setScaleType(ImageView.ScaleType.FIT_CENTER);

        FormatTitulo(txvTitulo, enuNivel);
    }

    // Popup header: back arrow, page icon and title
    public void FormatImagemTituloPopup(ImageView imgEsq, ImageView imgCentro, TextView txvTitulo)
    {
        for (ImageView img : new ImageView[] { imgEsq, imgCentro })
        {
            LayoutParams par = (LinearLayout.LayoutParams) img.getLayoutParams();
            par.width  = iPxImagem;
            par.height = iPxImagem;
            par.setMargins(iPxFolga, 0, iPxFolga, 0);
            img.setLayoutParams(par);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        txvTitulo.setTextColor(mCor_TextoTituloPopup);
        txvTitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize_TituloPopup);
        txvTitulo.setTypeface(null, Typeface.BOLD);
    }

    public void FormatTituloPopupLinearLayout(LinearLayout plnLyTitulo)
    {
        plnLyTitulo.setBackgroundColor(mCor_FundoTituloPopup);
        plnLyTitulo.setPadding(0, iPxFolga, 0, iPxFolga);
    }
}
