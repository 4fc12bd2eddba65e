/*
 * Turns a fixed list of drawable resources into Bitmap objects once and then only hands them out.
 * All of the work happens in the constructor: each field is assigned exactly once from
 * BitmapFactory.decodeResource, and each getter returns its field with no further decoding or
 * state change. After construction nothing changes, so getters can be called in any order and any
 * number of times. The one requirement is a Context whose Resources can resolve every listed id.
 */
package br.com.talverel.appTotemBase.constante;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import br.com.talverel.appTotemBase.R;

/**
 * Bitmaps decoded once from the drawables and shared by the road book lists, the marking icons and
 * the config pages. MainActivity builds one instance and hands it on.
 */
public class BmpCtes {

	/**
	 * Every field is final and is set only in the constructor, so an instance never swaps an image
	 * after it is built.
	 */
	private final Bitmap bmpImgmenu_100_preto_afere;
	private final Bitmap bmpImgmenu_100_preto_auto_w;
	private final Bitmap bmpImgmenu_100_preto_config;
	private final Bitmap bmpImgmenu_100_preto_ir_ref;
	private final Bitmap bmpImgmenu_100_preto_largada_manual;
	private final Bitmap bmpImgmenu_100_preto_menu_auxiliar;
	private final Bitmap bmpImgmenu_100_preto_menu_principal;
	/**
	 * The notepad, fixed-colour brush and logo images sit between the menu images and the icon
	 * sets.
	 */
	private final Bitmap bmpNotepad;
	private final Bitmap bmpPincelCorFixa;
	private final Bitmap bmpLogoTotemGPSTiming;
	/**
	 * The voice icons come in pairs, a plain one and a Color one, for attention, right, left,
	 * ahead and danger; the user-recorded voice icon has no Color pair.
	 */
	private final Bitmap bmpIcoVoz_GravadoUser;
	private final Bitmap bmpIcoVoz_Atencaox;
	private final Bitmap bmpIcoVoz_AtencaoColor;
	private final Bitmap bmpIcoVoz_Direita;
	private final Bitmap bmpIcoVoz_DireitaColor;
	private final Bitmap bmpIcoVoz_Esquerda;
	private final Bitmap bmpIcoVoz_EsquerdaColor;
	private final Bitmap bmpIcoVoz_Frente;
	private final Bitmap bmpIcoVoz_FrenteColor;
	private final Bitmap bmpIcoVoz_Perigo;
	private final Bitmap bmpIcoVoz_PerigoColor;
	/**
	 * The marking icons have one bitmap each, matching the six voice kinds but with no Color
	 * variants.
	 */
	private final Bitmap bmpIcoMarca_GravadoUser;
	private final Bitmap bmpIcoMarca_Atencao;
	private final Bitmap bmpIcoMarca_Direita;
	private final Bitmap bmpIcoMarca_Esquerda;
	private final Bitmap bmpIcoMarca_Frente;
	private final Bitmap bmpIcoMarca_Perigo;

	/**
	 * The Context is only read here to get its Resources and is not stored, so the instance does
	 * not hold on to the Context that built it.
	 */
	public BmpCtes(Context context) {
		// One Resources object serves every decode below, so all images are scaled for the same
		// display configuration.
		Resources res = context.getResources();

		// decodeResource scales each image from its drawable density bucket to the device density,
		// so pixel sizes differ between devices. It returns null when a resource cannot be decoded
		// as a bitmap, and the matching getter then returns null.
		bmpImgmenu_100_preto_afere          = BitmapFactory.decodeResource(res, R.drawable.imgmenu_100_preto_afere);
		bmpImgmenu_100_preto_auto_w         = BitmapFactory.decodeResource(res, R.drawable.imgmenu_100_preto_auto_w);
		bmpImgmenu_100_preto_config         = BitmapFactory.decodeResource(res, R.drawable.imgmenu_100_preto_config);
		bmpImgmenu_100_preto_ir_ref         = BitmapFactory.decodeResource(res, R.drawable.imgmenu_100_preto_ir_ref);
		bmpImgmenu_100_preto_largada_manual = BitmapFactory.decodeResource(res, R.drawable.imgmenu_100_preto_largada_manual);
		bmpImgmenu_100_preto_menu_auxiliar  = BitmapFactory.decodeResource(res, R.drawable.imgmenu_100_preto_menu_auxiliar);
		bmpImgmenu_100_preto_menu_principal = BitmapFactory.decodeResource(res, R.drawable.imgmenu_100_preto_menu_principal);
		bmpNotepad                          = BitmapFactory.decodeResource(res, R.drawable.img_notepad_100_100_4px);
		bmpPincelCorFixa                    = BitmapFactory.decodeResource(res, R.drawable.ic_menu_100_preto_cor_fixa_a_1px);
		bmpLogoTotemGPSTiming               = BitmapFactory.decodeResource(res, R.drawable.logo_totem_gps_timing);
		// Each decode runs on the calling thread, so the whole cost of the list below is paid
		// while the constructor runs.
		bmpIcoVoz_GravadoUser               = BitmapFactory.decodeResource(res, R.drawable.ico_voz_som_gravado_1px);
		bmpIcoVoz_Atencaox                  = BitmapFactory.decodeResource(res, R.drawable.ico_voz_atencao);
		bmpIcoVoz_AtencaoColor              = BitmapFactory.decodeResource(res, R.drawable.ico_voz_atencao_color);
		bmpIcoVoz_Direita                   = BitmapFactory.decodeResource(res, R.drawable.ico_voz_direita);
		bmpIcoVoz_DireitaColor              = BitmapFactory.decodeResource(res, R.drawable.ico_voz_direita_color);
		bmpIcoVoz_Esquerda                  = BitmapFactory.decodeResource(res, R.drawable.ico_voz_esquerda);
		bmpIcoVoz_EsquerdaColor             = BitmapFactory.decodeResource(res, R.drawable.ico_voz_esquerda_color);
		bmpIcoVoz_Frente                    = BitmapFactory.decodeResource(res, R.drawable.ico_voz_frente);
		bmpIcoVoz_FrenteColor               = BitmapFactory.decodeResource(res, R.drawable.ico_voz_frente_color);
		bmpIcoVoz_Perigo                    = BitmapFactory.decodeResource(res, R.drawable.ico_voz_perigo);
		bmpIcoVoz_PerigoColor               = BitmapFactory.decodeResource(res, R.drawable.ico_voz_perigo_color);
		bmpIcoMarca_GravadoUser             = BitmapFactory.decodeResource(res, R.drawable.ico_marca_gravado_user);
		bmpIcoMarca_Atencao                 = BitmapFactory.decodeResource(res, R.drawable.ico_marca_atencao);
		bmpIcoMarca_Direita                 = BitmapFactory.decodeResource(res, R.drawable.ico_marca_direita);
		bmpIcoMarca_Esquerda                = BitmapFactory.decodeResource(res, R.drawable.ico_marca_esquerda);
		bmpIcoMarca_Frente                  = BitmapFactory.decodeResource(res, R.drawable.ico_marca_frente);
		bmpIcoMarca_Perigo                  = BitmapFactory.decodeResource(res, R.drawable.ico_marca_perigo);
	}

