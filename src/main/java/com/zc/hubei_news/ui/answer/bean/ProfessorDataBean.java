/*
 * One page of an expert's answers, holding the total, the expert's channelJSON and the list. Each
 * of the three reads 0 or null until its setter runs.
 */
package com.zc.hubei_news.ui.answer.bean;

import java.util.List;

/**
 * 专家的问答列表，附专家信息
 */
public class ProfessorDataBean {
    /**
     * total is stored apart from list, and nothing here keeps it equal to list.size().
     */
    private int total;
    private ChannelJSONBean channelJSON;
    /**
     * The setter keeps the caller's list object rather than a copy.
     */
    private List<ProfessorListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ChannelJSONBean getChannelJSON() {
        return channelJSON;
    }

    public void setChannelJSON(ChannelJSONBean channelJSON) {
        this.channelJSON = channelJSON;
    }

    public List<ProfessorListBean> getList() {
        return list;
    }

    public void setList(List<ProfessorListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created without a ProfessorDataBean instance. It repeats
     * AnswerListBean's id, name, imgUrl and description, and adds introduction as a second text
     * field beside description.
     */
    public static class ChannelJSONBean {
        private int id;
        private String name;
        private String imgUrl;
        private String description;//简介
        private String introduction;//介绍

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
