/*
 * Runs report uploads in the background, one task at a time on a single worker thread. A bound
 * client calls startUploadTask to queue a task and stopUploadTask to pause it. The runningTasks
 * map records which tasks are queued or sending and whether a stop was requested, and the worker
 * checks it before starting and before each chunk. Each unfinished file is streamed over a socket
 * from its saved offset. When all files are done, the report is submitted with MMSApi.addProgram.
 * Every status change is saved and broadcast to this app.
 */
package com.zc.hubei_news.ui.baoliao.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.api.MMSApi;
import com.zc.hubei_news.ui.baoliao.bean.SocketConfig;
import com.zc.hubei_news.ui.baoliao.bean.UploadFile;
import com.zc.hubei_news.ui.baoliao.bean.UploadTask;
import com.zc.hubei_news.ui.baoliao.db.UploadFileDao;
import com.zc.hubei_news.ui.baoliao.db.UploadTaskDao;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.common.Callback;

/**
 * 爆料上传服务：按任务把文件经 socket 传到文件上传服务器（getFileUploadInfo 给出的地址），
 * 全部传完后提交节目（addProgram）归档。进度以广播通知界面。
 * <p>
 * 传输格式：连接后先发一行头 "uuid;文件名;总字节数;起始位置\n"，再发从起始位置起的文件内容，
 * 服务器收完后回一行文件在服务器上的路径。
 */
public class UploadService extends Service {
    /**
     * Extras: taskid, status (an UploadTask code) and progress (0 to 100).
     */
    public static final String ACTION_REFRESH_PROGRESS = "com.torvevo.baoliao.action.REFRESH_PROGRESS";
    /**
     * Sent when no server address is available or no socket connects.
     */
    public static final String ACTION_SOCKET_CONNECTION_FAIL = "com.torvevo.baoliao.action.SOCKET_CONNECTION_FAIL";
    /**
     * Sent when a transfer throws an IOException or the archive request reports an error.
     */
    public static final String ACTION_OCCURRED_EXCEPTION = "com.torvevo.baoliao.action.OCCURRED_EXCEPTION";

    private final IBinder binder = new LocalBinder();
    /**
     * A single thread, so queued tasks run one after another in submission order and never send in
     * parallel.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * 正在排队或上传的任务，值为是否已要求停止
     */
    private final Map<Integer, Boolean> runningTasks = new ConcurrentHashMap<>();
    private UploadTaskDao taskDao;
    private UploadFileDao fileDao;

    public class LocalBinder extends Binder {
        public UploadService getService() {
            return UploadService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here rather than in field initialisers, because the service's Context is not
        // attached until the service is created.
        taskDao = new UploadTaskDao(this);
        fileDao = new UploadFileDao(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients reach the service through LocalBinder.getService, which works only inside this
        // process.
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starting by intent does nothing extra, and the system does not recreate the service
        // after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Flags every queued or running task, so the worker exits at its next check and marks that
        // task paused.
        for (Integer id : runningTasks.keySet()) {
            runningTasks.put(id, true);
        }
        // shutdown accepts no new work but still runs runnables already queued. Each of them finds
        // its stop flag set and ends as paused at once.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * 开始（或继续）上传一个任务
     */
    public void startUploadTask(final UploadTask task) {
        // Ignores null tasks, archived tasks, and tasks already queued or running, so the same
        // task is never queued twice.
        if (task == null || task.isArchived() || runningTasks.containsKey(task.getId())) {
            return;
        }
        // Entered before queuing, so stopUploadTask can flag a task that is still waiting for the
        // worker.
        runningTasks.put(task.getId(), false);
        updateStatus(task, UploadTask.STATUS_WAITING);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                upload(task);
            }
        });
    }

    /**
     * 暂停上传一个任务
     */
    public void stopUploadTask(UploadTask task) {
        if (task == null) {
            return;
        }
        if (runningTasks.containsKey(task.getId())) {
            // Only sets the flag; the worker saves progress and sets STATUS_PAUSED the next time
            // it checks.
            runningTasks.put(task.getId(), true);
        } else if (!task.isArchived()) {
            // A task not in the map is neither queued nor sending, so it is marked paused right
            // away.
            updateStatus(task, UploadTask.STATUS_PAUSED);
        }
    }

