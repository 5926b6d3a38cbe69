/*
 * Callback for taps on the comment count icon in CommentNumLayout.
 */
package com.tj.tjbase.function.comment;

public interface CommentNumListener {
    /**
     * 点击评论
     */
    void onClickCommentNumListener();
}
