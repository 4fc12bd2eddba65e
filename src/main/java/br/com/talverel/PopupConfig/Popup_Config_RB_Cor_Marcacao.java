/*
 * Builds a full-screen configuration popup for road-book colours and reference marking, where each
 * row is a cell object that reads its starting value from configBeanTemp and writes each change
 * straight back into it through its listener. The constructor inflates the generic popup layout,
 * wires the title row, then builds the rows in a fixed order, picking sections with FlavorUtils
 * flavour checks. It ends with Lista_Atualiza_Visibility_FromModoTrabalho, so rows whose parent
 * option is off start hidden. Choice rows highlight themselves through LinearLayoutAlterado and
 * rerun that visibility pass; numeric rows open a Popup_Config_Editor_Utils editor and refresh
 * their summary text. The caller then calls show(), and closing by title tap or back key reaches
 * the external listener's onDismis.
 */
package br.com.talverel.PopupConfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.config.TRegItemCfg;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.colorpicker.builder.EnumPaletaDialogoCor;
import br.com.talverel.cteIniFile.EnumCorMarcadaOnde;
import br.com.talverel.cteIniFile.EnumCorQuaisRefsCorMarcada;
import br.com.talverel.cteIniFile.EnumIconeVozDirecao;
import br.com.talverel.cteIniFile.EnumMarkAutoDL;
import br.com.talverel.cteIniFile.EnumMarkRefCurta;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packFormatacoes.FormatacoesUtils;
import br.com.talverel.packUtilsTotem.PxDpUtil;

import java.util.ArrayList;
import java.util.List;

public class Popup_Config_RB_Cor_Marcacao
{
      /**
       * Optional; when it is null, dismissing the popup notifies nobody.
       */
      private final   OnPopupConfigGenericoListener listenerExterno;

      private final Context mContext;
      /**
       * Supplies the title formatting and the default and highlight row colours used by
       * LinearLayoutAlterado, and is handed to every cell.
       */
      private ConfigUtilNovo Config;

      private LayoutInflater inflater;

      private View      popUpLayout;
      /**
       * Created in the constructor and shown by show(); the title row, the back key and the
       * dismiss listener all act on this one window.
       */
      private PopupWindow    popupWindow;

      /**
       * Every cell listener writes into this bean; nothing in this class stores it anywhere else,
       * so keeping or discarding the edits is left to whoever owns the bean.
       */
      private PreferencesBean   configBeanTemp;

      /**
       * Rows that the visibility pass or their own listeners must reach later are kept in fields
       * like these; several other rows are added anonymously and never touched again.
       */
      private View_Celula_Seletor_Cor       Celula_CorRefPassada                = null;
      private View_Celula_Seletor_Cor       Celula_CorRefDaVez                  = null;
      private View_Celula_Seletor_Cor       Celula_CorRefFutura                 = null;
      private View_Celula_Seletor_Cor       Celula_RBFundo                      = null;
      private View_Celula_Seletor_Cor       Celula_CorMarkDireita               = null;
      private View_Celula_Seletor_Cor       Celula_CorMarkEsquerda              = null;
      private View_Celula_Seletor_Cor       Celula_CorMarkEmFrente              = null;
      private View_Celula_Seletor_Cor       Celula_CorMarkAtencao               = null;
      private View_Celula_Seletor_Cor       Celula_CorMarkPerigo                = null;
      private View_Celula_Seletor_Cor       Celula_CorMarkVozGravada            = null;

      /**
       * Colour-plus-choice cells; all of them take their option list from
       * EnumMarkAutoDL.getItems() and convert the chosen index with EnumMarkAutoDL.fromIdx.
       */
      private View_Celula_Cor_Com_Escolha   Celula_MarkAutoDL                   = null;
      private View_Celula_Cor_Com_Escolha   Celula_MarkAutoNT                   = null;
      private View_Celula_Cor_Com_Escolha   Celula_MarkAutoRefAfer              = null;
      private View_Celula_Cor_Com_Escolha   Celula_MarkAutoTrechoAfer           = null;
      private View_Celula_Cor_Com_Escolha   Celula_MarkAutoInicioRadar          = null;

      private View_Celula_Item_Escolha       Celula_OpCorQuaisRefsCorMarcada    = null;
      private View_Celula_Item_Escolha       Celula_OpCorMarcadaOnde            = null;
      private View_Celula_Item_Escolha       Celula_OpMarkRefCurta              = null;
      /**
       * Summary cells that open a numeric editor when clicked; their summary TextViews are cached
       * in the fields below so the Refresh methods can rewrite them.
       */
      private View_Celula_Titulo_Summary     Celula_MarkRefCurtaKm              = null;
      private View_Celula_Titulo_Summary     Celula_DistaEntreGruposBaixoKm_x10_MM  = null;
      private View_Celula_Seletor_Cor        Celula_CorMarkRefCurta_Borda         = null;
      private View_Celula_Seletor_Cor        Celula_CorMarkRefCurta_Fundo         = null;


      private View_Celula_Item_Escolha          Celula_IconeVozDirecao;
      /**
       * These FIA partial cells are only created in the RCC NanoBox flavour and stay null
       * otherwise, which is why the visibility pass touches them only under the same flavour
       * check.
       */
      private View_Celula_CheckBox              Celula_bTemCorESetaParcialBaixaNosValoresDaFia400MERosa;
      private View_Celula_Titulo_Summary        Celula_DistanciaParcialBaixaFIA;

      /**
       * Taken from Celula_DistanciaParcialBaixaFIA.getSummaryText();
       * RefreshSummaryDistanciaParcialFIA writes into it directly.
       */
      private TextView       mTextSummaryDistanciaParcialFia;
      private View_Celula_Seletor_Cor           Celula_CorPArcial_Fundo;
      private View_Celula_CheckBox              Celula_bTemSetaParaParcialBaixa;
      private View_Celula_Seletor_Cor           Celula_CorPArcial_Seta;

    private TextView mTextSummaryMarkRefCurtaKm;
    private TextView mTextSummaryDistaEntreGruposBaixoKm_x10_MM;

    /**
     * Items filtered by work mode in Lista_Atualiza_Visibility_FromModoTrabalho; each carries its
     * own layout and a bitmask of the modes it belongs to.
     */
    private final List<TRegItemCfg>  mListGONE_HodomGPS   = new ArrayList<>();

      /**
       * Editor object passed unchanged to every Popup_Config_Editor_Utils opened from the numeric
       * rows.
       */
      private final DlgEdtCustom etdCustomConfig;

