package br.com.talverel.packWiFi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.InetAddress;

// Acesso ao WiFi do aparelho (WifiManager): estado, rede conectada e enderecos
public class WiFiUtils {

	private static WifiManager wim;

	public static void Init( Context context ) {
		wim = (WifiManager) context.getApplicationContext().getSystemService( Context.WIFI_SERVICE );
	}

	public static void InitSeNecessario( Context context ) {
		if ( wim == null ) Init( context );
	}

	public static WifiManager getWim() { return wim; }

	public static boolean WiFiEnabled() { return wim.isWifiEnabled(); }

	// Conectado == associado a alguma rede
	public static boolean WiFiConectado() {
		WifiInfo info = wim.getConnectionInfo();
		return ( info != null ) && ( info.getNetworkId() != -1 );
	}

	public static void WiFiAcao_WiFiRadioON()  { wim.setWifiEnabled( true ); }
	public static void WiFiAcao_WiFiRadioOFF() { wim.setWifiEnabled( false ); }

	// Nome da rede conectada sem as aspas, ou "" se nao ha rede
	public static String getSSIDNameWiFi() {
		if ( !WiFiConectado() ) return "";
		String s = wim.getConnectionInfo().getSSID();
		if ( s == null || s.equals( WifiManager.UNKNOWN_SSID ) ) return "";
		if ( s.length() >= 2 && s.startsWith( "\"" ) && s.endsWith( "\"" ) ) s = s.substring( 1, s.length() - 1 );
		return s;
	}

	public static int getNetWorkIDWiFi() {
		WifiInfo info = wim.getConnectionInfo();
		return ( info == null ) ? -1 : info.getNetworkId();
	}

	public static InetAddress getLocalAddressFromWiFi() {
		try {
			return intToInetAddress( wim.getConnectionInfo().getIpAddress() );
		} catch ( Exception e ) {
			return null;
		}
	}

	// Broadcast da rede do DHCP: (ip & mascara) | ~mascara
	public static InetAddress getBroadcastAddress() throws IOException {
		DhcpInfo dhcp = wim.getDhcpInfo();
		if ( dhcp == null ) throw new IOException( "sem DHCP" );
		return intToInetAddress( ( dhcp.ipAddress & dhcp.netmask ) | ~dhcp.netmask );
	}

	// Os inteiros do WifiManager guardam o primeiro octeto no byte baixo
	private static InetAddress intToInetAddress( int ip ) throws IOException {
		byte[] quads = new byte[4];
		for ( int k = 0; k < 4; k++ ) quads[k] = (byte) ( ( ip >> ( k * 8 ) ) & 0xFF );
		return InetAddress.getByAddress( quads );
	}
}
