/*
 * Describes one static JSON request for JsonApi.getJsonUrl: the file address name plus an optional
 * id and page.
 */
package com.tj.tjbase.http.jsonapi;

import com.tj.tjbase.bean.Page;

/**
 * 静态 JSON 请求：地址（JsonAddress）、可选的 id 和分页
 */
public class JsonApiBean {
    private String address;
    /**
     * Stays 0 when unset, which keeps it out of the URL; only positive ids are added.
     */
    private int id;
    /**
     * Null means the URL carries no page number.
     */
    private Page page;

    public JsonApiBean(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
