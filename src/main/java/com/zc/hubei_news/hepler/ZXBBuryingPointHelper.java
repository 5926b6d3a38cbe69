/*
 * Reports app start and app end events to the server. saveStartTime stores the current time and
 * sends a start event whose start and end are both that time; saveEndTime reads the stored time
 * back, clears it and sends the elapsed interval as an end event. Each request carries a callback
 * that keeps the event's fields, so a failed send can be handed to saveFailedData.
 * uploadFailedData hands re-sending to FailedDataReUploader on a single background thread, gated
 * by CAN_UPLOAD_FAILED.
 */
package com.zc.hubei_news.hepler;

import android.util.Log;

import com.alibaba.android.arouter.utils.TextUtils;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.api.Api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.common.Callback;

/**
 * @Description 数据埋点接口<p>
 * 失败数据未缓存，也未执行重新上传
 */
public class ZXBBuryingPointHelper {
    static final String TAG = ZXBBuryingPointHelper.class.getSimpleName();
    private static final String KEY_APP_START_TIME = "KEY_APP_START_TIME";
    private static final boolean CAN_UPLOAD_FAILED = false;
    /**
     * These three key strings match the ones FailedDataReUploader reads and writes in shared
     * preferences.
     */
    private static final String KEY_DATA_PREFIX = "zxb_failed_data";
    private static final String KEY_I_START = "iStart";
    private static final String KEY_I_END = "iEnd";
    /**
     * One worker thread, so re-upload passes run one after another and never overlap.
     */
    private static final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    public static final int APP_CALL_TYPE_START = 0;
    public static final int APP_CALL_TYPE_END = 1;

    /**
     * @Description 保存app启动时间
     */

    public static void saveStartTime() {
        long re = System.currentTimeMillis();
        Log.e(TAG, "saveStartTime: " + re);
        ConfigKeep.putString(KEY_APP_START_TIME, String.valueOf(re));
        Api.addAppEscalate(re, re, APP_CALL_TYPE_START, new ZXBBuryingPointCallback(re, re, APP_CALL_TYPE_START));
    }

    /**
     * @Description 清空启动时间
     */
    private static void resetStartTime() {
        ConfigKeep.putString(KEY_APP_START_TIME, "0");
    }

    /**
     * @Description 读取app启动时间
     */
    private static long readStartTime() {
        // "0" is both the default and the value resetStartTime writes, so a missing, cleared or
        // unparsable value all read as 0.
        String re = ConfigKeep.getString(KEY_APP_START_TIME, "0");
        if (!TextUtils.isEmpty(re)) {
            try {
                return Long.parseLong(re);
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * @Description 保存app结束时间
     */
    public static void saveEndTime() {
        long startTime = readStartTime();
        long endTime = System.currentTimeMillis();
        Log.e(TAG, "saveEndTime: " + endTime + " - " + startTime + " = " + (endTime - startTime));
        //上传数据重置startTime
        resetStartTime();
        // Because the time is cleared before this check, a second saveEndTime without a new
        // saveStartTime reads 0 and sends nothing; the check also drops intervals where the clock
        // did not advance, e.g. start 1000 and end 1000.
        if (startTime != 0 && endTime > startTime) {
            Api.addAppEscalate(startTime, endTime, APP_CALL_TYPE_END, new ZXBBuryingPointCallback(startTime, endTime, APP_CALL_TYPE_END));
        }
    }

    /**
     * Keeps the event's start, end and call type so that onError can pass exactly that event to
     * saveFailedData.
     */
    private static class ZXBBuryingPointCallback implements Callback.CommonCallback<String> {
        private final long startTime;
        private final long endTime;
        private final int callType;

        private ZXBBuryingPointCallback(long startTime, long endTime, int callType) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.callType = callType;
        }

        @Override
        public void onSuccess(String result) {
            Log.e(TAG, "onSuccess: " + result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Log.e(TAG, "onError: " + ex.getMessage());
            saveFailedData(startTime, endTime, callType);
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }

    private static void saveFailedData(long startTime, long endTime, int callType) {
    }

    public static void uploadFailedData() {
        // While CAN_UPLOAD_FAILED is false this returns before anything is submitted.
        if (!CAN_UPLOAD_FAILED)
            return;

        mExecutor.submit(new FailedDataReUploader());
    }
}
