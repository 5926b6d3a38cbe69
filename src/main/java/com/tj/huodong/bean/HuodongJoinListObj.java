/*
 * One page of an entry list: page number, page size, total count, a share link, the form type,
 * voting fields and the page's entries. Its entries use ApplyFormListItem, the same element type
 * that UserWorkAdapter.setApplyFormList appends. The class has accessors only and does no paging
 * arithmetic.
 */
package com.tj.huodong.bean;

import java.util.List;

public class HuodongJoinListObj {
    private int pageNo;
    private int pageSize;
    private int count;
    private String listShareUrl;
    private int applyFormType;
    /**
     * Starts as true, so an object that never has setIsVote called reports voting as on.
     */
    private boolean isVote = true;
    /**
     * Several ids are held in one String, not a list, so callers split it themselves.
     */
    private String voteApplyFormIds;

    /**
     * Holds only the current page. count is the total across all pages.
     */
    private List<ApplyFormListItem> applyFormList;


    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getListShareUrl() {
        return listShareUrl;
    }

    public void setListShareUrl(String listShareUrl) {
        this.listShareUrl = listShareUrl;
    }

    public List<ApplyFormListItem> getApplyFormList() {
        return applyFormList;
    }

    public void setApplyFormList(List<ApplyFormListItem> applyFormList) {
        this.applyFormList = applyFormList;
    }

    public int getApplyFormType() {
        return applyFormType;
    }

    public void setApplyFormType(int applyFormType) {
        this.applyFormType = applyFormType;
    }

    public boolean isVote() {
        return isVote;
    }

    public void setIsVote(boolean vote) {
        isVote = vote;
    }

    public String getVoteApplyFormIds() {
        return voteApplyFormIds;
    }

    public void setVoteApplyFormIds(String voteApplyFormIds) {
        this.voteApplyFormIds = voteApplyFormIds;
    }


}
