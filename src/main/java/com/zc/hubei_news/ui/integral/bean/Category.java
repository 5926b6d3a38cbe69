/*
 * Serializable points-mall category holding an id, a name, an item count and a nested list of
 * child categories of the same type, so categories can form a tree of any depth.
 */
package com.zc.hubei_news.ui.integral.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商城商品分类
 */
public class Category implements Serializable {
    private int id;
    private String name;
    private int commodityCount;
    /**
     * Child categories; null when never set, so code walking the tree has to check for null before
     * iterating.
     */
    private List<Category> childCg;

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

    public int getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    public List<Category> getChildCg() {
        return childCg;
    }

    public void setChildCg(List<Category> childCg) {
        this.childCg = childCg;
    }
}
