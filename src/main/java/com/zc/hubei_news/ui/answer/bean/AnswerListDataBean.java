/*
 * Wraps the list of AnswerListBean entries behind a read-only getter.
 */
package com.zc.hubei_news.ui.answer.bean;

import java.util.List;

public class AnswerListDataBean {

    private List<AnswerListBean> list;

    public List<AnswerListBean> getList() {
        return list;
    }

}
