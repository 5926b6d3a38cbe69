/*
 * Drains a queue of failed usage reports kept in shared preferences, where the indexes from iStart
 * up to but not including iEnd name entries stored as "start__end__callType" under zxb_failed_data
 * plus the index. Each entry is re-sent with the blocking Api.addAppEscalate call, so run has to
 * execute off the main thread; ZXBBuryingPointHelper submits it to its single-thread executor.
 * iStart is written back after every removed entry, so a later run resumes where this one stopped.
 */
package com.zc.hubei_news.hepler;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.utils.TextUtils;
import com.tj.tjbase.TJBase;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.utils.NetUtils;
import com.zc.hubei_news.utils.SharedPreferenceUtils;

/**
 * @Description 重新上传失败数据
 */
class FailedDataReUploader implements Runnable {

    @Override
    public void run() {
        Context context = TJBase.getInstance().getContext();
        int iEnd = SharedPreferenceUtils.getInt(context, "iEnd", 0);
        int iStart = SharedPreferenceUtils.getInt(context, "iStart", 0);
        Log.e(ZXBBuryingPointHelper.TAG, "ReUpload: iStart => " + iStart + ", iEnd => " + iEnd);
        // 失败重试次数，上传成功后清零
        int retryCount = 0;
        while (iStart < iEnd) {
            String data = SharedPreferenceUtils.getString(context, "zxb_failed_data" + iStart, "");
            if (TextUtils.isEmpty(data)) {
                SharedPreferenceUtils.remove(context, "zxb_failed_data" + iStart);
                iStart++;
                // Empty and malformed entries are dropped the same way as uploaded ones, so one
                // bad record can't stall the queue.
                SharedPreferenceUtils.putInt(context, "iStart", iStart);
                continue;
            }
            String[] split = data.split("__");
            if (split.length != 3) {
                SharedPreferenceUtils.remove(context, "zxb_failed_data" + iStart);
                iStart++;
                SharedPreferenceUtils.putInt(context, "iStart", iStart);
                continue;
            }
            long startTime = Long.parseLong(split[0]);
            long endTime = Long.parseLong(split[1]);
            int callType = Integer.parseInt(split[2]);

            // Checked for each entry; returning here leaves iStart on the current entry so the
            // next run retries it.
            if (!NetUtils.isNetworkConnected(context))
                return;

            String re = Api.addAppEscalate(startTime, endTime, callType);
            if (JsonParser.isSuccess(re)) {
                Log.e(ZXBBuryingPointHelper.TAG, "ReUpload onSuccess: " + re);
                SharedPreferenceUtils.remove(context, "zxb_failed_data" + iStart);
                iStart++;
                SharedPreferenceUtils.putInt(context, "iStart", iStart);
                retryCount = 0;
                continue;
            }
            Log.e(ZXBBuryingPointHelper.TAG, "ReUpload onError: " + retryCount);
            // The same entry is sent again after each failure: retryCount goes 0→1→2→3 over three
            // failures and the fourth failure returns, so an entry gets four attempts per run.
            if (retryCount >= 3) {
                return;
            }
            retryCount++;
        }
    }

}
