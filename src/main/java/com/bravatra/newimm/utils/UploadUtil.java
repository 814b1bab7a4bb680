/*
 * Sends one file as a hand-built multipart/form-data POST over HttpURLConnection. It writes a
 * single part named "file" with the raw file bytes between boundary lines, and adds a "tokenid"
 * header read through SPUtils. The call blocks on the network and returns nothing. The response
 * code is only logged, and an IOException is printed and swallowed, so callers learn neither the
 * outcome nor the failure.
 */
package com.bravatra.newimm.utils;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * 以multipart/form-data方式上传文件（表单字段名"file"），需在子线程调用。
 */
public class UploadUtil {

    private static final String TAG = "UploadUtil";
    /**
     * 30 seconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIME_OUT = 30 * 1000;
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";

    public static void uploadFile(File file, String requestURL) {
        // A random UUID makes it very unlikely that the boundary text also occurs inside the file
        // bytes.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestURL).openConnection();
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "utf-8");
            conn.setRequestProperty("Connection", "keep-alive");
            // The boundary named here must match the delimiter lines written into the body below.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            // The token saved under the "Token" key is sent as a header, with "" as the default
            // passed to SPUtils.
            conn.setRequestProperty("tokenid", SPUtils.getString(UIUtils.getContext(), "Token", ""));

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            StringBuilder sb = new StringBuilder();
            sb.append(PREFIX).append(boundary).append(LINE_END);
            sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"")
                    .append(file.getName()).append("\"").append(LINE_END);
            sb.append("Content-Type: application/octet-stream; charset=utf-8").append(LINE_END);
            // The empty line separates the part headers from the file content that follows.
            sb.append(LINE_END);
            dos.write(sb.toString().getBytes("UTF-8"));

            InputStream is = new FileInputStream(file);
            // The file is streamed in 1 KB chunks rather than read into memory whole.
            byte[] bytes = new byte[1024];
            int len;
            while ((len = is.read(bytes)) != -1) {
                dos.write(bytes, 0, len);
            }
            is.close();
            // The CRLF ends the file content so that the closing delimiter starts on its own line.
            dos.write(LINE_END.getBytes());
            // The trailing "--" after the boundary marks the end of the whole multipart body.
            dos.write((PREFIX + boundary + PREFIX + LINE_END).getBytes());
            dos.flush();
            dos.close();

            // Reading the response code is what completes the request and waits for the server's
            // reply.
            int res = conn.getResponseCode();
            Log.i(TAG, "upload " + file.getName() + " response code: " + res);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, releasing the connection in both cases.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
