/*
 * Shows a full-screen modal popup where the user types a free-text message or taps preset
 * suggestions, then sends or cancels it. The outcome goes to a listener together with the message
 * id given when the popup was opened. All state is held in static fields, so only one popup exists
 * at a time. showDangerStopTextoLivre closes any previous popup, stores the listener and id, and
 * inflates the layout; MontaTela and MontaSugestoes then place every child from pixel rectangles
 * derived from the screen metrics, after which the window is shown and the soft keyboard is pushed
 * open. Sending normalizes the text before calling the listener. Cancelling and
 * fechaPorComandoTrux both dismiss the window, and its dismiss listener hides the keyboard, calls
 * onDismiss and resets the stored id.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.libBotaoSlice.BtnBmp;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.Locale;

/**
 * Every member is static, so the window, views, listener and id below are shared by all callers in
 * the process.
 */
public class PopupDangerStopTextoLivre {
	/**
	 * The one popup window; FechaSeAberto and fechaPorComandoTrux set it back to null after
	 * dismissing.
	 */
	private static PopupWindow PopupWLocal = null;

	/**
	 * Receives the send, cancel and dismiss callbacks; each call to showDangerStopTextoLivre
	 * replaces it.
	 */
	private static OnPopupDangerStopTextoLivreListener listenerExterno = null;
	/**
	 * Id of the message the open popup belongs to, or -1 when none; fechaPorComandoTrux closes the
	 * popup only when its argument equals this value.
	 */
	private static long mMsgIdAtual = -1;

	/**
	 * Assigned in MontaTela; read later by the keyboard helpers, the counter, the suggestions and
	 * ConfirmaEnviar, and never reset to null.
	 */
	private static EditText     editMsg = null;
	private static AutoSizeTextView          txtContador = null;

	/**
	 * True only while fechaPorComandoTrux is dismissing the window; it is cleared on each show and
	 * in onDismiss when a listener is set.
	 */
	private static boolean mFechandoPorComandoTrux = false;

	/**
	 * Enforced by the LengthFilter on editMsg and shown as the denominator of the counter.
	 */
	private static final int MAX_CHARS = 80;

	/**
	 * Index i fills view sugs[i]; MontaSugestoes loops exactly ten times, so this array must keep
	 * ten entries.
	 */
	private static final String[] SUGESTOES = new String[]{
			"PNEU FURADO",
			"BATERIA DESCARREGADA",
			"PRECISO DE MECÂNICO",
			"SUPERAQUECIMENTO",
			"SEM COMBUSTÍVEL",
			"VAZAMENTO",
			"PRECISO DE GUINCHO",
			"POEIRA EXCESSIVA",
			"ESTOU PERDIDO",
			"PLATAFORMA"
			                           };

