/*
 * Static helpers that size and place a button's caption (an AutoSizeTextView) and icon (an
 * ImageView) inside the given rectangles. The font size comes from calcRefitTextSize and is
 * applied with setTextSize in pixel units, and the caption helpers return that pixel size.
 * Geometry is derived from the supplied Rect through RectUtil and LayoutUtil, then pushed into
 * layout params or padding.
 */
package br.com.talverel.libBotaoSlice;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

public class BtnUtil {

	
	public static float AjustaBotaoImageTexto( Context context,
											   AutoSizeTextView TxtLegenda,
											   ImageView ImgImagem,
											   Drawable drawableAtivo,
											   String strTxtLegenda,
											   Rect rectBotao,
											   int iCorTextoLegenda)
	{
		float febtnTamanhoTextoLegenda;
		Rect rectFundoTodo, rectImg, rectLegenda;
		int iFolgaExterna, iPadImg;
		
		// Calcula a lenda...
		TxtLegenda.setBackgroundColor(0x0);
		TxtLegenda.setTextColor(iCorTextoLegenda);
		// A 5dp margin, converted to pixels, is taken off rectFundoTodo through the RectUtil trims
		// below.
		iFolgaExterna = (int)PxDpUtil.convertDpToPixel(5,context);
		rectFundoTodo = new Rect(rectBotao);

		RectUtil.TiraTodosLados(rectFundoTodo, iFolgaExterna);
		RectUtil.TiraCima(rectFundoTodo, iFolgaExterna);
		RectUtil.TiraBaixo(rectFundoTodo, iFolgaExterna);

		
		rectLegenda = new Rect(rectFundoTodo);
		// The legend takes the bottom 15% of the trimmed area; with a height of 200 px, its top
		// sits 30 px above the bottom.
		rectLegenda.top = rectLegenda.bottom - (int)( (float)rectFundoTodo.height() * 0.15f);
		TxtLegenda.setLayoutParams(LayoutUtil.NovoFrameLayout(rectLegenda));
		TxtLegenda.setTypeface(null, Typeface.BOLD);
		TxtLegenda.setTextScaleX(1.2f);
		
		febtnTamanhoTextoLegenda = TxtLegenda.calcRefitTextSize(
				"DummyLegenda",
				strTxtLegenda,
				rectLegenda.width(), rectLegenda.height(),
				0.0f, 0.1f, 1000);
		TxtLegenda.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				febtnTamanhoTextoLegenda);
		TxtLegenda.setText(strTxtLegenda);
		
		

		// The image inset is 5% of the smaller side of the trimmed area, for example 9 px for a
		// 180 x 300 area.
		iPadImg = (int)( 0.05f * (float)Math.min(rectFundoTodo.width(), rectFundoTodo.height()));
		// The ImageView covers all of rectBotao, so the image area is set as padding measured from
		// rectBotao's edges rather than as a smaller view.
		ImgImagem.setLayoutParams(LayoutUtil.NovoFrameLayout(rectBotao));
		ImgImagem.setVisibility(View.VISIBLE);
		if (drawableAtivo != null) {
			ImgImagem.setBackground(drawableAtivo);
		}
		rectImg = new Rect(rectFundoTodo);
		// The image area ends where the legend starts, so the two never overlap.
		rectImg.bottom = rectLegenda.top;
		RectUtil.TiraTodosLados(rectImg, iPadImg);
		RectUtil.Enquadra(rectImg);
		ImgImagem.setPadding(rectImg.left-rectBotao.left,
							 rectImg.top-rectBotao.top,
							 rectBotao.right-rectImg.right,
							 rectBotao.bottom-rectImg.bottom
				);
		
