/*
 * Holds one page of activities, made of paging counts plus the HuodongListItem entries for that
 * page. No rule ties total, pageNo, count and the list size together; each is whatever was set.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * One page of the activity list: paging fields and the activities on it.
 */
public class Huodong {
    private int total;
    private int pageNo;
    private int count;
    /**
     * Null until set, not an empty list.
     */
    private List<HuodongListItem> activityList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getCount() {
        return count;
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
