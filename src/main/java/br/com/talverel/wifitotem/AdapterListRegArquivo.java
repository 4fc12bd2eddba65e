/*
 * Android list adapter showing files described by the JSON data, each row with a type icon, a
 * status icon, a coloured background and the file name. The caller supplies the list, the screen
 * metrics and every bitmap. The constructor derives one icon side length in pixels. getView picks
 * the type icon by file extension. It picks the status icon and row colour from the item's
 * download status. It then sizes both icons as squares of that side and gives the name the rest of
 * the screen width.
 */
package br.com.talverel.wifitotem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.packFile.FileUtilTotem;
import br.com.talverel.packUtilsTotem.PxDpUtil;

import java.util.ArrayList;

public class AdapterListRegArquivo extends BaseAdapter {

	/**
	 * The caller's list, used by reference, so getCount and getView always reflect the caller's
	 * current contents. The caller must call notifyDataSetChanged after changing it.
	 */
	private ArrayList<TRegArquivoDadosFromJSON>	mLista;
	private LayoutInflater	mInflater = null;
	/**
	 * Only scratch storage for the getView call in progress. It is reassigned on every call and
	 * carries nothing between rows.
	 */
	private ViewHolder 		mHolder = null;
	private Context			mContext;
	private DisplayMetrics 	mDisplayMetrics;	
	private Bitmap 			mBmpIconeNavTotem;
	private Bitmap 			mBmpIconePlanilha;
	private Bitmap 			mBmpIconeAPK;
	private Bitmap 			mBmpIconePDFx;
	private Bitmap 			mBmpIconeOutros;	
	private Bitmap 			mBmpIconeMRK;	
	private Bitmap 			mBmpStatusOk;
	private Bitmap			mBmpStatusEmExecucao;
	private Bitmap			mBmpStatusFalha;
	
	/**
	 * Side length in pixels of both square icons, also used to work out the width left for the
	 * file name.
	 */
	private int				mAlturaLista;
	
	private final class ViewHolder {
		ImageView 	mImg_Icone;
		ImageView 	mImg_Status;
		LinearLayout mLinearCelula;
		TextView 	mText_FileName;
	}
		
	public AdapterListRegArquivo(Context contexto, 
								 ArrayList<TRegArquivoDadosFromJSON> lista, 
								 DisplayMetrics displayMetrics,
								 Bitmap bmpIconeNavTotem,
								 Bitmap bmpIconePlanilha,
								 Bitmap bmpIconeAPK,
								 Bitmap bmpIconePDFx,
								 Bitmap bmpIconeMRK,
								 Bitmap bmpIconeOutros,
								 Bitmap bmpStatusOk,
								 Bitmap bmpStatusEmExecucao,
								 Bitmap bmpStatusFalha){
	    mLista = lista;
	    mContext = contexto;
	    mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
	    
	    mDisplayMetrics = displayMetrics;
	    mBmpIconeNavTotem = bmpIconeNavTotem;
	    mBmpIconePlanilha = bmpIconePlanilha;
	    
	    mBmpIconeAPK = bmpIconeAPK;
	    mBmpIconePDFx = bmpIconePDFx;
	    mBmpIconeOutros = bmpIconeOutros;	    
	    mBmpIconeMRK = bmpIconeMRK;
	    
	    mBmpStatusOk = bmpStatusOk;
	    mBmpStatusEmExecucao = bmpStatusEmExecucao;
	    mBmpStatusFalha = bmpStatusFalha;

	    // Lado dos icones: 7 mm convertidos em pixels
		Point sizeIcone = PxDpUtil.convertMMToPx( (float) 7.0, mContext);
		// Only the y component of the converted size is used, as both width and height of each
		// icon.
		mAlturaLista = sizeIcone.y;
	}
	
	@Override
	public int getCount() {
		return mLista.size();
	}

