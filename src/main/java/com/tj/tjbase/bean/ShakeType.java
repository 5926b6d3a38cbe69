/*
 * Integer result codes for successful actions such as sign-in, work upload, votes and election
 * comments, numbered 1 to 6.
 */
package com.tj.tjbase.bean;

public class ShakeType {
	public static final int HD_SIGN_SUC = 2;// 签到成功
	public static final int HD_UPWORK_SUC = 5;// 上传作品成功
	public static final int HD_VOTE_SUC = 1;// 投票成功
	public static final int VOTE_SUC = 3;// 投票成功
	public static final int LR_VOTE_SUC = 4;// 选举投票成功
	public static final int LR_COMMENT_SUC = 6;// 选举评论成功
}
