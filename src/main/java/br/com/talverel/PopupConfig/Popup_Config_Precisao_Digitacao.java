/*
 * Builds a full-screen popup that edits odometer display formats, button increment, lap entry,
 * confirmation, TNav, W Fino and auto-lap options, writing each change directly into the
 * PreferencesBean it receives. The constructor inflates a generic popup layout and fills its
 * container with cells, each seeded from the bean's current value. Picking an option writes the
 * matching enum back to the bean, highlights that cell through LinearLayoutAlterado and reruns
 * Lista_Atualiza_Visibility_FromModoTrabalho. Build-flavor checks decide which groups exist, and
 * numeric settings open editor dialogs whose callbacks store the number and refresh summary text.
 * show() must be called to display the popup, and every dismissal notifies the optional external
 * listener.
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
import br.com.talverel.appTotemBase.config.EnumGrupoModoTrabalho;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.config.TRegItemCfg;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumBotoeiraIncDec;
import br.com.talverel.cteIniFile.EnumDigitarKmCasas;
import br.com.talverel.cteIniFile.EnumTNavFormatacao;
import br.com.talverel.cteIniFile.EnumTNavUnidade;
import br.com.talverel.cteIniFile.EnumTipoAutoLapAutoCancel;
import br.com.talverel.cteIniFile.EnumTipoConfirmarAfericao;
import br.com.talverel.cteIniFile.EnumTipoConfirmarCorrecao;
import br.com.talverel.cteIniFile.EnumWFinoPrecisao;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packConst.EnumKmFormat;
import br.com.talverel.packConst.EnumKmFormatComInteiro;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the popup and every cell it creates; the cells are fields so that the anonymous listeners
 * and the visibility pass can reach them after construction.
 */
