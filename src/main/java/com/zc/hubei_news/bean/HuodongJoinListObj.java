/*
 * Holds one page of ApplyFormListItem entries together with paging numbers, a total count, a share
 * URL and vote settings, exposed through plain getters and setters.
 */
package com.zc.hubei_news.bean;

import com.tj.huodong.bean.ApplyFormListItem;

import java.util.List;

public class HuodongJoinListObj {

    private int pageNo;
    private int pageSize;
    /**
     * count is stored apart from applyFormList, so it can differ from the size of the list held
     * here.
     */
    private int count;
    private String listShareUrl;
    private List<ApplyFormListItem> applyFormList;
    private int applyFormType;

    /**
     * isVote starts true, so a fresh object reports true from isVote() until setIsVote(false) is
     * called.
     */
    private boolean isVote = true;
    /**
     * voteApplyFormIds is a single string, not a list; any splitting into ids is left to the
     * caller.
     */
    private String voteApplyFormIds;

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

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }

    public String getVoteApplyFormIds() {
        return voteApplyFormIds;
    }

    public void setVoteApplyFormIds(String voteApplyFormIds) {
        this.voteApplyFormIds = voteApplyFormIds;
    }
}
