package com.tj.tjbase.http;

/**
 * Single-method listener that reports success and an error code.
 */
public interface CallbackInterface1 {
	/**
	 * 处理操作完成逻辑
	 * 
	 * @param flag
	 *            表示操作是否成功
	 * @param errorCode
	 *            错误代码
	 */
	void onComplete(boolean flag, int errorCode);
}
