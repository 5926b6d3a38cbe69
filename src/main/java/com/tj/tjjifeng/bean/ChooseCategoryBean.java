/*
 * Pairs a Category with a chosen flag so a list can track which category is selected. The
 * no-argument constructor leaves the category null and the flag false.
 */
package com.tj.tjjifeng.bean;

public class ChooseCategoryBean {
    private boolean choose;
    private Category mCategory;

    public ChooseCategoryBean() {
    }

    public ChooseCategoryBean(Category category, boolean choose) {
        mCategory = category;
        this.choose = choose;
    }

    public Category getCategory() {
        return mCategory;
    }

    public void setCategory(Category category) {
        mCategory = category;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