      /**
       * The row currently drawn in the highlight colour; LinearLayoutAlterado puts it back to the
       * default colour before highlighting the next one. It is null until the first choice or
       * summary row is clicked.
       */
      public LinearLayout LinearLayoutUltimoClicado;




/**
 * When bIsAdicionarTudoNaPrimeiraVez is false, the flag-guarded rows are still built, so their
 * fields and listeners exist and the visibility pass can run, but they are never attached; rows
 * added without the flag check appear either way. The constructor ends with a visibility pass that
 * dereferences many cell fields, so that call must stay after every cell is built.
 */
public Popup_Config_RB_Cor_Marcacao ( Context         mContext
                                         ,String          szTitulo
                                         ,Bitmap          ImagemTitulo
                                         ,DlgEdtCustom    etdConfig
                                         ,boolean         bIsAdicionarTudoNaPrimeiraVez
                                         ,PreferencesBean configBeanTemp
                                         ,OnPopupConfigGenericoListener listener
                                 )
     {

           this.mContext         = mContext;

           // Width and height of the usable screen area; the popup is sized to exactly these, so
           // it covers that whole area.
           DisplayMetrics mDispMetricsVidroUtil  =  ScreenMetricsUtil.getDisplayMetricsVidroUtil(mContext);

           etdCustomConfig = etdConfig;

           // The inflater is kept in a field because inflate() below uses it.
           inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

           popUpLayout = inflate ( R.layout.popup_config_generico
                                   ,R.id.popup_window_root
                 );

           listenerExterno = listener;

           Config = new ConfigUtilNovo ( mContext ) ;

           // The last argument makes the window focusable so it can receive key events; show()
           // sets this again before displaying.
           popupWindow = new PopupWindow ( popUpLayout
                                 ,mDispMetricsVidroUtil.widthPixels
                                 ,mDispMetricsVidroUtil.heightPixels
                                 ,true
                         );

           // Both ways of closing, the title tap and the back key, call dismiss() and so end up
           // here.
           popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
           {
                     @Override
                     public void onDismiss()
                     {
                           if ( listenerExterno != null )
                                 listenerExterno.onDismis();
                     }
            });


           this.configBeanTemp = configBeanTemp;


           // Thumbnail size for the colour cells: 30% of the x pixel size PxDpUtil returns for 23
           // mm, truncated to int; e.g. if 23 mm came out as 145 px, 145 × 0.3 = 43.5 and the
           // cells get 43 px.
           int     iJanelaFoto = (int)(PxDpUtil.convertMMToPx(23.0f , mContext).x * 0.3f);

           // Titulo da Janela
           ImageView imageviewEsq    = (ImageView)popUpLayout.findViewById(R.id.popup_window_Imagem_Esq    );
           ImageView imageviewCentro = (ImageView)popUpLayout.findViewById(R.id.popup_window_Imagem_Centro );

           TextView btnTitulo          = (TextView)popUpLayout.findViewById(R.id.popup_window_Titulo            );

           // The left arrow image is always set, whatever title bitmap the caller passes.
           imageviewEsq.setImageBitmap( BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_cfg_left_arrow_back_popup_branco ) );

           btnTitulo.setText ( szTitulo );

           // Without a title bitmap, the centre image keeps whatever the layout gives it.
           if ( ImagemTitulo  != null )
              imageviewCentro.setImageBitmap(ImagemTitulo );


           // Fundo da Linha Titulo
           LinearLayout  linearLayout = (LinearLayout)popUpLayout.findViewById(R.id.popup_window_linear_parte_texto );
           // The whole title row acts as the back button: it plays the common key sound and closes
           // the popup.
           linearLayout.setOnClickListener(new View.OnClickListener()
           {
                 public void onClick(View v)
                 {
                       Som.PlayEvento ( EnumTipoTeclado.opTeclaComum );
                       // Closing here runs the dismiss listener, so the caller is notified the
                       // same way as with the back key.
                       popupWindow.dismiss();
                 }
           });
     // Formata o Titulo
     Config.FormatImagemTituloPopup ( imageviewEsq
                                      ,imageviewCentro
                                      ,btnTitulo
                 );

     Config.FormatTituloPopupLinearLayout ( linearLayout           // Linha inteira
                 );

// Container for every row; rows appear in the order they are added below.
LinearLayout  llfundo  = popUpLayout.findViewById ( R.id.popup_window_container );

         // Empties the container first so only the rows built below are shown.
         llfundo.removeAllViews ();

// Each colour cell gets a title, the thumbnail size, a starting colour from configBeanTemp and a
// palette; its listener stores the picked colour (iPonto) back into the same field. The background
// uses the dark palette and the reference colours the light one.
Celula_RBFundo =  new View_Celula_Seletor_Cor( true
                   ,mContext
                   ,Config
                   ,mDispMetricsVidroUtil

                   ,EnumConfigNivel.opCfgNivel_0
                   ,EnumTipoProximoItem.opProx_Nivel_0

                   ,"Fundo do Road Book"
                   ,""   // szTituloPassar
                   ,iJanelaFoto
                   ,configBeanTemp.getiCorRBFundo ()

                   ,EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_ESCURAS

                   ,new OnCelulaClickComumListener()
    {
        @Override
        public void onClick ( int iPonto)
        {
            configBeanTemp.setiCorRBFundo ( iPonto );
        }
    }
);

// Guarded rows are attached only when the caller asks for everything; the cell object exists
// either way.
if ( bIsAdicionarTudoNaPrimeiraVez == true )
          llfundo.addView ( Celula_RBFundo );
//
Celula_CorRefPassada =  new View_Celula_Seletor_Cor( true
                   ,mContext
                   ,Config
                   ,mDispMetricsVidroUtil

                   ,EnumConfigNivel.opCfgNivel_0
                   ,EnumTipoProximoItem.opProx_Nivel_0

                   ,"Referência PASSADA"
                   ,""   // szTituloPassar
                   ,iJanelaFoto
                   ,configBeanTemp.getiCorRefPassada ()

                   ,EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

                   ,new OnCelulaClickComumListener()
    {
        @Override
        public void onClick ( int iPonto)
        {
            configBeanTemp.setiCorRefPassada ( iPonto );
        }
    }
);

// Same pattern as the background row, for the colour of past references.
if ( bIsAdicionarTudoNaPrimeiraVez == true )
          llfundo.addView ( Celula_CorRefPassada );
//
Celula_CorRefDaVez =  new View_Celula_Seletor_Cor( true
                   ,mContext
                   ,Config
                   ,mDispMetricsVidroUtil

                   ,EnumConfigNivel.opCfgNivel_0
                   ,EnumTipoProximoItem.opProx_Nivel_0

                   ,"Referência DA VEZ"
                   ,""   // szTituloPassar
                   ,iJanelaFoto
                   ,configBeanTemp.getiCorRefDaVez ()

                   ,EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

                   ,new OnCelulaClickComumListener()
    {
        @Override
        public void onClick ( int iPonto)
        {
            configBeanTemp.setiCorRefDaVez ( iPonto );
        }
    }
);

if ( bIsAdicionarTudoNaPrimeiraVez == true )
          llfundo.addView ( Celula_CorRefDaVez );
//
Celula_CorRefFutura =  new View_Celula_Seletor_Cor( true
                   ,mContext
                   ,Config
                   ,mDispMetricsVidroUtil

                   ,EnumConfigNivel.opCfgNivel_0
                   ,EnumTipoProximoItem.opProx_Grupo_Cabec

                   ,"Referência FUTURA"
                   ,""   // szTituloPassar
                   ,iJanelaFoto
                   ,configBeanTemp.getiCorRefFutura ()

                   ,EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

                   ,new OnCelulaClickComumListener()
    {
        @Override
        public void onClick ( int iPonto)
        {
            configBeanTemp.setiCorRefFutura ( iPonto );
        }
    }
);

