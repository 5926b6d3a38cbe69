/*
 * Response whose data is a plain list of strings.
 */
package com.zc.hubei_news.ui.pager.bean;

import java.util.List;

public class PagerDateListBody extends CommonResultBody {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
