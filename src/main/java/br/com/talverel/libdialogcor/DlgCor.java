/*
 * Shows a color picker dialog from the constructor and forwards its OK colour or its cancel to the
 * caller's OnDlgCorListener. Each constructor funnels into selectColor_Via_ColorPickerTerceiro;
 * they differ only in the dialog type, flat-mode flag and transparency flag they pass. That method
 * configures a ColorPickerDialogBuilder, picks a background from the palette, and wires the
 * buttons. It then creates the dialog, sets the initial lightness and alpha, and shows it, in that
 * order.
 */
package br.com.talverel.libdialogcor;

import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;

import br.com.talverel.colorpicker.ColorPickerView;
import br.com.talverel.colorpicker.OnCancelListener;
import br.com.talverel.colorpicker.OnDlgCor_ParaPicker_Listener;
import br.com.talverel.colorpicker.builder.ColorPickerClickListener;
import br.com.talverel.colorpicker.builder.ColorPickerDialogBuilder;
import br.com.talverel.colorpicker.builder.EnumPaletaDialogoCor;
import br.com.talverel.colorpicker.builder.EnumTipoDialogCor;

public class DlgCor
{
	/**
	 * Set once by every constructor. The forwarding callbacks reach the caller through the
	 * captured constructor parameter.
	 */
	final OnDlgCorListener listenerExterno;

	//--------------------------------------------------------------------------------------------
	public DlgCor( Context parContext, DisplayMetrics parMetrics, int parcor_AlphaColor, EnumPaletaDialogoCor  parPaletaCores,
				   boolean parbAlphaNaao0,
				   EnumTipoDialogCor parTipoDlg, boolean parbModoFlat,
				   OnDlgCorListener parListener )
	{
		listenerExterno = parListener;

		// Passes the caller's dialog type, flat mode and parbAlphaNaao0 straight through as the
		// picker's transparency flag.
		selectColor_Via_ColorPickerTerceiro( parContext, parMetrics, parTipoDlg, parbModoFlat, parcor_AlphaColor, parPaletaCores, parbAlphaNaao0,
				new OnDlgCor_ParaPicker_Listener() {
					@Override
					public void onCancel() {
						parListener.onCancel();
					}

					@Override
					public void onOk(int parSelectedCor_AlphaColor) {
						parListener.onOk(parSelectedCor_AlphaColor);
					}
				}
		);
	}



	//--------------------------------------------------------------------------------------------
	public DlgCor( Context parContext, DisplayMetrics parMetrics, int parcor_AlphaColor, EnumPaletaDialogoCor  parPaletaCores,
				   boolean parbShowEdit_ARGB,
				   OnDlgCorListener parListener)
	{
		listenerExterno = parListener;

		// Fixes the mixed dialog type and transparency to true, and sends parbShowEdit_ARGB into
		// the builder's flat-mode slot.
		selectColor_Via_ColorPickerTerceiro( parContext, parMetrics, EnumTipoDialogCor.CTE_DIALOG_MIXED_DOIS_AO_MESMO_TEMPO, parbShowEdit_ARGB, parcor_AlphaColor, parPaletaCores, true,
				new OnDlgCor_ParaPicker_Listener() {
					@Override
					public void onCancel() {
						parListener.onCancel();
					}

					@Override
					public void onOk(int parSelectedCor_AlphaColor) {
						parListener.onOk(parSelectedCor_AlphaColor);
					}
				}
		);
	}

	//--------------------------------------------------------------------------------------------
	public DlgCor( Context parContext, DisplayMetrics parMetrics, int parcor_AlphaColor, EnumPaletaDialogoCor  parPaletaCores,
				   OnDlgCorListener parListener)
	{
		listenerExterno = parListener;

		// Uses the mixed dialog type with flat mode true and the transparency flag false.
		selectColor_Via_ColorPickerTerceiro( parContext, parMetrics, EnumTipoDialogCor.CTE_DIALOG_MIXED_DOIS_AO_MESMO_TEMPO, true, parcor_AlphaColor, parPaletaCores, false,
				new OnDlgCor_ParaPicker_Listener() {
					@Override
					public void onCancel() {
						parListener.onCancel();
					}

					@Override
					public void onOk(int parSelectedCor_AlphaColor) {
						parListener.onOk(parSelectedCor_AlphaColor);
					}
				}
		);
	}
	