	@Override
	public Object getItem(int position) {
		return mLista.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

	    if (convertView == null) {
	        mHolder = new ViewHolder();
	        convertView = mInflater.inflate( R.layout.celula_listview_arquivo_row , null);
	        // The holder is tagged to the row, but its view fields are looked up again by
	        // findViewById on every call, recycled rows included.
	        convertView.setTag(mHolder);
	    } else {
	        mHolder = (ViewHolder) convertView.getTag();
	    }
	    
	    //IMAGEM BASEADA NA EXTENSAO/NOME ARQUIVO
	    mHolder.mImg_Icone = (ImageView) convertView.findViewById(R.id.listTrc_mImg_Icone);
        
	    // The extension is compared with its dot and ignoring case. For example, "DADOS.RBS"
	    // yields ".RBS", which matches ".rbs" and gets the spreadsheet icon. Any extension not
	    // listed falls through to the generic icon.
	    String extensaoArquivo_Icone = FileUtilTotem.getExtensaoComPonto( mLista.get( position ).getStrSomenteNomeExtensao() );
        
	    if (extensaoArquivo_Icone.equalsIgnoreCase(".rb6") || extensaoArquivo_Icone.equalsIgnoreCase(".bin") || extensaoArquivo_Icone.equalsIgnoreCase(".rbs"))
	    	mHolder.mImg_Icone.setImageBitmap( mBmpIconePlanilha );
	    else if (extensaoArquivo_Icone.equalsIgnoreCase(".abt"))
			mHolder.mImg_Icone.setImageBitmap( mBmpStatusOk );	    
	    else if (extensaoArquivo_Icone.equalsIgnoreCase(".pmm"))
			mHolder.mImg_Icone.setImageBitmap( mBmpIconeNavTotem );
		else if (extensaoArquivo_Icone.equalsIgnoreCase(".apk"))
			mHolder.mImg_Icone.setImageBitmap( mBmpIconeAPK );
		else if (extensaoArquivo_Icone.equalsIgnoreCase(".mrk"))
			mHolder.mImg_Icone.setImageBitmap( mBmpIconeMRK );
		else if (extensaoArquivo_Icone.equalsIgnoreCase(".pdf"))
			mHolder.mImg_Icone.setImageBitmap( mBmpIconePDFx );
	    else 
	    	mHolder.mImg_Icone.setImageBitmap( mBmpIconeOutros );

	    //IMAGEM BASEADA no Status
	    mHolder.mImg_Status = (ImageView) convertView.findViewById(R.id.listTrc_mImg_Status);
	    // White is the default, so an undefined status, or any value the switch does not list,
	    // shows a white row with no status icon.
	    int corFundo = Color.WHITE;
	    final EnumStatusDownload statusArquivo =  mLista.get( position ).getOpStatus();

	    switch ( statusArquivo )
	    {
			case DOWN_INDEFINIDO:
			   	// INVISIBLE rather than GONE keeps the icon's space, so the name column stays
			   	// aligned across rows.
			   	mHolder.mImg_Status.setVisibility( View.INVISIBLE );
				break;

			case DOWN_EM_EXECUCAO:
				corFundo = Color.YELLOW;
			   	mHolder.mImg_Status.setVisibility( View.VISIBLE );
				mHolder.mImg_Status.setImageBitmap( mBmpStatusEmExecucao );
				break;				

			case DOWN_FALHA:
				corFundo = Color.RED;
			   	mHolder.mImg_Status.setVisibility( View.VISIBLE );
				mHolder.mImg_Status.setImageBitmap( mBmpStatusFalha );				
				break;

			case DOWN_OK:
				corFundo = Color.GREEN;
			   	mHolder.mImg_Status.setVisibility( View.VISIBLE );
				mHolder.mImg_Status.setImageBitmap( mBmpStatusOk );
				break;

			default:
			   	mHolder.mImg_Status.setVisibility( View.INVISIBLE );
	    }
	    
	    mHolder.mLinearCelula = (LinearLayout) convertView.findViewById(R.id.listTrc_mLinearCelula);
	    // The same colour is applied to the name text below, so the whole row shows one status
	    // colour.
	    mHolder.mLinearCelula.setBackgroundColor( corFundo );
	    
	    //Nome do arquivo/EXTENSAO
	    mHolder.mText_FileName = (TextView) convertView.findViewById(R.id.listTrc_mText_NomeArq);
	    // The concatenation with "" turns a null name into the text "null" rather than failing in
	    // setText.
	    mHolder.mText_FileName.setText( "" + mLista.get( position ).getStrSomenteNomeExtensao() );
	    
	    //TAMANHO Imagem
	    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHolder.mImg_Icone.getLayoutParams();        
        // Layout params are rewritten on every bind, so recycled rows always get the current icon
        // size.
        params.height = mAlturaLista; 
        params.width = mAlturaLista;
        mHolder.mImg_Icone.setLayoutParams(params);

	    //TAMANHO Imagem Status
	    params = (LinearLayout.LayoutParams) mHolder.mImg_Status.getLayoutParams();        
        params.height = mAlturaLista; 
        params.width = mAlturaLista;
        mHolder.mImg_Status.setLayoutParams(params);	        

        //TAMANHO NOME ARQUIVO
        int nWidthNomeArquivo = mDisplayMetrics.widthPixels - (mAlturaLista*2);
	    params = (LinearLayout.LayoutParams) mHolder.mText_FileName.getLayoutParams();
	    params.width = nWidthNomeArquivo; 

		mHolder.mText_FileName.setLayoutParams(params);	        
		mHolder.mText_FileName.setBackgroundColor( corFundo );	    
        
	    return convertView;
	}

}
