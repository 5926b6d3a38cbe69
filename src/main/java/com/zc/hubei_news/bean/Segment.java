/*
 * Serializable so segments can travel in an Intent or Bundle; every Stream in streamList must be
 * serializable too, or writing fails at runtime.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 音频节目的分段，每段有若干播放流
 */
public class Segment implements Serializable {
    private String title;
    private List<Stream> streamList;

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}