if ( bIsAdicionarTudoNaPrimeiraVez == true )
          llfundo.addView ( Celula_CorRefFutura );
//

if ( !FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox () )
{
     // Non-NanoBox flavours get the section-type block (deslocamento, neutralizado, trecho de
     // aferição); the NanoBox flavour gets the radar zone block in the else branch instead.
     View_Celula_Titulo_Grupo     Celula_Grupo_TipoTrecho = new View_Celula_Titulo_Grupo ( mContext,Config,"TIPO DE TRECHO");
     if ( bIsAdicionarTudoNaPrimeiraVez == true )
         llfundo.addView ( Celula_Grupo_TipoTrecho );
//
Celula_MarkAutoDL =  new View_Celula_Cor_Com_Escolha( mContext
,Config
,mDispMetricsVidroUtil
,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Nivel_0

,"Marcação Deslocamento"   // szTexto
,"Marcação Deslocamento"   // szTituto
,configBeanTemp.getOpMarkAutoDL ().getIdx()

,EnumMarkAutoDL.getItems()

,null   // szAvisos
,iJanelaFoto
,configBeanTemp.getiCorMarkAutoDL ()
,EnumPaletaDialogoCor.CTE_PALETA_MISTA_CORES_CLARAS

,new OnCelulaItemEscolhaECorListener ()
 {

 // The chosen list position is mapped back to an EnumMarkAutoDL through fromIdx, so the order
 // returned by getItems() must match the index fromIdx expects.
 @Override
 public void onSingleChoice ( int iPonto )
 {
configBeanTemp.setOpMarkAutoDL ( EnumMarkAutoDL.fromIdx(iPonto));

// Highlights this row as the last changed one, then reruns the visibility pass. The cell field is
// already assigned by the time a click arrives, which is what lets the listener read the field of
// its own cell.
LinearLayoutAlterado ( Celula_MarkAutoDL.getLinearMain () );
Lista_Atualiza_Visibility_FromModoTrabalho ();

}

 @Override
 public void onColorSelect ( int iPonto )
 {
// A colour pick only stores the colour; no other row depends on it, so no visibility pass runs.
configBeanTemp.setiCorMarkAutoDL ( iPonto );
}

}
 );

if ( bIsAdicionarTudoNaPrimeiraVez == true )
     llfundo.addView ( Celula_MarkAutoDL );
//
//
Celula_MarkAutoNT = new View_Celula_Cor_Com_Escolha ( mContext
,Config
,mDispMetricsVidroUtil
,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Nivel_0
,"Marcação Neutralizado"   // szTexto
,"Marcação Neutralizado"   // szTituto

,configBeanTemp.getOpMarkAutoNT ().getIdx()

,EnumMarkAutoDL.getItems()

, null   // szAvisos
,iJanelaFoto
,configBeanTemp.getiCorMarkAutoNT ()

,EnumPaletaDialogoCor.CTE_PALETA_MISTA_CORES_CLARAS

,new OnCelulaItemEscolhaECorListener ()
 {

 @Override
 public void onSingleChoice ( int iPonto )
 {
// The neutralised marking reuses EnumMarkAutoDL for both its choices and its conversion, like
// every other automatic marking row.
configBeanTemp.setOpMarkAutoNT ( EnumMarkAutoDL.fromIdx(iPonto));

LinearLayoutAlterado ( Celula_MarkAutoNT.getLinearMain () );
Lista_Atualiza_Visibility_FromModoTrabalho ();
}

 @Override
 public void onColorSelect ( int iPonto )
 {
configBeanTemp.setiCorMarkAutoNT ( iPonto );
}
}
 );

if ( bIsAdicionarTudoNaPrimeiraVez == true )
     llfundo.addView ( Celula_MarkAutoNT );
//
Celula_MarkAutoTrechoAfer = new View_Celula_Cor_Com_Escolha ( mContext
,Config
,mDispMetricsVidroUtil
,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Nivel_0
,"Marcação Trecho Aferição"   // szTexto
,"Marcação Trecho Aferição"   // szTituto

,configBeanTemp.getOpMarkAutoTrechoAfer().getIdx()

,EnumMarkAutoDL.getItems()

, null   // szAvisos
,iJanelaFoto
,configBeanTemp.getiCorMarkAutoTrechoAfer ()

,EnumPaletaDialogoCor.CTE_PALETA_MISTA_CORES_CLARAS

,new OnCelulaItemEscolhaECorListener ()
 {

 @Override
 public void onSingleChoice ( int iPonto )
 {
// Stores the trecho de aferição marking option; the colour handler below writes its colour
// separately.
configBeanTemp.setOpMarkAutoTrechoAfer ( EnumMarkAutoDL.fromIdx(iPonto));

LinearLayoutAlterado ( Celula_MarkAutoTrechoAfer.getLinearMain () );
Lista_Atualiza_Visibility_FromModoTrabalho ();
}

 @Override
 public void onColorSelect ( int iPonto )
 {
configBeanTemp.setiCorMarkAutoTrechoAfer( iPonto );
}
}
 );

if ( bIsAdicionarTudoNaPrimeiraVez == true )
     llfundo.addView ( Celula_MarkAutoTrechoAfer );
//
}
else
{

      // The radar zone title is attached even when bIsAdicionarTudoNaPrimeiraVez is false.
      View_Celula_Titulo_Grupo Celula_Grupo_ZR = new View_Celula_Titulo_Grupo ( mContext, Config, "ZONA DE RADAR");

      llfundo.addView ( Celula_Grupo_ZR );
// The zoom checkbox is left out in the Trux flavour.
if ( !FlavorUtils.isSoftNavTotem_ParaSomente_Trux () )
{
//
llfundo.addView ( new View_Celula_CheckBox ( mContext
, Config

,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Nivel_0

, "Zoom da Vel em Zona de Radar"
, "Zoom da Vel da ZR no canto inferior direito"
, ""

, configBeanTemp.isbZoomVelZonaRadarx()

, new OnCelulaCheckListener()
 {
 public void onClickCheck ( boolean bEstaCheck )
 {
// Only stores the flag; no other row depends on it, so no visibility pass runs.
configBeanTemp.setbZoomVelZonaRadar( bEstaCheck );
 }
 }
        )
        );
}

// Marcacao Inicio/Fim Zona de Radar
//
Celula_MarkAutoInicioRadar = new View_Celula_Cor_Com_Escolha ( mContext
,Config
,mDispMetricsVidroUtil
,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Nivel_0
,"Marcação Zona de Radar"   // szTexto
,"Marcação Zona de Radar"   // szTituto

,configBeanTemp.getOpMarkAutoInicioRadar().getIdx()

,EnumMarkAutoDL.getItems()

, null   // szAvisos
,iJanelaFoto
,configBeanTemp.getiCorMarkAutoZonaDeRadarInicio()

,EnumPaletaDialogoCor.CTE_PALETA_MISTA_CORES_CLARAS

,new OnCelulaItemEscolhaECorListener ()
 {

 @Override
 public void onSingleChoice ( int iPonto )
 {
// Stores the radar zone marking option; the colour handler below writes the zone-start colour
// field.
configBeanTemp.setOpMarkAutoInicioRadar( EnumMarkAutoDL.fromIdx(iPonto));

LinearLayoutAlterado ( Celula_MarkAutoInicioRadar.getLinearMain () );
Lista_Atualiza_Visibility_FromModoTrabalho ();
}

@Override
public void onColorSelect(int iPonto)
{
    configBeanTemp.setiCorMarkAutoZonaDeRadarInicio(iPonto);
}
}
        );

if ( bIsAdicionarTudoNaPrimeiraVez == true )
     llfundo.addView ( Celula_MarkAutoInicioRadar );

// Cor das Colunas de KM
llfundo.addView ( new View_Celula_CheckBox ( mContext,Config
,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Nivel_0

,"Cor Km no Ini, Fim e Mudança de Vel"
,""
,""

,configBeanTemp.isbCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA()

,new OnCelulaCheckListener ()
 {
 @Override
 public void onClickCheck ( boolean bEstaCheck )
 {
// Both Km column checkboxes are added without the flag check and refresh nothing, since no other
// row depends on them.
configBeanTemp.setbCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA( bEstaCheck );
 }
}
 )
        );
//
llfundo.addView ( new View_Celula_CheckBox ( mContext
,Config
,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Grupo_Cabec

,"Cor Km no Meio da ZR"
,""
,""

,configBeanTemp.isbCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA()

,new OnCelulaCheckListener ()
 {
 @Override
 public void onClickCheck ( boolean bEstaCheck )
 {
configBeanTemp.setbCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA( bEstaCheck );
 }
 }
 )
 );
}
// Same flavour test as above: the AFER reference block exists only outside NanoBox.
if ( !FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox () )
{
     View_Celula_Titulo_Grupo     Celula_Grupo_Afericao = new View_Celula_Titulo_Grupo ( mContext,Config,"REFERÊNCIA AFER");

     if ( bIsAdicionarTudoNaPrimeiraVez == true )
         llfundo.addView ( Celula_Grupo_Afericao );
//
Celula_MarkAutoRefAfer =  new View_Celula_Cor_Com_Escolha( mContext
,Config
,mDispMetricsVidroUtil
,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Grupo_Cabec

,"Marcação Referência AFER"   // szTexto
,"Marcação Referência AFER"   // szTituto

,configBeanTemp.getOpMarkAutoRefAfer ().getIdx()

,EnumMarkAutoDL.getItems()

, null   // szAvisos
,iJanelaFoto
,configBeanTemp.getiCorMarkAutoRefAfer ()
,EnumPaletaDialogoCor.CTE_PALETA_MISTA_CORES_CLARAS

,new OnCelulaItemEscolhaECorListener ()
 {
 @Override
 public void onSingleChoice ( int iPonto )
 {
// Same handling as the other automatic marks: convert with fromIdx, highlight the row, rerun
// visibility.
configBeanTemp.setOpMarkAutoRefAfer( EnumMarkAutoDL.fromIdx(iPonto));

LinearLayoutAlterado ( Celula_MarkAutoRefAfer.getLinearMain () );
Lista_Atualiza_Visibility_FromModoTrabalho ();
}

 @Override
 public void onColorSelect ( int iPonto )
 {
configBeanTemp.setiCorMarkAutoRefAfer ( iPonto );
}
 }
 );

if ( bIsAdicionarTudoNaPrimeiraVez == true )
     llfundo.addView ( Celula_MarkAutoRefAfer );
//
}
  // From here on, the marking block is attached without the flag check, so it always appears; its
  // colour rows are level 1 and are shown or hidden by
  // Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO.
  View_Celula_Titulo_Grupo     Celula_Grupo_Marcacao = new View_Celula_Titulo_Grupo ( mContext,Config,"MARCAÇÃO (voz e mão livre)");

      llfundo.addView ( Celula_Grupo_Marcacao );
