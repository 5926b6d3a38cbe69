package com.tj.tjbase.function.top;

/**
 * 点赞结果的回调
 */
public interface TopCallbackInterface {
	/**
	 * 点赞结果的回调
	 * 
	 * @param top 是否点赞成功
	 */
	void onComplete(boolean top);

}
