/*
 * Holds a license id with its date as text, and turns that text into a Calendar on request.
 * Str_2_Calendar parses the text as day, month and year separated by slashes.
 */
package br.com.talverel.libProtecao.ListaLicenca;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LicenceBean {

	private Integer id;
	private String strDate;
	
	public LicenceBean(Integer id, String date) {
		this.id = id;
		this.strDate = date;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getStrDate() {
		return strDate;
	}

	public void setDate(String date) {
		this.strDate = date;
	}

	public Calendar getDataLicenca() {
		return Str_2_Calendar(strDate);
	}

	public Calendar Str_2_Calendar(String sData) {
		
        Calendar calOut = Calendar.getInstance();
        
        try {
	      SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			// The parsed time is midnight in the default time zone, and the lenient default rolls
			// out-of-range fields over.
			calOut.setTime(sdf.parse(sData));
             
         } catch (Exception e) {
	         e.printStackTrace();
	         // Any parse failure, including null text, returns null, so callers must check the
	         // result.
	         return null;
        }
      
        return calOut;	
	}
}