//
      Celula_IconeVozDirecao = new View_Celula_Item_Escolha ( mContext
             ,Config
             ,EnumConfigNivel.opCfgNivel_0
             ,EnumTipoProximoItem.opProx_Nivel_0

             ,"Icone Direção (setinhas do Evo)"      // szTexto
             ,"Icone Direção (setinhas do Evo)"      // szTituto
             ,configBeanTemp.getOpIconeVozDirecao ().getIdx()

             , EnumIconeVozDirecao.getItems       ()
             , EnumIconeVozDirecao.getItemsSummary()
             ,null // szAvisos

             ,new OnCelulaItemEscolhaListener()
    {
        @Override
        public void onSingleChoice(int iPonto)
        {
            // Choosing CTE_ICO_VOZ_DIRECAO_NAOMOSTRAR makes the following pass hide the 'Colorir o
            // que ?' row and all six marking colours.
            configBeanTemp.setOpIconeVozDirecao ( EnumIconeVozDirecao.fromIdx(iPonto)) ;

            LinearLayoutAlterado(Celula_IconeVozDirecao.getLinearMain());
            Lista_Atualiza_Visibility_FromModoTrabalho();
        }
    }
)
;

      llfundo.addView ( Celula_IconeVozDirecao );
//
Celula_OpCorQuaisRefsCorMarcada = new View_Celula_Item_Escolha ( mContext
 ,Config
 ,EnumConfigNivel.opCfgNivel_0
 ,EnumTipoProximoItem.opProx_Nivel_0

 ,"Colorir quais Referências"      // szTexto
 ,"Colorir quais Referências"      // szTituto
 ,configBeanTemp.getOpCorQuaisRefsCorMarcada ().getIdx()

 , EnumCorQuaisRefsCorMarcada.getItems       ()
 , EnumCorQuaisRefsCorMarcada.getItems       ()
 ,null // szAvisos

 ,new OnCelulaItemEscolhaListener()
    {
        @Override
        public void onSingleChoice(int iPonto)
        {
            // Choosing CTE_COR_REF_OFF_NAO_MARCAR hides the same seven rows as the icon option
            // does.
            configBeanTemp.setOpCorQuaisRefsCorMarcada ( EnumCorQuaisRefsCorMarcada.fromIdx(iPonto)) ;

            LinearLayoutAlterado(Celula_OpCorQuaisRefsCorMarcada.getLinearMain());
Lista_Atualiza_Visibility_FromModoTrabalho ();
        }
    }
)
;

      llfundo.addView ( Celula_OpCorQuaisRefsCorMarcada );
//
Celula_OpCorMarcadaOnde = new View_Celula_Item_Escolha ( mContext
,Config
,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Nivel_0

,"Colorir o que ?"      // szTexto
,"Colorir o que ?"      // szTituto

,configBeanTemp.getOpCorMarcadaOnde ().getIdx()

, EnumCorMarcadaOnde.getItems       ()
, EnumCorMarcadaOnde.getItems       ()

,null // szAvisos

,new OnCelulaItemEscolhaListener()
    {
 @Override
 public void onSingleChoice(int iPonto)
 {
     // Unlike most rows here, this option converts its index with fromInt rather than fromIdx.
     configBeanTemp.setOpCorMarcadaOnde ( EnumCorMarcadaOnde.fromInt(iPonto)) ;

     LinearLayoutAlterado(Celula_OpCorMarcadaOnde.getLinearMain());
     Lista_Atualiza_Visibility_FromModoTrabalho();
 }
}
)
;

          llfundo.addView ( Celula_OpCorMarcadaOnde );
