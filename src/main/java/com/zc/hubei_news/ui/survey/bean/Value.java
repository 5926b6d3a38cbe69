package com.zc.hubei_news.ui.survey.bean;

/**
 * 一道题答复的一个值：选项 id 或填写的文字
 */
public class Value {
    private int option_id;
    private String value;

    public int getOption_id() {
        return option_id;
    }

    public void setOption_id(int option_id) {
        this.option_id = option_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
