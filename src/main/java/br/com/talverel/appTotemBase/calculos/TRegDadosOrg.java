package br.com.talverel.appTotemBase.calculos;

/**
 * Dados do organizador: a referencia receptiva (a que recebe a conferencia).
 */
public class TRegDadosOrg
{
	private int     iIndItem_Obj_Receptivo = -1;
	private boolean bMudouIndObj_Receptivo = false;

	public void LimpaTodosEventos() { bMudouIndObj_Receptivo = false; }

	public int getiIndItem_Obj_Receptivo() { return iIndItem_Obj_Receptivo; }
	public void setiIndItem_Obj_Receptivo(int i) { iIndItem_Obj_Receptivo = i; }

	public void setbMudouIndObj_Receptivo(boolean b) { bMudouIndObj_Receptivo = b; }
}