//
Celula_CorMarkDireita =  new View_Celula_Seletor_Cor(  true
,mContext
,Config
,mDispMetricsVidroUtil

,EnumConfigNivel.opCfgNivel_1
,EnumTipoProximoItem.opProx_Nivel_1

,"Marcação DIREITA"
,""   // szTituloPassar
,iJanelaFoto
,configBeanTemp.getiCorMarkDireita ()

,EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

,new OnCelulaClickComumListener()
    {
        @Override
        public void onClick ( int iPonto)
        {
            // The six marking colour rows below all follow this pattern and share one visibility
            // rule.
            configBeanTemp.setiCorMarkDireita ( iPonto );
        }
    }
);

          llfundo.addView ( Celula_CorMarkDireita );
//
Celula_CorMarkEsquerda =  new View_Celula_Seletor_Cor(   true
,mContext
,Config
,mDispMetricsVidroUtil

,EnumConfigNivel.opCfgNivel_1
,EnumTipoProximoItem.opProx_Nivel_1

,"Marcação ESQUERDA"
,""   // szTituloPassar
,iJanelaFoto
,configBeanTemp.getiCorMarkEsquerda ()

,EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

,new OnCelulaClickComumListener()
    {
        @Override
        public void onClick ( int iPonto)
        {
            configBeanTemp.setiCorMarkEsquerda ( iPonto );
        }
    }
);

          llfundo.addView ( Celula_CorMarkEsquerda );
//
Celula_CorMarkEmFrente =  new View_Celula_Seletor_Cor(   true
,mContext
,Config
,mDispMetricsVidroUtil

,EnumConfigNivel.opCfgNivel_1
,EnumTipoProximoItem.opProx_Nivel_1

,"Marcação EM FRENTE"
,""   // szTituloPassar

,iJanelaFoto
,configBeanTemp.getiCorMarkEmFrente ()

,EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

,new OnCelulaClickComumListener()
    {
        @Override
        public void onClick ( int iPonto)
        {
            configBeanTemp.setiCorMarkEmFrente ( iPonto );
        }
    }
);

          llfundo.addView ( Celula_CorMarkEmFrente );
//
Celula_CorMarkAtencao =  new View_Celula_Seletor_Cor(   true
,mContext
,Config
,mDispMetricsVidroUtil

,EnumConfigNivel.opCfgNivel_1
,EnumTipoProximoItem.opProx_Nivel_1

,"Marcação ATENÇÃO"
,""   // szTituloPassar
,iJanelaFoto
,configBeanTemp.getiCorMarkAtencao ()

,EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

,new OnCelulaClickComumListener()
    {
        @Override
        public void onClick ( int iPonto)
        {
            configBeanTemp.setiCorMarkAtencao ( iPonto );
        }
    }
);

          llfundo.addView ( Celula_CorMarkAtencao );
//
Celula_CorMarkPerigo =  new View_Celula_Seletor_Cor( true
,mContext
,Config
,mDispMetricsVidroUtil

,EnumConfigNivel.opCfgNivel_1
,EnumTipoProximoItem.opProx_Nivel_1

,"Marcação PERIGO"
,""   // szTituloPassar
,iJanelaFoto
,configBeanTemp.getiCorMarkPerigo ()

,EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

,new OnCelulaClickComumListener()
    {
        @Override
        public void onClick ( int iPonto)
        {
            configBeanTemp.setiCorMarkPerigo ( iPonto );
        }
    }
);

          llfundo.addView ( Celula_CorMarkPerigo );
//
Celula_CorMarkVozGravada =  new View_Celula_Seletor_Cor(   true
,mContext
,Config
,mDispMetricsVidroUtil

,EnumConfigNivel.opCfgNivel_1
,EnumTipoProximoItem.opProx_Grupo_Cabec

,"Marcação Voz Gravada"
,""   // szTituloPassar
,iJanelaFoto
,configBeanTemp.getiCorMarkVozGravada ()

,EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

,new OnCelulaClickComumListener()
    {
        @Override
        public void onClick ( int iPonto)
        {
            configBeanTemp.setiCorMarkVozGravada ( iPonto );
        }
    }
);

          llfundo.addView ( Celula_CorMarkVozGravada );
//
if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox () )
{
// rccParcialFIA
      View_Celula_Titulo_Grupo Celula_GrupoRCC_ParcialFIA = new View_Celula_Titulo_Grupo ( mContext, Config, "PARCIAL CURTA ESTILO FIA" );

      // NanoBox only: the FIA-style low partial block. The visibility pass dereferences these rows
      // without null checks in this flavour, so each of them must be created here.
      llfundo.addView ( Celula_GrupoRCC_ParcialFIA );

// rccParcialFIA
llfundo.addView ( new View_Celula_CheckBox ( mContext
, Config
,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Nivel_0

, "Tem Parcial Baixa Estilo FIA"
, ""
, ""

, configBeanTemp.isbTemCorESetaParcialBaixaRccEstiloFia()

, new OnCelulaCheckListener()
 {
 @Override
 public void onClickCheck ( boolean bEstaCheck )
 {
     // Master switch for the block; turning it off hides the five rows below on the pass that
     // follows.
     configBeanTemp.setbTemCorESetaParcialBaixaRccEstiloFia ( bEstaCheck );

     Lista_Atualiza_Visibility_FromModoTrabalho();
 }
 }
        )
        );
//
Celula_bTemCorESetaParcialBaixaNosValoresDaFia400MERosa = new View_Celula_CheckBox ( mContext
, Config

,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Nivel_0

, "Valores fixos FIA ( 400m e Rosa )"
, ""
, ""

, configBeanTemp.isbTemCorESetaParcialBaixaNosValoresDaFia400MERosa()

, new OnCelulaCheckListener()
 {
 public void onClickCheck ( boolean bEstaCheck )
 {
     // When the fixed FIA values are on, the pass hides the distance, background colour, arrow
     // checkbox and arrow colour rows, leaving this checkbox as the only visible row under the
     // master switch.
     configBeanTemp.setbTemCorESetaParcialBaixaNosValoresDaFia400MERosa ( bEstaCheck );
     Lista_Atualiza_Visibility_FromModoTrabalho();
 }
 }
        );

             llfundo.addView ( Celula_bTemCorESetaParcialBaixaNosValoresDaFia400MERosa );

    // Celula_DistanciaParcialBaixaFIA
Celula_DistanciaParcialBaixaFIA = new View_Celula_Titulo_Summary ( mContext
            , Config
,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Nivel_0

, "Distância Parcial FIA"
, "x-setado-abaixo-x"
, null // szIdentItemSalvar

);

        // A click highlights the row and opens the numeric editor; the summary only changes once
        // the editor reports a value.
        Celula_DistanciaParcialBaixaFIA.setListener(new OnCelulaClickComumListener()
        {
            @Override
            public void onClick(int v)
            {
                LinearLayoutAlterado ( Celula_DistanciaParcialBaixaFIA.getLinearMain () );

                // The metrics are passed through so the editor can size itself like this popup.
                DialogDistanciaParcialFIA( mDispMetricsVidroUtil );
            }
        });

        // Init Field
        mTextSummaryDistanciaParcialFia = Celula_DistanciaParcialBaixaFIA.getSummaryText();

        // Init Field Value
        RefreshSummaryDistanciaParcialFIA();

        llfundo.addView ( Celula_DistanciaParcialBaixaFIA );
//
Celula_CorPArcial_Fundo =  new View_Celula_Seletor_Cor(  true
,mContext
,Config
,mDispMetricsVidroUtil

,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Nivel_0

,"Cor Fundo Parcial Baixa"
,""   // szTituloPassar
,iJanelaFoto
,configBeanTemp.getiCorParaParcialBaixa_Fundo ()

,EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

,new OnCelulaClickComumListener()
    {
        @Override
        public void onClick ( int iPonto)
        {
            configBeanTemp.setiCorParaParcialBaixa_Fundo ( iPonto );
        }
    }
);

          llfundo.addView ( Celula_CorPArcial_Fundo );
//
Celula_bTemSetaParaParcialBaixa = new View_Celula_CheckBox ( mContext
, Config
,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Nivel_0

, "Tem Seta de Parcial Baixa"
, ""
, ""

, configBeanTemp.isbTemSetaParaParcialBaixa()

, new OnCelulaCheckListener()
 {
 public void onClickCheck ( boolean bEstaCheck )
 {
     // Turning the arrow off hides only the arrow colour row.
     configBeanTemp.setbTemSetaParaParcialBaixa ( bEstaCheck );
     Lista_Atualiza_Visibility_FromModoTrabalho();
 }
 }
        );

             llfundo.addView ( Celula_bTemSetaParaParcialBaixa );
//
Celula_CorPArcial_Seta =  new View_Celula_Seletor_Cor(   true
,mContext
,Config
,mDispMetricsVidroUtil

,EnumConfigNivel.opCfgNivel_1
,EnumTipoProximoItem.opProx_Grupo_Cabec

,"Cor Seta Parcial Baixa"
,""   // szTituloPassar
,iJanelaFoto
,configBeanTemp.getiCorParaParcialBaixa_Seta ()

,EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

,new OnCelulaClickComumListener()
    {
        @Override
        public void onClick ( int iPonto)
        {
            configBeanTemp.setiCorParaParcialBaixa_Seta ( iPonto );
        }
    }
);

          llfundo.addView ( Celula_CorPArcial_Seta );
//
}


  // The short partial (laço) block is built in every flavour, but attached only when the flag is
  // set.
  View_Celula_Titulo_Grupo Celula_Grupo_MarkRef = new View_Celula_Titulo_Grupo (
                                                                                                               mContext,Config,"PARCIAL CURTA E LAÇO"
                                                                                                  );

