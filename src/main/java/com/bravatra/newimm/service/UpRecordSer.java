/*
 * Uploads the recording file whose path is saved under "Record" in the shared preferences, on a
 * background thread, and then stops. Each start request reads the path at that moment and handles
 * its own upload and stopSelf(startId).
 */
package com.bravatra.newimm.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.UploadUtil;

import java.io.File;

/**
 * Started by ClientDetailAct when a recorded call hangs up: uploads the recording whose path is
 * stored under "Record" and then stops.
 */
public class UpRecordSer extends Service {

    private static final String UPLOAD_URL = "http://crm-server.example/api/Sales/SalesApi/UpdateSoundRecord";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Read on the thread that delivers the start command; the empty default means no recording
        // was saved.
        final String record = SPUtils.getString(UIUtils.getContext(), "Record", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(record);
                // An empty path or a missing file skips the upload, but the service still stops
                // below.
                if (!record.equals("") && file.exists()) {
                    UploadUtil.uploadFile(file, UPLOAD_URL);
                }
                // stopSelf(startId) stops the service only when no newer start request has
                // arrived, so overlapping uploads are not cut short.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the system does not recreate the service until a new start
        // request arrives.
        return START_NOT_STICKY;
    }
}
