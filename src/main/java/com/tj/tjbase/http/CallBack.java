/*
 * Base xUtils callback that implements the CacheCallback and ProgressCallback hooks with empty
 * bodies, so subclasses override only the events they need. onSuccess only logs the result, and
 * onCache returns false, declining any cached result.
 */
package com.tj.tjbase.http;

import android.util.Log;

import org.xutils.common.Callback;

public class CallBack<ResultType> implements Callback.CacheCallback<ResultType>,
		Callback.ProgressCallback<ResultType> {

	public static String TAG="CallBack";

	@Override
	public void onSuccess(ResultType result) {
		Log.i(TAG, "onSuccess " + result);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onWaiting() {
	}

	@Override
	public void onStarted() {
	}

	@Override
	public void onLoading(long total, long current, boolean isDownloading) {
	}

	@Override
	public boolean onCache(ResultType result) {
		return false;
	}

}
