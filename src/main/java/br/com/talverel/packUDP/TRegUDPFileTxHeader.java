package br.com.talverel.packUDP;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Header da chamada de envio de arquivo (payload do pacote REQ_CHAMADA_FROM_CLIENT), 95 bytes,
 * inteiros little endian como o número do pacote:
 *
 *   [0..3]   tamanho do arquivo
 *   [4..53]  nome do arquivo, 50 caracteres completados com 0
 *   [54..85] MD5 do arquivo, 32 caracteres hexa
 *   [86..89] NS do aparelho
 *   [90..93] tamanho do payload útil dos pacotes do arquivo
 *   [94]     tipo de envio (0x55 único, 0xAA múltiplo)
 *
 * 95 + 4001 = 4096 = PACK_UDP_SIZE_PAYLOAD: no envio único o arquivo vai logo após o header.
 */
public class TRegUDPFileTxHeader {

	private static final int CTE_TAM_NOME = 50;
	private static final int CTE_TAM_MD5 = 32;
	private static final int CTE_TAM_HEADER = 4 + CTE_TAM_NOME + CTE_TAM_MD5 + 4 + 4 + 1;
	private static final Charset CHARSET = Charset.forName("ISO-8859-1");

	private int iFileSize;
	private String strFileName50Char = "";
	private String strMD532Char = "";
	private int iNsDevice;
	private int iTamPayloadFileUtil;
	private byte byTipoEnvio;

	public int getiFileSize() { return iFileSize; }
	public void setiFileSize(int iFileSize) { this.iFileSize = iFileSize; }

	public String getStrFileName50Char() { return strFileName50Char; }
	public void setStrFileName50Char(String strFileName50Char) { this.strFileName50Char = strFileName50Char; }

	public void setStrMD532Char(String strMD532Char) { this.strMD532Char = strMD532Char; }

	public void setiNsDevice(int iNsDevice) { this.iNsDevice = iNsDevice; }

	public void setiTamPayloadFileUtil(int iTamPayloadFileUtil) { this.iTamPayloadFileUtil = iTamPayloadFileUtil; }

	public byte getByTipoEnvio() { return byTipoEnvio; }
	public void setByTipoEnvio(byte byTipoEnvio) { this.byTipoEnvio = byTipoEnvio; }

	public byte[] ToByteArray() {
		ByteBuffer b = ByteBuffer.allocate(CTE_TAM_HEADER);
		b.order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(iFileSize);
		b.put(campoFixo(strFileName50Char, CTE_TAM_NOME));
		b.put(campoFixo(strMD532Char, CTE_TAM_MD5));
		b.putInt(iNsDevice);
		b.putInt(iTamPayloadFileUtil);
		b.put(byTipoEnvio);
		return b.array();
	}

	// Lê os campos do início do buffer; o que vier depois do header (envio único) fica de fora
	public void FromByteArray(byte[] mBuffer) {
		ByteBuffer b = ByteBuffer.wrap(mBuffer, 0, CTE_TAM_HEADER);
		b.order(ByteOrder.LITTLE_ENDIAN);
		iFileSize = b.getInt();
		strFileName50Char = lerCampo(b, CTE_TAM_NOME);
		strMD532Char = lerCampo(b, CTE_TAM_MD5);
		iNsDevice = b.getInt();
		iTamPayloadFileUtil = b.getInt();
		byTipoEnvio = b.get();
	}

	private static byte[] campoFixo(String s, int iTam) {
		byte[] campo = new byte[iTam];
		if (s != null) {
			byte[] txt = s.getBytes(CHARSET);
			System.arraycopy(txt, 0, campo, 0, Math.min(iTam, txt.length));
		}
		return campo;
	}

	private static String lerCampo(ByteBuffer b, int iTam) {
		byte[] campo = new byte[iTam];
		b.get(campo);
		int len = 0;
		while (len < iTam && campo[len] != 0) len++;
		return new String(campo, 0, len, CHARSET);
	}
}
