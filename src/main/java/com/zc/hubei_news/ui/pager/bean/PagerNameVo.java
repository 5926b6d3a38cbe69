/*
 * Plain bean holding a newspaper's id and display name as strings; the popup list shows the name.
 */
package com.zc.hubei_news.ui.pager.bean;

/**
 * @package Description : 报纸名称
 */
public class PagerNameVo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