		return febtnTamanhoTextoLegenda;
	}
	
	/**
	 * Fits strTxtLegenda to the size of refRectAreaTexto at a horizontal scale of 1.3; the view's
	 * position and layout params are left untouched.
	 */
	public static float AjustaTextoBotao(	AutoSizeTextView TxtTexto,
											String strTxtLegenda,
											Rect refRectAreaTexto,
											int iCorTextoLegenda
		 	)
	{	
		// Calcula a lenda...
		TxtTexto.setTextColor(iCorTextoLegenda);
		TxtTexto.setTextScaleX(1.3f);

		float febtnTamanhoTextoLegenda = TxtTexto.calcRefitTextSize(
				"BtnLap",
				strTxtLegenda,
				refRectAreaTexto.width(), refRectAreaTexto.height(),
				0.35f, 0.2f,
				1000);

		TxtTexto.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				febtnTamanhoTextoLegenda);
		
		// Define o texto...
		TxtTexto.setText(strTxtLegenda);

		TxtTexto.setAutoSize(false);	// manter como false, depois de setar o nivel...

		return febtnTamanhoTextoLegenda;
	}
	
	/**
	 * Pads by 15% of the rectangle's smaller side; when bCentralizarVertical is set on a
	 * non-square rectangle, the longer axis gets extra padding so the content area left is square
	 * and centered. For 200 x 100 the pad is 15 and iPadX becomes (200 - 70) / 2 = 65, leaving 70
	 * x 70; for 100 x 200, iPadY becomes 65 instead.
	 */
	public static void AjustaImageViewBotaoSlice( Context context,
												  ImageView ImgImagem,
												  Rect rectImgRect,
												  boolean bCentralizarVertical
												)
	{
		// Bem pequeno...
		int iPadX = (int)( 0.15f * (float)Math.min(rectImgRect.width(), rectImgRect.height()));
		int iPadY = iPadX;

		if (bCentralizarVertical
			&& (rectImgRect.width() != rectImgRect.height())) {
			if (rectImgRect.width() > rectImgRect.height()) {
				iPadY = iPadX;
				iPadX = (rectImgRect.width() - (rectImgRect.height()-(2*iPadX))) / 2;  // Pad, igual para todos os lados, calculada...
			}
			else {
				iPadX = iPadY;
				iPadY = (rectImgRect.height() - (rectImgRect.width()-(2*iPadX))) / 2;  // Pad, igual para todos os lados, calculada...
			}
		}
			
		ImgImagem.setPadding(iPadX, iPadY, iPadX, iPadY);
	}


	/**
	 * The FrameLayout is placed at rectCanvas, and its children are positioned in the frame's own
	 * coordinates, with the icon in the left 34% and the caption in the rest.
	 */
	static public float AjustaBotaoImageTextoHorizontal( Context context,
														 final FrameLayout frameLayout,
														 final AutoSizeTextView vtfLegenda,
														 final ImageView imageview,
														 final Drawable drawable,
														 final String strLegenda,
														 final Rect rectCanvas,
														 final int iCorTravaOn
	)
	{
		Rect rectTotal, rectFolgaInterna, rectParteImagem, rectParteLegenda;
		int iFolga, iPad;
		float fTamanhoLegenda;

		frameLayout.setLayoutParams(
				LayoutUtil.NovoFrameLayout(rectCanvas));
		frameLayout.setVisibility(View.VISIBLE);
		if (drawable != null) {
			frameLayout.setBackgroundDrawable(drawable);
		}


		vtfLegenda.setBackgroundColor(0x0);
		vtfLegenda.setTextColor(iCorTravaOn);
		vtfLegenda.setTypeface(null, Typeface.BOLD);
		vtfLegenda.setTextScaleX(1.1f);


		// The origin is 0,0 because the children's layout params are relative to frameLayout, not
		// to rectCanvas's position on screen.
		rectTotal = new Rect(0,0,
				rectCanvas.width(), rectCanvas.height());

		// Dá uma folga interna de 5dp...
		iFolga = (int)PxDpUtil.convertDpToPixel(5,context);
		rectFolgaInterna = new Rect(rectTotal);
		RectUtil.TiraTodosLados(rectFolgaInterna, iFolga);

		// Agora parte a folga na horizontal: 34% para a imagem, o resto para a legenda...
		rectParteImagem = new Rect(rectFolgaInterna);
		rectParteLegenda = new Rect(rectFolgaInterna);

		// With an inner width of 300 px, the image part is 102 px and the legend part 198 px
		// before the gap is taken out.
		rectParteImagem.right =
				rectParteImagem.left + (int)(0.34f * (float)rectFolgaInterna.width());
		rectParteLegenda.left = rectParteImagem.right;

		// Deixa separado...
		iFolga = (int)PxDpUtil.convertDpToPixel(4,context)/2;
		RectUtil.TiraDir(rectParteImagem, iFolga);
		RectUtil.TiraEsq(rectParteLegenda, iFolga);


		// Agora o alinhamento da imagem...
		ImageView ImgImagem = imageview;
		rectFolgaInterna = new Rect(rectParteImagem);
		// The icon is inset by 10% of its part's smaller side, then Enquadra adjusts the rectangle
		// and FIT_CENTER scales the drawable inside it.
		iPad = Math.min(rectParteImagem.width(), rectParteImagem.height());
		iPad = (int)(0.1f * (float)iPad);

		RectUtil.TiraTodosLados(rectFolgaInterna, iPad);
		RectUtil.Enquadra(rectFolgaInterna);
		ImgImagem.setLayoutParams(LayoutUtil.NovoFrameLayout(rectFolgaInterna));
		ImgImagem.setVisibility(View.VISIBLE);
		ImgImagem.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImgImagem.setBackgroundColor(0x0);


		// Ajusta a legenda...
		vtfLegenda.setLayoutParams(LayoutUtil.NovoFrameLayout(rectParteLegenda));
		fTamanhoLegenda = vtfLegenda.calcRefitTextSize(
				"BtnIconeTextoHorizontal",
				strLegenda,
				rectParteLegenda.width(), rectParteLegenda.height(),
				0.20f, 0.08f,
				1000);

		vtfLegenda.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				fTamanhoLegenda);

		vtfLegenda.setText(strLegenda);

		vtfLegenda.setAutoSize(false);	// manter como false, depois de setar o nivel...

		return( fTamanhoLegenda);


	}


}
