package br.com.talverel.CronoDb;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Um modificador desenhado sobre a tulipa: a imagem da biblioteca e sua posicao em fracoes (0 a
 * 1) da area da tulipa, mais um zoom em torno do centro.
 */
public class TRegModificador
{
	private byte[]    vetImgGifCripto = null;
	private byte[]    vetImgVetor = null;
	private Bitmap    BmpGIFAberta = null;
	private RectF     RectEscalaPorc = new RectF(0, 0, 0, 0);
	private double    dEscalaZoom = 1.0;
	private ImageView ImgModificador = null;

	/** Tem imagem: o espaco esta ocupado. */
	public boolean isPrintadoNaTela() { return BlobImgUtils.isByteArrayImagemValida(vetImgGifCripto); }

	/**
	 * Posicao em pixels dentro de RectBase. Sem imagem devolve um rect vazio. Fracoes
	 * (0.6,0.6,0.98,0.98) numa base de 100x100 com zoom 1 dao (60,60,98,98).
	 */
	public Rect getRectPixel_From_RectEscala_Zoom_RectBase(Rect RectBase)
	{
		if (!isPrintadoNaTela()) return new Rect(0, 0, 0, 0);

		double dCentroX = RectBase.left + RectEscalaPorc.centerX() * RectBase.width();
		double dCentroY = RectBase.top  + RectEscalaPorc.centerY() * RectBase.height();
		double dMeiaLarg = RectEscalaPorc.width()  * RectBase.width()  * dEscalaZoom / 2;
		double dMeiaAlt  = RectEscalaPorc.height() * RectBase.height() * dEscalaZoom / 2;

		return new Rect((int) Math.round(dCentroX - dMeiaLarg), (int) Math.round(dCentroY - dMeiaAlt),
						(int) Math.round(dCentroX + dMeiaLarg), (int) Math.round(dCentroY + dMeiaAlt));
	}

	/** Inverso do anterior: guarda a posicao em pixels como fracoes da base, sem o zoom. */
	public void setRectEscala_From_RectPixel_RectBasex(Rect RectPixel, Rect RectBase)
	{
		if (RectBase.width() == 0 || RectBase.height() == 0 || dEscalaZoom == 0) return;

		float fCentroX = (RectPixel.exactCenterX() - RectBase.left) / RectBase.width();
		float fCentroY = (RectPixel.exactCenterY() - RectBase.top)  / RectBase.height();
		float fMeiaLarg = (float) (RectPixel.width()  / dEscalaZoom / RectBase.width()  / 2);
		float fMeiaAlt  = (float) (RectPixel.height() / dEscalaZoom / RectBase.height() / 2);

		RectEscalaPorc = new RectF(fCentroX - fMeiaLarg, fCentroY - fMeiaAlt, fCentroX + fMeiaLarg, fCentroY + fMeiaAlt);
	}

	public byte[] getVetImgGifCripto() { return vetImgGifCripto; }
	public void setVetImgGifCripto(byte[] vet) { vetImgGifCripto = vet; }

	public byte[] getVetImgVetor() { return vetImgVetor; }
	public void setVetImgVetor(byte[] vet) { vetImgVetor = vet; }

	public Bitmap getBmpGIFAberta() { return BmpGIFAberta; }
	public void setBmpGIFAberta(Bitmap bmp) { BmpGIFAberta = bmp; }

	public RectF getRectEscalaPorc() { return RectEscalaPorc; }
	public void setRectEscalaPorc(RectF r) { RectEscalaPorc = r; }

	public double getdEscalaZoom() { return dEscalaZoom; }
	public void setdEscalaZoom(double d) { dEscalaZoom = d; }

	public ImageView getImgModificador() { return ImgModificador; }
	public void setImgModificador(ImageView img) { ImgModificador = img; }
}
