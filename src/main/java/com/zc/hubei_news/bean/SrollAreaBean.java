/*
 * Read-only holder for one horizontal app button: name, picture url, button code and an int type.
 * It has no setters, so its fields get values only through reflection or deserialization.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 横向滚动的应用按钮（Gson 按 listAppButton 填充）：type 为 3 时 buttonCode 是链接
 */
public class SrollAreaBean implements Serializable {
    private String name;
    private String picUrl;
    private String buttonCode;
    private int type;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getButtonCode() {
        return buttonCode;
    }

    public int getType() {
        return type;
    }
}
