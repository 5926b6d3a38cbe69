// Stand-in for the Qiniu SDK's com.qiniu.android.storage.UploadManager (uploads a file to Qiniu
// cloud storage with an upload token). Qiniu is never contacted: the file goes to the upload host
// of this build, the local server (stubs/server), which keeps it.
//
// Endpoint (for the local server):
//     POST {upload host}/qiniu/upload      Content-Type: multipart/form-data
//     form fields: "token" (the upload token the app got from its backend), "key" (the storage
//     key; absent when the app passes null: the server picks one), any extra params of the
//     UploadOptions ("x:..." fields), and "file" (the file's bytes, with its file name).
//     Answer: HTTP 200 and a JSON object. It is handed to the app's UpCompletionHandler as is,
//     as Qiniu hands on its callback server's answer: the app reads its backend envelope there,
//     {"suc":1,"message":"","data":{"accessUrl":...,"pictureId":...,"streamId":...}}, plus a top-level
//     "key" (the key the file was stored under), which is passed to complete() as the key.
// The upload host is the system property "qiniu.upload.host", by default http://upload.qiniu.test
// (a name under the reserved .test domain: it resolves only through the test JVM's hosts file,
// which maps it to this machine).
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class UploadManager {
    public static final String UPLOAD_HOST_PROPERTY = "qiniu.upload.host";
    static final String DEFAULT_UPLOAD_HOST = "http://upload.qiniu.test";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(file, key, token, completionHandler, options);
            }
        }, "qiniu-upload").start();
    }

    private void upload(File file, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        String host = System.getProperty(UPLOAD_HOST_PROPERTY, DEFAULT_UPLOAD_HOST);
        String boundary = "----qiniu" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(host + "/qiniu/upload").openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(60000);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setChunkedStreamingMode(64 * 1024);
            try (OutputStream out = conn.getOutputStream()) {
                writeField(out, boundary, "token", token);
                if (key != null) {
                    writeField(out, boundary, "key", key);
                }
                if (options != null && options.params != null) {
                    for (Map.Entry<String, String> e : options.params.entrySet()) {
                        writeField(out, boundary, e.getKey(), e.getValue());
                    }
                }
                String mimeType = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: " + mimeType + "\r\n\r\n");
                long total = file.length();
                long sent = 0;
                byte[] buf = new byte[64 * 1024];
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                            finish(completionHandler, key, new ResponseInfo(-2, "cancelled by user"), null);
                            return;
                        }
                        out.write(buf, 0, n);
                        sent += n;
                        progress(options, key, total > 0 ? (double) sent / total : 1.0);
                    }
                }
                write(out, "\r\n--" + boundary + "--\r\n");
            }
            int status = conn.getResponseCode();
            InputStream body = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = body == null ? "" : read(body);
            JSONObject json = null;
            try {
                json = new JSONObject(text);
            } catch (Exception e) {
                json = null;
            }
            String storedKey = json != null && json.has("key") ? json.optString("key", key) : key;
            finish(completionHandler, storedKey,
                    new ResponseInfo(status, status == 200 ? null : text), status == 200 ? json : null);
        } catch (IOException e) {
            finish(completionHandler, key, new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e)), null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void progress(UploadOptions options, final String key, final double percent) {
        if (options == null || options.progressHandler == null) {
            return;
        }
        final UpProgressHandler handler = options.progressHandler;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.progress(key, percent);
            }
        });
    }

    private void finish(final UpCompletionHandler completionHandler, final String key,
                        final ResponseInfo info, final JSONObject response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                completionHandler.complete(key, info, response);
            }
        });
    }

    private static void writeField(OutputStream out, String boundary, String name, String value) throws IOException {
        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + (value == null ? "" : value) + "\r\n");
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
