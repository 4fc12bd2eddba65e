/*
 * Builds and shows a popup that lists the road book's sections as text rows. showPopUp builds
 * three header lines (title, total time with section count, start time) and then one multi-line
 * entry per section from LibERoadFacade. Each entry's fields depend on the section type, and its
 * Hp time format depends on the hour-format preference in Model. The strings feed an ArrayAdapter
 * on the layout's ListView, and the window, sized to ScreenMetricsUtil's usable area, is shown
 * centred. Any failure while building is printed and reported in an error dialog instead.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.calculos.EnumCasasDecimais;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumTempoFormat;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.liberoad.UnitRegTrc;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packFormatacoes.EnumHMSC;
import br.com.talverel.packFormatacoes.FormatacoesUtils;
import br.com.talverel.packUtilsTotem.EvoUtils;
import br.com.talverel.packUtilsTotem.StringUtilTotem;

import java.util.ArrayList;
import java.util.List;

public class PopupListaTrecho 
{
	private OnPopupListaTrechoListener listenerExterno=null;

	public void showPopUp(Context contextpar, 
						  OnPopupListaTrechoListener PopupListaTrechoListeners )
	{
		listenerExterno = PopupListaTrechoListeners;
		
		try
		{
			final PopupWindow PopupWLocal;

			LayoutInflater layoutInflater = (LayoutInflater) contextpar.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popUpLayout = layoutInflater.inflate(R.layout.popup_lista_trecho,
														(ViewGroup) ((Activity) contextpar).findViewById(R.id.idListaTrc_popup_root));
			Point point_Vidro = ScreenMetricsUtil.getVidroUtil(contextpar);
	        
	        PopupWLocal = new PopupWindow(popUpLayout,
	        							  (int) (point_Vidro.x*1.0f),
	        							  (int) (point_Vidro.y*1.0f),
        								  true);
			
	        ListView lvPopulavel = (ListView) popUpLayout.findViewById(R.id.idListaTrc_ListView);
	        
	        // The first three items are headers, so the section at index iC lands at list position
	        // iC+3.
	        List<String> listItemArray = new ArrayList<String>();

	        listItemArray.add("::: " + LibERoadFacade.getTituloRoadBook());

	        listItemArray.add("::: Tempo Total = " + MainActivity.ArqFileControl.strTempoTotalProva() + 
						  		 				 "  /  QtdeTrc="+LibERoadFacade.getListaRegTrcSize());

	        listItemArray.add("::: Largada = " + FormataNavTotem.strHMS(Model.getPreferences().getlHoraLargadaCent()));
	        
			// The size is read again on each pass, and the same count also appears in the second
			// header line.
			for ( int iC=0; iC<LibERoadFacade.getListaRegTrcSize(); iC++)
				{
					// Padding é uma fucnao barata, utijiza isso para gerar string monotipada
					StringBuilder sb = new StringBuilder();

					UnitRegTrc RegTrcLocal = LibERoadFacade.getRegTrc(iC);

					String strStPrefixoKi=""; 
					String strRightJustStKi="";

					String strStPrefixoKf="";
					String strRightJustStKf="";

					String strStVelHp=""; 

					// Padding with ForceTamString keeps the columns aligned. Type 0 shows Ki, Kf
					// and a one-decimal speed with km/h padded to 8. Type 1 shows Ki, Kf, a time
					// and a four-decimal speed padded to 11. Type 2 shows blank Ki and Kf of equal
					// width and a time padded to 8. Any other type leaves all five parts empty.
					switch (RegTrcLocal.getTipo())
					{
					case 0:
						strStPrefixoKi="Ki="; 
						strRightJustStKi=StringUtilTotem.ForcaTamString(FormatacoesUtils.IntKmToStr3Casas(RegTrcLocal.getKi()),7);

						strStPrefixoKf="Kf="; 
						strRightJustStKf=StringUtilTotem.ForcaTamString(FormatacoesUtils.IntKmToStr3Casas(RegTrcLocal.getKf()),7);

						strStVelHp=StringUtilTotem.ForcaTamString(FormatacoesUtils.IntVelToStr1Casa(RegTrcLocal.getVel_Vez10()) + "km/h",8);
						break;

					case 1:
						strStPrefixoKi="Ki="; 
						strRightJustStKi=StringUtilTotem.ForcaTamString(FormatacoesUtils.IntKmToStr3Casas(RegTrcLocal.getKi()),7);

						strStPrefixoKf="Kf="; 
						strRightJustStKf=StringUtilTotem.ForcaTamString(FormatacoesUtils.IntKmToStr3Casas(RegTrcLocal.getKf()),7);

						strStVelHp=FormatacoesUtils.strHMSC(RegTrcLocal.getTmp(), EnumHMSC.opHMS) 
								  + " " + 
								   StringUtilTotem.ForcaTamString(
															   FormataNavTotem.strDecimal_ProtegeZeroMenos(RegTrcLocal.getdVel_DL_Vez10()/10.0, EnumCasasDecimais.CTE_QUATRO_CASAS, false)
													                + "Km/h",
													                11);
						break;

					case 2:
						strStPrefixoKi="   "; 
						strRightJustStKi = StringUtilTotem.ForcaTamString("",7);

						strStPrefixoKf="   "; 
						strRightJustStKf = StringUtilTotem.ForcaTamString("",7);

						strStVelHp=FormatacoesUtils.strHMSC(RegTrcLocal.getTmp(), EnumHMSC.opHMS);
						strStVelHp = StringUtilTotem.ForcaTamString(strStVelHp,8); 

						break;
					}

					String strTempoToDisplay="";

					// SEGUNDO maps to HMS, CENTESIMO to HMSC and DECIMO to HMSD. Any other value
					// falls back to HMS.
					if ( Model.getPreferences().getOpHoraIdealFormat() == EnumTempoFormat.opSEGUNDO )
						strTempoToDisplay=FormatacoesUtils.strHMSC(RegTrcLocal.getHP(), EnumHMSC.opHMS);
					else if ( Model.getPreferences().getOpHoraIdealFormat() == EnumTempoFormat.opCENTESIMO )
						strTempoToDisplay=FormatacoesUtils.strHMSC(RegTrcLocal.getHP(), EnumHMSC.opHMSC);
					else if ( Model.getPreferences().getOpHoraIdealFormat() == EnumTempoFormat.opDECIMO )
						strTempoToDisplay=FormatacoesUtils.strHMSC(RegTrcLocal.getHP(), EnumHMSC.opHMSD);
					else 
						strTempoToDisplay=FormatacoesUtils.strHMSC(RegTrcLocal.getHP(), EnumHMSC.opHMS);

					// Each entry has three lines: type label, 1-based index through sp_0ux(3,
					// ...), Ki and Kf; then the speed or time part; then Hp.
					sb.append(EvoUtils.strTipoTrecho(RegTrcLocal.getTipo()) + FormatacoesUtils.sp_0ux(3, iC+1) + " " + strStPrefixoKi + strRightJustStKi + " " + strStPrefixoKf + strRightJustStKf + "\n " + strStVelHp + "\n  Hp=" + strTempoToDisplay);

					listItemArray.add(sb.toString());
				}	

			// Converte lista pra array
			String[] items = listItemArray.toArray(new String[listItemArray.size()]);

			// Adapter
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(contextpar, R.layout.celula_listview_lista_trecho, items);

			lvPopulavel.setAdapter(adapter);
	        // Turns on typed text filtering on the list; the adapter above is what gets filtered.
	        lvPopulavel.setTextFilterEnabled(true);

        	PopupWLocal.showAtLocation(popUpLayout, Gravity.CENTER, 0, 0);

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// Shows the exception message to the user as well as printing the stack trace.
			Dlgs.ShowErro("Falha criação popup="+e.getMessage());
			return;
		}    
	}
}
