/*
 * Sends a like for content or for a comment and keeps a local record of it. handleTop checks the
 * local TopDao table first and sends a request only when no matching row exists. When the server
 * answers with suc equal to 1, the Top is saved, so later checks see it as liked. Results reach
 * the caller through TopCallbackInterface, and the user sees a toast for each outcome.
 */
package com.tj.tjbase.function.top;

import com.tj.tjbase.bean.Top;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

public class TopHandler {

	/**
	 * Works like exist, but any failure, including a database error, is reported as not liked.
	 */
	public static boolean handleISTop(Top top) {
		try {
			TopDao dao = new TopDao();
			if (dao.exist(top)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean exist(Top top) throws DbException {
		return new TopDao().exist(top);
	}

	public static void handleTop(Top top, TopCallbackInterface tci) {

		if (top == null) {
			return;
		}

		try {
			TopDao dao = new TopDao();
			if (dao.exist(top)) {
				ToastUtils.showToast("已经点过点赞");
			} else {
				addTopDateByContent(top, tci);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void addTopDateByContent(final Top top, final TopCallbackInterface callback) {
		// Type 0 is a content like. Any other value is treated as a comment like and selects the
		// comment endpoint below.
		final int typeForTop = top.getType();

		// 类型0为内容点赞，其余为评论点赞
		if (typeForTop == 0) {
			// This runs before the try block, so a contentId that is not numeric throws out of
			// this method before any request is sent. The catch in handleTop absorbs it.
			TJAppProviderImplWrap.getInstance().QianChuanClickSupportHelp(top.getId(), top.getTitle(), top.getContentType(),
					Integer.parseInt(top.getContentId()), top.getMemberId(), top.getMemberName(), 0L, top.getChannelName(),top.getFromFlag());
		}

		try {
			// Start time for the duration passed on success. For example, a request sent at 1000
			// ms and answered at 1250 ms reports 250.
			final long inTime = System.currentTimeMillis();
			Callback.CommonCallback<String> callback1 = new Callback.CommonCallback<String>() {
				@Override
				public void onCancelled(Callback.CancelledException arg0) {

				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {
					if (callback != null) {
						callback.onComplete(false);
					}
				}

				@Override
				public void onFinished() {

				}

				@Override
				public void onSuccess(String result) {
					try {
						JSONObject object = new JSONObject(result);
						// getInt throws if suc is absent. The catch below then swallows the
						// exception and the callback is never called.
						int suc = object.getInt("suc");

						if (suc == 1) {
							final long outTime = System.currentTimeMillis();
							// The Top is saved before the callback runs, so a refresh inside
							// onComplete already sees the like as existing.
							new TopDao().addTop(top);
							ToastUtils.showToast("点赞成功");
							if (typeForTop == 0) {
								TJAppProviderImplWrap.getInstance().QianChuanSupportSuccessHelp(top.getChannelName(), top.getContentType(),
										top.getId(), top.getMemberId(), top.getMemberName(), outTime - inTime, top.getChannelName(),top.getFromFlag());
							}

						} else {
							ToastUtils.showToast("点赞失败");
						}

						if (callback != null) {
							callback.onComplete(suc == 1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};

			if (typeForTop == 0) {
				BaseApi.addTopDataByContent(top.getContentType(), top.getContentId(), callback1);
			} else {
				BaseApi.addTopDataComment(top.getContentId(), callback1);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

}
