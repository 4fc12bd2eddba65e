/*
 * Binds library image rows to square ImageView cells of a grid, sized from the grid rectangle and
 * column count that the owning screen sets. Each cell carries its cursor position in its tag, so
 * the click listeners passed in can tell which row was touched.
 */
package br.com.talverel.CronoDb;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import br.com.talverel.appTotemBase.TelaUtil.TelaUIRam;

/**
 * Grade de imagens da biblioteca (tulipas ou modificadores): uma celula quadrada por linha do
 * cursor, com a posicao no tag para os cliques.
 */
public class ModOrgGridCustomCursorAdapter extends CursorAdapter
{
	private final TelaUIRam mUiVw;
	private final View.OnClickListener ClickListener_Simples;
	private final View.OnLongClickListener ClickListener_Longo;

	/**
	 * A 300x300 area and 3 columns apply until the screen supplies real values through the
	 * setters.
	 */
	private Rect mRectListView = new Rect(0, 0, 300, 300);
	private int  iQtdeColunas = 3;

	public ModOrgGridCustomCursorAdapter(Context context, Cursor c, int flags, TelaUIRam UiVw,
										 View.OnClickListener ClickSimples, View.OnLongClickListener ClickLongo)
	{
		super(context, c, flags);
		mUiVw = UiVw;
		ClickListener_Simples = ClickSimples;
		ClickListener_Longo = ClickLongo;
	}

	/**
	 * Copies the rectangle, so later changes to the caller's Rect do not resize the cells.
	 */
	public void setmRectListView(Rect r) { mRectListView = new Rect(r); }

	public void setiQtdeColunas(int i) { iQtdeColunas = Math.max(1, i); }

	/** Lado da celula: a largura da grade dividida pelas colunas, menos a folga interna. */
	private int getiLadoCelula()
	{
		// Example: a grid 300 px wide, 3 columns and a margin of 10 give 300/3 - 10 = 90 px. The
		// floor of 1 keeps an empty or very narrow grid from giving a zero or negative size.
		return Math.max(1, mRectListView.width() / iQtdeColunas - mUiVw.Grid_FolgaDirEsqInterna);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		ImageView img = new ImageView(context);
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		img.setBackgroundColor(Color.WHITE);
		return img;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		ImageView img = (ImageView) view;
		int iLado = getiLadoCelula();
		img.setLayoutParams(new AbsListView.LayoutParams(iLado, iLado));
		// Any failure while decoding leaves this cell without an image instead of breaking the
		// whole grid.
		try
		{
			img.setImageBitmap(LibOrgDBManager.getBitmap_IMG_GIF(cursor, iLado, iLado));
		}
		catch (Throwable t)
		{
			img.setImageBitmap(null);
		}
		// The tag and listeners are set again on every bind because CursorAdapter reuses views
		// across rows, and a reused view would otherwise keep the previous row's position.
		img.setTag(cursor.getPosition());
		img.setOnClickListener(ClickListener_Simples);
		img.setOnLongClickListener(ClickListener_Longo);
	}
}
