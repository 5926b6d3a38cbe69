/*
 * Uploads local files to Qiniu cloud storage and reports progress, the server-side ids and URLs,
 * or failure through callbacks. pushFile first asks the backend for an upload token via
 * getQiNiuToken, then puts the file under a fresh UUID-based key and parses the upload response
 * into an UpFileCallBean. pushFileList runs pushFile for every file at once and merges their
 * results in input order. Progress is stored on each UpFile through setCurrent, so batch totals
 * can be summed by getTotalSize and getCurrentUpTotalSize. The field mPushFileCallback is shared
 * state: each pushFile call overwrites it, and token and backend-API failures are reported to
 * whatever callback it holds at that moment.
 */
package com.tj.tjbase.upfile;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.upfile.ben.PrepareUploadData;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.ben.UpFileImageData;
import com.tj.tjbase.upfile.ben.UpFileVideoData;
import com.tj.tjbase.upfile.callback.PrepareUploadCallback;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.upfile.callback.QiNiuTokenCallback;
import com.tj.tjbase.upfile.callback.SaveFileCallback;
import com.tj.tjbase.upfile.callback.UploadFileImageCallback;
import com.tj.tjbase.upfile.callback.UploadFileVideoCallback;
import com.tj.tjbase.upfile.dialog.UploadProgressDialog;
import com.tj.tjbase.utils.GsonTool;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class PushFileManager {
    /**
     * Lazily created single instance shared by every getInstance caller.
     */
    private static PushFileManager manager;
    private static final String TAG = "PushFileManager";
    public static final int IMAGE = 1;
    public static final int AUDIO = 2;
    public static final int VIDEO = 3;

    /**
     * Returns the single manager and does not use the context argument. The null check is repeated
     * inside the lock so that two threads racing here still create only one instance.
     */
    public static PushFileManager getInstance(Context context) {
        if (manager == null) {
            synchronized (PushFileManager.class) {
                if (manager == null) {
                    manager = new PushFileManager();
                }
            }
        }
        return manager;
    }

    /**
     * Creates and immediately shows a determinate dialog scaled 0 to 100 that touches outside it
     * cannot dismiss. The caller keeps the returned dialog to update and dismiss it.
     */
    public UploadProgressDialog getProgressDialog(Context context) {
        UploadProgressDialog dlg = new UploadProgressDialog(context);
        dlg.setIndeterminate(false);
        dlg.setMax(100);
        dlg.setProgressStyle(1);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        return dlg;
    }

    /**
     * Sums UpFile.length() over the list and returns 0 for an empty list. The batch progress uses
     * it as the total.
     */
    public long getTotalSize(List<UpFile> upFiles) {
        long v = 0;
        for (int i = 0; i < upFiles.size(); i++) {
            v += upFiles.get(i).length();
        }
        return v;
    }

    /**
     * Sums the bytes each file has recorded as sent through setCurrent. For example, files of 1000
     * and 3000 bytes with 500 and 3000 recorded give 3500, against a getTotalSize of 4000.
     */
    public long getCurrentUpTotalSize(List<UpFile> upFiles) {
        long v = 0;
        for (int i = 0; i < upFiles.size(); i++) {
            v += upFiles.get(i).getCurrent();
        }
        return v;
    }

    /**
     * Starts an upload for every file at once, all with the same context. It reports three things
     * to mPushFilesCallback: aggregated progress, any failure, and the full result list once every
     * file has succeeded. An empty list starts nothing and never calls back.
     */
    public void pushFileList(List<UpFile> upFiles, Context context, PushFilesCallback mPushFilesCallback) {
        // tempList only counts completed uploads in arrival order. sucList holds the same beans by
        // input position, so the final list follows the order of upFiles.
        List<UpFileCallBean> tempList = new ArrayList<>();
        UpFileCallBean[] sucList = new UpFileCallBean[upFiles.size()];

        for (int i = 0; i < upFiles.size(); i++) {
            UpFile file = upFiles.get(i);
            int finalI = i;
            // Each file's callback is built with its position i, which PushFileIndexCallBack hands
            // back as index in onSucess.
            pushFile(file.getType(), file, context, new PushFileIndexCallBack(i) {
                @Override
                public void onLoading(long total, long current) {
                    Log.e(TAG, finalI + "pushFiles: onLoading==" + current);
                    // Progress from any one file triggers a report for the whole batch. The report
                    // is recomputed by summing every file's length and recorded current bytes.
                    if (mPushFilesCallback != null)
                        mPushFilesCallback.onLoading(getTotalSize(upFiles), getCurrentUpTotalSize(upFiles));
                }

                @Override
                public void onSucess(int type, int index, UpFileCallBean data) {
                    Log.e(TAG, finalI + "pushFiles: onSucess_id==" + data.getId());
                    Log.e(TAG, finalI + "pushFiles: onSucess_data==" + data.getUrl());
                    // The type stamped on the bean is the one the token was requested for, which
                    // is the file's getType().
                    data.setType(type);
                    sucList[index] = data;
                    tempList.add(data);
                    // Completion is detected by count. If three files finish in the order 2, 0, 1,
                    // the third success brings tempList to size 3, and sucList already holds beans
                    // at positions 0, 1 and 2, so the list passed on is in input order.
                    if (tempList.size() == upFiles.size() && mPushFilesCallback != null) {
                        ArrayList<UpFileCallBean> upFileCallBeans = new ArrayList<>(Arrays.asList(sucList));
                        mPushFilesCallback.onSucess(upFileCallBeans);
                    }
                }

                @Override
                public void onFail(String msg) {
                    Log.e(TAG, finalI + "pushFiles: onFail_msg==" + msg);
                    if (mPushFilesCallback != null) {
                        // Each failure that reaches this file's callback is forwarded as its own
                        // onFail, so one batch can report failure more than once. A failed file
                        // never adds to tempList, so after it the success list is not delivered.
                        mPushFilesCallback.onFail("上传失败");
                    }
                }
            });
        }
    }

    /**
     * Builds the storage key from a random UUID plus the original extension, taken after the last
     * dot. For example, photo.jpg gives a UUID followed by .jpg, and archive.tar.gz keeps only
     * .gz. A name with no dot, or one ending in a dot, gives the bare UUID.
     */
    private String getFileName(String filePhonName) {
        String extension = "";
        int i = filePhonName.lastIndexOf(".");
        if (i >= 0) {
            extension = filePhonName.substring(i + 1);
        }
        UUID uuid = UUID.randomUUID();
        String reName = uuid.toString();
        if (!TextUtils.isEmpty(extension)) {
            reName = reName + "." + extension;
        }
        return reName;
    }

    /**
     * Callback of the latest pushFile call. Token and backend-API failures in this class report
     * here, so with several uploads in flight a failure goes to whichever callback was stored
     * last.
     */
    PushFileCallback mPushFileCallback;

    /**
     * 推送文件
     *
     * @param type
     * @param upFile
     * @param context
     * @param mPushFileCallback
     */
    public void pushFile(int type, UpFile upFile, Context context, PushFileCallback mPushFileCallback) {
        // Storing the callback lets getQiNiuToken and the API helpers report failures. Inside this
        // method the inner classes use the parameter of the same name instead, so upload progress
        // and results go to this call's own callback.
        this.mPushFileCallback = mPushFileCallback;
        // A fresh random name is generated on every call, so the same file pushed twice is stored
        // under two different keys.
        String name = getFileName(upFile.getName());
        Log.e(TAG, "七牛上传：" + name);
        // getQiNiuToken hands the generated name back as key, so the object is stored under that
        // name. Nothing is uploaded until a token arrives.
        PushFileManager.getInstance(context).getQiNiuToken(type, name, new QiNiuTokenCallback() {
            @Override
            public void onSucess(int type, String key, String token) {
                // A new UploadManager is created for each upload.
                UploadManager uploadManager = new UploadManager();
                // The options are used only to attach the progress handler.
                UploadOptions options = new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                // Qiniu reports progress as a fraction, which is turned into bytes
                                // for the batch sums. For example, 0.25 of a 4000-byte file
                                // records 1000.
                                long current = (long) (percent * upFile.length());
                                upFile.setCurrent(current);
                                if (mPushFileCallback != null) {
                                    mPushFileCallback.onLoading(upFile.length(), current);
                                }
                            }
                        }, null);
                uploadManager.put(upFile, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A null response is reported as a failure for this file.
                        if (response == null) {
                            if (mPushFileCallback != null) {
                                mPushFileCallback.onFail("");
                            }
                            return;
                        }
                        String res = response.toString();
                        Log.e(TAG, "complete -->" + res);
                        try {
                            // filterData extracts the response's data object, and the ids below
                            // are read from it. A missing key throws JSONException, which is
                            // reported as a failure.
                            JSONObject object = BaseJsonParser.filterData(res);
                            // Marks the file complete before the callback runs, so any batch total
                            // computed afterwards counts all its bytes.
                            upFile.setCurrent(upFile.length());
                            UpFileCallBean callBean = new UpFileCallBean();
                            // Images yield both a public URL and a pictureId. Every other type
                            // yields only a streamId and leaves the bean's URL unset.
                            if (type == IMAGE) {
                                String accessUrl = object.getString("accessUrl");
                                int pictureId = object.getInt("pictureId");
                                callBean.setUrl(accessUrl);
                                callBean.setId(pictureId);
                            } else {
                                int streamId = object.getInt("streamId");
                                callBean.setId(streamId);
                            }

                            if (mPushFileCallback != null) {
                                mPushFileCallback.onSucess(type, callBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (mPushFileCallback != null) {
                                mPushFileCallback.onFail("");
                            }
                        }

                    }
                }, options);
            }
        });
    }

    /**
     * 调用prepareUpload接口，返回视频准备上传信息
     *
     * @param file
     * @param callback
     */
    private void getPrepareUpload(int type, File file, PrepareUploadCallback callback) {
        // Asks the upload server to prepare for the file. When the envelope reports success, it
        // parses the data into PrepareUploadData and passes it to callback with the unchanged
        // type. An unsuccessful envelope or a request error goes to the shared mPushFileCallback,
        // and cancellation reports nothing.
        UpFileApi.getVideoPrepareUploadInform(file, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求结果：" + result);
                if (BaseJsonParser.getResult(result).isSuccess()) {
                    PrepareUploadData prepareUploadData = GsonTool.fromJson(BaseJsonParser.getDataString(result), PrepareUploadData.class);
                    if (callback != null) {
                        callback.call(type, prepareUploadData);
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 上传图片
     *
     * @param upFile
     * @param callback
     */
    private void upLoadImage(final UpFile upFile, UploadFileImageCallback callback) {
        // Sends the file to the upload server and records byte progress on the UpFile, forwarding
        // it to callback. A successful envelope is parsed into UpFileImageData and handed to
        // callback. Failures go to the shared field instead of callback.
        UpFileApi.upImage(upFile, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.e(TAG, "onProgress -->total=" + total + ",current=" + current + "isDownloading=" + isDownloading);
                // The percentage is only logged. With a total of 0 the float division yields NaN
                // or infinity rather than throwing.
                float progress = 100.0F * current / total;
                Log.e(TAG, "progress=" + progress);
                upFile.setCurrent(current);
                if (callback != null) {
                    callback.onLoading(total, current);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (BaseJsonParser.getResult(result).isSuccess()) {
                    UpFileImageData data = GsonTool.fromJson(BaseJsonParser.getDataString(result), UpFileImageData.class);
                    if (callback != null) {
                        callback.onSucess(data);
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
                LogUtil.e("请求结果：" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation alike, so the file counts
                // as fully sent even when the upload failed.
                upFile.setCurrent(upFile.length());
            }
        });
    }

    /**
     * 上传视频
     */
    private void upLoadVideo(final UpFile upFile, String identifier, final UploadFileVideoCallback callback) {
        // Follows the same flow as upLoadImage, but against the video endpoint, tagged with the
        // identifier, and parsed into UpFileVideoData.
        UpFileApi.upVideo(identifier, upFile, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.e(TAG, "onProgress -->total=" + total + ",current=" + current + "isDownloading=" + isDownloading);
                float progress = 100.0F * current / total;
                Log.e(TAG, "progress=" + progress);
                upFile.setCurrent(current);
                if (callback != null) {
                    callback.onLoading(total, current);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (BaseJsonParser.getResult(result).isSuccess()) {
                    UpFileVideoData data = GsonTool.fromJson(BaseJsonParser.getDataString(result), UpFileVideoData.class);
                    if (callback != null) {
                        callback.onSucess(data);
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }

                LogUtil.e("请求结果：" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // As with images, the file is marked fully sent when the request ends, whatever
                // its outcome.
                upFile.setCurrent(upFile.length());
            }
        });
    }

    /**
     * 调用Api保存图片
     */
    private void saveImage(int type, UpFileImageData imageData, SaveFileCallback saveFileCallback) {
        // A null imageData is still posted; only the filling of type and enterprise code is
        // skipped.
        if (imageData != null) {
            imageData.setType(2);//视频为1  图片为2
            // The enterprise code here comes from ConfigKeep's node, while saveVideo reads it from
            // TJBase.
            imageData.setEnterpriseCode(ConfigKeep.getNode().getNodeCode());
        }
        UpFileApi.saveImage(imageData, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求结果：" + result);
                // On success, the saved picture's id and URL are read from the data object and
                // passed on with the caller's type. A JSONException is only printed, so neither
                // callback hears the outcome of that request.
                if (BaseJsonParser.getResult(result).isSuccess()) {
                    try {
                        JSONObject object = BaseJsonParser.filterData(result);
                        int pictureId = object.getInt("pictureId");
                        String accessUrl = object.getString("accessUrl");
                        UpFileCallBean callBean = new UpFileCallBean();
                        callBean.setId(pictureId);
                        callBean.setUrl(accessUrl);
                        if (saveFileCallback != null) {
                            saveFileCallback.call(type, callBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (mPushFileCallback != null) {
                    // Unlike the other failure paths, this one passes the exception's message on.
                    mPushFileCallback.onFail(ex.getMessage());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 调用Api保存视频
     */
    private void saveVideo(int type, UpFileVideoData data, SaveFileCallback saveFileCallback) {
        // Fills the video record before saving: an empty title and description, and a size copied
        // from fileSize. A null record is posted unchanged.
        if (data != null) {
            data.setType(1);//视频为1  图片为2
            data.setFromType(6);
            data.setEnterpriseCode(TJBase.getInstance().getNodeCode());
            data.setTitle("");
            data.setDescription("");
            data.setSize(data.getFileSize());
        }
        UpFileApi.saveVideo(data, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求结果：" + result);
                // A successful save yields only a streamId, with no URL. JSON errors are printed
                // and nothing is reported.
                if (BaseJsonParser.getResult(result).isSuccess()) {
                    try {
                        JSONObject object = BaseJsonParser.filterData(result);
                        int streamId = object.getInt("streamId");
                        UpFileCallBean callBean = new UpFileCallBean();
                        callBean.setId(streamId);
                        if (saveFileCallback != null) {
                            saveFileCallback.call(type, callBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Only IMAGE and VIDEO request a token. For AUDIO or any other value nothing is requested and
     * a failure is reported to the shared callback.
     */
    public void getQiNiuToken(int type, String fileName, QiNiuTokenCallback qiNiuTokenCallback) {
        // The image token request ignores fileName, which is only echoed back as the key.
        if (type == IMAGE) {
            UpFileApi.getQiNiuImageToken(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (BaseJsonParser.getResult(result).isSuccess()) {
                        try {
                            JSONObject dataO = BaseJsonParser.filterData(result);
                            String token = dataO.getString("token");
                            if (qiNiuTokenCallback != null) {
                                // The caller receives fileName unchanged as the key, and pushFile
                                // uses it as the storage key.
                                qiNiuTokenCallback.onSucess(type, fileName, token);
                            }
                        } catch (JSONException e) {
                            // If the data object has no token, the error is only printed and no
                            // callback runs, so a waiting pushFile neither starts nor fails.
                            e.printStackTrace();
                        }
                    } else {
                        if (mPushFileCallback != null) {
                            mPushFileCallback.onFail("");
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
        if (type != IMAGE && type != VIDEO && mPushFileCallback != null) {
            mPushFileCallback.onFail("");
        }
        if (type == VIDEO) {
            // Video tokens are requested with a fixed type of 1 and the generated file name. AUDIO
            // never reaches this branch.
            UpFileApi.getQiNiuVideoToken(1, fileName, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (BaseJsonParser.getResult(result).isSuccess()) {
                        try {
                            JSONObject dataO = BaseJsonParser.filterData(result);
                            String token = dataO.getString("token");
                            if (qiNiuTokenCallback != null) {
                                qiNiuTokenCallback.onSucess(type, fileName, token);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (mPushFileCallback != null) {
                            mPushFileCallback.onFail("");
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
}
