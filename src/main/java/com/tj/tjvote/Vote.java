package com.tj.tjvote;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票: the ballot, its question and options, and whether the user may still vote.
 */
public class Vote {
    private int id;
    private String title;
    private String image;
    private String desc;
    private String question;
    private int total;
    private int count;
    private boolean isAllowVote;
    private boolean isUserVoted;
    private Type type;
    private int drawRaffleId;
    private int multiselectNumber;
    private int theme_style;
    private List<VoteItem> voteItems;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getDrawRaffleId() {
        return drawRaffleId;
    }

    public void setDrawRaffleId(int drawRaffleId) {
        this.drawRaffleId = drawRaffleId;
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

    public List<VoteItem> getVoteItems() {
        return voteItems;
    }

    public void setVoteItems(List<VoteItem> voteItems) {
        this.voteItems = voteItems;
    }

    /**
     * 所有选项的图片地址(没有图片的选项不计入)
     */
    public ArrayList<String> getAllVoteItemImgs() {
        ArrayList<String> imgs = new ArrayList<String>();
        if (voteItems != null) {
            for (VoteItem item : voteItems) {
                if (!TextUtils.isEmpty(item.getImage())) {
                    imgs.add(item.getImage());
                }
            }
        }
        return imgs;
    }

    /**
     * 单选/多选
     */
    public enum Type {
        single("单选"), multiple("多选");

        private final String label;

        Type(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}
