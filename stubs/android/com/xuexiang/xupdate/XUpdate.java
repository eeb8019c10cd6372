// Stand-in for XUpdate (com.xuexiang): asks the update URL for the latest version and tells whether there is a new one; it downloads nothing.
package com.xuexiang.xupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * update() starts a thread that fetches the JSON at updateUrl and gives up on a non-zero Code. It
 * toasts the new VersionName on the main thread only when UpdateStatus is non-zero and VersionCode
 * is above the installed version code. Any failure is only logged, and supportBackgroundUpdate is
 * never read.
 */
public class XUpdate {

    private static final String TAG = "XUpdate";

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private boolean supportBackgroundUpdate;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder supportBackgroundUpdate(boolean supportBackgroundUpdate) {
            this.supportBackgroundUpdate = supportBackgroundUpdate;
            return this;
        }

        public void update() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    check();
                }
            }).start();
        }

        private void check() {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(updateUrl).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                } finally {
                    connection.disconnect();
                }
                JSONObject json = new JSONObject(out.toString("UTF-8"));
                if (json.optInt("Code", 0) != 0) {
                    Log.w(TAG, "update check failed: " + json.optString("Msg"));
                    return;
                }
                long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                if (json.optInt("UpdateStatus", 0) == 0 || json.optLong("VersionCode", 0) <= installed) {
                    Log.i(TAG, "no new version");
                    return;
                }
                final String message = "发现新版本 v" + json.optString("VersionName");
                Log.i(TAG, message);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                Log.w(TAG, "update check failed: " + e);
            }
        }
    }
}