    private boolean isStopped(UploadTask task) {
        Boolean stop = runningTasks.get(task.getId());
        // A missing entry counts as stopped.
        return stop == null || stop;
    }

    private void upload(UploadTask task) {
        try {
            // A task stopped while it waited in the queue ends here without connecting.
            if (isStopped(task)) {
                updateStatus(task, UploadTask.STATUS_PAUSED);
                return;
            }
            updateStatus(task, UploadTask.STATUS_UPLOADING);
            List<UploadFile> files = task.getUploadFileList();
            if (files != null && !files.isEmpty()) {
                // Server addresses are fetched once per run, before the first file, and keyed by
                // server kind.
                SparseArray<SocketConfig> configs = JsonParser.getFileUploadInfo(MMSApi.getFileUploadInfo());
                for (UploadFile file : files) {
                    // Files finished in an earlier run are skipped, so a resumed task sends only
                    // the rest.
                    if (file.getStatus() == UploadTask.STATUS_SUCCESS) {
                        continue;
                    }
                    // 2 视频，其余（图片、音频）走图片服务器
                    SocketConfig config = configs == null ? null : configs.get(file.getFileType() == 3 ? 2 : 1);
                    // fileType 3 (video) maps to key 2, and fileType 1 or 2 maps to key 1. A
                    // missing key, or no config at all, fails the whole task.
                    if (config == null) {
                        sendLocalBroadcast(new Intent(ACTION_SOCKET_CONNECTION_FAIL));
                        updateStatus(task, UploadTask.STATUS_FAILED);
                        return;
                    }
                    if (!uploadFile(task, file, config)) {
                        // uploadFile has already set, saved and broadcast the task status.
                        return;
                    }
                }
            }
            // Also reached when the task has no files, so such a task goes straight to archiving.
            updateStatus(task, UploadTask.STATUS_ARCHIVING);
            archive(task);
        } finally {
            // Removed on every path, including failure, so the task can be started again. archive
            // completes later on its callback, after this removal.
            runningTasks.remove(task.getId());
        }
    }