if ( bIsAdicionarTudoNaPrimeiraVez == true )
     llfundo.addView ( Celula_Grupo_MarkRef );
//
Celula_OpMarkRefCurta = new View_Celula_Item_Escolha ( mContext
,Config
,EnumConfigNivel.opCfgNivel_0
,EnumTipoProximoItem.opProx_Nivel_0

,"Ref com Parcial Baixa ( laço )"      // szTexto
,"Parcial Baixa"      // szTituto
,configBeanTemp.getOpMarkRefCurta().getIdx()

, EnumMarkRefCurta.getItems       ()
, EnumMarkRefCurta.getItems       ()
,null // szAvisos

,new OnCelulaItemEscolhaListener()
    {
        @Override
        public void onSingleChoice(int iPonto)
        {
            // CTE_MARCAR_OFF_NONE hides the distance, group spacing and both colour rows; any
            // other value shows them, with the background colour shown only if that option reports
            // isbTemFundo().
            configBeanTemp.setOpMarkRefCurta ( EnumMarkRefCurta.fromInt(iPonto)) ;

            LinearLayoutAlterado(Celula_OpMarkRefCurta.getLinearMain());
Lista_Atualiza_Visibility_FromModoTrabalho ();
        }
    }
)
;

if ( bIsAdicionarTudoNaPrimeiraVez == true )
   llfundo.addView ( Celula_OpMarkRefCurta );
//
// Bloco MarkRefCurtaKm
Celula_MarkRefCurtaKm = new View_Celula_Titulo_Summary ( mContext
                                            , Config
,EnumConfigNivel.opCfgNivel_1
,EnumTipoProximoItem.opProx_Nivel_1

, "Marcação Dist. Parcial"
, "x-setado-abaixo-x"
, null // szIdentItemSalvar

);

Celula_MarkRefCurtaKm.setListener(new OnCelulaClickComumListener()
{
    @Override
    public void onClick(int v)
    {
        LinearLayoutAlterado ( Celula_MarkRefCurtaKm.getLinearMain () );

        // Opens the editor for the partial distance in metres; the summary text is refreshed from
        // its callback.
        DialogMarkRefCurtaDistancia( mContext, mDispMetricsVidroUtil );
    }
});

// Init Field
mTextSummaryMarkRefCurtaKm = Celula_MarkRefCurtaKm.getSummaryText();

// Init Field Value
RefreshSummaryMarkRefCurtaKm();

if ( bIsAdicionarTudoNaPrimeiraVez == true )
    llfundo.addView ( Celula_MarkRefCurtaKm );



        // Bloco Agrupa a Parcial de Baixo no Road Book
    Celula_DistaEntreGruposBaixoKm_x10_MM = new View_Celula_Titulo_Summary ( mContext
                , Config
,EnumConfigNivel.opCfgNivel_1
,EnumTipoProximoItem.opProx_Nivel_1
, "Distância entre grupos"
,"x-setado-abaixo-x"
, null // szIdentItemSalvar

                );

        Celula_DistaEntreGruposBaixoKm_x10_MM.setListener(new OnCelulaClickComumListener()
        {
            @Override
            public void onClick(int v)
            {
                LinearLayoutAlterado ( Celula_DistaEntreGruposBaixoKm_x10_MM.getLinearMain() );

                // Opens the editor for the spacing between groups; the summary text is refreshed
                // from its callback.
                DialogDistEntreGrupos(mDispMetricsVidroUtil );
            }
        });

        // Init Field
        mTextSummaryDistaEntreGruposBaixoKm_x10_MM = Celula_DistaEntreGruposBaixoKm_x10_MM.getSummaryText();

        // Init Field Value
        RefreshSummaryDistaEntreGruposBaixoKm_x10_MM();

        if ( bIsAdicionarTudoNaPrimeiraVez == true )
            llfundo.addView ( Celula_DistaEntreGruposBaixoKm_x10_MM);

        // Bloco Agrupa a Parcial de Baixo no Road Book

//

Celula_CorMarkRefCurta_Borda =  new View_Celula_Seletor_Cor(  true
,mContext
,Config
,mDispMetricsVidroUtil

,EnumConfigNivel.opCfgNivel_1
,EnumTipoProximoItem.opProx_Nivel_1

,"Cor da Borda"
,""   // szTituloPassar
,iJanelaFoto
,configBeanTemp.getiCorMarkRefCurta_Borda ()

,EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

,new OnCelulaClickComumListener()
    {
        @Override
        public void onClick ( int iPonto)
        {
            configBeanTemp.setiCorMarkRefCurta_Borda ( iPonto );
        }
    }
);

