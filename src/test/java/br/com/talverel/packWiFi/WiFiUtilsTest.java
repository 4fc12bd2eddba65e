/*
 * Checks WiFiUtils' connection state, network name and broadcast address against a shadowed
 * WifiManager.
 */
package br.com.talverel.packWiFi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WiFiUtilsTest
{
    @Test
    public void redeConectadaSemAspasEBroadcastDaMascara() throws Exception
    {
        Context ctx = RuntimeEnvironment.getApplication();
        WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WiFiUtils.Init(ctx);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // A network id of -1 counts as not connected, and the name is then empty.
        shadowOf(info).setNetworkId(-1);
        shadowOf(wm).setConnectionInfo(info);
        assertFalse(WiFiUtils.WiFiConectado());
        assertEquals("", WiFiUtils.getSSIDNameWiFi());
        // The WifiInfo already handed to the manager is edited in place, and WiFiUtils sees the
        // change on its next read.
        shadowOf(info).setNetworkId(3);
        shadowOf(info).setSSID("Totem Prova");
        assertEquals("Totem Prova", WiFiUtils.getSSIDNameWiFi());
        DhcpInfo d = new DhcpInfo();
        d.ipAddress = 0x0A00A8C0;                   // 192.168.0.10, first octet in the low byte
        d.netmask = 0x00FFFFFF;                     // 255.255.255.0
        shadowOf(wm).setDhcpInfo(d);
        assertEquals("192.168.0.255", WiFiUtils.getBroadcastAddress().getHostAddress());
    }
}
