/*
 * Holds the services of one category. The total count is stored separately, and nothing ties it to
 * the list's size.
 */
package com.zc.hubei_news.ui.service.bean;

import java.util.List;

/**
 * 某分类下的服务列表
 */
public class ServiceInfosBean {
    private int total;
    private List<ServiceBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ServiceBean> getList() {
        return list;
    }

    public void setList(List<ServiceBean> list) {
        this.list = list;
    }
}