if ( bIsAdicionarTudoNaPrimeiraVez == true )
          llfundo.addView ( Celula_CorMarkRefCurta_Borda );
//
Celula_CorMarkRefCurta_Fundo =  new View_Celula_Seletor_Cor(  true
,mContext
,Config
,mDispMetricsVidroUtil

,EnumConfigNivel.opCfgNivel_1
,EnumTipoProximoItem.opProx_Grupo_Cabec

,"Cor do Fundo"
,""   // szTituloPassar
,iJanelaFoto
,configBeanTemp.getiCorMarkRefCurta_Fundo ()

,EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS

,new OnCelulaClickComumListener()
    {
        @Override
        public void onClick ( int iPonto)
        {
            // This background colour row is hidden by the visibility pass unless the chosen
            // short-partial option has a background.
            configBeanTemp.setiCorMarkRefCurta_Fundo ( iPonto );
        }
    }
);

if ( bIsAdicionarTudoNaPrimeiraVez == true )
          llfundo.addView ( Celula_CorMarkRefCurta_Fundo );
//
Lista_Atualiza_Visibility_FromModoTrabalho ();

}// construtor

/**
 * Call after construction. It makes the content view focusable in touch mode so the back-key
 * listener receives events, then shows the window at (0, 0) with no gravity, using popUpLayout for
 * the window token.
 */
