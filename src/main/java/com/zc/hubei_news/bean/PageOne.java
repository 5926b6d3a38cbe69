/*
 * Works like Page but counts pages from 1: the initial value and setFirstPage give 1, isFirstPage
 * compares with 1, and there is no nextPage(boolean) variant.
 */
package com.zc.hubei_news.bean;

/**
 * @describe:app端分页保存类<br/>
 */
public class PageOne {

    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int DEFAULT_FIRST_PAGE = 1;
    private Integer pageNo = DEFAULT_FIRST_PAGE;

    //服务端分页器 默认 DEFAULT_PAGE_SIZE
    private int pageSize = DEFAULT_PAGE_SIZE;


    public PageOne() {
    }


    /**
     * @param pageSize 分页大小，如果为0 则不填入
     */
    public PageOne(int pageSize) {
        // Passing 0 keeps the default size 20; any other value, negative included, replaces it.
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
        // Null is accepted, and a later unboxing or locking of pageNo then throws
        // NullPointerException.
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
     * 判断当前页是否是第一页
     */
    public boolean isFirstPage() {
        // Unboxes pageNo and compares it with 1, so a page 0 set through setCurrentPage is not
        // treated as first.
        return pageNo == DEFAULT_FIRST_PAGE;
    }

    /**
     * 跳上一页
     */
    public void rollBackPage() {
        synchronized (pageNo) {
            // The bound is the literal 1, matching DEFAULT_FIRST_PAGE: page 2 goes to 1, while
            // page 1 or 0 stays put.
            if (pageNo > 1) {
                pageNo = pageNo - 1;
            }
        }
    }

}
