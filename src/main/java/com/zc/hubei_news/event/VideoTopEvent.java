/*
 * Carries a like flag and its Top. The two setTop overloads are chosen by argument type: a boolean
 * sets the flag and a Top sets the record.
 */
package com.zc.hubei_news.event;

import com.zc.hubei_news.bean.Top;

public class VideoTopEvent {
    public boolean isTop;
    public Top mTop;
    public VideoTopEvent(boolean isTop, Top mTop) {
        this.isTop = isTop;
        this.mTop = mTop;
    }
    public boolean isTop() {
        return isTop;
    }
    public void setTop(boolean top) {
        isTop = top;
    }
    public Top getTop() {
        return mTop;
    }
    public void setTop(Top top) {
        mTop = top;
    }
}
