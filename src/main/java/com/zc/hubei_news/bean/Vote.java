/*
 * Holds one vote question with its settings, a single- or multiple-choice Type, and its list of
 * VoteItem options. getAllVoteItemImgs is the only derived member: it gathers the option images
 * for a gallery view. Everything else is a plain accessor with no checks, so voteItems and type
 * can be null.
 */
package com.zc.hubei_news.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 投票
 */
public class Vote implements Serializable {
    private int id;
    private String title;
    private String desc;
    private String question;
    private String image;
    private String startTime;
    private String endTime;
    private int status;
    private int total;
    private int count;
    /**
     * A plain int with no checks against the number of voteItems.
     */
    private int multiselectNumber;
    private int theme_style;
    private int drawRaffleId;
    private String editor;
    private String editorId;
    /**
     * Null until it is set, so callers must check it before calling getLabel.
     */
    private Type type;
    private List<VoteItem> voteItems;
    private boolean isAllowVote;
    private boolean isUserVoted;

    /**
     * 所有带图片选项的图片地址，按选项顺序
     */
    public ArrayList<String> getAllVoteItemImgs() {
        // The list is new on each call and never null, so callers can loop over it straight away.
        ArrayList<String> list = new ArrayList<String>();
        // A null voteItems gives an empty list instead of an exception.
        if (voteItems != null) {
            for (VoteItem item : voteItems) {
                // Options with a null or "" image are skipped, so positions in the result need not
                // match positions in voteItems. Example: images [a.png, "", c.png] give [a.png,
                // c.png], and index 1 of the result belongs to the third option.
                if (!TextUtils.isEmpty(item.getImage())) {
                    list.add(item.getImage());
                }
            }
        }
        return list;
    }

    /**
     * 投票类型：单选、多选
     */
    public enum Type {
        single("单选"),
        multiple("多选");

        private String label;

        Type(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public int getTheme_style() {
        return theme_style;
    }

    public void setTheme_style(int theme_style) {
        this.theme_style = theme_style;
    }

    public int getDrawRaffleId() {
        return drawRaffleId;
    }

    public void setDrawRaffleId(int drawRaffleId) {
        this.drawRaffleId = drawRaffleId;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public List<VoteItem> getVoteItems() {
        return voteItems;
    }

    public void setVoteItems(List<VoteItem> voteItems) {
        this.voteItems = voteItems;
    }

    public boolean isAllowVote() {
        return isAllowVote;
    }

    public void setIsAllowVote(boolean isAllowVote) {
        this.isAllowVote = isAllowVote;
    }

    public boolean isUserVoted() {
        return isUserVoted;
    }

    public void setIsUserVoted(boolean isUserVoted) {
        this.isUserVoted = isUserVoted;
    }
}
