/*
 * Declares one callback, onRefreshList, through which the implementer is told to refresh its list.
 */
package br.com.talverel.roadBook.PaintMao;

public interface OnPaintUtilListener
{
	void onRefreshList();
}