	/**
	 * The context must be an Activity because of the cast below. Any Throwable is printed and
	 * swallowed, so a failure leaves the popup unshown without telling the caller.
	 */
	public static void showDangerStopTextoLivre(final Context context, long idMsg,
	                                           DisplayMetrics metrics,
	                                           OnPopupDangerStopTextoLivreListener listener) {
		try {
			// Dismisses any earlier popup before the fields are overwritten; its dismiss listener
			// still sees the old listener and id, so the previous caller receives its own
			// onDismiss.
			FechaSeAberto();

			mFechandoPorComandoTrux = false;
			listenerExterno = listener;
			mMsgIdAtual     = idMsg;

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.popup_danger_stop_texto_livre, (ViewGroup) ((Activity)context).findViewById(R.id.idPopDangerTxt_root));

			// Sized to the full screen in pixels and created focusable so the EditText can receive
			// keyboard input.
			PopupWLocal = new PopupWindow(layout, metrics.widthPixels, metrics.heightPixels, true);
			PopupWLocal.setOutsideTouchable(false);
			PopupWLocal.setFocusable(true);
			PopupWLocal.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			// Asks for the keyboard to be visible and for the window to resize around it rather
			// than be covered.
			PopupWLocal.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// Runs on every dismiss path, whether from FechaSeAberto, send, cancel or
			// fechaPorComandoTrux.
			PopupWLocal.setOnDismissListener(new PopupWindow.OnDismissListener() {
				public void onDismiss() {
					FechaTecladoVirtual();

					if (listenerExterno != null) {
						listenerExterno.onDismiss();
						mFechandoPorComandoTrux = false;
					} //if (listenerExterno != null)

					// Clearing the id makes a later fechaPorComandoTrux with the old id return
					// false.
					mMsgIdAtual = -1;
				} //onDismiss
			});

			layout.setFocusableInTouchMode(false);
			// Consumes every key that reaches the root, so BACK never closes the popup; closing
			// requires the on-screen controls.
			layout.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Non-UP events are consumed silently, so one BACK press produces a single
					// toast on release.
					if (event.getAction() != KeyEvent.ACTION_UP) return true;

					if (keyCode == KeyEvent.KEYCODE_BACK)
						Toast.makeText(context,
								"Para cancelar, aperte e segure o botão CANCELAR",
								Toast.LENGTH_SHORT).show();

					return true;
				} //onKey
			});

			// Must run before showing and before ForcaAbrirTecladoVirtual, because it assigns
			// editMsg and txtContador.
			MontaTela(context, metrics, layout);

			PopupWLocal.showAtLocation(layout, Gravity.CENTER, 0, 0);

			ForcaAbrirTecladoVirtual(context);
		} //try
		catch (Throwable t) {
			t.printStackTrace();
		} //catch
	} //showDangerStopTextoLivre

	/**
	 * Returns quietly if the editor has not been built yet; errors from the input manager are
	 * ignored.
	 */
	private static void FechaTecladoVirtual() {
		try {
			if (editMsg == null) return;

			Context context = editMsg.getContext();
			if (context == null) return;

			InputMethodManager imm =
					(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

			if (imm != null)
				imm.hideSoftInputFromWindow(editMsg.getWindowToken(), 0);

			editMsg.clearFocus();
		} //try
		catch (Throwable ignore) {
		} //catch
	} //FechaTecladoVirtual

	/**
	 * Focuses the editor and then requests the keyboard again at 250 ms and 700 ms, since a
	 * request made while the window is still appearing may not take effect. The posted runnables
	 * read the static editMsg when they run, not when they are posted.
	 */
	private static void ForcaAbrirTecladoVirtual(final Context context) {
		if (context == null) return;
		if (editMsg == null) return;

		try {
			editMsg.setFocusable(true);
			editMsg.setFocusableInTouchMode(true);
			editMsg.setEnabled(true);
			editMsg.setCursorVisible(true);
			editMsg.setShowSoftInputOnFocus(true);

			editMsg.requestFocus();
			// Places the cursor after any existing text so typing continues at the end.
			editMsg.setSelection(editMsg.getText().length());

			editMsg.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						editMsg.requestFocus();

						InputMethodManager imm =
								(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

						if (imm == null) return;

						// Issues implicit, forced and toggle requests one after another as
						// successively stronger attempts.
						imm.showSoftInput(editMsg, InputMethodManager.SHOW_IMPLICIT);
						imm.showSoftInput(editMsg, InputMethodManager.SHOW_FORCED);
						imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
					} //try
					catch (Throwable ignore) {
					} //catch
				} //run
			}, 250);

			// The second retry only repeats the toggle request, after a longer delay.
			editMsg.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						editMsg.requestFocus();

						InputMethodManager imm =
								(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

						if (imm != null)
							imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
					} //try
					catch (Throwable ignore) {
					} //catch
				} //run
			}, 700);
		} //try
		catch (Throwable ignore) {
		} //catch
	} //ForcaAbrirTecladoVirtual

	/**
	 * Builds the whole screen from rectangles in pixels, and each view is positioned by the
	 * rectangle passed to LayoutUtil.NovoFrameLayout. Heights are fractions of the inner box; with
	 * an inner height of 1000 and gap 10, the title is 55, the footer 95 and the suggestion block
	 * 335 tall (550 to 885), and the editor spans 65 to 505.
	 */
	private static void MontaTela(final Context context, DisplayMetrics metrics, View layout) {
		View                viewFundo = layout.findViewById(R.id.idPopDangerTxt_viewFundo);
		FrameLayout         frameCaixa = layout.findViewById(R.id.idPopDangerTxt_frameCaixa);
		AutoSizeTextView                 txtTitulo  = layout.findViewById(R.id.idPopDangerTxt_txtTitulo);
		editMsg = layout.findViewById(R.id.idPopDangerTxt_editMsg);
		ImageView   vImgBtnCancelarDoIcon = layout.findViewById(R.id.idPopDangerTxt_btnCancelarIcon);
		ImageView   vImgBtnLixeiraDoIcon  = layout.findViewById(R.id.idPopDangerTxt_btnLixeiraIcon);
		ImageView   vImgBtnEnviarDoIcon   = layout.findViewById(R.id.idPopDangerTxt_btnEnviarIcon);
		txtContador = layout.findViewById(R.id.idPopDangerTxt_txtContador);
		AutoSizeTextView                 txtSugTitulo = layout.findViewById(R.id.idPopDangerTxt_txtSugTitulo);
		View                linhaSugEsq  = layout.findViewById(R.id.idPopDangerTxt_linhaSugEsq);
		View                linhaSugDir  = layout.findViewById(R.id.idPopDangerTxt_linhaSugDir);
		AutoSizeTextView[]               sugs = new AutoSizeTextView[] {
				layout.findViewById(R.id.idPopDangerTxt_sug0),
				layout.findViewById(R.id.idPopDangerTxt_sug1),
				layout.findViewById(R.id.idPopDangerTxt_sug2),
				layout.findViewById(R.id.idPopDangerTxt_sug3),
				layout.findViewById(R.id.idPopDangerTxt_sug4),
				layout.findViewById(R.id.idPopDangerTxt_sug5),
				layout.findViewById(R.id.idPopDangerTxt_sug6),
				layout.findViewById(R.id.idPopDangerTxt_sug7),
				layout.findViewById(R.id.idPopDangerTxt_sug8),
				layout.findViewById(R.id.idPopDangerTxt_sug9)
		};
		// All ten suggestion slots are forced visible, matching the ten entries in SUGESTOES.
		sugs[0].setVisibility(View.VISIBLE);
		sugs[1].setVisibility(View.VISIBLE);
		sugs[2].setVisibility(View.VISIBLE);
		sugs[3].setVisibility(View.VISIBLE);
		sugs[4].setVisibility(View.VISIBLE);
		sugs[5].setVisibility(View.VISIBLE);
		sugs[6].setVisibility(View.VISIBLE);
		sugs[7].setVisibility(View.VISIBLE);
		sugs[8].setVisibility(View.VISIBLE);
		sugs[9].setVisibility(View.VISIBLE);

		FrameLayout         btnCancelar    = layout.findViewById(R.id.idPopDangerTxt_btnCancelar);
		ImageView           btnCancelarImg = layout.findViewById(R.id.idPopDangerTxt_btnCancelar_img);
		AutoSizeTextView                 btnCancelarTxt = layout.findViewById(R.id.idPopDangerTxt_btnCancelar_txt);

		FrameLayout         btnEnviar    = layout.findViewById(R.id.idPopDangerTxt_btnEnviar);
		ImageView           btnEnviarImg = layout.findViewById(R.id.idPopDangerTxt_btnEnviar_img);
		AutoSizeTextView                 btnEnviarTxt = layout.findViewById(R.id.idPopDangerTxt_btnEnviar_txt);

		AutoSizeTextView dummy = layout.findViewById(R.id.idPopDangerTxt_dummy);

		Rect rTela = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
		// One millimetre in pixels (x axis), used as the base unit for margins and padding.
		final int padBase = PxDpUtil.convertMMToPx(1f, context).x;

		Rect rCaixa = new Rect(rTela);
		RectUtil.TiraDirEsq(rCaixa, padBase * 2);
		RectUtil.TiraCimaBaixo(rCaixa, padBase * 2);

		viewFundo.setLayoutParams(LayoutUtil.NovoFrameLayout(rTela));
		// A semi-transparent black backdrop (alpha 195) covers the screen behind the box.
		viewFundo.setBackgroundColor(Color.argb(195, 0, 0, 0));

		frameCaixa.setLayoutParams(LayoutUtil.NovoFrameLayout(rCaixa));
		frameCaixa.setBackgroundDrawable(
				DrawUtils.RectRoundCorner(
						Color.rgb(18, 18, 18),
						Color.rgb(80, 80, 80),
						PxDpUtil.convertMMToPx(0.35f, context).x,
						PxDpUtil.convertMMToPx(2.8f, context).x
				) //RectRoundCorner
		); //setBackgroundDrawable

		// Rebased to origin 0,0 because these rectangles position views inside frameCaixa, not on
		// the screen.
		Rect rInterna = new Rect(0, 0, rCaixa.width(), rCaixa.height());
		RectUtil.TiraTodosLados(rInterna, PxDpUtil.convertMMToPx(1f, context).x);

		int hTitulo = (int) (rInterna.height() * 0.055f);
		int hRodape = (int) (rInterna.height() * 0.095f);
		int hSugTitulo = (int) (rInterna.height() * 0.035f);
		int hSugItem   = (int) (rInterna.height() * 0.048f);
		int gap = PxDpUtil.convertMMToPx(0.75f, context).x;

		Rect rTitulo = new Rect(rInterna);
		rTitulo.bottom = rTitulo.top + hTitulo;

		Rect rRodape = new Rect(rInterna);
		rRodape.top = rRodape.bottom - hRodape;

		Rect rSugBloco = new Rect(rInterna);
		rSugBloco.bottom = rRodape.top - gap * 2;
		// Reserves the suggestion title, five rows of items (ten suggestions in two columns), four
		// row gaps and two extra gaps; for example 35 + 5×48 + 4×10 + 2×10 = 335.
		rSugBloco.top    = rSugBloco.bottom - (hSugTitulo + hSugItem * 5 + gap * 4 + gap * 2);

		Rect rEditor = new Rect(rInterna);
		rEditor.top = rTitulo.bottom + gap;
		rEditor.bottom = rEditor.top + (int) (rInterna.height() * 0.440f);

		// Clamps the editor so that it ends at least two gaps above the suggestion block on short
		// screens.
		if (rEditor.bottom > rSugBloco.top - gap * 2)
			rEditor.bottom = rSugBloco.top - gap * 2;

		Rect rEditorOpcoes = new Rect(rEditor);
		// The right 14% of the editor row becomes a column of icons; the text field takes the rest
		// minus one gap.
		int lixeiraW = (int) (rEditor.width() * 0.140f);
		rEditorOpcoes.left = rEditor.right - lixeiraW;

		Rect rEditorText = new Rect(rEditor);
		rEditorText.right = rEditorOpcoes.left - gap;

		// Four equal vertical slots, ordered from the top as cancel, trash, send and counter.
		Rect rBtnCancelarIcon = CalcIconRectVertical(rEditorOpcoes, 0, 4, context);
		Rect rBtnLixeiraIcon  = CalcIconRectVertical(rEditorOpcoes, 1, 4, context);
		Rect rBtnEnviarIcon   = CalcIconRectVertical(rEditorOpcoes, 2, 4, context);
		Rect rBtnContadorIcon = CalcIconRectVertical(rEditorOpcoes, 3, 4, context);

		txtTitulo.setLayoutParams(LayoutUtil.NovoFrameLayout(rTitulo));
		AjustaVtfTextoFixo(txtTitulo, "HODOMETRO E WPT ENVIADOS COM A MSG",
				rTitulo, Color.WHITE, 0.10f, 0.05f);

		editMsg.setLayoutParams(LayoutUtil.NovoFrameLayout(rEditorText));
		editMsg.setBackgroundDrawable(
				DrawUtils.RectRoundCorner(
						Color.WHITE,
						Color.rgb(230, 230, 230),
						PxDpUtil.convertMMToPx(0.25f, context).x,
						PxDpUtil.convertMMToPx(1.8f, context).x
				) //RectRoundCorner
		); //setBackgroundDrawable

		// AllCaps uppercases input as it is entered; LengthFilter cuts any insert, including
		// setText and appended suggestions, at 80 characters.
		editMsg.setFilters(new InputFilter[] {
				new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(MAX_CHARS)
		});

		editMsg.setSingleLine(false);
		// Five lines matches the one-fifth-height text sizing below.
		editMsg.setMaxLines(5);
		editMsg.setHorizontallyScrolling(false);
		editMsg.setGravity(Gravity.LEFT | Gravity.TOP);
		editMsg.setTextColor(Color.BLACK);
		editMsg.setHintTextColor(Color.rgb(130, 130, 130));
		editMsg.setPadding(padBase * 2, padBase, padBase * 2, padBase);

		// Fits a 15-letter sample into the text width minus the left and right padding (2×padBase
		// each) and into one fifth of the height, so about five lines fit.
		float txtEditorSize = dummy.calcRefitTextSize(
				"DangerTxtEditor", "ABCDEFGHIJKLMNO",
				rEditorText.width() - padBase * 4,
				rEditorText.height() / 5,
				0.12f, 0.02f, 1000);
		editMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtEditorSize);

		vImgBtnCancelarDoIcon.setLayoutParams(LayoutUtil.NovoFrameLayout(rBtnCancelarIcon));
		vImgBtnLixeiraDoIcon.setLayoutParams(LayoutUtil.NovoFrameLayout(rBtnLixeiraIcon));
		vImgBtnEnviarDoIcon.setLayoutParams(LayoutUtil.NovoFrameLayout(rBtnEnviarIcon));

		// A 22% inset taken from the cancel icon's width; the three icon slots are equal squares,
		// so one value suits all of them.
		int padIcon = (int) (rBtnCancelarIcon.width() * 0.22f);
		vImgBtnCancelarDoIcon.setPadding(padIcon, padIcon, padIcon, padIcon);
		vImgBtnLixeiraDoIcon.setPadding(padIcon, padIcon, padIcon, padIcon);
		vImgBtnEnviarDoIcon.setPadding(padIcon, padIcon, padIcon, padIcon);

		txtContador.setLayoutParams(LayoutUtil.NovoFrameLayout(rBtnContadorIcon));
		// The counter's text size is fitted once to "0 / 80" and stays fixed as the count changes.
		AjustaVtfTextoFixo(txtContador, "0 / " + MAX_CHARS,
				rBtnContadorIcon, Color.WHITE, 0.18f, 0.06f);

		// Every edit, including setText from a suggestion or the trash, refreshes the counter.
		editMsg.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			} //beforeTextChanged

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				AtualizaContador();
			} //onTextChanged

			@Override
			public void afterTextChanged(Editable s) {
			} //afterTextChanged
		});

		// A single tap only warns and plays the failure sound; clearing needs a long press so the
		// text is not erased by accident.
		vImgBtnLixeiraDoIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TocaFalha();

				Toast.makeText(context,
				               "Para limpar, aperte e segure a lixeira",
				               Toast.LENGTH_SHORT).show();
			} //onClick
		});

		vImgBtnLixeiraDoIcon.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				TocaBeep();
				// Emptying the text also resets the counter through the TextWatcher; the keyboard
				// is then requested again.
				editMsg.setText("");

				ForcaAbrirTecladoVirtual(context);
				return true;
			} //onLongClick
		});

		// Same pattern as the trash: a tap only warns, and the long press below actually cancels.
		vImgBtnCancelarDoIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TocaFalha();

				Toast.makeText(context,
				               "Para cancelar, aperte e segure o X",
				               Toast.LENGTH_SHORT).show();
			} //onClick
		});

		vImgBtnCancelarDoIcon.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				Cancela();
				return true;
			} //onLongClick
		});

		// Sending takes a single tap; ConfirmaEnviar rejects empty text itself.
		vImgBtnEnviarDoIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ConfirmaEnviar();
			} //onClick
		});

		editMsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ForcaAbrirTecladoVirtual(context);
			} //onClick
		});

		editMsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus)
					ForcaAbrirTecladoVirtual(context);
			} //onFocusChange
		});

		// Must come after editMsg is assigned, because the suggestion click handlers write into
		// it.
		MontaSugestoes(context, txtSugTitulo, linhaSugEsq, linhaSugDir, sugs, rSugBloco);

		BtnBmp btnBmp = new BtnBmp(context.getResources());

		Rect rBtnCancelar = new Rect(rRodape);
		// Splits the footer in two; with width 1000 and gap 10, cancel covers 0 to 490 and send
		// 510 to 1000, leaving 20 px between them.
		rBtnCancelar.right = rBtnCancelar.left + (rRodape.width() / 2) - gap;

		Rect rBtnEnviar = new Rect(rRodape);
		rBtnEnviar.left = rBtnCancelar.right + gap * 2;

		// Unlike the icon column, the footer buttons act on a single tap.
		ConfiguraBotaoRodape(context, btnCancelar, btnCancelarImg, btnCancelarTxt,
				rBtnCancelar, btnBmp.getDrawBmpBtn3D_Vermelho(),
				R.drawable.img_xis_4px, "CANCELAR", Color.WHITE, true);

		ConfiguraBotaoRodape(context, btnEnviar, btnEnviarImg, btnEnviarTxt,
				rBtnEnviar, btnBmp.getDrawBmpBtn3D_Verde(),
				R.drawable.ico_msg_enviar_100_100_4px, "ENVIAR", Color.BLACK, false);

		// Initializes the counter from whatever text the editor holds now.
		AtualizaContador();
	} //MontaTela

	/**
	 * Centres a title at 38% of the block width with a line on each side, then lays the ten
	 * suggestions out as a grid of two columns and five rows.
	 */
	private static void MontaSugestoes(final Context context,
	                                   AutoSizeTextView txtSugTitulo,
	                                   View linhaSugEsq, View linhaSugDir,
	                                   AutoSizeTextView[] sugs, Rect rSugBloco) {
		int gap = PxDpUtil.convertMMToPx(0.65f, context).x;
		int hTitulo = (int) (rSugBloco.height() * 0.160f);

		Rect rSugTitulo = new Rect(rSugBloco);
		rSugTitulo.bottom = rSugTitulo.top + hTitulo;

		// The lines are 2 px tall at the title's vertical centre; their horizontal ends are set
		// below.
		Rect rLinhaEsq = new Rect(rSugBloco.left, rSugTitulo.centerY(),
				rSugBloco.left, rSugTitulo.centerY() + 2);

		Rect rLinhaDir = new Rect(rLinhaEsq);

		// With a block width of 1000, the title spans 310 to 690, the left line runs from 0 to 310
		// minus the gap, and the right line from 690 plus the gap to 1000.
		int cxTitulo = (int) (rSugBloco.width() * 0.38f);
		rSugTitulo.left  = rSugBloco.centerX() - cxTitulo / 2;
		rSugTitulo.right = rSugBloco.centerX() + cxTitulo / 2;

		rLinhaEsq.left  = rSugBloco.left;
		rLinhaEsq.right = rSugTitulo.left - gap;
		rLinhaDir.left  = rSugTitulo.right + gap;
		rLinhaDir.right = rSugBloco.right;

		txtSugTitulo.setLayoutParams(LayoutUtil.NovoFrameLayout(rSugTitulo));
		AjustaVtfTextoFixo(txtSugTitulo, "SUGESTÕES RÁPIDAS",
				rSugTitulo, Color.YELLOW, 0.10f, 0.05f);

		linhaSugEsq.setLayoutParams(LayoutUtil.NovoFrameLayout(rLinhaEsq));
		linhaSugDir.setLayoutParams(LayoutUtil.NovoFrameLayout(rLinhaDir));

		Rect rGrid = new Rect(rSugBloco);
		rGrid.top = rSugTitulo.bottom + gap;

		int colGap = PxDpUtil.convertMMToPx(0.90f, context).x;
		int rowGap = PxDpUtil.convertMMToPx(0.55f, context).x;

		// Two columns split the width around one column gap, and five rows share the height minus
		// four row gaps; for a 1000×280 grid with gaps 9 and 5, each item is 495×52.
		int cxItem = (rGrid.width()  - colGap) / 2;
		int cyItem = (rGrid.height() - rowGap * 4) / 5;

		// The same drawable instance is set as the background of all ten items.
		GradientDrawable bgBtn = DrawUtils.RectRoundCorner(
				Color.rgb(30, 30, 30),
				Color.rgb(125, 125, 125),
				PxDpUtil.convertMMToPx(0.25f, context).x,
				PxDpUtil.convertMMToPx(1f,    context).x
		);

		// One shared size, the smallest that fits every suggestion, keeps all items uniform.
		float txtSug = CalculaTamanhoUnicoSugestoes(
				context, sugs[0], rGrid, cxItem, cyItem);

		for (int i = 0; i < 10; i++) {
			// Even indices go in the left column and odd ones in the right; index 9 lands in the
			// right column of row 4.
			int col = i % 2;
			int row = i / 2;

			Rect rBtn = new Rect();
			rBtn.left   = rGrid.left + col * (cxItem + colGap);
			rBtn.right  = rBtn.left + cxItem;
			rBtn.top    = rGrid.top + row * (cyItem + rowGap);
			rBtn.bottom = rBtn.top + cyItem;

			final String texto = SUGESTOES[i];

			sugs[i].setLayoutParams(LayoutUtil.NovoFrameLayout(rBtn));
			sugs[i].setBackgroundDrawable(bgBtn);

			AjustaVtfTextoComSizeFixo(
					sugs[i], texto, rBtn, Color.WHITE, txtSug);

			sugs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Blank or whitespace-only text is replaced by the suggestion plus a space;
					// otherwise the suggestion is appended after a space. For example, "PNEU
					// FURADO " followed by VAZAMENTO gives "PNEU FURADO  VAZAMENTO", and
					// ConfirmaEnviar later collapses the double space.
					String atual = editMsg.getText().toString().trim();

					if (atual.length() == 0)
						editMsg.setText(texto + " ");
					else
						editMsg.append(" " + texto);

					editMsg.setSelection(editMsg.getText().length());

					ForcaAbrirTecladoVirtual(context);
				} //onClick
			});
		} //for i
	} //MontaSugestoes

	/**
	 * Returns the smallest positive fitted size over all suggestions. If every result is
	 * non-positive, or an exception occurs before any size is found, it falls back to 4 mm in
	 * pixels; an exception mid-loop keeps the smallest size found so far.
	 */
	private static float CalculaTamanhoUnicoSugestoes(Context context,
	                                                  AutoSizeTextView auxiliar,
	                                                  Rect rGrid,
	                                                  int cxItem, int cyItem) {
		float menor = Float.MAX_VALUE;

		try {
			for (int i = 0; i < SUGESTOES.length; i++) {
				float size = auxiliar.calcRefitTextSize(
						"DangerTxtSugMedidor_" + i,
						SUGESTOES[i],
						cxItem,
						cyItem,
						0.18f,
						0.06f,
						1000
				); //calcRefitTextSize

				if (size > 0 && size < menor)
					menor = size;
			} //for i
		} //try
		catch (Throwable ignore) {
		} //catch

		if (menor == Float.MAX_VALUE)
			menor = PxDpUtil.convertMMToPx(4f, context).x;

		return menor;
	} //CalculaTamanhoUnicoSugestoes

	/**
	 * Applies the caller's fixed pixel size with auto-sizing turned off, so every suggestion
	 * shares one size; the text is set last so it is laid out at that size.
	 */
	private static void AjustaVtfTextoComSizeFixo(
			AutoSizeTextView txtView, String texto, Rect rBounds,
			int corTexto, float sizePx) {
		txtView.calcRefitTextSize("DangerTxtPrepara", texto,
				rBounds.width(), rBounds.height(),
				0.18f, 0.06f, 1000);

		txtView.setTextColor(corTexto);
		txtView.setGravity(Gravity.CENTER);
		txtView.setText("");
		txtView.setAutoSize(false);
		txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
		txtView.setText(texto);
	} //AjustaVtfTextoComSizeFixo

	/**
	 * Divides the area into total equal slots separated by 1.4 mm gaps and returns a centred
	 * square 82% of the slot's shorter side. For example, height 400, total 4 and gap 14 give h =
	 * 89; slot 2 starts at top + 206, and a width of 140 yields a 72 px square.
	 */
	private static Rect CalcIconRectVertical(Rect rArea, int pos, int total, Context context) {
		int gap = PxDpUtil.convertMMToPx(1.4f, context).x;
		int h   = (rArea.height() - gap * (total - 1)) / total;

		Rect r = new Rect(rArea);
		r.top    = rArea.top + pos * (h + gap);
		r.bottom = r.top + h;

		int lado = (int) (Math.min(r.width(), r.height()) * 0.82f);

		return new Rect(
				r.centerX() - lado / 2,
				r.centerY() - lado / 2,
				r.centerX() + lado / 2,
				r.centerY() + lado / 2
		);
	} //CalcIconRectVertical

	/**
	 * The icon is a square 70% of the inner height, placed 1.4 mm from the left; the label fills
	 * the space from 1.4 mm past the icon to the inner right edge. A tap routes to Cancela or
	 * ConfirmaEnviar according to the cancelar flag.
	 */
	private static void ConfiguraBotaoRodape(final Context context,
	                                         FrameLayout btn,
	                                         ImageView img,
	                                         AutoSizeTextView txt,
	                                         Rect rBtn,
	                                         Drawable bgBtn, int idIco,
	                                         String label,
	                                         int corTxt,
	                                         final boolean cancelar) {
		btn.setLayoutParams(LayoutUtil.NovoFrameLayout(rBtn));
		btn.setBackgroundDrawable(bgBtn);

		Rect rInterno = new Rect(0, 0, rBtn.width(), rBtn.height());
		RectUtil.TiraTodosLados(rInterno, PxDpUtil.convertMMToPx(0.8f, context).x);

		int lado = (int) (rInterno.height() * 0.70f);
		Rect rIco = new Rect(
				rInterno.left + PxDpUtil.convertMMToPx(1.4f, context).x,
				rInterno.centerY() - lado / 2,
				rInterno.left + PxDpUtil.convertMMToPx(1.4f, context).x + lado,
				rInterno.centerY() + lado / 2
		);

		// The label spans the full button height rather than the inset rectangle, so it stays
		// vertically centred across the whole button.
		Rect rTxt = new Rect(
				rIco.right + PxDpUtil.convertMMToPx(1.4f, context).x,
				0,
				rInterno.right,
				rBtn.height()
		);

		img.setImageResource(idIco);
		img.setLayoutParams(LayoutUtil.NovoFrameLayout(rIco));
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);

		txt.setLayoutParams(LayoutUtil.NovoFrameLayout(rTxt));
		AjustaVtfTextoFixo(txt, label, rTxt, corTxt, 0.16f, 0.08f);

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (cancelar)
					Cancela();
				else
					ConfirmaEnviar();
			} //onClick
		});
	} //ConfiguraBotaoRodape

	/**
	 * Reports whether a popup exists and is on screen; any Exception is treated as not showing.
	 */
	public static boolean isShowingAndNotNull() {
		try {
			return PopupWLocal != null && PopupWLocal.isShowing();
		} //try
		catch (Exception e) {
			return false;
		} //catch
	} //isShowingAndNotNull

	/**
	 * Closes the popup only if it is showing and belongs to idMsgToFecha, and returns true only in
	 * that case. The listener gets onDismiss, but neither the send nor the cancel callback.
	 */
	public static boolean fechaPorComandoTrux(long idMsgToFecha) {
		try {
			if (PopupWLocal == null)  return false;
			if (!PopupWLocal.isShowing()) return false;

			if (mMsgIdAtual != idMsgToFecha) return false;

			// Set before dismiss so the flag is true while the dismiss listener runs.
			mFechandoPorComandoTrux = true;
			FechaTecladoVirtual();
			PopupWLocal.dismiss();
			PopupWLocal = null;
			mMsgIdAtual = -1;
			return true;
		} //try
		catch (Throwable ignore) {
			return false;
		} //catch
	} //fechaPorComandoTrux

	/**
	 * Fits the text size once to the bounds, then freezes it by turning auto-sizing off before
	 * setting the text.
	 */
	private static void AjustaVtfTextoFixo(AutoSizeTextView txtView, String texto, Rect rBounds,
	                                   int corTexto,
	                                   float sizeUnique, float sizePlus) {
		float sizeIdeal = txtView.calcRefitTextSize(
				"DangerTxt",
				texto,
				rBounds.width(),
				rBounds.height(),
				sizeUnique, sizePlus,
				1000);

		txtView.setTextColor(corTexto);
		txtView.setGravity(Gravity.CENTER);
		txtView.setText("");
		txtView.setAutoSize(false);
		txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeIdeal);
		txtView.setText(texto);
	} //AjustaVtfTextoFixo

	/**
	 * Counts raw characters, including spaces and newlines, not the normalized text that is sent.
	 */
	private static void AtualizaContador() {
		try {
			int n = 0;
			if ((editMsg != null) && (editMsg.getText() != null))
				n = editMsg.getText().length();

			String msg = n + " / " + MAX_CHARS;

			if (txtContador != null)
				txtContador.setText(msg);
		} //try
		catch (Throwable ignore) {
		} //catch
	} //AtualizaContador

	/**
	 * Normalizes before sending; for example "  pneu\n\nfurado " trims to "pneu\n\nfurado",
	 * becomes "pneu  furado", collapses to "pneu furado" and is uppercased with the pt-BR locale
	 * to "PNEU FURADO".
	 */
	private static void ConfirmaEnviar() {
		try {
			String resp = "";
			if ((editMsg != null) && (editMsg.getText() != null))
				resp = editMsg.getText().toString();

			resp = resp.trim();
			resp = resp.replace('\n', ' ');
			resp = resp.replaceAll("\\s+", " ");
			resp = resp.toUpperCase(new Locale("pt", "BR"));

			// Empty text after normalization plays the failure sound, shows a toast and leaves the
			// popup open.
			if (resp.length() <= 0) {
				TocaFalha();

				Toast.makeText(editMsg.getContext(),
				               "Digite uma mensagem ou escolha uma sugestão",
				               Toast.LENGTH_SHORT).show();
				return;
			} //if (resp.length() <= 0)

			// The id is captured first because dismissing runs the dismiss listener, which resets
			// mMsgIdAtual to -1.
			final long idMsgAtual = mMsgIdAtual;

			TocaBeep();
			// The window is closed before the listener gets the text, so the listener sees the
			// popup already closed.
			FechaSeAberto();

			if (listenerExterno != null)
				listenerExterno.onDangerStopTextoLivreEnviado(idMsgAtual, resp);
		} //try
		catch (Throwable t) {
			t.printStackTrace();
		} //catch
	} //ConfirmaEnviar

	/**
	 * Reads the id before closing for the same reason as ConfirmaEnviar; no text check is made,
	 * and any typed text is discarded.
	 */
	private static void Cancela() {
		long idMsgAtual = mMsgIdAtual;
		TocaFalha();
		FechaSeAberto();

		if (listenerExterno != null)
			listenerExterno.onDangerStopTextoLivreCancelado(idMsgAtual);
	} //Cancela

	/**
	 * Same check as isShowingAndNotNull, but any Throwable counts as not showing.
	 */
	public static boolean isShowing() {
		try {
			return PopupWLocal != null && PopupWLocal.isShowing();
		} //try
		catch (Throwable ignore) {
			return false;
		} //catch
	} //isShowing

	/**
	 * Also callable when nothing is open: it hides the keyboard and leaves the window field null
	 * either way.
	 */
	public static void FechaSeAberto() {
		try {
			FechaTecladoVirtual();
			if (PopupWLocal != null && PopupWLocal.isShowing())
				PopupWLocal.dismiss();
			PopupWLocal = null;
		} //try
		catch (Throwable ignore) {
		} //catch
	} //FechaSeAberto

	/**
	 * Sound errors are ignored so that feedback never interrupts the popup flow.
	 */
	private static void TocaBeep() {
		try {
			Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
		} //try
		catch (Throwable ignore) {
		} //catch
	} //TocaBeep

	private static void TocaFalha() {
		try {
			Som.PlayEvento(EnumTipoTeclado.opFalhaOperacao);
		} //try
		catch (Throwable ignore) {
		} //catch
	} //TocaFalha
} //class