public
 void show ()
    {
        popupWindow.setFocusable( true );
        popupWindow.getContentView().setFocusableInTouchMode( true );
        popupWindow.getContentView().setOnKeyListener ( new View.OnKeyListener()
        {
              @Override
              public boolean onKey(View v, int keyCode, KeyEvent event)
              {
                    // Reacts only to the first ACTION_DOWN of a back press, so a held key (repeat
                    // count above 0) and the matching ACTION_UP cannot dismiss again; returning
                    // true consumes it. Any other key returns false and goes on to normal
                    // handling.
                    if ( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN )
                    {
                          // Back plays the cancel sound, while the title row plays the common key
                          // sound.
                          Som.PlayEvento ( EnumTipoTeclado.opTecCancelar );
                          popupWindow.dismiss();
                          return true;
                    }
                    return false;
              }
        });

        popupWindow.showAtLocation( popUpLayout, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Only layoutResID is used; the layout is inflated with no parent and the viewID argument
     * plays no part.
     */
    private View inflate(int layoutResID, int viewID)
    {
          return inflater.inflate(layoutResID,null);
    }


  /**
   * Moves the highlight: the previous row goes back to Config's default colour and the given row
   * gets the 'last changed' colour. E.g. clicking row A then row B leaves A in the default colour
   * and B highlighted; clicking A twice resets and re-highlights it, so it stays highlighted. The
   * argument is dereferenced, so it must not be null.
   */
  public
   void LinearLayoutAlterado ( LinearLayout LinearAlterado )
  {
  if ( LinearLayoutUltimoClicado != null )
		   LinearLayoutUltimoClicado.setBackgroundColor( Config.getCorFundo_Default () );

LinearAlterado.setBackgroundColor( Config.getCorFundo_UltimoAlterado () );

   LinearLayoutUltimoClicado = LinearAlterado;
  }

/**
 * Runs three steps whose order matters: show every mode-filtered item, apply the dependency rules,
 * then hide items whose mode mask misses the current work mode. Because the mode filter runs last,
 * it wins over anything the earlier steps made visible. Any listener that changes an option other
 * rows depend on must call this.
 */
public
  void Lista_Atualiza_Visibility_FromModoTrabalho ()
{
// Libera todos
for ( TRegItemCfg  oRegItem : mListGONE_HodomGPS )
    {
      // Resetting first lets items hidden under a previous work mode come back once the mode
      // matches them again.
      oRegItem.getEsteLinearLayout ().setVisibility ( View.VISIBLE );
    }

Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO ();
// Esconde os inválidos
for ( TRegItemCfg  oRegItem : mListGONE_HodomGPS )
{
// Bitwise test of the item's active-mode bits against the current mode's mask: bits 0b0101 with
// mask 0b0100 give 4, so the item stays visible; with mask 0b0010 they give 0 and the item is set
// to GONE.
if ( ( oRegItem.getTipoLinear ().getlBitModosAtivos() & configBeanTemp.getOpModoTrabalho ().getlMaskBit() ) > 0 )
     continue;
//
     oRegItem.getEsteLinearLayout ().setVisibility ( View.GONE );
}
    // Runs after the mode filter, as the final step of every pass.
    Lista_Atualiza_Visibility_MenusTipoTela               (  ) ;
}

 /**
  * Applies the option-to-row dependencies, and is meant to be reached only through
  * Lista_Atualiza_Visibility_FromModoTrabalho so the mode filter is applied after it. Each branch
  * sets VISIBLE or GONE explicitly, so the outcome depends only on the current bean and not on
  * earlier passes.
  */
 private void Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO ()
{

if ( configBeanTemp.getOpMarkRefCurta().equals( EnumMarkRefCurta.CTE_MARCAR_OFF_NONE ) )
{
Celula_MarkRefCurtaKm.setVisibility( View.GONE );
Celula_CorMarkRefCurta_Borda.setVisibility(View.GONE);
Celula_CorMarkRefCurta_Fundo.setVisibility(View.GONE);
Celula_DistaEntreGruposBaixoKm_x10_MM.setVisibility ( View.GONE );
}
else
{
Celula_MarkRefCurtaKm.setVisibility( View.VISIBLE );
Celula_CorMarkRefCurta_Borda.setVisibility( View.VISIBLE );
Celula_DistaEntreGruposBaixoKm_x10_MM.setVisibility ( View.VISIBLE );

// The border colour shows for every option other than off, but the background colour shows only
// for options that have a background.
if ( configBeanTemp.getOpMarkRefCurta().isbTemFundo() == true )
Celula_CorMarkRefCurta_Fundo.setVisibility(View.VISIBLE);
else
Celula_CorMarkRefCurta_Fundo.setVisibility(View.GONE);

}
//
if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox () )
{
// Guarded by the same flavour test that created these cells in the constructor; outside NanoBox
// these fields are null.
if ( configBeanTemp.isbTemCorESetaParcialBaixaRccEstiloFia() == true )
{
Celula_bTemCorESetaParcialBaixaNosValoresDaFia400MERosa.setVisibility( View.VISIBLE );
Celula_DistanciaParcialBaixaFIA.setVisibility( View.VISIBLE );
Celula_CorPArcial_Fundo.setVisibility( View.VISIBLE );
Celula_bTemSetaParaParcialBaixa.setVisibility( View.VISIBLE );
Celula_CorPArcial_Seta.setVisibility( View.VISIBLE );

// Worked cases: master on with fixed values on leaves only the fixed-values checkbox; master on,
// fixed off, arrow off shows the distance, background and arrow checkbox but not the arrow colour;
// master off hides all five.
if ( configBeanTemp.isbTemCorESetaParcialBaixaNosValoresDaFia400MERosa() == true )
{
    Celula_DistanciaParcialBaixaFIA.setVisibility( View.GONE );
    Celula_CorPArcial_Fundo.setVisibility( View.GONE );
    Celula_bTemSetaParaParcialBaixa.setVisibility( View.GONE );
    Celula_CorPArcial_Seta.setVisibility( View.GONE );
}
else if ( configBeanTemp.isbTemSetaParaParcialBaixa() == false )
          Celula_CorPArcial_Seta.setVisibility( View.GONE );
//
}
else
{
Celula_bTemCorESetaParcialBaixaNosValoresDaFia400MERosa.setVisibility( View.GONE );
Celula_DistanciaParcialBaixaFIA.setVisibility( View.GONE );
Celula_CorPArcial_Fundo.setVisibility( View.GONE );
Celula_bTemSetaParaParcialBaixa.setVisibility( View.GONE );
Celula_CorPArcial_Seta.setVisibility( View.GONE );
}
//
}

// If either option is switched off, the 'Colorir o que ?' row and the six marking colours are
// hidden; with both on, all seven are shown.
if (    ( configBeanTemp.getOpIconeVozDirecao ().equals( EnumIconeVozDirecao.CTE_ICO_VOZ_DIRECAO_NAOMOSTRAR  ) == true )
        || ( configBeanTemp.getOpCorQuaisRefsCorMarcada ().equals( EnumCorQuaisRefsCorMarcada.CTE_COR_REF_OFF_NAO_MARCAR  ) == true )
)
    {
        Celula_OpCorMarcadaOnde.setVisibility(View.GONE);
        Celula_CorMarkDireita.setVisibility(View.GONE);
        Celula_CorMarkEsquerda.setVisibility(View.GONE);
        Celula_CorMarkEmFrente.setVisibility(View.GONE);
        Celula_CorMarkPerigo.setVisibility(View.GONE);
        Celula_CorMarkAtencao.setVisibility(View.GONE);
        Celula_CorMarkVozGravada.setVisibility(View.GONE);
    }
else
    {
        Celula_OpCorMarcadaOnde.setVisibility(View.VISIBLE);
        Celula_CorMarkDireita.setVisibility(View.VISIBLE);
        Celula_CorMarkEsquerda.setVisibility(View.VISIBLE);
        Celula_CorMarkEmFrente.setVisibility(View.VISIBLE);
        Celula_CorMarkPerigo.setVisibility(View.VISIBLE);
        Celula_CorMarkAtencao.setVisibility(View.VISIBLE);
        Celula_CorMarkVozGravada.setVisibility(View.VISIBLE);
    }
}// Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO ()

private
  void DialogMarkRefCurtaDistancia(  Context context,DisplayMetrics myMetrics )
{
     // The editor starts from configBeanTemp's current value, so it reflects earlier edits made in
     // this popup.
     int  idefault = configBeanTemp.getiMarkRefCurtaKm ();

new Popup_Config_Editor_Utils( mContext
, myMetrics
,etdCustomConfig
,"Distância Parcial Máxima (metros)"  // szTituloEdicao
, idefault
,"999" // szInvalido

,new OnCelulaClickComumListener ()
    {
          @Override
          public void onClick ( int iIdanciaMetros)
          {
              // Stores the confirmed metres and rewrites the summary at once, so the row shows the
              // new value before the popup closes.
              configBeanTemp.setiMarkRefCurtaKm  ( iIdanciaMetros );
              RefreshSummaryMarkRefCurtaKm ();
          }
    }
);
}


private
    void DialogDistanciaParcialFIA( DisplayMetrics   myMetrics )
{
     // The starting value is read from Model.getPreferences(), while the confirmed value is
     // written to configBeanTemp and the summary reads configBeanTemp.
     int  idefault = Model.getPreferences().getiDistanciaParcialSetadaPeloUser();

new Popup_Config_Editor_Utils( mContext
, myMetrics
,etdCustomConfig
,"Distância Parcial"  // szTituloEdicao
, idefault
,"999" // szInvalido

,new OnCelulaClickComumListener ()
    {
          @Override
          public void onClick ( int iCoord)
          {
              // Stores the confirmed distance and refreshes the FIA summary text.
              configBeanTemp.setiDistanciaParcialSetadaPeloUser ( iCoord );
              RefreshSummaryDistanciaParcialFIA();
          }
    }
);
}
// DialogDistanciaParcialFIA

private
void DialogDistEntreGrupos( DisplayMetrics   myMetrics )
{
// Math.round turns the stored spacing into the int the editor takes as its initial value; the
// value is read from Model.getPreferences().
int                          folgaAtual   = Math.round( Model.getPreferences().getiDistaEntreGruposBaixoKm_x10_MMx() );
new Popup_Config_Editor_Utils( mContext
,myMetrics

,etdCustomConfig
,"Dist. entre grupos (milimetro)"  // szTituloEdicao

,folgaAtual //ValorInicial
,"99.9" // szInvalido

, new OnCelulaClickComumListener ()
    {
          @Override
          public void onClick ( int iCoord )
          {
              // The editor's int is stored as given, and the summary is rebuilt from
              // configBeanTemp.
              configBeanTemp.setiDistaEntreGruposBaixoKm_x10_MM(  iCoord  );
              RefreshSummaryDistaEntreGruposBaixoKm_x10_MM ();
          }
    }
);
}
// DialogDistEntreGrupos

public
  void RefreshSummaryDistanciaParcialFIA( )
  {
      // E.g. a value of 400 gives "Distancia Parcial FIA  400 m."; called once in the constructor
      // and again after each edit.
      String strLabelDynamic = "Distancia Parcial FIA  "
              + configBeanTemp.getiDistanciaParcialSetadaPeloUser() + " m.";
     mTextSummaryDistanciaParcialFia.setText( strLabelDynamic );
  }

public
void RefreshSummaryMarkRefCurtaKm( )
{
// E.g. a value of 150 gives text ending in "menor do que 150 m."; called once in the constructor
// and after each edit.
String strLabelDynamic = "Agrupa refs. com distância parcial menor do que "
+ configBeanTemp.getiMarkRefCurtaKm() + " m.";
mTextSummaryMarkRefCurtaKm.setText( strLabelDynamic );
}// RefreshSummaryMarkRefCurtaKm

public
void RefreshSummaryDistaEntreGruposBaixoKm_x10_MM( )
{
String strLabelDynamic;
// Zero is shown as disabled instead of as a zero spacing; any other value is formatted by
// FormatacoesUtils.IntVelToStr1Casa and followed by " mm antes e depois de um grupo."
if ( configBeanTemp.getiDistaEntreGruposBaixoKm_x10_MMx () == 0 )
     strLabelDynamic = "desabilitado (sem folga).";
else
     strLabelDynamic = "Folga de "
+ FormatacoesUtils.IntVelToStr1Casa( configBeanTemp.getiDistaEntreGruposBaixoKm_x10_MMx ()) + " mm antes e depois de um grupo.";

mTextSummaryDistaEntreGruposBaixoKm_x10_MM.setText( strLabelDynamic );
}// RefreshSummaryDistaEntreGruposBaixoKm_x10_MM

/**
 * Called at the end of every visibility pass, after the mode filter.
 */
public void Lista_Atualiza_Visibility_MenusTipoTela()
{

}

}// Popup_Config_RB_Cor_Marcacao
