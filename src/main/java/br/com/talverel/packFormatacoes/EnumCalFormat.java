package br.com.talverel.packFormatacoes;

/** Formats of FormatCalendar.CalendarToStr; the pattern of each is in its switch. */
public enum EnumCalFormat
{
	opCAL_HMS,
	opCAL_DIA_HMS,
	opCAL_HM,
	opCAL_HM_hr_meio,
	opCAL_DataHMS,
	opCAL_Data,
	opCAL_aYYYYmMMdDDHHhMMmSSs,
	opCAL_aYYYYmMMdDD,
	opCAL_DataHMSmili,
	opCAL_HMSmili
}
