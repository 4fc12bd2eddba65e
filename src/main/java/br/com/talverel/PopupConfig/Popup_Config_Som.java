/*
 * Builds a full-screen popup for editing sound settings, and writes each change into the
 * PreferencesBean it is given. The constructor inflates the layout and sets up the title bar,
 * which closes the popup when tapped. It then fills the container with three volume sliders, a
 * sample-playback checkbox and two choice lists for sound destination and Bluetooth headset
 * action. Slider callbacks store the value, apply it at once through Som, play a sample and
 * highlight the changed row through LinearLayoutAlterado. show() must be called after construction
 * to display the popup and handle Back; every close goes through dismiss, which notifies the
 * external listener.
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

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.config.TRegItemCfg;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.cteIniFile.EnumSomDestino;
import br.com.talverel.libSom.EnumFoneBlueAcao;
import br.com.talverel.libSom.EnumOrigemSom;
import br.com.talverel.libSom.EnumSomPriority;
import br.com.talverel.libSom.EnumSoundPool;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.libSom.TRegSom;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;

import java.util.ArrayList;
import java.util.List;

public class Popup_Config_Som {

	private final Context mContext;
	private LayoutInflater inflater;
	private PopupWindow popupWindow;
	private View popUpLayout;
	/**
	 * Row currently painted with the "last changed" colour; null until the first change, then
	 * replaced on each change.
	 */
	public LinearLayout LinearLayoutUltimoClicado;
	private ConfigUtilNovo Config;
	private final OnPopupConfigGenericoListener listenerExterno;
	private PreferencesBean configBeanTemp;
	/**
	 * The cell fields are kept so their callbacks can reach getLinearMain(); a callback only runs
	 * on user input, after the constructor has assigned the field.
	 */
	private View_Celula_Titulo_Seek		Celula_VolumeDoSomVozFixa		= null;
	private View_Celula_Titulo_Seek		Celula_VolumeDoSomBeepAlarme	= null;
	private View_Celula_Titulo_Seek		Celula_VolumeVozGravada			= null;
	private View_Celula_Item_Escolha	Celula_SomDestino				= null;
	private View_Celula_Item_Escolha	Celula_FoneBlueAcao				= null;
	/**
	 * Config items whose rows are shown or hidden by mode bits in
	 * Lista_Atualiza_Visibility_FromModoTrabalho; starts empty.
	 */
	private List<TRegItemCfg> mListGONE_HodomGPS			= new ArrayList<TRegItemCfg>();

	// --------------------------------------------------------------------------------------------
	public Popup_Config_Som(Context contextIn, String tituloPopup, Bitmap imagemCentroTitulo_MudaCorFundo, 
			PreferencesBean	configBeanTempIn,
			OnPopupConfigGenericoListener	listenerExternoIn) {
		super();

		mContext = contextIn;
		// The inflater must be set before the next line, because inflate() uses it.
		inflater = (LayoutInflater) contextIn.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popUpLayout =	this.inflate(R.layout.popup_config_generico, R.id.popup_window_root);
		listenerExterno = listenerExternoIn;

		// Config supplies the colours and formatting used by every cell, so it is created before
		// any cell.
		Config = new ConfigUtilNovo(contextIn);

		// PopupWindow (largura,altura,focus)
		DisplayMetrics dm	= ScreenMetricsUtil.getDisplayMetricsVidroUtil(contextIn);
		// Sized to the metrics from ScreenMetricsUtil; the focusable flag lets the popup take key
		// events such as Back.
		popupWindow			= new PopupWindow(popUpLayout, dm.widthPixels, dm.heightPixels, true);
		// Both close paths (title tap and Back) call dismiss(), so the external listener hears
		// each close once; a null listener is tolerated.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (listenerExterno != null) {
					listenerExterno.onDismis();}
			}}
		);

		// ---------------	
		configBeanTemp		= configBeanTempIn;
		ImageView Imagem_Esq			= ((ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Esq));  
		ImageView Imagem_Centro		= ((ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Centro));  
		TextView Titulo 			= ((TextView)  popUpLayout.findViewById(R.id.popup_window_Titulo)); 
		Bitmap  miniatura			= BitmapFactory.decodeResource(contextIn.getResources(),R.drawable.img_cfg_left_arrow_back_popup_branco);
		Imagem_Esq.setImageBitmap(miniatura);	
		Titulo.setText(tituloPopup);	
		// The centre image is optional; when null, the layout's own image stays.
		if (imagemCentroTitulo_MudaCorFundo != null) {////PASSADA COMO PARAMETRO
			Imagem_Centro.setImageBitmap(imagemCentroTitulo_MudaCorFundo);}
		final LinearLayout linearParteTexto		= ((LinearLayout) popUpLayout.findViewById(R.id.popup_window_linear_parte_texto)); 
		// Tapping the title text area plays the common key sound and closes the popup.
		linearParteTexto.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opTeclaComum);	//fecha popup
				popupWindow.dismiss();}}
		);
		Config.FormatImagemTituloPopup(	Imagem_Esq,	 Imagem_Centro,	Titulo);		// ---------------	
		Config.FormatTituloPopupLinearLayout( linearParteTexto);

		// Container
		LinearLayout  User_content	= ((LinearLayout) popUpLayout.findViewById(R.id.popup_window_container));
		// Clears the container so only the cells added below appear.
		User_content.removeAllViews();
		// Slider over 0..100, starting at the stored value; the callback highlights the row,
		// stores the value, applies the volume and plays a voice sample so the new level is heard.
		Celula_VolumeDoSomVozFixa = new View_Celula_Titulo_Seek(this.mContext, Config,
				EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0, 
				"Volume ( VOZ FIXA ) ", " %", configBeanTemp.getiVolumePerc_0_100_VozFixa(), 0, 100,
				new OnCelulaClickComumListener() {
			public void onClick(int progressCalculado) {								
				LinearLayoutAlterado(Celula_VolumeDoSomVozFixa.getLinearMain());
				configBeanTemp.setiVolumePerc_0_100_VozFixa(progressCalculado);	// 0...100
				Som.setVolume_VozFixa_0_100(progressCalculado);		// imediato
				Som.playSound(Sounds.VOZ_DIREITA);
			}});
		User_content.addView(Celula_VolumeDoSomVozFixa); 
		// Same flow as the voice slider, but it previews with a short high beep.
		Celula_VolumeDoSomBeepAlarme = new View_Celula_Titulo_Seek(this.mContext, Config,
				EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0, 
				"Volume ( BEEP e ALARME ) ", " %", configBeanTemp.getiVolumePerc_0_100_BeepAlarme(), 0, 100,
				new OnCelulaClickComumListener() {
			public void onClick(int progressCalculado) {								
				LinearLayoutAlterado(Celula_VolumeDoSomBeepAlarme.getLinearMain());
				configBeanTemp.setiVolumePerc_0_100_BeepAlarme(progressCalculado);	// 0...100
				Som.setVolume_BeepAlarme_0_100(progressCalculado);		// imediato
				Som.PlayFast(EnumSoundPool.BEEP_AGUDO_FAST);}});
		User_content.addView(Celula_VolumeDoSomBeepAlarme); 
		// Same flow, previewing through the static MainActivity.AudioControlx player.
		Celula_VolumeVozGravada = new View_Celula_Titulo_Seek(this.mContext, Config,
				EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0, 
				"Volume ( VOZ GRAVADA ) ", " %", configBeanTemp.getiVolumePerc_0_100_VozGravada(), 0, 100,
				new OnCelulaClickComumListener() {
			public void onClick(int progressCalculado) {								
				LinearLayoutAlterado(Celula_VolumeVozGravada.getLinearMain());
				configBeanTemp.setiVolumePerc_0_100_VozGravada(progressCalculado);	// 0...100
				Som.setVolume_VozGravada_0_100(progressCalculado);		// imediato
				MainActivity.AudioControlx.startPlaying_QualquerArquivo();}});
		User_content.addView(Celula_VolumeVozGravada); 
		// The checkbox is used only as a trigger: checkAtual is ignored, and each click plays the
		// same sample sequence.
		User_content.addView(new View_Celula_CheckBox(this.mContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
				"Click no quadradinho para ouvir amostra", "","", false,
				new OnCelulaCheckListener() {
			public void onClickCheck(boolean checkAtual) {		
				// Queues six sounds in this order, all from the constant sound set, and plays them
				// at priority 3 under the label "voz config".
				ArrayList<TRegSom> listSomRegistrado = new ArrayList<TRegSom>();
				TRegSom	regSom = new TRegSom();
				regSom.setOpSound(Sounds.VOZ_URGENTE);
				regSom.setOpOrigemSom(EnumOrigemSom.CTE_SOM_ORIGEM_SOUNDS_CTE);
				listSomRegistrado.add(regSom);
				regSom = new TRegSom();
				regSom.setOpSound(Sounds.BEEP_PIRI);
				regSom.setOpOrigemSom(EnumOrigemSom.CTE_SOM_ORIGEM_SOUNDS_CTE);
				listSomRegistrado.add(regSom);
				regSom = new TRegSom();
				regSom.setOpSound(Sounds.VOZ_39);
				regSom.setOpOrigemSom(EnumOrigemSom.CTE_SOM_ORIGEM_SOUNDS_CTE);
				listSomRegistrado.add(regSom);
				regSom = new TRegSom();
				regSom.setOpSound(Sounds.BEEP_EVO_TRIPLO);
				regSom.setOpOrigemSom(EnumOrigemSom.CTE_SOM_ORIGEM_SOUNDS_CTE);
				listSomRegistrado.add(regSom);
				regSom = new TRegSom();
				regSom.setOpSound(Sounds.VOZ_PROXIMOTRECHO);
				regSom.setOpOrigemSom(EnumOrigemSom.CTE_SOM_ORIGEM_SOUNDS_CTE);
				listSomRegistrado.add(regSom);
				regSom = new TRegSom();
				regSom.setOpSound(Sounds.ALARME_A_1G_2F);
				regSom.setOpOrigemSom(EnumOrigemSom.CTE_SOM_ORIGEM_SOUNDS_CTE);
				listSomRegistrado.add(regSom);
				Som.playSoundSequenceFromListaRegSom("voz config", EnumSomPriority.CTE_SOM_PRIORIDADE_3,listSomRegistrado);}}));
		
		// ------
		User_content.addView(new View_Celula_Titulo_Grupo(this.mContext, Config, "DESTINO x FONE BLUE"));
		// The stored enum is passed in as its index, and the chosen index is turned back into the
		// enum with fromIdx.
		Celula_SomDestino = new View_Celula_Item_Escolha(this.mContext, Config,
				EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0, 
				"Destino do som", "Destino do som",
				configBeanTemp.getOpSomDestino().getIdx(), EnumSomDestino.getItems(), EnumSomDestino.getItems(), null,
				new OnCelulaItemEscolhaListener() {
			// Stores the choice first, then highlights the row and reruns the visibility pass, so
			// that the pass sees the new setting.
			public void onSingleChoice(int intNovoIdx) {							
				configBeanTemp.setOpSomDestino(EnumSomDestino.fromIdx(intNovoIdx));
				LinearLayoutAlterado(Celula_SomDestino.getLinearMain());
				Lista_Atualiza_Visibility_FromModoTrabalho();
			}});
		User_content.addView(Celula_SomDestino); 
		// ------
		Celula_FoneBlueAcao = new View_Celula_Item_Escolha(this.mContext, Config,
				EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0, 
				"Fone de Ouvido Bluetooth", "Fone de Ouvido Bluetooth",
				configBeanTemp.getOpFoneBlueAcao().getIdx(), EnumFoneBlueAcao.getItems(), EnumFoneBlueAcao.getItems(), null,
				new OnCelulaItemEscolhaListener() {
					public void onSingleChoice(int intNovoIdx) {							
						configBeanTemp.setOpFoneBlueAcao(EnumFoneBlueAcao.fromIdx(intNovoIdx));
						LinearLayoutAlterado(Celula_FoneBlueAcao.getLinearMain());
						Lista_Atualiza_Visibility_FromModoTrabalho();
					}});
		User_content.addView(Celula_FoneBlueAcao); 
		
		// ----------------------Valor inicial sempre
		Lista_Atualiza_Visibility_FromModoTrabalho ();}
	// --------------------------------------------------------

	public void show() {
		// Focusable in touch mode is needed so the content view receives the key events handled by
		// the listener below.
		popupWindow.setFocusable(true); 
		popupWindow.getContentView().setFocusableInTouchMode(true);  

		popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts only on the first ACTION_DOWN of Back, so holding the key does not fire
				// repeatedly; other keys and the up event return false and pass on.
				if ((keyCode == KeyEvent.KEYCODE_BACK) // BOTAO - VOLTAR
						&& (event.getRepeatCount() == 0)
						&& (event.getAction() == KeyEvent.ACTION_DOWN)) {			
					Som.PlayEvento(EnumTipoTeclado.opTecCancelar);	
					popupWindow.dismiss();
					return true;} 
				return false;}
		});
		// With NO_GRAVITY at (0,0), the full-screen window is placed at the top-left corner.
		popupWindow.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0);
	}

	// ----------------------------------------------------------------------------------------------
	private View inflate(int layout, int root) {
		// Inflated with no parent, so the popup window becomes its container.
		View v =  inflater.inflate(layout, null);//Sem root  
		return v;}
	// ----------------------------------------------------------------------------------------------

	public void LinearLayoutAlterado(LinearLayout meuLinear) {
		// Restores the previous row to the default colour before painting the new one. Example:
		// change row A, then row B: A goes back to default and only B stays highlighted.
		if (LinearLayoutUltimoClicado != null) {
			LinearLayoutUltimoClicado.setBackgroundColor(Config.getCorFundo_Default());}	
		meuLinear.setBackgroundColor(Config.getCorFundo_UltimoAlterado());
		LinearLayoutUltimoClicado = meuLinear;}
	// --------------------------------------------------------------------------------------

	public void Lista_Atualiza_Visibility_FromModoTrabalho () {
		// Todos visiveis
		for (TRegItemCfg regItem: this.mListGONE_HodomGPS) {
			LinearLayout esteLinearLayout = regItem.getEsteLinearLayout();			
			esteLinearLayout.setVisibility(View.VISIBLE);}
		// Dependentes
		Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO();
		// Esconde os que nao pertencem ao modo de trabalho atual
		for (TRegItemCfg regItem: this.mListGONE_HodomGPS) {
			// A row stays visible when its mode bits share a bit with the current mode mask.
			// Example: bits 0b0110 with mask 0b0010 gives 2 > 0, so it stays; with mask 0b1000 the
			// result is 0, so the row becomes GONE.
			if ((regItem.getTipoLinear().getlBitModosAtivos() & 
					this.configBeanTemp.getOpModoTrabalho().getlMaskBit()) > 0) {
				continue;}
			LinearLayout esteLinearLayout = regItem.getEsteLinearLayout();			
			esteLinearLayout.setVisibility(View.GONE);}
		// ----------------------------------------------------
		Lista_Atualiza_Visibility_MenusTipoTela ();}
	// --------------------------------------------------------------------------------------

	private void Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO () {}
	// --------------------------------------------------------------------------------------

	public void Lista_Atualiza_Visibility_MenusTipoTela () {}}
