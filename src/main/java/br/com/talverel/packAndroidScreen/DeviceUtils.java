package br.com.talverel.packAndroidScreen;

import android.content.Context;
import android.content.pm.PackageInfo;

public class DeviceUtils {

    /** versionCode of this app's package; 0 when the package manager can't tell */
    public static long getAPKVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }
}
