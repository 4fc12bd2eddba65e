/*
 * Pairs a click's origin with the reading captured for it. The capture object is fixed and filled
 * in place, and the origin stays CTE_ORIGEM_CLICK_NONE until set.
 */
package br.com.talverel.hodom.bean;

import br.com.talverel.hodom.AutoW.TRegCapture;
import br.com.talverel.packBean.EnumOrigemBotaoClick;

/**
 * A click and the odometer reading captured at that moment.
 */
public class TRegBotaoECaptura
{
	private final TRegCapture RegCapture = new TRegCapture();
	private EnumOrigemBotaoClick opOrigemBotaoClick = EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_NONE;

	public TRegCapture getRegCapture() { return RegCapture; }

	public EnumOrigemBotaoClick getOpOrigemBotaoClick() { return opOrigemBotaoClick; }
	public void setOpOrigemBotaoClick(EnumOrigemBotaoClick opOrigemBotaoClick) { this.opOrigemBotaoClick = opOrigemBotaoClick; }
}
