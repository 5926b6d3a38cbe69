/*
 * Response whose data is a list of PagerNameVo.
 */
package com.zc.hubei_news.ui.pager.bean;

import java.util.List;

public class PagerNameListBody extends CommonResultBody {
    private List<PagerNameVo> data;

    public List<PagerNameVo> getData() {
        return data;
    }
}
