/*
 * Static helpers without state of their own. downloadApk streams an ad's APK to a file named by
 * apkName and records the progress on the YDNewsData item. installApk passes such a file to the
 * system installer through a FileProvider, and isInstalled checks the package. The address helpers
 * return a fallback value instead of throwing.
 */
package com.kc.openset.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.kc.openset.HttpUtil;
import com.kc.openset.ydnews.YDNewsData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Download ads' APKs (into getExternalFilesDir("adset")), their install and state, and the device
 * facts the news request sends.
 */
public class ApkUtils {

    public static boolean isInstalled(Context context, String packageName) {
        // A null or empty name counts as not installed, without asking PackageManager.
        if (packageName == null || packageName.isEmpty()) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Fetches the item's actionUrl into adset/NAME.apk; downType goes 1 while it runs, 2 when done,
     * back to 0 on failure, and downPro follows the percentage.
     */
    public static void downloadApk(Context context, YDNewsData data, OSETDownListener listener) {
        String url = data.getActionUrl();
        // For ".../game.apk" the file is adset/game.apk.
        File file = new File(context.getExternalFilesDir("adset"), apkName(url) + ".apk");
        // The state is reset and start is called on the caller's thread, before the request goes
        // out.
        data.setDownType(1);
        data.setDownPro(0);
        listener.start();
        // OkHttp runs the callbacks below on its own thread, so data and listener change off the
        // main thread.
        HttpUtil.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                data.setDownType(0);
                listener.downError();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The output file is opened before the status check, so an error response still
                // creates it; the catch below deletes it.
                try (ResponseBody body = response.body(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // contentLength is -1 when no length is sent, and progress then stays 0.
                    long total = body.contentLength();
                    long done = 0;
                    InputStream in = body.byteStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Long arithmetic keeps large files from overflowing: 4,000,000 of
                        // 8,000,000 bytes gives 50.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // update fires only when the whole percentage changes, so at most 100
                        // times in this loop.
                        if (percent != data.getDownPro()) {
                            data.setDownPro(percent);
                            listener.update();
                        }
                    }
                } catch (IOException e) {
                    file.delete();
                    data.setDownType(0);
                    listener.downError();
                    return;
                }
                data.setDownType(2);
                listener.update();
                listener.finish();
            }
        });
    }

    /**
     * The URL's last segment, without a ".apk" ending; a URL without one keeps the whole segment.
     */
    public static String apkName(String url) {
        int start = url.lastIndexOf("/") + 1;
        int end = url.lastIndexOf(".apk");
        // The end index is used only when it lies in the last segment: ".../a.apk" gives "a",
        // ".../a.apk/b" gives "b", and a URL ending in "/" gives "".
        return url.substring(start, end >= start ? end : url.length());
    }

    public static void installApk(Context context, String filePath) {
        // The authority must match a FileProvider declared for this folder, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".adset.fileprovider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows a non-Activity context; the read grant lets the installer read the URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * The Wi-Fi interface's hardware address where the system shows it, else the fixed value
     * Android gives apps.
     */
    public static String getMacAddress(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            // Only a six-byte address is formatted, as lowercase hex pairs: a byte of -1 prints as
            // "ff".
            if (mac != null && mac.length == 6) {
                return String.format("%02x:%02x:%02x:%02x:%02x:%02x", mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]);
            }
        } catch (IOException ignored) {
        }
        return "02:00:00:00:00:00";
    }

    /**
     * The first IPv4 address that is not loopback, or "".
     */
    public static String getIpAddress() {
        try {
            // Interfaces and addresses are scanned in enumeration order; IPv6 addresses are
            // skipped and the first match wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return "";
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }
}
