/*
 * Turns image bytes into a Bitmap. getBitmapFromCursor reads a blob column and passes it to
 * getBitmapFromByteArray, which checks the length and can rewrite the header in place. It then
 * decodes either at the image's own size or at a forced size through BmpUtils.
 */
package br.com.talverel.CronoDb;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import br.com.talverel.packBmp.BmpUtils;

public class BlobImgUtils
{
	public BlobImgUtils()
	{
	}

	/**
	 * Troca os 6 bytes iniciais pelo cabeçalho GIF87a
	 */
	public static byte[] DecriptaImg(byte[] par_aBytes_Img)
	{
		if (par_aBytes_Img == null)
			return par_aBytes_Img;
	    	
		// Arrays of fewer than six bytes come back unchanged.
		if (par_aBytes_Img.length < 6)
				return par_aBytes_Img;
			
		byte bFixo1 = 0x47;
		byte bFixo2 = 0x49;
		byte bFixo3 = 0x46;
		byte bFixo4 = 0x38;
		byte bFixo5 = 0x37;  // 7
		byte bFixo6 = 0x61;  // a

		// The caller's array is changed in place, and the same reference is returned.
		par_aBytes_Img[0] = bFixo1;
		par_aBytes_Img[1] = bFixo2;
		par_aBytes_Img[2] = bFixo3;
		par_aBytes_Img[3] = bFixo4;
		par_aBytes_Img[4] = bFixo5;
		par_aBytes_Img[5] = bFixo6;

		return par_aBytes_Img;
	}
	
	public static boolean isByteArrayImagemValida(byte[] par_aBytes_Img)
	{
	    // True only for a non-null array longer than 20 bytes.
	    boolean bRet = false;
	    if (par_aBytes_Img != null)
	    	if (par_aBytes_Img.length > 20)
	    		bRet = true;
	    
	    return bRet;
	}

	public static Bitmap getBitmapFromCursor(Cursor par_c, String par_sChaveColuna, int par_iWidth, int par_iHeight, boolean par_bGIFDecripto, boolean par_bCompatibility_API_19) throws Throwable
	{
		// Cursor errors here happen outside the catch below and reach the caller.
		int iIndiceColuna = par_c.getColumnIndex(par_sChaveColuna);
		byte[] aBytesImg = par_c.getBlob(iIndiceColuna);
		return getBitmapFromByteArray(aBytesImg, par_iWidth, par_iHeight, par_bGIFDecripto, par_bCompatibility_API_19);
	}
	
	public static Bitmap getBitmapFromByteArray(byte[] par_aBytesImagem, int par_iWidth, int par_iHeight, boolean par_bGIFDecripto, boolean par_bCompatibility_API_19) throws Throwable
	{
		Bitmap bmpRet = null;
		try
		{
 			if (BlobImgUtils.isByteArrayImagemValida(par_aBytesImagem))
			{
				if (par_bGIFDecripto)
					BlobImgUtils.DecriptaImg(par_aBytesImagem);
				
				// A height of zero or less decodes at the image's own size and ignores the width.
				if (par_iHeight <= 0)
				      bmpRet = BitmapFactory.decodeByteArray(par_aBytesImagem, 0, par_aBytesImagem.length);
				else
				{
					if (par_bCompatibility_API_19)
						bmpRet = BmpUtils.getBmpFromArray_ForcaSize_and_Alpha8(par_aBytesImagem, par_iWidth, par_iHeight);
					else
						bmpRet = BmpUtils.getBmpFromArray_ForcaSize(par_aBytesImagem, par_iWidth, par_iHeight);
				}
			}
		}
		catch (Exception e)
		{
		}

		// Null when the bytes fail the length check, when decoding yields nothing, or when an
		// Exception was caught.
		return bmpRet;
	}
}
