/*
 * Shows each GLO_SIGLA row of a cursor as a centred black-on-white text cell in a grid. Cell size
 * comes from the grid rectangle and column count that the screen sets. The cursor position goes
 * into each cell's tag, so the click listeners passed in can tell which abbreviation was touched.
 */
package br.com.talverel.CronoDb;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import br.com.talverel.appTotemBase.TelaUtil.TelaUIRam;

/**
 * Grade das siglas (GLO_SIGLA) da biblioteca: uma celula de texto por linha, com a posicao no tag
 * para os cliques.
 */
public class SiglaOrgGridCustomCursorAdapter extends CursorAdapter
{
	private final TelaUIRam mUiVw;
	private final View.OnClickListener ClickListener_Simples;
	private final View.OnLongClickListener ClickListener_Longo;

	private Rect mRectListView = new Rect(0, 0, 300, 300);
	private int  iQtdeColunas = 3;

	public SiglaOrgGridCustomCursorAdapter(Context context, Cursor c, int flags, TelaUIRam UiVw,
										   View.OnClickListener ClickSimples, View.OnLongClickListener ClickLongo)
	{
		super(context, c, flags);
		mUiVw = UiVw;
		ClickListener_Simples = ClickSimples;
		ClickListener_Longo = ClickLongo;
	}

	/**
	 * Copies the rectangle, so the caller can reuse its Rect without resizing the cells.
	 */
	public void setmRectListView(Rect r) { mRectListView = new Rect(r); }

	public void setiQtdeColunas(int i) { iQtdeColunas = Math.max(1, i); }

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		TextView txt = new TextView(context);
		txt.setGravity(Gravity.CENTER);
		txt.setTextColor(Color.BLACK);
		txt.setBackgroundColor(Color.WHITE);
		return txt;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		TextView txt = (TextView) view;
		// Uses the same width rule as the image grid, with a floor of 1, and makes cells half as
		// tall as they are wide. Example: 300 px, 3 columns and a margin of 10 give cells 90 wide
		// and 45 tall.
		int iLargura = Math.max(1, mRectListView.width() / iQtdeColunas - mUiVw.Grid_FolgaDirEsqInterna);
		txt.setLayoutParams(new AbsListView.LayoutParams(iLargura, iLargura / 2));
		txt.setText(DBUtilsTotem.getStringNullProtected(cursor, "GLO_SIGLA"));
		txt.setTag(cursor.getPosition());
		txt.setOnClickListener(ClickListener_Simples);
		txt.setOnLongClickListener(ClickListener_Longo);
	}
}