public class Popup_Config_Precisao_Digitacao
      {
      private final Context mContext;

      /**
       * Obtained once in the constructor and used only by inflate(); it must be set before
       * popUpLayout is built.
       */
      private LayoutInflater inflater;

      private View popUpLayout;
      /**
       * The one cell currently painted with the "last changed" colour, or null before any cell is
       * picked; LinearLayoutAlterado keeps it pointing at a single cell.
       */
      public  LinearLayout   LinearLayoutUltimoClicado;
      private PopupWindow    popupWindow;

      /**
       * Holds the caller's bean by reference, so every setter call below changes the caller's
       * object right away, with no separate save step here.
       */
      private PreferencesBean configBeanTemp;
      private ConfigUtilNovo  Config;

      /**
       * Each field below is filled only when its flavor check lets the cell be built; cells
       * skipped by a check stay null.
       */
      private View_Celula_Item_Escolha Celula_KmGPSFormat=null;
      private View_Celula_Item_Escolha Celula_KmIdealFormat=null;
      private View_Celula_Item_Escolha Celula_KmVeiculoFormat=null;
      private View_Celula_Item_Escolha Celula_TNavUnidade=null;
      private View_Celula_Item_Escolha Celula_TNavFormatacao=null;
      private View_Celula_Item_Escolha Celula_KmRegressivoFormat=null;
      private View_Celula_Item_Escolha Celula_WFinoPrecisao=null;
      private View_Celula_Item_Escolha Celula_DigitarKmCasas =null;
      private View_Celula_Item_Escolha Celula_TipoConfirmarCorrecao=null;
      private View_Celula_Item_Escolha Celula_TipoConfirmarAfericao=null;
      private View_Celula_Item_Escolha Celula_TipoAutoLapAutoCancel=null;
      private View_Celula_Titulo_Summary Celula_KmCancelAutoLap=null;
      private View_Celula_Item_Escolha Celula_BotoeiraIncDec=null;
      private final DlgEdtCustom etdCustomConfig;

      /**
       * Visibility helper built over mListGONE_HodomGPS and the bean, so cells registered through
       * Lista_HodomGPS_Add are the ones its later visibility calls act on.
       */
      private ConfigVisibleUtils CfgVis;
      /**
       * Created empty and handed to CfgVis in the constructor; it must exist before that call,
       * which is why it is initialised at the declaration.
       */
      private List<TRegItemCfg> mListGONE_HodomGPS = new ArrayList<>();

      /**
       * Cached summary views, written by the two RefreshSummary methods; each stays null when its
       * cell is not built for the current flavor.
       */
      private TextView mTextSummaryRangeSugestaoLap;
      private TextView mTextSummaryKmCancelAutoLap;

      /**
       * May be null; the dismiss listener checks it before calling.
       */
      private final OnPopupConfigGenericoListener listenerExterno;

      public Popup_Config_Precisao_Digitacao(Context context, String display, Bitmap bmp, DlgEdtCustom etdCustomConfig,
                                             PreferencesBean mInConfig
                                             ,OnPopupConfigGenericoListener listenerEntrada)
         {
         mContext = context;

         // Gives the popup its full width and height and is passed on to every editor dialog; the
         // anonymous listeners capture it, so it must stay effectively final.
         DisplayMetrics metricsPopup = ScreenMetricsUtil.getDisplayMetricsVidroUtil(mContext);
         this.etdCustomConfig = etdCustomConfig;


         inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         // The layout must be inflated before any findViewById below, and the PopupWindow is
         // created around this same view.
         popUpLayout = inflate(R.layout.popup_config_generico, R.id.popup_window_root);

         this.listenerExterno= listenerEntrada;
         configBeanTemp= mInConfig;

         Config= new ConfigUtilNovo(context);
         CfgVis= new ConfigVisibleUtils( mListGONE_HodomGPS, configBeanTemp);


         // Sized to the whole usable display and created focusable, so the popup covers the screen
         // and can receive the back key handled in show().
         popupWindow = new PopupWindow(popUpLayout, metricsPopup.widthPixels, metricsPopup.heightPixels, true);
         // Runs on every dismissal, whether from the title bar, the back key or any other path, so
         // the external listener hears about each close exactly through this one hook.
         popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
            @Override
            public void onDismiss()
               {if (listenerExterno!=null)
                  { listenerExterno.onDismis(); }
               }
            });

         ImageView imageview_Esq = (ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Esq);
         ImageView imageview_Centro = (ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Centro);

         TextView   textview    = (TextView) popUpLayout.findViewById(R.id.popup_window_Titulo);

         // The back arrow is decoded fresh for each popup; the centre image is set only when a
         // bitmap is given, otherwise it keeps whatever the layout defines.
         imageview_Esq.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.img_cfg_left_arrow_back_popup_branco));

         textview.setText(display);
         if (bmp!=null)
               {imageview_Centro.setImageBitmap(bmp); }

         LinearLayout linear =(LinearLayout) popUpLayout.findViewById(R.id.popup_window_linear_parte_texto);
         // Tapping the title area plays the common key sound and closes the popup; the close then
         // reaches the external listener through the dismiss listener above.
         linear.setOnClickListener(new View.OnClickListener()
            {
            @Override
            public void onClick(View view)
               {Som.PlayEvento( EnumTipoTeclado.opTeclaComum);
                popupWindow.dismiss();
               }
            });

         // Styling runs after the images and title text are set, so it works on the final content.
         Config.FormatImagemTituloPopup(imageview_Esq, imageview_Centro, textview);
         Config.FormatTituloPopupLinearLayout(linear);


         LinearLayout linearlayout_Filhos =(LinearLayout) popUpLayout.findViewById(R.id.popup_window_container);

         // Clears any children the layout file may declare, so the container holds only the cells
         // added below, in this order.
         linearlayout_Filhos.removeAllViews();

         // Every choice cell follows the same pattern: the starting position is the bean's current
         // enum index (getIdx), and onSingleChoice turns the chosen position back into the enum
         // with fromInt before storing it, so list positions and enum indexes must line up.
         linearlayout_Filhos.addView(Celula_KmGPSFormat = new View_Celula_Item_Escolha(context, Config
                  , EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0
                  , "Hodômetro Principal", "Hodômetro Principal"
                  , configBeanTemp.getOpKmGPSFormat().getIdx()
                  , EnumKmFormat.getItems(), EnumKmFormat.getItems(), null,new OnCelulaItemEscolhaListener()
            {
            @Override
            public void onSingleChoice(int posicaoSelecionada)
               {configBeanTemp.setOpKmGPSFormat( EnumKmFormat.fromInt(posicaoSelecionada));
                LinearLayoutAlterado(Celula_KmGPSFormat.getLinearMain());
                // Rerun after every change so the visibility rules see the new bean value at once.
                Lista_Atualiza_Visibility_FromModoTrabalho();
               }
            }));

         // The Ideal and Vehicle odometer formats are built only when the NanoBox-only check is
         // false; with it true their fields stay null and no listener refers to them.
         if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox()==false )
         {

                  linearlayout_Filhos.addView(Celula_KmIdealFormat = new View_Celula_Item_Escolha(context, Config
                  , EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0
                  , "Hodom Ideal (comparado)", "Hodom Ideal (comparado)"
                  , configBeanTemp.getOpKmIdealFormat().getIdx()
                  , EnumKmFormat.getItems(), EnumKmFormat.getItems(), null,new OnCelulaItemEscolhaListener()
               {
               @Override
               public void onSingleChoice(int posicaoSelecionada)
               {configBeanTemp.setOpKmIdealFormat( EnumKmFormat.fromInt(posicaoSelecionada));
                  LinearLayoutAlterado(Celula_KmIdealFormat.getLinearMain());
                  Lista_Atualiza_Visibility_FromModoTrabalho();
               }
            }));

                  linearlayout_Filhos.addView(Celula_KmVeiculoFormat = new View_Celula_Item_Escolha(context, Config
                  , EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0
                  , "Hodom Veiculo (comparado)", "Hodom Veiculo (comparado)"
                  , configBeanTemp.getOpKmVeiculoFormat().getIdx()
                  , EnumKmFormat.getItems(), EnumKmFormat.getItems(), null,new OnCelulaItemEscolhaListener()
               {
               @Override
               public void onSingleChoice(int posicaoSelecionada)
               {configBeanTemp.setOpKmVeiculoFormat( EnumKmFormat.fromInt(posicaoSelecionada));
                  LinearLayoutAlterado(Celula_KmVeiculoFormat.getLinearMain());
                  Lista_Atualiza_Visibility_FromModoTrabalho();
               }
            }));

           }

         // The regressive odometer uses EnumKmFormatComInteiro instead of EnumKmFormat, so its
         // option list and conversion differ from the three format cells above.
         linearlayout_Filhos.addView(Celula_KmRegressivoFormat = new View_Celula_Item_Escolha(context, Config
                  , EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Grupo_Cabec
                  , "Hodômetro Regressivo", "Hodômetro Regressivo"
                  , configBeanTemp.getOpKmRegressivoFormat().getIdx()
                  , EnumKmFormatComInteiro.getItems(), EnumKmFormatComInteiro.getItems(), null, new OnCelulaItemEscolhaListener()
            {
            @Override
            public void onSingleChoice(int posicaoSelecionada)
               {configBeanTemp.setOpKmRegressivoFormat(EnumKmFormatComInteiro.fromInt(posicaoSelecionada));
                  LinearLayoutAlterado(Celula_KmRegressivoFormat.getLinearMain());
                  Lista_Atualiza_Visibility_FromModoTrabalho();
               }
            }));


         // Group titles are plain header cells with no field and no listener.
         linearlayout_Filhos.addView(new View_Celula_Titulo_Grupo(context, Config, "BOTOEIRA"));
         // The bean is read through getOpBotoeiraIncDecx and written through setOpBotoeiraIncDec;
         // both must refer to the same setting for the shown choice to match the stored one.
         linearlayout_Filhos.addView(Celula_BotoeiraIncDec = new View_Celula_Item_Escolha(context, Config
                  , EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Grupo_Cabec
                  , "Incremento/Decremento (Inc/Dec)", "(Inc/Dec)"
                  , configBeanTemp.getOpBotoeiraIncDecx().getIdx()
                  , EnumBotoeiraIncDec.getItems(), EnumBotoeiraIncDec.getItems(), null, new OnCelulaItemEscolhaListener()
            {
            @Override
            public void onSingleChoice(int posicaoSelecionada)
               {configBeanTemp.setOpBotoeiraIncDec(EnumBotoeiraIncDec.fromInt(posicaoSelecionada));
                  LinearLayoutAlterado(Celula_BotoeiraIncDec.getLinearMain());
                  Lista_Atualiza_Visibility_FromModoTrabalho();
               }
            }));

         linearlayout_Filhos.addView(new View_Celula_Titulo_Grupo(context, Config, "DIGITAÇÃO HODOM (LAP)"));
         linearlayout_Filhos.addView(Celula_DigitarKmCasas = new View_Celula_Item_Escolha(context, Config
                  , EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0
                  , "Digitar Hodom ( Lap )", "Digitar Hodom ( Lap )"
                  , configBeanTemp.getOpDigitarKmCasas().getIdx()
                  , EnumDigitarKmCasas.getItems(), EnumDigitarKmCasas.getItems(), null, new OnCelulaItemEscolhaListener()
            {
            @Override
            public void onSingleChoice(int posicaoSelecionada)
               {configBeanTemp.setOpDigitarKmCasas(EnumDigitarKmCasas.fromInt(posicaoSelecionada));
                  LinearLayoutAlterado(Celula_DigitarKmCasas.getLinearMain());
                  Lista_Atualiza_Visibility_FromModoTrabalho();
               }
            }));

        // The lap suggestion summary and the confirmation, W Fino and auto-lap groups below all
        // sit behind the same Trux-only check, so in that flavor their fields and summary
        // TextViews stay null.
        if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()==false )
         {
                  // Declared final so the click listener can capture it; the placeholder summary
                  // is replaced right after by RefreshSummaryiRangeSugestaoLapx.
                  final View_Celula_Titulo_Summary Celula_RangeSugestaoLap;
                  linearlayout_Filhos.addView(Celula_RangeSugestaoLap = new View_Celula_Titulo_Summary(context, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Grupo_Cabec, "Sugestão Automática ( LAP com MKM )", "x-sera-setado-abaixo-x", null));
                  Celula_RangeSugestaoLap.setListener(new OnCelulaClickComumListener()
                       {
                       @Override
                       public void onClick(int posicao)
                          {LinearLayoutAlterado(Celula_RangeSugestaoLap.getLinearMain());
                             // Highlights first, then starts the two-step distance dialog chain.
                             DialogRangeSugestaoLapANTES(mContext, metricsPopup);}});

                  // The TextView must be cached before the refresh call, which writes straight
                  // into it.
                  mTextSummaryRangeSugestaoLap= Celula_RangeSugestaoLap.getSummaryText();
                  RefreshSummaryiRangeSugestaoLapx();
         } // do IF soOTrux

         if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()==false )
         {
                  linearlayout_Filhos.addView(new View_Celula_Titulo_Grupo(context, Config, "CONFIRMAÇÃO"));
                  linearlayout_Filhos.addView(Celula_TipoConfirmarCorrecao = new View_Celula_Item_Escolha(context, Config
                           , EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0
                           , "Confirma Correção Hodom", "Confirma Correção Hodom"
                           , configBeanTemp.getOpTipoConfirmarCorrecao().getIdx()
                           , EnumTipoConfirmarCorrecao.getItems(), EnumTipoConfirmarCorrecao.getItems(), null, new OnCelulaItemEscolhaListener()
                     {
                     @Override
                     public void onSingleChoice(int posicaoSelecionada)
                        {configBeanTemp.setOpTipoConfirmarCorrecao(EnumTipoConfirmarCorrecao.fromInt(posicaoSelecionada));
                           LinearLayoutAlterado(Celula_TipoConfirmarCorrecao.getLinearMain());
                           Lista_Atualiza_Visibility_FromModoTrabalho();
                        }
                     }));

                  linearlayout_Filhos.addView(Celula_TipoConfirmarAfericao = new View_Celula_Item_Escolha(context, Config
                           , EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Grupo_Cabec
                           , "Confirmação de AFERIÇÃO", "Confirmação de AFERIÇÃO"
                           , configBeanTemp.getOpTipoConfirmarAfericao().getIdx()
                           , EnumTipoConfirmarAfericao.getItems(), EnumTipoConfirmarAfericao.getItems(), null, new OnCelulaItemEscolhaListener()
                     {
                     @Override
                     public void onSingleChoice(int posicaoSelecionada)
                        {configBeanTemp.setOpTipoConfirmarAfericao(EnumTipoConfirmarAfericao.fromInt(posicaoSelecionada));
                           LinearLayoutAlterado(Celula_TipoConfirmarAfericao.getLinearMain());
                           Lista_Atualiza_Visibility_FromModoTrabalho();
                        }
                     }));

         } // do IF soOTrux


           if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox()==false )
              {linearlayout_Filhos.addView(new View_Celula_Titulo_Grupo(context, Config, "TNAV (tempo de navegação)"));
              linearlayout_Filhos.addView(Celula_TNavUnidade = new View_Celula_Item_Escolha(context, Config
                      , EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0
                      , "Unidade TNav", "Unidade TNav"
                      , configBeanTemp.getOpTNavUnidade().getIdx()
                      , EnumTNavUnidade.getItems(), EnumTNavUnidade.getItems(), null, new OnCelulaItemEscolhaListener()
               {
               @Override
               public void onSingleChoice(int posicaoSelecionada)
                  {configBeanTemp.setOpTNavUnidade(EnumTNavUnidade.fromInt(posicaoSelecionada));
                   LinearLayoutAlterado(Celula_TNavUnidade.getLinearMain());
                   Lista_Atualiza_Visibility_FromModoTrabalho();
                  }
               }));

              linearlayout_Filhos.addView(Celula_TNavFormatacao = new View_Celula_Item_Escolha(context, Config
                      , EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Grupo_Cabec
                      , "TNav - Formatação", "TNav - Formatação"
                      , configBeanTemp.getOpTNavFormatacao().getIdx()
                      , EnumTNavFormatacao.getItems(), EnumTNavFormatacao.getItems(), null, new OnCelulaItemEscolhaListener()
               {
               // This cell converts with EnumTNavFormatacao.fromIdx, while the other cells use
               // fromInt; the chosen position must match the value that method expects.
               @Override
               public void onSingleChoice(int posicaoSelecionada)
                  {configBeanTemp.setOpTNavFormatacao(EnumTNavFormatacao.fromIdx(posicaoSelecionada));
                    LinearLayoutAlterado(Celula_TNavFormatacao.getLinearMain());
                    Lista_Atualiza_Visibility_FromModoTrabalho();
                  }
               }));
              }

         if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()==false )
         {linearlayout_Filhos.addView(new View_Celula_Titulo_Grupo(context, Config, "W FINO"));
                  linearlayout_Filhos.addView(Celula_WFinoPrecisao = new View_Celula_Item_Escolha(context, Config
                           , EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Grupo_Cabec
                           , "Precisão W Fino", "Precisão W Fino"
                           , configBeanTemp.getOpWFinoPrecisao().getIdx()
                           , EnumWFinoPrecisao.getItems(), EnumWFinoPrecisao.getItems(), null, new OnCelulaItemEscolhaListener()
                     {
                     @Override
                     public void onSingleChoice(int posicaoSelecionada)
                        {configBeanTemp.setOpWFinoPrecisao(EnumWFinoPrecisao.fromInt(posicaoSelecionada));
                           LinearLayoutAlterado(Celula_WFinoPrecisao.getLinearMain());
                           Lista_Atualiza_Visibility_FromModoTrabalho();
                        }
                     }));

}


         // Auto LAP ( SOMENTE EV0 )  GONE EXCLUSIVE NAVEG
         if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()==false )
         {linearlayout_Filhos.addView(new View_Celula_Titulo_Grupo(context, Config, "AUTO LAP (CKM do EVO )"));
                  // The auto-cancel choice controls whether the distance cell below is shown,
                  // through the bean check in
                  // Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO.
                  linearlayout_Filhos.addView(Celula_TipoAutoLapAutoCancel = new View_Celula_Item_Escolha(context, Config
                           , EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0
                           , "Desarme automático", "Desarme automático"
                           , configBeanTemp.getOpTipoAutoLapAutoCancel().getIdx()
                           , EnumTipoAutoLapAutoCancel.getItems(), EnumTipoAutoLapAutoCancel.getItems(), null, new OnCelulaItemEscolhaListener()
                     {
                     @Override
                     public void onSingleChoice(int posicaoSelecionada)
                        {configBeanTemp.setOpTipoAutoLapAutoCancel(EnumTipoAutoLapAutoCancel.fromIdx(posicaoSelecionada));
                           LinearLayoutAlterado(Celula_TipoAutoLapAutoCancel.getLinearMain());
                           Lista_Atualiza_Visibility_FromModoTrabalho();
                        }
                     }));
                  // Celula_TipoAutoLapAutoCancel --> Lista separada porque ESTE item está de acordo com o modo de trabalho !!!
                  CfgVis.Lista_HodomGPS_Add(Celula_TipoAutoLapAutoCancel.getLinearMain(), "Celula_TipoAutoLapAutoCancel", EnumGrupoModoTrabalho.EnumExclusivo_Navegador_Com_RoadBook,null,"null");

                  // Celula_KmCancelAutoLap --> Lista separada porque ESTE item está DEPENDENTE de Auto Lap estar ativo !!
                  Celula_KmCancelAutoLap= new View_Celula_Titulo_Summary(context, Config, EnumConfigNivel.opCfgNivel_1, EnumTipoProximoItem.opProx_Nivel_0, "Distância de desarme", "x-sera-setado-abaixo-x", null);
                  // Tapping the distance cell highlights it and opens the numeric editor; the new
                  // value is stored and shown by DialogiKmCancelAutoLap's callback.
                  Celula_KmCancelAutoLap.setListener(new OnCelulaClickComumListener()
                       {@Override
                        public void onClick(int posicao)
                          { LinearLayoutAlterado(Celula_KmCancelAutoLap.getLinearMain());
                            DialogiKmCancelAutoLap(mContext, metricsPopup);
                       }});
                  // Registered with the auto-cancel cell's layout and name as its parent, which
                  // ties this cell to the dependency update for that parent.
                  CfgVis.Lista_HodomGPS_Add(Celula_KmCancelAutoLap.getLinearMain(), "Celula_KmCancelAutoLap", EnumGrupoModoTrabalho.EnumExclusivo_Navegador_Com_RoadBook,Celula_TipoAutoLapAutoCancel.getLinearMain(),"Celula_TipoAutoLapAutoCancel");

                  // Cached before the refresh because RefreshSummaryiKmCancelAutoLap writes
                  // straight into it.
                  mTextSummaryKmCancelAutoLap= Celula_KmCancelAutoLap.getSummaryText();
                  RefreshSummaryiKmCancelAutoLap();
                  // Added to the container last, after it is registered and its summary text is
                  // set.
                  linearlayout_Filhos.addView(Celula_KmCancelAutoLap);


}



         // One pass after all cells exist, so the first display already reflects the bean's loaded
         // values; without it every cell would start in its default visibility.
         Lista_Atualiza_Visibility_FromModoTrabalho();

         }  // do Contrutor


     /*************************************************************/
     public void show()
         {
         // Focus is set again here, before the key listener is attached, because the back-key
         // handling depends on the content view being able to take key events.
         popupWindow.setFocusable(true);
         popupWindow.getContentView().setFocusableInTouchMode(true);
         popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener()
            {
            @Override
            public boolean onKey(View view, int keyCode,KeyEvent event)
               {
               // Acts only on the first key-down of the back key; repeats and the key-up fall
               // through, so a held key closes the popup once.
               if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0  && event.getAction() == KeyEvent.ACTION_DOWN)
                  {Som.PlayEvento( EnumTipoTeclado.opTecCancelar);
                   popupWindow.dismiss();
                   // Returning true consumes the back key so it does not reach the screen
                   // underneath; any other key returns false and is handled elsewhere.
                   return true;
                  }
               return false;
               }
            });
         // Drawn at the top-left corner with no gravity; since the popup is display-sized, it
         // fills the screen.
         popupWindow.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0);
         }

     /*************************************************************/

     private View inflate(int layout, int root)
         {return inflater.inflate(layout, null);}



     /*************************************************************/
     public void LinearLayoutAlterado(LinearLayout layoutDestinoAlterado)
         {if (LinearLayoutUltimoClicado!=null)
             { LinearLayoutUltimoClicado.setBackgroundColor(Config.getCorFundo_Default());}
          layoutDestinoAlterado.setBackgroundColor(Config.getCorFundo_UltimoAlterado());
          LinearLayoutUltimoClicado=layoutDestinoAlterado;
         }


     /*************************************************************/
     /*************************************************************/
     /*************************************************************/

     private void  DialogRangeSugestaoLapANTES(Context context, DisplayMetrics metricsPopup)
        {
        int mNumber= configBeanTemp.getiSugestaoMkmAntes();
        new Popup_Config_Editor_Utils(mContext, metricsPopup,etdCustomConfig, "Distância ANTES (metros) (zero desabilita)"
                                                   ,mNumber, "999"
                                                   , new OnCelulaClickComumListener()
                                                        {public void onClick(int posicao)
                                                            {
                                                            // The value is stored before the second dialog
                                                            // opens, so it stays in the bean even if the second
                                                            // step is not completed; the summary is refreshed
                                                            // only when the second step finishes.
                                                            configBeanTemp.setiSugestaoMkmAntes(posicao);
                                                            DialogRangeSugestaoLapDEPOIS( context,  metricsPopup); // CHAMADA ENCADEADA !! chama da proxima
                                                            }
                                                         });
        }



     /**
      * Second step of the chain; it is reached only from the first step's callback and ends by
      * rebuilding the suggestion summary with both stored values.
      */
     private void  DialogRangeSugestaoLapDEPOIS(Context context, DisplayMetrics metricsPopup)
         {int mNumber= configBeanTemp.getiSugestaoMkmDepois();
         new Popup_Config_Editor_Utils(mContext, metricsPopup,etdCustomConfig, "Distância DEPOIS (metros) (zero desabilita)"
                                                    ,mNumber, "999"
                                                    , new OnCelulaClickComumListener()
                                                         {public void onClick(int posicao)
                                                             {
                                                             configBeanTemp.setiSugestaoMkmDepois(posicao);
                                                             RefreshSummaryiRangeSugestaoLapx();    // Msg de Feedback
                                                             }
                                                          });
         }



      /**
       * Edits the auto-lap cancel distance in one step; the callback stores the number and
       * rewrites the summary.
       */
      private void  DialogiKmCancelAutoLap(Context context, DisplayMetrics metricsPopup)
            {int mNumber= configBeanTemp.getiKmCancelAutoLap();
             new Popup_Config_Editor_Utils(mContext, metricsPopup,etdCustomConfig, "Desarmar Auto Lap (metros)"
                                                       ,mNumber, "999"
                                                       , new OnCelulaClickComumListener()
                                                            {public void onClick(int posicao)
                                                                {
                                                                configBeanTemp.setiKmCancelAutoLap(posicao);
                                                                RefreshSummaryiKmCancelAutoLap();
                                                                }
                                                             });
             }