	/**
	 * The getters return the stored object itself, so every caller shares one Bitmap; recycling it
	 * from one caller takes it away from all the others.
	 */
	public Bitmap getBmpImgmenu_100_preto_afere() { return bmpImgmenu_100_preto_afere; }
	public Bitmap getBmpImgmenu_100_preto_auto_w() { return bmpImgmenu_100_preto_auto_w; }
	public Bitmap getBmpImgmenu_100_preto_config() { return bmpImgmenu_100_preto_config; }
	public Bitmap getBmpImgmenu_100_preto_ir_ref() { return bmpImgmenu_100_preto_ir_ref; }
	public Bitmap getBmpImgmenu_100_preto_largada_manual() { return bmpImgmenu_100_preto_largada_manual; }
	public Bitmap getBmpImgmenu_100_preto_menu_auxiliar() { return bmpImgmenu_100_preto_menu_auxiliar; }
	public Bitmap getBmpImgmenu_100_preto_menu_principal() { return bmpImgmenu_100_preto_menu_principal; }
	public Bitmap getBitmapNotepad() { return bmpNotepad; }
	public Bitmap getBitmapPincelCorFixa() { return bmpPincelCorFixa; }
	public Bitmap getBmpLogoTotemGPSTiming() { return bmpLogoTotemGPSTiming; }
	public Bitmap getBmpIcoVoz_GravadoUser() { return bmpIcoVoz_GravadoUser; }
	public Bitmap getBmpIcoVoz_Atencaox() { return bmpIcoVoz_Atencaox; }
	public Bitmap getBmpIcoVoz_AtencaoColor() { return bmpIcoVoz_AtencaoColor; }
	public Bitmap getBmpIcoVoz_Direita() { return bmpIcoVoz_Direita; }
	public Bitmap getBmpIcoVoz_DireitaColor() { return bmpIcoVoz_DireitaColor; }
	public Bitmap getBmpIcoVoz_Esquerda() { return bmpIcoVoz_Esquerda; }
	public Bitmap getBmpIcoVoz_EsquerdaColor() { return bmpIcoVoz_EsquerdaColor; }
	public Bitmap getBmpIcoVoz_Frente() { return bmpIcoVoz_Frente; }
	public Bitmap getBmpIcoVoz_FrenteColor() { return bmpIcoVoz_FrenteColor; }
	public Bitmap getBmpIcoVoz_Perigo() { return bmpIcoVoz_Perigo; }
	public Bitmap getBmpIcoVoz_PerigoColor() { return bmpIcoVoz_PerigoColor; }
	public Bitmap getBmpIcoMarca_GravadoUser() { return bmpIcoMarca_GravadoUser; }
	public Bitmap getBmpIcoMarca_Atencao() { return bmpIcoMarca_Atencao; }
	public Bitmap getBmpIcoMarca_Direita() { return bmpIcoMarca_Direita; }
	public Bitmap getBmpIcoMarca_Esquerda() { return bmpIcoMarca_Esquerda; }
	public Bitmap getBmpIcoMarca_Frente() { return bmpIcoMarca_Frente; }
	public Bitmap getBmpIcoMarca_Perigo() { return bmpIcoMarca_Perigo; }
}
