/*
 * Holds one product category with its id, display name and product count, plus a list of child
 * categories of the same type, so the tree can nest to any depth.
 */
package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * 商品分类 and its sub-categories.
 */
public class Category {
    private int id;
    private String name;
    private int commodityCount;
    /**
     * Null when the response gives no childCg, so walk the tree with a null check at each level.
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