/**************************************************************/
/**************************************************************/
/**************************************************************/

 public  void  RefreshSummaryiRangeSugestaoLapx()
     {String SummaryTemp;
      if (configBeanTemp.getiSugestaoMkmAntes()==0 && configBeanTemp.getiSugestaoMkmDepois()==0)
          {SummaryTemp= "Desabilitado (valores zerados)";}
      else
         {SummaryTemp="Sugere hodometro da referência que estiver até "
                    + configBeanTemp.getiSugestaoMkmAntes() + "m antes ou " + configBeanTemp.getiSugestaoMkmDepois() +"m depois do ponto do Lap.";
         }

      mTextSummaryRangeSugestaoLap.setText(SummaryTemp);
      }

 /**
  * Builds the sentence from the stored distance, so a value of 300 gives "Desarmar AutoLap após se
  * distanciar 300 m ou mais da referência."; zero is shown as "0 m" with no disabled wording. It
  * needs mTextSummaryKmCancelAutoLap, which is set only when the Trux-only check is false.
  */
 public  void  RefreshSummaryiKmCancelAutoLap()
     {String SummaryTemp;

     SummaryTemp="Desarmar AutoLap após se distanciar " + configBeanTemp.getiKmCancelAutoLap() + " m ou mais da referência.";

     mTextSummaryKmCancelAutoLap.setText(SummaryTemp);
     }



 /**************************************************************/

  public void  Lista_Atualiza_Visibility_FromModoTrabalho()
     {CfgVis.Lista_HodomGPS_Tudo_Visivel();
      // The dependency update goes through this single entry point so it always runs inside the
      // full ordered sequence.
      Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO();   // Celulas com dependência ENTRE elas
      CfgVis.Lista_HodomGPS_Gone_Por_ModoTRabalho();
      CfgVis.Lista_Atualiza_Visibility_MenusTipoTela();
      }


// ***** NAO DIRETAMENTE *********
   private void Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO()
     {if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()==false )
         {
         // The flag is true for every auto-cancel mode other than
         // CTE_AUTOLAP_AUTO_CANCEL_OFF_DESABILITADO, so the dependent distance cell is tied to any
         // mode that is not the disabled one.
         CfgVis.Lista_Atualiza_Dependentes( Celula_TipoAutoLapAutoCancel.getLinearMain(), "Celula_TipoAutoLapAutoCancel"
                                                 , (configBeanTemp.getOpTipoAutoLapAutoCancel() != EnumTipoAutoLapAutoCancel.CTE_AUTOLAP_AUTO_CANCEL_OFF_DESABILITADO)  );
         } // do IF soOTrux
     }



/**************************************************************/
/**************************************************************/
/**************************************************************/


     } // do Objeto