	//--------------------------------------------------------------------------------------------
	private void selectColor_Via_ColorPickerTerceiro( Context parContext,
													  DisplayMetrics parMetrics,
													  EnumTipoDialogCor parTipoDlg,
													  boolean parbModoFlat,
													  int parcor_AlphaColor,
													  EnumPaletaDialogoCor parPaletaCores,
													  boolean parbEstuProcuraTransparencia,
													  OnDlgCor_ParaPicker_Listener parListener)
	{
		final OnDlgCor_ParaPicker_Listener final_listener = parListener;

		// The builder also receives final_listener, so it can report results itself besides the
		// button handlers below.
		final ColorPickerDialogBuilder picker_builder =  ColorPickerDialogBuilder.with( 
							parContext, parMetrics,
							parbModoFlat, parTipoDlg, parbEstuProcuraTransparencia, parPaletaCores,
							parcor_AlphaColor,
							final_listener  );

		picker_builder.setTitle("");
		picker_builder.wheelType( ColorPickerView.WHEEL_TYPE.FLOWER);
		picker_builder.density(16);
		picker_builder.showColorPreview(false);
		// The alpha slider appears only when the palette reports transparency.
		picker_builder.showAlphaSlider( parPaletaCores.isbTemTransparencia() );
		picker_builder.showLightnessSlider(true);

		// Dark solid palettes get a white background, and the light, reference and mixed palettes
		// get black. Any other palette keeps the builder's default.
		switch( parPaletaCores )
		{
			case CTE_PALETA_SOLIDA_CORES_ESCURAS:
				picker_builder.setDialogBackgroundColor( R.color.white );
				break;
				
			case CTE_PALETA_SOLIDA_CORES_FUNDO_REF:
			case CTE_PALETA_SOLIDA_CORES_CLARAS:
			case CTE_PALETA_MISTA_CORES_CLARAS:
			case CTE_PALETA_MISTA_CORES_TODAS:
				picker_builder.setDialogBackgroundColor( R.color.black );
				break;
				
			default:
				break;
		}
		
		// The builder's positive slot carries the "Cancelar" label and reports cancel, while the
		// negative slot below is "OK".
		picker_builder.setPositiveButton("Cancelar", new ColorPickerClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int parSelectedCor_AlphaColor, Integer[] allColors, final Object extra)
			{
				final_listener.onCancel();
			}
		});

		picker_builder.setNegativeButton("OK",  new ColorPickerClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int parSelectedCor_AlphaColor, Integer[] allColors, final Object extra)
				{
					// Reports the colour before closeDialog, so the listener runs while the dialog
					// is still open.
					final_listener.onOk( parSelectedCor_AlphaColor );

					picker_builder.closeDialog();
				}
			});

		
		// buildCreatebuilderDoAlertDialog ends the chain and creates the dialog. The lightness and
		// alpha values below are applied only after this step.
		picker_builder.setOnCancelListener( new OnCancelListener()
					{
						@Override
						public void onCancel()
						{
							picker_builder.closeDialog();
						}
					}	)
				.buildCreatebuilderDoAlertDialog();
	
		final float paleta_Lightness_INICIAL;
		final float paleta_Alfa_INICIAL;
		
		// Dark solid palettes start at lightness 0.5 with full alpha. The transparent palette
		// starts at lightness 1.0 with alpha 0.5. Every other palette starts at 1.0 for both.
		switch( parPaletaCores )
		{
		case CTE_PALETA_SOLIDA_CORES_ESCURAS:
			paleta_Lightness_INICIAL 	= (float )0.5;
			paleta_Alfa_INICIAL 		= (float )1.0;
			break;

		case CTE_PALETA_TRANSPARENTE_COM_TRANSPRENTE:
			paleta_Lightness_INICIAL 	= (float )1.0;
			paleta_Alfa_INICIAL 		= (float )0.5;
			break;

		default:
			paleta_Lightness_INICIAL 	= (float )1.0;
			paleta_Alfa_INICIAL 		= (float )1.0;
			break;
		}
		
		picker_builder.setLightnessValuex( (float) paleta_Lightness_INICIAL );
		picker_builder.setAlphaValuex( (float) paleta_Alfa_INICIAL );

		picker_builder.showDialog();
	}

	public void DummyFunction() {}
}
