package br.com.talverel.packBmp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import br.com.talverel.roadBook.PaintMao.PaintUtil;

public class BmpUtils
{
	/** new bitmap of newWidth x newHeight with bm scaled into it */
	public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight)
	{
		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
	}

	/** decodes an image file's bytes and scales it to iWidth x iHeight; null when the bytes aren't an image */
	public static Bitmap getBmpFromArray_ForcaSize(byte[] aBytes, int iWidth, int iHeight)
	{
		return ForcaSize(BitmapFactory.decodeByteArray(aBytes, 0, aBytes.length), iWidth, iHeight);
	}

	/** as getBmpFromArray_ForcaSize, decoding to an ALPHA_8 bitmap */
	public static Bitmap getBmpFromArray_ForcaSize_and_Alpha8(byte[] aBytes, int iWidth, int iHeight)
	{
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ALPHA_8;
		return ForcaSize(BitmapFactory.decodeByteArray(aBytes, 0, aBytes.length, opt), iWidth, iHeight);
	}

	/** altCode drawn at the top-left over common (PaintUtil.joinBitmaps) */
	public static Bitmap joinBitmaps(Bitmap common, Bitmap altCode)
	{
		return PaintUtil.joinBitmaps(common, altCode);
	}

	private static Bitmap ForcaSize(Bitmap bmp, int iWidth, int iHeight)
	{
		if (bmp == null) return null;
		return getResizedBitmap(bmp, iWidth, iHeight);
	}
}
