/*
 * Fetches the latest version record, takes the APK address from its first entry, and streams that
 * file into the app's files directory on a worker thread. The bound client calls addCallback and
 * then start through the binder, and start sends the version request at most once per service
 * instance. Progress percentages and the closing "finish" string reach the callback through a
 * main-looper handler. A failed version request, a failed transfer and a completed one all end in
 * finishDownload, which clears the application's download flag, marks the service done and stops
 * it.
 */
package com.bravatra.newimm.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.act.BaseActivity;
import com.bravatra.newimm.act.MainActivity;
import com.bravatra.newimm.application.BaseApplication;
import com.bravatra.newimm.bean.VersionNumInfo;
import com.bravatra.newimm.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's APK (the WebSite of the version MainActivity checked) into the app's
 * files dir as imM.apk. MainActivity binds it and calls start(); the callback gets the percent
 * (Integer) while downloading and "finish" at the end, on the main thread.
 */
public class DownloadService extends Service {

    /**
     * Version query whose JSON reply is parsed as VersionNumInfo; the WebSite field of its first
     * entry is the APK address.
     */
    private static final String VERSION_URL = "http://api.example//api/CommonApi?API=GetVersionByClientType_Twory&ClientName=android";
    /**
     * Stored under getFilesDir(), and FileOutputStream truncates it, so each download replaces the
     * previous file.
     */
    private static final String APK_NAME = "imM.apk";

    private final DownloadBinder binder = new DownloadBinder();
    /**
     * Bound to the main looper so report() can deliver results on the UI thread even when called
     * from the download worker.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds a single listener: a later addCallback replaces it, and progress posted while it is
     * null is dropped.
     */
    private MainActivity.ICallbackResult callback;
    /** True once start() ran, so a rebinding MainActivity does not start a second download. */
    private boolean started;
    /** True when the download is over and the service has nothing left to do. */
    private boolean canceled;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {

        public void addCallback(MainActivity.ICallbackResult callback) {
            DownloadService.this.callback = callback;
        }

        public void start() {
            if (started) {
                return;
            }
            started = true;
            requestApkUrl();
        }

        public boolean isCanceled() {
            return canceled;
        }
    }

    private void requestApkUrl() {
        BaseActivity.addGetRequest(VERSION_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VersionNumInfo info = JSON.parseObject(response, VersionNumInfo.class);
                final String apkUrl = info.getApiParamObj().get(0).getWebSite();
                // The blocking HTTP transfer runs on a new thread so it does not block the thread
                // that delivered this response.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        download(apkUrl);
                    }
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed version request ends the service the same way a failed transfer does,
                // with the failure toast and "finish".
                finishDownload(false);
            }
        });
    }

    /** Runs on a worker thread. */
    private void download(String apkUrl) {
        File apk = new File(getFilesDir(), APK_NAME);
        boolean ok = false;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            // Allows 10 s to connect and up to 50 s for each read to wait for data.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(50000);
            // Any status other than 200 skips writing and leaves ok false, so the failure path
            // runs.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // This is -1 when the server sends no length, which keeps percent at 0 for the
                // whole transfer.
                int total = conn.getContentLength();
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(apk);
                try {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // done is a long, so done * 100 does not overflow on large files; for
                        // example total 2,000,000 and done 24,576 gives 1.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posts once per distinct percent instead of once per 8 KB chunk.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            report(percent);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                ok = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Runs on this worker thread after both success and an IOException.
        finishDownload(ok);
    }

    private void report(final Object result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The null check happens when the post runs, not when it was queued.
                if (callback != null) {
                    callback.OnBackResult(result);
                }
            }
        });
    }

    private void finishDownload(boolean ok) {
        BaseApplication.getApplication().setDownload(false);
        canceled = true;
        if (!ok) {
            UIUtils.showToastSafe("新版本下载失败，请稍后重试");
        }
        // MainActivity's download dialog cannot be closed, so "finish" is sent on failure too.
        report("finish");
        // The "finish" post is already queued on the main looper before stopSelf, and it is
        // delivered to whatever callback is set when it runs.
        stopSelf();
    }
}
