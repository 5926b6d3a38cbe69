/*
 * Static helpers that start the baoliao detail, all-comments and reply screens with explicit
 * intents, each carrying the item id and title under the extras keys bao_liao_id and
 * bao_liao_title.
 */
package com.tj.baoliao;

import android.content.Context;
import android.content.Intent;

import com.tj.baoliao.activity.BaoLiaoAllCommentActivity;
import com.tj.baoliao.activity.BaoliaoDetailActivity;
import com.tj.baoliao.activity.ReplyCountActivity;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;

public class JumpRout {

    public static void launchBaoLiaoDetialActivity(Context mContext, int baoLiaoId, String baoLiaoTitle) {
        // The target activities must read these same string keys, so renaming a key here without
        // changing the reader breaks the hand-off.
        Intent intent = new Intent(mContext, BaoliaoDetailActivity.class);
        intent.putExtra("bao_liao_id", baoLiaoId);
        intent.putExtra("bao_liao_title", baoLiaoTitle);
        mContext.startActivity(intent);

    }

    /**
     * 爆料全部评论activity
     */
    public static void launchBaoLiaoAllCommentActivity(Context mContext, int baoLiaoId, String baoLiaoTitle) {
        Intent intent = new Intent(mContext, BaoLiaoAllCommentActivity.class);
        intent.putExtra("bao_liao_id", baoLiaoId);
        intent.putExtra("bao_liao_title", baoLiaoTitle);
        mContext.startActivity(intent);
    }

    public static void launchAllReplyActivity(Context mContext, int baoLiaoId, String baoLiaoTitle, CommentArrBean commentArrBean) {
        Intent intent = new Intent(mContext, ReplyCountActivity.class);
        intent.putExtra("bao_liao_id", baoLiaoId);
        intent.putExtra("bao_liao_title", baoLiaoTitle);
        // Intent.putExtra accepts the bean only as a Parcelable or Serializable, and
        // ReplyCountActivity reads it back under its own EXTRA_BEAN key.
        intent.putExtra(ReplyCountActivity.EXTRA_BEAN, commentArrBean);
        mContext.startActivity(intent);
    }
}
