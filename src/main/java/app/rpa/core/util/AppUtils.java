/*
 * Static helpers for the app's own package info, the current connection type and AES text
 * encryption.
 */
package app.rpa.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AppUtils {

    /**
     * Fetches this app's own package info; a lookup failure is thrown to the caller.
     */
    public static PackageInfo getPackageInfo(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        int type = info != null && info.isConnected() ? info.getType() : -1;
        // Returns 1 for Wi-Fi, 2 for mobile and 0 otherwise, including when no network is
        // connected (-1).
        return type == ConnectivityManager.TYPE_WIFI ? 1 : type == ConnectivityManager.TYPE_MOBILE ? 2 : 0;
    }

    /**
     * Encrypts with AES using the key's raw UTF-8 bytes and returns unwrapped Base64; any failure,
     * such as a key that is not 16, 24 or 32 bytes, yields an empty string.
     */
    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
