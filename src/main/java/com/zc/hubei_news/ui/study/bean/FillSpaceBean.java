/*
 * Pairs a blank's index with its text. The only constructor takes both values, and the setters can
 * change either one later.
 */
package com.zc.hubei_news.ui.study.bean;

/**
 * 填空题的一个空：序号和填写的内容
 */
public class FillSpaceBean {
    private int index;
    private String content;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public FillSpaceBean(int index, String content) {
        this.index = index;
        this.content = content;
    }
}
