/*
 * Response whose data is a list of PagerVo pages.
 */
package com.zc.hubei_news.ui.pager.bean;

import java.util.List;

public class PagerVoListBody extends CommonResultBody {
    private List<PagerVo> data;

    public List<PagerVo> getData() {
        return data;
    }
}