    /**
     * 传一个文件，从已传的位置继续。返回 false 时任务已暂停或失败
     */
    private boolean uploadFile(UploadTask task, UploadFile file, SocketConfig config) {
        File local = new File(file.getFilePath());
        // Kept across resumes because fileDao.update saves it, so a resumed header carries the
        // same uuid with a later start position.
        if (TextUtils.isEmpty(file.getUuid())) {
            file.setUuid(UUID.randomUUID().toString());
        }
        Socket socket = connect(config);
        if (socket == null) {
            sendLocalBroadcast(new Intent(ACTION_SOCKET_CONNECTION_FAIL));
            updateStatus(task, UploadTask.STATUS_FAILED);
            return false;
        }
        RandomAccessFile in = null;
        try {
            // File.length returns 0 for a missing file. Opening the file below then throws, and
            // the file is marked failed.
            long total = local.length();
            // Clamps the saved offset to the current length: 5000 bytes saved against a 4000-byte
            // file gives 4000, so only the header is sent.
            long offset = Math.min(file.getCurrentBytes(), total);
            file.setTotalBytes(total);
            file.setStatus(UploadTask.STATUS_UPLOADING);
            OutputStream out = socket.getOutputStream();
            // Example header: "<uuid>;clip.mp4;4000;1024\n" announces a 4000-byte file with bytes
            // sent from offset 1024 to the end.
            String header = file.getUuid() + ";" + local.getName() + ";" + total + ";" + offset + "\n";
            out.write(header.getBytes("UTF-8"));
            in = new RandomAccessFile(local, "r");
            in.seek(offset);
            byte[] buffer = new byte[8192];
            int len;
            int lastProgress = -1;
            // Reads the file in 8 KB chunks, starting at the offset.
            while ((len = in.read(buffer)) != -1) {
                // Checked before each write, so a stop saves the bytes sent so far and the next
                // run resumes from there.
                if (isStopped(task)) {
                    fileDao.update(file);
                    updateStatus(task, UploadTask.STATUS_PAUSED);
                    return false;
                }
                out.write(buffer, 0, len);
                offset += len;
                file.setCurrentBytes(offset);
                int progress = task.getProgress();
                // Saves and broadcasts only when the whole-task percentage changes. A 100 MB file
                // sent in 8 KB chunks therefore writes its row about 101 times instead of about
                // 12800.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    fileDao.update(file);
                    sendProgress(task.getId(), UploadTask.STATUS_UPLOADING, progress);
                }
            }
            out.flush();
            // Half-closing the output marks the end of the data, so the server can answer while
            // the input stays open.
            socket.shutdownOutput();
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            // A null at end of stream counts as empty and is treated as a failure.
            String serverPath = reader.readLine();
            if (TextUtils.isEmpty(serverPath)) {
                throw new IOException("no server path for " + local.getName());
            }
            file.setServerPath(serverPath.trim());
            file.setStatus(UploadTask.STATUS_SUCCESS);
            fileDao.update(file);
            return true;
        } catch (IOException e) {
            // Any I/O error fails both the file and the task; the saved currentBytes lets a later
            // run resume.
            e.printStackTrace();
            file.setStatus(UploadTask.STATUS_FAILED);
            fileDao.update(file);
            sendLocalBroadcast(new Intent(ACTION_OCCURRED_EXCEPTION));
            updateStatus(task, UploadTask.STATUS_FAILED);
            return false;
        } finally {
            // Closes the file and the socket on every path.
            try {
                if (in != null) in.close();
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private Socket connect(SocketConfig config) {
        // A retryCount of 3 gives three attempts, and 0 or a negative value still gives one. Each
        // attempt waits up to 30 seconds to connect.
        int times = Math.max(1, config.getRetryCount());
        for (int i = 0; i < times; i++) {
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(config.getServerIp(), config.getPort()), 30000);
                return socket;
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    // A socket whose connect failed cannot be reused, so each loop creates a new
                    // one.
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * 文件都传完后，把报料内容和文件的服务器路径作为节目提交
     */
    private void archive(final UploadTask task) {
        // addProgram reports back through the callback, so the final status is set after upload
        // has returned.
        MMSApi.addProgram(task, buildProgramXml(task), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply that JsonParser.isSuccess rejects fails the task, even though every file
                // is already on the server.
                if (JsonParser.isSuccess(result)) {
                    updateStatus(task, UploadTask.STATUS_SUCCESS);
                } else {
                    updateStatus(task, UploadTask.STATUS_FAILED);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sendLocalBroadcast(new Intent(ACTION_OCCURRED_EXCEPTION));
                updateStatus(task, UploadTask.STATUS_FAILED);
            }

            // Cancellation changes nothing, so the task stays at STATUS_ARCHIVING.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private String buildProgramXml(UploadTask task) {
        StringBuilder xml = new StringBuilder();
        xml.append("<program>");
        // Text fields are escaped; longitude and latitude are written in Java double form, for
        // example 114.3.
        xml.append("<description>").append(escape(task.getMessage())).append("</description>");
        xml.append("<address>").append(escape(task.getAddress())).append("</address>");
        xml.append("<longitude>").append(task.getLongitude()).append("</longitude>");
        xml.append("<latitude>").append(task.getLatitude()).append("</latitude>");
        xml.append("<files>");
        List<UploadFile> files = task.getUploadFileList();
        if (files != null) {
            for (UploadFile file : files) {
                // Each file element carries its type code and server path; a null path gives an
                // empty element.
                xml.append("<file type=\"").append(file.getFileType()).append("\">")
                        .append(escape(file.getServerPath())).append("</file>");
            }
        }
        xml.append("</files>");
        xml.append("</program>");
        return xml.toString();
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        // & is replaced first so the entities made by the later replacements are not escaped
        // again: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void updateStatus(UploadTask task, int status) {
        // Sets memory first, then the row, then broadcasts, so a receiver that reloads from the
        // database sees the new status.
        task.setStatus(status);
        taskDao.updateStatus(task.getId(), status);
        // getProgress may load the file list from the database the first time it is called.
        sendProgress(task.getId(), status, task.getProgress());
    }

    private void sendProgress(int taskId, int status, int progress) {
        Intent intent = new Intent(ACTION_REFRESH_PROGRESS);
        intent.putExtra("taskid", taskId);
        intent.putExtra("status", status);
        intent.putExtra("progress", progress);
        sendLocalBroadcast(intent);
    }

    /**
     * 只发给本应用
     */
    private void sendLocalBroadcast(Intent intent) {
        // setPackage limits delivery to receivers in this app's package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
