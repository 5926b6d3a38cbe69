/*
 * Wraps a list of TiListBean questions; the list is null until set.
 */
package com.zc.hubei_news.ui.study.bean;

import java.util.List;

public class TiDataBean  {

    private List<TiListBean> list;

    public List<TiListBean> getList() {
        return list;
    }

    public void setList(List<TiListBean> list) {
        this.list = list;
    }
}
