package com.zc.hubei_news.bean;

import java.util.List;

/**
 * 活动列表的一页
 */
public class Huodong {
    private int total;
    private int pageNo;
    private int count;
    private List<HuodongListItem> activityList;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HuodongListItem> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<HuodongListItem> activityList) {
        this.activityList = activityList;
    }
}
