/*
 * Tracks a zero-based page number and a page size for paged requests; nextPage and
 * nextPage(boolean) move forward, rollBackPage moves back but not below 0, and setFirstPage resets
 * to 0.
 */
package com.zc.hubei_news.bean;

/**
 * @describe:app端分页保存类<br/>
 */
public class Page {

    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int DEFAULT_FIRST_PAGE = 0;
    private Integer pageNo = DEFAULT_FIRST_PAGE;

    //服务端分页器 默认 DEFAULT_PAGE_SIZE
    private int pageSize = DEFAULT_PAGE_SIZE;


    public Page() {
    }


    /**
     * @param pageSize 分页大小，如果为0 则不填入
     */
    public Page(int pageSize) {
        // A 0 argument keeps the default 20, so new Page(0) has size 20; negative values are
        // stored as given.
        if (pageSize != 0) {
            this.pageSize = pageSize;
        }
    }

    public Integer getPageNo() {
        return pageNo;
    }

    /**
     * 只能自定义用 慎用
     *
     * @param pageNo
     */
    public void setPageNo(Integer pageNo) {
        // Accepts null; a later getCurrentPage, nextPage, isFirstPage or rollBackPage then throws
        // NullPointerException when unboxing or locking pageNo.
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 只能自定义 慎用
     *
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    /**
     * 默认为首页
     */
    public void setFirstPage() {
        pageNo = DEFAULT_FIRST_PAGE;
    }

    /**
     * 获取当前页是第几页
     */
    public int getCurrentPage() {
        synchronized (pageNo) {
            return pageNo;
        }
    }

    /**
     * 设置当前页为target页
     */
    public void setCurrentPage(int target) {
        synchronized (pageNo) {
            pageNo = target;
        }
    }


    /**
     * 跳转到下一页
     */
    public void nextPage() {
        synchronized (pageNo) {
            pageNo = pageNo + 1;
        }
    }

    /**
     * 跳转到下一页
     */
    public void nextPage(boolean yes) {
        // Increments only when yes is true, so nextPage(false) leaves the page unchanged.
        if (yes) {
            synchronized (pageNo) {
                pageNo = pageNo + 1;
            }
        }
    }

    /**
     * 判断当前页是否是第一页
     */
    public boolean isFirstPage() {
        return pageNo == DEFAULT_FIRST_PAGE;
    }

    /**
     * 跳上一页
     */
    public void rollBackPage() {
        synchronized (pageNo) {
            // From page 3 this gives 2; at page 0 the number stays 0.
            if (pageNo > DEFAULT_FIRST_PAGE) {
                pageNo = pageNo - 1;
            }
        }
    }

}
